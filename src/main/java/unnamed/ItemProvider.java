package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the items of an item's sharing panel: its default item, the sharing items (export, share,
 * assembly list, preview), the lock entry and the extra items; subclasses add their own.
 */
public class ItemProvider {

    /** The item shown first: an empty group. */
    protected static PanelItem defaultItem = new ItemGroup(null, 0, null);

    /** What the items check their values against, or null. */
    protected ValidationContext validationContext;

    /** The size of the items' button icons. */
    protected Integer buttonSize = 24;

    /** The sharing items: the assembly list and the preview switch, as their access allows. */
    public List<PanelItem> createSharingItems(Target target, Access shareAccess, Access exportAccess,
            Access listAssemblyAccess, Access previewAccess) {
        List<PanelItem> items = new ArrayList<>();
        if (listAssemblyAccess != Access.HIDDEN) {
            items.add(new PropertyItem(new TextLabel("itemprovider.listassembly"), ItemType.LIST_ASSEMBLY, target,
                    ComponentBinder.createLayout()));
        }
        if (previewAccess != Access.HIDDEN) {
            items.add(new PropertyItem(new TextLabel("itemprovider.preview"), "preview", target,
                    ComponentBinder.createLayout()));
        }
        return items;
    }

    /** The items shown below the item's own: the extra items. */
    public List<PanelItem> createSubItems(Target target) {
        List<PanelItem> items = new ArrayList<>();
        addExtraItems(target, items);
        return items;
    }

    /** The items of the panel's tool bar: all items, all allowed. */
    public List<PanelItem> createToolbarItems(Target target) {
        return createItems(target, Access.ENABLED, Access.ENABLED, Access.ENABLED, Access.ENABLED, Access.ENABLED,
                Access.ENABLED, Access.ENABLED, Access.ENABLED);
    }

    /**
     * All items: the default item, the sharing items, the lock entry and (unless hidden) the extra
     * items.
     */
    public List<PanelItem> createItems(Target target, Access shareAccess, Access exportAccess,
            Access listAssemblyAccess, Access previewAccess, Access modelAccess, Access propsAccess, Access lockAccess,
            Access extraAccess) {
        List<PanelItem> items = new ArrayList<>();
        items.add(getDefaultItem(modelAccess, propsAccess, target));
        items.addAll(createSharingItems(target, shareAccess, exportAccess, listAssemblyAccess, previewAccess));
        if (lockAccess != Access.HIDDEN) {
            items.add(createLockEntry(target, lockAccess));
        }
        if (extraAccess != Access.HIDDEN) {
            addExtraItems(target, items);
        }
        return items;
    }

    /** The entry that locks the item. */
    public PropertyItem createLockEntry(Target target, Access locked) {
        return new PropertyItem(new TextLabel("itemprovider.lock"), ItemType.LOCK, target, ComponentBinder.createLayout());
    }

    /** The items of a read-only item: the sharing items, read only. */
    public List<PanelItem> createReadOnlyItems(Target target) {
        return createSharingItems(target, Access.HIDDEN, Access.READ_ONLY, Access.READ_ONLY, Access.READ_ONLY);
    }

    public PanelItem getDefaultItem(Access modelAccess, Access propsAccess, Target target) {
        return defaultItem;
    }

    /** Adds the subclass's extra items; none here. */
    protected void addExtraItems(Target target, List<PanelItem> entries) {
    }

    /** The panel's title. */
    public TextLabel getTitle() {
        return new TextLabel("itemprovider.title");
    }
}
