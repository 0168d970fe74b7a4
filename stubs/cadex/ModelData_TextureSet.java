package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

import java.util.ArrayList;
import java.util.List;

/** The textures of an appearance. */
public class ModelData_TextureSet {

    /** Iterates the textures of a set. */
    public static class TextureIterator {
        private final List<ModelData_Texture> textures;
        private int next;

        public TextureIterator(ModelData_TextureSet set) {
            this.textures = set.textures;
        }

        public boolean HasNext() {
            return next < textures.size();
        }

        public ModelData_Texture Next() {
            return textures.get(next++);
        }
    }

    private final List<ModelData_Texture> textures = new ArrayList<>();

    public void Add(ModelData_Texture texture) {
        textures.add(texture);
    }
}
