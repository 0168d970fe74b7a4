package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.awt.GraphicsEnvironment;
import javax.swing.JOptionPane;

/**
 * The outcome of a document import or export run from a dialog: its status, the file written,
 * when it ran and the messages it gave (shown to the user by {@link ActionItemView#display()}).
 */
public class DialogResult {

    private ResultCode status = ResultCode.NONE;
    private File file;
    private long start;
    private long end;
    private final List<String> lines = new ArrayList<>();

    private final ActionItemView messages = new ActionItemView() {
        @Override
        public void addItem(String item) {
            lines.add(item);
        }

        @Override
        public void display() {
            String text = String.join("\n", lines);
            if (GraphicsEnvironment.isHeadless()) {
                Log.LOGGER.info(text);
            } else {
                JOptionPane.showMessageDialog(null, text);
            }
        }
    };

    public ResultCode getStatus() {
        return status;
    }

    public void setStatus(ResultCode status) {
        this.status = status;
    }

    /** Where the run's messages go. */
    public ActionItemView getMessages() {
        return messages;
    }

    /** The messages so far, in order. */
    public List<String> getLines() {
        return lines;
    }

    /** The file written, or null. */
    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Records when the run started and ended (milliseconds since 1970).
     */
    public void setTimes(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    /** How long the run took, in milliseconds. */
    public long getLength() {
        return end - start;
    }

    @Override
    public String toString() {
        return status + (file == null ? "" : " " + file);
    }

    /** The run's messages as an error log (categories put before the message). */
    public ErrorLog getErrorLog() {
        return new ErrorLog() {
            @Override
            public void add(String message) {
                lines.add(message);
            }

            @Override
            public void addEntry(String category, String message) {
                lines.add(category + ": " + message);
            }

            @Override
            public void reset(int keep) {
                while (lines.size() > keep) {
                    lines.remove(lines.size() - 1);
                }
            }
        };
    }
}
