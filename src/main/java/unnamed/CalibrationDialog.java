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
		SliderLabels.installSlider(slider, i -> new Quantity<>(Unit.CENTIMETER, i).format(0));
		slider.setValue((int) (handler.getCoarseLength() * 100));
		panel.add(slider, strings[4]);
		return slider;
	}

	protected JSlider addMillimeterSlider(JPanel panel, Handler handler) {
		panel.add(new JLabel(Messages.format(strings[0], new Object[0]) + strings[15]), strings[12]);
		JSlider slider = new JSlider(0, 150, 30);
		SliderLabels.installSlider(slider, i -> new Quantity<>(Unit.MILLIMETER, i).format(0));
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
		handler.setCoarseLength(new Quantity<>(Unit.CENTIMETER, v).convertTo(Unit.METRE).floatValue(), false);
		handler.setFineLength(Float.valueOf(new Quantity<>(Unit.MILLIMETER, sliderMm.getValue()).convertTo(Unit.METRE).floatValue()), null, true);
		confirm.setEnabled(false);
		modified = false;
		result = JOptionPane.OK_OPTION;
	}

	static {
		// Unmasks the packed string table.
		String[] decoded = new String[16];
		int count = 0;
		String[] packedParts = { "HABF\\\u0000N_IAAZ\u001bNGOI\u0001R\u0013MNL\u0000IW\u001cJ\u0005LKAY\u0006GX\u0019HABF\\\u0000N_IAAZ\u001bNGOI\u0001Z\u001b\\HA\\K\u0015HEBC\u001eC\u000f\u0019\u000cOCW\u0015AS\u0000\\FY\u001a[\u0017HABF\\\u0000N_IAAZ\u001bNGOI\u0001J\u001b[GE\u0017HEBC\u001eC\u000f\u001b\u000cI]Q\u0005W\u0007WCFPR\u001d\u001e\u0010\u001fHABF\\\u0000N_IAAZ\u001bNGOI\u0001Z\u001b\\HA\\K\u0010\u0006F_LK\u0017HABF\\\u0000N_IAAZ\u001bNGOI\u0001_\u0002_GY\u0017HEBC\u001eC\u000f\u001a\u000cI]Q\u0005W\u0007WCFPR\u001d\u001e\u0010\u0008HEBC\u001eB\u000f\u001b%HABF\\\u0000N_IAAZ\u001bNGOI\u0001R\u0013MNL\u0000LQ\u0013]XE\u0000C[\u001cH_H", "kz\u0006\n\u0007\u000f\u0008\u001fU\u00082?89d8u`\r84'00{u5359+o\r\n\u0007\u000f26g\"}<=9(U\u0002kz" };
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
