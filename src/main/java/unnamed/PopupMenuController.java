package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Component;
import java.awt.Point;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Objects;
import java.util.Optional;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

public class PopupMenuController {
    private @NotNull ClickEvent menuState;
    private static String currentTag;
    private static final String warnPattern;

    static {
        if ( getTag() != null ) {
            setTag("");
        }

        char[] chars = "P-E\u0011\u0018\u001ap|,\u0017\u001bV\u000b8y'Q\u0015M\u0002l='Y\u0000J\u00178t,\u0017\u0000P\u000b8m-G\u0001HNux,BTW\u00088frJ"
                .toCharArray();
        int index = 0;
        // XOR-decode with a rotating mask
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 86;
                    break;
                case 1:
                    mask = 9;
                    break;
                case 2:
                    mask = 124;
                    break;
                case 3:
                    mask = 63;
                    break;
                case 4:
                    mask = 115;
                    break;
                case 5:
                    mask = 37;
                    break;
                default:
                    mask = 83;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (75 ^ mask));
            index++;
        } while (index < chars.length);
        warnPattern = new String(chars).intern();
    }

    public PopupMenuController(@NotNull ClickEvent clickState) {
        menuState = Objects.requireNonNull(clickState);
    }

    public PopupMenuController(@Nullable2 Component component,
                               @NotNull Collection<Choice> items, @NotNull Point point) {
        this(new ClickEvent(component, ActionContext.of(items),point));
    }

    public JPopupMenu showAt(@Nullable2 Component component, int x, int y) {
        menuState.component = component;
        return AppContext.showPopup(createMenu(),component, x,y);
    }

    public JPopupMenu show() {
        return AppContext.showPopup(createMenu(),menuState.component, menuState.location.x, menuState.location.y);
    }

    @NotNull
    protected ActionContext getSource() {
        return menuState.source;
    }

    public void setComponent(@Nullable2 Component menuClient) {
        menuState.component = menuClient;
    }

    public void runDefaultAction() {
        runDefaultAction(menuState);
    }

    private ItemSet buildMenu(@NotNull ClickEvent clickState) {
        String debugTag = PopupMenuController.getTag();
        ItemSet builder = new ItemSet();
        builder.setDirty(false);
        Collection<Choice> entries = getSource().getChoices(clickState);
        if ( CollectionUtil.isEmpty(entries)) {
            return builder;
        }

        for ( Choice entry : entries) {
            if ( entry == null ) {
                continue;
            }
            builder.addEntry(entry);
        }
        return builder;
    }

    public ItemSet createMenu() {
        return buildMenu(menuState);
    }

    public void runDefaultAction(@NotNull ClickEvent clickState) {
        String debugTag = PopupMenuController.getTag();
        Collection<Choice> entries = getSource().getChoices(clickState);
        if ( CollectionUtil.isEmpty(entries)) {
            return;
        }

        Choice defaultChoice = null;
        for ( Choice entry : entries) {
            if ( entry != null && entry.isDefault() && entry.isEnabled()) {
                if ( defaultChoice == null ) {
                    defaultChoice = entry;
                    if ( debugTag == null ) {
                        continue;
                    }
                }
                if (DebugFlags.isDebug()) {
                    Log.logger.warn(MessageFormat.format(warnPattern, getSource()));
                }
            }
        }
        Optional.ofNullable(defaultChoice).map(Choice::getAction).
                orElse(CollectionUtil.NO_OP).run();
    }

    /**
     * @param label - the "1st level" label in the menu item.
     * @param icon - icon shown next to the label.
     * @param choices - all children
     * @return new submenu item holding the children.
     */
    public static SubMenuItem createIconItem(Messages label, Icon icon, Choice... choices) {
        return new SubMenuItem(label, icon).addChildren(choices);
    }

    /**
     * @param label - the "1st level" label in the menu item.
     * @param iconName - name of the icon to load.
     * @param choices - all children
     * @return new submenu item holding the children.
     */
    public static SubMenuItem createTextItem(Messages label, String iconName, Choice... choices) {
        return new SubMenuItem(label, iconName).addChildren(choices);
    }

    /**
     * @return a new separator item.
     */
    public static Separator createSeparator() {
        return new Separator();
    }

    public static void setTag(String tag) {
        PopupMenuController.currentTag = tag;
    }

    public static String getTag() {
        return currentTag;
    }
}
