package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class ModelTree {

	private Attributes2 store = new Attributes2();

	public Attributes2 getStore() {
		return store;
	}

	protected ArrayList<TreeNode3> items = null;

	public ArrayList<TreeNode3> getItems() {
		return items;
	}

	protected Context2 model = null;

	public Context2 getModel() {
		return model;
	}

	public ModelTree(Context2 context) {
		model = context;
	}
	
	protected ArrayList<Payload> sourceList = new ArrayList<Payload>();

	public ArrayList<Payload> getSourceList() {
		return sourceList;
	}
	
	public Bundle buildTree() {
		final int mode = Payload.activeMode();
		Bundle result = null;
		Log.logger.debug(logMessage);
		
		result = new Bundle();
		BundleItem initial = new BundleItem(null);
		result.add(initial);

		
		if (items != null) {
			Iterator<TreeNode3> iterator = items.iterator();
			// a nonzero mode skips the first hasNext check
			boolean skipCheck = mode != 0;
			while (skipCheck || iterator.hasNext()) {
				skipCheck = false;
				TreeNode3 item = iterator.next();
				Bundle child = new Bundle();
				result.add(child);
				child.add(new BundleItem(item));
			}
		}
		
		return result;
	}
	
	public void setSources(ArrayList<Payload> sources) {
		final int mode = Payload.currentMode();
		TreeNode3 item;
		
		if (items != null) items.clear();
		sourceList.clear();

		items = new ArrayList<TreeNode3>();
		if (sources != null) {
			Iterator<Payload> iterator = sources.iterator();
			// a zero mode skips the first hasNext check
			boolean skipCheck = mode == 0;
			while (skipCheck || iterator.hasNext()) {
				skipCheck = false;
				Payload source = iterator.next();

				item = new TreeNode3(source);
				items.add(item);
				sourceList.add(source);
			}
		}
	}
	
	
	public ArrayList<Payload> findSourcesByType(SourceType type) {
		final int mode = Payload.currentMode();
		ArrayList<Payload> result = null;
		Payload source = null;
		
		if (type != null) {
			result = new ArrayList<Payload>();
			// a zero mode skips the first bounds check
			boolean skipCheck = mode == 0;
			for (int i = 0; skipCheck || i < sourceList.size(); i++) {
				skipCheck = false;
				source = sourceList.get(i);
				if (source.getType() == type) {
					result.add(source);
				}
			}
		}
		
		return result;
	}
	
	private static final String logMessage;

	// decodes the packed log message
	static {
		char[] chars = "\u0004\u0013-\\s$:!F0Xrm9)\u0002!\\79&#\u0003".toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 8;
				break;
			case 1:
				mask = 40;
				break;
			case 2:
				mask = 10;
				break;
			case 3:
				mask = 126;
				break;
			case 4:
				mask = 89;
				break;
			case 5:
				mask = 3;
				break;
			default:
				mask = 26;
				break;
			}
			chars[index] = (char) (chars[index] ^ (78 ^ mask));
			index++;
		} while (index < chars.length);
		logMessage = new String(chars).intern();
	}
}
