package unnamed;

/**
 * Looks up the named values of the project's items.
 */
public class PropertyLookup {

    /**
     * The value a node gives a name: its attribute of that name, else its own property of that name
     * ({@code name}, {@code title}, {@code prefix}, {@code file}).
     *
     * @return the value, or null when the node has none of the name.
     */
    public static Object resolve(String name, ProjectNode node) {
        Object value = node.getAttribute(name);
        if (value != null) {
            return value;
        }
        switch (name) {
            case "name":
                return node.getName2();
            case "title":
                return node.getTitle();
            case "prefix":
                return node.getPrefix();
            case "file":
                return node.getFilePath();
            default:
                return null;
        }
    }
}
