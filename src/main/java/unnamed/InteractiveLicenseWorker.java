package unnamed;

import com.license4j.License;
import com.license4j.LicenseValidator;
import com.license4j.ValidationStatus;

/**
 * Validates a {@link LicenseChecker}'s licence while a wait dialog shows and, when the valid
 * licence must be activated, tries to activate it online; then closes the dialog.
 */
class InteractiveLicenseWorker extends LicenseWorker {

    private final WaitDialog wait;

    InteractiveLicenseWorker(LicenseChecker checker, WaitDialog wait) {
        super(checker);
        this.wait = wait;
    }

    @Override
    protected License doInBackground() {
        License license = validate(licence());
        if (license != null && license.getValidationStatus() == ValidationStatus.LICENSE_VALID
                && license.isActivationRequired()) {
            License activated = LicenseValidator.autoActivate(license);
            if (activated != null && activated.isActivationCompleted()) {
                return activated;
            }
            Log.logger.info("The licence was not activated");
        }
        return license;
    }

    @Override
    protected void done() {
        close(wait);
    }
}
