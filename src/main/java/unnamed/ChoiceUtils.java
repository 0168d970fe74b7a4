package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Flag holder read by the dialogs: a key handler stays registered while it holds flags. An instance
 * is the progress window of a long task: its message, a progress bar and a status line.
 */
public class ChoiceUtils extends JDialog {

    private static final int[] flags = new int[0];

    public static int[] getFlags() {
        return flags;
    }

    private final JLabel messageLabel = new JLabel();
    private final JProgressBar progressBar = new JProgressBar(0, 1000);
    private final JLabel statusLabel = new JLabel(" ");

    /**
     * @param owner the window the progress window belongs to, or null
     * @param modality how the window blocks the others
     * @param message what the task does
     * @param showProgress whether a progress bar is shown
     * @param showStatus whether a status line is shown
     * @param title the window's title
     */
    public ChoiceUtils(Window owner, Dialog.ModalityType modality, String message, boolean showProgress, boolean showStatus,
            String title) {
        super(owner, title, modality);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        messageLabel.setText(message);
        panel.add(messageLabel, BorderLayout.NORTH);
        progressBar.setVisible(showProgress);
        panel.add(progressBar, BorderLayout.CENTER);
        statusLabel.setVisible(showStatus);
        panel.add(statusLabel, BorderLayout.SOUTH);
        setContentPane(panel);
        setSize(420, 130);
        setLocationRelativeTo(owner);
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                // the task ended while the window was being shown
                if (closed) {
                    setVisible(false);
                }
            }
        });
    }

    /** The label that shows what the task does. */
    public JLabel getMessageLabel() {
        return messageLabel;
    }

    private volatile boolean closed;

    /** Shows what the task does; the window is then ready to be shown for a new task. */
    public void setMessage(String message) {
        closed = false;
        SwingUtilities.invokeLater(() -> messageLabel.setText(message));
    }

    /**
     * Shows the window, unless its task already ended (it was closed before it showed): a modal
     * window shown then would wait for a close that already came.
     */
    @Override
    @Deprecated
    public void show() {
        if (closed) {
            closed = false;
            return;
        }
        // a task that ends as the window is being shown closes it once its modal loop runs
        Timer closer = new Timer(100, e -> {
            if (closed) {
                super.hide();
            }
        });
        closer.start();
        try {
            super.show();
        } finally {
            closer.stop();
        }
    }

    /**
     * Closes the window; when it is not showing yet, its next show is skipped (or, if it is showing by then, ends
     * once shown).
     * Called from another thread, it closes the window on the event thread, once its modal loop runs.
     */
    @Override
    @Deprecated
    public void hide() {
        boolean eventThread = SwingUtilities.isEventDispatchThread();
        if (!isShowing() || !eventThread) {
            closed = true;
            SwingUtilities.invokeLater(() -> {
                if (isShowing()) {
                    setVisible(false);
                }
            });
        }
        if (eventThread) {
            super.hide();
        }
    }

    /** Shows how far the task has come, from 0 to 1. */
    public void setProgress(float fraction) {
        int value = Math.round(Math.max(0f, Math.min(1f, fraction)) * 1000);
        SwingUtilities.invokeLater(() -> progressBar.setValue(value));
    }

    /** Shows what the task is doing now. */
    public void setStatus(String status) {
        SwingUtilities.invokeLater(() -> statusLabel.setText(status == null || status.isEmpty() ? " " : status));
    }

    /** How far the task has come, from 0 to 1, as shown. */
    public float getProgress() {
        return progressBar.getValue() / 1000f;
    }
}
