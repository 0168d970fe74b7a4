package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.UTFDataFormatException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import org.apache.commons.io.FileUtils;
import org.jogamp.vecmath.Tuple3d;
import org.w3c.dom.Document;

/**
 * Writes documents to their files and reads them back. A document file is XML: a
 * {@code <document name="...">} element holding a {@code <property name="..." value="..."/>} for each
 * of its properties (read back as text), a {@code <handle name="..." min="x y z" max="x y z"/>}
 * for each of its handles (the box it fills, placed; none when it has no box) and a
 * {@code <document>} element for each document below it. The handle of an outline shape (an
 * {@link ExtrudedPolygon}) also holds its {@code type} id and its {@code placement} (16 numbers, row by
 * row), and a {@code <line>} for each line of its own record; it is read back as the item of that type.
 * A shape (a fitted {@link Sphere2}) holds its {@code type} id and a {@code <line>} for each line of its
 * description, read back against the reference points of the session's model.
 * <p>
 * A model stream (bundle) starts with a header: the text {@code bundle}, the number of header
 * entries and each entry's name and value (texts). Then it holds either a tree of entries
 * (property records, see {@link Document2#readProperties}) followed by handle records (see
 * {@link HandleReader}), or, after the texts {@code models} and {@code 1}, models: {@link #ELEMENT},
 * {@link #END} and handle records (see {@link Document2#readBundle}).
 */
public class DocumentWriter {

    /** The text a model stream starts with. */
    public static final String BUNDLE = "bundle";

    /** The text that opens an element of a model stream's models; the element's name follows. */
    public static final String ELEMENT = "element";

    /** The text that closes an element of a model stream's models. */
    public static final String END = "end";

    private static final String DOCUMENT = "document";
    private static final String HANDLE = "handle";
    private static final String NAME = "name";
    private static final String MIN = "min";
    private static final String MAX = "max";
    private static final String TYPE = "type";
    private static final String PLACEMENT = "placement";
    private static final String LINE = "line";

    /** Flag holders left by the obfuscator; none are held. */
    public static Guard[] currentGuards() {
        return null;
    }

    /**
     * Writes a document, with its handles and the documents below it, to a file.
     *
     * @throws IOException
     *         when the file cannot be written.
     */
    public static void write(Document2 document, File file) throws IOException {
        try {
            Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            xml.appendChild(toElement(xml, document));
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(xml), new StreamResult(file));
        } catch (ParserConfigurationException | TransformerException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** The tag of a document's property, with its name and value. */
    private static final String PROPERTY = "property";

    private static final String VALUE = "value";

    private static Element toElement(Document xml, Document2 document) {
        Element element = xml.createElement(DOCUMENT);
        element.setAttribute(NAME, document.getName());
        for (Map.Entry<String, Object> property : document.getProperties().entrySet()) {
            if (property.getValue() != null) {
                Element propertyElement = xml.createElement(PROPERTY);
                propertyElement.setAttribute(NAME, property.getKey());
                propertyElement.setAttribute(VALUE, property.getValue().toString());
                element.appendChild(propertyElement);
            }
        }
        for (DocumentHandle handle : document.getHandles()) {
            Element handleElement = xml.createElement(HANDLE);
            if (handle.getName() != null) {
                handleElement.setAttribute(NAME, handle.getName());
            }
            Point3d[] corners = handle.getCorners();
            if (corners.length > 0) {
                Box2 box = new Box2();
                for (Point3d corner : corners) {
                    box.include(corner);
                }
                handleElement.setAttribute(MIN, format(box.getMin()));
                handleElement.setAttribute(MAX, format(box.getMax()));
            }
            if (handle instanceof CompositeRoute) {
                handleElement.setAttribute(TYPE, String.valueOf(handle.getTypeId()));
                handleElement.setAttribute(PLACEMENT, format(handle.getPlacement()));
                for (String line : ((CompositeRoute) handle).getInfoLines()) {
                    handleElement.appendChild(xml.createElement(LINE)).setTextContent(line);
                }
            } else if (handle instanceof BaseShape) {
                handleElement.setAttribute(TYPE, String.valueOf(handle.getTypeId()));
                for (String line : ((BaseShape) handle).getDescriptionLines()) {
                    handleElement.appendChild(xml.createElement(LINE)).setTextContent(line);
                }
            }
            element.appendChild(handleElement);
        }
        for (Document2 child : document.getChildren()) {
            element.appendChild(toElement(xml, child));
        }
        return element;
    }

    /**
     * Reads the document a file holds, with its handles and the documents below it; each document's
     * source is the file.
     *
     * @throws IOException
     *         when the file cannot be read or holds no document.
     */
    public static Document2 read(File file) throws IOException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException(file + ": " + e.getMessage(), e);
        }
        if (!DOCUMENT.equals(root.getTagName())) {
            throw new IOException(file + ": no " + DOCUMENT);
        }
        return fromElement(root, file.toPath());
    }

    private static Document2 fromElement(Element element, Path source) {
        Document2 document = new Document2(source);
        document.setName(element.getAttribute(NAME));
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element child) {
                if (HANDLE.equals(child.getTagName())) {
                    DocumentHandle handle = HandleReader.create(child.hasAttribute(TYPE) ? Integer.parseInt(child.getAttribute(TYPE)) : -1);
                    handle.setName(child.hasAttribute(NAME) ? child.getAttribute(NAME) : null);
                    List<String> lines = new ArrayList<>();
                    XmlUtils.toList(child.getElementsByTagName(LINE)).forEach(line -> lines.add(line.getTextContent()));
                    if (handle instanceof CompositeRoute) {
                        ((CompositeRoute) handle).loadFromLines(lines, null);
                        handle.transform(new Matrix4d(parse(child.getAttribute(PLACEMENT), 16)));
                    } else if (handle instanceof BaseShape) {
                        ((BaseShape) handle).loadLines(lines, Application.getConfig().getDocuments());
                    } else if (child.hasAttribute(MIN) && child.hasAttribute(MAX)) {
                        handle.include(parse(child.getAttribute(MIN)));
                        handle.include(parse(child.getAttribute(MAX)));
                    }
                    document.add(handle);
                } else if (PROPERTY.equals(child.getTagName())) {
                    document.setProperty(child.getAttribute(NAME), child.getAttribute(VALUE), true);
                } else if (DOCUMENT.equals(child.getTagName())) {
                    document.addChild(fromElement(child, source));
                }
            }
        }
        return document;
    }

    private static String format(Point3d p) {
        return p.x + " " + p.y + " " + p.z;
    }

    /** A matrix as its 16 numbers, row by row. */
    private static String format(Matrix4d m) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            text.append(i == 0 ? "" : " ").append(m.getElement(i / 4, i % 4));
        }
        return text.toString();
    }

    private static Point3d parse(String text) {
        return new Point3d(parse(text, 3));
    }

    private static double[] parse(String text, int count) {
        String[] parts = text.trim().split("\\s+");
        double[] values = new double[count];
        for (int i = 0; i < count; i++) {
            values[i] = Double.parseDouble(parts[i]);
        }
        return values;
    }

    /**
     * Reads the header of a model stream.
     *
     * @param log where a stream of no header is reported
     * @return the header's entries, by name; null when the stream does not start with a header
     * @throws IOException when the stream cannot be read
     */
    public static Settings2 readHeader(ModelStream in, ActionItemView log) throws IOException {
        try {
            if (in.available() > 0 && BUNDLE.equals(in.readUTF())) {
                Settings2 header = new Settings2();
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    header.put(in.readUTF(), in.readUTF());
                }
                return header;
            }
        } catch (EOFException | UTFDataFormatException e) {
            // no header: reported below
        }
        log.error("The stream is not a model bundle");
        return null;
    }

    /** The text that ends a handle record of a model stream's models. */
    public static final String END_HANDLE = "/handle";

    /** The text that opens the models of a model stream, after its header. */
    public static final String MODELS = "models";

    /**
     * Writes the header of a model stream of models: the text {@link #BUNDLE} and the header's
     * entries (prefix, password and key when given, stamp, options with {@code models} first,
     * description, file), then the text {@link #MODELS}. The models' version and the models follow.
     *
     * @param count the number of entries the models hold, 0 when unknown
     * @param stamp when the stream was made; null for now
     * @param context the application the stream is made in
     * @param file the name of the file the stream is made from
     */
    public static void writeHeader(String prefix, String password, int count, String key, Date stamp,
            String options, String description, Context2 context, ArchiveWriter out, String file) {
        Map<String, String> header = new LinkedHashMap<>();
        header.put("prefix", prefix == null ? "" : prefix);
        if (password != null && !password.isEmpty()) {
            header.put("password", password);
        }
        if (key != null && !key.isEmpty()) {
            options = "key=" + key + (options == null || options.isEmpty() ? "" : ";" + options);
        }
        header.put("stamp", String.valueOf((stamp == null ? new Date() : stamp).getTime()));
        header.put("options", MODELS + (options == null || options.isEmpty() ? "" : ";" + options));
        header.put("count", String.valueOf(count));
        header.put("description", description == null ? "" : description);
        header.put("file", file == null ? "" : file);
        try {
            out.writeUTF(BUNDLE);
            out.writeInt(header.size());
            for (Map.Entry<String, String> entry : header.entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeUTF(entry.getValue());
            }
            out.writeUTF(MODELS);
        } catch (IOException e) {
            Log.logger.error("Could not write the header of " + file + ": " + e.getMessage());
        }
    }

    /**
     * The document file of a document, as bytes (see {@link #write(Document2, File)}).
     *
     * @param handles whether the documents' handles are written
     * @param children whether the documents below it are written
     * @param compact whether the XML is left unindented
     * @param folder the folder the document's converted files are in; written on the top element when given
     * @param name the name the converted file is given; written on the top element when given
     * @throws IOException when the document cannot be written
     */
    public static byte[] write(Document2 document, boolean handles, boolean children, boolean compact, String folder,
            String name) throws IOException {
        try {
            Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element top = toElement(xml, document);
            if (!children) {
                for (Element child : XmlUtils.toList(top.getChildNodes())) {
                    if (DOCUMENT.equals(child.getTagName())) {
                        top.removeChild(child);
                    }
                }
            }
            if (!handles) {
                for (Element handle : XmlUtils.toList(top.getElementsByTagName(HANDLE))) {
                    handle.getParentNode().removeChild(handle);
                }
            }
            if (folder != null) {
                top.setAttribute("folder", folder);
            }
            if (name != null) {
                top.setAttribute("file", name);
            }
            xml.appendChild(top);
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, compact ? "no" : "yes");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            transformer.transform(new DOMSource(xml), new StreamResult(bytes));
            return bytes.toByteArray();
        } catch (ParserConfigurationException | TransformerException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * Writes a clip's document to a file in the background: first to a file of the temporary
     * folder, then moved to the target, replacing it. The document is given the target's path
     * ({@link PropertyKey2#PATH}), the file it came from, its album and tags, the options it was
     * written under and who wrote it. The progress listener is told each step (percent, what is done).
     *
     * @param target the file written
     * @param name the name the document is written under (for the messages)
     * @param tempDir the temporary folder, deleted once done
     * @param clip the clip whose document is written
     * @param source the file the document came from
     * @param priorTs when the document was last changed before the write: a later change is reported
     * @param program the program's folders
     * @param options the program's options, recorded with the document
     * @param environment the system the program runs on ({@code user.name} is recorded as the writer)
     * @param flags the caller's flags (not used by the writing)
     * @return the outcome: {@link ResultCode#FILEOK} with the file written, or {@link ResultCode#ERROR}
     */
    public static CompletableFuture<DialogResult> write(File target, String name, File tempDir, Clip clip,
            String source, long priorTs, FileSource program, Settings2 options, Map<String, String> environment,
            String album, String tags, BiConsumer<Float, String> progress, String flags) {
        return CompletableFuture.supplyAsync(() -> {
            DialogResult result = new DialogResult();
            long start = System.currentTimeMillis();
            Document2 document = clip == null ? null : clip.getDocument();
            try {
                if (document == null) {
                    throw new IOException("There is no document to write");
                }
                progress.accept(0f, Messages.get("documentwriter.preparing", name));
                document.setProperty(PropertyKey2.PATH, target.getAbsolutePath(), true);
                document.setProperty("source", source, true);
                document.setProperty("album", album, true);
                document.setProperty("tags", tags, true);
                document.setProperty("options", options == null ? null : options.toString(), true);
                document.setProperty("writtenBy", environment == null ? null : environment.get("user.name"), true);
                File temporary = new File(tempDir, target.getName());
                progress.accept(30f, Messages.get("documentwriter.writing", name));
                write(document, temporary);
                progress.accept(80f, Messages.get("documentwriter.moving", name, target.getParent()));
                Files.createDirectories(target.getAbsoluteFile().getParentFile().toPath());
                Files.move(temporary.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                if (document.getModifiedDate().getTime() != priorTs) {
                    result.getMessages().addText(Messages.get("documentwriter.changed"));
                }
                result.getMessages().addText(Messages.get("documentwriter.wrote", target));
                result.setFile(target);
                result.setStatus(ResultCode.FILEOK);
                progress.accept(100f, "Done");
            } catch (IOException | RuntimeException e) {
                result.setStatus(ResultCode.ERROR);
                result.getMessages().addException(e);
            } finally {
                FileUtils.deleteQuietly(tempDir);
                result.setTimes(start, System.currentTimeMillis());
            }
            return result;
        });
    }

    /** A point as shape files write it: "x y z". */
    public static String formatPoint(Tuple3d p) {
        return p.x + " " + p.y + " " + p.z;
    }

    /**
     * A point of a shape file ("x y z"), written against a reference point.
     *
     * @param reference the reference point added to it, or null
     */
    public static Point3d parsePoint(String text, Tuple3d reference) {
        String[] parts = text.trim().split("\\s+");
        Point3d p = new Point3d(Double.parseDouble(parts[0]),
                Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
        if (reference != null) {
            p.add(reference);
        }
        return p;
    }
}
