package unnamed;

import org.jogamp.vecmath.Vector3f;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GLContext;
import com.jogamp.opengl.GLException;

import annotations.NotNull;
import annotations.Nullable2;
import annotations.Marker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.GraphicsContext3D;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.geometry.GeometryInfo;
import org.jogamp.java3d.utils.geometry.NormalGenerator;
import org.jogamp.java3d.utils.geometry.Stripifier;
import org.jogamp.java3d.utils.geometry.Triangulator;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.LineArray;

public class WalkView extends AppContext implements ActionListener, Element2, ModelListener {
    private static final List<Feature> disabledFeatures = new ArrayList<>();
    private String label = "";
    /** Color of highlight */
    private Color3f highlightColor = new Color3f(1.0f, 1.0f, 1.0f);
    /** Position (x, y) of the window */
    private int[] windowPosition = new int[2];
    /** Width of the window */
    private int windowWidth = 500;
    /** Height of the window */
    private int windowHeight = 500;
    /** Defaults used to offset 3D shape */
    private double[] defaultOffsets = new double[] {
        2.0, 2.0, 2.0
    };
    /** List of shapes to be displayed */
    List<Point3f> shapes = new ArrayList<>();
    /** Storage for sets of parameters */
    private Settings2 settings = new Settings2();
    /** Currently active context */
    private boolean active = false;

    private MovementMode movementMode;

    private static final String[] stringTable;

    // Decode the packed string table (two blocks of length-prefixed segments)
    static {
        final String[] decoded = new String[42];
        int count = 0;
        String packed = "\u0000;\rN>c\u0008\u0015/\u000bF\u000b{f\r\u001226\u0010F)7o\u00113\u0018A/-'QtLO\u00123(\u001eY3~d\u0007z\u001cF5cb\u000c.E\u0009\u0008\u0003;\u0013B\r~b\u0003\u0009\u0011#\u001aa>~`\u001c.\u0004\u0000(\nL\u0005\u0012;\u0013Z>\u0006\u00023\u001a^\u0012s%;4\u0013P{qk\rz\u001eG?7p\u00156\u0014\u00096xc\u0011)_H)r'\u0007/\u000fY4es\u0011>\u0005\u0013/\u0016M>\u0005\u0018;\u001dL7\u0008\u0003;\u0013B:uk\u0011\u000e\u00033\u0011M4`W\u001b)\u0016]2xi\u000c\u00033\u0011M4`O\u00113\u0018A/\u0005\u00079\u001eE>\u0005\u00079\u001eE>\u0006Xz8ea7\u000e\u0010?\u0019H.{s;<\u0019Z>ct\u000b\u0013/\u0016M>Ef\u00103\nZ\u000e\u001c3\u0018A7~`\u001c.<F7xu";
        int packedLength = packed.length();
        char segmentLength = '\u0006';
        int index = -1;
        int key = 66;
        boolean lastBlock = false;
        while (true) {
            index++;
            final char[] chars = packed.substring(index, index + segmentLength).toCharArray();
            int position = 0;
            do {
                final int mask;
                switch (position % 7) {
                    case 0:
                        mask = 54;
                        break;
                    case 1:
                        mask = 24;
                        break;
                    case 2:
                        mask = 61;
                        break;
                    case 3:
                        mask = 107;
                        break;
                    case 4:
                        mask = 25;
                        break;
                    case 5:
                        mask = 85;
                        break;
                    default:
                        mask = 69;
                        break;
                }
                chars[position] ^= key ^ mask;
                position++;
            } while (position < chars.length);
            decoded[count++] = new String(chars).intern();
            index += segmentLength;
            if (index < packedLength) {
                segmentLength = packed.charAt(index);
                continue;
            }
            if (lastBlock) {
                break;
            }
            lastBlock = true;
            packed = "TnJ\u0007J:'L\u0008EtM\u0001n?)[\u000bZiW\rt\"'ArQ\u0006\u0004AiK\r*as[Hi5'Y~\u001e\u0007|v2]~\u001e\u001f{:-\u0015mW\rmv/F;P\u0007nv'\u0015uK\u0005x34\u0009bzR\u0003: /Pl\u000f{t\u001e\u000ev9)G;K\u0006~34\u0015\u0008BzR\u0003{4*P\u000e]rY\u0000v?!]o}\u0007v94\u0008EiQ\u0018\u007f$2L\u0004QrM\u000b\u0009QrL\ry\"/Zu\u0008EtM\u0001n?)[\u000bBrP\u000cu!\u0011\\\u007fJ\u0000\u0006v~P\u001c\u007f$\u000eBrP\u000cu!\u0016ZhW\u001cs9(\u000eQ~X\u0009o:2z}X\u001b\u007f\"5\u0006XzL\u0003\u007f$\u0009QrL\ry\"/Zu\u0008BzR\u0003L?#B\u000bSzL,s%2Tu]\r";
            packedLength = packed.length();
            segmentLength = '\u0008';
            index = -1;
            key = 3;
        }
        stringTable = decoded;
        disabledFeatures.add(Feature.MOVE_AROUND);
        disabledFeatures.add(Feature.MOVE_LEGACY);
        disabledFeatures.add(Feature.FLY_WALK);
        disabledFeatures.add(Feature.HUMAN_HEIGHT);
        disabledFeatures.add(Feature.PROJECTION_CAMERA);
        disabledFeatures.add(Feature.RESET_VIEW);
        disabledFeatures.add(Feature.SEPARATOR);
        disabledFeatures.add(Feature.DISPLAY_POINT_CLOUD);
        disabledFeatures.add(Feature.DISPLAY_STATIONS);
        disabledFeatures.add(Feature.DISPLAY_AUTOLOAD);
    }

    /**
     * Mark the context as active or background
     * @param active <code>true</code> if the context is active (display) or <code>false</code> otherwise (no display)
     */
    public void setActive(boolean active) {
        this.active = active;
        if (isCameraLocked()) {
            camera.setLocked(false);
        }
    }

    @Override
	public boolean isActive()
    {
        return active;
    }
    
    /**
	 * Store setting of boolean type
	 * @param setting
	 */
    public void putSetting(String setting)
    {
    	settings.put(setting, Boolean.TRUE);
    }

    /**
     * Retrieve label used for internal identification
     * @return String
     */
    @Override
	public String getLabel()
    {
        return label;
    }

    @Override
	@Marker
    public String getTitle() { return stringTable[26]; }
	
    @Override
	public void setWalkable(boolean walkable) {
		if (dialogListener != null) {
			dialogListener.setEnabled(false);
		}
		super.setWalkable(walkable);
	}

	@Override
	public boolean canAccept(AppContext context) {
    	if (!CameraSettings.invertMouse) return false;
    	if (!isCameraLocked()) return false;
        if ((super.canAccept(context)) || (context.getViewMode() == ViewMode.TOP_VIEW)) {
    		return true;
    	} 
    	return false;
    }

    /**
     * Populate the Java3D scene builder for this window
     * @param context Active source context
     */
    @Override
	public BranchGroup buildScene(AppContext context, BranchGroup branchGroup)
    {
    	if (context instanceof DocumentSource) {
    		BranchGroup bg = buildShape((DocumentSource) context, branchGroup);
        	return bg;
    	}
        return null;
    }
    
    /**
     * Draw mouse guides
     * @param pcSource
     * @param branchGroup
     * @return Branch group, or <code>null</code> if there are no guides to draw
     */
    public BranchGroup buildShape(DocumentSource pcSource, final BranchGroup branchGroup) {
    	// Check that guides must be shown
    	final DisplaySettings displaySettings = pcSource.getDisplaySettings();
    	if (displaySettings == null) return null;
    	if (!canAccept(pcSource)) return null;
    	
    	// Retrieve value of handles
    	final boolean showGuides = CameraSettings.invertMouse;
		final boolean draw = (getProjection() == ProjectionType.ORTHOGRAPHIC) || isVisible() || !isReady();
    	if (!showGuides || !draw) return null;
    	
    	// Compute near mouse radius
    	final double sr = Services.getSettings().getDouble
    			(stringTable[19], 25.0);
		final double to = (displaySettings.getScale() != -1) ?
				(displaySettings.getScale()) : sr;
		final Vector3f up = Geometry2.defaultYAxis();
		final int w = getCanvas().getWidth();
		final int h = getCanvas().getHeight();
		if ((w == 0) || (h == 0)) return null;
		
		// Create branch group
		final BranchGroup bg = new BranchGroup();
		bg.setCapability(BranchGroup.ALLOW_DETACH);

    	// Retrieve current view vectors
    	final Vector3d at = new Vector3d();
    	final Point3d toward = new Point3d();
    	final Vector3d toUp = new Vector3d();
    	getCanvas().getViewVectors(at, toward, toUp, null);
    	final double vs = getCanvas().getFieldOfView();

    	final Vector3d dp = new Vector3d(0, 0, to);
    	dp.normalize();
    	
		// Compute guide arc
    	final Vector3d n = Geometry2.cross(up, dp);
    	final Color faceColor = Color.YELLOW;
	    final Color color = new Color(255, 255, 0);
	    final Appearance appearance = RenderContext.createAppearance
	    		(SelectionState.UNSELECTED, stringTable[10], "", null,
	    				faceColor, pcSource.getCanvas(), true);
	    final Appearance appearance0 = RenderContext.createAppearance
	    		(SelectionState.UNSELECTED, stringTable[38], "", null,
	    				color, pcSource.getCanvas(), true);
	    final Appearance appearance2 = RenderContext.createAppearance
	    		(SelectionState.UNSELECTED, "", "", null,
	    				faceColor, pcSource.getCanvas(), false); // Do not fill shape
    	final Point3f[] guideArc = Arcs.buildArc(new Point3f(),
    			true, new Vector3f(dp), new Vector3f(n), (float) (vs * .5), (float) to, 180);
    	if (guideArc == null) return null;
    	
		// Add marker to highlight intersection with scene
    	final Shape3D marker = GeometryBuilder.createShape
    			(GeometryBuilder.loadGeometry(stringTable[31]), appearance0);
	    final TransformGroup markerGroup = new TransformGroup();
	    markerGroup.addChild(marker);
		final Transform3D transform0 = new Transform3D();
		transform0.setScale(0.25);
		markerGroup.setTransform(transform0);
	            
		// Create filled shape
		final Shape3D guideMesh = new Shape3D();
		GeometryInfo gi = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
		gi.setCoordinates(guideArc);
		final int[] stripCounts = new int[1];
	    stripCounts[0] = guideArc.length;
		gi.setStripCounts(stripCounts);
		final Triangulator triangulator = new Triangulator();
		triangulator.triangulate(gi);
		final NormalGenerator ng = new NormalGenerator();
		ng.generateNormals(gi);
		final Stripifier st = new Stripifier();
		st.stripify(gi);
		guideMesh.addGeometry(gi.getGeometryArray());
		guideMesh.setAppearance(appearance);
			            
		// Outline of the guide
		final Shape3D guideOutline = new Shape3D(Arcs.buildOutline(guideArc, true, new Color3f(faceColor.getRGBColorComponents(null)), 0.0f));
		guideOutline.setAppearance(appearance2);

		// Calculate vector from current position to view position
		final Vector3d ndc = Geometry2.difference(at, toUp);
		
		// Frame placed above the current view position
		final Frame3D markerFrame = new Frame3D();
		markerFrame.setOrigin((Tuple3d) new Point3d
				(toward.x, toward.y + 100.0, toward.z));
		markerFrame.setAxes(ndc, toUp, false, false);
		final Matrix4d viewMatrix = markerFrame.getMatrix();
		
		// Group guide shapes and marker
		final TransformGroup transformGroup = new TransformGroup();
		transformGroup.setTransform(new Transform3D(viewMatrix));
		transformGroup.addChild(guideMesh);
		transformGroup.addChild(guideOutline);
	    transformGroup.addChild(markerGroup);
		transformGroup.setUserData(this); // Highlight current object when clicking on guide
		
		// Add capability to pick the arc object
		bg.setPickable(true);
		bg.addChild(transformGroup);
			
		// Render point cloud center
		if (showBounds) {
			final Renderer renderer = Services.getRenderer();
			final Point3d center = appState.current.origin;
			if (appState.current.visible) bg.addChild(renderer.createMarker(faceColor, getCanvas().projectPoint(null), center));
		}
		return bg;
	}

	/**
	 * Create a new walk view.
	 * @param section Owning context or <code>null</code>
	 * @param loadMode Load mode of the view
	 * @param restore Flag passed to the parent view
	 * @param label Label identifying the view
	 */
    public WalkView(final Context2 section, final LoadMode loadMode, final boolean restore, String label) {
        super(section, false, restore, ViewMode.VIEW3D);
        final boolean initialState = Capability.getState();
        getCanvas().setInputEnabled(true);
        Context2.getOverlays().addOverlay(shapeMarks);
        setDecorated(false);
		this.loadMode = loadMode;
        this.label = label;
        
        // Retrieve value of settings
	    Settings2 section2 = null;
	    if (section != null) section2 = getContext().getSettings();
	    else section2 = new Settings2();
	    
	    // Retrieve color of highlight
	    if (section2.containsKey(stringTable[29])) {
	    	highlightColor = section2.get(stringTable[20], Color3f.class);
	    }
	    
	    // Retrieve window position
	    if (section2.containsKey(stringTable[36])) {
	    	windowPosition = section2.get(stringTable[13], int[].class);
	    }
	    
	    // Retrieve default offsets
	    if (section2.containsKey(stringTable[18])) {
	    	defaultOffsets = section2.get(stringTable[37], double[].class);
	    }
	    
	    // Restore auto-play, if present
	    if (section2.containsKey(stringTable[1])) {
	    	setAutoPlay(((Boolean) section2.getValue(stringTable[21])).booleanValue());
	    }
	    
	    // Restore dimension of the view
	    windowWidth = section2.getInt(stringTable[34], windowWidth);
	    windowHeight = section2.getInt(stringTable[14], windowHeight);

	    // Restore far distance
        double far = section2.getDouble(stringTable[41], 500);
        getCanvas().setFarDistance(far);
        
	    // Disable information panel
        getCanvas().getInfoPanel().setEnabled(false);
	    
	    // Restore remaining parameters 
        final double defautlPov = section2.getDouble(stringTable[5], 1.6);
        final RenderContext cc = getCanvas();
    	cc.setNearDistance(defautlPov);
    	cc.setEyeHeight(defautlPov);
    	cc.setSmooth(false);
    	setSmooth(true);
    	setAnimated(true);
    	setOrbit(false);
    	setZoomable(false);
    	setAction(CameraAction.CHANGE_CAMERA_POSITION);
    	
    	// Do not display until UI has been setup
		getCanvas().setDisplayEnabled(false);
    	cc.setDisplayEnabled(false);
    	
    	initLayout();
	    
	    // Position window on screen
		this.setBounds(windowPosition[0], windowPosition[1], windowWidth, windowHeight);

    	// Start in fly mode
    	setMode(MovementMode.FLY);
    	if (SceneNode.current() == null) return;
    	Capability.setState(!initialState);
    }
    
    /**
     * Returns the list of features for this context
     * @return List<Feature>
     */
    @Override
	protected List<Feature> getFeatures() {
    	return disabledFeatures;
    }

	/**
     * Layout the main container
     */
    private void initLayout() {
        getCanvas().setPreferred(false);
        getCanvas().reset();

        // Center panel is camera view
        final BorderLayout borderLayout = new BorderLayout();
    	setLayout(borderLayout);
    	add(stringTable[35], getCanvas());
    	
    	// Walk view does not display coordinate information
    	if (getOverlay() != null) {
    		getOverlay().setVisible(false);
    	}

        GL currentGL = null;
		try { currentGL = GLContext.getCurrentGL(); } catch (final GLException ex) { /* no current GL context */ }
        final GraphicsContext3D gc3D = getCanvas().getGraphicsContext3D();
        Log.logger.debug(stringTable[3] + gc3D + stringTable[17] + currentGL);
    }
    
    
    /**
     * Compute 3D vector pointing upwards
     * @return Vector3d
     */
	@Override
	public Vector3d getUpVector()
    {
    	return new Vector3d(0, 1, 0);
    }

    /**
     * Invoked when action occurs
     * @param e Action event
     */
    @Override
	public void actionPerformed(ActionEvent e)
    {
	}

    /**
     * Perform capability test
     * @param capability Feature description
     * @return <code>True</code> if feature is supported or <code>false</code> otherwise
     */
    @Override
	protected boolean isFeatureEnabled(Capability capability) {
    	boolean result = false;
    	if (super.isFeatureEnabled(capability)) {
    		result = true;
    	} else if (Handler.current().isReady()) {
    		result = true;
    	}
    	
    	// Check camera features
    	result |= camera.checkMode(app.gpu.Overlap.CLASHES.getKey());
    	return result;
    }

	public void loadFromXml(final Element modelNode, @Nullable2 Desktop2 desktop) {
    	if (modelNode == null) return;
    	
    	// Retrieve whether walking is enabled
    	String nodeText = XmlUtils.getChildText(modelNode, stringTable[28]);
    	if (nodeText != null) {
			setWalkable(nodeText.equals(stringTable[6]));
		}
    	
    	// Apply stored property
    	nodeText = XmlUtils.getChildText(modelNode, stringTable[30]);
    	if (nodeText != null) {
    		setProperty(nodeText, true);
    	}
    	
    	// Retrieve camera direction
	    Vector3d pos = null;
	    nodeText = XmlUtils.getChildText(modelNode, stringTable[32]);
	    if (nodeText != null) {
	    	final String[] tokens = nodeText.split(" ");
	    	double px = -Double.parseDouble(tokens[0].trim());
	    	double py = Double.parseDouble(tokens[2].trim());
	    	double pz = Double.parseDouble(tokens[1].trim());
	    	if (Math.abs(py) > 0.99) {
	    		py = 0.90f;
	    		pz = Math.sqrt(1 - py * py);
	    	}
		    pos = new Vector3d(px, py, pz);
		    pos.normalize();
	    }

	    // Retrieve camera position
	    Point3d pcenter = null;
	    nodeText = XmlUtils.getChildText(modelNode, stringTable[22]);
	    if (nodeText != null) {
	    	final String[] tokens = nodeText.split(" ");
	    	double px = -Double.parseDouble(tokens[0].trim());
	    	double py = Double.parseDouble(tokens[2].trim());
	    	double pz = Double.parseDouble(tokens[1].trim());
	        pcenter = new Point3d(px, py, pz);
	    }
	    
	    if ((pcenter != null) && (pos != null)) {
			final Point3d cc = new Point3d(pcenter.x + pos.x, pcenter.y + pos.y, pcenter.z + pos.z);
	    	getCanvas().setView(pcenter, null, cc, null, true, true);
	    }
	    
	    // Retrieve default orientation
	    nodeText = XmlUtils.getChildText(modelNode, stringTable[23]);
	    if (nodeText != null) {
	    	final String[] tokens = nodeText.split(" ");
	    	double px = -Double.parseDouble(tokens[0].trim());
	    	double py = Double.parseDouble(tokens[2].trim());
	    	double pz = Double.parseDouble(tokens[1].trim());
	    	getCanvas().setOrientation(px, py, pz, null);
	    }
	    
	    // Retrieve default scale
    	nodeText = XmlUtils.getChildText(modelNode, stringTable[16]);
	    if (nodeText == null) return;
	    try {
	    	final float scaleFactor = (float) Double.parseDouble(nodeText.trim());
    		getCanvas().setScale(scaleFactor);
	    } catch (NumberFormatException ex) {
	    	Log.logger.error(stringTable[25]);
	    	Log.logger.error(Log.stackTraceOf(ex));
	    }
	}

	public void saveToXml(final Document doc, final Element cameraNode) {
        // Create the view element
    	final Element defaultParent = doc.createElement(stringTable[40]);
    	final boolean flag = Capability.check();
    	cameraNode.appendChild(defaultParent);

		Element childNode;
        childNode = doc.createElement(stringTable[8]);
        childNode.appendChild(doc.createTextNode(String.valueOf(viewId)));
        defaultParent.appendChild(childNode);
        
        // Export label to document
	    if ((getLabel() != null) && (!getLabel().equals(""))) {
	    	childNode = doc.createElement(stringTable[11]);
	    	childNode.appendChild(doc.createTextNode(String.valueOf(getLabel())));
	    	defaultParent.appendChild(childNode);
	    }
	    
	    String loc = stringTable[7];
	    if (isCameraLocked()) {
	    	if (flag) {
	    		loc = stringTable[24];
	    	} else {
	    		SceneNode.register(new SceneNode[2]);
	    	}
	    }
	    childNode = doc.createElement(stringTable[12]);
	    childNode.appendChild(doc.createTextNode(loc));
	    defaultParent.appendChild(childNode);
	    
	    childNode = doc.createElement(stringTable[39]);
        final Vector3d p = new Vector3d();
        final Vector3d pd = new Vector3d();
        final Point3d pc = new Point3d();
        getCanvas().getViewVectors(p, pc, pd, null);
        
		float pxx = Math.round(p.x * 1000.0) / 1000.0f;
		float pyy = Math.round(p.y * 1000.0) / 1000.0f;
		float pzz = Math.round(p.z * 1000.0) / 1000.0f;
		
		// Keep Z in legal range
		if (Math.abs(pzz) > 0.99) {
    		pzz = 0.90f;
    		pyy = (float) Math.sqrt(1 - pzz * pzz);
    	}
		loc = -pxx + " " + pzz + " " + pyy;
        childNode.appendChild(doc.createTextNode(loc));
        defaultParent.appendChild(childNode);

        childNode = doc.createElement(stringTable[33]);
		pxx = Math.round(pc.x * 1000.0) / 1000.0f;
		pyy = Math.round(pc.y * 1000.0) / 1000.0f;
		pzz = Math.round(pc.z * 1000.0) / 1000.0f;
        loc = -pxx + " " + pzz + " " + pyy;
        childNode.appendChild(doc.createTextNode(loc));
        defaultParent.appendChild(childNode);
        
	    final Point3d ccx = getCanvas().getTargetPoint((Viewpoint) null);
	    if (ccx != null) {
			float cxx = Math.round(ccx.x * 1000.0) / 1000.0f;
    		float cyy = Math.round(ccx.y * 1000.0) / 1000.0f;
    		float czz = Math.round(ccx.z * 1000.0) / 1000.0f;
    		loc = -cxx + " " + czz + " " + cyy;
    		childNode = doc.createElement(stringTable[0]);
        	childNode.appendChild(doc.createTextNode(loc));
        	defaultParent.appendChild(childNode);
	    }
					    
		// Store default scale
	    final float sf = Math.round(getCanvas().getScaleFactor() * 1000.0) / 1000.0f;
        childNode = doc.createElement(stringTable[15]);
        childNode.appendChild(doc.createTextNode(String.valueOf(sf)));
        defaultParent.appendChild(childNode);
	}
	
	/**
	 * Test whether section contains specific setting
	 * @param setting
	 * @return
	 */
    @Override
	public boolean hasSetting(String setting)
    {
    	if (settings == null) return false;
    	return settings.getBoolean(setting, false);
    }

    /**
     * Retrieve list of menu properties
     * @param click Click event
     * @return Array of menu property items
     */
    @Override
	public List<ProjectNode> getPopupItems(final ClickEvent click)
    {
        final Point point = new Point();
        point.setLocation(getMousePosition());
        click.location = point;
		final PopupRegistry registry = Services.getPopupRegistry();
		if (registry != null) {
            final PropertyLookup lookup = new PropertyLookup(stringTable[4], registry);
            if (lookup.find(registry, click) == null) return null;
			return lookup.getItems(click);
		}
		return null;
    }
    
    /**
     * Check whether walk mode is currently active
     * @return <code>True</code> if walk mode is on or <code>false</code> otherwise
     * @see #setMode(MovementMode)
     */
    public boolean isWalking() {
    	if (movementMode == MovementMode.WALK) return true;
    	return false;
    }
    
    /**
     * Toggle state of walk mode
     * @see #isWalking()
     */
    public void toggleMovement() {
    	final boolean flag = Capability.getState();
    	if (isWalking()) {
    		setMode(MovementMode.FLY);
    		if (!flag) return;
    	}
    	setMode(MovementMode.WALK);
    }
    
    /**
     * Check if flying is supported 
     * @return <code>False</code>
     */
	public boolean supportsFlight() {
    	return false;
    }
    
    /**
     * Check state of 3D scene interaction
     * @return <code>True</code> if 3D scene is active or <code>false</code> otherwise
     * @see #setSceneEnabled(boolean)
     */
    public static boolean isSceneEnabled() {
    	return CameraSettings.invertMouse;
    }
    
    /**
     * Set state of 3D scene interaction. Note that all other 3D views are notified
     * of the change.
     * @param active Pass <code>true</code> to enable 3D interaction inside walk mode view or
     * <code>false</code> otherwise
     * @see #isSceneEnabled()
     */
    public static void setSceneEnabled(final boolean active) {
		CameraSettings.invertMouse = active;
    	// Notify all views of the orientation change
    	Context2.forEach((Consumer<Context2>) context -> {
    		context.apply(view -> view.handle(EventKind.EVT_TYPE_ORIENT_CHANGE), true);
    		FileSource.getInstance().reload();
    	});
    }
    
    /**
     * Update camera parameters in data model.
     */
    public void applyMode() {
    	final boolean flag = Capability.getState();
		camera.setHeld(false);
		action = CameraAction.CHANGE_CAMERA_POSITION;

    	// Apply general mode change
    	if (isWalking()) {
    		super.setNavigationMode(MovementMode.WALK);
    		if (flag) {
    			super.setNavigationMode(MovementMode.FLY);
    		}
    	} else {
    		super.setNavigationMode(MovementMode.FLY);
    	}
    	
		camera.setSpeed((float) camera.getSpeed());
        final Vector3d p = new Vector3d();
        final Point3d pc = new Point3d();
        camera.getPose(p, pc, null, null);
        final Point3d newCenter = Geometry2.offset(pc, p, camera.getFriction());
		camera.setPosition(newCenter.x, newCenter.y, newCenter.z, null);
		camera.setHeading(getCanvas().getHeading());
    	refreshView();
    }
    
    /**
     * Set both camera control mode and interactor mode
     * @param mode New mode (fly or walk)
     */
    public void setMode(final MovementMode mode) {
    	if ((mode != MovementMode.FLY) && (mode != MovementMode.WALK)) {
    		throw new UnsupportedOperationException(stringTable[9]);
    	}
    	movementMode = mode;
	    applyMode();
    }
    
    /**
     * Adjust camera elevation after considering proximity to the floor
     * @return <code>True</code> if elevation has been adjusted or <code>false</code> otherwise
     * @see #averageHeight(Point3d, RenderContext)
     */
    public boolean snapToFloor() {
        final RenderContext cc = getCanvas();
        final Matrix4d transf = cc.getTransform();
		
        // Find terrain elevation under current point
		final Point3d p0 = Transforms.getTranslation(transf);
		final Float h = averageHeight(p0, cc);
		if (h == null) return false;
		
		// Place point above the floor
		float tt = FileSource.getHeightOffset();
		final Point3d np = Geometry2.offset
				(new Point3d(p0.x, h, p0.z), new Vector3d(0, 1, 0), tt);
		Transforms.setTranslation(transf, (Tuple3d) np);
		cc.setViewTransform(transf, null, true);
		return true;
    }
    
    /**
     * Find and return the floor height under a given position
     * @param position 3D position used as an origin to find the elevation of the points in the scene
     * under this position
     * @param ctx Associated context
     * @return Float or <code>null</code> if there are no underlying intersections along the Y axis
     */
    public static Float averageHeight(final @NotNull Point3d position, final @NotNull RenderContext ctx) {
    	// Find intersection below the position
        final Vector3d direction = new Vector3d(0, -1, 0);
        
    	float z = 0;
    	final PickResult ti = ctx.getPicker().intersect(position, direction);
    	final Float h0 = (ti != null) ?
	        (float) ((ti.getNearest()).getPosition().y) : null;
	        
	    // Average height of the neighborhood
		final Float h = findFloorHeight(position, direction, ctx);
		if ((h == null) && (h0 == null)) {
			// This point is NOT walkable
			Log.logger.warn(stringTable[27] + Normalizer.describe(position));
			return null;
		}
		if (h == null) {
			z = h0;
		} else if (h0 == null) {
			z = h;
		} else {
			// Select height that is closer to the position
    		z = (Math.abs(h - position.y) < Math.abs(h0 - position.y)) ? h : h0;
		}
		Log.logger.debug(String.format(stringTable[2], z));
    	return z;
    }
    
    /**
     * Move the view to a new position
     * @param targetPos New position
     * @param destRegion Node whose transform is applied, or <code>null</code> to look at the position
     * @param target <code>true</code> if the camera must be placed relative to the position
     */
    @Override
    protected void moveTo(final Point3d targetPos, final Node2 destRegion, final boolean target) {
		final boolean shouldFlush = Capability.check();
        super.moveTo(targetPos, null, false);
        if (target) {
        	boolean positioned = false;
        	if (destRegion == null) {
        		// Position camera back along the current view direction
        		Vector3d offset = Geometry2.directionTo(targetPos, this.getCanvas().getAngle());
				offset.scale(1.5d);
				final Point3d eye = Geometry2.offset(targetPos, offset);
				this.getCanvas().setView(eye, null, targetPos, null, false, false);
				positioned = shouldFlush;
        	}
        	if (!positioned && destRegion != null) {
				this.getCanvas().setViewTransform
					(destRegion.getMatrix(), destRegion.getCoordinate(), false);
        	}
		}
		this.getCanvas().setTarget(targetPos, null);
	}

	/**
     * Estimate elevation of the floor in the neighborhood of the selected point
     * @param position Base point
     * @param direction Vector pointing down or up from the base point
     * @param ctx Associated context
     * @return New elevation or <code>null</code> if there are no nearby points to consider
     * @see #averageHeight(Point3d, RenderContext)
     */
    public static @Nullable2 Float findFloorHeight(final @NotNull Point3d position, final @NotNull Vector3d direction, final @NotNull RenderContext ctx) {
    	float p0 = 0;
    	int numPoints = 0;
    	final float step = 0.15f;

		Point3d ray;
		PickResult hit;

    	// Sample a 3x3 grid on the same horizontal plane
        for (int i = -1; i < 2; i++) {
        	for (int j = -1; j < 2; j++) {
        		ray = new Point3d(position.x + i * step, position.y, position.z + j * step);
        		hit = ctx.pick(new Segment(ray, direction), 2, false, 0, false);
        		if ((hit != null) && (hit.getClosest() != null)) {
                	p0 += hit.getClosest().getPosition().y;
                	numPoints++;
            	}
        	}
    	}
    	if (numPoints == 0) return null;
    	return p0 / numPoints;
	}

	@Override
	protected boolean handleDrop(DropTargetDropEvent event) {
		final Transferable transferable = event.getTransferable();
    	final BundleItem bundle;
    	try {
    		bundle = (BundleItem) transferable.getTransferData(BundleItem.FLAVOR);
    	} catch (final Exception e) {
    		Log.logger.debug(Log.stackTraceOf(e));
    		return false;
    	}
    	
    	// Attempt to bind the new model to the active context
    	if (!bundle.isValid()) return false;
    	final Context2 active = Context2.current();
    	if (active == null) return false;
    	final Attributable a = bundle.getContent();
    	if (a instanceof ModelTemplate) {
    		addModel((ModelTemplate) a);
    	}
    	return true;
	}

    // ---- the settings of a WalkView docked beside a table (MainFrame3's side view)

    private boolean headerVisible = true, legendVisible = true, statusBarVisible = true, toolbarVisible = true;
    private boolean autoScale, docked;
    private String propertyPrefix = "";
    private Holder holder;
    private Config viewConfig;
    private BranchGroup documentBranch;

    /** Paints the marks of the shapes among the shown parts over the view. */
    private final Overlay shapeMarks = new Overlay() {
        @Override
        public void paint(Graphics2D g, int width, int height) {
            Set<DocumentHandle> shown = shownHandles;
            for (DocumentHandle handle : shown != null && getHost() == getCanvas() ? shown : Set.<DocumentHandle>of()) {
                if (handle instanceof BaseShape) {
                    ((BaseShape) handle).paintOverlay(getCanvas(), g);
                }
            }
        }
    };

    /** Whether the view shows its header, legend, status bar and toolbar (a docked view shows none). */
    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
    }

    public void setLegendVisible(boolean visible) {
        legendVisible = visible;
    }

    public void setStatusBarVisible(boolean visible) {
        statusBarVisible = visible;
        if (getOverlay() != null) {
            getOverlay().setVisible(visible);
        }
    }

    public void setToolbarVisible(boolean visible) {
        toolbarVisible = visible;
    }

    /** Whether the camera frames what {@link #showDocuments} shows. */
    public void setAutoScale(boolean autoScale) {
        this.autoScale = autoScale;
    }

    /** The name the view is shown under. */
    public void setViewName(String name) {
        setName(name);
    }

    /** The prefix of the settings keys the view reads and writes. */
    public void setPropertyPrefix(String prefix) {
        propertyPrefix = prefix == null ? "" : prefix;
    }

    /** Whether the view is docked in another window rather than in one of its own. */
    public void setDocked(boolean docked) {
        this.docked = docked;
    }

    public boolean isDocked() {
        return docked;
    }

    /** The point cloud the view shows (null: none); it is drawn again. */
    public void setHolder(Holder holder) {
        this.holder = holder;
        if (viewConfig != null) {
            viewConfig.setHolder(holder);
        }
        refreshView();
    }

    /** The configuration the view shows its items in; it is drawn again. */
    public void applyConfig(Config config) {
        viewConfig = config;
        if (config != null && holder != null) {
            config.setHolder(holder);
        }
        refreshView();
    }

    /** The twelve edges of a box given by its eight corners, as lines in a colour (orange for null). */
    protected static Shape3D boxOutline(Point3d[] corners, Color color) {
        int[][] edges = { { 0, 1 }, { 2, 3 }, { 4, 5 }, { 6, 7 }, { 0, 2 }, { 1, 3 }, { 4, 6 }, { 5, 7 }, { 0, 4 }, { 1, 5 }, { 2, 6 }, { 3, 7 } };
        LineArray lines = new LineArray(24, GeometryArray.COORDINATES | GeometryArray.COLOR_3);
        Color shown = color == null ? Color.ORANGE : color;
        Color3f color3 = new Color3f(shown.getRed() / 255f, shown.getGreen() / 255f, shown.getBlue() / 255f);
        for (int i = 0; i < edges.length; i++) {
            lines.setCoordinate(2 * i, corners[edges[i][0]]);
            lines.setCoordinate(2 * i + 1, corners[edges[i][1]]);
            lines.setColor(2 * i, color3);
            lines.setColor(2 * i + 1, color3);
        }
        return new Shape3D(lines);
    }

    /**
     * Shows the boxes of some parts (their outlines in their colours), in place of those shown before.
     *
     * @param config the configuration the parts are read in, or null
     * @param keepCamera whether the camera stays where it is (else, when auto-scaled, it frames the parts)
     */
    public void showDocuments(Set<DocumentHandle> handles, Config config, boolean keepCamera) {
        if (config != null) {
            viewConfig = config;
        }
        if (documentBranch != null) {
            documentBranch.detach();
        }
        documentBranch = new BranchGroup();
        documentBranch.setCapability(BranchGroup.ALLOW_DETACH);
        Box2 all = new Box2();
        for (DocumentHandle handle : handles) {
            Point3d[] corners = handle.getCorners();
            if (corners.length < 8) {
                continue;
            }
            if (handle instanceof ExtrudedPolygon) {
                TransformGroup placed = new TransformGroup(new Transform3D(handle.getPlacement()));
                placed.addChild(((ExtrudedPolygon) handle).createBranchGroup(getCanvas()));
                documentBranch.addChild(placed);
            }
            documentBranch.addChild(boxOutline(corners, handle.getColor()));
            for (Point3d corner : corners) {
                all.include(corner);
            }
        }
        addScene(documentBranch);
        if (autoScale && !keepCamera && !all.isEmpty()) {
            Point3d center = all.getCenter();
            double size = Math.max(all.getSizeX(), Math.max(all.getSizeY(), all.getSizeZ()));
            Point3d eye = new Point3d(center.x + size, center.y + size, center.z + 2 * size);
            getCanvas().setView(eye, null, center, null, false, true);
        }
        refreshView();
    }

    // ---- the main frame's 3D view (ViewPanel)

    private boolean standalone;
    private boolean autoRotating;
    private String viewTitle;
    private int viewId = -1;

    /** The view's camera. */
    public CameraRig getCamera() {
        return camera;
    }

    /** Whether the view fills a dock of its own (not a part of another window). */
    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
        setDocked(!standalone);
    }

    public boolean isStandalone() {
        return standalone;
    }

    /** Shows or hides the view's status bar. */
    public void setShowStatus(boolean show) {
        setStatusBarVisible(show);
    }

    /** Shows or hides the axes on the canvas. */
    public void setShowAxes(boolean show) {
        getCanvas().setShowAxes(show);
    }

    /** Shows or hides the grid on the canvas. */
    public void setShowGrid(boolean show) {
        getCanvas().setShowGrid(show);
    }

    /** The view's name (see {@link #setViewName}). */
    public String getViewName() {
        return getName();
    }

    /** The title the view's dock shows, or null for the default. */
    public String getViewTitle() {
        return viewTitle;
    }

    public void setViewTitle(String title) {
        this.viewTitle = title;
    }

    /** The view's number in its window (-1 for none). */
    public int getViewId() {
        return viewId;
    }

    public void setViewId(int id) {
        this.viewId = id;
    }

    /** Gets the view going: its movement mode applied and the camera free to move. */
    public void initView() {
        applyMode();
        camera.setLocked(false);
    }

    /** Lets go of the view: it stops drawing (see {@link #setActive}). */
    public void release() {
        setActive(false);
    }

    /** Whether the view turns around its target by itself. */
    public boolean isAutoRotating() {
        return autoRotating;
    }

    public void setAutoRotating(boolean autoRotating) {
        this.autoRotating = autoRotating;
        setAutoPlay(autoRotating);
    }

    /** Takes the view settings: the axes the points are shown in. */
    public void applySettings(ViewSettings settings) {
        if (settings != null) {
            getCanvas().setShowAxes(!settings.isYUp());
        }
    }

    /** The parts of the dock's title: the view's name, how it moves and at which speed. */
    public List<String> getTitleParts() {
        List<String> parts = new ArrayList<>();
        parts.add(getName() != null ? getName() : getTitle());
        parts.add(Messages.get(isWalking() ? "walkview.walking" : "walkview.flying"));
        parts.add(Messages.get("walkview.speed", camera.getSpeed()));
        return parts;
    }

    /** The dock's quick action: walking and flying swap. */
    public void performQuickAction() {
        toggleMovement();
    }

    /** The model changed: the view is drawn again; a document sent shows in it. */
    public void modelChanged(EventType type, Object source) {
        if (source instanceof Document2) {
            showDocument((Document2) source);
            return;
        }
        shownHandles = null;
        scheduleRefresh();
    }

    private Document2 shownDocument;
    private Set<DocumentHandle> shownHandles;
    private boolean frameDocument;

    /**
     * Shows the parts of a document and of the documents below it that are drawn in 3D, the camera framing
     * them; the view follows when they are shown or hidden.
     *
     * @param document the document, or null for none
     */
    public void showDocument(Document2 document) {
        shownDocument = document;
        shownHandles = null;
        frameDocument = true;
        refreshView();
    }

    /** Draws the shown document's parts again where they are now (after one was moved), the camera staying. */
    public void redrawDocument() {
        shownHandles = null;
        refreshView();
    }

    /** Draws the view again; the parts of the shown document are drawn anew when the ones drawn in 3D changed. */
    @Override
    public void refreshView() {
        Set<DocumentHandle> handles = shownDocument == null ? null : drawnHandles(shownDocument);
        if (handles != null && !handles.equals(shownHandles)) {
            shownHandles = handles;
            boolean frame = frameDocument;
            frameDocument = false;
            setAutoScale(true);
            showDocuments(handles, null, !frame);
            return;
        }
        drawGizmo();
        super.refreshView();
    }

    private BranchGroup gizmoBranch;

    /** The selected part when the view draws it and a gizmo mode is on, else null. */
    private DocumentHandle gizmoTarget() {
        Node2 selected = Application.getSelectedNode();
        boolean shown = shownHandles != null && shownHandles.contains(selected);
        return shown && TransformGizmo.getMode() != TransformMode.DEFAULT ? (DocumentHandle) selected : null;
    }

    /** The middle of a part's box. */
    private static Point3d middle(DocumentHandle handle) {
        Box2 box = new Box2();
        for (Point3d corner : handle.getCorners()) {
            box.include(corner);
        }
        return box.getCenter();
    }

    /** Draws the transform gizmo on the selected part while a gizmo mode is on: its axes through the part's middle. */
    private void drawGizmo() {
        if (gizmoBranch != null) {
            gizmoBranch.detach();
            gizmoBranch = null;
        }
        DocumentHandle target = gizmoTarget();
        if (target == null) {
            return;
        }
        Point3f centre = new Point3f(middle(target));
        TransformGizmo.handlePoints.clear();
        TransformGizmo.handlePoints.put(TransformGizmo.xAxisKey, centre);
        TransformGizmo.handlePoints.put(TransformGizmo.yAxisKey, centre);
        TransformGizmo.handlePoints.put(TransformGizmo.zAxisKey, centre);
        gizmoBranch = new BranchGroup();
        gizmoBranch.setCapability(BranchGroup.ALLOW_DETACH);
        TransformGizmo.drawHandles(gizmoBranch, getCanvas(), false, false, "", Color.CYAN, null, null);
        Context2.getInstance().setGizmo(new AxisGizmo(gizmoFrame(target), 1f));
        if (TransformGizmo.getMode() == TransformMode.ROTATE) {
            gizmoBranch.addChild(AngleHandle.buildHandles(gizmoFrame(target), gizmoRadius(target), Color.RED, Color.GREEN, Color.BLUE,
                    true, true, true, null, getCanvas()));
        }
        addScene(gizmoBranch);
    }

    /** The frame the gizmos of a part stand on: the world's axes through the part's middle. */
    private static Frame3D gizmoFrame(DocumentHandle target) {
        Frame3D frame = new Frame3D();
        frame.setOrigin(middle(target));
        return frame;
    }

    /** The radius of the rotation gizmo's rings around a part: a little more than half the part's box. */
    private static float gizmoRadius(DocumentHandle target) {
        Point3d[] corners = target.getCorners();
        return (float) (0.6 * corners[0].distance(corners[corners.length - 1]));
    }

    /**
     * Drags the selected part with the gizmo: in the move mode it follows the mouse across the view, or, dragged by
     * an axis of the gizmo beside it, moves along that axis; in the rotate mode a ring of the rotation gizmo dragged
     * turns it about that ring's axis.
     */
    @Override
    protected boolean dragged(Point from, Point to) {
        DocumentHandle target = gizmoTarget();
        if (target != null && TransformGizmo.getMode() == TransformMode.ROTATE) {
            DragState state = DragState.get();
            state.valid = true;
            state.setFrame(gizmoFrame(target));
            state.tolerance = gizmoRadius(target);
            state.pickName = null;
            Matrix4d turn = new AngleHandle(state.getFrame(), gizmoRadius(target)).computeTransform(state, getCanvas(),
                    new Point2d(from.x, from.y), new Point2d(to.x, to.y), true, true, true);
            state.valid = false;
            if (state.pickName == null) {
                return false;
            }
            target.transform(turn);
            redrawDocument();
            return true;
        }
        if (target != null && pickHandle(from.x, from.y) != target && Context2.getInstance().getGizmo() != null) {
            DragState state = DragState.get();
            state.valid = true;
            state.setFrame(gizmoFrame(target));
            state.tolerance = gizmoRadius(target);
            state.pickName = null;
            Matrix4d along = Context2.getInstance().getGizmo().computeTransform(state, getCanvas(),
                    new Point2d(from.x, from.y), new Point2d(to.x, to.y), true, true, true);
            state.valid = false;
            if (state.pickName == null) {
                return false;
            }
            target.transform(along);
            redrawDocument();
            return true;
        }
        if (target == null || pickHandle(from.x, from.y) != target) {
            return false;
        }
        Point3d centre = middle(target);
        Matrix4d move = new Matrix4d();
        move.setIdentity();
        Vector3d delta = new Vector3d(onPlane(to, centre));
        delta.sub(onPlane(from, centre));
        move.setTranslation(delta);
        target.transform(move);
        redrawDocument();
        return true;
    }

    /** Where the ray through a point of the canvas meets the plane facing the camera through a point. */
    private Point3d onPlane(Point at, Point3d through) {
        Point3d eye = getCanvas().pickPoint(at.x, at.y);
        Vector3d ray = getCanvas().pickDirection(at.x, at.y, null);
        Vector3d facing = new Vector3d();
        getCanvas().getViewVectors(facing, null, null, null);
        Vector3d toPoint = new Vector3d(through);
        toPoint.sub(eye);
        return Geometry2.offset(eye, ray, toPoint.dot(facing) / ray.dot(facing));
    }

    /** The parts of a document and of those below it that are drawn in 3D: neither they nor a document above them is hidden there. */
    private static Set<DocumentHandle> drawnHandles(Document2 document) {
        Set<DocumentHandle> handles = new LinkedHashSet<>();
        for (DocumentHandle handle : Document2.collectHandles(document)) {
            boolean drawn = true;
            for (Node2 node = handle; node != null && drawn; node = node.getParent()) {
                drawn = !"false".equals(String.valueOf(node.getProperty(DrawProperty.DRAWN_IN_3D)));
            }
            if (drawn) {
                handles.add(handle);
            }
        }
        return handles;
    }

    /**
     * The part drawn under a point of the canvas: the nearest whose box the ray through the point crosses.
     *
     * @return the part, or null when the ray meets none
     */
    public DocumentHandle pickHandle(int x, int y) {
        Point3d eye = getCanvas().pickPoint(x, y);
        Vector3d ray = getCanvas().pickDirection(x, y, null);
        DocumentHandle nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (DocumentHandle handle : shownHandles == null ? Set.<DocumentHandle>of() : shownHandles) {
            Box2 box = new Box2();
            for (Point3d corner : handle.getCorners()) {
                box.include(corner);
            }
            double distance = box.isEmpty() ? -1 : rayDistance(eye, ray, box.getMin(), box.getMax());
            if (distance >= 0 && distance < nearestDistance) {
                nearest = handle;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    /** How far along a ray it enters a box (0 from inside), or -1 when it misses it. */
    private static double rayDistance(Point3d origin, Vector3d direction, Point3d min, Point3d max) {
        double[] o = { origin.x, origin.y, origin.z };
        double[] d = { direction.x, direction.y, direction.z };
        double[] lo = { min.x, min.y, min.z };
        double[] hi = { max.x, max.y, max.z };
        double near = 0;
        double far = Double.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-12) {
                if (o[i] < lo[i] || o[i] > hi[i]) {
                    return -1;
                }
                continue;
            }
            double t1 = (lo[i] - o[i]) / d[i];
            double t2 = (hi[i] - o[i]) / d[i];
            near = Math.max(near, Math.min(t1, t2));
            far = Math.min(far, Math.max(t1, t2));
        }
        return near <= far ? near : -1;
    }

    /** Goes to a part or a document: the camera looks at the middle of its box from where the box fills the view. */
    public void goTo(Node2 node) {
        Box2 box = new Box2();
        for (DocumentHandle handle : Document2.collectHandles(node)) {
            for (Point3d corner : handle.getCorners()) {
                box.include(corner);
            }
        }
        if (box.isEmpty()) {
            return;
        }
        Point3d center = box.getCenter();
        Vector3d back = new Vector3d();
        getCanvas().getViewVectors(back, null, null, null);
        back.normalize();
        back.scale(-3 * Math.max(1, Math.max(box.getSizeX(), Math.max(box.getSizeY(), box.getSizeZ()))));
        getCanvas().setView(Geometry2.offset(center, back), null, center, null, false, true);
        getCanvas().setTarget(center, null);
        refreshView();
    }

    /** Shows only a part or a document in the view: every other part of the shown document is hidden in 3D. */
    public void showOnly(Node2 node) {
        if (shownDocument != null) {
            shownDocument.forEachDocument(document -> {
                document.setView3dVisible(true, false);
                document.forEachItem(handle -> handle.setView3dVisible(false, false));
            });
        }
        Document2.collectHandles(node).forEach(handle -> handle.setView3dVisible(true, false));
        node.setView3dVisible(true, true);
    }

    /** Model files dropped on the view join the session's current document, each read as a project node reads its model. */
    @Override
    protected boolean handleFileDrop(DropTargetDropEvent event, List<File> files, ActionItemView parent) {
        boolean taken = false;
        for (File file : files) {
            if (ExportFormat.fromFile(file) != null) {
                ProjectNode node = new ProjectNode(Document3.getInstance());
                node.setName(Defaults.removeExtension(file.getName()));
                node.configure(file.getName(), file.getPath(), false);
                taken |= addModel(node);
            }
        }
        return taken;
    }

    /** Adds the model a template makes to the session's current document and shows that document. */
    private boolean addModel(ModelTemplate template) {
        Document2 model = template.createModel(this);
        Document2 document = Application.getDocument();
        if (model == null || document == null) {
            return false;
        }
        document.addChild(model);
        showDocument(document);
        return true;
    }

    /** The buttons of the view's navigation menu: its features. */
    @Override
    protected List<ViewAction> getToolbarItems() {
        List<ViewAction> items = new ArrayList<>();
        for (Feature feature : getFeatures()) {
            items.add(ViewAction.valueOf(feature.name()));
        }
        return items;
    }
}
