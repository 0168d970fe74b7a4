package unnamed;

/**
 * The Parasolid format of the CAD Exchange plugin: Parasolid models.
 */
public class ParaPlugin extends CadFormat {

    public ParaPlugin() {
        super("Parasolid", "format.cad.parasolid", CadExchangePlugin.PARA_EXTENSIONS);
    }
}
