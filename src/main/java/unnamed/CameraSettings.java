package unnamed;

import annotations.NotNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.Objects;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Static application settings, filled with defaults, loaded from the settings
 * files and partly written back to disk.
 */
public class CameraSettings {

    /**
     * When enabled, distances and angles will use alternate limit values.
     * Otherwise, the base limits will be used.
     */
    public static boolean useAltLimits = false;

    /**
     * Specifies whether or not debug mode is enabled.
     */
    public static boolean debugMode = false;

    /**
     * Specifies whether or not to display verbose log messages.
     */
    public static boolean verbose = false;

    /**
     * Specifies whether or not smoothing should be applied to 3D objects.
     */
    public static boolean smoothing;

    /**
     * Specifies whether or not vertical synchronization should be applied.
     */
    public static boolean vsync;

    /**
     * Specifies whether or not shadows should be rendered.
     */
    public static boolean shadows;

    /**
     * Specifies whether or not fog effects should be rendered.
     */
    public static boolean fog;

    /**
     * Specifies whether or not bloom effects should be rendered.
     */
    public static boolean bloom;

    /**
     * Specifies whether or not antialiasing should be applied.
     */
    public static boolean antialias;

    /**
     * Specifies whether or not sound effects should be enabled.
     */
    public static boolean sounds;

    /**
     * Specifies whether or not particle systems should be rendered.
     */
    public static boolean particles;

    /**
     * Specifies whether or not reflections should be rendered.
     */
    public static boolean reflections;

    /**
     * Specifies whether or not lighting calculations should be applied.
     */
    public static boolean lighting;

    /**
     * Specifies whether or not textures should be applied to 3D objects.
     */
    public static boolean textures;

    /**
     * Specifies whether wireframe mode is enabled.
     */
    public static boolean wireframe;

    /**
     * Specifies whether backface culling should be enabled.
     */
    public static boolean cullBackfaces;

    /**
     * Specifies whether the vertical axis should be inverted.
     */
    public static boolean invertY;

    /**
     * Specifies whether fullscreen mode is enabled.
     */
    public static boolean fullscreen;

    /**
     * Specifies whether borderless windowed mode is enabled.
     */
    public static boolean borderless;

    /**
     * Specifies whether mipmapping should be used for textures.
     */
    public static boolean mipmaps;

    /**
     * Specifies whether anisotropic filtering should be applied to textures.
     */
    public static boolean anisotropic;

    /**
     * Specifies whether to cast (dynamic) shadows.
     */
    public static boolean dynamicShadows;

    /**
     * Specifies whether motion blur effects should be enabled.
     */
    public static boolean motionBlur;

    /**
     * Specifies whether stereo 3D rendering is enabled.
     */
    public static boolean stereo;

    /**
     * Specifies whether high dynamic range (HDR) rendering should be enabled.
     */
    public static boolean hdr;

    /**
     * Specifies whether the heads-up display (HUD) should be shown.
     */
    public static boolean showHud;

    /**
     * Specifies whether the grid overlay should be shown.
     */
    public static boolean showGrid;

    /**
     * Specifies whether the compass should be shown.
     */
    public static boolean showCompass;

    /**
     * Specifies the current quality setting.
     */
    @NotNull
    private static CacheLevel quality;

    /**
     * Specifies whether the camera should smoothly interpolate movements.
     */
    public static boolean smoothCamera;

    /**
     * Specifies whether the model should be allowed to rotate.
     */
    public static boolean rotateModel;

    /**
     * Specifies whether ambient occlusion effects should be applied.
     */
    public static boolean ambientOcclusion;

    /**
     * Specifies whether subtitles should be displayed.
     */
    public static boolean subtitles;

    /**
     * Specifies whether tooltips should be displayed.
     */
    public static boolean tooltips;

    /**
     * Specifies whether elements should snap to the grid when moved.
     */
    public static boolean snapToGrid;

    /**
     * Specifies whether edges should be drawn smoothed.
     */
    public static boolean edgeSmooth;

    /**
     * Specifies whether element labels should be displayed.
     */
    public static boolean showLabels;

    /**
     * Specifies whether cascaded shadow maps should be used.
     */
    public static boolean shadowCascades;

    /**
     * Specifies whether the compact view is used.
     */
    public static boolean compactView;

    /**
     * Specifies whether automatic updates are enabled.
     */
    public static boolean autoUpdate;

    /**
     * Specifies the base distance limit.
     * Used when {@link #useAltLimits} is off.
     */
    public static int baseDistance;

    /**
     * Specifies the base angle limit.
     * Used when {@link #useAltLimits} is off.
     */
    public static int baseAngle;

    /**
     * Specifies the alternate distance limit.
     * Used when {@link #useAltLimits} is on.
     */
    public static int altDistance;

    /**
     * Specifies the alternate angle limit.
     * Used when {@link #useAltLimits} is on.
     */
    public static int altAngle;

    /**
     * Specifies whether mouse input is inverted.
     */
    public static boolean invertMouse;

    /**
     * Specifies whether automatic recording is enabled.
     */
    public static boolean autoRecord;

    /**
     * True when angles should be clamped to the valid range.
     */
    public static boolean clampAngles;

    /**
     * True when tips are allowed to appear.
     */
    public static boolean showTips;

    /**
     * Specifies whether zooming centres on the cursor.
     */
    public static boolean zoomToCursor;

    /**
     * Specifies whether snapshots are enabled.
     */
    public static boolean snapshots;

    /**
     * Specifies the fade amount.
     */
    public static float fadeAmount;

    /**
     * Specifies default unit of measurement.
     */
    @NotNull
    public static Unit units;

    /**
     * Specifies the minimum pitch.
     */
    public static int minPitch;

    /**
     * Specifies the maximum pitch.
     */
    public static int maxPitch;

    /**
     * Specifies the minimum yaw.
     */
    public static int minYaw;

    /**
     * Specifies the maximum yaw.
     */
    public static int maxYaw;

    /**
     * Specifies the speed of dragging operations in the view.
     */
    public static float dragSpeed;

    /**
     * Specifies the speed of zooming operations in the view.
     */
    public static float zoomSpeed;

    /**
     * Specifies the speed of panning operations in the view.
     */
    public static float panSpeed;

    /**
     * Specifies the speed of rotation operations in the view.
     */
    public static float rotateSpeed;

    /**
     * Scale factor used when converting between percentages and ratios.
     */
    public static final float scaleFactor = 2.0f;

    /**
     * Specifies the speed of tilt operations in the view.
     */
    public static float tiltSpeed;

    /**
     * Specifies the maximum zoom value.
     */
    public static final float maxScale = 5.0f;

    /**
     * Stores the active camera mode.<br>
     * <pre>{@link CameraMode#NOP} is <b>NOT</b> allowed as camera mode.</pre>
     */
    public static CameraMode cameraMode;

    /**
     * Pitch/yaw min/max values as last loaded; restored by {@link #resetDefaults()}.
     */
    private static final int[] rangeBounds = {minPitch, maxPitch, minYaw, maxYaw};

    /**
     * Drag, pan and tilt speeds as last loaded; restored by {@link #resetDefaults()}.
     */
    private static final float[] speedBounds = {dragSpeed, panSpeed, tiltSpeed};

    /**
     * Zoom and rotate speeds as last loaded; restored by {@link #resetDefaults()}.
     */
    private static final float[] zoomBounds = {zoomSpeed, rotateSpeed};

    private static final int
            STATE_IDLE = 1,
            STATE_ACTIVE = 3;

    public static final boolean ENABLE_LEGACY = false;

    /**
     * When enabled, the camera is locked.
     */
    public static boolean locked;
    /**
     * Timeout in milliseconds.
     */
    public static int timeoutMs;

    /**
     * Camera's distance to the object when in "chase" position.
     */
    public static float chaseDistance;

    /**
     * Camera's maximum distance to the object.
     */
    public static float maxDistance;

    /**
     * Specifies whether a warning has already been shown once.
     */
    public static boolean warnedOnce;

    private Settings2 settings = new Settings2();
    private boolean loadedFile = false;
    private boolean savedFile = false;
    public static final String CONFIG_FILE_NAME;
    private static final String[] stringTable;

    static {
        // Decodes the string table from two packed batches of length-prefixed entries.
        String[] temp = new String[197];
        int stringCounter = 0;
        String utf8Buffer = "ax_w@Bnx~W\u0015ax_w@Aoux_n\u001aoat}Os\u0007Ol\u0002-1\u000eax_w@Alcx[l\u0007Aq\u0014ax_w@Sg{tYt\u0007Ol9bNy\u0002E\u001cY~\u001ap\u001cOd~}_ \u001dEvcxTg\u001d\u0000d~}_ \u000fT\"\u0011ax_w@Zmx|no-Upd~H\u0004ccOe\u000fax_w@Srrt^.\nRcp\u000cax_w@Cmza[c\u001a\u001bEt[d\u0007Ne7dIe\u001c\u0000qreNi\u0000Gq7wSl\u000b\u0000\u000fax_w@Awc~he\rOps\u000fax_w@Srrt^.\u001aInc\u0010ax_w@PcetTt*Ercy\rax_w@Tmx}Ni\u001eS\u000eax_w@PkcrR.\u0003Il\u0010ax_w@Al~bUt\u001cOr~r\u0013ax_w@Al~|[t\u0007OlDa_e\n\u0008ax_w@Hfe\u0010ax_w@Tcev_t'Nfri\u0013ax_w@LkzxN.\u000fLvV\u007f]l\u000b\u000fax_w@Awc~op\nAvr\u000bax_w@Svrc_o\u000eax_w@SlvaIh\u0001Tq\u0009ax_w@Nczt\u0013ax_w@Cm{~Or@Pp~|[r\u0017\u0011ax_w@DkdaVa\u0017lgatV\u0013ax_w@Sgt~Td@McoxWu\u0003\u001etpWe\u001cAqreNi\u0000Gq9c_a\nEpe~H.\u001aIv{t\u0013ax_w@Cm{~Or@Pp~|[r\u0017\u0012ax_w@FkebN.\u0003Il~|Om?Y~\u001aq\u001bAn~eC \u0002Etr}\u001ai\u0000\u0000v\u007ft\u001as\u000bTv~\u007f]sB\u0000prp^i\u0000G\"cy_ \u0001Lf7`Oa\u0002Ivn1\\l\u000fGq\u000fax_w@MmcxUn,Lwe ^vTo\u001cEf7eReNOns1^e\u001aAk{1Ie\u001aTkyv\u0000 \rax_w@Awc~ia\u0018E\u0005[xTeN\u0010StXu\u0009\u0000oxu_ \u0007S\"x\u007f\u000fax_w@Slvano)Rks\u0011ax_w@Sox~Nh-Aorc[\u0007;1Vi\u0000E\" [~Uk\u0007Ne7wUrNPpxwSl\u000b\u0000qreNi\u0000Gq7xT \u0015ax_w@Sg{tYt\u0007Ol9rUl\u0001Up\u000bax_w@Smb\u007f^s\u0010:<\u0017-C\r/:<\u0017-C\r/:<\u0010ax_w@LkzxN.\u000fNe{t\u0010ax_w@Al~bUt\u001cOr~r\u0010ax_w@Rgq}_c\u001aImyb\nax_w@Ul~eI\u000cax_w@IlatHt7\u0001*\u0009ax_w@Gp~u\u000cax_w@Yc`?Wa\u0016\u000cax_w@TkztUu\u001a\u0010ax_w@IlatHt#Owdt\u0002-1\u0010ax_w@PcetTt*Ercy\u000fax_w@CcztHa#Ofr\u000bax_w@DgcpSl\u0013ax_w@Al~|[t\u0007OlDa_e\n\u000cax_w@Cmza[s\u001d\u0012ax_w@MgsxOm?Uc{xNy\u0012ax_w@FkebN.\u0003Az~|Om\u000eax_w@PkcrR.\u0003Il\u000cax_w@SjvuUw\u001d\u0008ax_w@Hws\u000eax_w@PkcrR.\u0003Az\u0009ax_w@Tkgb\u0015ax_w@Sg{tYt\u0007Ol9rUl\u0001Up\u000cax_w@Qwv}St\u0017\u0016Et[d\u0007Ne7b_t\u001aIlpb\u001af\u0007Lg7\u000cax_w@Yc`?Wa\u0016\u000bax_w@Smb\u007f^s!T~Ol\n\u0000lxe\u001ar\u000bAf7eReNSgceSn\u0009S\"qxVeN\u0016Et[d\u0007Ne7b_t\u001aIlpb\u001af\u0007Lg7\u0009ax_w@Gp~u\u000fax_w@Fw{}Ic\u001cEgy\u0013ax_w@Sgt~Td@MkyxWu\u0003\rax_w@LkpyNi\u0000G\u0018tpWe\u001cAqreNi\u0000Gq9c_a\nEpe~H\u000bax_w@LcutVs\u000fax_w@Bmeu_r\u0002Eqd\u000cax_w@Yc`?Wi\u0000\u0010ax_w@McoUSs\u001aAltt\u0011$U\u001av\u0007Eu7b_t\u001aIlpb\u0000\u0010ax_w@Sox~Nh+Derb\u000eax_w@Srrt^.\u001eAl\u000fax_w@Awc~he\rOps\u000fax_w@Srrt^.\u0014Omz\u0013ax_w@SjvuUw-Aqtp^e\u001d\u000cax_w@SjvuUw\u001d\nax_w@Bnx~W\u0011ax_w@Zmx|no-Upd~H\u0012ax_w@FkebN.\u0003Il~|Om\u0004ccOe\u000cax_w@Yc`?Wi\u0000\u0012ax_w@FkebN.\u0003Il~|Om\u000fax_w@MmcxUn,Lwe\u0011ax_w@Srrt^.\u001cOvve_\u0015ax_w@Cm{~Or@Sgt~Td\u000fR{";
        int val = utf8Buffer.length();
        int length = 10;
        int p = -1;
        int batchKey = 100;
        boolean lastBatch = false;
        while (true) {
            p++;
            char[] cypherText = utf8Buffer.substring(p, p + length).toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 's';
                        break;
                    case 1:
                        key = 'u';
                        break;
                    case 2:
                        key = '^';
                        break;
                    case 3:
                        key = 'd';
                        break;
                    case 4:
                        key = '\n';
                        break;
                    case 5:
                        key = 'D';
                        break;
                    default:
                        key = 'f';
                }
                cypherText[i] = (char) (cypherText[i] ^ (batchKey ^ key));
                i++;
            } while (i < cypherText.length);
            temp[stringCounter++] = new String(cypherText).intern();
            if ((p += length) < val) {
                length = utf8Buffer.charAt(p);
                continue;
            }
            if (lastBatch) {
                break;
            }
            utf8Buffer = "\u001e\u0007 \u0008?9\u0014\u001a\u001d1Q|>\u0005\u0001\u00030\u0012\u001e:\u000b$\u001bx1\u001aH\u001e7\u0010w6\u0011\rN6\u001ae+\u0014\u0006\u00096_w6\u0011\rN\u000e\u001e\u0007 \u0008?(\u0014\u001a\u000b#\rp2\u0018\u000f\u001e\u0007 \u0008?,\r\r\u000b!Qu-\u001c\u000f\u001d+\u00010\u0013u\u007f\u0013\u0007\u001ae\u000cp)\u0018H\u001a-\u001a1,\u0018\u001c\u001a,\u0011v,GH\u000e\u001e\u0007 \u0008?/\u001c\u001a\u001a,\u001c}:\u000e\u0009HN`\u000c1b]M\u001d\u000e\u001e\u0007 \u0008?,\u0013\u0009\u001e6\u0017~+\u000e\"<\u0006 _`*\u001c\u0004\u00071\u000613\u0018\u001e\u000b)_|*\u000e\u001cN+\u0010e\u007f\u001f\rN+\n}3\u0016\u001e\u0007 \u0008?3\u0014\u0005\u00071Qp3\u0009,\u00076\u000bp1\u001e\r\u0019;\u000b1\u000bx1\u001a\u001bN#\u0016}:]\u0006\u00011_w0\u0008\u0006\n\u007f_\u0013\u001e\u0007 \u0008?3\u0014\u0005\u00071Qu6\u000e\u001c\u000f+\u001ct\u000e\u001e\u0007 \u0008?>\u0013\u001c\u0007$\u0013x>\u000e\u000b\u001e\u0007 \u0008?3\u0012\u000b\u000f)\u001a\u0013\u001e\u0007 \u0008?;\u0004\u0006\u000f(\u0016r\u000c\u0015\u0009\n*\u0008b\u0019&\u0001e\nb:\u000fH\u001d \u000be6\u0013\u000f\u001de\u0019x3\u0018H\u000f1_\u0010\u001e\u0007 \u0008?<\u0011\u0009\u00035>\u007f8\u0011\r\u001d\u000c\u001e\u0007 \u0008?2\u0014\u0018\u0003$\u000fb\r\u001e\u0007 \u0008?>\u0008\u001c\u0001\u0016\u001eg:\u0011\u000b\u000f(\u001ac>S\u0018\u001c*\u000ft-\u0009\u0001\u000b6\u0009\u001e\u0007 \u0008?+\u0014\u0018\u001d\u0015\u001e\u0007 \u0008?<\u0012\u0004\u00010\r?,\u0018\u000b\u0001+\u001bp-\u0004\u0019;\u000b1\u000bx1\u001a\u001bN#\u0016}:]\u0006\u00011_w0\u0008\u0006\n\u007f_\u0013\u001e\u0007 \u0008?,\u0015\u0009\n*\u0008R>\u000e\u000b\u000f!\u001ab\u0009\u001e\u0007 \u0008?9\u001c\u000c\u000b\u0010\u001e\u0007 \u0008?6\u0013\u001e\u000b7\u000b\\0\u0008\u001b\u000b\u0010\u001e\u0007 \u0008?<\u0011\u0009\u00035>\u007f8\u0011\r\u001d\u000e\u001e\u0007 \u0008?/\u001c\u001a\u001a,\u001c}:\u000e\u0014\u001e\u0007 \u0008?,\u0018\u0004\u000b&\u000bx0\u0013F\u001d1\u0006}:\r\u001e\u0007 \u0008?+\u0018\u0010\u001a0\rt,\u0011\u001e\u0007 \u0008?,\r\r\u000b!Qc0\u0009\u0009\u001a \u0012\u001e\u0007 \u0008?<\u0008\u0004\u0002\u0007\u001er4\u001b\u0009\r \u000c\u000c\u001e\u0007 \u0008?2\u0014\u0018\u0003$\u000fb\u001b:\u000b$\u001bx1\u001aH\u001b6\u001ac\u007f\u000e\r\u001a1\u0016\u007f8\u000eH\u0008,\u0013t\u007f\u0011\u001e\u0007 \u0008?,\u0010\u0007\u00011\u0017R>\u0010\r\u001c$\u0011\u000b\u000f(\u001ac>S\u0018\u001c*\u000ft-\u0009\u0001\u000b6\u001c&\u0001e\u000fc0\u001b\u0001\u0002 _b:\u0009\u001c\u0007+\u0018b\u007f\u001b\u0001\u0002 _p+]\u0010\u001e\u0007 \u0008?,\u0010\u0007\u00011\u0017T;\u001a\r\u001d\u0010\u001e\u0007 \u0008?-\u0012\u001c\u000f1\u001a\\0\u0019\r\u0002\u0008\u001e\u0007 \u0008?7\u0008\u000c\u0010\u001e\u0007 \u0008?-\u0018\u000e\u0002 \u001ce6\u0012\u0006\u001d\u0013\u001e\u0007 \u0008?3\u0014\u0005\u00071Qp3\u0009)\u0000\"\u0013t\u000e\u001e\u0007 \u0008?,\r\r\u000b!Qa>\u0013\n\u001e\u0007 \u0008?*\u0013\u0001\u001a6\n\u001e\u0007 \u0008?;\u0018\n\u001b\"\u0013\u001e\u0007 \u0008?3\u0014\u0005\u00071Qu6\u000e\u001c\u000f+\u001ct'=\u001d,\u0011v\u007f\u0009\u0000\u000be\u001cp2\u0018\u001a\u000fe\u0012~;\u0018H\u00087\u0010|\u007f\u0009\u0000\u000be\u000ct+\u0009\u0001\u0000\"\u000c\u0005%+\u0011-T\u000c\u001e\u0007 \u0008?.\u0008\u0009\u0002,\u000bh\u0013\u001e\u0007 \u0008?;\u0004\u0006\u000f(\u0016r\u000c\u0015\u0009\n*\u0008b\u0012\u001e\u0007 \u0008?9\u0014\u001a\u001d1Q|>\u0005\u0001\u00030\u0012\u000b\u001e\u0007 \u0008?3\u001c\n\u000b)\u000c\u0013\u001e\u0007 \u0008?,\u0018\u000b\u0001+\u001b?2\u0014\u0006\u0007(\n|\u0013\u001e\u0007 \u0008?,\u0018\u000b\u0001+\u001b?2\u001c\u0010\u0007(\n|\u000f\u001e\u0007 \u0008?,\r\r\u000b!Qe6\u0011\u001c\u000e\u001e\u0007 \u0008?/\u0014\u001c\r-Q|>\u0005\u0010\u001e\u0007 \u0008?-\u0012\u001c\u000f1\u001a\\0\u0019\r\u0002\u0012\u001e\u0007 \u0008?9\u0014\u001a\u001d1Q|6\u0013\u0001\u00030\u0012\u000b\u001e\u0007 \u0008?3\u0012\u000b\u000f)\u001a\u0012\u001e\u0007 \u0008?9\u0014\u001a\u001d1Q|>\u0005\u0001\u00030\u0012\u000b\u001e\u0007 \u0008?,\u0009\r\u001c \u0010\u001d$\u0001*\u0014x1\u001aH\u0008*\r1*\u000e\r\u001ce\u000ct+\u0009\u0001\u0000\"\u000c16\u0013H\u000e\u001e\u0007 \u0008?3\u0014\u0006\u000b\u0012\u0016u+\u0015\u0012\u001e\u0007 \u0008?<\u0008\u0004\u0002\u0007\u001er4\u001b\u0009\r \u000c\u0008\u001e\u0007 \u0008?9\u0012\u000f\u000c\u001e\u0007 \u0008?6\u0013\u001e\u000b7\u000bH\u0013\u001e\u0007 \u0008?,\u0018\u000b\u0001+\u001b?2\u0014\u0006\u0007(\n|\u0015\u001e\u0007 \u0008?>\u0010\n\u0007 \u0011e\u0010\u001e\u000b\u00020\u000cx0\u0013\u0010\u001e\u0007 \u0008?3\u0014\u0005\u00071Qp1\u001a\u0004\u000b\r\u001e\u0007 \u0008?+\u0018\u0010\u001a0\rt,\u000f\u001e\u0007 \u0008?9\u0008\u0004\u00026\u001cc:\u0018\u0006$=\u001d,\u0011v\u007f\u0009\u0000\u000be\u001bt9\u001c\u001d\u00021_r>\u0010\r\u001c$_|0\u0019\rN\u00090^\u0014<<\u0013\u001e\u0007 \u0008?,\u0018\u000b\u0001+\u001b?2\u001c\u0010\u0007(\n|\u0012\u001e\u0007 \u0008?<\u0015\u0009\u001d ;x,\u0009\u0009\u0000&\u001a\u000c\u001e\u0007 \u0008?<\u0012\u0005\u001e$\u001ce\u0008\u001e\u0007 \u0008?9\u0012\u000f\u000c\u001e\u0007 \u0008?<\u0012\u0005\u001e$\u000cb\u000f\u001e\u0007 \u0008?=\u0012\u001a\n \r}:\u000e\u001b\n\u001e\u0007 \u0008?;\u0018\n\u001b\"\n\u001e\u0007 \u0008?;\u0018\n\u001b\" +\u000f(\u001ac>]\u0005\u0001!\u001a16\u0013H\u001a-\u001a1,\u0018\u001c\u001a,\u0011v,GH\u0015u\u0002\u0009\u001e\u0007 \u0008?9\u001c\u000c\u000b\u0013\u001e\u0007 \u0008?,\u0018\u000b\u0001+\u001b?2\u001c\u0010\u0007(\n|\u000f\u001e\u0007 \u0008?,\r\r\u000b!Qk0\u0012\u0005\u000e\u001e\u0007 \u0008?3\u0014\u0006\u000b\u0012\u0016u+\u0015\u000f\u001e\u0007 \u0008?,\u0013\u0009\u001e\u0011\u0010V-\u0014\u000c\u001e:\u000b$\u001bx1\u001aH\u001e7\u0010w6\u0011\rN6\u001ae+\u0014\u0006\u00096_w6\u0011\rN\r\u001e\u0007 \u0008?+\u0012\u0007\u00021\u0016a,\u000f\u001e\u0007 \u0008?>\u0008\u001c\u0001\u0010\u000fu>\u0009\r\u0011\u001e\u0007 \u0008?;\u0014\u001b\u001e)\u001eh\u0013\u0018\u001e\u000b)\u0010\u001e\u0007 \u0008?7\u0014\u000f\u0006\u0014\np3\u0014\u001c\u0017\u0008\u001e\u0007 \u0008?7\u0019\u001a\u0016\u001e\u0007 \u0008?3\u0014\u0005\u00071Qp3\u0009,\u00076\u000bp1\u001e\r\u000e\u001e\u0007 \u0008?(\u0014\u001a\u000b#\rp2\u0018\u0010\u001e\u0007 \u0008?+\u001c\u001a\u0009 \u000bX1\u0019\r\u0016\u0019&\u0001e\nb:\u000fH\u001d \u000be6\u0013\u000f\u001de\u0019x3\u0018H\u000f1_\u000f\u001e\u0007 \u0008?(\u001c\u001a\u0000 \u001b^1\u001e\r\u0013\u001e\u0007 \u0008?,\u0018\u000b\u0001+\u001b?2\u0014\u0006\u0007(\n|";
            val = utf8Buffer.length();
            length = 18;
            p = -1;
            batchKey = 27;
            lastBatch = true;
        }
        stringTable = temp;

        CONFIG_FILE_NAME = stringTable[134];
        useAltLimits = false;
        debugMode = false;
        verbose = false;
        smoothing = false;
        vsync = true;
        shadows = Context2.shadows;
        fog = Context2.fog;
        bloom = Context2.bloom;
        antialias = Context2.antialias;
        sounds = Context2.sounds;
        particles = Context2.particles;
        reflections = Context2.reflections;
        lighting = Context2.lighting;
        textures = Context2.textures;
        wireframe = Context2.wireframe;
        cullBackfaces = Context2.cullBackfaces;
        invertY = Context2.invertY;
        fullscreen = Context2.fullscreen;
        borderless = Context2.borderless;
        mipmaps = Context2.mipmaps;
        anisotropic = Context2.anisotropic;
        dynamicShadows = Context2.dynamicShadows;
        motionBlur = Context2.motionBlur;
        stereo = Context2.stereo;
        hdr = Context2.hdr;
        showHud = true;
        showGrid = true;
        showCompass = true;
        quality = CacheLevel.HIGH;
        smoothCamera = true;
        rotateModel = true;
        ambientOcclusion = AnimationManager.looping;
        subtitles = true;
        tooltips = false;
        snapToGrid = true;
        edgeSmooth = true;
        showLabels = true;
        shadowCascades = false;
        compactView = false;
        autoUpdate = true;
        baseDistance = 50;
        baseAngle = 12;
        altDistance = 100;
        altAngle = 20;
        invertMouse = false;
        autoRecord = false;
        clampAngles = false;
        showTips = true;
        zoomToCursor = true;
        snapshots = false;
        fadeAmount = 0;
        units = Unit.METRE;
        // Default pitch/yaw limits.
        minPitch = 0;
        maxPitch = 255;
        minYaw = 0;
        maxYaw = 255;
        dragSpeed = 0.0f;
        zoomSpeed = 0.0f;
        panSpeed = 1.0f;
        rotateSpeed = 1.0f;
        tiltSpeed = 1.0f;
        cameraMode = CameraMode.LOOKAT;
        rangeBounds[0] = CameraSettings.minPitch;
        rangeBounds[1] = CameraSettings.maxPitch;
        rangeBounds[2] = CameraSettings.minYaw;
        rangeBounds[3] = CameraSettings.maxYaw;
        speedBounds[0] = CameraSettings.dragSpeed;
        speedBounds[1] = CameraSettings.panSpeed;
        speedBounds[2] = CameraSettings.tiltSpeed;
        zoomBounds[0] = CameraSettings.zoomSpeed;
        zoomBounds[1] = CameraSettings.rotateSpeed;
        locked = false;
        timeoutMs = 500;
        chaseDistance = 1.6f;
        maxDistance = 25f;
        warnedOnce = false;
    }

    /**
     * The constructor redirects to {@link #fillSettings(Context2)}.
     *
     * @param context application context reference.
     */
    public CameraSettings(Context2 context) {
        fillSettings(context);
    }

    /**
     * Writes settings to properties.
     *
     * @param context application context reference.
     */
    public void fillSettings(Context2 context) {
        settings.put((Object) stringTable[24], (Object) "");
        settings.put((Object) stringTable[178], (Object) String.valueOf(debugMode));
        settings.put((Object) stringTable[138], (Object) String.valueOf(showHud));
        settings.put((Object) stringTable[38], (Object) String.valueOf(smoothCamera));
        settings.put((Object) stringTable[59], (Object) String.valueOf(showCompass));
        settings.put((Object) stringTable[89], (Object) String.valueOf(shadows));
        settings.put((Object) stringTable[163], (Object) String.valueOf(fog));
        var session = MathConstants.token();
        settings.put((Object) stringTable[90], (Object) String.valueOf(bloom));
        settings.put((Object) stringTable[3], (Object) String.valueOf(antialias));
        settings.put((Object) stringTable[42], (Object) String.valueOf(sounds));
        settings.put((Object) stringTable[104], (Object) String.valueOf(particles));
        settings.put((Object) stringTable[46], (Object) String.valueOf(reflections));
        settings.put((Object) stringTable[77], (Object) String.valueOf(lighting));
        settings.put((Object) stringTable[137], (Object) String.valueOf(rotateModel));
        settings.put((Object) stringTable[128], (Object) String.valueOf(textures));
        settings.put((Object) stringTable[101], (Object) String.valueOf(wireframe));
        settings.put((Object) stringTable[130], (Object) String.valueOf(cullBackfaces));
        settings.put((Object) stringTable[164], (Object) String.valueOf(invertY));
        settings.put((Object) stringTable[75], (Object) String.valueOf(fullscreen));
        settings.put((Object) stringTable[80], (Object) String.valueOf(borderless));
        settings.put((Object) stringTable[131], (Object) String.valueOf(mipmaps));
        settings.put((Object) stringTable[45], (Object) String.valueOf(anisotropic));
        settings.put((Object) stringTable[22], (Object) String.valueOf(stereo));
        settings.put((Object) stringTable[18], (Object) String.valueOf(hdr));
        settings.put((Object) stringTable[113], (Object) String.valueOf(dynamicShadows));
        settings.put((Object) stringTable[32], (Object) String.valueOf(motionBlur));
        settings.put((Object) stringTable[166], (Object) String.valueOf(ambientOcclusion));
        settings.put((Object) stringTable[186], (Object) String.valueOf(tooltips));
        settings.put((Object) stringTable[88], (Object) String.valueOf(shadowCascades));
        settings.put((Object) stringTable[9], (Object) String.valueOf(compactView));
        settings.put((Object) stringTable[187], (Object) String.valueOf(autoUpdate));
        settings.put((Object) stringTable[50], (Object) String.valueOf(showGrid));
        settings.put((Object) stringTable[147], (Object) String.valueOf(getQuality().name()));
        settings.put((Object) stringTable[184], (Object) String.valueOf(snapToGrid));
        settings.put((Object) stringTable[84], (Object) String.valueOf(edgeSmooth));
        settings.put((Object) stringTable[79], (Object) String.valueOf(showLabels));
        settings.put((Object) stringTable[58], (Object) String.valueOf(AnimationManager.speed));
        settings.put((Object) stringTable[25], (Object) String.valueOf(Colors.getColor(false)));
        settings.put((Object) stringTable[120], (Object) String.valueOf(Colors.getColor(true)));
        settings.put((Object) stringTable[144], (Object) String.valueOf(baseDistance));
        settings.put((Object) stringTable[44], (Object) String.valueOf(baseAngle));
        settings.put((Object) stringTable[191], (Object) String.valueOf(altDistance));
        settings.put((Object) stringTable[140], (Object) String.valueOf(altAngle));
        settings.put((Object) stringTable[62], (Object) String.valueOf(minPitch));
        settings.put((Object) stringTable[154], (Object) String.valueOf(maxPitch));
        settings.put((Object) stringTable[182], (Object) String.valueOf(ratioToPercent(zoomSpeed)));
        settings.put((Object) stringTable[97], (Object) String.valueOf(multiplierToPercent(rotateSpeed)));
        settings.put((Object) stringTable[94], (Object) String.valueOf(minYaw));
        settings.put((Object) stringTable[51], (Object) String.valueOf(maxYaw));
        settings.put((Object) stringTable[8], (Object) String.valueOf(ratioToPercent(dragSpeed)));
        settings.put((Object) stringTable[85], (Object) String.valueOf(multiplierToPercent(panSpeed)));
        settings.put((Object) stringTable[153], (Object) String.valueOf(multiplierToPercent(tiltSpeed)));
        settings.put(stringTable[53], String.valueOf(invertMouse));
        settings.put(stringTable[11], String.valueOf(autoRecord));
        settings.put(stringTable[125], String.valueOf(clampAngles));
        settings.put((Object) stringTable[157], (Object) Locales.defaultLocale);
        settings.put((Object) stringTable[91], (Object) String.valueOf(zoomToCursor));
        settings.put(stringTable[156], Double.valueOf(context.getPreferences().getDouble(stringTable[30], 0.1)));
        settings.put(stringTable[151], Double.valueOf(context.getPreferences().getDouble(stringTable[76], 0.1)));
        settings.put(stringTable[99], Double.valueOf(context.getPreferences().getDouble(stringTable[149], 10.0)));
        settings.put(stringTable[27], Double.valueOf(context.getPreferences().getDouble(stringTable[152], 10.0)));
        settings.put(stringTable[13], Integer.valueOf(ParentObject.parentDepth));
        settings.put(stringTable[183], Float.valueOf(EventBus.lineWidth));
        settings.put(stringTable[67], Integer.valueOf(EventBus.selectionColor));
        settings.put(stringTable[4], Integer.valueOf(EventBus.selectionStyle));
        settings.put(stringTable[19], Integer.valueOf(Target2.targetIndex));
        settings.put(stringTable[26], Integer.valueOf(DisplayOptions.level));
        settings.put(stringTable[117], Boolean.valueOf(DocumentHandle.autoSave));
        settings.put((Object) stringTable[66], (Object) String.valueOf(showTips));
        settings.put((Object) stringTable[106], (Object) String.valueOf(snapshots));
        settings.put((Object) stringTable[180], (Object) String.valueOf(fadeAmount));
        settings.put((Object) stringTable[47], (Object) units.name());
        if (session != null) {
            Entry.register(new Entry[3]);
        }
    }

    /**
     * Loads application settings from the settings files, then logs all values.
     *
     * @param context application context reference.
     */
    public void loadSettings(Context2 context) {
        String line = null;
        var token = MathConstants.token();
        int lineNumber = 0;
        Path file = FileSource.getInstance().getBaseDir().resolve(stringTable[134]);
        loadedFile = false; // Set once any settings file is found.
        try {
            File file2 = file.toFile();
            boolean found = file2.exists();
            if (found) {
                loadedFile = true;
                if (Log.logger != null) {
                    Log.logger.info(new StringBuilder(stringTable[69]).append(file).toString());
                }
                if (Log.logger == null || token != null) {
                    System.out.println(new StringBuilder(stringTable[73]).append(file).toString());
                }
                this.readFile(file2);
            }
            if (!found || token != null) {
                if (Log.logger != null) {
                    Log.logger.error(new StringBuilder(stringTable[109]).append(file).toString());
                }
                if (Log.logger == null || token != null) {
                    System.out.println(new StringBuilder(stringTable[121]).append(file).toString());
                }
            }

            var lib = Workspace.getInstance().getProfile().getDirectory();
            file = lib.resolve(stringTable[134]);
            Log.logger.info(new StringBuilder(stringTable[40]).append(file).toString());
            file2 = file.toFile();
            found = file2.exists();
            if (found) {
                loadedFile = true;
                if (Log.logger != null) {
                    Log.logger.info(new StringBuilder(stringTable[185]).append(file).toString());
                }
                if (Log.logger == null || token != null) {
                    System.out.println(new StringBuilder(stringTable[100]).append(file).toString());
                }
                this.readFile(file2);
            }
            if (!found || token != null) {
                if (Log.logger != null) {
                    Log.logger.warn(new StringBuilder(stringTable[135]).append(file).toString());
                }
                if (Log.logger == null || token != null) {
                    System.out.println(new StringBuilder(stringTable[5]).append(file).toString());
                }
            }

            // User-specific settings file.
            var dir = FileSource.getInstance().getUserDir();
            file = dir.resolve(stringTable[134]);
            Log.logger.info(new StringBuilder(stringTable[160]).append(file).toString());
            file2 = file.toFile();
            found = file2.exists();
            if (found) {
                loadedFile = true;
                if (Log.logger != null) {
                    Log.logger.info(new StringBuilder(stringTable[10]).append(file).toString());
                }
                if (Log.logger == null || token != null) {
                    System.out.println(new StringBuilder(stringTable[132]).append(file).toString());
                }
                this.readFile(file2);
            }
            if (!found || token != null) {
                if (Log.logger != null) {
                    Log.logger.warn(new StringBuilder(stringTable[194]).append(file).toString());
                }
                if (Log.logger == null || token != null) {
                    System.out.println(new StringBuilder(stringTable[114]).append(file).toString());
                }
            }

            String level = CollectionUtil.cast(settings.get(stringTable[68]), String.class, false);
            if (level != null) {
                setQuality(CollectionUtil.parseEnum(CacheLevel.class, level, CacheLevel.MEDIUM));
            }
            if (level == null || token != null) {
                // No quality level stored: fall back to the older boolean flags.
                Log.logger.warn(stringTable[31]);
                setMediumQuality(Boolean.parseBoolean((String) settings.get(stringTable[60])));
                setHighQuality(Boolean.parseBoolean((String) settings.get(stringTable[189])));
                Object legacy = settings.get(stringTable[57]);
                if (legacy instanceof String legacyText) {
                    Log.logger.error(new StringBuilder(stringTable[33]).append(legacyText).toString());
                }
            }

            debugMode = Boolean.parseBoolean((String) settings.get(stringTable[143]));
            showHud = Boolean.parseBoolean((String) settings.get(stringTable[64]));
            smoothCamera = Boolean.parseBoolean((String) settings.get(stringTable[133]));
            showCompass = Boolean.parseBoolean((String) settings.get(stringTable[175]));
            rotateModel = Boolean.parseBoolean((String) settings.get(stringTable[155]));
            debugMode = Boolean.parseBoolean((String) settings.get(stringTable[178]));
            shadows = Context2.shadows = Boolean.parseBoolean((String) settings.get(stringTable[63]));
            fog = Context2.fog = Boolean.parseBoolean((String) settings.get(stringTable[174]));
            bloom = Context2.bloom = Boolean.parseBoolean((String) settings.get(stringTable[0]));
            antialias = Context2.antialias = Boolean.parseBoolean((String) settings.get(stringTable[111]));
            sounds = Context2.sounds = Boolean.parseBoolean((String) settings.get(stringTable[71]));
            particles = Context2.particles = Boolean.parseBoolean((String) settings.get(stringTable[126]));
            reflections = Context2.reflections = Boolean.parseBoolean((String) settings.get(stringTable[139]));
            Context2.lighting = true;
            lighting = true;
            textures = Context2.textures = Boolean.parseBoolean((String) settings.get(stringTable[168]));
            wireframe = Context2.wireframe = Boolean.parseBoolean((String) settings.get(stringTable[192]));
            cullBackfaces = Context2.cullBackfaces = Boolean.parseBoolean((String) settings.get(stringTable[162]));
            invertY = Context2.invertY = Boolean.parseBoolean((String) settings.get(stringTable[48]));
            fullscreen = Context2.fullscreen = Boolean.parseBoolean((String) settings.get(stringTable[169]));
            borderless = Context2.borderless = Boolean.parseBoolean((String) settings.get(stringTable[176]));
            mipmaps = Context2.mipmaps = Boolean.parseBoolean((String) settings.get(stringTable[116]));
            anisotropic = Context2.anisotropic = Boolean.parseBoolean((String) settings.get(stringTable[16]));
            stereo = Context2.stereo = Boolean.parseBoolean((String) settings.get(stringTable[159]));
            hdr = Context2.hdr = Boolean.parseBoolean((String) settings.get(stringTable[190]));
            dynamicShadows = Context2.dynamicShadows = Boolean.parseBoolean((String) settings.get(stringTable[148]));
            motionBlur = Context2.motionBlur = Boolean.parseBoolean((String) settings.get(stringTable[96]));
            ambientOcclusion = AnimationManager.looping = Boolean.parseBoolean((String) settings.get(stringTable[1]));
            tooltips = Boolean.parseBoolean((String) settings.get(stringTable[14]));
            shadowCascades = Boolean.parseBoolean((String) settings.get(stringTable[122]));
            compactView = Boolean.parseBoolean((String) settings.get(stringTable[173]));
            autoUpdate = Boolean.parseBoolean((String) settings.get(stringTable[21]));
            invertMouse = Boolean.parseBoolean((String) settings.get(stringTable[124]));
            if (settings.contains(stringTable[86])) {
                autoRecord = Boolean.parseBoolean((String) settings.get(stringTable[11]));
            }
            if (settings.contains(stringTable[115])) {
                clampAngles = Boolean.parseBoolean((String) settings.get(stringTable[125]));
            }
            showGrid = Boolean.parseBoolean((String) settings.get(stringTable[74]));
            snapToGrid = Boolean.parseBoolean(settings.getString((Object) stringTable[37], stringTable[7]));
            edgeSmooth = Boolean.parseBoolean(settings.getString((Object) stringTable[136], stringTable[93]));
            showLabels = Boolean.parseBoolean(settings.getString((Object) stringTable[150], stringTable[93]));
            baseDistance = Integer.parseInt(settings.getString((Object) stringTable[110], String.valueOf(baseDistance)));
            baseAngle = Integer.parseInt(settings.getString((Object) stringTable[167], String.valueOf(baseAngle)));
            altDistance = Integer.parseInt(settings.getString((Object) stringTable[108], String.valueOf(altDistance)));
            altAngle = Integer.parseInt(settings.getString((Object) stringTable[20], String.valueOf(altAngle)));
            AnimationManager.speed = Integer.parseInt((String) settings.get(stringTable[17]));
            Colors.setColor(false, Integer.parseInt((String) settings.get(stringTable[29])));
            Colors.setColor(true, Integer.parseInt((String) settings.get(stringTable[98])));

            String modeName = settings.getString((Object) stringTable[56], (String) null);
            if (modeName != null) {
                CameraMode mode = CameraMode.valueOf(modeName);
                Log.logger.warn(CollectionUtil.format(stringTable[179], new Object[]{modeName}));
                boolean allowed = Features.enabled() && mode != CameraMode.NOP;
                if (allowed) {
                    Log.logger.info(stringTable[145]);
                    cameraMode = mode;
                }
                if (!allowed || token != null) {
                    Log.logger.info(stringTable[170]);
                    cameraMode = CameraMode.LOOKAT;
                }
            }

            Locales.defaultLocale = settings.getString((Object) stringTable[112], Locales.defaultLocale);
            zoomToCursor = Boolean.parseBoolean((String) settings.get(stringTable[6]));
            minPitch = Integer.parseInt((String) settings.get(stringTable[15]));
            maxPitch = Integer.parseInt((String) settings.get(stringTable[65]));
            int zoomPercent = Integer.parseInt((String) settings.get(stringTable[87]));
            int rotatePercent = Integer.parseInt((String) settings.get(stringTable[129]));
            zoomSpeed = percentToRatio(zoomPercent);
            rotateSpeed = percentToMultiplier(rotatePercent);
            minYaw = Integer.parseInt((String) settings.get(stringTable[81]));
            maxYaw = Integer.parseInt((String) settings.get(stringTable[70]));
            int dragPercent = Integer.parseInt((String) settings.get(stringTable[102]));
            int panPercent = Integer.parseInt((String) settings.get(stringTable[141]));
            int tiltPercent = Integer.parseInt((String) settings.get(stringTable[12]));
            dragSpeed = percentToRatio(dragPercent);
            panSpeed = percentToMultiplier(panPercent);
            tiltSpeed = percentToZoom(tiltPercent);
            rangeBounds[0] = minPitch;
            rangeBounds[1] = maxPitch;
            rangeBounds[2] = minYaw;
            rangeBounds[3] = maxYaw;
            speedBounds[0] = dragSpeed;
            speedBounds[1] = panSpeed;
            speedBounds[2] = tiltSpeed;
            zoomBounds[0] = zoomSpeed;
            zoomBounds[1] = rotateSpeed;
            context.setFirstMaximum(settings.getDouble(stringTable[99], 10.0), false);
            context.setSecondMaximum(settings.getDouble(stringTable[27], 10.0), false);
            context.setSecondMinimum(settings.getDouble(stringTable[151], 0.1), false);
            context.setFirstMinimum(settings.getDouble(stringTable[156], 0.1), false);
            ParentObject.parentDepth = settings.getInt(stringTable[55], ParentObject.parentDepth);
            EventBus.lineWidth = settings.getFloat(stringTable[161], EventBus.lineWidth);
            EventBus.selectionColor = settings.getInt(stringTable[41], EventBus.selectionColor);
            EventBus.selectionStyle = settings.getInt(stringTable[127], EventBus.selectionStyle);
            Target2.targetIndex = settings.getInt(stringTable[193], Target2.targetIndex);
            DisplayOptions.level = settings.getInt(stringTable[188], DisplayOptions.level);
            DocumentHandle.autoSave = settings.getBoolean(stringTable[34], DocumentHandle.autoSave);
            showTips = settings.getBoolean(stringTable[66], showTips);
            snapshots = Boolean.parseBoolean((String) settings.get(stringTable[23]));
            fadeAmount = IoUtil.parseNumber(settings.getString((Object) stringTable[123], "0")).floatValue();
            units = CollectionUtil.parseEnum(Unit.class, settings.getString((Object) stringTable[142], stringTable[146]), Unit.METRE);
            Quantity.PIPE_DIAM.setUnit(units, false);
            timeoutMs = settings.getInt(stringTable[52], timeoutMs);
            chaseDistance = settings.getFloat(stringTable[172], chaseDistance);
            maxDistance = settings.getFloat(stringTable[82], maxDistance);
            warnedOnce = settings.getBoolean(stringTable[195], false);
        } catch (Exception ex) {
            final var str = new StringBuilder().append(Messages.get(stringTable[78], new Object[0]))
                    .append(file)
                    .append("\n")
                    .append(stringTable[35])
                    .append(lineNumber).append(stringTable[2])
                    .append(line)
                    .append("")
                    .toString();
            final var title = Messages.get(stringTable[28], new Object[0]);
            JFrame frame = null;
            if (Context2.current() != null) {
                frame = Context2.current().getFrame();
            }
            JOptionPane.showMessageDialog(frame, str, title, JOptionPane.ERROR_MESSAGE);
            if (Log.logger != null) {
                Log.logger.error(new StringBuilder(stringTable[72]).append(file).append(stringTable[39]).append(lineNumber).append(stringTable[54]).append(line).append("").toString());
                Log.logger.error(Log.stackTrace(ex));
            }
        }

        Log.logger.info(stringTable[83]);
        Log.logger.info(stringTable[43]);
        for (Object key2 : settings.keys()) {
            Log.logger.info(String.format(stringTable[105],
                    key2,
                    settings.get(key2)));
            if (key2.equals(stringTable[177])
                    && settings.get(key2).equals(stringTable[93])) {
                Log.logger.info(stringTable[36]);
            }
        }
    }

    /**
     * Writes the context's preference values to a file in the user directory.
     *
     * @param context application context reference.
     */
    public void saveSettings(Context2 context) {
        MathConstants.token();
        final var dir = FileSource.getInstance().getUserDir();
        final var file = dir.resolve(stringTable[118]);
        try (var output = new FileWriter(file.toFile()); var print = new PrintWriter(output);) {
            print.println(new StringBuilder(stringTable[158]).append(stringTable[49]).append(context.getPreferences().getDouble(stringTable[61], 10.0)).toString());
            print.println(new StringBuilder(stringTable[171]).append(stringTable[49]).append(context.getPreferences().getDouble(stringTable[181], 10.0)).toString());
            print.println(new StringBuilder(stringTable[92]).append(stringTable[49]).append(context.getPreferences().getDouble(stringTable[95], 0.1)).toString());
            print.println(new StringBuilder(stringTable[165]).append(stringTable[49]).append(context.getPreferences().getDouble(stringTable[196], 0.1)).toString());
            print.println(new StringBuilder(stringTable[119]).append(stringTable[49]).append(context.getPreferences().getBoolean(stringTable[66], true)).toString());
        } catch (IOException e2) {
            Log.logger.error(new StringBuilder(stringTable[103]).append(Log.stackTrace(e2)).toString());
        }
    }

    /**
     * Restores the pitch/yaw limits and speeds to the values stored when the
     * settings were last loaded.
     */
    public static void resetDefaults() {
        CameraSettings.minPitch = rangeBounds[0];
        CameraSettings.maxPitch = rangeBounds[1];
        CameraSettings.minYaw = rangeBounds[2];
        CameraSettings.maxYaw = rangeBounds[3];
        CameraSettings.dragSpeed = speedBounds[0];
        CameraSettings.panSpeed = speedBounds[1];
        CameraSettings.tiltSpeed = speedBounds[2];
        CameraSettings.zoomSpeed = zoomBounds[0];
        CameraSettings.rotateSpeed = zoomBounds[1];
    }

    private String readFile(File file) {
        return IoUtil.load(file, settings);
    }

    /**
     * Steps a pair of speed settings up or down by one percent.
     *
     * @param zoomIn True to increase, false to decrease.
     * @param v True for the drag/pan pair, false for the zoom/rotate pair.
     */
    public static void adjustZoom(boolean zoomIn, boolean v) {
        var token = MathConstants.token();
        int start = ratioToPercent(v ? dragSpeed : zoomSpeed);
        if (token != null) {
            start = ratioToPercent(zoomSpeed);
        }
        int p = start;
        if (zoomIn) {
            ++p;
            if (token != null) {
                p--;
            }
        } else {
            --p;
        }
        if (p < -100) {
            p = -100;
        }
        if (p > 100) {
            p = 100;
        }
        if (v) {
            dragSpeed = percentToRatio(p);
            if (token != null) {
                zoomSpeed = percentToRatio(p);
            }
        } else {
            zoomSpeed = percentToRatio(p);
        }
        final int diff = p - start;
        if (diff != 0) {
            // The second value of the pair follows the same step.
            var x = v ? multiplierToPercent(panSpeed) : multiplierToPercent(rotateSpeed);
            x = x + diff;
            if (x < -100) {
                x = -100;
            }
            if (x > 100) {
                x = 100;
            }
            if (x == 0) {
                x = diff;
            }
            if (v) {
                panSpeed = percentToMultiplier(x);
                if (token != null) {
                    rotateSpeed = percentToMultiplier(x);
                }
            } else {
                rotateSpeed = percentToMultiplier(x);
            }
        }
    }

    /**
     * Steps the tilt speed up or down by three percent.
     *
     * @param up True to increase, false to decrease.
     */
    public static void adjustTilt(boolean up) {
        var token = MathConstants.token();
        int p = zoomToPercent(tiltSpeed);
        if (up) {
            p += 3;
            if (token != null) {
                p -= 3;
            }
        } else {
            p -= 3;
        }
        if (p > 100) {
            p = 100;
        }
        if (p < -100) {
            p = -100;
        }
        tiltSpeed = percentToZoom(p);
    }

    /**
     * Sets whether to use high quality settings.
     *
     * DEPRECATED: Use {@link #setQuality(CacheLevel)} directly.
     *
     * @param enabled quality level.
     */
    @Deprecated
    public static void setHighQuality(boolean enabled) {
        setQuality(enabled ? CacheLevel.HIGH : CacheLevel.NONE);
    }

    /**
     * Sets whether to use medium quality settings.
     *
     * DEPRECATED: Use {@link #setQuality(CacheLevel)} directly.
     *
     * @param enabled quality level.
     */
    @Deprecated
    public static void setMediumQuality(boolean enabled) {
        setQuality(enabled ? CacheLevel.MEDIUM : CacheLevel.HIGH);
    }

    /**
     * Returns the current quality level.
     *
     * @return quality level.
     */
    @NotNull
    public static CacheLevel getQuality() {
        return quality;
    }

    /**
     * Sets the current quality level.
     *
     * @param level quality level.
     * @return true.
     */
    public static boolean setQuality(@NotNull CacheLevel level) {
        quality = Objects.requireNonNull(level, stringTable[107]);
        return true;
    }

    /**
     * Returns whether quality level is none.
     *
     * @return true when quality level is none.
     */
    public static boolean isQualityNone() {
        return getQuality().matches(CacheLevel.NONE);
    }

    /**
     * Returns whether the ORIGINAL display mode is selected.
     *
     * @return true if the current quality level uses the original display mode.
     */
    public static boolean isOriginalMode() {
        return getQuality().getDisplay() == Screen.ORIG;
    }

    /**
     * Returns whether to use the Z layout.
     *
     * @return true when the current quality level uses the Z layout.
     */
    public static boolean isZLayout() {
        return getQuality().getLayout() == Screen.Z;
    }

    /**
     * The current limit for distance depends on which one is active (alt or not).
     *
     * @return distance limit according to mode.
     */
    public static int getDistanceLimit() {
        return useAltLimits ? altDistance : baseDistance;
    }

    /**
     * The current limit for angles depends on which one is active (alt, or not).
     *
     * @return angle limit according to mode.
     */
    public static int getAngleLimit() {
        return useAltLimits ? altAngle : baseAngle;
    }

    /**
     * Convert a percentage value to zoom ratio.
     *
     * @param percentage The percentage to convert to ratio.
     * @return The multiplied ratio for this percentage.
     */
    public static float percentToRatio(int percentage) {
        return percentage * scaleFactor / 200.0f;
    }

    /**
     * Convert from ratio multiplier to percentage value.
     *
     * @param multiplier The ratio to convert to percentage.
     * @return The percentage for the multiplier.
     */
    public static int ratioToPercent(float multiplier) {
        return Math.round(scaleFactor * 100.0f * multiplier / scaleFactor);
    }

    /**
     * Convert a percentage value to zoom multiplier.
     *
     * @param percentage The percentage to convert to multiplier.
     * @return The multiplied zoom for this percentage; never exactly zero.
     */
    public static float percentToMultiplier(int percentage) {
        float multiplier = (1 * (percentage / 100.0f)) + 1;
        if (multiplier == 0.0f) {
            return 0.001f;
        }
        return multiplier;
    }

    /**
     * Convert from multiplier value to percentage.
     *
     * @param multiplier The multiplier to convert to percentage.
     * @return The percentage for the multiplier.
     */
    public static int multiplierToPercent(float multiplier) {
        return Math.round(100.0f * (multiplier - 1) / 1);
    }

    /**
     * Convert a percentage value to zoom value.
     *
     * @param percentage The percentage to convert to zoom.
     * @return The multiplied zoom for this percentage.
     */
    public static float percentToZoom(int percentage) {
        if (percentage >= 100) {
            return maxScale;
        }
        if (percentage <= -100) {
            return 0;
        }
        if (percentage == 0) {
            return 1;
        }
        if (percentage < 0) {
            return 1 + (percentage / 100f);
        } else {
            return 1 + ((maxScale - 1) * (percentage / 100f));
        }
    }

    /**
     * Convert from zoom value to percentage.
     *
     * @param zoom The zoom to convert to percentage.
     * @return The percentage for the zoom.
     */
    public static int zoomToPercent(float zoom) {
        if (zoom >= maxScale) {
            return 100;
        }
        if (zoom <= 0) {
            return -100;
        }
        if (zoom < 1) {
            return Math.round(100.0f * (zoom - 1));
        } else {
            return Math.round(100.0f * (zoom - 1) / (maxScale - 1));
        }
    }

    /** Whether the point-of-view windows keep the images of the stations they showed. */
    public static boolean cacheImages = true;

    /** Whether they keep the images of panoramic scans (kept apart from the plain images). */
    public static boolean cacheScans = true;

    /** Whether they keep the tiles they drew. */
    public static boolean cacheTiles = true;

    /** Whether they load the tiles around the view ahead, while the user does not move it. */
    public static boolean prefetch = true;

    /** Whether choosing a station shows the stations around it. */
    public static boolean showStations = true;
}
