package unnamed;

/**
 * How a scene item is drawn: plain, selected, under the mouse, or as a selected vertex.
 */
public enum ItemState {
    UNSELECTED,
    SELECTED,
    HOVERED,
    SELECTED_VERTEX
}
