package unnamed;

import com.license4j.ActivationStatus;
import com.license4j.License;
import com.license4j.ValidationStatus;

import annotations.Nullable2;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

public class LicenseChecker2
{
  private static final String[] strings = decodeStrings();

  private static final ProductType product = ProductType.MYSURVEYPROJECT;

  public static final boolean DEBUG = false;

  private final long warningDays = 10;
  private boolean licensed = false;
  private LicenseManager2 license;
  public static final BaseFileFilter fileFilter = new XmlFileFilter(strings[25]);

  /**
   * Decodes the XOR-encoded message texts of this class.
   */
  private static String[] decodeStrings()
  {
    String[] result = new String[47];
    int count = decodeBlock(".3\u001d^j\u0010\r~2\u000eH.[=^7\u0019L9\u0010Um4\u000cTj\u0001\u001dk{\u000c_%\u001f\u0010m/\\A#\u0016\u0010`8\u0019\r,\u001c\u0019k{\u0015C>\u001aUz3\u0019\r:\u0007\u001ad>\u001fYj\u0013\u001ab?\u0019_d\u0008B2\u001fH$\u0016\u0010.\u0006.?\u001dT9[\u000fG5\nL&\u001c\u0011.7\u0015N/\u001b\u0016k,Z3\u0015^j\u0019\u001cm>\u0012N/U\u0002o(\\D9\u0006\u0000k?\\K%\u0007Uo5\u0013Y\"\u0010\u0007.6\u0013I?\u0019\u0010 Q\u000e.>\u0004]#\u0007\u0010}{\u000fB%\u001b[.^7\u0019L9\u0010U|>\u0012H=U\u0001f>\\A#\u0016\u0010`8\u0019\r>\u001aUa+\u0019Cj\u0001\u001dg(\\]8\u001a\u001fk8\u0008\u0003/Z3\u0015^j\u0005\u0007a1\u0019N>U\u0016o5\u0012B>U\u0017k{\u0013]/\u001b\u0010j{\u0013Cj\u0001\u001dg(\\N%\u0018\u0005{/\u0019_d,@4\\A#\u0016\u0010`8\u0019\r,\u001c\u0019k{\u000bL9U\u0013a.\u0012Ij\u0013\u001a|{\u0008E#\u0006U~)\u0013G/\u0016\u0001 Q2Z3\u0019\r&\u001c\u0016k5\u001fHj\u0013\u001cb>\\I%\u0010\u0006.5\u0013Yj\u0017\u0010b4\u0012Jj\u0001\u001a./\u0014D9U\u0005|4\u0016H)\u0001[\u0004\n\\>\u001dIj\u0010\u0007|4\u000e\u0011]>\u001d_)\u001d\u0010j{\u001aB&\u0011\u0010|a\\\u000eG/\\H2\u0005\u001c|>\u000f\r#\u001bU\u000fC\u0002/x\u0018#0W\u000b.b\u000006Z\u0014G/\\H2\u0005\u001c|>\u000f\r>\u001a\u0018a)\u000eB=[\u000e.2\u000f\r$\u001a\u0001.-\u001dA#\u0011[\u0004`4\u0012H\rB2\u001fH$\u0016\u0010.>\u000e_%\u0007\u0001$/Z3\u0015^j\u0005\u0007a1\u0019N>U\u0016o5\u0012B>U\u0017k{\u0013]/\u001b\u0010j{\u000bD>\u001dUz3\u0015^j\u0018\u001aj.\u0010Hd\u001fZ3\u0019\r&\u001c\u0016k5\u001fHj\u0016\u001a{7\u0018\r$\u001a\u0001.9\u0019\r8\u0010\u0014juv2Z3\u0019\r&\u001c\u0016k5\u001fHj\u001d\u0014}{\u0012Bj\u0019\u001cm>\u0012N/U\u0001k#\u0008\r%\u0007U`4\\H2\u0005\u001c|\"\\I+\u0001\u0010 \u000fB2\u001fH$\u0016\u0010.>\u0004]#\u0007\u0010j", 13, 64, result, 0);
    decodeBlock("r\u0002/x\u0014& \u001e\u0005#iZ3$R\u0002(\u0003F\u0006 \u001bn\u0019#w\u001f&1\u001e\"\u0008=\u0015#eJ\u0003)=\u0016,&[\u0005/x@e\u0015r\u0002/x\u0014& \u001e\u0005#iZ$&J\u0002:|\u000e !\u0016r\u0002/x\u0014& \u001e\u000e4m\u00137<\u001e\u001c-o\u0014,+Y/n\u0007)|\u0009 e]\u0004\"i\u001b&1\u001e\u0012#h\u0008e6K\u001b<q\u0013 7\u001e\r#oZ$eP\u000e;=\u0016,&[\u0005/xT\u0008r\u0002/x\u0014& \u001e\nH\u0004 h\u0017 \u007fH\u0018\"\u0001\u0014\u0007n9\u0003W?\u0006\u0011+j\u0003%nZ),]\u000e\"~\u001fe,MK.r\u000f+!\u001e\u001f#=\u001b+*J\u0003)oZ&*S\u001b9i\u001f7k4\u00014\u000fs\u0004(h\u0016 eS\u0002?p\u001b1&V\u0011}\u0004!m\u000f1 LK!t\u0009($J\u0008$\u0010P\u0004lk\u001b),ZK t\u0019 +]\u000e\u00014\u0012\u001eC-s\u00151-[\u0019lm\u0008*/[\u000884\u0018n\u0019#w\u001f&1\u001e\u0007%~\u001f+&[K!t\u0009($J\u0008$\u0008r\u0002/x\u0014& \u001e#j\u0003)=\u0016,&[\u0005/xZ#,R\u000el~\u00150)ZK\"r\u000ee'[K>x\u001b!k/j\u0003)=\u0016,&[\u0005/xZ&$P\u0005#iZ' \u001e\u001e?x\u001eke\u007f\u00088t\u000c$1W\u0004\"=\u00091$J\u001e?'Z\"j\u0003)=\u0016,&[\u0005/xZ&*K\u0007(=\u0014*1\u001e\u0009)=\u0019- ]\u0000)y@e\u0017n\u0019#w\u001f&1\u001e\u0007%~\u001f+&[K!t\u00096,P\u000c", 17, 112, result, count);
    return result;
  }

  /**
   * Decodes a block of length-prefixed chunks into the array, starting at index.
   * @return The index after the last decoded string.
   */
  private static int decodeBlock(String data, int firstLength, int key, String[] out, int index)
  {
    int length = firstLength;
    int pos = -1;
    while (true)
    {
      pos++;
      out[index++] = decodeChunk(data.substring(pos, pos + length), key);
      pos += length;
      if (pos >= data.length())
        return index;
      length = data.charAt(pos);
    }
  }

  private static String decodeChunk(String chunk, int key)
  {
    char[] chars = chunk.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int mask;
      switch (i % 7)
      {
        case 0:
          mask = 78;
          break;
        case 1:
          mask = 27;
          break;
        case 2:
          mask = 60;
          break;
        case 3:
          mask = 109;
          break;
        case 4:
          mask = 10;
          break;
        case 5:
          mask = 53;
          break;
        default:
          mask = 53;
          break;
      }
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }
    return new String(chars).intern();
  }

  public boolean isLicensed()
  {
    return licensed;
  }

  private void setLicensed(boolean b)
  {
    licensed = b;
  }

  public LicenseManager2 getLicense()
  {
    return license;
  }

  public void setLicense(LicenseManager2 license)
  {
    this.license = license;
  }


  /**
   * Checks the license of the given project and shows a message on any problem.
   * @param window
   * @param appContext
   * @param projectContext
   */
  public LicenseChecker2(Window window, FileSource appContext, EntryKey projectContext)
  {
    if (window == null) window = new JFrame();
    String string ="";
    setLicensed(false);

    if (projectContext.isLicenseCheckRequired())
    {
      // Must determine if this project's license is legit or not.
      File licenseFile;
      Path dbPath = projectContext.getDatabasePath();
      licenseFile = findLicenseFile(dbPath.toFile());

      if (licenseFile == null)
      {
        string = strings[9];
        string += strings[12];
        string += dbPath;
        string += strings[39];
        string += strings[1];
        JOptionPane.showMessageDialog(window, string, strings[46], JOptionPane.ERROR_MESSAGE, ResourceLocator.getDefaultIcon());
        return;
      }

      // -------------------------------------------------
      // Now load the license file and do additional checks
      // -------------------------------------------------

      setLicense(loadLicense(window, licenseFile));
      if (getLicense() == null)
      {
        // Big trouble.
        return;
      }

      // -------------------------------------------------
      // Validate license info
      // -------------------------------------------------

      if (getLicense().getExtraA() == null || !getLicense().getExtraA().equals(projectContext.getProjectID()))
      {
        string = strings[10];
        string += strings[26];
        if (getLicense().getExtraA() == null)
        {
          string += strings[17];
        }
        else
        {
          string += getLicense().getExtraA() + strings[40];
        }
        JOptionPane.showMessageDialog(window, string, strings[41], JOptionPane.ERROR_MESSAGE, ResourceLocator.getDefaultIcon());
        return;
      }

      License licenseText = getLicense().getLicense();
      if (licenseText.getLicenseText() == null ||
          licenseText.getLicenseText().getLicenseExpireDate() == null)
      {
        // Trouble! Couldn't extract the license text or expiry date.
        string = strings[21];
        string += strings[22];
        JOptionPane.showMessageDialog(window, string, strings[4], JOptionPane.ERROR_MESSAGE, ResourceLocator.getDefaultIcon());
        return;
      }

      // -------------------------------------------------
      // Get the basic details
      // -------------------------------------------------

      long id;
      id = licenseText.getLicenseText().getLicenseID();

      // -------------------------------------------------
      // Validate the license
      // -------------------------------------------------

      if (!licenseText.getValidationStatus().equals(ValidationStatus.LICENSE_VALID))
      {
        // Trouble! The license is not valid.
        string = strings[42] + id + strings[16];
        string += strings[35];
        string += strings[35];
        string += strings[29];
        JOptionPane.showMessageDialog(window, string, strings[24], JOptionPane.ERROR_MESSAGE, ResourceLocator.getDefaultIcon());
        return;
      }

      // -------------------------------------------------
      // Check expiry date
      // -------------------------------------------------

      Date expireDate = licenseText.getLicenseText().getLicenseExpireDate();
      Date curDate = new Date();
      int daysBetween = daysBetween(curDate, expireDate);
      if (daysBetween <= warningDays)
      {
        if (daysBetween >= 0)
        {
          string = strings[2] + id + strings[6];
          string += strings[35];
          string +=  strings[35];
          if (daysBetween == 1)
          {
            string += strings[15];
          }
          else
          {
            string += strings[13] + daysBetween + strings[3];
            string += strings[35];
          }
          JOptionPane.showMessageDialog(window, string, strings[28], JOptionPane.WARNING_MESSAGE, ResourceLocator.getDefaultIcon());
        }
        else
        {
          // Expired license
          string = strings[30] + id + strings[0];
          string += strings[35];
          string += strings[35];
          string += strings[7];
          JOptionPane.showMessageDialog(window, string, strings[23], JOptionPane.ERROR_MESSAGE, ResourceLocator.getDefaultIcon());
          return;
        }
      }

      // -------------------------------------------------
      // Check machine specific code
      // -------------------------------------------------

      if (getLicense().getExtraB() != null && !getLicense().getExtraB().equals("") && !getLicense().getExtraB().equals(strings[19]))
      {
        String compCode = projectContext.getComputerCode();
        String licId = compCode.substring(0, 2);
        String computerID = padKey(projectContext.getComputerID());

        if (computerID == null || !getLicense().getExtraB().equals(computerID))
        {
          // Trouble! Mismatched computer ID!
          string = strings[34];
          string += strings[8];
          JOptionPane.showMessageDialog(window, string, strings[37], JOptionPane.ERROR_MESSAGE, ResourceLocator.getDefaultIcon());
          return;
        }
      }

      // -------------------------------------------------
      // Check module code
      // -------------------------------------------------

      if (getLicense().getExtraC() != null && !getLicense().getExtraC().equals("") && !getLicense().getExtraC().equals(strings[32]))
      {
        String piLicModId;
        piLicModId = appContext.getModuleCode();
        if (piLicModId == null)
          piLicModId = "";
        if (!getLicense().getExtraC().equalsIgnoreCase(piLicModId))
        {
          string = strings[5];
          string +=  strings[20];
          JOptionPane.showMessageDialog(window, string, strings[36], JOptionPane.ERROR_MESSAGE, ResourceLocator.getDefaultIcon());
          return;
        }
      }

      if (!CollectionUtil.isBlank(getLicense().getExtraD()))
      {
        // Ask for the password.
        String hashedpw = "";
        PasswordDialog pwDialog;

        pwDialog = new PasswordDialog(window);
        hashedpw = pwDialog.showDialog();

        if (hashedpw == null || hashedpw.equals(""))
        {
          // Dialog cancelled.
          return;
        }
        getLicense().setExtraE(hashedpw);
      }
    }

    setLicensed(true);
  }

  /**
   * Loads the license from the given file without any further checks.
   * @param licenseFile The license file.
   */
  public LicenseChecker2(File licenseFile)
  {
    license = loadLicense(null, licenseFile);
  }

  /**
   * Returns the number of days from date1 to date2, rounded up.
   * The result is negative if date2 lies before date1.
   *
   * @param date1 Date to consider.
   * @param date2 Date to consider.
   * @return Days from date1 to date2.
   */
  public int daysBetween(Date date1, Date date2)
  {
    double mil = date2.getTime() - date1.getTime();
    double res = mil / (1000 * 60 * 60 * 24);
    return (int)Math.ceil(res);
  }

  /**
   * Returns the first license file found under the given path, or null if there is none.
   */
  private static File findLicenseFile(File basePath)
  {
    List<File> xmlFiles;
    xmlFiles = Defaults.findFiles(basePath, fileFilter, false);
    if (!xmlFiles.isEmpty())
      return xmlFiles.get(0);

    return null;
  }


  public static LicenseManager2 loadLicense(Component parent, File licenseFile) {
    License license = null;
    // Retrieve file contents as string
    if (licenseFile != null) {
      String fileData = null;
      try {
        String status = strings[38];
        fileData = FileUtils.readFileToString(licenseFile);

        // Validate the license
        LicenseChecker licenseChecker = new LicenseChecker(fileData, product);
        license = licenseChecker.checkLicense();
        if (license != null) {
          status = license.getActivationStatus().toString();
        }

        // Checking if activation is required
        if (status.equals(ActivationStatus.ACTIVATION_COMPLETED.toString())
            || status.equals(ActivationStatus.ACTIVATION_NOT_REQUIRED.toString())
        )
        {
          // continue ...
        }
        else {
          JOptionPane.showMessageDialog(parent, strings[44] + status + strings[35], strings[27],
              JOptionPane.ERROR_MESSAGE);
          return null;
        }

      } catch (IOException ex) {
        JOptionPane.showMessageDialog(parent, strings[43], strings[11],
            JOptionPane.ERROR_MESSAGE);
        return null;

      } catch (Exception ex)
      {
        JOptionPane.showMessageDialog(parent, strings[45] + Log.getMessage(ex), strings[18],
            JOptionPane.ERROR_MESSAGE);
        return null;
      }
    }

    //************************************************************************
    // Obtain the feature properties of the license object
    //************************************************************************

    String projectID = LicenseChecker.getFeatureValue(license, LicenseField.PROJECTID.name());
    String description = LicenseChecker.getFeatureValue(license, LicenseField.LICCODE.name());
    String hashedPassword = LicenseChecker.getFeatureValue(license, LicenseField.LICDNS.name());
    String computerID = LicenseChecker.getFeatureValue(license, LicenseField.LICHWID.name());
    String modCode = LicenseChecker.getFeatureValue(license, LicenseField.KEYSTRING.name());
    String expiryDate = license.getValidationStatus().toString();

    LicenseManager2 allLicenses = null;
    if (license.getLicenseText() != null) {

      allLicenses = new LicenseManager2(product, license, licenseFile);

      allLicenses.setExtraA(projectID);

      if (description.equalsIgnoreCase(strings[14]) || description.equalsIgnoreCase(strings[33]))
        allLicenses.setDirty(true);
      else
        allLicenses.setDirty(false);

      if (computerID != null)
        allLicenses.setExtraB(computerID);

      if (hashedPassword != null)
        allLicenses.setExtraD(hashedPassword);

      allLicenses.setExtraC(padKey(modCode));
    }

    LicenseChecker.applyAllFeatures(license, false);

    return allLicenses;
  }

  public static String padKey(String s)
  {
    if (s == null)
      return null;

    while (s.length() < 44)
      s += "=";

    return s;
  }

  /**
   * Returns a hex string representing the hard drive's volume serial, or null on error.
   * @return Hard drive volume serial or null if an error occurs.
   */
  @Nullable2
  static public String getVolumeSerial(Path path)
  {
    if (CollectionUtil.isEmpty(path))
      return null;

    try
    {
      FileStore fileStore = Files.getFileStore(path.getRoot());
      if (fileStore == null)
        return null;
      String sreial = fileStore.getAttribute(strings[31]).toString();
      if (sreial == null)
        return null;

      String volName = Integer.toHexString(Integer.parseInt(sreial.trim()));
      volName = volName.toUpperCase();

      while (volName.length() < 8)
        volName ="0" + volName;

      return volName;
    }
    catch (IOException ex)
    {
      Log.logger.error(ex);
      return null;
    }
  }

}
