package unnamed;

import java.awt.Image;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import annotations.NotNull;
import annotations.Nullable2;
import org.jogamp.vecmath.Point2i;
import app.cache.BaseCache;
import app.cache.ImageSink;
import app.cache.Page;
import app.cache.PackageType;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import org.apache.commons.io.FilenameUtils;

/**
 * Loads the icons listed in the icon resources once, when the class is initialized.
 */
public class IconLoader {
   private static final String[] keys;
   /** All icons named in the icon list */
   public static final List<Icon> icons;
   /** All icons stored by their name */
   public static final Map<String, Icon> iconsByName;

   static {
      // decodes the resource keys, then loads the icons
      String[] decoded = new String[5];
      int count = 0;
      String packed = "j]#e\u007f\u0004`&[-g~\u0019`\u000ej]#e\u007f\u0004`&[-g~\u0019`\u0017j]#e\u007f\u0004`&[-g~\u0019`,W/dbY;=@";
      int packedLength = "j]#e\u007f\u0004`&[-g~\u0019`\u000ej]#e\u007f\u0004`&[-g~\u0019`\u0017j]#e\u007f\u0004`&[-g~\u0019`,W/dbY;=@".length();
      char chunkLength = '\u000e';
      int position = -1;
      outer:
      while (true) {
         int seed = 19;
         position++;
         String chunk = packed.substring(position, position + chunkLength);
         int phase = -1;
         while (true) {
            int currentPhase = phase;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int index = 0;
            int limit = charCount;
            char[] buffer = chars;
            int key = seed;
            int state;
            if (charCount <= 1) {
               state = 0;
            } else {
               state = 1;
            }
            while (true) {
               if (state != 0) {
                  if (limit <= index) {
                     String value = new String(buffer).intern();
                     switch (currentPhase) {
                        case 0:
                           decoded[count++] = value;
                           if ((position += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(position);
                              break;
                           }
                           keys = decoded;
                           icons = loadIcons();
                           iconsByName = loadIconsByName();
                           break outer;
                        default:
                           decoded[count++] = value;
                           if ((position += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(position);
                              continue outer;
                           }
                           packed = "5\u0002|: [?y\u0004r8!F?s\u0008p;=\u0006`h\u0004o0<\\y\u007f\u0018\u0014H\u000el:;Zs\u007fKq::\u0008vu\u001eq1t\u0008";
                           packedLength = "5\u0002|: [?y\u0004r8!F?s\u0008p;=\u0006`h\u0004o0<\\y\u007f\u0018\u0014H\u000el:;Zs\u007fKq::\u0008vu\u001eq1t\u0008"
                                 .length();
                           chunkLength = '\u001e';
                           position = -1;
                           break;
                     }
                     seed = 76;
                     position++;
                     chunk = packed.substring(position, position + chunkLength);
                     phase = 0;
                     break;
                  }
                  state = 0;
                  continue;
               }
               int mask = key;
               char[] target = buffer;
               int at = index;
               while (true) {
                  char original = target[at];
                  int salt;
                  switch (index % 7) {
                     case 0:
                        salt = 86;
                        break;
                     case 1:
                        salt = 39;
                        break;
                     case 2:
                        salt = 83;
                        break;
                     case 3:
                        salt = 25;
                        break;
                     case 4:
                        salt = 2;
                        break;
                     case 5:
                        salt = 100;
                        break;
                     default:
                        salt = 92;
                        break;
                  }
                  target[at] = (char) (original ^ (mask ^ salt));
                  index++;
                  if (key != 0) {
                     state = 1;
                     break;
                  }
                  mask = key;
                  target = buffer;
                  at = key;
               }
            }
         }
      }
   }

   /**
    * Loads all icons named in the icon list resource into a readonly list.
    * The names in that resource are separated by whitespace.
    * @return the list of loaded icons
    */
   private static List<Icon> loadIcons() {
      List<Icon> result = new ArrayList<Icon>();
      try {
         Scanner in = new Scanner(openResource(keys[2]));
         while (in.hasNext()) {
            StringBuilder name = new StringBuilder();
            name.append(keys[0]).append(in.next());
            InputStream stream = openResource(name.toString());
            result.add(new ImageIcon(ImageIO.read(stream)));
            stream.close();
         }
         in.close();
      } catch (IOException e) {
         Log.logger.error(e);
      }
      return Collections.unmodifiableList(result);
   }

   /**
    * Loads all icons named in the icon properties resource into a readonly map.
    * Each property maps a name to the resource of an icon.
    * @return a map from property-name to an icon
    */
   private static Map<String, Icon> loadIconsByName() {
      Map<String, Icon> result = new HashMap<String, Icon>();
      try {
         Properties properties = new Properties();
         InputStream stream = openResource(keys[3]);
         properties.load(stream);
         stream.close();
         for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            StringBuilder name = new StringBuilder();
            name.append(keys[1]).append(entry.getValue());
            stream = openResource(name.toString());
            result.put(entry.getKey().toString(), new ImageIcon(ImageIO.read(stream)));
            stream.close();
         }
      } catch (IOException e) {
         Log.logger.error(e);
      }
      return Collections.unmodifiableMap(result);
   }

   /**
    * Opens an {@code InputStream} for a resource called {@code name}.
    * The resource is looked up through the class of this {@code IconLoader}.
    * @param name the name of the resource
    * @return the opened stream
    * @throws IOException if the stream could not be opened
    */
   public static InputStream openResource(String name) throws IOException {
      InputStream result = IconLoader.class.getResourceAsStream(name);
      if (result == null) {
         throw new FileNotFoundException(keys[4] + name);
      }
      return result;
   }

   /**
    * Tries to find a lower level representation of {@code icon}.
    * @param icon some icon
    * @return the representation of <code>icon</code> or <code>null</code>
    */
   public static Image toImage(Icon icon) {
      if (icon instanceof ImageIcon) {
         return ((ImageIcon)icon).getImage();
      }
      return null;
   }

   // Icon loading by folder, name and size.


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
        String packed = "i?U\u0004\u0012jIE$\u0000\u000c\u0004+P\n$H\rV:KK)\u0000\n\u0017.@O\u000cC3O\u0006\u0005eDE=M\u0007\u0018\u0004\u00047I\u000e\u0004\u0004 N\u000f\u0009u#E\u0004\u0013)SO4\u0010c3O\u0006V$H^pF\u0007\u0003$C\u0010p\u0004C3O\u0006\u0004\u0004#V\u000f\u0006F9N\u0003\u0013.\u001c\u0006pU\u001b\u001f$@\n$H\rV:KK3E\u0000\u0019&CO\"\u0000\u0001\u0015%I\u0004\u0004:P\u000f\u0005\\9D\r\u0019\u0008u'A\u001a\u0018#IM\u0019C3O\u0006\u0005eEK4G\r\u0005eJE4I\u000e\u001f/C\u0004 N\u000f\u0008u'A\u001a\u0018#IM\u0017C3O\u0006\u0005eEK4G\r\u0005eOC4D\r\u0018dWD7\u0015C3O\u0006\u0005eEK4G\r\u0005eWF1YF\u0006$@";
        int packedLength = packed.length();
        char chunkLength = '\u001d';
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
            packed = "\u0002Y4ybC#wN1txD\u0009\u0008^8ynT.2I\u0008:B9|m^?3\u0007\u0008L>abA?\u0004y^+r\u0005yG-pl\u0007\u0008L>abA?\u0006>N2{x\u0018\u0007:D.fbY=\u0017>N2{x\u001886I:px\u001868N6po\u0019*9J\u0017>N2{x\u001886I:px\u00186>C6po\u0019*9J\u0018>N2{x\u001898@0ze\u00187>^.|ePt'C:\u0004y]3r\u0006;B>~nS\u0015\u0014B(yo\u001748Y}ydV>wD0tlRz\u0006?D9qnY";
            packedLength = packed.length();
            chunkLength = '\r';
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
                    url = ResourceLocator.getPathResource(path.resolve(String.valueOf(name) + variant + IconLoader.suffixes[i]));
                }
                else {
                    url = ResourceLocator.getPathResource(path.resolve(String.valueOf(name) + IconLoader.suffixes[i]));
                }
            }
            else {
                url = ResourceLocator.getPathResource(path.resolve(String.valueOf(name) + variant + IconLoader.suffixes[i]));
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
                final Point2i point = new Point2i(170, 170);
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
