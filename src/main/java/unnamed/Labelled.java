package unnamed;

/**
 * Something named that the user may give a label: the label shown is the one given, else the name.
 */
public class Labelled {

    protected String name;
    private String label;

    public String getName() {
        return name;
    }

    /** The label shown: the one given, else the name. */
    public String getLabel() {
        return label != null ? label : name;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
