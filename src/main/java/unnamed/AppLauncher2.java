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
			ThemeManager.apply(ThemeManager.getSelected());
			Settings settings = Settings.getInstance();

			String name = settings.getName();
			Log.logger.info(labels[7] + name);

			String userRegion = settings.getRegion((Project2) null);
			Log.logger.info(labels[4] + userRegion);

			String version = settings.getVersion();
			Log.logger.info(labels[5] + version);
			Log.logger.info(labels[2] + System.getenv(labels[0]));

			String hardware = settings.getVersion();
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
		String packed = "";
		int segmentLength = '\n';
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
			packed = "";
			segmentLength = '\u001d';
			key = 19;
			position = 0;
			lastPart = true;
		}
		labels = decoded;
	}
}
