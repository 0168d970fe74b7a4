package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

import java.util.ArrayList;
import java.util.List;

/** Progress of a read: observers are told each new value (0..100) and the end. */
public class Base_ProgressStatus implements AutoCloseable {

    /** Receives the progress of a status it is registered with. */
    public abstract static class Observer {
        public abstract void ChangedValue(Base_ProgressStatus status);

        public abstract void Completed(Base_ProgressStatus status);
    }

    private final List<Observer> observers = new ArrayList<>();
    private float value;

    public void Register(Observer observer) {
        observers.add(observer);
    }

    public float Value() {
        return value;
    }

    /** Sets the value and tells the observers. */
    public void SetValue(float value) {
        this.value = value;
        for (Observer o : observers) {
            o.ChangedValue(this);
        }
    }

    /** Tells the observers the work is done. */
    public void Complete() {
        SetValue(100f);
        for (Observer o : observers) {
            o.Completed(this);
        }
    }

    @Override
    public void close() {
        observers.clear();
    }
}
