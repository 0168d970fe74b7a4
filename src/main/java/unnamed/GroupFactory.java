package unnamed;

/**
 * The layout of a settings panel's group of items (see {@link ItemGroup}); a {@link LayoutBuilder}.
 */
public class GroupFactory extends LayoutBuilder {

    /** A layout of one item a line. */
    public GroupFactory() {
        this("insets 0, wrap 1", "[grow,fill]", "");
    }

    public GroupFactory(String layout, String columns, String rows) {
        super(layout, columns, rows);
    }
}
