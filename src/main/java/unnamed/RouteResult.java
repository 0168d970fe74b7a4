package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import java.util.Date;
import java.util.Map;

/**
 * What a route search found, as an element the project can take: the region's outlines
 * ({@link #segments}: {@link Contour}s, the outer border first, then the holes) and the search's
 * attributes. Its handle is a closed {@link CompositeRoute} along the outer border.
 */
public class RouteResult extends ElementSpec {

    /** The outlines, the outer border first. */
    public List segments = new ArrayList<>();

    public RouteResult(ActionInfo owner) {
        this.owner = owner;
        this.attributes = new Attributes2();
    }

    /**
     * The region's area in square metres.
     *
     * @param outerOnly whether to give the outer border's area without taking the holes off
     */
    public double measure(boolean outerOnly) {
        double area = 0;
        for (int i = 0; i < segments.size(); i++) {
            double a = ((Contour) segments.get(i)).area();
            area += i == 0 ? a : outerOnly ? 0 : -a;
        }
        return area;
    }

    /** The route along the outer border, closed (its first point again at the end), in the configuration's frame. */
    @Override
    public DocumentHandle create(boolean placed, Context2 context, Config config, boolean local, boolean unsaved) {
        CompositeRoute route = new CompositeRoute(context, config);
        List<Point3f> points = new ArrayList<>();
        if (!segments.isEmpty()) {
            Contour outline = (Contour) segments.get(0);
            for (int i = 0; i <= outline.size(); i++) {
                Point3d p = new Point3d(outline.get(i % outline.size()));
                if (config != null) {
                    config.transform(p, false);
                }
                points.add(new Point3f(p));
            }
        }
        route.setPoints(points);
        route.setName(id);
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            route.setProperty(String.valueOf(entry.getKey()), entry.getValue(), true);
        }
        route.setModified(new Date(), unsaved);
        return route;
    }
}
