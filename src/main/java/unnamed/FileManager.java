package unnamed;

/**
 * Flag holder left by the obfuscator: the client instance its callers test. There is none.
 */
public class FileManager {

    public static FileManager getClientInstance() {
        return null;
    }
}
