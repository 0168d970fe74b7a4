package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.apache.commons.io.FilenameUtils;
import org.jogamp.java3d.utils.geometry.Sphere;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

public class CadModelFile {

	
	public Settings2 getData() {
		return data;
	}
	private String name;
	private File file;
	private Settings2 data;

	private Point3d position = null;
	private geometry.TargetPoint direction = null;
	private Double angle = 0d;
	public static Matrix4d defaultSettings;
	public static Sphere defaultSphere;
	
	public CadModelFile(File f) {
		file = f;
		setName(FilenameUtils.removeExtension(file.getName()).toUpperCase());
		
		data = new Settings2();
		
		setPosition(new Point3d(0d, 0d, 0d));
		setDirection(new geometry.TargetPoint(0d, 0d, 0d));
		setAngle(0d);
		
		parseFile();
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Point3d getPosition() {
		return position;
	}

	public void setPosition(Point3d position) {
		this.position = position;
	}

	public geometry.TargetPoint getDirection() {
		return direction;
	}

	public void setDirection(geometry.TargetPoint direction) {
		this.direction = direction;
	}

	public void setDirectionComponents(double x, double y, double z) {
		this.direction.x = x;
		this.direction.y = y;
		this.direction.z = z;
	}
	
	public Double getAngle() {
		return angle;
	}

	public void setAngle(Double angle) {
		this.angle = angle;
	}
	
	public Double getAngleDegrees() {
		return 180d * (angle / Math.PI);
	}
	
	public void setAngleDegrees(Double angle) {
		this.angle = angle * Math.PI / 180d;
	}

	private static final String[] keywords;

	// decodes the packed string table, then sets up the shared defaults
	static {
		String[] strings = new String[3];
		int count = 0;
		String packed = "E&\u0001E\u0018<gW ig2\rcX*&~}\u001bcUn`z~\u001a<\u0019";
		int packedLength = packed.length();
		int chunkLength = 2;
		int position = -1;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 87;
					break;
				case 1:
					mask = 46;
					break;
				case 2:
					mask = 17;
					break;
				case 3:
					mask = 102;
					break;
				case 4:
					mask = 46;
					break;
				case 5:
					mask = 59;
					break;
				default:
					mask = 58;
					break;
				}
				chars[index] = (char) (chars[index] ^ (40 ^ mask));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			position += chunkLength;
			if (position >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(position);
		}
		keywords = strings;
		defaultSettings = new Matrix4d();
		defaultSphere = new Sphere();
	}

	private void parseFile() {
		FileReader fr = null;
		BufferedReader br = null;

		String line;
		try {
			fr = new FileReader(file);
			br = new BufferedReader(fr);
			while ((line = br.readLine()) != null) {
				if (line.contains(keywords[0])) {
					String[] parts = line.split(keywords[1]);
					String key = "";
					String value = "";

					key = parts[0].trim();
					if (parts.length > 1) {
						value = parts[1].trim();
					}

					data.put(key, value);
				}
			}
			br.close();
			br = null;
			fr.close();
			fr = null;
		} catch (Exception e) {
			Log.logger.error(keywords[2] + e);
			Log.logger.error(Log.stackTraceOf(e));
		}
		
	}
}
