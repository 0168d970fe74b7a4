package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Point2d;

public class Settings3 {

    private static final String[] strings;

    public static List<Host2> nodeGroups;
    private static Map<String, Item[]> nodeIndex;
    private static boolean indexDirty;

    public static final double DEFAULT_SNAP_RATIO = 0.03;

    public static double scaleX;

    public static final double MIN_STEP = 0.01;

    public static double scaleY;

    public static final double DEFAULT_MARGIN = 0.05;

    public static double scaleZ;

    public static final double EDGE_TOLERANCE = DEFAULT_MARGIN;

    public static final double UNIT_SCALE = 1.0;

    public static double scaleW;

    public static double offsetZ;

    public static final double MAX_ZOOM = UNIT_SCALE;

    public static final double HALF_SCALE = 0.5;

    public static final double DEFAULT_SPEED = 20.0;

    public static final boolean ENABLED_FLAG = true;

    public static final int DEFAULT_DEPTH = 3;

    public static final double MILLI_FACTOR = 1000.0;

    public static final double DEG_TO_RAD = 0.017453292519943295;

    public static final double DEFAULT_LIMIT = 0.05;

    public static final double COS_TILT;

    public static StepLevels defaultBounds;

    public static final String KEY_ROOT_NAME;

    public static final String KEY_ORIGIN;

    public static final String KEY_TITLE;

    public static final String KEY_LABEL;

    public static final String KEY_FILE_PATH;

    public static final String KEY_CONFIG_NAME;

    public static final String KEY_LAYER;

    public static final String KEY_SOURCE;

    public static final String KEY_TARGET;

    public static final String KEY_OWNER;

    public static final String KEY_CATEGORY;

    public static final String KEY_LOCALE;

    public static final String KEY_REGION;

    public static final String KEY_SCOPE;

    public static final String KEY_VERSION;

    public static final String KEY_SIZE;

    public static final String KEY_COLOR;

    public static final String KEY_NAME;

    public static final String KEY_WIDTH;

    public static final String KEY_HEIGHT;

    public static final String KEY_MODE;

    public static final String KEY_TYPE;

    public static final String KEY_ID_NAME;

    public static final String KEY_PREFIX;

    public static final String KEY_SUFFIX;

    public static final String KEY_TAG;

    public static final String KEY_CODE;

    public static final String KEY_STYLE;

    public static final String KEY_THEME;

    public static final String KEY_FONT;

    public static final String KEY_ICON;

    public static final String KEY_IMAGE;

    public static final String KEY_SHAPE;

    public static final String KEY_BORDER;

    public static final String KEY_FILL;

    public static List<Double> bandEdges;

    public static List<Double> bandValues;

    public static double minStepA;

    public static double minStepB;
    public static boolean smoothFlag;
    public static final String KEY_GRID;
    public static final String KEY_SEPARATOR;
    public static final String KEY_MARKER;
    public static final String KEY_FORMAT;
    public static final String KEY_ENCODING;
    public static final String KEY_CHARSET;
    public static final String KEY_ALIGN;
    public static final String KEY_ANCHOR;
    public static final String KEY_OFFSET;
    public static final String KEY_PADDING;
    public static final String KEY_MARGIN;
    public static final String KEY_SPACING;
    public static final String KEY_INDENT;
    public static final String KEY_LEVEL;
    public static final String KEY_DEPTH_NAME;
    public static final String KEY_CAPTION;
    public static final String KEY_HINT;
    public static final String KEY_NOTE;
    public static final String KEY_COMMENT;
    public static final String KEY_DETAIL;

    public static final int DEFAULT_CACHE_SIZE = 18;

    public static final String KEY_PAGE_TITLE;

    public static final String KEY_PAGE_NAME;

    public static final String KEY_PAGE_PATH;

    public static final String KEY_PAGE_KIND;

    public static final String KEY_PAGE_ROLE;

    public static final String KEY_PAGE_LABEL;

    public static final String KEY_PAGE_NOTE;

    public static final String KEY_PAGE_TAG;

    public static double cosTiltA;

    public static double cosTiltB;

    public static double cosTiltC;

    public static double clipNear;

    public static double clipFar;
    public static int bufferSize;

    public static boolean verboseFlag;

    public static boolean showGridFlag;

    public static boolean showAxesFlag;

    public static boolean showLabelsFlag;

    public static boolean showMarkersFlag;

    public static int lineWidthA;

    public static int lineWidthB;

    public static int lineWidthC;

    public static int lineWidthD;
    public static double opacityA;

    public static double opacityB;

    public static double opacityC;

    public static double opacityD;

    public static int gridStepA;

    public static int gridStepB;

    public static int gridStepC;

    public static int gridStepD;
    public static Map<String, List<String>> aliasMap;
    public static Map<String, Double> sizeByName;
    public static Map<String, Point2d> rangeByName;
    public static double toleranceA;

    public static double toleranceB;
    private static double defaultSize;
    private static Point2d defaultRange;

    public static double rotationX;

    public static double rotationY;

    public static double rotationZ;

    public static double scrollX;
    public static double scrollY;
    public static double zoomA;
    public static double zoomB;
    public static double dampingA;
    public static double dampingB;
    public static double speedA;
    public static double speedB;
    public static double inertiaA;
    public static double inertiaB;
    public static double pivotA;
    public static double pivotB;
    public static double friction;
    public static double restitution;
    public static double radiusA;
    public static double radiusB;
    public static double marginA;
    public static double marginB;
    public static double marginC;
    public static double marginD;
    public static double marginE;
    public static double marginF;
    public static double scaleFactor;
    public static double rotationRadX;
    public static double rotationRadY;
    public static double angleLimitX;
    public static double angleLimitY;
    public static double rotationRadZ;
    public static double angleLimitZ;
    public static double stepSize;
    public static int maxRetries;
    public static String titleText;

    public static String subtitleText;

    public static String headerText;

    public static String footerText;

    public static String captionText;

    public static String legendText;
    public static int precision;

    public static boolean autoSaveFlag;
    public static double epsilon;

    public static boolean debugFlag;
    public static double thresholdA;

    public static double thresholdB;

    public static double thresholdC;

    public static int frameRate;

    public static double ratioA;

    public static double ratioB;

    public static double ratioC;

    public static int countA;

    public static int countB;

    public static int countC;

    public static int countD;

    public static double weightA;

    public static double weightB;

    public static int limitCount;

    public static Color highlightColor;

    public static String[] tagsA;

    public static Settings2 primaryConfig;

    public static String[] tagsB;

    public static Settings2 secondaryConfig;

    public static String[] tagsC;

    public static Settings2 tertiaryConfig;

    public static boolean flagA;

    public static boolean flagB;

    public static double minDelta;

    public static Settings2 loadedConfig;

    public static String[] namesA;

    public static String[] valuesA;

    public static boolean flagC;

    public static boolean debugMode;

    public static boolean flagD;

    public static final String KEY_BASE;

    public static final String KEY_EXTRA;

    public static final String KEY_HELPER;

    public static final String KEY_EXTENSION;

    public static double bandValue(double z) {
        boolean keyed = TrackName.getKey() != null;
        int idx = 0;
        Iterator<Double> it = bandValues.iterator();
        boolean checkNext = keyed;
        while (true) {
            if (checkNext && !it.hasNext()) {
                return bandEdges.get(bandEdges.size() - 1).doubleValue();
            }
            checkNext = true;
            if (z <= it.next()) {
                return bandEdges.get(idx).doubleValue();
            }
            idx++;
        }
    }

    public static Point2d symmetricRange(double z) {
        double lim = bandValue(z);
        return new Point2d(-lim, lim);
    }

    public static String stripMarkers(String codeText) {
        return codeText.replace(strings[233], "").replace(strings[255], "");
    }

    public static boolean hasPrefixTokenA(String codeText) {
        return codeText.contains(strings[103]);
    }

    public static boolean hasPrefixTokenB(String codeText) {
        return codeText.contains(strings[108]);
    }

    public static boolean hasPrefixTokenC(String codeText) {
        return codeText.contains(strings[161]);
    }

    public static boolean hasPrefixTokenD(String codeText) {
        return codeText.contains(strings[86]);
    }

    public static boolean hasPrefixTokenE(String codeText) {
        return codeText.contains(strings[304]);
    }

    public static boolean hasPrefixTokenF(String codeText) {
        return codeText.contains(strings[254]);
    }

    public static boolean hasPrefixTokenG(String codeText) {
        return codeText.contains(strings[290]);
    }

    public static boolean hasPrefixTokenH(String codeText) {
        return codeText.contains(strings[335]);
    }

    private static boolean containsIgnoreCase(String key, String nodeTag) {
        boolean keyed = TrackName.getKey() != null;
        if (aliasMap == null) return true;
        List<String> tags = aliasMap.get(key);
        if (CollectionUtil.isEmpty(tags)) return false;
        Iterator<String> it = tags.iterator();
        boolean checkNext = keyed;
        while (true) {
            if (checkNext && !it.hasNext()) {
                return false;
            }
            checkNext = true;
            if (it.next().equalsIgnoreCase(nodeTag)) {
                return true;
            }
        }
    }

    public static boolean matchesNodeTag(String key, Item n) {
        return (n == null) ? false : containsIgnoreCase(key, n.getTag());
    }

    public static List<String> keysWithValue(String target) {
        boolean keyed = TrackName.getKey() != null;
        if (aliasMap == null) return null;
        List<String> keys = new ArrayList<>();
        Iterator<Map.Entry<String, List<String>>> it = aliasMap.entrySet().iterator();
        boolean checkNext = keyed;
        while (true) {
            if (checkNext && !it.hasNext()) return keys;
            checkNext = true;
            Map.Entry<String, List<String>> entry = it.next();
            String key = entry.getKey();
            List<String> tags = entry.getValue();
            if (CollectionUtil.isEmpty(tags) && keyed || !tags.contains(target)) {
                continue;
            }
            keys.add(key);
        }
    }

    public static void markDirty() {
        indexDirty = true;
    }

    public static void rebuildNodeIndex() {
        boolean keyed = TrackName.getKey() != null;
        if (!indexDirty) return;
        nodeIndex.clear();
        Iterator<Host2> groups = nodeGroups.iterator();
        boolean checkGroup = keyed;
        while (true) {
            if (checkGroup && !groups.hasNext()) {
                indexDirty = false;
                return;
            }
            checkGroup = true;
            Host2 h = groups.next();
            if (h == null && keyed) {
                continue;
            }
            List<Item> nodes = h.getNodes();
            if (CollectionUtil.isEmpty(nodes) && keyed) {
                continue;
            }
            Iterator<Item> it = nodes.iterator();
            boolean checkNode = keyed;
            while (true) {
                if (checkNode && !it.hasNext()) {
                    break;
                }
                checkNode = true;
                Item n = it.next();
                String tag = (String) n.getProperty(strings[280]);
                if (tag == null) {
                    tag = (String) n.getProperty(strings[104]);
                    if (tag != null && tag.equals(String.valueOf(n.getId()))) tag = null;
                }
                if (tag == null && keyed) {
                    continue;
                }
                Item[] pair = nodeIndex.get(tag);
                if (pair == null) {
                    pair = new Item[2];
                    pair[0] = null;
                    pair[1] = null;
                    nodeIndex.put(tag, pair);
                }
                if (pair[0] == null) {
                    pair[0] = n;
                    if (keyed) {
                        continue;
                    }
                }
                pair[1] = n;
            }
        }
    }

    public static Item findSiblingNode(Item node) {
        if (node == null) return null;
        if (indexDirty) rebuildNodeIndex();
        String tag = (String) node.getProperty(strings[280]);
        if (tag == null) {
            tag = (String) node.getProperty(strings[238]);
            if (tag != null && tag.equals(String.valueOf(node.getId()))) tag = null;
        }
        if (tag == null) return null;
        Item[] pair = nodeIndex.get(tag);
        if (pair == null) return null;
        return (pair[0] != node) ? pair[0] : ((pair[1] != node) ? pair[1] : null);
    }

    public static List<Item> nodesWithTag(String tag) {
        boolean keyed = TrackName.getKey() != null;
        List<Item> result = null;
        Iterator<Host2> groups = nodeGroups.iterator();
        while (groups.hasNext()) {
            Host2 h = groups.next();
            if (h == null && keyed) {
                continue;
            }
            List<Item> nodes = h.getNodes();
            if (CollectionUtil.isEmpty(nodes) && keyed) {
                continue;
            }
            Iterator<Item> it = nodes.iterator();
            boolean checkNext = keyed;
            while (true) {
                if (checkNext && !it.hasNext()) {
                    break;
                }
                checkNext = true;
                Item n = it.next();
                String nodeTag = (String) n.getProperty(strings[198]);
                if (nodeTag != null && nodeTag.equals(tag)) {
                    if (result == null) result = new ArrayList<>();
                    result.add(n);
                }
            }
        }
        return result;
    }

    public static void loadSettings(Settings2 config) {
        boolean keyed = TrackName.getKey() != null;
        loadedConfig = config;

        if (loadedConfig.contains(strings[110])) {
            weightB = (Double) loadedConfig.get(strings[309]);
        }
        if (loadedConfig.contains(strings[215])) {
            cosTiltB = Math.abs(Math.cos((Double) loadedConfig.get(strings[282]) * Math.PI / 180.0));
        }
        if (loadedConfig.contains(strings[299])) {
            cosTiltC = Math.abs(Math.cos((Double) loadedConfig.get(strings[27]) * Math.PI / 180.0));
        }
        if (loadedConfig.contains(strings[217])) {
            cosTiltA = Math.abs(Math.cos((Double) loadedConfig.get(strings[329]) * Math.PI / 180.0));
        }
        if (loadedConfig.contains(strings[48])) {
            clipFar = (Double) loadedConfig.get(strings[9]);
        }
        if (loadedConfig.contains(strings[245])) {
            clipNear = (Double) loadedConfig.get(strings[191]);
        }
        if (loadedConfig.contains(strings[271])) {
            verboseFlag = (Boolean) loadedConfig.get(strings[155]);
        }
        if (loadedConfig.contains(strings[342])) {
            bufferSize = (Integer) loadedConfig.get(strings[287]);
        }
        if (loadedConfig.contains(strings[197])) {
            defaultSize = (Double) loadedConfig.get(strings[246]);
        }
        if (loadedConfig.contains(strings[343])) {
            double d = (Double) loadedConfig.get(strings[100]);
            defaultRange.x = -d;
            defaultRange.y = d;
        }
        if (loadedConfig.contains(strings[158])) {
            rotationRadX = (Double) loadedConfig.get(strings[301]) * Math.PI / 180.0;
        }
        if (loadedConfig.contains(strings[210])) {
            rotationRadY = (Double) loadedConfig.get(strings[153]) * Math.PI / 180.0;
        }
        if (loadedConfig.contains(strings[225])) {
            rotationX = (Double) loadedConfig.get(strings[284]);
        }
        if (loadedConfig.contains(strings[134])) {
            angleLimitX = (Double) loadedConfig.get(strings[324]);
        }
        if (loadedConfig.contains(strings[6])) {
            angleLimitY = (Double) loadedConfig.get(strings[320]);
        }
        if (loadedConfig.contains(strings[107])) {
            rotationRadZ = (Double) loadedConfig.get(strings[14]) * Math.PI / 180.0;
        }
        if (loadedConfig.contains(strings[156])) {
            angleLimitZ = (Double) loadedConfig.get(strings[234]);
        }
        if (loadedConfig.contains(strings[160])) {
            toleranceA = (Double) loadedConfig.get(strings[205]);
        }
        if (loadedConfig.contains(strings[192])) {
            toleranceB = (Double) loadedConfig.get(strings[333]);
        }
        if (loadedConfig.contains(strings[303])) {
            stepSize = (Double) loadedConfig.get(strings[171]);
        }
        if (loadedConfig.contains(strings[220])) {
            rotationY = (Double) loadedConfig.get(strings[64]);
        }
        if (loadedConfig.contains(strings[327])) {
            rotationZ = (Double) loadedConfig.get(strings[257]);
        }
        if (loadedConfig.contains(strings[54])) {
            scrollX = (Double) loadedConfig.get(strings[142]);
        }
        if (loadedConfig.contains(strings[44])) {
            scrollY = (Double) loadedConfig.get(strings[132]);
        }
        if (loadedConfig.contains(strings[130])) {
            titleText = (String) loadedConfig.get(strings[3]);
        }
        if (loadedConfig.contains(strings[15])) {
            precision = (Integer) loadedConfig.get(strings[202]);
        }
        if (loadedConfig.contains(strings[292])) {
            epsilon = (Double) loadedConfig.get(strings[106]);
        }
        if (loadedConfig.contains(strings[224])) {
            thresholdC = (Double) loadedConfig.get(strings[120]);
        }
        if (loadedConfig.contains(strings[326])) {
            debugFlag = loadedConfig.getBoolean(strings[19], false);
        }
        if (loadedConfig.contains(strings[328])) {
            thresholdA = loadedConfig.getDouble(strings[22], thresholdA);
        }
        if (loadedConfig.contains(strings[95])) {
            thresholdB = loadedConfig.getDouble(strings[189], thresholdB);
        }
        if (loadedConfig.contains(strings[40])) {
            frameRate = (Integer) loadedConfig.get(strings[39]);
        }
        if (loadedConfig.contains(strings[185])) {
            ratioA = (Double) loadedConfig.get(strings[190]);
        }
        if (loadedConfig.contains(strings[302])) {
            ratioB = (Double) loadedConfig.get(strings[337]);
        }
        if (loadedConfig.contains(strings[182])) {
            ratioC = (Double) loadedConfig.get(strings[240]);
        }
        if (loadedConfig.contains(strings[98])) {
            countA = (Integer) loadedConfig.get(strings[0]);
        }
        if (loadedConfig.contains(strings[236])) {
            countB = (Integer) loadedConfig.get(strings[109]);
        }
        if (loadedConfig.contains(strings[206])) {
            countC = (Integer) loadedConfig.get(strings[266]);
        }
        if (loadedConfig.contains(strings[269])) {
            countD = (Integer) loadedConfig.get(strings[294]);
        }
        if (loadedConfig.contains(strings[60])) {
            weightA = (Double) loadedConfig.get(strings[273]);
        }
        if (loadedConfig.contains(strings[258])) {
            Color3f color = loadedConfig.get(strings[317], (Class) Color3f.class, new Color3f(0.0f, 0.5882353f, 0.0f));
            highlightColor = new Color(color.getX(), color.getY(), color.getZ());
        }
        if (loadedConfig.contains(strings[323])) {
            limitCount = (Integer) loadedConfig.get(strings[31]);
        }
        if (loadedConfig.contains(strings[45])) {
            autoSaveFlag = (Boolean) loadedConfig.get(strings[57]);
        }
        if (loadedConfig.contains(strings[105])) {
            zoomA = (Double) loadedConfig.get(strings[128]);
        }
        if (loadedConfig.contains(strings[16])) {
            zoomB = (Double) loadedConfig.get(strings[334]);
        }
        if (loadedConfig.contains(strings[178])) {
            dampingA = (Double) loadedConfig.get(strings[24]);
        }
        if (loadedConfig.contains(strings[72])) {
            dampingB = (Double) loadedConfig.get(strings[275]);
        }
        if (loadedConfig.contains(strings[129])) {
            speedA = (Double) loadedConfig.get(strings[18]);
        }
        if (loadedConfig.contains(strings[300])) {
            speedB = (Double) loadedConfig.get(strings[293]);
        }
        if (loadedConfig.contains(strings[168])) {
            inertiaA = (Double) loadedConfig.get(strings[229]);
        }
        if (loadedConfig.contains(strings[96])) {
            inertiaB = (Double) loadedConfig.get(strings[288]);
        }
        if (loadedConfig.contains(strings[38])) {
            pivotA = (Double) loadedConfig.get(strings[331]);
        }
        if (loadedConfig.contains(strings[169])) {
            pivotB = (Double) loadedConfig.get(strings[5]);
        }
        if (loadedConfig.contains(strings[339])) {
            friction = (Double) loadedConfig.get(strings[83]);
        }
        if (loadedConfig.contains(strings[149])) {
            restitution = (Double) loadedConfig.get(strings[241]);
        }
        if (loadedConfig.contains(strings[310])) {
            radiusA = (Double) loadedConfig.get(strings[235]);
        }
        if (loadedConfig.contains(strings[194])) {
            radiusB = (Double) loadedConfig.get(strings[99]);
        }
        if (loadedConfig.contains(strings[209])) {
            marginA = (Double) loadedConfig.get(strings[137]);
        }
        if (loadedConfig.contains(strings[221])) {
            marginB = (Double) loadedConfig.get(strings[243]);
        }
        if (loadedConfig.contains(strings[270])) {
            marginC = (Double) loadedConfig.get(strings[226]);
        }
        if (loadedConfig.contains(strings[117])) {
            marginD = (Double) loadedConfig.get(strings[159]);
        }
        if (loadedConfig.contains(strings[115])) {
            marginE = (Double) loadedConfig.get(strings[74]);
        }
        if (loadedConfig.contains(strings[264])) {
            marginF = (Double) loadedConfig.get(strings[313]);
        }
        if (loadedConfig.contains(strings[4])) {
            scaleFactor = (Double) loadedConfig.get(strings[26]);
        }
        if (loadedConfig.contains(strings[222])) {
            flagC = (Boolean) loadedConfig.get(strings[291]);
        }
        if (loadedConfig.contains(strings[47])) {
            scaleX = (Double) loadedConfig.get(strings[32]);
        }
        if (loadedConfig.contains(strings[28])) {
            scaleY = (Double) loadedConfig.get(strings[157]);
        }
        if (loadedConfig.contains(strings[163])) {
            scaleZ = (Double) loadedConfig.get(strings[314]);
        }
        if (loadedConfig.contains(strings[242])) {
            scaleW = (Double) loadedConfig.get(strings[13]);
        }
        if (loadedConfig.contains(strings[321])) {
            minStepA = (Double) loadedConfig.get(strings[102]);
        }
        if (loadedConfig.contains(strings[69])) {
            minStepB = (Double) loadedConfig.get(strings[146]);
        }
        if (loadedConfig.contains(strings[272])) showGridFlag = loadedConfig.getBoolean(strings[111], true);
        if (loadedConfig.contains(strings[152])) showAxesFlag = loadedConfig.getBoolean(strings[49], true);
        if (loadedConfig.contains(strings[118])) showLabelsFlag = loadedConfig.getBoolean(strings[251], true);
        if (loadedConfig.contains(strings[277])) showMarkersFlag = loadedConfig.getBoolean(strings[65], true);
        if (loadedConfig.contains(strings[70])) {
            lineWidthA = (Integer) loadedConfig.get(strings[181]);
        }
        if (loadedConfig.contains(strings[212])) {
            lineWidthB = (Integer) loadedConfig.get(strings[11]);
        }
        if (loadedConfig.contains(strings[122])) {
            lineWidthC = (Integer) loadedConfig.get(strings[34]);
        }
        if (loadedConfig.contains(strings[262])) {
            lineWidthD = (Integer) loadedConfig.get(strings[85]);
        }
        if (loadedConfig.contains(strings[52])) {
            opacityA = (Double) loadedConfig.get(strings[306]);
        }
        if (loadedConfig.contains(strings[256])) {
            opacityB = (Double) loadedConfig.get(strings[36]);
        }
        if (loadedConfig.contains(strings[200])) {
            opacityC = (Double) loadedConfig.get(strings[10]);
        }
        if (loadedConfig.contains(strings[101])) {
            opacityD = (Double) loadedConfig.get(strings[281]);
        }
        if (loadedConfig.contains(strings[172])) {
            gridStepA = (Integer) loadedConfig.get(strings[332]);
        }
        if (loadedConfig.contains(strings[184])) {
            gridStepB = (Integer) loadedConfig.get(strings[173]);
        }
        if (loadedConfig.contains(strings[123])) {
            gridStepC = (Integer) loadedConfig.get(strings[252]);
        }
        if (loadedConfig.contains(strings[338])) {
            gridStepD = (Integer) loadedConfig.get(strings[295]);
        }
        if (loadedConfig.contains(strings[42])) flagB = loadedConfig.getBoolean(strings[76], false);
        if (loadedConfig.contains(strings[84])) {
            minDelta = (Double) loadedConfig.get(strings[249]);
        }
        if (loadedConfig.contains(strings[170])) {
            flagD = loadedConfig.getBoolean(strings[136], false);
        }

        if (loadedConfig.contains(strings[90])) {
            aliasMap = new HashMap<>();
            String mappingText = (String) loadedConfig.get(strings[307]);
            String[] entries = mappingText.split("\\|");

            if (entries != null) {
                boolean checkEnd;
                if (!keyed) {
                    Guard.check(new Guard[3]);
                    checkEnd = false;
                } else {
                    checkEnd = true;
                }
                for (int e = 0; ; e++) {
                    if (checkEnd && e >= entries.length) break;
                    checkEnd = true;
                    String entry = entries[e];
                    if (!CollectionUtil.isEmptyText(entry) || !keyed) {
                        String[] parts = entry.split(";");
                        if (parts != null && (parts.length == 2 || !keyed)) {
                            String keVal = null, valVal = null;
                            for (int i = 0; i < 2; i++) {
                                String part = parts[i].trim();
                                if (part.contains("=") || !keyed) {
                                    if (part.toLowerCase().startsWith(strings[296])) {
                                        String[] kv = part.split("=");
                                        if (kv.length != 2 || !kv[0].trim().equalsIgnoreCase(strings[67])) {
                                            continue;
                                        }
                                        keVal = kv[1].trim();
                                        if (keyed) {
                                            continue;
                                        }
                                    }
                                    if (part.toLowerCase().startsWith(strings[33])) {
                                        String[] kv = part.split("=");
                                        if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(strings[237])) {
                                            valVal = kv[1].trim();
                                        }
                                    }
                                }
                            }
                            if (!CollectionUtil.isEmptyText(keVal) && (!CollectionUtil.isEmptyText(valVal) || !keyed)) {
                                if (!valVal.contains(","))
                                    valVal = valVal + ",";
                                String[] vals = valVal.split(",");
                                if (vals != null && (vals.length != 0 || !keyed)) {
                                    List<String> valList = new ArrayList<>();
                                    boolean checkVal = keyed;
                                    for (int v = 0; ; v++) {
                                        if (checkVal && v >= vals.length) {
                                            if (!CollectionUtil.isEmpty(valList))
                                                aliasMap.put(keVal, valList);
                                            break;
                                        }
                                        checkVal = true;
                                        valList.add(vals[v].trim());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (loadedConfig.contains(strings[278])) {
            String[] pairs = ((String) loadedConfig.get(strings[193])).split(",");
            namesA = new String[pairs.length];
            valuesA = new String[pairs.length];
            boolean checkEnd = keyed;
            for (int i = 0; ; i++) {
                if (checkEnd && i >= valuesA.length) break;
                checkEnd = true;
                valuesA[i] = strings[29];
            }
            checkEnd = keyed;
            for (int i = 0; ; i++) {
                if (checkEnd && i >= namesA.length) break;
                checkEnd = true;
                String pair = pairs[i].trim();
                if (pair.contains(strings[230])) {
                    String[] nv = pair.split(strings[97]);
                    namesA[i] = nv[0].trim();
                    if (nv[1].trim().startsWith(strings[165])) {
                        valuesA[i] = nv[1].substring(strings[274].length()).trim();
                        if (!keyed)
                            namesA[i] = pair;
                    }
                } else {
                    namesA[i] = pair;
                }
            }
            Item.names = namesA;
            Item.values = valuesA;
            Item.defaultName = namesA[0];
        }

        if (loadedConfig.contains(strings[167])) {
            if (primaryConfig == null) primaryConfig = new Settings2();
            primaryConfig.put(strings[268], ((String) loadedConfig
                    .get(strings[179])).split("\\|"));
        }

        if (loadedConfig.contains(strings[176])) {
            if (primaryConfig == null)
                primaryConfig = new Settings2();
            primaryConfig.parse((String) loadedConfig.get(strings[199]));
        }

        if (loadedConfig.contains(strings[312])) {
            if (primaryConfig == null)
                primaryConfig = new Settings2();
            String articlesText = (String) loadedConfig.get(strings[330]);

            if (articlesText != null) {
                ArrayList<Settings2> articles = TextParser.parseBlocks(articlesText);

                primaryConfig.put(strings[244], articles);
            }
        }

        if (loadedConfig.contains(strings[53])) {
            primaryConfig.put(strings[124], TextParser.parseTree((String) loadedConfig.get(strings[112])));
        }

        if (loadedConfig.contains(strings[91]))
            tagsA = ((String) loadedConfig.get(strings[289])).split(",");

        if (loadedConfig.contains(strings[259])) {
            if (secondaryConfig == null) secondaryConfig = new Settings2();
            secondaryConfig.put(strings[268], ((String) loadedConfig
                    .get(strings[43])).split("\\|"));
        }

        if (loadedConfig.contains(strings[216])) {
            if (secondaryConfig == null)
                secondaryConfig = new Settings2();
            secondaryConfig.parse((String) loadedConfig.get(strings[135]));
        }

        if (loadedConfig.contains(strings[80])) {
            if (secondaryConfig == null)
                secondaryConfig = new Settings2();
            String postsText = (String) loadedConfig.get(strings[150]);

            if (postsText != null) {
                ArrayList<Settings2> posts = TextParser.parseBlocks(postsText);

                secondaryConfig.put(strings[244], posts);
            }
        }

        if (loadedConfig.contains(strings[147])) {
            secondaryConfig.put(strings[124], TextParser.parseTree((String) loadedConfig.get(strings[7])));
        }

        if (loadedConfig.contains(strings[139]))
            tagsB = ((String) loadedConfig.get(strings[154])).split(",");

        if (loadedConfig.contains(strings[113])) {
            if (tertiaryConfig == null)
                tertiaryConfig = new Settings2();
            tertiaryConfig.put(strings[268], ((String) loadedConfig
                    .get(strings[186])).split("\\|"));
        }

        if (loadedConfig.contains(strings[188])) {
            if (tertiaryConfig == null)
                tertiaryConfig = new Settings2();
            tertiaryConfig.parse((String) loadedConfig.get(strings[46]));
        }

        if (loadedConfig.contains(strings[30])) {
            if (tertiaryConfig == null)
                tertiaryConfig = new Settings2();
            String docsText = (String) loadedConfig.get(strings[213]);

            if (docsText != null) {
                ArrayList<Settings2> docs = TextParser.parseBlocks(docsText);
                tertiaryConfig.put(strings[244], docs);
            }
        }

        if (loadedConfig.contains(strings[79])) {
            tertiaryConfig.put(strings[124], TextParser.parseTree((String) loadedConfig.get(strings[35])));
        }

        if (loadedConfig.contains(strings[263])) {
            tagsC = ((String) loadedConfig.get(strings[227])).split(",");
        }

        defaultBounds = new StepLevels(-30.0F * (float) stepSize, -10.0F * (float) stepSize, -(float) stepSize, 0.0F, (float) stepSize, 10.0F * (float) stepSize, 30.0F * (float) stepSize);

        if (loadedConfig.contains(strings[340])) {
            bandValues.clear();
            bandEdges.clear();

            String rulesText = (String) loadedConfig.get(strings[125]);
            String[] entries = rulesText.split("\\|");

            if (entries != null) {
                boolean checkEnd = keyed;
                for (int e = 0; ; e++) {
                    if (checkEnd && e >= entries.length) break;
                    checkEnd = true;
                    String entry = entries[e];
                    if (!CollectionUtil.isEmptyText(entry) || !keyed) {
                        String[] parts = entry.split(";");
                        if (parts != null && (parts.length == 2 || !keyed)) {
                            double max = Double.POSITIVE_INFINITY, val = Double.POSITIVE_INFINITY;
                            for (int i = 0; i < 2; i++) {
                                String part = parts[i].trim();
                                if (part.contains("=") || !keyed) {
                                    if (part.toLowerCase().startsWith(strings[126])) {
                                        String[] kv = part.split("=");
                                        if (kv.length != 2 || !kv[0].trim().equalsIgnoreCase(strings[315])) {
                                            continue;
                                        }
                                        max = Double.parseDouble(kv[1].trim());
                                        if (keyed) {
                                            continue;
                                        }
                                    }
                                    if (part.toLowerCase().startsWith(strings[345])) {
                                        String[] kv = part.split("=");
                                        if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(strings[207])) {
                                            val = Double.parseDouble(kv[1].trim());
                                        }
                                    }
                                }
                            }
                            if (max != Double.POSITIVE_INFINITY && (val != Double.POSITIVE_INFINITY || !keyed)) {
                                int pos = -1;
                                boolean checkSize = keyed;
                                for (int j = 0; ; j++) {
                                    if (checkSize && j >= bandValues.size()) break;
                                    checkSize = true;
                                    if (max < bandValues.get(j)) {
                                        pos = j;
                                        if (keyed) break;
                                    }
                                }
                                if (pos != -1) {
                                    bandValues.add(pos, max);
                                    bandEdges.add(pos, val);
                                }
                                if (pos == -1 || !keyed) {
                                    bandValues.add(max);
                                    bandEdges.add(val);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (loadedConfig.contains(strings[311])) {
            sizeByName.clear();

            String listText = (String) loadedConfig.get(strings[250]);
            String[] entries = listText.split("\\|");

            if (entries != null) {
                boolean checkEnd = keyed;
                for (int e = 0; ; e++) {
                    if (checkEnd && e >= entries.length) break;
                    checkEnd = true;
                    String entry = entries[e];
                    if (!CollectionUtil.isEmptyText(entry) || !keyed) {
                        String[] pairs = entry.split(";");
                        if (pairs != null && (pairs.length == 2 || !keyed)) {
                            String name = null;
                            double dval = Double.POSITIVE_INFINITY;
                            for (int i = 0; i < 2; i++) {
                                String part = pairs[i].trim();
                                if (part.contains("=") || !keyed) {
                                    if (part.toLowerCase().startsWith(strings[346])) {
                                        String[] kv = part.split("=");
                                        if (kv.length != 2 || !kv[0].trim().equalsIgnoreCase(strings[279])) {
                                            continue;
                                        }
                                        name = kv[1].trim();
                                        if (keyed) {
                                            continue;
                                        }
                                    }
                                    if (part.toLowerCase().startsWith(strings[207])) {
                                        String[] kv = part.split("=");
                                        if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(strings[207])) {
                                            dval = Double.parseDouble(kv[1].trim());
                                        }
                                    }
                                }
                            }
                            if (!CollectionUtil.isEmptyText(name) && (dval != Double.POSITIVE_INFINITY || !keyed)) {
                                sizeByName.put(name.toLowerCase(), dval);
                            }
                        }
                    }
                }
            }
        }

        if (loadedConfig.contains(strings[114])) {
            rangeByName.clear();

            String listText = (String) loadedConfig.get(strings[89]);
            String[] entries = listText.split("\\|");

            if (entries != null) {
                boolean checkEnd = keyed;
                for (int e = 0; ; e++) {
                    if (checkEnd && e >= entries.length) break;
                    checkEnd = true;
                    String entry = entries[e];
                    if (!CollectionUtil.isEmptyText(entry) || !keyed) {
                        String[] pairs = entry.split(";");
                        if (pairs != null && (pairs.length == 2 || !keyed)) {
                            String name = null;
                            Point2d range = null;
                            for (int i = 0; i < 2; i++) {
                                String part = pairs[i].trim();
                                if (part.contains("=") || !keyed) {
                                    if (part.toLowerCase().startsWith(strings[279])) {
                                        String[] kv = part.split("=");
                                        if (kv.length != 2 || !kv[0].trim().equalsIgnoreCase(strings[279])) {
                                            continue;
                                        }
                                        name = kv[1].trim();
                                        if (keyed) {
                                            continue;
                                        }
                                    }
                                    if (part.toLowerCase().startsWith(strings[207])) {
                                        String[] kv = part.split("=");
                                        if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(strings[207])) {
                                            String[] minMax = kv[1].trim().split(" ");

                                            range = new Point2d(Double.parseDouble(minMax[0].trim()), Double.parseDouble(minMax[1].trim()));
                                        }
                                    }
                                }
                            }
                            if (!CollectionUtil.isEmptyText(name) && (range != null || !keyed)) {
                                if (strings[141].equalsIgnoreCase(name)) {
                                    defaultRange = range;

                                    if (!keyed) rangeByName.put(name.toLowerCase(), range);
                                } else {
                                    rangeByName.put(name.toLowerCase(), range);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static double getSizeByName(String name) {
        if (name == null) return defaultSize;
        name = name.toLowerCase();
        return (sizeByName.containsKey(name)) ? sizeByName.get(name) : defaultSize;
    }

    public static Point2d getSymmetricRangeByName(String name) {
        double l = getSizeByName(name);
        return new Point2d(-l, l);
    }

    public static Point2d getRangeByName(String name) {
        if (name == null) return defaultRange;
        name = name.toLowerCase();
        return (!rangeByName.containsKey(name)) ? defaultRange : rangeByName.get(name);
    }

    public static String[] getTagsA() {
        if (primaryConfig == null)
            return null;
        return (String[]) primaryConfig.get(strings[267]);
    }

    public static int getPrecisionA() {
        if (Settings3.primaryConfig == null) return 18;
        if (Settings3.primaryConfig.contains(strings[140]))
            return Integer.parseInt((String) Settings3.primaryConfig.get(strings[140]));
        return 18;
    }

    public static boolean isDefaultFlagA() {
        if (Settings3.primaryConfig == null) return true;
        if (Settings3.primaryConfig.contains(strings[88]))
            if (((String) Settings3.primaryConfig.get(strings[88]))
                    .equalsIgnoreCase(strings[119]))
                return false;
        return true;
    }

    public static String getTitleA() {
        if (primaryConfig == null)
            return null;
        return (String) primaryConfig.get(strings[81]);
    }

    public static ArrayList<Settings2> getListA() {
        if (primaryConfig == null)
            return null;
        return (ArrayList<Settings2>) primaryConfig.get(strings[127]);
    }

    public static Settings2 getConfigA() {
        if (primaryConfig == null)
            return null;
        return (Settings2) primaryConfig.get(strings[77]);
    }

    public static String[] getTagsB() {
        if (tertiaryConfig == null)
            return null;
        return (String[]) tertiaryConfig.get(strings[268]);
    }

    public static int getPrecisionB() {
        if (Settings3.tertiaryConfig == null) return 18;
        if (Settings3.tertiaryConfig.contains(strings[286]))
            return Integer.parseInt((String) Settings3.tertiaryConfig.get(strings[140]));
        return 18;
    }

    public static boolean isDefaultFlagB() {
        if (Settings3.tertiaryConfig == null) return true;
        if (Settings3.tertiaryConfig.contains(strings[88]))
            if (((String) Settings3.tertiaryConfig.get(strings[88]))
                    .equalsIgnoreCase(strings[119]))
                return false;
        return true;
    }

    public static String getTitleB() {
        if (tertiaryConfig == null)
            return null;
        return (String) tertiaryConfig.get(strings[81]);
    }

    public static ArrayList<Settings2> getListB() {
        if (tertiaryConfig == null)
            return null;
        return (ArrayList<Settings2>) tertiaryConfig.get(strings[244]);
    }

    public static Settings2 getConfigB() {
        if (tertiaryConfig == null)
            return null;
        return (Settings2) tertiaryConfig.get(strings[124]);
    }

    public static String[] getTagsC() {
        if (secondaryConfig == null)
            return null;
        return (String[]) secondaryConfig.get(strings[268]);
    }

    public static int getPrecisionC() {
        if (Settings3.secondaryConfig == null) return 18;
        if (Settings3.secondaryConfig.contains(strings[140]))
            return Integer.parseInt((String) Settings3.secondaryConfig.get(strings[140]));
        return 18;
    }

    public static boolean isDefaultFlagC() {
        if (Settings3.secondaryConfig == null) return true;
        if (Settings3.secondaryConfig.contains(strings[20]))
            if (((String) Settings3.secondaryConfig.get(strings[88]))
                    .equalsIgnoreCase(strings[204]))
                return false;
        return true;
    }

    public static String getTitleC() {
        if (secondaryConfig == null)
            return null;
        return (String) secondaryConfig.get(strings[116]);
    }

    public static ArrayList<Settings2> getListC() {
        if (secondaryConfig == null)
            return null;
        return (ArrayList<Settings2>) secondaryConfig.get(strings[244]);
    }

    public static Settings2 getConfigC() {
        if (secondaryConfig == null)
            return null;
        return (Settings2) secondaryConfig.get(strings[124]);
    }

    public static String formatRotationX() {
        double deg = 1000L * Math.round(rotationRadX * 180.0D / Math.PI * 1000.0D) / 1000.0D / 1000.0D;
        return deg + "";
    }

    public static String formatRotationY() {
        double deg = 1000L * Math.round(rotationRadY * 180.0D / Math.PI * 1000.0D) / 1000.0D / 1000.0D;
        return deg + "";
    }

    public static String formatRangeByName(String name) {
        return formatRange(getSymmetricRangeByName(name));
    }

    public static String formatRangeByNameAlt(String name) {
        return formatRange(getRangeByName(name));
    }

    public static String formatRange(Point2d range) {
        boolean keyed = TrackName.getKey() != null;
        String val = "";
        if (range == null) return val;
        if (range.x == -range.y) {
            val = strings[248] + (int) (1000L * Math.round(Math.abs(range.x) * 1000.0D) / 1000.0F) + strings[253];
            if (keyed) return val;
        }
        val = (int) (1000L * Math.round(range.y * 1000.0D) / 1000.0F) + strings[162] + (int) (1000L * Math.round(range.x * 1000.0D) / 1000.0F) + strings[253];
        return val;
    }

    public static String formatRotationZ() {
        return formatNumber(rotationX);
    }

    public static String formatAngleX() {
        return formatNumber(angleLimitX);
    }

    public static String formatAngleY() {
        return formatNumber(angleLimitY);
    }

    public static String formatSymmetric(double z) {
        Point2d range = symmetricRange(z);

        return formatRange(range);
    }

    public static String formatAngleZ() {
        return formatNumber(angleLimitZ);
    }

    public static String formatNodeAngle(Item node) {
        return formatNumber(node.getAngle());
    }

    public static String formatToleranceA() {
        return formatNumber(toleranceB);
    }

    public static String formatStepSize() {
        return formatNumber(stepSize);
    }

    public static String formatNumber(double value) {
        if (value != Double.POSITIVE_INFINITY && value != Double.NEGATIVE_INFINITY) {
            int rounded = (int) (1000L * Math.round(value * 1000.0D) / 1000.0D);
            return rounded + strings[195];
        }
        return "";
    }

    public static String formatRotationRadZ() {
        double deg = 1000L * Math.round(rotationRadZ * 180.0D / Math.PI * 1000.0D) / 1000.0D / 1000.0D;
        return deg + "";
    }

    public static String[] getTagsByName(String configName) {
        switch (configName.hashCode()) {
            case -1237460524:
                if (configName.equals(strings[151])) {
                    String[] tags = getTagsB();
                    return tags;
                }
                break;
            case 839250809:
                if (configName.equals(strings[71])) {
                    String[] tags = getTagsC();
                    return tags;
                }
                break;
        }
        String[] result = getTagsA();
        return result;
    }

    public static boolean isDefaultByName(String configName) {
        switch (configName.hashCode()) {
            case -1237460524:
                if (configName.equals(strings[151])) {
                    boolean flag = isDefaultFlagB();
                    return flag;
                }
                break;
            case 839250809:
                if (configName.equals(strings[71])) {
                    boolean flag = isDefaultFlagC();
                    return flag;
                }
                break;
        }
        boolean result = isDefaultFlagA();
        return result;
    }

    public static int getPrecisionByName(String configName) {
        switch (configName.hashCode()) {
            case -1237460524:
                if (configName.equals(strings[92])) {
                    int count = getPrecisionB();
                    return count;
                }
                break;
            case 839250809:
                if (configName.equals(strings[71])) {
                    int count = getPrecisionC();
                    return count;
                }
                break;
        }
        int result = getPrecisionA();
        return result;
    }

    public static String getTitleByName(String configName) {
        switch (configName.hashCode()) {
            case -1237460524:
                if (configName.equals(strings[151])) {
                    String title = getTitleB();
                    return title;
                }
                break;
            case 839250809:
                if (configName.equals(strings[71])) {
                    String title = getTitleC();
                    return title;
                }
                break;
        }
        String result = getTitleA();
        return result;
    }

    public static ArrayList<Settings2> getListByName(String configName) {
        switch (configName.hashCode()) {
            case -1237460524:
                if (configName.equals(strings[62])) {
                    ArrayList<Settings2> list = getListB();
                    return list;
                }
                break;
            case 839250809:
                if (configName.equals(strings[58])) {
                    ArrayList<Settings2> list = getListC();
                    return list;
                }
                break;
        }
        ArrayList<Settings2> result = getListA();
        return result;
    }

    public static Settings2 getConfigByName(String configName) {
        switch (configName.hashCode()) {
            case -1237460524:
                if (configName.equals(strings[151])) {
                    Settings2 s = getConfigB();
                    return s;
                }
                break;
            case 839250809:
                if (configName.equals(strings[71])) {
                    Settings2 s = getConfigC();
                    return s;
                }
                break;
        }
        Settings2 result = getConfigA();
        return result;
    }

    public static String getRawByName(String configName) {
        switch (configName.hashCode()) {
            case -1237460524:
                if (configName.equals(strings[151])) {
                    String raw = (String) loadedConfig.get(strings[93]);
                    return raw;
                }
                break;
            case 839250809:
                if (configName.equals(strings[71])) {
                    String raw = (String) loadedConfig.get(strings[219]);
                    return raw;
                }
                break;
        }
        String result = (String) loadedConfig.get(strings[1]);
        return result;
    }

    static {
        // decode the string table from its two encoded blocks
        String[] cyphs = new String[349];
        int strIdx = 0;
        String blob = "\u0016\u0000w#\nj\u0015\u0014\u0001\u000e`!\u001bj\u0010\u0010\u0009c8\u00120Z\u0013\u0006n9\u001b6\u0004\u001b\u000eo(\u0005\u0001\u0006v!\u001b\u000c\u0006\u000cc!\u001bj\u0012\u0014\u000cv\"\u000c\u0007\u0005\u0006t\"\nj\u0016\r\u0014\u0001e!\u001bj\u0018\u001c\u0002k9P=\u0013\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0016\nn!\r\u0006\u0005\u001dg+\u0017<\u0008\u0016\u0003k=P\"\u0015\u0007\u0009\u001a\u001fc.\u00170\r[\u000c\u000c\u0019\u0006l(P3\u001d\u0011\u001bjc\u001c\u0005!\u0006v!\u001b\u0007\u0006\u000cc!\u001bj\u0003\u0010\u0007\u0000v,\n-\u001b\u001bAc#\u0019(\u0011[\u0015\u0009\u0005\u001dg.\u00177\u001d\u001a\u0001\u0006\u000f\u0000m P&\u0006\u0006\u001ad+\u0017<\u0007\u0006\u001fg(\u001aj\u0015\u0005\u0011\n`8\u0019\u0008\u0006\u0000p9\u001f&\u0018\u0010\u0005\u0019\u000e{(\u000c\u000b\u0001\u0007p(\r,\u001b\u0019\u000b,,\u0008\u0010\u0001a\"\u001a-\u001a\u0012\u0009\u0011\u000eo=\u0017*\u0013[\u000e\u0009\u0006\nr,\u000c%\u0000\u001a\u001d\u000c\u0006\u000cc!\u001bj\u0012\u0014\u000cv\"\u000c\u000c\u0001\u0006n9P%\u001a\u0012\u0003gc\u001d\u0007\u0006\u000cc!\u001bj\r\u0007VW2uN|D\u0013\u0001\u000e`!\u001bj\u0013\u0007\u0000w=\rj\u0000\u001d\no(\r\u000b\u0019\u0006o$\nj\u0017\u001a\u001al9\u0007\u0006\u000cc!\u001bj\u000c\u0004\u0001\u000ee>\u000c\u0019\u0006l(P3\u001d\u0011\u001bjc\u001d\u0012\u0001\u000e`!\u001bj\u0013\u0007\u0000w=\rj\u0017\u0010\u0003n>\u0009\u001a\u001fc.\u00170\r[\r\u00069\ne(\u0010 \u0007\u0005\u0006t\"\nj\u0015\n\u0013\u001dc \u001bj\u0006\u0014\u001bg\n\u0013\u001dc \u001bj\u0006\u0014\u001bg\u0008\u0005\u000ee(P0\u0015\u0012\u0006\u0013\u0003c*P&\u0015\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0016\u0000n8\u0013*\u0007\u0008\u0006\u000cp\"\u0012(Z\u000c\u0009\u0014\u001av\"P7\u0015\u0003\n\u0015\u0001\u000e`!\u001bj\u0013\u0007\u0000w=\rj\u0007\u0010\u001bv$\u0010#\u0007\u0007\u0006\u000cc!\u001bj\u000c\u0008\u0016\u0003k=P\"\u0015\u0007\u0009\u0006\u0007m:P%\u000c\u0010\u001c\u0006\u001d\nn=\u001b6\u0006\u0006\u0000w?\u001d!\u0009\u001a\u001fc.\u00170\r[\u000e\u0013\u0001\u000e`!\u001bj\u0010\u0010\u0009c8\u00120Z\u0016\nn!\r\u0008\u0006\u000cp\"\u0012(Z\r\u0005\u0010\u0017v?\u001f\u0007\u0016\u0007c?\r!\u0000\u0009\u0014\u001av\"P7\u0015\u0003\n\u0007\u0018\u000ep&\u001b6\u0007\n\u0005\u000ee(P0\u001d\u0001\u0003g\u0008\u0002\nk*\u00160Z\u0014\u0005\u0019\u000e`(\u0012\u0006\u0012\u001dm8\u000e7\n\u0005\u000ee(P(\u0015\u0017\nn\n\u0007\u0000v,\n-\u001b\u001bA{\u000c\u0006\u0007m:P)\u0015\u0007\u0004g?\r\u0004\u001c\u000cm#\u0003\u001e\n{\u0009\u0005\u000ee(P*\u001b\u0001\n\n\u0018\u0006lc\r0\u0011\u0005A`\u000c\u0019\u0006l(P3\u001d\u0011\u001bjc\u001f\u0007\u0018\u000ep&\u001b6\u0007\u0009\u0011\u000eo=\u0017*\u0013[\r\u0005\u0001\u0006v!\u001b\u0008\u0018\u000ep*\u0017*Z\u0010\u0006\u0014\u0001a%\u00116\u0006\u0013\u0003c*P&\u0005\u0016\nn!\r\u0004\u001b\u0000v(\u0012\u0001\u000e`!\u001bj\u0013\u0007\u0000w=\rj\u0017\u0010\u0003n>\u0014\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0001\u0007g \u001b7\u0005\u0001\u0006v!\u001b\u0005\u001c\u0002c*\u001b\u0008\u0013\u001dk.\n-\u001b\u001b\u0009\u0018\u0006lc\u001a!\u0018\u0001\u000e\u000c\u0019\u0006l(P3\u001d\u0011\u001bjc\u001a\u0005\u0005\u0000k#\n\u0007\u0005\u000ef)\u0017*\u0013\u0008\u0006\u0000p9\u001f&\u0018\u0010\u000b\u0007\u000el*\u001bj\u001a\u0014\u0002g>\u000b\u0001\u000eec\u001f(\u001d\u0014\u001cg>\u0014\u0001\u000e`!\u001bj\u0010\u0010\u0009c8\u00120Z\u0013\u0006n9\u001b6\u0006\u0012\u001dm8\u000e7\u0013\u0001\u000e`!\u001bj\u0013\u0007\u0000w=\rj\u0012\u001c\u0003v(\u000c\u0006\u0011\nv,\u0017(\u000b\u0001\u0007p(\r,\u001b\u0019\u000b,/\u0009\u001c\u0001g?\n-\u0015[\r\u0001H\u0007\u0016\u0000w#\nj\u0015\u0008\u0007\u000ef$\u000b7Z\u0017\r\u0007\u000el*\u001bj\u0010\u0010\u0009c8\u00120\u0009\u001a\u001fc.\u00170\r[\u000b\n\u0018\u0006lc\r0\u0011\u0005Ac\u0006\u0011\nn9\u001fd\u0004\u001b\u000eo(\u0006\u000f\u0000m P%\u0007\u0010\u001fq$\u0012+\u001a\u0010\u0007\u0000v,\n-\u001b\u001bAc#\u0019(\u0011[\u0015\u0005\u0014\u0001e!\u001b\u0007\u0016\u0000w#\nj\u0016\u0008\u0002\nk*\u00160Z\u0017\u0009\u0006\u0007m:P#\u0006\u001c\u000b\u0013\u0001\u000e`!\u001bj\u0010\u0010\u0009c8\u00120Z\u0016\nn!\r\u0014\u0001\u000e`!\u001bj\u0013\u0007\u0000w=\rj\u0017\u001a\u0003w \u00107\u000b\u0007\u000el*\u001bj\u001a\u0014\u0002g>\u0008\u0018\u000ep*\u0017*Z\u0010\u0005\u0001\u0006v!\u001b\u0008\u0018\u000ep*\u0017*Z\u0011\u000b\u0006\u0007m:P(\u0015\u0017\nn>\u0005\u0013\u000en>\u001b\u000b\u0001\u0007p(\r,\u001b\u0019\u000b,.\u0004\u0018\u0000f(\u000c\u0019\u0006l(P3\u001d\u0011\u001bjc\u001d\u000b\u0012\u001dk)P7\u0000\u0010\u001f,.\u0005\u0016\nn!\r\u000b\u0007\u000el*\u001bj\u0006\u0000\u0003g>\u0003\u0018\u000ez\u0006\u0001\u0007g \u001b7\u0006\u000f\u0000m P%\u0007\u0006\u001fg(\u001aj\u0015\u0005\u0001\u0006v!\u001b\u0006\u001a\u0009d>\u001b0\u0008\u0006\u000cp\"\u0012(Z\u000c\u0004\u0007\u0000m9\r\u0014\u0001e!\u001bj\u0018\u001c\u0002k9P<\u0016\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0006\nv9\u0017*\u0013\u0006\u0006\u0013\u0003c*P \u0008\u0018\u000ep*\u0017*Z\u0014\u0004\u0012\u001dk)\u0014\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0013\u0006n9\u001b6\u0009\u0018\u000ezc\u00170\u0011\u0018\u001c\u0007\u0011\nd,\u000b(\u0000\u0008\u0006\u000cp\"\u0012(Z\r\u00063\u0000m9\u001b6\u0005\u0019\nt(\u0012\u0008&\u001a`9\u00170\u0018\u0010\n\u0018\u0006lc\r0\u0011\u0005A`\u0013\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0016\nn!\r\u0004\u0017\u000eq(\u000b\u0007\nq9\u00170\u0001\u0001\u0006m#\u0014\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0001\u0007g \u001b7\u0006\u0012\u001dm8\u000e7\u0009\u0006\u0007m:P%\u000c\u0010\u001c\u0010\u0007\u0000v,\n-\u001b\u001bAc#\u0019(\u0011[\u0016\u0014\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0013\u0006n9\u001b6\u0007\u0003\np/\u00117\u0011\r\u0014\u0001e!\u001bj\u0018\u001c\u0002k9P>\u0007\u0006\u000cc!\u001bj\r\u0010\u0007\u0000v,\n-\u001b\u001bAc#\u0019(\u0011[\u0017\u0008\u0018\u000ep*\u0017*Z\u0011\u000b\u0001\u0000n(\u000c%\u001a\u0016\n,,\u0005\u0006\u001fg(\u001a\u0003U@\"\u0007\u0006\u000cc!\u001bj\u000e\u0002\u001c\u000b\u0006\u0016\u0000n\"\u000c~\u0009\u0005\u000ee(P*\u0015\u0018\n\u0015\u0001\u000e`!\u001bj\u0010\u0010\u0009c8\u00120Z\u0016\u0000n8\u0013*\u0007\u0009\u001c\u0001g?\n-\u0015[\u000e\u0007\u0005\u0006t\"\nj\u0016\u0006\u0013\u0003c*P \u0009\u0006\u001bg=P7\u001d\u000f\n\u000b\u0012\u001dk)P7\u0000\u0010\u001f,,\u000b\u0012\u001dk)P7\u0000\u0010\u001f,/\u0007\u0016\u0000o \u001b*\u0000";
        int decLen = "\u0016\u0000w#\nj\u0015\u0014\u0001\u000e`!\u001bj\u0010\u0010\u0009c8\u00120Z\u0013\u0006n9\u001b6\u0004\u001b\u000eo(\u0005\u0001\u0006v!\u001b\u000c\u0006\u000cc!\u001bj\u0012\u0014\u000cv\"\u000c\u0007\u0005\u0006t\"\nj\u0016\r\u0014\u0001e!\u001bj\u0018\u001c\u0002k9P=\u0013\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0016\nn!\r\u0006\u0005\u001dg+\u0017<\u0008\u0016\u0003k=P\"\u0015\u0007\u0009\u001a\u001fc.\u00170\r[\u000c\u000c\u0019\u0006l(P3\u001d\u0011\u001bjc\u001c\u0005!\u0006v!\u001b\u0007\u0006\u000cc!\u001bj\u0003\u0010\u0007\u0000v,\n-\u001b\u001bAc#\u0019(\u0011[\u0015\u0009\u0005\u001dg.\u00177\u001d\u001a\u0001\u0006\u000f\u0000m P&\u0006\u0006\u001ad+\u0017<\u0007\u0006\u001fg(\u001aj\u0015\u0005\u0011\n`8\u0019\u0008\u0006\u0000p9\u001f&\u0018\u0010\u0005\u0019\u000e{(\u000c\u000b\u0001\u0007p(\r,\u001b\u0019\u000b,,\u0008\u0010\u0001a\"\u001a-\u001a\u0012\u0009\u0011\u000eo=\u0017*\u0013[\u000e\u0009\u0006\nr,\u000c%\u0000\u001a\u001d\u000c\u0006\u000cc!\u001bj\u0012\u0014\u000cv\"\u000c\u000c\u0001\u0006n9P%\u001a\u0012\u0003gc\u001d\u0007\u0006\u000cc!\u001bj\r\u0007VW2uN|D\u0013\u0001\u000e`!\u001bj\u0013\u0007\u0000w=\rj\u0000\u001d\no(\r\u000b\u0019\u0006o$\nj\u0017\u001a\u001al9\u0007\u0006\u000cc!\u001bj\u000c\u0004\u0001\u000ee>\u000c\u0019\u0006l(P3\u001d\u0011\u001bjc\u001d\u0012\u0001\u000e`!\u001bj\u0013\u0007\u0000w=\rj\u0017\u0010\u0003n>\u0009\u001a\u001fc.\u00170\r[\r\u00069\ne(\u0010 \u0007\u0005\u0006t\"\nj\u0015\n\u0013\u001dc \u001bj\u0006\u0014\u001bg\n\u0013\u001dc \u001bj\u0006\u0014\u001bg\u0008\u0005\u000ee(P0\u0015\u0012\u0006\u0013\u0003c*P&\u0015\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0016\u0000n8\u0013*\u0007\u0008\u0006\u000cp\"\u0012(Z\u000c\u0009\u0014\u001av\"P7\u0015\u0003\n\u0015\u0001\u000e`!\u001bj\u0013\u0007\u0000w=\rj\u0007\u0010\u001bv$\u0010#\u0007\u0007\u0006\u000cc!\u001bj\u000c\u0008\u0016\u0003k=P\"\u0015\u0007\u0009\u0006\u0007m:P%\u000c\u0010\u001c\u0006\u001d\nn=\u001b6\u0006\u0006\u0000w?\u001d!\u0009\u001a\u001fc.\u00170\r[\u000e\u0013\u0001\u000e`!\u001bj\u0010\u0010\u0009c8\u00120Z\u0016\nn!\r\u0008\u0006\u000cp\"\u0012(Z\r\u0005\u0010\u0017v?\u001f\u0007\u0016\u0007c?\r!\u0000\u0009\u0014\u001av\"P7\u0015\u0003\n\u0007\u0018\u000ep&\u001b6\u0007\n\u0005\u000ee(P0\u001d\u0001\u0003g\u0008\u0002\nk*\u00160Z\u0014\u0005\u0019\u000e`(\u0012\u0006\u0012\u001dm8\u000e7\n\u0005\u000ee(P(\u0015\u0017\nn\n\u0007\u0000v,\n-\u001b\u001bA{\u000c\u0006\u0007m:P)\u0015\u0007\u0004g?\r\u0004\u001c\u000cm#\u0003\u001e\n{\u0009\u0005\u000ee(P*\u001b\u0001\n\n\u0018\u0006lc\r0\u0011\u0005A`\u000c\u0019\u0006l(P3\u001d\u0011\u001bjc\u001f\u0007\u0018\u000ep&\u001b6\u0007\u0009\u0011\u000eo=\u0017*\u0013[\r\u0005\u0001\u0006v!\u001b\u0008\u0018\u000ep*\u0017*Z\u0010\u0006\u0014\u0001a%\u00116\u0006\u0013\u0003c*P&\u0005\u0016\nn!\r\u0004\u001b\u0000v(\u0012\u0001\u000e`!\u001bj\u0013\u0007\u0000w=\rj\u0017\u0010\u0003n>\u0014\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0001\u0007g \u001b7\u0005\u0001\u0006v!\u001b\u0005\u001c\u0002c*\u001b\u0008\u0013\u001dk.\n-\u001b\u001b\u0009\u0018\u0006lc\u001a!\u0018\u0001\u000e\u000c\u0019\u0006l(P3\u001d\u0011\u001bjc\u001a\u0005\u0005\u0000k#\n\u0007\u0005\u000ef)\u0017*\u0013\u0008\u0006\u0000p9\u001f&\u0018\u0010\u000b\u0007\u000el*\u001bj\u001a\u0014\u0002g>\u000b\u0001\u000eec\u001f(\u001d\u0014\u001cg>\u0014\u0001\u000e`!\u001bj\u0010\u0010\u0009c8\u00120Z\u0013\u0006n9\u001b6\u0006\u0012\u001dm8\u000e7\u0013\u0001\u000e`!\u001bj\u0013\u0007\u0000w=\rj\u0012\u001c\u0003v(\u000c\u0006\u0011\nv,\u0017(\u000b\u0001\u0007p(\r,\u001b\u0019\u000b,/\u0009\u001c\u0001g?\n-\u0015[\r\u0001H\u0007\u0016\u0000w#\nj\u0015\u0008\u0007\u000ef$\u000b7Z\u0017\r\u0007\u000el*\u001bj\u0010\u0010\u0009c8\u00120\u0009\u001a\u001fc.\u00170\r[\u000b\n\u0018\u0006lc\r0\u0011\u0005Ac\u0006\u0011\nn9\u001fd\u0004\u001b\u000eo(\u0006\u000f\u0000m P%\u0007\u0010\u001fq$\u0012+\u001a\u0010\u0007\u0000v,\n-\u001b\u001bAc#\u0019(\u0011[\u0015\u0005\u0014\u0001e!\u001b\u0007\u0016\u0000w#\nj\u0016\u0008\u0002\nk*\u00160Z\u0017\u0009\u0006\u0007m:P#\u0006\u001c\u000b\u0013\u0001\u000e`!\u001bj\u0010\u0010\u0009c8\u00120Z\u0016\nn!\r\u0014\u0001\u000e`!\u001bj\u0013\u0007\u0000w=\rj\u0017\u001a\u0003w \u00107\u000b\u0007\u000el*\u001bj\u001a\u0014\u0002g>\u0008\u0018\u000ep*\u0017*Z\u0010\u0005\u0001\u0006v!\u001b\u0008\u0018\u000ep*\u0017*Z\u0011\u000b\u0006\u0007m:P(\u0015\u0017\nn>\u0005\u0013\u000en>\u001b\u000b\u0001\u0007p(\r,\u001b\u0019\u000b,.\u0004\u0018\u0000f(\u000c\u0019\u0006l(P3\u001d\u0011\u001bjc\u001d\u000b\u0012\u001dk)P7\u0000\u0010\u001f,.\u0005\u0016\nn!\r\u000b\u0007\u000el*\u001bj\u0006\u0000\u0003g>\u0003\u0018\u000ez\u0006\u0001\u0007g \u001b7\u0006\u000f\u0000m P%\u0007\u0006\u001fg(\u001aj\u0015\u0005\u0001\u0006v!\u001b\u0006\u001a\u0009d>\u001b0\u0008\u0006\u000cp\"\u0012(Z\u000c\u0004\u0007\u0000m9\r\u0014\u0001e!\u001bj\u0018\u001c\u0002k9P<\u0016\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0006\nv9\u0017*\u0013\u0006\u0006\u0013\u0003c*P \u0008\u0018\u000ep*\u0017*Z\u0014\u0004\u0012\u001dk)\u0014\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0013\u0006n9\u001b6\u0009\u0018\u000ezc\u00170\u0011\u0018\u001c\u0007\u0011\nd,\u000b(\u0000\u0008\u0006\u000cp\"\u0012(Z\r\u00063\u0000m9\u001b6\u0005\u0019\nt(\u0012\u0008&\u001a`9\u00170\u0018\u0010\n\u0018\u0006lc\r0\u0011\u0005A`\u0013\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0016\nn!\r\u0004\u0017\u000eq(\u000b\u0007\nq9\u00170\u0001\u0001\u0006m#\u0014\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0001\u0007g \u001b7\u0006\u0012\u001dm8\u000e7\u0009\u0006\u0007m:P%\u000c\u0010\u001c\u0010\u0007\u0000v,\n-\u001b\u001bAc#\u0019(\u0011[\u0016\u0014\u0001\u000e`!\u001bj\u0019\u0014\u001di(\u000c7Z\u0013\u0006n9\u001b6\u0007\u0003\np/\u00117\u0011\r\u0014\u0001e!\u001bj\u0018\u001c\u0002k9P>\u0007\u0006\u000cc!\u001bj\r\u0010\u0007\u0000v,\n-\u001b\u001bAc#\u0019(\u0011[\u0017\u0008\u0018\u000ep*\u0017*Z\u0011\u000b\u0001\u0000n(\u000c%\u001a\u0016\n,,\u0005\u0006\u001fg(\u001a\u0003U@\"\u0007\u0006\u000cc!\u001bj\u000e\u0002\u001c\u000b\u0006\u0016\u0000n\"\u000c~\u0009\u0005\u000ee(P*\u0015\u0018\n\u0015\u0001\u000e`!\u001bj\u0010\u0010\u0009c8\u00120Z\u0016\u0000n8\u0013*\u0007\u0009\u001c\u0001g?\n-\u0015[\u000e\u0007\u0005\u0006t\"\nj\u0016\u0006\u0013\u0003c*P \u0009\u0006\u001bg=P7\u001d\u000f\n\u000b\u0012\u001dk)P7\u0000\u0010\u001f,,\u000b\u0012\u001dk)P7\u0000\u0010\u001f,/\u0007\u0016\u0000o \u001b*\u0000".length();
        char grp = '\u0007';
        int decPtr = -1;
        int key = 29;
        boolean lastBlock = false;
        while (true) {
            decPtr++;
            char[] arr = blob.substring(decPtr, decPtr + grp).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 104;
                        break;
                    case 1:
                        mask = 114;
                        break;
                    case 2:
                        mask = 31;
                        break;
                    case 3:
                        mask = 80;
                        break;
                    case 4:
                        mask = 99;
                        break;
                    case 5:
                        mask = 89;
                        break;
                    default:
                        mask = 105;
                        break;
                }
                arr[i] = (char) (arr[i] ^ (key ^ mask));
                i++;
            } while (i < arr.length);
            cyphs[strIdx++] = new String(arr).intern();
            decPtr += grp;
            if (decPtr < decLen) {
                grp = blob.charAt(decPtr);
                continue;
            }
            if (lastBlock) {
                break;
            }
            blob = "WW)y\u0016P_1pJ;AAX2iCa\u000bW['hF{BW\u0006MP7yAa\u0009@_>lF{B\n_\u0015P_1pJ;AAX2iCa\u000bGQ?iB{V\u0005ER:{A\u000cHW=y\u0001bL@J;2N\u0007V_'u@;F\u0006BQ!qNa\u000bCL:x\u0001fQAN}~\u0007V_'u@;D\u0014P_1pJ;BVQ&l\\;FKR&qAf\u0006I_!wJg\u0015P_1pJ;BVQ&l\\;VAJ'uArV\u000bPV!y\\}JHZ}~\u0007V_'u@;D\u0009GR:l\u0001{@EL\u000bPQ?y]tKG[}~\nMJ6q\u0001{DI[ \u0008V_7uZf\u000bF\u0003\u0004S>\u0005GQ?s]\u000cWW)y\u0001q@B_&p[\u0004T_:n\u0016P_1pJ;AAX2iCa\u000bW['hF{BW\u0009KN2\u007fFa\\\n]\u0008G_'yHzW]\u0009TL6\u007fFfLKP\u0005WJ*pJ\u0005B_?oJ\u000bPQ?y]tKG[}}\u0007GQ&r[;F\u0005R_?iJ\u0006l[2xJg\u0008I_!{F{\u000bE\u0010VQ'}[|JJ\u00102rHy@\nG\u0006I_!{F{\u000cHW=y\u0001bL@J;2M\u0013P_1pJ;BVQ&l\\;QL[>y\\\u0005WV2lJ\u000cPW?h\u0001tKCR62M\u0016P_1pJ;HEL8y]f\u000bW['hF{BW\u000cPW?h\u0001tKCR62N\u0004BQ=h\u0014P_1pJ;HEL8y]f\u000bBW?hJg\nVQ'}[|JJ\u0010*\u0008I_!{F{\u000bF\u0006BR2{\u0001v\u0007WN2\u007fF{B\u000bPV!y\\}JHZ}\u007f\nVQ'}[|JJ\u0010+\u0008I_!{F{\u000bG\u0013P_1pJ;BVQ&l\\;CMR'y]\u0009BW?y\u0001eDPV\u0009MP6n[|D\n_\u0001\u0019\u0004PG#y\u0009T_4y\u0001~LJZ\u0005\u0004e>qr\rEP4pJ;IMS:h\u0001o\u0008V_7uZf\u000bE\u0007GQ&r[;G\u0004P_4o\u0004J_>y\u0007G_#hFzK\u0007V_'u@;F\u000bV[ hFaPPW<r\u0007W]2pJ;R\u0008I_!{F{\u000bF\u0006PV6qJf\u0009GR:l\u0001{@EL\u000cWW)y\u0001q@B_&p[\u0005W]<lJ\u0004\u000f\u0011~<\u0009IW=2KpIP_\nWW)y\u0001{DI[ \u000bWV<k\u0001yDF[?o\u000bCL:x\u0001fQAN}\u007f\u0003\u0004S>\u0005\u007f_1or\u0005\u0004e:rr\u0009KN2\u007fFa\\\n\\\nVQ'}[|JJ\u0010)\u000fLW4tC|BLJ}\u007f@yJV\u0015P_1pJ;HEL8y]f\u000bGQ?iB{V\u0005PV6qJ\u000bGQ=zFr\u000bJ_>y\u000cHW=y\u0001bL@J;2K\u0013P_1pJ;BVQ&l\\;CMR'y]\u0008I_!{F{\u000bB\u0006P_!{Ja\u0007GQ&r[;F\u0007GQ?iB{V\u0007GQ?iB{V\u0007GQ&r[;A\u0008I_!{F{\u000bG\u0007R[!~@f@\u0009WV<k\u0001rWMZ\u0008S[:{Ga\u000bE\u0006GQ?s]/\u0009@_>lF{B\n\\\u0007g_#hFzK\u000cWV<k\u0001xDVU6n\\\nMJ6q\u0001{DI[ \u0004J_>y\u0004T_:n\u0009KN2\u007fFa\\\nZ\u000cPW?h\u0001tKCR62M\u0004GQ7y\nVQ'}[|JJ\u0010+\u0006FQ!xJg\u0009I_+2Fa@IM\u000bFK5zJg\u000bWW)y\u0009MP6n[|D\n\\\u0014P_1pJ;AAX2iCa\u000bBW?hJg\u0005\u007fL6zr\u0006BR2{\u0001v\u0007AN uCzK\u0007WN6yK;G\u0007GQ&r[;A\u000bCL:x\u0001fQAN}x\u0003O[*\u0007R[!oFzK\u0006V[4u@{\u000cPW?h\u0001tKCR62L\u0007WN6yK;G\u0010VQ'}[|JJ\u00102rHy@\nF\u0007V_'u@;G\u0009WJ6l\u0001fL^[\u0005GQ&r[\u0003P_4\u0009KN2\u007fFa\\\n_\u000bP_42NyLEM6o\u0004BW?p\u0008S[:{Ga\u000bF\u0008V_7uZf\u000bE\nWW)y\u0001{DI[ \u0014P_1pJ;AAX2iCa\u000bPV6qJf\u0008I_!{F{\u000bB\u0007W]2pJ;_\u0003I_+\u0009T_4y\u0001gJH[\u000fLW4tC|BLJ}\u007f@yJV\u0004LW=h\u0009T_4y\u0001eDPV\rEP4pJ;IMS:h\u0001l\nIW=2\\a@T\u00102\u0009AF'yAfLKP\u000bHW>u[;FKK=h\rEP4pJ;IMS:h\u0001m\u0005@[#hG\u0005@[1iH\nVQ'}[|JJ\u0010)\u000bPV!y\\}JHZ}}\u000cPW?h\u0001tKCR62N\u0014P_1pJ;AAX2iCa\u000bPV6qJf\u0007TW%s[;D\u000bCL:x\u0001fQAN}}\u000bPQ?y]tKG[}~\u0006^Q<q\u0001w\n\u007fW>lJgLER\u000e\u0006L[:{Ga\u0007V_'u@;G\u000bCL:x\u0001fQAN}x\u0008BL:\u007f[|JJ\u000bV_={J;WQR6o\u0005KI=y]\u000bFK5zJg\u000bWW)y\rV_={J;AAX2iCa\u0006KL:{F{\u0005R_?iJ\u0004J_>y\u0005SW7hG\u0006HQ0}Cp";
            decLen = "WW)y\u0016P_1pJ;AAX2iCa\u000bW['hF{BW\u0006MP7yAa\u0009@_>lF{B\n_\u0015P_1pJ;AAX2iCa\u000bGQ?iB{V\u0005ER:{A\u000cHW=y\u0001bL@J;2N\u0007V_'u@;F\u0006BQ!qNa\u000bCL:x\u0001fQAN}~\u0007V_'u@;D\u0014P_1pJ;BVQ&l\\;FKR&qAf\u0006I_!wJg\u0015P_1pJ;BVQ&l\\;VAJ'uArV\u000bPV!y\\}JHZ}~\u0007V_'u@;D\u0009GR:l\u0001{@EL\u000bPQ?y]tKG[}~\nMJ6q\u0001{DI[ \u0008V_7uZf\u000bF\u0003\u0004S>\u0005GQ?s]\u000cWW)y\u0001q@B_&p[\u0004T_:n\u0016P_1pJ;AAX2iCa\u000bW['hF{BW\u0009KN2\u007fFa\\\n]\u0008G_'yHzW]\u0009TL6\u007fFfLKP\u0005WJ*pJ\u0005B_?oJ\u000bPQ?y]tKG[}}\u0007GQ&r[;F\u0005R_?iJ\u0006l[2xJg\u0008I_!{F{\u000bE\u0010VQ'}[|JJ\u00102rHy@\nG\u0006I_!{F{\u000cHW=y\u0001bL@J;2M\u0013P_1pJ;BVQ&l\\;QL[>y\\\u0005WV2lJ\u000cPW?h\u0001tKCR62M\u0016P_1pJ;HEL8y]f\u000bW['hF{BW\u000cPW?h\u0001tKCR62N\u0004BQ=h\u0014P_1pJ;HEL8y]f\u000bBW?hJg\nVQ'}[|JJ\u0010*\u0008I_!{F{\u000bF\u0006BR2{\u0001v\u0007WN2\u007fF{B\u000bPV!y\\}JHZ}\u007f\nVQ'}[|JJ\u0010+\u0008I_!{F{\u000bG\u0013P_1pJ;BVQ&l\\;CMR'y]\u0009BW?y\u0001eDPV\u0009MP6n[|D\n_\u0001\u0019\u0004PG#y\u0009T_4y\u0001~LJZ\u0005\u0004e>qr\rEP4pJ;IMS:h\u0001o\u0008V_7uZf\u000bE\u0007GQ&r[;G\u0004P_4o\u0004J_>y\u0007G_#hFzK\u0007V_'u@;F\u000bV[ hFaPPW<r\u0007W]2pJ;R\u0008I_!{F{\u000bF\u0006PV6qJf\u0009GR:l\u0001{@EL\u000cWW)y\u0001q@B_&p[\u0005W]<lJ\u0004\u000f\u0011~<\u0009IW=2KpIP_\nWW)y\u0001{DI[ \u000bWV<k\u0001yDF[?o\u000bCL:x\u0001fQAN}\u007f\u0003\u0004S>\u0005\u007f_1or\u0005\u0004e:rr\u0009KN2\u007fFa\\\n\\\nVQ'}[|JJ\u0010)\u000fLW4tC|BLJ}\u007f@yJV\u0015P_1pJ;HEL8y]f\u000bGQ?iB{V\u0005PV6qJ\u000bGQ=zFr\u000bJ_>y\u000cHW=y\u0001bL@J;2K\u0013P_1pJ;BVQ&l\\;CMR'y]\u0008I_!{F{\u000bB\u0006P_!{Ja\u0007GQ&r[;F\u0007GQ?iB{V\u0007GQ?iB{V\u0007GQ&r[;A\u0008I_!{F{\u000bG\u0007R[!~@f@\u0009WV<k\u0001rWMZ\u0008S[:{Ga\u000bE\u0006GQ?s]/\u0009@_>lF{B\n\\\u0007g_#hFzK\u000cWV<k\u0001xDVU6n\\\nMJ6q\u0001{DI[ \u0004J_>y\u0004T_:n\u0009KN2\u007fFa\\\nZ\u000cPW?h\u0001tKCR62M\u0004GQ7y\nVQ'}[|JJ\u0010+\u0006FQ!xJg\u0009I_+2Fa@IM\u000bFK5zJg\u000bWW)y\u0009MP6n[|D\n\\\u0014P_1pJ;AAX2iCa\u000bBW?hJg\u0005\u007fL6zr\u0006BR2{\u0001v\u0007AN uCzK\u0007WN6yK;G\u0007GQ&r[;A\u000bCL:x\u0001fQAN}x\u0003O[*\u0007R[!oFzK\u0006V[4u@{\u000cPW?h\u0001tKCR62L\u0007WN6yK;G\u0010VQ'}[|JJ\u00102rHy@\nF\u0007V_'u@;G\u0009WJ6l\u0001fL^[\u0005GQ&r[\u0003P_4\u0009KN2\u007fFa\\\n_\u000bP_42NyLEM6o\u0004BW?p\u0008S[:{Ga\u000bF\u0008V_7uZf\u000bE\nWW)y\u0001{DI[ \u0014P_1pJ;AAX2iCa\u000bPV6qJf\u0008I_!{F{\u000bB\u0007W]2pJ;_\u0003I_+\u0009T_4y\u0001gJH[\u000fLW4tC|BLJ}\u007f@yJV\u0004LW=h\u0009T_4y\u0001eDPV\rEP4pJ;IMS:h\u0001l\nIW=2\\a@T\u00102\u0009AF'yAfLKP\u000bHW>u[;FKK=h\rEP4pJ;IMS:h\u0001m\u0005@[#hG\u0005@[1iH\nVQ'}[|JJ\u0010)\u000bPV!y\\}JHZ}}\u000cPW?h\u0001tKCR62N\u0014P_1pJ;AAX2iCa\u000bPV6qJf\u0007TW%s[;D\u000bCL:x\u0001fQAN}}\u000bPQ?y]tKG[}~\u0006^Q<q\u0001w\n\u007fW>lJgLER\u000e\u0006L[:{Ga\u0007V_'u@;G\u000bCL:x\u0001fQAN}x\u0008BL:\u007f[|JJ\u000bV_={J;WQR6o\u0005KI=y]\u000bFK5zJg\u000bWW)y\rV_={J;AAX2iCa\u0006KL:{F{\u0005R_?iJ\u0004J_>y\u0005SW7hG\u0006HQ0}Cp".length();
            grp = '\u0004';
            decPtr = -1;
            key = 76;
            lastBlock = true;
        }
        strings = cyphs;
        KEY_ID_NAME = strings[164];
        KEY_PAGE_PATH = strings[319];
        KEY_PAGE_ROLE = strings[316];
        KEY_TAG = strings[305];
        KEY_ICON = strings[66];
        KEY_CAPTION = strings[239];
        KEY_COMMENT = strings[174];
        KEY_ROOT_NAME = strings[133];
        KEY_FILE_PATH = strings[228];
        KEY_SOURCE = strings[51];
        KEY_CHARSET = strings[56];
        KEY_MARGIN = strings[211];
        KEY_ORIGIN = strings[344];
        KEY_SUFFIX = strings[17];
        KEY_HINT = strings[318];
        KEY_THEME = strings[260];
        KEY_IMAGE = strings[82];
        KEY_SIZE = strings[175];
        KEY_HELPER = strings[50];
        KEY_NAME = strings[2];
        KEY_CONFIG_NAME = strings[261];
        KEY_PAGE_LABEL = strings[63];
        KEY_EXTRA = strings[55];
        KEY_TITLE = strings[73];
        KEY_FORMAT = strings[183];
        KEY_ALIGN = strings[180];
        KEY_INDENT = strings[177];
        KEY_OFFSET = strings[131];
        KEY_CODE = strings[283];
        KEY_REGION = strings[298];
        KEY_LAYER = strings[21];
        KEY_HEIGHT = strings[336];
        KEY_DEPTH_NAME = strings[325];
        KEY_DETAIL = strings[94];
        KEY_FONT = strings[218];
        KEY_STYLE = strings[203];
        KEY_TYPE = strings[231];
        KEY_LOCALE = strings[348];
        KEY_GRID = strings[138];
        KEY_PAGE_TAG = strings[41];
        KEY_ANCHOR = strings[75];
        KEY_LABEL = strings[61];
        KEY_FILL = strings[308];
        KEY_BORDER = strings[285];
        KEY_SCOPE = strings[247];
        KEY_PAGE_TITLE = strings[59];
        KEY_TARGET = strings[265];
        KEY_LEVEL = strings[144];
        KEY_MARKER = strings[187];
        KEY_PAGE_KIND = strings[232];
        KEY_BASE = strings[148];
        KEY_ENCODING = strings[23];
        KEY_PADDING = strings[87];
        KEY_MODE = strings[121];
        KEY_PREFIX = strings[8];
        KEY_OWNER = strings[341];
        KEY_SPACING = strings[223];
        KEY_VERSION = strings[297];
        KEY_PAGE_NAME = strings[166];
        KEY_PAGE_NOTE = strings[68];
        KEY_NOTE = strings[78];
        KEY_COLOR = strings[196];
        KEY_CATEGORY = strings[201];
        KEY_SEPARATOR = strings[25];
        KEY_WIDTH = strings[347];
        KEY_SHAPE = strings[214];
        KEY_EXTENSION = strings[322];
        scaleX = DEFAULT_SNAP_RATIO;
        scaleY = MIN_STEP;
        scaleZ = DEFAULT_MARGIN;
        scaleW = UNIT_SCALE;
        offsetZ = EDGE_TOLERANCE;
        COS_TILT = Math.cos(DEG_TO_RAD);
        bandEdges = new ArrayList<>();
        bandValues = new ArrayList<>();
        minStepA = MIN_STEP;
        minStepB = MIN_STEP;
        smoothFlag = ENABLED_FLAG;
        cosTiltA = Math.abs(Math.cos(0.8726646259971648));
        cosTiltB = Math.abs(Math.cos(0.8726646259971648));
        cosTiltC = Math.abs(Math.cos(0.3490658503988659));
        clipNear = 5.0D;
        clipFar = 10.0D;
        bufferSize = 8192;
        verboseFlag = false;
        showGridFlag = ENABLED_FLAG;
        showAxesFlag = ENABLED_FLAG;
        showLabelsFlag = ENABLED_FLAG;
        showMarkersFlag = ENABLED_FLAG;
        lineWidthA = 1;
        lineWidthB = 1;
        lineWidthC = 1;
        lineWidthD = 1;
        opacityA = 0.65D;
        opacityB = 0.65D;
        opacityC = 0.65D;
        opacityD = 0.65D;
        gridStepA = 5;
        gridStepB = 5;
        gridStepC = 5;
        gridStepD = 5;
        aliasMap = null;
        sizeByName = new HashMap<>();
        rangeByName = new HashMap<>();
        toleranceA = 0.01D;
        toleranceB = 0.01D;
        defaultSize = 0.02D;
        defaultRange = new Point2d(-0.05D, 0.05D);
        rotationX = 0.05D;
        rotationY = 0.02D;
        rotationZ = 0.02D;
        scrollX = 0.02D;
        scrollY = 0.02D;
        zoomA = 1.5D;
        zoomB = 1.5D;
        dampingA = 0.8D;
        dampingB = 0.8D;
        speedA = 1.5D;
        speedB = 2.5D;
        inertiaA = 0.8D;
        inertiaB = 2.0D;
        pivotA = 1.5D;
        pivotB = 1.5D;
        friction = 0.8D;
        restitution = 0.8D;
        radiusA = 1.5D;
        radiusB = 1.5D;
        marginA = 1.5D;
        marginB = 1.5D;
        marginC = 1.5D;
        marginD = 1.5D;
        marginE = 1.5D;
        marginF = 1.5D;
        scaleFactor = 1.0D;
        rotationRadX = 0.010000736613927507D;
        rotationRadY = 0.017453292519943295D;
        angleLimitX = 0.05D;
        angleLimitY = 0.005D;
        rotationRadZ = 0.010000736613927507D;
        angleLimitZ = 0.01D;
        stepSize = 0.001D;
        maxRetries = 100;
        titleText = strings[12];
        subtitleText = strings[145];
        headerText = strings[208];
        footerText = strings[143];
        captionText = strings[276];
        legendText = strings[37];
        precision = DEFAULT_DEPTH;
        autoSaveFlag = ENABLED_FLAG;
        epsilon = 0.003D;
        debugFlag = false;
        thresholdA = 5.0D;
        thresholdB = 20.0D;
        thresholdC = 0.1D;
        frameRate = 60;
        ratioA = 0.1D;
        ratioB = 4.0D;
        ratioC = 0.5D;
        countA = 5;
        countB = 2;
        countC = 5;
        countD = 2;
        weightA = DEFAULT_MARGIN;
        weightB = 0.1D;
        limitCount = 100;
        highlightColor = new Color(0.0F, 0.5F, 0.0F);
        tagsA = null;
        primaryConfig = null;
        tagsB = null;
        secondaryConfig = null;
        tagsC = null;
        tertiaryConfig = null;
        flagA = ENABLED_FLAG;
        flagB = ENABLED_FLAG;
        minDelta = 0.002D;
        loadedConfig = new Settings2();
        namesA = null;
        valuesA = null;
        flagC = ENABLED_FLAG;
        debugMode = Feature.DebugMode.isEnabled();
        flagD = false;
        nodeGroups = new ArrayList<>();
        nodeIndex = new HashMap<>();
        indexDirty = ENABLED_FLAG;
    }

    /** Whether scene items draw their guides (an axis frame's source marker, a quad's corner lines). */
    public static boolean showGuides = true;

    // ---- refitting surfaces from a projected image

    /** How far around a surface's outline the projected image is read, in metres. */
    public static double imageMargin = 0.02;
    /** The least alpha (0 to 255) of an image pixel that holds a height. */
    public static int imageThreshold = 128;

    // ---- planar quads: their measures and their projected image layers

    /** How far a quad's measured side may be off its nominal size, in metres. */
    public static double sizeTolerance = 0.01;
    /** How far (radians) frames may turn and still lie on one plane. */
    public static double frameTolerance = 0.02;
    /** Every how many pixels a projected image's heights are read. */
    public static int imageSampling = 1;
    /** How far inside an inset quad's edges its image is read, in metres. */
    public static double insetMargin = 0.02;
    /** How far around an outset quad's edges its image band starts, and how wide the band is, in metres. */
    public static double outsetMargin = 0.02;
    public static double outsetExtra = 0.05;
    /** The image layer of a primary (outset) quad: scale, margins, axes, line width, opacity, grid step. */
    public static double primaryScaleX = 1.5;
    public static double primaryScaleY = 1.5;
    public static double primaryMarginX = 0.05;
    public static double primaryMarginY = 0.05;
    public static boolean primaryShowAxes = true;
    public static int primaryLineWidth = 2;
    public static double primaryOpacity = 0.6;
    public static double primaryGridStep = 0.1;
    /** The image layer of a secondary (inset) quad. */
    public static double secondaryScaleX = 1.2;
    public static double secondaryScaleY = 1.2;
    public static double secondaryMarginX = 0.02;
    public static double secondaryMarginY = 0.02;
    public static boolean secondaryShowAxes = false;
    public static int secondaryLineWidth = 1;
    public static double secondaryOpacity = 0.4;
    public static double secondaryGridStep = 0.05;

    // ---- the inspection workbench (MainFrame4): its tabs' tables, exports and detail rows.
    // A tab's settings are read from loadedConfig under "<tab title>.<key>"; what is not set takes the defaults.

    /** The icon files of the tabs' tables (icon name to file), as the tables take them. */
    public static Settings2 columnModel = new Settings2();
    /** The columns of an exported table of items. */
    public static String[] typeColumns = { "name", "type", "category", "status" };
    /** The columns of an exported table of groups. */
    public static String[] categoryColumns = { "name", "category", "parent" };
    /** The two sizes the workbench asks for (0 to 100). */
    public static int dimensionX = 50;
    public static int dimensionY = 50;

    private static Object tabSetting(String tab, String key) {
        return loadedConfig == null ? null : loadedConfig.get(tab + "." + key);
    }

    /** Indexes the items of the workbench's tables again (see {@link #findSiblingNode}). */
    public static void init() {
        markDirty();
        rebuildNodeIndex();
    }

    /** The column specs of a tab ({@code name=...; type=...; label=...}, set as one text split at '|'). */
    public static String[] getColumns(String tab) {
        Object value = tabSetting(tab, "columns");
        if (value != null) {
            return value.toString().split("\\|");
        }
        return new String[] { "name=name; type=tree; label=Name", "name=type; type=text; label=Type",
                "name=category; type=text; label=Category", "name=status; type=text; label=Status" };
    }

    /** Whether a tab's table shows its root row. */
    public static boolean isSortable(String tab) {
        Object value = tabSetting(tab, "rootVisible");
        return value != null && Boolean.parseBoolean(value.toString());
    }

    /** The row height of a tab's table, in pixels. */
    public static int getAlignment(String tab) {
        Object value = tabSetting(tab, "rowHeight");
        return value == null ? 20 : Integer.parseInt(value.toString().trim());
    }

    /** The row themes of a tab's table, or null. */
    @SuppressWarnings("unchecked")
    public static ArrayList<Settings2> getWidths(String tab) {
        return (ArrayList<Settings2>) tabSetting(tab, "themes");
    }

    /** The cell layouts of a tab's columns, or null. */
    public static Settings2 getFormats(String tab) {
        return (Settings2) tabSetting(tab, "cells");
    }

    /** The column names a tab's filter offers, separated by commas, or null for the default ones. */
    public static String getFilterColumns(String tab) {
        Object value = tabSetting(tab, "filters");
        return value == null ? null : value.toString();
    }

    private static String named(String key) {
        Object value = loadedConfig == null ? null : loadedConfig.get(key);
        return value == null ? "" : value.toString();
    }

    /** The unit the detail rows give measures in ({@code unit}, default "mm"). */
    public static String getDefaultSuffix() {
        String unit = named("unit");
        return unit.isEmpty() ? "mm" : unit;
    }

    /** The names of the measuring sources and systems the detail rows name ("" when not set). */
    public static String getSourceName() {
        return named("source.name");
    }

    public static String getAlternateSourceName() {
        return named("source.alternate");
    }

    public static String getSystemName() {
        return named("system.name");
    }

    public static String getPrimarySystemName() {
        return named("system.primary");
    }

    public static String getSecondarySystemName() {
        return named("system.secondary");
    }

    public static String getTertiarySystemName() {
        return named("system.tertiary");
    }

    /** A size label as the detail rows show it ("" for none). */
    public static String formatSize(String size) {
        return size == null ? "" : size.trim();
    }

    /** A direction word as the detail rows show it, capitalised ("" for none). */
    public static String formatOrientation(String orientation) {
        if (orientation == null || orientation.trim().isEmpty()) {
            return "";
        }
        String text = orientation.trim();
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** A scale as the detail rows show it ({@code 1:n} below 1, else {@code n:1}). */
    public static String formatScale(double scale) {
        if (scale <= 0) {
            return "";
        }
        return scale < 1 ? String.format("1:%.0f", 1 / scale) : String.format("%.0f:1", scale);
    }

    /** What an item is, for the detail rows: its description and its size. */
    public static String describeItem(Item item) {
        if (item == null) {
            return "";
        }
        String size = formatSize(item.getSizeLabel());
        return size.isEmpty() ? item.getDescription() : item.getDescription() + " " + size;
    }
}
