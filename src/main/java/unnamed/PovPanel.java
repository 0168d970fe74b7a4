package unnamed;

import annotations.Marker;
import annotations.NotNull;
import annotations.Nullable;

import app.cache.ImageSink;


import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.io.FilenameUtils;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.ShaderAttributeValue;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.geometry.GeometryInfo;
import org.jogamp.java3d.utils.geometry.NormalGenerator;
import org.jogamp.java3d.utils.geometry.Stripifier;
import org.jogamp.java3d.utils.geometry.Triangulator;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class PovPanel extends AppContext
        implements ActionListener, ActionContext
{
    private static final long serialVersionUID = 1L;

    ImageSink<DataItem> locatorHandle = ImageSink.create(this);
    protected ImagePanel imageLabel = null;
    private DataItem currentLocator;
    protected boolean enabled;
    private boolean pinned;

    private String title;
    private int pendingTicks;

    private double fieldOfView;
    private boolean fixedView;
    private boolean panoramic;

    public static final String keyPrimary;
    public static final String keySecondary;
    public static final String keyTertiary;

    private static final String[] strings;


    ///////////////////////////////////////////////////////////////////////////////
    static {
        // decode the string table: two encoded blocks, each chunk preceded by its length
        final String[] decoded = new String[76];
        final String[] blocks = {"\u0016\u0007\u000cT\u0001~1\u001d\u0000\u0003\u001d\u0008\u0018\u0008\u0004\u0007\u001bF!e6\u0017\u0015!\u001a\u001fE\u000be6R\r\u0012T\u0003x=\u0016N\u0017_B/+\u0007\u001e\u0001\u001dP\u0016e*\u0010\u001b\u0000\u0017E\u000bk46\u0007\u000cT\u0001~1\u001d\u0000\u001f&\u0006\u001b\u0011\u0011~9\u0006\u0007\u0011_Bb9\u0001N\u0010^Bc5\u0013\u0009\u001b\u0011\u0011e-\u0000\r\u001b\r\u0011\u0006\u001f_\u0005o\u0014\u001d\r\u001fE\rx\u0017\u001b\u0003\u001fV\u0007yw\u0002\u0001\u0008\u001c\u0006o,\u0013\r\u0016T\u0006$(\u001c\u0009#1\u000f\u0010_\r~x\u0001\u000b\n\u0011\u0017zx\u0006\u0006\u001b\u0011\u000bg9\u0015\u000b^^\u0004*,\u001a\u000b^G\u000bo/\u0001x\u000e\u0002\u0001\u0008\u001f\u000ee9\u0016@\u001bC\u0010e*\u0005\u001f\u0001\u001aT\u000e\u0009\u0016\u0007\u000cT\u0001~1\u001d\u0000\u0002\u001d\u0000\u0004\u001c\u0001\u0010T\u000b\u0014\u0007\u001b]\u0006E>$\u0007\u001bF\u0006\u0001\u0007\u0010V\u000eo\u0004\u0006\u0007\u0018W\u0015\u001b\u0003\u001fV\u0007yw\u0002\u0001\u0008\u001c\u0006e;\u0019\u000b\u001a\u001f\u0012d?\u00061\u000b\u0010E\u0007x\u0004\u0018\u001e\u001bV\u0005\u0001\r\u001f]\u0007\u000b\u001b\u0000\u0017E\u000bk4$\u0007\u001bF\u0007\u001e\u0001\u001dP\u0016e*\u000e\u0004\u0007\u001bFLi7\u001c\u000bP\\\rn=\u0004N\u000c\u000c\u000f\u0006\u0001\u0007\u0010V\u000eo\u001e<\u0001^G\u000bo/R\u001a\u0011\u0011\u0011b7\u0005N\nY\u0007*+\u0006\u000f\nX\rdx\u001b\u0000", ",3/b$W\u0018\u0012\u000e3lp$Y\u001e)3\"#$WJ34#t\u000c3,$f\"]8!8%v#\u0004.3\"f\u00050=\"f<\u000302+\u0003*,+\u0006|48n<\u0006\u000703:U9]\u001d\u001a\u0013(-w9W\u0004`'|~p\u0015T`'}~j\u0018\u0011r!ln#\u000b;l1#+\u0009\u0017`'~~\u0016e/v#1T\u0018%=(zpK\u0002/+%m7\u0018O3\u000703:U9]\u001d\u00080=\"l\"Y\u0007!\u0006!?8j&]\u00053?-o5\u0007!2%n1L\u000f\u001f\u00144)#&Q\u000f7|$b#\u0018\u0004/|?w1L\u0003/2lw?\u0018\u0019(3;\u0002/2\u0004)()n\u0014)1-d5KE03:.9U\u000b'9bs>_\u000b\u00100)b#]J7=%w\u000803?j$Q\u0005.\u001b\u00144)#&Q\u000f7|$b#\u0018\u0004/|?`5V\u000f`1#g5T\u0006\u00091-d5K\u0008h)\"v#]\u000ei\u001f\u0003=\"m?LJ29*q5K\u0002`($fpK\u001e!(%l>KJ/:l\u0003\"1<\u000639 f3L\u00050=\"f<\u0005#3 l\"\u000803?j$Q\u0005.\u0005458o5\u0004.3\"f\u001065)t~[\u0005.9bo5V\r44\u000b$5?s<Y\u0013\r3(f\u00080=\"l\"Y\u0007!\u0007,3/b$W\u0018\u0007|s$w=TT\u0004.3\"f\u00053?-o5\u0004.3\"f\u000f03:-=]\u0007/.5-'Y\u00034\u000c3,$f\"]8!8%v#\u0014)1-d5KE03:.6Q\u0012%8bs>_\u0006$39a<]\u001403:-<W\u000b$r)q\"W\u0018n(%w<]"};
        int count = 0;
        for (int block = 0; block < blocks.length; block++)
        {
            final String encoded = blocks[block];
            final int key = block == 0 ? 111 : 93;
            int length = block == 0 ? '\t' : '\u0007';
            int pos = 0;
            while (true)
            {
                final char[] chars = encoded.substring(pos, pos + length).toCharArray();
                int i = 0;
                do
                {
                    int mask;
                    switch (i % 7)
                    {
                        case 0:
                            mask = 29;
                            break;
                        case 1:
                            mask = 1;
                            break;
                        case 2:
                            mask = 17;
                            break;
                        case 3:
                            mask = 94;
                            break;
                        case 4:
                            mask = 13;
                            break;
                        case 5:
                            mask = 101;
                            break;
                        default:
                            mask = 55;
                            break;
                    }
                    chars[i] = (char) (chars[i] ^ (key ^ mask));
                    i++;
                }
                while (i < chars.length);
                decoded[count++] = new String(chars).intern();
                pos += length;
                if (pos >= encoded.length())
                {
                    break;
                }
                length = encoded.charAt(pos);
                pos++;
            }
        }
        strings = decoded;
    }


    static {
        keySecondary = strings[32];
        keyPrimary = strings[27];
        keyTertiary = strings[74];

        instances = new ArrayList<PovPanel>();
    }


    // history
    private final List<HistoryEntry> history;
    private int historyIndex;


    private Selection3 povController;
    private LayerBase renderer;

    private static PovPanel activeInstance;
    private static final ArrayList<PovPanel> instances;

    private static final long REFRESH_DELAY_NANOS = 150000000L;
    private static final int FADE_IN_DURATION = 200;
    private static final int FADE_OUT_DURATION = 1000;

    public boolean isObserving(DataItem locator)
    {
        return locator.hasListener(locatorHandle);
    }

    public static PovPanel findActive()
    {

        if (activeInstance != null)
        {
            return activeInstance;
        }
        for (PovPanel view : PovPanel.instances)
        {
            if (view.isActive())
            {
                return view;
            }
        }
        // otherwise return first view if existing
        if (PovPanel.instances.size() > 0)
        {
            return PovPanel.instances.get(0);
        }
        return null;
    }

    public List<HistoryEntry> getHistory()
    {
        return history;
    }

    public int getHistoryIndex()
    {
        return historyIndex;
    }

    /**
     * Appends an entry to the history if the given index is the current one,
     * dropping all entries after it.
     */
    public void addHistory(int index, HistoryEntry current, HistoryEntry entry)
    {
        if (historyIndex == index && !entry.isSameAs(current))
        {
            while (history.size() > index + 1 && history.size() > 0)
            {
                history.remove(history.size() - 1);
            }
            historyIndex = history.size();
            history.add(entry);
        }
    }

    @Override
    public void onLocatorLoaded(HistoryEntry entry, Base base, LayerBase renderer, FadeTransition transition)
    {
        final DataItem locator = entry.getLocator();
        if (transition != null)
        {
            new FadeTransition(this, FadeMode.FADE_IN, FADE_IN_DURATION, true);
            transition.start();
        }
        final DataItem previous = this.currentLocator;
        if (previous != null && previous != locator)
        {
            previous.removeListener(locatorHandle);
            DataItem linked = previous.getLinked();
            if (linked != null)
            {
                linked.removeListener(locatorHandle);
            }
        }
        if (locator != null)
        {
            locator.addListener(locatorHandle);
            applyView(locator, entry.getPosition(), entry.getScale());
            getCanvas().getRenderTarget().setRenderer(renderer);
            showInTopView(locator.getItem());
            HistoryEntry current = getCurrentHistoryEntry();
            addHistory(historyIndex, current, entry);
            fireEvent(EventKind.EVT_TYPE_HISTORY_CHANGE);
        }
        this.currentLocator = locator;
        this.renderer = renderer;
        if (locator != null)
        {
            renderPage(locator, renderer);
        }
        povController.setLocator(locator, getTitle(), isPanoramic(), base);
        refreshRenderer();
        updateTarget();
        notifySelection();
        onLocatorSwitch(previous, locator);
        getAnimationState().started = true;
        setWaiting(true);
        setRefined(renderer.isRefined());
        fireEvent(EventKind.EVT_TYPE_IMAGE_OK);
        Context2.forEach(app -> {
            app.onLocatorChanged(this, previous, locator);
            app.execute(CommandKey.AFTER_CHANGE_LOCATOR_IN_CURRENT_WINDOW, this);
        });
        getCanvas().setRendering(false);
        scheduleRefresh();
        checkMemory();
    }

    /**
     * Renders the maps of a station's page (depth, HQ and optimized) on the OpenCL device from the
     * parts of the session's documents within the station's sphere; the station's layer takes the result.
     */
    private void renderPage(DataItem locator, LayerBase layer)
    {
        Document2 document = Application.getDocument();
        if (document == null || locator.getPath() == null)
        {
            return;
        }
        List<DocumentHandle> parts = new ArrayList<>();
        for (Document2 child : document.getChildren())
        {
            parts.addAll(child.getHandles());
        }
        RenderJob job = new RenderJob(new Book(locator.getPath().getParent(), locator.getName()));
        job.setTarget(locator, new JobSettings(PatchMode.DEMO_PATCH, (float) Picking.RADIUS,
                new Dimension(getCanvas().getWidth() * 2, getCanvas().getWidth()), parts));
        layer.enqueue(job, true);
    }

    public boolean showInTopView(@Nullable Item item)
    {
        if (context == null)
        {
            return false;
        }
        TopViewPanel topView = context.getTopView();
        if (item != null && !(ConeOptions.getInstance().getOpacity() <= 0.0F) && topView != null && topView.isActive())
        {
            return context.showItem(item, false, false);
        }
        return false;
    }

    private HistoryEntry getCurrentHistoryEntry()
    {
        HistoryEntry entry = null;
        if (history.size() > historyIndex && historyIndex >= 0)
        {
            entry = history.get(historyIndex);
        }
        return entry;
    }

    @Deprecated
    private void checkMemory()
    {
        if (context == null)
        {
            return;
        }
        long maxMemory = Runtime.getRuntime().maxMemory();
        long totalMemory = Runtime.getRuntime().totalMemory();
        long freeMemory = Runtime.getRuntime().freeMemory();
        if (!((double) totalMemory / maxMemory <= 0.8) && !(freeMemory >= totalMemory * 0.2))
        {
            // show a hint while the garbage collector runs
            JFrame frame = context.getFrame();
            JDialog dialog = new JDialog(frame, strings[50], false);
            JLabel label = new JLabel(new StringBuilder(strings[36])
                    .append(Messages.get(strings[71], new Object[0]).replaceAll(strings[10], strings[26]))
                    .append(strings[67]).toString());
            JPanel panel = new JPanel(new FlowLayout());
            panel.add(label);
            dialog.add(panel);
            label.setMaximumSize(new Dimension(400, 1000));
            panel.setMaximumSize(new Dimension(400, 1000));
            dialog.setLocationRelativeTo(context.getFrame());
            dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            dialog.setUndecorated(true);
            dialog.pack();
            dialog.setVisible(true);
            System.gc();
            dialog.setVisible(false);
            dialog.dispose();
        }
    }

    /**
     * Rebuilds the history against the given store. Returns whether the
     * rebuilt history was kept.
     */
    public boolean remapHistory(LocatorStore store)
    {
        List<HistoryEntry> entries = new ArrayList<>();
        int index;
        synchronized (history)
        {
            entries.addAll(history);
            index = this.historyIndex;
        }
        List<HistoryEntry> remapped = new ArrayList<>();
        int newIndex = index;
        if (store != null)
        {
            int position = 0;
            for (HistoryEntry entry : entries)
            {
                DataItem locator = entry.getLocator();
                DataItem source = entry.getLocator().getSource();
                if (source == null)
                {
                    source = locator;
                }
                boolean panoramicLocator = locator.isPanoramic();
                DataItem byName = source != null ? store.findByName(source.getName()) : null;
                DataItem replacement = store.findByKey(locator.getKey());
                if (replacement == null && byName != null)
                {
                    replacement = byName;
                    if (panoramicLocator)
                    {
                        replacement = replacement.toPanoramic();
                    }
                }
                if (replacement != null)
                {
                    remapped.add(new HistoryEntry(this, replacement, entry.getScale(), entry.getBase()));
                }
                else if (newIndex > 0 && position <= index)
                {
                    newIndex--;
                }
                position++;
            }
        }
        else
        {
            newIndex = 0;
        }
        synchronized (history)
        {
            if (remapped.isEmpty() || this.historyIndex != newIndex || newIndex >= remapped.size())
            {
                return false;
            }
            history.clear();
            history.addAll(remapped);
            return true;
        }
    }

    public boolean isIndependent()
    {
        if (isMainWindow() && !isDetached())
        {
            return false;
        }
        return true;
    }

    @Override
    @Marker
    public String getTypeName()
    {
        return ViewMode.POV.name();
    }

    @Override
    public boolean canDisplay()
    {
        if (!super.canDisplay())
        {
            return false;
        }
        if (getCurrentLocator() != null && !getCurrentLocator().isPanoramic())
        {
            ImageSource source = getCurrentLocator().getImageSource();
            if (source == null)
            {
                Log.logger.error(strings[6]);
                return false;
            }
            if (source.load(true) != null)
            {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean isCompatible(@Nullable AppContext other)
    {
        if (other == null)
        {
            return false;
        }
        switch (other.getViewMode())
        {
            case POV:
                if (other != this)
                {
                    return true;
                }
                return false;
            case TOP_VIEW:
                return containsLocator(other.getDataset());
            case VIEW3D:
                return false;
            default:
                return false;
        }
    }

    private boolean containsLocator(@Nullable Dataset dataset)
    {
        if (dataset == null)
        {
            return false;
        }
        DataItem locator = getCurrentLocator();
        if (locator == null)
        {
            return false;
        }
        return AppContext3.getInstance().contains(dataset, locator);
    }

    @Override
    public BranchGroup buildScene(AppContext view, BranchGroup group)
    {
        if (view instanceof TopViewPanel topView)
        {
            return createViewCone(topView, group);
        }
        if (!(view instanceof PovPanel) && !(view instanceof WalkView))
        {
            return null;
        }
        return createCompassOverlay(group);
    }

    public BranchGroup createCompassOverlay(BranchGroup group)
    {
        CompassFactory factory = context.getCompassFactory();
        if (currentLocator != null && overlayEnabled && isCompassEnabled() && !currentLocator.isPanoramic()
                && (context.isTopViewOpen() || context.isView3DOpen()))
        {
            Point3d position = state.overlay.position;
            if (state.overlay.visible)
            {
                BranchGroup compass = factory.createCompass(getViewColor(), getCanvas().getViewDirection(null), position);
                compass.setCapability(17);
                return compass;
            }
        }
        return null;
    }

    /**
     * Builds the viewing cone of this panel for display in the given top view.
     */
    public BranchGroup createViewCone(TopViewPanel topView, BranchGroup group)
    {
        if (!isVisible() || getCurrentLocator() == null || isMinimized())
        {
            return null;
        }
        ConeOptions cone = topView.getConeOptions();
        if (cone == null)
        {
            return null;
        }
        if (!cone.isShown() && !cone.isHighlighted())
        {
            return null;
        }
        DataItem locator = getCurrentLocator();
        if (locator.getSource() != null)
        {
            locator = locator.getSource();
        }
        Item item = locator.getItem();
        if (!isCompatible(topView))
        {
            return null;
        }
        double length = context.getViewSettings().getDouble(strings[63], 25.0);
        if (cone.getLength() != -1.0F)
        {
            length = cone.getLength();
        }
        if (item == null && locator.getSource() != null)
        {
            item = locator.getSource().getItem();
        }
        if (item == null)
        {
            return null;
        }
        ItemInfo info = item.getInfo();
        ItemState highlight = ItemState.UNSELECTED;
        if (info.isSelected())
        {
            highlight = ItemState.SELECTED;
        }
        else if (info.isHovered())
        {
            highlight = ItemState.HOVERED;
        }
        Vector3f axis = Geometry2.defaultYAxis();
        int width = getCanvas().getWidth();
        int height = getCanvas().getHeight();
        if (width == 0 || height == 0)
        {
            return null;
        }
        BranchGroup root = new BranchGroup();
        root.setCapability(17);
        Vector3d viewDirection = new Vector3d();
        Point3d eye = new Point3d();
        Vector3d up = new Vector3d();
        getCanvas().getViewVectors(viewDirection, eye, up, null);
        double fov = getCanvas().getFieldOfView();
        double halfHeight = length * Math.sin((float) (0.5 * fov)) / ((double) width / height);
        Vector3d side = Geometry2.cross(up, viewDirection);
        TransformBuilder builder = new TransformBuilder();
        builder.setPosition(new Point3d(eye.x, eye.y + 100.0, eye.z));
        builder.setOrientation(side, up, false, false);
        Matrix4d matrix = builder.toMatrix();
        TransformGroup transformGroup = new TransformGroup();
        transformGroup.setTransform(new Transform3D(matrix));
        transformGroup.setUserData(this);
        root.setPickable(true);
        root.setUserData(this);
        root.addChild(transformGroup);
        Color color = getViewColor();
        Appearance fillAppearance = RenderContext.getAppearance(highlight, strings[2], "", null, color, topView.getCanvas(), true);
        Appearance outlineAppearance = RenderContext.getAppearance(highlight, "", "", null, color, topView.getCanvas(), false);
        String mode = context.getViewSettings().getString(strings[25], strings[17]);
        if (mode.equals(strings[74]))
        {
            // two cones, one above and one below the view direction
            Vector3d upper = new Vector3d(0.0, halfHeight, length);
            upper.normalize();
            Vector3d upperNormal = Geometry2.perpendicular(axis, upper);
            Vector3d lower = new Vector3d(0.0, -halfHeight, length);
            lower.normalize();
            Vector3d lowerNormal = Geometry2.perpendicular(axis, lower);
            Point3f[] upperArc = ShapeUtil.createArc(new Point3f(), true, new Vector3f(upper), new Vector3f(upperNormal),
                    (float) (0.5 * fov), (float) length, 180);
            Point3f[] lowerArc = ShapeUtil.createArc(new Point3f(), true, new Vector3f(lower), new Vector3f(lowerNormal),
                    (float) (0.5 * fov), (float) length, 180);
            if (lowerArc == null || upperArc == null)
            {
                return null;
            }
            Shape3D upperFill = new Shape3D();
            GeometryInfo upperInfo = new GeometryInfo(5);
            upperInfo.setCoordinates(upperArc);
            upperInfo.setStripCounts(new int[] {upperArc.length});
            new Triangulator().triangulate(upperInfo);
            new NormalGenerator().generateNormals(upperInfo);
            new Stripifier().stripify(upperInfo);
            upperFill.addGeometry(upperInfo.getGeometryArray());
            upperFill.setAppearance(fillAppearance);
            Shape3D upperOutline = new Shape3D(ShapeUtil.createOutline(upperArc, true, new Color3f(color.getRGBColorComponents(null)), 0.0F));
            upperOutline.setAppearance(outlineAppearance);
            Shape3D lowerFill = new Shape3D();
            GeometryInfo lowerInfo = new GeometryInfo(5);
            lowerInfo.setCoordinates(lowerArc);
            lowerInfo.setStripCounts(new int[] {lowerArc.length});
            new Triangulator().triangulate(lowerInfo);
            new NormalGenerator().generateNormals(lowerInfo);
            new Stripifier().stripify(lowerInfo);
            lowerFill.addGeometry(lowerInfo.getGeometryArray());
            lowerFill.setAppearance(fillAppearance);
            Shape3D lowerOutline = new Shape3D(ShapeUtil.createOutline(lowerArc, true, new Color3f(color.getRGBColorComponents(null)), 0.0F));
            lowerOutline.setAppearance(outlineAppearance);
            Shape3D startFill = new Shape3D();
            GeometryInfo startInfo = new GeometryInfo(5);
            Point3f[] startTriangle = new Point3f[3];
            startTriangle[0] = upperArc[upperArc.length - 1];
            startTriangle[1] = lowerArc[0];
            startTriangle[2] = upperArc[0];
            startInfo.setCoordinates(startTriangle);
            startInfo.setStripCounts(new int[] {startTriangle.length});
            startFill.addGeometry(startInfo.getGeometryArray());
            startFill.setAppearance(fillAppearance);
            Shape3D startOutline = new Shape3D(ShapeUtil.createOutline(startTriangle, true, new Color3f(color.getRGBColorComponents(null)), 0.0F));
            startOutline.setAppearance(outlineAppearance);
            Shape3D endFill = new Shape3D();
            GeometryInfo endInfo = new GeometryInfo(5);
            Point3f[] endTriangle = new Point3f[3];
            endTriangle[0] = upperArc[upperArc.length - 1];
            endTriangle[1] = upperArc[upperArc.length - 2];
            endTriangle[2] = lowerArc[lowerArc.length - 2];
            endInfo.setCoordinates(endTriangle);
            endInfo.setStripCounts(new int[] {endTriangle.length});
            endFill.addGeometry(endInfo.getGeometryArray());
            endFill.setAppearance(fillAppearance);
            Shape3D endOutline = new Shape3D(ShapeUtil.createOutline(endTriangle, true, new Color3f(color.getRGBColorComponents(null)), 0.0F));
            endOutline.setAppearance(outlineAppearance);
            transformGroup.addChild(upperFill);
            transformGroup.addChild(upperOutline);
            transformGroup.addChild(lowerFill);
            transformGroup.addChild(lowerOutline);
            transformGroup.addChild(startFill);
            transformGroup.addChild(startOutline);
            transformGroup.addChild(endFill);
            transformGroup.addChild(endOutline);
        }
        else
        {
            Vector3d direction = new Vector3d(0.0, 0.0, length);
            direction.normalize();
            Vector3d normal = Geometry2.perpendicular(axis, direction);
            Point3f[] arc = ShapeUtil.createArc(new Point3f(), true, new Vector3f(direction), new Vector3f(normal),
                    (float) (0.5 * fov), (float) length, 180);
            if (arc == null)
            {
                return null;
            }
            Shape3D fill = new Shape3D();
            GeometryInfo info3 = new GeometryInfo(5);
            info3.setCoordinates(arc);
            info3.setStripCounts(new int[] {arc.length});
            new Triangulator().triangulate(info3);
            new NormalGenerator().generateNormals(info3);
            new Stripifier().stripify(info3);
            fill.addGeometry(info3.getGeometryArray());
            fill.setAppearance(fillAppearance);
            new Shape3D(ShapeUtil.createOutline(arc, true, new Color3f(color.getRGBColorComponents(null)), 0.0F)).setAppearance(outlineAppearance);
            transformGroup.addChild(fill);
        }
        if (overlayEnabled && isCompassEnabled() && !currentLocator.isPanoramic())
        {
            CompassFactory factory = context.getCompassFactory();
            Point3d position = state.overlay.position;
            if (state.overlay.visible)
            {
                root.addChild(factory.createCompass(color, getCanvas().getViewDirection(null), position));
            }
        }
        return root;
    }

    public void refreshRenderer()
    {
        if (renderer == null)
        {
            return;
        }
        renderer.refresh();
    }

    public boolean isFixedView()
    {
        return fixedView;
    }

    public void setFixedView(boolean fixedView)
    {
        this.fixedView = fixedView;
        getCanvas().redraw();
        scheduleRefresh();
    }

    public boolean isHighQuality()
    {
        if (renderer != null)
        {
            return renderer.isHighQuality();
        }
        return LayerBase.defaultQuality;
    }

    public void setHighQuality(boolean highQuality)
    {
        LayerBase renderer = this.renderer;
        if (renderer != null)
        {
            renderer.setHighQuality(highQuality);
        }
        getViewState().options.lowQuality = !highQuality;
    }

    public ShaderAttributeValue getShaderAttribute(String name)
    {
        return null;
    }

    /**
     * @return Whether this view uses a panoramic projection.
     */
    public boolean isPanoramic()
    {
        return this.panoramic;
    }

    public void setPanoramic(boolean mode)
    {
        this.panoramic = mode;
    }

    public double getFieldOfView()
    {
        return this.fieldOfView;
    }


    public void setEnabledState(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isEnabledState()
    {
        return this.enabled;
    }

	@Override
	public String getTitle()
	{
		return this.title;
	}

    /**
     * Locates the view at the location specified. If the same location is
     * already selected, nothing will be done unless forced.
     *
     * @param newItem  The new location.
     */
    @Override
    public void setViewLocation(Base newItem, boolean force, boolean syncOnly)
    {
        if (newItem == null)
        {
            Log.logger.error(strings[30]);
            return;
        }
        if (force || getBase() == null || !getBase().equals(newItem))
        {
        	this.base = newItem;
        }
        else
        {
            // new base is equal to old base, therefore no update
            // must be done. Exit.
            return;
        }

        if (syncOnly)
        {
            return;
        }

        if (isDetached())
        {
            if (newItem.getColorMode() == ColorMode.GRAY)
            {
                return;
            }
        }

        synchronized(this)
        {
            if (this.renderer != null)
            {
                renderState.lastQuality = this.renderer.isHighQuality();
            }
        }

        final boolean resetView = currentLocator == null || !currentLocator.matches(newItem, false);

        applyLocator(this.currentLocator, null, null, resetView, getCanvas().getFieldOfView(), newItem, null, true);
    }

    private void notifySelection()
    {
        getCurrentLocator().setSelected(false);
        Workspace fw = Workspace.getInstance();

        if (!fw.isEnabled())
        {
            return;
        }

        StationGraphNode view = AppContext3.findParent(this.currentLocator, StationGraphNode.class);
        if (view == null)
        {
            Log.logger.error(strings[28]);
            return;
        }
        SceneModel ni = view.getSceneModel();
        if (ni == null)
        {
            Log.logger.error(strings[52]);
            return;
        }

        Boolean allowPan = Context2.query(Context2::isPanAllowed, false);
        fw.update(this, allowPan && ni.isPannable());
    }

    public void onScale(double factor)
    {
        if (!Context2.zoomEnabled)
        {
            return;
        }

        Log.logger.warn(strings[46]);
    }


    //--- Constructor / Init ---------------------------------------------------

    public PovPanel(DataItem locator,
                    Context2 idx_,
                    boolean pc_, final boolean useTransitions)
    {
        super(idx_, useTransitions, true, ViewMode.POV);

        // Initial values
        this.history = new ArrayList<>();
        this.historyIndex = 0;
        this.fixedView = true;
        this.panoramic = false;
        this.fieldOfView = 135;
        this.title = "";
        this.imageLabel = new ImagePanel(null);
        this.add(this.imageLabel);

        this.getCanvas().setShowGrid(false);
        this.getCanvas().getControls().setLocked(true);

        this.displayMode = DisplayMode2.DEFAULT;

        if (idx_ != null)
        {
            // Read in options
            final Settings2 options = idx_.getViewSettings();
            if (options != null)
            {
                this.displayMode = parseDisplayMode((String)options.get(strings[64]));
                this.fieldOfView = (Double)options.get(strings[16]);
                if (options.contains(strings[31]))
                {
                    final double d =
                            ((Double)options.get(strings[72])).doubleValue();
                    this.base = (d == 0.) ?
                            Base.FLAT : Base.SPHERICAL;
                }
            }
        }

        this.getCanvas().setPanoramaMode(true);

        super.setPanEnabled(false);

        this.getCanvas().setLockCenter(true);
        super.setZoomEnabled(true);

        super.setRotateEnabled(true);
        super.setPickEnabled(true);

        this.setAction(CameraAction.CHANGE_CAMERA_FIELD_OF_VIEW);
        this.getCanvas().setShowAxes(false);
        this.getCanvas().setShowHorizon(true);

        this.getCanvas().setSceneAppearance(SceneAppearances.blackColor);

        setLayout(new BorderLayout());

        add(strings[20], this.getCanvas());
        this.diagram = new DiagramPanel(idx_, null, this);
        this.diagram.setPreferredSize(new Dimension(200, 200));
        add(this.diagram, BorderLayout.EAST);

        this.povController =
                new Selection3(locator, base, this.title, pc_);
        this.getCanvas().setController(povController);
        this.getCanvas().setTransform(povController.getTransform(), locator != null ? locator.getStation() : null, false);
        this.setSelectedItem(null);

        if (getCurrentLocator() != null)
        {
            this.getCanvas().lookAt(
                    new Point3d(getCurrentLocator().getPosition()), getCurrentLocator().getStation());
        }

        try
        {
            final PovPanel view = this;
            this.imageLabel.setSource(ResourceLocator.getBasedResource(strings[49]));
            this.imageLabel.addMouseListener(new PovMouseListener(this, view, idx_));
        }
        catch (Exception ex)
        {
            Log.logger.error(strings[9]);
            Log.logger.error(Log.getStackTrace(ex));
        }

        setResolutionEnabled(Resolution.SCAN, Context2.scanAvailable, false);
        setResolutionEnabled(Resolution.UHD, Context2.uhdAvailable, false);

        setResolutionEnabled(Resolution.SCANUHD, Context2.scanAvailable || Context2.uhdAvailable, false);

        getCanvas().setShowLabels(false);

        getCanvas().initialize();

        if (super.getDiagram() != null)
        {
            final DataItem loc = getCanvas().getController().getLocator();
            if (loc != null && idx_ != null)
            {
                final Item grp = loc.getItem();
                if (grp != null)
                {
                    super.getDiagram().setBounds(diagramLocation.x, diagramLocation.y, 200, 200);
                    super.getDiagram().setDataset(grp.getDataset());

                    // show selected in the diagram
                    super.getDiagram().markLocation(loc.getPosition(), loc.getStation(), 3.0f, 5.0f);
                    super.getDiagram().showDataset(grp.getDataset());
                }
            }

            // hide the map on small views
            if (getWidth() < 500 || getHeight() < 500)
            {
                super.getDiagram().setVisible(false);
            }
            else
            {
                super.getDiagram().setVisible(true);
            }
        }

        // add this instance to all instances
        PovPanel.instances.add(this);

        this.getCanvas().addStageHandler(this::handleStage);

        this.setMovement(Movement.STATIONNARY);

        initRenderers();
    }

    @Override
    protected boolean handleStage(final Stage stage)
    {
        if (renderer != null && stage == Stage.PRE_RENDER)
        {
            renderer.prepare();
        }
        if (LayerBase.renderAfterScene && stage == Stage.POST_RENDER && renderer != null)
        {
            if (!renderer.update(getCanvas(), false) &&
                    !super.handleStage(stage))
            {
                return false;
            }
            return true;
        }
        return super.handleStage(stage);
    }

    @Override
    public void stepHistory(int steps)
    {
        if (CollectionUtil.isEmpty(this.history))
        {
            return;
        }


        int newIndex = this.historyIndex + steps;

        if (newIndex < 0)
        {
            newIndex = 0;
        }

        if (newIndex >= this.history.size())
        {
            newIndex = this.history.size() - 1;
        }

        HistoryEntry entry = null;
        if (this.history.size() > newIndex)
        {
            entry = this.history.get(newIndex);
        }

        if (entry != null)
        {
            final Settings2 options = new Settings2();
            options.put(strings[33], this);
            options.put(strings[24], entry.getLocator());
            options.put(strings[57], true);
            options.put(strings[60], entry.getPosition());
            options.put(strings[44], entry.getScale());

            final int oldIndex = this.historyIndex;
            this.historyIndex = newIndex;
            final Object result = context.execute(CommandKey.SET_POV_PANEL, options);

            if (result == null)
            {
                this.historyIndex = oldIndex;
            }
        }
    }

    @Override
    public String[] getBackHistory()
    {
        synchronized(this)
        {
            int historySize = this.historyIndex;

            if (historySize <= 0)
            {
                historySize = 0;
            }

            String[] descriptions = new String[historySize];

            for (int numDescription = 0; numDescription < historySize; numDescription++)
            {
                descriptions[numDescription] =
                        this.history.get(historySize - numDescription - 1).getDescription();
            }

            return descriptions;
        }
    }

    @Override
    public String[] getForwardHistory()
    {
        synchronized(this)
        {
            int historySize = this.history.size() - (this.historyIndex + 1);

            if (historySize <= 0)
            {
                historySize = 0;
            }

            String[] descriptions = new String[historySize];
            for (int numDescription = 0; numDescription < historySize; numDescription++)
            {
                descriptions[numDescription] =
                        this.history.get(this.historyIndex + numDescription + 1).getDescription();
            }

            return descriptions;
        }
    }

    /**
     * Removes a locator from the history list of recently viewed locators.
     *
     * @param locator The locator to be removed.
     */
    public void removeLocator(DataItem locator)
    {
        boolean isRemoved = false;
        // check if the same locator is used in the history as well
        for (int numHistory = this.history.size() - 1; numHistory >= 0; numHistory--)
        {
            final HistoryEntry view = history.get(numHistory);

            if (view.getLocator().isSameAs(locator))
            {
                // decrement history index if current history index points higher than
                // the element to be deleted
                if (this.historyIndex >= numHistory)
                {
                    this.historyIndex--;
                }
                this.history.remove(numHistory);
                isRemoved = true;
            }
        }
        if (isRemoved)
        {
            fireEvent(EventKind.EVT_TYPE_HISTORY_CHANGE);
        }
    }

    @Override
    public boolean isCachingEnabled()
    {
        final DataItem l = this.getCurrentLocator();

        return usesCache(l);
    }

    private boolean usesCache(DataItem locator)
    {
        if (locator != null && locator.isPanoramic())
        {
            return CameraSettings.cacheScans;     // scan only -> separated option
        }
        return CameraSettings.cacheImages;
    }

    @Override
    public void updateImage(boolean fixedView)
    {
        if (imageLabel == null)
        {
            return;
        }
        URL res;
        if (fixedView)
        {
            res = ResourceLocator.getBasedResource(strings[73]);
        }
        else if (isDetached())
        {
            res = ResourceLocator.getBasedResource(strings[8]);
        }
        else
        {
            res = ResourceLocator.getBasedResource(strings[19]);
        }
        if (imageLabel.getSource() != res)
        {
            imageLabel.setSource(res);
        }
    }

    // +++ Menue and Toolbar Stuff ++++++++++++++++++++++++++++++++++++++++++++++/

    @Override
    public void actionPerformed(ActionEvent event)
    {
        String command = event.getActionCommand();

        if (command.equals(strings[15]))
        {
            // no action for this command
        }
    }


    //------------------------------------------------------------------------------/

    @Override
    public Vector3d getUpVector()
    {
        Vector3d up = new Vector3d(0, 1.0, 0);
        if (this.getCanvas().getController() != null)
        {
            if (this.getCanvas().getController().getLocator() != null)
            {
                up = this.getCanvas().getController().getLocator().getUpVector();
            }
        }
        return up;
    }

    @Override
    public void releaseRenderer()
    {
        if (this.renderer != null)
        {
            this.renderer.release();
        }
        super.releaseRenderer();
    }

    public boolean isPinned()
    {
        return pinned;
    }

    private boolean refreshScheduled;

    @Override
    public void scheduleRefresh()
    {
        if (refreshScheduled)
        {
            return;
        }
        refreshScheduled = true;
        try
        {
            Scheduler.schedule(refreshTask, REFRESH_DELAY_NANOS, 1_000L);
        }
        finally
        {
            refreshScheduled = false;
        }
    }

    private Runnable refreshTask = this::runRefresh;

    protected void runRefresh()
    {
        updateImage(!isMainWindow() || renderState != null && renderState.interacting);
        final boolean showMapView =
                (CameraSettings.prefetch &&
                        renderer != null && renderState != null && !renderState.interacting && isCachingEnabled());

        if (showMapView)
        {
            renderer.prefetch();
        }
        super.scheduleRefresh();
    }

    @Override
    public void onActivated(boolean full)
    {
        if (!isVisible())
        {
            return;
        }

        if (currentLocator != null)
        {
            currentLocator.removeListener(locatorHandle);
        }

        if (full)
        {
            setViewLocation(getBase(), true, false);
        }

        if (this.renderer != null)
        {
            this.renderer.setBase(getBase());
        }
    }

    @Override
    public void setActive(boolean enable)
    {
        final boolean wasEnabled = isActive();

        super.setActive(enable);

        if (enable && activeInstance == null)
        {
            activeInstance = this;
        }

        if (!enable && activeInstance == this)
        {
            activeInstance = null;
        }

        fireEvent(enable ?
                EventKind.EVT_TYPE_OPEN :
                EventKind.EVT_TYPE_CLOSE);

        if (!enable && wasEnabled)
        {
            this.applyLocator(null, null, null, false, 0.0d,
                    null, null, true);
        }
        else if (enable && !wasEnabled)
        {
            this.applyLocator(currentLocator, null, null, false, null,
                    null, null, true);
        }
    }

    @Override
    public void deactivate()
    {
        if (activeInstance == this)
        {
            activeInstance = null;
        }
        super.deactivate();
    }

    public void loadFromXml(Element element, Desktop2 mw)
    {
        if (element == null || context == null)
        {
            return;
        }

        final String[] strings = PovPanel.strings;

        setViewColor(XmlUtils.getColor(element, strings[59]));
        String locatorName = XmlUtils.getAttribute(element, strings[4]);
        String panorama = XmlUtils.getAttribute(element, strings[65]);
        String scale_s = XmlUtils.getAttribute(element, strings[69]);
        double scale = Double.parseDouble(scale_s);
        String viewDirection = XmlUtils.getAttribute(element, strings[0]);
        String[] pos = viewDirection.split(" ");
        double x = -Double.parseDouble(pos[0].trim());
        double y = Double.parseDouble(pos[2].trim());
        double z = Double.parseDouble(pos[1].trim());

        String model_id = XmlUtils.getAttribute(element, strings[12]);
        getCanvas().setFieldOfView(scale);

        if (this.renderer != null)
        {
            this.renderer.update(getCanvas(), true);
        }

        boolean viewActive = true;
        if (!panorama.equals(strings[47]))
        {
            viewActive = false;
        }

        setActive(viewActive);

        if (!viewActive)
        {
            return;
        }

        if (locatorName == null || locatorName.trim().equals(""))
        {
            if (model_id != null)
            {
                selectModel(model_id, true);
            }
            return;
        }

        if (model_id != null)
        {
            selectModel(model_id, false);
        }

        final DataItem locator = AppContext3.getInstance().findLocator(locatorName);

        panoramic = false;
        if (locator != null && locator.isPanoramic())
        {
            panoramic = true;
        }

        Point3d initialPos = null;

        if (locator != null)
        {
            final Vector3d direction = locator.getStation().rotate(new Vector3d(x, y, z));

            initialPos =
                    Geometry2.offset(locator.getPosition(), direction);
        }

        this.applyLocator(locator, initialPos, null,
                false, scale, null, null, true);

        if (model_id != null)
        {
            selectModel(model_id, true);
        }
    }

    public void saveToXml(Document document, Element element)
    {
        final String[] strings = PovPanel.strings;

        Element chart = document.createElement(strings[41]);

        element.appendChild(chart);

        final Selection3 controller = getCanvas().getController();
        DataItem activeLocator = controller.getLocator();

        Element active = document.createElement(strings[43]);

        Text activeText = document.createTextNode(String.valueOf(windowNumber));

        active.appendChild(activeText);
        chart.appendChild(active);

        if (getTitle() != null && !getTitle().equals(""))
        {
            Element a = document.createElement(strings[61]);

            Text at = document.createTextNode(String.valueOf(getTitle()));

            a.appendChild(at);
            chart.appendChild(a);
        }

        String idr = "";
        if (activeLocator != null)
        {
            idr = AppContext3.getInstance().getReference(activeLocator);
        }

        Element elLocator = document.createElement(strings[29]);

        Text sLocator = document.createTextNode(idr);

        elLocator.appendChild(sLocator);
        chart.appendChild(elLocator);

        String panorama = strings[1];
        if (isActive())
        {
            panorama = strings[14];
        }

        Element elPanorama = document.createElement(strings[42]);

        Text sPanorama = document.createTextNode(panorama);

        elPanorama.appendChild(sPanorama);
        chart.appendChild(elPanorama);

        float round_scale = (float)
        		(Math.round(getCanvas().getFieldOfView() * 1000) / 1000.0);

        Element elScale = document.createElement(strings[22]);

        Text sScale = document.createTextNode(Float.toString(round_scale));

        elScale.appendChild(sScale);
        chart.appendChild(elScale);

        Vector3d vd = new Vector3d();
		Vector3d up = new Vector3d();
		Point3d  eye  = new Point3d();
		getCanvas().getViewVectors(vd, eye, up, null);

		float x = Math.round(vd.x * 1000.0) / 1000.0F;
        float y = Math.round(vd.y * 1000.0) / 1000.0F;
        float z = Math.round(vd.z * 1000.0) / 1000.0F;
        String viewDirectionString = MessageFormat.format(strings[39],
                String.valueOf(-x), String.valueOf(z), String.valueOf(y));
        Element elPosition = document.createElement(strings[13]);
        Text sPosition = document.createTextNode(viewDirectionString);
        elPosition.appendChild(sPosition);
        chart.appendChild(elPosition);
    }

    @Override
    public boolean isActionEnabled(final String actionName)
    {
        final String[] strings = PovPanel.strings;

        boolean enabled = true;
        if (actionName.equals(strings[7]) && fixedView)
        {
            enabled = false;
        }
        return enabled;
    }

    @Override
    protected boolean activateAsync(boolean resetView)
    {
        if (context == null)
        {
            ItemInfo selected = state != null ? state.selectedItem : null;
            if (selected != null)
            {
                this.applyLocator(selected.getLocator(), null, null, true,
                        getCanvas().getFieldOfView(),
                        getBase(), null, false);
                return true;
            }
            else
            {
                return false;
            }
        }

        if (SwingUtilities.isEventDispatchThread())
        {
            getExecutor().submit(() -> super.activateAsync(resetView));
            return true;
        }
        return super.activateAsync(resetView);
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        super.componentResized(e);

        if (this.imageLabel != null)
        {
            this.imageLabel.setBounds(
                    this.getWidth() - imageLabel.iconWidth - this.imageLabel.iconSpacing,
                    this.imageLabel.iconSpacing,
                    this.imageLabel.iconWidth,
                    this.imageLabel.iconHeight);
        }

        if (this.renderer != null)
        {
            this.renderer.update(getCanvas(), true);
        }
    }

    public void onLayoutChanged()
    {
        // do nothing
    }

    private void updateSelection(DataItem locator)
    {
        if (CameraSettings.showStations)
        {
            this.pinned = true;
            this.showStations(null);
        }
        else
        {
            this.pinned = false;
            this.hideStations(null);
        }
    }

    public void applyLocator(DataItem newItem, @Nullable Point3d initialPose,
                             Project2 initialOrientation, boolean resetView, final Double scale,
                             @Nullable Base emptyBase, ContextSpec preloadedShapes, boolean syncContainers)
    {
        final DataItem previous = this.currentLocator;
        if (newItem == null)
        {
            clearLocator();
            return;
        }
        boolean reload = syncContainers | previous == null;
        final DataItem locator = DataItem.resolve(newItem,
                emptyBase == null ? isPanoramic() : newItem.isPanoramic() && Base.PANORAMIC.equals(emptyBase));
        if (previous != null)
        {
            reload |= previous.isPanoramic() ^ locator.isPanoramic();
        }
        Base targetBase = emptyBase == null ? this.base : emptyBase;
        if (locator != null && locator.getBaseAdapter() != null)
        {
            targetBase = locator.getBaseAdapter().adapt(targetBase);
        }
        if (targetBase == null)
        {
            showLoadError(locator);
            return;
        }
        HistoryEntry current = null;
        if (history.size() > historyIndex && historyIndex >= 0)
        {
            current = history.get(historyIndex);
        }
        final HistoryEntry entry = new HistoryEntry(this, locator, scale, targetBase);
        if (!reload && entry.isSameAs(current))
        {
            Log.logger.debug(String.format(strings[40], getPanelName(), locator != null ? locator.getName() : strings[62]));
            return;
        }
        Point3d position = initialPose;
        if (position == null)
        {
            Vector3d direction = new Vector3d();
            getCanvas().getViewVectors(direction, null, null, initialOrientation);
            position = Geometry2.offset(locator.getEyePosition(), direction);
        }
        entry.setPosition(position);
        synchronized (this)
        {
            this.base = targetBase;
            renderState.attach(renderer);
            final boolean useCache = usesCache(locator) && CameraSettings.cacheTiles;
            final LayerBase newRenderer = createRenderer(locator, useCache);
            FadeTransition transition = null;
            if (resetView)
            {
                transition = new FadeTransition(this, FadeMode.FADE_OUT, FADE_OUT_DURATION, false);
            }
            final long duration = newRenderer.load(entry, targetBase, useCache, transition);
            final String previousName = CollectionUtil.map(previous, DataItem::getName, strings[70]);
            final String newName = CollectionUtil.map(locator, DataItem::getName, strings[68]);
            Log.logTiming(CollectionUtil.format(strings[38], new Object[] {previousName, newName, duration}),
                    System.currentTimeMillis());
            setWaiting(false);
            updateImage(true);
            activeInstance = this;
        }
    }

    private LayerBase createRenderer(DataItem locator, boolean useCache)
    {
        return locator.createRenderer(this, useCache);
    }

    public static void showLoadError(DataItem locator)
    {
        final String[] strings = PovPanel.strings;
        String message = Messages.get(strings[11], locator.getName());
        String title = Messages.get(strings[75], new Object[0]);
        Log.logger.error(message);
        JOptionPane.showMessageDialog(Context2.getInstance() == null ? null : Context2.getInstance().getFrame(),
                message, title, 1);
    }

    private void clearLocator()
    {
        Log.logger.debug(String.format(strings[3], this));

        synchronized(this)
        {
            if (this.renderer != null)
            {
                this.renderer.dispose();
                this.renderer = null;
            }
        }

        Selection3 pov = this.getCanvas().getController();
        if (pov != null)
        {
            pov.reset();
            pov.setLocator(null, title, isPanoramic(),
                    getBase());
        }

        if (this.currentLocator != null)
        {
            this.currentLocator.removeListener(locatorHandle);
        }
        this.currentLocator = null;
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        activeInstance = this;
        super.mouseReleased(e);
    }

    @Override
    public void setFastRendering(final boolean useFaster)
    {
        renderState.forced = true;
        setRefined(useFaster);
        super.setFastRendering(useFaster);
    }

    @Override
    public void onRendererChanged(@NotNull final LayerBase sender)
    {
        if (renderState.suspended)
        {
            return;
        }
        if (!renderState.autoQuality)
        {
            return;
        }
        setRefined(sender.isRefined());
    }

    public static PovPanel[] getInstances()
    {
        PovPanel[] result = new PovPanel[PovPanel.instances.size()];
        for (int i = 0; i < PovPanel.instances.size(); i++)
        {
            result[i] = PovPanel.instances.get(i);
        }
        return result;
    }

    @Override
    public List<ProjectNode> getPopupItems(ClickEvent ev)
    {
        List<ProjectNode> results = null;

        PopupRegistry lookup = null;
        if (context != null)
        {
            lookup = Services.getPopupRegistry();
        }

        if (lookup != null)
        {
            final PropertyLookup classLookup = new PropertyLookup(PovPanel.strings[37],
                    lookup);

            Point mousePoint = new Point();
            mousePoint.setLocation(getMousePosition());

            ev.location = mousePoint;

            ProjectNode bestChoice =
                    classLookup.find(lookup, ev);

            if (bestChoice != null)
            {
                results = (List) classLookup.getItems(ev);
            }
        }
        return results;
    }

    public void onLocatorChanged(final LocatorEvent ev)
    {
        if (Objects.equals(AppContext3.getId(this.getCurrentLocator()), ev.getLocatorId()))
        {
            // close this view
            this.closeWindow();
        }
    }

    private void closeWindow()
    {
        // close this window
        final Settings2 options = new Settings2();
        options.put(PovPanel.strings[33], this);

        if ((Boolean)context.execute(CommandKey.BEFORE_CLOSE_POV_WINDOW, options))
        {
            context.execute(CommandKey.CLOSE_POV_WINDOW, options);
        }
    }

    public void onLocatorUpdate(final DataItem sender,
                                final RenderJob bitmap,
                                final boolean onlyMetadata)
    {
        if (sender != getCurrentLocator())
        {
            return;
        }

        if (renderer != null)
        {
            this.renderer.onImageUpdate(bitmap, onlyMetadata);
        }

        if (onlyMetadata)
        {
            this.getCanvas().setShaderValues(null);
        }
    }

    @Override
    protected StationGraphNode getStyle()
    {
        DataItem l = this.getCurrentLocator();
        if (l != null)
        {
            return l.getStation();
        }
        return super.getStyle();
    }

    @Override
    public DataItem getCurrentLocator()
    {
        return this.currentLocator;
    }

    public void setLocatorPosition(final Point3d position)
    {
        if (context == null)
        {
            return;
        }

        if (!isMainWindow())
        {
            // only location changes from main window are handled
            return;
        }

        // request new locator from main window
        final Settings2 options = new Settings2();
        options.put(PovPanel.strings[33], this);
        if (position != null)
        {
            options.put(PovPanel.strings[51], position);
        }

        context.execute(CommandKey.SWITCH_LOCATOR_SCANUHDMODE, options);
    }

    @Override
    public PickResult pickTarget(int x,
                                 int y,
                                 RenderOptions type,
                                 boolean hitLimit,
                                 boolean modifySelection,
                                 int maxTileResolution,
                                 final boolean hitToolToo)
    {
        final PickResult globePick =
                super.pickTarget(x, y, type, hitLimit, modifySelection, maxTileResolution,
                        hitToolToo);

        PickResult genericPick = null;

        final Point2d start = null;
        final Point2d end = new Point2d(x, y);
        final Span pick = new Span(getCanvas(),
                start, end, null);

        HitPoint intersection = null;

        DataItem locator = getCurrentLocator();

        if (locator != null)
        {
            final Vector3d ray = Project2.toLocal(pick.firstEnd, locator.getStation());
            final Point3d coord =
                    Picking.intersect(locator, ray, type);

            if (coord != null)
            {
                final Point3d spatial =
                        Project2.toWorld(coord, locator.getStation());
                final Point2d pan = locator.toPanoramaCoordinates(ray, Math.PI);
                intersection = new HitPoint(spatial);
                genericPick = new PickResult(intersection);
                genericPick.setTarget(locator, HitMode.PANORAMIC);
                genericPick.pan = pan;
            }
        }

        if (genericPick == null &&
                globePick == null)
        {
            return null;
        }

        if (genericPick == null)
        {
            return globePick;
        }

        if (globePick == null)
        {
            return genericPick;
        }

        final double genericDist =
                Geometry2.distance(pick.firstPoint, genericPick.getPosition());
        final double globeDist =
                Geometry2.distance(pick.firstPoint, globePick.getPosition());

        if (genericDist < globeDist)
        {
            return genericPick;
        }

        return globePick;
    }

    public synchronized void setLocators(List<Project2> locators,
                                         boolean useOldSelectionTool)
    {
        oldSelectionTool = useOldSelectionTool;
        if (useOldSelectionTool)
        {
            applyLocators(locators, true);
            attachOverlay(false);
        }
        else
        {
            attachOverlay(true);
            applyLocators(locators, false);
        }
    }

    private synchronized void attachOverlay(boolean attach)
    {
        BranchGroup g = CollectionUtil.map(renderer, ly -> ly.overlay, null);
        if (g == null)
        {
            return;
        }
        if (attach)
        {
            if (g.getParent() != null)
            {
                return;
            }
            addScene(g);
        }
        else
        {
            g.detach();
        }
    }

    public DataItem getSelectedLocator()
    {
        return this.currentLocator;
    }

    @Override
    public boolean onRenderFinished()
    {
        // finish animation
        getAnimationState().running = false;
        this.scheduleRefresh();
        // check for garbage collection
        final long free = Runtime.getRuntime().freeMemory();
        final long alloced = Runtime.getRuntime().maxMemory();
        final long max_memory = Runtime.getRuntime().maxMemory();
        if (max_memory > 0.8 * alloced)
        {
            if (free < 0.3 * max_memory)
            {
                System.gc();
            }
        }
        setRefined(renderer != null && renderer.isRefined());
        fireEvent(EventKind.EVT_TYPE_FINISHED);
        return true;
    }

    private void updateTarget()
    {
        DiagramPanel diagram = super.getDiagram();
        if (Context2.getInstance() == null)
        {
            return;
        }
        if (diagram == null)
        {
            return;
        }

        final Dataset container = currentLocator != null ? currentLocator.getDataset() : null;

        boolean clear = diagram.getDataset() != container;
        if (clear)
        {
            diagram.setDataset(container);
        }
        // update displayed container if group or shapedoc container have changed
        if (clear)
        {
            diagram.showDataset(container);
        }
        if (getSelectedLocator() != null)
        {
            diagram.markLocation(getSelectedLocator().getPosition(), getSelectedLocator().getStation(), 3.0f, 10.0f);
        }
    }

    /**
     * Returns the group of the current locator, if any.
     */
    private @Nullable Item getCurrentGroup()
    {
        return CollectionUtil.map(currentLocator, DataItem::getItem, null);
    }

    public synchronized void onLocatorSwitch(final DataItem original,
                                             final DataItem modified)
    {
        if (!isSyncEnabled() || !isReady())
        {
            return;
        }
        try
        {
            this.refreshStations(null);
        }
        catch (Exception ex)
        {
            Log.logger.error(new StringBuilder(strings[55])
                    .append(getPanelName()).toString());
            Log.logger.error(Log.getStackTrace(ex));
        }
    }

    public double getDistance(@NotNull final DataItem item)
    {
        final Point point = new Point(getMousePosition());

        final Point3d mousePoint = getCanvas().unproject(point.x, point.y, item.getStation());

        final double dist = item.distanceTo(mousePoint);

        return dist;
    }

    @Override
    protected void setViewPoint(Point3d p, Node2 g, boolean force)
    {
        super.setViewPoint(p, null, false);

        if (force)
        {
            this.setTarget(g);
        }
    }

    @Override
    protected boolean handleDrop(DropTargetDropEvent dtde)
    {
        final Transferable transferable = dtde.getTransferable();

        BundleItem bundle;

        try
        {
            bundle =
                    (BundleItem)transferable.getTransferData(BundleItem.FLAVOR);
        }
        catch (Exception ex)
        {
            Log.logger.debug(Log.getStackTrace(ex));
            return false;
        }
        if (!bundle.isValid())
        {
            return false;
        }

        final Context2 application = Context2.getInstance();
        if (application == null)
        {
            return false;
        }

        final Attributable node = bundle.getContent();
        if (node instanceof Item)
        {
            if (getViewMode() != ViewMode.POV)
            {
                return true;
            }

            final ItemInfo gt = ((Item)node).getInfo();
            final Settings2 options = new Settings2();
            options.put(PovPanel.strings[58], this);
            options.put(PovPanel.strings[48], gt);
            options.put(PovPanel.strings[66], gt.getLocator());
            options.put(PovPanel.strings[23], null); // initial view
            options.put(PovPanel.strings[5], null); // initial direction

            boolean isAnimating = true;
            if (!Context2.animateTransitions)
            {
                isAnimating = false;
            }

            options.put(PovPanel.strings[45], isAnimating);

            Object result = application.execute(CommandKey.BEFORE_SET_POV_PANEL, options);

            if ((Boolean)result)
            {
                application.execute(CommandKey.SET_POV_PANEL, options);
            }
        }
        else if (node instanceof ProjectNode)
        {
            ((ProjectNode)node).createModel(this);
        }
        return true;
    }

    @Override
    protected boolean handleFileDrop(final DropTargetDropEvent dtde,
                                     final List<File> files,
                                     final @NotNull ActionItemView parent)
    {
        final String[] strings = PovPanel.strings;
        String ext = "";
        FileNameExtensionFilter filter = new FileNameExtensionFilter(strings[53],
                strings[35], strings[21],
                strings[34], strings[56], strings[18]);

        StationGraphNode style = Application.getRootNode();

        ImageSet group = new ImageSet(getSceneModel(), style);
        BoxQuery intersection = Scheduler.pickBox(dtde.getLocation().x,
                dtde.getLocation().y,
                group,
                getSceneModel(),
                this.getCanvas(),
                true,
                false,
                this.getCanvas().getPickMode(),
                true);

        DataItem template = this.getCurrentLocator();

        group.setDate(new Date());

        for (final File f : files)
        {
            if (filter.accept(f))
            {
                // the group name defaults to the first accepted filename
                if (ext.equals(""))
                {
                    ext = FilenameUtils.getBaseName(f.getName());
                }
                group.add(f.toPath(), false, true);
            }
        }

        boolean UPDATE_SRS = false;
        group.setName(ext, UPDATE_SRS);
        group.place(Project2.toLocal(intersection.position, group.getFrame()), template,
                true);
        Clip frame =
                Application.getDocument().getActiveLayer(true);
        style.getGroupManager().insert(group, frame,
                new InsertOptions(false, true, false), true, -1, null);
        frame.getListeners().fire(ChangeType.GROUP_MODIFIED, frame, false, null);
        showDropped(group);

        return true;
    }

    /**
     * Makes a station of each image of a dropped set, placed where the set was, in the data sets of
     * the active project, and shows them in turn: the view ends on the last one, the others are back
     * in its history.
     */
    private void showDropped(ImageSet group)
    {
        Project2 project = AppContext3.getInstance().getActiveProject();
        Model model = Model.find(project, true);
        if (model.getRoot() == null)
        {
            model.setRoot(new Dataset(project.getName(), project.getPath()));
        }
        for (Path path : group.getPaths())
        {
            Dimension size = ImageWriter.readDimension(path.toFile());
            if (size != null && size.width >= RenderOptions.getSharedLimit())
            {
                showTiled(path, project, group, model);
                continue;
            }
            DataItem station = new DataItem(path);
            station.setPath(path);
            showStation(station, group, model);
        }
    }

    /** Places a station where its set was, in the model's root data set, and shows it. */
    private void showStation(DataItem station, ImageSet group, Model model)
    {
        station.setTransform(group.getPlacement());
        Item item = new Item();
        item.getInfo().setLocator(station);
        station.setItem(item);
        station.setDataset(model.getRoot());
        final Settings2 options = new Settings2();
        options.put(strings[33], this);
        options.put(strings[24], station);
        context.execute(CommandKey.SET_POV_PANEL, options);
    }

    /**
     * Cuts an image too wide for one texture into tiles, in the background: the tile levels of a station
     * in the project's folder ({@code <name>/}) and the cube tiles drawn from them; then shows the station.
     */
    private void showTiled(Path path, Project2 project, ImageSet group, Model model)
    {
        String name = FilenameUtils.getBaseName(path.toString());
        ImageTiler tiler = new ImageTiler(0, name, FileValue.UHD, path.toFile(), project.getPath());
        new DesktopTask(name, null)
        {
            @Override
            protected void perform()
            {
                if (tiler.tileImage(this) && TileGrid.cut(tiler.getOutputDir().resolve("tiles"), name) != null)
                {
                    DataItem station = new DataItem(tiler.getOutputDir().resolve(DataItem.NAMES.fileName(name, false)),
                            project);
                    station.setPath(path);
                    SwingUtilities.invokeLater(() -> showStation(station, group, model));
                }
            }
        }.execute();
    }

    @Override
    public void resetView()
    {
        refreshRenderer();
        setViewDirection(new Vector3d(0, 0, 1));
    }

    public void setViewDirection(Vector3d view)
    {
        // keep up vector, use view vector to derive direction vector:
        Point3d           origin = new Point3d();
        this.getCanvas().getViewVectors(null, origin, null, null);

        Point3d           direction = Geometry2.offset(origin, view);
        setViewPoint(direction, null, false);
    }

    @Override
    protected List<ViewAction> getToolbarItems()
    {
        List<ViewAction> items = new ArrayList<ViewAction>();
        items.add(ViewAction.ZOOM);
        items.add(ViewAction.RESET_VIEW);
        items.add(ViewAction.SEPARATOR);
        items.add(ViewAction.DISPLAY_STATIONS);
        items.add(ViewAction.FOREIGN_STATIONS);
        items.add(ViewAction.LOCALIZE_ON_2D);
        if (!Feature.TOUCH_SCREEN.isEnabled())
        {
            items.add(ViewAction.SCREENSHOT);
            items.add(ViewAction.SWITCH_STATIONS);
        }
        return items;
    }

    @Override
    public void syncViewSettings()
    {
        this.getCanvas().setFieldOfView(this.getCanvas().getDefaultFieldOfView());
    }

    public void reloadRenderer()
    {
        if (this.renderer == null)
        {
            return;
        }
        this.renderer.reload();
    }

    static EventSource getEventSource(PovPanel panel)
    {
        return panel.eventSource;
    }
}
