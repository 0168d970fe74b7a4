package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TextParser {

    private TextParser() {
    }

    private static final String[] table;
    public static final String constantC;
    public static final String constantA;
    public static final String constantB;

    public static List<String> collectTargets(String[] rows) {
        List<String> targets = new ArrayList<>();

        for (String row : rows) {
            String[] vars = row.replace("\t", "").trim().split(";");

            for (String s : vars) {

                String[] kv = s.trim().split("=");

                if (kv.length >= 2) {
                    String n = kv[0].trim();
                    String v = kv[1];

                    if (kv.length > 2)
                        for (int i = 2; i < kv.length; i++)
                            v += "=" + kv[i];

                    v = v.trim();
                    if (table[12].equals(n)) {

                        String sequence = table[22] + v;
                        if (Messages.isValid(sequence)) {
                            Messages advert = new Messages(sequence);
                            targets.add(advert.toString());
                        } else {
                            targets.add(v);
                        }
                    }
                }
            }
        }

        return targets;
    }

    public static List<String> collectEntries(String[] rows) {
        List<String> entries = new ArrayList<>();
        for (String row : rows) {

            String[] vars = row.replace("\t", "").trim().split(";");

            for (String s : vars) {

                String[] kv = s.trim().split("=");

                if (kv.length >= 2) {
                    String n = kv[0].trim();
                    StringBuilder v = new StringBuilder();
                    v.append(kv[1]);

                    if (kv.length > 2)
                        for (int i = 2; i < kv.length; i++)
                            v.append("=" + kv[i]);

                    if (table[23].equals(n))
                        entries.add(v.toString().trim());
                }
            }
        }
        return entries;
    }

    public static String[] collectEntryArray(String[] rows) {
        List<String> entries;
        entries = TextParser.collectEntries(rows);
        int i = 0;
        String[] arr = new String[entries.size()];

        for (String entry : entries) {
            arr[i] = entry.trim();
            i++;
        }

        return arr;
    }

    public static String[] collectTargetArray(String[] rows) {
        List<String> targets;
        targets = TextParser.collectTargets(rows);
        int i = 0;
        String[] arr = new String[targets.size()];

        for (String t : targets) {
            arr[i] = t.trim();
            i++;
        }

        return arr;
    }



    public static Settings2 parseSettings(String[] rows) {
        Settings2 settings = new Settings2();

        for (String row : rows) {

            String clean = row.replace("\t", "").trim();
            String[] kvs = clean.split(";");

            String key = null;

            for (int i = 0; i < kvs.length; i++) {
                String[] kv = kvs[i].trim().split(table[19]);

                if (kv.length == 2) {
                    String k = kv[0].trim();
                    String val = kv[1].trim();
                    if (k.equals(table[21])) {
                        key = val;
                    } else if (k.equals(table[14])) {
                        settings.put(key, Integer.valueOf(Integer.parseInt(val)));
                    }
                }
            }
        }
        return settings;
    }

    public static Settings2 parsePairs(String[] rows) {
        Settings2 settings = new Settings2();

        for (String row : rows) {

            String clean = row.replace("\t", "").trim();
            String[] vars = clean.split(";");

            String key = null;

            for (int i = 0; i < vars.length; i++) {
                String s = vars[i];
                String[] kv = s.trim().split("=");

                if (kv.length == 2) {
                    String k = kv[0].trim();
                    String v = kv[1].trim();
                    if (k.equals(table[5])) {
                        settings.put((Object) key, (Object) v);
                    } else if (k.equals(table[23])) {
                        key = v;
                    }
                }
            }
        }

        return settings;
    }





    public static ArrayList<Settings2> parseBlocks(final String str) {
        if (str == null)
            return null;

        ArrayList<Settings2> blocks = new ArrayList<>();
        Settings2 currentBlock = null;

        String temp = str
                .replace("\n", " ")
                .replace("\t", "");

        String[] major = temp.split("\\|");

        // iterate through major content elements
        for (int template = 0; template < major.length; template++) {

            String[] templateLines = major[template].split(";");

            for (int line = 0; line < templateLines.length; line++) {

                String[] minorElements = templateLines[line].split("=");

                String key = minorElements[0].trim();
                String value = null;

                // check if value is present
                if (minorElements.length > 1) {
                    value = minorElements[1];

                    // join the remaining parts
                    if (minorElements.length > 2)
                        for (int part = 2; part < minorElements.length; part++)
                            value += "=" + minorElements[part];

                    value = value.trim();
                }

                if (value != null) {
                    if (key.equals(table[24])) {
                        Settings2 data = new Settings2();
                        data.put(table[2], new Settings2());
                        blocks.add(data);
                        data.put((Object) table[8], (Object) value);
                        currentBlock = data;
                    } else if (key.equals(table[4])) {

                        String[] data = value.split(",");

                        for (int data_elem = 0; data_elem < data.length; data_elem++) {

                            String[] entryArr = data[data_elem]
                                    .trim()
                                    .split(":");


                            String entryKey = entryArr[0].trim();
                            String entryValue = null;


                            if (entryArr.length > 1)
                                entryValue = entryArr[1].trim();

                            if (entryValue != null) {

                                Settings2 obj = (Settings2) currentBlock.get(table[2]);
                                obj.put((Object) entryKey, (Object) entryValue);
                            }
                        }
                    }
                }
            }
        }

        return blocks;
    }




    public static Settings2 parseTree(final String str) {

        if (str == null)
            return null;

        Settings2 rootBlocks = new Settings2();
        Settings2 currentBlock = null;

        String[] major = str.split(";");

        // iterate through major content elements
        for (int template = 0; template < major.length; template++) {

            String[] minorElements = major[template].split("=");

            String key = minorElements[0].trim();
            String value = null;

            // check if value is present
            if (minorElements.length > 1) {
                value = minorElements[1];

                // join the remaining parts
                if (minorElements.length > 2)
                    for (int part = 2; part < minorElements.length; part++)
                        value += "=" + minorElements[part];

                value = value.trim();
            }

            if (value != null) {
                if (key.equals(table[13])) {

                    currentBlock.put((Object) table[0], (Object) value);

                } else if (key.equals(table[20])) {
                    Settings2 node = new Settings2();
                    node.put(table[25], new Settings2());
                    rootBlocks.put(value, node);
                    currentBlock = node;
                } else if (key.equals(table[7])) {

                    String[] data = value.split(",");

                    for (int data_elem = 0; data_elem < data.length; data_elem++) {

                        String[] entryArr = data[data_elem]
                                .trim()
                                .split(":");


                        String entryKey = entryArr[0].trim();
                        String entryValue = null;


                        if (entryArr.length > 1)
                            entryValue = entryArr[1].trim();

                        if (entryValue != null) {

                            Settings2 obj = (Settings2) currentBlock.get(table[2]);
                            obj.put((Object) entryKey, (Object) entryValue);
                        }
                    }
                }
            }
        }


        return rootBlocks;
    }




    public static Settings2 fromDocument(Settings2 data) {
        return TextParser.build(
                (String) data.get(table[11]),
                (String) data.get(table[6]),
                (String) data.get(table[1]),
                (String) data.get(table[16])
        );
    }

    public static Settings2 build(String targetStr, String settingsStr, String blocksStr, String treeStr) {

        Settings2 data = new Settings2();

        if (!CollectionUtil.isEmpty(targetStr))
            data.put(table[17], targetStr.split("\\|"));

        if (!CollectionUtil.isEmpty(settingsStr)) {
            data.parse(settingsStr);
        }

        if (!CollectionUtil.isEmpty(blocksStr)) {
            ArrayList<Settings2> blocks = TextParser.parseBlocks(blocksStr);
            data.put(table[3], blocks);
        }

        if (!CollectionUtil.isEmpty(treeStr)) {
            Settings2 tree = TextParser.parseTree(treeStr);
            data.put(table[15], tree);
        }

        return data;
    }

    // Decodes the packed string table; the strings are stored in two parts with different keys
    static {
        String[] strings = new String[26];
        int count = 0;
        String packed = "U\u000e3\u001bWL\u0006M\u0007/\u0019GK\u0005P\u001b/\u0019Q\u0006M\u0007/\u0019GK\u0005P\u001b/\u0019Q\u0004M\u0016:\u0011\u0008J\n>\u0000KVjJ\u0005P\u001b/\u0019Q\u0005M\u0006>\u0018G\u0001\u0004\u0001\u0015\u0007Z\u0000&\u0001OV~\u0005U\u000e(\u0011N";
        int length = "U\u000e3\u001bWL\u0006M\u0007/\u0019GK\u0005P\u001b/\u0019Q\u0006M\u0007/\u0019GK\u0005P\u001b/\u0019Q\u0004M\u0016:\u0011\u0008J\n>\u0000KVjJ\u0005P\u001b/\u0019Q\u0005M\u0006>\u0018G\u0001\u0004\u0001\u0015\u0007Z\u0000&\u0001OV~\u0005U\u000e(\u0011N".length();
        int segmentLength = 6;
        int key = 24;
        boolean lastPart = false;
        int index = -1;
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + segmentLength).toCharArray();
            int position = 0;
            do {
                int mask;
                switch (position % 7) {
                    case 0:
                        mask = 33;
                        break;
                    case 1:
                        mask = 119;
                        break;
                    case 2:
                        mask = 82;
                        break;
                    case 3:
                        mask = 108;
                        break;
                    case 4:
                        mask = 58;
                        break;
                    case 5:
                        mask = 32;
                        break;
                    default:
                        mask = 21;
                        break;
                }
                chars[position] = (char) (chars[position] ^ (key ^ mask));
                position++;
            } while (position < chars.length);
            strings[count++] = new String(chars).intern();
            if ((index += segmentLength) < length) {
                segmentLength = packed.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "\u001eExP\u001c\u0007\u0005\u0005MeK\u0001\u0005\u0011AmS\u001a\u0005\u0011AmS\u001a\u0007\u0011KmJ\u0004\u001d5\u0001I\u0001O\u0004\u0011AmS\u0004\u001cElZ\u0012\u0006AyK\u0019\u00124\u0001As\u0011\n\u001c*\u0007Io\u0011\u0004\u001cElZ\u0005\u0006LdR\u000c\u0005\u001bPdR\u001a";
            length = "\u001eExP\u001c\u0007\u0005\u0005MeK\u0001\u0005\u0011AmS\u001a\u0005\u0011AmS\u001a\u0007\u0011KmJ\u0004\u001d5\u0001I\u0001O\u0004\u0011AmS\u0004\u001cElZ\u0012\u0006AyK\u0019\u00124\u0001As\u0011\n\u001c*\u0007Io\u0011\u0004\u001cElZ\u0005\u0006LdR\u000c\u0005\u001bPdR\u001a".length();
            segmentLength = 6;
            key = 83;
            index = -1;
            lastPart = true;
        }
        table = strings;
        constantB = table[9];
        constantC = table[10];
        constantA = table[18];
    }

    /**
     * The header of each column of column specs ({@code name=...; label=...; type=...}), by column
     * name: the label's text ({@code textparser.column.<label>}), else the label, else the name.
     */
    public static Settings2 headerLabels(String[] rows) {
        Settings2 labels = new Settings2();
        for (String row : rows) {
            String name = null;
            String label = null;
            for (String s : row.replace("\t", "").trim().split(";")) {
                String[] kv = s.trim().split("=", 2);
                if (kv.length == 2 && table[21].equals(kv[0].trim())) {
                    name = kv[1].trim();
                } else if (kv.length == 2 && table[12].equals(kv[0].trim())) {
                    label = kv[1].trim();
                }
            }
            if (name != null) {
                String text = label == null ? name : label;
                if (label != null && Messages.isValid(table[22] + label)) {
                    text = new Messages(table[22] + label).toString();
                }
                labels.put(name, text);
            }
        }
        return labels;
    }

    /** The type of each column of column specs, by column name (the same as {@link #parsePairs}). */
    public static Settings2 headerTypes(String[] rows) {
        return parsePairs(rows);
    }

    /**
     * The tooltip of each column of column specs ({@code name=...; tip=...}), by column name; columns
     * without one have none.
     */
    public static Settings2 parseTooltips(String[] rows) {
        Settings2 tips = new Settings2();
        for (String row : rows) {
            String name = null;
            String tip = null;
            for (String s : row.replace("\t", "").trim().split(";")) {
                String[] kv = s.trim().split("=", 2);
                if (kv.length == 2 && table[21].equals(kv[0].trim())) {
                    name = kv[1].trim();
                } else if (kv.length == 2 && "tip".equals(kv[0].trim())) {
                    tip = kv[1].trim();
                }
            }
            if (name != null && tip != null) {
                tips.put(name, tip);
            }
        }
        return tips;
    }
}
