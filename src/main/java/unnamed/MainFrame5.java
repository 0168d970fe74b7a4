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

        JFrame parentFrame = context.getMainFrame();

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
        Settings2 headers = TextParser.parseHeaders(columnKeys);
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
        AppContext5.current().register(table);

        table.applyViewState(document.getViewState());
        table.setAutoCreateRowSorter(true);
        table.setHorizontalScrollEnabled(true);
        table.expandAll();

        String[] tagNames = defaultTags;
        String tagList = AppSettings.getTagList();
        if (tagList != null)
        {
            tagNames = tagList.split("");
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

        JToolBar toolBar = createToolBar();

        if (controller.getReport() == null)
        {
            for (Component c : toolBar.getComponents())
            {
                if (c.getName() == strings[60])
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
        modeButton = ButtonFactory.createToggle(Messages.DEFAULT, title, selectlabelText, noselectLabelText, optionModeMessage, checkboxIconPathTop, iconPathSel, new AlwaysOnTopAction(this, ""), message, iconSize);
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
                ButtonFactory.action(() -> new ExportResultDialog(frame, controller).open()), iOptionModeMessage, iconSize);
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
    public boolean isArrowKeyConsumed(KeyEvent event)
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

            EventBus bus = clip.getEventBus();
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
            StatusBar status = (StatusBar)document.getStatusBar();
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
                    new ExportResultDialog(this.frame, this.controller).open();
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

        return config.getContext().createClipping(level.getKey(), level.getFlag(), 0L, state).toClip();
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

        String altLink = ImageLoader.loadIconFromParts("", linkPath, 32).getDescription();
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
        String data = "";
        int length = data.length();
        char partLength = '\t';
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
                data = "";
                length = data.length();
                partLength = ' ';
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
