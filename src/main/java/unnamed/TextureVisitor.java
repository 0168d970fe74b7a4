package unnamed;

import cadex.ModelData_Appearance;
import cadex.ModelData_Texture;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Notes the image file of each texture it visits as the texture of an appearance.
 */
public class TextureVisitor extends ModelData_Texture.VoidVisitor {

    private final ModelData_Appearance appearance;
    private final Map<ModelData_Appearance, Path> texturePaths;

    public TextureVisitor(ModelData_Appearance appearance, Map<ModelData_Appearance, Path> texturePaths) {
        this.appearance = appearance;
        this.texturePaths = texturePaths;
    }

    @Override
    public void Apply(ModelData_Texture texture) {
        String file = texture.FileName() == null ? "" : texture.FileName().toString();
        if (!file.isEmpty()) {
            texturePaths.put(appearance, Paths.get(file));
        }
    }
}
