package unnamed;

/**
 * Deactivates the licence of the licence window online, in the background, then shows the
 * outcome in the window.
 */
class DeactivationTask extends LicenseTask {

    DeactivationTask(LicenseDialog dialog) {
        super(dialog, "licensetask.deactivated");
    }

    @Override
    protected Boolean doInBackground() {
        return dialog.integrityCheck.deactivate();
    }
}
