package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.cache.BaseCache;
import app.cache.CacheRegistry;
import app.cache.PackageType;
import app.cache.StringEntry;
import app.cache.StringKey;

import org.apache.batik.anim.dom.SAXSVGDocumentFactory;
import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Renders SVG files to BufferedImage using Batik.
 */
public class SvgRenderer {

  private static final FileResolver svgFolder;
  private static final String[] stringTable;

  // Decodes the string table: each blob holds chunks, each prefixed by its length
  static {
    final int[] mask = {10, 113, 123, 43, 65, 4, 29};
    final String[] blobs = {"\u000eru0S\u00134hz=Z\u001a\u000e]UZ\u001b\u0016\u0012\u000e\u0019ti/E\u0007\u0019o\u007f,Z\u0012\u0013\u0011\u0014ec2E\\\u0019\u000ba#/O\u001e\u0008\u0012j\u007f\u000b>iy._\u0016\u0018]Hi+\u00109cf=`\u0006J.gb/\u0016>\u0005\u0013i\u000b9cf=`\u0006J.gb/\u0003\u0010go\u0005\u001bg`/S\u0003\nob!\u0012tkrW\u0003\u000b\u001enirT\u0012\u001e\u0014m\"+W\u0001\u0004\"bi/B\u001a\u0004\u001cre3X\u0007\u0014hd9D\u001a\u001e\u0006\u0014h`5X\u0016\">iy0RS\u0004\u0012r,.S\u0012\u000e]rd9\u0016 <:&h3U\u0006\u0007\u0018hx|M\u000e\u00109cf=`\u0006J.gb/\u0016>\u0005\u0013i", "y.>w\u0015\u0014CU5kk\u0010F^_a?s\u0014\u0014~l\u0006k\u007f\u001eWXW$%o\u0009^ ?z\\\\LI)\u0005{3\"z\u001d\u0009^ ?z\\\\LI)\u0005I52w\u0014\u001fy.>w\u0015\u0014CU5ki\u0014ZI_3ko\u0019Q\ri\u0017\u000c;\u0018YL]$k\u000b~$!z'A\ri %h\u000by.>i\u0018Q_\u001a\u000f.l\u0003I7,\u0005{3\"z\u001d\u0004\\('w\u0005V(%n\u0009\u0004\\('w\u001dt.kH's\r_-.v\u0014ZY\u001a6\"o\u0019\u0014YR$kr\u0015\u0014VG"};
    final char[] firstLengths = {'\u0005', '\u0020'};
    final int[] keys = {119, 48};
    final String[] table = new String[29];
    int count = 0;
    for (int pass = 0; pass < blobs.length; pass++) {
      final String blob = blobs[pass];
      char chunkLength = firstLengths[pass];
      int pos = 0;
      while (true) {
        final char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
        int j = 0;
        do {
          chars[j] = (char) (chars[j] ^ (keys[pass] ^ mask[j % 7]));
          j++;
        } while (j < chars.length);
        table[count++] = new String(chars).intern();
        pos += chunkLength;
        if (pos >= blob.length()) {
          break;
        }
        chunkLength = blob.charAt(pos);
        pos++;
      }
    }
    stringTable = table;
    svgFolder = new FileResolver(stringTable[23]);
  }

  // Prevent instantiation
  private SvgRenderer() {
  }

  /**
   * Renders an SVG from a URL to an image with background.
   * @param url the SVG URL
   * @param width the desired width
   * @param height the desired height
   * @param bg background color (or null)
   * @param hash not used
   * @return the rendered image or null
   */
  public static BufferedImage renderSvg(URL url, int width, int height, Color bg, String hash) {
    if (url == null) {
      return null;
    }

    try {
      System.setProperty(stringTable[10], stringTable[8]);

      // Create document factory
      SAXSVGDocumentFactory factory = createSvgFactory();
      if (factory == null) {
        return null;
      }

      // Create document from URL
      Document doc = factory.createDocument(url.toString());

      // Text of the embedded element
      String text = "";
      Node tagNode = doc.getElementsByTagName(stringTable[0]).item(0);
      Node textNode = null;
      if (tagNode != null) {
        textNode = doc.getElementsByTagName(stringTable[19]).item(0);
        text = textNode.getTextContent();
      }

      // Platform dependent replacements
      String platform = FileSource.getPlatform();
      platform = platform == null ? stringTable[26] : platform;
      if (!platform.contains(stringTable[9]) && !platform.contains(stringTable[7])) {
        text = text.replace(stringTable[4], stringTable[5]).replace(stringTable[17], stringTable[6]);
      } else {
        text = text.replace(stringTable[14], stringTable[22]).replace(stringTable[21], stringTable[24]);
      }

      // Set Text
      if (tagNode != null) {
        doc.getElementsByTagName(stringTable[19]).item(0).setTextContent(text);
      }

      // Render to image
      return renderDocument(width, height, bg, doc);

    } catch (final IOException e) {
      Log.logger.error(stringTable[20] + url);
      Log.logger.error(e);
    }

    return null;
  }

  /**
   * Creates an SVG document factory.
   */
  private static SAXSVGDocumentFactory createSvgFactory() {
    final String parser = XMLResourceDescriptor.getXMLParserClassName();
    return new SAXSVGDocumentFactory(parser);
  }

  /**
   * Renders an SVG document to a BufferedImage.
   */
  private static BufferedImage renderDocument(int width, int height, Color bg, Document doc) {
    // Build GVT tree
    final UserAgentAdapter adapter = new UserAgentAdapter();
    final BridgeContext bridgeContext = new BridgeContext(adapter);
    final org.apache.batik.gvt.GraphicsNode rootGN = new GVTBuilder().build(bridgeContext, doc);

    // Get document size for scaling
    final double svgDocHeight = bridgeContext.getDocumentSize().getHeight();
    final double svgDocWidth = bridgeContext.getDocumentSize().getWidth();

    // Create image
    final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    final Graphics2D g2d = (Graphics2D) image.getGraphics();

    // Set background if specified
    if (bg != null) {
      g2d.setColor(bg);
      g2d.fillRect(0, 0, width, height);
    }

    // Configure rendering hints
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);

    // Calculate scale to fit
    final double delta = Math.min(width / svgDocWidth, height / svgDocHeight);
    g2d.scale(delta, delta);

    // Translate
    g2d.translate(0, 0);

    // Paint the SVG
    rootGN.paint(g2d);

    g2d.dispose();

    return image;
  }

  /**
   * Renders an SVG from a URL to an image without background.
   */
  public static BufferedImage renderSvg(URL url, int width, int height) {
    return renderSvg(url, width, height, null, null);
  }

  /**
   * Renders an SVG from a URL to a square image.
   */
  public static BufferedImage renderSvg(URL url, int width) {
    return renderSvg(url, width, width, null, null);
  }

  /**
   * Renders an SVG from a URL string to a square image.
   */
  public static BufferedImage renderSvgFromString(String path, int width) {
    try {
      return renderSvg(new URL(path), width, width, null, null);
    } catch (MalformedURLException e) {
      Log.logger.error(stringTable[1]);
      return null;
    }
  }

  /**
   * Renders a specific element from an SVG file by ID.
   * @param id the SVG element ID
   * @param color color to apply (or null for none)
   * @param hash attribute value to set (or null)
   * @return the rendered image or null
   */
  public static BufferedImage renderSvgElement(String id, Color color, String hash) {
    return renderSvgElement(id, color, hash, 200, 200);
  }

  /**
   * Renders a specific element from an SVG file by ID to a given size.
   * @param id the SVG element ID
   * @param color color to apply (or null for none)
   * @param hash attribute value to set (or null)
   * @param width the desired width
   * @param height the desired height
   * @return the rendered image or null
   */
  public static BufferedImage renderSvgElement(String id, Color color, String hash, int width, int height) {
    try {
      final Path localFile = Paths.get(svgFolder.resolve(stringTable[3], false));
      final StringKey cl = StringKey.of(PackageType.APP_PACKAGE, localFile);
      final StringEntry rule = BaseCache.registry.load(cl);

      // Parse SVG document
      final Document doc = parseDocument(rule);
      if (doc == null) {
        Log.logger.error(stringTable[13], rule);
        return null;
      }

      // Find the element by ID and set its attributes
      final Element el = XmlUtils.findElement(doc.getDocumentElement(), id);
      if (el != null) {
        el.setAttribute(stringTable[2], stringTable[12]);
        if (color != null) {
          el.setAttribute(stringTable[25], CollectionUtil.toHex(color));
        } else {
          el.setAttribute(stringTable[27], stringTable[11]);
        }
        if (hash != null) {
          el.setAttribute(stringTable[16], hash);
        } else {
          el.setAttribute(stringTable[18], "");
        }
      } else {
        Log.logger.error(stringTable[28], id);
      }

      return renderDocument(width, height, null, doc);
    } catch (final DOMException e) {
      Log.logger.error(Log.describe(e));
    } catch (final Exception e) {
      Log.logger.error(Log.describe(e));
    }

    return null;
  }

  /**
   * Parses an SVG cache entry into a Document.
   */
  private static Document parseDocument(StringEntry rule) {
    try {
      final SAXSVGDocumentFactory factory = createSvgFactory();
      if (factory == null) {
        return null;
      }

      // Get InputStream from cache entry
      final StringKey location = rule.getLocation();
      InputStream in;
      if (location.isEmbedded()) {
        in = new ByteArrayInputStream(rule.getText().getBytes(StandardCharsets.UTF_8));
      } else {
        in = ((CacheRegistry) rule.getRegistry()).open(location).source().stream();
      }

      final Document doc = factory.createDocument(null, in);
      doc.normalize();
      return doc;
    } catch (final Exception e) {
      Log.logger.error(stringTable[15]);
      Log.logger.error(Log.describe(e));
      return null;
    }
  }
}
