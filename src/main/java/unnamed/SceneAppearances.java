package unnamed;

import java.awt.Color;
import java.awt.Composite;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import colors.Color3;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.RenderingAttributes;
import org.jogamp.java3d.TextureAttributes;
import org.jogamp.java3d.TransparencyAttributes;

public class SceneAppearances {
	private static final String[] STRINGS;

	// Decodes the class's string table.
	static {
		String[] strings = new String[105];
		int index = 0;
		String input = "";
		int inputLength = input.length();
		char separator = '\u0010';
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
			input = "";
			inputLength = input.length();
			separator = '\u0010';
			position = -1;
			key = 44;
			secondPart = true;
		}

		STRINGS = strings;
	}

	public static final Color whiteColor = ColorPreset.COLOR_WHITE.getColor();
	public static final Color3 whiteVector = ColorPreset.COLOR_WHITE.getVector();
	public static final Color redColor = ColorPreset.COLOR_RED.getColor();
	public static final Color3 redVector = ColorPreset.COLOR_RED.getVector();
	public static final Color greenColor = ColorPreset.COLOR_GREEN.getColor();
	public static final Color3 greenVector = ColorPreset.COLOR_GREEN.getVector();
	public static final Color blueColor = ColorPreset.COLOR_BLUE.getColor();
	public static final Color3 blueVector = ColorPreset.COLOR_BLUE.getVector();
	public static final Color yellowColor = ColorPreset.COLOR_YELLOW.getColor();
	public static final Color3 yellowVector = ColorPreset.COLOR_YELLOW.getVector();
	public static final Color lightGrayColor = ColorPreset.COLOR_LIGHT_GRAY.getColor();
	public static final Color3 lightGrayVector = ColorPreset.COLOR_LIGHT_GRAY.getVector();
	public static final Color darkGrayColor = ColorPreset.COLOR_DARK_GRAY.getColor();
	public static final Color3 darkGrayVector = ColorPreset.COLOR_DARK_GRAY.getVector();
	public static final Color blackColor = ColorPreset.COLOR_BLACK.getColor();
	public static final Color3 blackVector = ColorPreset.COLOR_BLACK.getVector();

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

	public static final int SELECTION_LIMIT = 12;
	public static final int HOVER_LIMIT = 6;
	public static final int SELECTED_LIMIT = 4;
	public static final int MAX_LIMIT = SELECTION_LIMIT;

	private static final boolean ENABLED = false;

	public static Color selectedVertexColor = whiteColor;
	public static Color3 selectedVertexVector = whiteVector;

	public static Color3 defaultVector = blueVector;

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

	public static Map<String, Color3> labelColors;

	public static Map<String, Color3> namedColors;
	public static Map<String, Color3> overrideColors;

	private LineAttributes lineAttributes = null;
	private Material material = null;
	private ColoringAttributes coloringAttributes = null;
	private RenderingAttributes renderingAttributes = null;
	private TextureAttributes textureAttributes = null;

	private static Color3 customRedVector, customGreenVector, customBlueVector;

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

		labelColors = new HashMap<String, Color3>();
		namedColors = new HashMap<String, Color3>();
		overrideColors = new HashMap<String, Color3>();

	}

	public static Color findColor(Color3 vectorColor) {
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

	private static void putLabelColor(Color3 color, String key) {
		labelColors.put(key, color);
	}

	public static void putNamedColor(Color3 color, String key) {
		namedColors.put(key, color);
	}

	public static Color3 getVectorForState(ItemState itemState, String name, Color defaultColor) {
		Color3 vector = null;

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
				vector = new Color3(((float) defaultColor.getRed()) / 255, ((float) defaultColor.getGreen()) / 255,
						((float) defaultColor.getBlue()) / 255);
			}
			break;
		}
		return vector;
	}

	public static Color3 resolveVector(ItemState itemState, String name, Color color, Appearance appearance) {

		if (appearance != null) {
			Material material = appearance.getMaterial();
			if (material != null) {
				Color3 vector = new Color3();
				material.getDiffuseColor(vector);
				return vector;
			}
		}

		Color3 vector = null;

		if (namedColors.containsKey(name)) {
			vector = namedColors.get(name);
		}
		if (vector != null) {
			return vector;
		}

		return new Color3(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f);
	}

	public static Color3 resolveSelectedVector(ItemState itemState, String name, Color color,
			Appearance appearance) {
		Color3 result = null;

		if (itemState == ItemState.SELECTED_VERTEX) {
			result = selectedVertexVector;
		} else {
			if (appearance != null) {
				Material material = appearance.getMaterial();
				if (material != null) {
					result = new Color3();
					material.getDiffuseColor(result);
				}
			}

			if (result == null) {
				if (labelColors.containsKey(name)) {
					result = labelColors.get(name);
				}

				if (result == null) {
					result = new Color3(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f);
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
				Color3 vector = new Color3();
				material.getDiffuseColor(vector);
				result = findColor(vector);
			} else {

				Color3 vector = null;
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

	private static void putOverrideColor(Color3 color, String key) {
		overrideColors.put(key, color);
	}

	public static Color toColor(Color3 vector) {
		return new Color((int) (vector.x * 255), (int) (vector.y * 255), (int) (vector.z * 255));
	}

	public static Color3 toVector(Color color) {
		return new Color3((float) color.getRed() / 255f, (float) color.getGreen() / 255f, (float) color.getBlue() / 255f);
	}

	public static void configure(Context2 context) {
		Settings2 properties;
		if (context == null) {
			properties = new Settings2();
		} else {
			properties = context.getSettings();
		}

		if (properties.hasKey(STRINGS[41])) {
			shininess = ((Double) properties.getValue(STRINGS[28])).floatValue();
		}

		if (properties.hasKey(STRINGS[13])) {
			selectedVertexVector = (Color3) properties.getValue(STRINGS[86]);
			selectedVertexColor = findColor(selectedVertexVector);
		}

		if (properties.hasKey(STRINGS[90])) {
			pointSize = ((Double) properties.getValue(STRINGS[45])).floatValue();
			outlineWidth = pointSize;
			lineWidth = pointSize;
		}

		if (properties.hasKey(STRINGS[76])) {
			outlineWidth = ((Double) properties.getValue(STRINGS[75])).floatValue();
			lineWidth = outlineWidth;
		}

		if (properties.hasKey(STRINGS[14])) {
			lineWidth = ((Double) properties.getValue(STRINGS[37])).floatValue();
		}

		outlineWidth = 2 * lineWidth;

		if (properties.hasKey(STRINGS[84])) {
			ambientScale = ((Double) properties.getValue(STRINGS[93])).floatValue();
			emissiveScale = specularScale = diffuseScale = ambientScale;
		}

		if (properties.hasKey(STRINGS[19])) {
			specularScale = ((Double) properties.getValue(STRINGS[91])).floatValue();
			diffuseScale = emissiveScale = specularScale;
		}

		if (properties.hasKey(STRINGS[87])) {
			diffuseScale = ((Double) properties.getValue(STRINGS[32])).floatValue();
		}

		if (properties.hasKey(STRINGS[53])) {
			emissiveScale = ((Double) properties.getValue(STRINGS[15])).floatValue();
		}

		if (properties.hasKey(STRINGS[62])) {
			alphaTestFunction = (int) properties.getValue(STRINGS[92]);
		}

		if (properties.hasKey(STRINGS[88])) {
			alphaTestValue = ((Double) properties.getValue(STRINGS[66])).floatValue();
		}

		customRedVector = (Color3) properties.getValue(STRINGS[42]);
		customGreenVector = (Color3) properties.getValue(STRINGS[30]);
		customBlueVector = (Color3) properties.getValue(STRINGS[77]);

		if (customRedVector == null) {
			customRedVector = new Color3(Color.red);
		}
		if (customGreenVector == null) {
			customGreenVector = new Color3(Color.green);
		}
		if (customBlueVector == null) {
			customBlueVector = new Color3(Color.blue);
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
		Color3 vector = new Color3(r / 255.0f, g / 255.0f, b / 255.0f);

		Material material = new Material();

		material.setCapability(Material.ALLOW_COMPONENT_READ);

		material.setCapability(Material.ALLOW_COMPONENT_WRITE);

		material.setLightingEnable(true);

		material.setShininess(shininess);

		material.setDiffuseColor(vector);

		material.setAmbientColor(new Color3(0f, 0f, 0f));

		material.setSpecularColor(new Color3(0.5f, 0.5f, 0.5f));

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

		if (Context2.getCurrent() != null && Context2.getCurrent().isWireframe()) {
			appearance = (Appearance) appearance.cloneNodeComponent(true);
			PolygonAttributes polygonAttributes = new PolygonAttributes();
			polygonAttributes.setPolygonMode(PolygonAttributes.POLYGON_LINE);
			appearance.setPolygonAttributes(polygonAttributes);
		}
		return appearance;
	}
}
