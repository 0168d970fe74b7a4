package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** A texture read from an image file. */
public class ModelData_Texture {

    /** Visits a texture. */
    public abstract static class VoidVisitor {
        public abstract void Apply(ModelData_Texture texture);
    }

    private final Base_UTF16String name;
    private final Base_UTF16String fileName;

    public ModelData_Texture(Base_UTF16String name, Base_UTF16String fileName) {
        this.name = name;
        this.fileName = fileName;
    }

    public Base_UTF16String Name() {
        return name;
    }

    public Base_UTF16String FileName() {
        return fileName;
    }

    public void Accept(VoidVisitor visitor) {
        visitor.Apply(this);
    }
}
