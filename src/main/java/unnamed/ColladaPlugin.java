package unnamed;

/**
 * The Collada format of the CAD Exchange plugin: Collada scenes.
 */
public class ColladaPlugin extends CadFormat {

    public ColladaPlugin() {
        super("Collada", "format.cad.collada", CadExchangePlugin.COLLADA_EXTENSIONS);
    }
}
