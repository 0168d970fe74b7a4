package unnamed;

/**
 * What a desktop task ({@link Desktop2}) tells its {@link ActionSource}s: a property map holding
 * the task under {@link #TASK} and, as the event needs, its progress or message.
 */
public class Event2 {

    /** The key of the task that sent the event. */
    public static final String TASK = "task";

    /** The key of the task's progress, in percent. */
    public static final String PROGRESS = "progress";

    /** The key of the task's message (a text, or the error that made it fail). */
    public static final String MESSAGE = "message";

    private final Settings2 settings;

    public Event2(Settings2 settings) {
        this.settings = settings;
    }

    public Settings2 getSettings() {
        return settings;
    }
}
