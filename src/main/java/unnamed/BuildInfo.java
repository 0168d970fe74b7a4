package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class BuildInfo{
	private static final String strings[];

	// Decodes the string table: two encoded blocks, each split into chunks whose length
	// is given by the character that precedes them (the first chunk's length is fixed).
	static{
		String decodedStrings[] = new String[33];
		int count = 0;
		String encodedString = "";
		int length = encodedString.length();
		int chunkSize = '\n';
		int chunkStart = -1;
		while (true){
			String chunk = encodedString.substring(++chunkStart, chunkStart + chunkSize);
			char[] charArray = chunk.toCharArray();
			int i = 0;
			do{
				int mask;
				switch (i % 7){
					case 0:
						mask = 36;
						break;
					case 1:
						mask = 6;
						break;
					case 2:
						mask = 39;
						break;
					case 3:
						mask = 50;
						break;
					case 4:
						mask = 67;
						break;
					case 5:
						mask = 91;
						break;
					default:
						mask = 4;
						break;
				}
				charArray[i] = (char) (charArray[i] ^ (127 ^ mask));
				i++;
			} while (i < charArray.length);
			decodedStrings[count++] = new String(charArray).intern();
			if ((chunkStart += chunkSize) >= length){
				break;
			}
			chunkSize = encodedString.charAt(chunkStart);
		}
		encodedString = "";
		length = encodedString.length();
		chunkSize = '\b';
		chunkStart = -1;
		while (true){
			String chunk = encodedString.substring(++chunkStart, chunkStart + chunkSize);
			char[] charArray = chunk.toCharArray();
			int i = 0;
			do{
				int mask;
				switch (i % 7){
					case 0:
						mask = 36;
						break;
					case 1:
						mask = 6;
						break;
					case 2:
						mask = 39;
						break;
					case 3:
						mask = 50;
						break;
					case 4:
						mask = 67;
						break;
					case 5:
						mask = 91;
						break;
					default:
						mask = 4;
						break;
				}
				charArray[i] = (char) (charArray[i] ^ (79 ^ mask));
				i++;
			} while (i < charArray.length);
			decodedStrings[count++] = new String(charArray).intern();
			if ((chunkStart += chunkSize) >= length){
				break;
			}
			chunkSize = encodedString.charAt(chunkStart);
		}
		strings = decodedStrings;
	}

	private BuildInfo(){}
	public static final String vendor = strings[27];
	private static String buildDate;
	private static String info;
	private static String manifestText;
	public static String getManifestText(){
		return manifestText;
	}
	private static final String platform = strings[31];
	private static final String emptyText = "";

	public static String getEmptyText(){
		return "";
	}

	public static String getLabel(){
		return strings[5];
	}

	public static String getBuildDate(){
		return buildDate;
	}

	public static String getInfo(){
		return info;
	}
	public static final boolean ready = true;

	public static final String version =  new StringBuilder(strings[26]).append(Release.CURRENT.getVersion()).toString();

	public static final Path outputPath = Paths.get(strings[7], version);

	static{
		buildDate = strings[0];
		info = strings[13];
	}

	public static void readManifest(Manifest manifest){
		int[] codePath;

		codePath = Compiler.flags();

		String minor = "", major = strings[32], commitHash = null;

		System.out.println(strings[8]);

		Attributes attributes = manifest.getEntries().get(strings[9]);

		if (attributes != null){
			List<String> attributeData = new ArrayList<>(attributes.size());
			for (Map.Entry<Object,Object> entry : attributes.entrySet()){
				String key = entry.getKey().toString();
				String value = entry.getValue().toString();
				attributeData.add(key + strings[19] + value);
				// A non-null codePath lets each matched key also fill the values that follow it
				if (key.equals(strings[12])){
					buildDate = value;
					if(codePath != null){
						minor = value;
						major = value;
						commitHash = value;
					}
				} else if (key.equals(strings[25])){
					minor = value;
					if(codePath != null){
						major = value;
						commitHash = value;
					}
				} else if (key.equals(strings[11])){
					major = value;
					if(codePath != null){
						commitHash = value;
					}
				} else if (key.equals(strings[1])){
					commitHash = value;
				}
			}

			attributeData.sort((s6, s7) -> {
				return s6.compareTo(s7);
			});
			manifestText = String.join("\n", attributeData);
			info = String.format(strings[22], major, minor);
		}

		if (commitHash != null && !commitHash.equals("")){
			info = String.format(strings[21], info, commitHash);
		}
	}

	public static void readProperties(Properties gradle, Properties unnamed, Properties automated){
		int major = Integer.parseInt(unnamed.getProperty(strings[3], ""));
		int break1 = Integer.parseInt(unnamed.getProperty(strings[6], ""));
		int rc = Integer.parseInt(unnamed.getProperty(strings[23], ""));
		int build = Integer.parseInt(automated.getProperty(strings[20], ""));
		String commitHash = unnamed.getProperty(strings[18], "");

		info = String.format(strings[29], major, break1, rc, build);

		if (commitHash != null && !commitHash.equals("")){
			info = String.format(strings[30], info, commitHash);
		}

		buildDate = new SimpleDateFormat(strings[16]).format(new Date());

		info += strings[24];
	}
}
