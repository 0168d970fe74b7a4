package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The project's document records, by document file; a saved record is kept beside its file as
 * {@code <file>.record} (name, source, notes, identifier, dates, who made and changed it).
 */
public class FileRecords {

    /** The ending of a record's file. */
    public static final String SUFFIX = ".record";

    private final Map<Path, FileRecord> records = new LinkedHashMap<>();

    /** The record of a document file: a known one, else one saved beside it; null when there is none. */
    public FileRecord find(Path path) {
        Path key = path.toAbsolutePath().normalize();
        FileRecord record = records.get(key);
        Path file = recordFile(key);
        if (record == null && Files.isRegularFile(file)) {
            Properties properties = new Properties();
            try (InputStream in = Files.newInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                Log.LOGGER.error("Cannot read the record " + file + ": " + e.getMessage());
                return null;
            }
            record = FileRecord.fromProperties(key, properties);
            records.put(key, record);
        }
        return record;
    }

    /** Keeps a record. */
    public void add(FileRecord record) {
        records.put(record.getPath().toAbsolutePath().normalize(), record);
    }

    /** Keeps a record and saves it beside its document file. */
    public void save(FileRecord record) {
        add(record);
        Path file = recordFile(record.getPath().toAbsolutePath().normalize());
        try (OutputStream out = Files.newOutputStream(file)) {
            record.toProperties().store(out, "Document record");
        } catch (IOException e) {
            Log.LOGGER.error("Cannot save the record " + file + ": " + e.getMessage());
        }
    }

    private static Path recordFile(Path document) {
        return document.resolveSibling(document.getFileName() + SUFFIX);
    }
}
