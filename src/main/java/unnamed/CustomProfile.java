package unnamed;

/**
 * A profile the user made, possibly from another one whose properties it starts with.
 */
public class CustomProfile extends Profile {

    private final Profile parent;
    private final String description;

    /**
     * @param parent the profile it was made from (its properties are copied), or null
     * @param properties its own properties (they override the parent's), or null
     * @param type where it comes from
     * @param name its name
     * @param description what it is for, or null
     */
    public CustomProfile(Profile parent, Settings2 properties, ProfileType type, String name, String description) {
        super(name, type, new Settings2());
        this.parent = parent;
        this.description = description;
        if (parent != null) {
            getProperties().putAll(parent.getProperties());
        }
        if (properties != null) {
            getProperties().putAll(properties);
        }
    }

    /** The profile it was made from, or null. */
    public Profile getParent() {
        return parent;
    }

    /** What it is for, or null. */
    public String getDescription() {
        return description;
    }

    /** Its properties (the parameters the user set). */
    public Settings2 getParameters() {
        return getProperties();
    }

    /** Places a clip's document by a preset: its offset and scale properties become the document's. */
    public static void applyPreset(PresetProfile preset, Clip clip) {
        if (clip == null || clip.getDocument() == null) {
            return;
        }
        for (Object key : preset.getProperties().keySet()) {
            clip.getDocument().setProperty(String.valueOf(key), preset.getProperties().get(key), true);
        }
        clip.getDocument().setProperty("profile", preset.getName(), true);
    }
}
