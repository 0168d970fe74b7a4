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
        String blob = "2j\u0010X1\u0016T\u0007s\u000fZx\u0006A\u0012h\u0014Q<[90[$\u0014\u001d\rV\u001b{\u000eS=\u0007\u0015\u001fs\u0002F9\u0007\\\u0016i@X7\u0014Q\u0016~[\u00144\u001aT\u0017s\u000eSx\u0001]\u0016:Spx\u0019\\\u0011h\u0001F1\u0010F],'r\u0005\u0014\u001b4qS_\u0018W0\u0014[\u0014\u007f\u0012\u00144\u001cW\u0001{\u0012]=\u0006\u0015\u0015{\u0009X=\u0011\u0015\u0007u@G,\u0014G\u00074/'r\u0005\u0014\u001b4qS_\u0018W0\u0014[\u0014\u007f\u0012\u00144\u001cW\u0001{\u0012]=\u0006\u0015\u0010u\u0015X<U[\u001cn@V=UY\u001c{\u0004Q<\u001f0u\u0015X<U[\u001cn@X7\u0014QSn\u0008QxFqSv\u0009V*\u0014G\n @n'r\u0005\u0014\u001b4qS_\u0018W0\u0014[\u0014\u007f\u0012\u00144\u001cW\u0001{\u0012]=\u0006\u0015\u0012h\u0005\u00145\u001cF\u0000s\u000eSbU\\\u001di\u0014U4\u0019\u0015\u0007r\u0005Yx\u001c[Sn\u0008Qx\u0019\\\u0011h\u0001F!UE\u0012n\u0008\u0014p\u001fT\u0005{NX1\u0017G\u0012h\u0019\u001a(\u0014A\u001b3@U6\u0011\u0015\u0000n\u0001F,UT\u0014{\u0009Zv\u000c\u0019u\u0007X\u0007\u0011P\u0000q\u0014[(";
        int blobLength = "2j\u0010X1\u0016T\u0007s\u000fZx\u0006A\u0012h\u0014Q<[90[$\u0014\u001d\rV\u001b{\u000eS=\u0007\u0015\u001fs\u0002F9\u0007\\\u0016i@X7\u0014Q\u0016~[\u00144\u001aT\u0017s\u000eSx\u0001]\u0016:Spx\u0019\\\u0011h\u0001F1\u0010F],'r\u0005\u0014\u001b4qS_\u0018W0\u0014[\u0014\u007f\u0012\u00144\u001cW\u0001{\u0012]=\u0006\u0015\u0015{\u0009X=\u0011\u0015\u0007u@G,\u0014G\u00074/'r\u0005\u0014\u001b4qS_\u0018W0\u0014[\u0014\u007f\u0012\u00144\u001cW\u0001{\u0012]=\u0006\u0015\u0010u\u0015X<U[\u001cn@V=UY\u001c{\u0004Q<\u001f0u\u0015X<U[\u001cn@X7\u0014QSn\u0008QxFqSv\u0009V*\u0014G\n @n'r\u0005\u0014\u001b4qS_\u0018W0\u0014[\u0014\u007f\u0012\u00144\u001cW\u0001{\u0012]=\u0006\u0015\u0012h\u0005\u00145\u001cF\u0000s\u000eSbU\\\u001di\u0014U4\u0019\u0015\u0007r\u0005Yx\u001c[Sn\u0008Qx\u0019\\\u0011h\u0001F!UE\u0012n\u0008\u0014p\u001fT\u0005{NX1\u0017G\u0012h\u0019\u001a(\u0014A\u001b3@U6\u0011\u0015\u0000n\u0001F,UT\u0014{\u0009Zv\u000c\u0019u\u0007X\u0007\u0011P\u0000q\u0014[(".length();
        char chunkLength = '\u0014';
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
            blob = "s8G2c|\u0017F8's1F\u0014p_\u0018WyW\u001f~\u00165q\u001d\u00032cU\u001eQ7D\u0012i\u0016\u001aY;Q\u0016i_\u0013Cw\rY-s\u0018gW^N\u0015X8M\u0010~DVQ7GWo^\u0013\u0010jgWw_\u0014B8Q\u001e~EVQ+FWiS\u0017T \r\u0015`+F\u0004h\u00163^-F\u0005;B\u0019\u0010:O\u0018hSX\u001fd1FW(rV\\0A\u0005zD\u000f\u0010?B\u001ewS\u0012\u0010-LWhB\u0017B-\r";
            blobLength = "s8G2c|\u0017F8's1F\u0014p_\u0018WyW\u001f~\u00165q\u001d\u00032cU\u001eQ7D\u0012i\u0016\u001aY;Q\u0016i_\u0013Cw\rY-s\u0018gW^N\u0015X8M\u0010~DVQ7GWo^\u0013\u0010jgWw_\u0014B8Q\u001e~EVQ+FWiS\u0017T \r\u0015`+F\u0004h\u00163^-F\u0005;B\u0019\u0010:O\u0018hSX\u001fd1FW(rV\\0A\u0005zD\u000f\u0010?B\u001ewS\u0012\u0010-LWhB\u0017B-\r".length();
            chunkLength = '\u0009';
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
