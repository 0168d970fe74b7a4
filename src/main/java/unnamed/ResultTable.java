package unnamed;

import javax.swing.JTable;

/**
 * A table of results (ResultTabs, ResultsDialog); it also holds a flag array left by the obfuscator.
 */
public class ResultTable extends JTable {

    private static final long serialVersionUID = 1L;

    private static String[] flags = new String[0];

    /** Flag holder: never null. */
    public static String[] flags() {
        return flags;
    }

    /** Keeps the flags given. */
    public static void setFlags(String[] values) {
        flags = values;
    }
}
