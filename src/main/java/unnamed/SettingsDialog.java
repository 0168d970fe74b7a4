package unnamed;

import annotations.NotNull;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import net.miginfocom.swing.MigLayout;

public class SettingsDialog extends JDialog implements DataChangeListener, KeyHandler {
    private static final long serialVersionUID = 2627537664082565699L;
    public @NotNull final ActiveProject context;
    boolean _updating = false;
    private JPanel pathPanel;
    private JPanel filterPanel;
    private JPanel extraPanel;
    private JTextField pathField;
    private JLabel pathIcon;
    private JCheckBox _included;
    private JCheckBox _excluded;
    private JCheckBox filterCheck;
    private JLabel labCount;
    private JTextField filterField;
    private JRadioButton filterTypePlain;
    private JRadioButton filterTypeRegex;
    private JToggleButton btnCollapse;
    private static final String[] strings;

    public SettingsDialog(@NotNull ActiveProject context) {
        super(context.getFrame(), Messages.get(strings[27]), true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.context = Objects.requireNonNull(context);
        this.context.addListener(this);
        addWindowListener(new WindowCloseListener3(this));
        addComponentListener(new ComponentResizeListener(this));
        try {
            addWindowListener(new WindowStateListener(this));
            KeyStroke keyHandler =
                    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
            getRootPane().registerKeyboardAction(e -> applyAndClose(),
                    keyHandler, JComponent.WHEN_IN_FOCUSED_WINDOW);
            setSize(883, 486);

            JPanel contentPane = new JPanel();
            ButtonGroup buttonGroupFilter = new ButtonGroup();

            getContentPane().setLayout(
                    new MigLayout(strings[35],
                            strings[54],
                            strings[24]));
            contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
            getContentPane()
                    .add(contentPane,
                            strings[25]);
            contentPane.setLayout(new MigLayout(
                    strings[55],
                    strings[24],
                    strings[16]));
            pathPanel = new JPanel();
            contentPane.add(pathPanel,
                    strings[8]);
            pathPanel.setLayout(new MigLayout("", strings[15],
                    strings[58]));
            pathIcon = new JLabel(""); // $NON-NLS-1$
            pathIcon.setIcon(
                    IconLoader.loadIconFromParts(
                            strings[49],
                            strings[4],
                            12));
            pathPanel.add(pathIcon,
                    strings[21]);
            pathField = new JTextField();
            pathField.setEnabled(false);
            pathField.setEditable(false);
            pathPanel.add(pathField,
                    strings[26]);
            JButton btnSelectPath = new JButton(""); // $NON-NLS-1$
            btnSelectPath.addActionListener(evt -> this.context.getDataModel().newOperation().withMode(1).execute());
            btnSelectPath.setIcon(
                    IconLoader.loadIconFromParts(strings[10],
                            strings[50],
                            12));
            pathPanel.add(btnSelectPath,
                    strings[44]);

            filterPanel = new JPanel();
            contentPane.add(filterPanel,
                    strings[37]);
            filterPanel.setLayout(new MigLayout(
                    strings[55],
                    strings[61],
                    strings[62]));

            JPanel filterOptionPanel = new JPanel();
            filterOptionPanel.setLayout(new MigLayout(
                    strings[1],
                    strings[47],
                    strings[19]));
            filterOptionPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
            filterPanel.add(filterOptionPanel,
                    strings[51]);
            filterCheck = new JCheckBox(Labels.text(strings[17]));
            filterCheck.setToolTipText(Messages.get(strings[45]));
            filterOptionPanel.add(filterCheck,
                    strings[0]);
            filterCheck.addActionListener(e -> {
                filterField.setEnabled(filterCheck.isSelected());
                filterTypePlain.setEnabled(filterCheck.isSelected());
                filterTypeRegex.setEnabled(filterCheck.isSelected());
                refreshFilter();
            });
            filterField = new JTextField();
            filterField.setHorizontalAlignment(SwingConstants.LEFT);
            filterField.setEnabled(false);
            filterField.getDocument().addDocumentListener(new DocumentChangeListener(this));
            filterTypePlain = new JRadioButton(Messages.get(strings[5]));
            filterTypePlain.setToolTipText(Messages.get(strings[53]));
            filterTypePlain.setSelected(true);
            filterTypePlain.addActionListener(e -> refreshFilter());
            buttonGroupFilter.add(filterTypePlain);
            filterOptionPanel.add(filterTypePlain,
                    strings[7]);


            filterTypeRegex = new JRadioButton(Labels.text(strings[46]));
            filterTypeRegex.setToolTipText(Messages.get(strings[52]));
            filterTypeRegex.addActionListener(e -> refreshFilter());
            buttonGroupFilter.add(filterTypeRegex);

            filterOptionPanel.add(filterTypeRegex,
                    strings[32]);
            filterOptionPanel.add(filterField,
                    strings[40]);

            _included = new JCheckBox(Labels.text(strings[22]));
            _included.setToolTipText(Messages.get(strings[14]));
            filterPanel.add(_included,
                    strings[56]);
            _included.addActionListener(e -> refreshFilter());
            _included.setSelected(false);

            _excluded = new JCheckBox(Labels.text(strings[30]));
            _excluded.setToolTipText(Messages.get(strings[38]));
            filterPanel.add(_excluded,
                    strings[39]);
            _excluded.addActionListener(e -> refreshFilter());
            _excluded.setSelected(true);
            JPanel listPanel = new JPanel();
            listPanel.setBounds(0, 115, 584, 326);
            contentPane.add(listPanel,
                    strings[13]);

            listPanel.setLayout(new MigLayout(
                    strings[55],
                    strings[24],
                    strings[18]));

            JPanel panelApply = new JPanel();
            panelApply.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
            listPanel.add(panelApply,
                    strings[20]);
            panelApply.setLayout(new MigLayout(
                    strings[55],
                    strings[34],
                    strings[24]));

            JButton btnApply = new JButton(""); // $NON-NLS-1$
            btnApply.setIcon(
                    IconLoader.loadIconFromParts(strings[10],
                            strings[57],
                            16));
            btnApply.addActionListener(e -> applyOption(false));
            btnApply.setToolTipText(strings[12]);
            panelApply.add(btnApply,
                    strings[41]);

            labCount = new JLabel(Labels.text(strings[42]));
            panelApply.add(labCount,
                    strings[9]);

            JScrollPane scrollPane = new JScrollPane();
            listPanel.add(scrollPane,
                    strings[41]);
            ResourceStrings list = getModel();
            JTable table = list.table;
            scrollPane.setViewportView(table);

            list.hideColumn(Columns.idColumn.index());
            list.hideColumn(Columns.chargeColumn.index());

            list.hideColumn(Columns.projectNameColumn.index());
            list.hideColumn(Columns.projectIdColumn.index());

            list.hideColumn(Columns.originUserColumn.index());

            list.hideColumn(Columns.importedIdColumn.index());

            list.hideColumn(Columns.filteredColumn.index());

            list.hideColumn(Columns.ignoredColumn.index());
            TableColumnModel tm = table.getColumnModel();
            TableColumn selectionCol = tm.getColumn(Columns.selectionColumn.index());
            selectionCol.setMaxWidth(25);
            tm.getColumn(Columns.stateColumn.index()).setPreferredWidth(90);
            tm.getColumn(Columns.fileNameColumn.index()).setPreferredWidth(130);
            tm.getColumn(Columns.nameColumn.index()).setPreferredWidth(130);
            tm.getColumn(Columns.originColumn.index()).setPreferredWidth(100);
            tm.getColumn(Columns.dateColumn.index()).setPreferredWidth(120);

            table.setAutoCreateRowSorter(true);

            JPanel panelCollapse = new JPanel();
            listPanel.add(panelCollapse,
                    strings[3]);
            panelCollapse.setLayout(new MigLayout(
                    strings[55],
                    strings[33],
                    strings[24]));

            btnCollapse = new JToggleButton(""); // $NON-NLS-1$
            btnCollapse.setIcon(IconLoader.loadIconFromParts(strings[10],
                    strings[59], 16));
            btnCollapse.setSelectedIcon(IconLoader.loadIconFromParts(strings[10],
                    strings[48], 16));
            btnCollapse.setFocusPainted(false);
            btnCollapse.addActionListener(evt -> toggleCollapsed());

            panelCollapse.add(btnCollapse,
                    strings[41]);

            // refresh initial component states
            filterField.setEnabled(filterCheck.isSelected());
            filterTypePlain.setEnabled(filterCheck.isSelected());
            filterTypeRegex.setEnabled(filterCheck.isSelected());

            loadIfExists();
            updateCounts();
            refreshFilter();
        } catch (Exception ex) {
            Log.logger.error(Log.format(ex));
        }

        setLocationRelativeTo(this.context.getFrame());
    }

    public Settings getSettings() {
        return this.context.getDataModel().getSettings();
    }

    public final ResourceStrings getModel() {
        return this.context.getResourceModel();
    }

    @Override
    public void doLayout() {
        ResourceStrings strings = getModel();
        strings.table.revalidate();
        super.doLayout();
    }

    private void toggleCollapsed() {
        String[] _cols = ResourceStrings.columnNames();
        if (btnCollapse.isSelected()) {
            pathPanel.setVisible(false);
            filterPanel.setVisible(false);
            if (extraPanel != null)
                extraPanel.setVisible(false);
            setSize(getWidth(), getHeight() - (pathPanel.getHeight() + filterPanel.getHeight() + filterPanel.getHeight()));
            if (_cols == null)
                return;
        }
        pathPanel.setVisible(true);
        filterPanel.setVisible(true);
        if (extraPanel != null)
            extraPanel.setVisible(true);
        setSize(getWidth(), getHeight() + (pathPanel.getHeight() + filterPanel.getHeight() + filterPanel.getHeight()));
    }

    final void refreshFilter() {
        String[] _cols = ResourceStrings.columnNames();
        if (_updating) return;
        _updating = true;

        String filterType = "";
        if (!_included.isSelected() || !_excluded.isSelected())
            filterType = getSettings().getFilterType();
        ResourceStrings.indexer.inverted = !_included.isSelected();

        // keep at least one of the two checkboxes selected
        _excluded.setEnabled(_included.isSelected() || !_excluded.isSelected());
        _included.setEnabled(!_included.isSelected() || _excluded.isSelected());

        ResourceStrings model = getModel();
        String matcher = "";
        if (filterCheck.isSelected() && !filterField.getText()
                .isEmpty()) {
            matcher = filterField.getText();
            model.applyFilter(filterType, matcher, filterTypePlain.isSelected());

            if (_cols != null)
                model.applyFilter(filterType, matcher, _excluded.isSelected());
        } else
            model.applyFilter(filterType, matcher, _excluded.isSelected());
        model.refreshRows();
        updateCounts();

        _updating = false;
    }

    private void updateCounts() {
        String[] _cols = ResourceStrings.columnNames();
        int[] r = getModel().countStates(ResourceStrings.indexer.loaded);
        int c1 = r[ItemsState2.NEW.index()];
        int c2 = r[ItemsState2.OUTDATED.index()];
        int c3 = r[ItemsState2.DELETED.index()];
        if (c1 + c2 + c3 == 0) {
            labCount.setText(Labels.text(strings[36]));
            if (_cols == null)
                return;
        }
        String m1 = "";
        String m2 = "";
        String m3 = "";

        if (c1 > 0)
            m1 = c1 > 1
                    ? new StringBuilder().append(c1).append(Labels.text(strings[60])).toString()
                    : new StringBuilder().append(c1).append(Labels.text(strings[23])).toString();
        if (c2 > 0)
            m2 = c2 > 1
                    ? new StringBuilder().append(c2).append(Labels.text(strings[31])).toString()
                    : new StringBuilder().append(c2).append(Labels.text(strings[43])).toString();
        if (c3 > 0)
            m3 = c3 > 1
                    ? new StringBuilder().append(c3).append(Labels.text(strings[29])).toString()
                    : new StringBuilder().append(c3).append(Labels.text(strings[2])).toString();

        String m = new StringBuilder().append(m1).append(m2).append(m3).toString();
        m = m.substring(0, m.length() - 2);

        labCount.setText(m);
    }

    final void applyOption(boolean providedSel) {
        ResourceStrings model = getModel();
        model.applySelection(providedSel);
        refreshFilter();
    }

    final void loadIfExists() {
        String[] _cols = ResourceStrings.columnNames();
        _updating = true;
        File fp = getSettings().getResourcePath()
                .toFile();
        if (fp.exists()) {
            loadPath();
            if (_cols == null) {
                _updating = false;
                return;
            }
        }
        ResourceStrings.indexer.path = null;
        ResourceStrings.indexer.loaded = false;
        Log.logger.warn(strings[6] + (getSettings().getResourcePath()));
        _updating = false;
    }

    private void loadPath() {
        Path filePath = getSettings().getResourcePath();
        ResourceStrings.indexer.path = filePath;
        pathField.setText(filePath.toString());
        pathField.setToolTipText(filePath.toString());
        Log.logger.info(strings[28] +
                (getSettings().getResourcePath()));
        ResourceStrings.indexer.loaded = true;
        ResourceStrings.indexer.inverted = !_included.isSelected();
    }

    public void applyAndClose() {
        getModel().saveChanges();
        dispose();
    }

    public CompletableFuture<Boolean> submitAsync() {
        Log.logger.error(strings[11]);

        ResourceStrings resources = this.context.getResourceModel();
        return resources.submit();
    }

    @Override
    public void dispose() {
        this.context.removeListener(this);
        super.dispose();
    }

    @Override
    public void refresh(DataChangeEvent event) {
        loadIfExists();
        getModel().reload();
        refreshFilter();
    }

    public @Deprecated
    void applyToItems(List<Document2> items) {
        String[] _cols = ResourceStrings.columnNames();
        Iterator<Document2> iterator = items.iterator();
        if (_cols != null)
            DocumentImporter.importDocument(this, iterator.next(), getSettings(), this.context);
        while (iterator.hasNext()) {
            DocumentImporter.importDocument(this, iterator.next(), getSettings(), this.context);
        }
    }


    @Override
    public boolean handleKey(KeyEvent evt) {
        return true;
    }

    /** Flag holder left by the obfuscator: its callers take their working branch when it is not null. */
    public static Guard[] getFlags() {
        return new Guard[0];
    }

    public static void show(ActiveProject id) {
        SettingsDialog dlg = new SettingsDialog(id);
        Document2 document = Application.getDocument();
        if (document != null)
            dlg.applyToItems(document.getChildren());
        dlg.setVisible(true);
    }

    // decodes the obfuscated string table
    static {
        String[] decoded = new String[63];
        int count = 0;
        String data = "\u0006KL\u007f\u0007EuU\u0008\u000c@SvS\u0006uW\u001a\u0016KTgN\u001b2\u0016JIrK\u001a2KJE\u007fB\u00010\u0001\u0000O}B\u0005\u0002\\Od_\u0006\u0003ALwB\u0007\u0014\u0016KTgN\u001b2\u0016JIrK\u001a2K^LrN\u001b\u001b7KS|R\u00076\u0000\u000eF|K\u00110\u0017\u000eN|SU3\n[Nw\u001dU\u0008\u0006KL\u007f\u0007DuU\u000e\u0006KL\u007f\u0007EuU\u0002GaH\u0002-\u0008\u0006KL\u007f\u0007DuU\u000c\u000cMO}TZ6\nCM|I\u001f6[B~N\u0001!\u000c@G3S\u001d0E\\E`H\u0000'\u0006K\u0000pO\u0014;\u0002KS\u001d$^P\u007f^U!\n\u000eT{BU&\u0000BEpS\u00101EKNgU\u001c0\u0016\r\u0006KL\u007f\u0007EuW\u0002GaH\u0002\u001f\u0016KTgN\u001b2\u0016JIrK\u001a2KGNpK\u00001\u0000J\u000egH\u001a9\u0011GP\n>s{tU\u001a\"8u}\n>s{N|\u0012'\nY}\u0015\u0016KTgN\u001b2\u0016JIrK\u001a2KHI\u007fS\u0010'\n>s{tU\u001a\"8u}\u0002>s\n\u0002\\Od_Y\"\u0017OP\u0008\u0006KL\u007f\u0007EuU\u0017\u0016KTgN\u001b2\u0016JIrK\u001a2KGNpK\u00001\u0000J\u0016\u0016KTgN\u001b2\u0016JIrK\u001a2K@Ed\u0009\u001a;\u0000\u0006>IR|P(\r\u0006KL\u007f\u0007EuU\u0002GaH\u0002\u000e\u0006KL\u007f\u0007DuU\u0002GaH\u0002-\u0014\u0016KTgN\u001b2\u0016JIrK\u001a2KZIgK\u0010\u00117KS|R\u00076\u0000\u000eF|K\u00110\u0017\u0014\u0000\u001b\u0016KTgN\u001b2\u0016JIrK\u001a2KJE\u007fB\u00010\u0001\u0000MrI\u000c\u0017\u0016KTgN\u001b2\u0016JIrK\u001a2KKXpK\u00001\u0000J\u001c\u0016KTgN\u001b2\u0016JIrK\u001a2KAUgC\u0014!\u0000J\u000e~F\u001b,";
        int dataLength = "\u0006KL\u007f\u0007EuU\u0008\u000c@SvS\u0006uW\u001a\u0016KTgN\u001b2\u0016JIrK\u001a2KJE\u007fB\u00010\u0001\u0000O}B\u0005\u0002\\Od_\u0006\u0003ALwB\u0007\u0014\u0016KTgN\u001b2\u0016JIrK\u001a2K^LrN\u001b\u001b7KS|R\u00076\u0000\u000eF|K\u00110\u0017\u000eN|SU3\n[Nw\u001dU\u0008\u0006KL\u007f\u0007DuU\u000e\u0006KL\u007f\u0007EuU\u0002GaH\u0002-\u0008\u0006KL\u007f\u0007DuU\u000c\u000cMO}TZ6\nCM|I\u001f6[B~N\u0001!\u000c@G3S\u001d0E\\E`H\u0000'\u0006K\u0000pO\u0014;\u0002KS\u001d$^P\u007f^U!\n\u000eT{BU&\u0000BEpS\u00101EKNgU\u001c0\u0016\r\u0006KL\u007f\u0007EuW\u0002GaH\u0002\u001f\u0016KTgN\u001b2\u0016JIrK\u001a2KGNpK\u00001\u0000J\u000egH\u001a9\u0011GP\n>s{tU\u001a\"8u}\n>s{N|\u0012'\nY}\u0015\u0016KTgN\u001b2\u0016JIrK\u001a2KHI\u007fS\u0010'\n>s{tU\u001a\"8u}\u0002>s\n\u0002\\Od_Y\"\u0017OP\u0008\u0006KL\u007f\u0007EuU\u0017\u0016KTgN\u001b2\u0016JIrK\u001a2KGNpK\u00001\u0000J\u0016\u0016KTgN\u001b2\u0016JIrK\u001a2K@Ed\u0009\u001a;\u0000\u0006>IR|P(\r\u0006KL\u007f\u0007EuU\u0002GaH\u0002\u000e\u0006KL\u007f\u0007DuU\u0002GaH\u0002-\u0014\u0016KTgN\u001b2\u0016JIrK\u001a2KZIgK\u0010\u00117KS|R\u00076\u0000\u000eF|K\u00110\u0017\u0014\u0000\u001b\u0016KTgN\u001b2\u0016JIrK\u001a2KJE\u007fB\u00010\u0001\u0000MrI\u000c\u0017\u0016KTgN\u001b2\u0016JIrK\u001a2KKXpK\u00001\u0000J\u001c\u0016KTgN\u001b2\u0016JIrK\u001a2KAUgC\u0014!\u0000J\u000e~F\u001b,".length();
        char chunkLength = '\u0008';
        int offset = -1;
        int mask = 9;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 108;
                        break;
                    case 1:
                        key = 39;
                        break;
                    case 2:
                        key = 41;
                        break;
                    case 3:
                        key = 26;
                        break;
                    case 4:
                        key = 46;
                        break;
                    case 5:
                        key = 124;
                        break;
                    default:
                        key = 92;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (mask ^ key));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            data = "[\u0016\u0011\"Z\u001a(\u0008\u0002c.\u0008c.&)\u0008G\u007fe\u0008Q\u001d\u000e+\u000e[(\u0008\u0017K\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u0006\r:\u0015LiL\u0016\u000e[\u0016\u0011\"Z\u0018(\u0009_\u001a<\u0015_p\u001fK\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u0016\u0005-\u0016]l]\u0017S:\u0015GdL\u001a\r\u0008[\u0016\u0011\"Z\u001a(\u0008\u000e[\u0016\u0011\"Z\u001b(\u0008_\u001a<\u0015_p\u0009_\u0001\u00129V_zY\u0003\u0018K\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u001d\u0012-\u0012If_\u0016\u000e\u001bK\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u001c\u0008:\u001eI|]\u0017S!\u0014M\u0008[\u0016\u0011\"Z\u001a(\u0008\u001dK\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u0015\u0014\"\u000eMz\u0016\u0007\u0012!\u0016\\aH\u0014K\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u0001\u0018)\u001fP\u000cc.&\u0013!uS_\u0001\u00129'\u0006]\u000b\r/\u0014L\u000cQ\u0010\u0012 \u0009\u0007kW\u001e\u0010!\u0014\u0004W\u0003\u0018 \u000e[\u0016\u0011\"Z\u0018(\u0008_\u001a<\u0015_p\u001cK\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u0001\u0018)\u001fP&L\u001c\u0012\"\u000eAx\u001cK\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u0003\u0011/\u0013F&L\u001c\u0012\"\u000eAx\u0006c\u0014\u000f!\ru\u0008Q\u001d\u000e+\u000e[(\u0008\u0008[\u0016\u0011\"Z\u0019(\u0008\u0005Y\u0003\r\"\u0003\u0002c.\u0008[\u001c\u0011\"\u001bX{]\u0017K\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u001d\u00189TEiV\n\nc\u0014\u000f!\ruSe( \u0002c.";
            dataLength = "[\u0016\u0011\"Z\u001a(\u0008\u0002c.\u0008c.&)\u0008G\u007fe\u0008Q\u001d\u000e+\u000e[(\u0008\u0017K\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u0006\r:\u0015LiL\u0016\u000e[\u0016\u0011\"Z\u0018(\u0009_\u001a<\u0015_p\u001fK\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u0016\u0005-\u0016]l]\u0017S:\u0015GdL\u001a\r\u0008[\u0016\u0011\"Z\u001a(\u0008\u000e[\u0016\u0011\"Z\u001b(\u0008_\u001a<\u0015_p\u0009_\u0001\u00129V_zY\u0003\u0018K\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u001d\u0012-\u0012If_\u0016\u000e\u001bK\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u001c\u0008:\u001eI|]\u0017S!\u0014M\u0008[\u0016\u0011\"Z\u001a(\u0008\u001dK\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u0015\u0014\"\u000eMz\u0016\u0007\u0012!\u0016\\aH\u0014K\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u0001\u0018)\u001fP\u000cc.&\u0013!uS_\u0001\u00129'\u0006]\u000b\r/\u0014L\u000cQ\u0010\u0012 \u0009\u0007kW\u001e\u0010!\u0014\u0004W\u0003\u0018 \u000e[\u0016\u0011\"Z\u0018(\u0008_\u001a<\u0015_p\u001cK\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u0001\u0018)\u001fP&L\u001c\u0012\"\u000eAx\u001cK\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u0003\u0011/\u0013F&L\u001c\u0012\"\u000eAx\u0006c\u0014\u000f!\ru\u0008Q\u001d\u000e+\u000e[(\u0008\u0008[\u0016\u0011\"Z\u0019(\u0008\u0005Y\u0003\r\"\u0003\u0002c.\u0008[\u001c\u0011\"\u001bX{]\u0017K\u0016\u0009:\u0013FoK\u0017\u0014/\u0016Go\u0016\u001d\u00189TEiV\n\nc\u0014\u000f!\ruSe( \u0002c.".length();
            chunkLength = '\u0008';
            offset = -1;
            mask = 84;
        }
        strings = decoded;
    }
}
