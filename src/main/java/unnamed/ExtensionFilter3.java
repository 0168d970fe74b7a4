package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class ExtensionFilter3 implements FilenameFilter {

    private final boolean alternate;
    private static final String[] SUFFIXES;

    static {
        // Decodes length-prefixed chunks of the packed string
        String[] extensions = new String[2];
        int extensionIndex = 0;
        String raw = "x3\u001eN\u0004x*\u0002V";
        int len = "x3\u001eN\u0004x*\u0002V".length();
        char keyLen = '\u0004';
        int pos = -1;

        while (true) {
            ++pos;
            char[] chars = raw.substring(pos, pos + keyLen).toCharArray();
            int s = 0;
            do {
                chars[s] = (char) (chars[s] ^ (55 ^ mask(s)));
                ++s;
            } while (s < chars.length);

            String label = (new String(chars)).intern();
            extensions[extensionIndex++] = label;
            pos += keyLen;
            if (pos >= len) {
                break;
            }

            keyLen = raw.charAt(pos);
        }
        SUFFIXES = extensions;
    }

    private static int mask(int index) {
        switch (index % 7) {
            case 0:
                return 97;
            case 1:
                return 112;
            case 2:
                return 81;
            case 3:
                return 13;
            case 4:
                return 95;
            case 5:
                return 21;
            default:
                return 29;
        }
    }

    ExtensionFilter3(boolean alternate) {
        this.alternate = alternate;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.toLowerCase().endsWith(this.alternate ? SUFFIXES[1] : SUFFIXES[0]);
    }
}
