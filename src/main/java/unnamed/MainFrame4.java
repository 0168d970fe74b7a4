package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.JFileChooser;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.io.FilenameUtils;

public class MainFrame4 extends JFrame implements TaskListener, KeyHandler {
    private final static String keyPrimary;
    private final static String keyAction;

    private static final int ICON_SIZE = 32;

    public static final String keyDefault;
    public static final int DEFAULT_MODE = 0;
    private final static Predicate<Item> filterA;
    private final static Predicate<Item> filterB;
    private final static Predicate<Item> filterC;
    private final static Predicate<Item> filterD;
    private final static Predicate<Item> filterE;
    private final static Predicate<Item> filterF;
    private final static Predicate<Item> filterG;
    private final static Predicate<Item> filterH;
    private final static Predicate<Item> filterI;
    private static MainFrame4 instance;

    private WalkView walkView;
    private OptionDialog optionDialog;

    static final FileFilter imageFilter;
    static final FileFilter dataFilter;
    private final static String[] extensions;

    AppContext3 appContext = null;
    ModeProvider modeProvider = null;
    private Settings2 settings = null;
    private TaskScheduler taskScheduler = null;
    ActionInfo actionInfo = new ActionInfo();
    private String filePath = "";
    ContextSpec cancellation = new ContextSpec();
    DetailPanel detailPanel = null;

    private Settings2 viewSettings = new Settings2();
    boolean keyLocked = false;
    JRadioButton pinButton = null;
    long loadStartTime;

    private Map<Project2, Path> outputDirs = new HashMap<>();

    private static final String[] strings;

    public static MainFrame4 getInstance() {
        return instance;
    }

    public AppContext3 getContext() {
        return appContext;
    }

    public Item getSelectedShape() {
        return modeProvider != null ? modeProvider.getSelectedItem() : null;
    }

    public Settings2 getSettings() {
        return viewSettings;
    }

    public String getFilePath() {
        return filePath;
    }

    public MainFrame4(AppContext3 dataContext, Settings2 projectSettings, String filePath, Settings2 settings) {
        instance = this;
        this.viewSettings = settings;

        this.setAlwaysOnTop(false);

        this.appContext = dataContext;
        this.filePath = filePath;

        this.settings = projectSettings;

        this.addWindowFocusListener(new WindowFocusHandler(this));

        Image img = Toolkit.getDefaultToolkit().getImage(ResourceLocator.getBasedResource(strings[89]));
        this.setIconImage(img);
        this.buildLayout(dataContext);

        Settings3.init();
        String title = buildTitle();
        this.setTitle(title);
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        this.pack();
        this.setSize(1300, 800);
        this.setLocationRelativeTo(dataContext.getMainWindow());
    }

    private String buildTitle() {
        if (Feature.PLATINE_DETECTION.isEnabled())
            return Messages.get(strings[53]);
        else
            return Messages.get(strings[54]);
    }

    private void buildLayout(AppContext3 context) {
        JPanel drawPanel = new JPanel(new BorderLayout(8, 8));
        drawPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

        this.modeProvider = new ModeProvider(this, context, true);
        this.modeProvider.setMinimumSize(new java.awt.Dimension(20, 20));
        this.appContext.addKeyHandler((KeyEventHandler) this.modeProvider);
        this.appContext.addInputListener(this.modeProvider.getView().getInputListener());
        this.appContext.addView(modeProvider);
        Application.getInstance().registerView(modeProvider);
        TaskFactory.attach(modeProvider);

        JSplitPane drawSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, this.buildSideTabs(), modeProvider);
        drawSplit.setDividerLocation(.3);
        drawSplit.setOneTouchExpandable(true);
        drawSplit.setResizeWeight(.25);
        drawPanel.add(drawSplit, strings[29]);

        Context3 dao = Application.getConfig().getContext();
        JTabbedPane tabs = this.buildTabs(dao);

        JSplitPane topSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabs, drawPanel);
        topSplit.setOneTouchExpandable(true);
        topSplit.setDividerLocation(0.6);
        topSplit.setResizeWeight(.25);

        this.getContentPane().add(strings[61], this.createToolBar());
        this.getContentPane().add(strings[2], topSplit);
    }

    private JTabbedPane buildTabs(Context3 dao) {
        List<Predicate<Item>> filters = new ArrayList<Predicate<Item>>();
        ToolbarPanel.getGuards();

        filters.add(filterC);
        filters.add(filterD);
        filters.add(filterI);
        filters.add(filterH);
        filters.add(filterE);

        List<String> titles = new ArrayList<>();
        titles.add(strings[73]);
        titles.add(strings[45]);
        titles.add(strings[13]);
        titles.add(strings[121]);
        titles.add(strings[98]);

        List<String> names = new ArrayList<>();
        names.add(Messages.get(strings[43]));
        names.add(Messages.get(strings[19]));
        names.add(Messages.get(strings[115]));
        names.add(Messages.get(strings[87]));
        names.add(Messages.get(strings[35]));

        List<String> tips = new ArrayList<>();
        tips.add(Messages.get(strings[6]));
        tips.add(Messages.get(strings[28]));
        tips.add(Messages.get(strings[116]));
        tips.add(Messages.get(strings[70]));
        tips.add(Messages.get(strings[76]));

        JTabbedPane myTabs = new JTabbedPane();

        for (int i = 0; i < filters.size(); ++i) {
            Predicate<Item> filter = filters.get(i);
            String title = titles.get(i);

            Host2 host = new Host2(this.appContext, this, filter);
            this.appContext.addHost(host);
            DataHub.getInstance().addObserver((DataObserver) host);
            host.setContext(dao);
            Bundle dataManager = host.getBundle();

            String[] columnNames = Settings3.getColumns(title);
            boolean sortable = Settings3.isSortable(title);
            int align = Settings3.getAlignment(title);
            Settings2 myLocks = TextParser.parsePairs(columnNames);
            Settings2 myVisibility = TextParser.parseSettings(columnNames);
            ArrayList widths = Settings3.getWidths(title);
            Settings2 myFormats = Settings3.getFormats(title);

            EntryTreeModel model = new EntryTreeModel(dataManager, columnNames);
            model.addTreeModelListener(new TreeListener());
            EntryTable table = new EntryTable(host, model, Settings3.columnModel, sortable, align, myLocks, myVisibility, widths, myFormats);
            host.setTable(table);
            Application.getTableRegistry().register(table);
            table.setDisplayOptions(Context2.current().getViewSettings());
            table.setAutoCreateRowSorter(true);
            String[] columns = extensions;
            String caption = Settings3.getFilterColumns(title);
            if (caption != null) {
                columns = caption.split(",");
            }
            FilterPanel filterPanel = new FilterPanel(Context2.current(), columns);
            filterPanel.attach(table);

            JPanel entryPanel = new JPanel(new BorderLayout());
            entryPanel.add(filterPanel, strings[93]);
            entryPanel.add(new JScrollPane(table), strings[2]);
            Settings3.nodeGroups.add(host);

            String name = names.get(i);
            String tip = tips.get(i);
            myTabs.addTab(name, null, entryPanel, tip);
        }
        return myTabs;
    }

    private JTabbedPane buildSideTabs() {
        JTabbedPane myTabs = new JTabbedPane();
        this.initWalkView();
        myTabs.addTab(Messages.get(strings[52]), null, this.walkView, Messages.get(strings[34]));
        this.detailPanel = new DetailPanel(null, this, this.modeProvider);
        myTabs.addTab(Messages.get(strings[113]), null, new JScrollPane(this.detailPanel), Messages.get(strings[56]));
        myTabs.setSelectedIndex(1);
        return myTabs;
    }

    private void initWalkView() {
        this.walkView = new WalkViewPanel(this, this.appContext, LoadMode.MANUAL, true, null);
        this.walkView.putSetting(strings[119]);
        this.walkView.setToolbarVisible(false);
        this.walkView.setResolutionEnabled(Resolution.SCAN, false, true);
        this.walkView.setResolutionEnabled(Resolution.UHD, false, true);
        this.walkView.setResolutionEnabled(Resolution.SCANUHD, false, true);
        this.walkView.setStatusBarVisible(false);
        this.walkView.setLegendVisible(false);
        this.walkView.getCanvas().setEditable(true);
        this.walkView.setShowGrid(false);
        this.walkView.setMinimumSize(new java.awt.Dimension(20, 20));
        this.walkView.setViewName(strings[49]);
        this.walkView.setViewTitle(strings[63]);
        this.walkView.setStandalone(false);

        this.appContext.addKeyHandler((KeyEventHandler) this.walkView);
        this.walkView.getCanvas().setStyle(ViewStyle.ESON);
        this.walkView.getCanvas().setProjection(ProjectionType.ORTHOGRAPHIC);
        this.walkView.getCanvas().setShowAxes(false);
        this.appContext.addInputListener(this.walkView.getCanvas().getInputListener());
        this.appContext.addView(this.walkView);
    }

    final Item currentItem() {
        return this.modeProvider != null ? this.modeProvider.getSelectedItem() : null;
    }

    public void setPanelsVisible(boolean flag) {
        Config config = Application.getConfig();

        this.walkView.setWalkable(flag);
        if (flag) this.walkView.applyConfig(config);

        this.setVisible(flag);

        if (this.modeProvider != null) this.modeProvider.setActive(flag);
    }

    private JToolBar createToolBar() {
        JToolBar toolBar = new JToolBar(0);

        toolBar.setFloatable(false);
        this.addPinButton(toolBar);
        toolBar.addSeparator(new Dimension(ICON_SIZE, ICON_SIZE));
        this.addExportButton(toolBar);
        toolBar.add(new JToolBar.Separator());
        this.addFourthButton(toolBar);
        toolBar.add(new JToolBar.Separator());
        this.addThirdButton(toolBar);
        toolBar.add(new JToolBar.Separator());
        this.addSecondButton(toolBar);
        toolBar.add(new JToolBar.Separator());
        this.addFirstButton(toolBar);
        toolBar.add(new JToolBar.Separator());
        JLabel headerLabel = new JLabel("");
        headerLabel.setBorder(new EmptyBorder(0, 20, 0, 10));
        headerLabel.setMinimumSize(new java.awt.Dimension(200, 30));
        toolBar.add(headerLabel);
        toolBar.add(this.cancellation);
        this.cancellation.setVisible(false);
        String tip = Messages.get(strings[124]);
        // files dropped on the toolbar are handed to importFiles
        new ActionBinder(toolBar, ComponentBinder.createLabel(Color.BLUE, tip), true, this::importFiles);
        return toolBar;
    }

    private void addFirstButton(JToolBar toolbar) {
        Messages resourceManager = new Messages(strings[84]);
        FirstActionHandler handler = new FirstActionHandler(this, "");
        String icon = strings[97];
        JButton button = ButtonFactory.createButton(null, ButtonFactory.loadIcons(new String[]{strings[21]}), icon, null, handler, resourceManager, ICON_SIZE);
        button.setEnabled(Feature.PLATINE_DETECTION.isEnabled());
        toolbar.add(button);
    }

    private void addSecondButton(JToolBar toolbar) {
        Messages resourceManager = new Messages(strings[123]);
        SecondActionHandler handler = new SecondActionHandler(this, "");
        String icon = strings[97];
        JButton button = ButtonFactory.createButton(null, ButtonFactory.loadIcons(new String[]{strings[86]}), icon, null, handler, resourceManager, ICON_SIZE);
        button.setEnabled(Feature.PLATINE_DETECTION.isEnabled());
        toolbar.add(button);
    }

    private void addThirdButton(JToolBar toolbar) {
        Messages resourceManager = new Messages(strings[95]);
        ThirdActionHandler handler = new ThirdActionHandler(this, "");
        String icon = strings[47];
        JButton button = ButtonFactory.createButton(null, ButtonFactory.loadIcons(new String[]{strings[58]}), icon, null, handler, resourceManager, ICON_SIZE);
        button.setEnabled(Feature.PLATINE_DETECTION.isEnabled());
        toolbar.add(button);
    }

    private void addFourthButton(JToolBar toolbar) {
        Messages resourceManager = new Messages(strings[57]);
        FourthActionHandler handler = new FourthActionHandler(this, "");
        String icon = strings[97];
        JButton button = ButtonFactory.createButton(null, ButtonFactory.loadIcons(new String[]{strings[44]}), icon, null, handler, resourceManager, ICON_SIZE);
        button.setEnabled(Feature.PLATINE_DETECTION.isEnabled());
        toolbar.add(button);
    }

    private boolean confirmAction(String title, String message) {
        if (JOptionPane.showConfirmDialog(this, message, title, JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) return false;
        return true;
    }

    private void addExportButton(JToolBar toolbar) {
        Context3 dao = Application.getConfig().getContext();
        Messages resourceManager = new Messages(strings[12]);
        ExportActionHandler handler = new ExportActionHandler(this, "", dao);
        String icon = strings[97];
        JButton button = ButtonFactory.createButton(null, ButtonFactory.loadIcons(new String[]{strings[10]}), icon, null, handler, resourceManager, ICON_SIZE);
        button.setEnabled(Feature.PLATINE_DETECTION.isEnabled());
        toolbar.add(button);
    }

    private void addPinButton(JToolBar toolbar) {
        Messages resourceManager = new Messages(strings[67]);
        PinActionHandler handler = new PinActionHandler(this, "");
        String icon = strings[97];
        this.pinButton = ButtonFactory.createToggleButton(null, ButtonFactory.loadIcons(strings[112], strings[16]), icon, null, handler, resourceManager, ICON_SIZE);
        this.pinButton.setSelected(this.isAlwaysOnTop());
        toolbar.add(this.pinButton);
    }

    final void exportDocument() {
        Guard[] guards = ToolbarPanel.getGuards();
        Project2 config = AppContext3.getInstance().getActiveProject();

        if (this.optionDialog == null) {
            this.optionDialog = new OptionDialog(this);
        }
        if (this.optionDialog.showDialog(this) == 2) {
            return;
        }
        List<String> inclusions = new ArrayList<String>();
        if (this.optionDialog.isOptionSelected(strings[122])) {
            inclusions.add(strings[122]);
        }
        if (this.optionDialog.isOptionSelected(strings[85])) {
            inclusions.add(strings[85]);
        }
        if (this.optionDialog.isOptionSelected(strings[90])) {
            inclusions.add(strings[24]);
        }
        if (CollectionUtil.isEmpty(inclusions)) {
            return;
        }
        File outputFile = null;
        Path writeDir = this.getOutputDirectory(config);
        outputFile = writeDir.resolve(config.getName()).toFile();
        ChooserDialog chooser = new ChooserDialog(writeDir.toFile());
        chooser.setDialogTitle(Messages.get(strings[127]));
        chooser.setMultiSelectionEnabled(false);
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        String path = "";
        exportBlock: {
            if (this.optionDialog.isFirstRadioSelected()) {
                Predicate<Item> filter = null;
                for (String type : inclusions) {
                    boolean typeFilter = type.equals(strings[122]);
                    boolean categoryFilter = type.equals(strings[85]);
                    boolean optionalFilter = type.equals(strings[24]);
                    if (typeFilter) {
                        filter = (filter == null ? filterA : filter.or(filterA));
                        if (guards != null) continue;
                    }
                    if (typeFilter || categoryFilter) {
                        filter = (filter == null ? filterB : filter.or(filterB));
                        if (guards != null) continue;
                    }
                    if (typeFilter || categoryFilter || optionalFilter) {
                        filter = (filter == null ? filterE : filter.or(filterE));
                    }
                }
                if (filter == null) {
                    return;
                }
                chooser.setDialogTitle(Messages.get(strings[27]));
                chooser.setDialogType(ChooserDialog.OPEN_DIALOG);
                int option = chooser.showSaveDialog(this);
                if (option != ChooserDialog.APPROVE_OPTION) {
                    return;
                }
                outputFile = chooser.getSelectedFile();
                this.outputDirs.put(config, outputFile.toPath().getParent());

                List<Item> entries = this.collectItems(filter, false, null);
                if (CollectionUtil.isEmpty(entries)) {
                    JOptionPane.showMessageDialog(this, Messages.get(strings[66]));
                    return;
                }
                String convertAngleToCount = outputFile.getAbsolutePath();
                Date timestamp = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat(strings[14]);
                String time = formatter.format(timestamp);
                String extension = FilenameUtils.getExtension(convertAngleToCount);
                convertAngleToCount = FilenameUtils.removeExtension(convertAngleToCount);
                convertAngleToCount = convertAngleToCount + "_" + time + "." + extension;
                if (!Defaults.isValidTarget(new File(convertAngleToCount))) {
                    JOptionPane.showMessageDialog(this, strings[104] + convertAngleToCount + strings[18]
                            + strings[38] + strings[114]);
                    return;
                }
                path = ExportHelper.exportCombined(entries, outputFile.getAbsolutePath(), convertAngleToCount);
                if (path == null) {
                    break exportBlock;
                }
                JOptionPane.showMessageDialog(this, path);
                if (guards != null) {
                    break exportBlock;
                }
            }
            chooser.setDialogType(ChooserDialog.SAVE_DIALOG);
            chooser.setSelectedFile(outputFile);
            int option = chooser.showSaveDialog(this);
            if (option != ChooserDialog.APPROVE_OPTION) {
                return;
            }
            outputFile = chooser.getSelectedFile();
            this.outputDirs.put(config, outputFile.toPath().getParent());
            String convertAngleToCount = chooser.getSelectedFile().getAbsolutePath();
            String encoding = strings[7];
            if (convertAngleToCount.endsWith(encoding)) {
                convertAngleToCount = convertAngleToCount.substring(0, convertAngleToCount.length() - encoding.length());
            }
            for (int i = 0; i < inclusions.size(); ++i) {
                Predicate<Item> expression = null;
                String type = strings[0];
                String path3 = convertAngleToCount;
                String[] entries = null;
                String basePath = inclusions.get(i);
                String target;
                if (basePath.equals(strings[85])) {
                    target = path3 + strings[125] + encoding;
                    entries = Settings3.categoryColumns;
                    expression = filterB;
                } else if (basePath.equals(strings[24])) {
                    target = path3 + strings[129] + encoding;
                    entries = Settings3.typeColumns;
                    expression = filterE;
                } else if (basePath.equals(strings[122])) {
                    target = path3 + strings[39] + encoding;
                    entries = Settings3.typeColumns;
                    expression = filterA;
                } else {
                    target = "";
                }
                if (!target.equals("")) {
                    List<Item> entries2 = this.collectItems(expression, false, null);
                    if (ExportHelper.exportTable(entries2, entries, target, type)) continue;
                    JOptionPane.showMessageDialog(this, Messages.get(strings[4]));
                    return;
                }
            }
        }
        if ((outputFile != null) && CollectionUtil.isEmpty(path)) {
            Log.logger.info(strings[111] + outputFile);
            Path wrp = outputFile.toPath();
            Path outputPath = wrp.getParent();
            if (JOptionPane.showConfirmDialog(this,
                    Messages.get(strings[91]) + outputPath + "\n" + Messages.get(strings[17]), strings[102],
                    0) != 0) {
                return;
            }
            Desktop3.openDirectory(outputPath);
            if (guards != null) {
                return;
            }
        }
        Log.logger.fatal(strings[1]);
    }

    private List<Item> collectItems(Predicate<Item> condition, boolean skipHidden, Counter counter) {
        final List<Item> list = new ArrayList<Item>();
        if (counter != null) {
            counter.set(0);
        }
        this.forEachEntry(item -> {
            Guard[] guards = ToolbarPanel.getGuards();
            if (condition != null && condition.test(item)) {
                if (!skipHidden || item.hasFlag((byte) 2)) {
                    list.add(item);
                    if (guards != null) return;
                }
                if (counter != null) {
                    counter.set(counter.get() + 1);
                }
            }
        });
        return list;
    }

    private void forEachEntry(Consumer<Item> consumer) {
        Guard[] guards = ToolbarPanel.getGuards();
        Iterator<?> iterator = Settings3.nodeGroups.iterator();
        while (iterator.hasNext()) {
            Host2 dc = (Host2) iterator.next();
            if (dc == null && guards != null) continue;
            dc.forEach(consumer);
        }
    }

    private void importFiles(File[] files) {
        ToolbarPanel.getGuards();
        int imports = 0;
        if (files.length > 0) {
            String title = Messages.get(strings[64]);
            String message = Messages.get(strings[62]);
            int option = JOptionPane.showConfirmDialog(MainFrame4.instance, title, message, JOptionPane.YES_NO_OPTION);
            if (option == JOptionPane.YES_OPTION) {
                Context3 dao = Application.getConfig().getContext();
                for (File file : files) {
                    String extension = FilenameUtils.getExtension(file.getAbsolutePath()).toLowerCase();
                    if (extension.equals(strings[42])) {
                        this.importFile(dao, file);
                        ++imports;
                    }
                }
            }
        }
    }

    private Path getOutputDirectory(Project2 po) {
        FileSource wd = FileSource.getInstance();

        Path dir = this.outputDirs.computeIfAbsent(po, t -> {
            return this.resolveDirectory(t, wd);
        });

        File file = dir.toFile();
        if (!file.exists()) {
            if (file.mkdirs()) {
                return dir;
            }
            Log.logger.warn(strings[80] + dir + strings[59]);
        }
        return dir;
    }

    private Path resolveDirectory(Project2 po, FileSource wd) {
        String strErrorTitle;
        File dir = wd.getProjectDirectory(po).toFile();
        if (!dir.exists() && !dir.mkdirs()) {
            strErrorTitle = strings[99] + dir.getAbsolutePath();
            Log.logger.error(strErrorTitle);
            strErrorTitle = strings[31] + dir.getAbsolutePath();
            JOptionPane.showMessageDialog(getInstance(), strErrorTitle, strings[32],
                    JOptionPane.WARNING_MESSAGE);
            return wd.getUserDir();
        }
        return dir.toPath();
    }

    private void importFile(Context3 dao, File file) {
        Log.logger.info(strings[126] + file.getName());
        final ActionInfo info = new ActionInfo();
        String tokens = file.getName().trim();
        String suffix = tokens.substring(tokens.lastIndexOf(".") + 1).toLowerCase();
        if (!suffix.equals(strings[69]) && !suffix.equals(strings[36])) {
            return;
        }
        final ExportLevel level = ExportLevel.DacElements;
        final Settings2 config = DialogState.stateFor(level);
        Document2 doc = dao.createClipping(level.getKey(), level.getCode(), 0L, config);
        Clip clip = Clip.of(doc, Application.getConfig());
        doc.close();
        doc = null;
        final XmlSceneLoader loader = new XmlSceneLoader(Context2.current(), info);
        String path = file.getAbsolutePath();
        loader.importFile(path, clip, null);

        String title = Messages.get(strings[108]);
        String text = Messages.get(strings[8]);
        ReportDialog3 reportDialog = new ReportDialog3(title, text, info.getSummary(), this);
        reportDialog.saveToFile(strings[75]);
        reportDialog.setVisible(true);
    }

    private void promptDimensions() {
        String[] labels = new String[]{Messages.get(strings[60]), Messages.get(strings[83])};
        Integer[] limits1 = new Integer[]{Settings3.dimensionX, Settings3.dimensionY};
        Integer[] values = new Integer[]{0, 0};
        Integer[] limits2 = new Integer[]{100, 100};
        String title = Messages.get(strings[5]);
        String title2 = "";
        IntegerInputDialog dialog = new IntegerInputDialog(title, true, title2, this);
        Integer[] results = dialog.showDialog(labels, limits1, values, limits2);
        if (results != null) {
            Settings3.dimensionX = results[0];
            Settings3.dimensionY = results[1];
        }
    }

    public void restoreItem(Item entry) {
        if (entry == null) {
            return;
        }
        if (entry.restore()) {
            this.refreshItem(entry);
        }
    }

    public void updateItem(Item entry) {
        if (entry == null) {
            return;
        }
        if (entry.update()) {
            this.refreshItem(entry);
        }
    }

    public void refreshItem(Item entry) {
        if (entry != null) {
            entry.invalidate();
            entry.setModified(new Date(), true);
            entry.setDirty(false);
            entry.markChanged(ChangeType.RECALCULATE_SHAPE, false);
        }
        if (this.modeProvider != null && this.modeProvider.getSelectedItem() == entry) {
            this.modeProvider.refreshSelection();
        }
        if (this.detailPanel != null) {
            this.detailPanel.refresh();
        }
    }

    public void runTasks(List<Item> entries, List<Settings2> settings) {
        ToolbarPanel.getGuards();
        if (this.actionInfo != null) {
            this.actionInfo.clear();
            ActionInfo actionInfo = this.actionInfo;
            String key = strings[48];
            String name = strings[33] + new Date().toString();
            actionInfo.add(key, name);
        }
        int i = 0;
        for (Item item : entries) {
            Settings2 settings2 = settings.get(i);
            Settings2 actorSettings = (Settings2) settings2.get(strings[94]);
            boolean convertAngleToCount = settings2.getBoolean(strings[11], false);
            if (convertAngleToCount) {
                item.applySettings(actorSettings, convertAngleToCount);
            }
            ++i;
        }
        if (this.taskScheduler != null) {
            this.taskScheduler.cancel();
        }
        this.taskScheduler = TaskFactory.create(entries, settings, this.filePath, this.viewSettings, this.actionInfo);
        if (this.taskScheduler != null) {
            this.taskScheduler.addListener(this);
            Messages title = new Messages(strings[118]);
            this.appContext.showStatus(title, 0, Messages.DEFAULT);
            this.taskScheduler.run();
        }
    }

    public void processItems(List<Item> entries, boolean skipHidden, boolean onlySelected) {
        Guard[] guards = ToolbarPanel.getGuards();
        List<Item> entrySubList = new ArrayList<>();
        List<Settings2> settingsList = new ArrayList<>();
        for (Item entry : entries) {
            boolean markedSelected = entry.isHidden();
            if (skipHidden && markedSelected) {
                continue;
            }
            boolean canSelect = true;
            if (onlySelected && !(entry.hasChildren() && guards != null) && entry.getSelectionCount() == 0) {
                canSelect = false;
            }
            if (!canSelect) continue;
            entrySubList.add(entry);
            Settings2 settings = new Settings2();
            String placement = strings[22];
            settings.put(placement, false);
            String skip = strings[103];
            settings.put(skip, false);
            boolean hasChildren = entry.hasChildren();
            if (hasChildren) {
                for (int j = 0; j < 2; ++j) {
                    String shapeType = strings[88] + j;
                    settings.put(shapeType, true);
                }
            }
            if (!hasChildren || guards == null) {
                String shapeType = strings[37];
                settings.put(shapeType, true);
            }
            String mainType = strings[120];
            String shapeType = strings[9];
            settings.put(mainType, entry.getType().equals(shapeType));
            settingsList.add(settings);
        }
        this.runTasks(entrySubList, settingsList);
    }

    public void loadItems(List<Item> entries) {
        this.loadStartTime = System.currentTimeMillis();
        this.processItems(entries, false, false);
    }

    public void updateItems(List<Item> entries, boolean skipHidden, boolean onlySelected) {
        Guard[] guards = ToolbarPanel.getGuards();
        this.cancellation.setVisible(true);
        this.cancellation.setText(strings[105]);
        this.cancellation.setIndeterminate(true);
        Log.logger.info(strings[30]);
        int i = 0;
        for (Item item : entries) {
            boolean markedSelected = item.isHidden();
            if (skipHidden && markedSelected) {
                continue;
            }
            boolean match = true;
            if (onlySelected && !(item.hasChildren() && guards != null) && item.getSelectionCount() == 0) {
                match = false;
            }
            if (!match || !item.update()) continue;
            ++i;
            this.refreshItem(item);
        }
        this.detailPanel.refresh();
        Log.logger.info(strings[106]);
        this.cancellation.setVisible(false);
        this.cancellation.setText("");
        JOptionPane.showMessageDialog(this, new Messages(strings[110], new Object[]{i}),
                Messages.get(strings[117]), JOptionPane.INFORMATION_MESSAGE);
    }

    @Override
    public void onProgress(TaskEvent data) {
        Settings2 p = data.getData();
        TaskScheduler scheduler = (TaskScheduler) p.get(strings[72]);
        int mode = (int) p.get(strings[15]);
        Guard[] guards = ToolbarPanel.getGuards();
        int type = (int) p.get(strings[23]);
        int threads = (int) p.get(strings[20]);
        double progress = (double) p.get(strings[68]);
        if (this.cancellation != null) {
            if (type == 3) {
                SwingUtilities.invokeLater(new ShowProgressTask(this));
                SwingUtilities.invokeLater(new HideProgressTask(this));
                if (guards != null) {
                    p.put(strings[79], progress);
                    return;
                }
            }
            SwingUtilities.invokeLater(new UpdateProgressTask(this));
            SwingUtilities.invokeLater(new SetProgressTask(this, (int) (100.0 * progress)));
        }
        p.put(strings[79], progress);
    }

    @Override
    public void setVisible(boolean visible) {
        Guard[] guards = ToolbarPanel.getGuards();
        if (visible) {
            AppContext3.getWindowManager().register(this);
            if (guards == null) {
                AppContext3.getWindowManager().unregister(this);
            }
        } else {
            AppContext3.getWindowManager().unregister(this);
        }
        super.setVisible(visible);
    }

    @Override
    public boolean handleKey(KeyEvent evt) {
        if (this.keyLocked) {
            switch (evt.getKeyCode()) {
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40: {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public void refreshViews() {
        DocumentHandle activeDocument = this.currentItem() != null ? this.currentItem().getPickShape() : null;
        Set<DocumentHandle> docs = new HashSet<DocumentHandle>();
        if (activeDocument != null) {
            docs.add(activeDocument);
        }
        Config project = (activeDocument != null) ? activeDocument.getConfig() : Application.getConfig();
        this.walkView.showDocuments(docs, project, false);
        this.walkView.setAutoScale(true);
        if (this.modeProvider != null) {
            this.modeProvider.displayItems(docs, project, false);
        }
    }

    public void focusShape(Item shape) {
        this.walkView.getCanvas().focus(shape, null, true, ViewTarget.LOOKAT);
        if (this.modeProvider != null) {
            this.modeProvider.getView().focus(shape, null, true, ViewTarget.LOOKAT);
        }
    }

    static {
        // Decodes the string table: every chunk is xor-ed with the buffer key and a repeating pattern of seven values.
        String[] decodedStrings = new String[130];
        int count = 0;
        String buffStrings = "54N)\u0013?H\u0017~T[9!\u0018\u000cdE[!(J\u0013nE\u00155/\u001f\u000b,T\u001a4+]\u000b,F\u00128.K\u0010iD\u0006\u0015\"V\u000ciR\u0004\">H\u001d\u0018;&Q\u0016jR\u001a;\"\u000cViX\u000b95LVjA\u0012:\"\\\u001b;&Q\u0016jR\u001a;\"\u000cVhI\u00163)K\u0011cN\u0008x3Q\u000c`E\u001a;&Q\u0016jR\u001a;\"\u000cVxA\u0019x(Z\u0012iC\u000f%iL\u0011|\u0004x$K\u000e\u0016;&Q\u0016jR\u001a;\"\u000cVeM\u000b95LVxE\u0003\"\u0009%7W\u000c`I\u001c>3\u0017?$W\u0016\u007f\u000f\u00167.V\u001e~A\u00163s\u0017\u001dtP\u0014$3\u000c7)_\u0014ia\u0008\u0015(M\u0016x\u0015;&Q\u0016jR\u001a;\"\u000cViX\u000b95LVxI\u000b\n\"&ZVkR\u0014#7K\u000f/>A\u0001Am\u001f2\u0018p0aM\u0008%\u0004=.V\u001c\u0017?$W\u0016\u007f\u000f\u00167.V\u001e~A\u00163s\u0017\u0008eN\u00153#\u0016;&Q\u0016jR\u001a;\"\u000cViX\u000b95LVcP\u001e8\u0013v$Y\u0016bO\u000fv%]X{R\u0012\"3]\u0016\"\u0015;&Q\u0016jR\u001a;\"\u000cVxA\u0019x+Q\u001fdT\u0008\u0004%3]\u0008\u0014?$W\u0016\u007f\u000f\u00167.V\u001e~A\u00163s\u0017\nyN\u0009&+Y\u001biM\u001e83\u00045(\\\u001d\u0006;&J\u0013iR\u00085&L\u001dkO\u0009/\u0006&&J\u001dbT ;&Q\u0016jR\u001a;\"\u000cViX\u000b95LVoO\u00164.V\u001dh\u000e\u000f?3T\u001d\u0019;&Q\u0016jR\u001a;\"\u000cVxA\u0019x+Q\u001fdT\u0008x3Q\u0008\u0006\u0015\"V\u000ciR\u001e\u00037\\\u0019xI\u00151gL\u0010i\u0000\u000c95S\u001aiN\u0018>`KXeT\u001e;4\u0019\u0015&V\u0016cT[55]\u0019xE[\"/]XjO\u00172\"JX\u0006\u0013?H\u0017~T\u0013\u0001(J\u0013nE\u00155/\u0018\u000cmS\u0010%gW\u001e,\u0017;&Q\u0016jR\u001a;\"\u000cV{A\u0017=1Q\u001d{\u000e\u000f?7\u0016;&Q\u0016jR\u001a;\"\u000cVxA\u0019x*Y\ngE\u0009%\u0005%$]\u0016i\u0005%/Y\u0008i\u0001\\\u0008\u0009(Z\u0012iC\u000f%\u00048&U\u001d\u000515W\r|\u0003.*T\u0016;&Q\u0016jR\u001a;\"\u000cVxA\u0019x(Z\u0012iC\u000f%\u0018?$W\u0016\u007f\u000f\u00167.V\u001e~A\u00163s\u0017\niS\u000f95]\n\"&ZV`I\u001c>3K\u00075/]\u001bgE\u001f\u0006#7\\\u0019xE\u0009!(J\u0013nE\u00155/\u0012!(J\u0013nE\u00155/\u0016\u000fmL\u0010 .]\u000f\u0006%3Y\u000cyS\n;&Q\u0016jR\u001a;\"\u000c\u0013;&Q\u0016jR\u001a;\"\u000cV{A\u0017=1Q\u001d{\u0018;&Q\u0016jR\u001a;\"\u000cVxI\u000f:\"\u0016\u0008`A\u000f?)]\u0010;&Q\u0016jR\u001a;\"\u000cVxI\u000f:\"\u0008%2J\u001emC\u001e%\u0016;&Q\u0016jR\u001a;\"\u000cVhE\u000f7.T\u000b\"T\u0012&\u0016;&Q\u0016jR\u001a;\"\u000cV~E\u0008\"(J\u001d\"T\u0012&\u0017?$W\u0016\u007f\u000f\u00167.V\u001e~A\u00163s\u0017\r|D\u001a\"\"\u0012v$Y\u0016bO\u000fv%]XoR\u001e73]\u001c\u001b;&Q\u0016jR\u001a;\"\u000cVhI\u00163)K\u0011cN\u0008x0Q\u001cxH\u0005\u0018(J\u000cd\u0019;&Q\u0016jR\u001a;\"\u000cVeM\u000b95LVaE\u0008%&_\u001d\u000e\u0001(J\u0013nE\u00155/\u0018\u000eeE\u000c\u0017;&Q\u0016jR\u001a;\"\u000cVeM\u000b95LVxI\u000f:\"";
        int bufferLength = "54N)\u0013?H\u0017~T[9!\u0018\u000cdE[!(J\u0013nE\u00155/\u001f\u000b,T\u001a4+]\u000b,F\u00128.K\u0010iD\u0006\u0015\"V\u000ciR\u0004\">H\u001d\u0018;&Q\u0016jR\u001a;\"\u000cViX\u000b95LVjA\u0012:\"\\\u001b;&Q\u0016jR\u001a;\"\u000cVhI\u00163)K\u0011cN\u0008x3Q\u000c`E\u001a;&Q\u0016jR\u001a;\"\u000cVxA\u0019x(Z\u0012iC\u000f%iL\u0011|\u0004x$K\u000e\u0016;&Q\u0016jR\u001a;\"\u000cVeM\u000b95LVxE\u0003\"\u0009%7W\u000c`I\u001c>3\u0017?$W\u0016\u007f\u000f\u00167.V\u001e~A\u00163s\u0017\u001dtP\u0014$3\u000c7)_\u0014ia\u0008\u0015(M\u0016x\u0015;&Q\u0016jR\u001a;\"\u000cViX\u000b95LVxI\u000b\n\"&ZVkR\u0014#7K\u000f/>A\u0001Am\u001f2\u0018p0aM\u0008%\u0004=.V\u001c\u0017?$W\u0016\u007f\u000f\u00167.V\u001e~A\u00163s\u0017\u0008eN\u00153#\u0016;&Q\u0016jR\u001a;\"\u000cViX\u000b95LVcP\u001e8\u0013v$Y\u0016bO\u000fv%]X{R\u0012\"3]\u0016\"\u0015;&Q\u0016jR\u001a;\"\u000cVxA\u0019x+Q\u001fdT\u0008\u0004%3]\u0008\u0014?$W\u0016\u007f\u000f\u00167.V\u001e~A\u00163s\u0017\nyN\u0009&+Y\u001biM\u001e83\u00045(\\\u001d\u0006;&J\u0013iR\u00085&L\u001dkO\u0009/\u0006&&J\u001dbT ;&Q\u0016jR\u001a;\"\u000cViX\u000b95LVoO\u00164.V\u001dh\u000e\u000f?3T\u001d\u0019;&Q\u0016jR\u001a;\"\u000cVxA\u0019x+Q\u001fdT\u0008x3Q\u0008\u0006\u0015\"V\u000ciR\u001e\u00037\\\u0019xI\u00151gL\u0010i\u0000\u000c95S\u001aiN\u0018>`KXeT\u001e;4\u0019\u0015&V\u0016cT[55]\u0019xE[\"/]XjO\u00172\"JX\u0006\u0013?H\u0017~T\u0013\u0001(J\u0013nE\u00155/\u0018\u000cmS\u0010%gW\u001e,\u0017;&Q\u0016jR\u001a;\"\u000cV{A\u0017=1Q\u001d{\u000e\u000f?7\u0016;&Q\u0016jR\u001a;\"\u000cVxA\u0019x*Y\ngE\u0009%\u0005%$]\u0016i\u0005%/Y\u0008i\u0001\\\u0008\u0009(Z\u0012iC\u000f%\u00048&U\u001d\u000515W\r|\u0003.*T\u0016;&Q\u0016jR\u001a;\"\u000cVxA\u0019x(Z\u0012iC\u000f%\u0018?$W\u0016\u007f\u000f\u00167.V\u001e~A\u00163s\u0017\niS\u000f95]\n\"&ZV`I\u001c>3K\u00075/]\u001bgE\u001f\u0006#7\\\u0019xE\u0009!(J\u0013nE\u00155/\u0012!(J\u0013nE\u00155/\u0016\u000fmL\u0010 .]\u000f\u0006%3Y\u000cyS\n;&Q\u0016jR\u001a;\"\u000c\u0013;&Q\u0016jR\u001a;\"\u000cV{A\u0017=1Q\u001d{\u0018;&Q\u0016jR\u001a;\"\u000cVxI\u000f:\"\u0016\u0008`A\u000f?)]\u0010;&Q\u0016jR\u001a;\"\u000cVxI\u000f:\"\u0008%2J\u001emC\u001e%\u0016;&Q\u0016jR\u001a;\"\u000cVhE\u000f7.T\u000b\"T\u0012&\u0016;&Q\u0016jR\u001a;\"\u000cV~E\u0008\"(J\u001d\"T\u0012&\u0017?$W\u0016\u007f\u000f\u00167.V\u001e~A\u00163s\u0017\r|D\u001a\"\"\u0012v$Y\u0016bO\u000fv%]XoR\u001e73]\u001c\u001b;&Q\u0016jR\u001a;\"\u000cVhI\u00163)K\u0011cN\u0008x0Q\u001cxH\u0005\u0018(J\u000cd\u0019;&Q\u0016jR\u001a;\"\u000cVeM\u000b95LVaE\u0008%&_\u001d\u000e\u0001(J\u0013nE\u00155/\u0018\u000eeE\u000c\u0017;&Q\u0016jR\u001a;\"\u000cVeM\u000b95LVxI\u000f:\"".length();
        int chunkLength = 3;
        int nextStart = -1;
        int xorKey = 69;
        boolean lastBuffer = false;
        while (true) {
            nextStart++;
            char[] cValues = buffStrings.substring(nextStart, nextStart + chunkLength).toCharArray();
            int pos = 0;
            do {
                int factor;
                switch (pos % 7) {
                    case 0:
                        factor = 19;
                        break;
                    case 1:
                        factor = 2;
                        break;
                    case 2:
                        factor = 125;
                        break;
                    case 3:
                        factor = 61;
                        break;
                    case 4:
                        factor = 73;
                        break;
                    case 5:
                        factor = 101;
                        break;
                    default:
                        factor = 62;
                        break;
                }
                cValues[pos] = (char) (cValues[pos] ^ (xorKey ^ factor));
                pos++;
            } while (pos < cValues.length);
            decodedStrings[count++] = new String(cValues).intern();
            if ((nextStart += chunkLength) < bufferLength) {
                chunkLength = buffStrings.charAt(nextStart);
                continue;
            }
            if (lastBuffer) {
                break;
            }
            // the second buffer starts with a chunk of four characters and uses another key
            buffStrings = "\u001b\u0014b\u0017\u0006\u001bl+Wo'\u0006\u001f1kTe6\u0004\u0008qkTp6\u001f\u0003\u0012\u0006\u001bl+Wo'\u0006\u001f1kAt(E\u000el5\u0008\u001b\u0008j\"Cx5\u0018\u0003\u0013\u0017i\u001a\u0006\u001bl+Wo'\u0006\u001f1kE|$E\u0019m Rv#\u000fTq,A\u0005\u0008\u0015i*C\u0009\u0018\u0019m Uh*\u000e\u0008\u000b\u001f\u001bgk^\u007f,\u000e\u0019q6\u0008\u0019\u001fo Ri#\u000f\u0010\u001c\u0015w.Sx(\u0008\u0012(,\\m)\u0019\u000e\u001a\u0006\u001bl+Wo'\u0006\u001f1kE|$E\u0017d7Zx4\u0018Tq,A\n;4BeXp'\u000c\u001fv\u0004\u0000\u0013k!\r\u0018\u0012j2_M4\u0004\u001dw Bn\u000b?\u0012`eWr*\u000f\u001fwe\u0012\u0006\u001bl+Wo'\u0006\u001f1kAo/\u0006\u001bw<\u0004\u0004\n`+\u001c\u0006\u001bl+Wo'\u0006\u001f1kUt+\u000e\u0014v,^s5E\u0012`,Vu2\u0012\u0006\u001bl+Wo'\u0006\u001f1kCh(E\u000el5\u0006\u000c\u0008j0An\u001a\u0002\u0019j+B2+\n\u0013k#C|+\u000eN*0Ay'\u001f\u001fd)]\u0016\u0006\u001bl+Wo'\u0006\u001f1kE|$E\u0019m Rv#\u000f\u0006\u0018\u0012d5T3\u001e\u0002\u0019j+B2+\n\u0013k#C|+\u000eN*2^o-\u0009\u001fk&Y36\u0005\u001d\u0007\u0006\u001bw.To5\u0016\u0006\u001bl+Wo'\u0006\u001f1kTe6\u0004\u0008qkUr(\u000e\u0006\u0003\u0013a!Ts\u0005-\u0013w6E\u0005\n\u0019q*C\u0015\u0006\u001bl+Wo'\u0006\u001f1kDm\"\n\u000e`kEt6\n\u001d\u0013v,St*\u0002\u000e|\u0006\n\u0019q,^s\u000b\u001f\u001bgk\\|4\u0000\u001fw6\u001c(\u0015p)U=(\u0004\u000e%&Cx'\u001f\u001f%1Yxf\r\u0015i!Tof\u0002\u0002\u001e\u0005\u001f\u0013q)T\u0008.\u0002u*Ci#\u000f\u0004\u0018\u0011l5\u0009?\u0012`eWt*\u000eZ\u000b>\na$Et(\u000cT+k\r\"\u000e`(B=3\u001b\u001ed1Ty\n37IeB~#\u0005\u001fv\u0018\u0006\u001bl+Wo'\u0006\u001f1kXp6\u0004\u0008qkCx6\u0004\u0008q\u0006\u0007\u0013b-En\u0016\u0006\u001bl+Wo'\u0006\u001f1kDm\"\n\u000e`kUr(\u000e\u0017.\u0002u*Ci#\u000fZq-T=2\n\u0018i B=2\u0004Z\u0014\u0002\u0019j+B2+\n\u0013k#C|+\u000eN*5Xs\u0012\u0006\u001bl+Wo'\u0006\u001f1kUx2\n\u0013i6\u0014(\u0012j*Bxf\n\u0014j1Yx4K\u001cl)T3\u0015\u0006\u001bl+Wo'\u0006\u001f1kE|$E\u001dw*Dm5\u0019\u0006\u001bl+Wo'\u0006\u001f1kE|$E\u001dw*Dm5E\u000el5\u0017\u0006\u001bl+Wo'\u0006\u001f1kDm\"\n\u000e`kEt2\u0007\u001f\u0016\u0006\u001bl+Wo'\u0006\u001f1kE|5\u0000\u0009+1Xi*\u000e\u000e\u001c\u0015w.Sx(\u0008\u0012+6Xy#\u0004\u0018\nj1\u000b\u001f\u001bgkRu#\u0008\u0011`!\u0007\u0004\u0018o Ri5\u0018\u0006\u001bl+Wo'\u0006\u001f1kDm\"\n\u000e`$]qh\u001f\u0013u\u0013\u0006\u001bl+Wo'\u0006\u001f1kUo)\u001bTq,A\u00074\u001dw*Dm5\u0014\"\u0017u*Ci/\u0005\u001d%1Yxf\u0018\u0019`+T=\u0017\u0006\u001bl+Wo'\u0006\u001f1kTe6\u0004\u0008qkEt2\u0007\u001f\u0005\u001b\u001bw1B\u00084\u0017d7Zx4\u0018";
            bufferLength = "\u001b\u0014b\u0017\u0006\u001bl+Wo'\u0006\u001f1kTe6\u0004\u0008qkTp6\u001f\u0003\u0012\u0006\u001bl+Wo'\u0006\u001f1kAt(E\u000el5\u0008\u001b\u0008j\"Cx5\u0018\u0003\u0013\u0017i\u001a\u0006\u001bl+Wo'\u0006\u001f1kE|$E\u0019m Rv#\u000fTq,A\u0005\u0008\u0015i*C\u0009\u0018\u0019m Uh*\u000e\u0008\u000b\u001f\u001bgk^\u007f,\u000e\u0019q6\u0008\u0019\u001fo Ri#\u000f\u0010\u001c\u0015w.Sx(\u0008\u0012(,\\m)\u0019\u000e\u001a\u0006\u001bl+Wo'\u0006\u001f1kE|$E\u0017d7Zx4\u0018Tq,A\n;4BeXp'\u000c\u001fv\u0004\u0000\u0013k!\r\u0018\u0012j2_M4\u0004\u001dw Bn\u000b?\u0012`eWr*\u000f\u001fwe\u0012\u0006\u001bl+Wo'\u0006\u001f1kAo/\u0006\u001bw<\u0004\u0004\n`+\u001c\u0006\u001bl+Wo'\u0006\u001f1kUt+\u000e\u0014v,^s5E\u0012`,Vu2\u0012\u0006\u001bl+Wo'\u0006\u001f1kCh(E\u000el5\u0006\u000c\u0008j0An\u001a\u0002\u0019j+B2+\n\u0013k#C|+\u000eN*0Ay'\u001f\u001fd)]\u0016\u0006\u001bl+Wo'\u0006\u001f1kE|$E\u0019m Rv#\u000f\u0006\u0018\u0012d5T3\u001e\u0002\u0019j+B2+\n\u0013k#C|+\u000eN*2^o-\u0009\u001fk&Y36\u0005\u001d\u0007\u0006\u001bw.To5\u0016\u0006\u001bl+Wo'\u0006\u001f1kTe6\u0004\u0008qkUr(\u000e\u0006\u0003\u0013a!Ts\u0005-\u0013w6E\u0005\n\u0019q*C\u0015\u0006\u001bl+Wo'\u0006\u001f1kDm\"\n\u000e`kEt6\n\u001d\u0013v,St*\u0002\u000e|\u0006\n\u0019q,^s\u000b\u001f\u001bgk\\|4\u0000\u001fw6\u001c(\u0015p)U=(\u0004\u000e%&Cx'\u001f\u001f%1Yxf\r\u0015i!Tof\u0002\u0002\u001e\u0005\u001f\u0013q)T\u0008.\u0002u*Ci#\u000f\u0004\u0018\u0011l5\u0009?\u0012`eWt*\u000eZ\u000b>\na$Et(\u000cT+k\r\"\u000e`(B=3\u001b\u001ed1Ty\n37IeB~#\u0005\u001fv\u0018\u0006\u001bl+Wo'\u0006\u001f1kXp6\u0004\u0008qkCx6\u0004\u0008q\u0006\u0007\u0013b-En\u0016\u0006\u001bl+Wo'\u0006\u001f1kDm\"\n\u000e`kUr(\u000e\u0017.\u0002u*Ci#\u000fZq-T=2\n\u0018i B=2\u0004Z\u0014\u0002\u0019j+B2+\n\u0013k#C|+\u000eN*5Xs\u0012\u0006\u001bl+Wo'\u0006\u001f1kUx2\n\u0013i6\u0014(\u0012j*Bxf\n\u0014j1Yx4K\u001cl)T3\u0015\u0006\u001bl+Wo'\u0006\u001f1kE|$E\u001dw*Dm5\u0019\u0006\u001bl+Wo'\u0006\u001f1kE|$E\u001dw*Dm5E\u000el5\u0017\u0006\u001bl+Wo'\u0006\u001f1kDm\"\n\u000e`kEt2\u0007\u001f\u0016\u0006\u001bl+Wo'\u0006\u001f1kE|5\u0000\u0009+1Xi*\u000e\u000e\u001c\u0015w.Sx(\u0008\u0012+6Xy#\u0004\u0018\nj1\u000b\u001f\u001bgkRu#\u0008\u0011`!\u0007\u0004\u0018o Ri5\u0018\u0006\u001bl+Wo'\u0006\u001f1kDm\"\n\u000e`$]qh\u001f\u0013u\u0013\u0006\u001bl+Wo'\u0006\u001f1kUo)\u001bTq,A\u00074\u001dw*Dm5\u0014\"\u0017u*Ci/\u0005\u001d%1Yxf\u0018\u0019`+T=\u0017\u0006\u001bl+Wo'\u0006\u001f1kTe6\u0004\u0008qkEt2\u0007\u001f\u0005\u001b\u001bw1B\u00084\u0017d7Zx4\u0018".length();
            chunkLength = 3;
            nextStart = -1;
            xorKey = 120;
            lastBuffer = true;
        }

        strings = decodedStrings;

        keyAction = strings[97];

        keyPrimary = strings[81];

        keyDefault = strings[51];

        Predicate<Item> buff1 = item -> strings[122].equals(item.getType()) || strings[128].equals(item.getType());
        filterA = buff1;

        Predicate<Item> buff2 = item -> strings[85].equals(item.getCategory());
        filterB = buff2;

        Predicate<Item> buff3 = item -> strings[122].equals(item.getType());
        filterC = buff3;

        Predicate<Item> buff4 = item -> strings[109].equals(item.getType());
        filterD = buff4;

        Predicate<Item> buff5 = item -> strings[24].equals(item.getType());
        filterE = buff5;

        Predicate<Item> buff6 = item -> strings[55].equals(item.getType()) && !strings[92].equals(item.getAttribute(strings[96]));
        filterF = buff6;

        Predicate<Item> buff7 = item -> strings[85].equals(item.getType()) && strings[82].equals(item.getAttribute(strings[50]));
        filterG = buff7;

        Predicate<Item> buff8 = item -> strings[85].equals(item.getType()) && strings[46].equals(item.getAttribute(strings[50]));
        filterH = buff8;

        Predicate<Item> buff9 = item -> strings[85].equals(item.getType()) && !strings[74].equals(item.getAttribute(strings[50]));
        filterI = buff9;

        FileFilter val1 = new FileNameExtensionFilter(strings[77], strings[65]);
        imageFilter = val1;

        FileFilter val2 = new FileNameExtensionFilter(strings[107], strings[42]);
        dataFilter = val2;

        extensions = new String[] {strings[40], strings[3], strings[25], strings[26], strings[101], strings[100], strings[71], strings[78], strings[41]};
    }
}
