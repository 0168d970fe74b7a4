package unnamed;

import java.util.EventListener;

/**
 * An observer of a {@link TaskScheduler}: told of each step and task the scheduler runs.
 */
public interface TaskListener extends EventListener {

    void onProgress(TaskEvent event);
}
