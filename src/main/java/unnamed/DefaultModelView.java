package unnamed;

import java.nio.file.Path;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The file dock's view of the program's folders ({@link DefaultModel}): one row per folder.
 */
public class DefaultModelView extends ModelView<DefaultModel> {

    public DefaultModelView(DefaultModel model, AppContext4 context) {
        super(model, context);
    }

    @Override
    public String getTitle() {
        return Messages.get("filedock.view.folders");
    }

    @Override
    public JComponent createComponent() {
        DefaultTableModel rows = new DefaultTableModel(new Object[] {Messages.get("filedock.column.name"), Messages.get("filedock.column.folder")}, 0) {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (Map.Entry<String, Path> folder : model.getFolders().entrySet()) {
            rows.addRow(new Object[] {Messages.get(folder.getKey()), String.valueOf(folder.getValue())});
        }
        return new JScrollPane(new JTable(rows));
    }
}
