package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import org.apache.logging.log4j.Level;
import org.jogamp.vecmath.Matrix4d;

public class XmlSceneLoader {
	private static boolean enabled;
	private static final String[] strings;
	private Context2 project;
	private ActionInfo listener;
	
	// decodes the string table: two packed blocks, each a run of length-prefixed, xor-encoded parts
	static {
		String[] decoded = new String[52];
		int count = 0;
		String packed = ";\u00041\u001f\nF\"Z\u0005:\u0011\u0007\\%\u000e;\u00041\u001f\nF\"Z\u0005:\u0011\u0007\\%\u0006\u0017\u000c!\u0011\nL\u00067\u000c \u001e\n[\u0004\u0017\u000c \u001e\u0009\u0009\u0019<\u0002\u0003A1\u0012\u001d\u0008\n\u0006 \u001f\u001bA9\u0014\u0006\u0009\u00190\u001b\u0006F\u0002\u0013\r\n\n\u0006:\u0018\u001bD?\u001d\u0001'\u0008\u0009\u001c=\u001a\u0006O>\u000e\u0006\n\u0008!\u0013\u0001\\\u0006\n\u0008!\u0013\u0001\\\u0004\u0017\u000c \u001e\u000c\u001b\u00041\u001f\nF\"\u0016\u00004\u001e\u001b\u0009\u001b\u001b6\u0017\u0003A1\u0012\u001d\u0004\u0014\u00067\u0013\u0005\u0002\u0008+\u001f\u001c\u0005\u0000\u0008+\u001f\u001c\u0004\u000e\u0010#\u0013\u0006\u001f\u00076\u0004\u0008Q\u000b)\u0019<\u0002OD?\u001d\u0001'\u0005\u0005\u0003\u0008+\u001f\u001c\u0004\u0014\u0008>\u0013\u0009\u0013\u0007'\u0013\u0001[?\u000e\u0010\n)\u001c=V\u0003A1\u0012\u001d ";
		int packedLength = packed.length();
		int partLength = 14;
		int key = 55;
		boolean secondBlock = false;
		setEnabled(false);
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			int k = 0;
			do {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 77;
					break;
				case 1:
					mask = 94;
					break;
				case 2:
					mask = 100;
					break;
				case 3:
					mask = 65;
					break;
				case 4:
					mask = 88;
					break;
				case 5:
					mask = 31;
					break;
				default:
					mask = 97;
					break;
				}
				chars[k] = (char) (chars[k] ^ (key ^ mask));
				k++;
			} while (k < chars.length);
			decoded[count++] = new String(chars).intern();
			
			pos += partLength;
			if (pos < packedLength) {
				partLength = packed.charAt(pos);
				continue;
			}
			if (secondBlock) {
				break;
			}
			secondBlock = true;
			packed = "PEdC_\u0016gW\u0004MQgJ\u0004WIzJ\nS_cAB\u001dfDX~\u0005WY~CS\u0006SQxJX\u0005\u0005WY~CS\u0005pSoAS\u0006nUyGS\u0002\u000cB]hFS\u001f{OYmGB\u0005WY~CS\u0006SQxJX\u0005\u0007KQdKZ\u0014|\u0005DBeZF\u000bp@e[\u0016\u001dfDX~\\\u001b`QdAY\u0005/QUkK\u0016\u0005gF\u0010yLS\u001fj\u0003VcCSQ\npEd\u000fZ\u0018hKDy\u0006P@iBW\u0009\u000cs_cABQcJWb[E\u0009P@e[Z\u0018hKD\u0019`QdAY\u0005/J]z@D\u0005/WXo\u000fE\u0012jMU0\u000f\u0006P_\u007f]U\u0014\u000cs_cABQcJWb[E\u0006LR`JU\u0005\u0005pSoAS\nGEzC_\u0012nWUy";
			packedLength = "PEdC_\u0016gW\u0004MQgJ\u0004WIzJ\nS_cAB\u001dfDX~\u0005WY~CS\u0006SQxJX\u0005\u0005WY~CS\u0005pSoAS\u0006nUyGS\u0002\u000cB]hFS\u001f{OYmGB\u0005WY~CS\u0006SQxJX\u0005\u0007KQdKZ\u0014|\u0005DBeZF\u000bp@e[\u0016\u001dfDX~\\\u001b`QdAY\u0005/QUkK\u0016\u0005gF\u0010yLS\u001fj\u0003VcCSQ\npEd\u000fZ\u0018hKDy\u0006P@iBW\u0009\u000cs_cABQcJWb[E\u0009P@e[Z\u0018hKD\u0019`QdAY\u0005/J]z@D\u0005/WXo\u000fE\u0012jMU0\u000f\u0006P_\u007f]U\u0014\u000cs_cABQcJWb[E\u0006LR`JU\u0005\u0005pSoAS\nGEzC_\u0012nWUy".length();
			partLength = 8;
			key = 110;
			pos = -1;
		}
		strings = decoded;
	}
	
	public XmlSceneLoader(Context2 project, ActionInfo listener) {
		super();
		boolean armed = isEnabled();
		this.listener = null;
		this.project = project;
		setListener(listener);
		if (armed) {
			Guard.arm(new Guard[3]);
		}
	}
	
	public void setListener(ActionInfo listener) {
		this.listener = listener;
	}
	
	private static boolean hasContent(TreeNode n) {
		if (n == null) {
			return false;
		}
		
		if (n.getName() == null) {
			return true;
		}
		
		List<ElementSpec> objects = null;
		
		objects = n.getElements();
		if (objects != null && objects.size() > 0) {
			return true;
		}
		
		if (n.getChildren() == null || n.getChildren().size() == 0) {
			return false;
		}
		
		List<TreeNode> items = n.getChildren();
		for (TreeNode item : items) {
			if (hasContent(item)) {
				return true;
			}
		}
		
		return false;
	}
	
	private void collectNodes(TreeNode n, List<Settings2> list) {
		if (n == null) {
			return;
		}
		
		if (!hasContent(n)) {
			Settings2 item = new Settings2();
			item.put(strings[27], n.getName());
			item.put(strings[16], n);
			list.add(item);
		}
		
		if (n.getChildren() == null) {
			return;
		}
		
		List<TreeNode> items = n.getChildren();
		for (TreeNode item : items) {
			collectNodes(item, list);
		}
	}
	
	public boolean importFile(String fileName, Clip clip, String type) {
		TreeNode root = parseDocument(fileName, type);
		if (root == null) {
			return false;
		}
		
		List<Settings2> list = new ArrayList<>();
		collectNodes(root, list);
		
		for (Settings2 prop : list) {
			TreeNode merged = (TreeNode) prop.get(strings[2]);
			TreeNode source = (TreeNode) prop.get(strings[47]);
			if (merged != null && source != null) {
				merged.mergeFrom(source);
			}
		}
		
		if (root.getChildren() != null) {
			Map<String, DocumentHandle> membership = new HashMap<>();
			List<TreeNode> items = root.getChildren();
			for (TreeNode item : items) {
				instantiateNodes(item, clip, membership);
			}
			
			List<DocumentHandle> missing = new ArrayList<>();
			clip.getDocument().forEachItem(gr -> {
				DocumentHandle match = membership.get(gr.getId());
				if (match == null) {
					return;
				}
				
				if (gr != match) {
					missing.add(gr);
				}
			});
			
			if (!CollectionUtil.isEmpty(missing)) {
				Settings2 evt = new Settings2();
				evt.put(strings[38], missing);
				evt.put(strings[51], true);
				project.dispatch(evt);
			}
		}
		
		Settings3.markDirty();
		clip.getListeners().fire(ChangeType.STRUCTURE_MODIFIED, clip, false, null);
		
		return true;
	}
	
	public void instantiateNodes(TreeNode n, Clip clip, Map<String, DocumentHandle> membership) {
		if (n == null) {
			return;
		}
		
		Config config = clip.getConfig();
		Date now = new Date();
		
		String name = (String) n.getAttributes().get(strings[32]);
		List<ElementSpec> objects = null;
		
		objects = n.getElements();
		Clip group = clip.resolve(new String[] { name }, false, false, false, false);
		
		boolean isNewGroup = group == null || group.getRoot() == null;
		if (isNewGroup) {
			Document2 doc = new Document2(project);
			doc.setName(name, false);
			doc.setCreated(now);
			doc.setModified(now, false);
			group = config.getDocumentManager().addDocument(doc, clip, true);
		}
		
		if (objects != null) {
			for (int idx = 0; idx < objects.size(); ++idx) {
				DocumentHandle item = objects.get(idx).create(true, project, config, false, false);
				if (item == null) {
					continue;
				}
				
				item.setCreated(now);
				item.setModified(now, false);
				
				config.getDocumentManager().addDocument(item, group, new InsertOptions(false, false, false),
						true, -1, null);
				
				membership.put(item.getId(), item);
			}
		}
		
		if (n.getChildren() == null) {
			return;
		}
		
		List<TreeNode> items = n.getChildren();
		for (TreeNode item : items) {
			instantiateNodes(item, group, membership);
		}
	}
	
	public TreeNode parseDocument(String fileName, String type) {
		boolean silent = isDisabled();
		TreeNode root = null;
		
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// the imported file is untrusted: no external entities or DTDs
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException ignored) {
				// parser without these features keeps its defaults
			}
			Document doc = null;
			File file = new File(fileName);
			
			try {
				doc = dbf.newDocumentBuilder().parse(file);
			} catch (Exception ex) {
				Log.logger.error(strings[41] + fileName);
			}
			
			if (doc == null) {
				return null;
			}
			
			doc.getDocumentElement().normalize();
			
			Element docNode = doc.getDocumentElement();
			Settings2 groups = new Settings2();
			
			NodeList groupNodes = docNode.getElementsByTagName(strings[39]);
			if (groupNodes != null && groupNodes.getLength() > 0) {
				for (int i = 0; i < groupNodes.getLength(); i++) {
					Element elGroup = (Element) groupNodes.item(i);
					String name = XmlUtils.attribute(elGroup, strings[23]);
					String src = XmlUtils.attribute(elGroup, strings[30]);
					String ref = XmlUtils.attribute(elGroup, strings[37]);
					
					TreeNode group = new TreeNode();
					Settings2 attrs = new Settings2();
					
					group.setName(name);
					attrs.put((Object) strings[36], (Object) src);
					attrs.put((Object) strings[11], (Object) ref);
					group.setAttributes(attrs);
					
					groups.put(name, group);
				}
			}
			
			Settings2 attributes = new Settings2();
			
			if (type == null) {
				root = new TreeNode();
				root.setName(strings[50]);
				attributes.put((Object) strings[32], (Object) strings[33]);
				root.setAttributes(attributes);
			} else if (type.equals(strings[13])) {
				root = new TreeNode();
				root.setName(strings[34]);
				
				attributes = new Settings2();
				attributes.put((Object) strings[32], (Object) strings[3]);
				root.setAttributes(attributes);
			} else if (type.equals(strings[29])) {
				root = new TreeNode();
				root.setName(strings[44]);
				attributes.put((Object) strings[32], (Object) strings[48]);
				root.setAttributes(attributes);
			} else if (type.equals(strings[26])) {
				root = new TreeNode();
				root.setName(strings[25]);
				attributes.put((Object) strings[32], (Object) strings[42]);
				root.setAttributes(attributes);
			} else if (type.equals(strings[5])) {
				root = new TreeNode();
				root.setName(strings[40]);
				attributes.put((Object) strings[32], (Object) strings[21]);
				root.setAttributes(attributes);
			} else if (type.equals(strings[14])) {
				root = new TreeNode();
				root.setName(strings[0]);
				attributes.put((Object) strings[32], (Object) strings[1]);
				root.setAttributes(attributes);
			} else {
				root = new TreeNode();
				root.setName(strings[33]);
				attributes.put((Object) strings[32], (Object) strings[33]);
				root.setAttributes(attributes);
			}
			
			for (int i = 0; i < groups.size(); i++) {
				TreeNode g = (TreeNode) groups.get((String) groups.keyAt(i));
				TreeNode p = (TreeNode) groups.get((String) g.getAttributes().get(strings[31]));
				
				if (p != null) {
					p.addChild(g);
				} else {
					root.addChild(g);
				}
			}
			
			NodeList docNodes = docNode.getElementsByTagName(strings[49]);
			if (docNodes != null && docNodes.getLength() > 0) {
				for (int i = 0; i < docNodes.getLength(); i++) {
					Element doc2 = (Element) docNodes.item(i);
					
					String objType = XmlUtils.attribute(doc2, strings[28]);
					String objId = XmlUtils.attribute(doc2, strings[8]);
					String objParent = XmlUtils.attribute(doc2, strings[12]);
					
					ElementSpec obj = null;
					
					double spcMin = 0;
					double spcMax = 0;
					double lgtIntensity = 0;
					double lgtEnergy = 0;
					
					Matrix4d matrix = new Matrix4d();
					String valsA[] = XmlUtils.getChildText(doc2, strings[17]).trim().split("\\s+");
					matrix.m00 = Double.parseDouble(valsA[0].trim());
					matrix.m10 = Double.parseDouble(valsA[1].trim());
					matrix.m20 = Double.parseDouble(valsA[2].trim());
					String valsB[] = XmlUtils.getChildText(doc2, strings[22]).trim().split("\\s+");
					matrix.m01 = Double.parseDouble(valsB[0].trim());
					matrix.m11 = Double.parseDouble(valsB[1].trim());
					matrix.m21 = Double.parseDouble(valsB[2].trim());
					String valsC[] = XmlUtils.getChildText(doc2, strings[18]).trim().split("\\s+");
					matrix.m02 = Double.parseDouble(valsC[0].trim());
					matrix.m12 = Double.parseDouble(valsC[1].trim());
					matrix.m22 = Double.parseDouble(valsC[2].trim());
					String valsD[] = XmlUtils.getChildText(doc2, strings[6]).trim().split("\\s+");
					matrix.m03 = Double.parseDouble(valsD[0].trim());
					matrix.m13 = Double.parseDouble(valsD[1].trim());
					matrix.m23 = Double.parseDouble(valsD[2].trim());
					matrix.m33 = 1;
					
					String xminVal = XmlUtils.getChildText(doc2, strings[7]);
					if (xminVal != null) {
						spcMin = Double.parseDouble(xminVal);
					}
					
					String xmaxVal = XmlUtils.getChildText(doc2, strings[43]);
					if (xmaxVal != null) {
						spcMax = Double.parseDouble(xmaxVal);
					}
					
					String xinVal = XmlUtils.getChildText(doc2, strings[24]);
					if (xinVal != null) {
						lgtIntensity = Double.parseDouble(xinVal);
					}
					
					String xenVal = XmlUtils.getChildText(doc2, strings[20]);
					if (xenVal != null) {
						lgtEnergy = Double.parseDouble(xenVal);
					}
					
					Attributes2 metadata = new Attributes2();
					metadata.load(doc2);
					
					// an object is only built when no import type is given or the type accepts it
					if (objType.equals(strings[4])) {
						if (type == null || type.equals(strings[4])) {
							obj = new MeshSpec();
							((MeshSpec) obj).spcMin = spcMin;
							((MeshSpec) obj).spcMax = spcMax;
							((MeshSpec) obj).lgtIntensity = lgtIntensity;
							((MeshSpec) obj).lgtEnergy = lgtEnergy;
						}
					} else if (objType.equals(strings[9]) || objType.equals(strings[10])
							|| objType.equals(strings[35])) {
						if (type == null || type.equals(objType)) {
							obj = new LightSpec();
							((LightSpec) obj).spcMin = spcMin;
							((LightSpec) obj).spcMax = spcMax;
							((LightSpec) obj).lgtIntensity = lgtIntensity;
							((LightSpec) obj).lgtEnergy = lgtEnergy;
						}
					} else if (objType.equals(strings[45]) || objType.equals(strings[15])) {
						if (type == null || type.equals(strings[45])) {
							obj = new SpotLightSpec();
							((SpotLightSpec) obj).spcMin = spcMin;
							((SpotLightSpec) obj).spcMax = spcMax;
							((SpotLightSpec) obj).lgtIntensity = lgtIntensity;
							((SpotLightSpec) obj).lgtEnergy = lgtEnergy;
							((SpotLightSpec) obj).type = objType;
						}
					}
					
					if (obj != null) {
						obj.setId(objId.replace(" ", ""));
						obj.setTransform(matrix);
						obj.properties.setMetadata(metadata);
						obj.properties.put(strings[19], (Object) objType);
						obj.owner = this.listener;
						attachChild(obj, objParent, groups, root);
					}
				}
			}
		} catch (Exception ex) {
			this.listener.log(Level.ERROR, strings[46] + ex.getMessage());
			root = null;
		}
		
		if (Guard.getPending() != null) {
			setEnabled(!silent);
		}
		return root;
	}
	
	private void attachChild(ElementSpec item, String parent, Settings2 groups, TreeNode root) {
		TreeNode objParentNode = (TreeNode) groups.get(parent);
		if (objParentNode == null) {
			objParentNode = root;
		}
		
		List<ElementSpec> objectsEl = objParentNode.getElements();
		if (objectsEl == null) {
			objectsEl = new ArrayList<>();
			objParentNode.setElements(objectsEl);
		}
		
		objectsEl.add(item);
	}
	
	public static void setEnabled(boolean value) {
		enabled = value;
	}
	
	public static boolean isEnabled() {
		return enabled;
	}
	
	public static boolean isDisabled() {
		return !isEnabled();
	}
}
