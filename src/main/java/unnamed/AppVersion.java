package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

/**
 * The program's version ({@link Release#CURRENT}) and build (from {@code build.properties}) and the schedule's playback:
 * its mode, speed and time factor, with its settings group (frames per second).
 */
public final class AppVersion {

    private static final Properties VERSION = new Properties();

    static {
        try (InputStream in = AppVersion.class.getResourceAsStream("/build.properties")) {
            if (in != null) {
                VERSION.load(in);
            }
        } catch (IOException e) {
            Log.logger.warn("build.properties: " + e.getMessage());
        }
    }

    private static final config.Setting FPS = new config.Setting("playback.fps", "appversion.fps", 25, 1, 60);

    private static SmoothMode mode = SmoothMode.SMOOTH;
    private static double speed;
    private static double factor = 1.0;

    private AppVersion() {
    }

    /** The version, such as {@code 1.0}. */
    public static String number() {
        return Release.CURRENT.getVersion();
    }

    /** The build number, 0 when unknown. */
    public static long build() {
        try {
            return Long.parseLong(VERSION.getProperty("build.number", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static SmoothMode getMode() {
        return mode;
    }

    public static void setMode(SmoothMode newMode) {
        mode = newMode;
    }

    /** Playback speed; negative plays backwards; 0 until set. */
    public static double getSpeed() {
        return speed;
    }

    public static void setSpeed(double newSpeed) {
        speed = newSpeed;
    }

    /** Simulated time per real time. */
    public static double getFactor() {
        return factor;
    }

    public static void setFactor(double newFactor) {
        factor = newFactor;
    }

    /** Frames drawn per second while playing. */
    public static int getFramesPerSecond() {
        return FPS.getValue();
    }

    public static List<config.Setting> getGroupSettings() {
        return List.of(FPS);
    }

    public static Messages getGroupName() {
        return new Messages("appversion.group");
    }
}
