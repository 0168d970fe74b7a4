package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

public class ModelAlgo_BRepMesherParameters {

    public enum Granularity {
        Coarse, Medium, Fine
    }

    private final Granularity granularity;

    public ModelAlgo_BRepMesherParameters(Granularity granularity) {
        this.granularity = granularity;
    }

    public Granularity GetGranularity() {
        return granularity;
    }
}
