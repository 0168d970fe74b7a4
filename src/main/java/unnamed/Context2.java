package unnamed;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

/**
 * The running application as its windows reach it: one instance, which hands key events to the
 * windows registered as {@link KeyHandler}s, the last registered first.
 */
public class Context2 {

    /** Render switches of the 3D views, loaded and saved by {@link CameraSettings}. */
    public static boolean shadows, fog, bloom, antialias = true, sounds, particles, reflections, lighting = true,
            textures = true, wireframe, cullBackfaces, invertY, fullscreen, borderless, mipmaps = true, anisotropic,
            dynamicShadows, motionBlur, stereo, hdr;

    private static Context2 instance;

    private final Preferences preferences = Preferences.userRoot().node("viewer");
    protected JFrame frame;

    private final List<KeyHandler> keyHandlers = new CopyOnWriteArrayList<>();
    private boolean remote;

    protected Context2() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this::dispatchKey);
    }

    public static synchronized Context2 getInstance() {
        if (instance == null) {
            instance = new Context2();
        }
        return instance;
    }

    /** The running context, or null when none has started. */
    public static Context2 current() {
        return instance;
    }

    public static Context2 getKeyManager() {
        return getInstance();
    }

    /** The main frame, or null before it opens. */
    public JFrame getFrame() {
        return frame;
    }

    /** The user's preferences. */
    public Preferences getPreferences() {
        return preferences;
    }

    public void setFirstMinimum(double value, boolean flush) {
        setPreference("view.first.minimum", value, flush);
    }

    public void setFirstMaximum(double value, boolean flush) {
        setPreference("view.first.maximum", value, flush);
    }

    public void setSecondMinimum(double value, boolean flush) {
        setPreference("view.second.minimum", value, flush);
    }

    public void setSecondMaximum(double value, boolean flush) {
        setPreference("view.second.maximum", value, flush);
    }

    private void setPreference(String key, double value, boolean flush) {
        preferences.putDouble(key, value);
        if (flush) {
            try {
                preferences.flush();
            } catch (BackingStoreException e) {
                Log.logger.warn(e.getMessage());
            }
        }
    }

    /** Whether this application runs as a remote client. */
    public boolean isRemote() {
        return remote;
    }

    public void register(KeyHandler handler) {
        if (!keyHandlers.contains(handler)) {
            keyHandlers.add(0, handler);
        }
    }

    public void unregister(KeyHandler handler) {
        keyHandlers.remove(handler);
    }

    private boolean dispatchKey(KeyEvent e) {
        for (KeyHandler handler : keyHandlers) {
            if (handler.handleKey(e)) {
                return true;
            }
        }
        return false;
    }
}
