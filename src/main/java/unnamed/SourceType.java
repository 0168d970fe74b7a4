package unnamed;

/**
 * The kinds of the sources a model tree is built from.
 */
public enum SourceType {
    /** A model file. */
    FILE,
    /** A folder of model files. */
    FOLDER
}
