package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.SwingTestSupport.button;
import static unnamed.SwingTestSupport.whenShown;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.FileTime;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class ProfilesTest extends FreshUserTest {

    static {
        // the setup dialog stores the language in the Java preferences: keep them away from the user's
        System.setProperty("java.util.prefs.userRoot", System.getProperty("java.io.tmpdir") + "/profiles-test-prefs");
    }


    // ---------------------------------------------------------------- ProfileCatalog

    @Test
    void profileCatalogSavedIsReadBackByTheNextStart() throws IOException {
        EntryKey project = EntryKey.fromPath(Files.createDirectories(dir.resolve("survey")), false);
        ProfileEntry saved = settings.getProfileCatalog().getOrCreateEntry(settings, project);
        saved.setTarget(dir.resolve("work"));
        saved.setNewFolder(true);
        assertTrue(settings.getProfileCatalog().prepare(project, false, settings.getProfilesRoot(), settings.getTempDirectory()));

        settings.setCatalog(null);
        ProfileEntry read = settings.getProfileCatalog().findEntry(settings.getFolderKey(), project);
        assertNotNull(read);
        assertEquals(List.of(saved.getStoredPath(), saved.getType(), saved.getComment(), saved.getIndex(), saved.getUnit()),
                List.of(read.getStoredPath(), read.getType(), read.getComment(), read.getIndex(), read.getUnit()));
        ProfileEntry plain = settings.getProfileCatalog().addEntry(new ProfileEntry("survey", null));
        assertSame(plain, settings.getProfileCatalog().findEntry("survey", EntryKey.fromPath(dir.resolve("other"), false)),
                "an entry without a project is found by its name");
    }

    // ---------------------------------------------------------------- ProfileSetupDialog

    private static final String SETUP = Messages.get("profilesetupdialog.title");

    /** Opens the setup dialog of a project, as the catalog's owner does, and lets the user act on it. */
    private ProfileSetupDialog setUp(Path projectFolder, Consumer<JDialog> user) {
        whenOpen(SETUP, d -> {
            try {
                user.accept(d);
            } finally {
                d.dispose();
            }
        });
        return new ProfileSetupDialog(settings, settings.getProfileCatalog(), EntryKey.fromPath(projectFolder, false));
    }

    @Test
    void profileSetupDialogCreatesTheProfileAndItsNewFolder() throws IOException {
        Path projectFolder = Files.createDirectories(dir.resolve("survey"));
        ProfileSetupDialog dialog = setUp(projectFolder, d -> {
            type(editableField(d), "Field team");
            button(d, JRadioButton.class, Messages.get("profilesetupdialog.newfolder")).doClick();
            button(d, JButton.class, Messages.get("profilesetupdialog.ok")).doClick();
        });

        assertTrue(dialog.saved);
        assertEquals("Field_team", settings.getProfileName());
        assertTrue(Files.isDirectory(settings.getDirectory()));
        ProfileEntry record = settings.getProfileCatalog().findEntry(settings.getFolderKey(), dialog.getCurrentFile());
        assertEquals(dir.resolve("projects/survey").toString(), record.getStoredPath());
        assertTrue(Files.isDirectory(dir.resolve("projects/survey")));
        assertTrue(record.isNewFolder(), "recorded as a folder created for the project");
    }

    @Test
    void profileSetupDialogRefusesABlankNameAndAMissingProject() throws IOException {
        AtomicBoolean blankRefused = new AtomicBoolean();
        AtomicBoolean nameAccepted = new AtomicBoolean();
        ProfileSetupDialog dialog = setUp(Files.createDirectories(dir.resolve("survey")), d -> {
            JButton ok = button(d, JButton.class, Messages.get("profilesetupdialog.ok"));
            type(editableField(d), " ");
            blankRefused.set(!ok.isEnabled());
            type(editableField(d), "Field team");
            nameAccepted.set(ok.isEnabled());
            button(d, JButton.class, Messages.get("profilesetupdialog.cancel")).doClick();
        });
        assertTrue(blankRefused.get());
        assertTrue(nameAccepted.get());
        assertFalse(dialog.saved);

        AtomicBoolean missingRefused = new AtomicBoolean();
        dialog = setUp(dir.resolve("nowhere"), d -> {
            type(editableField(d), "Field team");
            missingRefused.set(!button(d, JButton.class, Messages.get("profilesetupdialog.ok")).isEnabled());
            button(d, JButton.class, Messages.get("profilesetupdialog.cancel")).doClick();
        });
        assertTrue(missingRefused.get());
        assertFalse(dialog.saved);
        assertEquals(Settings.DEFAULT_PROFILE, settings.getProfileName());
    }

    @Test
    void profileSetupDialogCancelledAtTheOverwriteQuestionKeepsTheProfile() throws IOException {
        Files.writeString(Files.createDirectories(dir.resolve("projects/survey")).resolve("data.txt"), "kept");
        ProfileSetupDialog dialog = setUp(Files.createDirectories(dir.resolve("survey")), d -> {
            type(editableField(d), "Field team");
            whenOpen(Messages.get("profilesetupdialog.overwrite.title"),
                    question -> button(question, JButton.class, UIManager.getString("OptionPane.cancelButtonText")).doClick());
            button(d, JButton.class, Messages.get("profilesetupdialog.ok")).doClick();
            button(d, JButton.class, Messages.get("profilesetupdialog.cancel")).doClick();
        });
        assertFalse(dialog.saved);
        assertEquals(Settings.DEFAULT_PROFILE, settings.getProfileName());
    }

    // ---------------------------------------------------------------- SettingsDialog

    /** A project's resources (new, old, same) and a folder holding old.txt outdated, same.txt and gone.txt, synced earlier. */
    private Path resourceFolder() throws IOException {
        Path src = Files.createDirectories(dir.resolve("src"));
        Path folder = Files.createDirectories(dir.resolve("folder"));
        Files.writeString(src.resolve("new.txt"), "new");
        Files.writeString(src.resolve("old.txt"), "old, edited");
        Files.writeString(src.resolve("same.txt"), "same");
        Files.writeString(folder.resolve("old.txt"), "old");
        Files.setLastModifiedTime(folder.resolve("old.txt"), FileTime.fromMillis(System.currentTimeMillis() - 3_600_000));
        Files.copy(src.resolve("same.txt"), folder.resolve("same.txt"), StandardCopyOption.COPY_ATTRIBUTES);
        Files.writeString(folder.resolve("gone.txt"), "gone");
        Files.writeString(folder.resolve(ResourceStrings.INDEX), "gone.txt=1\n");
        return folder;
    }

    /** Opens the resource dialog on a folder and brings the project's resources in. */
    private SettingsDialog openResources(Path folder) {
        settings.setResourcePath(folder);
        ActiveProject project = new ActiveProject();
        SettingsDialog dialog = new SettingsDialog(project);
        for (String name : List.of("new.txt", "old.txt", "same.txt")) {
            DocumentImporter.importDocument(dialog, new Document2(dir.resolve("src").resolve(name)), settings, project);
        }
        return dialog;
    }

    private static Map<String, ItemsState2> shown(SettingsDialog dialog) {
        JTable table = dialog.getModel().table;
        Map<String, ItemsState2> rows = new TreeMap<>();
        for (int i = 0; i < table.getRowCount(); i++) {
            int row = table.convertRowIndexToModel(i);
            rows.put((String) table.getModel().getValueAt(row, Columns.fileNameColumn.index()),
                    (ItemsState2) table.getModel().getValueAt(row, Columns.stateColumn.index()));
        }
        return rows;
    }

    private static void tickAllShown(SettingsDialog dialog) {
        JTable table = dialog.getModel().table;
        for (int i = 0; i < table.getRowCount(); i++) {
            table.setValueAt(true, i, table.convertColumnIndexToView(Columns.selectionColumn.index()));
        }
    }

    @Test
    void settingsDialogComparesTheFolderAndSyncsIt() throws IOException {
        Path folder = resourceFolder();
        SettingsDialog dialog = openResources(folder);
        assertEquals(Map.of("gone.txt", ItemsState2.DELETED, "new.txt", ItemsState2.NEW, "old.txt", ItemsState2.OUTDATED),
                shown(dialog));

        button(dialog, JCheckBox.class, Messages.get("settingsdialog.included")).doClick();
        tickAllShown(dialog);
        dialog.applyOption(false);
        dialog.applyAndClose();

        assertEquals(Map.of("new.txt", ItemsState2.UP_TO_DATE, "old.txt", ItemsState2.UP_TO_DATE,
                "same.txt", ItemsState2.UP_TO_DATE), shown(dialog));
        assertEquals("old, edited", Files.readString(folder.resolve("old.txt")));
        assertEquals("new", Files.readString(folder.resolve("new.txt")));
        assertFalse(Files.exists(folder.resolve("gone.txt")));
        assertTrue(Files.readString(folder.resolve(ResourceStrings.INDEX)).contains("new.txt"));
    }

    @Test
    void settingsDialogFiltersByPlainTextRegexAndSide() throws IOException {
        SettingsDialog dialog = openResources(resourceFolder());
        JCheckBox upToDate = button(dialog, JCheckBox.class, Messages.get("settingsdialog.included"));
        JCheckBox changes = button(dialog, JCheckBox.class, Messages.get("settingsdialog.excluded"));
        upToDate.doClick();
        assertEquals(4, shown(dialog).size());
        changes.doClick();
        assertEquals(Map.of("same.txt", ItemsState2.UP_TO_DATE), shown(dialog));
        changes.doClick();

        button(dialog, JCheckBox.class, Messages.get("settingsdialog.filter")).doClick();
        JTextField filter = editableField(dialog);
        filter.setText("OLD");
        assertEquals(List.of("old.txt"), List.copyOf(shown(dialog).keySet()));
        button(dialog, JRadioButton.class, Messages.get("settingsdialog.regex")).doClick();
        filter.setText("^(new|same)\\.");
        assertEquals(List.of("new.txt", "same.txt"), List.copyOf(shown(dialog).keySet()));
        filter.setText("(");
        assertEquals(Map.of(), shown(dialog), "a wrong expression shows nothing");

        filter.setText("txt");
        changes.doClick();
        assertEquals(Map.of("same.txt", ItemsState2.UP_TO_DATE), shown(dialog), "with a filter, only up to date still shows only those");
        dialog.dispose();
    }

    @Test
    void settingsDialogLeavesTheLastFolderAloneWhenTheFolderIsMissing() throws IOException {
        Path folder = resourceFolder();
        openResources(folder).applyAndClose();

        SettingsDialog dialog = openResources(dir.resolve("missing"));
        button(dialog, JCheckBox.class, Messages.get("settingsdialog.included")).doClick();
        tickAllShown(dialog);
        dialog.applyOption(false);
        dialog.dispose();
        assertTrue(Files.exists(folder.resolve("gone.txt")), "another folder's file is not deleted");
        assertFalse(Files.exists(folder.resolve("new.txt")), "nor is it synced into another folder");
    }

    // ---------------------------------------------------------------- helpers

    /** Types a text into a field, as the user's last key release. */
    private static void type(JTextField field, String text) {
        field.setText(text);
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
    }

    private static JTextField editableField(Container root) {
        for (Component c : root.getComponents()) {
            if (c instanceof JTextField && ((JTextField) c).isEditable()) {
                return (JTextField) c;
            }
            if (c instanceof Container) {
                JTextField found = editableField((Container) c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Acts on a dialog of this title once it shows (the setup dialog shows itself from its constructor). */
    private static void whenOpen(String title, Consumer<JDialog> action) {
        Thread finder = new Thread(() -> {
            while (true) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && title.equals(((JDialog) window).getTitle()) && window.isShowing()) {
                        whenShown(window, () -> action.accept((JDialog) window));
                        return;
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        finder.setDaemon(true);
        finder.start();
    }
}
