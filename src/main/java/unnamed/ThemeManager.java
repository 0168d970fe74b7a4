package unnamed;

import com.jtattoo.plaf.aero.AeroLookAndFeel;
import com.jtattoo.plaf.aluminium.AluminiumLookAndFeel;
import com.jtattoo.plaf.fast.FastLookAndFeel;
import com.jtattoo.plaf.graphite.GraphiteLookAndFeel;
import com.jtattoo.plaf.hifi.HiFiLookAndFeel;
import com.jtattoo.plaf.mcwin.McWinLookAndFeel;
import com.jtattoo.plaf.noire.NoireLookAndFeel;
import com.jtattoo.plaf.texture.TextureLookAndFeel;

import java.awt.Color;
import java.util.Properties;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

public class ThemeManager {
	private static Properties createProperties() {
		Properties themeProperties = new Properties();
		return themeProperties;
	}

	private static final String[] strings;
	private static final String themeKey;

	public static final String[] themeNames;
	public static final String[] themeClassNames;
	public static String currentTheme;
	private static String themeOverride;

	static {
		String[] strArray = new String[36];
		int count = 0;
		String string = "\u001cy(S\u0006\u0005c\u0003\u0017z(\u0019\u000ct+_\u0016\u0004v\u0016})W\u0001Gc\u0010y#W]\u000fv\u0011p+V\u001a\u000ct+_\u0016\u0004v\u0016})W\u0001Gt\u0014}=A]\u0008g\u0008p'W\u0017/\u001bs#\u001c\u0019\u001dv\u000ch!]]\u0019{\u0019z`S\u001f\u001cz\u0011r'G\u001eGV\u0014i#[\u001d\u0000b\u0015P!]\u0018(y\u001cZ+W\u001f\n\u0014s)] \u001de\u0011r)\u000e,s!^'\u0000gV~!@\u0017\u000ce\u0010\u000cy6F2\u0007c\u0011]\"[\u0012\u001a~\u0016{-\u001bs#\u001c\u0019\u001dv\u000ch!]]\u0019{\u0019z`U\u0001\u0008g\u0010u:W].e\u0019l&[\u0007\u000c[\u0017s%s\u001d\rQ\u001dy\"\u0011\u000cs!^\u0007\u0000g:s<V\u0016\u001bD\u0011f+'\u001bs#\u001c\u0019\u001dv\u000ch!]]\u0019{\u0019z`_\u0010\u001e~\u00162\u0003Q$\u0000y4s!Y2\u0007s>y+^\u00027W\u000f\u000fu V\u001c\u001eC\u0011h\"W5\u0006y\u000c'\u001bs#\u001c\u0019\u001dv\u000ch!]]\u0019{\u0019z`\\\u001c\u0000e\u001d2\u0000]\u001a\u001br4s!Y2\u0007s>y+^%\u001bs#\u001c\u0019\u001dv\u000ch!]]\u0019{\u0019z`S\u0016\u001bxV]+@\u001c%x\u0017w\u000f\\\u0017/r\u001dp\u000e<u/^\u001c\u000e::S\u0002v^X%\u000f\u001bs F\u0001\u0006{,y6F5\u0006y\u000c%\u001bs#\u001c\u0019\u001dv\u000ch!]]\u0019{\u0019z`Z\u001a\u000f~VT't\u001a%x\u0017w\u000f\\\u0017/r\u001dp";
		int length = string.length();
		char ch = 7;
		int caseIndex = -1;
		int key = 82;
		boolean secondBlock = false;
		// Two encoded blocks of length-prefixed parts; each part is XOR-decoded with the block's key
		while (true) {
			String s = string.substring(++caseIndex, caseIndex + ch);
			char[] charArray = s.toCharArray();
			int index = 0;
			do {
				int n2;
				switch (index % 7) {
					case 0 -> n2 = 42;
					case 1 -> n2 = 78;
					case 2 -> n2 = 28;
					case 3 -> n2 = 96;
					case 4 -> n2 = 33;
					case 5 -> n2 = 59;
					default -> n2 = 69;
				}

				char c = charArray[index];
				charArray[index] = (char) (c ^ (key ^ n2));
				index++;
			} while (index < charArray.length);

			strArray[count++] = new String(charArray).intern();
			if ((caseIndex += ch) < length) {
				ch = string.charAt(caseIndex);
				continue;
			}
			if (secondBlock) {
				break;
			}
			secondBlock = true;
			string = "I1$\u0002_H>Y\u0016H7e\u001aCD#~9i\u001dP_<I6n5XA<N\u0018Q9i%CT?Y\u000fc\u0018SB$x=i\u0019EL'U7d\u0002S6\u0013P1d\u0003O~'E4o%T_<P4H\u0017E\u001aH0o\u001bR@2R9m\u0013E\u0003'T=g\u0013\u0019L#L4c\u0013S\u000fx1k\u001aXJ~l\u0014K?y\u0000b\u000e\u0001\u000e\u000b\u000em?V\u0005\u0019d\u001cj:F\rX!d\u0017ZD0p9s\u0019BY+_7gX]Y2H,e\u0019\u0019]?]>$\u0002RU'I*oXcH+H-x\u0013{B<W\u0019d\u0012qH6P\u0019H0o\u001bR@2R9m\u0013E\u00030P9y\u0005\u0019K2U4o\u0012%_7gX]Y2H,e\u0019\u0019]?]>$\u0010V^'\u0012\u001ek\u0005Ca<S3K\u0018Sk6Y4)V9|\u0017O\u0003 K1d\u0011\u0019]?]>$\u0018^@1I+$8^@1I+F\u0019XF\u0012R<L\u0013RA\u0014H=r\u0002vC'U\u0019f\u001fV^:R?G\u0019SH\u0011_=d\u0002R_\u0004U6n\u0019@y:H4o\u0012h7e\u001acD#\u0012:k\u0015\\J!S-d\u0012\u0017s(~\u001fXC\u0003]6oXXF\u0011I,~\u0019Yy6D,";
			length = string.length();
			ch = 8;
			caseIndex = -1;
			key = 22;
		}
		strings = strArray;
		themeKey = strings[18];

		themeNames = new String[]{
				Theme.AERO.themeName(),
				Theme.FAST.themeName(),
				Theme.MCWIN.themeName(),
				Theme.ALUMINIUM.themeName(),
				Theme.GRAPHITE.themeName(),
				Theme.HIFI.themeName(),
				Theme.NOIRE.themeName(),
				Theme.TEXTURE.themeName(),
				Theme.NIMBUS.themeName(),
		};
		themeClassNames = new String[]{
				Theme.AERO.className(),
				Theme.FAST.className(),
				Theme.MCWIN.className(),
				Theme.ALUMINIUM.className(),
				Theme.GRAPHITE.className(),
				Theme.HIFI.className(),
				Theme.NOIRE.className(),
				Theme.TEXTURE.className(),
				Theme.NIMBUS.className(),
		};
		currentTheme = Theme.ALUMINIUM.themeName();
		themeOverride = "";
	}

	public static String getThemeName() {
		if ("".equals(themeOverride)) {
			return getCurrentTheme();
		} else {
			return themeOverride;
		}
	}

	private static String getCurrentTheme() {
		return currentTheme;
	}

	public static void setThemeByName(String themeName) {
		int index = 0;

		for (String theme : themeNames) {
			if (theme.equals(themeName)) {
				boolean applied = setThemeByIndex(index);
				if (applied) {
					if (Log.logger != null) {
						Log.logger.info(String.format("%s%s", Messages2.translate(strings[23]), themeName));
					} else return;
				} else {
					if (Log.logger != null) {
						Log.logger.error(String.format("%s%s", Messages2.translate(strings[2]), themeName));
					} else return;
				}
				return;
			}
			index++;
		}
		int classIndex = 0;
		for (String themeClassName : themeClassNames) {
			if (themeClassName.equals(themeName)) {
				boolean applied = setThemeByIndex(classIndex);
				if (applied) {
					if (Log.logger != null) {
						Log.logger.info(String.format("%s%s", Messages2.translate(strings[3]), themeName));
					} else return;
				} else {
					if (Log.logger != null) {
						Log.logger.error(String.format("%s%s", Messages2.translate(strings[29]), themeName));
					} else return;
				}
				return;
			}
			classIndex++;
		}
	}

	public static boolean setThemeByIndex(int themeIndex) {
		Theme theme = Theme.fromIndex(themeIndex);
		return applyTheme(theme);
	}

	public static boolean applyTheme(Theme theme) {
		boolean result = true;

		try {
			Properties props = createProperties();
			props.put(strings[32], strings[0]);
			props.put(strings[5], "");
			props.put(strings[16], strings[24]);
			props.put(strings[20], strings[1]);
			props.put(strings[33], strings[1]);
			props.put(strings[12], strings[15]);
			props.put(strings[19], strings[26]);
			props.put(strings[22], strings[1]);
			props.put(strings[27], strings[21]);
			props.put(strings[9], strings[25]);
			props.put(strings[7], strings[21]);

			switch (theme) {
				case AERO:
					AeroLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[14]);
					break;
				case ALUMINIUM:
					AluminiumLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[4]);
					break;
				case GRAPHITE:
					GraphiteLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[8]);
					break;
				case HIFI:
					HiFiLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[17]);
					break;
				case NOIRE:
					NoireLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[13]);
					break;
				case TEXTURE:
					TextureLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[28]);
					break;
				case FAST:
					FastLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[30]);
					break;
				case MCWIN:
					McWinLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[10]);
					break;
				case NIMBUS:
					UIManager.setLookAndFeel(strings[31]);
					break;
				default:
					// unknown theme: nothing is set, but the rest still runs and the result is false
					result = false;
			}
			ThemeChangeNotifier.themeChanged(theme.toString());
			currentTheme = themeNames[theme.index()];
			ActiveProject.forEachProject((Consumer<ActiveProject>) project -> {
						boolean contained = project.getState().contains(WindowState.INITIALIZED);
						if (contained)
							if (project instanceof ActiveProject)
								SwingUtilities.updateComponentTreeUI(project.getTree().getRoot());
					}
			);
			UIDefaults defaults = UIManager.getDefaults();
			defaults.put(strings[35], strings[11]);
			UIManager.put(strings[34], new ColorUIResource(255, 247, 200));
			Border border = BorderFactory.createLineBorder(new Color(76, 79, 83));
			UIManager.put(strings[6], border);
			ToolTipManager.sharedInstance().setDismissDelay(15000);
		} catch (Exception e) {
			result = false;
			Log.logger.error(e.getMessage());
			Log.logger.debug(Log.stackTrace(e));
		}
		return result;
	}
}
