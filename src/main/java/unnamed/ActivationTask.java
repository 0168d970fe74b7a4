package unnamed;

import javax.swing.SwingWorker;

/**
 * Activates the licence of the licence window online, in the background, then shows the outcome
 * in the window.
 */
class ActivationTask extends SwingWorker<Boolean, Void> {

    private final LicenseDialog dialog;

    ActivationTask(LicenseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected Boolean doInBackground() {
        return dialog.integrityCheck.activate();
    }

    @Override
    protected void done() {
        LicenseTasks.finish(this, dialog, "licensetask.activated");
    }
}
