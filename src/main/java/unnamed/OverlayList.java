package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The overlays shown over every 3D view of the program ({@link Context2#getOverlays()}), newest
 * last. The views paint them on their render threads, so the list can be changed at any time.
 */
public class OverlayList {

    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();

    public void addOverlay(Overlay overlay) {
        if (overlay != null) {
            overlays.add(overlay);
            overlay.refresh();
        }
    }

    public void removeOverlay(Overlay overlay) {
        if (overlay != null && overlays.remove(overlay)) {
            overlay.refresh();
        }
    }

    /** The overlay added last, or null. */
    public Overlay getCurrentOverlay() {
        int size = overlays.size();
        return size == 0 ? null : overlays.get(size - 1);
    }

    /** The overlays, oldest first. */
    public List<Overlay> list() {
        return overlays;
    }
}
