package unnamed;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

import net.miginfocom.swing.MigLayout;

public class ReportDialog2 extends JDialog  {

    private static final long serialVersionUID = -1385175209613859822L;

    public int result = JOptionPane.CANCEL_OPTION;
    public Style defaultStyle;
    public Style codeStyle;
    public Style errorStyle;

    private final ButtonGroup modeGroup = new ButtonGroup();
    JRadioButton standardRadio;
    JRadioButton advancedRadio;
    private JPanel optionsPanel;
    private JPanel modePanel;
    private InfoPanel headerPanel;
    private JButton okButton;

    public String selection = "";
    private EntryCategory mode = EntryCategory.UNDEFINED;

    ActionListener escapeListener = e -> cancel();

    public ReportDialog2(JDialog parent, EntryCategory mode) {

        super(parent, Dialog.ModalityType.APPLICATION_MODAL);

        KeyStroke escapeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        this.rootPane.registerKeyboardAction(escapeListener, escapeStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        this.setIconImage(Toolkit.getDefaultToolkit().getImage(ReportDialog2.class.getResource(strings[30])));

        this.mode = mode;

        addWindowListener(new WindowCloseListener2(this, mode));
        this.setTitle(strings[33]);
        this.setSize(380, 407);
        getContentPane().setLayout(new MigLayout("", strings[0], strings[9]));
        {
            headerPanel = new InfoPanel(false);
            getContentPane().add(headerPanel, strings[10]);
        }

        modePanel = new JPanel();
        modePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        getContentPane().add(modePanel, strings[39]);
        modePanel.setLayout(new MigLayout("", strings[27], strings[37]));
        {
            standardRadio = new JRadioButton(strings[17]);
            standardRadio.setFont(new Font(strings[21], Font.PLAIN, 12));
            standardRadio.addActionListener(e -> fillReport());
            modeGroup.add(standardRadio);
            standardRadio.setSelected(true);
            modePanel.add(standardRadio, strings[15]);
        }
        {
            advancedRadio = new JRadioButton(strings[40]);
            advancedRadio.setFont(new Font(strings[42], Font.PLAIN, 12));
            advancedRadio.addActionListener(e -> fillReport());
            modeGroup.add(advancedRadio);
            modePanel.add(advancedRadio, strings[23]);
        }
        {
            optionsPanel = new JPanel();
            optionsPanel.setBorder(null);
            getContentPane().add(optionsPanel, strings[6]);
            optionsPanel.setLayout(new MigLayout(strings[14], strings[18], strings[26]));
            {
                JPanel buttonPanel = new JPanel();
                optionsPanel.add(buttonPanel, strings[24]);
                buttonPanel.setLayout(new MigLayout(strings[16], strings[12], strings[32]));
                {
                    JButton cancelButton = new JButton(strings[28]);
                    cancelButton.setActionCommand(strings[35]);
                    cancelButton.setIcon(IconLoader.loadIconFromParts(strings[3], strings[13], 16));
                    cancelButton.addActionListener(e -> cancel());
                    buttonPanel.add(cancelButton, strings[5]);
                }
                {
                    okButton = new JButton(strings[29]);
                    okButton.setFont(new Font(strings[42], Font.BOLD, 11));
                    okButton.setActionCommand(strings[7]);
                    okButton.setIcon(IconLoader.loadIconFromParts(strings[25], strings[4], 16));
                    okButton.addActionListener(e -> accept());
                    getRootPane().setDefaultButton(okButton);
                    buttonPanel.add(okButton, strings[34]);
                }
            }
        }
        {
            scrollPane = new JScrollPane();
            getContentPane().add(scrollPane, strings[20]);
            {
                textPane = new JTextPane();
                scrollPane.setViewportView(textPane);
                textPane.setText(strings[19]);
            }
        }
        this.pack();
        this.setLocationRelativeTo(parent);

        defaultStyle = textPane.getStyle(strings[11]);
        codeStyle = textPane.addStyle(strings[2], defaultStyle);
        StyleConstants.setFontFamily(codeStyle, strings[8]);
        errorStyle = textPane.addStyle(strings[41], codeStyle);
        StyleConstants.setForeground(errorStyle, Color.RED);
    }

    final void fillReport() {
        Document doc = textPane.getDocument();
        try {
            doc.remove(0, doc.getLength());
        } catch (BadLocationException e) {
            Log.logger.debug(Log.stackTrace(e));
        }
        appendText(strings[36]);
        appendText(strings[38]);
        for (Feature feature : Feature.values()) {
            if (feature.isAdvanced()) appendText(feature.getName() + "\n");
        }
        appendText("\n");
        appendText(strings[1]);
        appendText(strings[31]);
        for (Feature feature : Feature.values()) {
            if (!feature.isAdvanced()) appendText(feature.getName() + "\n");
        }
        okButton.setEnabled(true);
    }

    public void appendText(String arg) {
        try {
            Document doc = textPane.getDocument();
            textPane.setCaretPosition(doc.getLength());
            textPane.replaceSelection(arg);

            Rectangle visibleRect = textPane
                    .modelToView(doc.getLength());
            if (visibleRect != null) {
                textPane.scrollRectToVisible(visibleRect);
            }
        } catch (BadLocationException ex) {
            System.out.println(strings[22] + ex);
        }
    }

    private void accept() {
        result = JOptionPane.OK_OPTION;
        setVisible(false);
        selection = "";
        mode = standardRadio.isSelected() ? EntryCategory.EDFSTANDARD : EntryCategory.EDFAVANCEE;
    }

    final void cancel() {
        result = JOptionPane.CANCEL_OPTION;
        setVisible(false);
    }

    // Get option value
    public int getResult() {
        return result;
    }

    public EntryCategory getMode() {
        return mode;
    }

    private JScrollPane scrollPane;
    private JTextPane textPane;

    private static final String[] strings;

    static {
        // Decodes the packed string table: two segments of length-prefixed chunks,
        // each chunk XORed with its segment key and a 7-entry rotating mask
        String[] decoded = new String[43];
        int count = 0;
        String[] segments = {"\u001d\u000clh63\u001a\u0000\u000e\u007fs4\u001cX5Kqaa\u000cR2\u0003>b%\u0007I/\u0004ptK\u0004%\u0004zb\u000c/\u0008qi2A^)\u0006sh/\u0002)\u0000\u0008%\u000erka^\u001dv\u000e%\u000erka^\u001duGyu.\u0019E\u0002\u0009 \n\u000b\u0004ph2\u001e\\%\u000ez\u000c\u001d6EZ\u001a\u0009O)\u001cC\\\u001c\u000e%\u000erka^\u001dvGyu.\u0019E\u0007\"\u000exf4\u0002I\u0004\u001d6EZ\u0006%\npd$\u0002\u0008/\u0005mb5\u001d\u001dv\u0008%\u000erka^\u001dv\u0008/\u0005mb5\u001d\u001dv\u0010\u0015\u001f\u007fi%\u000fO\"K{c(\u001aT)\u0005\u0006\u001d\u000clh63&\u0005\u0003qh2\u000b\u001d'\u0005>b%\u0007I/\u0004p'5\u0001\u001d5\u000e{'(\u001aNf\r{f5\u001bO#\u00180\r%\u000erka^\u001dtGyu.\u0019\u0006\u0002\u0002\u007fk.\u0009", "\u0007\u0006ii'LQ+\u001d<d3\u001cZ*\r<q&\u0014K~I\u0008'\u000cpic\\\u001fu\u0015'\u000cpic\\\u001ftE}i*\u000bQ<Inl$\u0004K\u000c-\nsk0C\\+\u0004qj-\u0002\u001f4\u0006\u001f\u000enj41\u0006\u0007\u0008rf&\u0000\u0002\u000b\"\u0014k\u0000qd$\u0009Lk\u0008lu\u001c\u0005\\+\u00072u-\u000b'iD1(nA\u0012iD1(nA\u0012iD1(nA\u0012iD1(nA\u0012iD1(nA\u0012iD1\u000f\u0002\u001f4\u0011\u0007\u0001sj0\u0009\u001f%\u0007<`'\u0005K-\u0006r\u0008'\u000cpic]\u001ft\u0006\u0007\u0008rf&\u0000&\u0002\u000c}q6\u001eZ7Iscc\u0018W!I}a5\rQ'\u000cx%&\u0008V0\u0000skc\u0003Q(\u0010\u0016\u0004\u001f4GX'iD1(nA\u0012iD1(nA\u0012iD1(nA\u0012iD1(nA\u0012iD1(nA\u0012iD1\u000f\u000e'\u000cpic\\\u001fuE{w,\u001bG\u0010\u0005\rjd-\u000fZ Iya*\u0018V+\u0007\u0005!\u001bnj1\u0006\u0000\u0000}i,\u000b"};
        int[] firstLengths = {6, 23};
        int[] keys = {123, 121};
        int[] mask = {61, 16, 101, 124, 58, 21, 70};
        for (int segment = 0; segment < segments.length; segment++) {
            String packed = segments[segment];
            int packedLength = packed.length();
            int chunkLength = firstLengths[segment];
            int pos = -1;
            while (true) {
                pos++;
                char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
                int index = 0;
                do {
                    chars[index] = (char) (chars[index] ^ (keys[segment] ^ mask[index % 7]));
                    index++;
                } while (index < chars.length);
                decoded[count++] = new String(chars).intern();
                pos += chunkLength;
                if (pos >= packedLength) {
                    break;
                }
                chunkLength = packed.charAt(pos);
            }
        }
        strings = decoded;
    }
}
