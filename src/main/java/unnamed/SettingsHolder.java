package unnamed;

/**
 * Pairs an entry style with its handle and the tree model that owns it.
 */
class SettingsHolder {
    private final EntryStyle settings;
    public final Bundle handle;
    final EntryTreeModel owner;

    public EntryTheme getStyle() { return settings.style; }

    public boolean isVisible() { return settings.visible; }

    SettingsHolder(EntryTreeModel detailTree, EntryStyle entryStyle, Bundle handle) {
        this.owner = detailTree;
        this.settings = entryStyle;
        this.handle = handle;
    }

    public int getCount() {
        return settings.count;
    }

    public Extent getExtent() {
        return settings.extent;
    }
}
