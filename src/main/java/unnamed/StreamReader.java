package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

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
        java.nio.file.Path temp = java.nio.file.Paths.get(tempDir).toAbsolutePath().normalize();
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(zipFile))) {
            for (java.util.zip.ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                java.nio.file.Path out = temp.resolve(entry.getName()).normalize();
                if (!out.startsWith(temp)) {
                    throw new IOException("Entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    java.nio.file.Files.createDirectories(out);
                } else {
                    java.nio.file.Files.createDirectories(out.getParent());
                    java.nio.file.Files.copy(zip, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            Log.LOGGER.error("Cannot read the archive " + zipFile + ": " + e.getMessage());
            return 1;
        }
        try (java.util.stream.Stream<java.nio.file.Path> entries = java.nio.file.Files.list(temp)) {
            java.nio.file.Path target = java.nio.file.Paths.get(targetDir);
            for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) entries::iterator) {
                java.nio.file.Path dest = target.resolve(p.getFileName().toString());
                if (java.nio.file.Files.isDirectory(dest)) {
                    org.apache.commons.io.FileUtils.deleteDirectory(dest.toFile());
                }
                java.nio.file.Files.move(p, dest, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            java.nio.file.Files.delete(temp);
            return 0;
        } catch (IOException e) {
            Log.LOGGER.error("Cannot move the archive's files into " + targetDir + ": " + e.getMessage());
            return 2;
        }
    }
}
