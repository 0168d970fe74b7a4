package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * A profile's record of one project, kept by a {@link ProfileCatalog}: the project's folder, the
 * working folder the profile uses for it (chosen, or the default one), whether that folder was
 * created for it, and when it was last used.
 * <p>
 * {@link ProfileCatalog} writes the records as {@code <entry name=".." type="..">} elements with the
 * text children {@code source}, {@code value}, {@code default}, {@code index}, {@code unit},
 * {@code comment} and {@code profile}; {@link #load} reads them back. The attribute {@code type}
 * is {@value #NEW_FOLDER} or {@value #EXISTING_FOLDER}, {@code value} the working folder,
 * {@code unit} the project's folder, {@code index} the last use (minutes since 1970) and
 * {@code comment} the name the working folder is shown under.
 */
public class ProfileEntry {

    /** The type of an entry whose working folder was created for it. */
    public static final String NEW_FOLDER = "new";

    /** The type of an entry that works in a folder that was already there. */
    public static final String EXISTING_FOLDER = "existing";

    private static final String ROOT = "profiles";
    private static final String ENTRY = "entry";

    private final String name;
    private String type = EXISTING_FOLDER;
    private String value = "";
    private String defaultValue = "";
    private int index;
    private String unit = "";
    private String comment = "";
    private String sourceName = "";
    private String profile = "";
    private Path keyPath;
    private EntryKey entryKey;

    /**
     * Constructs the record of a project.
     *
     * @param name
     *        the record's name: whose record it is.
     * @param entryKey
     *        the project, or null when it is not known.
     */
    public ProfileEntry(String name, EntryKey entryKey) {
        this.name = name == null ? "" : name;
        setEntryKey(entryKey);
    }

    /**
     * Reads the records a catalog file holds.
     *
     * @param file
     *        the XML file {@link ProfileCatalog} wrote.
     * @param entryKey
     *        the project the records are for, or null when the file says it.
     *
     * @return the records, in the file's order.
     *
     * @throws SAXException
     *         when the file is not well-formed XML.
     * @throws IOException
     *         when the file cannot be read.
     * @throws ParserConfigurationException
     *         when no XML parser can be had.
     */
    public static List<ProfileEntry> load(File file, EntryKey entryKey)
            throws SAXException, IOException, ParserConfigurationException {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        Element root = document.getDocumentElement();
        if (!ROOT.equals(root.getTagName())) {
            throw new SAXException("Not a profile file: " + file);
        }
        List<ProfileEntry> entries = new ArrayList<>();
        NodeList nodes = root.getElementsByTagName(ENTRY);
        for (int i = 0; i < nodes.getLength(); i++) {
            Element element = (Element) nodes.item(i);
            ProfileEntry entry = new ProfileEntry(element.getAttribute("name"), entryKey);
            String type = element.getAttribute("type");
            entry.type = NEW_FOLDER.equals(type) ? NEW_FOLDER : EXISTING_FOLDER;
            entry.sourceName = text(element, "source");
            entry.value = text(element, "value");
            entry.defaultValue = text(element, "default");
            try {
                entry.index = Integer.parseInt(text(element, "index").trim());
            } catch (NumberFormatException e) {
                entry.index = 0;
            }
            entry.unit = text(element, "unit");
            entry.comment = text(element, "comment");
            entry.profile = text(element, "profile");
            entries.add(entry);
        }
        return entries;
    }

    private static String text(Element element, String tag) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && tag.equals(((Element) child).getTagName())) {
                return child.getTextContent();
            }
        }
        return "";
    }

    /** Whose record this is. */
    public String getName() {
        return name;
    }

    /** {@value #NEW_FOLDER} or {@value #EXISTING_FOLDER}. */
    public String getType() {
        return type;
    }

    /** The working folder, as text. */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }

    /** The default working folder, as text. */
    public Object getDefaultValue() {
        return defaultValue;
    }

    /** When the record was last used, in minutes since 1970. */
    public int getIndex() {
        return index;
    }

    /** The order of the records: the last used first, once reversed. */
    public Integer getPriority() {
        return index;
    }

    /** The project's folder, as text. */
    public Object getUnit() {
        return unit;
    }

    /** The name the working folder is shown under. */
    public String getComment() {
        return comment;
    }

    /** The name of the catalog the record was read from. */
    public String getSourceName() {
        return sourceName;
    }

    /** The profile the record was written for. */
    public String getProfile() {
        return profile;
    }

    /**
     * Sets the name the working folder is shown under.
     *
     * @param label
     *        the name.
     */
    public void setLabel(String label) {
        this.comment = label == null ? "" : label;
    }

    /**
     * Sets the project of the record; its folder becomes the record's project folder.
     *
     * @param entryKey
     *        the project, or null to keep what the record holds.
     */
    public void setEntryKey(EntryKey entryKey) {
        if (entryKey == null) {
            return;
        }
        this.entryKey = entryKey;
        this.keyPath = entryKey.getKeyPath();
        if (entryKey.getPath() != null) {
            this.unit = entryKey.getPath().toString();
        }
        if (defaultValue.isEmpty()) {
            defaultValue = Settings.getInstance().getDefaultValue(entryKey);
        }
    }

    /**
     * The record's key in its catalog: its name and the project's suffix, in upper case.
     *
     * @return the key.
     */
    public String getKey() {
        String suffix;
        if (entryKey != null) {
            suffix = entryKey.getSuffix(true);
        } else if (keyPath != null) {
            suffix = keyPath.toString();
        } else if (!unit.isEmpty() && Paths.get(unit).getFileName() != null) {
            suffix = EntryKey.fromPath(Paths.get(unit), false).getSuffix(true);
        } else {
            return name.toUpperCase(Locale.ROOT);
        }
        return (name + "_" + suffix).toUpperCase(Locale.ROOT);
    }

    /**
     * Sets the project's key path (its folder name under the profile's folders).
     *
     * @param keyPath
     *        the key path.
     */
    public void setKeyPath(Path keyPath) {
        this.keyPath = keyPath;
    }

    /** The project's folder, or the empty path when it is not known. */
    public Path getPath() {
        return resolvePath();
    }

    /** The project's folder, or the empty path when it is not known. */
    public Path resolvePath() {
        if (!unit.isBlank()) {
            return Paths.get(unit);
        }
        if (entryKey != null && entryKey.getPath() != null) {
            return entryKey.getPath();
        }
        return Defaults.EMPTY_PATH;
    }

    /** The working folder stored for the project, as text. */
    public String getStoredPath() {
        return value;
    }

    /**
     * Sets the working folder the profile uses for the project, and marks the record used now.
     *
     * @param target
     *        the working folder.
     */
    public void setTarget(Path target) {
        this.value = target.toString();
        this.index = (int) (System.currentTimeMillis() / 60000L);
    }

    /**
     * Tells whether the working folder was created for the project.
     *
     * @param newFolder
     *        true for a folder created for it, false for a folder that was already there.
     */
    public void setNewFolder(boolean newFolder) {
        this.type = newFolder ? NEW_FOLDER : EXISTING_FOLDER;
    }

    /** Whether the working folder was created for the project. */
    public boolean isNewFolder() {
        return NEW_FOLDER.equals(type);
    }

    /**
     * Names the working folder as the user chose it.
     *
     * @param targetName
     *        the name.
     */
    public void setTargetName(String targetName) {
        this.comment = targetName == null ? "" : targetName;
    }

    /** The project's folder (as the project list's editor shows and reads it), or the name when it is not known. */
    @Override
    public String toString() {
        Path path = resolvePath();
        return path.toString().isEmpty() ? name : path.toString();
    }
}
