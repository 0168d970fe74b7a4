package unnamed;

import javax.swing.JButton;

/**
 * The links window of an {@link ItemEditorPanel}'s task: its buttons connect the handle of the
 * task's element to the session's selected document, or take it out again
 * ({@link ConnectAction}, {@link DisconnectAction}).
 */
public class ActionOwner extends BookingFrame {

    private final ItemEditorPanel panel;

    public ActionOwner(ItemEditorPanel panel, String title, MainWindow window, ItemNode task) {
        super(title, window, task);
        this.panel = panel;
    }

    /** The editor the window belongs to. */
    public ItemEditorPanel getPanel() {
        return panel;
    }

    @Override
    protected void buildDetailSection() {
        JButton connect = new JButton(Messages.get("itempanel.connect"));
        connect.addActionListener(new ConnectAction(this));
        lowerPanel.add(connect, "cell 0 0");
        JButton disconnect = new JButton(Messages.get("itempanel.disconnect"));
        disconnect.addActionListener(new DisconnectAction(this));
        lowerPanel.add(disconnect, "cell 1 0");
    }

    /** The document the window links to: the session's selected one. */
    static Document2 targetOf(ActionOwner owner) {
        return owner.schedule.getSession().getSelection();
    }
}
