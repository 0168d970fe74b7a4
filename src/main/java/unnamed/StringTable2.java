package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class StringTable2
{
private static final String[] strings;

static
{
    String[] decoded = new String[3];
    int stringIndex = 0;
    String packedStrings = "\r\u00020]a.\u001fP\u00060[\u007f,\u001e\n\u001f'G\u001d,\u00135Ff=\u0018\u001b\u0018bVvi?\n\u0004+Zh\u001d\r\u001c\u001a'\u0006/&\u0002^\u0016\r\u00020]a.\u001fP\u00197@!9\u001e\u0011\u0006'F{ \u0009\r";
    int packedStringsSize = packedStrings.length();
    int chunkSize = 18;
    int packedStringIndex = -1;

    while(true)
    {
        packedStringIndex++;
        char[] packedString = packedStrings.substring(packedStringIndex, packedStringIndex + chunkSize).toCharArray();
        int charIndex = 0;

        // The first character of a chunk is always decoded
        do
        {
            int key;
            switch(charIndex % 7)
            {
                case 0: key = 3; break;
                case 1: key = 11; break;
                case 2: key = 63; break;
                case 3: key = 73; break;
                case 4: key = 114; break;
                case 5: key = 52; break;
                default: key = 17; break;
            }
            packedString[charIndex] = (char) (packedString[charIndex] ^ (125 ^ key));
            charIndex++;
        }
        while(charIndex < packedString.length);

        decoded[stringIndex++] = new String(packedString).intern();
        packedStringIndex += chunkSize;
        if(packedStringIndex >= packedStringsSize)
            break;
        chunkSize = packedStrings.charAt(packedStringIndex);
    }

    strings = decoded;
}

public static void main(String[] args) throws Exception
{
    Marker[] markers = Markers.current();
    Properties properties = new Properties();
    properties.load(new FileInputStream(StringTable2.strings[0]));

    Iterator entries = properties.entrySet().iterator();
    // Without markers the first entry is read before checking for more
    boolean skipCheck = markers == null;

    while(skipCheck || entries.hasNext())
    {
        skipCheck = false;
        Map.Entry entry = (Map.Entry)entries.next();
        System.out.println(entry.getKey());
        String value = (String)entry.getValue();
        System.out.println(value);
        System.out.println();
    }

    properties.store(new FileOutputStream(StringTable2.strings[2]), StringTable2.strings[1] + new Date());
}
}
