package unnamed;

/** What part of a shape the mouse is over: a vertex, an edge or a face. */
public enum HitType {
    VERTEX,
    EDGE,
    FACE
}
