package unnamed;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.FileAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.layout.PatternLayout;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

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

    /** When the running step started, in milliseconds. */
    public static long startTime = currentTime();

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** Logs how long a step took since its start. */
    public static void logElapsed(String step, long start) {
        logger.info(step + (currentTime() - start) + " ms");
    }

    /** The message of a throwable, or its class when it has none. */
    public static String getMessage(Throwable t) {
        return t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
    }

    /** The folder of the log files, once {@link #init(Path)} has set it. */
    public static File logDirectory;

    /** Logs also into a dated file in the folder, and returns that file. */
    public static Path init(Path folder) {
        logDirectory = folder.toFile();
        Path file = folder.resolve("viewer-" + currentTime() + ".log");
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        Configuration configuration = context.getConfiguration();
        FileAppender appender = FileAppender.newBuilder().setName("File")
                .withFileName(file.toString())
                .setLayout(PatternLayout.newBuilder().withPattern("%d %-5level %msg%n").build()).build();
        appender.start();
        configuration.addAppender(appender);
        configuration.getRootLogger().addAppender(appender, null, null);
        context.updateLoggers();
        return file;
    }

    /** The newest files of a folder, at most count of them. */
    public static File[] getLatestFiles(File folder, int count) {
        File[] files = folder == null ? null : folder.listFiles(File::isFile);
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        return Arrays.copyOf(files, Math.min(count, files.length));
    }

    /** The stack trace of a throwable as text. */
    public static String stackTraceOf(Throwable t) {
        return stackTrace(t);
    }

    /** The logger under the name some callers use. */
    public static final Logger LOG = logger;

    /** The stack trace of a throwable as text. */
    public static String traceOf(Throwable t) {
        return stackTrace(t);
    }

    /** Logs also into a dated file in the named folder, and returns that file. */
    public static Path init(String folder) {
        return init(Path.of(folder));
    }

    /** The logger, as some callers name it. */
    public static final Logger r = logger;

    /** The stack trace of a throwable, as text. */
    public static String a(Throwable t) {
        return stackTrace(t);
    }

    /** The time a timed step starts at (see {@link #elapsed}). */
    public static long startTimer() {
        return System.currentTimeMillis();
    }

    /** A label with the time passed since a timed step started, e.g. "Written (1.2 s)". */
    public static String elapsed(String label, long started) {
        return label + " (" + String.format(Locale.ROOT, "%.1f s", (System.currentTimeMillis() - started) / 1000.0) + ")";
    }

    /** Logs a timing message at debug level with the seconds since {@link #startTime} at {@code time}. */
    public static void logTiming(String message, long time) {
        logger.debug(String.format("[%.3f s] %s", toSeconds(time - startTime), message));
    }

    private static final AtomicLong ids = new AtomicLong();

    /** A new number, unique in the run (names of generated parts). */
    public static long nextId() {
        return ids.incrementAndGet();
    }
}
