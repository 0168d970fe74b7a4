package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;

/**
 * {@link CalibrationDialog} is used for calibrating two length values of a {@link Handler}.
 */
public class CalibrationDialog extends JDialog {

	private static final long serialVersionUID = 769709330882753689L;
	/**
	 * Result of the modal dialog, returned by {@link #showModal}.
	 */
	private int result = JOptionPane.CANCEL_OPTION;
	private @NotNull transient Handler target;
	private boolean modified = false;
	private transient ActionListener cancelListener = this::onCancelAction;
	private static final String[] strings;

	/**
	 * Creates the dialog for the given handler.
	 *
	 * @param owner Owner, may be null.
	 * @param handler Handler whose values are calibrated.
	 */
	public CalibrationDialog(@Nullable2 Window owner, @NotNull Handler handler) {
		super(owner, Messages.format(strings[3], new Object[0]), ModalityType.APPLICATION_MODAL);

		target = Objects.requireNonNull(handler);

		buildLayout(handler);
		registerKeyBindings();
		registerCloseListener();

		pack();
		setLocationRelativeTo(owner);
	}

	protected void registerCloseListener() {
		addWindowListener(new CalibrationDialogWindowListener(this));
	}

	protected void registerKeyBindings() {
		var key = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		getRootPane().registerKeyboardAction(cancelListener, key, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	protected void buildLayout(Handler handler) {
		JPanel panel = new JPanel();
		add(panel);

		configureLayout(panel);

		JSlider sliderCm = addCentimeterSlider(panel, handler);
		JSlider sliderMm = addMillimeterSlider(panel, handler);
		JButton confirm = addConfirmButton(panel);

		bindSliderToButton(sliderCm, confirm);
		bindSliderToButton(sliderMm, confirm);

		bindConfirmButton(handler, sliderCm, sliderMm, confirm);
	}

	protected void configureLayout(JPanel panel) {
		panel.setLayout(new LayoutBuilder(strings[13], strings[14], strings[11]).build());
	}

	protected JSlider addCentimeterSlider(JPanel panel, Handler handler) {
		panel.add(new JLabel(Messages.format(strings[9], new Object[0]) + strings[10]), strings[8]);
		JSlider slider = new JSlider(0, 150, 30);
		SliderSupport.installSlider(slider, i -> new Quantity<>(LengthUnit.CENTIMETER, i).format(0));
		slider.setValue((int) (handler.getCoarseLength() * 100));
		panel.add(slider, strings[4]);
		return slider;
	}

	protected JSlider addMillimeterSlider(JPanel panel, Handler handler) {
		panel.add(new JLabel(Messages.format(strings[0], new Object[0]) + strings[15]), strings[12]);
		JSlider slider = new JSlider(0, 150, 30);
		SliderSupport.installSlider(slider, i -> new Quantity<>(LengthUnit.MILLIMETER, i).format(0));
		slider.setValue((int) (handler.getFineLength() * 1000));
		panel.add(slider, strings[7]);
		return slider;
	}

	protected JButton addConfirmButton(JPanel panel) {
		JButton confirm = new JButton(Messages.format(strings[6], new Object[0]));
		panel.add(confirm, strings[2]);
		confirm.setEnabled(false);
		return confirm;
	}

	protected void bindSliderToButton(JSlider slider, JButton confirm) {
		slider.addChangeListener(e -> onSliderChanged(confirm, e));
	}

	protected void bindConfirmButton(Handler handler, JSlider sliderCm, JSlider sliderMm, JButton confirm) {
		confirm.addActionListener(e -> onConfirm(sliderCm, handler, sliderMm, confirm, e));
	}

	final void onCancel() {
		int confirmResult = 0;
		if (modified)
			confirmResult = JOptionPane.showConfirmDialog(this, Messages2.get(strings[1]),
					Messages2.get(strings[5]), JOptionPane.OK_CANCEL_OPTION);

		if (confirmResult == JOptionPane.YES_OPTION)
			closeAndDispose();
	}

	/**
	 * Shows a modal calibration dialog if collisions are enabled and a handler is given.
	 *
	 * @param owner Owning window
	 * @param handler Handler instance
	 * @return {@code true} if the dialog result is {@link JOptionPane#OK_OPTION}
	 */
	public static boolean calibrate(@Nullable2 Window owner, @Nullable2 Handler handler) {
		if (!Feature.COLLISION.isEnabled()) {
			return false;
		}
		if (handler == null) {
			return false;
		}
		int result = new CalibrationDialog(owner, handler).showModal();
		return result == JOptionPane.OK_OPTION;
	}

	/**
	 * Shows the dialog as modal dialog.
	 * <p>
	 * The return value of this function represents the result of the modal process (OK, cancel, close etc).
	 *
	 * @return The result value.
	 * @see JOptionPane#OK_OPTION
	 * @see JOptionPane#CANCEL_OPTION
	 */
	public int showModal() {
		setVisible(true);
		return result;
	}

	/**
	 * Hides and disposes the dialog. You should not reuse the dialog after disposing.
	 */
	public void closeAndDispose() {
		setVisible(false);
		dispose();
	}

	private void onCancelAction(ActionEvent event) {
		onCancel();
	}

	private void onSliderChanged(JButton confirm, ChangeEvent e) {
		confirm.setEnabled(true);
		modified = true;
	}

	private void onConfirm(JSlider sliderCm, Handler handler, JSlider sliderMm, JButton confirm, ActionEvent e) {
		int v = sliderCm.getValue();
		handler.setCoarseLength(new Quantity<>(LengthUnit.CENTIMETER, v).convertTo(LengthUnit.METRE).floatValue(), false);
		handler.setFineLength(Float.valueOf(new Quantity<>(LengthUnit.MILLIMETER, sliderMm.getValue()).convertTo(LengthUnit.METRE).floatValue()), null, true);
		confirm.setEnabled(false);
		modified = false;
	}

	static {
		// Unmasks the packed string table.
		String[] decoded = new String[16];
		int count = 0;
		String[] packedParts = { "", "" };
		char[] firstLengths = { '$', '\u0002' };
		int[] partKeys = { 2, 120 };
		for (int part = 0; part < packedParts.length; part++) {
			String packed = packedParts[part];
			int packedLength = packed.length();
			char partLength = firstLengths[part];
			int pos = -1;
			while (true) {
				pos++;
				char[] chars = packed.substring(pos, pos + partLength).toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
					case 0:
						mask = 41;
						break;
					case 1:
						mask = 34;
						break;
					case 2:
						mask = 44;
						break;
					case 3:
						mask = 45;
						break;
					case 4:
						mask = 60;
						break;
					case 5:
						mask = 112;
						break;
					default:
						mask = 45;
						break;
					}
					chars[index] = (char) (chars[index] ^ (partKeys[part] ^ mask));
					index++;
				} while (index < chars.length);
				decoded[count++] = new String(chars).intern();
				pos += partLength;
				if (pos >= packedLength)
					break;
				partLength = packed.charAt(pos);
			}
		}
		strings = decoded;
	}
}
