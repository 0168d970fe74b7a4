package unnamed;

import java.util.Locale;

/**
 * A stage: of a frame the 3D view renders (before and after the scene: PovPanel's stage handler),
 * and of a project being published (designed, compiled, published: PublishDialog).
 */
public enum Stage {
    PRE_RENDER,
    POST_RENDER,
    DESIGN,
    COMPILED,
    PUBLISHED;

    /** The name the stage is shown under. */
    public String getLabel() {
        return Messages.get("stage." + name().toLowerCase(Locale.ROOT));
    }
}
