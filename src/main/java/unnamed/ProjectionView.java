package unnamed;

import annotation.NotNull;
import annotation.Nullable2;
import annotation.VisibleForTesting;

import app.cache.CachedEntry;
import app.cache.Filter;
import app.cache.Page;
import app.cache.Sink;

import java.util.Objects;

public class ProjectionView extends CachedEntry<Base> {

    public static final Face[] cubeSides = new Face[] { Face.CUBESIDE_UP, Face.CUBESIDE_DOWN, Face.CUBESIDE_LEFT, Face.CUBESIDE_RIGHT, Face.CUBESIDE_FRONT, Face.CUBESIDE_BACK };
    public static final Face[] panoramicSides = new Face[] { Face.PANORAMIC };
    @Deprecated
    @NotNull
    private final Projection projection;
    @NotNull
    private final DataItem target;
    @Nullable2
    private Filter overlay;
    public static final int LEVEL = 7;
    private static final String unsupportedMessage;

    static {
        // Decodes the packed message text
        char[] chars = "\u001c9F>\r\n%>m_#\u000c@74m^l\u0003\u000e`8tF8\u001b@&<zSl\n\u00013}wYl\u0010\u0005.9|D)\u0010"
                .toCharArray();
        int index = 0;
        do {
            chars[index] = (char) (chars[index] ^ (37 ^ mask(index)));
            index++;
        } while (index < chars.length);
        unsupportedMessage = new String(chars).intern();
    }

    private static int mask(int index) {
        switch (index % 7) {
            case 0:
                return 120;
            case 1:
                return 60;
            case 2:
                return 19;
            case 3:
                return 105;
            case 4:
                return 71;
            case 5:
                return 69;
            default:
                return 101;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.target, this.metadata, this.overlay, this.projection);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            Object candidate = obj;
            if (!(obj instanceof ProjectionView)) {
                return false;
            } else {
                ProjectionView that = (ProjectionView) candidate;
                if (!super.equals(obj)) {
                    return false;
                } else if (!CollectionUtil.areEqual(this.target, that.target)) {
                    return false;
                } else if (!CollectionUtil.areEqual(this.overlay, that.overlay)) {
                    return false;
                } else if (!CollectionUtil.areEqual(this.metadata, that.metadata)) {
                    return false;
                } else if (!CollectionUtil.areEqual(this.projection, that.projection)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @NotNull
    public Renderer buildRenderer() {
        if (this.isEmpty()) {
            throw new UnsupportedOperationException(unsupportedMessage);
        } else {
            return this.getFace().getRenderer();
        }
    }

    public Face getFace() {
        return this.getProjection().getFace();
    }

    @NotNull
    public Base getBaseProjection() {
        return this.getProjection();
    }

    @NotNull
    public Projection getProjection() {
        return this.projection;
    }

    @Override
    public String toString() {
        return super.toString() + " " + this.getProjection().toString();
    }

    public boolean isEmpty() {
        return this.getProjection().getFace().isEmpty();
    }

    public boolean isOpaque() {
        return this.getProjection().isOpaque();
    }

    public boolean isVisible() {
        return this.getProjection().isVisible();
    }

    public boolean isClosed() {
        return this.getProjection().isClosed();
    }

    @NotNull
    public String getText() {
        return this.isVisible() ? this.getProjection().getText() : "";
    }

    public byte getDefaultIndex() {
        return -1;
    }

    public byte getMaxIndex() {
        return -1;
    }

    public boolean isFlat() {
        return this.getProjection().isFlat();
    }

    public boolean isPlanar() {
        return this.getProjection().isPlanar();
    }

    public DataItem getTarget() {
        return this.target;
    }

    @VisibleForTesting
    @NotNull
    ProjectionView withOffset(int dX, int dY) {
        Projection p = this.getProjection().withOffset(dX, dY);
        CachedEntry<Base> BasePs = new CachedEntry<>(this.owner, p);
        ProjectionView view = new ProjectionView(BasePs, this.target);
        view.overlay = this.overlay;
        return view;
    }

    @Override
    public boolean hasFilter() {
        return this.overlay != null;
    }

    public boolean isAxisAligned() {
        return this.isPlanar() ? !this.isVisible() : this.isFlat();
    }

    public ProjectionView(@NotNull CachedEntry<Base> BasePs, @NotNull DataItem target) {
        super(BasePs);
        Base base = BasePs.getValue();
        if (base instanceof Projection) {
            Projection p = (Projection)base;
            this.projection = p;
        } else {
            this.projection = new Projection(base, Face.PANORAMIC);
        }

        this.target = target;
    }

    public Page createMapper(Sink sink) {
        return Page.create(this.copy(), sink, this.overlay);
    }

    public ProjectionView withFilter(@Nullable2 Filter filter) {
        ProjectionView view = this.copy();
        view.overlay = filter;
        return view;
    }

    @Override
    public ProjectionView copy() {
        ProjectionView view = new ProjectionView(super.copy(), this.target);
        view.overlay = this.overlay;
        return view;
    }

    @Override
    public ProjectionView addCallbacks(Callback... callbacks) {
        super.addCallbacks(callbacks);
        return this;
    }
}
