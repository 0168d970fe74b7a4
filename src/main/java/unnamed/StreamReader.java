package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.apache.commons.io.FileUtils;

/**
 * Reads answers from a stream when no console is attached.
 */
public class StreamReader {

    private static BufferedReader reader;

    private static synchronized BufferedReader reader(InputStream in) {
        if (reader == null) {
            reader = new BufferedReader(new InputStreamReader(in));
        }
        return reader;
    }

    /** One line, without its end; null at the end of the stream. */
    public static String readLine(InputStream in) throws IOException {
        return reader(in).readLine();
    }

    /** Prints the prompt and reads a line: true unless the stream has ended. */
    public static boolean readPrompted(InputStream in, String prompt, PrintStream out) {
        out.println(prompt);
        try {
            return readLine(in) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Extracts a zip archive into a folder, through a temporary folder: the entries are first
     * unpacked there, then moved into the target, replacing what is there.
     *
     * @return 0 when done; 1 when the archive cannot be read; 2 when the entries cannot be moved
     */
    public static int extract(String zipFile, String targetDir, String tempDir) {
        Path temp = Paths.get(tempDir).toAbsolutePath().normalize();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path out = temp.resolve(entry.getName()).normalize();
                if (!out.startsWith(temp)) {
                    throw new IOException("Entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            Log.LOGGER.error("Cannot read the archive " + zipFile + ": " + e.getMessage());
            return 1;
        }
        try (Stream<Path> entries = Files.list(temp)) {
            Path target = Paths.get(targetDir);
            for (Path p : (Iterable<Path>) entries::iterator) {
                Path dest = target.resolve(p.getFileName().toString());
                if (Files.isDirectory(dest)) {
                    FileUtils.deleteDirectory(dest.toFile());
                }
                Files.move(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
            Files.delete(temp);
            return 0;
        } catch (IOException e) {
            Log.LOGGER.error("Cannot move the archive's files into " + targetDir + ": " + e.getMessage());
            return 2;
        }
    }
}
