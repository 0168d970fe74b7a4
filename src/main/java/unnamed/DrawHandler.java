package unnamed;

import org.jogamp.vecmath.Vector3f;
import org.jogamp.vecmath.Vector3d;

/**
 * A tool that draws a direction as a stroke between two picked points; its result is the stroke
 * as a single-precision {@link Vector3f} (the form the drawing tools give).
 */
public class DrawHandler extends DragHandler {

    @Override
    public Messages getTitle() {
        return new Messages("tool.draw.title");
    }

    @Override
    public String getDescription() {
        return Messages.get("tool.draw.description");
    }

    @Override
    public Object createShape() {
        return new Vector3f((Vector3d) super.createShape());
    }
}
