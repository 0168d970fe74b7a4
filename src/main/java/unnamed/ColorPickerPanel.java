package unnamed;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.embed.swing.JFXPanel;
import javafx.event.ActionEvent;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ColorPicker;
import javafx.scene.control.Tooltip;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.stage.PopupWindow;
import javafx.stage.Window;

/**
 * JavaFX-based color picker panel component to
 * be embedded into a Swing-based application.
 */
public class ColorPickerPanel extends JFXPanel {
    private static final long serialVersionUID = 1L;
    
    private static final int WIDTH_HINT = 72;
    private static final int HEIGHT_HINT = 26;
    private static final int PADDING = 4;
   
    private ColorPicker picker;
    private boolean saturated = false;
    private final ArrayList<ActionListener> listeners = new ArrayList<>();
    private static Flag[] registry;private final static String[] texts;

    static {
        setRegistry(new Flag[2]);
        // Decode the packed string table.
        final String[] decoded = new String[5];
        final int count = unpack("PP\u0009\u000cLKE\u0007SG\u0001\r\u0006\u000c\u000fQ\u0013\u0009\n@\u0005MEQ\u0004J", 13, 2, decoded, 0);
        unpack("\u0015\u000cS\u001fO+T\u0015\u0008~\u0013I\u0012R\u0018\u0014\u0015\u0010L_^\u0014Q\u0019\u0011\u0012\u0000T\u0018V\u0013\u0011\u0011\u0013N\u0008\u000bX\u0000P\u001cR\u0009\u0010\u0004\u0006\\\u0004", 15, 86, decoded, count);
        texts = decoded;
    }
    
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        picker.setDisable(!enabled);
        if (picker.isDisable()) {
            picker.setMinSize(-1, -1); // Reset to default.
        } else {
            picker.setMinSize(WIDTH_HINT - PADDING, HEIGHT_HINT - PADDING);
        }
    }
    
    @Override
    public void setToolTipText(final String text) {
        super.setToolTipText(text);
        Tooltip tip = null;
        if (!CollectionUtil.isEmpty(text)) {
            tip = new Tooltip(text);
        }
        picker.setTooltip(tip);
    }
    
    private void initialize() {
        // Panel content.
        final Group root = new Group();
        final Scene scene = new Scene(root);
        scene.getStylesheets().add(texts[3]);

        // Create picker and add to panel.
        picker = new ColorPicker(Color.BURLYWOOD);
        picker.setMinSize(WIDTH_HINT - PADDING, HEIGHT_HINT - PADDING);
        picker.setOpacity(1);
        refreshColor();
        picker.showingProperty().addListener(this::onShowingChanged);
        // Lay out and attach content to the panel.
        picker.layout();
        this.setEnabled(this.isEnabled());
        this.setVisible(this.isEnabled());
        this.setToolTipText(this.getToolTipText());
        root.getChildren().add(picker);
        picker.setOnAction((event) -> fireAction(event));
        Platform.runLater(() -> setScene(scene));
    }
    
    /**
     * Hack-ish implementation to make sure that custom color dialog
     * colors are saturated.
     */
    private void onShowingChanged(final ObservableValue<? extends Boolean> source, 
            final Boolean oldValue, final Boolean newValue) {
        if (Boolean.TRUE.equals(newValue)) {
            final PopupWindow window = findPopupWindow();
            if (window == null) {
                return;
            }
            
            final Node rootNode = window.getScene().getRoot().
                    getChildrenUnmodifiable().get(0);
            final Set<Node> nodes = rootNode.lookupAll(texts[4]);
            nodes.stream().forEach((node) -> {
                final Color value = (Color) ((Rectangle) node).getFill();
                if (!saturated) {
                    ((Rectangle) node).setFill(value.saturate());
                } else {
                    ((Rectangle) node).setFill(value);
                }
            });
            saturated = true;
        }
    }
    
    private void refreshColor() {
        final Color value = picker.getValue();
        final String hex = toHexString(value);
        picker.setStyle(new StringBuilder(texts[1]).append(hex).append(";").toString());
        picker.layout();
    }
    
    private void fireAction(final ActionEvent event) {
    	java.awt.event.ActionEvent alternativeEvent = new java.awt.event.ActionEvent(
                        this, 0,
                        texts[2]);
        listeners.stream()
                .forEach((listener) -> {
                    listener.actionPerformed(alternativeEvent);
                });
        refreshColor();
    }
    
    public static String toRgbString(final Color value) {
        final int red = (int) (255 * value.getRed());
        final int green = (int) (255 * value.getGreen());
        final int blue = (int) (255 * value.getBlue());
        return String.format(texts[0], red, green, blue);
    }
    
    public static String toHexString(final Color value) {
        String green = Integer.toHexString((int) (255 * value.getGreen()));
        if (green.length() == 1) {
            green = "0" + green;
        }
        String red = Integer.toHexString((int) (255 * value.getRed()));
        if (red.length() == 1) {
            red = "0" + red;
        }
        String blue = Integer.toHexString((int) (255 * value.getBlue()));
        if (blue.length() == 1) {
            blue = "0" + blue;
        }
        String alpha = Integer.toHexString((int) (255 * value.getOpacity()));
        if (alpha.length() == 1) {
            alpha = "0" + alpha;
        }
        return new StringBuilder("").append(red).append(green)
                .append(blue).append(alpha).toString();
    }
    
    public ColorPickerPanel() {
        super();
        initialize();
    }
    
    // Callback
    
    public void addActionListener(final ActionListener listener) {
        listeners.add(listener);
    }

    public void removeActionListener(final ActionListener listener) {
        listeners.remove(listener);
    }
    
    // Properties
    
    public java.awt.Color getAwtColor() {
        final javafx.scene.paint.Color value = picker.getValue();
        final float r = (float) value.getRed();
        final float g = (float) value.getGreen();
        final float b = (float) value.getBlue();
        final float a = (float) value.getOpacity();
        return new java.awt.Color(r, g, b, a);
    }
    
    public void setAwtColor(final java.awt.Color color) {
        if (color == null) {
            return;
        }
        final double r = (double) color.getRed() / 255d;
        final double g = (double) color.getGreen() / 255d;
        final double b = (double) color.getBlue() / 255d;
        final double a = (double) color.getAlpha() / 255d;
        final javafx.scene.paint.Color value = new javafx.scene.paint.Color(r, g, b, a);
        Platform.runLater(() -> {
            picker.setValue(value);
            ColorPickerPanel.this.refreshColor();
        });
    }
    
    // Popup window hook (used to saturate the extended pick panel).
    
    private PopupWindow findPopupWindow() {
        PopupWindow target = null;
        final List<Window> all = Window.getWindows();
        final List<Window> all1 = all;
        for (final Window window : all1) {
            if (window instanceof PopupWindow) {
                target = (PopupWindow) window;
                break;
            }
        }
        return target;
    }

	public static void setRegistry(Flag[] registry) {
		ColorPickerPanel.registry = registry;
	}

	public static Flag[] getRegistry() {
		return registry;
	}

    /**
     * Splits a packed table into length-prefixed chunks and decodes
     * each chunk into the given array, returning the next free slot.
     */
    private static int unpack(final String packed, final int firstLength, final int seed,
            final String[] out, int count) {
        int length = firstLength;
        int index = 0;
        while (true) {
            out[count++] = decode(packed.substring(index, index + length), seed);
            index += length;
            if (index >= packed.length()) {
                return count;
            }
            length = packed.charAt(index);
            index++;
        }
    }

    private static String decode(final String chunk, final int seed) {
        final char[] chars = chunk.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 32;
                    break;
                case 1:
                    mask = 53;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 38;
                    break;
                case 4:
                    mask = 107;
                    break;
                case 5:
                    mask = 45;
                    break;
                default:
                    mask = 107;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }
}
