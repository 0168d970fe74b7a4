package unnamed;

/**
 * What a {@link TaskScheduler} tells its {@link TaskListener}s: a property map with the
 * scheduler, the event's kind and code, the current step and the progress.
 */
public class TaskEvent {

    private final Settings2 data;

    public TaskEvent(Settings2 data) {
        this.data = data;
    }

    public Settings2 getData() {
        return data;
    }
}
