package unnamed;

/**
 * What the sharing items check their values against; it also gives the extra columns of the
 * assembly lists (-Dassembly.columns, names separated by ";"; "" for none).
 */
public class ValidationContext {

    /** The extra assembly-list columns set for the program; "" for none. */
    public static String getColumnSetting() {
        return System.getProperty("assembly.columns", "");
    }
}
