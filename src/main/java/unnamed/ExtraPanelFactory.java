package unnamed;

import javax.swing.JComponent;

/**
 * Builds the editing panel of a target for a settings tab or a detail pane: the fit options of the
 * fitting settings ({@link RadiusConstraintsEditor}), else the property sheet of the
 * {@link EditorFactory} registered for the target's class; null when none is.
 */
public final class ExtraPanelFactory {

    private ExtraPanelFactory() {
    }

    public static JComponent createPanel(Target target) {
        if (target == null) {
            return null;
        }
        if (RadiusConstraintsEditor.panelType.isInstance(target)) {
            return new RadiusConstraintsEditor().createEditorComponent(target);
        }
        EditorFactory factory = PropertyEditor.findFactory(target.getClass());
        return factory == null ? null : factory.buildComponent(target);
    }

    /** The details of a coordinate-system profile (ItemBrowserDialog's detail pane). */
    public static JComponent createPanel(Profile profile) {
        return profile == null ? null : new ProfilePanel(profile);
    }
}
