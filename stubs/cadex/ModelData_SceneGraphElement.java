package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** An element of a model: a name, an appearance and a property table. */
public abstract class ModelData_SceneGraphElement {
    private Base_UTF16String name = new Base_UTF16String("");
    private ModelData_Appearance appearance;
    private ModelData_PropertyTable properties;

    public Base_UTF16String Name() {
        return name;
    }

    public void SetName(Base_UTF16String name) {
        this.name = name;
    }

    public ModelData_Appearance Appearance() {
        return appearance;
    }

    public void SetAppearance(ModelData_Appearance appearance) {
        this.appearance = appearance;
    }

    public ModelData_PropertyTable Properties() {
        return properties;
    }

    public void SetProperties(ModelData_PropertyTable properties) {
        this.properties = properties;
    }

    public abstract int TypeId();

    abstract void Accept(ModelData_Model.VoidElementVisitor visitor);
}
