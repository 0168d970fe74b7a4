package app.match;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

class SequenceSet {
    private HashMap<String, DataFileReader> readers;
    private Pattern startPattern;
    private Pattern endPattern;
    private float startTime;
    private float endTime;
    final Worker worker;
    private static final String[] STRINGS;

    // the string table is stored encoded and decoded once here
    static {
        String[] texts = new String[9];
        int count = 0;
        String data = "\u001cO'E\u0003/M\u0007T!N\u0016\u0017H<A\u00192C\u001d\u0000f{@p\u001c^\u0004`E(\u0006\u0007Z\u0013\u0000I/R\u0019f\u0004(\u0010e\u0010@b\u0002\u0016x\u0013\u000bD\u0008\u0005X\"O\u000e2X\n\u0004]I6T";
        int dataLength = data.length();
        char chunkLength = '\u000b';
        int offset = -1;
        int key = 11;
        boolean secondBlock = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                case 0:
                    mask = 120;
                    break;
                case 1:
                    mask = 54;
                    break;
                case 2:
                    mask = 69;
                    break;
                case 3:
                    mask = 43;
                    break;
                case 4:
                    mask = 102;
                    break;
                case 5:
                    mask = 80;
                    break;
                default:
                    mask = 39;
                    break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            texts[count++] = new String(chars).intern();
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "<m\u0002v&\r|\"\u000c-a\u0012z>\u0001a-v\u0018p<\u0009+{\u0003p!\u0007|<g\u000c!c\u0016q7\u0010|!g\u0005z ";
            dataLength = data.length();
            chunkLength = '\u0008';
            offset = -1;
            key = 52;
            secondBlock = true;
        }
        STRINGS = texts;
    }

    SequenceSet(Worker worker, String string) throws IOException {
        this.worker = worker;
        startPattern = Pattern.compile(STRINGS[2]);
        endPattern = Pattern.compile(STRINGS[1]);
        readers = new HashMap<String, DataFileReader>();
        addReader(string, STRINGS[5]);
        addReader(string, STRINGS[0]);
        addReader(string, STRINGS[3]);
        addReader(string, STRINGS[6]);
        addReader(string, STRINGS[7]);
        addReader(string, STRINGS[8]);
    }

    public void addReader(String prefix, String type) throws IOException {
        DataFileReader reader = new DataFileReader(worker, type,
                new StringBuilder().append(prefix).append("_").append(type).append(STRINGS[4]).toString());
        readers.put(type, reader);
    }

    public DataFileReader getReader(String type) {
        return readers.get(type);
    }

    public void loadRange(String seekCommand) throws IOException {
        startTime = Worker.matchFloat(startPattern, seekCommand, 1);
        endTime = Worker.matchFloat(endPattern, seekCommand, 1);

        for (DataFileReader reader : readers.values()) {
            reader.start(startTime, endTime, seekCommand);
        }
    }

    public float getMinPosition() {
        float minPosition = 999999;

        for (DataFileReader reader : readers.values()) {
            if (reader.getPosition() < minPosition) {
                minPosition = reader.getPosition();
            }
        }

        return minPosition;
    }

    public void resetAll() throws IOException {
        for (DataFileReader reader : readers.values()) {
            reader.reset();
        }
    }
}
