package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** A file reader: ReadFile parses a file, Transfer puts what was read into a model. */
public abstract class Base_Reader {
    protected Base_ProgressStatus status;

    public void SetProgressStatus(Base_ProgressStatus status) {
        this.status = status;
    }

    public abstract boolean ReadFile(Base_UTF16String file);

    public abstract boolean Transfer(ModelData_Model model);
}
