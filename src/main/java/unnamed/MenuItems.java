package unnamed;

import java.awt.Font;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;

/**
 * A popup menu entry that switches a setting on or off: it shows the setting's state with a tick
 * and sets the other state when chosen.
 */
public class MenuItems extends ItemBase {

    private final Predicate<MenuItems> state;
    private final Consumer<Boolean> setter;
    private ItemStyle style = ItemStyle.PLAIN;

    private MenuItems(Messages label, Messages tooltip, Predicate<MenuItems> state, Consumer<Boolean> setter) {
        super(label, tooltip);
        this.state = state;
        this.setter = setter;
    }

    /**
     * @param label the entry's text
     * @param tooltip the entry's tool tip
     * @param state whether the setting is on
     * @param setter sets the setting
     */
    public static MenuItems create(Messages label, Messages tooltip, Predicate<MenuItems> state, Consumer<Boolean> setter) {
        return new MenuItems(label, tooltip, state, setter);
    }

    /** Sets how the entry is shown; gives the entry. */
    public MenuItems withStyle(ItemStyle style) {
        this.style = style;
        return this;
    }

    public boolean isSelected() {
        return state.test(this);
    }

    @Override
    public boolean isDefault() {
        return style == ItemStyle.DEFAULT;
    }

    @Override
    public Runnable getAction() {
        return () -> setter.accept(!isSelected());
    }

    @Override
    public JComponent createMenu() {
        JCheckBoxMenuItem mi = new JCheckBoxMenuItem(getLabel(), isSelected());
        if (tooltip != null && !tooltip.toString().equals(getLabel())) {
            mi.setToolTipText(tooltip.toString());
        }
        if (isDefault()) {
            mi.setFont(mi.getFont().deriveFont(Font.BOLD));
        }
        mi.addActionListener(e -> setter.accept(mi.isSelected()));
        return mi;
    }
}
