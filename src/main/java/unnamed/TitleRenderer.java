package unnamed;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.title.AbstractDockTitle;
import bibliothek.gui.dock.title.DockTitleVersion;

/**
 * The title bar of a dockable of the desktop (DockingFrames' plain title: icon, text and the
 * dockable's actions), made by a {@link DockTitleHandler}.
 */
public class TitleRenderer extends AbstractDockTitle {

    private final DockTitleHandler handler;

    public TitleRenderer(Dockable dockable, DockTitleVersion origin, DockTitleHandler handler) {
        super(dockable, origin);
        this.handler = handler;
    }
}
