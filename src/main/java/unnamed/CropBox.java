package unnamed;

class CropBox {
    double startX;
    double startY;
    double endX;
    double endY;
    double marginLeft;
    double marginTop;
    double marginRight;
    int rows;
    int columns;
    private static final String[] STRINGS;

    // Unpacks the two encoded string blocks into the lookup table.
    static {
        final String[] strings = new String[11];
        int count = 0;
        String packed = "%\nvA\u0015G&\"!\u0009%\nvA\u0015G&\" \u000c!\npU\u0015A'*\rt_H\u001ccV*W\u001b\u0007fu\u001e9\u0014\u0015\u0011.f]7\u0002]\u0002m\"X<U\u001b\u0007,\u000f!\npU\u0015O)4\u001fp_wG.2\u000e!\npU\u0015O)4\u001fp_oM8\u000ec\u001c9I\u001b\u0007,fP<\u001f\u0009Da";
        int packedLength = packed.length();
        int segmentLength = 9;
        int position = -1;
        int key = 14;
        boolean lastBlock = false;
        while (true) {
            position++;
            strings[count++] = decode(packed.substring(position, position + segmentLength).toCharArray(), key);
            position += segmentLength;
            if (position < packedLength) {
                segmentLength = packed.charAt(position);
            } else if (!lastBlock) {
                lastBlock = true;
                packed = "nE?\u001aZ\u001fh~D\u000bjE9\u000eZ\u001eshE\"&\u0010nE?\u001aZ\u0000f{P?\u0010&\u0004`aC\u000bjE9\u000eZ\u001eshE\"'";
                packedLength = packed.length();
                segmentLength = 9;
                position = -1;
                key = 65;
            } else {
                break;
            }
        }
        STRINGS = strings;
    }

    public void setValue(final String s, final Number n) {
        if (s.equals(STRINGS[8])) {
            this.startX = n.doubleValue();
        } else if (s.equals(STRINGS[10])) {
            this.startY = n.doubleValue();
        } else if (s.equals(STRINGS[1])) {
            this.endX = n.doubleValue();
        } else if (s.equals(STRINGS[0])) {
            this.endY = n.doubleValue();
        } else if (s.equals(STRINGS[4])) {
            this.marginLeft = n.doubleValue();
        } else if (s.equals(STRINGS[5])) {
            this.marginTop = n.doubleValue();
        } else if (s.equals(STRINGS[9])) {
            this.marginRight = n.doubleValue();
        } else if (s.equals(STRINGS[2])) {
            this.columns = n.intValue();
        } else if (s.equals(STRINGS[7])) {
            this.rows = n.intValue();
        }
    }

    @Override
    public String toString() {
        return String.format(STRINGS[6], this.columns, this.rows, this.endY);
    }

    public String describe() {
        return String.format(STRINGS[3], this.startX, this.startY, this.endX, this.endY, (int)this.marginLeft, (int)this.marginTop, (int)this.marginRight).replace(",", ".");
    }

    private static String decode(final char[] chars, final int key) {
        int i = 0;
        do {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 72;
                    break;
                case 1:
                    mask = 118;
                    break;
                case 2:
                    mask = 23;
                    break;
                case 3:
                    mask = 63;
                    break;
                case 4:
                    mask = 53;
                    break;
                case 5:
                    mask = 44;
                    break;
                default:
                    mask = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
}
