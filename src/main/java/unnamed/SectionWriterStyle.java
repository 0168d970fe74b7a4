package unnamed;

/**
 * The spacing of a section of the schedule chart, in pixels.
 */
public class SectionWriterStyle {

    /** The space above a section's first row (its header). */
    public int paddingTop = 24;
    /** The height of each row. */
    public int verticalSpacing = 20;
    /** The width of the column holding the sections' labels, from the page border. */
    public int inset = 160;
}
