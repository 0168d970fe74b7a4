package unnamed;

import java.nio.file.Path;

/**
 * The outcome of a run over a file or folder that {@link ResultDialog} shows: its title, the path it
 * ran on and the report of its entries by category.
 */
public interface ScanResult {

    String getTitle();

    Path getPath();

    /** The report, or null before the run. */
    Report getReport();
}
