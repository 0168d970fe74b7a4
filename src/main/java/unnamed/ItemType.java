package unnamed;

/**
 * Flags and actions of an item that sheets and sharing panels set: transparency, propagation to the
 * items below, the assembly list, export, sharing, lock and id.
 */
public enum ItemType {
    TRANPARENCY("transparent"), PROPAGATE("propagate"), LIST_ASSEMBLY("listAssembly"), EXPORT("export"),
    SHARE("shared"), LOCK("locked"), ID("id");

    private final String property;

    ItemType(String property) {
        this.property = property;
    }

    /** The name of the item's property. */
    @Override
    public String toString() {
        return property;
    }
}
