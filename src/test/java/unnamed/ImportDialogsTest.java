package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import geometry.TargetPoint;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

class ImportDialogsTest {

    @TempDir
    Path folder;

    private static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    private static AbstractButton byTip(Container root, String tip) {
        return find(root, AbstractButton.class).stream().filter(b -> tip.equals(b.getToolTipText())).findFirst().get();
    }

    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Path image(String name) throws IOException {
        Path file = folder.resolve(name);
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", file.toFile());
        return file;
    }

    @Test
    void imageListShowsAddedImagesAndDeleteRemovesTheSelectedOne() throws Exception {
        Path red = image("red.png");
        Path blue = image("blue.png");
        Path broken = Files.writeString(folder.resolve("broken.png"), "not an image");
        ImageListDialog[] dialog = new ImageListDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            ImageSet set = new ImageSet();
            set.setName("Set");
            dialog[0] = new ImageListDialog(null);
            dialog[0].showImageSet(set);
            for (Path p : List.of(red, blue, broken)) {
                dialog[0].imageSet.add(p, false, true);
                dialog[0].refreshList(dialog[0].imageSet.getPaths().size() - 1);
            }
        });
        JList<?> list = find(dialog[0].getContentPane(), JList.class).get(0);
        assertEquals(3, list.getModel().getSize());
        assertTrue(find(dialog[0].getContentPane(), JLabel.class).stream()
                .anyMatch(l -> l.getText().startsWith("The image could not be read: ")), "unreadable file reported");

        SwingUtilities.invokeAndWait(() -> {
            list.setSelectedIndex(0);
            dialog[0].handleKey(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
        });
        assertEquals(List.of(blue, broken), dialog[0].imageSet.getPaths());
        assertEquals("blue.png", list.getModel().getElementAt(0));
        assertTrue(dialog[0].getTitle().endsWith("Set"));
        SwingUtilities.invokeAndWait(dialog[0]::dispose);

        // the add button of a list that shows no set: the chosen files have nowhere to go
        SwingUtilities.invokeAndWait(() -> dialog[0] = new ImageListDialog(null));
        Thread user = new Thread(() -> {
            try {
                JFileChooser chooser = SwingTestSupport.await(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing)
                        .flatMap(w -> find(w, JFileChooser.class).stream()).findFirst().orElse(null));
                SwingUtilities.invokeLater(() -> {
                    chooser.setSelectedFiles(new File[] { red.toFile() });
                    chooser.approveSelection();
                });
            } catch (Exception e) {
                // no chooser came
            }
        });
        user.setDaemon(true);
        user.start();
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(dialog[0].getContentPane(), JToolBar.class).get(0).getComponent(0)).doClick());
        assertEquals(0, find(dialog[0].getContentPane(), JList.class).get(0).getModel().getSize());
        SwingUtilities.invokeAndWait(dialog[0]::dispose);
    }

    @Test
    void recordingWritesNumberedFilesIntoTheChosenFolderAndNextToAnExistingFile() throws Exception {
        RecordingDialog[] dialog = new RecordingDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            new AppContext4();
            AppContext view = new AppContext();
            view.setName("View");
            ActiveProject.getInstance().addView(view);
            dialog[0] = new RecordingDialog(null);
        });
        AbstractButton record = byTip(dialog[0], "Start recording");
        AbstractButton stop = byTip(dialog[0], "Stop recording");
        ProjectPathPanel path = find(dialog[0].getContentPane(), ProjectPathPanel.class).get(0);
        for (String expected : new String[] { "recording.wav", "recording1.wav" }) {
            SwingUtilities.invokeAndWait(() -> {
                path.setPath(folder.toString());
                record.doClick();
                stop.doClick();
            });
            await(() -> folder.resolve(expected).toFile().length() > 44 && record.isEnabled());
        }
        SwingUtilities.invokeAndWait(() -> {
            path.setPath(folder.resolve("recording.wav").toString());
            record.doClick();
            stop.doClick();
        });
        await(() -> folder.resolve("recording1.wav").toFile().exists() && folder.toFile().list().length == 3);
        assertTrue(folder.resolve("recording.wav").toFile().exists());
        SwingUtilities.invokeAndWait(() -> {
            path.setPath(folder.resolve("closed.wav").toString());
            record.doClick();
            dialog[0].dispatchEvent(new WindowEvent(dialog[0], WindowEvent.WINDOW_CLOSING)); // the window's close control
        });
        await(() -> folder.resolve("closed.wav").toFile().length() > 44);
        SwingUtilities.invokeAndWait(dialog[0]::dispose);
    }

    @Test
    void chooserStartsInTheProjectFolderElseInTheProfileDefault() {
        Settings settings = Settings.getInstance();
        Project2 project = new Project2("p", folder);
        assertEquals(folder.toFile(), FileChooserDialog.resolveFile(null, settings, project));
        File missing = folder.resolve("missing").toFile();
        assertEquals(new File(settings.getDefaultPath()), FileChooserDialog.resolveFile(missing, settings, project));
    }

    @Test
    void importModelsReadsAnArchiveIntoTheClipAndReportsFilesItCannotRead() throws Exception {
        Path msz = Files.writeString(folder.resolve("plant.msz"),
                "<document name=\"plant\"><handle name=\"pump\" min=\"0 0 0\" max=\"1 1 2\"/><document name=\"pipes\"/></document>");
        Path obj = Files.writeString(folder.resolve("tri.obj"), "v 0 0 0\n");
        Path txt = Files.writeString(folder.resolve("notes.txt"), "notes");
        Document2 target = Context3.createDocument("Imported files");
        Clip clip = new Clip(null);
        clip.setDocument(target);
        CountDownLatch done = new CountDownLatch(1);
        DocumentLoader3[] entries = new DocumentLoader3[3];
        SwingUtilities.invokeAndWait(() -> {
            new AppContext4();
            FileImportDialog dialog = new FileImportDialog(null, ActiveProject.getInstance(), Settings.getInstance());
            dialog.importWorker = new ImportWorker(null, null, null, done::countDown);
            entries[0] = dialog.createImportEntry(null, new ArrayList<>(), false, clip, msz.toString());
            entries[1] = dialog.createImportEntry(null, new ArrayList<>(), false, clip, obj.toString());
            entries[2] = dialog.createImportEntry(null, new ArrayList<>(), false, clip, txt.toString());
            dialog.importWorker.getPendingEntries().addAll(List.of(entries));
            dialog.importWorker.execute();
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals("pump", target.getHandles().get(0).getName());
        assertEquals("pipes", target.getChildren().get(0).getName());
        assertEquals(1, entries[0].getLoadedCount());
        assertEquals(PointMath.identity(), entries[0].getHandler());
        assertEquals(1, entries[1].getFailedCount());
        assertEquals(1, entries[1].getDetails().getMessages(LogLevel.ERROR.key()).size());
        assertEquals(Boolean.TRUE, entries[1].getUserData(), "an OBJ's metadata is merged");
        assertEquals(1, entries[2].getFailedCount());
        assertTrue(entries[2].getDetails().getSummary().contains("no format the program can import"));
    }

    @Test
    void placementCombinesUnitProfileAndProjectAndScalesAboutTheChosenPoint() {
        Settings2 site = new Settings2();
        site.put(Profile.OFFSET_X, 10.0);
        Project2 project = new Project2("p", folder);
        project.getProperties(true).put(Profile.OFFSET_X, 4.0);
        Point3d p = new Point3d(1000, 0, 0);
        ExportHelper.buildResult(ExportFormat.OBJ, null, new Profile("site", ProfileType.PRESET, site), 0.001, project).transform(p);
        assertEquals(new Point3d(7, 0, 0), p, "mm, then the site's offset, then into the project");

        Point3d q = new Point3d(2, 0, 0);
        Normalizer.createTransform(false, new Point3d(1, 0, 0), new TargetPoint(9, 9, 9),
                new TargetPoint(0, 0, 5), new TargetPoint(2, 2, 2), null, null, null).transform(q);
        assertEquals(new Point3d(3, 0, 5), q, "doubled about the document's origin, then moved");
    }

    @Test
    void conversionDialogForAnImportConvertsTheSourceUnitAndKeepsTheOffsets() throws Exception {
        UnitConversionDialog[] dialog = new UnitConversionDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new UnitConversionDialog(null, null, new Config(new HashMap<>(), null), DialogMode.IMPORT);
            dialog[0].setSourceUnit(Unit.CENTIMETER);
            dialog[0].setOffsets(new TargetPoint(1, 2, 3));
        });
        assertTrue(find(dialog[0].getContentPane(), JTextField.class).stream().anyMatch(f -> "0.01".equals(f.getText())));
        assertEquals(2.0, dialog[0].readOffsets().y);
        assertEquals(Unit.METRE, dialog[0].getTargetUnit());
        Locale format = Locale.getDefault(Locale.Category.FORMAT);
        Locale.setDefault(Locale.Category.FORMAT, Locale.GERMANY);
        try {
            SwingUtilities.invokeAndWait(() -> dialog[0].setOffsets(new TargetPoint(1.5, 2, 3)));
            assertEquals(1.5, dialog[0].readOffsets().x, "a point is a decimal sign in a comma locale too");
        } finally {
            Locale.setDefault(Locale.Category.FORMAT, format);
        }
        SwingUtilities.invokeAndWait(dialog[0]::dispose);
    }

    @Test
    void modelFilesAreSortedByFormatAndOwnArchivesKeepTheirUnits() {
        assertEquals(FileFormat.DEFAULT, FileKind.GROUP.classify(new FileResolver("txt")));
        assertEquals(ExportFormat.MSZ, FileKind.GROUP.classify(FileResolver.fromFile(new File("a.MSZ"))));
        assertEquals(List.of("*.obj", "*.rvm", "*.msz", "*.vsz"), FileKind.GROUP.getFilters(false, false).get(0).getExtensions());
        assertTrue(ExportFormat.OBJ.isRecursive() && ExportFormat.OBJ.accepts(new File("x.obj")));
        assertTrue(!ExportFormat.MSZ.allowsMerge() && !ExportFormat.VSZ.isRecursive());
    }

    // ---- geo-referenced image import: ImportSession, the model of ImportDialog

    private static Matrix4d pose(double angle, double x, double y, double z) {
        Matrix4d m = Transforms.identity();
        m.rotZ(angle);
        m.setTranslation(new Vector3d(x, y, z));
        return m;
    }

    @Test
    void geoImageImportWritesAnItemTheProjectReadsBackInTheChosenFolder() throws Exception {
        Files.createDirectories(folder.resolve("site1"));
        ImportSession session = ImportSession.create(new ProjectItem(folder, folder), null, ImportType.PANO, "", false);
        assertEquals(2, session.getItems().size());
        assertTrue(session.prepare(false, "north"));
        session.setTransform(pose(Math.PI / 2, 1250.5, -310.25, 12));
        BufferedImage image = new BufferedImage(2400, 1200, BufferedImage.TYPE_INT_RGB);
        session.importImage(image, new File("in.jpg"), session.getItems().get(1), true, null).get(20, TimeUnit.SECONDS);

        assertEquals(RunResult.SUCCESS, session.getResult());
        DataItem item = new ProjectItem(folder.resolve("site1"), folder).getDataItems().get(0);
        assertEquals(new Point3d(1250.5, -310.25, 12), item.getPosition());
        assertEquals(1.0, item.getTransform().m10, 1e-9);
        assertEquals(2048, session.getImported().getCacheEntry().get(Base.PRIMARY).getImage().getWidth());
        assertTrue(Files.isRegularFile(folder.resolve("site1/north.jpg")));
    }

    @Test
    void virtualImageInTheProjectIsPlacedByItsMatrixOnlyOnceItIsThere() throws Exception {
        ImportSession session = ImportSession.create(new ProjectItem(folder, folder), null, ImportType.VIRTUAL, "v", false);
        assertTrue(session.isEasyImport());
        assertTrue(!session.prepare(false, "v"));
        session.process().get(10, TimeUnit.SECONDS);
        assertEquals(RunResult.UNPREPARED, session.getResult());

        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "jpg", folder.resolve("v.jpg").toFile());
        assertTrue(session.prepare(false, "v"));
        session.setTransform(pose(0, 100, 200, 5));
        session.process().get(10, TimeUnit.SECONDS);
        assertEquals(RunResult.SUCCESS, session.getResult());
        assertEquals(new Point3d(100, 200, 5), Transforms.getTranslation(session.getImported().getTransform()));
        assertTrue(session.getImported().isComplete());
    }

    @Test
    void importRefusesGreyImagesAndNamesThatLeaveTheFolder() throws Exception {
        assertTrue(ImportSession.isValidImage(new BufferedImage(4, 2, BufferedImage.TYPE_3BYTE_BGR)));
        assertTrue(!ImportSession.isValidImage(new BufferedImage(4, 2, BufferedImage.TYPE_BYTE_GRAY)));
        ImportSession session = ImportSession.create(new ProjectItem(folder, folder), null, ImportType.POI, "../out", false);
        session.importImage(null, null, null, true, null).get(10, TimeUnit.SECONDS);
        assertEquals(RunResult.ABORT, session.getResult());
        assertTrue(!Files.exists(folder.resolveSibling("out.properties")));
        assertEquals(app.cache.Resolution._4K, Screen.forHeight(1024));
    }

    @Test
    void matrixFileGivesFourRowsAndAShortRowGivesNone() throws Exception {
        Path good = Files.writeString(folder.resolve("m.txt"), "0 -1 0 100\n1 0 0 200\n0 0 1 5\n0 0 0 1\n");
        Matrix4d m = ImportDialog.readMatrix(good);
        assertEquals(200.0, m.m13);
        assertEquals(-1.0, m.m01);
        assertEquals(null, ImportDialog.readMatrix(Files.writeString(folder.resolve("s.txt"), "1 0 0\n")));
    }

    @Test
    void publishCompilesTheProjectIntoItsBuildFolderThenCopiesItToTheChosenFolder() throws Exception {
        Path projectFolder = Files.createDirectories(folder.resolve("plant"));
        Files.writeString(projectFolder.resolve("station1.jpg"), "image");
        AppContext4 application = SwingTestSupport.launch(projectFolder, "pump.msz", SwingTestSupport.PUMP);
        Project2 project = AppContext3.getInstance().getActiveProject();
        File target = Files.createDirectories(folder.resolve("out")).toFile();
        SwingTestSupport.clickTool(application, AppContext4.PUBLISH);
        PublishDialog dialog = SwingTestSupport.showing(PublishDialog.class);
        // a window is answered half a second after it was first seen showing, once its shown event
        // has come (a message dialog answered before that event takes the answer back)
        Map<Window, Long> seen = new HashMap<>();
        Thread answerer = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                SwingUtilities.invokeLater(() -> {
                    Window[] windows = Window.getWindows();
                    for (int i = windows.length - 1; i >= 0; i--) {
                        Window window = windows[i];
                        if (!window.isShowing() || window == dialog || window == application.getFrame()) {
                            continue;
                        }
                        if (System.currentTimeMillis() - seen.computeIfAbsent(window, w -> System.currentTimeMillis()) < 500) {
                            return;
                        }
                        List<JFileChooser> choosers = find(window, JFileChooser.class);
                        if (!choosers.isEmpty()) {
                            choosers.get(0).setSelectedFile(target);
                            choosers.get(0).approveSelection();
                            return;
                        }
                        boolean openFolder = find(window, JLabel.class).stream().anyMatch(l -> String.valueOf(l.getText()).contains("Open the folder"));
                        for (AbstractButton b : find(window, AbstractButton.class)) {
                            String text = String.valueOf(b.getText());
                            if (openFolder ? text.equals("No") : text.equals("Yes") || text.equals("OK")) {
                                b.doClick();
                                return;
                            }
                        }
                        return;
                    }
                });
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        answerer.setDaemon(true);
        answerer.start();
        SwingUtilities.invokeLater(() -> SwingTestSupport.button(dialog, AbstractButton.class, "Compile").doClick());
        Path published = target.toPath().resolve("Plant").resolve("station1.jpg");
        for (int i = 0; i < 600 && !Files.exists(published); i++) {
            Thread.sleep(50);
        }
        answerer.interrupt();
        assertTrue(Files.exists(published));
        assertTrue(Files.exists(projectFolder.resolve("build").resolve("station1.jpg")));
        await(() -> project.getStage() == Stage.PUBLISHED);
        assertEquals(PatchMode.DEMO_HQ_FLATTEN, project.getPatchMode());
        SwingUtilities.invokeLater(() -> {
            SwingTestSupport.find(dialog, JTextField.class).setText("Plant 2");
            SwingTestSupport.button(dialog, AbstractButton.class, "Save").doClick();
        });
        await(() -> "Plant 2".equals(dialog.getProject().getName()));
        SwingTestSupport.stop(application);
    }
}
