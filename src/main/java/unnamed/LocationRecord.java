package unnamed;

import org.jogamp.vecmath.Matrix3f;
import org.jogamp.vecmath.Point2f;
import org.jogamp.vecmath.Point2i;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.TexCoord2f;
import org.jogamp.vecmath.Vector3f;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationRecord {
	
	public List <Point3f> getVertices ( ) {
		return this.points;
	}
	public double getLength ( ) {
		if(!CollectionUtil.isEmpty(points))
			return PathUtil.length(points);
		else
			return 0;
	}
	
	public List <Vector3f> getSegments ( ) {
		return segments;
	}
	
	
	private List <TexCoord2f> vertices = null;
	private List <Point3f> points = null;
	private Vector3f shape;
	private List <Vector3f> segments;

	private DataItem region = null;
	private String label = null;
	private QualityLevel quality = QualityLevel.LOC_QUALITY_NONE;
	private static boolean flipped = false;

	private static final String[] lookupTable;

	static {
		// Decodes the packed string table.
		String[] decoded = new String[3];
		int count = 0;
		String packed = "{Z)\u0004{Z)X\"lt\u001b\u0009 0`@oN\u0017!qj\u000fo\u0006\u0000d|aLz\u001a\u000c+~.]~\r\n6t";
		int packedLength = "{Z)\u0004{Z)X\"lt\u001b\u0009 0`@oN\u0017!qj\u000fo\u0006\u0000d|aLz\u001a\u000c+~.]~\r\n6t".length();
		char chunkLength = '\u0003';
		int offset = -1;
		setFlipped(false);
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 97;
					break;
				case 1:
					mask = 85;
					break;
				case 2:
					mask = 32;
					break;
				case 3:
					mask = 43;
					break;
				case 4:
					mask = 10;
					break;
				case 5:
					mask = 94;
					break;
				default:
					mask = 64;
					break;
				}
				chars[index] = (char) (chars[index] ^ (78 ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			break;
		}
		lookupTable = decoded;
	}
	
	public void setQuality (QualityLevel quality) {
		this.quality = quality;
	}
	public QualityLevel getQuality() {
		return quality;
	}

	public String getRegionName() {
		return region.getName();
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public DataItem getRegion() {
		return this.region;
	}
	
	public String getLabel() {
		String label = this.label;
		if (label == null) {
			if (region != null ) {
				label = region.getName();
			}
		}
		return label;
	}

	public LocationRecord() {
		vertices = null;
		points = null;
		region = null;
		label = null;
		segments = null;
	}

	public void setPolarPoints(List<Point2i> points, int columns, DataItem region) {
		boolean flipped = LocationRecord.isFlipped();
		this.region = region;

		vertices = null;
		if (points != null) {
			int rows = columns / 2;
			vertices = new ArrayList<TexCoord2f>();
			for (Iterator i = points.iterator(); flipped || i.hasNext();) {
				flipped = false;
				Point2i p = (Point2i) i.next();
				int x = p.x;
				int y = p.y;
				float mx = (float) (2.0 * Math.PI * (columns - 1 - x)
						/ columns);
				float my = (float) (Math.PI * (0.5 - (double) y / rows));
				vertices.add(new TexCoord2f(mx, my));
			}
		}

		rebuildGeometry();
	}

	public void setPoints(List<Point2i> points, DataItem region) {
		boolean unflipped = LocationRecord.isUnflipped();
		this.region = region;

		vertices = null;
		if (points != null) {
			vertices = new ArrayList<TexCoord2f>();
			for (Iterator<Point2i> i = points.iterator(); !unflipped
					|| i.hasNext();) {
				unflipped = true;
				Point2i p = i.next();
				Point2f position = region.toPoint(p.x, p.y);
				vertices.add(new TexCoord2f(position));
			}
		}

		rebuildGeometry();
	}

	public void rebuildGeometry() {
		if (region == null) {
			label = null;
			points = null;
			shape = null;
			segments = null;
		} else {
			boolean unflipped = LocationRecord.isUnflipped();
			Matrix3f rotation = region.getRotation();
			label = region.getLabel();
			segments = new ArrayList<Vector3f>();
			points = new ArrayList<Point3f>();
			if (vertices != null) {
				for (Iterator<TexCoord2f> i = vertices.iterator(); !unflipped
						|| i.hasNext();) {
					unflipped = true;
					TexCoord2f v = i.next();
					Point2f texturePoint = new Point2f(v);
					Point3d normal = SphereProjection.project(texturePoint);
					Point3f vertex = new Point3f(Normalizer.normalize(normal.x, normal.y,
							normal.z));
					if (rotation != null) {
						rotation.transform(vertex);
					}
					points.add(vertex);
					segments.add(Geometry2.segment(new Point3f(
							region.getPosition()), vertex));
				}
				Point3d center = PathUtil.centroid(points);
				shape = Geometry2.segment(
						new Point3f(region.getPosition()), new Point3f(center));
			}
		}
	}

	public Vector3f getCenter() {
		return shape;
	}
	
	public Point3f getAnchor() {
		return region != null ? new Point3f(region.getPosition()) : null;
	}
	
	public String describe() {
		boolean unflipped = LocationRecord.isFlipped();
		String s = null;
		if (vertices != null && !vertices.isEmpty()) {

			String regionName = region.getName();
			s = new StringBuilder(String.valueOf(lookupTable[1])).append(regionName)
					.toString();
			s = new StringBuilder(String.valueOf(s)).append(";").append(label != null ? label
					: "").toString();
			boolean multi = false;
			for (Iterator i = vertices.iterator(); unflipped || i.hasNext();) {
				unflipped = false;
				TexCoord2f v = (TexCoord2f) i.next();
				s = new StringBuilder(String.valueOf(s)).append((multi ? ","
						: ";")).append(v.x).toString();
				s = new StringBuilder(String.valueOf(s)).append(" ").append(v.y)
						.toString();
				multi = true;
			}
			s = new StringBuilder(String.valueOf(s)).append(";").append(quality.toString()).toString();
		}
		return s;
	}

	public void parseFields(String[] fields, Model translator) {
		boolean unflipped = LocationRecord.isUnflipped();
		String command = fields[0];
		String data = "";
		if (fields.length == 2)
			data = fields[1];

		switch (command.hashCode()) {
		case 82810:
			if (command.equals( lookupTable[0])) {
				String[] d3 = data.split(";");
				region = translator.find(d3[0].trim(), "");
				label = d3[1].trim();
				String[] points = d3[2].trim().split(",");
				vertices = new ArrayList<TexCoord2f>();
				for (int i = 0; !unflipped || i < points.length; i++) {
					unflipped = true;
					String[] t = points[i].trim().split(" ");
					TexCoord2f v = new TexCoord2f(Float
							.parseFloat(t[0].trim()), Float.parseFloat(t[1].trim()));
					vertices.add(v);
				}
				quality = QualityLevel.valueOf(d3[3].trim());
			}
			break;
		default:
			break;
		}

	}

	public void write(DataOutputStream out, String carrier, String ccy) {
		boolean unflipped = LocationRecord.isFlipped();
		try {
			try {
				String regionName = this.getRegionName();
				out.writeUTF(regionName);
				
			} catch (Exception f) {
				throw f;
			}
			
			try {
				String lbl = label != null ? label : "";
				out.writeUTF(lbl);
			} catch (Exception f) {
				throw f;
			}
			
			try {
			
				int n = vertices != null ? vertices.size() : 0;
				out.writeInt(n);
				if (vertices != null && !vertices.isEmpty()) {
					for (Iterator i = vertices.iterator(); unflipped || i.hasNext();) {
						unflipped = false;
						TexCoord2f v = (TexCoord2f) i.next();
						out.writeFloat(v.x);
						out.writeFloat(v.y);
					}
				}
			} catch (Exception f) {
				throw f;
			}
			out.writeInt(quality.ordinal());
		} catch (Exception e) {
			Log.logger.debug(Log.stackTrace(e));
		}
	}

	public void read(DataInputStream in, String carrier, String ccy, Model translator) {
		boolean unflipped = LocationRecord.isFlipped();
		try {
			try {
				String regionName = in.readUTF();
				this.region = translator != null ? translator
						.find(regionName, ""): null;
			} catch (Exception f) {
				throw f;
			}
			label = in.readUTF();
			vertices = new ArrayList<TexCoord2f>();
			int n = in.readInt();
			for (int i = 0; unflipped || i < n; i++) {
				unflipped = false;
				TexCoord2f v = new TexCoord2f(in.readFloat(), in
						.readFloat());
				vertices.add(v);
			}
			quality = QualityLevel.values()[in.readInt()];
		} catch (Exception e) {
			Log.logger.error(lookupTable[2]);
		}
	}

	public static void setFlipped(boolean unflipped) {
		LocationRecord.flipped = unflipped;
	}

	public static boolean isFlipped() {
		return flipped;
	}

	public static boolean isUnflipped() {
		if (!isFlipped())
			return true;
		else
			return false;
	}

}
