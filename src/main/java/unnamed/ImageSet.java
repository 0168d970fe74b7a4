package unnamed;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Date;
import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * A group of images placed in the project: the image files it holds, in order.
 */
public class ImageSet extends DocumentHandle {

    private final List<Path> paths = new ArrayList<>();

    /**
     * Adds an image file.
     *
     * @param path   the image file.
     * @param first  whether it goes first, else last.
     * @param notify whether the set is marked changed.
     */
    public void add(Path path, boolean first, boolean notify) {
        if (first) {
            paths.add(0, path);
        } else {
            paths.add(path);
        }
        if (notify) {
            refresh();
        }
    }

    /**
     * Removes the image at an index.
     *
     * @param index  its place in {@link #getPaths()}.
     * @param notify whether the set is marked changed.
     */
    public void remove(int index, boolean notify) {
        paths.remove(index);
        if (notify) {
            refresh();
        }
    }

    /** The image files, in order. */
    public List<Path> getPaths() {
        return Collections.unmodifiableList(paths);
    }

    /** Reads an image file; null when it cannot be read. */
    public BufferedImage loadImage(Path path) {
        return path == null ? null : ImageWriter.read(path.toFile());
    }

    // ---- an image set dropped on a POV view: placed in a frame of the station graph

    private SceneModel model;
    private StationGraphNode frame;
    private Date date;

    /** An empty set, not placed. */
    public ImageSet() {
    }

    /**
     * An empty set placed in a frame.
     *
     * @param model the scene model the set is shown with, or null
     * @param frame the frame of the station graph it is placed in
     */
    public ImageSet(SceneModel model, StationGraphNode frame) {
        this.model = model;
        this.frame = frame;
    }

    /** The frame the set is placed in, or null. */
    public StationGraphNode getFrame() {
        return frame;
    }

    /** Sets when the set's images were taken. */
    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Places the set at a point of its frame.
     *
     * @param position the point, in the frame's coordinates
     * @param template a station whose orientation the set takes, or null
     * @param orient whether the set takes the template's orientation
     */
    public void place(Point3d position, DataItem template, boolean orient) {
        Matrix4d move = new Matrix4d();
        move.setIdentity();
        if (orient && template != null) {
            Matrix3d turn = new Matrix3d();
            template.getTransform().getRotationScale(turn);
            move.setRotationScale(turn);
        }
        Vector3d at = new Vector3d();
        getPlacement().get(at);
        at.sub(new Vector3d(position), at);
        move.setTranslation(at);
        transform(move);
    }
}
