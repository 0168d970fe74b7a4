package unnamed;

/**
 * A drawn shape among the targets of the property sheets (a sphere, a cylinder, a route...).
 */
public interface Shape extends Target {
}
