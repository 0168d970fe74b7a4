package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A sequence editor of the 4D schedule window: a dialog of tabs ({@link #buildTabs()}) over the
 * window's schedule, with OK, Cancel and Help buttons; its panels hear the window's clock
 * ({@link #addTrackObserver}) and get the dialog's keys ({@link #panelManager}).
 */
public abstract class SequenceEditorBase extends JDialog {

    /** The schedule window the editor belongs to. */
    protected final MainWindow window;
    /** The schedule edited. */
    protected final Project3 project;
    /** What the editor edits (6: a camera sequence). */
    protected final byte kind;
    protected JTabbedPane tabs;
    /** The main tab. */
    protected JPanel settings;
    protected JButton okButton;
    protected final PanelManager panelManager;
    /** The items chosen in the editor. */
    protected final List<Object> selection = new ArrayList<>();

    protected SequenceEditorBase(String title, MainWindow window, byte kind) {
        super(window, title);
        this.window = window;
        this.project = window.getWorkspace();
        this.kind = kind;
        this.panelManager = new PanelManager(this);
        setAlwaysOnTop(true);
    }

    /** Lays the editor out: its tabs, then its buttons. */
    protected void initialize() {
        getContentPane().setLayout(new BorderLayout());
        tabs = new JTabbedPane();
        getContentPane().add(tabs, BorderLayout.CENTER);
        buildTabs();
        JPanel buttons = new JPanel();
        okButton = new JButton(Messages.get("sequence.ok"));
        okButton.addActionListener(e -> onOk());
        buttons.add(okButton);
        JButton cancelButton = new JButton(Messages.get("sequence.cancel"));
        cancelButton.addActionListener(e -> onCancel());
        buttons.add(cancelButton);
        JButton helpButton = new JButton(Messages.get("sequence.help"));
        helpButton.addActionListener(e -> JOptionPane.showMessageDialog(this, getDescription(), getTitle(), JOptionPane.INFORMATION_MESSAGE));
        buttons.add(helpButton);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /** Adds the editor's tabs to {@link #tabs}. */
    protected abstract void buildTabs();

    /** Lays the tabs out again after their contents changed. */
    protected void refreshTabs() {
        tabs.revalidate();
        tabs.repaint();
    }

    /** OK: by default the editor closes. */
    protected void onOk() {
        setVisible(false);
    }

    /** Cancel: by default the editor closes. */
    protected void onCancel() {
        setVisible(false);
    }

    /** The help text (HTML). */
    public String getDescription() {
        return getTitle();
    }

    /** The items chosen in the editor. */
    public Object[] getSelection() {
        return selection.toArray();
    }

    /** Makes a panel hear the schedule window's clock. */
    public void addTrackObserver(ClockListener observer) {
        window.getClock().addListener(observer);
    }

    public MainWindow getWindow() {
        return window;
    }

    public Project3 getProjectModel() {
        return project;
    }

    /** The running application, or null. */
    public Context2 getContext() {
        return Context2.current();
    }

    /* The sections of a scene tab ({@link ScenePanel}); an editor without one leaves them empty. */

    public void buildCameraPanel(JPanel container) {
    }

    public void buildTrackTable(JPanel main, JPanel tracks) {
    }

    public void buildTrackEditor(JPanel tracks, JPanel toolbox) {
    }
}
