package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Position;

import net.miginfocom.swing.MigLayout;

/**
 * Application settings dialog with tabbed interface.
 *
 * <p>
 * Manages file paths, appearance, and system configuration through
 * General, Sharing, Bindings, Interface, and System tabs.
 * </p>
 */
public class SettingsDialog3 extends JDialog implements DataChangeListener, KeyHandler {

    /** Serialization version identifier */
    private static final long serialVersionUID = 1L;

    /** Asks whether to keep changes before closing; bound to the Escape key */
    ActionListener cancelListener = event -> confirmClose();

    /** Application context providing access to services and configuration */
    @NotNull
    private final AppContext4 host;

    /** Application settings manager for persistent configuration */
    @NotNull
    private final Settings preferences;

    /** Flag indicating whether dialog initialization is complete */
    private boolean initialized = false;

    /** Flag controlling temporary suppression of event handling */
    @Deprecated
    boolean suppressEvents = false;

    /** Tracks cache directory modifications */
    boolean cacheDirChanged = false;

    /** Tracks log directory modifications */
    boolean logDirChanged = false;

    /** Tracks data directory modifications */
    boolean dataDirChanged = false;

    /** Save changes button */
    private JButton saveButton;

    /** Indicates unsaved modifications exist */
    boolean dirty = false;

    /** Theme selection list */
    protected static JList<?> choiceList;

    /** Previously selected theme index */
    protected int lastChoice = 0;

    /** Theme selection event handler */
    protected ListSelectionListener choiceListener = null;

    /** Main tabbed interface container */
    @NotNull
    private final JTabbedPane tabs;

    /** Summary display field */
    private JTextField summaryField;

    /** Status display field */
    private JTextField statusField;

    /** Data size display field */
    private JTextField sizeField;

    /** Project directory path field */
    private JTextField directoryField;

    /** Custom path override checkbox */
    private JCheckBox customDirCheck;

    /** Button enabled together with the custom project directory */
    private JButton clearButton;

    /** Directory browser button */
    private JButton browseButton;

    /** Data directory path input field */
    private JTextField dataDirField;

    /** Status text label */
    private JLabel warningLabel;

    /** Path configuration panel */
    private JPanel directoryPanel;

    /** Interface language selector */
    private LanguageBox languageBox;

    /** Language stored in the settings */
    private String savedPath = "";

    /** Language chosen in this dialog */
    public String pendingValue = "";

    /** Duplicate data on save checkbox */
    private JCheckBox copyCheck;

    /** Secondary path label */
    private JLabel secondaryLabel;

    /** Secondary path field */
    private JTextField secondaryPathField;

    /** Synchronize on application exit checkbox */
    private JCheckBox syncOnExitCheck;

    /** Create backup on application exit checkbox */
    private JCheckBox backupOnExitCheck;

    /** Currently selected tab index, preserved across dialog invocations */
    private static int selectedTab = 0;

    /** Enable tooltip display checkbox */
    private JCheckBox tooltipCheck;

    /** Information label on the general tab */
    private JLabel infoLabel;

    /** Cache directory path input field */
    private JTextField cacheDirField;

    /** Cache path validation indicator */
    private JLabel cacheStatusLabel;

    /** Cache configuration label */
    private JLabel cacheLabel;

    /** Log directory path input field */
    private JTextField logDirField;

    /** Log path validation indicator */
    private JLabel logStatusLabel;

    /** Log configuration label */
    private JLabel logLabel;

    /** Main dialog content panel */
    @NotNull
    private final JPanel mainPanel;

    /** User interface settings tab panel */
    private JPanel interfacePanel;

    /** Project path selection panel */
    private ProjectPathPanel projectPathPanel;

    /** Active theme name */
    private String lookAndFeelName = ThemeManager.getThemeName();

    /** Project handle for path operations. */
    private @Nullable2 ProjectHandle projectHandle;

    /** Active project display field */
    private JTextField activeProjectField;

    /** Icon size selection label */
    private JLabel themeLabel;

    /** Small icon size radio button */
    private JRadioButton compactRadio;

    /** Standard icon size radio button */
    private JRadioButton standardRadio;

    /** Large icon size radio button */
    private JRadioButton largeRadio;

    /** Save operations of embedded panels, each reporting success */
    @NotNull
    private List<Callable<Boolean>> validators = new ArrayList<>();

    /** Log directory path snapshot */
    @NotNull
    private final Path logDirPath;

    /** Decoded string table */
    private static final String[] strings;

    /**
     * Returns the application context host.
     *
     * @return the AppContext host instance
     */
    protected AppContext4 getHost() {
        return host;
    }

    /**
     * Selects a list value by matching text prefix.
     *
     * @param text text to match against list items
     */
    public static void selectListItem(String text) {
        final Guard[] guards = SettingsDialog4.getFlags();
        try {
            final int index = choiceList.getNextMatch(text, 0, Position.Bias.Forward);
            try {
                if (index != -1) {
                    choiceList.setSelectedIndex(index);
                    if (guards != null) {
                        return;
                    }
                }
            } catch (Exception wrapped) {
                throw wrapException(wrapped);
            }
            choiceList.clearSelection();
        } catch (Exception e) {
            Log.logger.error(e);
        }
    }

    /**
     * Validates all form fields and enables/disables the save button.
     */
    public void refreshValidation() {
        boolean valid = true;
        final Guard[] guards = SettingsDialog4.getFlags();
        boolean isValidStatus = false;
        Guard[] guards1 = guards;
        if (initialized) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            this.host.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Log.logger.trace(strings[22]);

            if (!suppressEvents) {
                suppressEvents = true;

                statusCheck:
                {
                    if (statusField.getText().trim() != "") {

                        EntryKey statusItem =
                                AppContext3.getInstance().getComponent(EntryKey.class);

                        JLabel statusIcon = new JLabel();
                        JLabel statusTooltipLabel = new JLabel();

                        if (statusItem != null) {
                            statusIcon.setIcon(IconLoader.loadIconFromParts(strings[121], strings[8], 14));
                            statusIcon.setToolTipText(Messages2.translate(strings[99]));
                            warningLabel.setText(statusItem.getName()
                                    + strings[108]
                                    + statusItem.getDateText());
                            warningLabel.setToolTipText(null);
                            statusField.setToolTipText(null);

                            statusTooltipLabel.setVisible(true);
                            statusTooltipLabel.setToolTipText(ComponentToolTip.buildHtml(statusItem));
                            isValidStatus = true;
                            if (guards1 != null) {
                                break statusCheck;
                            }
                        }
                        statusIcon.setIcon(IconLoader.loadIconFromParts(strings[121], strings[119], 14));
                        statusIcon.setToolTipText(Messages2.translate(strings[9]));
                        warningLabel.setForeground(Color.RED);
                        warningLabel.setToolTipText(Messages2.translate(strings[120]));
                        statusField.setForeground(Color.RED);
                        statusField.setToolTipText(Messages2.translate(strings[120]));
                        statusTooltipLabel.setVisible(false);
                    }
                }

                boolean isValidSummary = !(summaryField.getText().trim().equals(""));
                JLabel dirStatus = new JLabel();
                JLabel dataStatus = new JLabel();

                if (isValidSummary && isValidStatus) {
                    directoryCheck:
                    {
                        if (customDirCheck.isSelected()) {
                            clearButton.setEnabled(true);
                            directoryField.setEnabled(true);
                            browseButton.setEnabled(true);
                            dirStatus.setVisible(true);
                            if (ProjectPathPanel.validatePath(directoryField, dirStatus, "", "", false, false) != null) {
                                break directoryCheck;
                            }
                            valid = false;
                            if (guards1 != null) {
                                break directoryCheck;
                            }
                        }

                        dirStatus.setVisible(false);
                        clearButton.setEnabled(false);
                        directoryField.setEnabled(false);
                        browseButton.setEnabled(false);
                    }

                    dataStatus.setVisible(true);
                    Boolean isDataDirValid = ProjectPathPanel.validatePath(dataDirField, dataStatus, "", "", false, false);
                    if (dataDirChanged && isDataDirValid == null) {
                        valid = false;
                    }
                }

                Boolean cachePathOk = ProjectPathPanel.validatePath(cacheDirField, cacheStatusLabel, "", "", false,
                        false);
                if (cacheDirChanged && cachePathOk == null) {
                    valid = false;
                }

                Boolean logPathOk = ProjectPathPanel.validatePath(logDirField, logStatusLabel, "", "", true,
                        false);
                if (logDirChanged && logPathOk == null) {
                    valid = false;
                }

                suppressEvents = false;
            }
            // Enable save button only when changes are made and valid
            saveButton.setEnabled(false);
            if (dirty && valid) {
                saveButton.setEnabled(true);
            }

            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            this.host.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Updates tab icons to reflect current selection state.
     */
    public void updateTabIcons() {
        final Guard[] guards = SettingsDialog4.getFlags();
        selectedTab = tabs.getSelectedIndex();
        Guard[] guards1 = guards;
        int i = 0;
        boolean checkBound = guards1 != null;
        while (true) {
            if (checkBound) {
                if (i >= tabs.getTabCount()) {
                    tabs.repaint();
                    return;
                }
                checkBound = false;
                continue;
            }
            String suffix;
            if (i != selectedTab) {
                suffix = strings[97];
                if (guards1 == null) {
                    suffix = strings[25];
                }
            } else {
                suffix = strings[25];
            }
            SettingsTab aTab = SettingsTab.fromIndex(i);
            if (aTab != null) {
                ImageIcon tabIcon = IconLoader.loadIconFromParts(strings[121] + suffix, aTab.getIconName(), 24);
                tabs.setIconAt(i, tabIcon);
            }
            i++;
            checkBound = true;
        }
    }

    /**
     * Selects the specified tab index
     */
    @NotNull
    public SettingsDialog3 selectTab(int tabIndex) {
        if (tabIndex > -1 && tabIndex < tabs.getTabCount()) {
            selectedTab = tabIndex;
            tabs.setSelectedIndex(selectedTab);
        }
        return this;
    }

    /**
     * Constructs the settings dialog with comprehensive configuration interface.
     *
     * @param owner parent window for modal behavior
     * @param ctx   application context providing services and configuration
     */
    public SettingsDialog3(final java.awt.Window owner, @NotNull AppContext4 ctx) {
        super(owner, Dialog.ModalityType.APPLICATION_MODAL);

        addWindowListener(new DialogWindowListener5(this));

        OpenListener locListener = new OpenListener(this);
        I18n.addObserver(locListener, "language");

        getContentPane().setLayout(new MigLayout("", strings[137], strings[30]));
        mainPanel = createMainPanel();

        tabs = new JTabbedPane(JTabbedPane.TOP);

        this.host = Objects.requireNonNull(ctx, strings[163]);
        this.preferences = ctx.getSettings();

        // Initialize log directory path snapshot
        this.logDirPath = preferences.getLogDirectory();

        try {
            final ActionListener escAction = cancelListener;
            KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
            getRootPane().registerKeyboardAction(escAction, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
            setSize(650, 720);
            setResizable(true);

            Log.logger.debug(strings[158]);

            mainPanel.add(tabs);

            tabs.setFocusable(false);
            tabs.addChangeListener(new TabChangeListener2(this));

            String fontFamily = strings[106];
            saveButton = createButtonBar(fontFamily);
            tabs.addTab(SettingsTab.GENERAL.getTitle(), SettingsTab.GENERAL.getIcon(), createGeneralPage(fontFamily), null);
            tabs.addTab(SettingsTab.SHARING.getTitle(), SettingsTab.SHARING.getIcon(), createSharingPage(fontFamily), null);
            tabs.addTab(SettingsTab.BINDINGS.getTitle(), SettingsTab.BINDINGS.getIcon(), createBindingsPage(), null);
            tabs.addTab(SettingsTab.INTERFACE.getTitle(), SettingsTab.INTERFACE.getIcon(), createInterfacePage(fontFamily), null);
            tabs.addTab(SettingsTab.SYSTEM.getTitle(), SettingsTab.SYSTEM.getIcon(), createSystemPage(), null);

            loadFromConfig();
            refreshFields();
            applyLanguage();
            initialized = true;
            dirty = false;
            selectTab(selectedTab);
            setLocationRelativeTo(owner);
        } catch (Exception e) {
            Log.logger.error(Messages2.translate(strings[18]) + e.getMessage());
            Log.logger.error(Log.stackTrace(e));
        }
    }

    /**
     * Constructs the primary content panel.
     *
     * @return configured main panel instance
     */
    private JPanel createMainPanel() {
        final JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        getContentPane().add(panel, strings[134]);
        return panel;
    }

    /**
     * Builds the bindings configuration tab.
     *
     * @return bindings panel
     */
    private SettingsPanel3 createBindingsPage() {
        SettingsPanel3 panel = new SettingsPanel3(getHost(), this::markDirty);
        validators.add(panel::trySave);
        return panel;
    }

    /**
     * Runs all registered panel save operations and returns true only if all succeed.
     * Called before persisting anything.
     */
    public boolean validateAll() {
        final Guard[] guards = SettingsDialog4.getFlags();
        Iterator<Callable<Boolean>> iterator = validators.iterator();
        boolean checkNext = guards != null;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    return true;
                }
                checkNext = false;
                continue;
            }
            Callable<Boolean> validator = iterator.next();
            try {
                if (!Boolean.TRUE.equals(validator.call())) {
                    return false;
                }
            } catch (Exception e) {
                Log.logger.error(Log.stackTrace(e));
                return false;
            }
            checkNext = true;
        }
    }

    /**
     * Builds the general configuration tab.
     *
     * @param fontFamily font family for labels
     */
    private JPanel createGeneralPage(String fontFamily) {
        final JPanel base = new JPanel();
        directoryPanel = new JPanel();
        directoryPanel.setPreferredSize(new Dimension(503, 90));

        final JLabel groupTitle = new JLabel(Messages2.translate(strings[53]));
        groupTitle.setOpaque(true);
        groupTitle.setFont(groupTitle.getFont().deriveFont(Font.BOLD | Font.ITALIC));
        base.setLayout(new MigLayout("", strings[43], strings[100]));
        final LabeledBorder border = new LabeledBorder(groupTitle, directoryPanel, BorderFactory.createEtchedBorder());
        directoryPanel.setBorder(border);
        base.add(directoryPanel, strings[40]);

        final JLabel sizeLabel;

        directoryPanel.setLayout(new MigLayout("", strings[133], strings[173]));

        sizeLabel = new JLabel(Messages2.translate(strings[70]));
        sizeLabel.setToolTipText(Messages2.translate(strings[159]));
        directoryPanel.add(sizeLabel, strings[169]);
        sizeLabel.setFont(new Font(fontFamily, Font.ITALIC, 11));

        sizeField = new JTextField();
        directoryPanel.add(sizeField, strings[10]);
        sizeField.setEnabled(false);
        sizeField.setEditable(false);
        sizeField.setToolTipText(Messages2.translate(strings[35]));
        sizeField.setFont(new Font(fontFamily, Font.PLAIN, 11));
        sizeField.setColumns(10);

        sizeField.setBorder(BorderFactory.createCompoundBorder(sizeField.getBorder(),
                BorderFactory.createEmptyBorder(0, 5, 0, 0)));

        // Build path configuration controls
        customDirCheck = new JCheckBox(Messages2.translate(strings[179]));
        customDirCheck.setEnabled(false);

        directoryPanel.add(customDirCheck, strings[50]);
        customDirCheck.addActionListener(e -> {
            if (!suppressEvents) {
                dirty = true;
                refreshValidation();
            }
        });
        String tooltipRaw = Messages2.translate(strings[126]);
        customDirCheck.setToolTipText(strings[114] + tooltipRaw + strings[0]);
        customDirCheck.setFont(new Font(fontFamily, Font.PLAIN, 11));

        directoryField = new JTextField();
        directoryField.setToolTipText(Messages2.translate(strings[153]));
        RootPathKeyListener keyAdapter = new RootPathKeyListener(this);
        directoryField.addKeyListener(keyAdapter);

        directoryPanel.add(directoryField, strings[124]);
        directoryField.setEnabled(false);
        directoryField.setFont(new Font(fontFamily, Font.PLAIN, 11));
        directoryField.setColumns(10);

        directoryField.setBorder(BorderFactory.createCompoundBorder(directoryField.getBorder(),
                BorderFactory.createEmptyBorder(0, 5, 0, 0)));

        browseButton = new JButton("");
        browseButton.setIcon(IconLoader.loadIconFromParts(strings[121], strings[145], 24));
        directoryPanel.add(browseButton, strings[92]);
        browseButton.addActionListener(e -> {
            File f = new File(directoryField.getText());
            ChooserDialog chooser = new ChooserDialog();
            chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            chooser.setCurrentDirectory(f.getAbsoluteFile());
            chooser.setSelectedFile(f.getAbsoluteFile());
            chooser.setDialogTitle(Messages2.translate(strings[37]));
            chooser.setApproveButtonText(Messages2.translate(strings[141]));
            int result = chooser.showOpenDialog(this);
            SettingsDialog3.this.requestFocus();
            switch (result) {
                case JFileChooser.APPROVE_OPTION: {
                    if (chooser.getSelectedFile() != null) {
                        File sourceFile = null;
                        if (chooser.getSelectedFile().exists()) {
                            sourceFile = chooser.getSelectedFile();
                        } else {
                            sourceFile = new File(chooser.getSelectedFile().getParent());
                        }
                        dirty = true;
                        directoryField.setText(sourceFile.getAbsolutePath());
                        directoryField.setToolTipText(directoryField.getText());
                    }
                    break;
                }
                default:
                    break;
            }
            chooser.removeAll();
        });
        browseButton.setEnabled(false);

        dataDirField = new JTextField();
        DataPathKeyListener keyAdapter2 = new DataPathKeyListener(this);
        dataDirField.addKeyListener(keyAdapter2);
        JLabel messageLabel = new JLabel(Messages2.translate(strings[68]));
        directoryPanel.add(messageLabel, strings[83]);
        messageLabel.setToolTipText(null);
        messageLabel.setFont(new Font(fontFamily, Font.ITALIC, 11));

        directoryPanel.add(dataDirField, strings[132]);
        dataDirField.setToolTipText(Messages2.translate(strings[165]));
        dataDirField.setFont(new Font(fontFamily, Font.PLAIN, 11));
        dataDirField.setColumns(10);
        dataDirField.setBorder(BorderFactory.createCompoundBorder(dataDirField.getBorder(),
                BorderFactory.createEmptyBorder(0, 5, 0, 0)));

        // Icon cell 1
        JLabel cellLabel1 = new JLabel("");
        cellLabel1.setIcon(IconLoader.loadIconFromParts(strings[121], strings[8], 14));
        cellLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        cellLabel1.setFont(new Font(fontFamily, Font.PLAIN, 11));
        directoryPanel.add(cellLabel1, strings[142]);

        // Icon cell 2
        JLabel cellLabel2 = new JLabel("");
        cellLabel2.setIcon(IconLoader.loadIconFromParts(strings[121], strings[8], 14));
        cellLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        cellLabel2.setFont(new Font(fontFamily, Font.PLAIN, 11));
        directoryPanel.add(cellLabel2, strings[58]);

        // Icon cell 3
        JLabel cellLabel3 = new JLabel("");
        cellLabel3.setIcon(IconLoader.loadIconFromParts(strings[121], strings[8], 14));
        cellLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        cellLabel3.setFont(new Font(fontFamily, Font.PLAIN, 11));
        directoryPanel.add(cellLabel3, strings[131]);

        JButton dataBrowseButton = new JButton();
        dataBrowseButton.setIcon(IconLoader.loadIconFromParts(strings[121], strings[145], 24));
        dataBrowseButton.setMaximumSize(new Dimension(30, 30));
        boolean dataDirReadOnly = preferences.isDataDirectoryLocked();
        dataBrowseButton.setEnabled(!dataDirReadOnly);
        directoryPanel.add(dataBrowseButton, strings[101]);

        clearButton = new JButton(Messages2.translate(strings[171]));
        directoryPanel.add(clearButton, strings[75]);
        clearButton.setEnabled(false);

        dataBrowseButton.addActionListener(e -> {
            File f = new File(dataDirField.getText());
            ChooserDialog chooser = new ChooserDialog();
            chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            chooser.setCurrentDirectory(f.getAbsoluteFile());
            chooser.setSelectedFile(f.getAbsoluteFile());
            chooser.setDialogTitle(Messages2.translate(strings[175]));
            chooser.setApproveButtonText(Messages2.translate(strings[61]));
            int result = chooser.showOpenDialog(this);
            SettingsDialog3.this.requestFocus();
            switch (result) {
                case JFileChooser.APPROVE_OPTION: {
                    if (chooser.getSelectedFile() != null) {
                        File sourceFile = null;
                        if (chooser.getSelectedFile().exists()) {
                            sourceFile = chooser.getSelectedFile();
                        } else {
                            sourceFile = new File(chooser.getSelectedFile().getParent());
                        }
                        dirty = true;
                        dataDirChanged = true;
                        dataDirField.setText(sourceFile.getAbsolutePath());
                        dataDirField.setToolTipText(dataDirField.getText());
                    }
                    break;
                }
                default:
                    break;
            }
            chooser.removeAll();
        });

        final JPanel internalPadding = new JPanel();
        internalPadding.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        base.add(internalPadding, strings[131]);
        internalPadding.setLayout(new MigLayout("", strings[176], strings[72]));

        JLabel externalGutterPrimary = new JLabel("");
        internalPadding.add(externalGutterPrimary, strings[62]);
        externalGutterPrimary.setIcon(IconLoader.loadIconFromParts(strings[121], strings[12], 24));
        externalGutterPrimary.setHorizontalAlignment(SwingConstants.CENTER);
        externalGutterPrimary.setFont(new Font(fontFamily, Font.PLAIN, 11));

        warningLabel = new JLabel(strings[144]);
        internalPadding.add(warningLabel, strings[86]);

        warningLabel.setFont(new Font(fontFamily, Font.BOLD, 11));
        JLabel externalGutterSecondary = new JLabel("");
        internalPadding.add(externalGutterSecondary, strings[177]);
        externalGutterSecondary.setIcon(IconLoader.loadIconFromParts(strings[121], strings[8], 14));
        externalGutterSecondary.setHorizontalAlignment(SwingConstants.CENTER);
        externalGutterSecondary.setFont(new Font(fontFamily, Font.PLAIN, 11));

        statusField = new JTextField("");
        internalPadding.add(statusField, strings[104]);
        statusField.setEnabled(false);
        statusField.setEditable(false);
        statusField.setFont(new Font(fontFamily, Font.PLAIN, 11));
        statusField.setColumns(10);

        statusField.setBorder(BorderFactory.createCompoundBorder(statusField.getBorder(),
                BorderFactory.createEmptyBorder(0, 5, 0, 0)));

        Project2 activeProject = AppContext3.getInstance().getActiveProject();
        String projectLabelText = Messages.format(strings[57], new Object[0]);
        projectPathPanel = new ProjectPathPanel(SettingsDialog3.this,
                preferences.getProjectsRoot(), activeProject.getPath().toString(), projectLabelText, "", strings[63], true, true, false
        );

        internalPadding.add(projectPathPanel, strings[41]);

        ComponentBinder.setEnabled(projectPathPanel, false);

        final JPanel summaryPanel = new JPanel();
        summaryPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        base.add(summaryPanel, strings[134]);
        summaryPanel.setLayout(new MigLayout("", strings[20], strings[94]));

        infoLabel = new JLabel("");
        summaryPanel.add(infoLabel, strings[154]);
        infoLabel.setFont(new Font(fontFamily, Font.PLAIN, 11));

        JLabel qualifierLabel = new JLabel(Messages2.translate(strings[143]));
        summaryPanel.add(qualifierLabel, strings[102]);
        qualifierLabel.setFont(new Font(fontFamily, Font.PLAIN, 11));

        summaryField = new JTextField();
        summaryPanel.add(summaryField, strings[166]);
        summaryField.setEditable(false);
        summaryField.setToolTipText(Messages2.translate(strings[96]));
        summaryField.setFont(new Font(fontFamily, Font.BOLD, 14));
        summaryField.setColumns(10);

        final JTextField accentField = new JTextField();
        summaryPanel.add(accentField, strings[88]);
        accentField.setEditable(false);
        accentField.setEnabled(false);
        accentField.setColumns(10);

        final JPanel lifecyclePanel = new JPanel();
        lifecyclePanel.setBorder(new TitledBorder(UIManager.getBorder(strings[49]),
                Messages2.translate(strings[39]),
                TitledBorder.LEADING, TitledBorder.TOP, null));
        lifecyclePanel.setLayout(new MigLayout(strings[73], strings[156], strings[4]));

        syncOnExitCheck = new JCheckBox(Messages2.translate(strings[51]));
        syncOnExitCheck.setEnabled(false);
        syncOnExitCheck.addActionListener(e -> markDirty());
        lifecyclePanel.add(syncOnExitCheck, strings[59]);

        backupOnExitCheck = new JCheckBox(Messages2.translate(strings[105]));
        backupOnExitCheck.setEnabled(false);
        backupOnExitCheck.addActionListener(e -> markDirty());
        backupOnExitCheck.setSelected(false);
        lifecyclePanel.add(backupOnExitCheck, strings[5]);

        base.add(lifecyclePanel, strings[148]);

        return base;
    }

    /**
     * Builds the sharing and backup configuration tab.
     *
     * @param fontFamily font family for labels
     */
    private Component createSharingPage(String fontFamily) {
        final JPanel base = new JPanel();
        base.setLayout(new MigLayout("", strings[91], strings[7]));

        JPanel cachePanel = new JPanel();
        cachePanel.setPreferredSize(new Dimension(503, 90));
        cachePanel.setBounds(3, 339, 581, 119);

        JLabel cacheLabelTitle = new JLabel(Messages2.translate(strings[77]));
        cacheLabelTitle.setOpaque(true);
        cacheLabelTitle.setFont(cacheLabelTitle.getFont().deriveFont(Font.BOLD | Font.ITALIC));
        LabeledBorder border = new LabeledBorder(cacheLabelTitle, cachePanel, BorderFactory.createEtchedBorder());
        cachePanel.setBorder(border);
        base.add(cachePanel, strings[134]);

        cachePanel.setLayout(new MigLayout(strings[66], strings[31], strings[82]));
        cacheLabel = new JLabel(Messages2.translate(strings[107]));
        cacheLabel.setToolTipText(strings[16]);

        cacheLabel.setFont(new Font(fontFamily, Font.ITALIC, 11));
        cachePanel.add(cacheLabel, strings[168]);

        cacheStatusLabel = new JLabel("");
        cacheStatusLabel.setIcon(IconLoader.loadIconFromParts(strings[121], strings[8], 14));
        cacheStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        cacheStatusLabel.setFont(new Font(fontFamily, Font.PLAIN, 11));
        cachePanel.add(cacheStatusLabel, strings[127]);

        cacheDirField = new JTextField();
        CacheKeyListener keyAdapter = new CacheKeyListener(this);
        cacheDirField.addKeyListener(keyAdapter);
        cacheDirField.setFont(new Font(fontFamily, Font.PLAIN, 11));
        cacheDirField.setColumns(10);
        cacheDirField.setBorder(BorderFactory.createCompoundBorder(dataDirField.getBorder(),
                BorderFactory.createEmptyBorder(0, 5, 0, 0)));
        cachePanel.add(cacheDirField, strings[19]);

        JButton browseButton = new JButton("");
        cachePanel.add(browseButton, strings[29]);
        browseButton.setMaximumSize(new Dimension(30, 30));
        ImageIcon iBrowse = IconLoader.loadIconFromParts(strings[121], strings[123], 24);
        browseButton.setIcon(iBrowse);
        browseButton.setEnabled(!preferences.isCacheDirectoryLocked());

        browseButton.addActionListener(e -> {
            host.getContext().hidePopups();
            File f = new File(cacheDirField.getText());
            Messages m = new Messages(strings[54]);
            File file = FileDialogs.chooseFile(ChooserContext.OPEN_ONE, f, m);
            SettingsDialog3.this.requestFocus();
            if (file != null) {
                if (!file.exists()) {
                    file = file.getParentFile();
                }
                cacheDirField.setText(file.getAbsolutePath());
                dirty = true;
                cacheDirChanged = true;
                refreshValidation();
            }
        });

        final JPanel destinationPanel = new JPanel();
        cachePanel.add(destinationPanel, strings[21]);
        destinationPanel.setLayout(
                new MigLayout(strings[73], strings[14], strings[17]));

        copyCheck = new JCheckBox(Messages2.translate(strings[87]));
        copyCheck.setEnabled(false);
        destinationPanel.add(copyCheck, strings[55]);

        secondaryLabel = new JLabel(Messages2.translate(strings[34]));
        destinationPanel.add(secondaryLabel, strings[48]);

        secondaryPathField = new JTextField();
        SecondaryKeyListener keyAdapter2 = new SecondaryKeyListener(this);
        secondaryPathField.addKeyListener(keyAdapter2);
        destinationPanel.add(secondaryPathField, strings[74]);
        secondaryPathField.setColumns(10);

        final JPanel internalPadding2 = new JPanel();
        internalPadding2.setPreferredSize(new Dimension(503, 90));
        internalPadding2.setBounds(3, 339, 581, 119);

        JLabel externalGutterPrimary2 = new JLabel(Messages2.translate(strings[1]));
        externalGutterPrimary2.setOpaque(true);
        externalGutterPrimary2.setFont(externalGutterPrimary2.getFont().deriveFont(Font.BOLD | Font.ITALIC));
        LabeledBorder border2 = new LabeledBorder(externalGutterPrimary2, internalPadding2, BorderFactory.createEtchedBorder());
        internalPadding2.setBorder(border2);
        base.add(internalPadding2, strings[131]);

        internalPadding2.setLayout(new MigLayout(strings[73], strings[155], strings[27]));
        logLabel = new JLabel(Messages2.translate(strings[42]));
        logLabel.setToolTipText(strings[47]);

        logLabel.setFont(new Font(fontFamily, Font.ITALIC, 11));
        internalPadding2.add(logLabel, strings[6]);

        logStatusLabel = new JLabel();
        logStatusLabel.setIcon(IconLoader.loadIconFromParts(strings[121], strings[8], 14));
        logStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        internalPadding2.add(logStatusLabel, strings[93]);

        logDirField = new JTextField();
        LogKeyListener keyAdapter3 = new LogKeyListener(this);
        logDirField.addKeyListener(keyAdapter3);
        logDirField.setFont(new Font(fontFamily, Font.PLAIN, 11));
        logDirField.setColumns(10);

        logDirField.setBorder(BorderFactory.createCompoundBorder(dataDirField.getBorder(),
                BorderFactory.createEmptyBorder(0, 5, 0, 0)));
        internalPadding2.add(logDirField, strings[88]);

        JButton logBrowseButton = new JButton("");
        internalPadding2.add(logBrowseButton, strings[85]);
        logBrowseButton.setMaximumSize(new Dimension(30, 30));
        ImageIcon iBrowse2 = IconLoader.loadIconFromParts(strings[121], strings[145], 24);
        logBrowseButton.setIcon(iBrowse2);
        logBrowseButton.setEnabled(!preferences.isLogDirectoryLocked());
        ActiveProject activeProject = ActiveProject.getInstance();
        if (activeProject.getProject() != null) {
            internalPadding2.add(new JLabel(Messages2.translate(strings[125])), strings[116]);

            activeProjectField = new JTextField();
            activeProjectField.setEditable(false);

            String activeProjectText = activeProject.getHandle().getSource().getLocation().toString();
            activeProjectField.setText(activeProjectText);
            internalPadding2.add(activeProjectField, strings[149]);
            activeProjectField.setColumns(10);
        }

        logBrowseButton.addActionListener(e -> {
            host.getContext().hidePopups();
            File f = new File(logDirField.getText());
            Messages m = new Messages(strings[56]);
            File file = FileDialogs.chooseFile(ChooserContext.OPEN_ONE, f, m);
            SettingsDialog3.this.requestFocus();
            if (file != null) {
                if (!file.exists()) {
                    file = file.getParentFile();
                }
                logDirField.setText(file.getAbsolutePath());
            }
            dirty = true;
            logDirChanged = true;
            refreshValidation();
        });

        return base;
    }

    /**
     * Builds the interface customization tab.
     *
     * @param fontFamily font family for labels
     */
    private Component createInterfacePage(String fontFamily) {
        final JPanel base = new JPanel();

        choiceListener = e -> {
            final Guard[] guards = SettingsDialog4.getFlags();
            if (e.getValueIsAdjusting()) {
                return;
            }
            if (!suppressEvents) {
                dirty = true;
            }
            if (choiceList.getSelectedIndex() != -1) {
                if (lastChoice == choiceList.getSelectedIndex()) {
                    return;
                }
                markDirty();
                lastChoice = choiceList.getSelectedIndex();
                SwingUtilities.invokeLater(this::applyLookAndFeel);
                if (guards != null) {
                    return;
                }
            }
            choiceList.setSelectedIndex(lastChoice);
        };

        base.setLayout(new MigLayout("", strings[110], strings[46]));
        interfacePanel = new JPanel();
        base.add(interfacePanel, strings[134]);
        interfacePanel.setLayout(new MigLayout("", strings[112], strings[89]));

        final JLabel langLabel = new JLabel(Messages2.translate(strings[28]));
        interfacePanel.add(langLabel, strings[15]);

        languageBox = new LanguageBox();
        interfacePanel.add(languageBox, strings[138]);

        languageBox.addActionListener(e -> {
            if (!initialized) {
                return;
            }
            pendingValue = languageBox.getSelectedCode();
            Locale firstLocale = new Locale(pendingValue);
            Messages2.setLocale(firstLocale);
            I18n.setLocale(firstLocale);
            JOptionPane.showMessageDialog(SettingsDialog3.this,
                    Messages2.translate(strings[65])
                    , Messages2.translate(strings[90]), JOptionPane.INFORMATION_MESSAGE);
            markDirty();
            applyLanguage();
        });

        final JLabel themeLabel = new JLabel(Messages2.translate(strings[32]));
        interfacePanel.add(themeLabel, strings[111]);

        choiceList = new JList<>(ThemeManager.themeClassNames);
        interfacePanel.add(choiceList, strings[150]);
        choiceList.setFont(new Font(fontFamily, Font.PLAIN, 12));
        choiceList.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        choiceList.setSelectedIndex(0);
        choiceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        choiceList.addListSelectionListener(choiceListener);

        tooltipCheck = new JCheckBox(Messages2.translate(strings[117]));
        tooltipCheck.setEnabled(false);
        interfacePanel.add(tooltipCheck, strings[38]);
        tooltipCheck.setSelected(true);

        final JCheckBox jCheckBox = new JCheckBox(Messages2.translate(strings[78]));
        interfacePanel.add(jCheckBox, strings[36]);
        jCheckBox.addActionListener(e -> {
            markDirty();
            ToolTipManager.sharedInstance().setEnabled(jCheckBox.isSelected());
        });
        jCheckBox.setSelected(true);

        this.themeLabel = new JLabel(Messages2.translate(strings[152]));
        interfacePanel.add(this.themeLabel, strings[135]);

        final Guard[] guards = SettingsDialog4.getFlags();
        ButtonGroup radioGroup = new ButtonGroup();

        Guard[] guards1 = guards;
        compactRadio = new JRadioButton(Messages2.translate(strings[64]));
        interfacePanel.add(compactRadio, strings[71]);

        standardRadio = new JRadioButton(Messages2.translate(strings[79]));
        interfacePanel.add(standardRadio, strings[113]);

        largeRadio = new JRadioButton(Messages2.translate(strings[151]));
        interfacePanel.add(largeRadio, strings[80]);

        radioGroup.add(compactRadio);
        radioGroup.add(standardRadio);
        radioGroup.add(largeRadio);

        compactRadio.addActionListener(this::onThemeSelected);
        standardRadio.addActionListener(this::onThemeSelected);
        largeRadio.addActionListener(this::onThemeSelected);

        if (host.getIconSize() == 0x10) {
            compactRadio.setSelected(true);
            if (guards1 != null) {
                return base;
            }
        }

        if (host.getIconSize() == 0x30) {
            largeRadio.setSelected(true);
            if (guards1 != null) {
                return base;
            }
        }

        standardRadio.setSelected(true);

        return base;
    }

    /**
     * Builds the button bar and returns its save button.
     */
    private JButton createButtonBar(String fontFamily) {
        final JPanel base = new JPanel();
        base.setBorder(null);
        base.setBounds(0, 513, 589, 37);

        final JButton actionPrimary = new JButton(Messages2.translate(strings[164]));
        actionPrimary.setIcon(IconLoader.loadIconFromParts(strings[122], strings[13], 24));
        actionPrimary.setFont(new Font(fontFamily, Font.BOLD, 11));
        actionPrimary.addActionListener(e -> closeDialog(true));

        final JButton actionSecondary = new JButton(Messages2.translate(strings[178]));
        actionSecondary.addActionListener(e -> confirmClose());
        base.setLayout(new MigLayout("", strings[162], strings[140]));

        actionSecondary.setIcon(IconLoader.loadIconFromParts(strings[121], strings[24], 24));
        actionSecondary.setActionCommand(strings[167]);
        base.add(actionSecondary, strings[118]);

        actionPrimary.setActionCommand(strings[129]);
        base.add(actionPrimary, strings[130]);
        getRootPane().setDefaultButton(actionPrimary);

        getContentPane().add(base, strings[161]);
        return actionPrimary;
    }

    /**
     * Builds the system configuration tab.
     */
    private JPanel createSystemPage() {
        final JPanel base = new JPanel();
        base.setBorder(new TitledBorder(UIManager.getBorder(strings[139]),
                Messages2.translate(strings[23]),
                TitledBorder.LEADING, TitledBorder.TOP,
                null));
        base.setLayout(new LayoutBuilder()
                .columns(strings[146]).rows(strings[44]).build());

        final JRadioButton defaultOption = new JRadioButton(Messages2.translate(strings[136]));
        defaultOption.setSelected(true);

        base.add(defaultOption, strings[11]);

        final JRadioButton alternativeOption = new JRadioButton(Messages2.translate(strings[81]));
        alternativeOption.setEnabled(false);

        base.add(alternativeOption, strings[170]);

        base.add(new JLabel(Messages2.translate(strings[147])), strings[109]);

        base.add(new JLabel(strings[2]), strings[52]);

        final JTextField firstValueField = new JTextField();
        firstValueField.setEnabled(false);
        firstValueField.setText("");
        firstValueField.setHorizontalAlignment(SwingConstants.RIGHT);
        firstValueField.setColumns(10);

        base.add(firstValueField, strings[3]);

        base.add(new JLabel(strings[160]), strings[69]);

        final JTextField secondValueField = new JTextField();
        secondValueField.setEnabled(false);
        secondValueField.setText("");
        secondValueField.setHorizontalAlignment(SwingConstants.RIGHT);
        secondValueField.setColumns(10);

        base.add(secondValueField, strings[60]);

        base.add(new JLabel(strings[98]), strings[95]);

        final JTextField thirdValueField = new JTextField();
        thirdValueField.setEnabled(false);
        thirdValueField.setText("");
        thirdValueField.setHorizontalAlignment(SwingConstants.RIGHT);
        thirdValueField.setColumns(10);

        base.add(thirdValueField, strings[76]);

        final JCheckBox optionCheck = new JCheckBox(Messages2.translate(strings[103]));
        optionCheck.setEnabled(false);

        base.add(optionCheck, strings[172]);

        final UnitSettingsPanel unitPanel = new UnitSettingsPanel();
        base.add(unitPanel, strings[115]);

        return base;
    }

    /**
     * Handles icon size radio button selection.
     *
     * <p>
     * Applies the selected icon size to the application and updates all UI
     * components.
     * </p>
     *
     * @param e the action event from the radio button
     */
    public void onThemeSelected(ActionEvent e) {
        final Guard[] guards = SettingsDialog4.getFlags();

        Guard[] guards1 = guards;
        themeModes:
        {
            if (largeRadio.isSelected()) {
                if (host.getIconSize() == 0x30) {
                    return; // Already large size active
                }
                host.setIconSize(0x30);
                if (guards1 != null) {
                    break themeModes;
                }
            }

            if (compactRadio.isSelected()) {
                if (host.getIconSize() == 0x10) {
                    return; // Already compact size active
                }
                host.setIconSize(0x10);
                if (guards1 != null) {
                    break themeModes;
                }
            }

            if (host.getIconSize() == 0x20) {
                return; // Already standard size active
            }
            host.setIconSize(0x20);
        }

        // Persist icon size selection
        Settings.saveIconSize(host.getIconSize());

        // Update all UI components to reflect the new size
        host.reloadIcons();
        host.reloadMenus();
        String currentName = ThemeManager.getThemeName();
        ThemeManager.setThemeByName(ThemeManager.themeNames[8]);
        ThemeManager.setThemeByName(currentName);

        host.reloadProperties();

        SwingUtilities.updateComponentTreeUI(host.getFrame());

        markDirty();
    }

    /**
     * Disposes the dialog and unregisters from context listeners.
     */
    @Override
    public void dispose() {
        host.removeListener(this);
        super.dispose();
    }

    /**
     * Sets dialog visibility and manages listener registration.
     *
     * @param b true to show dialog, false to hide
     */
    @Override
    public void setVisible(boolean b) {
        final Guard[] guards = SettingsDialog4.getFlags();
        Guard[] guards1 = guards;
        if (b) {
            host.addListener(this);
            if (guards1 == null) {
                host.removeListener(this);
            }
        } else {
            host.removeListener(this);
        }
        super.setVisible(b);
    }

    /**
     * Marks the form as modified to enable save button.
     */
    public void markDirty() {
        if (suppressEvents) return;
        dirty = true;
        if (saveButton != null) saveButton.setEnabled(true);
    }

    /**
     * Loads configuration values from preferences into form fields.
     */
    public void loadFromConfig() {
        // Suppress events during programmatic field updates
        suppressEvents = true;
        try {
            // Retrieve current project from application context
            Project2 activeProject = AppContext3.getInstance().getActiveProject();
            try {
                // Reset change tracking flags
                dirty = false;
                cacheDirChanged = false;
                dataDirChanged = false;
                saveButton.setEnabled(false);
                // Initialize savedPath from config if not already set
                if (savedPath.isEmpty()) {
                    savedPath = Settings.getLanguage();
                }
            } catch (Exception e) {
                throw wrapException(e);
            }
            pendingValue = savedPath;

            // Load project directory configuration
            directoryField.setText(preferences.getProjectFolder(activeProject));
            directoryField.setToolTipText(directoryField.getText());
            customDirCheck.setSelected(preferences.isCustomDirectory());

            // Load data storage paths
            dataDirField.setText(preferences.getDataDirectory(activeProject).toString());
            dataDirField.setToolTipText(dataDirField.getText());

            // Load project path from the application configuration
            final Config config = Application.getConfig();
            projectPathPanel.setPath(config.getProjectFile().toString());

            // Load secondary path, falling back to the summary value
            String logSecondaryPath = preferences.getSecondaryPath();
            if (logSecondaryPath.isEmpty()) {
                logSecondaryPath = preferences.getSummary();
            }
            secondaryPathField.setText(logSecondaryPath);

            // Load synchronization settings
            syncOnExitCheck.setSelected(false);
            backupOnExitCheck.setSelected(false);

        } catch (Exception e) {
            Log.logger.error(Log.stackTrace(e));
        }
        refreshFields();
    }

    /**
     * Validates and applies all settings from the form.
     *
     * @return true if all settings applied successfully
     */
    private boolean applySettings() {
        try {
            final Guard[] guards = SettingsDialog4.getFlags();
            try {
                // Initial validation check
                if (!validateAll()) {
                    return false;
                }
            } catch (Exception e) {
                throw wrapException(e);
            }

            // Localized message template for error reporting
            final String msgCannotCreate = Messages.format(strings[157], new Object[0]);
            String errorMessages = "";

            // Ensure the directory paths exist, create if needed
            File f = new File(directoryField.getText());
            if (!f.exists()) {
                try {
                    f.mkdirs();
                } catch (Exception e) {
                    errorMessages = errorMessages + "\n" + msgCannotCreate + f.getAbsolutePath();
                    Log.logger.error(errorMessages);
                }
            }
            f = new File(dataDirField.getText());
            if (!f.exists()) {
                try {
                    f.mkdirs();
                } catch (Exception e) {
                    errorMessages = errorMessages + "\n" + msgCannotCreate + f.getAbsolutePath();
                    Log.logger.error(errorMessages);
                }
            }

            if (!f.exists()) {
                try {
                    f.mkdirs();
                } catch (Exception e) {
                    errorMessages = errorMessages + "\n" + msgCannotCreate + f.getAbsolutePath();
                    Log.logger.error(errorMessages);
                }
            }

            try {
                // Save directory configuration
                preferences.setProjectFolder(directoryField.getText());
                preferences.setCustomDirectory(String.valueOf(customDirCheck.isSelected()));

                // Save primary data directory
                if (!preferences.isDataDirectoryLocked()) {
                    preferences.setDataDirectory(dataDirField.getText());
                }
            } catch (Exception e) {
                throw wrapException(e);
            }

            // Cache path validation and update
            cacheCheck:
            if (!cacheDirField.getText().equalsIgnoreCase(preferences.getCacheDirectory().toString())) {
                f = new File(cacheDirField.getText());
                if (!(f.exists())) {
                    try {
                        // Create missing cache directory
                        f.mkdirs();
                        preferences.setCacheDirectory(cacheDirField.getText());
                        break cacheCheck;
                    } catch (Exception e) {
                        errorMessages = errorMessages + "\n" + msgCannotCreate + "\n" + f.getAbsolutePath();
                        try {
                            Log.logger.error(errorMessages);
                            if (guards != null) {
                                break cacheCheck;
                            }
                        } catch (Exception wrapped) {
                            throw wrapException(wrapped);
                        }
                    }
                }
                try {
                    preferences.setCacheDirectory(cacheDirField.getText());
                } catch (Exception e) {
                    throw wrapException(e);
                }
            }
            try {
                // Save secondary path configuration
                preferences.setCopyEnabled(String.valueOf(copyCheck.isSelected()));
                if (!preferences.isSecondaryPathLocked()) {
                    preferences.setSecondaryPath(secondaryPathField.getText());
                }
            } catch (Exception e) {
                throw wrapException(e);
            }

            // Log path validation and update; a missing directory is reported, not created
            logCheck:
            if (!logDirField.getText().equalsIgnoreCase(preferences.getLogDirectory().toString())) {
                f = new File(logDirField.getText());
                if (!f.exists()) {
                    errorMessages = errorMessages + "\n" + Messages.format(strings[174], new Object[0])
                            + "\n" + f.getAbsolutePath();
                    try {
                        Log.logger.error(errorMessages);
                        if (guards != null) {
                            break logCheck;
                        }
                    } catch (Exception wrapped) {
                        throw wrapException(wrapped);
                    }
                }
                try {
                    preferences.setLogDirectory(logDirField.getText());
                } catch (Exception e) {
                    throw wrapException(e);
                }
            }

            // Save synchronization settings to application context
            AppContext4 ctx = getHost();
            Context2 appContext = ctx;

            try {
                appContext.setSyncOnExit(syncOnExitCheck.isSelected());
                appContext.setBackupOnExit(backupOnExitCheck.isSelected());

                savedPath = Settings.getLanguage();

                // Return true only if no errors occurred
                if (errorMessages.isEmpty()) {
                    return true;
                }
            } catch (Exception e) {
                throw wrapException(e);
            }

            JOptionPane.showMessageDialog(this, errorMessages, strings[45], JOptionPane.ERROR_MESSAGE);
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Closes dialog and optionally saves settings to persistent storage.
     *
     * <p>
     * When saving, persists language settings, theme selection and the
     * directory configuration.
     * </p>
     *
     * @param saveSettings true to save settings before closing, false to discard
     */
    private void closeDialog(boolean saveSettings) {
        final Guard[] guards = SettingsDialog4.getFlags();

        if (saveSettings) {
            // First validate and save the settings
            if (applySettings()) {
                // Settings persisted successfully
            } else {
                // Validation failed - prevent dialog closing
                setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                return;
            }

            // Persist language configuration
            if (!pendingValue.equals(savedPath)) {
                Settings.setLanguage(pendingValue);
            }

            // Persist theme configuration
            if (lookAndFeelName != null) preferences.setLookAndFeel(lookAndFeelName);

            FileSource.setVersion(AppVersion.number());
            FileSource.setBuild((int) AppVersion.build());
            FileSource.setTimestamp(AppClock.now());
            FileSource.setCounter(host.counter);
            FileSource.setLimit(host.limit);
            FileSource.setVersion(host.version);
            FileSource.setTimestamp(host.timestamp);
            FileSource.setCounter(host.totalCount);

            Project2 project = AppContext3.getInstance().getActiveProject();
            File configuredPath = preferences.getLogDirectory().toFile();
            ActiveProject active = ActiveProject.getInstance();
            projectHandle = null;
            if (active != null) {
                projectHandle = active.getHandle();
            }
            if (projectHandle != null &&
                    projectHandle.relocate(configuredPath) == Outcome.SUCCESS) {
                final Path sourcePath = logDirPath;
                projectHandle.release(sourcePath);
            }

            // Commit all pending changes
            preferences.save();
            preferences.save(project);

            if (guards == null) {
                host.reloadSettings();
                loadFromConfig();
            }
        } else {
            // Discard unsaved changes and restore last known settings
            host.reloadSettings();
            loadFromConfig();
        }

        // Reset change tracking and release dialog resources
        dirty = false;
        dispose();
    }

    /**
     * Initiates the close operation presenting options keep changes,
     * close, or continue editing
     */
    final void confirmClose() {
        final Guard[] guards = SettingsDialog4.getFlags();
        int dialogResult = JOptionPane.NO_OPTION;
        Guard[] guards1 = guards;
        if (dirty) {
            dialogResult = JOptionPane.showConfirmDialog(
                    this,
                    Messages2.translate(strings[33]),
                    Messages2.translate(strings[67]),
                    JOptionPane.YES_NO_CANCEL_OPTION);
        }

        switch (dialogResult) {
            case JOptionPane.YES_OPTION:
                break;
            case JOptionPane.NO_OPTION:
                closeDialog(false);
                return;
            case JOptionPane.CANCEL_OPTION: {
                // Continue editing - prevent dialog closing
                setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                if (guards1 == null) {
                    break;
                }
                return;
            }
            default:
                return;
        }
        closeDialog(true);
        if (guards1 != null) {
            return;
        }
        closeDialog(false);
    }

    /**
     * Applies the selected look and feel theme to the entire application.
     * Updates the UI for this dialog and all visible windows.
     */
    public void applyLookAndFeel() {
        final Guard[] guards = SettingsDialog4.getFlags();
        try {
            // Apply new theme
            ThemeManager.setThemeByName(ThemeManager.themeNames[8]);
            ThemeManager.setThemeByIndex(lastChoice);
            lookAndFeelName = ThemeManager.getThemeName();

            host.reloadIcons();
            host.reloadMenus();

            host.reloadProperties();

            // Update UI for all windows
            SwingUtilities.updateComponentTreeUI(host.getFrame());
            Window[] windows = Window.getWindows();
            int n = windows.length;
            int w = 0;
            boolean checkBound = guards != null;
            while (true) {
                if (checkBound) {
                    if (w >= n) {
                        pack();
                        markDirty();
                        return;
                    }
                    checkBound = false;
                } else {
                    Window w1 = windows[w];
                    if (w1.isDisplayable()) {
                        SwingUtilities.updateComponentTreeUI(w1);
                    }
                    w++;
                    checkBound = true;
                }
            }
        } catch (Exception e) {
            Log.logger.debug(Log.stackTrace(e));
        }
    }

    /**
     * Scrolls a list to make the lead selection item visible
     */
    public void scrollListToLead(javax.swing.JList<?> list) {
        int idx = list.getLeadSelectionIndex();
        int row = idx;
        Rectangle rect = list.getCellBounds(row, row);
        if (rect != null) list.scrollRectToVisible(rect);
    }

    /**
     * Handles data change notifications.
     * Implements DataChangeListener interface.
     */
    @Override
    public void onStateChanged(DataChangeEvent event) {
        dirty = true;
        refreshValidation();
    }

    /**
     * Refreshes all field values with current configuration
     */
    private void refreshFields() {
        setTitle(Messages2.translate(strings[84]));
        infoLabel.setText(Messages2.translate(strings[128]));
        Project2 details = AppContext3.getInstance().getActiveProject();
        // Update summary display
        summaryField.setText(preferences.getSummary());
        sizeField.setText(preferences.getDataSize(details, false).toString());

        // Refresh directory configuration
        directoryField.setText(preferences.getProjectFolder(details));
        customDirCheck.setSelected(preferences.isCustomDirectory());

        // Refresh data location configuration
        dataDirField.setText(preferences.getDataDirectory(details).toString());
        boolean dataPathLocked = preferences.isDataDirectoryLocked();
        dataDirField.setEnabled(!dataPathLocked);

        // Refresh cache location
        cacheDirField.setText(preferences.getCacheDirectory().toString());
        boolean configPathLocked = preferences.isCacheDirectoryLocked();
        cacheDirField.setEnabled(!configPathLocked);
        cacheDirField.setToolTipText(cacheDirField.getText());

        // Refresh secondary path configuration
        copyCheck.setSelected(preferences.isCopyEnabled());
        secondaryPathField.setText(preferences.getSecondaryPath());
        boolean secLocked = preferences.isSecondaryPathLocked();
        secondaryPathField.setEnabled(!secLocked);

        // Refresh log location configuration
        logDirField.setText(preferences.getLogDirectory().toString());
        boolean logPathLocked = preferences.isLogDirectoryLocked();
        logDirField.setEnabled(!logPathLocked);
        logDirField.setToolTipText(logDirField.getText());
        suppressEvents = false;
        refreshValidation();
    }

    /**
     * Shows the current application language in the language selector.
     */
    private void applyLanguage() {
        suppressEvents = true;
        // Get current application language with fallback to default
        String langCode = Messages2.getLocale().getLanguage();
        if (langCode.equals("")) {
            // Fallback to default language if unset
            langCode = strings[26];
        }
        languageBox.setSelectedLanguage(langCode);
        refreshValidation();
        suppressEvents = false;
    }

    /**
     * Shows the dialog and brings it to the front.
     */
    public void bringToFront() {
        setVisible(true);
        toFront();
    }

    /**
     * Accepts all key events for dialog-level handling.
     *
     * @param e the key event
     * @return always true
     */
    @Override
    public boolean handleKey(KeyEvent e) {
        return true;
    }

    /**
     * Returns the given exception unchanged so that it can be rethrown.
     */
    private static Exception wrapException(Exception e) {
        return e;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        String[] decoded = new String[180];
        int count = 0;
        String data = "\u0009X=\u00128I \u000eF\u0012!\u0012<KyFD{\n:Bm\u000cx\u00128\u0009'\\>\u001d:\u0017Oo\u000eV\u00129\nu\u0014>\u0006[2\u0014:Rf\u0004n*\u000e;\u0008V\u00129\nu\u0015>\u0004\u0008V\u00129\nu\u0015>\u0004\u0006n*\u000e;\u000ex\u0002Z\u001c\u0018F\u0012!\u0012<KyFD{\u0015!Dj@\u0004{\u000f;S\u007fY\u001e1\u000eV\u00129\nu\u0017>\u0005[2\u0014:Rf\u000cV\u00129\nu\u0015>\u0005WgFd\u0004\\\u00193\u0009\u0002Z\u001c\rn*\u000e\u0001'Ji\u0019\u0011<\n9x\u0008V\u00129\nu\u0015>\u0005\u0019b\u001f0\u00140\u0005}T\u0014=\u00031\u0005zT\u00034F<V>^\u0012%\u0012\u0004n*\u000e;\u0014F\u0012!\u0012<KyFD{\u0003'WqGY:\u00160K\u000eV\u00129\nu\u0017>\u0004[2\u0014:Rf\u000fn*\u000e\u0001'Ji\u0019\u0011<\n9xEh\u0012V\u00129\nu\u0015>\u0007WaFd\u0009yG\u0018\"\u001e v\u001f0\u0005>LpRW!\u000e0\u0005nG\u00123\u0003'@pV\u0012&AuCwP\u001b1\u0015\u0010F\u0012!\u0012<KyFD{\u0015,VjP\u001a\u0006V\u0016;\u00050I\u0009\u001a\u00040\n0FjP\u0013\u0002P\u0019\u0006n*\u000e;\u000ex\u0012F\u0012!\u0012<KyFD{\n4Ky@\u00162\u0003\u0008V\u00129\nu\u0016>\u0004\rn\u0010'\u0009\"\u0009x\\\u001b9;\u000ex\u0011n*\u000e;\u000eBlZ\u0000y\u0000<Irh,\u0008\u000fF\u0012!\u0012<KyFD{\u0012=@sP\u0016F\u0012!\u0012<KyFD{\r0@n\u001b\u0014=\u0007;B{F\u0015F\u0012!\u0012<KyFD{\u0005:Ug\u001b\u0011:\n1@l\u0016F\u0012!\u0012<KyFD{\u0012:JrA\u001e%H&LdP\u0008V\u00129\nu\u0014>\u0006\u001fF\u0012!\u0012<KyFD{\u0005=JqF\u0012{\u0016'JtP\u0014!H3JrQ\u0012'\u0008V\u00129\nu\u0014>\u0007\u0011F\u0012!\u0012<KyFD{\u0009;\u000b{M\u001e!\u000eV\u00129\nu\u0015>\u0004[2\u0014:Rf\u0012V\u00129\nu\u0015>\u0007WgFd\u0009yG\u0018\"\u001e\u0014F\u0012!\u0012<KyFD{\n:B0S\u00189\u00020W\u000bn\u0010'\u0009\"\u0009x\\\u001b9;\u0019n*\u000e;\u000exEh,\u0008=\u0008~Cn\u0010'\u0009\"\u0009x\\\u001b9;\u000be\u00050\u00000W{[\u00140\u0015\u000bn\u0010'\u0009\"\u0009x\\\u001b9;\u001ab\u001f0\u00140\u0005j]\u0012u\n:Bm\u0015\u0016'\u0003uRl\\\u0003!\u0003;\u0008V\u00129\nu\u0015>\u0004\u0013a\u001e!\n0A\\Z\u00051\u0003'\u000b|Z\u00051\u0003'\u0008V\u00129\nu\u0014>\u0004\u0016F\u0012!\u0012<KyFD{\u0015,K}\u001b\u0018;H0]wA\u0008V\u00129\nu\u0015>\u0006\u0011F\u0012!\u0012<KyFD{\u0000:IzP\u0005&\u001dF\u0012!\u0012<KyFD{\u0005=JqF\u0012{\u00054FvPY3\u00099A{G\u000cV\u00129\nu\u0015>\u0005WgFd\u001bF\u0012!\u0012<KyFD{\u0005=JqF\u0012{\n:B0S\u00189\u00020W\u0016F\u0012!\u0012<KyFD{\u0016'JtP\u0014!H%Dj]\u0008V\u00129\nu\u0015>\u0004\u0008V\u00129\nu\u0015>\u0005\u000eV\u00129\nu\u0014>\u0001[2\u0014:Rf\u0010F\u0012!\u0012<KyFD{\u0005=JqF\u0012\u0008V\u00129\nu\u0015>\u0005\u0016F\u0012!\u0012<KyFD{\u0016'JtP\u0014!H=LpA\u0015F\u0012!\u0012<KyFD{\u000f6JpFY&\u000b4Ir\u001aF\u0012!\u0012<KyFD{\n4Ky@\u00162\u0003{W{F\u00034\u0014!\u0008\\\u0019&\u0003!V>\u0000\u0015F\u0012!\u0012<KyFD{\u0016'@xP\u00050\u00086@m\u0015F\u0012!\u0012<KyFD{\u00024Q\u007f\u001b\u0011:\n1@l\u0008V\u00129\nu\u0015>\u0001\u0013F\u0012!\u0012<KyFD{\u00024Q\u007f\u001b\u0004<\u001c0\u0010V\u00129\nu\u0014>\u0001[&\u00169Lj\u0015D\u0006n*\u000e;\u000ex\u0008\\\u0019&\u0003!V>\u0000\u000eV\u00129\nu\u0014>\u0004[2\u0014:Rf\u0008V\u00129\nu\u0011>\u0004\u000eV\u00129\nu\u0014>\u0000[2\u0014:Rf\u000fF\u0012!\u0012<KyFD{\u00054FvP\u0012F\u0012!\u0012<KyFD{\u0012:JrA\u001e%\u0015\u0018F\u0012!\u0012<KyFD{\u000f6JpFY&\u00124KzT\u00051\u0008V\u00129\nu\u0014>\u0001\u0014F\u0012!\u0012<KyFD{\u0015,VjP\u001a{\u0009\"K\u0006n*\u000e;\u000ex\u0008V\u00129\nu\u0014>\u0007\u000fF\u0012!\u0012<KyFD{\u0012<QrP\u0008V\u00129\nu\u0016>\u0004\u0008V\u00129\nu\u0014>\u0005\u000eF\u0012!\u0012<KyFD{\u0005:Ug\u000eV\u00129\nu\u0017>\u0004[2\u0014:Rf\nn*\u000e;\u000exEh,\u0008";
        int dataLength = "\u0009X=\u00128I \u000eF\u0012!\u0012<KyFD{\n:Bm\u000cx\u00128\u0009'\\>\u001d:\u0017Oo\u000eV\u00129\nu\u0014>\u0006[2\u0014:Rf\u0004n*\u000e;\u0008V\u00129\nu\u0015>\u0004\u0008V\u00129\nu\u0015>\u0004\u0006n*\u000e;\u000ex\u0002Z\u001c\u0018F\u0012!\u0012<KyFD{\u0015!Dj@\u0004{\u000f;S\u007fY\u001e1\u000eV\u00129\nu\u0017>\u0005[2\u0014:Rf\u000cV\u00129\nu\u0015>\u0005WgFd\u0004\\\u00193\u0009\u0002Z\u001c\rn*\u000e\u0001'Ji\u0019\u0011<\n9x\u0008V\u00129\nu\u0015>\u0005\u0019b\u001f0\u00140\u0005}T\u0014=\u00031\u0005zT\u00034F<V>^\u0012%\u0012\u0004n*\u000e;\u0014F\u0012!\u0012<KyFD{\u0003'WqGY:\u00160K\u000eV\u00129\nu\u0017>\u0004[2\u0014:Rf\u000fn*\u000e\u0001'Ji\u0019\u0011<\n9xEh\u0012V\u00129\nu\u0015>\u0007WaFd\u0009yG\u0018\"\u001e v\u001f0\u0005>LpRW!\u000e0\u0005nG\u00123\u0003'@pV\u0012&AuCwP\u001b1\u0015\u0010F\u0012!\u0012<KyFD{\u0015,VjP\u001a\u0006V\u0016;\u00050I\u0009\u001a\u00040\n0FjP\u0013\u0002P\u0019\u0006n*\u000e;\u000ex\u0012F\u0012!\u0012<KyFD{\n4Ky@\u00162\u0003\u0008V\u00129\nu\u0016>\u0004\rn\u0010'\u0009\"\u0009x\\\u001b9;\u000ex\u0011n*\u000e;\u000eBlZ\u0000y\u0000<Irh,\u0008\u000fF\u0012!\u0012<KyFD{\u0012=@sP\u0016F\u0012!\u0012<KyFD{\r0@n\u001b\u0014=\u0007;B{F\u0015F\u0012!\u0012<KyFD{\u0005:Ug\u001b\u0011:\n1@l\u0016F\u0012!\u0012<KyFD{\u0012:JrA\u001e%H&LdP\u0008V\u00129\nu\u0014>\u0006\u001fF\u0012!\u0012<KyFD{\u0005=JqF\u0012{\u0016'JtP\u0014!H3JrQ\u0012'\u0008V\u00129\nu\u0014>\u0007\u0011F\u0012!\u0012<KyFD{\u0009;\u000b{M\u001e!\u000eV\u00129\nu\u0015>\u0004[2\u0014:Rf\u0012V\u00129\nu\u0015>\u0007WgFd\u0009yG\u0018\"\u001e\u0014F\u0012!\u0012<KyFD{\n:B0S\u00189\u00020W\u000bn\u0010'\u0009\"\u0009x\\\u001b9;\u0019n*\u000e;\u000exEh,\u0008=\u0008~Cn\u0010'\u0009\"\u0009x\\\u001b9;\u000be\u00050\u00000W{[\u00140\u0015\u000bn\u0010'\u0009\"\u0009x\\\u001b9;\u001ab\u001f0\u00140\u0005j]\u0012u\n:Bm\u0015\u0016'\u0003uRl\\\u0003!\u0003;\u0008V\u00129\nu\u0015>\u0004\u0013a\u001e!\n0A\\Z\u00051\u0003'\u000b|Z\u00051\u0003'\u0008V\u00129\nu\u0014>\u0004\u0016F\u0012!\u0012<KyFD{\u0015,K}\u001b\u0018;H0]wA\u0008V\u00129\nu\u0015>\u0006\u0011F\u0012!\u0012<KyFD{\u0000:IzP\u0005&\u001dF\u0012!\u0012<KyFD{\u0005=JqF\u0012{\u00054FvPY3\u00099A{G\u000cV\u00129\nu\u0015>\u0005WgFd\u001bF\u0012!\u0012<KyFD{\u0005=JqF\u0012{\n:B0S\u00189\u00020W\u0016F\u0012!\u0012<KyFD{\u0016'JtP\u0014!H%Dj]\u0008V\u00129\nu\u0015>\u0004\u0008V\u00129\nu\u0015>\u0005\u000eV\u00129\nu\u0014>\u0001[2\u0014:Rf\u0010F\u0012!\u0012<KyFD{\u0005=JqF\u0012\u0008V\u00129\nu\u0015>\u0005\u0016F\u0012!\u0012<KyFD{\u0016'JtP\u0014!H=LpA\u0015F\u0012!\u0012<KyFD{\u000f6JpFY&\u000b4Ir\u001aF\u0012!\u0012<KyFD{\n4Ky@\u00162\u0003{W{F\u00034\u0014!\u0008\\\u0019&\u0003!V>\u0000\u0015F\u0012!\u0012<KyFD{\u0016'@xP\u00050\u00086@m\u0015F\u0012!\u0012<KyFD{\u00024Q\u007f\u001b\u0011:\n1@l\u0008V\u00129\nu\u0015>\u0001\u0013F\u0012!\u0012<KyFD{\u00024Q\u007f\u001b\u0004<\u001c0\u0010V\u00129\nu\u0014>\u0001[&\u00169Lj\u0015D\u0006n*\u000e;\u000ex\u0008\\\u0019&\u0003!V>\u0000\u000eV\u00129\nu\u0014>\u0004[2\u0014:Rf\u0008V\u00129\nu\u0011>\u0004\u000eV\u00129\nu\u0014>\u0000[2\u0014:Rf\u000fF\u0012!\u0012<KyFD{\u00054FvP\u0012F\u0012!\u0012<KyFD{\u0012:JrA\u001e%\u0015\u0018F\u0012!\u0012<KyFD{\u000f6JpFY&\u00124KzT\u00051\u0008V\u00129\nu\u0014>\u0001\u0014F\u0012!\u0012<KyFD{\u0015,VjP\u001a{\u0009\"K\u0006n*\u000e;\u000ex\u0008V\u00129\nu\u0014>\u0007\u000fF\u0012!\u0012<KyFD{\u0012<QrP\u0008V\u00129\nu\u0016>\u0004\u0008V\u00129\nu\u0014>\u0005\u000eF\u0012!\u0012<KyFD{\u0005:Ug\u000eV\u00129\nu\u0017>\u0004[2\u0014:Rf\nn*\u000e;\u000exEh,\u0008"
                .length();
        char chunkLength = '\u0007';
        int position = -1;
        outer:
        while (true) {
            int key = 69;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                boolean checkDone = charCount > 1;
                while (true) {
                    if (checkDone) {
                        if (charCount <= index) {
                            String value = new String(chars).intern();
                            switch (mode) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(position);
                                        break;
                                    }
                                    strings = decoded;
                                    choiceList = null;
                                    selectedTab = 0;
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(position);
                                        continue outer;
                                    }
                                    data = "c7\u00047\u0019n\\ca^/\u0011n\\e3\u0017&^tRd>\u0015\u000bK5\u0002,\u0007,]y>\u001c\u001e\u0008s7\u001c/P3\u001b!\u0008s7\u001c/P1\u001b!\u0004K\u000f+\u001e\u0008s7\u001c/P0\u001b%\u0019c7\u00047\u0019n\\ca^7\u001foWd;\u0000m\u0003uV}3\u0002:\u0007?<\u001f1\u001daW\u000bS3\u0013+\u0015 \u0013]\u0010Yy\u0016c7\u00047\u0019n\\ca^0\u0004aOe!^5\u0011lRt\u0008K\u000f+\u001e+]`M\u0008s7\u001c/P3\u001b\"\u0008s7\u001c/P0\u001b!\u0016c7\u00047\u0019n\\ca^0\u0009sOu?^0\u0004aId\u000es7\u001c/P1\u001b!~\u00171\u001fwC\u0018c7\u00047\u0019n\\ca^!\u0011cPe\"^,\u001e.^h;\u0004\u0006T;\u0011/\u001fg\u0016c7\u00047\u0019n\\ca^ \u0011cSu|\u0016,\u001cd^b\u00030\u007fP\u000cs7\u001c/P0\u001b\"rBcA\u000bK5\u0002,\u0007,]y>\u001c\u001e\u0013s7\u001c/P0\u001b!~\u0011/\u0019gUir\u0004,\u0000\rK\u000f+$\u0002oL<4\u0019/\u001c]\u0008s7\u001c/P1\u001b$\u0006,:\u0004.\u001c>\u0011s7\u001c/P0\u001b'rBcA,\\b=\u0007\u000cs7\u001c/P0\u001b\"rBcA\u000ec7\u00047\u0019n\\ca^+\u0015lK\u0008s7\u001c/P2\u001b \u0005u \u0002,\u0002\u0018c7\u00047\u0019n\\ca^0\u0004aOe!^.\u0019sHy<\u0017\u000ey1\u001f-\u0003/Hu&\u0004*\u001egH\u000cy1\u001f-\u0003/X\u007f?\u001d,\u001e\u0006v=\u001c'\u0015r\u000es7\u001c/P2\u001b!~\u00171\u001fwC\u0015c7\u00047\u0019n\\ca^3\u0002oQu1\u0004m\u001co\\\u0018c7\u00047\u0019n\\ca^7\u001foWd;\u0000m\u0013uHd=\u001d\u0008s7\u001c/P1\u001b!\u000ec7\u00047\u0019n\\ca^*\u001efT\u0002\u007f9\u0008s7\u001c/P1\u001b \u000es7\u001c/P0\u001b\"~\u00171\u001fwC\u000es7\u001c/P2\u001b\"~\u00171\u001fwC\u0013K\u000f+\u001e+gI\u007f%\\%\u0019lWM\u0009-\u0018-\rs7\u001c/P0\u001b ~\u00171\u001fw\u0008s7\u001c/P0\u001b$\u0018c7\u00047\u0019n\\ca^0\u0009sOu?^'\u0015fZe>\u0004\u000bK5\u0002,\u0007,]y>\u001c\u001e\u000es7\u001c/P1\u001b ~\u00171\u001fwC\u0013D;\u0004/\u0015dy\u007f \u0014&\u0002.Y\u007f \u0014&\u0002\u0002K\u000f\u0010c7\u00047\u0019n\\ca^ \u0018oTc7\u0008s7\u001c/P0\u001b \u0011c7\u00047\u0019n\\ca^3\u0002o]y>\u0015\u0001=\u0006v=\u001c'\u0015r\rK\u000f+$\u0002oL<4\u0019/\u001c]\u0010c7\u00047\u0019n\\ca^.\u0015mTb+\u000es7\u001c/P0\u001b#~\u00171\u001fwC\u0012s7\u001c/P2\u001b\"rBcA,\\b=\u0007;\u000es7\u001c/P1\u001b!~\u00171\u001fwC\u0015c7\u00047\u0019n\\ca^*\u0013oUc|\u001c\"\u0002g^\u0013c7\u00047\u0019n\\ca^*\u0013oU>!\u00199\u0015 c7\u00047\u0019n\\ca^7\u001foWd;\u0000m\u0000rTz7\u00137^fT|6\u00151\u000cs7\u001c/P0\u001b rCcA\u0011K\u000f+\u001e+gI\u007f%\\%\u0019lWM\u0009-\u0006K5\u0002,\u0007]\u0017c7\u00047\u0019n\\ca^ \u0011nU\u007f&^ \u0002eZd7\u001fR'\u0019/\u0014iUwr\u0004+\u0015 Kb7\u0016&\u0002eUs7\u0003c\u0014iZ|=\u0017\u001bc7\u00047\u0019n\\ca^7\u001foWd;\u0000m\u0014aOq|\u0003*\ne\u0008D:\u0002&\u0011dH*\u000es7\u001c/P0\u001b!~\u00171\u001fwC\nK5\u0002,\u0007]`M\u0009-\u0004x=\u00037\u000ec7\u00047\u0019n\\ca^0\u0011v^\u001dc7\u00047\u0019n\\ca^7\u001foWd;\u0000m\u0014aOq|\u0016,\u001cd^b\u000es7\u001c/P1\u001b!~\u00171\u001fwC\u0006s3\u001e \u0015l\u0008s7\u001c/P0\u001b!\u0008s7\u001c/P1\u001b \u000cs7\u001c/P0\u001b!rBcA\u0011c7\u00047\u0019n\\ca^'\u0015fZe>\u0004\u000cs7\u001c/P0\u001b&rBcA\u0006K\u000f+\u001e+]\u0015c7\u00047\u0019n\\ca^/\u001fg\u0015};\u00030\u0019n\\\u001cc7\u00047\u0019n\\ca^ \u0018oTc7^'\u0011tZ>4\u001f/\u0014eI\rK\u000f+$\u0002oL<4\u0019/\u001c]\u0008s7\u001c/P0\u001b!\u0010c7\u00047\u0019n\\ca^ \u0011nXu>\u0017c7\u00047\u0019n\\ca^ \u0005sO\u007f?^%\u001fl_u ";
                                    dataLength = "c7\u00047\u0019n\\ca^/\u0011n\\e3\u0017&^tRd>\u0015\u000bK5\u0002,\u0007,]y>\u001c\u001e\u0008s7\u001c/P3\u001b!\u0008s7\u001c/P1\u001b!\u0004K\u000f+\u001e\u0008s7\u001c/P0\u001b%\u0019c7\u00047\u0019n\\ca^7\u001foWd;\u0000m\u0003uV}3\u0002:\u0007?<\u001f1\u001daW\u000bS3\u0013+\u0015 \u0013]\u0010Yy\u0016c7\u00047\u0019n\\ca^0\u0004aOe!^5\u0011lRt\u0008K\u000f+\u001e+]`M\u0008s7\u001c/P3\u001b\"\u0008s7\u001c/P0\u001b!\u0016c7\u00047\u0019n\\ca^0\u0009sOu?^0\u0004aId\u000es7\u001c/P1\u001b!~\u00171\u001fwC\u0018c7\u00047\u0019n\\ca^!\u0011cPe\"^,\u001e.^h;\u0004\u0006T;\u0011/\u001fg\u0016c7\u00047\u0019n\\ca^ \u0011cSu|\u0016,\u001cd^b\u00030\u007fP\u000cs7\u001c/P0\u001b\"rBcA\u000bK5\u0002,\u0007,]y>\u001c\u001e\u0013s7\u001c/P0\u001b!~\u0011/\u0019gUir\u0004,\u0000\rK\u000f+$\u0002oL<4\u0019/\u001c]\u0008s7\u001c/P1\u001b$\u0006,:\u0004.\u001c>\u0011s7\u001c/P0\u001b'rBcA,\\b=\u0007\u000cs7\u001c/P0\u001b\"rBcA\u000ec7\u00047\u0019n\\ca^+\u0015lK\u0008s7\u001c/P2\u001b \u0005u \u0002,\u0002\u0018c7\u00047\u0019n\\ca^0\u0004aOe!^.\u0019sHy<\u0017\u000ey1\u001f-\u0003/Hu&\u0004*\u001egH\u000cy1\u001f-\u0003/X\u007f?\u001d,\u001e\u0006v=\u001c'\u0015r\u000es7\u001c/P2\u001b!~\u00171\u001fwC\u0015c7\u00047\u0019n\\ca^3\u0002oQu1\u0004m\u001co\\\u0018c7\u00047\u0019n\\ca^7\u001foWd;\u0000m\u0013uHd=\u001d\u0008s7\u001c/P1\u001b!\u000ec7\u00047\u0019n\\ca^*\u001efT\u0002\u007f9\u0008s7\u001c/P1\u001b \u000es7\u001c/P0\u001b\"~\u00171\u001fwC\u000es7\u001c/P2\u001b\"~\u00171\u001fwC\u0013K\u000f+\u001e+gI\u007f%\\%\u0019lWM\u0009-\u0018-\rs7\u001c/P0\u001b ~\u00171\u001fw\u0008s7\u001c/P0\u001b$\u0018c7\u00047\u0019n\\ca^0\u0009sOu?^'\u0015fZe>\u0004\u000bK5\u0002,\u0007,]y>\u001c\u001e\u000es7\u001c/P1\u001b ~\u00171\u001fwC\u0013D;\u0004/\u0015dy\u007f \u0014&\u0002.Y\u007f \u0014&\u0002\u0002K\u000f\u0010c7\u00047\u0019n\\ca^ \u0018oTc7\u0008s7\u001c/P0\u001b \u0011c7\u00047\u0019n\\ca^3\u0002o]y>\u0015\u0001=\u0006v=\u001c'\u0015r\rK\u000f+$\u0002oL<4\u0019/\u001c]\u0010c7\u00047\u0019n\\ca^.\u0015mTb+\u000es7\u001c/P0\u001b#~\u00171\u001fwC\u0012s7\u001c/P2\u001b\"rBcA,\\b=\u0007;\u000es7\u001c/P1\u001b!~\u00171\u001fwC\u0015c7\u00047\u0019n\\ca^*\u0013oUc|\u001c\"\u0002g^\u0013c7\u00047\u0019n\\ca^*\u0013oU>!\u00199\u0015 c7\u00047\u0019n\\ca^7\u001foWd;\u0000m\u0000rTz7\u00137^fT|6\u00151\u000cs7\u001c/P0\u001b rCcA\u0011K\u000f+\u001e+gI\u007f%\\%\u0019lWM\u0009-\u0006K5\u0002,\u0007]\u0017c7\u00047\u0019n\\ca^ \u0011nU\u007f&^ \u0002eZd7\u001fR'\u0019/\u0014iUwr\u0004+\u0015 Kb7\u0016&\u0002eUs7\u0003c\u0014iZ|=\u0017\u001bc7\u00047\u0019n\\ca^7\u001foWd;\u0000m\u0014aOq|\u0003*\ne\u0008D:\u0002&\u0011dH*\u000es7\u001c/P0\u001b!~\u00171\u001fwC\nK5\u0002,\u0007]`M\u0009-\u0004x=\u00037\u000ec7\u00047\u0019n\\ca^0\u0011v^\u001dc7\u00047\u0019n\\ca^7\u001foWd;\u0000m\u0014aOq|\u0016,\u001cd^b\u000es7\u001c/P1\u001b!~\u00171\u001fwC\u0006s3\u001e \u0015l\u0008s7\u001c/P0\u001b!\u0008s7\u001c/P1\u001b \u000cs7\u001c/P0\u001b!rBcA\u0011c7\u00047\u0019n\\ca^'\u0015fZe>\u0004\u000cs7\u001c/P0\u001b&rBcA\u0006K\u000f+\u001e+]\u0015c7\u00047\u0019n\\ca^/\u001fg\u0015};\u00030\u0019n\\\u001cc7\u00047\u0019n\\ca^ \u0018oTc7^'\u0011tZ>4\u001f/\u0014eI\rK\u000f+$\u0002oL<4\u0019/\u001c]\u0008s7\u001c/P0\u001b!\u0010c7\u00047\u0019n\\ca^ \u0011nXu>\u0017c7\u00047\u0019n\\ca^ \u0005sO\u007f?^%\u001fl_u "
                                            .length();
                                    chunkLength = '\u0018';
                                    position = -1;
                                    break;
                            }
                            key = 96;
                            position++;
                            chunk = data.substring(position, position + chunkLength);
                            mode = 0;
                            break;
                        }
                        checkDone = false;
                        continue;
                    }
                    int decodeKey = key;
                    int target = index;
                    while (true) {
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 112;
                                break;
                            case 1:
                                mask = 50;
                                break;
                            case 2:
                                mask = 16;
                                break;
                            case 3:
                                mask = 35;
                                break;
                            case 4:
                                mask = 16;
                                break;
                            case 5:
                                mask = 96;
                                break;
                            default:
                                mask = 91;
                                break;
                        }
                        chars[target] = (char) (chars[target] ^ (decodeKey ^ mask));
                        index++;
                        if (key != 0) {
                            checkDone = true;
                            break;
                        }
                        decodeKey = key;
                        target = key;
                    }
                }
            }
        }
    }
}
