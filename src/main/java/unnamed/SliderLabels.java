package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.jogamp.vecmath.Point3d;

/**
 * This class does have a variety of helper methods to create various UI elements.<p>
 */
public class SliderLabels {

    public static int gap;
    public static int doubleGap;
    public static Dimension compactSize;
    public static Dimension dialogSize;
    public static Dimension panelSize;
    public static Dimension previewSize;
    public static Dimension thumbnailSize;
    public static Dimension contentSize;

    public static int zeroValue;
    public static int rowHeight;
    public static int controlHeight;
    public static int labelHeight;
    public static int spacing;
    private static final Insets labelInsets;
    private static final Insets noInsets;
    private static final Insets rowInsets;
    private static final Insets columnInsets;

    private static final int labelWidth = 58;
    private static final String fontFamily;
    private static final int fontSize= 11;


    static Color accentColor;

    private static final String[] strings;
    static {
        String[] s = new String[27];
        int j = 0;
        String text = "#|SBo8\u0005\u001brMCb\u000f3rMZ$p^0q[\u0019b\u007fY!\u000c9|]RfTB!iPY$\u0009\u0006|QDYsE<{\u0004\u001dtX_\u0006\u0011t^[eq\u00054oZV$\u0007!rXPfs\u0019\u0006%|QRf8\u00066rRUe8\u0007\u0018|G^gcZ\u000b'xLBfbg4sZ[\u000c!rXPfsa4qJR$";
        int length = text.length();

        char delim = '\u0006';
        int i = -1;
        int key = 1;
        boolean secondBlock = false;

        // Decodes the string table. Every entry after the first one is preceded by its length;
        // the first block is decoded with key 1, the second block with key 7.
        while (true) {
            i++;
            char[] chars = text.substring(i, i + delim).toCharArray();
            int idx = 0;
            do {
                int mask;
                switch (idx % 7) {
                    case 0:
                        mask = 84;
                        break;

                    case 1:
                        mask = 28;
                        break;

                    case 2:
                        mask = 62;
                        break;

                    case 3:
                        mask = 54;
                        break;

                    case 4:
                        mask = 11;
                        break;

                    case 5:
                        mask = 23;
                        break;

                    default:
                        mask = 54;
                        break;
                }
                chars[idx] = (char) (chars[idx] ^ (key ^ mask));
                idx++;
            } while (idx < chars.length);

            s[j++] = (new String(chars)).intern();
            i += delim;
            if (i < length) {
                delim = text.charAt(i);
                continue;
            }
            if (secondBlock) {
                break;
            }
            text = "\u0012nM^aqE:x\u0009 ~UTod^!5\u0006\u001e~]Xy}\u000b?rWZX\u007fV4w\\\u001f\u000c't^V`u}2y\\]\"\u000c!~JD`db0iV]`\u0006?z[T`>\u0004\u0016zJE\u000e5tK\\\"qC6z\u0017Ye~E\u00071nMEc~\u001f\u0003\u001ftN\u000c't^V`ua2u\\]\"\u0005 k\\R\"";
            length = text.length();
            delim = '\u0009';
            i = -1;
            key = 7;
            secondBlock = true;
        }

        strings = s;
        fontFamily = strings[4];
        gap = 5;
        doubleGap = gap * 2;
        compactSize = new Dimension(150, 200);
        dialogSize = new Dimension(600, 500);
        panelSize = new Dimension(315, 445);
        contentSize =
                new Dimension(panelSize.width, panelSize.height - gap);

        zeroValue = 0;
        rowHeight = 55;
        controlHeight = 23;
        labelHeight = 22;
        spacing = 8;
        labelInsets = new Insets(0,2,0,5);
        noInsets = new Insets(0,0,0,0);
        rowInsets = new Insets(5,0,5,5);
        columnInsets = new Insets(5,5,5,0);

        accentColor = null;
    }


    public static JPanel createBoxLabelPanel(Settings2 s, String key, String label) {

        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.X_AXIS));

        StyledLabel labelLabel = new StyledLabel(label, SwingConstants.LEFT);
        labelLabel.applyFont(new Font(strings[4],Font.PLAIN, 11));
        labelLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        labelPanel.add(labelLabel);

        labelLabel.setHorizontalAlignment(SwingConstants.LEFT);
        labelLabel.setBorder(BorderFactory.createCompoundBorder(labelLabel.getBorder(),
                BorderFactory.createEmptyBorder(0, 0, 0, 5)));

        s.put(strings[9] + key, labelPanel);
        s.put(strings[20] + key, labelLabel);
        return labelPanel;
    }

    /**
     * Creates a panel with a styled label as left component and a JLabel with an empty text
     * as second component.
     *
     * @param s
     *      settings map where the created container and all its UI elements are stored.
     *
     * @param key
     *      the first component of any key used to store the created container and its members
     *      in the settings map.
     *
     * @param label
     *      the label text displayed in the left column.
     *
     * @return
     *      the panel.
     */

    public static JPanel createLabeledPanel(Settings2 s, String key, String label)  {

        JPanel labelPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        StyledLabel labelLabel = new StyledLabel(label, SwingConstants.LEFT);
        labelLabel.applyFont(new Font(strings[4],Font.PLAIN, 11));
        labelLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        labelPanel.add(labelLabel, createConstraints(0));

        c = createConstraints(1);

        JLabel valueLabel = new JLabel("", SwingConstants.LEFT);
        valueLabel.setHorizontalAlignment(SwingConstants.LEFT);
        valueLabel.setBorder(BorderFactory.createCompoundBorder(valueLabel.getBorder(),
                BorderFactory.createEmptyBorder(0, 0, 0, 5)));
        labelPanel.add(valueLabel, c);

                s.put(strings[9] + key, labelPanel);
                s.put(strings[0] + key, valueLabel);
                s.put(strings[20] + key, labelLabel);
        return labelPanel;
    }

    /**
     * Creates a panel with a JLabel as left component and a second JLabel with an empty text
     * as right component.<p>
     * @param s
     *      settings map where the created container and all its UI elements are stored.
     *
     * @param key
     *      the first component of any key used to store the created container and its members
     *      in the settings map.
     *
     * @param label
     *      the label text displayed in the left column.
     *
     * @return
     *      the panel.
     */

    public static JPanel createTextLabelPanel(Settings2 s, String key, String label)  {

        JPanel labelPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        JLabel labelLabel = new JLabel(label, SwingConstants.LEFT);
        labelLabel.setFont(new Font(strings[4],Font.PLAIN, 11));
        labelLabel.setPreferredSize(new Dimension((int)Math.round(87.0), controlHeight));
        labelLabel.setMinimumSize(labelLabel.getPreferredSize());
        labelLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        labelPanel.add(labelLabel, createConstraints(0));

        c = createConstraints(1);

        JLabel valueLabel = new JLabel("", SwingConstants.LEFT);
        valueLabel.setHorizontalAlignment(SwingConstants.LEFT);
        valueLabel.setBorder(BorderFactory.createCompoundBorder(valueLabel.getBorder(),
                BorderFactory.createEmptyBorder(0, 0, 0, 5)));
        labelPanel.add(valueLabel, c);

        s.put(strings[9] + key, labelPanel);
        s.put(strings[0] + key, valueLabel);
        s.put(strings[20] + key, labelLabel);
        return labelPanel;
    }

    /**
     * Creates a panel with three components.<p>
     * The first component (from left) is the label of the context spec, the second and the third
     * one are further components supplied by the context spec.
     *
     * @param s
     *      settings map where the created container and all its UI elements are stored.
     *
     * @param key
     *      the first component of any key used to store the created container and its members
     *      in the settings map.
     *
     * @param label
     *      not used.
     *
     * @param contextSpec
     *      supplies the components; if null, a new one is created.
     *
     * @return
     *      the panel.
     */
    public static JPanel createTriplePanel(Settings2 s, String key, String label, ContextSpec contextSpec)  {

        JPanel labelPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = null;
        ContextSpec contextSpec2 = contextSpec != null ? contextSpec : new ContextSpec();

        c = new GridBagConstraints();

        JLabel labelLabel = contextSpec2.getLabel();
        labelLabel.setFont(new Font(strings[4],Font.PLAIN, 11));
        labelLabel.setPreferredSize(new Dimension(Math.round(174.0F), controlHeight));
        labelLabel.setMinimumSize(labelLabel.getPreferredSize());
        labelLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        labelPanel.add(labelLabel, createConstraints(0));

        c = createConstraints(1);
        labelPanel.add(contextSpec2.getValueComponent(), c);

        c = createConstraints(2);
        labelPanel.add(contextSpec2.getActionComponent(), c);

        s.put(strings[9] + key, labelPanel);

        s.put(strings[26] + key, contextSpec2);
        s.put(strings[20] + key, labelLabel);
        s.put(strings[23] + key, contextSpec2.getActionComponent());
        return labelPanel;
    }

    /*
     * Creates a panel with a label and a JTextField.<p>
     *
     * @param s
     *      settings map where the created container and all its UI elements are stored.
     *
     * @param key
     *      the first component of any key used to store the created container and its members in
     *      the settings map.
     *
     * @param label
     *      the label text displayed in the left column.
     *
     * @return
     *      the panel.
     */
    public static JPanel createTextFieldPanel(Context2 c2, Settings2 s, String key, String label, boolean enabled) {

        JPanel fieldPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        JLabel labelLabel = new JLabel(label, SwingConstants.LEFT);
        labelLabel.setFont(new Font(strings[4],Font.PLAIN, fontSize));
        labelLabel.setPreferredSize(new Dimension(labelWidth, controlHeight));
        labelLabel.setMinimumSize(labelLabel.getPreferredSize());
        labelLabel.setMaximumSize(labelLabel.getPreferredSize());
        labelLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        fieldPanel.add(labelLabel, createConstraints(0));

        // text field
        c = createConstraints(1);

        JTextField valueField = createTextField(c2, true, false, enabled , SwingConstants.TRAILING, null);
        fieldPanel.add(valueField, c);

        s.put(strings[9] + key, fieldPanel);
        s.put(strings[0] + key, valueField);
        s.put(strings[20] + key, labelLabel);

        return fieldPanel;
    }

    /**
     * Creates a panel with a label and a live value view.<p>
     *
     * @param s
     *      settings map where the created container and all its UI elements are stored.
     *
     * @param key
     *      the first component of any key used to store the created container and its members in
     *      the settings map.
     *
     * @param label
     *      the label text displayed in the left column.
     *
     * @return
     *      the panel.
     */
    public static JPanel createSelectorRowPanel(Context2 c2, Settings2 s, String key, String label, boolean enabled) {

        JPanel fieldPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        JLabel labelLabel = new JLabel(label, SwingConstants.LEFT);
        labelLabel.setFont(new Font(strings[4],Font.PLAIN, fontSize));
        labelLabel.setPreferredSize(new Dimension(labelWidth, controlHeight));
        labelLabel.setMinimumSize(labelLabel.getPreferredSize());
        labelLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        fieldPanel.add(labelLabel, createConstraints(0));

        // selector row
        c = createConstraints(1);

        LiveValueView valueField = new LiveValueView(Messages.DEFAULT, false, Position2.POSITION3, Access.ENABLED,null);
        fieldPanel.add(valueField, c);

        s.put(strings[9] + key, fieldPanel);
        s.put(strings[15] + key, valueField);
        s.put(strings[20] + key, labelLabel);

        return fieldPanel;
    }

    /**
     * Creates a JTextField with common settings.
     *
     * @param c2
     *      passed to the focus listener.
     *
     * @param enableActionOnFocus
     *      if true, a focus listener is added to the text field.
     *
     * @param editable
     *      if true, the text field is editable.
     *
     * @param hintsEnabled
     *      if true, a prompt hint is attached to the text field.
     *
     * @param hAlignment
     *      the horizontal alignment of the text.
     *
     * @param font
     *      the font of the text field; if null, the default font is kept.
     *
     * @return
     *      the created text field.
     */
    public static JTextField createTextField(Context2 c2, boolean enableActionOnFocus,
                                             boolean editable, boolean hintsEnabled, int hAlignment,
                                             Font font) {
        JTextField valueField;
            valueField = new JTextField(15);
            if (enableActionOnFocus) {
                valueField.addFocusListener(new FieldFocusListener(valueField, c2));
            }
            valueField.setHorizontalAlignment(hAlignment);
            if (font != null) {
                Font postfont = font != null ? font: new Font(strings[4],Font.BOLD, 12);
                valueField.setFont(postfont);
            }

        // field
        valueField.setBorder(
                BorderFactory.createCompoundBorder(valueField.getBorder(), BorderFactory.createEmptyBorder(0, 0, 0, 5)));
            valueField.setEditable(editable);

            if (hintsEnabled) {
                String prompt = Messages2.getString(strings[2]);
                new TextPrompt(valueField, prompt, "");
            }
            return valueField;
    }

    /**
     * Creates a panel with a label, a text field and a hidden button.<p>
     *
     * @param s
     *      settings map where the new UI elements (panels, text field, label and button) are stored.
     *
     * @param key
     *      the first component used to construct the key where the panel and its components are stored
     *      in the settings map.
     *
     * @param label
     *      the label text displayed in the left column.
     *
     * @param contentChangable
     *      if true, a prompt hint is attached to the text field.
     *
     * @return the panel.
     */
    public static JPanel createFieldWithButtonPanel(Settings2 s, String key, String label, boolean contentChangable) {
        GridBagConstraints c = null;

        JPanel fieldPanel = new JPanel(new GridBagLayout());

        c = new GridBagConstraints();

        JLabel labelLabel = new JLabel(label, SwingConstants.LEFT);
        labelLabel.setFont(new Font(strings[4],Font.PLAIN, fontSize));
        labelLabel.setPreferredSize(new Dimension(labelWidth, controlHeight));
        labelLabel.setMinimumSize(labelLabel.getPreferredSize());
        fieldPanel.add(labelLabel, createConstraints(0));

        // text field
        c = createConstraints(1);

        JTextField valueField = createTextField(Context2.getDefault(), false, false, contentChangable, SwingConstants.TRAILING,
                null);
        fieldPanel.add(valueField, c);

        // button
        c = createConstraints(2);

        JButton button = new JButton("");
        button.setPreferredSize(new Dimension(controlHeight, controlHeight));
        button.setMinimumSize(button.getPreferredSize());
        button.setMaximumSize(button.getPreferredSize());
        button.setVisible(false);

        fieldPanel.add(button, c);

        s.put(strings[9] + key, fieldPanel);
        s.put(strings[0] + key, valueField);
        s.put(strings[20] + key, labelLabel);
        s.put(strings[23] + key, button);

        return fieldPanel;
    }

    /**
     * Creates a panel with a label, a text field and a hidden toggle button.<p>
     *
     * @param s
     *      settings map where the new UI elements (panels, text field, label and button) are stored.
     *
     * @param key
     *      the first component used to construct the key where the panel and its components are stored
     *      in the settings map.
     *
     * @param label
     *      the label text displayed in the left column.
     *
     * @param contentChangable
     *      if true, a focus listener and a prompt hint are attached to the text field.
     *
     * @return the panel.
     */
    public static JPanel createToggleFieldPanel(Settings2 s, String key, String label, boolean contentChangable) {
        GridBagConstraints c = null;

        JPanel fieldPanel = new JPanel(new GridBagLayout());

        c = new GridBagConstraints();

        JLabel labelLabel = new JLabel(label, SwingConstants.LEFT);
        labelLabel.setFont(new Font(strings[6],Font.PLAIN, fontSize));
        labelLabel.setPreferredSize(new Dimension(labelWidth, controlHeight));
        labelLabel.setMinimumSize(labelLabel.getPreferredSize());
        fieldPanel.add(labelLabel, createConstraints(0));

        // text field
        c = createConstraints(1);

        JTextField valueField = createTextField(Context2.getDefault(), contentChangable, false,
                contentChangable, SwingConstants.TRAILING, null);
        fieldPanel.add(valueField, c);

        // button
        c = createConstraints(2);

        JToggleButton button = new JToggleButton("");
        button.setPreferredSize(new Dimension(controlHeight, controlHeight));
        button.setMinimumSize(button.getPreferredSize());
        button.setMaximumSize(button.getPreferredSize());
        button.setVisible(false);

        fieldPanel.add(button, c);

        s.put(strings[25] + key, fieldPanel);
        s.put(strings[13] + key, valueField);
        s.put(strings[18] + key, labelLabel);
        s.put(strings[8] + key, button);

        return fieldPanel;
    }

    /**
     * Creates a panel with a label, a spinner and a hidden toggle button.<p>
     *
     * @param s
     *      settings map where the new UI elements (panels, spinner, label and button) are stored.
     *
     * @param key
     *      the first component used to construct the key where the panel and its components are stored
     *      in the settings map.
     *
     * @param label
     *      the label text displayed in the left column.
     *
     * @param value
     *      the initial value of the spinners model.
     * @param min
     *      the initial minimum value of the spinners model.
     * @param max
     *      the initial maximum value of the spinners model.
     * @param step
     *      the initial step value of the spinners model.
     *
     * @return the panel.
     */
    public static JPanel createSpinnerPanel(Settings2 s, String key, String label, int value, int min, int max, int step) {
        GridBagConstraints c = null;

        JPanel fieldPanel = new JPanel(new GridBagLayout());

        c = new GridBagConstraints();

        JLabel labelLabel = new JLabel(label, SwingConstants.LEFT);
        labelLabel.setFont(new Font(strings[4],Font.PLAIN, fontSize));
        labelLabel.setPreferredSize(new Dimension(labelWidth, controlHeight));
        labelLabel.setMinimumSize(labelLabel.getPreferredSize());
        fieldPanel.add(labelLabel, createConstraints(0));

        c = createConstraints(1);

        JSpinner valueSpinner = new JSpinner();
        JSpinner.DefaultEditor ed = (JSpinner.DefaultEditor)valueSpinner.getEditor();
        ed.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
        SpinnerNumberModel snm = new SpinnerNumberModel(value, min, max, step);
        valueSpinner.setModel(snm);
        fieldPanel.add(valueSpinner, c);

        // button
        c = createConstraints(2);

        JToggleButton button = new JToggleButton("");
        button.setPreferredSize(new Dimension(controlHeight, controlHeight));
        button.setMinimumSize(button.getPreferredSize());
        button.setMaximumSize(button.getPreferredSize());
        button.setVisible(false);

        fieldPanel.add(button, c);

        s.put(strings[9] + key, fieldPanel);
        s.put(strings[0] + key, valueSpinner);
        s.put(strings[20] + key, labelLabel);
        s.put(strings[23] + key, button);

        return fieldPanel;
    }

    /**
     * Creates a panel with a label and a spinner.<p>
     *
     * @param s
     *      settings map where the new UI elements (panels, spinner and label) are stored.
     *
     * @param key
     *      the first component used to construct the key where the panel and its components are stored
     *      in the settings map.
     *
     * @param label
     *      the label text displayed in the left column.
     *
     * @return the panel.
     */
    public static JPanel createSimpleSpinnerPanel(Settings2 s, String key, String label) {
        GridBagConstraints c = null;

        JPanel fieldPanel = new JPanel(new GridBagLayout());

        c = new GridBagConstraints();

        JLabel labelLabel = new JLabel(label, SwingConstants.LEFT);
        labelLabel.setFont(new Font(strings[4],Font.PLAIN, fontSize));
        labelLabel.setPreferredSize(new Dimension(labelWidth, controlHeight));
        labelLabel.setMinimumSize(labelLabel.getPreferredSize());
        fieldPanel.add(labelLabel, createConstraints(0));

        c = createConstraints(1);

        JSpinner valueSpinner = new JSpinner();
        JSpinner.DefaultEditor ed = (JSpinner.DefaultEditor)valueSpinner.getEditor();
        ed.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
        fieldPanel.add(valueSpinner, c);

        s.put(strings[9] + key, fieldPanel);
        s.put(strings[0] + key, valueSpinner);
        s.put(strings[20] + key, labelLabel);

        return fieldPanel;
    }

    /**
     * Creates a panel with a JLabel and a JSlider on it.
     *
     * @param s
     *      settings map where the new UI elements (panels, slider and label) are stored.
     *
     * @param key
     *      the first component of the key used to put the panel and the labels on the
     *      settings map.
     *
     * @param label
     *      the label text displayed in the left column.
     *
     * @return
     *      the created panel.
     */
    public static JPanel createSliderPanel(Settings2 s, String key, String label) {
        GridBagConstraints c = null;

        JPanel sliderPanel = new JPanel(new GridBagLayout());

        c = new GridBagConstraints();

        JLabel labelLabel = new JLabel(label, SwingConstants.LEFT);
        labelLabel.setFont(new Font(strings[4],Font.PLAIN, fontSize));
        labelLabel.setPreferredSize(new Dimension(labelWidth, controlHeight));
        labelLabel.setMinimumSize(labelLabel.getPreferredSize());
        sliderPanel.add(labelLabel, createConstraints(0));

        c = createConstraints(1);

        JSlider valueSlider = new JSlider(1, 10);
        sliderPanel.add(valueSlider, c);

        s.put(strings[9] + key, sliderPanel);
        s.put(strings[0] + key, valueSlider);
        s.put(strings[20] + key, labelLabel);

        return sliderPanel;
    }

    /**
     * Creates a panel with a JLabel and a JSlider with a custom UI on it.
     *
     * @param s
     *      settings map where the slider, the label and the given value are stored.
     *
     * @param key
     *      the first component of the key used to put the value and the components on the
     *      settings map.
     *
     * @param label
     *      the label text displayed in the left column.
     * @param value
     *      the value stored under the panel key of the settings map.
     *
     * @return
     *      the created panel.
     */
    public static JPanel createCustomSliderPanel(Settings2 s, String key, String label, int value) {
        GridBagConstraints c = null;

        JPanel sliderPanel = new JPanel(new GridBagLayout());

        c = new GridBagConstraints();

        JLabel labelLabel = new JLabel(label, SwingConstants.LEFT);
        labelLabel.setFont(new Font(strings[4],Font.PLAIN, fontSize));
        labelLabel.setPreferredSize(new Dimension(labelWidth, controlHeight));
        labelLabel.setMinimumSize(labelLabel.getPreferredSize());
        sliderPanel.add(labelLabel, createConstraints(0));

        c = createConstraints(1);

        JSlider valueSlider = new JSlider(1, 100);
        valueSlider.setUI(new ValueSliderUI(valueSlider));
        sliderPanel.add(valueSlider, c);

        s.put(strings[9] + key, Integer.valueOf(value));
        s.put(strings[0] + key, valueSlider);
        s.put(strings[20] + key, labelLabel);

        return sliderPanel;
    }


    /**
     * Creates a panel with a toggle button as label and a text field.<p>
     * Errors are logged and the panel is returned anyway.
     *
     * @param s
     *      settings map where the new UI elements (panels, text field and button) are stored.
     *
     * @param key
     *      the first component used to construct the key where the panel and its components are stored
     *      in the settings map.
     *
     * @param label
     *      the label text displayed in the left column.
     *
     * @param toolTip
     *      the tool tip of the toggle button.
     *
     * @param contentChangable
     *      if true, a focus listener and a prompt hint are attached to the text field.
     *
     * @return the panel.
     */
    public static JPanel createLinkedToggleFieldPanel(Settings2 s, String key, String label, String toolTip, boolean contentChangable) {
        GridBagConstraints c = null;

        JPanel fieldPanel = new JPanel(new GridBagLayout());

        try {
            c = new GridBagConstraints();

            JToggleButton labelLabel = new JToggleButton("");
            labelLabel.setIconTextGap(0);
            labelLabel.setLayout(new BorderLayout());
            JLabel l1 = new JLabel(label);
            l1.setFont(new Font(strings[4],Font.PLAIN, fontSize));
            labelLabel.add(l1, strings[21]);

            fieldPanel.add(labelLabel, createConstraints(0));

            // text field
            c = createConstraints(1);

            labelLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            labelLabel.setToolTipText(toolTip);
            // remove border and margin

            labelLabel.setMargin(new Insets(0, 0, 0, 0));
            labelLabel.setBorderPainted(false);
            labelLabel.setFocusPainted(false);
            labelLabel.setContentAreaFilled(false);
            labelLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            labelLabel.setPreferredSize(new Dimension(labelWidth, controlHeight));
            labelLabel.setMinimumSize(labelLabel.getPreferredSize());

            JTextField valueField = createTextField(Context2.getDefault(), contentChangable, true,
                    contentChangable, SwingConstants.TRAILING, null);
            fieldPanel.add(valueField, c);

            s.put(strings[9] + key, fieldPanel);
            s.put(strings[0] + key, valueField);
            s.put(strings[17] + key, labelLabel);
        } catch (Exception e) {
            Log.logger.error(e.getLocalizedMessage());
        }

        return fieldPanel;
    }

    public static JPanel createTextAreaPanel(Settings2 s, String key, String label, String toolTip, int gridheight, boolean hintsEnabled) {
        GridBagConstraints c = null;

        JPanel fieldPanel = new JPanel(new GridBagLayout());
        c = new GridBagConstraints();

        JToggleButton labelLabel = new JToggleButton("");
        labelLabel.setIconTextGap(0);
        labelLabel.setLayout(new BorderLayout());
        JLabel l1 = new JLabel(label);
        l1.setFont(new Font(strings[4],Font.PLAIN, fontSize));
        labelLabel.add(l1, strings[1]);

            labelLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            labelLabel.setVerticalAlignment(SwingConstants.TOP);
            labelLabel.setVerticalTextPosition(SwingConstants.TOP);
            labelLabel.setToolTipText(toolTip);
        // remove border and margin
        labelLabel.setMargin(new Insets(0, 0, 0, 0));
        labelLabel.setBorderPainted(false);
        labelLabel.setFocusPainted(false);
        labelLabel.setContentAreaFilled(false);
        labelLabel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
        labelLabel.setPreferredSize(new Dimension(labelWidth,controlHeight));
        labelLabel.setMinimumSize(labelLabel.getPreferredSize());
        fieldPanel.add(labelLabel, createConstraints(0, 1));

        // text field
        c = createConstraints(1, gridheight);

        JTextArea valueArea = new JTextArea();
        valueArea.setFont(new Font(strings[4],Font.PLAIN, fontSize + 1));
        valueArea.setWrapStyleWord(true);
        valueArea.setLineWrap(true);
        JScrollPane pane = new JScrollPane(valueArea);
        pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        pane.setPreferredSize(new Dimension(labelWidth, controlHeight *2));
        valueArea.setEditable(true);
        fieldPanel.add(pane, c);

        if (hintsEnabled) {
            String prompt = Messages2.getString(strings[22]);
            new TextPrompt(valueArea, prompt, "");
        }

        s.put(strings[9] + key, fieldPanel);
        s.put(strings[7] + key, valueArea);
        s.put(strings[3] + key, labelLabel);
        return fieldPanel;
    }

    /**
     * Create a panel with three components:
     * <ul>
     *  <li>a button without border showing the label</li>
     *  <li>a text field</li>
     *  <li>a hidden button</li>
     * </ul>
     * @param s
     *          where the panel and all its components are stored. The keys use the key specified
     *          in the second parameter, as second part.
     * @param key
     *          is used to store the new component in the settings map.
     *
     * @param label
     *        for the label in the left button.
     * @param tooltip
     *        the tool tip of the left button.
     * @param valueEditable
     *        if true, a focus listener and a prompt hint are attached to the text field.
     * @return the new component.
     */
    public static JPanel createButtonFieldPanel(Settings2 s, String key, String label, String tooltip, boolean valueEditable) {

        JPanel fieldPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        JButton leftComponent = new JButton(label);
        leftComponent.setFont(new Font(strings[4],Font.PLAIN, fontSize));
        leftComponent.setHorizontalTextPosition(SwingConstants.LEFT);
        leftComponent.setHorizontalAlignment(SwingConstants.RIGHT);
        leftComponent.setToolTipText(tooltip);
        // remove border and margin
        leftComponent.setMargin(new Insets(0, 0, 0, 0));
        leftComponent.setBorderPainted(false);
        leftComponent.setFocusPainted(false);
        leftComponent.setContentAreaFilled(false);
        leftComponent.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        leftComponent.setPreferredSize(new Dimension(labelWidth, controlHeight));
        leftComponent.setMinimumSize(leftComponent.getPreferredSize());
        fieldPanel.add(leftComponent, createConstraints(0));

        // text field
        c = createConstraints(1);

        JTextField valueField = createTextField(Context2.getDefault(), valueEditable, true,
                valueEditable, 10, null);
        fieldPanel.add(valueField, c);

        // button
        c = createConstraints(2);

        JButton rightComponent = new JButton("");
        rightComponent.setPreferredSize(new Dimension(controlHeight, controlHeight));
        rightComponent.setMinimumSize(rightComponent.getPreferredSize());
        rightComponent.setMaximumSize(rightComponent.getPreferredSize());
        rightComponent.setVisible(false);

        fieldPanel.add(rightComponent, c);

        s.put(strings[9] + key, fieldPanel);
        s.put(strings[0] + key, valueField);
        s.put(strings[3] + key, leftComponent);
        s.put(strings[23] + key, rightComponent);

        return fieldPanel;

    }

    /**
     * Creates a panel with a left label, a text field, and a right button.<p>
     * The right button has an empty caption and is not visible.
     *
     * @param s
     *      where the panel and all its components are stored. The keys use the key specified
     *      in the second parameter, as second part.
     * @param key
     *      is used to store the new component in the settings map.
     *
     * @return the panel.
     */
    public static JPanel createFieldActionPanel(Settings2 s, String key, String label1,
                                                String toolTip, boolean contentChangable) {
        GridBagConstraints c;

        JPanel fieldPanel = new JPanel(new GridBagLayout());
        c = new GridBagConstraints();

        JLabel labelLabel = new JLabel(label1, SwingConstants.LEFT);
        labelLabel.setFont(new Font(strings[4],Font.PLAIN, fontSize));
        labelLabel.setPreferredSize(new Dimension(labelWidth,controlHeight));
        labelLabel.setMinimumSize(labelLabel.getPreferredSize());
        fieldPanel.add(labelLabel, createConstraints(0));

        // text field
        c = createConstraints(1);

        JTextField valueField = createTextField(Context2.getDefault(), contentChangable, true, contentChangable,
                0, null);
        fieldPanel.add(valueField, c);

        // button
        c = createConstraints(2);

        JButton button = new JButton("");
        button.setPreferredSize(new Dimension(controlHeight, controlHeight));
        button.setMinimumSize(button.getPreferredSize());
        button.setMaximumSize(button.getPreferredSize());
        button.setVisible(false);

        fieldPanel.add(button, c);

        s.put(strings[9] + key, fieldPanel);
        s.put(strings[0] + key, valueField);
        s.put(strings[23] + key, button);
        return fieldPanel;
    }

    /**
     * Creates a panel with a label and a combo box.
     *
     * @param s
     *      settings map where the new UI elements (panels, combo box and label) are stored.
     *
     * @param key
     *      the first component used to construct the key where the panel and its components are stored
     *      in the settings map.
     *
     * @param label
     *      the label text displayed in the left column.
     *
     * @return the panel.
     */
    public static JPanel createComboBoxPanel(Settings2 s, String key, String label) {
        GridBagConstraints c = null;

        JPanel fieldPanel = new JPanel(new GridBagLayout());

        c = new GridBagConstraints();

        JLabel comboLabel = new JLabel(label, SwingConstants.LEFT);
        comboLabel.setFont(new Font(strings[4],Font.PLAIN, fontSize));
        comboLabel.setPreferredSize(new Dimension(labelWidth, controlHeight));
        comboLabel.setMinimumSize(comboLabel.getPreferredSize());
        fieldPanel.add(comboLabel, createConstraints(0));

        // combo box
        c = createConstraints(1);
        JComboBox comboBox = new JComboBox(new String[]{strings[14],strings[24],strings[16],strings[5],strings[11]});
        comboBox.setSelectedIndex(0);
        comboBox.setFont(new Font(strings[4],Font.BOLD, 12));
        fieldPanel.add(comboBox, c);

        s.put(strings[9] + key, fieldPanel);
        s.put(strings[10] + key, comboBox);
        s.put(strings[20] + key, comboLabel);

        return fieldPanel;
    }

    /**
     * Creates a panel with a label and a text field.<p>
     * The text field is not editable.
     *
     * @param s
     *      settings map where the new UI elements (panels, text field and label) are stored.
     *
     * @param key
     *      the first component used to construct the key where the panel and its components are stored
     *      in the settings map.
     *
     * @param label
     *      the label text displayed left of the text field.
     *
     * @return
     *      the created panel.
     */
    public static JPanel createReadOnlyFieldPanel(Settings2 s, String key, String label) {
        GridBagConstraints c = null;

        JPanel fieldPanel = new JPanel(new GridBagLayout());

        c = new GridBagConstraints();

        JLabel labelLabel = new JLabel(label, SwingConstants.LEFT);
        labelLabel.setFont(new Font(strings[4],Font.PLAIN, fontSize));
        labelLabel.setPreferredSize(new Dimension(labelWidth, controlHeight));
        labelLabel.setMinimumSize(labelLabel.getPreferredSize());
        fieldPanel.add(labelLabel, createConstraints(0));

        c = createConstraints(1);

        JTextField valueField = new JTextField();
        valueField.setFont(new Font(strings[4],Font.BOLD, 12));
        valueField.setHorizontalAlignment(SwingConstants.CENTER);
        valueField.setEditable(false);
        fieldPanel.add(valueField, c);

        s.put(strings[9] + key, fieldPanel);
        s.put(strings[0] + key, valueField);
        s.put(strings[20] + key, labelLabel);

        return fieldPanel;
    }

    /**
     * Creates a GridBagConstraints object for the given column in row 0.<p>
     * <ul>
     *  <li>column 1: anchor EAST, weightx 1</li>
     *  <li>other columns: anchor WEST, weightx 0</li>
     *  <li>column 0 uses the label insets, the other columns no insets</li>
     *  <li>all columns: fill BOTH, gridwidth and gridheight 1, no padding, weighty 1</li>
     * </ul>
     *
     * @param x
     *      the value for the x property of the constraint object.
     *
     * @return
     *      the created object. Never returns null.
     */
    public static GridBagConstraints createConstraints(int x) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.ipady = 0;
        c.ipadx = 0;
        c.anchor = x == 1 ? GridBagConstraints.EAST : GridBagConstraints.WEST;
        c.fill = x == 1 ? GridBagConstraints.BOTH : GridBagConstraints.BOTH;
        c.insets = x == 0 ? labelInsets : noInsets;
        c.weightx = x == 1 ? 1 : 0;
        c.weighty = 1;
        return c;
    }

    /**
     * Creates a GridBagConstraints object for the given column in row 0 with the given grid height.<p>
     * <ul>
     *  <li>column 1: anchor EAST, weightx 1</li>
     *  <li>other columns: anchor WEST, weightx 0</li>
     *  <li>column 0 uses the label insets, the other columns no insets</li>
     *  <li>all columns: fill BOTH, gridwidth 1, no padding, weighty 1</li>
     * </ul>
     *
     * @param x
     *      the value for the x property of the constraint object.
     *
     * @param gridheight
     *      will be used as number of rows for the component.
     *
     * @return
     *      the created object. Never returns null.
     */
    public static GridBagConstraints createConstraints(int x, int gridheight) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = gridheight;
        c.ipady = 0;
        c.ipadx = 0;
        c.anchor = x == 1 ? GridBagConstraints.EAST : GridBagConstraints.WEST;
        c.fill = x == 1 ? GridBagConstraints.BOTH : GridBagConstraints.BOTH;
        c.insets = x == 0 ? labelInsets : noInsets;
        c.weightx = x == 1 ? 1 : 0;
        c.weighty = 1;
        return c;
    }

    /**
     * Refills the table with rows for the first two bounds of the given primitive, resizes
     * the panel and the scroll pane stored in the settings map and selects the primitive's
     * selected row.
     *<p>
     * @param figure
     *      specifies the structure from which the data are delivered.
     *
     * @param table
     *      the table to fill.
     *
     * @param settings
     *     contains the panel and the scroll pane of the table.
     *
     * @return
     *      always 0.
     */
    public static float fillResultTable(Primitive figure, JTable table, Settings2 settings)
    {
        Object[] row;
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        String mode = Preferences.getMode();
        int y = model.getRowCount() - 1;
        // removes the rows from the bottom; without a mode the first removal is done unchecked
        boolean checkBounds = mode != null;
        while (true) {
            if (checkBounds && y < 0) {
                break;
            }
            model.removeRow(y);
            y--;
            checkBounds = true;
        }
        float percentage = 0;
        float length = 0;
        int row1 = 1;
        int tableRowHeight = 20;
        int headerHeight = 34;
        figure.update();
        int index = 0;
        Point3d bounds0 = figure.getEndPoint(index, false);
        if (bounds0 != null) {
            Application mainFrame = Application.getInstance();
            
            String description = EdgePainter.describe(bounds0, figure.getReference(), mainFrame.getSettings());
            
            String cell0 = String.valueOf(row1);
            String cell2 = CollectionUtil.format(Float.valueOf(length));
            row = new Object[]{cell0, description, cell2};
            
            model.addRow(row);

            Point3d bounds1 = figure.getEndPoint(index + 1, false);
            if (bounds1 != null) {
                description = EdgePainter.describe(bounds1, figure.getReference(), mainFrame.getSettings());
                cell2 = CollectionUtil.format(Float.valueOf((float) Geometry2.distance(bounds0, bounds1)));
                row = new Object[]{cell0, description, cell2};

                model.addRow(row);
            }
        }

        String[] ids = strings;
        JScrollPane hscroll = (JScrollPane) settings.get(ids[19]);
        JPanel scroll = (JPanel) settings.get(ids[12]);

        int h = headerHeight + tableRowHeight * 2;

        Rectangle bounds = scroll.getBounds();
        scroll.setPreferredSize(new Dimension(Integer.MAX_VALUE, h));
        scroll.setMaximumSize(new Dimension(scroll.getPreferredSize()));
        scroll.setBounds(bounds.x, bounds.y, bounds.width, h);

        hscroll.setBounds(bounds.x, bounds.y, bounds.width, h);

        int offset = figure.getSelectedIndex();
        if (offset > -1) {
            table.setRowSelectionInterval(offset, offset);
            scrollCellIntoView(table, offset, 0);
        }
        return percentage;
    }

    public static void fillEntryTable(AppState appState, JTable table)
    {
        Object[] row;
        String ec = Preferences.getMode();
        if (table == null) {
            return;
        }
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        model.setRowCount(0);
        int index0 = 0;
        
        Iterator<Map.Entry<String, LocationRecord>> iter = appState.getRegistry().entrySet().iterator();

        // without a mode the first entry is read without checking hasNext()
        boolean checkNext = ec != null;
        while (true) {
            if (checkNext && !iter.hasNext()) {
                return;
            }
            checkNext = true;
            Map.Entry<String, LocationRecord> entry = iter.next();
            index0 = index0 + 1;
            String cell2 = entry.getKey();
            LocationRecord value = entry.getValue();
            if (value == null || value.describe() == null) {
                continue;
            }
            String cell0 = String.valueOf(index0);
            row = new Object[]{cell0, cell2, ""};

            model.addRow(row);
        }
    }

    /**
     * Scrolls a cell in a table into the visible area of a surrounding scrollpane.<p>
     *
     * @param table
     *      which contains the cell.
     * @param rowIndex
     *      the row index of the cell that must made visible.
     * @param vColIndex
     *      the column index of the cell that must made visible.
     */
    public static void scrollCellIntoView(JTable table, int rowIndex, int vColIndex) {
        if (!(table.getParent() instanceof JViewport)) {
            return;
        }

        Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);
        rect.setLocation(rect.x, rect.y);
        table.scrollRectToVisible(rect);
    }

    /**
     * Installs the custom slider UI on a slider.<p>
     *
     * @param slider
     *  the component on which the UI is installed.
     */
    public static void installSlider(JSlider slider) {
        installSlider(slider, null);
    }

    /**
     * Installs the custom slider UI on a slider.<p>
     *
     * @param slider
     *  the component on which the UI is installed.
     *
     * @param valuesProvider
     *  provides String objects for the given slider values.
     */
    public static void installSlider(JSlider slider, Function<Integer, String> valuesProvider) {
        ValueSliderUI ui;
        slider.setUI(ui = new ValueSliderUI(slider));
        ui.setLabelFunction(valuesProvider);
    }
}
