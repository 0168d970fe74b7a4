package unnamed;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.jogamp.vecmath.Point3d;

/**
 * An object of the project read from a record: its name, place, tag, remark, link and document.
 */
public class SelectedItem extends BaseItem {

    private final AppContext3 context;
    private final Config project;
    private Date created;
    private Date modified;
    private Point3d location;
    private Config frame;
    private String tag;
    private String remark;
    private Desktop3 source;
    private Document2 document;
    private String documentPath;
    private final Set<String> marked = new HashSet<>();

    public SelectedItem(AppContext3 context, Config project) {
        this.context = context;
        this.project = project;
    }

    public SelectedItem() {
        this(null, null);
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    /** Sets the name; {@code confirm} as for {@link #setProperty}. */
    public void setName(String name, boolean confirm) {
        setName(name);
    }

    /** Sets the place, given in a frame (null: the world). */
    public void setLocation(Point3d location, Config frame, boolean confirm) {
        this.location = location;
        this.frame = frame;
    }

    public void setTag(String tag, boolean confirm, boolean append) {
        this.tag = append && this.tag != null ? this.tag + " " + tag : tag;
    }

    public void setSource(Desktop3 source, boolean confirm) {
        this.source = source;
    }

    public void setRemark(String remark, boolean confirm, boolean append) {
        this.remark = append && this.remark != null && !this.remark.isEmpty() ? this.remark + "\n" + remark : remark;
    }

    /** Marks a property as set or not, e.g. once it has been applied. */
    public void markProperty(String key, boolean value) {
        if (value) {
            marked.add(key);
        } else {
            marked.remove(key);
        }
    }

    /** Sets the document the item belongs to, and its path there. */
    public void setDocument(Document2 document, String path) {
        this.document = document;
        this.documentPath = path;
    }

    /** The key of the item in the project's files: the path of its document from the project's folder, or null. */
    public String getKey() {
        return documentPath;
    }
}
