package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXDatePicker;

/**
 * A dialog which allows to set the date/time.
 */
public class DateTimeDialog extends JDialog {


	public static final int MODE_DATE = 0;
	public static final int MODE_TIME = 1;
	public static final int MODE_DATE_TIME = 2;

	private boolean confirmed;
	private Calendar calendar;
	private JSpinner hourSpinner;
	private JSpinner minuteSpinner;
	private JSpinner secondSpinner;
	//----------------------------------------------------------

	/**
	 * Constructor.
	 */
	public DateTimeDialog(int mode) {
		this(mode, new Date());
	}

	/**
	 * Constructor.
	 * @param modal True to show the dialog right away.
	 */
	public DateTimeDialog(int mode, boolean modal) {
		this(mode, new Date(), modal);
	}

	/**
	 * Constructor.
	 * @param date The initial date.
	 */
	public DateTimeDialog(int mode, Date date) {
		this(mode, date, true);
	}

	/**
	 * Constructor.
	 * @param date The initial date.
	 * @param modal True to show the dialog right away.
	 */
	public DateTimeDialog(int mode, Date date, boolean modal) {
		Flag[] users = BookingFrame.getSettings();
		confirmed = false;

		//-----------------------
		//  Init
		//-----------------------

		// Title
		if (mode == MODE_DATE)
			setTitle(labels[2]); //$NON-NLS-1$
		if (mode != MODE_DATE || users == null) {
			if (mode == MODE_TIME) {
				setTitle(labels[8]); //$NON-NLS-1$
				if (users == null)
					setTitle(labels[15]); //$NON-NLS-1$
			} else
				setTitle(labels[15]); //$NON-NLS-1$
		}

		// Modal
		setModal(true);

		// Content pane layout
		JPanel contentPane = new JPanel();
		setContentPane(contentPane);
		contentPane.setLayout(new MigLayout("", labels[10], labels[17])); //$NON-NLS-1$ //$NON-NLS-2$

		//--- Date Panel ----
		JPanel datePanel = new JPanel();
		contentPane.add(datePanel, labels[3]); //$NON-NLS-1$
		new JButton(labels[1]);
		datePanel.setLayout(new MigLayout("", labels[18], labels[14])); //$NON-NLS-1$ //$NON-NLS-2$
		datePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), labels[19], TitledBorder.CENTER, TitledBorder.TOP, null, null)); //$NON-NLS-1$

		// Calendar
		calendar = Calendar.getInstance();
		calendar.setTime(date);

		JPanel panel = new JPanel();
		final JXDatePicker calendarPicker = new JXDatePicker();
		calendarPicker.setDate(calendar.getTime());
		calendarPicker.setFormats(new DateFormat[] {
				new SimpleDateFormat(labels[9])}); //$NON-NLS-1$
		panel.add(calendarPicker);
		if (mode != MODE_TIME)
			datePanel.add(panel, labels[21]); //$NON-NLS-1$

		//--- Time Panel ----
		JPanel timePanel = new JPanel();
		timePanel.setLayout(new FlowLayout(FlowLayout.CENTER));

		// Hour
		timePanel.add(new JLabel(labels[7])); //$NON-NLS-1$
		hourSpinner = new JSpinner(new HourSpinnerModel(this, calendar.get(Calendar.HOUR_OF_DAY)));
		timePanel.add(hourSpinner);

		// Minute
		timePanel.add(new JLabel(labels[4])); //$NON-NLS-1$
		minuteSpinner = new JSpinner(new MinuteSpinnerModel(this, calendar.get(Calendar.MINUTE)));
		timePanel.add(minuteSpinner);

		// Second
		timePanel.add(new JLabel(labels[20])); //$NON-NLS-1$
		secondSpinner = new JSpinner(new SecondSpinnerModel(this, calendar.get(Calendar.SECOND)));
		timePanel.add(secondSpinner);
		if (mode != MODE_DATE)
			datePanel.add(timePanel, labels[12]); //$NON-NLS-1$

		//--- Button Panel ----
		JPanel buttonPanel = new JPanel();
		contentPane.add(buttonPanel, labels[11]); //$NON-NLS-1$

		// Submit Button
		JButton buttonSubmit = new JButton(labels[13]); //$NON-NLS-1$
		buttonSubmit.addActionListener(
				event -> {
					confirmed = true;
					Calendar calPick = Calendar.getInstance();
					calPick.setTime(calendarPicker.getDate() != null ? calendarPicker.getDate() : calendar.getTime());
					calendar.set(calPick.get(Calendar.YEAR),
							calPick.get(Calendar.MONTH),
							calPick.get(Calendar.DAY_OF_MONTH),
							((Number)hourSpinner.getValue()).intValue(),
							((Number)minuteSpinner.getValue()).intValue(),
							((Number)secondSpinner.getValue()).intValue());
					dispose();
				});

		buttonPanel.setLayout(new MigLayout("", labels[5], labels[22])); //$NON-NLS-1$ //$NON-NLS-2$
		buttonPanel.add(buttonSubmit, labels[16]); //$NON-NLS-1$

		// Cancel Button
		JButton buttonCancel = new JButton(labels[0]); //$NON-NLS-1$
		buttonCancel.addActionListener(
				event -> {
					confirmed = false;
					dispose();
				});

		buttonPanel.add(buttonCancel, labels[6]); //$NON-NLS-1$

		//-----------------------
		//	Show
		//-----------------------
		pack();
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((d.width - getWidth()) / 2, (d.height - getHeight()) / 2);
		setAlwaysOnTop(true);
		setVisible(modal);
		if (Guard.current() != null)
			BookingFrame.setSettings(new Flag[1]);
	}

	//----- Publics --------------------------------------------

	/**
	 * Returns true if the user pressed the "OK" button, otherwise
	 * false.
	 */
	public boolean isConfirmed() {
		return confirmed;
	}
	//----------------------------------------------------------

	/**
	 * Gets the state of the calendar.
	 * @return The selected date.
	 */
	public Date getDate() {
		return calendar.getTime();
	}
	
	//----------------------------------------------------------
	//	*** labels ***
	//----------------------------------------------------------

	private static final String[] labels;

	// Decodes the encrypted string table when the class is loaded.
	static {
		int[] mask = {34, 34, 17, 59, 118, 67, 44};
		String[] decoded = new String[23];
		int count = 0;
		String data = "hJvQ\u001a&\u0005\u007fD|S\u0006\rhCw]\u000c/\u0005J\u000b|S\u000b/\rHNt^_z\u0005\u001b\u0007\u007f@\u0010=\u0003FBv\npLj]\u0008\u0017~vpE\u0008HNt^_x\u0005\u001b\u0001C\rhCw]\u000c/\u0005J\u000bl[\u0012/\nOO6\u007f2d\\RRa\u0006pLj]\u0008\u0017\u000eHNt^_z\u0005\u001a\u0007\u007f@\u0010=]";
		int length = data.length();
		int chunkLength = 6;
		int key = 9;
		boolean secondPart = false;
		int position = -1;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < length) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (secondPart)
				break;
			data = "\u0010\u0016,\u0006\u0007\"]B\u0002<8\u0004(.\u001b7\u00180\u001b/\u0005Tw]\u0012S$\u000bSw]\u0012\u001d$JF2\u0009\u001a\u001e%\u0008\u0010\u0016,\u0006\u0007#]C\u0008(\u00142\u0005PO&.\u0006(\u00142\u0005PO\r7\u00124\u000f\u0007s\u0013\u0017S4\u0003Jw\u0001\u0000\u0008\u0010\u0016,\u0006\u0007\"]C\u0002(.";
			length = data.length();
			chunkLength = 8;
			key = 81;
			position = -1;
			secondPart = true;
		}
		labels = decoded;
	}
}
