package unnamed;

import annotations.NotNull;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Objects;
import java.util.Optional;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

/**
 * The settings dialog.
 */
public class SettingsDialog4 extends JDialog implements KeyHandler {

    /** The index of the last selected tab. */
    private static int option;

    private static final long serialVersionUID = 1L;

    /** The application context. */
    @NotNull
    private AppContext4 context;

    /** The content panel. */
    private JPanel contentPanel;

    /** The tabbed pane. */
    private JTabbedPane tabbedPane;

    /** The units tab. */
    private JPanel unitsPanel;

    /** The numbers radio. */
    private JRadioButton numbersRadio;

    /** The borders radio. */
    private JRadioButton bordersRadio;

    /** The none radio. */
    private JRadioButton noneRadio;

    /** The panel holding the radio buttons. */
    private JPanel radioPanel;

    /** The style panel. */
    private JPanel stylePanel;

    /** The units group. */
    private JPanel unitsGroup;

    /** The grid size group. */
    private JPanel sizeGroup;

    /** The manual panel. */
    private JPanel manualPanel;

    /** The navigator panel. */
    private JPanel navigatorPanel;

    /** The overlay panel. */
    private OverlayPanel overlayPanel;

    /** The auto panel. */
    private JPanel autoPanel;

    /** The font box. */
    private FontComboBox fontBox;

    /** The right check. */
    private JCheckBox rightCheck;

    /** The left colour check. */
    private JCheckBox leftCheck;

    /** The units combo box. */
    private JComboBox<Object> unitsComboBox;

    /** The width slider. */
    private JSlider widthSlider;

    /** The depth slider. */
    private JSlider depthSlider;

    /** The wall slider. */
    private JSlider wallSlider;

    /** The gap slider. */
    private JSlider gapSlider;

    /** The spacing slider. */
    private JSlider spacingSlider;

    /** The scale slider. */
    private JSlider scaleSlider;

    /** The height slider. */
    private JSlider heightSlider;

    /** The number slider. */
    private JSlider numberSlider;

    /** The size slider. */
    private JSlider sizeSlider;

    /** The font slider. */
    private JSlider fontSlider;

    /** The opacity slider. */
    JSlider opacitySlider;

    /** The low alpha slider. */
    private JSlider lowAlphaSlider;

    /** The high alpha slider. */
    private JSlider highAlphaSlider;

    /** The alpha slider. */
    JSlider alphaSlider;

    /** The distance limit slider. */
    JSlider distanceSlider;

    /** The angle limit slider. */
    JSlider angleSlider;

    /** The updating flag. */
    private boolean updating = false;

    /** The esc listener. */
    private ActionListener escListener = e -> dispose();

    /** The settings panel. */
    private SettingsPane settingsPane;

    /** The options update label. */
    private JLabel optionsUpdateLabel;

    private static Guard[] flags;

    private static final String[] strings;

    // Decodes the length-prefixed, XOR-masked string table.
    static {
        String[] decoded = new String[165];
        int count = 0;
        String data = "XJtl$^[\u000b\u0005V@|eh\u000cXJtl$^[\u000b\u000f* 5\u0008XJtl$^[\u0009\u0014MF}ww\u000b\u000fOFvgw@\u0019T]|ev\u001d\u0012MF}ww\u000b\u000fOFvgw@\u0018TZvt\u000cY@jda\u001cULF|tl\u0005\\]ww|\u000eXJtl$_[\n\u0003\u007frk\u0019\u0003\u0011MF}ww\u000b\u000fOFvgw@\u000eUFl\u0019MF}ww\u000b\u000fOFvgw@\u000fT@ttm\u001eULNtl\u0013MF}ww\u000b\u000fOFvgw@\u0016ZAmah\u0008XJtl$\\[\u000b\u0006NAmsa\n\u001cMF}ww\u000b\u000fOFvgw@\u000fT@ttm\u001eUT_ycm\u001a\u0002\u0011MF}ww\u000b\u000fOFvgw@\u0015TA}\r`rCgv\u0001\u000c\u0017Iqlh3\n`rC]_3 ftE\u0018MF}ww\u000b\u000fOFvgw@\u0017^Il.g\u0001\u0017TZj\u0016MF}ww\u000b\u000fOFvgw@\u0015ZYqge\u001a\u0014I\u0010MF}ww\u000b\u000fOFvgw@\u001cZ_\u0016MF}ww\u000b\u000fOFvgw@\u0016TK}.j\u0001\u0015^\u0019MF}ww\u000b\u000fOFvgw@\u000fINvst\u000f\u0009^A{y\u0016MF}ww\u000b\u000fOFvgw@\u001cIF|.w\u0007\u0001^\u000eXJtl$_[\u000b\u0003\u007frk\u0019\u0003\u0008XJtl$][\u000b!MF}ww\u000b\u000fOFvgw@\u000fT@ttm\u001eUO]ynw\u001e\u001aIJvc}\u0016MF}ww\u000b\u000fOFvgw@\u000bZA6st\u000b\u001e_\u0018MF}ww\u000b\u000fOFvgw@\u000eUFl.i\u000b\u000fIJk\u0008XJtl$^[\u0009\u0011MF}ww\u000b\u000fOFvgw@\rRJo\u0012MF}ww\u000b\u000fOFvgw@\u0008XNte\u0011MF}ww\u000b\u000fOFvgw@\u0019TC|\u0016MF}ww\u000b\u000fOFvgw@\u001dTAl.w\u0007\u0001^\r`rCgv\u0001\u000c\u0017Iqlh3\u0005\\]ww|\u001eMF}ww\u000b\u000fOFvgw@\u000fT@ttm\u001eU]@vt*\u001d\u0012AJ\u0011`HjosB\u001dRCt]_3 ftE\u0005~Wlre\u000eXJtl$_[\u0009\u0003\u007frk\u0019\u0003\u000e]Ftl(N\u0012U\\}twNN\n\u000b\u001e*30[M\u000c\u0017!\u0016MF}ww\u000b\u000fOFvgw@\u000eUFl.b\u000b\u001eO\u0008`rC]_3 f\u0017MF}ww\u000b\u000fOFvgw@\u000fRCl.w\u001e\u001e^K\u0010iJktk\u001c\u001e\u001bK}fe\u001b\u0017O\\\u001cMF}ww\u000b\u000fOFvgw@\u000fT@ttm\u001eUH_ycm\u0000\u001c\u001aMF}ww\u000b\u000fOFvgw@\u0016TK}.e\u001a\u000fZLpe`\u0006NAmsa\n\u0004`rC]\u0003s|T\r`rCgv\u0001\u000c\u0017Iqlh3\u001bMF}ww\u000b\u000fOFvgw@\u000fT@ttm\u001eUSJqgl\u001a\u0014MF}ww\u000b\u000fOFvgw@\u0014K[qoj\u001d\u000b`HjosB\u001dRCt]\u0008XJtl$^[\u0008\u0008XJtl$^[\n\u0013MF}ww\u000b\u000fOFvgw@\u0013^F\u007fhp\u0014MF}ww\u000b\u000fOFvgw@\u0014MJjle\u0017\u0003s|N\u0013MF}ww\u000b\u000fOFvgw@\u0017RBqtw\u0008`rC]_3 f\u0019MF}ww\u000b\u000fOFvgw@\u0009RHpt*\r\u0014W@mr\rWNzeh@\u0008KN{ij\u0009\u0013MF}ww\u000b\u000fOFvgw@\u0017^H}n`\u0008XJtl$^[\u0008\u001bMF}ww\u000b\u000fOFvgw@\u000fT@ttm\u001eUH_jee\n\u000eXJtl$^[\u0008\u0003\u007frk\u0019\u0003\u0002`r\u000b`HjosB\u001dRCt]\u001aMF}ww\u000b\u000fOFvgw@\u000fT@ttm\u001eU_Jhtl\u001fMF}ww\u000b\u000fOFvgw@\u000fINvst\u000f\u0009^A{y*\u0009\u0009TZh\u000b`HjosB\u001dRCt]\u0008XJtl$^[\n\u000b`HjosB\u001dRCt]\u000eXJtl$_[\u000b\u0003\u007frk\u0019\u0003\u0005\\]ww|\u0019XJtl$^[\u0009\u0003\u007frk\u0019\u0003\u0017Gqda\u0003\u0014_J83\r`rCgv\u0001\u000c\u0017Iqlh3\u0013MF}ww\u000b\u000fOFvgw@\u0008K]}a`\u0008XJtl$^[\u000b\u000eXJtl$_[\u0009\u0003\u007frk\u0019\u0003\u0008XJtl$_[\u000b\u0009]@vt*\u001d\u0012AJ\r]Ftl|B[L]yp$_\u000cWNzeh@\u0014]Ikep\u0004`rC]\u0008XJtl$^[\u000f\nWFve*\u0019\u0012_[p\u0005xCwu`\u001aMF}ww\u000b\u000fOFvgw@\u000fT@ttm\u001eUX@mnp\u0004xbAK\u000eXJtl$_[\n\u0003\u007frk\u0019\u0003\u0012MF}ww\u000b\u000fOFvgw@\u000eUFls\u0011MF}ww\u000b\u000fOFvgw@\u000cZCt\nZA\u007fla\"\u0012VFl\u0008XJtl$^[\u000b\u0008XJtl$^[\u000b\u0017MF}ww\u000b\u000fOFvgw@\u001fIN\u007f.w\u001e\u001e^K\u001aMF}ww\u000b\u000fOFvgw@\u000fT@ttm\u001eUHLyla";
        int length = data.length();
        char chunkLength = '\u0008';
        setFlags(new Guard[2]);
        int key = 43;
        boolean lastBlock = false;
        int position = -1;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                case 0:
                    mask = 16;
                    break;
                case 1:
                    mask = 4;
                    break;
                case 2:
                    mask = 51;
                    break;
                case 3:
                    mask = 43;
                    break;
                case 4:
                    mask = 47;
                    break;
                case 5:
                    mask = 69;
                    break;
                default:
                    mask = 80;
                    break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < length) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "xsHBB>:zsCRBu=g`H\u0014xsHBB>:zsCRBu#obDXD6\u0003FIo\u0012xsHBB>:zsCRBu9g~Y]\rihBBIwnf:\u001c\u0001\u0001z\u001axsHBB>:zsCRBu:auAAX+`otJYT\u0013xsHBB>:zsCRBu'z{A\\R\u000bU}_ZFw(gvAh\u0008]mLAR3+}\u0011xsHBB>:zsCRBu)|\u007fT\rjs^AP5-kVDXX/\u000em\u007fAY\u0011jn=6JG^,6\u0007ajLVX/7\u0013xsHBB>:zsCRBu\"oxHYB\u000cm\u007fAY\u0011kn?:\u001f\u0015\u0000\u000em\u007fAY\u0011jn?6JG^,6\u0014xsHBB>:zsCRBu!~{N\\E\"\u0013xsHBB>:zsCRBu=f{IZF\u0018xsHBB>:zsCRBu:auAAX+`i{]\u0006JsLY^<\u0011xsHBB>:zsCRBu)|sI\u0008m\u007fAY\u0011kn<\u001axsHBB>:zsCRBu:auAAX+`ysIAY\u0014xsHBB>:zsCRBu#gtDXD6\u0005ov]]P\u0019xsHBB>:zsCRBu*gi]YP\"`cuIP\u0019xsHBB>:zsCRBu#a~H\u001b_>/|\u007f^A\u0008gt^PE(n>\u0019xsHBB>:zsCRBu\"gwDABu)|uXE\u0006UGvhj\u0006\u0014xsHBB>:zsCRBu=~{N\\_<\u0006U}_ZF\u0006\u0019xsHBB>:zsCRBu#a~H\u001bB//zsB[\u0019ihBBIwnf:\u001c\u0000\u0001zb.rDQT6!j\u007f\r\u0006 xsHBB>:zsCRBu*gi]YP\"`cuIP\u001f5!}sYP\u0006JsLY^<\u0004UGvh\u0009zsN^\u001f('t\u007f\u0018xsHBB>:zsCRBu/`}AP\u001f7'csY\u0012xsHBB>:zsCRBu=m\u007fCP\u0013xsHBB>:zsCRBu-avB@C\u0008m\u007fAY\u0011kn?\u0004f:\u001d\u0014\u000em\u007fAY\u0011kn>6JG^,6\rhsAYIwnyhLE\u0011j\u0004UGvh\u0012xsHBB>:zsCRBu*kjY]\u001bxsHBB>:zsCRBu*giYT_8+ vDXX/\u0019m\u007fAY\u0011kn?6JG^,6\"rDQT6!j\u007f\r\u0006\u001dxsHBB>:zsCRBu:auAAX+`js^AP5-k\u0008m\u007fAY\u0011jn>\u0008m\u007fAY\u0011kn?\u0014xsHBB>:zsCRBu {wOPC(\u000bjs^E]:7CuIP\u0008m\u007fAY\u0011kn>\u0006M\u007fCAT)\u0019xsHBB>:zsCRBu:auAAX+`}sWP\u0006O{oWr8\u0008m\u007fAY\u0011in>\u0005ihBBI\nUGvhj\u0006\u0015SAp\u0012m\u007fAY\u0011jn?:\u001e\u0015\u0000w)|uZM\u0012xsHBB>:zsCRBu:gnAP\u0005}yLYT\u0006UGvhj\u0006";
            length = data.length();
            chunkLength = '\u0011';
            position = -1;
            key = 30;
            lastBlock = true;
        }
        strings = decoded;
        option = 0;
    }

    @Override
    public void doLayout() {
        this.setMinimumSize(new Dimension(430, 450));
        super.doLayout();
    }

    /**
     * Get the active project.
     *
     * @return the active project.
     */
    @NotNull
    private ActiveProject activeProject() {
        return context.getActiveProject();
    }

    /**
     * Create the dialog.
     *
     * @param parent the parent frame.
     * @param model the model.
     */
    public SettingsDialog4(final JFrame parent, @NotNull final AppContext4 model) {
        super(parent);
        this.context = Objects.requireNonNull(model, strings[1]);
        this.setModalExclusionType(Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);
        final KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        this.getRootPane().registerKeyboardAction(this.escListener, key, JComponent.WHEN_IN_FOCUSED_WINDOW);
        try {
            this.setSize(437, 500);
            this.setLocationRelativeTo(model.getFrame());
            this.setTitle(Translator.translate(strings[162]));
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            this.setResizable(true);
            this.contentPanel = new JPanel();
            this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
            this.contentPanel.setLayout(new BorderLayout(0, 0));
            this.setContentPane(this.contentPanel);
            this.tabbedPane = new JTabbedPane(1);
            this.tabbedPane.setBorder(null);
            this.contentPanel.add(this.tabbedPane, strings[155]);
            this.numbersRadio = new JRadioButton(Translator.translate(strings[152]));
            this.bordersRadio = new JRadioButton(Translator.translate(strings[4]));
            this.noneRadio = new JRadioButton(Translator.translate(strings[15]));
            this.radioPanel = new JPanel();
            this.radioPanel.setBorder(null);
            buildUnitsTab();
            buildLimitsTab();
            if (!Feature.TOUCH_SCREEN.isEnabled()) {
                addViewTab();
                addCloudTab();
                addExtraTab();
                addOptionsTab();
            }
            addNavigatorTab();
            addOverlayTab();
            this.tabbedPane.addChangeListener(this::onTabChanged);
            refreshControls();
            updateVisibility();
        } catch (Exception e) {
            Log.logger.error(Log.format(e));
        }
    }

    /**
     * Creates a simple colour chooser panel.
     * 
     * @return an instance of <code>JColorChooser</code>.
     */
    public static JColorChooser createColorChooser() {
        final JColorChooser colorChooser = new JColorChooser();
        colorChooser.setPreviewPanel(new JPanel());
        final AbstractColorChooserPanel[] chooserPanels = colorChooser.getChooserPanels();
        for (final AbstractColorChooserPanel panel : chooserPanels) {
            final String displayName = panel.getDisplayName();
            if (displayName.equals(strings[108]) || displayName.equals(strings[59])
                    || displayName.equals(strings[50]) || displayName.equals(strings[91])
                    || displayName.equals(strings[102])) {
                colorChooser.removeChooserPanel(panel);
            }
        }
        return colorChooser;
    }

    /**
     * Builds the units tab.
     */
    private void buildUnitsTab() {
        this.unitsPanel = new JPanel();
        this.unitsPanel.setBorder(null);
        this.tabbedPane.addTab(Translator.translate(strings[93]), null, this.unitsPanel, null);
        this.unitsPanel.setLayout(new MigLayout(strings[84], strings[54], strings[136]));

        //--units group--
        this.unitsGroup = new JPanel();
        this.unitsGroup.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null),
                Translator.translate(strings[120]), TitledBorder.LEADING, TitledBorder.TOP, null));
        this.unitsPanel.add(this.unitsGroup, strings[159]);
        this.unitsGroup.setLayout(new MigLayout("", strings[107], strings[61]));

        //----number group----
        this.unitsGroup.add(this.radioPanel, strings[0]);
        final ButtonGroup grid = new ButtonGroup();
        this.radioPanel.setLayout(new MigLayout(strings[127], strings[164], strings[68]));
        this.radioPanel.add(this.numbersRadio, strings[154]);
        this.numbersRadio.setSelected(true);
        grid.add(this.numbersRadio);
        this.radioPanel.add(this.bordersRadio, strings[82]);
        grid.add(this.bordersRadio);
        this.radioPanel.add(this.noneRadio, strings[12]);
        grid.add(this.noneRadio);
        //----auto grid width----
        this.autoPanel = new JPanel();
        this.unitsGroup.add(this.autoPanel, strings[148]);
        this.autoPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        this.autoPanel.setLayout(new MigLayout("", strings[34], strings[49]));
        final JLabel label = new JLabel(Translator.translate(strings[103]));
        this.autoPanel.add(label, strings[97]);
        label.setToolTipText(Translator.translate(strings[122]));
        this.widthSlider = new JSlider(20, 250);
        this.widthSlider.addChangeListener(new WidthSliderChangeListener(this));
        SliderLabels.installSlider(this.widthSlider, width -> new Quantity<>(Unit.CENTIMETER, width).format(0));
        this.autoPanel.add(this.widthSlider, strings[24]);
        final JLabel label2 = new JLabel(Translator.translate(strings[9]));
        this.autoPanel.add(label2, strings[151]);
        this.unitsComboBox = new JComboBox<>();
        this.autoPanel.add(this.unitsComboBox, strings[92]);
        this.unitsComboBox.addItem(Translator.translate(strings[28]));
        this.unitsComboBox.addItem(Translator.translate(strings[42]));
        this.unitsComboBox.addActionListener(e -> {
            this.applyToModel();
        });
        //----grid unit overrides----
        this.manualPanel = new JPanel();
        this.unitsGroup.add(this.manualPanel, strings[67]);
        this.manualPanel.setBorder(null);
        this.manualPanel.setLayout(new MigLayout("", strings[78], strings[43]));
        final JCheckBox checkbox = new JCheckBox(Translator.translate(strings[11]));
        checkbox.setEnabled(false);
        this.manualPanel.add(checkbox, strings[2]);

        final JCheckBox checkBox2 = new JCheckBox(Translator.translate(strings[139]));
        checkBox2.setEnabled(true);
        checkBox2.setSelected(WalkView.isSceneEnabled());
        this.manualPanel.add(checkBox2, strings[114]);
        checkBox2.addActionListener(e -> {
            WalkView.setSceneEnabled(checkBox2.isSelected());
        });
        final JLabel label3 = new JLabel(Translator.translate(strings[31]));
        label3.setToolTipText(Translator.translate(strings[99]));
        this.manualPanel.add(label3, strings[3]);
        this.scaleSlider = new JSlider(10, 300);
        this.scaleSlider.addChangeListener(new SamplesSliderChangeListener(this));
        SliderLabels.installSlider(this.scaleSlider, value -> new Quantity<>(Unit.METRE, value.intValue() * 0.1F).format(1));
        this.manualPanel.add(this.scaleSlider, strings[81]);
        final JLabel label4 = new JLabel(Translator.translate(strings[57]));
        label4.setToolTipText(Translator.translate(strings[52]));
        this.manualPanel.add(label4, strings[55]);
        this.heightSlider = new JSlider(0, 40);
        this.heightSlider.addChangeListener(new HeightSliderChangeListener(this));
        SliderLabels.installSlider(this.heightSlider, height -> new Quantity<>(Unit.METRE, height).format(1));
        this.manualPanel.add(this.heightSlider, strings[111]);
        //----style panel----
        this.stylePanel = new JPanel();
        this.stylePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        this.unitsGroup.add(this.stylePanel, strings[77]);
        this.stylePanel.setLayout(new MigLayout("", strings[37], strings[86]));
        this.fontBox = new FontComboBox();
        this.fontBox.setEditable(false);
        this.fontBox.setFilterText(strings[41]);
        this.fontBox.setSelectedIndex(0);
        this.fontBox.setFont(new Font(strings[119], Font.BOLD, 12));
        this.fontBox.addActionListener(e -> {
            this.applyToModel();
        });
        this.stylePanel.add(this.fontBox, strings[143]);
        //----left colour----
        this.leftCheck = new JCheckBox(Translator.translate(strings[18]));
        this.leftCheck.addChangeListener(new LeftColorChangeListener(this));
        this.stylePanel.add(this.leftCheck, strings[150]);
        //----right colour----
        this.rightCheck = new JCheckBox(Translator.translate(strings[62]));
        this.rightCheck.setHorizontalAlignment(SwingConstants.TRAILING);
        this.rightCheck.addChangeListener(new RightColorChangeListener(this));
        this.stylePanel.add(this.rightCheck, strings[158]);
        final JCheckBox checkBox3 = new JCheckBox(Translator.translate(strings[117]));
        this.stylePanel.add(checkBox3, strings[25]);
        checkBox3.setVisible(false);
        //----spacing----
        final JLabel label5 = new JLabel(Translator.translate(strings[130]));
        label5.setToolTipText(Translator.translate(strings[46]));
        this.stylePanel.add(label5, strings[73]);
        this.spacingSlider = new JSlider(1, 100);
        this.spacingSlider.addChangeListener(new SpacingChangeListener(this));
        SliderLabels.installSlider(this.spacingSlider, spacing -> new Quantity<>(Unit.CENTIMETER, 10 * spacing.intValue()).format(0));
        this.stylePanel.add(this.spacingSlider, strings[161]);

        //--change listeners--
        this.noneRadio.addActionListener(e -> {
            this.applyPreset(false);
        });
        this.bordersRadio.addActionListener(e -> {
            this.applyPreset(true);
        });
        this.numbersRadio.addActionListener(e -> {
            this.applyPreset(true);
        });
        //--grid size group--
        this.sizeGroup = new JPanel();
        this.sizeGroup.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null),
                Translator.translate(strings[23]), TitledBorder.LEADING, TitledBorder.TOP, null));
        this.unitsPanel.add(this.sizeGroup, strings[7]);
        this.sizeGroup.setLayout(new MigLayout("", strings[16], strings[129]));
        final JLabel label6 = new JLabel(Translator.translate(strings[94]));
        label6.setToolTipText(Translator.translate(strings[10]));
        this.sizeGroup.add(label6, strings[73]);
        final JLabel label7 = new JLabel(Translator.translate(strings[146]));
        label7.setHorizontalAlignment(SwingConstants.LEFT);
        this.sizeGroup.add(label7, strings[97]);
        label7.setToolTipText(Translator.translate(strings[70]));
        this.depthSlider = new JSlider(20, 250);
        SliderLabels.installSlider(this.depthSlider, depth -> new Quantity<>(Unit.CENTIMETER, depth).format(0));
        this.sizeGroup.add(this.depthSlider, strings[24]);
        this.depthSlider.addChangeListener(new DepthSliderChangeListener(this));
        this.wallSlider = new JSlider(1, 10);
        SliderLabels.installSlider(this.wallSlider);
        this.sizeGroup.add(this.wallSlider, strings[8]);
        this.wallSlider.addChangeListener(new WallSliderChangeListener(this));
        final JLabel label8 = new JLabel(Translator.translate(strings[20]));
        label8.setToolTipText(Translator.translate(strings[118]));
        this.sizeGroup.add(label8, strings[29]);
        this.gapSlider = new JSlider(1, 10);
        SliderLabels.installSlider(this.gapSlider);
        this.gapSlider.addChangeListener(new BoldChangeListener(this));
        this.sizeGroup.add(this.gapSlider, strings[39]);

        this.unitsPanel.setBounds(0, 0, 425, 500);
    }

    /**
     * Apply preset.
     *
     * @param displayCursor whether the grid is shown.
     */
    private void applyPreset(final boolean displayCursor) {
        updateVisibility();
        this.context.setDisplayCursor(displayCursor);
        this.context.setCursorVisible(displayCursor);
        applyToModel();
    }

    /**
     * Builds the limits tab.
     */
    private void buildLimitsTab() {
        final JPanel tab = new JPanel();
        this.tabbedPane.addTab(Translator.translate(strings[60]), null, tab, null);
        tab.setLayout(new MigLayout(strings[144], strings[74], strings[160]));
        tab.add(new JPanel(), strings[142]);
        final JPanel limitsGroup = new JPanel();
        limitsGroup.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null),
                Translator.translate(strings[128]), TitledBorder.LEADING, TitledBorder.TOP, null));
        tab.add(limitsGroup, strings[76]);
        limitsGroup.setLayout(new MigLayout("", strings[51], strings[145]));
        final JLabel label = new JLabel(Translator.translate(strings[147]));
        label.setToolTipText(Translator.translate(strings[149]));
        limitsGroup.add(label, strings[80]);
        final JLabel label2 = new JLabel(Translator.translate(strings[138]));
        label2.setToolTipText(Translator.translate(strings[105]));
        label2.setHorizontalAlignment(SwingConstants.LEFT);
        limitsGroup.add(label2, strings[141]);
        this.distanceSlider = new JSlider(1, CameraSettings.getDistanceLimit());
        SliderLabels.installSlider(this.distanceSlider, value -> new Quantity<>(Unit.METRE, value).format(0));
        this.distanceSlider.addChangeListener(new ILimitListener(this));
        limitsGroup.add(this.distanceSlider, strings[75]);
        this.angleSlider = new JSlider(1, CameraSettings.getAngleLimit());
        SliderLabels.installSlider(this.angleSlider, value -> new Quantity<>(Unit.METRE, value).format(0));
        this.angleSlider.addChangeListener(new ZoomListener(this));
        limitsGroup.add(this.angleSlider, strings[115]);
        final JPanel modePanel = new JPanel();
        tab.add(modePanel, strings[35]);
        modePanel.setLayout(new MigLayout("", strings[131], strings[17]));
        Settings2 settings = this.activeProject().getViewSettings();
        DisplayMode2 displayMode = DisplayMode2.DEFAULT;
        if (settings != null) {
            displayMode = AppContext.parseDisplayMode(settings.get((Object) strings[153], DisplayMode2.DEFAULT.toString()));
        }
        boolean siteAccess = false;
        final Application application = Application.getInstance();
        if (application.getLicense() != null) {
            siteAccess = application.getLicense().hasSiteAccess();
        }
        if (!siteAccess && (displayMode == DisplayMode2.DISPLAY_ATTACHED_SITE_LOCAL_AREAS
                || displayMode == DisplayMode2.DISPLAY_NEAREST_SITE_LOCAL_AREAS)) {
            displayMode = DisplayMode2.DEFAULT;
        }
        final JLabel label3 = new JLabel(Translator.translate(strings[125]));
        modePanel.add(label3, strings[96]);
        if (!siteAccess) {
            label3.setText(Translator.translate(strings[134]));
        }
        final JRadioButton[] array = new JRadioButton[4];
        final JRadioButton b = new JRadioButton(Translator.translate(strings[21]));
        modePanel.add(b, strings[56]);
        b.setEnabled(true);
        array[0] = b;
        final JRadioButton b2 = new JRadioButton(Translator.translate(strings[132]));
        modePanel.add(b2, strings[121]);
        b2.setEnabled(true);
        array[1] = b2;
        final JRadioButton b3 = new JRadioButton(Translator.translate(strings[47]));
        modePanel.add(b3, strings[65]);
        b3.setEnabled(siteAccess);
        array[2] = b3;
        final JRadioButton b4 = new JRadioButton(Translator.translate(strings[126]));
        modePanel.add(b4, strings[87]);
        b4.setEnabled(siteAccess);
        array[3] = b4;
        final ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(b);
        buttonGroup.add(b2);
        buttonGroup.add(b3);
        buttonGroup.add(b4);
        if (displayMode.getIndex() > 0) {
            array[displayMode.getIndex() - 1].setSelected(true);
        }
        final JPanel panel2 = new JPanel();
        panel2.setLayout(null);
        panel2.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null),
                Translator.translate(strings[113]), TitledBorder.LEADING, TitledBorder.TOP, null));
        tab.add(panel2, strings[133]);
        panel2.setVisible(false);
        final JLabel label5 = new JLabel(Translator.translate(strings[100]));
        label5.setToolTipText(Translator.translate(strings[156]));
        label5.setBounds(10, 77, 64, 14);
        panel2.add(label5);
        final FontComboBox fontCombo = new FontComboBox();
        fontCombo.setSelectedIndex(0);
        fontCombo.setFilterText(strings[157]);
        fontCombo.setFont(new Font(strings[135], Font.BOLD, 12));
        fontCombo.setEditable(false);
        fontCombo.setBounds(10, 20, 218, 20);
        panel2.add(fontCombo);
        final JCheckBox checkbox = new JCheckBox(Translator.translate(strings[32]));
        checkbox.setBounds(253, 20, 58, 23);
        panel2.add(checkbox);
        final JCheckBox c = new JCheckBox(Translator.translate(strings[106]));
        c.setHorizontalAlignment(SwingConstants.TRAILING);
        c.setBounds(313, 20, 70, 23);
        panel2.add(c);
        final JLabel label6 = new JLabel(Translator.translate(strings[5]));
        label6.setToolTipText(Translator.translate(strings[90]));
        label6.setBounds(10, 54, 55, 14);
        panel2.add(label6);
        this.numberSlider = new JSlider(1, 100);
        this.numberSlider.setBounds(70, 51, 330, 20);
        SliderLabels.installSlider(this.numberSlider);
        panel2.add(this.numberSlider);
        this.sizeSlider = new JSlider(1, 30);
        this.sizeSlider.setBounds(70, 74, 330, 20);
        SliderLabels.installSlider(this.sizeSlider);
        panel2.add(this.sizeSlider);
        this.fontSlider = new JSlider(1, 10);
        this.fontSlider.setBounds(70, 97, 330, 20);
        SliderLabels.installSlider(this.fontSlider);
        panel2.add(this.fontSlider);
        final JLabel label7 = new JLabel(Translator.translate(strings[33]));
        label7.setToolTipText(Translator.translate(strings[36]));
        label7.setBounds(10, 100, 64, 14);
        panel2.add(label7);
        final JSlider slider = new JSlider(1, 100);
        slider.setBounds(70, 120, 330, 20);
        panel2.add(slider);
        SliderLabels.installSlider(slider);
        final JLabel label8 = new JLabel(Translator.translate(strings[79]));
        label8.setBounds(10, 123, 64, 14);
        panel2.add(label8);
        label8.setToolTipText(Translator.translate(strings[66]));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(null);
        panel3.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null),
                Translator.translate(strings[71]), TitledBorder.LEADING, TitledBorder.TOP, null));
        tab.add(panel3, strings[104]);
        final JLabel label10 = new JLabel(Translator.translate(strings[116]));
        label10.setToolTipText(Translator.translate(strings[14]));
        label10.setHorizontalAlignment(SwingConstants.LEFT);
        label10.setBounds(10, 53, 58, 14);
        panel3.add(label10);
        this.opacitySlider = new JSlider(1, 100);
        this.opacitySlider.setBounds(70, 50, 330, 20);
        SliderLabels.installSlider(this.opacitySlider);
        panel3.add(this.opacitySlider);
        this.opacitySlider.addChangeListener(new OpacityListener(this));
        this.lowAlphaSlider = new JSlider(1, 10);
        this.lowAlphaSlider.setEnabled(false);
        this.lowAlphaSlider.setVisible(true);
        this.lowAlphaSlider.setBounds(70, 73, 330, 20);
        SliderLabels.installSlider(this.lowAlphaSlider);
        panel3.add(this.lowAlphaSlider);
        this.lowAlphaSlider.setVisible(false);
        this.highAlphaSlider = new JSlider(1, 10);
        this.highAlphaSlider.setEnabled(false);
        this.highAlphaSlider.setVisible(true);
        this.highAlphaSlider.setBounds(70, 96, 330, 20);
        SliderLabels.installSlider(this.highAlphaSlider);
        panel3.add(this.highAlphaSlider);
        this.highAlphaSlider.setVisible(false);
        final JLabel label11 = new JLabel(Translator.translate(strings[22]));
        label11.setToolTipText(Translator.translate(strings[26]));
        label11.setHorizontalAlignment(SwingConstants.LEFT);
        label11.setBounds(10, 30, 58, 14);
        panel3.add(label11);
        this.alphaSlider = new JSlider(1, 100);
        this.alphaSlider.setVisible(true);
        SliderLabels.installSlider(this.alphaSlider);
        this.alphaSlider.setBounds(70, 27, 330, 20);
        panel3.add(this.alphaSlider);
        this.alphaSlider.addChangeListener(new AlphaListener(this));
    }

    /**
     * Adds the view tab.
     */
    private void addViewTab() {
        if (Feature.view3D.isEnabled() && !DetailLevel.VERY_LOW.equals(activeProject().getDetailLevel())) {
            final AdjustmentPanel panel = new AdjustmentPanel(this.context);
            this.tabbedPane.addTab(Translator.translate(strings[30]), null, panel, null);
        }
    }

    /**
     * Adds the navigator tab.
     */
    private void addNavigatorTab() {
        this.navigatorPanel = createNavigatorPanel();
        this.tabbedPane.addTab(Translator.translate(strings[19]), null, this.navigatorPanel, null);
    }

    /**
     * Adds the overlay tab.
     */
    private void addOverlayTab() {
        this.overlayPanel = createOverlayPanel();
        this.tabbedPane.addTab(Translator.translate(strings[58]), null, this.overlayPanel, null);
    }

    /**
     * Adds the cloud tab.
     */
    private void addCloudTab() {
        if (!Feature.DEMOL_VIEW.isEnabled() && !Feature.CloudSegmentation.isEnabled()) {
            return;
        }
        try {
            final DeviceSelectPanel cloudSettingsPanel = new DeviceSelectPanel();
            this.tabbedPane.addTab(strings[89], null, wrapInScroll(cloudSettingsPanel), null);
        } catch (Exception e) {
            Log.logger.error(Log.format(e));
        }
    }

    /**
     * Adds the extra tab.
     */
    private void addExtraTab() {
        if (!Feature.anyEnabled(Feature.ObjectConstruction, Feature.DebugMode, Feature.AutoDetection)) {
            return;
        }
        try {
            JComponent obj = ExtraPanelFactory.createPanel(new MathConstants());
            final JPanel panel = new JPanel();
            panel.setLayout(new MigLayout(strings[40], strings[72], strings[69]));
            if (obj != null) {
                panel.add(obj);
            }
            this.tabbedPane.addTab(strings[38], null, panel, null);
        } catch (Exception e) {
            Log.logger.error(Log.format(e));
        }
    }

    /**
     * Adds the options tab.
     */
    private void addOptionsTab() {
        if (Feature.POCFeatures.isEnabled() || Feature.DebugMode.isEnabled()) {
            this.settingsPane = this.createSettingsPanel();
            this.tabbedPane.addTab(Translator.translate(strings[53]), null, this.settingsPane, null);
        }
    }

    /**
     * Adds the legend tab.
     */
    private void addLegendTab() {
        final ConfigPanel legendPanel = new ConfigPanel();
        this.tabbedPane.addTab(Translator.translate(strings[64]), null, wrapInScroll(legendPanel), null);
    }

    /**
     * On tab changed.
     * @param e The event.
     */
    private void onTabChanged(ChangeEvent e) {
        final Component selectedComponent = this.tabbedPane.getSelectedComponent();
        SettingsDialog4.option = this.tabbedPane.getSelectedIndex();
        if (selectedComponent != null) {
            selectedComponent.validate();
        }
    }

    /**
     * Wraps a component in a vertically scrolling pane.
     *
     * @param view the component.
     * @return the scroll pane.
     */
    private JScrollPane wrapInScroll(final Component view) {
        JScrollPane scrollPane = new JScrollPane(view);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        return scrollPane;
    }

    /**
     * Creates the settings panel.
     * @return The settings panel container.
     */
    private SettingsPane createSettingsPanel() {
        final OptionsListener optionsListener = new OptionsListener(this);
        final SettingField minField = new SettingField(Translator.translate(strings[123]), 0, 255, CameraSettings.minPitch);
        final SettingField maxField = new SettingField(Translator.translate(strings[101]), 0, 255, CameraSettings.maxPitch);
        final Runnable action = () -> {
            for (final AppContext model : activeProject().getContexts()) {
                model.setUpToDate(false);
            }
        };
        final JRadioButtonMenuItem radio = new JRadioButtonMenuItem(Translator.translate(strings[140]));
        final JRadioButtonMenuItem radio2 = new JRadioButtonMenuItem(Translator.translate(strings[109]));
        final ButtonGroup value = new ButtonGroup();
        value.add(radio);
        value.add(radio2);
        final ActionListener actionListener = e -> {
            final Guard[] guards = SettingsDialog4.getFlags();
            if (radio.isSelected()) {
                CameraSettings.minYaw = minField.getValue();
                CameraSettings.maxYaw = maxField.getValue();
                if (guards == null) {
                    CameraSettings.minPitch = minField.getValue();
                    CameraSettings.maxPitch = maxField.getValue();
                }
            } else {
                CameraSettings.minPitch = minField.getValue();
                CameraSettings.maxPitch = maxField.getValue();
            }
            Scheduler.schedule(action, 500000000L, 50L);
        };
        minField.setEnabled(true);
        maxField.setEnabled(true);
        minField.addValueListener(actionListener);
        maxField.addValueListener(actionListener);
        final SettingField field = new SettingField(Translator.translate(strings[98]), -100,
                100, CameraSettings.ratioToPercent(CameraSettings.dragSpeed));
        final SettingField field2 = new SettingField(Translator.translate(strings[27]), -100,
                100, CameraSettings.multiplierToPercent(CameraSettings.panSpeed));
        final SettingField field3 = new SettingField(Translator.translate(strings[44]), -100,
                100, CameraSettings.zoomToPercent(CameraSettings.tiltSpeed));
        final ChangeListener aChangeListener = e -> {
            final Guard[] guards = SettingsDialog4.getFlags();
            if (radio.isSelected()) {
                field.setValue(CameraSettings.ratioToPercent(CameraSettings.dragSpeed));
                field2.setValue(CameraSettings.multiplierToPercent(CameraSettings.panSpeed));
                field3.setValue(CameraSettings.zoomToPercent(CameraSettings.tiltSpeed));
                minField.setValue(CameraSettings.minYaw);
                maxField.setValue(CameraSettings.maxYaw);
                minField.setEnabled(false);
                maxField.setEnabled(false);
                field3.setEnabled(true);
                if (guards != null) {
                    return;
                }
            }
            field.setValue(CameraSettings.ratioToPercent(CameraSettings.zoomSpeed));
            field2.setValue(CameraSettings.multiplierToPercent(CameraSettings.rotateSpeed));
            field3.setValue(CameraSettings.zoomToPercent(CameraSettings.tiltSpeed));
            minField.setValue(CameraSettings.minPitch);
            maxField.setValue(CameraSettings.maxPitch);
            minField.setEnabled(true);
            maxField.setEnabled(true);
            field3.setEnabled(false);
        };
        final Runnable action2 = () -> {
            final Guard[] guards = SettingsDialog4.getFlags();
            boolean colored = false;
            if (optionsListener.colorEnabled != null) {
                colored = optionsListener.colorEnabled;
            }
            // the active view decides unless the listener holds a value
            if (optionsListener.colorEnabled == null || guards == null) {
                final PovPanel pov = PovPanel.findActive();
                if (pov != null) {
                    colored = pov.getColorSettings().getColorMode() != ColorMode.GRAY;
                }
            }
            if (radio.isSelected() != colored) {
                radio.setSelected(colored);
                radio2.setSelected(!colored);
                if (guards != null) {
                    return;
                }
            }
            aChangeListener.stateChanged(null);
        };
        final SettingsPane parent = new SettingsPane(this, 1, action2);
        parent.addFocusListener(new FocusRefresher(this, action, action2));
        parent.addComponentListener(new ComponentRefresher(this, action, action2, radio, radio2, optionsListener));
        final ActionListener actionListener2 = e -> {
            final float ratio = CameraSettings.percentToRatio(field.getValue().intValue());
            final Guard[] guards = SettingsDialog4.getFlags();
            final float multiplier = CameraSettings.percentToMultiplier(field2.getValue().intValue());
            final float zoom = CameraSettings.percentToZoom(field3.getValue().intValue());
            if (radio.isSelected()) {
                CameraSettings.dragSpeed = ratio;
                CameraSettings.panSpeed = multiplier;
                CameraSettings.tiltSpeed = zoom;
                if (guards == null) {
                    CameraSettings.zoomSpeed = ratio;
                    CameraSettings.rotateSpeed = multiplier;
                }
            } else {
                CameraSettings.zoomSpeed = ratio;
                CameraSettings.rotateSpeed = multiplier;
            }
            action.run();
        };
        radio.addChangeListener(aChangeListener);
        field.addValueListener(actionListener2);
        field2.addValueListener(actionListener2);
        field3.addValueListener(actionListener2);
        final Box horizontalBox = Box.createHorizontalBox();
        horizontalBox.add(radio);
        horizontalBox.add(radio2);
        parent.add(horizontalBox);
        final Box horizontalBox2 = Box.createHorizontalBox();
        horizontalBox2.add(minField);
        horizontalBox2.add(maxField);
        parent.add(horizontalBox2);
        parent.add(new JSeparator(0));
        final Box horizontalBox3 = Box.createHorizontalBox();
        horizontalBox3.add(field);
        horizontalBox3.add(field2);
        parent.add(horizontalBox3);
        parent.add(field3);
        field3.setMaximumSize(new Dimension(this.getMaximumSize().width, field3.getMaximumSize().height));
        parent.add(new JSeparator(0));
        final JButton button = new JButton(strings[45]);
        button.addActionListener(e -> {
            CameraSettings.resetDefaults();
            action.run();
            action2.run();
        });
        parent.add(button);
        return parent;
    }

    /**
     * Refresh options.
     */
    public void refreshOptions() {
        if (this.settingsPane != null && this.settingsPane.isVisible()) {
            this.settingsPane.refresh();
        }
    }

    /**
     * Creates the navigator panel.
     *
     * @return The navigator panel.
     */
    private JPanel createNavigatorPanel() {
        return new ExportSettingsPanel(this.context);
    }

    /**
     * Creates the overlay panel.
     *
     * @return The overlay panel container.
     */
    private OverlayPanel createOverlayPanel() {
        return new OverlayPanel(ServiceRegistry.getInstance());
    }

    /**
     * Select tab.
     *
     * @param i the tab.
     */
    public void selectTab(final int i) {
        if (i < this.tabbedPane.getTabCount()) {
            this.tabbedPane.setSelectedIndex(i);
            this.tabbedPane.getSelectedComponent().invalidate();
        }
    }

    /**
     * Update the state of the panels.
     */
    private void updateVisibility() {
        final boolean b = this.numbersRadio.isSelected();
        final boolean b2 = this.bordersRadio.isSelected();
        this.autoPanel.setVisible(b);
        this.stylePanel.setVisible(b2);

        this.autoPanel.revalidate();
        this.stylePanel.revalidate();
        this.unitsGroup.revalidate();
        this.tabbedPane.setSelectedIndex(option);
        this.revalidate();
    }

    /**
     * Support platform.
     *
     * @param plats the plats
     * @return always false
     */
    public static boolean supportsPlatform(final String[] plats) {
        return false;
    }

    /**
     * Apply width change.
     *
     * @param width the width
     * @param updateModel the update model
     */
    private void applyWidthChange(final double width, final boolean updateModel) {
        if (!this.updating) {
            this.updating = true;
            this.activeProject().setGridWidth(width, updateModel);
            this.updating = false;
        }
    }

    /**
     * Apply depth change.
     *
     * @param depth the depth
     * @param updateModel the update model
     */
    final void applyDepthChange(final double depth, final boolean updateModel) {
        if (!this.updating) {
            this.updating = true;
            this.activeProject().setGridDepth(depth, updateModel);
            this.updating = false;
        }
    }

    /**
     * Apply wall change.
     *
     * @param width the width
     * @param updateModel the update model
     */
    final void applyWallChange(final double width, final boolean updateModel) {
        if (!this.updating) {
            this.updating = true;
            this.activeProject().setWallWidth(width, updateModel);
            this.updating = false;
        }
    }

    /**
     * Apply opacity change.
     *
     * @param level the level
     * @param updateModel the update model
     */
    final void applyOpacityChange(final double level, final boolean updateModel) {
        if (!this.updating) {
            this.activeProject().setOpacity(level, updateModel);
        }
    }

    /**
     * Apply changes to the model.
     */
    final void applyToModel() {
        if (!this.updating) {
            if (this.context == null) {
                return;
            }
            final Project project = this.context.getProject();
            final HtmlPagePanel hcrp = (project == null) ? null : project.getPagePanel();
            if (hcrp == null) {
                return;
            }
            final DocumentSource view3D = hcrp.getViewer3D();
            if (view3D == null) {
                return;
            }
            final Dataset model = view3D.getDataset();
            if (model == null) {
                return;
            }
            final DisplaySettings g = model.getDisplaySettings();
            if (g == null) {
                return;
            }
            this.writeSettings(model, g);
        }
    }

    /**
     * Write display settings.
     *
     * @param model the model
     * @param g the display settings.
     */
    private void writeSettings(Dataset model, final DisplaySettings g) {
        if (!this.updating) {
            try {
                if (g != null) {
                    final boolean isSelected = this.numbersRadio.isSelected();
                    final boolean isSelected2 = this.bordersRadio.isSelected();
                    g.setShowNumbers(isSelected);
                    g.setShowBorders(isSelected2);
                    g.setShowTicks(false);
                    g.setOffset(this.unitsComboBox.getSelectedIndex());
                    final float n = this.widthSlider.getValue();
                    g.setWidth(new Quantity<>(Unit.CENTIMETER, n).to(Unit.METRE).floatValue());
                    final float n2 = this.scaleSlider.getValue();
                    g.setScale(new Quantity<>(Unit.DECIMETER, n2).to(Unit.METRE).floatValue());
                    final float n3 = this.heightSlider.getValue();
                    g.setFontSize(new Quantity<>(Unit.METRE, n3).floatValue());
                    final float n4 = this.spacingSlider.getValue() * 10;
                    g.setSpacing(new Quantity<>(Unit.CENTIMETER, n4).to(Unit.METRE).floatValue());
                    final float n5 = this.depthSlider.getValue();
                    g.setOpacity(1.0f);
                    g.setLineScale(new Quantity<>(Unit.CENTIMETER, n5).to(Unit.METRE).floatValue());
                    final float n6 = this.wallSlider.getValue();
                    g.setGain(new Quantity<>(Unit.CENTIMETER, n6).to(Unit.METRE).floatValue());
                    final float n7 = this.gapSlider.getValue() * 200;
                    g.setGapSize(new Quantity<>(Unit.CENTIMETER, n7).to(Unit.METRE).floatValue());
                    g.setLabel(this.fontBox.getSelectedFontName());
                    int n8 = 0;
                    if (this.leftCheck.isSelected()) {
                        n8++;
                    }
                    if (this.rightCheck.isSelected()) {
                        n8 += 2;
                    }
                    g.setColorIndex(n8);
                    this.refreshViews();
                }
            } catch (Exception ex2) {
                Log.logger.debug(Log.format(ex2));
            }
        }
    }

    /**
     * Refresh views.
     */
    private void refreshViews() {
        if (this.context == null) {
            return;
        }
        final Project project = this.context.getProject();
        final HtmlPagePanel y = (project == null) ? null : project.getPagePanel();
        if (y == null) {
            return;
        }
        final DocumentSource view3D = y.getViewer3D();
        final Dataset model = view3D.getDataset();
        if (model == null) {
            return;
        }
        if (view3D == y.getDisplayed()) {
            view3D.refreshView();
            for (final AppContext model2 : this.activeProject().getContexts()) {
                final DiagramPanel v = model2.getDiagram();
                if (v != null) {
                    final DocumentSource view3D2 = v.getView();
                    if (view3D2.getDataset() == model) {
                        view3D2.refreshView();
                    }
                }
            }
        }
    }

    /**
     * Compute the width of a square of ground according to the extent
     * of a model.
     *
     * @param model the model.
     * @return the size as an int in pixels.
     */
    public int computeCellSize(final Dataset model) {
        final Guard[] guards = SettingsDialog4.getFlags();
        float n = 1000.0f;
        if (model.getImagePath() != null) {
            final String w = model.getImagePath().toString();
            final Dimension d = ImageWriter.readDimension(model.getRoot().resolve(w).toFile());
            if (d.height > d.width) {
                n = d.height;
                if (guards == null) {
                    n = d.width;
                }
            } else {
                n = d.width;
            }
        }
        int n2 = (int) (n / 70.0F);
        if (n2 > 100) {
            n2 = 100;
        }
        return n2;
    }

    /**
     * Scale for property.
     *
     * @param s the key
     * @param n the value
     * @return the scaled value
     */
    public int scaleForKey(final String s, final int n) {
        final Guard[] guards = SettingsDialog4.getFlags();
        final int n2 = n / 2;
        int n3;
        if (s.equals(strings[83])) {
            n3 = n * 3;
        } else if (s.equals(strings[88]) || s.equals(strings[85]) || s.equals(strings[63])
                || s.equals(strings[6]) || s.equals(strings[137])) {
            n3 = n2;
        } else {
            n3 = n;
        }
        return guards != null ? n3 : n;
    }

    /**
     * Reloads the settings into the dialog.
     */
    public void loadSettings() {
        try {
            this.updating = true;
            final Settings2 aq = this.activeProject().getViewSettings();
            // a value never set keeps what the control shows
            if (aq.containsKey(strings[163])) {
                this.activeProject().setScale(aq.getDouble(strings[163], 1.0), false);
            }
            double n = aq.getDouble(strings[112], this.opacitySlider.getValue() / 100.0) * 100.0;
            this.opacitySlider.setValue((int) Math.round(n));
            n = aq.getDouble(strings[124], this.alphaSlider.getValue() / 100.0) * 100.0;
            this.alphaSlider.setValue((int) Math.round(n));
            n = Math.min(aq.getDouble(strings[95], this.angleSlider.getValue()), CameraSettings.getAngleLimit());
            this.angleSlider.setValue((int) n);
            n = Math.min(aq.getDouble(strings[110], this.distanceSlider.getValue()), CameraSettings.getDistanceLimit());
            this.distanceSlider.setValue((int) n);
        } catch (Exception ex) {
            Log.logger.debug(Log.format(ex));
        } finally {
            this.updating = false;
        }
        this.refreshControls();
    }

    /**
     * @see javax.swing.JDialog#dispose()
     */
    @Override
    public void dispose() {
        this.activeProject().unregister(this);
        super.dispose();
    }

    @Override
    public void setVisible(final boolean visible) {
        final Guard[] guards = SettingsDialog4.getFlags();
        if (visible) {
            this.loadSettings();
            this.activeProject().register(this);
            if (guards == null) {
                this.activeProject().unregister(this);
            }
        } else {
            this.activeProject().unregister(this);
        }
        super.setVisible(visible);
    }

    /**
     * Refresh controls.
     */
    private void refreshControls() {
        if (this.updating) {
            return;
        }
        this.updating = true;
        try {
            int t = 0;
            final HtmlPagePanel al = this.activeProject().getActivePage();
            if (al != null && al.getViewer3D().getDisplaySettings() != null) {
                t = al.getViewer3D().getDisplaySettings().getOffset();
            }
            this.unitsComboBox.setSelectedIndex(t);
            final float e = DisplaySettings.getInstance().getWidth();
            t = Math.round(new Quantity<>(Unit.METRE, e).to(Unit.CENTIMETER).floatValue());
            this.widthSlider.setValue(t);
            final float l = DisplaySettings.getInstance().getScale();
            t = Math.round(new Quantity<>(Unit.METRE, l).to(Unit.DECIMETER).floatValue());
            this.scaleSlider.setValue(t);
            final float m = DisplaySettings.getInstance().getFontSize();
            t = Math.round(new Quantity<>(Unit.METRE, m).floatValue());
            this.heightSlider.setValue(t);
            final float o = DisplaySettings.getInstance().getLineScale();
            t = Math.round(new Quantity<>(Unit.METRE, o).to(Unit.CENTIMETER).floatValue());
            this.depthSlider.setValue(t);
            final float p = DisplaySettings.getInstance().getGapSize();
            t = Math.round(new Quantity<>(Unit.METRE, p).to(Unit.CENTIMETER).floatValue());
            this.gapSlider.setValue(t / 200);
            final float g = DisplaySettings.getInstance().getSpacing();
            t = Math.round(new Quantity<>(Unit.METRE, g).to(Unit.CENTIMETER).floatValue());
            this.spacingSlider.setValue(t / 10);
            this.findSettings().ifPresent(settings -> {
                final Guard[] guards = SettingsDialog4.getFlags();
                final boolean b = settings.getShowNumbers();
                final boolean selected = settings.getShowBorders();
                if (b) {
                    this.numbersRadio.setSelected(true);
                    if (guards != null) {
                        return;
                    }
                }
                if (selected) {
                    this.bordersRadio.setSelected(true);
                    if (guards != null) {
                        return;
                    }
                }
                this.noneRadio.setSelected(true);
            });
        } finally {
            this.updating = false;
        }
    }

    /**
     * Gets the display settings.
     * 
     * @return the display settings.
     */
    private Optional<DisplaySettings> findSettings() {
        return Optional.ofNullable(this.context.getProject()).map(Project::getPagePanel)
                .map(HtmlPagePanel::getViewer3D).map(DocumentSource::getDataset)
                .map(Dataset::getDisplaySettings);
    }

    @Override
    public boolean handleKey(final KeyEvent e) {
        return this.isActive();
    }

    /**
     * Sets the flags.
     *
     * @param array the flags to set
     */
    public static void setFlags(final Guard[] array) {
        flags = array;
    }

    /**
     * Returns the flags.
     *
     * @return the flags.
     */
    public static Guard[] getFlags() {
        return flags;
    }
}
