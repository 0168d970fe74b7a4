package render;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

public final class ImagePaint implements Paint {

    private final BufferedImage image;

    private static final String unsupportedMessage;

    // Decodes the obfuscated message string.
    static {
        char[] chars = "MQ\u000bv.,3ioJV-9teL\u000b[1,#b\u001fJLc,:,VF^$(x,V_\u001f ,:+K\u000bY*!8,LC^3('".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 86;
                    break;
                case 1:
                    mask = 101;
                    break;
                case 2:
                    mask = 113;
                    break;
                case 3:
                    mask = 101;
                    break;
                case 4:
                    mask = 25;
                    break;
                case 5:
                    mask = 23;
                    break;
                default:
                    mask = 14;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (90 ^ mask));
        } while (++index < chars.length);
        unsupportedMessage = new String(chars).intern();
    }

    ImagePaint(BufferedImage image) {
        this.image = image;
    }

    @Override
    public int getTransparency() {
        return image.getTransparency();
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public BufferedImage getImage() {
        return image;
    }
}
