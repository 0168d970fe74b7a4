package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the schedule chart that stands for a file.
 */
public class FileItem extends RootItem {

    // the references the file's row holds (TreeRowMouseListener's check boxes)
    private final List<Ref> refs = new ArrayList<>();

    public void addRef(Ref ref) {
        if (!refs.contains(ref)) {
            refs.add(ref);
        }
    }

    public void removeRef(Ref ref) {
        refs.remove(ref);
    }

}
