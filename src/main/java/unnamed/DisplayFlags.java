/*
 * Applies optional bold, italic and underline settings to a single handle or to a document. A null
 * style field leaves that style unchanged. For documents, the same flags can also be pushed down
 * to child documents and to items.
 */
package unnamed;

import annotations.Nullable2;

import java.util.function.Consumer;

public class DisplayFlags
{
	public boolean applyOnSet;

	public boolean applyChildren;

	/**
	 * A null value skips the bold call, so the target keeps its current bold setting.
	 */
	public Boolean bold;

	public Boolean italic;

	public Boolean underline;

	/**
	 * Passed unchanged as the second argument of every setter call.
	 */
	public boolean force;

	public DisplayFlags()
	{

	}

	public void applyTo( @Nullable2 DocumentHandle handle )
	{
		if ( handle == null )
		{
		}
		else
		{
			if ( this.bold != null )
			{
				handle.setBold(this.bold.booleanValue(),this.force);
			}

			if ( this.italic != null )
			{
				handle.setItalic(this.italic.booleanValue(),this.force);
			}

			if ( this.underline != null )
			{
				handle.setUnderline(this.underline.booleanValue(),this.force);
			}
		}
	}

	public void applyTo( @Nullable2 Document2 document )
	{
		if ( document == null )
		{
		}
		else
		{
			if ( this.bold != null )
			{
				document.setBold(this.bold.booleanValue(),this.force);
			}

			if ( this.italic != null )
			{
				document.setItalic(this.italic.booleanValue(),this.force);
			}

			if ( this.underline != null )
			{
				document.setUnderline(this.underline.booleanValue(),this.force);
			}

			if ( this.applyOnSet )
			{
				// The cast selects the Document2 overload. Because the same object recurses, every
				// nested child level is reached.
				document.forEachChild((Consumer<Document2>)this::applyTo);
			}

			if ( this.applyChildren )
			{
				document.forEachItem(this::applyTo);
			}
		}
	}
}
