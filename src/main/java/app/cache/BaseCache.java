package app.cache;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.jogamp.java3d.Texture;

import unnamed.Stopwatch;
import unnamed.CollectionUtil;
import unnamed.Log;

/**
 * Generic base class for cache maps.
 *
 * <p>This class manages multiple TypeCache instances and provides access to cached items of heterogeneous types.
 *
 */
public abstract class BaseCache {
    /**
     * Executor of the cache worker threads.
     */
    @annotations.NotNull
    public final static Executor executor;
    
    /**
     * Tracks whether this cache is currently evicting
     */
    private AtomicBoolean evicting = new AtomicBoolean(false);

    /**
     * Map of class objects to the corresponding type cache for that class. A class object is used as a type token for a
     * variety of possible types that need to be cached.
     */
    @annotations.NotNull
    protected final Map<Class<?>, TypeCache<?, ?>> caches;
    private final String name;
    private long limit;
    @annotations.NotNull
    protected final ScheduledExecutorService scheduler;
    /**
     * Default timeout in milliseconds for cache eviction.
     */
    private static long defaultTimeout = 3000;
    public final static CacheRegistry registry;
    public final static OpenClCache openClCache;

    private static final String[] strings;

    static {
        // The strings are stored in two encoded parts, each a sequence of length-prefixed chunks
        String[] decoded = new String[14];
        int count = 0;
        String data = "\u0010Ve-qi\u0015;\u00197+wc\u000e*\\7+t*\u001b1Ke:iz\u0018~\u0017\u001dX&&u*\u0018(P&:un]%\u00098ny~\u00183J\r{\r!`0/\u000e~\u0019\u001ekcW\u0019\u0010Ve'}k\u001a;\u0019&/sb\u0018~K )yy\u0009;K *\u000e\u001dX&&un]7M #c0]\u001a\u0010Ve=dx\u00140^e-qi\u0015;\u00197+wc\u000e*\\7+t\n?I5`sk\u001e6\\k";
        int dataLength = data.length();
        char chunkLength = '\u001d';
        int position = -1;
        int key = 8;
        boolean secondPart = false;
        while (true) {
            char[] chars = data.substring(++position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ mask(index)));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            data = ")}\u001e\u001fVQ!\u000b+\u0014\u001dAP*Lb\u0003\u0019OK\u0017/j\u0014\u0014G\u0018*\u001ab\u0014\u0008KW!Lm\u001e\u0012KK'\u0009o\u001b\"dW\u001bGV*\u001eb\u0014\\AY,\u0004nW\u000eG_&\u001f\u007f\u0012\u000eG\\!/j\u0014\u0014G\u0018*\u001ab\u0014\u0008G\\o\u0017;\n\\KL*\u0001x[\\Y\u00092L`\u0012\u000cV\u0007(n\u0011\u001dWT;\u000b/j\u0014\u0014G\u0018<\u001bn\u0012\u000c\u001b\"dW\u0008G@;\u0019y\u0012\\AY,\u0004nW\u000eG_&\u001f\u007f\u0012\u000eG\\";
            dataLength = data.length();
            chunkLength = '\u0014';
            position = -1;
            key = 58;
        }
        strings = decoded;

        executor = CacheWorkerThread.executor;

        registry = new CacheRegistry(strings[11]);
        openClCache = new OpenClCache();
    }

    /**
     * Constructs a BaseCache instance with the specified name. Registers the types of objects this cache supports.
     * Uses the default timeout.
     *
     * @param name
     *        name for this base cache.
     */
    protected BaseCache(String name) {
        this(name, BaseCache.defaultTimeout, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns the name of the base cache.
     *
     * @return name of the base cache.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Constructs a BaseCache with the specified name, timeout, and time unit. Registers the types of objects specified
     * during construction.
     *
     * @param name
     *        name for the cache instance
     * @param timeout
     *        duration for the timeout
     * @param unit
     *        time unit for the timeout
     */
    protected BaseCache(String name, long timeout, @annotations.NotNull TimeUnit unit) {
        this.name = name;
        limit = unit.toMillis(timeout);
        caches = new ConcurrentHashMap<>();
        scheduler = Executors.newSingleThreadScheduledExecutor();

        // Schedule a periodic sweep of all type caches.
        scheduler.scheduleAtFixedRate(this::sweep, 1, 4, TimeUnit.SECONDS);

        registerTypes();
    }

    /**
     * Register which types this cache will support.
     */
    protected abstract void registerTypes();

    protected static int defaultThreads() {
        int x = (Runtime.getRuntime().availableProcessors() / 2);
        if (x < 1)
            x = 1;
        return x;
    }

    /**
     * Evicts all items from the cache.
     */
    public void evictAll() {
        evict(true);
    }

    /**
     * Evicts items from every type cache and logs the resulting counts.
     *
     * @param force
     *        whether eviction is forced.
     */
    public void evict(boolean force) {
        AtomicLong r = new AtomicLong(0);
        AtomicLong l = new AtomicLong(0);

        Log.logger.debug(strings[7]);

        caches.forEach((c, cache) -> {
            cache.evict(force, r, l);
        });
        if (force) {
            Log.logger.debug(CollectionUtil.format(strings[1], CollectionUtil.formatNumber(r.get())));
        } else {
            Log.logger.debug(CollectionUtil.format(strings[10], CollectionUtil.formatNumber(r.get()), CollectionUtil.formatNumber(l.get())));
        }
        Log.logger.debug(strings[8]);
    }

    /**
     * Sets the grace period, in milliseconds, used when sweeping.
     *
     * @param limit
     *        grace period in milliseconds.
     */
    public void setLimit(long limit) {
        this.limit = limit;
    }

    /**
     * Resets the grace period to 0.
     */
    public void reset() {
        limit = 0;
    }

    /**
     * Sweeps all type caches, passing a deadline derived from the grace period.
     */
    void sweep() {
        Stopwatch b = new Stopwatch();
        if (!evicting.compareAndSet(false, true))
            return;
        try {
            // The grace period shrinks when less memory is available
            long max = getMaxMemory();
            long baseline = computeLimit(max);
            long current = System.currentTimeMillis();
            long deadline = current - baseline;
            caches.values().forEach(x -> x.sweep(deadline, current));
        } catch (Exception e) {
            Log.logger.debug(Log.stackTrace(e));
        } finally {
            evicting.set(false);
        }
        b.warnIfSlow(strings[12], 1500L);
    }

    /**
     * Returns the amount of memory this cache assumes to be available. This is used to scale the grace period used
     * in the sweep method.
     *
     * @return max memory in bytes.
     */
    public abstract long getMaxMemory();

    /**
     * Computes the grace period from the maximum memory available.
     *
     * @param max
     *        amount of maximum memory available
     *
     * @return number of milliseconds to use as the grace limit.
     */
    protected long computeLimit(long max) {
        if (max < 128 * 1024 * 1024) {
            return 0;
        }
        if (max < 512 * 1024 * 1024) {
            return limit / 60;
        }
        if (max < 1024 * 1024 * 1024) {
            return limit / 5;
        }
        return limit;
    }

    /**
     * Returns true if the current thread is a worker thread of the cache system.
     *
     * @return true if the current thread is a cache worker thread
     */
    public static boolean isWorkerThread() {
        Thread c = Thread.currentThread();
        if (c instanceof CacheWorkerThread) {
            return CacheWorkerThread.isActive(c);
        }
        return false;
    }

    /**
     * Gets a map interface for a requested type.
     *
     * @param type
     *        type of map wanted
     * @param keytClass
     *        class object for the key type
     * @param valueClass
     *        class object for the value type
     *
     * @return a map for the type specified or null.
     */
    @annotations.Nullable2
    protected <D extends CacheKey, K extends D, R extends CacheValue<?>> Map<K, R> typedMap(@annotations.NotNull Class<?> type, @annotations.Nullable2 Class<? extends D> keytClass, @annotations.Nullable2 Class<R> valueClass) {
        return caches.get(type).asMap(keytClass, valueClass);
    }

    /**
     * Returns the string cache map.
     *
     * @return the string cache map.
     */
    @annotations.NotNull
    protected Map<StringKey, StringEntry> getStringMap() {
        //noinspection unchecked
        return Objects.requireNonNull(typedMap(String.class, StringKey.class, StringEntry.class), strings[5]);
    }

    /**
     * Returns the image cache map.
     *
     * @return the image cache map.
     */
    @annotations.NotNull
    protected Map<Page, Handle> getImageMap() {
        //noinspection unchecked
        return Objects.requireNonNull(typedMap(BufferedImage.class, Page.class, Handle.class), strings[3]);
    }

    /**
     * Returns the texture map.
     *
     * @return the texture map.
     */
    @annotations.NotNull
    protected Map<TextureKey, TextureEntry> getTextureMap() {
        //noinspection unchecked,rawtypes
        return Objects.requireNonNull(typedMap(Texture.class, TextureKey.class, TextureEntry.class), strings[13]);
    }

    /**
     * Returns a generic map for a specified type.
     *
     * @param <K>
     *        type of key for the map.
     *
     * @return a generic map of the specified type.
     */
    @annotations.NotNull
    protected <K> Map<GenericKey<K>, ResizeHandler> getGenericMap() {
        //noinspection unchecked
        return Objects.requireNonNull(typedMap(GenericResource.class, GenericKey.class, ResizeHandler.class), strings[9]);
    }

    /**
     * Returns the grace period set for the cache.
     *
     * @return grace period in milliseconds.
     */
    public long getLimit() {
        return limit;
    }

    /**
     * Clears all items from the cache.
     */
    void clearAll() {
        for (TypeCache<?, ?> cache : caches.values())
            cache.clear();
    }

    /**
     * Returns a list of descriptions for cache items of the given class type.
     *
     * @param $c
     *        class to describe.
     *
     * @return list of descriptions.
     */
    @annotations.NotNull
    public static List<String> describe(@annotations.NotNull Class<?> $c) {
        String t = $c.getSimpleName();
        TypeCache<?, ?> typeCache = registry.caches.get($c);
        if (typeCache == null) {
            Log.logger.error(new StringBuilder(strings[0]).append(t).toString());
            return new ArrayList<>();
        }
        int n;
        List<Map.Entry<?, CacheValue<?>>> entries;
        //noinspection SynchronizationOnLocalVariableOrMethodParameter
        synchronized (typeCache) {
            n = typeCache.size();
            entries = new ArrayList<>(typeCache.entries());
        }
        List<String> lines = new ArrayList<>(n + 1);
        lines.add(new StringBuilder(strings[4]).append(n).append("\n").toString());
        int i = 1;
        for (Map.Entry<?, CacheValue<?>> e : entries) {
            String s = e.getKey().toString();
            String v = e.getValue().toString();
            v = v.replace(strings[6], "");
            lines.add(String.format(strings[2], i, v, s));
            i++;
        }
        return lines;
    }

    /**
     * Runs a sweep if none is in progress, otherwise waits until the running sweep has finished.
     *
     * @return always true.
     */
    public boolean awaitIdle() {
        if (! evicting.get()) {
            sweep();
        } else {
            while (evicting.get()) {
                Thread.yield();
            }
        }

        return true;
    }

    private static int mask(int index) {
        int k;
        switch (index % 7) {
            case 0:
                k = 86;
                break;
            case 1:
                k = 49;
                break;
            case 2:
                k = 77;
                break;
            case 3:
                k = 70;
                break;
            case 4:
                k = 24;
                break;
            case 5:
                k = 2;
                break;
            default:
                k = 117;
                break;
        }
        return k;
    }
}
