package unnamed;

import com.license4j.HardwareID;
import com.license4j.License;
import com.license4j.LicenseValidator;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.SwingWorker;

/**
 * Validates a {@link LicenseChecker}'s licence with license4j in the background. In the
 * standard mode the licence is the checker's key; in the other modes it is the licence text the
 * checker was made with. The checker keeps the count of attempts, this computer's hardware ID
 * and the licence's edition.
 */
abstract class LicenseWorker extends SwingWorker<License, Integer> {

    protected final LicenseChecker checker;

    protected LicenseWorker(LicenseChecker checker) {
        this.checker = checker;
    }

    /** Validates the checker's licence; null when it has none. */
    protected License validate(String licence) {
        if (licence == null || licence.trim().isEmpty()) {
            Log.logger.info("No licence to validate");
            return null;
        }
        checker.setAttempts(checker.getAttempts() + 1);
        checker.setMachineId(HardwareID.getHardwareIDFromHostName());
        publish(checker.getAttempts());
        License license = LicenseValidator.validate(licence.trim(), null, checker.application.getKey(),
                checker.getStatus().getName(), BuildInfo.version, new Date(), LicenseChecker.referenceDate);
        EntryCategory status = LicenseChecker.resolveStatus(license);
        if (status != null) {
            checker.setStatus(status);
        }
        if (license != null) {
            Log.logger.info("Licence validation: {}", license.getValidationStatus());
        }
        return license;
    }

    /** The licence the checker holds for its mode. */
    protected String licence() {
        return checker.getMode() == LicenseChecker.MODE_STANDARD ? checker.getKey() : checker.getProductName();
    }

    /** Closes a wait dialog, at once when it shows, otherwise as soon as it opens. */
    protected static void close(WaitDialog wait) {
        if (wait == null) {
            return;
        }
        if (wait.isShowing()) {
            wait.dispose();
            return;
        }
        wait.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                wait.dispose();
            }
        });
    }
}
