package unnamed;

import d.Marker;

import java.util.ArrayList;
import java.util.List;

@Marker
public class MenuProvider implements ActionSource,
                                     ActionContext,
                                     Evaluator,
                                     Lifecycle,
                                     Attributable {
    private static final String[] strings;

    // Unpacks the two packed string tables: every part is preceded by its
    // length, except the first part of each table, whose length is fixed.
    static {
        String[] decoded=new String[31];
        int count=0;
        String packed="";
        int packedLength=packed.length();
        char partLength='\033';
        int pos=-1;
        while (true) {
            pos++;
            decoded[count++]=decode(packed.substring(pos, pos+partLength), 37);
            pos+=partLength;
            if (pos>=packedLength) break;
            partLength=packed.charAt(pos);
        }
        packed="";
        packedLength=packed.length();
        partLength='%';
        pos=-1;
        while (true) {
            pos++;
            decoded[count++]=decode(packed.substring(pos, pos+partLength), 9);
            pos+=partLength;
            if (pos>=packedLength) break;
            partLength=packed.charAt(pos);
        }
        strings=decoded;
    }

    private static String decode(String part, int key) {
        char[] chars=part.toCharArray();
        for (int i=0;i<chars.length;i++) {
            int mask;
            switch (i%7) {
            case 0:
                mask=45;
                break;
            case 1:
                mask=57;
                break;
            case 2:
                mask=66;
                break;
            case 3:
                mask=26;
                break;
            case 4:
                mask=34;
                break;
            case 5:
                mask=17;
                break;
            default:
                mask=83;
                break;
            }
            chars[i]=(char)(chars[i]^(key^mask));
        }
        return new String(chars).intern();
    }
    
    public Host2 getHost() {
        return host;
    }
    
    public Item getItem() {
        return item;
    }
    
    public boolean isAvailable() {
        return true;
    }
    
    @Marker
    public Object lookupValue(String id) {
        if (item==null) return null;
        
        return PropertyLookup.a(id, item);
    }
    
    public Object lookupText(String id) {
        Object o=lookupValue(id);
        if (o==null) return new String("");
        return o.toString();
    }
    
    public Object getProperty(String name) {
        if (item==null) return null;
        if (item.b7()==null) return null;
        return item.b7().c(name);           
    }
    
    public String getPropertyText(String name) {
        if (item==null) return "";
        if (item.b7()==null) return "";
        return item.b7().b(name);        
    }
    
    public MenuProvider(Host2 host,
                        Item item) {
        this.host=host;
        this.item=item;
    }
    
    @Override
    public List<Choice> buildMenuItems(ClickEvent evt) {
        PropertyLookup lu=new PropertyLookup(strings[9], 
                                                        host.c());            
        if (lu.a(host.c())!=null) {
            Object o=lu.f();
            if (o!=null) {
                evt.source=this;
                lu=new PropertyLookup(strings[27],
                                      o);
                if (lu.a(o, evt)!=null) {
                    return (List)lu.d(evt);
                }
            }
        }
        
        List items=new ArrayList();
        if (item==null) return items;
        Item sibling=Settings3.findSiblingNode(item);
        final Context2 defaultContext=item.ex();
        final WalkView compass=defaultContext.ai();
        Settings2 settings;
        settings=new Settings2();
        settings.a
            (strings[13],
             item);
        ActionItem ai=new ActionItem(new Messages(strings[26]), 
                                     strings[5],
                                     new Runnable() {
                                             public void run() {
                                                 defaultContext.a
                                                     (item, 
                                                      null, 
                                                      false,
                                                      CameraSettings.clampAngles);
                                             }                                                
                                         });
        items.add(ai);
        ActionContributor.a(item,
                                   false,
                                   items);
        
        if (defaultContext.i() && 
            compass!=null) {
            ai=new ActionItem(new Messages(strings[23]),
                              strings[22],
                              new Runnable() {
                                      public void run() {
                                          defaultContext.a
                                              (item,
                                               compass,
                                               null);
                                      }                                                
                                  });
            items.add(ai);
            items.add(new Separator());
        }
        
        if (sibling!=null) {                
            ai=new ActionItem(new Messages(strings[14],
                                           sibling.L()),
                              "",
                              new Runnable() {
                                      public void run() {
                                          Application.
                                              a().
                                              e(sibling);
                                      }                                                
                                  });
            items.add(ai);
            
            settings=new Settings2();
            settings.a
                (strings[17],
                 sibling);
            
            ai=new ActionItem(new Messages(strings[20],
                                           sibling.L()),
                              strings[10],
                              new Runnable() {
                                      public void run() {
                                          defaultContext.a
                                              (sibling, 
                                               null, 
                                               false, 
                                               CameraSettings.clampAngles);
                                      }                                                
                                  });
            items.add(ai);
            ActionContributor.
                a(sibling,
                           false,
                           items);
            
            if (defaultContext.i() && 
                compass!=null) {
                ai=new ActionItem(new Messages(strings[19],
                                               sibling.L()),
                                  strings[24],
                                  new Runnable() {
                                          public void run() {
                                              defaultContext.a(sibling,
                                                                        compass,
                                                                        null);
                                          }                                                
                                      });
                items.add(ai);
            }
            items.add(new Separator());
        }
        if (item.fO()) {
            ai=new ActionItem(new Messages(strings[28]),
                              strings[16],
                              new Runnable() {
                                      public void run() {
                                          item.f6();
                                      }
                                  });
            items.add(ai);
            items.add(new Separator());
        }
        if (Feature.PLATINE_DETECTION.c()) {
            final List selection=new ArrayList();
            selection.add(item);
            ai=new ActionItem(new Messages(strings[29]), 
                              strings[0],
                              new Runnable() {
                                      public void run() {
                                          host.d().a(selection);
                                      }});
            ai.b(item.d((byte)2));
            items.add(ai);
            if (item.fO()) {
                ai=new ActionItem(new Messages(strings[4]), 
                                  strings[25],
                                  new Runnable() {
                                          public void run() {
                                              host.d().a(item);
                                          }});
                ai.b(item.d((byte)2));
                items.add(ai);
            }
            items.add(new Separator());
            addExtraItems(items);
            items.add(new Separator());
            final boolean noStop=item.bL();
            Messages text;
            if (noStop) text=new Messages(strings[18]);
            else text=new Messages(strings[3]);
            ai=new ActionItem(text, 
                              null, 
                              new Runnable() {
                                      public void run() {
                                          item.j(!noStop,
                                                                      true);
                                      }
                                  });
            items.add(ai);
        } else addTitleItem(items);
        return items;
    }
    
    private void addTitleItem(List items) { 
        if (item==null) return;
        
        if (CollectionUtil.e(item.bH())!=true) {
            ActionItem ai=new ActionItem(new Messages(strings[11]+item.bH().trim()), true, strings[8], null);
            items.add(ai);
        }
    }
    
    private void addExtraItems(List items) {
        if (Item.bI!=null) {
            String[] titles=Item.bI;
            for(int i=0,
                l=titles.length;i<l;i++) {
                String s=titles[i];
                if ((s.equals("")==true)) continue;
                s=s.trim();
                final Messages pis=new Messages(strings[6]+s);
                boolean checked=false;
                String toolTip=strings[7];
                if (pis.toString().equals(item.bH())) {
                    Log.r.
                        debug(strings[1],
                              item.bH());
                    if (s.equals("")!=true) {
                        checked=true;
                        toolTip=strings[2];
                    }
                }
                
                ActionItem ai=new ActionItem(pis,
                                             checked,
                                             toolTip, 
                                             new Runnable() {
                                                     public void run() {
                                                         item.c
                                                             (pis.toString());
                                                     }});
                ai.b(item.d((byte)2));
                items.add(ai);
            }
        }
    }

    @Override
    public void onSelected(Event2 evt) {
        Desktop2 design=(Desktop2)evt.a().b(strings[15]);
        if (design==null) return;
        Settings2 si=design.S();
        if (si==null) return;
        if ((Item)si.b(strings[12])!=item) return;
        host.a(item);
    }

    @Override
    public void onRemoved(Event2 evt) {
        Desktop2 design=(Desktop2)evt.a().b(strings[30]);
        if (design==null) return;
        Settings2 si=design.S();
        if (si==null) return;
        if ((Item)si.b(strings[21])!=item) return;
        host.a(item);
    }

    @Override
    public void onUpdated(Event2 evt) {
        Desktop2 design=(Desktop2)evt.a().b(strings[15]);
        if (design==null) return;
        Settings2 si=design.S();
        if (si==null) return;
        if ((Item)si.b(strings[12])!=item) return;
        host.a(item);
    }

    @Override
    public void onStart(Event2 evt) {
    }
    
    @Override
    public void onStop(Event2 evt) {
    }

    @Override
    public void onPause(Event2 evt) {
    }
    
    @Override
    public void onResume(Event2 evt) {
    }
    
    @Override
    public Object invoke(String nodeName, String... names) {
        if (item!=null) return item.a(nodeName, names);
        else return "";
    }
    
    @Override
    public boolean equals(Object o) {
        if (o instanceof Item) {
            if (item==(Item)o) return true;
            return false;
        }
        else return super.equals(o);
    }
    private Host2 host;
    private Item item;
}
