package unnamed;

import annotations.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Marker
public class ActionProvider implements ActionSource, ActionContext, Evaluator, Lifecycle, Attributable {
   private static final String EMPTY = "";
   private static final String[] lookupKeys;
   private Host owner;
   private DocumentHandle model;

   public Host getOwner() {
      return this.owner;
   }

   public DocumentHandle getModel() {
      return this.model;
   }

   public boolean isAvailable() {
      return true;
   }

   @Marker
   public Object resolve(String name) {
      return this.model == null ? null : PropertyLookup.lookup(name, this.model);
   }

   public Object resolveText(String name) {
      Object ret = this.resolve(name);
      return ret == null ? new String("") : ret.toString();
   }

   public Object resolveValue(String name) {
      if (this.model == null) {
         return null;
      } else {
         return this.model.getProperties() == null ? null : this.model.getProperties().get(name);
      }
   }

   public String resolveLabel(String name) {
      if (this.model == null) {
         return "";
      } else {
         return this.model.getProperties() == null ? "" : Objects.toString(this.model.getProperties().get(name), "");
      }
   }

   public ActionProvider(Host host, DocumentHandle d) {
      this.owner = host;
      this.model = d;
   }

   @Override
   public List<Choice> getChoices(ClickEvent click) {
      List<Choice> ls = new ArrayList<>();
      if (this.model == null) {
         return ls;
      } else {
         final Context2 ex = this.model.getContext();
         final WalkView view = ex.getWalkView();
         String title = lookupKeys[15];
         String core = lookupKeys[4];
         new TableFrame().put(lookupKeys[13], this.model);
         Runnable openAction = () -> ex.open(this.model, null, false, CameraSettings.clampAngles);
         ls.add(new ActionItem(new Messages(title), core, openAction));
         ActionContributor.addItems(this.model, false, ls);
         if (ex.is3DEnabled() && view != null) {
            String action = lookupKeys[16];
            String detail = lookupKeys[3];
            Runnable viewAction = () -> ex.openInView(this.model, view, null);
            ls.add(new ActionItem(new Messages(action), detail, viewAction));
            ls.add(new Separator());
         }

         if (this.model.isSliceable()) {
            title = lookupKeys[0];
            String detail = null;
            Runnable sliceAction = () -> {
               Ripple ripple = SliceBuilder.build(this.model, 0.5);
               if (ripple != null) {
                  ripple.start();
               }
            };
            ls.add(new ActionItem(new Messages(title), detail, sliceAction));
         }

         return ls;
      }
   }

   @Override
   public void taskDone(Event2 ev) {
      Desktop2 sender = (Desktop2) ev.getSettings().get(lookupKeys[6]);
      if (sender == null) {
         return;
      }

      TableFrame parent = sender.getFrame();
      if (parent == null) {
         return;
      }

      DocumentHandle page = (DocumentHandle) parent.get(lookupKeys[10]);
      if (page != this.model) {
         return;
      }

      this.owner.refresh(this.model);
   }

   @Override
   public void taskCancelled(Event2 ev) {
      Desktop2 sender = (Desktop2) ev.getSettings().get(lookupKeys[6]);
      if (sender == null) {
         return;
      }

      TableFrame parent = sender.getFrame();
      if (parent == null) {
         return;
      }

      DocumentHandle page = (DocumentHandle) parent.get(lookupKeys[10]);
      if (page != this.model) {
         return;
      }

      this.owner.refresh(this.model);
   }

   @Override
   public void taskFailed(Event2 ev) {
      Desktop2 sender = (Desktop2) ev.getSettings().get(lookupKeys[14]);
      if (sender == null) {
         return;
      }

      TableFrame parent = sender.getFrame();
      if (parent == null) {
         return;
      }

      DocumentHandle page = (DocumentHandle) parent.get(lookupKeys[17]);
      if (page != this.model) {
         return;
      }

      this.owner.refresh(this.model);
   }

   @Override
   public void taskStateChanged(Event2 ev) {
   }

   @Override
   public void taskProgressChanged(Event2 ev) {
   }

   @Override
   public void taskStarted(Event2 ev) {
   }

   @Override
   public void taskMessage(Event2 ev) {
   }

   @Override
   public Object getSetting(String name, String... parameters) {
      if (this.model == null) {
         return "";
      } else {
         switch (name.hashCode()) {
            case 252888055: {
               if (!name.equals(lookupKeys[8])) {
                  break;
               }
               double dss = this.model.getSecondRatio();
               return dss != -1.0 && !(dss == 0.0)
                  ? String.format(lookupKeys[2], dss * 100.0) + ""
                  : "";
            }
            case 3373707:
               if (!name.equals(lookupKeys[7])) {
                  break;
               }
               return this.model.getLabel();
            case 3433509:
               if (!name.equals(lookupKeys[9])) {
                  break;
               }
               return this.model.describe(false);
            case -824722964:
               if (!name.equals(lookupKeys[5])) {
                  break;
               }
               return this.model.isSliceable() ? 1 : 0;
            case -173360325: {
               if (!name.equals(lookupKeys[12])) {
                  break;
               }
               double dss = this.model.getFirstRatio();
               return dss != -1.0 && !(dss == 0.0)
                  ? String.format(lookupKeys[11], dss * 100.0) + ""
                  : "";
            }
            case -968088860: {
               if (!name.equals(lookupKeys[1])) {
                  break;
               }
               double dss = this.model.getThirdRatio();
               return dss != -1.0 && !(dss == 0.0)
                  ? String.format(lookupKeys[2], dss * 100.0) + ""
                  : "";
            }
            default:
               break;
         }
         return this.model.getSetting(name, parameters);
      }
   }

   public boolean equals(Object other) {
      if (other instanceof DocumentHandle) {
         return this.model == (DocumentHandle) other;
      } else {
         return super.equals(other);
      }
   }

   static {
      // decodes the lookup keys
      String[] decoded = new String[18];
      int count = 0;
      String packed = "\u0015\"%\n{)\u007f\u0006.'\np\"}Z2=\nw\"\n\u0000)8\u0011p\u0015n\u0000(>\u0007Qo`\u00054b*\u0004\u0003 =\u0008\u0004\u001b14\r\u0009\u0007-8\u0000q&m\u0018$\u0004\u0000 \"\u0008\u0004\u001a <\u0006\u000b\u0007$2\u000cz#]\u001558\u000c";
      int packedLength = "\u0015\"%\n{)\u007f\u0006.'\np\"}Z2=\nw\"\n\u0000)8\u0011p\u0015n\u0000(>\u0007Qo`\u00054b*\u0004\u0003 =\u0008\u0004\u001b14\r\u0009\u0007-8\u0000q&m\u0018$\u0004\u0000 \"\u0008\u0004\u001a <\u0006\u000b\u0007$2\u000cz#]\u001558\u000c".length();
      char chunkLength = '\u0014';
      int position = -1;
      outer:
      while (true) {
         int seed = 44;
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
                           lookupKeys = decoded;
                           break outer;
                        default:
                           decoded[count++] = value;
                           if ((position += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(position);
                              continue outer;
                           }
                           packed = "JnkE\u0005W`{H6\u0007\u001f!.Kz,d\n\\fm^.[ Nfp\u0005W`{H6\u0004NnlF\u0013[lkD5g1H`iD>l3\u0014`oH4\u0017[lkD5g1H`iD>l3\u0014x~A1\u007f(_x\u0005W`{H6";
                           packedLength = "JnkE\u0005W`{H6\u0007\u001f!.Kz,d\n\\fm^.[ Nfp\u0005W`{H6\u0004NnlF\u0013[lkD5g1H`iD>l3\u0014`oH4\u0017[lkD5g1H`iD>l3\u0014x~A1\u007f(_x\u0005W`{H6".length();
                           chunkLength = '\u0004';
                           position = -1;
                           break;
                     }
                     seed = 98;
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
                        salt = 88;
                        break;
                     case 1:
                        salt = 109;
                        break;
                     case 2:
                        salt = 125;
                        break;
                     case 3:
                        salt = 79;
                        break;
                     case 4:
                        salt = 56;
                        break;
                     case 5:
                        salt = 107;
                        break;
                     default:
                        salt = 35;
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
}
