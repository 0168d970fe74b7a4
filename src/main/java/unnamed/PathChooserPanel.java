package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

public class PathChooserPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private JPanel panel1 = new JPanel();
	private ActiveProject controller;
	private Settings source;
	private boolean ready = false;
	private boolean updating = false;
	private JTextField pathField;
	private JButton browseButton;
	private String currentText;
	private JLabel statusLabel;
	private boolean mustExist;
	private String path = "";
	private String suffix = "";
	private String title = "";
	private String tooltip = "";
	private final EventListenerList listenerList = new EventListenerList();
	private JLabel infoLabel;
	private static final String[] STRINGS;

	static {
		String[] decoded = new String[31];
		int count = 0;
		String data = ",e\u0007\u0016\u0006H,FZ#z\u0008o KZl.\u0017<\u001d|$S^/uXc6BD<|Yi)\u0009U$rX\u007f \u0009B%i[i\u0013e&HX?2G~*A_ x\u0018i7UY>\u0017|$S^/uXc6BD<|Yi)\u0009S4tDx6\re&HX?2G~*A_ x";
		int dataLength = ",e\u0007\u0016\u0006H,FZ#z\u0008o KZl.\u0017<\u001d|$S^/uXc6BD<|Yi)\u0009U$rX\u007f \u0009B%i[i\u0013e&HX?2G~*A_ x\u0018i7UY>\u0017|$S^/uXc6BD<|Yi)\u0009S4tDx6\re&HX?2G~*A_ x".length();
		char chunkLength = '\u0004';
		int key = 72;
		int pos = -1;
		boolean lastBlock = false;
		// XOR-masked chunks, each followed by the length of the next chunk
		int[] mask = { 68, 13, 111, 126, 4, 85, 127 };
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				chars[index] ^= key ^ mask[index % 7];
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastBlock) {
				break;
			}
			data = ">q\u001a\u000b=|Fm8\u0011\u0015r;\u00104w\u0019\u0009nc\u0016/{\u0010\u000eq)I2\u007f\u0019-u\u0002\u000f~$\u00092g\u0013\u0015m-\u00088xX\u0010o%\u0012<v\u001a\u0002\u0018-u\u0002\u000f~$\u00092g\u0013\u0015m-\u00088xX\nt?\u00154z\u0011\u0009\u001e{\u0006\u001e=<\u0007)|\u0017-u\u0002\u000f~$\u00092g\u0013\u0015m-\u00088xX\u0014x \u0003>`\n\ru\u0005\u0013xl\u0016<`\u001e\u0006\u0006s\u0004\u0008j\u0011\u0018-u\u0002\u000f~$\u00092g\u0013\u0015m-\u00088xX\u0004o)\u0007)q\u0012\u000e>q\u001a\u000b=~Fm8\u0011\u0015r;\u001e\u0013\ru\u0002\u000f=/\u000e8w\u001dG{-\u000f1q\u0012]=\u00104w\u0019\u0009nc\u0016/{\u0010\u000eq)I2\u007f\u0008>q\u001a\u000b=|Fm\u00114w\u0019\u0009nc\u0016/{\u0010\u000eq)I3q\u0001\u0019-u\u0002\u000f~$\u00092g\u0013\u0015m-\u00088xX\u0015x-\u00022z\u001a\u001e\u0005\u001ex\u0013\u0006o\u00084z\u0005\u0002i?Fm\u000c\u0006I-:F+\u00142c+<@\u0006?f\u0019\u0010n)\u00144w\u0019\u0009nc\u0016/{\u0010\u000eq)I1{\u0015\u000cx(\u0002\u0006I\u0006\u0006s\u0004\u0008j\u0011\u0008>q\u001a\u000b=}Fm\u0005\ru\u0002\u000f'";
			dataLength = ">q\u001a\u000b=|Fm8\u0011\u0015r;\u00104w\u0019\u0009nc\u0016/{\u0010\u000eq)I2\u007f\u0019-u\u0002\u000f~$\u00092g\u0013\u0015m-\u00088xX\u0010o%\u0012<v\u001a\u0002\u0018-u\u0002\u000f~$\u00092g\u0013\u0015m-\u00088xX\nt?\u00154z\u0011\u0009\u001e{\u0006\u001e=<\u0007)|\u0017-u\u0002\u000f~$\u00092g\u0013\u0015m-\u00088xX\u0014x \u0003>`\n\ru\u0005\u0013xl\u0016<`\u001e\u0006\u0006s\u0004\u0008j\u0011\u0018-u\u0002\u000f~$\u00092g\u0013\u0015m-\u00088xX\u0004o)\u0007)q\u0012\u000e>q\u001a\u000b=~Fm8\u0011\u0015r;\u001e\u0013\ru\u0002\u000f=/\u000e8w\u001dG{-\u000f1q\u0012]=\u00104w\u0019\u0009nc\u0016/{\u0010\u000eq)I2\u007f\u0008>q\u001a\u000b=|Fm\u00114w\u0019\u0009nc\u0016/{\u0010\u000eq)I3q\u0001\u0019-u\u0002\u000f~$\u00092g\u0013\u0015m-\u00088xX\u0015x-\u00022z\u001a\u001e\u0005\u001ex\u0013\u0006o\u00084z\u0005\u0002i?Fm\u000c\u0006I-:F+\u00142c+<@\u0006?f\u0019\u0010n)\u00144w\u0019\u0009nc\u0016/{\u0010\u000eq)I1{\u0015\u000cx(\u0002\u0006I\u0006\u0006s\u0004\u0008j\u0011\u0008>q\u001a\u000b=}Fm\u0005\ru\u0002\u000f'".length();
			chunkLength = '\r';
			key = 25;
			pos = -1;
			lastBlock = true;
		}
		STRINGS = decoded;
	}

	public String getPath() {
		return this.path;
	}

	public void setPath(String p) {
		this.path = p;
		this.pathField.setText(this.path);
		this.refresh();
	}

	public void addPathChangeListener(DataChangeListener listener) {
		this.listenerList.add(DataChangeListener.class, listener);
	}

	public void removePathChangeListener(DataChangeListener listener) {
		this.listenerList.remove(DataChangeListener.class, listener);
	}

	public DataChangeListener[] getPathChangeListeners() {
		return this.listenerList
				.getListeners(DataChangeListener.class);
	}

	public PathChooserPanel(final JDialog dialog, ActiveProject controller,
			Settings source, String title, String suffix, String tooltip,
			boolean mustExist) {
		try {
			this.source = source;
			this.controller = controller;
			this.suffix = suffix;
			this.title = title;
			this.tooltip = tooltip;
			this.mustExist = mustExist;

			this.setLayout(new MigLayout(STRINGS[23], STRINGS[28],
					STRINGS[14]));
			this.setPreferredSize(new Dimension(425, 57));

			if (!this.title.equals("")) {
				panel1.setBorder(new TitledBorder(null, this.title,
						TitledBorder.LEADING, TitledBorder.TOP, null, null));
			}

			popupMenu = new JPopupMenu();
			addPopup(panel1, popupMenu);

			topMenuItem = new JMenuItem(STRINGS[11]);
			popupMenu.add(topMenuItem);

			middleMenuItem = new JMenuItem(STRINGS[13]);
			popupMenu.add(middleMenuItem);

			bottomMenuItem = new JMenuItem(STRINGS[22]);
			popupMenu.add(bottomMenuItem);
			panel1.setLayout(new MigLayout("", STRINGS[24], STRINGS[27]));
			add(panel1, STRINGS[7]);

			infoLabel = new JLabel(STRINGS[30]);
			panel1.add(infoLabel, STRINGS[19]);

			this.statusLabel = new JLabel(STRINGS[0]);
			panel1.add(statusLabel, STRINGS[29]);

			pathField = new JTextField();
			panel1.add(pathField, STRINGS[16]);
			this.pathField.setColumns(10);
			pathField.addKeyListener(new PathKeyHandler(this));
			pathField.setToolTipText(this.tooltip);
			pathField.setFont(new Font(STRINGS[1], Font.PLAIN, 11));
			pathField.setColumns(10);

			this.browseButton = new JButton();
			this.browseButton.setIcon(IconLoader.loadIconFromParts(STRINGS[6], STRINGS[25],
					16));
			this.browseButton.setMaximumSize(new Dimension(30, 30));
			this.browseButton.setFocusPainted(false);
			panel1.add(browseButton, STRINGS[2]);
			this.browseButton.addActionListener(e1 -> {

                controller.prepareBrowse();
                File selectedFile = new File(pathField.getText());
                ChooserDialog chooser = new ChooserDialog();
                chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                chooser.setCurrentDirectory(selectedFile.getAbsoluteFile());
                chooser.setSelectedFile(selectedFile.getAbsoluteFile());
                chooser.setDialogTitle(Messages2.getString(STRINGS[3]));
                chooser.setApproveButtonText(Messages2.getString(STRINGS[12]));
                int ret = chooser.showOpenDialog(dialog);
                dialog.requestFocus();
                switch (ret) {
                    case JFileChooser.APPROVE_OPTION:
                        if (chooser.getSelectedFile() != null) {
                            if (chooser.getSelectedFile().exists()) {
                                selectedFile = chooser.getSelectedFile();
                            } else {
                                selectedFile = new File(
                                        chooser.getSelectedFile().getParent());
                            }
                            pathField.setText(selectedFile.getAbsolutePath());
                        }
                }
                chooser.removeAll();
                refresh();
            });
			ready = true;
			ComponentBinder.bindPopupMenu(this.panel1,this.popupMenu);
			refresh();
		} catch (Exception e) {
			Log.logger.error(e);
		}
	}

	public static Boolean validatePath(final JTextField field, final JLabel label, String text, final String app, final boolean checkExist) {
		Marker[] markers = Guard.markers();
		Boolean result = null;
		try {
			String p = text;

			// a path taken from the field is only trimmed again when it ended with a separator and no markers are present
			boolean trimSuffix = true;
			if (p.equals("")) {
				p = field.getText();
				trimSuffix = p.endsWith(File.separator);
				if (trimSuffix) {
					p = p.substring(0, p.lastIndexOf(File.separator));
					trimSuffix = markers == null;
				}
			}

			if (trimSuffix && !new File(p).exists() && p.endsWith(app)) {
				p = p.substring(0, p.lastIndexOf(File.separator));
			}

			String imgBase = ""; //$NON-NLS-1$
			String imgName = ""; //$NON-NLS-1$
			String tip;
			File egType = new File(p);
			label.setText("");
			if(checkExist) {
				if(new File(field.getText()).exists()) {
					imgName = STRINGS[18];
					tip = Messages2.getString(STRINGS[5]);
					field.setForeground(Color.BLACK);
					result = true;
				} else {
					imgName = STRINGS[4];
					tip = Messages2.getString(STRINGS[10]);
					field.setForeground(Color.RED);
					result = false;
				}
			} else {
				if(egType.canWrite()) {
					if(new File(field.getText()).exists()) {
						imgName = STRINGS[8];
						tip = Messages2.getString(STRINGS[9]);
						field.setForeground(Color.BLACK);
						result = true;
					} else {
						imgName = STRINGS[20];
						tip = Messages2.getString(STRINGS[15]);
						field.setForeground(Colors.NOT_EXISTING);
						result = false;
					}
				} else {
					imgName = STRINGS[26];
					tip = Messages2.getString(STRINGS[21]);
					field.setForeground(Color.RED);
				}
			}

			label.setIcon(IconLoader.loadIconFromParts(imgBase, imgName, 16));
			label.setToolTipText(tip);
		} catch (Exception e1) {
			Log.logger.error(Log.describe(e1));
		}
		return result;
	}

	final void refresh() {
		Marker[] markers = Guard.markers();
		try {
			if (this.source == null || !this.ready || updating)
				return;
			this.updating = true;

			this.currentText = this.pathField.getText();

			Boolean isValid = false;

			isValid = validatePath(pathField,statusLabel,currentText,"",this.mustExist);

			if (isValid == null || !isValid) {
				path = "";
				// without markers the suffixed text is used for an invalid path as well
				if (markers == null) {
					path = this.currentText+this.suffix;
				}
			} else {
				path = this.currentText+this.suffix;
			}
			this.pathField.setToolTipText(this.pathField.getText());

			DataChangeEvent evt = null;
			for (DataChangeListener lis : getPathChangeListeners()) {
				if (evt == null) {
					evt = new DataChangeEvent(this);
				}
				lis.onStateChanged(evt);
			}

			updating = false;
		} catch (Exception e1) {
			Log.logger.error(STRINGS[17] + e1.getMessage()); //$NON-NLS-1$
		} finally {
			updating = false;
		}
	}

	private JPopupMenu popupMenu;
	private JMenuItem topMenuItem;
	private JMenuItem middleMenuItem;
	private JMenuItem bottomMenuItem;

	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new PopupMouseHandler(popup));
	}
}
