package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/**
 * A file reader: ReadFile parses a file, Transfer puts what was read into a model. Both refuse (every
 * file is reported unreadable) in a reader that does not override them to parse its format.
 */
public abstract class Base_Reader {
    protected Base_ProgressStatus status;

    public void SetProgressStatus(Base_ProgressStatus status) {
        this.status = status;
    }

    public boolean ReadFile(Base_UTF16String file) {
        return false;
    }

    public boolean Transfer(ModelData_Model model) {
        return false;
    }
}
