package unnamed;

import java.util.Calendar;

/**
 * A node of the 4D schedule's tree as the schedule's windows handle it (the type the obfuscated
 * schedule code names {@code Base}; {@link Base} is the data items' image kinds): a folder or an
 * item, with its place in the time chart, that can be taken out of the track it is part of.
 */
public interface ScheduleNode {

    /** Obfuscator flag holders read by the schedule's actions (plain values; see {@link #primaryFlag()}). */
    boolean PRIMARY = false;
    boolean SECONDARY = true;

    /** Flag holder: false (each action checks its lists before reading them and stops where it is done). */
    static boolean primaryFlag() {
        return PRIMARY;
    }

    /** Flag holder: true (see {@link #primaryFlag()}). */
    static boolean secondaryFlag() {
        return SECONDARY;
    }

    /** Takes the node out of a track it is part of. */
    void detachFrom(Listener parent);

    /** Where the node's row starts in the time chart (pixels from the chart's top, below its header). */
    int getTop();

    /** When the node starts. */
    Calendar getStart();

    /** How long it lasts (ms). */
    long getDuration();
}
