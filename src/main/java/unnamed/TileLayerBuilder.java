package unnamed;

import geom.Host;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

/**
 * Builds a layer from a parsed settings map and an arguments list.
 */
public class TileLayerBuilder {
	/** The layer built from the settings */
	public final DataItem layer;
	public final String title;
	/** The arguments */
	public final String[] args;
	private static final String[] strings;

	// decodes the string table
	static {
		String[] decoded = new String[10];
		int count = 0;
		String data = "X\u0019Bt\u000b\u001d\u000bC\u0013^a\u0000\u000c]@\u001d_{\u0015y\u0012]r\u000f\u0000\u0017\u0010\u0008DcC\u000c\u001fU\nJg\n\u0006\u001d\u0006C\u0013^a\u0000\u000c\u0001\u0000";
		int partLength = '\u0006';
		int key = 50;
		boolean lastSegment = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + partLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 2;
						break;
					case 1:
						mask = 78;
						break;
					case 2:
						mask = 25;
						break;
					case 3:
						mask = 33;
						break;
					case 4:
						mask = 81;
						break;
					case 5:
						mask = 91;
						break;
					default:
						mask = 65;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += partLength;
			if (pos < data.length()) {
				partLength = data.charAt(pos);
			} else if (!lastSegment) {
				data = "2Y\u00169DK\\[T\u00056\\GJ\u0005\u0017V\u0019=Z\u0005\u000f^\u00144M\u0004\u0015V\r=\u0001K";
				partLength = '\u000e';
				key = 121;
				lastSegment = true;
				pos = -1;
			} else {
				break;
			}
		}
		strings = decoded;
	}

	
	/**
	 * Binds to a settings map and a parsed arguments list.
	 * 
	 * @param settings - a key value map of properties
	 * @param imageDir
	 * @param args     - the parsed arguments string, already split into a list
	 */
	public TileLayerBuilder(Map<String, String> settings, Path imageDir, String[] args) throws SettingsException {
		final String nameValue = settings.getOrDefault(strings[8], strings[6]);
		final String sourceString = settings.getOrDefault(strings[3], "");

		final Path sourceJpgPath = imageDir.resolve(ImageFormat.JPG.fileName(sourceString));

		layer = DataItem.create(nameValue);
		layer.setFormat(FileValue.UHD);
		layer.setValue(InfoProps.UHD_SOURCE, sourceJpgPath, false);

		// sphere center x,y,z
		try {
			double cX = NumberParser.parse(settings.getOrDefault("center.x", strings[9])).doubleValue();
			double cY = NumberParser.parse(settings.getOrDefault("center.y", strings[4])).doubleValue();
			double cZ = NumberParser.parse(settings.getOrDefault("center.z", strings[4])).doubleValue();
			layer.setCenter((Host) Normalizer.fromXYZ(cX, cY, cZ));
		} catch (NumberFormatException nfe) {
			throw new InvalidSettingException(strings[5], nfe);
		}

		try {
			final double topElevationInput = NumberParser.parse(settings.getOrDefault(strings[0], strings[4]))
					.doubleValue();
			layer.setTopElevation(topElevationInput, false);
		} catch (NumberFormatException nfe) {
			throw new InvalidSettingException(strings[2], nfe);
		}

		final Date sourceDate = AppPaths.lastModified(sourceJpgPath, new Date());
		settings.computeIfAbsent(PropertyKey2.DATE_KEY, key -> PropertyKey2.DATE_FORMAT.format(sourceDate));
		settings.computeIfAbsent(PropertyKey2.TIME_KEY, key -> PropertyKey2.TIME_FORMAT.format(sourceDate));
		settings.computeIfAbsent(PropertyKey2.DEFAULT_KEY, key -> PropertyKey2.DEFAULT_VALUE);
		settings.computeIfAbsent(strings[1], key -> AppPaths.pathString(sourceJpgPath));

		title = settings.getOrDefault(strings[7], "");

		this.args = args;

		Metadata info = layer.getInfo();

		// push all others through to info as strings
		settings.forEach((key, value) -> {
			// skipped keys are not stored
			if (!Arrays.stream(LayerKeys.SKIPPED_KEYS).noneMatch(key::equals)) {
				return;
			}
			// give opportunity for local control of some important properties
			if (layer.applyProperty(key, value)) {
				return;
			}
			info.put(key, (Object) value);
		});

		layer.refreshInfo();
	}
}
