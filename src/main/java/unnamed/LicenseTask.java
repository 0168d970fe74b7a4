package unnamed;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * A task of the licence window run in the background; at its end the window shows the licence's
 * state again, with the outcome (or why it failed) under its buttons.
 */
abstract class LicenseTask extends SwingWorker<Boolean, Void> {

    protected final LicenseDialog dialog;
    private final String doneKey;

    LicenseTask(LicenseDialog dialog, String doneKey) {
        this.dialog = dialog;
        this.doneKey = doneKey;
    }

    @Override
    protected void done() {
        boolean done = false;
        String error = null;
        try {
            done = Boolean.TRUE.equals(get());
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
