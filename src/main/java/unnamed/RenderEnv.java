package unnamed;

/** What a scene pass hands to each item it adds to the scene; it carries no settings. */
public class RenderEnv {
}
