package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;

import org.junit.jupiter.api.Test;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseListener;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.MenuSelectionManager;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

/** The schedule's stand-alone windows RecordsFrame, RoutePointFrame (with its duration editor) and ItemEditorDialog. */
class ScheduleTest {

    private static <T extends Component> List<T> all(Container root, Class<T> type) {
        return SwingTestSupport.all(root, type, new ArrayList<>());
    }

    private static Cluster routeWithOneSample(ProjectModel project) {
        Cluster route = new Cluster(project, 1, "Route 1");
        route.addSample(new Sample(1, route, 1, 2, 3, (float) (Math.PI / 2), "Y", 2000, "start"));
        return route;
    }

    @Test
    void dateTimeDialogKeepsItsDateWhenTheDateFieldIsCleared() throws Exception {
        Date date = new GregorianCalendar(2026, Calendar.MARCH, 4, 5, 6, 7).getTime();
        SwingUtilities.invokeAndWait(() -> {
            DateTimeDialog dialog = new DateTimeDialog(DateTimeDialog.MODE_DATE_TIME, date, false);
            all(dialog.getContentPane(), JXDatePicker.class).get(0).setDate(null);
            List<JButton> buttons = all(dialog.getContentPane(), JButton.class);
            buttons.get(buttons.size() - 2).doClick();
            assertTrue(dialog.isConfirmed());
            assertEquals(date, dialog.getDate());
            dialog.dispose();
        });
    }

    @Test
    void recordsFrameListsTheClusterSamplesInDegreesAndReadableDurations() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            RecordsFrame frame = new RecordsFrame(new ProjectModel(), routeWithOneSample(null));
            JTable table = all(frame.getContentPane(), JTable.class).get(0);
            assertEquals(1, table.getRowCount());
            assertEquals(8, table.getColumnCount());
            assertEquals(90.0, (Double) table.getValueAt(0, 4), 1e-4);
            assertEquals("Y", table.getValueAt(0, 5));
            assertEquals(FormUtils.formatDuration(2000), table.getValueAt(0, 6));
            assertEquals("start", table.getValueAt(0, 7));
            assertFalse(table.isCellEditable(0, 1));
            frame.dispose();
        });
    }

    @Test
    void routePointFrameStoresPointsInMachineCoordinatesAndCreatesTheRoute() throws Exception {
        Project3 project = new Project3();
        SwingUtilities.invokeAndWait(() -> {
            RoutePointFrame frame = new RoutePointFrame(project, null);
            List<JTextField> fields = all(frame.getContentPane(), JTextField.class);
            fields.get(0).setText("Line A");
            String[] values = { "1.5", "2", "3", "90", "2.5", "first" };
            for (int i = 0; i < values.length; i++) {
                fields.get(i + 1).setText(values[i]);
            }
            SwingTestSupport.button(frame.getContentPane(), JButton.class, "Add point").doClick();

            Sample sample = frame.route.getSamples().get(0);
            assertSame(frame.route, sample.getCluster());
            // typed Y up, kept Z up: (x, -z, y)
            assertEquals(1.5f, sample.getPosition().x, 1e-6);
            assertEquals(-3f, sample.getPosition().y, 1e-6);
            assertEquals(2f, sample.getPosition().z, 1e-6);
            assertEquals(2500, sample.getDuration());
            assertEquals(2.0, (Double) frame.table.getValueAt(0, 2), 1e-9);
            assertEquals("", fields.get(1).getText());

            SwingTestSupport.button(frame.getContentPane(), JButton.class, "Create").doClick();
            assertEquals(1, project.getClusters().size());
            assertEquals("Line A", project.getClusters().get(0).getName());
            assertFalse(frame.isVisible());
        });
    }

    @Test
    void rightClickOnTheDurationOpensAnEditorThatAddsOrSetsTime() throws Exception {
        Project3 project = new Project3();
        Cluster route = routeWithOneSample(project);
        project.addCluster(route);
        RoutePointFrame[] frame = new RoutePointFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new RoutePointFrame(project, route);
            JTable table = frame[0].table;
            int column = frame[0].columnIndexes.get("Duration");
            table.changeSelection(0, column, false, false);
            MouseEvent press = new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON3);
            for (MouseListener l : table.getMouseListeners()) {
                if (l instanceof TableEditMouseListener) {
                    l.mousePressed(press);
                }
            }
        });
        for (String[] step : new String[][] { { "1", "Add", "3000" }, { "4", "Set", "4000" }, { "0.5", "Subtract", "3500" } }) {
            SwingUtilities.invokeAndWait(() -> {
                JFrame editor = null;
                for (Frame f : Frame.getFrames()) {
                    if (f.isVisible() && "Edit duration".equals(f.getTitle())) {
                        editor = (JFrame) f;
                    }
                }
                assertNotNull(editor);
                all(editor.getContentPane(), JTextField.class).get(0).setText(step[0]);
                List<JComboBox> boxes = all(editor.getContentPane(), JComboBox.class);
                boxes.get(0).setSelectedItem(TimeUnit2.SECONDS);
                boxes.get(1).setSelectedItem(step[1]);
                SwingTestSupport.button(editor.getContentPane(), JButton.class, "OK").doClick();
                assertFalse(editor.isVisible());
                long expected = Long.parseLong(step[2]);
                assertEquals(expected, route.getSamples().get(0).getDuration());
                int column = frame[0].columnIndexes.get("Duration");
                assertEquals(FormUtils.formatDuration(expected), frame[0].table.getValueAt(0, column));
                if (!"Subtract".equals(step[1])) {
                    frame[0].table.changeSelection(0, column, false, false);
                    for (MouseListener l : frame[0].table.getMouseListeners()) {
                        if (l instanceof TableEditMouseListener) {
                            l.mousePressed(new MouseEvent(frame[0].table, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1,
                                    false, MouseEvent.BUTTON3));
                        }
                    }
                }
            });
        }
        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
    }

    @Test
    void itemEditorAddsUserOptionsAndLeavesReadOnlyOnesAlone() throws Exception {
        if (ActiveProject.getInstance() == null) {
            new ActiveProject();
        }
        DocumentHandle handle = new DocumentHandle();
        Option fixed = new Option();
        fixed.setName("fixed");
        fixed.setEditable(false);
        fixed.setSource(ItemSource.MODEL);
        handle.addItem(fixed);
        SwingUtilities.invokeAndWait(() -> {
            ItemEditorDialog dialog = new ItemEditorDialog(handle, null);
            JButton remove = SwingTestSupport.button(dialog.getContentPane(), JButton.class, "Remove");
            JTable table = all(dialog.getContentPane(), JTable.class).get(0);
            table.setRowSelectionInterval(0, 0);
            assertFalse(remove.isEnabled());
            assertEquals(Access.READ_ONLY, handle.getAccess(0));

            SwingTestSupport.button(dialog.getContentPane(), JButton.class, " Add").doClick();
            if (table.isEditing()) {
                table.getCellEditor().stopCellEditing();
            }
            assertEquals(2, table.getRowCount());
            assertTrue(remove.isEnabled());
            table.setValueAt("Option 2", 1, table.convertColumnIndexToView(ItemColumns.nameColumn.index()));
            dialog.save();

            assertTrue(dialog.isConfirmed());
            assertEquals(2, handle.getItemCount());
            assertSame(fixed, handle.getItem(0));
            assertEquals("fixed", fixed.getName());
            assertEquals("Option 2", handle.getItem(1).getName());
            assertEquals(1, handle.getUserItemCount());
            assertEquals(Access.ENABLED, handle.getAccess(1));
        });
    }

    /** The 4D window from the main frame's menu plays its schedule on the clock. */
    @Test
    void scheduleWindowFromTheMenuShowsTheTabsAndFollowsTheClock() throws Exception {
        AppContext4 application = new AppContext4();
        application.launch(Settings.getInstance(), new Config(new HashMap<>(), null), new HashMap<>());
        SwingTestSupport.clickTool(application, AppContext4.SCHEDULE);
        SwingUtilities.invokeAndWait(() -> {
        });
        MainWindow window = MainWindow.getInstance();
        assertTrue(window.isShowing());
        assertEquals(10, window.getTabs().getTabCount());
        Calendar start = Calendar.getInstance();
        start.set(2024, 0, 1, 8, 0, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR, 2);
        RootItem entry = new RootItem(null, null, null, null, "Pour", null, start, end, null, null, null, null, null, null);
        SwingUtilities.invokeAndWait(() -> {
            window.getWorkspace().addEntry(entry);
            window.refreshClockRange();
            assertEquals(start.getTime(), window.getClock().getPosition());
            window.getClock().step();
        });
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> assertEquals(start.getTimeInMillis() + 33, window.getWorkspace().getCurrentTime().getTimeInMillis()));
        assertFalse(window.applyFilter("nothing like it"));
        assertTrue(window.applyFilter("pour"));
        SwingUtilities.invokeAndWait(window::dispose);
        application.stop();
        application.close();
    }

    @Test
    void clockStopsAtTheEndOfItsRangeAndRefusesStepsWhilePlaying() {
        ClockTask clock = new ClockTask(1000L);
        Calendar start = clock.getToday();
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MILLISECOND, 1500);
        clock.setStart(start);
        clock.setEnd(end);
        clock.setPosition(end.getTime());
        clock.play();
        assertEquals(start.getTime(), clock.getPosition(), "playing from the end starts over");
        assertFalse(clock.isReady());
        clock.step();
        assertEquals(start.getTime(), clock.getPosition());
        clock.run();
        clock.run();
        assertEquals(end.getTime(), clock.getPosition());
        assertTrue(clock.isReady());
    }

    @Test
    void bookingFrameAddsABookingToTheTaskAndItsTable() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MainWindow window = MainWindow.getInstance() != null ? MainWindow.getInstance() : new MainWindow(new ActiveProject(), ScheduleSettings.defaults());
            ItemNode task = new ItemNode(null);
            task.setName("Pour");
            BookingFrame frame = new BookingFrame("Bookings", window, task);
            frame.buildUi();
            frame.descriptionField.setText("Crane");
            all(frame.getContentPane(), JButton.class).stream().filter(b -> "Add booking".equals(b.getText())).findFirst().get().doClick();
            assertEquals(1, task.getBookings().size());
            assertEquals("Crane", frame.table.getValueAt(0, 1));
            frame.dispose();
        });
    }

    /* The editors DialogActions2 opens (ReportPanel, TransformEditor) and MainFrame's main window. */

    private static MainWindow window() {
        return MainWindow.getInstance() != null ? MainWindow.getInstance() : new MainWindow(new ActiveProject(), ScheduleSettings.defaults());
    }

    /** Runs on the EDT with a new active project (the editors show positions in its coordinates). */
    private static void withProject(Runnable action) throws Exception {
        Project2 before = AppContext3.getInstance().getActiveProject();
        AppContext3.getInstance().setComponent(Project2.class, new Project2("Site", Paths.get("site")));
        try {
            SwingUtilities.invokeAndWait(action);
        } finally {
            AppContext3.getInstance().setComponent(Project2.class, before);
        }
    }

    private static JButton buttonNamed(Container root, String text) {
        return all(root, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }

    @Test
    void reportPanelRecordsTheTypedPosition() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MainWindow window = window();
            ItemNode task = new ItemNode(null);
            ReportPanel panel = new ReportPanel("Records", window, task);
            all(panel.lowerPanel, JTextField.class).get(0).setText("7.5");
            buttonNamed(panel.getContentPane(), "Add record").doClick();
            assertEquals(1, task.getRecords().size());
            assertEquals(7.5, task.getRecords().get(0).getMatrix().m03, 1e-9);
            assertEquals("1", panel.table.getValueAt(0, 0));
            panel.dispose();
            FieldGroup blank = FormUtils.addPointRow(new JPanel(), "Point", "P", null, new AtomicInteger(1));
            assertEquals("", blank.xField.getText(), "no transform: empty fields and no differences");
        });
    }

    @Test
    void transformEditorKeepsTheMoveWhenTheStartChangesAndStoresTheItem() throws Exception {
        Project2 before = AppContext3.getInstance().getActiveProject();
        AppContext3.getInstance().setComponent(Project2.class, new Project2("Site", Paths.get("site")));
        try {
            Listener item = new Listener();
            TransformEditor[] editor = new TransformEditor[1];
            SwingUtilities.invokeAndWait(() -> {
                MainWindow window = window();
                item.setElement(new Element2() { });
                item.setMatrix(new Matrix4d(1, 0, 0, 2, 0, 1, 0, 3, 0, 0, 1, 4, 0, 0, 0, 1));
                item.setOffset(new Point3d(1, 0, -1));
                editor[0] = new TransformEditor(window, item);
            });
            SwingUtilities.invokeAndWait(() -> all(editor[0].upperPanel, JTextField.class).get(0).setText("5"));
            SwingUtilities.invokeAndWait(() -> {
                List<JTextField> fields = all(editor[0].upperPanel, JTextField.class);
                assertEquals("6.0", fields.get(3).getText());
                buttonNamed(editor[0].getContentPane(), "OK").doClick();
                assertEquals(5.0, item.getMatrix().m03, 1e-9);
                assertEquals(-1.0, item.getOffset().z, 1e-9);
                assertTrue(editor[0].schedule.getTransforms().contains(item));
                editor[0].dispose();
            });
        } finally {
            AppContext3.getInstance().setComponent(Project2.class, before);
        }
    }

    @Test
    void mainFrameSamplesTheElementsMoveAndSavesTheGroup() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Project3 schedule = new Project3();
            Listener item = new Listener();
            item.setElement(new Element2() {
                public String getName() { return "Crane"; }
                public Frame3D getPlacement() { Frame3D f = new Frame3D(); f.setOrigin(new Point3d(1, 2, 3)); return f; }
            });
            schedule.getTransforms().add(item);
            MainFrame frame = new MainFrame(schedule, null);
            List<JTextField> fields = all(frame.getContentPane(), JTextField.class);
            fields.get(1).setText("2");
            all(frame.getContentPane(), JComboBox.class).get(2).setSelectedItem(TimeUnit2.SECONDS);
            buttonNamed(frame.getContentPane(), "Sample").doClick();
            assertEquals(1.0, (double) frame.table.getValueAt(0, 1), 1e-6);
            assertEquals(3.0, (double) frame.table.getValueAt(0, 3), 1e-6);
            assertEquals(2000L, frame.currentGroup.getSamples().get(0).getDuration());
            buttonNamed(frame.getContentPane(), "Save").doClick();
            assertTrue(schedule.getClusters().contains(frame.currentGroup));
            frame.dispose();
        });
    }

    /** An element placed by a transform, which it keeps in its snapshot as FormUtils.resolveTransform reads it. */
    private static final class Placed implements Element2 {
        Matrix4d placed = new Matrix4d(1, 0, 0, 1, 0, 1, 0, 2, 0, 0, 1, 3, 0, 0, 0, 1);

        public Settings2 createSnapshot() {
            Settings2 state = new Settings2();
            state.put("transform", new Matrix4d(placed));
            Settings2 snapshot = new Settings2();
            snapshot.put("element", state);
            return snapshot;
        }

        public void applyTransform(Matrix4d transform, Settings2 snapshot, boolean children, boolean undo, boolean notify, boolean commit) {
            placed = new Matrix4d(transform);
            placed.mul(FormUtils.resolveTransform(snapshot, this));
        }
    }

    @Test
    void transformFrameSlidersMoveTheElementFromItsFirstStateAndFollowItsRoute() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MainWindow window = window();
            Placed element = new Placed();
            Listener item = new Listener();
            item.setElement(element);
            item.getAxes().first.set("Translate X", true, true, -10, 10, 5);
            item.getAxes().second.set("Translate Y", false, true, -10, 10, 5);
            Cluster route = new Cluster(window.getWorkspace(), 1, "Route 1");
            route.addSample(new Sample(1, route, 0, 0, 0, 0f, "X", 0, "a"));
            route.addSample(new Sample(2, route, 10, 0, 0, 0f, "X", 20000, "b"));
            item.setCluster(route);
            TransformFrame frame = new TransformFrame(window, item);
            List<JSlider> sliders = all(frame.getContentPane(), JSlider.class);
            assertEquals(3, sliders.size()); // X, the default Z (the Y row is off), time
            sliders.get(0).setValue(5);
            assertEquals(6.0, element.placed.m03, 1e-9);
            sliders.get(2).setValue(10);
            assertEquals(6.0, element.placed.m03, 1e-9);
            assertEquals(2.0, element.placed.m13, 1e-9);
            frame.dispose();

            Listener child = new Listener(); // locked, beside its item: asked to unlock, the user says no
            Placed held = new Placed();
            child.setElement(held);
            child.getLocks().add(new Lock(true));
            item.getChildren().add(child);
            Thread user = new Thread(() -> {
                try {
                    for (int asked = 0; asked < 2; asked++) { // on opening and on the slider's move
                        JDialog question = SwingTestSupport.showing(JDialog.class);
                        SwingUtilities.invokeLater(() -> SwingTestSupport.button(question, JButton.class, "No").doClick());
                        Thread.sleep(500);
                    }
                } catch (Exception e) {
                    // no question came
                }
            });
            user.setDaemon(true);
            user.start();
            TransformFrame locked = new TransformFrame(window, item);
            all(locked.getContentPane(), JSlider.class).get(0).setValue(-5);
            assertEquals(1.0, held.placed.m03, 1e-9, "the child keeps its place");
            assertTrue(child.getLocks().get(0).isLocked());
            locked.dispose();
        });
    }

    @Test
    void itemEditorPanelLinksTheTaskToAnotherItemAndRemovesTheLink() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MainWindow window = window();
            DocumentNode resource = new DocumentNode("Crane");
            Listener task = new Listener();
            Listener other = new Listener();
            other.setName("Lift");
            resource.getItems().add(task);
            resource.getItems().add(other);
            task.setParentNode(resource);
            ItemEditorPanel panel = new ItemEditorPanel("Links", window, task);
            panel.nameField2.setText("Hook");
            buttonNamed(panel.getContentPane(), "Add link").doClick();
            assertSame(other, task.getLocks().get(0).getOwner());
            assertEquals("Hook", panel.table.getValueAt(0, 1));
            panel.includeBox.doClick();
            buttonNamed(panel.getContentPane(), "Remove").doClick();
            assertTrue(task.getLocks().isEmpty());
            assertEquals(0, panel.table.getRowCount());
            // without the extended controls (a licence's feature) choosing an item refills no field list
            panel.itemCombo.setSelectedItem("Lift");
            panel.dispose();
        });
    }

    @Test
    void sequenceCameraEditorAddsATrackAtTheTypedPositionAndKeepsTheSequence() throws Exception {
        withProject(() -> {
            MainWindow window = window();
            Listener item = new Listener();
            item.setElement(new Element2() { public String getName() { return "Crane"; } });
            window.getWorkspace().getTransforms().add(item);
            SequenceCameraEditor editor = new SequenceCameraEditor("Camera sequence", window, null);
            all(editor.trackPanel, JComboBox.class).get(0).setSelectedItem("Crane");
            List<JTextField> fields = all(editor.trackPanel.fieldPanel, JTextField.class);
            fields.get(1).setText("1");
            fields.get(2).setText("2");
            fields.get(3).setText("3");
            buttonNamed(editor.getContentPane(), "Add track").doClick();
            assertEquals("Crane", editor.tableModel.getValueAt(0, 2));
            List<String> asked = new ArrayList<>();
            Thread user = new Thread(() -> {
                try {
                    JDialog question = SwingTestSupport.showing(JDialog.class);
                    asked.add(question.getTitle());
                    SwingUtilities.invokeLater(() -> question.setVisible(false));
                } catch (Exception e) {
                    // no question came
                }
            });
            user.setDaemon(true);
            user.start();
            Rectangle number = editor.table.getCellRect(0, 0, true); // right-clicked, not selected: the row's removal is asked
            editor.table.dispatchEvent(new MouseEvent(editor.table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
                    number.x + 5, number.y + 5, 1, true, MouseEvent.BUTTON3));
            assertEquals(1, asked.size());
            assertEquals(1, editor.tableModel.getRowCount(), "the question was not answered yes");
            buttonNamed(editor.getContentPane(), "OK").doClick();
            assertTrue(window.getWorkspace().getSequences().contains(editor.sequence));
            Listener track = editor.sequence.getTracks().get(0);
            assertEquals(3.0, track.getMatrix().m23, 1e-9);
            assertSame(editor.sequence, track.getFolder());
            window.getWorkspace().getTransforms().remove(item);
            editor.dispose();
        });
    }

    @Test
    void hidingAFolderTakesItsItemsOffTheClockAndShowingPutsThemBack() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MainWindow window = window();
            Folder folder = new Folder(window.getWorkspace(), "Lifts", "", 0, null);
            Listener item = new Listener(folder, window.getWorkspace());
            folder.addTracks(Collections.singletonList(item));
            DialogActions2.hideNode(window, folder);
            assertFalse(folder.isEnabled() || item.isScheduled() || window.getClock().isScheduled(folder));
            DialogActions2.showNode(window, folder);
            assertTrue(folder.isEnabled() && item.isScheduled() && window.getClock().isScheduled(folder));
            window.getClock().unschedule(folder);
        });
    }

    /* The schedule's folders and items are rows of the window's Items tab; their popups run DialogActions2. */

    private static JPopupMenu rightClickRow(ItemTable table, String name) {
        table.expandAll();
        for (int row = 0; row < table.getRowCount(); row++) {
            if (name.equals(String.valueOf(table.getPathForRow(row).getLastPathComponent()))) {
                Rectangle cell = table.getCellRect(row, 0, true);
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
            }
        }
        return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
    }

    private static void pick(JPopupMenu popup, String key) {
        for (Component entry : popup.getComponents()) {
            if (entry instanceof JMenuItem && Messages.get(key).equals(((JMenuItem) entry).getText())) {
                ((JMenuItem) entry).doClick();
            }
        }
    }

    @Test
    void rightClickOnAnItemsTabRowRunsTheFolderOrItemActions() throws Exception {
        SwingUtilities.invokeAndWait(ScheduleTest::window);
        Folder folder = new Folder(window().getWorkspace(), "Cranes", "", 0, null);
        Listener item = new Listener(folder, window().getWorkspace());
        item.setName("Tower");
        SwingUtilities.invokeAndWait(() -> {
            folder.addTracks(Collections.singletonList(item));
            window().getWorkspace().addFolder(folder, false);
            window().getTabs().setSelectedIndex(window().getTabIndices().get("items"));
            window().setVisible(true);
        });
        SwingUtilities.invokeAndWait(() -> pick(rightClickRow(window().getWorkspace().getItemTable(), "Cranes"), "schedule.folder.hide"));
        assertFalse(folder.isEnabled() || item.isScheduled());
        SwingUtilities.invokeAndWait(() -> pick(rightClickRow(window().getWorkspace().getItemTable(), "Cranes"), "schedule.folder.details"));
        SwingUtilities.invokeAndWait(() -> {
            EntryEditorFrame entry = (EntryEditorFrame) Arrays.stream(Window.getWindows()).filter(w -> w instanceof EntryEditorFrame && w.isShowing()).findFirst().get();
            all(entry.getContentPane(), JTextField.class).get(0).setText("Lift-off");
            buttonNamed(entry.getContentPane(), "OK").doClick(); // no date picked: the entry keeps its own time
            assertEquals("Lift-off", folder.getEntries().get(0).getTitle());
            entry.dispose();
        });
        SwingUtilities.invokeAndWait(() -> pick(rightClickRow(window().getWorkspace().getItemTable(), "Tower"), "schedule.item.records"));
        SwingUtilities.invokeAndWait(() -> {
            ReportPanel records = (ReportPanel) Arrays.stream(Window.getWindows()).filter(w -> w instanceof ReportPanel && w.isShowing()).findFirst().get();
            assertSame(item, records.task);
            records.dispose();
            window().getWorkspace().deleteFolder(folder);
            window().setVisible(false);
        });
    }
}
