package unnamed;

/**
 * What an editor or property sheet edits: a named item with properties (a document, a node, a
 * scene item). Its properties are read and written by key; an enum key stands for its text.
 * {@link BaseItem}'s members are these.
 */
public interface Target {

    /** A target that holds nothing, for rows that edit no item. */
    Target DEFAULT = new Target() {
        @Override
        public String getName() {
            return "";
        }

        @Override
        public Object getProperty(String key) {
            return null;
        }

        @Override
        public void setProperty(String key, Object value, boolean confirm) {
        }

        @Override
        public void setName(String name) {
        }
    };

    String getName();

    void setName(String name);

    Object getProperty(String key);

    /** Sets a property; with confirm, the change is reported to the item's listeners. */
    void setProperty(String key, Object value, boolean confirm);

    /** The name the sheets show for the item. */
    default String getBaseName() {
        return getName();
    }

    /** A property by a key that stands for its text (such as an enum constant); {@link FileProps#NAME} is the name. */
    default Object getProperty(Object key) {
        return key == FileProps.NAME ? getName() : getProperty(String.valueOf(key));
    }

    /** Sets a property by a key that stands for its text, the change confirmed; {@link FileProps#NAME} is the name. */
    default void setProperty(Object key, Object value) {
        if (key == FileProps.NAME) {
            setName(String.valueOf(value));
        } else {
            setProperty(String.valueOf(key), value, true);
        }
    }
}
