package unnamed;

import java.io.IOException;

public class Launcher
{
    private static int state;
    private static final String[] strings;
    
    static {
        final String[] decoded = new String[12];
        int count = 0;
        setState(0);
        String blob = "";
        int blobLength = "".length();
        char chunkLength = '\u0019';
        int offset = -1;
        int seed = 108;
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
                        key = 31;
                        break;
                    }
                    case 1: {
                        key = 118;
                        break;
                    }
                    case 2: {
                        key = 12;
                        break;
                    }
                    case 3: {
                        key = 88;
                        break;
                    }
                    case 4: {
                        key = 52;
                        break;
                    }
                    case 5: {
                        key = 25;
                        break;
                    }
                    default: {
                        key = 89;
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
            blob = "";
            blobLength = "".length();
            chunkLength = '\u0016';
            offset = -1;
            seed = 47;
            lastBlob = true;
        }
        strings = decoded;
    }
    
    public static void main(final String[] args) {
        int computeExitCode = computeExitCode();
        System.out.println(Launcher.strings[8]);
        try {
            if (!ModelExporter.loadNativeLibraries()) {
                throw passThrough(new UnsatisfiedLinkError(Launcher.strings[3]));
            }
            System.loadLibrary(Launcher.strings[7]);
        }
        catch (final UnsatisfiedLinkError unsatisfiedLinkError) {
            System.err.println(Launcher.strings[5]);
            unsatisfiedLinkError.printStackTrace(System.err);
            waitForKey();
            System.exit(1);
        }
        catch (final Error error) {
            System.err.println(Launcher.strings[2]);
            error.printStackTrace(System.err);
            waitForKey();
            System.exit(2);
        }
        System.out.println(Launcher.strings[1]);
        try {
            System.loadLibrary(Launcher.strings[6]);
        }
        catch (final UnsatisfiedLinkError unsatisfiedLinkError2) {
            System.err.println(new StringBuilder(Launcher.strings[4]).append(unsatisfiedLinkError2).toString());
            unsatisfiedLinkError2.printStackTrace(System.err);
            waitForKey();
            System.exit(1);
        }
        catch (final Error error2) {
            System.err.println(Launcher.strings[11]);
            error2.printStackTrace(System.err);
            waitForKey();
            System.exit(2);
        }
        try {
            new Application();
            System.out.println(Launcher.strings[0]);
            System.out.println();
            System.out.println(Launcher.strings[9]);
            if (!DebugFlags.isBatchMode()) {
                waitForKey();
            }
        }
        catch (final UnsatisfiedLinkError unsatisfiedLinkError3) {
            throw passThrough(unsatisfiedLinkError3);
        }
        try {
            if (null != Guard.getActive()) {
                ++computeExitCode;
                setState(computeExitCode);
            }
        }
        catch (final UnsatisfiedLinkError unsatisfiedLinkError4) {
            throw passThrough(unsatisfiedLinkError4);
        }
    }
    
    private static UnsatisfiedLinkError passThrough(final UnsatisfiedLinkError ex) {
        return ex;
    }
    
    private static void waitForKey() {
        try {
            System.out.println(Launcher.strings[10]);
            System.in.read();
        }
        catch (final IOException ex) {
            Log.logger.debug(Log.describe(ex));
        }
    }
    
    public static void setState(final int n) {
        Launcher.state = n;
    }
    
    public static int getState() {
        return Launcher.state;
    }
    
    public static int computeExitCode() {
        return (getState() != 0) ? 0 : 53;
    }
}
