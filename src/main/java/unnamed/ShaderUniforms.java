package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.GLSLShaderProgram;
import org.jogamp.java3d.Shader;
import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.ShaderAttribute;
import org.jogamp.java3d.ShaderAttributeObject;
import org.jogamp.java3d.ShaderAttributeSet;
import org.jogamp.java3d.ShaderAttributeValue;
import org.jogamp.java3d.SourceCodeShader;
import org.jogamp.java3d.TextureUnitState;

import app.cache.TextureLoader;

/**
 * A GLSL shader program (vertex and fragment source from {@code shaders/<name>.vert} and
 * {@code .frag} on the class path) that makes shader appearances and sets their uniforms.
 * The uniforms are those the sources declare.
 */
public class ShaderUniforms {

    private static final Map<String, ShaderUniforms> programs = new ConcurrentHashMap<>();
    private static final Pattern UNIFORM = Pattern.compile("\\buniform\\s+\\w+\\s+(\\w+)");

    private final String name;
    private final GLSLShaderProgram program;

    private ShaderUniforms(String name) {
        this.name = name;
        String vertex = source(name + ".vert");
        String fragment = source(name + ".frag");
        Set<String> uniforms = new LinkedHashSet<>();
        for (String text : new String[] {vertex, fragment}) {
            Matcher m = UNIFORM.matcher(text);
            while (m.find()) {
                uniforms.add(m.group(1));
            }
        }
        program = new GLSLShaderProgram();
        program.setShaders(new Shader[] {
                new SourceCodeShader(Shader.SHADING_LANGUAGE_GLSL, Shader.SHADER_TYPE_VERTEX, vertex),
                new SourceCodeShader(Shader.SHADING_LANGUAGE_GLSL, Shader.SHADER_TYPE_FRAGMENT, fragment)});
        program.setShaderAttrNames(uniforms.toArray(new String[0]));
    }

    private static String source(String file) {
        String resource = "shaders/" + file;
        try (InputStream in = ShaderUniforms.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalArgumentException("No shader source " + resource);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The shader program of a name, read once. */
    public static ShaderUniforms forName(String name) {
        return programs.computeIfAbsent(name, ShaderUniforms::new);
    }

    /** The shader program of a shape's shader id; see {@link #forName(String)}. */
    public static ShaderUniforms forShader(String id) {
        return forName(id);
    }

    /**
     * Makes an appearance drawn with this program, whose uniforms can be set while it is drawn.
     *
     * @param canvas
     *        the canvas it will be drawn on, or null; a canvas without GLSL is logged.
     */
    public ShaderAppearance createAppearance(Canvas3D canvas) {
        if (canvas != null && !Boolean.TRUE.equals(canvas.queryProperties().get("shadingLanguageGLSL"))) {
            Log.logger.warn("The canvas has no GLSL for shader " + name);
        }
        ShaderAppearance appearance = new ShaderAppearance();
        appearance.setShaderProgram(program);
        ShaderAttributeSet attributes = new ShaderAttributeSet();
        attributes.setCapability(ShaderAttributeSet.ALLOW_ATTRIBUTES_READ);
        attributes.setCapability(ShaderAttributeSet.ALLOW_ATTRIBUTES_WRITE);
        appearance.setShaderAttributeSet(attributes);
        appearance.setCapability(ShaderAppearance.ALLOW_SHADER_ATTRIBUTE_SET_READ);
        appearance.setCapability(ShaderAppearance.ALLOW_TEXTURE_UNIT_STATE_READ);
        appearance.setCapability(ShaderAppearance.ALLOW_TEXTURE_UNIT_STATE_WRITE);
        return appearance;
    }

    /** Same as {@link #createAppearance(Canvas3D)}. */
    public ShaderAppearance newAppearance(Canvas3D canvas) {
        return createAppearance(canvas);
    }

    /**
     * Returns the uniform of an appearance as a property to set, adding it when missing.
     *
     * @param type
     *        the type of its values.
     */
    public <T> FloatProperty<T> getProperty(ShaderAppearance appearance, String uniform, Class<T> type) {
        return new FloatProperty<>(attribute(appearance, uniform, initialValue(type)));
    }

    /** Same as {@link #getProperty(ShaderAppearance, String, Class)}. */
    public <T> FloatProperty<T> createUniform(ShaderAppearance appearance, String uniform, Class<T> type) {
        return getProperty(appearance, uniform, type);
    }

    /** Sets a uniform of an appearance (Float, Integer, Boolean as 0 or 1, or a vecmath tuple). */
    public void setUniform(ShaderAppearance appearance, String uniform, Object value) {
        attribute(appearance, uniform, value).setValue(toShaderValue(value));
    }

    /**
     * Sets a uniform of an appearance.
     *
     * @param refresh
     *        whether to set all its other uniforms again as well (see {@link #refresh(ShaderAppearance)}).
     */
    public void setUniform(ShaderAppearance appearance, String uniform, Object value, boolean refresh) {
        setUniform(appearance, uniform, value);
        if (refresh) {
            refresh(appearance);
        }
    }

    /**
     * Puts the texture of a loader on a texture unit of an appearance once it is loaded; the shader
     * reads the unit through its sampler {@code texture<unit>}.
     *
     * @param loader
     *        the texture's loader, or null to take the unit's texture away.
     */
    public void setTexture(ShaderAppearance appearance, int unit, TextureLoader loader) {
        TextureUnitState state = unitState(appearance, unit);
        setUniform(appearance, "texture" + unit, unit);
        if (loader == null) {
            state.setTexture(null);
            return;
        }
        loader.load().thenAccept(state::setTexture).exceptionally(e -> {
            Log.logger.error("No texture for shader " + name + ": " + Log.describe(e));
            return null;
        });
    }

    private static synchronized TextureUnitState unitState(ShaderAppearance appearance, int unit) {
        TextureUnitState[] states = appearance.getTextureUnitState();
        if (states == null || states.length <= unit) {
            TextureUnitState[] grown = new TextureUnitState[unit + 1];
            for (int i = 0; i < grown.length; i++) {
                if (states != null && i < states.length && states[i] != null) {
                    grown[i] = states[i];
                } else {
                    grown[i] = new TextureUnitState();
                    grown[i].setCapability(TextureUnitState.ALLOW_STATE_READ);
                    grown[i].setCapability(TextureUnitState.ALLOW_STATE_WRITE);
                }
            }
            appearance.setTextureUnitState(grown);
            states = grown;
        }
        return states[unit];
    }

    /** Sets every uniform of the appearance again, so that the next frame draws with them. */
    public void refresh(ShaderAppearance appearance) {
        for (ShaderAttribute attribute : appearance.getShaderAttributeSet().getAll()) {
            if (attribute instanceof ShaderAttributeValue value && value.getValue() != null) {
                value.setValue(value.getValue());
            }
        }
    }

    private ShaderAttributeValue attribute(ShaderAppearance appearance, String uniform, Object value) {
        ShaderAttributeSet attributes = appearance.getShaderAttributeSet();
        ShaderAttribute attribute = attributes.get(uniform);
        if (attribute instanceof ShaderAttributeValue found) {
            return found;
        }
        ShaderAttributeValue made = new ShaderAttributeValue(uniform, toShaderValue(value));
        made.setCapability(ShaderAttributeObject.ALLOW_VALUE_READ);
        made.setCapability(ShaderAttributeObject.ALLOW_VALUE_WRITE);
        attributes.put(made);
        return made;
    }

    /** The zero value of a uniform type (a Java3D uniform keeps the type of its first value). */
    private static Object initialValue(Class<?> type) {
        if (type == Float.class) {
            return 0.0f;
        }
        if (type == Integer.class || type == Boolean.class) {
            return 0;
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No shader uniform of type " + type.getName(), e);
        }
    }

    /** The value as Java3D passes it to GLSL: booleans become 0 or 1. */
    static Object toShaderValue(Object value) {
        if (value instanceof Boolean b) {
            return b ? 1 : 0;
        }
        return value;
    }
}
