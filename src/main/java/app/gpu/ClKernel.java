package app.gpu;

import com.jogamp.opencl.CLKernel;
import com.jogamp.opencl.CLProgram;

/**
 * A kernel of a {@link ClContext}'s program, by name: it binds to the program built last and
 * collects its arguments in order ({@code add...}) or by index ({@code set...}).
 */
public class ClKernel {

	private final ClContext context;
	private final String name;
	/** The program the kernel was made from. */
	private CLProgram program;
	private CLKernel kernel;

	ClKernel(ClContext context, String name) {
		this.context = context;
		this.name = name;
	}

	/** The kernel of the context's current program, made on first use; null when it has none. */
	CLKernel resolve() {
		CLProgram current = context.getProgram();
		if (current != program || kernel == null) {
			program = current;
			kernel = null;
			if (current != null) {
				try {
					kernel = current.createCLKernel(name);
				} catch (RuntimeException e) {
					kernel = null;
				}
			}
		}
		return kernel;
	}

	private CLKernel bound() {
		CLKernel k = resolve();
		if (k == null) {
			throw new IllegalStateException("No OpenCL kernel " + name + " in the built program");
		}
		return k;
	}

	/** The kernel's work group size on the device, or the device's largest before a build. */
	public int getWorkGroupSize() {
		CLKernel k = resolve();
		return k == null ? context.getMaxWorkGroupSize() : (int) k.getWorkGroupSize(context.getClDevice());
	}

	/** Starts the argument list again from the first argument. */
	public void resetArgs() {
		bound().rewind();
	}

	/** Adds an int as the next argument. */
	public ClKernel addIntArg(int value) {
		bound().putArg(value);
		return this;
	}

	/** Adds a buffer as the next argument. */
	public ClKernel addBufferArg(ClBuffer buffer) {
		bound().putArg(buffer.getClBuffer());
		return this;
	}

	/** Adds local memory of n ints (one per work item of a group) as the next argument. */
	public ClKernel addLocalArg(int n) {
		bound().putNullArg(n * DataType.CL_INT.getSize());
		return this;
	}

	/** Sets an int argument by index. */
	public ClKernel setIntArg(int index, int value) {
		bound().setArg(index, value);
		return this;
	}

	/** Sets a buffer argument by index. */
	public ClKernel setBufferArg(int index, ClBuffer buffer) {
		bound().setArg(index, buffer.getClBuffer());
		return this;
	}

	/**
	 * Runs the kernel over a range of work items and waits until it is done.
	 *
	 * @param offset
	 *        first item.
	 * @param globalSize
	 *        number of items.
	 * @param localSize
	 *        items of a group, 0 to let the device choose.
	 */
	public void run(int offset, int globalSize, int localSize) {
		context.getQueue().put1DRangeKernel(bound(), offset, globalSize, localSize).finish();
	}

	/** Adds a float argument. */
	public ClKernel addFloatArg(float value) {
		bound().putArg(value);
		return this;
	}
}
