package unnamed;

import org.apache.logging.log4j.Logger;

/**
 * The logger the gizmo handles report picking problems to (the program's one logger).
 */
public class Diagnostics {

    public static final Logger log = Log.logger;

    private Diagnostics() {
    }
}
