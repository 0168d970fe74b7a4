package unnamed;

import annotations.Marker;

class DefaultLabelled extends Document2 {

    private static final String text;

    static {
        final char[] ref = "0=#\u0010v?l\u0001".toCharArray();
        int i = 0;
        do {
            ref[ i ] ^= 0x77 ^
                        switch( i % 0x07 ) {
                            case 0x00 -> 0x12;
                            case 0x01 -> 0x24;
                            case 0x02 -> 0x20;
                            case 0x03 -> 0x0e;
                            case 0x04 -> 0x75;
                            case 0x05 -> 0x24;
                            default -> 0x7e;
                        };
            i++;
        } while( i < ref.length );
        text = new String( ref ).intern();
    }

    @Override
    @Marker
    public String getText() {
        return text;
    }

}
