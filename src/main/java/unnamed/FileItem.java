package unnamed;

/**
 * A row of the schedule chart that stands for a file.
 */
public class FileItem extends RootItem {

    // (p13) the references the file's row holds (TreeRowMouseListener's check boxes)
    private final java.util.List<Ref> refs = new java.util.ArrayList<>();

    public void addRef(Ref ref) {
        if (!refs.contains(ref)) {
            refs.add(ref);
        }
    }

    public void removeRef(Ref ref) {
        refs.remove(ref);
    }

}
