package app.cache;

import java.util.Objects;

/**
 * Key of a cached Java3D texture.
 */
public class TextureKey implements CacheKey {

    private final Page page;
    private final CacheScope scope;

    TextureKey(Page page, CacheScope scope) {
        this.page = Objects.requireNonNull(page);
        this.scope = Objects.requireNonNull(scope);
    }

    /** The key of the texture's image. */
    Page getPage() {
        return page;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextureKey k && page.equals(k.page) && scope == k.scope;
    }

    @Override
    public int hashCode() {
        return 31 * page.hashCode() + scope.hashCode();
    }

    @Override
    public String toString() {
        return page + " (" + scope + ")";
    }
}
