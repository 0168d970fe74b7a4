package unnamed;

/**
 * Activates the licence of the licence window online, in the background, then shows the outcome
 * in the window.
 */
class ActivationTask extends LicenseTask {

    ActivationTask(LicenseDialog dialog) {
        super(dialog, "licensetask.activated");
    }

    @Override
    protected Boolean doInBackground() {
        return dialog.integrityCheck.activate();
    }
}
