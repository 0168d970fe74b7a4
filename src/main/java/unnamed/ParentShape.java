package unnamed;

import java.util.List;

/** A shape a part belongs to: it gives the lines the part's info box shows. */
public interface ParentShape {

    List<String> getDisplayLines();
}
