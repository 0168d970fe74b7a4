package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;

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
	 * Runs the task once, {@code delayNanos} nanoseconds from now, the delay counted in steps of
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

	/**
	 * Picks where a drop on a view lands: the scene under a point of the canvas, else the
	 * ground (y = 0) under it, else the point on the image plate.
	 *
	 * @param group the set dropped (not hit itself)
	 * @param model the scene model picked in, or null
	 * @param pickMode how the canvas picks
	 * @return the query, its position set
	 */
	public static BoxQuery pickBox(int x, int y, ImageSet group, SceneModel model, RenderContext canvas,
			boolean nearest, boolean visibleOnly, int pickMode, boolean ground)
	{
		BoxQuery query = new BoxQuery();
		Span span = new Span(canvas, null, new Point2d(x, y), null);
		if (span.firstPoint == null || span.firstEnd == null)
		{
			return query;
		}
		PickResult hit = canvas.intersect(span.firstPoint, span.firstEnd);
		if (hit != null && hit.getPosition() != null)
		{
			query.position = hit.getPosition();
		}
		else if (ground && Math.abs(span.firstEnd.y) > 1e-9 && -span.firstPoint.y / span.firstEnd.y > 0)
		{
			query.position = new Point3d(span.firstPoint);
			query.position.scaleAdd(-span.firstPoint.y / span.firstEnd.y, span.firstEnd, span.firstPoint);
		}
		else
		{
			query.position = new Point3d(span.firstPoint);
		}
		return query;
	}
}
