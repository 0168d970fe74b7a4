package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The model of a project, once it has been loaded: one for each project.
 */
public class Model {

	private static final Map<Project2, Model> models = new WeakHashMap<>();

	private final Project2 project;

	private final List<DocumentHandle> layers = new ArrayList<>();

	private Model(Project2 project) {
		this.project = project;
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
}
