package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds the display settings of a transcript and writes them to, or reads
 * them from, an XML element.
 */
public class DisplaySettings {
	public static final int MIN_WIDTH       =  20;
	public static final int MAX_WIDTH       = 250;
	public static final int MIN_HEIGHT      =  20;
	public static final int MAX_HEIGHT      = 250;

	public static final int MIN_STEP        =  10;
	public static final int MAX_SIZE        = 300;
	public static final int DEFAULT_MARGIN  =  30;

	private static final DisplaySettings INSTANCE; // shared instance holding default values

	public static DisplaySettings getInstance() {
		return INSTANCE;
	}

	protected boolean defaultValues;  // true while no value has been set or loaded

	protected boolean showNumbers;
	protected boolean showBorders;
	protected boolean showTicks;

	protected float   width;          // in metres
	protected float   threshold;
	protected float   spacing;
	protected float   margin;
	protected float   scalePercent;   // percentage; see getScalePercent
	protected float   scale;
	protected float   fontSize;

	protected String  label;
	protected int     colorIndex;
	protected float   gain;
	protected float   lineScale;
	protected float   gapSize;
	protected String  fontFamily;
	protected int     styleIndex;
	protected float   opacity;
	protected int     offset;

	private static final String[] strings;

	// Tag names are stored encoded and decoded once when the class is loaded.
	static {
		String[] decoded = new String[39];
		int count = 0;
		String source = "oc\u0017(\u0006\u000bkb\u001c+ Whzo\u0001/\u0009lb\u00019\u001dJjtn\u0007kz\u0012?\u0007Lb\u0007wz\u0012?\u0007V|\u0009tc\u001d9=Adto\u0008~e\u001d(=K\u007f}\u0009kb\u001c+:Kfsy\n~e\u001d((Chqf\n\n{e\u001f3\u001ckk|o\u000b\u0006uk\u0001;\u0007L\u0009tc\u001d9=Adto\u000bkb\u001c+,Mw|o\u0001/\u000cki\u00120\u000br`ji\u00162\u001a\u0007\u007fk\u0003\u000f\u0007X`\u0006uk\u0001;\u0007L\u0005tk\u00119\u0002\u000bkb\u001c+ Whzo\u0001/\u0009kb\u001c+:Kfsy\u0006wl\u0015/\u000bV";
		int sourceLength = source.length();
		int chunkLength = '\u0005';
		int key = 51;
		int index = -1;
		boolean secondSource = false;
		while (true) {
			index++;
			decoded[count++] = decode(source.substring(index, index + chunkLength), key);
			index += chunkLength;
			if (index < sourceLength) {
				chunkLength = source.charAt(index);
				continue;
			}
			if (secondSource) {
				break;
			}
			secondSource = true;
			source = "ym\u001c4\n}c\u00195\u001ammzi\r\u0009jd\u0007?\u001bLlrh\u0006qj\u0013)\rP\u0007ym\u0005\u0009\u0001^f\u0005rm\u0017?\u0004\nxc\u001b..Enw`\u000c\nmx\u000c6\rmmzi\r\u000bmd\u001a-*Kqzi\u0007)\u0007m|\u00149\u0001Jd\u0008xc\u001b.;My{\u0004ym\u001c4\u0005mo\u00146\r\u0009Mm\u001b);Aqwj\u0005ie\u0011.\u0000\nmx\u000c6\rmmzi\r\u0007q|\u00149\u0001Pz\u0005mo\u00146\r\u000cmo\u00146\rtflo\u00104\u001c";
			sourceLength = source.length();
			chunkLength = '\u0004';
			key = 53;
			index = -1;
		}
		strings = decoded;
		INSTANCE = new DisplaySettings();
	}

	private static String decode(String piece, int key) {
		char[] chars = piece.toCharArray();
		int pos = 0;
		do {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 43;
					break;
				case 1:
					mask = 57;
					break;
				case 2:
					mask = 64;
					break;
				case 3:
					mask = 111;
					break;
				case 4:
					mask = 93;
					break;
				case 5:
					mask = 17;
					break;
				default:
					mask = 54;
					break;
			}
			chars[pos] = (char) (chars[pos] ^ (key ^ mask));
			pos++;
		} while (pos < chars.length);
		return new String(chars).intern();
	}

	public boolean getShowNumbers() {
		return showNumbers;
	}
	public boolean getShowBorders() {
		return showBorders;
	}
	public boolean getShowTicks() {
		return showTicks;
	}
	public float getWidth() {
		return width;
	}
	public float getThreshold() {
		return threshold;
	}
	public float getSpacing() {
		return spacing;
	}
	public float getScalePercent() {
		return 0.01f * scalePercent;
	}
	public float getMargin() {
		return margin;
	}
	public String getLabel() {
		return label;
	}
	public int getColorIndex() {
		return colorIndex;
	}
	public float getScale() {
		return scale;
	}
	public float getFontSize() {
		return fontSize;
	}
	public float getGain() {
		return gain;
	}
	public float getLineScale() {
		return lineScale;
	}
	public float getGapSize() {
		return gapSize;
	}
	public String getFontFamily() {
		return fontFamily;
	}
	public int getStyleIndex() {
		return styleIndex;
	}
	public float getOpacity() {
		return opacity;
	}

	public int getOffset() {
		return offset;
	}


	// Every setter marks the instance as no longer holding only default values.
	public void setShowNumbers(boolean b) {
		showNumbers    = b;
		defaultValues  = false;
	}
	public void setShowBorders(boolean b) {
		showBorders    = b;
		defaultValues  = false;
	}
	public void setShowTicks(boolean b) {
		showTicks      = b;
		defaultValues  = false;
	}
	public void setWidth(float a) {
		width          = a;
		defaultValues  = false;
	}
	public void setThreshold(float a) {
		threshold      = a;
		defaultValues  = false;
	}
	public void setSpacing(float s) {
		spacing        = s;
		defaultValues  = false;
	}
	public void setScalePercent(float s) {
		scalePercent   = s;
		defaultValues  = false;
	}
	public void setMargin(float m) {
		margin         = m;
		defaultValues  = false;
	}
	public void setLabel(String s) {
		label          = s;
		defaultValues  = false;
	}
	public void setColorIndex(int s) {
		colorIndex     = s;
		defaultValues  = false;
	}
	public void setScale(float s) {
		scale          = s;
		defaultValues  = false;
	}
	public void setFontSize(float s) {
		fontSize       = s;
		defaultValues  = false;
	}
	public void setGain(float s) {
		gain           = s;
		defaultValues  = false;
	}
	public void setLineScale(float s) {
		lineScale      = s;
		defaultValues  = false;
	}
	public void setGapSize(float s) {
		gapSize        = s;
		defaultValues  = false;
	}
	public void setFontFamily(String s) {
		fontFamily     = s;
		defaultValues  = false;
	}
	public void setStyleIndex(int s) {
		styleIndex     = s;
		defaultValues  = false;
	}
	public void setOpacity(float s) {
		opacity        = s;
		defaultValues  = false;
	}

	public void setOffset(int value) {
		offset         = value;
		defaultValues  = false;
	}


	// Constructor; an untouched instance holds just default values.
	public DisplaySettings() {
		showNumbers   = true;
		showBorders   = false;
		showTicks     = true;
		width         = 1.0f;
		threshold     = 0.1f;
		spacing       = 10.0f;
		margin        = 2.0f;
		scalePercent  = 2.0f;
		scale         = 5.0f;
		fontSize      = 18.0f;
		label         = null;
		colorIndex    = -1;
		gain          = 1.0f;
		lineScale     = 1.0f;
		gapSize       = 8.0f;
		fontFamily    = strings[33];
		styleIndex    = -1;
		opacity       = 1.0f;
		offset        = 0;
		defaultValues = true;
	}


	public void writeXml(Element node, String tag) {
		Document doc = node.getOwnerDocument();
		if (defaultValues) return; // nothing to write for default values

		Element thisNode = doc.createElement(tag);
		node.appendChild(thisNode);
		Element textNode;

		// Boolean switches, written as 1 or 0
		textNode = doc.createElement(strings[17]);
		  textNode.appendChild(doc.createTextNode(""+(showNumbers   ?1:0)));
		  thisNode.appendChild(textNode);
		textNode = doc.createElement(strings[12]);
		  textNode.appendChild(doc.createTextNode(""+(showBorders   ?1:0)));
		  thisNode.appendChild(textNode);
		textNode = doc.createElement(strings[7]);
		  textNode.appendChild(doc.createTextNode(""+(showTicks     ?1:0)));
		  thisNode.appendChild(textNode);

		textNode = doc.createElement(strings[34]);
		  textNode.appendChild(doc.createTextNode(""+width));
		  thisNode.appendChild(textNode);
		textNode = doc.createElement(strings[2]);
		  textNode.appendChild(doc.createTextNode(""+threshold));
		  thisNode.appendChild(textNode);
		textNode = doc.createElement(strings[3]);
		  textNode.appendChild(doc.createTextNode(""+spacing));
		  thisNode.appendChild(textNode);
		textNode = doc.createElement(strings[10]);
		  textNode.appendChild(doc.createTextNode(""+margin));
		  thisNode.appendChild(textNode);

		textNode = doc.createElement(strings[13]);
		  textNode.appendChild(doc.createTextNode(""+scalePercent));
		  thisNode.appendChild(textNode);
		textNode = doc.createElement(strings[37]);
		  textNode.appendChild(doc.createTextNode(""+scale));
		  thisNode.appendChild(textNode);
		textNode = doc.createElement(strings[6]);
		  textNode.appendChild(doc.createTextNode(""+fontSize));
		  thisNode.appendChild(textNode);
		textNode = doc.createElement(strings[19]);
		  textNode.appendChild(doc.createTextNode(""+offset));
		  thisNode.appendChild(textNode);

		// Optional label
		if (label != null) {
			textNode = doc.createElement(strings[25]);
			  textNode.appendChild(doc.createTextNode(label));
			  thisNode.appendChild(textNode);
		}

		textNode = doc.createElement(strings[21]);
		  textNode.appendChild(doc.createTextNode(""+colorIndex));
		  thisNode.appendChild(textNode);
		textNode = doc.createElement(strings[31]);
		  textNode.appendChild(doc.createTextNode(""+gain));
		  thisNode.appendChild(textNode);
		textNode = doc.createElement(strings[11]);
		  textNode.appendChild(doc.createTextNode(""+lineScale));
		  thisNode.appendChild(textNode);
		textNode = doc.createElement(strings[14]);
		  textNode.appendChild(doc.createTextNode(""+gapSize));
		  thisNode.appendChild(textNode);

		// Font settings; the family is skipped if null
		if (fontFamily != null) {
			textNode = doc.createElement(strings[8]);
			  textNode.appendChild(doc.createTextNode(fontFamily));
			  thisNode.appendChild(textNode);
		}
		textNode = doc.createElement(strings[35]);
		  textNode.appendChild(doc.createTextNode(""+styleIndex));
		  thisNode.appendChild(textNode);
		textNode = doc.createElement(strings[4]);
		  textNode.appendChild(doc.createTextNode(""+opacity));
		  thisNode.appendChild(textNode);

	}

	// Load values from a DOM node.
	public void readXml(Element node, String tag) {
		boolean stn = AppState.getMode() != 0;

		node = XmlUtils.getChild(node, tag);
		if (node == null) return;

		// Boolean switches: 1 means on under the mode (AppState), any other value means false
		String param = XmlUtils.getChildText(node, strings[1]);
		if (param != null) {
			if (param.equals("1")) {
				showNumbers =  stn;
			} else {
				showNumbers = false;
			}
		}
		param = XmlUtils.getChildText(node, strings[28]);
		if (param != null) {
			if (param.equals("1")) {
				showBorders =  stn;
			} else {
				showBorders = false;
			}
		}
		param = XmlUtils.getChildText(node, strings[18]);
		if (param != null) {
			if (param.equals("1")) {
				showTicks =  stn;
			} else {
				showTicks = false;
			}
		}

		// Width in metres; values outside 20..250 cm are read as a percentage of that range
		param = XmlUtils.getChildText(node, strings[0]);
		if (param != null) {
			float f = Float.parseFloat(param);
			float g = new Quantity<>(Unit.METRE, f).to(Unit.CENTIMETER).floatValue();
			if (g < MIN_WIDTH || g > MAX_WIDTH) {
				g = MIN_WIDTH + (MAX_WIDTH-MIN_WIDTH)*(f/100.0f);
				f = new Quantity<>(Unit.CENTIMETER, g).to(Unit.METRE).floatValue();
			}
			width = f;
		}

		// Threshold; values outside [0, 1] are read as a percentage and clamped
		param = XmlUtils.getChildText(node, strings[22]);
		if (param != null) {
			float f = Float.parseFloat(param);
			if (f < 0.0f || f > 1.0f) {
				f = f/100.0f;
				f = (f<0.01f) ? 0.01f : f;
				f = (f>0.29999998f) ? 0.29999998f : f;
			}
			threshold = f;
		}

		param = XmlUtils.getChildText(node, strings[29]);
		if (param != null) spacing = Float.parseFloat(param);
		param = XmlUtils.getChildText(node, strings[15]);
		if (param != null) margin = Float.parseFloat(param);
		param = XmlUtils.getChildText(node, strings[38]);
		if (param != null) scalePercent = Float.parseFloat(param);

		param = XmlUtils.getChildText(node, strings[30]);
		if (param != null) setFontSize(Float.parseFloat(param));

		// Scale factor; values outside 1..30 are read as a percentage of that range
		param = XmlUtils.getChildText(node, strings[32]);
		if (param != null) {
			float f = Float.parseFloat(param);
			if (f > 30.0f || f < 1.0f) {
				f = 1.0f + (30.0f - 1.0f)*(f/100.0f);
			}
			scale = f;
		}

		param = XmlUtils.getChildText(node, strings[23]);
		if (param != null) {
			int off = Integer.parseInt(param);
			offset = off;
		}

		param = XmlUtils.getChildText(node, strings[16]);
		if (param != null) label = param;

		param = XmlUtils.getChildText(node, strings[9]);
		if (param != null) colorIndex = Integer.parseInt(param);

		param = XmlUtils.getChildText(node, strings[20]);
		if (param != null) gain = Float.parseFloat(param);

		// Line scale; values outside 0.2..2.5 are read as a percentage of that range
		param = XmlUtils.getChildText(node, strings[5]);
		if (param != null) {
			float f = Float.parseFloat(param);
			if (f > 2.5f || f < 0.19999999f) {
				f =       0.19999999f + (2.5f - 0.19999999f)*(f/100.0f);
			}
			lineScale = f;
		}

		param = XmlUtils.getChildText(node, strings[24]);
		if (param != null) gapSize = Float.parseFloat(param);

		// Font settings
		param = XmlUtils.getChildText(node, strings[26]);
		if (param != null) fontFamily = param;
		param = XmlUtils.getChildText(node, strings[27]);
		if (param != null) styleIndex = Integer.parseInt(param);
		param = XmlUtils.getChildText(node, strings[36]);
		if (param != null) opacity = Float.parseFloat(param);

		defaultValues = false;
	}
}
