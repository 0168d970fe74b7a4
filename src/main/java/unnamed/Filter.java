package unnamed;

/**
 * A test on the flags a file header carries.
 */
public interface Filter {

	/** Whether a header with these flags is wanted. */
	boolean matches(int flags);
}
