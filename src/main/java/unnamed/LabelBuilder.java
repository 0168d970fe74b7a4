package unnamed;

/**
 * Shows a running route search in the project: one parent item, named by the job, that stands for the
 * search while it grows (its mesh face gets the grid's cells) and is deleted when the search ends.
 */
public class LabelBuilder {

    /**
     * The search's item, made the first time.
     *
     * @param owner the search's grid (the item is placed at its origin)
     * @param mesh the mesh the search's cells are gathered in
     * @param parent the item made before, or null
     * @param clip where the item is shown
     * @param label the job's name
     * @param text what the item says the search does
     * @return the item
     */
    public static ParentObject build(Frame3D owner, MeshData mesh, ParentObject parent, Clip clip, String label,
            String text) {
        ParentObject item = parent;
        if (item == null) {
            item = new ParentObject();
            item.setName(label + " " + text);
            if (owner != null) {
                item.include(owner.getOrigin());
            }
            Project2 project = clip != null ? AppContext3.projectOf(clip) : null;
            if (project != null && project.getContext() != null) {
                project.getContext().insert(item, clip, new InsertOptions(true, false, true), false, -1, null);
            }
        }
        item.setExpanded(mesh != null && mesh.faces != null && !mesh.faces.isEmpty());
        return item;
    }
}
