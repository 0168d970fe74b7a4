package unnamed;

/**
 * The anchor of the program's icon resources: their paths (as {@code /images/app_icon.png}) are
 * read through this class.
 */
public final class IconResources {

	private IconResources() {
	}
}
