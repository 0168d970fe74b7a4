package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * Shows or hides one edition column of the Kl table as its check box is ticked.
 */
class ColumnToggleListener implements ActionListener {

	private final Kl frame;
	private final int columnIndex;

	ColumnToggleListener(Kl frame, int columnIndex) {
		this.frame = frame;
		this.columnIndex = columnIndex;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.setColumnWidths(columnIndex, 70, 100);
		frame.refreshColumn(columnIndex, ((AbstractButton) e.getSource()).isSelected());
	}
}
