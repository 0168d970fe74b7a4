package unnamed;

import d.d_2;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.cache.BaseCache;
import app.cache.Handle;
import app.cache.Page;
import app.cache.PackageType;
import app.cache.TextureEntry;

import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Switch;
import org.jogamp.java3d.Texture;
import org.jogamp.java3d.TextureAttributes;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;

public class TextureOverlay extends BranchGroup {

    public static final int GRID_SIZE = 50;
    public static final double[]   LEVELS = { 1.0, 0.5, 0.1, 0.05, 0.01, 0.005, 0.001 };
    private static final Color3f[] colors = { 
        new Color3f( 1.0f,1.0f,1.0f ), new Color3f( 1.0f,1.0f,1.0f ), new Color3f( 1.0f,1.0f,1.0f ), 
        new Color3f( 1.0f,1.0f,1.0f ), new Color3f( 1.0f,1.0f,1.0f ), new Color3f( 1.0f,1.0f,1.0f ), new Color3f( 1.0f,1.0f,1.0f )
    };
    
    private Item model = null;
    private String layerName = "";
    private boolean useAlt = false;
    private List<Point3d> points = null;
    private double cellWidth, cellHeight;
    private Page sourcePath, maskPath;
    private TextureEntry mainImage = null, secondaryImage = null; private TransformGroup transformGroup = null;
    private Switch primarySwitch = null, secondarySwitch = null;
    private ShaderAppearance shaderAppearance = null;
    private Appearance appearance = null;
    private boolean reversed = false, visible = true, highlight = false;
    private List<Constraint> features = null;
    private boolean built = true;
    private static final float HALF_VALUE = 0.5f;  private static final boolean ENABLED = false;
    private static final double SCALE = 500,SIZE = 500;
 
    public TextureOverlay() {
        super();
        this.primarySwitch = new Switch(); this.primarySwitch.setCapability(18); this.primarySwitch.setCapability(13);
        addChildGroups(this.primarySwitch, 2); 
        BranchGroup p2 = new BranchGroup();
        p2.setPickable(true);
        p2.setCapability(17);
        p2.setCapability(12);
        p2.setCapability(13);
        p2.setCapability(14);
        p2.setCapability(3);
        p2.setCapability(4);
        p2.setUserData( strings[11]  );
        p2.addChild(this.primarySwitch);  this.addChild(p2);
        
        this.secondarySwitch = new Switch(); this.secondarySwitch.setCapability(18); this.secondarySwitch.setCapability(13);
        this.secondarySwitch.addChild(null); this.secondarySwitch.addChild(null);
        this.transformGroup = new TransformGroup();
        this.transformGroup.setCapability(17);
        this.transformGroup.setCapability(18);
        this.transformGroup.setCapability(12);
        this.transformGroup.setCapability(13);
        this.transformGroup.addChild(this.secondarySwitch);
        this.addChild( this.transformGroup );
        
        ShaderUniforms su = ShaderUniforms.forName( strings[15]  );
        this.shaderAppearance = su.createAppearance( (Canvas3D) null  );
        su.setUniform(this.shaderAppearance,  strings[12] , Float.valueOf( 0.5f) );
        su.setUniform(this.shaderAppearance,  strings[14] , Float.valueOf( 0.05f )  );
        su.setUniform(this.shaderAppearance,  strings[5] , Float.valueOf( -60.0f )  );
        this.appearance = new Appearance();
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
            PolygonAttributes pa = new PolygonAttributes();
            pa.setPolygonMode(2);
            pa.setCullFace(0);
            pa.setBackFaceNormalFlip(!ENABLED);
            this.appearance.setPolygonAttributes(pa);
        TextureAttributes ta = new TextureAttributes();
            ta.setPerspectiveCorrectionMode(1);
            this.appearance.setTextureAttributes(ta);
        this.model = null;  this.layerName = "";
        this.useAlt = false;  this.reversed = false; this.visible = true; this.highlight = false;
        this.built = false;   this.points = null; this.mainImage = null; this.secondaryImage = null;
        this.primarySwitch.setWhichChild(1);
        this.secondarySwitch.setWhichChild(1);
    }
    
    public boolean isBuilt() { return this.built; }
    
    public void update( Item item, String layer, boolean show, boolean reverse, boolean emphasize, boolean alt ) {
        if (this.model != item ||  !this.layerName.equals(layer) || this.useAlt != alt ) {
            load( item, layer, show, reverse, emphasize, alt );
            return;
        }
        boolean b2 = (this.visible != show), b3 = (this.reversed != reverse), b4 = (this.highlight != emphasize);
        boolean b5 = b3 || b4; this.visible = show; this.reversed = reverse; this.highlight = emphasize;

        //choose image:
        if (b5) {
            this.mainImage = buildImage( this.sourcePath, this.reversed, !ENABLED, b3 );
            if (null != this.model && (this.layerName.equals( strings[2] ) || this.layerName.equals( strings[13] ))) {
                int side = layer.equals( strings[18] ) ? 1 : 2;
                LayerInfo data = this.model.getLayer( side );
                Frame3D frame = this.model.getFrame( side );
                if (null != getMaskImage() && getMaskImage().isLoaded() && null != getSourceImage() && getSourceImage().isLoaded())
                    this.secondaryImage = this.buildOverlay( frame, data.width, side, HALF_VALUE, (float) Settings3.stepSize );
            }
        }
        // acquire the texture
        if (b2 || b3 || b4) {
            TextureEntry tmpImage = this.highlight ? this.secondaryImage : this.mainImage;
            Texture tx = null;
            ShaderUniforms su = ShaderUniforms.forName( strings[1]  );
            if (this.visible && null != tmpImage)
                tx = tmpImage.getTexture();
            if (null != tx) {
                this.configureTexture(tx);
            }
            this.appearance.setTexture(tx);
        }
    }
 
    public void setup( Item item, String layer, boolean show, boolean reverse, boolean emphasize, boolean alt ) {
         this.load( item, layer, show, reverse, emphasize, alt );
    }
    private void configureTexture(Texture tx) {
        if (null == tx) return;
        tx.setBoundaryModeS( 2 );
        tx.setBoundaryModeT( 2 );
        tx.setMagFilter( 1 );
    }
    private static TextureEntry buildImage(@d_2 Page localizedPath,  boolean d, boolean dither, boolean range ) {
        TextureEntry localTextureEntry = null;
        Handle imageHandle = BaseCache.registry.get( localizedPath );
        if (imageHandle.isLoaded()) {
            BufferedImage orig = imageHandle.getImage();
            if (null != orig) {
                BufferedImage image = dither ? ImageFilters.quantize(orig,  5,  range ) : (range ? ImageFilters.copy( orig ) : orig);
                if (d) {
                    int[] hist = Histogram.compute( image );
                    hist =  Histogram.stretch( hist, 0.05, 50 );
                    ImageFilters.applyLevels( image, hist );
                }
                localTextureEntry = BaseCache.registry.createTexture(Page.fromImage( image ));
            }
        }
        return localTextureEntry;
    }
    private TextureEntry buildOverlay( Frame3D frame2, double cst,  int side, float ratio,  float threshold) {
        Handle maskDesc = getMaskImage();
        Handle imageDesc = getSourceImage();
        if (!maskDesc.isLoaded() && !this.reversed)
            BaseCache.registry.request(imageDesc);
        double scale = cst / maskDesc.getWidth();
        int transparancy = 255;  boolean dither = !ENABLED;
        TextureEntry image = null;
        BufferedImage orig = imageDesc.getImage();
        if (null != orig) {
            BufferedImage imageP = dither ? ImageFilters.quantize( orig, 1,  true ) : ImageFilters.copy( orig );
            if (null != imageP) {
                 if (this.reversed) {
                     int[] hist = Histogram.compute( imageP );
                     hist =  Histogram.stretch( hist, 0.05, 50 );
                     ImageFilters.applyLevels( imageP, hist );
                 }
                BufferedImage image2 = maskDesc.getImage();
                if (null != image2) {
                        int w1 = image2.getWidth();
                        int h1 = image2.getHeight();
                        int w2 = imageP.getWidth();
                        int h2 = imageP.getHeight();
                    for (int x1 = 0; x1  < w1; ++x1) {
                        int x2 = Math.min( Math.round( (float) x1 *w2 / w1 ), w2-1 );
                        for (int y1 = 0; y1 < h1; ++y1) {
                            int y2 = Math.min( Math.round( (float) y1  * h2 / h1 ), h2-1 );
                            Point3d coord = TexturingHelper.pixelToPoint( image2,  frame2, scale, x1, y1 );
                            if (null != coord) {
                                double error = this.model.deviation( coord, side );
                                if (error != Double.POSITIVE_INFINITY) {
                                    Color temp = Settings3.defaultBounds.colorAt( (float) error );
                                    if (error > threshold) {
                                            imageP.setRGB( x2, y2, (transparancy<<24) | (temp.getRed()<<16) | (temp.getGreen()<<8) | temp.getBlue() );
                                            if (!ENABLED) continue;
                                    }
                                    if (error < -threshold) {
                                            imageP.setRGB( x2, y2, (transparancy<<24) | (temp.getRed()<<16) | (temp.getGreen()<<8) | temp.getBlue() );
                                    }
                                }
                            }
                        } // for y1
                    }// for x1
                }
                image = BaseCache.registry.createTexture(Page.fromImage( imageP ));
            }
        }
        return image;
    }
    private void ensureChildren(Switch sw, int index) {
        if (sw == null) return;
        if (index >= sw.numChildren()) return;
        BranchGroup group = new BranchGroup();
        group.setPickable(false);
        group.setCapability(17);
        group.setCapability(12);
        group.setCapability(13);
        group.setCapability(14);
        group.setCapability(3);
        group.setCapability(4);
        sw.setChild(group, index);
    }
    private void addChildGroups(Switch sw, int count) {
        if (sw == null) return;
        for (int i2 = 0; i2 < count; ++i2) {
            BranchGroup groups = new BranchGroup();
            groups.setPickable(false);
            groups.setCapability(17);
            groups.setCapability(12);
            groups.setCapability(13);
            groups.setCapability(14);
            groups.setCapability(3);
            groups.setCapability(4);
            sw.addChild(groups);
        }
    }
    private void load( Item item, String layer, boolean newShape, boolean renderWrapper, boolean emphasize, boolean alt ) {
        try {
            this.model = item;
            this.layerName = layer;
            this.useAlt= alt;  this.reversed=renderWrapper; this.visible=newShape;  this.highlight = emphasize;
            this.built=false;  this.points=null;   this.mainImage=null; this.maskPath = null; this.sourcePath = null;
            this.features = null;
            if (null != this.model) {
                this.features = new ArrayList<Constraint>();
                int[] sides = { 1,2 };
                for ( int s : sides ) {
                    LayerInfo lg = this.model.getLayer( s );
                    if (null != lg) {
                        BufferedImage i = null;
                        String sourcePath = lg.maskPath;
                        try {
                            i = (null != sourcePath) ? BaseCache.registry.get( Paths.get( sourcePath ) ).getImage() : null;
                        } catch (Exception exc) {
                            Log.logger.error( new StringBuilder( strings[0] ).append( sourcePath ).toString()  );
                        }
                        String imagePath = lg.sourcePath;
                        BufferedImage im = null;
                        try {
                            im = (null != imagePath) ? BaseCache.registry.get( Paths.get( imagePath ) ).getImage() : null;
                        } catch (Exception exc) {
                            Log.logger.error( new StringBuilder( strings[4] ).append( imagePath ).toString()  );
                        }
                        if (null == i || null == im) continue;
                        int w = i.getWidth();
                        double       scale = lg.width / w;
                        List<Constraint> points = PointExtractor.extract( i , im, this.model.getFrame(s), scale );
                        if (CollectionUtil.isEmpty(points)) continue;
                        List<PickMarker> pointResults = new ArrayList<PickMarker>();
                        for ( Constraint cr : points ) {
                            PickMarker cl = new PointPickResult( cr );
                            cl.setTarget( Project.resolve( cr.getId(), this.model.getProject() ) );
                            pointResults.add( cl );
                        }
                        this.features.addAll( (List) pointResults );
                    }// if layer
                } // for sides
                if (this.layerName.equals( strings[8] ) || this.layerName.equals( strings[18] )) {
                    int side = layer.equals( strings[18] ) ? 1 : 2;
                    LayerInfo info = this.model.getLayer( side );
                    if (info != null ) {
                        this.points = info.points;
                        this.cellWidth = info.width;
                        this.cellHeight = info.height;
                        if (null != info.maskPath) this.maskPath = Page.of(PackageType.FILE,Paths.get( info.maskPath ));
                        if (null != info.sourcePath) this.sourcePath = Page.of(PackageType.FILE,Paths.get( info.sourcePath ));
                        
                        // acquire the texture
                        this.mainImage = this.buildImage( this.sourcePath, this.reversed, !ENABLED, true  );
                        float scaleR1 = (float) Settings3.stepSize;
                        Frame3D frame2 = this.model.getFrame(side); 
                        this.secondaryImage = null;
                        if (null != getMaskImage() && getMaskImage().isLoaded() && null != getSourceImage() && getSourceImage().isLoaded()) 
                            this.secondaryImage = this.buildOverlay( frame2, info.width, side, HALF_VALUE, scaleR1 );
                        if (this.visible) {
                            TextureEntry outImage = this.highlight ? this.secondaryImage : this.mainImage;
                            Texture tx = (null != outImage) ? outImage.getTexture() : null;
                            if (null != tx) this.configureTexture(tx);
                            this.appearance.setTexture(tx);
                        }
                        // adjust local coord system  
                        Frame3D rootFrame = TokenStore.frameFor( this.model,  this.layerName, this.useAlt );
                        Point3d olc = null != rootFrame ? rootFrame.getOrigin() : null;
                        if (null == olc) return;
                        Transform3D wt = new Transform3D();
                        List<Point3f> shape = new ArrayList<Point3f>();
                        wt.set( new Vector3d( -SCALE*olc.x, -SCALE*olc.y, -SCALE*olc.z ));
                        for ( Point3d point : this.points ) {
                            Point3d wc = new Point3d( point );
                            wt.transform(wc);
                            shape.add( new Point3f( wc ) );
                        }
                        Shape3D createdShape = ShapeBuilder.build( shape ,  info.mode, this.appearance, false );
                        BranchGroup g = new BranchGroup();
                        g.setPickable(true);
                        g.setCapability(17);
                        g.setCapability(12);
                        g.setCapability(13);
                        g.setCapability(14);
                        g.setCapability(3);
                        g.setCapability(4);
                        g.addChild(createdShape);
                        this.primarySwitch.setChild( g, 1 );
                        this.primarySwitch.setWhichChild(1);
                        this.built = true;
                    }
                    return;
                }
                if (this.layerName.equals( strings[3] ) || this.layerName.equals( strings[17] )) {
                    Transform3D lt = new Transform3D();
                    Frame3D rootFrame = TokenStore.frameFor( this.model,  this.layerName, this.useAlt );
                    Point3d olc = null != rootFrame ? rootFrame.getOrigin() : null;
                    if (null != olc) {
                        //adjust transform
                        lt.set( new Vector3d( -SCALE*olc.x, -SCALE*olc.y, -SCALE*olc.z ) );
                        this.transformGroup.setTransform( lt );
                        if (!CollectionUtil.isEmpty( this.features ))
                            this.secondarySwitch.setChild( new PointShape(this.features,this.getScene()), 1 );
                        this.built = true;  this.primarySwitch.setWhichChild(0);
                    }
                }
                return;
            }// if model
            this.ensureChildren(this.primarySwitch, 1);
            this.ensureChildren(this.secondarySwitch, 1);
        } catch (Exception exc) {
            throw exc;
        }
    }
    private Handle getSourceImage() {
        return (null == this.sourcePath) ? null : BaseCache.registry.get( this.sourcePath );
    }
    private Handle getMaskImage() {
        return (null == this.maskPath) ? null :  BaseCache.registry.get( this.maskPath );
    }
    
    public Project getScene() {
        return (null != this.model) ? this.model.getProject() : null;
    }
    
    public double measure( @d_2 ViewContext oc,  double stepD ) {
        Frame3D frame = TokenStore.frameFor( this.model,  this.layerName, this.useAlt );
        if (null != frame) {
            return Vectors.distance( oc.toScreen( frame.pointAt( 0.0f, 0.0f, 0.0f ) ), oc.toScreen( frame.pointAt( stepD, 0.0, 0.0 ) ) );
        }
        return 0;
    }
    
    public PropertyBag probe( @d_2 ViewContext oc, int x, int y ) {
        PropertyBag result = new PropertyBag();
        result.put( strings[6] ,false);
        if (this.layerName.equals( strings[16] ) || this.layerName.equals( strings[10] )) return result;
        if (null  == this.model)  return result;
        Handle maskHandle = this.getMaskImage();
        if (null != maskHandle && maskHandle.isLoaded()) {
            BufferedImage mask = maskHandle.getImage();
            if (null == mask) return result;
            Frame3D frame = TokenStore.frameFor( this.model,  this.layerName, this.useAlt );
            if (null == frame) return result;
            int w = mask.getWidth();
            double   scale = this.cellWidth  / w;
            //get pick-eye
            Point3d eye = oc.unproject( x, y );
            // change to model coord
            Point3d ec = Vectors.intersectPlane( eye, frame.planePoint(), frame.planeNormal(), false );
            Point3d e = frame.toLocal( ec );
            double px = e.x +0.5*this.cellWidth;
            double py = 0.5*this.cellHeight - e.y;
            final int range = 2;
            List<Point3d> list = new ArrayList<Point3d>();
            for (int yi = -range; yi <= range; yi++) {
                for (int xi = -range; xi <= range; xi++) {
                    int yy = (int) Math.round( py / scale ) + yi;
                    Point3d p1 = TexturingHelper.pixelToPoint( mask,  frame, scale,  (int) Math.round( px / scale ) + xi,  yy );
                    if (p1 != null) list.add( p1 );                    
                }
            }
            Point3d vp = new Point3d(); Point3d vp2 = new Point3d();
            oc.getEye( vp, vp2, new Point3d(), null );
            boolean found = false;
            Point3d position = (list.size()==0) ? null : PointSearch.nearest(list,model.getProject(),new Point3d(vp2),eye,null);
            found = position != null;
            result.put(strings[7] ,position);
            result.put(strings[9], found );
        }
        return result;
    }
    
    private static final String[] strings;
    static {
        String[] decoded = new String[19];
        int decodedIndex = 0;
        String chunk = "VO\u0000P-vegK\u000fZbv-p\u000e\u0003_1ie|C\u000fY'\"\u0007zX\u000bL.c<\u000bfG\n[s,,xO\u0009[\u000cfG\n[s,5zG\u0000J1\u001dVO\u0000P-vegK\u000fZbv-p\u000e\u001dQ7p&p\u000e\u0007S#e 5\u0009pB\u000bH#v,z@\u0005sA\u001bP&\u0008eA\u001dW6k*{\u000bfG\n[p,,xO\u0009[\u0005sA\u001bP&";
        int chunkLength = "VO\u0000P-vegK\u000fZbv-p\u000e\u0003_1ie|C\u000fY'\"\u0007zX\u000bL.c<\u000bfG\n[s,,xO\u0009[\u000cfG\n[s,5zG\u0000J1\u001dVO\u0000P-vegK\u000fZbv-p\u000e\u001dQ7p&p\u000e\u0007S#e 5\u0009pB\u000bH#v,z@\u0005sA\u001bP&\u0008eA\u001dW6k*{\u000bfG\n[p,,xO\u0009[\u0005sA\u001bP&".length();
        int partLength = 27;
        int key = 33;
        int pos = -1;
        boolean lastChunk = false;
        while (true) {
            pos++;
            char[] characters = chunk.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do {
                int mix;
                switch (index % 7) {
                    case 0:
                        mix = 52;
                        break;
                    case 1:
                        mix = 15;
                        break;
                    case 2:
                        mix = 79;
                        break;
                    case 3:
                        mix = 31;
                        break;
                    case 4:
                        mix = 99;
                        break;
                    case 5:
                        mix = 35;
                        break;
                    default:
                        mix = 100;
                        break;
                }
                characters[index] = (char) (characters[index] ^ (key ^ mix));
                index++;
            } while (index < characters.length);
            decoded[decodedIndex++] = new String(characters).intern();
            pos += partLength;
            if (pos < chunkLength) {
                // each further part is prefixed by its length
                partLength = chunk.charAt(pos);
                continue;
            }
            if (lastChunk) {
                break;
            }
            chunk = "\u0003\"o>\u0016IP\u001f\"e/T\u000e\u0004.s/R\u0015E?=n)K\u0006Y\u0007\u001f;j8N\u0013Y\u000b\u0003\"o>\u0015II\u001d*l>\u0009\u0004#y>T\u000fO\u001c/\u0007\u001f=n)K\u0006Y\u000c\u0003\"o>\u0015IP\u001f\"e/T\u000c\u0003\"o>\u0015IP\u001f\"e/T\u000b\u0003\"o>\u0016II\u001d*l>";
            chunkLength = "\u0003\"o>\u0016IP\u001f\"e/T\u000e\u0004.s/R\u0015E?=n)K\u0006Y\u0007\u001f;j8N\u0013Y\u000b\u0003\"o>\u0015II\u001d*l>\u0009\u0004#y>T\u000fO\u001c/\u0007\u001f=n)K\u0006Y\u000c\u0003\"o>\u0015IP\u001f\"e/T\u000c\u0003\"o>\u0015IP\u001f\"e/T\u000b\u0003\"o>\u0016II\u001d*l>".length();
            partLength = 12;
            key = 68;
            pos = -1;
            lastChunk = true;
        }
        strings = decoded;
    }
}
