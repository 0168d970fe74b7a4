/*
 * Filters directory listings by a fixed file-name suffix kept in a static field. The static
 * initializer builds that suffix once at class load by XOR-transforming a character array, and
 * accept then checks each name against it.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class ExtensionFilter2 implements FilenameFilter
{
    final FileScanner owner;
    private static final String suffix;
    
    ExtensionFilter2(final FileScanner owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public boolean accept(final File file, final String s) {
        // The directory argument is ignored, and only the name is lowercased, so the stored suffix
        // is compared exactly as built.
        return s.toLowerCase().endsWith(ExtensionFilter2.suffix);
    }
    
    static {
        final char[] chars = "`1A\n".toCharArray();
        int index = 0;
        // Decodes the XOR-obfuscated suffix
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 120;
                    break;
                case 1:
                    mask = 106;
                    break;
                case 2:
                    mask = 19;
                    break;
                case 3:
                    mask = 80;
                    break;
                case 4:
                    mask = 68;
                    break;
                case 5:
                    mask = 7;
                    break;
                default:
                    mask = 89;
                    break;
            }
            // Each character is XORed with 54 combined with a mask that repeats every seven
            // positions, so index 3 uses 54 ^ 80 = 102.
            chars[index] = (char) (chars[index] ^ (54 ^ mask));
            ++index;
        } while (index < chars.length);
        suffix = new String(chars).intern();
    }
}
