package unnamed;

/**
 * The DXF format of the CAD Exchange plugin: DXF drawings.
 */
public class DxfPlugin extends CadFormat {

    public DxfPlugin() {
        super("DXF", "format.cad.dxf", CadExchangePlugin.DXF_EXTENSIONS);
    }
}
