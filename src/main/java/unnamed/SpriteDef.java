package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Vector3d;
import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.FilenameUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SpriteDef extends BaseSprite
{
    public final int zoomedIndexX;
    public final int zoomedIndexY;
    public final int zoomedIndexZ;
    public final int baseIndexX;
    public final int baseIndexY;
    public final int baseIndexZ;
    public final int auxIndex0;
    public final int auxIndex1;
    public final int auxIndex2;
    public final boolean useZoomed;
    public final boolean invertY;
    public final boolean clamped;
    public final boolean wrapX;
    public final boolean wrapY;
    public final int paramW;
    public final int paramX;
    public final int paramY;
    public final int paramZ;
    public final int paramA;
    public final int paramB;
    private final String sourceName;
    private final String sourcePath;
    public float scaleX;
    public float scaleY;
    private float scaleBase;
    private int lastColumn;
    private int lastRow;
    Matrix4d transform;
    Vector3d offset;
    private Node rootNode;
    private BinaryField spriteSize;
    final ArchiveSource loader;
    private static final String[] strings;
    
    public SpriteDef(final ArchiveSource loader, final Element element, final Element element2, final String s, final String s2) throws IOException {
        super(loader, element);
        this.loader = loader;
        this.sourceName = s;
        this.sourcePath = s2;
        int index = 0;
        int index2 = 1;
        int index3 = 2;
        int index4 = 3;
        int index5 = 4;
        int index6 = 5;
        int index7 = 6;
        int index8 = 7;
        int index9 = 8;
        int index10 = 9;
        int index11 = 10;
        int index12 = 11;
        int index13 = 12;
        int index14 = 13;
        int index15 = 14;
        boolean useZoomed = false;
        boolean invertY = false;
        boolean clamped = false;
        boolean wrapX = false;
        boolean wrapY = false;
        // Record the position of each known name in the inherited list
        for (int i = 0; i < this.names.size(); ++i) {
            final String tagName = this.names.get(i);
            switch (tagName.hashCode()) {
                case -1815290480: {
                    if (tagName.equals(SpriteDef.strings[19])) {
                        useZoomed = true;
                        index = i;
                    }
                    break;
                }
                case -1815290479: {
                    if (tagName.equals(SpriteDef.strings[5])) {
                        index2 = i;
                    }
                    break;
                }
                case -1815290478: {
                    if (tagName.equals(SpriteDef.strings[33])) {
                        index3 = i;
                    }
                    break;
                }
                case -1121152945: {
                    if (tagName.equals(SpriteDef.strings[7])) {
                        index11 = i;
                    }
                    break;
                }
                case -855241956: {
                    if (tagName.equals(SpriteDef.strings[35])) {
                        index9 = i;
                    }
                    break;
                }
                case -628837842: {
                    if (tagName.equals(SpriteDef.strings[2])) {
                        wrapX = true;
                        index5 = i;
                    }
                    break;
                }
                case -194292568: {
                    if (tagName.equals(SpriteDef.strings[10])) {
                        clamped = true;
                        index13 = i;
                    }
                    break;
                }
                case -194292567: {
                    if (tagName.equals(SpriteDef.strings[32])) {
                        index14 = i;
                    }
                    break;
                }
                case -194292566: {
                    if (tagName.equals(SpriteDef.strings[23])) {
                        index15 = i;
                    }
                    break;
                }
                case 23238424: {
                    if (tagName.equals(SpriteDef.strings[9])) {
                        index8 = i;
                    }
                    break;
                }
                case 28568704: {
                    if (tagName.equals(SpriteDef.strings[36])) {
                        index12 = i;
                    }
                    break;
                }
                case 499324979: {
                    if (tagName.equals(SpriteDef.strings[14])) {
                        index4 = i;
                        wrapY = true;
                    }
                    break;
                }
                case 997032160: {
                    if (tagName.equals(SpriteDef.strings[26])) {
                        invertY = true;
                        index10 = i;
                    }
                    break;
                }
                case 1267455328: {
                    if (tagName.equals(SpriteDef.strings[6])) {
                        index6 = i;
                    }
                    break;
                }
                case 1980394077: {
                    if (tagName.equals(SpriteDef.strings[29])) {
                        index7 = i;
                    }
                    break;
                }
            }
        }
        this.zoomedIndexX = index;
        this.zoomedIndexY = index2;
        this.zoomedIndexZ = index3;
        this.baseIndexX = index10;
        this.baseIndexY = index11;
        this.baseIndexZ = index12;
        this.paramW = index4;
        this.paramX = index5;
        this.paramY = index6;
        this.paramZ = index7;
        this.paramA = index8;
        this.paramB = index9;
        this.auxIndex0 = index13;
        this.auxIndex1 = index14;
        this.auxIndex2 = index15;
        this.useZoomed = useZoomed;
        this.invertY = invertY;
        this.clamped = clamped;
        this.wrapX = wrapX;
        this.wrapY = wrapY;
        final Element element3 = (Element)element2.getElementsByTagName(SpriteDef.strings[21]).item(0);
        Label_0718: {
            if (element3 != null) {
                this.spriteSize = new BinaryField((Element)element3.getElementsByTagName(SpriteDef.strings[8]).item(0));
                this.scaleX = this.spriteSize.period;
                this.scaleY = this.spriteSize.offset;
                this.scaleY *= (this.scaleBase = (float)this.spriteSize.scale);
                this.scaleX *= this.scaleBase;
                if (this.scaleX != 0.0f) {
                    break Label_0718;
                }
                this.scaleX = ArchiveSource.parseFloat(element3.getElementsByTagName(SpriteDef.strings[24]).item(0).getTextContent(), s + "/" + SpriteDef.strings[3] + "/" + SpriteDef.strings[24], false);
                this.scaleY = ArchiveSource.parseFloat(element3.getElementsByTagName(SpriteDef.strings[34]).item(0).getTextContent(), s + "/" + SpriteDef.strings[3] + "/" + SpriteDef.strings[11], false);
            }
            else {
                this.scaleX = 255.0f;
                this.scaleY = 0.0f;
            }
        }
        final Element element4 = (Element)element2.getElementsByTagName(SpriteDef.strings[16]).item(0);
        if (element4 != null) {
            this.lastColumn = Integer.parseInt(element4.getElementsByTagName(SpriteDef.strings[13]).item(0).getTextContent());
            this.lastRow = Integer.parseInt(element4.getElementsByTagName(SpriteDef.strings[17]).item(0).getTextContent());
        }
        else {
            this.lastColumn = (this.lastRow = -1);
        }
        Element element5 = null;
        Element element6 = null;
        final Element element7 = (Element)element2.getElementsByTagName(SpriteDef.strings[22]).item(0);
        if (element7 != null) {
            element5 = (Element)element7.getElementsByTagName(SpriteDef.strings[20]).item(0);
            if (element5 != null) {
                this.transform = ArchiveSource.createTransform(ArchiveSource.parseFloat(element5.getElementsByTagName("w").item(0).getTextContent(), s + "/" + SpriteDef.strings[25] + "/" + SpriteDef.strings[15] + SpriteDef.strings[1], false), ArchiveSource.parseFloat(element5.getElementsByTagName("x").item(0).getTextContent(), s + "/" + SpriteDef.strings[25] + "/" + SpriteDef.strings[15] + SpriteDef.strings[27], false), ArchiveSource.parseFloat(element5.getElementsByTagName("y").item(0).getTextContent(), s + "/" + SpriteDef.strings[25] + "/" + SpriteDef.strings[15] + SpriteDef.strings[18], false), ArchiveSource.parseFloat(element5.getElementsByTagName("z").item(0).getTextContent(), s + "/" + SpriteDef.strings[25] + "/" + SpriteDef.strings[15] + SpriteDef.strings[28], false));
            }
            element6 = (Element)element7.getElementsByTagName(SpriteDef.strings[12]).item(0);
            if (element6 != null) {
                final double e = ArchiveSource.parseDouble(element6.getElementsByTagName("x").item(0).getTextContent(), s + "/" + SpriteDef.strings[25] + "/" + SpriteDef.strings[31] + SpriteDef.strings[0], false);
                final double e2 = ArchiveSource.parseDouble(element6.getElementsByTagName("y").item(0).getTextContent(), s + "/" + SpriteDef.strings[25] + "/" + SpriteDef.strings[31] + SpriteDef.strings[30], false);
                final double e3 = ArchiveSource.parseDouble(element6.getElementsByTagName("z").item(0).getTextContent(), s + "/" + SpriteDef.strings[25] + "/" + SpriteDef.strings[31] + SpriteDef.strings[4], false);
                this.offset = new Vector3d(e, e2, e3);
            }
        }
        if (element5 == null) {
            this.transform = new Matrix4d();
            this.transform.setIdentity();
        }
        if (element6 == null) {
            this.offset = new Vector3d(0.0, 0.0, 0.0);
        }
    }
    
    public boolean fillIndices(final int[] array) {
        if (this.useZoomed) {
            array[0] = this.zoomedIndexX;
            array[1] = this.zoomedIndexY;
            array[2] = this.zoomedIndexZ;
            return true;
        }
        array[0] = this.baseIndexX;
        array[1] = this.baseIndexY;
        array[2] = this.baseIndexZ;
        return false;
    }
    
    public boolean isValid() {
        return this.lastColumn >= 0 && this.lastRow >= 0;
    }
    
    public int getColumnCount() {
        return this.lastColumn + 1;
    }
    
    public int getRowCount() {
        return this.lastRow + 1;
    }
    
    public Matrix4d getTransform() {
        return this.transform;
    }
    
    public Vector3d getOffset() {
        return this.offset;
    }
    
    public Animation createAnimation(final Consumer<Double> consumer) {
        return this.createAnimation(consumer, ArchiveSource.defaultMode);
    }
    
    public Animation createAnimation(final Consumer<Double> consumer, final int n) {
        if (consumer == null) {
            return this.createAnimation(d -> {}, n);
        }
        final int baseIndexX = (this.useZoomed ? this.zoomedIndexX : this.baseIndexX);
        final int baseIndexY = (this.useZoomed ? this.zoomedIndexY : this.baseIndexY);
        final int baseIndexZ = (this.useZoomed ? this.zoomedIndexZ : this.baseIndexZ);
        final int paramX = this.paramX;
        final int paramY = this.paramY;
        final int paramZ = this.paramZ;
        final int paramW = this.paramW;
        final int paramA = this.paramA;
        final int paramB = this.paramB;
        final boolean useZoomed = this.useZoomed;
        final boolean wrapX = this.wrapX;
        final boolean wrapY = this.wrapY;
        return new Animation(this, baseIndexX, baseIndexY, baseIndexZ, paramX, paramY, paramZ, paramW, paramA, paramB, consumer, n, useZoomed, wrapX, wrapY);
    }
    
    public String getSourceName() {
        return this.sourceName;
    }
    
    public String getSourcePath() {
        return this.sourcePath;
    }
    
    public String getBaseFileName() {
        return FilenameUtils.getBaseName(this.loader.file.getName());
    }
    
    // Decodes the string table from two length-prefixed encoded parts
    static {
        final String[] decoded = new String[37];
        int count = 0;
        String data = "\u001a\u001c\u0002\u001a\u0013\u0008V\u000b4M29\"Q\u000bV\u000b4M2'.X\r,Q\u0002\u001a\u001e\nV\u0005*V%\u0018.T\n\u0001\nV\u000b4M2,5P\u00016\u0010F\u00140G2\u0002$T\u0008\u0019X)\u00062A\u000c\u000fV\u000b4M29\"Q)9Z)\u00062X\u0008G\u000b/k.\u000f\"M\u000b[\u000b*\u0018.\u00045X\u00054z\u000fV\u000b4M29\"Q)1L)\u00062X\u000bA\u00169L3\u0007&A\r7L\rV\u000b4W-\u0005\nT\u001c1O5\u0006\u0009\\\n,G.\u0018.A\u001d\u0008G\u000b,C4\u0002([\u000b\\\n<G8)(@\n<Q\nG\u000b/o!\u0013.X\u00115\u0002\u001a\u001d\nV\u0005*V%\u0018.T\n\u0000\u0008G\u000b,C4\u0002([";
        int dataLength = "\u001a\u001c\u0002\u001a\u0013\u0008V\u000b4M29\"Q\u000bV\u000b4M2'.X\r,Q\u0002\u001a\u001e\nV\u0005*V%\u0018.T\n\u0001\nV\u000b4M2,5P\u00016\u0010F\u00140G2\u0002$T\u0008\u0019X)\u00062A\u000c\u000fV\u000b4M29\"Q)9Z)\u00062X\u0008G\u000b/k.\u000f\"M\u000b[\u000b*\u0018.\u00045X\u00054z\u000fV\u000b4M29\"Q)1L)\u00062X\u000bA\u00169L3\u0007&A\r7L\rV\u000b4W-\u0005\nT\u001c1O5\u0006\u0009\\\n,G.\u0018.A\u001d\u0008G\u000b,C4\u0002([\u000b\\\n<G8)(@\n<Q\nG\u000b/o!\u0013.X\u00115\u0002\u001a\u001d\nV\u0005*V%\u0018.T\n\u0000\u0008G\u000b,C4\u0002([".length();
        int chunkLength = 2;
        int position = -1;
        int key = 89;
        boolean secondPart = false;
        while (true) {
            ++position;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int n7 = 0;
            do {
                final int mask;
                switch (n7 % 7) {
                    case 0: {
                        mask = 108;
                        break;
                    }
                    case 1: {
                        mask = 61;
                        break;
                    }
                    case 2: {
                        mask = 1;
                        break;
                    }
                    case 3: {
                        mask = 123;
                        break;
                    }
                    case 4: {
                        mask = 25;
                        break;
                    }
                    case 5: {
                        mask = 50;
                        break;
                    }
                    default: {
                        mask = 30;
                        break;
                    }
                }
                chars[n7] = (char)(chars[n7] ^ (key ^ mask));
                ++n7;
            } while (n7 < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "\u001bFy\u0000\u007fjc\u0015@a\u001c\u0004\u0008Ff\n\u000b\u0016FgUcIx\u0015Hy5\u000f\u001bFy\u0000\u007fto\u001cdt\u0017dK\u007f\u0015\u0004\u0008Ff\n\u000e\u000bY}\n\u007fOi\u0019EG\u000ecAo\u0002WQ\u0002WS\u0009\u001bFy\u0000\u007fdf\rL\u0002WP\u000b\u000c[t\u0001~Jk\u000c@z\u0001\u000b\u0016FgUcIx\u0015Hy6\n\u001bHg\u001bhUc\u0019GO\u000f\u001bFy\u0000\u007fto\u001cd|\u0001dK\u007f\u0015\u000b\u001bFy\u001a`HC\u0016Mp\u0017\u0012\u000bY}\n\u007fOi\u0019EP\u0003hPk\u000c@z\u0001";
            dataLength = "\u001bFy\u0000\u007fjc\u0015@a\u001c\u0004\u0008Ff\n\u000b\u0016FgUcIx\u0015Hy5\u000f\u001bFy\u0000\u007fto\u001cdt\u0017dK\u007f\u0015\u0004\u0008Ff\n\u000e\u000bY}\n\u007fOi\u0019EG\u000ecAo\u0002WQ\u0002WS\u0009\u001bFy\u0000\u007fdf\rL\u0002WP\u000b\u000c[t\u0001~Jk\u000c@z\u0001\u000b\u0016FgUcIx\u0015Hy6\n\u001bHg\u001bhUc\u0019GO\u000f\u001bFy\u0000\u007fto\u001cd|\u0001dK\u007f\u0015\u000b\u001bFy\u001a`HC\u0016Mp\u0017\u0012\u000bY}\n\u007fOi\u0019EP\u0003hPk\u000c@z\u0001".length();
            chunkLength = 11;
            position = -1;
            key = 20;
            secondPart = true;
        }
        strings = decoded;
    }
}
