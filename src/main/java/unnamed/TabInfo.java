package unnamed;

/**
 * The title and tip of a tab of {@link ResultTabs}.
 */
public class TabInfo {

    private final String title;
    private final String tip;

    public TabInfo(String title, String tip) {
        this.title = title;
        this.tip = tip;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }
}
