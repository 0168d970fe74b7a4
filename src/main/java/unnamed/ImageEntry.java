package unnamed;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.commons.io.input.BoundedInputStream;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import java.nio.file.Path;

class ImageEntry {
    final String caption;
    private final String name;
    private int width;
    private int height;
    private long offset;
    private int length;
    private long thumbOffset;
    private int thumbLength;
    ImageFormat format;
    final ArchiveSource archive;
    private static final String[] STRINGS;

    // Unpacks the two encoded string blocks into the lookup table.
    static {
        final String[] strings = new String[21];
        int count = 0;
        String packed = "z1p]Z\u000cvo;nFw\u001ek~\u0006hEV\u0009q\"dOz\u0012~|7\u000bk;yM_7zr5i\\\u0004|'hL\n};mM|\u0019yh7u\u0008k<fa^\u001ex~\u00094\"oOz\u0012~|7\u000br?`OV7zr5i\\\n};mM|\u0019yh7u\u0004u3lM\u0014z!rGP\u0016~o7elR\u000b~(\u0016F]Z\u001b\u0015k;o@\\\u0013zI7qZV\u000czu&`\\Z\u0010q\n48qMT6rz5d\u000b\u007f7rKA\u0016oo;nF\u0009y+uMp\u0010ju&";
        int packedLength = packed.length();
        int segmentLength = 19;
        int position = -1;
        int key = 62;
        boolean lastBlock = false;
        while (true) {
            position++;
            strings[count++] = decode(packed.substring(position, position + segmentLength).toCharArray(), key);
            position += segmentLength;
            if (position < packedLength) {
                segmentLength = packed.charAt(position);
            } else if (!lastBlock) {
                lastBlock = true;
                packed = "\u0008C\u000b%3u\u000c\u0019]2$9r\u0008 \u000f\u0008C\u000b%3u\u000c\u0019]2$9r\u0008!\n\u0011\\\u0003,5K\u0015\u001cE\n\u000b\u001e^\u0001*<P\u0019\u0016V\u0016#\n\u0008X\u001a.<K\u0015\u001cE\n\u0009\u001aH\u0016.\u0013s\u0009\u0016E";
                packedLength = packed.length();
                segmentLength = 15;
                position = -1;
                key = 93;
            } else {
                break;
            }
        }
        STRINGS = strings;
    }

    ImageEntry(final ArchiveSource archive, final Node node) {
        String name = "";
        String caption = "";
        this.archive = archive;
        final NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); ++i) {
            final Node node2 = children.item(i);
            final String nodeName = node2.getNodeName();
            if (nodeName.equals(STRINGS[11])) {
                this.parseEntries(node2);
            } else if (nodeName.equals(STRINGS[9])) {
                name = node2.getTextContent();
            } else if (nodeName.equals(STRINGS[13])) {
                caption = node2.getTextContent();
            }
        }
        this.name = name;
        this.caption = caption;
    }

    public BufferedImage readImage() throws FileNotFoundException, IOException {
        try (final SeekableStream seekableStream = new SeekableStream(this.archive.stream(), this.archive.source.size)) {
            seekableStream.seek(this.offset + 16L);
            return ImageIO.read(new BoundedInputStream(seekableStream, this.length));
        }
    }

    public BufferedImage readThumbnail() throws FileNotFoundException, IOException {
        try (final SeekableStream seekableStream = new SeekableStream(this.archive.stream(), this.archive.source.size)) {
            seekableStream.seek(this.thumbOffset + 16L);
            return ImageIO.read(new BoundedInputStream(seekableStream, this.thumbLength));
        }
    }

    private void parseEntries(final Node node) {
        final NodeList childNodes = node.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); ++i) {
            if (!(childNodes.item(i) instanceof Element)) {
                continue;
            }
            final Element element = (Element)childNodes.item(i);
            final String nodeName = element.getNodeName();
            if (nodeName.equals(STRINGS[17])) {
                this.width = new BinaryField(element).getValue().intValue();
            } else if (nodeName.equals(STRINGS[7])) {
                this.height = new BinaryField(element).getValue().intValue();
            } else if (nodeName.equals(STRINGS[1])) {
                this.offset = ArchiveSource.resolveOffset(element.getAttribute(STRINGS[8]), node.getNodeName() + "" + STRINGS[12], true);
                this.length = Integer.parseInt(element.getAttribute(STRINGS[20]));
                this.format = ImageFormat.JPG;
            } else if (nodeName.equals(STRINGS[5])) {
                this.thumbOffset = ArchiveSource.resolveOffset(element.getAttribute(STRINGS[4]), node.getNodeName() + "" + STRINGS[6], true);
                this.thumbLength = Integer.parseInt(element.getAttribute(STRINGS[14]));
            }
        }
    }

    private static String decode(final char[] chars, final int key) {
        int i = 0;
        do {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 37;
                    break;
                case 1:
                    mask = 108;
                    break;
                case 2:
                    mask = 63;
                    break;
                case 3:
                    mask = 22;
                    break;
                case 4:
                    mask = 13;
                    break;
                case 5:
                    mask = 65;
                    break;
                default:
                    mask = 33;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }


    // How the image is shown as a layer projected on a surface (CurvedSurfaceShape fills these).
    boolean visible;
    Path directory;
    String fileName;
    Path outputDirectory;
    boolean showFrame;
    boolean showMarkers;
    int lineWidth;
    double opacity;
    int gridStep;
    int gridMode;
    private Frame3D frame;
    private double radiusA;
    private double radiusB;
    private double marginA;
    private double marginB;

    void setFrame(final Frame3D frame) {
        this.frame = frame;
    }

    void setRadiusA(final double radiusA) {
        this.radiusA = radiusA;
    }

    void setRadiusB(final double radiusB) {
        this.radiusB = radiusB;
    }

    void setMarginA(final double marginA) {
        this.marginA = marginA;
    }

    void setMarginB(final double marginB) {
        this.marginB = marginB;
    }

    // ----

    private Frame3D projectedFrame;

    /** Sets the frame the image is projected from, taken into the world's coordinates from a configuration's. */
    void setProjectedFrame(final Frame3D frame, final Config config) {
        Frame3D f = new Frame3D(frame);
        if (config != null) {
            f.setOrigin(config.convertPoint(frame.getOriginPoint(), true));
            f.setAxes(config.convertDirection(frame.getXAxis(), true), config.convertDirection(frame.getYAxis(), true),
                    false, false);
        }
        this.projectedFrame = f;
    }
}
