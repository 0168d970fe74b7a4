package unnamed;

import java.awt.Desktop;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

public class BugReporter
{
    public static final String label;
    private Settings context = null;
    private static String tag;
    private static String buildId;
    private static ReportState state;
    public Settings2 store;
    private static final String[] strings;
    
    public static ReportState getState() {
        return BugReporter.state;
    }
    
    public BugReporter(final Settings context) {
        this.context = context;
        this.store = new Settings2();
    }
    
    public static boolean isReady(final Project2 project) {
        return project != null && (project.isLoaded() || Model.find(project, false) != null);
    }
    
    public boolean sendReport() {
        final EntryKey info = AppContext3.getInstance().getComponent(EntryKey.class);
        final String recipient = info.getReportRecipient();
        final String subject = BugReporter.strings[6];
        try {
            String s = "";
            String s2 = String.valueOf(BugReporter.strings[24]) + info.getApplicationName() + BugReporter.strings[16];
            s2 = String.valueOf(s2) + "\n";
            s2 = String.valueOf(s2) + BugReporter.strings[10] + BuildInfo.getVersion() + BugReporter.strings[22] + BuildInfo.getBuildDate() + "\n";
            s2 = String.valueOf(s2) + "\n";
            s2 = String.valueOf(s2) + BugReporter.strings[17];
            s2 = String.valueOf(s2) + BugReporter.strings[23] + info.getOsName() + "\n";
            s2 = String.valueOf(s2) + BugReporter.strings[3] + info.getOsVersion(true) + "\n";
            s2 = String.valueOf(s2) + BugReporter.strings[4] + info.getOsArchitecture() + "\n";
            s2 = String.valueOf(s2) + BugReporter.strings[0] + info.getJavaVersion() + "\n";
            s2 = String.valueOf(s2) + BugReporter.strings[20] + info.getJavaVendor() + "\n";
            s2 = String.valueOf(s2) + BugReporter.strings[7] + info.getMemoryInfo() + "\n";
            s2 = String.valueOf(s2) + BugReporter.strings[8] + info.getApplicationName() + BugReporter.strings[11] + info.getApplicationVersion() + "\n";
            s2 = String.valueOf(s2) + BugReporter.strings[21] + info.getScreenWidth() + BugReporter.strings[19] + info.getScreenHeight() + "\n";
            s2 = String.valueOf(s2) + BugReporter.strings[14] + this.context.getSummary() + "\n";
            s2 = String.valueOf(s2) + BugReporter.strings[15] + BugReporter.state.getName() + "\n";
            s2 = String.valueOf(s2) + BugReporter.strings[1];
            s2 = String.valueOf(s2) + "\n";
            s2 = String.valueOf(s2) + BugReporter.strings[13];
            s2 = String.valueOf(s2) + "\n";
            openInBrowser(recipient, subject, s2);
            return true;
        }
        catch (Exception ex) {
            Log.logger.error(String.valueOf(BugReporter.strings[2]) + ex.getMessage());
            return false;
        }
    }
    
    static {
        final String[] decoded = new String[25];
        int count = 0;
        String blob = "8VP|]X/\u0000DOr\u0013\u0014j!_\u001a\u000b=8@.RX@=\u000eW9\u0006RK=\u0014@,\u001dEK|\u0009G%\u001c\u0017\u000b0P\u001f1XSq\u0019\u000e$\u001dC\u0006r\rK$RCNx]L?\u0015\u0017Tx\rA8\u0006\r\u0006\u000c=d\u0006k\u0018\\9\u001bXH']\u000e3EEu\u0014Z/\u0011CSo\u0018\u0014j\u000f RVr\u000fZj\u0013\u0017Dh\u001a\u0000d\\\n0BA=\u000fK:\u001dER\u0008?RKr\u000fWpR\r3GVq\u0014M+\u0006^IsG\u000e\u0005'c`0E\u0009$RTn\u0014A$H\u0017\u0001R\u001c\u001fVOq\u0009ApWD\u0019n\u0008L \u0017TR X]l\u0010XBd@\u000b9";
        int blobLength = "8VP|]X/\u0000DOr\u0013\u0014j!_\u001a\u000b=8@.RX@=\u000eW9\u0006RK=\u0014@,\u001dEK|\u0009G%\u001c\u0017\u000b0P\u001f1XSq\u0019\u000e$\u001dC\u0006r\rK$RCNx]L?\u0015\u0017Tx\rA8\u0006\r\u0006\u000c=d\u0006k\u0018\\9\u001bXH']\u000e3EEu\u0014Z/\u0011CSo\u0018\u0014j\u000f RVr\u000fZj\u0013\u0017Dh\u001a\u0000d\\\n0BA=\u000fK:\u001dER\u0008?RKr\u000fWpR\r3GVq\u0014M+\u0006^IsG\u000e\u0005'c`0E\u0009$RTn\u0014A$H\u0017\u0001R\u001c\u001fVOq\u0009ApWD\u0019n\u0008L \u0017TR X]l\u0010XBd@\u000b9".length();
        char chunkLength = '\u000e';
        int position = -1;
        int key = 47;
        boolean secondBlob = false;
        // Decodes the XOR-obfuscated string table, stored as two blobs of length-prefixed chunks
        while (true) {
            ++position;
            final char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 93;
                        break;
                    case 1:
                        mask = 24;
                        break;
                    case 2:
                        mask = 9;
                        break;
                    case 3:
                        mask = 50;
                        break;
                    case 4:
                        mask = 82;
                        break;
                    case 5:
                        mask = 1;
                        break;
                    default:
                        mask = 101;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                ++index;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (secondBlob) {
                break;
            }
            blob = "\u001c~~P33\u0003 *iE0a\u0018+\u007fxE`g\u001f**kR/q\u001b*g!\n\u001cooT)}\u0010<0;\u0007\u001c~zT%)W\u0006ob~R%)\u001bb'6\u0000\u0013j\u0004;ov\u0000)}\u0011 xvA4z\u0018!*6\rm\u0019\u0003j8+\u0003or;\r\u0005kmA`e\u0012!ntRz3\u0008\u001ciiE%}Mo\u0008c*yU)\u007f\u0003o\u0012\u0000z~R!g\u001e!m;S9`\u0003*g!\u0000)\u001ff~A3vW+ohC2z\u0015**oH%3\u0007=eyL%~W6en\u0000(r\u0013o}rT(3";
            blobLength = "\u001c~~P33\u0003 *iE0a\u0018+\u007fxE`g\u001f**kR/q\u001b*g!\n\u001cooT)}\u0010<0;\u0007\u001c~zT%)W\u0006ob~R%)\u001bb'6\u0000\u0013j\u0004;ov\u0000)}\u0011 xvA4z\u0018!*6\rm\u0019\u0003j8+\u0003or;\r\u0005kmA`e\u0012!ntRz3\u0008\u001ciiE%}Mo\u0008c*yU)\u007f\u0003o\u0012\u0000z~R!g\u001e!m;S9`\u0003*g!\u0000)\u001ff~A3vW+ohC2z\u0015**oH%3\u0007=eyL%~W6en\u0000(r\u0013o}rT(3".length();
            chunkLength = '\u001f';
            position = -1;
            key = 18;
            secondBlob = true;
        }
        strings = decoded;
        label = BugReporter.strings[5];
        tag = "";
        buildId = "";
        state = ReportState.UNDEFINED;
    }
    
    public static boolean openInBrowser(final String address, final String subject, final String body) throws IOException, URISyntaxException {
        final String uri = String.format(BugReporter.strings[12], address, encode(subject), encode(body));
        Desktop desktop = null;
        if (Desktop.isDesktopSupported()) {
            desktop = Desktop.getDesktop();
        }
        if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(new URI(uri));
            return true;
        }
        return false;
    }
    
    private static final String encode(final String value) {
        try {
            return URLEncoder.encode(value, BugReporter.strings[9]).replace("+", BugReporter.strings[18]);
        }
        catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }
}
