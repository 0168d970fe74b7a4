package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jogamp.vecmath.Point3d;

public class SliceBuilder {

    private static final String[] STRINGS;

    static {
        // Decodes two packed segments of length-prefixed chunks, each segment with its own key
        String[] decoded = new String[9];
        int count = 0;
        String packed = "@`_\u001eG'\u0008laNPSw\u001du`\u0007MX>\ng|\u001d\u001e\u0006QcN]Q$\u0005\"nIZ\u0014\u0008DcHQFw\u0008v";
        int length = "@`_\u001eG'\u0008laNPSw\u001du`\u0007MX>\ng|\u001d\u001e\u0006QcN]Q$\u0005\"nIZ\u0014\u0008DcHQFw\u0008v"
                .length();
        char chunkLength = '\u0019';
        int pos = -1;
        int key = 28;
        boolean secondSegment = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ mask(index)));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < length) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondSegment) {
                break;
            }
            packed = "=\u0019\"(+\u0004x\u0014\u0008#(\"J:\n2\u0019=!.J}Q\u001d \u000b\"\u0010=.\"\u0004x\u001e\u0004nm\u000bQ\u001d m/As\u0016\u0014 m\u0008\"\u0010=.\"\u0004{\u0005";
            length = "=\u0019\"(+\u0004x\u0014\u0008#(\"J:\n2\u0019=!.J}Q\u001d \u000b\"\u0010=.\"\u0004x\u001e\u0004nm\u000bQ\u001d m/As\u0016\u0014 m\u0008\"\u0010=.\"\u0004{\u0005"
                    .length();
            chunkLength = '\u000e';
            pos = -1;
            key = 111;
            secondSegment = true;
        }
        STRINGS = decoded;
    }

    private static int mask(int index) {
        switch (index % 7) {
            case 0:
                return 30;
            case 1:
                return 19;
            case 2:
                return 59;
            case 3:
                return 34;
            case 4:
                return 40;
            case 5:
                return 75;
            default:
                return 117;
        }
    }

    public static BoxEntry createBox(Frame3D origin, Config config, double minX, double minY, double minZ,
                                     double maxX, double maxY, double maxZ, String label) {
        BoxFactory factory = BoxFactory.create(origin, config, minX, minY, minZ, maxX, maxY, maxZ,
                label, 0.5f, false, false, false, false, false);

        Context3 context = config.getContext();
        Document2 document = context.createDocument(STRINGS[1], 0, context.getOwner()
                .getId(), null);

        return BoxEntry.create(factory, BoxEntry.class, label, document);
    }

    public static SpecialItem buildFromRegion(DocumentHandle documentHandle, double margin) {
        if (documentHandle == null) {
            return null;
        }

        Box2 box = documentHandle.getBox();
        if (!Box2.isValid(box)) {
            return null;
        }

        box.expand(margin);
        BoxFactory factory = BoxFactory.fromBounds(box, documentHandle.getConfig());
        if (factory == null) {
            return null;
        }

        return BoxEntry.convert(factory, SpecialItem.class);
    }

    public static Map<Config, List<BoxEntry>> buildSliceMap(double threshold) {
        boolean isRightHanded = LocationRecord.isFlipped();
        List<Obstacle> obstacles = AppContext3.getItems();
        if (CollectionUtil.isEmpty(obstacles)) {
            return null;
        }

        Map<Config, List<BoxEntry>> result = new HashMap<>();
        Iterator<Obstacle> iter = obstacles.iterator();
        // while the flag is set, the first element is read without a hasNext() check
        boolean skipCheck = isRightHanded;

        while (skipCheck || iter.hasNext()) {
            skipCheck = false;
            Obstacle item = iter.next();
            Holder holder = item.getHolder();
            if (holder == null && !isRightHanded) {
                continue;
            }

            Box2 bounds = holder.getBox(true);
            RouteLayer layer = holder.getRouteLayer();
            if (layer == null && !isRightHanded) {
                continue;
            }

            Config config = holder.getConfig();
            int depth = holder.getIndex(threshold * 0.2d);
            double minY = bounds.getMin().y;
            int columns = 1 + (int) ((bounds.getMax().y - minY) / threshold);
            double maxY = minY + columns * threshold;

            final int[] bounds2 = new int[] {Integer.MIN_VALUE, 0};
            int[] voxels = new int[columns];

            layer.visit(node -> {
                boolean leftHanded = LocationRecord.isUnflipped();
                int level = node.getLevel();
                if (level == depth) {
                    List<Constraint> points = node.mapPoints(PointFactory::new);
                    if (!CollectionUtil.isEmpty(points)) {
                        Iterator<Constraint> pointIter = points.iterator();
                        boolean skipPointCheck = !leftHanded;

                        while (skipPointCheck || pointIter.hasNext()) {
                            skipPointCheck = false;
                            int index = (int) Math.round((pointIter.next().getY() - minY) / threshold);
                            if (index >= 0 && index < voxels.length) {
                                ++voxels[index];
                                if (voxels[index] > bounds2[0]) {
                                    bounds2[0] = voxels[index];
                                }

                                ++bounds2[1];
                            }
                        }
                    }
                }

                return level <= depth;
            });
            int windowSize = (int) Math.ceil(2.0d * threshold / threshold);
            Histogram histogram = new Histogram(voxels, minY, maxY, threshold, bounds2[1], bounds2[0])
                    .smooth(windowSize, true, 0.2d);
            List<BoxEntry> subitems = new ArrayList<>();
            result.put(config, subitems);
            double y = threshold;
            int[] counts = histogram.getCounts();
            int yC = 0;
            boolean skipCountCheck = isRightHanded;

            while (skipCountCheck || yC < counts.length) {
                skipCountCheck = false;
                if (counts[yC] <= 0 && !isRightHanded) {
                    ++yC;
                    continue;
                }

                double y0 = minY + yC * y;
                int dirA = 0;
                int dirB = 0;
                Box2 sliceBounds = new Box2();
                List<Constraint> points = layer.mapPoints(PointFactory::new);
                if (!CollectionUtil.isEmpty(points)) {
                    Iterator<Constraint> pointIter = points.iterator();
                    boolean skipSliceCheck = isRightHanded;

                    while (skipSliceCheck || pointIter.hasNext()) {
                        skipSliceCheck = false;
                        Constraint pt = pointIter.next();
                        if (Math.abs(pt.getY() - y0) < 0.5d * y) {
                            sliceBounds.include(pt.getX(), pt.getY(), pt.getZ());
                            DataItem item2 = config.getDocuments()
                                    .find(pt.getId());
                            if (item2 != null) {
                                Point3d itemPosition = item2.getPosition();
                                if (itemPosition.y > pt.getY()) {
                                    ++dirA;
                                    if (!isRightHanded) {
                                        continue;
                                    }
                                }

                                if (itemPosition.y < pt.getY()) {
                                    ++dirB;
                                }
                            }
                        }
                    }
                }

                if (Box2.isValid(sliceBounds) || isRightHanded) {
                    sliceBounds.grow(0.1d, 0.0d, 0.1d);
                    int status = dirA > dirB ? 1 : 2;
                    String caption = (status == 1 ? STRINGS[3] : status == 2 ? STRINGS[5] : STRINGS[8]) + " " +
                            CollectionUtil.formatQuantity(y0, 1, Unit.METRE);
                    Log.LOGGER.debug(STRINGS[6] + caption + STRINGS[7] + y0);
                    Frame3D frame = new Frame3D();
                    frame.setOrigin(sliceBounds.getCenter());
                    frame.setRotation(Geometry2.identity(), false);
                    double sizeX = 0.5d * sliceBounds.getSizeX();
                    double sizeY = 0.5d * sliceBounds.getSizeY();
                    double sizeZ = 0.5d * sliceBounds.getSizeZ();
                    BoxEntry entry = createBox(frame, config, -sizeY, -sizeZ, -sizeX, sizeY, sizeZ, sizeX,
                            caption);
                    if (entry != null) {
                        subitems.add(entry);
                    }
                }

                ++yC;
            }

            int subitemCount = subitems.size() - 1;
            boolean skipRunCheck = isRightHanded;

            for (int i = 0; skipRunCheck || i < subitemCount; ++i) {
                skipRunCheck = false;
                BoxEntry itemA = subitems.get(i);
                BoxEntry itemB = subitems.get(i + 1);
                Box2 runBounds = new Box2();
                Box2 boundsA = itemA.getBox();
                Box2 boundsB = itemB.getBox();
                Point3d minA = boundsA.getMin();
                Point3d maxA = boundsA.getMax();
                Point3d minB = boundsB.getMin();
                Point3d maxB = boundsB.getMax();
                runBounds.include(minA.x, maxA.y, minA.z);
                runBounds.include(maxA.x, maxA.y, maxA.z);
                runBounds.include(minB.x, minB.y, minB.z);
                runBounds.include(maxB.x, minB.y, maxB.z);
                String caption = STRINGS[4] + CollectionUtil.formatQuantity(maxA.y, 1, Unit.METRE) + STRINGS[2] +
                        CollectionUtil.formatQuantity(minB.y, 1, Unit.METRE);
                Log.LOGGER.debug(STRINGS[0] + caption);
                Frame3D frame = new Frame3D();
                frame.setOrigin(runBounds.getCenter());
                frame.setRotation(Geometry2.identity(), false);
                double sizeX = 0.5d * runBounds.getSizeX();
                double sizeY = 0.5d * runBounds.getSizeY();
                double sizeZ = 0.5d * runBounds.getSizeZ();
                BoxEntry runEntry = createBox(frame, config, -sizeY, -sizeZ, -sizeX, sizeY, sizeZ, sizeX,
                        caption);
                if (runEntry != null) {
                    subitems.add(runEntry);
                }
            }
        }

        return result;
    }

    /**
     * The slice of a handle's region: a box around it grown by the margin.
     *
     * @return the slice, which {@link Ripple#start()} adds to the handle's document; null when the handle has no box
     */
    public static Ripple build(DocumentHandle handle, double margin) {
        SpecialItem slice = buildFromRegion(handle, margin);
        return slice == null ? null : new Ripple(handle, slice);
    }
}
