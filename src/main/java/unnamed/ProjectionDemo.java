package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point2i;
import org.jogamp.vecmath.Vector4d;

import app.cache.Image2;
import app.cache.TextureOptions;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jogamp.vecmath.Tuple3d;

public abstract class ProjectionDemo {

	private static final String[] strings;

	static {
		// decodes two encoded blocks; every piece after the first of a block is led by its length
		String[] decoded = new String[38];
		int count = 0;
		String data = "$\r*dc\u000cnSD\u0016:\u0001#)e\rvI\u00170%r\u0017\"\u0008\n#(eC?I\u0014:\u0001#)e\rvI\u0001*  \u0002l\u000e\u0008!d=C\u0007\u0007\u0001%6e\u0010v\u000b\u0008\n#(eMq\u001d\u000560\u0009$\u0005<dc\u000cnSD\u0007\u0007\u0001%6e\u0010v\u0010,\n dl\u000cl\u000e\r01d\u0006\"TD\u001d9\u0005*+r\u0002o\u0008D74h\u0006p\u000cD-)a\u0004gI\u00136-t\u0017g\u0007\u0005\u001a\u0007%(e\u0012:\u0010%6tCn\u0006\n#-t\u0016f\u000cDyd\u0004\u0001\r*0\u0009$\u0005<dr\u000cuSD%'\u0001%6e\u0010vI\u0014+-n\u0017\"\u0005\r!7 \nl\u001a\r ! \u0017j\u000cD7!g\u000eg\u0007\u0010,*\u000b*7t\u0011c\u0000\n07 \u0013p\u0006\u000e!'t\u0006fI\u000b*0oCv\u0001\u0001d,i\rvI\u0014%*o\u0011c\u0004\u0005\u0018\u0019\u0016+.e\u0000v\u0000\u000b*id\u0006o\u0006K4%t\u000b,\u0003\u0014# \u0019\u0016+.e\u0000v\u0000\u000b*id\u0006o\u0006K!<a\u000er\u0005\u0001iv0W:G\u0014*#\u000f,\n dl\u0002v\u0000\u00101 eC?I\u000b\u0008\n#(eMq\u001d\u000560";
		int dataLength = data.length();
		char pieceLength = '\t';
		int position = -1;
		boolean secondBlock = false;
		while (true) {
			int key = secondBlock ? 119 : 80;
			position++;
			char[] chars = data.substring(position, position + pieceLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 57;
						break;
					case 1:
						mask = 52;
						break;
					case 2:
						mask = 20;
						break;
					case 3:
						mask = 20;
						break;
					case 4:
						mask = 80;
						break;
					case 5:
						mask = 51;
						break;
					default:
						mask = 82;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += pieceLength;
			if (position < dataLength) {
				pieceLength = data.charAt(position);
				continue;
			}
			if (secondBlock) {
				break;
			}
			data = "\u001d7\u0002\u0011SdI/7\n\u0017R @n~C\u0004>\"\u0017\u000b\u001a>1\u000c\u0009B'Q',\rNC!H!l\u0010\u0013O!W+m\u0009\u0013@\u0006/-\u0004\u000fB7(\u001f6\u0002\u0007\u0007'J<-\u0006\u0011TdU\"\"\u0000\u0006CdL c\u0005\u0011H*Qn,\u0005CS,@n*\u0017\u0006J\u0004>\"\u0017\u000b\u0008>\"\r\u000cU%H/\u0013\u0000,C\nJ%B+0C\u0005H6\u0005'7\u0006\u000e\u0007$\u0000&\u0002\u0011B7Qn3\u000c\nI0\u0005'0C\u0017O!\u0005=&\u0004\u000eB*Qi0C\u0010S%W:\u0004\",\u0004\u0010\u0009/-\u0004\u000fBj@ '\u001f>1\u000c\u0009B'Q',\rNC!H!l\n\u0017B)\u000b>1\u000c\u0013B6Q'&\u0010\u0006/-\u0004\u000fB7\u0009\u0003*\rCU+Rtc\u0009/-\u0004\u000fBj@ ')\r\"\u000e\u0006U%\u0005'.\u0002\u0004BdF/-D\u0017\u0007&@n.\u0002\u0007BdL 7\u000cCFdQ+;\u0017\u0016U!\u0013\r\"\u000e\u0006U%\u0005:&\u001b\u0017R6@n.\u0002\u0007B\u0005= \u0002\u000fB\u001b>1\u000c\u0009B'Q',\rNC!H!l\u0006\u001bF)U\"&M\u0013I#";
			dataLength = data.length();
			pieceLength = '\u0011';
			position = -1;
			secondBlock = true;
		}
		strings = decoded;
	}

	public static void main(String[] args) throws IOException {
		   
		Log.init(strings[28]);
		
		Guard[] guards = ClickEvent.getGuardCache();
		
		String mainMode = strings[36];
		
		// modes are matched by hash first, then by equality
		switch (mainMode.hashCode()) {

			case 109250890: {
				if (!mainMode.equals(strings[9])) return;
				
				BufferedImage exampleImage = ImageWriter.read(Paths.get(strings[37]).toFile());
				if (exampleImage == null && guards == null) return;
				
				Image2 exampleTexture = Image2.from(exampleImage, TextureOptions.DEFAULT).scaled(2048, false);
				File outputFile = Paths.get(strings[16]).toFile();
				
				ImageWriter.write(exampleTexture.getImage(), outputFile, ImageFormat.PNG);
				
				if (guards == null) return;
				renderPanorama();
				
				if (guards == null) return;
				drawPathImage();
				break;
			}
			
			case 1069983349: {
				if (!mainMode.equals(strings[25])) return;
				
				renderPanorama();
				
				if (guards == null) return;
				drawPathImage();
				break;
			}
			
			//draws an image of the path points
			case 3433509: {
				if (!mainMode.equals(strings[20])) return;
				
				drawPathImage();
				break;
			}
			
			default: {
				break;
			}
			
		}
		
	}
	

	public static void renderPanorama() {
		
        Guard[] guards = ClickEvent.getGuardCache();
		
		DataItem s = new DataItem(Paths.get(strings[30]), null);

		Book b = s.getBook();
		
		if (b == null) {
		    
			Log.logger.error(strings[26] + s.getName());
			return;
			    
		}

		BufferedImage full = b.getLayer(Base.FULL, LoadMode.PRELOAD).toImage();
		BufferedImage hint = b.getLayer(Base.HINT, LoadMode.PRELOAD).toImage();
		
        int numChannels = b.getChannelCount();
		
		Matrix4d objectToCameraSpace = s.getTransform();
		
		Matrix4d cameraToObjectSpace = new Matrix4d(objectToCameraSpace);
		
		cameraToObjectSpace.invert();
		
		Frame3D localFrame = new Frame3D();
		
		localFrame.setOrigin((Tuple3d) s.getPosition());
		localFrame.setAxes(s.getDirection(), s.getUp(), false, false);
		
		
        double xOffset = 0.0;
        double yOffset = 0;
        double zDepth = 2;
        
        double localWidth = 1;
        double localHeight = 1;
		
        Point3d c1 = localFrame.pointAt(-0.5 * localWidth + xOffset, -0.5 * localHeight + yOffset, zDepth);
        Point3d c2 = localFrame.pointAt(0.5 * localWidth + xOffset, -0.5 * localHeight + yOffset, zDepth);
        Point3d c3 = localFrame.pointAt(0.5 * localWidth + xOffset, 0.5 * localHeight + yOffset, zDepth);
        Point3d c4 = localFrame.pointAt(-0.5 * localWidth + xOffset, 0.5 * localHeight + yOffset, zDepth);
        
        ArrayList<Point3d> localCorners = new ArrayList<Point3d>();
        localCorners.add(c1);
        localCorners.add(c2);
        localCorners.add(c3);
        localCorners.add(c4);
		
        Log.logger.debug(strings[23]);
        
        int mode = 1;
		
		Image2 cameraTextureLibrary = Image2.from(full, TextureOptions.DEFAULT);
		
        if (cameraTextureLibrary == null) {
        	
			Log.logger.error(strings[34]);
			return;
        	
        }
        
		Log.logger.debug(strings[35]);
		
		List<Point3d> localHintCorners = new ArrayList<Point3d>();
		
		for (Point3d coord : localCorners) {
			
			Point3d coordCopy = new Point3d(coord);
			
			cameraToObjectSpace.transform(coordCopy);
			
			localHintCorners.add(coordCopy);
			
		}
		
		List<Constraint> hintConstraints = cameraTextureLibrary.projectConstraints(hint, numChannels, null, null, localHintCorners, mode, true, strings[11], null);
		
		Log.logger.debug(strings[14]);

        int w = full.getWidth();
        int h = full.getHeight();
        
        //BIG PROJECTION SPHERE WITH IMAGES MAPPED TO THE SURFACE
		
	    int finalWidth = 2000;
	    int finalHeight = finalWidth / 2;
        
        BufferedImage templateSphere = new BufferedImage(finalWidth, finalHeight, BufferedImage.TYPE_INT_RGB);
   
        Vector3d coord = new Vector3d();
        Point3d coords = new Point3d();
        
        
	    for (int u = 0; u < finalWidth; u++) {
	        
		   for (int v = 0; v < finalHeight; v++) {
			   
			   double uu = 2 * Math.PI * (int) ((double) (finalWidth - u) * w / finalWidth) / w;
			   double vv = Math.PI * ((int) ((double) (finalHeight - v) * h / finalHeight) - h / 2.0) / h;
			   
			   PointMath.sphericalToCartesian(uu, vv, coords);
			   
			   coord.set(-coords.x, coords.z, coords.y);
			   
			   int rgb = Projection2.sample(coord, hint, numChannels, null).getRGB();
			   
			   //set rgb color in image
			   templateSphere.setRGB(u % finalWidth, v % finalHeight, rgb);
				
		   }
			
		}
        
        Graphics2D g2d = templateSphere.createGraphics();
        
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        
        //OVERLAY QUAD CONSTRAINTS ON PANORAMA
        if (hintConstraints != null) {
        	
            Iterator<Constraint> constraintsIt = hintConstraints.iterator();

            while(constraintsIt.hasNext()) {
            	
            	Constraint constraint = constraintsIt.next();
            	
            	Point2d hints = Projection2.toImagePoint(constraint.getX(), constraint.getY(), constraint.getZ(), w, h);
                
                int uu = (int) hints.x;
                int vv = (int) hints.y;
        
                uu = (int) ((double) uu * finalWidth / w);
                vv = (int) ((double) vv * finalHeight / h);
        
                Color controlColor = new Color(constraint.getColor());
                
                templateSphere.setRGB(uu % finalWidth, vv % finalHeight, ColorUtil.rgb(255, controlColor.getGreen(), controlColor.getBlue()));
                
            }
			
        }
        
        g2d.dispose();
        
        ImageWriter.write(templateSphere, strings[21], ImageFormat.JPG);
        
        Log.logger.debug(strings[8]);
    
    }
	
	

	public static void drawPathImage() {

        Guard[] guards = ClickEvent.getGuardCache();
		
		Matrix4d camera = new Matrix4d();
		camera.setIdentity();
		
		Matrix4d cameraRotation;
		
		double startingSpaceAngle = 0;
		
		Vector3d rightX = new Vector3d(1, 0, 0);
		Vector3d outY = new Vector3d(0, 1, 0);
		Vector3d towardsZ = new Vector3d(0, 0, 1);
		
		cameraRotation = PointMath.rotation(new Vector3d(0, 1, 0), startingSpaceAngle * Math.PI / 180, rightX, outY, towardsZ);
		
		double fakeCircleRadius = 100;
		double fakeCircleHeight = -10;
		
		double sideLength = 0.5;
		
		Point3d p1 = new Point3d(fakeCircleRadius, fakeCircleHeight, sideLength);
		Point3d p2 = new Point3d(-fakeCircleRadius, fakeCircleHeight, sideLength);
		
		cameraRotation.transform(p1);
		cameraRotation.transform(p2);
        
        int pxWidth = 1000;
        int pxHeight = 500;
        
        Matrix4d cameraInverse = new Matrix4d(camera);
        cameraInverse.invert();
        
        Settings2 settings = Projection2.projectSegment(pxWidth, pxHeight, camera, cameraInverse, p1, p2);
        
        Double hCamFov = (Double) settings.get(strings[4]);
        
        double startAngle = hCamFov * 180 / Math.PI;
        
        double secondAngle = (Double) settings.get(strings[29]) * 180 / Math.PI;
        
        Point2d[] coordsInPxGrid = (Point2d[]) settings.get(strings[22]);
        
        Point3d spherePos = (Point3d) settings.get(strings[3]);
        
        @SuppressWarnings("unchecked")
		ArrayList<Point2d> points = (ArrayList<Point2d>) settings.get(strings[24]);
        
        double xRangeStart = coordsInPxGrid[0].x;
        double xRangeEnd = coordsInPxGrid[1].x;
        
		double yRangeTop = coordsInPxGrid[0].y;
		double yRangeBottom = coordsInPxGrid[1].y;
		

        //texture coordinates
        Point2i g1 = Projection2.toPixel(coordsInPxGrid[0], pxWidth, pxHeight);
        
        Point2i g2 = Projection2.toPixel(coordsInPxGrid[1], pxWidth, pxHeight);
        int x2 = g2.x;
        
        int x1 = g1.x;
        
        if (x1 < x2) x1 += pxWidth;
        
        int yShift = 0;
        
		BufferedImage templateSphere = new BufferedImage(pxWidth, pxHeight, BufferedImage.TYPE_INT_RGB);
    	
    	Graphics2D g2d = templateSphere.createGraphics();
    	
    	g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    	
    	g2d.setColor(Color.WHITE);
    	
    	if (guards != null) Guard.setActive(new Guard[5]);

        
        for(int i = 0; i < points.size() - 1; i++) {
        	
	        Point2d pp1 = points.get(i);
	        Point2d pp2 = points.get(i + 1);
	        
	        Point2i gg1 = Projection2.toPixel(pp1, pxWidth, pxHeight);
	        int xx1 = gg1.x;
	        int yy1 = gg1.y;
	        
	        Point2i gg2 = Projection2.toPixel(pp2, pxWidth, pxHeight);
	        int xx2 = gg2.x;
	        int yy2 = gg2.y;
	        
	        g2d.draw(new Line2D.Double(xx1 - x2, yy1 - yShift, xx2 - x2, yy2 - yShift));
			
        }
        
        g2d.dispose();


		ImageWriter.write(templateSphere, strings[15], ImageFormat.JPG);
	}
	
	
	
	
	public static void logTransformedPoints() {
		
		Matrix4d projectorMatrix = new Matrix4d();
	    
		projectorMatrix.setIdentity();
		
		Vector3d rightX = new Vector3d(1, 0, 0);
		Vector3d outY = new Vector3d(0, 1, 0);
		Vector3d towardsZ = new Vector3d(0, 0, 1);
		
		// -55 degrees in radians
		double angle = -0.9599310885968813;
		
		Matrix4d rotation = PointMath.rotation(new Vector3d(0, 1, 0), angle, rightX, outY, towardsZ);
		
		Point3d a = new Point3d(-1, 0, 1);
		Point3d b = new Point3d(1, 0, 1);
		Point3d c = new Point3d(1, 1, 1);
		Point3d d = new Point3d(-1, 1, 1);
		
		rotation.transform(a);
		rotation.transform(b);
		rotation.transform(c);
		rotation.transform(d);
		
		List<Point3d> listOfPoints = new ArrayList<Point3d>();
		
		listOfPoints.add(a);
		listOfPoints.add(b);
		listOfPoints.add(c);
		listOfPoints.add(d);
		
		int textureWidth = 10000;
		int textureHeight = 5000;

		Matrix4d projector = new Matrix4d(projectorMatrix);
		projector.invert();
		
		Vector4d vector4Proections = Projection2.projectQuad(textureWidth, textureHeight, projectorMatrix, projector, listOfPoints);
		
		Log.logger.debug(strings[0] + vector4Proections.x);
		Log.logger.debug(strings[5] + vector4Proections.z);
		Log.logger.debug(strings[32] + vector4Proections.y);
		Log.logger.debug(strings[12] + vector4Proections.w);
	}
	
	public static void logRotationAngles() {
		
		Matrix4d projectorMatrix = new Matrix4d();
	    
		projectorMatrix.setIdentity();
		
        Guard[] guards = ClickEvent.getGuardCache();
		
		Matrix4d projector = new Matrix4d(projectorMatrix);
		projector.invert();
		
		Vector3d rightX = new Vector3d(1, 0, 0);
		Vector3d outY = new Vector3d(0, 1, 0);
		Vector3d towardsZ = new Vector3d(0, 0, 1);
		
		double XRotationAngle = 1.0 * Math.PI / 180;
		
		Matrix4d rotation = PointMath.rotation(new Vector3d(0, 1, 0), XRotationAngle, rightX, outY, towardsZ);
		
		Point3d a = new Point3d(-1, 1, 1);
		Point3d b = new Point3d(-1, -1, 1);
		
		rotation.transform(a);
		rotation.transform(b);
		
		
		int textureWidth = 10000;
		int textureHeight = 5000;
		
		Settings2 s = Projection2.projectSegment(textureWidth, textureHeight, projectorMatrix, projector, a, b);
		
		
		double xAngleStart = (Double) s.get(strings[18]);
		double xAngleEnd = (Double) s.get(strings[33]);
		Point2d[] horizontalXAngles = (Point2d[]) s.get(strings[31]);
		Point3d horizontalIntersection = (Point3d) s.get(strings[6]);
		
		
		Log.logger.debug(strings[10] + horizontalXAngles[0].x * 180 / Math.PI);
		Log.logger.debug(strings[7] + horizontalXAngles[1].x * 180 / Math.PI);
		Log.logger.debug(strings[19] + horizontalXAngles[0].y * 180 / Math.PI);
		Log.logger.debug(strings[17] + horizontalXAngles[1].y * 180 / Math.PI);
		Log.logger.debug(strings[1] + xAngleStart * 180 / Math.PI);
		Log.logger.debug(strings[2] + xAngleEnd * 180 / Math.PI);
		
		
		if (horizontalIntersection == a) {
			
			Log.logger.debug(strings[27]);
			
			if (guards != null) {
				
				Log.logger.debug(strings[13]);
				
			}
			
		} else {
			
			Log.logger.debug(strings[13]);
			
		}
		
		if (Guard.getActive() != null) ClickEvent.setGuardCache(new Guard[2]);
		
	}
	
	
}
