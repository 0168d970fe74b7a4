package unnamed;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.BufferedInputStream;

/**
 * A binary model stream (bundle) as the loaders read it: Java data input that knows how far it has
 * read, and can always go back to a mark.
 */
public class ModelStream extends DataInputStream {

    /**
     * @param in
     *        the stream's bytes.
     */
    public ModelStream(InputStream in) {
        super(new Counter(in.markSupported() ? in : new BufferedInputStream(in)));
    }

    /** How many bytes have been read so far. */
    public long getPosition() {
        return ((Counter) in).count;
    }

    /** Counts the bytes read through it. */
    private static final class Counter extends FilterInputStream {

        private long count;
        private long mark;

        Counter(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b >= 0) {
                count++;
            }
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            if (n > 0) {
                count += n;
            }
            return n;
        }

        @Override
        public long skip(long n) throws IOException {
            long skipped = super.skip(n);
            count += skipped;
            return skipped;
        }

        @Override
        public synchronized void mark(int readlimit) {
            super.mark(readlimit);
            mark = count;
        }

        @Override
        public synchronized void reset() throws IOException {
            super.reset();
            count = mark;
        }
    }
}
