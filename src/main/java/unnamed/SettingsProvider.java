package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Makes the settings panel of a target: its (empty) head group, its constraint items and a
 * fallback item, one under the other. Subclasses give the items.
 */
public class SettingsProvider {

    /** The layout of the groups. */
    protected static GroupFactory groupLayout = ComponentBinder.createLayout();

    /** The panel of the target's settings. */
    public JComponent createEditorComponent(Target target) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.add(createEmptyGroup(target).createComponent());
        for (PanelItem item : createConstraintItems(target)) {
            panel.add(item.createComponent());
        }
        panel.add(createFallbackItem(target).createComponent());
        return panel;
    }

    /** The target's settings as text, a line an item. */
    public String describe(Target target) {
        List<String> lines = new ArrayList<>();
        for (PanelItem item : createConstraintItems(target)) {
            item.append(lines, 0);
        }
        return String.join("\n", lines);
    }

    /** The items of the target's settings; none here. */
    public List<PanelItem> createConstraintItems(Target target) {
        return new ArrayList<>();
    }

    /** The head group of the panel. */
    public ItemGroup createEmptyGroup(Target target) {
        return new ItemGroup(null, 0, groupLayout);
    }

    /** The item shown after the settings. */
    public PanelItem createFallbackItem(Target target) {
        return new ItemGroup(null, 0, groupLayout);
    }
}
