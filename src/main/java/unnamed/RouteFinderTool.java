package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.JToolBar;

import org.jogamp.vecmath.Point3d;

public class RouteFinderTool extends ToolHandler {
    static boolean collecting;
    List<Constraint> points;
    private ToolTracker tracker;
    private boolean refine = true;

    private static final String[] strings;
    
    public RouteFinderTool() {
        tracker = new ToolTracker(this, strings[25]);
        setEnabled(false);
    }

    public RouteFinderTool(List<Choice> choiceList, int maxItems) {
        this(choiceList, maxItems, true);
    }
    
    public RouteFinderTool(JToolBar parent, int maxItemsIn) {
        super(parent, maxItemsIn);
        tracker = new ToolTracker(this, strings[24]);
        setEnabled(false);
    }

    public RouteFinderTool(int maxItemsIn, List<ButtonFactory> choices) {
        super(maxItemsIn, choices);
        tracker = new ToolTracker(this, strings[24]);
        setEnabled(false);
    }

    public RouteFinderTool(List<Choice> choices, int n, boolean refine) {
        super(choices, n);
        tracker = new ToolTracker(this, strings[24]);
        this.refine = refine;
        setEnabled(false);
    }

    @Override
    public List<PropertyDef> getProperties() {
        if (!collecting) {
            return CollectionUtil.asList(new PropertyDef[] {
                    new PropertyDef(ClickEvent.class, new Messages(strings[21]), null),
                    new PropertyDef(ClickEvent.class, new Messages(strings[14]), null),
                    new PropertyDef(ClickEvent.class, new Messages(strings[6]), null),
                    new PropertyDef(ClickEvent.class, new Messages(strings[10]), null) });
        }
        return CollectionUtil.asList(new PropertyDef[] {
                new PropertyDef(ClickEvent.class, new Messages(strings[8]), null),
                new PropertyDef(ClickEvent.class, new Messages(strings[6]), null) });
    }

    @Override
    public Messages getTitle() {
        return new Messages(strings[16]);
    }

    @Override
    public String getDescription() {
        return strings[2];
    }

    @Override
    public boolean isValid(Object target) {
        if (!super.isValid(target)) return false;

        ClickEvent value;
        Point3d p;

        value = (ClickEvent) target;
        p = new Point3d(value.getPosition());

        for (int i = 0; i < size(); i++) {
            if (getEvent(i).getPosition().equals(p)) {
                Log.logger.error(strings[19]);
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean isValidItem(ToolEvent event) {
        if (!super.isValidItem(event)) return false;
        return ((ClickEvent) event).getPosition() != null;
    }

    @Override
    protected boolean allowsEmpty() {
        return true;
    }

    @Override
    public void start(Object object, Function<Object, ToolResult> callback) {
        super.start(object, callback);
        tracker.start();
        points = new ArrayList<>();
    }

    @Override
    protected void stop() {
        super.stop();
        tracker.stop();
        points = null;
    }

    @Override
    protected boolean addEvent(ClickEvent clickEvent) {
        try {
            add((ToolEvent) clickEvent);
        } catch (Exception ex) {
            Log.logger.error(Log.stackTraceOf(ex));
        }
        return true;
    }

    @Override
    protected boolean collect(ClickEvent clickEvent) {
        if (!collecting) return false;
        if (size() > 0) {
            points.add(clickEvent.getConstraint());
            if (clickEvent.target != null) clickEvent.target.refresh();
        }
        return true;
    }

    @Override
    public Object createShape() {
        List points;

        points = new ArrayList<>();
        if (!collecting) {
            Log.logger.debug(strings[4]);
            for (int i = 0; i < size(); i++) {
                Point3d position = new Point3d(getEvent(i).getPosition());
                points.add(new Vertex(position));
            }
        } else {
            points = this.points;
        }
        return buildSphere(points);
    }

    private Sphere2 buildSphere(List<Constraint> points)  {
        ContextSpec ctx;
        SphereFitter fitter;
        double[] res;
        Sphere2 sphere;
        List shapes;
        List<ShellPart> keep, ignore;
        List shells;
        List<Constraint> candidates;

        ctx = Context2.getActive() != null ? Context2.getActive().getSpec() : null;
        ContextSpec.setMessage(ctx, Messages.format(strings[11], new Object[0]));
        if (ctx != null) {
            ctx.setIndeterminate(true);
        }

        Log.logger.debug(strings[12]);
        fitter = new SphereFitter();
        Point3d newCenter;
        double newRadius;

        boolean success = fitter.fitPoints(points);
        Log.logger.debug(strings[15]);
        if (!success) {
            Log.logger.debug(strings[22]);
            DetectionReport.sendFailure();
            ContextSpec.close(ctx);
            return null;
        }
        if (ContextSpec.isCancelled(ctx)) {
            DetectionReport.sendFailure();
            ContextSpec.close(ctx);
            return null;
        }
        res = fitter.getParams();

        newCenter = new Point3d(res[0], res[1], res[2]);
        newRadius = res[3];
        if (newRadius > MathConstants.MAX_RADIUS) {
            Log.logger.debug(strings[26]);
            DetectionReport.sendFailure();
            ContextSpec.close(ctx);
            return null;
        }

        Document2 document = Application.getDocument();
        if (document == null) {
            DetectionReport.sendFailure();
            ContextSpec.close(ctx);
            return null;
        }
        Config config = document.getConfig();
        Point3d pt = Project2.toLocal(newCenter, config);
        Log.logger.debug(strings[7]);
        shapes = AppContext3.getItems();
        sphere = new Sphere2(null, config);
        sphere.setCenter(pt, config, false);
        sphere.setRadius(newRadius, false);
        sphere.setLabel(strings[9], false);
        sphere.setLocked(true, false);
        sphere.commit();
        RouteBase result = sphere.buildShells(shapes, null, false, 0, null, 2);
        if (result != null) {
            sphere.setAttribute(strings[1], result.toString(), false);
        }
        Log.logger.debug(strings[23]);
        if (this.refine) {
            Log.logger.debug(strings[0]);
            Sphere2 outerSphere = new Sphere2(null, config);
            outerSphere.setCenter(pt, config, false);
            outerSphere.setRadius(1.1 * newRadius, false);
            outerSphere.commit();
            Sphere2 innerSphere = new Sphere2(null, config);
            innerSphere.setCenter(pt, config, false);
            innerSphere.setRadius(0.9 * newRadius, false);
            innerSphere.commit();
            keep = new ArrayList<>();
            keep.add(new ShellPart(outerSphere));
            ignore = new ArrayList<>();
            ignore.add(new ShellPart(innerSphere, ShellMode.EXCLUDE));
            shells = ShellBuilder.build(keep, shapes, ignore, config,
                    2, false, 0, null, 0, SampleConstraint::new, null);

            // keep only the constraints lying outside the inner sphere
            candidates = new ArrayList<>();
            for (Object item : shells) {
                Constraint constraint = (Constraint) item;
                if (!innerSphere.contains(constraint.getPosition())) {
                    candidates.add(constraint);
                }
            }
            if (ContextSpec.isCancelled(ctx)) {
                DetectionReport.sendFailure();
                ContextSpec.close(ctx);
                return null;
            }

            Log.logger.debug(strings[17]);
            RouteBase fit = SphereFitter.create(newCenter, newRadius, candidates, null);
            if (fit != null) {
                Log.logger.debug(strings[3]);
                double[] params = fit.getParams();
                Point3d refinedCenter = new Point3d(params[0], params[1], params[2]);
                double refinedRadius = params[3];
                Sphere2 refinedSphere = new Sphere2(null, config);
                refinedSphere.setCenter(refinedCenter, config, false);
                refinedSphere.setRadius(refinedRadius, false);
                refinedSphere.setLabel(sphere.getLabel(), false);
                refinedSphere.setLocked(true, false);
                refinedSphere.commit();
                Log.logger.debug(strings[13]);
                RouteBase refinedResult = refinedSphere.buildShells(shapes, null, false, 0, null, 2);
                if (result != null) {
                    refinedSphere.setAttribute(strings[20], result.toString(), false);
                }
                if (result == null || (refinedResult != null && refinedResult.getError() < result.getError())) {
                    Log.logger.debug(strings[5]);
                    sphere = refinedSphere;
                } else {
                    Log.logger.debug(strings[18]);
                }
            }
        }
        Log.logger.debug(strings[27]);
        sphere.attachTo(document, (String) null);
        DetectionReport.sendSuccess(2.0F * sphere.getRadius(false));
        ContextSpec.close(ctx);
        return sphere;
    }

    public ClickEvent getEvent(int n) {
        ToolEvent eventN = items.get(n);
        return (eventN instanceof ClickEvent) ? (ClickEvent) eventN : null;
    }

    public int size() {
        return items.size();
    }

    // Decodes the string table of this class.
    static {
        String[] v = new String[28];
        int n = 0;
        String s = "j)\u0006k\u000f>l_l\u0014j\u0004wqH$\u0005p\u0004\u0006K$\u0005n\r$";
        int n2 = s.length();
        int n3 = 19;
        int j = -1;
        int mask = 5;
        boolean secondPart = false;

        for (;;) {
            j++;
            char[] c = s.substring(j, j + n3).toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 61;
                        break;
                    case 1:
                        key = 73;
                        break;
                    case 2:
                        key = 101;
                        break;
                    case 3:
                        key = 7;
                        break;
                    case 4:
                        key = 100;
                        break;
                    case 5:
                        key = 82;
                        break;
                    default:
                        key = 7;
                        break;
                }
                c[i] = (char) (c[i] ^ (mask ^ key));
                i++;
            } while (i < c.length);
            v[n++] = new String(c).intern();

            if ((j += n3) < n2) {
                n3 = s.charAt(j);
                continue;
            }
            if (secondPart) {
                break;
            }
            s = "P\u000b:_o\u0018\u000ce\u0012&I=\u001c\u000cb\rnJ \u000c^6\r<\u000c\"\u0016^sB>C&\u0017XeB-@&\u001aGs\u0006nC!YEb\u0011n_:\u000bJw\u0001+\nD\u0007(E;YHy\u000c+\u001dP\u000b:X&\u0017K6\u0016!\u000c;\u0011I6\u0001\"E,\u0012IrB>C&\u0017Xe\u001cB\n+\u000c=\u001cJ\u007f\u000c+Ho\n\\~\u0007<Io\u0010_6\u0000+X;\u001c^\u0010d\r;X*\u001fEx\u0006+^a\u0017In\u0016\u0013U\u0010+M;\u0010BqB:D*Y_f\n+^*\u0011d\r;X*\u001fEx\u0006+^a\nXw\u0010:\u0006E\u0012&I=\u001c\u0010d\r;X*\u001fEx\u0006+^a\u0015Me\u0016\u0014d\r;X*\u001fEx\u0006+^a\u0009^y\u0005<I<\n\u0012P\u000b:X&\u0017K6\u0016&Io\n\\~\u0007<I\u001bT\u0017'@+\u0010BqB:D*Y^s\u0004'B*\u001d\u000ce\n+@#\n\u0012d\r;X*\u001fEx\u0006+^a\nIu\r H\u0008P\u000b:\u000c+\u0016Bs\u0011d\r;X*\u001fEx\u0006+^a\rEb\u000e+\u001dD\u0007(E;\rEx\u0005nC!YX~\u0007n_'\u001c@zB>C&\u0017Xe\u0018B\n+\u000c)\u0010^e\u0016n_?\u0011Id\u0007nE<YGs\u0012:\u001dB\n'_o\u0009C\u007f\u000c:\u000c8\u0018_6\u0003\"^*\u0018HoB-D \nIx\u0006e\n+@#\n\u0011d\r;X*\u001fEx\u0006+^a\u001fEd\u0011:\u0019X\rn_?\u0011Id\u0007nJ&\r_6\u0016&Io\u0009C\u007f\u000c:_\u000cE\n+@#\n\u000ct\u0017'@;\u0009e\u0012&I=\u001cJ\u007f\u0016\u0009e\u0012&I=\u001cJ\u007f\u0016\u0017B\n+\u000c<\u0009Ds\u0010+\u000c&\n\u000cb\r!\u000c#\u0018^q\u0007\u000cE\u0012&I=\u001c\u000cd\u0007/H6";
            n2 = s.length();
            n3 = 59;
            j = -1;
            mask = 43;
            secondPart = true;
        }
        strings = v;
        collecting = false;
    }
}
