package app.match;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Scanner;
import java.util.regex.Pattern;

class DataFileReader {
    private String prefix;
    private String filePath;
    private BufferedReader reader;
    private Scanner scanner;
    private float position;
    private float step;
    private int rowCount;
    private int valuesPerRow;
    private int rowIndex;
    private String currentLine;
    private long timestamp;
    private Pattern headerPattern;
    private Pattern timestampPattern;
    private Pattern rowCountPattern;
    private Pattern valueCountPattern;
    final Worker worker;
    private static final String[] STRINGS;

    // the string table is stored encoded and decoded once here
    static {
        String[] texts = new String[8];
        int count = 0;
        String data = "!)WOhg,\u001e\u0003\u001b\u0014/U=@D+\u0005i\u0012\u0008US\u001aH\u001c\u0013\u0012,\u0006&2M<h\u0001\u0003#0&";
        int dataLength = data.length();
        char chunkLength = '\u0014';
        int offset = -1;
        int key = 45;
        boolean secondBlock = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                case 0:
                    mask = 80;
                    break;
                case 1:
                    mask = 65;
                    break;
                case 2:
                    mask = 90;
                    break;
                case 3:
                    mask = 76;
                    break;
                case 4:
                    mask = 111;
                    break;
                case 5:
                    mask = 22;
                    break;
                default:
                    mask = 99;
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
            data = "~v\u0008\u00107M5\u0003|oy\nVZE[ LMF\u0018\u0001\u0011~v\u0008\u001078sP\\_M LMF\u0018\u0001";
            dataLength = data.length();
            chunkLength = '\u0007';
            offset = -1;
            key = 114;
            secondBlock = true;
        }
        STRINGS = texts;
    }

    DataFileReader(Worker worker, String name, String path) throws IOException {
        this.worker = worker;
        timestampPattern = Pattern.compile(STRINGS[6]);
        prefix = name;
        filePath = path;
        reader = new BufferedReader(new FileReader(filePath));
        headerPattern = Pattern
                .compile(new StringBuilder(STRINGS[1]).append(name).append(STRINGS[4])
                        .toString());
        rowCountPattern = Pattern.compile(new StringBuilder(STRINGS[5]).append(name).append(STRINGS[7]).toString());
        valueCountPattern = Pattern.compile(new StringBuilder(STRINGS[3]).append(name).append(STRINGS[0]).toString());
    }

    public void start(float tStart, float tEnd, String content) throws IOException {
        currentLine = Worker.matchString(headerPattern, content, 1);
        timestamp = Worker.matchLong(timestampPattern, currentLine, 1);
        rowCount = Worker.matchInt(rowCountPattern, currentLine, 1);
        valuesPerRow = Worker.matchInt(valueCountPattern, currentLine, 1) / 2;
        scanner = new Scanner(reader.readLine());
        scanner.skip(STRINGS[2]);
        step = tEnd / rowCount;
        position = tStart;
        rowIndex = 0;
    }

    public void reset() throws IOException {
        reader.close();
        reader = new BufferedReader(new FileReader(filePath));
    }

    public void advance() {
        position += step;
        rowIndex += 1;
    }

    public boolean hasMore() {
        return rowIndex < rowCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public float getPosition() {
        return position;
    }

    public float getStep() {
        return step;
    }

    private int readInt() {
        return scanner.nextInt();
    }

    private long readLong() {
        return scanner.nextLong();
    }

    private float readFloat() {
        return scanner.nextFloat();
    }

    private double readDouble() {
        return scanner.nextDouble();
    }

    public int[] readIntRow() {
        advance();
        int values[] = new int[valuesPerRow];

        for (int i = 0; i < valuesPerRow; i++) {
            values[i] = readInt();
        }

        return values;
    }

    public long[] readLongRow() {
        advance();
        long values[] = new long[valuesPerRow];

        for (int i = 0; i < valuesPerRow; i++) {
            values[i] = readLong();
        }

        return values;
    }

    public float[] readFloatRow() {
        advance();
        float values[] = new float[valuesPerRow];

        for (int i = 0; i < valuesPerRow; i++) {
            values[i] = readFloat();
        }

        return values;
    }

    public double[] readDoubleRow() {
        advance();
        double values[] = new double[valuesPerRow];

        for (int i = 0; i < valuesPerRow; i++) {
            values[i] = readDouble();
        }

        return values;
    }

}
