package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.DockAction;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import bibliothek.gui.dock.action.actions.SimpleDockAction;
import bibliothek.gui.dock.action.actions.SimpleSelectableAction;
import bibliothek.gui.dock.event.SelectableDockActionListener;

import java.awt.event.ActionListener;

/**
 * A factory to create new {@link DockAction DockActions}.
 */
public class DockActionFactory {
   static final String firstKey;
   static final String thirdKey;
   static final String secondKey;
   private static final String[] lookupKeys;

   static {
      // decodes the lookup keys
      String[] decoded = new String[4];
      int count = 0;
      String packed = "o\u0005;\u0001\u001f\u001d$i\u0005?\u0006\u0002Uog\u0005 \u0006\u0003\\\u0008u\u00038\n\u000fF%b";
      int packedLength = "o\u0005;\u0001\u001f\u001d$i\u0005?\u0006\u0002Uog\u0005 \u0006\u0003\\\u0008u\u00038\n\u000fF%b"
            .length();
      char chunkLength = '\u0014';
      int position = -1;
      outer:
      while (true) {
         int seed = 125;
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
                        case 0: {
                           decoded[count++] = value;
                           if ((position += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(position);
                              break;
                           }
                           lookupKeys = decoded;
                           String[] keys = DockActionFactory.lookupKeys;
                           thirdKey = keys[2];
                           firstKey = keys[0];
                           secondKey = keys[1];
                           break outer;
                        }
                        default:
                           decoded[count++] = value;
                           if ((position += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(position);
                              continue outer;
                           }
                           packed = "o\u0004:\u0009O^.\u007f\u00026\u000cOK$\u007f\u0007<\u0016b\u00086\u000c\u0012\u0010)d\u00082\u000b\u000fXbx\u000e5\u0007\u0002K(o";
                           packedLength = "o\u0004:\u0009O^.\u007f\u00026\u000cOK$\u007f\u0007<\u0016b\u00086\u000c\u0012\u0010)d\u00082\u000b\u000fXbx\u000e5\u0007\u0002K(o"
                                 .length();
                           chunkLength = '\u0011';
                           position = -1;
                           break;
                     }
                     seed = 112;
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
                        salt = 123;
                        break;
                     case 1:
                        salt = 27;
                        break;
                     case 2:
                        salt = 41;
                        break;
                     case 3:
                        salt = 18;
                        break;
                     case 4:
                        salt = 17;
                        break;
                     case 5:
                        salt = 79;
                        break;
                     default:
                        salt = 61;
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

   private DockActionFactory() {
      // nothing to do
   }

   static SimpleSelectableAction.Check addCheckAction(DefaultDockActionSource source, String name,
                                                      String extraName, String labelKey, int forClient,
                                                      SelectableDockActionListener andPublic) {
      SimpleSelectableAction.Check simpleAction = DockActionFactory.createCheckAction(name, extraName, labelKey, forClient, andPublic);
      source.add(simpleAction);
      return simpleAction;
   }

   static SimpleButtonAction addButtonAction(DefaultDockActionSource source, String name, String titleKey,
                                             int forClient, ActionListener andPublic) {
      SimpleButtonAction simpleAction = DockActionFactory.createButtonAction(name, titleKey, forClient, andPublic);
      source.add(simpleAction);
      return simpleAction;
   }

   static SimpleButtonAction createButtonAction(String name, String labelKey, int forClient,
                                                ActionListener andPublic) {
      SimpleButtonAction simpleAction = new SimpleButtonAction();
      configureAction(name, labelKey, forClient, simpleAction);
      simpleAction.addActionListener(andPublic);
      return simpleAction;
   }

   static SimpleSelectableAction.Check createCheckAction(String name, String extraName, String labelKey,
                                                         int forClient, SelectableDockActionListener andPublic) {
      SimpleSelectableAction.Check simpleAction = new SimpleSelectableAction.Check();
      configureAction(name, labelKey, forClient, simpleAction);
      simpleAction.setSelectedIcon(IconLoader.loadIconFromParts(lookupKeys[3], extraName, forClient));
      simpleAction.addSelectableListener(andPublic);
      return simpleAction;
   }

   private static void configureAction(String name, String titleKey, int forClient, SimpleDockAction simpleAction) {
      simpleAction.setText(Messages2.get(titleKey));
      simpleAction.setIcon(IconLoader.loadIconFromParts(lookupKeys[0], name, forClient));
   }
}
