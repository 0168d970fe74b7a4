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
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Issue 14 (i14): the schedule's stand-alone windows RecordsFrame, RoutePointFrame (with its duration editor) and ItemEditorDialog. */
class ScheduleTest {

    private static <T extends Component> List<T> all(Container root, Class<T> type, List<T> found) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                all((Container) c, type, found);
            }
        }
        return found;
    }

    private static <T extends Component> List<T> all(Container root, Class<T> type) {
        return all(root, type, new ArrayList<>());
    }

    private static Cluster routeWithOneSample(ProjectModel project) {
        Cluster route = new Cluster(project, 1, "Route 1");
        route.addSample(new Sample(1, route, 1, 2, 3, (float) (Math.PI / 2), "Y", 2000, "start"));
        return route;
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
            for (java.awt.event.MouseListener l : table.getMouseListeners()) {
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
                    for (java.awt.event.MouseListener l : frame[0].table.getMouseListeners()) {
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

    /** Issue 14 (i14b): the 4D window from the main frame's menu plays its schedule on the clock. */
    @Test
    void scheduleWindowFromTheMenuShowsTheTabsAndFollowsTheClock() throws Exception {
        AppContext4 application = new AppContext4();
        application.launch(Settings.getInstance(), new Config(new java.util.HashMap<>(), null), new java.util.HashMap<>());
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JMenu menu = ((JFrame) application.getFrame()).getJMenuBar().getMenu(0);
            for (int i = 0; i < menu.getItemCount(); i++) {
                if (menu.getItem(i) != null && Messages.get("appcontext4.menu.schedule").equals(menu.getItem(i).getText())) {
                    menu.getItem(i).doClick();
                }
            }
        });
        MainWindow window = MainWindow.getInstance();
        assertTrue(window.isShowing());
        assertEquals(10, window.getTabs().getTabCount());
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.set(2024, 0, 1, 8, 0, 0);
        java.util.Calendar end = (java.util.Calendar) start.clone();
        end.add(java.util.Calendar.HOUR, 2);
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
        java.util.Calendar start = clock.getToday();
        java.util.Calendar end = (java.util.Calendar) start.clone();
        end.add(java.util.Calendar.MILLISECOND, 1500);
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
}
