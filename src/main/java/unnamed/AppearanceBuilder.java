package unnamed;

import java.awt.Color;
import java.util.Map;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.RenderingAttributes;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.vecmath.Color3f;
import java.nio.file.Path;
import java.util.LinkedHashMap;

/**
 * Builds the Java3D appearances of {@link SceneAppearances}. An appearance is known by a key that
 * holds everything it is made from: the item state, the style name (a name the attribute caches
 * know, else {@code default}), the label, the tag, the resolved colour and whether it is lit.
 */
public class AppearanceBuilder {

    /** The style name of appearances whose name no cache knows. */
    public static final String DEFAULT_STYLE = "default";

    private static final String SEPARATOR = "|";

    /** A style of its own (see {@link #configure}), such as a converted mesh's textured appearance. */
    public AppearanceBuilder() {
    }

    /**
     * Makes the key of an appearance.
     *
     * @param itemState
     *        how the item is drawn.
     * @param name
     *        the appearance name (guide, axisX, surface, ...): picks the cached attributes and the
     *        override colour.
     * @param label
     *        the item's label; a label with a label colour gives its colour.
     * @param tag
     *        a tag of the caller (may be null); appearances of different tags are not shared.
     * @param color
     *        the item's colour (may be null: the default colour).
     * @param context
     *        the view the appearance is for (may be null); appearances are shared by the views.
     * @param lit
     *        true for lit surfaces (a material), false for flat-coloured lines and points.
     *
     * @return the key.
     */
    public static String createKey(ItemState itemState, String name, String label, String tag, Color color,
            RenderContext context, boolean lit, Map<String, TransparencyAttributes> transparencyCache,
            Map<String, PolygonAttributes> polygonCache, Map<String, LineAttributes> lineCache,
            Map<String, PointAttributes> pointCache, Map<String, Material> materialCache) {
        ItemState state = itemState == null ? ItemState.UNSELECTED : itemState;
        String styleName = name == null ? "" : name;
        Color3f vector;
        if (!SceneAppearances.overrideColors.containsKey(styleName) && label != null
                && SceneAppearances.labelColors.containsKey(label) && state != ItemState.SELECTED_VERTEX) {
            vector = SceneAppearances.labelColors.get(label);
        } else {
            vector = SceneAppearances.getVectorForState(state, styleName, color);
        }
        boolean known = transparencyCache.containsKey(styleName) || polygonCache.containsKey(styleName)
                || lineCache.containsKey(styleName) || pointCache.containsKey(styleName)
                || materialCache.containsKey(styleName);
        if (!known) {
            styleName = DEFAULT_STYLE;
        }
        int rgb = SceneAppearances.toColor(vector).getRGB() & 0xffffff;
        return String.join(SEPARATOR, state.name(), styleName, label == null ? "" : label, tag == null ? "" : tag,
                String.format("%06x", rgb), lit ? "lit" : "flat");
    }

    /**
     * Builds the appearance a key describes.
     *
     * @param lineAttributes
     *        the line attributes of names without cached ones.
     * @param renderingAttributes
     *        the rendering attributes all appearances start from.
     * @param pointSize
     *        point size of names without cached point attributes.
     * @param lineWidth
     *        line width of unselected lines.
     * @param outlineWidth
     *        line width of selected and hovered lines.
     * @param shininess
     *        shininess of the materials.
     *
     * @return a new appearance whose attributes can be read and changed.
     */
    public static Appearance createAppearance(String key, Map<String, TransparencyAttributes> transparencyCache,
            Map<String, PolygonAttributes> polygonCache, Map<String, LineAttributes> lineCache,
            Map<String, PointAttributes> pointCache, Map<String, Material> materialCache,
            LineAttributes lineAttributes, RenderingAttributes renderingAttributes, float pointSize, float lineWidth,
            float outlineWidth, float shininess) {
        String[] parts = key.split("\\" + SEPARATOR, -1);
        ItemState state = ItemState.valueOf(parts[0]);
        String name = parts[1];
        int rgb = Integer.parseInt(parts[parts.length - 2], 16);
        boolean lit = "lit".equals(parts[parts.length - 1]);
        Color3f color = SceneAppearances.toVector(new Color(rgb));
        boolean highlighted = state == ItemState.SELECTED || state == ItemState.HOVERED;

        Appearance appearance = new Appearance();
        for (int capability : new int[] { Appearance.ALLOW_MATERIAL_READ, Appearance.ALLOW_MATERIAL_WRITE,
                Appearance.ALLOW_COLORING_ATTRIBUTES_READ, Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE,
                Appearance.ALLOW_LINE_ATTRIBUTES_READ, Appearance.ALLOW_LINE_ATTRIBUTES_WRITE,
                Appearance.ALLOW_POINT_ATTRIBUTES_READ, Appearance.ALLOW_POINT_ATTRIBUTES_WRITE,
                Appearance.ALLOW_POLYGON_ATTRIBUTES_READ, Appearance.ALLOW_POLYGON_ATTRIBUTES_WRITE,
                Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ, Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE,
                Appearance.ALLOW_RENDERING_ATTRIBUTES_READ, Appearance.ALLOW_RENDERING_ATTRIBUTES_WRITE }) {
            appearance.setCapability(capability);
        }

        // colour: a material for lit surfaces, a flat colour for lines and points
        ColoringAttributes coloring = new ColoringAttributes(color, ColoringAttributes.NICEST);
        coloring.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
        coloring.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
        appearance.setColoringAttributes(coloring);
        Material cached = materialCache.get(name);
        Material material = cached != null ? (Material) cached.cloneNodeComponent(true) : new Material();
        material.setCapability(Material.ALLOW_COMPONENT_READ);
        material.setCapability(Material.ALLOW_COMPONENT_WRITE);
        material.setLightingEnable(lit);
        material.setDiffuseColor(color);
        material.setAmbientColor(new Color3f(color.x * 0.3f, color.y * 0.3f, color.z * 0.3f));
        material.setSpecularColor(new Color3f(0.5f, 0.5f, 0.5f));
        float glow = state == ItemState.SELECTED ? 0.5f : state == ItemState.HOVERED ? 0.3f : 0f;
        material.setEmissiveColor(new Color3f(color.x * glow, color.y * glow, color.z * glow));
        material.setShininess(shininess);
        appearance.setMaterial(lit ? material : null);

        // lines
        LineAttributes lines = lineCache.get(name);
        if (lines != null) {
            lines = (LineAttributes) lines.cloneNodeComponent(true);
        } else {
            lines = (LineAttributes) lineAttributes.cloneNodeComponent(true);
            lines.setLineWidth(highlighted ? outlineWidth : lineWidth);
        }
        if (state == ItemState.SELECTED) {
            lines.setLineWidth(lines.getLineWidth() * SceneAppearances.selectedScale);
        } else if (state == ItemState.HOVERED) {
            lines.setLineWidth(lines.getLineWidth() * SceneAppearances.hoverScale);
        }
        lines.setCapability(LineAttributes.ALLOW_WIDTH_WRITE);
        lines.setCapability(LineAttributes.ALLOW_PATTERN_WRITE);
        appearance.setLineAttributes(lines);

        // points
        PointAttributes points = pointCache.get(name);
        if (points != null) {
            points = (PointAttributes) points.cloneNodeComponent(true);
        } else {
            points = new PointAttributes(pointSize, true);
        }
        if (state == ItemState.SELECTED_VERTEX) {
            points.setPointSize(points.getPointSize() * SceneAppearances.labelScale);
        } else if (highlighted) {
            points.setPointSize(points.getPointSize() * SceneAppearances.selectedScale);
        }
        appearance.setPointAttributes(points);

        // polygons
        PolygonAttributes polygons = polygonCache.get(name);
        if (polygons != null) {
            polygons = (PolygonAttributes) polygons.cloneNodeComponent(true);
        } else {
            polygons = new PolygonAttributes(PolygonAttributes.POLYGON_FILL, PolygonAttributes.CULL_NONE, 0f, true);
        }
        polygons.setCapability(PolygonAttributes.ALLOW_MODE_WRITE);
        appearance.setPolygonAttributes(polygons);

        // transparency: highlighted items are drawn opaque
        TransparencyAttributes transparency = transparencyCache.get(name);
        if (transparency != null && !highlighted && transparency.getTransparency() < 1f) {
            transparency = (TransparencyAttributes) transparency.cloneNodeComponent(true);
            transparency.setCapability(TransparencyAttributes.ALLOW_VALUE_WRITE);
            appearance.setTransparencyAttributes(transparency);
        } else if (transparency != null && transparency.getTransparency() >= 1f) {
            // fully transparent names (hidden, invisible, pick areas) are not drawn
            RenderingAttributes hidden = new RenderingAttributes();
            hidden.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);
            hidden.setVisible(false);
            appearance.setRenderingAttributes(hidden);
            return appearance;
        }

        // the alpha test of the settings drops see-through texels of opaque surfaces; on lines and
        // points it would also drop the antialiased edges, and on see-through surfaces everything
        RenderingAttributes rendering;
        if (lit && appearance.getTransparencyAttributes() == null) {
            rendering = (RenderingAttributes) renderingAttributes.cloneNodeComponent(true);
        } else {
            rendering = new RenderingAttributes();
        }
        rendering.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);
        appearance.setRenderingAttributes(rendering);
        return appearance;
    }

    private String name;
    private boolean lit;
    private int transparencyMode;
    private int textureMode;
    private final Map<String, Path> textures = new LinkedHashMap<>();

    /**
     * Sets how the style draws.
     *
     * @param lit whether its surfaces are lit (a material)
     * @param transparencyMode the Java3D transparency mode ({@link TransparencyAttributes#FASTEST}, ...)
     * @param textureMode the Java3D texture mode ({@code TextureAttributes.MODULATE}, ...)
     */
    public void configure(boolean lit, int transparencyMode, int textureMode) {
        this.lit = lit;
        this.transparencyMode = transparencyMode;
        this.textureMode = textureMode;
    }

    /** Sets the style's name. */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Adds a texture to the style.
     *
     * @param textureName the texture's name
     * @param description what the texture shows, or null
     * @param file the texture's image file
     */
    public void addTexture(String textureName, String description, Path file) {
        textures.put(textureName, file);
    }

    /** The style's textures: their image files by name. */
    public Map<String, Path> getTextures() {
        return textures;
    }
}
