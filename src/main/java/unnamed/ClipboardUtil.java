package unnamed;

import annotations.Nullable;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

import model.Host;

public class ClipboardUtil {
    public static final DataFlavor LIST_FLAVOR;
    public static final DataFlavor INT_ARRAY_FLAVOR;
    public static final DataFlavor HOST_FLAVOR;

    private ClipboardUtil() {
    }

    public static boolean isSupported(DataFlavor flavor) {
        return Toolkit.getDefaultToolkit().getSystemClipboard().getContents((Object) null).isDataFlavorSupported(flavor);
    }

    @Nullable
    public static String getText() {
        return (String) getContents(DataFlavor.stringFlavor);
    }

    @Nullable
    public static Host getHost() {
        return (Host) getContents(HOST_FLAVOR);
    }

    public static void setText(String text) {
        StringSelection selection = new StringSelection(text);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, null);
    }

    public static void setHost(Host host) {
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(wrap(host), null);
    }

    @Nullable
    public static Object getContents(DataFlavor flavor) {
        Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents((Object) null);

        try {
            if (contents != null && contents.isDataFlavorSupported(flavor)) {
                return contents.getTransferData(flavor);
            }
        } catch (UnsupportedFlavorException | IOException e) {
            Log.logger.error(Log.describe(e));
        }

        return null;
    }

    public static Transferable wrap(Host host) {
        return new ClipboardTransferable(host);
    }

    static {
        // decodes the XOR-encoded string table; each chunk's length precedes it
        String[] decoded = new String[3];
        int count = 0;
        String encoded = "dOn\u0004\reNi\u0015]K/\u000cao\u0002[W\u0004`In\u0004";
        int encodedLength = "dOn\u0004\reNi\u0015]K/\u000cao\u0002[W\u0004`In\u0004".length();
        char chunkLength = '\u0004';
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 111;
                        break;
                    case 1:
                        mask = 99;
                        break;
                    case 2:
                        mask = 94;
                        break;
                    case 3:
                        mask = 51;
                        break;
                    case 4:
                        mask = 121;
                        break;
                    case 5:
                        mask = 109;
                        break;
                    default:
                        mask = 30;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (67 ^ mask));
            } while (++index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(pos);
                continue;
            }
            break;
        }
        LIST_FLAVOR = new DataFlavor(ArrayList.class, decoded[2]);
        INT_ARRAY_FLAVOR = new DataFlavor(int[].class, decoded[1]);
        HOST_FLAVOR = new DataFlavor(Host.class, decoded[0]);
    }
}
