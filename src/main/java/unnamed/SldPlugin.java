package unnamed;

/**
 * The SolidWorks format of the CAD Exchange plugin: SolidWorks parts and assemblies.
 */
public class SldPlugin extends CadFormat {

    public SldPlugin() {
        super("SolidWorks", "format.cad.solidworks", CadExchangePlugin.SLD_EXTENSIONS);
    }
}
