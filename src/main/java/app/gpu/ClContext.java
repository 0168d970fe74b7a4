package app.gpu;

import com.jogamp.opencl.CLContext;
import com.jogamp.opencl.CLDevice;
import com.jogamp.opencl.CLMemory;
import com.jogamp.opencl.CLPlatform;
import com.jogamp.opencl.CLCommandQueue;
import com.jogamp.opencl.CLMemory.Mem;
import com.jogamp.opencl.CLProgram;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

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

	/** The command queue on the device, once {@link #initialize()} has made it. */
	private CLCommandQueue queue;
	/** The program built from the sources, or null before {@link #buildProgram(String)}. */
	private CLProgram program;
	/** The kernel sources added since the last build, in their order. */
	private final StringBuilder sources = new StringBuilder();
	/** The build options: defines and include folders. */
	private final List<String> options = new ArrayList<>();
	/** The buffers made on this context and not yet released. */
	private final List<ClBuffer> buffers = new ArrayList<>();
	/** Whether {@link #destroy()} has released the context. */
	private boolean destroyed;

	/**
	 * Opens a new context of its own on the fastest OpenCL device found.
	 *
	 * @return the context; without a device, one that holds nothing.
	 */
	public static ClContext create() {
		return open();
	}

	/** A value that is always false (obfuscator's flag holder). */
	public static boolean falseFlag() {
		return false;
	}

	/** A value that is always true (obfuscator's flag holder). */
	public static boolean trueFlag() {
		return true;
	}

	/**
	 * Makes the command queue on the device.
	 *
	 * @return false when there is no device or the queue cannot be made.
	 */
	public boolean initialize() {
		if (context == null || destroyed) {
			return false;
		}
		try {
			if (queue == null) {
				queue = clDevice.createCommandQueue();
			}
			return true;
		} catch (RuntimeException e) {
			Log.logger.error("OpenCL command queue failed: " + e.getMessage());
			return false;
		}
	}

	/** The command queue, null before {@link #initialize()}. */
	public CLCommandQueue getQueue() {
		return queue;
	}

	/** The built program, null before a build or after its release. */
	public CLProgram getProgram() {
		return program;
	}

	/**
	 * Adds a kernel source to the next build.
	 *
	 * @param resource
	 *        class-path name of the source file (kernels ship as resources).
	 */
	public void addSource(String resource) {
		try (InputStream in = ClContext.class.getClassLoader().getResourceAsStream(resource)) {
			if (in == null) {
				throw new IllegalArgumentException("No kernel source " + resource);
			}
			sources.append(new String(in.readAllBytes(), StandardCharsets.UTF_8)).append('\n');
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Adds a preprocessor definition to the next build.
	 *
	 * @param name
	 *        the macro.
	 * @param value
	 *        its value, empty to only define it.
	 */
	public void addDefine(String name, String value) {
		options.add(value.isEmpty() ? "-D" + name : "-D" + name + "=" + value);
	}

	/**
	 * Adds a folder the kernel sources' includes are looked up in.
	 *
	 * @param path
	 *        class-path folder of the kernels, or a folder of the file system.
	 */
	public void addIncludePath(String path) {
		URL url = ClContext.class.getClassLoader().getResource(path);
		String folder = path;
		if (url != null && "file".equals(url.getProtocol())) {
			try {
				folder = new File(url.toURI()).getPath();
			} catch (URISyntaxException e) {
				folder = url.getPath();
			}
		}
		options.add("-I" + folder);
	}

	/** Drops the program, its sources and its options. */
	public void resetProgram() {
		if (program != null && !program.isReleased()) {
			program.release();
		}
		program = null;
		sources.setLength(0);
		options.clear();
	}

	/**
	 * Builds the program from the sources and options added.
	 *
	 * @param name
	 *        the program's name, for the log.
	 *
	 * @return the program, or null (logged) when there is no device or the build fails.
	 */
	public CLProgram buildProgram(String name) {
		if (context == null || destroyed) {
			Log.logger.error("No OpenCL context to build " + name);
			return null;
		}
		CLProgram built = null;
		try {
			built = context.createProgram(sources.toString());
			built.build(String.join(" ", options), clDevice);
			program = built;
			Log.logger.debug("Built OpenCL program " + name);
			return program;
		} catch (RuntimeException e) {
			Log.logger.error("OpenCL program " + name + " failed to build: " + e.getMessage()
					+ (built == null ? "" : "\n" + built.getBuildLog()));
			if (built != null && !built.isReleased()) {
				built.release();
			}
			return null;
		}
	}

	/**
	 * Returns a kernel of the program by name; before a build, a kernel that binds once it is built.
	 *
	 * @param name
	 *        the kernel function's name.
	 *
	 * @return the kernel, or null when the built program has no such kernel or the context is gone.
	 */
	public ClKernel getKernel(String name) {
		if (destroyed || context == null) {
			return null;
		}
		ClKernel kernel = new ClKernel(this, name);
		if (program != null && kernel.resolve() == null) {
			return null;
		}
		return kernel;
	}

	/** The largest work group of the device, 1 without a device. */
	public int getMaxWorkGroupSize() {
		return clDevice == null ? 1 : clDevice.getMaxWorkGroupSize();
	}

	/**
	 * Rounds a number of work items up to whole groups.
	 *
	 * @param groupSize
	 *        the size of a group.
	 * @param n
	 *        the number of items.
	 *
	 * @return the smallest multiple of groupSize not less than n.
	 */
	public int roundUp(int groupSize, int n) {
		int rest = n % groupSize;
		return rest == 0 ? n : n + groupSize - rest;
	}

	/**
	 * Returns the global work size that covers n items in whole groups of a kernel.
	 *
	 * @param kernel
	 *        the kernel (its work group size once built, else the device's).
	 * @param n
	 *        the number of items.
	 *
	 * @return n rounded up to the kernel's work group size.
	 */
	public int globalSize(ClKernel kernel, int n) {
		return roundUp(kernel == null ? getMaxWorkGroupSize() : kernel.getWorkGroupSize(), n);
	}

	/**
	 * Makes a buffer of elements of a given byte size.
	 *
	 * @param n
	 *        number of elements.
	 * @param elementSize
	 *        bytes of one element.
	 * @param flags
	 *        memory flags.
	 *
	 * @return the buffer, its host side a byte buffer.
	 */
	public ClBuffer createBuffer(int n, int elementSize, Mem... flags) {
		return register(new ClBuffer(context.createByteBuffer(n * elementSize, flags), null));
	}

	/** Makes a buffer of n elements of channels values of a type, its host side seen as ints. */
	public ClBuffer createIntBuffer(int n, DataType type, int channels, Mem... flags) {
		return register(new ClBuffer(context.createByteBuffer(n * type.getSize() * channels, flags), IntBuffer.class));
	}

	/** Makes a buffer of n elements of channels values of a type, its host side seen as floats. */
	public ClBuffer createFloatBuffer(int n, DataType type, int channels, Mem... flags) {
		return register(new ClBuffer(context.createByteBuffer(n * type.getSize() * channels, flags), FloatBuffer.class));
	}

	/** Makes a buffer of n elements of channels values of a type, its host side seen as bytes. */
	public ClBuffer createByteBuffer(int n, DataType type, int channels, Mem... flags) {
		return register(new ClBuffer(context.createByteBuffer(n * type.getSize() * channels, flags), null));
	}

	private ClBuffer register(ClBuffer buffer) {
		buffers.add(buffer);
		return buffer;
	}

	/** Copies the host side of a buffer to the device. */
	public void writeBuffer(ClBuffer buffer, boolean blocking) {
		queue.putWriteBuffer(buffer.getClBuffer(), blocking);
	}

	/** Copies the device side of a buffer back to the host. */
	public void readBuffer(ClBuffer buffer, boolean blocking) {
		queue.putReadBuffer(buffer.getClBuffer(), blocking);
	}

	/** Waits until the queued commands are done. */
	public void finish() {
		queue.finish();
	}

	/** Releases a buffer; null is ignored. */
	public void releaseBuffer(ClBuffer buffer) {
		if (buffer != null) {
			buffers.remove(buffer);
			buffer.release();
		}
	}

	/** Releases the buffers and the program; the context and its queue stay. */
	public void releaseResources() {
		for (ClBuffer buffer : new ArrayList<>(buffers)) {
			releaseBuffer(buffer);
		}
		resetProgram();
	}

	/** Releases everything, the context too; the object is of no further use. */
	public void destroy() {
		if (destroyed) {
			return;
		}
		releaseResources();
		if (queue != null && !queue.isReleased()) {
			queue.release();
		}
		queue = null;
		if (context != null && !context.isReleased()) {
			context.release();
		}
		destroyed = true;
	}

	/** The device, null when none was found. */
	CLDevice getClDevice() {
		return clDevice;
	}

	/** Whether an OpenCL device was found (the device list of the view settings). */
	public boolean hasDevices() {
		return !getDevices().isEmpty();
	}

	/**
	 * The OpenCL devices of all platforms, this context's own among them.
	 *
	 * @return the devices; empty without an OpenCL library or platform.
	 */
	public List<CLDevice> getDevices() {
		List<CLDevice> devices = new ArrayList<>();
		try {
			for (CLPlatform platform : CLPlatform.listCLPlatforms()) {
				for (CLDevice d : platform.listCLDevices()) {
					// the device in use is listed as itself, so that callers may compare by identity
					devices.add(clDevice != null && clDevice.getID() == d.getID() ? clDevice : d);
				}
			}
		} catch (RuntimeException | LinkageError e) {
			Log.logger.warn("No OpenCL device found: " + e);
		}
		return devices;
	}

	/** The device this context is on, null when none was found. */
	public CLDevice getSelected() {
		return clDevice;
	}

	/**
	 * Makes the shared context ({@link #getDevice}) one on another device; contexts opened
	 * before keep their device.
	 *
	 * @return whether the shared context is now on that device.
	 */
	public boolean select(CLDevice d) {
		if (d == null) {
			return false;
		}
		synchronized (ClContext.class) {
			if (device != null && device.clDevice != null && device.clDevice.getID() == d.getID()) {
				return true;
			}
			try {
				device = new ClContext(d, CLContext.create(d));
				Log.logger.info("OpenCL device: " + d.getName() + " (" + d.getPlatform().getName() + ")");
				return true;
			} catch (RuntimeException | LinkageError e) {
				Log.logger.warn("OpenCL device " + d.getName() + " refused a context: " + e);
				return false;
			}
		}
	}
}
