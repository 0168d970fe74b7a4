package unnamed;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import net.miginfocom.swing.MigLayout;

public class DetailPanel extends JPanel implements KeyEventHandler {
	private static final String TITLE;
	private static final String[] TEXTS;
	private ImageIcon iconBlank;
	private ImageIcon iconOk, iconWarning, iconError, iconPending, iconUnknown;
	private ImageIcon iconNone = null;
	private JPanel contentPanel = new JPanel();
	private Item item = null;
	private HTMLEditorKit htmlKit = new HTMLEditorKit();
	private ModeProvider host = null;
	private ImageIcon rowIcon, stateIcon, flagIcon, checkIcon;
	private ImageIcon extraIcon;
	private String modeText;

	// Unpacks the text table: each chunk is XOR-masked with a block seed and a rotating seven-step mask
	static {
		String[] decoded = new String[171];
		int count = 0;
		int seed = 82;
		boolean lastBlock = false;
		String data = "\u0002x\\\u000c6\r2cW\u000f&S\u001c&aY\u0016~M\u0007\u0016~V\u000c,\u0010P\u0006\u0006~M\n=\u001a\u000e1tL\u00197\u0013\u0012#xK\u0011<\u0013Y\u0009\u0011xJ\u001d=\u000bU:\u007f\u00131tL\u00197\u0013\u0012=tY\u001c;\r\u0012#pT\r;\u0018\u000ecQ\u001f6\u000ba\u000evJ\u0017)SZ<}T%\u0005\"g\u0008Je\u0009\u0006t[\u00170\u001b]'h\n\u0005cW\u0012;\u001cH<~V\u0008\u0005~K\u0011*\u0016S;\u0007fU\u0018\u000e7\u001aK\u0004$dY\u001c\u000e1tL\u00197\u0013\u0012#xK\u0011<\u0013Y\u00052cW\u000f&\u0008&dJ\u001e?\u001cY&\r2cW\u000f&S\u001c&aY\u0016~M\u0007%tV\u001c7\u0011[\u001e\u0016pV\u00161\u000b\u001c9~Y\u001c~\u000bT01\\\u001d*\u001eU91Q\u001b1\u0011Oo1\u0007\u0005cQ\u0015?\rE\u0004\u0014c]\u0019\u0005%pJ\u000c-\u00052cW\u000f&\u00141tL\u00197\u0013\u0012=tY\u001c;\r\u0012&~M\n=\u001a\ny1_\u0019.\u0013Y3e\u0018\u000f\u0001tJ\u000c7\u001eN,1K\u0001-\u000bY8\u0008\u0005~K\u0011*\u0016S;\u0008\u0011xY\u0015;\u000bY'\u0004\u0014c]\u0019\u0005\u0016~T\u0017,\u0010\u0014}L\u001d,\u0011]!t\u0018\u000b1\nN6t\u00121tL\u00197\u0013\u0012=tY\u001c;\r\u0012;pU\u001d\u0009&t[\u00170\u001b]'h\u0006\u0006~M\n=\u001a\u0009\u0001yQ\u001b5\u0011Y&b\u0009\u0013~W\u000c.\rU;e\u0008\u0011xY\u0015;\u000bY'\u0005\u0006rY\u0014;\u0006\u001dtQ\u001f6\u000b\u0004\u001exV\u001c\u0008\u0001tJ\u000c7\u001eN,\u0013&aY\u0016~K\u0010uvJ\u0017)\u0007\u0010ufJ\u0019.\u0005\u0006rY\u0014;\u0007\"pJ\u00167\u0011[\u000c\u001ce]\u0015~\u001bY!pQ\u0014-\u00141tL\u00197\u0013\u0012=tY\u001c;\r\u0012&hK\u000c;\u0012\u0005\u0002x\\\u000c6\u0006&dJ\u000e;\u0006\u0006\u0006dJ\u000e;\u0006\u00050cJ\u0017,\u00111tL\u00197\u0013\u00126y]\u001b5Q]'tY\u0005\u0016~T\u0017,\u000e1tL\u00197\u0013\u00129~[\u0019*\u0010N\u00076~V\u000c,\u0010P\u0007%cQ\u0015?\rE\u0005\u0003pT\r;\r1tL\u00197\u0013\u0012&~M\n=\u001a\u00086~U\u0015;\u0011H&\u000b1tL\u00197\u0013\u00123}Y\u001f\u0006\u0010\u007f]\n9\u0006\u00131tL\u00197\u0013\u0012=tY\u001c;\r\u0012&eY\u000c;\u0006\u0019tV\u001f*\u0017\u000e1tL\u00197\u0013\u0012:sR\u001d=\u000bO\u0008!tJ\u000c7\u001eN,\u0009\u0013~W\u000c.\rU;e\u0001u\u0009=hH\u001d,\u0013U;z\u00141tL\u00197\u0013\u0012=tY\u001c;\r\u0012'tK\r2\u000b\u000b\u001acQ\u001d0\u000b]!xW\u0016\u0007\u0016~V\u000c,\u0010P\u0006\u0006hK\u000c;\u0012\u0004\u0001hH\u001d\r0\u007f]\n9\u0006\u0012&eY\u000c+\u000c\u0005\u0006rY\u0014;\u000c<rW\u0016-PO!pL\r-\u00086~U\u0015;\u0011H&\r1tL\u00197\u0013\u0012%c]\u001e7\u0007\u000b\u001acQ\u001d0\u000b]!xW\u0016\u00171tL\u00197\u0013\u0012&~M\n=\u001a\u00124}L\u001d,\u0011]!t\u0007 \u007fS\u00161\u0008R\u0012:cQ\u001d0\u000b]!xW\u0016p\u000cH4eM\u000b\u0006&~M\n=\u001a\u000c1tL\u00197\u0013\u0012&eY\u000c;\u000e3xT\u0014r_U;b]\u000c-_\u000c\u0004\u001bpU\u001d";
		int dataLength = "\u0002x\\\u000c6\r2cW\u000f&S\u001c&aY\u0016~M\u0007\u0016~V\u000c,\u0010P\u0006\u0006~M\n=\u001a\u000e1tL\u00197\u0013\u0012#xK\u0011<\u0013Y\u0009\u0011xJ\u001d=\u000bU:\u007f\u00131tL\u00197\u0013\u0012=tY\u001c;\r\u0012#pT\r;\u0018\u000ecQ\u001f6\u000ba\u000evJ\u0017)SZ<}T%\u0005\"g\u0008Je\u0009\u0006t[\u00170\u001b]'h\n\u0005cW\u0012;\u001cH<~V\u0008\u0005~K\u0011*\u0016S;\u0007fU\u0018\u000e7\u001aK\u0004$dY\u001c\u000e1tL\u00197\u0013\u0012#xK\u0011<\u0013Y\u00052cW\u000f&\u0008&dJ\u001e?\u001cY&\r2cW\u000f&S\u001c&aY\u0016~M\u0007%tV\u001c7\u0011[\u001e\u0016pV\u00161\u000b\u001c9~Y\u001c~\u000bT01\\\u001d*\u001eU91Q\u001b1\u0011Oo1\u0007\u0005cQ\u0015?\rE\u0004\u0014c]\u0019\u0005%pJ\u000c-\u00052cW\u000f&\u00141tL\u00197\u0013\u0012=tY\u001c;\r\u0012&~M\n=\u001a\ny1_\u0019.\u0013Y3e\u0018\u000f\u0001tJ\u000c7\u001eN,1K\u0001-\u000bY8\u0008\u0005~K\u0011*\u0016S;\u0008\u0011xY\u0015;\u000bY'\u0004\u0014c]\u0019\u0005\u0016~T\u0017,\u0010\u0014}L\u001d,\u0011]!t\u0018\u000b1\nN6t\u00121tL\u00197\u0013\u0012=tY\u001c;\r\u0012;pU\u001d\u0009&t[\u00170\u001b]'h\u0006\u0006~M\n=\u001a\u0009\u0001yQ\u001b5\u0011Y&b\u0009\u0013~W\u000c.\rU;e\u0008\u0011xY\u0015;\u000bY'\u0005\u0006rY\u0014;\u0006\u001dtQ\u001f6\u000b\u0004\u001exV\u001c\u0008\u0001tJ\u000c7\u001eN,\u0013&aY\u0016~K\u0010uvJ\u0017)\u0007\u0010ufJ\u0019.\u0005\u0006rY\u0014;\u0007\"pJ\u00167\u0011[\u000c\u001ce]\u0015~\u001bY!pQ\u0014-\u00141tL\u00197\u0013\u0012=tY\u001c;\r\u0012&hK\u000c;\u0012\u0005\u0002x\\\u000c6\u0006&dJ\u000e;\u0006\u0006\u0006dJ\u000e;\u0006\u00050cJ\u0017,\u00111tL\u00197\u0013\u00126y]\u001b5Q]'tY\u0005\u0016~T\u0017,\u000e1tL\u00197\u0013\u00129~[\u0019*\u0010N\u00076~V\u000c,\u0010P\u0007%cQ\u0015?\rE\u0005\u0003pT\r;\r1tL\u00197\u0013\u0012&~M\n=\u001a\u00086~U\u0015;\u0011H&\u000b1tL\u00197\u0013\u00123}Y\u001f\u0006\u0010\u007f]\n9\u0006\u00131tL\u00197\u0013\u0012=tY\u001c;\r\u0012&eY\u000c;\u0006\u0019tV\u001f*\u0017\u000e1tL\u00197\u0013\u0012:sR\u001d=\u000bO\u0008!tJ\u000c7\u001eN,\u0009\u0013~W\u000c.\rU;e\u0001u\u0009=hH\u001d,\u0013U;z\u00141tL\u00197\u0013\u0012=tY\u001c;\r\u0012'tK\r2\u000b\u000b\u001acQ\u001d0\u000b]!xW\u0016\u0007\u0016~V\u000c,\u0010P\u0006\u0006hK\u000c;\u0012\u0004\u0001hH\u001d\r0\u007f]\n9\u0006\u0012&eY\u000c+\u000c\u0005\u0006rY\u0014;\u000c<rW\u0016-PO!pL\r-\u00086~U\u0015;\u0011H&\r1tL\u00197\u0013\u0012%c]\u001e7\u0007\u000b\u001acQ\u001d0\u000b]!xW\u0016\u00171tL\u00197\u0013\u0012&~M\n=\u001a\u00124}L\u001d,\u0011]!t\u0007 \u007fS\u00161\u0008R\u0012:cQ\u001d0\u000b]!xW\u0016p\u000cH4eM\u000b\u0006&~M\n=\u001a\u000c1tL\u00197\u0013\u0012&eY\u000c;\u000e3xT\u0014r_U;b]\u000c-_\u000c\u0004\u001bpU\u001d".length();
		int chunkLength = 5;
		int position = -1;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 7;
					break;
				case 1:
					mask = 67;
					break;
				case 2:
					mask = 106;
					break;
				case 3:
					mask = 42;
					break;
				case 4:
					mask = 12;
					break;
				case 5:
					mask = 45;
					break;
				default:
					mask = 110;
					break;
				}
				chars[index] = (char) (chars[index] ^ (seed ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			lastBlock = true;
			seed = 97;
			data = "\u0015M~9\u000e)\u0009\"Ky.\u000e8f\u0009L\u0014\u0002G\u007f*\u0004 !\u0005Jn(\u0006b`\u0013Vg\"\u0003)\u0006\u0015[x?\u0008!\u000b\u0002G\u007f*\u0004 !\nKe \u000e\u0002G\u007f*\u0004 !\u0005Mf&\u0008\"{\u00065[x?\u0008!\u0004\u0001Pd<\u00064Co\"\u0018?\u0004\nKe \u0007)W\u007f'\u0004\"j\u0005\u0016Cy?\u001e\u0007\nMh*\u0019#}\u0006#Ln9\n5\u00092Jb(\u0006\"j\u0015Q\u0006\nKl#\u0019?\u000b\u0001Pd<\u0015`/\u0011Pj;\u000b)Pb.\u00038n\u0012Kd%\u0010\u0002G\u007f*\u0004 !\u000e[{.\u001f f\u0008I\u000b\u0002G\u007f*\u0004 !\u000bMo.\u0013\u0002G\u007f*\u0004 !\u000eGj/\u0008>!\u0015Vj?\u0008\u0006.Gb,\u00058\u0001F\r\u000eGb,\u00058!\u0015Vj?\u0018?\u0008\u0015Wy-\u000c/j\u0015\u000b\u0002G\u007f*\u0004 !\u0000Nj,\u0003F\r+\u0013\u0002G\u007f*\u0004 !\u0005Jn(\u0006by\u0009N~&\u0008\u0014\u0002G\u007f*\u0004 !\u000eGj/\u0008>!\u0014Gx>\u00018\u000c\u0014Ce,\u0008b|\u0012C\u007f>\u001e\u00105Gh$\u0003(n\u0014[+8\u0014?{\u0003O\u0002\u0009I\u0010'N\u007f.\u001f\"n\u0012G+8\u00029}\u0005G\u0009/L\u007f.\u0003?f\u0012[\u0006\u000bCy \u0008>\u00054Ce,\u0008\u00042Kg?\u000f\u0002G\u007f*\u0004 !\u0010Cg\"\u0009%{\u001f\u00054Ce,\u0008\u0014\u0002G\u007f*\u0004 !\u000eGj/\u0008>!\u0016Gy\"\u0002(\u0007\u0009@a.\u000e8|\nJ\u0002l*\u001d j\u0000V+\u0009/L\u007f.\u0003?f\u0012[\u0004\nKe \u000c\u0002G{?\u0005b|\u0012C\u007f>\u001e\u000e\u0002G\u007f*\u0004 !\u0005Mf&\u0008\"{\u0005\u0001Pd<\u0015\u00045Kq.\u0006*Ge,\u0019$\u0005\u0001Pd<\u0015\u0005\u0004Nj%\u0006\u00060Mg>\u0000)\u0013\u0002G\u007f*\u0004 !\u0015M~9\u000e)!\u0005Jn(\u0006\u000c\u0011Ko?\u0005b|\u0012C\u007f>\u001e\u0007\nMh*\u0019#}\u000b\u0002G\u007f*\u0004 !\u0016Cb9\u000c\u0002G\u007f*\u0004 !\u0015Vj?\u0008\u0005\"G{?\u0005\u0005\"G{?\u0005\u000b\u0001Pd<\u0015`/\u0011Pj;\u000b\u0002G\u007f*\u0004 !\u0008Me.\u0009\u000e[{.\u001f f\u0008I\u000c\u0002G\u007f*\u0004 !\u0016Cy?\u001e\u0007\u0009@a.\u000e8|\u0002=\u007f\u000f\u0016Mx\"\u0019%`\u0008\u000cx?\u000c8z\u0015\u0013\u0015Rj%Mx#FEy$\u001a4#FUy*\u001d\r5Wy=\u00085/\u0015[x?\u0008!\u000f\u000fLx.\u0019?/R\u000e+,\u000c</V\u000e6Pb&\u000c>vFQr8\u0019)b\u0012\u0002G\u007f*\u0004 !\u0005Jn(\u0006bk\u0003R\u007f#\u000c\u0005Mg$\u001fb|\u0012C\u007f>\u001e\u0016\u0002G\u007f*\u0004 !\u0005Jn(\u0006bi\u0009M\u007f;\u001f%a\u0012\u00042Kg?\u0007)W\u007f'\u0004\"j\u0014\u0002G\u007f*\u0004 !\u0015[x?\u0008!!\u0016Pn-\u00044\u000b\u0002G\u007f*\u0004 !\nKe \u00045Kq.\u0006\u0001Pd>\u001d?\rJ\u0002l*\u001d.`\u0012Vd&M~\u00064Co\"\u0018?\u0013\u0002G\u007f*\u0004 !\u000eGj/\u0008>!\u0005Jn(\u0006\u00086Mx\"\u0019%`\u0008\u00060Mg>\u0000)\rJ\u0002l*\u001d.`\u0012Vd&M~\u0010\u000fL\u007f.\u0003?f\u0012[%8\u0019-{\u0013Q";
			dataLength = "\u0015M~9\u000e)\u0009\"Ky.\u000e8f\u0009L\u0014\u0002G\u007f*\u0004 !\u0005Jn(\u0006b`\u0013Vg\"\u0003)\u0006\u0015[x?\u0008!\u000b\u0002G\u007f*\u0004 !\nKe \u000e\u0002G\u007f*\u0004 !\u0005Mf&\u0008\"{\u00065[x?\u0008!\u0004\u0001Pd<\u00064Co\"\u0018?\u0004\nKe \u0007)W\u007f'\u0004\"j\u0005\u0016Cy?\u001e\u0007\nMh*\u0019#}\u0006#Ln9\n5\u00092Jb(\u0006\"j\u0015Q\u0006\nKl#\u0019?\u000b\u0001Pd<\u0015`/\u0011Pj;\u000b)Pb.\u00038n\u0012Kd%\u0010\u0002G\u007f*\u0004 !\u000e[{.\u001f f\u0008I\u000b\u0002G\u007f*\u0004 !\u000bMo.\u0013\u0002G\u007f*\u0004 !\u000eGj/\u0008>!\u0015Vj?\u0008\u0006.Gb,\u00058\u0001F\r\u000eGb,\u00058!\u0015Vj?\u0018?\u0008\u0015Wy-\u000c/j\u0015\u000b\u0002G\u007f*\u0004 !\u0000Nj,\u0003F\r+\u0013\u0002G\u007f*\u0004 !\u0005Jn(\u0006by\u0009N~&\u0008\u0014\u0002G\u007f*\u0004 !\u000eGj/\u0008>!\u0014Gx>\u00018\u000c\u0014Ce,\u0008b|\u0012C\u007f>\u001e\u00105Gh$\u0003(n\u0014[+8\u0014?{\u0003O\u0002\u0009I\u0010'N\u007f.\u001f\"n\u0012G+8\u00029}\u0005G\u0009/L\u007f.\u0003?f\u0012[\u0006\u000bCy \u0008>\u00054Ce,\u0008\u00042Kg?\u000f\u0002G\u007f*\u0004 !\u0010Cg\"\u0009%{\u001f\u00054Ce,\u0008\u0014\u0002G\u007f*\u0004 !\u000eGj/\u0008>!\u0016Gy\"\u0002(\u0007\u0009@a.\u000e8|\nJ\u0002l*\u001d j\u0000V+\u0009/L\u007f.\u0003?f\u0012[\u0004\nKe \u000c\u0002G{?\u0005b|\u0012C\u007f>\u001e\u000e\u0002G\u007f*\u0004 !\u0005Mf&\u0008\"{\u0005\u0001Pd<\u0015\u00045Kq.\u0006*Ge,\u0019$\u0005\u0001Pd<\u0015\u0005\u0004Nj%\u0006\u00060Mg>\u0000)\u0013\u0002G\u007f*\u0004 !\u0015M~9\u000e)!\u0005Jn(\u0006\u000c\u0011Ko?\u0005b|\u0012C\u007f>\u001e\u0007\nMh*\u0019#}\u000b\u0002G\u007f*\u0004 !\u0016Cb9\u000c\u0002G\u007f*\u0004 !\u0015Vj?\u0008\u0005\"G{?\u0005\u0005\"G{?\u0005\u000b\u0001Pd<\u0015`/\u0011Pj;\u000b\u0002G\u007f*\u0004 !\u0008Me.\u0009\u000e[{.\u001f f\u0008I\u000c\u0002G\u007f*\u0004 !\u0016Cy?\u001e\u0007\u0009@a.\u000e8|\u0002=\u007f\u000f\u0016Mx\"\u0019%`\u0008\u000cx?\u000c8z\u0015\u0013\u0015Rj%Mx#FEy$\u001a4#FUy*\u001d\r5Wy=\u00085/\u0015[x?\u0008!\u000f\u000fLx.\u0019?/R\u000e+,\u000c</V\u000e6Pb&\u000c>vFQr8\u0019)b\u0012\u0002G\u007f*\u0004 !\u0005Jn(\u0006bk\u0003R\u007f#\u000c\u0005Mg$\u001fb|\u0012C\u007f>\u001e\u0016\u0002G\u007f*\u0004 !\u0005Jn(\u0006bi\u0009M\u007f;\u001f%a\u0012\u00042Kg?\u0007)W\u007f'\u0004\"j\u0014\u0002G\u007f*\u0004 !\u0015[x?\u0008!!\u0016Pn-\u00044\u000b\u0002G\u007f*\u0004 !\nKe \u00045Kq.\u0006\u0001Pd>\u001d?\rJ\u0002l*\u001d.`\u0012Vd&M~\u00064Co\"\u0018?\u0013\u0002G\u007f*\u0004 !\u000eGj/\u0008>!\u0005Jn(\u0006\u00086Mx\"\u0019%`\u0008\u00060Mg>\u0000)\rJ\u0002l*\u001d.`\u0012Vd&M~\u0010\u000fL\u007f.\u0003?f\u0012[%8\u0019-{\u0013Q".length();
			chunkLength = 6;
			position = -1;
		}
		TEXTS = decoded;
		TITLE = TEXTS[44];
	}

	public DetailPanel(String string, MainFrame4 mainWindow, ModeProvider iModeProvider) {
		super();
		rowIcon = stateIcon = iconError;
		flagIcon = checkIcon = extraIcon = iconBlank;
		this.host = iModeProvider;

		Context2.getEventBus().register(this);
		if (host != null)
			host.addListener(this);

		try {
			final int size = 16;
			iconPending = IconLoader.loadIconFromParts(TEXTS[74], TEXTS[17], size);
			iconBlank = IconLoader.loadIconFromParts(TEXTS[74], TEXTS[135], size);
			iconOk = IconLoader.loadIconFromParts(TEXTS[74], TEXTS[116], size);
			iconWarning = IconLoader.loadIconFromParts(TEXTS[74], TEXTS[43], size);
			iconError = IconLoader.loadIconFromParts(TEXTS[74], TEXTS[49], size);
			iconUnknown = IconLoader.loadIconFromParts(TEXTS[74], TEXTS[79], size);
		} catch (Exception ex) {
			Log.logger.error(TEXTS[18] + ex.getMessage());
		}

		setLayout(new MigLayout(TEXTS[83]));
		add(contentPanel, TEXTS[92]);

		item = null;
		this.addComponentListener(new ResizeListener(this));
		try {rebuild();} catch (Exception ex) {Log.logger.error(Log.describe(ex));}
	}

	public void refresh() {
		rebuild();
	}

	public void setItem(Item node) {
		item = node;
		rebuild();
	}

	private void fillSummaryRows() {
		try {
			addTextRow(TEXTS[55], item.getValue());
			addTextRow(TEXTS[39], item.getType());
			if (item.getProperty(TEXTS[75]) != null) {
				addTextRow(Messages.get(TEXTS[90], new Object[0]), item.getProperty(TEXTS[57]).toString());
			}

			if (item.getProperty(TEXTS[146]) != null) {
				addLabeledRow(Messages.get(TEXTS[161], new Object[0]), item.getProperty(TEXTS[66]).toString(), JLabel.LEFT, true);
			}

			addIconOnlyRow(Messages.get(TEXTS[13], new Object[0]), rowIcon);
			addIconOnlyRow(Messages.get(TEXTS[141], new Object[0]), stateIcon);
			addIconOnlyRow(Messages.get(TEXTS[122], new Object[0]), flagIcon);
			addIconRow(Messages.get(TEXTS[58], new Object[0]), checkIcon, JLabel.LEFT, true);
		} catch (Exception ex) {
			Log.logger.error(Log.describe(ex));
		}

	}

	private void addBasicRows() {
		addTextRow(TEXTS[84], item.getValue());
		addTextRow(TEXTS[71], item.getType());
		if (item.getProperty(TEXTS[57]) != null) {
			addTextRow(Messages.get(TEXTS[130], new Object[0]), item.getProperty(TEXTS[57]).toString());
		}
		if (item.getProperty(TEXTS[66]) != null) {
			addLabeledRow(Messages.get(TEXTS[89], new Object[0]), item.getProperty(TEXTS[66]).toString(), JLabel.LEFT, true);
		}
		addIconOnlyRow(Messages.get(TEXTS[4], new Object[0]), rowIcon);
		addFlaggedIconRow(Messages.get(TEXTS[110], new Object[0]), checkIcon, true);
	}

	private void addExtendedRows() {
		addTextRow(TEXTS[84], item.getValue());
		addTextRow(TEXTS[71], item.getType());
		if (item.getProperty(TEXTS[57]) != null) {
			addTextRow(Messages.get(TEXTS[130], new Object[0]), item.getProperty(TEXTS[57]).toString());
		}
		if (item.getProperty(TEXTS[66]) != null) {
			addLabeledRow(Messages.get(TEXTS[89], new Object[0]), item.getProperty(TEXTS[66]).toString(), JLabel.LEFT, true);
		}
		addIconOnlyRow(Messages.get(TEXTS[4], new Object[0]), rowIcon);
		addFlaggedIconRow(Messages.get(TEXTS[110], new Object[0]), checkIcon, true);
		addFlaggedIconRow(Messages.get(TEXTS[62], new Object[0]), extraIcon, true);
	}

	private void addDetailedRows() {
		addTextRow(TEXTS[84], item.getValue());
		addTextRow(TEXTS[71], item.getType());
		if (item.getProperty(TEXTS[57]) != null) {
			addTextRow(Messages.get(TEXTS[130], new Object[0]), item.getProperty(TEXTS[57]).toString());
		}
		if (item.getProperty(TEXTS[66]) != null) {
			addLabeledRow(Messages.get(TEXTS[89], new Object[0]), item.getProperty(TEXTS[66]).toString(), JLabel.LEFT, true);
		}
		addIconOnlyRow(Messages.get(TEXTS[4], new Object[0]), rowIcon);
		addFlaggedIconRow(Messages.get(TEXTS[110], new Object[0]), checkIcon, true);
		addFlaggedIconRow(Messages.get(TEXTS[147], new Object[0]), extraIcon, true);
	}

	private void addMetaRows() {
		addTextRow(TEXTS[84], item.getValue());
		addTextRow(TEXTS[71], item.getType());
		if (item.getProperty(TEXTS[85]) != null) {
			addTextRow(Messages.get(TEXTS[56], new Object[0]), (String) item.getProperty(TEXTS[81]));
		}
		if (item.getProperty(TEXTS[97]) != null) {
			addTextRow(Messages.get(TEXTS[52], new Object[0]), (String) item.getProperty(TEXTS[139]));
		}
		if (item.getProperty(TEXTS[128]) != null) {
			addFlaggedRow(Messages.get(TEXTS[103], new Object[0]), (String) item.getProperty(TEXTS[94]), true);
		}
		addTextRow(Messages.get(TEXTS[104], new Object[0]), modeText);
		addIconOnlyRow(Messages.get(TEXTS[4], new Object[0]), rowIcon);
		addIndexedIconRow(Messages.get(TEXTS[82], new Object[0]), stateIcon, JLabel.LEFT);
		addIconRow(Messages.get(TEXTS[110], new Object[0]), checkIcon, JLabel.LEFT, true);

	}

	private void addLabeledRow(String labelText, String valueText, int alignmentDirection, boolean hyperlink) {
		try {
			JLabel jlabel = new JLabel("");
			JLabel jlabel1 = new JLabel("");
			String formatCode = "";
			if (valueText == null)
				valueText = "";
			jlabel.setText(labelText);
			jlabel.setOpaque(true);
			jlabel.setBackground(new Color(240, 240, 240));
			jlabel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, java.awt.Color.gray));
			jlabel.setHorizontalAlignment(SwingConstants.RIGHT);
			makeBold(jlabel);
			contentPanel.add(jlabel, TEXTS[134]);
			jlabel1.setText(" " + valueText);
			jlabel1.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, java.awt.Color.gray));
			jlabel1.setOpaque(true);
			jlabel1.setBackground(new Color(240, 240, 240));
			if (hyperlink)
				formatCode += TEXTS[164];
			if (alignmentDirection > 0)
				formatCode += TEXTS[24] + alignmentDirection;
			contentPanel.add(jlabel1, TEXTS[151] + formatCode);
		} catch (Exception ex) {
			Log.logger.error(Log.describe(ex));
		}

	}

	private void addTextRow(String labelText, String valueText) {
		try {
			addLabeledRow(labelText, valueText, 0, false);
		} catch (Exception ex) {
			Log.logger.error(Log.describe(ex));
		}

	}

	private void addFlaggedRow(String labelText, String valueText, boolean hyperlink) {
		addLabeledRow(labelText, valueText, 0, hyperlink);
	}

	private void addIconRow(String labelText, ImageIcon iconImage, int alignDirection, boolean isHyperlink) {
		JLabel jlabel = new JLabel();
		JLabel jlabel1 = new JLabel();
		String suffix = "";
		jlabel.setText(labelText);
		jlabel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 0, java.awt.Color.gray));
		jlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		jlabel.setOpaque(true);
		Color bgColor = new Color(240, 240, 240);
		makeBold(jlabel);
		contentPanel.add(jlabel, TEXTS[22]);
		jlabel1.setIcon(iconImage);
		jlabel1.setOpaque(true);
		if (iconImage == iconError) bgColor = new Color(255, 220, 220);
		if (iconImage == iconOk) bgColor = new Color(230, 255, 230);
		if (iconImage == iconWarning) bgColor = new Color(255, 255, 230);
		jlabel.setBackground(bgColor);
		jlabel1.setBackground(bgColor);
		jlabel1.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 1, java.awt.Color.gray));
		if (alignDirection > 0)
			suffix += TEXTS[126] + alignDirection;
		if (isHyperlink)
			suffix += TEXTS[169];
		contentPanel.add(jlabel1, TEXTS[41] + suffix);
	}

	private void addIconOnlyRow(String labelText, ImageIcon iconImage) {
		addIconRow(labelText, iconImage, 0, false);
	}

	private void addFlaggedIconRow(String labelText, ImageIcon iconImage, boolean isHyperlink) {
		addIconRow(labelText, iconImage, 0, isHyperlink);
	}

	private void addIndexedIconRow(String labelText, ImageIcon iconImage, int alignDirection) {
		addIconRow(labelText, iconImage, alignDirection, false);
	}

	/**
	 * Adds style rules to the style sheet of the HTML kit.
	 * @param styleRules -- String array, each member is one rule
	 */
	public void addStyleRules(String[] styleRules) {
		StyleSheet stylesheet = htmlKit.getStyleSheet();
		int nStyles = styleRules.length;

		for (int i = 0; i < nStyles; i++) {
			stylesheet.addRule(styleRules[i]);
		}

	}

	private JPanel addLinkRows(int height, int width) {
		JLabel jlabel = new JLabel();
		JLabel jlabel1 = new JLabel();
		JLabel jlabel2 = new JLabel();
		JLabel jlabel3 = new JLabel();
		JLabel jlabel4 = new JLabel();
		Font jlabelFont = jlabel.getFont();

		styleHeader(jlabel, jlabelFont, TEXTS[166]);
		styleHeader(jlabel1, jlabelFont, TEXTS[6]);
		styleHeader(jlabel2, jlabelFont, TEXTS[124]);
		styleHeader(jlabel3, jlabelFont, TEXTS[113]);
		styleHeader(jlabel4, jlabelFont, TEXTS[105]);

		contentPanel.add(jlabel, TEXTS[14]);
		contentPanel.add(jlabel1, TEXTS[14]);
		contentPanel.add(jlabel2, TEXTS[14]);
		contentPanel.add(jlabel3, TEXTS[14]);
		contentPanel.add(jlabel4, TEXTS[144]);

		if (item == null) {
			return contentPanel;
		}

		String nodeType = item.getKey();

		if (Settings3.matchesNodeTag(TEXTS[10], item)) {
			contentPanel = addStatRow(TEXTS[10], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[68], item)) {
			contentPanel = addStatRow(TEXTS[68], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[46], item)) {
			contentPanel = addStatRow(TEXTS[46], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[106], item)) {
			contentPanel = addStatRow(TEXTS[106], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[142], item)) {
			contentPanel = addStatRow(TEXTS[142], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[73], item)) {
			contentPanel = addStatRow(TEXTS[73], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[29], item)) {
			contentPanel = addStatRow(TEXTS[29], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[162], item)) {
			contentPanel = addStatRow(TEXTS[162], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[133], item)) {
			contentPanel = addStatRow(TEXTS[133], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[118], item)) {
			contentPanel = addStatRow(TEXTS[118], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[86], item)) {
			contentPanel = addStatRow(TEXTS[86], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[99], item)) {
			contentPanel = addStatRow(TEXTS[99], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[93], item)) {
			contentPanel = addStatRow(TEXTS[93], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[36], item)) {
			contentPanel = addStatRow(TEXTS[36], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[121], item)) {
			contentPanel = addStatRow(TEXTS[121], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[98], item)) {
			contentPanel = addStatRow(TEXTS[98], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[123], item)) {
			contentPanel = addStatRow(TEXTS[123], height, width, contentPanel);
		}

		if (nodeType.equalsIgnoreCase(TEXTS[125]) || nodeType.equalsIgnoreCase(TEXTS[109])) {
			contentPanel = addStatRow(TEXTS[168], height, width, contentPanel);
			contentPanel = addStatRow(TEXTS[28], height, width, contentPanel);
		}

		if (Settings3.matchesNodeTag(TEXTS[3], item)) {
			contentPanel = addStatRow(TEXTS[3], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[117], item)) {
			contentPanel = addStatRow(TEXTS[117], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[159], item)) {
			contentPanel = addStatRow(TEXTS[159], height, width, contentPanel);
		}
		if (Settings3.matchesNodeTag(TEXTS[35], item)) {
			contentPanel = addStatRow(TEXTS[35], height, width, contentPanel);
		}

		return contentPanel;
	}

	private void styleHeader(JLabel h, Font font, String textKey) {
		h.setText(Messages.get(textKey, new Object[0]));
		h.setHorizontalAlignment(SwingConstants.CENTER);
		h.setBorder(BorderFactory.createLineBorder(java.awt.Color.gray));
		h.setOpaque(true);
		h.setBackground(Color.white);
		h.setFont(font.deriveFont(font.getStyle() ^ Font.BOLD));
	}

	private JPanel addPermissionRows(JPanel contentPanel) {
		JLabel jlabel = new JLabel();
		JLabel jlabel1 = new JLabel();
		JLabel jlabel2 = new JLabel();
		JLabel jlabel3 = new JLabel();
		JLabel jlabel4 = new JLabel();
		Font jlabelFont = jlabel.getFont();
		styleHeader(jlabel, jlabelFont, TEXTS[45]);
		styleHeader(jlabel1, jlabelFont, TEXTS[31]);
		styleHeader(jlabel2, jlabelFont, TEXTS[23]);
		styleHeader(jlabel3, jlabelFont, TEXTS[67]);
		styleHeader(jlabel4, jlabelFont, TEXTS[60]);
		this.contentPanel.add(jlabel, TEXTS[131]);
		this.contentPanel.add(jlabel1, TEXTS[1]);
		this.contentPanel.add(jlabel3, TEXTS[14]);
		this.contentPanel.add(jlabel4, TEXTS[101]);

		if (item == null) {
			return contentPanel;
		}

		item.getType();
		if (Settings3.matchesNodeTag(TEXTS[54], item)) {
			addPermissionRow(contentPanel, TEXTS[154]);
		}
		if (Settings3.matchesNodeTag(TEXTS[88], item)) {
			addPermissionRow(contentPanel, TEXTS[70]);
		}
		if (Settings3.matchesNodeTag(TEXTS[53], item)) {
			addPermissionRow(contentPanel, TEXTS[2]);
		}
		if (Settings3.matchesNodeTag(TEXTS[47], item)) {
			addPermissionRow(contentPanel, TEXTS[48]);
		}
		if (Settings3.matchesNodeTag(TEXTS[32], item)) {
			addPermissionRow(contentPanel, TEXTS[115]);
		}
		if (Settings3.matchesNodeTag(TEXTS[63], item)) {
			addPermissionRow(contentPanel, TEXTS[25]);
		}

		return contentPanel;
	}

	private JPanel addPermissionRow(JPanel contentPanel, String nodeTag) {
		if (item == null) {
			return contentPanel;
		}

		String frameDesc, nodeDesc, statusDesc;
		int sysIdx = 1;
		int sensorIdx = -1;
		int permState;
		String prefix = Messages.get(TEXTS[160], new Object[0]);

		if (nodeTag.equals(TEXTS[48])) {
			frameDesc = TEXTS[152];
			String sysName = Settings3.getSystemName();
			nodeDesc = (!"".equals(sysName) && sysName != null) ? prefix + sysName + "" : "";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, -1, -1, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, sysIdx, sensorIdx));
		} else if (nodeTag.equals(TEXTS[154])) {
			frameDesc = TEXTS[19];
			String sysName = Settings3.getPrimarySystemName();
			nodeDesc = (!"".equals(sysName) && sysName != null) ? prefix + sysName + "" : "";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, -1, -1, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, sysIdx, sensorIdx));
		} else if (nodeTag.equals(TEXTS[115])) {
			frameDesc = TEXTS[8];
			String sysName = Settings3.getSecondarySystemName();
			nodeDesc = (!"".equals(sysName) && sysName != null) ? prefix + sysName + "" : "";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, -1, -1, false, false, false, false, false));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, sysIdx, sensorIdx));
		} else if (nodeTag.equals(TEXTS[70])) {
			frameDesc = TEXTS[91];
			String sysName = Settings3.getSystemName();
			nodeDesc = (!"".equals(sysName) && sysName != null) ? prefix + sysName + "" : "";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, -1, -1, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, sysIdx, sensorIdx));
		} else if (nodeTag.equals(TEXTS[25])) {
			frameDesc = TEXTS[40];
			String sysName = Settings3.getTertiarySystemName();
			nodeDesc = (!"".equals(sysName) && sysName != null) ? prefix + sysName + "" : "";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, -1, -1, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, sysIdx, sensorIdx));
		} else if (nodeTag.equals(TEXTS[2])) {
			frameDesc = TEXTS[69];
			String sysName = Settings3.getSystemName();
			nodeDesc = (!"".equals(sysName) && sysName != null) ? prefix + sysName + "" : "";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, -1, -1, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, sysIdx, sensorIdx));
		} else {
			return contentPanel;
		}

		ImageIcon iconImage = (permState == 1) ? iconOk : (permState == 0) ? iconError : iconNone;
		JLabel nodeDescLabel = createLabel(frameDesc, true);
		contentPanel.add(nodeDescLabel, TEXTS[14]);
		JLabel nodeValueLabel = createLabel(nodeDesc, false);
		contentPanel.add(nodeValueLabel, TEXTS[16]);
		JLabel statusDescLabel = createLabel(statusDesc, false);
		contentPanel.add(statusDescLabel, TEXTS[14]);
		JLabel iconLabel = createLabel("", false);
		if (iconImage != iconNone) {
			iconLabel.setIcon(iconImage);
		}
		contentPanel.add(iconLabel, TEXTS[144]);

		return contentPanel;
	}

	public JPanel addStatRow(String nodeTag, int height, int width, JPanel contentPanel) {
		String nodeDesc = null, timePeriod = null, statusDesc = null;
		int permState = -1;
		String frameDesc = null;
		String prefix = Messages.get(TEXTS[76], new Object[0]);

		// an unrecognised tag still produces a row with empty cells and no icon
		if (nodeTag.equals(TEXTS[167])) {
			frameDesc = TEXTS[26];
			String value = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, true, false, false, false, true));
			nodeDesc = value + TEXTS[107] + Settings3.getDefaultSuffix() + "";
			timePeriod = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			statusDesc = item.getLabelFor(TrackName.buildKey(TEXTS[150], height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[77])) {
			frameDesc = TEXTS[102];
			String value = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, true, false, false, false, true));
			nodeDesc = value + TEXTS[107] + Settings3.getDefaultSuffix() + "";
			timePeriod = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			statusDesc = item.getLabelFor(TrackName.buildKey(TEXTS[80], height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[33])) {
			frameDesc = Messages.get(TEXTS[137], new Object[0]);
			String sysName = Settings3.getSourceName();
			nodeDesc = (!"".equals(sysName) && sysName != null) ? prefix + sysName + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, false));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[30])) {
			frameDesc = Messages.get(TEXTS[78], new Object[0]);
			String sysName = Settings3.getAlternateSourceName();
			nodeDesc = (!"".equals(sysName) && sysName != null) ? prefix + sysName + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, false));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[5])) {
			frameDesc = TEXTS[86];
			String orientationLabel = Settings3.formatOrientation(item.getOrientationLabel());
			nodeDesc = (!"".equals(orientationLabel) && orientationLabel != null) ? prefix + orientationLabel + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[132])) {
			frameDesc = TEXTS[162];
			String dimensions = Settings3.formatSize(item.getSizeLabel());
			nodeDesc = (!"".equals(dimensions) && dimensions != null) ? prefix + dimensions + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[61])) {
			frameDesc = TEXTS[133];
			String dimensions = Settings3.formatSize(item.getSizeLabel());
			nodeDesc = (!"".equals(dimensions) && dimensions != null) ? prefix + dimensions + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[158])) {
			frameDesc = TEXTS[121];
			String orientationLabel = Settings3.formatOrientation(item.getOrientationLabel());
			nodeDesc = (!"".equals(orientationLabel) && orientationLabel != null) ? prefix + orientationLabel + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[34])) {
			frameDesc = TEXTS[99];
			String dimensions = Settings3.formatSize(item.getSizeLabel());
			nodeDesc = (!"".equals(dimensions) && dimensions != null) ? prefix + dimensions + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[165])) {
			frameDesc = TEXTS[93];
			String dimensions = Settings3.formatSize(item.getSizeLabel());
			nodeDesc = (!"".equals(dimensions) && dimensions != null) ? prefix + dimensions + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[64])) {
			frameDesc = Messages.get(TEXTS[157], new Object[0]);
			String dimensions = Settings3.formatSize(item.getSizeLabel());
			nodeDesc = (!"".equals(dimensions) && dimensions != null) ? prefix + dimensions + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[27])) {
			frameDesc = TEXTS[36];
			String dimensions = Settings3.formatSize(item.getSizeLabel());
			nodeDesc = (!"".equals(dimensions) && dimensions != null) ? prefix + dimensions + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[37])) {
			frameDesc = TEXTS[42];
			String formattedScale = Settings3.formatScale(item.getScale());
			nodeDesc = (!"".equals(formattedScale) && formattedScale != null) ? prefix + formattedScale + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[95])) {
			frameDesc = Messages.get(TEXTS[87], new Object[0]);
			String itemDesc = Settings3.describeItem(item);
			nodeDesc = (!"".equals(itemDesc) && itemDesc != null) ? prefix + itemDesc + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[136])) {
			frameDesc = Messages.get(TEXTS[112], new Object[0]);
			String itemDesc = Settings3.describeItem(item);
			nodeDesc = (!"".equals(itemDesc) && itemDesc != null) ? prefix + itemDesc + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[20])) {
			frameDesc = Messages.get(TEXTS[50], new Object[0]);
			String itemDesc = Settings3.describeItem(item);
			nodeDesc = (!"".equals(itemDesc) && itemDesc != null) ? prefix + itemDesc + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[51])) {
			frameDesc = "";
			String orientationLabel = Settings3.formatOrientation(item.getOrientationLabel());
			nodeDesc = (!"".equals(orientationLabel) && orientationLabel != null) ? prefix + orientationLabel + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(TEXTS[156], height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[0])) {
			frameDesc = "";
			String dimensions = Settings3.formatSize(item.getSizeLabel());
			nodeDesc = (!"".equals(dimensions) && dimensions != null) ? prefix + dimensions + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(TEXTS[138], height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[38])) {
			frameDesc = "";
			String dimensions = Settings3.formatSize(item.getSizeLabel());
			nodeDesc = (!"".equals(dimensions) && dimensions != null) ? prefix + dimensions + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(TEXTS[108], height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[127])) {
			frameDesc = "";
			String value = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, true, false, false, false, true));
			nodeDesc = value + TEXTS[65] + item.getSuffixFor(nodeTag) + "";
			timePeriod = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			statusDesc = item.getLabelFor(TrackName.buildKey(TEXTS[170], height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[59])) {
			frameDesc = "";
			String value = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, true, false, false, false, true));
			nodeDesc = value + TEXTS[107] + item.getSuffixFor(nodeTag) + "";
			timePeriod = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			statusDesc = item.getLabelFor(TrackName.buildKey(TEXTS[72], height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[120])) {
			frameDesc = "";
			String value = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, true, false, false, false, true));
			nodeDesc = value + TEXTS[107] + item.getSuffixFor(nodeTag) + "";
			timePeriod = item.getLabelFor(TrackName.buildKey(nodeTag, height, width, false, false, false, false, true));
			statusDesc = item.getLabelFor(TrackName.buildKey(TEXTS[114], height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		} else if (nodeTag.equals(TEXTS[143])) {
			frameDesc = Messages.get(TEXTS[155], new Object[0]);
			String dimensions = Settings3.formatSize(item.getSizeLabel());
			nodeDesc = (!"".equals(dimensions) && dimensions != null) ? prefix + dimensions + "" : "";
			timePeriod = " ";
			statusDesc = item.getLabelFor(TrackName.buildKey(TEXTS[129], height, width, false, false, false, false, true));
			permState = item.getStatusFor(TrackName.buildSimpleKey(nodeTag, height, width));
		}

		ImageIcon iconImage = (permState == 1) ? iconOk : (permState == 0) ? iconError : iconNone;
		JLabel frameDescLabel = createLabel(frameDesc, true);
		contentPanel.add(frameDescLabel, TEXTS[14]);
		JLabel nodeDescLabel = createLabel(nodeDesc, false);
		contentPanel.add(nodeDescLabel, TEXTS[14]);
		JLabel timePeriodLabel = createLabel(timePeriod, false);
		contentPanel.add(timePeriodLabel, TEXTS[14]);
		JLabel statusDescLabel = createLabel(statusDesc, false);
		contentPanel.add(statusDescLabel, TEXTS[14]);
		JLabel iconLabel = createLabel("", false);
		if (iconImage != iconNone) {
			iconLabel.setIcon(iconImage);
		}
		contentPanel.add(iconLabel, TEXTS[144]);

		return contentPanel;
	}

	private JLabel createLabel(String timePeriod, boolean isBold) {
		JLabel entry = new JLabel();
		entry.setText(timePeriod);
		entry.setBorder(BorderFactory.createLineBorder(java.awt.Color.lightGray));
		entry.setHorizontalAlignment(SwingConstants.CENTER);
		if (isBold) {makeBold(entry);}
		entry.setOpaque(true);
		entry.setBackground(Color.white);
		return entry;
	}

	private void makeBold(JLabel jlabel0) {
		Font jlabel0Font = jlabel0.getFont();
		jlabel0.setFont(jlabel0Font.deriveFont(jlabel0Font.getStyle() | Font.BOLD));
	}

	final void rebuild() {
		if (host == null)
			return;

		contentPanel.removeAll();
		contentPanel.revalidate();
		contentPanel.repaint();
		contentPanel.setLayout(new MigLayout(TEXTS[153], TEXTS[7], TEXTS[149]));
		int viewType = host.getMode();
		modeText = (viewType == 2) ? TEXTS[9] : TEXTS[11];
		if (item == null) {
			return;
		}
		String nodeType = item.getKey();
		rowIcon = (item.isVisibleIn(viewType)) ? iconOk : iconNone;
		int state = item.getState();
		if (state == 1) {
			stateIcon = iconPending;
			if (item.getValidity() == 1) {
				flagIcon = iconWarning;
			} else if (item.getValidity() == 0) {
				flagIcon = iconError;
			}
		} else if (state == 0)
			stateIcon = iconUnknown;

		final int FLAGGED_IN = 1;
		final int FLAGGED_OUT = 0;

		int flaggingCode = item.getFlagFor(viewType);
		if (flaggingCode == FLAGGED_IN)
			checkIcon = iconOk;
		else if (flaggingCode == FLAGGED_OUT)
			checkIcon = iconError;

		int objectsCount = item.countOf(TEXTS[96]);
		if (objectsCount == 1)
			extraIcon = iconOk;
		else if (objectsCount == 0)
			extraIcon = iconError;
		else
			extraIcon = iconError;

		if (nodeType.equals(TEXTS[148])) {
			fillSummaryRows();
		} else if (nodeType.equals(TEXTS[100])) {
			addBasicRows();
		} else if (nodeType.equals(TEXTS[163]) || nodeType.equals(TEXTS[21])) {
			addMetaRows();
		} else if (nodeType.equals(TEXTS[119])) {
			addExtendedRows();
		} else if (nodeType.equals(TEXTS[15])) {
			addDetailedRows();
		} else {
			addTextRow("", Messages.get(TEXTS[145], new Object[0]));
		}
		addLinkRows(viewType, -1);

		Item linkItem = Settings3.findSiblingNode(item);
		if (linkItem != null && linkItem instanceof PlanarQuad) {
			if (TEXTS[12].equals(linkItem.getType())) {
				addFlaggedRow(Messages.get(TEXTS[140], new Object[0]), String.valueOf(item.getLabel()) + TEXTS[111] + linkItem.getLabel(), true);
				addPermissionRows(this.contentPanel);
			}
		}
	}

	@Override
	public void onModelChanged(ModelEvent event) {
		switch (event.getChangeType()) {
		case SRC_LOCATOR_NAME_MODIFIED:
		case NAME_MODIFIED:
		case ITEM_GROUP_MODIFIED:
		case COMMENTS_MODIFIED:
		case HYPERLINK_MODIFIED:
		case CREATE_MODE_TERMINATED:
			rebuild();
			break;
		case STRUCTURE_MODIFIED:
		case MATRIX_MODIFIED:
			if (!event.isSilent()) {
				rebuild();
			}
			break;
		default:
			break;
		}

	}

}
