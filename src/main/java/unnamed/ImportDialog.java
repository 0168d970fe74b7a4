package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import geometry.Point2F;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

import app.cache.BaseCache;
import app.cache.Resolution;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import javafx.stage.FileChooser;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;

public class ImportDialog extends JDialog implements KeyHandler {
   private static final long serialVersionUID = 2980663771578329442L;

   private final JPanel mainPanel;
   private ImportSession project;

   private int dialogHeight = 450;
   private int dialogWidth = 400;
   private int previewWidth = 800;

   private double[] coordinates = { 0, 0, 0 };
   double rotationAngle = Math.PI;

   private JButton browseImageButton;
   private JButton browseDirButton;
   private JButton runButton;
   private JButton cancelButton;

   private JComboBox<Path> listComboBox;
   private JPanel inputPanel;
   private JPanel outputPanel;
   JPanel optionsPanel;

   private JLabel fileLabel;
   private JLabel nameLabel;

   private JLabel infoLabel;
   JTextField imagePathField;
   private JTextField projectPathField;
   private JTextField nameField;
   private JTextField[] coordinateFields = new JTextField[3];
   private JTextField outputDirField;
   private JTextArea descriptionArea;

   private PreviewPanel previewPanel;
   private BufferedImage image = null;
   private File imageFile = null;
   protected JButton loadButton;
   private JButton resetButton;
   private JCheckBox autoCheckBox;
   private int state = 0;
   private JComboBox<String> typeComboBox;
   private MouseAdapter mouseListener;
   private boolean imageLoaded = false;


   private File lastDirectory = Paths.get(STRINGS[74]).toFile();

   private JButton actionButton;
   private ProjectItem initialItem;
   private Matrix4d transform;
   PreviewMarker previewMarker;
   private int selectedIndex;

   private final DropTarget dropTarget = new ImageDropTarget(this);

   private final InputVerifier verifier = new InputVerification(this);
   private JCheckBox keepSourceCheckBox;
   private ImportSource initialSource;

   /**
    * Process the key hit and if pressing 'ESC', close.
    * Any other key is consumed without action.
    *
    * @param e the KeyEvent
    * @return true if the event was handled
    */
   @Override
   public boolean handleKey(KeyEvent e) {
      boolean handled = false;

      if (!this.isActive()) {
         return handled;
      }

      if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
         confirmImport(false);      // cancel
      }
      handled = true;

      return handled;
   }

   public Point3d getCoordinates() {
      return new Point3d(coordinates);
   }

   public ImportDialog(Frame parent, Matrix4d transform, ImportType importType, @Nullable ProjectItem item, String initialName) {
      super(parent, "", false);

      mainPanel = new MainPanel(ActiveProject.getInstance());

      project = ImportSession.create(
         item != null ? item.getContainer() : Document3.getInstance().getRootContainer(),
         transform,
         importType,
         initialName,
         false);

      mainPanel.setPreferredSize(new Dimension(dialogWidth, dialogHeight));
      mainPanel.setMinimumSize(new Dimension(dialogWidth, dialogHeight));

      this.initialItem = item;
      setMinimumSize(new Dimension(dialogWidth + 10, dialogHeight));
      updateTitle(importType);

      getContentPane().setLayout(new BorderLayout());
      mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
      getContentPane().add(mainPanel, STRINGS[100]);

      mainPanel.setLayout(new MigLayout(
         "",
         STRINGS[15],
         STRINGS[79]));

      buildInputPanel();
      buildOutputPanel();
      buildCoordinatePanel();
      previewPanel = new PreviewPanel(
         null,
         "",
         STRINGS[61],
         new Color(128, 128, 128));
      previewPanel.setPreferredSize(new Dimension(previewWidth, dialogHeight));
      buildOptionsPanel();
      buildButtonPanel();

      refreshFromSource(true);

      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setLocationRelativeTo(getParent());
      setVisible(true);
   }

   public ImportDialog(Frame parent, Matrix4d transform, ImportType importType, String initialName) {
      this(parent, transform, importType, null, initialName);
   }

   public ImportDialog(Frame parent, Matrix4d transform, ImportSource importSource) {
      this(parent, transform, ImportType.POI, null, importSource.getName());
      this.initialSource = importSource;
   }

   @NotNull
   private Preferences getPreferences() {
      return Preferences.getInstance();
   }

   private void updateTitle(ImportType importType) {
      var _this = this;
      var label = switch (importType) {
         case VIRTUAL -> STRINGS[108];
         case POI -> STRINGS[56];
         default -> STRINGS[63];
      };

      _this.setTitle(Translator.translate(label));
   }

   private void buildInputPanel() {
      inputPanel = new JPanel();
      inputPanel.setBorder(new TitledBorder(
         new EtchedBorder(1,
            null,
            null),
         Translator.translate(STRINGS[102]),
         4,
         2,
         null,
         null));
      mainPanel.add(inputPanel, STRINGS[5]);
      inputPanel.setLayout(new MigLayout(
         "",
         STRINGS[110],
         STRINGS[49]));
      String imageLabel;
      if (project.isEasyImport()) {
         imageLabel = STRINGS[42];
      } else {
         imageLabel = Translator.translate(STRINGS[81]);
      }

      ImportType importType = this.getImportType();
      if (importType != ImportType.POI) {
         JLabel imageLabelControl = new JLabel(imageLabel);

         inputPanel.add(imageLabelControl, STRINGS[65]);
         imagePathField = new JTextField();
         imagePathField.setToolTipText(Translator.translate(STRINGS[112]));
         imagePathField.setDropTarget(this.dropTarget);
         imagePathField.setInputVerifier(verifier);
         imagePathField.setFont(new Font(STRINGS[30], Font.PLAIN, 11));
         imagePathField.setColumns(10);
         imagePathField.setEditable(false);
         inputPanel.add(imagePathField, STRINGS[106]);
         imagePathField.getDocument().addDocumentListener(new PathFieldListener(this));

         browseImageButton = createBrowseImageButton();
         inputPanel.add(browseImageButton, STRINGS[67]);
      }

      JLabel projectLabel = new JLabel(Translator.translate(STRINGS[46]));
      inputPanel.add(projectLabel, STRINGS[57]);

      projectPathField = new JTextField(project.getDirectory().toString());
      projectPathField.setToolTipText(Translator.translate(STRINGS[50]));
      projectPathField.setEditable(false);
      projectPathField.setFont(new Font(STRINGS[95], Font.PLAIN, 11));
      projectPathField.setColumns(10);
      inputPanel.add(projectPathField, STRINGS[77]);

      JLabel nameLabel = new JLabel(Translator.translate(STRINGS[86]));
      inputPanel.add(nameLabel, STRINGS[34]);

      nameField = new JTextField("");
      inputPanel.add(nameField, STRINGS[114]);
      nameField.setInputVerifier(verifier);
      nameField.setFont(new Font(STRINGS[95], Font.PLAIN, 11));
      nameField.setColumns(10);

      if (importType == ImportType.POI) {
         keepSourceCheckBox = new JCheckBox(
            Messages.get(STRINGS[16]));
         inputPanel.add(keepSourceCheckBox, STRINGS[99]);
         keepSourceCheckBox.setSelected(true);

         return;
      }

      JLabel typeLabel = new JLabel(STRINGS[73]);
      inputPanel.add(typeLabel, STRINGS[31]);

      typeComboBox = new JComboBox<>(Resolution.labels());
      typeComboBox.setToolTipText(Translator.translate(STRINGS[36]));
      inputPanel.add(typeComboBox, STRINGS[43]);
   }

   private void buildOutputPanel() {
      outputPanel = new JPanel();

      outputPanel.setBorder(new TitledBorder(
         new EtchedBorder(1,
            null,
            null),
         Translator.translate(STRINGS[87]),
         4,
         2,
         null,
         null));
      mainPanel.add(
         outputPanel,
         STRINGS[113]);
      outputPanel.setLayout(new MigLayout(
         "",
         STRINGS[54],
         STRINGS[40]));

      fileLabel = new JLabel(Translator.translate(STRINGS[94]));
      outputPanel.add(
         fileLabel,
         STRINGS[29]);

      descriptionArea = new JTextArea();
      outputPanel.add(
         descriptionArea,
         STRINGS[68]);

      nameLabel = new JLabel(Translator.translate(STRINGS[111]));
      outputPanel.add(nameLabel, STRINGS[71]);

      outputDirField = new JTextField();
      outputPanel.add(outputDirField, STRINGS[37]);
      outputDirField.setColumns(10);

      browseDirButton = createBrowseDirButton();
      outputPanel.add(
         browseDirButton,
         STRINGS[58]);
   }

   private void buildCoordinatePanel() {
      DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.getDefault());
      DecimalFormatSymbols symbols = new DecimalFormatSymbols();
      symbols.setDecimalSeparator('.');
      numberFormat.setDecimalFormatSymbols(symbols);

      for (int i = 0; i < 3; i++) {
         coordinateFields[i] = new JFormattedTextField(numberFormat);
      }

      JPanel coordinatePanel = new JPanel();
      coordinatePanel.setLayout(new MigLayout(
         "",
         STRINGS[52],
         STRINGS[21]));

      coordinatePanel.add(
         new JLabel(Translator.translate(STRINGS[82])),
         STRINGS[57]);
      coordinatePanel.add(coordinateFields[0], STRINGS[8]);

      coordinatePanel
         .add(new JLabel(Translator.translate(STRINGS[2])), STRINGS[34]);
      coordinatePanel.add(coordinateFields[1], STRINGS[26]);

      coordinatePanel
         .add(new JLabel(Translator.translate(STRINGS[0])), STRINGS[31]);
      coordinatePanel.add(coordinateFields[2], STRINGS[51]);

      coordinatePanel.setBorder(new TitledBorder(
         new EtchedBorder(1, null, null),
         Translator.translate(STRINGS[92]),
         4,
         2,
         null,
         null));

      loadButton = new JButton(Translator.translate(STRINGS[98]));
      coordinatePanel.add(loadButton, STRINGS[7]);

      loadButton.addActionListener(event -> this.chooseFiles());

      coordinatePanel.setBorder(new TitledBorder(
         new EtchedBorder(1,
            null,
            null),
         Translator.translate(STRINGS[13]),
         4,
         2,
         null,
         null));

      mainPanel.add(coordinatePanel, STRINGS[14]);
   }

   private void chooseFiles() {
      List<FileChooser.ExtensionFilter> filters = new ArrayList<>();
      filters.add(new FileChooser.ExtensionFilter(STRINGS[84], STRINGS[70]));
      ChooserResult result = FileDialogs.showDialog(
         ChooserContext.OPEN_MULTIPLE,
         null, "",
         filters);
      if (result == null || !result.isApproved()) {
         return;
      }
      // result is ok, so process selection...
      Path selection = result.getFile().toPath();

      if (CollectionUtil.isEmpty(selection)) {
         return;
      }

      // read the matrix file and transform it into the base frame
      Matrix4d matrix = readMatrix(selection);
      if (matrix == null) {
         return;
      }
      Matrix4d baseTransform = AppDirectory
         .getTransform(null,
            Document3.getOrigin(),
            true);
      Matrix4d baseInverse = Transforms.invert(baseTransform);
      transform = Transforms.multiply(baseTransform, matrix, baseInverse);
      refreshFromSource(false);
      resetState();
   }

   public static Matrix4d readMatrix(Path selection) {
      Matrix4d result = new Matrix4d();
      try (BufferedReader r = new BufferedReader(new FileReader(selection.toFile()))) {
         for (int row = 0; row < 4; row++) {
            var l = r.readLine();
            if (l == null) {
               break;
            }
            String[] parts = l.split("\\s+");
            if (parts.length < 4) {
               Log.logger.error(STRINGS[47] + parts.length);
               return null;
            }

            for (int column = 0; column < 4; column++) {
               result.setElement(row, column, NumberParser.parse(parts[column], Double.valueOf(Double.NaN)).doubleValue());
            }
         }
      } catch (Exception e) {
         Log.logger.error(Log.format(e));
         result = null;
      }
      return result;
   }

   private void buildOptionsPanel() {
      boolean isEasyImport = this.project.isEasyImport();

      optionsPanel = new JPanel();
      optionsPanel.setBorder(new TitledBorder(
         new EtchedBorder(1, null, null),
         Translator.translate(STRINGS[33]),
         TitledBorder.LEADING,
         TitledBorder.TOP,
         null,
         null));
      mainPanel.add(optionsPanel, STRINGS[22]);
      optionsPanel.setLayout(new MigLayout(
         "",
         STRINGS[69],
         STRINGS[89]));

      String infoMsg = isEasyImport ? "" : Translator.translate(STRINGS[18]);
      JLabel scaleLabel = new JLabel(infoMsg);
      scaleLabel.setEnabled(!isEasyImport);
      optionsPanel.add(scaleLabel, STRINGS[105]);

      infoLabel = new JLabel("");
      infoLabel.setEnabled(!isEasyImport);
      optionsPanel.add(infoLabel, STRINGS[80]);
      updateScaleLabel(Vectors.toDegrees(rotationAngle));
      JLabel optionsLabel = new JLabel(Translator.translate(STRINGS[23]));
      optionsPanel.add(optionsLabel, STRINGS[60]);

      autoCheckBox = new JCheckBox(Translator.translate(STRINGS[28]), true);
      autoCheckBox.setToolTipText(Translator.translate(STRINGS[64]));
      autoCheckBox.setEnabled(isEasyImport);
      autoCheckBox.addActionListener(event -> resetState());
      autoCheckBox.setSelected(true);

      optionsPanel.add(autoCheckBox, STRINGS[55]);
      actionButton = new JButton(Translator.translate(STRINGS[103]));
      actionButton.addActionListener(event -> {
         if (DemoCheck.isAllowed(SwingUtilities.getWindowAncestor(ImportDialog.this), DemoMode.VIRTUAL, false)) {
            resetState();
         }
      });

      loadButton.setEnabled(isEasyImport);
      actionButton.setEnabled(isEasyImport);

      optionsPanel.add(actionButton, STRINGS[20]);

      autoCheckBox.addActionListener(
         event -> resetState()
      );

      setListModel(new ProjectListModel(this, project.getPaths()));
      listComboBox.addActionListener(event -> selectedIndex = ((JComboBox<?>)event.getSource()).getSelectedIndex());
      optionsPanel.add(listComboBox, STRINGS[101]);
   }

   protected void setListModel(ProjectListModel projectList) {
      listComboBox = new JComboBox<>();
      listComboBox.setModel(projectList);
      listComboBox.setInputVerifier( verifier );

      if (projectList.getSize() == 0) return;
      if (initialItem == null) {
         listComboBox.setSelectedIndex(0);
      }
      selectItem(initialItem);
   }

   private void buildButtonPanel() {
      boolean isEasyImport = this.project.isEasyImport();

      JPanel buttonsPanel = new JPanel();
      mainPanel.add(buttonsPanel, STRINGS[107]);

      runButton = new JButton();
      runButton.setIcon(
         IconLoader.loadIconFromParts(
            STRINGS[76],
            STRINGS[4],
            12));

      updateRunButtonText();
      runButton.addActionListener(event -> {
         if (isEasyImport && state < 2) {
            runProcess(getSelectedType(), 2);
            return;
         }

         confirmImport(true); // completed: load and close
      });
      buttonsPanel.add(runButton, STRINGS[41]);

      cancelButton = new JButton(Messages.get(STRINGS[9]));
      cancelButton.setIcon(
         IconLoader.loadIconFromParts(
            STRINGS[96],
            STRINGS[72],
            12));
      cancelButton.addActionListener(event -> confirmImport(false));
      buttonsPanel.add(cancelButton, STRINGS[90]);

      resetButton = new JButton(Messages.get(STRINGS[59]));
      resetButton.setToolTipText(
         Messages.get(STRINGS[97]));
      resetButton.setIcon(IconLoader.loadIconFromParts(
         STRINGS[96],
         STRINGS[91],
         16));
      resetButton.setEnabled(isEasyImport);
      resetButton.addActionListener(event -> runProcess(
         Resolution._2K,
         1));

      buttonsPanel.add(resetButton);
   }

   private void resetState() {
      if (state >= 2) {
         state = 1;
      }

      updateRunButtonText();
   }

   private void updateRunButtonText() {
      if (project.isEasyImport() && state != 2) {
         if (state < 2) {
            runButton.setText(STRINGS[27]);
         }
         project.setAutomatic(autoCheckBox.isSelected());
         return;
      }

      runButton.setText(Translator.translate(STRINGS[3]));

      project.setAutomatic(autoCheckBox.isSelected());
   }

   private void setControlsEnabled(int state) {
      setDefaultCloseOperation(state == 0 ? 2 : 0);

      runButton.setEnabled(state == 0);
      if (actionButton != null) {
         actionButton.setEnabled(state == 0);
      }

      if (typeComboBox != null) {
         typeComboBox.setEnabled(state == 0);
      }

      autoCheckBox.setEnabled(state == 0);
      resetButton.setEnabled(state == 0);
      cancelButton.setText(Messages.get(state == 0 ? STRINGS[48] : STRINGS[25]));
   }

   private Resolution getSelectedType() {
      return Resolution.values()[typeComboBox.getSelectedIndex()];
   }

   private void runProcess(Resolution type, int newState) {
      project.setResolution(type);
      project.setTransform(transform);
      CompletableFuture<Void> backgroundProcess = runInBackground();
      backgroundProcess.thenRunAsync(() -> {
         if (project.getImported() == null) {
            return;
         }
         if (project.getImported().isComplete()) {
            state = newState;
         }
         updateRunButtonText();
      });
   }

   private CompletableFuture<Void> runInBackground() {
      setControlsEnabled(1);

      return project.process().thenRunAsync(this::onBackgroundDone);
   }

   private void onBackgroundDone() {
      setControlsEnabled(0);
      refreshFromSource(false);
   }

   public Point3d getResultPoint(boolean transformToCache) {
      var transformed = new Point3d();
      Transforms.apply(transformed, transform);
      return transformToCache ?
         AppDirectory.toDisplay(transformed, (AppDirectory)null, (Profile)null) :
         transformed;
   }

   private void refreshFromSource(boolean reloadEveryField) {
      boolean isEasyImport = this.project.isEasyImport();
      ImportType importType = this.getImportType();
      String projectName = this.project.getName();
      if (reloadEveryField) {
         applyProject(false, projectName);
         Path ddsPath = project
            .getDirectory()
            .resolve(projectName + ImportedImage.FORMAT.getExtension());


         nameField.setText( projectName );

         if (typeComboBox != null) {
            if (isEasyImport) {
               typeComboBox.setSelectedItem(project.getResolution().getLabel());
               typeComboBox.addActionListener(event -> resetState());
            } else {
               typeComboBox.setSelectedIndex( 0 );
               typeComboBox.setEnabled( false );
            }
         }

         if (imagePathField != null) {
            imagePathField.setText(isEasyImport ? ddsPath.toString() : "");
         }
      }

      if (browseImageButton != null) {
         browseImageButton.setEnabled(!isEasyImport);
      }

      ImportedImage p = project.getImported();
      if (p != null) {
         if (reloadEveryField) {
            transform = p.getTransform();
         }

         Point3d point = new Point3d();

         p.getTransform()
            .transform(point);
         Point3d coordinate = AppDirectory.toDisplay(point, (AppDirectory)null, (Profile)null);
         coordinates[0] = (float) coordinate.x;
         coordinates[1] = (float) coordinate.y;
         coordinates[2] = (float) coordinate.z;
         for (int i = 0; i < 3; i++) coordinateFields[i].setText(Double.toString(coordinates[i]));

         var cacheEntry = p.getCacheEntry();
         var previewImage = cacheEntry.get(Base.PRIMARY);
         BufferedImage img = previewImage.getImage();

         if (img != null) {
            this.setImage(img, null, false);
         }

         selectProjectFor(point);
      }

      for (int i = 0; i < 3; i++) {
         coordinateFields[i].setText(Double.toString(coordinates[i]));
         coordinateFields[i].setInputVerifier(verifier);
         coordinateFields[i].setEnabled(
            !isEasyImport && importType != ImportType.POI);
      }

      this.updateRunEnabled();
      this.pack();
   }

   public boolean selectProjectFor(Point3d coordinates) {
      var item = ItemLocator.find( coordinates );

      if ( initialItem == null && item != null ) {
         listComboBox.setSelectedItem(item.getPath( false ));

         return true;
      }

      return false;
   }

   final void resizeToContent() {
      Dimension dim = mainPanel.getLayout().minimumLayoutSize(mainPanel);
      dim.width = getSize().width;
      dim.height += 35;
      SwingUtilities.invokeLater(() -> {
         setSize(dim);
      });
   }

   final void updateRunEnabled() {
      boolean parametersOk = true;
      for (int i = 0; i < 3; i++) {
         var fieldValue = coordinateFields[i].getText();
         if (fieldValue.isEmpty()) {
            parametersOk = false;
            break;
         }

         final var coordinate = NumberParser.parse(
            fieldValue);
         coordinates[i] = coordinate.doubleValue();
      }
      String nameText = nameField.getText();
      Path ddsPath = Paths.get(imagePathField != null ? imagePathField.getText() : STRINGS[1]);
      project.setName(nameText);
      ImportType importType = this.getImportType();
      // virtual and POI imports show no scale information
      boolean isVirtual = importType == ImportType.VIRTUAL || importType == ImportType.POI;

      if (nameText.isEmpty() || (!isVirtual && infoLabel.getText().isEmpty()) || ddsPath.toString().isEmpty() ||
         CollectionUtil.isEmpty((Path)listComboBox.getSelectedItem())) {
         parametersOk = false;
      }
      runButton.setEnabled(parametersOk);
   }

   private JButton createBrowseImageButton() {
      JButton button = new JButton(STRINGS[45]);
      button.setToolTipText(Translator.translate(STRINGS[24]));
      button.addActionListener(
         event -> this.showFileDialog(
            event,
            Translator.translate(STRINGS[78]),
            this.lastDirectory,
            STRINGS[10]));
      return button;
   }

   private JButton createBrowseDirButton() {
      JButton button = new JButton(STRINGS[62]);
      button.setToolTipText(Translator.translate(STRINGS[6]));
      button.addActionListener(
         event -> this.showFileDialog(
            event,
            Translator.translate(STRINGS[38]),
            this.lastDirectory,
            STRINGS[17]));
      return button;
   }

   private boolean showFileDialog(
      ActionEvent event,
      String title,
      File startDir,
      String pattern) {
      var fileDialog = new ChooserDialog(startDir);
      fileDialog.setDialogTitle(title);
      fileDialog.setMultiSelectionEnabled(true);
      fileDialog.setFileSelectionMode(ChooserDialog.FILES_ONLY);
      if (pattern.equals(STRINGS[88])) {
         fileDialog.addChoosableFileFilter(
            fileFilter);
      }

      fileDialog.setAcceptAllFileFilterUsed(true);
      if (fileDialog.showDialog(
         this,
         Translator.translate(STRINGS[115])) ==
         0) {
         File selection = fileDialog.getSelectedFile();
         if (pattern.equals(STRINGS[88])) {
            boolean loaded = this.loadImage(
               selection.toPath());
            if (!loaded) {
               return false;
            }
         } else if (pattern.equals(STRINGS[35])) {
            String path = selection.getAbsolutePath();
            outputDirField.setText(path);
         }

         lastDirectory = selection;
      }

      return true;
   }

   @Override
   public void setVisible(boolean b) {
      Preferences preferences = this.getPreferences();

      if (b) {
         preferences.register(this);
      } else {
         preferences.unregister(this);
      }
      super.setVisible(b);
   }

   final boolean loadImage(Path selection) {
      if (CollectionUtil.isEmpty(selection)) {
         return false;
      }

      var cacheEntry = BaseCache.registry.get(selection);
      BufferedImage img = cacheEntry.getImage();

      if (img.getWidth() >= RenderOptions.getSharedLimit()) {
         if (!getPreferences().isUhdAllowed()) {
            JOptionPane.showMessageDialog(
               this,
               STRINGS[11],
               STRINGS[12],
               1);
            return false;
         }

         project.setImportType(ImportType.UHD);
      } else {
         project.setImportType(ImportType.PANO);
      }

      return this.setImage(
         img,
         selection,
         true);
   }

   ImportType getImportType() {
      return this.project.getImportType();
   }

   private boolean setImage(
      @Nullable BufferedImage img,
      @Nullable Path selection,
      boolean reloadParameters) {
      if (img == null) {
         return false;
      }

      if (selection != null) {
         imageFile = selection.toFile();
      }

      image = img;

      if (!ImportSession.isValidImage(image)) {

         JOptionPane.showMessageDialog(
            this,
            STRINGS[109],
            STRINGS[53],
            1);
         return false;
      }

      if (!imageLoaded) {
         previewPanel.setSize( previewWidth, this.getHeight() );

         setMinimumSize(
            new Dimension( previewWidth + dialogWidth, dialogHeight ) );
         getContentPane().add(previewPanel, STRINGS[83]);
         imageLoaded = true;
      }

      previewPanel.setImage( ByteCodec.encode(image) );
      if (reloadParameters) {
         if (previewMarker != null) {
            previewPanel.clearMarkers();
         }

         previewMarker = new PreviewMarker(image);
         previewMarker.setPosition( new Point2F( image.getWidth() / 2, image.getHeight() / 2 ) );
         previewPanel.addMarker(
            0,
            previewMarker,
            true);
         if (mouseListener != null) {
            previewPanel.removeMouseListener(mouseListener);
         }

         mouseListener = new PreviewMouseListener(
            this,
            image);
      } else {
         previewMarker = null;
         previewPanel.clearMarkers();
         mouseListener = null;
      }

      previewPanel.addMouseListener(mouseListener);

      // reload title and parameters only if not easy import...
      if (!this.project.isEasyImport()) {
         String newText = FilenameUtils.getBaseName(
            selection.getFileName().toString());

         nameField.setText(newText);
         typeComboBox.setSelectedIndex(Screen.forHeight(this.image.getHeight())
            .ordinal() - 1);
         imagePathField.setText(selection.toString());
      }
      updateRunEnabled();
      setLocationRelativeTo(getParent());
      revalidate();
      pack();
      return true;
   }

   private void updateScaleLabel(double rotationAngle) {
      ImportType type = this.getImportType();
      if (type == ImportType.VIRTUAL || type == ImportType.POI) {
         return;
      }
      var scale = rotationAngle;
      DecimalFormat numberFormat = new DecimalFormat();
      numberFormat.setMaximumFractionDigits(2);
      numberFormat.setMinimumFractionDigits(2);
      numberFormat.setDecimalSeparatorAlwaysShown(true);
      String text = numberFormat.format(scale);
      if (infoLabel != null) {
         infoLabel.setText(text + STRINGS[104]);
      }
   }

   private CompletableFuture<Void> confirmImport(boolean finaliseProject) {

      final boolean isRunning = project.getRunningTasks() != 0;

      if (!finaliseProject) {
         if (isRunning) {
            setControlsEnabled(0);
            return CompletableFuture.completedFuture(null);
         }
         if (previewPanel != null && mouseListener != null) {
            previewPanel.removeMouseListener(mouseListener);
         }
         this.dispose();
         return CompletableFuture.completedFuture(null);
      }

      ProgressListener l = ProgressMonitor.create(STRINGS[85]);
      ProjectItem item = this.selectedItem();
      CompletableFuture<Void> import3d = project.importImage(
         image,
         imageFile,
         item,
         finaliseProject,
         l);

      setControlsEnabled(2);
      applyTransform();
      if (import3d == null) {
         this.onImportFinished(l);
         return import3d;
      }
      import3d.thenRunAsync(() -> onImportFinished(l));
      return import3d;
   }

   private void applyTransform() {
      this.project.setDescription( descriptionArea.getText() ).setOutputDirectory( outputDirField.getText() );

      if (this.project.isEasyImport()) {
         return;
      }

      var rawMatrix = Transforms.identity();
      rawMatrix.rotZ( rotationAngle );

      var zUpMatrix = Normalizer.normalize( rawMatrix );

      // use the entered coordinates as translation
      var coordinates = this.getCoordinates();
      var _3DTransformation = AppDirectory.fromDisplay(coordinates, (Profile)null, (AppDirectory)null);
      zUpMatrix.setTranslation(new Vector3d( _3DTransformation ) );
      project.setTransform(zUpMatrix);
   }

   protected void selectItem(ProjectItem item) {
      List<ProjectItem> items = this.project.getItems();
      selectedIndex = items.indexOf(item);
      listComboBox.setSelectedIndex(selectedIndex);
   }

   protected ProjectItem selectedItem() {
      List<ProjectItem> items = this.project.getItems();
      return selectedIndex < items.size() && selectedIndex != -1 ? items.get(
         selectedIndex) : null;
   }

   private void onImportFinished(
      @NotNull ProgressListener progressListener) {
      boolean isSuccessfull = project.getResult() == RunResult.SUCCESS;
      setControlsEnabled(0);
      progressListener.setActive(false);
      if (! isSuccessfull ) {
         return;
      }
      if (previewPanel != null && mouseListener != null) {
         previewPanel.removeMouseListener(mouseListener);
      }

      this.dispose();
      openSource(this.initialSource, keepSourceCheckBox != null && keepSourceCheckBox.isSelected());
   }

   private static boolean openSource(
      ImportSource importSource,
      boolean keepImports) {
      if (importSource == null) {
         return true;
      }

      var preferences = Preferences.getInstance();
      if (keepImports && preferences != null) {
         preferences.addSource(importSource);
      } else {
         importSource.close(false, true);
      }

      return true;
   }

   private boolean applyProject(boolean easyImportProject, String projectName) {
      if (project.prepare(easyImportProject, projectName)) {
         return true;
      }
      JOptionPane.showMessageDialog(null, STRINGS[75]);
      return false;
   }

   private static final FileNameExtensionFilter fileFilter;

   private static final String[] STRINGS;

   static {
      String[] table = new String[116];
      int index = 0;
      String data = "n\u0011\u001018Gn}\u0001)\u0008n\u0011\u001018Gn~\nn\u0011\u001018Gnu\u0009\u000e\u0002h\u0017\u000ed\u0019\u000c2j\u0003`7P\u0007,%D8\u001cn\u0011\u001018Gne\u000e\u000f)9Vna\u0013\u000c:/Ans\u0013\u000f2>Z0\u000cd\u0019\u000c2j\u0003`7\\R~{\u000ed\u0019\u000c2j\u0002`6P\u0007,%D8\rn\u0011\u001018Gnd\u001d\u000e=/_\u0005n\u0011\u00019/6R4$~#^!`\u0019\u0013~+A%'\u000f\u00177>P(b\u0018@1,U`n\u0012@*\"V`n\u0011\u001018G`w\u000e\u00058/A%i\u001f\u0005-d\u000fN\u0011\u00019/\u00134h\u0013@2+A'b\u0012n\u0011\u001018Gnd\u0013\u000f,.Z.f\u0008\u0005-\u000ed\u0019\u000c2j\u0003`5P\u0007,%D8\u0006\\\u001b\u00121=n\u0011n\u0011\u001018Gnl\u0019\u0005.9\\5u\u001f\u0005\u0006a\u0013\u000c:/A\u000en\u0011\u001018Gno\u0019\u0001:#]'\u0003`\u0015\u0006\u0008d\u0019\u000c2j\u0003`5\u0008\\!;\u0003\u0011n\u001bZ\u000ed\u0019\u000c2j\u0003`4P\u0007,%D8\u000en\u0011\u001018Gnw\u000e\u000f4/P4\u001bn\u0011\u001018Gne\u000e\u000f)9Vnn\u0011\u00019/\u001d4h\u0013\u000c*#C\u000bn\u0011\u001018Gnt\u0008\u000f.\u000ed\u0019\u000c2j\u0002`5P\u0007,%D8\u0007D\u0013\r.?G%\u0010n\u0011\u001018Gnf\u0009\u00141'R4n\u001f\u0008d\u0019\u000c2j\u0003`7\nJ\u0013\u000e19C!d\u0019\u0004\u0008d\u0019\u000c2j\u0003`4\u0004m\u000c\u00059\u000en\u0011\u001018Gnh\u000c\u00147%]3\u0008d\u0019\u000c2j\u0003`5\u0006a\u0013\u000c:/A\u0013n\u0011\u001018Gns\u0005\u0010;dG/h\u0010\u00147:\u000ed\u0019\u000c2j\u0002`6P\u0007,%D8\u0013n\u0011\u001018Gna\u0013\u000c:/Ans\u0015\u00142/\u0003m\u000c\u0007\u0004\\!;\u0003\u0008d\u0019\u000c2j\u0003`7\u0006N\u0011\u00019/\u0009\u0012d\u0019\u000c2j\u0002`4\\R~{\u001f'u\u0013\u0017&\u0003e\u0011\u0010\u0003)RN\u0014n\u0011\u001018Gnw\u000e\u000f4/P4)\u0010\u0001</_\u001fJ\u001d\u0014,#K`u\u0013\u0017~\"R3'\u0008\u000f1jU%p\\\u0016?&F%tF@\rn\u0011\u001018Gnd\u001d\u000e=/_\u0008\\!;\u0003\u0011n\u001bZ\u0016n\u0011\u001018Gnw\u000e\u000f4/P4)\u0008\u000f1&G)w\u000ed\u0019\u000c2j\u0002`4P\u0007,%D8\u0008\\!;98\\7Z\rN\u0012\u0016?&Z$'\u0015\r?-V\n\\!;98\\7Z'=\u0008d\u0019\u000c2j\u0002`6\u0010n\u0011\u001018Gns\u0015\u00142/\u001d0h\u0015\u0008d\u0019\u000c2j\u0003`6\u0008d\u0019\u000c2j\u0001`6\u000cn\u0011\u001018Gnu\u0019\u0013;>";
      int dataLength = data.length();
      char partLength = 8;
      int pos = -1;

      outer:
      while (true) {
         int key = 8;
         pos++;
         String part = data.substring(pos, pos + partLength);
         int mode = -1;

         while (true) {
            char[] chars = part.toCharArray();
            int j = 0;
            do {
               int mask;
               switch (j % 7) {
               case 0:
                  mask = 15;
                  break;
               case 1:
                  mask = 116;
                  break;
               case 2:
                  mask = 104;
                  break;
               case 3:
                  mask = 86;
                  break;
               case 4:
                  mask = 66;
                  break;
               case 5:
                  mask = 59;
                  break;
               default:
                  mask = 72;
                  break;
               }

               chars[j] = (char) (chars[j] ^ (key ^ mask));
               j++;
            } while (j < chars.length);

            String decoded = new String(chars).intern();
            switch (mode) {
            case 0:
               table[index++] = decoded;
               if ((pos += partLength) < dataLength) {
                  partLength = data.charAt(pos);
                  break;
               }
               break outer;
            default:
               table[index++] = decoded;
               if ((pos += partLength) < dataLength) {
                  partLength = data.charAt(pos);
                  continue outer;
               }
               data = "r\u000f\u001a$|\u0015v \u0008_\u0005V!1D1t\u0003?DX\u000cx\u0007\u0006'.Qxe\u0003\u0002$9\u0018x\u0007\u0006'.Qxp\u001f\u0002'1D\"x\u0009X<3J:e\u0003\u0006\u0008r\u000f\u001a$|\u0015v!\u0003a\u0004\u0011\u0008r\u000f\u001a$|\u0017v!\u0012r\u000f\u001a$|\u0014v!JDhm\u00091c\u0005\u00010\u0008J7-/.J!L\u0005;D\u00020(\u0008r\u000f\u001a$|\u0015v \u0006r\u000b\u0018+9I\u0005E\u0013\u0006-f\u0001?\"E\u0002\u0013h,W9{\u000f\u0015<|F9d\u0006\u0012h2J\"1\u0008\u0013h,W3a\u000b\u0004-8\u000b\u000cx\u0009\u0019&/\n5~\u0007\u001b'2\u0012r\u000f\u001a$|\u0014v JDhm\u00091c\u0005\u00010\u0012x\u0007\u0006'.Qxx\u0007\u0017/9\u000b\"x\u001e\u001a-\nJ7-\u0015\u0007x\rL1+\u0008r\u000f\u001a$|\u0014v!\u000cx\u0007\u0006'.Qxx\u0007\u0017/9\u0008x\u0007\u0006'.Qxi\u0004T\u000b\u0005<\u0014\\\u000b\u0002:5]vw\u0003\u001a-/\u0005~;D\u00020(\u000c\u0013X\u0007\u0006'.Q?\u007f\rV<4@vx\u0007\u0017/9\u000bx\u0007\u0006'.Qx\u007f\u000b\u001b-\rx\u0007\u0006'.Qx~\u001f\u00028)Q\u0005x\u0007\u0017/9\u0006J7-\u0015\u0007x\u0008r\u000f\u001a$|\u0014v!\u0005p\u001a\u0006$%\u0012x\u0007\u0006'.Qxr\u0005\u0019:8L8p\u001e\u0013;\u001bX\u0007\u0017/9Vv9\u0000\u0006/p\u0005&\u007f\rZh>H&=J\u0011!:\u000c\u0012x\u0007\u0006'.Qxu\u000f\u0005+.L&e\u0003\u0019&\n\\\u0005\u0018'/U7r\u000f\u0012\u000cx\u0009\u0019&/\n5~\u0007\u001b'2\u0014x\u0007\u0006'.Qxc\u000f\u0005-(\u000b\"~\u0005\u001a<5U\u000bx\u0007\u0006'.Qx}\u0005\u0017,\u000cr\u000f\u001a$|\u0015v\"JEhm\u0006R\u000f\u0018<9W\u000er\u000f\u001a$|\u0014v#F\u0011:3R.\u000cx\u0007\u0006'.Qxx\u0004\u0006=(\rx\u0007\u0006'.Qx}\u0005\u0015)(@\u0001\u00a1\u0008r\u000f\u001a$|\u0015v!\u000er\u000f\u001a$|\u0014v!F\u0011:3R.\u0015r\u000f\u001a$|\u0015v%F\u0017$5B8iJ\u0004!;M\"\u0014x\u0007\u0006'.Qxe\u0003\u0002$9\u000b x\u0018\u0002==I:E\u0002\u0013h5H7v\u000fV+=K8~\u001eV*9\u0005#b\u000f\u0012r|L\"1\u0007\u0003;(\u00054tJ\u0017h.@7u\u000b\u0014$9\u0005\u0004V(V!1D1tD\nJ7-/.J!L1+\rx\u0007\u0006'.Qxw\u0005\u001a,9W\u0014x\u0007\u0006'.Qxx\u0007\u0017/9\u000b\"~\u0005\u001a<5U\u000er\u000f\u001a$|\u0015v F\u0011:3R.\u0012r\u000f\u001a$|\u0014v#JDhm\u00091c\u0005\u00010\rx\u0007\u0006'.Qxr\u0002\u0019'/@";
               dataLength = data.length();
               partLength = 8;
               pos = -1;
               break;
            }

            key = 30;
            pos++;
            part = data.substring(pos, pos + partLength);
            mode = 0;
         }
      }

      STRINGS = table;
      fileFilter = new FileNameExtensionFilter(STRINGS[93], STRINGS[39], STRINGS[32],
           STRINGS[66], STRINGS[44], STRINGS[19]);
   }
}
