package unnamed;

import java.util.Collection;
import java.nio.file.Path;
import java.awt.Color;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/**
 * Small helpers for text, numbers and enums.
 */
public class CollectionUtil {

    /** A MessageFormat pattern ({0}, {1}, ...) filled with the arguments. */
    public static String format(String pattern, Object... args) {
        return MessageFormat.format(pattern, args);
    }

    /** A number with the locale's grouping. */
    public static String formatNumber(long value) {
        return NumberFormat.getIntegerInstance().format(value);
    }

    /** The constant of the enum named by the text (case ignored), or the default. */
    public static <E extends Enum<E>> E parseEnum(Class<E> type, String text, E defaultValue) {
        if (text != null) {
            for (E constant : type.getEnumConstants()) {
                if (constant.name().equalsIgnoreCase(text.trim())) {
                    return constant;
                }
            }
        }
        return defaultValue;
    }

    /** A colour as #rrggbb. */
    public static String toHex(Color color) {
        return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * The value as the type, or null when it is of another type; with strict, another type is an error.
     */
    public static <T> T cast(Object value, Class<T> type, boolean strict) {
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        if (strict && value != null) {
            throw new ClassCastException(value.getClass().getName() + " is not " + type.getName());
        }
        return null;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isBlank(String text) {
        return text == null || text.isBlank();
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isEmpty(Object[] items) {
        return items == null || items.length == 0;
    }

    public static boolean isEmptyArray(Object[] items) {
        return isEmpty(items);
    }

    /** Whether a path is missing or empty. */
    public static boolean isEmpty(Path path) {
        return path == null || path.toString().isEmpty();
    }

    public static boolean isEmptyPath(Path path) {
        return isEmpty(path);
    }

    /** A number from text with either decimal separator. */
    public static double parseDouble(String text) {
        return Double.parseDouble(text.trim().replace(',', '.'));
    }

    /** A value rounded to a number of decimals. */
    public static double round(double value, int decimals) {
        double factor = Math.pow(10, decimals);
        return Math.round(value * factor) / factor;
    }

    /** An action that does nothing. */
    public static final Runnable NO_OP = () -> { };

    /** Whether a text is missing or holds only white space. */
    public static boolean isEmptyText(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The value limited to the range from min to max. */
    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The object to lock while changing a context's model: the context, or the owner when there is none. */
    public static Object monitorFor(Context2 context, Object owner) {
        return context != null ? context : owner;
    }

    /** Whether a text is null or holds only white space. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().isBlank();
    }

    /** Whether two texts are equal, both null counting as equal, optionally ignoring case. */
    public static boolean equalsText(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    /** A value as one line of an export: line breaks and tabs become spaces, the ends are trimmed. */
    public static String sanitize(String text) {
        return text == null ? null : text.replaceAll("[\\r\\n\\t]+", " ").trim();
    }

    /** A text with its runs of white space made single spaces and its ends trimmed. */
    public static String normalize(String text) {
        return text == null ? null : text.replaceAll("\\s+", " ").trim();
    }

    /** Whether a path is missing or empty. */
    public static boolean isUnset(Path path) {
        return path == null || path.toString().isEmpty();
    }

    /** The texts joined with a separator. */
    public static String join(String separator, Collection<String> texts) {
        return String.join(separator, texts);
    }

    /** Whether a map is null or has no entries. */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** Whether two values are equal (both null counts as equal). */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Whether a path is not given or names no existing file. */
    public static boolean isMissing(Path path) {
        return path == null || !Files.exists(path);
    }

    /** The items as a list that can grow. */
    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** A length as text with its unit's symbol, e.g. "12.5 m". */
    public static String formatQuantity(double value, int decimals, Unit unit) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        String symbol = unit == Unit.METRE ? "m" : unit.name().toLowerCase();
        return format.format(value / unit.getFactor()) + " " + symbol;
    }

    /** The constant of an enum named by a text (case and blanks ignored), or null when none has the name. */
    public static <E extends Enum<E>> E parseEnum(Class<E> type, String text) {
        return parseEnum(type, text, null);
    }

    /** A number as text in the default locale's format (at most three decimals). */
    public static String format(Number value) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(3);
        return format.format(value);
    }

    /** The largest value a function gives for the items; the fallback when there are none. */
    public static <T> Integer maxOf(Collection<T> items, Function<? super T, Integer> value, Integer fallback) {
        Integer max = null;
        for (T item : items) {
            Integer v = value.apply(item);
            if (v != null && (max == null || v > max)) {
                max = v;
            }
        }
        return max == null ? fallback : max;
    }

    /** Whether a file is missing or has an empty path. */
    public static boolean isUnset(File file) {
        return file == null || file.getPath().isEmpty();
    }

    /** A text without line breaks and tabs, trimmed; "" for null. */
    public static String clean(String text) {
        return text == null ? "" : text.replaceAll("[\\r\\n\\t]+", " ").trim();
    }

    /** A number with at most that many decimals and at least the minimum. */
    public static String formatNumber(double value, int maxDecimals, int minDecimals) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.ROOT);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(maxDecimals);
        format.setMinimumFractionDigits(minDecimals);
        return format.format(value);
    }

    /** The items of two arrays, the first's first, in an array of the first's type. */
    public static <T> T[] concat(T[] first, T[] second) {
        T[] all = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    /** {@code fn(value)}, or the default when the value (or the result) is null. */
    public static <T, R> R map(T value, Function<? super T, ? extends R> fn, R defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        R result = fn.apply(value);
        return result == null ? defaultValue : result;
    }

    /** The first element of a collection, or null when it is null or empty. */
    public static <T> T first(Collection<T> items) {
        return items == null || items.isEmpty() ? null : items.iterator().next();
    }

    /** A point as "(x, y, z)", each coordinate written with a format ("%.3f"), in the US locale. */
    public static String formatPoint(double x, double y, double z, String format) {
        return "(" + String.format(Locale.US, format, x) + ", " + String.format(Locale.US, format, y)
                + ", " + String.format(Locale.US, format, z) + ")";
    }

    /**
     * Makes a folder below another one (creating both when missing).
     *
     * @param clean whether the files already in it are deleted
     * @return the folder, or null when it cannot be made
     */
    public static Path prepareDirectory(Path parent, String name, boolean clean) {
        Path dir = name != null ? parent.resolve(name) : parent;
        return Defaults.prepareDirectory(dir, clean) ? dir : null;
    }

    /** A number of bytes for people: "512 B", "1.5 KB", "12.0 MB", ... */
    public static String formatSize(long bytes) {
        if (Math.abs(bytes) < 1024) {
            return bytes + " B";
        }
        String[] units = { "KB", "MB", "GB", "TB" };
        double value = bytes;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (Math.abs(value) >= 1024 && unit < units.length - 1);
        return String.format(Locale.ROOT, "%.1f %s", value, units[unit]);
    }

    /** A future done when all are done (exceptionally when one fails). */
    public static CompletableFuture<Void> allOf(List<CompletableFuture<?>> futures) {
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0]));
    }

    /** What a preparer makes a load wait for, or the fallback without a preparer. */
    public static CompletableFuture<?> futureOf(Preparer preparer, CompletableFuture<?> fallback) {
        return preparer == null || preparer.getFuture() == null ? fallback : preparer.getFuture();
    }

    /** Whether a file argument is given: not null and not a blank path. */
    public static boolean isSet(File file) {
        return file != null && !file.getPath().isBlank();
    }

    /** The elements of an array as a list that can be changed. */
    public static <T> List<T> toList(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
