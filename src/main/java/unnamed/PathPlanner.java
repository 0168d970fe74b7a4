package unnamed;


import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

public class PathPlanner {
	private static final String[] stringTable;

	public static Primitive detect(List<Obstacle> list, Primitive primitive, Point3d startPoint, Config config,
			boolean recursive, int depth, boolean isThroughPath, double width, double height, boolean isPathRange,
			Config config2, Clip clip, int mode) {
		int[] releaseLocks = RouteBase.lockState();
		PlanParams planParams = new PlanParams(isThroughPath, width, height);
		planParams.setOrigin(startPoint, config);
		planParams.hint = null;
		planParams.pathRange = isPathRange;
		planParams.setObstacles(list);
		planParams.debugDir = Feature.DebugMode.isEnabled()
				? Paths.get(config2.getContext().getWorkingDirectory()) : null;
		Map<RouteLayer, RouteLayer> hashMap = new HashMap<>();
		Primitive result = detectPrimitive(primitive, planParams, null, recursive, depth, primitive != null, clip,
				hashMap, mode, true, primitive != null ? primitive.isVisible() : false,
				primitive != null ? primitive.isSelectable() : false,
				primitive != null ? primitive.isLocked() : false);
		Iterator<Map.Entry<RouteLayer, RouteLayer>> iterator = hashMap.entrySet().iterator();
		boolean check = releaseLocks != null;
		while (true) {
			if (check) {
				if (!iterator.hasNext()) {
					return result;
				}
				check = false;
				continue;
			}
			RouteLayer value = iterator.next().getValue();
			if (value != null) {
				value.dispose();
			}
			check = true;
		}
	}

	public static Candidate locateCandidate(PlanParams planParams, List<Waypoint> list, boolean recursive, int depth,
			Clip clip, double width, double maxDist, double lowerBound, double seedSpacing,
			Map<RouteLayer, RouteLayer> hashMap, int mode) {
		int[] releaseLocks = RouteBase.lockState();
		double tolerance = 0.01;
		boolean check;
		Config config = clip != null ? clip.getConfig() : null;
		Context3 context3 = config != null ? config.getContext() : null;
		EventBus eventBus = config != null ? config.getEventBus() : null;
		boolean hasEnds = planParams.startHint != null && planParams.endHint != null;
		BaseShape guide = null;
		Vector3d[] axisHints = null;
		if (planParams.axisHint != null) {
			Vector3d hintAxis = AppContext3.toWorldVector(planParams.axisHint, planParams.axisFrame, config);
			Geometry2.isValid(hintAxis);
			axisHints = new Vector3d[1];
			axisHints[0] = hintAxis;
		}
		Point3d[] seeds = null;
		Point3d startPoint = hasEnds ? AppContext3.transform(planParams.startHint, planParams.startFrame, config)
				: null;
		Point3d endPoint = hasEnds ? AppContext3.transform(planParams.endHint, planParams.endFrame, config) : null;
		Vector3d endDirection = hasEnds ? Geometry2.toTarget(startPoint, endPoint) : null;
		if (planParams.getSeedPoint() == null) {
			if (hasEnds) {
				if (endDirection != null) {
					// seeds are spread evenly between the two end hints
					double span = Geometry2.distance(startPoint, endPoint);
					int seedCount = Math.min(1 + (int) ((float) span / seedSpacing), MathConstants.MAX_SEEDS);
					double step = seedCount == 1 ? 0.0 : span / (seedCount - 1);
					seeds = new Point3d[seedCount];
					int seedIndex = 0;
					check = releaseLocks != null;
					while (true) {
						if (check) {
							if (seedIndex >= seedCount) {
								break;
							}
							check = false;
						} else {
							seeds[seedIndex] = Geometry2.offset(startPoint, endDirection, seedIndex * step);
							seedIndex++;
							check = true;
						}
					}
				} else {
					seeds = new Point3d[1];
					seeds[0] = startPoint;
				}
			}
		} else {
			seeds = new Point3d[1];
			seeds[0] = AppContext3.transform(planParams.getSeedPoint(), planParams.getSeedFrame(), config);
		}
		if (seeds == null) {
			Log.LOGGER.debug(stringTable[35]);
			return null;
		}
		Point3d seed = null;
		Point3d center = null;
		Vector3d axis = null;
		double radius = 0.0;
		if (planParams.debugDir != null) {
			CollectionUtil.prepareDirectory(planParams.debugDir, stringTable[96], true);
		}
		Log.LOGGER.debug(stringTable[69] + seeds.length + "");
		ContourSlice[] slices = new ContourSlice[seeds.length];
		int index = 0;
		check = releaseLocks != null;
		while (true) {
			if (check) {
				if (index >= seeds.length) {
					break;
				}
				check = false;
				continue;
			}
			if (ContextSpec.isCancelled(planParams.progress)) {
				return null;
			}
			slices[index] = Probe.probe(seeds[index], axisHints, width, maxDist, lowerBound, planParams.range, config,
					planParams.getObstacles(), list, recursive, depth, planParams.debugDir, stringTable[11] + index,
					true, hashMap, mode);
			index++;
			check = true;
		}
		List chain = Clusterer.findChain(slices);
		if (!CollectionUtil.isEmpty((Collection) chain)) {
			int firstIndex = (Integer) chain.get(0);
			ContourSlice first = slices[firstIndex];
			if (first == null) {
				Log.LOGGER.error(stringTable[34]);
				return null;
			}
			center = new Point3d(first.getX(), first.getY(), first.getZ());
			radius = first.weight;
			seed = seeds[firstIndex];
			if (chain.size() == 1) {
				Log.LOGGER.debug(stringTable[43]);
				axis = new Vector3d(first.getFrame().getAxis());
				axis.normalize();
			} else {
				ContourSlice last = slices[((Integer) chain.get(chain.size() - 1)).intValue()];
				Point3d lastCenter = new Point3d(last.getX(), last.getY(), last.getZ());
				axis = Geometry2.toTarget(center, lastCenter);
				if (hasEnds) {
					double weightSum = 0.0;
					Iterator iterator = chain.iterator();
					check = releaseLocks != null;
					while (true) {
						if (check) {
							if (!iterator.hasNext()) {
								Candidate candidate = fitBetween(center, lastCenter, weightSum / chain.size(), config,
										planParams.getObstacles(), list, recursive, depth, hashMap, mode);
								if (candidate != null) {
									candidate.guide = guide;
									return candidate;
								}
								break;
							}
							check = false;
						} else {
							weightSum += slices[((Integer) iterator.next()).intValue()].weight;
							check = true;
						}
					}
				}
			}
		}
		Point3d lower = null;
		Point3d upper = null;
		double radiusEstimate = 0.0;
		double searchSize = 0.2 * width;
		DocumentHandle seedShape;
		if (center != null && axis != null && seed != null) {
			Log.LOGGER.debug(stringTable[33]);
			Log.LOGGER.debug(stringTable[23] + center);
			Log.LOGGER.debug(stringTable[89] + axis);
			Log.LOGGER.debug(stringTable[52] + radius);
			lower = Geometry2.offset(center, axis, -seedSpacing / 2.0);
			upper = Geometry2.offset(center, axis, seedSpacing / 2.0);
			radiusEstimate = radius;
			seedShape = new Primitive(null, config);
			Point3d from;
			Point3d to;
			if (hasEnds) {
				double startOffset = Geometry2.dot(Geometry2.difference(center, startPoint), axis);
				double endOffset = Geometry2.dot(Geometry2.difference(center, endPoint), axis);
				from = Geometry2.offset(center, axis, startOffset);
				to = Geometry2.offset(center, axis, endOffset);
			} else {
				from = Geometry2.offset(center, axis, -width / 2.0);
				to = Geometry2.offset(center, axis, width / 2.0);
			}
			((Primitive) seedShape).setGeometry(from, to, 1.2 * radius);
		} else {
			Log.LOGGER.debug(stringTable[84] + searchSize + "");
			seed = seeds[0];
			seedShape = new Sphere2(null, config);
			((Sphere2) seedShape).setCenter(seed, config, false);
			((Sphere2) seedShape).setRadius(0.5 * searchSize, false);
		}
		if (seedShape == null) {
			return null;
		}
		seedShape.prepare();
		seedShape.setName(stringTable[46], false);
		List entries = new ArrayList<>();
		entries.add(new ShapeWaypoint(seedShape));
		List constraints = Sweeper.collect(entries, planParams.getObstacles(), list, config, mode, recursive, depth,
				null, 0, SampleConstraint::new, hashMap);
		Log.LOGGER.debug(stringTable[58] + (constraints != null ? constraints.size() : 0));
		if (CollectionUtil.isEmpty((Collection) constraints)) {
			Log.LOGGER.debug(stringTable[81]);
			return null;
		}
		double sampleRadius = 0.5 * searchSize;
		Sampler sampler = new Sampler(100, 0.009999999776482582, constraints, config);
		Sample start = sampler.findSeed(seed.x, seed.y, seed.z, sampleRadius);
		if (start == null) {
			Log.LOGGER.debug(stringTable[17]);
			return null;
		}
		Refiner refiner = new Refiner(sampler, start);
		Candidate current = new Candidate();
		Point3d fitStart = null;
		Point3d fitEnd = null;
		RouteBase firstFit = null;
		RouteBase bestFit = null;
		int firstIteration = 0;
		int pointCount = 0;
		boolean stopped = false;
		boolean done = false;
		Box2 box2 = new Box2();
		List accepted = new ArrayList<>();
		List pending = new ArrayList<>();
		List visited = new ArrayList<>();
		int iteration = 0;
		// grow the sampled region in batches until the fit stops improving
		while (!done) {
			if (ContextSpec.isCancelled(planParams.progress)) {
				return null;
			}
			List samples = refiner.step(MathConstants.REFINE_STEPS);
			if (refiner.isExhausted()) {
				done = true;
				if (releaseLocks != null) {
					break;
				}
			}
			if (samples != null) {
				visited.addAll(samples);
				Iterator iterator = samples.iterator();
				check = releaseLocks != null;
				while (true) {
					if (check) {
						if (!iterator.hasNext()) {
							break;
						}
						check = false;
					} else {
						List found = ((Sample) iterator.next()).getConstraints();
						if (found != null) {
							pending.addAll(found);
						}
						check = true;
					}
				}
			}
			int total = pointCount + pending.size();
			if (total > pointCount + MathConstants.BATCH_SIZE) {
				pointCount = total;
				accepted.addAll(pending);
				box2.addAll(pending);
				pending.clear();
				iteration++;
				Candidate refined = refineCandidate(accepted, box2, lower, upper, radiusEstimate,
						planParams.range.getMin(), planParams.range.getMax(), seedSpacing, current);
				if (refined == null && releaseLocks != null) {
					continue;
				}
				RouteBase fit = refined.fit;
				fitStart = refined.start;
				fitEnd = refined.end;
				current = refined;
				boolean stop = false;
				track: {
					if (firstFit == null) {
						firstFit = fit;
						bestFit = firstFit;
						firstIteration = iteration;
						if (releaseLocks != null) {
							break track;
						}
					}
					if (fit.getError() < bestFit.getError()) {
						bestFit = fit;
					}
				}
				lower = fitStart;
				upper = fitEnd;
				radiusEstimate = (float) fit.getParams()[4];
				if (iteration > firstIteration + MathConstants.PATIENCE || iteration >= MathConstants.MAX_ITERATIONS) {
					stop = true;
				}
				if (stop) {
					stopped = true;
					done = true;
					if (releaseLocks != null) {
						break;
					}
				}
			}
			if (!stopped && iteration <= MathConstants.MAX_ITERATIONS) {
				continue;
			}
			done = true;
			if (releaseLocks != null) {
				break;
			}
		}
		if (bestFit == null && lower != null && upper != null) {
			accepted = constraints;
			fitStart = new Point3d(lower);
			fitEnd = new Point3d(upper);
			bestFit = new Projection();
			bestFit.setParams(Projection.initialParams(fitStart, fitEnd, radiusEstimate));
			Vector3d direction = Geometry2.toTarget(fitStart, fitEnd);
			double length = Geometry2.distance(fitStart, fitEnd);
			short[] mask = new short[accepted.size()];
			int pointIndex = 0;
			check = releaseLocks != null;
			while (true) {
				if (check) {
					if (pointIndex >= accepted.size()) {
						double[] residuals = new double[accepted.size()];
						bestFit.setConstraints(accepted, mask, residuals);
						if (Double.isNaN(bestFit.getError())) {
							Log.LOGGER.debug(stringTable[90] + bestFit.getError());
							return null;
						}
						Log.LOGGER.debug(stringTable[88]);
						break;
					}
					check = false;
				} else {
					Point3d position = ((Constraint) accepted.get(pointIndex)).getPosition();
					double along = Geometry2.dot(position.x - lower.x, position.y - lower.y, position.z - lower.z,
							direction.x, direction.y, direction.z);
					mask[pointIndex] = along > 0.0 && along < length ? (short) 1 : (short) 0;
					pointIndex++;
					check = true;
				}
			}
		}
		if (fitStart != null && fitEnd != null) {
			Primitive primitive = new Primitive(null, config);
			double[] params = bestFit.getParams();
			primitive.setGeometry(fitStart, fitEnd, (float) params[4]);
			primitive.applyFit(params, fitStart, fitEnd);
			Point3d end0 = primitive.getEndPoint(0, false);
			Point3d end1 = primitive.getEndPoint(1, false);
			double fitRadius = 0.5 * primitive.getDiameter(false);
			double minCoverage = 0.05;
			double cellArea = MathConstants.POINT_SPACING * MathConstants.POINT_SPACING;
			int expected = (int) (6.283185307179586 * fitRadius * primitive.getLength(false) / cellArea);
			int onSurface = 0;
			Iterator iterator = accepted.iterator();
			check = releaseLocks != null;
			while (true) {
				if (check) {
					if (!iterator.hasNext()) {
						if ((double) onSurface / expected < minCoverage) {
							Log.LOGGER.debug(stringTable[76]);
							return null;
						}
						Point3d[] seedPoints = seeds;
						int seedCount = seeds.length;
						int seedIndex = 0;
						boolean seedCheck = releaseLocks != null;
						while (true) {
							if (seedCheck) {
								if (seedIndex >= seedCount) {
									double fittedRadius = bestFit.getParams()[4];
									Log.LOGGER.debug(stringTable[50] + (float) fittedRadius + stringTable[94]
											+ bestFit.getError());
									Vector3d direction = primitive.getDirection(false);
									Log.LOGGER.debug(stringTable[48] + direction);
									if (Geometry2.isValid(direction) && !CollectionUtil.isEmpty((Collection) accepted)) {
										Log.LOGGER.debug(stringTable[74] + direction + stringTable[63]
												+ bestFit.getError());
										Point3d farEnd = Geometry2.offset(fitStart, direction, primitive.getLength(false));
										bestFit.getError();
										bestFit = fitRoute(fitStart, farEnd, 0.5F * primitive.getDiameter(false),
												accepted, false);
										double refitRadius = bestFit.getParams()[4];
										if (bestFit != null && bestFit.getError() < MathConstants.MAX_FIT_ERROR
												&& planParams.range.contains(refitRadius)) {
											primitive.applyFit(bestFit.getParams(), fitStart, fitEnd);
											Log.LOGGER.debug(stringTable[51] + bestFit.getError());
										}
									}
									primitive.prepare();
									Candidate result = new Candidate();
									result.start = fitStart;
									result.end = fitEnd;
									result.shape = primitive;
									result.guide = guide;
									result.fit = bestFit;
									return result;
								}
								seedCheck = false;
								continue;
							}
							Point3d seedPoint = seedPoints[seedIndex];
							double offAxis = Projection.axisDistance(seedPoint.x, seedPoint.y, seedPoint.z, end0.x,
									end0.y, end0.z, end1.x, end1.y, end1.z, fitRadius);
							if (Math.abs(offAxis) > tolerance) {
								Log.LOGGER.debug(stringTable[67] + offAxis + stringTable[26]);
								return null;
							}
							seedIndex++;
							seedCheck = true;
						}
					}
					check = false;
					continue;
				}
				if (Math.abs(primitive.surfaceDistance(((Constraint) iterator.next()).getPosition()))
						< MathConstants.SURFACE_TOLERANCE) {
					onSurface++;
					check = true;
					continue;
				}
				check = true;
			}
		}
		return null;
	}

	public static Candidate fitBetween(Point3d startPoint, Point3d endPoint, double radius, Config config,
			List<Obstacle> list, List<Waypoint> list2, boolean recursive, int depth,
			Map<RouteLayer, RouteLayer> hashMap, int mode) {
		Primitive primitive = new Primitive(null, config);
		primitive.setGeometry(startPoint, endPoint, 1.1 * radius);
		int[] releaseLocks = RouteBase.lockState();
		primitive.prepare();
		primitive.setName(stringTable[82], false);
		Vector3d direction = Geometry2.toTarget(startPoint, endPoint);
		List entries = new ArrayList<>();
		entries.add(new ShapeWaypoint(primitive));
		List constraints = Sweeper.collect(entries, list, list2, config, mode, recursive, depth, null, 0,
				SampleConstraint::new, hashMap);
		if (CollectionUtil.isEmpty((Collection) constraints)) {
			return null;
		}
		double[] initial = Projection.initialParams(startPoint, endPoint, radius);
		RouteBase route = new Projection();
		route.setParams(initial);
		double length = Geometry2.distance(startPoint, endPoint);
		short[] mask = new short[constraints.size()];
		int pointIndex = 0;
		boolean check = releaseLocks != null;
		while (true) {
			if (check) {
				if (pointIndex >= constraints.size()) {
					route.setConstraints(constraints, mask, new double[constraints.size()]);
					double[] params = route.getParams();
					double error = route.getError();
					if (!Double.isNaN(error) && !(error > MathConstants.MAX_FIT_ERROR)) {
						double fitRadius = params[4];
						Primitive fitted = new Primitive(null, config);
						fitted.setGeometry(startPoint, endPoint, (float) fitRadius);
						Vector3d axis = fitted.getDirection(false);
						Log.LOGGER.debug(stringTable[15] + axis);
						Log.LOGGER.debug(stringTable[86] + error);
						fitted.prepare();
						Candidate candidate = new Candidate();
						candidate.start = startPoint;
						candidate.end = endPoint;
						candidate.shape = fitted;
						candidate.fit = route;
						return candidate;
					}
					return null;
				}
				check = false;
				continue;
			}
			Constraint constraint = (Constraint) constraints.get(pointIndex);
			double along = Geometry2.dot(constraint.getX() - startPoint.x, constraint.getY() - startPoint.y,
					constraint.getZ() - startPoint.z, direction.x, direction.y, direction.z);
			mask[pointIndex] = along > 0.0 && along < length ? (short) 1 : (short) 0;
			pointIndex++;
			check = true;
		}
	}

	private static Candidate fitAlongDirection(List<Constraint> list, Vector3d targetPoint, double maxRadius,
			double minExtent, Candidate candidate) {
		if (CollectionUtil.isEmpty((Collection) list)) {
			return null;
		}
		if (targetPoint != null && targetPoint.lengthSquared() != 0.0) {
			Vector3d axis = new Vector3d(targetPoint);
			axis.normalize();
			Frame3D frame3D = new Frame3D();
			frame3D.setAxis(axis, false);
			Box2 box2 = new Box2(frame3D);
			box2.addAll(list);
			double sizeX = box2.getSizeX();
			double sizeY = box2.getSizeY();
			if (box2.getSizeZ() < minExtent) {
				return null;
			}
			double halfSize = 0.5 * Math.max(sizeX, sizeY);
			double minX = box2.getMin().x;
			double minY = box2.getMin().y;
			double minZ = box2.getMin().z;
			double maxZ = box2.getMax().z;
			Point3d from = frame3D.pointAt(minX + halfSize, minY + halfSize, minZ);
			Point3d to = frame3D.pointAt(minX + halfSize, minY + halfSize, maxZ);
			RouteBase previousFit = candidate != null ? candidate.fit : null;
			RouteBase route = fitRoute(from, to, halfSize, list, false);
			if (route != null && !(route.getError() > MathConstants.MAX_FIT_ERROR)
					&& !(route.getParams()[4] > maxRadius)) {
				if (previousFit != null && route.getError() > previousFit.getError()) {
					return null;
				}
				Candidate result = new Candidate();
				result.fit = route;
				result.start = from;
				result.end = to;
				return result;
			}
			return null;
		}
		return null;
	}

	private static Candidate refineCandidate(List<Constraint> list, Box2 box2, Point3d startPoint, Point3d endPoint,
			double radius, double minRadius, double maxRadius, double minExtent, Candidate candidate) {
		int[] releaseLocks = RouteBase.lockState();
		if (CollectionUtil.isEmpty((Collection) list)) {
			return null;
		}
		Candidate refined = null;
		RouteBase previousFit = candidate != null ? candidate.fit : null;
		Point3d previousStart = candidate != null ? candidate.start : null;
		Point3d previousEnd = candidate != null ? candidate.end : null;
		Candidate best = candidate;
		if (startPoint == null || endPoint == null || radius == 0.0) {
			Iterator iterator = Probe.DIRECTIONS.iterator();
			boolean check = releaseLocks != null;
			while (true) {
				if (check) {
					if (!iterator.hasNext()) {
						return refined;
					}
					check = false;
				} else {
					Candidate found = fitAlongDirection(list, (Vector3d) iterator.next(), maxRadius, minExtent, best);
					if (found != null) {
						best = refined = found;
					}
					check = true;
				}
			}
		}
		RouteBase route = fitRoute(startPoint, endPoint, radius, list, false);
		if (route != null && route.getError() < MathConstants.MAX_FIT_ERROR && route.getParams()[4] < maxRadius
				&& route.getParams()[4] > minRadius && (previousFit == null || route.getError() < previousFit.getError())) {
			Vector3d direction = Geometry2.toTarget(startPoint, endPoint);
			Vector3d fitAxis = Projection.axisDirection(route.getParams());
			if (Geometry2.dot(fitAxis, direction) < 0.0) {
				fitAxis.negate();
			}
			double min = Double.POSITIVE_INFINITY;
			double max = Double.NEGATIVE_INFINITY;
			Point3d[] corners = box2.getCorners(false);
			int count = corners.length;
			int index = 0;
			boolean check = releaseLocks != null;
			while (true) {
				if (check) {
					if (index >= count) {
						double extent = max - min;
						Point3d middle = Geometry2.midpoint(startPoint, endPoint);
						Point3d from = Geometry2.offset(middle, fitAxis, -0.5 * extent);
						Point3d to = Geometry2.offset(middle, fitAxis, 0.5 * extent);
						refined = new Candidate();
						refined.fit = route;
						refined.start = from;
						refined.end = to;
						return refined;
					}
					check = false;
				} else {
					Point3d corner = corners[index];
					double along = Geometry2.dot(corner.x, corner.y, corner.z, fitAxis.x, fitAxis.y, fitAxis.z);
					if (along < min) {
						min = along;
					}
					if (along > max) {
						max = along;
					}
					index++;
					check = true;
				}
			}
		}
		return refined;
	}

	public static String generate(GenerateRequest generateRequest, int index, Map<RouteLayer, RouteLayer> hashMap,
			int mode) {
		List obstacles = generateRequest.obstacles;
		int[] releaseLocks = RouteBase.lockState();
		Point3d origin = generateRequest.origin;
		Config config = generateRequest.config;
		boolean recursive = generateRequest.recursive;
		int depth = generateRequest.depth;
		String debugPath = generateRequest.debugPath;
		Object options = generateRequest.options;
		Clip clip = generateRequest.clip;
		boolean rangeEnabled = MathConstants.RANGE_ENABLED;
		double rangeMin = MathConstants.RANGE_MIN;
		double rangeMax = MathConstants.RANGE_MAX;
		PlanParams planParams = new PlanParams(rangeEnabled, rangeMin, rangeMax);
		planParams.setOrigin(origin, config);
		planParams.setObstacles(obstacles);
		planParams.debugDir = debugPath != null ? Paths.get(debugPath) : null;
		planParams.preset = null;
		planParams.interactive = true;
		planParams.progress = Context2.current() != null ? Context2.current().getSpec() : null;
		ContextSpec.setMessage(planParams.progress, Messages.get(stringTable[22], new Object[0]));
		planParams.progressScale = 100.0F;
		if (planParams.progress != null) {
			planParams.progress.setRunning(true);
		}
		String name = stringTable[32] + index;
		planParams.preset = null;
		planParams.pathRange = false;
		planParams.makeBundle = false;
		boolean returnResult = false;
		boolean insertNow = false;
		boolean undoable = true;
		boolean visible = true;
		boolean selectable = true;
		boolean locked = false;
		boolean selectResult = false;
		if (options instanceof String) {
			Settings2 settings = ConfigParser.parse((String) options);
			if (settings != null) {
				Iterator iterator = settings.entries().iterator();
				boolean check = releaseLocks != null;
				while (true) {
					if (check) {
						if (!iterator.hasNext()) {
							break;
						}
						check = false;
						continue;
					}
					check = true;
					Map.Entry entry = (Map.Entry) iterator.next();
					String key = (String) entry.getKey();
					String value = (String) entry.getValue();
					String lowerKey = key.toLowerCase();
					int option = -1;
					switch (lowerKey.hashCode()) {
						case -360602568:
							if (lowerKey.equals(stringTable[105])) {
								option = 0;
							}
							break;
						case -1377881982:
							if (lowerKey.equals(stringTable[3])) {
								option = 1;
							}
							break;
						case 351107458:
							if (lowerKey.equals(stringTable[59])) {
								option = 2;
							}
							break;
						case -1183792455:
							if (lowerKey.equals(stringTable[95])) {
								option = 3;
							}
							break;
						case 466743410:
							if (lowerKey.equals(stringTable[27])) {
								option = 4;
							}
							break;
						case -1655575466:
							if (lowerKey.equals(stringTable[79])) {
								option = 5;
							}
							break;
						case -1097452790:
							if (lowerKey.equals(stringTable[57])) {
								option = 6;
							}
							break;
						case 3504288:
							if (lowerKey.equals(stringTable[87])) {
								option = 7;
							}
							break;
						case 3504050:
							if (lowerKey.equals(stringTable[37])) {
								option = 8;
							}
							break;
						case -906021636:
							if (lowerKey.equals(stringTable[1])) {
								option = 9;
							}
							break;
						default:
							break;
					}
					// each option may fall through into the next one when no guard is present
					switch (option) {
						case 0:
							planParams.pathRange = value == null || "true".equals(value);
							if (releaseLocks != null) {
								break;
							}
						case 1:
							planParams.makeBundle = value == null || "true".equals(value);
							if (!planParams.makeBundle) {
								break;
							}
							planParams.pathRange = true;
							if (releaseLocks != null) {
								break;
							}
						case 2:
							returnResult = value == null || "true".equals(value);
							if (releaseLocks != null) {
								break;
							}
						case 3:
							insertNow = value == null || "true".equals(value);
							if (releaseLocks != null) {
								break;
							}
						case 4:
							visible = value == null || "true".equals(value);
							if (releaseLocks != null) {
								break;
							}
						case 5:
							selectable = value == null || "true".equals(value);
							if (releaseLocks != null) {
								break;
							}
						case 6:
							locked = value == null || "true".equals(value);
							if (releaseLocks != null) {
								break;
							}
						case 7:
							rangeEnabled = true;
							rangeMin = Double.parseDouble(value.trim());
							if (releaseLocks != null) {
								break;
							}
						case 8:
							rangeEnabled = true;
							rangeMax = Double.parseDouble(value.trim());
							if (releaseLocks != null) {
								break;
							}
						case 9:
							selectResult = value == null || "true".equals(value);
							break;
						default:
							break;
					}
				}
			}
			if (rangeEnabled) {
				planParams.range.set(rangeEnabled, rangeMin, rangeMax);
			}
		}
		DetectionReport stepProgress = new DetectionReport();
		stepProgress.setStep(Step.DETECT);
		stepProgress.setPhase(Phase.ONGOING);
		Dispatcher.post(new Messages("detection.report", stepProgress));
		DocumentHandle shape = detectAndInsert(planParams, null, recursive, depth, clip, hashMap, mode, insertNow,
				undoable, visible, selectable, locked);
		DetectionReport finished = new DetectionReport();
		finished.setStep(Step.DETECT);
		String resultText;
		report: {
			if (shape == null) {
				finished.setPhase(Phase.DONE_FAIL);
				resultText = stringTable[16];
				if (releaseLocks != null) {
					break report;
				}
			}
			if (!CollectionUtil.isBlank(generateRequest.nameFormat)) {
				name = generateRequest.nameFormat;
			}
			if (shape instanceof Primitive) {
				float diameter = ((Primitive) shape).getDiameter(false);
				Quantity length = new Quantity<>(Unit.METRE, diameter);
				name = MessageFormat.format(generateRequest.nameFormat != null ? generateRequest.nameFormat : "Cylinder {0}",
						length.convertTo(Unit.INCH).format(1));
			}
			shape.setName(name, true);
			if (shape.getConfig() != null && shape.getConfig().getEventBus() != null) {
				shape.getConfig().getEventBus().fire(ChangeType.GROUP_MODIFIED, clip, false, null);
			}
			if (selectResult) {
				Application.getInstance().select(shape);
			}
			finished.setPhase(Phase.DONE_SUCCESS);
			double measure = shape instanceof Bundle ? ((Bundle) shape).getTotalLength()
					: ((Primitive) shape).getLength(false);
			int count = shape instanceof Bundle ? ((Bundle) shape).getPointCount() - 1 : 1;
			finished.setMagnitude((float) measure);
			finished.setCount(count);
			finished.setTarget(shape);
			resultText = stringTable[4];
		}
		ContextSpec.close(planParams.progress);
		Dispatcher.post(new Messages("detection.report", finished));
		Log.LOGGER.debug(stringTable[12] + resultText);
		return returnResult ? resultText : null;
	}

	public static DocumentHandle detectAndInsert(PlanParams planParams, List<Waypoint> list, boolean recursive,
			int depth, Clip clip, Map<RouteLayer, RouteLayer> hashMap, int mode, boolean insertNow,
			boolean undoable, boolean visible, boolean selectable, boolean locked) {
		Clip targetClip = clip;
		if (targetClip == null) {
			Project2 project = Application.activeProject();
			Context3 context3 = project != null ? project.getContext() : null;
			targetClip = context3 != null && context3.getCurrent(false) != null ? context3.getCurrent(false).getClip() : null;
		}
		Config config = targetClip != null ? targetClip.getConfig() : null;
		Primitive primitive = detectPrimitive(null, planParams, list, recursive, depth, insertNow, targetClip,
				hashMap, mode, undoable, visible, selectable, locked);
		if (primitive == null) {
			return null;
		}
		if (!insertNow && config != null && config.getContext() != null && config.getEventBus() != null) {
			config.getContext().insert(primitive, targetClip, new InsertOptions(visible, selectable, locked),
					undoable, -1, null);
			config.getEventBus().fire(ChangeType.ITEM_ADDED, clip, false, primitive);
		}
		if (!planParams.makeBundle) {
			return primitive;
		}
		Bundle bundle = convertToBundle(primitive, planParams, list, recursive, depth, hashMap, mode, undoable);
		if (bundle == null) {
			return null;
		}
		bundle.update(false);
		bundle.notifyChange(ChangeType.RECALCULATE_SHAPE, false);
		return bundle;
	}

	public static Bundle convertToBundle(Primitive primitive, PlanParams planParams, List<Waypoint> list,
			boolean recursive, int depth, Map<RouteLayer, RouteLayer> hashMap, int mode, boolean undoable) {
		if (primitive == null) {
			return null;
		}
		Config config = primitive.getConfig();
		Document2 document2 = primitive.getDocument();
		Clip clip = document2 != null ? document2.getClip() : null;
		Bundle bundle = new Bundle(null, primitive.getConfig());
		List points = new ArrayList<>();
		points.add(new Point3f(primitive.getEndPoint(0, false)));
		points.add(new Point3f(primitive.getEndPoint(1, false)));
		bundle.setPath(points, 0.5F * primitive.getDiameter(false));
		bundle.prepare();
		List removed = new ArrayList<>();
		removed.add(primitive);
		if (Context2.current() != null) {
			Context2.current().execute(CommandKey.DELETE_ITEMS, removed);
		}
		if (config != null && clip != null && config.getContext() != null && config.getEventBus() != null) {
			boolean visible = primitive.isVisible();
			boolean selectable = primitive.isSelectable();
			boolean locked = primitive.isLocked();
			config.getContext().insert(bundle, clip, new InsertOptions(visible, selectable, locked), undoable, -1,
					null);
			config.getEventBus().fire(ChangeType.GROUP_MODIFIED, clip, false, null);
		}
		if (ContourBuilder.generatePatches(bundle, list, planParams.getObstacles(), recursive, depth, planParams.debugDir,
				planParams.range, hashMap, mode, true, true, true, planParams.progress) == -1) {
			List failed = new ArrayList<>();
			failed.add(bundle);
			if (Context2.current() != null) {
				Context2.current().execute(CommandKey.DELETE_ITEMS, failed);
			}
			return null;
		}
		return bundle;
	}

	public static Primitive detectPrimitive(Primitive primitive, PlanParams planParams, List<Waypoint> list,
			boolean recursive, int depth, boolean insertNow, Clip clip, Map<RouteLayer, RouteLayer> hashMap,
			int mode, boolean undoable, boolean visible, boolean selectable, boolean locked) {
		int[] releaseLocks = RouteBase.lockState();
		Clip targetClip = clip;
		resolve: {
			if (targetClip == null) {
				if (primitive != null && primitive.getDocument() != null) {
					targetClip = primitive.getDocument().getClip();
					if (releaseLocks != null) {
						break resolve;
					}
				}
				Project2 project = Application.activeProject();
				if (project != null) {
					Context3 context3 = project.getContext();
					targetClip = context3 != null && context3.getCurrent(false) != null
							? context3.getCurrent(false).getClip() : null;
				}
			}
		}
		Config config = targetClip != null ? targetClip.getConfig() : null;
		if (primitive != null && primitive.getConfig() != config) {
			Log.LOGGER.error(stringTable[29]);
			return null;
		}
		Candidate candidate = findCandidate(planParams, list, recursive, depth, targetClip,
				MathConstants.SEARCH_WIDTH, MathConstants.PROBE_MIN, MathConstants.PROBE_MAX,
				MathConstants.SEED_SPACING, hashMap, mode);
		if (candidate == null) {
			return null;
		}
		Primitive found = candidate.shape;
		RouteBase fit = candidate.fit;
		if (found != null && fit != null) {
			found.setProperty(stringTable[19], fit.toString(), false);
			found.setProperty(stringTable[6], Double.valueOf(fit.getError()), false);
			boolean pathRange = planParams.pathRange;
			boolean hasEnds = planParams.startHint != null && planParams.endHint != null;
			Point3d startPoint = hasEnds
					? AppContext3.transform(planParams.startHint, planParams.startFrame, config) : null;
			Point3d endPoint = hasEnds ? AppContext3.transform(planParams.endHint, planParams.endFrame, config)
					: null;
			Vector3d endDirection = hasEnds ? Geometry2.toTarget(startPoint, endPoint) : null;
			if (hasEnds && !pathRange) {
				// trim the fitted shape to the given end hints
				Point3d base = found.getEndPoint(0, false);
				Vector3d axis = found.getDirection(false);
				Frame3D frame3D = new Frame3D();
				frame3D.setOrigin((Tuple3d) base);
				frame3D.setAxis(axis, false);
				double startDepth = frame3D.depthOf(startPoint.x, startPoint.y, startPoint.z);
				double endDepth = frame3D.depthOf(endPoint.x, endPoint.y, endPoint.z);
				found.setGeometry(frame3D.pointAt(0.0, 0.0, startDepth), frame3D.pointAt(0.0, 0.0, endDepth),
						0.5 * found.getDiameter(false));
				found.rebuild();
			}
			if (ContextSpec.isCancelled(planParams.progress)) {
				return null;
			}
			update: {
				if (primitive != null) {
					primitive.setGeometry(found.getEndPoint(0, false), found.getEndPoint(1, false),
							0.5 * found.getDiameter(false));
					primitive.rebuild();
					primitive.invalidate();
					primitive.setProperty(stringTable[66], fit.toString(), false);
					primitive.setProperty(stringTable[100], Double.valueOf(fit.getError()), false);
					if (!insertNow) {
						break update;
					}
					primitive.notifyChange(ChangeType.RECALCULATE_SHAPE, false);
					primitive.notifyChange(ChangeType.STRUCTURE_MODIFIED, false);
					if (releaseLocks != null) {
						break update;
					}
				}
				if (insertNow && config != null && config.getContext() != null && config.getEventBus() != null) {
					config.getContext().insert(found, targetClip, new InsertOptions(visible, selectable, locked),
							undoable, -1, null);
					config.getEventBus().fire(ChangeType.ITEM_ADDED, targetClip, false, found);
				}
			}
			Primitive target = primitive != null ? primitive : found;
			if (!pathRange) {
				return target;
			}
			RouteBase extended = extendEnds(target, list, planParams.getObstacles(), planParams.range, recursive,
					depth, insertNow, hashMap, mode, planParams.progress);
			if (extended == null) {
				return null;
			}
			target.setProperty(stringTable[66], extended.toString(), false);
			target.setProperty(stringTable[100], Double.valueOf(extended.getError()), false);
			return target;
		}
		return null;
	}

	public static RouteBase fitRoute(Point3d startPoint, Point3d endPoint, double radius, List<Constraint> list,
			boolean masked) {
		int[] releaseLocks = RouteBase.lockState();
		if (startPoint != null && endPoint != null && !CollectionUtil.isEmpty((Collection) list)) {
			Vector3d dir = Geometry2.toTarget(startPoint, endPoint);
			if (dir == null) {
				return null;
			}
			double segLen = Geometry2.distance(startPoint, endPoint);
			short[] mask = null;
			if (masked) {
				mask = new short[list.size()];
				int pointIndex = 0;
				boolean check = releaseLocks != null;
				while (true) {
					if (check) {
						if (pointIndex >= list.size()) {
							break;
						}
						check = false;
					} else {
						Constraint constraint = list.get(pointIndex);
						double along = Geometry2.dot(constraint.getX() - startPoint.x,
								constraint.getY() - startPoint.y, constraint.getZ() - startPoint.z, dir.x, dir.y,
								dir.z);
						mask[pointIndex] = along > 0.0 && along < segLen ? (short) 1 : (short) 0;
						pointIndex++;
						check = true;
					}
				}
			}
			return fitRouteMasked(startPoint, endPoint, radius, list, mask);
		}
		return null;
	}

	public static RouteBase fitRouteMasked(Point3d startPoint, Point3d endPoint, double radius, List<Constraint> list,
			short[] mask) {
		if (startPoint != null && endPoint != null && !CollectionUtil.isEmpty((Collection) list)) {
			double[] initial = Projection.initialParams(startPoint, endPoint, radius);
			double[] residuals = new double[list.size()];
			RouteBase route = new Projection();
			route.setParams(initial);
			route.setConstraints(list, mask, residuals);
			return route;
		}
		return null;
	}

	public static RouteBase extendEndsForItem(Primitive primitive, ItemInfo itemInfo, PlanConfig range,
			boolean notifyChanges, Map<RouteLayer, RouteLayer> hashMap, int mode, ContextSpec contextSpec) {
		if (itemInfo != null && itemInfo.getItem() != null && itemInfo.getItem().getObstacle() != null) {
			List obstacles = new ArrayList<>();
			obstacles.add(itemInfo.getItem().getObstacle());
			return extendEnds(primitive, itemInfo.getWaypoints(), obstacles, range, false, 0, notifyChanges, hashMap,
					mode, contextSpec);
		}
		return null;
	}

	public static RouteBase extendEndsByProfile(Primitive primitive, List<Waypoint> list, List<Obstacle> list2,
			PlanConfig range, boolean recursive, int depth, boolean notifyChanges, Map<RouteLayer, RouteLayer> hashMap,
			int mode, ContextSpec contextSpec) {
		int[] releaseLocks = RouteBase.lockState();
		if (primitive == null) {
			Log.LOGGER.error(stringTable[28]);
			return null;
		}
		Config config = primitive.getConfig();
		boolean[] settled = new boolean[2];
		boolean checkSettled = releaseLocks != null;
		while (true) {
			if (checkSettled) {
				if (settled[0] && settled[1]) {
					return primitive == null ? null
							: primitive.computeFit(list2, list, recursive, depth, hashMap, mode);
				}
				checkSettled = false;
				continue;
			}
			int end = 0;
			boolean checkEnd = releaseLocks != null;
			while (true) {
				if (checkEnd) {
					if (end >= 2) {
						checkSettled = true;
						break;
					}
					checkEnd = false;
					continue;
				}
				if (ContextSpec.isCancelled(contextSpec)) {
					return null;
				}
				endPass: {
					if (!settled[end] || releaseLocks == null) {
						Point3d end0 = primitive.getEndPoint(0, false);
						Point3d end1 = primitive.getEndPoint(1, false);
						double radius = 0.5 * primitive.getDiameter(false);
						Vector3d direction = primitive.getDirection(false);
						Point3d endPoint = end == 0 ? end0 : end1;
						Vector3d outward = end == 0 ? new Vector3d(-direction.x, -direction.y, -direction.z)
								: new Vector3d(direction);
						double probeRadius = radius * MathConstants.PROBE_RADIUS_FACTOR;
						Frame3D frame3D = new Frame3D();
						frame3D.setOrigin((Tuple3d) endPoint);
						frame3D.setAxis(outward, false);
						Point3d probeEnd = Geometry2.offset(endPoint, outward,
								MathConstants.END_MARGIN + MathConstants.END_EXTENSION);
						Primitive probeShape = new Primitive(null, config);
						probeShape.setGeometry(endPoint, probeEnd, probeRadius);
						probeShape.prepare();
						List entries = new ArrayList<>();
						entries.add(new ShapeWaypoint(probeShape, probeShape.getConfig(), ShellMode.INCLUDE, 0.0F));
						List constraints = Sweeper.collect(entries, list2, list, config, mode, recursive, depth, null,
								0, SampleConstraint::new, hashMap);
						if (CollectionUtil.isEmpty((Collection) constraints)) {
							settled[end] = true;
							if (releaseLocks != null) {
								break endPass;
							}
						}
						List localPoints = new ArrayList<>();
						Box2 box2 = new Box2();
						Iterator iterator = constraints.iterator();
						boolean check = releaseLocks != null;
						while (true) {
							if (check) {
								if (!iterator.hasNext()) {
									float extent = (float) box2.getSizeZ();
									if (extent < MathConstants.END_EXTENSION) {
										settled[end] = true;
										if (releaseLocks != null) {
											break;
										}
									}
									int binCount = (int) (extent / (float) MathConstants.BIN_SIZE);
									Histogram inside = new Histogram(binCount, MathConstants.BIN_SIZE, 0.0);
									Histogram withinShell = new Histogram(binCount, MathConstants.BIN_SIZE, 0.0);
									double[] distances = Projection.radialDistances(localPoints, 0.0, 0.0, 0.0, 0.0,
											0.0, MathConstants.END_MARGIN, radius);
									double shellTolerance = MathConstants.SHELL_FACTOR * radius;
									int pointIndex = 0;
									boolean pointCheck = releaseLocks != null;
									while (true) {
										if (pointCheck) {
											if (pointIndex >= localPoints.size()) {
												int maxBins = Math.max(inside.size(), withinShell.size());
												if (maxBins < MathConstants.WINDOW_BINS) {
													settled[end] = true;
													if (releaseLocks != null) {
														break;
													}
												}
												int found = -1;
												int[] thresholds = PlanParams.thresholds(radius,
														3.0 * MathConstants.POINT_SPACING);
												int minShell = thresholds[0];
												int maxInside = thresholds[1];
												int bin = 0;
												boolean binCheck = releaseLocks != null;
												// slide a window over the bins until the profile stops looking like the shape
												scan: while (true) {
													if (!binCheck) {
														int insideCount = 0;
														int shellCount = 0;
														int offset = 0;
														boolean windowCheck = releaseLocks != null;
														while (true) {
															if (windowCheck) {
																if (offset >= MathConstants.WINDOW_BINS) {
																	if (insideCount > maxInside) {
																		Log.LOGGER.debug(stringTable[78] + end
																				+ stringTable[98] + bin + stringTable[60]
																				+ insideCount + stringTable[65]
																				+ maxInside + "");
																		found = bin;
																		if (releaseLocks != null) {
																			break;
																		}
																	}
																	if (shellCount < minShell) {
																		Log.LOGGER.debug(stringTable[78] + end
																				+ stringTable[98] + bin + stringTable[97]
																				+ shellCount + stringTable[31]
																				+ minShell + "");
																		found = bin;
																		if (releaseLocks != null) {
																			break;
																		}
																	}
																	bin++;
																	binCheck = true;
																	continue scan;
																}
																windowCheck = false;
																continue;
															}
															insideCount += bin + offset < inside.size()
																	? inside.get(bin + offset) : 0;
															shellCount += bin + offset < withinShell.size()
																	? withinShell.get(bin + offset) : 0;
															offset++;
															windowCheck = true;
														}
													} else if (bin < maxBins - MathConstants.WINDOW_BINS) {
														binCheck = false;
														continue;
													}
													break;
												}
												boolean refine = false;
												int endBin = found;
												if (endBin == -1) {
													endBin = maxBins - 1;
													refine = true;
													if (releaseLocks == null) {
														settled[end] = true;
													}
												} else {
													settled[end] = true;
												}
												Point3d newEnd = Geometry2.offset(end == 0 ? end0 : end1, outward,
														endBin * MathConstants.BIN_SIZE);
												if (refine) {
													Frame3D endFrame = new Frame3D();
													endFrame.setOrigin((Tuple3d) newEnd);
													endFrame.setAxis(outward, false);
													ContourSlice slice = Probe.probeFrame(endFrame, 2.0 * probeRadius,
															2.0 * probeRadius, null, config, constraints, range, null,
															null, true, MathConstants.PROBE_MIN,
															MathConstants.PROBE_MAX, MathConstants.SLICE_TOLERANCE,
															0.0, Double.POSITIVE_INFINITY, MathConstants.SLICE_MODE);
													if (slice != null && Probe.matchesRadius(slice.weight, radius)) {
														newEnd = new Point3d(slice.getX(), slice.getY(), slice.getZ());
														Log.LOGGER.debug(stringTable[24]);
													}
												}
												primitive.setEndPoint(end, newEnd);
												primitive.rebuild();
												if (notifyChanges) {
													primitive.invalidate();
													primitive.notifyChange(ChangeType.RECALCULATE_SHAPE, false);
													primitive.update();
												}
												break;
											}
											pointCheck = false;
										} else {
											Constraint point = (Constraint) localPoints.get(pointIndex);
											double distance = distances[pointIndex];
											classify: {
												if (distance < -shellTolerance) {
													inside.add(point.getZ());
													if (releaseLocks != null) {
														break classify;
													}
												}
												if (distance < shellTolerance) {
													withinShell.add(point.getZ());
												}
											}
											pointIndex++;
											pointCheck = true;
										}
									}
									break;
								}
								check = false;
							} else {
								Point3d local = frame3D.toLocal(((Constraint) iterator.next()).getPosition());
								localPoints.add(new Vertex(local.x, local.y, local.z));
								box2.include(local);
								check = true;
							}
						}
					}
				}
				end++;
				checkEnd = true;
			}
		}
	}

	public static void main(String[] arrstring) {
		double spacing = 1.0;
		double countX = 4.0;
		double countY = 4.0;
		double heightFactor = 4.0;
		double minRadius = 0.02;
		double maxRadius = 0.4;
		double pointSpacing = 0.003;
		double noise = 0.001;
		Path path = Paths.get(stringTable[104], stringTable[13], stringTable[36]);
		Defaults.setBasePath(path);
		int[] releaseLocks = RouteBase.lockState();
		Random random = new Random(0L);
		Config config = null;
		Log.LOGGER.debug(stringTable[99]);
		List points = new ArrayList<>();
		Vector3d up = new Vector3d(0.0, 0.0, 1.0);
		// build a grid of noisy vertical cylinders as test data
		int column = 0;
		boolean columnCheck = releaseLocks != null;
		while (true) {
			if (columnCheck) {
				if (!(column < countX)) {
					break;
				}
				columnCheck = false;
				continue;
			}
			int row = 0;
			boolean rowCheck = releaseLocks != null;
			while (true) {
				if (rowCheck) {
					if (!(row < countY)) {
						column++;
						columnCheck = true;
						break;
					}
					rowCheck = false;
					continue;
				}
				Point3d bottom = new Point3d(column * spacing, row * spacing, 0.0);
				Point3d top = new Point3d(column * spacing, row * spacing, heightFactor * spacing);
				double radius = minRadius + random.nextDouble() * (maxRadius - minRadius);
				Log.LOGGER.debug(stringTable[93] + bottom + stringTable[14] + top + stringTable[40] + radius);
				List cylinderPoints = new ArrayList<>();
				Frame3D frame3D = new Frame3D();
				frame3D.setAxis(up, false);
				frame3D.setOrigin((Tuple3d) Geometry2.midpoint(bottom, top));
				double length = Geometry2.distance(bottom, top);
				int pointCount = (int) (6.283185307179586 * radius * length / (pointSpacing * pointSpacing));
				int pointIndex = 0;
				boolean pointCheck = releaseLocks != null;
				while (true) {
					if (pointCheck) {
						if (pointIndex >= pointCount) {
							if (!CollectionUtil.isEmpty((Collection) cylinderPoints)) {
								points.addAll(cylinderPoints);
							}
							row++;
							rowCheck = true;
							break;
						}
						pointCheck = false;
						continue;
					}
					double angle = random.nextDouble() * 2.0 * 3.141592653589793;
					double height = (random.nextDouble() - 0.5) * length;
					double noisyRadius = radius + (random.nextDouble() - 0.5) * noise;
					double cos = Math.cos(angle);
					double sin = Math.sin(angle);
					double localX = noisyRadius * cos;
					double localY = noisyRadius * sin;
					double localZ = height;
					double worldX = frame3D.globalX(localX, localY, localZ);
					double worldY = frame3D.globalY(localX, localY, localZ);
					double worldZ = frame3D.globalZ(localX, localY, localZ);
					cylinderPoints.add(new Vertex(worldX, worldY, worldZ));
					pointIndex++;
					pointCheck = true;
				}
			}
		}
		Log.LOGGER.debug(stringTable[70] + points.size());
		Log.LOGGER.debug(stringTable[53]);
		double thickness = 0.1;
		double step = 0.1;
		double chainDistance = 5.0 * step;
		double pointTolerance = 0.003;
		double minSliceRadius = 0.01;
		double maxSliceRadius = 1.0;
		Box2 box2 = new Box2();
		box2.addAll(points);
		int stepsX = (int) (box2.getSizeX() / step);
		int stepsY = (int) (box2.getSizeY() / step);
		int stepsZ = (int) (box2.getSizeZ() / step);
		if (stepsX > 1 && stepsY > 1 && stepsZ > 1) {
			Point3d middle = box2.getCenter();
			new Point3d();
			Point3d[] starts = new Point3d[3];
			starts[0] = new Point3d(box2.getMin().x, middle.y, middle.z);
			starts[1] = new Point3d(middle.x, box2.getMin().y, middle.z);
			starts[2] = new Point3d(middle.x, middle.y, box2.getMin().z);
			int[] stepCounts = new int[3];
			stepCounts[0] = stepsX;
			stepCounts[1] = stepsY;
			stepCounts[2] = stepsZ;
			Vector3d[] firstAxes = new Vector3d[3];
			firstAxes[0] = Geometry2.axisY();
			firstAxes[1] = Geometry2.axisZ();
			firstAxes[2] = Geometry2.axisX();
			Vector3d[] secondAxes = new Vector3d[3];
			secondAxes[0] = Geometry2.axisZ();
			secondAxes[1] = Geometry2.axisX();
			secondAxes[2] = Geometry2.axisY();
			Vector3d[] stepAxes = new Vector3d[3];
			stepAxes[0] = Geometry2.axisX();
			stepAxes[1] = Geometry2.axisY();
			stepAxes[2] = Geometry2.axisZ();
			Vector3d[] sizes = new Vector3d[3];
			sizes[0] = new Vector3d(box2.getSizeY(), box2.getSizeZ(), thickness);
			sizes[1] = new Vector3d(box2.getSizeZ(), box2.getSizeX(), thickness);
			sizes[2] = new Vector3d(box2.getSizeX(), box2.getSizeY(), thickness);
			String[] labels = new String[3];
			labels[0] = stringTable[71];
			labels[1] = stringTable[8];
			labels[2] = stringTable[73];
			new HashMap<>();
			List primitives = new ArrayList<>();
			int axisIndex = 0;
			boolean axisCheck = releaseLocks != null;
			while (true) {
				if (axisCheck) {
					if (axisIndex >= 3) {
						Log.LOGGER.debug(stringTable[38]);
						return;
					}
					axisCheck = false;
					continue;
				}
				if (axisIndex == 2 || releaseLocks == null) {
					Vector3d stepAxis = stepAxes[axisIndex];
					List chains = new ArrayList<>();
					int sliceIndex = 0;
					boolean sliceCheck = releaseLocks != null;
					while (true) {
						if (sliceCheck) {
							if (sliceIndex >= stepCounts[axisIndex]) {
								List groups = Clusterer.groupChains(chains, MathConstants.CHAIN_TOLERANCE,
										chainDistance, true, true);
								if (!CollectionUtil.isEmpty((Collection) groups)) {
									Log.LOGGER.debug(labels[axisIndex] + stringTable[21] + groups.size()
											+ stringTable[5]);
									int groupNumber = 0;
									Iterator iterator = groups.iterator();
									boolean groupCheck = releaseLocks != null;
									while (true) {
										if (groupCheck) {
											if (!iterator.hasNext()) {
												break;
											}
											groupCheck = false;
										} else {
											List group = (List) iterator.next();
											groupNumber++;
											ContourSlice first = (ContourSlice) group.get(0);
											ContourSlice last = (ContourSlice) group.get(group.size() - 1);
											Primitive primitive = new Primitive(null, config);
											primitive.setName(labels[axisIndex] + groupNumber, false);
											Point3d from = new Point3d(first.getX(), first.getY(), first.getZ());
											Point3d to = new Point3d(last.getX(), last.getY(), last.getZ());
											double radius = 0.5 * (first.weight + last.weight);
											primitive.setGeometry(from, to, radius);
											primitive.prepare();
											primitives.add(primitive);
											Log.LOGGER.debug(stringTable[92]
													+ CollectionUtil.formatPoint(from.x, from.y, from.z, stringTable[47])
													+ stringTable[30]
													+ CollectionUtil.formatPoint(to.x, to.y, to.z, stringTable[9])
													+ stringTable[2] + CollectionUtil.format(Double.valueOf(radius)));
											groupCheck = true;
										}
									}
								}
								break;
							}
							sliceCheck = false;
						} else {
							Point3d origin = Geometry2.offset(starts[axisIndex], stepAxis, sliceIndex * step);
							Frame3D frame3D = new Frame3D();
							frame3D.setOrigin((Tuple3d) origin);
							frame3D.setAxes(firstAxes[axisIndex], secondAxes[axisIndex], false, false);
							double halfWidth = 0.6 * sizes[axisIndex].x;
							double halfHeight = 0.6 * sizes[axisIndex].y;
							double halfDepth = 0.5 * sizes[axisIndex].z;
							String name = labels[axisIndex] + (sliceIndex + 1);
							Clusterer clusterer = Clusterer.slice(frame3D, 2.0 * halfWidth, 2.0 * halfHeight, config,
									points, MathConstants.SLICE_TOLERANCE, 0.0, 0.0, path, name, true, null,
									pointTolerance, thickness, minSliceRadius, maxSliceRadius,
									MathConstants.SLICE_MODE);
							if (clusterer != null && !CollectionUtil.isEmpty((Collection) clusterer.slices)) {
								chains.add(clusterer.slices);
							}
							sliceIndex++;
							sliceCheck = true;
						}
					}
				}
				axisIndex++;
				axisCheck = true;
			}
		}
		Log.LOGGER.error(stringTable[62]);
	}

	public static Candidate findCandidate(PlanParams planParams, List<Waypoint> list, boolean recursive, int depth,
			Clip clip, double width, double maxDist, double lowerBound, double seedSpacing,
			Map<RouteLayer, RouteLayer> hashMap, int mode) {
		int[] releaseLocks = RouteBase.lockState();
		double tolerance = 0.01;
		boolean check;
		Config config = clip != null ? clip.getConfig() : null;
		Context3 context3 = config != null ? config.getContext() : null;
		EventBus eventBus = config != null ? config.getEventBus() : null;
		boolean hasEnds = planParams.startHint != null && planParams.endHint != null;
		BaseShape guide = null;
		Vector3d[] axisHints = null;
		if (planParams.axisHint != null) {
			Vector3d hintAxis = AppContext3.toWorldVector(planParams.axisHint, planParams.axisFrame, config);
			Geometry2.isValid(hintAxis);
			axisHints = new Vector3d[1];
			axisHints[0] = hintAxis;
		}
		Point3d[] seeds = null;
		Point3d startPoint = hasEnds ? AppContext3.transform(planParams.startHint, planParams.startFrame, config)
				: null;
		Point3d endPoint = hasEnds ? AppContext3.transform(planParams.endHint, planParams.endFrame, config) : null;
		Vector3d endDirection = hasEnds ? Geometry2.toTarget(startPoint, endPoint) : null;
		if (planParams.getSeedPoint() == null) {
			if (hasEnds) {
				if (endDirection != null) {
					// seeds are spread evenly between the two end hints
					double span = Geometry2.distance(startPoint, endPoint);
					int seedCount = Math.min(1 + (int) ((float) span / seedSpacing), MathConstants.MAX_SEEDS);
					double step = seedCount == 1 ? 0.0 : span / (seedCount - 1);
					seeds = new Point3d[seedCount];
					int seedIndex = 0;
					check = releaseLocks != null;
					while (true) {
						if (check) {
							if (seedIndex >= seedCount) {
								break;
							}
							check = false;
						} else {
							seeds[seedIndex] = Geometry2.offset(startPoint, endDirection, seedIndex * step);
							seedIndex++;
							check = true;
						}
					}
				} else {
					seeds = new Point3d[1];
					seeds[0] = startPoint;
				}
			}
		} else {
			seeds = new Point3d[1];
			seeds[0] = AppContext3.transform(planParams.getSeedPoint(), planParams.getSeedFrame(), config);
		}
		if (seeds == null) {
			Log.LOGGER.debug(stringTable[45]);
			return null;
		}
		Point3d seed = null;
		Point3d center = null;
		Vector3d axis = null;
		double radius = 0.0;
		if (planParams.debugDir != null) {
			CollectionUtil.prepareDirectory(planParams.debugDir, stringTable[11], true);
		}
		Log.LOGGER.debug(stringTable[20] + seeds.length + "");
		ContourSlice[] slices = new ContourSlice[seeds.length];
		int index = 0;
		check = releaseLocks != null;
		while (true) {
			if (check) {
				if (index >= seeds.length) {
					break;
				}
				check = false;
				continue;
			}
			if (ContextSpec.isCancelled(planParams.progress)) {
				return null;
			}
			slices[index] = Probe.probe(seeds[index], axisHints, width, maxDist, lowerBound, planParams.range, config,
					planParams.getObstacles(), list, recursive, depth, planParams.debugDir, stringTable[11] + index,
					true, hashMap, mode);
			index++;
			check = true;
		}
		List chain = Clusterer.findChain(slices);
		if (!CollectionUtil.isEmpty((Collection) chain)) {
			int firstIndex = (Integer) chain.get(0);
			ContourSlice first = slices[firstIndex];
			if (first == null) {
				Log.LOGGER.error(stringTable[80]);
				return null;
			}
			center = new Point3d(first.getX(), first.getY(), first.getZ());
			radius = first.weight;
			seed = seeds[firstIndex];
			if (chain.size() == 1) {
				Log.LOGGER.debug(stringTable[83]);
				axis = new Vector3d(first.getFrame().getAxis());
				axis.normalize();
			} else {
				ContourSlice last = slices[((Integer) chain.get(chain.size() - 1)).intValue()];
				Point3d lastCenter = new Point3d(last.getX(), last.getY(), last.getZ());
				axis = Geometry2.toTarget(center, lastCenter);
				if (hasEnds) {
					double weightSum = 0.0;
					Iterator iterator = chain.iterator();
					check = releaseLocks != null;
					while (true) {
						if (check) {
							if (!iterator.hasNext()) {
								Candidate candidate = fitBetween(center, lastCenter, weightSum / chain.size(), config,
										planParams.getObstacles(), list, recursive, depth, hashMap, mode);
								if (candidate != null) {
									candidate.guide = guide;
									return candidate;
								}
								break;
							}
							check = false;
						} else {
							weightSum += slices[((Integer) iterator.next()).intValue()].weight;
							check = true;
						}
					}
				}
			}
		}
		Point3d lower = null;
		Point3d upper = null;
		double radiusEstimate = 0.0;
		double searchSize = 0.2 * width;
		DocumentHandle seedShape;
		if (center != null && axis != null && seed != null) {
			Log.LOGGER.debug(stringTable[72]);
			Log.LOGGER.debug(stringTable[54] + center);
			Log.LOGGER.debug(stringTable[10] + axis);
			Log.LOGGER.debug(stringTable[103] + radius);
			lower = Geometry2.offset(center, axis, -seedSpacing / 2.0);
			upper = Geometry2.offset(center, axis, seedSpacing / 2.0);
			radiusEstimate = radius;
			seedShape = new Primitive(null, config);
			Point3d from;
			Point3d to;
			if (hasEnds) {
				double startOffset = Geometry2.dot(Geometry2.difference(center, startPoint), axis);
				double endOffset = Geometry2.dot(Geometry2.difference(center, endPoint), axis);
				from = Geometry2.offset(center, axis, startOffset);
				to = Geometry2.offset(center, axis, endOffset);
			} else {
				from = Geometry2.offset(center, axis, -width / 2.0);
				to = Geometry2.offset(center, axis, width / 2.0);
			}
			((Primitive) seedShape).setGeometry(from, to, 1.2 * radius);
		} else {
			Log.LOGGER.debug(stringTable[42] + searchSize + "");
			seed = seeds[0];
			seedShape = new Sphere2(null, config);
			((Sphere2) seedShape).setCenter(seed, config, false);
			((Sphere2) seedShape).setRadius(0.5 * searchSize, false);
		}
		if (seedShape == null) {
			return null;
		}
		seedShape.prepare();
		seedShape.setName(stringTable[82], false);
		List entries = new ArrayList<>();
		entries.add(new ShapeWaypoint(seedShape));
		List constraints = Sweeper.collect(entries, planParams.getObstacles(), list, config, mode, recursive, depth,
				null, 0, SampleConstraint::new, hashMap);
		Log.LOGGER.debug(stringTable[61] + (constraints != null ? constraints.size() : 0));
		if (CollectionUtil.isEmpty((Collection) constraints)) {
			Log.LOGGER.debug(stringTable[0]);
			return null;
		}
		double sampleRadius = 0.5 * searchSize;
		Sampler sampler = new Sampler(100, 0.009999999776482582, constraints, config);
		Sample start = sampler.findSeed(seed.x, seed.y, seed.z, sampleRadius);
		if (start == null) {
			Log.LOGGER.debug(stringTable[102]);
			return null;
		}
		Refiner refiner = new Refiner(sampler, start);
		Candidate current = new Candidate();
		Point3d fitStart = null;
		Point3d fitEnd = null;
		RouteBase firstFit = null;
		RouteBase bestFit = null;
		int firstIteration = 0;
		int pointCount = 0;
		boolean stopped = false;
		boolean done = false;
		Box2 box2 = new Box2();
		List accepted = new ArrayList<>();
		List pending = new ArrayList<>();
		List visited = new ArrayList<>();
		int iteration = 0;
		// grow the sampled region in batches until the fit stops improving
		while (!done) {
			if (ContextSpec.isCancelled(planParams.progress)) {
				return null;
			}
			List samples = refiner.step(MathConstants.REFINE_STEPS);
			if (refiner.isExhausted()) {
				done = true;
				if (releaseLocks != null) {
					break;
				}
			}
			if (samples != null) {
				visited.addAll(samples);
				Iterator iterator = samples.iterator();
				check = releaseLocks != null;
				while (true) {
					if (check) {
						if (!iterator.hasNext()) {
							break;
						}
						check = false;
					} else {
						List found = ((Sample) iterator.next()).getConstraints();
						if (found != null) {
							pending.addAll(found);
						}
						check = true;
					}
				}
			}
			int total = pointCount + pending.size();
			if (total > pointCount + MathConstants.BATCH_SIZE) {
				pointCount = total;
				accepted.addAll(pending);
				box2.addAll(pending);
				pending.clear();
				iteration++;
				Candidate refined = refineCandidate(accepted, box2, lower, upper, radiusEstimate,
						planParams.range.getMin(), planParams.range.getMax(), seedSpacing, current);
				if (refined == null && releaseLocks != null) {
					continue;
				}
				RouteBase fit = refined.fit;
				fitStart = refined.start;
				fitEnd = refined.end;
				current = refined;
				boolean stop = false;
				track: {
					if (firstFit == null) {
						firstFit = fit;
						bestFit = firstFit;
						firstIteration = iteration;
						if (releaseLocks != null) {
							break track;
						}
					}
					if (fit.getError() < bestFit.getError()) {
						bestFit = fit;
					}
				}
				lower = fitStart;
				upper = fitEnd;
				radiusEstimate = (float) fit.getParams()[4];
				if (iteration > firstIteration + MathConstants.PATIENCE || iteration >= MathConstants.MAX_ITERATIONS) {
					stop = true;
				}
				if (stop) {
					stopped = true;
					done = true;
					if (releaseLocks != null) {
						break;
					}
				}
			}
			if (!stopped && iteration <= MathConstants.MAX_ITERATIONS) {
				continue;
			}
			done = true;
			if (releaseLocks != null) {
				break;
			}
		}
		if (bestFit == null && lower != null && upper != null) {
			accepted = constraints;
			fitStart = new Point3d(lower);
			fitEnd = new Point3d(upper);
			bestFit = new Projection();
			bestFit.setParams(Projection.initialParams(fitStart, fitEnd, radiusEstimate));
			Vector3d direction = Geometry2.toTarget(fitStart, fitEnd);
			double length = Geometry2.distance(fitStart, fitEnd);
			short[] mask = new short[accepted.size()];
			int pointIndex = 0;
			check = releaseLocks != null;
			while (true) {
				if (check) {
					if (pointIndex >= accepted.size()) {
						double[] residuals = new double[accepted.size()];
						bestFit.setConstraints(accepted, mask, residuals);
						if (Double.isNaN(bestFit.getError())) {
							Log.LOGGER.debug(stringTable[91] + bestFit.getError());
							return null;
						}
						Log.LOGGER.debug(stringTable[7]);
						break;
					}
					check = false;
				} else {
					Point3d position = ((Constraint) accepted.get(pointIndex)).getPosition();
					double along = Geometry2.dot(position.x - lower.x, position.y - lower.y, position.z - lower.z,
							direction.x, direction.y, direction.z);
					mask[pointIndex] = along > 0.0 && along < length ? (short) 1 : (short) 0;
					pointIndex++;
					check = true;
				}
			}
		}
		if (fitStart != null && fitEnd != null) {
			Primitive primitive = new Primitive(null, config);
			double[] params = bestFit.getParams();
			primitive.setGeometry(fitStart, fitEnd, (float) params[4]);
			primitive.applyFit(params, fitStart, fitEnd);
			Point3d end0 = primitive.getEndPoint(0, false);
			Point3d end1 = primitive.getEndPoint(1, false);
			double fitRadius = 0.5 * primitive.getDiameter(false);
			double minCoverage = 0.05;
			double cellArea = MathConstants.POINT_SPACING * MathConstants.POINT_SPACING;
			int expected = (int) (6.283185307179586 * fitRadius * primitive.getLength(false) / cellArea);
			int onSurface = 0;
			Iterator iterator = accepted.iterator();
			check = releaseLocks != null;
			while (true) {
				if (check) {
					if (!iterator.hasNext()) {
						double coverage = (double) onSurface / expected;
						Point3d[] seedPoints = seeds;
						int seedCount = seeds.length;
						int seedIndex = 0;
						boolean seedCheck = releaseLocks != null;
						while (true) {
							if (seedCheck) {
								if (seedIndex >= seedCount) {
									double fittedRadius = bestFit.getParams()[4];
									Log.LOGGER.debug(stringTable[55] + (float) fittedRadius + stringTable[44]
											+ bestFit.getError());
									Vector3d direction = primitive.getDirection(false);
									Log.LOGGER.debug(stringTable[15] + direction);
									if (Geometry2.isValid(direction) && !CollectionUtil.isEmpty((Collection) accepted)) {
										Log.LOGGER.debug(stringTable[85] + direction + stringTable[68]
												+ bestFit.getError());
										Point3d farEnd = Geometry2.offset(fitStart, direction, primitive.getLength(false));
										bestFit.getError();
										bestFit = fitRoute(fitStart, farEnd, 0.5F * primitive.getDiameter(false),
												accepted, false);
										double refitRadius = bestFit.getParams()[4];
										if (bestFit != null && bestFit.getError() < MathConstants.MAX_FIT_ERROR
												&& planParams.range.contains(refitRadius)) {
											primitive.applyFit(bestFit.getParams(), fitStart, fitEnd);
											Log.LOGGER.debug(stringTable[25] + bestFit.getError());
										}
									}
									primitive.prepare();
									Candidate result = new Candidate();
									result.start = fitStart;
									result.end = fitEnd;
									result.shape = primitive;
									result.guide = guide;
									result.fit = bestFit;
									return result;
								}
								seedCheck = false;
								continue;
							}
							Point3d seedPoint = seedPoints[seedIndex];
							double offAxis = Projection.axisDistance(seedPoint.x, seedPoint.y, seedPoint.z, end0.x,
									end0.y, end0.z, end1.x, end1.y, end1.z, fitRadius);
							if (Math.abs(offAxis) > tolerance) {
								Log.LOGGER.debug(stringTable[49] + offAxis + stringTable[106]);
								return null;
							}
							seedIndex++;
							seedCheck = true;
						}
					}
					check = false;
					continue;
				}
				if (Math.abs(primitive.surfaceDistance(((Constraint) iterator.next()).getPosition()))
						< MathConstants.SURFACE_TOLERANCE) {
					onSurface++;
					check = true;
					continue;
				}
				check = true;
			}
		}
		return null;
	}

	public static RouteBase extendEnds(Primitive primitive, List<Waypoint> list, List<Obstacle> list2, PlanConfig range,
			boolean recursive, int depth, boolean notifyChanges, Map<RouteLayer, RouteLayer> hashMap, int mode,
			ContextSpec contextSpec) {
		int[] releaseLocks = RouteBase.lockState();
		if (primitive == null) {
			Log.LOGGER.error(stringTable[75]);
			return null;
		}
		Config config = primitive.getConfig();
		boolean[] settled = new boolean[2];
		boolean checkSettled = releaseLocks != null;
		while (true) {
			if (checkSettled) {
				if (settled[0] && settled[1]) {
					return primitive == null ? null
							: primitive.computeFit(list2, list, recursive, depth, hashMap, mode);
				}
				checkSettled = false;
				continue;
			}
			int end = 0;
			boolean checkEnd = releaseLocks != null;
			while (true) {
				if (checkEnd) {
					if (end >= 2) {
						checkSettled = true;
						break;
					}
					checkEnd = false;
					continue;
				}
				if (ContextSpec.isCancelled(contextSpec)) {
					return null;
				}
				endPass: {
					if (!settled[end] || releaseLocks == null) {
						Point3d end0 = primitive.getEndPoint(0, false);
						Point3d end1 = primitive.getEndPoint(1, false);
						double radius = 0.5 * primitive.getDiameter(false);
						Vector3d direction = primitive.getDirection(false);
						Point3d endPoint = end == 0 ? end0 : end1;
						Vector3d outward = end == 0 ? new Vector3d(-direction.x, -direction.y, -direction.z)
								: new Vector3d(direction);
						double probeRadius = radius * MathConstants.PROBE_RADIUS_FACTOR;
						Frame3D frame3D = new Frame3D();
						frame3D.setOrigin((Tuple3d) endPoint);
						frame3D.setAxis(outward, false);
						double reach = MathConstants.END_MARGIN + MathConstants.BIN_SIZE * MathConstants.WINDOW_BINS;
						Point3d probeEnd = Geometry2.offset(endPoint, outward, reach);
						Primitive probeShape = new Primitive(null, config);
						probeShape.setGeometry(endPoint, probeEnd, probeRadius);
						probeShape.prepare();
						List entries = new ArrayList<>();
						entries.add(new ShapeWaypoint(probeShape));
						List constraints = Sweeper.collect(entries, list2, list, config, mode, recursive, depth, null,
								0, SampleConstraint::new, hashMap);
						if (CollectionUtil.isEmpty((Collection) constraints)) {
							settled[end] = true;
							if (releaseLocks != null) {
								break endPass;
							}
						}
						double shellTolerance = MathConstants.SHELL_FACTOR * radius;
						double binSize = MathConstants.BIN_SIZE;
						int binCount = (int) (reach / binSize);
						Histogram inside = new Histogram(binCount, binSize, 0.0);
						Histogram withinShell = new Histogram(binCount, binSize, 0.0);
						Iterator iterator = constraints.iterator();
						boolean check = releaseLocks != null;
						while (true) {
							if (check) {
								if (!iterator.hasNext()) {
									int found = -1;
									double expected = binSize / 0.01 * (2.0 * radius / 0.1) * 100.0;
									int emptyLimit = 5;
									int emptyCount = 0;
									int lastEmpty = -1;
									int window = MathConstants.WINDOW_BINS;
									int lastStart = binCount - window;
									int bin = 0;
									boolean binCheck = releaseLocks != null;
									// slide a window over the bins until the profile stops looking like the shape
									scan: while (true) {
										if (!binCheck) {
											int shellCount = 0;
											int insideCount = 0;
											int offset = 0;
											boolean windowCheck = releaseLocks != null;
											while (true) {
												if (windowCheck) {
													if (offset >= window) {
														if (shellCount < expected) {
															lastEmpty = bin;
															emptyCount++;
														}
														if (insideCount > 2.0 * expected) {
															Log.LOGGER.debug(stringTable[101] + end + stringTable[18]
																	+ bin + stringTable[77] + insideCount
																	+ stringTable[39] + expected + "");
															found = bin;
															if (releaseLocks != null) {
																break;
															}
														}
														if (emptyCount == emptyLimit) {
															Log.LOGGER.debug(stringTable[78] + end + stringTable[98]
																	+ bin + stringTable[41] + shellCount
																	+ stringTable[56] + expected + "");
															found = lastEmpty;
															if (releaseLocks != null) {
																break;
															}
														}
														if (bin == lastStart - 1 && lastEmpty != -1) {
															found = lastEmpty;
															if (releaseLocks != null) {
																break;
															}
														}
														bin++;
														binCheck = true;
														continue scan;
													}
													windowCheck = false;
													continue;
												}
												shellCount += bin + offset < withinShell.size()
														? withinShell.get(bin + offset) : 0;
												insideCount += bin + offset < inside.size() ? inside.get(bin + offset)
														: 0;
												offset++;
												windowCheck = true;
											}
										} else if (bin < lastStart) {
											binCheck = false;
											continue;
										}
										break;
									}
									boolean refine = false;
									int endBin = found;
									if (endBin == -1) {
										endBin = binCount - 1;
										refine = true;
										if (releaseLocks == null) {
											settled[end] = true;
										}
									} else {
										settled[end] = true;
									}
									primitive = moveEnd(primitive, end, endBin * binSize, refine, notifyChanges,
											constraints, range);
									break;
								}
								check = false;
							} else {
								Point3d point = ((Constraint) iterator.next()).getPosition();
								double localX = frame3D.localX(point);
								double localY = frame3D.localY(point);
								double localZ = frame3D.localZ(point);
								double radial = Math.sqrt(localX * localX + localY * localY) - radius;
								if (radial < -shellTolerance) {
									inside.add(localZ);
									if (releaseLocks != null) {
										check = true;
										continue;
									}
								}
								if (radial < shellTolerance) {
									withinShell.add(localZ);
									check = true;
									continue;
								}
								check = true;
							}
						}
					}
				}
				end++;
				checkEnd = true;
			}
		}
	}

	private static Primitive moveEnd(Primitive primitive, int endIndex, double distance, boolean refine,
			boolean notifyChanges, List<Constraint> list, PlanConfig range) {
		Point3d end0 = primitive.getEndPoint(0, false);
		Point3d end1 = primitive.getEndPoint(1, false);
		double radius = 0.5 * primitive.getDiameter(false);
		Vector3d direction = primitive.getDirection(false);
		Vector3d outward = endIndex == 0 ? new Vector3d(-direction.x, -direction.y, -direction.z)
				: new Vector3d(direction);
		Config config = primitive.getConfig();
		double probeRadius = radius * MathConstants.PROBE_RADIUS_FACTOR;
		Point3d newEnd = Geometry2.offset(endIndex == 0 ? end0 : end1, outward, distance);
		if (refine) {
			Frame3D frame3D = new Frame3D();
			frame3D.setOrigin((Tuple3d) newEnd);
			frame3D.setAxis(outward, false);
			ContourSlice contourSlice = Probe.probeFrame(frame3D, 2.0 * probeRadius, 2.0 * probeRadius, null, config,
					list, range, null, null, true, MathConstants.PROBE_MIN, MathConstants.PROBE_MAX,
					MathConstants.SLICE_TOLERANCE, 0.0, Double.POSITIVE_INFINITY, MathConstants.SLICE_MODE);
			if (contourSlice != null && Probe.matchesRadius(contourSlice.weight, radius)) {
				newEnd = new Point3d(contourSlice.getX(), contourSlice.getY(), contourSlice.getZ());
				Log.LOGGER.debug(stringTable[64]);
			}
		}
		primitive.setEndPoint(endIndex, newEnd);
		primitive.rebuild();
		if (notifyChanges) {
			primitive.invalidate();
			primitive.notifyChange(ChangeType.RECALCULATE_SHAPE, false);
			primitive.update();
		}
		return primitive;
	}

	// decodes the string table from two length-prefixed blocks
	static {
		String[] table = new String[107];
		int count = 0;
		String encoded = "{#by*\u0008MY)1*-\nH[(bc%EI])by.\u0000Y\u0015?*k;\u0000\u0006F).o(\u0011\u0009\u0019l0k/\u000cHFl\u0006W9,n'\u0000\u0005s#7d/\u0007\u0015+0e>\u0015N\u0008S%6O9\u0017RG\u0008s%6*/\nSP\u0001l\u0004\u0010bql\u0006t4+yqE\u0005E>-h.\u0008g)1\u007f'\u0011\u0007\u0015\u000bE-6b;\u0009\\[\"'x\u0004\u00158-*\u000bq%0o(\u0011TZ\"x*\u0009{#6*-\nH[(\u0017{#by*\u0008MY)bd.\u0004O\u00158*ok\u0016XP(\u0006\u0019l c%E\u0003S%6\u0007f)'n8_\u001d\u0002\u000fl\u0014E-6b;\u0009\\[\"'xe\u0015OZ+0o8\u0016\u0008v),~9\u0000\u0007\u0015\u0016p\"&*&\nKP(b~$EI])by'\u000c^P\rg)$c?EXG>-xqE\r\u0015#$lk\u0011UPl#r\"\u0016\u0007C%1c)\u0009X\u0016{#bz9\u000cP\\8+|.EIZl'r?\u0000SQ a$'*;\u0017TX%6c=\u0000\u001d\\?bc%E\\[#6b.\u0017\u001dV +z\u0004\u00158-*\u001a\u0015?*o'\u0009\u001dE#+d?\u0016\u0011\u0015*'}.\u0017\u001dA$#dk\u0009v5.c%\u0001XGl\u001af)'nk\u0003R@\"&*-\u0017RXl6b.ENY%!o8\u000e{#bl\"\u0017NAl1f\"\u0006X\u000e{#by.\u0000Y\u0015<-c%\u0011N\u0005Q) \u007f,\u0004G!#r";
		int encodedLength = "{#by*\u0008MY)1*-\nH[(bc%EI])by.\u0000Y\u0015?*k;\u0000\u0006F).o(\u0011\u0009\u0019l0k/\u000cHFl\u0006W9,n'\u0000\u0005s#7d/\u0007\u0015+0e>\u0015N\u0008S%6O9\u0017RG\u0008s%6*/\nSP\u0001l\u0004\u0010bql\u0006t4+yqE\u0005E>-h.\u0008g)1\u007f'\u0011\u0007\u0015\u000bE-6b;\u0009\\[\"'x\u0004\u00158-*\u000bq%0o(\u0011TZ\"x*\u0009{#6*-\nH[(\u0017{#by*\u0008MY)bd.\u0004O\u00158*ok\u0016XP(\u0006\u0019l c%E\u0003S%6\u0007f)'n8_\u001d\u0002\u000fl\u0014E-6b;\u0009\\[\"'xe\u0015OZ+0o8\u0016\u0008v),~9\u0000\u0007\u0015\u0016p\"&*&\nKP(b~$EI])by'\u000c^P\rg)$c?EXG>-xqE\r\u0015#$lk\u0011UPl#r\"\u0016\u0007C%1c)\u0009X\u0016{#bz9\u000cP\\8+|.EIZl'r?\u0000SQ a$'*;\u0017TX%6c=\u0000\u001d\\?bc%E\\[#6b.\u0017\u001dV +z\u0004\u00158-*\u001a\u0015?*o'\u0009\u001dE#+d?\u0016\u0011\u0015*'}.\u0017\u001dA$#dk\u0009v5.c%\u0001XGl\u001af)'nk\u0003R@\"&*-\u0017RXl6b.ENY%!o8\u000e{#bl\"\u0017NAl1f\"\u0006X\u000e{#by.\u0000Y\u0015<-c%\u0011N\u0005Q) \u007f,\u0004G!#r"
				.length();
		int chunkLength = '"';
		int position = -1;
		int seedKey = 85;
		boolean lastBlock = false;
		while (true) {
			position++;
			char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 96;
						break;
					case 1:
						mask = 25;
						break;
					case 2:
						mask = 23;
						break;
					case 3:
						mask = 95;
						break;
					case 4:
						mask = 30;
						break;
					case 5:
						mask = 48;
						break;
					default:
						mask = 104;
						break;
				}
				chars[index] = (char) (chars[index] ^ (seedKey ^ mask));
				index++;
			} while (index < chars.length);
			table[count++] = new String(chars).intern();
			if ((position += chunkLength) < encodedLength) {
				chunkLength = encoded.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			encoded = "!gl.eL\u001dRoj#i\u000b^+`5|G\u0019\u0006nam\u0009^+w,hK\u000f\u0001+\u0008H+v%iN\u0016R\u001d<d%,tK\u0009I+v=dG\u0008\u0017+v(iFZ\u001dm%>eX\u001fR!=e`m\u007fN\u0013\u0011n?meV\u0009Rej?aC\u0016RbvmxJ\u001fRj}$\u007f\u0008^+`?~M\u0008R\u000e<d%>iG\u001eR{j$bV\u0009\u0004\u0001n`)\u0004W%6+\u000b6bw(oV\u0013\u001de?m\u0010=mcmxJ\u001fRj}$\u007f\u0002\u0018\u000b+\u000e4bq9iFZ\u0000ja$yQZ\r nc$x\u0002\u001f\u0000yj?6\u0002\u0008 ja$yQ@R\u0011!gl.eL\u001dR\u007fm(,A\u0016\u001d~a\u00081nk9~G@R\u000e4bq9iFZ\u0000ja$yQZ\u000b^+`5|G\u0019\u0006nam\u0006\u001edf&iF\u0009!jh=`G\u0009H+\u0007\u0004nw/cQ\u001f\u0009H+l#\u007fK\u001e\u0017+\u0009!jh=`G\u0009H+\u0016!gl.eL\u001dRol),L\u0015\u0006+c$bK\u0009\u001a\u0008^+`?~M\u0008R\u00097eamaM\u000c\u0017o\u0003R5%\u0003\u0014bq\u0010=mcmxJ\u001fRj}$\u007f\u0002\u0018\u000b+\u0008^+`?~M\u0008R\u0007!n`)\u007f\u0018Z\u0008\"dl#xQ@R\u0001*\u001a!n`),D\u0015\u0007eamjP\u0015\u001f+q%i\u0002\u0009\u001ebf(\u007f\u0001(\u0010 nc$xV\u0013\u001cl%,`M\u0014\u0015+\u0016<d%=~K\u0017\u001b\u007fl;i\u0002\u000e\u001d+`5xG\u0014\u0016&&djmjG\rR{j$bV\u0009RdkmxJ\u001fRh|!eL\u001e\u0017y%>yP\u001c\u0013h`\u0009H+l#\u007fK\u001e\u0017+\u00047eam\n\u0001ni(oV\u001b\u0010g`\u000e<d%+eP\u0009\u0006+v!eA\u001f\u0010<d%>mO\n\u001envmjM\u000f\u001co\u0005\u0002yj/i!=e`m\u007fN\u0013\u0011n?meV\u0009Rej?aC\u0016RbvmxJ\u001fRj}$\u007f\u001d<d%,tK\u0009I+v=dG\u0008\u0017+v(iFZ\u001dm%>eX\u001fR\u0010 nc$xV\u0013\u001cl%,`M\u0014\u0015+\u00077yw\"~\u0018Z\u0004\u0000fl#\u00084bqmhM\u0014\u0017\u00063sl>6\u0002\u00124bqmjC\u0013\u001enaa,G\u0008\u0000dwm\u00124bqmjC\u0013\u001enaa,G\u0008\u0000dwm\u000e1ri$bF\u001f\u0000+c?cOZ\u000e1ri$bF\u001f\u0000+c?cOZ\u0008^+`?~M\u0008R\u0006\u001bev(~V\u0005\u0002yj/i\u0008H+v%iN\u0016R\u0006^+g$b\u0002\u001a?jn$bEZ\u0006c`m\u007f[\u0014\u0006c`9eAZ\u0011gj8h\u0008\u0014bq\u0008~P\u0015\u0000\u00047eam\u0017<d%>mO\n\u001en%#iC\u0008R\u007fm(,Q\u001f\u0017o\u0008 ja$yQ@R\u0003\u001d~q\u0009\u0002jq%~C\u0014\u0015n\rRdc+,V\u0012\u0017+d5eQ";
			encodedLength = "!gl.eL\u001dRoj#i\u000b^+`5|G\u0019\u0006nam\u0009^+w,hK\u000f\u0001+\u0008H+v%iN\u0016R\u001d<d%,tK\u0009I+v=dG\u0008\u0017+v(iFZ\u001dm%>eX\u001fR!=e`m\u007fN\u0013\u0011n?meV\u0009Rej?aC\u0016RbvmxJ\u001fRj}$\u007f\u0008^+`?~M\u0008R\u000e<d%>iG\u001eR{j$bV\u0009\u0004\u0001n`)\u0004W%6+\u000b6bw(oV\u0013\u001de?m\u0010=mcmxJ\u001fRj}$\u007f\u0002\u0018\u000b+\u000e4bq9iFZ\u0000ja$yQZ\r nc$x\u0002\u001f\u0000yj?6\u0002\u0008 ja$yQ@R\u0011!gl.eL\u001dR\u007fm(,A\u0016\u001d~a\u00081nk9~G@R\u000e4bq9iFZ\u0000ja$yQZ\u000b^+`5|G\u0019\u0006nam\u0006\u001edf&iF\u0009!jh=`G\u0009H+\u0007\u0004nw/cQ\u001f\u0009H+l#\u007fK\u001e\u0017+\u0009!jh=`G\u0009H+\u0016!gl.eL\u001dRol),L\u0015\u0006+c$bK\u0009\u001a\u0008^+`?~M\u0008R\u00097eamaM\u000c\u0017o\u0003R5%\u0003\u0014bq\u0010=mcmxJ\u001fRj}$\u007f\u0002\u0018\u000b+\u0008^+`?~M\u0008R\u0007!n`)\u007f\u0018Z\u0008\"dl#xQ@R\u0001*\u001a!n`),D\u0015\u0007eamjP\u0015\u001f+q%i\u0002\u0009\u001ebf(\u007f\u0001(\u0010 nc$xV\u0013\u001cl%,`M\u0014\u0015+\u0016<d%=~K\u0017\u001b\u007fl;i\u0002\u000e\u001d+`5xG\u0014\u0016&&djmjG\rR{j$bV\u0009RdkmxJ\u001fRh|!eL\u001e\u0017y%>yP\u001c\u0013h`\u0009H+l#\u007fK\u001e\u0017+\u00047eam\n\u0001ni(oV\u001b\u0010g`\u000e<d%+eP\u0009\u0006+v!eA\u001f\u0010<d%>mO\n\u001envmjM\u000f\u001co\u0005\u0002yj/i!=e`m\u007fN\u0013\u0011n?meV\u0009Rej?aC\u0016RbvmxJ\u001fRj}$\u007f\u001d<d%,tK\u0009I+v=dG\u0008\u0017+v(iFZ\u001dm%>eX\u001fR\u0010 nc$xV\u0013\u001cl%,`M\u0014\u0015+\u00077yw\"~\u0018Z\u0004\u0000fl#\u00084bqmhM\u0014\u0017\u00063sl>6\u0002\u00124bqmjC\u0013\u001enaa,G\u0008\u0000dwm\u00124bqmjC\u0013\u001enaa,G\u0008\u0000dwm\u000e1ri$bF\u001f\u0000+c?cOZ\u000e1ri$bF\u001f\u0000+c?cOZ\u0008^+`?~M\u0008R\u0006\u001bev(~V\u0005\u0002yj/i\u0008H+v%iN\u0016R\u0006^+g$b\u0002\u001a?jn$bEZ\u0006c`m\u007f[\u0014\u0006c`9eAZ\u0011gj8h\u0008\u0014bq\u0008~P\u0015\u0000\u00047eam\u0017<d%>mO\n\u001en%#iC\u0008R\u007fm(,Q\u001f\u0017o\u0008 ja$yQ@R\u0003\u001d~q\u0009\u0002jq%~C\u0014\u0015n\rRdc+,V\u0012\u0017+d5eQ"
					.length();
			chunkLength = '\f';
			position = -1;
			seedKey = 18;
			lastBlock = true;
		}
		stringTable = table;
	}
}
