package unnamed;

import java.util.List;
import java.util.Map;

/**
 * What a route search has gathered: the grid, the region's bounds (grid units) and border sides,
 * the segments grown, the side nearest the start, and the result once searched.
 */
public class SearchState {
    public Frame3D frame;
    public Box2 bounds;
    public List contours;
    public RouteResult result;
    public ParentObject parent;
    public RouteSegment segment;
    public Map segments;
    public double scale;
    public int typeId;
    public Config config;
    public EdgeSolver edge;
}
