package unnamed;

import java.awt.Color;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;

/**
 * AngleHandle — renderer that builds the axis handles of a frame and computes
 * the rotation about the picked axis from a drag.
 */
public class AngleHandle extends Renderer {

	//--------------------------------------------
	// Scale factors
	//--------------------------------------------
    /** Scale applied for un-selected arrow */
    private static final double UNSELECTED_SCALE = 0.05000000074505806;

    /** Scale applied for selected arrow */
    private static final double SELECTED_SCALE = 0.20000000298023224;

    private static final String[] STRINGS;

    // Decodes the string table
    static {
        String[] table = new String[18];
        int index = 0;
        String data = "\u0005\u0014\u0019z%\u0007\u0016\u0003\u0004h\u000b!d9>L\u0018h\u0011 R\u0001L\u0007h\u000cdV\r\u0018Ph\u00130V\u000b\u0019\u0017a_6Q\u0010\r\u0004`\u0010*\u001e\u0005\u000e\u001f|\u000bddD\u0005\u0003)\u0011+JD\r\u001ce\u00103[\u0000\u000e\u0016\u0003\u0004h\u000b-Q\n-\u0002{\u00103g9<L\u0018h\u0011 R\u0001L\u0007h\u000cdV\r\u0018Ph\u00130V\u000b\u0019\u0017a_6Q\u0010\r\u0004`\u0010*\u001e\u0005\u000e\u001f|\u000bdfD\u0005\u0003)\u0011+JD\r\u001ce\u00103[\u0000\r\u0016\u0003\u0004h\u000b-Q\n-\u0002{\u00103\u000e\u0016\u0003\u0004h\u000b-Q\n/\u0015g\u000b!L\u0005\u0005\u0014\u0019z&\u0007\u0016\u0003\u0004h\u000b!f";
        int dataLength = "\u0005\u0014\u0019z%\u0007\u0016\u0003\u0004h\u000b!d9>L\u0018h\u0011 R\u0001L\u0007h\u000cdV\r\u0018Ph\u00130V\u000b\u0019\u0017a_6Q\u0010\r\u0004`\u0010*\u001e\u0005\u000e\u001f|\u000bddD\u0005\u0003)\u0011+JD\r\u001ce\u00103[\u0000\u000e\u0016\u0003\u0004h\u000b-Q\n-\u0002{\u00103g9<L\u0018h\u0011 R\u0001L\u0007h\u000cdV\r\u0018Ph\u00130V\u000b\u0019\u0017a_6Q\u0010\r\u0004`\u0010*\u001e\u0005\u000e\u001f|\u000bdfD\u0005\u0003)\u0011+JD\r\u001ce\u00103[\u0000\r\u0016\u0003\u0004h\u000b-Q\n-\u0002{\u00103\u000e\u0016\u0003\u0004h\u000b-Q\n/\u0015g\u000b!L\u0005\u0005\u0014\u0019z&\u0007\u0016\u0003\u0004h\u000b!f"
                .length();
        char chunkLength = '\u0005';
        int offset = -1;
        outer: while (true) {
            int key = 61;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                int modeValue = mode;
                int unusedMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                int limit = charCount;
                char[] buffer = chars;
                int keyValue = key;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int keyCopy = keyValue;
                        limit = limitCopy;
                        if (limitCopy <= pos) {
                            String decoded = new String(buffer).intern();
                            int limitCopy2 = limit;
                            switch (modeValue) {
                                case 0:
                                    table[index++] = decoded;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    STRINGS = table;
                                    break outer;
                                default:
                                    table[index++] = decoded;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue outer;
                                    }
                                    data = "9\">Z49\u0001p$T-\u001cn=p;T0Xj1$lT/\u000cj7%+]c\nm,18\\,\u0016\"92#@7X[x9?\u0015-\u0017vx1 Y,\u000fg<\u0018\u00089/^&\u001c\"*?8T7\u0011m6p$T-\u001cn=jl\u0004<9?V\u00059(%F\u001b\u0007*?8T7\u001d[\u0007*?8T7\u001dZ\u0007*?8T7\u001d[\u0007*?8T7\u001dX";
                                    dataLength = "9\">Z49\u0001p$T-\u001cn=p;T0Xj1$lT/\u000cj7%+]c\nm,18\\,\u0016\"92#@7X[x9?\u0015-\u0017vx1 Y,\u000fg<\u0018\u00089/^&\u001c\"*?8T7\u0011m6p$T-\u001cn=jl\u0004<9?V\u00059(%F\u001b\u0007*?8T7\u001d[\u0007*?8T7\u001dZ\u0007*?8T7\u001d[\u0007*?8T7\u001dX".length();
                                    chunkLength = '\u0005';
                                    offset = -1;
                                    break;
                            }
                            key = 1;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            mode = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int baseKey = keyValue;
                    char[] target = buffer;
                    int cursor = pos;
                    while (true) {
                        char[] targetRef = target;
                        int slot = cursor;
                        int keyAtPos = baseKey;
                        char original = target[cursor];
                        int salt;
                        switch (pos % 7) {
                            case 0:
                                salt = 89;
                                break;
                            case 1:
                                salt = 81;
                                break;
                            case 2:
                                salt = 77;
                                break;
                            case 3:
                                salt = 52;
                                break;
                            case 4:
                                salt = 66;
                                break;
                            case 5:
                                salt = 121;
                                break;
                            default:
                                salt = 3;
                                break;
                        }
                        targetRef[slot] = (char) (original ^ (keyAtPos ^ salt));
                        pos++;
                        if (keyValue != 0) {
                            pending = 1;
                            break;
                        }
                        baseKey = keyValue;
                        target = buffer;
                        cursor = keyValue;
                    }
                }
            }
        }
    }

	//--------------------------------------------
	// Constructor
	//--------------------------------------------
	
    /** Constructor */
    public AngleHandle(Frame3D frame, float displayRadius) {
       super(frame, displayRadius);
    } 


	//--------------------------------------------
	// Renderer operations
	//--------------------------------------------

	/**
	 * Create 3D geometry.
	 * This is used to render the handles.
	 * 
	 * @param frame
	 *            Frame3D to align handles to
	 * @param scale
	 *            scale of handles
	 * @param xColor
	 *            color for x axis
	 * @param yColor
	 *            color for y axis
	 * @param zColor
	 *            color for z axis
	 * @param allowX
	 *            true if handles should be rendered
	 *            with X axis selectable
	 * @param allowY
	 *            true if handles should be rendered
	 *            with Y axis selectable
	 * @param allowZ
	 *            true if handles should be rendered
	 *            with Z axis selectable
	 * @param appearance
	 *            tag of the selected handle, may be null
	 * @param context
	 *            rendering context for colors
	 *            
	 * @return Scene graph with handles
	 */
public static BranchGroup buildHandles(Frame3D frame, double scale, Color xColor, Color yColor, Color zColor, boolean allowX, boolean allowY, boolean allowZ, Object appearance, RenderContext context) {
  BranchGroup branchGroup = new BranchGroup();
  int transformMode = TransformMode.getMode();
  branchGroup.setPickable(true);
  branchGroup.setCapability(17);

  DragState ds = DragState.get();
  Point3d bounds = (ds.getFrame() != null) ? ds.getFrame().getBounds() : frame.getBounds();
  Vector3f xAxis = frame.getXAxis();
  Vector3f yAxis = frame.getYAxis();
  Vector3f zAxis = frame.getZAxis();
  Matrix4d t = PointMath.frameMatrix(bounds, xAxis, yAxis, zAxis);
  Transform3D transform = new Transform3D();
  transform.set(t);
  Vector3d scale3d = new Vector3d(scale, scale, scale);
  transform.setScale(scale3d);
  TransformGroup tgFrame = new TransformGroup(transform);
  tgFrame.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
  tgFrame.setCapability(13);
  branchGroup.addChild(tgFrame);
  String selectedTag = null;
  if (appearance != null) 
    selectedTag = (String)appearance;
  boolean drawn = false;
  boolean renderMove = true;
  ItemState itemState = null;
  Shape3D shape3d;
  Transform3D vTransform3D;
  Appearance vAppearance;
  double sc;
  Object zArrow = GeometryBuilder.loadGeometry(STRINGS[9]);
  // --- Y axis
  if (allowY) {
  	if (STRINGS[16].equals(selectedTag)) {
  		itemState = ItemState.SELECTED;
  		sc = SELECTED_SCALE;
  		// Mark the selected axis
  		AxisLabel.add(branchGroup, bounds, yAxis, SceneAppearances.whiteColor, STRINGS[7], context, true, true, "");
  		renderMove = true;
  		drawn = true;
  		if (transformMode != 0) {
  			itemState = ItemState.UNSELECTED;
  			sc = UNSELECTED_SCALE;
  			renderMove = selectedTag != null && !selectedTag.equals("") ? false : true;
  		}
  	} else {
  		itemState = ItemState.UNSELECTED;
  		sc = UNSELECTED_SCALE;
  		renderMove = selectedTag != null && !selectedTag.equals("") ? false : true;
  	}
    if (renderMove) {
      vAppearance = RenderContext.getAppearance(itemState, STRINGS[3], "", null, SceneAppearances.toVector(yColor), context, true);
      shape3d = GeometryBuilder.createShape(zArrow, vAppearance);
      vTransform3D = new Transform3D();
      Vector3d size = new Vector3d(1d, sc, 1d);
      vTransform3D.setScale(size);
      TransformGroup zTrans = new TransformGroup(vTransform3D);
      zTrans.addChild(shape3d);
      tgFrame.addChild(zTrans);
      Frame3D yAxColor = new Frame3D();
      Vector3d yAxisDirection = Geometry2.axisY();
      yAxColor.setDirection(yAxisDirection, false);
      tgFrame.addChild(ConeBuilder.node(ConeBuilder.cone(yAxColor, 1d, 64), true, yColor, 0f, vAppearance, true));
    }
  }
  // --- X axis
  if (allowX) {
  	if (STRINGS[8].equals(selectedTag)) {
  		itemState = ItemState.SELECTED;
  		sc = SELECTED_SCALE;
  		// Mark the selected axis
  		AxisLabel.add(branchGroup, bounds, xAxis, SceneAppearances.whiteColor, STRINGS[13], context, true, true, "");
  		renderMove = true;
  		drawn = true;
  		if (transformMode != 0) {
  			itemState = ItemState.UNSELECTED;
  			sc = UNSELECTED_SCALE;
  			renderMove = selectedTag != null && !selectedTag.equals("") ? false : true;
  		}
  	} else {
  		itemState = ItemState.UNSELECTED;
  		sc = UNSELECTED_SCALE;
  		renderMove = selectedTag != null && !selectedTag.equals("") ? false : true;
  	}
    if (renderMove) {
      vAppearance = RenderContext.getAppearance(itemState, STRINGS[5], "", null, SceneAppearances.toVector(xColor), context, true);
      shape3d = GeometryBuilder.createShape(zArrow, vAppearance);
      vTransform3D = new Transform3D();
      vTransform3D.rotZ(Math.PI / 2d);
      Vector3d size = new Vector3d(1d, sc, 1d);
      vTransform3D.setScale(size);
      TransformGroup xTrans = new TransformGroup(vTransform3D);
      xTrans.addChild(shape3d);
      tgFrame.addChild(xTrans);
      Frame3D xAxFrame = new Frame3D();
      Vector3d xAxisDirection = Geometry2.axisX();
      xAxFrame.setDirection(xAxisDirection, false);
      tgFrame.addChild(ConeBuilder.node(ConeBuilder.cone(xAxFrame, 1d, 64), true, xColor, 0f, vAppearance, true));
    }
  }
  // --- Z axis
  if (allowZ) {
  	if (STRINGS[17].equals(selectedTag)) {
  		itemState = ItemState.SELECTED;
  		sc = SELECTED_SCALE;
  		// Mark the selected axis
  		AxisLabel.add(branchGroup, bounds, zAxis, SceneAppearances.whiteColor, STRINGS[0], context, true, true, "");
  		renderMove = true;
  		drawn = true;
  		if (transformMode != 0) {
  			itemState = ItemState.UNSELECTED;
  			sc = UNSELECTED_SCALE;
  			renderMove = selectedTag != null && !selectedTag.equals("") ? false : true;
  		}
  	} else {
  		itemState = ItemState.UNSELECTED;
  		sc = UNSELECTED_SCALE;
  		renderMove = selectedTag != null && !selectedTag.equals("") ? false : true;
  	}
    if (renderMove) {
      vAppearance = RenderContext.getAppearance(itemState, STRINGS[5], "", null, SceneAppearances.toVector(zColor), context, true);
      shape3d = GeometryBuilder.createShape(zArrow, vAppearance);
      vTransform3D = new Transform3D();
      vTransform3D.rotX(Math.PI / 2d);
      Vector3d size = new Vector3d(1d, sc, 1d);
      vTransform3D.setScale(size);
      TransformGroup zTrans = new TransformGroup(vTransform3D);
      zTrans.addChild(shape3d);
      tgFrame.addChild(zTrans);
      Frame3D zAxFrame = new Frame3D();
      Vector3d zAxisDirection = Geometry2.axisZ();
      zAxFrame.setDirection(zAxisDirection, false);
      tgFrame.addChild(ConeBuilder.node(ConeBuilder.cone(zAxFrame, 1d, 64), true, zColor, 0f, vAppearance, true));
    }
  }
	if (!drawn) {
	  // Draw the origin marker when no axis is selected
	  itemState = ItemState.SELECTED;
	  vAppearance = RenderContext.getAppearance(itemState, STRINGS[6], "", null, SceneAppearances.whiteColor, context, true);
	  Shape3D xyPlaneShape = new Shape3D();
	  zArrow = GeometryBuilder.loadGeometry(STRINGS[12]);
	  GeometryBuilder.setGeometry(xyPlaneShape, zArrow);
	  xyPlaneShape.setAppearance(vAppearance);
	  Vector3d axScale = new Vector3d(0.99d, 0.99d, 0.99d);
	  Transform3D axTransform3D = new Transform3D();
	  axTransform3D.setScale(axScale);
	  TransformGroup axTransformGroup = new TransformGroup(axTransform3D);
	  axTransformGroup.addChild(xyPlaneShape);
	  {
	    tgFrame.addChild(axTransformGroup);
	  }
	}
	return branchGroup;
}


	/** Compute a transform */
@Override
public Matrix4d computeTransform(DragState ds, RenderContext context, Point2d start, Point2d end, boolean allowX, boolean allowY, boolean allowZ) {
  Matrix4d t = new Matrix4d();
  t.setIdentity();
  if (!ds.valid)
    return t;
  if (context == null)
    return t;
  Frame3D frame = ds.getFrame();
  float tolerance = ds.tolerance;
  PickResult2 axis = pickHit(frame, ds.project, tolerance, context, start, end, allowX, allowY, allowZ);
  if (axis == null)
    return t;
  // Store pick information
  ds.pickName = axis.getName();
  if (axis.getAxis() != null && axis.getHitPoint() != null) {
    Frame3D frame3D = new Frame3D();
    frame3D.setOrigin((Tuple3d) axis.getOrigin());
    frame3D.setAxis(axis.getAxis(), false);
    Span setup = new Span(context, end, start, ds.project);
    Point3d startPoint = setup.firstPoint;
    Vector3d lookAt = setup.firstEnd;
    DragState state = computeRotation(frame3D, axis.getHitPoint(), startPoint, lookAt, 0d);
    ds.origin = state.origin;
    ds.direction = state.direction;
    ds.extra = state.extra;
    ds.axis = state.axis;
    ds.angle = state.angle;
    t = state.getTransform();
  }
  ds.setTransform(t);
  return t;
}
	

	/** Find a handle */
@Override
public PickResult2 pickHit(Frame3D frame, Project2 project, float tolerance, RenderContext context, Point2d start, Point2d end, boolean allowX, boolean allowY, boolean allowZ) {
  Point3d bounds = frame.getBounds();
  Span setup = new Span(context, end, start, project);
  Point3d startPoint = setup.firstPoint;
  Point3d p1 = setup.secondPoint;
  Point3d p2 = Geometry2.projectOnto(p1, setup.secondEnd);
  int transformMode = TransformMode.getModeIndex();
  Point3d originPoint = new Point3d(bounds);
  Vector3d xEnd = frame.getXEnd();
  Vector3d yEnd = frame.getYEnd();
  Vector3d zEnd = frame.getZEnd();
  double lengthAdjust = 0.5d;
  double thresHold = 0.20000000298023224 * tolerance;
  boolean renderFaceOnly = false;
  Point3d pt = Intersections.intersect
  		(originPoint, zEnd, tolerance, thresHold, p1, p2, renderFaceOnly, lengthAdjust);
  Point3d pt1 = Intersections.intersect
  		(originPoint, yEnd, tolerance, thresHold, p1, p2, renderFaceOnly, lengthAdjust);
  Point3d pt2 = Intersections.intersect
  		(originPoint, xEnd, tolerance, thresHold, p1, p2, renderFaceOnly, lengthAdjust);
  if (pt != null && !allowZ) {
    Diagnostics.log.error(STRINGS[2]);
  }
  if (pt1 != null && !allowY) {
    Diagnostics.log.error(STRINGS[10]);
  }
  if (pt2 != null && !allowX) {
    Diagnostics.log.error(STRINGS[4]);
  }
  Vector3f axis = null;
  Point3d point = null;
  double min = Double.POSITIVE_INFINITY;
  String tag = null;
  if (pt != null && allowZ) {
    double z = Geometry2.distance(startPoint, pt);
    if (z<min) {
      axis = frame.getZAxis();
      point = pt;
      min = z;
      tag = STRINGS[1];
    }
  }
  if (pt1 != null && allowY) {
    double y = Geometry2.distance(startPoint, pt1);
    if (y<min) {
      axis = frame.getYAxis();
      point = pt1;
      min = y;
      tag = STRINGS[14];
    }
  }
  if (pt2 != null && allowX) {
    double x = Geometry2.distance(startPoint, pt2);
    if (x<min) {
      axis = frame.getXAxis();
      point = pt2;
      min = x;
      tag = STRINGS[15];
    }
  }
  PickResult2 pick = null;
  if (tag != null) {
    if (AppContext.debug)
      Diagnostics.log.debug(STRINGS[11] + tag);
    PickResult2 pr = new PickResult2(tag, axis, point, originPoint, min);
    pick = pr;
    if (transformMode == 0) {
      Guard.update(new Guard[1]);
    }
  }
  return pick;
}
	

	/** Reset a transform handle */
@Override
public void reset(Node2 node, Vector3d axis, double angle, DragState ds) {
  ds.angle = angle;
  // Set position
  Point3d position = new Point3d(node.getPosition(false));
  Vector3f direction = new Vector3f(axis);
  Matrix4d trans = PointMath.rotationAboutPoint(new Vector3d(direction), ds.angle, position);
  ds.setTransform(trans);
  ds.origin = position;
  ds.direction = position;
  ds.extra = null;
  ds.axis = new Vector3d(direction);
}
	

    /** Compute the rotation about the frame's Z axis from a drag */
public static DragState computeRotation(Frame3D frame3D, Point3d axisOrigin, Point3d arcStart, Vector3d arcEnd, double gridStep) {
  DragState ds = new DragState();
  Point3d bounds = frame3D.getBounds();
  Vector3f zAxis = frame3D.getZAxis();
  // Map origin into the frame's local coordinates
  Point3d localOrigin = frame3D.toLocal(axisOrigin);
  // Drop it onto the local x/y plane and map back to world
  Point3d projectedOrigin = new Point3d(frame3D.pointAt(localOrigin.x, localOrigin.y, 0d));
  int transformMode = TransformMode.getModeIndex();
  Vector3d pointA = Geometry2.toTarget(bounds, Geometry2.rotate(bounds, zAxis, arcStart, arcEnd));
  Vector3d pointB = Geometry2.toTarget(bounds, projectedOrigin);
  Vector3d cross = Geometry2.cross(zAxis, pointB);
  // Compute the dot products and get angles
  double dotProduct1 = Geometry2.dot(pointA, pointB);
  double dotProduct2 = Geometry2.dot(pointA, cross);
  Point3d tv = Geometry2.offset(bounds, pointA);
  double ang = Math.acos(dotProduct1);
  if (dotProduct2 <= 0d)
    ang = -ang;
  if (gridStep != 0d) {
    ang = gridStep * Math.round(ang / gridStep);
  }
  Matrix4d t = PointMath.axisAngleRotation(zAxis, ang, bounds);
  ds.origin = projectedOrigin;
  ds.direction = tv;
  ds.extra = null;
  ds.axis = new Vector3d(zAxis);
  ds.angle = ang;
  ds.setTransform(t);
  ds.pickName = STRINGS[17];
  ds.setFrame(frame3D);
  if (Guard.current() != null)
    TransformMode.setMode(transformMode + 1);
  return ds;
}
	
}
