package unnamed;

/**
 * The schedule model behind the 4D window ({@link MainWindow}).
 */
public class Project3 extends ProjectModel {
}
