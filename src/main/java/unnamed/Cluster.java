package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.swing.Icon;

/**
 * A named, numbered sequence of samples of a schedule model: a route or a group of recorded positions.
 * Its popup menu opens its samples.
 */
public class Cluster implements ActionContext {

    private final ProjectModel project;
    private final int id;
    private String name;
    ArrayList<Sample> samples = new ArrayList<>();
    private boolean saved;

    public Cluster(ProjectModel project, int id, String name) {
        this.project = project;
        this.id = id;
        this.name = name;
    }

    public ProjectModel getProject() {
        return project;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        saved = false;
    }

    public ArrayList<Sample> getSamples() {
        return samples;
    }

    public void addSample(Sample sample) {
        samples.add(sample);
        saved = false;
    }

    public void removeSample(Sample sample) {
        samples.remove(sample);
        saved = false;
    }

    /** Numbers the samples by their place (from 1) and marks the cluster saved. */
    public void save() {
        for (int i = 0; i < samples.size(); i++) {
            samples.get(i).setIndex(i + 1);
        }
        saved = true;
    }

    /** Whether nothing changed since the last {@link #save()}. */
    public boolean isSaved() {
        return saved;
    }

    @Override
    public String toString() {
        return name;
    }

    /** The cluster's popup menu: its samples ({@link RecordsFrame}). */
    @Override
    public Collection<Choice> getChoices(ClickEvent event) {
        List<Choice> choices = new ArrayList<>();
        choices.add(new ActionItem(new Messages("cluster.samples"), true, (Icon) null,
                () -> new RecordsFrame(project, this).setVisible(true)));
        return choices;
    }
}
