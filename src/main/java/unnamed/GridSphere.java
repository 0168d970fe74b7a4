package unnamed;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.LineArray;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.java3d.utils.geometry.Sphere;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;

public class GridSphere {
    private Point3f offset = new Point3f();
    public Point3f getOffset() {
        return offset;
    }
    private Color3f baseColor =new Color3f(1.0f,0.9529412f,0.60784316f);
    private double transparency=0.4f;
    private double radius=0.25f;
    private double shininess=64f;
    private int gridDivisions=50;
    private double gridSpacing=1;
    private Color3f gridColor=new Color3f(0.39215687f,0.39215687f,0.39215687f);
    private double lineWidth=1;
    private boolean gridVisible = true;
    private Appearance appearance=new Appearance();

    private Settings2 config=null;

    public boolean isGridVisible() {
        return gridVisible;
    }

    public void setGridVisible(boolean gridVisible) {
        this.gridVisible = gridVisible;
    }

    public GridSphere(Settings2 config) {
        this.config = config;
        if(this.config!=null)
        {
            if(this.config.containsKey(encodedStrings[12]))
                this.baseColor = (Color3f)this.config.get(encodedStrings[7]);
            if(this.config.containsKey(encodedStrings[3]))
                this.transparency=(double)this.config.get(encodedStrings[10]);
            if(this.config.containsKey(encodedStrings[5]))
                this.radius=(double)this.config.get(encodedStrings[13]);
            if(this.config.containsKey(encodedStrings[15]))
                this.shininess=(double)this.config.get(encodedStrings[0]);
            if(this.config.containsKey(encodedStrings[14]))
                this.gridDivisions=(int)this.config.get(encodedStrings[1]);
            if(this.config.containsKey(encodedStrings[8]))
                this.gridSpacing=(double)this.config.get(encodedStrings[17]);
            if(this.config.containsKey(encodedStrings[16]))
                this.gridColor=(Color3f)this.config.get(encodedStrings[6]);
            if(this.config.containsKey(encodedStrings[11]))
                this.lineWidth=(double)this.config.get(encodedStrings[2]);
        }

        this.appearance=new Appearance();

        this.appearance.setCapability(0);
        this.appearance.setCapability(1);

        this.appearance.setCapability(14);
        this.appearance.setCapability(15);

        this.appearance.setCapability(8);
        this.appearance.setCapability(9);

        this.appearance.setCapability(16);
        this.appearance.setCapability(17);

        this.appearance.setCapability(18);
        this.appearance.setCapability(19);

        this.appearance.setCapability(12);
        this.appearance.setCapability(13);

        this.appearance.setCapability(10);
        this.appearance.setCapability(11);

        this.appearance.setCapability(6);
        this.appearance.setCapability(7);

        this.appearance.setCapability(2);
        this.appearance.setCapability(3);
    }
    public void applyAppearance()
    {
        Material mat=null;
        TransparencyAttributes ta=null;
        mat=this.appearance.getMaterial();
        if(mat==null)
        {
            mat=new Material();
            this.appearance.setMaterial(mat);
        }

        mat.setAmbientColor(this.baseColor);
        mat.setEmissiveColor(0f,0f,0f);
        mat.setDiffuseColor(this.baseColor);
        mat.setSpecularColor(this.baseColor);
        mat.setShininess((float)this.shininess);
        ta=this.appearance.getTransparencyAttributes();
        if(ta==null)
        {
            ta=new TransparencyAttributes();
            this.appearance.setTransparencyAttributes(ta);
        }
        ta.setTransparencyMode(2);
        ta.setTransparency((float)this.transparency);
    }
    public static final String USER_DATA_KEY;
    public BranchGroup buildNode()
    {
        BranchGroup bg=null;
        Shape3D shape = null;
        Transform3D t = null;
        TransformGroup tg = null;
        Sphere sphere = null;
        int dims=0;
        final int offset=0, pointskip=1;
        bg=new BranchGroup();
        bg.setPickable(false);
        bg.setCapability(17);
        bg.setUserData(USER_DATA_KEY);
        t=new Transform3D();
        t.setTranslation(new Vector3d(this.offset));
        tg=new TransformGroup(t);
        tg.setCapability(17);
        tg.setCapability(18);

        this.applyAppearance();

        sphere=new Sphere((float)this.radius, pointskip, 100, this.appearance);
        tg.addChild(sphere);

        if(this.isGridVisible())
        {
            int pointcount=0;
            int index=0;
            float coord=0f;
            float current=0f;
            LineAttributes la = null;
            Appearance app = null;
            LineArray larray = null;
            dims=2*this.gridDivisions+1;
            pointcount=4*dims;
            larray=new LineArray(pointcount, LineArray.COORDINATES| LineArray.COLOR_3);
            la=new LineAttributes(pointskip, LineAttributes.PATTERN_SOLID,true);
            la.setLineWidth((float)this.lineWidth);
            app=new Appearance();
            app.setLineAttributes(la);
            coord=-(float)this.gridSpacing*this.gridDivisions;
            for(index = offset; index < 2 * this.gridDivisions + 1; index += 1)
            {
                larray.setCoordinate((index << 1), new Point3f(-(float)this.gridSpacing*this.gridDivisions, 0f, coord));
                larray.setCoordinate((index << 1) | 1, new Point3f((float)this.gridSpacing*this.gridDivisions, 0f, coord));
                larray.setColor((index<<1), this.gridColor);
                larray.setColor((index<<1)|1, this.gridColor);
                coord+=this.gridSpacing;
            }
            current=-(float)this.gridSpacing*this.gridDivisions;
            for(index=2*this.gridDivisions+1; index < 2 * (2 * this.gridDivisions + 1); index++)
            {
                larray.setCoordinate((index << 1), new Point3f(current, 0f, -(float)this.gridSpacing*this.gridDivisions));
                larray.setCoordinate((index << 1) | 1, new Point3f(current, 0f, (float)this.gridSpacing*this.gridDivisions));
                larray.setColor((index << 1), this.gridColor);
                larray.setColor((index << 1) | 1, this.gridColor);
                current+=this.gridSpacing;
            }
            shape=new Shape3D(larray, app);
            tg.addChild(shape);
        }
        bg.addChild(tg);
        return bg;
    }
    public void removeTaggedChild(TransformGroup handle)
    {
        int index = 0;

        while( index < handle.numChildren()) {
            Object raw=handle.getChild(index).getUserData();
            if(raw!=null)
                if (raw instanceof String)
                {
                    String str=(String)raw;
                    if(str.equals(encodedStrings[4]))
                    {
                        handle.removeChild(index);
                        return;
                    }
                }
            index++;
        }
    }

    private static final String[] encodedStrings;
    // Decodes the string table: two segments of length-prefixed entries, each XOR-ed with its own key.
    static {
        String[] encodedStringsTmp = new String[18];
        int count=0;
        String source="v'E}a;Xt'I7a#Y\u007f<B|a8\u0019v'E}a;Xt'I7u9Yu{Hpd\"Cx:Bj\u0019v'E}a;Xt'I7u9Yu{@p|.Gx1Xq\u0017v'E}a;Xt'I7f9Q\u007f&\\x`.^r,\nv'E}A;Xt'I\u0011v'E}a;Xt'I7`*Tx _\u0015v'E}a;Xt'I7u9Yu{Ov~$B\u0010v'E}a;Xt'I7q$\\~'\u0017v'E}a;Xt'I7u9Yu{_is(Y\u007f2";
        int totalLength= source.length();
        char shift=0x14;
        int pos=-1;
        int xorKey=11;
        boolean secondSegment=false;
        while(true) {
            pos++;
            char[] arr= source.substring(pos, pos + shift).toCharArray();
            int length = arr.length;
            int index=0;
            do {
                int key;
                switch(index%7)
                {
                    case 0: key=26; break;
                    case 1: key=94; break;
                    case 2: key=39; break;
                    case 3: key=18; break;
                    case 4: key=25; break;
                    case 5: key=64; break;
                    default: key=59; break;
                }
                arr[index]=(char) (arr[index]^(xorKey^key));
                index++;
            } while(index < length);
            String str0=new String(arr).intern();
            encodedStringsTmp[count++]=str0;
            pos=pos+shift;
            if(pos < totalLength) {
                shift=source.charAt(pos);
                continue;
            }
            if(secondSegment)
                break;
            source="'v\u0014,\u0010j\u0009%v\u0018\u0017'v\u0014,0j\u0009%v\u0018f7h\u0000.w\r)1\u007f\u000f#}\u0019'v\u0014,0j\u0009%v\u0018f$h\u0008$*\u0011!-\u007f\u0016)`\u0009 \u0010'v\u0014,0j\u0009%v\u0018f u\r/v\u0011'v\u0014,0j\u0009%v\u0018f1{\u0005)q\u000e\u0019'v\u0014,0j\u0009%v\u0018f$h\u0008$*\u0019!5s\u0012)k\u0013;\u0014'v\u0014,0j\u0009%v\u0018f0r\u0008.m\u0013-0i\u0015'v\u0014,0j\u0009%v\u0018f$h\u0008$*\u001e'/u\u0013\u0017'v\u0014,0j\u0009%v\u0018f$h\u0008$*\u000e8\"y\u0008.c";
            totalLength=source.length();
            shift=0x0a;
            pos=-1;
            xorKey=90;
            secondSegment=true;
        }

        encodedStrings=encodedStringsTmp;
        USER_DATA_KEY=encodedStrings[9];
    }
}
