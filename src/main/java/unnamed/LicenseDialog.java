package unnamed;

import com.license4j.HardwareID;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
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
      String data = "frEC9=WnrGJ8)\u001cx~WS2=F\u001ffrEC9=WnrGJ8)\u001clrJCy ]~zER>8S~~B\u0004ocOR\u001afrEC9=WnrGJ8)\u001cisII$+\u001c~rRJ2\u001dfrEC9=WnrGJ8)\u001cn~GE#'DkoC\u00081'^o\u0006QF}{\u000c\u0013\u0015frEC9=WnrGJ8)\u001citKV6 K\u0008i~JJw~\u0012:\ri~JJw~\u001297AT89\u0012frEC9=WnrGJ8)\u001c\u007fhCT\u0015frEC9=WnrGJ8)\u001cg~UU6)W\u0013^rRJ2*peiBC%`PeiBC%\u0014frEC9=WnrGJ8)\u001cizHE2\"\u0008cuUC#=\u0012?\u0006Q|TI \u0013\u000ei~JJw\u007f\u0012:7AT89J\u001afrEC9=WnrGJ8)\u001cdtRG4:[|zRC3\u0012i~JJw~\u0012?;\u0012\u0006fbUxtQ^\u0018frEC9=WnrGJ8)\u001cniIVy:[~wC\u000fKxRO!/Fo;IH;'\\o\u000ei~JJw~\u0012:7AT89J\u0018i~JJw~\u0012;7GJ>)\\r;RT6'^cuA\u0003a~_\u0014frEC9=WnrGJ8)\u001clrJR2<\u0004ftEM\u0015frEC9=WnrGJ8)\u001c|~TU>!\\\u001afrEC9=WnrGJ8)\u001c~iOG;`VooGO;\u0003a~_\u0011i~JJw~\u0012;;\u0012\u0006fbUxtQ\u0003frE\u0018*xIS;*\u0012dtR\u00065+\u0012kxRO!/Fo\u007f\u0008\u0015frEC9=WnrGJ8)\u001c}zTH> U\u0018i~JJw~\u001287GJ>)\\r;RT6'^cuA\u0002QF\u0018frEC9=WnrGJ8)\u001cn~GE#'DkoC\u0017frEC9=WnrGJ8)\u001ckxRO!/Fo\u007f\u0014frEC9=WnrGJ8)\u001cyoGR\"=\u000eQF}A%!E&iOA?:o\u0012frEC9=WnrGJ8)\u001cocOR\u0013frEC9=WnrGJ8)\u001c~rRJ2\u0015frEC9=WnrGJ8)\u001cocVO%+A\u0016i~JJw~\u0012:7GJ>)\\r;EC9:Wx\u000ei~JJw}\u0012:7AT89J\u000ei~JJw~\u0012:7AT89J\u000ccxIH$aQevKI9\u001bfrEC9=WnrGJ8)\u001ckxRO!/Fo5KG>\"\u0018i~JJw~\u0012:7GJ>)\\r;RT6'^cuA\u0013^rRJ2*peiBC%`PeiBC%\u000ei~JJw\u007f\u0012:7AT89J\u0016frEC9=WnrGJ8)\u001ckxRO!/Fo\u0018i~JJw~\u001287GJ>)\\r;RT6'^cuA\rcxIH$aVczJI0=\u0019QiOA?:oQ|TI \u0013imiIQ\n\u0015UxtQ{\nQF}{\u000c\u0013iW@{\u000ei~JJw~\u0012>7AT89J\u0006izHE2\"\u0013cvGA2=\u001dkkVy>-]d5VH0\u0014frEC9=WnrGJ8)\u001cy~TO6\"\u0015frEC9=WnrGJ8)\u001cn~RG>\"A";
      int dataLength = "frEC9=WnrGJ8)\u001cx~WS2=F\u001ffrEC9=WnrGJ8)\u001clrJCy ]~zER>8S~~B\u0004ocOR\u001afrEC9=WnrGJ8)\u001cisII$+\u001c~rRJ2\u001dfrEC9=WnrGJ8)\u001cn~GE#'DkoC\u00081'^o\u0006QF}{\u000c\u0013\u0015frEC9=WnrGJ8)\u001citKV6 K\u0008i~JJw~\u0012:\ri~JJw~\u001297AT89\u0012frEC9=WnrGJ8)\u001c\u007fhCT\u0015frEC9=WnrGJ8)\u001cg~UU6)W\u0013^rRJ2*peiBC%`PeiBC%\u0014frEC9=WnrGJ8)\u001cizHE2\"\u0008cuUC#=\u0012?\u0006Q|TI \u0013\u000ei~JJw\u007f\u0012:7AT89J\u001afrEC9=WnrGJ8)\u001cdtRG4:[|zRC3\u0012i~JJw~\u0012?;\u0012\u0006fbUxtQ^\u0018frEC9=WnrGJ8)\u001cniIVy:[~wC\u000fKxRO!/Fo;IH;'\\o\u000ei~JJw~\u0012:7AT89J\u0018i~JJw~\u0012;7GJ>)\\r;RT6'^cuA\u0003a~_\u0014frEC9=WnrGJ8)\u001clrJR2<\u0004ftEM\u0015frEC9=WnrGJ8)\u001c|~TU>!\\\u001afrEC9=WnrGJ8)\u001c~iOG;`VooGO;\u0003a~_\u0011i~JJw~\u0012;;\u0012\u0006fbUxtQ\u0003frE\u0018*xIS;*\u0012dtR\u00065+\u0012kxRO!/Fo\u007f\u0008\u0015frEC9=WnrGJ8)\u001c}zTH> U\u0018i~JJw~\u001287GJ>)\\r;RT6'^cuA\u0002QF\u0018frEC9=WnrGJ8)\u001cn~GE#'DkoC\u0017frEC9=WnrGJ8)\u001ckxRO!/Fo\u007f\u0014frEC9=WnrGJ8)\u001cyoGR\"=\u000eQF}A%!E&iOA?:o\u0012frEC9=WnrGJ8)\u001cocOR\u0013frEC9=WnrGJ8)\u001c~rRJ2\u0015frEC9=WnrGJ8)\u001cocVO%+A\u0016i~JJw~\u0012:7GJ>)\\r;EC9:Wx\u000ei~JJw}\u0012:7AT89J\u000ei~JJw~\u0012:7AT89J\u000ccxIH$aQevKI9\u001bfrEC9=WnrGJ8)\u001ckxRO!/Fo5KG>\"\u0018i~JJw~\u0012:7GJ>)\\r;RT6'^cuA\u0013^rRJ2*peiBC%`PeiBC%\u000ei~JJw\u007f\u0012:7AT89J\u0016frEC9=WnrGJ8)\u001ckxRO!/Fo\u0018i~JJw~\u001287GJ>)\\r;RT6'^cuA\rcxIH$aVczJI0=\u0019QiOA?:oQ|TI \u0013imiIQ\n\u0015UxtQ{\nQF}{\u000c\u0013iW@{\u000ei~JJw~\u0012>7AT89J\u0006izHE2\"\u0013cvGA2=\u001dkkVy>-]d5VH0\u0014frEC9=WnrGJ8)\u001cy~TO6\"\u0015frEC9=WnrGJ8)\u001cn~RG>\"A".length();
      char chunkLength = '\u0015';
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

         data = "MZnnS[6\u001f\u0013ep\u001c\u001dn\u0015GRce\u0016\u00199BPem,\u0006w\\Xg,\u0003\u0004q\u0015BVag\u001d\u0019sJVcn\u001c\r8BVag\u001d\u0009s\u001bBVag\u001d\u0019sJVcn\u001c\r8\\Zqv\u0012\u0018b\u0000Kkv\u001f\u000f\u0018MZnnSZ6\u001e\u0013cn\u001a\rxV\u001fvp\u0012\u0003zGQe\u001aBVag\u001d\u0019sJVcn\u001c\r8JZca\u0007\u0003`OKkl\u0014\u0006uXpm\u00047\u0008GQqg\u0007\u00196\u001c\u001dBVag\u001d\u0019sJVcn\u001c\r8\\Zqv\u0012\u0018b\u0000\\ml\u0015\u0003dC\u0008ubYe\u0001\u0005as\u000cubYe\u0001\u0005asd_Y.\u0015BVag\u001d\u0019sJVcn\u001c\r8\\Zqv\u0012\u0018b\u0012BVag\u001d\u0019sJVcn\u001c\r8C^kn\u0009}^lq \u000fdGY\u0018\u000e\\mw\u001f\u000e6@Pv\"\u0011\u000f6O\\vk\u0005\u000bbK[,\u0002AT\ruMke\u001b\u001eKuXpm\u00047\u0002ub\u0015BVag\u001d\u0019sJVcn\u001c\r8GQtc\u001f\u0003r BVag\u001d\u0019sJVcn\u001c\r8JZca\u0007\u0003`OKg,\u001c\u000cpBVlg\u0008MZnnSZ6\u001e\u000c`Pv\"\u001f\u0003uKQqg\u0017\u0012MZnnS[6\u001c\u001f1\"BFq\\Puz\u0013BVag\u001d\u0019sJVcn\u001c\r8MSmq\u0016\u0012MZnnS[6\u001d\u001f1\"BFq\\Puz\u0018MZnnSZ6\u001f\u0013cn\u001a\rxV\u001fvp\u0012\u0003zGQe#BVag\u001d\u0019sJVcn\u001c\r8\\Zqv\u0012\u0018b\u0000\\ml\u0015\u0003dC\u0011vk\u0007\u0006s\u0012MZnnS[6\u001f\u001f1\"BFq\\Puz\u0018BVag\u001d\u0019sJVcn\u001c\r8HVng]\u001e\u007fZSg\u0013BVag\u001d\u0019sJVcn\u001c\r8ZMkc\u001f\u0018MZnnSX6\u001e\u0013cn\u001a\rxV\u001fvp\u0012\u0003zGQe\u0002ub\u0012BVag\u001d\u0019sJVcn\u001c\r8@^og\u0016BVag\u001d\u0019sJVcn\u001c\r8BPcf\u0015\u0003zK\u0011BVag\u001d\u0019sJVcn\u001c\r8EZ{\u001bBVag\u001d\u0019sJVcn\u001c\r8O\\vk\u0005\u000bbK\u0011dk\u001f\u000f\u000eMZnnSX6\u001a\u0013ep\u001c\u001dn\u0016BVag\u001d\u0019sJVcn\u001c\r8KQvg\u0001\u0001sW\u0008MZnnSZ6\u001f\u0012MZnnS[6\u001e\u001f1\"BFq\\Puz\u000eMZnnS[6\u001a\u0013ep\u001c\u001dn\ruXpm\u0004FuKQvg\u00017\u0016BVag\u001d\u0019sJVcn\u001c\r8CJnv\u001a\u0009wB\u000eMZnnS[6\u001c\u0013ep\u001c\u001dn\u000eMZnnSY6\u001a\u0013ep\u001c\u001dn\rMZnnSZ6\u001c\u0013ep\u001c\u001d\u001fBVag\u001d\u0019sJVcn\u001c\r8JMmr]\u0004yZ^av\u001a\u001cwZZf\u0018MZnnSZ6\u001d\u0013cn\u001a\rxV\u001fvp\u0012\u0003zGQe\u0011jZca\u0007\u0003`OKg\"\u001c\u0004zGQg\u0006jVcn\u001c\r\u001eBVag\u001d\u0019sJVcn\u001c\r8O\\vk\u0005\u000bbK\u0011md\u0015\u0006\u007f@Z\u000fbVag\u001d\u0009s\u000eZpp\u001c\u0018,\u000e\u000bbVag\u001d\u0009s\u000eTg{\u001dBVag\u001d\u0019sJVcn\u001c\r8JZca\u0007\u0003`OKg,\u001e\u000b\u007fB\u000cubY_(7Msd_Y.\u0008MZnnS[6\u001e(zWg\"\u001f\u0003uKQagS\u0001sW\u001fam\u0006\u0006r\u000eQmvS\u0008s\u000e^av\u001a\u001cwZZf8S\u0018BVag\u001d\u0019sJVcn\u001c\r8O\\vk\u0005\u000bbGQe\u0003ZGv";
         dataLength = "MZnnS[6\u001f\u0013ep\u001c\u001dn\u0015GRce\u0016\u00199BPem,\u0006w\\Xg,\u0003\u0004q\u0015BVag\u001d\u0019sJVcn\u001c\r8BVag\u001d\u0009s\u001bBVag\u001d\u0019sJVcn\u001c\r8\\Zqv\u0012\u0018b\u0000Kkv\u001f\u000f\u0018MZnnSZ6\u001e\u0013cn\u001a\rxV\u001fvp\u0012\u0003zGQe\u001aBVag\u001d\u0019sJVcn\u001c\r8JZca\u0007\u0003`OKkl\u0014\u0006uXpm\u00047\u0008GQqg\u0007\u00196\u001c\u001dBVag\u001d\u0019sJVcn\u001c\r8\\Zqv\u0012\u0018b\u0000\\ml\u0015\u0003dC\u0008ubYe\u0001\u0005as\u000cubYe\u0001\u0005asd_Y.\u0015BVag\u001d\u0019sJVcn\u001c\r8\\Zqv\u0012\u0018b\u0012BVag\u001d\u0019sJVcn\u001c\r8C^kn\u0009}^lq \u000fdGY\u0018\u000e\\mw\u001f\u000e6@Pv\"\u0011\u000f6O\\vk\u0005\u000bbK[,\u0002AT\ruMke\u001b\u001eKuXpm\u00047\u0002ub\u0015BVag\u001d\u0019sJVcn\u001c\r8GQtc\u001f\u0003r BVag\u001d\u0019sJVcn\u001c\r8JZca\u0007\u0003`OKg,\u001c\u000cpBVlg\u0008MZnnSZ6\u001e\u000c`Pv\"\u001f\u0003uKQqg\u0017\u0012MZnnS[6\u001c\u001f1\"BFq\\Puz\u0013BVag\u001d\u0019sJVcn\u001c\r8MSmq\u0016\u0012MZnnS[6\u001d\u001f1\"BFq\\Puz\u0018MZnnSZ6\u001f\u0013cn\u001a\rxV\u001fvp\u0012\u0003zGQe#BVag\u001d\u0019sJVcn\u001c\r8\\Zqv\u0012\u0018b\u0000\\ml\u0015\u0003dC\u0011vk\u0007\u0006s\u0012MZnnS[6\u001f\u001f1\"BFq\\Puz\u0018BVag\u001d\u0019sJVcn\u001c\r8HVng]\u001e\u007fZSg\u0013BVag\u001d\u0019sJVcn\u001c\r8ZMkc\u001f\u0018MZnnSX6\u001e\u0013cn\u001a\rxV\u001fvp\u0012\u0003zGQe\u0002ub\u0012BVag\u001d\u0019sJVcn\u001c\r8@^og\u0016BVag\u001d\u0019sJVcn\u001c\r8BPcf\u0015\u0003zK\u0011BVag\u001d\u0019sJVcn\u001c\r8EZ{\u001bBVag\u001d\u0019sJVcn\u001c\r8O\\vk\u0005\u000bbK\u0011dk\u001f\u000f\u000eMZnnSX6\u001a\u0013ep\u001c\u001dn\u0016BVag\u001d\u0019sJVcn\u001c\r8KQvg\u0001\u0001sW\u0008MZnnSZ6\u001f\u0012MZnnS[6\u001e\u001f1\"BFq\\Puz\u000eMZnnS[6\u001a\u0013ep\u001c\u001dn\ruXpm\u0004FuKQvg\u00017\u0016BVag\u001d\u0019sJVcn\u001c\r8CJnv\u001a\u0009wB\u000eMZnnS[6\u001c\u0013ep\u001c\u001dn\u000eMZnnSY6\u001a\u0013ep\u001c\u001dn\rMZnnSZ6\u001c\u0013ep\u001c\u001d\u001fBVag\u001d\u0019sJVcn\u001c\r8JMmr]\u0004yZ^av\u001a\u001cwZZf\u0018MZnnSZ6\u001d\u0013cn\u001a\rxV\u001fvp\u0012\u0003zGQe\u0011jZca\u0007\u0003`OKg\"\u001c\u0004zGQg\u0006jVcn\u001c\r\u001eBVag\u001d\u0019sJVcn\u001c\r8O\\vk\u0005\u000bbK\u0011md\u0015\u0006\u007f@Z\u000fbVag\u001d\u0009s\u000eZpp\u001c\u0018,\u000e\u000bbVag\u001d\u0009s\u000eTg{\u001dBVag\u001d\u0019sJVcn\u001c\r8JZca\u0007\u0003`OKg,\u001e\u000b\u007fB\u000cubY_(7Msd_Y.\u0008MZnnS[6\u001e(zWg\"\u001f\u0003uKQagS\u0001sW\u001fam\u0006\u0006r\u000eQmvS\u0008s\u000e^av\u001a\u001cwZZf8S\u0018BVag\u001d\u0019sJVcn\u001c\r8O\\vk\u0005\u000bbGQe\u0003ZGv".length();
         chunkLength = '\u000e';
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
      icon = IconLoader.loadIconFromParts( STRINGS[44], STRINGS[22], 24 );

      settings = st;
      integrityCheck = settings.createIntegrityCheck();

      BufferedImage bufferedImage = IconLoader.loadImage( STRINGS[56] );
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

      return ( lm == null || lm.getProductType() == null )
             ? ProductType.MYSURVEYAPPLICATION
             : lm.getProductType();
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

   /** Lists the features the licence enables (double click on the details). */
   private void showDetails( )
   {
      List<String> features = Arrays.stream( Feature.values( ) ).filter( Feature::isEnabled ).map( Feature::getName ).toList( );
      new ListDialog( getOwner( ) instanceof JFrame ? (JFrame) getOwner( ) : null, integrityCheck, features ).setVisible( true );
   }

   private void updateActivationState( )
   {
      if ( integrityCheck.isActivated() )
      {
         if ( integrityCheck.getProvider() != ProviderType.CRYPTLEX )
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
            if ( integrityCheck.getProvider() != ProviderType.CRYPTLEX )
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
            if ( integrityCheck.getProvider() != ProviderType.CRYPTLEX )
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
      EntryCategory ec = integrityCheck.getCategory();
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
         cancelButton.setIcon( IconLoader.loadIconFromParts( imageSet, STRINGS[74], 24 ));
      }
      else
      {
         cancelButton.setText( Messages2.translate( STRINGS[38] ));
         cancelButton.setIcon( IconLoader.loadIconFromParts( imageSet, STRINGS[2], 24 ));
      }
   }

   final void closeDialog()
   {
      if ( Context2.getActive() != null )
      {
         Context2.getActive().close();
      }

      if ( integrityCheck.getCategory() == EntryCategory.UNDEFINED )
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
      BufferedImage bufferedImage = IconLoader.loadImage( STRINGS[60] );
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
      detailField.addMouseListener( new MouseAdapter( )
      {
         @Override
         public void mouseClicked( MouseEvent e )
         {
            if ( e.getClickCount( ) == 2 )
            {
               showDetails( );
            }
         }
      } );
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

      if ( integrityCheck.getProvider() == ProviderType.CRYPTLEX )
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
      loadButton.setIcon(IconLoader.loadIconFromParts( STRINGS[51], STRINGS[24], 24 ));
      loadButton.setText( Messages2.translate( STRINGS[96] ));
      loadButton.addActionListener( e -> onPrimaryAction( e ));
      buttonPanel.add( loadButton, STRINGS[79] );

      cancelButton = new JButton( Messages2.translate( STRINGS[12] ));
      cancelButton.addActionListener(e -> closeDialog( ));
      cancelButton.setIcon(IconLoader.loadIconFromParts( STRINGS[44], STRINGS[55], 24 ));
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
