package unnamed;

import java.nio.file.Path;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

/**
 * The project items an {@link ImportDialog} can put its image into, by their paths in the project;
 * the first is selected.
 */
public class ProjectListModel extends DefaultComboBoxModel<Path> {
    private static final long serialVersionUID = 1L;

    /**
     * @param dialog the dialog that lists the items
     * @param paths the items' paths, in order
     */
    public ProjectListModel(ImportDialog dialog, List<Path> paths) {
        super(paths.toArray(new Path[0]));
    }
}
