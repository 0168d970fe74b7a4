package unnamed;

import java.util.Collections;
import java.util.List;

import geom.Host;
import org.jogamp.vecmath.Vector3d;

/**
 * A tool that takes a direction from two points picked in a view: the first click anchors it, the
 * second ends it; its result is the {@link Vector3d} from the first point to the second.
 */
public class DragHandler extends ToolHandler {

    public DragHandler() {
        super(2, null);
    }

    @Override
    public List<PropertyDef> getProperties() {
        return Collections.emptyList();
    }

    @Override
    public Messages getTitle() {
        return new Messages("tool.drag.title");
    }

    @Override
    public String getDescription() {
        return Messages.get("tool.drag.description");
    }

    /** Only clicks that picked a point of the scene count. */
    @Override
    protected boolean isValidItem(ToolEvent event) {
        return event instanceof ClickEvent && ((ClickEvent) event).getPosition() != null;
    }

    /** The point of the i-th click taken. */
    public Host getAnchor(int i) {
        return ((ClickEvent) items.get(i)).getPosition();
    }

    @Override
    public Object createShape() {
        return Geometry2.difference(getAnchor(0), getAnchor(items.size() - 1));
    }
}
