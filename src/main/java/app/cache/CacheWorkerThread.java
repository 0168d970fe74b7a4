package app.cache;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Daemon thread of the cache's worker pool; it is active while it runs a task.
 */
public class CacheWorkerThread extends Thread {
    /**
     * The pool of cache worker threads.
     */
    public static final Executor executor;
    private static final AtomicInteger count = new AtomicInteger();
    private volatile boolean active;

    static {
        int n = BaseCache.defaultThreads();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(n, n, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                CacheWorkerThread::new) {
            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                ((CacheWorkerThread) t).active = true;
            }

            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                ((CacheWorkerThread) Thread.currentThread()).active = false;
            }
        };
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    private CacheWorkerThread(Runnable r) {
        super(r, "cache-worker-" + count.incrementAndGet());
        setDaemon(true);
    }

    /**
     * Returns whether a thread is a cache worker running a task.
     *
     * @param t
     *        the thread.
     *
     * @return true if it is a cache worker running a task.
     */
    public static boolean isActive(Thread t) {
        return t instanceof CacheWorkerThread && ((CacheWorkerThread) t).active;
    }
}
