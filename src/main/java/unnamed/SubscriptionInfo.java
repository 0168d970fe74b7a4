package unnamed;

/**
 * What a subscription to a shared document is: its name and the source it follows.
 */
public class SubscriptionInfo {

    /** The state of a subscription waiting for validation. */
    public static final SubscriptionInfo PENDING = new SubscriptionInfo("pending", null);

    /** The state of a validated subscription. */
    public static final SubscriptionInfo VALIDATED = new SubscriptionInfo("validated", null);

    private final String name;
    private final String source;

    public SubscriptionInfo(String name, String source) {
        this.name = name;
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }
}
