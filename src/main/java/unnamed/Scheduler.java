package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks again and again on one background (daemon) thread.
 */
public class Scheduler
{
	private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "Scheduler");
		t.setDaemon(true);
		return t;
	});

	/**
	 * Runs the task every {@code periodMillis} milliseconds, the first time after one period.
	 */
	public static ScheduledFuture<?> schedule(Runnable task, long periodMillis)
	{
		return EXECUTOR.scheduleWithFixedDelay(() -> {
			try
			{
				task.run();
			}
			catch(RuntimeException ex)
			{
				Log.logger.error(Log.stackTraceOf(ex));
			}
		}, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
	}

	/**
	 * (i10d) Runs the task once, {@code delayNanos} nanoseconds from now, the delay counted in steps of
	 * {@code granularityNanos} (rounded up; PovPanel's delayed refresh).
	 */
	public static ScheduledFuture<?> schedule(Runnable task, long delayNanos, long granularityNanos)
	{
		long step = Math.max(1L, granularityNanos);
		long steps = (Math.max(0L, delayNanos) + step - 1) / step;
		return EXECUTOR.schedule(() -> {
			try
			{
				task.run();
			}
			catch(RuntimeException ex)
			{
				Log.logger.error(Log.stackTraceOf(ex));
			}
		}, steps * step, TimeUnit.NANOSECONDS);
	}
}
