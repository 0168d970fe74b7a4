package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Builds contour slices through frame cross-sections and creates patch primitives from them.
 */
public class ContourBuilder {

	private static final String[] strings;

	// decodes the string table: each chunk is xor-ed with a part key and a position dependent mask
	static {
		String[] decoded = new String[5];
		int count = 0;
		String data = "q3C_A\u0006!!RYM\u0006\u0009q>VRlT-n ";
		int dataLength = data.length();
		int chunkLength = 5;
		int key = 7;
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
						mask = 6;
						break;
					case 1:
						mask = 85;
						break;
					case 2:
						mask = 48;
						break;
					case 3:
						mask = 59;
						break;
					case 4:
						mask = 46;
						break;
					case 5:
						mask = 33;
						break;
					default:
						mask = 88;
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
			data = "\ro\u001f\u0003\u001dZs1o\u0005\u0005R\u0009#3a\u0019\r\u0014\u00169}\u0006}h\n\u0003\u0010Z";
			dataLength = data.length();
			chunkLength = 22;
			key = 91;
			position = -1;
		}
		strings = decoded;
	}

	public static List<List<ContourSlice>> buildSlices (
			Frame3D appFrame, double xOffset, double zOffset, 
			List<Constraint> anomalyPts, String sliceName, 
			double thicknessWeight, double minSliceDistance, double sliceXGapDistance, double sliceZGapDistance,
			Vector3d macsMin, Point3d wpMax, double sliceCoreMinArea, Path path, PlanConfig options,
			double gridSize, double sliceLength, int numSlices, double gridDist, int gridDistI) {

		if (CollectionUtil.isEmpty ((Collection) anomalyPts))
			return null;

		Point3d appFrameOrigin = appFrame.getOrigin();
		Vector3d appFramePlaneSlope = new Vector3d(appFrame.getAxis());

		List<List<ContourSlice>> result = new ArrayList<List<ContourSlice>>(numSlices);

		double xAxis = 0.5 * xOffset;
		double zAxis = 0.5 * zOffset;

		SliceSeed[] sliceAnomalies = new SliceSeed[numSlices];
		for (int i=0; i<numSlices; i++) {
			double x = i * sliceLength;

			String seedName = sliceName + strings[1] + i;
			Frame3D f = new Frame3D(appFrame);

			f.setOrigin((Tuple3d) Geometry2.offset(appFrameOrigin, appFramePlaneSlope, x));

			SliceSeed sliceSeed = new SliceSeed();
			sliceAnomalies[i] = sliceSeed;
			sliceSeed.name = seedName;

			sliceSeed.frame = f;
			sliceSeed.points = new ArrayList<Constraint>();
			sliceSeed.indices = new ArrayList<Integer>();
		}

		// determine the local slice coordinates corresponding to an anomaly. 
		// collect them into lists for each slice being generated

		int index = -1;
		for (Constraint anomalyPt : anomalyPts) {
			index++;

			double px = appFrame.localX(anomalyPt.getX(), anomalyPt.getY(), anomalyPt.getZ());
			if (Math.abs(px) > xAxis)
				continue;

			double pz = appFrame.localY(anomalyPt.getX(), anomalyPt.getY(), anomalyPt.getZ());
			if (Math.abs(pz) > zAxis)
				continue;

			double x = appFrame.localZ(anomalyPt.getX(), anomalyPt.getY(), anomalyPt.getZ());

			int sliceID = (int)(x/sliceLength);

			if (sliceID < 0 || sliceID >= numSlices)
				continue;

			if ((x - sliceID * sliceLength) > sliceLength)
				continue;	

			sliceAnomalies[sliceID].points.add(new PlanePoint(px, pz));
			sliceAnomalies[sliceID].indices.add(index);
		}

		// Cluster the anomalies within the x/z bounds of each slice

		int sliceCount = 0;
		for (SliceSeed f : sliceAnomalies) {

			List<ContourSlice> contours = null;
			if (f != null) {
				Clusterer g = Clusterer.build (f.frame, xOffset, zOffset, f.points, f.indices, gridDist, thicknessWeight, sliceZGapDistance, path, f.name, true, null, gridSize, minSliceDistance, sliceXGapDistance, gridDistI); 
				contours = (g == null) ? null : g.createSlices (true, macsMin, wpMax, sliceCoreMinArea);
			}

			result.add(contours);
			if (contours != null) {
				for (ContourSlice cont : contours) {
					cont.resolveSegments (anomalyPts);
				}
				sliceCount++;
			}
		}	
		if (sliceCount < 2)
			return null;
		return result;
	}

	private static Primitive buildPatch (Point3d origin1, Config owner1, Point3d origin2, Config owner2, Config owner, double sidePadding) {
		Primitive patch = new Primitive (null, owner);
		patch.setGeometry (AppContext3.transform (origin1, owner1, owner), AppContext3.transform (origin2, owner2, owner), sidePadding);
		patch.update ();
		return patch;
	}

	// Searches the enabled faces of the box for a strided contour and builds a patch from its extremes
	//
	private static Primitive buildFacePatch (final BoxFactory boxRaw, double sliceSize, boolean[] sideEnabled, List<Obstacle> obs, List<Waypoint> patchPts, boolean includeCurrentRoute, int macsMinNL, float sidePadding, double detectionPadding, float segmentLength, Vector3d segmentCenter, Point3d routeCenter, Path findGuid, PlanConfig cfg, Map<RouteLayer, RouteLayer> routeVersions, int maxSegs, double minWallThickness, double maxWallThickness) {

		Config boxFaceOwner = boxRaw.getConfig ();
		for (int face=0; face<6; face++) {

			if (!sideEnabled[face])
				continue;

			List<Point3d> boxFacePts = boxRaw.getFacePoints (face, false);

			Vector3d boxFacePlane = PathUtil.averageNormal (boxFacePts);

			// reverse the face points when the first one lies behind the face normal
			Point3d boxFaceReferencePt = boxRaw.getReferencePoint ();	
			Point3d boxFacePt = boxFacePts.get(0);
			double sideDot = Geometry2.dot (boxFacePt.x - boxFaceReferencePt.x, boxFacePt.y - boxFaceReferencePt.y, boxFacePt.z - boxFaceReferencePt.z,
					boxFacePlane.x, boxFacePlane.y, boxFacePlane.z);
			if (sideDot < 0)
				boxFacePts = PathUtil.reverse(boxFacePts, 0);

			String boxFaceName = boxRaw.getName () + strings[4] + face;

			if (findGuid != null)
				CollectionUtil.prepareDirectory (findGuid, boxFaceName, true);

			Vector3d aveCurveNormal = PathUtil.averageNormal (boxFacePts);
			Point3d curveCenter = PathUtil.center (boxFacePts, aveCurveNormal);

			Frame3D boxFrame1 = new Frame3D ();
			boxFrame1.setAxis (aveCurveNormal, false);
			boxFrame1.setOrigin((Tuple3d) curveCenter);

			BoxFactory boxFaceMin = new BoxFactory (null, boxFaceOwner);
			boxFaceMin.setPoints (boxFacePts, MathConstants.sliceCount * MathConstants.sliceLength);
			boxFaceMin.update ();

			List<ShapeWaypoint> boxFaceObs = new ArrayList<ShapeWaypoint>();
			boxFaceObs.add (new ShapeWaypoint (boxFaceMin));

			List<Constraint> boxFaceObsResolved = Sweeper.collect (boxFaceObs, obs, patchPts, boxFaceOwner, 
					maxSegs, includeCurrentRoute, macsMinNL, null, 0,
					SampleConstraint::new, routeVersions
					);

			if (CollectionUtil.isEmpty ((Collection) boxFaceObsResolved))
				continue;

			Frame3D boxFaceFrame = new Frame3D ();

			// orient the face axis towards the route center
			Point3d boxFaceOrigin = boxFrame1.getOrigin ();
			Vector3d boxFaceNormal = Geometry2.difference (routeCenter, boxFaceOrigin);
			Vector3d boxFaceRefNormal = new Vector3d (boxFrame1.getAxis ());

			if (Geometry2.dot (boxFaceNormal, boxFaceRefNormal) < 0) {
				boxFaceRefNormal.negate ();
			}

			boxFaceFrame.setOrigin ((Tuple3d) boxFaceOrigin);
			boxFaceFrame.setAxis (boxFaceRefNormal, false);

			List<List<ContourSlice>> strides = buildSlices (boxFaceFrame, sliceSize, sliceSize, boxFaceObsResolved, boxFaceName, sidePadding, 
					minWallThickness, maxWallThickness, detectionPadding, 
					segmentCenter, routeCenter, segmentLength, 
					findGuid, cfg, 
					MathConstants.sliceGridSize, MathConstants.sliceLength, MathConstants.sliceCount,
					MathConstants.sliceGridDistance, MathConstants.sliceGridSteps
					); 
			if (strides == null)
				continue;

			Point3d[] strideExtremes = Clusterer.findExtremes (strides, 0.0, 0.0, true, true);
			if (strideExtremes == null)
				continue;

			Point3d wpMin = strideExtremes[0];	
			if (wpMin == null)
				continue;

			Point3d wpMax = strideExtremes[1];	
			if (wpMax == null)
				continue;

			Vector3d pathNormal = Geometry2.toTarget (wpMin, wpMax);
			if (pathNormal == null) {
				continue;
			}
			if (Double.isNaN(pathNormal.x) || Double.isNaN(pathNormal.y) || Double.isNaN(pathNormal.z)) {
				continue;
			}
			if (Geometry2.dot(pathNormal, segmentCenter) > MathConstants.maxDirectionDeviation) {
				continue;
			}

			Log.LOGGER.debug (strings[3] + pathNormal);

			return buildPatch (wpMin, boxFaceOwner, wpMax, boxFaceOwner, boxFaceOwner, sidePadding);
		}

		return null;
	}

	public static boolean isValidSplit(Point3d wp1, Point3d wp2, Vector3d up1, Vector3d up2, double vertStepOffset, double neighborhood, double minDistFromTail, double maxDistFromTail, double minFrontGap, double endReuseFraction) {

		if (!Probe.accepts (vertStepOffset, neighborhood))
			return false;

		// Parallel lines have no usable intersection

		if (Geometry2.isParallel (up1, up2, minFrontGap, false)) {
			return false;
		}	

		// Check projection ranges of lines on one another

		double slackDistance = endReuseFraction * vertStepOffset;

		Point3d intersection = Geometry2.intersect (wp1, up1, wp2, up2, false);
		double ixDistFrom1 = Geometry2.distanceToLine (intersection, wp1, up1);
		double ixDistFrom2 = Geometry2.distanceToLine (intersection, wp2, up2);
		if (!(ixDistFrom1 < slackDistance && ixDistFrom2 < slackDistance))
			return false;

		ixDistFrom1 = Geometry2.dot (Geometry2.difference (wp1, intersection), up1);
		if (ixDistFrom1 > 0 && ixDistFrom1 < minDistFromTail)
			return false;

		ixDistFrom2 = Geometry2.dot (Geometry2.difference (wp2, intersection), up2);
		if (ixDistFrom2 > 0 && ixDistFrom2 < maxDistFromTail)
			return false;

		return true;
	}

	// Patches the start and end segments of the route repeatedly until a pass changes nothing
	//
	public static int generatePatches (Bundle routeInfo, List<Waypoint> patchPts, List<Obstacle> obs, boolean includeCurrentRoute, int macsMinNL, Path findGuid, PlanConfig cfg, Map<RouteLayer, RouteLayer> routeVersions, int maxSegs, boolean strictPatch, boolean canPatchStart, boolean canPatchLast, ContextSpec ctx) {
		Config patchOwner = routeInfo.getConfig ();
		WallGroup routeWalls = routeInfo.getWallSource () != null ? routeInfo.getWallSource ().getWalls () : null;
		boolean routePatchHalted = false;

		float transducerLength = routeInfo.getRadius (false);

		List<Waypoint> lines = new ArrayList<Waypoint> ();
		if (!CollectionUtil.isEmpty ((Collection) patchPts))
			lines.addAll (patchPts);

		Point3d routeHead = new Point3d (routeInfo.getPoint (0, false));
		Point3d routeTail = new Point3d (routeInfo.getPoint (1, false));

		Point3d routeBodyHead = routeInfo.getPointCount () > 2 ? new Point3d (routeInfo.getPoint (routeInfo.getPointCount () - 2, false)) : null;
		Point3d routeBodyTail = routeInfo.getPointCount () > 2 ? new Point3d (routeInfo.getPoint (routeInfo.getPointCount () - 1, false)) : null;

		// Add the end segments of the current route as excluded obstacles

		Primitive nearRouteHead = new Primitive (null, patchOwner);
		double nearRoutePadding = routeInfo.getRadius (false) + MathConstants.obstaclePadding;
		nearRouteHead.setGeometry (routeHead, routeTail, nearRoutePadding);
		nearRouteHead.update ();
		lines.add (new ShapeWaypoint (nearRouteHead, ShellMode.EXCLUDE));

		if ((routeBodyHead != null) && (routeBodyTail != null)) {
			Primitive nearRouteBodyTail = new Primitive (null, patchOwner);
			nearRouteBodyTail.setGeometry (routeBodyHead, routeBodyTail, nearRoutePadding);
			nearRouteBodyTail.update ();

			lines.add (new ShapeWaypoint (nearRouteBodyTail, ShellMode.EXCLUDE));
		} 

		// seek patches at the front/tail of the route

		int routeStartPatches = 0;
		while (!routePatchHalted) {
			boolean routeChanged = false;
			for (int routeEnd=0; routeEnd<2; routeEnd++)
			{
				if (routeEnd == 0 && !canPatchStart)
					continue;
				if (routeEnd == 1 && !canPatchLast)
					continue;

				Point3d lineHead = new Point3d (routeInfo.getPoint (routeEnd == 0 ? 0 : routeInfo.getPointCount () - 1, false));
				Point3d lineTail = new Point3d (routeInfo.getPoint (routeEnd == 0 ? 1 : routeInfo.getPointCount () - 2, false));

				Primitive jttransducermRawFace = buildSegmentPatch (lineHead, lineTail, transducerLength, obs, lines, patchOwner, routeWalls, includeCurrentRoute, macsMinNL, findGuid, strings[0] + routeEnd, cfg, routeVersions, maxSegs);
				if (jttransducermRawFace == null)
					continue;

				if (PathPlanner.extendEnds (jttransducermRawFace, lines, obs, cfg, includeCurrentRoute, macsMinNL, strictPatch, routeVersions, maxSegs, ctx) == null) {
					return -1;
				}

				if (routeInfo.replaceEnd (routeEnd, 
						new Point3d (jttransducermRawFace.getEndPoint (0, false)), new Point3d (jttransducermRawFace.getEndPoint (1, false)), strictPatch)) {
					++routeStartPatches;
					routeChanged = true;

					Primitive nearRouteTail = new Primitive (null, patchOwner);
					nearRouteTail.setGeometry (routeHead, routeTail, 0.5 * jttransducermRawFace.getDiameter (false) + MathConstants.obstaclePadding);
					nearRouteTail.update ();

					lines.add (new ShapeWaypoint (nearRouteTail, ShellMode.EXCLUDE));

					PropagationReport msg = new PropagationReport ();
					msg.setStep (Step.DETECT);
					msg.setPhase (Phase.ONGOING);
					msg.setRoute (routeInfo);
					msg.setRouteId (routeInfo.getId ());
					msg.setEndIndex (routeInfo.getPointCount ()-1);
					Dispatcher.post (new Messages ("detection.report", msg));
				}
			}
			if (!routeChanged)
				routePatchHalted = true;
		}

		if (routeStartPatches > 0) {
			RouteBase planError2 = routeInfo.validate (obs, patchPts, includeCurrentRoute, macsMinNL, routeVersions, maxSegs);
			if (planError2 != null)
				routeInfo.addNote (strings[2], planError2.toString (), false);
		}
		return routeStartPatches;
	}

	private static Primitive buildSegmentPatch (Point3d rawHeadPt, Point3d rawTailPt, float segLengthExtZ, List<Obstacle> obs, List<Waypoint> patchPts, Config patchOwner, WallGroup trailingWall, boolean includeCurrentRoute, int macsMinNL, Path findGuid, String segmentName, PlanConfig cfg, Map<RouteLayer, RouteLayer> routeVersions, int maxSegs) {
		float segmentLength = (float)Geometry2.distance (rawHeadPt, rawTailPt); 
		Vector3d segmentCenter = Geometry2.toTarget (rawHeadPt, rawTailPt);
		Point3d routeCenter = Geometry2.midpoint (rawHeadPt, rawTailPt);

		Frame3D boxRawFrame = new Frame3D ();
		boxRawFrame.setOrigin ((Tuple3d) routeCenter);
		boxRawFrame.setAxis (segmentCenter, false);

		double sliceSize = MathConstants.patchScale * segLengthExtZ;
		double boxSize = 2.0 * sliceSize;
		final double minWallThickness = 1.1 * sliceSize;

		List<Point3d> boxRawPts = boxRawFrame.boxPoints (0.0, 0.0, -0.5 * segmentLength - boxSize + 0.8 * (float) MathConstants.largeExtent,
				boxSize, boxSize);

		BoxFactory boxRaw = new BoxFactory (null, patchOwner);
		boxRaw.setName (segmentName, false);
		boxRaw.setPoints (boxRawPts, boxSize);

		boxRaw.update ();

		// every face except the first one is searched
		boolean[] sideEnabled = new boolean[6];
		sideEnabled[0] = false;
		sideEnabled[1] = true;
		sideEnabled[2] = true;
		sideEnabled[3] = true;
		sideEnabled[4] = true;
		sideEnabled[5] = true;

		return buildFacePatch (boxRaw, boxSize, sideEnabled, obs, patchPts, includeCurrentRoute, macsMinNL, segLengthExtZ, minWallThickness, segmentLength, segmentCenter, routeCenter, 
				findGuid, cfg, routeVersions, maxSegs, 
				0.0, Double.POSITIVE_INFINITY);
	}
}
