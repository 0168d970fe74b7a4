package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.junit.jupiter.api.Test;
import javax.swing.Icon;
import org.jogamp.vecmath.Vector3d;

class TextAndMenusTest {

    @Test
    void textParserTurnsDelimitedTextIntoMapsListsAndTrees() {
        String[] rows = { "name=id; type=int; width=40; label=Id", "name=title;type=text;width=120;label=a=b" };
        assertEquals("int", TextParser.parsePairs(rows).get("id"));
        assertEquals(120, TextParser.parseSettings(rows).get("title"));
        assertEquals(List.of("id", "title"), TextParser.collectEntries(rows));
        assertEquals(List.of("Id", "a=b"), TextParser.collectTargets(rows));

        List<Settings2> blocks = TextParser.parseBlocks("theme=dark; items=a:1, b:2 | theme=light; items=c:3");
        assertEquals(2, blocks.size());
        assertEquals("dark", blocks.get(0).get("title"));
        assertEquals("2", ((Settings2) blocks.get(0).get("items")).get("b"));

        Settings2 tree = TextParser.parseTree("cell=top; layout=row; items=x:1, y:2; cell=bottom; items=z:3");
        assertEquals("row", ((Settings2) tree.get("top")).get("layout"));
        assertEquals("3", ((Settings2) ((Settings2) tree.get("bottom")).get("items")).get("z"));

        Settings2 document = new Settings2();
        document.put("columns", "Id|Name");
        document.put("settings", "rows=4; sort=name");
        document.put("cells", "cell=top; layout=row");
        Settings2 built = TextParser.fromDocument(document);
        assertArrayEquals(new String[] { "Id", "Name" }, (String[]) built.get("columns"));
        assertEquals("name", built.get("sort"));
        assertTrue(built.containsKey("cells"));
        assertFalse(built.containsKey("themes"));
    }

    @Test
    void settings3LoadsItsKeysFromSettings() {
        Settings2 config = new Settings2();
        config.put("clip.far", 250.0);
        config.put("highlight.color", new Color3f(1, 0, 0));
        config.put("size.names", "name=rail;value=0.5|name=sleeper;value=0.1");
        config.put("range.names", "name=gauge;value=-0.2 0.3|name=default;value=-0.01 0.01");
        config.put("range.rules", "max=10;value=0.1|max=1;value=0.01");
        config.put("table.groups.columns", "Id|Name");
        config.put("table.markers.settings", "max.items=5;sortable=false");
        Settings3.loadSettings(config);

        assertEquals(250.0, Settings3.clipFar);
        assertEquals(Color.red, Settings3.highlightColor);
        assertEquals(0.5, Settings3.getSizeByName("Rail"));
        assertEquals(0.02, Settings3.getSizeByName("unknown"));
        assertEquals(new Point2d(-0.2, 0.3), Settings3.getRangeByName("gauge"));
        assertEquals(new Point2d(-0.01, 0.01), Settings3.getRangeByName("unknown"));
        assertEquals(0.01, Settings3.bandValue(0.5));
        assertEquals(0.1, Settings3.bandValue(5));
        assertEquals(0.1, Settings3.bandValue(50));
        assertArrayEquals(new String[] { "Id", "Name" }, Settings3.getTagsByName("groups"));
        assertEquals(5, Settings3.getPrecisionByName("markers"));
        assertFalse(Settings3.isDefaultByName("markers"));
        assertTrue(Settings3.isDefaultByName("groups"));
    }

    @Test
    void trackNameParsesTagsVariantAndNumber() {
        TrackName name = new TrackName("Rail left [B] [avg] [max] #12");
        assertEquals(2, name.variant);
        assertEquals(12, name.trackNumber);
        assertTrue(name.hasTagThree && name.hasTagFour);
        assertFalse(name.hasTagOne || name.hasTagFive);
        assertEquals("Rail left", name.key);

        TrackName plain = new TrackName("Rail left");
        assertEquals(-1, plain.variant);
        assertEquals(-1, plain.trackNumber);

        Settings2 values = new Settings2();
        values.put(TrackName.buildKey("Rail left", -1, 12, false, false, false, false, false), 1.5);
        assertEquals("value:Rail left [mm] #12", TrackName.buildKey("Rail left", -1, 12, false, false, false, false, false));
        assertEquals(1.5, TrackName.lookupValue(values, name.key, name.variant, name.trackNumber, false, false, false, false, false));
        assertNull(TrackName.lookupValue(values, plain.key, plain.variant, plain.trackNumber, false, false, false, false, false));
        assertEquals(1, TrackName.matchRange(values, "Rail left", 2, 12, new Point2d(1, 2)));
        assertEquals(0, TrackName.matchRange(values, "Rail left", 2, 12, new Point2d(2, 3)));
    }

    @Test
    void formUtilsFormatsDurationsAndDates() {
        assertEquals("1d 1h 1min 1s 1ms", FormUtils.formatDuration(90061001L));
        assertEquals("2min ", FormUtils.formatDuration(120000L));
        assertEquals(TimeUnit2.HOURS, FormUtils.largestUnit(3600000L + 5));
        assertEquals(TimeUnit2.MILLISECONDS, FormUtils.largestUnit(5));

        Calendar calendar = Calendar.getInstance();
        FormUtils.parseDate("lun. 03/02/2025 09:05", calendar);
        assertEquals("03/02/2025 09:05", FormUtils.formatCalendar(calendar));
        FormUtils.parseDate("lun. 03/02/2025", calendar);
        assertEquals(Calendar.FEBRUARY, calendar.get(Calendar.MONTH));
        FormUtils.parseDate("Mon 04/03/25", calendar);
        assertEquals(2025, calendar.get(Calendar.YEAR));
        assertEquals(4, calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    void formUtilsBuildsFieldRowsAndArcMatrices() {
        Matrix4d transform = new Matrix4d();
        transform.setIdentity();
        transform.setTranslation(new Vector3d(1.23456, -2, 3));
        JPanel panel = new JPanel();
        AtomicInteger row = new AtomicInteger(3);
        FieldGroup point = FormUtils.addPointRow(panel, "Start", "P", transform, row);
        assertEquals("1.234", point.xField.getText());
        assertEquals("-2.0", point.yField.getText());
        assertEquals(5, row.get());

        FieldRow axis = FormUtils.addCheckRow(panel, "X", 1);
        AxisValue value = new AxisValue();
        value.set("X", true, true, 1, 2, 3);
        FormUtils.writeRow(value, axis);
        assertTrue(axis.firstField.isEnabled());
        axis.secondField.setText("7.5");
        AxisValue read = new AxisValue();
        FormUtils.readRow(axis, read);
        assertEquals(7.5f, read.y);
        axis.enableBox.doClick();
        assertFalse(axis.firstField.isEnabled() || axis.fixedBox.isSelected());

        Matrix4d straight = FormUtils.computeArcTransform(0, 0, 1, 0, 1, 2.0);
        assertEquals(1.0, straight.m10, 1e-6);
        assertEquals(0.0, straight.m00, 1e-6);
        Matrix4d half = FormUtils.computeArcTransform(0, 0, 1, 0, 1, 0.5);
        assertEquals(0.5, half.m10, 1e-6);
        assertEquals(Math.sqrt(0.75), half.m00, 1e-6);
    }

    private static final List<String> ran = new ArrayList<>();

    private static ActionItem item(String label, boolean isDefault) {
        return new ActionItem(new Messages(label), isDefault, (Icon) null, () -> ran.add(label));
    }

    private static JPopupMenu shownPopup() {
        return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
    }

    @Test
    void clickEventShowsTheChoicesAndTheDefaultRunsOnItsTrigger() throws Exception {
        ran.clear();
        JFrame frame = new JFrame("menus");
        JPanel panel = new JPanel();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(panel);
            frame.setSize(300, 300);
            frame.setVisible(true);
        });
        SubMenuItem more = PopupMenuController.createIconItem(new Messages("More"), null, item("Deep", true), item("Deeper", false));
        List<Choice> choices = List.of(PopupMenuController.createSeparator(), item("Open", false), item("Copy", true),
                PopupMenuController.createSeparator(), PopupMenuController.createSeparator(), more,
                PopupMenuController.createSeparator());
        ClickEvent click = new ClickEvent(panel, event -> choices, 20, 30);
        SwingUtilities.invokeAndWait(click::show);

        JPopupMenu popup = shownPopup();
        assertTrue(popup.isShowing());
        Component[] rows = popup.getComponents();
        assertEquals(4, rows.length);
        assertEquals("Open", ((JMenuItem) rows[0]).getText());
        assertTrue(rows[2] instanceof JPopupMenu.Separator);
        assertEquals(2, ((JMenu) rows[3]).getMenuComponentCount());
        assertTrue(((JMenuItem) rows[1]).getFont().isBold());
        SwingUtilities.invokeAndWait(((JMenuItem) rows[0])::doClick);
        assertEquals(List.of("Open"), ran);
        SwingUtilities.invokeAndWait(() -> popup.setVisible(false));

        new PopupMenuController(click).runDefaultAction();
        more.getAction().run();
        assertEquals(List.of("Open", "Copy", "Deep"), ran);
        new PopupMenuController(new ClickEvent(panel, event -> List.of(item("Plain", false)), 1, 1)).runDefaultAction();
        assertEquals(3, ran.size());
        new PopupMenuController(new ClickEvent(panel, event -> Arrays.asList(null, item("Paste", true)), 1, 1)).runDefaultAction();
        assertEquals("Paste", ran.get(3), "a null entry is passed over");
        assertEquals(0, new PopupMenuController(new ClickEvent(panel, event -> List.of(), 1, 1)).show().getComponentCount());
        SwingUtilities.invokeAndWait(frame::dispose);
    }
}
