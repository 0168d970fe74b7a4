package unnamed;

/**
 * A marker of a measured point: its position, colour and the station it was measured from.
 */
public class PointPickResult extends PickMarker {

    public PointPickResult(Constraint point) {
        super(point.getPosition());
        setId(point.getId());
        setColor(point.getColor());
    }
}
