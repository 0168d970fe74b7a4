package unnamed;

import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * The file dock's view of the workspace's files ({@link WorkspaceModel}); a missing file is marked.
 */
public class WorkspaceModelView extends ModelView<WorkspaceModel> {

    public WorkspaceModelView(WorkspaceModel model, AppContext4 context) {
        super(model, context);
    }

    @Override
    public String getTitle() {
        File file = model.getFile();
        return file == null ? Messages.get("filedock.view.workspace") : Messages.get("filedock.view.workspace.file", file.getName());
    }

    @Override
    public JComponent createComponent() {
        DefaultListModel<String> lines = new DefaultListModel<>();
        for (File file : model.getFiles()) {
            lines.addElement(file.exists() ? file.getPath() : Messages.get("filedock.view.missing", file.getPath()));
        }
        if (lines.isEmpty()) {
            lines.addElement(Messages.get("filedock.view.empty"));
        }
        return new JScrollPane(new JList<>(lines));
    }
}
