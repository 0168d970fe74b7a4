package unnamed;

/**
 * Flag holder left by the obfuscator: its callers branch on what it holds. It holds nothing.
 */
public class Guard {

    private static Guard[] flags;

    public static Guard current() {
        return null;
    }

    public static Object getHandler() {
        return null;
    }

    public static void check(Guard[] guards) {
    }

    public static void process(Guard[] guards) {
    }

    public static void setFlags(Guard[] guards) {
        flags = guards;
    }

    public static Guard getInstance() {
        return null;
    }

    public static Guard peek() {
        return null;
    }

    /** Keeps the holders given; nothing reads them. */
    public static void setCache(Guard[] guards) {
        flags = guards;
    }

    public static Guard getCurrent() {
        return null;
    }

    public static Guard getActive() {
        return null;
    }

    public static void enforce(Guard[] guards) {
    }

    public static void update(Guard[] guards) {
    }

    /** Keeps the holders given; nothing reads them. */
    public static void setCurrent(Guard[] guards) {
        flags = guards;
    }

    /** Keeps the holders given; nothing reads them. */
    public static void register(Guard[] guards) {
        flags = guards;
    }

    /** Keeps the holders given; nothing reads them. */
    public static void setGuards(Guard[] guards) {
        flags = guards;
    }

    /** The markers the path checks read: present, so a checked path is not trimmed twice. */
    public static Marker[] markers() {
        return Markers.current();
    }

    /** Keeps the holders given; nothing reads them. */
    public static void warmUp(Guard[] guards) {
        flags = guards;
    }

    /** Keeps the holders given; nothing reads them. */
    public static void arm(Guard[] guards) {
        flags = guards;
    }

    /** The holders pending: none. */
    public static Guard[] getPending() {
        return null;
    }

    /** The holder active: none. */
    public static Guard active() {
        return null;
    }

    /** Keeps the holders given; nothing reads them. */
    public static void setStates(Guard[] guards) {
        flags = guards;
    }

    public static Guard getState() {
        return null;
    }

    /** Keeps the holders given; nothing reads them. */
    public static void init(Guard[] guards) {
        flags = guards;
    }

    /** The holders kept last (TaskScheduler). */
    public static Guard[] getFlags() {
        return flags;
    }

    /** Flag holder: nothing is kept. */
    public static void setActive(Guard[] guards) {
    }

    /** Flag holder: none. */
    public static Guard override() {
        return null;
    }
}
