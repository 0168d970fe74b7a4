package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** Appearance of an element: a colour and/or a texture set. */
public class ModelData_Appearance {
    private ModelData_Color color;
    private ModelData_TextureSet textureSet;

    public ModelData_Appearance() {
    }

    public void Set(ModelData_Color color) {
        this.color = color;
    }

    public void Set(ModelData_TextureSet textureSet) {
        this.textureSet = textureSet;
    }

    /** Copies the colour into {@code out}; false when there is none. */
    public boolean ToColor(ModelData_Color out) {
        if (color == null) {
            return false;
        }
        out.Set(color.R(), color.G(), color.B(), color.A());
        return true;
    }

    public ModelData_TextureSet TextureSet() {
        return textureSet;
    }
}
