package unnamed;

import annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

public class ArchiveImporter {

    public static final   String      defaultTag;
    private static final  int    RESULT_0     = 0;
    private static final  int    RESULT_1     = -1;
    private static final  int    RESULT_2     = -2;
    private static final  int    RESULT_3     = -3;
    private static final  int    RESULT_4     = -4;

    private ArchiveDb sourceDb;
    private File    sourceFile;
    private File    targetFile;
    @NotNull
    private ErrorLog log = ErrorLogs.NONE;

    private static final String[] texts;

    // decodes the packed string table, chunk by chunk, from two packed blocks
    static {
        String[] decoded = new String[8];
        int count = 0;
        String packed = "\r^\u0005pD\u001b=+U\u0005pV\u0006+1_\u00165\u0017\u001d;yT\u000c1Y\u001f(\u000cE\u00017RNh\u0018D\u00038^\u0002-\u0010[\u0010?E\u0000-+\u0016\\#X\u0001::S^p\u000b\u0000)+Q\u0005$\u0009\u000e8D\u00038^\u0002-tT\u00013\\\u00018\u0004yB\u000fp";
        int packedLength = packed.length();
        char chunkLength = '\u001b';
        int pos = -1;
        int key = 118;
        boolean lastBlock = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 47;
                        break;
                    case 1:
                        mask = 64;
                        break;
                    case 2:
                        mask = 22;
                        break;
                    case 3:
                        mask = 38;
                        break;
                    case 4:
                        mask = 65;
                        break;
                    case 5:
                        mask = 2;
                        break;
                    default:
                        mask = 62;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "\u007f4lI=kJ\\:+\u0010|2\u007f\u001b=q\u0003S/hS5iF\u0008}7s3+R1~DW}d]|kKW}jI?wJD8+S=l\u0003\\2+X3sLG/+T.?GW-\u007fSf?PY4{K9{\u0006^8lZ?f";
            packedLength = packed.length();
            chunkLength = '\n';
            pos = -1;
            key = 29;
            lastBlock = true;
        }
        texts = decoded;
        defaultTag = texts[7];
    }

    @Deprecated
    public static void main(String... args) {
        if (args.length < 2) {
            throw new IllegalArgumentException(texts[1]);
        }
        String arg = args[0];
        String target = args[1];
        if (CollectionUtil.isBlank(arg)) {
            throw new IllegalArgumentException(texts[0]);
        }
        ArchiveImporter worker = new ArchiveImporter();

        worker.migrate(new File(arg), target == null ? null : new File(target));
    }

    public int migrate(File source, File target) {

        int[] effects = TileGeometry.getCachedArray();
        sourceFile = source;
        targetFile = target;


        boolean legacyArchive = DataItem.SPEC.isSupported(sourceFile);
        boolean importArchive = ArchiveDb.isArchive(sourceFile);

        if (!legacyArchive && !importArchive) {
            Log.LOGGER.error(new StringBuilder(texts[5]).append(source).toString());
            return -3;
        }

        Path expectedOutputPath = null;
        // with a cached array set, the steps below run on into the later checks
        resolve: {
            if (!CollectionUtil.isSet(targetFile)) {
                if (legacyArchive) {
                    targetFile = sourceFile.toPath().getParent().toFile();
                    if (effects == null) {
                        break resolve;
                    }
                } else {
                    if (sourceFile.isDirectory()) {
                        String expectedOutputDir = sourceFile.getName();
                        String suffix = DataItem.SPEC.getSuffix();
                        Path output = sourceFile.toPath().resolve(new StringBuilder(String.valueOf(expectedOutputDir)).append(suffix).toString());
                        targetFile = output.toFile();
                        if (effects == null) {
                            break resolve;
                        }
                    }
                    targetFile = sourceFile;
                    expectedOutputPath = resolveBackupDir(true);
                    targetFile = expectedOutputPath.toFile();
                    break resolve;
                }
            }
            if (legacyArchive) {
                Defaults.clean(sourceFile, true);
                if (effects == null) {
                    break resolve;
                }
            }
            if (importArchive) {
                if (!FileResolver.CHECKER.exists(targetFile)) {
                    expectedOutputPath = resolveBackupDir(false);
                } else {
                    expectedOutputPath = targetFile.toPath();
                }
            }
        }

        if (expectedOutputPath != null && !Defaults.verify(expectedOutputPath, false)) {
            return RESULT_4;
        }
        Log.LOGGER.debug(new StringBuilder(texts[4]).append(sourceFile).append(texts[3]).append(targetFile).toString());

        Outcome result = performMigration(legacyArchive);
        if (result != Outcome.SUCCESS) {
            return RESULT_1;
        }

        if (!legacyArchive || isNestedIn()) {
            return RESULT_0;
        }
        return RESULT_2;
    }

    public Path resolveBackupDir(boolean parent) {
        Path parentPath = targetFile.toPath().getParent();
        if (parent) {
            parentPath = parentPath.getParent();
        }
        return parentPath.resolve(texts[2]);
    }

    protected boolean isNestedIn() {
        Locator existingRoot = Tree.find(sourceDb.getRootNode().getId(), Traversal.CHILD_DIRECT);
        if (existingRoot == null || existingRoot.getRoot() == null) {
            return false;
        }

        var path = existingRoot.getRoot();
        Path parentParent = targetFile.toPath().getParent().getParent();
        return ArchiveDb.isNestedPath(path, parentParent);
    }

    private Outcome performMigration(boolean legacyMode) {

        if (legacyMode) {
            Path targetPath = targetFile.toPath();
            Path sourceFolder = sourceFile.toPath();
            ArchiveDb sourceArchive = new ArchiveDb(targetPath, sourceFolder, null, true, LocatorVersion.LOCATOR_LEGACY);
            sourceDb = ArchiveDb.upgrade(sourceArchive, targetPath);
            boolean ok = sourceDb.validate((List) null);
            if (!ok) {
                return Outcome.FAIL;
            }
            return Outcome.SUCCESS;
        }

        Path backupDir = resolveBackupDir(false);

        ArchiveDb importDb = new ArchiveDb(sourceFile.toPath(), null, null, false, LocatorVersion.LOCATOR_V1);
        if (!importDb.isOpen()) {
            return Outcome.FAIL;
        }

        Tree tree = importDb.getTree();
        Locator locator = (Locator) tree.lookup(NodeKind.LOCATOR, Traversal.DFS);
        if (!locator.getRoot().isResolved()) {
            locator.getEditor().relocate(sourceFile.toPath());
        }

        Log.LOGGER.debug(tree.describe());

        return migrateLocators(backupDir, importDb, tree);
    }

    private Outcome migrateLocators(@NotNull Path backupDir, @NotNull ArchiveDb db, @NotNull Tree tree) {
        RootLocator root = tree.getRoot();
        boolean legacy = root.isLegacy();

        List<Base> targets = legacy ?
                CollectionUtil.toList(new Base[0]) :
                CollectionUtil.toList(new Base[]{Projection.TYPE_R, Projection.TYPE_T, Projection.TYPE_S, Projection.TYPE_Q});

        tree.walk(entry -> {
            LeafNode leaf;
            int[] effects = TileGeometry.getCachedArray();
            Node node = entry.getNode();
            if ( !(node instanceof LeafNode)) {
                return;
            }
            leaf = (LeafNode)node;
            if (effects != null) {
                return;
            }
            if (leaf.isSkipped()) {
                return;
            }

            Projection target = leaf.getTarget();
            targets.remove(target);
            File targetLeafFile = backupDir.resolve(target.toString().trim() + leaf.getDescriptor().getSuffix()).toFile();
            leaf.setFile(targetLeafFile);
        });

        return migrateImages(db, targets);
    }

    private Outcome migrateImages(@NotNull ArchiveDb db, @NotNull List<Base> targets) {
        int[] effects = TileGeometry.getCachedArray();
        Store depots = db.getStore();
        if (depots instanceof Book book) {
            if (effects != null) {
                return Outcome.SKIP;
            }
            if (targets.isEmpty()) {
                return Outcome.SUCCESS;
            }
            var result = Outcome.SUCCESS;
            for (var type2 : targets) {
                var opaqueType = type2.withAlpha(false);
                var color  = book.getHandle(opaqueType);
                var depth  = book.getImage(opaqueType.withFlag(ColorMode.DEPTH));
                try {
                    if (!color.isValid() || depth == null) {
                        log.warn(texts[6]);
                        if (effects == null)
                            continue;
                    }
                    book.write(type2, color.getData(), depth, ImageFormat.JPG);
                } catch (IOException error) {
                    log.record(error);
                    result = Outcome.FAIL;
                }

            }
            return result;
        }
        return Outcome.SKIP;
    }

}
