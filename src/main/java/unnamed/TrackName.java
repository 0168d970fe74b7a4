package unnamed;

import org.jogamp.vecmath.Point2d;


// -----
// A utility class which takes track names and "cleans" them up into
// something that's useable for the rest of the code, both for display
// and as an "index".  Internally we make heavy use of tags, which are
// read out of the name into flags, a variant and a track number.
// -----
public class TrackName {
	
	public String input;

	// The name as given, and the part of it that names the track (the
	// cleaned name without tags); other names are derived by replacing
	// the key in the path.
	public String path;
	public String key;

	public String cleanName;
	public String shortName;
	
	public boolean hasTagOne;
	public boolean hasTagTwo;
	public boolean hasTagThree;
	public boolean hasTagFour;
	public boolean hasTagFive;
	public boolean hasTagSix;
	
	public int variant; // -1 when no variant tag is present
	public int trackNumber; // -1 when no track number tag is present

	private static String keyState;

	private static final String[] strings;

	// -----
	// Decodes the tag and key strings: each chunk is XOR-ed with a seed
	// and a rotating mask, every chunk after the first is preceded by its
	// length.
	// -----
	static {
		String[] decoded = new String[34];
		int count = 0;
		setKey("");
		String source = "\u001b0\u0003`i\u007f\u0005X|W\u0001R\u0003`Q\u007f\u0006_vN\u001bG[\u0001\u0005\u0002gW\u0004U|L\n\u0001\u0001\u0005\u001bHK\u0001{\u0006MrN\u001aCA\u0003`R\u007f\u0005MrN\u001aC\u0005`r@\u001c{\u0005Z}E\u0003C\u0002\u001b0\u0001\u0011";
		int sourceLength = source.length();
		int chunkLength = 2;
		int pos = -1;
		int seed = 68;
		boolean second = false;
		while (true) {
			pos++;
			String chunk = source.substring(pos, pos + chunkLength);
			char[] chars = chunk.toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 127;
						break;
					case 1:
						mask = 87;
						break;
					case 2:
						mask = 102;
						break;
					case 3:
						mask = 43;
						break;
					case 4:
						mask = 98;
						break;
					case 5:
						mask = 63;
						break;
					default:
						mask = 126;
						break;
				}
				chars[index] = (char) (chars[index] ^ (seed ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();

			pos += chunkLength;
			if (pos < sourceLength) {
				chunkLength = source.charAt(pos);
				continue;
			}
			if (second) break;

			// switch over to the second encoded string
			second = true;
			source = "[PD\u0005pGp:i\n[At$x2haDD\u0005sX|1y\u0005PGp:i\u0005[Io3@\u0005[Z|2@\u0001?\u0002\\l\u0001<\nvIu!xzooF|\u0003[QD\u0002 \u000b\u0002 \u000b\u0005[Ex,@\u0005 st9@\u0005[Ep:@";
			sourceLength = "[PD\u0005pGp:i\n[At$x2haDD\u0005sX|1y\u0005PGp:i\u0005[Io3@\u0005[Z|2@\u0001?\u0002\\l\u0001<\nvIu!xzooF|\u0003[QD\u0002 \u000b\u0002 \u000b\u0005[Ex,@\u0005 st9@\u0005[Ep:@".length();
			chunkLength = 3;
			pos = -1;
			seed = 127;
		}
		strings = decoded;
	}

	// -----
	// Constructor. Takes in a track name and derives the cleaned names,
	// the tag flags, the variant and the track number from it.
	// -----
	public TrackName(String name) {
		input = name;

		// -----

		hasTagOne = input.contains(strings[8]);
		hasTagTwo = input.contains(strings[19]);
		hasTagThree = input.contains(strings[22]);
		
		variant = -1;
		if (input.contains(strings[11])) variant = 1;		
		if (input.contains(strings[3])) variant = 2;
		
		trackNumber = parseTrackNumber(input);
			
		hasTagFour = input.contains(strings[31]);
		hasTagFive = input.contains(strings[33]);

		cleanName = stripTags(input);
		shortName = cleanTitle(input, true, false);
		
		hasTagSix = input.contains(strings[23]);

		path = input;
		key = cleanName.trim();

	}

	// -----
	// Gets the tagged track number, if any, out of the given string
	// -----
	static public int parseTrackNumber(String input) {
		int number = -1;
		String output = "";
		if (input.contains(strings[29])) {
			String[] split1 = input.split(strings[15]);
			String tag = strings[29];
			String remainder = split1[1];
			String[] split2 = remainder.split(strings[25]);
			output = split2[0];
			number = Integer.parseInt(output);
			output = tag + output + "";
		}
		return number;
	}

	// -----
	// Gets the tagged version, if any, out of the given string
	// -----
	static public String extractVersion(String input) {
		String output = "";
		if (input.contains(strings[29])) {
			String[] split1 = input.split(strings[30]);
			String tag = strings[29];
			String remainder = split1[1];
			String[] split2 = remainder.split(strings[6]);
			output = split2[0];
			output = tag + output + "";
		}
		return output;
	}

	// -----
	// Clean the title of invalid and obscuring characters. The version tag
	// is removed as well unless stripVer is set.
	// ---
	public static String cleanTitle(String name, boolean stripOut, boolean stripVer) {

		String tempName = name;
		tempName = tempName.replace(strings[16], "");
		tempName = tempName.replace(strings[24], "");
		if (!stripOut) {
			tempName = tempName.replace(strings[26], "");
			tempName = tempName.replace(strings[5], "");
		}

		if (!stripVer) tempName = tempName.replace(extractVersion(name), "");

		return tempName;
	}

	// -----
	// Strip out all the tags in a track name and return a name
	// That contains no tags if any was found.
	static public String stripTags(String name) {

		String tempName;
		String tempVer = extractVersion(name);
		tempName = name;
		tempName = tempName.replace(strings[31], "");
		tempName = tempName.replace(strings[33], "");
		tempName = tempName.replace(strings[11], "");
		tempName = tempName.replace(strings[3], "");
		tempName = tempName.replace(strings[17], "");
		tempName = tempName.replace(strings[28], "");
		tempName = tempName.replace(strings[1], "");
		tempName = tempName.replace(strings[22], "");
		tempName = tempName.replace(strings[13], "");
		tempName = tempName.replace(tempVer, "");

		return tempName;
	}

	// -----
	// Build a key, given a name we've already cleaned up, variant, and track
	// number.
	// -----
	public static String buildKey(String name,int variant, int trackNum,
			boolean tagTwo, boolean upd, boolean isSpd,
			boolean tagFour, boolean tagFive) {
		
		String tempKey = strings[10];

		if (strings[21].equals(name)) {
			tempKey = tempKey + strings[18];

			if (variant == 1) tempKey = tempKey + strings[11];
			if (variant == 2) tempKey = tempKey + strings[3];

			if (trackNum != -1)
				tempKey = tempKey + strings[0] + trackNum + "";
			return tempKey;
		}
		if (isSpd) {
			tempKey = tempKey + strings[20];

			if (variant == 1) tempKey = tempKey + strings[11];
			if (variant == 2) tempKey = tempKey + strings[3];

			if (trackNum != -1)
				tempKey = tempKey + strings[29] + trackNum + "";
			if (tagFour)
				tempKey = tempKey + strings[31];
			return tempKey;
		}
		if (upd)
			tempKey = tempKey + strings[4];

		tempKey += "" + name;

		if (!upd && !name.toLowerCase().contains(strings[14])
				&& !name.toLowerCase().contains(strings[2])) {
			tempKey = tempKey + (tagTwo ? strings[9] : strings[32]);
		}

		if (variant == 1) tempKey = tempKey + strings[11];
		if (variant == 2) tempKey = tempKey + strings[3];

		if (trackNum != -1)
			tempKey = tempKey + strings[29] + trackNum + "";

		if (tagFour)
			tempKey = tempKey + strings[31];
		if (!upd && tagFive) {
			tempKey = tempKey + strings[33];

		}

		return tempKey;
	}

	public static String buildSimpleKey(String trackName, int variant, int trackNum) {

		String tempKey = normalizeKey(trackName);

		if (variant == 1) tempKey = tempKey + strings[11];
		if (variant == 2) tempKey = tempKey + strings[3];

		if (trackNum != -1)
			tempKey = tempKey + strings[29] + trackNum + "";

		return tempKey;

	}

	// Builds the base key for a name; one special name maps to a fixed key.
	public static String normalizeKey(String name) {

		if (strings[7].equalsIgnoreCase(name)) {
			return strings[27];
		}

		String tempName = strings[12];
		tempName = tempName + strings[8] + "";
		return tempName + name;
	}

	// Pass in the track title and tags and look up the entry for it. If
	// we don't find it, try again without the variant, and then without
	// the variant and the track number.
	static public Object lookupValue(Settings2 map, String title,
			int variant, int trackNum, boolean tagSix,
			boolean tagOne, boolean tagTwo, boolean tagFour, boolean tagFive) {
		String keyName = buildKey(title, variant, trackNum, tagSix,
				tagOne, tagTwo, tagFour, tagFive);
		
		if (map.containsKey(keyName) ) {
			return map.get(keyName);
		}

		keyName = buildKey(title, -1, trackNum, tagSix,
				tagOne, tagTwo, tagFour, tagFive);
		
		if (map.containsKey(keyName) ) {
			return map.get(keyName);
		}
		
		// default
		keyName = buildKey(title, -1, -1, tagSix,
				tagOne, tagTwo, tagFour, tagFive);
		
		if (map.containsKey(keyName) ) {
			return map.get(keyName);
		}

		return null;
	}

	static public Object lookupTrack(Settings2 map, TrackName tn) {
		return lookupValue(map, tn.cleanName, tn.variant, tn.trackNumber, tn.hasTagThree, tn.hasTagOne, tn.hasTagTwo, false, false);
	}
	
	// Takes a track name, variant, track number, and a range and checks
	// if the stored value is within the range; for prefixed keys the value
	// shifted by PI is accepted as well.
	static public int matchRange(Settings2 map, String name, int variant,
			int trackNum, Point2d hitRange) {
		if (map == null || name == null || hitRange == null) return -1;

		// find the key
		Object trackValueObj = lookupValue(map, name, variant, trackNum, false, false, false, false, false);
		
		if (trackValueObj == null) return -1;	// bail if it don't exist
	
		double trackVal = (Double)trackValueObj;
		String keyName = buildKey(name, variant, trackNum, false, false, false, false, false);
		
		if (!Settings3.hasPrefixTokenB(keyName)) {
			if (trackVal > hitRange.x && trackVal < hitRange.y)
				return 1;
			return 0;
		}
		
		double wrapped = trackVal;
		if (wrapped < 0.0D) wrapped += Math.PI;
		while (wrapped > Math.PI) wrapped -= Math.PI;
		
		if (wrapped > hitRange.x && wrapped < hitRange.y)
			 return 1;
		if (wrapped - (Math.PI) > hitRange.x && wrapped - (Math.PI) < hitRange.y)
			return 1;

		return 0;
	}

	public static void setKey(String key) {
		TrackName.keyState = key;
	}

	public static String getKey() {
		return keyState;
	}
	
}
