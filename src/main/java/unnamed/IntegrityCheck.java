package unnamed;

import com.license4j.HardwareID;
import com.license4j.License;
import com.license4j.LicenseText;
import com.license4j.ValidationStatus;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

/**
 * The licence of this installation: the licence key (given, or read from the licence files
 * through {@link LicenseManager2}), its validation by license4j, its edition, activation and
 * holder, and the licence window's actions on it. It is never valid without a key, and only a
 * licence that license4j validates makes it valid. It also checks the installation the licence
 * lives in (licence and data folders) and mends what it can.
 * Without a valid key it holds no entries.
 */
public class IntegrityCheck {

    /** Days before the licence's end from which the licence window warns. */
    private static final int WARNING_DAYS = 10;

    /** The web page of licence requests. */
    private static final String LICENCE_PAGE = "https://example.com/licence/";

    private static int[] flags;

    private final Properties entries = new Properties();

    private final Settings settings;
    private final ProductType product;
    private final LicenseManager2 manager;
    private final List<Problem> problems = new ArrayList<>();

    private License license;
    private String key;
    private ProviderType provider = ProviderType.LICENSE4J;
    private String errorText;
    private String fileName;
    private boolean ready;

    /** A problem the installation check found, with its remedy when there is one. */
    private record Problem(String text, Fix fix) {
    }

    /** A remedy for a problem. */
    private interface Fix {
        void apply() throws IOException;
    }

    /**
     * The licence of a product as the licence files hold it.
     */
    public IntegrityCheck(Settings settings, ProductType product) {
        this(settings, product, null);
    }

    /**
     * The program's licence for a licence key (a key stored by a former version).
     */
    public IntegrityCheck(Settings settings, String key) {
        this(settings, ProductType.MYSURVEYAPPLICATION, key);
    }

    /**
     * The licence of a product for a licence key; without a key, as the licence files hold it.
     */
    public IntegrityCheck(Settings settings, ProductType product, String key) {
        this.settings = settings;
        this.product = product != null ? product : ProductType.MYSURVEYAPPLICATION;
        this.manager = new LicenseManager2(this.product);
        this.errorText = Messages.get("integritycheck.nokey");
        prepare();
        if (CollectionUtil.isBlank(key)) {
            readStored();
        } else {
            check(key);
        }
    }

    /** The licence's text for a key, or the key itself. */
    public String lookup(String key) {
        return entries.getProperty(key, key);
    }

    /**
     * Whether a licence key is valid: false without a key, otherwise as license4j validates it.
     */
    public static boolean isValid(String key) {
        if (CollectionUtil.isBlank(key)) {
            return false;
        }
        License license = new LicenseChecker(key.trim(), ProductType.MYSURVEYAPPLICATION).checkLicense();
        return license != null && license.getValidationStatus() == ValidationStatus.LICENSE_VALID;
    }

    /** The flags of the licence request in progress; none when there is none. */
    public static int[] currentFlags() {
        return flags;
    }

    // ---------------------------------------------------------------- state

    /** Whether the licence folder is there, so the licence can be read and stored. */
    public boolean isReady() {
        return ready;
    }

    /** Whether there is a key and license4j validated it. */
    public boolean isValid() {
        return !CollectionUtil.isBlank(key) && license != null
                && license.getValidationStatus() == ValidationStatus.LICENSE_VALID;
    }

    /** Whether the licence is valid for a known edition. */
    public boolean isLicensed() {
        return isValid() && EntryCategory.isValid(manager.getCategory());
    }

    /** Whether the valid licence is activated, or needs no activation. */
    public boolean isActivated() {
        return isValid() && (license.isActivationCompleted() || !license.isActivationRequired());
    }

    /** Whether the valid licence is not activated yet but may still be used for some days. */
    public boolean isTrialActive() {
        return isValid() && !isActivated() && license.getLicenseActivationDaysRemaining(new Date()) > 0;
    }

    /** Whether the licence's term, or its maintenance term, is over. */
    public boolean isExpired() {
        if (license == null) {
            return false;
        }
        ValidationStatus status = license.getValidationStatus();
        if (status == ValidationStatus.LICENSE_EXPIRED || status == ValidationStatus.LICENSE_MAINTENANCE_EXPIRED) {
            return true;
        }
        Date end = getExpiryDate();
        return end != null && end.before(new Date());
    }

    /** Whether the valid licence ends within a few days. */
    public boolean hasWarning() {
        Date end = getExpiryDate();
        return isValid() && end != null
                && end.getTime() - System.currentTimeMillis() < TimeUnit.DAYS.toMillis(WARNING_DAYS);
    }

    /** Whether the licence offers a choice of editions (a licence file of the EDF editions). */
    public boolean hasModes() {
        return EntryCategory.isValid(manager.getDetectedCategory());
    }

    /** Whether the licence can be activated online: a valid license4j licence still to activate. */
    public boolean canActivateOnline() {
        return provider == ProviderType.LICENSE4J && isValid() && !isActivated();
    }

    /** Whether an activation can be requested by hand: there is a key that is not activated. */
    public boolean canSecondary() {
        return !CollectionUtil.isBlank(key) && !isActivated();
    }

    /** Whether a deactivation can be requested by hand: the licence is activated. */
    public boolean canSecondaryDeactivate() {
        return isActivated();
    }

    /** Whether licence files can be loaded and stored. */
    public boolean canFileAction() {
        return ready && manager.isDirectoryReady();
    }

    /** Whether the installation check found problems. */
    public boolean hasProblems() {
        return !problems.isEmpty();
    }

    /** Whether some problem the installation check found can be mended. */
    public boolean isFixable() {
        return problems.stream().anyMatch(p -> p.fix() != null);
    }

    // ---------------------------------------------------------------- texts

    /** The program's version. */
    public String getVersion() {
        return BuildInfo.getVersion();
    }

    /** The licence's state in a few words. */
    public String getStatus() {
        if (isLicensed()) {
            return Messages.get("integritycheck.status.licensed", manager.getCategory().getLabel());
        }
        return isValid() ? Messages.get("integritycheck.status.valid") : Messages.get("integritycheck.status.none");
    }

    /** The licence key. */
    public String getKey() {
        return key != null ? key : "";
    }

    /** The message on the licence's state. */
    public String getMessage() {
        return isLicensed() ? Messages.get("integritycheck.message.licensed") : getErrorText();
    }

    /** Why the licence is not valid. */
    public String getErrorText() {
        return errorText;
    }

    /** The licence's term. */
    public String getDetails() {
        if (license == null || license.getLicenseText() == null) {
            return "";
        }
        String end = getExpiryText(null);
        return isExpired() ? Messages.get("integritycheck.details.expired", end)
                : Messages.get("integritycheck.details.valid", end);
    }

    /** The licence's number. */
    public String getSerial() {
        LicenseText text = license != null ? license.getLicenseText() : null;
        return text != null ? String.valueOf(text.getLicenseID()) : "";
    }

    /** The name of the licence file last loaded, else of the licence file. */
    public String getFileName() {
        if (fileName != null) {
            return fileName;
        }
        File file = manager.getSecondaryFile();
        return file != null ? file.getName() : "";
    }

    /** A date as the licence window shows it; for null, the licence's end. */
    public String getExpiryText(Date date) {
        Date shown = date != null ? date : getExpiryDate();
        if (shown == null) {
            return Messages.get("integritycheck.noexpiry");
        }
        return DateFormat.getDateInstance(DateFormat.LONG).format(shown);
    }

    /** A detail of the licence's holder. */
    public String getUserField(UserField field) {
        return manager.getUserField(field);
    }

    /** The product and edition a licence request is for. */
    public String getLabel() {
        String name = settings != null ? settings.getProductName() : null;
        if (CollectionUtil.isBlank(name)) {
            name = product.getKey();
        }
        EntryCategory category = manager.getActiveCategory();
        return EntryCategory.isValid(category) ? name + " (" + category.getLabel() + ")" : name;
    }

    /** The operating system, for licence requests. */
    public String getPlatform() {
        return Messages.get("integritycheck.platform", System.getProperty("os.name"),
                System.getProperty("os.version"), System.getProperty("os.arch"));
    }

    /** The Java runtime, for licence requests. */
    public String getRuntime() {
        return Messages.get("integritycheck.runtime", System.getProperty("java.version"),
                System.getProperty("java.vendor"));
    }

    /** The web page where an activation or deactivation request is entered. */
    public URL getUrl(boolean activation) {
        try {
            return new URL(LICENCE_PAGE + (activation ? "activate" : "deactivate"));
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of an activation or deactivation request. */
    public String getText(boolean activation) {
        String nl = System.lineSeparator();
        return Messages.get(activation ? "integritycheck.request.activation" : "integritycheck.request.deactivation") + nl
                + Messages.get("integritycheck.request.product", getLabel()) + nl
                + Messages.get("integritycheck.request.key", CollectionUtil.isBlank(key) ? "-" : key) + nl
                + Messages.get("integritycheck.request.hardware", HardwareID.getHardwareIDFromHostName()) + nl
                + Messages.get("integritycheck.request.date", DateFormat.getDateTimeInstance().format(new Date())) + nl;
    }

    // ---------------------------------------------------------------- parts

    /** The provider of the licence key. */
    public ProviderType getProvider() {
        return provider;
    }

    /** The licence's edition; {@link EntryCategory#UNDEFINED} without a valid licence. */
    public EntryCategory getCategory() {
        return isLicensed() ? manager.getCategory() : EntryCategory.UNDEFINED;
    }

    public LicenseManager2 getLicenseManager() {
        return manager;
    }

    /** The licence file: the primary one, or the one the licence key is stored in. */
    public File getLicenseFile(boolean primary) {
        return primary ? manager.getPrimaryFile() : manager.getSecondaryFile();
    }

    // ---------------------------------------------------------------- actions

    /**
     * Checks the licence the licence files hold, with its messages and, when asked or needed,
     * the licence window; without a display, quietly.
     *
     * @return whether the licence is valid for a known edition
     */
    public boolean verify(boolean showDialog) {
        if (settings == null) {
            return false;
        }
        if (GraphicsEnvironment.isHeadless()) {
            readStored();
        } else {
            manager.validate(settings, showDialog);
            take(manager.getLicense(), manager.getLicense() != null ? manager.getLicense().getLicenseString() : null);
        }
        return isLicensed();
    }

    /**
     * Activates a licence key: license4j validates it, and a valid one is stored in the licence
     * file.
     *
     * @return whether the key was valid
     */
    public boolean activateKey(String newKey) {
        if (CollectionUtil.isBlank(newKey)) {
            errorText = Messages.get("integritycheck.nokey");
            return false;
        }
        check(newKey.trim());
        if (!isValid()) {
            return false;
        }
        store(LicenseChecker.resolveStatus(license));
        return true;
    }

    /**
     * Loads a licence file (a licence, with or without its edition header) as the licence key.
     */
    public void loadLicenseFile(File file) {
        if (file == null) {
            return;
        }
        fileName = file.getName();
        try {
            String text = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
            EntryCategory category = EntryCategory.parse(text);
            String body = manager.stripHeader(text).trim();
            if (body.isEmpty()) {
                errorText = Messages.get("integritycheck.file.empty", fileName);
                return;
            }
            check(body);
            if (isValid()) {
                store(EntryCategory.isValid(category) ? category : LicenseChecker.resolveStatus(license));
            }
        } catch (IOException e) {
            Log.logger.error(Log.getMessage(e));
            errorText = Messages.get("integritycheck.file.unreadable", fileName, Log.getMessage(e));
        }
    }

    /**
     * Chooses the edition of a licence that offers a choice: it is written in the licence file and
     * the licence is read again.
     */
    public void applyMode(EntryCategory mode) {
        if (!EntryCategory.isValid(mode) || !canFileAction()) {
            return;
        }
        manager.writeLicenseFile(manager.getSecondaryFile(), mode.getName(), "");
        readStored();
    }

    /**
     * Activates the licence online.
     *
     * @return whether it was activated
     */
    public boolean activate() {
        if (!isValid()) {
            errorText = Messages.get("integritycheck.activate.nolicence");
            return false;
        }
        if (provider == ProviderType.CRYPTLEX) {
            errorText = Messages.get("integritycheck.cryptlex");
            return false;
        }
        manager.autoActivate();
        take(manager.getLicense(), key);
        if (!isActivated()) {
            errorText = Messages.get("integritycheck.activate.refused");
            return false;
        }
        return true;
    }

    /**
     * Refuses to deactivate the licence online: it is left as it is, and the error text says why.
     *
     * @return whether it was deactivated
     */
    public boolean deactivate() {
        errorText = Messages.get(isActivated() ? "integritycheck.deactivate.offline" : "integritycheck.deactivate.none");
        return false;
    }

    /** Ends the use of the licence by this run of the program. */
    public void release() {
        license = null;
        key = null;
        manager.setLicense(null);
        entries.clear();
    }

    /**
     * Checks the installation: the licence folder, the data folder and the licence.
     *
     * @param verbose
     *        whether each check is logged
     */
    public void run(boolean verbose) {
        problems.clear();
        if (settings == null) {
            problems.add(new Problem(Messages.get("integritycheck.check.nosettings"), null));
        } else {
            checkFolder(settings.getLicenseDirectory(), "integritycheck.check.licencefolder", verbose);
            checkFolder(settings.getDataDirectory(), "integritycheck.check.datafolder", verbose);
            prepare();
            readStored();
        }
        if (!isValid()) {
            problems.add(new Problem(getErrorText(), null));
        }
        for (Problem problem : problems) {
            Log.logger.warn(problem.text());
        }
        if (verbose) {
            Log.logger.info(Messages.get("integritycheck.check.done", problems.size()));
        }
    }

    /** Mends the problems that can be mended, and checks again. */
    public void fix() {
        for (Problem problem : problems) {
            if (problem.fix() == null) {
                continue;
            }
            try {
                problem.fix().apply();
                Log.logger.info(Messages.get("integritycheck.check.fixed", problem.text()));
            } catch (IOException e) {
                Log.logger.error(Log.getMessage(e));
            }
        }
        run(false);
    }

    // ---------------------------------------------------------------- inner workings

    private void checkFolder(Path folder, String key, boolean verbose) {
        if (folder == null) {
            problems.add(new Problem(Messages.get(key + ".none"), null));
        } else if (!Files.isDirectory(folder)) {
            problems.add(new Problem(Messages.get(key + ".missing", folder), () -> Files.createDirectories(folder)));
        } else if (!Files.isWritable(folder)) {
            problems.add(new Problem(Messages.get(key + ".readonly", folder), null));
        } else if (verbose) {
            Log.logger.info(Messages.get(key + ".ok", folder));
        }
    }

    /** Finds the licence folder, made when it is missing, and the licence files. */
    private void prepare() {
        ready = false;
        Path folder = settings != null ? settings.getLicenseDirectory() : null;
        if (folder == null) {
            return;
        }
        try {
            Files.createDirectories(folder);
        } catch (IOException e) {
            Log.logger.warn(Log.getMessage(e));
        }
        if (Files.isDirectory(folder) || !GraphicsEnvironment.isHeadless()) {
            ready = manager.prepare(null, settings);
        }
    }

    /** Reads the licence the licence files hold, without messages. */
    private void readStored() {
        if (!ready) {
            return;
        }
        License stored = manager.readLicense(null);
        take(stored, stored != null ? stored.getLicenseString() : null);
        if (stored == null) {
            errorText = Messages.get("integritycheck.nokey");
        }
    }

    /** Validates a licence key with license4j. */
    private void check(String newKey) {
        provider = ProviderType.of(newKey);
        if (provider == ProviderType.CRYPTLEX) {
            take(null, newKey);
            errorText = Messages.get("integritycheck.cryptlex");
            return;
        }
        take(manager.parseLicense(newKey), newKey);
    }

    /** Holds a licence and its key, and tells why it is not valid. */
    private void take(License newLicense, String newKey) {
        license = newLicense;
        key = newKey;
        if (newKey != null) {
            provider = ProviderType.of(newKey);
        }
        manager.setLicense(newLicense);
        if (isValid()) {
            errorText = "";
        } else if (CollectionUtil.isBlank(newKey)) {
            errorText = Messages.get("integritycheck.nokey");
        } else if (newLicense == null) {
            errorText = Messages.get("integritycheck.unchecked");
        } else {
            errorText = Messages.get("integritycheck.refused", newLicense.getValidationStatus());
        }
    }

    /** Stores the valid licence in the licence file, under its edition, and applies its features. */
    private void store(EntryCategory category) {
        EntryCategory edition = EntryCategory.isValid(category) ? category : EntryCategory.UNDEFINED;
        if (canFileAction()) {
            manager.writeLicenseFile(manager.getSecondaryFile(), edition.getName(), key);
        }
        manager.setLicenseAndMode(license, edition);
        LicenseChecker.applyAllFeatures(license, true);
    }

    private Date getExpiryDate() {
        LicenseText text = license != null ? license.getLicenseText() : null;
        return text != null ? text.getLicenseExpireDate() : null;
    }

    /**
     * Whether the licence gives access to the sites' local areas (the view settings' display
     * modes of site areas): a valid licence of a known edition that holds the demolition view.
     */
    public boolean hasSiteAccess() {
        return isLicensed() && Feature.DEMOL_VIEW.isEnabled();
    }
}
