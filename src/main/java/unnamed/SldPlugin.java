package unnamed;

/**
 * The SolidWorks format of the CAD Exchange plugin: SolidWorks parts and assemblies.
 */
public class SldPlugin extends CadFormat {

    public SldPlugin() {
        super("SolidWorks", "SolidWorks parts and assemblies", CadExchangePlugin.SLD_EXTENSIONS);
    }
}
