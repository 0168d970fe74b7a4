package unnamed;

import com.license4j.License;
import com.license4j.LicenseText;
import com.license4j.LicenseValidator;
import com.license4j.ValidationStatus;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

public class LicenseManager2 {

    public static final String NAME_A;
    private static String fileExtension;
    private static String referenceDate;
    private Component parent = null;
    public boolean verifyFeatures = true;
    
    private License license;
    private File licenseFile = null;
    private ProductType productType;
    EntryCategory category = EntryCategory.UNDEFINED;

    private boolean directoryReady = false;

    private File primaryFile = null;
    private File secondaryFile = null;

    private String sourcePathCopy = null;
    private String userName = "";
    private String sourcePath = "";

    private EntryCategory fileCategory = null;
    private EntryCategory detectedCategory = null;
    private EntryCategory activeCategory = null;

    private boolean dateChecked = false;
    private boolean mismatch = false;

    private String primaryContent;

    private boolean dirty = false;

    private String extraA = null;
    private String extraB = null;
    private String extraC = null;
    private String extraD = null;
    private String extraE = null;

    private boolean presetLicense;
    private static final String[] stringData;
    private static Icon warningIcon;


    public static final String NAME_D;

    public static final String NAME_C;
    public static final String NAME_B;

    public void setLicense(License license) {
        this.license = license;
    }

    public License getLicense() {
        return license;
    }

    public void setLicenseFile(File newFile) {
        this.licenseFile = newFile;
    }

    public File getLicenseFile() {
        return this.licenseFile;
    }

    public ProductType getProductType() {
        return this.productType;
    }

    public EntryCategory getCategory() {
        return category;
    }

    public void setCategory(EntryCategory newCategory) {
        this.category = newCategory;
        DomainRestriction.apply(this.category);
    }

    public boolean isDirectoryReady() {
        return directoryReady;
    }

    public File getPrimaryFile() {
        return this.primaryFile;
    }

    public File getSecondaryFile() {
        return this.secondaryFile;
    }

    public String getUserName() {
        return userName;
    }

    public String getSourcePath() {
        return this.sourcePath;
    }

    public EntryCategory getDetectedCategory() {
        return detectedCategory;
    }

    public EntryCategory getActiveCategory() {
        return activeCategory;
    }

    public void setActiveCategory(EntryCategory newMode) {
        this.activeCategory = newMode;
    }

    public boolean isDateChecked() {
        return dateChecked;
    }

    public String getPrimaryContent() {
        return primaryContent;
    }

    public LicenseManager2(ProductType productType, License license, File licenseFile) {
        this.productType = productType;
        this.license = license;
        this.licenseFile = licenseFile;
    }

    public LicenseManager2(ProductType productType) {
        this.productType = productType;
    }


    public boolean validate(Settings settings, boolean showAlwaysDialog) {
        boolean showDialog = showAlwaysDialog;
        
        final JFrame supportFrame = new JFrame();
        parent = supportFrame;
        prepare(supportFrame, settings);
        license = readLicense(supportFrame);

        boolean keyStatus = true;
        if (license != null) {
            String keyValue = license.getLicenseString();
            if (keyValue == null) {
                keyValue = stringData[58];
            } else if (keyValue.indexOf("\n") > -1) {
                keyValue = keyValue.substring(0, keyValue.indexOf("\n") + 1);
            }
            Log.logger.info(stringData[15] + keyValue);
            if (!IntegrityCheck.isValid(settings.getCheckValue())) {
                return false;
            }
            
            if (license.getValidationStatus() == ValidationStatus.LICENSE_VALID) {
                if (license.isActivationRequired() || license.getLicenseActivationDaysRemaining(null) == 0) {
                    showDialog = true;
                    Log.logger.info(stringData[25]);
                    JOptionPane.showMessageDialog(supportFrame, Messages2.get(stringData[16]), Messages2.get(stringData[48]), JOptionPane.WARNING_MESSAGE);
                }
            } else if (license.getValidationStatus() == null) {
                Log.logger.info(stringData[17]);
                JOptionPane.showMessageDialog(supportFrame, Messages2.get(stringData[29]), Messages2.get(stringData[50]), JOptionPane.ERROR_MESSAGE);
                showDialog = true;
            } else {
                String message;
                String title;
                if (license.getValidationStatus() == ValidationStatus.LICENSE_EXPIRED || license.getValidationStatus() == ValidationStatus.LICENSE_MAINTENANCE_EXPIRED) {
                    String dateString = new SimpleDateFormat(stringData[10]).format(license.getLicenseText().getLicenseExpireDate());
                    message = Messages2.get(stringData[55]) + " " + dateString + stringData[56];
                    title = Messages2.get(stringData[51]);
                    Log.logger.info(stringData[44] + dateString);
                } else {
                    message = Messages2.get(stringData[30]) + license.getValidationStatus() + ".";
                    title = Messages2.get(stringData[4]);
                    Log.logger.info(message);
                }
                Log.logger.info(stringData[54]);
                JOptionPane.showMessageDialog(supportFrame, message + Messages2.get(stringData[13]), title, JOptionPane.WARNING_MESSAGE);
                showDialog = true;
            }
        } else if (settings.isDialogRequested()) {
            showDialog = true;
        }

        if (showDialog) {
            DialogUtils.showLicenceDialog(supportFrame, settings);
        }

        boolean settingsValidated = settings.getConfiguration().isComplete();
        if ((getCategory() == null) || (getCategory() == EntryCategory.UNDEFINED) || (!settingsValidated)) {
            keyStatus = false;
            Log.logger.info(stringData[8]);
        }
        return keyStatus;
    }

    public boolean prepare(Component parent, Settings settings) {
        this.parent = parent;
        this.detectedCategory = EntryCategory.UNDEFINED;

        String productKey = "";
        Path keyDirectory = Defaults.defaultPath;
        String keyExtension = "";
        switch (productType) {
            case MYSURVEYADMIN:
                productKey = ProductType.MYSURVEYADMIN.getKey();
                keyDirectory = settings.getLicenseDirectory();
                break;

            default:
                productKey = settings.getProductKey();
                keyDirectory = settings.getLicenseDirectory();

                if (hasEdfFile(settings)) {
                    keyExtension = stringData[26];
                }
                break;
        }

        File file = keyDirectory.toFile();
        directoryReady = true;
        if (!file.exists()) {
            if (!file.mkdirs()) {
                directoryReady = false;
                JOptionPane.showMessageDialog(parent, Messages2.get(stringData[1]) + keyDirectory, Messages2.get(stringData[49]), JOptionPane.ERROR_MESSAGE);
            }
        }

        primaryFile = keyDirectory.resolve(productKey + keyExtension + stringData[61]).toFile();
        secondaryFile = keyDirectory.resolve(productKey + keyExtension + stringData[53]).toFile();

        return isDirectoryReady();
    }

    public boolean hasEdfFile(Settings settings) {
        String keyFileName = settings.getBasePath() + fileExtension;
        File keyFile = new File(keyFileName);
        sourcePathCopy = keyFileName;
        if (keyFile.exists()) {
            this.detectedCategory = EntryCategory.EDFSTANDARD;
            return true;
        } else {
            return false;
        }
    }

    public License readLicense(Component parent) {
        try {
            String inputData = "";
            sourcePath = "";
            boolean activeLicense = false;
            boolean edfLicense = false;

            if (EntryCategory.isValid(detectedCategory)) {
                edfLicense = true;
                activeLicense = true;
                sourcePath = sourcePathCopy;
                inputData = FileUtils.readFileToString(new File(sourcePathCopy));
                activeCategory = detectedCategory;
                if (secondaryFile.exists()) {
                    String inputData2 = FileUtils.readFileToString(secondaryFile);
                    fileCategory = EntryCategory.EDFSTANDARD;
                    if (inputData2.startsWith(stringData[33])) {
                        fileCategory = EntryCategory.parse(inputData2);
                        if (!EntryCategory.isValid(fileCategory)) { 
                            fileCategory = EntryCategory.EDFSTANDARD; 
                        }
                    } else {
                        inputData = inputData2;
                    }
                    activeCategory = fileCategory;
                    Log.logger.info(stringData[23] + activeCategory.getName() + stringData[57] + sourcePath);
                }
            } else {
                fileCategory = EntryCategory.UNDEFINED;
                sourcePath = secondaryFile.getAbsolutePath();
                if (secondaryFile.exists()) {
                    activeLicense = true;
                    String inputData2 = FileUtils.readFileToString(secondaryFile);
                    if (inputData2.startsWith(stringData[46])) {
                        fileCategory = EntryCategory.parse(inputData2);
                        int index = inputData2.lastIndexOf(stringData[46]);
                        if (inputData2.length() > index + 4) {
                            inputData = inputData2.substring(index + 4);
                        } else {
                            inputData = "";
                        }
                    } else {
                        inputData = inputData2;
                    }
                    activeCategory = fileCategory;
                    Log.logger.info(stringData[47] + activeCategory.getName() + stringData[2] + sourcePath);
                }
            }

            if (activeLicense) {
                if (inputData.startsWith("#")) {
                    String[] tempHolder = inputData.split(" ");
                    if (tempHolder.length > 4) {
                        if (tempHolder[1].equals(stringData[11])) {
                            this.userName = tempHolder[2] + " " + tempHolder[3];
                        }
                    }
                }

                if (inputData.equals("")) {
                    license = null;
                } else {
                    LicenseChecker licenseChecker = new LicenseChecker(inputData, productType);
                    license = licenseChecker.checkLicenseVerbose(false);

                    // License types are only compared when the license does not come from the EDF file
                    if (!edfLicense) {
                        EntryCategory detectedType = LicenseChecker.resolveStatus(license);
                        if (detectedType != activeCategory) {
                            if (detectedType != null) {
                                Log.logger.error(stringData[18] + activeCategory.getName() + stringData[52] + detectedType.getName() + "'");
                            } else {
                                Log.logger.error(stringData[19]);
                            }

                            if (license == null || license.getLicenseText() == null) {
                                Log.logger.error(stringData[63] + inputData);
                            } else {
                                Long genDateNumber = license.getLicenseText().getLicenseGenerationDateTime();
                                if (genDateNumber != null) {
                                    Date genDate = new Date(genDateNumber.longValue());
                                    Log.logger.error(stringData[24] + genDate);
                                    Date refDate = new Date();
                                    try {
                                        SimpleDateFormat usDateFormat = DateUtil.createTimeFormat();
                                        refDate = usDateFormat.parse(referenceDate);
                                    } catch (ParseException e) {
                                        Log.logger.error(stringData[59] + referenceDate);
                                    }

                                    dateChecked = true;
                                    if (genDate.compareTo(refDate) > 0) {
                                        mismatch = true;
                                    } else {
                                        mismatch = false;
                                    }
                                }

                                if (mismatch) {
                                    final String warnTitle = Messages2.get(stringData[34]);
                                    JOptionPane.showMessageDialog(parent, MessageFormat.format(Messages2.get(stringData[32]), activeCategory, detectedType),
                                            warnTitle, JOptionPane.WARNING_MESSAGE, warningIcon);
                                    Log.logger.error(MessageFormat.format(stringData[22], activeCategory, detectedType));

                                    this.activeCategory = detectedType;

                                    writeLicenseFile(secondaryFile, activeCategory.getName(), license.getLicenseString());
                                } else {
                                    final String successTitle = Messages2.get(stringData[60]);
                                    JOptionPane.showMessageDialog(parent, Messages2.get(stringData[41]), successTitle, JOptionPane.INFORMATION_MESSAGE, warningIcon);
                                }
                            }
                        }
                    }

                    if (primaryFile.exists()) {
                        primaryContent = stripHeader(FileUtils.readFileToString(primaryFile));
                    }
                }

                if (license != null) {
                    setCategory(activeCategory);
                    LicenseChecker.applyAllFeatures(license, verifyFeatures);
                    setLicense(license);
                } else {
                    setLicense(null);
                    if (detectedCategory != EntryCategory.UNDEFINED) {
                        detectedCategory = EntryCategory.UNDEFINED;
                        activeCategory = EntryCategory.UNDEFINED;
                    }
                    setCategory(activeCategory);
                }
                return license;
            }
        } catch (IOException ex) {
            Log.logger.warn(ex);
        }

        try {
            if (primaryFile.exists()) {
                String basePayload = FileUtils.readFileToString(primaryFile);
                fileCategory = EntryCategory.parse(basePayload);
                activeCategory = fileCategory;
                primaryContent = stripHeader(basePayload);
                Log.logger.info(stringData[21] + activeCategory.getName() + stringData[2] + primaryFile);

                LicenseChecker licenseChecker = new LicenseChecker(primaryContent, 3, LicenseChecker.launchCount, getProductType());
                license = licenseChecker.checkLicense();

                setCategory(activeCategory);
            }
            return license;
        } catch (IOException ex) {
            Log.logger.error(ex);
            return null;
        }
    }

    public void setLicenseAndMode(License license, EntryCategory licenseMode) {
        this.license = license;
        this.detectedCategory = licenseMode;
        this.activeCategory = licenseMode;
        this.fileCategory = licenseMode;
        setCategory(licenseMode);

        presetLicense = true;
    }

    public boolean writeLicenseFile(File file, String category, String licenseString) {
        if (!presetLicense) {
            try (FileWriter fileWriter = new FileWriter(file, false)) {
                PrintWriter printWriter = new PrintWriter(fileWriter);
                printWriter.println(wrapHeader(category));
                printWriter.print(licenseString);
                printWriter.close();
                Log.logger.info(stringData[37] + category + stringData[40] + file.getAbsolutePath());
            } catch (IOException exc) {
                Log.logger.error(stringData[3] + category + stringData[62] + file.getAbsolutePath());
                Log.logger.error(exc);
                final String message = Messages2.get(stringData[12]) + "\n" + file.getAbsolutePath();
                final String title = Messages2.get(stringData[27]);
                JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    public static String wrapHeader(String key) {
        return stringData[6] + key + stringData[39];
    }

    public static String unwrapHeader(String header) {
        int startIndex = stringData[38].length();
        int endIndex = header.indexOf(stringData[36], startIndex);
        return header.substring(startIndex, endIndex);
    }

    public String stripHeader(String payload) {
        if (payload == null) {
            return "";
        } else if (payload.startsWith(stringData[46])) {
            int index = payload.lastIndexOf(stringData[46]);
            if (payload.length() > index + 4) {
                payload = payload.substring(index + 4);
            } else {
                payload = "";
            }
        }
        return payload;
    }

    public boolean isDirty() {
        return dirty;
    }
    public void setDirty(boolean value) {
        this.dirty = value;
    }

    public String getExtraC() {
        return extraC;
    }

    public void setExtraC(String extraC) {
        this.extraC = extraC;
    }

    public String getExtraD() {
        return extraD;
    }

    public void setExtraD(String extraD) {
        this.extraD = extraD;
    }

    public String getExtraE() {
        return extraE;
    }

    public void setExtraE(String extraE) {
        this.extraE = extraE;
    }

    public String getExtraB() {
        return extraB;
    }

    public void setExtraB(String extraB) {
        this.extraB = extraB;
    }

    public String getExtraA() {
        return extraA;
    }

    public void setExtraA(String extraA) {
        this.extraA = extraA;
    }

    public String getUserField(UserField field) {
        if (license == null) {
            return "";
        }
        LicenseText licenseText = license.getLicenseText();
        if (licenseText == null) {
            return "";
        }
        switch (field) {
            case USER_NAME:
                return licenseText.getUserFullName() != null ? licenseText.getUserFullName() : "";
            case USER_MAIL:
                return licenseText.getUserEMail() != null ? licenseText.getUserEMail() : "";
            case USER_COMPANY:
                return licenseText.getUserCompany() != null ? licenseText.getUserCompany() : "";
            default:
                return "";
        }
    }
    public License parseLicense(String licenseKey) {
        dateChecked = false;
        activeCategory = EntryCategory.UNDEFINED;
        String trimmedKey = licenseKey.trim();
        LicenseChecker licenseChecker = new LicenseChecker(trimmedKey, 3, LicenseChecker.launchCount, getProductType());

        return licenseChecker.checkLicense();
    }
    public void autoActivate() {
        License license = getLicense();
        if (license != null) {
            License activatedLicense = LicenseValidator.autoActivate(license);
            if (activatedLicense.isActivationCompleted() || !activatedLicense.isActivationRequired()) {
                setLicense(activatedLicense);
                
                EntryCategory detectedType = LicenseChecker.resolveStatus(activatedLicense);
                if (detectedType != getActiveCategory()) {
                    Log.logger.error(stringData[43] + getActiveCategory().getName() + stringData[28] + detectedType.getName() + "'");
                    Log.logger.error(stringData[5] + detectedType.getName());
                    setActiveCategory(detectedType);
                }
                setCategory(getActiveCategory());
                
                String licenseString = stringData[0];
                if (activatedLicense.isActivationCompleted()) {
                    licenseString = this.license.getLicenseString();
                }
                writeLicenseFile(getSecondaryFile(), getActiveCategory().getName(), licenseString);
                LicenseChecker.applyAllFeatures(this.license, verifyFeatures);
            }
        }
    }
    
    static {
        // Decodes the string table: first payload with key 77, then a second payload with key 39
        String encryptedPayload = "W\u00101X/uLP\u0009$,+r\u0015u6\u0006\u001d\u0000E}t>\u000b\u0019\u0009Sj+q\u000b\u0017\n_j\u000b9-\u0000\u0019\n\u0016~k0\u0008X!Z0\u0010\u0014\n\u0016vv+E\u000f\u001c_l|\u007f\u0009\u0011\rSvz:E\u001b\u000fB}~0\u0017\u0001N\u001du6\u0006\u001d\u0000E}t>\u000b\u0019\u0009Sj+q\u000c\u0016\u0018Wtp;K\u000c\u0007Bt|\u0017L,\u000c\u0016\u0009\u0016tp<\u0000\u0016\rS8z>\u0011\u001d\u0009Yj`\u007f\u0004:|FX\u0007n>\u0017\u0016\u0007X\u007f9W0E\u000e\u000fZq}\u007f\u0009\u0011\rSvz:E\u001b\u000fB}~0\u0017\u0001B\u0016wk\u007f\u0011\u0010\u000b\u0016k|+\u0011\u0011\u0000Qk9>\u0017\u001dN_vz0\u0008\u0008\u0002Sl|\u000c63\u000c\u001b\u000bXk|q\u0000\u001c\u0008\n`&\u001c\u0001C{U4;\u0001\u0005L,\u0000\nT\u001au6\u0006\u001d\u0000E}t>\u000b\u0019\u0009Sj+q\u0012\n\u0007B}|-\u0017\u0017\u001c\u0015u6\u0006\u001d\u0000E}t>\u000b\u0019\u0009Sj+q\u0017\u001d\u0000So\u0013)nJH_\u0019*)mUX^\u0006\")o_H^\rU6\u0006\u001d\u0000U}94\u0000\u0001T\u0016\u001au6\u0006\u001d\u0000E}t>\u000b\u0019\u0009Sj+q\u0004\u001b\u001a_nx+\u000c\u0017\u0000$U6\u0006\u001d\u0000U}9)\u0004\u0014\u0007Rym6\n\u0016NElx+\u0010\u000bN_k9*\u000b\u0013\u0000Yow&U6\u0006\u001d\u0000U}9<\u0004\u000c\u000bQwk&E\u0015\u0007Eux+\u0006\u0010T\u0016~p3\u0000X\u001dWaj\u007fB(U6\u0006\u001d\u0000U}9<\u0004\u000c\u000bQwk&E\u001b\u0001Ct}\u007f\u000b\u0017\u001a\u0016z|\u007f\u0001\u001d\u001aSjt6\u000b\u001d\n\u0005M-\u000c\u0019\u0002\u0016[>\u0016\u001dNZqz:\u000b\u001b\u000b\u0016{x+\u0000\u001f\u0001Da9(U6\u0006\u001d\u0000U}9<\u0004\u000c\u000bQwk&E\u001b\u0006Wv~:\u0001X\u0008Dwt\u007f\u001eH\u0013\u0016lv\u007f\u001eI\u0013\u0015\\\u001b#X\u0002_{|1\u0006\u001dNUym:\u0002\u0017\u001cO8\u0015U6\u0006\u001d\u0000U}98\u0000\u0016\u000bDym:\u0001X\u0001X8\u0018U6\u0006\u001d\u0000U}91\u0000\u001d\nE8x<\u0011\u0011\u0018Wlp0\u000b\u00044:\u0001\u001e u6\u0006\u001d\u0000E}t>\u000b\u0019\u0009Sj+q\u0012\n\u0007B}|-\u0017\u0017\u001c\u0018lp+\u0009\u001d\u0006>\u007f\u0011\u0017N\u0011\u0017u6\u0006\u001d\u0000E}t>\u000b\u0019\u0009Sj+q\u0010\u0016\u0005Xwn1\u0017u6\u0006\u001d\u0000E}t>\u000b\u0019\u0009Sj+q\u000c\u0016\u0018Wtp;\u000cI-\n\u001e\u000bEkp0\u000b\u0019\u0002";
        int payloadLength = encryptedPayload.length();
        final String[] rawStrings = new String[64];
        int currentIndex = 0;
        int cipherState = 77;
        int chunkSize = 13;
        int chunkStart = -1;
        boolean lastPayload = false;

        while (true) {
            int textPosition = chunkStart + 1;
            char[] stringChars = encryptedPayload.substring(textPosition, textPosition + chunkSize).toCharArray();
            int charIndex2 = 0;
            do {
                int mask;
                switch (charIndex2 % 7) {
                    case 0: mask = 84; break;
                    case 1: mask = 18; break;
                    case 2: mask = 40; break;
                    case 3: mask = 53; break;
                    case 4: mask = 35; break;
                    case 5: mask = 123; break;
                    default: mask = 85; break;
                }
                stringChars[charIndex2] ^= cipherState ^ mask;
                ++charIndex2;
            } while (charIndex2 < stringChars.length);

            rawStrings[currentIndex++] = new String(stringChars).intern();
            chunkStart = textPosition + chunkSize;
            if (chunkStart < payloadLength) {
                chunkSize = encryptedPayload.charAt(chunkStart);
            } else if (!lastPayload) {
                encryptedPayload = "\u001f\\lwj/\u0017\u001eTasc9\u0000A\u001bb{w1\u0013\u0007Vg\u0003P\u0016,\u001e\u001f\\lwj/\u0017\u001eTasc9\u0000A\u001bb{w1\u0013\u0007Vg<p5\u0006\u001fP\n6[{wv,\u0000\u001aFj\u0004S\u0016,1\u0017$G`fa|\u001e\u001aVj|g9R\u0010T{wc3\u0000\n\u0015\u0004P\u0016,2\u0004S\u0016,1\u0004SA`2\u0014\u001f\\lwj/\u0017\u001eTasc9\u0000A\u001bdwt(\r\u001aV`|ws\u0016\u001aTc}c/-?\\lwj?\u0017SVnfa;\u001d\u0001L/ql=\u001c\u0014Pk2k2R\u0012V{{r=\u0006\u001aZa2b.\u001d\u001e\u0015(\u0013?\\lwj?\u0017SPwbm.\u0017\u0017\u0015`|$\u0008 An|`=\u0000\u0017\u0003P\u0016,\u0011?\\lwj?\u0017SVnfa;\u001d\u0001L/ \u001f\\lwj/\u0017\u001eTasc9\u0000A\u001bnqp5\u0004\u0012Af}jr\u0006\u001aAcw\u001b\u001f\\lwj/\u0017\u001eTasc9\u0000A\u001ba}`5\u0000]Affh9\u001d\u001f\\lwj/\u0017\u001eTasc9\u0000A\u001bz|o2\u001d\u0004[!fm(\u001e\u0016\u001d\u001f\\lwj/\u0017\u001eTasc9\u0000A\u001bjjt5\u0000\u0016Q!fm(\u001e\u0016\u0011T\u0019/~m?\u0017\u001dVj2w=\u000b\u0000\u0015(\u0004]^jk\u001b ]`em2\u0015SAgw$0\u001b\u0010Paqa|\u0005\u0012Ga{j;\u0017\u001f\\lwj/\u0017\u001eTasc9\u0000A\u001bjjt5\u0000\u0016Q\u0001]\u0006SS}}i|\u0006[[`|au 0Ta|k(R\u0003T}aa|\u0006\u001bP/`a:\u0017\u0001Paqa|\u0016\u0012Aj2\u001a\u001f\\lwj/\u0017\u001eTasc9\u0000A\u001bdwt(\\\u0007\\{~a\u0004]Yfq\u0004SA`2\u0019&[}we8\u0013\u0011Yj2h5\u0011\u0016[lw$(\u0017\u000bA52";
                payloadLength = encryptedPayload.length();
                chunkSize = 24;
                chunkStart = -1;
                cipherState = 39;
                lastPayload = true;
            } else {
                break;
            }
        }

        stringData = rawStrings;
        NAME_A = stringData[45];
        NAME_D = stringData[20];
        NAME_C = stringData[35];
        NAME_B = stringData[31];
        fileExtension = stringData[9];
        referenceDate = stringData[14];
        warningIcon = IconLoader.loadIconFromParts(stringData[42], stringData[7], 24);
    }
}
