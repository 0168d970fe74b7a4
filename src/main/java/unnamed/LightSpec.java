package unnamed;

/**
 * A light of an XML scene file (point, sun or ambient light): its specular range, intensity and
 * energy, which its handle keeps as properties.
 */
public class LightSpec extends ElementSpec {

    public double spcMin;
    public double spcMax;
    public double lgtIntensity;
    public double lgtEnergy;

    @Override
    protected void fill(DocumentHandle handle) {
        handle.setProperty("spcMin", spcMin, true);
        handle.setProperty("spcMax", spcMax, true);
        handle.setProperty("intensity", lgtIntensity, true);
        handle.setProperty("energy", lgtEnergy, true);
    }
}
