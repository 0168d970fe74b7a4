package unnamed;

import java.util.EventListener;

/**
 * An observer of a desktop task ({@link Desktop2}): the task tells it when it starts, changes
 * state or progress, sends a message, ends, is cancelled or fails. The event's settings hold
 * the task under the key {@link Event2#TASK}.
 */
public interface ActionSource extends EventListener {

    void taskStateChanged(Event2 event);

    void taskProgressChanged(Event2 event);

    void taskStarted(Event2 event);

    void taskDone(Event2 event);

    void taskCancelled(Event2 event);

    void taskMessage(Event2 event);

    void taskFailed(Event2 event);
}
