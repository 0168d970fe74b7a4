package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import geometry.GridPoint;

import app.cache.BaseCache;
import app.cache.ImageSink;
import app.cache.Page;
import app.cache.PackageType;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.commons.io.FilenameUtils;

public class IconLoader {

    public static final List<Path> loadedPaths;
    private static String[] suffixes;
    public static final String baseName;
    public static final String defaultName;
    public static final String iconDirectory;
    public static final String extension;
    public static final String resourceRoot;
    private static final String[] strings;

    static {
        // the string table is stored as two blocks of length-prefixed, XOR-encoded chunks
        final int[] mask = {95, 37, 85, 29, 3, 63, 82};
        String[] decoded = new String[33];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u001c';
        int key = 117;
        boolean lastBlock = false;
        int position = -1;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int j = 0;
            do {
                chars[j] = (char) (chars[j] ^ (key ^ mask[j % 7]));
                j++;
            } while (j < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = ' ';
            position = -1;
            key = 8;
            lastBlock = true;
        }
        strings = decoded;
        resourceRoot = strings[24];
        extension = strings[3];
        baseName = strings[6];
        iconDirectory = strings[1];
        defaultName = strings[25];
        loadedPaths = new ArrayList<Path>();
        suffixes = new String[] {strings[21], strings[29], strings[2], strings[10], strings[22]};
    }
    
    private IconLoader() {
        throw new IllegalStateException(IconLoader.strings[17]);
    }
    
    public static boolean urlExists(final URL url) {
        if (url == null) {
            return false;
        }
        try {
            final InputStream stream = url.openStream();
            try {
                if (stream != null) {
                    return true;
                }
            }
            finally {
                if (stream != null) {
                    stream.close();
                }
            }
        }
        catch (IOException ex) {
            // fall back to checking the file system
        }
        return new File(url.getFile()).exists();
    }
    
    @Nullable2
    public static ImageIcon loadIconVariant(final Path path, final String name, final int size, final Color colour, final String variant) {
        int i = Feature.SVGIconDisplay.isEnabled() ? 0 : 1;
        while (i < IconLoader.suffixes.length) {
            URL url;
            if (i <= 0 || variant == null) {
                if (IconLoader.strings[4].equals(variant)) {
                    url = ResourceLocator.getUrl(path.resolve(String.valueOf(name) + variant + IconLoader.suffixes[i]));
                }
                else {
                    url = ResourceLocator.getUrl(path.resolve(String.valueOf(name) + IconLoader.suffixes[i]));
                }
            }
            else {
                url = ResourceLocator.getUrl(path.resolve(String.valueOf(name) + variant + IconLoader.suffixes[i]));
            }
            if (i != 0) {
                IconLoader.loadedPaths.add(path.resolve(String.valueOf(name) + IconLoader.suffixes[i]));
            }
            if (urlExists(url)) {
                ImageIcon imageIcon;
                if (IconLoader.suffixes[i].equalsIgnoreCase(IconLoader.strings[7])) {
                    imageIcon = TintedIcons.load(url, size, colour);
                }
                else {
                    imageIcon = EdgePainter.load(url, size);
                }
                final ImageIcon icon = imageIcon;
                icon.setDescription(url.toString());
                return icon;
            }
            ++i;
        }
        final ImageIcon fallback = TintedIcons.load(ResourceLocator.getResource(IconLoader.strings[28]), size, colour);
        Log.logger.warn(IconLoader.strings[5] + path + name + variant + IconLoader.suffixes[1] + IconLoader.strings[9]);
        return fallback;
    }
    
    @Nullable2
    public static ImageIcon loadIconFromPath(@Nullable2 final Path path, final int size) {
        if (path == null) {
            return null;
        }
        return loadIconFromParts(path.getParent().toString(), path.getFileName().toString(), size);
    }
    
    public static ImageIcon loadIcon(@NotNull final String location, final int size) {
        return loadIconFromParts(FilenameUtils.getPath(location), FilenameUtils.getName(location), size);
    }
    
    @Nullable2
    public static ImageIcon loadIconFromParts(@NotNull String directory, @Nullable2 String fileName, final int size) {
        Color defaultColour = null;
        String tag = "";
        if (directory.isEmpty() && fileName != null) {
            directory = FilenameUtils.getPath(fileName);
            fileName = FilenameUtils.getName(fileName);
        }
        if (fileName != null) {
            fileName = FilenameUtils.getBaseName(fileName);
            if (fileName.endsWith(IconLoader.strings[18])) {
                fileName = fileName.replace(IconLoader.strings[4], "");
                defaultColour = new Color(35, 170, 255);
                tag = IconLoader.strings[4];
            }
            else if (fileName.endsWith(IconLoader.strings[14])) {
                fileName = fileName.replace(IconLoader.strings[12], "");
                defaultColour = new Color(255, 162, 33);
                tag = IconLoader.strings[12];
            }
            else if (fileName.endsWith(IconLoader.strings[20])) {
                fileName = fileName.replace(IconLoader.strings[23], "");
                defaultColour = new Color(35, 170, 255);
                tag = IconLoader.strings[23];
            }
        }
        return loadIconVariant(Paths.get(directory), fileName, size, defaultColour, tag);
    }
    
    public static ImageIcon loadIconFromUrl(final String directory, final URL url, final int size) {
        return loadIconFromParts(directory, url.getFile(), size);
    }
    
    public static List<Path> getLoadedPaths() {
        return IconLoader.loadedPaths;
    }
    
    public static void saveLoadedPaths(final Path path) {
        final boolean checkFirst = RuntimeFlags.enabled();
        Defaults.preparePath(path);
        try {
            path.toFile().createNewFile();
            try {
                final PrintWriter printWriter = new PrintWriter(path.toFile());
                try {
                    final Iterator<Path> iterator = IconLoader.loadedPaths.iterator();
                    // without the flag the first entry is written before any hasNext() check
                    if (!checkFirst) {
                        printWriter.println(iterator.next());
                    }
                    while (iterator.hasNext()) {
                        printWriter.println(iterator.next());
                    }
                }
                finally {
                    if (printWriter != null) {
                        printWriter.close();
                    }
                }
            }
            catch (FileNotFoundException ex) {
                Log.logger.error(ex);
            }
        }
        catch (IOException ex2) {
            Log.logger.error(ex2);
        }
    }
    
    public static ImageIcon tintIcon(final ImageIcon imageIcon, final String s) {
        final BufferedImage badges = applyBadges(s, (BufferedImage)imageIcon.getImage());
        return new ImageIcon(badges);
    }
    
    public static BufferedImage applyBadges(final String s, final BufferedImage bufferedImage) {
        final BufferedImage bufferedImage2 = new BufferedImage(bufferedImage.getWidth(), bufferedImage.getHeight(), 2);
        final Graphics2D graphics = bufferedImage2.createGraphics();
        graphics.drawImage(bufferedImage, 0, 0, null);
        if (s.contains(IconLoader.strings[30])) {
            graphics.drawImage(ImageReader.read(ResourceLocator.getResource(IconLoader.strings[26]), 16), 0, 0, null);
        }
        if (s.contains(IconLoader.strings[8])) {
            graphics.drawImage(ImageReader.read(ResourceLocator.getResource(IconLoader.strings[27]), 16), 0, 0, null);
        }
        if (s.contains(IconLoader.strings[32])) {
            graphics.drawImage(ImageReader.read(ResourceLocator.getResource(IconLoader.strings[15]), 16), 0, 0, null);
        }
        if (s.contains(IconLoader.strings[19])) {
            graphics.drawImage(ImageReader.read(ResourceLocator.getResource(IconLoader.strings[13]), 16), 0, 0, null);
        }
        if (s.contains(IconLoader.strings[11])) {
            try {
                final GridPoint point = new GridPoint(170, 170);
                final Page page = Page.of(PackageType.APP_PACKAGE, Paths.get(IconLoader.strings[16]));
                graphics.drawImage(ImageScaler.scale(BaseCache.registry.get(page).using(ImageSink.instance()).toImage(), point.x, point.y), (bufferedImage2.getWidth() - point.x) / 2 + 5, (bufferedImage2.getHeight() - point.y) / 2 + 40, null);
            }
            catch (IOException ex) {
                Log.logger.error(IconLoader.strings[0]);
                Log.logger.error(Log.stackTrace(ex));
            }
        }
        graphics.dispose();
        return bufferedImage2;
    }
    
    public static ImageIcon loadScaledIcon(final String s, final int size) {
        final BufferedImage image = loadImage(s);
        if (image == null) {
            Log.logger.error(IconLoader.strings[31] + s);
            return null;
        }
        final ImageIcon imageIcon = new ImageIcon(image);
        return new ImageIcon(imageIcon.getImage().getScaledInstance(size, size, 4));
    }
    
    @Deprecated
    public static BufferedImage loadImage(final String s) {
        return readImage(Paths.get(s));
    }
    
    public static BufferedImage readImage(final Path path) {
        return BaseCache.registry.get(Page.of(PackageType.APP_PACKAGE, path)).using(ImageSink.instance()).toBufferedImage();
    }
}
