package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

public class RouteCalculator extends RouteBase {
    public static final int TYPE_ID = 100004;
    private static final float MAX_AREA = 500;

    public static final int MODE_COUNT = 3;
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public int getKind() {
        return 5;
    }

    {
        initParams(MODE_COUNT);
    }

    @Override
    public double partialDerivative(int mode, double a, double b, double c, double[] coeffs, double[] extra, double value) {
        switch(mode) {
            case MODE_NONE:
                return evaluateFirst(a, b, c, coeffs, extra, value);
                
            case MODE_FIRST:
                return evaluateSecond(a, b, c, coeffs, extra, value);
                
            case MODE_SECOND:
                return sentinel(a, b, c, coeffs, extra, value);
        }
        return 0;
    }

    @Override
    public double residual(double a, double b, double c, double[] coeffs, double[] extra, double value) {
        return value - coeffs[2];
    }

    @Override
    public double distanceTo(double a, double b, double c, double[] coeffs, double[] extra) {
        return a * extra[0] + b * extra[1] + c * extra[2];
    }

    @Override
    public double[] toPoint(double[] coeffs) {
        return Projections.project(coeffs[0], coeffs[1]);
    }

    private static double evaluateFirst(double a, double b, double c, double[] coeffs, double[] extra, double value) {
        return Geometry2.distance(a, b, c, extra[3], extra[4], extra[5]);
    }

    private static double evaluateSecond(double a, double b, double c, double[] coeffs, double[] extra, double value) {
        return extra[13] * Geometry2.distance(a, b, c, extra[6], extra[7], extra[8]);
    }

    private static double sentinel(double a, double b, double c, double[] coeffs, double[] extra, double value) {
        return -1;
    }

    public static RouteBase createRoute(Point3d p1, Vector3d p2, List<Constraint> constraints, short[] cells) {
        if(p1 == null || p2 == null || CollectionUtil.isEmpty(constraints)) {
            return null;
        }
        RouteBase route = new RouteCalculator();
        route.setParams(projectPoint(p1.x, p1.y, p1.z, p2.x, p2.y, p2.z));
        route.setConstraints(constraints, cells, new double[constraints.size()]);
        return route;
    }

    public static double[] projectPoint(double a, double b, double c, double p, double q, double r) {
        double[] result = new double[3];
        double[] frame = Projections.project(p, q, r);
        double x0 = frame[16];
        double y0 = frame[17];
        double wx = frame[0];
        double wy = frame[1];
        double wz = frame[2];
        result[0] = x0;
        result[1] = y0;
        result[2] = a * wx + b * wy + c * wz;
        return result;
    }

    private static RouteResult searchRoute(Frame3D graph, List<EdgeSolver> edges, Box2 bounds, double e,
                                           Point3d origin, int level, boolean deep, boolean progress, boolean silent,
                                           Path output) {
        int[] flags = RouteBase.flowFlags();
        long startMs = System.currentTimeMillis();
        PathSearch search = PathSearch.search(graph, edges, bounds, e, output);
        if(search == null) {
            Log.logger.debug(messages[25]);
            return null;
        }
        int expandMode = 0;
        Point3d startPoint = graph.toLocal(origin);
        PathNode startNode = search.findNode(startPoint.x, startPoint.y);
        if(startNode == null || startNode.getId() == -1) {
            Log.logger.debug(messages[44]);
            return null;
        }
        int startIndex = startNode.getId();
        List seeds = new ArrayList<>();
        seeds.add(startIndex);
        search.setSeeds(seeds);
        if(deep) {
            search.setTolerance(0.2);
        }
        List nodeList = expandMode != 0 ? search.expandNode(startNode) : (List) search.getNodes().get(startIndex);
        if(nodeList == null) {
            Log.logger.debug(messages[15]);
            return null;
        }
        Log.logger.debug(messages[35]);
        Path dumpPath = output != null ? output.resolve(messages[16]) : null;
        List contours = search.buildContours(nodeList, graph, level, progress, silent, dumpPath != null ? dumpPath.toString() : null);
        Log.logger.debug(messages[21]
                + (System.currentTimeMillis() - startMs) + messages[38]);
        startMs = System.currentTimeMillis();
        if(contours == null || contours.isEmpty()) {
            Log.logger.debug(messages[20]);
            return null;
        }
        Log.logger.debug(messages[42]
                + (contours.size() > 1 ? messages[23] + (contours.size() - 1) + messages[5] : ""));
        double stride = e / 16;
        double minX = bounds.getMin().x * e;
        double maxX = bounds.getMax().x * e;
        double minY = bounds.getMin().y * e;
        double maxY = bounds.getMax().y * e;
        int width = (int) ((maxX - minX + 1) / stride);
        int height = (int) ((maxY - minY + 1) / stride);
        List cloned = new ArrayList<>();
        for(Iterator ci = contours.iterator(); ci.hasNext(); ) {
            Contour source = (Contour) ci.next();
            Contour target = new Contour();
            cloned.add(target);
            for(int k = 0; k < source.size(); k++) {
                Point3d point = source.get(k);
                double px = graph.toU(point.x, point.y, point.z);
                double py = graph.toV(point.x, point.y, point.z);
                target.add(new Point3d(graph.fromUV(px, py, 0.0)));
            }
        }
        List filtered = new ArrayList<>();
        Iterator fi = cloned.iterator();
        while(fi.hasNext()) {
            Contour current = (Contour) fi.next();
            Contour ring = deep ? PathUtil.simplify(current, false) : current;
            if(ring.size() > 3) {
                if(!CollectionUtil.isEmpty(filtered)) {
                    filtered.add(ring);
                    if(flags != null) {
                        continue;
                    }
                }
                filtered.add(ring);
            } else if(CollectionUtil.isEmpty(filtered)) {
                return null;
            }
        }
        RouteResult routeResult = new RouteResult(null);
        routeResult.segments = filtered;
        Log.logger.debug(messages[43]
                + (System.currentTimeMillis() - startMs) + messages[39]);
        System.currentTimeMillis();
        return routeResult;
    }

    public static SearchState planRoute(RouteRequest request, int level, List<Waypoint> waypoints, boolean deep, int depth,
                                        boolean progress, boolean silent, Clip clip, String label) {
        int[] flags = RouteBase.flowFlags();
        SearchState state = prepareSearch(request, level, waypoints, deep, depth, progress, silent, clip, label);
        if(state == null) {
            if(silent) {
                DetectionReport status = new DetectionReport();
                status.setStep(Step.DETECT);
                status.setTarget(null);
                status.setPhase(Phase.DONE_FAIL);
                Dispatcher.post(new Messages("route.report", status));
            }
            return null;
        }
        Frame3D graph = state.frame;
        Box2 bounds = state.bounds;
        List contours = state.contours;
        if(graph == null || bounds == null || contours == null) {
            return null;
        }
        boolean dense = request.preferSolid;
        state.result = searchRoute(graph, contours, bounds, MathConstants.SCALE, graph.getScale(), MathConstants.SEARCH_LEVEL,
            dense, request.detailed, request.simplify, request.path);
        if(silent) {
            DetectionReport status = new DetectionReport();
            status.setStep(Step.DETECT);
            status.setTarget(null);
            if(state.result != null) {
                status.setPhase(Phase.ONGOING);
                status.setProgress(PathUtil.score(state.result.measure(false)));
                if(flags == null) {
                    status.setPhase(Phase.DONE_FAIL);
                }
            } else {
                status.setPhase(Phase.DONE_FAIL);
            }
            Dispatcher.post(new Messages("route.report", status));
        }
        return state;
    }

    private static SearchState prepareSearch(RouteRequest request, int level, List<Waypoint> waypoints, boolean deep,
                                             int depth, boolean progress, boolean silent, Clip clip, String label) {
        if(request.getOrigin() == null) {
            return null;
        }
        Config config = clip != null ? clip.getConfig() : null;
        Frame3D graph = GraphFactory.create(request.getOrigin(), request.destination, request.limits, config,
            MathConstants.GRAPH_OPTION, request.getObstacles(), level, waypoints, deep, depth,
            true, true, 0.0001);
        if(graph == null) {
            return null;
        }
        Log.logger.debug(messages[33]
                + graph.getScale() + messages[0]
                + graph.getSpacing() + messages[1]
                + graph.getWidth() + messages[29]
                + graph.getHeight());
        return expandGraph(graph, config, MathConstants.SCALE, MathConstants.STRIDE, MathConstants.STEP, MathConstants.CHANNEL,
            request.getObstacles(), level, waypoints, deep, depth, progress, silent, clip, label, request.context);
    }

    private static SearchState expandGraph(Frame3D graph, Config config, double e, double stride, double step, short channel,
                                           List<Obstacle> obstacles, int level, List<Waypoint> waypoints, boolean deep,
                                           int depth, boolean progress, boolean silent, Clip clip, String label,
                                           ContextSpec context) {
        Box2 bounds = new Box2();
        int[] flags = RouteBase.flowFlags();
        List contours = new ArrayList<>();
        Map segments = new HashMap<>();
        ParentObject parent = null;
        MeshData mesh = null;
        if(progress && clip != null) {
            mesh = new MeshData(null);
            mesh.faces = new ArrayList<>();
            Face face = new Face("");
            mesh.faces.add(face);
        }
        boolean complete = false;
        boolean first = true;
        RouteSegment last = null;
        while(!complete) {
            if(ContextSpec.isCancelled(context)) {
                if(parent != null && Context2.current() != null) {
                    List deleteItems = new ArrayList();
                    deleteItems.add(parent);
                    Context2.current().execute(CommandKey.DELETE_ITEMS, deleteItems);
                }
                return null;
            }
            RouteSegment candidate = null;
            if(!first) {
                for(Iterator it = segments.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String key = (String) entry.getKey();
                    RouteSegment segment = (RouteSegment) entry.getValue();
                    if(!segment.isComplete()) {
                        candidate = segment;
                        break;
                    }
                }
            } else {
                int originU = 0;
                int originV = 0;
                String originKey = originU + "" + originV;
                candidate = new RouteSegment((short) originU, (short) originV, channel, (float) e, (float) step, (float) stride, graph);
                candidate.setLimit(graph.getLimit());
                last = candidate;
                segments.put(originKey, candidate);
            }
            if(candidate == null) {
                complete = true;
                if(flags != null) {
                    break;
                }
            }
            boolean extended = false;
            List candidatePoints = candidate.getPoints();
            if(first || !CollectionUtil.isEmpty(candidatePoints)) {
                extended = candidate.extend(obstacles, config, level, waypoints, deep, depth);
            }
            first = false;
            if(extended) {
                if(progress && clip != null) {
                    parent = LabelBuilder.build(candidate != null ? candidate.getOwner() : null, mesh, parent, clip, label,
                        messages[9]);
                }
                Box2 segmentBounds = candidate.getBounds();
                List segmentContours = candidate.getContours();
                if(Box2.isValid(segmentBounds) && segmentContours != null) {
                    contours.addAll(segmentContours);
                    bounds.include(segmentBounds.getMin());
                    bounds.include(segmentBounds.getMax());
                    candidate.removeFrom(segments);
                }
                if(bounds != null && !complete) {
                    float spanX = (float) ((bounds.getMax().x - bounds.getMin().x) * e);
                    float spanY = (float) ((bounds.getMax().y - bounds.getMin().y) * e);
                    if(spanX * spanY > MAX_AREA) {
                        Log.logger.debug(messages[22] + spanX + messages[12] + spanY + messages[40] + (spanX * spanY) + messages[7]);
                    }
                }
                if(silent) {
                    DetectionReport status = new DetectionReport();
                    status.setStep(Step.PROPAG);
                    status.setPhase(Phase.ONGOING);
                    status.setTarget(null);
                    if(contours != null) {
                        status.setProgress(contours.size() * e * e);
                    }
                    Dispatcher.post(new Messages("route.report", status));
                }
            }
        }
        if(bounds == null || !bounds.hasArea() || contours == null) {
            return null;
        }
        SearchState result = new SearchState();
        result.bounds = bounds;
        result.contours = contours;
        result.parent = parent;
        result.frame = graph;
        result.segment = last;
        result.segments = segments;
        result.scale = e;
        result.typeId = channel;
        result.config = config;
        Point3d entry = last != null ? last.getStart() : null;
        if(entry == null) {
            Log.logger.error(messages[3]);
            if(flags != null) {
                return result;
            }
        }
        short[] cells = EdgeSolver.solve(entry.x, entry.y, entry.z, graph, e);
        result.edge = last.findEdge(cells[0], cells[1]);
        return result;
    }

    public static String runRouteJob(List<Obstacle> obstacles, Point3d origin, Vector3d destination, Config config,
                                     int level, boolean deep, int depth, Path output, Object options, Clip clip, int jobId) {
        int[] flags = RouteBase.flowFlags();
        boolean simplify = false;
        boolean closeLoops = false;
        RouteRequest request = new RouteRequest(simplify, closeLoops, false, MathConstants.REQUEST_OPTION);
        request.setOrigin(origin, config);
        request.destination = destination;
        request.setObstacles(obstacles);
        request.path = output;
        request.context = Context2.current() != null ? Context2.current().getSpec() : null;
        ContextSpec.setMessage(request.context, Messages.format(messages[26], new Object[0]));
        request.maxProgress = 100;
        request.context.setIndeterminate(true);
        List waypoints = null;
        boolean progress = false;
        boolean reportStatus = true;
        boolean returnMessage = false;
        boolean includeFront = true;
        boolean includeRear = true;
        boolean includeBoth = false;
        boolean autolayout = false;
        if(options instanceof String) {
            Settings2 settings2 = ConfigParser.parse((String) options);
            if(settings2 != null) {
                Iterator it = settings2.entries().iterator();
                while(it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    String lowerKey = key.toLowerCase();
                    int option;
                    if(lowerKey.equals(messages[11])) {
                        option = 0;
                    } else if(lowerKey.equals(messages[6])) {
                        option = 1;
                    } else if(lowerKey.equals(messages[19])) {
                        option = 2;
                    } else if(lowerKey.equals(messages[31])) {
                        option = 3;
                    } else if(lowerKey.equals(messages[24])) {
                        option = 4;
                    } else if(lowerKey.equals(messages[28])) {
                        option = 5;
                    } else if(lowerKey.equals(messages[37])) {
                        option = 6;
                    } else if(lowerKey.equals(messages[27])) {
                        option = 7;
                    } else if(lowerKey.equals(messages[10])) {
                        option = 8;
                    } else if(lowerKey.equals(messages[18]) || lowerKey.equals(messages[17])) {
                        option = 9;
                    } else if(lowerKey.equals(messages[34])) {
                        option = 10;
                    } else {
                        option = -1;
                    }
                    // Without flow flags a matched option also sets every option after it.
                    switch(option) {
                        case 0:
                            request.detailed = value == null || "true".equals(value);
                            if(flags != null) break;
                        case 1:
                            request.texturing = value == null || "true".equals(value);
                            if(flags != null) break;
                        case 2:
                            progress = value == null || "true".equals(value);
                            if(flags != null) break;
                        case 3:
                            reportStatus = value == null || "true".equals(value);
                            if(flags != null) break;
                        case 4:
                            returnMessage = value == null || "true".equals(value);
                            if(flags != null) break;
                        case 5:
                            includeFront = value == null || "true".equals(value);
                            if(flags != null) break;
                        case 6:
                            includeRear = value == null || "true".equals(value);
                            if(flags != null) break;
                        case 7:
                            includeBoth = value == null || "true".equals(value);
                            if(flags != null) break;
                        case 8:
                            request.simplify = value == null || "true".equals(value);
                            if(flags != null) break;
                        case 9:
                            request.secondaryOption = value == null || "true".equals(value);
                            if(flags != null) break;
                        case 10:
                            autolayout = value == null || "true".equals(value);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        String label = messages[32] + jobId;
        Config jobConfig = clip != null ? clip.getConfig() : null;
        SearchState state = planRoute(request, level, waypoints, deep, depth, progress, reportStatus, clip,
            messages[4] + label);
        if(state == null) {
            ContextSpec.close(request.context);
            Log.logger.error(messages[14]);
            return returnMessage ? messages[13] : null;
        }
        RouteResult result = state.result;
        if(result == null) {
            ContextSpec.close(request.context);
            Log.logger.error(messages[41]);
            return returnMessage ? messages[30] : null;
        }
        Attributes2 attrs = result.attributes;
        attrs.set(messages[8], state);
        ParentObject contourObj = state.parent;
        DocumentHandle handle = result.create(true, null, jobConfig, false, false);
        RouteBase route = null;
        if(handle instanceof CompositeRoute) {
            Map layerMap = new HashMap<>();
            route = ((CompositeRoute) handle).expand(obstacles, waypoints, deep, depth, layerMap, level);
            Iterator layerIt = layerMap.entrySet().iterator();
            while(layerIt.hasNext()) {
                RouteLayer layer = (RouteLayer) ((Map.Entry) layerIt.next()).getValue();
                if(layer != null) {
                    layer.finish();
                }
            }
        }
        double measure = PathUtil.score(result.measure(false));
        if(request.texturing && reportStatus) {
            ContextSpec.update(request.context, 50.0);
            request.context.setIndeterminate(false);
            DetectionReport status = new DetectionReport();
            status.setStep(Step.TEXTURING);
            status.setTarget(null);
            status.setPhase(Phase.ONGOING);
            Dispatcher.post(new Messages("route.report", status));
        }
        ElementSpec element = request.texturing
            ? TexturingHelper.apply(result, jobConfig, request, true)
            : result;
        if(contourObj != null) {
            List deleteItems = new ArrayList();
            deleteItems.add(contourObj);
            Context2.current().execute(CommandKey.DELETE_ITEMS, deleteItems);
        }
        if(element == null) {
            ContextSpec.close(request.context);
            Log.logger.error(messages[41]);
            if(reportStatus) {
                DetectionReport status = new DetectionReport();
                status.setStep(Step.DETECT);
                status.setPhase(Phase.DONE_FAIL);
                Dispatcher.post(new Messages("route.report", status));
            }
            return returnMessage ? messages[30] : null;
        } else if(element.attributes != null) {
            element.attributes.clear();
        }
        DocumentHandle built = element.create(true, Context2.current(), jobConfig, false, true);
        if(request.texturing && built instanceof ParentObject) {
            ((ParentObject) built).setExpanded(true);
        }
        built.setName(label, false);
        built.setModified(new Date(), true);
        boolean selectAfter = true;
        if(route != null) {
            built.setProperty(messages[2], route.toString(), false);
        }
        Project2 project = AppContext3.projectOf(clip);
        if(project == null) {
            project = Application.activeProject();
        }
        Context3 context3 = project.getContext();
        EventBus selection = project.getEventBus();
        context3.insert(built, clip, new InsertOptions(includeFront, includeRear, includeBoth), selectAfter, -1, null);
        if(autolayout) {
            Application.getInstance().select(built);
        }
        Log.logger.debug(messages[36] + built.getName());
        selection.fire(ChangeType.ITEM_ADDED, clip, false, built);
        if(reportStatus) {
            DetectionReport status = new DetectionReport();
            status.setStep(Step.DETECT);
            status.setTarget(null);
            status.setPhase(Phase.DONE_SUCCESS);
            status.setProgress(measure);
            Dispatcher.post(new Messages("route.report", status));
        }
        ContextSpec.close(request.context);
        return null;
    }

    private static final String[] messages;

    // Decodes the packed message table.
    static {
        String[] table = new String[45];
        int count = 0;
        String packed = "\u0008\u000ce2\u0013R\u0007\u0008\u0008x3\u0017\u001a`\u0005Z\u0010d#\u0006\u001c|\u0017tw\u0011\u001d5\\\u001a1?\u0002\u0001`F\u001012\r\u00062Q_a8\n\u001c4\u000bk\u0010\u007f#\u000c\u00072\u0008\u0010ww\u0006\u0008\u0017~;\u0006\u0001\u0009\\\u001ai#\u0016\u0000)F\u0018\u0003\u0008\u0012#\u0006[\u001ap%\u0000\u001a\u000b{\u001ap%\u0000\u001a`I\rt6\u0008[\u0016|'\u000f\u001b&Q\u0008L\u001ae6\n\u001e%L\u0003\u0008\u00071\u0019f\u00101%\u000c\u00074M_r8\u0016\u001e$\u0008\u001dtw\u0013\u001e!F\u0011t3";
        int packedLength = packed.length();
        char segmentLength = 6;
        int position = -1;
        int salt = 51;
        boolean lastPart = false;
        while(true) {
            position++;
            char[] data = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch(index % 7) {
                    case 0:
                        mask = 27;
                        break;
                    case 1:
                        mask = 76;
                        break;
                    case 2:
                        mask = 34;
                        break;
                    case 3:
                        mask = 100;
                        break;
                    case 4:
                        mask = 80;
                        break;
                    case 5:
                        mask = 65;
                        break;
                    default:
                        mask = 115;
                        break;
                }
                data[index] = (char) (data[index] ^ (salt ^ mask));
                index++;
            } while(index < data.length);
            table[count++] = new String(data).intern();
            position += segmentLength;
            if(position < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }
            if(lastPart) {
                break;
            }
            packed = "\rg\u0013Tq%G3i\u0008N}kP\u007fn\u0007Ix`S\u007fi\u0012\u0000`mR\u007f{\u0012Afq\u0019\u0011gFN{aR,(\u0007R{pY;(\u0012Hq%D+i\u0014T\u000c<g\u0008T{pE,&\u0012X`\u0009>d\u0012EfkV+m\u0009,m\u0005OzaV-q\u0008/z\u0009Gf`D,\u0011\u0011gFC{kC0}\u0014S4cX*f\u0002\u0012\u001cg\u0008T{pE,(\u0004U}iC\u007fa\u0008\u0000\u0013\u0013i\u0014Gq%D:i\u0014C|%V-m\u0007\u001a4\u0006\u007f\u007f\u000fT|%\u00072m\u0015SubR\u000f\u0011gFSqdE<`FGfdG7\u000e-g\u0013Tq+G-g\u0001RqvD\u0004=g\u0012H\u00059z\u0009N`\u0008\u007f`\u0003IsmC\u007f\u0012\u0011gFR{pC:(\u0011Ag%Q0}\u0008D\u0006,|\u0007Tav\u0006\rg\u0013Tq%\u0013\rg\u0013Tq%P-i\u0016H.%D<i\nE4\n>}\u0012OxdN0}\u0012\u0015\u001d}\u000fLplY8(\u0012Hq%T0f\u0012OawD\r\rg\u0013Tq%V;l\u0003D.%\u0004-m\u0007R\u0003\u007fe\u0015\u0003\u007fe\u0015\u0003\u007f5F\u000f\u0011gFR{pC:(\u0014Egp[+\u0014\rg\u0013Tq%T0f\u0012OawD\u007fn\u0009Uza\u0015\rg\u0013Tq%E:{\u0013L`%Z>l\u0003\u0000}k\u0017\r\u0011gFS`dE+(\u0008Op`";
            packedLength = packed.length();
            segmentLength = '"';
            position = -1;
            salt = 68;
            lastPart = true;
        }
        messages = table;
    }
}
