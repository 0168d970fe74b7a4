package unnamed;

/**
 * Names of session files: the id of the process that owns the file and a random part.
 */
public class UID {

    /** A new name for this process's session file. */
    public static String generate() {
        return SystemProbe.getProcessId() + "-" + Long.toHexString(Double.doubleToLongBits(Math.random()));
    }

    /** Whether the name belongs to a process that still runs. */
    public static boolean isValid(String name) {
        int dash = name.indexOf('-');
        if (dash <= 0) {
            return false;
        }
        try {
            return ProcessHandle.of(Long.parseLong(name.substring(0, dash))).map(ProcessHandle::isAlive).orElse(false);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
