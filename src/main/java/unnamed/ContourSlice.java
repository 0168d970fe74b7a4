package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

public class ContourSlice {

	private Frame3D frame;
	public double weight;

	public double offsetX;
	public double offsetY;
	public double depth;

	public SliceOwner owner;
	public Object tag;

	public List<Integer> segmentIndices;
	public List<Constraint> segments;	// filled in by resolveSegments

	private static final String [] strings;

	// decodes the string table: each chunk is xor-ed with a part key and a position dependent mask
	static {
		String[] decoded = new String[12];
		int count = 0;
		String data = "\u0000\u001a1Jv_r\u0004K[\"M\u0008\u0000\u001a1DyXd\u001c\u0006\u0001\u0002\u007fN|\u000b\u0004K[\"M\u0005\u000f\rxX3";
		int dataLength = data.length();
		int chunkLength = 7;
		int key = 81;
		boolean secondPart = false;
		int position = -1;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 63;
						break;
					case 1:
						mask = 36;
						break;
					case 2:
						mask = 64;
						break;
					case 3:
						mask = 122;
						break;
					case 4:
						mask = 95;
						break;
					case 5:
						mask = 103;
						break;
					default:
						mask = 80;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			secondPart = true;
			data = ")\u001e{[eGw9\u001d|Lo\u0008%\u001d\u0014|HbF8\u0002FQ\u0002FQ\u0009FQzIlA`\u001eL\u0002O\u0002\u000bFQe@y[q\u0003\u001e{\u0012";
			dataLength = data.length();
			chunkLength = 21;
			key = 85;
			position = -1;
		}
		strings = decoded;
	}

	public Frame3D getFrame () {
		return frame;
	}

	public void setFrame (Frame3D f) {
		frame = f;
	}
	public double getX () {
		return (frame == null) ? offsetX : frame.globalX (offsetX, offsetY, 0);
	}
	public double getY () {
		return (frame == null) ? offsetY : frame.globalY (offsetX, offsetY, 0);
	}
	public double getZ () {
		return (frame == null) ? 0 : frame.globalZ (offsetX, offsetY, 0);
	}
	public Point3d getPoint () {
		return new Point3d (getX (), getY (), getZ ());

	}

	public void resolveSegments (List<Constraint> segs) {
		segments = new ArrayList<Constraint>();
		for (Integer n : segmentIndices) {
			segments.add (segs.get(n));
		}
	}

	@Override
	public String toString () {
		String t1 = String.format (Locale.US, strings[1], weight);		
		String t3 = String.format (Locale.US, strings[4], offsetX);
		String t5 = String.format (Locale.US, strings[4], offsetY);
		String t7 = String.format (Locale.US, strings[4], getX ());
		String t9 = String.format (Locale.US, strings[4], getY ());
		String t11 = String.format (Locale.US, strings[4], getZ ());
		String t19 = strings[0];

		if (frame != null) {
			Vector3d p = frame.getAxis ();
			String t13 = String.format (Locale.US, strings[4], p.x);
			String t15 = String.format (Locale.US, strings[4], p.y);
			String t17 = String.format (Locale.US, strings[4], p.z);
			t19 = strings[5]+t13+" "+t15+" " + t17;
		}
		String t21 = strings[2];
		if (owner != null) {
			String t23 = String.format (Locale.US, strings[10], owner.getValue ());
			t21 = strings[3] + t23;
		}
		return strings[6]+
				t1+strings[9]+
				t3+" "+t5+strings[11]+
				t7+" "+t9+" "+t11+strings[8]+
				t19+strings[7]+
				t21
				;
	}
}
