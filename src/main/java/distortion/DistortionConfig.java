package distortion;

import java.util.ArrayList;
import java.util.List;

import unnamed.Messages;

/**
 * A set of distortions applied together, with the label its rows are named by and a description.
 */
public class DistortionConfig {

    private final Messages label;
    private final Messages description;
    private final List<DistortionModel> models = new ArrayList<>();

    public DistortionConfig(Messages label, Messages description, List<? extends DistortionModel> models) {
        this.label = label;
        this.description = description;
        this.models.addAll(models);
    }

    /** The distortions, in order. */
    public List<DistortionModel> getModels() {
        return models;
    }

    /** The name of the set (rows are named after it, numbered when there are several). */
    public Messages getLabel() {
        return label;
    }

    /** What the set corrects. */
    public Messages getDescription() {
        return description;
    }
}
