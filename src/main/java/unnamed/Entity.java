package unnamed;

import annotations.Nullable2;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.java3d.Transform3D;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

@Deprecated
public class Entity {
    public static final String label;

    public int[] pointIndices = null;
    public Object userData = null;
    public boolean enabled = false;

    @Nullable2
    private DocumentHandle owner = null;

    public Object attachment = null;

    public Part node = null;
    public Transform3D transform = new Transform3D();
    public Point3d offset = new Point3d();

    @Nullable2
    private ClickEvent settings = null;

    public Point3d extent = null;
    public String description = null;
    public Object payload = null;

    public Vector3d geometry = null;

    public BoxQuery flags = new BoxQuery();

    public double offsetX = 0.0;
    public double offsetY = 0.0;

    public double scale = 1.0;

    public boolean locked = false;
    public boolean active = true;
    public boolean hidden = false;

    public DocumentHandle reference;
    public Node2 source = null;

    private Buffer firstBuffer = new Buffer();
    private Buffer secondBuffer  = new Buffer();

    private static final String[] strings;

    // Decodes the string table: each encoded text holds length-prefixed chunks,
    // every character XOR-ed with the pass key and a mask cycling over seven values.
    static {
        String[] decoded = new String[26];
        int count = 0;
        String encoded = "\u0011$f\r\u0009\r.d\r{g\u001d\u001c.\u0006\u0010-d\u001blv\u000c\u000c.a\u0007gf1\n-d\r{\u0006\u0010-d\u001blv\u0006\u0017\"f\u000cll\u0006\u0017\"f\u000cll\u00130<l\r{\"\u0000\u001a?\"\u001cf\"\u0003\u001e9vR)\u0004\u0011$f\r\u0006\u0013$a\u0003lf\u0001u\u0009\r.d\r{g\u001d\u001c.\u0005\u0010<l\r{";
        int chunkLength = '\u0004';
        int key = 96;
        boolean lastPass = false;
        int position = -1;
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 31;
                        break;
                    case 1:
                        mask = 43;
                        break;
                    case 2:
                        mask = 98;
                        break;
                    case 3:
                        mask = 8;
                        break;
                    case 4:
                        mask = 105;
                        break;
                    case 5:
                        mask = 98;
                        break;
                    default:
                        mask = 19;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < encoded.length()) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            if (lastPass)
                break;
            encoded = "\u0019\u0015E$R\u000b)3\u0016\u000b5O\u0011z\u00048\u0017G-\u0006%\r^3CN\u00050\u000eJ&S\u00059\u0015E$R\r\u0019\u0015E$R\u000b9:\u0007J3EO\u000b0\u000bY2Ti/0\u0004N3\u00050\u000eJ&S\u0006%\r^3CN\u0011\u0005\u0007_5IE=%BX$T\u000b.9X\u000b\u0008%\u0007_5IE=%\u0008%\u0007_5IE=%\u0006:\rH*EO";
            chunkLength = '\u000e';
            key = 73;
            position = -1;
            lastPass = true;
        }
        strings = decoded;
        label = strings[0];
    }

    public Buffer getFirstBuffer() {
        return firstBuffer;
    }

    public Buffer getSecondBuffer() {
        return secondBuffer;
    }

    @Nullable2
    public DocumentHandle getOwner() {
        return owner;
    }

    @Nullable2
    public Point3d getEntityBounds() {
        if (getSettings() != null)
            return getSettings().getPosition().toPoint();
        return null;
    }

    @Nullable2
    public ClickEvent getSettings() {
        return settings;
    }

    public Entity setSettings(ClickEvent settings) {
        if (AppContext.debug && settings != null)
            Log.logger.debug(new StringBuilder(strings[22]).append(settings).toString());
        this.settings = settings != null ? new ClickEvent(settings) : null;
        return this;
    }

    @Override
    public String toString() {
        String[] fields = new String[]{
                strings[0],
                strings[11],
                strings[21],
                strings[12],
                strings[16],
                strings[4],
                strings[9],
                strings[6],
                strings[24]
        };
        StringBuilder sb = new StringBuilder();
        for (String string : collectFields(fields))
            sb.append(strings[10]).append(string);
        return sb.toString();
    }

    public List<String> collectFields(String[] fields) {
        var fieldList = new ArrayList<String>();
        for (String field : fields) {
            String value = strings[14];
            if (field.equals(strings[8]))
                value = this.node == null ? value : this.node.getDefinition().getName();
            else if (field.equals(strings[20]))
                value = this.flags == null ? value : this.flags.toString();
            else if (field.equals(strings[2]))
                value = this.offset.toString();
            else if (field.equals(strings[15]))
                value = this.source == null ? value : this.source.getName();
            else if (field.equals(strings[1]))
                value = this.reference == null ? value : this.reference.getName();
            else if (field.equals(strings[25]))
                value = String.valueOf(this.locked);
            else if (field.equals(strings[17]))
                value = getOwner() != null ? getOwner().getName() : value;
            else if (field.equals(strings[3]))
                value = this.secondBuffer == null ? value : this.secondBuffer.toString();
            else if (field.equals(strings[19]))
                value = this.firstBuffer == null ? value : this.firstBuffer.toString();
            else if (field.equals(strings[5]))
                value =  String.valueOf(this.hidden);
            else if (field.equals(strings[23]))
                value= getSettings() == null ? value : getSettings().toString();

            fieldList.add(String.join(" ", field, "=", value));
        }

        return fieldList;
    }

    public boolean isFlagged() {
        if (this.flags == null)
            return false;
        return this.flags.isSet();
    }

    public boolean hasOwner() {
        if (this.owner != null)
            return true;
        return false;
    }

    public void setOwner(@Nullable2 DocumentHandle owner) {
        this.owner = owner;
        if (AppContext.debug) {
            if (this.owner != null) {
                DocumentHandle documentHandle = this.owner;
                if (documentHandle instanceof Part part) {
                    Log.logger.error(new StringBuilder(strings[7]).append(part.getDefinition().getName()).toString());
                    return;
                }
                Log.logger.error(new StringBuilder(strings[13]).append(this.owner.describe()).toString());
            } else
                Log.logger.error(strings[18]);
        }
    }

    // Obfuscator leftovers that solids call as opaque predicates: nothing is active and
    // processing does nothing.
    private static Entity activeEntity;

    public static Entity getActive() {
        return activeEntity;
    }

    public static void process(Entity[] entities) {
    }
}
