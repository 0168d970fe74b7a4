package unnamed;

/**
 * Render and cache options, edited in the {@link OptionsDialog}.
 */
public class RenderOptions {

    public boolean debugEnabled;
    public boolean wireframe;
    public boolean visible;
    public boolean antialias;
    public boolean shadows;
    public boolean lighting;
    public boolean vsync;
    public boolean doubleBuffer;
    public boolean logging;
    public boolean fullscreen;
    public boolean verbose;
    public boolean smoothEnabled;
    public boolean clipEnabled;
    public boolean muted;
    public boolean locked;
    public boolean dirty;
    public boolean paused;
    public boolean compressed = true;
    public boolean strict = true;
    public boolean cacheEnabled;
    public String label = "";
    public int bufferSize = 512;
    public int tileSize = 8192;
    public int pageSize = 4096;
    public int maxValue = 255;
    public int retries = 74;
    /** Rotation in radians. */
    public double scale;

    /** The widest image every display shows as one texture: wider ones are ultra-high-definition. */
    public static int getSharedLimit() {
        return Screen.PRIMARY.maxWidth();
    }
}
