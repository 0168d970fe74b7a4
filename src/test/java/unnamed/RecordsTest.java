package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** UnitFormatter's exports, ReportDialog3, CheckTask, MetaImportTask and the document records they rest on. */
class RecordsTest {

    /** Plant > Area1 (a mesh "Pump 1" and a solid "Tank"), and a route "Line 7" in Plant. */
    private static Document2 plant() {
        Document2 plant = new Document2();
        plant.setName("Plant");
        Document2 area = new Document2();
        area.setName("Area1");
        plant.addChild(area);
        area.add(handle("Pump 1", 1, new Point3d(1, 2, 3), new Point3d(2, 3, 5)));
        area.add(handle("Tank", 2, new Point3d(0, 0, 0), new Point3d(1, 1, 1)));
        Bundle route = new Bundle();
        route.setName("Line 7");
        route.setPath(List.of(new Point3f(0, 0, 0), new Point3f(1, 0, 0), new Point3f(1, 2, 0)), 0.05f);
        plant.add(route);
        return plant;
    }

    private static DocumentHandle handle(String name, int type, Point3d min, Point3d max) {
        DocumentHandle handle = new DocumentHandle();
        handle.setName(name);
        handle.setTypeId(type);
        handle.include(min);
        handle.include(max);
        return handle;
    }

    @Test
    void unitFormatterExportsADocumentTreeAsXmlCsvTextAndSerial(@TempDir Path dir) throws Exception {
        Document2 plant = plant();
        File xml = dir.resolve("m.xml").toFile();
        assertTrue(UnitFormatter.writeXml(xml, plant, null));
        Document2 spaced = plant();
        spaced.getChildren().get(0).setName("Area 1");
        assertFalse(UnitFormatter.writeXml(dir.resolve("spaced.xml").toFile(), spaced, null), "a name no XML element can have");

        Map<String, List<DocumentHandle>> groups = UnitFormatter.groupByName(plant);
        assertEquals(3, groups.size());
        assertTrue(UnitFormatter.writeMapFiles(dir, groups));
        List<String> csv = Files.readAllLines(dir.resolve("mesh.csv"));
        assertEquals("Pump 1\t\t1.000\t2.000\t3.000\t2.000\t3.000\t5.000", csv.get(2));
        assertTrue(UnitFormatter.writeSummaryFiles(dir, groups));
        assertTrue(Files.readString(dir.resolve("solid.txt")).contains("Tank (solid)"));

        File report = dir.resolve("r.txt").toFile();
        assertTrue(UnitFormatter.writeReportDefault(report, plant, null));
        assertTrue(Files.readAllLines(report.toPath()).contains("  Pump 1\tmesh\tX 1500.0mm Y 2500.0mm Z 4000.0mm\t0"));

        File serial = dir.resolve("s.ser").toFile();
        assertTrue(UnitFormatter.writeSerial(serial, plant, null));
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(serial))) {
            assertEquals("Line 7", in.readObject());
            assertEquals("route", in.readObject());
            assertEquals(24, ((double[]) in.readObject()).length);
        }
    }

    @Test
    void detailedReportWritesEachRouteSegmentAndClosesAClosedRoute(@TempDir Path dir) throws Exception {
        Document2 plant = plant();
        Bundle loop = new Bundle();
        loop.setName("Ring");
        loop.setPath(List.of(new Point3f(0, 0, 0), new Point3f(1, 0, 0), new Point3f(1, 1, 0), new Point3f(0, 0, 0)), 0.1f);
        plant.add(loop);
        assertTrue(loop.isClosed());
        assertTrue(UnitFormatter.writeDetailedReport(dir.resolve("d.txt").toFile(), plant, null, false));
        List<String> routes = Files.readAllLines(dir.resolve("d_routes.txt"));
        assertTrue(routes.contains("ROUTE Line7\tIN .") && routes.contains("ROUTE Ring\tIN ."), routes.toString());
        assertEquals(2 + 3, routes.stream().filter(l -> l.startsWith("SEGMENT")).count());
        assertTrue(routes.contains("SEGMENT\tFROM X 0.0mm Y 0.0mm Z 0.0mm\tTO X 1000.0mm Y 0.0mm Z 0.0mm\tDIAMETER 100.0 mm"));
        assertTrue(routes.contains("SEGMENT\tFROM X 1000.0mm Y 1000.0mm Z 0.0mm\tTO X 0.0mm Y 0.0mm Z 0.0mm\tDIAMETER 200.0 mm"));
    }

    @Test
    void formatValueGivesQuantitiesInTheirBaseUnitAndNumbersByKind() {
        assertEquals("120 s", UnitFormatter.formatValue(new Quantity<>(TimeUnit2.MINUTES, 2), Locale.US, 3));
        assertEquals("2,5 m\u00b2", UnitFormatter.formatValue(new Quantity<>(AreaUnit.METRE2, 2.5), Locale.FRENCH, 3));
        assertEquals("12", UnitFormatter.formatValue(12, Locale.US, 2));
        assertEquals("3.14", UnitFormatter.formatValue(3.14159, Locale.US, 2));
        assertEquals("#0000ff", UnitFormatter.formatValue(Color.BLUE, Locale.US, 2));
    }

    @Test
    void reportDialogShowsItsDetailsAndSavesThemToADatedFile() throws Exception {
        ReportDialog3 dialog = new ReportDialog3("Report", "Errors found.", "first\nsecond", null);
        List<String> seen = new ArrayList<>();
        SwingTestSupport.whenShown(dialog, () -> {
            JButton details = SwingTestSupport.button(dialog.getContentPane(), JButton.class, "Show details");
            details.doClick();
            seen.add(details.getText());
            SwingTestSupport.button(dialog.getContentPane(), JButton.class, "OK").doClick();
        });
        dialog.setVisible(true);
        dialog.dispose();
        assertEquals(List.of("Hide details"), seen);

        String name = "recordstest" + System.nanoTime();
        dialog.saveToFile(name);
        dialog.saveToFile(name);
        Path folder = FileSource.getInstance().getPath().getParent();
        try (var files = Files.list(folder)) {
            Path saved = files.filter(p -> p.getFileName().toString().startsWith(name + "_")).findFirst().orElseThrow();
            assertTrue(saved.toString().endsWith(".log"));
            assertEquals(List.of("first", "second", "first", "second"), Files.readAllLines(saved));
            Files.delete(saved);
        }
    }

    @Test
    void checkTaskReadsTheGoodRecordsAndRefusesAMissingFile(@TempDir Path dir) throws Exception {
        Path csv = dir.resolve("items.csv");
        Files.writeString(csv, String.join(";", CheckTask.columnNames) + "\n/Plant/Pump 1;PUMP;1.5;2;3;a;b;c\nbad line\n");
        ActionInfo reporter = new ActionInfo();
        CheckTask task = new CheckTask(new Config(new HashMap<>(), dir), reporter);
        task.setPath(csv);
        closeResultWindow("CSV check");
        assertTrue(task.run());
        String entries = String.join("\n", reporter.getEntries().stream().map(e -> String.join(" ", e)).toList());
        assertTrue(entries.contains("Objects read 1"), entries);
        assertTrue(entries.contains("bad line"), entries);

        task.setPath(dir.resolve("missing.csv"));
        assertFalse(task.run());
        assertTrue(task.getLogText().startsWith("The file does not exist"));
    }

    /** Clicks OK in the result window of that title once it shows. */
    private static void closeResultWindow(String title) {
        Thread watcher = new Thread(() -> {
            while (true) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog dialog && dialog.isShowing() && title.equals(dialog.getTitle())) {
                        SwingTestSupport.whenShown(dialog,
                                () -> SwingTestSupport.button(dialog.getContentPane(), JButton.class, "OK").doClick());
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        watcher.setDaemon(true);
        watcher.start();
    }

    @Test
    void metaImportMergesTheBackupAttributesIntoTheModelFileOnceOnly(@TempDir Path dir) throws Exception {
        Document2 plant = new Document2();
        plant.setName("Plant");
        Document2 area = new Document2();
        area.setName("Area1");
        plant.addChild(area);
        area.add(handle("Pump1", 1, new Point3d(1, 2, 3), new Point3d(1, 2, 3)));
        File model = dir.resolve("plant.rvm").toFile();
        DocumentWriter.write(plant, model);
        Files.writeString(dir.resolve("plant.att"),
                "NEW SITE Plant\n:meta.assembly := true\nNEW ZONE Area1\n:DESC := 'Pump area'\n:meta.import := spec=pumps.csv\nEND\nEND\n");

        String first = null;
        DocumentContext.verbose = true; // its export names are logged, and none holds a slash
        for (int run = 0; run < 2; run++) {
            DocumentLoader3 session = new DocumentLoader3(Context2.getInstance(), model);
            session.setLayout(new Clip(null));
            Document2 merged = MetaImportTask.createAndRun(session);
            assertEquals(3, session.getPageCount());
            Document2 read = DocumentWriter.read(model).getChildren().get(0).getChildren().get(0);
            assertEquals("Pump area", read.getProperty("DESC"));
            assertEquals("pumps.csv", read.getProperty("import.spec"));
            assertEquals(1, Document2.collectHandles(merged).size());
            if (first == null) {
                first = Files.readString(model.toPath());
            } else {
                assertEquals(first, Files.readString(model.toPath()));
            }
        }
        DocumentContext.verbose = false;
    }

    @Test
    void exportJobKeepsAnExistingFileUnlessToldToReplaceIt(@TempDir Path dir) throws Exception {
        File out = dir.resolve("x.msz").toFile();
        Files.writeString(out.toPath(), "old");
        List<String> log = new ArrayList<>();
        Document2 doc = plant();
        byte[] data = "new".getBytes();
        assertFalse(new ExportJob(doc, out, ExportFormat.MSZ, false, false, true, true, false, null, log::add, false, true, data,
                false, null, null, null).execute());
        assertEquals("old", Files.readString(out.toPath()));
        assertEquals(1, log.size());
        assertTrue(new ExportJob(doc, out, ExportFormat.MSZ, false, false, true, true, false, null, log::add, true, true, data,
                true, null, null, null).execute());
        assertEquals("new", Files.readString(out.toPath()));
        assertTrue(doc.isLocked());
    }

    @Test
    void itemProcessorWritesTheDocumentInTheBackgroundAndRefusesAnUnwritableFolder(@TempDir Path dir) throws Exception {
        Document2 doc = plant();
        Clip clip = new Clip(null);
        clip.setDocument(doc);
        doc.setClip(clip);
        DialogResult written = ItemProcessor.importDocument(null, doc, FileSource.getInstance(), "Plant copy", dir, "plant.msz",
                "site", "pumps", null, false, "");
        assertEquals(ResultCode.FILEOK, written.getStatus());
        File file = dir.resolve("Plant copy.xml").toFile();
        assertEquals(file, written.getFile());
        Document2 read = DocumentWriter.read(file);
        assertEquals("pumps", read.getProperty("tags"));
        assertEquals(file.getAbsolutePath(), doc.getProperty(PropertyKey2.PATH));
        assertEquals(3, Document2.collectHandles(read).size());

        doc.registerImport(ResultCode.OK, file.toString(), "plant.msz", "pumps", "site"); // tracked since an earlier import
        assertEquals(ResultCode.FILEOK, ItemProcessor.importDocument(null, doc, FileSource.getInstance(), "Plant copy", dir, "plant.msz",
                "site", "pumps", null, false, "").getStatus());

        Files.writeString(dir.resolve("folder"), "a file where a folder is expected");
        DialogResult refused = ItemProcessor.importDocument(null, doc, FileSource.getInstance(), "x", dir.resolve("folder"),
                "plant.msz", "", "", null, false, "");
        assertEquals(ResultCode.NONE, refused.getStatus());
        assertTrue(refused.getLines().get(0).startsWith("The document cannot be written to "));
    }
}
