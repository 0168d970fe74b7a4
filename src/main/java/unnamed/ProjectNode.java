package unnamed;

import annotations.Marker;
import annotations.NotNull;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProjectNode implements Attributable, ModelTemplate {

	private Attributes2 attributes;
	private String name;
	private String title;
	private String prefix;
	private String filePath;
	private Document3 owner;
	private ProjectNode parent;
	private List<ProjectNode> children;
	private boolean resolving;	
	private Document2 model;
	private boolean enabled = true;
	private Unit unit = Unit.METRE;
	private long multiplier = 1;
	private boolean modified;
	private boolean valid;
	
	private static String baseDirectory = null;

	private static final String[] messages;

	static {
		
		String[] strings = new String[5];
		int count = 0;
		String data = "B)\u0008*\u0015.hG`\u0006m}BsNaOnu\u0006bJ$\u0000e:";
		int dataLength = data.length();
		int partLength = 4;
		int offset = -1;
		int key = 43;
		boolean lastBlock = false;
		
		setBaseDirectory(null);
		
		// each part is prefixed by its length; the second block uses another key
		while (true) {
			
			offset++;
			strings[count++] = decode(data.substring(offset, offset + partLength), key);
			offset += partLength;
			
			if (offset < dataLength) {
				
				partLength = data.charAt(offset);
				continue;
			}
			
			if (lastBlock)
				break;
			
			lastBlock = true;
			data = "r+\u0007`F(:C/B&B+;\u0006 \r5G#~H,\u0016`I\"~J,\u0003$N#-gc\u000c/O\"~I%B4C\"~V1\r*N$*\u00067\u0010%Ng=I6\u000e$\u000b)1Rc\u0000%\u000b46I4\u000c\u000cv1\r*N$*\u0006-\r$N";
			dataLength = data.length();
			partLength = '"';
			offset = -1;
			key = 111;
		}
		
		messages = strings;
	}
	
	public Attributes2 getAttributes() {
		return attributes;
	}
	
	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public String getStringAttribute(String name) {
		return attributes.getString(name);
	}

	public void setAttribute(String name, Object value) {
		attributes.set(name, value);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Defines the measure unit of the object. 
	 * Defaults to metres if not set.
	 */
	public void setUnit(Unit unit) {
		this.unit = unit;
	}
	
	public Unit getUnit() {
		return unit;
	}
	
	public double getUnitFactor() {
		return unit.getFactor();
	}
	
	public long getMultiplier() {
		return multiplier;
	}

	public void setMultiplier(long multiplier) {
		this.multiplier = multiplier;
	}

	public boolean isModified() {
		return modified;
	}

	public boolean isValid() {
	
		return valid;
	}

	public Document3 getOwner() {
	
		return owner;
	}

	public String buildTitle(boolean force) {
		
		String title = force ? this.title != null ? this.title : "" : "";
		if (parent == null)
			return title;
		
		return parent.buildTitle(true) + (force ? "" + title : "");
	}
	
	public Object resolveValue(String name) {
		return PropertyLookup.resolve(name, this);
	}

	@Marker public String getKind() { return messages[4]; }

	public String getName2() {
		return name;
	}
	
	@Marker public String getTitle() { return title; }

	public String getPrefix() {
	
		return prefix;
	}

	public String getFilePath() {
	
		return filePath;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPrefix(String prefix) {
	
		this.prefix = prefix;
	}
	
	public void setParent(ProjectNode parent) {
		
		String flow = getBaseDirectory();
		
		this.parent = parent;
		if (this.parent != null) {
			
			prefix = this.parent.name;
			if (flow == null)
				return;
		}
		
		prefix = "";
	}
	
	public boolean isLeaf() {
		return children != null && children.size() > 0 ? false : true;
	}
	
	public void configure(String title, String filePath, boolean scrolling) {
		
		this.title = title;
		this.filePath = filePath;
		
		ConfigureAction action = new ConfigureAction(this, null);
		for (ConfigureHook c : owner.getHooks()) {
			
			c.apply(action);
		}
		
		if (Guard.current() != null) {
			
			setBaseDirectory("");
		}
	}
	
	public ProjectNode(Document3 doc3) {
		
		String flow = getBaseDirectory();
		
		attributes = new Attributes2(); 		
		modified = false;
		valid = true;
		children = null;
		parent = null;
		owner = doc3;
		
		if (flow != null)
			Guard.register(new Guard[3]);
	}
	
	public void clearChildren() {
	
		children = null;
	}
	
	public void addChild(ProjectNode child) {
		
		if (children == null) 
			children = new ArrayList<ProjectNode>();
		
		children.add(child);
		child.setParent(this);
	}
	
	public boolean matchesName(String name) {
		
		if (this.name == null)
			return false;
		
		if (name == null)
			return this.name.equals("") ? true : false;
		
		return this.name.equals(name) ? true : false;
	}
	
	@Override
	public Bundle buildTree(boolean base) {
		
		Bundle bundle = new Bundle();
		BundleItem bi = new BundleItem(this);
		bundle.add(bi);
		
		if (children != null) {
		
			for (ProjectNode n : children) {
				
				try {
					
					Bundle bcn = n.buildTree(false);
					bundle.add(bcn);
					
				} catch (Exception e) {

					Log.logger.error(messages[3]);
					Log.logger.error(Log.describe(e));					
				}
			}
		}

		if (base) 
			bundle.finish();
		
		return bundle;
	}
		
	@Override
	public boolean fileExists() {
		
		String path = getFilePath();
		return path != null && new File(path).exists() ? true : false;
	}

	@Override
	public boolean isTreeNode(Attributable a) {

		return a instanceof ProjectNode;
	}
	
	@Override
	public boolean isGroup(Attributable a) {
		
		return a instanceof Clip;
	}
	
	public boolean hasModel() {
		
		return getModel() != null ? true : false;
	}

	public Document2 getModel() {

		if (model != null)
			return model;
		
		return resolving ? null : loadModel();
	}

	private Document2 loadModel() {
		
		String flow = getBaseDirectory();
		
		resolving = true;
		if (filePath == null)
			return null;
		
		File f = new File(filePath);
		if (!f.exists())
			return null;
		
		Config config = Application.getConfig();
		if (config == null)
			return null;
		
		Document2 mDoc = Context3.createDocument(MODEL_DOC);
		
		Clip clip = new Clip(null);
		clip.setDocument(mDoc);
		
		DocumentLoader3 sdp = new DocumentLoader3(Context2.getDefault(), f);
		sdp.setHighlighted(false); 		
		sdp.setDirty(false); 			
		sdp.applyOptions(false, false, false);
		sdp.setReadOnly(false);
		sdp.setCompressed(false);
		sdp.setRotated(false);
		sdp.setPrintable(false);
		sdp.setSelectable(false);
		sdp.setReady(false);
		sdp.setLayout(clip);
		sdp.setVerbose(false);
		sdp.setStrict(false);
		
		DocumentFormat df = sdp.getFormat();

		Log.logger.info(messages[1] + title + messages[0]);
		
		if (df instanceof ExportFormat)
			switch ((ExportFormat) df) {
				
			case OBJ:
			case RVM:
				if (flow == null)
					break;
				// falls through
			case MSZ:
				String fileName = sdp.getFile().getName();
				if (fileName.toLowerCase().equalsIgnoreCase(fileName))
					sdp.setScrollable(false);
				else
					sdp.setScrollable(true);					
				break;
				
			default:
				break;
			}

		model = null;
		try {
			
			model = sdp.openDocument();
			
		} catch (LoadException e) {
			
			Log.logger.error(messages[2]);
			Log.logger.error(Log.describe(e));
		}
		
		if (model == null) 
			return null;
		
		model.setClip((Clip) null);
		return model;
	}
	
	@Override
	public Document2 createModel(@NotNull AppContext context) {
		
		return context.prepare(getModel(), !enabled, getUnitFactor(), multiplier, modified, valid);
	}
	
	public Box2 getBoundingBox() {
		
		Document2 doc2 = this.getModel();
		if (doc2 == null)
			return null;
		
		Box2 box = doc2.getBounds();
		if (!Box2.isValid(box))
			return null;
		
		if (!enabled) {
			
			Matrix4d mx = PointMath.combine(new Matrix4d[] {
				Normalizer.MATRIX });
			
			Point3d pMin = box.getMin();
			Point3d pMax = box.getMax();
			
			mx.transform(pMin);
			mx.transform(pMax);
			
			box = new Box2();
			box.include(pMin);
			box.include(pMax);
		}
		
		return box;
	}
	
	public static void setBaseDirectory(String baseDirectory) {
	
		ProjectNode.baseDirectory = baseDirectory;
	}
	
	public static String getBaseDirectory() {
	
		return baseDirectory;
	}
	
	private static String decode(String part, int key) {
		
		char[] partArray = part.toCharArray();
		int i = 0;
		do {
			
			partArray[i] ^= key ^ (i % 7 == 0 ? 73 : 
				(i % 7 == 1 ? 44 :
					(i % 7 == 2 ? 13 : 
						(i % 7 == 3 ? 47 :
							(i % 7 == 4 ? 68 : 
								(i % 7 == 5 ? 40 : 49))))));
			i++;
		} while (i < partArray.length);
		
		return new String(partArray).intern();
	}
	
	private static final String MODEL_DOC = 
		"Model";	
}
