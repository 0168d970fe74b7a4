package unnamed;

import annotations.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.DurationFormatUtils;

public class DateUtil {
    public static final String PATTERN_A;
    public static final String PATTERN_B;
    public static final String PATTERN_C;
    public static final String PATTERN_D;
    public static final String PATTERN_E;
    public static final String PATTERN_F;
    public static final String PATTERN_G;
    public static final String PATTERN_H;
    public static final String[] PARSE_PATTERNS;
    protected static String LOCALE_PATTERN;
    private static final String[] STRINGS;

    public static String getDefaultPattern() {
        return LOCALE_PATTERN;
    }

    public static String formatNow(String pattern) {
        Date now = new Date();
        return createFormat(pattern).format(now);
    }

    @Nullable
    public static Date toDate(@Nullable Object value) {
        String lastError;
        Date parsed;
        if (value instanceof String) {
            lastError = "";
            if (((String) value).isEmpty()) {
                return null;
            }

            String[] patterns = PARSE_PATTERNS;
            int patternCount = patterns.length;
            int index = 0;

            while (true) {
                while (true) {
                    if (index < patternCount) {
                        String pattern = patterns[index];
                        SimpleDateFormat format = new SimpleDateFormat(pattern);

                        try {
                            parsed = format.parse((String) value);
                        } catch (ParseException e) {
                            lastError = e.getMessage();
                            ++index;
                            continue;
                        }

                        return parsed;
                    }

                    Log.logger.error(lastError);
                    return null;
                }
            }
        }

        if (value instanceof Date) {
            return (Date) value;
        } else {
            return value instanceof Long ? new Date(((Long) value).longValue()) : null;
        }
    }

    public static SimpleDateFormat createFormat(String pattern) {
        return new SimpleDateFormat(pattern);
    }

    public static SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat(PATTERN_D);
    }

    public static SimpleDateFormat createTimeFormat() {
        return new SimpleDateFormat(PATTERN_C);
    }

    public static SimpleDateFormat createDateTimeFormat() {
        return new SimpleDateFormat(PATTERN_A);
    }

    public static SimpleDateFormat createShortTimeFormat() {
        return new SimpleDateFormat(STRINGS[17]);
    }

    public static String currentDateTime() {
        return formatDate(new Date());
    }

    public static String nowDateTime() {
        return formatNow(PATTERN_A);
    }

    public static String nowDate() {
        return formatNow(STRINGS[9]);
    }

    public static String nowTime() {
        return formatNow(PATTERN_E);
    }

    public static String nowTimestamp() {
        return formatNow(PATTERN_C);
    }

    public static SimpleDateFormat createDefaultFormat() {
        return new SimpleDateFormat(getDefaultPattern());
    }

    public static String formatDate(Date date) {
        return createDefaultFormat().format(date);
    }

    private DateUtil() {
    }

    public static String formatNowDefault() {
        return formatCurrent(getDefaultPattern());
    }

    public static String formatCurrent(String pattern) {
        return formatDateWithPattern(currentDate(), pattern);
    }

    public static Date currentDate() {
        return Calendar.getInstance().getTime();
    }

    public static long currentMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        if (date == null) {
            return "";
        } else {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            return format.format(date);
        }
    }

    public static Date parseDate(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = null;

        try {
            date = format.parse(text);
        } catch (ParseException e) {
            Log.logger.error(STRINGS[16] + text + STRINGS[0] + pattern + "'");
        }

        return date;
    }

    public static double daysBetween(Date start, Date end) {
        long startMillis = start.getTime();
        long endMillis = end.getTime();
        return (endMillis - startMillis) / 86400000.0;
    }

    public static String formatDuration(long seconds) {
        int[] flags = FlowFlags.current();
        String underDayPattern = STRINGS[21];
        String underTwoDaysPattern = STRINGS[5];
        String longPattern = STRINGS[6];
        if (seconds < 0L) {
            seconds = 0L;
        }
        long millis = seconds * 1000L;
        String result = "";
        if (seconds < 86400L) {
            result = DurationFormatUtils.formatDuration(millis, underDayPattern, true);
            if (flags != null) {
                return result;
            }
        }
        if (seconds < 172800L) {
            result = DurationFormatUtils.formatDuration(millis, underTwoDaysPattern, true);
            if (flags != null) {
                return result;
            }
        }
        result = DurationFormatUtils.formatDuration(millis, longPattern, true);
        return result;
    }

    public static String formatElapsed(long value) {
        return formatDuration(roundMillis(value));
    }

    public static long[] toDurationParts(long seconds) {
        long[] parts = new long[4];
        parts[3] = seconds >= 60L ? seconds % 60L : seconds;
        seconds /= 60L;
        parts[2] = seconds >= 60L ? seconds % 60L : seconds;
        seconds /= 60L;
        parts[1] = seconds >= 24L ? seconds % 24L : seconds;
        seconds /= 24L;
        parts[0] = seconds;
        return parts;
    }

    public static String formatParts(long[] parts) {
        String[] units = new String[]{STRINGS[1], STRINGS[10], STRINGS[22], STRINGS[2]};
        StringBuilder builder = new StringBuilder(100);
        int index = 0;

        while (true) {
            while (true) {
                if (index < units.length) {
                    if (parts[index] > 0L) {
                        builder.append(" " + parts[index] + units[index] + pluralSuffix(parts[index]));
                    }

                    ++index;
                    continue;
                }

                if (builder.length() == 0) {
                    builder.append(STRINGS[3]);
                }

                return builder.toString();
            }
        }
    }

    public static String pluralSuffix(long count) {
        return count != 1L ? "s" : "";
    }

    public static String formatSeconds(long value) {
        return formatParts(toSecondParts(value));
    }

    public static String formatMillis(long millis) {
        long seconds = (long) ((float) millis / 1000.0F);
        long[] parts = toDurationParts(seconds);
        return formatParts(parts);
    }

    public static long roundMillis(long value) {
        return Math.round(Log.toSeconds(value));
    }

    public static long[] toSecondParts(long value) {
        return toDurationParts(roundMillis(value) + 0L);
    }

    public static String formatDifference(long start, long end) {
        long difference = end - start;
        int whole = (int) ((double) difference * 1.0E-6D);
        return "" + whole + " ms + " + (difference - 1.0E6D * whole);
    }

    public static String formatAgo(long millis) {
        long elapsed = currentMillis() - millis;
        Date date = new Date(elapsed - 3600000L);
        return DateFormat.getTimeInstance().format(date);
    }

    static {
        // decodes the XOR-encoded string table from two blocks with different keys;
        // each chunk's length precedes it
        String[] decoded = new String[24];
        int count = 0;
        String encoded = ":r\u0004\u0009^~\u007fm3\u0007\u0014Od1=u\u0004=6\u0012\u0019\u0007=!\u0016\u0003Ex;\u0009-r\u0000\u0005Iy1y!\nP\u001f\\\u0004N9&d+\n\u0010yuS\u0004Ko\u007f:\u001a;ZG{en!\u0011yuS\u0004Ko,=u;(\u0010{2'!\u0000\u0010d+\n\u0019\u0007[\u001206\u0017@b^ep?\ny6]-g8&d+\n\u000cP\u001f>-\nrs=+\n\u0019S\u0005=:\u001c\u0015X\nd+\n\u0019\u0007[\u001206\u0017";
        int encodedLength = ":r\u0004\u0009^~\u007fm3\u0007\u0014Od1=u\u0004=6\u0012\u0019\u0007=!\u0016\u0003Ex;\u0009-r\u0000\u0005Iy1y!\nP\u001f\\\u0004N9&d+\n\u0010yuS\u0004Ko\u007f:\u001a;ZG{en!\u0011yuS\u0004Ko,=u;(\u0010{2'!\u0000\u0010d+\n\u0019\u0007[\u001206\u0017@b^ep?\ny6]-g8&d+\n\u000cP\u001f>-\nrs=+\n\u0019S\u0005=:\u001c\u0015X\nd+\n\u0019\u0007[\u001206\u0017".length();
        char chunkLength = '\u0010';
        int pos = -1;
        int key = 46;
        boolean secondBlock = false;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 51;
                        break;
                    case 1:
                        mask = 124;
                        break;
                    case 2:
                        mask = 93;
                        break;
                    case 3:
                        mask = 78;
                        break;
                    case 4:
                        mask = 4;
                        break;
                    case 5:
                        mask = 56;
                        break;
                    default:
                        mask = 113;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            } while (++index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            encoded = "\u007f0\u0011\u0002\u001c@\u0009+-\u000c[yE~k$R\u0008B\u0013K\u0004G\u001fU\"=\u007f0\u0011[yE~k$R\u0008B\u0015\u007f0\u0011\u0002\u001c@\u0009+-\u000c\\e*\u000cNs\u0005\u0016\u000b~7\u0008N\u0001R\u0016\\77u\u0016E&\u001d\u0017U-*i=H\u000bP\u007f7ci\u000c\u001aEhd!\u0005N\u0001R\u0016\\\n\u007f0\u0011\u0002\u001e@\u0009)-\u000c\u0013\u007f0\u0011\u0002\u001c@\u0009+-\u000c[yE~k$R\u0008B\nb-F6|#=\u007f0\u0011\u0008N\u0001R\u0016\\77u\u0007&$\u0001\u0015Dy!\u000f\u007f0\u0011\u0002|@ b\u0016 3\\`7u";
            encodedLength = "\u007f0\u0011\u0002\u001c@\u0009+-\u000c[yE~k$R\u0008B\u0013K\u0004G\u001fU\"=\u007f0\u0011[yE~k$R\u0008B\u0015\u007f0\u0011\u0002\u001c@\u0009+-\u000c\\e*\u000cNs\u0005\u0016\u000b~7\u0008N\u0001R\u0016\\77u\u0016E&\u001d\u0017U-*i=H\u000bP\u007f7ci\u000c\u001aEhd!\u0005N\u0001R\u0016\\\n\u007f0\u0011\u0002\u001e@\u0009)-\u000c\u0013\u007f0\u0011\u0002\u001c@\u0009+-\u000c[yE~k$R\u0008B\nb-F6|#=\u007f0\u0011\u0008N\u0001R\u0016\\77u\u0007&$\u0001\u0015Dy!\u000f\u007f0\u0011\u0002|@ b\u0016 3\\`7u".length();
            chunkLength = '\u0013';
            pos = -1;
            key = 53;
            secondBlock = true;
        }
        STRINGS = decoded;
        PATTERN_B = STRINGS[23];
        PATTERN_E = STRINGS[15];
        PATTERN_F = STRINGS[20];
        PATTERN_G = STRINGS[14];
        PATTERN_C = STRINGS[13];
        PATTERN_D = STRINGS[11];
        PATTERN_H = STRINGS[7];
        PATTERN_A = STRINGS[19];
        PARSE_PATTERNS = new String[]{STRINGS[12], STRINGS[11], STRINGS[8], STRINGS[4], STRINGS[18]};
        LOCALE_PATTERN = STRINGS[11];
    }
}
