package unnamed;

import java.io.IOException;
import java.util.Scanner;

public class ProcessTokenReader
{
    private static final String[] strings;
    
    static {
        final String[] decoded = new String[4];
        int count = 0;
        String blob = "1p\u00021n";
        int blobLength = "1p\u00021n".length();
        char chunkLength = '\u0002';
        int offset = -1;
        int seed = 57;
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
                        key = 37;
                        break;
                    }
                    case 1: {
                        key = 36;
                        break;
                    }
                    case 2: {
                        key = 32;
                        break;
                    }
                    case 3: {
                        key = 33;
                        break;
                    }
                    case 4: {
                        key = 70;
                        break;
                    }
                    case 5: {
                        key = 96;
                        break;
                    }
                    default: {
                        key = 35;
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
            blob = "w5\u0005/5>3\\";
            blobLength = "w5\u0005/5>3\\".length();
            chunkLength = '\u0002';
            offset = -1;
            seed = 127;
            lastBlob = true;
        }
        strings = decoded;
    }
    
    public static String runCommandAndReadToken() throws IOException {
        String next = null;
        try {
            final Process exec = Runtime.getRuntime().exec(new String[] { ProcessTokenReader.strings[3], ProcessTokenReader.strings[1], ProcessTokenReader.strings[2], ProcessTokenReader.strings[0] });
            exec.getOutputStream().close();
            final Scanner scanner = new Scanner(exec.getInputStream());
            scanner.next();
            next = scanner.next();
            scanner.close();
        }
        catch (final Exception ex) {
            Log.logger.error(ex);
        }
        return next;
    }
}
