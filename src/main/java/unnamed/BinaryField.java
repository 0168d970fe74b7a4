package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;
import java.util.function.Supplier;

import org.w3c.dom.Element;

class BinaryField {

    String nodeName;
    private String typeName;
    /**
     * Number of bits per value
     */
    private int bitWidth;
    /**
     * Factor applied by encode() (default = 1.0)
     */
    double scale;
    long offset;
    long period;
    private double bias;
    private boolean signed;
    private Number value;

    public BinaryField(Element field) {
        bitWidth = 0;
        this.scale = 1.0;
        this.offset = 0;
        this.period = 0;
        this.bias = 0.0;
        signed = false;

        nodeName = field.getNodeName();
        value = Integer.valueOf(0);
        if (!field.hasAttribute(strings[19])) {
            return;
        }

        typeName = field.getAttribute(strings[12]);
        String valueString = field.getTextContent();

        if (field.hasAttribute(strings[3])) {
            bias = Double.valueOf(field.getAttribute(strings[17]));
        }

        if (typeName.equals(strings[6])) {
            if (field.hasAttribute(strings[2])) {
                String precision = field.getAttribute(strings[21]);
                if (precision.equals(strings[20])) {
                    bitWidth = 32;
                } else if (precision.equals(strings[7])) {
                    bitWidth = 64;
                } else {
                    bitWidth = 64;
                    Log.logger.warn(strings[15] + precision);
                }
            } else {
                bitWidth = 64;
            }
            value = ArchiveSource.parseNumber(valueString, nodeName + "" + strings[0], false);
            signed = true;
        } else if (typeName.equals(strings[18])) {
            if (field.hasAttribute(strings[13])
                    && field.hasAttribute(strings[9])) {
                offset = Long.parseLong(field.getAttribute(strings[11]));
                period = Long.parseLong(field.getAttribute(strings[4]));
                bitWidth = ArchiveSource.bitWidthOf(offset, period);
                if (Long.parseLong(field.getAttribute(strings[11])) < 0) {
                    signed = true;
                }
            }
            if (valueString != null && valueString.length() > 0) {
                value = Long.parseLong(valueString);
            }
        } else if (typeName.equals(strings[8])) {
            if (field.hasAttribute(strings[11])
                    && field.hasAttribute(strings[4])
                    && field.hasAttribute(strings[16])) {
                offset = Long.parseLong(field.getAttribute(strings[11]));
                period = Long.parseLong(field.getAttribute(strings[4]));
                if (offset < 0) {
                    signed = true;
                }
                scale = Double.parseDouble(field.getAttribute(strings[22]));

                bitWidth = ArchiveSource.bitWidthOf(offset, period);
                if (valueString != null && valueString.length() > 0) {
                    value = Long.parseLong(valueString)*scale + bias;
                }
                return;
            }
            Log.logger.warn(strings[1] + field.toString());
        } else {
            Log.logger.warn(strings[14] + typeName);
        }
    }

    /**
     * Creates a reader for the values stored in data: a FloatBuffer for 32 bit and a DoubleBuffer for 64 bit floats,
     * a packed reader for integer widths other than 8, 16, 32 or 64 bits.
     *
     * @return null for an unknown type or an unsupported float width
     */
    public ValueReader createReader(ByteBuffer data, ValueReader previousReader) throws IOException {
        if (typeName.equals(strings[0])) {
            if (bitWidth == 32) {
                FloatBuffer buffer = data.asFloatBuffer();      // 32-Bit Float
                return new ValueReader(() -> encode(Float.valueOf(buffer.get())), buffer.capacity());
            }
            if (bitWidth == 64) {
                DoubleBuffer buffer = data.asDoubleBuffer();    // 64-Bit Double
                return new ValueReader(() -> encode(Double.valueOf(buffer.get())), buffer.capacity());
            }
            if (!assertionsDisabled) {
                throw new AssertionError(strings[10]);
            }
            return null;
        }
        if (!typeName.equals(strings[23]) && !typeName.equals(strings[5])) {
            return null;
        }

        Supplier<Number> reader;
        int numberOfValues;
        switch (bitWidth) {
            case 8:
                reader = () -> data.get() & 0xff;
                numberOfValues = data.limit();
                break;
            case 16: {
                ShortBuffer buffer = data.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                reader = () -> buffer.get();
                numberOfValues = buffer.limit();
                break;
            }
            case 32: {
                IntBuffer buffer = data.order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
                reader = () -> Integer.toUnsignedLong(buffer.get());
                numberOfValues = buffer.limit();
                break;
            }
            case 64: {
                LongBuffer buffer = data.asLongBuffer();
                reader = () -> buffer.get();
                numberOfValues = buffer.limit();
                break;
            }
            default: {
                // values that are not byte aligned are read from the next larger unit
                Supplier<Number> valueOf;
                int convertedBits;
                if (bitWidth < 8) {
                    valueOf = () -> data.get() & 0xff;
                    convertedBits = 8;
                } else if (bitWidth < 16) {
                    ShortBuffer buffer = data.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                    valueOf = () -> buffer.get() & 0xffff;
                    convertedBits = 16;
                } else if (bitWidth < 32) {
                    IntBuffer buffer = data.asIntBuffer();
                    valueOf = () -> buffer.get() & 0xffffffffL;
                    convertedBits = 32;
                } else {
                    LongBuffer buffer = data.asLongBuffer();
                    valueOf = () -> new BigInteger(Long.toUnsignedString(buffer.get()));
                    convertedBits = 64;
                }
                PackedValueReader floatreader = null;
                if (previousReader instanceof PackedValueReader) {
                    floatreader = (PackedValueReader) previousReader;
                    numberOfValues = (8 * data.limit() + floatreader.lastIntegrationOffset) / bitWidth + (signed ? 1 : 0);
                } else {
                    numberOfValues = 8 * data.limit() / bitWidth + (signed ? 1 : 0);
                }
                return new PackedValueReader(bitWidth, valueOf, numberOfValues, convertedBits, floatreader, bias, scale);
            }
        }

        if (strings[23].equals(typeName)) {
            final Supplier<Number> encoder = reader;
            return new ValueReader(() -> withBias(encode(encoder.get())), numberOfValues);
        }
        final Supplier<Number> encoder = reader;
        return new ValueReader(() -> encode(encoder.get()), numberOfValues);
    }

    /**
     * Applies offset and factor
     */
    public Number encode(Number rawValue) {
        return (offset + rawValue.doubleValue()) * scale;
    }

    /**
     * Adds the bias to a value
     */
    public Number withBias(Number rawValue) {
        return rawValue.doubleValue() + bias;
    }

    /**
     * Returns the stored value.
     */
    public Number getValue() {
        return value;
    }

    private static final String[] strings;
    static final boolean assertionsDisabled;

    static {
        String[] obf_strings = new String[24];
        int obf_s = 0;
        String decString0 = "\u001f\u0009g\u0017\u00101\n\u0006i\u001a\u0001$`7\u0011m\u0011\u00012\u0009.\u000c|\u001e\u000b5]y\u0008a\u0018\r-\\4I(\u001b\u00058@4\u0010eV\u000b2\u0009*\u0006i\u001a\u0001z\u0009\u0009)\u0017m\u0015\r3@6\u000b\u00066\u0003n\u0005\u00014\u00074\u0004p\u001f\u00095D\u0007\u0010\u000b|\u0013\u0003%[\u0005\u001f\u0009g\u0017\u0010\u0006=\n}\u0014\u0008%\r\n\u0006i\u001a\u0001$`7\u0011m\u0011\u00012\u00074\u0004p\u001f\u00095D\u001b\u000c\u000b{\u0003\u00140F+\u0011m\u0012D&E6\u0004|V\u00142L:\u000c{\u001f\u000b.\u00074\u000cf\u001f\u00095D\u0004-\u001cx\u0013\u00074\u000cf\u001f\u00095D\u0014\u000c\u000bc\u0018\u000b7Gy\u0003a\u0013\u0008$\u0009-\u001cx\u0013^`\u0019\u000c\u000bc\u0018\u000b7Gy\u0003d\u0019\u00054\u0009)\u0017m\u0015\r3@6\u000b2V";
        int length1 = decString0.length();
        int key0 = 5;
        int pos2 = -1;
        int keyValue = 88;
        int obf_x = -1;
        while (true) {
            pos2++;
            String codedString = decString0.substring(pos2, pos2 + key0);
            char[] chars = codedString.toCharArray();
            int length = chars.length, pos = 0;
            do {
                chars[pos] = (char) (chars[pos] ^ (keyValue ^ (pos % 7 == 0 ? 1 : pos % 7 == 1 ? 61 : pos % 7 == 2 ? 80 : pos % 7 == 3 ? 46 : pos % 7 == 4 ? 60 : pos % 7 == 5 ? 24 : 113)));
                pos++;
            } while (pos < length);
            obf_strings[obf_s++] = new String(chars).intern();
            if ((pos2 += key0) < length1) {
                key0 = decString0.charAt(pos2);
                continue;
            }
            if (obf_x == 0) {
                break;
            }
            // the second block is decoded with another key
            decString0 = "Kg\u0008{`\u0006Wb\u000fd`U\u0007qj\u001drbD:\u0004L}\u0019r\u0006Km\u0007piD\u0009Hv\u000ctlR!Wj\u0005Kg\u0008{`\rkg\u0008{`E\u0001Vp\u000cp`S";
            length1 = decString0.length();
            key0 = 5;
            pos2 = -1;
            keyValue = 57;
            obf_x = 0;
        }
        strings = obf_strings;
        assertionsDisabled = !ArchiveSource.class.desiredAssertionStatus();
    }
}
