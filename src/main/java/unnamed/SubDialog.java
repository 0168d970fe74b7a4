package unnamed;

/**
 * The axis rows of an {@link ItemEditorPanel}'s task, in a window of their own: one row for each of
 * the task's six sliders (its name, whether it is used, its minimum, maximum and step), the rows
 * asked for enabled. The rows become the panel's six row controls.
 */
public class SubDialog extends BookingFrame {

    private final ItemEditorPanel panel;
    private final boolean[] enabled;

    public SubDialog(ItemEditorPanel panel, String title, MainWindow window, ItemNode task,
            boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth) {
        super(title, window, task);
        this.panel = panel;
        this.enabled = new boolean[] {first, second, third, fourth, fifth, sixth};
    }

    @Override
    protected void buildDetailSection() {
        RowValues[] rows = task.getSliderRanges().rows();
        FieldRow[] controls = new FieldRow[6];
        for (int i = 0; i < 6; i++) {
            RowValues row = rows[i];
            controls[i] = FormUtils.addCheckRow(lowerPanel, row.name, i + 1, String.valueOf(row.min), String.valueOf(row.max),
                    String.valueOf(row.tickSpacing), row.enabled, true);
            controls[i].enableBox.setEnabled(enabled[i]);
            controls[i].fixedBox.setEnabled(enabled[i] && row.enabled);
        }
        panel.firstRenderer = controls[0];
        panel.secondRenderer = controls[1];
        panel.thirdRenderer = controls[2];
        panel.fourthRenderer = controls[3];
        panel.fifthRenderer = controls[4];
        panel.sixthRenderer = controls[5];
    }
}
