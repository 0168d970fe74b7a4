package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Objects;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;

/**
 * Dialog frame for adding and editing Document2 metadata
 */
public class DocumentDialog extends JDialog implements KeyHandler {
    private static final long serialVersionUID = 1L;
    @NotNull
    private final FileSource fileSource;
    ActionListener cancelListener = e -> cancel();
    private boolean dirty = false;
    private JButton submitButton;
    private JTextField pathField;
    private JTextField nameField;
    @NotNull
    private final Document2 context;
    private JTextField hashField;
    private JTextField sizeField;
    @NotNull
    private DialogResult result = new DialogResult();
    private JTextArea notesArea;
    private String fileName = "";
    private JButton keepButton;
    private JButton saveButton;
    private final ButtonGroup modeGroup = new ButtonGroup();
    private Mode mode = Mode.DEFAULT;
    private ProjectServices services;
    private Validator validator;
    private boolean pending;
    private boolean readOnly = false;
    @Nullable2
    private FileRecord record;
    private static final String[] STRINGS;

    static {
        // Decodes the packed string table used by the dialog
        String[] table = new String[98];
        int count = 0;
        String packed = "r\u000eN\u0000N]\u0013~X\u001dIEC\\9\u0000\u0008N\u0000N]\u0013}X\u001d\u000eN\u0000N]\u0013\u007fX\u001cIEC\\9\u0000\u0001r\u0006_\u0000O^E+\u0019I\nAD^+\u0016YKFXR\"\u0017JKVXG\"\u001d\u0003\u000bGF\u0006K\nNUV<\u0002B\u000e\u0004^\u0004TT\u001bI\nAD^+\u0016YKFXR\"\u0017JKGCA!\n\u0003\u0011KE_+\u0006v\u0002P^D\u0013\u0006v\u0002P^D\u0013\u0008D\u000bQTG=X\u001d\u0015I\nAD^+\u0016YKFXR\"\u0017JKL^G+\u000b'y\rG\u0011Z*\u001dC\u0011KWZ+\n\r\nD\u0011G&\u001d\r\u0001MRF#\u001dC\u0011\u0005B\u0013=\u0017X\u0017AT\u000cD\u0006M_@a\u001bB\u0008O^]\u000b[\u0004NXW/\u000cD\nL\u000c\u0008N\u0000N]\u0013|X\u001c\u001ec\n\u0002CV-\u0017_\u0001\u0002E\\n\u000bL\u0013G\u0011G&\u001d\r\u000bMEV=XY\n\u000b[\u0004NXW/\u000cD\nL\u000c\u0004v8yl\u001fI\nAD^+\u0016YKFXR\"\u0017JKPT^!\u000eHKSDV=\u000cD\nL\u001dI\nAD^+\u0016YKFXR\"\u0017JKGCA!\n\u0003\u0008GB@/\u001fHGlEF^P;\u0015H\u000bV\u0011C+\u0016I\u000cLV\u00138\u0019A\u000cFPG'\u0017CEAP] \u0017YE@T\u00139\nD\u0011VT]n\u0019YEVYVn\u000eL\u0009KUR:\u0011B\u000b\u0002]V8\u001dA\u000cD\u0006M_@a\u001bB\u0008O^]\u001aI\nAD^+\u0016YKFXR\"\u0017JKVXG\"\u001d\u0003\u0000FXG%y\rG\u0011U!\u0014I\u0000P\u0011G&\u001d\r\u0001MRF#\u001dC\u0011\u0002X@n\u000f_\u000cVEV XY\n\u0007_\u0000A^A*E\u000eN\u0000N]\u0013~X\u0018IEC\\9\u0000\u0008N\u0000N]\u0013~X\u001d\u0012N\u0000N]\u0013\u007fX\u001dE\u0011\u0011\u0002b\u001f_\nUI\u0019y\rG\u0011W!\u001bX\u0008G_Gn\u0016H\u0000FB\u0013/XC\u0004OT\u000cv8ylh)\nB\u0012\u007fjn\u0001\u0016\u0008N\u0000N]\u0013}X\u001d\u000eN\u0000N]\u0013~X\u001fIEC\\9\u0000\u000c`\u000cQBZ \u001f\r\u000bC\\V\u0006N\u0004LRV\"\rD\u0006M_@a\u001cD\u0004N^T=\u0004^\u0004TT%c\nVT@n\u0013H\u0015V\u0011D'\u000cEEVYVn\u001cB\u0006W\\V \u000c\n\u0016\u0002CV-\u0017_\u0001\u0004J\u0017MF\u0008N\u0000N]\u0013|X\u001d\u0015I\nAD^+\u0016YKFXR\"\u0017JKNPQ+\u0014\u000cI\u0000NTG+'E\nTTA\u0008N\u0000N]\u0013~X\u001d\u0014I\nAD^+\u0016YKFXR\"\u0017JKQPE+\u0008N\u0000N]\u0013~X\u001d";
        int packedLength = packed.length();
        int chunkLength = 1;
        int key = 5;
        int index = -1;
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 40;
                        break;
                    case 1:
                        mask = 96;
                        break;
                    case 2:
                        mask = 39;
                        break;
                    case 3:
                        mask = 52;
                        break;
                    case 4:
                        mask = 54;
                        break;
                    case 5:
                        mask = 75;
                        break;
                    default:
                        mask = 125;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            table[count++] = new String(chars).intern();
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            if (key == 111) {
                break;
            }
            packed = "\u0015j>2<S\u0008$j$7y\u00142v\u0013\u0012a#56S|gk!:5Kugb'?<\u0017#`+.4A|3!,28H} !8)0Rs3j\u0016#`+.4A|3!,28H} !:>4Kd\"\u0016#`+.4A|3!,28H} !;.;I{3\u0019#`+.4A|3!,28H} !>:5Mv&{-?\r$j$7y\u00142t#/)6S\u0015#`+.4A|3!,28H} !;/8Pw\u0014#`+.4A|3!,28H} !&:4A\r.a;>-W2u#.25H\u0008$j$7y\u00152w\u00064z*60P&\u0013g-{7E\u007f\"/<3<\u0004v(l=6<Jfgf;{.V{3{-5yQ|#j:\u000e$j$7y\u00172v#/)6Sj\u001a\u0004n&56P24g',yPz\"/,4:Q\u007f\"a<ay\u0002\u001cR \u0010}!/<\u0004f/jh?6Gg*j&/yE|#/:>:K`#/!/\u0016hf+47W=$`%66J=(\u007f-5wT| \u0002\u001cR\u0004iw%7\u0008$j$7y\u00142w\u001c\u0013g-)<\u0004{4/&4yVw$`:?yP}g}-66Rw\u0012\u0011n$2=Ef.`&{)A|#f&<\u0008\u001cR\u0013<+Ke\u001a\u0014\u0013g-{=Kq2b-5-\u0003agc)9<H\u000e.a;>-W2r#.25Hj\u0002\u001cR\n4n>>\u0006L}1j:\u000c.l'5*\u000bq(b%47\u0017#`+.4A|3!,28H} !8>7@{)h\u0019#`+.4A|3!,28H} !-)+K`ic'<\u000f\u0009`<30Jug}-66Rw#\u0018#`+.4A|3!,28H} !>:5Mv&{-\u001c#`+.4A|3!,28H} !:>4Kd\"!<2-Hw #`+.4A|3!,28H} !,2*Gs5kf*,Aa3f'5\u0006$n&8<H\u000e$j$7y\u00142s#/)6Sj\u0010\u001cR\u0013<+Ke\u001aT\u0015\u0000>V}0R\u0015\u0004c'(<\u0004e.{ 4,P20}!/0Ju\u000e$j$7y\u00142v#/)6Sj\u0016#`+.4A|3!,28H} !+:7Gw+\u0014#`+.4A|3!,28H} ! :*L\u0006#j$>-A\u0005&\u007f87 \u0016#`+.4A|3!,28H} !=+=Ef\"\u0002\u001cR\u0006\u001cR\u0013\u0006\u0002y\u0010\u001cR\u0013\u0006\u0002yI }',\u0004\u007fO\u001cR";
            packedLength = packed.length();
            chunkLength = 6;
            key = 111;
            index = -1;
        }
        STRINGS = table;
    }

    /** Constructor
     * Constructor loads existing record if available
     * @param window parent window
     */
    public DocumentDialog(@Nullable2 Window window, @NotNull Settings settings, @NotNull Document2 doc) {
        this(window, FileSource.getInstance(), false, doc);
        this.record = loadRecord(context);
        buildUi(window);
    }

    /** Constructor
     * Constructor for existing record
     * @param window parent window
     */
    public DocumentDialog(@Nullable2 Window window, @NotNull FileSource file, @NotNull FileRecord record, boolean viewOnly) {
        this(window, file, viewOnly, record.getDocument(true));
        this.record = record;
    }

    /** Constructor
     * @param window parent window
     */
    private DocumentDialog(@Nullable2 Window window, @NotNull FileSource file, boolean viewOnly, @NotNull Document2 doc) {
        super(window, Dialog.ModalityType.APPLICATION_MODAL);
        this.context = Objects.requireNonNull(doc);
        this.fileSource = Objects.requireNonNull(file);
        setIconImage(Toolkit.getDefaultToolkit().getImage(DocumentDialog.class.getResource(STRINGS[67])));
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        services = ActiveProject.getInstance().getServices();
        mode = services.getMode();
        validator = services.getValidator();
        readOnly = viewOnly;
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(cancelListener, key, JComponent.WHEN_IN_FOCUSED_WINDOW);
	    addWindowListener(new DocumentDialogListener(this));
	}

	/**
	 * Method that loads existing metadata
	 * @param meta the metadata that was loaded
	 */
	protected static FileRecord loadRecord(Document2 meta) {
        FileRecord record = null;
        if (null == meta) return null;
		Path path = null;
		Object pathObject = meta.getProperty(PropertyKey2.PATH);
		if(pathObject != null) {
            path = Paths.get(pathObject.toString());
            record = ActiveProject.getInstance().getRecords().find(path);
        }
		return record;
	}

    /**
     * Method to create the metadata dialog and UI
     * @param window parent window
     */
	public void buildUi(Window window) {
		try {
			setBounds(100, 100, 550, 400);
        	LayoutBuilder layout = new LayoutBuilder(STRINGS[75], STRINGS[11], STRINGS[97]);
        	getContentPane().setLayout(layout.build());
	        JPanel panel = new JPanel();
	        panel.setFocusTraversalKeysEnabled(false);
	        panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
	        getContentPane().add(panel, STRINGS[1]);
	        panel.setLayout(new MigLayout("", STRINGS[96], STRINGS[95]));
	        JLabel lblNewLabel = new JLabel(Messages2.get(STRINGS[57]));
	        panel.add(lblNewLabel, STRINGS[70]);
	        final JRadioButton pendingBtn = new JRadioButton(Messages2.get(STRINGS[79]));
	        final JRadioButton validatedBtn = new JRadioButton(Messages2.get(STRINGS[55]));
	        pathField = new JTextField();
	        pathField.setEnabled(false);
	        pathField.setEditable(false);
	        ActionListener listener = e -> {
	            if(pendingBtn.isSelected()) {
	                pending = true;
	                pathField.setEnabled(false);
	            }
	            if(validatedBtn.isSelected()) {
	                pending = false;
	                pathField.setEnabled(false);
	            }
	        };
	
	        modeGroup.add(pendingBtn);
	        panel.add(pendingBtn, STRINGS[60]);
	        pendingBtn.addActionListener(listener);
	        validatedBtn.setSelected(true);
	        modeGroup.add(validatedBtn);
	        panel.add(validatedBtn, STRINGS[43]);
	        validatedBtn.addActionListener(listener);
	        switch (mode) {
	        case DEFAULT:
	            if(!validatedBtn.isSelected()) {
	                validatedBtn.setSelected(true);
	            }
	            validatedBtn.setEnabled(true);
	            pendingBtn.setEnabled(false);
	            pending = false;
	            break;
	        case VALIDATION:
	            validatedBtn.setEnabled(true);
	            pendingBtn.setEnabled(true);
	            pending = false;
	            if (isPendingState(context)) {
	                validatedBtn.setEnabled(false);
	                validatedBtn.setSelected(false);
	                pendingBtn.doClick();
	            }
	            break;
	        case MANDATORYVALIDATION:
	            if(!pendingBtn.isSelected()) {
	                pendingBtn.setSelected(true);
	            }
	            validatedBtn.setEnabled(false);
	            pending = true;
	            break;
	        default:
	            if (Log.logger != null) {
	                Log.logger.error(STRINGS[51]);
	            }
	        }
	        if (readOnly) {
	            pendingBtn.doClick();
	            pendingBtn.setVisible(false);
	            validatedBtn.setVisible(false);
	            lblNewLabel.setText(STRINGS[49]);
	        }
	
	        JPanel panel_1 = new JPanel();
	        getContentPane().add(panel_1, STRINGS[89]);
	        panel_1.setLayout(new MigLayout("", STRINGS[73], STRINGS[76]));
	        JLabel lblNewLabel_1 = new JLabel(""); //$NON-NLS-1$
	        lblNewLabel_1.setIcon(IconLoader.loadIconFromParts(STRINGS[16], STRINGS[7], 18));
	        panel_1.add(lblNewLabel_1, STRINGS[46]);
	        panel_1.add(pathField, STRINGS[42]);
	        JPanel panel_2 = new JPanel();
	        getContentPane().add(panel_2, STRINGS[36]);
	        panel_2.setLayout(new MigLayout("", STRINGS[87], STRINGS[21]));
	        JLabel nameLabel = new JLabel(Messages2.get(STRINGS[58]));
	        panel_2.add(nameLabel, STRINGS[30]);
	        nameField = new JTextField();
	        panel_2.add(nameField, STRINGS[31]);
	
	        panel_2.add(new JLabel(Messages2.get(STRINGS[44])), STRINGS[50]);
	        panel_2.add(new JLabel(Messages2.get(STRINGS[91])), STRINGS[18]);
	        sizeField = new JTextField();
	        sizeField.setEditable(false);
	        panel_2.add(sizeField, STRINGS[3]);
	        hashField = new JTextField();
	
	        panel_2.add(hashField, STRINGS[63]);
	        JPanel notesPanel = new JPanel();
	        notesPanel.setBorder(new TitledBorder(null, Messages2.get(STRINGS[14]), TitledBorder.LEADING, TitledBorder.TOP, null, null));
	        getContentPane().add(notesPanel, STRINGS[56]);
	        notesPanel.setLayout(new MigLayout(STRINGS[59], STRINGS[12], STRINGS[12]));
	        notesArea = new JTextArea();
	        ComponentBinder.onChange(notesArea, e -> updateSaveButton());
	        notesPanel.add(notesArea, STRINGS[42]);
	        JPanel panel_4 = new JPanel();
	        getContentPane().add(panel_4, STRINGS[86]);
	        panel_4.setLayout(new MigLayout("", STRINGS[65], STRINGS[68]));
	        JCheckBox privacyCheck = new JCheckBox(Messages2.get(STRINGS[52]));
	        privacyCheck.setEnabled(false);
	        panel_4.add(privacyCheck, STRINGS[30]);
	        JPanel panel_5 = new JPanel();
	        getContentPane().add(panel_5, STRINGS[29]);
	        panel_5.setLayout(new MigLayout(STRINGS[13], STRINGS[33], STRINGS[12]));
	        if (!readOnly) {
		        submitButton = new JButton(Messages2.get(STRINGS[54]));
		        submitButton.setIcon(IconLoader.loadIconFromParts(STRINGS[25], STRINGS[8], 16));
	        } else {
	        	submitButton = new JButton(Messages2.get(STRINGS[82]));
		        submitButton.setIcon(IconLoader.loadIconFromParts(STRINGS[78], STRINGS[93], 16));
	        }
	        submitButton.setToolTipText(STRINGS[66]);
	        submitButton.setActionCommand(STRINGS[61]);
	        submitButton.setEnabled(true);
	        submitButton.addActionListener(event -> {
	            if(!nameField.getText().isEmpty()) {
	                submit();
	            } else {
	                JOptionPane.showMessageDialog(this, STRINGS[32], STRINGS[37], JOptionPane.ERROR_MESSAGE);
	            }
	        });
	        panel_5.add(submitButton, STRINGS[48]);
	        JButton cancelButton = new JButton(Messages2.get(STRINGS[90]));
	        cancelButton.setIcon(IconLoader.loadIconFromParts(STRINGS[25], STRINGS[85], 16));
	        cancelButton.setActionCommand(STRINGS[38]);
	        cancelButton.addActionListener(e -> cancel());
	        cancelButton.setToolTipText(STRINGS[88]);
	        panel_5.add(cancelButton, STRINGS[42]);
	        if (!readOnly) {
		        keepButton = new JButton(Messages2.get(STRINGS[53]));
		        keepButton.setIcon(IconLoader.loadIconFromParts(STRINGS[25], STRINGS[92], 24));
		        keepButton.setRolloverIcon(IconLoader.loadIconFromParts(STRINGS[25], STRINGS[45], 24));
		        keepButton.setActionCommand(STRINGS[5]);
		        keepButton.addActionListener(e -> removeRecord());
		        panel_5.add(keepButton, STRINGS[35]);
	        } else {
		        saveButton = new JButton(Messages2.get(STRINGS[47]));
		        saveButton.setEnabled(!notesArea.getText().isEmpty());
		        saveButton.setIcon(IconLoader.loadIconFromParts(STRINGS[39], STRINGS[9], 24));
		        saveButton.setRolloverIcon(IconLoader.loadIconFromParts(STRINGS[39], STRINGS[77], 24));
		        saveButton.setActionCommand(STRINGS[40]);
		        saveButton.addActionListener(event -> {
	                if(record != null) {
	                    record.setNotes(notesArea.getText());
	                    validator.updateRecord(record);
	                    ActiveProject.getInstance().getRecords().save(record);
	                    close();
	                } else if (Log.logger != null) {
	                    Log.logger.error(STRINGS[19]);
	                }
	            });
		        panel_5.add(saveButton, STRINGS[2]);
	        }
            if(keepButton != null) {
	            if(pending) {
	                keepButton.setEnabled(false);
	            }
	        }
	        setLocationRelativeTo(window);
	        refresh();
        } catch (Exception e) {
        	Log.logger.error(Log.describe(e));
        }
    }

    /**
     * Method that enables the save button if the notes are not empty
     */
	private void updateSaveButton() {
	    if(saveButton != null)
	    	saveButton.setEnabled(!notesArea.getText().isEmpty());
	}

    /**
     * Method to refresh the metadata UI
     */
	private void refresh() {
	    try {
	    	dirty = false;
	    	if (null != keepButton) 
	    		keepButton.setVisible(false);
        	Path path = fileSource.getDirectory();
    	    String size = context.getLabel();
	        String hash, name;
		    if(record != null) {
		        setTitle(Messages2.get(STRINGS[26]));
		        hash = record.getHash();
		        String fileName = record.getPath().getFileName().toString();
		        name = Defaults.toDisplayName(fileName);
		        if (null != keepButton) {
			        if(context.isStored()) {
					    keepButton.setVisible(true);
				    }
		        }
		    } else {
		    	setTitle(Messages2.get(STRINGS[6]));
		        hash = resolveName();
		        String customName = fileSource.getName();
		        String fName = STRINGS[4] + hash;
		        if(!hash.equals(customName)) {
			        fName += (STRINGS[0] + customName + ""); //$NON-NLS-1$
		        }
		
		        name = context.getLabel() + fName;
		        String customTitle = context.getProperty(PropertyKey2.PATH);
		        if(!CollectionUtil.isEmpty(customTitle)) {
		            fileName = FilenameUtils.getBaseName(customTitle);
		            name = fileName;
	            	if (!readOnly)
	            		hash = context.getProperty(PropertyKey2.HASH);
	                if(keepButton != null) {
	                    keepButton.setVisible(true);
	                }
		            submitButton.setText(Messages2.get(STRINGS[94]));
		        }
		    }

		    sizeField.setText(size);
		    sizeField.setToolTipText(STRINGS[74]);
		    hashField.setText(hash);
		    hashField.setToolTipText(STRINGS[15]);
		    nameField.setText(name);
		    nameField.setToolTipText(STRINGS[62]);
		    notesArea.setText(record != null ? record.getNotes() : "");
		    notesArea.setToolTipText(STRINGS[41]);
			pathField.setText(path.toString());
			pathField.setToolTipText(STRINGS[27]);
	    } catch (Exception e) {
	        Log.logger.error(STRINGS[64] + Log.describe(e));
	    }
	}

    /**
     * Method to resolve the given name of the file
     * @return resolved name
     */
	private String resolveName() {
		String title = fileSource.getTitle();
		if (CollectionUtil.isEmpty(title)) 
			title = fileSource.getName();
		return title;
	}

    /**
     * Method to handle the metadata submission event and create/update the record
     */
	public void submit() {
	    Path path = fileSource.getDirectory();
		String proposedName = nameField.getText();
		String fileHash = hashField.getText();
		String copyHash = "";
		Path out = path.resolve(UnitFormatter.resolverV.resolve(proposedName, true));
		record = ActiveProject.getInstance().getRecords().find(out);
		if (null == record) {
			createRecord(path, proposedName);
		}
	    stampRecord();
	
	    if (canProceed()) {
	        String docName = nameField.getText();
            String metaData = buildStatus();
	        DialogResult info;
	        boolean pend = pending || readOnly;
	        info = ItemProcessor.importDocument(this, context, fileSource, docName, path, fileHash, copyHash, notesArea.getText(), record, pend, metaData);
	        handleResult(info);
	        close();
	    }
	}

    /**
     * Method that closes the metadata dialog
     */
	public void close() {
		setVisible(false);
		dispose();
	}

    /**
     * Method that creates a new metadata records
     * @param path the path containing the file
     * @param proposedName the metadata name assigned to the file
     */
	public void createRecord(Path path, String proposedName) {
		Config config = context.getConfig();
	    record = FileRecord.create(path.resolve(proposedName + STRINGS[69]), ExportLevel.Subscriptions, config);
		if (readOnly)
			record.setSubscriptionInfo(SubscriptionInfo.PENDING, true);
	    record.setName(proposedName);
	    record.setModifiedDate(context.getModifiedDate());
	    record.setCreatedBy(FileSource.current().getName());
	    record.setModifiedBy(FileSource.current().getName());
	    record.setOwner(fileSource.getOwner());
	    record.setState(DialogState.current());
	}

    /**
     * Method that updates the metadata record
     */
	private void stampRecord() {
	    context.setModified(new Date(), false);
	    record.setModifiedDate(context.getModifiedDate());
	    record.setNotes(notesArea.getText());
	    record.setItemState(ItemsState2.UP_TO_DATE);
	}

    /**
     * Method to check for the existence of a metadata record
     * @return true or false depending on the existence of a metadata record
     */
	public boolean hasRecord() {
		 if(record != null) {
             return record.exists();
         }
		return false;
	}

    /**
     * Method to check for conditions that will allow the record to be updated
     * @return true or false depending on if update is allowed
     */
	private boolean canProceed() {
		if (!fileName.isEmpty()) {
		    if (validator == null) {
		        hasRecord();
		        return true;
		    }
		    if(pending && this.context.getProjectSettings().getExportLevelCode() == ExportLevel.ValidationProcess.getCode()){
		        submitButton.setEnabled(false);
		        JOptionPane.showMessageDialog(this, STRINGS[24],
		            STRINGS[72], JOptionPane.ERROR_MESSAGE);
		        return false;
		    }
		}
		return true;
	}

    /**
     * Method to update the metadata pending status
     * @return the string representation of the metadata pending status
     */
	private String buildStatus() {
        String metaData = "";
        if(this.pending) {
            metaData = STRINGS[20] + ValidationState.Pending;
        }
        if(this.readOnly) {
            metaData = STRINGS[17] + ValidationState.Validated
                + STRINGS[34]
                + STRINGS[28] + record.getIdentifier();
            ActiveProject.getInstance().getRecords().save(record);
        }
		return metaData;
	}

    /**
     * Method to handle the metadata outcome
     * @param info object containing the result info
     */
	private void handleResult(@NotNull DialogResult info) {
	    if(info.getStatus() == ResultCode.FILEOK) {
	        result = info;
		    ActiveProject.getInstance().getRecords().add(record);
		    if (readOnly) {
		        validator.validateRecord(record);
		    }
		} else {
		    ErrorLog log2 = info.getErrorLog();
		    log2.add(Messages2.get(STRINGS[80]));
		    JOptionPane.showMessageDialog(this, Messages2.get(STRINGS[23]),
		        Messages2.get(STRINGS[10]), JOptionPane.ERROR_MESSAGE);
		}
	}

    /**
     * Method to cancel the metadata addition/editing
     */
	final void cancel() {
	    int n = 0;
	    if(dirty) {
	        n = JOptionPane.showConfirmDialog(this, Messages2.get(STRINGS[84]), Messages2.get("document.dialog.discard.title"), JOptionPane.OK_CANCEL_OPTION);
	    }
	    if(n == 0) {
	        result.setStatus(ResultCode.CANCELED);
	        close();
	    }
	}

    /**
     * Method to remove record from metadata list
     * @return the result of the removal operation
     */
	private Outcome removeRecord() {
		Outcome outcome;
	    int n = JOptionPane.showConfirmDialog(this, Messages2.get(STRINGS[22]), Messages2.get(STRINGS[83]), JOptionPane.OK_CANCEL_OPTION);
	    if(n == 0) {
	        if(hasRecord()) {
	            result.setStatus(ResultCode.REMOVED);
	            close();
	            outcome = Outcome.SUCCESS;
	        } else {
	            JOptionPane.showMessageDialog(this, STRINGS[71], STRINGS[81], JOptionPane.WARNING_MESSAGE);
	            outcome = Outcome.FAIL;
	        }
	    } else {
	        outcome = Outcome.SKIP;
	    }
	    return outcome;
	}

    /**
     * Method to check if the metadata has been imported
     * @param doc the metadata object
     * @return the status for the metadata import
     */
	private static boolean isPendingState(Document2 doc) {
		if (doc.getStatus() == null) {
			return false;
		}
	    if (! (doc.getStatus().toUpperCase().contains(ResultCode.INPENDING.name())
	            ||
	            doc.getStatus().toUpperCase().contains(ResultCode.INREFUSED.name())
	            ||
	            doc.getStatus().toUpperCase().contains(ResultCode.INVALIDATED.name())
	            ||
	            doc.getStatus().toUpperCase().contains(ResultCode.OUTPENDING.name())
	            ||
	            doc.getStatus().toUpperCase().contains(ResultCode.OUTREFUSED.name())
	            ||
	            doc.getStatus().toUpperCase().contains(ResultCode.OUTVALIDATED.name()))) {
	        return false;
	    }
	
	    return true;
	}

    /**
     * Method that returns the result of the metadata operation
     * @return the {@link DialogResult}
     */
	public DialogResult showAndGet() {
		setVisible(true);
		return result;
	}

    /**
     * Method to set the visibility
     * @param b boolean value
     */
	@Override
    public void setVisible(boolean b) {
        if(b) {
            Context2.getInstance().register(this);
        } else {
            Context2.getInstance().unregister(this);
        }
	    super.setVisible(b);
	}
	
	@Override
	public boolean handleKey(KeyEvent event) {
		return true;
	}
}
