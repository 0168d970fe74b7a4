package unnamed;

/**
 * The STEP format of the CAD Exchange plugin: STEP models.
 */
public class StepPlugin extends CadFormat {

    public StepPlugin() {
        super("STEP", "STEP models", CadExchangePlugin.STEP_EXTENSIONS);
    }
}
