package unnamed;

import bibliothek.gui.dock.DefaultDockable;
import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.LocationHint;
import bibliothek.util.Path;

import java.awt.Component;

/**
 * A dockable of the main frame's desktop that shows one view ({@link AppContext}) of the application:
 * it is shown and hidden with its view, and may keep the layout of its view in a file.
 */
public abstract class ViewDockable extends DefaultDockable {

    private final AppContext4 context;
    private final Path id;
    private boolean shown;

    protected ViewDockable(AppContext4 context, Path id) {
        this.context = context;
        this.id = id;
    }

    /** The dockable's unique id on the desktop. */
    public Path getId() {
        return id;
    }

    /** The application this dockable belongs to. */
    public AppContext4 getContext() {
        return context;
    }

    /** The view this dockable shows, or null. */
    public abstract AppContext getModel();

    /** Gives the dockable its title from the view's name. */
    protected void initView() {
        setTitleText(id.toString());
    }

    /** The source of the dockable's title actions; subclasses choose where they sit. */
    protected DefaultDockActionSource createActionSource() {
        return new DefaultDockActionSource(new LocationHint(LocationHint.ACTION_GUARD, LocationHint.LEFT));
    }

    /** Shows the dockable on the desktop. */
    public void showView() {
        shown = true;
        WindowManager manager = WindowManager.getInstance();
        if (manager != null) {
            manager.show(this);
        }
    }

    /** Takes the dockable off the desktop. */
    public synchronized void hideView() {
        shown = false;
        WindowManager manager = WindowManager.getInstance();
        if (manager != null) {
            manager.hide(this);
        }
    }

    /** Whether the view is shown. */
    public boolean isShown() {
        return shown;
    }

    /** The component that shows the view. */
    public Component getViewComponent() {
        return getModel();
    }

    /** The file the view's layout is kept in, or null. */
    protected java.nio.file.Path getLayoutPath() {
        return null;
    }
}
