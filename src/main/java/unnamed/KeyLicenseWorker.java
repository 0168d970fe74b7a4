package unnamed;

import com.license4j.License;

/**
 * Validates a given licence key for a {@link LicenseChecker} while a wait dialog shows, keeping
 * the key in the checker; then closes the dialog.
 */
class KeyLicenseWorker extends LicenseWorker {

    private final WaitDialog wait;
    private final String key;

    KeyLicenseWorker(LicenseChecker checker, WaitDialog wait, String key) {
        super(checker);
        this.wait = wait;
        this.key = key;
    }

    @Override
    protected License doInBackground() {
        checker.setKey(key);
        return validate(key);
    }

    @Override
    protected void done() {
        close(wait);
    }
}
