package unnamed;

/**
 * The DXF format of the CAD Exchange plugin: DXF drawings.
 */
public class DxfPlugin extends CadFormat {

    public DxfPlugin() {
        super("DXF", "DXF drawings", CadExchangePlugin.DXF_EXTENSIONS);
    }
}
