package unnamed;

/**
 * The IFC format of the CAD Exchange plugin: IFC building models.
 */
public class IfcPlugin extends CadFormat {

    public IfcPlugin() {
        super("IFC", "format.cad.ifc", CadExchangePlugin.IFC_EXTENSIONS);
    }
}
