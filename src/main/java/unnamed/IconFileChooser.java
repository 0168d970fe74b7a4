package unnamed;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class IconFileChooser extends JFileChooser
{
	static ResourceLocator iconLocator;
	private static final String backgroundKey;
	private static final long serialVersionUID = 1;
	private JDialog dialog;

	protected JDialog createDialog(Component parent) throws HeadlessException
	{
		JDialog dialog = super.createDialog(parent);
		Image iconImage = Toolkit.getDefaultToolkit().getImage(ResourceLocator.getIconUrl());
		dialog.setIconImage(iconImage);

		this.dialog = dialog;
		return dialog;
	}

	public void setDialogIcon(String imageName)
	{
		Image iconImage = Toolkit.getDefaultToolkit().getImage(ResourceLocator.getBasedResource(imageName));
		dialog.setIconImage(iconImage);
	}

	@Override
	public void updateUI()
	{
		LookAndFeel old = UIManager.getLookAndFeel();
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Throwable ex)
		{
			old = null;
		}

		super.updateUI();

		if (old != null)
		{
			setBackground(UIManager.getColor(backgroundKey));
			setOpaque(true);
			try
			{
				UIManager.setLookAndFeel(old);
			}
			catch (UnsupportedLookAndFeelException ignored)
			{
			Log.logger.debug(Log.getStackTrace(ignored));
			}
		}
	}

	static
	{
		// Decodes the color key used for the background
		int[] masks = {27, 91, 57, 34, 110, 26, 35};
		char[] chars = "O>SC\u00060E~<VA\u0018qRq;".toCharArray();
		int index = 0;
		do
		{
			chars[index] = (char) (chars[index] ^ (4 ^ masks[index % 7]));
			index++;
		}
		while (index < chars.length);
		backgroundKey = new String(chars).intern();

		iconLocator = new ResourceLocator();
	}
}
