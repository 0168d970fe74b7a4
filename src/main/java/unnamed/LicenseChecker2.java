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
    int count = decodeBlock("", 21, 64, result, 0);
    decodeBlock("", 30, 112, result, count);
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

      if (getLicense().getProjectID() == null || !getLicense().getProjectID().equals(projectContext.getProjectID()))
      {
        string = strings[10];
        string += strings[26];
        if (getLicense().getProjectID() == null)
        {
          string += strings[17];
        }
        else
        {
          string += getLicense().getProjectID() + strings[40];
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

      if (getLicense().getMachineCode() != null && !getLicense().getMachineCode().equals("") && !getLicense().getMachineCode().equals(strings[19]))
      {
        String compCode = projectContext.getComputerCode();
        String licId = compCode.substring(0, 2);
        String computerID = padKey(projectContext.getComputerID());

        if (computerID == null || !getLicense().getMachineCode().equals(computerID))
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

      if (getLicense().getModuleCode() != null && !getLicense().getModuleCode().equals("") && !getLicense().getModuleCode().equals(strings[32]))
      {
        String piLicModId;
        piLicModId = appContext.getModuleCode();
        if (piLicModId == null)
          piLicModId = "";
        if (!getLicense().getModuleCode().equalsIgnoreCase(piLicModId))
        {
          string = strings[5];
          string +=  strings[20];
          JOptionPane.showMessageDialog(window, string, strings[36], JOptionPane.ERROR_MESSAGE, ResourceLocator.getDefaultIcon());
          return;
        }
      }

      if (getLicense().isPasswordRequired())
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
        getLicense().setPassword(hashedpw);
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

      allLicenses.setProjectID(projectID);

      if (description.equalsIgnoreCase(strings[14]) || description.equalsIgnoreCase(strings[33]))
        allLicenses.setLicenseCodeMatch(true);
      else
        allLicenses.setLicenseCodeMatch(false);

      if (computerID != null)
        allLicenses.setHardwareID(computerID);

      if (hashedPassword != null)
        allLicenses.setLicenseDns(hashedPassword);

      allLicenses.setKeyString(padKey(modCode));
    }

    LicenseChecker.applyAllFeatures(license, false);

    return allLicenses;
  }

  public static String padKey(String s)
  {
    if (s == null)
      return null;

    while (s.length() < 44)
      s += "";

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
        volName ="" + volName;

      return volName;
    }
    catch (IOException ex)
    {
      Log.logger.error(ex);
      return null;
    }
  }

}
