package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The program's one logger (log4j2), with the stack-trace and timing helpers its callers use.
 */
public final class Log {

    public static final Logger logger = LogManager.getLogger("viewer");
    public static final Logger LOGGER = logger;
    public static final Level traceLevel = Level.TRACE;

    private Log() {
    }

    /** The stack trace of a throwable as text. */
    public static String stackTrace(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String describe(Throwable t) {
        return stackTrace(t);
    }

    public static String format(Throwable t) {
        return stackTrace(t);
    }

    public static String getStackTrace(Throwable t) {
        return stackTrace(t);
    }

    /** Milliseconds as seconds. */
    public static double toSeconds(long millis) {
        return millis / 1000.0;
    }
}
