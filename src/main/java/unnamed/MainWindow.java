package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;
import javax.swing.ScrollPaneConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class MainWindow extends JFrame implements ClockListener {
    public static int scrollIncrement;
    public static final FileFilter dataFilter;
    public static final FileFilter archiveFilter;
    public static final FileFilter audioFilter;
    public static final FileFilter documentFilter;
    public static final FileFilter videoFilter;
    public static final FileFilter spreadsheetFilter;
    protected static final String[] defaultColumns;
    protected static final String[] optionalColumns;
    TimelinePanel timeline;
    private ActiveProject app;
    Project3 workspace;
    JRadioButton pinButton;
    private Settings2 settings;
    private JScrollPane scrollPane;
    boolean refreshing;
    private JTabbedPane tabs;
    private HashMap<String, Integer> tabIndices;
    private CategoryTable categoryTable;
    private StatusTable statusTable;
    private NoteTable noteTable;
    private TagTable tagTable;
    private ShelfTable shelfTable;
    ListPanel listPanel;
    private ClockTask clock;
    IntervalFrame ticker;
    private EntryTreeModel entryModel;
    private SearchTable searchTable;
    private ReviewTable reviewTable;
    private ExtendedTable extendedTable;
    JButton playButton;
    private long frameIntervalNanos;
    private static MainWindow instance;
    private static final String[] strings;

    public TimelinePanel getTimeline() {
        return this.timeline;
    }

    public ActiveProject getApp() {
        return this.app;
    }

    public Project3 getWorkspace() {
        return this.workspace;
    }

    public Settings2 getSettings() {
        return this.settings;
    }

    public JScrollPane getScrollPane() {
        return this.scrollPane;
    }

    public HashMap<String, Integer> getTabIndices() {
        return this.tabIndices;
    }

    public CategoryTable getCategoryTable() {
        return this.categoryTable;
    }

    public StatusTable getStatusTable() {
        return this.statusTable;
    }

    public NoteTable getNoteTable() {
        return this.noteTable;
    }

    public TagTable getTagTable() {
        return this.tagTable;
    }

    public ShelfTable getShelfTable() {
        return this.shelfTable;
    }

    public ListPanel getListPanel() {
        return this.listPanel;
    }

    public ClockTask getClock() {
        return this.clock;
    }

    public SearchTable getSearchTable() {
        return this.searchTable;
    }

    public ReviewTable getReviewTable() {
        return this.reviewTable;
    }

    public ExtendedTable getExtendedTable() {
        return this.extendedTable;
    }

    public JTabbedPane getTabs() {
        return this.tabs;
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    public void setFrameInterval(float f) {
        this.frameIntervalNanos = (long) (1.0f / MathUtil.clamp(f, 0.1f, 60.0f) * 1.0E9f);
    }

    public String lastSegment(String s) {
        String[] split = ((String) this.settings.get(s)).replace("\\", "/").split(strings[52]);
        return split[split.length - 1];
    }

    public String resolvePath(String str) {
        String flag = Project3.getVariant();
        String[] split = ((String) this.settings.get(str)).replace("\\", "/").split(strings[67]);
        String str2 = split[0];
        int i = 1;
        // with a variant set, the first inner segment is joined before the bound is checked
        if (flag != null || i < split.length - 1) {
            do {
                str2 = new StringBuilder(String.valueOf(str2)).append("/").append(split[i]).toString();
                i++;
            } while (i < split.length - 1);
        }
        return new StringBuilder(String.valueOf(str2)).append("/").toString();
    }

    public static MainWindow getInstance() {
        return instance;
    }

    public MainWindow(ActiveProject app, Settings2 settings) {
        final String flag = Project3.getVariant();
        this.settings = new Settings2();
        this.refreshing = false;
        this.tabIndices = new HashMap<>();
        this.frameIntervalNanos = 16666667L;
        synchronized (MainWindow.class) {
            if (MainWindow.instance != null) {
                throw new IllegalStateException(MainWindow.strings[48]);
            }
            MainWindow.instance = this;
        }
        this.settings = settings;
        this.app = app;
        this.workspace = new Project3(this.app);
        this.app.setWorkspace(this.workspace);
        SessionHolder.getInstance().addWorkspace(this.workspace);
        this.workspace.addClockListener((ClockListener) this);
        this.setBounds(0, 0, 1000, 1000);
        final String[] strings = MainWindow.strings;
        this.setTitle(strings[95]);
        final URL iconUrl = ResourceLocator.getResource(strings[1]);
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(iconUrl));
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setFrameInterval(30.0f);

        SourceContext context = this.workspace.getSourceContext();
        Bundle bundle = context.getBundle();
        final String[] itemColumns = AppConfig.itemColumns();
        final boolean itemExpanded = AppConfig.itemExpanded();
        final int itemDepth = AppConfig.itemDepth();
        AppConfig.itemDefaults();
        final Settings2 itemLabels = TextParser.headerLabels(itemColumns);
        final Settings2 itemTypes = TextParser.headerTypes(itemColumns);
        final ArrayList itemExtras = AppConfig.itemExtras();
        final Settings2 itemOptions = AppConfig.defaultOptions();
        EntryTreeModel entryTreeModel = new EntryTreeModel(bundle, itemColumns);
        entryTreeModel.addTreeModelListener(new TreeListener());
        final ItemTable itemTable = new ItemTable(context, entryTreeModel, itemColumns, AppConfig.source, itemExpanded, itemDepth, itemLabels, itemTypes, itemExtras, itemOptions);
        final int itemRendererColumn = itemTable.rendererColumn();
        if (itemRendererColumn != -1) {
            final ColumnRenderer cellRenderer = new ColumnRenderer(itemTable);
            try {
                itemTable.getColumnModel().getColumn(itemRendererColumn).setCellRenderer(cellRenderer);
            }
            catch (Exception ex) {
                Log.logger.debug(Log.stackTrace(ex));
            }
        }
        this.workspace.setItemTable(itemTable);
        itemTable.setExpandedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[79])), 20));
        itemTable.setCollapsedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[159])), 20));
        itemTable.setAutoCreateRowSorter(true);
        String[] array = MainWindow.defaultColumns;
        final String s = (String) AppConfig.source.get(strings[155]);
        if (s != null) {
            array = s.split("\\|");
        }
        final FilterPanel filterPanel = new FilterPanel(this.app, array);
        filterPanel.addFilterListener(itemTable);
        final JPanel panel = new JPanel(new BorderLayout());
        panel.add(filterPanel, strings[126]);
        panel.add(new JScrollPane(itemTable), strings[164]);

        NoteSource itemSource = this.workspace.getItemSource();
        final Bundle noteBundle = itemSource.getBundle();
        final String[] noteColumns = AppConfig.noteColumns();
        final boolean noteExpanded = AppConfig.noteExpanded();
        final int noteDepth = AppConfig.noteDepth();
        AppConfig.noteDefaults();
        final Settings2 noteLabels = TextParser.headerLabels(noteColumns);
        final Settings2 noteTypes = TextParser.headerTypes(noteColumns);
        AppConfig.sharedExtras();
        AppConfig.defaultOptions();
        this.entryModel = new EntryTreeModel(noteBundle, noteColumns);
        this.entryModel.addTreeModelListener(new TreeListener());
        this.noteTable = new NoteTable(itemSource, this.entryModel, noteColumns, AppConfig.source, noteExpanded, noteDepth, noteLabels, noteTypes, null, null);
        final int noteRendererColumn = this.noteTable.rendererColumn();
        if (noteRendererColumn != -1) {
            final ColumnRenderer cellRenderer2 = new ColumnRenderer(this.noteTable);
            try {
                this.noteTable.getColumnModel().getColumn(noteRendererColumn).setCellRenderer(cellRenderer2);
            }
            catch (Exception ex2) {
                Log.logger.debug(Log.stackTrace(ex2));
            }
        }
        this.workspace.setNoteTable(this.noteTable);
        this.noteTable.setExpandedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[109])), 20));
        this.noteTable.setCollapsedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[201])), 20));
        this.noteTable.setAutoCreateRowSorter(true);
        String[] array2 = MainWindow.optionalColumns;
        final String s2 = (String) AppConfig.source.get(strings[127]);
        if (s2 != null) {
            array2 = s2.split("\\|");
        }
        final FilterPanel filterPanel2 = new FilterPanel(this.app, array2);
        filterPanel2.addFilterListener(this.noteTable);
        final JPanel panel2 = new JPanel(new BorderLayout());
        panel2.add(filterPanel2, strings[126]);
        panel2.add(new JScrollPane(this.noteTable), strings[164]);

        ClockSource clockSource = this.workspace.getClockSource();
        final Bundle statusBundle = clockSource.getBundle();
        final String[] statusColumns = AppConfig.statusColumns();
        final boolean statusExpanded = AppConfig.statusExpanded();
        final int statusDepth = AppConfig.statusDepth();
        AppConfig.statusDefaults();
        final Settings2 statusLabels = TextParser.headerLabels(statusColumns);
        final Settings2 statusTypes = TextParser.headerTypes(statusColumns);
        AppConfig.sharedExtras();
        AppConfig.defaultOptions();
        this.entryModel = new EntryTreeModel(statusBundle, statusColumns);
        this.entryModel.addTreeModelListener(new TreeListener());
        this.statusTable = new StatusTable(clockSource, this.entryModel, statusColumns, AppConfig.source, statusExpanded, statusDepth, statusLabels, statusTypes, null, null);
        final int statusRendererColumn = this.statusTable.rendererColumn();
        if (statusRendererColumn != -1) {
            final ColumnRenderer cellRenderer3 = new ColumnRenderer(this.statusTable);
            try {
                this.statusTable.getColumnModel().getColumn(statusRendererColumn).setCellRenderer(cellRenderer3);
            }
            catch (Exception ex3) {
                Log.logger.debug(Log.stackTrace(ex3));
            }
        }
        this.workspace.setStatusTable(this.statusTable);
        this.statusTable.setExpandedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[109])), 20));
        this.statusTable.setCollapsedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[201])), 20));
        this.statusTable.setAutoCreateRowSorter(true);
        String[] array3 = MainWindow.optionalColumns;
        final String s3 = (String) AppConfig.source.get(strings[202]);
        if (s3 != null) {
            array3 = s3.split("\\|");
        }
        final FilterPanel filterPanel3 = new FilterPanel(this.app, array3);
        filterPanel3.addFilterListener(this.statusTable);
        final JPanel panel3 = new JPanel(new BorderLayout());
        panel3.add(filterPanel3, strings[126]);
        panel3.add(new JScrollPane(this.statusTable), strings[164]);

        LinkSource linkSource = this.workspace.getLinkSource();
        this.workspace.registerLinkSource(linkSource);
        final Bundle categoryBundle = linkSource.getLinkBundle();
        final String[] categoryColumns = AppConfig.categoryColumns();
        final boolean categoryExpanded = AppConfig.categoryExpanded();
        final int categoryDepth = AppConfig.categoryDepth();
        AppConfig.categoryDefaults();
        final Settings2 categoryLabels = TextParser.headerLabels(categoryColumns);
        final Settings2 categoryTypes = TextParser.headerTypes(categoryColumns);
        final ArrayList categoryExtras = AppConfig.categoryExtras();
        AppConfig.defaultOptions();
        EntryTreeModel entryTreeModel2 = new EntryTreeModel(categoryBundle, categoryColumns);
        entryTreeModel2.addTreeModelListener(new TreeListener());
        this.categoryTable = new CategoryTable(linkSource, entryTreeModel2, categoryColumns, AppConfig.source, categoryExpanded, categoryDepth, categoryLabels, categoryTypes, categoryExtras, null);
        final int categoryRendererColumn = this.categoryTable.rendererColumn();
        if (categoryRendererColumn != -1) {
            final ColumnRenderer cellRenderer4 = new ColumnRenderer(this.categoryTable);
            try {
                this.categoryTable.getColumnModel().getColumn(categoryRendererColumn).setCellRenderer(cellRenderer4);
            }
            catch (Exception ex4) {
                Log.logger.debug(Log.stackTrace(ex4));
            }
        }
        linkSource.setTable(this.categoryTable);
        this.categoryTable.setExpandedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[109])), 20));
        this.categoryTable.setCollapsedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[201])), 20));
        this.categoryTable.setAutoCreateRowSorter(true);
        String[] array4 = MainWindow.optionalColumns;
        final String s5 = (String) AppConfig.source.get(strings[199]);
        if (s5 != null) {
            array4 = s5.split("\\|");
        }
        final FilterPanel filterPanel4 = new FilterPanel(this.app, array4);
        filterPanel4.addFilterListener(this.categoryTable);
        final JPanel panel4 = new JPanel(new BorderLayout());
        panel4.add(filterPanel4, strings[126]);
        panel4.add(new JScrollPane(this.categoryTable), strings[164]);

        TagSource tagSource = this.workspace.getTagSource();
        this.workspace.registerTagSource(tagSource);
        final Bundle tagBundle = tagSource.getBundle();
        final String[] tagColumns = AppConfig.tagColumns();
        final boolean tagExpanded = AppConfig.tagExpanded();
        final int tagDepth = AppConfig.tagDepth();
        AppConfig.tagDefaults();
        final Settings2 tagLabels = TextParser.headerLabels(tagColumns);
        final Settings2 tagTypes = TextParser.headerTypes(tagColumns);
        final ArrayList tagExtras = AppConfig.tagExtras();
        final Settings2 tagOptions = AppConfig.tagOptions();
        EntryTreeModel entryTreeModel3 = new EntryTreeModel(tagBundle, tagColumns);
        entryTreeModel3.addTreeModelListener(new TreeListener());
        this.tagTable = new TagTable(tagSource, entryTreeModel3, tagColumns, AppConfig.source, tagExpanded, tagDepth, tagLabels, tagTypes, tagExtras, tagOptions);
        final int tagRendererColumn = this.tagTable.rendererColumn();
        if (tagRendererColumn != -1) {
            final ColumnRenderer cellRenderer5 = new ColumnRenderer(this.tagTable);
            try {
                this.tagTable.getColumnModel().getColumn(tagRendererColumn).setCellRenderer(cellRenderer5);
            }
            catch (Exception ex5) {
                Log.logger.debug(Log.stackTrace(ex5));
            }
        }
        tagSource.setTable(this.tagTable);
        this.tagTable.setExpandedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[109])), 20));
        this.tagTable.setCollapsedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[201])), 20));
        this.tagTable.setAutoCreateRowSorter(true);
        String[] array5 = MainWindow.optionalColumns;
        final String s6 = (String) AppConfig.source.get(strings[96]);
        if (s6 != null) {
            array5 = s6.split("\\|");
        }
        final FilterPanel filterPanel5 = new FilterPanel(this.app, array5);
        filterPanel5.addFilterListener(this.tagTable);
        final JPanel panel5 = new JPanel(new BorderLayout());
        panel5.add(filterPanel5, strings[126]);
        panel5.add(new JScrollPane(this.tagTable), strings[164]);

        ShelfSource shelfSource = this.workspace.getShelfSource();
        this.workspace.registerShelfSource(shelfSource);
        final Bundle shelfBundle = shelfSource.getBundle();
        final String[] shelfColumns = AppConfig.shelfColumns();
        final boolean shelfExpanded = AppConfig.shelfExpanded();
        final int shelfDepth = AppConfig.shelfDepth();
        AppConfig.shelfDefaults();
        final Settings2 shelfLabels = TextParser.headerLabels(shelfColumns);
        final Settings2 shelfTypes = TextParser.headerTypes(shelfColumns);
        final ArrayList shelfExtras = AppConfig.shelfExtras();
        AppConfig.defaultOptions();
        EntryTreeModel entryTreeModel4 = new EntryTreeModel(shelfBundle, shelfColumns);
        entryTreeModel4.addTreeModelListener(new TreeListener());
        this.shelfTable = new ShelfTable(shelfSource, entryTreeModel4, shelfColumns, AppConfig.source, shelfExpanded, shelfDepth, shelfLabels, shelfTypes, shelfExtras, null);
        final int shelfRendererColumn = this.shelfTable.rendererColumn();
        if (shelfRendererColumn != -1) {
            final ColumnRenderer cellRenderer6 = new ColumnRenderer(this.shelfTable);
            try {
                this.shelfTable.getColumnModel().getColumn(shelfRendererColumn).setCellRenderer(cellRenderer6);
            }
            catch (Exception ex6) {
                Log.logger.debug(Log.stackTrace(ex6));
            }
        }
        shelfSource.setTable(this.shelfTable);
        this.shelfTable.setExpandedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[109])), 20));
        this.shelfTable.setCollapsedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[201])), 20));
        this.shelfTable.setAutoCreateRowSorter(true);
        String[] array6 = MainWindow.optionalColumns;
        final String s7 = (String) AppConfig.source.get(strings[108]);
        if (s7 != null) {
            array6 = s7.split("\\|");
        }
        final FilterPanel filterPanel6 = new FilterPanel(this.app, array6);
        filterPanel6.addFilterListener(this.shelfTable);
        final JPanel panel6 = new JPanel(new BorderLayout());
        panel6.add(filterPanel6, strings[126]);
        panel6.add(new JScrollPane(this.shelfTable), strings[164]);

        ListSource listSource = this.workspace.getListSource();
        this.workspace.registerListSource(listSource);
        final Bundle searchBundle = listSource.getBundle();
        final String[] searchColumns = AppConfig.searchColumns();
        final boolean searchExpanded = AppConfig.searchExpanded();
        final int searchDepth = AppConfig.searchDepth();
        AppConfig.searchDefaults();
        final Settings2 searchLabels = TextParser.headerLabels(searchColumns);
        final Settings2 searchTypes = TextParser.headerTypes(searchColumns);
        final ArrayList searchExtras = AppConfig.searchExtras();
        AppConfig.defaultOptions();
        EntryTreeModel entryTreeModel5 = new EntryTreeModel(searchBundle, searchColumns);
        entryTreeModel5.addTreeModelListener(new TreeListener());
        this.searchTable = new SearchTable(listSource, entryTreeModel5, searchColumns, AppConfig.source, searchExpanded, searchDepth, searchLabels, searchTypes, searchExtras, null);
        final int searchRendererColumn = this.searchTable.rendererColumn();
        if (searchRendererColumn != -1) {
            final ColumnRenderer cellRenderer7 = new ColumnRenderer(this.searchTable);
            try {
                this.searchTable.getColumnModel().getColumn(searchRendererColumn).setCellRenderer(cellRenderer7);
            }
            catch (Exception ex7) {
                Log.logger.debug(Log.stackTrace(ex7));
            }
        }
        listSource.setTable(this.searchTable);
        this.searchTable.setExpandedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[109])), 20));
        this.searchTable.setCollapsedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[201])), 20));
        this.searchTable.setAutoCreateRowSorter(true);
        String[] array7 = MainWindow.optionalColumns;
        final String s8 = (String) AppConfig.source.get(strings[189]);
        if (s8 != null) {
            array7 = s8.split("\\|");
        }
        final FilterPanel filterPanel7 = new FilterPanel(this.app, array7);
        filterPanel7.addFilterListener(this.searchTable);
        final JPanel panel7 = new JPanel(new BorderLayout());
        panel7.add(filterPanel7, strings[126]);
        panel7.add(new JScrollPane(this.searchTable), strings[164]);

        ReviewSource reviewSource = this.workspace.getReviewSource();
        this.workspace.registerReviewSource(reviewSource);
        final Bundle reviewBundle = reviewSource.getBundle();
        final String[] reviewColumns = AppConfig.reviewColumns();
        AppConfig.reviewExpanded();
        final int reviewDepth = AppConfig.reviewDepth();
        AppConfig.reviewDefaults();
        final Settings2 reviewLabels = TextParser.headerLabels(reviewColumns);
        final Settings2 reviewTypes = TextParser.headerTypes(reviewColumns);
        final ArrayList reviewExtras = AppConfig.reviewExtras();
        final Settings2 reviewOptions = AppConfig.reviewOptions();
        EntryTreeModel entryTreeModel6 = new EntryTreeModel(reviewBundle, reviewColumns);
        entryTreeModel6.addTreeModelListener(new TreeListener());
        this.reviewTable = new ReviewTable(reviewSource, entryTreeModel6, reviewColumns, AppConfig.source, searchExpanded, reviewDepth, reviewLabels, reviewTypes, reviewExtras, reviewOptions);
        final int reviewRendererColumn = this.reviewTable.rendererColumn();
        if (reviewRendererColumn != -1) {
            final ColumnRenderer cellRenderer8 = new ColumnRenderer(this.reviewTable);
            try {
                this.reviewTable.getColumnModel().getColumn(reviewRendererColumn).setCellRenderer(cellRenderer8);
            }
            catch (Exception ex8) {
                Log.logger.debug(Log.stackTrace(ex8));
            }
        }
        reviewSource.setTable(this.reviewTable);
        this.reviewTable.setExpandedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[109])), 20));
        this.reviewTable.setCollapsedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[201])), 20));
        this.reviewTable.setAutoCreateRowSorter(true);
        this.reviewTable.setHorizontalScrollEnabled(true);
        String[] array8 = MainWindow.optionalColumns;
        final String s10 = (String) AppConfig.source.get(strings[203]);
        if (s10 != null) {
            array8 = s10.split("\\|");
        }
        final FilterPanel filterPanel8 = new FilterPanel(this.app, array8);
        filterPanel8.addFilterListener(this.reviewTable);
        final JPanel panel8 = new JPanel(new BorderLayout());
        panel8.add(filterPanel8, strings[126]);
        panel8.add(new JScrollPane(this.reviewTable), strings[164]);

        JPanel panel9 = null;
        if (Feature.MY4D_EXTENDED.isEnabled()) {
            ExtendedSource extendedSource = this.workspace.getExtendedSource();
            this.workspace.registerExtendedSource(extendedSource);
            final Bundle extendedBundle = extendedSource.getBundle();
            final String[] extendedColumns = AppConfig.extendedColumns();
            AppConfig.extendedExpanded();
            final int extendedDepth = AppConfig.extendedDepth();
            AppConfig.extendedDefaults();
            final Settings2 extendedLabels = TextParser.headerLabels(extendedColumns);
            final Settings2 extendedTypes = TextParser.headerTypes(extendedColumns);
            final ArrayList extendedExtras = AppConfig.reviewExtras();
            final Settings2 extendedOptions = AppConfig.extendedOptions();
            EntryTreeModel entryTreeModel7 = new EntryTreeModel(extendedBundle, extendedColumns);
            entryTreeModel7.addTreeModelListener(new TreeListener());
            this.extendedTable = new ExtendedTable(extendedSource, entryTreeModel7, extendedColumns, AppConfig.source, searchExpanded, extendedDepth, extendedLabels, extendedTypes, extendedExtras, extendedOptions);
            final int extendedRendererColumn = this.extendedTable.rendererColumn();
            if (extendedRendererColumn != -1) {
                final ColumnRenderer cellRenderer9 = new ColumnRenderer(this.extendedTable);
                try {
                    this.extendedTable.getColumnModel().getColumn(extendedRendererColumn).setCellRenderer(cellRenderer9);
                }
                catch (Exception ex9) {
                    Log.logger.debug(Log.stackTrace(ex9));
                }
            }
            extendedSource.setTable(this.extendedTable);
            this.extendedTable.setExpandedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[109])), 20));
            this.extendedTable.setCollapsedIcon(EdgePainter.scaledIcon(ResourceLocator.getResource((String) this.app.getIconSettings().get(strings[201])), 20));
            this.extendedTable.setAutoCreateRowSorter(true);
            String[] array9 = MainWindow.optionalColumns;
            final String s12 = (String) AppConfig.source.get(strings[41]);
            if (s12 != null) {
                array9 = s12.split("\\|");
            }
            final FilterPanel filterPanel9 = new FilterPanel(this.app, array9);
            filterPanel9.addFilterListener(this.extendedTable);
            panel9 = new JPanel(new BorderLayout());
            panel9.add(filterPanel9, strings[126]);
            panel9.add(new JScrollPane(this.extendedTable), strings[164]);
        }

        this.timeline = new TimelinePanel(this);
        final JPanel panel10 = new JPanel();
        panel10.setLayout(new MigLayout("", strings[71], strings[112]));
        this.scrollPane = new JScrollPane(this.timeline);
        this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        this.timeline.setScrollPane(this.scrollPane);
        this.timeline.computeHeight();
        final Dimension timelineSize = new Dimension(this.getWidth(), this.getHeight());
        this.scrollPane.getVerticalScrollBar().setUnitIncrement(MainWindow.scrollIncrement);
        this.scrollPane.setSize(timelineSize);
        panel10.add(this.scrollPane, strings[56]);
        final JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        final JButton collapseButton = new JButton(strings[11]);
        collapseButton.addActionListener(event -> {
            final String variant = Project3.getVariant();
            toggle: {
                if (this.getWorkspace().isCollapsed()) {
                    this.getWorkspace().setCollapsed(false);
                    collapseButton.setText(MainWindow.strings[139]);
                    // without a variant the expanding branch is skipped
                    if (variant == null) {
                        break toggle;
                    }
                }
                this.getWorkspace().setCollapsed(true);
                collapseButton.setText(MainWindow.strings[173]);
            }
            this.workspace.relayout(TimelinePanel.viewFrom, TimelinePanel.viewTo, TimelinePanel.viewScale, TimelinePanel.viewRows, TimelinePanel.viewColumns, TimelinePanel.viewMargin);
            final int height = this.timeline.computeHeight();
            this.timeline.setPreferredSize(new Dimension(this.getWidth(), height));
            this.repaint();
        });
        toolBar.add(collapseButton);
        panel10.add(toolBar, strings[88]);
        this.timeline.setPreferredSize(timelineSize);
        this.listPanel = null;
        this.workspace.setFolder((Folder) null);
        this.listPanel = new ListPanel(this, null);
        final JScrollPane scrollPane = new JScrollPane(this.listPanel);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        this.listPanel.setScrollPane(scrollPane);
        final int listHeight = this.listPanel.computeHeight();
        final Dimension dimension = new Dimension(this.getWidth(), listHeight);
        scrollPane.getVerticalScrollBar().setUnitIncrement(MainWindow.scrollIncrement);
        this.listPanel.setPreferredSize(dimension);
        final JToolBar mainToolBar = this.createToolBar();
        final JPanel panel11 = new JPanel(new FlowLayout(FlowLayout.CENTER));
        try {
            panel11.setLayout(new MigLayout("", strings[145], strings[12]));
            this.tabs = new JTabbedPane();
            this.tabs.addTab(strings[100], null, panel10, strings[117]);
            this.tabIndices.put(strings[200], 0);
            this.tabs.addTab(strings[46], null, scrollPane, strings[137]);
            this.tabIndices.put(strings[69], 1);
            this.tabs.addTab(strings[39], null, panel, strings[162]);
            this.tabIndices.put(strings[49], 2);
            this.tabs.addTab(strings[149], null, panel2, strings[62]);
            this.tabIndices.put(strings[14], 3);
            this.tabs.addTab(strings[63], null, panel3, strings[31]);
            this.tabIndices.put(strings[94], 4);
            this.tabs.addTab(strings[57], null, panel4, strings[136]);
            this.tabIndices.put(strings[130], 5);
            this.tabs.addTab(strings[151], null, panel6, strings[35]);
            this.tabIndices.put(strings[26], 6);
            this.tabs.addTab(strings[8], null, panel5, strings[133]);
            this.tabIndices.put(strings[4], 7);
            this.tabs.addTab(strings[15], null, panel7, strings[198]);
            this.tabIndices.put(strings[32], 8);
            this.tabs.addTab(strings[60], null, panel8, strings[138]);
            this.tabIndices.put(strings[156], 9);
            if (Feature.MY4D_EXTENDED.isEnabled()) {
                this.tabs.addTab(strings[148], null, panel9, strings[163]);
                this.tabIndices.put(strings[194], 10);
            }
        }
        catch (RuntimeException ex10) {
            throw wrapException(ex10);
        }
        this.tabs.addChangeListener(new TabChangeListener(this));
        panel11.add(this.tabs, strings[114]);
        final String playIcon = strings[61];
        final String playPath = strings[50];
        final Messages playTip = new Messages(this.buildStatusText());
        this.playButton = ButtonFactory.createButton(null, playIcon, playIcon, playIcon, playIcon, playPath, null, new PlayAction(this, ""), playTip, 32);
        this.playButton.setSelected(false);
        panel11.add(this.playButton, strings[97]);
        final long periodMillis = this.frameIntervalNanos / 1000000L;
        this.clock = new ClockTask(periodMillis);
        this.refreshClockRange();
        Executors.newSingleThreadScheduledExecutor(runnable -> {
            final Thread thread = new Thread(runnable);
            thread.setName(MainWindow.strings[184]);
            return thread;
        }).scheduleAtFixedRate(this.clock, 0L, periodMillis, TimeUnit.MILLISECONDS);
        this.ticker = new IntervalFrame(this.clock, this, strings[150]);
        this.clock.addListener(this.getTimeline());
        this.clock.addListener(this.getListPanel());
        if (Application.getInstance().getSession() != null) {
            final Handler handler = Handler.getInstance();
            this.clock.addListener(handler);
        }
        final JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(strings[126], mainToolBar);
        contentPane.add(strings[164], panel11);
        this.setContentPane(contentPane);
        this.tabs.getSelectedIndex();
        final Dimension preferredSize = new Dimension(this.getWidth(), 4000);
        try {
            this.setPreferredSize(preferredSize);
            this.setFocusable(true);
            this.requestFocusInWindow();
            if (flag != null) {
                Guard.check(new Guard[2]);
            }
        }
        catch (RuntimeException ex11) {
            throw wrapException(ex11);
        }
    }

    public String buildStatusText() {
        final String flag = Project3.getVariant();
        final String detail = MainWindow.strings[54];
        String s = MainWindow.strings[171];
        s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[192]).toString();
        if (detail != null) {
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[182]).append(detail).append(MainWindow.strings[59]).toString();
        }
        if (this.tabs.getSelectedIndex() == (int) this.tabIndices.get(MainWindow.strings[200])) {
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[45]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[91]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[21]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[176]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[175]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[66]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[183]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[143]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[66]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[27]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[40]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[110]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[89]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[131]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[157]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[185]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[195]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            if (flag == null) {
                return new StringBuilder(String.valueOf(s)).append(MainWindow.strings[2]).append(MainWindow.strings[193]).toString();
            }
        }
        if (this.tabs.getSelectedIndex() == (int) this.tabIndices.get(MainWindow.strings[69])) {
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[153]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[66]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[29]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[181]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[66]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[115]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[6]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[9]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[77]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[165]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            if (flag == null) {
                return new StringBuilder(String.valueOf(s)).append(MainWindow.strings[2]).append(MainWindow.strings[193]).toString();
            }
        }
        if (this.tabs.getSelectedIndex() == (int) this.tabIndices.get(MainWindow.strings[49])) {
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[101]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[154]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[68]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[72]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            if (flag == null) {
                return new StringBuilder(String.valueOf(s)).append(MainWindow.strings[2]).append(MainWindow.strings[193]).toString();
            }
        }
        if (this.tabs.getSelectedIndex() == (int) this.tabIndices.get(MainWindow.strings[14])) {
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[43]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[37]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[78]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[106]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            if (flag == null) {
                return new StringBuilder(String.valueOf(s)).append(MainWindow.strings[2]).append(MainWindow.strings[193]).toString();
            }
        }
        if (this.tabs.getSelectedIndex() == (int) this.tabIndices.get(MainWindow.strings[94])) {
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[64]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[177]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            if (flag == null) {
                return new StringBuilder(String.valueOf(s)).append(MainWindow.strings[2]).append(MainWindow.strings[193]).toString();
            }
        }
        if (this.tabs.getSelectedIndex() == (int) this.tabIndices.get(MainWindow.strings[130])) {
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[76]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[87]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[160]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[166]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[144]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[22]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            if (flag == null) {
                return new StringBuilder(String.valueOf(s)).append(MainWindow.strings[2]).append(MainWindow.strings[193]).toString();
            }
        }
        if (this.tabs.getSelectedIndex() == (int) this.tabIndices.get(MainWindow.strings[26])) {
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[121]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[118]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[93]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[70]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[42]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[16]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            if (flag == null) {
                return new StringBuilder(String.valueOf(s)).append(MainWindow.strings[2]).append(MainWindow.strings[193]).toString();
            }
        }
        if (this.tabs.getSelectedIndex() == (int) this.tabIndices.get(MainWindow.strings[4])) {
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[129]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[186]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[51]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[123]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[19]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[5]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[190]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[13]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[38]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[33]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            if (flag == null) {
                return new StringBuilder(String.valueOf(s)).append(MainWindow.strings[2]).append(MainWindow.strings[193]).toString();
            }
        }
        if (this.tabs.getSelectedIndex() == (int) this.tabIndices.get(MainWindow.strings[32])) {
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[158]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[132]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
            if (flag == null) {
                return new StringBuilder(String.valueOf(s)).append(MainWindow.strings[2]).append(MainWindow.strings[193]).toString();
            }
        }
        if (this.tabs.getSelectedIndex() == (int) this.tabIndices.get(MainWindow.strings[156])) {
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[34]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[178]).toString();
            s = new StringBuilder(String.valueOf(s)).append(MainWindow.strings[47]).toString();
        }
        return new StringBuilder(String.valueOf(s)).append(MainWindow.strings[2]).append(MainWindow.strings[193]).toString();
    }

    private JToolBar createToolBar() {
        final JToolBar toolBar = new JToolBar(0);
        toolBar.setFloatable(false);
        final String[] strings = MainWindow.strings;
        final Messages pinTip = new Messages(strings[85]);
        this.pinButton = ButtonFactory.createToggleButton(null, strings[169], strings[18], strings[10], strings[188], strings[28], null, new PinAction(this, "", this), pinTip, 32);
        this.pinButton.setSelected(this.isAlwaysOnTop());
        toolBar.add(this.pinButton);
        final JButton spacer = ButtonFactory.createButton(Messages.DEFAULT, "", "", "", "", "", "", null, null, 32);
        spacer.setEnabled(false);
        toolBar.add(spacer);

        final String stepIcon = lastSegment(strings[23]);
        final String stepPath = resolvePath(strings[124]);
        final Messages stepTip = new Messages(strings[58]);
        final StepAction stepAction = new StepAction(this, "", this);
        toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, stepIcon, stepIcon, stepIcon, stepIcon, stepPath, null, stepAction, stepTip, 32));

        final String zoomIcon = lastSegment(strings[128]);
        final String zoomPath = resolvePath(strings[172]);
        final Messages zoomTip = new Messages(strings[74]);
        final ZoomAction zoomAction = new ZoomAction(this, "", this);
        toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, zoomIcon, zoomIcon, zoomIcon, zoomIcon, zoomPath, null, zoomAction, zoomTip, 32));

        final String saveAltIcon = lastSegment(strings[174]);
        final String saveAltPath = resolvePath(strings[111]);
        final Messages saveAltTip = new Messages(strings[141]);
        final SaveAction2 saveAltAction = new SaveAction2(this, "", this);
        toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, saveAltIcon, saveAltIcon, saveAltIcon, saveAltIcon, saveAltPath, null, saveAltAction, saveAltTip, 32));

        final String exportAltIcon = lastSegment(strings[140]);
        final String exportAltPath = resolvePath(strings[103]);
        final Messages exportAltTip = new Messages(strings[102]);
        final ExportAction2 exportAltAction = new ExportAction2(this, "", this);
        toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, exportAltIcon, exportAltIcon, exportAltIcon, exportAltIcon, exportAltPath, null, exportAltAction, exportAltTip, 32));

        final String archiveIcon = lastSegment(strings[120]);
        final String archivePath = resolvePath(strings[92]);
        final Messages archiveTip = new Messages(strings[168]);
        final ArchiveAction archiveAction = new ArchiveAction(this, "", this);
        toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, archiveIcon, archiveIcon, archiveIcon, archiveIcon, archivePath, null, archiveAction, archiveTip, 32));

        final String refreshIcon = lastSegment(strings[196]);
        final String refreshPath = resolvePath(strings[107]);
        final Messages refreshTip = new Messages(strings[179]);
        final RefreshAction refreshAction = new RefreshAction(this, "");
        toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, refreshIcon, refreshIcon, refreshIcon, refreshIcon, refreshPath, null, refreshAction, refreshTip, 32));

        final String copyIcon = lastSegment(strings[80]);
        final String copyPath = resolvePath(strings[84]);
        final Messages copyTip = new Messages(strings[90]);
        final CopyAction copyAction = new CopyAction(this, "", this);
        toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, copyIcon, copyIcon, copyIcon, copyIcon, copyPath, null, copyAction, copyTip, 32));

        if (Feature.MY4D_EXTENDED.isEnabled()) {
            final String extendedIcon = lastSegment(strings[84]);
            final String extendedPath = resolvePath(strings[84]);
            final Messages extendedTip = new Messages(strings[20]);
            final ExtendedAction extendedAction = new ExtendedAction(this, "", this);
            toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, extendedIcon, extendedIcon, extendedIcon, extendedIcon, extendedPath, null, extendedAction, extendedTip, 32));

            final String extendedAltIcon = lastSegment(strings[84]);
            final String extendedAltPath = resolvePath(strings[84]);
            final Messages extendedAltTip = new Messages(strings[99]);
            final ExtendedAltAction extendedAltAction = new ExtendedAltAction(this, "", this);
            toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, extendedAltIcon, extendedAltIcon, extendedAltIcon, extendedAltIcon, extendedAltPath, null, extendedAltAction, extendedAltTip, 32));
        }

        final String openIcon = lastSegment(strings[122]);
        final String openPath = resolvePath(strings[53]);
        final Messages openTip = new Messages(strings[44]);
        final OpenAction openAction = new OpenAction(this, "");
        toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, openIcon, openIcon, openIcon, openIcon, openPath, null, openAction, openTip, 32));

        final String saveIcon = lastSegment(strings[170]);
        final String savePath = resolvePath(strings[135]);
        final Messages saveTip = new Messages(strings[86]);
        final SaveAction saveAction = new SaveAction(this, "");
        toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, saveIcon, saveIcon, saveIcon, saveIcon, savePath, null, saveAction, saveTip, 32));

        final String printIcon = lastSegment(strings[116]);
        final String printPath = resolvePath(strings[134]);
        final Messages printTip = new Messages(strings[180]);
        final PrintAction printAction = new PrintAction(this, "");
        toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, printIcon, printIcon, printIcon, printIcon, printPath, null, printAction, printTip, 32));

        final String helpIcon = lastSegment(strings[167]);
        final String helpPath = resolvePath(strings[55]);
        final Messages helpTip = new Messages(strings[147]);
        final HelpAction helpAction = new HelpAction(this, "");
        toolBar.add(ButtonFactory.createButton(Messages.DEFAULT, helpIcon, helpIcon, helpIcon, helpIcon, helpPath, null, helpAction, helpTip, 32));
        return toolBar;
    }

    private static JButton createButton(final String text, final String toolTip, final ActionListener actionListener) {
        final JButton button = new JButton(text);
        button.setToolTipText(toolTip);
        button.addActionListener(actionListener);
        return button;
    }

    public void refreshClockRange() {
        final ArrayList entries = this.getWorkspace().getEntries();
        final ClockTask clockTask = this.clock;
        Calendar calendar;
        if (entries.size() == 0) {
            calendar = this.clock.getToday();
        }
        else {
            calendar = this.getWorkspace().getFirstDate();
        }
        clockTask.setStart(calendar);
        final ClockTask clockTask2 = this.clock;
        Calendar calendar2;
        if (entries.size() == 0) {
            calendar2 = this.clock.getToday();
        }
        else {
            calendar2 = this.getWorkspace().getLastDate();
        }
        clockTask2.setEnd(calendar2);
        this.clock.setPosition(this.clock.getStart().getTime());
        this.clock.setOrigin(this.clock.getStart().getTime());
        this.repaint();
    }

    public boolean applyFilter(final String s) {
        final boolean b = this.workspace.filter(s);
        if (this.timeline != null) {
            this.workspace.relayout(TimelinePanel.viewFrom, TimelinePanel.viewTo, TimelinePanel.viewScale, TimelinePanel.viewRows, TimelinePanel.viewColumns, TimelinePanel.viewMargin);
        }
        return b;
    }

    public void showEntryDialog(final Object o) {
        System.out.println(MainWindow.strings[98]);
        final ArrayList list = (ArrayList) ((Settings2) o).get(MainWindow.strings[146]);
        final String[] names = { MainWindow.strings[25], MainWindow.strings[3], MainWindow.strings[119], MainWindow.strings[83], MainWindow.strings[65], MainWindow.strings[24] };
        final DefaultTableModel defaultTableModel = new DefaultTableModel((Object[][]) null, (Object[]) names);
        final JFrame frame = new JFrame(MainWindow.strings[17]);
        final String flag = Project3.getVariant();
        final JTable table = new MainTable(this, defaultTableModel);
        table.setPreferredScrollableViewportSize(table.getPreferredSize());
        final JScrollPane scrollPane = new JScrollPane(table);
        final JButton button = new JButton(MainWindow.strings[36]);
        button.addActionListener(e -> {
            final String variant = Project3.getVariant();
            int row = 0;
            // with a variant set, the first row is read before the bound is checked
            if (variant != null || row < defaultTableModel.getRowCount()) {
                do {
                    if ((Boolean) defaultTableModel.getValueAt(row, 5)) {
                        final DocumentHandle document = ((ResultItem) list.get(row)).getRefs().get(0).getDocument();
                        this.app.open(document, null, false, CameraSettings.clampAngles);
                        frame.dispose();
                    }
                    row++;
                } while (row < defaultTableModel.getRowCount());
            }
        });
        final JPanel comp = new JPanel();
        comp.setLayout(new BorderLayout());
        comp.add(MainWindow.strings[73], scrollPane);
        comp.add(MainWindow.strings[161], button);
        comp.setPreferredSize(new Dimension(1000, 1000));
        int n = 0;
        // with a variant set, the first entry is added before the bound is checked
        if (flag != null || n < list.size()) {
            do {
                final ResultItem resultItem = (ResultItem) list.get(n);
                final ResultField first = resultItem.getFields().get(0);
                final ResultField second = resultItem.getFields().get(1);
                defaultTableModel.addRow(new Object[] { resultItem.getName(), new StringBuilder(String.valueOf(first.getOwner().getLabel())).append(" ").append(first.getLabel()).toString(), new StringBuilder(String.valueOf(second.getOwner().getLabel())).append(" ").append(second.getLabel()).toString(), resultItem.getRefs().get(0).getDocument().getLabel(), (resultItem.getRefs().size() >= 2) ? resultItem.getRefs().get(1).getDocument().getLabel() : resultItem.getRefs().get(0).getDocument().getLabel(), Boolean.valueOf(false) });
                ++n;
            } while (n < list.size());
        }
        frame.add(comp);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setLocation(150, 150);
        frame.setVisible(true);
    }

    @Override
    public void onTimeUpdated(final ClockEvent clockEvent) {
        final Calendar current = this.workspace.getCurrentTime();
        final int value = current.get(11);
        final int value2 = current.get(12);
        final int value3 = current.get(13);
        final int value4 = current.get(1);
        final int value5 = current.get(2);
        final int value6 = current.get(5);
        this.timeline.getDate().set(value4, value5, value6, value, value2, value3);
        final int height = this.timeline.computeHeight();
        final Dimension preferredSize = new Dimension(this.getWidth(), height);
        this.scrollPane.getVerticalScrollBar().setUnitIncrement(MainWindow.scrollIncrement);
        this.timeline.setPreferredSize(preferredSize);
        this.timeline.revalidate();
    }

    @Override
    public void onStart(final ClockEvent clockEvent) {
    }

    @Override
    public void onStop(final ClockEvent clockEvent) {
    }

    @Override
    public void onPause(final ClockEvent clockEvent) {
    }

    @Override
    public void onResume(final ClockEvent clockEvent) {
    }

    @Override
    public void onReset(final ClockEvent clockEvent) {
    }

    @Override
    public void onSeek(final ClockEvent clockEvent) {
    }

    @Override
    public void onSkip(final ClockEvent clockEvent) {
    }

    @Override
    public void onDateChanged(final ClockEvent clockEvent) {
        Calendar current = this.workspace.getCurrentTime();
        if (current == null) {
            current = Calendar.getInstance();
        }
        final int value = current.get(11);
        final int value2 = current.get(12);
        final int value3 = current.get(13);
        final int value4 = current.get(1);
        final int value5 = current.get(2);
        final int value6 = current.get(5);
        this.timeline.getDate().set(value4, value5, value6, value, value2, value3);
        final int height = this.timeline.computeHeight();
        final Dimension preferredSize = new Dimension(this.getWidth(), height);
        this.scrollPane.getVerticalScrollBar().setUnitIncrement(MainWindow.scrollIncrement);
        this.timeline.setPreferredSize(preferredSize);
        this.timeline.revalidate();
    }

    @Override
    public void onOpen(final ClockEvent clockEvent) {
    }

    @Override
    public void onClose(final ClockEvent clockEvent) {
    }

    @Override
    public void onLoad(final ClockEvent clockEvent) {
    }

    @Override
    public void onSave(final ClockEvent clockEvent) {
    }

    @Override
    public void onSync(final ClockEvent clockEvent) {
    }

    @Override
    public void onError(final ClockEvent clockEvent) {
    }

    @Override
    public void onFinish(final ClockEvent clockEvent) {
    }

    @Override
    public void onBegin(final ClockEvent clockEvent) {
    }

    @Override
    public void onRetry(final ClockEvent clockEvent) {
    }

    @Override
    public void onClear(final ClockEvent clockEvent) {
    }

    @Override
    public void onHide(final ClockEvent clockEvent) {
    }

    @Override
    public void onShow(final ClockEvent clockEvent) {
    }

    @Override
    public void onMove(final ClockEvent clockEvent) {
    }

    @Override
    public void onResize(final ClockEvent clockEvent) {
    }

    private static <T extends Exception> T wrapException(final T ex) {
        return ex;
    }

    static {
        final String[] table = new String[204];
        int count = 0;
        String data = "V\u000b\u0015\u0017O\u000c\u001cf>pFI\u0002\u001eg#pCI\u0003\u0017m?qUH\u00086\u001a\r\u00016\u001d-@U\u001cS|%:\u0005V\u0003\u0012qm=PR\u001b\u001cfm+J\u0006\u001c\u0007i?+\u0005I\u001dSx,*VCO\u0007`(\u007fFJ\u0000\u0010cc\u000b`\u0006\u0001{9\u007fCO\n\u001fl\u0004R\u000e\u0014{\u0012\u0006\u001b\u001c(>:@\u0006\u0006\u0007{m6QC\u0002\u0000&\u0007\u0006\u001b\u001c(>:@\u0016u\u000c\u001bm)*ICO\u0015a!:V\u0006GY&9'Q\u000f\u0004r\u000e\u0014{\r\u0006\u000e\u001fdm:KR\u001d\u001am>q\u000bV\u0006\u001dW=-@U\u001c\u0016l\u0008e\u0000\u001fd,/VC\u0006}\u0008\u0001g:\u0002\u0009\u0006\r\n(#>HCA\u0005H\u0000\u0007m>\u0006u\n\u0012z.7\u0009\u0006\r\n(#>HCA\u0007t\n\u0000}!+V\u0009V\u0006\u001dW%0SC\u001d\u000cc\u0017\u0003i#;\u0005GO\u0007i*\u0019u\u0007\u001c\u007fm+MCO\u0016p9:KB\n\u0017((1QT\u0006\u0016{!\u0006\u001b\u001bmm-@BO\u001fa#:\u0005O\u001cS|%:\u0005E\u0003\u001ck&xV\u0006\u001b\u001ae(\u0017\u0006\u0018\u001a|%\u007fQN\nSn$:IB\u001cSi/0SCA\u0009O\u000c\u001cfc,QC\u001f\u0004i\u001f\u0016f\u0004h\u000e\u001em\u0007U\u0007\u0016d;:V\u0004u\u001b\u0016x\rO\u000c\u001cf>pFI\u0002\u001eg#p\u0012t\u0000\u0004{m2DT\u0004\u0016lm&@J\u0003\u001c\u007f\u0003E\u001c\u0005!r\u0007\u0016(>+DR\n\u0000(\"9\u0005R\u0007\u0016($+@K\u001cSg;:W\u0006\u001b\u001ae(\u0006U\n\u0012z.7\r\u0006\r\n(,\u007fFI\u0003\u0006e#q\u001e\u001a\r\u00016q=\u001bt\n\u0005a((\u0019\u0009\rM4/-\u001br\u0007\u0016($+@K\u001c\u0018q\u0007\u0016z(\u007fQN\nSa9:HUO\u0012z(\u007fNC\u001f\u0007\u001ai\u001f\u0016fm+MCO\u0010`(<NC\u000bSl\"<PK\n\u001d|>\u000e\u0006\u0000\u0015(97@\u0006\u0006\u0007m ,\u000b\u0009u\u0000\u0001|m+MC\u0002\u0005o\u001b\u0016e>\u0010\u0006\u0002\u001c~(,\u0005R\u0007\u0016(.3JE\u0004\u0010C\u0017\u0007m#;@BA\u0015a!+@T\u001c\u0012`\u0006\u001f|(-\u0005R\u0007\u0016(>7@J\u0019\u0016{\u001d\u001a\r\u00016q=\u001bh\u0000\u0007m>c\nDQOj?aqN\nSf\"+@U\u000fi\u001f\u0016fm>\u0005U\u000c\u001bm)*IC\u0017\u001a\r\u00016q=\u001br\u0006\u001em!6KCS\\jscGTQ\u0004j\u0006\u0000|\u0004\u001a\r\u00016&r\u0007\u0016(y\u001b\u0005U\u000c\u001bm)*ICO\u0004a#;JQO\u001a{m>IT\n\u0012l4\u007fJV\n\u001d\u0005O\u001b\u0016e>\u001av\u0003\u0012qm0W\u0006\u001f\u0012}>:\u0005R\u0007\u0016(><MC\u000b\u0006d(\u000egO\u0007i*xV\u0006\u000c\u001cd\"*W\u0001\u0009\u0009O\u000c\u001cfc0UC\u00014r\u0007\u0016(><MC\u000b\u0006d(\u007fUJ\u000e\n{m0K\u0006\u000eSk!0FMO\u0012|ml\u0015\u0006\u0009\u0001i :V\u0006\u000eS{(<JH\u000b]\u0009O\u000c\u001cfc7@J\u001f\rE\n\u001fdmo\u0005\u0017C\u0014z\"(\ne\u000e\u0007m*0WO\n\u0000\u000eu\u001b\u0016xm0KCO\u0015z,2@\u0008\u001a@\u001a6q=W\u0018\u0006t\n\u0005a((\u0004V\u0003\u0012q\u0016r\u0007\u0016(#0QC\u001cSg+\u007fQN\nSa9:HU\u0006u\u001b\u0012|8,,\u001a\r\u00016q=\u001bu\u001b\u0012|8,\u0019\u0009\rM4/-\u001br\u0007\u0016(>+DR\n\u0000(\"9\u0005R\u0007\u0016($+@K\u001c\u000fu\n\u0010g#;\u0005B\u0000\u0010} :KR\u0001\u0008\u0001\u0009\u000b`\u0006\u001f|(-\u0005R\u0007\u0016e\u0004J\u0006\u0000|\u0011\u0006\u0003\u001a{9,\u0005O\u001b\u0000($+@K\u001c]\u0006}\u0008\u0001g:\u0002\u0017\u0006\u0018\u001a|%\u007fQN\nSn$:IB\u001cSi/0SCA\u0006e\n\u001d|(-\u0007|\u0000\u001cem6K\u0003Q\u000e\u0005\"\u001a\r\u00016q=\u001be\u000e\u0007m*0WO\n\u00004b=\u001b\u001a\r\u00016\u00197@\u0006\u0003\u001af&,\u0008r\u0007\u0016(!6VR\u0009u\u0000\u0001|m+MC\u0002\u000eR\u000e\u0011d(q@^\u001f\u0012f):A\u0009O\u000c\u001cfc<JV\u0016\u0011b\u0000\u0010} :KR\u001cS gqUB\u0009Z3H\u000e\u001emp+\\V\nH(+6@J\u000bN|4/@\u001dO\u0007q=:\u0018R\n\u000b|v\u007fJV\n\u0001i90W\u001b\u000c\u001cf9>LH\u001c\u000e`\u0006\u0001{9\u007fAI\u000c\u0006e(1Q\u0009O\u000c\u001cfc<JV\u0016\u0016m\n\u0016xm+MCO\u0004a#;JQO\u001cfm+JV\u0011u\u000e\u0005mm+MCO\u0000k%:AS\u0003\u0016\u001c\u0006\r\u0016|::@HO\u001a|(2V\nO\u0011qm<DR\n\u0014g?&\u000b\u000eE\n\u001fdmo\u0005\u0016C\u0014z\"(]\u0003v\u0006\u001d\u0010e\u0000\u0003qm+MCO\u0016f9-LC\u001c,r\u0007\u0016(/>WUO\u0000`\"(\u0005R\u0007\u0016((1QT\u0006\u0016{m9WI\u0002S{9>WRO\u0007gm:KBT\u000cO\u000c\u001cfc>WE\u0007\u001a~(\nc\u000e\u0010`m,MC\u0003\u0015\u0006U\u001b\u0012|8,\u000b\u0012+S[.7@B\u001a\u001fm\u000bR\u000e\u0014&+6IR\n\u0001{\u0013E\n\u001fdmn\u0005\u0016C\u0012d$8K_O\u0007g=\u001fu\u0007\u001c\u007f$1B\u0006\u001b\u001bmm:KR\u001d\u001am>\u007fJ@O\u0012(?:VS\u0003\u0007\u001bu\u0007\u001c\u007fm+MCO\u001a|(2V\u0006\u001a\u001dl(-\u0005T\n\u0005a((\u0008r\u0006\u001em!6KC(\u001a\r\u00016q=\u001bo\u001b\u0016e>c\nDQOj?aqN\nS{.7@B\u001a\u001fmj,\u0005O\u001b\u0016e>\u0017c\u0017\u0003g?+\u0005R\u0000Sim,UT\n\u0012l>7@C\u001b\u000bO\u000c\u001cfc:]V\u0000\u0001|\u000ep\u0006\u0017m\",\u0005\u000eE]e=k\u000c\u0014u\u001f\u0001m,;VN\n\u0016|>\u007f\r\u000cA\u0010{;v\u001f\u0006\r\n(.3LE\u0004\u001af*\u007fD\u0006\u000c\u001cd82K\u0001\u001cS`(>AC\u001d]\u000cO\u000c\u001cfc-@@\u001d\u0016{%\rU\u0007\u0016d+qCO\u0003\u0007m?,\rR\u001d\u0016mc:]V\u000e\u001dl(;\u000e\u0006\u0000\u001dmm9WG\u0002\u0016(\"1\u000b\nO\u000c\u001cfc6HG\u0008\u0016\u0008}2(o?0R{\u0003K\u001fG\rE\n\u001fdmo\u0005\u0016C\u0014z\"(\u0006u\u000c\u0001g!3\nO\u000c\u001cfc/WO\u0001\u0007\u0016r\u0007\u0016(><MC\u000b\u0006d(\u007fJP\n\u0001(96HC\u0014\u0006\u001b\u001bmm6QC\u0002\u0000(,-@\u0006\u0004\u0016x9q\u000cu\n\u0010g#;\u0005@\u0006\u0016d)\u000cO\u000c\u001cfc>WE\u0007\u001a~(\u001b\u001a\r\u00016q=\u001bu\u0007\u0016d;:V\u001a@\u00116q=W\u00188\u001bm?:\u0009O\u000c\u001cfc0UC\u0001\u0012\u0006\u001c\u001bg:,\u0005O\u0001Sa9,\u0005T\u0000\u0004&\u0009O\u000c\u001cfc,QC\u001f\u0013g\u001a\u0017a\"\u007fCO\u0003\u0016{mw\u000f\u0008\u0018\u0012~d\u0005h\u0000\u0001|%\u000cH\u0000\u0007mc9LJ\u001b\u0016z>\u0009O\u000c\u001cfc%JI\u0002\u001b\u001a\r\u00016q=\u001br\u000e\u0014{qpG\u0018S\u0011zs\u000bMCO\u0007i*,\nE\u000e\u0007m*0WO\n\u0000\u0019\u0006\u0004\u0016m=,\u0005R\u0007\u0016(:6KB\u0000\u0004(\"1\u0005R\u0000\u0003&\u0014\u0006\u0000\u0015(97@\u0006\u0003\u0012{9\u007fVC\u000e\u0001k%q\u0015r\u0007\u0016(9>BUO\u001cnm+MCO\u001a|(2V\nO\u000c\u001cfc/WO\u0001\u0007\u0009O\u000c\u001cfc,DP\n$r\u0007\u0016(!6KM\u001cSj(+RC\n\u001d($+@K\u001c_(/&\u0005E\u000e\u0007m*0W_\u0016r\u0007\u0016((1QT\u0006\u0016{a\u007fJH\nSim-JQ\u0016r\u0007\u0016($+@K\u001cS}#;@TO\u0001m;6@Q\u0008e\u0000\u001fd,/VC\u000bO\u000c\u001cfc:]V\u0000\u0001|\u001du\u000e\u0005mm+MCO\u0007a :IO\u0001\u0016(,,\u0005G\u0001Sa >BC3H\u000e\u001emp1DK\nH(+6@J\u000bNf,2@\u001dO\u0007q=:\u0018R\n\u000b|v\u007fJV\n\u0001i90W\u001b\u000c\u001cf9>LH\u001c\u0016\u0006\u0018\u001al(1V\u0006\u001b\u001bmm+LK\nS{.>IC\u000b`\u0006\u001f|(-\u0005R\u0007\u0016e\u0008}\u0008\u0001g:\u0002~{\u0007T\n\u0000}!+V\u0004n\n\u001fx\u0008c\u0017\u0007m#;@B\u0005h\u0000\u0007m>\u000ev\u0003\u0012q/>FMO\u0000x(:A\u0007u\u0007\u0016d;:V3H\u000e\u001emp1DK\nH(+6@J\u000bNf,2@\u001dO\u0007q=:\u0018R\n\u000b|v\u007fJV\n\u0001i90W\u001b\u000c\u001cf9>LH\u001c'\u001a\r\u00016q=\u001bj\u0006\u0000|qpG\u0018S\u0011zs\u001aDE\u0007Sz\"(\u0005O\u001cSi#\u007f@H\u001b\u0001q\u000b\u0006\u000e\u0000(,\u007fQT\n\u0016&\u000cO\u001b\u0016ec9LJ\u001b\u0016z>\u0006T\n\u0005a((\ri\u001f\u0016fm>KBO i;: \u001a\r\u00016q=\u001bu\n\u0012z.7\u0019\u0009\rM4/-\u001br\u0007\u0016(?:VS\u0003\u0007{\u000fR\u000e\u0011d(qFI\u0003\u001fi=,@B\u0011c\u0017\u0003i#;\u0005GO\u0010i9:BI\u001d\n\u0005u\u0000\u0006|%\u0014r\u0007\u0016(><MC\u000b\u0006d(xV\u0006\u0006\u0007m ,\u0017r\u0007\u0016(('QC\u0001\u0017m)\u007f\u0011bO\u0016f9-LC\u001c\u0006e\n\u001d|(-\u0013\u0006\u0009\u001cd!0RUO\u0007`(\u007fFJ\u0000\u0010cc\u0012\u0006\u001b\u001c(>:@\u0006\u0006\u0007{m3LH\u0004\u0000&\u0009O\u000c\u001cfc7@J\u001f!v\u000e\u0010cm+MCO\u0000k%:AS\u0003\u0016($1QIO\u0012fm>WE\u0007\u001a~(\u0003V\u0006\u001d\u0009O\u000c\u001cfc,DP\n\u0006\u001a\u0007\u0007e!a\u0009O\u000c\u001cfc%JI\u0002\u0006c\u0017\u0003i#;\nO\u000c\u001cfc6HG\u0008\u0016\u0018\u0006\u0007\u0012d;:V\u0006\u001b\u001bmm-JQ\u001cT(%:LA\u0007\u0007\u000c\u001a\r\u00016\u000e0IJ\u000e\u0003{(\u000b\u0006\u0000\u0005m?\u007fQO\u0002\u0016&\u000e\u0006\u001a\u001dl(-\u0005T\n\u0005a((\u000b\u0007t\n\u0015z(,M\u0012v\u001d\u001af9\u007fQN\nS|$2@J\u0006\u001dm\u0018\u0006\u001d\u0006fm>Q\u0006\u001b\u001bmm<II\u000c\u0018/>\u007fQO\u0002\u0016\u0003\u001a\u0006M\u0004|\u0000\u001ce\u0008\u0012+Sk!0FM\u000f\u0006\u001d\u0016i)\u007fDH\u000bS\u007f?6QC\u0014\u0006\u0008\u001a~(1\u0005R\u0000S|%:\u0005O\u001b\u0016e>q\u0017g\u001d\u0010`$)@UO[\"c%LVCS\"c<VPF\u000cV\u0006\u001dW>:IC\u000c\u0007m)\u000eU\n\u0012z.7\u000b@\u0006\u001f|(-V\u000f`\u0006\u001f|(-\u0005R\u0007\u0016(9>BU\u0003\\\u0006\u0003\u0016\u001a\rM<\u0009\u007fVE\u0007\u0016l83@\u001a@\u00116q=W\u0018\u0007\u001a@\u001b| 3\u001b\u0008C\u0017\u0007m#;@B\u0010\u0006\u001c\u0010`(;PJ\nSn$3@UA\u000cO\u000c\u001cfc-@@\u001d\u0016{%\u0003R\u0017\u0007\u0017r\u0007\u0016(?:VS\u0003\u0007{m0C\u0006\u000eS{(>WE\u0007\u0010E\u000e\u0007m*0W_A\u0015a!+@T\u001c\u0008R\u0006\u001em!6KC\u000eR\u001d\u0016mc<JJ\u0003\u0012x>:A\u000eU\u001b\u0012|8,\u000b@\u0006\u001f|(-V";
        int dataLength = "V\u000b\u0015\u0017O\u000c\u001cf>pFI\u0002\u001eg#pCI\u0003\u0017m?qUH\u00086\u001a\r\u00016\u001d-@U\u001cS|%:\u0005V\u0003\u0012qm=PR\u001b\u001cfm+J\u0006\u001c\u0007i?+\u0005I\u001dSx,*VCO\u0007`(\u007fFJ\u0000\u0010cc\u000b`\u0006\u0001{9\u007fCO\n\u001fl\u0004R\u000e\u0014{\u0012\u0006\u001b\u001c(>:@\u0006\u0006\u0007{m6QC\u0002\u0000&\u0007\u0006\u001b\u001c(>:@\u0016u\u000c\u001bm)*ICO\u0015a!:V\u0006GY&9'Q\u000f\u0004r\u000e\u0014{\r\u0006\u000e\u001fdm:KR\u001d\u001am>q\u000bV\u0006\u001dW=-@U\u001c\u0016l\u0008e\u0000\u001fd,/VC\u0006}\u0008\u0001g:\u0002\u0009\u0006\r\n(#>HCA\u0005H\u0000\u0007m>\u0006u\n\u0012z.7\u0009\u0006\r\n(#>HCA\u0007t\n\u0000}!+V\u0009V\u0006\u001dW%0SC\u001d\u000cc\u0017\u0003i#;\u0005GO\u0007i*\u0019u\u0007\u001c\u007fm+MCO\u0016p9:KB\n\u0017((1QT\u0006\u0016{!\u0006\u001b\u001bmm-@BO\u001fa#:\u0005O\u001cS|%:\u0005E\u0003\u001ck&xV\u0006\u001b\u001ae(\u0017\u0006\u0018\u001a|%\u007fQN\nSn$:IB\u001cSi/0SCA\u0009O\u000c\u001cfc,QC\u001f\u0004i\u001f\u0016f\u0004h\u000e\u001em\u0007U\u0007\u0016d;:V\u0004u\u001b\u0016x\rO\u000c\u001cf>pFI\u0002\u001eg#p\u0012t\u0000\u0004{m2DT\u0004\u0016lm&@J\u0003\u001c\u007f\u0003E\u001c\u0005!r\u0007\u0016(>+DR\n\u0000(\"9\u0005R\u0007\u0016($+@K\u001cSg;:W\u0006\u001b\u001ae(\u0006U\n\u0012z.7\r\u0006\r\n(,\u007fFI\u0003\u0006e#q\u001e\u001a\r\u00016q=\u001bt\n\u0005a((\u0019\u0009\rM4/-\u001br\u0007\u0016($+@K\u001c\u0018q\u0007\u0016z(\u007fQN\nSa9:HUO\u0012z(\u007fNC\u001f\u0007\u001ai\u001f\u0016fm+MCO\u0010`(<NC\u000bSl\"<PK\n\u001d|>\u000e\u0006\u0000\u0015(97@\u0006\u0006\u0007m ,\u000b\u0009u\u0000\u0001|m+MC\u0002\u0005o\u001b\u0016e>\u0010\u0006\u0002\u001c~(,\u0005R\u0007\u0016(.3JE\u0004\u0010C\u0017\u0007m#;@BA\u0015a!+@T\u001c\u0012`\u0006\u001f|(-\u0005R\u0007\u0016(>7@J\u0019\u0016{\u001d\u001a\r\u00016q=\u001bh\u0000\u0007m>c\nDQOj?aqN\nSf\"+@U\u000fi\u001f\u0016fm>\u0005U\u000c\u001bm)*IC\u0017\u001a\r\u00016q=\u001br\u0006\u001em!6KCS\\jscGTQ\u0004j\u0006\u0000|\u0004\u001a\r\u00016&r\u0007\u0016(y\u001b\u0005U\u000c\u001bm)*ICO\u0004a#;JQO\u001a{m>IT\n\u0012l4\u007fJV\n\u001d\u0005O\u001b\u0016e>\u001av\u0003\u0012qm0W\u0006\u001f\u0012}>:\u0005R\u0007\u0016(><MC\u000b\u0006d(\u000egO\u0007i*xV\u0006\u000c\u001cd\"*W\u0001\u0009\u0009O\u000c\u001cfc0UC\u00014r\u0007\u0016(><MC\u000b\u0006d(\u007fUJ\u000e\n{m0K\u0006\u000eSk!0FMO\u0012|ml\u0015\u0006\u0009\u0001i :V\u0006\u000eS{(<JH\u000b]\u0009O\u000c\u001cfc7@J\u001f\rE\n\u001fdmo\u0005\u0017C\u0014z\"(\ne\u000e\u0007m*0WO\n\u0000\u000eu\u001b\u0016xm0KCO\u0015z,2@\u0008\u001a@\u001a6q=W\u0018\u0006t\n\u0005a((\u0004V\u0003\u0012q\u0016r\u0007\u0016(#0QC\u001cSg+\u007fQN\nSa9:HU\u0006u\u001b\u0012|8,,\u001a\r\u00016q=\u001bu\u001b\u0012|8,\u0019\u0009\rM4/-\u001br\u0007\u0016(>+DR\n\u0000(\"9\u0005R\u0007\u0016($+@K\u001c\u000fu\n\u0010g#;\u0005B\u0000\u0010} :KR\u0001\u0008\u0001\u0009\u000b`\u0006\u001f|(-\u0005R\u0007\u0016e\u0004J\u0006\u0000|\u0011\u0006\u0003\u001a{9,\u0005O\u001b\u0000($+@K\u001c]\u0006}\u0008\u0001g:\u0002\u0017\u0006\u0018\u001a|%\u007fQN\nSn$:IB\u001cSi/0SCA\u0006e\n\u001d|(-\u0007|\u0000\u001cem6K\u0003Q\u000e\u0005\"\u001a\r\u00016q=\u001be\u000e\u0007m*0WO\n\u00004b=\u001b\u001a\r\u00016\u00197@\u0006\u0003\u001af&,\u0008r\u0007\u0016(!6VR\u0009u\u0000\u0001|m+MC\u0002\u000eR\u000e\u0011d(q@^\u001f\u0012f):A\u0009O\u000c\u001cfc<JV\u0016\u0011b\u0000\u0010} :KR\u001cS gqUB\u0009Z3H\u000e\u001emp+\\V\nH(+6@J\u000bN|4/@\u001dO\u0007q=:\u0018R\n\u000b|v\u007fJV\n\u0001i90W\u001b\u000c\u001cf9>LH\u001c\u000e`\u0006\u0001{9\u007fAI\u000c\u0006e(1Q\u0009O\u000c\u001cfc<JV\u0016\u0016m\n\u0016xm+MCO\u0004a#;JQO\u001cfm+JV\u0011u\u000e\u0005mm+MCO\u0000k%:AS\u0003\u0016\u001c\u0006\r\u0016|::@HO\u001a|(2V\nO\u0011qm<DR\n\u0014g?&\u000b\u000eE\n\u001fdmo\u0005\u0016C\u0014z\"(]\u0003v\u0006\u001d\u0010e\u0000\u0003qm+MCO\u0016f9-LC\u001c,r\u0007\u0016(/>WUO\u0000`\"(\u0005R\u0007\u0016((1QT\u0006\u0016{m9WI\u0002S{9>WRO\u0007gm:KBT\u000cO\u000c\u001cfc>WE\u0007\u001a~(\nc\u000e\u0010`m,MC\u0003\u0015\u0006U\u001b\u0012|8,\u000b\u0012+S[.7@B\u001a\u001fm\u000bR\u000e\u0014&+6IR\n\u0001{\u0013E\n\u001fdmn\u0005\u0016C\u0012d$8K_O\u0007g=\u001fu\u0007\u001c\u007f$1B\u0006\u001b\u001bmm:KR\u001d\u001am>\u007fJ@O\u0012(?:VS\u0003\u0007\u001bu\u0007\u001c\u007fm+MCO\u001a|(2V\u0006\u001a\u001dl(-\u0005T\n\u0005a((\u0008r\u0006\u001em!6KC(\u001a\r\u00016q=\u001bo\u001b\u0016e>c\nDQOj?aqN\nS{.7@B\u001a\u001fmj,\u0005O\u001b\u0016e>\u0017c\u0017\u0003g?+\u0005R\u0000Sim,UT\n\u0012l>7@C\u001b\u000bO\u000c\u001cfc:]V\u0000\u0001|\u000ep\u0006\u0017m\",\u0005\u000eE]e=k\u000c\u0014u\u001f\u0001m,;VN\n\u0016|>\u007f\r\u000cA\u0010{;v\u001f\u0006\r\n(.3LE\u0004\u001af*\u007fD\u0006\u000c\u001cd82K\u0001\u001cS`(>AC\u001d]\u000cO\u000c\u001cfc-@@\u001d\u0016{%\rU\u0007\u0016d+qCO\u0003\u0007m?,\rR\u001d\u0016mc:]V\u000e\u001dl(;\u000e\u0006\u0000\u001dmm9WG\u0002\u0016(\"1\u000b\nO\u000c\u001cfc6HG\u0008\u0016\u0008}2(o?0R{\u0003K\u001fG\rE\n\u001fdmo\u0005\u0016C\u0014z\"(\u0006u\u000c\u0001g!3\nO\u000c\u001cfc/WO\u0001\u0007\u0016r\u0007\u0016(><MC\u000b\u0006d(\u007fJP\n\u0001(96HC\u0014\u0006\u001b\u001bmm6QC\u0002\u0000(,-@\u0006\u0004\u0016x9q\u000cu\n\u0010g#;\u0005@\u0006\u0016d)\u000cO\u000c\u001cfc>WE\u0007\u001a~(\u001b\u001a\r\u00016q=\u001bu\u0007\u0016d;:V\u001a@\u00116q=W\u00188\u001bm?:\u0009O\u000c\u001cfc0UC\u0001\u0012\u0006\u001c\u001bg:,\u0005O\u0001Sa9,\u0005T\u0000\u0004&\u0009O\u000c\u001cfc,QC\u001f\u0013g\u001a\u0017a\"\u007fCO\u0003\u0016{mw\u000f\u0008\u0018\u0012~d\u0005h\u0000\u0001|%\u000cH\u0000\u0007mc9LJ\u001b\u0016z>\u0009O\u000c\u001cfc%JI\u0002\u001b\u001a\r\u00016q=\u001br\u000e\u0014{qpG\u0018S\u0011zs\u000bMCO\u0007i*,\nE\u000e\u0007m*0WO\n\u0000\u0019\u0006\u0004\u0016m=,\u0005R\u0007\u0016(:6KB\u0000\u0004(\"1\u0005R\u0000\u0003&\u0014\u0006\u0000\u0015(97@\u0006\u0003\u0012{9\u007fVC\u000e\u0001k%q\u0015r\u0007\u0016(9>BUO\u001cnm+MCO\u001a|(2V\nO\u000c\u001cfc/WO\u0001\u0007\u0009O\u000c\u001cfc,DP\n$r\u0007\u0016(!6KM\u001cSj(+RC\n\u001d($+@K\u001c_(/&\u0005E\u000e\u0007m*0W_\u0016r\u0007\u0016((1QT\u0006\u0016{a\u007fJH\nSim-JQ\u0016r\u0007\u0016($+@K\u001cS}#;@TO\u0001m;6@Q\u0008e\u0000\u001fd,/VC\u000bO\u000c\u001cfc:]V\u0000\u0001|\u001du\u000e\u0005mm+MCO\u0007a :IO\u0001\u0016(,,\u0005G\u0001Sa >BC3H\u000e\u001emp1DK\nH(+6@J\u000bNf,2@\u001dO\u0007q=:\u0018R\n\u000b|v\u007fJV\n\u0001i90W\u001b\u000c\u001cf9>LH\u001c\u0016\u0006\u0018\u001al(1V\u0006\u001b\u001bmm+LK\nS{.>IC\u000b`\u0006\u001f|(-\u0005R\u0007\u0016e\u0008}\u0008\u0001g:\u0002~{\u0007T\n\u0000}!+V\u0004n\n\u001fx\u0008c\u0017\u0007m#;@B\u0005h\u0000\u0007m>\u000ev\u0003\u0012q/>FMO\u0000x(:A\u0007u\u0007\u0016d;:V3H\u000e\u001emp1DK\nH(+6@J\u000bNf,2@\u001dO\u0007q=:\u0018R\n\u000b|v\u007fJV\n\u0001i90W\u001b\u000c\u001cf9>LH\u001c'\u001a\r\u00016q=\u001bj\u0006\u0000|qpG\u0018S\u0011zs\u001aDE\u0007Sz\"(\u0005O\u001cSi#\u007f@H\u001b\u0001q\u000b\u0006\u000e\u0000(,\u007fQT\n\u0016&\u000cO\u001b\u0016ec9LJ\u001b\u0016z>\u0006T\n\u0005a((\ri\u001f\u0016fm>KBO i;: \u001a\r\u00016q=\u001bu\n\u0012z.7\u0019\u0009\rM4/-\u001br\u0007\u0016(?:VS\u0003\u0007{\u000fR\u000e\u0011d(qFI\u0003\u001fi=,@B\u0011c\u0017\u0003i#;\u0005GO\u0010i9:BI\u001d\n\u0005u\u0000\u0006|%\u0014r\u0007\u0016(><MC\u000b\u0006d(xV\u0006\u0006\u0007m ,\u0017r\u0007\u0016(('QC\u0001\u0017m)\u007f\u0011bO\u0016f9-LC\u001c\u0006e\n\u001d|(-\u0013\u0006\u0009\u001cd!0RUO\u0007`(\u007fFJ\u0000\u0010cc\u0012\u0006\u001b\u001c(>:@\u0006\u0006\u0007{m3LH\u0004\u0000&\u0009O\u000c\u001cfc7@J\u001f!v\u000e\u0010cm+MCO\u0000k%:AS\u0003\u0016($1QIO\u0012fm>WE\u0007\u001a~(\u0003V\u0006\u001d\u0009O\u000c\u001cfc,DP\n\u0006\u001a\u0007\u0007e!a\u0009O\u000c\u001cfc%JI\u0002\u0006c\u0017\u0003i#;\nO\u000c\u001cfc6HG\u0008\u0016\u0018\u0006\u0007\u0012d;:V\u0006\u001b\u001bmm-JQ\u001cT(%:LA\u0007\u0007\u000c\u001a\r\u00016\u000e0IJ\u000e\u0003{(\u000b\u0006\u0000\u0005m?\u007fQO\u0002\u0016&\u000e\u0006\u001a\u001dl(-\u0005T\n\u0005a((\u000b\u0007t\n\u0015z(,M\u0012v\u001d\u001af9\u007fQN\nS|$2@J\u0006\u001dm\u0018\u0006\u001d\u0006fm>Q\u0006\u001b\u001bmm<II\u000c\u0018/>\u007fQO\u0002\u0016\u0003\u001a\u0006M\u0004|\u0000\u001ce\u0008\u0012+Sk!0FM\u000f\u0006\u001d\u0016i)\u007fDH\u000bS\u007f?6QC\u0014\u0006\u0008\u001a~(1\u0005R\u0000S|%:\u0005O\u001b\u0016e>q\u0017g\u001d\u0010`$)@UO[\"c%LVCS\"c<VPF\u000cV\u0006\u001dW>:IC\u000c\u0007m)\u000eU\n\u0012z.7\u000b@\u0006\u001f|(-V\u000f`\u0006\u001f|(-\u0005R\u0007\u0016(9>BU\u0003\\\u0006\u0003\u0016\u001a\rM<\u0009\u007fVE\u0007\u0016l83@\u001a@\u00116q=W\u0018\u0007\u001a@\u001b| 3\u001b\u0008C\u0017\u0007m#;@B\u0010\u0006\u001c\u0010`(;PJ\nSn$3@UA\u000cO\u000c\u001cfc-@@\u001d\u0016{%\u0003R\u0017\u0007\u0017r\u0007\u0016(?:VS\u0003\u0007{m0C\u0006\u000eS{(>WE\u0007\u0010E\u000e\u0007m*0W_A\u0015a!+@T\u001c\u0008R\u0006\u001em!6KC\u000eR\u001d\u0016mc<JJ\u0003\u0012x>:A\u000eU\u001b\u0012|8,\u000b@\u0006\u001f|(-V".length();
        char partLength = '\u0003';
        int position = -1;
        int key = 109;
        boolean lastSection = false;
        // each part is prefixed by its length and masked with the section key and a seven-step pattern
        while (true) {
            position++;
            final char[] chars = data.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 75;
                        break;
                    case 1:
                        mask = 2;
                        break;
                    case 2:
                        mask = 30;
                        break;
                    case 3:
                        mask = 101;
                        break;
                    case 4:
                        mask = 32;
                        break;
                    case 5:
                        mask = 50;
                        break;
                    default:
                        mask = 72;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            position += partLength;
            if (position < dataLength) {
                partLength = data.charAt(position);
                continue;
            }
            if (lastSection) {
                break;
            }
            data = "\u0007YV2{{X\u0013UL/{~\u0005";
            dataLength = "\u0007YV2{{X\u0013UL/{~\u0005".length();
            partLength = '\u000e';
            position = -1;
            key = 62;
            lastSection = true;
        }
        strings = table;
        MainWindow.scrollIncrement = 30;
        dataFilter = new FileNameExtensionFilter(MainWindow.strings[7], MainWindow.strings[197]);
        archiveFilter = new FileNameExtensionFilter(MainWindow.strings[187], MainWindow.strings[30], MainWindow.strings[191]);
        audioFilter = new FileNameExtensionFilter(MainWindow.strings[125], MainWindow.strings[75]);
        documentFilter = new FileNameExtensionFilter(MainWindow.strings[81], MainWindow.strings[0]);
        videoFilter = new FileNameExtensionFilter(MainWindow.strings[104], MainWindow.strings[113]);
        spreadsheetFilter = new FileNameExtensionFilter(MainWindow.strings[105], MainWindow.strings[30]);
        defaultColumns = new String[] { MainWindow.strings[152], MainWindow.strings[82] };
        optionalColumns = new String[] { MainWindow.strings[142] };
    }
}
