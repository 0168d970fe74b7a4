package unnamed;

/**
 * The patch mode a project is built with (PublishDialog's choice; ConfirmDialogs asks for its settings).
 */
public enum PatchMode {
    DISABLED,
    VIRTUAL,
    DEMO_PATCH,
    DEMO_HQ_FLATTEN,
    AUGMENT
}
