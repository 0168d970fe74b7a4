package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class CursorHolder {
    public void setName(final String name) { this.name = name;
    }

    public String getName() { return this.name;
    }

    public Cursor getCursor() { return this.cursor;
    }

    private String name = "";
    private Cursor cursor = null;
    private Dimension size = new Dimension();
    public static CursorHolder instance = new CursorHolder(Cursor.DEFAULT_CURSOR);

    private static Image loadImage(final URL path) {
        try {
            final Image image = Toolkit.getDefaultToolkit().getImage(path);
            return image;
        } catch (final Exception ex) {
            Log.logger.error(CursorHolder.strings[1] + path + "");
            Log.logger.error(Log.stackTrace(ex));
            return null;
        }
    }

    public CursorHolder(final URL path, final Point hotspot, final String name) {
        if (path != null) {
            Image image = null;
            final Toolkit toolkit = Toolkit.getDefaultToolkit();
            BufferedImage buffer = null;
            try {
                buffer = ImageIO.read(path);
            } catch (final IOException e) {
                e.printStackTrace();
            }
            if (buffer == null) {
                Log.logger.error(CursorHolder.strings[1] + path + "");
                return;
            }
            image = buffer.getScaledInstance(32, 32, Image.SCALE_DEFAULT);
            cursor = toolkit.createCustomCursor(image, hotspot, strings[0]);
            this.name = name;
        } else {
            Log.logger.error(CursorHolder.strings[2] + name + CursorHolder.strings[3]);
        }
    }

    public CursorHolder(final int defaultCursor) { cursor = new Cursor(defaultCursor);
    }

    private static int[] intData;

    public static void setIntData(int[] intData) { CursorHolder.intData = intData;
    }

    public static int[] getIntData() { return CursorHolder.intData;
    }

    private static final String[] strings;

    // Decodes the string table from its two encoded parts
    static {
        String[] decoded = new String[4];
        int count = 0;
        String data = "S$&g_T&S$'`_K\u001cs> \u007fT\u0019h_%u\u007f_Xb\u00102 aCVt\u001088rW\\&";
        int length = data.length();
        int chunk = 13;
        setIntData(new int [1]);
        int key = 3;
        int pos = -1;
        boolean secondPart = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunk).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 51;
                        break;
                    case 1:
                        mask = 82;
                        break;
                    case 2:
                        mask = 86;
                        break;
                    case 3:
                        mask = 16;
                        break;
                    case 4:
                        mask = 51;
                        break;
                    case 5:
                        mask = 58;
                        break;
                    default:
                        mask = 5;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            } while (++index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunk;
            if (pos < length) {
                chunk = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            data = "i>=zEQ<C&.nO\u0003zE9o\u000e\n<.z\nMs^k)f_Mx";
            length = data.length();
            chunk = 17;
            pos = -1;
            key = 25;
        }
        strings = decoded;
    }
}
