package unnamed;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * The end of the licence window's activation and deactivation tasks: the window shows the
 * licence's state again, with the outcome (or why it failed) under its buttons.
 */
final class LicenseTasks {

    private LicenseTasks() {
    }

    static void finish(SwingWorker<Boolean, Void> task, LicenseDialog dialog, String doneKey) {
        boolean done = false;
        String error = null;
        try {
            done = Boolean.TRUE.equals(task.get());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            error = Log.getMessage(e);
        } catch (ExecutionException e) {
            Log.logger.error(Log.stackTrace(e));
            error = Log.getMessage(e.getCause() != null ? e.getCause() : e);
        }
        dialog.refresh();
        dialog.loadButton.setEnabled(true);
        if (done) {
            dialog.errorLabel.setText(Messages.get(doneKey));
        } else {
            dialog.errorLabel.setText(error != null ? error : dialog.integrityCheck.getErrorText());
        }
    }
}
