package unnamed;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import java.io.UncheckedIOException;
import java.util.stream.Stream;
import org.apache.commons.io.FileUtils;

/**
 * The settings of the user's profile, and the folders the program works in.
 * <p>
 * The folders are based on {@link FileSource}: the program's folder ({@code -Dapp.home}, else the
 * working folder) and the user's folder ({@code -Duser.settings}, else {@code ~/.viewer}), which
 * holds {@code profiles/} (one folder per profile), {@code projects/} (the default projects
 * folder), {@code data/}, {@code temp/}, {@code licence/} and {@code exports/}. The profile's own
 * folder ({@link #getDirectory()}) holds its {@value #FILE_NAME}, {@code reports/} and
 * {@code resources/}; the profiles folder holds the catalog files ({@link ProfileCatalog}) and
 * {@value #CHOICE_FILE}, which names the profile in use. The program's
 * defaults (product name, website, support address) come from {@value #DEFAULTS} on the class path.
 */
public class Settings {

    /** The settings file in the profile's folder. */
    public static final String FILE_NAME = "settings.properties";

    /** The program's default settings, a class-path resource. */
    public static final String DEFAULTS = "profile-defaults.properties";

    /** The file in the profiles folder that names the profile in use. */
    public static final String CHOICE_FILE = "profile.properties";

    /** The profile used until the user chooses one. */
    public static final String DEFAULT_PROFILE = "default";

    private static final String LOCK_SUFFIX = ".instance";

    private static final Map<Path, FileLock> locks = new HashMap<>();

    private static final Settings instance = new Settings();

    private final Properties defaults = new Properties();
    private final Properties properties;
    private final Map<String, Path> folders = new LinkedHashMap<>();
    private final Map<String, SecurityPolicy> policies = new HashMap<>();
    private final List<IntegrityCheck> checks = new ArrayList<>();
    private IntegrityCheck licence;
    private ProfileCatalog catalog;
    private EntryKey project;
    private EntryKey appInfo;
    private Class<?> mainClass;
    private String workingDirectory;
    private String pendingName;

    private Settings() {
        try (InputStream in = Settings.class.getClassLoader().getResourceAsStream(DEFAULTS)) {
            if (in != null) {
                defaults.load(in);
            }
        } catch (IOException e) {
            System.err.println("Could not read the default settings: " + e.getMessage());
        }
        properties = new Properties(defaults);
        read();
    }

    public static Settings getInstance() {
        return instance;
    }

    /**
     * Makes a name fit for a file name: trimmed, every character other than letters, digits, '-',
     * '_' and '.' replaced by '_'.
     *
     * @param name
     *        the name.
     *
     * @return the file name, "_" for an empty name.
     */
    public static String normalize(String name) {
        String trimmed = name == null ? "" : name.trim();
        String normal = trimmed.replaceAll("[^\\p{L}\\p{N}._-]", "_");
        return normal.isEmpty() ? "_" : normal;
    }

    /** The language the user chose, or the system's. */
    public static String getLanguage() {
        String language = FileSource.getStoredLanguage();
        return language == null || language.isBlank() ? Locale.getDefault().getLanguage() : language;
    }

    /**
     * Stores the language the user chose.
     *
     * @param language
     *        the language's ISO code.
     */
    public static void setLanguage(String language) {
        FileSource.setStoredLanguage(language);
        instance.properties.setProperty("language", language);
    }

    /**
     * Tells whether another running instance of the program holds a lock: takes the lock when none
     * does, and keeps it while this program runs.
     *
     * @param lockName
     *        the lock file's name in the temp folder, or its path.
     *
     * @return true when another program holds the lock.
     */
    public static synchronized boolean isDuplicate(String lockName) {
        Path path = Paths.get(lockName);
        if (!path.isAbsolute()) {
            path = instance.getTempDirectory().resolve(path);
        }
        if (locks.containsKey(path)) {
            return false;
        }
        try {
            FileChannel channel = FileChannel.open(path, StandardOpenOption.CREATE, StandardOpenOption.WRITE);
            FileLock lock = channel.tryLock();
            if (lock == null) {
                channel.close();
                return true;
            }
            locks.put(path, lock);
            path.toFile().deleteOnExit();
            return false;
        } catch (OverlappingFileLockException e) {
            return false;
        } catch (IOException e) {
            Log.logger.warn("Could not lock " + path + ": " + e.getMessage());
            return false;
        }
    }

    // ---------------------------------------------------------------- reading and saving

    private void read() {
        properties.clear();
        Path file = getDirectory().resolve(FILE_NAME);
        if (Files.isRegularFile(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                System.err.println("Could not read the settings " + file + ": " + e.getMessage());
            }
        }
    }

    /** Reads the profile's settings file again. */
    public void loadPreferences() {
        read();
        String language = FileSource.getStoredLanguage();
        if ((language == null || language.isBlank()) && properties.containsKey("language")) {
            FileSource.setStoredLanguage(properties.getProperty("language"));
        }
    }

    /**
     * Writes the profile's settings file.
     *
     * @return true when it was written.
     */
    public boolean save() {
        Path file = getDirectory().resolve(FILE_NAME);
        try {
            Files.createDirectories(file.getParent());
            try (OutputStream out = Files.newOutputStream(file)) {
                properties.store(out, "Profile " + getProfileName());
            }
            return true;
        } catch (IOException e) {
            Log.logger.error("Could not write the settings " + file + ": " + e.getMessage());
            return false;
        }
    }

    /** Puts the program's and the system's values where the profile has none. */
    public void applyDefaults() {
        for (String key : defaults.stringPropertyNames()) {
            properties.putIfAbsent(key, defaults.getProperty(key));
        }
        properties.putIfAbsent("user.name", System.getProperty("user.name", getProfileName()));
        properties.putIfAbsent("language", getLanguage());
        properties.putIfAbsent("theme", ThemeManager.getThemeName());
        properties.setProperty("version", Release.CURRENT.getVersion());
    }

    /** Creates the folders the program works in, and the folders added with {@link #addFolder}. */
    public void initFolders() {
        List<Path> all = new ArrayList<>(List.of(getDataDirectory(), getTempDirectory(), getLicenseDirectory(),
                Paths.get(getProfilesRoot()), getDirectory(), Paths.get(getProjectsRoot()),
                Paths.get(getReportDirectory())));
        all.addAll(folders.values());
        for (Path folder : all) {
            try {
                Files.createDirectories(folder);
            } catch (IOException e) {
                Log.logger.error("Could not create the folder " + folder + ": " + e.getMessage());
            }
        }
    }

    /**
     * Adds a named folder under a folder; {@link #initFolders()} creates it.
     *
     * @param parent
     *        the folder it is in.
     * @param name
     *        its name.
     *
     * @return the folder.
     */
    public Path addFolder(Path parent, String name) {
        Path folder = parent.resolve(name);
        folders.put(name, folder);
        return folder;
    }

    /** A folder added with {@link #addFolder}, or null. */
    public Path getFolder(String name) {
        return folders.get(name);
    }

    private String get(String key) {
        return properties.getProperty(key);
    }

    private boolean flag(String key, boolean otherwise) {
        String value = properties.getProperty(key);
        return value == null ? otherwise : Boolean.parseBoolean(value.trim());
    }

    private static Path userDir() {
        return FileSource.getInstance().getUserDir().toAbsolutePath();
    }

    // ---------------------------------------------------------------- names

    /** The user's name. */
    public String getName() {
        String name = get("user.name");
        return name == null || name.isBlank() ? System.getProperty("user.name", getProfileName()) : name;
    }

    /** The profile's name: the name of its folder. */
    public String getProfileName() {
        Properties chosen = new Properties();
        Path file = Paths.get(getProfilesRoot()).resolve(CHOICE_FILE);
        if (Files.isRegularFile(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                chosen.load(in);
            } catch (IOException e) {
                Log.logger.warn("Could not read " + file + ": " + e.getMessage());
            }
        }
        return normalize(chosen.getProperty("profile", DEFAULT_PROFILE));
    }

    private void setProfileName(String name) {
        Path file = Paths.get(getProfilesRoot()).resolve(CHOICE_FILE);
        Properties chosen = new Properties();
        chosen.setProperty("profile", name);
        try {
            Files.createDirectories(file.getParent());
            try (OutputStream out = Files.newOutputStream(file)) {
                chosen.store(out, "The profile in use");
            }
        } catch (IOException e) {
            Log.logger.error("Could not write " + file + ": " + e.getMessage());
        }
    }

    /** The profile name written in catalog files that name none. */
    public String getDefaultName() {
        return getProfileName();
    }

    /** The name of the profile's records in the catalog: the user's name. */
    public String getFolderKey() {
        return getName();
    }

    /** What the profile is used for, as the user named it; the profile's name when not said. */
    public String getUsage() {
        String usage = get("usage");
        return usage == null || usage.isBlank() ? getProfileName() : usage;
    }

    /** The version of the program that last wrote the settings. */
    public String getVersion() {
        String version = get("version");
        return version == null ? Release.CURRENT.getVersion() : version;
    }

    /**
     * Returns the region the user works in: the project's, when its description states one, else
     * the profile's, else the system's country.
     *
     * @param project
     *        the project, or null.
     *
     * @return the region's code.
     */
    public String getRegion(Project2 project) {
        if (project instanceof EntryKey) {
            String region = ((EntryKey) project).getProperties().get("region");
            if (region != null) {
                return region;
            }
        }
        String region = get("region");
        return region == null ? Locale.getDefault().getCountry() : region;
    }

    /** The program's name. */
    public String getProductName() {
        String name = get("product.name");
        return name == null ? "" : name;
    }

    /** The key the program's licence files are named with. */
    public String getProductKey() {
        String key = get("product.key");
        return key == null || key.isBlank() ? normalize(getProductName()).toLowerCase(Locale.ROOT) : key;
    }

    /** The program's website. */
    public String getWebsite() {
        String website = get("website");
        return website == null ? "" : website;
    }

    /** The mail address of the program's support. */
    public String getSupportAddress() {
        String address = get("support.mail");
        return address == null ? "" : address;
    }

    /** The creation toolbar's buttons, a line each ({@code label;command;icon;tooltip key;type[;variant]}), or null. */
    public String getCreateButtons() {
        return get("toolbar.create.buttons");
    }

    /** The theme the user chose; the one in use when none was. */
    public String getTheme() {
        String theme = get("theme");
        return theme == null || theme.isBlank() ? ThemeManager.getThemeName() : theme;
    }

    /** The settings in one line, for reports. */
    public String getSummary() {
        return "profile " + getProfileName() + " of " + getName() + " in " + getDirectory()
                + (project == null ? "" : ", project " + project.getName() + " in " + project.getPath())
                + ", language " + getLanguage() + ", theme " + getTheme();
    }

    // ---------------------------------------------------------------- folders

    /** The profile's folder. */
    public Path getDirectory() {
        return Paths.get(getProfilesRoot()).resolve(getProfileName());
    }

    /** The program's folder. */
    public String getHomeDirectory() {
        return FileSource.getInstance().getBaseDir().toString();
    }

    /** The user's folder of the program. */
    public String getUserDirectory() {
        return userDir().toString();
    }

    /** The folder of the profiles. */
    public String getProfilesRoot() {
        return userDir().resolve("profiles").toString();
    }

    /** The folder projects are opened from: the one given at the start, the profile's, or the default one. */
    public String getProjectsRoot() {
        if (workingDirectory != null) {
            return workingDirectory;
        }
        String root = get("projects.root");
        return root == null || root.isBlank() ? AppPaths.DEFAULT_DIR.toAbsolutePath().toString() : root;
    }

    /** The folder of the projects, as the information window shows it. */
    public String getRootDirectory() {
        return getProjectsRoot();
    }

    /** The user's data folder. */
    public Path getDataDirectory() {
        return userDir().resolve("data");
    }

    /** The user's data folder. */
    public Path getDataPath() {
        return getDataDirectory();
    }

    /**
     * Returns the data folder of a project.
     *
     * @param entry
     *        the project, or null for the user's data folder.
     * @param create
     *        whether the folder is created when missing.
     *
     * @return the folder.
     */
    public Path getDataPath(EntryKey entry, boolean create) {
        Path folder = entry == null ? getDataDirectory() : getDataDirectory().resolve(entry.getKeyPath());
        if (create) {
            folder.toFile().mkdirs();
        }
        return folder;
    }

    /**
     * Returns the data folder of a project; see {@link #getDataPath(EntryKey, boolean)}.
     *
     * @param entry
     *        the project, or null for the user's data folder.
     * @param create
     *        whether the folder is created when missing.
     *
     * @return the folder.
     */
    public Path getPath(EntryKey entry, boolean create) {
        return getDataPath(entry, create);
    }

    /** The temp folder, created when missing. */
    public Path getTempDirectory() {
        Path folder = userDir().resolve("temp");
        folder.toFile().mkdirs();
        return folder;
    }

    /** The folder of the licence files. */
    public Path getLicenseDirectory() {
        return userDir().resolve("licence");
    }

    /** The licence key file's path without its extension. */
    public String getBasePath() {
        return getLicenseDirectory().resolve(getProductKey()).toString();
    }

    /** The folder of the profile's reports. */
    public String getReportDirectory() {
        return getDirectory().resolve("reports").toString();
    }

    /** The folder the resource dialog compares with the project's resources. */
    public Path getResourcePath() {
        String folder = get("resource.folder");
        return folder == null || folder.isBlank() ? getDirectory().resolve("resources") : Paths.get(folder);
    }

    /**
     * Sets the folder the resource dialog compares with the project's resources.
     *
     * @param folder
     *        the folder.
     */
    public void setResourcePath(Path folder) {
        properties.setProperty("resource.folder", folder.toAbsolutePath().toString());
    }

    /** The column of the resource list its include/exclude choice filters on. */
    public String getFilterType() {
        String type = get("resource.filter");
        return type == null ? "state" : type;
    }

    /**
     * Returns the folder a project's export goes to.
     *
     * @param entry
     *        the project.
     *
     * @return the folder.
     */
    public String getExportFolder(EntryKey entry) {
        String folder = get("export.folder");
        Path root = folder == null || folder.isBlank() ? userDir().resolve("exports") : Paths.get(folder);
        return (entry == null ? root : root.resolve(entry.getKeyPath())).toString();
    }

    /** Whether the project is exported at each start. */
    public boolean isExportEnabled() {
        return flag("export.enabled", false);
    }

    /** The name of the project description file in the program's folder. */
    public String getProjectFileName() {
        String name = get("project.file");
        return name == null || name.isBlank() ? EntryKey.FILE_NAME : name;
    }

    /**
     * Sets the class the program starts from: the program's folder is the one its jar is in.
     *
     * @param mainClass
     *        the class.
     */
    public void setMainClass(Class<?> mainClass) {
        this.mainClass = mainClass;
    }

    /**
     * Sets the folder projects are opened from, for this run.
     *
     * @param directory
     *        the folder.
     */
    public void setWorkingDirectory(String directory) {
        this.workingDirectory = directory;
    }

    /**
     * Returns the program's folder, ending with a separator: {@code -Dapp.home} when set, else the
     * folder of the jar the main class is in, else the working folder.
     *
     * @return the folder.
     */
    public String getApplicationPath() {
        Path folder = FileSource.getInstance().getBaseDir();
        if (System.getProperty("app.home") == null && mainClass != null) {
            CodeSource source = mainClass.getProtectionDomain().getCodeSource();
            try {
                Path location = source == null ? null : Paths.get(source.getLocation().toURI());
                if (location != null && Files.isRegularFile(location)) {
                    folder = location.toAbsolutePath().getParent();
                }
            } catch (Exception e) {
                Log.logger.debug(e.getMessage());
            }
        }
        String path = folder.toString();
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    /** The name of the program's licence terms. */
    public String getLicenceName() {
        return ResourceLocator.getLicenceFileName();
    }

    /** The file of the program's licence terms. */
    public Path getLicenceFile() {
        return Paths.get(getApplicationPath(), getLicenceName());
    }

    /** The folder an administrator requires to exist, or the empty path when none is. */
    public Path getRequiredDirectory() {
        String folder = get("required.directory");
        return folder == null || folder.isBlank() ? Defaults.EMPTY_PATH : Paths.get(folder);
    }

    public String getMissingDirectoryTitle() {
        return Messages.get("settings.required.title");
    }

    public String getMissingDirectoryText() {
        return Messages.get("settings.required.text", getRequiredDirectory());
    }

    /**
     * Returns the name of the lock file that tells whether the project is open in another instance.
     *
     * @param withPath
     *        whether the lock file's path in the temp folder is given.
     *
     * @return the name or path.
     */
    public String getLockName(boolean withPath) {
        String name = "project_" + (project == null ? getProfileName() : project.getSuffix(false)) + LOCK_SUFFIX;
        return withPath ? getTempDirectory().resolve(name).toString() : name;
    }

    // ---------------------------------------------------------------- projects

    /**
     * Returns the working folder the profile stores for a project.
     *
     * @param entry
     *        the project, or null.
     * @param resolve
     *        whether the default folder stands in for a missing one, and the folder is given absolute.
     *
     * @return the folder as text; empty when none is stored and resolve is false.
     */
    public String getValue(EntryKey entry, boolean resolve) {
        String folder = entry == null ? null : get("folder." + entry.getSuffix(true));
        if (folder == null || folder.isBlank()) {
            return resolve ? getDefaultValue(entry) : "";
        }
        return resolve ? Paths.get(getProjectsRoot()).resolve(folder).toAbsolutePath().normalize().toString() : folder;
    }

    /**
     * Returns the working folder the profile stores for a project, as stored.
     *
     * @param entry
     *        the project, or null.
     *
     * @return the folder as text, empty when none is stored.
     */
    public String getValue(EntryKey entry) {
        return getValue(entry, false);
    }

    /**
     * Returns the default working folder of a project: its key path in the projects folder.
     *
     * @param entry
     *        the project, or null for the projects folder.
     *
     * @return the folder as text.
     */
    public String getDefaultValue(EntryKey entry) {
        Path root = Paths.get(getProjectsRoot());
        return (entry == null ? root : root.resolve(entry.getKeyPath())).toAbsolutePath().toString();
    }

    /**
     * Returns the working folder of a project.
     *
     * @param entry
     *        the project.
     * @param create
     *        whether the folder is created when missing.
     *
     * @return the folder.
     */
    public Path getProjectDirectory(EntryKey entry, boolean create) {
        Path folder = Paths.get(getValue(entry, true));
        if (create) {
            folder.toFile().mkdirs();
        }
        return folder;
    }

    /**
     * Returns the folder a project is worked on in, as the information window shows it.
     *
     * @param project
     *        the project, or null.
     * @param create
     *        whether the folder is created when missing.
     *
     * @return the project's working folder; the projects folder when there is no project.
     */
    public Path resolvePath(Project project, boolean create) {
        if (project instanceof EntryKey) {
            return getProjectDirectory((EntryKey) project, create);
        }
        if (project != null && project.getPath() != null) {
            return project.getPath();
        }
        return Paths.get(getProjectsRoot());
    }

    /**
     * Sets the project the program opens, and stores the working folder the catalog has for it.
     *
     * @param entry
     *        the project.
     */
    public void setProject(EntryKey entry) {
        this.project = entry;
        if (entry == null) {
            return;
        }
        properties.setProperty("project.name", entry.getName());
        properties.setProperty("project.path", entry.getPath().toString());
        if (catalog != null) {
            ProfileEntry record = catalog.findEntry(getFolderKey(), entry);
            if (record != null && !record.getStoredPath().isBlank()) {
                properties.setProperty("folder." + entry.getSuffix(true), record.getStoredPath());
            }
        }
    }

    /** Whether the profile has a project recorded. */
    public boolean hasProject() {
        return properties.containsKey("project.path");
    }

    /**
     * Records a project in a profile that has none, with its default working folder.
     *
     * @param entry
     *        the project.
     */
    public void restoreProject(EntryKey entry) {
        properties.setProperty("project.name", entry.getName());
        properties.setProperty("project.path", entry.getPath().toString());
        properties.putIfAbsent("folder." + entry.getSuffix(true), getDefaultValue(entry));
    }

    /** The project the program has open, or the program's own description when none is open. */
    public EntryKey getCurrentSettings() {
        return project != null ? project : getAppInfo();
    }

    /** The program's own description. */
    public EntryKey getAppInfo() {
        if (appInfo == null) {
            appInfo = EntryKey.forApplication(this);
        }
        return appInfo;
    }

    public void setCatalog(ProfileCatalog catalog) {
        this.catalog = catalog;
    }

    /** The profile's catalog; one read from the profile's folder when none was set. */
    public ProfileCatalog getProfileCatalog() {
        if (catalog == null) {
            catalog = new ProfileCatalog(getProfileName(), getProjectsRoot());
            catalog.attach(this);
        }
        return catalog;
    }

    /**
     * Stores a security policy.
     *
     * @param key
     *        the policy's name.
     * @param policy
     *        the policy.
     */
    public void putSecurityPolicy(String key, SecurityPolicy policy) {
        policies.put(key, policy);
        properties.setProperty(key + ".allow", policy.allowedText());
        properties.setProperty(key + ".filters", policy.filtersText());
    }

    /** A security policy stored with {@link #putSecurityPolicy}, or null. */
    public SecurityPolicy getSecurityPolicy(String key) {
        return policies.get(key);
    }

    /**
     * Stores a list, its items comma-separated.
     *
     * @param key
     *        the list's name.
     * @param items
     *        the items.
     */
    public void putList(String key, List<?> items) {
        properties.setProperty(key, items.stream().map(String::valueOf).collect(Collectors.joining(",")));
    }

    /**
     * Sets the file or folder given at the start to read from.
     *
     * @param input
     *        the file or folder.
     */
    public void setInput(String input) {
        if (input == null) {
            properties.remove("input");
        } else {
            properties.setProperty("input", input);
        }
    }

    /**
     * Records the log file of this run.
     *
     * @param logFile
     *        the file, or null.
     */
    public void setLogFile(Path logFile) {
        if (logFile != null) {
            properties.setProperty("log.file", logFile.toString());
        }
    }

    /** Whether a user answers the program's dialogs: not when there is no display. */
    public boolean isInteractive() {
        return !GraphicsEnvironment.isHeadless();
    }

    // ---------------------------------------------------------------- licence

    /**
     * Sets the licence the program runs under.
     *
     * @param licence
     *        the licence.
     */
    public void setLicence(IntegrityCheck licence) {
        this.licence = licence;
    }

    /**
     * Registers a system check.
     *
     * @param check
     *        the check.
     */
    public void register(IntegrityCheck check) {
        checks.add(check);
    }

    /** The licence; the last registered check when no licence is set; null when there is neither. */
    public IntegrityCheck getIntegrityCheck() {
        if (licence != null || checks.isEmpty()) {
            return licence;
        }
        return checks.get(checks.size() - 1);
    }

    /** A new licence check of the program for these settings. */
    public IntegrityCheck createIntegrityCheck() {
        return new IntegrityCheck(this, ProductType.MYSURVEYAPPLICATION);
    }

    /** The edition of the licence, or null when there is no licence. */
    public EntryCategory getStatus() {
        IntegrityCheck check = getIntegrityCheck();
        return check == null ? null : check.getCategory();
    }

    /** The licence check value the profile stored, or null. */
    public String getCheckValue() {
        return get("licence.check");
    }

    /** Whether the licence window is shown at the start even when no licence was found. */
    public boolean isDialogRequested() {
        return flag("licence.dialog", isInteractive());
    }

    /** The settings a licence validation checks. */
    public Settings getConfiguration() {
        return this;
    }

    /** Whether the profile is complete: it has a user name and its settings file was written. */
    public boolean isComplete() {
        return !getName().isBlank() && Files.isRegularFile(getDirectory().resolve(FILE_NAME));
    }

    // ---------------------------------------------------------------- the profile dialog

    /** Whether the profile's name is locked (by an administrator). */
    public boolean isPathLocked() {
        return flag("profile.locked", false);
    }

    /** Whether the profile dialog shows only the working folder choice last made. */
    public boolean isSimpleMode() {
        return flag("simple.mode", false);
    }

    /**
     * Tells whether a new working folder is the choice for a project: the one its record holds,
     * else the last one made.
     *
     * @param entry
     *        the project, or null.
     *
     * @return true for a new folder.
     */
    public boolean isFolderSelected(EntryKey entry) {
        if (entry != null && catalog != null) {
            ProfileEntry record = catalog.findEntry(getFolderKey(), entry);
            if (record != null) {
                return record.isNewFolder();
            }
        }
        return ProfileEntry.NEW_FOLDER.equals(get("last.folder"));
    }

    /** Whether a working folder that holds files may be chosen once the user confirms it. */
    public boolean isOverwriteAllowed() {
        return flag("folder.confirm", true);
    }

    /**
     * Sets the name of the profile being chosen; {@link #beginSave()} makes it the profile.
     *
     * @param name
     *        the profile's name as typed.
     */
    public void setPath(String name) {
        this.pendingName = name;
    }

    /** The folder of the profiles, where their catalog files are. */
    public Path getSourceRoot() {
        return Paths.get(getProfilesRoot());
    }

    /** The name of the profile being chosen, made fit for a file name. */
    public String getTargetName() {
        return normalize(pendingName == null || pendingName.isBlank() ? getProfileName() : pendingName);
    }

    /** The profile name last typed. */
    public String getLastPath() {
        String name = get("last.path");
        return name == null || name.isBlank() ? getProfileName() : name;
    }

    /**
     * Records the last working folder chosen.
     *
     * @param name
     *        the folder, or {@link ProfileEntry#NEW_FOLDER} for a folder created for the project.
     */
    public void setLastName(String name) {
        properties.setProperty("last.folder", name);
    }

    /** The existing working folder offered at first: the last one chosen, else the projects folder. */
    public String getDefaultPath() {
        String folder = get("last.folder");
        if (folder == null || folder.isBlank() || folder.equals(ProfileEntry.NEW_FOLDER)) {
            return getProjectsRoot();
        }
        return folder;
    }

    /**
     * Resolves a working folder of a project.
     *
     * @param entry
     *        the project.
     * @param create
     *        whether the folder is created when missing.
     * @param base
     *        the folder, absolute or relative to the projects folder.
     *
     * @return the folder, absolute.
     */
    public Path resolveTarget(EntryKey entry, boolean create, String base) {
        Path folder = Paths.get(base == null ? "" : base);
        if (!folder.isAbsolute()) {
            folder = Paths.get(getProjectsRoot()).resolve(folder);
        }
        folder = folder.toAbsolutePath().normalize();
        if (create) {
            folder.toFile().mkdirs();
        }
        return folder;
    }

    /**
     * Makes the profile named with {@link #setPath(String)} the user's profile: reads its settings
     * when it has some, and creates its folder.
     */
    public void beginSave() {
        if (pendingName != null && !pendingName.isBlank()) {
            String name = normalize(pendingName);
            if (!name.equals(getProfileName())) {
                setProfileName(name);
                read();
                if (catalog != null) {
                    catalog.setDisplayName(name);
                }
            }
            properties.setProperty("last.path", pendingName.trim());
            pendingName = null;
        }
        getDirectory().toFile().mkdirs();
    }

    // ---- per project: the folder last picked and how the file tree shows (PathPickerDialog)

    /** How the file tables show their rows ("compact", "normal" or "large"). */
    public String getViewMode() {
        String mode = get("files.view");
        return mode == null ? "compact" : mode;
    }

    public void setViewMode(String mode) {
        properties.setProperty("files.view", mode);
    }

    /** The folder last picked in a project, or the project's folder. */
    public Path getLastPath(Project2 project) {
        String path = project == null ? null : get("files.last." + project.getSuffix(false));
        return path == null ? getRootPath(project) : Paths.get(path);
    }

    /** The folder of the open project (the session's), else the projects' folder. */
    public Path getRootPath(Project2 project) {
        AppDirectory directory = AppContext3.getInstance().getProject();
        return directory != null && directory.getRootPath() != null ? directory.getRootPath() : Paths.get(getProjectsRoot());
    }

    /** Saves the settings, with those of a project. */
    public boolean save(Project2 project) {
        return save();
    }

    /* The folders and switches of the preferences dialog (SettingsDialog3). A folder left empty
       takes its default; the profile's "lock.<key>" = true fixes a folder. */

    /** Stores a folder; its default is not stored, so that it keeps following the program's. */
    private void setFolder(String key, String path, Path otherwise) {
        if (path == null || path.isBlank() || Paths.get(path.trim()).toAbsolutePath().equals(otherwise.toAbsolutePath())) {
            properties.remove(key);
        } else {
            properties.setProperty(key, path.trim());
        }
    }

    private Path folderSetting(String key, Path otherwise) {
        String value = get(key);
        return value == null || value.isBlank() ? otherwise : Paths.get(value.trim());
    }

    /** The folder cached data is kept in. */
    public Path getCacheDirectory() {
        return folderSetting("folder.cache", getDataDirectory().resolve("cache"));
    }

    public void setCacheDirectory(String path) {
        setFolder("folder.cache", path, getDataDirectory().resolve("cache"));
    }

    public boolean isCacheDirectoryLocked() {
        return flag("lock.folder.cache", false);
    }

    /** The folder the logs are written to. */
    public Path getLogDirectory() {
        return folderSetting("folder.log", userDir().resolve("logs"));
    }

    public void setLogDirectory(String path) {
        setFolder("folder.log", path, userDir().resolve("logs"));
    }

    public boolean isLogDirectoryLocked() {
        return flag("lock.folder.log", false);
    }

    /** The data folder: the one chosen, else the project's, else the user's. */
    public Path getDataDirectory(Project2 project) {
        Path otherwise = project instanceof EntryKey entry ? getDataPath(entry, false) : getDataDirectory();
        return folderSetting("folder.data", otherwise);
    }

    public void setDataDirectory(String path) {
        Project2 project = AppContext3.getInstance().getActiveProject();
        setFolder("folder.data", path, project instanceof EntryKey entry ? getDataPath(entry, false) : getDataDirectory());
    }

    public boolean isDataDirectoryLocked() {
        return flag("lock.folder.data", false);
    }

    /** The projects' folder: the one chosen when {@link #isCustomDirectory}, else the project's own, else the projects' root. */
    public String getProjectFolder(Project2 project) {
        String folder = get("folder.project");
        if (isCustomDirectory() && folder != null && !folder.isBlank()) {
            return folder;
        }
        return project != null && project.getPath() != null ? project.getPath().toString() : getProjectsRoot();
    }

    public void setProjectFolder(String path) {
        properties.setProperty("folder.project", path);
    }

    /** Whether the projects' folder chosen in the preferences is used. */
    public boolean isCustomDirectory() {
        return flag("folder.project.custom", false);
    }

    public void setCustomDirectory(String custom) {
        properties.setProperty("folder.project.custom", custom);
    }

    /** The folder a second copy of the data is written to, "" for none. */
    public String getSecondaryPath() {
        String path = get("folder.copy");
        return path == null ? "" : path;
    }

    public void setSecondaryPath(String path) {
        properties.setProperty("folder.copy", path);
    }

    public boolean isSecondaryPathLocked() {
        return flag("lock.folder.copy", false);
    }

    /** Whether saved data is also copied to the second folder. */
    public boolean isCopyEnabled() {
        return flag("copy.enabled", false);
    }

    public void setCopyEnabled(String enabled) {
        properties.setProperty("copy.enabled", enabled);
    }

    /** Stores the look and feel chosen. */
    public void setLookAndFeel(String themeName) {
        properties.setProperty("theme", themeName);
    }

    /**
     * The size of a project's data folder.
     *
     * @param inBytes true for the number of bytes, false for a size such as "1.2 MB"
     */
    public String getDataSize(Project2 project, boolean inBytes) {
        long size = 0;
        Path folder = getDataDirectory(project);
        if (folder != null && Files.isDirectory(folder)) {
            try (Stream<Path> files = Files.walk(folder)) {
                size = files.filter(Files::isRegularFile).mapToLong(file -> file.toFile().length()).sum();
            } catch (IOException | UncheckedIOException e) {
                Log.logger.warn("Cannot measure the data folder " + folder + ": " + e.getMessage());
            }
        }
        return inBytes ? String.valueOf(size) : FileUtils.byteCountToDisplaySize(size);
    }

    /** Stores the size of the toolbar icons chosen in the preferences, read at the next start. */
    public static void saveIconSize(int size) {
        Settings settings = getInstance();
        settings.properties.setProperty("icon.size", String.valueOf(size));
        System.setProperty("icon.size", String.valueOf(size));
    }

    // ---- the results folder (ResultsDialog) ----

    /** The folder results are read from: the profile's "results.path", else "results" in the profile folder. */
    public Path getOutputPath() {
        String path = properties.getProperty("results.path");
        return path != null && !path.isBlank() ? Paths.get(path) : getDirectory().resolve("results");
    }

    /** Takes values of the session (see {@link AppContext3#snapshot()}) into the profile and writes it. */
    public void update(Map<String, String> values) {
        properties.putAll(values);
        save();
    }
}
