package unnamed;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    // ---- (p10) an image set dropped on a POV view: placed in a frame of the station graph

    private SceneModel model;
    private StationGraphNode frame;
    private java.util.Date date;

    /** (p10) An empty set, not placed. */
    public ImageSet() {
    }

    /**
     * (p10) An empty set placed in a frame.
     *
     * @param model the scene model the set is shown with, or null
     * @param frame the frame of the station graph it is placed in
     */
    public ImageSet(SceneModel model, StationGraphNode frame) {
        this.model = model;
        this.frame = frame;
    }

    /** (p10) The frame the set is placed in, or null. */
    public StationGraphNode getFrame() {
        return frame;
    }

    /** (p10) Sets when the set's images were taken. */
    public void setDate(java.util.Date date) {
        this.date = date;
    }

    /**
     * (p10) Places the set at a point of its frame.
     *
     * @param position the point, in the frame's coordinates
     * @param template a station whose orientation the set takes, or null
     * @param orient whether the set takes the template's orientation
     */
    public void place(org.jogamp.vecmath.Point3d position, DataItem template, boolean orient) {
        org.jogamp.vecmath.Matrix4d move = new org.jogamp.vecmath.Matrix4d();
        move.setIdentity();
        if (orient && template != null) {
            org.jogamp.vecmath.Matrix3d turn = new org.jogamp.vecmath.Matrix3d();
            template.getTransform().getRotationScale(turn);
            move.setRotationScale(turn);
        }
        org.jogamp.vecmath.Vector3d at = new org.jogamp.vecmath.Vector3d();
        getPlacement().get(at);
        at.sub(new org.jogamp.vecmath.Vector3d(position), at);
        move.setTranslation(at);
        transform(move);
    }
}
