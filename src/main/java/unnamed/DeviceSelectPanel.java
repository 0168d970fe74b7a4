package unnamed;

import com.jogamp.opencl.CLDevice;

import app.gpu.ClContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

/** Settings panel with the OpenCL device selection and tool buttons. */
public class DeviceSelectPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	/** devices enumerator */
	ClContext deviceRegistry;
	Workspace prefs;
	/** unused */
	Handler config;
	private transient List<CLDevice> devices; // indexed by combo box

	public DeviceSelectPanel() {
		setLayout(new MigLayout(
		texts[3], texts[15], texts[5]));
		prefs = Workspace.getInstance();
		deviceRegistry = ClContext.getDevice();
		config = Handler.getInstance();
		buildDeviceList();
		buildButtons();
	}

	private void buildDeviceList() {
		Guard[] old = SettingsDialog4.getFlags();
		// selected combo box index
		int index = -1;
		devices = deviceRegistry.hasDevices() ? deviceRegistry.getDevices() : new ArrayList<>();
		Vector<String> deviceNames = new Vector<String>();
		for(int k = 0; k < devices.size(); k++) {
			deviceNames.add(devices.get(k).getName());
			if(devices.get(k) == deviceRegistry.getSelected()) {
				index = k;
			}
		}
		// add device panel
		JPanel openCLPanel = new JPanel();
		openCLPanel.setBorder(new TitledBorder(null, texts[21], TitledBorder.LEADING, TitledBorder.TOP, null, null));
		openCLPanel.setLayout(new MigLayout("", texts[4], texts[0]));
		add(openCLPanel, texts[17]);
		// label
		JLabel lblOpenclDevices = new JLabel(Messages.get(texts[14]) + ":");
		openCLPanel.add(lblOpenclDevices, texts[22]);
		// combo box
		final JComboBox<String> deviceBox = new JComboBox<String>(deviceNames);
		openCLPanel.add(deviceBox, texts[29]);
		deviceBox.setSelectedIndex(index);
		deviceBox.addActionListener(event -> {
			Guard[] live = SettingsDialog4.getFlags();
			if ( ! deviceRegistry.hasDevices()) {
				return;
			}
			int k = deviceBox.getSelectedIndex();
			if(k < 0 || k >= devices.size()) {
				return;
			}
			ActiveProject host = ActiveProject.getInstance();
			if(deviceRegistry.select(devices.get(k))) {
				host.getProject().getRoot().reset();
				if(live != null) {
					return;
				}
			}
			JFrame main = host.getFrame();
			JOptionPane.showMessageDialog(main, texts[10], 
					texts[6], JOptionPane.WARNING_MESSAGE);
		});
		if (devices.isEmpty()) {
			ComponentBinder.setEnabled(openCLPanel, false);
		}
	}

	private void buildButtons() {
		JPanel demoPanel = new JPanel();
		demoPanel.setBorder(new TitledBorder(null, Messages.get(texts[19]), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		add(demoPanel, texts[30]);
		demoPanel.setLayout(new MigLayout("", texts[13], texts[5]));
		JLabel lblToolIndep = new JLabel(Messages.get(texts[28]) + ":");
		demoPanel.add(lblToolIndep, texts[9]);
		JButton btnDemo = new JButton(Messages.get(texts[24])
		+ texts[18]);
		demoPanel.add(btnDemo, texts[7]);
		btnDemo.addActionListener(event -> ConfirmDialogs.show(
				SwingUtilities.getWindowAncestor(this), 
				PatchMode.DEMO_PATCH, true));
		JButton btnCommit = new JButton(Messages.get(texts[16])
		+ texts[2]);
		demoPanel.add(btnCommit, texts[25]);
		btnCommit.addActionListener(event -> ConfirmDialogs.show(
				SwingUtilities.getWindowAncestor(this), 
				PatchMode.DEMO_HQ_FLATTEN, true));
		boolean ll = Feature.DEMOL_EDIT.isEnabled();
		btnDemo.setEnabled(ll);
		btnCommit.setEnabled(ll);
		JLabel lblVirtual = new JLabel(Messages.get(texts[1]) + ":");
		demoPanel.add(lblVirtual, texts[12]);
		JButton btnViewOnly = new JButton(Messages.get(texts[26])
		+ texts[2]);
		btnViewOnly.setEnabled(ll);
		demoPanel.add(btnViewOnly, texts[27]);
		btnViewOnly.addActionListener(event -> ConfirmDialogs.show(
				SwingUtilities.getWindowAncestor(this), 
				PatchMode.VIRTUAL, false));
		JLabel lblWrapper = new JLabel(Messages.get(texts[11]) + ":");
		demoPanel.add(lblWrapper, texts[20]);
		JButton btnWrapper = new JButton(Messages.get(texts[23])
		+ texts[2]);
		demoPanel.add(btnWrapper, texts[8]);
		btnWrapper.addActionListener(event -> ConfirmDialogs.show(
				SwingUtilities.getWindowAncestor(this), 
				PatchMode.AUGMENT, false));
		lblWrapper.setEnabled(false);
		btnWrapper.setEnabled(false);
		
		if (devices.isEmpty()) {
			ComponentBinder.setEnabled(demoPanel, false);
		}
	}
	
	private static final String[] texts;
	// decode the string table: chunks prefixed by their length, in two encoded blocks
	static {
		String[] tmp = new String[31];
		int ofs = 0;

		String data = "l-\u0016*\u001fK\u0014S/\u0012,\u000bsoR&\u0001&\u001c8j^8\u00100\u0009z\u0003\u0019dJ\u0017^$\u0017 \u001ce<\u0007fD2\u001awl\u0017{He\u000e\u007fp[2\rl\u0017?\"\u001ayk\u001b,\r)\u0004K\u0008l\u0017?\u00183KGj\u0006x:\u0001++Z\u0008T/\u0008)H'<\u0007\u0008T/\u0008)H'<\u0004\u0008T/\u0008)H&<\u0007>c\"\u0001e\u000csj^)\u0001e\u000bwrY%\u0010e\ns<B9\u0001!R6h_/D5\u001asj^%\u00116HryA#\u0007 HehV3\u0017e\u001bspR)\u0010 \u000c8\u0014S/\u0012,\u000bsoR&\u0001&\u001c8}B-\u0009 \u0006b\u0008T/\u0008)H&<\u0005\rl\u0017?\"\u001ayk\u001b,\r)\u0004K";
		int dataLength = data.length();
		int chunkLength = 6;
		int key = 11;
		boolean lastPart = false;
		int pos = -1;
		while(true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int k = 0;
			do {
				int mask;
				switch(k % 7) {
				case 0:
					mask = 60;
					break;
				case 1:
					mask = 65;
					break;
				case 2:
					mask = 111;
					break;
				case 3:
					mask = 78;
					break;
				case 4:
					mask = 99;
					break;
				case 5:
					mask = 29;
					break;
				default:
					mask = 23;
					break;
				}
				chars[k] = (char)(chars[k] ^ (key ^ mask));
				k++;
			} while(k < chars.length);
			tmp[ofs++] = new String(chars).intern();
			pos += chunkLength;
			if(pos < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if(lastPart) {
				break;
			}
			lastPart = true;
			data = "\u0003aZpP!i\u0008tIwP(4\u000b7vMqDa!\u0005}SC\u0013\u0008tIwP(4\u0009}Z}Gc$\u0003|RwG\u0005\u000bcPiK\u0003B?\u0011\u0014\u0008tIwP(4\u0009}Z}Gc7\re\\vV>\u0008\u000ftSr\u0013}g_\u0006#aZpp\u0001\u0008\u000ftSr\u0013}g\\\u001b\u0008tIwP(4\u0009}Z}Gc&\u0019vR{]9i\u000edKj\\#\u0014\u0008tIwP(4\u0009}Z}Gc7\u001etIwV:\u0008\u000ftSr\u0013|g]\u0015\u0008tIwP(4\u0009}Z}Gc1\u0005tHq]!>\u0008\u000ftSr\u0013|g^\u0011\u0008tIwP(4\u0009}Z}Gc#\u0009|P\u0008\u000ftSr\u0013|g\\\u0005\u000bcPiK";
			dataLength = data.length();
			chunkLength = 14;
			key = 80;
			pos = -1;
		}
		texts = tmp;
	}
}
