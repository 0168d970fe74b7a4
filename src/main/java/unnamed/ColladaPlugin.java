package unnamed;

/**
 * The Collada format of the CAD Exchange plugin: Collada scenes.
 */
public class ColladaPlugin extends CadFormat {

    public ColladaPlugin() {
        super("Collada", "Collada scenes", CadExchangePlugin.COLLADA_EXTENSIONS);
    }
}
