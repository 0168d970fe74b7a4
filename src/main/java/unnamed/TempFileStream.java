package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Rewrites the end of a paged archive: what is written replaces the file's bytes from a physical
 * offset on, cut into pages that each end in their checksum; closing writes the last page and cuts
 * the file after it.
 */
public class TempFileStream extends OutputStream {

	private final RandomAccessFile file;
	private final byte[] page;
	private int filled;
	private boolean closed;

	/**
	 * @param archive
	 *        the archive.
	 * @param offset
	 *        the physical offset the new bytes start at.
	 * @param pageSize
	 *        the archive's page size.
	 */
	public TempFileStream(File archive, long offset, long pageSize) throws IOException {
		this.file = new RandomAccessFile(archive, "rw");
		this.page = new byte[(int) pageSize];
		long pageStart = offset - offset % pageSize;
		this.filled = (int) (offset - pageStart);
		file.seek(pageStart);
		file.readFully(page, 0, filled);
		file.seek(pageStart);
	}

	@Override
	public void write(int b) throws IOException {
		page[filled++] = (byte) b;
		if (filled == page.length - 4) {
			flushPage();
		}
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		while (len > 0) {
			int n = Math.min(len, page.length - 4 - filled);
			System.arraycopy(b, off, page, filled, n);
			filled += n;
			off += n;
			len -= n;
			if (filled == page.length - 4) {
				flushPage();
			}
		}
	}

	private void flushPage() throws IOException {
		ArchiveIo.sealPage(page);
		file.write(page);
		Arrays.fill(page, (byte) 0);
		filled = 0;
	}

	@Override
	public void close() throws IOException {
		if (closed) {
			return;
		}
		closed = true;
		try {
			if (filled > 0) {
				flushPage();
			}
			file.setLength(file.getFilePointer());
		} finally {
			file.close();
		}
	}
}
