package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bibliothek.gui.dock.action.actions.SimpleSelectableAction;

/** Issue 12: the desktop's task scheduler, overflow toolbar, dock actions, image editor and colour picker. */
class DesktopTest {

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
                        public void actionPerformed(java.awt.event.ActionEvent e) {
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
        assertTrue(check.isSelected());
        assertEquals(1, changes.get());
    }

    @Test
    void colourTextsPadZeroChannels() {
        assertEquals("ff0000ff", ColorPickerPanel.toHexString(javafx.scene.paint.Color.RED));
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
        BufferedImage saved = javax.imageio.ImageIO.read(file.toFile());
        assertEquals(Color.RED.getRGB(), saved.getRGB(300, 200), "the rectangle's right edge is drawn");
        assertEquals(Color.BLACK.getRGB(), saved.getRGB(350, 200), "outside the shapes the image is kept");
    }

    /* Issue 12, context menus (i12b). */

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
        javax.swing.JMenu menu = (javax.swing.JMenu) items.get(0).createMenu();
        assertTrue(menu.getText().startsWith("P-101 ("), menu.getText());
        List<String> texts = new ArrayList<>();
        for (java.awt.Component c : menu.getMenuComponents()) {
            texts.add(c instanceof javax.swing.JMenuItem ? ((javax.swing.JMenuItem) c).getText() : "-");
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
        handle.include(new org.jogamp.vecmath.Point3d(0, 0, 0));
        handle.include(new org.jogamp.vecmath.Point3d(1, 2, 1));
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
}
