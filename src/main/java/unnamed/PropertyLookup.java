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

    private final String menu;
    private final PopupRegistry registry;

    /**
     * A lookup of the entries of a popup menu.
     *
     * @param menu the menu's name
     * @param registry where the entries are registered
     */
    public PropertyLookup(String menu, PopupRegistry registry) {
        this.menu = menu;
        this.registry = registry;
    }

    /** The first entry of the menu a click can start, or null when there is none. */
    public ProjectNode find(PopupRegistry registry, ClickEvent click) {
        java.util.List<ProjectNode> items = getItems(click);
        return items.isEmpty() ? null : items.get(0);
    }

    /** The entries of the menu: those registered under the menu's name. */
    public java.util.List<ProjectNode> getItems(ClickEvent click) {
        java.util.List<ProjectNode> items = new java.util.ArrayList<>();
        for (ProjectNode node : registry.getEntries()) {
            if (menu.equals(resolve("menu", node))) {
                items.add(node);
            }
        }
        return items;
    }
}
