package unnamed;

import javax.swing.SwingWorker;

/**
 * Deactivates the licence of the licence window online, in the background, then shows the
 * outcome in the window.
 */
class DeactivationTask extends SwingWorker<Boolean, Void> {

    private final LicenseDialog dialog;

    DeactivationTask(LicenseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected Boolean doInBackground() {
        return dialog.integrityCheck.deactivate();
    }

    @Override
    protected void done() {
        LicenseTasks.finish(this, dialog, "licensetask.deactivated");
    }
}
