package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class InputDialog extends JDialog implements ActionListener, PropertyChangeListener, KeyHandler
{
    private static final String[] stringTable;

	// Decodes the packed string table: two sources, each chunk prefixed by its length
	static
	{
		String[] table = new String[10];
		int count = 0;
		int[] masks = {116, 91, 20, 72, 4, 105, 70};
		String packed = ":\u0012C\u001aW\u0018\u0000?\u0009V\u0004\u0008!h2\u0006\u0010\u001d]\u000cF\"\u0002\u001c7\u0006\u0008\u001bA\u0000T\u0013";
		int packedLength = ":\u0012C\u001aW\u0018\u0000?\u0009V\u0004\u0008!h2\u0006\u0010\u001d]\u000cF\"\u0002\u001c7\u0006\u0008\u001bA\u0000T\u0013".length();
		char chunkLength = '\n';
		int pos = -1;
		int key = 39;
		boolean secondPart = false;

		while (true)
		{
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do
			{
				chars[index] = (char) (chars[index] ^ (key ^ masks[index % 7]));
				index++;
			}
			while (index < chars.length);
			table[count++] = new String(chars).intern();

			if ((pos += chunkLength) < packedLength)
			{
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (secondPart)
			{
				break;
			}
			packed = "\"\u001aX\u001dA\u0002\u001b0\u000e7\u001eX\u0004\u0004yFeWS\u001aK>\u001e\u00087\u001eX\u0004\u0004yFd\r\u0011\u0015@\rVi\u0007t\rU\u0004Q,";
			packedLength = "\"\u001aX\u001dA\u0002\u001b0\u000e7\u001eX\u0004\u0004yFeWS\u001aK>\u001e\u00087\u001eX\u0004\u0004yFd\r\u0011\u0015@\rVi\u0007t\rU\u0004Q,".length();
			chunkLength = '\u0005';
			pos = -1;
			key = 32;
			secondPart = true;
		}
		stringTable = table;
	}

	private boolean confirmed = false;
	JTextField textField;
	JOptionPane optionPane;
	private JLabel messageLabel;
	private static final String ignored = stringTable[3];
	private Object[] options = new Object[]{stringTable[3], stringTable[2]};
	private static final String unusedText = stringTable[9];

	public InputDialog(Window parent, Component component, String text, String title, String message)
	{
		super(parent, ModalityType.APPLICATION_MODAL);
		setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
		setResizable(false);
		setTitle(title);

		Dimension cSize = component != null ? component.getSize() : new Dimension(0, 0);
		if (cSize != null)
		{
			setLocationRelativeTo(component);
		}
		setBounds(cSize.width / 2, cSize.height / 2, 300, 150);

		JPanel panel = new JPanel();
		panel.setLayout(new MigLayout("", stringTable[4], stringTable[1]));

		messageLabel = new JLabel(message);
		panel.add(messageLabel, stringTable[8]);

		textField = new JTextField(15);
		textField.setText(String.valueOf(text));
		textField.selectAll();

		panel.add(textField, stringTable[7]);
		BufferedImage iconImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		optionPane = new JOptionPane(panel, JOptionPane.WARNING_MESSAGE, -1, new ImageIcon(iconImage), options, options[0]);
		setContentPane(optionPane);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		addWindowListener(new DialogWindowListener3(this));
		addComponentListener(new DialogComponentListener3(this));

		optionPane.addPropertyChangeListener(this);
		if (parent != null)
		{
			setLocationRelativeTo(parent);
		}
	}

	/**
	 * Returns true once the confirming option has been chosen.
	 *
	 * @return           true if the dialog was confirmed
	 */
	public boolean isConfirmed()
	{
		return confirmed;
	}

	/**
	 * @see              java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
	{
	}

	public String getInput()
	{
		return textField.getText();
	}

	public JOptionPane getOptionPane()
	{
		return optionPane;
	}

	/**
	 * @see              java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		String prop = event.getPropertyName();

		if (isVisible() && (event.getSource() == optionPane) && (stringTable[5].equals(prop) || stringTable[0].equals(prop)))
		{
			Object value = optionPane.getValue();

			if ((value instanceof String) && stringTable[6].equals((String) value))
			{
				confirmed = true;
			}
			Context2.getInstance().unregister(this);
			setVisible(false);
		}
	}

	@Override
	public void setVisible(boolean visible)
	{
		int[] x = ChoiceUtils.getFlags();
		if (visible)
		{
			Context2.getInstance().register(this);

			if (x == null)
			{
				Context2.getInstance().unregister(this);
			}
		}
		else
		{
			Context2.getInstance().unregister(this);
		}
		super.setVisible(visible);
	}

	@Override
	public boolean handleKey(KeyEvent e)
	{
		return true;
	}
}
