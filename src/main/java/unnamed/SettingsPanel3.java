package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class SettingsPanel3 extends JPanel {
    private static final long serialVersionUID = 4624285160587398383L;
    @Nullable2
    protected Runnable onChange;
    @NotNull
    protected List<SettingGroup> groups = new ArrayList<>();
    @NotNull
    List<Binding2> bindings = new ArrayList<>();

    private JCheckBox smoothBox;
    private JCheckBox negateBox;
    private JSpinner amountSpinner;
    private JCheckBox enableBox;
    private JSpinner limitSpinner;
    private JCheckBox reverseBox;
    private JSpinner rateSpinner;
    private JCheckBox flagBox;
    private JSpinner countSpinner;
    private int total;

    @NotNull
    private AppContext4 settings;

    @NotNull
    AppContext4 getSettings() {
        return settings;
    }

    @NotNull
    ActiveProject getController() {
        return settings.getActiveProject();
    }

    SettingsPanel3(AppContext4 controller, @Nullable2 Runnable onChange) {
        this.settings = Objects.requireNonNull(controller);
        this.onChange = onChange;
        setLayout(new MigLayout("", strings[47], strings[10]));
        JScrollPane scrollPane = new JScrollPane();
        add(scrollPane, strings[20]);
        JPanel scrollPanel = new JPanel();
        scrollPane.setViewportView(scrollPanel);
        scrollPanel.setLayout(new MigLayout(strings[25], strings[10], strings[48]));

        bindings.clear();
        addGroups(scrollPanel);

        scrollPanel.add(buildSmoothSection());
        scrollPanel.add(buildReverseSection());
        applyChanges();
    }

    protected void addGroups(JPanel panel) {
        groups.clear();
        panel.add(addGroup(AppClock.getGroupSettings(), AppClock.getGroupName().toString()));
        panel.add(addGroup(AppVersion.getGroupSettings(), AppVersion.getGroupName().toString()));
        panel.add(addGroup(Profile2.getGroupSettings(), Profile2.getGroupName().toString()));
    }


    private void notifyChanged() {
        if (onChange != null) {
            onChange.run();
        }
        sumCount();
    }

    protected int sumCount() {
        total = 0;
        for (SettingGroup g : groups) {
            total += g.getErrorCount();
        }
        return total;
    }

    private SettingGroup addGroup(@NotNull List<config.Setting> settings, @NotNull String name) {
        SettingGroup g = new SettingGroup(settings, name, onChange);
        groups.add(g);
        return g;
    }

    public boolean apply() {
        for (SettingGroup g : groups) {
            if (!g.load()) return false;
        }
        for (Binding2 b : bindings) {
            b.load();
        }
        return true;
    }

    public boolean commit() {
        for (SettingGroup g : groups) {
            if (!g.save()) return false;
        }
        for (Binding2 b : bindings) {
            b.save();
        }
        return true;
    }

    public final boolean trySave() {
        if (hasErrors()) {
            JOptionPane.showMessageDialog(getSettings().getWindow(),
                    Messages.format(strings[37]),
                    Messages.format(strings[19]),
                    JOptionPane.WARNING_MESSAGE);
            return false;
        } else {
            return commit();
        }
    }

    private boolean hasErrors() {
        return sumCount() > 0;
    }

    public final boolean applyChanges() {
        apply();
        return true;
    }

    public final JPanel buildSmoothSection() {
        JPanel smoothPanel = new JPanel();
        smoothPanel.setBorder(new TitledBorder(UIManager.getBorder(strings[40]),
                Messages2.get(strings[36]),
                TitledBorder.LEADING,
                TitledBorder.TOP, null));
        smoothPanel.setLayout(new MigLayout("", strings[5], strings[17]));
        smoothBox = new JCheckBox(Messages2.get(strings[26]));
        smoothBox.addActionListener(e -> notifyChanged());
        smoothPanel.add(smoothBox, strings[35]);
        JLabel label1 = new JLabel(Messages2.get(strings[12]));
        smoothPanel.add(label1, strings[9]);
        amountSpinner = new JSpinner();
        amountSpinner.setToolTipText(Messages.format(strings[29], MIN_SPIN, MAX_SPIN));
        amountSpinner.addChangeListener(e -> notifyChanged());
        amountSpinner.setModel(new SpinnerNumberModel(5, MIN_SPIN, MAX_SPIN, 1));
        smoothPanel.add(amountSpinner, strings[2]);
        negateBox = new JCheckBox(Messages2.get(strings[27]));
        negateBox.addActionListener(e -> notifyChanged());
        smoothPanel.add(negateBox, strings[43]);
        enableBox = new JCheckBox(Messages2.get(strings[32]));
        enableBox.setEnabled(true);
        enableBox.addActionListener(e -> notifyChanged());
        smoothPanel.add(enableBox, strings[42]);
        JLabel label3 = new JLabel(Messages2.get(strings[6]));
        smoothPanel.add(label3, strings[38]);
        limitSpinner = new JSpinner();
        limitSpinner.setEnabled(true);
        limitSpinner.setToolTipText(Messages.format(strings[44], MIN_SPIN, MAX_SPIN));
        limitSpinner.addChangeListener(e -> notifyChanged());
        limitSpinner.setModel(new SpinnerNumberModel(5, MIN_SPIN, MAX_SPIN, 1));

        bindings.add(new Binding2(
                () -> {
                    smoothBox.setSelected(AppVersion.getMode() == SmoothMode.SMOOTH);
                    int value = getSpeed();
                    negateBox.setSelected(value < 0);
                    amountSpinner.setValue(Math.abs(value));
                    limitSpinner.setValue(Math.abs(getLimit()));
                    enableBox.setSelected(getSettings().enabledOption);
                },
                () -> {
                    SmoothMode mode;
                    if (smoothBox.isSelected()) {
                        mode = SmoothMode.SMOOTH;
                    } else {
                        mode = SmoothMode.MANUAL;
                    }
                    AppVersion.setMode(mode);
                    AppVersion.setSpeed(getAmount());
                    int limit = (Integer) limitSpinner.getValue();
                    getController().setLimit(limit);
                    getSettings().limit = limit;
                    getSettings().enabledOption = enableBox.isSelected();
                    getController().setEnabledOption(enableBox.isSelected());
                }
        ));
        smoothPanel.add(limitSpinner, strings[11]);
        return smoothPanel;
    }

    public final JPanel buildReverseSection() {
        JPanel panel = new JPanel();
        panel.setBorder(new TitledBorder(UIManager.getBorder(strings[13]),
                Messages2.get(strings[15]),
                TitledBorder.LEADING,
                TitledBorder.TOP, null));
        panel.setLayout(new MigLayout("", strings[21], strings[18]));
        reverseBox = new JCheckBox(Messages2.get(strings[34]));
        reverseBox.addActionListener(e -> notifyChanged());
        panel.add(reverseBox, strings[30]);
        JLabel label2 = new JLabel(Messages2.get(strings[0]));
        panel.add(label2, strings[7]);
        rateSpinner = new JSpinner();
        rateSpinner.setToolTipText(Messages.format(strings[24], MIN_SPIN, MAX_SPIN));
        rateSpinner.addChangeListener(e -> notifyChanged());
        rateSpinner.setModel(new SpinnerNumberModel(5, MIN_SPIN, MAX_SPIN, 1));
        panel.add(rateSpinner, strings[8]);
        flagBox = new JCheckBox(Messages2.get(strings[45]));
        flagBox.setEnabled(true);
        flagBox.addActionListener(e -> notifyChanged());
        panel.add(flagBox, strings[28]);
        JLabel label4 = new JLabel(Messages2.get(strings[14]));
        panel.add(label4, strings[41]);
        countSpinner = new JSpinner();
        countSpinner.setToolTipText(Messages.format(strings[4], MIN_SPIN, MAX_SPIN));
        countSpinner.setEnabled(true);
        countSpinner.addChangeListener(e -> notifyChanged());
        countSpinner.setModel(new SpinnerNumberModel(5, MIN_SPIN, MAX_SPIN, 1));
        panel.add(countSpinner, strings[33]);
        JLabel label6 = new JLabel(Messages2.get(strings[23]));
        panel.add(label6, strings[31]);
        JSpinner factorSpinner = new JSpinner();
        factorSpinner.setToolTipText(Messages.format(strings[39], MIN_SPIN, MAX_SPIN));
        factorSpinner.setEnabled(true);
        factorSpinner.addChangeListener(e -> notifyChanged());
        factorSpinner.setModel(new SpinnerNumberModel(FileSource.getDefaultFactor(), (double) 1 / 1000, 40.0, 1.0));
        panel.add(factorSpinner, strings[1]);
        JSpinner multiplierSpinner = new JSpinner();
        multiplierSpinner.setModel(new SpinnerNumberModel(FileSource.getDefaultMultiplier(), (double) 1 / 10, 10.0, 0.2));
        JLabel label8 = new JLabel(Messages2.get(strings[22]));
        panel.add(label8, strings[46]);
        panel.add(multiplierSpinner, strings[3]);
        multiplierSpinner.setToolTipText(Messages.format(strings[16]));
        multiplierSpinner.addChangeListener(e -> notifyChanged());
        bindings.add(new Binding2(
                () -> {
                    int value = getRate();
                    rateSpinner.setValue(Math.abs(value));
                    reverseBox.setSelected(value > 0);
                    countSpinner.setValue(Math.abs(getCount()));
                    flagBox.setSelected(getSettings().flagOption);
                    factorSpinner.setValue(AppVersion.getFactor());
                    multiplierSpinner.setValue((double) getSettings().multiplier);
                },
                () -> {
                    int value = (Integer) rateSpinner.getValue();
                    if (reverseBox.isSelected()) {
                        AppClock.setRate(value);
                    } else {
                        AppClock.setRate(-value);
                    }
                    getSettings().count = (Integer) countSpinner.getValue();
                    getController().setCount((Integer) countSpinner.getValue());
                    getSettings().flagOption = flagBox.isSelected();
                    getController().setFlagOption(flagBox.isSelected());

                    AppVersion.setFactor((Double) factorSpinner.getValue());
                    getSettings().multiplier = ((float) (double) multiplierSpinner.getValue());
                }
        ));
        return panel;
    }

    private int getCount() {
        return getSettings().count != 0 ? getSettings().count : FileSource.getDefaultCount();
    }

    private int getRate() {
        return AppClock.getRate() != 0 ? AppClock.getRate() : FileSource.getDefaultRate();
    }

    private int getAmount() {
        int value = (Integer) amountSpinner.getValue();
        if (negateBox.isSelected()) {
            value = -value;
        }
        return value;
    }

    private int getSpeed() {
        return AppVersion.getSpeed() != 0 ? (int) AppVersion.getSpeed() : FileSource.getDefaultSpeed();
    }

    private int getLimit() {
        return getSettings().limit != 0 ? getSettings().limit : FileSource.getDefaultLimit();
    }

    private static final int MAX_SPIN = 40;
    private static final int MIN_SPIN = 1;

    private static final String[] strings;

    // Decodes the packed string table: two blocks of length-prefixed chunks, each XOR-ed with its own key.
    static {
        String[] decoded = new String[49];
        int count = 0;
        String data = "k`1-xSqku$7tQ%6i$;tQ8{i*:z\u0013bqf.*?Msj+-6dO\u0008{`)51\u000c6,\u0008{`)51\u000c6)\u0008{`)51\u000c6-\u0018k`1-xSqku$7tQ%6f*,\u007fI8ll5\u0008CX\u001e>cRaE\u001ak`1-xSqku$7tQ%6i$;tQ8tl(0e\u0008{`)51\r6)\u0008{`)51\u000c6)\u0008{`)51\r6)\u0006Cb76f`\u0008{`)51\u000c6,\u001ak`1-xSqku$7tQ%6i$;tQ8ku <u\u0013Ll15tYTww!<c\u0013tww!<c\u001ak`1-xSqku$7tQ%6i$;tQ8{j07e\u0014k`1-xSqku$7tQ%6f)6rV\u001dk`1-xSqku$7tQ%6h05eTftl +?I\u007fh\nCX\u001e\u0004J`ME^\u0018";
        int dataLength = "k`1-xSqku$7tQ%6i$;tQ8{i*:z\u0013bqf.*?Msj+-6dO\u0008{`)51\u000c6,\u0008{`)51\u000c6)\u0008{`)51\u000c6-\u0018k`1-xSqku$7tQ%6f*,\u007fI8ll5\u0008CX\u001e>cRaE\u001ak`1-xSqku$7tQ%6i$;tQ8tl(0e\u0008{`)51\r6)\u0008{`)51\u000c6)\u0008{`)51\r6)\u0006Cb76f`\u0008{`)51\u000c6,\u001ak`1-xSqku$7tQ%6i$;tQ8ku <u\u0013Ll15tYTww!<c\u0013tww!<c\u001ak`1-xSqku$7tQ%6i$;tQ8{j07e\u0014k`1-xSqku$7tQ%6f)6rV\u001dk`1-xSqku$7tQ%6h05eTftl +?I\u007fh\nCX\u001e\u0004J`ME^\u0018".length();
        char chunkLength = ')';
        int pos = -1;
        int key = 81;
        boolean secondBlock = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: mask = 73; break;
                    case 1: mask = 84; break;
                    case 2: mask = 20; break;
                    case 3: mask = 8; break;
                    case 4: mask = 64; break;
                    case 5: mask = 108; break;
                    default: mask = 71; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            data = "[@\u0006\u001cRxU]F\u0000\u001aT\u001bsx)5`Kism</lI=.x/3fW}.i45e@\u0004go26\u0008[@\u0006&{Jy]\u001fsx)5`Kism</lI=.q<#lI mh15`Ubix/\u001bsx)5`Kism</lI=.q<#lI f|>5fW\u0017sx)5`Kism</lI=.o<5l\u000bzim\rwo<1)\u0014\" {4-e]\u0015sx)5`Kism</lI=.n0.fQf\u0016sx)5`Kism</lI=.o87lW}e\u000ccx1-)\u0015.2=oa8\u0018sx)5`Kism</lI=.n-$lA tt-\u000ccx1-)\u0015.0=oa8\u0008cx1-)\u0015.4\u0013sx)5`Kism</lI=.q2.y\u0008cx1-)\u0014.3\u0016sx)5`Kism</lI=.{23~D|d\u000ccx1-)\u0015.0=oa8\u0017sx)5`Kism</lI=.m1 pGocv\u0015sx)5`Kism</lI=.x/3fW}\u0008cx1-)\u0015.4\u0019sx)5`Kism</lI=.{<\"}J|.i41\u0013Tt)-lALoo9${\u000bloo9${\u0008cx1-)\u0015.3\u000ccx1-)\u0015.3=oa8\u000ccx1-)\u0015.2=oa8\u0018sx)5`Kism</lI=.q4,`Q tt-\u0019sx)5`Kism</lI=.v8$yL`si81\u0008cx1-)\u0015.5\u0006[z/.~x\u0002[@";
            dataLength = "[@\u0006\u001cRxU]F\u0000\u001aT\u001bsx)5`Kism</lI=.x/3fW}.i45e@\u0004go26\u0008[@\u0006&{Jy]\u001fsx)5`Kism</lI=.q<#lI mh15`Ubix/\u001bsx)5`Kism</lI=.q<#lI f|>5fW\u0017sx)5`Kism</lI=.o<5l\u000bzim\rwo<1)\u0014\" {4-e]\u0015sx)5`Kism</lI=.n0.fQf\u0016sx)5`Kism</lI=.o87lW}e\u000ccx1-)\u0015.2=oa8\u0018sx)5`Kism</lI=.n-$lA tt-\u000ccx1-)\u0015.0=oa8\u0008cx1-)\u0015.4\u0013sx)5`Kism</lI=.q2.y\u0008cx1-)\u0014.3\u0016sx)5`Kism</lI=.{23~D|d\u000ccx1-)\u0015.0=oa8\u0017sx)5`Kism</lI=.m1 pGocv\u0015sx)5`Kism</lI=.x/3fW}\u0008cx1-)\u0015.4\u0019sx)5`Kism</lI=.{<\"}J|.i41\u0013Tt)-lALoo9${\u000bloo9${\u0008cx1-)\u0015.3\u000ccx1-)\u0015.3=oa8\u000ccx1-)\u0015.2=oa8\u0018sx)5`Kism</lI=.q4,`Q tt-\u0019sx)5`Kism</lI=.v8$yL`si81\u0008cx1-)\u0015.5\u0006[z/.~x\u0002[@".length();
            chunkLength = '\f';
            pos = -1;
            key = 73;
            secondBlock = true;
        }
        strings = decoded;
    }
}
