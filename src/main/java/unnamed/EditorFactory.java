package unnamed;

import java.util.List;

import javax.swing.JComponent;

/**
 * Builds the property sheet of a kind of {@link Target}: its rows, grouped, and the component that
 * shows them; {@link EditorPanel} keeps one per target class.
 */
public interface EditorFactory {

    /** The component that shows and edits the target's sheet. */
    JComponent buildComponent(Target target);

    /** The sheet's top rows. */
    SheetRow[] buildChildren(Target target);

    /** The sheet as text, a line a row. */
    String describe(Target target);

    /** The group of the target's own properties. */
    GroupItem buildRoot(Target target);

    /** The rows of the target's further properties. */
    List<SheetRow> buildRootList(Target target);

    /** The row of the target's read-only facts. */
    SheetRow buildReadOnlyRow(Target target);
}
