package app.gpu;

/**
 * OpenCL scalar types of buffer elements, with their size in bytes.
 */
public enum DataType {
	CL_UCHAR(1),
	CL_INT(4),
	CL_FLOAT(4);

	private final int size;

	DataType(int size) {
		this.size = size;
	}

	/** Bytes of one value. */
	public int getSize() {
		return size;
	}
}
