package unnamed;

import java.io.File;

import org.jogamp.vecmath.Matrix4d;

/**
 * Dummy archive
 */
public final class NoFormat implements ImportGroup {
    protected static final FileResolver[] defaults;

    public NoFormat() {
    }

    /**
     * @return null for no description
     */
    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public Messages getCategory() {
        return DEFAULT_CATEGORY;
    }

    @Override
    public FileResolver[] getFields() {
        return defaults;
    }

    @Override
    public String getExtension() {
        return strings[2];
    }

    @Override
    public SupportLevel getSupport() {
        return SupportLevel.NONE;
    }

    @Override
    public boolean hasOptions() {
        return false;
    }

    @Override
    public boolean isBinary() {
        return false;
    }

    @Override
    public String toString() {
        return strings[4];
    }

    @Override
    public boolean canSaveTrack(XmlFileFilter input) {
        return false;
    }

    @Override
    public boolean accepts(XmlFileFilter exports) {
        return false;
    }

    @Override
    public Document2 openSession(DocumentLoader3 documents) {
        return null;
    }

    /**
     * Reports a message and imports nothing.
     *
     * @return always false
     */
    @Override
    public boolean importFile(File importedFile, Node2 targetRoot, ActionInfo msgPane, Matrix4d mainDocument) {
        msgPane.addMessage(strings[3], strings[1]);
        return false;
    }
    private static final String[] strings;

    static {
        String[] obf_strings = new String[5];
        int obf_s = 0;
        String decString0 = "\u0019*_\u001c/#-X\n`\u0002V\u001b \u0011\u0011!\u0017\u001f\u0019*\u0011\u001f/\u0016R\u00161\u0011\r(\u0001\u001f\u00077^\u001e2\u0005RW&P\u0017`\rR\u0007*C\rn";
        int length1 = decString0.length();
        int key0 = 4;
        int pos2 = -1;
        int keyValue = 13;
        int obf_x = -1;
        while (true) {
            pos2++;
            String codedString = decString0.substring(pos2, pos2 + key0);
            char[] chars = codedString.toCharArray();
            int length = chars.length, pos = 0;
            do {
                chars[pos] = (char) (chars[pos] ^ (keyValue ^ (pos % 7 == 0 ? 122 : pos % 7 == 1 ? 72 : pos % 7 == 2 ? 60 : pos % 7 == 3 ? 116 : pos % 7 == 4 ? 77 : pos % 7 == 5 ? 105 : 50)));
                pos++;
            } while (pos < length);
            obf_strings[obf_s++] = new String(chars).intern();
            if ((pos2 += key0) < length1) {
                key0 = decString0.charAt(pos2);
                continue;
            }
            if (obf_x == 0) {
                break;
            }
            // the second block is decoded with another key
            decString0 = "\u000by\u000cEw\u0006lz\u0013D`B\u0009kxCM}D\u0000Dc";
            length1 = decString0.length();
            key0 = 5;
            pos2 = -1;
            keyValue = 95;
            obf_x = 0;
        }
        strings = obf_strings;
        defaults = new FileResolver[]{new FileResolver(strings[0])};
    }

    /** The format's name: its text (it is the import dialog's format of files of no known type). */
    @Override
    public String name() {
        return toString();
    }
}
