package unnamed;

/**
 * Where a {@link ProjectPathPanel}'s path lies: under the program's folder, under the project's
 * folder, or anywhere the user typed.
 */
public enum PathType {
    APPLICATION, PROJECT, CUSTOM
}
