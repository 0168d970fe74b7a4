package unnamed;

import org.jogamp.java3d.ShaderAttributeValue;

/**
 * A uniform of a shader appearance (see {@link ShaderUniforms}) whose value can be set while it is drawn.
 *
 * @param <T> the type of the value: Float, Integer, Boolean or a vecmath tuple.
 */
public class FloatProperty<T> {

    private final ShaderAttributeValue attribute;

    FloatProperty(ShaderAttributeValue attribute) {
        this.attribute = attribute;
    }

    /** Sets the uniform's value. */
    public void set(T value) {
        attribute.setValue(ShaderUniforms.toShaderValue(value));
    }
}
