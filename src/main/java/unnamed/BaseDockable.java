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
import javax.swing.JPanel;
import javax.swing.JToolBar;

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

    // ---- a dockable with a toolbar over the views of its models (FileDockable) ----

    /** The dockable's own settings (its views keep their state there). */
    protected Settings2 settings;
    /** The toolbar along the top of the content. */
    protected JToolBar toolBar;
    /** The views of the dockable's models. */
    protected ModelViewManager viewManager;
    /** The line of text under the content. */
    protected MessagePanel messagePanel;
    /** The application the views show. */
    protected AppContext4 viewContext;
    private JPanel contentPanel;

    protected BaseDockable(AppContext4 session, Path id, Settings2 settings) {
        this(session, id);
        this.settings = settings;
        this.viewContext = session;
    }

    /** Makes the content panel (toolbar, then the views) and the message line. */
    protected void initContent() {
        contentPanel = new JPanel(new BorderLayout());
        messagePanel = new MessagePanel();
    }

    /** Lays the dockable out: the content panel over the message line, its title and tooltip. */
    protected void initLayout() {
        initDockable();
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        getContentPane().add(messagePanel, BorderLayout.SOUTH);
        setTitleText(getTitleText());
        setTitleToolTip(getDescription());
    }

    /** The dockable's toolbar: fixed to the dockable, its buttons highlighted under the mouse. */
    protected JToolBar createToolBar() {
        JToolBar bar = new JToolBar();
        bar.setFloatable(false);
        bar.setRollover(true);
        return bar;
    }

    /** The manager of the views, keeping their state in the settings. */
    protected ModelViewManager createViewManager(Settings2 settings) {
        return new ModelViewManager(settings == null ? new Settings2() : settings);
    }

    /** Puts the toolbar at the top of the content panel (its views go below it, at index 1). */
    protected void layoutContent() {
        contentPanel.add(toolBar, BorderLayout.NORTH);
    }

    /** Adds the title actions: the desktop's default ones. */
    protected void installActions(DefaultDockActionSource source) {
        addDefaultActions(source);
    }

    /** The default file of the dockable's own settings, relative to the profile folder, or null. */
    protected java.nio.file.Path getDefaultPath() {
        return getFilePath();
    }

    /** What the dockable is for (its title's tooltip). */
    public String getDescription() {
        return getTitle();
    }

    /** The panel of the toolbar (component 0) and the views (component 1). */
    public JPanel getContentPanel() {
        return contentPanel;
    }

    /* The view toolbar's dock toggle. */

    /** Puts the dockable back on the desktop. */
    public void dock() {
        open();
    }

    /** Takes the dockable off the desktop. */
    public void undock() {
        getWindowManager().hide(this);
    }
}
