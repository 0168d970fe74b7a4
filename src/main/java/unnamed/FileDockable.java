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

import javafx.stage.FileChooser.ExtensionFilter;
import java.util.Optional;

/**
 * A dockable with a toolbar for opening and saving files.
 */
public class FileDockable extends BaseDockable {

    /**
     * Last directory visited by the file dialog
     */
    @Nullable public static File lastDirectory = null;

    /**
     * The missing project file the title last told the user of: each is told once
     */
    @Nullable private java.nio.file.Path reportedMissingFile = null;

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

        Object c = Application.getConfig();
        String ret = LocalizedText.format(strings[4]);

        if (c instanceof Config) {
            Config config = (Config) c;
            java.nio.file.Path associatedFile = config.getProjectFile();

            if (!CollectionUtil.isEmpty(associatedFile)) {
                ret += (strings[19] + associatedFile.toString() + ")");

                if (!associatedFile.toFile().exists() && !associatedFile.equals(reportedMissingFile)) {
                    reportedMissingFile = associatedFile;
                    JOptionPane.showMessageDialog(Optional.ofNullable(Context2.current()).map(Context2::getFrame).orElse(null),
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
        DockOpenAction action = new DockOpenAction(this, null);
        LocalizedText toolTip = new LocalizedText(strings[12], new LocalizedText(strings[13]));
        List iconBounds = ButtonFactory.loadIcons(strings[1], strings[14]);
        tb.add(ButtonFactory.createButton(LocalizedText.NONE, iconBounds, strings[11], null, action, toolTip, 32));
    }

    public void addViewButton(JToolBar tb) {
        DockViewAction action = new DockViewAction(this, null);
        List iconBounds = ButtonFactory.loadIcons(new String[]{strings[3], strings[32]});
        LocalizedText toolTip = new LocalizedText(strings[18]);
        tb.add(ButtonFactory.createButton(LocalizedText.NONE, iconBounds, strings[24], null, action, toolTip, 32));
    }

    public void addExportButton(JToolBar tb) {
        DockExportAction action = new DockExportAction(this, null);
        List iconBounds = ButtonFactory.loadIcons(new String[]{strings[2], strings[0]});
        LocalizedText toolTip = new LocalizedText(strings[7]);
        tb.add(ButtonFactory.createButton(LocalizedText.NONE, iconBounds, strings[11], null, action, toolTip, 32));
        tb.add(new JToolBar.Separator());
    }

    public void addDemolitionToggle(JToolBar tb) {
        DemolitionAction action = new DemolitionAction(this, null);
        List iconBounds = ButtonFactory.loadIcons(new String[]{strings[17], strings[15]});
        LocalizedText toolTip = new LocalizedText(strings[23]);

        JToggleButton tbBtnUndockAll = ButtonFactory.createToggleButton(LocalizedText.NONE, iconBounds, strings[11], null, action, toolTip, 32);

        tb.add(tbBtnUndockAll);
        tbBtnUndockAll.setSelected(modes.GlobalMouse.DEMOLITION.isActive());
    }

    public void addExtraButtons(JToolBar tb) {
    }

    public void addHelpButton(JToolBar tb) {
        List iconBounds = ButtonFactory.loadIcons(new String[]{strings[30]});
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
        fileFormats.add(new ExtensionFilter(Messages.get("filedock.filter.project"), EntryKey.FILE_NAME));

        LocalizedText title = new LocalizedText(strings[22]);
        ChooserResult result = FileDialogs.showDialog(ChooserContext.OPEN_MULTIPLE, lastDirectory, null, fileFormats, null, title);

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
        ChooserResult result = FileDialogs.showDialog(ChooserContext.SAVE_ONE, lastDirectory, null, fileFormats, null, title);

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

        if (Feature.anyEnabled(new Feature[]{Feature.DebugMode})) {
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
        String source = "\u001bG\u00169'\u001e\u0014\u001bH\u001c3;R\u0019]A\u0001';C\u0006-L\u0016!1C\u0013\u001bG\u00169'\u001e\u0014\u001bH\u001c3;R\u0019]K\u00092:\u0015\u001bG\u00169'\u001e\u0014\u001bH\u001c3;R\u0019]A\u0001';C\u0006\u0013\u001bG\u00169'\u001e\u0014\u001bH\u001c3;R\u0019]R\u00102#\u000e\u0014M\u001520^\u0011\u0019\n\r> ]\u0017\u0009%K\u000b<'A\u0013\u0011A\u0004\u001aA\u0015'\u0017\u0014M\u001520^\u0011\u0019\n\u001c/$^\u0000\u0006\n\r8;]\u0006\u001bT\u0003NFG\u00047E\n#\u0013\u0014M\u001520^\u0011\u0019\n\u0009%;A\u0017\u0000P\u00102'\n\u0006K\u0016;\u0016D\u0006\u0006K\u0017\u0015\u0014M\u001520^\u0011\u0019\n\u0016'1_\\\u0006K\u0016; X\u0002\u0013\u0014M\u001520^\u0011\u0019\n\u0016'1_\\\u0014M\u00152'\u0019\u001bG\u00169'\u001e\u0014\u001bH\u001c3;R\u0019]K\u00092:n\u001a\u001dR\u001c%\"\u001bG\u00169'\u001e\u0014\u001bH\u001c3;R\u0019]@\u001c:;]\u001b\u0006M\u00169\u000bB\u0017\u001eA\u001a#1U8&L\u001cw2X\u001e\u0017\u0004\u001d87ZU\u0001\u0004\u000f>1F\u0001RE\u000b2tS\u0007\u001bH\rw5V\u0013\u001bJY <X\u001e\u0017\u0004\u001691\u0011\u001b\u0001\u0004\n?;F\u001c";
        int sourceLength = "\u001bG\u00169'\u001e\u0014\u001bH\u001c3;R\u0019]A\u0001';C\u0006-L\u0016!1C\u0013\u001bG\u00169'\u001e\u0014\u001bH\u001c3;R\u0019]K\u00092:\u0015\u001bG\u00169'\u001e\u0014\u001bH\u001c3;R\u0019]A\u0001';C\u0006\u0013\u001bG\u00169'\u001e\u0014\u001bH\u001c3;R\u0019]R\u00102#\u000e\u0014M\u001520^\u0011\u0019\n\r> ]\u0017\u0009%K\u000b<'A\u0013\u0011A\u0004\u001aA\u0015'\u0017\u0014M\u001520^\u0011\u0019\n\u001c/$^\u0000\u0006\n\r8;]\u0006\u001bT\u0003NFG\u00047E\n#\u0013\u0014M\u001520^\u0011\u0019\n\u0009%;A\u0017\u0000P\u00102'\n\u0006K\u0016;\u0016D\u0006\u0006K\u0017\u0015\u0014M\u001520^\u0011\u0019\n\u0016'1_\\\u0006K\u0016; X\u0002\u0013\u0014M\u001520^\u0011\u0019\n\u0016'1_\\\u0014M\u00152'\u0019\u001bG\u00169'\u001e\u0014\u001bH\u001c3;R\u0019]K\u00092:n\u001a\u001dR\u001c%\"\u001bG\u00169'\u001e\u0014\u001bH\u001c3;R\u0019]@\u001c:;]\u001b\u0006M\u00169\u000bB\u0017\u001eA\u001a#1U8&L\u001cw2X\u001e\u0017\u0004\u001d87ZU\u0001\u0004\u000f>1F\u0001RE\u000b2tS\u0007\u001bH\rw5V\u0013\u001bJY <X\u001e\u0017\u0004\u001691\u0011\u001b\u0001\u0004\n?;F\u001c".length();
        char chunkLength = '\u001b';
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
            source = "\u0001]\u000c#=\u0004\u000e\u0001R\u0006)!H\u0003GZ\u0006 !G\u0001\u001cW\u000c#\u0015\u000eW\u000f(*D\u000b\u0003\u0010\u0015$+\\F\u001cQ\u000c!:B\u0018\u0002H\u0016\u0013\u000eW\u000f(*D\u000b\u0003\u0010\u0010,8NF\u001cW\u0017!+\u0014\u000eW\u000f(*D\u000b\u0003\u0010\u000c=+EF\u000eW\u000f9+Y\u0013\u000eW\u000f(*D\u000b\u0003\u0010\u000c=+EF\u001cW\u0017!+\u001b\u000eW\u000f(*D\u000b\u0003\u0010\u0007(#D\u0004\u0001J\n\" \u0005\u001c\u0007Q\u000f9'[\n\u001eW\u0006:\u000c^\u001c\u001cQ\r\u0015\u000eW\u000f(*D\u000b\u0003\u0010\u000b(\"[F\u001cQ\u000c!:B\u0018\u0014\u000eW\u000f(*D\u000b\u0003\u0010\u0007(=H\u001a\u0001N\u0017$!E\u0014\u000eW\u000f(*D\u000b\u0003\u0010\u0010,8NF\u000eW\u000f9+Y\u0016\u000eW\u000f(*D\u000b\u0003\u0010\u0017\")L\u0004\r\u0010\u0016#*D\u000b\u0003\u0004T\u0011\u0001s\u0013\u0001]\u000c#=\u0004\u000e\u0001R\u0006)!H\u0003GV\u0006!>\u0010\u000eW\u000f(*D\u000b\u0003\u0010\u000e$=X\u0001\u0006Y\u0019\u0001]\u000c#=\u0004\u000e\u0001R\u0006)!H\u0003GH\n(9t\u0000\u0007H\u0006?\u0014\u000eW\u000f(*D\u000b\u0003\u0010\u0017\")L\u0004\r\u0010\u0007\"-@";
            sourceLength = "\u0001]\u000c#=\u0004\u000e\u0001R\u0006)!H\u0003GZ\u0006 !G\u0001\u001cW\u000c#\u0015\u000eW\u000f(*D\u000b\u0003\u0010\u0015$+\\F\u001cQ\u000c!:B\u0018\u0002H\u0016\u0013\u000eW\u000f(*D\u000b\u0003\u0010\u0010,8NF\u001cW\u0017!+\u0014\u000eW\u000f(*D\u000b\u0003\u0010\u000c=+EF\u000eW\u000f9+Y\u0013\u000eW\u000f(*D\u000b\u0003\u0010\u000c=+EF\u001cW\u0017!+\u001b\u000eW\u000f(*D\u000b\u0003\u0010\u0007(#D\u0004\u0001J\n\" \u0005\u001c\u0007Q\u000f9'[\n\u001eW\u0006:\u000c^\u001c\u001cQ\r\u0015\u000eW\u000f(*D\u000b\u0003\u0010\u000b(\"[F\u001cQ\u000c!:B\u0018\u0014\u000eW\u000f(*D\u000b\u0003\u0010\u0007(=H\u001a\u0001N\u0017$!E\u0014\u000eW\u000f(*D\u000b\u0003\u0010\u0010,8NF\u000eW\u000f9+Y\u0016\u000eW\u000f(*D\u000b\u0003\u0010\u0017\")L\u0004\r\u0010\u0016#*D\u000b\u0003\u0004T\u0011\u0001s\u0013\u0001]\u000c#=\u0004\u000e\u0001R\u0006)!H\u0003GV\u0006!>\u0010\u000eW\u000f(*D\u000b\u0003\u0010\u000e$=X\u0001\u0006Y\u0019\u0001]\u000c#=\u0004\u000e\u0001R\u0006)!H\u0003GH\n(9t\u0000\u0007H\u0006?\u0014\u000eW\u000f(*D\u000b\u0003\u0010\u0017\")L\u0004\r\u0010\u0007\"-@".length();
            chunkLength = '\u0019';
            position = -1;
            key = 123;
            lastSource = true;
        }
        strings = decoded;
        FileDockable.lastDirectory = null;
    }
}
