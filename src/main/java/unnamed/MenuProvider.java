package unnamed;

import annotations.Marker;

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
        String packed="ly\u0013Zd@ Ki\u0015MbZ\u0002(o\u0012]s]\u0002dyGPa\u0014\u0002`yGVsQ\u001b2<\u001cB\u0008|u\u0013Sbk\u0019f\u0011ey\u0009JwF\u0019~u\u0003Zu\u001a\u001ag\u007f\u000c\u0013ey\u0009JwF\u0019~u\u0003Zu\u001a\u0003xx\u0006Kb\u0004gl\u0002Q\u0016ey\u0009JwF\u0019~u\u0003Zu\u001a\u0005}~\u0013VsX\u0013&\u0005|u\u0013Sb\u0005|u\u0013Sb\u0009ah\u0002R)Y\u0013fi\u0004gl\u0002Q\n[i\u0005Kn@\u001am&G\u0005es\u0003Zk\u0004ah\u0002R\u001bey\u0009JwF\u0019~u\u0003Zu\u001a\u0005a~\u000bViSX{y\u000bZd@\u0004|}\u0014T";
        int packedLength=packed.length();
        char partLength='\u0006';
        int pos=-1;
        while (true) {
            pos++;
            decoded[count++]=decode(packed.substring(pos, pos+partLength), 37);
            pos+=partLength;
            if (pos>=packedLength) break;
            partLength=packed.charAt(pos);
        }
        packed="VU8gDj?\u0004MD.~\u0013IU%f[j5RY/vY6/J\\$p@\u0019IU%f[j5RY/vY6)MR'zE\u007ftRY.d\u0019IU%f[j5RY/vY6)MR'zE\u007ftK@.}\u0005I_/vG\u0004SQ'x\u0011IU%f[j5RY/vY6,MU<\u0004SQ'x\u0006Q@/r_}\u0011IU%f[j5RY/vY65TU%\u0011MD.~\u0005u?JEevEl(MU8\u0014IU%f[j5RY/vY6(AC?|Y}\u0013IU%f[j5RY/vY6>AD.p_\u0004PQ8x";
        packedLength=packed.length();
        partLength='\u0007';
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
        
        return PropertyLookup.lookup(id, item);
    }
    
    public Object lookupText(String id) {
        Object o=lookupValue(id);
        if (o==null) return new String("");
        return o.toString();
    }
    
    public Object getProperty(String name) {
        if (item==null) return null;
        if (item.store==null) return null;
        return item.store.get(name);           
    }
    
    public String getPropertyText(String name) {
        if (item==null) return "";
        if (item.store==null) return "";
        return item.store.getString(name, "");        
    }
    
    public MenuProvider(Host2 host,
                        Item item) {
        this.host=host;
        this.item=item;
    }
    
    @Override
    public List<Choice> getChoices(ClickEvent evt) {
        PropertyLookup lu=new PropertyLookup(strings[9], 
                                                        host.getPopupRegistry());            
        if (lu.find(host.getPopupRegistry(), evt)!=null) {
            Object o=lu.find(host.getPopupRegistry(), evt);
            if (o!=null) {
                evt.source=this;
                lu=new PropertyLookup(strings[27],
                                      host.getPopupRegistry());
                if (lu.find(host.getPopupRegistry(), evt)!=null) {
                    return (List)lu.getItems(evt);
                }
            }
        }
        
        List items=new ArrayList();
        if (item==null) return items;
        Item sibling=Settings3.findSiblingNode(item);
        final Context2 defaultContext=item.getContext();
        final WalkView compass=defaultContext.getWalkView();
        Settings2 settings;
        settings=new Settings2();
        settings.put
            (strings[13],
             item);
        ActionItem ai=new ActionItem(new Messages(strings[26]), 
                                     strings[5],
                                     new Runnable() {
                                             public void run() {
                                                 defaultContext.open
                                                     (item, 
                                                      null, 
                                                      false,
                                                      CameraSettings.clampAngles);
                                             }                                                
                                         });
        items.add(ai);
        ActionContributor.addItems(item,
                                   false,
                                   items);
        
        if (defaultContext.is3DEnabled() && 
            compass!=null) {
            ai=new ActionItem(new Messages(strings[23]),
                              strings[22],
                              new Runnable() {
                                      public void run() {
                                          defaultContext.openInView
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
                                           sibling.getName()),
                              "",
                              new Runnable() {
                                      public void run() {
                                          Application.
                                              getInstance().
                                              select(sibling);
                                      }                                                
                                  });
            items.add(ai);
            
            settings=new Settings2();
            settings.put
                (strings[17],
                 sibling);
            
            ai=new ActionItem(new Messages(strings[20],
                                           sibling.getName()),
                              strings[10],
                              new Runnable() {
                                      public void run() {
                                          defaultContext.open
                                              (sibling, 
                                               null, 
                                               false, 
                                               CameraSettings.clampAngles);
                                      }                                                
                                  });
            items.add(ai);
            ActionContributor.
                addItems(sibling,
                           false,
                           items);
            
            if (defaultContext.is3DEnabled() && 
                compass!=null) {
                ai=new ActionItem(new Messages(strings[19],
                                               sibling.getName()),
                                  strings[24],
                                  new Runnable() {
                                          public void run() {
                                              defaultContext.openInView(sibling,
                                                                        compass,
                                                                        null);
                                          }                                                
                                      });
                items.add(ai);
            }
            items.add(new Separator());
        }
        if (item.isModified()) {
            ai=new ActionItem(new Messages(strings[28]),
                              strings[16],
                              new Runnable() {
                                      public void run() {
                                          item.restore();
                                      }
                                  });
            items.add(ai);
            items.add(new Separator());
        }
        if (Feature.PLATINE_DETECTION.isEnabled()) {
            final List selection=new ArrayList();
            selection.add(item);
            ai=new ActionItem(new Messages(strings[29]), 
                              strings[0],
                              new Runnable() {
                                      public void run() {
                                          host.getFrame().loadItems(selection);
                                      }});
            ai.setEnabled(item.isEditable());
            items.add(ai);
            if (item.isModified()) {
                ai=new ActionItem(new Messages(strings[4]), 
                                  strings[25],
                                  new Runnable() {
                                          public void run() {
                                              host.getFrame().updateItem(item);
                                          }});
                ai.setEnabled(item.isEditable());
                items.add(ai);
            }
            items.add(new Separator());
            addExtraItems(items);
            items.add(new Separator());
            final boolean noStop=item.isLocked();
            Messages text;
            if (noStop) text=new Messages(strings[18]);
            else text=new Messages(strings[3]);
            ai=new ActionItem(text, 
                              null, 
                              new Runnable() {
                                      public void run() {
                                          item.setLocked(!noStop);
                                                                      
                                      }
                                  });
            items.add(ai);
        } else addTitleItem(items);
        return items;
    }
    
    private void addTitleItem(List items) { 
        if (item==null) return;
        
        if (CollectionUtil.isEmpty(item.getSubtitle())!=true) {
            ActionItem ai=new ActionItem(new Messages(strings[11]+item.getSubtitle().trim()), true, strings[8], null);
            items.add(ai);
        }
    }
    
    private void addExtraItems(List items) {
        if (Item.subtitles!=null) {
            String[] titles=Item.subtitles;
            for(int i=0,
                l=titles.length;i<l;i++) {
                String s=titles[i];
                if ((s.equals("")==true)) continue;
                s=s.trim();
                final Messages pis=new Messages(strings[6]+s);
                boolean checked=false;
                String toolTip=strings[7];
                if (pis.toString().equals(item.getSubtitle())) {
                    Log.logger.
                        debug(strings[1],
                              item.getSubtitle());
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
                                                         item.setSubtitle
                                                             (pis.toString());
                                                     }});
                ai.setEnabled(item.isEditable());
                items.add(ai);
            }
        }
    }

    @Override
    public void taskDone(Event2 evt) {
        Desktop2 design=(Desktop2)evt.getSettings().get(strings[15]);
        if (design==null) return;
        TableFrame si=design.getFrame();
        if (si==null) return;
        if ((Item)si.get(strings[12])!=item) return;
        host.refresh(item);
    }

    @Override
    public void taskCancelled(Event2 evt) {
        Desktop2 design=(Desktop2)evt.getSettings().get(strings[30]);
        if (design==null) return;
        TableFrame si=design.getFrame();
        if (si==null) return;
        if ((Item)si.get(strings[21])!=item) return;
        host.refresh(item);
    }

    @Override
    public void taskFailed(Event2 evt) {
        Desktop2 design=(Desktop2)evt.getSettings().get(strings[15]);
        if (design==null) return;
        TableFrame si=design.getFrame();
        if (si==null) return;
        if ((Item)si.get(strings[12])!=item) return;
        host.refresh(item);
    }

    @Override
    public void taskStateChanged(Event2 evt) {
    }
    
    @Override
    public void taskProgressChanged(Event2 evt) {
    }

    @Override
    public void taskStarted(Event2 evt) {
    }
    
    @Override
    public void taskMessage(Event2 evt) {
    }
    
    @Override
    public Object getSetting(String nodeName, String... names) {
        if (item!=null) return item.getValueByName(nodeName);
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
