package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import java.awt.Color;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.jogamp.vecmath.Matrix4d;

public class BundleLoader
extends BaseLoader {
    protected TreeNode rootNode = new TreeNode();
    private String prefix = "";
    private Config context;
    private boolean detached;
    private List<Settings2> entries = new ArrayList<Settings2>();
    private Context2 settings;
    private AtomicInteger processedCount = new AtomicInteger(0);
    private AtomicInteger failedCount = new AtomicInteger(0);
    public static final String headerKey;
    public static final String dataKey;
    public static final String stampKey;
    public static final String flagKey;
    public static final String entryKey;
    private static final String[] strings;
    public int[] slots = new int[12];
    public int mode = 0;


    public BundleLoader(Context2 settings, Config context) {
        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = 0;
        }
        this.settings = settings;
        this.context = context;
    }

    public BundleLoader(Context2 settings, Config context, boolean detached, String prefix, @NotNull ErrorLog log) {
        super(log);
        this.prefix = prefix;
        log.reset(0);
        Arrays.fill(this.slots, 0);
        this.settings = settings;
        this.context = context;
        this.detached = this.context == null || this.context.getImporter() == null;
    }

    @Override
    public Document2 load(ModelStream in) throws Exception {
        Clip initialClip = Project.currentClip;
        if (initialClip == null) {
            this.getLog().error(strings[23]);
            return null;
        }
        if (!AppContext3.canLoad(initialClip, this.context)) {
            this.getLog().error(strings[49]);
            return null;
        }
        long start = System.currentTimeMillis();
        int total = in.available();
        this.entries = new ArrayList<Settings2>();
        this.processedCount.set(0);
        this.failedCount.set(0);
        Settings2 typeCounts = new Settings2();
        long[] times = new long[10];
        Settings2 header = DocumentWriter.readHeader(in, this.getLog());
        if (header == null) {
            return null;
        }
        this.archivePassword = header.getString(strings[33], null);
        boolean bundleHasReferences = false;
        boolean rootLabelInBundle = false;
        boolean bundleContainsModels = false;
        String entriesString = (String)header.get(strings[56]);
        if (entriesString != null) {
            // Header options: each entry is a command, optionally followed by a value.
            String[] split = entriesString.split(";");
            for (int n = 0; n < split.length; ++n) {
                String[] values = split[n].trim().split("=");
                String command = values[0].trim().toLowerCase();
                if (command.equals(strings[39])) {
                    bundleHasReferences = true;
                } else if (command.equals(strings[14])) {
                    if (values.length == 2) {
                        this.archiveKey = values[1].trim();
                    }
                } else if (command.equals(strings[1])) {
                    rootLabelInBundle = true;
                } else if (command.equals(strings[57])) {
                    bundleContainsModels = true;
                    this.getLog().info(strings[26]);
                }
            }
        }
        boolean prefixMatch = bundleHasReferences || ((String)header.get(strings[24])).toLowerCase().trim().equals(this.prefix.toLowerCase().trim());
        Document2 muse2 = Project.targetDocument;
        boolean dataJustGenerated = Project.dataJustGenerated;
        Color color = Project.color;
        InsertOptions flags = Project.insertOptions;
        File ex = Project.cacheDir;
        int limit = Project.maxEntries;
        boolean locked = Project.locked;
        File fileHandle = Project.sourceFile;
        Path path = fileHandle != null ? fileHandle.toPath() : null;
        Document2 assembledMuse;
        if (!bundleContainsModels) {
            this.rootNode.setData(new Settings2());
            this.rootNode.setName(this.prefix);
            Settings2 classic = this.rootNode.getData();
            classic.put(strings[2], header);
            Settings2 headerCopy = new Settings2();
            headerCopy.put(strings[52], header.get(strings[43]));
            classic.put(strings[45], headerCopy);
            classic.put(strings[3], Boolean.valueOf(prefixMatch));
            List<TreeNode> nodes = new ArrayList<TreeNode>();
            List<TreeNode> roots = new ArrayList<TreeNode>();
            Map<Integer, TreeNode> tmap = new HashMap<Integer, TreeNode>();
            int count = in.readInt();
            for (int n2 = 0; n2 < count; ++n2) {
                Settings2 props = Document2.readProperties(in, this.archivePassword, this.archiveKey);
                if (props != null) {
                    int id = (Integer)props.get(strings[0]);
                    String label = (String)props.get(strings[28]);
                    int parentId = props.containsKey(strings[48]) ? (Integer)props.get(strings[54]) : Integer.MIN_VALUE;
                    TreeNode info = new TreeNode();
                    nodes.add(info);
                    info.setData(new Settings2());
                    Settings2 ret = info.getData();
                    ret.put(strings[27], props);
                    info.setName(rootLabelInBundle ? this.prefix : label);
                    tmap.put(id, info);
                    if (parentId == Integer.MIN_VALUE) {
                        this.getLog().info(strings[35] + info.getName() + strings[29] + id);
                        roots.add(info);
                    }
                }
            }
            // Attach every node to its parent, or to the root when the parent is unknown.
            for (TreeNode node : nodes) {
                Settings2 info = (Settings2)node.getData().get(strings[27]);
                ((Integer)info.get(strings[17])).intValue();
                int parentId = info.containsKey(strings[54]) ? (Integer)info.get(strings[54]) : Integer.MIN_VALUE;
                TreeNode parent = parentId != Integer.MIN_VALUE ? tmap.get(parentId) : null;
                if (parent != null) {
                    parent.addChild(node);
                } else {
                    this.rootNode.addChild(node);
                }
            }
            this.getLog().info(strings[55]);
            Settings2 childMap = new Settings2();
            assembledMuse = BundleLoader.buildTree(muse2, this.rootNode, this.settings, initialClip, color, locked, dataJustGenerated, this.getLog(), childMap);
            if (assembledMuse != null) {
                assembledMuse.setLoader(this);
            }
            this.results.put(strings[37], assembledMuse);
            this.rootNode.setLoaded(true);
            this.getLog().info(strings[16]);
            boolean hasLimit = in.readBoolean();
            int entryLimit = hasLimit ? in.readInt() : 0;
            if (hasLimit) {
                this.getLog().report(ActionInfo.CATEGORY, new Messages(strings[42], Integer.valueOf(entryLimit)));
            }
            int percent = 0;
            while (hasLimit ? entryLimit-- > 0 : in.available() > 0) {
                if (this.processedCount.get() > limit) {
                    break;
                }
                try {
                    in.available();
                } catch (Exception e) {
                    this.getLog().error(strings[19]);
                    break;
                }
                long current = in.getPosition();
                float progress = 100.0F * current / total;
                if (Math.floor(progress) != percent) {
                    percent = (int)Math.floor(progress);
                    this.getLog().setProgress(Float.valueOf(progress));
                    this.reportProgress(Long.valueOf(current), Long.valueOf(total));
                }
                DocumentHandle h = BundleLoader.readHandle(in, this.archivePassword, this.archiveKey, path, this.matrix, flags, ex, dataJustGenerated, false, null, this.context, tmap, this.rootNode, childMap, this.getLog(), times, typeCounts, this.processedCount, this.failedCount);
                if (h == null) {
                    break;
                }
            }
            this.getLog().report(ActionInfo.CATEGORY, new Messages(strings[21], this.processedCount));
            Iterator iterator = typeCounts.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                int importId = (Integer)entry.getKey();
                int total2 = (Integer)entry.getValue();
                this.getLog().report(ActionInfo.CATEGORY, new Messages(strings[51], DocumentHandle.typeName(importId), Integer.valueOf(total2)));
            }
            this.getLog().report(ActionInfo.CATEGORY, new Messages(strings[53], Integer.valueOf(this.getFailedCount())));
            long elapsedSeconds = (System.currentTimeMillis() - start) / 1000L;
            long elapsedMinutes = elapsedSeconds / 60L;
            elapsedSeconds -= elapsedMinutes * 60L;
            StringBuilder sb = new StringBuilder(strings[10]);
            sb.append((int)(times[0] / 1E09));
            sb.append(strings[6]);
            sb.append((int)(times[1] / 1E09));
            sb.append(strings[8]);
            sb.append((int)(times[2] / 1E09));
            sb.append(strings[40]);
            sb.append((int)(times[3] / 1E09));
            sb.append(strings[20]);
            sb.append((int)(times[4] / 1E09));
            sb.append(strings[38]);
            sb.append((int)(times[5] / 1E09));
            this.getLog().log(LogLevel.INFO, Messages.format(strings[18], Long.valueOf(elapsedMinutes), Long.valueOf(elapsedSeconds), sb.toString()));
        } else {
            String label = in.readUTF();
            if (!strings[15].equalsIgnoreCase(label)) {
                return null;
            }
            String v = in.readUTF();
            if (!strings[12].equalsIgnoreCase(v)) {
                return null;
            }
            String prefix = rootLabelInBundle ? this.prefix : null;
            assembledMuse = Document2.readBundle(in, this.archivePassword, this.archiveKey, muse2, prefix, this.rootNode.getDescription(), color, initialClip, locked, dataJustGenerated, bundleHasReferences, path, this.matrix, flags, ex, this.getLog(), times, typeCounts, this.processedCount, this.failedCount);
            if (assembledMuse != null) {
                assembledMuse.setLoader(this);
            }
            this.results.put(strings[5], assembledMuse);
        }
        DocumentRef ref = DocumentRef.of(initialClip.getDocument());
        Config config = assembledMuse.getConfig();
        if (fileHandle != null) {
            this.sourceInfo = SourceInfo.create(fileHandle.toPath(), ref, config);
            this.sourceInfo.format = ExportFormat.MSZ.toString();
            this.sourceInfo.password = this.archivePassword;
            this.sourceInfo.key = this.archiveKey;
            this.sourceInfo.containsModels = bundleContainsModels;
        }
        return assembledMuse;
    }

    @Nullable
    public static DocumentHandle readHandle(ModelStream in, String archivePassword, String archiveKey, @Nullable Path tempDir, Matrix4d dropped, InsertOptions flags, File cacheDir, boolean dataJustGenerated, boolean dataFromClipboard, Clip clip, Config context, Map<Integer, TreeNode> tmap, TreeNode rootEntry, Settings2 childMap, @NotNull ActionItemView log, long[] times, Settings2 prune, @NotNull AtomicInteger processedCount, @NotNull AtomicInteger failedCount) {
        long s1 = System.nanoTime();
        int batchSize = 1000;
        DocumentHandle h;
        try {
            h = HandleReader.read(in, context, archivePassword, archiveKey, tempDir);
        } catch (Exception e) {
            log.logException(e);
            return null;
        }
        if (h == null) {
            log.logText(LogLevel.ERROR, strings[41]);
            failedCount.incrementAndGet();
            return h;
        }
        if (!h.isValid()) {
            log.logMessage(new Messages(strings[32], h.toString()));
            failedCount.incrementAndGet();
            return h;
        }
        if (Context2.allowedTypes != null && !Context2.allowedTypes.contains(h.getTypeId())) {
            log.logMessage(new Messages(strings[47], Integer.valueOf(h.getTypeId()), h));
            return h;
        }
        if (times != null) {
            times[0] += System.nanoTime() - s1;
        }
        long s2 = System.nanoTime();
        if (dropped != null) {
            h.transform(dropped);
        }
        if (times != null) {
            times[1] += System.nanoTime() - s2;
        }
        long s3 = System.nanoTime();
        Clip targetClip;
        Document2 dataModel;
        if (clip != null) {
            targetClip = clip;
            dataModel = targetClip.getDocument();
        } else {
            TreeNode cn = tmap.get((int)h.getParentId());
            if (cn == null) {
                cn = rootEntry;
                Settings2 rnClassic = rootEntry.getData();
                // An encapsulating root hands its entries to its first child.
                if (rnClassic != null && rnClassic.containsKey(strings[36]) && rootEntry.hasChildren()) {
                    cn = rootEntry.getChild(0);
                }
            }
            if (times != null) {
                times[2] += System.nanoTime() - s3;
            }
            long s4 = System.nanoTime();
            dataModel = (Document2)childMap.get(cn);
            targetClip = (Clip)childMap.getExtra(cn);
            if (times != null) {
                times[3] += System.nanoTime() - s4;
            }
            s3 = System.nanoTime();
            Settings2 attrs = cn.getData();
            String assignedColor = attrs.getString(strings[25], "");
            String assignedGroup = cn.getData().getString(strings[13], "");
            if (!CollectionUtil.isEmpty(assignedColor)) {
                h.setAttribute(strings[22], assignedColor + " " + h.getLabel(), false);
            }
            if (!CollectionUtil.isEmpty(assignedGroup)) {
                h.setAttribute(strings[4], assignedGroup, false);
            }
        }
        if (times != null) {
            times[4] += System.nanoTime() - s3;
        }
        long s5 = System.nanoTime();
        int sizeK = (int)h.getSize();
        processedCount.incrementAndGet();
        if (dataJustGenerated && context != null && context.getImporter() != null) {
            context.getImporter().importHandle(h, targetClip, flags, dataFromClipboard, sizeK, cacheDir);
        } else {
            dataModel.add(h);
        }
        h.finish();
        if (times != null) {
            times[5] += System.nanoTime() - s5;
        }
        if (prune != null) {
            prune.put(Integer.valueOf(h.getTypeId()), Integer.valueOf(prune.getInt(Integer.valueOf(h.getTypeId()), 0) + 1));
        }
        if (processedCount.get() % (10 * batchSize) == 0) {
            Log.LOGGER.debug(strings[11] + processedCount.get());
        }
        return h;
    }

    public static Document2 buildTree(Document2 muse, TreeNode entryNode, Context2 settings, Clip clip, Color defaultColor, boolean locked, boolean dataGenerated, @NotNull ActionItemView log, Settings2 times) {
        if (entryNode == null || clip == null) {
            return null;
        }
        boolean encapsulate = entryNode.getData().getBoolean(strings[36], false);
        boolean targetIsGroup = entryNode.isGroup();
        if (encapsulate && targetIsGroup) {
            return BundleLoader.buildTree(muse, entryNode.getChildren().get(0), settings, clip, defaultColor, locked, dataGenerated, log, times);
        }
        if (targetIsGroup && entryNode.getParent() == null) {
            Settings2 dx = entryNode.getChildren().get(0).getData();
            Settings2 fetchInfo = (Settings2)dx.get(strings[27]);
            String fetchField = fetchInfo != null ? (String)fetchInfo.get(strings[34]) : null;
            Attributes2 fetchAttrs = new Attributes2();
            if (fetchField != null) {
                fetchAttrs.setText(fetchField);
            }
            fetchAttrs.append(strings[30]);
            if (fetchInfo != null) {
                fetchInfo.put(strings[50], fetchAttrs.getText());
            }
        }
        Clip currentClip = Clip.create(muse, (Settings2)entryNode.getData().get(strings[27]), settings, entryNode.getName(), entryNode.getDescription(), defaultColor, clip, locked, dataGenerated, log);
        Document2 currentMuse = currentClip.getDocument();
        times.putPair(entryNode, currentMuse, currentClip);
        if (entryNode.getChildren() != null) {
            for (Object child : entryNode.getChildren()) {
                BundleLoader.buildTree(null, (TreeNode)child, settings, currentClip, defaultColor, locked, dataGenerated, log, times);
            }
        }
        return currentMuse;
    }

    @Override
    public TreeNode getTree() {
        return this.rootNode;
    }

    public List<Settings2> getEntries() {
        return this.entries;
    }

    public TreeNode getRootNode() {
        return this.rootNode;
    }

    public int getProcessedCount() {
        return this.processedCount.get();
    }

    public int getFailedCount() {
        return this.failedCount.get();
    }

    @Override
    public void loadText(InputStreamReader reader) throws Exception {
    }

    /**
     * Takes the options of the next load from render options: the clip and document loaded into,
     * the color, the insert options, the file, and how many handles are read at most.
     */
    public void configure(RenderOptions2 options) {
        Project.currentClip = options.layout;
        Project.targetDocument = options.section;
        Project.color = options.color;
        Project.insertOptions = options.style;
        Project.sourceFile = options.sourceFile;
        Project.maxEntries = options.maxDepth;
    }

    static {
        // Decodes the string table: two encoded blocks of length-prefixed segments, each with its own key.
        String[] decoded = new String[58];
        int count = 0;
        String data = "\u0008\"\u0009\u0013)\u0004U2pF\u0004*\u0006\u0009#\nE;c\u000b\u00114\u000eG7ii\u00002\u0008I\u0005\u00064\u0004T.\u0006\u000c)\u000fD2b\u000cA5G\u0001.}E\u0002/\u0005F~\u0006\u0009#\nE;c\u0016A5G\u00018xJ\u0005/\u0005F~eL\u0004f\u000eO*c]A\u0005\u0004(\u001fS'\u000f5/\u0006D-+\u0004\u0013#\nE7\u007fCA\u000e)'\u0005E2tWA4\u000e@:+\u0004\u0001P\u0005\u00064\u0004T.\u0003\n#\u0012\u0006\u000c)\u000fD2b\u001f5.\u000e\u0001*cA\u0004f\u0004G~eL\u0004f\u0009T0uH\u0004f\u0002R~sQ\u0008*\u001f\u0002\u0008\"\r\u00033\u0005E2t\n\r)\nE;u$5.\u000e\u0001<dJ\u0005*\u000e\u0001=~Q\r\"KO1e\u0004\u0003#KS;p@A \u001eS*yA\u0013\u000fA5G\u0001?eP\u0013/\u0009T*tWA\u000e\u00033\u0005E2t\n\u0009'\u0005E2tW\u000b\u00122\u0012M;uh\u0000$\u000eM\u001f/)KB2xTA2\u0004\u00012~E\u0005f\u001fI;1F\u0014(\u000fM;1M\u000f2\u0004\u0006\u00114\u000eG7i\u0005\u0002)\u0007N,\u00175.\u000e\u0001<dJ\u0005*\u000e\u00016~H\u00055KL1uA\r5\n\u00114\u0004Q;cP\u0008#\u0018\u0005\r'\u0009D2";
        int dataLength = data.length();
        int segmentLength = 2;
        int key = 67;
        boolean secondBlock = false;
        int pos = -1;
        while (true) {
            ++pos;
            char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
            int n = 0;
            do {
                int mask;
                switch (n % 7) {
                    case 0:
                        mask = 34;
                        break;
                    case 1:
                        mask = 5;
                        break;
                    case 2:
                        mask = 40;
                        break;
                    case 3:
                        mask = 98;
                        break;
                    case 4:
                        mask = 29;
                        break;
                    case 5:
                        mask = 82;
                        break;
                    default:
                        mask = 103;
                        break;
                }
                chars[n] = (char)(chars[n] ^ (key ^ mask));
                ++n;
            } while (n < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos < dataLength) {
                segmentLength = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            secondBlock = true;
            data = "5\u001ez=\u0006\n9\u0016u<R\n4|Z:\u0004}_g8\u000e{K}=J\u000crpPe8J\u00008\u0008i_`*Q\u0006.}\u0005\u007f[g:N\u000cKQ|-\u0006\u000c2mLjc\u0006\u000b|Pp8V\u001a)u_g<\u0004mLv<\u000b9M?yG\r8pPty\nk[u<T\u000c2z[`\u000c9M?yK\u0008,iW}>\u0006\u001aX\u001e{8H\r0|\u001ep6S\u000589P|-\u0006\u000b99Lv8B\u000c{K}=J\u000cruW~0R\u0005jJr4V\u0005jJr4V\u0009mW~<U\u001d=tN\u0004\u007fRr>\u000b{K}=J\u000crmGc<\u0006i_a<H\u001d*MVvyD\u001c2}RvyE\u00082wQgyD\u000c|uQr=C\r|pPg6\u0006\u001d4pM3:J\u0000,\n\u007f[g:N%={[\u007f\u000c{K}=J\u000crzQf7R\u0005jJr4V\r{K}=J\u000cr\u007f_z5C\r\u0006i_a<H\u001d\"MVvyC\u0007(kWv*\u0006\u0008.|\u001ec5G\n9}\u001ez7\u0006\u001d4|\u001eg+C\u000c\u0007vNg0I\u0007/\u0006tQw<J\u001a";
            dataLength = data.length();
            segmentLength = 5;
            key = 59;
            pos = -1;
        }
        strings = decoded;
        headerKey = strings[7];
        dataKey = strings[31];
        stampKey = strings[44];
        flagKey = strings[46];
        entryKey = strings[9];
    }

}
