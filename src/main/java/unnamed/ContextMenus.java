package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class ContextMenus {
    public static final String title;

    private static final String[] lookupStrings;

    static {
        String[] decoded = new String[27];
        int count = 0;
        String data = "e\u0017H\u0003l\\fm\u0005d\u0017Z9h\u0010k\u0019V(aMve\u0013V)*Fjg\u0001\u0018k\u0019V(aMve\u0013V)*Ycj\u0013T/*[ce\u0013K\u0017k\u0019V(aMve\u0013V)*Ycj\u0013T/*[mf\u0013\u0004\u007f\u0017T7\u0010k\u0019V(aMve\u0013V)*]kl\u0013\u0007-\u0005\u0018t!F+\u0007;\u0012g4mQg\u0018k\u0019V(aMve\u0013V)*Ycj\u0013T/*\\ag\u0018K\u0008e\u0017H\u0003w]m\u007f\u0014k\u0019V(aMve\u0013V)*XcxXP5`P\u0004{\u001eW+\u0013k\u0019V(aMve\u0013V)*\u0006f&\u0005P3s";
        int dataLength = data.length();
        char chunkLength = '\u0008';
        int pos = -1;
        int key = 124;
        boolean lastBlock = false;
        // Each chunk is preceded by its length and XOR-decoded with a rotating mask;
        // a second block follows the first with its own key.
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 116;
                        break;
                    case 1:
                        mask = 10;
                        break;
                    case 2:
                        mask = 68;
                        break;
                    case 3:
                        mask = 32;
                        break;
                    case 4:
                        mask = 120;
                        break;
                    case 5:
                        mask = 73;
                        break;
                    default:
                        mask = 126;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "j\u0018W)`Lwd\u0012W(+\u0007g'\u001fP9`\u0004`\u0014V3\u0014j\u0018W)`Lwd\u0012W(+Cbe\u001cO4`C\u0007m\u0012M<lXp\u0013j\u0018W)`Lwd\u0012W(+Pf}\u0016P1v\u001bj\u0018W)`Lwd\u0012W(+Pf}\u0016P1v\u001agl\u0011X(i@\u0007l\u001b\\0`Zw\u0014j\u0018W)`Lwd\u0012W(+YbyYJ5jC\u0004g\u0016T8\u0004`\u0003\\0\ne\u0016[8ikjj\u0018W\u0004a\u001e]8\u0007:\u0013f.m[t";
            dataLength = data.length();
            chunkLength = '\u0013';
            pos = -1;
            key = 125;
            lastBlock = true;
        }
        lookupStrings = decoded;
        title = lookupStrings[1];
    }

    public static void addVisibilityItems(List<Choice> contextItems, Node2 node) {
        Context2 app = Context2.getInstance();
        if ( app == null ) {
            return;
        }

        String[] lookups = lookupStrings;
        Runnable show = () -> node.setProperty(DrawProperty.DRAWN,Boolean.TRUE,true);
        Messages showLbl = new Messages(lookups[2]);
        contextItems.add(new ActionItem(showLbl, false, lookups[12], show));

        Runnable hide = () -> node.setProperty(DrawProperty.DRAWN,Boolean.FALSE,true);
        Messages hideLbl = new Messages(lookups[6]);
        contextItems.add(new ActionItem(hideLbl, false, lookups[25], hide));

        Runnable openDetails = () -> app.openEditor(node, null, false, Prefs.DEFAULT);
        Messages openLbl = new Messages(lookups[18]);
        contextItems.add(new ActionItem(openLbl, true, lookups[17], openDetails));

        contextItems.add(new Separator());
    }

    public static void addDrawnInMapItems(List<Choice> contextItems, Node2 node) {
        String[] lookups = lookupStrings;
        Messages showlbl = new Messages(lookups[21]);
        Runnable col = () -> node.setProperty(DrawProperty.DRAWN_IN_MAP,Boolean.TRUE,true);
        ActionItem show = new ActionItem(showlbl, false, lookups[10], col);
        String debugTag = PopupMenuController.getTag();
        contextItems.add(show);

        Runnable hide = () -> node.setProperty(DrawProperty.DRAWN_IN_MAP,Boolean.FALSE,true);
        Messages mi33 = new Messages(lookups[11]);
        contextItems.add(new ActionItem(mi33, false, lookups[0], hide));

        ActionContributor.addItems(node, false, contextItems);

        contextItems.add(new Separator());
        if ( debugTag != null ) {
            Guard.register(new Guard[2]);
        }
    }

    public static void add3DItems(List<Choice> contextItems, Document2 document) {
        Context2 app = Context2.getInstance();
        if ( app == null || !app.is3DEnabled() ) {
            return;
        }

        String[] lookups = lookupStrings;
        Messages mi73 = new Messages(lookups[16]);
        WalkView walkView = app.getWalkView();
        if ( walkView != null ) {
            Runnable debug3D = () -> app.showInWalkView(document, walkView);
            contextItems.add(new ActionItem(mi73, false, lookups[5], debug3D));
        }
        Messages mi72 = new Messages(lookups[13]);
        Runnable col2 = () -> document.setProperty(DrawProperty.DRAWN_IN_3D,Boolean.TRUE,true);
        contextItems.add(new ActionItem(mi72, false, lookups[26], col2));

        Messages mi71 = new Messages(lookups[14]);
        Runnable hide2 = () -> document.setProperty(DrawProperty.DRAWN_IN_3D,Boolean.FALSE,true);
        contextItems.add(new ActionItem(mi71, false, lookups[8], hide2));

        contextItems.add(new Separator());
    }

    public static void addLabelItems(List<Choice> contextItems, Document2 document) {
        if ( Context2.getInstance() == null || document == null ) {
            return;
        }

        Boolean addRelationshipVisibility = document.getAddRelationshipVisibility();
        Boolean removeRelationshipVisibility = document.getRemoveRelationshipVisibility();
        Boolean removeEntityVisibility = document.getRemoveEntityVisibility();
        Boolean addEntityVisibility = document.getAddEntityVisibility();
        Boolean showEntityAsPoints = document.getShowEntityAsPoints();

        String[] lookups = lookupStrings;
        Messages mi6 = new Messages(lookups[9]);
        Runnable showAsIcon = () -> {
            document.setVisibilities(Boolean.FALSE,Boolean.FALSE,Boolean.FALSE,addEntityVisibility, showEntityAsPoints, true);
            document.forEachItem(handle->handle.setDisplayMode(lookups[15]));
            document.setVisibilities(addRelationshipVisibility,removeRelationshipVisibility,removeEntityVisibility, addEntityVisibility, showEntityAsPoints, true);
        };
        contextItems.add(new ActionItem(mi6, lookups[24], showAsIcon));

        Messages mi5 = new Messages(lookups[3]);
        Runnable showAsName = () -> {
            document.setVisibilities(Boolean.FALSE,Boolean.FALSE,Boolean.FALSE,addEntityVisibility, showEntityAsPoints, true);
            document.forEachItem(handle->handle.setDisplayMode(lookups[22]));
            document.setVisibilities(addRelationshipVisibility,removeRelationshipVisibility,removeEntityVisibility, addEntityVisibility, showEntityAsPoints, true);
        };
        contextItems.add(new ActionItem(mi5, lookups[1], showAsName));

        Messages mi4 = new Messages(lookups[4]);
        Runnable noName = () -> {
            document.setVisibilities(Boolean.FALSE,Boolean.FALSE,Boolean.FALSE,addEntityVisibility, showEntityAsPoints, true);
            document.forEachItem(handle->handle.setDisplayMode(""));
            document.setVisibilities(addRelationshipVisibility,removeRelationshipVisibility,removeEntityVisibility, addEntityVisibility, showEntityAsPoints, true);
        };
        contextItems.add(new ActionItem(mi4, lookups[1], noName));

        contextItems.add(new Separator());
    }

    @NotNull
    private static String getTitle(@NotNull DocumentHandle dh) {
        String theType = dh.getTypeName();
        String[] lookups = lookupStrings;
        if (theType.equals(lookups[23])) {
            theType = lookups[20];
        }

        Context2 app = Context2.getInstance();
        if ( app == null ) {
            return "";
        }
        return app.getIconNames().get(theType);
    }

    @Nullable2
    public static ImageIcon getIcon(@NotNull DocumentHandle dh) {
        return IconLoader.loadIconFromParts("",getTitle(dh),16);
    }

    /**
     * Adds a submenu describing the given handle.
     * @param dh - handle for item being displayed in popup.
     * @param contextItems - list of menu items where the submenu will be added.
     */
    public static void addInfoItems(DocumentHandle dh, List<Choice> contextItems) {
        String title = String.format(lookupStrings[7],dh.getName(), dh.getId());
        addMenuEntry(dh, contextItems, title,getIcon(dh));
    }

    public static void addInfoItemsFor(Document2 node, List<Choice> contextItems) {
        addMenuEntry(node, contextItems, node.getName(), null);
    }

    private static void addMenuEntry(Node2 node, List<Choice> contextItems,
                                     String title, ImageIcon icon) {
        SubMenuItem miInfo = PopupMenuController.createIconItem(new Text(title), icon);
        contextItems.add(miInfo);
        ItemSet info = new ItemSet();
        info.setDirty(false);
        node.fillItems(info, node);
        miInfo.addAllChildren(sortItems(info.getItems()));
    }

    /**
     * Puts trailing items after a separator and the default item.
     */
    private static List<Choice> sortItems(@NotNull List<Choice> items) {
        String debugTag = PopupMenuController.getTag();

        List<Choice> trailing = new ArrayList<>();
        List<Choice> sorted = new ArrayList<>();
        for ( Choice choice : items) {
            if (choice.isTrailing()) {
                trailing.add(choice);
                if (debugTag == null) {
                    continue;
                }
            }
            sorted.add(choice);
        }
        if (!items.isEmpty()) {
            sorted.add(new Separator());
        }
        addDefaultItem(sorted);
        sorted.addAll(trailing);
        return sorted;
    }

    private static void addDefaultItem(@NotNull List<Choice> contextItems) {
        String defaultLabel = lookupStrings[19];
        Messages defaultMsg = new Messages(defaultLabel);
        MenuItems miDefault = MenuItems.create(defaultMsg, defaultMsg,
                        item->  MenuSetting.isOn(), MenuSetting::setOn).withStyle(ItemStyle.DEFAULT);
        ((ItemBase) miDefault).setPinned(true);
        contextItems.add(miDefault);
    }
}
