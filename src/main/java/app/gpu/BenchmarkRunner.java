package app.gpu;

import com.jogamp.opencl.CLCommandQueue;
import com.jogamp.opencl.CLMemory.Mem;
import com.jogamp.opencl.CLProgram;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.function.Function;

import unnamed.ImageWriter;
import unnamed.Log;
import unnamed.ImageFormat;

/**
 * Benchmarks for OpenCL kernels.
 */
public class BenchmarkRunner {

	private static ClContext context;
	private static final String[] strings;

	// Decodes the string table used by this class
	static {
		String[] decoded = new String[79];
		int count = 0;
		String packed = "H\u0015s(>~2a\u0005g >`28P5'/i`k\u0014|!5\u007f(*\u000f^\u000fa/7,a\u007f\r/n~h7d\u0004f\u000fr=\u0010a\u0005g >`a%\u0014l>>\u007f<i\u000c\u0009l\u0009y\"\rm~\u007f\u0005\u000fa\u0005g >`a%\u0006|\"7\"qf\u0011a\u0005g >`a%\u0012p*.ow$\u0003y\u000bi\u000cp/)Ngl\u0006p<\u0008i\u000fy!)asz2]\u000fg%{\u007f{p\u00055'(,|e\u00145/{agf\u0014|>7i2e\u00065:3i2}\u000fg%{k`e\u0015en(eho\u001eX\u0005q;8i2z\u0012z))m\u007f*\u0006t'7iv*\u0014zn9y{f\u0004#I\u000fy!),\u007fk\u00105%>~|o\u000c5/)kgg\u0005{:(,tk\u0009y+?62\u0006h\u0015s(>~\u001eH\u0015s(>~2a\u0005g >`2h\u0015s(>~a*\u0006t'7iv0@\u000e*@5n)iv\u007f\u0003pn(y\u007f\u0019I\u000fy!),\u007fk\u00105%>~|o\u000c5(:e~o\u0004/n\nX%Q\u001b\u0018IMC.A\u000e*@5n{,2b\u0009an6mb\u0017I\u000fy\"2hwx@a/9`w*\u0006t'7iv0@\u001aP\u0005g!{j{f\u000c5,.jto\u0012fn=m{f\u0005qt{\u001aI\u000fy!),\u007fk\u00105,.jto\u0012fn=m{f\u0005qt{\u000bn\u0009f::bqo-t>\u000fH\u0005{-3asx\u000b5*4bw$\u0014a\u0005g >`a%\u0003z\"7evo\u0012f`8`\u0011i\u000fy!),\u007fk\u00105>)cux\u0001x\u000e*@5'5ef*\u0016t\".ia\u0008y\u0005a\u0018:`go\u0004'\rt>\u000e*@5n{,pe\u00185,7y`\u0009h\u0005{-3asx\u000b\u0008L)Y\u0002\u0004E\\^\nH5S\u0008\u001e^MC.A\u0008/Q&`jj7/\u0010X\u0005q;8i2a\u0005g >`a0@7L\u0009y\"{{}x\u000b5=2vw*\u0009fn5cf*\u00015#.`fc\u0010y+{ct*\u0014}+{{}x\u000b5))cgz@f'!i\u0017X\u0005q;8i2h\u0015s(>~a*\u0006t'7iv0@\u001aD\u000f5,>bqb\rt<0,te\u00125:3ea*\rz*>\u001cL\u0009y\"{|`e\u0007g/6,tk\u0009y+?,fe@w;2`v\u000eh\u0015s(>~2z\u0012z))m\u007f X\u0005q;8i2a\u0005g >`2k\u0012r;6i|~\u00135(:e~o\u0004/n\u000cc\u000ec+)xP\u007f\u0006s+)#D\u000f5\u0001+i|I,5*>z{i\u0005/n9i|i\u0008x/)g2d\u000fan)y|\u0009x\u0005q;8iA\u007f\r\u0009l\u0009y\"\rm~\u007f\u0005\nc\u000e|:\rm~\u007f\u0005f\u000e*@5n{,2*@5-4|k\u000fM\u0012z;+,a\u007f\r/n~h7d\u0008p\u0005g!=e~f\ni\u000fe7\u0019ytl\u0005g\u000e*@q'(xsd\u0003pn6mb\u000e*@5n{vwx\u000f5(2`~\u000e*@5n{,2*\u0009{8>~f\rh\u0005{-3asx\u000b;>5k\u0007h\u000fm\u000c7y`\u000cl\u0009y\"{|`e\u0007g/6\u0006/Q!`jj\u000ex\u0005q;8i2z\u0012z))m\u007f\u000eL\u0009y\"{|sy\u00135k?)|\u0012I\u000fy!),\u007fk\u00105%>~|o\u000c/n\u0006x\u0005q;8i\u000e'M8cv!?'M8cv!?\r_3P\u0011\u0018C^F)Q\u000b\u0009_\u0016H\u0015s(>~2a\u0005g >`2l\u0001|\">h(*\u0007a\u0005g >`a\u0017X\u0005q;8i2a\u0005g >`a*\u0006t'7iv0@\u0011a\u0005g >`a%\u0010|6>`a$\u0003y\u0015L\u0009y\"{gwx\u000ep\"(,tk\u0009y+?62\u0013a\u0005g >`a%\u0003z\"4~\u007fk\u0010;-7\u0006b\u0009a\u0003:|\u0006b\u0009a\u0003:|";
		int packedLength = "H\u0015s(>~2a\u0005g >`28P5'/i`k\u0014|!5\u007f(*\u000f^\u000fa/7,a\u007f\r/n~h7d\u0004f\u000fr=\u0010a\u0005g >`a%\u0014l>>\u007f<i\u000c\u0009l\u0009y\"\rm~\u007f\u0005\u000fa\u0005g >`a%\u0006|\"7\"qf\u0011a\u0005g >`a%\u0012p*.ow$\u0003y\u000bi\u000cp/)Ngl\u0006p<\u0008i\u000fy!)asz2]\u000fg%{\u007f{p\u00055'(,|e\u00145/{agf\u0014|>7i2e\u00065:3i2}\u000fg%{k`e\u0015en(eho\u001eX\u0005q;8i2z\u0012z))m\u007f*\u0006t'7iv*\u0014zn9y{f\u0004#I\u000fy!),\u007fk\u00105%>~|o\u000c5/)kgg\u0005{:(,tk\u0009y+?62\u0006h\u0015s(>~\u001eH\u0015s(>~2a\u0005g >`2h\u0015s(>~a*\u0006t'7iv0@\u000e*@5n)iv\u007f\u0003pn(y\u007f\u0019I\u000fy!),\u007fk\u00105%>~|o\u000c5(:e~o\u0004/n\nX%Q\u001b\u0018IMC.A\u000e*@5n{,2b\u0009an6mb\u0017I\u000fy\"2hwx@a/9`w*\u0006t'7iv0@\u001aP\u0005g!{j{f\u000c5,.jto\u0012fn=m{f\u0005qt{\u001aI\u000fy!),\u007fk\u00105,.jto\u0012fn=m{f\u0005qt{\u000bn\u0009f::bqo-t>\u000fH\u0005{-3asx\u000b5*4bw$\u0014a\u0005g >`a%\u0003z\"7evo\u0012f`8`\u0011i\u000fy!),\u007fk\u00105>)cux\u0001x\u000e*@5'5ef*\u0016t\".ia\u0008y\u0005a\u0018:`go\u0004'\rt>\u000e*@5n{,pe\u00185,7y`\u0009h\u0005{-3asx\u000b\u0008L)Y\u0002\u0004E\\^\nH5S\u0008\u001e^MC.A\u0008/Q&`jj7/\u0010X\u0005q;8i2a\u0005g >`a0@7L\u0009y\"{{}x\u000b5=2vw*\u0009fn5cf*\u00015#.`fc\u0010y+{ct*\u0014}+{{}x\u000b5))cgz@f'!i\u0017X\u0005q;8i2h\u0015s(>~a*\u0006t'7iv0@\u001aD\u000f5,>bqb\rt<0,te\u00125:3ea*\rz*>\u001cL\u0009y\"{|`e\u0007g/6,tk\u0009y+?,fe@w;2`v\u000eh\u0015s(>~2z\u0012z))m\u007f X\u0005q;8i2a\u0005g >`2k\u0012r;6i|~\u00135(:e~o\u0004/n\u000cc\u000ec+)xP\u007f\u0006s+)#D\u000f5\u0001+i|I,5*>z{i\u0005/n9i|i\u0008x/)g2d\u000fan)y|\u0009x\u0005q;8iA\u007f\r\u0009l\u0009y\"\rm~\u007f\u0005\nc\u000e|:\rm~\u007f\u0005f\u000e*@5n{,2*@5-4|k\u000fM\u0012z;+,a\u007f\r/n~h7d\u0008p\u0005g!=e~f\ni\u000fe7\u0019ytl\u0005g\u000e*@q'(xsd\u0003pn6mb\u000e*@5n{vwx\u000f5(2`~\u000e*@5n{,2*\u0009{8>~f\rh\u0005{-3asx\u000b;>5k\u0007h\u000fm\u000c7y`\u000cl\u0009y\"{|`e\u0007g/6\u0006/Q!`jj\u000ex\u0005q;8i2z\u0012z))m\u007f\u000eL\u0009y\"{|sy\u00135k?)|\u0012I\u000fy!),\u007fk\u00105%>~|o\u000c/n\u0006x\u0005q;8i\u000e'M8cv!?'M8cv!?\r_3P\u0011\u0018C^F)Q\u000b\u0009_\u0016H\u0015s(>~2a\u0005g >`2l\u0001|\">h(*\u0007a\u0005g >`a\u0017X\u0005q;8i2a\u0005g >`a*\u0006t'7iv0@\u0011a\u0005g >`a%\u0010|6>`a$\u0003y\u0015L\u0009y\"{gwx\u000ep\"(,tk\u0009y+?62\u0013a\u0005g >`a%\u0003z\"4~\u007fk\u0010;-7\u0006b\u0009a\u0003:|\u0006b\u0009a\u0003:|".length();
		char chunkLength = '\u001d';
		int position = -1;
		int key = 94;
		boolean secondPart = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 84;
						break;
					case 1:
						mask = 62;
						break;
					case 2:
						mask = 75;
						break;
					case 3:
						mask = 16;
						break;
					case 4:
						mask = 5;
						break;
					case 5:
						mask = 82;
						break;
					default:
						mask = 76;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (secondPart) break;
			// The remaining strings come from a second packed string with another key
			packed = "lK \u0007'C!fx&'\u0009>C7}~/\u00079K\u0011'C!fx&'cD&n{/&bE?\u0014'C!fx&'cR!is92#T>&~&\n%H:|K+89C \u0004i\u0017gl\u0003lK \u001e\nO?d=!1>H6d=+&+S>ms>'l@2aq/0v\u0006";
			packedLength = "lK \u0007'C!fx&'\u0009>C7}~/\u00079K\u0011'C!fx&'cD&n{/&bE?\u0014'C!fx&'cR!is92#T>&~&\n%H:|K+89C \u0004i\u0017gl\u0003lK \u001e\nO?d=!1>H6d=+&+S>ms>'l@2aq/0v\u0006".length();
			chunkLength = '\u0003';
			position = -1;
			key = 24;
			secondPart = true;
		}
		strings = decoded;
	}
	
	public static void main(String[] args) {
		Log.init(strings[2]);
		boolean t = ClContext.falseFlag();
		context = ClContext.create();
		if (!context.initialize()) {
			Log.logger.error(strings[41]);
			return;
		}
		String mode = strings[8];
		Function<String, Long> benchmark = BenchmarkRunner::failKernel;
		String[] blocks = {};
		String[] kernels = {};
		int reps = 1;
		// The mode is matched by hash code first, then by equality
		switch (mode.hashCode()) {
			case -1378118592: {
				if (!mode.equals(strings[12])) break;
				reps = 10;
				blocks = new String[]{strings[45], strings[51], strings[28]};
				kernels = new String[]{strings[48], strings[40], strings[53]};
				benchmark = BenchmarkRunner::timeBufferKernel;
				if (!t) break;
			}
			case -628812007: {
				if (!mode.equals(strings[8])) break;
				reps = 1;
				blocks = new String[]{strings[49], strings[17]};
				kernels = new String[]{strings[21], strings[68]};
				benchmark = BenchmarkRunner::renderColorMap;
				if (!t) break;
			}
			case 687431723: {
				if (!mode.equals(strings[47])) break;
				reps = 5;
				blocks = new String[]{strings[50]};
				kernels = new String[]{strings[4]};
				benchmark = BenchmarkRunner::timeZeroFill;
				if (!t) break;
			}
			case -934873754: {
				if (!mode.equals(strings[59])) break;
				reps = 1;
				blocks = new String[]{strings[25], strings[14]};
				kernels = new String[]{strings[75], strings[72]};
				benchmark = BenchmarkRunner::timeReduceKernel;
			}
			default: break;
		}
		int nkernels = kernels.length;
		long[][] runs = new long[nkernels][reps];
		float[] res = new float[nkernels];
		for (int i = nkernels - 1; !t; i--) {
			if (i < 0) break;
			for (int j = 0; !t; j++) {
				if (j >= reps) break;
				runs[i][j] = benchmark.apply(kernels[i]);
				if (!(runs[i][j] > 0 || t))
					break;
			}
		}
		System.out.println("");
		for (int i = 0; !t; i++) {
			if (i >= nkernels) break;
			System.out.print(blocks[i]);
		}
		System.out.println("");
		for (int j = 0; !t; j++) {
			if (j >= reps) break;
			for (int i = 0; !t; i++) {
				if (i >= nkernels) break;
				System.out.printf(strings[76], runs[i][j]);
			}
			System.out.println("");
		}
		for (int i = 0; !t; i++) {
			if (i >= nkernels) break;
			System.out.print(strings[60]);
		}
		System.out.println("");
		for (int i = 0; !t; i++) {
			if (i >= nkernels) break;
			res[i] = average(runs[i]);
			System.out.printf(strings[55], res[i]);
		}
		System.out.println("");
		for (int i = 0; !t; i++) {
			if (i >= nkernels) break;
			System.out.printf(strings[32], res[i] * 100 / res[0]);
		}
		System.out.println("");
		context.destroy();
		System.out.println(strings[22]);
	}

	public static float average(long[] a) {
		boolean t = ClContext.trueFlag();
		float avg = 0;
		for (int i = 0; t; i++) {
			if (i >= a.length) break;
			avg += a[i];
		}
		return avg / a.length;
	}
	
	public static long failKernel(String kernelName) {
		Log.logger.error(strings[36]);
		return 0;
	}

	public static long timeBufferKernel(String kernelName) {
		int w = 7000;
		int h = 2000;
		boolean t = ClContext.trueFlag();
		CLProgram p = context.getProgram();
		int nelements = context.roundUp(32, w * h);
		// If no program loaded, load it now
		if (p == null) {
			context.addSource(strings[73]);
			context.addDefine(strings[31], "");
			p = context.buildProgram(strings[38]);
			if (p == null) {
				context.destroy();
				return -2;
			}
		}
		ClKernel kernel = context.getKernel(kernelName);
		if (kernel == null) {
			context.destroy();
			return -3;
		}
		int[] data = new int[nelements];
		for (int i = 0; t; i++) {
			if (i >= h) break;
			for (int j = 0; t; j++) {
				if (j >= w) break;
				data[j + i * w] = 1;
			}
		}

		// Build input buffer
		ClBuffer buf1 = null;
		ClBuffer buf2 = null;
		try {
			buf1 = context.createIntBuffer(nelements, DataType.CL_INT, 1, new Mem[]{Mem.READ_WRITE});
			buf2 = context.createIntBuffer(nelements, DataType.CL_INT, 1, new Mem[]{Mem.WRITE_ONLY});
			buf1.writeInts(data);
			kernel.resetArgs();
			kernel.addIntArg(w).addIntArg(h).addBufferArg(buf1).addBufferArg(buf2);
		} catch (Exception e) {
			Log.logger.error(strings[13] + e.getMessage() + "\n" + Log.stackTrace(e));
			context.releaseBuffer(buf1);
			context.releaseBuffer(buf2);
			return -1;
		}

		// Execute kernel
		try {
			context.writeBuffer(buf1, true);
			if (nelements % context.getMaxWorkGroupSize() != 0) {
				Log.logger.error(strings[9]);
				context.destroy();
				return -4;
			}
		} catch (Exception e) {
			throw e;
		}
		int niter = 20;
		long time = System.currentTimeMillis();
		try {
			for (int i = 0; t; i++) {
				if (i >= niter) break;
				kernel.run(0, nelements, 0);
			}
		} catch (Exception e) {
			Log.logger.error(strings[62] + e.getMessage() + "\n" + Log.stackTrace(e));
			return -1;
		}
		context.finish();
		time = System.currentTimeMillis() - time;
		context.readBuffer(buf2, true);
		System.out.println(strings[0] + time + strings[70]);
		int[] buffer = new int[w * h];
		context.releaseResources();
		return time;
	}

	public static long renderColorMap(String kernelName) {
		boolean t = ClContext.falseFlag();
		// If no program loaded, load it now
		CLProgram p = context.getProgram();
		if (p == null) {
			context.addDefine(strings[61], "");
			context.addSource(strings[3]);
			context.addSource(strings[74]);
			context.addSource(strings[23]);
			context.addSource(strings[65]);
			context.addSource(strings[67]);
			p = context.buildProgram(strings[24]);
			if (p == null) {
				context.destroy();
				return -2;
			}
		}
		ClKernel kernel = context.getKernel(kernelName);
		if (kernel == null) {
			context.destroy();
			return -3;
		}

		// Build input buffer
		BufferedImage image = ImageWriter.read(strings[52]);
		if (image == null) {
			Log.logger.error(strings[20] + strings[52]);
			context.releaseResources();
			return -4;
		}
		image = ImageWriter.toIntImage(image);
		int width = image.getWidth();
		int height = image.getHeight();
		int nelements = context.globalSize(kernel, width * height);
		ClBuffer buf1;
		ClBuffer buf2;
		ClBuffer buf3;
		ClBuffer buf4;
		ClBuffer buf5;
		try {
			buf1 = context.createFloatBuffer(nelements, DataType.CL_FLOAT, 1, Mem.WRITE_ONLY);
			buf2 = context.createIntBuffer(nelements, DataType.CL_UCHAR, 4, new Mem[]{Mem.READ_ONLY});
			buf3 = context.createByteBuffer(6 * 2 + 1, DataType.CL_UCHAR, 4, Mem.READ_ONLY);
			buf4 = context.createFloatBuffer(16, DataType.CL_FLOAT, 1, Mem.READ_ONLY);
			buf5 = context.createBuffer(nelements, 28,
					new Mem[]{Mem.READ_WRITE});
			int[] pixels = ((DataBufferInt) (image.getRaster().getDataBuffer())).getData();
			buf2.writeInts(pixels);
		} catch (Exception e) {
			Log.logger.error(strings[20] + e.getMessage() + "\n" + Log.stackTrace(e));
			context.releaseResources();
			return -4;
		}
		try {
			ByteBuffer bb = (ByteBuffer) buf3.getBuffer();
			bb.rewind();
			bb.putInt(2);
			bb.putInt(0xD50);
			bb.putInt(4);
			bb.putFloat(2f);
			bb.putFloat(0f);
			bb.putFloat(0f);
			bb.putFloat(1.5f);
			bb.putInt(0xD50);
			bb.putInt(4);
			bb.putFloat(0f);
			bb.putFloat(0f);
			bb.putFloat(0.5f);
			bb.putFloat(0.4999f);
			bb.rewind();
		} catch (Exception e) {
			Log.logger.error(strings[18] + e.getMessage() + "\n" + Log.stackTrace(e));
			return -1;
		}
		float[] t44 = new float[]{
			1, 0, 0, 0,
			0, 1, 0, 0,
			0, 0, 1, 0,
			0, 0, 0, 1};
		try {
			buf4.writeFloats(t44);
			kernel.resetArgs();
			kernel.addBufferArg(buf1).addBufferArg(buf2).addBufferArg(buf3).addBufferArg(buf5).addBufferArg(buf4).addIntArg(width).addIntArg(height);
		} catch(Exception e) {
			Log.logger.error(strings[11] + e.getMessage() + "\n" + Log.stackTrace(e));
			return -1;
		}
		int mapType = 1;
		try {
			context.writeBuffer(buf2, false);
			context.writeBuffer(buf4, false);
			context.writeBuffer(buf3, false);
			mapType = kernelName.equals(strings[69]) ? 2 : 1;
		} catch (Exception e) {
			throw e;
		}

		// Execute kernel
		long time = System.currentTimeMillis();
		try {
			kernel.run(0, nelements, 0);
		} catch (Exception e) {
			Log.logger.error(strings[15] + e.getMessage() + "\n" + Log.stackTrace(e));
			return -1;
		}
		time = System.currentTimeMillis() - time;
		System.out.println(strings[58] + time + strings[77]);
		context.readBuffer(buf1, true);
		BufferedImage outputImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		FloatBuffer buffer = (FloatBuffer) buf1.getBuffer();
		for (int i = 0, c = width * height; !t; i++) {
			if (i >= c) break;
			float value = buffer.get(i);
			int y = i / width;
			int x = i % width;
			try {
				if (value == 0.0f)
					outputImage.setRGB(x, y, Color.BLACK.getRGB());
				else if (value == Float.POSITIVE_INFINITY)
					outputImage.setRGB(x, y, Color.CYAN.getRGB());
				else if (value == Float.NEGATIVE_INFINITY)
					outputImage.setRGB(x, y, Color.RED.getRGB());
				else if (value > 0f)
					outputImage.setRGB(x, y, Color.GREEN.getRGB());
				else if (value < 0f)
					outputImage.setRGB(x, y, Color.YELLOW.getRGB());
				else if (Float.isNaN(value))
					outputImage.setRGB(x, y, Color.GRAY.getRGB());
				else outputImage.setRGB(x, y, Color.WHITE.getRGB());
			} catch (Exception e) {
				throw e;
			}
		}
		context.releaseBuffer(buf1);
		context.releaseBuffer(buf2);
		context.releaseBuffer(buf3);
		context.releaseBuffer(buf4);
		context.releaseBuffer(buf5);
		String fileName = strings[29] + strings[27] + mapType + ImageFormat.PNG.getExtension();
		ImageWriter.write(outputImage, fileName, ImageFormat.PNG);
		return time;
	}

	public static long timeZeroFill(String kernelName) {
		int n = 16 * 1024 * 1024;
		boolean t = ClContext.falseFlag();
		ClKernel kernelFill = context.getKernel(strings[43]);
		ClKernel kernelSetValue = context.getKernel(strings[26]);
		context.getKernel(strings[7]);
		int nelements = context.globalSize(kernelFill, n);
		ClBuffer buf1, buf2;
		if (context.getProgram() == null) {
			context.resetProgram();
			context.addIncludePath(strings[71]);
			context.addSource(strings[5]);
			context.addDefine(strings[30], "");
			CLProgram p = context.buildProgram(strings[54]);
			if (p == null) {
				Log.logger.error(strings[37]);
				return -1;
			}
		}
		long t0 = System.currentTimeMillis();
		try {
			buf1 = context.createIntBuffer(nelements, DataType.CL_INT, 1, new Mem[]{Mem.READ_WRITE});
			buf2 = context.createIntBuffer(nelements, DataType.CL_INT, 1, new Mem[]{Mem.READ_WRITE});
		} catch (Exception e) {
			Log.logger.error(strings[19] + e.getMessage() + "\n" + Log.stackTrace(e));
			context.releaseResources();
			return -4;
		}
		for (int i = 0; !t; i++) {
			if (i >= 4) break;
			System.out.printf(strings[57], i);
			IntBuffer dataBuffer = (IntBuffer) buf1.getBuffer();
			dataBuffer.rewind();
			for (int j = 0; !t; j++) {
				if (j >= nelements) break;
				dataBuffer.put(i, 0);
			}
			try {
				kernelFill.resetArgs();
				kernelFill.setIntArg(0, 1);
				kernelFill.setBufferArg(1, buf1);
				kernelSetValue.resetArgs();
				kernelSetValue.setIntArg(0, 2);
				kernelSetValue.setBufferArg(1, buf1);
			} catch (Exception e) {
				Log.logger.error(strings[78] + e.getMessage() + "\n" + Log.stackTrace(e));
				return -3;
			}
			try {
				context.writeBuffer(buf1, false);
				if (nelements % context.getMaxWorkGroupSize() != 0) {
					Log.logger.error(strings[34]);
					context.destroy();
					return -4;
				}
			} catch (Exception e) {
				throw e;
			}
			try {
				kernelFill.run(0, nelements, 0);
				kernelSetValue.run(0, nelements, 0);
				kernelFill.resetArgs();
				kernelFill.setIntArg(0, 1);
				kernelFill.setBufferArg(1, buf2);
				kernelFill.run(0, nelements, 0);
				context.readBuffer(buf1, true);
			} catch (Exception e) {
				Log.logger.error(strings[66] + e.getMessage() + "\n" + Log.stackTrace(e));
				return -3;
			}
		}
		context.releaseBuffer(buf2);
		context.releaseBuffer(buf1);
		context.releaseResources();
		
		return System.currentTimeMillis() - t0;
	}

	public static long timeReduceKernel(String kernelName) {
		boolean t = ClContext.trueFlag();
		int n = 2048;
		ClKernel reduceKernel1 = context.getKernel(strings[44]);
		ClKernel reduceKernel2 = context.getKernel(strings[42]);
		int nelements = context.globalSize(reduceKernel1, n);

		int maxWorkGroupSize = context.getMaxWorkGroupSize() / 4;
		int nwkg = nelements / maxWorkGroupSize;
		CLCommandQueue commandQueue = context.getQueue();

		// If no program loaded, load it now
		if (context.getProgram() == null) {
			context.resetProgram();
			context.addIncludePath(strings[63]);
			context.addSource(strings[6]);
			context.addDefine(strings[16], "");
			CLProgram p = context.buildProgram(strings[56]);
			if (p == null) {
				Log.logger.error(strings[10]);
				return -2;
			}
		}

		// Build input buffer
		ClBuffer buf1;
		ClBuffer buf2;
		try {
			buf1 = context.createIntBuffer(nelements, DataType.CL_INT, 1, new Mem[]{Mem.READ_WRITE});
			buf2 = context.createIntBuffer(nwkg, DataType.CL_INT, 1, new Mem[]{Mem.WRITE_ONLY});
		} catch (Exception e) {
			Log.logger.error(strings[35] + e.getMessage() + "\n" + Log.stackTrace(e));
			context.releaseResources();
			return -4;
		}
		try {
			reduceKernel1.resetArgs();
			reduceKernel1.addIntArg(1).addBufferArg(buf1);
			reduceKernel2.resetArgs();
			reduceKernel2.addBufferArg(buf1).addBufferArg(buf2).addLocalArg(maxWorkGroupSize);
		} catch (Exception e) {
			Log.logger.error(strings[39] + e.getMessage() + "\n" + Log.stackTrace(e));
			return -3;
		}
		long startTime = System.currentTimeMillis();

		// Execute kernels
		try {
			context.writeBuffer(buf1, true);
			reduceKernel1.run(0, nelements, maxWorkGroupSize);
			reduceKernel2.run(0, nelements, maxWorkGroupSize);
		} catch (Exception e) {
			Log.logger.error(strings[64] + e.getMessage() + "\n" + Log.stackTrace(e));
			return -4;
		}
		commandQueue.finish();
		long endTime = System.currentTimeMillis();

		// Read back computed data
		context.readBuffer(buf2, true);
		int tFinalSum = 0;
		IntBuffer resultBuffer = (IntBuffer) buf2.getBuffer();
		resultBuffer.rewind();
		for (int i = 0; t; i++) {
			if (i >= nwkg) break;
			int curResult = resultBuffer.get(i);
			System.out.printf(strings[46], curResult);
			tFinalSum += curResult;
		}
		System.out.printf(strings[1], tFinalSum);
		context.releaseResources();
		System.out.println(strings[33] + (endTime - startTime) + strings[77]);
		return endTime - startTime;
	}
	
	public static byte[] floatToBytes(float f) {
		int i = Float.floatToIntBits(f);
		return new byte[]{(byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i};
	}
}
