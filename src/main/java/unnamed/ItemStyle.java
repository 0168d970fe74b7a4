package unnamed;

/**
 * How a popup menu entry is shown: {@code DEFAULT} marks the default entry of its menu (bold).
 */
public enum ItemStyle {
    PLAIN,
    DEFAULT
}
