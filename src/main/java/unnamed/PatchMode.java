package unnamed;

import java.util.Locale;

/**
 * The patch mode a project is built with (PublishDialog's choice; ConfirmDialogs asks for its settings).
 */
public enum PatchMode {
    DISABLED,
    VIRTUAL,
    DEMO_PATCH,
    DEMO_HQ_FLATTEN,
    AUGMENT

    ;

    /** The mode's name as the dialogs show it. */
    public String getDisplayName() {
        return Messages.get("patchmode." + name().toLowerCase(Locale.ROOT));
    }
}
