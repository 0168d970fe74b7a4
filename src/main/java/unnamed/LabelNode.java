package unnamed;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Calendar;

import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point2f;
import java.util.List;

// ---------------------------------------------------------------

public class LabelNode extends RootItem implements TextContainer
{

	private String	text					= "";


	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	LabelNode()
	{
		super();
	}

	
	LabelNode(String title)
	{
		this.title = title;
	}

	LabelNode(String[] keywords, String stag, ArrayList<String> label, String group, String title, String description, Calendar docCreationDate, Calendar docChangeDate,
		Calendar snapshotCreationDate, Calendar snapshotChangeDate, Calendar lastVisited, Calendar visibilityExpirationTime, String notificationText, String sidewaysLabelText)
	{
		super(keywords, stag, label, group,
			""+title,
			description, docCreationDate, docChangeDate,
			snapshotCreationDate, snapshotChangeDate,
			lastVisited, visibilityExpirationTime, notificationText, sidewaysLabelText);
	}

	

	

	@Override
	public boolean layout(int queueLimit)
	{
		this.queueLimit = queueLimit;
		
		int z = this.queueLimit; 
		z += getStyle().paddingTop; // vertical space above first item

		for(RootItem item : memoryFraction)
		{
			item.layout(z);
			z += getStyle().verticalSpacing;
		}

		return true;
	}

	

	@Override
	public boolean paint(boolean screen, Point2f xyGlob, Graphics2D g2d, Calendar date, DetailState detailState, ResultField rs,
		int columnXend)
	{
		if(session.isActive() || alwaysShown)
		{
			Color col1 = new Color(100, 100, 100);
			Stroke stroke = null;
			BasicStroke stroke1 = new BasicStroke(0.5f);
			Composite composite = null;
			Composite composite1 = null;
			boolean paintResult = false;
			AffineTransform af5 = null;
			af5 = new AffineTransform();
			af5.setToIdentity();

			SectionWriterStyle secStyleP = getStyle();
			int paddingTop = secStyleP.paddingTop;
			int vertSpaceToNext = secStyleP.verticalSpacing;
			int inset5 = secStyleP.inset; // indentation from page border

			Color col = new Color(255, 255, 255);

			// Draw label header background
			boolean result = EdgePainter.fillEdge(screen, xyGlob, g2d, new Point2d(0.0, this.queueLimit), inset5, paddingTop
				+ memoryFraction.size() * vertSpaceToNext, FillStyle.FILLED, col, col1, stroke, stroke1, composite, composite1);
					
					
					
			if(result)
			{
				paintResult = true;
				rs.selected = this;
			}

			// Draw separator line above label
			if(screen)
			{
				Point2d pg1 = new Point2d(0.0, this.queueLimit);
				Point2d pg2 = new Point2d(columnXend, this.queueLimit);
				EdgePainter.drawLine(g2d, pg1, pg2, col1, stroke1, composite1);
			}

			// Render label text
			String labTex = ""+title;
			if(screen)
			{

				Font labFont = new Font(strings[5], Font.PLAIN, 16);

				float labWidth = EdgePainter.measureText(g2d, labTex, labFont);

				EdgePainter.drawText(g2d, labTex, new Point2d(0.0, this.queueLimit + 0.5 * paddingTop + 0.5 * labWidth), labFont, false, new Color(
					0, 0, 0), new Color(0, 0, 0), 2F, 0F, af5);
			}

			// Paint child items
			for(RootItem item : memoryFraction)
			{
				boolean ok = item.paint(screen, xyGlob, g2d, date, detailState, rs, columnXend);
				if(ok)
					paintResult = true;
			}
			return paintResult;
		}
		return false;
	}

	@Override
	public boolean paintHighlight(boolean screen, Point2f xyGlob, Graphics2D g2d, Calendar date, DetailState detailState, ResultField rs,
		int columnXend)
	{
		if(session.isActive() || alwaysShown)
		{
			Color col1 = new Color(100, 100, 100);
			Stroke stroke = null;
			BasicStroke stroke1 = new BasicStroke(0.5f);
			Composite composite = null;
			boolean paintResult = false;
			AlphaComposite alphaComposite = null;
			alphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f);
			AffineTransform af5 = null;
			af5 = new AffineTransform();
			af5.setToIdentity();

			SectionWriterStyle secStyleP = getStyle();
			int paddingTop = secStyleP.paddingTop;
			int vertSpaceToNext = secStyleP.verticalSpacing;
			int inset5 = secStyleP.inset; // indentation from page border

			// Draw separator line above label
			if(screen)
			{
				Point2d pg1 = new Point2d(0.0, this.queueLimit);
				Point2d pg2 = new Point2d(columnXend, this.queueLimit);
				EdgePainter.drawLine(g2d, pg1, pg2, col1, stroke1, composite);
			}

			// Paint child items
			for(RootItem item : memoryFraction)
			{
				boolean ok = item.paintHighlight(screen, xyGlob, g2d, date, detailState, rs, columnXend);
				if(ok)
					paintResult = true;
			}
			return paintResult;
		}
		return false;
	}


	@Override
	public boolean isValid(DocumentHandle gr)
	{
		for(RootItem item : memoryFraction)
			if(!((FileItem) item).isValid(gr))
				return false;
		return true;
	}

	

	@Override
	public String describe() 
	{
		String d = strings[3] + title + strings[1];
		d += strings[8];
		d += strings[7] + DateFormats.formatDateWithPattern(this.getCreatedDate().getTime(), strings[2]) 
				+ strings[10] + DateFormats.formatDateWithPattern(this.getChangedDate().getTime(), strings[4]) + strings[12] +
				strings[11] + getDescription() + strings[9];
		
		if(this.labels != null && this.labels.size() > 0)
		{
			d += strings[13];
		for (String tiSt : getLabels())
			d += strings[6] + tiSt + strings[9];
		}
		return d;
	}

	@Override
	public String getType() 
	{
		return strings[0];
    }
	
	private static final String strings[];

	// decodes the string table, block by block, first with one key and then with a second one
	static {
		String[] decryptArray = new String[14];
		int decryptIndex = 0;
		String resultString  = "Y\"-\u0001`\u0008\u0009l-Z0|/\u000b\u0010Q'a)A0$L:6DDVgX.\u0009\u0009+;\u0009` aW}\u0010Q'a)A0$L:6DDVgX.\u0009f\"!\u0017_{/\\%\u0007\u0013!:\u0008`%}";
		int lengthResultString = resultString.length();
		int step = 5;
		int j = -1;
		int key = 120;
		boolean secondPart = false;
		while(true) {
			j++;
			char[] decryptNow = resultString.substring(j, j + step).toCharArray();
			int m = 0;
			do {
				int keyValue;
				switch (m % 7) {
				case 0:
					keyValue = 77;
					break;
				case 1:
					keyValue = 59;
					break;
				case 2:
					keyValue = 55;
					break;
				case 3:
					keyValue = 28;
					break;
				case 4:
					keyValue = 116;
					break;
				case 5:
					keyValue = 102;
					break;
				default:
					keyValue = 37;
					break;
				}
				decryptNow[m] = (char) (decryptNow[m] ^ (key ^ keyValue));
				m++;
			} while (m < decryptNow.length);

			decryptArray[decryptIndex++] = new String(decryptNow).intern();
			if((j += step) < lengthResultString ) {
				step = resultString.charAt(j);
				continue;
			}
			if(secondPart) {
				strings = decryptArray;
				break;
			}
			resultString = "T\u0013\u0008'ZY\u001b-A\u000bD\u0004\u000e2GS\u0011+\u0003\u001fx\u0004+\u0003\u001fx\r+\u0003\u001fxmT\u001ey\u0006\u0008\"\u0014\u001c\rS\u0004\u001e%\\U\u000fc\u0008\u0002(\u0014\u001c\u0004+\u0003\u001fx\u000b[\u0000\u000f#BOE+\u0003\u001fx";
			lengthResultString = resultString.length();
			step = 9;
			j = -1;
			key = 90;
			secondPart = true;
		}
	}
	

	/* The label in the 4D schedule's folder picker (DialogActions2). */

	private final List<ResultField> fields = new ArrayList<>();

	/** Whether the label is shown. */
	public boolean isActive() {
		return alwaysShown || session.isActive();
	}

	/** The fields under the label; the list is the label's own. */
	public List<ResultField> getFields() {
		return fields;
	}
}
