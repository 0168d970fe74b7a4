package app.gpu;

import com.jogamp.opencl.CLContext;
import com.jogamp.opencl.CLDevice;
import com.jogamp.opencl.CLMemory;
import com.jogamp.opencl.CLPlatform;

import unnamed.Log;

/**
 * OpenCL context (JOCL) on the fastest OpenCL device found; without a device it holds nothing.
 */
public class ClContext {
	private static ClContext device;

	/** The device, or null when none was found. */
	private final CLDevice clDevice;
	/** The context on the device, or null when none was found. */
	private final CLContext context;

	private ClContext(CLDevice clDevice, CLContext context) {
		this.clDevice = clDevice;
		this.context = context;
	}

	/**
	 * Returns the context on the OpenCL device found, opening it on first use.
	 *
	 * @return the context; without a device, one that holds nothing.
	 */
	public static synchronized ClContext getDevice() {
		if (device == null) {
			device = open();
		}
		return device;
	}

	private static ClContext open() {
		try {
			CLDevice best = null;
			for (CLPlatform platform : CLPlatform.listCLPlatforms()) {
				CLDevice d = platform.getMaxFlopsDevice();
				if (d != null && (best == null || flops(d) > flops(best))) {
					best = d;
				}
			}
			if (best == null) {
				Log.logger.warn("No OpenCL device found");
				return new ClContext(null, null);
			}
			CLContext context = CLContext.create(best);
			Log.logger.info("OpenCL device: " + best.getName() + " (" + best.getPlatform().getName() + ")");
			return new ClContext(best, context);
		} catch (RuntimeException | LinkageError e) {
			// no OpenCL library, no platform, or the device refused a context
			Log.logger.warn("No OpenCL device found: " + e);
			return new ClContext(null, null);
		}
	}

	private static long flops(CLDevice d) {
		return (long) d.getMaxComputeUnits() * d.getMaxClockFrequency();
	}

	/**
	 * Returns the global memory of the device.
	 *
	 * @return size in bytes, 0 without a device.
	 */
	public long getSizeBytes() {
		return clDevice == null ? 0 : clDevice.getGlobalMemSize();
	}

	/**
	 * Returns the device memory held by the buffers of this context.
	 *
	 * @return size in bytes, 0 without a device.
	 */
	public long getUsedBytes() {
		if (context == null) {
			return 0;
		}
		long used = 0;
		for (CLMemory<?> memory : context.getMemoryObjects()) {
			used += memory.getCLSize();
		}
		return used;
	}

	/**
	 * Returns the part of the device memory in use.
	 *
	 * @return used bytes divided by the device's memory, 0 without a device.
	 */
	public float getFactor() {
		long size = getSizeBytes();
		return size == 0 ? 0 : (float) getUsedBytes() / size;
	}
}
