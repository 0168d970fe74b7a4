package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.function.BiConsumer;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * A task of the desktop ({@link Desktop2}) that a {@link TaskScheduler} runs: its work runs in the
 * background once {@link #execute()} is called, and its {@link ActionSource}s are told on the
 * event thread when it starts, reports progress, ends, is cancelled or fails.
 */
public abstract class DesktopTask implements Desktop2 {

    private final String taskName;
    private final String stepName;
    private final List<ActionSource> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean started;
    private volatile int progress;
    private SwingWorker<Void, Void> worker;

    /**
     * @param taskName the task's name, for messages.
     * @param stepName the scheduler step the task belongs to, or null for the first step.
     */
    protected DesktopTask(String taskName, String stepName) {
        this.taskName = taskName;
        this.stepName = stepName;
    }

    /** The work, run in the background; {@link #setProgress(int)} tells how far it has come. */
    protected abstract void perform() throws Exception;

    @Override
    public String getTaskName() {
        return taskName;
    }

    @Override
    public String getStepName() {
        return stepName;
    }

    @Override
    public void addActionListener(ActionSource listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeActionListener(ActionSource listener) {
        listeners.remove(listener);
    }

    @Override
    public void setProgress(int percent) {
        progress = percent;
        SwingUtilities.invokeLater(() -> fire(ActionSource::taskProgressChanged, null));
    }

    @Override
    public int getPercent() {
        return progress;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean isDone() {
        return worker != null && worker.isDone();
    }

    @Override
    public boolean isCancelled() {
        return worker != null && worker.isCancelled();
    }

    /** Stops the running work; its listeners are told the task was cancelled. */
    public boolean cancel() {
        return worker != null && worker.cancel(true);
    }

    /** Starts the work in the background (once). */
    @Override
    public synchronized void execute() {
        if (started) {
            return;
        }
        started = true;
        worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                perform();
                return null;
            }

            @Override
            protected void done() {
                if (isCancelled()) {
                    fire(ActionSource::taskCancelled, null);
                    return;
                }
                try {
                    get();
                    progress = 100;
                    fire(ActionSource::taskDone, null);
                } catch (InterruptedException | ExecutionException e) {
                    Log.logger.error("Task " + taskName + " failed", e.getCause());
                    fire(ActionSource::taskFailed, e.getCause());
                }
            }
        };
        fire(ActionSource::taskStarted, null);
        worker.execute();
    }

    private void fire(BiConsumer<ActionSource, Event2> call, Object message) {
        Settings2 settings = new Settings2();
        settings.put(Event2.TASK, this);
        settings.put(Event2.PROGRESS, Integer.valueOf(progress));
        if (message != null) {
            settings.put(Event2.MESSAGE, message);
        }
        Event2 event = new Event2(settings);
        for (ActionSource listener : listeners) {
            call.accept(listener, event);
        }
    }

    @Override
    public String toString() {
        return taskName;
    }

    private final TableFrame frame = new TableFrame();

    /** The named values the task works on, e.g. "model" for the item it changes. */
    @Override
    public TableFrame getFrame() {
        return frame;
    }
}
