package unnamed;

/**
 * Animation settings.
 */
public class AnimationManager {

    public static int speed = 100;
    public static boolean looping;
}
