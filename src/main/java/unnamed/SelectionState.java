package unnamed;

/**
 * Whether a gizmo part (an axis of an axis gizmo) is the selected one.
 */
public enum SelectionState {
    SELECTED,
    UNSELECTED
}
