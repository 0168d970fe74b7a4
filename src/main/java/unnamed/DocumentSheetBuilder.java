package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The property sheet of the items (documents, nodes): the rows of {@link PropertySheetBuilder}, with
 * the transparency and propagation rows for documents.
 */
public class DocumentSheetBuilder extends PropertySheetBuilder {

    @Override
    public List<SheetRow> buildBasicFields(Target target) {
        if (target instanceof Document2) {
            return buildFields(target, Access.ENABLED, Access.HIDDEN, Access.ENABLED, Access.ENABLED, Access.ENABLED,
                    Access.ENABLED, Access.ENABLED, Access.ENABLED);
        }
        return super.buildBasicFields(target);
    }

    @Override
    public List<SheetRow> buildDefaultFields(Target target) {
        List<SheetRow> rows = new ArrayList<>(super.buildDefaultFields(target));
        rows.add(new SheetItem(new Messages("propertysheet.type"), "type", new ValueSource(target.getClass()
                .getSimpleName()), null));
        return rows;
    }
}
