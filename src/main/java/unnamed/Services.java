package unnamed;

/**
 * The services the views share: the program's view settings, the renderer of the handles and the
 * popup entries.
 */
public class Services {

    private static Renderer renderer;
    private static final PopupRegistry popupRegistry = new PopupRegistry();

    private Services() {
    }

    /** The view settings of the running program. */
    public static Settings2 getSettings() {
        return Context2.getInstance().getViewSettings();
    }

    /** The renderer of the handles, or null when none is set. */
    public static Renderer getRenderer() {
        return renderer;
    }

    public static void setRenderer(Renderer value) {
        renderer = value;
    }

    public static PopupRegistry getPopupRegistry() {
        return popupRegistry;
    }
}
