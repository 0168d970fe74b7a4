package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.util.Path;

import annotations.NotNull;
import annotations.Nullable;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * A dockable with a toolbar for opening and saving files.
 */
public class FileDockable extends BaseDockable {

    /**
     * Last directory visited by the file dialog
     */
    @Nullable public static File lastDirectory = null;

    /**
     * Creates the dockable and sets up its content.
     *
     * @param context the application context
     * @param id      the unique ID of this item
     * @param source  the settings handed to the base dockable
     */
    public FileDockable(@NotNull AppContext4 context, @NotNull Path id, @NotNull Settings2 source) {
        super(context, id, source);
        setup(source);
    }

    /**
     * Sets up content, toolbar and actions. This is called from the constructor after super().
     *
     * @param source settings used to create the view manager
     */
    protected final void setup(Settings2 source) {

        initContent();
        initLayout();
        this.toolBar = createToolBar();
        this.viewManager = createViewManager(source);

        layoutContent();

        DefaultDockActionSource d = createActionSource();

        setActionOffers(d);
        installActions(d);
    }

    @Override
    protected java.nio.file.Path getDefaultPath() {
        return Paths.get(strings[10]);
    }

    @Override
    public String getDescription() {
        return LocalizedText.format(strings[26]);
    }

    @Override
    public final String getTitleText() {

        Project2 c = Application.getInstance().getProject();
        String ret = LocalizedText.format(strings[4]);

        if (c instanceof Config) {
            Config config = (Config) c;
            java.nio.file.Path associatedFile = config.getFile();

            if (!CollectionUtil.isEmpty(associatedFile)) {
                ret += (strings[19] + associatedFile.toString() + "");

                if (!associatedFile.toFile().exists()) {
                    JOptionPane.showMessageDialog(Context2.current().map(Context2::getDialog).orElse(null),
                            LocalizedText.format(strings[31], strings[8], strings[29], associatedFile.toString()),
                            strings[5],
                            JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }

        return ret;
    }

    @Override
    protected final JToolBar createToolBar() {

        //Use the super's Toolbar
        JToolBar tb = super.createToolBar();
        tb.add(new JToolBar.Separator());

        addOpenButton(tb);
        addViewButton(tb);
        addExportButton(tb);
        addDemolitionToggle(tb);
        addExtraButtons(tb);
        addHelpButton(tb);

        return tb;
    }

    public void addOpenButton(JToolBar tb) {
        OpenAction action = new OpenAction(this, null);
        LocalizedText toolTip = new LocalizedText(strings[12], new LocalizedText(strings[13]));
        List iconBounds = ButtonFactory.icons(strings[1], strings[14]);
        tb.add(ButtonFactory.createButton(LocalizedText.NONE, iconBounds, strings[11], null, action, toolTip, 32));
    }

    public void addViewButton(JToolBar tb) {
        ViewAction action = new ViewAction(this, null);
        List iconBounds = ButtonFactory.icons(new String[]{strings[3], strings[32]});
        LocalizedText toolTip = new LocalizedText(strings[18]);
        tb.add(ButtonFactory.createButton(LocalizedText.NONE, iconBounds, strings[24], null, action, toolTip, 32));
    }

    public void addExportButton(JToolBar tb) {
        ExportAction action = new ExportAction(this, null);
        List iconBounds = ButtonFactory.icons(new String[]{strings[2], strings[0]});
        LocalizedText toolTip = new LocalizedText(strings[7]);
        tb.add(ButtonFactory.createButton(LocalizedText.NONE, iconBounds, strings[11], null, action, toolTip, 32));
        tb.add(new JToolBar.Separator());
    }

    public void addDemolitionToggle(JToolBar tb) {
        DemolitionAction action = new DemolitionAction(this, null);
        List iconBounds = ButtonFactory.icons(new String[]{strings[17], strings[15]});
        LocalizedText toolTip = new LocalizedText(strings[23]);

        JToggleButton tbBtnUndockAll = ButtonFactory.createToggleButton(LocalizedText.NONE, iconBounds, strings[11], null, action, toolTip, 32);

        tb.add(tbBtnUndockAll);
        tbBtnUndockAll.setSelected(modes.GlobalMouse.DEMOLITION.isActive());
    }

    public void addExtraButtons(JToolBar tb) {
    }

    public void addHelpButton(JToolBar tb) {
        List iconBounds = ButtonFactory.icons(new String[]{strings[30]});
        LocalizedText toolTip = new LocalizedText(strings[25]);

        HelpAction actViewHelp = new HelpAction(this, null);
        tb.add(ButtonFactory.createButton(LocalizedText.NONE, iconBounds, strings[6], null, actViewHelp, toolTip, 32), strings[9]);
    }

    /**
     * Chooses the title text depending on the state of the workspace.
     *
     * @return the title text
     */
    private LocalizedText getToggleTitle() {
        final boolean docking = Workspace.getInstance().isDocking();
        return new LocalizedText(docking ? strings[28] : strings[33]);
    }

    /**
     * Opens a file selection dialog and loads the selected files.
     */
    final void openFiles() {
        List fileFormats = new ArrayList<>();
        fileFormats.add(Workspace.FORMAT.createFilter(new LocalizedText(strings[21])));

        LocalizedText title = new LocalizedText(strings[22]);
        ChooserResult result = FileDialogs.show(ChooserContext.OPEN_MULTIPLE, lastDirectory, null, fileFormats, null, title);

        if (!result.isApproved()) {
            return;
        }

        List<File> files = result.getFiles();
        lastDirectory = result.getFile().getParentFile();

        Workspace.getInstance().open(files);
    }

    /**
     * Opens a file save dialog and saves to the selected file.
     */
    final void saveFile() {
        List fileFormats = new ArrayList<>();
        fileFormats.add(Workspace.FORMAT.createFilter(new LocalizedText(strings[27])));

        LocalizedText title = new LocalizedText(strings[20]);
        ChooserResult result = FileDialogs.show(ChooserContext.SAVE_ONE, lastDirectory, null, fileFormats, null, title);

        if (!result.isApproved()) {
            return;
        }

        File file = result.getFile();
        lastDirectory = file.getParentFile();

        Workspace.getInstance().save(file);
    }

    public void refreshToolbar() {

        messagePanel.clear();

        if (viewManager.getActive() != null) {
            Log.LOGGER.error(strings[16]);
        }

        if (getContentPanel().getComponentCount() > 1) {
            getContentPanel().remove(1);
        }

        final DefaultModel defaultModel = new DefaultModel();
        final DefaultModelView defaultView = new DefaultModelView(defaultModel, viewContext);
        viewManager.addView(defaultModel, viewContext, defaultView);

        WorkspaceModel workspaceModel = Workspace.getInstance().getModel();
        final WorkspaceModelView workspaceView = new WorkspaceModelView(workspaceModel, viewContext);
        viewManager.addView(workspaceModel, viewContext, workspaceView);

        if (Feature.isEnabled(new Feature[]{Feature.DebugMode})) {
            final DebugModel debugModel = new DebugModel(Workspace.getInstance());
            final DebugModelView debugView = new DebugModelView(debugModel, viewContext);
            viewManager.addView(debugModel, viewContext, debugView);
        }

        viewManager.build();
        getContentPanel().add(viewManager.getComponent(), 1);

        if (Guard.getFlags() != null) {
            messagePanel.showMessage("");
        }
    }

    private static final String[] strings;

    // Decodes the string table of this class
    static {
        String[] decoded = new String[34];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\u0012';
        int position = -1;
        int key = 97;
        boolean lastSource = false;
        while (true) {
            position++;
            char[] chars = source.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            // each character is xored with the key and a value cycling every seven characters
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 19;
                        break;
                    case 1:
                        mask = 69;
                        break;
                    case 2:
                        mask = 24;
                        break;
                    case 3:
                        mask = 54;
                        break;
                    case 4:
                        mask = 53;
                        break;
                    case 5:
                        mask = 80;
                        break;
                    default:
                        mask = 19;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < sourceLength) {
                chunkLength = source.charAt(position);
                continue;
            }
            if (lastSource) {
                break;
            }
            source = "";
            sourceLength = "".length();
            chunkLength = '\u0012';
            position = -1;
            key = 123;
            lastSource = true;
        }
        strings = decoded;
        FileDockable.lastDirectory = null;
    }
}
