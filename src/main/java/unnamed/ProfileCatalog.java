package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public final class ProfileCatalog
implements CatalogSource {
    private boolean dirty;
    private UUID uuid;
    private String displayName;
    private String name;
    private String author;
    private String version;
    private String description;
    private String url;
    private boolean enabled;
    private EntryCategory category;
    private boolean advanced;
    private boolean locked;
    private Map<String, ProfileEntry> entries;
    private Settings settings;
    private static final Comparator<ProfileEntry> ORDER;
    public static final FileMatcher XML_FILTER;
    private static final String[] STRINGS;

    private static ProfileCatalog[] createDefaults() {
        return new ProfileCatalog[]{
            new ProfileCatalog(STRINGS[22], STRINGS[18], STRINGS[39], "", "", false, EntryCategory.EDFSTANDARD),
            new ProfileCatalog(STRINGS[20], STRINGS[28], STRINGS[13], "", "", false, EntryCategory.EDFSTANDARD),
            new ProfileCatalog(STRINGS[23], STRINGS[10], STRINGS[15], "", "", true, EntryCategory.EDFAVANCEE),
            new ProfileCatalog(STRINGS[33], STRINGS[11], STRINGS[17], "", "", false, EntryCategory.EDFAVANCEE),
            new ProfileCatalog(STRINGS[14], STRINGS[25], STRINGS[2], "", "", false, EntryCategory.EDFSTANDARD),
            new ProfileCatalog(STRINGS[26], STRINGS[8], STRINGS[32], "", "", false, EntryCategory.EDFSTANDARD),
            new ProfileCatalog(STRINGS[24], STRINGS[43], STRINGS[38], "", "", false, EntryCategory.EDFSTANDARD),
            new ProfileCatalog(STRINGS[48], STRINGS[30], STRINGS[37], "", "", true, EntryCategory.EDFAVANCEE),
            new ProfileCatalog(STRINGS[0], STRINGS[16], STRINGS[19], "", "", false, EntryCategory.EDFAVANCEE),
            new ProfileCatalog(STRINGS[46], STRINGS[5], STRINGS[36], "", "", false, EntryCategory.EDFSTANDARD),
            new ProfileCatalog(STRINGS[26], STRINGS[8], STRINGS[32], "", "", false, EntryCategory.EDFSTANDARD),
            new ProfileCatalog(STRINGS[24], STRINGS[43], STRINGS[38], "", "", false, EntryCategory.EDFSTANDARD),
            new ProfileCatalog(STRINGS[48], STRINGS[30], STRINGS[37], "", "", true, EntryCategory.EDFAVANCEE),
            new ProfileCatalog(STRINGS[0], STRINGS[16], STRINGS[19], "", "", false, EntryCategory.EDFAVANCEE),
            new ProfileCatalog(STRINGS[46], STRINGS[5], STRINGS[36], "", "", false, EntryCategory.EDFSTANDARD)
        };
    }

    public List<ProfileEntry> getSortedEntries() {
        ArrayList<ProfileEntry> arrayList = new ArrayList<ProfileEntry>(this.entries.values());
        arrayList.sort(ORDER);
        return arrayList;
    }

    public ProfileCatalog(String string, String string2) {
        this(string, string2, string2, "", "", "", false, EntryCategory.UNDEFINED);
    }

    private ProfileCatalog(String string, String string2, String string3, String string4, String string5, boolean bl, EntryCategory entryCategory) {
        this(string, string, string2, string3, string4, string5, bl, entryCategory);
    }

    private ProfileCatalog(String string, String string2, String string3, String string4, String string5, String string6, boolean bl, EntryCategory entryCategory) {
        this.dirty = false;
        this.uuid = null;
        this.displayName = "";
        this.name = "";
        this.author = "";
        this.version = "";
        this.description = "";
        this.url = "";
        this.enabled = false;
        this.setSourceName(string2);
        this.setDisplayName(string);
        this.setAuthor(string3);
        this.setVersion(string4);
        this.setDescription(string5);
        this.setUrl(string6);
        this.setEnabled(bl);
        this.setCategory(entryCategory);
        this.uuid = UUID.randomUUID();
        this.entries = new HashMap<String, ProfileEntry>();
    }

    public void setAdvanced(boolean bl) {
        this.advanced = bl;
    }

    public boolean isAdvanced() {
        return this.advanced;
    }

    public void setLocked(boolean bl) {
        this.locked = bl;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String string) {
        this.displayName = string;
    }

    public String getSourceName() {
        return this.name;
    }

    public void setSourceName(String string) {
        this.name = Settings.normalize(string);
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String string) {
        this.author = string;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String string) {
        this.version = string;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String string) {
        this.description = string;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String string) {
        this.url = string;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean bl) {
        this.enabled = bl;
    }

    public EntryCategory getCategory() {
        return this.category;
    }

    public void setCategory(EntryCategory entryCategory) {
        this.category = entryCategory;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty(boolean bl) {
        this.dirty = bl;
    }

    public UUID getUuid() {
        return this.uuid;
    }

    public void setUuid(UUID uUID) {
        this.uuid = uUID;
    }

    public String toFileName(Project2 project2) {
        return ProfileCatalog.buildFileName(this.displayName, project2);
    }

    public static String buildFileName(String string, Project2 project2) {
        string = Settings.normalize(string);
        return string + "_" + project2.getSuffix(true) + STRINGS[35];
    }

    public static boolean hasFile(Path path, String string, Project2 project2) {
        return path.resolve(ProfileCatalog.buildFileName(string, project2)).toFile().exists();
    }

    public ProfileEntry findEntry(String string, EntryKey entryKey) {
        String string2 = string.toUpperCase();
        if (entryKey != null) {
            string2 = (string + "_" + entryKey.getSuffix(true)).toUpperCase();
        }
        ProfileEntry profileEntry = this.entries.get(string.toUpperCase());
        return this.entries.getOrDefault(string2, profileEntry);
    }

    public ProfileEntry getOrCreateEntry(Settings settings, EntryKey entryKey) {
        ProfileEntry profileEntry = this.findEntry(settings.getName(), entryKey);
        if (profileEntry == null) {
            String entryName = settings.getName();
            profileEntry = new ProfileEntry(entryName, entryKey);
            profileEntry.setValue(settings.getValue(entryKey, true));
            profileEntry.setLabel(entryName);
            profileEntry.setLabel(settings.getValue(entryKey));
            this.addEntry(profileEntry);
        }
        return profileEntry;
    }

    public ProfileEntry addEntry(ProfileEntry profileEntry) {
        this.entries.put(profileEntry.getKey().toUpperCase(), profileEntry);
        return profileEntry;
    }

    @Override
    public void loadFrom(Settings settings) {
        this.loadDirectory(settings.getDirectory(), false);
    }

    public void loadDirectory(Path path, boolean bl) {
        // a non-null state makes the first element be taken without a hasNext() check
        boolean flagged = Env.Matrix2.get() != null;
        if (CollectionUtil.isEmpty(path)) {
            return;
        }
        Iterator<File> iterator = Defaults.listFiles(path.toFile(), XML_FILTER, bl).iterator();
        while (flagged || iterator.hasNext()) {
            flagged = false;
            this.loadFile(iterator.next());
        }
    }

    public void loadFile(File file) {
        this.loadFileFor(file, null);
    }

    public void loadFileFor(File file, EntryKey entryKey) {
        boolean flagged = Env.Matrix2.get() != null;
        List<ProfileEntry> list = null;
        try {
            list = ProfileEntry.load(file, null);
        }
        catch (SAXException | IOException | ParserConfigurationException exception) {
            Log.logger.debug(Log.stackTrace(exception));
        }
        if (!CollectionUtil.isEmpty(list)) {
            this.setSourceName(list.get(0).getSourceName());
        }
        if (list == null) {
            return;
        }
        Iterator<ProfileEntry> iterator = list.iterator();
        while (flagged || iterator.hasNext()) {
            flagged = false;
            ProfileEntry profileEntry = iterator.next();
            profileEntry.setEntryKey(entryKey);
            this.addEntry(profileEntry);
        }
    }

    public void saveToFile(EntryKey entryKey, boolean bl, String string, Path path) {
        // a non-null state also writes the single entry and reports through both channels
        boolean flagged = Env.Matrix2.get() != null;
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = documentBuilder.newDocument();
            Element element = document.createElement(STRINGS[3]);
            document.appendChild(element);
            element.setAttribute(STRINGS[4], BuildInfo.getVersion());
            element.setAttribute(STRINGS[45], BuildInfo.getBuildDate());
            if (bl) {
                Iterator<ProfileEntry> iterator = this.getSortedEntries().iterator();
                boolean skipCheck = flagged;
                while (skipCheck || iterator.hasNext()) {
                    skipCheck = false;
                    this.appendEntryElement(document, element, iterator.next(), "");
                }
            }
            if (!bl || flagged) {
                ProfileEntry profileEntry = this.findEntry(string, entryKey);
                if (profileEntry != null) {
                    this.appendEntryElement(document, element, profileEntry, "");
                }
                if (profileEntry == null || flagged) {
                    boolean hasLogger = Log.logger != null;
                    if (hasLogger) {
                        Log.logger.error(STRINGS[29] + entryKey.getSuffix(true) + STRINGS[47]);
                    }
                    if (!hasLogger || flagged) {
                        System.err.println(STRINGS[27] + entryKey.getSuffix(true) + STRINGS[42]);
                    }
                }
            }
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(STRINGS[34], STRINGS[12]);
            transformer.setOutputProperty(STRINGS[9], "2");
            DOMSource dOMSource = new DOMSource(document);
            File file = FileUtil.resolve(path, this.toFileName(entryKey));
            StreamResult streamResult = new StreamResult(file);
            transformer.transform(dOMSource, streamResult);
        }
        catch (ParserConfigurationException exception) {
            Log.logger.debug(Log.stackTrace(exception));
        }
        catch (TransformerException exception) {
            Log.logger.debug(Log.stackTrace(exception));
        }
    }

    private void appendTextElement(Document document, Element element, String string, String string2) {
        Element element2 = document.createElement(string);
        Text text = document.createTextNode(string2);
        element2.appendChild(text);
        element.appendChild(element2);
    }

    protected void appendEntryElement(Document document, Element element, ProfileEntry profileEntry, String string) {
        Element element2 = document.createElement(STRINGS[51]);
        element.appendChild(element2);
        element2.setAttribute(STRINGS[41], profileEntry.getName());
        element2.setAttribute(STRINGS[49], profileEntry.getType());
        this.appendTextElement(document, element2, STRINGS[31], this.getSourceName());
        this.appendTextElement(document, element2, STRINGS[40], profileEntry.getValue());
        Env.Matrix2.get();
        this.appendTextElement(document, element2, STRINGS[21], profileEntry.getDefaultValue().toString());
        this.appendTextElement(document, element2, STRINGS[1], String.valueOf(profileEntry.getIndex()));
        this.appendTextElement(document, element2, STRINGS[6], profileEntry.getUnit().toString());
        this.appendTextElement(document, element2, STRINGS[44], profileEntry.getComment());
        if (string == null || string.equals("")) {
            string = Settings.getInstance().getDefaultName();
        }
        this.appendTextElement(document, element2, STRINGS[7], string);
        if (Guard.getInstance() != null) {
            Env.Matrix2.set("");
        }
    }

    public String getId() {
        return this.uuid.toString();
    }

    public String getName() {
        return this.displayName;
    }

    /**
     * Makes this catalog the profile's: it takes the profile's name and reads the profile's catalog
     * files, those in the profiles folder and those in the profile's folder.
     */
    public void attach(Settings settings) {
        this.settings = settings;
        String profile = settings.getProfileName();
        this.setDisplayName(profile);
        this.setSourceName(profile);
        File[] files = settings.getSourceRoot().toFile().listFiles(XML_FILTER::accept);
        if (files != null) {
            for (File file : files) {
                try {
                    for (ProfileEntry profileEntry : ProfileEntry.load(file, null)) {
                        if (profileEntry.getProfile().isEmpty() || profileEntry.getProfile().equals(profile)) {
                            this.addEntry(profileEntry);
                        }
                    }
                }
                catch (SAXException | IOException | ParserConfigurationException exception) {
                    Log.logger.debug(Log.stackTrace(exception));
                }
            }
        }
        this.loadFrom(settings);
    }

    private Settings getSettings() {
        return this.settings != null ? this.settings : Settings.getInstance();
    }

    /**
     * Returns the record of an opened project, filed in a folder, with the profile's record of it.
     */
    public ProjectEntry createEntry(String folder, EntryKey entryKey) {
        ProfileEntry profileEntry = this.getOrCreateEntry(this.getSettings(), entryKey);
        return new ProjectEntry(Paths.get(folder), entryKey, profileEntry);
    }

    /**
     * Writes the catalog file of a project into a folder: first into the temp folder, then moved
     * into place, so that the folder never holds half a file.
     *
     * @return true when the file is in place.
     */
    public boolean prepare(EntryKey entryKey, boolean all, String folder, Path temp) {
        Settings profile = this.getSettings();
        this.getOrCreateEntry(profile, entryKey);
        String fileName = this.toFileName(entryKey);
        try {
            Files.createDirectories(temp);
            this.saveToFile(entryKey, all, profile.getFolderKey(), temp);
            Path target = Paths.get(folder);
            Files.createDirectories(target);
            Files.move(temp.resolve(fileName), target.resolve(fileName), StandardCopyOption.REPLACE_EXISTING);
            this.setDirty(false);
            return true;
        }
        catch (IOException exception) {
            Log.logger.error("Could not write the catalog file " + fileName + ": " + exception.getMessage());
            return false;
        }
    }

    static {
        String[] decoded = new String[52];
        int count = 0;
        String data = "\rc(u.k\u0000-b5\u0005-c?`3\u0003u#k\u00084\u007f4c\"d\u00117\u00072h)v\"g\u001a\u0008\u0006x2i?%\u001d*\u00041c2q\u00074\u007f4c\"d\u0011\u0008\u0006x2i?%\u001d*)?e/q;2[ku6iei\u0004%n3`eg\u0006#\"#v'|\u0009-c?`%|Y%`4p%|\u0008\u0006x2i?%\u001d*\u0008\u0006x2i?%\u001d*\u0003=h(\u0003u#k\u0006\u0017x)s.q\u0003u#k\u0008\u0006x2i?%\u001d*\u0003u#k\u0008\u0006x2i?%\u001d*\u0003u#k\u0006\u0012d>r.z\u0007 h=d>d\u0000\u0008\u0017y:k/i\u0006 \u0006\u0001u+`9|\u000c\u0014\u007f>v.f\u0000%y2j%\u0008\u0006x2i?%\u001d*";
        int length = "\rc(u.k\u0000-b5\u0005-c?`3\u0003u#k\u00084\u007f4c\"d\u00117\u00072h)v\"g\u001a\u0008\u0006x2i?%\u001d*\u00041c2q\u00074\u007f4c\"d\u0011\u0008\u0006x2i?%\u001d*)?e/q;2[ku6iei\u0004%n3`eg\u0006#\"#v'|\u0009-c?`%|Y%`4p%|\u0008\u0006x2i?%\u001d*\u0008\u0006x2i?%\u001d*\u0003=h(\u0003u#k\u0006\u0017x)s.q\u0003u#k\u0008\u0006x2i?%\u001d*\u0003u#k\u0008\u0006x2i?%\u001d*\u0003u#k\u0006\u0012d>r.z\u0007 h=d>d\u0000\u0008\u0017y:k/i\u0006 \u0006\u0001u+`9|\u000c\u0014\u007f>v.f\u0000%y2j%\u0008\u0006x2i?%\u001d*".length();
        char chunk = '\n';
        int pos = -1;
        int seed = 47;
        boolean secondBlock = false;
        while (true) {
            pos++;
            String part = data.substring(pos, pos + chunk);
            char[] chars = part.toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: {
                        mask = 107;
                        break;
                    }
                    case 1: {
                        mask = 34;
                        break;
                    }
                    case 2: {
                        mask = 116;
                        break;
                    }
                    case 3: {
                        mask = 42;
                        break;
                    }
                    case 4: {
                        mask = 100;
                        break;
                    }
                    case 5: {
                        mask = 39;
                        break;
                    }
                    default: {
                        mask = 91;
                        break;
                    }
                }
                chars[index] = (char)(chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunk;
            if (pos < length) {
                chunk = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            secondBlock = true;
            data = "(I\u001bW\u001f[0\u0008I\u0014P\u001d+CZT\u0018F3\u000c@\u001f\u0004\u000fG!\u0017UZP\u0005\u0009&\u0004Z\u001f\u0004\u000cF'E\u0008'Y\u0013H\u001e\u0004<\u000b\u001d+CZT\u0018F3\u000c@\u001f\u0004\u000fG!\u0017UZP\u0005\u0009&\u0004Z\u001f\u0004\u000cF'E\u0008'Y\u0013H\u001e\u0004<\u000b\u0006\u0016C\u000fV\u0009L\u0003T\u0002J\u0008$H\u000cE\u0004J0\u0001\u0006\u000cB\u001eA\u0004]\u0004KT\u0017H\u0003T\u0002J\u0003T\u0002J\u0003T\u0002J\u0003T\u0002J\u0005\u0013M\u0016Q\u000f\u0004\u000bM\u0017A\u0011_\u000c\u0014K\u001eA<\u000bKZS\u0018@!\u0011I\u0014\u0008'Y\u0013H\u001e\u0004<\u000b\u0007\u0006C\u0017I\u000fG!\u0004\u0001M\u000eA\u000b2M\u0016O\u001eA'\nY\u001dL\u0011_\u000c\u0014K\u001eA<\u000bKZS\u0018@!\u0011I\u0014\u0009(C\u001eA\u0006E<\u000bK\u0004\u0011U\nA\u0003\u001dA\u0016\u0005\u0000B\u000eV\u0013";
            length = "(I\u001bW\u001f[0\u0008I\u0014P\u001d+CZT\u0018F3\u000c@\u001f\u0004\u000fG!\u0017UZP\u0005\u0009&\u0004Z\u001f\u0004\u000cF'E\u0008'Y\u0013H\u001e\u0004<\u000b\u001d+CZT\u0018F3\u000c@\u001f\u0004\u000fG!\u0017UZP\u0005\u0009&\u0004Z\u001f\u0004\u000cF'E\u0008'Y\u0013H\u001e\u0004<\u000b\u0006\u0016C\u000fV\u0009L\u0003T\u0002J\u0008$H\u000cE\u0004J0\u0001\u0006\u000cB\u001eA\u0004]\u0004KT\u0017H\u0003T\u0002J\u0003T\u0002J\u0003T\u0002J\u0003T\u0002J\u0005\u0013M\u0016Q\u000f\u0004\u000bM\u0017A\u0011_\u000c\u0014K\u001eA<\u000bKZS\u0018@!\u0011I\u0014\u0008'Y\u0013H\u001e\u0004<\u000b\u0007\u0006C\u0017I\u000fG!\u0004\u0001M\u000eA\u000b2M\u0016O\u001eA'\nY\u001dL\u0011_\u000c\u0014K\u001eA<\u000bKZS\u0018@!\u0011I\u0014\u0009(C\u001eA\u0006E<\u000bK\u0004\u0011U\nA\u0003\u001dA\u0016\u0005\u0000B\u000eV\u0013".length();
            chunk = '\u000b';
            pos = -1;
            seed = 14;
        }
        STRINGS = decoded;
        ORDER = Comparator.comparing(ProfileEntry::getPriority).reversed();
        XML_FILTER = new FileResolver(STRINGS[50]);
    }
}
