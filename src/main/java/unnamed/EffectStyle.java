package unnamed;

import java.awt.Color;
import java.util.prefs.Preferences;

/**
 * The patch and effect settings of a {@link PatchMode} (ConfirmDialogs edits them): the kind of
 * marking (0 off, 1 flag, 2 state, 3 indicator), two colours, an offset, strength, spread,
 * opacity, quality and the steps of the patch search. They are kept in the user's preferences, a
 * node per patch mode.
 */
public class EffectStyle {

    private final PatchMode mode;
    private byte kind;
    private Color primaryColor;
    private Color secondaryColor;
    private float offsetX;
    private float offsetY;
    private float strength;
    private float spread;
    private float opacity;
    private byte quality;
    private byte steps;

    /** The default settings of a patch mode. */
    public EffectStyle(PatchMode mode) {
        this.mode = mode;
        kind = (byte) (mode == PatchMode.VIRTUAL ? 0 : 1);
        primaryColor = new Color(255, 200, 0, 160);
        secondaryColor = new Color(200, 0, 0, 160);
        offsetX = 10f;
        offsetY = 0.5f;
        strength = 0f;
        spread = 1f;
        opacity = 1f;
        quality = 1;
        steps = 16;
    }

    /** A copy of other settings. */
    public EffectStyle(EffectStyle other) {
        this(other.mode);
        kind = other.kind;
        primaryColor = other.primaryColor;
        secondaryColor = other.secondaryColor;
        offsetX = other.offsetX;
        offsetY = other.offsetY;
        strength = other.strength;
        spread = other.spread;
        opacity = other.opacity;
        quality = other.quality;
        steps = other.steps;
    }

    private static Preferences node(PatchMode mode) {
        return Preferences.userNodeForPackage(EffectStyle.class).node("patch/" + mode.name().toLowerCase());
    }

    /** The settings of a patch mode as last saved, else its defaults. */
    static EffectStyle load(PatchMode mode) {
        Preferences p = node(mode);
        EffectStyle style = new EffectStyle(mode);
        style.kind = (byte) p.getInt("kind", style.kind);
        style.primaryColor = new Color(p.getInt("primary", style.primaryColor.getRGB()), true);
        style.secondaryColor = new Color(p.getInt("secondary", style.secondaryColor.getRGB()), true);
        style.offsetX = p.getFloat("offsetX", style.offsetX);
        style.offsetY = p.getFloat("offsetY", style.offsetY);
        style.strength = p.getFloat("strength", style.strength);
        style.spread = p.getFloat("spread", style.spread);
        style.opacity = p.getFloat("opacity", style.opacity);
        style.quality = (byte) p.getInt("quality", style.quality);
        style.steps = (byte) p.getInt("steps", style.steps);
        return style;
    }

    /** Saves the settings as those of their patch mode. */
    void save() {
        Preferences p = node(mode);
        p.putInt("kind", kind);
        p.putInt("primary", primaryColor.getRGB());
        p.putInt("secondary", secondaryColor.getRGB());
        p.putFloat("offsetX", offsetX);
        p.putFloat("offsetY", offsetY);
        p.putFloat("strength", strength);
        p.putFloat("spread", spread);
        p.putFloat("opacity", opacity);
        p.putInt("quality", quality);
        p.putInt("steps", getSteps());
    }

    public int getKind() {
        return kind;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public Color getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(Color primaryColor) {
        this.primaryColor = primaryColor;
    }

    public Color getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(Color secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getStrength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public float getSpread() {
        return spread;
    }

    public void setSpread(float spread) {
        this.spread = spread;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(byte quality) {
        this.quality = quality;
    }

    public int getSteps() {
        return steps & 0xff;
    }

    public void setSteps(byte steps) {
        this.steps = steps;
    }
}
