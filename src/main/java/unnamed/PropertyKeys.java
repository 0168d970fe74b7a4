package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Makes the property keys of tasks: a named, typed value read and written through the task.
 */
public final class PropertyKeys {

    private PropertyKeys() {
    }

    /**
     * A task property: its name and type, and how the task's value is read, written and enabled.
     *
     * @param <T> the task type.
     * @param <V> the value type.
     */
    public static final class TaskProperty<T, V> implements PropertyKey {
        private final PropertyType type;
        private final String name;
        private final Function<T, V> getter;
        private final BiConsumer<T, V> setter;
        private final Function<T, PropertyState> state;

        TaskProperty(PropertyType type, String name, Function<T, V> getter, BiConsumer<T, V> setter,
                Function<T, PropertyState> state) {
            this.type = type;
            this.name = name;
            this.getter = getter;
            this.setter = setter;
            this.state = state;
        }

        @Override
        public String name() {
            return name;
        }

        public PropertyType getType() {
            return type;
        }

        public V get(T task) {
            return getter.apply(task);
        }

        public void set(T task, V value) {
            setter.accept(task, value);
        }

        public PropertyState getState(T task) {
            return state.apply(task);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Makes a task property.
     *
     * @param type its kind of value.
     * @param name its name.
     * @param getter reads the task's value.
     * @param setter writes the task's value.
     * @param state whether the task's value can be edited now.
     * @return the property's key.
     */
    public static <T, V> PropertyKey create(PropertyType type, String name, Function<T, V> getter,
            BiConsumer<T, V> setter, Function<T, PropertyState> state) {
        return new TaskProperty<>(type, name, getter, setter, state);
    }
}
