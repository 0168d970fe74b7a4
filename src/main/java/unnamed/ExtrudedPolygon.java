package unnamed;

import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Point3d;

import annotations.Marker;
import annotations.NotNull;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javafx.util.Pair;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.Shape3D;
import org.jogamp.vecmath.Matrix4f;
import org.jogamp.vecmath.TexCoord2f;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

public class ExtrudedPolygon extends CompositeRoute {
    public static final int TYPE_ID = 3419;

    public static final int MODE_FREE = 1, MODE_FIXED = 2;

    // -----------
    // Geometry
    // -----------

    private List<Point3f> bottomVertices, topVertices;

    private List<Point3d> bottomPoints, topPoints;

    private List<List<Point3f>> sideVertexRings;

    private List<List<Point3d>> sidePoints;

    private List<Frame3D> sideFrames;

    private float height = 0;

    private static final String[] strings;

    static {
        String[] decoded = new String[152];
        int count = 0;
        String encoded = "\u007f`\u001ewx\u0004=[m[4j\u0002|Im[2o\u0005(Nl[6m\u00189Y\u007f\u001a%o\u001f|Ga\u00102+\r2R(\u000b8g\u0015;Df[$c\r,N&\u0004\u000e&K1=\u000b(/?nL,Yg\u000b2y\u00185N{[$c\u0003+\u000ba\u000f$+\u00049Bo\u0013#'L>J{\u001ewj\u001e9J$[6y\u0009=\u000bi\u00153+\u001a3G}\u00162%4\u000b(?%j\u000b|_`\u001ew\u007f\u0003,\u000bn\u001a4nL)[(\u0014%+\u00083\\f[#dL?Ci\u00150nL(Cm[?n\u0005;C|UD\u000b(?%j\u000b|_`\u001ewi\u0003(_g\u0016wm\r?N(\u000f8+\u00013]m[#c\u0009|Ii\u000820L(Cm[?n\u0005;C|[4c\r2Lm\u0008w|\u0005(C(\u0012#%,\u000b(>9\u007f\u0009.\u0011(\u0018;d\u001f9\u000b|\u00132+\u0003)_d\u00129nL3Y(\u001d>sL(Cm[?n\u0005;C|@\u000b(?%j\u000b|Jf[6y\u001e3\\(\u00141+\u00184N(\u00136e\u00080N(\u000f8+\u00013]m[#c\u0009|X`\u001a'nL=Gg\u00150+\u00184J|[6s\u0005/\u00053\u000b(!8d\u0001|Bf[#dL,Bk\u0010w}\u0009._a\u00182xL(Ci\u000fwg\u00059\u000bk\u00178x\u0009|_g\u001c2\u007f\u00049Y&5\u000b(:wo\u001e=L(\u000f?j\u0018|\\g\u000e;oL(^z\u0015w\u007f\u00049\u000bg\u000e#g\u00052N(\u0014!n\u001e|B{[%n\n)Xm\u001fy\u0006[i\u00092e\u0018:\u000b(?%j\u000b|J(\u000f8{L3Y(\u00198\u007f\u00183F(\r2y\u00189S(\u000f8+\u00013]m[5d\u00184\u000bi\u00178e\u000b|_`\u001ewi\r/N&-\u000b(/?nL>J{\u001ewf\u0019/_(\u00136}\u0009|J|[;n\r/_(\u000f?y\u00099\u000b~\u001e%\u007f\u0005?N{U\u001e\u000b(:%n\rf\u000b|\u00132+\r.Ni[8mL=Gd[1j\u000f9X&\u001f\u000b(3>o\u00089E(\u0008?j\u001c9X(\u001a%nL2D|['b\u000f7NlU%\u000b(?%j\u000b|_`\u001ewx\u0004=[m\\$+\u0004=El\u00172+\u00183\u000be\u0014!nL5_&8\u000b()>l\u0004(\u0006k\u0017>h\u0007|Nf\u001f$+\u00184N(\u0008?j\u001c9\u000b\u007f\u0012#cL(Cm[?n\u0005;C|[$n\u0018|Xg[1j\u001er\u0010oz\u001a b\u0002;\u000b|\u00132+\u000e=Xm?\u000b(/?nL?Dz\u00152yL2Ni\u00092x\u0018|_g[#c\u0009|Fg\u000e$nL5X(\u00166y\u00079O(\u000c>\u007f\u0004|B|\u0008w\u007f\u001b3\u000b{\u00123n\u001fr%\u000b(/6iV|X\u007f\u0012#h\u0004|Im\u000f n\u00092\u000bj\u001a$nL=El[?n\u0005;C|\u0008]m\u0009#b\u000f9X(xm\u001ewj\u0000/D(\u000f?nL4Nd\u000bwd\n|_`\u001ew{\u00030Ro\u00149+\u001f4Jx\u001e$%.\u000b(+%n\u001f/\u000b\\\u001a5+\u00183\u000b{\u000c>\u007f\u000f4\u000bj\u001e#|\u00099E(\u00132b\u000b4_(\u001a9oL>J{\u001ey7\u000b(88g\u0003)Y(\u001a9oL(Np\u000f\"y\u0009|Jz\u001ewx\u0009(\u000ba\u0015w\u007f\u00049\u000b{\u00136{\u0009{X(\u000b%d\u001c9Y|\u00122xB;\u000b(:wy\u0009?_i\u00150g\u0009|B{[3y\r+E(\u000c>\u007f\u0004|_\u007f\u0014wh\u00005Hc\u0008wj\u0018|Dx\u000b8x\u0005(N(\u00188y\u00029Y{U\u001eoz\u001a b\u0002;\u000bi[9n\u001b|Np\u000f%~\u00089O(\u000b8g\u0015;Df,\u000b(8;b\u000f7\u000b|\u0014wx\u0009(\u000b|\u00132+\n5Y{\u000fw}\u0009._m\u0003wd\n|_`\u001ewi\r/N&\u0008}m\u0009#b\u000f9X\u0006xi\r>e\u000b0\u000b(?8~\u000e0N%\u0018;b\u000f7\u000bi\u0015wn\u0008;N(\u000f8+\u00052Xm\u0009#+\r|]m\u0009#n\u0014|_`\u001e%nB4\u000b(32b\u000b4_2[#c\u0009|Oa\u0008#j\u0002?N(\u00192\u007f\u001b9Nf[#c\u0009|Ii\u00082+\r2O(\u000f?nL(DxU?\u000b(:wy\u0009?_i\u00150~\u0000=Y(\u00196x\u0009|@m\u001e'xL5_{[%b\u000b4_(\u001a9l\u00009X(\u000c?b\u00009\u000ba\u000fwb\u001f|Nl\u0012#n\u0008r\u001b\u000b(>$hV|Hi\u00154n\u0000|_`\u001ewe\u0009+\u000b{\u00136{\u0009\u0005}a\u001e x(\u000b(?%j\u000b|_`\u001ewi\u0003(_g\u0016wm\r?N(\u000f8+\u00013]m[#c\u0009|Ii\u00082%\u0007D}\u000f;b\u00029\u000f[z\u0014'n\u001e(R&\u00132b\u000b4_L\u000b(:wy\u0009?_i\u00150g\u0009|X|\u001a.xL=\u000bz\u001e4\u007f\r2Ld\u001em+\u0008.Jo\u001c>e\u000b|J(\u00188y\u00029Y(\u00168}\u0009/\u000ba\u000f$+\u0018+D(\u00152b\u000b4Ig\u000e%xB<\u000b(?%j\u000b|Jf[2o\u000b9\u000b|\u0014wf\u0003*N(\u0012#+\u001f5Om\u000c6r\u001fg\u000ba\u000f$+\u0018+D(\r2y\u00185Hm\u0008wm\u00030Gg\u000cy\u000bX|\u001a%\u007f$9Bo\u0013#:\u000b(/?nL:Dg\u000f'y\u00052_(\u00141+\r|X`\u001a'nL5X(\u0012#xL3^|\u0017>e\u0009|Xm\u001e9+\n.De[6i\u0003*N&'\u000b(>!n\u001e%\u000bl\u00096lL?Jf[5nL)El\u00149nL=X(\u00149nL/_m\u000by-\u000b(/?nL5En\u0014wi\u0003$\u000b{\u00138|\u001f|_`\u001ewx\u0005&N(\u00141+\r|Ym\u0018#j\u0002;GmU(\u000b(96h\u0007/[i\u00182+\u001e9Fg\r2xL(Cm[;j\u001f(\u000b~\u001e%\u007f\u0009$\u000b{\u001e#%\u0002\u0011(\u0005Cg\r2y\u0003Ig\u0003\u0010np\u000f%~\u00089O(\u000b8g\u0015;Df\u0015\u000b(=f+\u001f4D\u007f\u0008w\u007f\u00045X(\u00132g\u001cr:\u000b(/?nL*Nz\u000f2s@|Nl\u001c2+\u0003.\u000bn\u001a4nL)El\u001e%+\u00184N(\u00168~\u001f9\u000ba\u0008wc\u0005;Cd\u00120c\u00189O&\u0007\u000e&K1+\u00011\u0008[g\u0008>\u007f\u00053E-\u000b(=e1L(Rx\u001ew\u007f\u00049\u000bk\u00148y\u00085Ei\u000f2xL3M(\u000f?nL2Np\u000fw}\u0009._m\u00039\u000b(/?nL,Yg\u000b2y\u00185N{[$c\u0003+\u000b|\u00132+\u001b5O|\u0013wj\u00028\u000bl\u001e'\u007f\u0004|Dn[6+\u001e9H|\u001a9l\u00009\u0005\u001f~f\u00136e\u00080Nl[!n\u001e(Np[#j\u000e0N(\u0018?j\u0002;N2[,\u000b(/?nL2N\u007f[$c\r,N(\u0012$+\u001f9Gm\u0018#n\u0008|\\`\u001e9+\u0005(\u000ba\u0008wo\u00032N&4\u000b(:wc\u00095L`\u000fwd\n|Qm\u00098+\u0005/\u000bz\u001a>x\u00098\u000b|\u0014w\u007f\u00049\u000b{\u00166g\u00009X|[?n\u0005;C|U\u0006Jf\u0018?d\u001e\u0006ii\u000821L:\u000b(-6g\u00199X(\u00186eL>N(\u000f.{\u00098\u000ba\u0015w\u007f\u00049\u000b}\u0015>\u007f\u001f|H`\u0014$n\u0002|Bf[#c\u0009|Xm\u000f#b\u0002;X&\u0006Fi\u000f%b\u0014)\u000b(-8g\u00191N2[#c\u0009|Ii\u00082+\r.Ni[#b\u00019X(\u000f?nL4Na\u001c?\u007fB\u0006Dn\u001d$n\u0018\u000f\u000b%[\"e\u00072D\u007f\u0015w`\u0009%\u000b\u0019hi\u00159d\u0018|Xm\u000fwjL,Yg\u000b2y\u0018%\u000bg\u001dw.\u000b(68}\u0009|_`\u001ewf\u0003)Xm[\"{L3Y(\u001f8|\u0002|_g[$n\u0018|_`\u001ewc\u00095L`\u000fy\u0007_g78h\r0$\u000b(?2g\u0009(N2[%n\u00013]m[#c\u0009|Xm\u00172h\u00189O(\r2y\u00189S\u0013[z\u0014'n\u001e(R&\u0015\"f3,Da\u0015#x\u0004Ya\u00150$\u000b((?b\n(\u0011(\u00102n\u001c|_g[$\u007f\u0009,X(\u00141+]i\u000bl\u001e0y\u00099XM\u000b(/?nL*Nz\u000f2sL(Jj\u00172+\u00052\u000b|\u00132+\u001c.Dx\u001e%\u007f\u00059X(\u0017>x\u0018/\u000b|\u00132+\u001a9Y|\u00124n\u001f|Bf[ d\u001e0O(\u00188d\u001e8Bf\u001a#n\u001fr\u001a\u000b(<m+\u001f4D\u007f[8yL4Bl\u001ew\u007f\u00049\u000bo\u0009>o\u000b_g\u000b\u0001n\u001e(Bk\u001e$\u000c[z\u0012$fB4Na\u001c?\u007f\u0001\u0016\u0011np\u000f%~\u00089O(\u000b8g\u0015;Df\u0008";
        int encodedLength = "\u007f`\u001ewx\u0004=[m[4j\u0002|Im[2o\u0005(Nl[6m\u00189Y\u007f\u001a%o\u001f|Ga\u00102+\r2R(\u000b8g\u0015;Df[$c\r,N&\u0004\u000e&K1=\u000b(/?nL,Yg\u000b2y\u00185N{[$c\u0003+\u000ba\u000f$+\u00049Bo\u0013#'L>J{\u001ewj\u001e9J$[6y\u0009=\u000bi\u00153+\u001a3G}\u00162%4\u000b(?%j\u000b|_`\u001ew\u007f\u0003,\u000bn\u001a4nL)[(\u0014%+\u00083\\f[#dL?Ci\u00150nL(Cm[?n\u0005;C|UD\u000b(?%j\u000b|_`\u001ewi\u0003(_g\u0016wm\r?N(\u000f8+\u00013]m[#c\u0009|Ii\u000820L(Cm[?n\u0005;C|[4c\r2Lm\u0008w|\u0005(C(\u0012#%,\u000b(>9\u007f\u0009.\u0011(\u0018;d\u001f9\u000b|\u00132+\u0003)_d\u00129nL3Y(\u001d>sL(Cm[?n\u0005;C|@\u000b(?%j\u000b|Jf[6y\u001e3\\(\u00141+\u00184N(\u00136e\u00080N(\u000f8+\u00013]m[#c\u0009|X`\u001a'nL=Gg\u00150+\u00184J|[6s\u0005/\u00053\u000b(!8d\u0001|Bf[#dL,Bk\u0010w}\u0009._a\u00182xL(Ci\u000fwg\u00059\u000bk\u00178x\u0009|_g\u001c2\u007f\u00049Y&5\u000b(:wo\u001e=L(\u000f?j\u0018|\\g\u000e;oL(^z\u0015w\u007f\u00049\u000bg\u000e#g\u00052N(\u0014!n\u001e|B{[%n\n)Xm\u001fy\u0006[i\u00092e\u0018:\u000b(?%j\u000b|J(\u000f8{L3Y(\u00198\u007f\u00183F(\r2y\u00189S(\u000f8+\u00013]m[5d\u00184\u000bi\u00178e\u000b|_`\u001ewi\r/N&-\u000b(/?nL>J{\u001ewf\u0019/_(\u00136}\u0009|J|[;n\r/_(\u000f?y\u00099\u000b~\u001e%\u007f\u0005?N{U\u001e\u000b(:%n\rf\u000b|\u00132+\r.Ni[8mL=Gd[1j\u000f9X&\u001f\u000b(3>o\u00089E(\u0008?j\u001c9X(\u001a%nL2D|['b\u000f7NlU%\u000b(?%j\u000b|_`\u001ewx\u0004=[m\\$+\u0004=El\u00172+\u00183\u000be\u0014!nL5_&8\u000b()>l\u0004(\u0006k\u0017>h\u0007|Nf\u001f$+\u00184N(\u0008?j\u001c9\u000b\u007f\u0012#cL(Cm[?n\u0005;C|[$n\u0018|Xg[1j\u001er\u0010oz\u001a b\u0002;\u000b|\u00132+\u000e=Xm?\u000b(/?nL?Dz\u00152yL2Ni\u00092x\u0018|_g[#c\u0009|Fg\u000e$nL5X(\u00166y\u00079O(\u000c>\u007f\u0004|B|\u0008w\u007f\u001b3\u000b{\u00123n\u001fr%\u000b(/6iV|X\u007f\u0012#h\u0004|Im\u000f n\u00092\u000bj\u001a$nL=El[?n\u0005;C|\u0008]m\u0009#b\u000f9X(xm\u001ewj\u0000/D(\u000f?nL4Nd\u000bwd\n|_`\u001ew{\u00030Ro\u00149+\u001f4Jx\u001e$%.\u000b(+%n\u001f/\u000b\\\u001a5+\u00183\u000b{\u000c>\u007f\u000f4\u000bj\u001e#|\u00099E(\u00132b\u000b4_(\u001a9oL>J{\u001ey7\u000b(88g\u0003)Y(\u001a9oL(Np\u000f\"y\u0009|Jz\u001ewx\u0009(\u000ba\u0015w\u007f\u00049\u000b{\u00136{\u0009{X(\u000b%d\u001c9Y|\u00122xB;\u000b(:wy\u0009?_i\u00150g\u0009|B{[3y\r+E(\u000c>\u007f\u0004|_\u007f\u0014wh\u00005Hc\u0008wj\u0018|Dx\u000b8x\u0005(N(\u00188y\u00029Y{U\u001eoz\u001a b\u0002;\u000bi[9n\u001b|Np\u000f%~\u00089O(\u000b8g\u0015;Df,\u000b(8;b\u000f7\u000b|\u0014wx\u0009(\u000b|\u00132+\n5Y{\u000fw}\u0009._m\u0003wd\n|_`\u001ewi\r/N&\u0008}m\u0009#b\u000f9X\u0006xi\r>e\u000b0\u000b(?8~\u000e0N%\u0018;b\u000f7\u000bi\u0015wn\u0008;N(\u000f8+\u00052Xm\u0009#+\r|]m\u0009#n\u0014|_`\u001e%nB4\u000b(32b\u000b4_2[#c\u0009|Oa\u0008#j\u0002?N(\u00192\u007f\u001b9Nf[#c\u0009|Ii\u00082+\r2O(\u000f?nL(DxU?\u000b(:wy\u0009?_i\u00150~\u0000=Y(\u00196x\u0009|@m\u001e'xL5_{[%b\u000b4_(\u001a9l\u00009X(\u000c?b\u00009\u000ba\u000fwb\u001f|Nl\u0012#n\u0008r\u001b\u000b(>$hV|Hi\u00154n\u0000|_`\u001ewe\u0009+\u000b{\u00136{\u0009\u0005}a\u001e x(\u000b(?%j\u000b|_`\u001ewi\u0003(_g\u0016wm\r?N(\u000f8+\u00013]m[#c\u0009|Ii\u00082%\u0007D}\u000f;b\u00029\u000f[z\u0014'n\u001e(R&\u00132b\u000b4_L\u000b(:wy\u0009?_i\u00150g\u0009|X|\u001a.xL=\u000bz\u001e4\u007f\r2Ld\u001em+\u0008.Jo\u001c>e\u000b|J(\u00188y\u00029Y(\u00168}\u0009/\u000ba\u000f$+\u0018+D(\u00152b\u000b4Ig\u000e%xB<\u000b(?%j\u000b|Jf[2o\u000b9\u000b|\u0014wf\u0003*N(\u0012#+\u001f5Om\u000c6r\u001fg\u000ba\u000f$+\u0018+D(\r2y\u00185Hm\u0008wm\u00030Gg\u000cy\u000bX|\u001a%\u007f$9Bo\u0013#:\u000b(/?nL:Dg\u000f'y\u00052_(\u00141+\r|X`\u001a'nL5X(\u0012#xL3^|\u0017>e\u0009|Xm\u001e9+\n.De[6i\u0003*N&'\u000b(>!n\u001e%\u000bl\u00096lL?Jf[5nL)El\u00149nL=X(\u00149nL/_m\u000by-\u000b(/?nL5En\u0014wi\u0003$\u000b{\u00138|\u001f|_`\u001ewx\u0005&N(\u00141+\r|Ym\u0018#j\u0002;GmU(\u000b(96h\u0007/[i\u00182+\u001e9Fg\r2xL(Cm[;j\u001f(\u000b~\u001e%\u007f\u0009$\u000b{\u001e#%\u0002\u0011(\u0005Cg\r2y\u0003Ig\u0003\u0010np\u000f%~\u00089O(\u000b8g\u0015;Df\u0015\u000b(=f+\u001f4D\u007f\u0008w\u007f\u00045X(\u00132g\u001cr:\u000b(/?nL*Nz\u000f2s@|Nl\u001c2+\u0003.\u000bn\u001a4nL)El\u001e%+\u00184N(\u00168~\u001f9\u000ba\u0008wc\u0005;Cd\u00120c\u00189O&\u0007\u000e&K1+\u00011\u0008[g\u0008>\u007f\u00053E-\u000b(=e1L(Rx\u001ew\u007f\u00049\u000bk\u00148y\u00085Ei\u000f2xL3M(\u000f?nL2Np\u000fw}\u0009._m\u00039\u000b(/?nL,Yg\u000b2y\u00185N{[$c\u0003+\u000b|\u00132+\u001b5O|\u0013wj\u00028\u000bl\u001e'\u007f\u0004|Dn[6+\u001e9H|\u001a9l\u00009\u0005\u001f~f\u00136e\u00080Nl[!n\u001e(Np[#j\u000e0N(\u0018?j\u0002;N2[,\u000b(/?nL2N\u007f[$c\r,N(\u0012$+\u001f9Gm\u0018#n\u0008|\\`\u001e9+\u0005(\u000ba\u0008wo\u00032N&4\u000b(:wc\u00095L`\u000fwd\n|Qm\u00098+\u0005/\u000bz\u001a>x\u00098\u000b|\u0014w\u007f\u00049\u000b{\u00166g\u00009X|[?n\u0005;C|U\u0006Jf\u0018?d\u001e\u0006ii\u000821L:\u000b(-6g\u00199X(\u00186eL>N(\u000f.{\u00098\u000ba\u0015w\u007f\u00049\u000b}\u0015>\u007f\u001f|H`\u0014$n\u0002|Bf[#c\u0009|Xm\u000f#b\u0002;X&\u0006Fi\u000f%b\u0014)\u000b(-8g\u00191N2[#c\u0009|Ii\u00082+\r.Ni[#b\u00019X(\u000f?nL4Na\u001c?\u007fB\u0006Dn\u001d$n\u0018\u000f\u000b%[\"e\u00072D\u007f\u0015w`\u0009%\u000b\u0019hi\u00159d\u0018|Xm\u000fwjL,Yg\u000b2y\u0018%\u000bg\u001dw.\u000b(68}\u0009|_`\u001ewf\u0003)Xm[\"{L3Y(\u001f8|\u0002|_g[$n\u0018|_`\u001ewc\u00095L`\u000fy\u0007_g78h\r0$\u000b(?2g\u0009(N2[%n\u00013]m[#c\u0009|Xm\u00172h\u00189O(\r2y\u00189S\u0013[z\u0014'n\u001e(R&\u0015\"f3,Da\u0015#x\u0004Ya\u00150$\u000b((?b\n(\u0011(\u00102n\u001c|_g[$\u007f\u0009,X(\u00141+]i\u000bl\u001e0y\u00099XM\u000b(/?nL*Nz\u000f2sL(Jj\u00172+\u00052\u000b|\u00132+\u001c.Dx\u001e%\u007f\u00059X(\u0017>x\u0018/\u000b|\u00132+\u001a9Y|\u00124n\u001f|Bf[ d\u001e0O(\u00188d\u001e8Bf\u001a#n\u001fr\u001a\u000b(<m+\u001f4D\u007f[8yL4Bl\u001ew\u007f\u00049\u000bo\u0009>o\u000b_g\u000b\u0001n\u001e(Bk\u001e$\u000c[z\u0012$fB4Na\u001c?\u007f\u0001\u0016\u0011np\u000f%~\u00089O(\u000b8g\u0015;Df\u0008".length();
        char chunkLength = ':';
        int position = -1;
        chunks: while (true) {
            int key = 93;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 118;
                            break;
                        case 1:
                            mask = 85;
                            break;
                        case 2:
                            mask = 38;
                            break;
                        case 3:
                            mask = 10;
                            break;
                        case 4:
                            mask = 86;
                            break;
                        case 5:
                            mask = 49;
                            break;
                        default:
                            mask = 1;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        break chunks;
                    default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(position);
                            continue chunks;
                        }
                        encoded = "\u007f^0\u0003J:\u000cv\u0002>\u0001J)\ry*/\u000cr^\u0002eU\"\u0001r^\u0002eU\"\u0001r^\u0002eU\"\u0001r^\u0002eU\"\u0001r^\u0002eU\"\u0001r^\u0002eU\u0004ZB;\u001c\u001d/\u000ctS\u0000hU5\u000c<\u001bN&\u001fj\u000c+\u001bJh\u001f}E;S\\!\u0002j>/\u000c\u001b\u0001N/Xn\u000c-\u001aA/X`J\u007f\u0007G-XgM1\u0017C-X{C\u007f\u0007Z:\u0016/X7\u0016\u000f;\u0010n\\:SN*\u0017zX\u007f\u0007G)\u000c/M'\u001a\\f1/\u000c\u000b\u001bJh\u000ej^+\u0016Wh\u000cnN3\u0016\u000f;\u0010`[,S[ \u001d/Z:\u0001[!\u001bj_\u007f\u001cIh\u000cgI\u007f\u0007@8V\"_C3\nH'\u0016/_7\u0012_-\u000b5\u000c2\u001cZ;\u001d/M1\u0017\u000f#\u001dvN0\u0012],\u0012DI&\u0000\u000f?\u0010f@:SK:\u0019xE1\u0014\n]I<\u0007N&\u001fcI,7/\u000c\u000c\u001bN8\u001d|\u000c>\u0001Jh\u000bnZ:\u0017\u000f?\u0011{D\u007f\u0007G-X\u007f^0\u0019J+\u000c/M1\u0017\u000f$\u0017nH:\u0017\u000f?\u0011{D\u007f\u001a[f+/\u000c\u000b\u0006]&X{D:SY!\u001dx\u000c+\u001c\u000f:\u001dnO7SI)\u001bj_\u007f\u0012[h\u000cgI\u007f\u0011N+\u0013!\u001fL@0\u0000Jh\u000cgE,SG-\u0014\u007f\u000c(\u001a[ XI\u001d\u007f\u001c]h=|Oq2/\u000c\u001b\u0001N/Xn\u000c,\u001aK-XiM<\u0016\u000f<\u0017/A0\u0005Jh\u0011{\u000c0\u0006[?\u0019}H,S@:XfB(\u0012],\u000b!*/\u000c\u0013\u001cL#\u001dk\u000c,\u001bN8\u001d|\u000c<\u0012A&\u0017{\u000c=\u0016\u000f%\u0017yI;S@:XjH6\u0007J,V=/\u000c\u001c\u0007]$X$\u000c<\u001fF+\u0013/M;\u0017\\h\u0019/_7\u0012_-X{C\u007f\u0007G-X|I3\u0016L<\u0011`B\u007f\u001c]h\u000cnG:\u0000\u000f!\u000c/C*\u0007\u0001\u0004|B>\u0003A/\u000c\u001b\u0001N/XxE+\u001b\u000f<\u0010j\u000c-\u001aH \u000c/A0\u0006\\-XmY+\u0007@&X{C\u007f\u0000J$\u001dlX\u007f\u0007G-X|D>\u0003J;XfB\u007f\u0012\u000f*\u0017w\u0002!/\u000c\u001a\u0017F<\u0011aK\u007f\u0012\u000f:\u0017x\u000c2\u001cY-\u000b/X7\u0016\u000f>\u001d}X:\u000b\u0001\n#\u000c7\u0016F/\u0010{\u0016\u007f=/\u000c\u001c\u001b@'\u000bfB8SNh\n`[\u007f\u001aAh\u000cgI\u007f\u0007N*\u0014j\u000c,\u0016C-\u001b{_\u007f\u0007G-XyI-\u0007J0XfB\u007f\u0007G-XyE:\u0004\u0001\u0014ZB4\u001d@?\u0016/\\-\u001c_-\n{U\u007f\u001cIh*/\u000c\u0017\u001cC-\u000b/M-\u0016\u000f#\u001d\u007fX\u007f\u0004G-\u0016/X7\u0016\u000f'\r{@6\u001dJh\u001bgM1\u0014J;V</\u000c\u000b\u001bJh\u0017zX3\u001aA-XcE:\u0000\u000f!\u0016/X7\u0016\u000f8\u0014nB:S@.XfX,SI!\n|X\u007f\u0007G:\u001dj\u000c)\u0016]<\u0011lI,]5/\u000c\u0019\u0012L-\u000b/M-\u0016\u000f \u0011hD3\u001aH \u000cjH\u007f\u0004G!\u0014j\u000c+\u001bJh\u0015`Y,\u0016\u000f!\u000b/C)\u0016]h\u000cgI2],/\u000c\u001eSA-\u001fnX6\u0005Jh\u0010jE8\u001b[h\u001dwX-\u0006K-\u000b/N:\u001f@?X{D:SM)\u000bj\u0002\n_^0\u0003J:\u000cfI,\u0006\u007f^6\u0000B\u0017&/\u000c\u001c\u001fF+\u0013/M8\u0012F&XiC-SJ)\u001bg\u000c9\u0006]<\u0010j^\u007f\u0005J:\u000cjTq\"_^:\u0000\\h>>\u000c>\u0014N!\u0016/X0SL$\u0017|I\u007f\u0007G!\u000b/D:\u001f_f\u0003MC'\u0009gE8\u001bC!\u001fgX\u000f\u007f^0\u0003J:\u000cv\u0002)\u001cC=\u0015j#/\u000c\u001d\u0012L#\u000b\u007fM<\u0016\u0015h\njA0\u0005Jh\u000cgI\u007f\u001fN;\u000c/Z:\u0001[-\u00003/\u000c\u000c\u001bN8\u001d|\u000c>\u0001Jh\u001c}M(\u001d\u000f!\u0016/I)\u0016]1X<h\u007f\u0005F-\u000f/C9S[ \u001d/\\-\u001cE-\u001b{\u0002$/\u000c\u000c\u0003N+\u001d5\u000c+\u0006]&X{D:SY!\u001dx\u000c(\u001bF$\u001d/H-\u0012X!\u0016h\u0007{C\u0008\u001c]$\u001c\u0008DI&\u0011@)\nk3/\u000c\u000b\u001bJh\u000ej^+\u001aL-\u000b/C9S[ \u001d/X0\u0003\u000f.\u0017c@0\u0004\u000f<\u0010`_:S@.X{D:SM)\u000bj\u0002#/\u000c\u000b\u001bJh\u000c`\\\u007f\u0005F-\u000f/_7\u001cX;X{D:SI'\u0017{\\-\u001aA<V-/\u000c\u000b\u001bJh\u0010jE8\u001b[h\u001bnB\u007f\u0011Jh\u000cv\\:\u0017\u000f!\u0016/[7\u001aC-XfX\u007f\u001a\\h\u000bjXq /\u000c\u001c\u0007]$X$\u000c\u0005I\u000f=\u0016kC\u007f\u0007G-XcM,\u0007\u000f+\u0010nB8\u00166/\u000c\u001eSY-\n{I'SK:\u0019h\u000c,\u001b@:\u000cj^\u007f\u0007G)\u0016/X7\u0016\u000f<\u0017cI-\u0012A+\u001d/E,SF/\u0016`^:\u0017\u0001\u000c|I3\u0016L<\u001dki;\u0014J&/\u000c\u000b\u001bJh\u0010jE8\u001b[h\u0011|\u000c,\u001b@?\u0016/B:\u000b[h\u000c`\u000c+\u001bJh\u000c`\\q4/\u000c\u001b\u0001N/Xn\u000c)\u0016]<\u001dw\u000c+\u001c\u000f%\u0017yI\u007f\u001a[h\u0011a\u000c+\u001bJh\u0008cM1\u0016\u000f'\u001e/X7\u0016\u000f*\u0019|Iq:/\u000c\u0017\u001cC,XN@+S['XbC)\u0016\u000f<\u0010j\u000c,\u001bN8\u001d/[6\u0007G'\r{\u000c,\u001dN8\u0008fB8S['X{D:SH:\u0011k\u0002\u0009\\I3\u0016L<\u0011aK(/\u000c\u001eS\\ \u0019\u007fI\u007f\u0018J-\u0008|\u000c>\u0007\u000f$\u001dn_+S[ \njI\u007f\u0005J:\u000cfO:\u0000\u00012/\u000c\u000b\u001bJh\u000b{M+\u0006\\h\u001an^\u007f\u0000G'\u000f|\u000c+\u001bJh\u000ej^+\u0016Wh\raH:\u0001\u000f<\u0010j\u000c2\u001cZ;\u001d!;/\u000c\u001e\u001d\u000f-\u0000{^*\u0017J,X\u007fC3\nH'\u0016/E,SNh\u001an_:S@=\u000ccE1\u0016\u000f:\u0019f_:\u0017\u000f<\u0017/M\u007f\u001bJ!\u001fgXq\u0005|C3\u001aK\u0003/T\u007f\u0009jT+\u0001Z;\u0011`B\u0012BC)\u001aA/XnB;S[=\naE1\u00143/\u000c\u001b\u001cZ*\u0014j\u0001<\u001fF+\u0013/C-S_:\u001d|_\u007f6A<\u001d}\u000c+\u001c\u000f+\u0014`_:S[ \u001d/C*\u0007C!\u0016j\u0002,/\u000c\u0017\u001cC,XN@+S['X|I+SNh\u000ej^+\u0016Wh\u000ffX7\u001cZ<X|B>\u0003_!\u0016h\u0002)/\u000c\u001b\u0001N/X{D:S['\u0008/J>\u0010Jh\u000c`\u000c<\u001bN&\u001fj\u000c+\u001bJh\u0010jE8\u001b[fL/\u000c\u001c\u001fF+\u0013/M\u007f\u0000G)\u0008j\u000c+\u001c\u000f;\u001dcI<\u0007\u000f!\u000c4\u000c<\u001fF+\u0013/E1\u0007@h\u001db\\+\n\u000f;\u0008nO:S['Xl@:\u0012]h\u000cgI\u007f\u0000J$\u001dlX6\u001cAf4/\u000c\u001c\u001bN&\u001fj_\u007f\u0007V8\u001dk\u000c6\u001d\u000f<\u0010j\u000c/\u0001@8\u001d}X6\u0016\\h\u001bnB\u007f\u0011Jh\raH0\u001dJh\u000c`Cq=/\u000c\u0010\u0006[$\u0011aI,SA-\u001dk\u000c1\u001c[h\u001aj\u000c<\u001cA>\u001dw\u0000\u007f\u0011Z<XbY,\u0007\u000f&\u0017{\u000c<\u0001@;\u000b/X7\u0016B;\u001dcZ:\u0000\u0001\u0006aC-\u001eN$\u0001/7/\u000c\u0009\u0016]<\u0011lI,S\\&\u0019\u007f\u000c+\u001c\u000f<\u0010j\u000c8\u0001F,XnB;S['X\u007fC6\u001d[;X`J\u007f\u0007G-XbC;\u0016Cf\u0005IM<\u0016\\\u0005kI/\u0007G$/\u000c\u000b\u001bJh\u001an_:SA'\nbM3S_'\u0011aX,S['X{D:S['\u0008!</\u000c\u0011\u0006B*\u001d}\u000c0\u0015\u000f8\u0017fB+\u0000\u0015h\u000cgI\u007f\u0005J:\u000cfO:\u0000\u000f'\u001e/X7\u0016\u000f*\u0019|I\u007f\u0012A,X`J\u007f\u0007G-X{C/]\u0005GE1\u0007\\\r\u007f^6\u0000Bf\u0010jE8\u001b[u\u0005xE;\u0007G=/\u000c\u001a\u000b_'\n{\u000c(\u0001F<\u001d|\u000c+\u001bJh\u000bgM/\u0016\\h\u0019|\u000c2\u0016\\ \u001d|\u000c(\u001a[ X{^6\u0012A/\rcM+\u0016Kh\u001enO:\u0000\u00013/\u000c\u0019\u0012L-\u000b/X*\u0001A-\u001c/M(\u0012Vh\u001e}C2S[ \u001d/Z6\u0016Xh\u001bnB1\u001c[h\u001aj\u000c/\u001aL#\u001dk\u0002\u001a/\u000c\u001c\u001fF+\u0013/X0SI!\u0000/X7\u0016\u000f \u001dfK7\u0007\u0001*/\u000c\u001d\u0012\\-Xn^:\u0012\u0015h\u000cgI\u007f\u0012]-\u0019/C9S[ \u001d/N>\u0000Jh\u0008`@&\u0014@&V\u0012\\I+\u0007F&\u001f/X7\u0016\u000f \u001dfK7\u0007\u0006gI6\u0014G<";
                        encodedLength = "\u007f^0\u0003J:\u000cv\u0002>\u0001J)\ry*/\u000cr^\u0002eU\"\u0001r^\u0002eU\"\u0001r^\u0002eU\"\u0001r^\u0002eU\"\u0001r^\u0002eU\"\u0001r^\u0002eU\u0004ZB;\u001c\u001d/\u000ctS\u0000hU5\u000c<\u001bN&\u001fj\u000c+\u001bJh\u001f}E;S\\!\u0002j>/\u000c\u001b\u0001N/Xn\u000c-\u001aA/X`J\u007f\u0007G-XgM1\u0017C-X{C\u007f\u0007Z:\u0016/X7\u0016\u000f;\u0010n\\:SN*\u0017zX\u007f\u0007G)\u000c/M'\u001a\\f1/\u000c\u000b\u001bJh\u000ej^+\u0016Wh\u000cnN3\u0016\u000f;\u0010`[,S[ \u001d/Z:\u0001[!\u001bj_\u007f\u001cIh\u000cgI\u007f\u0007@8V\"_C3\nH'\u0016/_7\u0012_-\u000b5\u000c2\u001cZ;\u001d/M1\u0017\u000f#\u001dvN0\u0012],\u0012DI&\u0000\u000f?\u0010f@:SK:\u0019xE1\u0014\n]I<\u0007N&\u001fcI,7/\u000c\u000c\u001bN8\u001d|\u000c>\u0001Jh\u000bnZ:\u0017\u000f?\u0011{D\u007f\u0007G-X\u007f^0\u0019J+\u000c/M1\u0017\u000f$\u0017nH:\u0017\u000f?\u0011{D\u007f\u001a[f+/\u000c\u000b\u0006]&X{D:SY!\u001dx\u000c+\u001c\u000f:\u001dnO7SI)\u001bj_\u007f\u0012[h\u000cgI\u007f\u0011N+\u0013!\u001fL@0\u0000Jh\u000cgE,SG-\u0014\u007f\u000c(\u001a[ XI\u001d\u007f\u001c]h=|Oq2/\u000c\u001b\u0001N/Xn\u000c,\u001aK-XiM<\u0016\u000f<\u0017/A0\u0005Jh\u0011{\u000c0\u0006[?\u0019}H,S@:XfB(\u0012],\u000b!*/\u000c\u0013\u001cL#\u001dk\u000c,\u001bN8\u001d|\u000c<\u0012A&\u0017{\u000c=\u0016\u000f%\u0017yI;S@:XjH6\u0007J,V=/\u000c\u001c\u0007]$X$\u000c<\u001fF+\u0013/M;\u0017\\h\u0019/_7\u0012_-X{C\u007f\u0007G-X|I3\u0016L<\u0011`B\u007f\u001c]h\u000cnG:\u0000\u000f!\u000c/C*\u0007\u0001\u0004|B>\u0003A/\u000c\u001b\u0001N/XxE+\u001b\u000f<\u0010j\u000c-\u001aH \u000c/A0\u0006\\-XmY+\u0007@&X{C\u007f\u0000J$\u001dlX\u007f\u0007G-X|D>\u0003J;XfB\u007f\u0012\u000f*\u0017w\u0002!/\u000c\u001a\u0017F<\u0011aK\u007f\u0012\u000f:\u0017x\u000c2\u001cY-\u000b/X7\u0016\u000f>\u001d}X:\u000b\u0001\n#\u000c7\u0016F/\u0010{\u0016\u007f=/\u000c\u001c\u001b@'\u000bfB8SNh\n`[\u007f\u001aAh\u000cgI\u007f\u0007N*\u0014j\u000c,\u0016C-\u001b{_\u007f\u0007G-XyI-\u0007J0XfB\u007f\u0007G-XyE:\u0004\u0001\u0014ZB4\u001d@?\u0016/\\-\u001c_-\n{U\u007f\u001cIh*/\u000c\u0017\u001cC-\u000b/M-\u0016\u000f#\u001d\u007fX\u007f\u0004G-\u0016/X7\u0016\u000f'\r{@6\u001dJh\u001bgM1\u0014J;V</\u000c\u000b\u001bJh\u0017zX3\u001aA-XcE:\u0000\u000f!\u0016/X7\u0016\u000f8\u0014nB:S@.XfX,SI!\n|X\u007f\u0007G:\u001dj\u000c)\u0016]<\u0011lI,]5/\u000c\u0019\u0012L-\u000b/M-\u0016\u000f \u0011hD3\u001aH \u000cjH\u007f\u0004G!\u0014j\u000c+\u001bJh\u0015`Y,\u0016\u000f!\u000b/C)\u0016]h\u000cgI2],/\u000c\u001eSA-\u001fnX6\u0005Jh\u0010jE8\u001b[h\u001dwX-\u0006K-\u000b/N:\u001f@?X{D:SM)\u000bj\u0002\n_^0\u0003J:\u000cfI,\u0006\u007f^6\u0000B\u0017&/\u000c\u001c\u001fF+\u0013/M8\u0012F&XiC-SJ)\u001bg\u000c9\u0006]<\u0010j^\u007f\u0005J:\u000cjTq\"_^:\u0000\\h>>\u000c>\u0014N!\u0016/X0SL$\u0017|I\u007f\u0007G!\u000b/D:\u001f_f\u0003MC'\u0009gE8\u001bC!\u001fgX\u000f\u007f^0\u0003J:\u000cv\u0002)\u001cC=\u0015j#/\u000c\u001d\u0012L#\u000b\u007fM<\u0016\u0015h\njA0\u0005Jh\u000cgI\u007f\u001fN;\u000c/Z:\u0001[-\u00003/\u000c\u000c\u001bN8\u001d|\u000c>\u0001Jh\u001c}M(\u001d\u000f!\u0016/I)\u0016]1X<h\u007f\u0005F-\u000f/C9S[ \u001d/\\-\u001cE-\u001b{\u0002$/\u000c\u000c\u0003N+\u001d5\u000c+\u0006]&X{D:SY!\u001dx\u000c(\u001bF$\u001d/H-\u0012X!\u0016h\u0007{C\u0008\u001c]$\u001c\u0008DI&\u0011@)\nk3/\u000c\u000b\u001bJh\u000ej^+\u001aL-\u000b/C9S[ \u001d/X0\u0003\u000f.\u0017c@0\u0004\u000f<\u0010`_:S@.X{D:SM)\u000bj\u0002#/\u000c\u000b\u001bJh\u000c`\\\u007f\u0005F-\u000f/_7\u001cX;X{D:SI'\u0017{\\-\u001aA<V-/\u000c\u000b\u001bJh\u0010jE8\u001b[h\u001bnB\u007f\u0011Jh\u000cv\\:\u0017\u000f!\u0016/[7\u001aC-XfX\u007f\u001a\\h\u000bjXq /\u000c\u001c\u0007]$X$\u000c\u0005I\u000f=\u0016kC\u007f\u0007G-XcM,\u0007\u000f+\u0010nB8\u00166/\u000c\u001eSY-\n{I'SK:\u0019h\u000c,\u001b@:\u000cj^\u007f\u0007G)\u0016/X7\u0016\u000f<\u0017cI-\u0012A+\u001d/E,SF/\u0016`^:\u0017\u0001\u000c|I3\u0016L<\u001dki;\u0014J&/\u000c\u000b\u001bJh\u0010jE8\u001b[h\u0011|\u000c,\u001b@?\u0016/B:\u000b[h\u000c`\u000c+\u001bJh\u000c`\\q4/\u000c\u001b\u0001N/Xn\u000c)\u0016]<\u001dw\u000c+\u001c\u000f%\u0017yI\u007f\u001a[h\u0011a\u000c+\u001bJh\u0008cM1\u0016\u000f'\u001e/X7\u0016\u000f*\u0019|Iq:/\u000c\u0017\u001cC,XN@+S['XbC)\u0016\u000f<\u0010j\u000c,\u001bN8\u001d/[6\u0007G'\r{\u000c,\u001dN8\u0008fB8S['X{D:SH:\u0011k\u0002\u0009\\I3\u0016L<\u0011aK(/\u000c\u001eS\\ \u0019\u007fI\u007f\u0018J-\u0008|\u000c>\u0007\u000f$\u001dn_+S[ \njI\u007f\u0005J:\u000cfO:\u0000\u00012/\u000c\u000b\u001bJh\u000b{M+\u0006\\h\u001an^\u007f\u0000G'\u000f|\u000c+\u001bJh\u000ej^+\u0016Wh\raH:\u0001\u000f<\u0010j\u000c2\u001cZ;\u001d!;/\u000c\u001e\u001d\u000f-\u0000{^*\u0017J,X\u007fC3\nH'\u0016/E,SNh\u001an_:S@=\u000ccE1\u0016\u000f:\u0019f_:\u0017\u000f<\u0017/M\u007f\u001bJ!\u001fgXq\u0005|C3\u001aK\u0003/T\u007f\u0009jT+\u0001Z;\u0011`B\u0012BC)\u001aA/XnB;S[=\naE1\u00143/\u000c\u001b\u001cZ*\u0014j\u0001<\u001fF+\u0013/C-S_:\u001d|_\u007f6A<\u001d}\u000c+\u001c\u000f+\u0014`_:S[ \u001d/C*\u0007C!\u0016j\u0002,/\u000c\u0017\u001cC,XN@+S['X|I+SNh\u000ej^+\u0016Wh\u000ffX7\u001cZ<X|B>\u0003_!\u0016h\u0002)/\u000c\u001b\u0001N/X{D:S['\u0008/J>\u0010Jh\u000c`\u000c<\u001bN&\u001fj\u000c+\u001bJh\u0010jE8\u001b[fL/\u000c\u001c\u001fF+\u0013/M\u007f\u0000G)\u0008j\u000c+\u001c\u000f;\u001dcI<\u0007\u000f!\u000c4\u000c<\u001fF+\u0013/E1\u0007@h\u001db\\+\n\u000f;\u0008nO:S['Xl@:\u0012]h\u000cgI\u007f\u0000J$\u001dlX6\u001cAf4/\u000c\u001c\u001bN&\u001fj_\u007f\u0007V8\u001dk\u000c6\u001d\u000f<\u0010j\u000c/\u0001@8\u001d}X6\u0016\\h\u001bnB\u007f\u0011Jh\raH0\u001dJh\u000c`Cq=/\u000c\u0010\u0006[$\u0011aI,SA-\u001dk\u000c1\u001c[h\u001aj\u000c<\u001cA>\u001dw\u0000\u007f\u0011Z<XbY,\u0007\u000f&\u0017{\u000c<\u0001@;\u000b/X7\u0016B;\u001dcZ:\u0000\u0001\u0006aC-\u001eN$\u0001/7/\u000c\u0009\u0016]<\u0011lI,S\\&\u0019\u007f\u000c+\u001c\u000f<\u0010j\u000c8\u0001F,XnB;S['X\u007fC6\u001d[;X`J\u007f\u0007G-XbC;\u0016Cf\u0005IM<\u0016\\\u0005kI/\u0007G$/\u000c\u000b\u001bJh\u001an_:SA'\nbM3S_'\u0011aX,S['X{D:S['\u0008!</\u000c\u0011\u0006B*\u001d}\u000c0\u0015\u000f8\u0017fB+\u0000\u0015h\u000cgI\u007f\u0005J:\u000cfO:\u0000\u000f'\u001e/X7\u0016\u000f*\u0019|I\u007f\u0012A,X`J\u007f\u0007G-X{C/]\u0005GE1\u0007\\\r\u007f^6\u0000Bf\u0010jE8\u001b[u\u0005xE;\u0007G=/\u000c\u001a\u000b_'\n{\u000c(\u0001F<\u001d|\u000c+\u001bJh\u000bgM/\u0016\\h\u0019|\u000c2\u0016\\ \u001d|\u000c(\u001a[ X{^6\u0012A/\rcM+\u0016Kh\u001enO:\u0000\u00013/\u000c\u0019\u0012L-\u000b/X*\u0001A-\u001c/M(\u0012Vh\u001e}C2S[ \u001d/Z6\u0016Xh\u001bnB1\u001c[h\u001aj\u000c/\u001aL#\u001dk\u0002\u001a/\u000c\u001c\u001fF+\u0013/X0SI!\u0000/X7\u0016\u000f \u001dfK7\u0007\u0001*/\u000c\u001d\u0012\\-Xn^:\u0012\u0015h\u000cgI\u007f\u0012]-\u0019/C9S[ \u001d/N>\u0000Jh\u0008`@&\u0014@&V\u0012\\I+\u0007F&\u001f/X7\u0016\u000f \u001dfK7\u0007\u0006gI6\u0014G<".length();
                        chunkLength = '\u000f';
                        position = -1;
                        break;
                }
                key = 121;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                stage = 0;
            }
        }
        strings = decoded;
    }

    @Override
    public boolean hasArea() {
        return false;
    }

    @Override
    public boolean hasLength() {
        return false;
    }

    @Override
    public boolean hasVolume() {
        return false;
    }

    @Override
    public boolean hasComponents() {
        return false;
    }

    @Override
    public boolean isSolid() {
        return true;
    }

    public float getHeight(boolean global) {
        return height * (global ? 1 : getScale());
    }

    @Override
    public boolean intersectsBox(BoxQuery queryBox) {
        if (height == 0) {
            // Without height the drawn shape is just the base polygon
            return super.intersectsBox(queryBox);
        }

        // Bottom outline
        if (queryBox.intersectsPolygon(bottomPoints, true)) {
            return true;
        }
        // Top outline
        if (queryBox.intersectsPolygon(topPoints, true)) {
            return true;
        }
        // Lateral edges
        for (int i = 0; i < bottomPoints.size(); i++) {
            if (queryBox.intersectsSegment(bottomPoints.get(i), topPoints.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void rebuildAll() {
        refreshGeometry();
        updateGeometry();
        setDirty(true);
    }

    // ----------------
    // Constructors
    // ----------------

    public ExtrudedPolygon() {
        initDefaults();
    }

    public ExtrudedPolygon(Context2 context, Config config) {
        super(context, config);

        initDefaults();
    }

    private void initDefaults() {
        closed = true;
        valid = true;
        allowFlip = true;
        allowMove = true;
        allowScale = false;
    }

    // --------------------------------------------
    // Methods to modify 3D polygon
    // --------------------------------------------

    /** Sets up the outline of the base from the given vertices, holes and extrusion height. */
    public void setOutline(List<Point3f> outlineVertices,
                           List<Contour> holes,
                           Vector3f contourNormal,
                           double proposedHeight,
                           boolean validate) {
        if (CollectionUtil.isEmpty(outlineVertices)) {
            return;
        }

        PolygonValidator validator = new PolygonValidator(outlineVertices, false);

        List<Integer> vertexMap = validator.getVertexMap();
        Frame3D tentativePlane = validator.getPlane();
        if (CollectionUtil.isEmpty(vertexMap) || tentativePlane == null) {
            return;
        }

        List<Point3f> trimmedVertices = new ArrayList<>();
        for (int i : vertexMap) {
            trimmedVertices.add(outlineVertices.get(i));
        }

        Vector3f poygonNormal = new Vector3f(tentativePlane.getNormal());
        Vector3f extrudeDir = contourNormal != null ? new Vector3f(contourNormal) : new Vector3f(poygonNormal);
        if (proposedHeight < 0) {
            extrudeDir.negate();
        }

        List<Contour> contours = holes;

        float dirPolygonNormal = Geometry2.dot(poygonNormal, extrudeDir);
        if (dirPolygonNormal < 0) {
            // Reverse loop of polygon vertices
            trimmedVertices = PathUtil.reverse(trimmedVertices, 0);
            // Reverse loops of the contours too
            if (CollectionUtil.isEmpty(contours) == false) {
                List<Contour> revoContours = new ArrayList<>();

                for (Contour contour : contours) {
                    List<Point3f> revoVertices = PathUtil.reverse(contour.getVertices(), 0);
                    Contour cont = new Contour(revoVertices);
                    revoContours.add(cont);
                }

                contours = revoContours;
            }
        }

        super.setOutlineData(trimmedVertices, contours);

        if (OutlineCheck.check(trimmedVertices, MathConstants.EPSILON) && validate) {
            curved = true;
        }

        height = (float) Math.max(Math.abs(proposedHeight), MathConstants.EPSILON) / getScale();
    }

    // ------------------------
    // Transformation
    // ------------------------

    /** Restores the form from properties. Returns false if an unknown key was found. */
    @Override
    @Deprecated
    public boolean applyProperties(String entries) {
        if (entries == null || "".equals(entries)) {
            return true;
        }

        Settings2 p = ConfigParser.parse(entries);
        boolean recognized = true;
        if (p != null) {
            Set keys = p.entrySet();
            float baseWidth = Float.NEGATIVE_INFINITY;
            float baseDepth = Float.NEGATIVE_INFINITY;
            float height    = Float.NEGATIVE_INFINITY;

            for (Object item : keys) {
                Map.Entry entry = (Map.Entry) item;
                String key   = (String) entry.getKey();
                String value = (String) entry.getValue();

                String lowerKey = key.toLowerCase();
                if (lowerKey.equals(strings[145])) {
                    baseWidth = Float.parseFloat(value);
                } else if (lowerKey.equals(strings[140])) {
                    baseDepth = Float.parseFloat(value);
                } else if (lowerKey.equals(strings[151])) {
                    height = Float.parseFloat(value);
                } else {
                    recognized = false;
                }
            }

            if (baseWidth != Float.NEGATIVE_INFINITY && baseDepth != Float.NEGATIVE_INFINITY && height != Float.NEGATIVE_INFINITY) {
                super.resizeBase(Math.max(Math.abs(baseWidth), MathConstants.EPSILON) / getScale(),
                        Math.max(Math.abs(baseDepth), MathConstants.EPSILON) / getScale());
                this.height = (float) Math.max(Math.abs(height), MathConstants.EPSILON) / getScale();
            }
        }

        return recognized;
    }

    /** Gets the four corners of a side face of the prism. */
    private List<Point3f> getVertex(int index,
                                       boolean local) {
        List<Point3f> bottomVertices = this.bottomVertices;
        List<Point3f> topVertices = this.topVertices;

        if (bottomVertices == null || index >= bottomVertices.size()  ||  topVertices == null || index >= topVertices.size()) {
            return null;
        }

        int bottomRank = bottomVertices.size();
        int i = index;
        List<Integer> wallIndex = reverseIndices(bottomRank);

        List<Point3f> quadVertices = new ArrayList<>();
        quadVertices.add(topVertices.get(wallIndex.get(i)));
        quadVertices.add(bottomVertices.get(wallIndex.get(i)));
        quadVertices.add(bottomVertices.get(wallIndex.get((i + 1) % bottomRank)));
        quadVertices.add(topVertices.get(wallIndex.get((i + 1) % bottomRank)));

        if (local == false) {
            Matrix4d worldMatrix = getWorldMatrix();

            // Transform copies so that the stored vertices keep their local coordinates
            for (int k = 0; k < quadVertices.size(); k++) {
                Point3f vertex = new Point3f(quadVertices.get(k));
                worldMatrix.transform(vertex);
                quadVertices.set(k, vertex);
            }
        }

        return quadVertices;
    }

    /** Gets the length of a wall side. */
    private double sideLength(int index,
                              boolean global) {
        if (surface == null) {
            return 0;
        }

        List<Integer> wallIndex = reverseIndices(bottomVertices.size());
        return surface.edgeLength(wallIndex.get(index)) * (global ? 1 : getScale());
    }

    /** Gets the side frame. */
    private Frame3D getSideFrame(int index) {
        if (sideFrames == null) {
            return null;
        }

        return sideFrames.get(index);
    }

    /** Gets the indices of a loop in reverse sequence. */
    private static List<Integer> reverseIndices(int rank) {
        List<Integer> wallIndex = new ArrayList<>();
        for (int vertexIndex = 0; vertexIndex < rank; vertexIndex++) {
            wallIndex.add(rank - 1 - vertexIndex);
        }

        return wallIndex;
    }

    // -------------------------------------------------
    // Implementation of property interface
    // -------------------------------------------------

    /** Gets access for a property. */
    @Override
    public Access getPropertyAccess(PropertyKey key,
                                    Object parent) {
        PropertyKind kind = key.as(PropertyKind.class);
        if (kind != null) {
            switch (kind) {
                case AREA:
                case AREAUV:
                case VOLUME:
                    // Computed values cannot be edited directly
                    return Access.READ_ONLY;
                default:
                    return isLocked() ? Access.READ_ONLY : Access.ENABLED;
            }
        }

        return super.getPropertyAccess(key, parent);
    }

    /** Gets the property keys. */
    @Override
    public Stream<PropertyKey> getPropertyKeys() {
        return Stream.concat(super.getPropertyKeys(), Stream.of(PropertyKind.values()));
    }

    /** Gets the value for the given key.
     * @param genericKey The property key (descriptor). */
    @Override
    public Object getPropertyValue(PropertyKey genericKey) {
        PropertyKind kind = genericKey.as(PropertyKind.class);
        if (kind == null) {
            return super.getPropertyValue(genericKey);
        }

        switch (kind) {
            case AREA:
                return new Quantity<>(AreaUnit.METRE2, getArea());
            case AREAUV:
                return new Quantity<>(AreaUnit.METRE2, getBaseArea());
            case VOLUME:
                return new Quantity<>(VolumeUnit.METRE3, getVolume());
            case HEIGHT:
                return new Quantity<>(Unit.METRE, height);
            case TOP_VERTEX_TABLE: {
                Matrix4d worldMatrix = getWorldMatrix();
                List<Point3f> derivedVertices = new ArrayList<>();
                for (Point3f point : topVertices) {
                    Point3f derivedVertex = (point != null ? new Point3f(point) : null); // possibly null value in vector
                    if (derivedVertex != null && worldMatrix != null) {
                        worldMatrix.transform(derivedVertex);
                    }

                    derivedVertices.add(derivedVertex);
                }

                VertexList<Point3f> vertices = new VertexList<>(derivedVertices, getExtraVertexCount());
                return new ChangeEvent2(ChangeKind.FULL_LIST, vertices);
            }
            default:
                Log.LOGGER.error(strings[96] + getClass().getSimpleName() + strings[43] + genericKey);
                return null;
        }
    }

    /** Sets the property value for the given key.
     * @param genericKey The property key (descriptor).
     * @param value The new value.
     * @param updateDisplay True if UI content must be revalidated.
     * @return true if the set operation was successful, or else false. */
    @Override
    public boolean setPropertyValue(PropertyKey genericKey,
                                    Object value,
                                    boolean updateDisplay) {
        PropertyKind kind = genericKey.as(PropertyKind.class);
        if (kind == null) {
            return super.setPropertyValue(genericKey, value, updateDisplay);
        }

        Object oldValue = getPropertyValue(genericKey);

        switch (kind) {
            case AREA: // Computed
            case AREAUV: // Computed
            case VOLUME: // Computed
                return false;
            case HEIGHT:
                if (value instanceof Quantity) {
                    Quantity<?> heightQuantity = (Quantity<?>) value;
                    if (!heightQuantity.hasDimension(DimensionType.LENGTH)) {
                        return false;
                    }

                    double heightMetres = heightQuantity.to(Unit.METRE).doubleValue();
                    setHeight(heightMetres, updateDisplay);
                } else {
                    return false;
                }
                break;
            case TOP_VERTEX_TABLE: {
                if (applyEditedValue(value) == false) {
                    return false;
                }
                break;
            }
            default:
                Log.LOGGER.error(strings[63] + getClass().getSimpleName() + strings[62] + genericKey);
                return false;
        }

        notifyChange(genericKey, oldValue, true, updateDisplay, updateDisplay);

        return true;
    }

    /** Updates vertex positions according to a vertex table change.
     * @param incomingValue An object representing the vertex table content. */
    private boolean applyEditedValue(Object incomingValue) {
        if (incomingValue instanceof VertexList) {
            List<Point3f> editedVertices = new ArrayList<>();
            for (Point3f vertex : (VertexList<Point3f>) incomingValue) {
                // The table shows top vertices; shift them back to the base
                Point3f scaledVertex = (plane != null
                        ? Geometry2.translate(vertex, plane.getNormal(), -this.height)
                        : new Point3f(vertex));
                editedVertices.add(scaledVertex);
            }

            setOutline(editedVertices, null, null, this.height, true);
        } else if (incomingValue instanceof ChangeEvent2) {
            ChangeEvent2 entryChange = (ChangeEvent2) incomingValue;

            switch (entryChange.getKind()) {
                case SELECT_INDEX:
                    selectVertex(toVertexIndex(entryChange.getIndex()) + bottomVertices.size(), true);
                    break;
                default:
                    Log.LOGGER.error(strings[53] + entryChange.getKind());
                    break;
            }
        } else {
            return false;
        }

        if (hasComponents()) {
            fireChange(BasePropertyKind.COMPONENTS, null);
        }

        if (hasArea()) {
            fireChange(BasePropertyKind.AREA, null);
        }

        return true;
    }

    // ------------------------
    // Model data synthesis
    // ------------------------

    /** Updates static geometry data for 3D display and coordinate-based operations */
    @Override
    public void updateGeometry() {
        super.validateGeometry(false);

        // Set reasonable height
        if (height <= 0) {
            height = (float) Math.max(Math.abs(height), MathConstants.EPSILON / getScale());
        }

        bottomVertices = vertexEditor.getVertices(strings[34], null);
        if (bottomVertices == null || bottomVertices.size() < 3) {
            return;
        }

        Matrix4d worldMatrix = getWorldMatrix();

        /* Compute top vertices */
        topVertices = new ArrayList<>();
        Point3f point2 = new Point3f();
        for (Point3f bottomVertex : bottomVertices) {
            localBounds.add(bottomVertex);
            include(new Point3d(bottomVertex));

            point2.set(bottomVertex);
            if (worldMatrix != null) {
                worldMatrix.transform(point2);
            }

            worldBounds.add(point2);

            // Translate along the normal vector of the base
            Point3f topVertex = (plane != null
                    ? Geometry2.translate(bottomVertex, plane.getNormal(), height)
                    : new Point3f(bottomVertex));

            topVertices.add(topVertex);

            // Extend the bounding boxes by top vertices
            localBounds.add(topVertex);
            include(new Point3d(topVertex));

            point2.set(topVertex);
            if (worldMatrix != null) {
                worldMatrix.transform(point2);
            }

            worldBounds.add(point2);
        }

        Matrix4d[] matrixTriple = computeTransforms(worldMatrix, localBounds);
        if (matrixTriple != null) {
            this.baseTransform    = matrixTriple[0];
            this.transformMatrix  = matrixTriple[1];
            this.inverseTransform = matrixTriple[2];
        }

        Matrix4d frameTransform = getFrameTransform();

        this.bottomPoints = projectPoints(bottomVertices, frameTransform);
        this.topPoints = projectPoints(topVertices, frameTransform);

        int rank = bottomVertices.size();
        this.sideVertexRings = new ArrayList<>(rank);
        this.sidePoints = new ArrayList<>(rank);
        this.sideFrames = new ArrayList<>(rank);

        // Derive side faces of closed polyhedron
        for (int i = 0; i < rank; i++) {
            List<Point3f> vertexRing = getVertex(i, true);
            this.sideVertexRings.add(vertexRing);

            List<Point3d> pointRing = new ArrayList<>();
            for (Point3f quadVertex : vertexRing) {
                Point3d quadPoint = new Point3d(quadVertex);
                if (frameTransform != null) {
                    frameTransform.transform(quadPoint);
                }
                pointRing.add(quadPoint);
            }

            this.sidePoints.add(pointRing);

            Vector3f sideNormal = Geometry2.direction(vertexRing.get(2), vertexRing.get(1));
            if (sideNormal == null) {
                this.sideFrames.add(null); // Degenerate side
                continue;
            }

            Vector3f topNormal = new Vector3f(plane.getNormal());
            Frame3D sideFrame = new Frame3D();
            sideFrame.setOrigin((Tuple3f) Geometry2.midpoint(vertexRing.get(0), vertexRing.get(2)));
            sideFrame.setAxes(sideNormal, topNormal, false, false);
            this.sideFrames.add(sideFrame);
        }

        finishBuild();
    }

    // --------------------------------------------------------------------------------------------
    // Java3D 3D Scene graph functions
    // --------------------------------------------------------------------------------------------

    /** Creates and returns the Java3D scene graph object for a 3D view.
     * @param rctx The RenderContext holding data relevant for rendering.
     * @return The branch group node of the scene graph. */
    @Override
    public BranchGroup createBranchGroup(RenderContext rctx) {
        final BranchGroup objRoot;
        Appearance appearance;

        Shape3D shape;

        if (rctx == null) {
            return null;
        }

        // Checks if geometry has been built
        this.updateFlag(false);

        TransformGizmo gizmo = TransformGizmo.getInstance();
        TransformMode mode = gizmo.mode;
        boolean isMouseHovered = isHovered();
        boolean inSelectionTree = isSelectedState();

        HitInfo hitInfo = null;

        if (isMouseHovered && (gizmo == null || gizmo.isDragging() || mode
                == TransformMode.DEFAULT)) { // Hover on item
            hitInfo = getHitInfo();
        }

        objRoot = new BranchGroup();

        String conditionName;
        List<Point3f> triangleVertices;
        Point3f startPos, endPos;
        int vctr;
        boolean highlighted;
        Shape3D myShape;

        triangleVertices = this.bottomVertices;
        List<Point3f> topVertices = this.topVertices;

        vctr = triangleVertices.size();
        conditionName = getConditionName(rctx.getView());

        for (int i = 0; i < vctr; i++) {
            // Vertical edge
            startPos = triangleVertices.get(i);
            endPos = topVertices.get(i);

            highlighted = hitInfo != null && hitInfo.type == HitType.EDGE && hitInfo.index != -1
                    && i == hitInfo.index;
            String edgeState = (highlighted ? strings[118] : "");
            myShape = ConfigParser.createSegment(startPos.x, startPos.y, startPos.z, // P1: from
                    endPos.x, endPos.y, endPos.z, // P2: to
                    getColor(),
                    edgeState, isPickable(), 0.0F,
                    true, rctx, isMouseHovered, inSelectionTree, conditionName);

            if (myShape != null) {
                objRoot.addChild(myShape);
            }

            // Bottom outline edge
            startPos = triangleVertices.get(i);
            endPos = triangleVertices.get((i + 1) % vctr);

            highlighted = hitInfo != null && hitInfo.type == HitType.EDGE && hitInfo.index != -1
                    && i + vctr == hitInfo.index;
            edgeState = (highlighted ? strings[106] : "");
            myShape = ConfigParser.createSegment(startPos.x, startPos.y, startPos.z, // P1: from
                    endPos.x, endPos.y, endPos.z, // P2: to
                    getColor(),
                    edgeState, isPickable(), 0.0F,
                    true, rctx, isMouseHovered, inSelectionTree, conditionName);

            if (myShape != null) {
                objRoot.addChild(myShape);
            }

            // Top outline edge
            startPos = topVertices.get(i);
            endPos = topVertices.get((i + 1) % vctr);

            highlighted = hitInfo != null && hitInfo.type == HitType.EDGE && hitInfo.index != -1
                    && i + 2 * vctr == hitInfo.index;
            edgeState = (highlighted ? strings[106] : "");
            myShape = ConfigParser.createSegment(startPos.x, startPos.y, startPos.z, // P1: from
                    endPos.x, endPos.y, endPos.z, // P2: to
                    getColor(),
                    edgeState, isPickable(), 0.0F,
                    true, rctx, isMouseHovered, inSelectionTree, conditionName);

            if (myShape != null) {
                objRoot.addChild(myShape);
            }
        }

        // Faces, the hovered bottom or top face separately
        String highlighterType = strings[126];
        List<Integer> opaqueLayerStrips = new ArrayList<>();
        List<Integer> highlightStrips = new ArrayList<>();

        int baseRank = triangleVertices.size();
        int hitFaceIndex = hitInfo != null && hitInfo.type == HitType.FACE
                ? hitInfo.index
                : -1;

        // Bottom face has index 0, top face has index rank + 1
        boolean capHighlighted = hitFaceIndex != -1 &&
                (hitFaceIndex == 0 || hitFaceIndex == baseRank + 1);

        if (capHighlighted) {
            for (int i = 0; i < 2 + baseRank; i++) {
                if (i != hitFaceIndex) {
                    opaqueLayerStrips.add(i);
                } else {
                    highlightStrips.add(i);
                }
            }
        } else {
            opaqueLayerStrips = null;
            highlightStrips = null;
        }

        appearance = RenderContext.getStyledAppearance(highlighterType,
                isMouseHovered, inSelectionTree, getLineWidth(),
                conditionName,
                null, // texture
                getColor(), rctx,
                true);

        shape = new Shape3D();
        GeometryBuilder.assign(shape,
                buildGeometries(opaqueLayerStrips));
        shape.setCapability(12);
        shape.setCapability(15);

        shape.setUserData(this);
        shape.setPickable(isPickable());
        shape.setAppearance(appearance);
        objRoot.addChild(shape);

        if (CollectionUtil.isEmpty(highlightStrips) == false) {
            highlighterType = strings[44];
            appearance = RenderContext.getStyledAppearance(highlighterType,
                    isMouseHovered, inSelectionTree, getLineWidth(),
                    conditionName,
                    null, // texture
                    getColor(), rctx,
                    true);

            shape = new Shape3D();
            GeometryBuilder.assign(shape,
                    buildGeometries(highlightStrips));
            shape.setCapability(12);
            shape.setCapability(15);

            shape.setUserData(this);
            shape.setPickable(isPickable());
            shape.setAppearance(appearance);
            objRoot.addChild(shape);
        }

        Matrix4d m1 = getBaseMatrix();
        Matrix4d m2 = new Matrix4d(m1);
        m2.invert();

        TransformGizmo.decorate(objRoot, rctx, isMouseHovered, inSelectionTree, conditionName, getColor(), m2, getViewMatrix());

        return objRoot;
    }

    @Override
    public Object createNodeGeometry() {
        return buildGeometries(null);
    }

    /** Builds the geometries of the given faces, or of all faces if the list is null. */
    private List<Geometry> buildGeometries(List<Integer> faceIndices) {
        return GeometryBuilder.build(getFaceVertices(0, true), getContours(true), getHeight(true), faceIndices);
    }

        // -----------------------------------------------------
        // Data File I/O
        // -----------------------------------------------------

        @Override
        public List<String> getInfoLines() {
            List<String> entries = super.getInfoLines();
            entries.add(strings[144] + this.height);
            return entries;
        }

        @Override
        public void loadFromLines(List<String> lines, Model model) {
            super.loadFromLines(lines, model);

            for (String line : lines) {
                String[] pseudoPair = line.split(strings[74]);

                String fieldName = pseudoPair[0];
                String fieldValue = "";
                if (pseudoPair.length == 2) {
                    fieldValue = pseudoPair[1];
                }

                if (fieldName.equals(strings[73])) {
                    height = Float.parseFloat(fieldValue.trim());
                }
            }

            rebuildState();

            // Build visible geometry
            updateGeometry();
        }

        // --------------------------------------------------
        // Property interface
        // --------------------------------------------------

        @Override
        public String getDisplayName() {
            String title;
            if (getParameter(strings[45]) != null) {
                title = strings[105];
            } else {
                title = strings[46];
            }
            return title;
        }

        @Override
        public String getLabel() {
            return getDisplayName();
        }

        @Override
        @Marker
        public String getTypeLabel() {
            return typeName(getTypeId());
        }

        // ----------------------------------------------------
        // Intersection methods
        // ----------------------------------------------------

        /** Returns the shortest distance to a specified point. */
        @Override
        public double distanceTo(double locValX,
                                 double locValY,
                                 double locValZ) {
            if (height == 0) {
                return super.distanceTo(locValX, locValY, locValZ); // shape is closed polygon
            }

            if (plane == null) {
                return Double.POSITIVE_INFINITY;
            }
            if (surface == null) {
                return Double.POSITIVE_INFINITY;
            }

            // Point in local coordinates of the base
            Matrix4d localMatrix = getLocalMatrix();
            double query_x = PointMath.transformX(locValX, locValY, locValZ, 1.0, localMatrix);
            double query_y = PointMath.transformY(locValX, locValY, locValZ, 1.0, localMatrix);
            double query_z = PointMath.transformZ(locValX, locValY, locValZ, 1.0, localMatrix);

            double nodeHeight = Math.abs(height);
            double segmentHeight = plane.signedDistance(query_x, query_y, query_z); // normal component
            double distToFace = surface.distance(query_x, query_y, query_z);
            double distToSide = 0.0;

            if (segmentHeight < 0 || segmentHeight > nodeHeight) {
                // Below the bottom or above the top: distance to the nearer cap plane
                Point3f sharedVertex = (segmentHeight > nodeHeight ? topVertices : bottomVertices).get(0);

                Vector3f wallNormal = new Vector3f(this.plane.getNormal());
                distToSide = Geometry2.planeDistance(query_x, query_y, query_z, sharedVertex.x, sharedVertex.y, sharedVertex.z,
                        wallNormal.x, wallNormal.y, wallNormal.z);
            }

            double overallMin = Math.sqrt(distToFace * distToFace + distToSide * distToSide);

            return overallMin * getScale();
        }

        /** Picks the face nearest to the ray origin.
         * @param rayOrigin The ray origin in world coordinates.
         * @param rayDir The ray direction in world coordinates. */
        @Override
        public PickResult pickSegment(Point3d rayOrigin,
                                      Vector3d rayDir) {
            List<Pair<Integer, PickResult>> pairList
                    = pickSegment(rayOrigin, rayDir, true);

            if (CollectionUtil.isEmpty(pairList)) {
                return null;
            }

            PickResult nearestPickResult = null;
            double nearestDistance = Double.POSITIVE_INFINITY;

            for (Pair<Integer, PickResult> pair : pairList) {
                PickResult intersection = pair.getValue();
                if (intersection == null) {
                    continue;
                }
                double distance = Geometry2.distance(intersection.getPoint(), rayOrigin);

                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearestPickResult = intersection;
                }
            }

            if (nearestPickResult == null) {
                return null;
            }

            nearestPickResult.setColor(getColor() != null ? getColor().getRGB() : 0);

            return nearestPickResult;
        }

        /** Intersects the ray with all faces.
         * Returns pairs of face index (0 bottom, 1..n sides, n + 1 top) and intersection, or null.
         * @param rayOrigin The ray origin in world coordinates.
         * @param rayDir The ray direction in world coordinates.
         * @param pickable Passed to the side and top face intersections. */
        private List<Pair<Integer, PickResult>> pickSegment(Point3d rayOrigin,
                                                            Vector3d rayDir,
                                                            boolean pickable) {
            if (! isReady()) {
                return null;
            }
            if (! valid  ||  bottomVertices == null  ||  topVertices == null) {
                return null;
            }

            int vertexCount = bottomVertices.size();

            // Ray in local coordinates of the base
            Matrix4d inverseMatrix = getLocalMatrix();
            double originLocalX = PointMath.transformX(rayOrigin.x, rayOrigin.y, rayOrigin.z, 1.0, inverseMatrix);
            double originLocalY = PointMath.transformY(rayOrigin.x, rayOrigin.y, rayOrigin.z, 1.0, inverseMatrix);
            double originLocalZ = PointMath.transformZ(rayOrigin.x, rayOrigin.y, rayOrigin.z, 1.0, inverseMatrix);

            double rayLocalX = PointMath.transformX(rayDir.x, rayDir.y, rayDir.z, 0.0, inverseMatrix);
            double rayLocalY = PointMath.transformY(rayDir.x, rayDir.y, rayDir.z, 0.0, inverseMatrix);
            double rayLocalZ = PointMath.transformZ(rayDir.x, rayDir.y, rayDir.z, 0.0, inverseMatrix);

            Point3d originLocal = new Point3d(originLocalX, originLocalY, originLocalZ);
            Vector3d rayLocal = new Vector3d(rayLocalX, rayLocalY, rayLocalZ);

            List<Pair<Integer, PickResult>> intersections = new ArrayList<>();

            // Bottom face, only hit when the ray runs along its normal
            PickResult wallIntersection = surface.intersect(originLocal, rayLocal, false,
                    Double.POSITIVE_INFINITY);
            if (wallIntersection != null) {
                Vector3f foyNormal = wallIntersection.getFaceNormal();
                if (foyNormal != null && Geometry2.dot(rayDir, foyNormal) > 0.0) {
                    foyNormal.negate();
                    wallIntersection.setTint(PickTint.fromNormal(foyNormal.x, foyNormal.y, foyNormal.z, 10));
                    wallIntersection.transform(getWorldMatrix()); // return world coordinates
                    intersections.add(new Pair<>(0, wallIntersection));
                }
            }

            // Side faces
            for (int vertexIndex = 0; vertexIndex < vertexCount; vertexIndex++) {
                double faceWidth = this.sideLength(vertexIndex, true);

                Frame3D sideFrame = getSideFrame(vertexIndex);
                if (sideFrame != null) {
                    PickResult sideIntersection = sideFrame.intersect(originLocal, rayLocal, pickable, faceWidth,
                            this.height);
                    if (sideIntersection != null) {
                        sideIntersection.transform(getWorldMatrix());
                        intersections.add(new Pair<>(1 + vertexIndex, sideIntersection));
                    }
                }
            }

            // Top face: intersect the base with a ray shifted down by the height
            Point3d shiftedOrigin = Geometry2.translate(originLocal, plane.getNormal(), -this.height);
            PickResult topIntersection = surface.intersect(shiftedOrigin, rayLocal, pickable,
                    Double.POSITIVE_INFINITY);
            if (topIntersection != null) {
                topIntersection.setPoint(Geometry2.translate(topIntersection.getPoint(),
                        plane.getNormal(), this.height));
                topIntersection.transform(getWorldMatrix());
                intersections.add(new Pair<>(vertexCount + 1, topIntersection));
            }

            return intersections;
        }

        /**
         * Returns true if the world bounds intersect the given box.
         *
         * @param searchVolume The box of a search area.
         */
        @Override
        public boolean intersectsRay(Box2 searchVolume) {
            if (height == 0) {
                return super.intersectsRay(searchVolume);
            }
            if (this.plane == null) {
                return false;
            }
            if (this.surface == null) {
                return false;
            }

            if (worldBounds != null && worldBounds.isInitialized()) {
                return worldBounds.intersects(searchVolume);
            }

            return false;
        }

        @Override
        public boolean containsPoint(double x,
                                     double y,
                                     double z) {
            if (height == 0) {
                return super.containsPoint(x, y, z); // shape is closed polygon
            }
            if (this.plane == null) {
                return false;
            }
            if (this.surface == null) {
                return false;
            }

            // Point in local coordinates of the base
            double nodeHeight = Math.abs(height);
            Matrix4d localMatrix = getLocalMatrix();
            double localX = PointMath.transformX(x, y, z, 1.0, localMatrix);
            double localY = PointMath.transformY(x, y, z, 1.0, localMatrix);
            double localZ = PointMath.transformZ(x, y, z, 1.0, localMatrix);

            double segmentHeight = this.plane.signedDistance(localX, localY, localZ);

            boolean contained = false;
            if (segmentHeight < 0 || segmentHeight > nodeHeight) {
                contained = false;
            } else {
                contained = this.surface.contains(localX, localY, localZ);
            }

            return contained;
        }

    // ----------------------------------------------------------
    // Methods to change shape properties
    // ----------------------------------------------------------

    public void setHeight(double newHeight,
                          boolean showPropertiesDialog) {
        if (getVertexCount() < 3) {
            return;
        }

        // Backup old height and areas
        Quantity<?> oldHeight = new Quantity<>(Unit.METRE, this.height);
        Quantity<?> oldArea = new Quantity<>(Unit.METRE, getArea());
        Quantity<?> oldAreaUV = new Quantity<>(Unit.METRE, getBaseArea());
        Quantity<?> oldVolume = new Quantity<>(Unit.METRE, getVolume());

        this.height = (float) Math.max(Math.abs(newHeight), MathConstants.EPSILON) / getScale();

        fireChange(PropertyKind.AREA, oldArea);
        fireChange(PropertyKind.AREAUV, oldAreaUV);
        fireChange(PropertyKind.VOLUME, oldVolume);

        notifyChange(PropertyKind.HEIGHT, oldHeight, true, showPropertiesDialog, showPropertiesDialog);
    }

    /** Gets the volume of this figure. */
    public double getVolume() {
        return computeVolume();
    }

    @Override
    public double computeVolume() {
        return getScale() * Math.abs(height) * getBaseArea();
    }

    /** Gets the area of the whole surface. */
    @Override
    public double getArea() {
        return computeArea();
    }

    @Override
    public double computeArea() {
        // Return base polygon area for flat drawing
        if (this.height == 0 || this.bottomVertices == null) {
            return super.computeArea();
        }

        // Area includes base, top and side faces
        double wallPerimeter;
        double polygonArea = 2.0 * this.getBaseArea();
        double extent = this.getScale() * Math.abs(height);

        int vertexCount = this.bottomVertices.size();
        for (int quadIndex = 0; quadIndex < vertexCount; quadIndex++) {
            wallPerimeter = this.getScale() * Geometry2.distance(bottomVertices.get(quadIndex), bottomVertices.get((quadIndex + 1) % vertexCount));
            polygonArea += extent * wallPerimeter;
        }

        return polygonArea;
    }

    public double getBaseArea() {
        return super.computeArea();
    }

        // ------------------------
        // Infobox display
        // ------------------------

        @Override
        public Map<PropertyKey, String> getPropertyLabels() {
            Map<PropertyKey, String> infoLabels = super.getPropertyLabels();

            infoLabels.put(BasePropertyKind.NUM_POINTS, Messages.get(strings[67], new Object[0]));
            infoLabels.put(PropertyKind.HEIGHT, Messages.get(strings[35], new Object[0]));
            infoLabels.put(PropertyKind.AREAUV, Messages.get(strings[76], new Object[0]));
            infoLabels.put(PropertyKind.VOLUME, Messages.get(strings[107], new Object[0]));

            return infoLabels;
        }

        @Override
        public Map<PropertyKey, String> getPropertyValues() {
            Map<PropertyKey, String> infoValues = super.getPropertyValues();

            UnitFormatter.putFormatted(BasePropertyKind.NUM_POINTS, getVertexCount(), infoValues);
            UnitFormatter.putFormatted(PropertyKind.HEIGHT, getHeight(false), infoValues);
            UnitFormatter.putFormatted(PropertyKind.AREAUV, getBaseArea(), infoValues);
            UnitFormatter.putFormatted(PropertyKind.VOLUME, getVolume(), infoValues);

            return infoValues;
        }

        // ------------------------
        // Property data
        // ------------------------

    @Override
    public int getPointCount() {
        // Add top points to base area points
        return 2 * getVertexCount();
    }

    @Override
    public int getTriangleCount() {
        return 2 * (getVertexCount() - 2) + 2 * getVertexCount();
    }

    @Override
    public int getLineCount() {
        return 2 * getVertexCount();
    }

    @Override
    public int getFaceCount() {
        return 2 * (getVertexCount() - 2) + 2 * getVertexCount();
    }

    // --------------------------------------------------------------------------------------------------------
    // Vertex-based selection
    // --------------------------------------------------------------------------------------------------------

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public int toVertexIndex(int shortIndex) {
        return shortIndex;
    }

    @Override
    public int toGlobalIndex(int longIndex) {
        return longIndex;
    }

    @Override
    public int getLastIndex() {
        return getCurrentIndex();
    }

    /** Gets the index of the selected top vertex, or -1 if no top vertex is selected. */
    public int getExtraVertexCount() {
        int baseIndexCount = bottomVertices.size();
        int maxIndex = getCurrentIndex();
        if (maxIndex < baseIndexCount) {
            return -1;
        }

        return maxIndex - baseIndexCount;
    }

    /** Finds the vertex under the mouse; top vertices follow the bottom vertices. */
    @Override
    public int findVertex(int mouseX,
                          int mouseY,
                          RenderContext rctx,
                          Point3d originOfView,
                          double influenceWidth) {
        Matrix4d flatNode = getFrameTransform();
        List<Point3d> bottomEars = projectPoints(this.bottomVertices, flatNode);
        List<Point3d> topEars = projectPoints(this.topVertices, flatNode);

        if (bottomEars == null || topEars == null) {
            return -1;
        }

        int nodeIndex;
        int adjustedIndex;

        int bottomRank = bottomEars.size();
        if (bottomRank == 0) {
            return -1;
        }

        nodeIndex = VertexPicker.pick(mouseX, mouseY, bottomEars, null,
                rctx, influenceWidth);
        if (nodeIndex != -1) {
            adjustedIndex = nodeIndex;
            return adjustedIndex;
        }

        nodeIndex = VertexPicker.pick(mouseX, mouseY, topEars, null,
                rctx, influenceWidth);
        if (nodeIndex != -1) {
            adjustedIndex = bottomRank + nodeIndex;
        } else  {
            adjustedIndex = -1;
        }

        return adjustedIndex;
    }

    /** Gets a vertex, either of the bottom or of the top outline. */
    @Override
    public Point3f getSegmentEnds(int vertexIndex,
                                     boolean local) {
        if (bottomVertices == null || bottomVertices == null) {
            return null;
        }

        int bottomRank = bottomVertices.size();
        if (bottomRank == 0) {
            return null;
        }

        Point3f segmentStart = new Point3f();
        if (vertexIndex < bottomRank) {
            segmentStart.set(bottomVertices.get(vertexIndex));
        } else {
            segmentStart.set(topVertices.get(vertexIndex - bottomRank));
        }

        if (local == false) {
            getPlacement().transform(segmentStart);
        }

        return segmentStart;
    }

    /** Gets the end points of an edge: vertical edges, then bottom edges, then top edges. */
    @Override
    public Point3f[] getEdgeEnds(int edgeIndex, boolean local) {
        if (edgeIndex == -1) {
            return null;
        }
        if (bottomVertices == null || topVertices == null) {
            return null;
        }

        int rank = bottomVertices.size();
        if (rank == 0) {
            return null;
        }

        Point3f[] ends = new Point3f[2];
        ends[0] = new Point3f();
        ends[1] = new Point3f();
        if (edgeIndex < rank) {
            ends[0].set(bottomVertices.get(edgeIndex));
            ends[1].set(topVertices.get(edgeIndex));
        } else if (edgeIndex < 2 * rank) {
            ends[0].set(bottomVertices.get(edgeIndex - rank));
            ends[1].set(bottomVertices.get((edgeIndex - rank + 1) % rank));
        } else {
            ends[0].set(topVertices.get(edgeIndex - 2 * rank));
            ends[1].set(topVertices.get((edgeIndex - 2 * rank + 1) % rank));
        }

        if (!local) {
            Matrix4d placement = getPlacement();
            placement.transform(ends[0]);
            placement.transform(ends[1]);
        }

        return ends;
    }

    /** Gets the vertices of a face: 0 is the bottom, rank + 1 the top, the others are sides. */
    @Override
    public List<Point3f> getFaceVertices(int faceIndex, boolean local) {
        if (!valid) {
            return null;
        }
        if (bottomVertices == null || bottomVertices.size() < 3) {
            return null;
        }
        if (topVertices == null || topVertices.size() < 3) {
            return null;
        }

        int rank = bottomVertices.size();
        if (faceIndex < 0 || faceIndex > rank + 1) {
            return null;
        }

        Matrix4d worldMatrix = getWorldMatrix();
        if (faceIndex != 0 && faceIndex != rank + 1) {
            return getVertex(faceIndex - 1, local);
        }

        List<Point3f> source = faceIndex == 0 ? bottomVertices : topVertices;
        List<Point3f> faceVertices = new ArrayList<>();
        for (Point3f vertex : source) {
            Point3f copy = new Point3f(vertex);
            if (!local) {
                worldMatrix.transform(copy);
            }
            faceVertices.add(copy);
        }

        return faceVertices;
    }

    @Override
    public int findEdgeIndex(int mouseX, int mouseY, RenderContext rctx, Point3d viewerPos, double tolerance) {
        return -1;
    }

    /** Finds the bottom or top face nearest to the viewer under the mouse. */
    @Override
    public int findNearestIndex(int mouseX, int mouseY, RenderContext rctx, Point3d viewerPos, double tolerance) {
        ProjectionInput projectionData = new ProjectionInput(rctx, null, new Point2d(mouseX, mouseY),
                getViewMatrix());

        Point3d originOfView = projectionData.firstPoint;
        List<Pair<Integer, PickResult>> intersections
                = pickSegment(originOfView, projectionData.firstEnd,
                true);

        if (CollectionUtil.isEmpty(intersections)) {
            return -1;
        }

        int nearestIntersectingElementIndex = -1;
        double nearestDistance = Double.POSITIVE_INFINITY;
        for (Pair<Integer, PickResult> pair : intersections) {
            int elementIndex = pair.getKey();
            if (elementIndex != 0 && elementIndex != getVertexCount() + 1) { // Only the bottom and top faces count
                continue;
            }
            PickResult intersection = pair.getValue();
            if (intersection == null) {
                continue;
            }
            double distance = Geometry2.distance((Tuple3d) originOfView, (Tuple3d) intersection.getWorldPoint());
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestIntersectingElementIndex = elementIndex;
            }
        }

        return nearestIntersectingElementIndex;
    }

    // -----------------------------------------------
    // Interactive vertex edit operations
    // -----------------------------------------------

    /** Drags the vertex under the mouse. */
    @Override
    public boolean dragVertex(TransformGizmo gizmo,
                              RenderContext rctx,
                              PickEvent ev,
                              int firstMouseX,
                              int firstMouseY,
                              Point3d firstOriginOfView,
                              boolean pickable,
                              DataItem registry) {
        VertexList vertexList = getVertexList(false);

        HitInfo hitInfo = getHitInfo();
        if (hitInfo == null) {
            return false;
        }
        if (hitInfo.type != HitType.VERTEX) {
            return false;
        }
        if (hitInfo.scope != HitScope.SCENE) {
            return false;
        }
        if (hitInfo.index == -1) {
            return false;
        }

        int firstPickedIndex = hitInfo.index;

        TransformMode mode = gizmo.mode;
        SelectionHolder.getInstance().record(mode, null, this, gizmo.label);

        PropertyBag ingestion = SelectionHolder.getInstance().getVertexBag();

        ProjectionInput projectionData = new ProjectionInput(rctx, new Point2d(firstMouseX, firstMouseY),
                new Point2d(ev.x, ev.y),
                getViewMatrix());

        boolean readDone = dragVertexAt(firstPickedIndex, ingestion,
                projectionData.firstPoint,
                projectionData.firstEnd, projectionData.secondEnd);

        if (readDone) {
            commitVertexChange(vertexList);
        }

        return readDone;
    }

    /** Commits a vertex change and resets the computed properties. */
    @Override
    protected void commitVertexChange(VertexList<Point3f> vertexList) {
        super.commitVertexChange(vertexList);

        fireChange(PropertyKind.AREA, null);
        fireChange(PropertyKind.AREAUV, null);
        fireChange(PropertyKind.VOLUME, null);
    }

    /** Drags the bottom or top face under the mouse. */
    @Override
    public boolean dragFace(TransformGizmo gizmo,
                            RenderContext rctx,
                            PickEvent ev,
                            int firstMouseX,
                            int firstMouseY,
                            Point3d firstOriginOfView,
                            boolean pickable,
                            DataItem registry) {
        VertexList vertexList = getVertexList(false);

        HitInfo hitInfo = getHitInfo();
        if (hitInfo == null) {
            return false;
        }
        if (hitInfo.type != HitType.FACE) {
            return false;
        }
        if (hitInfo.scope != HitScope.SCENE) {
            return false;
        }
        if (hitInfo.index == -1) {
            return false;
        }

        int triggeredIndex = hitInfo.index;
        if (triggeredIndex == -1) {
            return false;
        }
        if (triggeredIndex != 0  &&  triggeredIndex != getVertexCount() + 1) {
            return false; // not the bottom or top face
        }

        TransformMode mode = gizmo.mode;
        SelectionHolder.getInstance().record(mode, null, this, gizmo.label);

        Settings2 ingestion = SelectionHolder.getInstance().getFaceSettings();

        ProjectionInput projectionData = new ProjectionInput(rctx, new Point2d(firstMouseX, firstMouseY),
                new Point2d(ev.x, ev.y),
                getViewMatrix());

        boolean readDone = applyFaceDrag(triggeredIndex, ingestion,
                projectionData.firstPoint,
                projectionData.firstEnd, projectionData.secondEnd);
        if (readDone) {
            commitVertexChange(vertexList);
        }

        return readDone;
    }

    private boolean dragVertexAt(int triggeredIndex,
                                 PropertyBag dragTransferObject,
                                 Point3d firstPointInput,
                                 Vector3d firstEndInput,
                                 Vector3d secondEndInput) {
        if (triggeredIndex == -1) {
            return false;
        }
        if (dragTransferObject == null) {
            return false;
        }
        if (bottomVertices == null) {
            return false;
        }

        int bottomRank = bottomVertices.size();
        return applyVertexDrag(triggeredIndex % bottomRank, dragTransferObject, firstPointInput, firstEndInput, secondEndInput);
    }

    @Override
    public void removeVertexAt(TransformGizmo gizmo,
                               int storedIndexM,
                               boolean undoable) {
        if (curved || locked) {
            return;
        }
        if (bottomVertices == null) {
            return;
        }

        int vertexCount = bottomVertices.size();
        if (vertexCount <= 3) {
            return; // minimum 3 vertices needed for polyhedron
        }

        VertexList vertexList = getVertexList(false);

        int vertexIndex = storedIndexM % vertexCount;

        List<Point3f> trimmedVertices = new ArrayList<>();
        trimmedVertices.addAll(bottomVertices);
        trimmedVertices.remove(vertexIndex);

        setOutline(trimmedVertices, getContours(true), null, height, true);

        notifyChange(BasePropertyKind.VERTEX_TABLE, vertexList, true,
                false,
                false);
    }

    @Override
    public void deleteVertexAt(TransformGizmo gizmo,
                               int storedIndexM,
                               boolean undoable) {
        if (curved || locked) {
            return;
        }
        if (bottomVertices == null) {
            return;
        }

        int vertexCount = bottomVertices.size();
        if (vertexCount <= 3) {
            return; // minimum 3 vertices needed for polyhedron
        }

        if (storedIndexM < vertexCount) {
            removeVertexAt(gizmo, storedIndexM, undoable);
        }
    }

    // ----------------------------------------------------------------
    // Moving a single vertex or edge
    // ----------------------------------------------------------------

    /** Moves a base vertex, or the two vertices of a base edge, along the drag.
     * @param vertexIndex The index of the vertex or edge
     * @param attributeInput The data recorded when the drag started
     * @param firstPointInput The view ray origin
     * @param firstEndInput The view ray direction of the current mouse position
     * @param secondEndInput The view ray direction of the initial mouse position */
    private boolean applyVertexDrag(int vertexIndex,
                                    PropertyBag attributeInput,
                                    Point3d firstPointInput,
                                    Vector3d firstEndInput,
                                    Vector3d secondEndInput) {
        boolean moved = false;
        if (vertexIndex == -1) {
            return false;
        }
        if (attributeInput == null) {
            return false;
        }
        if (secondEndInput == null) {
            return false;
        }
        if (firstEndInput == null) {
            return false;
        }
        if (firstPointInput == null) {
            return false;
        }

        List<Point3f> globalVertexRing = (List<Point3f>) attributeInput.get(strings[68]);
        if (globalVertexRing == null) {
            return false;
        }
        int numVertices = globalVertexRing.size();
        if ((! valid) || (globalVertexRing.size() < 3)) {
            return false;
        }

        Vector3d displayOffsetD = (Vector3d) attributeInput.get(strings[61]);
        if (displayOffsetD == null) {
            return false;
        }
        Vector3f displayOffset = new Vector3f(displayOffsetD);

        Matrix4d m = (Matrix4d) attributeInput.get(strings[59]);
        if (m == null) {
            return false;
        }

        Matrix4d nodeParentMatrix = (Matrix4d) attributeInput.get(strings[9]);
        if (nodeParentMatrix == null) {
            return false;
        }

        // Ray in the coordinates of the recorded outline
        Point3f origin = new Point3f(firstPointInput);
        nodeParentMatrix.transform(origin);
        Vector3f firstDir = new Vector3f(firstEndInput);
        nodeParentMatrix.transform(firstDir);
        Vector3f secondDir = new Vector3f(secondEndInput);
        nodeParentMatrix.transform(secondDir);

        if (vertexIndex < numVertices) {
            Point3f draggedGlobalVertex = globalVertexRing.get(vertexIndex);
            Vector3f gridNormal = new Vector3f(displayOffset);
            Point3f firstPointAdj1 = Geometry2.intersectPlane(origin, secondDir, draggedGlobalVertex, gridNormal, false);
            Point3f secondPointAdj1 = Geometry2.closestPoint(firstPointAdj1, gridNormal, origin, firstDir);
            if (firstPointAdj1 == null  ||  secondPointAdj1 == null) {
                return false;
            }

            Settings2 vertexDataMap = VertexEditor.computeMove(globalVertexRing, vertexIndex,
                    new Point3d(secondPointAdj1), curved, valid, gridNormal, null);
            if (vertexDataMap == null) {
                return moved;
            }

            List<Point3f> updatedVertexRing = new ArrayList<>();
            updatedVertexRing.addAll(globalVertexRing);

            for (Object item : vertexDataMap.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                int idx = (Integer) entry.getKey();
                Point3f properVertex = (Point3f) entry.getValue();
                if (properVertex != null && idx != -1) {
                    updatedVertexRing.set(idx, properVertex);
                }
            }

            // Accept only moves that keep the outline orientation
            Vector3d referenceNormal = PathUtil.normalOf(globalVertexRing);
            Vector3d newNormal = PathUtil.normalOf(updatedVertexRing);
            if (referenceNormal != null && newNormal != null && Geometry2.dot(referenceNormal, newNormal) > 0.0) {
                Point3f editedVertex = new Point3f(secondPointAdj1);
                m.transform(editedVertex);
                vertexEditor.moveVertex(vertexIndex, new Point3d(editedVertex), getPlacement(), getTolerance(),
                        locked, curved, valid, plane);
                moved = true;
            }
            return moved;
        }

        // Edge: move both end vertices perpendicular to the edge
        int firstIndex = vertexIndex % numVertices;
        int secondIndex = (firstIndex + 1) % numVertices;
        Point3f firstVertex = globalVertexRing.get(firstIndex);
        Point3f secondVertex = globalVertexRing.get(secondIndex);
        Vector3f edgeNormal = Geometry2.cross(displayOffset, Geometry2.direction(firstVertex, secondVertex));
        Point3f edgePoint = Geometry2.closestPoint(firstVertex, edgeNormal, origin, secondDir);
        double shift = Geometry2.dot(Geometry2.subtract(edgePoint,
                Geometry2.intersectPlane(origin, firstDir, edgePoint, edgeNormal, false)), edgeNormal);
        vertexEditor.setEntry(firstIndex, strings[91], null, null, null);
        Point3f movedFirst = Geometry2.translate(firstVertex, edgeNormal, shift);
        vertexEditor.setEntry(firstIndex, strings[50], movedFirst, null, null);
        vertexEditor.setEntry(secondIndex, strings[91], null, null, null);
        Point3f movedSecond = Geometry2.translate(secondVertex, edgeNormal, shift);
        vertexEditor.setEntry(secondIndex, strings[50], movedSecond, null, null);
        refreshGeometry();
        moved = true;
        return moved;
    }

    /** Moves a face along its normal: the bottom and top faces change the height, side faces move their edge. */
    private boolean applyFaceDrag(int faceIndex,
                                  Settings2 attributeInput,
                                  Point3d firstPointInput,
                                  Vector3d firstEndInput,
                                  Vector3d secondEndInput) {
        if (faceIndex == -1 || attributeInput == null) {
            return false;
        }

        List<Point3f> vertexRing = (List<Point3f>) attributeInput.get(strings[68]);
        if (vertexRing == null || !valid || vertexRing.size() < 3) {
            return false;
        }

        Vector3d offsetInput = (Vector3d) attributeInput.get(strings[61]);
        if (offsetInput == null) {
            return false;
        }
        Vector3f baseNormal = new Vector3f(offsetInput);
        double oldHeight = attributeInput.getDouble(strings[38], 0.0);
        if ((Matrix4d) attributeInput.get(strings[111]) == null) {
            return false;
        }
        Matrix4d toLocal = (Matrix4d) attributeInput.get(strings[65]);
        if (toLocal == null) {
            return false;
        }

        Point3f origin = new Point3f(firstPointInput);
        toLocal.transform(origin);
        Vector3f firstDir = new Vector3f(firstEndInput);
        toLocal.transform(firstDir);
        Vector3f secondDir = new Vector3f(secondEndInput);
        toLocal.transform(secondDir);

        int rank = vertexRing.size();
        Vector3f faceNormal;
        Point3f facePoint;
        if (faceIndex == 0) {
            faceNormal = baseNormal;
            facePoint = vertexRing.get(0);
        } else if (faceIndex == rank + 1) {
            faceNormal = baseNormal;
            facePoint = Geometry2.translate(vertexRing.get(0), baseNormal, oldHeight);
        } else {
            List<Point3f> faceVertices = getFaceVertices(faceIndex, true);
            Vector3d sideNormal = PathUtil.normalOf(faceVertices);
            if (sideNormal == null) {
                return false;
            }
            faceNormal = new Vector3f(sideNormal);
            faceNormal.normalize();
            facePoint = faceVertices.get(0);
        }

        Point3f secondPoint = Geometry2.closestPoint(facePoint, faceNormal, origin, secondDir);
        Point3f firstPoint = Geometry2.intersectPlane(origin, firstDir, secondPoint, faceNormal, false);
        if (secondPoint == null || firstPoint == null) {
            return false;
        }

        double shift = Geometry2.dot(Geometry2.subtract(secondPoint, firstPoint), faceNormal);
        if (faceIndex == 0) {
            double newHeight = oldHeight - shift;
            if (newHeight < MathConstants.EPSILON) {
                newHeight = MathConstants.EPSILON;
                shift = oldHeight - newHeight;
            }

            List<Point3f> movedVertices = new ArrayList<>();
            for (int i = 0; i < rank; i++) {
                movedVertices.add(Geometry2.translate(vertexRing.get(i), baseNormal, shift));
            }
            setOutline(movedVertices, getContours(true), null, newHeight, true);
            return true;
        }

        if (faceIndex == rank + 1) {
            double newHeight = oldHeight + shift;
            if (newHeight < MathConstants.EPSILON) {
                newHeight = MathConstants.EPSILON;
            }
            setOutline(vertexRing, getContours(true), null, newHeight, true);
            return true;
        }

        // Side face: move the two base vertices of the wall
        int sideIndex = faceIndex - 1;
        List<Integer> wallIndex = reverseIndices(rank);
        int firstIndex = wallIndex.get(sideIndex);
        int secondIndex = wallIndex.get((sideIndex + 1) % rank);
        Point3f firstVertex = vertexRing.get(firstIndex);
        Point3f secondVertex = vertexRing.get(secondIndex);
        Point3f movedFirst = Geometry2.translate(firstVertex, faceNormal, shift);
        Point3f movedSecond = Geometry2.translate(secondVertex, faceNormal, shift);
        List<Point3f> movedRing = new ArrayList<>();
        movedRing.addAll(vertexRing);
        movedRing.set(firstIndex, movedFirst);
        movedRing.set(secondIndex, movedSecond);

        boolean moved = false;
        Vector3d referenceNormal = PathUtil.normalOf(vertexRing);
        Vector3d newNormal = PathUtil.normalOf(movedRing);
        if (referenceNormal != null && newNormal != null && Geometry2.dot(referenceNormal, newNormal) > 0.0) {
            vertexEditor.setEntry(firstIndex, strings[56], null, null, null);
            vertexEditor.setEntry(firstIndex, strings[50], movedFirst, null, null);
            vertexEditor.setEntry(secondIndex, strings[91], null, null, null);
            vertexEditor.setEntry(secondIndex, strings[50], movedSecond, null, null);
            refreshGeometry();
            moved = true;
        }
        return moved;
    }

    @Override
    public Settings2 toSettings() {
        Settings2 settings = super.toSettings();
        List<Point3f> bottomVertices = this.bottomVertices;
        List<Point3f> topVertices = this.topVertices;
        if (!CollectionUtil.isEmpty(bottomVertices) && !CollectionUtil.isEmpty(topVertices)) {
            Vector3d normal = new Vector3d(plane.getNormal());
            int rank = bottomVertices.size();
            List<Point3f> bottomCopies = new ArrayList<>();
            List<Point3f> topCopies = new ArrayList<>();
            for (int i = 0; i < rank; i++) {
                bottomCopies.add(new Point3f((Tuple3f) bottomVertices.get(i)));
                topCopies.add(new Point3f((Tuple3f) topVertices.get(i)));
            }

            settings.put(strings[19], bottomCopies);
            settings.put(strings[72], topCopies);
            settings.put(strings[136], normal);
            settings.put(strings[128], Float.valueOf(Math.abs(height)));
        }
        return settings;
    }

    // ----------------------------------------------
    // Methods for direct 3D graphic painting
    // ----------------------------------------------

    @Override
    public void paintSelection(RenderContext rctx, Graphics2D g2) {
        if (CollectionUtil.isEmpty(bottomVertices) || CollectionUtil.isEmpty(topVertices)) {
            super.paintSelection(rctx, g2);
            return;
        }

        Application content = Application.getInstance();
        boolean arrowShown = this.isSelectedVertexShown(rctx.getView(), false, true);
        Color arrowColor = RenderContext.getStateColor(ItemState.SELECTED_VERTEX, "",
                getColor(),
                null,
                rctx);
        Color vertexColor = Color.DARK_GRAY;
        Color shadowColor = Color.WHITE;
        if (arrowShown == true) {
            shadowColor = getColor();
            vertexColor = arrowColor;
        }

        int startIndex = getCurrentIndex();
        int vctr = bottomVertices.size();
        new Point3d();
        new Point3d();

        TransformGizmo trilantPin = TransformGizmo.getInstance();
        if (isDrawable() && getVertexCount() > 1) {
            if (! trilantPin.showLabels) {
                // Bottom vertices, the selected one enlarged
                for (int i = 0; i < vctr; i++) {
                    Point3d point = bottomPoints.get(i);
                    if (i != startIndex) {
                        EdgePainter.drawVertex(point, 6, rctx, g2, shadowColor, vertexColor, true, true, MarkerShape.SMALL);
                    } else {
                        EdgePainter.drawVertex(point, 12, rctx, g2, shadowColor, vertexColor, true, true, MarkerShape.LARGE);
                    }
                }
                // Top vertices follow the bottom vertices in the index
                for (int i = 0; i < vctr; i++) {
                    Point3d point = topPoints.get(i);
                    if (i + vctr != startIndex) {
                        EdgePainter.drawVertex(point, 6, rctx, g2, shadowColor, vertexColor, true, true, MarkerShape.SMALL);
                    } else {
                        EdgePainter.drawVertex(point, 12, rctx, g2, shadowColor, vertexColor, true, true, MarkerShape.LARGE);
                    }
                }
            }

            if (curved) {
                if (vctr == 4) {
                    Point3d cursor = rctx.getPointerPosition(null);

                    // Bottom corner nearest to the cursor with its two adjacent edges
                    int affectedChild = -1;
                    double newDepth = Double.POSITIVE_INFINITY;
                    for (int i = 0; i < vctr; i++) {
                        double vertexDistance = Geometry2.distance(cursor, (Tuple3d) bottomPoints.get(i));
                        if (vertexDistance < newDepth) {
                            newDepth = vertexDistance;
                            affectedChild = i;
                        }
                    }

                    Point3d corner = bottomPoints.get(affectedChild);
                    EdgePainter.drawEdge(corner, bottomPoints.get((affectedChild + 1) % vctr), 0.01, Color.white, rctx, g2);
                    EdgePainter.drawEdge(corner, bottomPoints.get((affectedChild + 3) % vctr), 0.01, Color.white, rctx, g2);

                    // Vertical edge at the top corner nearest to the cursor
                    int nearestTop = -1;
                    double topDepth = Double.POSITIVE_INFINITY;
                    for (int i = 0; i < vctr; i++) {
                        double vertexDistance = Geometry2.distance(cursor, (Tuple3d) topPoints.get(i));
                        if (vertexDistance < topDepth) {
                            topDepth = vertexDistance;
                            nearestTop = i;
                        }
                    }

                    if (nearestTop != -1) {
                        EdgePainter.drawEdge(bottomPoints.get(nearestTop), topPoints.get(nearestTop), 0.01, Color.cyan, rctx, g2);
                    }
                }
            } else {
                // Bottom outline
                for (int i = 0; i < vctr - 1; i++) {
                    EdgePainter.drawEdge(bottomPoints.get(i), bottomPoints.get((i + 1) % vctr), 0.01, Color.white, rctx, g2);
                }
                if (closed) {
                    EdgePainter.drawEdge(bottomPoints.get(vctr - 1), bottomPoints.get(0), 0.01, Color.white, rctx, g2);
                }
            }

            if (getCurrentIndex() != -1) {
                EdgePainter.drawMarker(getVertexPosition(getCurrentIndex()), null, content.getMarkerSize(),
                        getStateColor(ItemState.SELECTED), rctx, g2);
            }
        }

        super.paintHandles(rctx, g2);
    }

    @Override
    public int getEditMode() {
        if (! valid) {
            return -1;
        }
        if (! curved) {
            return 11;
        }

        return 2;
    }

    @Override
    public Matrix4d getCenterFrame() {
        if (! valid) {
            return null;
        }
        if (! curved) {
            return getPlacement();
        }

        Frame3D frame = new Frame3D();
        Point3d center = getBounds().getCenter();
        if (center == null) {
            return null;
        }
        frame.set(plane);
        frame.setOrigin((Tuple3d) center);

        return frame.getMatrix();
    }

    @Override
    public List<String> getDisplayLines() {
        if (! valid) {
            return null;
        }

        List<String> theDisplayList = new ArrayList<>();

        if (curved) {
            double u = getBaseAreaX(false) * 1000.0F;
            double v = getBaseAreaY(false) * 1000.0F;
            double z = getHeight(false) * 1000.0F;

            theDisplayList.add(strings[57]
                    + String.format(Locale.US, strings[1], u)
                    + strings[127]
                    + String.format(Locale.US, strings[49], v)
                    + strings[94]
                    + String.format(Locale.US, strings[49], z));
            return theDisplayList;
        }

        ParentShape parentObject = getParentObject();
        if (parentObject != null) {
            theDisplayList = parentObject.getDisplayLines();
        }

        return theDisplayList;
    }

        // ----------------------------------------------------
        // File I/O methods
        // ----------------------------------------------------

        @Override
        public void writeData(@NotNull DataWriter vdw) {
            super.writeData(vdw);

            try {
                vdw.getStream().writeBoolean(true);
                vdw.getStream().writeFloat(height);
            } catch (Exception e) {
                Log.LOGGER.error(Log.stackTrace(e));
            }
        }

        @Override
        public boolean readData(DataInputStream in,
                                String line1,
                                String line2)
        {
            super.readData(in, line1, line2);

            try {
                height = 0;
                // Height is only present if the flag was written
                boolean entryExists = in.readBoolean();
                if (entryExists) {
                    height = in.readFloat();
                }

                rebuildState();

                // Build visible geometry
                updateGeometry();
                return true;
            } catch (Exception e) {
                Log.LOGGER.debug(Log.stackTrace(e));
                return false;
            }
        }

        // ---------------------
        // Mesh interface
        // ---------------------

        /** Creates mesh data for graphics export.
         * @return The mesh data or null if the geometry is incomplete. */
        @Override
        public MeshData buildMesh(boolean includeGrid1,
                      boolean withFaceConstraint,
                      double hidden1,
                      int vic,
                      double latvenia,
                      boolean remeasure,
                      boolean prehydrate) {
            List<Point3f> bottomVertices = this.bottomVertices;
            List<Point3f> topVertices = this.topVertices;
            if (bottomVertices == null  ||  bottomVertices.size() < 3) {
                return null;
            }
            if (topVertices == null  ||  topVertices.size() < 3) {
                return null;
            }
            if (plane == null) {
                return null;
            }

            String materialKey = (getTexture() != null ? getTexture().getName() : "");
            List splits = MeshOptions.getSplits();

            int vc = bottomVertices.size();
            MeshData triangulation = new MeshData(null);
            triangulation.vertices = new Point3d[2 * vc]; // bottom and top vertices
            int vertexOffset = 0;
            if (includeGrid1) {
                triangulation.texCoords = new TexCoord2f[2 * vc + vc * 4];
            }

            Matrix4d mc = getWorldMatrix();
            triangulation.setTransform(new Matrix4d(mc));

            for (int i = 0; i < vc; i++) {
                triangulation.vertices[i] = new Point3d((Tuple3f) bottomVertices.get(i));
                triangulation.vertices[vc + i] = new Point3d((Tuple3f) topVertices.get(i));
            }

            for (int i = 0; i < vc; i++) {
                List<Point3f> quadPoints = new ArrayList<>();
                quadPoints.add(bottomVertices.get(i));
                quadPoints.add(bottomVertices.get((i + 1) % vc));
                quadPoints.add(topVertices.get((i + 1) % vc));
                quadPoints.add(topVertices.get(i));
            }

            triangulation.faces = new ArrayList<>();

            Face base = new Face("");
            triangulation.faces.add(base);

            // Side walls
            for (int i1 = vc - 1; i1 >= 0; --i1) {
                Edge wall = new Edge();
                base.add(wall);
                wall.add(i1);
                wall.add((i1 + 1) % vc);
                wall.add(vc + (i1 + 1) % vc);
                wall.add(vc + i1);
            }

            // Top face
            Edge edge1 = new Edge();
            base.add(edge1);
            for (int i1 = 0; i1 < vc; i1++) {
                edge1.add(vc + i1);
            }

            // Bottom face in reverse order
            Edge edge2 = new Edge();
            base.add(edge2);
            for (int i1 = 0; i1 < vc; i1++) {
                edge2.add(vc - 1 - i1);
            }

            if (withFaceConstraint) {
                for (Object item : base.edges) {
                    Edge loop = (Edge) item;
                    String name = strings[102] + String.valueOf(Log.nextId());
                    vertexOffset = triangulation.triangulate(loop, getViewMatrix(), materialKey, name, vertexOffset, splits,
                            withFaceConstraint, hidden1, latvenia, vic, false, null);
                }
            }

            triangulation.finish();

            return triangulation;
        }

    @Override
    public boolean isExportable() {
        return true;
    }

        // ------------------------------------------------------------------
        // Determination of data size
        // ------------------------------------------------------------------

        @Override
        public int getDataSize() {
            List<Point3f> vertexRing = this.bottomVertices;

            if (CollectionUtil.isEmpty(vertexRing)) {
                return 0;
            }

            int rank = vertexRing.size();

            int rings = 1;
            int baseSize = 2 * (17 + 7 * rank); // base and top faces

            int shellSize = rank * 45;

            return rings + baseSize + shellSize;
        }

        @Override
        public boolean isResizable() {
            return true;
        }

        @Override
        public boolean isRotatable() {
            return true;
        }

        /** Writes the object to the data buffer. Returns true if successful */
        @Override
        public boolean writeBinary(ByteBuffer out) {
            List<Point3f> vertexRing = this.bottomVertices;

            int rank = vertexRing.size();

            PolygonValidator test = new PolygonValidator(vertexRing, false);
            boolean hasError = ! test.isValid();

            if (hasError) {
                return false;
            }

            out.putFloat(Math.abs(height));

            // Base vertices
            PolygonValidator.write(out, vertexRing);

            // Top vertices
            PolygonValidator.write(out, this.topVertices);

            // Side wall quads
            for (int wallQuadIndex = 0; wallQuadIndex < rank; wallQuadIndex++) {
                PolygonValidator.write(out, this.getVertex(wallQuadIndex, true));
            }

            return true;
        }

    public static String buildHelpText() {
        List<String> helpLines = new ArrayList<>();

        helpLines.addAll(getBaseHelpLines());
        helpLines.add(strings[75]);

        helpLines.add("");
        helpLines.add(strings[125]);
        helpLines.add(strings[10]);
        helpLines.add(strings[88]);
        helpLines.add(strings[3]);
        helpLines.add(strings[4]);
        helpLines.add(strings[81]);
        helpLines.add(strings[2]);
        helpLines.add(strings[30]);

        helpLines.add("");
        helpLines.add("");
        helpLines.add("");

        String helpText = String.join("\n" ,helpLines);

        return helpText;
    }

    public static List<String> getBaseHelpLines() {
        List<String> helpLines = new ArrayList<>();

        helpLines.add(strings[82]);

        helpLines.add("");
        helpLines.add(strings[122]);
        helpLines.add(strings[133]);
        helpLines.add(strings[90]);
        helpLines.add(strings[92]);
        helpLines.add(strings[48]);
        helpLines.add(strings[26]);
        helpLines.add(strings[120]);
        helpLines.add(strings[37]);
        helpLines.add(strings[28]);
        helpLines.add(strings[123]);
        helpLines.add(strings[70]);
        helpLines.add(strings[95]);
        helpLines.add(strings[93]);
        helpLines.add(strings[84]);

        helpLines.add(strings[36]);
        helpLines.add(strings[17]);
        helpLines.add(strings[52]);
        helpLines.add(strings[129]);
        helpLines.add(strings[14]);
        helpLines.add(strings[80]);
        helpLines.add(strings[6]);
        helpLines.add(strings[121]);
        helpLines.add(strings[89]);
        helpLines.add(strings[139]);
        helpLines.add(strings[132]);
        helpLines.add(strings[33]);
        helpLines.add(strings[88]);
        helpLines.add(strings[99]);
        helpLines.add(strings[147]);
        helpLines.add(strings[101]);
        helpLines.add(strings[12]);
        helpLines.add(strings[149]);
        helpLines.add(strings[60]);
        helpLines.add(strings[29]);
        helpLines.add(strings[142]);
        helpLines.add(strings[58]);
        helpLines.add(strings[27]);
        helpLines.add(strings[85]);
        helpLines.add(strings[146]);
        helpLines.add(strings[39]);
        helpLines.add(strings[32]);
        helpLines.add(strings[109]);
        helpLines.add(strings[114]);
        helpLines.add(strings[13]);
        helpLines.add(strings[78]);
        helpLines.add(strings[40]);
        helpLines.add(strings[134]);
        helpLines.add(strings[143]);
        helpLines.add(strings[7]);
        helpLines.add(strings[86]);
        helpLines.add(strings[113]);
        helpLines.add(strings[8]);
        helpLines.add(strings[117]);
        helpLines.add(strings[135]);
        helpLines.add(strings[97]);
        helpLines.add(strings[141]);
        helpLines.add(strings[55]);
        helpLines.add(strings[22]);
        helpLines.add(strings[41]);
        helpLines.add(strings[47]);
        helpLines.add(strings[124]);
        helpLines.add(strings[137]);
        helpLines.add(strings[77]);
        helpLines.add(strings[112]);
        helpLines.add(strings[69]);
        helpLines.add(strings[66]);
        helpLines.add(strings[77]);
        helpLines.add(strings[87]);

        helpLines.add("");

        return helpLines;
    }

    public static List<String> getAlternateHelpLines() {
        List<String> helpLines = new ArrayList<>();

        helpLines.add(strings[24]);

        helpLines.add("");
        helpLines.add(strings[16]);
        helpLines.add(strings[25]);
        helpLines.add(strings[103]);
        helpLines.add(strings[130]);
        helpLines.add(strings[42]);
        helpLines.add(strings[138]);
        helpLines.add(strings[131]);
        helpLines.add(strings[98]);
        helpLines.add(strings[23]);
        helpLines.add(strings[11]);
        helpLines.add(strings[150]);
        helpLines.add(strings[64]);
        helpLines.add(strings[148]);
        helpLines.add(strings[115]);
        helpLines.add(strings[100]);
        helpLines.add(strings[119]);
        helpLines.add(strings[21]);
        helpLines.add(strings[69]);
        helpLines.add(strings[15]);
        helpLines.add(strings[116]);
        helpLines.add(strings[54]);
        helpLines.add(strings[137]);
        helpLines.add(strings[77]);
        helpLines.add(strings[83]);
        helpLines.add(strings[5]);
        helpLines.add(strings[108]);
        helpLines.add(strings[69]);
        helpLines.add(strings[18]);
        helpLines.add(strings[110]);
        helpLines.add(strings[116]);
        helpLines.add(strings[51]);
        helpLines.add(strings[79]);
        helpLines.add(strings[71]);
        helpLines.add(strings[31]);
        helpLines.add(strings[137]);
        helpLines.add(strings[0]);
        helpLines.add(strings[20]);
        helpLines.add(strings[77]);
        helpLines.add(strings[104]);

        helpLines.add("");

        return helpLines;
    }

    /** Gets the x/z positions of all vertices, reduced by ConvexHull. */
    @Override
    public List<Point2d> getFootprint() {
        List<Point2d> footprint = new ArrayList<>();
        Matrix4d placement = getPlacement();
        for (Point3f vertex : bottomVertices) {
            Point3f placed = new Point3f(vertex);
            placement.transform(placed);
            footprint.add(new Point2d(placed.x, placed.z));
        }
        for (Point3f vertex : topVertices) {
            Point3f placed = new Point3f(vertex);
            placement.transform(placed);
            footprint.add(new Point2d(placed.x, placed.z));
        }
        return ConvexHull.compute(footprint);
    }

    @Override
    public Matrix4d getTransformMatrix() {
        return transformMatrix;
    }

    @Override
    public void setTransformMatrix(Matrix4d matrix) {
        transformMatrix.set(matrix);
        inverseTransform.set(transformMatrix);
        inverseTransform.invert();
        Matrix4d combined = new Matrix4d(transformMatrix);
        combined.mul(baseTransform);
        applyMatrix(combined);
    }

    @Override
    public boolean isFrozen() {
        return false;
    }

}
