package unnamed;

/** What a scene pass hands to each item it adds to the scene (no settings of its own yet). */
public class RenderEnv {
}
