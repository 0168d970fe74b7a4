/*
 * Holds a named resource and its path, with an initially empty label and slots for a texture and a
 * mesh. It also keeps one static int array that every entry shares through its setter and getter.
 */
package unnamed;

public class ResourceEntry
{
    public String label;
    /**
     * Being static, one call to setSharedBuffer replaces the array that every instance sees.
     */
    private static int[] sharedBuffer;
    public final String name;
    public final String path;
    public Document2 texture;
    public Clip mesh;
    
    public ResourceEntry(final String name, final String path) {
        this.label = "";
        this.name = name;
        this.path = path;
    }
    
    public static void setSharedBuffer(final int[] sharedBuffer) {
        ResourceEntry.sharedBuffer = sharedBuffer;
    }
    
    public static int[] getSharedBuffer() {
        return ResourceEntry.sharedBuffer;
    }
    
    static {
        if (getSharedBuffer() != null) {
            setSharedBuffer(new int[2]);
        }
    }
}
