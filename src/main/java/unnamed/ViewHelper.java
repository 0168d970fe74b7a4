package unnamed;

import java.awt.Component;
import java.awt.Desktop;
import java.util.List;
import java.awt.Window;
import javax.swing.SwingUtilities;

/**
 * Where a context menu was opened, for {@link MenuAction}: which kind of view holds the clicked
 * component, and what the machine offers.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** Whether the internal entries are listed: the debug mode is on. */
    public static boolean isInternal() {
        return Feature.DebugMode.isEnabled();
    }

    /** Whether the machine's desktop can open folders and files. */
    public static boolean isDesktop() {
        return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN);
    }

    /** The kind of the view that holds the component: its nearest 3D view's mode, else {@link ViewMode#UNKNOWN}. */
    public static ViewMode viewModeOf(Component component) {
        for (Component c = component; c != null; c = c.getParent()) {
            if (c instanceof AppContext) {
                return ((AppContext) c).getViewMode();
            }
        }
        return ViewMode.UNKNOWN;
    }

    /** Adds the entries of a pinned menu: the item's property window. */
    public static void addExtraEntries(List<Choice> entries, Node2 element, Component component) {
        Window owner = component == null ? null : SwingUtilities.getWindowAncestor(component);
        entries.add(new ActionItem(new Messages("viewhelper.details"), false, "details",
                () -> Context2.getInstance().openEditor(element, owner, false, Prefs.DEFAULT)));
    }
}
