package unnamed;

import annotations.NotNull;

import java.util.Objects;

import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.QuadArray;
import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Texture;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

import geometry.EulerAngles;
import app.cache.ImageSink;
import app.cache.PageEvent;
import app.cache.TextureLoader;

/**
 * Quad shape for a texture, with a fade transition when its texture changes.
 * <p>
 * The texture is applied asynchronously, once loaded.
 * <p>
 * Applications can override the default "uniform" parameters, with calls to {@link #setParameters(float, float, float, float, float)}
 */
public class TexturedQuad
extends AnimatedShape
implements ImageSink<Texture> {
    private static final TextureLoader hiddenTexture;
    private static final int OVERLAY_TEXTURE_UNIT = 1;
    private static final int BASE_TEXTURE_UNIT = 0;
    private final TextureLoader shownTexture;
    private final Point3d[] corners = new Point3d[4];
    static final Matrix4d ROTATION_90_Y;
    static final int FACE_FRONT = 0;
    static final int FACE_RIGHT = 1;
    static final int FACE_BACK = 2;
    static final int FACE_LEFT = 3;
    static final int FACE_TOP = 4;
    static final int FACE_BOTTOM = 5;
    private final Point3d center;

    public Point3d[] getCorners() {
        return corners;
    }

    public Point3d getCenter() {
        return center;
    }

    @Override
    public boolean equals(final Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    TexturedQuad(@NotNull final TileGeometry tileGeometry, final int row, final int column) {
        super(strings3[5], tileGeometry.viewport);
        final QuadArray quadArray = tileGeometry.buildQuad(row, column, corners);

        center = Vectors.between(corners[0], corners[2]).midpoint();

        final Shape3D shape3D = new Shape3D(quadArray);
        shaderUniforms.setTexture(appearance, 0, tileGeometry.loadSource().subscribe(this));
        shownTexture = tileGeometry.loadTile(row, column);

        progress.set(0.0f);

        final PolygonAttributes polygonAttributes = new PolygonAttributes();
        polygonAttributes.setCullFace(PolygonAttributes.CULL_NONE);
        appearance.setPolygonAttributes(polygonAttributes);
        shape3D.setAppearance(appearance);
        this.transformGroup.addChild(shape3D);

        setTexture(hiddenTexture);
    }

    @Override
    public final void setVisibility(@NotNull final Visibility newState) {
        final TextureLoader selected = switch (newState) {
            case HIDDEN -> hiddenTexture;
            case DEBUG -> Colors.debugPattern;
            case SHOWN -> shownTexture;
            default ->
                throw new IllegalArgumentException(strings3[1] + newState);
        };
        setTexture(selected);
    }

    private synchronized void setTexture(@NotNull final TextureLoader selected) {
        selected.subscribe(this).load().thenAccept(texture -> applyTexture(selected, texture));
    }

    private synchronized void applyTexture(final TextureLoader selected, final Texture texture) {
        final int[] flags = TileGeometry.getCachedArray();
        Objects.requireNonNull(selected);
        Objects.requireNonNull(texture);
        final boolean handleWithWhiteTexture = selected != hiddenTexture;
        if (handleWithWhiteTexture == active) {
            return;
        }
        active = handleWithWhiteTexture;
        if (active) {
            shaderUniforms.setTexture(appearance, 1, selected);
            start();
            if (flags == null) {
                return;
            }
        }
        shaderUniforms.setTexture(appearance, 1, null);
        startTime = 0L;
        progress.set(0.0f);
    }

    @Override
    public synchronized void cancel() {
        stopped = true;
    }

    @Override
    public void setParameters(final float horizontalRepeats, final float verticalRepeats, final float row, final float column, final float angle) {
        shaderUniforms.setUniform(appearance, strings3[4], horizontalRepeats, false);
        shaderUniforms.setUniform(appearance, strings3[3], verticalRepeats, false);
        shaderUniforms.setUniform(appearance, strings3[2], row, false);
        shaderUniforms.setUniform(appearance, strings3[0], column, false);
        shaderUniforms.setUniform(appearance, strings3[6], angle, false);
    }

    @Override
    public boolean isReady(final PageEvent<? extends Texture> pageEvent) {
        return transformGroup.isLive();
    }
    private static final String[] strings3;

    static {
        // Decodes the packed string table, stored in two parts with different keys.
        final String[] decoded = new String[7];
        int count = 0;
        String packed = "(\u000bF4D\r\u001c%\u0000O9\u0014\u001e\nA/F\u0014;k\u0012C2@\u0001<'\r^8\u0013C\u00089\u000b]\u0008G\u000703\u000c=\u0001X5@\u00004'6O1Z";
        int packedLength = "(\u000bF4D\r\u001c%\u0000O9\u0014\u001e\nA/F\u0014;k\u0012C2@\u0001<'\r^8\u0013C\u00089\u000b]\u0008G\u000703\u000c=\u0001X5@\u00004'6O1Z".length();
        char segmentLength = '\u000b';
        int offset = -1;
        int keyBase = 83;
        boolean secondPart = false;
        while (true) {
            offset++;
            final char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
            int position = 0;
            do {
                final int key;
                switch (position % 7) {
                    case 0:
                        key = 24;
                        break;
                    case 1:
                        key = 55;
                        break;
                    case 2:
                        key = 121;
                        break;
                    case 3:
                        key = 18;
                        break;
                    case 4:
                        key = 122;
                        break;
                    case 5:
                        key = 48;
                        break;
                    default:
                        key = 6;
                        break;
                }
                chars[position] = (char) (chars[position] ^ (keyBase ^ key));
                position++;
            } while (position < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += segmentLength) < packedLength) {
                segmentLength = packed.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "6\u001eM=F\u0019.*\u0010S\u0006Y\u00063\u00048\u0010[1\u0005?\u001fX8Y";
            packedLength = "6\u001eM=F\u0019.*\u0010S\u0006Y\u00063\u00048\u0010[1\u0005?\u001fX8Y".length();
            segmentLength = '\u000e';
            offset = -1;
            keyBase = 70;
            secondPart = true;
        }
        strings3 = decoded;
        hiddenTexture = TextureLoader.create();
        ROTATION_90_Y = Matrices.rotate(Matrices.identity(),
            new EulerAngles(0, Math.PI / 2, 0));
    }
}
