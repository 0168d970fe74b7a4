package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.HashMap;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;

/**
 * The model of a project, once it has been loaded: one for each project.
 */
public class Model {

	private static final Map<Project2, Model> models = new WeakHashMap<>();

	private final WeakReference<Project2> project;

	private final List<DocumentHandle> layers = new ArrayList<>();

	private Model(Project2 project) {
		this.project = new WeakReference<>(project);
	}

	/** The project's model; when it has none, a new one if asked for, else null. */
	public static synchronized Model find(Project2 project, boolean create) {
		Model model = models.get(project);
		if (model == null && create) {
			model = new Model(project);
			models.put(project, model);
		}
		return model;
	}

	/** The model's layers: the documents whose solids make up its volume; the list is the model's own. */
	public List<DocumentHandle> getLayers() {
		return layers;
	}

	/**
	 * The text of a viewer point (Y up) in model coordinates (Z up): "x y z", as
	 * {@link Normalizer#normalize(Point3f)} reads it back.
	 */
	public static String format(Point3f point) {
		return point.x + " " + (0.0F - point.z) + " " + point.y;
	}

	private final List<DataItem> items = new ArrayList<>();

	/** The model's located items (stations, regions); the list is the model's own. */
	public List<DataItem> getItems() {
		return items;
	}

	/**
	 * The model's item of a name, or null.
	 *
	 * @param type the kind of item looked for; empty for any
	 */
	public DataItem find(String name, String type) {
		for (DataItem item : items) {
			if (item.getName() != null && item.getName().equals(name)
					&& (type == null || type.isEmpty() || item.getClass().getSimpleName().equalsIgnoreCase(type))) {
				return item;
			}
		}
		return null;
	}

	private Dataset root;

	/** The top node of the project's data set tree, or null when it has none. */
	public Dataset getRoot() {
		return root;
	}

	public void setRoot(Dataset root) {
		this.root = root;
		if (root != null && root.getProject() == null) {
			root.setProject(project.get());
		}
	}

	/** The model's item of a name, of any kind, or null. */
	public DataItem find(String name) {
		return find(name, "");
	}

	private final Map<String, Point3d> references = new HashMap<>();

	/** A reference point shape files are written against, by key; null when the model has none. */
	public Point3d getReference(String key) {
		return references.get(key);
	}

	public void setReference(String key, Point3d point) {
		references.put(key, point);
	}
}
