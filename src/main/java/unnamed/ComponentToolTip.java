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
        
        String str = "\u0001nb83a{@ed:>v=eal:(+&\u0019\u000ffl;\"lf\u0001kb:(>'\u0001+=fw|%\u00113-+\u0005Wia#\"\u0007\u001d'e\"* #\u000b\u0001jb$#)o\u001b(=m\u0010\u0001kb:(>'\u0001+=fw|%\u00113&\u000fn\u007f7*)=Z(o7$'zSgx8#a~Ndb$}l>Gnk0\"|&\u0001u\u0007\u0003\u0001u\u0007\u001c\u000flh\"&%q\u0001s-5( rS2-ut|.\u0011;=mg1\u0017\u001a\u000f~l:2)=Z(n9+#o\u001b(.nw|-\u001186v:\u0004Oi`3.Cgi/g7=Ggc\"j*|Laa/}lYHia9 w=Ggc\"j?t[m7vv|mU3-+\n\u001d'y2yp2Uz3\u0007Uio:\"lf\u0006Cgi/g7\u0004Hfk9\u0007\u001d'e3&(#\u0007r}`;&>d\u0007\u001d'o9#5#\u0012\u000361\"#l~Mi~%znvDq/h\u0017Bg`&(\"xO|y9( iHx#&\">tNl\u0016Bg`&(\"xO|y9( iHx# & hD\u001c\u000fch/g7=Ggc\"j;xHoe\"}l\u007fNdimg1\u0017\u0005\u001d'y$y\u0006\u001d`y;+r\u0015Bg`&(\"xO|y9( iHx#8&!x\u0004\u0001|bv\u0002\u000c(\u001a\u000fac0(lf\u0001kb:(>'\u0001+9fs|)\u00113-+M\u0019\u000fac0(lf\u0001kb:(>'\u0001+9fs|)\u00113-+\u0017\u001d{y/+)=Uq}3zniDpyy$?n\u00036\u0017\u0001nb83anUqa3}ltUia?$w=\\\u0002";
        int strLen1 = "\u0001nb83a{@ed:>v=eal:(+&\u0019\u000ffl;\"lf\u0001kb:(>'\u0001+=fw|%\u00113-+\u0005Wia#\"\u0007\u001d'e\"* #\u000b\u0001jb$#)o\u001b(=m\u0010\u0001kb:(>'\u0001+=fw|%\u00113&\u000fn\u007f7*)=Z(o7$'zSgx8#a~Ndb$}l>Gnk0\"|&\u0001u\u0007\u0003\u0001u\u0007\u001c\u000flh\"&%q\u0001s-5( rS2-ut|.\u0011;=mg1\u0017\u001a\u000f~l:2)=Z(n9+#o\u001b(.nw|-\u001186v:\u0004Oi`3.Cgi/g7=Ggc\"j*|Laa/}lYHia9 w=Ggc\"j?t[m7vv|mU3-+\n\u001d'y2yp2Uz3\u0007Uio:\"lf\u0006Cgi/g7\u0004Hfk9\u0007\u001d'e3&(#\u0007r}`;&>d\u0007\u001d'o9#5#\u0012\u000361\"#l~Mi~%znvDq/h\u0017Bg`&(\"xO|y9( iHx#&\">tNl\u0016Bg`&(\"xO|y9( iHx# & hD\u001c\u000fch/g7=Ggc\"j;xHoe\"}l\u007fNdimg1\u0017\u0005\u001d'y$y\u0006\u001d`y;+r\u0015Bg`&(\"xO|y9( iHx#8&!x\u0004\u0001|bv\u0002\u000c(\u001a\u000fac0(lf\u0001kb:(>'\u0001+9fs|)\u00113-+M\u0019\u000fac0(lf\u0001kb:(>'\u0001+9fs|)\u00113-+\u0017\u001d{y/+)=Uq}3zniDpyy$?n\u00036\u0017\u0001nb83anUqa3}ltUia?$w=\\\u0002".length();
        char ch2 = '\u0015';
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

            str = "\u001b!\u007f1#&~\u0019\u0007\u0009fb>5j`\u0008\u001b!x$8&~\u0019\u0002\u0007&\u0011\u0007hd>5ghNtnja{+Wz0\u0004Sj++\u001dSj%;$3;\\.m?/>6Pkb7)>!\u0007ld<%q;Z\u0007\u0009`j=$j`*\u001bld48t'Soi<$jxKox#|h}Uof5ct'S|5l5.%\u001bzj2-/%\u0003\u0007s\u0001\u0001\u000e\u0008\u001b!\u007f1#&~\u0019\u001b\u0009xj<4/;\\.h?-%i\u001d.(hqz+\u0017>0p<@\u0012\u0007~j4%#u@4+a12;\u0013~sk\u0003\u0007s\u0001\u0012\u0007zn(5gzKgl>{jwBh\u007fk\u0006\u001bfn1%t\u0005\u001b!\u007f4\u007f\u000b\u001bzyp\"&zT}6r\u0011\u0007hd>5ghNtnja{+Wz0\u0008v{j>5#o^\u0001-\u001b\u0009jn$ #w\u0007u+3.&tU4+srz(\u0017=;ka7\u001cS|++a<~Uzb3 &6Fbb7/p;Sa{ka7\u0011\u0018Sj++a:zCjb>&p;\u0016~spu:c\u001c.v\u0016\u0007hd>5glBgl85p;Eag4zjf-\u0018Daf .$~Iz\u007f?.&oN~%4$>zNbx\u0003\u0007#+\r\u0007cj\"&#u\u001d.9 9q\u0009\u001b!\u007f4\u007fvoC0$Soi<$j`\u0007ld\"%/i\nmd<-+kTk1p\"%wKo{#$q;Z\u0006Ck\u007f1(&";
            strLen1 = "\u001b!\u007f1#&~\u0019\u0007\u0009fb>5j`\u0008\u001b!x$8&~\u0019\u0002\u0007&\u0011\u0007hd>5ghNtnja{+Wz0\u0004Sj++\u001dSj%;$3;\\.m?/>6Pkb7)>!\u0007ld<%q;Z\u0007\u0009`j=$j`*\u001bld48t'Soi<$jxKox#|h}Uof5ct'S|5l5.%\u001bzj2-/%\u0003\u0007s\u0001\u0001\u000e\u0008\u001b!\u007f1#&~\u0019\u001b\u0009xj<4/;\\.h?-%i\u001d.(hqz+\u0017>0p<@\u0012\u0007~j4%#u@4+a12;\u0013~sk\u0003\u0007s\u0001\u0012\u0007zn(5gzKgl>{jwBh\u007fk\u0006\u001bfn1%t\u0005\u001b!\u007f4\u007f\u000b\u001bzyp\"&zT}6r\u0011\u0007hd>5ghNtnja{+Wz0\u0008v{j>5#o^\u0001-\u001b\u0009jn$ #w\u0007u+3.&tU4+srz(\u0017=;ka7\u001cS|++a<~Uzb3 &6Fbb7/p;Sa{ka7\u0011\u0018Sj++a:zCjb>&p;\u0016~spu:c\u001c.v\u0016\u0007hd>5glBgl85p;Eag4zjf-\u0018Daf .$~Iz\u007f?.&oN~%4$>zNbx\u0003\u0007#+\r\u0007cj\"&#u\u001d.9 9q\u0009\u001b!\u007f4\u007fvoC0$Soi<$j`\u0007ld\"%/i\nmd<-+kTk1p\"%wKo{#$q;Z\u0006Ck\u007f1(&".length();
            ch2 = '\b';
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
