package unnamed;

import java.awt.image.BufferedImage;
import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.cache.Handle;
import app.cache.ImageSink;

class DocumentPageLoader {

    private final LayoutSettings layoutSettings;

    Document2 document;

    private final List pages;

    private Handle tileCache;
    private Handle thumbCache;
    private Handle pageCache;
    private ImageSink<BufferedImage> imageSink;
    private final Consumer progressListener;
    private boolean active;
    private final AtomicInteger retryCount;
    private final AtomicLong bytesTotal;
    private final RenderOptions renderOptions;

    private final Semaphore readExecutor;

    public DocumentPageLoader(Document2 document, LayoutSettings layoutSettings, RenderOptions renderOptions, Semaphore readExecutor, Consumer progressListener, AtomicInteger retryCount, AtomicLong bytesTotal, List pages) {
        this.layoutSettings = layoutSettings;
        this.renderOptions = renderOptions;
        this.readExecutor = readExecutor;
        this.progressListener = progressListener;
        this.retryCount = retryCount;
        this.bytesTotal = bytesTotal;
        this.pages = pages;
        this.active = true;

        Book book = document.getBook();

        if (book == null) {
            Log.LOGGER.error(new StringBuilder(messages[4]).append(document.getName()).toString());
            return;
        }
        this.tileCache = book.getHandle(Base.TILE);
        this.thumbCache = book.getHandle(Base.THUMB);
        this.pageCache = book.getHandle(Base.PAGE);
        this.imageSink = event -> DocumentPageLoader.this.active;
        this.document = document;
    }

    public void prepareMemory() throws InterruptedException {
        this.readExecutor.acquire();

        boolean lowMemory = MemoryUtil.isLowMemory();

        boolean isComplete = false;

        Log.LOGGER.debug(new StringBuilder(messages[20]).append(this.document.toString()).toString());
        this.progressListener.accept(new StringBuilder(messages[21]).append(this.document.toString()).toString());

        this.document.register(this.imageSink);
        this.tileCache.register(this.imageSink);
        this.pageCache.register(this.imageSink);
        this.thumbCache.register(this.imageSink);
        do {
            try {
                if (this.tileCache.isEnabled()) {
                    Object buffLimit = this.tileCache.allocate();
                    if (buffLimit == null) {
                        throw new ExecutionException(new OutOfMemoryError(messages[2]));
                    }

                }

                if (this.pageCache.isEnabled()) {
                    Object buffLimit = this.pageCache.allocate();

                    if (buffLimit == null) {
                        throw new ExecutionException(new OutOfMemoryError(messages[18]));
                    }
                }

                if (this.thumbCache.isEnabled()) {
                    Object buffLimit = this.thumbCache.allocate();

                    if (buffLimit == null) {
                        throw new ExecutionException(new OutOfMemoryError(messages[7]));
                    }
                }
                isComplete = true;

                Log.LOGGER.debug(new StringBuilder(messages[22]).append(this.document.toString()).toString());
            } catch (ExecutionException | CompletionException e) {
                if ((e.getCause() instanceof OutOfMemoryError)) {

                    long start = this.pageCache.getSize() + this.thumbCache.getSize() + this.tileCache.getSize();

                    this.pageCache.unregister(this.imageSink);
                    this.thumbCache.unregister(this.imageSink);
                    this.tileCache.unregister(this.imageSink);

                    this.pageCache.flush();
                    this.thumbCache.flush();
                    this.tileCache.flush();

                    long finish = this.pageCache.getSize() + this.thumbCache.getSize() + this.tileCache.getSize();

                    int matchCount = this.retryCount.decrementAndGet();

                    Log.LOGGER.debug(new StringBuilder(messages[8]).append(CollectionUtil.formatSize(start - finish)).toString());
                    if (matchCount > 0) {
                        Log.LOGGER.debug(new StringBuilder(messages[3]).append(matchCount).append(messages[19]).toString());
                        this.progressListener.accept(new StringBuilder(messages[14]).append(matchCount).append(messages[11]).toString());

                        this.readExecutor.release();
                        this.readExecutor.acquire();
                        if (!lowMemory) {
                            continue;
                        }
                    }
                    // Out of retries or short on memory: collect garbage and wait before trying again
                    Log.LOGGER.debug(messages[17]);
                    System.gc();
                    Thread.sleep(1000L);
                }
            }
        } while (!(isComplete));

        Log.LOGGER.debug(new StringBuilder(messages[9]).append(this.document.toString()).toString());
    }

    public List<PageTile> renderPages(List<PageSpec> list) {
        boolean original = CameraSettings.isOriginalMode();

        List<PageSpec> toRender = new CopyOnWriteArrayList(list);

        Log.LOGGER.debug(new StringBuilder(messages[6]).append(this.document.toString()).toString());
        this.progressListener.accept(new StringBuilder(messages[12]).append(this.document.toString()).toString());

        long start = System.currentTimeMillis();

        Stream<PageTile> tileStream = toRender.stream()
                .map(spec -> {
                    int maxWidth = DocumentPageLoader.this.layoutSettings.getMaxWidth(DocumentPageLoader.this.document.getLayoutKey());
                    if (maxWidth <= 0) {
                        maxWidth = 132;
                    }

                    if (maxWidth <= spec.getOffset()) {
                        return null;
                    }

                    double width = Math.min(spec.getWidth(), maxWidth);
                    return new PageTile(DocumentPageLoader.this.document, DocumentPageLoader.this.renderOptions, DocumentPageLoader.this.document.getRenderSource(), spec.getOffset(), width, PageTile.DEFAULT_MODE);
                })
                .filter(Objects::nonNull).parallel();

        boolean budgetNeeded = true;
        if (this.tileCache.isEnabled() && this.pageCache.isEnabled()) {
            tileStream = tileStream.peek(PageTile::loadFull);
            if (original) {
                budgetNeeded = false;
            } else {
                Guard.check(new Guard[4]);
            }
        }

        if (budgetNeeded) {
            Log.LOGGER.error(new StringBuilder(messages[5]).append(this.document.getName()).append(messages[15]).toString());
            this.progressListener.accept(new StringBuilder(messages[13]).append(this.document.getName()).append(messages[16]).toString());

            // A quarter of the image memory, shared out over the pages
            long imageSize = (long) ((double) (this.document.getMemorySize(new Base[]{Base.IMAGE}) / 4L) / toRender.size());

            this.progressListener.accept(new StringBuilder(messages[10]).append(imageSize).toString());

            tileStream = tileStream.peek(pageTile -> pageTile.loadLimited(imageSize));
        }

        tileStream = tileStream.peek(pageTile -> this.bytesTotal.addAndGet(pageTile.getByteSize())).sequential();

        List pageTiles = (List)tileStream.collect(Collectors.toList());

        long finish = System.currentTimeMillis();
        String template = messages[0];

        Log.LOGGER.debug(MessageFormat.format(template, new Object[]{Integer.valueOf(this.pages.size()), this.document.getName(), Long.valueOf(finish - start)}));
        this.progressListener.accept(MessageFormat.format(template, new Object[]{Integer.valueOf(this.pages.size()), this.document.getName(), Long.valueOf(finish - start)}));

        release();

        return pageTiles;
    }

    private void release() {
        this.active = false;
        this.document.unregister(this.imageSink);
        this.pageCache.unregister(this.imageSink);
        this.thumbCache.unregister(this.imageSink);
        this.tileCache.unregister(this.imageSink);

        this.pageCache.flush();
        this.thumbCache.flush();
        this.tileCache.flush();

        Log.LOGGER.debug(new StringBuilder(messages[23]).append(this.document.toString()).toString());
        this.progressListener.accept(new StringBuilder(messages[1]).append(this.document.toString()).toString());

        System.gc();

        this.readExecutor.release();
    }

    private static final String[] messages;

    // Builds the message table from the two packed strings
    static {
        String[] arrstring = new String[24];
        int n = 0;
        String string = "\u0003TiL^6\u001d5\u0011|\u0018Fd\u00080Vb[\u001b+\u001eqJ6U\u001b-\u0016qJ5U\u001b)\u000b\u000c\u0001P`MHd\u001c>_b\u0012\u001b\u001c\u001f^'E^)\u0017#H'NT6X%Yb\u0008O-\u00144\u0011dIX,\u001d\u0019\u001eDs\u0008T\"X<TjGI=TqCb\\I=\u0011?V=\u0008\u0017\u001f^'AV%\u001f4B'NT6X5^d]V!\u0016%\u0011)\u001f^s\u0008^*\u0017$Vo\u0008V!\u0015>C~\u0008O+X#TiL^6X0]k\u0008K%\u001f4B'G]d\u0017\u0003TiL^6\u0011?V'\\S!X!P`MHd\u00177\u0011!\u001f^'E^)\u0017#H'NT6X%Yb\u0008O,\r<SiIR(X2Pd@^\u0006\u0017CbM_d\u0011\u001cTjGI=X#TfLBd\u001e>C'\u0019\u001cTjGI=X!Tu\u0008K%\u001f4\u0011/JB0\u001d\"\u0018=\u0008\u000cqEuA^7X=Ta\\\u0012";
        int n2 = string.length();
        char c = '\u0023';
        int n3 = -1;
        int n4 = 64;
        boolean secondPart = false;
        while (true) {
            String string2 = string.substring(++n3, n3 + c);
            char[] arrc = string2.toCharArray();
            int n7 = 0;
            do {
                int n8;
                switch (n7 % 7) {
                    case 0: {
                        n8 = 17;
                        break;
                    }
                    case 1: {
                        n8 = 113;
                        break;
                    }
                    case 2: {
                        n8 = 71;
                        break;
                    }
                    case 3: {
                        n8 = 104;
                        break;
                    }
                    case 4: {
                        n8 = 123;
                        break;
                    }
                    case 5: {
                        n8 = 4;
                        break;
                    }
                    default: {
                        n8 = 56;
                    }
                }
                arrc[n7] = (char) (arrc[n7] ^ (n4 ^ n8));
                n7++;
            } while (n7 < arrc.length);
            arrstring[n++] = new String(arrc).intern();
            if ((n3 += c) < n2) {
                c = string.charAt(n3);
                continue;
            }
            if (secondPart) {
                break;
            }
            string = "\u001bLqTF.\u0009'N?@B;\u0005:\u0013?\u0015\u0005Fh\u0010N9\r&[f\n\u0003,\u0001.Ll\u0010L:@\u001d\u0006\\k\u0010L:@$Lr_Q%Li]mIJ2\u0007iHxQJ2@a(iHk\u0010E)\u000c%\u0009lYY9[i[z^G9\u0012 Gx\u0010T5\u0014!@q\u0010B|\u0002<MxUW\u0015iHmU\u0003.\u0005'MzBF8@:D~\\O9\u00122\nFs\\F?\u0014 Gx\u0010D=\u0012+HxU\u0003=\u000e-\u0009hQJ(\u0009'N?RF:\u000f;L?DQ%\u0009'N?QD=\u0009'\u001c\u0007F?]F1\u000f;P?VL.@=Az\u0010S=\u0007,\u0009|Q@4\u0005\u000bi]mYF/@%LyD\u0015\u0019[z@B.\u0009'N?]F1\u000f;P?VL.@\u0012\u0019[z@B.\u0009'N?]F1\u000f;P%\u0010\u0015\nH|XF/@(Es_@=\u0014,M?VL.@\u001c\u001bLsUB/\u0005-\u0009kXF|\u0010(Nz\u0010N9\r&[f\u0010L:@";
            n2 = string.length();
            c = '\u0011';
            n3 = -1;
            n4 = 88;
            secondPart = true;
        }
        messages = arrstring;
    }
}
