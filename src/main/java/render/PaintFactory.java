package render;

import java.awt.Color;
import java.awt.Paint;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import resource.LoadOptions;
import resource.PathKind;
import resource.Placeholders;
import resource.ResourceKind;
import resource.ResourceLoader;
import unnamed.ImageWriter;
import unnamed.Log;

public class PaintFactory {

    static final Paint TRANSPARENT;

    private static final String errorMessage;

    // Decodes the obfuscated message string.
    static {
        char[] chars = ";{\u00031\u0006zM\u000f6\u00017\r}BRt\u0007v\u000f5W\u0016s\u0006".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 37;
                    break;
                case 1:
                    mask = 65;
                    break;
                case 2:
                    mask = 53;
                    break;
                case 3:
                    mask = 1;
                    break;
                case 4:
                    mask = 52;
                    break;
                case 5:
                    mask = 13;
                    break;
                default:
                    mask = 97;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (87 ^ mask));
        } while (++index < chars.length);
        errorMessage = new String(chars).intern();
        TRANSPARENT = new Color(0, 0, 0, 0);
    }

    private PaintFactory() {
        // Defeat instantiation
    }

    public static void applyPaints(ClassNames brush, Paint paint) {
        setPrimaryPaint(brush, paint);
        setSecondaryPaint(brush, paint);
        setTertiaryPaint(brush, paint);
    }

    public static void setPrimaryPaint(ClassNames brush, Paint paint) {
        brush.primaryPaint = paint;
    }

    public static void setSecondaryPaint(ClassNames brush, Paint paint) {
        brush.secondaryPaint = paint;
    }

    public static void setTertiaryPaint(ClassNames brush, Paint paint) {
        brush.tertiaryPaint = paint;
    }

    /**
     * Returns a paint that chooses between the two passed paints using the condition.
     *
     * @param first The first paint
     * @param second The second paint
     */
    public static Paint conditionalPaint(Paint first, Paint second, BooleanSupplier cond) {
        return new Indexer(cond, second, first);
    }

    public static ImagePaint loadImage(Path path, int adjustment, Object options) {
        return imagePaint(path, PathKind.APP_PACKAGE, adjustment, options);
    }

    public static <T> ImagePaint imagePaint(T key, ResourceKind<T> kind, int adjustment, Object options) {
        BufferedImage image = ResourceLoader.INSTANCE.load(kind, key).with(LoadOptions.from(options)).toImage();
        if (image == null) {
            Log.LOGGER.error(errorMessage, key.toString());
            image = Placeholders.missing().toImage();
        }
        if (adjustment != 0) {
            image = ImageWriter.adjust(image, adjustment);
        }
        return new ImagePaint(image);
    }
}
