package unnamed;

/**
 * The context a shape's matrix is computed in (the view and the parent shapes it is drawn under).
 */
public class ShapeContext {
}
