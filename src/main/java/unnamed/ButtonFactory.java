package unnamed;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

/**
 * Makes the tool buttons of the windows: icon buttons with a rollover icon, a command and a tooltip.
 */
public class ButtonFactory {

    private ButtonFactory() {
    }

    /** The items given, in order, as a list (icons, or icon paths "folder/name"). */
    public static List<Object> listOf(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The items given, in order, as a list. */
    public static List<Object> toList(Object... items) {
        return listOf(items);
    }

    /**
     * Makes a button.
     *
     * @param text the button's text, or null (or an empty text) for none
     * @param icons the icon, then the rollover icon: {@link Icon}s, or paths "folder/name" of
     *        {@code src/main/resources/<folder>/<name>.png}
     * @param name the button's name
     * @param command the action command it fires
     * @param action what hears it, or null
     * @param toolTip its tooltip, or null
     * @param size the icons' size, in pixels
     * @return the button
     */
    public static JButton createButton(Messages text, List<?> icons, String name, String command, ActionListener action,
            Messages toolTip, int size) {
        JButton button = new JButton();
        if (text != null && !text.toString().isEmpty()) {
            button.setText(text.toString());
        }
        if (icons != null && !icons.isEmpty()) {
            button.setIcon(toIcon(icons.get(0), size));
            if (icons.size() > 1) {
                button.setRolloverIcon(toIcon(icons.get(1), size));
            }
        }
        button.setName(name);
        button.setActionCommand(command);
        if (action != null) {
            button.addActionListener(action);
        }
        if (toolTip != null) {
            button.setToolTipText(toolTip.toString());
        }
        button.setFocusable(false);
        return button;
    }

    /** The icon of the name in the folder; none for an empty name (a spacer button). */
    private static Icon folderIcon(String base, String name, int size) {
        return name == null || name.isEmpty() ? null : IconLoader.loadIconFromParts(base, name, size);
    }

    private static Icon toIcon(Object item, int size) {
        if (item instanceof Icon || item == null) {
            return (Icon) item;
        }
        String path = item.toString();
        int slash = path.lastIndexOf('/');
        return IconLoader.loadIconFromParts(slash < 0 ? "" : path.substring(0, slash), path.substring(slash + 1), size);
    }

    /* The same specifications with TextLabel texts (the settings panels'). */

    private static Messages text(TextLabel label) {
        return label == null || label.getText() == null || label.getText().isEmpty() ? Messages.DEFAULT
                : new Messages(label.getText());
    }

    public ButtonFactory(TextLabel label, TextLabel toolTip, String icon, String key, Integer iconSize, Access access,
            Boolean focusable, Class<? extends AbstractButton> type, Cursor cursor, String help,
            Action action) {
        this(text(label), text(toolTip), icon, null, iconSize, access, focusable, type, cursor, key != null ? key : help,
                action);
    }

    public ButtonFactory(TextLabel label, TextLabel toolTip, String icon, List<String> icons, Integer iconSize,
            Access access, Boolean focusable, Class<? extends AbstractButton> type, Cursor cursor,
            String help, Action action) {
        this(text(label), text(toolTip), icon, icons, iconSize, access, focusable, type, cursor, help, action);
    }

    public ButtonFactory(TextLabel label, TextLabel toolTip, String icon, Integer iconSize, Access access,
            Boolean focusable, Class<? extends AbstractButton> type, Cursor cursor, String help,
            Action action) {
        this(text(label), text(toolTip), icon, null, iconSize, access, focusable, type, cursor, help, action);
    }

    public ButtonFactory(TextLabel label, TextLabel toolTip, String icon, Integer iconSize, Access access,
            Boolean focusable, Class<? extends AbstractButton> type) {
        this(text(label), text(toolTip), icon, null, iconSize, access, focusable, type, null, null, null);
    }

    /** Sets what the buttons made do. */
    public void setAction(Action buttonAction) {
        this.action = buttonAction;
    }

    /** Icon paths ("folder/name") as a list. */
    public static List<String> createIconList(String[] paths) {
        return toList(paths);
    }

    /**
     * Makes a help-style button: icons from a folder, a tooltip, and a text the button keeps as its
     * client property {@code "help"} (shown by {@link HelpAction}).
     *
     * @param folder the icons' folder under {@code src/main/resources}, or null for {@code icons/common}
     * @param icon the normal icon's name; hover, pressed, selected: the other states' icon names
     * @param toolTip the tooltip
     * @param image an icon to show instead of the named one, or null
     * @param action what hears the button, or null
     * @param help the text the button carries, or null
     * @param size the icons' size, in pixels
     */
    public static JButton createButton(String folder, String icon, String hover, String pressed, String selected,
            String toolTip, Icon image, ActionListener action, Messages help, int size) {
        String base = folder == null ? "icons/common" : folder;
        JButton button = new JButton(image != null ? image : folderIcon(base, icon, size));
        button.setToolTipText(toolTip);
        return withFolderIcons(button, base, icon, hover, pressed, selected, action, help, size);
    }

    /** Gives a button the folder's hover, pressed and selected icons, the normal icon's name, the help text and the listener; it takes no focus. */
    private static <B extends AbstractButton> B withFolderIcons(B button, String base, String icon, String hover,
            String pressed, String selected, ActionListener action, Messages help, int size) {
        button.setRolloverIcon(folderIcon(base, hover, size));
        button.setPressedIcon(folderIcon(base, pressed, size));
        button.setSelectedIcon(folderIcon(base, selected, size));
        button.setName(icon);
        if (help != null) {
            button.putClientProperty("help", help);
        }
        if (action != null) {
            button.addActionListener(action);
        }
        button.setFocusable(false);
        return button;
    }

    /* A button's specification (property sheets, tool editors, settings panels): its label and
       tooltip, its icons ("folder/name": normal, rollover, selected, disabled) at a size, what it
       allows, whether it takes the focus, its class, its cursor, its help key and what it does.
       build() makes the button. */

    private Messages label;
    private Messages toolTip;
    private List<String> icons = new ArrayList<>();
    private int iconSize;
    private Access access = Access.ENABLED;
    private boolean focusable;
    private Class<? extends AbstractButton> type = JButton.class;
    private Cursor cursor;
    private String key;
    private Action action;
    private ActionListener listener;

    public ButtonFactory(Messages label, Messages toolTip, String icon, List<String> icons, int iconSize, Access access,
            boolean focusable, Class<? extends AbstractButton> type, Cursor cursor, String key,
            Action action) {
        this.label = label;
        this.toolTip = toolTip;
        if (icon != null) {
            this.icons.add(icon);
        }
        if (icons != null) {
            this.icons.addAll(icons);
        }
        this.iconSize = iconSize;
        this.access = access;
        this.focusable = focusable;
        this.type = type;
        this.cursor = cursor;
        this.key = key;
        this.action = action;
    }

    public ButtonFactory(Messages label, Messages toolTip, String icon, int iconSize, Access access, boolean focusable,
            Class<? extends AbstractButton> type, Cursor cursor, String key,
            Action action) {
        this(label, toolTip, icon, null, iconSize, access, focusable, type, cursor, key, action);
    }

    public ButtonFactory(Messages label, Messages toolTip, String icon, int iconSize, Access access, boolean focusable,
            Class<? extends AbstractButton> type) {
        this(label, toolTip, icon, null, iconSize, access, focusable, type, null, null, null);
    }

    public ButtonFactory(Messages label, Messages toolTip, List<String> icons, int iconSize, Access access,
            boolean focusable, Class<? extends AbstractButton> type) {
        this(label, toolTip, null, icons, iconSize, access, focusable, type, null, null, null);
    }

    /** The texts given, in order, as a list of texts (icon paths "folder/name", or labels). */
    public static List<String> toList(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** An action that runs the code given. */
    public static Action toAction(Runnable code) {
        return new AbstractAction() {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                code.run();
            }
        };
    }

    /** The help key: the tooltip is its text when no tooltip is given. */
    public ButtonFactory withKey(String helpKey) {
        this.key = helpKey;
        return this;
    }

    public ButtonFactory withListener(ActionListener actionListener) {
        this.listener = actionListener;
        return this;
    }

    public ButtonFactory withAction(Action buttonAction) {
        this.action = buttonAction;
        return this;
    }

    /** Whether the buttons made are toggles (toggle buttons, check boxes, radio buttons). */
    public boolean isToggle() {
        return JToggleButton.class.isAssignableFrom(type);
    }

    public Access getAccess() {
        return access;
    }

    /** Makes the button. */
    public AbstractButton build() {
        AbstractButton button;
        try {
            button = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            button = new JButton();
        }
        if (action != null) {
            button.setAction(action);
        }
        if (label != null && !label.toString().isEmpty()) {
            button.setText(label.toString());
        } else if (action != null && !icons.isEmpty()) {
            button.setText(null);
        }
        setIcons(button, icons, iconSize, false);
        if (toolTip != null && !toolTip.toString().isEmpty()) {
            button.setToolTipText(toolTip.toString());
        } else if (key != null && Messages.isValid(key)) {
            button.setToolTipText(Messages.get(key));
        }
        if (listener != null) {
            button.addActionListener(listener);
        }
        if (cursor != null) {
            button.setCursor(cursor);
        }
        button.setFocusable(focusable);
        button.setVisible(access != Access.HIDDEN);
        button.setEnabled(access == Access.ENABLED);
        return button;
    }

    /* OverflowToolBar: the buttons' action and a popup entry per button. */

    /** What the buttons made do: the action, else the listener (an action doing nothing when neither is set). */
    public Action getAction() {
        if (action != null) {
            return action;
        }
        return toAction(() -> {
            if (listener != null) {
                listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, key));
            }
        });
    }

    /** A popup entry showing this button's label and first icon, running the action given. */
    public Choice createMenuItem(Action menuAction) {
        Icon icon = icons.isEmpty() ? null : toIcon(icons.get(0), iconSize);
        return new ActionItem(label, false, icon, () -> menuAction.actionPerformed(
                new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null)));
    }

    /**
     * A button whose icons lie in a folder (the 4D window's toolbar): the folder's
     * {@code icon}, {@code hover}, {@code pressed} and {@code selected} images.
     *
     * @param text the button's text (a {@link Messages}), or null for none
     * @param folder the icons' folder under {@code src/main/resources}, or null for {@code icons/common}
     * @param toolTip the tooltip (a text), or null to use the help text
     */
    public static JButton createButton(Object text, String icon, String hover, String pressed, String selected,
            String folder, Object toolTip, ActionListener action, Messages help, int size) {
        String tip = toolTip == null || toolTip.toString().isEmpty() ? (help == null ? null : help.toString()) : toolTip.toString();
        JButton button = createButton(folder == null || folder.isEmpty() ? null : folder, icon, hover, pressed, selected,
                tip, (Icon) null, action, help, size);
        if (text != null && !text.toString().isEmpty()) {
            button.setText(text.toString());
        }
        return button;
    }

    /** A toggle button of the same kind as {@link #createButton(Object, String, String, String, String, String, Object, ActionListener, Messages, int)}. */
    public static JRadioButton createToggleButton(Messages text, String icon, String hover, String pressed,
            String selected, String folder, String toolTip, ActionListener action, Messages help, int size) {
        String base = folder == null || folder.isEmpty() ? "icons/common" : folder;
        JRadioButton button = new JRadioButton(folderIcon(base, icon, size));
        button.setToolTipText(toolTip == null || toolTip.isEmpty() ? (help == null ? null : help.toString()) : toolTip);
        if (text != null && !text.toString().isEmpty()) {
            button.setText(text.toString());
        }
        return withFolderIcons(button, base, icon, hover, pressed, selected, action, help, size);
    }

    /** A listener that runs the work. */
    public static ActionListener action(Runnable work) {
        return e -> work.run();
    }

    /** Icon paths ("folder/name") as a list. */
    public static List<String> loadIcons(String[] paths) {
        return toList(paths);
    }

    /**
     * A radio button of the toolbars: icons normal, selected, rollover (and disabled), a tooltip.
     *
     * @param text its text, or an empty one for none
     * @param icons paths "folder/name" or {@link Icon}s: normal, selected, rollover, disabled
     * @param iconSize the icons' size, in pixels
     * @param command its action command, or null
     * @param action what hears it, or null
     * @param toolTip its tooltip, or null
     * @param size the button's edge, in pixels (at least the icon's with a margin)
     */
    public static JRadioButton createRadioButton(Messages text, List<?> icons, int iconSize, String command,
            ActionListener action, Messages toolTip, int size) {
        JRadioButton button = new JRadioButton();
        setTextAndIcons(button, text, icons, iconSize);
        int edge = Math.max(size, iconSize + 8);
        button.setPreferredSize(new Dimension(edge, edge));
        button.setActionCommand(command);
        if (action != null) {
            button.addActionListener(action);
        }
        if (toolTip != null && !toolTip.toString().isEmpty()) {
            button.setToolTipText(toolTip.toString());
        }
        button.setFocusable(false);
        return button;
    }

    /** A button's text (none for null or empty) and icons: normal, selected, rollover, disabled. */
    private static void setTextAndIcons(AbstractButton button, Messages text, List<?> icons, int size) {
        if (text != null && !text.toString().isEmpty()) {
            button.setText(text.toString());
        }
        if (icons != null) {
            setIcons(button, icons, size, true);
        }
    }

    /** A button's icons: normal, rollover, selected (selected before rollover when selectedFirst), disabled. */
    private static void setIcons(AbstractButton button, List<?> icons, int size, boolean selectedFirst) {
        int rollover = selectedFirst ? 2 : 1;
        int selected = selectedFirst ? 1 : 2;
        if (icons.size() > 0) {
            button.setIcon(toIcon(icons.get(0), size));
        }
        if (icons.size() > rollover) {
            button.setRolloverIcon(toIcon(icons.get(rollover), size));
        }
        if (icons.size() > selected) {
            button.setSelectedIcon(toIcon(icons.get(selected), size));
        }
        if (icons.size() > 3) {
            button.setDisabledIcon(toIcon(icons.get(3), size));
        }
    }

    /** The icon paths ("folder/name") of a two-state button: normal, then selected. */
    public static List<String> loadIcons(String icon, String selectedIcon) {
        return toList(icon, selectedIcon);
    }

    /**
     * A toggle button of icons (normal, selected, rollover, disabled; paths "folder/name" or {@link Icon}s).
     *
     * @param name the button's name
     * @param size the icons' size, in pixels
     * @param focusable whether it takes the keyboard focus
     */
    public static JToggleButton createToggleButton(Messages text, List<?> icons, String name, Messages toolTip,
            int size, boolean focusable) {
        JToggleButton button = new JToggleButton();
        setTextAndIcons(button, text, icons, size);
        button.setName(name);
        if (toolTip != null && !toolTip.toString().isEmpty()) {
            button.setToolTipText(toolTip.toString());
        }
        button.setFocusable(focusable);
        return button;
    }

    /** The icon names of a radio button: normal, selected, rollover. */
    public static List<String> createIconSet(String icon, String selectedIcon, String rolloverIcon) {
        return toList(icon, selectedIcon, rolloverIcon);
    }

    /**
     * A radio button of a toolbar with icons of a folder (names: normal, selected, rollover).
     *
     * @param folder the icons' folder under {@code src/main/resources}
     * @param size the icons' size, in pixels
     */
    public static JRadioButton createRadioButton(Messages text, List<String> icons, String folder, String command,
            ActionListener action, Messages toolTip, int size) {
        List<String> paths = new ArrayList<>();
        for (String icon : icons) {
            paths.add(folder + "/" + icon);
        }
        return createRadioButton(text, paths, size, command, action, toolTip, size);
    }

    /**
     * A toggle button of a toolbar (a radio button that keeps its state): icons normal, selected, rollover.
     *
     * @param name the button's name
     * @param size the icons' size, in pixels
     */
    public static JRadioButton createToggleButton(Messages text, List<?> icons, String name, String command,
            ActionListener action, Messages toolTip, int size) {
        JRadioButton button = createRadioButton(text, icons, size, command, action, toolTip, size);
        button.setName(name);
        return button;
    }

    /* The view toolbar's buttons. */

    /** The icon paths ("folder/name") of a button: normal, then selected or rollover ones. */
    public static List<String> items(String... paths) {
        return toList(paths);
    }

    /**
     * A toggle button of the toolbars.
     *
     * @param text its text, or null or an empty one for none
     * @param icons paths "folder/name" or {@link Icon}s: normal, selected, rollover, disabled
     * @param size the button's edge, in pixels
     * @param name its name
     * @param action what hears it, or null
     * @param toolTip its tooltip, or null
     * @param iconSize the icons' size, in pixels
     */
    public static JToggleButton createToggle(Messages text, List<?> icons, int size, String name,
            ActionListener action, Messages toolTip, int iconSize) {
        JToggleButton button = createToggleButton(text, icons, name, toolTip, iconSize, false);
        int edge = Math.max(size, iconSize + 8);
        if (button.getText().isEmpty()) {
            button.setPreferredSize(new Dimension(edge, edge));
        }
        if (action != null) {
            button.addActionListener(action);
        }
        return button;
    }

    /**
     * A button of the toolbars: icons normal, rollover, pressed.
     *
     * @param size the button's edge, in pixels
     * @param iconSize the icons' size, in pixels
     */
    public static JButton createButton(Messages text, List<?> icons, int size, String name, ActionListener action,
            Messages toolTip, int iconSize) {
        JButton button = createButton(text, icons, name, null, action, toolTip, iconSize);
        if (icons != null && icons.size() > 2) {
            button.setPressedIcon(toIcon(icons.get(2), iconSize));
        }
        if (button.getText().isEmpty()) {
            int edge = Math.max(size, iconSize + 8);
            button.setPreferredSize(new Dimension(edge, edge));
        }
        return button;
    }
}
