package unnamed;

import com.license4j.License;

/**
 * Validates a {@link LicenseChecker}'s licence in the background, logging each step when verbose.
 */
class BackgroundLicenseWorker extends LicenseWorker {

    private final boolean verbose;

    BackgroundLicenseWorker(LicenseChecker checker, boolean verbose) {
        super(checker);
        this.verbose = verbose;
    }

    @Override
    protected License doInBackground() {
        if (verbose) {
            Log.logger.info("Checking the licence of {} (mode {})", checker.application, checker.getMode());
        }
        License license = validate(licence());
        if (verbose) {
            Log.logger.info("Licence edition: {}", checker.getStatus().getName());
        }
        return license;
    }
}
