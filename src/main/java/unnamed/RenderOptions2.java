/*
 * Holds the settings for one render or export run. The copy constructor produces an independent
 * holder with the same values.
 */
package unnamed;

import java.awt.Color;
import java.io.File;

public class RenderOptions2
{
	public Color color;

	public boolean selected = false;

	public Clip layout;

	public InsertOptions style;

	public File outputFile = null;

	public boolean includeHidden = true;

	public boolean showFields = true;

	public File sourceFile;

	public Document2 section;

	/**
	 * Defaults to one below Integer.MAX_VALUE, which leaves depth effectively unlimited.
	 */
	public int maxDepth = 2147483646;

	public boolean compact = false;

	public boolean embedFonts = false;

	public boolean verbose = false;

	public RenderOptions2()
	{

	}

	/**
	 * Copies all thirteen fields from source. Object fields such as layout, section and both File
	 * values are shared references, not deep copies.
	 */
	public RenderOptions2( RenderOptions2 source )
	{
		Guard[] guards = DocumentWriter.currentGuards();
		// Resets each field to its declared default before copying. Field initializers already do
		// this, so the assignments only matter as a baseline.
		this.selected = false;
		this.outputFile = null;
		this.includeHidden = true;
		this.showFields = true;
		this.maxDepth = 2147483646;
		this.compact = false;
		this.embedFonts = false;
		this.verbose = false;
		this.selected = source.selected;
		this.layout = source.layout;
		this.color = source.color;
		this.style = source.style;
		this.outputFile = source.outputFile;
		this.includeHidden = source.includeHidden;
		this.showFields = source.showFields;
		this.sourceFile = source.sourceFile;
		this.section = source.section;
		this.maxDepth = source.maxDepth;
		this.compact = source.compact;
		this.embedFonts = source.embedFonts;
		Guard[] guardsCopy = guards;
		this.verbose = source.verbose;
		if ( guardsCopy != null )
		{
			Guard.setCurrent(new Guard[5]);
		}
	}
}
