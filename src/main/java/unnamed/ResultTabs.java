package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class ResultTabs {
    public static final String stringsKey;
    public static final String titleKey;
    public static final String labelKey;
    public static final String tabKey;
    public static final String iconKey;

    /**
     * Default value returned by getIntValue
     */
    public static final int defaultValue = 18;

    /**
     * Dark green color
     */
    public static Color successColor; 

    /**
     * Default filter keys
     */
    protected static final String[] tabKeys;

    /**
     * Main panel
     */
    protected JPanel panel = null;
    
    /**
     * Result tabs
     */
    protected JTabbedPane tabs = null;

    /**
     * The current result panel
     */
    private JPanel currentPanel = null;

    /**
     * Default constructor
     *
     * @param panel Main panel
     */
    public ResultTabs(JPanel panel) {
        this.panel = panel;
    }
    
    /**
     * Create a result panel holding a filter panel and the result table, and add it as a tab
     * @param p The result source
     * @param dx Applicable properties
     * @param om The result table
     * @return The complete result panel
     */
    public JPanel buildPanel(ResultSource p, Settings2 dx, ResultTable om){
        String[] flags = ResultTable.flags();
        String objKey = p.getKey();
        p.setTable(om);
        om.setColumns(p.getData().getColumns());
        om.setAutoCreateRowSorter(true);
        om.setHorizontalScrollEnabled(true);
        om.setFilter(null);
        String[] keys = ResultTabs.tabKeys;
        String objLabel = getLabel(dx, objKey);
        if (objLabel != null) keys = objLabel.split("\\|");
        FilterPanel fp = new FilterPanel(p.getData(), keys);
        fp.addFilterListener(om);
        LayoutBuilder lb = new LayoutBuilder(strings[21], strings[0],
                strings[2]);
        JPanel objPanel = new JPanel(lb.build()); 
        objPanel.add(fp, strings[16]);
        objPanel.add(new JScrollPane(om), strings[15]);
        addTab(objPanel, p.getTitle(), p.getIcon(), p.getTip());
        if (flags == null) {
            Sentinel.update(new Sentinel[4]);
        }
        return objPanel;
    }
    
    /**
     * Add a panel as a tab, creating the tabbed pane on first use
     *
     * @param panel A panel
     * @param title String of tab title
     * @param icon  Icon of the tab
     * @param tip   Tooltip of the tab
     */
    public void addTab(JPanel panel, String title, Icon icon, String tip) {
        if (this.tabs == null) {
            this.tabs = new JTabbedPane();
            this.panel.add(tabs);
        }
        this.currentPanel = panel;
        tabs.addTab(title, icon, panel, tip);
    }

    /**
     * Create an empty result panel and add it as a tab
     *
     * @param dx tab info
     * @return The holder panel
     */
    public JPanel createPanel(TabInfo dx) {
        JPanel objPanel = new JPanel(new BorderLayout());
        addTab(objPanel, dx.getTitle(), null, dx.getTip());
        return objPanel;
    }


    /**
     * Replace the tabbed pane with the current panel when it holds at most one tab
     */
    public void collapseTabs() {
        if (getPanel() == null || tabs == null || tabs.getTabCount() > 1) return;

        this.panel.remove(tabs);
        tabs.removeTabAt(0);
        tabs = null;

        this.panel.add(getPanel());
    }
    
    /**
     * Copy the properties for the given identity into another settings object
     *
     * @param dx Source settings
     * @param dy Target settings, created when null
     * @param obj Optional identity property value
     * @return copied settings
     */
    public static Settings2 copySettings(Settings2 dx, Settings2 dy, String obj) {
        String objString = CollectionUtil.isEmpty(obj) ? "" : "" + obj; 

        String matchingKey = strings[5] + objString;
        String objKey = strings[19] + objString;
        String stringArrayKey = strings[1] + objString;
        String subSettingsKey = strings[10] + objString;
        if (dy == null) dy = new Settings2();
        if (dx.containsKey(matchingKey))
            dy.put(matchingKey, ((String)dx.get(matchingKey)).split("\\|"));
        if (dx.containsKey(stringArrayKey)) {
            String tmp = (String)dx.get(stringArrayKey);
            if (tmp != null) dy.put(stringArrayKey, TextParser.parseBlocks(tmp));
        }
        if (dx.containsKey(subSettingsKey))
            dy.put(subSettingsKey, TextParser.parseTree((String)dx.get(subSettingsKey)));
        if (dx.containsKey(objKey)) dy.put(objKey, dx.get(objKey));
        return dy;
    }

    /**
     * Retrieve the string array property
     *
     * @param obj Optional identity property value
     * @return the property simple list
     */
    public static String[] getStringArray(Settings2 dx, String obj) {
        if (dx == null) return null;
        String objString = CollectionUtil.isEmpty(obj) ? "" : "" + obj;
        String stringArrayKey = strings[24] + objString;        
        String[] tmp = (String[])dx.get(stringArrayKey);
        if (tmp == null)  {
            // Get default value
            tmp = (String[])dx.get(strings[23]);
        }
        return tmp;
    }

    /**
     * Retrieve list of properties
     *
     * @param obj Optional identity property value
     * @return the property list
     */
    public static List<Settings2> getList(Settings2 dx, String obj) {
        if (dx == null) return null;
        String objString = CollectionUtil.isEmpty(obj) ? "" : "" + obj;
        String subSettingsKey = strings[14] + objString;        
        List<Settings2> tmp = (List<Settings2>)dx.get(subSettingsKey);
        if (tmp == null)  {
            // Get default value
            tmp = (List<Settings2>)dx.get(strings[8]);
        }
        return tmp;
    }
    
    /**
     * Retrieve properties
     *
     * @param obj Optional identity property value
     * @return the property group
     */
    public static Settings2 getSubSettings(Settings2 dx, String obj) {
        if (dx == null) return null;
        String objString = CollectionUtil.isEmpty(obj) ? "" : "" + obj;
        String subSettingsKey = strings[12] + objString;
        Settings2 tmp = (Settings2)dx.get(subSettingsKey);
        if (tmp == null)  {
            // Get default value
            tmp = (Settings2)dx.get(strings[22]);
        }
        return tmp;
    }

    /**
     * Retrieve the label property
     *
     * @param obj Optional identity property value
     * @return the label value
     */
    public static String getLabel(Settings2 dx, String obj) {
        String objString = CollectionUtil.isEmpty(obj) ? "" : "" + obj;
        return (String)dx.get(strings[11] + objString);
    }

    /**
     * Retrieve the text property
     *
     * @param obj Optional identity property value
     * @return the text value
     */
    public static String getText(Settings2 dx, String obj) {
        if (dx == null) return null;
        String objString = CollectionUtil.isEmpty(obj) ? "" : "" + obj;
        return (String)dx.get(strings[6] + objString);
    }

    public static int getIntValue(Settings2 dx, String obj) {
        if (dx == null) return defaultValue;
        String objString = CollectionUtil.isEmpty(obj) ? "" : "" + obj;
        String getTextSizeKey = strings[3] + objString; 
        int size = ResultTabs.defaultValue;
        if (dx.containsKey(getTextSizeKey)) size = Integer.parseInt((String) dx.get(getTextSizeKey));
        return size;
    }

    public static boolean isEnabled(Settings2 dx, String obj) {
        if (dx == null) return true;
        String objString = CollectionUtil.isEmpty(obj) ? "" : "" + obj;
        String objEnabledKey = strings[7] + objString;
        boolean result = true;
        if(dx.containsKey(objEnabledKey)){
            String tmp = (String) dx.get(objEnabledKey);
            if (tmp.equalsIgnoreCase(strings[18])) return false; 
        }
        return result;
    }

    /**
     * Return the most recently added result panel
     *
     * @return the current panel
     */
    public JPanel getPanel() {
        return this.currentPanel;
    }

    /**
     * Return the tabbed pane if present, else the current panel
     *
     * @return front-end component
     */
    public Component getComponent() {
        return tabs != null ? tabs : currentPanel;
    }

	
	
    private static final String[] strings;

    // Decodes the packed string table, which comes in two parts with different keys
    static {
    	String[] decoded = new String[25];
    	int count = 0;
    	String packed = "A{bx\u001b}\u0007ntuz\u0009S5\u0008AAKp\u001eOlG\nhsg_\u0009I|rh>3t}}rQNzwy+7\nI~vx-y\rM~!<dn\u001cE&nyhcW\u0000tjybv\u0018Oi'\u007f\u007fy\u0018Arto\u0008ys|b\u0001Nh4\u0005nyhcB\u0009isbc\rBw\u007f2\u0006ntuz\u0009S\u0004s\u007f\u007fy\u0006yy|{\u001f\u000e\u0008|u|c\u0009Rh4\u0006yy|{\u001f\u000e";
    	int packedLength = "A{bx\u001b}\u0007ntuz\u0009S5\u0008AAKp\u001eOlG\nhsg_\u0009I|rh>3t}}rQNzwy+7\nI~vx-y\rM~!<dn\u001cE&nyhcW\u0000tjybv\u0018Oi'\u007f\u007fy\u0018Arto\u0008ys|b\u0001Nh4\u0005nyhcB\u0009isbc\rBw\u007f2\u0006ntuz\u0009S\u0004s\u007f\u007fy\u0006yy|{\u001f\u000e\u0008|u|c\u0009Rh4\u0006yy|{\u001f\u000e".length();
    	char tokenLength = '\u0006';
    	int position = -1;
    	int key = 3;
    	boolean secondPart = false;
    	
    	while (true) {
    		position++;
    		char[] chars = packed.substring(position, position + tokenLength).toCharArray();
    		int index = 0;
    		do {
    			int mask;
    			switch (index % 7) {
    				case 0:
    					mask = 25;
    					break;
    				case 1:
    					mask = 31;
    					break;
    				case 2:
    					mask = 19;
    					break;
    				case 3:
    					mask = 20;
    					break;
    				case 4:
    					mask = 111;
    					break;
    				case 5:
    					mask = 35;
    					break;
    				default:
    					mask = 24;
    					break;
    			}
    			chars[index] = (char) (chars[index] ^ (key ^ mask));
    			index++;
    		} while (index < chars.length);
    		
    		decoded[count++] = new String(chars).intern();
    		if ((position += tokenLength) < packedLength) {
    			tokenLength = packed.charAt(position);
    			continue;
    		}
    		if (secondPart) {
    			break;
    		}
    		packed = "\u001b\u0012\u0012\u001d><\u001d\u000f\u0016DXe&\u0011\u0019\u0017B\u000bj5\u0011NS\u000b\u0001s*I\u001b\u0006\u0012\u001af=OU\u001c\u000f\u001dq.\u0000\u001a\u0001B\u0019w#\u0011\u0014\u0000\u000b\u0007\u0001\u001b\u001a\u0015f<Z\u000e\u0016\u0016\u0013\u0014#\u007fTD__\u001fq \u0003\u000f\u0016\u0016\u0013\u0014#\u007fTE__\u001fq \u0003\r\u0005\u0001\u001a\u000b\u0014f\u0005\u0013\u0012\u0013\u000bf\u0004\u0001\u0012\u001dV3\u001b\u0012\u0012\u001d><\u001d\u000f\u0016DXe&\u0011\u0019\u0017B\u000bj5\u0011NS\u000b\u0001s*I\u001b\u0006\u0012\u001af=OU\u001c\u000f\u001dq.\u0000\u001a\u0001B\u0019w\"\u001b\u0006\u0007\u000e\u0013\u001a\u0013\u0014/o\u001d\u001b\u0000\u001a\u000cpoD\u0005\u0016\u0016\u0013\u0014p\u0007\u0016\u001c\u0013\rn!\u0007\u0008\u0016\u001c\u0013\rn!\u0007[";
    		packedLength = "\u001b\u0012\u0012\u001d><\u001d\u000f\u0016DXe&\u0011\u0019\u0017B\u000bj5\u0011NS\u000b\u0001s*I\u001b\u0006\u0012\u001af=OU\u001c\u000f\u001dq.\u0000\u001a\u0001B\u0019w#\u0011\u0014\u0000\u000b\u0007\u0001\u001b\u001a\u0015f<Z\u000e\u0016\u0016\u0013\u0014#\u007fTD__\u001fq \u0003\u000f\u0016\u0016\u0013\u0014#\u007fTE__\u001fq \u0003\r\u0005\u0001\u001a\u000b\u0014f\u0005\u0013\u0012\u0013\u000bf\u0004\u0001\u0012\u001dV3\u001b\u0012\u0012\u001d><\u001d\u000f\u0016DXe&\u0011\u0019\u0017B\u000bj5\u0011NS\u000b\u0001s*I\u001b\u0006\u0012\u001af=OU\u001c\u000f\u001dq.\u0000\u001a\u0001B\u0019w\"\u001b\u0006\u0007\u000e\u0013\u001a\u0013\u0014/o\u001d\u001b\u0000\u001a\u000cpoD\u0005\u0016\u0016\u0013\u0014p\u0007\u0016\u001c\u0013\rn!\u0007\u0008\u0016\u001c\u0013\rn!\u0007[".length();
    		tokenLength = '4';
    		position = -1;
    		key = 108;
    		secondPart = true;
    	}
    	
    	strings = decoded;
    	iconKey = strings[9];
    	titleKey = strings[17];
    	tabKey = strings[10];
    	labelKey = strings[14];
    	stringsKey = strings[24];
    	successColor = new Color(0.0f, 0.5f, 0f);
    	tabKeys = new String[]{strings[4],
    	        strings[13], strings[20]};
    }
}
