package unnamed;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JToolTip;

public class ComponentToolTip extends JToolTip {
    private static final long serialVersionUID = 1L;
    
    private final static String[] strings;
    
    // Decodes the packed string table: two packed sources, each split into length-prefixed chunks
    static {
        String[] strings0 = new String[64];
        int stringPos0 = 0;
        
        String str = "";
        int strLen1 = "".length();
        char ch2 = '\u0006';
        int strPos1 = -1;
        int key = 26;
        boolean secondSource = false;
        while (true) {
            strPos1++;
            String str5 = str.substring(strPos1, strPos1 + ch2);
            char[] chars6 = str5.toCharArray();
            int charPos7 = 0;
            do {
                int key8 = switch (charPos7 % 7) {
                case 0 -> 59;
                case 1 -> 18;
                case 2 -> 23;
                case 3 -> 76;
                case 4 -> 93;
                case 5 -> 86;
                default -> 7;
                };

                chars6[charPos7] = (char) (chars6[charPos7] ^ (key ^ key8));
                charPos7++;
            } while (charPos7 < chars6.length);
            
            String string9 = new String(chars6).intern();
            strings0[stringPos0++] = string9;

            if ((strPos1 += ch2) < strLen1) {
                ch2 = str.charAt(strPos1);
                continue;
            }

            if (secondSource) {
                break;
            }

            str = "";
            strLen1 = "".length();
            ch2 = '1';
            strPos1 = -1;
            key = 28;
            secondSource = true;
        }
        strings = strings0;
    }

    public ComponentToolTip(JComponent component) {
        super();
        this.setComponent(component);
        this.setBackground(Color.yellow);
    }

    private static String formatRow(String key, String value, String cssClass) {
        return new StringBuilder(strings[50]).append(cssClass).append(strings[19]).append(key)
                .append(strings[61]).append(value).append(strings[49]).append(strings[23]).toString();
    }

    public static String buildHtml(EntryKey ENTRY) {
        StringBuilder html = new StringBuilder();
        html.append(strings[24]);
        html.append(strings[48]);
        html.append(strings[30]);
        html.append(strings[11]);
        html.append(strings[62]);
        html.append(strings[56]);
        html.append(strings[38]);
        html.append(strings[1]);
        html.append(strings[29]);
        html.append(strings[54]);
        html.append(strings[9]);
        html.append(strings[34]);
        html.append(strings[16]);
        html.append(strings[40]);
        html.append(formatRow(Messages2.getString(strings[25]),
                ENTRY.getPrimaryText() + strings[59] + ENTRY.getSecondaryText(), strings[10]));
        html.append(formatRow(Messages2.getString(strings[58]), ENTRY.getDetailText(), strings[15]));
        html.append(formatRow(Messages2.getString(strings[20]),
                ENTRY.getStartText() + strings[26] + ENTRY.getEndText(), strings[63]));
        html.append(formatRow(Messages2.getString(strings[21]), String.valueOf(ENTRY.getValue()), strings[2]));
        html.append(formatRow(strings[52],
                ENTRY.getQuantity() + strings[35] + ENTRY.getQuantityNote() + strings[42], strings[63]));
        html.append(formatRow(strings[17], ENTRY.getSummary(true), strings[2]));
        ENTRY.getProperties().forEach((key, value) -> {
            html.append(formatRow(strings[27] + key, value, strings[63]));
            html.append(strings[53]);
        });
        html.append(strings[32]);
        html.append(strings[12]);
        html.append(strings[43]);
        html.append(strings[18]);
        html.append(strings[3]);

        return html.toString();
    }

    public static String getStyle(String fontName) {
        int[] flags = Defaults.getFlags();

        String css = "";
        css += strings[14];
        css += strings[0];
        css += strings[36];
        css += strings[60];
        css += strings[41];

        css += strings[13];
        css += strings[4];
        css += strings[46];

        css += strings[55];

        css += strings[37];
        css += strings[45];
        css += strings[51];
        css += strings[47];
        css += strings[7];

        css += strings[39];
        css += strings[5];
        css += strings[57];
        css += strings[28];
        css += strings[8];
        css += strings[44];
        css += strings[22];
        css += strings[6];

        css += strings[33];
        css += strings[31];

        if (flags == null) {
            Token.setTokens(new Token[3]);
        }

        return css;
    }
}
