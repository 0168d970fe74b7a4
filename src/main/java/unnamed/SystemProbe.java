package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;

public class SystemProbe
{
    private static final String[] strings;
    
    private SystemProbe() {
        throw new IllegalStateException(SystemProbe.strings[3]);
    }
    
    public static long getProcessId() {
        final String name = ManagementFactory.getRuntimeMXBean().getName();
        if (name != null && name.length() > 0) {
            try {
                return Long.parseLong(name.split("@")[0]);
            }
            catch (Exception ex) {
                Log.logger.error(String.valueOf(SystemProbe.strings[7]) + name);
                return 0L;
            }
        }
        return 0L;
    }
    
    public static boolean isProcessRunning(final String s) {
        final String[] searchPaths = FileUtil.getSearchPaths();
        final String lowerCase = System.getProperty(SystemProbe.strings[13]).toLowerCase();
        String[] array;
        if (lowerCase.indexOf(SystemProbe.strings[10]) >= 0) {
            array = new String[] { SystemProbe.strings[8], SystemProbe.strings[1], SystemProbe.strings[5] + s + "\"" };
        }
        else {
            if (lowerCase.indexOf(SystemProbe.strings[6]) < 0 && lowerCase.indexOf(SystemProbe.strings[2]) < 0) {
                Log.logger.error(SystemProbe.strings[17], s);
                return false;
            }
            array = new String[] { SystemProbe.strings[14], SystemProbe.strings[0], SystemProbe.strings[15] };
        }
        final String[] array2 = array;
        if (searchPaths == null) {
            Log.logger.error(SystemProbe.strings[17], s);
            return false;
        }
        return processOutputContains(s, array2);
    }
    
    private static boolean processOutputContains(final String s, final String[] array) {
        Log.logger.debug(SystemProbe.strings[12], String.join(" ", array));
        final ProcessBuilder processBuilder = new ProcessBuilder(array);
        try {
            final Process start = processBuilder.start();
            try {
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(start.getInputStream()));
                String s2 = null;
                while ((s2 = bufferedReader.readLine()) != null) {
                    if (s2.contains(" " + s + " ")) {
                        return true;
                    }
                }
                return false;
            }
            catch (Exception ex) {
                Log.logger.warn(SystemProbe.strings[11] + String.join(" ", array));
                Log.logger.warn(Log.getStackTrace(ex));
                return false;
            }
        }
        catch (IOException ex2) {
            Log.logger.error(Log.getStackTrace(ex2));
            return false;
        }
    }
    
    public static int getUsableCpuCount() {
        return Math.max(Runtime.getRuntime().availableProcessors() - 2, 1);
    }
    
    static {
        final String[] decoded = new String[18];
        int count = 0;
        String blob = "!r\u0002#r\u0003apk\rYea\u0010\u0000\u000fN,rd\u001d\u001a\u0008\u0007|cg\u001f\u000c\u0008D\u001fxp{\u0017\u0005\u0012Dx1'2![\u0018JX(^ 6vKTF=$>\u0017i`(\u0003bdp#O~}\u0010\r[Yce(\u000e\u000c\u001aS,e`\u0019I\u000bEcrm\u000f\u001a[^h1n\u000e\u0006\u0016\u0017\u0007o|lR\u000c\u0003R";
        int blobLength = "!r\u0002#r\u0003apk\rYea\u0010\u0000\u000fN,rd\u001d\u001a\u0008\u0007|cg\u001f\u000c\u0008D\u001fxp{\u0017\u0005\u0012Dx1'2![\u0018JX(^ 6vKTF=$>\u0017i`(\u0003bdp#O~}\u0010\r[Yce(\u000e\u000c\u001aS,e`\u0019I\u000bEcrm\u000f\u001a[^h1n\u000e\u0006\u0016\u0017\u0007o|lR\u000c\u0003R".length();
        char chunkLength = '\u0002';
        int position = -1;
        int key = 71;
        boolean secondBlob = false;
        // Decodes the XOR-obfuscated string table, stored as two blobs of length-prefixed chunks
        while (true) {
            ++position;
            final char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 75;
                        break;
                    case 1:
                        mask = 86;
                        break;
                    case 2:
                        mask = 79;
                        break;
                    case 3:
                        mask = 59;
                        break;
                    case 4:
                        mask = 46;
                        break;
                    case 5:
                        mask = 60;
                        break;
                    default:
                        mask = 112;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                ++index;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (secondBlob) {
                break;
            }
            blob = "]GE1#6s\u0003X[E\u001dl]^3.xz@F\u000b-/9p\u000fFC:j7a[B^+j7r\u000f\u000b}GE1#6s\u0015\u0012P\"\u0007@A\u00051+5q\u0007\u0000PB1e+|\u0014_A\u000br/74_[Os)7yB\u001e^,/*\u0002_A1lSE1%,4LZN<!xcGW_7/*4TO\u000b69xfZ\\E6$?4@\\\u000b+\"1g\u000fAR,>=y";
            blobLength = "]GE1#6s\u0003X[E\u001dl]^3.xz@F\u000b-/9p\u000fFC:j7a[B^+j7r\u000f\u000b}GE1#6s\u0015\u0012P\"\u0007@A\u00051+5q\u0007\u0000PB1e+|\u0014_A\u000br/74_[Os)7yB\u001e^,/*\u0002_A1lSE1%,4LZN<!xcGW_7/*4TO\u000b69xfZ\\E6$?4@\\\u000b+\"1g\u000fAR,>=y".length();
            chunkLength = '\u0007';
            position = -1;
            key = 100;
            secondBlob = true;
        }
        strings = decoded;
    }
}
