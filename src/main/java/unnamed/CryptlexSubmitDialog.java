package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

/**
 * The manual (offline) activation or deactivation request for a Cryptlex licence key: besides
 * the licence web page, the request is saved as a file to upload to the licence portal, instead
 * of being sent by e-mail.
 */
public class CryptlexSubmitDialog extends ReportDialog {

    private static final long serialVersionUID = 1L;

    private static final String REQUEST_EXTENSION = ".req";

    public CryptlexSubmitDialog(JDialog window, boolean activation, String product, String hardwareId,
            IntegrityCheck licence) {
        super(window, activation, product, hardwareId, licence);
    }

    @Override
    protected void buildActions(final boolean saveFirst, final String escorID, final IntegrityCheck type) {
        final JRadioButton fileOption = new JRadioButton(Messages.get("cryptlexsubmitdialog.file"));
        this.radioGroup.add(fileOption);
        this.panel.add(fileOption, "cell 0 9 2 1");
        this.panel.add(new JLabel(Messages.get("cryptlexsubmitdialog.file.info")), "cell 1 10");
        final JButton saveButton = new JButton(Messages.get("cryptlexsubmitdialog.save"));
        saveButton.addActionListener(event -> saveRequest(saveFirst, type));
        this.panel.add(saveButton, "cell 1 11");
        this.panel.add(new JLabel(Messages.get("cryptlexsubmitdialog.file.note")), "cell 1 12");
    }

    /** Saves the request in a file the user chooses. */
    private void saveRequest(final boolean activation, final IntegrityCheck type) {
        ChooserDialog chooser = new ChooserDialog();
        chooser.setDialogTitle(Messages.get("cryptlexsubmitdialog.save"));
        chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setSelectedFile(new File((activation ? "activation" : "deactivation") + REQUEST_EXTENSION));
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        if (!file.getName().endsWith(REQUEST_EXTENSION)) {
            file = new File(file.getPath() + REQUEST_EXTENSION);
        }
        try {
            Files.writeString(file.toPath(), type.getText(activation), StandardCharsets.UTF_8);
            Log.logger.info("Licence request saved in {}", file);
            JOptionPane.showMessageDialog(this, Messages.get("cryptlexsubmitdialog.saved", file.getAbsolutePath()),
                    Messages.get("cryptlexsubmitdialog.title"), JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException e) {
            Log.logger.error(Log.getMessage(e));
            JOptionPane.showMessageDialog(this, Messages.get("cryptlexsubmitdialog.error", Log.getMessage(e)),
                    Messages.get("cryptlexsubmitdialog.title"), JOptionPane.ERROR_MESSAGE);
        }
    }
}
