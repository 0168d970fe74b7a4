package unnamed;

import java.util.List;

/**
 * The clock of the schedule's playback: its rate (ticks per hour; a negative rate runs it
 * backwards) and its settings group (the tick period and the hour a day starts at).
 */
public final class AppClock {

    private static final config.Setting PERIOD = new config.Setting("clock.period", "appclock.period", 1000, 10, 10000);
    private static final config.Setting START = new config.Setting("clock.start", "appclock.start", 8, 0, 23);

    private static int rate;

    private AppClock() {
    }

    /** The current time, in milliseconds since 1970. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** Ticks per hour; negative runs backwards; 0 until set. */
    public static int getRate() {
        return rate;
    }

    public static void setRate(int ticksPerHour) {
        rate = ticksPerHour;
    }

    /** The tick period, in milliseconds. */
    public static int getPeriod() {
        return PERIOD.getValue();
    }

    /** The hour a day of the schedule starts at. */
    public static int getStartHour() {
        return START.getValue();
    }

    public static List<config.Setting> getGroupSettings() {
        return List.of(PERIOD, START);
    }

    public static Messages getGroupName() {
        return new Messages("appclock.group");
    }
}
