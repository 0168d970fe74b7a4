package unnamed;

/**
 * How selections are drawn.
 */
public class EventBus {

    public static float lineWidth = 1f;
    public static int selectionColor = 0xffff00;
    public static int selectionStyle;
}
