package unnamed;

import com.license4j.License;

/**
 * Validates a {@link LicenseChecker}'s licence while a wait dialog shows, then closes it.
 */
class DialogLicenseWorker extends LicenseWorker {

    private final WaitDialog wait;

    DialogLicenseWorker(LicenseChecker checker, WaitDialog wait) {
        super(checker);
        this.wait = wait;
    }

    @Override
    protected License doInBackground() {
        return validate(licence());
    }

    @Override
    protected void done() {
        close(wait);
    }
}
