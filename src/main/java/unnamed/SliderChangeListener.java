package unnamed;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Vector3d;

/**
 * A slider of {@link TransformFrame}: moving it moves (or scales) the frame's element from its
 * state when the frame opened, by the slider's distance from its middle along its axis (a scale
 * slider scales by its value over its middle).
 */
public class SliderChangeListener implements ChangeListener {

    private final TransformFrame frame;
    private final int midPoint;
    private final RowValues row;

    public SliderChangeListener(TransformFrame frame, int midPoint, RowValues row) {
        this.frame = frame;
        this.midPoint = midPoint;
        this.row = row;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        int value = ((JSlider) e.getSource()).getValue();
        double offset = value - midPoint;
        double scale = midPoint != 0 ? (double) value / midPoint : 1.0;
        switch (row.name) {
            case SliderRanges.TRANSLATE_X:
                frame.translateX = value;
                frame.position.x = offset;
                break;
            case SliderRanges.TRANSLATE_Y:
                frame.translateY = value;
                frame.position.y = offset;
                break;
            case SliderRanges.TRANSLATE_Z:
                frame.translateZ = value;
                frame.position.z = offset;
                break;
            case SliderRanges.SCALE_X:
                frame.scaleX = scale;
                break;
            case SliderRanges.SCALE_Y:
                frame.scaleY = scale;
                break;
            case SliderRanges.SCALE_Z:
                frame.scaleZ = scale;
                break;
            default:
                return;
        }
        apply();
    }

    /* The frame's move and scales, in the model's coordinates, from the element's first state. */
    private void apply() {
        if (frame.sceneObject == null) {
            return;
        }
        Vector3d move = Document3.getInstance().getDirectory().convert(frame.position, true);
        Vector3d scales = Document3.getInstance().getDirectory().convert(
                new Vector3d(factor(frame.scaleX), factor(frame.scaleY), factor(frame.scaleZ)), true);
        Matrix4d transform = Transforms.create(move.x, move.y, move.z, frame.rotation,
                frame.center.x, frame.center.y, frame.center.z, 0.0, 0.0, 0.0,
                Math.abs(scales.x), Math.abs(scales.y), Math.abs(scales.z));
        frame.sceneObject.applyTransform(transform, frame.node.getProperties(), true, true, true, true);
    }

    /* A scale not set yet (0) is no scaling. */
    private static double factor(double scale) {
        return scale == 0.0 ? 1.0 : scale;
    }
}
