package unnamed;

import net.miginfocom.swing.MigLayout;

/**
 * Collects the layout, column and row constraints of a {@link MigLayout} and builds a new
 * layout from them on each {@link #build()}; for a group of property rows it also holds the
 * group's title, subtitle, prefix and note.
 */
public class LayoutBuilder extends Preferences {

    private String layout = "";
    private String columns = "";
    private String rows = "";

    public LayoutBuilder() {
    }

    public LayoutBuilder(String layout, String columns, String rows) {
        this.layout = layout;
        this.columns = columns;
        this.rows = rows;
    }

    public LayoutBuilder withLayout(String constraints) {
        this.layout = constraints;
        return this;
    }

    public LayoutBuilder layoutConstraints(String constraints) {
        return withLayout(constraints);
    }

    public LayoutBuilder withColumns(String constraints) {
        this.columns = constraints;
        return this;
    }

    public LayoutBuilder columns(String constraints) {
        return withColumns(constraints);
    }

    public LayoutBuilder columnConstraints(String constraints) {
        return withColumns(constraints);
    }

    public LayoutBuilder rows(String constraints) {
        this.rows = constraints;
        return this;
    }

    public LayoutBuilder rowConstraints(String constraints) {
        return rows(constraints);
    }

    /** A new layout with the constraints collected so far. */
    public MigLayout build() {
        return new MigLayout(layout, columns, rows);
    }

    private String title = "";
    private String subtitle = "";
    private String prefix = "";
    private String note = "";

    public LayoutBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public LayoutBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public LayoutBuilder setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    /** Sets the note shown under the group. */
    public Preferences setNote(String note) {
        this.note = note;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getNote() {
        return note;
    }

    /** With true, the layouts built fill their container (MigLayout "fill"). */
    public LayoutBuilder setOption(boolean fill) {
        if (fill && !layout.contains("fill")) {
            withLayout(layout.isEmpty() ? "fill" : layout + ", fill");
        }
        return this;
    }
}
