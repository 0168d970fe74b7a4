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

import org.jogamp.vecmath.Tuple3f;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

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
    public static boolean writeXml(File xmlFile, Node2 rootNode, Env.Matrix2 uriMatrix) {
        boolean f = CsvFile.getGuards() == null;
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document xmlDoc = builder.newDocument();
            Element root = xmlDoc.createElement(strings[7]);
            xmlDoc.appendChild(root);
            if (rootNode instanceof Document2) {
                Document2 doc = ((Document2) rootNode);
                doc.forEachChildDocument((Consumer<Document2>) (node) -> {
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
            return true;
        } catch (ParserConfigurationException | TransformerException e) {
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
        return resolverH.applyTo(path, true).toFile();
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
            if (!ProfileWriter.write(dir, yearStr, folders, WriteMode.DEFAULT)) {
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
    public static boolean writeReport(File reportFile, Node2 rootNode, ArrayList<Color> keyedMap, Env.Matrix2 uriMatrix) {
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
    public static boolean writeReportDefault(File reportFile, Node2 rootNode, Env.Matrix2 uriMatrix) {
        ArrayList<Color> keyedMap = new ArrayList<>(64);
        keyedMap.add(null);
        return writeReport(reportFile, rootNode, keyedMap, uriMatrix);
    }
    public static void writeReportWith(File reportFile, Node2 rootNode, Env.Matrix2 uriMatrix, boolean appendTimestamp) {
        writeDetailedReport(reportFile, rootNode, uriMatrix, appendTimestamp);
    }
    public static boolean writeDetailedReport(File reportFile, Node2 rootNode, Env.Matrix2 uriMatrix, boolean appendTimestamp) {
        boolean f = CsvFile.getGuards() == null;
        SimpleDateFormat sdf = new SimpleDateFormat(strings[30]);
        List<String> lines = new ArrayList<>();
        String sourceInfo = FileSource.defaultDescription();
        FileSource src = FileSource.current();
        if (src != null) sourceInfo = src.getName() + "" + src.getVersion();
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
            doc.forEachHandle((n) -> {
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
                Env.Point3 pi = new Env.Point3(points.get(segIdx));
                Env.Point3 pj = new Env.Point3(points.get((segIdx + 1) % points.size()));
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
    public static String formatPoint(Env.Point3 pt, Project2 m2, Env.Matrix2 uriMatrix, String label) {
        boolean f = CsvFile.getGuards() == null;
        Env.Point3 clonePt = new Env.Point3(pt);
        Env.Point3 transformed = Normalizer.transform(clonePt, uriMatrix);
        float fx = (float) transformed.x * 1000;
        float fy = (float) transformed.y * 1000;
        float fz = (float) transformed.z * 1000;
        String f1 = strings[48] + String.format(Locale.US, strings[28], fx) + strings[108] + strings[99] + String.format(Locale.US, strings[28], fy) + strings[1] + strings[52] + String.format(Locale.US, strings[28], fz) + strings[29] + (!CollectionUtil.isBlank(label) ? strings[73] + label : empty1);
        if (Guard.current() != null) CsvFile.setGuards(new Guard[1]);
        return f1;
    }
    public static String formatSegment(Env.Matrix4 globalMatrix, Env.Matrix2 localMatrix, Project2 context) {
        Env.Matrix2 invMatrix = PointMath.compose(new Object[]{localMatrix, globalMatrix});
        Env.Matrix2 adjustedMatrix = PointMath.multiply(new Env.Matrix2[]{context.getTransform(false), invMatrix});
        Env.Matrix4 resultMatrix = new Env.Matrix4(adjustedMatrix);
        return Normalizer.format(resultMatrix, true, false);
    }
    public static String formatRounded(double value) {
        double rounded = Geometry2.round(value);
        return String.format(Locale.US, strings[77], rounded) + strings[11];
    }
    public static String formatScaled(double value, Env.Matrix2 localMatrix) {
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
        File resolvedPath = baseDir.resolve(resolverG.fileName(yearStr, true)).toFile();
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
        File resolvedPath = baseDir.resolve(resolverI.fileName(yearStr, true)).toFile();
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
    public static boolean writeSerial(File file, Node2 rootNode, Env.Matrix2 uriMatrix) {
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
    public static boolean writeReportDelegate(File reportFile, Node2 rootNode, Env.Matrix2 uriMatrix, boolean appendTimestamp) {
        return writeDetailedReport(reportFile, rootNode, uriMatrix, appendTimestamp);
    }
    public static boolean writeDisabled(File file, Node2 rootNode, Env.Matrix2 uriMatrix) {
        return false;
    }

    private static volatile int[] dimensionOrdinals;
    private static final String[] strings;

    static {
        String[] tmp0 = new String[130];
        int idx = 0;
        String buf = "";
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
            buf = "";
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
}
