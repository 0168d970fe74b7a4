package unnamed;

import annotations.Nullable2;

import java.util.Iterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerListModel;

public class UnitSettingsPanel extends JPanel {

    private static final String titleKey;
    private static final LayoutBuilder layout;

    public UnitSettingsPanel() {
        super();
        int[] flags = Quantity.getFlags();
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Messages.get(strings[4])));
        panel.setLayout(new LayoutBuilder().withLayout(strings[6]).withColumns(strings[12]).build());
        panel.add(createLocaleRow());

        LayoutBuilder builder = new LayoutBuilder().withLayout(strings[0]).withColumns(strings[1]);
        if (flags == null) Guard.setStates(new Guard[3]);
        for (DimensionType type : new DimensionType[]{DimensionType.LENGTH, DimensionType.ANGLE, DimensionType.SURFACE, DimensionType.VOLUME})
            addUnitSection(panel, type, builder);
        add(panel);
    }

    private final static String[] leadingSpinnerItems;
    private final static String[] trailingSpinnerItems;
    
    public JPanel createLocaleRow() {
        JPanel localeRow = new JPanel();
        localeRow.setLayout(layout.build());
        localeRow.add(new JLabel(Messages.get(strings[3])));
        localeRow.add(createLocaleCombo());
        localeRow.add(new JLabel(Messages.get(strings[10])));
        localeRow.add(createOptionSpinner(trailingSpinnerItems, null));
        return localeRow;
    }

    public JComboBox<Locale> createLocaleCombo() {
        JComboBox<Locale> localeCombo = new JComboBox<Locale>();
        Locale[] localeArr = Locale.getAvailableLocales();
        localeCombo.setModel(new DefaultComboBoxModel<Locale>(localeArr));
        localeCombo.setSelectedItem(I18n.getLocale());
        localeCombo.setEnabled(false);
        return localeCombo;
    }

    private final static ListCellRenderer<UnitEnum> unitRenderer;
    private void addUnitSection(JPanel parent, DimensionType measureType, LayoutBuilder layoutBuilder) {
        int[] flags = Quantity.getFlags();
        Class<?> type = measureType.getUnitClass();
        if (!type.isEnum()) return;

        JPanel row = new JPanel();
        String title = Messages.get(strings[11] + measureType.name());
        row.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));
        row.setLayout(layoutBuilder.build());
        UnitEnum[] unitArr = (UnitEnum[]) type.getEnumConstants();
        Iterator<?> options = measureType.getOptions().iterator();
        // without flags the first option is taken without checking hasNext
        boolean skipCheck = flags == null;
        while (skipCheck || options.hasNext()) {
            skipCheck = false;
            UnitOption op = (UnitOption) options.next();
            row.add(new JLabel(op.getLabel()));
            JComboBox<UnitEnum> comboBox = new JComboBox<UnitEnum>(unitArr);
            comboBox.setRenderer(unitRenderer);
            comboBox.setSelectedItem(op.getUnit());
            comboBox.addActionListener(e -> op.setUnit(unitArr[comboBox.getSelectedIndex()], true));
            row.add(comboBox);
            row.add(createOptionSpinner(leadingSpinnerItems, op));
            parent.add(row);
        }
    }

    private static JSpinner createOptionSpinner(String[] leadingItems, @Nullable2 UnitOption option) {
        SpinnerListModel spinnerModel = new SpinnerListModel(leadingItems);
        spinnerModel.setValue(I18n.toSpinnerValue(I18n.getPrecision(option), (option != null)));
        spinnerModel.addChangeListener(e -> {
            String val = (String) spinnerModel.getValue();
            Integer i = strings[5].equals(val) ? null : Integer.valueOf(val);
            I18n.setPrecision(option, i);
        });

        return new JSpinner(spinnerModel);
    }

    // Decodes the packed string table in two parts with different keys: each XOR-masked segment
    // is followed by the length of the next one.
    static {
        String[] decoded = new String[14];
        int count = 0;
        String packed = ",,W8yUX{8_$5\u001e\u000f\u0000\u0003m/+\u0009\u0003w8_$5;/\u0006\u0011\u0000\u0003m/+\u0009\u0003w8_$5;/\u0006\u0005k\u0018.0_<*\u0003\u0000/7X/*\u0016\u00155;Zf5\u0009\u0017:2S\u0017.0_<*\u0003\u0000/7X/*\u0016\u00155;Zf-\u000f\u00007;\u0004:+B'\r,,W8yWX{8_$5\u001e\u0002jn\u0004:+B'";
        int packedLength = ",,W8yUX{8_$5\u001e\u000f\u0000\u0003m/+\u0009\u0003w8_$5;/\u0006\u0011\u0000\u0003m/+\u0009\u0003w8_$5;/\u0006\u0005k\u0018.0_<*\u0003\u0000/7X/*\u0016\u00155;Zf5\u0009\u0017:2S\u0017.0_<*\u0003\u0000/7X/*\u0016\u00155;Zf-\u000f\u00007;\u0004:+B'\r,,W8yWX{8_$5\u001e\u0002jn\u0004:+B'".length();
        char segmentLength = '\r';
        int pos = -1;
        int key = 1;
        boolean secondPart = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 90;
                        break;
                    case 1:
                        mask = 95;
                        break;
                    case 2:
                        mask = 55;
                        break;
                    case 3:
                        mask = 73;
                        break;
                    case 4:
                        mask = 88;
                        break;
                    case 5:
                        mask = 103;
                        break;
                    default:
                        mask = 117;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += segmentLength) < packedLength) {
                segmentLength = packed.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            packed = "AA:U\u0014?\u001bC]2QGnmBZ5BG{xXV7\u000bDy|UZ(L[e\u001cC]2QGnmBZ5BG{xXV7\u000bPbtS](L[e7\u000bmT)JC'\u007f__7x\u0002\u0007\u0003";
            packedLength = "AA:U\u0014?\u001bC]2QGnmBZ5BG{xXV7\u000bDy|UZ(L[e\u001cC]2QGnmBZ5BG{xXV7\u000bPbtS](L[e7\u000bmT)JC'\u007f__7x\u0002\u0007\u0003".length();
            segmentLength = '\u0006';
            pos = -1;
            key = 108;
        }
        strings = decoded;
        titleKey = decoded[8];
        layout = new LayoutBuilder().withLayout(decoded[9]).withColumns(decoded[2]);
        leadingSpinnerItems = new String[]{
                decoded[8],
                "0", "1", "2",
                "3", "4", "5", "6",
                "7", "8", "9",
                decoded[13],
        };
        trailingSpinnerItems = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", decoded[7]};
        unitRenderer = new UnitCellRenderer();
    }
    private static final String[] strings;
}
