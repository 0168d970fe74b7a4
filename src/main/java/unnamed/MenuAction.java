package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Component;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Tuple3f;

import annotations.Nullable;

public record MenuAction
(ViewMode view, ActionType action, List<Choice> entries, Node2 element, Component component,
 boolean selected, @Nullable @Nullable2 AppContext4 core)
{
    public MenuAction
    {
        Objects.requireNonNull(view);
        Objects.requireNonNull(action);
        Objects.requireNonNull(entries);
        Objects.requireNonNull(element);
    }

    public MenuAction(ViewMode         view,
                    ActionType    action,
                    List<Choice> entries,
                    Node2          element,
                    Component          component,
                    ViewMode         target,
                    AppContext4      core)
    {
        this(view, action, entries, element, component, isApplicable(action, view, target), core);
    }

    public boolean execute()
    {
        //noinspection EnhancedSwitchMigration
        switch (getAction())
        {
            case LOCATE  -> {return executeLocate ();}
            case SHOW    -> {return executeShow   ();}
            case HIDE    -> {return executeHide   ();}
            case ISOLATE -> {return executeIsolate();}
        }
        Log.logger.debug(strings[7], getAction());
        
        return false;
    }
    private boolean executeLocate()
    {
        return switch (getView())
        {
            case POV             -> executeDefault();
            case TOP_VIEW        -> ActionContributor.contribute(element, selected, entries);
            case VIEW3D          -> executeSelect();
            case GROUP_BROWSER   -> executeRefresh();
            case ALL             -> executeReset();
            case EXPLORE         -> revealInFolder();
            default              -> false;
        };
    }
    private boolean executeShow()
    {
        return switch (getView())
        {
            case POV             -> addSimpleMenuItem(
                                        strings[34],   // eName
                                        strings[8],    // tooltip
                                        () -> getElement().setPovVisible(true,true)); // code
            case TOP_VIEW        -> addSimpleMenuItem(
                                        strings[9],    // eName
                                        strings[24],   // tooltip
                                        () -> getElement().setTopViewVisible(true,true)); // code
            case VIEW3D          -> getApp().isReady() && addSimpleMenuItem(
                                        strings[4],
                                        strings[1],
                                        () -> getElement().setView3dVisible(true,true));
            case ALL             -> addSimpleMenuItem(
                                        strings[25],
                                        strings[11],
                                        () -> getElement().setAllVisible(true,true));
            default              -> false;
        };
    }
    private boolean executeHide()
    {
        return switch (getView())
        {
            case POV      -> addSimpleMenuItem(
                                strings[17],   // eName
                                strings[29],   // tooltip
                                () -> getElement().setPovVisible(false,true));   // code
            case TOP_VIEW -> addSimpleMenuItem(
                                strings[3],    // eName
                                strings[35],   // tooltip
                                () -> getElement().setTopViewVisible(false,true)); // code
            case VIEW3D   -> getApp().isReady() && addSimpleMenuItem(
                                strings[15],
                                strings[19],
                                () -> getElement().setView3dVisible(false,true));
            case ALL      -> addSimpleMenuItem(
                                strings[16],   // eName
                                strings[20],   // tooltip
                                () -> getElement().setAllVisible(false,true));  // code
            default       -> false;
        };
    }
    private boolean executeIsolate()
    {
        return switch (getView())
        {
            case POV        -> addSimpleMenuItem(
                                    strings[12],
                                    strings[11],
                                    () -> element.setVisibility(ValueKind.DRAWN, true));
            case TOP_VIEW   -> addSimpleMenuItem(
                                    strings[33],
                                    strings[11],
                                    () -> element.setVisibility(ValueKind.DRAWN_IN_MAP, true));
            case VIEW3D     -> getApp().isReady() && addSimpleMenuItem(
                                    strings[27],
                                    strings[11],
                                    () -> getApp().getWalkView().showOnly(element));
            case ALL        -> addSimpleMenuItem(
                                    strings[28],
                                    strings[11],
                                    () -> {
                                        element.setVisibility(ValueKind.DRAWN, true);
                                        element.setVisibility(ValueKind.DRAWN_IN_MAP, true);
                                        element.setVisibility(ValueKind.DRAWN_IN_3D, true);
                                    });
            default         -> false;
        };
    }

    /** adds an entry that opens the element in the walk view, if one is ready */
    private boolean executeSelect()
    {
        WalkView walks = getApp().getWalkView();
        if (walks==null||!getApp().isReady())
            return false;

        String msg = strings[2], text = strings[26];
        return (!(element instanceof DocumentHandle ow))
               ? addSimpleMenuItem(msg, text, () -> { getApp().openNode(element, walks,null); walks.goTo(element); })
               : addEntry(ow, entries, text, msg, selected);
    }
    /** adds an entry that reloads the current source, unless it is this component */
    private boolean executeRefresh()
    {
        FileSource2 source = getApp().getFileSource();
        if (source==null||source==component)
            return false;

        String msg = strings[30], text = strings[32];
        return addSimpleMenuItem(msg, text, () -> { source.reload();
                                                    if (core != null) core.onSourceChanged(); });
    }
    private boolean executeReset()
    {
        return addSimpleMenuItem(
                    strings[18],
                    strings[13],
                    () -> {
                        WalkView walks = getApp().getWalkView();
                        if (walks != null && getApp().isReady())
                            getApp().openNode(element, walks, null);
                        getApp().openNodeWithCamera(element, null, false, CameraSettings.clampAngles);
                        element.markDirty();
                    });
    }
    private boolean revealInFolder()
    {
        boolean shown = ViewHelper.isDesktop();
        Path path = (element instanceof Document2 doc) ? doc.getSource() : null;
        Path arg = shown ? path : null;
        return (arg != null)
               && addSimpleMenuItem(strings[36],
                    strings[32],
                    () -> Desktop3.openFolder(arg.getParent()));
    }

    @Deprecated
    private static Context2 getApp()
    {
        return Context2.current();
    }
    /** Adds a single action entry to the entries of this action. */
    private boolean addSimpleMenuItem(@NotNull String eName, @Nullable2 String tooltip, @Nullable2 Runnable code)
    {
        Messages x = new Messages(eName);
        Choice item = new ActionItem(x, this.selected, tooltip, code);
        this.getEntries().add(item);
        return true;
    }
    
    /// @return true, if this choice should be displayed
    static boolean run(@NotNull MenuAction vMl) {return vMl.execute();}
    /** adds one submenu per action type that has entries, followed by a separator */
    public static boolean buildEntries(@NotNull List<Choice> entries, @NotNull Node2 element, @Nullable2 ClickEvent popup, @Nullable2 AppContext4 core)
    {
        boolean isInternal = ViewHelper.isInternal();
        Component comp = popup != null ? popup.component : null;
        ViewMode target = ViewHelper.viewModeOf(comp != null ? comp : getApp().getActiveComponent());
        boolean ok = false;
        for (ActionType action : ActionType.values())
        {
            if (action==ActionType.UNKNOWN && !isInternal) continue;
            SubMenuItem item = PopupMenuController.createTextItem(action.getLabel(), action.getDescription());
            List<Choice> sublist = new ArrayList<>();
            run(new MenuAction(ViewMode.POV,           action, sublist, element, comp, target, core));
            run(new MenuAction(ViewMode.TOP_VIEW,      action, sublist, element, comp, target, core));
            run(new MenuAction(ViewMode.VIEW3D,        action, sublist, element, comp, target, core));
            run(new MenuAction(ViewMode.GROUP_BROWSER, action, sublist, element, comp, target, core));
            run(new MenuAction(ViewMode.ALL,           action, sublist, element, comp, target, core));
            run(new MenuAction(ViewMode.EXPLORE,       action, sublist, element, comp, target, core));

            if(ActionType.LOCATE == action)
            {
                ((ExpandableMenuItem) item).setExpanded(true);
                if(popup != null && popup.pinned){
                    ViewHelper.addExtraEntries(sublist, element, comp);
                }
            }
            boolean hasEntries = !sublist.isEmpty();
            if (hasEntries)
            {
                item.addAllChildren(sublist);
                entries.add(item);
                ok = true;
            }
        }
        entries.add(new Separator());
        return ok;
    }
    public static boolean isApplicable(ActionType action, ViewMode menuItem, ViewMode target)
    {
        boolean line3d = action != ActionType.LOCATE;
        boolean file2 = line3d && target == ViewMode.GROUP_BROWSER;
        boolean file3 = !line3d || !file2 && target == ViewMode.POV;
        return switch (menuItem)
        {
            case GROUP_BROWSER -> false;
            case VIEW3D, TOP_VIEW -> line3d && target == menuItem && !file3 && !file2;
            case ALL -> file2;
            case POV -> file3;
            case EXPLORE -> false;
            case UNKNOWN -> false;
        };
    }
    protected static boolean addEntry(@NotNull DocumentHandle ow, @NotNull List<Choice> entries, String text, String msg, boolean selected)
    {
        Context2 app = getApp();
        boolean leaf = ViewHelper.isDesktop();
        WalkView xz = app.getWalkView();
        if (xz==null)
            return false;

        if (ow instanceof CompositeRoute cl && !cl.isEmpty())
        {
            SubMenuItem sub = PopupMenuController.createTextItem(new Messages(msg), text);
            addMultiEntries(cl, xz, sub);
            if (sub.hasNoChildren())
                return true;
            entries.add(sub);
            if (leaf)
                return true;
        }
        Runnable code = () -> { app.openNode(ow, xz, null); xz.goTo(ow); };
        entries.add(new ActionItem(new Messages(msg), selected, text, code));
        return true;
    }
    protected static void addMultiEntries(@NotNull CompositeRoute cl, @Nullable2 WalkView xz, @NotNull SubMenuItem sub) {
        List<?> redirect = cl.getPoints();
        if (CollectionUtil.isEmpty(redirect) || redirect.size()<2)
            return;

        List<Choice> list = new ArrayList<>();
        Context2 app = getApp();
        String Lvl = strings[0];
        boolean First = true;
        list.add(new ActionItem(new Messages(strings[14]), First, Lvl, () -> app.openNode(cl, xz, null)));
        Point3f view1 = new Point3f((Tuple3f) redirect.get(0));
        list.add(new ActionItem(new Messages(strings[22]), !First, Lvl, () -> app.openNode(cl, xz, view1)));
        Point3f view2 = new Point3f((Tuple3f) redirect.get(redirect.size()-1));
        list.add(new ActionItem(new Messages(strings[21]), !First, Lvl, () -> app.openNode(cl, xz, view2)));
        sub.addAllChildren(list);
    }
    // location: default entry is used
    protected boolean executeDefault()
    {
        String msg = strings[5], text = strings[32];
        return (!(element instanceof DocumentHandle ow))
               ? addSimpleMenuItem(msg, text, () -> getApp().openNodeWithCamera(element, null, false, CameraSettings.clampAngles))
               : addSimpleEntry(ow, entries, msg, text, selected);
    }
    protected static boolean addSimpleEntry(DocumentHandle ow, List<Choice> entries, String msg, String text, boolean selected)
    {
        Context2 app = getApp();
        if (ow instanceof CompositeRoute cl && !cl.isEmpty())
        {
            return addSubmenuEntries(cl, entries, PopupMenuController.createTextItem(new Messages(msg), text));
        }
        Runnable code = () -> app.openNodeWithCamera(ow, null, false, CameraSettings.clampAngles);
        entries.add(new ActionItem(new Messages(msg), selected, text, code));
        return true;
    }
    protected static boolean addSubmenuEntries(CompositeRoute cl, List<Choice> entries, SubMenuItem sub) {
        List<?> redirect = cl.getPoints();
        if (CollectionUtil.isEmpty(redirect)||redirect.size()<2)
            return false;

        Context2 app = getApp();
        List<Choice> list = new ArrayList<>();
        ((ExpandableMenuItem) sub).setExpanded(true);
        String Lvl = strings[10];
        list.add(new ActionItem(new Messages(strings[23]), true, Lvl, () -> app.openNodeWithCamera(cl, null, false, CameraSettings.clampAngles)));
        Point3f view1 = new Point3f((Tuple3f) redirect.get(0));
        list.add(new ActionItem(new Messages(strings[31]), false, Lvl, () -> app.openNodeWithCamera(cl, view1, false, CameraSettings.clampAngles)));
        Point3f view2 = new Point3f((Tuple3f) redirect.get(redirect.size()-1));
        list.add(new ActionItem(new Messages(strings[6]), false, Lvl, () -> app.openNodeWithCamera(cl, view2, false, CameraSettings.clampAngles)));
        sub.addAllChildren(list);
        entries.add(sub);
        return true;
    }

    public ViewMode getView()
    {
        return view;
    }

    public ActionType getAction()
    {
        return action;
    }

    public List<Choice> getEntries()
    {
        return entries;
    }

    public Node2 getElement()
    {
        return element;
    }

    public Component getComponent()
    {
        return component;
    }

    public boolean isSelected()
    {
        return selected;
    }

    @Nullable2
    public AppContext4 getCore()
    {
        return core;
    }

    private static final String[] strings;
    private static final String label;

    // Decodes the string table from two blocks of length-prefixed chunks, each block with its own key
    static {
        String[] strs = new String[37];
        int count = 0;
        for (int pass = 0; pass < 2; pass++) {
            String str = pass == 0 ? "ZI={\u0007\u001eL\u000ec\u0019t\u001b\u0013@M?e\u0010x\u0018DG?>\u0006z\u0000F^8u\u0006\u0013@M?e\u0010x\u0018DG?>\u0019r\u0008H\u0006<q\u0001\u0012@M?e\u0010x\u0018DG?>\u0002s\u0003Z\u0006bt\u0015@M?e\u0010x\u0018DG?>\u001dt\u000fL\\4>\u0001t\u001a\u001b@M?e\u0010x\u0018DG?>\u0003t\u0019YM\u007fu\u001f\u007fBNI<u\u0003z!cGq}\u0014u\u0019\rM?d\u0003r\u0009^\u00087\u007f\u0003;\u0018EMqq\u0012o\u0005BFqk\u000c\u0004^@>g\u0013@M?e\u0010x\u0018DG?>\u0002s\u0003Z\u0006<q\u0001\u0004^@>g\u0004^@>g\u0016@M?e\u0010x\u0018DG?>\u0018h\u0003AI%u_k\u0003[\u0004BX4~\u0016@M?e\u0010x\u0018DG?>\u0003t\u0019YM\u007fg\u0019t\u0000H\u0012@M?e\u0010x\u0018DG?>\u0019r\u0008H\u0006bt\u0013@M?e\u0010x\u0018DG?>\u0019r\u0008H\u00060|\u001d\u0013@M?e\u0010x\u0018DG?>\u0019r\u0008H\u0006!\u007f\u0007\u0010@M?e\u0010x\u0018DG?>\u0003~\u001fH\\" : "B\u0010R$D#U\u0004\u0019\u001di)\u0014\u001c\u0011c9L$D\u0018\u001bcb_(E\u0005\u0011#)C#\u0016\u001c\u0011c9L$D\u0018\u001bcb_(E\u0005\u0011#?Y&B\u0005\u001d\u001c\u0011c9L$D\u0018\u001bcb_(E\u0005\u0011#;E(\\\u0014Zn-@\"B\u0010\u0008\u001c\u0015}\u0013^/_\u0006\u0013\u001c\u0011c9L$D\u0018\u001bcb^/_\u0006Zl A\u0004\u0006\u0015a'\u0015\u001c\u0011c9L$D\u0018\u001bcbD4_\u001d\u0015y)\u0003tT\u0016\u001c\u0011c9L$D\u0018\u001bcbD4_\u001d\u0015y)\u0003&\\\u001d\u0004\u0019\u001di)\u0011\u001c\u0011c9L$D\u0018\u001bcb_\"\\\u001e\u0015i\u001d\u001c\u0011c9L$D\u0018\u001bcb_(E\u0005\u0011#?Y&B\u0005Zn-@\"B\u0010\u0004\u0002\u001cb;\u0016\u001c\u0011c9L$D\u0018\u001bcbD4_\u001d\u0015y)\u0003*Q\u0001\u0013\u001c\u0011c9L$D\u0018\u001bcb^/_\u0006Z}#[\u0008\u001c\u0015}\u0013E.T\u0014\u0011\u001c\u0011c9L$D\u0018\u001bcbK(\\\u0015\u0011\u007f";
            int length = str.length();
            char chunkLength = pass == 0 ? '\u0004' : '\u0007';
            int key = pass == 0 ? 120 : 36;
            int pos = -1;

            while (true) {
                char[] cs = str.substring(++pos, pos + chunkLength).toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 85;
                            break;
                        case 1:
                            mask = 80;
                            break;
                        case 2:
                            mask = 41;
                            break;
                        case 3:
                            mask = 104;
                            break;
                        case 4:
                            mask = 9;
                            break;
                        case 5:
                            mask = 99;
                            break;
                        default:
                            mask = 20;
                    }
                    cs[index] = (char) (cs[index] ^ (key ^ mask));
                    index++;
                } while (index < cs.length);

                strs[count++] = new String(cs).intern();
                if ((pos += chunkLength) >= length) break;
                chunkLength = str.charAt(pos);
            }
        }
        strings = strs;
        label = strings[32];
    }
}
