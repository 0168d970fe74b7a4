package render;

/**
 * The colours a {@link Theme} gives: text, background and foreground (outline).
 */
public enum DistortionModel {
    TEXT,
    BACKGROUND,
    FOREGROUND
}
