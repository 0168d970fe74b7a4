package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MainFrame5 implements KeyHandler, Supplier<JFrame>
{
    private static final String[] strings;
    private ActiveProject document = null;
    private static File lastDirectory;
    boolean navigationActive = false;
    static boolean alwaysOnTop;
    static Dimension windowSize;
    private static final String[] defaultTags;
    JRadioButton modeButton = null;
    JFrame frame;
    private ExportController controller;
    private JToolBar toolBar;
    private static MainFrame5 instance;
    private boolean checkboxSelected;

    public ActiveProject getDocument()
    {
        return document;
    }

    public static void open(Context2 context)
    {
        if (instance == null)
        {
            instance = new MainFrame5(context);
        }
        instance.show();
    }

    private MainFrame5(Context2 context)
    {
        Config config = Application.getConfig();
        Context3 context3 = config.getContext();
        config.getSizeX();
        config.getSizeY();

        JFrame parentFrame = context.getFrame();

        frame = new ManagedFrame(this);
        document = (ActiveProject) context;
        frame.addWindowFocusListener(new FrameFocusListener(this));

        controller = new ExportController(document, config);

        final String iconsPath = (strings[75]);
        URL fileSourceLoc = ResourceLocator.locate(iconsPath);
        List<Image> icons = new ArrayList<>();
        icons.add(IconScaler.scale(fileSourceLoc, 10));
        icons.add(IconScaler.scale(fileSourceLoc, 12));
        icons.add(IconScaler.scale(fileSourceLoc, 14));
        icons.add(IconScaler.scale(fileSourceLoc, 16));
        icons.add(IconScaler.scale(fileSourceLoc, 18));
        icons.add(IconScaler.scale(fileSourceLoc, 20));
        frame.setIconImages(icons);

        final String value = Messages.format(strings[89], new Object[0]);


        final String noEntriesLabel = strings[40];

        // create live documents
        LiveDocument db1 = context3.getLiveDocument();
        db1.setActive(true);
        Bundle bundle = db1.getBundle();
        String[] columnKeys = AppSettings.getColumnKeys();
        boolean rootVisible = AppSettings.isRootVisible();
        int rowHeight = AppSettings.getRowHeight();
        AppSettings.refresh();
        Settings2 headers = TextParser.headerLabels(columnKeys);
        Settings2 tooltips = TextParser.parseTooltips(columnKeys);
        ArrayList entries = AppSettings.getEntries();
        Settings2 columnSettings = AppSettings.getColumnSettings();
        EntryTreeModel model = new EntryTreeModel(bundle, columnKeys);
        model.addTreeModelListener(new TreeListener());

        // create tables
        EntryTreeTable table = new EntryTreeTable(db1, model, AppSettings.defaults, rootVisible,
                rowHeight, headers, tooltips,
                entries, columnSettings);

        Application.getTableRegistry().register(table);
        Context2.current().register(table);

        table.applyViewState(document.getViewState());
        table.setAutoCreateRowSorter(true);
        table.setHorizontalScrollEnabled(true);
        table.expandAll();

        String[] tagNames = defaultTags;
        String tagList = AppSettings.getTagList();
        if (tagList != null)
        {
            tagNames = tagList.split(",");
        }

        FilterPanel filterPanel = new FilterPanel(document, tagNames);
        filterPanel.attach(table);

        JPanel panel1 = new JPanel(new BorderLayout());
        panel1.add(filterPanel, strings[55]);
        panel1.add(new JScrollPane(table), strings[50]);

        // register context elements
        Settings2 view = new Settings2();
        view.put(strings[0], db1);
        view.put(strings[79], table);
        view.put(strings[88], panel1);
        view.put((Object) strings[52], (Object) value);
        view.put((Object) strings[51], (Object) noEntriesLabel);

        AppSettings.currentView = view;

        db1.setHandler((DocumentHandler) null);

        // create uicontrols

        toolBar = createToolBar();

        if (controller.getReport() == null)
        {
            for (Component c : toolBar.getComponents())
            {
                if (strings[60].equals(c.getName()))
                {
                    c.setEnabled(false);
                }
            }
        }

        frame.getContentPane().add(strings[26], toolBar);
        frame.getContentPane().add(strings[44], panel1);
        frame.setTitle(Messages.format(strings[103], new Object[0]));
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setSize(windowSize);
        frame.setLocationRelativeTo(parentFrame);
        frame.setAlwaysOnTop(alwaysOnTop);
        frame.toFront();
    }

    final void refreshToolBar()
    {
        if (toolBar != null)
        {
            frame.getContentPane().remove(toolBar);
        }
        toolBar = createToolBar();
        frame.getContentPane().add(strings[26], toolBar);
    }

    private JToolBar createToolBar()
    {
        JToolBar bar = new JToolBar(JToolBar.HORIZONTAL);
        bar.setFloatable(false);

        // create position flags button

        final String checkboxIconPathTop = strings[11];
        final String iconPathSel = null;

        int iconSize = FileSource.getIconSize();
        if (iconSize <= 0) iconSize = 32;

        String title = strings[20];
        String selectlabelText = strings[104];
        String noselectLabelText = strings[54];
        String optionModeMessage = strings[80];
        Messages message = new Messages(strings[12]);
        modeButton = ButtonFactory.createToggleButton(Messages.DEFAULT, title, selectlabelText, noselectLabelText, optionModeMessage, checkboxIconPathTop, iconPathSel, new AlwaysOnTopAction(this, ""), message, iconSize);
        modeButton.setSelected(alwaysOnTop);

        bar.add(modeButton);
        bar.add(createSeparator());

        // create export button

        final String label1 = strings[25];
        final String label2 = strings[109];
        final String label3 = strings[62];
        final String label4 = strings[97];

        Messages msg = new Messages(strings[21]);
        JButton button = ButtonFactory.createButton(null,
                label1, label2, label3, label4,
                checkboxIconPathTop, iconPathSel,
                ButtonFactory.action(this::exportToDirectory), msg, iconSize);

        bar.add(button);

        // create import button

        if (DebugFlags.isEnabled())
        {
            msg = new Messages(strings[77]);
            button = ButtonFactory.createButton(null,
                    label1, label2, label3, label4,
                    checkboxIconPathTop, iconPathSel,
                    ButtonFactory.action(this::importFile), msg, iconSize);
            bar.add(button);
        }

        bar.add(createSeparator());

        // create options button

        String optionsLabelText = strings[76];
        String optionsMessage = strings[46];
        String checkboxIconPathLeft = strings[3];
        String catkey2 = strings[6];

        Messages iOptionModeMessage = new Messages(strings[81]);
        button = ButtonFactory.createButton(null,
                optionsLabelText, optionsMessage, checkboxIconPathLeft, catkey2,
                checkboxIconPathTop, iconPathSel,
                ButtonFactory.action(() -> new ResultDialog(frame, controller).show()), iOptionModeMessage, iconSize);
        button.setName(strings[60]);

        if (controller.getReport() == null)
            button.setEnabled(false);
        bar.add(button);

        JCheckBox clipToggle = new JCheckBox(strings[78]);
        this.checkboxSelected = false;
        clipToggle.addActionListener(e -> this.checkboxSelected = clipToggle.isSelected());
        bar.add(clipToggle);
        bar.add(Box.createHorizontalGlue());

        // create height control

        double initValHGT = LinkModelPainter.getHeightFactor();
        SpinnerNumberModel listModel = new SpinnerNumberModel(initValHGT, 1.0, 10.0, 1.0);
        listModel.addChangeListener(e -> applyHeight(listModel.getValue().toString()));

        JLabel label5 = new JLabel(strings[105]);
        bar.add(label5);

        JSpinner console = new JSpinner(listModel);
        console.setMaximumSize(new Dimension(150, 25));
        bar.add(console);

        double initValWID = LinkModelPainter.getWidthFactor();
        SpinnerNumberModel widModel = new SpinnerNumberModel(initValWID, 1.0, 20.0, 1.0);
        widModel.addChangeListener(e -> applyWidth(widModel.getValue().toString()));

        JLabel label6 = new JLabel(strings[63]);
        bar.add(label6);

        JSpinner widConsole = new JSpinner(widModel);
        widConsole.setMaximumSize(new Dimension(150, 25));
        bar.add(widConsole);

        bar.add(ButtonFactory.createButton(Messages.DEFAULT, strings[107], strings[35], strings[35], strings[35], checkboxIconPathTop, iconPathSel, null,
                new Messages(strings[17]), iconSize));

        return bar;
    }

    private void applyWidth(final String gewaehlteBreite) {
        try
        {
            double breite = Double.parseDouble(gewaehlteBreite);
            LinkModelPainter.setWidthFactor(breite);
        }
        catch (NumberFormatException e)
        {
            Log.logger.error(new StringBuilder(strings[93]).append(gewaehlteBreite).append(strings[45]).toString());
        }
    }

    private void applyHeight(final String gewaehlteHoehe) {
        try
        {
            double faktor = Double.parseDouble(gewaehlteHoehe);
            LinkModelPainter.setHeightFactor(faktor);
        }
        catch (NumberFormatException e)
        {
            Log.logger.error(new StringBuilder(strings[110]).append(gewaehlteHoehe).append(strings[27]).toString());
        }
    }

    private JToolBar.Separator createSeparator()
    {
        JToolBar.Separator separator = new JToolBar.Separator(
                new Dimension(30, 10));
        return separator;
    }

    @Override
    public JFrame get()
    {
        return frame;
    }

    public void show()
    {
        frame.setVisible(true);
        frame.revalidate();
        frame.repaint();
    }

    @Override
    public boolean handleKey(KeyEvent event)
    {
        if (!navigationActive)
            return false;
        switch (event.getKeyCode())
        {
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 35:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isEditable()
    {
        return !navigationActive;
    }

    private void importFile()
    {
        ChooserDialog chooser = new ChooserDialog(lastDirectory);
        chooser.setDialogTitle(strings[59]);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);
        String importText = strings[87];
        String importDesc = strings[108];
        String fileExtension = strings[9];
        String importApprove = strings[111];
        chooser.addChoosableFileFilter(new FileNameExtensionFilter(importText, importDesc, fileExtension));
        if (chooser.showDialog(frame, importApprove) == JFileChooser.APPROVE_OPTION)
        {
            Config config = Application.getConfig();
            File selectedFile = chooser.getSelectedFile();
            if (selectedFile == null || !selectedFile.isFile() || !selectedFile.exists())
                return;

            List<ImportElement> importedElements = ImportElement.readAll(selectedFile.toPath());
            if (CollectionUtil.isEmpty(importedElements)) {
                Log.logger.error(CollectionUtil.format(strings[5], new Object[]{selectedFile}));
                return;
            }
            int importFailureCount = 0;
            Map<ElementCategory, List<String>> authorMap = new HashMap<>();

            Clip clip = getDocumentClip(config);
            List<String> importNames = new ArrayList<>();
            for (ImportElement element : importedElements) {
                if (element == null) {
                    importFailureCount++;
                } else {
                    if (!controller.importElement(element, config, authorMap)) {
                        importNames.add(element.getName());
                    }
                }
            }

            ElementCategory[] missing = ElementCategory.values();
            for (ElementCategory f : missing) {
                List<String> elementsNames = authorMap.get(f);
                controller.applyCategory(f, clip, elementsNames);
            }

            if (importFailureCount > 0) {
                Log.logger.warn(importFailureCount + strings[47]);
            }
            int importedElementsCount = importNames.size();
            if (importedElementsCount > 0) {
                Log.logger.warn(importedElementsCount + strings[65]);
                String namesToShow = importNames.stream().limit(5).collect(Collectors.joining(strings[102]));
                if (importedElementsCount > 5) {
                    Log.logger.warn(CollectionUtil.format(strings[22], new Object[]{namesToShow, importedElementsCount - 5}));
                } else {
                    Log.logger.warn(strings[32] + namesToShow + "");
                }

            }
            Log.logger.info(strings[86] + selectedFile.toString());

            EventBus bus = clip.getListeners();
            bus.fire(ChangeType.STRUCTURE_MODIFIED, clip, false, null);
        }
    }

    private void exportToDirectory()
    {
        ChooserDialog chooser = new ChooserDialog(lastDirectory);
        chooser.setDialogTitle(strings[85]);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);
        if (chooser.showDialog(this.frame, strings[72]) == JFileChooser.APPROVE_OPTION) {
            File selectedFile = chooser.getSelectedFile();
            if (selectedFile == null || !selectedFile.isDirectory())
                return;

            Config config = Application.getConfig();
            config.getSizeX();
            config.getSizeY();

            lastDirectory = selectedFile;

            Clip doc = getDocumentClip(config);
            StatusBar status = document.getStatusBar();
            ProgressPanel progress = new ProgressPanel(status);
            progress.setTitle(Messages.format(strings[36], new Object[0]));

            Consumer<Float> callback = perc -> {
                progress.setProgress(perc);
                progress.setMessage(Messages.format(strings[83], new Object[0]));
            };

            if (controller != null)
            {
                status.addProgress(progress);
                progress.start();

                CompletableFuture.runAsync(() -> controller.export(selectedFile, doc, checkboxSelected, callback))
                        .thenApplyAsync(d -> {
                    new ResultDialog(this.frame, this.controller).show();
                    controller.getReport().refresh(this.controller.getEntries(), this.controller.getMessages(), this.controller.getSummary());

                    // enable the named toolbar buttons once results exist
                    for(Component c : toolBar.getComponents()) {
                        if(strings[92].equals(c.getName()))
                        {
                            if(!c.isEnabled()) c.setEnabled(true);
                        }
                    }

                    progress.setMessage(Messages.format(strings[18], new Object[0]));
                    status.removeProgress(progress);
                    return true;
                });
            }
        }
    }

    private Clip getDocumentClip(Config config) {

        final ExportLevel level = ExportLevel.TagElements;
        Settings2 state = DialogState.stateFor(level);

        return config.getContext().createClipping(level.getKey(), level.getFlag(), 0L, state).getActiveLayer(true);
    }

    public String buildSummary()
    {
        StringBuilder summary = new StringBuilder();
        final String lineBreakLarger = strings[53];
        final String lineBreakSmaller = strings[41];
        final String lineBreakLargerReduced = lineBreakSmaller + strings[28];

        summary.append(strings[13]);
        summary.append(strings[7]);
        summary.append(strings[34]);
        summary.append(strings[94]);
        summary.append(strings[23]);
        summary.append(strings[16]);
        summary.append(strings[10]);
        summary.append(strings[15]);
        summary.append(strings[37]).append(lineBreakLarger).append(strings[68]);
        summary.append(strings[8]);
        summary.append(strings[31]);
        summary.append(strings[43]);
        summary.append(lineBreakLargerReduced);
        summary.append(strings[71]);

        final String sizeX = String.format(strings[95], AppSettings.getSizeX());
        final String sizeY = String.format(strings[73], AppSettings.getSizeY());

        String link = formatLink(strings[29]);
        summary.append(strings[33]).append(link);
        summary.append(strings[66]).append(lineBreakSmaller);
        summary.append(strings[38]);
        summary.append(strings[82]).append(sizeY);
        summary.append(strings[101]).append(lineBreakLargerReduced);
        link = formatLink(strings[58]);
        summary.append(strings[4]).append(link).append(strings[39]).append(lineBreakSmaller);
        summary.append(strings[2]).append(sizeX);
        summary.append(strings[84]).append(sizeY);
        summary.append(strings[67]);
        summary.append(strings[14]);
        summary.append(lineBreakLargerReduced);
        link = formatLink(strings[49]);
        summary.append(strings[4]).append(link).append(strings[39]).append(lineBreakSmaller);
        summary.append(strings[96]).append(sizeX);
        summary.append(strings[74]);
        summary.append(lineBreakLargerReduced);
        summary.append(strings[1]);
        summary.append(strings[90]);
        summary.append(strings[69]);
        summary.append(strings[56]);
        summary.append(strings[91]);
        summary.append(lineBreakLargerReduced);
        summary.append(strings[64]);
        link = formatLink(strings[61]);
        summary.append(strings[4]).append(link).append(strings[39]).append(lineBreakSmaller);
        summary.append(strings[99]);
        summary.append(lineBreakLargerReduced);
        link = formatLink(strings[24]);
        summary.append(strings[4]).append(link).append(strings[39]).append(lineBreakSmaller);
        summary.append(strings[70]);
        summary.append(lineBreakLargerReduced);
        summary.append(strings[90]);
        summary.append(strings[90]);
        summary.append(strings[69]);
        summary.append(strings[56]);
        summary.append(strings[42]);
        summary.append(strings[90]);
        summary.append(strings[48]);
        summary.append(lineBreakLargerReduced);
        summary.append(strings[100]);
        summary.append(strings[106]);

        return summary.toString();
    }

    private String formatLink(String link)
    {
        String descLink = "";
        String linkPath = (String) AppSettings.defaults.get(link);

        String altLink = IconLoader.loadIconFromParts("", linkPath, 32).getDescription();
        if(altLink != null)
        {
            descLink = altLink.replace(strings[57], strings[30]);
        }
        else
        {
            Log.logger.error(strings[98] + link);
        }

        return descLink;
    }

    private static int mode;

    public static void setMode(int newMode) {
        mode = newMode;
    }

    public static int getMode() {
        return mode;
    }

    public static int computeKeyCode() {
        return getMode() == 0 ? 35 : 0;
    }

    static {
        String[] decoded = new String[112];
        int count = 0;
        setMode(60);

        // decode the string table: length-prefixed XOR-scrambled parts in two blocks
        String data = "9m\u0012G>\u000fvqN\u000b\u0012\u001aw%k\u0009\u0009t\u001f4t\u0008\u000fa\rZ)\u0003=j\u000f8|\u000e@7\u0003t\u0015i\u000fP(\u0004b.\nvp\u0010R{\u0004u)$_\u0012\u0004v]P7\u0012j/w\u0009F{\u001eijbMH\u00108|\u000e@7\u0003t\u0015j\u0018Y>\u0014s/}\u001bvqO\u000b\u001e\u000fw%k\u0009\u0015/\u0018'+9\u001bZ7\u0013b8%R]iIPvu\u0014\u000b\u0012\u0019d&l\u0019P{\u0004r(4\u0019Z8\u0002j/w\u0009FaWb2i\u0012G/\u0004'>q\u0018\u0015?\u0018d?t\u0018[/\u0004'(|\u0011Z,Ws\"|]V.\u0005u/w\u0009\u00154\u0019bjm\u0012ZuK(&pC\u0003>a\u00090vu\u0014\u000b\u000b\u001eip9\u0016P>\u0007tjm\u0015P{\u0000n$}\u0012B{\u0016e%o\u0018\u0015/\u001fbjv\u0009]>\u0005td%RY2I\u0010#z\u0012[(Xj+p\u0013S)\u0016j/,\u0012'x\u0014[=\u0005f'|H\u001b+\u001eidm\u0014E\u000cvq\u0009X7I;(v\u0019Le\u0004v6\r\u000b=vu\u0014\u000b\u001e\u000fw%k\u0009\u000f{\u0000u#m\u0018F{\u0003o/9\u0019Z8\u0002j/w\u0009F{\u0003hjx]S4\u001bc/k]L4\u0002')q\u0012Z(\u0012)v6\u0011\\e\u0004vl\u0011\u000b\u0013'x\u0014[=\u0005f'|H\u001b3\u0012k:7\u0009\\+\u0016'x\u0014[=\u0005f'|H\u001b>\u000fw%k\u0009\u001b?\u0018i/3$x\u0010Pf\u0019f'|F\u0015=\u001eb&}@[:\u001abq9\u0009L+\u0012:>|\u0005A`Wh:|\u000fT/\u0018uwz\u0012[/\u0016n$j\u0003:p\u0013\u0015'x\u0014[=\u0005f'|H\u001b>\u000fw%k\u0009\u001b/\u001ew$\u000fu\u0018X>\u0019s99\u0013Z/Wa%l\u0013QaW|zd]T5\u0013'1(\u0000\u00156\u0018u/\u0010vqN\u000b\u000f\u0018h&{\u001cGgXoy'\u000e\"|\u0011Eu\u001ed%wS]>\u001bw\u0006/a\rZ)\u0003\u0005\u0004v\u000fA3\u000fj1\u0013Z/Wfjw\u0008X9\u0012uc\u0006lw\u001fF+L\r\"|\u0011Eu\u001ed%wSE2\u0019\u0001e1vu\u0014\u000b\u0013\u0012n-q\u0009\u0015:\u0019cjN\u0014Q/\u001f=jj\u001eT7\u0012'>q\u0018\u00157\u001ei!9\u0010Z?\u0012k97A\u001a7\u001e9\u0014\u000fu\u0018X>\u0019s99\u0013Z/Wa%l\u0013QaW\u0007viCe2\u0019'DviCa3\u001etjn\u0014[?\u0018pju\u0014F/\u0004'>q\u0018\u0015>\u0019s8p\u0018F{\u0018ajm\u0015P{\u0007u%s\u0018V/Ptjz\u0008G)\u0012i>9\u0019Z8\u0002j/w\u0009\u001b{\n\"|\u0011E\u0004\u001fh<|\u000f\u001a'x\u0014[=\u0005f'|H\u001b>\u000fw%k\u0009\u001b+\u0005h-k\u0018F(1vu\u0014\u000b\u0009\u0012t?u\u0009FaWt\"v\nF{\u0003o/9\u000fP+\u0018u>9\u0012S{\u0003o/9\u0011T(\u0003'/a\rZ)\u0003)\u0019viCc2\u0012p99\u001cG>Wb2i\u0012G/\u0012cjx\u0009\u0015\u0002h'\n\u0004v]P5\u0003u#|\u000e\u0004v{\u000f\u000b(bz\u001cA>\u0010h8p\u0018FaWN\u0004Z1`\u001f2Cf98m\u0018;R\u000e\\9\u0019{%B\u001cP8br\u0005v6\u0008Ye\u0006\u0009|\u0013A>\u0005\u000fj1\u0013Z/Wfjw\u0008X9\u0012uc\r8|\u000e@7\u0003t\u0015q\u0012C>\u0005$ju\u0014[>\u0004'%\u007f]A3\u0012'&p\u000eA{\u0014h?u\u0019\u00155\u0018sj{\u0018\u0015)\u0012f.\u0004v6\r\u000b\u0011\"|\u0011Eu\u001ed%wSG>\u0004r&m\u000e\u0006\u0009|\u0013A>\u0005\u0005/t\rA\"\u0005>p\u0009Y>\u0008v{\u000f\u000bg\u0015ut\u000b:p\u0013j+\u0005b9j\u0018Q\u0005\u0004v\u000fA3\u0014vpC[:\u001abqz\u001cA>\u0010h8`A\u001a2I\u0001\u0016\u0010\"|\u0011Eu\u001ed%wSP#\u0007h8m\u0013\u0003t\rZ)\u0003'/u\u0018X>\u0019sju\u0014F/";
        int length = data.length();
        char partLength = '\u0005';
        int key = 111;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + partLength).toCharArray();
            int idx = 0;
            do {
                int mask;
                switch (idx % 7) {
                    case 0:
                        mask = 37;
                        break;
                    case 1:
                        mask = 118;
                        break;
                    case 2:
                        mask = 18;
                        break;
                    case 3:
                        mask = 90;
                        break;
                    case 4:
                        mask = 52;
                        break;
                    case 5:
                        mask = 24;
                        break;
                    default:
                        mask = 104;
                        break;
                }
                chars[idx] = (char) (chars[idx] ^ (key ^ mask));
                idx++;
            } while (idx < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < length) {
                partLength = data.charAt(pos);
            } else if (key == 111) {
                data = "2v\u0004J=\u0009~\u0010(v\u001bO\u007f\u0014n/}YV<\rb2g\u000e%k\u0007P#\u0009R0a\u0012L\"\u0018i\u0006\u0017z\u0013K9G-|cIk9\u0018-)~\u0007P#\u0009-\"f\u0003K>\u0013-3{\u0018H\"]d.3\u0013Z3\u0008j`~\u0018[4S1ocI'`v\u001bZ<\u0018c4`WH4\u000fh`}\u0018Kq\u001bb5}\u0013\u001f8\u0013-4{\u0012\u001f!\u000fb*v\u0014K\u0004|<\u0007\u0001\u0007`c\u001eG4\u0011~5\u0009gWS8\u000ey33\u0003W4]h.g\u0005V4\u000e-4{\u0016Kq\u001eb5\u007f\u0013\u001f?\u0012y`q\u0012\u001f#\u0018~/\u007f\u0001Z5S1o\u007f\u001e\u00018\u0005\u007f\u0012R4\u0013y`\u007f\u001eL%\u000e-!a\u0012\u001f%\u0018u43\u0011V=\u0018~`d\u001eK9]b.vWS8\u0013h`c\u0012Mq\u0018a%~\u0012Q%G-\u000b|cIw4\u0011}|<\u0007\u0001\u000e|{D\u0001\u0018\u001eb.`K\u00109N3\u0006\u0005k\u0007P#\u0009\u0002ew\u0005`d\u001e[4\u0018)p\u0018Q\"R`!z\u0019Y#\u001c`%&X^!\r#0}\u0010\u00072v\u0004J=\u0009~\u0015-r\u001eQ7\u000fl-vB\u00118\u0010}/a\u0003\u0011%\u0014}\u0015\u0009}\u0014S$\u0019h``\u0002]|\u0019b#f\u001aZ?\u0009~\u00054r\u0015S4\u000c0z\u0019`\"\u0018a%p\u0003Z5\u0016-r\u001eQ7\u000fl-vB\u0011#\u0018~5\u007f\u0003L\u007f\u0009d0\u00104{\u0012\u001f9\u0018d'{\u0003\u001f\"\u0018yz3\u0019-r\u001eQ7\u000fl-vB\u00114\u0005}/a\u0003\u0011#\u0008c.z\u0019X\u0003`kW\u0010\u0005k\u0007P#\u0009-4|WY>\u0011i%a\u0016\u0009~\u0007P#\u0009h$3\u0012S4\u0010h.gWS8\u000ey`\u001c\u0005\u007f\u0012R4\u0013y`\u007f\u001eL%\u000e-h9Y\\\"\u000b!`9YK)\u0009$\u00050r\u0019Z=\u0015-r\u001eQ7\u000fl-vB\u0011'\u0014h7=\u0003V%\u0011h\u0003|cI\u0004|<\u0007\u0001\u00072v\u0004J=\u0009~\u0016\u0009}\u0001^=\u0014i`d\u001e[%\u0015-&r\u0014K>\u000f7`3\u0015`\u0012\u001f%\u0015h`u\u001eS%\u0018\u007f`r\u0015P'\u0018-4{\u0012\u001f%\u001co,vWK>]k)}\u0013\u001f4\u0013y2z\u0012L\u007fA\"0-\u0002ew\u0009\u0012v\u0004J=\u0009~z3\u000f%k\u0007P#\u0009R3v\u001bZ2\u0009h$\u0016\u000e|WV2\u0012c`u\u0018Mq\u0015h,cWS8\u0013f`\r|cIv<\rb2gK\u0010!C\u0007|<\u0015P5\u00043\u0005n/XOo\u0002l3\u0010-r\u001eQ7\u000fl-vB\u0011%\u0014y,v\u00090z\u0019`9\u0012{%a\u0007\u0008v\u001eX9\u00097\u0007|<\u001fK<\u00113\u0004(v\u001bO\u0003#`\u0001\u000c%k\u0007P#\u0009R(|\u0001Z#\u0017\u0009}\u0001^=\u0014i`{\u0012V6\u0015y`u\u0016\\%\u0012\u007fz3\u0006\u0009~\u0007P#\u0009";
                length = data.length();
                partLength = '\u0007';
                pos = -1;
                key = 101;
            } else {
                break;
            }
        }

        strings = decoded;
        lastDirectory = null;
        alwaysOnTop = false;
        windowSize = new Dimension(1000, 800);
        defaultTags = new String[] { strings[19] };
    }
}
