package unnamed;

import annotations.NotNull;
import app.gpu.ClContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

public class CacheSettings {

    private static final String keyLevel;
    private static final String keyPages;
    private static final String keyMode;
    private static final String keyPrefetch;

    public static final CacheLevel defaultLevel;
    public static CacheLevel fallbackLevel;
    @NotNull
    private CacheLevel cacheLevel = defaultLevel;

    private DetailLevel prefetchPolicy = DetailLevel.VERY_LOW;

    public static DetailLevel fallbackPolicy;
    private static DetailLevel defaultPolicy;
    private DetailLevel readPolicy = defaultPolicy;

    public int pageCount = Colors.sizeFor(false);
    public int pageLimit = Colors.sizeFor(true);
    public boolean lazyLoad = false;

    public CacheLevel getCacheLevel() {
        return cacheLevel.isAtLeast(fallbackLevel) ? fallbackLevel : cacheLevel;
    }

    public DetailLevel getPrefetchPolicy() {
        return prefetchPolicy.isAtLeast(fallbackPolicy) ?
               fallbackPolicy : prefetchPolicy;
    }

    public DetailLevel getReadPolicy() {
        return readPolicy.isAtLeast(defaultPolicy) ?
               defaultPolicy : readPolicy;
    }

    private static boolean cacheEnabled;

    public static boolean isCacheEnabled()
    { return cacheEnabled; }

    private static boolean prefetchEnabled;

    public static boolean isPrefetchEnabled()
    { return prefetchEnabled; }

    private static final String keyTimeout;
    private static final String keyBoot;

    public CacheSettings()
    { copyFrom(createFromSystem()); }

    public CacheSettings(
        CacheLevel level,
        DetailLevel policy,
        boolean lz,
        int pages,
        int pl) {
        setAll(level, policy, lz, pages, pl);
    }

    public CacheSettings(CacheSettings other)
    { copyFrom(other); }

    public final void setAll(CacheLevel level, DetailLevel policy, boolean p, int pages, int pl) {
        cacheLevel = level;
        prefetchPolicy = policy;
        lazyLoad = p;
        pageCount = pages;
        pageLimit = pl;
    }

    public final void copyFrom(CacheSettings other)
    {
        setAll(
            other.cacheLevel,
            other.prefetchPolicy,
            other.lazyLoad,
            other.pageCount,
            other.pageLimit
        );
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof  CacheSettings)) return false;
        CacheSettings o = (CacheSettings) obj;
        return (
               prefetchPolicy == o.prefetchPolicy &&
               cacheLevel == o.cacheLevel &&
               lazyLoad == o.lazyLoad &&
               pageCount == o.pageCount &&
               pageLimit == o.pageLimit
                );
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public static CacheSettings getDefaultInstance() {
        if (current != null) current.apply(false);
        return createFromSystem();
    }

    public static CacheSettings getPreviousInstance() {
        if (previous != null) previous.apply(false);
        return createFromSystem();
    }

    private static final AtomicBoolean readyFlag;
    private static final String[] strings;

    private static CacheSettings previous;
    private static CacheSettings current;

    public static void initializeDefault() {
        initialize(null);
    }


    public static void initialize(Path path) {
        previous = createFromSystem();
        current = createFromSystem();
        loadFromFile(path);
        detectMemoryLevels();
        if (!isReady()) current.apply(false);
    }

    protected static boolean loadFromFile(Path path) {

        if (path == null) return false;
        final File file = path.resolve(strings[2]).toFile();
        if (file.exists()) {
            try (Scanner s = new Scanner(file)) {
                while (s.hasNextLine()) {
                    current.parseLine(s.nextLine());
                }
            } catch (FileNotFoundException | NumberFormatException e) {
                Log.logger.debug(Log.describe(e));
                return false;
            }
        }
        return true;
    }

    protected static void detectMemoryLevels() {
        final float vram = getMaxMemoryGb();
        final float hh = MemoryThreshold.HIGH.getThreshold();
        Log.logger.info(strings[17]
                        + new DecimalFormat(strings[3]).format(vram)
                        + strings[22]
                        + strings[7]
                        + ((long) (vram * 1024 * 1024 * 1024))
                        + strings[16]);
        if (vram < hh) {
            Log.logger.info(strings[27] +
                            String.format(strings[23], MemoryThreshold.HIGH.getThreshold())
                            + strings[9]);
            fallbackLevel = CacheLevel.HIGH;
            Log.logger.info(strings[0]);
            defaultPolicy = DetailLevel.VERY_LOW;
        }
        if (vram < MemoryThreshold.MEDIUM.getThreshold()) {
            Log.logger.info(strings[1]);
            fallbackLevel = CacheLevel.MEDIUM;
            Log.logger.info(strings[20]);
            cacheEnabled = false;
            Log.logger.info(strings[4]);
            prefetchEnabled = false;
        }
        if (vram < MemoryThreshold.LOW.getThreshold()) {
            Log.logger.info(strings[15]);
            fallbackPolicy = DetailLevel.LOW;
        }
        if (vram < MemoryThreshold.VERYLOW.getThreshold()) {
            Log.logger.info(strings[8]);
            fallbackPolicy = DetailLevel.VERY_LOW;
        }
        CameraSettings.useAltLimits = vram >= hh;
    }


    public static float getMaxMemoryGb() {
        return (float) Runtime.getRuntime().maxMemory() / (1024 * 1024 * 1024);
    }

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static float getCacheFactor() {
        return ClContext.getDevice().getFactor();
    }

    public static long getCacheSizeBytes() {
        return ClContext.getDevice().getSizeBytes();
    }

    public static long getCacheUsedBytes() {
        return ClContext.getDevice().getUsedBytes();
    }

    public static CacheSettings createFromSystem() {
        CacheLevel level = CameraSettings.getQuality();
        DetailLevel policy = DetailLevel.VERY_LOW;
        if (CameraSettings.showCompass && CameraSettings.smoothCamera && CameraSettings.showGrid) {
            policy = DetailLevel.LOW;
            if (CameraSettings.showHud) {
                policy = DetailLevel.MEDIUM;
            }
        }
        int pages = Colors.sizeFor(false);
        int limit = Colors.sizeFor(true);
        boolean lz = AppContext.lazyMode;
        return new CacheSettings(level, policy, lz, pages, limit);
    }

    public void apply(boolean updateRef) {
        if (isReady()) {
            Log.logger.warn(strings[5]);
        }
        else {
            final DetailLevel p = getPrefetchPolicy();
            CameraSettings.showGrid = CameraSettings.smoothCamera = p.includes(DetailLevel.LOW);
            CameraSettings.showCompass = CameraSettings.showHud = p.includes(DetailLevel.MEDIUM);
            CameraSettings.setQuality(getCacheLevel());
            Colors.setSize(false, pageCount);
            Colors.setSize(true, pageLimit);
        }
        if (updateRef) {
            current.copyFrom(createFromSystem());
        }
    }

    void parseLine(String l) {
        String[] parts = l.split(strings[11]);
        if (parts.length != 2) return;
        String v = parts[1];
        String key = parts[0].trim().toUpperCase();
        if (key.equals(strings[25])) {
            lazyLoad = Boolean.parseBoolean(v);
        } else if (key.equals(strings[6])) {
            cacheLevel = CollectionUtil.parseEnum(CacheLevel.class, v, defaultLevel);
        } else if (key.equals(strings[10])) {
            pageCount = Integer.parseInt(v);
        } else if (key.equals(strings[31])) {
            pageLimit = Integer.parseInt(v);
        } else if (key.equals(strings[33])) {
            prefetchPolicy = CollectionUtil.parseEnum(DetailLevel.class, v, DetailLevel.VERY_LOW);
        }
    }

    void dump(@NotNull PrintWriter writer) {
        writer.println(strings[14] + (new SimpleDateFormat().format(new Date())));
        if (previous == null ||
            previous.cacheLevel != cacheLevel)
            writer.println(strings[21] + cacheLevel.name());
        if (previous == null ||
            previous.prefetchPolicy != prefetchPolicy)
            writer.println(strings[13] + prefetchPolicy);
        if (previous == null ||
            previous.lazyLoad != lazyLoad)
            writer.println(strings[19] + lazyLoad);
        writer.println("");
        if (previous == null ||
            previous.pageCount != pageCount)
            writer.println(strings[12] + pageCount);
        if (previous == null ||
            previous.pageLimit != pageLimit)
            writer.println(strings[18] + pageLimit);
    }

    public static boolean isReady() {
        return readyFlag.get();
    }

    public static void markNotReady()
    { readyFlag.set(false); }

    public static void markReady()
    { readyFlag.set(true); }

    // Decodes the string table from two encoded blobs, then sets the static defaults.
    static {
        String[] table = new String[34];
        int count = 0;
        String blob = "Z\u0002HP/I\u0019d\u000eJM/U\u001fe\u000e]Qk\u0019\u0002gG\u007fq]`)D(~\u001dK\u0006J\\j\u0019\u001am\u0011LX/U\u001fe\u000e]Qk\u0019\u0002gGdqKp#E\u0010k\u0006J\\j\u0017\u0006z\u0008YQ}M\u001fm\u0014\u00048I\u0019\u0004\u0011X\u0015LRjM\u0015`GM]|X\u0014d\u0002M2K\u0006J\\j\u0019\u0005m\u0013]]a^\u0005(\u0006[Q/U\u0019k\u000cLP#\u0019\u0015`\u0006GSjJVi\u0015L\u0014aV\u0002(\u0006YDcP\u0013l\u000bK&j|Jf:M1lx\u0002(O#X\u0015LRjM\u0015`GY[cP\u0015qGE]bP\u0002m\u0003\u0009@`\u0019 M5pkCv!\"2GE]bP\u0002a\u0009N\u0014{Q\u0013(\u0004HWg\\Vd\u0002_Qc\u0019\u0002gGa}Hq\nX&nqPz9])}\u00015\u000bX&nqPz9])}\u0009\u0010X5lrJm5@8y{Cp5QZ\u001a+GjUlQ\u0013(\u0014L@{P\u0018o\u0014\u0005\u0014xK\u001f|\u0013LZ/\u001eX\u0015LRjM\u0015`GY[cP\u0015qGE]bP\u0002m\u0003\u0009@`\u0019:G0\u0007(\u0005P@jJ_";
        int blobLength = "Z\u0002HP/I\u0019d\u000eJM/U\u001fe\u000e]Qk\u0019\u0002gG\u007fq]`)D(~\u001dK\u0006J\\j\u0019\u001am\u0011LX/U\u001fe\u000e]Qk\u0019\u0002gGdqKp#E\u0010k\u0006J\\j\u0017\u0006z\u0008YQ}M\u001fm\u0014\u00048I\u0019\u0004\u0011X\u0015LRjM\u0015`GM]|X\u0014d\u0002M2K\u0006J\\j\u0019\u0005m\u0013]]a^\u0005(\u0006[Q/U\u0019k\u000cLP#\u0019\u0015`\u0006GSjJVi\u0015L\u0014aV\u0002(\u0006YDcP\u0013l\u000bK&j|Jf:M1lx\u0002(O#X\u0015LRjM\u0015`GY[cP\u0015qGE]bP\u0002m\u0003\u0009@`\u0019 M5pkCv!\"2GE]bP\u0002a\u0009N\u0014{Q\u0013(\u0004HWg\\Vd\u0002_Qc\u0019\u0002gGa}Hq\nX&nqPz9])}\u00015\u000bX&nqPz9])}\u0009\u0010X5lrJm5@8y{Cp5QZ\u001a+GjUlQ\u0013(\u0014L@{P\u0018o\u0014\u0005\u0014xK\u001f|\u0013LZ/\u001eX\u0015LRjM\u0015`GY[cP\u0015qGE]bP\u0002m\u0003\u0009@`\u0019:G0\u0007(\u0005P@jJ_".length();
        char chunkLength = '\u001f';
        int offset = -1;
        int key = 27;
        boolean lastBlob = false;
        while (true) {
            offset++;
            char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 19;
                        break;
                    case 1:
                        mask = 124;
                        break;
                    case 2:
                        mask = 50;
                        break;
                    case 3:
                        mask = 47;
                        break;
                    case 4:
                        mask = 20;
                        break;
                    case 5:
                        mask = 34;
                        break;
                    default:
                        mask = 109;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            if ((offset += chunkLength) < blobLength) {
                chunkLength = blob.charAt(offset);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "!b59\u0006(\u007fLn(=\u0004/kV#\u000b<B\n\u00154\u0011[!J\u0019m\n B\u0017\u00094\u0011]-Gp\u000e/b.8\u000e}v\u0005p,2\u00078v\u000c/B\u000e\u0018.\u0002^)U\u0008\u001cV\u0003LD\u000f\u0007I-|6K\u001aP\n<B\n\u00154\u001e]9M\u0019\u0009 B\u0017\u00094\u0011]-G\n/B\u000e\u0018.\u0002_#G\u0008\u0011 f>#K0w\u0001l?)K)z\rmm\u000b/B\u000e\u0018.\u0002^)U\u0008\u001c\n.L\u0002\u00044\u001eS/K\u0008\u000f<Q\u0008\u0016.\u0009Q$\\\u001d\u001f'\u0014Q5\n<B\n\u00154\u0011[!J\u0019\r/B\u000e\u0018.\u0002F%N\u0008\u001f>\u0009\u000f<Q\u0008\u0016.\u0009Q$\\\u001d\u001f'\u0014Q5";
            blobLength = "!b59\u0006(\u007fLn(=\u0004/kV#\u000b<B\n\u00154\u0011[!J\u0019m\n B\u0017\u00094\u0011]-Gp\u000e/b.8\u000e}v\u0005p,2\u00078v\u000c/B\u000e\u0018.\u0002^)U\u0008\u001cV\u0003LD\u000f\u0007I-|6K\u001aP\n<B\n\u00154\u001e]9M\u0019\u0009 B\u0017\u00094\u0011]-G\n/B\u000e\u0018.\u0002_#G\u0008\u0011 f>#K0w\u0001l?)K)z\rmm\u000b/B\u000e\u0018.\u0002^)U\u0008\u001c\n.L\u0002\u00044\u001eS/K\u0008\u000f<Q\u0008\u0016.\u0009Q$\\\u001d\u001f'\u0014Q5\n<B\n\u00154\u0011[!J\u0019\r/B\u000e\u0018.\u0002F%N\u0008\u001f>\u0009\u000f<Q\u0008\u0016.\u0009Q$\\\u001d\u001f'\u0014Q5".length();
            chunkLength = '\u0010';
            offset = -1;
            key = 127;
            lastBlob = true;
        }
        strings = table;
        keyMode = strings[26];
        keyBoot = strings[29];
        keyPrefetch = strings[30];
        keyLevel = strings[28];
        keyPages = strings[24];
        keyTimeout = strings[32];
        defaultLevel = CacheLevel.MEDIUM;
        fallbackLevel = CacheLevel.HIGH;
        fallbackPolicy = DetailLevel.MEDIUM;
        defaultPolicy = DetailLevel.MEDIUM;
        cacheEnabled = true;
        prefetchEnabled = true;
        readyFlag = new AtomicBoolean(false);
    }

}
