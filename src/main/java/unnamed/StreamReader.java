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
}
