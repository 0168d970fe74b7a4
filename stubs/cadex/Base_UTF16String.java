package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

public class Base_UTF16String {
    private final String value;

    public Base_UTF16String(String value) {
        this.value = value == null ? "" : value;
    }

    public Base_UTF16String(Base_UTF16String other) {
        this(other == null ? "" : other.value);
    }

    public boolean IsEmpty() {
        return value.isEmpty();
    }

    @Override
    public String toString() {
        return value;
    }
}
