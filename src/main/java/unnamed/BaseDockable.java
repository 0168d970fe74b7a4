package unnamed;

import bibliothek.gui.dock.DefaultDockable;
import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.LocationHint;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import bibliothek.util.Path;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A dockable of the main frame's desktop ({@link WindowManager}): it belongs to the application's
 * session, shows its content when it is available and a status text when not, and offers the
 * desktop's default actions in its title.
 */
public abstract class BaseDockable extends DefaultDockable {

    private final AppContext4 session;
    private final Path id;
    private final JLabel statusLabel = new JLabel("", SwingConstants.CENTER);

    protected BaseDockable(AppContext4 session, Path id) {
        this.session = session;
        this.id = id;
    }

    /** The dockable's unique id on the desktop (also the key of its place in the saved layout). */
    public Path getId() {
        return id;
    }

    /** The application this dockable belongs to. */
    public AppContext4 getSession() {
        return session;
    }

    /** The desktop this dockable lives on. */
    public WindowManager getWindowManager() {
        return WindowManager.getInstance();
    }

    /** Gives the dockable an empty content pane; its title is read from {@link #getTitleText()}. */
    protected void initDockable() {
        getContentPane().setLayout(new BorderLayout());
    }

    /** The source of the dockable's title actions; subclasses choose where they sit. */
    protected DefaultDockActionSource createActionSource() {
        return new DefaultDockActionSource(new LocationHint(LocationHint.ACTION_GUARD, LocationHint.LEFT));
    }

    /** Adds the desktop's own actions: closing the dockable. */
    protected void addDefaultActions(DefaultDockActionSource source) {
        SimpleButtonAction close = new SimpleButtonAction();
        close.setText(Messages.get("dockable.close"));
        close.setIcon(IconLoader.loadIconFromParts("icons/docking", "close", 18));
        close.addActionListener(e -> getWindowManager().hide(this));
        source.add(close);
    }

    /** Shows the dockable on the desktop. */
    public synchronized void open() {
        getWindowManager().show(this);
        notifyChanged();
    }

    /** Shows the dockable's content, or its status text when the content is not available. */
    public void refresh() {
        getContentPane().remove(statusLabel);
        if (!isAvailable()) {
            statusLabel.setText(getStatusText());
            getContentPane().add(statusLabel, BorderLayout.NORTH);
        }
        getContentPane().revalidate();
        notifyChanged();
    }

    /** Tells the title that the text changed. */
    protected void notifyChanged() {
        setTitleText(getTitleText());
    }

    /** The dockable's plain title. */
    public String getTitle() {
        return super.getTitleText();
    }

    /** Whether the content can be shown: the session is there and the dockable is to be shown. */
    protected boolean isAvailable() {
        return session != null && shouldShow();
    }

    /** Whether the dockable is offered on the desktop at all. */
    protected boolean shouldShow() {
        return true;
    }

    /** The file of the dockable's own settings, relative to the profile folder, or null. */
    protected java.nio.file.Path getFilePath() {
        return null;
    }

    /** The text shown instead of the content when it is not available. */
    protected String getStatusText() {
        return Messages.get("dockable.status");
    }

    /** The component that shows the dockable's content. */
    public Component getViewComponent() {
        return getContentPane();
    }
}
