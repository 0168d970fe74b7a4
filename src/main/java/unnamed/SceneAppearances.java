package unnamed;

import java.awt.Color;
import java.awt.Composite;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.RenderingAttributes;
import org.jogamp.java3d.TextureAttributes;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.vecmath.Color3f;
import java.awt.AlphaComposite;

public class SceneAppearances {
	private static final String[] STRINGS;

	// Decodes the class's string table.
	static {
		String[] strings = new String[105];
		int index = 0;
		String input = "Pf\u0009Osf\u0010R\u0007Am\u0000G\u007fI\u0005\u0005V}\u0007Gs\u0006Az\u0007P{\u007f\nWa\u001apcU\u0004Pk\u000b\u0006Ya\nGsI\u0006V}\u0007Gs\u007f\u0004\\m\u001dK\u0009bi\u0000PEB\u0010Xn\u0007Aa\rHDF\u001b\u0006R}\u001cPyU\nPf\u0009Osa\u0010Pe\u000b\u0007Yi\u0000GzB8\u0019Px\u001eFwU\u0003_k\u000b\reB\u000eTk\u001aFr\u0009\u0001^d\u0001Q\u0015Px\u001eFwU\u0003_k\u000b\rzN\u000cT&\u0019JrS\n\u0019Px\u001eFwU\u0003_k\u000b\rsJ\u000bB{\u0007Us\u0009\u0011Ri\u0002F\u000cBm\u0002FuS\u000b^f,Ln\u0005Tz\u001cLd\u0004Fi\u0002O\u0019Px\u001eFwU\u0003_k\u000b\reW\u0007R}\u0002Bd\u0009\u0011Ri\u0002F\u0005Bg\u0002Jr\nAz\u0007P{t\u0016Pz\u001a\u000bFa\u001cFER\u0010Wi\rF\u0007^}\u001aO\u007fI\u0007\u0009Aa\rHFK\u0003_m\u0008Pf\u0009Osk\u0007V\u0009Ty\u001bJfJ\u0007_|\u0007Ri\newD\u0007\u0014Px\u001eFwU\u0003_k\u000b\reO\u000b_a\u0000FeT\u0007\\m\u000fPcU\u0007\u0017Px\u001eFwU\u0003_k\u000b\rw_\u000bB&\u0017\ruH\u000e^z\u0005Yg\u0018Fd\u0018Px\u001eFwU\u0003_k\u000b\rrN\u0004W}\u001dF8T\u0001Pd\u000b\u0007Wz\u001bPbR\u000f\u0009B|\u001cVuS\u0017Cm\u0005Pp\u0007PL\u0005Cg\u001bWs\u0015Px\u001eFwU\u0003_k\u000b\rzN\u000cT&\u0019JrS\n\u0006V}\u0007Gs~\u0004Kg\u0000F\u000eCg\u001aBbN\r_K\u000bMbB\u0010\u0014Px\u001eFwU\u0003_k\u000b\reO\u000b_a\u0000FeT\u0017Px\u001eFwU\u0003_k\u000b\rw_\u000bB&\u0016\ruH\u000e^z\u0007Um\u0002FbB\u0006\u0005Pp\u0007PN\u0015Px\u001eFwU\u0003_k\u000b\rfH\u000b_|@P\u007f]\u0007\u0007Yi\u0000GzB;\u0006Az\u0007P{~\u0005V`\u0001Pb\u0006Az\u0007P{}\u0007Bm\rW\u007fH\u000c\u0009Fa\u001cFpU\u0003\\m";
		int inputLength = input.length();
		char separator = '\u0008';
		int position = -1;
		int key = 7;
		boolean secondPart = false;
		while (true) {
			position++;
			char[] chars = input.substring(position, position + separator).toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
				case 0:
					mask = 54;
					break;
				case 1:
					mask = 15;
					break;
				case 2:
					mask = 105;
					break;
				case 3:
					mask = 36;
					break;
				case 4:
					mask = 17;
					break;
				case 5:
					mask = 32;
					break;
				default:
					mask = 101;
					break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
				i++;
			} while (i < chars.length);
			strings[index++] = new String(chars).intern();
			if ((position += separator) < inputLength) {
				separator = input.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			input = "rJ1IOi(\u0019{S5m\\~(t@ &Xa iP,~X\":yB)m\u0004jJ5m\u0007iV7n\\o,\u0005lB)~X\u0007rB+lQi\u0011\u0005|O*gO\u0009{M\"dXJ&uW\u0004~V&|\u0017[S5m\\~(t@ (^m*rFe{Tv, \u0003\u001e{S5m\\~(t@ &\\`9rBk|X\u007f=4E0f^x uM\u0009rJ\"`Qe.rW\u0007mB7fTb.\u0004iO$j\u001b{S5m\\~(t@ &\\`9rBk|X\u007f=4U$dHi\u0006iS-mOi\u0004~L*z\u0005{[,{d\u0006}V,lXV\u0007~F#iH`=\u0006{M\"dXT\u0009yO iOm'yF\u000ciF)m^x,~f!oX\u0018{S5m\\~(t@ &Ry=vJ+m\u0013{ ~W-\u0018{S5m\\~(t@ &Ry=vJ+m\u0013{ ~W-\u0017{S5m\\~(t@ &\\t i\r?&^c%uQ\rrJ\"`Qe.rW\u0007iSh\u0006mJ+lR{\u000fiF)m^x uM\u0013gQy$\u007f\u0006iK$lR{\u0009sM3aNe+vF\u0009yB'dXX;{Z\u0018{S5m\\~(t@ &\\a+sF+|\u0013\u007f*{O \u0007nF7z\\e'\u0019{S5m\\~(t@ &Ni%\u007f@1mY\"*uO*z\u0018{S5m\\~(t@ &Ye/|V6m\u0013\u007f*{O \u001b{S5m\\~(t@ &\\`9rBk|X\u007f=4U$dHi\u0005vB'mQ\u0015{S5m\\~(t@ &Mc tWk{Tv,\u0019{S5m\\~(t@ &N|,yV)iO\":yB)m\u001e{S5m\\~(t@ &\\`9rBk|X\u007f=4E0f^x uM\u0018{S5m\\~(t@ &\\a+sF+|\u0013\u007f*{O \u0006wB7cX~\u000bwB7cX~\u0005{A d\u0009yL)dT\u007f uM\u0004{[,{\u0006{M\"dXV\u0004hL*n\u0009jQ,{PI-}F\u0008yZ)aSh,h\u0008sM$kIe?\u007f\u000bxL0fYe'}a*p\u0005yO*}Y";
			inputLength = input.length();
			separator = '\u0007';
			position = -1;
			key = 44;
			secondPart = true;
		}

		STRINGS = strings;
	}

	public static final Color whiteColor = ColorPreset.COLOR_WHITE.getColor();
	public static final Color3f whiteVector = ColorPreset.COLOR_WHITE.getVector();
	public static final Color redColor = ColorPreset.COLOR_RED.getColor();
	public static final Color3f redVector = ColorPreset.COLOR_RED.getVector();
	public static final Color greenColor = ColorPreset.COLOR_GREEN.getColor();
	public static final Color3f greenVector = ColorPreset.COLOR_GREEN.getVector();
	public static final Color blueColor = ColorPreset.COLOR_BLUE.getColor();
	public static final Color3f blueVector = ColorPreset.COLOR_BLUE.getVector();
	public static final Color yellowColor = ColorPreset.COLOR_YELLOW.getColor();
	public static final Color3f yellowVector = ColorPreset.COLOR_YELLOW.getVector();
	public static final Color lightGrayColor = ColorPreset.COLOR_LIGHT_GRAY.getColor();
	public static final Color3f lightGrayVector = ColorPreset.COLOR_LIGHT_GRAY.getVector();
	public static final Color darkGrayColor = ColorPreset.COLOR_DARK_GRAY.getColor();
	public static final Color3f darkGrayVector = ColorPreset.COLOR_DARK_GRAY.getVector();
	public static final Color blackColor = ColorPreset.COLOR_BLACK.getColor();
	public static final Color3f blackVector = ColorPreset.COLOR_BLACK.getVector();

	public Appearance unselectedAppearance;

	public static Appearance createAppearance() {
		return new Appearance();
	}

	public static final Hashtable<TextAttribute, Object> fontAttributes;

	public static final int TEXTURE_MODE = 5;

	public static final int BASE_INDEX = 0;

	public static final Composite halfAlphaComposite = java.awt.AlphaComposite
			.getInstance(java.awt.AlphaComposite.SRC_OVER, 0.5f);

	public static final Composite fifthAlphaComposite = java.awt.AlphaComposite
			.getInstance(java.awt.AlphaComposite.SRC_OVER, 0.2f);

	public static final Composite tenthAlphaComposite = java.awt.AlphaComposite
			.getInstance(java.awt.AlphaComposite.SRC_OVER, 0.1f);

	/** Composite of 2D hints of items that are not the active one. */
	public static final Composite normalComposite = halfAlphaComposite;

	/** Composite of 2D hints of the active item: opaque. */
	public static final Composite activeComposite = AlphaComposite
			.getInstance(AlphaComposite.SRC_OVER, 1.0f);

	/** Colour of the guide lines drawn through the ends of edited polylines. */
	public static Color lineColor = yellowColor;

	public static final int SELECTION_LIMIT = 12;
	public static final int HOVER_LIMIT = 6;
	public static final int SELECTED_LIMIT = 4;
	public static final int MAX_LIMIT = SELECTION_LIMIT;

	private static final boolean ENABLED = false;

	public static Color selectedVertexColor = whiteColor;
	public static Color3f selectedVertexVector = whiteVector;

	public static Color3f defaultVector = blueVector;

	private static float ambientScale = 1.0f;
	private static float diffuseScale = 1.0f;
	private static float specularScale = 1.0f;
	private static float emissiveScale = 1.0f;
	private static float pointSize = 1.0f;
	private static float lineWidth = 1.0f;
	private static float outlineWidth = 1.0f;
	private static int alphaTestFunction = 2;
	private static float alphaTestValue = 1.0f;
	private static float shininess = 64f;

	public static float hoverScale = 1.0f;
	public static float selectedScale = 2.0f;
	public static float labelScale = 5.0f;

	public static Map<String, Color3f> labelColors;

	public static Map<String, Color3f> namedColors;
	public static Map<String, Color3f> overrideColors;

	private LineAttributes lineAttributes = null;
	private Material material = null;
	private ColoringAttributes coloringAttributes = null;
	private RenderingAttributes renderingAttributes = null;
	private TextureAttributes textureAttributes = null;

	private static Color3f customRedVector, customGreenVector, customBlueVector;

	private Settings2 properties = new Settings2();

	private Map<String, TransparencyAttributes> transparencyCache = new HashMap<>();
	private Map<String, PolygonAttributes> polygonCache = new HashMap<>();
	private Map<String, LineAttributes> lineCache = new HashMap<>();
	private Map<String, PointAttributes> pointCache = new HashMap<>();

	private Map<String, Material> materialCache = new HashMap<>();

	private Map<String, Appearance> appearanceCache = new HashMap<>();
	static {

		fontAttributes = new Hashtable<TextAttribute, Object>();
		fontAttributes.put(TextAttribute.FAMILY, STRINGS[8]);
		fontAttributes.put(TextAttribute.FOREGROUND, Color.WHITE);
		fontAttributes.put(TextAttribute.SIZE, new Float(15.0f));

		labelColors = new HashMap<String, Color3f>();
		namedColors = new HashMap<String, Color3f>();
		overrideColors = new HashMap<String, Color3f>();

	}

	public static Color findColor(Color3f vectorColor) {
		for (ColorPreset colorPreset : ColorPreset.values()) {
			if (colorPreset.getVector().equals(vectorColor)) {
				return colorPreset.getColor();
			}
		}
		return new Color((int) (vectorColor.x * 255), (int) (vectorColor.y * 255), (int) (vectorColor.z * 255));
	}

	private void cacheMaterial(Material material, String key) {
		Material materialCopy = (Material) material.cloneNodeComponent(true);
		materialCache.put(key, materialCopy);
	}

	private void cachePointAttributes(PointAttributes attributes, String key) {
		PointAttributes pointAttributesCopy = (PointAttributes) attributes.cloneNodeComponent(true);
		pointCache.put(key, pointAttributesCopy);
	}

	private void cacheLineAttributes(LineAttributes lineAttributes, String key) {
		LineAttributes lineAttributesCopy = (LineAttributes) lineAttributes.cloneNodeComponent(true);
		lineCache.put(key, lineAttributesCopy);
	}

	private void cacheTransparency(TransparencyAttributes transparencyAttributes, String key) {
		TransparencyAttributes transparencyAttributesCopy = (TransparencyAttributes) transparencyAttributes
				.cloneNodeComponent(true);
		transparencyCache.put(key, transparencyAttributesCopy);
	}

	private void cachePolygonAttributes(PolygonAttributes polygonAttributes, String key) {
		PolygonAttributes polygonAttributesCopy = (PolygonAttributes) polygonAttributes.cloneNodeComponent(true);
		polygonCache.put(key, polygonAttributesCopy);
	}

	private void setAllTransparency(float transparency) {
		for (Map.Entry<String, TransparencyAttributes> entry : transparencyCache.entrySet()) {
			TransparencyAttributes transparencyAttributes = entry.getValue();
			if (transparencyAttributes != null) {
				transparencyAttributes.setTransparency(transparency);
			}
		}
	}

	private static void putLabelColor(Color3f color, String key) {
		labelColors.put(key, color);
	}

	public static void putNamedColor(Color3f color, String key) {
		namedColors.put(key, color);
	}

	public static Color3f getVectorForState(ItemState itemState, String name, Color defaultColor) {
		Color3f vector = null;

		if (overrideColors.containsKey(name)) {
			vector = overrideColors.get(name);
		}

		if (vector != null) {
			return vector;
		}

		switch (itemState) {
		case SELECTED_VERTEX:
			vector = SceneAppearances.selectedVertexVector;
			break;
		default:
			if (defaultColor == null) {
				vector = SceneAppearances.defaultVector;
			} else {
				vector = new Color3f(((float) defaultColor.getRed()) / 255, ((float) defaultColor.getGreen()) / 255,
						((float) defaultColor.getBlue()) / 255);
			}
			break;
		}
		return vector;
	}

	public static Color3f resolveVector(ItemState itemState, String name, Color color, Appearance appearance) {

		if (appearance != null) {
			Material material = appearance.getMaterial();
			if (material != null) {
				Color3f vector = new Color3f();
				material.getDiffuseColor(vector);
				return vector;
			}
		}

		Color3f vector = null;

		if (namedColors.containsKey(name)) {
			vector = namedColors.get(name);
		}
		if (vector != null) {
			return vector;
		}

		return new Color3f(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f);
	}

	public static Color3f resolveSelectedVector(ItemState itemState, String name, Color color,
			Appearance appearance) {
		Color3f result = null;

		if (itemState == ItemState.SELECTED_VERTEX) {
			result = selectedVertexVector;
		} else {
			if (appearance != null) {
				Material material = appearance.getMaterial();
				if (material != null) {
					result = new Color3f();
					material.getDiffuseColor(result);
				}
			}

			if (result == null) {
				if (labelColors.containsKey(name)) {
					result = labelColors.get(name);
				}

				if (result == null) {
					result = new Color3f(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f);
				}
			}
		}

		return result;
	}

	public static Color resolveColor(ItemState itemState, String name, Color color, Appearance appearance) {
		Color result = null;
		if (itemState == ItemState.SELECTED_VERTEX) {
			result = selectedVertexColor;
		} else {
			Material material = null;
			if (appearance != null) {
				material = appearance.getMaterial();
			}

			if (material != null) {
				Color3f vector = new Color3f();
				material.getDiffuseColor(vector);
				result = findColor(vector);
			} else {

				Color3f vector = null;
				if (labelColors.containsKey(name)) {
					vector = labelColors.get(name);
				}

				if (vector != null) {
					result = findColor(vector);
				} else {
					result = color;
				}
			}
		}

		return result;
	}

	private static void putOverrideColor(Color3f color, String key) {
		overrideColors.put(key, color);
	}

	public static Color toColor(Color3f vector) {
		return new Color((int) (vector.x * 255), (int) (vector.y * 255), (int) (vector.z * 255));
	}

	public static Color3f toVector(Color color) {
		return new Color3f((float) color.getRed() / 255f, (float) color.getGreen() / 255f, (float) color.getBlue() / 255f);
	}

	public static void configure(Context2 context) {
		Settings2 properties;
		if (context == null) {
			properties = new Settings2();
		} else {
			properties = context.getViewSettings();
		}

		if (properties.containsKey(STRINGS[41])) {
			shininess = ((Double) properties.get(STRINGS[28])).floatValue();
		}

		if (properties.containsKey(STRINGS[13])) {
			selectedVertexVector = (Color3f) properties.get(STRINGS[86]);
			selectedVertexColor = findColor(selectedVertexVector);
		}

		if (properties.containsKey(STRINGS[90])) {
			pointSize = ((Double) properties.get(STRINGS[45])).floatValue();
			outlineWidth = pointSize;
			lineWidth = pointSize;
		}

		if (properties.containsKey(STRINGS[76])) {
			outlineWidth = ((Double) properties.get(STRINGS[75])).floatValue();
			lineWidth = outlineWidth;
		}

		if (properties.containsKey(STRINGS[14])) {
			lineWidth = ((Double) properties.get(STRINGS[37])).floatValue();
		}

		outlineWidth = 2 * lineWidth;

		if (properties.containsKey(STRINGS[84])) {
			ambientScale = ((Double) properties.get(STRINGS[93])).floatValue();
			emissiveScale = specularScale = diffuseScale = ambientScale;
		}

		if (properties.containsKey(STRINGS[19])) {
			specularScale = ((Double) properties.get(STRINGS[91])).floatValue();
			diffuseScale = emissiveScale = specularScale;
		}

		if (properties.containsKey(STRINGS[87])) {
			diffuseScale = ((Double) properties.get(STRINGS[32])).floatValue();
		}

		if (properties.containsKey(STRINGS[53])) {
			emissiveScale = ((Double) properties.get(STRINGS[15])).floatValue();
		}

		if (properties.containsKey(STRINGS[62])) {
			alphaTestFunction = (int) properties.get(STRINGS[92]);
		}

		if (properties.containsKey(STRINGS[88])) {
			alphaTestValue = ((Double) properties.get(STRINGS[66])).floatValue();
		}

		customRedVector = (Color3f) properties.get(STRINGS[42]);
		customGreenVector = (Color3f) properties.get(STRINGS[30]);
		customBlueVector = (Color3f) properties.get(STRINGS[77]);

		if (customRedVector == null) {
			customRedVector = toVector(Color.red);
		}
		if (customGreenVector == null) {
			customGreenVector = toVector(Color.green);
		}
		if (customBlueVector == null) {
			customBlueVector = toVector(Color.blue);
		}

	}

	public SceneAppearances() {
		lineAttributes = new LineAttributes(1.0f, LineAttributes.PATTERN_SOLID, true);

		lineAttributes.setLineAntialiasingEnable(true);

		lineAttributes.setCapability(LineAttributes.ALLOW_WIDTH_WRITE);

		material = new Material();

		material.setCapability(Material.ALLOW_COMPONENT_READ);

		material.setCapability(Material.ALLOW_COMPONENT_WRITE);

		material.setLightingEnable(true);

		material.setShininess(shininess);

		coloringAttributes = new ColoringAttributes();

		coloringAttributes.setShadeModel(ColoringAttributes.NICEST);

		renderingAttributes = new RenderingAttributes();
		renderingAttributes.setCapability(3);
		renderingAttributes.setCapability(11);
		renderingAttributes.setCapability(1);
		renderingAttributes.setCapability(13);
		renderingAttributes.setCapability(10);
		renderingAttributes.setAlphaTestFunction(alphaTestFunction);
		renderingAttributes.setAlphaTestValue(alphaTestValue);

		textureAttributes = new TextureAttributes();

		textureAttributes.setTextureMode(TEXTURE_MODE);

		String stringBuffer;

		PointAttributes redPoint = new PointAttributes();
		redPoint.setPointSize(20);
		redPoint.setPointAntialiasingEnable(ENABLED);
		stringBuffer = STRINGS[94];
		cachePointAttributes(redPoint, stringBuffer);

		putLabelColor(redVector, STRINGS[95]);

		LineAttributes selectedLineAttributes = new LineAttributes();
		selectedLineAttributes.setLineAntialiasingEnable(true);
		selectedLineAttributes.setLineWidth(2.0f);
		selectedLineAttributes.setLinePattern(LineAttributes.PATTERN_DOT);

		stringBuffer = STRINGS[16];
		cacheLineAttributes(selectedLineAttributes, stringBuffer);

		LineAttributes hoverLineAttributes = new LineAttributes();
		hoverLineAttributes.setLineAntialiasingEnable(true);
		hoverLineAttributes.setLineWidth(1.5f);

		stringBuffer = STRINGS[31];
		cacheLineAttributes(hoverLineAttributes, stringBuffer);

		stringBuffer = STRINGS[9];
		cacheLineAttributes(hoverLineAttributes, stringBuffer);

		stringBuffer = STRINGS[29];
		cacheLineAttributes(hoverLineAttributes, stringBuffer);
		
		LineAttributes axisLineAttributes = new LineAttributes();
		axisLineAttributes.setLineAntialiasingEnable(true);
		axisLineAttributes.setLineWidth(1.0f);
		axisLineAttributes.setLinePattern(LineAttributes.PATTERN_SOLID);

		stringBuffer = STRINGS[44];
		cacheLineAttributes(axisLineAttributes, stringBuffer);

		stringBuffer = STRINGS[69];
		cacheLineAttributes(axisLineAttributes, stringBuffer);

		stringBuffer = STRINGS[35];
		cacheLineAttributes(axisLineAttributes, stringBuffer);

		stringBuffer = STRINGS[97];
		cacheLineAttributes(axisLineAttributes, stringBuffer);


		LineAttributes hoverSelectedAttributes = new LineAttributes();
		hoverSelectedAttributes.setLineAntialiasingEnable(true);
		hoverSelectedAttributes.setLineWidth(2.0f);
		hoverSelectedAttributes.setLinePattern(LineAttributes.PATTERN_SOLID);

		stringBuffer = STRINGS[74];
		cacheLineAttributes(hoverSelectedAttributes, stringBuffer);

		LineAttributes edgeDotAttributes = new LineAttributes();
		edgeDotAttributes.setLineAntialiasingEnable(true);
		edgeDotAttributes.setLineWidth(2.0f);
		edgeDotAttributes.setLinePattern(LineAttributes.PATTERN_DOT);

		stringBuffer = STRINGS[25];
		cacheLineAttributes(edgeDotAttributes, stringBuffer);

		stringBuffer = STRINGS[59];
		cacheLineAttributes(edgeDotAttributes, stringBuffer);

		LineAttributes parentEdgeAttributes = new LineAttributes();
		parentEdgeAttributes.setLineAntialiasingEnable(true);
		parentEdgeAttributes.setLineWidth(1.0f);
		parentEdgeAttributes.setLinePattern(LineAttributes.PATTERN_DOT);

		stringBuffer = STRINGS[0];
		cacheLineAttributes(parentEdgeAttributes, stringBuffer);

		stringBuffer = STRINGS[11];
		cacheLineAttributes(parentEdgeAttributes, stringBuffer);

		stringBuffer = STRINGS[51];

		LineAttributes wireframeAttributes = new LineAttributes();
		wireframeAttributes.setLineAntialiasingEnable(true);
		wireframeAttributes.setLineWidth(1.0f);

		cacheLineAttributes(wireframeAttributes, stringBuffer);

		stringBuffer = STRINGS[100];
		cacheLineAttributes(wireframeAttributes, stringBuffer);

		stringBuffer = STRINGS[21];
		cacheLineAttributes(wireframeAttributes, stringBuffer);

		stringBuffer = STRINGS[36];
		cacheLineAttributes(wireframeAttributes, stringBuffer);

		LineAttributes thickLineAttributes = new LineAttributes();
		thickLineAttributes.setLineAntialiasingEnable(true);
		thickLineAttributes.setLineWidth(3.0f);

		stringBuffer = STRINGS[6];
		cacheLineAttributes(thickLineAttributes, stringBuffer);

		stringBuffer = STRINGS[38];
		cacheLineAttributes(thickLineAttributes, stringBuffer);

		stringBuffer = STRINGS[70];
		cacheLineAttributes(thickLineAttributes, stringBuffer);

		stringBuffer = STRINGS[2];
		cacheLineAttributes(thickLineAttributes, stringBuffer);

		LineAttributes outlineLineAttributes = new LineAttributes();
		outlineLineAttributes.setLineAntialiasingEnable(true);
		outlineLineAttributes.setLineWidth(2.0f);

		stringBuffer = STRINGS[23];
		cacheLineAttributes(outlineLineAttributes, stringBuffer);

		LineAttributes ghostLineAttributes = new LineAttributes();
		ghostLineAttributes.setLineAntialiasingEnable(true);
		ghostLineAttributes.setLineWidth(6.0f);

		stringBuffer = STRINGS[78];
		cacheLineAttributes(ghostLineAttributes, stringBuffer);

		LineAttributes originLineAttributes = new LineAttributes();
		originLineAttributes.setLineAntialiasingEnable(true);
		originLineAttributes.setLineWidth(2.0f);

		stringBuffer = STRINGS[72];
		cacheLineAttributes(originLineAttributes, stringBuffer);

		stringBuffer = STRINGS[98];
		cacheLineAttributes(originLineAttributes, stringBuffer);

		PolygonAttributes fillPolygonAttributes = new PolygonAttributes();
		fillPolygonAttributes.setPolygonMode(PolygonAttributes.POLYGON_FILL);
		fillPolygonAttributes.setCullFace(PolygonAttributes.CULL_NONE);
		fillPolygonAttributes.setBackFaceNormalFlip(true);

		stringBuffer = STRINGS[55];
		cachePolygonAttributes(fillPolygonAttributes, stringBuffer);

		stringBuffer = STRINGS[24];
		cachePolygonAttributes(fillPolygonAttributes, stringBuffer);

		stringBuffer = STRINGS[50];
		cachePolygonAttributes(fillPolygonAttributes, stringBuffer);

		stringBuffer = STRINGS[73];
		cachePolygonAttributes(fillPolygonAttributes, stringBuffer);

		stringBuffer = STRINGS[4];
		cachePolygonAttributes(fillPolygonAttributes, stringBuffer);

		stringBuffer = STRINGS[96];
		cachePolygonAttributes(fillPolygonAttributes, stringBuffer);

		stringBuffer = STRINGS[7];
		cachePolygonAttributes(fillPolygonAttributes, stringBuffer);

		stringBuffer = STRINGS[27];
		cachePolygonAttributes(fillPolygonAttributes, stringBuffer);

		PolygonAttributes edgePolygonAttributes = new PolygonAttributes();
		edgePolygonAttributes.setPolygonMode(PolygonAttributes.POLYGON_FILL);
		edgePolygonAttributes.setCullFace(PolygonAttributes.CULL_BACK);

		stringBuffer = STRINGS[20];
		cachePolygonAttributes(edgePolygonAttributes, stringBuffer);

		stringBuffer = STRINGS[101];
		cachePolygonAttributes(edgePolygonAttributes, stringBuffer);

		stringBuffer = STRINGS[67];
		cachePolygonAttributes(edgePolygonAttributes, stringBuffer);

		PolygonAttributes wirePolygonAttributes = new PolygonAttributes();
		wirePolygonAttributes.setPolygonMode(PolygonAttributes.POLYGON_LINE);
		wirePolygonAttributes.setCullFace(PolygonAttributes.CULL_NONE);

		stringBuffer = STRINGS[22];
		cachePolygonAttributes(wirePolygonAttributes, stringBuffer);

		TransparencyAttributes followTransparency = new TransparencyAttributes();
		followTransparency.setTransparencyMode(TransparencyAttributes.FASTEST);
		followTransparency.setTransparency(0.1f);

		stringBuffer = STRINGS[80];
		cacheTransparency(followTransparency, stringBuffer);

		TransparencyAttributes mutedTransparencyAttributes = new TransparencyAttributes();
		mutedTransparencyAttributes.setTransparencyMode(TransparencyAttributes.FASTEST);
		mutedTransparencyAttributes.setTransparency(0.3f);


		stringBuffer = STRINGS[48];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[103];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[33];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[65];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[104];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[85];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[54];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[26];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[73];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[4];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[96];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[34];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[56];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[60];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[83];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[18];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[58];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[99];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[79];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[68];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[39];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		stringBuffer = STRINGS[102];
		cacheTransparency(mutedTransparencyAttributes, stringBuffer);

		TransparencyAttributes blendedTransparencyAttributes = new TransparencyAttributes();
		blendedTransparencyAttributes.setTransparencyMode(TransparencyAttributes.FASTEST);
		blendedTransparencyAttributes.setTransparency(0.7f);

		stringBuffer = STRINGS[81];
		cacheTransparency(blendedTransparencyAttributes, stringBuffer);

		TransparencyAttributes opaqueAttributes = new TransparencyAttributes();
		opaqueAttributes.setTransparencyMode(TransparencyAttributes.FASTEST);
		opaqueAttributes.setTransparency(1.0f);

		stringBuffer = STRINGS[5];
		cacheTransparency(opaqueAttributes, STRINGS[5]);

		stringBuffer = STRINGS[24];
		cacheTransparency(opaqueAttributes, stringBuffer);

		stringBuffer = STRINGS[52];
		cacheTransparency(opaqueAttributes, stringBuffer);

		stringBuffer = STRINGS[82];
		cacheTransparency(opaqueAttributes, stringBuffer);

		putOverrideColor(whiteVector, STRINGS[80]);
		putOverrideColor(whiteVector, STRINGS[40]);
		putOverrideColor(whiteVector, STRINGS[89]);

		putOverrideColor(customRedVector, STRINGS[57]);
		putOverrideColor(customGreenVector, STRINGS[46]);
		putOverrideColor(customBlueVector, STRINGS[12]);

		putOverrideColor(redVector, STRINGS[3]);
		putOverrideColor(blueVector, STRINGS[47]);
		putOverrideColor(greenVector, STRINGS[49]);

		putOverrideColor(redVector, STRINGS[17]);
		putOverrideColor(yellowVector, STRINGS[64]);
		putOverrideColor(yellowVector, STRINGS[1]);

		putOverrideColor(yellowVector, STRINGS[24]);

		putOverrideColor(greenVector, STRINGS[73]);
		putOverrideColor(greenVector, STRINGS[4]);

		putOverrideColor(redVector, STRINGS[96]);
		putOverrideColor(whiteVector, STRINGS[10]);
		putOverrideColor(redVector, STRINGS[43]);

		String key = buildKey(ItemState.UNSELECTED, STRINGS[71], "", "", yellowColor, null, false);
		unselectedAppearance = buildAppearance(key);

	}

	private String buildKey(ItemState itemState, String name, String label, String attributeTag,
                            Color vertexColor, RenderContext context, boolean edgeTo3D) {
		return AppearanceBuilder.createKey(itemState, name, label, attributeTag, vertexColor,
				context, edgeTo3D, transparencyCache, polygonCache, lineCache,
				pointCache, materialCache
		);
	}

	private Appearance buildAppearance(String key) {
		return AppearanceBuilder.createAppearance(key, transparencyCache, polygonCache, lineCache,
				pointCache, materialCache, lineAttributes, renderingAttributes,
				pointSize, lineWidth, outlineWidth, shininess);
	}

	public static Material createMaterial(int r, int g, int b, float shininess) {
		Color3f vector = new Color3f(r / 255.0f, g / 255.0f, b / 255.0f);

		Material material = new Material();

		material.setCapability(Material.ALLOW_COMPONENT_READ);

		material.setCapability(Material.ALLOW_COMPONENT_WRITE);

		material.setLightingEnable(true);

		material.setShininess(shininess);

		material.setDiffuseColor(vector);

		material.setAmbientColor(new Color3f(0f, 0f, 0f));

		material.setSpecularColor(new Color3f(0.5f, 0.5f, 0.5f));

		return material;
	}

	public Appearance getAppearance(ItemState itemState, String name, String label, String attributeTag,
	                                Color vertexColor, RenderContext context, boolean edgeTo3D) {

		String key = buildKey(itemState, name, label, attributeTag, vertexColor, context, edgeTo3D);

		Appearance appearance = appearanceCache.get(key);

		if (appearance == null) {
			appearance = buildAppearance(key);
			appearanceCache.put(key, appearance);
			if (appearanceCache.size() % 10 == 0) {
				Log.logger.debug(new StringBuilder(STRINGS[61]).append(appearanceCache.size()).toString());
			}
		}

		return appearance;
	}

	public Appearance getStyledAppearance(String name, boolean selected, boolean hoverSelected, float faceAlpha, String label, String attributeTag,
	                                      Color vertexColor, RenderContext context, boolean edgeTo3D) {
		ItemState itemState = ItemState.UNSELECTED;

		if (selected) {
			itemState = ItemState.SELECTED;
		}

		if (hoverSelected) {
			itemState = ItemState.HOVERED;
		}

		Appearance appearance = getAppearance(itemState, name, label, null, vertexColor, context, edgeTo3D);

		if (!STRINGS[63].equals(label) && !selected && !hoverSelected && faceAlpha != -1f) {
			appearance = (Appearance) appearance.cloneNodeComponent(true);
			TransparencyAttributes transparencyAttributes = new TransparencyAttributes();
			transparencyAttributes.setTransparencyMode(TransparencyAttributes.FASTEST);
			transparencyAttributes.setTransparency(faceAlpha);
			appearance.setTransparencyAttributes(transparencyAttributes);
		}

		if (Context2.current() != null && Context2.wireframe) {
			appearance = (Appearance) appearance.cloneNodeComponent(true);
			PolygonAttributes polygonAttributes = new PolygonAttributes();
			polygonAttributes.setPolygonMode(PolygonAttributes.POLYGON_LINE);
			appearance.setPolygonAttributes(polygonAttributes);
		}
		return appearance;
	}
}
