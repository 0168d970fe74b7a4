package unnamed;

import annotations.NotNull;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.Vector;

import javafx.stage.FileChooser.ExtensionFilter;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.SwingConstants;
import javax.swing.JFileChooser;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import net.miginfocom.swing.MigLayout;

public class ProfileSetupDialog extends JDialog implements DataChangeListener {
    private static final String iconFolder;
    private static final String fontFamily;
    private static final long serialVersionUID = 1L;
    private final Settings settings;
    private final ProfileCatalog repository;
    private EntryKey currentFile = null;
    private String typedPath = "";
    private String statusText = "";
    private String chosenPath;
    public boolean saved = false;
    private UUID sessionId = null;
    private boolean listening = false;
    private final JPanel contentPanel = new JPanel();
    private JButton okButton;
    private JButton cancelButton;
    private JComboBox<ProfileEntry> projectCombo;
    private JTextField pathField;
    private JTextField newFolderField;
    private JTextField existingFolderField;
    private JRadioButton newFolderRadio;
    private JRadioButton existingFolderRadio;
    private JLabel summaryLabel;
    private JLabel statusIconLabel;
    private JLabel pathStatusLabel;
    private JLabel newFolderStatusLabel;
    private JLabel existingFolderStatusLabel;
    private JLabel infoIconLabel;
    private JLabel versionLabel;
    private JLabel pathLabel;
    private JButton browseButton;
    private LanguageBox languageCombo;
    private String localeTag = "";
    public String selectedLocale;
    ActionListener cancelListener;
    private final ButtonGroup radioGroup;
    private JPanel newFolderPanel;
    private JPanel existingFolderPanel;
    private JPanel topPanel;
    private JLabel titleLabel;
    private JButton chooseButton;
    private JButton openFileButton;
    private boolean listMode;
    private boolean expertMode;
    private static final String[] strings;

    // Decodes the string table: two encoded segments, each split into length-prefixed chunks
    // whose characters are XORed with a segment key and a repeating 7-step pattern.
    static {
        String[] decoded = new String[120];
        int decodedCount = 0;
        String stackEncrypted = "!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*9<hp\u001eO4\u0004\nP\u00057\u001f!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008!<8y7\u0005Hj6>c;\u0015!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008+3\u000e2h2\u0006\u0006tx`!9\u0018I3 \u0002>f\u0019!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008'*4l*\u000f\u00088c-\u000fR7xa\u0002>f\u0005\u0014\u007f,\u0005T\u0002\nP\u0006\u0015d?\u0006I#\u001d!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008&*>z-\u000f\u000801!\u000e2h2\u0006\u0006vxa!9\u0018I3 \u0003q ~\u001c!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*=&k1\u0006B!*\u001c!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*=&#?\u000cR!*\u001a!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u00087-<`?\u0018_\u00054\u007f,\u0005T\u00082h2\u0006\u0006uxa\u0017!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*9<h\u00082h2\u0006\u0006txa\u00030i:\u000c\nP\u0005\rT+/\u000cV\u00031{\u00082h2\u0006\u0006tx`\u001c2h2\u0006\u0006uxa!9\u0018I3 }l2\u0003A*!qo1\u001eR+5\u00048c8\u0005\"!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008! 8~*\u0003H#v3h8\u0005T!\u00082h2\u0006\u0006wxa\u0018!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u000801%a;\u001d!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*9<hp\u000fK4,(\u00082h2\u0006\u0006txa\u0019!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008'9?n;\u0006\u00063\u007f1\u001dU!\u00082h2\u0006\u0006vx`\u000e2h2\u0006\u0006ux`!9\u0018I3 \u0019!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008'*4l*\u000f\u000e2h2\u0006\u0006txa!9\u0018I3 \u001a8`?\rC7w0}.5O'7?R;\u0012V!*%#.\u0004A\u00024c\u00162h2\u0006\u0006vxa!?\u0006O#6(-<\u0005R07<\u000e2h2\u0006\u0006vxa!9\u0018I3 !!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008! 8~*\u0003H#v0k*\u000fT\u0019!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008'9?n;\u0006\"!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008+.4\u007f)\u0018O0=\u007fy7\u001eJ! !\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008\"7=i;\u0018\u0008! 8~*\u0019\u0006\nj,\u0005Q\u0019\u0004>};\u0004\u00082h2\u0006\u0006txa\u0003?h)\u001c!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*7!\u007f1\u0000C',\u00122h2\u0006\u0006uxa-mJ\u0017h?#b)\u0012\u00088c-\u000fR7xa\u001c!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*=&k1\u0006B!*\u001c!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*=&k1\u0006B!*\n\nP\u00057}#*>z\u0003\n\nP\u00057}#*>z\u0003\u00138`?\rC7w0}.5O'7?#.\u0004A\n\nP\u0005\rT+/\u000cV\u0003!!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008! 8~*\u0003H#>>a:\u000fT";
        int stackIndex = "!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*9<hp\u001eO4\u0004\nP\u00057\u001f!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008!<8y7\u0005Hj6>c;\u0015!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008+3\u000e2h2\u0006\u0006tx`!9\u0018I3 \u0002>f\u0019!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008'*4l*\u000f\u00088c-\u000fR7xa\u0002>f\u0005\u0014\u007f,\u0005T\u0002\nP\u0006\u0015d?\u0006I#\u001d!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008&*>z-\u000f\u000801!\u000e2h2\u0006\u0006vxa!9\u0018I3 \u0003q ~\u001c!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*=&k1\u0006B!*\u001c!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*=&#?\u000cR!*\u001a!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u00087-<`?\u0018_\u00054\u007f,\u0005T\u00082h2\u0006\u0006uxa\u0017!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*9<h\u00082h2\u0006\u0006txa\u00030i:\u000c\nP\u0005\rT+/\u000cV\u00031{\u00082h2\u0006\u0006tx`\u001c2h2\u0006\u0006uxa!9\u0018I3 }l2\u0003A*!qo1\u001eR+5\u00048c8\u0005\"!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008! 8~*\u0003H#v3h8\u0005T!\u00082h2\u0006\u0006wxa\u0018!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u000801%a;\u001d!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*9<hp\u000fK4,(\u00082h2\u0006\u0006txa\u0019!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008'9?n;\u0006\u00063\u007f1\u001dU!\u00082h2\u0006\u0006vx`\u000e2h2\u0006\u0006ux`!9\u0018I3 \u0019!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008'*4l*\u000f\u000e2h2\u0006\u0006txa!9\u0018I3 \u001a8`?\rC7w0}.5O'7?R;\u0012V!*%#.\u0004A\u00024c\u00162h2\u0006\u0006vxa!?\u0006O#6(-<\u0005R07<\u000e2h2\u0006\u0006vxa!9\u0018I3 !!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008! 8~*\u0003H#v0k*\u000fT\u0019!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008'9?n;\u0006\"!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008+.4\u007f)\u0018O0=\u007fy7\u001eJ! !\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008\"7=i;\u0018\u0008! 8~*\u0019\u0006\nj,\u0005Q\u0019\u0004>};\u0004\u00082h2\u0006\u0006txa\u0003?h)\u001c!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*7!\u007f1\u0000C',\u00122h2\u0006\u0006uxa-mJ\u0017h?#b)\u0012\u00088c-\u000fR7xa\u001c!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*=&k1\u0006B!*\u001c!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008*=&k1\u0006B!*\n\nP\u00057}#*>z\u0003\n\nP\u00057}#*>z\u0003\u00138`?\rC7w0}.5O'7?#.\u0004A\n\nP\u0005\rT+/\u000cV\u0003!!\u007f1\u000cO(=\"h*\u001fV 10a1\r\u0008! 8~*\u0003H#>>a:\u000fT".length();
        char stackKey = 27;
        int stackPos = -1;

        outer:
        while (true) {
            int stackOffset = 115;
            stackPos++;
            String stackChunk = stackEncrypted.substring(stackPos, stackPos + stackKey);
            int stackCase = -1;

            while (true) {
                char[] data = stackChunk.toCharArray();
                int chunkPtr = 0;

                do {
                    int mask;
                    switch (chunkPtr % 7) {
                        case 0:
                            mask = 34;
                            break;
                        case 1:
                            mask = 126;
                            break;
                        case 2:
                            mask = 45;
                            break;
                        case 3:
                            mask = 25;
                            break;
                        case 4:
                            mask = 85;
                            break;
                        case 5:
                            mask = 55;
                            break;
                        default:
                            mask = 43;
                            break;
                    }

                    data[chunkPtr] = (char) (data[chunkPtr] ^ (stackOffset ^ mask));
                    chunkPtr++;
                } while (chunkPtr < data.length);

                String value = new String(data).intern();
                decoded[decodedCount++] = value;
                stackPos += stackKey;
                if (stackCase == 0) {
                    if (stackPos < stackIndex) {
                        stackKey = stackEncrypted.charAt(stackPos);
                    } else {
                        break outer;
                    }
                } else {
                    if (stackPos < stackIndex) {
                        stackKey = stackEncrypted.charAt(stackPos);
                        continue outer;
                    }

                    stackEncrypted = "_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvJT@\u0019Ew,\u0014OA\u0005Ax1^\u0008[\u001aP\u001d_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvSHI\u001cLu!US[ _\u0001Or1VC\\\u0016Ta(^ON\u001fOsvYN@\u001cSq(HIE\u0016C`\u0008y\u0016Rg1UH\u000f\u0002t.\u0005|\u001cU`0\u0006C\u001cC\u007f=^\u000ct.{s*UQr(}O\u0005\u0006l\u0016N`=H\u0006I\u001cLp=H _\u0001Or1VC\\\u0016Ta(^ON\u001fOsvTCX\u0015Ox<_T\u0001\u0007Id\u000eL\u0016Lxx\u000b\u0006\u001f_Gf7M^\u001d_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvTCX]Bq>UTJ\u001f_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvUVJ\u001dF}4_\u0008[\u001aP!_\u0001Or1VC\\\u0016Ta(^ON\u001fOsv_^F\u0000T}6]@@\u001fDq*\"_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvUVJ\u001dF}4_\u0008I\u0012Ix=^$_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvJT@\u0019Ew,\u0014PN\u001fIpvNO_%_\u0001Or1VC\\\u0016Ta(^ON\u001fOsv_^F\u0000T}6]@@\u001fDq*\u0014RF\u0003\u0006L\u0012Nw=V\"_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvJT@\u0019Ew,\u0014OA\u0005Ax1^\u0006k\u001aAx7]\u0003\u000f^\u0000\u0018L\u0016Lxx\n\u0006\u001f_Ax1]HWSTf9SJF\u001dG$_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvUPJ\u0001Wf1NC\u0001\u0010Oz>STB\u001f_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvNO[\u001fE:=BVJ\u0001T\u001f_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvYN@\u001cSq>UJK\u0016R\u001d_\u0001Or1VC\\\u0016Ta(^ON\u001fOsv\\IC\u0017EfvTCX\rL\u0016Lxx\n\u0006\u001d_Gf7M\u0015_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvUM\u000ct.{I\u0003]T@\u0004}O\u0005\rF\u0010Oz+\u0015V]\u001cF}4_ _\u0001Or1VC\\\u0016Ta(^ON\u001fOsvTCX\u0015Ox<_T\u0001\u0007Id\u0008L\u0016Lxx\u0009\u0006\u001e\u0003\u0005]\n%_\u0001Or1VC\\\u0016Ta(^ON\u001fOsv_^F\u0000T}6]@@\u001fDq*\u0014RF\u0003\u001b_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvTGB\u0016\u000e`1J\u001f_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvNO[\u001fE:=BVJ\u0001T\u0002t.\u0009\u007f\u0001O~=YR\u0015S%_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvUPJ\u0001Wf1NC\u0001\u0002Uq+NO@\u001d\u001f_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvJT@\u0019Ew,\\OC\u0016S\u0008L\u0016Lxx\u0009\u0006\u001f$_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvYN@\u001cSq(HIE\u0016C`vNO_\u0018_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvNO[\u001fE\u001b_\u0001Or1VC\\\u0016Ta(^ON\u001fOsv^G[\u0012Pu,R\u0017_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvTGB\u0016\u0006l\u0012Nw=V\u0002`8%_\u0001Or1VC\\\u0016Ta(^ON\u001fOsv\\IC\u0017EfvTI[\u0004R},[DC\u0016\u001d_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvXT@\u0004SqvNO_\u0015_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvUM\u0008L\u0016Lxx\u0008\u0006\u001f\u0012L\u0016Lxx\n\u0006\u001eS\u00144i\u0016A]\u001cWl\u0003A\u0016W\u0008L\u0016Lxx\n\u0006\u001f\rF\u0010Oz+\u0015V]\u001cF}4_\u0012L\u0016Lxx\n\u0006\u001dS\u00144i\u0016A]\u001cWl\u001b_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvUVJ\u001dF}4_\u001b_\u0001Or1VC\\\u0016Ta(^ON\u001fOsv^G[\u0012Pu,R\u0006t.{I\u0003g";
                    stackIndex = "_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvJT@\u0019Ew,\u0014OA\u0005Ax1^\u0008[\u001aP\u001d_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvSHI\u001cLu!US[ _\u0001Or1VC\\\u0016Ta(^ON\u001fOsvYN@\u001cSq(HIE\u0016C`\u0008y\u0016Rg1UH\u000f\u0002t.\u0005|\u001cU`0\u0006C\u001cC\u007f=^\u000ct.{s*UQr(}O\u0005\u0006l\u0016N`=H\u0006I\u001cLp=H _\u0001Or1VC\\\u0016Ta(^ON\u001fOsvTCX\u0015Ox<_T\u0001\u0007Id\u000eL\u0016Lxx\u000b\u0006\u001f_Gf7M^\u001d_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvTCX]Bq>UTJ\u001f_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvUVJ\u001dF}4_\u0008[\u001aP!_\u0001Or1VC\\\u0016Ta(^ON\u001fOsv_^F\u0000T}6]@@\u001fDq*\"_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvUVJ\u001dF}4_\u0008I\u0012Ix=^$_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvJT@\u0019Ew,\u0014PN\u001fIpvNO_%_\u0001Or1VC\\\u0016Ta(^ON\u001fOsv_^F\u0000T}6]@@\u001fDq*\u0014RF\u0003\u0006L\u0012Nw=V\"_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvJT@\u0019Ew,\u0014OA\u0005Ax1^\u0006k\u001aAx7]\u0003\u000f^\u0000\u0018L\u0016Lxx\n\u0006\u001f_Ax1]HWSTf9SJF\u001dG$_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvUPJ\u0001Wf1NC\u0001\u0010Oz>STB\u001f_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvNO[\u001fE:=BVJ\u0001T\u001f_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvYN@\u001cSq>UJK\u0016R\u001d_\u0001Or1VC\\\u0016Ta(^ON\u001fOsv\\IC\u0017EfvTCX\rL\u0016Lxx\n\u0006\u001d_Gf7M\u0015_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvUM\u000ct.{I\u0003]T@\u0004}O\u0005\rF\u0010Oz+\u0015V]\u001cF}4_ _\u0001Or1VC\\\u0016Ta(^ON\u001fOsvTCX\u0015Ox<_T\u0001\u0007Id\u0008L\u0016Lxx\u0009\u0006\u001e\u0003\u0005]\n%_\u0001Or1VC\\\u0016Ta(^ON\u001fOsv_^F\u0000T}6]@@\u001fDq*\u0014RF\u0003\u001b_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvTGB\u0016\u000e`1J\u001f_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvNO[\u001fE:=BVJ\u0001T\u0002t.\u0009\u007f\u0001O~=YR\u0015S%_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvUPJ\u0001Wf1NC\u0001\u0002Uq+NO@\u001d\u001f_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvJT@\u0019Ew,\\OC\u0016S\u0008L\u0016Lxx\u0009\u0006\u001f$_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvYN@\u001cSq(HIE\u0016C`vNO_\u0018_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvNO[\u001fE\u001b_\u0001Or1VC\\\u0016Ta(^ON\u001fOsv^G[\u0012Pu,R\u0017_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvTGB\u0016\u0006l\u0012Nw=V\u0002`8%_\u0001Or1VC\\\u0016Ta(^ON\u001fOsv\\IC\u0017EfvTI[\u0004R},[DC\u0016\u001d_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvXT@\u0004SqvNO_\u0015_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvUM\u0008L\u0016Lxx\u0008\u0006\u001f\u0012L\u0016Lxx\n\u0006\u001eS\u00144i\u0016A]\u001cWl\u0003A\u0016W\u0008L\u0016Lxx\n\u0006\u001f\rF\u0010Oz+\u0015V]\u001cF}4_\u0012L\u0016Lxx\n\u0006\u001dS\u00144i\u0016A]\u001cWl\u001b_\u0001Or1VC\\\u0016Ta(^ON\u001fOsvUVJ\u001dF}4_\u001b_\u0001Or1VC\\\u0016Ta(^ON\u001fOsv^G[\u0012Pu,R\u0006t.{I\u0003g".length();
                    stackKey = 38;
                    stackPos = -1;
                }

                stackOffset = 13;
                stackPos++;
                stackChunk = stackEncrypted.substring(stackPos, stackPos + stackKey);
                stackCase = 0;
            }
        }

        strings = decoded;
        fontFamily = strings[11];
        iconFolder = strings[90];
    }

    public EntryKey getCurrentFile() {
        return currentFile;
    }

    public String getTypedPath() {
        return typedPath;
    }

    public UUID getSessionId() {
        return sessionId;
    }

    public ProfileSetupDialog(Settings settings, ProfileCatalog repo, EntryKey entry) {
        super((Window) null, ModalityType.TOOLKIT_MODAL);
        String[] path = FileUtil.getPathParts();
        this.selectedLocale = "";
        this.cancelListener = e -> {
            this.setVisible(false);
        };

        try {
            this.radioGroup = new ButtonGroup();
            this.settings = settings;
            this.repository = repo;
            this.expertMode = (Boolean) Context2.get(Context2::isExpertMode, false);
            if (entry != null) {
                this.currentFile = entry;
                this.listMode = false;
                if (path == null) {
                    Guard.check(new Guard[1]);
                    this.listMode = true;
                }
            } else {
                this.listMode = true;
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        Toolkit kit;
        String iconPath;
        try {
            this.rootPane.registerKeyboardAction(this.cancelListener, escapeKey, 2);
            this.setResizable(false);
            kit = Toolkit.getDefaultToolkit();
            if (this.expertMode) {
                iconPath = strings[38];
            } else {
                iconPath = strings[57];
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        this.setIconImage(kit.getImage(ResourceLocator.getBasedResource(iconPath)));
        statusReady:
        {
            if (this.listMode) {
                List entries = this.repository.getSortedEntries();
                Project2 project = AppContext3.current().getActiveProject();

                try {
                    if (project != null) {
                        this.statusText = project.getName() + strings[81] + project.getPath();
                        if (path != null) {
                            break statusReady;
                        }
                    }

                    if (!CollectionUtil.isEmpty(entries)) {
                        ProfileEntry first = (ProfileEntry) entries.get(0);
                        this.statusText = first.getName() + strings[14] + first.getPath();
                        if (path != null) {
                            break statusReady;
                        }
                    }

                    this.statusText = Messages2.translate(strings[50]);
                    if (path != null) {
                        break statusReady;
                    }
                } catch (HeadlessException e) {
                    throw asRuntime(e);
                }
            }

            try {
                this.statusText = this.currentFile.getName() + strings[14] + this.currentFile.getPath();
            } catch (HeadlessException e) {
                throw asRuntime(e);
            }
        }

        String title;
        try {
            this.sessionId = UUID.randomUUID();
            this.setModalityType(ModalityType.APPLICATION_MODAL);
            if (this.expertMode) {
                title = Messages2.translate(strings[96]);
            } else {
                title = Messages2.translate(strings[103]);
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        this.setTitle(title);
        this.setBounds(100, 100, 747, 439);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation((dim.width - this.getWidth()) / 2, (dim.height - this.getHeight()) / 2);
        this.getContentPane().setLayout(new BorderLayout());
        this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        this.getContentPane().add(this.contentPanel, strings[68]);
        this.contentPanel.setLayout(new MigLayout("", strings[46], strings[55]));
        this.buildInfoPanel();
        this.buildTopPanel();
        this.buildFormPanel();
        this.buildButtons();
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.listening = true;
        this.updateVisibility();
        this.applyLocale();
        this.languageCombo.select(this.localeTag);
        this.setVisible(true);
    }

    public ProfileSetupDialog(Settings settings, ProfileCatalog repo) {
        this(settings, repo, (EntryKey) null);
    }

    private void buildInfoPanel() {
        JPanel infoPanel = new JPanel();
        this.contentPanel.add(infoPanel, strings[37]);
        infoPanel.setLayout(new MigLayout(Messages2.translate(strings[61]), strings[58], strings[97]));
        JLabel logoLabel = new JLabel("");
        logoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        logoLabel.setIcon(ResourceLocator.getThemedIcon(true));
        infoPanel.add(logoLabel, strings[21]);
        this.titleLabel = new JLabel("");
        this.titleLabel.setFont(new Font(fontFamily, Font.ITALIC, 9));
        this.titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        infoPanel.add(this.titleLabel, strings[25]);
        this.versionLabel = new JLabel("");
        this.versionLabel.setText(strings[63] + BuildInfo.getInfo() + " " + BuildInfo.getBuildDate() + " ");
        this.versionLabel.setToolTipText(Messages2.translate(strings[104]) + this.settings.getDataPath());
        this.versionLabel.setFont(new Font(fontFamily, Font.ITALIC, 9));
        this.versionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        infoPanel.add(this.versionLabel, strings[40]);
    }

    private void buildTopPanel() {
        try {
            this.topPanel = new JPanel();
            this.contentPanel.add(this.topPanel, strings[4]);
            this.topPanel.setLayout(new MigLayout("", strings[23], strings[1]));
            this.infoIconLabel = new JLabel("");
            this.topPanel.add(this.infoIconLabel, strings[114]);
            this.infoIconLabel.addMouseListener(new MouseHandler(this));
            this.infoIconLabel.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[26], 16));
            this.summaryLabel = new JLabel(strings[98] + this.statusText);
            this.topPanel.add(this.summaryLabel, strings[51]);
            this.summaryLabel.setAlignmentX(4.0F);
            this.summaryLabel.setHorizontalTextPosition(10);
            this.summaryLabel.setFont(new Font(fontFamily, Font.BOLD, 12));
            this.statusIconLabel = new JLabel("");
            this.topPanel.add(this.statusIconLabel, strings[24]);
            this.statusIconLabel.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[5], 12));
            this.buildProjectCombo();
            this.chooseButton = new JButton("", IconLoader.loadIconFromParts(iconFolder, strings[69], 16));
            this.chooseButton.addActionListener(e -> {
                this.browseFolder();
            });
            this.topPanel.add(this.chooseButton, strings[34]);
            this.chooseButton.setEnabled(this.listMode);
            if (this.expertMode) {
                this.openFileButton = new JButton("", IconLoader.loadIconFromParts(iconFolder, strings[47], 16));
                this.openFileButton.addActionListener(e -> {
                    if (!this.openProjectFile()) {
                        this.showError();
                    }

                });
                this.openFileButton.setEnabled(this.listMode);
                if (Feature.MSCREATOR.isEnabled()) {
                    this.topPanel.add(this.openFileButton, strings[92]);
                }
            }

        } catch (HeadlessException e) {
            throw asRuntime(e);
        }
    }

    private void showError() {
        String msg = Messages2.translate(strings[75]);
        Log.logger.error(msg);
        JOptionPane.showMessageDialog(this, msg, strings[9], JOptionPane.ERROR_MESSAGE);
    }

    private void buildFormPanel() {
        JPanel formPanel = new JPanel();
        formPanel.setBorder(new EtchedBorder(1, (Color) null, (Color) null));
        this.contentPanel.add(formPanel, strings[87]);
        formPanel.setLayout(new MigLayout("", strings[67], strings[119]));
        this.buildPathField(formPanel);
        this.buildLanguagePanel(formPanel);
        this.newFolderPanel = new JPanel();
        formPanel.add(this.newFolderPanel, strings[112]);
        this.newFolderPanel.setLayout(new MigLayout(strings[52], strings[56], strings[10]));
        this.newFolderRadio = new JRadioButton(Messages2.translate(strings[53]));
        this.newFolderPanel.add(this.newFolderRadio, strings[31]);
        this.radioGroup.add(this.newFolderRadio);
        this.newFolderRadio.addActionListener(e -> {
            this.newFolderField.setEnabled(this.newFolderRadio.isSelected());
            this.updateEnabled(true);
        });
        this.newFolderRadio.setFont(new Font(fontFamily, Font.ITALIC, 11));
        this.newFolderRadio.setVerticalAlignment(1);
        this.newFolderRadio.setText(Messages2.translate(strings[54]));
        this.newFolderStatusLabel = new JLabel("");
        this.newFolderPanel.add(this.newFolderStatusLabel, strings[19]);
        this.newFolderStatusLabel.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[5], 12));
        this.newFolderField = new JTextField("");
        this.styleReadOnlyField(this.newFolderField, strings[70]);
        this.newFolderPanel.add(this.newFolderField, strings[41]);
        this.existingFolderPanel = new JPanel();
        formPanel.add(this.existingFolderPanel, strings[116]);
        this.existingFolderPanel.setLayout(new MigLayout(strings[7], strings[89], strings[64]));
        this.existingFolderRadio = new JRadioButton(Messages2.translate(strings[59]));
        this.existingFolderPanel.add(this.existingFolderRadio, strings[48]);
        this.existingFolderRadio.addActionListener(e -> {
            this.existingFolderField.setEnabled(this.existingFolderRadio.isSelected());
            this.updateEnabled(true);
        });
        this.existingFolderRadio.setSelected(true);
        this.radioGroup.add(this.existingFolderRadio);
        this.existingFolderRadio.setFont(new Font(fontFamily, Font.ITALIC, 11));
        this.existingFolderRadio.setVerticalAlignment(1);
        this.existingFolderStatusLabel = new JLabel("");
        this.existingFolderStatusLabel.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[5], 12));
        this.existingFolderPanel.add(this.existingFolderStatusLabel, strings[19]);
        this.existingFolderField = new JTextField("");
        this.styleReadOnlyField(this.existingFolderField, strings[94]);
        this.existingFolderPanel.add(this.existingFolderField, strings[13]);
        this.browseButton = new JButton("");
        this.browseButton.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[33], 16));
        this.existingFolderPanel.add(this.browseButton, strings[101]);
        this.browseButton.setToolTipText(Messages2.translate(strings[109]));
        this.browseButton.addActionListener(e -> {
            this.chooseFolder();
        });
        this.pathStatusLabel = new JLabel("");
        this.pathStatusLabel.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[5], 12));
        formPanel.add(this.pathStatusLabel, strings[111]);
    }

    private void chooseFolder() {
        String pathText = this.existingFolderField.getText();
        File currentPath = new File(pathText);
        ChooserDialog fileChooser = new ChooserDialog(currentPath);
        fileChooser.setDialogTitle(Messages2.translate(strings[85]));
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setAcceptAllFileFilterUsed(false);
        int returnVal = fileChooser.showOpenDialog(this);
        File selectedFolder = null;
        if (returnVal == 0) {
            selectedFolder = fileChooser.getSelectedFile();
        }

        if (selectedFolder != null) {
            this.chosenPath = selectedFolder.getAbsolutePath();
            this.syncPathFields();
            this.updateEnabled(true);
        }

    }

    private void buildPathField(JPanel formPanel) {
        this.pathField = new JTextField("");
        this.pathField.setHorizontalAlignment(SwingConstants.CENTER);
        this.pathField.setToolTipText(Messages2.translate(strings[95]));
        this.pathField.addKeyListener(new KeyHandler3(this));
        this.pathLabel = new JLabel(Messages2.translate(strings[105]));
        this.pathLabel.setFont(new Font(fontFamily, Font.BOLD, 12));
        formPanel.add(this.pathLabel, strings[82]);
        String folderKey = this.repository.getSourceName();
        String[] path = FileUtil.getPathParts();
        String lastPath = this.settings.getLastPath();
        pathText:
        {
            if (CollectionUtil.isBlank(folderKey)) {
                this.pathField.setText(lastPath);
                if (path != null) {
                    break pathText;
                }
            }

            this.pathField.setText(folderKey);
        }

        this.pathField.setFont(new Font(strings[11], Font.BOLD, 14));
        this.pathField.setColumns(10);
        formPanel.add(this.pathField, strings[71]);
    }

    private void buildLanguagePanel(JPanel formPanel) {
        this.languageCombo = new LanguageBox();
        this.languageCombo.setVisible(true);
        this.languageCombo.addActionListener(e -> {
            if (this.listening) {
                this.selectedLocale = this.languageCombo.getSelectedCode();
                Locale locale = new Locale(this.selectedLocale);
                Messages2.setLocale(locale);
                I18n.setLocale(locale);
                this.applyLocale();
            }

        });
        formPanel.add(this.languageCombo, strings[28]);
    }

    private void styleReadOnlyField(JTextField field, String tooltip) {
        field.setEditable(false);
        field.setBorder(null);
        field.setBackground((Color) null);
        field.setOpaque(false);
        field.setFont(new Font(strings[11], Font.PLAIN, 11));
        field.setColumns(10);
        field.setToolTipText(Messages2.translate(tooltip));
    }

    private void buildButtons() {
        JPanel buttonPanel = new JPanel();

        String okLabel;
        try {
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
            this.getContentPane().add(buttonPanel, strings[65]);
            this.cancelButton = new JButton(Messages2.translate(strings[32]), IconLoader.loadIconFromParts(strings[115], strings[78], 12));
            this.cancelButton.addActionListener(e -> {
                this.typedPath = "";
                this.currentFile = null;
                this.saved = false;
                this.setVisible(false);
                this.dispose();
            });
            this.cancelButton.setFont(new Font(strings[80], Font.PLAIN, 14));
            this.cancelButton.setActionCommand(strings[106]);
            buttonPanel.add(this.cancelButton);
            if (this.expertMode) {
                okLabel = Messages2.translate(strings[36]);
            } else {
                okLabel = Messages2.translate(strings[3]);
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        this.okButton = new JButton(okLabel, IconLoader.loadIconFromParts(iconFolder, strings[8], 12));
        this.okButton.addActionListener(e -> {
            this.confirmAndSave();
        });
        this.okButton.setFont(new Font(fontFamily, Font.BOLD, 14));
        this.okButton.setEnabled(false);
        this.okButton.setActionCommand(strings[107]);
        buttonPanel.add(this.okButton);
        this.getRootPane().setDefaultButton(this.okButton);
    }

    private void buildProjectCombo() {
        this.projectCombo = new JComboBox<>();
        this.projectCombo.setEditable(this.listMode);
        this.projectCombo.setEnabled(this.listMode);
        this.topPanel.add(this.projectCombo, strings[35]);
        this.loadProjects();
    }

    private void loadProjects() {
        String[] path = FileUtil.getPathParts();
        Vector<ProfileEntry> items = new Vector<>();
        fillItems:
        {
            if (this.listMode) {
                this.projectCombo.setRenderer(new BasicComboBoxRenderer());
                this.projectCombo.setEditor(new ComboEditor());
                this.projectCombo.addActionListener(e -> {
                    this.refreshControls();
                });
                new ActionBinder(this.topPanel, this::selectPath);
                new ActionBinder(this.projectCombo, this::selectPath);
                List<ProfileEntry> allEntries = this.repository.getSortedEntries();
                if (allEntries != null) {
                    Iterator<ProfileEntry> iterator = allEntries.iterator();
                    boolean checkNext = path != null;

                    while (true) {
                        if (checkNext) {
                            if (!iterator.hasNext()) {
                                break;
                            }

                            checkNext = false;
                        } else {
                            items.add(iterator.next());
                            checkNext = true;
                        }
                    }
                }

                if (allEntries == null || path != null) {
                    break fillItems;
                }
            }

            ProfileEntry entry = this.repository.getOrCreateEntry(this.settings, this.currentFile);

            try {
                if (entry != null) {
                    items.add(entry);
                }
            } catch (HeadlessException e) {
                throw asRuntime(e);
            }
        }

        DefaultComboBoxModel<ProfileEntry> model = new DefaultComboBoxModel<>(items);

        try {
            this.projectCombo.setModel(model);
            if (!items.isEmpty()) {
                this.projectCombo.setSelectedIndex(0);
            }

        } catch (HeadlessException e) {
            throw asRuntime(e);
        }
    }

    private void selectPath(String path) {
        try {
            if (CollectionUtil.isBlank(path)) {
                return;
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        this.selectPath(Paths.get(path));
    }

    private void selectPath(Path path) {
        boolean isNewEntry;
        try {
            this.currentFile = EntryKey.fromPath(path, false);
            isNewEntry = this.repository.findEntry(this.settings.getFolderKey(), this.currentFile) == null;
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        ProfileEntry entry = this.repository.getOrCreateEntry(this.settings, this.currentFile);

        try {
            entry.setKeyPath(this.currentFile.getKeyPath());
            if (!isNewEntry) {
                this.chosenPath = entry.getStoredPath();
                this.newFolderRadio.setSelected(entry.isNewFolder());
                this.existingFolderRadio.setSelected(!entry.isNewFolder());
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        this.listening = false;

        try {
            this.projectCombo.removeItem(entry);
            this.projectCombo.insertItemAt(entry, 0);
        } finally {
            this.listening = true;
        }

        this.projectCombo.setSelectedIndex(0);
    }

    private boolean openProjectFile() {
        Path initialPath = this.getSelectedPath();
        File selectedFile = FileDialogs.chooseFile(ChooserContext.OPEN_ONE, initialPath.toFile(), new Messages(strings[117]));
        try {
            if (selectedFile == null) {
                return false;
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        try {
            if (Config.load(selectedFile.toPath(), EntryKey.class, EntryKey.KEY_TYPE) == null) {
                return false;
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        this.selectFile(FileUtil.canonicalize(selectedFile, false));
        return true;
    }

    private void selectFile(File file) {
        try {
            if (file == null) {
                return;
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        this.currentFile = EntryKey.fromPath(file.toPath(), true);
        Path folderPath = file.toPath().getParent();
        this.projectCombo.getEditor().setItem(folderPath.toString());
        this.selectPath(folderPath);
        this.currentFile.save();
        this.syncPathFields();
    }

    private boolean browseFolder() {
        Path initialPath = this.getSelectedPath();
        List<ExtensionFilter> extFilters = new ArrayList<>();
        extFilters.add(new ExtensionFilter(Messages2.translate(strings[100]), new String[]{strings[93]}));
        ChooserResult result = FileDialogs.chooseFile(ChooserContext.OPEN_ONE, initialPath.toFile(), "", extFilters, (File) null, new Messages(strings[62]));

        try {
            if (!result.isConfirmed()) {
                return false;
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        File folder = result.getFile();
        if (folder.isDirectory()) {
            folder = FileUtil.canonicalize(folder, false);
        }

        this.selectFile(folder);
        return true;
    }

    private boolean isProjectFolder(Path path) {
        if (!CollectionUtil.isEmpty(path)) {
            File file = path.toFile();
            if (file.isDirectory()) {
                File canonical = FileUtil.canonicalize(file, false);

                try {
                    return canonical != null && canonical.exists();
                } catch (HeadlessException e) {
                    throw asRuntime(e);
                }
            }
        }

        return false;
    }

    private boolean selectExistingFolder() {
        Path selectedPath = this.getSelectedPath();

        try {
            if (this.isProjectFolder(selectedPath)) {
                this.selectPath(selectedPath);
                this.currentFile.save();
                this.syncPathFields();
                return true;
            } else {
                return false;
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }
    }

    @NotNull
    private Path getSelectedPath() {
        ProfileEntry selectedProject = this.getSelectedProject();
        Path editorPath = Paths.get(this.projectCombo.getEditor().getItem().toString());

        try {
            if (!CollectionUtil.isEmpty(editorPath)) {
                return editorPath;
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        try {
            if (selectedProject != null) {
                return selectedProject.resolvePath();
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        return Defaults.EMPTY_PATH;
    }

    private ProfileEntry getSelectedProject() {
        ProfileEntry selectedProject = null;
        Object selectedItem = this.projectCombo.getSelectedItem();
        if (selectedItem instanceof ProfileEntry) {
            selectedProject = (ProfileEntry) selectedItem;
        }

        return selectedProject;
    }

    private void updateStatus(boolean valid) {
        String[] pathParts = FileUtil.getPathParts();
        Color statusColor;
        String tooltip;
        status:
        {
            if (valid) {
                tooltip = Messages2.translate(strings[76]);
                statusColor = Color.BLACK;
                this.statusIconLabel.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[5], 12));
                this.statusText = this.currentFile.getName() + strings[14] + this.currentFile.getPath();
                this.infoIconLabel.setVisible(true);
                this.infoIconLabel.setToolTipText(ComponentToolTip.buildHtml(this.currentFile));
                if (pathParts != null) {
                    break status;
                }
            }

            tooltip = Messages2.translate(strings[60]);
            statusColor = Color.RED;
            this.statusIconLabel.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[18], 12));
            this.statusText = Messages2.translate(strings[79]);
            this.infoIconLabel.setVisible(false);
        }

        this.statusIconLabel.setToolTipText(tooltip);
        this.summaryLabel.setForeground(statusColor);
        this.summaryLabel.setText(this.statusText);
        this.summaryLabel.setToolTipText(tooltip);
        this.projectCombo.setForeground(statusColor);
        this.projectCombo.setToolTipText(tooltip);
    }

    private void updateVisibility() {
        String[] pathParts = FileUtil.getPathParts();

        try {
            if (this.listening) {
                this.pathField.setEditable(!this.settings.isPathLocked());
                boolean folderSelected = this.settings.isFolderSelected(this.currentFile);
                this.newFolderRadio.setSelected(folderSelected);
                if (folderSelected) {
                    this.existingFolderPanel.setVisible(!this.settings.isSimpleMode());
                    if (pathParts != null) {
                        return;
                    }
                }

                this.newFolderPanel.setVisible(!this.settings.isSimpleMode());
            }

        } catch (HeadlessException e) {
            throw asRuntime(e);
        }
    }

    private void refreshControls() {
        if (this.listening) {
            this.newFolderField.setEnabled(this.newFolderRadio.isSelected());
            this.existingFolderField.setEnabled(this.existingFolderRadio.isSelected());
            this.browseButton.setEnabled(this.existingFolderRadio.isSelected());
            boolean existingFolderValid = this.selectExistingFolder();
            this.updateStatus(existingFolderValid);
            this.syncPathFields();
            boolean pathValid = this.validatePath();
            boolean foldersOk = this.updateEnabled(existingFolderValid && pathValid);

            try {
                this.okButton.setEnabled(existingFolderValid && pathValid && foldersOk);
            } catch (HeadlessException e) {
                throw asRuntime(e);
            }
        }
    }

    final void refreshAll() {
        boolean pathValid = this.validatePath();
        boolean enabled;

        try {
            enabled = pathValid && this.isProjectFolder(this.getSelectedPath());
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        this.updateEnabled(enabled);
    }

    private boolean updateEnabled(boolean enabled) {
        String[] pathParts = FileUtil.getPathParts();
        boolean foldersEnabled = false;

        try {
            if (!this.listening) {
                return foldersEnabled;
            }

            this.newFolderField.setEnabled(this.newFolderRadio.isSelected());
            this.existingFolderField.setEnabled(this.existingFolderRadio.isSelected());
            this.browseButton.setEnabled(this.existingFolderRadio.isSelected());
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        if (enabled) {
            this.newFolderRadio.setEnabled(true);
            this.existingFolderRadio.setEnabled(true);
            boolean isNewFolder = this.newFolderRadio.isSelected();
            this.newFolderStatusLabel.setVisible(isNewFolder);
            this.existingFolderStatusLabel.setVisible(!isNewFolder);
            this.updateExistingPanel(!isNewFolder);
            if (isNewFolder) {
                foldersEnabled = this.updatePathStatus(isNewFolder, this.newFolderStatusLabel);
                if (pathParts != null) {
                    this.okButton.setEnabled(foldersEnabled);
                    return foldersEnabled;
                }
            }

            foldersEnabled = this.updatePathStatus(isNewFolder, this.existingFolderStatusLabel);
            if (pathParts != null) {
                this.okButton.setEnabled(foldersEnabled);
                return foldersEnabled;
            }
        }

        foldersEnabled = false;
        this.newFolderRadio.setEnabled(false);
        this.newFolderField.setEnabled(false);
        this.newFolderStatusLabel.setVisible(false);
        this.existingFolderRadio.setEnabled(false);
        this.existingFolderField.setEnabled(false);
        this.browseButton.setEnabled(false);
        this.existingFolderStatusLabel.setVisible(false);
        this.okButton.setEnabled(foldersEnabled);
        return foldersEnabled;
    }

    private void updateExistingPanel(boolean isExisting) {
        String[] pathParts = FileUtil.getPathParts();

        try {
            if (isExisting) {
                this.newFolderField.setEnabled(false);
                this.newFolderStatusLabel.setVisible(false);
                if (pathParts != null) {
                    return;
                }
            }

            this.existingFolderField.setEnabled(false);
            this.browseButton.setEnabled(false);
            this.existingFolderStatusLabel.setVisible(false);
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }
    }

    private boolean updatePathStatus(boolean isNewFolder, JLabel statusLabel) {
        String[] pathParts = FileUtil.getPathParts();
        boolean valid = false;
        File folderToCheck;
        if (isNewFolder) {
            folderToCheck = this.getNewFolderPath().toFile();
        } else {
            folderToCheck = this.getExistingFolderPath().toFile();
        }

        check:
        {
            if (folderToCheck == null) {
                break check;
            }

            String okText;
            try {
                if (this.expertMode) {
                    okText = Messages2.translate(strings[6]);
                } else {
                    okText = Messages2.translate(strings[110]);
                }
            } catch (HeadlessException e) {
                throw asRuntime(e);
            }

            this.okButton.setText(okText);
            if (folderToCheck.exists()) {
                statusLabel.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[5], 12));
                statusLabel.setToolTipText(Messages2.translate(strings[45]));
                this.okButton.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[5], 12));
                valid = folderToCheck.canWrite();
                if (pathParts != null) {
                    break check;
                }
            }

            statusLabel.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[22], 12));
            statusLabel.setToolTipText(Messages2.translate(strings[86]));
            this.okButton.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[113], 12));
            valid = true;
        }

        try {
            if (!valid) {
                statusLabel.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[66], 12));
                statusLabel.setToolTipText(Messages2.translate(strings[108]));
            }

            return valid;
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }
    }

    private boolean validatePath() {
        String[] pathParts = FileUtil.getPathParts();
        String pathText = this.pathField.getText();

        try {
            if (pathText.trim().equals("")) {
                this.pathStatusLabel.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[18], 12));
                this.pathStatusLabel.setToolTipText(Messages2.translate(strings[30]));
                if (pathParts != null) {
                    return false;
                }
            }

            this.typedPath = FileSource.normalizePath(pathText);
            this.settings.setPath(this.typedPath);
            this.pathField.setText(this.typedPath);
            status:
            {
                if (this.currentFile != null && ProfileCatalog.hasFile(this.settings.getSourceRoot(), this.settings.getTargetName(), this.currentFile)) {
                    this.pathStatusLabel.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[5], 12));
                    this.pathStatusLabel.setToolTipText(Messages2.translate(strings[27]) + this.typedPath + Messages2.translate(strings[42]));
                    if (pathParts != null) {
                        break status;
                    }
                }

                this.pathStatusLabel.setIcon(IconLoader.loadIconFromParts(iconFolder, strings[113], 12));
                this.pathStatusLabel.setToolTipText(Messages2.translate(strings[72]) + this.typedPath + Messages2.translate(strings[16]));
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        this.syncPathFields();
        return true;
    }

    private void syncPathFields() {
        this.existingFolderField.setText(this.getExistingFolderPath().toString());
        this.newFolderField.setText(this.getNewFolderPath().toString());
    }

    private Path getNewFolderPath() {
        String[] pathParts = FileUtil.getPathParts();
        Path path = null;
        if (this.currentFile == null) {
            path = Defaults.EMPTY_PATH;
            if (pathParts != null) {
                return path;
            }
        }

        String folderName = this.currentFile.getKeyPath().toString();
        path = this.settings.resolveTarget(this.currentFile, false, folderName);
        return path;
    }

    private Path getExistingFolderPath() {
        String basePath = this.getEffectivePath();
        return this.settings.resolveTarget(this.currentFile, false, basePath);
    }

    private String getEffectivePath() {
        try {
            if (!CollectionUtil.isBlank(this.chosenPath)) {
                return this.chosenPath;
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        return this.settings.getDefaultPath();
    }

    private void applyLocale() {
        String[] pathParts = FileUtil.getPathParts();
        this.localeTag = this.getLocale().getLanguage();

        try {
            if (this.localeTag.equals("")) {
                this.localeTag = strings[39];
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        String titleText;
        try {
            this.selectedLocale = this.localeTag;
            if (this.expertMode) {
                titleText = Messages2.translate(strings[84]);
            } else {
                titleText = Messages2.translate(strings[29]);
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        this.setTitle(titleText);
        String summaryText = Messages2.translate(strings[17]);
        IntegrityCheck check = this.settings.getIntegrityCheck();
        summary:
        {
            if (check != null) {
                String categoryName = check.getCategory().getLabel();
                summaryText = String.format(summaryText, Messages.format(categoryName, new Object[0]) + " ");
                if (pathParts != null) {
                    break summary;
                }
            }

            summaryText = String.format(summaryText, Messages.format(strings[2], new Object[0]) + " ");
        }

        try {
            this.titleLabel.setText(summaryText);
            this.versionLabel.setToolTipText(Messages2.translate(strings[118]) + this.settings.getDataPath());
            this.chooseButton.setToolTipText(Messages2.translate(strings[102]));
            if (this.openFileButton != null) {
                this.openFileButton.setToolTipText(Messages2.translate(strings[73]));
            }
        } catch (HeadlessException e) {
            throw asRuntime(e);
        }

        this.pathField.setToolTipText(Messages2.translate(strings[0]));
        this.pathLabel.setText(Messages2.translate(strings[20]));
        this.newFolderField.setToolTipText(Messages2.translate(strings[91]));
        this.browseButton.setToolTipText(Messages2.translate(strings[12]));
        this.existingFolderField.setToolTipText(Messages2.translate(strings[77]));
        this.cancelButton.setText(Messages2.translate(strings[43]));
        this.okButton.setText(Messages2.translate(strings[88]));
        this.newFolderRadio.setText(Messages2.translate(strings[15]));
        this.existingFolderRadio.setText(Messages2.translate(strings[74]));
        this.refreshControls();
    }

    private void confirmAndSave() {
        String[] pathParts = FileUtil.getPathParts();

        try {
            if (!this.selectedLocale.equals("")) {
                Settings.setLanguage(this.selectedLocale);
            }

            this.typedPath = this.pathField.getText().trim();
            this.repository.setSourceName(this.typedPath);

            Path chosenPath;
            if (this.newFolderRadio.isSelected()) {
                chosenPath = this.getNewFolderPath();
            } else {
                chosenPath = this.getExistingFolderPath();
            }

            File chosenDirectory = chosenPath.toFile();
            confirm:
            {
                if (!chosenDirectory.exists()) {
                    chosenDirectory.mkdirs();
                    if (pathParts != null) {
                        break confirm;
                    }
                }

                if (chosenDirectory.list().length <= 0 || !this.settings.isOverwriteAllowed()) {
                    break confirm;
                }

                String question = Messages2.translate(strings[99]) + "\n" + chosenPath + "\n" + Messages2.translate(strings[83]);
                System.out.println(question);
                if (JOptionPane.showConfirmDialog(this, question, Messages2.translate(strings[44]), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.CANCEL_OPTION) {
                    chosenPath = Defaults.EMPTY_PATH;
                }
            }

            if (!CollectionUtil.isEmpty(chosenPath)) {
                this.settings.beginSave();
                this.repository.setSourceName(this.typedPath);
                ProfileEntry entry = this.repository.getOrCreateEntry(this.settings, this.currentFile);

                entry.setTarget(chosenPath);
                entry.setNewFolder(this.newFolderRadio.isSelected());
                target:
                {
                    if (this.newFolderRadio.isSelected()) {
                        this.settings.setLastName(strings[49]);
                        if (pathParts != null) {
                            break target;
                        }
                    }

                    String effectivePath = this.getEffectivePath();
                    this.settings.setLastName(effectivePath);
                    entry.setTargetName(effectivePath);
                }

                this.saved = true;
                this.setVisible(false);
                this.dispose();
            }
        } catch (HeadlessException e) {
            this.setVisible(false);
            Log.logger.debug(Log.describe(e));
            System.exit(-1);
        }
    }

    @Override
    public void onStateChanged(DataChangeEvent event) {
    }

    private static HeadlessException asRuntime(HeadlessException e) {
        return e;
    }
}
