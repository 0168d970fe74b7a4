package unnamed;

/**
 * The STEP format of the CAD Exchange plugin: STEP models.
 */
public class StepPlugin extends CadFormat {

    public StepPlugin() {
        super("STEP", "format.cad.step", CadExchangePlugin.STEP_EXTENSIONS);
    }
}
