package app.gpu;

import com.jogamp.opencl.CLBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * An OpenCL buffer of a {@link ClContext} with its host-side copy, seen as bytes, ints or floats.
 */
public class ClBuffer {

	private final CLBuffer<ByteBuffer> clBuffer;
	/** The host side as the caller reads it. */
	private final Buffer view;

	ClBuffer(CLBuffer<ByteBuffer> clBuffer, Class<? extends Buffer> viewType) {
		this.clBuffer = clBuffer;
		ByteBuffer bytes = clBuffer.getBuffer();
		if (viewType == IntBuffer.class) {
			view = bytes.asIntBuffer();
		} else if (viewType == FloatBuffer.class) {
			view = bytes.asFloatBuffer();
		} else {
			view = bytes;
		}
	}

	/**
	 * Returns the host side of the buffer.
	 *
	 * @return a ByteBuffer, IntBuffer or FloatBuffer after the kind the buffer was made as.
	 */
	public Buffer getBuffer() {
		return view;
	}

	/** Puts ints at the start of the host side (write the buffer to send them to the device). */
	public void writeInts(int[] values) {
		clBuffer.getBuffer().asIntBuffer().put(values);
	}

	/** Puts floats at the start of the host side (write the buffer to send them to the device). */
	public void writeFloats(float[] values) {
		clBuffer.getBuffer().asFloatBuffer().put(values);
	}

	CLBuffer<ByteBuffer> getClBuffer() {
		return clBuffer;
	}

	void release() {
		if (!clBuffer.isReleased()) {
			clBuffer.release();
		}
	}
}
