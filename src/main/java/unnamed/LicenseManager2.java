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
            } else if (keyValue.indexOf("") > -1) {
                keyValue = keyValue.substring(0, keyValue.indexOf("") + 1);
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
                    message = Messages2.get(stringData[30]) + license.getValidationStatus() + "";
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
            DialogUtils.showLicenseDialog(supportFrame, settings);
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
                if (inputData.startsWith("")) {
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
                                Log.logger.error(stringData[18] + activeCategory.getName() + stringData[52] + detectedType.getName() + "");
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
                    Log.logger.error(stringData[43] + getActiveCategory().getName() + stringData[28] + detectedType.getName() + "");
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
        String encryptedPayload = "";
        int payloadLength = encryptedPayload.length();
        final String[] rawStrings = new String[64];
        int currentIndex = 0;
        int cipherState = 77;
        int chunkSize = 23;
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
                encryptedPayload = "";
                payloadLength = encryptedPayload.length();
                chunkSize = 3;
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
        warningIcon = ImageLoader.loadIconFromParts(stringData[42], stringData[7], 24);
    }
}
