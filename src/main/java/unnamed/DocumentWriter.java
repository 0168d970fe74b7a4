package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jogamp.vecmath.Point3d;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Writes documents to their files and reads them back. A document file is XML: a
 * {@code <document name="...">} element holding a {@code <handle name="..." min="x y z" max="x y z"/>}
 * for each of its handles (the box it fills, placed; none when it has no box) and a
 * {@code <document>} element for each document below it.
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
            org.w3c.dom.Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            xml.appendChild(toElement(xml, document));
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(xml), new StreamResult(file));
        } catch (ParserConfigurationException | TransformerException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    private static Element toElement(org.w3c.dom.Document xml, Document2 document) {
        Element element = xml.createElement(DOCUMENT);
        element.setAttribute(NAME, document.getName());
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
                    DocumentHandle handle = new DocumentHandle();
                    handle.setName(child.hasAttribute(NAME) ? child.getAttribute(NAME) : null);
                    if (child.hasAttribute(MIN) && child.hasAttribute(MAX)) {
                        handle.include(parse(child.getAttribute(MIN)));
                        handle.include(parse(child.getAttribute(MAX)));
                    }
                    document.getHandles().add(handle);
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

    private static Point3d parse(String text) {
        String[] parts = text.trim().split("\\s+");
        return new Point3d(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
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
        } catch (java.io.EOFException | java.io.UTFDataFormatException e) {
            // no header: reported below
        }
        log.error("The stream is not a model bundle");
        return null;
    }
}
