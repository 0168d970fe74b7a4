package unnamed;

import java.util.Locale;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * The user's language and the locale of the number and date formats: each is held as the default
 * locale of its category, where the program's texts and formats read it.
 */
public class I18n {

    private I18n() {
    }

    /** Sets the language that the program's windows show. */
    public static void setLocale(Locale newLocale) {
        Locale.setDefault(Locale.Category.DISPLAY, newLocale);
    }

    /** Sets the locale that numbers and dates are written and read in. */
    public static void setFormatLocale(Locale newLocale) {
        Locale.setDefault(Locale.Category.FORMAT, newLocale);
    }

    /** Takes a language with its formats, as it is chosen. */
    public static void applyLocale(Locale newLocale) {
        setLocale(newLocale);
        setFormatLocale(newLocale);
    }

    /** Goes back to a language and its formats when a choice is dropped. */
    public static void restoreLocale(Locale oldLocale) {
        applyLocale(oldLocale);
    }

    /** The spinner text of an automatic precision (the general one). */
    public static final String AUTOMATIC = "auto";

    private static int precision = 2;

    private static final Map<String, Observable> observers = new HashMap<>();

    /** The locale numbers are written in. */
    public static Locale getLocale() {
        return Locale.getDefault(Locale.Category.FORMAT);
    }

    /** The decimals of a unit option (null: automatic), or the general precision for no option. */
    public static Integer getPrecision(UnitOption option) {
        return option == null ? Integer.valueOf(precision) : option.getPrecision();
    }

    /** Sets the decimals of a unit option (null: automatic), or the general precision for no option. */
    public static void setPrecision(UnitOption option, Integer decimals) {
        if (option != null) {
            option.setPrecision(decimals);
        } else if (decimals != null) {
            precision = decimals;
        }
    }

    /** The precision as a spinner shows it: its digits, or {@link #AUTOMATIC}. */
    public static String toSpinnerValue(Integer decimals, boolean isOption) {
        if (decimals == null) {
            return isOption ? AUTOMATIC : String.valueOf(precision);
        }
        return String.valueOf(Math.max(0, Math.min(10, decimals)));
    }

    /** Lets an observer follow the changes of a key, such as {@link DimensionType#getUnitKey()}. */
    @SuppressWarnings("deprecation")
    public static synchronized void addObserver(Observer observer, String key) {
        observers.computeIfAbsent(key, k -> new Observable() {
            @Override
            public void notifyObservers(Object arg) {
                setChanged();
                super.notifyObservers(arg);
            }
        }).addObserver(observer);
    }

    /** Tells the observers of a key that it changed. */
    @SuppressWarnings("deprecation")
    public static void notifyObservers(String key, Object change) {
        Observable observable;
        synchronized (I18n.class) {
            observable = observers.get(key);
        }
        if (observable != null) {
            observable.notifyObservers(change);
        }
    }

    /**
     * Reads a value of a dimension as the user writes it: a number, optionally with a unit symbol;
     * without one, in the unit the dimension is shown in.
     *
     * @throws IllegalArgumentException
     *         when the text is no such value.
     */
    public static Quantity<UnitEnum> parse(String text, DimensionType type) {
        return UnitEnum.displayUnit(type).parse(text, true);
    }
}
