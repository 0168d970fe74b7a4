package unnamed;

/**
 * Something of a project that can be edited in a form: a document, a document handle or a view.
 */
public interface Element2 {
}
