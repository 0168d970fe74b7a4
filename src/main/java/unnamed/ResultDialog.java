package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

import org.apache.logging.log4j.util.Strings;

public class ResultDialog implements Supplier<JFrame> {

    private JPanel contentPanel;
    private JLabel messageLabel;
    final JFrame frame;
    private JLabel pathLabel;

    public ResultDialog(Component parent, ScanResult result) {

        frame = new JFrame(strings[13] + result.getTitle() + strings[10]);
        contentPanel = new JPanel();

        frame.setContentPane(contentPanel);
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        contentPanel.setLayout( new MigLayout("", strings[17], strings[14]));
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension dimension = toolkit.getScreenSize();
        {
            JPanel buttonPane = new JPanel();
            buttonPane.setLayout(new MigLayout("", strings[1], strings[4]));
            contentPanel.add(buttonPane, strings[15]);

            messageLabel = new JLabel(strings[5]);
            buttonPane.add(messageLabel, strings[7]);

            final Path  fileName = result.getPath().getFileName();
            pathLabel = new JLabel(strings[16] + fileName + strings[3] + strings[6]);
            pathLabel.setToolTipText(result.getPath().toString());
            buttonPane.add( pathLabel,strings[8]);
            pathLabel.addMouseListener(new PathLabelListener(this, result));
        }
        final int mode;
        {

            final JPanel resultsPanel = new JPanel();
            JScrollPane scroller = new JScrollPane(resultsPanel);
            scroller.setViewportBorder(new LineBorder(new Color(0, 0, 0)));
            scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            JScrollBar vsb = scroller.getVerticalScrollBar();
            vsb.setUnitIncrement(vsb.getUnitIncrement() * 10);
            resultsPanel.setLayout(new BoxLayout(resultsPanel, BoxLayout.Y_AXIS));

            setMessage(strings[2] + result.getTitle());
            addRows(result.getReport(), resultsPanel);

            mode = MainFrame5.getMode();
            resultsPanel.add(Box.createVerticalGlue());

            contentPanel.add(scroller,strings[9]);

            final JLabel resultsLabel = new JLabel(strings[12]);
            resultsLabel.setHorizontalAlignment(SwingConstants.CENTER);
            scroller.setColumnHeaderView(resultsLabel);
        }
        {
            JPanel buttonPane = new JPanel();

            contentPanel.add(buttonPane, strings[18]);
            buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
            {
                buttonPane.add(Box.createHorizontalGlue());

                JButton okButton = new JButton(Messages.get(strings[11], new Object[0]));
                okButton.addActionListener(e -> frame.setVisible(false));

                buttonPane.add(okButton);
            }
        }

        frame.pack();
        frame.setLocationRelativeTo(parent);
        frame.setSize(new Dimension((dimension.width / 3), (2 * dimension.height / 3)));

        if (Flag.getValue() != null) MainFrame5.setMode(mode + 1);
    }

    public void show() {
        frame.setVisible(true);
        frame.toFront();
        frame.repaint();
        frame.requestFocus();
    }

    private void addRows(final Report result,  final JPanel resultsPanel) {

        int mode = MainFrame5.computeKeyCode();
		for (final Category c : Category.values()) {
            if (result == null) {
                Log.LOGGER.error(strings[0]);
                break;
            }
            final List<ReportEntry> events = result.getEntries(c);
            int cnt = 0;
            final List<ReportEntry> skips = new ArrayList<>();
            for (final ReportEntry e : events) {
                if (!e.isResolved()) {
                    cnt++;
                    skips.add(e);
                }
            }

            if (cnt > 0) {
                addRow(resultsPanel, c, cnt, skips);
            }
        }
    }

    private void addRow(final JPanel resultsPanel, final Category c, final int count, final List<ReportEntry> skips) {

        String prevName = "";
        List<Integer> parms = new ArrayList<>();

        int mode = MainFrame5.computeKeyCode();
        CategoryPanel ot = new CategoryPanel(c);
        final StringBuilder sb = new StringBuilder();
        parms = new ArrayList<>();
        sb.append(CategoryPanel.formatCount(count));
        for (final ReportEntry s : skips) {
            if (!Strings.isEmpty(prevName) && !prevName.equals(s.getName())) {
                if (Strings.isNotEmpty(prevName)) {
                    sb.append(CategoryPanel.formatName(prevName));
                    sb.append(CategoryPanel.formatIndexes(parms));
                }
                parms.clear();
            }

            parms.add(s.getIndex());
            prevName = s.getName();
        }

        sb.append(CategoryPanel.formatName(prevName));
        sb.append(CategoryPanel.formatIndexes(parms));
        ot.setContent(sb.toString());
        resultsPanel.add(ot);

    }

    public void setMessage(final String message) {
        setMessages(new String[]{message});
    }

    public String getMessage() {
        return messageLabel.getText();
    }

    public void setMessages(final String[] messages) {
        StringBuilder sb = new StringBuilder("");
        final int mode = MainFrame5.getMode();
        for (final String s : messages) sb.append(s + "\n");
        messageLabel.setText(sb.toString());
        messageLabel.repaint();

    }

    @Override
    public JFrame get() {
        return frame;
    }

    private static final String[] strings;
    static {
        // decodes the string table: chunks are read length-prefixed and XOR-ed with a key and a position-dependent salt
        String[] decoded = new String[19];
        int count = 0;
        String data = "B\u000c\u0002QY\";~\u0017\u0002WSr'd\u000cU\u0006W\u0004PLK\u000f\n^\u0006QVP&tc\u0005\u0002\u00040LC\u001d\u0004W>y~\u0006^\u0006QVP&\u00070LJWQ>j\u0008o\u0006NO\u001cbt<\u0008o\u0006NO\u001cbt=\ro\u0006NO\u001cbt=OEQS%";
        int dataLength = "B\u000c\u0002QY\";~\u0017\u0002WSr'd\u000cU\u0006W\u0004PLK\u000f\n^\u0006QVP&tc\u0005\u0002\u00040LC\u001d\u0004W>y~\u0006^\u0006QVP&\u00070LJWQ>j\u0008o\u0006NO\u001cbt<\u0008o\u0006NO\u001cbt=\ro\u0006NO\u001cbt=OEQS%".length();
        char chunkLength = '\u0011';
        int pos = -1;
        outer:
        while (true) {
            int key = 54;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int j = 0;
                do {
                    int salt;
                    switch (j % 7) {
                        case 0:
                            salt = 58;
                            break;
                        case 1:
                            salt = 85;
                            break;
                        case 2:
                            salt = 20;
                            break;
                        case 3:
                            salt = 21;
                            break;
                        case 4:
                            salt = 10;
                            break;
                        case 5:
                            salt = 100;
                            break;
                        default:
                            salt = 98;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (key ^ salt));
                    j++;
                } while (j < chars.length);
                String value = new String(chars).intern();
                switch (mode) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }
                        data = "4\u0009_KK88\u000ff\u001eINH>(}\u001aVTCd#\u007f\u0012A\u0015H^W% b\u001e^\u001bA$8f\u0012_H\u0008F\u001eINH>v4\nO&a\\V%;I g\u000ew\u001eVW\u0004zl$W]IK=4\u001a(\u0013NVHt\n{\u0017^^Vpl(\u001a\u001aSV/*)Y\u0019\u0019\u001a\u0006O\u001cHTS\u0017\u000ew\u001eVW\u0004zl&W]IK=4";
                        dataLength = "4\u0009_KK88\u000ff\u001eINH>(}\u001aVTCd#\u007f\u0012A\u0015H^W% b\u001e^\u001bA$8f\u0012_H\u0008F\u001eINH>v4\nO&a\\V%;I g\u000ew\u001eVW\u0004zl$W]IK=4\u001a(\u0013NVHt\n{\u0017^^Vpl(\u001a\u001aSV/*)Y\u0019\u0019\u001a\u0006O\u001cHTS\u0017\u000ew\u001eVW\u0004zl&W]IK=4".length();
                        chunkLength = '\u0007';
                        pos = -1;
                        break;
                }
                key = 46;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                mode = 0;
            }
        }
        strings = decoded;
    }
}
