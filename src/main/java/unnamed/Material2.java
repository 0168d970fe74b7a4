package unnamed;

import org.jogamp.java3d.Material;

/**
 * The Java3D material of a surface a pick ray hit.
 */
public class Material2 extends Material {
}
