package unnamed;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class LanguageDialog extends JDialog {
	
	private static final long serialVersionUID = 2689925427179519182L;

	ActionListener cancelListener = this::onCancelAction;

	JFrame ownerFrame;
	AppContext4 host;
	private Settings settings;

	private LanguageBox languageCombo;
	
	private boolean initialized = false;

	private JDialog self;
	private JButton okButton;
	boolean changed = false;
	private JCheckBox confirmCheckBox;
	private String language = "";

	/**
	 * Constructor.
	 *
	 * @param host_ Host context.
	 * @param owner Owner frame.
	 * @param language_ Language.
	 */
	public LanguageDialog(AppContext4 host_, Frame owner, String language_) {
		super(owner, ModalityType.APPLICATION_MODAL);
		setType(Type.UTILITY);
		setResizable(false);
		self = this;
		setSize(278, 175);
		
		host = host_;
		if (host != null)
			ownerFrame = host.getFrame();
		
		if(owner != null)
			ownerFrame = (JFrame) owner;
		
		language = language_;
		selectedLanguage  = language;

		addWindowListener(new LanguageDialogWindowListener(this));
		addComponentListener(new LanguageDialogComponentListener(this));
		addWindowFocusListener(new LanguageDialogFocusListener(this));
		
		KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		getRootPane().registerKeyboardAction(cancelListener, key, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		if (host != null)
			settings = host.getSettings();

		setTitle(Messages2.get(strings[1]));
		Container pane2 = getContentPane();
		pane2.setLayout(new MigLayout("", strings[2], strings[4]));
		
		languageCombo = new LanguageBox();
		languageCombo.addActionListener(this::onLanguageChanged);
		pane2.add(languageCombo, strings[9]);
		
		confirmCheckBox = new JCheckBox(Messages2.get(strings[12]));
		pane2.add(confirmCheckBox, strings[3]);
		confirmCheckBox.setSelected(true);
		
		okButton = new JButton(Messages2.get(strings[7]));
		pane2.add(okButton, strings[14]);
		okButton.addActionListener(this::onOkAction);
		okButton.setIcon(IconLoader.loadIconFromParts(strings[5], strings[8], 12));
		okButton.setActionCommand(strings[0]);
		Border origin = okButton.getBorder();
		EmptyBorder empty = new EmptyBorder(2, 20, 2, 20);
		okButton.setBorder(empty);
		okButton.setBorder(new CompoundBorder(origin, empty));
		getRootPane().setDefaultButton(okButton);

		initialized = true;
	}

	private void updateTexts() {
		String title = Messages2.get(strings[6]);
		self.setTitle(title);
		confirmCheckBox.setText(Messages2.get(strings[16]));
		okButton.setText(Messages2.get(strings[13]));
	}

	private void onInit() {
	}
	
	private void applyAndClose() {
		onInit();
		if (settings != null) {
			Settings.setLanguage(selectedLanguage);
			settings.save();
		}
	
		changed = false;
		applied  = true;

		setVisible(false);

		if (host != null)
			host.getMainView().refresh();
	}
	
	final void close() {
		Registry.entries();
		int confirmResult = 0;
		if (changed)
			confirmResult = JOptionPane.showConfirmDialog(self,
					Messages2.get(strings[11]), Messages2.get(strings[10]), JOptionPane.OK_CANCEL_OPTION);

		if (confirmResult == JOptionPane.CANCEL_OPTION) {
			setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			return;
		}

		if (confirmResult == JOptionPane.YES_OPTION) {
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			changed = false;
			selectedLanguage = language;
			Locale loc = new Locale(language);
			Messages2.setLocale(loc);
			I18n.restoreLocale(loc);
			applied  = false;

			setVisible(false);
			if (host != null)
				host.getMainView().refresh();
		}

	}
	
	final void selectLanguage() {
		if (language.equals(""))
			language = strings[15];
		languageCombo.setSelectedLanguage(language);
	}


	private void onCancelAction(ActionEvent event) {
		close();
	}
	public String selectedLanguage = "";
	/**
	 * For retrieving if apply button has been clicked or not.
	 */
	public boolean applied = false;
	private static final String[] strings;

	private void onLanguageChanged(ActionEvent event) {
		if(initialized) {
			String[] o = (String[]) languageCombo.getSelectedItem();
			this.selectedLanguage = o[2];
			Locale loc = new Locale(selectedLanguage);
			Messages2.setLocale(loc);
			I18n.applyLocale(loc);
			updateTexts();
		}
	}


	private void onOkAction(ActionEvent event) {
		applyAndClose();
	}
	static {
		// Unmasks the packed string table.
		String[] decoded = new String[17];
		int count = 0;
		String[] packedParts = { "5P\u00146Z\u0010\u0005>Av?_\u0017\u0003'OvtO\u0017\u0016'E\u0006\u0001\\\u000c\r<}\u00089^\u0012\u000ek\u00101k\u0006\u0001f%?\u0010}\u000c3X\u0011\u000c8\u000fr5V\u0013\r%\u00146Z\u0010\u0005>Av?_\u0017\u0003'OvtO\u0017\u0016'E\u00116Z\u0010\u0005>Av?_\u0017\u0003'OvtT\u0015\u00025P", "\u001dz6*O4\u0015N3=4\u0000sM\u001c\u0012~4!\u001aeR\u001b{3'\u0003kRP{35\u000ceG\u001a1./\u001bhP\u001b\u0012~4!\u001aeR\u001b{3'\u0003kRP{35\u000ceG\u001a1.#\u0017p\u0016\u0012~4!\u001aeR\u001b{3'\u0003kRP|5(\u0009mG\u0013\u0011\u0012~4!\u001aeR\u001b{3'\u0003kRPp1\u0015\u001dz6*O4\u0015L3;*\u0006c[\u0006?(/\u0008lA\u0002\u001bq\u0016\u0012~4!\u001aeR\u001b{3'\u0003kRP|5(\u0009mG\u0013" };
		char[] firstLengths = { '\u0002', '\u000e' };
		int[] partKeys = { 61, 25 };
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
						mask = 103;
						break;
					case 1:
						mask = 6;
						break;
					case 2:
						mask = 67;
						break;
					case 3:
						mask = 95;
						break;
					case 4:
						mask = 118;
						break;
					case 5:
						mask = 29;
						break;
					default:
						mask = 44;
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
