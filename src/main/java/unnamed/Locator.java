package unnamed;

import java.nio.file.Path;

/**
 * A station of an archive: its label and pose (position "x y z", rotation as nine numbers row by
 * row, as a {@link DataItem}'s file gives them) and its files ({@link LeafNode}s below it).
 */
public class Locator extends Node {

    private String label;
    private String position;
    private String rotation;

    public Locator(String id, String label, String position, String rotation) {
        this(id, NodeKind.LOCATOR, label, position, rotation);
    }

    protected Locator(String id, NodeKind kind, String label, String position, String rotation) {
        super(id, kind);
        this.label = label;
        this.position = position;
        this.rotation = rotation;
    }

    public String getLabel() {
        return label;
    }

    public String getPosition() {
        return position;
    }

    public String getRotation() {
        return rotation;
    }

    /** The root of the station's archive: the topmost locator above it (null when it is in no archive). */
    public RootLocator getRoot() {
        Node node = this;
        while (node != null && !(node instanceof RootLocator)) {
            node = node.getParent();
        }
        return (RootLocator) node;
    }

    /** Changes the station's archive. */
    public Editor getEditor() {
        return new Editor();
    }

    /** Changes to a station's archive. */
    public class Editor {

        /** Points the archive at the folder it is now in (when it was moved since it was written). */
        public void relocate(Path folder) {
            RootLocator root = getRoot();
            if (root != null) {
                root.setFolder(folder);
            }
        }
    }
}
