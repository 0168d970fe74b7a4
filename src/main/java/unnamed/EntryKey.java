package unnamed;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Stream;
import java.text.ParseException;

/**
 * The project the program opens, as its description file ({@value #FILE_NAME} in the project's
 * folder, a properties file of type {@value #KEY_TYPE}) states it: name, texts, version, identifier,
 * security policy, protection; with the facts about the program and the computer that the about,
 * report and licence windows show.
 */
public class EntryKey extends Project2 {

    /** The type a project description file states (its {@code type} property). */
    public static final String KEY_TYPE = "project";

    /** The name of the description file in a project's folder. */
    public static final String FILE_NAME = "project.properties";

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private static final Set<String> KNOWN = Set.of("type", "name", "title", "subtitle", "author", "description",
            "version", "date", "licence", "licence.location", "identifier", "security.allow", "security.filters",
            "protected", "encrypted", "database", "project.id", "report.recipient", "application.name");

    private final Properties properties = new Properties();
    private Path file;
    private ProfileEntry info;

    /**
     * Constructs a project that has no description file yet.
     *
     * @param name
     *        the project's name.
     * @param folder
     *        the project's folder.
     */
    public EntryKey(String name, Path folder) {
        super(name, folder);
        this.file = folder == null ? null : folder.resolve(FILE_NAME);
        properties.setProperty("type", KEY_TYPE);
        properties.setProperty("name", getName());
        properties.setProperty("identifier", UUID.randomUUID().toString());
        properties.setProperty("date", new SimpleDateFormat(DATE_FORMAT).format(new Date()));
        properties.setProperty("security.allow", SecurityPolicy.ANY);
    }

    /**
     * Reads a project description file.
     *
     * @param file
     *        the file.
     *
     * @return the project.
     *
     * @throws IOException
     *         when the file cannot be read or is not a project description.
     */
    public static EntryKey read(Path file) throws IOException {
        Properties read = new Properties();
        try (InputStream in = Files.newInputStream(file)) {
            read.load(in);
        }
        if (!KEY_TYPE.equals(read.getProperty("type"))) {
            throw new IOException("Not a project description: " + file);
        }
        Path folder = file.toAbsolutePath().getParent();
        String name = read.getProperty("name");
        if (name == null || name.isBlank()) {
            name = folder.getFileName() == null ? folder.toString() : folder.getFileName().toString();
        }
        EntryKey entry = new EntryKey(name, folder);
        entry.properties.clear();
        entry.properties.putAll(read);
        entry.file = file.toAbsolutePath();
        entry.setTexts();
        return entry;
    }

    /**
     * Returns the project of a folder or of a description file: the one its description file
     * states, or a new one named after the folder when the folder has none.
     *
     * @param path
     *        the project's folder, or its description file.
     * @param isFile
     *        whether the path is meant as the description file; a folder given so is taken as the
     *        project's folder, and a file that is not a description as a file in the project's folder.
     *
     * @return the project.
     */
    public static EntryKey fromPath(Path path, boolean isFile) {
        Path absolute = path.toAbsolutePath().normalize();
        Path folder = absolute;
        Path description = absolute.resolve(FILE_NAME);
        if (isFile && !Files.isDirectory(absolute)) {
            folder = absolute.getParent();
            description = absolute;
            if (!isDescription(absolute)) {
                description = folder.resolve(FILE_NAME);
            }
        }
        if (Files.isRegularFile(description)) {
            try {
                return read(description);
            } catch (IOException e) {
                Log.logger.warn(e.getMessage());
            }
        }
        Path name = folder.getFileName();
        return new EntryKey(name == null ? folder.toString() : name.toString(), folder);
    }

    private static boolean isDescription(Path file) {
        if (!Files.isRegularFile(file)) {
            return false;
        }
        Properties read = new Properties();
        try (InputStream in = Files.newInputStream(file)) {
            read.load(in);
            return KEY_TYPE.equals(read.getProperty("type"));
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Returns the description of the program itself, as the about window shows it.
     *
     * @param settings
     *        the user's settings.
     *
     * @return the program's description.
     */
    static EntryKey forApplication(Settings settings) {
        Path folder = Paths.get(settings.getApplicationPath());
        EntryKey entry = new EntryKey(settings.getProductName(), folder);
        entry.properties.setProperty("version", Release.CURRENT.getVersion());
        String date = BuildInfo.getBuildDate();
        if (date != null) {
            entry.properties.setProperty("date", date);
        }
        entry.properties.setProperty("author", BuildInfo.vendor);
        entry.properties.setProperty("licence", settings.getLicenceName());
        entry.properties.setProperty("licence.location", settings.getLicenceFile().toString());
        entry.setTexts();
        return entry;
    }

    private void setTexts() {
        setTitle(properties.getProperty("title", getName()));
        setSubtitle(properties.getProperty("subtitle", ""));
        setAuthor(properties.getProperty("author", ""));
        setDescription(properties.getProperty("description", ""));
    }

    /**
     * Writes the description file, creating the project's folder when needed.
     *
     * @return true when the file was written.
     */
    public boolean save() {
        super.save();
        if (file == null) {
            return false;
        }
        properties.setProperty("type", KEY_TYPE);
        properties.setProperty("name", getName());
        properties.setProperty("title", getTitle());
        putText("subtitle", getSubtitle());
        putText("author", getAuthor());
        putText("description", getDescription());
        try {
            Files.createDirectories(file.getParent());
            try (OutputStream out = Files.newOutputStream(file)) {
                properties.store(out, "Project description");
            }
            return true;
        } catch (IOException e) {
            Log.logger.error("Could not write the project description " + file + ": " + e.getMessage());
            return false;
        }
    }

    private void putText(String key, String text) {
        if (text.isEmpty()) {
            properties.remove(key);
        } else {
            properties.setProperty(key, text);
        }
    }

    /** The description file. */
    public Path getFile() {
        return file;
    }

    /** The folder the project keeps its files in. */
    public Path getFolder() {
        return getPath();
    }

    /** The project's folder name under the profile's folders: its suffix. */
    public Path getKeyPath() {
        return Paths.get(getSuffix(false));
    }

    /** The project's identifier. */
    public UUID getIdentifier() {
        try {
            return UUID.fromString(properties.getProperty("identifier", ""));
        } catch (IllegalArgumentException e) {
            UUID identifier = UUID.nameUUIDFromBytes(getName().getBytes(StandardCharsets.UTF_8));
            properties.setProperty("identifier", identifier.toString());
            return identifier;
        }
    }

    /** The project's key: its identifier as text. */
    public String getKey() {
        return getIdentifier().toString();
    }

    /** When the description was last written, or when the project was made if it never was. */
    public Date getTimestamp() {
        if (file != null && Files.isRegularFile(file)) {
            return new Date(file.toFile().lastModified());
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(getDateText());
        } catch (ParseException e) {
            return new Date();
        }
    }

    /** The project's security policy, or null when its description states none. */
    public SecurityPolicy getSecurityPolicy() {
        String allowed = properties.getProperty("security.allow");
        if (allowed == null || allowed.isBlank()) {
            return null;
        }
        return new SecurityPolicy(allowed, properties.getProperty("security.filters"));
    }

    /** Whether the project is protected: only licences with protected-project reading open it. */
    public boolean isProtected() {
        return Boolean.parseBoolean(properties.getProperty("protected", "false"));
    }

    /** Whether the project's files are encrypted. */
    public boolean isEncrypted() {
        return Boolean.parseBoolean(properties.getProperty("encrypted", "false"));
    }

    /**
     * Sets the profile's record of the project.
     *
     * @param info
     *        the record.
     */
    public void setProjectInfo(ProfileEntry info) {
        this.info = info;
    }

    /** The profile's record of the project; a new one for the current profile when none is set. */
    public ProfileEntry getInfo() {
        if (info == null) {
            info = new ProfileEntry(Settings.getInstance().getProfileName(), this);
        }
        return info;
    }

    /** The project's version. */
    public ProductVersion getVersion() {
        return new ProductVersion(properties.getProperty("version", ""));
    }

    /** The date the project was made, as its description states it. */
    public String getDateText() {
        return properties.getProperty("date", "");
    }

    /** The project's licence, as its description names it. */
    public String getLicense() {
        return properties.getProperty("licence", "");
    }

    /** The project's licence file, or the project's folder when the description names none. */
    public Path getLicenseLocation() {
        String location = properties.getProperty("licence.location", "");
        return location.isEmpty() ? getFolder() : getFolder().resolve(location);
    }

    /** The folder in which the project keeps its database and its licence file. */
    public Path getDatabasePath() {
        return getFolder().resolve(properties.getProperty("database", ""));
    }

    /** The identifier a project licence must name. */
    public String getProjectID() {
        return properties.getProperty("project.id", getKey());
    }

    /** Whether the project must be checked against a project licence: every project is. */
    public boolean isLicenseCheckRequired() {
        return true;
    }

    /** The mail address error reports about the project go to. */
    public String getReportRecipient() {
        return properties.getProperty("report.recipient", Settings.getInstance().getSupportAddress());
    }

    /** The program the project is opened with. */
    public String getApplicationName() {
        return properties.getProperty("application.name", Settings.getInstance().getProductName());
    }

    /** The version of the program. */
    public String getApplicationVersion() {
        return Release.CURRENT.getVersion() + " (" + BuildInfo.getInfo() + ")";
    }

    public String getOsName() {
        return System.getProperty("os.name", "");
    }

    /**
     * Returns the version of the operating system.
     *
     * @param full
     *        whether the whole version is given; otherwise only its first number.
     *
     * @return the version.
     */
    public String getOsVersion(boolean full) {
        String version = System.getProperty("os.version", "");
        int dot = version.indexOf('.');
        return full || dot < 0 ? version : version.substring(0, dot);
    }

    public String getOsArchitecture() {
        return System.getProperty("os.arch", "");
    }

    public String getJavaVersion() {
        return System.getProperty("java.version", "");
    }

    public String getJavaVendor() {
        return System.getProperty("java.vendor", "");
    }

    /** The memory the program uses and may use, in megabytes. */
    public String getMemoryInfo() {
        Runtime runtime = Runtime.getRuntime();
        long used = (runtime.totalMemory() - runtime.freeMemory()) >> 20;
        return used + " MB used of " + (runtime.maxMemory() >> 20) + " MB";
    }

    public int getScreenWidth() {
        return screenSize().width;
    }

    public int getScreenHeight() {
        return screenSize().height;
    }

    private static Dimension screenSize() {
        if (GraphicsEnvironment.isHeadless()) {
            return new Dimension();
        }
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    /**
     * Returns this computer's identifier: the first 16 hexadecimal digits of the SHA-256 of its
     * host name and its network cards' hardware addresses.
     *
     * @return the identifier, in upper case.
     */
    public String getComputerID() {
        StringBuilder source = new StringBuilder();
        try {
            source.append(InetAddress.getLocalHost().getHostName());
        } catch (UnknownHostException e) {
            source.append(System.getenv().getOrDefault("HOSTNAME", ""));
        }
        List<String> addresses = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces != null && interfaces.hasMoreElements()) {
                byte[] address = interfaces.nextElement().getHardwareAddress();
                if (address != null && address.length > 0) {
                    addresses.add(hex(address));
                }
            }
        } catch (SocketException e) {
            Log.logger.debug(e.getMessage());
        }
        Collections.sort(addresses);
        addresses.forEach(a -> source.append('/').append(a));
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.toString().getBytes(StandardCharsets.UTF_8));
            return hex(digest).substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** This computer's code: two letters for its operating system, then its identifier. */
    public String getComputerCode() {
        String os = getOsName().toLowerCase(Locale.ROOT);
        String code = os.startsWith("windows") ? "WN" : os.startsWith("mac") ? "MC" : os.startsWith("linux") ? "LX" : "OT";
        return code + getComputerID();
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    /** The project's name, for the first line of its tool tip. */
    public String getPrimaryText() {
        return getName();
    }

    /** The project's title, beside its name. */
    public String getSecondaryText() {
        return getTitle();
    }

    /** The project's description. */
    public String getDetailText() {
        return getDescription();
    }

    /** The date the project was made. */
    public String getStartText() {
        return getDateText();
    }

    /** The date the project's description was last written. */
    public String getEndText() {
        return new SimpleDateFormat(DATE_FORMAT).format(getTimestamp());
    }

    /** The project's folder. */
    public Object getValue() {
        return getPath();
    }

    /** The number of files in the project's folder. */
    public int getQuantity() {
        File[] files = getFolder() == null ? null : getFolder().toFile().listFiles(File::isFile);
        return files == null ? 0 : files.length;
    }

    /** The size of the files in the project's folder. */
    public String getQuantityNote() {
        File[] files = getFolder() == null ? null : getFolder().toFile().listFiles(File::isFile);
        long size = 0;
        if (files != null) {
            for (File f : files) {
                size += f.length();
            }
        }
        return size < 1024 * 1024 ? (size + 1023) / 1024 + " KB" : String.format("%.1f MB", size / (1024.0 * 1024.0));
    }

    /**
     * Returns the project in one line.
     *
     * @param withPath
     *        whether the project's folder ends the line.
     *
     * @return name, version and author (and folder).
     */
    public String getSummary(boolean withPath) {
        StringBuilder summary = new StringBuilder(getName());
        String version = getVersion().getName();
        if (!version.isEmpty()) {
            summary.append(' ').append(version);
        }
        if (!getAuthor().isEmpty()) {
            summary.append(", ").append(getAuthor());
        }
        if (withPath && getPath() != null) {
            summary.append(" (").append(getPath()).append(')');
        }
        return summary.toString();
    }

    /** The description's other properties, by name. */
    public Map<String, String> getProperties() {
        Map<String, String> others = new TreeMap<>();
        try (Stream<String> names = properties.stringPropertyNames().stream()) {
            names.filter(n -> !KNOWN.contains(n)).forEach(n -> others.put(n, properties.getProperty(n)));
        }
        return others;
    }
}
