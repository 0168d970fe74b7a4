package unnamed;

/**
 * Something that gives the values of named settings, e.g. the columns a table shows for an item.
 */
public interface Evaluator {

    /**
     * @param name the setting's name
     * @param parameters what the setting is asked for, if anything
     * @return its value, or "" when there is none
     */
    Object getSetting(String name, String... parameters);
}
