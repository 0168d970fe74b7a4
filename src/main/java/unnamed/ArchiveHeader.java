package unnamed;

/**
 * The header at the start of a paged archive: its signature and version, the file's physical
 * length, where its XML section starts, how long that section is and the size of a page.
 */
public class ArchiveHeader {

	/** The first eight bytes of every archive. */
	public static final String SIGNATURE = "ASTM-E57";

	/** The bytes the header takes at the start of the first page. */
	public static final int SIZE = 48;

	int major;
	int minor;
	/** The physical length of the file. */
	long length;
	/** The physical offset of the XML section: where it is rewritten from. */
	long backupName;
	/** The logical length of the XML section. */
	long size;
	/** The physical size of a page. */
	long backupDir;
}
