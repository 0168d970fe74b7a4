package unnamed;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3f;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class UnitFormatter {
    private UnitFormatter() {
    }
    private static final Locale frenchLocale;
    private static final int precision = 5;
    public static final Messages lengthUnit;
    public static final Messages areaUnit;
    public static final Messages volumeUnit;
    public static final Messages timeUnit;
    public static final Messages angleUnit;
    public static final Messages massUnit;
    public static final Messages speedUnit;
    public static final Messages forceUnit;
    public static final Messages energyUnit;
    public static final Messages powerUnit;
    public static final Messages pressureUnit;
    public static final Messages densityUnit;
    public static final Messages temperatureUnit;
    public static final Messages flowUnit;
    public static final Messages frequencyUnit;
    public static final Messages currencyUnit;
    public static final Messages dimensionlessUnit;

    public static final String keyPrefix;
    public static final String keySuffix;
    public static final String keyMiddle;
    public static final String keyRoot;
    public static final String keyAlt;
    public static final String empty1 = "";
    public static final String empty2 = "";
    public static final String empty3 = "";
    public static final String newline = "\n";
    public static final String keyComment;
    public static final String lineSeparator;
    public static final String tab = "\t";
    public static final String keyFormat;
    public static final FileResolver resolverG;
    public static final FileResolver resolverH;
    public static final FileResolver resolverI;
    public static final FileResolver resolverJ;
    public static final FileResolver resolverK;
    public static final FileResolver resolverL;
    public static final FileResolver resolverM;
    public static final FileResolver resolverN;
    public static final FileResolver resolverO;
    public static final FileResolver resolverP;
    public static final FileResolver resolverQ;
    public static final FileResolver resolverR;
    public static final FileResolver resolverS;
    public static final FileResolver resolverT;
    public static final FileResolver resolverU;
    public static final FileResolver resolverV;
    public static final FileResolver resolverW;
    public static final FileResolver resolverX;
    public static final FileResolver resolverY;
    public static final FileResolver resolverZ;
    public static final FileResolver resolverAa;
    public static final FileResolver resolverAb;
    public static final FileResolver resolverAc;
    public static final FileResolver resolverAd;
    public static final FileResolver resolverAe;
    public static final FileResolver resolverAf;
    public static final FileResolver resolverAg;
    public static final FileResolver resolverAh;
    public static final FileResolver resolverAi;
    public static final FileResolver resolverAj;
    public static final FileResolver resolverAk;
    public static final FileResolver resolverAl;
    public static final FileResolver resolverAm;
    public static final FileResolver resolverAn;
    public static final FileResolver resolverAo;
    public static final FileResolver resolverAp;
    public static final FileResolver resolverAq;
    public static final FileFormat[] formatTypes;
    public static boolean writeXml(File xmlFile, Node2 rootNode, Matrix4d uriMatrix) {
        boolean f = CsvFile.getGuards() == null;
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document xmlDoc = builder.newDocument();
            Element root = xmlDoc.createElement(strings[7]);
            xmlDoc.appendChild(root);
            if (rootNode instanceof Document2) {
                Document2 doc = ((Document2) rootNode);
                doc.forEachChild((Consumer<Document2>) (node) -> {
                    root.appendChild(xmlDoc.createElement(node.getName()));
                });
            }
            Iterator<DocumentHandle> iterator = Document2.collectHandles(rootNode).iterator();
            while (iterator.hasNext()) {
                DocumentHandle pd = iterator.next();
                root.appendChild(xmlDoc.createElement(pd.getGroupName()));
            }
            TransformerFactory tFactory = TransformerFactory.newInstance();
            Transformer transformer = tFactory.newTransformer();
            transformer.setOutputProperty(strings[94], strings[49]);
            transformer.setOutputProperty(strings[122], empty1);
            transformer.transform(new DOMSource(xmlDoc), new StreamResult(xmlFile));
            return true;
        } catch (ParserConfigurationException | TransformerException | DOMException e) {
            Log.LOGGER.debug(Log.stackTraceOf(e));
        }
        return false;
    }
    private static Charset charset() {
        return Charset.forName(strings[53]);
    }
    public static BufferedWriter newWriter(Path path) throws IOException {
        File file = resolveFile(path);
        Charset charset = charset();
        return new BufferedWriter(new FileWriter(file, charset));
    }
    private static File resolveFile(Path path) {
        return new File(resolverH.resolve(path.toString(), true));
    }

    public static BufferedReader newReader(Path path) throws IOException {
        File file = resolveFile(path);
        Charset charset = charset();
        return new BufferedReader(new FileReader(file, charset));
    }

    public static List<String> readAllLines(Path path) throws IOException {
        return Files.readAllLines(path, charset());
    }
    public static boolean writeAllFiles(Path dir, Map<String, List<DocumentHandle>> yearMap) {
        boolean f = CsvFile.getGuards() == null;
        for (Map.Entry<String, List<DocumentHandle>> yearEntry : yearMap.entrySet()) {
            String yearStr = yearEntry.getKey();
            List<DocumentHandle> folders = yearEntry.getValue();
            Log.LOGGER.info(strings[97], yearStr);
            if (!ProfileWriter.writeToPath(dir, yearStr, folders, WriteMode.DEFAULT)) {
                Log.LOGGER.error(strings[10], yearStr);
                return false;
            }
        }
        return true;
    }
    public static void putFormatted(PropertyKey key, Object raw, Map<PropertyKey, String> props) {
        props.put(key, formatValue(raw, frenchLocale, precision));
    }
    public static String formatValue(Object raw, Locale locale, int decimals) {
        boolean f = CsvFile.getGuards() == null;
        if (raw == null) return null;
        String formatted;
        if (raw instanceof Quantity) {
            Quantity qty = (Quantity) raw;
            formatted = formatMeasure(qty, locale, decimals);
        } else if (raw instanceof Color) {
            Color colorValue = (Color) raw;
            formatted = Numbers.format(colorValue);
        } else if (raw instanceof Number) {
            Number number = (Number) raw;
            if (Numbers.isIntegral(number)) {
                formatted = number.toString();
            } else {
                formatted = UnitEnum.format(number, decimals, 1, locale);
            }
        } else if (raw instanceof Desktop3) {
            Desktop3 vector = (Desktop3) raw;
            formatted = vector.toString();
        } else if (raw instanceof String) {
            String strValue = (String) raw;
            return strValue;
        } else if (raw instanceof Boolean || raw instanceof Path || raw.getClass().isEnum()) {
            return raw.toString();
        } else {
            Log.LOGGER.error(strings[34], raw);
            formatted = raw.toString();
        }
        return CollectionUtil.sanitize(formatted);
    }
    private static String formatMeasure(Quantity<?> qty, Locale locale, int decimals) {
        boolean f = CsvFile.getGuards() == null;
        DimensionType type = qty.getDimension();
        switch (ordinalMap()[type.ordinal()]) {
            case 1: {
                return qty.to(Unit.METRE).format(decimals, locale);
            }
            case 2: {
                return qty.to(AreaUnit.METRE2).format(decimals, locale);
            }
            case 3: {
                return qty.to(VolumeUnit.METRE3).format(decimals, locale);
            }
            case 4: {
                return qty.to(AngleUnit.RADIAN).format(decimals, locale);
            }
            case 5: {
                return qty.to(TimeUnit2.SECONDS).format(decimals, locale);
            }
            default:
                break;
        }
        String f1 = qty.format(decimals, locale);
        return f1;
    }
    public static Map<String, List<DocumentHandle>> groupByName(Node2 rootNode) {
        List<DocumentHandle> descendants = Document2.collectHandles(rootNode);
        return indexByName(descendants);
    }
    public static Map<String, List<DocumentHandle>> indexByName(List<DocumentHandle> nodes) {
        boolean f = CsvFile.getGuards() == null;
        Map<String, List<DocumentHandle>> nameMap = new HashMap<>();
        if (nodes == null) return nameMap;
        for (DocumentHandle node : nodes) {
            String name = node.getGroupName();
            List<DocumentHandle> siblings = nameMap.get(name);
            if (siblings == null) {
                siblings = new ArrayList<>();
                nameMap.put(name, siblings);
                if (f) siblings = nameMap.get(name);
            }
            siblings.add(node);
        }
        return nameMap;
    }
    public static boolean writeReport(File reportFile, Node2 rootNode, ArrayList<Color> keyedMap, Matrix4d uriMatrix) {
        boolean f = CsvFile.getGuards() == null;
        List<String> lines = new ArrayList<>();
        Context2 ctx = Context2.getInstance();
        lines.add(strings[69] + ctx.getApplicationName() + strings[88] + ctx.getVersion() + empty1);
        lines.add(empty2);
        String rightNow = new SimpleDateFormat(strings[72]).format(new Date());
        lines.add(rightNow);
        lines.add(strings[57]);
        lines.add(strings[41]);
        lines.add(strings[17]);
        lines.add(strings[91]);
        lines.add(strings[118]);
        String title = empty1 + rootNode.getName();
        lines.add(title);
        rootNode.appendReportLines(lines, 0, rootNode, keyedMap, uriMatrix);
        lines.add(strings[115]);
        lines.add(strings[58]);
        lines.add(empty3);
        String content = String.join(newline, lines);
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(reportFile))) {
            bw.write(content);
            return true;
        } catch (IOException e) {
            Log.LOGGER.error(strings[119] + Log.stackTraceOf(e));
            return false;
        }
    }

    public static boolean isSpecialType(FileFormat fmt) {
		return ExportFormat.MSZ.equals(fmt) || ExportFormat.VSZ.equals(fmt);
	}
    public static boolean isSpecialKind(XmlFileFilter filter) {
        return ExportFormat.MSZ.accepts(filter) || ExportFormat.VSZ.accepts(filter);
    }
    public static boolean writeReportDefault(File reportFile, Node2 rootNode, Matrix4d uriMatrix) {
        ArrayList<Color> keyedMap = new ArrayList<>(64);
        keyedMap.add(null);
        return writeReport(reportFile, rootNode, keyedMap, uriMatrix);
    }
    public static void writeReportWith(File reportFile, Node2 rootNode, Matrix4d uriMatrix, boolean appendTimestamp) {
        writeDetailedReport(reportFile, rootNode, uriMatrix, appendTimestamp);
    }
    public static boolean writeDetailedReport(File reportFile, Node2 rootNode, Matrix4d uriMatrix, boolean appendTimestamp) {
        boolean f = CsvFile.getGuards() == null;
        SimpleDateFormat sdf = new SimpleDateFormat(strings[30]);
        List<String> lines = new ArrayList<>();
        String sourceInfo = FileSource.defaultDescription();
        FileSource src = FileSource.current();
        if (src != null) sourceInfo = src.getName() + " " + src.getVersion();
        lines.add(strings[63]);
        lines.add(strings[121] + Context2.getInstance().getApplicationName());
        lines.add(strings[112]);
        lines.add(strings[117]);
        lines.add(strings[37] + sdf.format(new Date()));
        lines.add(strings[74] + sourceInfo);
        lines.add(strings[56]);
        lines.add(strings[46]);
        rootNode.appendDetailedLines(lines, 0, rootNode, uriMatrix, strings[60], appendTimestamp);
        String content = String.join(newline, lines);
        boolean writeOk = false;
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(reportFile))) {
            bw.write(content);
            writeOk = true;
        } catch (IOException e) {
            Log.LOGGER.error(strings[114] + Log.stackTraceOf(e));
        }
        Document2 parent2 = null;
        List<Bundle> m2List = new ArrayList<>();
        if (rootNode instanceof Bundle) {
            parent2 = ((Bundle) rootNode).getDocument();
            m2List.add((Bundle) rootNode);
        } else if (rootNode instanceof Document2) {
            Document2 doc = (Document2) rootNode;
            doc.forEachItem((n) -> {
                if (n instanceof Bundle) {
                    m2List.add((Bundle) n);
                }
            });
            parent2 = doc;
        }
        if (CollectionUtil.isEmpty((Collection) m2List) || parent2 == null) return writeOk;
        boolean hasData = false;
        List<String> dataLines = new ArrayList<>();
        dataLines.add(strings[104]);
        dataLines.add(strings[82] + Context2.getInstance().getApplicationName());
        dataLines.add(strings[68]);
        dataLines.add(strings[50]);
        dataLines.add(strings[51] + sdf.format(new Date()));
        dataLines.add(strings[128] + sourceInfo);
        dataLines.add(strings[109]);
        for (Bundle bundle : m2List) {
            if (!bundle.isIncluded()) continue;
            List<? extends Tuple3f> points = bundle.getPoints(false);
            if (CollectionUtil.isEmpty(points) || points.size() < 2) continue;
            hasData = true;
            String dimName = bundle.getDocument().getLocation().relativeTo(parent2.getLocation());
            String nameStr = bundle.getName().replaceAll(" ", "");
            String line = strings[55] + empty1
                    + nameStr
                    + tab + strings[20] + empty1 + dimName + empty1;
            String lbl = stripNewlines(bundle.getDescription());
            if (!CollectionUtil.isBlank(lbl)) {
                String cleanedLbl = lbl.replace(empty1, empty1);
                line += tab + strings[125] + empty1 + cleanedLbl + empty1;
            }
            dataLines.add(line);
            int segCount = points.size() + (bundle.isClosed() ? 1 : 0);
            for (int segIdx = 0; segIdx < segCount - 1; segIdx++) {
                Point3d pi = new Point3d(points.get(segIdx));
                Point3d pj = new Point3d(points.get((segIdx + 1) % points.size()));
                double radius = 2.0F * bundle.getRadius(false);
                String segLine = strings[65] + tab + strings[76]
                        + formatPoint(pi, bundle.getProject(), uriMatrix, null) + tab
                        + strings[123] + formatPoint(pj, bundle.getProject(), uriMatrix, null)
                        + tab + strings[92] + empty1 + formatScaled(radius, uriMatrix) + empty1;
                dataLines.add(segLine);
            }
        }
        if (hasData) {
            File dataFile = new File(Defaults.removeExtension(reportFile.getAbsolutePath()) + strings[71]);
            String dataContent = String.join(newline, dataLines);
            try (BufferedWriter bw = new BufferedWriter(new FileWriter(dataFile))) {
                bw.write(dataContent);
            } catch (IOException e) {
                Log.LOGGER.error(strings[14] + Log.stackTraceOf(e));
                writeOk = false;
            }
        }
        return writeOk;
    }
    public static String formatLabel(String nodeName, int index, Node2 context, boolean appendTimestamp) {
        String label = !CollectionUtil.isBlank(nodeName) ? nodeName : DocumentHandle.defaultName(index);
        String labelStr = empty1 + CollectionUtil.normalize(label);
        if (appendTimestamp && context instanceof Document2) {
            Document2 docRef = (Document2) context;
            labelStr = docRef.labelPrefix(context, appendTimestamp) + labelStr;
        }
        return labelStr.replaceAll(" ", empty2);
    }
    public static String stripNewlines(String input) {
        return input != null ? CollectionUtil.normalize(input.replace(newline, empty3)) : empty1;
    }
    public static String formatPoint(Point3d pt, Project2 m2, Matrix4d uriMatrix, String label) {
        boolean f = CsvFile.getGuards() == null;
        Point3d clonePt = new Point3d(pt);
        Point3d transformed = Normalizer.transform(clonePt, uriMatrix);
        float fx = (float) transformed.x * 1000;
        float fy = (float) transformed.y * 1000;
        float fz = (float) transformed.z * 1000;
        String f1 = strings[48] + String.format(Locale.US, strings[28], fx) + strings[108] + strings[99] + String.format(Locale.US, strings[28], fy) + strings[1] + strings[52] + String.format(Locale.US, strings[28], fz) + strings[29] + (!CollectionUtil.isBlank(label) ? strings[73] + label : empty1);
        if (Guard.current() != null) CsvFile.setGuards(new Guard[1]);
        return f1;
    }
    public static String formatSegment(Matrix4d globalMatrix, Matrix4d localMatrix, Project2 context) {
        Matrix4d invMatrix = PointMath.compose(new Object[]{localMatrix, globalMatrix});
        Matrix4d adjustedMatrix = PointMath.multiply(new Matrix4d[]{context.getTransform(false), invMatrix});
        Matrix4d resultMatrix = new Matrix4d(adjustedMatrix);
        return Normalizer.format(resultMatrix, true, false);
    }
    public static String formatRounded(double value) {
        double rounded = Geometry2.round(value);
        return String.format(Locale.US, strings[77], rounded) + strings[11];
    }
    public static String formatScaled(double value, Matrix4d localMatrix) {
        double scale = localMatrix != null ? localMatrix.getScale() : 1.0;
        double scaledValue = value * scale * 1000;
        return String.format(Locale.US, strings[28], scaledValue) + strings[12];
    }
    public static String parseUnitName(String rawUnit) {
        boolean f = CsvFile.getGuards() == null;
        String unitName;
        String upper = rawUnit.toUpperCase();
        if (upper.equals(strings[38])) {
            unitName = strings[60];
        } else if (upper.equals(strings[120])) {
            unitName = strings[26];
        } else {
            unitName = strings[126];
        }
        return unitName;
    }
    public static boolean writeMapFiles(Path dir, Map<String, List<DocumentHandle>> yearMap) {
        boolean f = CsvFile.getGuards() == null;
        for (Map.Entry<String, List<DocumentHandle>> yearEntry : yearMap.entrySet()) {
            String yearStr = yearEntry.getKey();
            List<DocumentHandle> folders = yearEntry.getValue();
            if (!writeDataFile(dir, yearStr, folders)) return false;
        }
        return true;
    }
    public static boolean writeSummaryFiles(Path dir, Map<String, List<DocumentHandle>> yearMap) {
        boolean f = CsvFile.getGuards() == null;
        for (Map.Entry<String, List<DocumentHandle>> yearEntry : yearMap.entrySet()) {
            String yearStr = yearEntry.getKey();
            List<DocumentHandle> folders = yearEntry.getValue();
            if (!writeTextFile(dir, yearStr, folders)) return false;
        }
        return true;
    }

    public static boolean verifyArchive(File targetDir, Path zipPath) {
        Path tempDir = targetDir.toPath().resolve(strings[54]);
        if (CollectionUtil.isUnset(zipPath) || !zipPath.toFile().exists()) {
            Log.LOGGER.error(strings[39] + zipPath);
            return false;
        }
        if (!Defaults.prepareDirectory(tempDir, true)) return false;
        int stage = StreamReader.extract(zipPath.toString(), targetDir.toString(), tempDir.toString());
        if (stage != 0) return false;
        return true;
    }
    public static boolean writeDataFile(Path baseDir, String yearStr, List<DocumentHandle> folders) {
        boolean f = CsvFile.getGuards() == null;
        if (folders.isEmpty()) return true;
        DocumentHandle firstFolder = folders.get(0);
        if (!firstFolder.supportsDataFile()) return true;
        File resolvedPath = baseDir.resolve(resolverG.resolve(yearStr, true)).toFile();
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(resolvedPath))) {
            String header = Platform.CURRENT.commentPrefix() + strings[43] + DateUtil.formatNowDefault() + newline;
            writer.write(header);
            String columns = Platform.CURRENT.commentPrefix() + CollectionUtil.join(tab, firstFolder.getColumnNames()) + strings[113];
            writer.write(columns);
            for (DocumentHandle folder : folders) {
                folder.writeData(writer);
            }
            return true;
        } catch (IOException e) {
            Log.LOGGER.error(strings[75] + Log.stackTraceOf(e));
            return false;
        }
    }
    public static boolean writeTextFile(Path baseDir, String yearStr, List<DocumentHandle> folders) {
        boolean f = CsvFile.getGuards() == null;
        if (folders.isEmpty()) return true;
        DocumentHandle firstFolder = folders.get(0);
        if (!firstFolder.supportsTextFile()) return true;
        File resolvedPath = baseDir.resolve(resolverI.resolve(yearStr, true)).toFile();
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(resolvedPath))) {
            String line1 = Platform2.CURRENT.commentPrefix() + Platform2.CURRENT.format(strings[127], DateUtil.formatNowDefault()) + newline;
            writer.write(line1);
            String line2 = newline;
            writer.write(line2);
            for (DocumentHandle folder : folders) {
                folder.writeText(writer);
            }
            return true;
        } catch (IOException e) {
            Log.LOGGER.error(strings[8] + Log.stackTraceOf(e));
            return false;
        }
    }
    public static boolean writeSerial(File file, Node2 rootNode, Matrix4d uriMatrix) {
        boolean f = CsvFile.getGuards() == null;
        try (SerialOutput serialOut = new SerialOutput(file)) {
            List<DocumentHandle> foldersList = Document2.collectHandles(rootNode);
            if (foldersList != null) for (
            	DocumentHandle f1 : foldersList)
            {
                f1.writeSerial(serialOut, uriMatrix);
            }
            return true;
        } catch (IOException e) {
            Log.LOGGER.debug(Log.stackTraceOf(e));
            return false;
        }
    }
    public static boolean writeReportDelegate(File reportFile, Node2 rootNode, Matrix4d uriMatrix, boolean appendTimestamp) {
        return writeDetailedReport(reportFile, rootNode, uriMatrix, appendTimestamp);
    }
    public static boolean writeDisabled(File file, Node2 rootNode, Matrix4d uriMatrix) {
        return false;
    }

    private static volatile int[] dimensionOrdinals;
    private static final String[] strings;

    static {
        String[] tmp0 = new String[130];
        int idx = 0;
        String buf = "\u000ba$\u001e\n\u0002\u0013b\u0010\u000ba$\u001e\nL\u0010\u000c`=\u000f\u000b\u0016\u0009\u001b|\u0003\r{!\u000b\u000ba$\u001eW\u000e\u0005\u0010h9\u0002\u0003\u0004f=\u0009\u000ba$\u001eW\u0003\u0012\u001bn\u0005\u0013`)\u000f\u0015\"=`8\u0006\u001dB\u000e\u0011{m\u001d\u000b\u000b\u0014\u001b/9\u0002\u001cB\u0013\u000bb \u000b\u000b\u001b@\u0018f!\u000fCB\u000b\u000ba$\u001eW\u0007\u000e\u001b}*\u0013\u001f=`8\u0006\u001dB\u000e\u0011{m\u001d\u000b\u000b\u0014\u001b/9\u0002\u001cB\u0006\u0017c(\u0019Y\r\u0006^t0\u0003^b \u0003^b \n\u000ba$\u001eW\u0004\u000f\u000cl(!=`8\u0006\u001dB\u000e\u0011{m\u001d\u000b\u000b\u0014\u001b/9\u0002\u001cB\u0012\u0011z9\u000f\nB\u0006\u0017c(PY\u0003\u000ek+\u0003\u0008|7\u00180n \u000fp6\u0019\u000ejD:\u0016\u0011\u0009\nf\"\u0004p!\u000f\u0012`?\n\u000ba$\u001eW\u0003\u000e\u0019c(\r\u000ba$\u001eW\u0012\u0012\u001b|>\u001f\u000b\u0007\u00037Am\u0003\u000e{>\u0006\rc)\u001a\u000b\u0016\u0001]\u0009\u000ba$\u001eW\u0016\u0009\u0013j\u0003\u0017a$\u0004\u0017a.\u0002\u0003\u0014\u007f*\u0004[!|\u000c\u0002\u0013b\u0013\u0007v4\u0013T/-Sk)J1*Z\u0013bw\u0019\n\u0003\u0013|7\u0003\u0011m'\u0009\u000ba$\u001eW\u0004\u000c\u0011x\u0019(n!\u001f\u001cB\u000f\u0018/8\u0004\u0012\u000c\u000f\u0009am\u001e\u0000\u0012\u0005D/6\u0017\u0007P|4\u0007\u001b\r\u000c\u0010\u000ba$\u001eW\u0016\u0005\u0013\u007f(\u0018\u0018\u0016\u0015\u000cj\u0006:n9\u000fCB\u00023B\u0013?}.\u0002\u0010\u0014\u0005^a\"\u001eY\u0004\u000f\u000ba)PY\u0003\u0012`*\u00057{(\u0007\n\u0003\r{=\r^J5\u001a\u0016\u0010\u0014\u001bkm\u0005\u0017B\u0003\u001b:z\u0009\u000ba$\u001eW\u000f\u0001\r|(S\"`GTOMS\"`GTOMS\"`GTOMS\"`GTOMS\"`GTOMS\"`GT\n\u000ba$\u001eW\u0012\u000f\u0009j?\u0002&/\u0003\u0007j>\u0009+a$\u001e\nX@\u0013b\u0006:n9\u000fCB\u0003^Um\u0005+[\u000bGA\u0007\u001bw9\u0018\u0018\u0001\u0014\u0006,@\u0018><B(S\"`GTOMS\"`GTOMS\"`GTOMS\"`GTOMS\"`GTOMS\"`GT(C2pWD_]C2pWD_]C2pWD_]C2pWD_]C2pWD_]C2pWD\r;a)J\u0016\u0004@\u000cj=\u0005\u000b\u0016\u0003\u000ec4\u0002\u0013b\u0004\r{(\u001a\u0003\u0009}!\u000c3`)\u000f\u0015B\u0012\u001b\u007f\"\u0018\r\u0003\u0006b!\u0007-J\n'<,4\u0005[|cO\n\u0003\u001an((S\"`GTOMS\"`GTOMS\"`GTOMS\"`GTOMS\"`GTOMS\"`GT\n,j=\u0005\u000b\u0016@\u0011im\n\u000ba$\u001eW\u0011\u0010\u001bj)";
        int marker = buf.length();
        char codeLen = 5;
        int i = -1;
        int blockKey = 102;
        boolean secondBlock = false;
        while (true) {
            i++;
            char[] seg = buf.substring(i, i + codeLen).toCharArray();
            // every char is xored with the block key and a seven-entry mask table
            for (int pos = 0; pos < seg.length; pos++) {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 24;
                        break;
                    case 1:
                        mask = 105;
                        break;
                    case 2:
                        mask = 43;
                        break;
                    case 3:
                        mask = 12;
                        break;
                    case 4:
                        mask = 31;
                        break;
                    case 5:
                        mask = 4;
                        break;
                    default:
                        mask = 6;
                        break;
                }
                seg[pos] = (char) (seg[pos] ^ (blockKey ^ mask));
            }
            tmp0[idx++] = new String(seg).intern();
            if ((i += codeLen) < marker) {
                codeLen = buf.charAt(i);
                continue;
            }
            if (secondBlock) {
                break;
            }
            buf = "\u0004X\u0007:(\"6u^\u0010;\u0012?NH\u0002\u0011\n\u0008{S\u00116%g\r\u0013\u0010\u0005\"\u0005{}:\u001b|\u0008\u0008E\u001d=?\"\u007f{\u001f\u0018E\u001d#8g+4^H8..1>\n\u001c'9g!:^\u0009o:.)>\u0010H\u0005\u001dx'\u0002|\u0004~\u0004[)\u00043^\u0005#\u00038Y\u001e\u0003/R\u001c\u0004uK\u0004;\u000b\u0018X\r.(\"!{H\u0011o\u0003+D\u000f\u0003#u\n\u0003(\\\u000f\u00032L\u000b\u0003)\\\u0005\u0009{\\\r=/.*5\n\u000c.D\u0001;r# 5Y\u0001;%\u0003#u\u001c(v\u0007Ebqjhv\u0007Ebqjhv\u0007Ebqjhv\u0007Ebqjhv\u0007Ebqjhv\u0007Ebq\u0009\u001fc)\u0002\u0019\u0013\u0000\u0009\n\u0006(F\u000c./*\u00062D\u000c*23\u0012.D\u0001;r#,6O\u0006<5(+7O\u001b<\u0005.D\u0001;r\u0017\u000cX\u0001;5)\"{^\u0000*|!,7O\u001bo3!e W\u000e.D\u0001;r!7>[\u001d*2$<\u0003{sH\u0003:^\u001c\u000b.D\u0001;r1*7_\u0005*\u00037K\u001b\r.D\u0001;r$0)X\r!?>\u0006\u0009E\u001d;94\u0003?R\u000e\u00041Y\u0007!\u0003?K\u001c\u00026G(v\u0007Ebqjhv\u0007Ebqjhv\u0007Ebqjhv\u0007Ebqjhv\u0007Ebqjhv\u0007Ebq\u0003=H\u0010\u00039K\u0003(v\u0007Ebqjhv\u0007Ebqjhv\u0007Ebqjhv\u0007Ebqjhv\u0007Ebqjhv\u0007Ebq\u0001Q\u001c\u0018E\u001d#8g+4^H8..1>\n\u001c'9g7>Z\u0007=(}e(f\u0017Urazxf\u0017Urazxf\u0017Urazxf\u0017Urazxf\u0017Urazxf\u0017Ura\u0005uD\u0009\"9\u0009\u000eD\u0001;/}e6G(v\u0007Ebqjhv\u0007Ebqjhv\u0007Ebqjhv\u0007Ebqjhv\u0007Ebqjhv\u0007Ebq\u001c\u0018E\u001d#8g+4^H8..1>\n\u001c'9g7>Z\u0007=(}e\u0004\u0012d+\u0007\u000b\u0018X\r.(\"!{H\u0011o\n6O\u000c&=j1\"Z\r\u0003\u000feH\u0004#F\u001b7\u0005\u0015e<\n|\u00016\r\u0008_\u0005\"=5<{E\u000eoy4\u0008\u0008E\u001d=?\"\u007f{\u00047E\u000b$";
            marker = buf.length();
            codeLen = 11;
            i = -1;
            blockKey = 67;
            secondBlock = true;
        }
        strings = tmp0;
        keyFormat = strings[66];
        keyRoot = strings[0];
        keySuffix = strings[116];
        keyAlt = strings[81];
        keyPrefix = strings[96];
        keyComment = strings[23];
        keyMiddle = strings[35];
        frenchLocale = Locale.FRENCH;
        lengthUnit = new Messages(strings[4]);
        areaUnit = new Messages(strings[6]);
        volumeUnit = new Messages(strings[101]);
        timeUnit = new Messages(strings[24]);
        angleUnit = new Messages(strings[18]);
        massUnit = new Messages(strings[45]);
        speedUnit = new Messages(strings[70]);
        forceUnit = new Messages(strings[13]);
        energyUnit = new Messages(strings[9]);
        powerUnit = new Messages(strings[47]);
        pressureUnit = new Messages(strings[19]);
        densityUnit = new Messages(strings[89]);
        temperatureUnit = new Messages(strings[36]);
        flowUnit = new Messages(strings[33]);
        frequencyUnit = new Messages(strings[98]);
        currencyUnit = new Messages(strings[103]);
        dimensionlessUnit = new Messages(strings[95]);
        lineSeparator = System.lineSeparator();
        resolverG = new FileResolver(strings[79]);
        resolverH = new FileResolver(strings[107]);
        resolverI = new FileResolver(strings[80]);
        resolverJ = new FileResolver(strings[42]);
        resolverK = new FileResolver(strings[61]);
        resolverL = new FileResolver(strings[86]);
        resolverM = new FileResolver(strings[3]);
        resolverN = new FileResolver(strings[62]);
        resolverO = new FileResolver(strings[67]);
        resolverP = new FileResolver(strings[90]);
        resolverQ = new FileResolver(strings[84]);
        resolverR = new FileResolver(strings[22]);
        resolverS = new FileResolver(strings[93]);
        resolverT = new FileResolver(strings[110]);
        resolverU = new FileResolver(strings[105]);
        resolverV = new FileResolver(strings[64]);
        resolverW = new FileResolver(strings[40]);
        resolverX = new FileResolver(strings[31]);
        resolverY = new FileResolver(strings[16]);
        resolverZ = new FileResolver(strings[87]);
        resolverAa = new FileResolver(strings[100]);
        resolverAb = new FileResolver(strings[5]);
        resolverAc = new FileResolver(strings[106]);
        resolverAd = new FileResolver(strings[83]);
        resolverAe = new FileResolver(strings[27]);
        resolverAf = new FileResolver(strings[78]);
        resolverAg = new FileResolver(strings[15]);
        resolverAh = new FileResolver(strings[44]);
        resolverAi = new FileResolver(strings[102]);
        resolverAj = new FileResolver(strings[21]);
        resolverAk = new FileResolver(strings[59]);
        resolverAl = new FileResolver(strings[32]);
        resolverAm = new FileResolver(strings[111]);
        resolverAn = new FileResolver(strings[129]);
        resolverAo = new FileResolver(strings[25]);
        resolverAp = new FileResolver(strings[85]);
        resolverAq = new FileResolver(strings[124]);
        formatTypes = new FileFormat[]{FileFormat.DEFAULT};
    }

    static int[] ordinalMap() {
        int[] result = dimensionOrdinals;
        if (result != null) return result;
        result = new int[DimensionType.values().length];

        try {
            result[DimensionType.LENGTH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            result[DimensionType.SURFACE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            result[DimensionType.VOLUME.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            result[DimensionType.ANGLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            result[DimensionType.TIME.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            result[DimensionType.MASS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            result[DimensionType.NONE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        dimensionOrdinals = result;
        return result;
    }

    /** A text made safe for a report line: its markup characters escaped. */
    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * A length in metres as text in the unit chosen in the settings.
     *
     * @param system the coordinate system of the report (its scale is applied), or null
     */
    public static String formatLength(float length, Matrix4d system) {
        double l = system == null ? length : length * system.getScale();
        return new Quantity<>(Unit.METRE, l).to(Unit.PIVOT).format(3);
    }
}
