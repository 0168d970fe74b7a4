package unnamed;

/**
 * The drawing tools of the {@link ImageEditorDialog}, with the options each one shows: the line
 * width, the text size, the line colour, the fill colour and the menu.
 */
public enum ToolType {
    NOTHING(false, false, false, false),
    ARROWS(true, false, true, false),
    RECTANGLES(true, false, true, true),
    CIRCLES(true, false, true, true),
    TEXTS(false, true, true, true);

    private final boolean width;
    private final boolean height;
    private final boolean stroke;
    private final boolean fill;

    ToolType(boolean width, boolean height, boolean stroke, boolean fill) {
        this.width = width;
        this.height = height;
        this.stroke = stroke;
        this.fill = fill;
    }

    /** Whether the tool draws lines of a chosen width. */
    public boolean showsWidth() {
        return width;
    }

    /** Whether the tool writes text of a chosen size. */
    public boolean showsHeight() {
        return height;
    }

    public boolean showsStroke() {
        return stroke;
    }

    public boolean showsFill() {
        return fill;
    }

    /** Whether the tool has a menu of its own (none has). */
    public boolean showsMenu() {
        return false;
    }
}
