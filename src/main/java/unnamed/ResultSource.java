package unnamed;

import javax.swing.Icon;

/**
 * What an entry or result table shows: the bundle of entries it lists, and, as a tab of
 * {@link ResultTabs}, its key, title, icon and tip, the context it filters in and the table that
 * shows it.
 */
public interface ResultSource {

    /**
     * Builds the bundle of the entries to show.
     *
     * @param base
     *        whether the bundle is the tree's root, finished once built.
     */
    Bundle createBundle(boolean base);

    /** The key of the source's settings (the suffix of its settings keys). */
    String getKey();

    /** Keeps the table that shows the source. */
    void setTable(ResultTable table);

    /** The context the source's results belong to. */
    ActiveProject getData();

    /** The title of the source's tab. */
    String getTitle();

    /** The icon of the source's tab, or null. */
    Icon getIcon();

    /** The tip of the source's tab, or null. */
    String getTip();
}
