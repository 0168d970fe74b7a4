package unnamed;

import com.license4j.HardwareID;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;

public class LicenseDialog
   extends JDialog
{
   private static final long serialVersionUID = 1L;

   // File types accepted as license files.
   private static List<FileResolver> allowedFileTypes;

   private Icon icon;

   Settings settings;
   IntegrityCheck integrityCheck;

   private ActionListener acEscape = ae -> closeDialog( );
   private JButton primaryButton;
   JButton loadButton;
   private JTextField companyField;
   private JTextField mailField;
   private JPanel statusPanel;
   private JPanel userPanel;
   private JTextField detailField;
   private JTextField messageField;
   private JTextField nameField;
   JLabel errorLabel;
   private JPanel buttonPanel;
   private JLabel statusLabel;
   private JPanel keyPanel;
   private JButton cancelButton;
   private JTextField keyField;
   private JTextField serialField;
   JButton secondaryButton;
   private JTextField versionField;
   private JButton fileButton;
   static boolean licenseActivated;

   private static final String[] STRINGS;

   // Decodes the string table used by this dialog.
   static
   {
      String[] strings = new String[118];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '%';
      int position = -1;
      int key = 107;
      boolean lastPart = false;

      while ( true )
      {
         char[] chars = data.substring( ++position, position + chunkLength ).toCharArray();
         int i = 0;

         do
         {
            int mask;

            switch ( i % 7 )
            {
               case 0:
                  mask = 97;
                  break;
               case 1:
                  mask = 112;
                  break;
               case 2:
                  mask = 77;
                  break;
               case 3:
                  mask = 77;
                  break;
               case 4:
                  mask = 60;
                  break;
               case 5:
                  mask = 37;
                  break;
               default:
                  mask = 89;
                  break;
            }

            chars[i] = (char) ( chars[i] ^ ( key ^ mask ));
            i++;
         }
         while ( i < chars.length );

         strings[count++] = new String( chars ).intern();

         if ( ( position += chunkLength ) < dataLength )
         {
            chunkLength = data.charAt( position );
            continue;
         }

         if ( lastPart )
         {
            break;
         }

         data = "";
         dataLength = "".length();
         chunkLength = '\u0014';
         position = -1;
         key = 79;
         lastPart = true;
      }

      STRINGS = strings;
      allowedFileTypes = List.of( new FileResolver( STRINGS[29] ), new FileResolver( STRINGS[27] ), new FileResolver( STRINGS[117] ));
      licenseActivated = false;
   }

   public static boolean isLicenseActivated() { return licenseActivated; }

   //-----------------------------------------------------------------------------------------------------------------//

   public LicenseDialog( Window owner, Settings st )
   {
      super( owner, Dialog.ModalityType.APPLICATION_MODAL );
      icon = ImageLoader.loadIcon( STRINGS[44], STRINGS[22], 24 );

      settings = st;
      integrityCheck = settings.createIntegrityCheck();

      BufferedImage bufferedImage = ImageLoader.loadImage( STRINGS[56] );
      if ( bufferedImage != null ) setIconImage( bufferedImage );
      setResizable( false );

      addComponentListener( new LicenseComponentHandler( this ) );
      addWindowListener( new LicenseWindowHandler( this ) );

      buildUi( );

      KeyStroke kseExit = KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 );
      getRootPane().registerKeyboardAction( acEscape, kseExit, JComponent.WHEN_IN_FOCUSED_WINDOW );

      if ( integrityCheck.isReady() )
      {
         pack();
         setLocationRelativeTo( owner );
      }
      else {
         closeDialog( );
      }
   }

   private ProductType getProduct( )
   {
      LicenseManager2 lm = integrityCheck.getLicenseManager();

      return ( lm == null || lm.getProduct() == null )
             ? ProductType.MYSURVEYAPPLICATION
             : lm.getProduct();
   }

   public void showDialog( final JFrame mainWindow )
   {
      setLocationRelativeTo( mainWindow );

      setVisible( true );
   }

   @Override
   public void dispose()
   {
      if ( !integrityCheck.isLicensed() )
      {
         System.exit( -1 );
      }
      super.dispose();
   }

   final void refresh( ) {
      keyPanel.setVisible( true );
      userPanel.setVisible( true );
      versionField.setText( integrityCheck.getVersion() );

      if ( !integrityCheck.isValid())
      {
         statusLabel.setText( STRINGS[80] );
         setButtonsEnabled( false );

         messageField.setText( Messages2.translate( STRINGS[77] ));
         messageField.setForeground( Color.red );
         nameField.setText( "" );
         mailField.setText( "" );
         companyField.setText( "" );
         updateCancelButton(false );
         updateStatus( );
         setSize(getWidth(), getContentHeight( ) );
         pack( );

         return;
      }

      setButtonsEnabled( true );
      updateCancelButton( true );

      statusLabel.setText( integrityCheck.getStatus() );
      versionField.setText( integrityCheck.getVersion() );
      keyField.setText( integrityCheck.getKey() );

      keyField.setToolTipText( integrityCheck.getKey() );

      updateStatus( );

      setSize( getWidth(), getContentHeight( ) );
      pack( );
   }

   private int getContentHeight( )
   {
      int h = 50 + (int)statusPanel.getBounds().getMaxY();

      if ( userPanel.isVisible() )
      {
         h = 50 + (int)userPanel.getBounds().getMaxY();
      }

      return h + buttonPanel.getHeight();
   }

   private void updateStatus( )
   {
      String s;

      messageField.setText( integrityCheck.getMessage() );

      if ( integrityCheck.isLicensed() )
      {
         updateActivationState( );
      }
      else
      {
         s = integrityCheck.getErrorText();

         messageField.setText( s );
         Log.logger.error( STRINGS[110] + s );

         messageField.setForeground( Color.red );
         setActionButtons( ActionType2.NONE );
         updateCancelButton( false );
      }

      if ( integrityCheck.hasWarning() )
      {
         messageField.setText( messageField.getText() + " " + Messages2.translate( STRINGS[31] ));
      }

      updateDetailField( );

      serialField.setText( integrityCheck.getSerial() );
      nameField.setText( integrityCheck.getUserField( UserField.USER_NAME ) );
      mailField.setText( integrityCheck.getUserField( UserField.USER_MAIL ) );
      companyField.setText( integrityCheck.getUserField( UserField.USER_COMPANY ) );
   }

   private void updateDetailField( )
   {
      detailField.setText( integrityCheck.getDetails() );

      if ( integrityCheck.isExpired() )
      {
         detailField.setForeground( Color.RED );
         updateCancelButton( false );
      }
      else
      {
         detailField.setForeground( Color.BLUE );
      }
   }

   private void updateActivationState( )
   {
      if ( integrityCheck.isActivated() )
      {
         if ( integrityCheck.getProviderType() != ProviderType.CRYPTLEX )
         {
            messageField.setText( Messages2.translate( STRINGS[35] ));
         }

         messageField.setForeground( new Color( 0,130,0 ));
         updateCancelButton( true );
         setActionButtons( ActionType2.DEACTIVATE_LICENSE );
         cancelButton.setEnabled( true );
      }
      else
         if ( integrityCheck.isTrialActive() )
         {
            if ( integrityCheck.getProviderType() != ProviderType.CRYPTLEX )
            {
               messageField.setText( Messages2.translate( STRINGS[88] ));
            }

            messageField.setForeground( new Color( 0,130,0 ));
            detailField.setText( Messages2.translate( STRINGS[26] ));
            messageField.setForeground( Color.blue );
            detailField.setForeground( Color.blue );
            setActionButtons( ActionType2.NONE );
            updateCancelButton(true);
            cancelButton.setEnabled( true );
         }
         else
         {
            if ( integrityCheck.getProviderType() != ProviderType.CRYPTLEX )
            {
               messageField.setText( Messages2.translate( STRINGS[16] ));
            }

            detailField.setText(Messages2.translate( STRINGS[40] ) + integrityCheck.getExpiryText( (Date) null) );
            messageField.setForeground( Color.blue );
            detailField.setForeground( Color.blue );
            setActionButtons( ActionType2.ACTIVATE_LICENSE );
            updateCancelButton( false );
         }
   }

   private void setActionButtons( final ActionType2 type )
   {
      switch ( type )
      {
         case ACTIVATE_LICENSE:

            primaryButton.setText( integrityCheck.canActivateOnline()
                                   ? STRINGS[19]
                                   : Messages2.translate( STRINGS[109] ));
            primaryButton.setActionCommand( ActionType2.ACTIVATE_LICENSE.name() );

            primaryButton.setVisible( true );
            primaryButton.setEnabled( true );

            secondaryButton.setEnabled( integrityCheck.canSecondary() );
            secondaryButton.setVisible( true );
            secondaryButton.setActionCommand( ActionType2.ACTIVATE_LICENSE.name() );
            secondaryButton.setText( Messages2.translate( STRINGS[45] ));

            fileButton.setText( Messages2.translate( STRINGS[94] ));
            fileButton.setEnabled( integrityCheck.canSecondary() );
            fileButton.setVisible( true );
            break;


         case DEACTIVATE_LICENSE:

            primaryButton.setActionCommand( ActionType2.DEACTIVATE_LICENSE.name() );
            primaryButton.setText( Messages2.translate( STRINGS[34] ));
            primaryButton.setText( integrityCheck.canActivateOnline()
                                   ? STRINGS[107]
                                   : Messages2.translate( STRINGS[78] ));
            primaryButton.setEnabled( true );
            primaryButton.setVisible( true );

            secondaryButton.setActionCommand( ActionType2.DEACTIVATE_LICENSE.name() );
            secondaryButton.setText( Messages2.translate( STRINGS[112] ));
            secondaryButton.setEnabled( integrityCheck.canSecondaryDeactivate() );
            secondaryButton.setVisible( true );

            fileButton.setActionCommand( ActionType2.DEACTIVATE_LICENSE.name() );
            fileButton.setText( Messages2.translate( STRINGS[4] ));
            fileButton.setEnabled( integrityCheck.canFileAction() );
            fileButton.setVisible( true );
            break;

         default:
            primaryButton.setActionCommand( ActionType2.NONE.name() );
            primaryButton.setVisible( false );
            primaryButton.setEnabled( false );

            secondaryButton.setActionCommand( ActionType2.NONE.name() );
            secondaryButton.setVisible( false );
            secondaryButton.setEnabled( false );

            fileButton.setActionCommand( ActionType2.NONE.name() );
            fileButton.setVisible( false );
            fileButton.setEnabled( false );
      }
   }

   private void onPrimaryAction( final ActionEvent ae )
   {
      boolean change = false;

      if ( integrityCheck.hasModes() )
      {
         change = runProductDialog();
      }
      else
      {
         change = runKeyEntryDialog();
      }

      if ( change )
      {
         licenseActivated = true;
         refresh();
      }
   }

   private boolean runProductDialog( )
   {
      EntryCategory ec = integrityCheck.getEntryCategory();
      ReportDialog2 rd = new ReportDialog2( this, ec);

      rd.setVisible( true );

      if ( rd.getResult() == JOptionPane.OK_OPTION )
      {
         integrityCheck.applyMode( rd.getMode() );
         return true;
      }

      return false;
   }

   private boolean runKeyEntryDialog( )
   {
      KeyInputDialog k = new KeyInputDialog( this );

      k.setVisible( true );

      if ( k.getResult() == JOptionPane.OK_OPTION )
      {
         String key = k.getEnteredKey();

         if ( ( key != null ) && !integrityCheck.activateKey( key ))
         {
            JOptionPane.showMessageDialog( this, STRINGS[115] + integrityCheck.getErrorText(), STRINGS[111], JOptionPane.ERROR_MESSAGE );
         }

         return true;
      }

      return false;
   }

   private void onActionButton( final ActionEvent e )
   {
      setButtonsEnabled( false );
      ActionType2 a = ActionType2.fromCommand( primaryButton.getActionCommand() );

      switch ( a )
      {
         case ACTIVATE_LICENSE:
            startActivation( e );
            break;
         case DEACTIVATE_LICENSE:
            startDeactivation( e );
            break;
      }
   }

   private void startActivation( final ActionEvent e )
   {
      setButtonsEnabled( false );
      loadButton.setEnabled( false );

      new ActivationTask( this ).execute();
      errorLabel.setText( Messages2.translate( STRINGS[116] ));

      setButtonsEnabled( false );
      loadButton.setEnabled( false );
   }

   private void setButtonsEnabled( final boolean val )
   {
      primaryButton.setEnabled( val );
      secondaryButton.setEnabled( val && integrityCheck.canSecondary() );
      fileButton.setEnabled( val && integrityCheck.canFileAction() );
   }

   private void startDeactivation( final ActionEvent e )
   {
      new DeactivationTask( this ).execute();
      errorLabel.setText( Messages2.translate( STRINGS[64] ));
      setButtonsEnabled( false );
      loadButton.setEnabled( false );
   }

   private void updateCancelButton( final boolean isActivated )
   {
      final String imageSet = STRINGS[44];

      if ( isActivated )
      {
         cancelButton.setText( Messages2.translate( STRINGS[82] ));
         cancelButton.setIcon( ImageLoader.loadIcon( imageSet, STRINGS[74], 24 ));
      }
      else
      {
         cancelButton.setText( Messages2.translate( STRINGS[38] ));
         cancelButton.setIcon( ImageLoader.loadIcon( imageSet, STRINGS[2], 24 ));
      }
   }

   final void closeDialog()
   {
      if ( Context2.getActive() != null )
      {
         Context2.getActive().close();
      }

      if ( integrityCheck.getEntryCategory() == EntryCategory.UNDEFINED )
      {
         DialogUtils.showInitialDialog( this );
      }

      setVisible( false );
   }

   private void confirmExit()
   {
      final boolean informOnly = true;

      if ( !LicenseDialog.isLicenseActivated() )
      {
         return;
      }

      if ( informOnly )
      {
         JOptionPane.showMessageDialog( this, Messages2.translate( STRINGS[70] ), Messages2.translate( STRINGS[62] ), JOptionPane.INFORMATION_MESSAGE );
      }
      else if ( JOptionPane.showOptionDialog( this, Messages2.translate( STRINGS[67] ), Messages2.translate( STRINGS[85] ), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, null, null) != JOptionPane.NO_OPTION )
      {
         return;
      }

      ActiveProject a = ActiveProject.getInstance();
      AppContext4 c = ( a != null ) ? a.getAppContext() : null;

      if ( c != null )
      {
         c.exitApplication();
      }
   }

   private void buildUi( )
   {
      setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
      setTitle( Messages2.translate( STRINGS[39] ));
      getContentPane().setLayout(new MigLayout( "", STRINGS[65], STRINGS[53]));

      JPanel northPanel = new JPanel( );
      northPanel.setBorder( new BevelBorder( BevelBorder.RAISED, null, null, null, null ));
      northPanel.setLayout(new MigLayout( STRINGS[66], STRINGS[100], STRINGS[90]));
      JLabel lblLogo = new JLabel( "" );
      BufferedImage bufferedImage = ImageLoader.loadImage( STRINGS[60] );
      if ( bufferedImage != null )
      {
         lblLogo.setIcon( new ImageIcon( bufferedImage ));
      }
      northPanel.add( lblLogo, STRINGS[41] );
      getContentPane().add( northPanel, STRINGS[20] );

      JCheckBox chckbxMultiCal = new JCheckBox( Messages2.translate( STRINGS[101] ));
      getContentPane().add( chckbxMultiCal, STRINGS[97] );
      chckbxMultiCal.setVisible( false );

      buildLicensePanel( );
      buildUserPanel( );
      buildActionPanel( );
   }

   private void buildLicensePanel( )
   {
      statusPanel = new JPanel();
      statusPanel.setBorder( new TitledBorder( UIManager.getBorder( STRINGS[11] ), Messages2.translate( STRINGS[61] ), TitledBorder.LEADING, TitledBorder.TOP, null ));
      statusPanel.setLayout(new MigLayout( "", STRINGS[69], STRINGS[68]));

      JLabel lblStatus = new JLabel( Messages2.translate( STRINGS[36] ));
      statusPanel.add( lblStatus, STRINGS[7] );

      statusLabel = new JLabel( );
      statusLabel.setFont( new Font( STRINGS[72], Font.BOLD,14 ));
      statusPanel.add( statusLabel, STRINGS[15] );

      JLabel Version2 = new JLabel( Messages2.translate( STRINGS[25] ));
      statusPanel.add( Version2, STRINGS[89] );
      versionField = new JTextField( );
      versionField.setEnabled( false );
      versionField.setEditable( false );
      versionField.setColumns( 10 );
      statusPanel.add( versionField, STRINGS[42] );

      buildKeyPanel( );
      getContentPane().add( statusPanel, STRINGS[104] );
   }

   private void buildKeyPanel( )
   {
      keyPanel = new JPanel();
      keyPanel.setLayout(new MigLayout( STRINGS[66], STRINGS[52], STRINGS[113]));

      JLabel messageLabel = new JLabel( );
      messageLabel.setText( Messages2.translate( STRINGS[10] ));
      keyPanel.add( messageLabel, STRINGS[46] );

      messageField = new JTextField();
      messageField.setEditable( false );
      keyPanel.add( messageField, STRINGS[98] );

      JLabel detailLabel = new JLabel( );
      detailLabel.setText( Messages2.translate( STRINGS[58] ));
      keyPanel.add( detailLabel, STRINGS[21] );

      detailField = new JTextField( );
      detailField.setEditable( false );
      keyPanel.add( detailField, STRINGS[86] );

      JLabel serialLabel = new JLabel( );
      serialLabel.setText( Messages2.translate( STRINGS[57] ));
      keyPanel.add( serialLabel, STRINGS[50] );

      serialField = new JTextField( );
      serialField.setFont( new Font( STRINGS[108], Font.PLAIN, 11 ));
      serialField.setEditable( false );
      keyPanel.add( serialField, STRINGS[81] );

      JLabel lblNewLabel = new JLabel();
      lblNewLabel.setText( Messages2.translate( STRINGS[93] ));
      keyPanel.add( lblNewLabel, STRINGS[106] );

      keyField = new JTextField( );
      keyField.setFont( new Font( STRINGS[108], Font.ITALIC, 10 ));
      keyField.setEditable( false );
      keyPanel.add( keyField, STRINGS[83] );

      buildButtons( );

      JPanel panel = new JPanel( );
      panel.setLayout(new MigLayout( STRINGS[66], STRINGS[14], STRINGS[76]));

      errorLabel = new JLabel( );
      errorLabel.setForeground( Color.RED );
      errorLabel.setText( " " );
      panel.add( errorLabel, STRINGS[43] );
      keyPanel.add( panel, STRINGS[17] );

      statusPanel.add( keyPanel, STRINGS[28] );
   }

   private void buildButtons( )
   {
      primaryButton = new JButton( Messages2.translate( STRINGS[49] ));
      primaryButton.setFont(new Font( STRINGS[108], Font.BOLD, 11));
      keyPanel.add( primaryButton, STRINGS[99] );
      primaryButton.addActionListener( e -> onActionButton( e ));
      primaryButton.setActionCommand( ActionType2.ACTIVATE_LICENSE.name() );

      secondaryButton = new JButton( Messages2.translate( STRINGS[0] ));
      secondaryButton.addActionListener( e -> showSubmitDialog( ));
      secondaryButton.setFont(new Font( STRINGS[108], Font.BOLD, 11));
      secondaryButton.setActionCommand(ActionType2.ACTIVATE_LICENSE.name() );
      keyPanel.add( secondaryButton, STRINGS[95] );

      fileButton = new JButton( Messages2.translate( STRINGS[92] ));
      fileButton.addActionListener( e -> chooseLicenseFile( ));
      fileButton.setFont(new Font( STRINGS[108], Font.BOLD, 11));
      fileButton.setActionCommand(ActionType2.ACTIVATE_LICENSE.name() );
      new ActionBinder( fileButton, this::onFilesDropped );
      keyPanel.add( fileButton, STRINGS[103] );
   }

   private void showSubmitDialog( )
   {
      ReportDialog jd = null;
      String uuid = "";

      final boolean isActivation = secondaryButton.getActionCommand().equals( ActionType2.ACTIVATE_LICENSE.name() );
      final String product = settings.getProductName();
      uuid = HardwareID.getHardwareIDFromHostName( );

      if ( !isActivation )
      {
         File licenseFile = integrityCheck.getLicenseFile( false );
         FileUtils.deleteQuietly( licenseFile );
      }

      if ( integrityCheck.getProviderType() == ProviderType.CRYPTLEX )
      {
         jd = new CryptlexSubmitDialog( this, isActivation, product, uuid, integrityCheck );
      }
      else
      {
         jd = new ReportDialog( this, isActivation, product, uuid, integrityCheck );
      }

      jd.setVisible( true );
      refresh();
   }

   private void chooseLicenseFile( )
   {
      ChooserDialog chooser = new ChooserDialog( );
      boolean close = false;
      File file = null;

      chooser.setMultiSelectionEnabled( false );
      chooser.setDialogTitle( Messages2.translate( STRINGS[3] ));
      chooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
      chooser.setAcceptAllFileFilterUsed( false );
      chooser.setDialogType( JFileChooser.OPEN_DIALOG );
      chooser.addChoosableFileFilter( new FileNameExtensionFilter( Messages2.translate( STRINGS[23] ), FileResolver.extensions( allowedFileTypes )));

      while ( !close && ( file == null ))
      {
         if ( chooser.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
         {
            file = chooser.getSelectedFile();
            continue;
         }

         close = true;
      }

      if ( !close )
      {
         file = chooser.getSelectedFile();

         integrityCheck.loadLicenseFile( file );
         refresh();

         if ( !integrityCheck.isActivated())
         {
            JOptionPane.showMessageDialog( this, Messages2.translate( STRINGS[1] )
                                           + integrityCheck.getFileName() + STRINGS[30],Messages2.translate( STRINGS[87] ),JOptionPane.ERROR_MESSAGE
            );
         }
      }
   }

   private void buildActionPanel( )
   {
      buttonPanel = new JPanel();
      buttonPanel.setLayout(new MigLayout( STRINGS[13], STRINGS[37], STRINGS[33]));

      loadButton = new JButton( );
      loadButton.setIcon(ImageLoader.loadIcon( STRINGS[51], STRINGS[24], 24 ));
      loadButton.setText( Messages2.translate( STRINGS[96] ));
      loadButton.addActionListener( e -> onPrimaryAction( e ));
      buttonPanel.add( loadButton, STRINGS[79] );

      cancelButton = new JButton( Messages2.translate( STRINGS[12] ));
      cancelButton.addActionListener(e -> closeDialog( ));
      cancelButton.setIcon(ImageLoader.loadIcon( STRINGS[44], STRINGS[55], 24 ));
      buttonPanel.add( cancelButton, STRINGS[114] );

      getContentPane().add( buttonPanel, STRINGS[54] );
   }

   private void buildUserPanel( )
   {
      userPanel = new JPanel();
      userPanel.setBorder( new TitledBorder( UIManager.getBorder( STRINGS[47] ), Messages2.translate( STRINGS[9] ),TitledBorder.LEADING, TitledBorder.TOP, null ));
      userPanel.setLayout( new MigLayout( "", STRINGS[75], STRINGS[5]));

      JLabel userLabel = new JLabel( );
      userLabel.setText( Messages2.translate( STRINGS[91] ));

      nameField = new JTextField( );
      nameField.setEditable( false );

      userPanel.add( userLabel, STRINGS[63] );
      userPanel.add( nameField, STRINGS[48] );

      JLabel mailLabel = new JLabel( );
      mailLabel.setText( Messages2.translate( STRINGS[71] ));

      mailField = new JTextField( );
      mailField.setEditable( false );

      userPanel.add( mailLabel, STRINGS[84] );
      userPanel.add( mailField, STRINGS[59] );

      JLabel companyLabel = new JLabel( );
      companyLabel.setText( Messages2.translate( STRINGS[6] ));

      companyField = new JTextField( );
      companyField.setEditable( false );

      userPanel.add( companyLabel, STRINGS[32] );
      userPanel.add( companyField, STRINGS[102] );

      getContentPane().add( userPanel, STRINGS[8] );
   }

   private void onFilesDropped( final File[] files )
   {
      if ( CollectionUtil.isEmpty( files ))
      {
         return;
      }

      File file = files[0];
      FileResolver ft = FileResolver.fromFile( file );

      if ( !allowedFileTypes.contains( ft ))
      {
         return;
      }

      integrityCheck.loadLicenseFile( file );
      refresh();

      if ( !integrityCheck.isActivated())
      {
         JOptionPane.showMessageDialog( this, Messages2.translate( STRINGS[105] )
                                        + integrityCheck.getFileName() + STRINGS[73],Messages2.translate( STRINGS[18] ),JOptionPane.ERROR_MESSAGE
         );
      }
   }
}
