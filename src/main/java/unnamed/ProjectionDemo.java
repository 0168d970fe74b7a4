package unnamed;

import math.Transform2;
import math.Direction3;
import math.Vector3;
import math.Point2;
import math.GridPoint;
import math.Vector4;

import app.cache.Image2;
import app.cache.TextureOptions;
import app.cache.LoadMode;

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
		String data = "";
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
			data = "";
			dataLength = data.length();
			pieceLength = '\u0011';
			position = -1;
			secondBlock = true;
		}
		strings = decoded;
	}

	public static void main(String[] args) throws IOException {
		   
		Log.init(strings[28]);
		
		Guard[] guards = ClickEvent.getGuards();
		
		String mainMode = strings[36];
		
		// modes are matched by hash first, then by equality
		switch (mainMode.hashCode()) {

			case -2018876143: {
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
			
			case 1960229431: {
				if (!mainMode.equals(strings[25])) return;
				
				renderPanorama();
				
				if (guards == null) return;
				drawPathImage();
				break;
			}
			
			//draws an image of the path points
			case 36504624: {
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
		
        Guard[] guards = ClickEvent.getGuards();
		
		DataItem s = new DataItem(Paths.get(strings[30]), null);

		Book b = s.getBook();
		
		if (b == null) {
		    
			Log.logger.error(strings[26] + s.getName());
			return;
			    
		}

		BufferedImage full = b.getLayer(Base.FULL, LoadMode.PRELOAD).toImage();
		BufferedImage hint = b.getLayer(Base.HINT, LoadMode.PRELOAD).toImage();
		
        int numChannels = b.getChannelCount();
		
		Transform2 objectToCameraSpace = s.getTransform();
		
		Transform2 cameraToObjectSpace = new Transform2(objectToCameraSpace);
		
		cameraToObjectSpace.invert();
		
		Frame3D localFrame = new Frame3D();
		
		localFrame.setOrigin((Tuple3d) s.getPosition());
		localFrame.setAxes(s.getDirection(), s.getUp(), false, false);
		
		
        double xOffset = 0.0;
        double yOffset = 0;
        double zDepth = 2;
        
        double localWidth = 1;
        double localHeight = 1;
		
        Vector3 c1 = localFrame.toWorld(-0.5 * localWidth + xOffset, -0.5 * localHeight + yOffset, zDepth);
        Vector3 c2 = localFrame.toWorld(0.5 * localWidth + xOffset, -0.5 * localHeight + yOffset, zDepth);
        Vector3 c3 = localFrame.toWorld(0.5 * localWidth + xOffset, 0.5 * localHeight + yOffset, zDepth);
        Vector3 c4 = localFrame.toWorld(-0.5 * localWidth + xOffset, 0.5 * localHeight + yOffset, zDepth);
        
        ArrayList<Vector3> localCorners = new ArrayList<Vector3>();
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
		
		List<Vector3> localHintCorners = new ArrayList<Vector3>();
		
		for (Vector3 coord : localCorners) {
			
			Vector3 coordCopy = new Vector3(coord);
			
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
   
        Direction3 coord = new Direction3();
        Vector3 coords = new Vector3();
        
        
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
            	
            	Point2 hints = Projection2.toImagePoint(constraint.getX(), constraint.getY(), constraint.getZ(), w, h);
                
                int uu = (int) hints.x;
                int vv = (int) hints.y;
        
                uu = (int) ((double) uu * finalWidth / w);
                vv = (int) ((double) vv * finalHeight / h);
        
                Color controlColor = new Color(constraint.getColor());
                
                templateSphere.setRGB(uu % finalWidth, vv % finalHeight, ColorUtil.rgb(255, controlColor.getGreen(), controlColor.getBlue()));
                
            }
			
        }
        
        g2d.dispose();
        
        ImageWriter.writeToPath(templateSphere, strings[21], ImageFormat.JPG);
        
        Log.logger.debug(strings[8]);
    
    }
	
	

	public static void drawPathImage() {

        Guard[] guards = ClickEvent.getGuards();
		
		Transform2 camera = new Transform2();
		camera.setIdentity();
		
		Transform2 cameraRotation;
		
		double startingSpaceAngle = 0;
		
		Direction3 rightX = new Direction3(1, 0, 0);
		Direction3 outY = new Direction3(0, 1, 0);
		Direction3 towardsZ = new Direction3(0, 0, 1);
		
		cameraRotation = PointMath.rotation(new Direction3(0, 1, 0), startingSpaceAngle * Math.PI / 180, rightX, outY, towardsZ);
		
		double fakeCircleRadius = 100;
		double fakeCircleHeight = -10;
		
		double sideLength = 0.5;
		
		Vector3 p1 = new Vector3(fakeCircleRadius, fakeCircleHeight, sideLength);
		Vector3 p2 = new Vector3(-fakeCircleRadius, fakeCircleHeight, sideLength);
		
		cameraRotation.transform(p1);
		cameraRotation.transform(p2);
        
        int pxWidth = 1000;
        int pxHeight = 500;
        
        Transform2 cameraInverse = new Transform2(camera);
        cameraInverse.invert();
        
        Settings2 settings = Projection2.projectSegment(pxWidth, pxHeight, camera, cameraInverse, p1, p2);
        
        Double hCamFov = (Double) settings.get(strings[4]);
        
        double startAngle = hCamFov * 180 / Math.PI;
        
        double secondAngle = (Double) settings.get(strings[29]) * 180 / Math.PI;
        
        Point2[] coordsInPxGrid = (Point2[]) settings.get(strings[22]);
        
        Vector3 spherePos = (Vector3) settings.get(strings[3]);
        
        @SuppressWarnings("unchecked")
		ArrayList<Point2> points = (ArrayList<Point2>) settings.get(strings[24]);
        
        double xRangeStart = coordsInPxGrid[0].x;
        double xRangeEnd = coordsInPxGrid[1].x;
        
		double yRangeTop = coordsInPxGrid[0].y;
		double yRangeBottom = coordsInPxGrid[1].y;
		

        //texture coordinates
        GridPoint g1 = Projection2.toPixel(coordsInPxGrid[0], pxWidth, pxHeight);
        
        GridPoint g2 = Projection2.toPixel(coordsInPxGrid[1], pxWidth, pxHeight);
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
        	
	        Point2 pp1 = points.get(i);
	        Point2 pp2 = points.get(i + 1);
	        
	        GridPoint gg1 = Projection2.toPixel(pp1, pxWidth, pxHeight);
	        int xx1 = gg1.x;
	        int yy1 = gg1.y;
	        
	        GridPoint gg2 = Projection2.toPixel(pp2, pxWidth, pxHeight);
	        int xx2 = gg2.x;
	        int yy2 = gg2.y;
	        
	        g2d.draw(new Line2D.Double(xx1 - x2, yy1 - yShift, xx2 - x2, yy2 - yShift));
			
        }
        
        g2d.dispose();


		ImageWriter.writeToPath(templateSphere, strings[15], ImageFormat.JPG);
	}
	
	
	
	
	public static void logTransformedPoints() {
		
		Transform2 projectorMatrix = new Transform2();
	    
		projectorMatrix.setIdentity();
		
		Direction3 rightX = new Direction3(1, 0, 0);
		Direction3 outY = new Direction3(0, 1, 0);
		Direction3 towardsZ = new Direction3(0, 0, 1);
		
		// -55 degrees in radians
		double angle = -0.9599310885968813;
		
		Transform2 rotation = PointMath.rotation(new Direction3(0, 1, 0), angle, rightX, outY, towardsZ);
		
		Vector3 a = new Vector3(-1, 0, 1);
		Vector3 b = new Vector3(1, 0, 1);
		Vector3 c = new Vector3(1, 1, 1);
		Vector3 d = new Vector3(-1, 1, 1);
		
		rotation.transform(a);
		rotation.transform(b);
		rotation.transform(c);
		rotation.transform(d);
		
		List<Vector3> listOfPoints = new ArrayList<Vector3>();
		
		listOfPoints.add(a);
		listOfPoints.add(b);
		listOfPoints.add(c);
		listOfPoints.add(d);
		
		int textureWidth = 10000;
		int textureHeight = 5000;

		Transform2 projector = new Transform2(projectorMatrix);
		projector.invert();
		
		Vector4 vector4Proections = Projection2.projectQuad(textureWidth, textureHeight, projectorMatrix, projector, listOfPoints);
		
		Log.logger.debug(strings[0] + vector4Proections.x);
		Log.logger.debug(strings[5] + vector4Proections.z);
		Log.logger.debug(strings[32] + vector4Proections.y);
		Log.logger.debug(strings[12] + vector4Proections.w);
	}
	
	public static void logRotationAngles() {
		
		Transform2 projectorMatrix = new Transform2();
	    
		projectorMatrix.setIdentity();
		
        Guard[] guards = ClickEvent.getGuards();
		
		Transform2 projector = new Transform2(projectorMatrix);
		projector.invert();
		
		Direction3 rightX = new Direction3(1, 0, 0);
		Direction3 outY = new Direction3(0, 1, 0);
		Direction3 towardsZ = new Direction3(0, 0, 1);
		
		double XRotationAngle = 1.0 * Math.PI / 180;
		
		Transform2 rotation = PointMath.rotation(new Direction3(0, 1, 0), XRotationAngle, rightX, outY, towardsZ);
		
		Vector3 a = new Vector3(-1, 1, 1);
		Vector3 b = new Vector3(-1, -1, 1);
		
		rotation.transform(a);
		rotation.transform(b);
		
		
		int textureWidth = 10000;
		int textureHeight = 5000;
		
		Settings2 s = Projection2.projectSegment(textureWidth, textureHeight, projectorMatrix, projector, a, b);
		
		
		double xAngleStart = (Double) s.get(strings[18]);
		double xAngleEnd = (Double) s.get(strings[33]);
		Point2[] horizontalXAngles = (Point2[]) s.get(strings[31]);
		Vector3 horizontalIntersection = (Vector3) s.get(strings[6]);
		
		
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
		
		if (Guard.getActive() != null) ClickEvent.setGuards(new Guard[2]);
		
	}
	
	
}
