package unnamed;

/**
 * A spot or area light of an XML scene file: a light that also keeps the type it was read as.
 */
public class SpotLightSpec extends LightSpec {

    /** The type the scene file gives the light. */
    public String type;

    @Override
    protected void fill(DocumentHandle handle) {
        super.fill(handle);
        handle.setProperty("lightType", type, true);
    }
}
