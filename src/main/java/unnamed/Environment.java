package unnamed;

import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Collections;
import java.util.List;
import java.awt.GraphicsEnvironment;

/**
 * What the running program finds around it.
 */
public final class Environment {

    private Environment() {
    }

    /**
     * Checks that a database can be reached from here: logs the JDBC drivers on the class path.
     *
     * @return whether there is at least one
     */
    public static boolean check() {
        List<Driver> drivers = Collections.list(DriverManager.getDrivers());
        for (Driver driver : drivers) {
            Log.logger.debug("JDBC driver " + driver.getClass().getName() + " " + driver.getMajorVersion() + "."
                    + driver.getMinorVersion());
        }
        if (drivers.isEmpty()) {
            Log.logger.warn("No JDBC driver on the class path");
        }
        return !drivers.isEmpty();
    }

    /** Whether the program runs without a display: windows that need one are left out. */
    public static boolean isRestricted() {
        return GraphicsEnvironment.isHeadless();
    }
}
