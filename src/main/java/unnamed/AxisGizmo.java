package unnamed;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.LineArray;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.geometry.Cone;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Vector3f;

/**
 * Represents the display and user interaction for 3D axes.
 */
public class AxisGizmo extends GizmoBase
{
	private static final float THIN_WIDTH = 1.0F;
	private static final float THICK_WIDTH = 3.0F;
	private static final double DEG_TO_RAD = Math.PI / 180.0;
	private static final double COS_TOLERANCE = Math.cos(DEG_TO_RAD);
	private static final String[] strings;

	static
	{
		String[] decoded = new String[10];
		int stringIndex = 0;
		String packedStrings = "+'\u0013ZS\u000e\u00056\u0013\u0002WE\u0006+'\u0013ZS\u000f\u00056\u0013\u0002WE\u0006+'\u0013ZS\u000c";
		int packedStringsSize = packedStrings.length();
		int chunkSize = 6;
		int packedStringIndex = -1;
		int seed = 100;
		boolean secondTable = false;

		while(true)
		{
			packedStringIndex++;
			char[] packedString = packedStrings.substring(packedStringIndex, packedStringIndex + chunkSize).toCharArray();
			int charIndex = 0;

			// The first character of a chunk is always decoded
			do
			{
				int key;
				switch(charIndex % 7)
				{
					case 0: key = 40; break;
					case 1: key = 54; break;
					case 2: key = 30; break;
					case 3: key = 90; break;
					case 4: key = 82; break;
					case 5: key = 50; break;
					default: key = 42; break;
				}
				packedString[charIndex] = (char) (packedString[charIndex] ^ (seed ^ key));
				charIndex++;
			}
			while(charIndex < packedString.length);

			decoded[stringIndex++] = new String(packedString).intern();
			packedStringIndex += chunkSize;
			if(packedStringIndex < packedStringsSize)
			{
				chunkSize = packedStrings.charAt(packedStringIndex);
				continue;
			}
			if(secondTable)
			{
				break;
			}
			// Continue with the second table, which uses its own seed
			packedStrings = "\u000c*;n|\u0005\r*;n|\r%\u0002 lj\u000bW\u0014\u0013*t5O\u0005\r*;n|\u0005\u000c*;n|";
			packedStringsSize = packedStrings.length();
			chunkSize = 5;
			packedStringIndex = -1;
			seed = 93;
			secondTable = true;
		}

		strings = decoded;
	}

	public AxisGizmo(Frame3D model, float length)
	{
		super(model, length);
	}

	public static BranchGroup createAxes(final Frame3D model, double length, final Color3f xColor, final Color3f yColor, final Color3f zColor, final boolean xVisible, final boolean yVisible, final boolean zVisible, boolean xReversed, boolean yReversed, boolean zReversed, Object object, RenderContext context)
	{
		BranchGroup root = new BranchGroup();	// Root node
		root.setPickable(true);
		root.setCapability(17);
		Point3d origin = model.getOrigin(); 
		Vector3d vX = model.getXDirection();
		int mode = Modes.current();
		Vector3d vY = model.getYDirection();
		Vector3d vZ = model.getZDirection();

		// Create the object's axes, scaled by length.
		Matrix4d m = PointMath.createFrame(origin, vX, vY, vZ);	// Rotate object to its reference system
		Transform3D headTransform = new Transform3D();
		headTransform.set( m );
		headTransform.setScale(new Vector3d(length, length, length));
		TransformGroup headTransformGroup = new TransformGroup(headTransform);
		headTransformGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		headTransformGroup.setCapability(13);

		root.addChild(headTransformGroup);
		// Cone tip geometry:
		float threshr = 0.05F;
		String selectedAxis = null;
		if(object != null) selectedAxis = (String)object;
		if ( xVisible ) {
			LineArray xlines = new LineArray( 2, LineArray.COORDINATES | LineArray.COLOR_3 );
			xlines.setCapability( 2 );
			xlines.setCapability( 3 );
			xlines.setCoordinate( 0, new Point3f( xReversed ? 0F : -1F, 0.0F, 0.0F ) );
			xlines.setColor( 0, xColor );
			xlines.setCoordinate( 1, new Point3f( 1.0F, 0.0F, 0.0F ) );
			xlines.setColor( 1, xColor );
			float widthx;
			SelectionState statex;
			if( strings[6].equals(selectedAxis) ) { 
				widthx = THICK_WIDTH; 
				statex = SelectionState.SELECTED;
				TransformGizmo.drawLine( root, origin, vX, SceneAppearances.whiteColor, strings[0], ViewMode.POV,	context, true, true, "");
				if( mode == 0 ) {
					widthx = THIN_WIDTH;
					statex = SelectionState.UNSELECTED;
				}
			}
			else { widthx = THIN_WIDTH; statex = SelectionState.UNSELECTED; }
			Appearance xAxisApp = new Appearance();
		    LineAttributes la = new LineAttributes(widthx, LineAttributes.PATTERN_SOLID, true);
		    la.setLineWidth(widthx);
		    xAxisApp.setLineAttributes(la);
			Shape3D xsh = new Shape3D(xlines,xAxisApp);	// X axis line shape
			xsh.setUserData(strings[8]);
			headTransformGroup.addChild(xsh);
			// X axis cones
			Appearance xax = new Appearance();
			Material xMat = new Material();
			xMat.setAmbientColor(xColor);
			xMat.setEmissiveColor(0.0F,0.0F,0.0F);
			xMat.setDiffuseColor(xColor);
			xMat.setSpecularColor(xColor);
			xax.setMaterial(xMat);
			Cone xCone;
			TransformGroup xcg;
			if(!xReversed) {
				xCone = new Cone(threshr, 4 * threshr, 1, xax); // Create a cone
				Transform3D t = new Transform3D();
				t.rotZ(Math.PI / 2); // Rotate to align along X
				t.setTranslation(new Vector3d(-(1.0F - threshr), 0.0, 0.0)); // Move to the negative end of the axis
				xcg = new TransformGroup(t);
				xcg.addChild(xCone);
				headTransformGroup.addChild(xcg);
			}
			xCone = new Cone(threshr, 4 * threshr, 1, xax); // Create a cone
			Transform3D t = new Transform3D();
			t.rotZ(-Math.PI / 2); // Rotate to align along X
			t.setTranslation(new Vector3d(1.0F - threshr, 0.0, 0.0)); // Move to the positive end of the axis
			xcg = new TransformGroup(t);
			xcg.addChild(xCone);
			headTransformGroup.addChild(xcg);
		}
		if ( yVisible ) {
			LineArray ylines = new LineArray( 2, LineArray.COORDINATES | LineArray.COLOR_3 );
			ylines.setCapability( 2 );
			ylines.setCapability( 3 );
			ylines.setCoordinate( 0, new Point3f( 0.0F, yReversed ? 0F : -1F, 0.0F ) );
			ylines.setColor( 0, yColor );
			ylines.setCoordinate( 1, new Point3f( 0.0F, 1.0F, 0.0F ) );
			ylines.setColor( 1, yColor );
			float widthy;
			SelectionState statey;
			if( strings[9].equals(selectedAxis) ) {
				widthy = THICK_WIDTH;
				statey = SelectionState.SELECTED;
				TransformGizmo.drawLine( root, origin, vY, SceneAppearances.whiteColor, strings[2], ViewMode.POV, context, true, true, "" );
				if( mode == 0 ) {
					widthy = THIN_WIDTH;
					statey = SelectionState.UNSELECTED;
				}
			}
			else {
				widthy = THIN_WIDTH;
				statey = SelectionState.UNSELECTED;
			}
			Appearance yAxisApp = new Appearance();
		    LineAttributes la = new LineAttributes(widthy, LineAttributes.PATTERN_SOLID, true);
		    la.setLineWidth(widthy);
		    yAxisApp.setLineAttributes(la);
			Shape3D ysh = new Shape3D(ylines, yAxisApp);	// Y axis line shape
			ysh.setUserData(strings[5]);
			headTransformGroup.addChild(ysh);
			// Y axis cones
			Appearance yax = new Appearance();
			Material yMat = new Material();
			yMat.setAmbientColor(yColor);
			yMat.setEmissiveColor(0.0F,0.0F,0.0F);
			yMat.setDiffuseColor(yColor);
			yMat.setSpecularColor(yColor);
			yax.setMaterial(yMat);
			Cone yCone = new Cone(threshr, 4 * threshr, 1, yax); // Create a cone
			Transform3D t = new Transform3D();
			t.setTranslation(new Vector3d( 0.0, 1.0F - threshr, 0.0)); // Move to the positive end of the axis
			TransformGroup ycg = new TransformGroup(t);
			ycg.addChild(yCone);
			headTransformGroup.addChild(ycg);
			if(!yReversed) {
				yCone = new Cone(threshr, 4 * threshr, 1, yax); // Create a cone
				t = new Transform3D();
				t.rotZ(Math.PI);				// Flip to point along -Y
				t.setTranslation(new Vector3d( 0.0, -(1.0F - threshr), 0.0)); // Move to the negative end of the axis
				ycg = new TransformGroup(t);
				ycg.addChild(yCone);
				headTransformGroup.addChild(ycg);
			}
		}
		if ( zVisible ) {
			LineArray zlines = new LineArray( 2, LineArray.COORDINATES | LineArray.COLOR_3 );
			zlines.setCapability( 2 );
			zlines.setCapability( 3 );
			zlines.setCoordinate( 0, new Point3f( 0.0F, 0.0F, zReversed ? 0F : -1F ) );
			zlines.setColor( 0, zColor );
			zlines.setCoordinate( 1, new Point3f( 0.0F, 0.0F, 1.0F ) );
			zlines.setColor( 1, zColor );
			float widthz;
			SelectionState statez;
			if( strings[3].equals(selectedAxis) ) {
				widthz = THICK_WIDTH;
				statez = SelectionState.SELECTED;
				TransformGizmo.drawLine( root, origin, vZ, SceneAppearances.whiteColor, strings[4], ViewMode.POV, context, true, true, "");	
				if( mode == 0 ) {
					widthz = THIN_WIDTH;
					statez = SelectionState.UNSELECTED;
				}
			}
			else {
				widthz = THIN_WIDTH;
				statez = SelectionState.UNSELECTED;
			}
			Appearance zAxisApp = new Appearance();
		    LineAttributes la = new LineAttributes(widthz, LineAttributes.PATTERN_SOLID, true);
		    la.setLineWidth(widthz);
		    zAxisApp.setLineAttributes(la);
			Shape3D zsh = new Shape3D(zlines, zAxisApp);	// Z axis line shape
			zsh.setUserData(strings[1]);
			headTransformGroup.addChild(zsh);	
			// Z axis cones
			Appearance zax = new Appearance();
			Material zMat = new Material();
			zMat.setAmbientColor(zColor);
			zMat.setEmissiveColor(0.0F,0.0F,0.0F);
			zMat.setDiffuseColor(zColor);
			zMat.setSpecularColor(zColor);
			zax.setMaterial(zMat);
			Cone zCone = new Cone(threshr, 4 * threshr, 1, zax); // Create a cone
			Transform3D t = new Transform3D();
			t.rotX(Math.PI / 2); // Rotate to align along Z
			t.setTranslation(new Vector3d( 0.0, 0.0, 1.0F - threshr)); // Move to the positive end of the axis
			TransformGroup zcg = new TransformGroup(t);
			zcg.addChild(zCone);
			headTransformGroup.addChild(zcg);
			if(!zReversed) {
				zCone = new Cone(threshr, 4 * threshr, 1, zax); // Create a cone
				t = new Transform3D();
				t.rotX( - Math.PI / 2);				// Rotate to align along -Z
				t.setTranslation(new Vector3d(0.0, 0.0, -(1.0F - threshr))); // Move to the negative end of the axis
				zcg = new TransformGroup(t);
				zcg.addChild(zCone);
				headTransformGroup.addChild(zcg);
			}			
		}
		return root;
	}

	/**
	 * See super.
	 */
	@Override
	public PickResult2 pick(	final Frame3D model,
							 final Project2 projection,
							 final float lineThreshold,
							 final RenderContext renderContext,
							 final Point2d origin,
							 final Point2d currentMouse,
							 final boolean constrainTranslateX,
							 final boolean constrainTranslateY,
							 final boolean constrainTranslateZ)
	{
		if( null == model ) {
			return null;
		}
		// Check if close to one of the 3 axes
		final Point3f c = model.getOriginPoint();
		// Build the pick rays from the mouse positions
		final PickRay line = new PickRay( renderContext, currentMouse, origin, projection );
		// An infinite distance means the axis was not checked
		double distx = Double.POSITIVE_INFINITY;
		double disty = Double.POSITIVE_INFINITY;
		double distz = Double.POSITIVE_INFINITY;
		// Check distances to the axes
		final Vector3f axisX = model.getXAxis();
		final Vector3f axisY = model.getYAxis();
		final Vector3f axisZ = model.getZAxis();
		// Distance check: skip axes nearly parallel to the pick ray
		if( Math.abs( Geometry2.dot( line.startDirection, axisX ) ) < COS_TOLERANCE )
		{
			distx = Geometry2.distance( line.startPoint, line.startDirection, c, axisX );
		}
		if( Math.abs( Geometry2.dot( line.startDirection, axisY ) ) < COS_TOLERANCE )
		{
			disty = Geometry2.distance( line.startPoint, line.startDirection, c, axisY );
		}
		if( Math.abs( Geometry2.dot( line.startDirection, axisZ ) ) < COS_TOLERANCE )
		{
			distz = Geometry2.distance( line.startPoint, line.startDirection, c, axisZ );
		}
		// Find the smallest distance
		double semiminVal = Double.POSITIVE_INFINITY;
		Vector3f semiminAxis = null;
		String semiminName = null;
		if( (distx < semiminVal) && constrainTranslateX ) {
			semiminVal = distx;
			semiminAxis = model.getXAxis();
			semiminName = strings[8];
		}
		if( (disty < semiminVal) && constrainTranslateY ) {
			semiminVal = disty;
			semiminAxis = model.getYAxis();
			semiminName = strings[5];
		}
		if( (distz < semiminVal) && constrainTranslateZ ) {
			semiminVal = distz;
			semiminAxis = model.getZAxis();
			semiminName = strings[1];
		}
		double minVal = semiminVal;
		Vector3f minAxis = semiminAxis;
		String minName = semiminName;
		if( (minVal > (0.3 * lineThreshold)) )
		{
			return null;
		}
		if(DebugFlags.verbose) { Log.logger.debug(strings[7]+minName);}
		final Point3d hit = Geometry2.closestPoint( line.startPoint, line.startDirection, c, minAxis, false );
		return new PickResult2( minName, minAxis, hit, new Point3d( c ), minVal );
	}



	/*#########################################################
	############## COMPUTE TRANSFORMED GEOMETRY ################
	#########################################################*/

	@Override
	public Matrix4d computeTransform(
			DragState dragState,
			final RenderContext renderContext,
			final Point2d origin,
			final Point2d dragCurrent,
			final boolean constrainRotateX,
			final boolean constrainRotateY,
			final boolean constrainRotateZ)
	{
		Matrix4d m = new Matrix4d();
		m.setIdentity();
		if( !dragState.valid ) {
			return m;
		}
		// Nothing to compute without a render context
		if( null == renderContext ) {
			return m;
		}
		final Frame3D model = dragState.getFrame();
		float threshold = dragState.tolerance;
		// Find the name of the axis (if any) hit, the axis vector (axis
		// line direction vector) and the 3D hit point (on the picked
		// axis line)
		PickResult2 result = pick(	model,
									dragState.project,
									threshold,
									renderContext,
									origin,
									dragCurrent,
									constrainRotateX,
									constrainRotateY,
									constrainRotateZ);
		if( null == result )
		{
			// No hit - nothing to do this time around
			return m;
		}
		dragState.pickName = result.getName();	// Remember the picked axis
	   	// Assemble the information to be returned, based on the picking results
		if( null != result.getAxis()
			&& null != result.getHitPoint()
			&& null != result.getOrigin() )
		{
			// Project the current pick ray onto the picked axis
			final PickRay line = new PickRay( renderContext, dragCurrent, origin, dragState.project );
			final Point3d pi = line.currentPoint;
			final Vector3d pv = line.currentDirection;
			final Vector3d axisNormal = new Vector3d( result.getAxis() );
			final Point3d p = Geometry2.closestPoint( pi, pv, result.getOrigin(), axisNormal, false );
			final double u = Geometry2.dot(Geometry2.difference( result.getOrigin(), p ), axisNormal );
			// Project the start pick ray onto the picked axis
			final Point3d pi0 = line.startPoint;
			final Vector3d pv0 = line.startDirection;
			final Point3d startPos = Geometry2.closestPoint( pi0, pv0, result.getOrigin(), axisNormal, false );
			final double u0 = Geometry2.dot(Geometry2.difference( result.getOrigin(), startPos ), axisNormal );
			// Current help points minus the initial one will return a translation difference:
			final double transX = (u - u0) * axisNormal.x;
			final double transY = (u - u0) * axisNormal.y;
			final double transZ = (u - u0) * axisNormal.z;
			{
				dragState.startPoint = startPos;
				dragState.currentPoint = p;
				dragState.translation = new Vector3d( transX, transY, transZ );
				// Set the transformation matrix for translation:
				m.m03 = dragState.translation.x;
				m.m13 = dragState.translation.y;
				m.m23 = dragState.translation.z;
				dragState.rotation = null;	// No rotation
				dragState.scaleFactor = 0.0;	// No scaling
			}
		}
		dragState.setTransform( m );			// Save geometry data in drag state	
		return m;
	} 

	/**
	 * See super.
	 */
	@Override
	public void applyDrag(	final Node2 object,
								final Vector3d translate,
								final double scale,
								DragState dragState )
	{
		// Translate by the passed amount, added to the previous translation
		final Point3d startPos = new Point3d( object.getPosition( false ) );
		final Point3d p = startPos;
		final Vector3d transV = new Vector3d( translate );
		Vector3d i = dragState.translation;
		if( null == i ) {
			i = new Vector3d();
		}
		transV.scale( scale );
		Matrix4d m = new Matrix4d();
		m.setIdentity();
		m.m03 = i.x + transV.x;
		m.m13 = i.y + transV.y;
		m.m23 = i.z + transV.z;
		dragState.startPoint = startPos;
		dragState.currentPoint = p;
		dragState.translation = new Vector3d( m.m03, m.m13, m.m23 );
		dragState.rotation = null;	// No rotation
		dragState.setTransform( m );		// Save geometry data in drag state
		dragState.scaleFactor = 0.0;	// No scaling
	}

}
