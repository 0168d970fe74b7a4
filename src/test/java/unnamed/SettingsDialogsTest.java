package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.SwingTestSupport.button;
import static unnamed.SwingTestSupport.whenShown;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.JTextField;

import org.jogamp.vecmath.Point3d;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import app.gpu.ClContext;
import distortion.DistortionConfig;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyListener;
import java.awt.Point;
import java.awt.Window;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/** Settings panels, path pickers, filters, units, editors, property sheets, message cards. */
class SettingsDialogsTest {

    @TempDir
    Path dir;

    // --- path pickers

    @Test
    void projectPathPanelChecksAPathAndTellsItsListeners() {
        ProjectPathPanel panel = new ProjectPathPanel(null, dir.toString(), dir.toString(), "Folder", "", "", true, false,
                true);
        List<Path> heard = new ArrayList<>();
        panel.addPathListener(new DataChangeListener() {
            @Override
            public void onStateChanged(DataChangeEvent event) {
                heard.add(((ProjectPathPanel) event.getSource()).getPath());
            }
        });
        panel.setPath(dir.resolve("new"));
        assertEquals(dir.resolve("new"), heard.get(heard.size() - 1));
        assertEquals(PathType.CUSTOM, panel.getType());
        assertFalse(panel.pathExists());
        assertFalse(panel.isEmptyDirectory());
        panel.setPath(dir);
        assertTrue(panel.isEmptyDirectory());
    }

    @Test
    void pathChecksTellExistingMissingAndUnwritablePaths() {
        JTextField field = new JTextField(dir.toString());
        JLabel label = new JLabel();
        assertEquals(Boolean.TRUE, ProjectPathPanel.validatePath(field, label, dir.toString(), "", false, true));
        field.setText(dir.resolve("missing").toString());
        assertEquals(Boolean.FALSE, ProjectPathPanel.validatePath(field, label, field.getText(), "", false, true));
        field.setText(dir.resolve("a/b/c").toString());
        assertNull(ProjectPathPanel.validatePath(field, label, field.getText(), "", false, true));
        assertEquals(Boolean.FALSE, PathChooserPanel.validatePath(field, label, "", "", true));
    }

    // --- filters

    @Test
    void filterPanelSearchesTheCheckedColumnsAndClears() {
        FilterPanel panel = new FilterPanel(null, new String[] { "name=name; field=name; type=text; operator=contains",
                "name=size; field=size; type=number; operator=atleast" });
        List<ConditionNode2> trees = new ArrayList<>();
        int[] cleared = { 0 };
        panel.addFilterListener(new FilterListener() {
            @Override
            public void onFilterChanged(FilterEvent event) {
                trees.add((ConditionNode2) event.getProperties().get("filter"));
            }

            @Override
            public void onFilterCleared(FilterEvent event) {
                cleared[0]++;
            }
        });
        panel.textField.setText("12");
        panel.onTextEdited();
        Map<String, Object> row = new HashMap<>();
        row.put("name", "pipe");
        row.put("size", "15");
        assertTrue(trees.get(0).matches(row));
        row.put("size", "3");
        assertFalse(trees.get(0).matches(row));
        panel.reset();
        assertEquals(1, cleared[0]);
    }

    @Test
    void filterSpecNamesAreReadOrRefused() {
        assertEquals(ValueType.V_DECIMAL, FilterCondition.fromText("number"));
        assertEquals(Operator.O_STARTS_WITH, FilterCondition.fromNumber("starts"));
        assertThrows(IllegalArgumentException.class, () -> FilterCondition.fromNumber(">"));
        assertThrows(IllegalArgumentException.class, () -> new FilterPanel(null, new String[] { "type=date" }));
    }

    // --- units (view settings: units and grid)

    @Test
    void unitSettingsPanelListsTheUnitOptionsAndQuantitiesConvert() {
        assertNotNull(new UnitSettingsPanel());
        assertEquals(Math.PI, new Quantity<>(AngleUnit.DEGREE, 180).to(AngleUnit.RADIAN).doubleValue(), 1e-12);
        assertEquals(120.0, I18n.parse("12 cm", DimensionType.LENGTH).to(Unit.MILLIMETER).doubleValue(), 1e-9);
    }

    // --- bindings (preferences) and extra settings

    @Test
    void bindingsPanelStoresPlaybackAndClockSettings() {
        AppContext4 app = new AppContext4();
        app.multiplier = 2.4f;
        AppVersion.setFactor(3.0);
        SettingsPanel3 panel = new SettingsPanel3(app, null);
        assertTrue(panel.commit());
        assertEquals(List.of(2.4f, 3.0), List.of(app.multiplier, AppVersion.getFactor()), "the stored factor and multiplier stay");
        assertEquals(FileSource.getDefaultLimit(), app.limit);
        assertEquals(FileSource.getDefaultRate(), AppClock.getRate());
        assertEquals(FileSource.getDefaultSpeed(), AppVersion.getSpeed(), 1e-9);
    }

    // --- editors and small panels

    @Test
    void transformPanelStepsTheSelectedNodeAlongTheChosenAxis() {
        Context2 context = Context2.getInstance();
        GizmoBase before = context.getGizmo();
        TransformMode mode = TransformGizmo.getInstance().mode;
        try {
            context.setGizmo(new AxisGizmo(new Frame3D(), 1f));
            Node2 node = new Node2("pipe", new Node2("scene", null));
            Application.setSelectedNode(node);
            TransformGizmo.getInstance().mode = TransformMode.TRANSLATE;
            TransformPanel panel = new TransformPanel(context, null, "", 0, 0);
            panel.getSpinner().setValue(2.5);
            JFormattedTextField field = ((JSpinner.DefaultEditor) panel.getSpinner().getEditor()).getTextField();
            field.setCaretPosition(2); // after the point: the step is the tenths' digit
            for (KeyListener key : field.getKeyListeners()) {
                if (key instanceof KeyHandler2) {
                    key.keyReleased(null); // the key that moved the caret is let go
                }
            }
            assertEquals(0.1, ((SpinnerNumberModel) panel.getSpinner().getModel()).getStepSize().doubleValue(), 1e-9);
            panel.applyStep(1);
            assertEquals(new Point3d(-2.5, 0, 0), node.getPosition(false));
            node.setReadOnly(true);
            panel.applyStep(1);
            assertEquals(new Point3d(-2.5, 0, 0), node.getPosition(false));
        } finally {
            context.setGizmo(before);
            Application.setSelectedNode(null);
            TransformGizmo.getInstance().mode = mode;
        }
    }

    @Test
    void calibrationDialogSetsTheHandlersLengths() throws Exception {
        AppContext4 application = SwingTestSupport.launch(dir.resolve("plant"), "pump.msz", SwingTestSupport.PUMP);
        Handler handler = Handler.getInstance();
        float coarse = handler.getCoarseLength();
        float fine = handler.getFineLength();
        SwingTestSupport.clickTool(application, AppContext4.CALIBRATION);
        // collisions are a licence's feature: without a licence Tools > Calibration opens nothing
        SwingUtilities.invokeAndWait(() -> assertFalse(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof CalibrationDialog)));
        CalibrationDialog dialog = new CalibrationDialog(application.getFrame(), handler);
        whenShown(dialog, () -> {
            List<JSlider> sliders = new ArrayList<>();
            collect(dialog.getContentPane(), JSlider.class, sliders);
            sliders.get(0).setValue(50);
            sliders.get(1).setValue(20);
            button(dialog, JButton.class, "Apply").doClick();
            dialog.closeAndDispose();
        });
        int result = dialog.showModal();
        try {
            assertEquals(JOptionPane.OK_OPTION, result, "the lengths were applied");
            assertEquals(0.5f, handler.getCoarseLength(), 1e-6f);
            assertEquals(0.02f, handler.getFineLength(), 1e-6f);
        } finally {
            handler.setCoarseLength(coarse, false);
            handler.setFineLength(fine, null, false);
            SwingTestSupport.stop(application);
        }
    }

    private static <T> void collect(Container root, Class<T> type, List<T> found) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            } else if (c instanceof Container) {
                collect((Container) c, type, found);
            }
        }
    }

    // --- property sheets and script conditions

    @Test
    void propertyEditorShowsAndEditsTheSheetOfItsItem() {
        Node2 node = new Node2("pipe", null);
        PropertyEditor editor = new PropertyEditor(null);
        editor.setItem(node);
        editor.update();
        assertTrue(editor.getComponent(0) instanceof JScrollPane);
        node.setProperty(ValueKind.DRAWN, Boolean.TRUE);
        String sheet = new DocumentSheetBuilder().describe(node);
        assertTrue(sheet.contains("Name: pipe") && sheet.contains("Drawn: on"), sheet);
    }

    @Test
    void conditionBindsItsOperandsToTheTarget() {
        ConditionNode condition = new ConditionNode(State.EQUAL);
        condition.left = new Literal("$name");
        condition.right = new Literal("$size");
        Node2 node = new Node2("pipe", null);
        node.setProperty("size", 12, true);
        ConditionNode bound = ConditionNode.copyWithBinding(condition, node);
        assertEquals("pipe == 12", bound.toString());
        assertNull(ConditionNode.copyWithBinding(condition, null));
        assertFalse(bound.setStateFromString("~"));
        assertTrue(bound.setStateFromString("<=") && bound.isComplete());
        assertEquals(List.of("null", "==", "null"), new ConditionNode(State.EQUAL).childTexts(), "operands not yet set");
    }

    @Test
    void sharingItemsMarkTheDocumentForExport() {
        Document2 doc = new Document2();
        List<PanelItem> items = new SharingActions().createToolbarItems(doc);
        List<String> lines = new ArrayList<>();
        items.forEach(item -> item.append(lines, 0));
        assertTrue(lines.contains("Export: ") && lines.contains("Unlocked: "), lines.toString());
        new ExportAction(null, "", doc).actionPerformed(null);
        assertEquals("true", String.valueOf(doc.getProperty(ItemType.EXPORT)));
        assertFalse(doc.isSharable());
    }

    // --- message cards

    @Test
    void messageCardRunsItsActionAndCloses() {
        List<Object> sources = new ArrayList<>();
        ActionMessagePanel card = (ActionMessagePanel) JsCall.create("Export", "Done.", e -> sources.add(e.getSource()));
        card.getActionButton().doClick();
        assertSame(card, sources.get(0));
        card.doLayout();
        int height = card.getPreferredSize().height;
        card.setText2("Done.\nThe export wrote\nthree files.");
        assertTrue(card.getPreferredSize().height > height, "a longer text makes the card taller");
        JsCall board = new JsCall();
        ConfigPanel2 note = new ConfigPanel2(board);
        board.addItem(note);
        note.detach();
        assertTrue(board.getItems().isEmpty());
    }

    // --- tool editor

    private static Entity pickAt(double x, double y, double z) {
        ClickEvent click = new ClickEvent(ActionContext.of(new ArrayList<>()), new Point());
        click.position = z < 0 ? null : new geom.Host(x, y, z);
        return new Entity().setSettings(click);
    }

    @Test
    void toolEditorPicksADirectionFromTwoClicksAndFlipsIt() {
        JPanel buttons = new JPanel();
        ToolEditorPanel editor = new ToolEditorPanel(new Messages("Direction"), false, false, Position2.POSITION3,
                Access.ENABLED, buttons);
        ((AbstractButton) buttons.getComponent(1)).doClick();
        assertTrue(editor.hasHandler() && Application.getInstance().getActiveTool() instanceof DragHandler);
        assertTrue(editor.handleMouseClick(pickAt(1, 0, 0)));
        assertTrue(editor.handleMouseClick(pickAt(1, 0, 3)));
        // viewer Z (towards the user) is model -Y
        assertEquals("0.000 -1.000 0.000", editor.getValueText());
        assertNull(Application.getInstance().getActiveTool());
        ((AbstractButton) buttons.getComponent(3)).doClick();
        assertEquals("-0.000 1.000 -0.000", editor.getValueText());
    }

    @Test
    void toolEditorTakesNoClickWithoutAToolOrAPickedPoint() {
        JPanel buttons = new JPanel();
        ToolEditorPanel editor = new ToolEditorPanel(new Messages("Direction"), false, false, Position2.POSITION3,
                Access.ENABLED, buttons);
        assertFalse(editor.handleMouseClick(pickAt(0, 0, 1)));
        ((AbstractButton) buttons.getComponent(1)).doClick();
        editor.handleMouseClick(pickAt(0, 0, -1));
        assertEquals(0, Application.getInstance().getActiveTool().getCount());
        assertFalse(editor.handleDrag(pickAt(0, 1, 0)));
        editor.deactivate(false);
        assertNull(Application.getInstance().getActiveTool());
    }

    // --- view settings (SettingsDialog4) and its tabs

    @Test
    void viewSettingsShowTheirTabsAndKeepTheLimitsInTheViewSettings() throws Exception {
        AppContext4 app = new AppContext4();
        SwingUtilities.invokeAndWait(() -> {
            SettingsDialog4 dialog = new SettingsDialog4(null, app);
            JTabbedPane tabs = (JTabbedPane) dialog.getContentPane().getComponent(0);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                titles.add(tabs.getTitleAt(i));
            }
            // without a licence the feature tabs (view, cloud, extra, options) stay out
            assertEquals(List.of("Units", "Limits", "Navigator", "Metadata"), titles);
            dialog.selectTab(1);
            assertEquals(1, tabs.getSelectedIndex());
            dialog.opacitySlider.setValue(40);
            dialog.alphaSlider.setValue(30);
            assertEquals(0.4, app.getViewSettings().getDouble("opacity", 0), 1e-9);
            assertEquals(0.3, app.getViewSettings().getDouble("alpha", 0), 1e-9);
            app.getViewSettings().put("scale", 1.0);
            app.getViewSettings().put("angleLimit", 2.0);
            app.getViewSettings().put("distanceLimit", 7.0);
            app.getViewSettings().put("opacity", 0.25);
            dialog.loadSettings();
            assertEquals(25, dialog.opacitySlider.getValue());
            assertEquals(7, dialog.distanceSlider.getValue());
            dialog.dispose();
        });
    }

    @Test
    void fontBoxSelectsAFamilyAfterTheSelectedOneWasAskedFor() {
        FontComboBox box = new FontComboBox();
        String first = ((FontItem) box.getItemAt(0)).family;
        String second = ((FontItem) box.getItemAt(1)).family;
        box.selectFont(first);
        box.selectFont(second);
        assertEquals(second, ((FontItem) box.getSelectedItem()).family);
    }

    @Test
    void legendTabKeepsTheRenderSettings() {
        ConfigPanel panel = new ConfigPanel();
        int width = ExtraModel.maxWidth;
        try {
            ((JSpinner) panel.getComponent(7)).setValue(25);
            ((JButton) panel.getComponent(10)).doClick();
            assertEquals(25, ExtraModel.maxWidth);
        } finally {
            ExtraModel.maxWidth = width;
        }
    }

    @Test
    void viewTabPresetsSetTheAdjustmentAndAHandEditMakesItCustom() {
        AppContext4 app = new AppContext4();
        app.setAmount(15, false);
        app.setOffset(0.2f, false);
        app.setStrength(0.5, false);
        JPanel options = (JPanel) new AdjustmentPanel(app).getComponent(1);
        @SuppressWarnings("unchecked")
        JComboBox<Preset> presets = (JComboBox<Preset>) options.getComponent(1);
        ((JSlider) options.getComponent(3)).setValue(0);
        assertSame(StandardPreset.MEDIUM, presets.getSelectedItem(), "the saved level with no offset is the medium preset");
        presets.setSelectedItem(StandardPreset.MEDIUM);
        assertEquals(15, app.getAmount(), 1e-9);
        assertEquals(2.5 * AdjustmentPanel.LEVEL_SCALE, app.getStrength(), 1e-9);
        assertSame(StandardPreset.MEDIUM, presets.getSelectedItem());
        ((JSlider) options.getComponent(5)).setValue(33);
        assertEquals(33, app.getAmount(), 1e-9);
        assertTrue(presets.getSelectedItem() instanceof CustomPreset);
    }

    @Test
    void cloudTabListsTheOpenClDevicesWithTheOneInUseSelected() {
        ClContext context = ClContext.getDevice();
        JPanel device = (JPanel) new DeviceSelectPanel().getComponent(0);
        JComboBox<?> box = (JComboBox<?>) device.getComponent(1);
        assertEquals(context.getDevices().size(), box.getItemCount());
        if (context.hasDevices()) {
            assertEquals(context.getSelected().getName(), box.getSelectedItem());
        }
    }

    @Test
    void patchSettingsLoadTheSavedSettingsOfTheirModeAndRefuseAModeWithoutThem() {
        assertFalse(ConfirmDialogs.show(null, PatchMode.AUGMENT, false));
        AppContext3.getInstance().setComponent(Project2.class, new Project2("demo", dir));
        EffectStyle saved = new EffectStyle(PatchMode.DEMO_HQ_FLATTEN);
        saved.setSteps((byte) 40);
        Workspace.getInstance().applyStyle(saved, false);
        ConfirmDialogs dialog = new ConfirmDialogs(null, PatchMode.DEMO_HQ_FLATTEN);
        assertEquals(40, dialog.getSettings().getSteps());
        assertEquals(PatchMode.DEMO_HQ_FLATTEN.getDisplayName() + " settings", dialog.getTitle());
        dialog.dispose();
        saved.setSteps((byte) 128);
        Workspace.getInstance().applyStyle(saved, false);
        dialog = new ConfirmDialogs(null, PatchMode.DEMO_HQ_FLATTEN);
        assertEquals(128, dialog.getSettings().getSteps(), "the steps slider's maximum");
        dialog.dispose();
    }

    @Test
    void distortionRowsEditTheirModelAndSaveItBack() {
        PointSink sink = new PointSink();
        ControlPanel panel = new ControlPanel(new DistortionConfig(new Messages("Radial"), new Messages("Lens"),
                List.of(sink)), null);
        ((JComboBox<?>) panel.getRows().get(0).getComponent(1)).setSelectedIndex(3);
        assertTrue(panel.areRowsSaved());
        assertEquals(3, sink.getMode());
    }

    // --- preferences (SettingsDialog3)

    @Test
    void preferencesShowTheProfileFoldersAndApplyTheIconSize() throws Exception {
        AppContext4 application = SwingTestSupport.launch(dir.resolve("plant"), "pump.msz", SwingTestSupport.PUMP);
        String before = System.getProperty("icon.size");
        try {
            SwingTestSupport.clickTool(application, AppContext4.PREFERENCES);
            SettingsDialog3 dialog = SwingTestSupport.showing(SettingsDialog3.class);
            SwingUtilities.invokeAndWait(() -> {
                JTabbedPane tabs = (JTabbedPane) ((Container) dialog.getContentPane()
                        .getComponent(0)).getComponent(0);
                assertEquals(5, tabs.getTabCount());
                assertEquals("Interface", tabs.getTitleAt(3));
                button(tabs, JRadioButton.class, "Large").doClick();
                assertEquals(48, application.getIconSize());
            });
        } finally {
            if (before == null) {
                System.clearProperty("icon.size");
            } else {
                System.setProperty("icon.size", before);
            }
            SwingTestSupport.stop(application);
        }
        assertEquals(Settings.getInstance().getDataDirectory().resolve("cache"), Settings.getInstance().getCacheDirectory());
    }
}
