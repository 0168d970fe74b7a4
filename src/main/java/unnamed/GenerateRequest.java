package unnamed;

import java.util.List;

import org.jogamp.vecmath.Point3d;

/**
 * A scripted cylinder search ({@link PathPlanner#generate}): the seed point in its frame, the
 * obstacles, the clip the result goes to, the options text ("insert=true;rmin=0.05;...") and the
 * name the result gets.
 */
public class GenerateRequest {

    public List<Obstacle> obstacles;
    public Point3d origin;
    public Config config;
    public boolean recursive;
    public int depth;
    /** Where the search writes its trace files, or null for none. */
    public String debugPath;
    /** The options: a text of key=value pairs, or null. */
    public Object options;
    public Clip clip;
    /** The name (a MessageFormat pattern of the diameter for a cylinder), or null. */
    public String nameFormat;
}
