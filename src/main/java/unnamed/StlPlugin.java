package unnamed;

/**
 * The STL format of the CAD Exchange plugin: STL meshes.
 */
public class StlPlugin extends CadFormat {

    public StlPlugin() {
        super("STL", "format.cad.stl", CadExchangePlugin.STL_EXTENSIONS);
    }
}
