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
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0014';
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
                           packed = "";
                           packedLength = ""
                                 .length();
                           chunkLength = '\u0015';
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
}
