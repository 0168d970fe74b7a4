package unnamed;

/**
 * Which value of a tool editor a change is made to: {@link #DIR3} is the direction the editor
 * edits (the third axis of a frame, the one a single-vector editor holds).
 */
public enum Axis {
    DIR3
}
