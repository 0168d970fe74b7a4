package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.util.Observable;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

import net.miginfocom.swing.MigLayout;

public class ButtonPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private JPanel buttonContainer;

	public static final String firstLabel;

	public static final String secondLabel;

	public static final String thirdLabel;

	public static final int MODE_PRIMARY = 1;
	public static final int MODE_SECONDARY = 2;
	private JToggleButton firstButton, secondButton, thirdButton;
	private static String buttonText;
	private static final String[] labelTable;

	static {
		// Decode the string table: two parts, each a run of length-prefixed chunks
		String enc = "NR%X\r\u001e\u000ftY5R\u0017\u0009s/\u001bfP\u0002\ns/\u000bFP4X\u0014V5t[*j\u0012~R*[CJs,\u001b!E\u000c\r\u007fu\u0017r\u0007\u0004zE)@\u0005[^4D\u0017\u0008tY5R\u0017\u0009s-";
		String[] decoded = new String[14];
		int count = 0;
		int encLength = "NR%X\r\u001e\u000ftY5R\u0017\u0009s/\u001bfP\u0002\ns/\u000bFP4X\u0014V5t[*j\u0012~R*[CJs,\u001b!E\u000c\r\u007fu\u0017r\u0007\u0004zE)@\u0005[^4D\u0017\u0008tY5R\u0017\u0009s-".length();
		int chunkLength = 6;
		int pos = -1;
		int key = 79;
		boolean secondPart = false;
		while (true) {
			pos++;
			char[] chars = enc.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				switch (index % 7) {
					case 0:
						chars[index] = (char) (key ^ '\u0052' ^ chars[index]);
						break;
					case 1:
						chars[index] = (char) (key ^ 'x' ^ chars[index]);
						break;
					case 2:
						chars[index] = (char) (key ^ '\t' ^ chars[index]);
						break;
					case 3:
						chars[index] = (char) (key ^ 'x' ^ chars[index]);
						break;
					case 4:
						chars[index] = (char) (key ^ ',' ^ chars[index]);
						break;
					case 5:
						chars[index] = (char) (key ^ '5' ^ chars[index]);
						break;
					default:
						chars[index] = (char) (key ^ '\u001c' ^ chars[index]);
				}
				index++;
			} while (index < chars.length);

			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < encLength) {
				chunkLength = enc.charAt(pos);
				continue;
			}
			if (secondPart) {
				break;
			}
			enc = "7\u001bc\u0012\n\u0003:dRh\u000cED6<^;N\u0006\u000f\u0019}\u0011]n\u00127\u001bc\u0012\n\u0003:fRh\u000cED6<^;N\u0005\u0000\u0016f\u000cN\u0006\u000f\u0019}\u0011]n\u0006\u000f#T#qn\u0004\u0019\u0011k\u001b";
			encLength = "7\u001bc\u0012\n\u0003:dRh\u000cED6<^;N\u0006\u000f\u0019}\u0011]n\u00127\u001bc\u0012\n\u0003:fRh\u000cED6<^;N\u0005\u0000\u0016f\u000cN\u0006\u000f\u0019}\u0011]n\u0006\u000f#T#qn\u0004\u0019\u0011k\u001b".length();
			chunkLength = 18;
			pos = -1;
			key = 6;
			secondPart = true;
		}
		labelTable = decoded;
		firstLabel = labelTable[5];
		secondLabel = labelTable[0];
		thirdLabel = labelTable[10];
		buttonText = labelTable[13];
	}

	public ButtonPanel(Context2 model, Container owner) {
		this.setBorder(null);// no border

		try {
			buttonContainer = new JPanel();

			this.setLayout(new MigLayout(labelTable[6], labelTable[11], labelTable[8]));
			this.setPreferredSize(new Dimension(99, 168));
			// buttonContainer Layout
			buttonContainer.setLayout(new MigLayout(labelTable[1], labelTable[2], labelTable[12]));
			this.add(buttonContainer, labelTable[4]);
			// buttons
			firstButton = new JToggleButton(buttonText);
			buttonContainer.add(firstButton, labelTable[7]);

			secondButton = new JToggleButton(buttonText);
			buttonContainer.add(secondButton, labelTable[3]);

			thirdButton = new JToggleButton(buttonText);
			buttonContainer.add(thirdButton, labelTable[9]);
		} catch (Exception ex) {
			Log.logger.error(ex);
		}

	}

	public void onObservableChanged(Observable obs, Object context) {
		this.refresh();
	}

	public void refresh() {
	}

}
