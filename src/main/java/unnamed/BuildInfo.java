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
		String encodedString = ".\u00173#SS\u0015{\u001d99Y\u000c\u0019\u000c1!X\u000984\u00145$H\u0014\u0012\u0014(!YI\u001e5\r99UK\u0015v-19PA\r-\u001c*>UK\u0015u\u00149'SV\r-\u001c*>UK\u0015u\u000999_L\u0005\u0019\u000c1!X\r-\u001c*>UK\u0015u\u00141#SV\u0004?\u0010+9+\u0009\u001c9)UJ\u001c{\u001b-$P@[2\u0017>\"NI\u001a/\u00107#\u001cB\u00094\u0014x9TA[6\u00186$ZA\u0008/\n\u0019\u000c1!X\u000925\u001f7\u0015\u0012\u0014(!YI\u001e5\r99UK\u0015v/=#XK\u0009\r\u0019\u000c1!X\u0009->\u000b+$SJ\n\u0019\u000c1!X\u0009?:\r=\u0011?\u001c.(PK\u000b6\u001c69\u001cF\u000e2\u0015<\u0015\u0008\u0009=.UB\u00128\u0018,$SJV\r\u001c*>UK\u0015\u0008\u0019\u000c1!H\u00099\"\u0010\"\u0000!4\u0011i6v\u001d<mtlA6\u0014";
		int length = encodedString.length();
		int chunkSize = '\f';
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
		encodedString = "\u0009<\u0001\u0011h:/\n=\r\u000e\u001d,\u001a\u000ee{%E*\u0007\u0010a}?\u0002Qi\u000c\u0009<\u0001\u0011h:%\u001e$\n\u0018~\u0007N:HU)gb\u000bN:H\u001fy}'\u000fiM\u000e\u000f\u001d,\u001a\u000ee{%E;\r\u0011iu8\u000e\u0008Ka\u000c\u0018na,B\u000c)<\u0001\u0011h9\u0005\u001e$\n\u0018~\u0001\u001d\u0010>'\u0006\u001caq/K\u001a\u0007\u001bxc*\u0019,\u0016\"$\u0018\u0011iy.\u0005=\u0009\u0009e{%F\u001f\r\u000f\u007f}$\u0005\u0011N-FXh:n\u000fi\n\u0008ex/Kl\u000c\u0007N:HU)gb\u0004!(\u001e\u001c\u0007\u001e'\u0003\u0013cc%";
		length = encodedString.length();
		chunkSize = '\n';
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

	public static String getVersion(){
		return version;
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
		int major = Integer.parseInt(unnamed.getProperty(strings[3], "0"));
		int break1 = Integer.parseInt(unnamed.getProperty(strings[6], "0"));
		int rc = Integer.parseInt(unnamed.getProperty(strings[23], "0"));
		int build = Integer.parseInt(automated.getProperty(strings[20], "0"));
		String commitHash = unnamed.getProperty(strings[18], "");

		info = String.format(strings[29], major, break1, rc, build);

		if (commitHash != null && !commitHash.equals("")){
			info = String.format(strings[30], info, commitHash);
		}

		buildDate = new SimpleDateFormat(strings[16]).format(new Date());

		info += strings[24];
	}
}
