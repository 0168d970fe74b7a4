package unnamed;

import javax.swing.JButton;

/**
 * The tool layout panel's last button: it puts the transform gizmo back as it starts (no mode, every
 * handle shown and free) and adds itself to the panel.
 */
public class ExtraToolButton extends JButton {
    private static final long serialVersionUID = 1L;

    public ExtraToolButton(BasePanel panel, int size) {
        setIcon(IconLoader.loadIconFromParts("icons/toollayout", "reset", size));
        setToolTipText(Messages.get("toollayout.reset.tip"));
        setFocusable(false);
        addActionListener(e -> {
            TransformGizmo gizmo = ToolItem.gizmo();
            gizmo.mode = TransformMode.DEFAULT;
            gizmo.setXHandleVisible(true);
            gizmo.setYHandleVisible(true);
            gizmo.setZHandleVisible(true);
            gizmo.setDragEnabled(true);
            gizmo.setLockEnabled(false);
            ToolItem.redraw();
        });
        panel.add(this);
    }
}
