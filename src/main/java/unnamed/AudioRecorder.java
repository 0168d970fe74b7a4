package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.function.Consumer;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the recorder of {@link RecordingDialog}: there is no sound device here, so it
 * records silence. {@link #start(Path)} starts the clock; {@link #stop()} writes the recording,
 * as long as it ran, to the file in {@link RecordingDialog#FORMAT} on a worker thread, telling the
 * listener how far it is (percent, on the event thread; 100 when the file is written).
 */
public class AudioRecorder {

    /** 8 kHz, 16-bit signed mono PCM. */
    private static final AudioFormat PCM = new AudioFormat(8000f, 16, 1, true, false);

    private AppContext profile;
    private final Consumer<Float> listener;
    private Path output;
    private long startedAt = -1;

    /**
     * @param profile  the view the recording belongs to.
     * @param listener told how far writing the file is, in percent.
     */
    public AudioRecorder(AppContext profile, Consumer<Float> listener) {
        this.profile = profile;
        this.listener = listener;
    }

    public AppContext getProfile() {
        return profile;
    }

    public void setProfile(AppContext profile) {
        this.profile = profile;
    }

    /**
     * Starts recording into a file.
     *
     * @return false when a recording runs already or the file's folder cannot be made.
     */
    public boolean start(Path file) {
        if (startedAt >= 0) {
            return false;
        }
        Path folder = file.toAbsolutePath().getParent();
        if (folder != null && !folder.toFile().isDirectory() && !folder.toFile().mkdirs()) {
            return false;
        }
        output = file;
        startedAt = System.currentTimeMillis();
        return true;
    }

    /**
     * Stops recording and writes the file in the background.
     *
     * @return false when nothing was recording.
     */
    public boolean stop() {
        if (startedAt < 0) {
            return false;
        }
        long millis = System.currentTimeMillis() - startedAt;
        startedAt = -1;
        Path file = output;
        Thread writer = new Thread(() -> write(file, millis), "AudioRecorder");
        writer.setDaemon(true);
        writer.start();
        return true;
    }

    private void write(Path file, long millis) {
        int frameSize = PCM.getFrameSize();
        long frames = Math.max(1, Math.round(millis / 1000.0 * PCM.getFrameRate()));
        long total = frames * frameSize;
        InputStream silence = new ProgressStream(new ByteArrayInputStream(new byte[(int) total]), total);
        try (AudioInputStream in = new AudioInputStream(silence, PCM, frames)) {
            AudioSystem.write(in, fileType(), file.toFile());
            report(100f);
        } catch (IOException e) {
            Log.logger.error(Log.stackTrace(e));
            report(100f);
        }
    }

    private static AudioFileFormat.Type fileType() {
        for (AudioFileFormat.Type type : AudioSystem.getAudioFileTypes()) {
            if (type.toString().equalsIgnoreCase(RecordingDialog.FORMAT)) {
                return type;
            }
        }
        return AudioFileFormat.Type.WAVE;
    }

    private void report(float percent) {
        SwingUtilities.invokeLater(() -> listener.accept(percent));
    }

    /** Reports, in steps of 10 %, how much of the recording was written (below 100). */
    private final class ProgressStream extends InputStream {
        private final InputStream in;
        private final long total;
        private long done;
        private int lastStep;

        ProgressStream(InputStream in, long total) {
            this.in = in;
            this.total = total;
        }

        @Override
        public int read() throws IOException {
            int b = in.read();
            if (b >= 0) {
                advance(1);
            }
            return b;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            int n = in.read(buffer, offset, length);
            if (n > 0) {
                advance(n);
            }
            return n;
        }

        private void advance(int n) {
            done += n;
            int step = (int) (done * 10 / total);
            if (step > lastStep && step < 10) {
                lastStep = step;
                report(step * 10f);
            }
        }
    }
}
