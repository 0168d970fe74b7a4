package unnamed;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the logical bytes of a paged archive: the file is cut into pages of
 * {@value ArchiveSource#PAGE_SIZE} bytes whose last four bytes are a checksum, which this stream
 * skips. Positions given to {@link #seek(long)} are physical offsets into the file.
 */
public class SeekableStream extends FilterInputStream {

    private final long size;
    private long position;

    /**
     * @param in
     *        the archive's bytes from its start.
     * @param size
     *        the archive's physical size.
     */
    public SeekableStream(InputStream in, long size) {
        super(in);
        this.size = size;
    }

    /** Moves to a physical offset, which must not lie before the current one. */
    public void seek(long offset) throws IOException {
        if (offset < position || offset > size) {
            throw new IOException("Cannot seek to " + offset + " from " + position + " in " + size + " bytes");
        }
        while (position < offset) {
            long skipped = in.skip(offset - position);
            if (skipped <= 0) {
                throw new EOFException("End of archive at " + position);
            }
            position += skipped;
        }
    }

    private void skipChecksum() throws IOException {
        int dataSize = ArchiveSource.PAGE_SIZE - 4;
        if (position % ArchiveSource.PAGE_SIZE == dataSize) {
            seek(position + 4);
        }
    }

    @Override
    public int read() throws IOException {
        if (position < size) {
            skipChecksum();
        }
        if (position >= size) {
            return -1;
        }
        int b = in.read();
        if (b >= 0) {
            position++;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (position < size) {
            skipChecksum();
        }
        if (position >= size) {
            return -1;
        }
        long pageLeft = ArchiveSource.PAGE_SIZE - 4 - position % ArchiveSource.PAGE_SIZE;
        int n = in.read(b, off, (int) Math.min(len, Math.min(pageLeft, size - position)));
        if (n > 0) {
            position += n;
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n && read() >= 0) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public int available() {
        return 0;
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
