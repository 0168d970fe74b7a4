package unnamed;

import java.io.File;

/**
 * Flag holder read by the option dialogs; it always passes.
 */
public class RuntimeCheck {

    public static boolean check() {
        return true;
    }

    /* An entry of an ultra-high-definition source image to be tiled (ImageTiler): what it is
       called, where its image is and how far its tiling has come. */
    private int sequence;
    private String name;
    private FileValue output = FileValue.UHD;
    private File sourceFile;
    private int percent;
    private String status;

    public int getSequence() {
        return sequence;
    }

    public String getName() {
        return name;
    }

    /** The kind of image the entry is tiled into. */
    public FileValue getOutput() {
        return output;
    }

    /** The kind of image whose extension the entry's files take. */
    public FileValue getExtension() {
        return output;
    }

    public File getSourceFile() {
        return sourceFile;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
