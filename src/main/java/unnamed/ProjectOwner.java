package unnamed;

/**
 * Who a project belongs to, known by a code: the documents of the project are stored under it
 * (see {@link SqlHelper#loadRecords}).
 */
public class ProjectOwner {

    private final int code;

    public ProjectOwner(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
