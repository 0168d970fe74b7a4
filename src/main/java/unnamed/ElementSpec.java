package unnamed;

import java.util.Date;
import java.util.Map;
import org.jogamp.vecmath.Matrix4d;

/**
 * The description of one element of a document tree; elements are put in order by their sort key.
 */
public class ElementSpec {

    /** Where the element stands among its siblings: lower keys first. */
    public int sortKey;

    /** The name of the element. */
    public String name;

    public String getName() {
        return name;
    }

    /** The element's id: the name its handle gets. */
    public String id;

    /** Where the element is placed, or null for where it stands. */
    public Matrix4d transform;

    /** The element's properties, which its handle keeps. */
    public Settings2 properties = new Settings2();

    /** Where the making of the element's handle is reported, or null. */
    public ActionInfo owner;

    public void setId(String id) {
        this.id = id;
    }

    public void setTransform(Matrix4d transform) {
        this.transform = transform;
    }

    /**
     * Makes the element's handle: named by the element's id, with its properties.
     *
     * @param placed whether the handle is placed by the element's transform
     * @param context the context the handle is made in
     * @param config the configuration the handle goes into, or null
     * @param local whether the transform is taken into the configuration's own coordinates
     * @param unsaved whether the handle counts as not saved
     * @return the handle
     */
    public DocumentHandle create(boolean placed, Context2 context, Config config, boolean local, boolean unsaved) {
        DocumentHandle handle = new DocumentHandle();
        handle.setName(id);
        if (placed && transform != null) {
            handle.transform(transform);
            if (config != null) {
                handle.transform(config.getTransform(local));
            }
        }
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            if (!(entry.getValue() instanceof Attributes2)) {
                handle.setProperty(String.valueOf(entry.getKey()), entry.getValue(), true);
            }
        }
        fill(handle);
        handle.setModified(new Date(), unsaved);
        if (owner != null) {
            owner.add(getClass().getSimpleName(), id);
        }
        return handle;
    }

    /** Gives the handle what this kind of element adds to it; nothing here. */
    protected void fill(DocumentHandle handle) {
    }

    /** Attributes a maker of the element leaves on it (not given to the handle), or null. */
    public Attributes2 attributes;
}
