package unnamed;

import java.util.ArrayList;
import java.util.List;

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
        List<ProjectNode> items = getItems(click);
        return items.isEmpty() ? null : items.get(0);
    }

    /** The entries of the menu: those registered under the menu's name. */
    public List<ProjectNode> getItems(ClickEvent click) {
        List<ProjectNode> items = new ArrayList<>();
        for (ProjectNode node : registry.getEntries()) {
            if (menu.equals(resolve("menu", node))) {
                items.add(node);
            }
        }
        return items;
    }

    /**
     * The value of an item for a property name: a project node's (see {@link #resolve}), an item's own
     * property, else its name for {@code name}.
     */
    public static Object getValue(String name, Attributable item) {
        if (item instanceof ProjectNode) {
            return resolve(name, (ProjectNode) item);
        }
        if (item instanceof BaseItem) {
            Object value = ((BaseItem) item).getProperty(name);
            if (value != null || !"name".equals(name)) {
                return value;
            }
            return ((BaseItem) item).getName();
        }
        return "name".equals(name) && item != null ? item.toString() : null;
    }

    /** The value of an item's property, else its name for {@code name}; null for none. */
    public static Object lookup(String name, BaseItem item) {
        if (item == null) {
            return null;
        }
        Object value = item.getProperty(name);
        return value == null && "name".equals(name) ? item.getName() : value;
    }

    /** The value of a scene item's property, else its name for {@code name}; null for none. */
    public static Object lookup(String name, Item item) {
        if (item == null) {
            return null;
        }
        Object value = item.getProperty(name);
        return value == null && "name".equals(name) ? item.getName() : value;
    }
}
