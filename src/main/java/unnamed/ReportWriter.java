package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class ReportWriter
{
    private static final String[] strings;
    
    static {
        final String[] decoded = new String[5];
        int count = 0;
        String blob = "=|\u0014pT[KJ|\u0018tRGXJz\u0012$\u0018F\u0008?`\u0009mIYI\u000e\u000bOjF!Y\u000e\u0009\u000e5X`";
        int blobLength = "=|\u0014pT[KJ|\u0018tRGXJz\u0012$\u0018F\u0008?`\u0009mIYI\u000e\u000bOjF!Y\u000e\u0009\u000e5X`".length();
        char chunkLength = '\u0014';
        int offset = -1;
        int seed = 99;
        boolean lastBlob = false;
        // Each chunk is XOR-decoded with the seed and a seven-entry key; the next chunk length follows each chunk.
        while (true) {
            offset = offset + 1;
            final char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                final int key;
                switch (pos % 7) {
                    case 0: {
                        key = 9;
                        break;
                    }
                    case 1: {
                        key = 109;
                        break;
                    }
                    case 2: {
                        key = 30;
                        break;
                    }
                    case 3: {
                        key = 103;
                        break;
                    }
                    case 4: {
                        key = 94;
                        break;
                    }
                    case 5: {
                        key = 86;
                        break;
                    }
                    default: {
                        key = 79;
                        break;
                    }
                }
                chars[pos] = (char)(chars[pos] ^ (seed ^ key));
                ++pos;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < blobLength) {
                chunkLength = blob.charAt(offset);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = ".\u0007d\u0018\u001dC\u000bb\u00023\u007f(o\u00107\u0019%62eDc\u00062\u007f4e\u0014x\u001c#\u007fcs";
            blobLength = ".\u0007d\u0018\u001dC\u000bb\u00023\u007f(o\u00107\u0019%62eDc\u00062\u007f4e\u0014x\u001c#\u007fcs".length();
            chunkLength = '\u0004';
            offset = -1;
            seed = 9;
            lastBlob = true;
        }
        strings = decoded;
    }
    
    private ReportWriter() {
    }
    
    public static boolean writeReport(final Settings settings, final String name, final long[] counts) {
        return writeReportFile(settings, counts, null, name);
    }
    
    public static boolean writeReportFor(final Settings settings, final EntryKey entryKey, final long[] counts) {
        if (entryKey == null || entryKey.getKey().equals("")) {
            return false;
        }
        final Date date = entryKey.getTimestamp();
        String name = entryKey.getTitle();
        if (name == ReportWriter.strings[1]) {
            name = Defaults.forKey(entryKey.getKey()).toString();
        }
        return writeReportFile(settings, counts, date, name);
    }
    
    private static boolean writeReportFile(final Settings settings, final long[] counts, final Date date, final String name) {
        final ProfileCatalog catalog = settings.getProfileCatalog();
        final String directory = settings.getReportDirectory();
        final File file = new File(directory);
        final String baseName = new StringBuilder(String.valueOf(catalog.getId())).append("_").append(settings.getProfileName()).append("_").append(name).toString();
        final File reportFile = new File(directory, new StringBuilder(String.valueOf(baseName)).append(ReportWriter.strings[3]).toString());
        Log.logger.debug(String.format(ReportWriter.strings[0], reportFile.getAbsolutePath()));
        if (!ensureDirectory(file) || !appendRecord(settings, date, name, counts, reportFile, catalog, settings.getProfileName())) {
            Log.logger.error(String.format(ReportWriter.strings[4], reportFile.getAbsolutePath()));
            return false;
        }
        return true;
    }
    
    private static boolean ensureDirectory(final File file) {
        boolean created = true;
        if (!file.exists()) {
            created = file.mkdirs();
        }
        return created;
    }
    
    private static boolean appendRecord(final Settings settings, final Date date, final String name, final long[] counts, final File reportFile, final ProfileCatalog catalog, final String profileName) {
        final Guard[] guards = GuardRegistry.getAll();
        final String timestamp = Formats.currentTimestamp();
        final String separator = ";";
        final boolean hasCounts = counts != null;
        String record = null;
        if (!hasCounts) {
            final String statusName;
            if (settings.getStatus() != null) {
                statusName = settings.getStatus().getName();
            }
            else {
                statusName = Status.UNDEFINED.getLabel();
            }
            record = new StringBuilder(String.valueOf(timestamp)).append(separator).append(catalog.getName()).append(separator).append(profileName).append(separator)
                    .append(statusName).append(separator).append(name).toString();
        }
        if (hasCounts || guards == null) {
            final String countText = String.format(ReportWriter.strings[2], Long.valueOf(counts[0]), Long.valueOf(counts[1]), Long.valueOf(counts[2]),
                    Long.valueOf(counts[3]));
            record = new StringBuilder(String.valueOf(separator)).append(timestamp).append(separator).append(countText).toString();
        }
        try (final PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(reportFile.getAbsolutePath(), true)))) {
            if (!hasCounts) {
                writer.println("");
            }
            writer.print(record);
            return true;
        }
        catch (final IOException e) {
            return false;
        }
    }
}
