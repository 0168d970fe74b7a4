package unnamed;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class AboutFrame
extends JFrame
implements ProgressListener, KeyHandler {
	
	private static final long serialVersionUID = 1L;
	
	private Settings context;
	
	static ResourceLocator resources;
	
	static boolean ready;
	
	private ContextSpec progressBar;
	
	private JLabel statusLabel;
	
	@Override
	public void setStatus(String text) {
		this.statusLabel.setText(text + " ");
	}

	@Override
	public void setProgress(double value) {
		
		int max = this.progressBar.getBar().getMaximum();
		int min = this.progressBar.getBar().getMinimum();
		
		this.progressBar.getBar().setValue((int) (min + (max - min) * value));
		
	}

	@Override
	public void hideWindow() {
		this.setVisible(false);
	}

	static Point dragOrigin;
	
	public AboutFrame(final Settings context, final String title, EntryKey entry) {
		
		try {
			
			this.setIconImage(Toolkit.getDefaultToolkit().
					getImage(ResourceLocator.getIconUrl()));
		
			this.context = context;
			Container appContainer = this.getContentPane();
			
			this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			
			this.setTitle(title);
			
			this.setUndecorated(true);
			
			// Add events to handle window dragging.
			AboutFrame.dragOrigin = null;
			this.addMouseListener(new MousePressListener(this));
			this.addMouseMotionListener(new MouseDragListener(this));
			
			this.getContentPane().setLayout(new MigLayout("", strings[18], strings[15]));
			
			JPanel panel1 = new JPanel();
			panel1.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			panel1.setBackground(UIManager.getColor(strings[2]));
			appContainer.add(panel1, strings[49]);
			panel1.setLayout(new MigLayout("", strings[17], strings[48]));
			
			JPanel panelHead = new JPanel();
			panel1.add(panelHead, strings[11]);
			panelHead.setLayout(new MigLayout("", strings[8], strings[24]));
			
			if (entry == null) {
				Log.logger.error(strings[20]);
				System.exit(1);
			}
			
			JLabel lblName = new JLabel(entry.getName());
			panelHead.add(lblName, strings[28]);
			lblName.setHorizontalAlignment(SwingConstants.CENTER);
			lblName.setFont(new Font(strings[13], Font.BOLD, 14));
			
			JLabel lblVerDate = new JLabel(entry.getVersion() + strings[0] + entry.getDateText());
			panelHead.add(lblVerDate, strings[29]);
			lblVerDate.setHorizontalAlignment(SwingConstants.CENTER);
			lblVerDate.setFont(new Font(strings[22], Font.BOLD, 14));
			
			JLabel JLabelCopyright = new JLabel(Messages2.getString(strings[6])
					+ strings[38] + entry.getDateText());
			panelHead.add(JLabelCopyright, strings[4]);
			JLabelCopyright.setHorizontalAlignment(SwingConstants.CENTER);
			JLabelCopyright.setFont(new Font(strings[22], Font.BOLD, 14));
			
			JPanel panel_foot = new JPanel();
			panel1.add(panel_foot, strings[9]);
			panel_foot.setLayout(new MigLayout("", strings[19], strings[10]));
			
			JLabel lblWebsite = new JLabel(Messages2.getString(strings[36]));
			panel_foot.add(lblWebsite, strings[35]);
			lblWebsite.setFont(new Font(strings[5], Font.PLAIN, 10));
			
			JLabel lblWebsiteAddress = new JLabel(this.context.getWebsite());
			panel_foot.add(lblWebsiteAddress, strings[1]);
			lblWebsiteAddress.setFont(new Font(strings[30], Font.PLAIN, 10));
			
			JLabel LabelLicense = new JLabel(Messages2.getString(strings[7]));
			panel_foot.add(LabelLicense, strings[23]);
			LabelLicense.setFont(new Font(strings[30], Font.PLAIN, 10));
			
			JLabel lblLicenseDetails = new JLabel(entry.getLicense());
			panel_foot.add(lblLicenseDetails, strings[32]);
			lblLicenseDetails.setToolTipText(lblLicenseDetails.getText());
			lblLicenseDetails.setFont(new Font(strings[30], Font.PLAIN, 10));
			lblLicenseDetails.setMaximumSize(new Dimension(430, 20));
			
			ComponentBinder.bind(this, lblLicenseDetails, entry.getLicenseLocation());
			
			JLabel lblDataLocation = new JLabel(Messages2.getString(strings[42]));
			panel_foot.add(lblDataLocation, strings[3]);
			lblDataLocation.setFont(new Font(strings[30], Font.PLAIN, 10));
			
			Path dPath = context.getDataPath(entry, false);
			
			JLabel lblDataPath = new JLabel(dPath.toString());
			panel_foot.add(lblDataPath, strings[25]);
			lblDataPath.setToolTipText(lblDataPath.getText());
			lblDataPath.setFont(new Font(strings[30], Font.PLAIN, 10));
			lblDataPath.setMaximumSize(new Dimension(430, 20));
			
			ComponentBinder.bind(this, lblDataPath, dPath);
			
			// -------------------------------------
			// Caption bar
			// -------------------------------------
			
			final JPanel captionPanel = new JPanel();
			captionPanel.setBorder(null);
			this.getContentPane().add(captionPanel, strings[40]);
			captionPanel.setLayout(new MigLayout("", strings[45], strings[33]));		
			
			JLabel lblLogo = new JLabel("");
			lblLogo.setIcon(ResourceLocator.getThemedIcon(false));
			captionPanel.add(lblLogo, strings[21]);
			
			Locale locale = Messages2.getLocale();
			String displayLanguage = locale.getDisplayLanguage(locale);
			
			JLabel lblLanguage = new JLabel();
			lblLanguage.setText(displayLanguage);
			lblLanguage.setHorizontalAlignment(SwingConstants.LEFT);
			lblLanguage.setFont(new Font(strings[22], Font.ITALIC, 9));
			captionPanel.add(lblLanguage, strings[46]);
			
			JLabel lblVersion = new JLabel();
			String verMessage = Messages.format(strings[26], new Object[0]);
			verMessage = verMessage + (this.context.getAppInfo().getVersion().getName());
			verMessage += strings[34];
			verMessage += BuildInfo.getInfo();
			verMessage += strings[34];
			verMessage += BuildInfo.getBuildDate();
			
			if (Feature.SafeMode.isEnabled()) {
				verMessage += strings[27]
						+ Messages.format(strings[12], new Object[0])
						+ ")";
			}
			
			lblVersion.setText(verMessage);
			lblVersion.setHorizontalAlignment(SwingConstants.RIGHT);
			lblVersion.setFont(new Font(strings[22], Font.ITALIC, 9));
			captionPanel.add(lblVersion, strings[39]);
			
			final JPanel panelProgress = new JPanel();
			this.getContentPane().add(panelProgress, strings[43]);
			panelProgress.setLayout(new MigLayout(strings[37], strings[47], strings[14]));
			
			this.statusLabel = new JLabel(strings[44]);
			this.statusLabel.setFont(new Font(strings[30], Font.ITALIC, 10));
			
			panelProgress.add(this.statusLabel, strings[16]);
			
			this.progressBar = new ContextSpec();
			
			this.progressBar.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			this.progressBar.getBar().setBounds(10, 260, 348, 18);
			panelProgress.add(this.progressBar.getBar(), strings[41]);
			
			this.setSize(508, 375);
			this.pack();
			this.setLocationRelativeTo(null);
			
			
			if (Feature.TOUCH_SCREEN.isEnabled()) {
				// Always force to top on touch devices
				setAlwaysOnTop(true);
				toFront();
		    }
			
		} catch (IllegalArgumentException | SecurityException e) {
			Log.logger.error(e.getMessage());
			Log.logger.info(strings[31]);
			System.exit(0);
		}
		
	}
	
	@Override
	public boolean handleKey(KeyEvent event) {
		return true;
	}
	
	private static final String[] strings;
	static {
		// Decodes the string table: each chunk is prefixed by its length and
		// XOR-masked with a per-part key and a seven-entry position mask.
		String[] values = new String[50];
		int count = 0;
		String data = "N\u0000g\u000e\rH+Q @_^\u0001 Oo\u0006\u0007\u0010>L)Xl_\u001d\u000fN,Zr\u001e\n\u0000I\u0008\rH+Q A_\\\u0016\rH+Q A_\\\u0001&Qi\u0016\u0011\u0016\r$Xn\u0005\u001a\u001c\u0006*D&Qo\u0016\u0014\u000fO(Ht\u0017\r\u000f@\"\u0013c\u001e\u000f\u0017_.Zh\u0005\u0012\u000fO(Ht\u0017\r\u000f@\"\u0013l\u0018\u001c\u000bC$X\u00065J5Rw,\r\rH+Q A__\u0001 Oo\u0006\u00065p\u001c`[,\u000e\rH+Q A_^\u0001 Oo\u0006\u0007\u0013\u000fO(Ht\u0017\r\u000f@\"\u0013s\u0010\u0019\u000b@(Ye\u0006*D&Qo\u0016\u00045p\u001c`\n5p\u001cZr\u001e\u00083v\u001a\u000e\rH+Q A_^\u0001 Oo\u0006\u0007\u00065J5Rw,\u00065J5Rw,\u00085p\u001cZr\u001e\u00083< Bg\\p\u0001\u0013\u0007N&Ii\u001e\u0011NH)Ir\u0008_\u0009D1XnK_\u001aE\"\u001da\u0013\u0010\u001bYgJi\u001f\u001b\u0001Zg^a\u001f\u0011\u0001Yg_eQ\u000c\u0006B0S\u0008\rH+Q A_^\u0006*D&Qo\u0016\u0008\rH+Q A__\u00065p\u001c`[,";
		int dataLength = data.length();
		int chunkLength = 3;
		int position = -1;
		int key = 6;
		boolean secondPart = false;
		
		while (true) {
			position++;
			String chunk = data.substring(position, position + chunkLength);
			char[] sChars = chunk.toCharArray();
			int sInd = 0;
			
			do {
				int mask;
				switch (sInd % 7) {
				case 0:
					mask = 0x68;
					break;
				case 1:
					mask = 0x2b;
					break;
				case 2:
					mask = 0x41;
					break;
				case 3:
					mask = 0x3b;
					break;
				case 4:
					mask = 0x06;
					break;
				case 5:
					mask = 0x77;
					break;
				default:
					mask = 0x79;
				}
				
				sChars[sInd] = (char) (sChars[sInd] ^ (key ^ mask));
				sInd++;
			} while (sInd < sChars.length);
			
			values[count++] = new String(sChars).intern();
			
			position += chunkLength;
			if (position < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			
			if (secondPart) {
				break;
			}
			
			data = "\u0018]>D5UJI\u00145Zz\u0013\u0012\u0012\u001aZ=]a\u0002\u0018\u001aU7\u0006c\u0001\u0018\u0008Q=F\u0002[\u0010\u0016\u0018]>D5TJK\u00143D|\u0003\u0004\u0003\u00181M{\u0010\u000f\u0009\u0016\u0018]>D5TJJ\u00143D|\u0003\u0004\u0003\u00181M{\u0010\u000f\u0009\u0006?Q3Dz\u0003./P7\u0008t\u0006\u0005\u000eLr_|\n\u000e\u0014OrKz\u0011\u0006\u001f\u0018<GaD\u0008\u001e\u00181Zp\u0005\u001e\u001e\\h\u0008p\u001c\u0003\u000fQ<O\u000e\u0018]>D5UJJ\u00145Zz\u0013\u0012\u0002 e\u0003[\u0015r\u0008\u0018]>D5TJK\u0012\u001aZ=]a\u0002\u0018\u001aU7\u0006b\u0001\u0008\u0008Q&M\u0008\u0012V!Ma\u0017JK\u0001[\u0015\u0018]>D5VJK\u00143D|\u0003\u0004\u0003\u0018 Ar\u000c\u001e\u000e\u0018]>D5TJK\u00145Zz\u0013\u0012\u000e\u0018]>D5TJJ\u00145Zz\u0013\u0012\u0017\u001aZ=]a\u0002\u0018\u001aU7\u0006q\u0005\u001e\u001aT=Kt\u0010\u0003\u0014V\u000e\u0018]>D5TJI\u00145Zz\u0013\u0012\n7W3L|\n\rU\u0016|\n e\u0009Og\u000b\u001d&c\u000f\u0014\u0018]>D5UJK\u00143D|\u0003\u0004\u0003\u0018>Ms\u0010\u0006 _ Gb9\u0008 e\u0009Og\u000b\u001d&\r\u0018]>D5TJJ\u00145Zz\u0013";
			dataLength = data.length();
			chunkLength = 14;
			position = -1;
			key = 19;
			secondPart = true;
		}
		
		strings = values;
		resources = new ResourceLocator();
	}
}
