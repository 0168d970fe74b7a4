package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bibliothek.gui.dock.DefaultDockable;
import bibliothek.gui.dock.action.DockActionSource;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import bibliothek.gui.dock.action.actions.SimpleSelectableAction;
import bibliothek.gui.dock.SplitDockStation;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.util.Set;
import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.ListModel;
import modes.GlobalMouse;
import org.jogamp.vecmath.Point3d;

/** The desktop (toolbars, POV dock, layout), its task scheduler, overflow toolbar, dock actions, image editor and colour picker. */
class DesktopTest {

    static {
        SwingTestSupport.freshUserFolder("desktop");
    }

    /** A task that records how many tasks run at once and may fail. */
    private static DesktopTask task(String name, String step, AtomicInteger running, AtomicInteger most,
            List<String> order, boolean fails) {
        return new DesktopTask(name, step) {
            @Override
            protected void perform() throws Exception {
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                order.add(getStepName() + ":" + getTaskName());
                Thread.sleep(100);
                running.decrementAndGet();
                if (fails) {
                    throw new IllegalStateException("fails on purpose");
                }
            }
        };
    }

    /** Runs the scheduler and returns the descriptions of its events once every step is done. */
    private static List<String> runToEnd(TaskScheduler scheduler) throws InterruptedException {
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch end = new CountDownLatch(1);
        scheduler.addListener(event -> {
            seen.add(TaskScheduler.describeEvent(event));
            if ((Integer) event.getData().get("code") == TaskScheduler.CODE_THREE) {
                end.countDown();
            }
        });
        SwingUtilities.invokeLater(scheduler::run);
        assertTrue(end.await(20, TimeUnit.SECONDS), "the schedule ends: " + seen);
        return seen;
    }

    @Test
    void schedulerRunsStepsInOrderWithinTheLimit() throws Exception {
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        List<String> order = Collections.synchronizedList(new ArrayList<>());
        List<Desktop2> tasks = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            tasks.add(task("t" + i, i < 3 ? "load" : "save", running, most, order, false));
        }
        TaskScheduler scheduler = new TaskScheduler(tasks, List.of("load", "save"), 2);
        List<String> seen = runToEnd(scheduler);
        assertEquals(2, most.get(), "two tasks at most run at once");
        assertEquals("save:t3", order.get(3), "the second step starts after the first");
        assertTrue(seen.contains("Schedule: moved on to step save"), seen.toString());
        assertEquals(scheduler.getTasksFor("load").size(), 3);
    }

    @Test
    void schedulerEndsWhenATaskFails() throws Exception {
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        List<String> order = Collections.synchronizedList(new ArrayList<>());
        List<Desktop2> tasks = List.of(task("bad", null, running, most, order, true),
                task("good", null, running, most, order, false));
        List<String> seen = runToEnd(new TaskScheduler(tasks, null, 1));
        assertEquals(2, order.size(), "the task after the failed one still runs: " + order);
        assertEquals(1, most.get());
        assertTrue(seen.get(seen.size() - 1).endsWith("all steps done"), seen.toString());
        assertEquals("", TaskScheduler.describeEvent(null));
    }

    @Test
    void overflowToolBarShowsTheChosenItemAndFiresItsAction() throws Exception {
        AtomicInteger fired = new AtomicInteger();
        List<ButtonFactory> items = new ArrayList<>();
        for (String key : List.of("toolbar.item", "toolbar.item")) {
            items.add(new ButtonFactory(new Messages(key), Messages.DEFAULT, "icons/common/add", 24, Access.ENABLED,
                    false, JButton.class).withAction(new AbstractAction() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            fired.incrementAndGet();
                        }
                    }));
        }
        SwingUtilities.invokeAndWait(() -> {
            OverflowToolBar bar = new OverflowToolBar(items, new Dimension(40, 24));
            JButton first = bar.getItemButton();
            assertEquals("", first.getText(), "the toolbar button shows no text");
            assertEquals(bar, first.getParent());
            items.get(1).createMenuItem(bar.actions.get(1)).getAction().run();
            assertNotSame(first, bar.getItemButton(), "the chosen item's button replaces the first");
            assertEquals(1, fired.get(), "choosing an item runs its action");
            bar.getItemButton().doClick();
            assertEquals(2, fired.get());
        });
    }

    @Test
    void checkActionOfTheDockHasTextAndFollowsSelection() {
        AtomicInteger changes = new AtomicInteger();
        SimpleSelectableAction.Check check = DockActionFactory.createCheckAction("view", "view", "toolbar.item", 18,
                (actions, dockables) -> changes.incrementAndGet());
        assertEquals("Demo item", check.getText());
        check.setSelected(true);
        assertEquals(1, changes.get());
    }

    @Test
    void colourTextsPadZeroChannels() {
        assertEquals("ff0000ff", ColorPickerPanel.toHexString(javafx.scene.paint.Color.RED));
        assertEquals("000a00ff", ColorPickerPanel.toHexString(javafx.scene.paint.Color.color(0, 0.04, 0)));
        assertEquals("rgb(0,128,0)", ColorPickerPanel.toRgbString(javafx.scene.paint.Color.rgb(0, 128, 0)));
    }

    @Test
    void imageEditorDrawsShapesAndSavesThem(@TempDir Path folder) throws Exception {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Path file = folder.resolve("shot.png");
        SwingUtilities.invokeAndWait(() -> {
            ImageEditorDialog editor = new ImageEditorDialog(null, image, null, 1);
            editor.setStrokeColor(Color.RED);
            editor.setToolWidth(4);
            EditorShape unfinished = editor.selectTool(ToolType.ARROWS);
            unfinished.clickAt(new Point2D.Double(10, 200));
            assertTrue(editor.selectTool(ToolType.CIRCLES) instanceof CircleShape, "another tool starts a shape of its own");
            editor.discardUnfinished();
            assertFalse(editor.shapes.contains(unfinished), "Escape-like discard drops the unfinished arrow");

            EditorShape box = editor.selectTool(ToolType.RECTANGLES);
            box.clickAt(new Point2D.Double(100, 150));
            box.clickAt(new Point2D.Double(300, 250));
            assertTrue(box.isDone());
            assertNotSame(box, editor.selectTool(ToolType.RECTANGLES), "a finished shape makes way for a new one");
            editor.startTask("Pump", file, null);
            SwingTestSupport.button(editor.getContentPane(), JButton.class, "Save to shot.png").doClick();
            editor.dispose();
        });
        BufferedImage saved = ImageIO.read(file.toFile());
        assertEquals(Color.RED.getRGB(), saved.getRGB(300, 200), "the rectangle's right edge is drawn");
        assertEquals(Color.BLACK.getRGB(), saved.getRGB(350, 200), "outside the shapes the image is kept");
    }

    /* Context menus. */

    private static Choice entry(List<Choice> items, String label) {
        return items.stream().filter(c -> label.equals(c.getLabel())).findFirst()
                .orElseThrow(() -> new AssertionError(label + " not in " + items));
    }

    /** The popup of a document: its entries act on it; the label entries keep its visibilities. */
    @Test
    void contextMenuOfADocumentActs() {
        Document2 doc = new Document2();
        doc.setName("Pump house");
        DocumentHandle handle = new DocumentHandle();
        handle.setName("P-101");
        doc.add(handle);
        doc.setVisibilities(Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, false);
        List<Choice> items = ViewContextMenu.createItems(doc);

        entry(items, "Hide").getAction().run();
        assertEquals("false", doc.getProperty(DrawProperty.DRAWN));
        entry(items, "Hide in map").getAction().run();
        assertFalse(doc.isDrawnInMap());
        entry(items, "Show labels as names").getAction().run();
        assertEquals("name", handle.getProperty("label.display"));
        assertEquals(Boolean.FALSE, doc.getRemoveRelationshipVisibility());
        assertTrue(doc.getAddRelationshipVisibility());
        entry(items, "Hide labels").getAction().run();
        assertEquals("", handle.getProperty("label.display"));
        // no 3D view is open: no 3D entries
        assertTrue(items.stream().noneMatch(c -> c.getLabel().endsWith("3D")), items.toString());
        assertTrue(ViewContextMenu.createItems(null).isEmpty());
    }

    /** The info submenu of a handle: its properties, then a separator and the pinned default switch. */
    @Test
    void infoSubmenuListsPropertiesThenTheDefaultSwitch() {
        DocumentHandle handle = new DocumentHandle();
        handle.setName("P-101");
        handle.setTypeId(1);
        handle.setProperty("owner", "site", true);
        List<Choice> items = new ArrayList<>();
        ContextMenus.addInfoItems(handle, items);
        JMenu menu = (JMenu) items.get(0).createMenu();
        assertTrue(menu.getText().startsWith("P-101 ("), menu.getText());
        List<String> texts = new ArrayList<>();
        for (Component c : menu.getMenuComponents()) {
            texts.add(c instanceof JMenuItem ? ((JMenuItem) c).getText() : "-");
        }
        assertEquals(List.of("mesh", "owner: site", "-", "Open details by default"), texts);
        assertFalse(menu.getMenuComponent(1).isEnabled());
    }

    private static DesktopTask taskOn(DocumentHandle item) {
        DesktopTask task = new DesktopTask("edit", "one") {
            @Override
            protected void perform() {
            }
        };
        task.getFrame().put("model", item);
        return task;
    }

    /** A handle's own entries: a slice cut around it joins its document; a task on it refreshes the host. */
    @Test
    void actionProviderSlicesAndRefreshesAfterItsTask() {
        Document2 doc = new Document2();
        DocumentHandle handle = new DocumentHandle();
        handle.include(new Point3d(0, 0, 0));
        handle.include(new Point3d(1, 2, 1));
        doc.add(handle);
        List<DocumentHandle> refreshed = new ArrayList<>();
        ActionProvider provider = new ActionProvider(refreshed::add, handle);
        List<Choice> items = provider.getChoices(null);
        entry(items, "Open");
        entry(items, "Cut a slice around it").getAction().run();
        assertEquals(2, doc.handleCount());
        assertTrue(doc.getHandles().get(1).getBox().getMax().y > 2.4, "grown by the margin");

        Settings2 ended = new Settings2();
        ended.put(Event2.TASK, taskOn(new DocumentHandle()));
        provider.taskDone(new Event2(ended));
        assertTrue(refreshed.isEmpty(), "a task on another item");
        ended.put(Event2.TASK, taskOn(handle));
        provider.taskFailed(new Event2(ended));
        assertEquals(List.of(handle), refreshed);

        assertEquals("", provider.getSetting("firstRatio"));
        handle.setProperty("ratio.first", 0.25, true);
        assertTrue(provider.getSetting("firstRatio").toString().startsWith("25"));
        assertEquals(1, provider.getSetting("sliceable"));
        assertTrue(new ActionProvider(refreshed::add, new DocumentHandle()).getChoices(null).stream()
                .noneMatch(c -> c.getLabel().startsWith("Cut")), "no box, no slice");
    }

    /** The first component of a type below a container, or null. */
    private static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            T found = c instanceof Container ? find((Container) c, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The radio buttons of a toolbar by tooltip. */
    private static Map<String, JRadioButton> buttons(Container bar) {
        Map<String, JRadioButton> all = new LinkedHashMap<>();
        for (Component c : bar.getComponents()) {
            if (c instanceof JRadioButton) {
                all.put(((JRadioButton) c).getToolTipText(), (JRadioButton) c);
            }
        }
        return all;
    }

    /** The main frame holds the desktop: the toolbars, the 3D view and the POV dock, whose history buttons follow its view. */
    @Test
    void mainFrameShowsTheDesktopWithItsToolbarsAndDocks() throws Exception {
        AppContext4 app = new AppContext4();
        SwingUtilities.invokeAndWait(() -> app.createView(new AppConfig(new HashMap<>()), "Viewer", null));
        try {
            assertTrue(find(app.getFrame(), TransformOptionsPanel.class).isShowing());
            assertTrue(find(app.getFrame(), SimpleOptionPanel.class).isShowing());
            WindowManager desktop = WindowManager.getInstance();
            Map<Class<?>, Object> docks = new HashMap<>();
            for (SplitDockStation station : List.of(desktop.getStation(), desktop.getSideStation())) {
                for (int i = 0; i < station.getDockableCount(); i++) {
                    docks.put(station.getDockable(i).getClass(), station.getDockable(i));
                }
            }
            assertTrue(((ViewPanel) docks.get(ViewPanel.class)).getView().isShowing(), "the 3D view with its walk view");
            PovDockable pov = (PovDockable) docks.get(PovDockable.class);
            assertTrue(desktop.isShown(pov) && pov.getModel().isShowing());
            SwingUtilities.invokeAndWait(() -> pov.getModel().fireEvent(EventKind.EVT_TYPE_HISTORY_CHANGE));
            DockActionSource actions = pov.getLocalActionOffers();
            List<String> disabled = new ArrayList<>();
            for (int i = 0; i < actions.getDockActionCount(); i++) {
                if (actions.getDockAction(i) instanceof SimpleButtonAction
                        && !((SimpleButtonAction) actions.getDockAction(i)).isEnabled(pov)) {
                    disabled.add(((SimpleButtonAction) actions.getDockAction(i)).getText());
                }
            }
            assertEquals(List.of("Back", "Forward"), disabled, "no history yet");
            Settings2 options = new Settings2();
            options.put("panel", "not a view");
            assertEquals(null, app.execute(CommandKey.SET_POV_PANEL, options));
        } finally {
            app.getFrame().dispose();
        }
    }

    /** The transform toolbar switches the gizmo's modes; the item modes need a selected item. */
    @Test
    void transformToolbarSwitchesTheGizmoModes() {
        TransformGizmo gizmo = TransformGizmo.getInstance();
        gizmo.mode = TransformMode.DEFAULT;
        Application.setSelectedNode(null);
        TransformOptionsPanel panel = new TransformOptionsPanel(new AppContext4(), 24);
        Map<String, JRadioButton> bar = buttons(panel);
        bar.get("Move the selection").doClick();
        assertEquals(TransformMode.TRANSLATE, gizmo.mode);
        bar.get("Rotate the selection").doClick();
        assertEquals(TransformMode.ROTATE, gizmo.mode);
        bar.get("Rotate the selection").doClick();
        assertEquals(TransformMode.DEFAULT, gizmo.mode, "a second click switches it off");
        boolean snap = gizmo.snapToGrid;
        bar.get("Snap to the grid").doClick();
        assertEquals(!snap, gizmo.snapToGrid);

        panel.syncSelection();
        assertFalse(bar.get("Move the item along its own axes").isEnabled(), "nothing selected");
        Application.setSelectedNode(new Node2());
        gizmo.mode = TransformMode.TRANSLATE;
        panel.syncSelection();
        assertTrue(bar.get("Move the item along its own axes").isSelected());
        assertFalse(bar.get("Rotate the item about its own axes").isSelected());
        assertTrue(find(panel, LabelPanel.class).isVisible(), "its caption shows beside it");
        gizmo.mode = TransformMode.DEFAULT;
        Application.setSelectedNode(null);
    }

    /** The creation toolbar sets what a click creates in the selected document; features hide configured buttons. */
    @Test
    void creationToolbarSetsTheCreateModeOfTheSelectedDocument() {
        SimpleOptionPanel simple = new SimpleOptionPanel(new AppContext4() {
            @Override
            public boolean isSimpleMode() {
                return true;
            }
        }, 24);
        simple.updateEnabledState();
        Map<String, JRadioButton> bar = buttons(simple);
        assertEquals(List.of("Select items (create nothing)", "Create a note", "Measure a distance", "Create a viewpoint"),
                new ArrayList<>(bar.keySet()));
        Application.setSelectedNode(null);
        assertFalse(simple.applyChoice(-1, 3201, null), "no document to create in");
        DocumentHandle document = new DocumentHandle();
        Application.setSelectedNode(document);
        bar.get("Measure a distance").doClick();
        assertEquals(3105, document.getCreateMode());
        assertEquals("distance", document.getProperty("create.variant"));
        assertFalse(simple.applyChoice(3105, 3105, null), "already that mode");
        Application.setSelectedNode(null);

        SimpleOptionPanel configured = new SimpleOptionPanel(new AppContext4(), 24);
        configured.updateEnabledState();
        bar = buttons(configured);
        assertTrue(bar.get("Fit a sphere to the points").isVisible(), "the profile's default buttons");
        assertFalse(bar.get("Create an extruded polygon").isVisible(), "volume objects need their licence feature");
    }

    /** The desktop's layout goes to its file and comes back: a closed dock stays closed. */
    @Test
    void desktopLayoutIsSavedAndRestored(@TempDir Path folder) {
        Path file = folder.resolve("layout.xml");
        WindowManager first = new WindowManager(new JFrame(), file);
        DefaultDockable a = new DefaultDockable("A");
        DefaultDockable b = new DefaultDockable("B");
        first.add("a", a);
        first.add("b", b);
        first.hide(b);
        assertTrue(first.saveLayout());

        WindowManager second = new WindowManager(new JFrame(), file);
        DefaultDockable a2 = new DefaultDockable("A");
        DefaultDockable b2 = new DefaultDockable("B");
        second.add("a", a2);
        second.add("b", b2);
        assertTrue(second.loadLayout());
        assertTrue(second.isShown(a2));
        assertFalse(second.isShown(b2));
        assertFalse(new WindowManager(new JFrame(), folder.resolve("none.xml")).loadLayout());
    }

    /** The view actions of the context menu: a submenu per action; "Hide > In every view" hides the item everywhere. */
    @Test
    void viewActionsOfTheContextMenuShowAndHideTheItem() {
        Document2 doc = new Document2();
        List<Choice> items = new ArrayList<>();
        assertTrue(MenuAction.buildEntries(items, doc, new ClickEvent(new JPanel(), ActionContext.of(items), new Point()), null));
        assertTrue(entry(items, "Go to").isDefault(), "the locate submenu is the main entry");
        assertTrue(MenuAction.buildEntries(new ArrayList<>(), doc, null, null), "without a click the active view's entries");
        JMenu hide = ((SubMenuItem) entry(items, "Hide")).createMenu();
        for (Component c : hide.getMenuComponents()) {
            if ("In every view".equals(((JMenuItem) c).getText())) {
                ((JMenuItem) c).doClick();
            }
        }
        assertEquals("false", doc.getProperty(DrawProperty.DRAWN));
        assertEquals("false", doc.getProperty(DrawProperty.DRAWN_IN_3D));
        assertTrue(MenuAction.isApplicable(ActionType.LOCATE, ViewMode.POV, ViewMode.VIEW3D), "locating goes to the POV view");
        assertTrue(MenuAction.isApplicable(ActionType.SHOW, ViewMode.VIEW3D, ViewMode.VIEW3D));
        assertFalse(MenuAction.isApplicable(ActionType.SHOW, ViewMode.TOP_VIEW, ViewMode.VIEW3D), "only the clicked view's entry");
    }

    /** The file dock: an opened workspace file's files join the workspace tab (a missing one marked); the demolition toggle sets its mode. */
    @Test
    void fileDockShowsTheFilesOfAnOpenedWorkspace(@TempDir Path folder) throws Exception {
        Path file = folder.resolve("a.wsp");
        Files.writeString(file, "file.0=" + folder.resolve("gone.obj") + "\n");
        FileDockable dock = new FileDockable(new AppContext4(), new bibliothek.util.Path("files"), new Settings2());
        Workspace.getInstance().open(List.of(file.toFile()));
        dock.refreshToolbar();
        JTabbedPane tabs = find(dock.getContentPanel(), JTabbedPane.class);
        assertEquals("Workspace a.wsp", tabs.getTitleAt(1));
        ListModel<?> lines = find((Container) tabs.getComponentAt(1), JList.class).getModel();
        assertEquals(folder.resolve("gone.obj") + " (missing)", lines.getElementAt(lines.getSize() - 1));
        JToggleButton demolition = find(dock.getContentPanel(), JToggleButton.class);
        demolition.doClick();
        assertTrue(GlobalMouse.DEMOLITION.isActive());
        demolition.doClick();
        assertFalse(GlobalMouse.DEMOLITION.isActive());
    }

    /** The view toolbar's mode toggle folds the side panel (the POV dock) away through the split's one-touch buttons and back. */
    @Test
    void viewToolbarModeToggleFoldsTheSidePanel() throws Exception {
        AppContext4 app = new AppContext4();
        SwingUtilities.invokeAndWait(() -> app.createView(new AppConfig(new HashMap<>()), "Viewer", null));
        try {
            ViewToolbar bar = find(app.getFrame(), ViewToolbar.class);
            WindowManager desktop = WindowManager.getInstance();
            assertTrue(desktop.getSideStation().getDockable(0) instanceof PovDockable);
            int width = desktop.getSplitPane().getDividerLocation();
            SwingUtilities.invokeAndWait(bar.modeToggle::doClick);
            assertTrue(desktop.isSideFolded());
            assertEquals("Bring the side panel back", bar.modeToggle.getToolTipText());
            assertFalse(bar.leftDividerButton.isVisible(), "the right one-touch button takes the left one's place");
            assertTrue(bar.rightDividerButton.isVisible());
            SwingUtilities.invokeAndWait(bar.modeToggle::doClick);
            assertEquals(width, desktop.getSplitPane().getDividerLocation(), "only the right button was pressed");
            assertEquals("Fold the side panel away (views only)", bar.modeToggle.getToolTipText());
        } finally {
            app.getFrame().dispose();
        }
    }

    /** The side panel comes back at its width; the toolbar's reset shows closed docks; unknown commands are refused. */
    @Test
    void desktopSidePanelCommands() {
        WindowManager desktop = new WindowManager(new JFrame(), null);
        DefaultDockable side = new DefaultDockable("side");
        desktop.addToSide("side", side);
        desktop.getSplitPane().setDividerLocation(250);
        desktop.toggleSidebar();
        assertTrue(desktop.isSideFolded());
        desktop.toggleSidebar();
        assertEquals(250, desktop.getSplitPane().getDividerLocation());
        desktop.hide(side);
        assertTrue(desktop.handleCommand(WindowManager.RESET));
        assertTrue(desktop.isShown(side));
        assertFalse(desktop.handleCommand("none"));
    }

    /** The tool layout panel: a tool chosen from a toolbar's popup acts on the gizmo and becomes that toolbar's button. */
    @Test
    void toolLayoutPanelChoosesAGizmoTool() {
        TransformGizmo gizmo = TransformGizmo.getInstance();
        gizmo.mode = TransformMode.DEFAULT;
        OverflowToolBar modes = (OverflowToolBar) new ToolLayoutPanel(new AppContext4(), 24).getComponent(1);
        modes.actions.get(2).actionPerformed(null);
        assertEquals(TransformMode.ROTATE, gizmo.mode);
        assertEquals("Rotate the selection with the gizmo", modes.getItemButton().getToolTipText());
        modes.getItemButton().doClick();
        assertEquals(TransformMode.DEFAULT, gizmo.mode, "a second use switches it off");
    }

    /** Results, from Tools: the profile's results are listed; choosing one loads its model into the 3D view; unticking "Enabled" turns its parts. */
    @Test
    void resultsDialogShowsTheChosenResultAndItsUnitPanelActs(@TempDir Path folder) throws Exception {
        AppContext4 application = SwingTestSupport.launch(folder.resolve("plant"), "pump.msz", SwingTestSupport.PUMP);
        try {
            Document2 model = new Document2();
            DocumentHandle box = new DocumentHandle();
            box.include(new Point3d(0, 0, 0));
            box.include(new Point3d(1, 2, 3));
            model.add(box);
            Path results = Files.createDirectories(Settings.getInstance().getOutputPath());
            DocumentWriter.write(model, results.resolve("plant.xml").toFile());
            SwingTestSupport.clickTool(application, AppContext4.RESULTS);
            ResultsDialog dialog = SwingTestSupport.showing(ResultsDialog.class);
            ResultTable table = find(dialog.getContentPane(), ResultTable.class);
            SwingTestSupport.await(() -> table.getRowCount() == 1);
            SwingUtilities.invokeAndWait(() -> {
                table.setRowSelectionInterval(0, 0);
                assertTrue(dialog.isLoaded());
                RenderContext canvas = find(dialog.getContentPane(), ResultsViewPanel.class).getCanvas();
                SceneEntry drawn = SceneLookup.find(dialog.getSelection().getModel().getHandles().get(0), canvas);
                UnitSelectionPanel units = find(dialog.getContentPane(), UnitSelectionPanel.class);
                find(units, JCheckBox.class).doClick();
                assertFalse(dialog.getSelection().isEnabled());
                assertEquals(Set.of(drawn.group), canvas.getVisibilityFilter().getFiltered());
                JComboBox<?> scale = find(units, JComboBox.class);
                scale.setSelectedIndex(1);
                assertEquals(1000, dialog.getSelection().getMultiplier());
            });
        } finally {
            SwingTestSupport.stop(application);
            AppContext3.getInstance().setComponent(Config.class, null);
        }
    }

    /** The unit panel shows a node's scale option by its multiplier; one no option has falls back to the first. */
    @Test
    void unitPanelSelectsTheOptionOfTheNodesMultiplier() {
        UnitSelectionPanel panel = new UnitSelectionPanel(null);
        ProjectNode node = new ProjectNode(new Document3());
        node.setMultiplier(100);
        panel.updateFrom(node);
        assertEquals(100, panel.getSelectedValue());
        node.setMultiplier(7);
        panel.updateFrom(node);
        assertEquals(1, panel.getSelectedValue());
    }

    /** A workbench row's popup (MenuProvider): "Open" first, "Put back" for a modified item; a row outside a tab has none. */
    @Test
    void workbenchRowMenuOffersOpenAndPutBack() {
        HandleItem item = new HandleItem(new Document2());
        item.markDirty(true);
        List<String> labels = new ArrayList<>();
        for (Choice choice : new MenuProvider(new Host2(), item).getChoices(new ClickEvent(new ItemRow(item), new Point()))) {
            labels.add(choice instanceof ActionItem ? ((ActionItem) choice).getLabel() : "-");
        }
        assertEquals("Open", labels.get(0));
        assertTrue(labels.contains("Put back where it was made"));
        ItemRow row = new ItemRow(item);
        assertTrue(row.getChoices(new ClickEvent(new JPanel(), row, new Point())).isEmpty());
    }
}
