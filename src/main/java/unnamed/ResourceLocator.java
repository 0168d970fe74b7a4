package unnamed;

import annotations.Nullable2;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Path;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ResourceLocator {
    private static final String defaultFolder;
    private static String basePath;
    private static final String keyPath;
    private static final String keyName;
    private static final String keyExtension;
    private static final String keyFile;
    private static final String keyMain;
    private static final String keyAlt;
    private static final String keyIcon;
    private static final String keySuffix;
    private static boolean fallbackEnabled;
    private static final String[] strings;

    static {
        final String[] strings1 = new String[36];
        int count = 0;
        String s = "'!Dv\u0003+,Y\u0001e\u001b\u0009/Xt*;0%4\rj+h1&6H8<~-%5_{+;\u0004:!Yp\u0004d0C\u007f\u000ej)^8=o18%I8/h~6\u000c)A}nu1>`Kw;u:f`Xk'u9j4E}n\u007f;,!Xt:;,/3Bm<x;j)Ck:~?.`B~n\u0012#-L\u007f+hq')^k'u9d0C\u007f\u0012#-L\u007f+hq')^k'u9d0C\u007f\u0004$!@}\u0015#-L\u007f+hq&/Jw\u0011h3+,A6>u9\u0017#-L\u007f+hq.%Ky;w*\u0015)Nw 5.$'\u0019\u000c)A}nu?'%\r{/h;j-Dk#z*)(\u00178\u0017\u0009/Xt*;0%4\rj+h1&6H8(r2/`\u0002p`\u001d\u0018%^w;i=/`Cy#~~)!^}nv79-Ll-sdj\u0004,)A}\u0005j`Lln\u0015#-L\u007f+hq&/Jw\u0011w?8'H6>u9";
        int length = s.length();
        char chunkLength = '\u0004';
        setFallbackEnabled(true);
        int position = -1;
        // Decodes the string table chunk by chunk from two encoded blocks
    decode:
        while (true) {
            int key = 120;
            String chunk = s.substring(++position, position + chunkLength);
            int mode = -1;
            while (true) {
                final char[] charArray = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0: {
                            mask = 50;
                            break;
                        }
                        case 1: {
                            mask = 56;
                            break;
                        }
                        case 2: {
                            mask = 85;
                            break;
                        }
                        case 3: {
                            mask = 96;
                            break;
                        }
                        case 4: {
                            mask = 54;
                            break;
                        }
                        case 5: {
                            mask = 99;
                            break;
                        }
                        default: {
                            mask = 38;
                            break;
                        }
                    }
                    charArray[index] = (char) (charArray[index] ^ (key ^ mask));
                    index++;
                } while (index < charArray.length);
                final String decoded = new String(charArray).intern();
                switch (mode) {
                    case 0: {
                        strings1[count++] = decoded;
                        if ((position += chunkLength) < length) {
                            chunkLength = s.charAt(position);
                            break;
                        }
                        break decode;
                    }
                    default: {
                        strings1[count++] = decoded;
                        if ((position += chunkLength) < length) {
                            chunkLength = s.charAt(position);
                            continue decode;
                        }
                        s = "P^?\u000cX\u001b\u0001e\u0002\u0003\u0013!w\\~\r\\\u0004A[R=\u0000\u001d\u001aHJ\\+\u0019^\r\r_\\+\u0005YHXWW;\u0019\u001d\u0004_Z2\u000e\u0014kV-\u0004H\u001aN\\\u00130\u0004IHKVF0\u000f\u0007H\u001aP^?\u000cX\u001b\u0002XC.4T\u000bBWl,\u000eP\u0007Y\\\u001d.\u0005Z\u000e\u0019Z-KN\u001cBKV:K\\\u001b\r\u001cP^?\u000cX\u001b\u0002U\\9\u0004b\u001aHT\\*\u000eb\u0004LKT;EM\u0006J\u001cP^?\u000cX\u001b\u0002U\\9\u0004b\u001aHT\\*\u000eb\u001b@X_2EM\u0006J\u0004PP1\u0005\u001c{R=\u0000N\u0004LJ[~\u0002SH_\\@1\u001eO\u000bH\u0019]?\u0006XR\r\u0004_Z2\u000e\u0013P^?\u000cX\u001b\u0002XC.4T\u000bBW\u001d.\u0005Z\u0013P^?\u000cX\u001b\u0002XC.4T\u000bBW\u001d.\u0005Z\u0005\u0019\u0013?\u001f\u001d";
                        length = s.length();
                        chunkLength = '\u0006';
                        position = -1;
                        break;
                    }
                }
                key = 11;
                chunk = s.substring(++position, position + chunkLength);
                mode = 0;
            }
        }
        strings = strings1;
        keyFile = ResourceLocator.strings[17];
        keyIcon = ResourceLocator.strings[30];
        keyName = ResourceLocator.strings[10];
        defaultFolder = ResourceLocator.strings[20];
        keyPath = ResourceLocator.strings[4];
        keySuffix = ResourceLocator.strings[8];
        keyExtension = ResourceLocator.strings[5];
        keyMain = ResourceLocator.strings[0];
        keyAlt = ResourceLocator.strings[1];
        basePath = ResourceLocator.strings[2];
    }

    public static String getBasePath() {
        return ResourceLocator.basePath;
    }

    public static void setBasePath(final String basePath) {
        ResourceLocator.basePath = basePath;
    }

    /** The name of the file with the program's licence terms, in the program's folder. */
    public static String getLicenceFileName() {
        return "LICENCE.txt";
    }

    public static URL getIconUrl() {
        final Context2 current = Context2.current();
        if (current == null) {
            return getBasedResource(ResourceLocator.strings[33]);
        }
        if (current.isRemote()) {
            return getBasedResource(ResourceLocator.strings[26]);
        }
        return getBasedResource(ResourceLocator.strings[34]);
    }

    public static Icon getIcon() {
        return new ImageIcon(getIconUrl());
    }

    public static URL getThemedIconUrl(final boolean b) {
        final Context2 current = Context2.current();
        if (current != null && current.isRemote()) {
            if (b) {
                return getBasedResource(ResourceLocator.strings[28]);
            }
            return getBasedResource(ResourceLocator.strings[29]);
        }
        else {
            if (b) {
                return getBasedResource(ResourceLocator.strings[19]);
            }
            return getBasedResource(ResourceLocator.strings[11]);
        }
    }

    public static Icon getThemedIcon(final boolean b) {
        return new ImageIcon(getThemedIconUrl(b));
    }

    public static URL getDefaultUrl() {
        return getBasedResource(ResourceLocator.strings[12]);
    }

    public static Icon getDefaultIcon() {
        return new ImageIcon(getDefaultUrl());
    }

    public static final String getResourceSuffix() {
        return ResourceLocator.strings[8];
    }

    public static Class<ResourceLocator> getResourceClass() {
        return ResourceLocator.class;
    }

    public static URL getResourceUrl(final String s, final String s2) {
        return getBasedResource(s + s2);
    }

    @Nullable2
    public static URL findResource(final String s) {
        if (s == null) {
            return null;
        }
        if (DebugFlags.isEnabled() && s.contains(ResourceLocator.strings[21])) {
            Log.logger.error(ResourceLocator.strings[31] + s);
        }
        String substring = s;
        if (s.startsWith("/")) {
            substring = substring.substring(1);
        }
        return getResourceClass().getClassLoader().getResource(substring);
    }

    @Nullable2
    public static URL getBasedResource(final String s) {
        if (s == null) {
            return null;
        }
        return findResource(ResourceLocator.basePath + s);
    }

    @Nullable2
    public static URL getPathResource(final Path path) {
        return getBasedResource(Defaults.toResourceName(path));
    }

    @Nullable2
    public static URL getUrl(final Path path) {
        return getPathResource(path);
    }

    @Nullable2
    public static URL getResource(final String s) {
        return getBasedResource(s);
    }

    @Nullable2
    public static URL findPathResource(final Path path) {
        return findResource(Defaults.toResourceName(path));
    }

    @Deprecated
    public static URL getLegacyResource(final String s) {
        return getResourceOrFallback(s, true);
    }

    @Deprecated
    public static URL getResourceOrFallback(final String s, final boolean b) {
        final boolean fallbackEnabled = isFallbackEnabled();
        URL url = getBasedResource(s);
    lookup:
        {
            if (url != null) {
                url = resolveResource(ResourceLocator.basePath, s, url, b);
                if (fallbackEnabled) {
                    break lookup;
                }
            }
            try {
                if (s != null) {
                    url = new File(s).toURI().toURL();
                }
            }
            catch (MalformedURLException ex) {
                Log.logger.debug(Log.describe(ex));
            }
            if (url != null) {
                if (!ResourceLocator.strings[24].equals(url.getProtocol())) {
                    break lookup;
                }
                url = resolveResource(ResourceLocator.basePath, s, url, true);
                if (fallbackEnabled) {
                    break lookup;
                }
            }
            url = getBaseResourceUrl();
            if (b) {
                if (s != null) {
                    Log.logger.error(ResourceLocator.strings[25] + ResourceLocator.basePath + s);
                }
                if (s == null || !fallbackEnabled) {
                    Log.logger.error(ResourceLocator.strings[23] + ResourceLocator.basePath);
                }
            }
            final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int i = 0;
            // When the flag is off, the first frame is reported without a bounds check
            boolean skipBoundCheck = !fallbackEnabled;
            while (skipBoundCheck || i < stackTrace.length) {
                skipBoundCheck = false;
                String s2 = stackTrace[i].toString();
                if (s2.indexOf("unnamed.") > -1) {
                    s2 = s2.substring(s2.indexOf("unnamed."), s2.length());
                }
                if (Log.logger != null) {
                    Log.logger.log(Log.traceLevel, ResourceLocator.strings[35] + s2);
                }
                if (Log.logger == null || !fallbackEnabled) {
                    System.err.println(ResourceLocator.strings[18] + s2);
                }
                ++i;
            }
        }
        final URL result = url;
        if (Guard.getHandler() == null) {
            return result;
        }
        setFallbackEnabled(!fallbackEnabled);
        return result;
    }

    @Deprecated
    private static URL resolveResource(final String s, final String s2, URL url, final boolean b) {
        try {
            final File file = new File(url.getFile());
            final File canonicalFile = new File(url.getFile()).getCanonicalFile();
            if (file.getName().equals(canonicalFile.getName())) {
                return url;
            }
            if (b) {
                Log.logger.error(ResourceLocator.strings[16] + s + s2 + ResourceLocator.strings[27] + canonicalFile.getName());
            }
            url = getResourceClass().getClassLoader().getResource(s + ResourceLocator.strings[8]);
        }
        catch (IOException ex) {
            if (b) {
                Log.logger.error(ResourceLocator.strings[3] + s + s2 + ResourceLocator.strings[15] + ex.getMessage());
            }
            url = getResourceClass().getClassLoader().getResource(s + ResourceLocator.strings[8]);
        }
        return url;
    }

    public static URL getBaseResourceUrl() {
        return getResourceClass().getClassLoader().getResource(ResourceLocator.basePath + ResourceLocator.strings[8]);
    }

    @Deprecated
    public static URL getFileResourceUrl(final String s) {
        final boolean fallbackDisabled = isFallbackDisabled();
        URL url = null;
        try {
            if (s != null) {
                url = new File(s).toURI().toURL();
            }
        }
        catch (MalformedURLException ex) {
            Log.logger.debug(Log.describe(ex));
        }
    check:
        {
            if (url == null) {
                break check;
            }
            if (!ResourceLocator.strings[32].equals(url.getProtocol())) {
                return url;
            }
            try {
                final File file = new File(url.getFile());
                final File canonicalFile = new File(url.getFile()).getCanonicalFile();
                if (!file.getName().equals(canonicalFile.getName())) {
                    Log.logger.error(ResourceLocator.strings[13] + s + ResourceLocator.strings[6] + canonicalFile.getName());
                    url = getBasedResource(ResourceLocator.basePath + ResourceLocator.strings[9]);
                }
                return url;
            }
            catch (IOException ex2) {
                Log.logger.error(ResourceLocator.strings[14] + s + ResourceLocator.strings[22] + ex2.getMessage());
                url = getBasedResource(ResourceLocator.basePath + ResourceLocator.strings[8]);
                if (!fallbackDisabled) {
                    return url;
                }
                Guard.check(new Guard[2]);
            }
        }
        url = getBasedResource(ResourceLocator.basePath + ResourceLocator.strings[8]);
        if (s != null) {
            Log.logger.error(ResourceLocator.strings[7] + ResourceLocator.basePath + s);
        }
        return url;
    }

    public static void setFallbackEnabled(final boolean fallbackEnabled) {
        ResourceLocator.fallbackEnabled = fallbackEnabled;
    }

    public static boolean isFallbackEnabled() {
        return ResourceLocator.fallbackEnabled;
    }

    public static boolean isFallbackDisabled() {
        return !isFallbackEnabled();
    }

    /** The address of a resource of the class path, or null when there is none. */
    public static URL locate(final String path) {
        return ResourceLocator.class.getClassLoader().getResource(path);
    }
}
