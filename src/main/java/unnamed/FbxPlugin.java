package unnamed;

/**
 * The FBX format of the CAD Exchange plugin: FBX scenes.
 */
public class FbxPlugin extends CadFormat {

    public FbxPlugin() {
        super("FBX", "format.cad.fbx", CadExchangePlugin.FBX_EXTENSIONS);
    }
}
