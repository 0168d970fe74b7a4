package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class ToolFrame extends JFrame implements ActionListener, KeyListener {
	private static final long serialVersionUID = 1L;
	
	AppContext4 controller;
	static  ResourceLocator resources;
	private static final String warningMessage;
	
	static {
		// Decodes the warning text
		final char[] charArray = "c]o S6\u000fOF:.E\u007f\u000fG\u0012n$R6\u0016I\\~#@6\u0015O\u0012n$R6\u0007R]t8\u0019".toCharArray();
		int n = 0;
		do {
			int n4;
			switch (n % 7) {
				case 0:
					n4 = 91;
					break;
				case 1:
					n4 = 73;
					break;
				case 2:
					n4 = 97;
					break;
				case 3:
					n4 = 55;
					break;
				case 4:
					n4 = 76;
					break;
				case 5:
					n4 = 109;
					break;
				default:
					n4 = 26;
					break;
			}
			charArray[n] = (char)(charArray[n] ^ (123 ^ n4));
			++n;
		} while (n < charArray.length);
		warningMessage = new String(charArray).intern();
		ToolFrame.resources = new ResourceLocator();
	}
	
	public ToolFrame(final AppContext4 controller, final String title) {
		super();
		this.addComponentListener(new ResizeHandler(this, controller));
		this.addWindowFocusListener(new FocusHandler(this));
		this.setTitle(title);
		this.controller = controller;
		this.addCloseListener();
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(ResourceLocator.getIconUrl()));
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}
	
	public static void refreshWindow(final JFrame frame) {
		final String[] startupArgs = AppContext4.getStartupArgs();
		if (frame.isAlwaysOnTopSupported()) {
			frame.setAlwaysOnTop(true);
			frame.setAlwaysOnTop(false);
			if (startupArgs == null) {
				return;
			}
		}
		Log.logger.warn(ToolFrame.warningMessage);
	}

	private void addCloseListener() {
		this.addWindowListener(new CloseHandler(this));
	}
	
	@Override
	public void actionPerformed(final ActionEvent actionEvent) {
		final String actionCommand = actionEvent.getActionCommand();
		this.controller.handleCommand(actionCommand);
	}
	
	@Override
	public void keyPressed(final KeyEvent keyEvent) {
	}
	
	@Override
	public void keyReleased(final KeyEvent keyEvent) {
	}
	
	@Override
	public void keyTyped(final KeyEvent keyEvent) {
	}
}
