package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.SwingTestSupport.find;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Method;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXTreeTable;

/** The entry tree tables (Resources), their result tabs and the application settings. */
class EntryTablesTest {

    /** A named item of an entry tree. */
    public static class Entry implements Attributable, ActionContext {
        private final String name;

        public Entry(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public Collection<Choice> getChoices(ClickEvent event) {
            return new ArrayList<>();
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private static final String[] COLUMNS = { "name=name; type=tree; width=200" };

    /** Two groups of three entries below an empty root entry. */
    private static Bundle groups(boolean finish) {
        Bundle root = new Bundle();
        root.add(new BundleItem(null));
        for (String group : new String[] { "Pumps", "Valves" }) {
            Bundle b = new Bundle();
            b.add(new BundleItem(new Entry(group)));
            for (int i = 3; i >= 1; i--) {
                b.add(new BundleItem(new Entry(group.substring(0, 4) + " " + i)));
            }
            root.add(b);
        }
        if (finish) {
            root.finish();
        }
        return root;
    }

    private static Resources table(EntryTreeModel model) {
        return new Resources(model, null, 20) {
            @Override
            protected Runnable getPostAction() {
                return null;
            }

            @Override
            protected void prepareFilter() {
            }
        };
    }

    private static FilterEvent filterOn(String text) {
        Settings2 props = new Settings2();
        props.put("filter", new ConditionNode2(new FilterCondition("name", Operator.O_CONTAINS_CASE_SENSITIVE, text, ValueType.V_STRING)));
        return new FilterEvent(props);
    }

    private static List<String> rows(Resources table) {
        List<String> names = new ArrayList<>();
        table.expandAll();
        for (int row = 0; row < table.getRowCount(); row++) {
            names.add(String.valueOf(table.getPathForRow(row).getLastPathComponent()));
        }
        return names;
    }

    @Test
    void treeTableFiltersSortsAndKeepsExpansion() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Bundle root = groups(true);
            EntryTreeModel model = new EntryTreeModel(root, COLUMNS);
            assertArrayEquals(new String[] { "name" }, model.getColumnNames());
            Resources table = table(model);
            table.load(root, false, true);
            assertEquals(List.of("Pumps", "Pump 1", "Pump 2", "Pump 3", "Valves", "Valv 1", "Valv 2", "Valv 3"), rows(table));

            table.onFilterChanged(filterOn("Valv 2"));
            assertEquals(List.of("Valves", "Valv 2"), rows(table));
            assertTrue(model.hasCondition());
            table.onFilterCleared(null);
            assertFalse(model.hasCondition());
            assertEquals(8, rows(table).size());

            // a row the user expanded is expanded again after a reload, a collapsed one is not
            table.collapseAll();
            TreeNode2 pumps = model.findNode(root.getBundles().get(0).getEntries().get(0).getItem(), null);
            table.expandPath(new TreePath(model.getPathToRoot(pumps)));
            table.refresh();
            assertTrue(table.isExpanded(new TreePath(model.getPathToRoot(model.findNode(pumps.getData().getItem(), null)))));
            TreeNode2 valves = model.findNodeByProperty("name", "Valves", null);
            assertFalse(table.isExpanded(new TreePath(model.getPathToRoot(valves))));
        });
    }

    @Test
    void dropRulesAndBundleMoves() {
        Resources table = table(new EntryTreeModel(groups(true), COLUMNS));
        TreePath a = new TreePath(new Object[] { "root", "a" });
        TreePath ab = a.pathByAddingChild("b");
        assertNotNull(table.dropReason(null, a));
        assertNotNull(table.dropReason(a, null));
        assertNotNull(table.dropReason(a, a));
        assertNotNull(table.dropReason(ab, a));
        assertNotNull(table.dropReason(a, ab));
        assertNull(table.dropReason(new TreePath("root").pathByAddingChild("c"), ab));

        Bundle root = groups(false);
        Bundle pumps = root.getBundles().get(0);
        BundleItem pump = pumps.getEntries().get(2);
        assertSame(pumps, root.parentOf(pump.getItem()));
        assertSame(root, root.parentOf(pumps.getEntries().get(0).getItem()));
        assertSame(pumps, root.bundleOf(pumps.getEntries().get(0).getItem()));
        pumps.remove(pump);
        root.getBundles().get(1).add(pump);
        assertSame(root.getBundles().get(1), root.parentOf(pump.getItem()));
        assertFalse(new BundleItem(null).isMovable());
        assertTrue(pump.excludes(pump));
    }

    @Test
    void resultTabsReadTabSettingsAndFilterTheirTable() throws Exception {
        Settings2 raw = new Settings2();
        raw.put("columns.parts", "name=name; type=tree|name=size; type=state; width=80");
        raw.put("themes.parts", "theme=Parts; items=Pumps:pump");
        raw.put("cells.parts", "cell=state; layout=icons; items=1:pump");
        raw.put("tab.parts", "Parts");
        Settings2 data = ResultTabs.copySettings(raw, null, "parts");
        assertEquals("Parts", data.get("tab.parts"));
        data.put("rowHeight.parts", "24");
        data.put("sortable.parts", "false");
        assertEquals(2, ResultTabs.getStringArray(data, "parts").length);
        assertEquals(1, ResultTabs.getList(data, "parts").size());
        assertNotNull(ResultTabs.getSubSettings(data, "parts").get("state"));
        assertEquals(24, ResultTabs.getIntValue(data, "parts"));
        assertEquals(ResultTabs.defaultValue, ResultTabs.getIntValue(data, "other"));
        assertFalse(ResultTabs.isEnabled(data, "parts"));
        assertTrue(ResultTabs.isEnabled(data, "other"));

        SwingUtilities.invokeAndWait(() -> {
            ResultTable table = new ResultTable();
            ActiveProject context = Context2.current() instanceof ActiveProject ? (ActiveProject) Context2.current() : new ActiveProject();
            ResultTabs tabs = new ResultTabs(new JPanel());
            ResultSource source = new ResultSource() {
                public Bundle createBundle(boolean base) { return groups(base); }
                public String getKey() { return "parts"; }
                public void setTable(ResultTable t) { }
                public ActiveProject getData() { return context; }
                public String getTitle() { return "Parts"; }
                public Icon getIcon() { return null; }
                public String getTip() { return null; }
            };
            Settings2 icons = new Settings2();
            icons.put("pump", "icons/tree/expanded.png");
            Resources entries = new Resources(source, data, icons, "parts") {
                @Override
                protected Runnable getPostAction() {
                    return null;
                }

                @Override
                protected void prepareFilter() {
                }
            };
            entries.refresh();
            assertEquals(2, entries.getColumnCount());
            assertEquals(Integer.valueOf(80), entries.getColumnWidths().get("size"));
            assertTrue(entries.getColumnRenderers().get(1) instanceof IconMap);
            assertEquals(List.of("Pumps", "Pump 1", "Pump 2", "Pump 3", "Valves", "Valv 1", "Valv 2", "Valv 3"), rows(entries));
            tabs.buildPanel(source, data, table);
            tabs.createPanel(new TabInfo("More", null));
            assertEquals("Parts", ((JTabbedPane) tabs.getComponent()).getTitleAt(0));
            table.setColumns(new String[] { "name" });
            table.setAutoCreateRowSorter(true);
            ((DefaultTableModel) table.getModel()).addRow(new Object[] { "Pump 1" });
            ((DefaultTableModel) table.getModel()).addRow(new Object[] { "Valve 1" });
            table.onFilterChanged(filterOn("Valve"));
            assertEquals(1, table.getRowCount());
            table.onFilterCleared(null);
            assertEquals(2, table.getRowCount());
        });
    }

    @Test
    void appSettingsLoadNamesLimitsAndMode() {
        Settings2 defaults = new Settings2();
        defaults.put("names", "Alpha:one, Beta");
        defaults.put("columns", "name|size");
        defaults.put("settings", "maxItems=7; mode=Custom; host=example.org");
        defaults.put("themes", "theme=Parts; items=a:b");
        AppSettings.load(defaults);
        assertArrayEquals(new String[] { "Alpha", "Beta" }, AppSettings.names);
        assertEquals("Alpha", Globals.selectedName);
        assertArrayEquals(new String[] { "name", "size" }, AppSettings.getNames());
        assertEquals(7, AppSettings.getMaxItems());
        assertFalse(AppSettings.isDefault());
        assertEquals("example.org", AppSettings.getHost());
        assertEquals(1, AppSettings.getHistory().size());

        AppSettings.load(new Settings2());
        assertEquals(AppSettings.DEFAULT_MAX_ITEMS, AppSettings.getMaxItems());
        assertTrue(AppSettings.isDefault());
    }

    /** A session with a current document "Plant" holding "Area 1" and "Area 2". */
    private static Config plantSession() {
        Config config = new Config(new HashMap<>(), null);
        AppContext3.getInstance().setComponent(Config.class, config);
        Context3 documents = config.getContext();
        Document2 plant = documents.createDocument("Plant", 0, "p", null);
        documents.createDocument("Area 1", 0, "p", plant);
        documents.createDocument("Area 2", 0, "p", plant);
        documents.setCurrent(plant, true);
        AppContext3.getInstance().setComponent(Project2.class, documents.getOwner());
        return config;
    }

    /** MainFrame5 from the main frame's menu; its export of a clip (failing, then working) and the result dialog. */
    @Test
    void exportFrameListsTheDocumentAndReportsWhatWasNotWritten(@TempDir Path dir) throws Exception {
        AppContext4 application = new AppContext4();
        application.launch(Settings.getInstance(), new Config(new HashMap<>(), null), new HashMap<>());
        Config config = plantSession();
        SwingTestSupport.clickTool(application, AppContext4.EXPORT_FOLDER);
        SwingUtilities.invokeAndWait(() -> {
            EntryTreeTable table = null;
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JFrame && Messages.get("mainframe5.title").equals(((JFrame) w).getTitle())) {
                    table = find((Container) w, EntryTreeTable.class);
                }
            }
            assertNotNull(table);
            assertEquals(2, table.getRowCount());
            assertEquals("Area 1", String.valueOf(table.getValueAt(0, 0)));
            table.onFilterChanged(filterOn("Area 2"));
            assertEquals(1, table.getRowCount());
        });

        ExportController controller = new ExportController(ActiveProject.current(), config);
        assertNull(controller.getReport());
        Clip clip = config.getContext().getCurrent(false).getActiveLayer(true);
        controller.export(dir.resolve("missing").toFile(), clip, true, null);
        assertEquals(3, controller.getReport().getEntries(Category.DOCUMENT).stream().filter(e -> !e.isResolved()).count());
        SwingUtilities.invokeAndWait(() -> {
            CategoryPanel panel = find(new ResultDialog(null, controller).get().getContentPane(), CategoryPanel.class);
            assertTrue(((JLabel) panel.getComponent(0)).getText().contains("3 unresolved entries"));
        });
        List<Float> progress = new ArrayList<>();
        controller.export(dir.toFile(), clip, false, progress::add);
        assertTrue(dir.resolve("Plant.xml").toFile().isFile());
        assertEquals(List.of(1f), progress);
        SwingUtilities.invokeAndWait(() -> assertNull(find(new ResultDialog(null, controller).get().getContentPane(), CategoryPanel.class)));
    }

    /** An element list: bad lines, names found and not found, categories given to the clip. */
    @Test
    void elementListImportSortsNamesIntoCategories(@TempDir Path dir) throws Exception {
        Config config = plantSession();
        Path file = dir.resolve("list.csv");
        Files.writeString(file, "# list\nArea 1;included\nNowhere;Review\nno category\nArea 2;unknown\n");
        List<ImportElement> elements = ImportElement.readAll(file);
        assertEquals(4, elements.size());
        assertNull(elements.get(2));
        assertNull(elements.get(3));
        assertTrue(ImportElement.readAll(dir.resolve("none.csv")).isEmpty());

        ExportController controller = new ExportController(null, config);
        Map<ElementCategory, List<String>> names = new HashMap<>();
        assertTrue(controller.importElement(elements.get(0), config, names));
        assertFalse(controller.importElement(elements.get(1), config, names));
        assertEquals(Map.of(ElementCategory.INCLUDED, List.of("Area 1")), names);
        assertEquals("Nowhere", controller.getEntries().get(0).getName());

        Clip clip = config.getContext().getCurrent(false).getActiveLayer(true);
        controller.applyCategory(ElementCategory.INCLUDED, clip, names.get(ElementCategory.INCLUDED));
        controller.applyCategory(ElementCategory.REVIEW, clip, names.get(ElementCategory.REVIEW));
        assertEquals("Area 1", clip.getDocument().getProperty("category.INCLUDED"));
        assertNull(clip.getDocument().getProperty("category.REVIEW"));
    }

    /** PathPickerDialog from Tools: the project's files, a pick, the filter, the pick kept through a reload. */
    @Test
    void pathPickerListsTheProjectFilesAndKeepsThePick(@TempDir Path dir) throws Exception {
        Path project = dir.resolve("plant");
        Files.createDirectories(project.resolve("models"));
        Files.writeString(project.resolve("models/pump.stl"), "solid");
        Files.writeString(project.resolve("models/tank.stl"), "solid");
        Files.writeString(project.resolve(".hidden"), "");
        AppContext4 application = SwingTestSupport.launch(project, "pump.msz", SwingTestSupport.PUMP);
        try {
            SwingTestSupport.clickTool(application, AppContext4.PICK_FILE);
            PathPickerDialog dialog = SwingTestSupport.showing(PathPickerDialog.class);
            SwingUtilities.invokeAndWait(() -> {
                TreeTable table = find(dialog.getContentPane(), TreeTable.class);
                assertEquals(List.of("models", "pump.stl", "tank.stl"), rows(table).subList(0, 3)); // no hidden file
                table.setRowSelectionInterval(2, 2);
                assertEquals(Path.of("models/tank.stl"), dialog.getResult().getRelativePath());
                table.onFilterChanged(filterOn("pump"));
                assertNull(dialog.getResult()); // filtered out: no longer picked
                table.onFilterCleared(null);
                assertEquals(Path.of("models/tank.stl"), dialog.getResult().getRelativePath()); // the pick outlives the reload
            });
        } finally {
            SwingTestSupport.stop(application);
        }
    }

    /** The profile browser of TripleTogglePanel: presets and custom profiles, open applies to the document, delete. */
    @Test
    void profileBrowserOpensAndDeletesProfiles() throws Exception {
        AppContext4 application = new AppContext4();
        application.launch(Settings.getInstance(), new Config(new HashMap<>(), null), new HashMap<>());
        plantSession();
        Application.getDocument().getActiveLayer(true);
        Settings2 offset = new Settings2();
        offset.put(Profile.OFFSET_X, 100.0);
        CustomProfile site = new CustomProfile(Application.listProfiles(false)[0], offset, ProfileType.USER_DEFINED, "Site", null);
        application.getCustomProfiles().add(site);
        SwingUtilities.invokeAndWait(() -> {
            TripleTogglePanel panel = new TripleTogglePanel(application);
            panel.selectCurrentItem(application);
            assertEquals(2, panel.comboBox.getItemCount());
            panel.getFirstToggle().doClick();
            assertTrue(TransformGizmo.getInstance().getDragEnabled());
            panel.getSecondToggle().doClick();
            panel.syncState();
            assertTrue(panel.getSecondToggle().isSelected(), "the second toggle holds the Y axis, the gizmo's scale flag");
            assertTrue(TransformGizmo.getInstance().getScaleEnabled());
            assertFalse(TransformGizmo.getInstance().getLockEnabled());
            ItemBrowserDialog browser = new ItemBrowserDialog(null, "Profiles", false);
            assertEquals(2, browser.itemList.getModel().getSize());
            browser.itemList.setSelectedValue(site, false); // as the popup's right click does
            browser.openItem(site);
            assertEquals("100.0", String.valueOf(Application.getDocument().getProperty(Profile.OFFSET_X)));
            assertSame(site, Application.getProfileSelection().getProfile());
            application.removeProfile(site);
            browser.reload();
            assertEquals(1, browser.itemList.getModel().getSize());
            assertEquals("Default", Application.getProfileSelection().getProfile().getName()); // back to its preset
            browser.dispose();
        });
    }

    /** TreeRowMouseListener: a left click on a row's check box toggles the file's membership, a right click opens the popup. */
    @Test
    void treeRowClicksToggleMembership() throws Exception {
        Ref ref = new Ref(new DocumentHandle());
        TreeNodeView root = new TreeNodeView(new RootItem(), false, false);
        TreeNodeView row = new TreeNodeView(ref, false, true);
        root.getChildren().add(row);
        FileItem file = new FileItem();
        ProjectModel model = new ProjectModel();
        SwingUtilities.invokeAndWait(() -> {
            TreeDialog dialog = new TreeDialog(null, new TreeModelHolder(root), "Refs");
            dialog.setVisible(true);
            JXTreeTable table = dialog.getTreeTable();
            TreeRowMouseListener listener = new TreeRowMouseListener(null, table, file, model, dialog);
            Rectangle below = table.getCellRect(0, 1, true);
            listener.mousePressed(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, below.x + 5, below.y + below.height * 3, 1, false,
                    MouseEvent.BUTTON1)); // below the rows, none selected: nothing to toggle
            assertFalse(row.isChecked());
            Rectangle box = table.getCellRect(0, 1, true); // the clicked row's check box, not the selected row's
            MouseEvent left = new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, box.x + 5, box.y + 5, 1, false, MouseEvent.BUTTON1);
            listener.mousePressed(left);
            assertTrue(row.isChecked());
            assertEquals(List.of(file), ref.getItems());
            assertEquals(1, model.getRevision());
            listener.mousePressed(left);
            assertFalse(row.isChecked());
            assertTrue(ref.getItems().isEmpty());
            listener.mousePressed(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
            dialog.dispose();
        });
    }

    /** Clicks a button of the first dialog with the title that shows, from a waiting thread. */
    private static void answer(String title, String button) {
        Thread waiter = new Thread(() -> {
            for (int tries = 0; tries < 300; tries++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                        SwingUtilities.invokeLater(() -> SwingTestSupport.button(w, JButton.class, button).doClick());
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
        waiter.setDaemon(true);
        waiter.start();
    }

    private static MainFrame4 openWorkbench() throws Exception {
        AppContext4 application = new AppContext4();
        application.launch(Settings.getInstance(), new Config(new HashMap<>(), null), new HashMap<>());
        plantSession();
        SwingTestSupport.clickTool(application, AppContext4.WORKBENCH);
        MainFrame4[] frame = new MainFrame4[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = MainFrame4.getInstance());
        return frame[0];
    }

    private static List<String> rows(EntryTable table) {
        table.refresh();
        List<String> names = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            names.add(String.valueOf(table.getValueAt(row, 0)));
        }
        return names;
    }

    /** MainFrame4 from the menu: a dropped XML scene fills the filtered tabs; a row selected fills the details and the view toolbar. */
    @Test
    void workbenchImportsADroppedSceneIntoItsTabs(@TempDir Path dir) throws Exception {
        Path scene = dir.resolve("scene.xml");
        String axes = "<xaxis>1 0 0</xaxis><yaxis>0 1 0</yaxis><zaxis>0 0 1</zaxis><position>1 2 3</position>";
        Files.writeString(scene, "<scene><group name=\"Hall\" title=\"Main hall\"/><group name=\"Lamps\" parent=\"Hall\" title=\"Lamps\"/>"
                + "<object type=\"mesh\" id=\"floor\" parent=\"Hall\">" + axes + "</object><object type=\"pointlight\" id=\"bulb\" parent=\"Lamps\">"
                + axes + "</object><object type=\"spotlight\" id=\"spot\" parent=\"Hall\">" + axes.replace(" ", "  ") + "</object></scene>");
        MainFrame4 frame = openWorkbench();
        Method drop = MainFrame4.class.getDeclaredMethod("importFiles", File[].class); // the toolbar's drop handler
        drop.setAccessible(true);
        answer(Messages.get("mainframe4.import.message"), "Yes");
        answer(Messages.get("mainframe4.import.report"), "OK");
        SwingUtilities.invokeAndWait(() -> assertTrue(frame.isShowing()));
        SwingUtilities.invokeAndWait(() -> {
            try {
                drop.invoke(frame, (Object) new File[] { scene.toFile(), dir.resolve("notes.txt").toFile() });
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        Path broken = Files.writeString(dir.resolve("broken.xml"), "<scene><object type=\"mesh\" id=\"wall\"/></scene>");
        answer(Messages.get("mainframe4.import.message"), "Yes");
        List<String> report = new ArrayList<>();
        Thread reader = new Thread(() -> {
            try {
                ReportDialog3 dialog = SwingTestSupport.showing(ReportDialog3.class);
                SwingUtilities.invokeLater(() -> {
                    SwingTestSupport.all(dialog, JTextArea.class, new ArrayList<>()).forEach(area -> report.add(area.getText()));
                    SwingTestSupport.button(dialog, JButton.class, "OK").doClick();
                });
            } catch (Exception e) {
                // no report came
            }
        });
        reader.setDaemon(true);
        reader.start();
        SwingUtilities.invokeAndWait(() -> {
            try {
                drop.invoke(frame, (Object) new File[] { broken.toFile() });
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(report.stream().anyMatch(text -> text.contains(Messages.get("actioninfo.error"))), "the object without a transform is reported: " + report);
        SwingUtilities.invokeAndWait(() -> {
            List<EntryTable> tables = new ArrayList<>();
            collect(frame.getContentPane(), tables);
            assertEquals(5, tables.size());
            assertEquals(List.of("floor"), rows(tables.get(0)));
            assertEquals(List.of("bulb", "spot"), rows(tables.get(1)));
            assertTrue(rows(tables.get(2)).containsAll(List.of("Main hall", "Lamps")));
            tables.get(0).setRowSelectionInterval(0, 0);
            assertEquals("floor", frame.getSelectedShape().getLabel());
            assertNotNull(label(frame.detailPanel, " floor"));
            assertNotNull(label(frame.getContentPane(), "floor: " + Messages.get("item.title")));
            List<AbstractButton> buttons = SwingTestSupport.all(frame.getContentPane(), AbstractButton.class, new ArrayList<>());
            AbstractButton full = buttons.stream().filter(b -> Messages.get("toolbar.full3d.tip").equals(b.getToolTipText())).findFirst().get();
            AbstractButton simple = buttons.stream().filter(b -> Messages.get("toolbar.simple3d.tip").equals(b.getToolTipText())).findFirst().get();
            full.doClick();
            assertTrue(full.isSelected());
            assertFalse(simple.isSelected(), "the full 3D view is the mode shown");
            frame.dispose();
        });
    }

    /** The group tabs follow the groups' status; for an item that is not placed the view toolbar says so, and its copy leaves the note out. */
    @Test
    void workbenchGroupTabsFollowStatusAndStatusCopyDropsTheNote() throws Exception {
        MainFrame4 frame = openWorkbench();
        Context3 documents = Application.getConfig().getContext();
        documents.getDocuments().stream().filter(d -> d.getName().equals("Area 1")).forEach(d -> d.setProperty("status", "checked", true));
        documents.getDocuments().stream().filter(d -> d.getName().equals("Area 2")).forEach(d -> d.setProperty("status", "rejected", true));
        SwingUtilities.invokeAndWait(() -> {
            List<EntryTable> tables = new ArrayList<>();
            collect(frame.getContentPane(), tables);
            assertFalse(rows(tables.get(2)).contains("Area 2"));
            assertEquals(List.of("Area 1"), rows(tables.get(3)));
            tables.get(3).setRowSelectionInterval(0, 0);
            JLabel status = label(frame.getContentPane(), "Area 1: Item" + Messages.get("toolbar.notplaced"));
            assertNotNull(status);
            status.dispatchEvent(new MouseEvent(status, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
            JMenuItem copy = null;
            for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath()) {
                for (MenuElement item : e.getSubElements()) {
                    copy = item instanceof JMenuItem ? (JMenuItem) item : copy;
                }
            }
            copy.doClick();
        });
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        assertEquals("Item", clipboard.getData(DataFlavor.stringFlavor));
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    private static void collect(Container root, List<EntryTable> out) {
        for (Component c : root.getComponents()) {
            if (c instanceof EntryTable) {
                out.add((EntryTable) c);
            } else if (c instanceof Container) {
                collect((Container) c, out);
            }
        }
    }

    private static JLabel label(Container root, String text) {
        for (Component c : root.getComponents()) {
            if (c instanceof JLabel && text.equals(((JLabel) c).getText())) {
                return (JLabel) c;
            }
            if (c instanceof Container) {
                JLabel found = label((Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
