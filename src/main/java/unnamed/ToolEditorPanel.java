package unnamed;

import geom.Host;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;

import annotations.NotNull;
import annotations.Nullable2;

import java.util.List;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A tool editor panel that changes a {@link Host} property
 */
public class ToolEditorPanel extends LiveValueView {

    /** Move button */
    private AbstractButton moveButton;

    /** Rotate button */
    private AbstractButton rotateButton;

    /** Scale button */
    private AbstractButton scaleButton;

    /** Reset button */
    private AbstractButton resetButton;

    /** Active tool handler (if available) */
    protected @Nullable2 ToolHandler handler;

    /** Vector to modify */
    protected Host pendingVector;

    /** Target to associate (if available) */
    protected Target target;

    /** Preview controller if available */
    protected Controller2 controller;

    /** Decoded string constants */
    private static final String[] STRINGS;

    static {
        String[] strings = new String[19];
        int count = 0;
        String data = "g\u0017\r&Dh,z\u000c\r8Dk$z\u0008L.\u000f~+a\u0011\u0012>\u0003b&\u001cz\u001b\r$\u0019\"<a\u0019\u000c9\u000cb:~W\u000f%\u001ch\u0017c\n\u00079\u0019h,\u001d]\u0017B>\u0005b$3\u000c\u0003!\u000f~hg\u0010\u0007j\u0007b=`\u001dB)\u0006d+x\u001az\u001b\r$\u0019\"<a\u0019\u000c9\u000cb:~W\u000f%\u001ch\u0017{\u0017\u0014/\u0018\u0014z\u001b\r$\u0019\"<a\u0019\u000c9\u000cb:~W\u0004&\u0003}\u001cg\u0017\r&Dh,z\u000c\r8D}!p\u0013L.\u000f~+a\u0011\u0012>\u0003b&\u001c]\u0017B>\u0005b$3\u000c\u0003!\u000f~hg\u0010\u0007j\u0007b=`\u001dB.\u0018l/\u001fG\u0010\u0007j\u000e\u007f)d\u0011\u000c-Jj)e\u001dB$\u0005-,z\n\u0007)\u001ed'}BB\u001cg\u0017\r&Dh,z\u000c\r8Di:r\u000fL.\u000f~+a\u0011\u0012>\u0003b&\u0014z\u001b\r$\u0019\"<a\u0019\u000c9\u000cb:~W\u000f%\u001ch";
        int dataLength = "g\u0017\r&Dh,z\u000c\r8Dk$z\u0008L.\u000f~+a\u0011\u0012>\u0003b&\u001cz\u001b\r$\u0019\"<a\u0019\u000c9\u000cb:~W\u000f%\u001ch\u0017c\n\u00079\u0019h,\u001d]\u0017B>\u0005b$3\u000c\u0003!\u000f~hg\u0010\u0007j\u0007b=`\u001dB)\u0006d+x\u001az\u001b\r$\u0019\"<a\u0019\u000c9\u000cb:~W\u000f%\u001ch\u0017{\u0017\u0014/\u0018\u0014z\u001b\r$\u0019\"<a\u0019\u000c9\u000cb:~W\u0004&\u0003}\u001cg\u0017\r&Dh,z\u000c\r8D}!p\u0013L.\u000f~+a\u0011\u0012>\u0003b&\u001c]\u0017B>\u0005b$3\u000c\u0003!\u000f~hg\u0010\u0007j\u0007b=`\u001dB.\u0018l/\u001fG\u0010\u0007j\u000e\u007f)d\u0011\u000c-Jj)e\u001dB$\u0005-,z\n\u0007)\u001ed'}BB\u001cg\u0017\r&Dh,z\u000c\r8Di:r\u000fL.\u000f~+a\u0011\u0012>\u0003b&\u0014z\u001b\r$\u0019\"<a\u0019\u000c9\u000cb:~W\u000f%\u001ch".length();
        int chunkLength = '\u001c';
        int position = -1;
        int key = 29;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            // XOR each character with the key and a position-dependent mask
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 14;
                        break;
                    case 1:
                        mask = 101;
                        break;
                    case 2:
                        mask = 127;
                        break;
                    case 3:
                        mask = 87;
                        break;
                    case 4:
                        mask = 119;
                        break;
                    case 5:
                        mask = 16;
                        break;
                    default:
                        mask = 85;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                STRINGS = strings;
                break;
            }
            // switch to the second block of encoded data
            data = "\u0014d~U7\u001b_\u0009\u007f~K7\u0016^\u000c{\u0002;V\u000f;lcVn^\u001e\u0004'1_p\u0012W=\u0007\u000edeQp\u0010\\\u0014\u0009h~WjQO\u0012j\u007fJ\u007f\u0011I\r$aPz\u0015\u0014\u0009h~WjQO\u0012j\u007fJ\u007f\u0011I\r$uKx\u0009\u000f\u0009eb\\m\r\u001bP'1^x\u000e\u001bR%4ct\u0019i\u0017X\u000bnu\u0019i\u0011R\u000e\u007fb\u0019~\u001fM\u0005+\u007fV9\u001aR\u0012nrMp\u0011UZ+\u001c\u0014d~U7\u001b_\u0009\u007f~K7\u0013T\u0016n?]|\rX\u0012baMp\u0011U";
            dataLength = "\u0014d~U7\u001b_\u0009\u007f~K7\u0016^\u000c{\u0002;V\u000f;lcVn^\u001e\u0004'1_p\u0012W=\u0007\u000edeQp\u0010\\\u0014\u0009h~WjQO\u0012j\u007fJ\u007f\u0011I\r$aPz\u0015\u0014\u0009h~WjQO\u0012j\u007fJ\u007f\u0011I\r$uKx\u0009\u000f\u0009eb\\m\r\u001bP'1^x\u000e\u001bR%4ct\u0019i\u0017X\u000bnu\u0019i\u0011R\u000e\u007fb\u0019~\u001fM\u0005+\u007fV9\u001aR\u0012nrMp\u0011UZ+\u001c\u0014d~U7\u001b_\u0009\u007f~K7\u0013T\u0016n?]|\rX\u0012baMp\u0011U".length();
            chunkLength = '\u0010';
            position = -1;
            key = 110;
            lastPart = true;
        }
    }

    /** Set the preview controller */
    public void setController(Controller2 controller) {
        this.controller = controller;
    }

    /** Whether a tool handler is active */
    @Override
    public boolean hasHandler() {
        return handler != null;
    }

    /**
     * Create the panel
     *
     * @param messages    the messages
     * @param visible     control visibility
     * @param buttonPanel panel that receives the buttons
     */
    public ToolEditorPanel(@NotNull Messages messages, boolean alwaysActive, boolean allowFree, Position2 pos, Access visible, JPanel buttonPanel) {
        super(messages, visible == Access.ENABLED, pos, visible, buttonPanel);
    }

    /**
     * Initialize the layout.
     */
    @Override
    protected void buildLayout() {
        boolean strict = Checks.isStrict();

        String columnSpec = String.format(STRINGS[12], 100 / count);

        // column specifications
        StringBuilder columnBuilder = new StringBuilder();
        int i = 0;
        if (strict) {
            columnBuilder.append(columnSpec);
            i++;
        }
        for (; i < count; i++) {
            columnBuilder.append(columnSpec);
        }

        // build layout
        layoutBuilder = new LayoutBuilder(
                STRINGS[16],
                columnBuilder.toString(),
                STRINGS[11]);

        setLayout(layoutBuilder.build());
    }

    /**
     * Reset buttons
     */
    @Override
    protected void resetButtons() {
        super.resetButtons();
        createButtons(buttonPanel, Access.ENABLED, Access.ENABLED, Access.ENABLED, Access.ENABLED);
    }

    /**
     * Enable/disable buttons based on state and enablement
     */
    @Override
    public void updateButtonsEnabled() {
        super.updateButtonsEnabled();
        boolean enabled = (state == Access.ENABLED);
        if (moveButton != null) {
            moveButton.setEnabled(enabled);
        }
        if (rotateButton != null) {
            rotateButton.setEnabled(enabled);
        }
        if (scaleButton != null) {
            scaleButton.setEnabled(enabled);
        }
        if (resetButton != null) {
            resetButton.setEnabled(enabled);
        }
    }

    /**
     * Create the required buttons
     *
     * @param buttonPanel    panel to add to
     * @param centerState    center enablement
     * @param selectionState selection enablement
     * @param dragState      drag enablement
     * @param resetState     reset enablement
     */
    private void createButtons(JPanel buttonPanel, Access centerState, Access selectionState, Access dragState, Access resetState) {
        if (buttonPanel == null) {
            buttonPanel = this;
        }

        String buttonHelpKey = STRINGS[10];
        int iconSize = 16;
        boolean focusable = true;

        // center button
        if (centerState != Access.HIDDEN) {
            List<String> list = ButtonFactory.toList(
                    STRINGS[9],
                    STRINGS[3],
                    STRINGS[1]
            );
            ButtonListener listener = new ButtonListener(this, "");
            moveButton = new ButtonFactory(Messages.DEFAULT, new Messages(
                    STRINGS[18]), list, iconSize, centerState, focusable, JButton.class
            ).withKey(buttonHelpKey)
                    .withListener(listener).build();
            buttonPanel.add(moveButton);
        }

        // rotate button
        if (selectionState != Access.HIDDEN) {
            List<String> list = ButtonFactory.toList(
                    STRINGS[14]
            );
            Action action = ButtonFactory.toAction(this::activate);
            rotateButton = new ButtonFactory(Messages.DEFAULT, new Messages(
                    STRINGS[5]), list, iconSize, selectionState, focusable, JButton.class
            ).withKey(buttonHelpKey)
                    .withAction(action).build();
            buttonPanel.add(rotateButton);
        }

        // scale button
        if (dragState != Access.HIDDEN) {
            List<String> list = ButtonFactory.toList(
                    STRINGS[15]
            );
            Action action = ButtonFactory.toAction(this::startDragTool);
            scaleButton = new ButtonFactory(Messages.DEFAULT, new Messages(
                    STRINGS[8]), list, iconSize, dragState, focusable, JButton.class
            ).withKey(buttonHelpKey)
                    .withAction(action).build();
            buttonPanel.add(scaleButton);
        }

        // reset button
        if (resetState != Access.HIDDEN) {
            List<String> list = ButtonFactory.toList(
                    STRINGS[4]
            );
            Action action = ButtonFactory.toAction(this::flipDirection);
            resetButton = new ButtonFactory(Messages.DEFAULT, new Messages(
                    STRINGS[0]), list, iconSize, resetState, focusable, JButton.class
            ).withKey(buttonHelpKey)
                    .withAction(action).build();
            buttonPanel.add(resetButton);
        }
    }

    /**
     * Deactivate direction interaction
     *
     * @param noSelect true when event is no-selection
     */
    protected void deactivate(boolean noSelect) {
        boolean active = Checks.isActive();
        Application application = Application.getInstance();

        if (handler != null) {
            resetState(noSelect);
            // reset tool
            application.setInteractive(true);
            if (active) {
                return;
            }
        }

        if (application.getActiveTool() != null) {
            // reset tool
            application.setInteractive(true);
        }
    }

    /**
     * Activate direction interaction
     */
    @Override
    protected void activate() {
        // back to idle state
        deactivate(false);

        // activate base class
        super.activate();

        // create axis handler, which sets direction
        handler = new DragHandler();
        Function<Object, ToolResult> callback = (value) -> {
            boolean active = Checks.isActive();
            if (value instanceof Vector3d) {
                applyDirection((Vector3d) value);
                if (active) {
                    // done
                    finish();
                    return ToolResult.SUCCESS;
                }
            }
            // problem encountered
            Log.logger.error(STRINGS[17] + (value == null ? STRINGS[13] : value.getClass().getSimpleName()));
            finish();
            return ToolResult.FAILED;
        };
        Application.getInstance().register(handler, pendingVector, callback);
    }

    /**
     * Reset interactive state
     *
     * @param noSelect true when event is no-selection
     */
    @Override
    protected synchronized void reset(boolean noSelect) {
        // reset base class
        super.reset(noSelect);

        pendingVector = null;
        Application.getInstance().setInteractive(noSelect);

        handler = null;
        if (controller != null) {
            controller.reset();
        }
    }

    /**
     * Flip direction <b>3</b>
     */
    protected void flipDirection() {
        Host neg = new Host(pending);
        neg.negate();
        applyAxis(Axis.DIR3, neg, true);
    }

    /**
     * Apply updated direction
     *
     * @param vector the vector to adjust
     */
    protected void applyDirection(Vector3d vector) {
        if (vector.lengthSquared() == 0d) {
            // cannot handle *no* vector
            return;
        }
        Vector3d snap = new Vector3d(vector);
        Normalizer.apply(snap);

        // ensure vector is unit length
        snap.normalize();

        // apply
        applyAxis(Axis.DIR3, snap, true);
    }

    /**
     * @inheritDoc
     */
    @Override
    protected synchronized boolean handleMouseClick(@Nullable2 Entity mouse) {
        boolean strict = Checks.isStrict();
        if (handler == null) {
            Log.logger.error(STRINGS[2]);
            if (!strict) {
                return false;
            }
        }

        if (mouse == null || mouse.getSettings() == null) {
            return false;
        }
        Host snap = mouse.getSettings().getPosition();
        ClickEvent click = new ClickEvent(mouse.getSettings());
        handler.handleEvent(click);
        if (handler.isComplete()) {
            finish();
            if (!strict) {
                return true;
            }
        }

        if (handler.getCount() == 1 && controller != null) {
            // use point as start
            controller.attach(target);
            controller.attachPoint(snap);
        }
        return true;
    }

    /**
     * @inheritDoc
     */
    @Override
    protected boolean handleDrag(@Nullable2 Entity mouse) {
        if (handler == null) {
            Log.logger.error(STRINGS[6]);
            return false;
        }

        if (handler.getCount() != 1) {
            return false;
        }

        if (mouse == null || mouse.getSettings() == null) {
            return false;
        }
        DragHandler drag = (DragHandler) handler;
        Host start = drag.getAnchor(0);
        Host drop = mouse.getSettings().getPosition();
        if (controller != null) {
            controller.dragTo(drop);
        }

        // extract direction between the two points
        Vector3d unit = Geometry2.difference(start, drop);

        // apply the vector difference
        applyDirection(unit);
        return true;
    }

    /**
     * Start custom tooling for scaling
     */
    protected void startDragTool() {
        deactivate(false);

        handler = new DrawHandler();
        Function<Object, ToolResult> callback = (value) -> {
            boolean strict = Checks.isStrict();
            if (value instanceof Vector3f) {
                applyDirection(new Vector3d((Vector3f) value));
                if (!strict) {
                    // done
                    finish();
                    return ToolResult.SUCCESS;
                }
            }

            Log.logger.error(STRINGS[7] + value.getClass().getSimpleName());
            finish();
            return ToolResult.FAILED;
        };
        Application.getInstance().register(handler, null, callback);
    }

    /** Return target (if any) */
    public Target getTarget() {
        return target;
    }

    /** Set target */
    public void setTarget(Target target) {
        this.target = target;
    }
}
