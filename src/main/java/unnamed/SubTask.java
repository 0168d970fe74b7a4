package unnamed;

/**
 * A part of a task with a progress of its own.
 */
public interface SubTask {

    AbstractProgress getProgress();
}
