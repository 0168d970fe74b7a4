package unnamed;

/**
 * The properties a scene node or a model scan carries, handed around as one value.
 */
public class PropertyMap {
}
