package unnamed;

/**
 * The VRML format of the CAD Exchange plugin: VRML scenes.
 */
public class VrmlPlugin extends CadFormat {

    public VrmlPlugin() {
        super("VRML", "format.cad.vrml", CadExchangePlugin.VRML_EXTENSIONS);
    }
}
