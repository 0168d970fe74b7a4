package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The model of a project, once it has been loaded: one for each project.
 */
public class Model {

	private static final Map<Project2, Model> models = new WeakHashMap<>();

	private final Project2 project;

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
}
