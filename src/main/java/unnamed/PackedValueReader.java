package unnamed;

import java.math.BigInteger;
import java.util.function.Supplier;

/**
 * Reads integers of a bit width that is not a whole number of bytes: the section's units (of 8, 16,
 * 32 or 64 bits) are taken as one stream of bits, lowest bit first, and cut into values; each raw
 * value is scaled and shifted by the field's scale and bias. Bits left over at the end of one section
 * are carried into the reader of the next.
 */
public class PackedValueReader extends ValueReader {

    /** The number of bits read from the section and not yet used by a value. */
    int lastIntegrationOffset;
    private BigInteger bits = BigInteger.ZERO;

    /**
     * @param bitWidth
     *        the bits of one value.
     * @param units
     *        gives the next unit of the section, as an unsigned number.
     * @param count
     *        the number of values.
     * @param unitBits
     *        the bits of one unit.
     * @param previous
     *        the reader of the section before, whose left over bits come first; or null.
     * @param bias
     *        added to each scaled value.
     * @param scale
     *        factor of each raw value.
     */
    public PackedValueReader(int bitWidth, Supplier<Number> units, int count, int unitBits, PackedValueReader previous, double bias, double scale) {
        this(new Unpacker(bitWidth, units, unitBits, bias, scale), count, previous);
    }

    private PackedValueReader(Unpacker unpacker, int count, PackedValueReader previous) {
        super(unpacker, count);
        unpacker.owner = this;
        if (previous != null) {
            this.bits = previous.bits;
            this.lastIntegrationOffset = previous.lastIntegrationOffset;
        }
    }

    private static final class Unpacker implements Supplier<Number> {
        private final int bitWidth;
        private final Supplier<Number> units;
        private final int unitBits;
        private final double bias;
        private final double scale;
        private final BigInteger mask;
        PackedValueReader owner;

        Unpacker(int bitWidth, Supplier<Number> units, int unitBits, double bias, double scale) {
            this.bitWidth = bitWidth;
            this.units = units;
            this.unitBits = unitBits;
            this.bias = bias;
            this.scale = scale;
            this.mask = BigInteger.ONE.shiftLeft(bitWidth).subtract(BigInteger.ONE);
        }

        @Override
        public Number get() {
            while (owner.lastIntegrationOffset < bitWidth) {
                Number unit = units.get();
                BigInteger value = unit instanceof BigInteger ? (BigInteger) unit : BigInteger.valueOf(unit.longValue());
                owner.bits = owner.bits.or(value.shiftLeft(owner.lastIntegrationOffset));
                owner.lastIntegrationOffset += unitBits;
            }
            long raw = owner.bits.and(mask).longValue();
            owner.bits = owner.bits.shiftRight(bitWidth);
            owner.lastIntegrationOffset -= bitWidth;
            return raw * scale + bias;
        }
    }
}
