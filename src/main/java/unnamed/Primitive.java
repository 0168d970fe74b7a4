package unnamed;

/**
 * A simple solid (sphere, cylinder, box) fitted to measured points or hit by a pick ray.
 */
public class Primitive {
}
