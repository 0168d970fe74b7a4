package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** CAD Exchanger licence activation: there is no licence here, so activation always refuses. */
public class LicenseManager {
    public static boolean Activate(String key) {
        return false;
    }
}
