package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A tree of entries as a view shows it: this bundle's entries and the bundles below it. Once the
 * root is finished, the tree no longer changes.
 */
public class Bundle {

    private List<BundleItem> items = new ArrayList<>();
    private List<Bundle> children = new ArrayList<>();
    private boolean finished;

    /** Adds an entry to the bundle. */
    public void add(BundleItem item) {
        checkOpen();
        items.add(item);
    }

    /** Adds a bundle below this one. */
    public void add(Bundle child) {
        checkOpen();
        children.add(child);
    }

    /** Finishes the bundle and the ones below it: none of them changes afterwards. */
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        items = Collections.unmodifiableList(items);
        children = Collections.unmodifiableList(children);
        children.forEach(Bundle::finish);
    }

    private void checkOpen() {
        if (finished) {
            throw new IllegalStateException("bundle finished");
        }
    }
}
