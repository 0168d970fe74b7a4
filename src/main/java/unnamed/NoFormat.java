package unnamed;

import java.io.File;

import core.Matrix2;

/**
 * Dummy archive
 */
public final class NoFormat implements FileFormat {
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
    public boolean importFile(File importedFile, Node2 targetRoot, ActionInfo msgPane, Matrix2 mainDocument) {
        msgPane.addMessage(strings[3], strings[1]);
        return false;
    }
    private static final String[] strings;

    static {
        String[] obf_strings = new String[5];
        int obf_s = 0;
        String decString0 = "";
        int length1 = decString0.length();
        int key0 = 9;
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
            decString0 = "";
            length1 = decString0.length();
            key0 = 6;
            pos2 = -1;
            keyValue = 95;
            obf_x = 0;
        }
        strings = obf_strings;
        defaults = new FileResolver[]{new FileResolver(strings[0])};
    }
}
