package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JOptionPane;

/**
 * Worker class used to load user preferences, check the system and then start
 * the application.
 *
 */
class AppLauncher2 implements Runnable {
	private static final String[] labels;

	/** Runs the system check as a start of its own. */
	public static void main(String[] args) {
		new AppLauncher2().run();
	}

	/**
	 * Runs the startup. Terminates with a return code of zero if startup is
	 * successful, otherwise there was a serious problem (1).
	 */
	@Override
	public void run() {
		try {
			// Initialize log utility
			Log.init(Paths.get(
					System.getProperty(labels[10]) + labels[6]));

			// Initialize the application messenger
			Messages2.init();

			// Initialize the theme
			ThemeManager.setThemeByName(ThemeManager.getThemeName());
			Settings settings = Settings.getInstance();

			String name = settings.getName();
			Log.logger.info(labels[7] + name);

			String userRegion = settings.getRegion((Project2) null);
			Log.logger.info(labels[4] + userRegion);

			String version = settings.getVersion();
			Log.logger.info(labels[5] + version);
			Log.logger.info(labels[2] + System.getenv(labels[0]));

			String hardware = ProcessTokenReader.runCommandAndReadToken();
			Log.logger.info(labels[8] + hardware);

			String usage = settings.getUsage();

			Path path = settings.getPath(null, false);
			Log.logger.info(labels[9] + path.toString());

			new ProfileCatalog(usage, name);

			// Create the integrity check
			IntegrityCheck system = new IntegrityCheck(settings,
					ProductType.MYSURVEYAPPLICATION);

			// Perform the system check
			settings.register(system);
			system.run(true);

			if (system.hasProblems() && system.isFixable()) {
				int n = JOptionPane.showConfirmDialog(null, labels[1],
						labels[3], JOptionPane.YES_NO_OPTION);
				if (n == JOptionPane.YES_OPTION) {
					system.fix();
				}
			}

			System.exit(0);
		} catch (Exception e) {
			Log.logger.error(Log.describe(e));
			System.exit(1);
		}
	}

	static {
		// Unpack the label table: length-prefixed segments, XOR-masked
		String[] decoded = new String[11];
		int count = 0;
		String packed = "\u0012:=b}H\u0018\u0015>@\u000c\u0013\u000e\u0003Qy$,\u001e\u0006\u0003Ah2;\u0010KEMu9<[\u001bQMb;=\u0016\u0018\u0003Vh6,[\u0008BL 5=[\rJZe3v[-JZ #0\u001e\u0006\u0003Lo g\u000b\u0012:=b}H\u0018\u0015>Q\u0003\u000c\u000b\u0002\u0018WGmw;\u0013\u000e@I\u0008\n\u001e\u000cJMnmx\u0009\u000e\u001e\u0019PKo9b[";
		int segmentLength = '\u0009';
		int key = 22;
		boolean lastPart = false;
		int position = 0;
		while (true) {
			char[] chars = packed.substring(position, position + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 78;
					break;
				case 1:
					mask = 109;
					break;
				case 2:
					mask = 125;
					break;
				case 3:
					mask = 53;
					break;
				case 4:
					mask = 52;
					break;
				case 5:
					mask = 22;
					break;
				default:
					mask = 65;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += segmentLength;
			if (position < packed.length()) {
				segmentLength = packed.charAt(position);
				position++;
				continue;
			}
			if (lastPart) {
				break;
			}
			packed = "rP\u0018OBr7/Q\u0002I@v\u0006\u0008\r\u000bT\u001d%\n\u0015\u001f\u001cBPd 8DN\u000b\u0019\u001f\u001aG\u0007u3)\u0016T\u0006\u0009(\r\u000bT\u0009m=0\u001b";
			segmentLength = '\r';
			key = 19;
			position = 0;
			lastPart = true;
		}
		labels = decoded;
	}
}
