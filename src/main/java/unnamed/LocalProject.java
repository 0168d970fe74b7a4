package unnamed;

/**
 * The project on this computer that a document belongs to.
 */
public class LocalProject extends ProjectBase {

    public LocalProject(Context3 context) {
        super(context);
    }
}
