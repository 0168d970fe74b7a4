package unnamed;

/** How a vertex marker is drawn over a view: a small square or a large circle (the selected vertex). */
public enum MarkerShape {
    SMALL,
    LARGE
}
