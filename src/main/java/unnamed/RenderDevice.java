package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.List;

import com.jogamp.opencl.CLMemory.Mem;

import app.gpu.ClBuffer;
import app.gpu.ClContext;
import app.gpu.ClKernel;
import app.gpu.DataType;
import java.util.Collections;
import java.util.function.DoubleConsumer;
import org.jogamp.vecmath.Tuple3d;

/**
 * The OpenCL side of a render job: a context of its own with the panorama kernels
 * (kernels/panorama.cl) and the page's buffers: the compute pass's hit distances, the depth and
 * the ids the slices are rendered into.
 */
public class RenderDevice {

    private final ClContext context;
    private final int width;
    private final int height;
    private ClKernel hitKernel;
    private ClKernel sliceKernel;
    private ClBuffer results;
    private ClBuffer depth;
    private ClBuffer ids;

    private RenderDevice(ClContext context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /**
     * Opens a context on the OpenCL device and builds the panorama program.
     *
     * @param width the page's width
     * @param height the page's height
     * @return the device; null (logged) when there is no device or the program does not build.
     */
    static RenderDevice open(int width, int height) {
        ClContext context = ClContext.create();
        if (!context.initialize()) {
            context.destroy();
            return null;
        }
        context.addDefine("USE_COLLIDERS", "");
        context.addSource("kernels/types.cl");
        context.addSource("kernels/colliders.cl");
        context.addSource("kernels/panorama.cl");
        if (context.buildProgram("panorama") == null) {
            context.destroy();
            return null;
        }
        RenderDevice device = new RenderDevice(context, width, height);
        device.hitKernel = context.getKernel("panoramaHit");
        device.sliceKernel = context.getKernel("sliceDepth");
        int n = width * height;
        device.results = context.createFloatBuffer(n, DataType.CL_FLOAT, 1, Mem.READ_WRITE);
        device.depth = context.createFloatBuffer(n, DataType.CL_FLOAT, 1, Mem.READ_WRITE);
        device.ids = context.createIntBuffer(n, DataType.CL_INT, 1, Mem.READ_WRITE);
        device.depth.writeFloats(new float[n]);
        device.ids.writeInts(new int[n]);
        context.writeBuffer(device.depth, true);
        context.writeBuffer(device.ids, true);
        return device;
    }

    private ClBuffer table(List<Mesh> meshes) {
        int[] table = Mesh.table(meshes);
        ClBuffer buffer = context.createIntBuffer(table.length, DataType.CL_INT, 1, Mem.READ_ONLY);
        buffer.writeInts(table);
        context.writeBuffer(buffer, true);
        return buffer;
    }

    /**
     * The compute pass: the distance from the eye to the first of the meshes for each pixel.
     *
     * @param meshes the meshes
     * @param eye the eye point
     */
    void computeHits(List<Mesh> meshes, Tuple3d eye) {
        ClBuffer colliders = table(meshes);
        try {
            hitKernel.resetArgs();
            hitKernel.addBufferArg(results).addBufferArg(colliders).addIntArg(width).addIntArg(height)
                    .addFloatArg((float) eye.x).addFloatArg((float) eye.y).addFloatArg((float) eye.z);
            hitKernel.run(0, context.globalSize(hitKernel, width * height), 0);
        } finally {
            context.releaseBuffer(colliders);
        }
    }

    /**
     * Renders one slice into the depth and ids, a part of the pixels at a time.
     *
     * @param slice the slice
     * @param eye the eye point
     * @param chunk the pixels rendered per kernel run
     * @param progress told the part done after each run (0 to 100)
     */
    void renderSlice(SliceEntry slice, Tuple3d eye, long chunk, DoubleConsumer progress) {
        ClBuffer mesh = table(Collections.singletonList(slice.getMesh()));
        ClBuffer colliders = table(slice.getColliders());
        try {
            sliceKernel.resetArgs();
            sliceKernel.addBufferArg(depth).addBufferArg(ids).addBufferArg(mesh).addBufferArg(colliders)
                    .addIntArg(width).addIntArg(height).addIntArg(slice.getId())
                    .addFloatArg((float) eye.x).addFloatArg((float) eye.y).addFloatArg((float) eye.z);
            int n = width * height;
            int step = context.globalSize(sliceKernel, (int) Math.min(n, Math.max(1, chunk)));
            for (int offset = 0; offset < n; offset += step) {
                sliceKernel.run(offset, step, 0);
                progress.accept(100.0 * Math.min(n, offset + step) / n);
            }
        } finally {
            context.releaseBuffer(mesh);
            context.releaseBuffer(colliders);
        }
    }

    /**
     * Reads the compute pass's distances back.
     *
     * @param target where they go
     * @param blocking whether to wait for the read
     * @return false when the read failed.
     */
    public boolean download(ReadBack target, boolean blocking) {
        try {
            context.readBuffer(results, blocking);
            target.set((FloatBuffer) results.getBuffer(), width * height);
            return true;
        } catch (RuntimeException e) {
            Log.logger.error("Reading the render results back failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Reads the depth rendered so far back.
     *
     * @return the depth per pixel (0: nothing).
     */
    float[] readDepth() {
        context.readBuffer(depth, true);
        float[] values = new float[width * height];
        FloatBuffer buffer = ((FloatBuffer) depth.getBuffer()).duplicate();
        buffer.rewind();
        buffer.get(values);
        return values;
    }

    /**
     * Reads the slice ids rendered so far back.
     *
     * @return the id per pixel (0: nothing).
     */
    int[] readIds() {
        context.readBuffer(ids, true);
        int[] values = new int[width * height];
        IntBuffer buffer = ((IntBuffer) ids.getBuffer()).duplicate();
        buffer.rewind();
        buffer.get(values);
        return values;
    }

    /** Waits until the queued commands are done and drops the working buffers. */
    void flush() {
        context.finish();
        context.releaseResources();
    }

    /** Releases the context. */
    void release() {
        context.destroy();
    }
}
