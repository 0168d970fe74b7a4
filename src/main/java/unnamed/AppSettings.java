package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import org.jogamp.vecmath.Color3f;

public class AppSettings {
	public static final int DEFAULT_MAX_ITEMS = 20;
	public static final float DEFAULT_FADE = 0.15f;

	private static final String[] lookupTable;
	
	private static double scale;
	private static double lowRatio, highRatio;
	public static int columns;
	public static int timeout;
	public static double weight;
	public static Color color;
	public static Settings2 config; 
	public static Settings2 defaults;
	public static String[] names;
	public static String title;
	public static Settings2 override;

	private static String[] args = null;
	static {
		// Decodes the packed string table in two parts, then applies the built-in defaults.
		String[] decoded = new String[27];
		int count = 0;
		String packed = "z\u0005vp/6Sd\u0004\u007f\u000b}M\u0005y\u0005c\\(\u0005y\u0005c\\(\u0009\u007f\riQ\u00092J~\u000b\u0001-\u0006R\u001c~V)'\u0004z\u000bj\\\u0006c\u000ckT> \u0001-\u000bt\u000bbL6=}x\u0011`M\u000bt\u000bbL6=}x\u0011`M\u0005t\u000bbV)\u0005c\rzU>";
		int packedLength = "z\u0005vp/6Sd\u0004\u007f\u000b}M\u0005y\u0005c\\(\u0005y\u0005c\\(\u0009\u007f\riQ\u00092J~\u000b\u0001-\u0006R\u001c~V)'\u0004z\u000bj\\\u0006c\u000ckT> \u0001-\u000bt\u000bbL6=}x\u0011`M\u000bt\u000bbL6=}x\u0011`M\u0005t\u000bbV)\u0005c\rzU>".length();
		char chunkLength = '\u0008';
		setArgs(new String[1]);
		int offset = -1;
		int key = 43;
		boolean secondPart = false;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 60;
					break;
				case 1:
					mask = 79;
					break;
				case 2:
					mask = 37;
					break;
				case 3:
					mask = 18;
					break;
				case 4:
					mask = 112;
					break;
				case 5:
					mask = 120;
					break;
				default:
					mask = 21;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			if (secondPart) {
				break;
			}
			packed = "\"G+\u001bbh\u00052Q9\u0003h\u0007\"]4\u001a`k\u001b\u0006-];\u000ea`\u00052Q9\u0003h\u0005\"W4\u0003~\u0004,]<\n\u00066W1\u0008eq\u00075[5\nbp\u001c\u00055[,\u0003h\u0008,S &y`\u00052\u0005\"]4\u0000\u007f\u0008-]/=lq\u0001.";
			packedLength = "\"G+\u001bbh\u00052Q9\u0003h\u0007\"]4\u001a`k\u001b\u0006-];\u000ea`\u00052Q9\u0003h\u0005\"W4\u0003~\u0004,]<\n\u00066W1\u0008eq\u00075[5\nbp\u001c\u00055[,\u0003h\u0008,S &y`\u00052\u0005\"]4\u0000\u007f\u0008-]/=lq\u0001.".length();
			chunkLength = '\u0006';
			offset = -1;
			key = 125;
			secondPart = true;
		}
		lookupTable = decoded;

		scale = 3.0;
		columns = 3;
		lowRatio = 0.30000001f;
		highRatio = 0.45000002f;
		timeout = 15;
		weight= 0.5;
		color = new Color(0.f, 0.5f, 0.f);
		config = null;
		defaults = new Settings2();
		names = null;
		title = lookupTable[6];
		override = null;
	}

	public static double getScale() {
		return scale;
	}
	
	public static double getLowRatio() {
		return lowRatio;
	}

	public static double getHighRatio() {
		return highRatio;
	}

	public static void load(Settings2 o) {
		final String[] args = getArgs();

		defaults = o;
		if (defaults.contains(lookupTable[18]))
			scale = ((Double) defaults.get(lookupTable[15])).doubleValue();

		lowRatio = defaults.getDouble(lookupTable[26], lowRatio);
		highRatio = defaults.getDouble(lookupTable[4], highRatio);
		timeout = defaults.getInt(lookupTable[22], timeout);
		weight = defaults.getDouble(lookupTable[21], weight);
		if (defaults.contains(lookupTable[11]))
			columns = ((Integer) defaults.get(lookupTable[10]))
					.intValue();
		if (defaults.contains(lookupTable[12])) {
			final Color3f color = defaults.get(lookupTable[25], Color3f.class,
					new Color3f(0.f, 0.5882353f, 0.f));
			AppSettings.color = new Color(color.getX(), color.getY(), color
					.getZ());
		}
		if (defaults.contains(lookupTable[13]))
			title = (String) defaults.get(lookupTable[23]);
		if (defaults.contains(lookupTable[3])) {
			final String string = (String) defaults.get(lookupTable[2]);
			final String[] v = string.split(",");
			names = new String[v.length];
			boolean needed = false;
			if (args == null) {
				Sentinel.update(new Sentinel[1]);
				needed = true;
			}
			for (int i = 0; needed || i < names.length; i++) {
				needed = false;
				String name = v[i].trim();
				if (name.contains(lookupTable[9])) {
					final String[] v2 = name.split(lookupTable[5]);
					names[i] = v2[0].trim();
					if (args == null)
						names[i] = name;
				} else {

					names[i] = name;
				}
			}
			Globals.nameOptions = names;
			Globals.selectedName = names[0];
		}

		config = TextParser.fromDocument(defaults);
	}

	
	public static String[] getNames() {
		if (config ==  null) {
			return null;
		}
		return (String[]) config.get(lookupTable[16]);
	}

	
	public static int getMaxItems() {
		String max;
		
		if (config ==  null) {
			return DEFAULT_MAX_ITEMS;
		} else if (config.contains( lookupTable[0])) {
			max = (String)config.get( lookupTable[24]);
		} else {
			return DEFAULT_MAX_ITEMS;
		}
		return Integer.parseInt( max );
	}


	
	public static boolean isDefault() {
		
		if (config ==  null) {
			return true;
		} 
		
		if (config.contains(lookupTable[7])) {
			if (((String)config.get(lookupTable[20])).equalsIgnoreCase(lookupTable[14])) 
				return false;
		}
		return true;
	}
		
	


	
	public static String getHost() {
		if (config ==  null) {
			return null;
		}
		return (String)config.get( lookupTable[1]);
	}

	
	public static ArrayList <Settings2> getHistory() {
		if (config ==  null) {
			return null;
		}
		return (ArrayList <Settings2>)config.get(lookupTable[8]); 
	}

	
	public static Settings2 getNested() {
		if (config ==  null) {
			return null;
		}
		return (Settings2)config.get(lookupTable[19]); 
	}

	
	public static String getLocale() {
		return (String)defaults.get(lookupTable[17]);
	}

	
	public static void setArgs(String[] args) {
		AppSettings.args = args;
	}
	public static String[] getArgs() {
		
		return args;
	}

	// Entry table and export settings, read from the loaded settings.

	/** The elements of the window that shows the entry table now (store, table, panel, labels). */
	public static Settings2 currentView;

	private static Object setting(String key) {
		return config == null ? null : config.get(key);
	}

	/** The column specs of the entry table ({@code name=...; type=...; label=...; tip=...}, split at '|'). */
	public static String[] getColumnKeys() {
		Object value = setting("table.columns");
		if (value instanceof String[]) return (String[]) value;
		if (value instanceof String) return ((String) value).split("\\|");
		return new String[] { "name=name; type=tree; label=Name; tip=The entry's name" };
	}

	public static boolean isRootVisible() {
		Object value = setting("table.rootVisible");
		return value != null && Boolean.parseBoolean(value.toString());
	}

	public static int getRowHeight() {
		Object value = setting("table.rowHeight");
		return value == null ? 20 : Integer.parseInt(value.toString().trim());
	}

	/** Reads the settings again from the loaded defaults. */
	public static void refresh() {
		if (defaults != null) {
			config = TextParser.fromDocument(defaults);
		}
	}

	/** The row themes of the entry table, or null. */
	public static ArrayList<Settings2> getEntries() {
		return (ArrayList<Settings2>) setting("table.themes");
	}

	/** The cell layouts of the entry table's columns, or null. */
	public static Settings2 getColumnSettings() {
		return (Settings2) setting("table.cells");
	}

	/** The tags the filter offers, separated by commas, or null. */
	public static String getTagList() {
		Object value = setting("table.tags");
		return value == null ? null : value.toString();
	}

	/** The width of exported views in pixels. */
	public static int getSizeX() {
		Object value = setting("export.sizeX");
		return value == null ? 1920 : Integer.parseInt(value.toString().trim());
	}

	/** The height of exported views in pixels. */
	public static int getSizeY() {
		Object value = setting("export.sizeY");
		return value == null ? 1080 : Integer.parseInt(value.toString().trim());
	}

	/** Whether the entry table (MainFrame3) shows its 3D side view of the selection. */
	public static boolean showSidePanel = true;
}
