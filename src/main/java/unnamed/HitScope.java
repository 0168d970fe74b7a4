package unnamed;

/** Where a {@link HitInfo} was found: on the shape in the 3D scene, or in its handles. */
public enum HitScope {
    SCENE,
    HANDLE
}
