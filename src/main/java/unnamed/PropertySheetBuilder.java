package unnamed;

import annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
 * Fabrica geral de elementos de painel de propriedades. Contém utilidades
 * compartilhadas por construtores mais específicos.
 *
 * @see SheetRow
 * @see SheetItem
 * @see ServiceRegistry
 * @see ComponentBinder
 */
public abstract class PropertySheetBuilder implements EditorFactory {
    /**
     * Item vazio reutilizado em vários pontos.
     */
    public static final SheetItem EMPTY;

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    public static final int MODE_THREE = 3;

    protected static LayoutBuilder defaultStyle;

    protected static int comboWidth;

    static Preferences rootGroup;

    private static AtomicBoolean pendingRefresh;

    private static AtomicBoolean visibleByDefault;

    /**
     * Textos decodificados no carregamento da classe.
     */
    private static final String[] strings;

    static {
        // Decodifica a tabela de textos em dois blocos, cada um com sua chave.
        String[] strings2 = new String[54];
        int index = 0;
        String packed = "\u000bY;u\u0005?^2N'%\u000f+\n/C1%\u00099O6\u000b:d\r(N{\u0002v\u0006\u0013+Y;u\u0005?^\"X<`\u00059\u00048D8j\u0012\u00132H;k\u0013bH:O3`\u0013bF2E?`\u0004\u0015+Y;u\u0005?^\"X<`\u00059\u00048Y1d\u0014\"X\u00132H;k\u0013bH:O3`\u0013bB2O0`\u000e\u0008\u0000v\u000fb\u0012\"]\u0006\u000e\u000bY;u\u0005?^\"\u000b'm\u0005(^\u00132H;k\u0013bH:O3`\u0013bB2O0`\u000e\u001d)N5aM\"D7Rts\u0001!_>Xtl\u000emH)J7n\u00059Yu\u0017\u0018^'q\u000f \n+Y;u\u0005?^\"\u000b'm\u000f:Da\u000b\u00152H;k\u0013bI4F9j\u000ebI4G8d\u0010>O\u00132H;k\u0013bI4F9j\u000ebO#[5k\u0004\u00112H;k\u0013bH:O3`\u0013bZ7J-\u0017+Y;u\u0005?^\"X<`\u00059\u0004?Y5r\u000e$DhO\u00082E'`\u0014>\nk\u000ef\u0016i8]p\u0017f\u0016i8]p\u0017\u0014+Y;u\u0005?^\"X<`\u00059\u00048^'q\u000f \u00112H;k\u0013bI4F9j\u000ebE+N:\u0013+Y;u\u0005?^\"X<`\u00059\u0004?Y5r\u000e\u001a+Y;u\u0005?^\"X<`\u00059\u0004/Y5k\u0013=K)N:f\u0019\u0019+Y;u\u0005?^\"X<`\u00059\u0004)N9j\u0016(\u00045D `\u00112H;k\u0013bH:O3`\u0013bZ7J-\u0015+Y;u\u0005?^\"X<`\u00059\u0004?B'u\u000c,S\u000f2H;k\u0013bI4F9j\u000ebE0\u0019+Y;u\u0005?^\"X<`\u00059\u0004/Y5k\u0013=K)N:q\u0019\u0009D#v@,X>\u000b8l\u00139O?\u000b6|@*X4^$>\u0019+Y;u\u0005?^\"X<`\u00059\u0004?J `\u0003?O:_1a\u0012+Y;u\u0005?^\"X<`\u00059\u00042_1h\u0014+Y;u\u0005?^\"X<`\u00059\u0004)N9j\u0016(\u00132H;k\u0013bI4F9j\u000ebO#[;w\u0014\u00132H;k\u0013bI4F9j\u000ebO#[;w\u0014\u00132H;k\u0013bI4F9j\u000ebO#[5k\u0004\u0014+Y;u\u0005?^\"X<`\u00059\u0004>S$j\u00129\u0016+Y;u\u0005?^\"X<`\u00059\u00047D7d\u000c$P>\u0006\u0000L&j\u0017\u0010\u0017+Y;u\u0005?^\"X<`\u00059\u0004+Y;u\u0001*K/N\u001b+Y;u\u0005?^\"X<`\u00059\u0004?D7p\r(D/H;i\u000f?\u0018+Y;u\u0005?^\"X<`\u00059\u0004?Y5r\u000e$D6J$\u00132H;k\u0013bH:O3`\u0013bF2E?`\u0004\u001b+Y;u\u0005?^\"X<`\u00059\u00042_1hN>_9_=q\u000c(\u0002\u0000v\u00112H;k\u0013bH:O3`\u0013bZ7J-\u001b+Y;u\u0005?^\"X<`\u00059\u0004+Y;u\u0001*K/Nzq\u0009=\u001b+Y;u\u0005?^\"X<`\u00059\u0004>S$j\u00129\u00049^ q\u000f#\u00112H;k\u0013bI4F9j\u000ebE+N:";
        int packedLength = "\u000bY;u\u0005?^2N'%\u000f+\n/C1%\u00099O6\u000b:d\r(N{\u0002v\u0006\u0013+Y;u\u0005?^\"X<`\u00059\u00048D8j\u0012\u00132H;k\u0013bH:O3`\u0013bF2E?`\u0004\u0015+Y;u\u0005?^\"X<`\u00059\u00048Y1d\u0014\"X\u00132H;k\u0013bH:O3`\u0013bB2O0`\u000e\u0008\u0000v\u000fb\u0012\"]\u0006\u000e\u000bY;u\u0005?^\"\u000b'm\u0005(^\u00132H;k\u0013bH:O3`\u0013bB2O0`\u000e\u001d)N5aM\"D7Rts\u0001!_>Xtl\u000emH)J7n\u00059Yu\u0017\u0018^'q\u000f \n+Y;u\u0005?^\"\u000b'm\u000f:Da\u000b\u00152H;k\u0013bI4F9j\u000ebI4G8d\u0010>O\u00132H;k\u0013bI4F9j\u000ebO#[5k\u0004\u00112H;k\u0013bH:O3`\u0013bZ7J-\u0017+Y;u\u0005?^\"X<`\u00059\u0004?Y5r\u000e$DhO\u00082E'`\u0014>\nk\u000ef\u0016i8]p\u0017f\u0016i8]p\u0017\u0014+Y;u\u0005?^\"X<`\u00059\u00048^'q\u000f \u00112H;k\u0013bI4F9j\u000ebE+N:\u0013+Y;u\u0005?^\"X<`\u00059\u0004?Y5r\u000e\u001a+Y;u\u0005?^\"X<`\u00059\u0004/Y5k\u0013=K)N:f\u0019\u0019+Y;u\u0005?^\"X<`\u00059\u0004)N9j\u0016(\u00045D `\u00112H;k\u0013bH:O3`\u0013bZ7J-\u0015+Y;u\u0005?^\"X<`\u00059\u0004?B'u\u000c,S\u000f2H;k\u0013bI4F9j\u000ebE0\u0019+Y;u\u0005?^\"X<`\u00059\u0004/Y5k\u0013=K)N:q\u0019\u0009D#v@,X>\u000b8l\u00139O?\u000b6|@*X4^$>\u0019+Y;u\u0005?^\"X<`\u00059\u0004?J `\u0003?O:_1a\u0012+Y;u\u0005?^\"X<`\u00059\u00042_1h\u0014+Y;u\u0005?^\"X<`\u00059\u0004)N9j\u0016(\u00132H;k\u0013bI4F9j\u000ebO#[;w\u0014\u00132H;k\u0013bI4F9j\u000ebO#[;w\u0014\u00132H;k\u0013bI4F9j\u000ebO#[5k\u0004\u0014+Y;u\u0005?^\"X<`\u00059\u0004>S$j\u00129\u0016+Y;u\u0005?^\"X<`\u00059\u00047D7d\u000c$P>\u0006\u0000L&j\u0017\u0010\u0017+Y;u\u0005?^\"X<`\u00059\u0004+Y;u\u0001*K/N\u001b+Y;u\u0005?^\"X<`\u00059\u0004?D7p\r(D/H;i\u000f?\u0018+Y;u\u0005?^\"X<`\u00059\u0004?Y5r\u000e$D6J$\u00132H;k\u0013bH:O3`\u0013bF2E?`\u0004\u001b+Y;u\u0005?^\"X<`\u00059\u00042_1hN>_9_=q\u000c(\u0002\u0000v\u00112H;k\u0013bH:O3`\u0013bZ7J-\u001b+Y;u\u0005?^\"X<`\u00059\u0004+Y;u\u0001*K/Nzq\u0009=\u001b+Y;u\u0005?^\"X<`\u00059\u0004>S$j\u00129\u00049^ q\u000f#\u00112H;k\u0013bI4F9j\u000ebE+N:".length();
        char c = '\u001d';
        int j = -1;
        int k = 3;
        boolean lastBlock = false;
        while (true) {
            j += 1;
            char[] cs = packed.substring(j, j + c).toCharArray();
            int i2 = 0;
            do {
                int i;
                switch (i2 % 7) {
                    case 0:
                        i = 88;
                        break;
                    case 1:
                        i = 40;
                        break;
                    case 2:
                        i = 87;
                        break;
                    case 3:
                        i = 6;
                        break;
                    case 4:
                        i = 99;
                        break;
                    case 5:
                        i = 78;
                        break;
                    default:
                        i = 41;
                        break;
                }
                cs[i2] = (char) (cs[i2] ^ (k ^ i));
                i2++;
            } while (i2 < cs.length);
            strings2[index++] = new String(cs).intern();
            j += c;
            if (j < packedLength) {
                c = packed.charAt(j);
                continue;
            }
            if (lastBlock) {
                break;
            }
            lastBlock = true;
            packed = "\u001db\u0018I8\u0013\u0012h\u001bK3Bh\u001ao\u0013@3Bf\u0012e\u001f@$\u0012\u000by\u001bU%\u001f~\u0002x\u001c@%\u0019$\u0015j\u0019@\u001c\u000by\u001bU%\u001f~\u0002x\u001c@%\u0019$\u0017d\u0017D,\u0004p\u001e%\u0007M!\u001do\u0013\u000by\u001bU%\u001f~\u0002x\u001c@%\u0019$\u0008\u007f\rI%\u00108~\u0007Q/\u0000*\u0012\u007f\u0011H3Me\u001d+\u0013\u000by\u001bU%\u001f~\u0002x\u001c@%\u0019$\u001ef\u0004Q9\u0013\u0012h\u001bK3Bh\u001ao\u0013@3Bb\u0012o\u0010@.";
            packedLength = "\u001db\u0018I8\u0013\u0012h\u001bK3Bh\u001ao\u0013@3Bf\u0012e\u001f@$\u0012\u000by\u001bU%\u001f~\u0002x\u001c@%\u0019$\u0015j\u0019@\u001c\u000by\u001bU%\u001f~\u0002x\u001c@%\u0019$\u0017d\u0017D,\u0004p\u001e%\u0007M!\u001do\u0013\u000by\u001bU%\u001f~\u0002x\u001c@%\u0019$\u0008\u007f\rI%\u00108~\u0007Q/\u0000*\u0012\u007f\u0011H3Me\u001d+\u0013\u000by\u001bU%\u001f~\u0002x\u001c@%\u0019$\u001ef\u0004Q9\u0013\u0012h\u001bK3Bh\u001ao\u0013@3Bb\u0012o\u0010@.".length();
            c = '\u0005';
            j = -1;
            k = 35;
        }
        strings = strings2;
        EMPTY = new SheetItem(new Messages(strings[52]), Target.DEFAULT, new ValueSource(null), null);
        defaultStyle = new LayoutBuilder().setTitle(strings[50]);
        comboWidth = 32;
        rootGroup =
                new LayoutBuilder().setTitle(strings[28]).setSubtitle(strings[40]).setPrefix("").setNote("");
        pendingRefresh = new AtomicBoolean(false);
        visibleByDefault = new AtomicBoolean(true);
    }

    @Override
    public JComponent buildComponent(Target target) {
        return SheetRenderer.render(buildChildren(target));
    }

    @Override
    public SheetRow[] buildChildren(Target target) {
        SheetRow root = buildRoot(target);
        List<SheetRow> sublist = buildRootList(target);
        return new SheetRow[] {
                new GroupItem(null, new SheetRow[] {root}),
                new GroupItem(null, sublist),
                new GroupItem(null, new SheetRow[] {buildReadOnlyRow(target)})
        };
    }

    @Override
    public String describe(@NotNull Target target) {
        String flag = Preferences.current();
        List<String> lines = new ArrayList<>();
        addDescriptionLines(lines);
        lines.add(strings[0] + target.getBaseName());
        SheetRow[] children = buildChildren(target);
        int childIndex = 0;
        if (flag == null) {
            children[childIndex++].append(lines, 0);
        }
        for (; childIndex < children.length; childIndex++) {
            children[childIndex].append(lines, 0);
        }
        return String.join("\n", lines);
    }

    private static void addDescriptionLines(List<String> lines) {
        lines.add(strings[7]);
        lines.add(strings[16]);
        lines.add(strings[26]);
        lines.add(strings[9]);
        lines.add(strings[1]);
    }

    @Override
    public GroupItem buildRoot(Target target) {
        List<SheetRow> rows = new ArrayList<>(25);
        Messages title = new Messages(strings[23]);

        final List<SheetRow> basicFields = buildBasicFields(target);
        rows.addAll(basicFields);

        final List<SheetRow> defaultFields = buildDefaultFields(target);
        GroupItem visual = new GroupItem(title, defaultFields).refreshWith(pendingRefresh);

        rows.add(visual);
        return new GroupItem(null, 0, rootGroup,
                rows.toArray(new SheetRow[rows.size()]));
    }

    public List<SheetRow> buildBasicFields(Target target) {
        return buildFields(target, Access.HIDDEN, Access.HIDDEN, Access.ENABLED, Access.ENABLED, Access.ENABLED,
                Access.ENABLED, Access.HIDDEN, Access.ENABLED);
    }

    public List<SheetRow> buildFields(Target target, Access canEditName, Access canEditNote, Access canEditColor, Access canEditText,
                                      Access canDraw, Access canSet, Access canHide, Access canProject) {
        VisibilityFlags flags = new VisibilityFlags(canEditName, canHide);
        ColorFlags colors = new ColorFlags(canEditNote, canEditColor, canEditText, canDraw, canSet, canProject);
        List<SheetRow> rows = new ArrayList<>();
        addColorGroup(target, colors, rows);
        addFlagGroup(target, flags, rows);
        addNameField(target, canProject, rows);
        return rows;
    }

    private void addFlagGroup(Target target, VisibilityFlags flags, List<SheetRow> rows) {
        List<SheetRow> groupChildren = buildVisibilityFields(target, flags);
        LayoutBuilder pool = ComponentBinder.groupBinder();
        pool.setNote("");
        rows.add(new GroupItem(null, 1, pool,
                groupChildren.toArray(new SheetRow[groupChildren.size()])));
    }

    private void addColorGroup(Target target, ColorFlags colors, List<SheetRow> rows) {
        List<SheetRow> colorRows = buildColorFields(target, colors);
        LayoutBuilder pool = ComponentBinder.rowBinder();
        pool.setNote("");
        rows.add(new GroupItem(null, 1, pool,
                colorRows.toArray(new SheetRow[colorRows.size()])));
    }

    private void addNameField(Target target, Access canHide, List<SheetRow> rows) {
        String nameValue = Preferences.current();
        if (canHide == Access.HIDDEN) {
            rows.add(null);
            if (nameValue != null) {
                return;
            }
        }
        Messages defaultText = Messages.NONE;
        List<String> nameOptions = ButtonFactory.toList(strings[53], strings[5], strings[24], strings[8]);
        ButtonFactory nameHandler = new ButtonFactory(defaultText, defaultText, null, nameOptions,
                16, Access.ENABLED, false, JToggleButton.class, null, null, Checks.DEFAULT_HANDLER);
        Checks nameChecks = new Checks(defaultText, defaultText, canHide, JTextField.class,
                0, true);
        LayoutBuilder suffixPref = ComponentBinder.fieldBinder();
        rows.add(new FieldItem(new Messages(strings[48]), FileProps.NAME, FileProps.SHOWNAME, target,
                suffixPref, nameChecks, nameHandler));
    }

    private List<SheetRow> buildColorFields(Target target, ColorFlags colors) {
        List<SheetRow> colorRows = new ArrayList<>();
        String colorValue = Preferences.current();
        colorRows.add(createDefaultProperty(target, ValueKind.COLOR, colors.color));
        String lineValue = colorValue;
        colorRows.add(createDefaultProperty(target, ValueKind.DRAWN, colors.drawn));
        colorRows.add(createDefaultProperty(target, ValueKind.DRAWN_IN_MAP, colors.drawnInMap));
        colorRows.add(createDefaultProperty(target, ValueKind.DRAWN_IN_3D, colors.drawn3d));
        if (colors.localize == Access.HIDDEN) {
            colorRows.add(EMPTY);
            if (lineValue != null) {
                return colorRows;
            }
        }
        colorRows.add(createLocalizeButton(target, colors.localize));
        return colorRows;
    }

    private List<SheetRow> buildVisibilityFields(Target target, VisibilityFlags flags) {
        String bufferValue = Preferences.current();
        List<SheetRow> rows = new ArrayList<>();
        if (flags.transparency != Access.HIDDEN) {
            addTransparencyField(target, flags.transparency, rows);
        } else {
            rows.add(EMPTY);
            if (bufferValue == null) {
                addTransparencyField(target, flags.transparency, rows);
            }
        }
        if (flags.propagate == Access.HIDDEN) {
            rows.add(EMPTY);
            if (bufferValue != null) {
                return rows;
            }
        }
        addPropagateField(target, flags.propagate, rows);
        return rows;
    }

    private void addTransparencyField(Target target, Access transparencyAccess, List<SheetRow> rows) {
        Document2 doc = (Document2) target;
        if (doc.hasTransparency()) {
            ButtonFactory transparency = new ButtonFactory(
                    new Messages(strings[25]), Messages.NONE, (String) null, 0, transparencyAccess,
                    false, JCheckBox.class);
            rows.add(new TypedSheetItem(
                    new Messages(strings[20]), ItemType.TRANPARENCY, target, transparency, null));
        }
    }

    private void addPropagateField(Target target, Access propagateAccess, List<SheetRow> rows) {
        ButtonFactory propagate = new ButtonFactory(
                new Messages(strings[43]), Messages.NONE, (String) null, 0, propagateAccess,
                false, JCheckBox.class);
        rows.add(new TypedSheetItem(
                new Messages(strings[36]), ItemType.PROPAGATE, target, propagate, null));
    }

    private SheetItem createPropertyElement(Target target, ValueKind property, Access objectState, Messages pendingChange, Messages failureMessage) {
        if (objectState == Access.HIDDEN) {
            return EMPTY;
        }
        switch (property) {
            case COLOR:
                String colorMessage = target instanceof Document2 ? strings[37] : strings[2];
                return new SheetItem(new Messages(colorMessage), ValueKind.COLOR, target, null);
            case DRAWN_IN_MAP:
                List<String> mapSizeOptions = getStyleOptions();
                ButtonFactory mapButtons = new ButtonFactory(
                        pendingChange, failureMessage, mapSizeOptions, comboWidth,
                        objectState, false, JToggleButton.class);
                return new TypedSheetItem(new Messages(strings[38]), property, target,
                        mapButtons, null);
            case DRAWN_IN_3D:
                List<String> mode3dOptions = getAlignOptions();
                ButtonFactory styleButtons = new ButtonFactory(
                        pendingChange, failureMessage, mode3dOptions, comboWidth,
                        objectState, false, JToggleButton.class);
                return new TypedSheetItem(new Messages(strings[14]), property, target,
                        styleButtons, null);
            case DRAWN:
                List<String> drawnOptions = getSizeOptions();
                ButtonFactory drawnButtons = new ButtonFactory(
                        pendingChange, failureMessage, drawnOptions, comboWidth,
                        objectState, false, JToggleButton.class);
                return new TypedSheetItem(new Messages(strings[19]), property, target,
                        drawnButtons, null);
            default:
                return EMPTY;
        }
    }

    private SheetItem createDefaultProperty(Target target, ValueKind property, Access objectState) {
        return createPropertyElement(target, property, objectState, Messages.NONE, Messages.NONE);
    }

    protected List<String> getSizeOptions() {
        return ButtonFactory.toList(
                strings[32], strings[12], strings[11]);
    }

    protected List<String> getStyleOptions() {
        return ButtonFactory.toList(
                strings[3], strings[47], strings[39]);
    }

    protected List<String> getAlignOptions() {
        return ButtonFactory.toList(
                strings[13], strings[22], strings[42]);
    }

    public SheetItem createLocalizeButton(Target target, Access localizeAccess) {
        LocalizeHandler localizeAction = new LocalizeHandler(this, "");
        List<String> labels = ButtonFactory.toList(
                strings[45], strings[18]);
        ButtonFactory localizeButtons = new ButtonFactory(Messages.NONE, Messages.NONE,
                null, labels, comboWidth, localizeAccess, false, JButton.class, null,
                null, localizeAction);
        String message = target instanceof Shape ? strings[49] : strings[34];
        return new TypedSheetItem(
                new Messages(message), FileProps.LOCALIZE, target, localizeButtons, defaultStyle);
    }

    public List<SheetRow> buildDefaultFields(Target target) {
        return noFields(target, Access.ENABLED, Access.ENABLED, Access.ENABLED, Access.ENABLED);
    }

    public List<SheetRow> noFields(Target target, Access shouldProject, Access canSet, Access visible, Access canDraw) {
        return new ArrayList<>();
    }

    @Override
    public List<SheetRow> buildRootList(Target target) {
        ArrayList<SheetRow> childItems = new ArrayList<>();
        addCustomItems(childItems, target);
        List<SheetRow> root = new ArrayList<>();
        root.add(new GroupItem(new Messages(strings[17]), 0,
                childItems.toArray(new SheetRow[0])).refreshWith(visibleByDefault));
        return root;
    }

    public boolean addCustomItems(List<SheetRow> target, Target owner) {
        ServiceRegistry registry = ServiceRegistry.getInstance();
        if (!registry.isReady()) return false;

        Consumer<MetaEvent> effect = mk -> addItem((PropertyEvent) mk, owner, target);
        if (registry.count() > 1) {
            Log.logger.debug(strings[51] + owner.getProperty(FileProps.NAME));
        }

        return registry.dispatch(effect, owner);
    }

    private boolean addItem(PropertyEvent descriptor, Target target, List<SheetRow> sink) {
        PropertyMatch match = ServiceRegistry.find(descriptor, target);

        if (match != null && match.property != null) {
            PropertyKey key = match.property;
            Messages label = key.getLabel();
            LayoutBuilder bind = ComponentBinder.fieldBinder();
            sink.add(new SheetItem(label, key, target, bind));

            Log.logger.debug(strings[10] + key.name());
            return true;
        }
        return false;
    }

    @Override
    public SheetRow buildReadOnlyRow(Target target) {
        return buildRow(target, Access.READ_ONLY, Access.ENABLED, Access.READ_ONLY);
    }

    public SheetRow buildRow(Target target, Access canEditName, Access canRemove, Access canEditNote) {
        LayoutBuilder titleText = new LayoutBuilder(strings[46], strings[6], strings[41]);
        LayoutBuilder rowGroup = ComponentBinder.fieldBinder();
        LayoutBuilder bottomGroup = new LayoutBuilder(strings[15], strings[35], "");
        bottomGroup.setNote(strings[21]);

        List<String> undoOptions = ButtonFactory.toList(
                strings[30], strings[31]);
        ExportHandler undo = new ExportHandler(this, "", target);

        ButtonFactory exportButton = new ButtonFactory(Messages.NONE, Messages.NONE,
                undoOptions, 32, canRemove, false, JButton.class);

        Checks nameChecks = new Checks(Messages.NONE, Messages.NONE, canEditName, JTextField.class);
        Checks noteChecks = new Checks(Messages.NONE, Messages.NONE, canEditNote, JTextField.class);
        ButtonFactory exportOption = new ButtonFactory(new Messages(strings[44]), Messages.NONE,
                null, 32, Access.ENABLED, true, JButton.class, null, null, undo);

        GroupItem current = new GroupItem(Messages.NONE, 2, titleText,
                canEditName != null ?
                        new FieldItem(new Messages(strings[4]), FileProps.CREATOR, target, nameChecks, rowGroup) : EMPTY,
                canRemove != null ?
                        new TypedSheetItem(new Messages(strings[29]), FileProps.REMOVE, target, exportButton, bottomGroup) : EMPTY,
                canEditNote != null ?
                        new FieldItem(new Messages(strings[27]), FileProps.DATE_CREATED, target, noteChecks, rowGroup) : EMPTY,
                Features.enabled() ?
                        new TypedSheetItem(new Messages(strings[33]), FileProps.EXPORT, target, exportOption, null) : EMPTY);
        return current;
    }
}
