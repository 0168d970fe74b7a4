package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * The views of a dockable's models ({@link FileDockable}): views are added, then built into one
 * tabbed component; building again starts from the views added since.
 */
public class ModelViewManager {

    private final Settings2 settings;
    private final List<ModelView<?>> pending = new ArrayList<>();
    private final List<ModelView<?>> views = new ArrayList<>();
    private JTabbedPane component;

    /** @param settings the dockable's settings: "view.selected" keeps the index of the view shown */
    public ModelViewManager(Settings2 settings) {
        this.settings = settings;
    }

    /** Adds the view of a model, to be shown from the next {@link #build()}. */
    public void addView(Object model, AppContext4 context, ModelView<?> view) {
        pending.add(view);
    }

    /** Builds the component of the views added since the last build, showing the view shown last. */
    public void build() {
        if (component != null) {
            settings.put("view.selected", component.getSelectedIndex());
        }
        views.clear();
        views.addAll(pending);
        pending.clear();
        component = new JTabbedPane();
        for (ModelView<?> view : views) {
            component.addTab(view.getTitle(), view.createComponent());
        }
        Object selected = settings.get("view.selected");
        if (selected instanceof Integer && (Integer) selected >= 0 && (Integer) selected < views.size()) {
            component.setSelectedIndex((Integer) selected);
        }
        component.addChangeListener(e -> settings.put("view.selected", component.getSelectedIndex()));
    }

    /** The component of the views built last, or null before a build. */
    public JComponent getComponent() {
        return component;
    }

    /** The view shown, or null before a build. */
    public ModelView<?> getActive() {
        return component == null || component.getSelectedIndex() < 0 ? null : views.get(component.getSelectedIndex());
    }
}
