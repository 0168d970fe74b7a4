package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.Texture;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.vecmath.Tuple2i;

/**
 * Shape with a fade transition when its texture changes.
 * <p>
 * Applications can override the default "uniform" parameters, with calls to {@link #setParameters(float, float, float, float, float)}
 */
public abstract class AnimatedShape implements Comparable<AnimatedShape> {
    protected static final float ANIMATION_DURATION = 800; // milliseconds
    public final TransformGroup transformGroup;
    protected boolean stopped;
    protected final FloatProperty progress;
    protected boolean animating = false;
    protected final ShaderAppearance appearance;
    protected ShaderUniforms shaderUniforms;
    protected final AnimationManager manager;
    protected long startTime = -1;
    protected boolean active = false;
    protected double sortKey;

    @Override
    public final int compareTo(final AnimatedShape other) {
        return Double.compare(sortKey, other.sortKey);
    }

    @Override
    public boolean equals(final Object obj) {
        return this == obj;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    protected AnimatedShape(final String id, final AnimationManager manager) {
        this.manager = manager;

        this.shaderUniforms = ShaderUniforms.forShader(id);
        appearance = shaderUniforms.createAppearance(manager.shaderContext);
        this.transformGroup = new TransformGroup();
        this.progress = shaderUniforms.getProperty(appearance, strings[1], Float.class);
        progress.set(0.0f);
    }

    public abstract void setVisibility(@NotNull Visibility newState);

    public abstract void cancel();

    public abstract void setParameters(final float horizontalRepeats, final float verticalRepeats, final float row, final float column, final float angle);

    public void setLayout(final Float left, final Float top, final Float right, final Float bottom, final Tuple2i tileRect, final Float transparency) {
        // Do nothing in default implementation
    }

    @NotNull
    protected Visibility visibility = Visibility.HIDDEN;

    public final void setSortKey(final double sortKey) {
        this.sortKey = sortKey;
    }

    protected void start() {
        boolean assertionsEnabled = Selection3.isEnabled();
        if (AnimationManager.animationsEnabled) {
            startTime = System.currentTimeMillis();
            animating = true;
            progress.set(0.0f);
            manager.add(this);
            if (assertionsEnabled) {
                return;
            }
        }

        // No animation.
        startTime = 0;
        progress.set(1.0f);
    }

    /**
     * Call this to periodically update the fade animation.
     * This method does nothing unless the shape is animating and active.
     *
     * @param currentTime indicates a time instant
     * @return false to continue fading toward next time instant.
     */
    boolean update(final long currentTime) {
        if (!animating || !active) {
            // Fade complete, stop updating
            return true;
        }

        final float factor = (currentTime - startTime) / ANIMATION_DURATION;

        progress.set(MathUtil.clamp(factor, 0.0f, 1.0f));

        if (factor >= 1.0f) {
            animating = false;
            return true;
        }
        return false;
    }

    protected void configureTexture(@Nullable2 final Texture texture) {
        if (texture == null) {
            Log.logger.debug(strings[0]);
        } else if (!texture.isLive()) {
            texture.setBoundaryModeS(4);
            texture.setBoundaryModeT(4);
            texture.setMagFilter(10);
            texture.setMinFilter(3);
        }
    }
    private static final String[] strings;

    static {
        // Decodes the packed string table.
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "=(\u00129Xo\u001a\u00065Wm[x\u001cS3Z(\u001dq\u000f\u0017\"\u0012>Uv\u001e\u0016\u0008\u00035]*Or\u001d\u0000";
        final int packedLength = "=(\u00129Xo\u001a\u00065Wm[x\u001cS3Z(\u001dq\u000f\u0017\"\u0012>Uv\u001e\u0016\u0008\u00035]*Or\u001d\u0000".length();
        char segmentLength = '\u001d';
        int offset = -1;
        while (true) {
            offset++;
            final char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
            int position = 0;
            do {
                final int key;
                switch (position % 7) {
                    case 0:
                        key = 92;
                        break;
                    case 1:
                        key = 104;
                        break;
                    case 2:
                        key = 29;
                        break;
                    case 3:
                        key = 98;
                        break;
                    case 4:
                        key = 18;
                        break;
                    case 5:
                        key = 56;
                        break;
                    default:
                        key = 65;
                        break;
                }
                chars[position] = (char) (chars[position] ^ (47 ^ key));
                position++;
            } while (position < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += segmentLength) >= packedLength) {
                break;
            }
            segmentLength = packed.charAt(offset);
        }
        strings = decoded;
    }
}
