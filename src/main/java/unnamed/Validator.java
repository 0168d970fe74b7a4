package unnamed;

import java.util.Date;

/**
 * The project's validation of document records: a changed record waits for validation again; a
 * validated one is marked so.
 */
public class Validator {

    /** Marks a changed record as waiting for validation. */
    public void updateRecord(FileRecord record) {
        record.setModifiedDate(new Date());
        record.setSubscriptionInfo(SubscriptionInfo.PENDING, true);
    }

    /** Marks a record as validated. */
    public void validateRecord(FileRecord record) {
        record.setSubscriptionInfo(SubscriptionInfo.VALIDATED, true);
    }
}
