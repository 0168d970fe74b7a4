package unnamed;

/**
 * An item of a settings panel ({@link SettingsProvider}, {@link ItemProvider}): a sheet row whose
 * label is a {@link TextLabel} (its text a message key, or the text itself).
 */
public abstract class PanelItem extends SheetRow {

    protected PanelItem(TextLabel label) {
        super(label == null || label.getText() == null || label.getText().isEmpty() ? null
                : new Messages(label.getText()));
    }
}
