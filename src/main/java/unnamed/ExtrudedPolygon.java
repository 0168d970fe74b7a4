package unnamed;

import geometry.Direction3d;
import geometry.Direction3f;
import geometry.Matrix4;
import geometry.Point2;
import unnamed.PointSink;
import geometry.Position3f;
import geometry.Transform2;
import geometry.Vector3;

import annotations.Marker;
import annotations.NotNull;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javafx.util.Pair;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.Shape3D;
import org.jogamp.vecmath.Matrix4f;
import org.jogamp.vecmath.TexCoord2f;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

public class ExtrudedPolygon extends CompositeRoute {
    public static final int TYPE_ID = 3419;

    public static final int MODE_FREE = 1, MODE_FIXED = 2;

    // -----------
    // Geometry
    // -----------

    private List<Position3f> bottomVertices, topVertices;

    private List<Vector3> bottomPoints, topPoints;

    private List<List<Position3f>> sideVertexRings;

    private List<List<Vector3>> sidePoints;

    private List<Frame3D> sideFrames;

    private float height = 0;

    private static final String[] strings;

    static {
        String[] decoded = new String[152];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '8';
        int position = -1;
        chunks: while (true) {
            int key = 93;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 118;
                            break;
                        case 1:
                            mask = 85;
                            break;
                        case 2:
                            mask = 38;
                            break;
                        case 3:
                            mask = 10;
                            break;
                        case 4:
                            mask = 86;
                            break;
                        case 5:
                            mask = 49;
                            break;
                        default:
                            mask = 1;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        break chunks;
                    default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(position);
                            continue chunks;
                        }
                        encoded = "";
                        encodedLength = "".length();
                        chunkLength = '\u0012';
                        position = -1;
                        break;
                }
                key = 121;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                stage = 0;
            }
        }
        strings = decoded;
    }

    @Override
    public boolean hasArea() {
        return false;
    }

    @Override
    public boolean hasLength() {
        return false;
    }

    @Override
    public boolean hasVolume() {
        return false;
    }

    @Override
    public boolean hasComponents() {
        return false;
    }

    @Override
    public boolean isSolid() {
        return true;
    }

    public float getHeight(boolean global) {
        return height * (global ? 1 : getScale());
    }

    @Override
    public boolean intersectsBox(BoxQuery queryBox) {
        if (height == 0) {
            // Without height the drawn shape is just the base polygon
            return super.intersectsBox(queryBox);
        }

        // Bottom outline
        if (queryBox.intersectsPolygon(bottomPoints, true)) {
            return true;
        }
        // Top outline
        if (queryBox.intersectsPolygon(topPoints, true)) {
            return true;
        }
        // Lateral edges
        for (int i = 0; i < bottomPoints.size(); i++) {
            if (queryBox.intersectsSegment(bottomPoints.get(i), topPoints.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void rebuildAll() {
        refreshGeometry();
        updateGeometry();
        setDirty(true);
    }

    // ----------------
    // Constructors
    // ----------------

    public ExtrudedPolygon() {
        initDefaults();
    }

    public ExtrudedPolygon(Context2 context, Config config) {
        super(context, config);

        initDefaults();
    }

    private void initDefaults() {
        closed = true;
        valid = true;
        allowFlip = true;
        allowMove = true;
        allowScale = false;
    }

    // --------------------------------------------
    // Methods to modify 3D polygon
    // --------------------------------------------

    /** Sets up the outline of the base from the given vertices, holes and extrusion height. */
    public void setOutline(List<Position3f> outlineVertices,
                           List<Contour> holes,
                           Direction3f contourNormal,
                           double proposedHeight,
                           boolean validate) {
        if (CollectionUtil.isEmpty(outlineVertices)) {
            return;
        }

        PolygonValidator validator = new PolygonValidator(outlineVertices, false);

        List<Integer> vertexMap = validator.getVertexMap();
        Frame3D tentativePlane = validator.getPlane();
        if (CollectionUtil.isEmpty(vertexMap) || tentativePlane == null) {
            return;
        }

        List<Position3f> trimmedVertices = new ArrayList<>();
        for (int i : vertexMap) {
            trimmedVertices.add(outlineVertices.get(i));
        }

        Direction3f poygonNormal = tentativePlane.getNormal();
        Direction3f extrudeDir = contourNormal != null ? new Direction3f(contourNormal) : new Direction3f(poygonNormal);
        if (proposedHeight < 0) {
            extrudeDir.negate();
        }

        List<Contour> contours = holes;

        float dirPolygonNormal = Geometry2.dot(poygonNormal, extrudeDir);
        if (dirPolygonNormal < 0) {
            // Reverse loop of polygon vertices
            trimmedVertices = PathUtil.reverse(trimmedVertices, 0);
            // Reverse loops of the contours too
            if (CollectionUtil.isEmpty(contours) == false) {
                List<Contour> revoContours = new ArrayList<>();

                for (Contour contour : contours) {
                    List<Position3f> revoVertices = PathUtil.reverse(contour.getVertices(), 0);
                    Contour cont = new Contour(revoVertices);
                    revoContours.add(cont);
                }

                contours = revoContours;
            }
        }

        super.setOutlineData(trimmedVertices, contours);

        if (OutlineCheck.check(trimmedVertices, MathConstants.EPSILON) && validate) {
            curved = true;
        }

        height = (float) Math.max(Math.abs(proposedHeight), MathConstants.EPSILON) / getScale();
    }

    // ------------------------
    // Transformation
    // ------------------------

    /** Restores the form from properties. Returns false if an unknown key was found. */
    @Override
    @Deprecated
    public boolean applyProperties(String entries) {
        if (entries == null || "".equals(entries)) {
            return true;
        }

        Settings2 p = ConfigParser.parse(entries);
        boolean recognized = true;
        if (p != null) {
            Set keys = p.entrySet();
            float baseWidth = Float.NEGATIVE_INFINITY;
            float baseDepth = Float.NEGATIVE_INFINITY;
            float height    = Float.NEGATIVE_INFINITY;

            for (Object item : keys) {
                Map.Entry entry = (Map.Entry) item;
                String key   = (String) entry.getKey();
                String value = (String) entry.getValue();

                String lowerKey = key.toLowerCase();
                if (lowerKey.equals(strings[145])) {
                    baseWidth = Float.parseFloat(value);
                } else if (lowerKey.equals(strings[140])) {
                    baseDepth = Float.parseFloat(value);
                } else if (lowerKey.equals(strings[151])) {
                    height = Float.parseFloat(value);
                } else {
                    recognized = false;
                }
            }

            if (baseWidth != Float.NEGATIVE_INFINITY && baseDepth != Float.NEGATIVE_INFINITY && height != Float.NEGATIVE_INFINITY) {
                super.resizeBase(Math.max(Math.abs(baseWidth), MathConstants.EPSILON) / getScale(),
                        Math.max(Math.abs(baseDepth), MathConstants.EPSILON) / getScale());
                this.height = (float) Math.max(Math.abs(height), MathConstants.EPSILON) / getScale();
            }
        }

        return recognized;
    }

    /** Gets the four corners of a side face of the prism. */
    private List<Position3f> getVertex(int index,
                                       boolean local) {
        List<Position3f> bottomVertices = this.bottomVertices;
        List<Position3f> topVertices = this.topVertices;

        if (bottomVertices == null || index >= bottomVertices.size()  ||  topVertices == null || index >= topVertices.size()) {
            return null;
        }

        int bottomRank = bottomVertices.size();
        int i = index;
        List<Integer> wallIndex = reverseIndices(bottomRank);

        List<Position3f> quadVertices = new ArrayList<>();
        quadVertices.add(topVertices.get(wallIndex.get(i)));
        quadVertices.add(bottomVertices.get(wallIndex.get(i)));
        quadVertices.add(bottomVertices.get(wallIndex.get((i + 1) % bottomRank)));
        quadVertices.add(topVertices.get(wallIndex.get((i + 1) % bottomRank)));

        if (local == false) {
            Matrix4 worldMatrix = getWorldMatrix();

            // Transform copies so that the stored vertices keep their local coordinates
            for (int k = 0; k < quadVertices.size(); k++) {
                Position3f vertex = new Position3f(quadVertices.get(k));
                worldMatrix.transform(vertex);
                quadVertices.set(k, vertex);
            }
        }

        return quadVertices;
    }

    /** Gets the length of a wall side. */
    private double sideLength(int index,
                              boolean global) {
        if (surface == null) {
            return 0;
        }

        List<Integer> wallIndex = reverseIndices(bottomVertices.size());
        return surface.edgeLength(wallIndex.get(index)) * (global ? 1 : getScale());
    }

    /** Gets the side frame. */
    private Frame3D getSideFrame(int index) {
        if (sideFrames == null) {
            return null;
        }

        List<Integer> wallIndex = reverseIndices(bottomVertices.size());
        return sideFrames.get(wallIndex.get(index));
    }

    /** Gets the indices of a loop in reverse sequence. */
    private static List<Integer> reverseIndices(int rank) {
        List<Integer> wallIndex = new ArrayList<>();
        for (int vertexIndex = 0; vertexIndex < rank; vertexIndex++) {
            wallIndex.add(rank - 1 - vertexIndex);
        }

        return wallIndex;
    }

    // -------------------------------------------------
    // Implementation of property interface
    // -------------------------------------------------

    /** Gets access for a property. */
    @Override
    public Access getPropertyAccess(PropertyKey key,
                                    Object parent) {
        PropertyKind kind = key.unwrap(PropertyKind.class);
        if (kind != null) {
            switch (kind) {
                case AREA:
                case AREAUV:
                case VOLUME:
                    // Computed values cannot be edited directly
                    return Access.READ_ONLY;
                default:
                    return isLocked() ? Access.READ_ONLY : Access.ENABLED;
            }
        }

        return super.getPropertyAccess(key, parent);
    }

    /** Gets the property keys. */
    @Override
    public Stream<PropertyKey> getPropertyKeys() {
        return Stream.concat(super.getPropertyKeys(), Stream.of(PropertyKind.values()));
    }

    /** Gets the value for the given key.
     * @param genericKey The property key (descriptor). */
    @Override
    public Object getPropertyValue(PropertyKey genericKey) {
        PropertyKind kind = genericKey.unwrap(PropertyKind.class);
        if (kind == null) {
            return super.getPropertyValue(genericKey);
        }

        switch (kind) {
            case AREA:
                return new Quantity<>(AreaUnit.METRE2, getArea());
            case AREAUV:
                return new Quantity<>(AreaUnit.METRE2, getBaseArea());
            case VOLUME:
                return new Quantity<>(VolumeUnit.METRE3, getVolume());
            case HEIGHT:
                return new Quantity<>(Unit.METRE, height);
            case TOP_VERTEX_TABLE: {
                Matrix4 worldMatrix = getWorldMatrix();
                List<Position3f> derivedVertices = new ArrayList<>();
                for (Position3f point : topVertices) {
                    Position3f derivedVertex = (point != null ? new Position3f(point) : null); // possibly null value in vector
                    if (derivedVertex != null && worldMatrix != null) {
                        worldMatrix.transform(derivedVertex);
                    }

                    derivedVertices.add(derivedVertex);
                }

                VertexList<Position3f> vertices = new VertexList<>(derivedVertices, getExtraVertexCount());
                return new ChangeEvent2(ChangeKind.FULL_LIST, vertices);
            }
            default:
                Log.LOGGER.error(strings[96] + getClass().getSimpleName() + strings[43] + genericKey);
                return null;
        }
    }

    /** Sets the property value for the given key.
     * @param genericKey The property key (descriptor).
     * @param value The new value.
     * @param updateDisplay True if UI content must be revalidated.
     * @return true if the set operation was successful, or else false. */
    @Override
    public boolean setPropertyValue(PropertyKey genericKey,
                                    Object value,
                                    boolean updateDisplay) {
        PropertyKind kind = genericKey.unwrap(PropertyKind.class);
        if (kind == null) {
            return super.setPropertyValue(genericKey, value, updateDisplay);
        }

        Object oldValue = getPropertyValue(genericKey);

        switch (kind) {
            case AREA: // Computed
            case AREAUV: // Computed
            case VOLUME: // Computed
                return false;
            case HEIGHT:
                if (value instanceof Quantity) {
                    Quantity<?> heightQuantity = (Quantity<?>) value;
                    if (!heightQuantity.hasDimension(DimensionType.LENGTH)) {
                        return false;
                    }

                    double heightMetres = heightQuantity.to(Unit.METRE).doubleValue();
                    setHeight(heightMetres, updateDisplay);
                } else {
                    return false;
                }
                break;
            case TOP_VERTEX_TABLE: {
                if (applyEditedValue(value) == false) {
                    return false;
                }
                break;
            }
            default:
                Log.LOGGER.error(strings[63] + getClass().getSimpleName() + strings[62] + genericKey);
                return false;
        }

        notifyChange(genericKey, oldValue, true, updateDisplay, updateDisplay);

        return true;
    }

    /** Updates vertex positions according to a vertex table change.
     * @param incomingValue An object representing the vertex table content. */
    private boolean applyEditedValue(Object incomingValue) {
        if (incomingValue instanceof VertexList) {
            List<Position3f> editedVertices = new ArrayList<>();
            for (Position3f vertex : (VertexList<Position3f>) incomingValue) {
                // The table shows top vertices; shift them back to the base
                Position3f scaledVertex = (plane != null
                        ? Geometry2.translate(vertex, plane.getNormal(), -this.height)
                        : new Position3f(vertex));
                editedVertices.add(scaledVertex);
            }

            setOutline(editedVertices, null, null, this.height, true);
        } else if (incomingValue instanceof ChangeEvent2) {
            ChangeEvent2 entryChange = (ChangeEvent2) incomingValue;

            switch (entryChange.getKind()) {
                case SELECT_INDEX:
                    selectVertex(toVertexIndex(entryChange.getIndex()) + bottomVertices.size(), true);
                    break;
                default:
                    Log.LOGGER.error(strings[53] + entryChange.getKind());
                    break;
            }
        } else {
            return false;
        }

        if (hasComponents()) {
            fireChange(BasePropertyKind.COMPONENTS, null);
        }

        if (hasArea()) {
            fireChange(BasePropertyKind.AREA, null);
        }

        return true;
    }

    // ------------------------
    // Model data synthesis
    // ------------------------

    /** Updates static geometry data for 3D display and coordinate-based operations */
    @Override
    public void updateGeometry() {
        super.validateGeometry(false);

        // Set reasonable height
        if (height <= 0) {
            height = (float) Math.max(Math.abs(height), MathConstants.EPSILON / getScale());
        }

        bottomVertices = vertexEditor.getVertices(strings[34], null);
        if (bottomVertices == null || bottomVertices.size() < 3) {
            return;
        }

        Matrix4 worldMatrix = getWorldMatrix();

        /* Compute top vertices */
        topVertices = new ArrayList<>();
        Position3f point2 = new Position3f();
        for (Position3f bottomVertex : bottomVertices) {
            localBounds.add((PointSink) bottomVertex);

            point2.set(bottomVertex);
            if (worldMatrix != null) {
                worldMatrix.transform(point2);
            }

            worldBounds.add((PointSink) point2);

            // Translate along the normal vector of the base
            Position3f topVertex = (plane != null
                    ? Geometry2.translate(bottomVertex, plane.getNormal(), height)
                    : new Position3f(bottomVertex));

            topVertices.add(topVertex);

            // Extend the bounding boxes by top vertices
            localBounds.add((PointSink) topVertex);

            point2.set(topVertex);
            if (worldMatrix != null) {
                worldMatrix.transform(point2);
            }

            worldBounds.add((PointSink) point2);
        }

        Matrix4[] matrixTriple = computeTransforms(worldMatrix, localBounds);
        if (matrixTriple != null) {
            this.baseTransform    = matrixTriple[0];
            this.transformMatrix  = matrixTriple[1];
            this.inverseTransform = matrixTriple[2];
        }

        Transform2 frameTransform = getFrameTransform();

        this.bottomPoints = projectPoints(bottomVertices, frameTransform);
        this.topPoints = projectPoints(topVertices, frameTransform);

        int rank = bottomVertices.size();
        this.sideVertexRings = new ArrayList<>(rank);
        this.sidePoints = new ArrayList<>(rank);
        this.sideFrames = new ArrayList<>(rank);

        // Derive side faces of closed polyhedron
        for (int i = 0; i < rank; i++) {
            List<Position3f> vertexRing = getVertex(i, true);
            this.sideVertexRings.add(vertexRing);

            List<Vector3> pointRing = new ArrayList<>();
            for (Position3f quadVertex : vertexRing) {
                Vector3 quadPoint = new Vector3(quadVertex);
                if (frameTransform != null) {
                    frameTransform.transform(quadPoint);
                }
                pointRing.add(quadPoint);
            }

            this.sidePoints.add(pointRing);

            Direction3f sideNormal = Geometry2.direction(vertexRing.get(2), vertexRing.get(1));
            if (sideNormal == null) {
                this.sideFrames.add(null); // Degenerate side
                continue;
            }

            Direction3f topNormal = plane.getNormal();
            Frame3D sideFrame = new Frame3D();
            sideFrame.setOrigin((Tuple3f) Geometry2.midpoint(vertexRing.get(0), vertexRing.get(2)));
            sideFrame.setAxes(sideNormal, topNormal, false, false);
            this.sideFrames.add(sideFrame);
        }

        finishBuild();
    }

    // --------------------------------------------------------------------------------------------
    // Java3D 3D Scene graph functions
    // --------------------------------------------------------------------------------------------

    /** Creates and returns the Java3D scene graph object for a 3D view.
     * @param rctx The RenderContext holding data relevant for rendering.
     * @return The branch group node of the scene graph. */
    @Override
    public BranchGroup createBranchGroup(RenderContext rctx) {
        final BranchGroup objRoot;
        Appearance appearance;

        Shape3D shape;

        if (rctx == null) {
            return null;
        }

        // Checks if geometry has been built
        this.updateFlag(false);

        TransformGizmo gizmo = TransformGizmo.getInstance();
        TransformMode mode = gizmo.mode;
        boolean isMouseHovered = isHovered();
        boolean inSelectionTree = isSelectedState();

        HitInfo hitInfo = null;

        if (isMouseHovered && (gizmo == null || gizmo.isDragging() || mode
                == TransformMode.DEFAULT)) { // Hover on item
            hitInfo = getHitInfo();
        }

        objRoot = new BranchGroup();

        String conditionName;
        List<Position3f> triangleVertices;
        Position3f startPos, endPos;
        int vctr;
        boolean highlighted;
        Shape3D myShape;

        triangleVertices = this.bottomVertices;
        List<Position3f> topVertices = this.topVertices;

        vctr = triangleVertices.size();
        conditionName = getConditionName(rctx.getView());

        for (int i = 0; i < vctr; i++) {
            // Vertical edge
            startPos = triangleVertices.get(i);
            endPos = topVertices.get(i);

            highlighted = hitInfo != null && hitInfo.type == HitType.EDGE && hitInfo.index != -1
                    && i == hitInfo.index;
            String edgeState = (highlighted ? strings[118] : "");
            myShape = ConfigParser.createSegment(startPos.x, startPos.y, startPos.z, // P1: from
                    endPos.x, endPos.y, endPos.z, // P2: to
                    getColor(),
                    edgeState, isPickable(), 0.0F,
                    true, rctx, isMouseHovered, inSelectionTree, conditionName);

            if (myShape != null) {
                objRoot.addChild(myShape);
            }

            // Bottom outline edge
            startPos = triangleVertices.get(i);
            endPos = triangleVertices.get((i + 1) % vctr);

            highlighted = hitInfo != null && hitInfo.type == HitType.EDGE && hitInfo.index != -1
                    && i + vctr == hitInfo.index;
            edgeState = (highlighted ? strings[106] : "");
            myShape = ConfigParser.createSegment(startPos.x, startPos.y, startPos.z, // P1: from
                    endPos.x, endPos.y, endPos.z, // P2: to
                    getColor(),
                    edgeState, isPickable(), 0.0F,
                    true, rctx, isMouseHovered, inSelectionTree, conditionName);

            if (myShape != null) {
                objRoot.addChild(myShape);
            }

            // Top outline edge
            startPos = topVertices.get(i);
            endPos = topVertices.get((i + 1) % vctr);

            highlighted = hitInfo != null && hitInfo.type == HitType.EDGE && hitInfo.index != -1
                    && i + 2 * vctr == hitInfo.index;
            edgeState = (highlighted ? strings[106] : "");
            myShape = ConfigParser.createSegment(startPos.x, startPos.y, startPos.z, // P1: from
                    endPos.x, endPos.y, endPos.z, // P2: to
                    getColor(),
                    edgeState, isPickable(), 0.0F,
                    true, rctx, isMouseHovered, inSelectionTree, conditionName);

            if (myShape != null) {
                objRoot.addChild(myShape);
            }
        }

        // Faces, the hovered bottom or top face separately
        String highlighterType = strings[126];
        List<Integer> opaqueLayerStrips = new ArrayList<>();
        List<Integer> highlightStrips = new ArrayList<>();

        int baseRank = triangleVertices.size();
        int hitFaceIndex = hitInfo != null && hitInfo.type == HitType.FACE
                ? hitInfo.index
                : -1;

        // Bottom face has index 0, top face has index rank + 1
        boolean capHighlighted = hitFaceIndex != -1 &&
                (hitFaceIndex == 0 || hitFaceIndex == baseRank + 1);

        if (capHighlighted) {
            for (int i = 0; i < 2 + baseRank; i++) {
                if (i != hitFaceIndex) {
                    opaqueLayerStrips.add(i);
                } else {
                    highlightStrips.add(i);
                }
            }
        } else {
            opaqueLayerStrips = null;
            highlightStrips = null;
        }

        appearance = RenderContext.getStyledAppearance(highlighterType,
                isMouseHovered, inSelectionTree, getLineWidth(),
                conditionName,
                null, // texture
                getColor(), rctx,
                true);

        shape = new Shape3D();
        GeometryBuilder.assign(shape,
                buildGeometries(opaqueLayerStrips));
        shape.setCapability(12);
        shape.setCapability(15);

        shape.setUserData(this);
        shape.setPickable(isPickable());
        shape.setAppearance(appearance);
        objRoot.addChild(shape);

        if (CollectionUtil.isEmpty(highlightStrips) == false) {
            highlighterType = strings[44];
            appearance = RenderContext.getStyledAppearance(highlighterType,
                    isMouseHovered, inSelectionTree, getLineWidth(),
                    conditionName,
                    null, // texture
                    getColor(), rctx,
                    true);

            shape = new Shape3D();
            GeometryBuilder.assign(shape,
                    buildGeometries(highlightStrips));
            shape.setCapability(12);
            shape.setCapability(15);

            shape.setUserData(this);
            shape.setPickable(isPickable());
            shape.setAppearance(appearance);
            objRoot.addChild(shape);
        }

        Matrix4 m1 = getBaseMatrix();
        Matrix4 m2 = new Matrix4(m1);
        m2.invert();

        TransformGizmo.decorate(objRoot, rctx, isMouseHovered, inSelectionTree, conditionName, getColor(), m2, getViewMatrix());

        return objRoot;
    }

    @Override
    public Object createNodeGeometry() {
        return buildGeometries(null);
    }

    /** Builds the geometries of the given faces, or of all faces if the list is null. */
    private List<Geometry> buildGeometries(List<Integer> faceIndices) {
        return GeometryBuilder.build(getFaceVertices(0, true), getContours(true), getHeight(true), faceIndices);
    }

        // -----------------------------------------------------
        // Data File I/O
        // -----------------------------------------------------

        @Override
        public List<String> getInfoLines() {
            List<String> entries = super.getInfoLines();
            entries.add(strings[144] + this.height);
            return entries;
        }

        @Override
        public void loadFromLines(List<String> lines, Model model) {
            super.loadFromLines(lines, model);

            for (String line : lines) {
                String[] pseudoPair = line.split(strings[74]);

                String fieldName = pseudoPair[0];
                String fieldValue = "";
                if (pseudoPair.length == 2) {
                    fieldValue = pseudoPair[1];
                }

                if (fieldName.equals(strings[73])) {
                    height = Float.parseFloat(fieldValue.trim());
                }
            }

            rebuildState();

            // Build visible geometry
            updateGeometry();
        }

        // --------------------------------------------------
        // Property interface
        // --------------------------------------------------

        @Override
        public String getDisplayName() {
            String title;
            if (getParameter(strings[45]) != null) {
                title = strings[105];
            } else {
                title = strings[46];
            }
            return title;
        }

        @Override
        public String getLabel() {
            return getDisplayName();
        }

        @Override
        @Marker
        public String getTypeLabel() {
            return typeName(getTypeId());
        }

        // ----------------------------------------------------
        // Intersection methods
        // ----------------------------------------------------

        /** Returns the shortest distance to a specified point. */
        @Override
        public double distanceTo(double locValX,
                                 double locValY,
                                 double locValZ) {
            if (height == 0) {
                return super.distanceTo(locValX, locValY, locValZ); // shape is closed polygon
            }

            if (plane == null) {
                return Double.POSITIVE_INFINITY;
            }
            if (surface == null) {
                return Double.POSITIVE_INFINITY;
            }

            // Point in local coordinates of the base
            Matrix4 localMatrix = getLocalMatrix();
            double query_x = PointMath.transformX(locValX, locValY, locValZ, 1.0, (Matrix4f) localMatrix);
            double query_y = PointMath.transformY(locValX, locValY, locValZ, 1.0, localMatrix);
            double query_z = PointMath.transformZ(locValX, locValY, locValZ, 1.0, localMatrix);

            double nodeHeight = Math.abs(height);
            double segmentHeight = plane.signedDistance(query_x, query_y, query_z); // normal component
            double distToFace = surface.distance(query_x, query_y, query_z);
            double distToSide = 0.0;

            if (segmentHeight < 0 || segmentHeight > nodeHeight) {
                // Below the bottom or above the top: distance to the nearer cap plane
                Position3f sharedVertex = (segmentHeight > nodeHeight ? topVertices : bottomVertices).get(0);

                Direction3f wallNormal = this.plane.getNormal();
                distToSide = Geometry2.planeDistance(query_x, query_y, query_z, sharedVertex.x, sharedVertex.y, sharedVertex.z,
                        wallNormal.x, wallNormal.y, wallNormal.z);
            }

            double overallMin = Math.sqrt(distToFace * distToFace + distToSide * distToSide);

            return overallMin * getScale();
        }

        /** Picks the face nearest to the ray origin.
         * @param rayOrigin The ray origin in world coordinates.
         * @param rayDir The ray direction in world coordinates. */
        @Override
        public PickResult pickSegment(Vector3 rayOrigin,
                                      Direction3d rayDir) {
            List<Pair<Integer, PickResult>> pairList
                    = pickSegment(rayOrigin, rayDir, true);

            if (CollectionUtil.isEmpty(pairList)) {
                return null;
            }

            PickResult nearestPickResult = null;
            double nearestDistance = Double.POSITIVE_INFINITY;

            for (Pair<Integer, PickResult> pair : pairList) {
                PickResult intersection = pair.getValue();
                if (intersection == null) {
                    continue;
                }
                double distance = Geometry2.distance(intersection.getPoint(), rayOrigin);

                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearestPickResult = intersection;
                }
            }

            if (nearestPickResult == null) {
                return null;
            }

            nearestPickResult.setColor(getColor() != null ? getColor().getRGB() : 0);

            return nearestPickResult;
        }

        /** Intersects the ray with all faces.
         * Returns pairs of face index (0 bottom, 1..n sides, n + 1 top) and intersection, or null.
         * @param rayOrigin The ray origin in world coordinates.
         * @param rayDir The ray direction in world coordinates.
         * @param pickable Passed to the side and top face intersections. */
        private List<Pair<Integer, PickResult>> pickSegment(Vector3 rayOrigin,
                                                            Direction3d rayDir,
                                                            boolean pickable) {
            if (! isReady()) {
                return null;
            }
            if (! valid  ||  bottomVertices == null  ||  topVertices == null) {
                return null;
            }

            int vertexCount = bottomVertices.size();

            // Ray in local coordinates of the base
            Matrix4 inverseMatrix = getLocalMatrix();
            double originLocalX = PointMath.transformX(rayOrigin.x, rayOrigin.y, rayOrigin.z, 1.0, (Matrix4f) inverseMatrix);
            double originLocalY = PointMath.transformY(rayOrigin.x, rayOrigin.y, rayOrigin.z, 1.0, inverseMatrix);
            double originLocalZ = PointMath.transformZ(rayOrigin.x, rayOrigin.y, rayOrigin.z, 1.0, inverseMatrix);

            double rayLocalX = PointMath.transformX(rayDir.x, rayDir.y, rayDir.z, 0.0, (Matrix4f) inverseMatrix);
            double rayLocalY = PointMath.transformY(rayDir.x, rayDir.y, rayDir.z, 0.0, inverseMatrix);
            double rayLocalZ = PointMath.transformZ(rayDir.x, rayDir.y, rayDir.z, 0.0, inverseMatrix);

            Vector3 originLocal = new Vector3(originLocalX, originLocalY, originLocalZ);
            Direction3d rayLocal = new Direction3d(rayLocalX, rayLocalY, rayLocalZ);

            List<Pair<Integer, PickResult>> intersections = new ArrayList<>();

            // Bottom face, only hit when the ray runs along its normal
            PickResult wallIntersection = surface.intersect(originLocal, rayLocal, false,
                    Double.POSITIVE_INFINITY);
            if (wallIntersection != null) {
                Direction3f foyNormal = wallIntersection.getNormal();
                if (foyNormal != null && Geometry2.dot(rayDir, foyNormal) > 0.0) {
                    foyNormal.negate();
                    wallIntersection.setTint(PickTint.fromNormal(foyNormal.x, foyNormal.y, foyNormal.z, 10));
                    wallIntersection.transform(getWorldMatrix()); // return world coordinates
                    intersections.add(new Pair<>(0, wallIntersection));
                }
            }

            // Side faces
            for (int vertexIndex = 0; vertexIndex < vertexCount; vertexIndex++) {
                double faceWidth = this.sideLength(vertexIndex, true);

                Frame3D sideFrame = getSideFrame(vertexIndex);
                if (sideFrame != null) {
                    PickResult sideIntersection = sideFrame.intersect(originLocal, rayLocal, pickable, faceWidth,
                            this.height);
                    if (sideIntersection != null) {
                        sideIntersection.transform(getWorldMatrix());
                        intersections.add(new Pair<>(1 + vertexIndex, sideIntersection));
                    }
                }
            }

            // Top face: intersect the base with a ray shifted down by the height
            Vector3 shiftedOrigin = Geometry2.translate(originLocal, plane.getNormal(), -this.height);
            PickResult topIntersection = surface.intersect(shiftedOrigin, rayLocal, pickable,
                    Double.POSITIVE_INFINITY);
            if (topIntersection != null) {
                topIntersection.setPoint(Geometry2.translate(topIntersection.getPoint(),
                        plane.getNormal(), this.height));
                topIntersection.transform(getWorldMatrix());
                intersections.add(new Pair<>(vertexCount + 1, topIntersection));
            }

            return intersections;
        }

        /**
         * Returns true if the world bounds intersect the given box.
         *
         * @param searchVolume The box of a search area.
         */
        @Override
        public boolean intersectsRay(Box2 searchVolume) {
            if (height == 0) {
                return super.intersectsRay(searchVolume);
            }
            if (this.plane == null) {
                return false;
            }
            if (this.surface == null) {
                return false;
            }

            if (worldBounds != null && worldBounds.isInitialized()) {
                return worldBounds.intersects(searchVolume);
            }

            return false;
        }

        @Override
        public boolean containsPoint(double x,
                                     double y,
                                     double z) {
            if (height == 0) {
                return super.containsPoint(x, y, z); // shape is closed polygon
            }
            if (this.plane == null) {
                return false;
            }
            if (this.surface == null) {
                return false;
            }

            // Point in local coordinates of the base
            double nodeHeight = Math.abs(height);
            Matrix4 localMatrix = getLocalMatrix();
            double localX = PointMath.transformX(x, y, z, 1.0, (Matrix4f) localMatrix);
            double localY = PointMath.transformY(x, y, z, 1.0, localMatrix);
            double localZ = PointMath.transformZ(x, y, z, 1.0, localMatrix);

            double segmentHeight = this.plane.signedDistance(localX, localY, localZ);

            boolean contained = false;
            if (segmentHeight < 0 || segmentHeight > nodeHeight) {
                contained = false;
            } else {
                contained = this.surface.contains(localX, localY, localZ);
            }

            return contained;
        }

    // ----------------------------------------------------------
    // Methods to change shape properties
    // ----------------------------------------------------------

    public void setHeight(double newHeight,
                          boolean showPropertiesDialog) {
        if (getVertexCount() < 3) {
            return;
        }

        // Backup old height and areas
        Quantity<?> oldHeight = new Quantity<>(Unit.METRE, this.height);
        Quantity<?> oldArea = new Quantity<>(Unit.METRE, getArea());
        Quantity<?> oldAreaUV = new Quantity<>(Unit.METRE, getBaseArea());
        Quantity<?> oldVolume = new Quantity<>(Unit.METRE, getVolume());

        this.height = (float) Math.max(Math.abs(newHeight), MathConstants.EPSILON) / getScale();

        fireChange(PropertyKind.AREA, oldArea);
        fireChange(PropertyKind.AREAUV, oldAreaUV);
        fireChange(PropertyKind.VOLUME, oldVolume);

        notifyChange(PropertyKind.HEIGHT, oldHeight, true, showPropertiesDialog, showPropertiesDialog);
    }

    /** Gets the volume of this figure. */
    public double getVolume() {
        return computeVolume();
    }

    @Override
    public double computeVolume() {
        return getScale() * Math.abs(height) * getBaseArea();
    }

    /** Gets the area of the whole surface. */
    @Override
    public double getArea() {
        return computeArea();
    }

    @Override
    public double computeArea() {
        // Return base polygon area for flat drawing
        if (this.height == 0 || this.bottomVertices == null) {
            return super.computeArea();
        }

        // Area includes base, top and side faces
        double wallPerimeter;
        double polygonArea = 2.0 * this.getBaseArea();
        double extent = this.getScale() * Math.abs(height);

        int vertexCount = this.bottomVertices.size();
        for (int quadIndex = 0; quadIndex < vertexCount; quadIndex++) {
            wallPerimeter = this.getScale() * Geometry2.distance(bottomVertices.get(quadIndex), bottomVertices.get((quadIndex + 1) % vertexCount));
            polygonArea += extent * wallPerimeter;
        }

        return polygonArea;
    }

    public double getBaseArea() {
        return super.computeArea();
    }

        // ------------------------
        // Infobox display
        // ------------------------

        @Override
        public Map<PropertyKey, String> getPropertyLabels() {
            Map<PropertyKey, String> infoLabels = super.getPropertyLabels();

            infoLabels.put(BasePropertyKind.NUM_POINTS, Messages.get(strings[67], new Object[0]));
            infoLabels.put(PropertyKind.HEIGHT, Messages.get(strings[35], new Object[0]));
            infoLabels.put(PropertyKind.AREAUV, Messages.get(strings[76], new Object[0]));
            infoLabels.put(PropertyKind.VOLUME, Messages.get(strings[107], new Object[0]));

            return infoLabels;
        }

        @Override
        public Map<PropertyKey, String> getPropertyValues() {
            Map<PropertyKey, String> infoValues = super.getPropertyValues();

            UnitFormatter.put(BasePropertyKind.NUM_POINTS, getVertexCount(), infoValues);
            UnitFormatter.put(PropertyKind.HEIGHT, getHeight(false), infoValues);
            UnitFormatter.put(PropertyKind.AREAUV, getArea(), infoValues);
            UnitFormatter.put(PropertyKind.VOLUME, getVolume(), infoValues);

            return infoValues;
        }

        // ------------------------
        // Property data
        // ------------------------

    @Override
    public int getPointCount() {
        // Add top points to base area points
        return 2 * getVertexCount();
    }

    @Override
    public int getTriangleCount() {
        return 2 * (getVertexCount() - 2) + 2 * getVertexCount();
    }

    @Override
    public int getLineCount() {
        return 2 * getVertexCount();
    }

    @Override
    public int getFaceCount() {
        return 2 * (getVertexCount() - 2) + 2 * getVertexCount();
    }

    // --------------------------------------------------------------------------------------------------------
    // Vertex-based selection
    // --------------------------------------------------------------------------------------------------------

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public int toVertexIndex(int shortIndex) {
        return shortIndex;
    }

    @Override
    public int toGlobalIndex(int longIndex) {
        return longIndex;
    }

    @Override
    public int getLastIndex() {
        return getCurrentIndex();
    }

    /** Gets the index of the selected top vertex, or -1 if no top vertex is selected. */
    public int getExtraVertexCount() {
        int baseIndexCount = bottomVertices.size();
        int maxIndex = getCurrentIndex();
        if (maxIndex < baseIndexCount) {
            return -1;
        }

        return maxIndex - baseIndexCount;
    }

    /** Finds the vertex under the mouse; top vertices follow the bottom vertices. */
    @Override
    public int findVertex(int mouseX,
                          int mouseY,
                          RenderContext rctx,
                          Vector3 originOfView,
                          double influenceWidth) {
        Transform2 flatNode = getFrameTransform();
        List<Vector3> bottomEars = projectPoints(this.bottomVertices, flatNode);
        List<Vector3> topEars = projectPoints(this.topVertices, flatNode);

        if (bottomEars == null || topEars == null) {
            return -1;
        }

        int nodeIndex;
        int adjustedIndex;

        int bottomRank = bottomEars.size();
        if (bottomRank == 0) {
            return -1;
        }

        nodeIndex = VertexPicker.pick(mouseX, mouseY, bottomEars, null,
                rctx, influenceWidth);
        if (nodeIndex != -1) {
            adjustedIndex = nodeIndex;
            return adjustedIndex;
        }

        nodeIndex = VertexPicker.pick(mouseX, mouseY, topEars, null,
                rctx, influenceWidth);
        if (nodeIndex != -1) {
            adjustedIndex = bottomRank + nodeIndex;
        } else  {
            adjustedIndex = -1;
        }

        return adjustedIndex;
    }

    /** Gets a vertex, either of the bottom or of the top outline. */
    @Override
    public Position3f getSegmentEnds(int vertexIndex,
                                     boolean local) {
        if (bottomVertices == null || bottomVertices == null) {
            return null;
        }

        int bottomRank = bottomVertices.size();
        if (bottomRank == 0) {
            return null;
        }

        Position3f segmentStart = new Position3f();
        if (vertexIndex < bottomRank) {
            segmentStart.set(bottomVertices.get(vertexIndex));
        } else {
            segmentStart.set(topVertices.get(vertexIndex - bottomRank));
        }

        if (local == false) {
            getPlacement().transform(segmentStart);
        }

        return segmentStart;
    }

    /** Gets the end points of an edge: vertical edges, then bottom edges, then top edges. */
    @Override
    public Position3f[] getEdgeEnds(int edgeIndex, boolean local) {
        if (edgeIndex == -1) {
            return null;
        }
        if (bottomVertices == null || topVertices == null) {
            return null;
        }

        int rank = bottomVertices.size();
        if (rank == 0) {
            return null;
        }

        Position3f[] ends = new Position3f[2];
        ends[0] = new Position3f();
        ends[1] = new Position3f();
        if (edgeIndex < rank) {
            ends[0].set(bottomVertices.get(edgeIndex));
            ends[1].set(topVertices.get(edgeIndex));
        } else if (edgeIndex < 2 * rank) {
            ends[0].set(bottomVertices.get(edgeIndex - rank));
            ends[1].set(bottomVertices.get((edgeIndex - rank + 1) % rank));
        } else {
            ends[0].set(topVertices.get(edgeIndex - 2 * rank));
            ends[1].set(topVertices.get((edgeIndex - 2 * rank + 1) % rank));
        }

        if (!local) {
            Matrix4 placement = getPlacement();
            placement.transform(ends[0]);
            placement.transform(ends[1]);
        }

        return ends;
    }

    /** Gets the vertices of a face: 0 is the bottom, rank + 1 the top, the others are sides. */
    @Override
    public List<Position3f> getFaceVertices(int faceIndex, boolean local) {
        if (!valid) {
            return null;
        }
        if (bottomVertices == null || bottomVertices.size() < 3) {
            return null;
        }
        if (topVertices == null || topVertices.size() < 3) {
            return null;
        }

        int rank = bottomVertices.size();
        if (faceIndex < 0 || faceIndex > rank + 1) {
            return null;
        }

        Matrix4 worldMatrix = getWorldMatrix();
        if (faceIndex != 0 && faceIndex != rank + 1) {
            return getVertex(faceIndex - 1, local);
        }

        List<Position3f> source = faceIndex == 0 ? bottomVertices : topVertices;
        List<Position3f> faceVertices = new ArrayList<>();
        for (Position3f vertex : source) {
            Position3f copy = new Position3f(vertex);
            if (!local) {
                worldMatrix.transform(copy);
            }
            faceVertices.add(copy);
        }

        return faceVertices;
    }

    @Override
    public int findEdgeIndex(int mouseX, int mouseY, RenderContext rctx, Vector3 viewerPos, double tolerance) {
        return -1;
    }

    /** Finds the bottom or top face nearest to the viewer under the mouse. */
    @Override
    public int findNearestIndex(int mouseX, int mouseY, RenderContext rctx, Vector3 viewerPos, double tolerance) {
        ProjectionInput projectionData = new ProjectionInput(rctx, null, new Point2(mouseX, mouseY),
                getViewMatrix());

        Vector3 originOfView = projectionData.firstPoint;
        List<Pair<Integer, PickResult>> intersections
                = pickSegment(originOfView, projectionData.firstEnd,
                true);

        if (CollectionUtil.isEmpty(intersections)) {
            return -1;
        }

        int nearestIntersectingElementIndex = -1;
        double nearestDistance = Double.POSITIVE_INFINITY;
        for (Pair<Integer, PickResult> pair : intersections) {
            int elementIndex = pair.getKey();
            if (elementIndex != 0 && elementIndex != getVertexCount() + 1) { // Only the bottom and top faces count
                continue;
            }
            PickResult intersection = pair.getValue();
            if (intersection == null) {
                continue;
            }
            double distance = Geometry2.distance((Tuple3d) originOfView, (Tuple3d) intersection.getWorldPoint());
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestIntersectingElementIndex = elementIndex;
            }
        }

        return nearestIntersectingElementIndex;
    }

    // -----------------------------------------------
    // Interactive vertex edit operations
    // -----------------------------------------------

    /** Drags the vertex under the mouse. */
    @Override
    public boolean dragVertex(TransformGizmo gizmo,
                              RenderContext rctx,
                              PickEvent ev,
                              int firstMouseX,
                              int firstMouseY,
                              Vector3 firstOriginOfView,
                              boolean pickable,
                              DataItem registry) {
        VertexList vertexList = getVertexList(false);

        HitInfo hitInfo = getHitInfo();
        if (hitInfo == null) {
            return false;
        }
        if (hitInfo.type != HitType.VERTEX) {
            return false;
        }
        if (hitInfo.scope != HitScope.SCENE) {
            return false;
        }
        if (hitInfo.index == -1) {
            return false;
        }

        int firstPickedIndex = hitInfo.index;

        TransformMode mode = gizmo.mode;
        SelectionHolder.getInstance().record(mode, null, this, gizmo.label);

        PropertyBag ingestion = SelectionHolder.getInstance().getVertexBag();

        ProjectionInput projectionData = new ProjectionInput(rctx, new Point2(firstMouseX, firstMouseY),
                new Point2(ev.x, ev.y),
                getViewMatrix());

        boolean readDone = dragVertexAt(firstPickedIndex, ingestion,
                projectionData.firstPoint,
                projectionData.firstEnd, projectionData.secondEnd);

        if (readDone) {
            commitVertexChange(vertexList);
        }

        return readDone;
    }

    /** Commits a vertex change and resets the computed properties. */
    @Override
    protected void commitVertexChange(VertexList<Position3f> vertexList) {
        super.commitVertexChange(vertexList);

        fireChange(PropertyKind.AREA, null);
        fireChange(PropertyKind.AREAUV, null);
        fireChange(PropertyKind.VOLUME, null);
    }

    /** Drags the bottom or top face under the mouse. */
    @Override
    public boolean dragFace(TransformGizmo gizmo,
                            RenderContext rctx,
                            PickEvent ev,
                            int firstMouseX,
                            int firstMouseY,
                            Vector3 firstOriginOfView,
                            boolean pickable,
                            DataItem registry) {
        VertexList vertexList = getVertexList(false);

        HitInfo hitInfo = getHitInfo();
        if (hitInfo == null) {
            return false;
        }
        if (hitInfo.type != HitType.FACE) {
            return false;
        }
        if (hitInfo.scope != HitScope.SCENE) {
            return false;
        }
        if (hitInfo.index == -1) {
            return false;
        }

        int triggeredIndex = hitInfo.index;
        if (triggeredIndex == -1) {
            return false;
        }
        if (triggeredIndex != 0  &&  triggeredIndex != getVertexCount() + 1) {
            return false; // not the bottom or top face
        }

        TransformMode mode = gizmo.mode;
        SelectionHolder.getInstance().record(mode, null, this, gizmo.label);

        Settings2 ingestion = SelectionHolder.getInstance().getFaceSettings();

        ProjectionInput projectionData = new ProjectionInput(rctx, new Point2(firstMouseX, firstMouseY),
                new Point2(ev.x, ev.y),
                getViewMatrix());

        boolean readDone = applyFaceDrag(triggeredIndex, ingestion,
                projectionData.firstPoint,
                projectionData.firstEnd, projectionData.secondEnd);
        if (readDone) {
            commitVertexChange(vertexList);
        }

        return readDone;
    }

    private boolean dragVertexAt(int triggeredIndex,
                                 PropertyBag dragTransferObject,
                                 Vector3 firstPointInput,
                                 Direction3d firstEndInput,
                                 Direction3d secondEndInput) {
        if (triggeredIndex == -1) {
            return false;
        }
        if (dragTransferObject == null) {
            return false;
        }
        if (bottomVertices == null) {
            return false;
        }

        int bottomRank = bottomVertices.size();
        return applyVertexDrag(triggeredIndex % bottomRank, dragTransferObject, firstPointInput, firstEndInput, secondEndInput);
    }

    @Override
    public void removeVertexAt(TransformGizmo gizmo,
                               int storedIndexM,
                               boolean undoable) {
        if (curved || locked) {
            return;
        }
        if (bottomVertices == null) {
            return;
        }

        int vertexCount = bottomVertices.size();
        if (vertexCount <= 3) {
            return; // minimum 3 vertices needed for polyhedron
        }

        VertexList vertexList = getVertexList(false);

        int vertexIndex = storedIndexM % vertexCount;

        List<Position3f> trimmedVertices = new ArrayList<>();
        trimmedVertices.addAll(bottomVertices);
        trimmedVertices.remove(vertexIndex);

        setOutline(trimmedVertices, getContours(true), null, height, true);

        notifyChange(BasePropertyKind.VERTEX_TABLE, vertexList, true,
                false,
                false);
    }

    @Override
    public void deleteVertexAt(TransformGizmo gizmo,
                               int storedIndexM,
                               boolean undoable) {
        if (curved || locked) {
            return;
        }
        if (bottomVertices == null) {
            return;
        }

        int vertexCount = bottomVertices.size();
        if (vertexCount <= 3) {
            return; // minimum 3 vertices needed for polyhedron
        }

        if (storedIndexM < vertexCount) {
            removeVertexAt(gizmo, storedIndexM, undoable);
        }
    }

    // ----------------------------------------------------------------
    // Moving a single vertex or edge
    // ----------------------------------------------------------------

    /** Moves a base vertex, or the two vertices of a base edge, along the drag.
     * @param vertexIndex The index of the vertex or edge
     * @param attributeInput The data recorded when the drag started
     * @param firstPointInput The view ray origin
     * @param firstEndInput The view ray direction of the current mouse position
     * @param secondEndInput The view ray direction of the initial mouse position */
    private boolean applyVertexDrag(int vertexIndex,
                                    PropertyBag attributeInput,
                                    Vector3 firstPointInput,
                                    Direction3d firstEndInput,
                                    Direction3d secondEndInput) {
        boolean moved = false;
        if (vertexIndex == -1) {
            return false;
        }
        if (attributeInput == null) {
            return false;
        }
        if (secondEndInput == null) {
            return false;
        }
        if (firstEndInput == null) {
            return false;
        }
        if (firstPointInput == null) {
            return false;
        }

        List<Position3f> globalVertexRing = (List<Position3f>) attributeInput.get(strings[68]);
        if (globalVertexRing == null) {
            return false;
        }
        int numVertices = globalVertexRing.size();
        if ((! valid) || (globalVertexRing.size() < 3)) {
            return false;
        }

        Direction3d displayOffsetD = (Direction3d) attributeInput.get(strings[61]);
        if (displayOffsetD == null) {
            return false;
        }
        Direction3f displayOffset = new Direction3f(displayOffsetD);

        Matrix4 m = (Matrix4) attributeInput.get(strings[59]);
        if (m == null) {
            return false;
        }

        Matrix4 nodeParentMatrix = (Matrix4) attributeInput.get(strings[9]);
        if (nodeParentMatrix == null) {
            return false;
        }

        // Ray in the coordinates of the recorded outline
        Position3f origin = new Position3f(firstPointInput);
        nodeParentMatrix.transform(origin);
        Direction3f firstDir = new Direction3f(firstEndInput);
        nodeParentMatrix.transform(firstDir);
        Direction3f secondDir = new Direction3f(secondEndInput);
        nodeParentMatrix.transform(secondDir);

        if (vertexIndex < numVertices) {
            Position3f draggedGlobalVertex = globalVertexRing.get(vertexIndex);
            Direction3f gridNormal = new Direction3f(displayOffset);
            Position3f firstPointAdj1 = Geometry2.intersectPlane(origin, secondDir, draggedGlobalVertex, gridNormal, false);
            Position3f secondPointAdj1 = Geometry2.closestPoint(firstPointAdj1, gridNormal, origin, firstDir);
            if (firstPointAdj1 == null  ||  secondPointAdj1 == null) {
                return false;
            }

            Settings2 vertexDataMap = VertexEditor.computeMove(globalVertexRing, vertexIndex,
                    new Vector3(secondPointAdj1), curved, valid, gridNormal, null);
            if (vertexDataMap == null) {
                return moved;
            }

            List<Position3f> updatedVertexRing = new ArrayList<>();
            updatedVertexRing.addAll(globalVertexRing);

            for (Object item : vertexDataMap.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                int idx = (Integer) entry.getKey();
                Position3f properVertex = (Position3f) entry.getValue();
                if (properVertex != null && idx != -1) {
                    updatedVertexRing.set(idx, properVertex);
                }
            }

            // Accept only moves that keep the outline orientation
            Direction3d referenceNormal = PathUtil.normal(globalVertexRing);
            Direction3d newNormal = PathUtil.normal(updatedVertexRing);
            if (referenceNormal != null && newNormal != null && Geometry2.dot(referenceNormal, newNormal) > 0.0) {
                Position3f editedVertex = new Position3f(secondPointAdj1);
                m.transform(editedVertex);
                vertexEditor.moveVertex(vertexIndex, new Vector3(editedVertex), getPlacement(), getTolerance(),
                        locked, curved, valid, plane);
                moved = true;
            }
            return moved;
        }

        // Edge: move both end vertices perpendicular to the edge
        int firstIndex = vertexIndex % numVertices;
        int secondIndex = (firstIndex + 1) % numVertices;
        Position3f firstVertex = globalVertexRing.get(firstIndex);
        Position3f secondVertex = globalVertexRing.get(secondIndex);
        Direction3f edgeNormal = Geometry2.cross(displayOffset, Geometry2.direction(firstVertex, secondVertex));
        Position3f edgePoint = Geometry2.closestPoint(firstVertex, edgeNormal, origin, secondDir);
        double shift = Geometry2.dot(Geometry2.subtract(edgePoint,
                Geometry2.intersectPlane(origin, firstDir, edgePoint, edgeNormal, false)), edgeNormal);
        vertexEditor.setEntry(firstIndex, strings[91], null, null, null);
        Position3f movedFirst = Geometry2.translate(firstVertex, edgeNormal, shift);
        vertexEditor.setEntry(firstIndex, strings[50], movedFirst, null, null);
        vertexEditor.setEntry(secondIndex, strings[91], null, null, null);
        Position3f movedSecond = Geometry2.translate(secondVertex, edgeNormal, shift);
        vertexEditor.setEntry(secondIndex, strings[50], movedSecond, null, null);
        refreshGeometry();
        moved = true;
        return moved;
    }

    /** Moves a face along its normal: the bottom and top faces change the height, side faces move their edge. */
    private boolean applyFaceDrag(int faceIndex,
                                  Settings2 attributeInput,
                                  Vector3 firstPointInput,
                                  Direction3d firstEndInput,
                                  Direction3d secondEndInput) {
        if (faceIndex == -1 || attributeInput == null) {
            return false;
        }

        List<Position3f> vertexRing = (List<Position3f>) attributeInput.get(strings[68]);
        if (vertexRing == null || !valid || vertexRing.size() < 3) {
            return false;
        }

        Direction3d offsetInput = (Direction3d) attributeInput.get(strings[61]);
        if (offsetInput == null) {
            return false;
        }
        Direction3f baseNormal = new Direction3f(offsetInput);
        double oldHeight = attributeInput.getDouble(strings[38], 0.0);
        if ((Matrix4) attributeInput.get(strings[111]) == null) {
            return false;
        }
        Matrix4 toLocal = (Matrix4) attributeInput.get(strings[65]);
        if (toLocal == null) {
            return false;
        }

        Position3f origin = new Position3f(firstPointInput);
        toLocal.transform(origin);
        Direction3f firstDir = new Direction3f(firstEndInput);
        toLocal.transform(firstDir);
        Direction3f secondDir = new Direction3f(secondEndInput);
        toLocal.transform(secondDir);

        int rank = vertexRing.size();
        Direction3f faceNormal;
        Position3f facePoint;
        if (faceIndex == 0) {
            faceNormal = baseNormal;
            facePoint = vertexRing.get(0);
        } else if (faceIndex == rank + 1) {
            faceNormal = baseNormal;
            facePoint = Geometry2.translate(vertexRing.get(0), baseNormal, oldHeight);
        } else {
            List<Position3f> faceVertices = getFaceVertices(faceIndex, true);
            Direction3d sideNormal = PathUtil.normal(faceVertices);
            if (sideNormal == null) {
                return false;
            }
            faceNormal = new Direction3f(sideNormal);
            faceNormal.normalize();
            facePoint = faceVertices.get(0);
        }

        Position3f secondPoint = Geometry2.closestPoint(facePoint, faceNormal, origin, secondDir);
        Position3f firstPoint = Geometry2.intersectPlane(origin, firstDir, secondPoint, faceNormal, false);
        if (secondPoint == null || firstPoint == null) {
            return false;
        }

        double shift = Geometry2.dot(Geometry2.subtract(secondPoint, firstPoint), faceNormal);
        if (faceIndex == 0) {
            double newHeight = oldHeight - shift;
            if (newHeight < MathConstants.EPSILON) {
                newHeight = MathConstants.EPSILON;
                shift = oldHeight - newHeight;
            }

            List<Position3f> movedVertices = new ArrayList<>();
            for (int i = 0; i < rank; i++) {
                movedVertices.add(Geometry2.translate(vertexRing.get(i), baseNormal, shift));
            }
            setOutline(movedVertices, getContours(true), null, newHeight, true);
            return true;
        }

        if (faceIndex == rank + 1) {
            double newHeight = oldHeight + shift;
            if (newHeight < MathConstants.EPSILON) {
                newHeight = MathConstants.EPSILON;
            }
            setOutline(vertexRing, getContours(true), null, newHeight, true);
            return true;
        }

        // Side face: move the two base vertices of the wall
        int sideIndex = faceIndex - 1;
        List<Integer> wallIndex = reverseIndices(rank);
        int firstIndex = wallIndex.get(sideIndex);
        int secondIndex = wallIndex.get((sideIndex + 1) % rank);
        Position3f firstVertex = vertexRing.get(firstIndex);
        Position3f secondVertex = vertexRing.get(secondIndex);
        Position3f movedFirst = Geometry2.translate(firstVertex, faceNormal, shift);
        Position3f movedSecond = Geometry2.translate(secondVertex, faceNormal, shift);
        List<Position3f> movedRing = new ArrayList<>();
        movedRing.addAll(vertexRing);
        movedRing.set(firstIndex, movedFirst);
        movedRing.set(secondIndex, movedSecond);

        boolean moved = false;
        Direction3d referenceNormal = PathUtil.normal(vertexRing);
        Direction3d newNormal = PathUtil.normal(movedRing);
        if (referenceNormal != null && newNormal != null && Geometry2.dot(referenceNormal, newNormal) > 0.0) {
            vertexEditor.setEntry(firstIndex, strings[56], null, null, null);
            vertexEditor.setEntry(firstIndex, strings[50], movedFirst, null, null);
            vertexEditor.setEntry(secondIndex, strings[91], null, null, null);
            vertexEditor.setEntry(secondIndex, strings[50], movedSecond, null, null);
            refreshGeometry();
            moved = true;
        }
        return moved;
    }

    @Override
    public Settings2 toSettings() {
        Settings2 settings = super.toSettings();
        List<Position3f> bottomVertices = this.bottomVertices;
        List<Position3f> topVertices = this.topVertices;
        if (!CollectionUtil.isEmpty(bottomVertices) && !CollectionUtil.isEmpty(topVertices)) {
            Direction3d normal = new Direction3d(plane.getNormal());
            int rank = bottomVertices.size();
            List<Position3f> bottomCopies = new ArrayList<>();
            List<Position3f> topCopies = new ArrayList<>();
            for (int i = 0; i < rank; i++) {
                bottomCopies.add(new Position3f((Tuple3f) bottomVertices.get(i)));
                topCopies.add(new Position3f((Tuple3f) topVertices.get(i)));
            }

            settings.put(strings[19], bottomCopies);
            settings.put(strings[72], topCopies);
            settings.put(strings[136], normal);
            settings.put(strings[128], Float.valueOf(Math.abs(height)));
        }
        return settings;
    }

    // ----------------------------------------------
    // Methods for direct 3D graphic painting
    // ----------------------------------------------

    @Override
    public void paintSelection(RenderContext rctx, Graphics2D g2) {
        if (CollectionUtil.isEmpty(bottomVertices) || CollectionUtil.isEmpty(topVertices)) {
            super.paintSelection(rctx, g2);
            return;
        }

        Application content = Application.getInstance();
        boolean arrowShown = this.isSelectedVertexShown(rctx.getView(), false, true);
        Color arrowColor = RenderContext.getStateColor(ItemState.SELECTED_VERTEX, "",
                getColor(),
                null,
                rctx);
        Color vertexColor = Color.DARK_GRAY;
        Color shadowColor = Color.WHITE;
        if (arrowShown == true) {
            shadowColor = getColor();
            vertexColor = arrowColor;
        }

        int startIndex = getCurrentIndex();
        int vctr = bottomVertices.size();
        new Vector3();
        new Vector3();

        TransformGizmo trilantPin = TransformGizmo.getInstance();
        if (isDrawable() && getVertexCount() > 1) {
            if (! trilantPin.showLabels) {
                // Bottom vertices, the selected one enlarged
                for (int i = 0; i < vctr; i++) {
                    Vector3 point = bottomPoints.get(i);
                    if (i != startIndex) {
                        EdgePainter.drawVertex(point, 6, rctx, g2, shadowColor, vertexColor, true, true, MarkerShape.SMALL);
                    } else {
                        EdgePainter.drawVertex(point, 12, rctx, g2, shadowColor, vertexColor, true, true, MarkerShape.LARGE);
                    }
                }
                // Top vertices follow the bottom vertices in the index
                for (int i = 0; i < vctr; i++) {
                    Vector3 point = topPoints.get(i);
                    if (i + vctr != startIndex) {
                        EdgePainter.drawVertex(point, 6, rctx, g2, shadowColor, vertexColor, true, true, MarkerShape.SMALL);
                    } else {
                        EdgePainter.drawVertex(point, 12, rctx, g2, shadowColor, vertexColor, true, true, MarkerShape.LARGE);
                    }
                }
            }

            if (curved) {
                if (vctr == 4) {
                    Vector3 cursor = rctx.getPointerPosition(null);

                    // Bottom corner nearest to the cursor with its two adjacent edges
                    int affectedChild = -1;
                    double newDepth = Double.POSITIVE_INFINITY;
                    for (int i = 0; i < vctr; i++) {
                        double vertexDistance = Geometry2.distance(cursor, (Tuple3d) bottomPoints.get(i));
                        if (vertexDistance < newDepth) {
                            newDepth = vertexDistance;
                            affectedChild = i;
                        }
                    }

                    Vector3 corner = bottomPoints.get(affectedChild);
                    EdgePainter.drawLine(corner, bottomPoints.get((affectedChild + 1) % vctr), 0.01, Color.white, rctx, g2);
                    EdgePainter.drawLine(corner, bottomPoints.get((affectedChild + 3) % vctr), 0.01, Color.white, rctx, g2);

                    // Vertical edge at the top corner nearest to the cursor
                    int nearestTop = -1;
                    double topDepth = Double.POSITIVE_INFINITY;
                    for (int i = 0; i < vctr; i++) {
                        double vertexDistance = Geometry2.distance(cursor, (Tuple3d) topPoints.get(i));
                        if (vertexDistance < topDepth) {
                            topDepth = vertexDistance;
                            nearestTop = i;
                        }
                    }

                    if (nearestTop != -1) {
                        EdgePainter.drawLine(bottomPoints.get(nearestTop), topPoints.get(nearestTop), 0.01, Color.cyan, rctx, g2);
                    }
                }
            } else {
                // Bottom outline
                for (int i = 0; i < vctr - 1; i++) {
                    EdgePainter.drawLine(bottomPoints.get(i), bottomPoints.get((i + 1) % vctr), 0.01, Color.white, rctx, g2);
                }
                if (closed) {
                    EdgePainter.drawLine(bottomPoints.get(vctr - 1), bottomPoints.get(0), 0.01, Color.white, rctx, g2);
                }
            }

            if (getCurrentIndex() != -1) {
                EdgePainter.drawMarker(getVertexPosition(getCurrentIndex()), null, content.getMarkerStyle(),
                        getStateColor(ItemState.SELECTED), rctx, g2);
            }
        }

        super.paintHandles(rctx, g2);
    }

    @Override
    public int getEditMode() {
        if (! valid) {
            return -1;
        }
        if (! curved) {
            return 11;
        }

        return 2;
    }

    @Override
    public Matrix4 getCenterFrame() {
        if (! valid) {
            return null;
        }
        if (! curved) {
            return getPlacement();
        }

        Frame3D frame = new Frame3D();
        Vector3 center = getBounds().getCenter();
        if (center == null) {
            return null;
        }
        frame.set(plane);
        frame.setOrigin((Tuple3d) center);

        return frame.toMatrix();
    }

    @Override
    public List<String> getDisplayLines() {
        if (! valid) {
            return null;
        }

        List<String> theDisplayList = new ArrayList<>();

        if (curved) {
            double u = getBaseAreaX(false) * 1000.0F;
            double v = getBaseAreaY(false) * 1000.0F;
            double z = getHeight(false) * 1000.0F;

            theDisplayList.add(strings[57]
                    + String.format(Locale.US, strings[1], u)
                    + strings[127]
                    + String.format(Locale.US, strings[49], v)
                    + strings[94]
                    + String.format(Locale.US, strings[49], z));
            return theDisplayList;
        }

        ParentShape parentObject = getParentObject();
        if (parentObject != null) {
            theDisplayList = parentObject.getDisplayLines();
        }

        return theDisplayList;
    }

        // ----------------------------------------------------
        // File I/O methods
        // ----------------------------------------------------

        @Override
        public void writeData(@NotNull DataWriter vdw) {
            super.writeData(vdw);

            try {
                vdw.getStream().writeBoolean(true);
                vdw.getStream().writeFloat(height);
            } catch (Exception e) {
                Log.LOGGER.error(Log.stackTrace(e));
            }
        }

        @Override
        public boolean readData(DataInputStream in,
                                String line1,
                                String line2)
        {
            super.readData(in, line1, line2);

            try {
                height = 0;
                // Height is only present if the flag was written
                boolean entryExists = in.readBoolean();
                if (entryExists) {
                    height = in.readFloat();
                }

                rebuildState();

                // Build visible geometry
                updateGeometry();
                return true;
            } catch (Exception e) {
                Log.LOGGER.debug(Log.stackTrace(e));
                return false;
            }
        }

        // ---------------------
        // Mesh interface
        // ---------------------

        /** Creates mesh data for graphics export.
         * @return The mesh data or null if the geometry is incomplete. */
        @Override
        public MeshData buildMesh(boolean includeGrid1,
                      boolean withFaceConstraint,
                      double hidden1,
                      int vic,
                      double latvenia,
                      boolean remeasure,
                      boolean prehydrate) {
            List<Position3f> bottomVertices = this.bottomVertices;
            List<Position3f> topVertices = this.topVertices;
            if (bottomVertices == null  ||  bottomVertices.size() < 3) {
                return null;
            }
            if (topVertices == null  ||  topVertices.size() < 3) {
                return null;
            }
            if (plane == null) {
                return null;
            }

            String materialKey = (getTexture() != null ? getTexture().getName() : "");
            List splits = MeshOptions.getSplits();

            int vc = bottomVertices.size();
            MeshData triangulation = new MeshData(null);
            triangulation.vertices = new Vector3[2 * vc]; // bottom and top vertices
            int vertexOffset = 0;
            if (includeGrid1) {
                triangulation.texCoords = new TexCoord2f[2 * vc + vc * 4];
            }

            Matrix4 mc = getWorldMatrix();
            triangulation.setTransform(new Transform2(mc));

            for (int i = 0; i < vc; i++) {
                triangulation.vertices[i] = new Vector3((Tuple3f) bottomVertices.get(i));
                triangulation.vertices[vc + i] = new Vector3((Tuple3f) topVertices.get(i));
            }

            for (int i = 0; i < vc; i++) {
                List<Position3f> quadPoints = new ArrayList<>();
                quadPoints.add(bottomVertices.get(i));
                quadPoints.add(bottomVertices.get((i + 1) % vc));
                quadPoints.add(topVertices.get((i + 1) % vc));
                quadPoints.add(topVertices.get(i));
            }

            triangulation.faces = new ArrayList<>();

            Face base = new Face("");
            triangulation.faces.add(base);

            // Side walls
            for (int i1 = vc - 1; i1 >= 0; --i1) {
                Edge wall = new Edge();
                base.add(wall);
                wall.add(i1);
                wall.add((i1 + 1) % vc);
                wall.add(vc + (i1 + 1) % vc);
                wall.add(vc + i1);
            }

            // Top face
            Edge edge1 = new Edge();
            base.add(edge1);
            for (int i1 = 0; i1 < vc; i1++) {
                edge1.add(vc + i1);
            }

            // Bottom face in reverse order
            Edge edge2 = new Edge();
            base.add(edge2);
            for (int i1 = 0; i1 < vc; i1++) {
                edge2.add(vc - 1 - i1);
            }

            if (withFaceConstraint) {
                for (Object item : base.edges) {
                    Edge loop = (Edge) item;
                    String name = strings[102] + String.valueOf(Log.nextId());
                    vertexOffset = triangulation.triangulate(loop, getViewMatrix(), materialKey, name, vertexOffset, splits,
                            withFaceConstraint, hidden1, latvenia, vic, false, null);
                }
            }

            triangulation.finish();

            return triangulation;
        }

    @Override
    public boolean isExportable() {
        return true;
    }

        // ------------------------------------------------------------------
        // Determination of data size
        // ------------------------------------------------------------------

        @Override
        public int getDataSize() {
            List<Position3f> vertexRing = this.bottomVertices;

            if (CollectionUtil.isEmpty(vertexRing)) {
                return 0;
            }

            int rank = vertexRing.size();

            int rings = 1;
            int baseSize = 2 * (17 + 7 * rank); // base and top faces

            int shellSize = rank * 45;

            return rings + baseSize + shellSize;
        }

        @Override
        public boolean isResizable() {
            return true;
        }

        @Override
        public boolean isRotatable() {
            return true;
        }

        /** Writes the object to the data buffer. Returns true if successful */
        @Override
        public boolean writeBinary(ByteBuffer out) {
            List<Position3f> vertexRing = this.bottomVertices;

            int rank = vertexRing.size();

            PolygonValidator test = new PolygonValidator(vertexRing, false);
            boolean hasError = ! test.isValid();

            if (hasError) {
                return false;
            }

            out.putFloat(Math.abs(height));

            // Base vertices
            PolygonValidator.write(out, vertexRing);

            // Top vertices
            PolygonValidator.write(out, this.topVertices);

            // Side wall quads
            for (int wallQuadIndex = 0; wallQuadIndex < rank; wallQuadIndex++) {
                PolygonValidator.write(out, this.getVertex(wallQuadIndex, true));
            }

            return true;
        }

    public static String buildHelpText() {
        List<String> helpLines = new ArrayList<>();

        helpLines.addAll(getBaseHelpLines());
        helpLines.add(strings[75]);

        helpLines.add("");
        helpLines.add(strings[125]);
        helpLines.add(strings[10]);
        helpLines.add(strings[88]);
        helpLines.add(strings[3]);
        helpLines.add(strings[4]);
        helpLines.add(strings[81]);
        helpLines.add(strings[2]);
        helpLines.add(strings[30]);

        helpLines.add("");
        helpLines.add("");
        helpLines.add("");

        String helpText = String.join("\n" ,helpLines);

        return helpText;
    }

    public static List<String> getBaseHelpLines() {
        List<String> helpLines = new ArrayList<>();

        helpLines.add(strings[82]);

        helpLines.add("");
        helpLines.add(strings[122]);
        helpLines.add(strings[133]);
        helpLines.add(strings[90]);
        helpLines.add(strings[92]);
        helpLines.add(strings[48]);
        helpLines.add(strings[26]);
        helpLines.add(strings[120]);
        helpLines.add(strings[37]);
        helpLines.add(strings[28]);
        helpLines.add(strings[123]);
        helpLines.add(strings[70]);
        helpLines.add(strings[95]);
        helpLines.add(strings[93]);
        helpLines.add(strings[84]);

        helpLines.add(strings[36]);
        helpLines.add(strings[17]);
        helpLines.add(strings[52]);
        helpLines.add(strings[129]);
        helpLines.add(strings[14]);
        helpLines.add(strings[80]);
        helpLines.add(strings[6]);
        helpLines.add(strings[121]);
        helpLines.add(strings[89]);
        helpLines.add(strings[139]);
        helpLines.add(strings[132]);
        helpLines.add(strings[33]);
        helpLines.add(strings[88]);
        helpLines.add(strings[99]);
        helpLines.add(strings[147]);
        helpLines.add(strings[101]);
        helpLines.add(strings[12]);
        helpLines.add(strings[149]);
        helpLines.add(strings[60]);
        helpLines.add(strings[29]);
        helpLines.add(strings[142]);
        helpLines.add(strings[58]);
        helpLines.add(strings[27]);
        helpLines.add(strings[85]);
        helpLines.add(strings[146]);
        helpLines.add(strings[39]);
        helpLines.add(strings[32]);
        helpLines.add(strings[109]);
        helpLines.add(strings[114]);
        helpLines.add(strings[13]);
        helpLines.add(strings[78]);
        helpLines.add(strings[40]);
        helpLines.add(strings[134]);
        helpLines.add(strings[143]);
        helpLines.add(strings[7]);
        helpLines.add(strings[86]);
        helpLines.add(strings[113]);
        helpLines.add(strings[8]);
        helpLines.add(strings[117]);
        helpLines.add(strings[135]);
        helpLines.add(strings[97]);
        helpLines.add(strings[141]);
        helpLines.add(strings[55]);
        helpLines.add(strings[22]);
        helpLines.add(strings[41]);
        helpLines.add(strings[47]);
        helpLines.add(strings[124]);
        helpLines.add(strings[137]);
        helpLines.add(strings[77]);
        helpLines.add(strings[112]);
        helpLines.add(strings[69]);
        helpLines.add(strings[66]);
        helpLines.add(strings[77]);
        helpLines.add(strings[87]);

        helpLines.add("");

        return helpLines;
    }

    public static List<String> getAlternateHelpLines() {
        List<String> helpLines = new ArrayList<>();

        helpLines.add(strings[24]);

        helpLines.add("");
        helpLines.add(strings[16]);
        helpLines.add(strings[25]);
        helpLines.add(strings[103]);
        helpLines.add(strings[130]);
        helpLines.add(strings[42]);
        helpLines.add(strings[138]);
        helpLines.add(strings[131]);
        helpLines.add(strings[98]);
        helpLines.add(strings[23]);
        helpLines.add(strings[11]);
        helpLines.add(strings[150]);
        helpLines.add(strings[64]);
        helpLines.add(strings[148]);
        helpLines.add(strings[115]);
        helpLines.add(strings[100]);
        helpLines.add(strings[119]);
        helpLines.add(strings[21]);
        helpLines.add(strings[69]);
        helpLines.add(strings[15]);
        helpLines.add(strings[116]);
        helpLines.add(strings[54]);
        helpLines.add(strings[137]);
        helpLines.add(strings[77]);
        helpLines.add(strings[83]);
        helpLines.add(strings[5]);
        helpLines.add(strings[108]);
        helpLines.add(strings[69]);
        helpLines.add(strings[18]);
        helpLines.add(strings[110]);
        helpLines.add(strings[116]);
        helpLines.add(strings[51]);
        helpLines.add(strings[79]);
        helpLines.add(strings[71]);
        helpLines.add(strings[31]);
        helpLines.add(strings[137]);
        helpLines.add(strings[0]);
        helpLines.add(strings[20]);
        helpLines.add(strings[77]);
        helpLines.add(strings[104]);

        helpLines.add("");

        return helpLines;
    }

    /** Gets the x/z positions of all vertices, reduced by ConvexHull. */
    @Override
    public List<Point2> getFootprint() {
        List<Point2> footprint = new ArrayList<>();
        Matrix4 placement = getPlacement();
        for (Position3f vertex : bottomVertices) {
            Position3f placed = new Position3f(vertex);
            placement.transform(placed);
            footprint.add(new Point2(placed.x, placed.z));
        }
        for (Position3f vertex : topVertices) {
            Position3f placed = new Position3f(vertex);
            placement.transform(placed);
            footprint.add(new Point2(placed.x, placed.z));
        }
        return ConvexHull.compute(footprint);
    }

    @Override
    public Matrix4 getTransformMatrix() {
        return transformMatrix;
    }

    @Override
    public void setTransformMatrix(Matrix4 matrix) {
        transformMatrix.set(matrix);
        inverseTransform.set(transformMatrix);
        inverseTransform.invert();
        Matrix4 combined = new Matrix4(transformMatrix);
        combined.mul(baseTransform);
        applyMatrix(combined);
    }

    @Override
    public boolean isFrozen() {
        return false;
    }

}
