package unnamed;

import annotations.NotNull;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.java3d.Group;
import org.jogamp.vecmath.Matrix4f;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;
import org.jogamp.vecmath.Matrix4d;

public class TransformGizmo {

	public static final String xAxisKey;

	public static final String yAxisKey;

	public static final String zAxisKey;

	public static final String centerKey;

	public static final String arcKeyA;

	public static final String arcKeyB;

	private boolean xHandleVisible = false;

	private boolean yHandleVisible = false;

	private boolean zHandleVisible = false;

	private DocumentHandle target = null;

	private Object userData = null;

	private Settings2 cache = new Settings2();

	private boolean dragEnabled = false;

	private boolean scaleEnabled = false;

	private boolean lockEnabled = false;

	private boolean flipped = false;

	private Point3d origin = null;

	public PickEvent label = null;

	public int widthScale = 0;

	public int heightScale = 0;

	public boolean snapToGrid = false;

	public boolean showLabels = false;

	public boolean locked = false;

	public boolean visible = false;

	public boolean highlighted = false;

	private boolean selected = false;

	private boolean active = false;

	private Overlay activeLabel;

	public static final Settings2 handlePoints = new Settings2();

	// Decodes the string table; the second run of entries uses another key.
	static {
		String[] sA = new String[43];
		int isA = 0;
		String sB = "SG\u0010\u0005V \u0008SG\u0010\u0005V;\u001fQ\u0007D@\u0004\u0000Q\u0016\u0008\u000bZ@\u0010\u0001_\u0013\nZ]\u0012\r\u0006U\\\u001e\rV#\u0005SQ\u001e\u001ai\u0008SG\u0010\u0005V6\u0008U\u0015F[\u0016\u0007@\u001c\u0002@D\u0010\u0000I\u0017\u0002\u001cH\u0014\u001dZ\u000c\u0008\u0007BE\u0016\u0007V\"7\u0004\\\\\u001b\u0005\u0005SQ\u001e\u001ai\u0002\u001e\u0009\u0006U\\\u001e\rV\"\u0009zH\u0019\r_\u001f\u001e\u0008\u0009\u000bZL\u001e\u000e[\u000e>QH\u001b\u000c\u0003\u0012\u0014W\u0004\\\\\u001b\u0005\u0005SQ\u001e\u001aj\u0008DL\u0005\u001dZ\u0019\u0008A\u0006U\\\u001e\rV \u0008AL\u0010\u0004V\u0014\u0019A";
		int iA = "SG\u0010\u0005V \u0008SG\u0010\u0005V;\u001fQ\u0007D@\u0004\u0000Q\u0016\u0008\u000bZ@\u0010\u0001_\u0013\nZ]\u0012\r\u0006U\\\u001e\rV#\u0005SQ\u001e\u001ai\u0008SG\u0010\u0005V6\u0008U\u0015F[\u0016\u0007@\u001c\u0002@D\u0010\u0000I\u0017\u0002\u001cH\u0014\u001dZ\u000c\u0008\u0007BE\u0016\u0007V\"7\u0004\\\\\u001b\u0005\u0005SQ\u001e\u001ai\u0002\u001e\u0009\u0006U\\\u001e\rV\"\u0009zH\u0019\r_\u001f\u001e\u0008\u0009\u000bZL\u001e\u000e[\u000e>QH\u001b\u000c\u0003\u0012\u0014W\u0004\\\\\u001b\u0005\u0005SQ\u001e\u001aj\u0008DL\u0005\u001dZ\u0019\u0008A\u0006U\\\u001e\rV \u0008AL\u0010\u0004V\u0014\u0019A".length();
		int iB = 6;
		int i0 = -1;
		decode: while (true) {
			int iC = 87;
			i0 += 1;
			String sC = sB.substring(i0, i0 + iB);
			int i1 = -1;
			while (true) {
				int i4 = i1;
				char[] cArrA = sC.toCharArray();
				int i2 = 0;
				do {
					char nC1;
					switch (i2 % 7) {
						default : {
							nC1 = ':';
						}
						break;
						case 0 : {
							nC1 = 'e';
						}
						break;

						case 1 : {
							nC1 = '~';
						}
						break;

						case 2 : {
							nC1 = ' ';
						}
						break;
						case 3 : {
							nC1 = '>';
						}
						break;

						case 4 : {
							nC1 = 'd';
						}
						break;
						case 5 : {
							nC1 = '-';
						}
						break;
					}
					cArrA[i2] = (char)(cArrA[i2] ^ (iC ^ nC1));
					i2++;
				} while (i2 < cArrA.length);
				String s0 = new String(cArrA);
				s0 = s0.intern();
				switch (i4) {
					case 0 : {
						sA[isA++] = s0;
						if ((i0 += iB) < iA) {
							iB = sB.charAt(i0);
							break;
						}
						strings = sA;
						String[] sA0 = TransformGizmo.strings;
						arcKeyA = sA0[29];
						arcKeyB = sA0[41];
						xAxisKey = sA0[26];
						yAxisKey = sA0[17];
						zAxisKey = sA0[5];
						centerKey = sA0[38];
						break decode;
					}
					default :
						sA[isA++] = s0;
						if ((i0 += iB) < iA) {
							iB = sB.charAt(i0);
							continue decode;
						}
						sB = "be6'v\u0003\u0017\u0007be6'v\u0002\u0014\nsg0%v\u001c?sd2\u0005u|>-v\u0005sq>:J\u0005sq>:K\u000ehA6'w6(D`$ q6(\u0006fh%.v.\u0007be6'v\u0002\u0017\u0006sg0%v\u0002\u0005~h5,\u007f\u000ekA6'w6(D`$ q6(\u0005sq>:K\nag69G5\n``3\naa8>_;/we$\u0017F{6'`<\"`dw.z  })4;v;9wm\u0009sg0%v\u001c\"}}\u0007be6'v\u0003\u0017\ne`3={\u0009.se2\u000ejA6'w6(D`$ q6(\u0007be6'v\u0002\u0014\u0006~f4\"v>";
						iA = sB.length();
						iB = 7;
						i0 = -1;
						break;
				}
				iC = 119;
				i0 += 1;
				sC = sB.substring(i0, i0 + iB);
				i1 = 0;
			}
		}
	}

	public Point3d getOrigin() {
		return origin;
	}

	public void setOrigin(Point3d vA) {
		origin = vA;
	}

	public boolean getActive() {
		return active;
	}

	public void setActive(boolean bA, Project2 cA, Project2 cB) {
		if (active != bA) {
			Context2.getOverlays().removeOverlay(activeLabel);
		}
		active = bA;
		if (active && (activeLabel == null || Context2.getOverlays().getCurrentOverlay() != activeLabel)) {
			String sA = Messages.format(strings[7], cB.getName(), cA.getName());
			TextLabel lA = new TextLabel(sA, 100, 15);
			lA.setColor(Color.red.darker());
			activeLabel = lA;
			Context2.getOverlays().addOverlay(activeLabel);
		}
	}

	public boolean isTransforming() {
		if (mode == null) {
			return false;
		}
		switch (getModeOrdinals()[mode.ordinal()]) {
			case 1 :
			case 2 :
			return true;
			default :
			return false;
		}
	}

	public boolean getFlipped() {
		return flipped;
	}

	public void setFlipped(boolean bA) {
		flipped = bA;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean bA) {
		selected = bA;
	}

	public boolean getXHandleVisible() {
		return xHandleVisible;
	}

	public boolean getYHandleVisible() {
		return yHandleVisible;
	}

	public boolean getZHandleVisible() {
		return zHandleVisible;
	}

	public boolean getDragEnabled() {
		return dragEnabled;
	}

	public boolean getScaleEnabled() {
		return scaleEnabled;
	}

	public boolean getLockEnabled() {
		return lockEnabled;
	}

	public void setXHandleVisible(boolean bA) {
		xHandleVisible = bA;
	}

	public void setYHandleVisible(boolean bA) {
		yHandleVisible = bA;
	}

	public void setZHandleVisible(boolean bA) {
		zHandleVisible = bA;
	}

	public void setDragEnabled(boolean bA) {
		dragEnabled = bA;
	}

	public void setScaleEnabled(boolean bA) {
		scaleEnabled = bA;
	}

	public void setLockEnabled(boolean bA) {
		lockEnabled = bA;
	}

	public DocumentHandle getTarget() {
		return target;
	}

	public void setTarget(DocumentHandle sA) {
		target = sA;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object oA) {
		userData = oA;
	}

	public Settings2 getCache() {
		return cache;
	}

	public Node2 getSettings() {
		return Application.getRoot();
	}

	@NotNull
	public static TransformGizmo getInstance() {
		if (instance == null) {
			instance = new TransformGizmo();
		}
		return instance;
	}

	public static TransformMode getMode() {
		return getInstance().mode;
	}

	public TransformMode mode = TransformMode.DEFAULT;

	private static TransformGizmo instance = null;

	public TransformGizmo() {
		Log.logger.debug(strings[36]);
	}

	public void reset() {
		xHandleVisible = false;
		yHandleVisible = false;
		zHandleVisible = false;
		target = null;
		userData = null;
		cache.clear();
		setActive(false, null, null);
	}

	public void drawEndpoint(VertexEditor vA, int iA, boolean bA, Group gA, Color cA, RenderContext rA) {
		List tA = vA.getPoints(strings[18], (Matrix4f)null);
		if (iA >= 0 && iA < tA.size()) {
			if (!bA) {
				if (iA == 0 || iA == tA.size() - 1) {
					Point3f pA = (Point3f)tA.get(iA);
					int iB = (iA == 0) ? iA : Math.max(0, tA.size() - 2);
					drawRay(gA, pA, vA.getDirection(strings[20], iB, null), SceneAppearances.lineColor, strings[24], rA, true, true, "");
				}
			}
		}
	}

	public static void drawHandles(Group gA,
	RenderContext rA,
	boolean bA,
	boolean bB,
	String sA,
	Color cA,
	Matrix4f mA,
	Project2 cB) {
		String[] sA0 = Context2.getStrings();
		if (handlePoints != null && handlePoints.size() != 0) {
			Frame3D kA = Application.getFrame(cB);
			Vector3f vA = kA.getXAxis();
			Vector3f vB = kA.getYAxis();
			Vector3f vC = kA.getZAxis();
			if (mA != null) {
				vA = new Vector3f(vA);
				mA.transform(vA);
				vB = new Vector3f(vB);
				mA.transform(vB);
				vC = new Vector3f(vC);
				mA.transform(vC);
			}
			String sB = strings[13];
			for (int i0 = 0;; i0 += 1) {
				if (i0 >= handlePoints.size()) {
					break;
				}
				String sA1 = (String)handlePoints.keyAt(i0);
				sB = sB + sA1 + strings[11];
				handle: {
					pair: {
						switch (sA1.hashCode()) {
							case -493896099 :
								if (!sA1.equals(strings[22])) {
									break handle;
								}
								break pair;
							case -493896098 :
								if (!sA1.equals(strings[8])) {
									break handle;
								}
								break pair;
							case -493896067 :
								if (!sA1.equals(strings[21])) {
									break handle;
								}
								break pair;
							case 93261015 :
								if (!sA1.equals(strings[26])) {
									break handle;
								}
								break;
							case 93261016 :
								if (!sA1.equals(strings[17])) {
									break handle;
								}
								break;
							case 93261017 :
								if (!sA1.equals(strings[5])) {
									break handle;
								}
								break;
							default :
								break handle;
						}
						Point3f pA2 = (Point3f)handlePoints.get(sA1);
						if (pA2 == null) {
							break handle;
						}
						String sC0 = (strings[26].equals(sA1)) ? strings[12] : (strings[17].equals(sA1)) ? strings[4] : strings[19];
						String sC1 = sC0;
						Vector3f vA2 = (strings[26].equals(sA1)) ? vA : (strings[17].equals(sA1)) ? vB : vC;
						Point3f pB2 = pA2;
						if (mA != null) {
							pB2 = new Point3f(pA2);
							mA.transform(pB2);
						}
						drawRay(gA, pB2, vA2, cA, sC1, rA, bA, bB, sA);
						if (sA0 != null) {
							break handle;
						}
					}
					Point3f[] pA2A = (Point3f[])handlePoints.get(sA1);
					if (pA2A != null) {
						String sC2 = (strings[29].equals(sA1)) ? strings[30] : (strings[41].equals(sA1)) ? strings[30] : strings[4];
						String sC3 = sC2;
						String sC4 = (strings[29].equals(sA1)) ? strings[0] : (strings[41].equals(sA1)) ? strings[4] : strings[0];
						String sC5 = sC4;
						Vector3f vA3 = (strings[29].equals(sA1)) ? vA : (strings[41].equals(sA1)) ? vA : vB;
						Vector3f vB3 = (strings[29].equals(sA1)) ? vC : (strings[41].equals(sA1)) ? vB : vC;
						Point3f pA3 = pA2A[0];
						Point3f pB3 = pA2A[1];
						if (mA != null) {
							pA3 = new Point3f(pA2A[0]);
							mA.transform(pA3);
							pB3 = new Point3f(pA2A[1]);
							mA.transform(pB3);
						}
						drawAngleMarkerFromValues(gA, pA3.x, pA3.y, pA3.z, pB3.x, pB3.y, pB3.z, vA3.x, vA3.y, vA3.z, vB3.x, vB3.y,
										vB3.z, cA, sC3, sC5, rA, bA, bB, sA);
					}
				}
			}
		}
	}

	public static void drawLine(Group gA,
	Point3d vA,
	Vector3d vB,
	Color cA,
	String sA,
	ViewMode vA0,
	RenderContext rA,
	boolean bA,
	boolean bB,
	String sB) {
		if (vA == null || vB == null) {
			return;
		}
		drawLine(gA, vA.x, vA.y, vA.z, vB.x, vB.y, vB.z, cA, sA, rA, bA, bB, sB);
	}

	public static void drawVector(Group gA,
	Point3f pA,
	Vector3d vA,
	Color cA,
	String sA,
	RenderContext rA,
	boolean bA,
	boolean bB,
	String sB) {
		if (pA == null || vA == null) {
			return;
		}
		drawLine(gA, pA.x, pA.y, pA.z, vA.x, vA.y, vA.z, cA, sA, rA, bA, bB, sB);
	}

	public static void drawRayFromOrigin(Group gA,
	Point3d vA,
	Vector3f vB,
	Color cA,
	String sA,
	RenderContext rA,
	boolean bA,
	boolean bB,
	String sB) {
		if (vA == null || vB == null) {
			return;
		}
		drawLine(gA, vA.x, vA.y, vA.z, vB.x, vB.y, vB.z, cA, sA, rA, bA, bB, sB);
	}

	public static void drawRay(Group gA,
	Point3f pA,
	Vector3f vA,
	Color cA,
	String sA,
	RenderContext rA,
	boolean bA,
	boolean bB,
	String sB) {
		if (pA == null || vA == null) {
			return;
		}
		drawLine(gA, pA.x, pA.y, pA.z, vA.x, vA.y, vA.z, cA, sA, rA, bA, bB, sB);
	}

	public static void drawLine(Group gA,
	double dA,
	double dB,
	double dC,
	double dD,
	double dE,
	double dF,
	Color cA,
	String sA,
	RenderContext rA,
	boolean bA,
	boolean bB,
	String sB) {
		double sparp = 1000.0;

		ConfigParser.drawLine(gA, dA - (sparp * dD), dB - (sparp * dE), dC - (sparp * dF), dA + (sparp * dD), dB
																																										+ (sparp * dE), dC
																																																						+ (sparp * dF), cA, sA, false, 0.0f, true,
																rA, bA, bB, sB);
	}

	public static void drawAngleMarker(Group gA,
	Point3f pA,
	Point3f pB,
	Vector3f vA,
	Vector3f vB,
	Color cA,
	String sA,
	String sB,
	RenderContext rA,
	boolean bA,
	boolean bB,
	String sC) {
		if (pA == null || pB == null || vA == null || vB == null) {
			return;
		}
		drawRay(gA, pA, vA, cA, sA, rA, bA, bB, sC);
		drawRay(gA, pA, vB, cA, sB, rA, bA, bB, sC);
		Vector3f vC = Geometry2.cross(pA, pB);
		float fA = Geometry2.dot(vC, vA);
		float fB = Geometry2.dot(vC, vB);
		Point3f pC = new Point3f((pA.x + (fA * vA.x)), (pA.y + (fA * vA.y)), (pA.z + (fA * vA.z)));
		Point3f pD = new Point3f((pA.x + (fB * vB.x)), (pA.y + (fB * vB.y)), (pA.z + (fB * vB.z)));
		ConfigParser.drawLine(gA, pB.x, pB.y, pB.z, pC.x, pC.y, pC.z, cA, strings[6], false, 0.0f, true, rA, bA, bB, sC);
		ConfigParser.drawLine(gA, pB.x, pB.y, pB.z, pD.x, pD.y, pD.z, cA, strings[37], false, 0.0f, true, rA, bA, bB, sC);
		ArrayList pL = new ArrayList();
		pL.add(new Point3f(pA));
		pL.add(pC);
		pL.add(pB);
		pL.add(pD);
		ConfigParser.drawPolyline(gA, pL, cA, strings[1], false, true, rA, bA, bB, sC);
	}

	public static void drawAngleMarkerFromValues(Group gA,
	double dA,
	double dB,
	double dC,
	double dD,
	double dE,
	double dF,
	double dG,
	double dH,
	double dI,
	double dJ,
	double dK,
	double dL,
	Color cA,
	String sA,
	String sB,
	RenderContext rA,
	boolean bA,
	boolean bB,
	String sC) {
		drawLine(gA, dA, dB, dC, dG, dH, dI, cA, sA, rA, bA, bB, sC);
		drawLine(gA, dA, dB, dC, dJ, dK, dL, cA, sB, rA, bA, bB, sC);
		double lA = Math.sqrt((dG * dG) + (dH * dH) + (dI * dI));
		double lB = Math.sqrt((dJ * dJ) + (dK * dK) + (dL * dL));
		double nGx = dG / lA;
		double nGy = dH / lA;
		double nGz = dI / lA;
		double nSx = dJ / lB;
		double nSy = dK / lB;
		double nSz = dL / lB;
		double fA = Geometry2.dot(dD - dA, dE - dB, dF - dC, nGx, nGy, nGz);
		double fB = Geometry2.dot(dD - dA, dE - dB, dF - dC, nSx, nSy, nSz);
		double dMx = dA + (fA * nGx);
		double dMy = dB + (fA * nGy);
		double dMz = dC + (fA * nGz);
		double dSx = dA + (fB * nSx);
		double dSy = dB + (fB * nSy);
		double dSz = dC + (fB * nSz);
		ConfigParser.drawLine(gA, dD, dE, dF, dMx, dMy, dMz, cA, strings[37], false, 0.0f, true, rA, bA, bB, sC);
		ConfigParser.drawLine(gA, dD, dE, dF, dSx, dSy, dSz, cA, strings[37], false, 0.0f, true, rA, bA, bB, sC);
		ArrayList pL = new ArrayList();
		pL.add(new Point3f((float)dA, (float)dB, (float)dC));
		pL.add(new Point3f((float)dMx, (float)dMy, (float)dMz));
		pL.add(new Point3f((float)dD, (float)dE, (float)dF));
		pL.add(new Point3f((float)dSx, (float)dSy, (float)dSz));
		ConfigParser.drawPolyline(gA, pL, cA, strings[23], false, true, rA, bA, bB, sC);
	}

	public Point3d[] computeEndpoints(Point3f pA, Point3f pB, Point3d vA, Vector3d vB, Point3d vC, Project2 cA) {
		String[] sA = Context2.getStrings();
		Vector3d vA0 = new Vector3d(pB.x - pA.x, pB.y - pA.y, pB.z - pA.z);
		Vector3d vC0 = new Vector3d(vA0);
		if (vA0.lengthSquared() == 0.0 || sA == null) {
			vC0 = new Vector3d(1.0,
							0.0,
							0.0);
		}
		else {
			vC0.normalize();
		}
		Frame3D kA = Application.getFrame(cA);
		Vector3f vA1 = kA.getXAxis();
		Vector3f vB1 = kA.getYAxis();
		Vector3f vC1 = kA.getZAxis();
		Point3d vA2 = null;
		Point3d vB2 = null;
		if (vA != null) {
			vB2 = Geometry2.project(vA, pA, vC0, false);
			Point3f pA0 = pA;
			constrain: if (Geometry2.intersect(pA0, vB2) != null) {
				boolean bA = getFlipped();
				boolean bB = bA ? false : getDragEnabled();
				boolean bC = bA ? false : getScaleEnabled();
				boolean bD = bA ? false : getLockEnabled();
				if (bB) {
					vB2 = Geometry2.reflectVector(vB2, vA1, pA0, vA1);
					handlePoints.put(strings[33], new Point3f(pA0));
					if (sA != null) {
						break constrain;
					}
				}
				if (bC) {
					vB2 = Geometry2.reflectVector(vB2, vB1, pA0, vB1);
					handlePoints.put(strings[25], new Point3f(pA0));
					if (sA != null) {
						break constrain;
					}
				}
				if (bD) {
					vB2 = Geometry2.reflectVector(vB2, vC1, pA0, vC1);
					handlePoints.put(strings[10], new Point3f(pA0));
				}
			}
			vA2 = new Point3d(vB2.x + vA0.x,
							vB2.y + vA0.y,
							vB2.z + vA0.z);
		}
		else {
			vA2 = Geometry2.computeRayPoint(pB, vC0, vC, vB);
			vB2 = Geometry2.scaleAlong(vA2, vA0, -1.0);
		}
		return new Point3d[] { vA2, vB2 };
	}

	@Deprecated
	public Point3d computeConstrainedPoint(Point3f pA, Point3f pB, Project2 cA) {
		return constrainPoint(pA, pB, Application.getFrame(cA), getDragEnabled(), getScaleEnabled(), getLockEnabled(),
						getFlipped());
	}

	public static Point3d constrainPoint(Point3f pA, Point3f pB, Frame3D kA, boolean bA, boolean bB, boolean bC, boolean bD) {
		String[] sA = Context2.getStrings();
		double dA = 0.1;
		Point3f pC = pA;
		Vector3f vA = (kA != null) ? kA.getXAxis() : Geometry2.defaultXAxis();
		Vector3f vB = (kA != null) ? kA.getYAxis() : Geometry2.defaultYAxis();
		Vector3f vC = (kA != null) ? kA.getZAxis() : Geometry2.defaultZAxis();
		Vector3d vD = Geometry2.vectorBetween(pB.x, pB.y, pB.z, pA.x, pA.y, pA.z);
		handlePoints.clear();
		constrain: if (vD != null) {
			bA = bD ? false : bA;
			bB = bD ? false : bB;
			bC = bD ? false : bC;
			// two active axes constrain the point to their plane
			boolean bE = false;
			if (bA && bB) {
				bE = true;
				bA = false;
				bB = false;
				bC = false;
			}
			boolean bF = false;
			if (bA && bC) {
				bF = true;
				bA = false;
				bB = false;
				bC = false;
			}
			boolean bG = false;
			if (bB && bC) {
				bG = true;
				bA = false;
				bB = false;
				bC = false;
			}
			double dB = Geometry2.projectLength(pA.x, pA.y, pA.z, pB.x, pB.y, pB.z, vA.x, vA.y, vA.z);
			double dC = Geometry2.projectLength(pA.x, pA.y, pA.z, pB.x, pB.y, pB.z, vB.x, vB.y, vB.z);
			double dD = Geometry2.projectLength(pA.x, pA.y, pA.z, pB.x, pB.y, pB.z, vC.x, vC.y, vC.z);
			if (bA) {
				pC = Geometry2.reflectPoint(pA, vA, pB, vA);
				handlePoints.put(strings[26], pB);
				if (sA != null) {
					break constrain;
				}
			}
			if (bB) {
				pC = Geometry2.reflectPoint(pA, vB, pB, vB);
				handlePoints.put(strings[17], pB);
				if (sA != null) {
					break constrain;
				}
			}
			if (bC) {
				pC = Geometry2.reflectPoint(pA, vC, pB, vC);
				handlePoints.put(strings[5], pB);
				if (sA != null) {
					break constrain;
				}
			}
			if (bE) {
				if (dC < dA) {
					pC = Geometry2.reflectPoint(pA, vB, pB, vB);
					handlePoints.put(strings[17], pB);
					if (sA != null) {
						break constrain;
					}
				}
				if (dB < dA) {
					pC = Geometry2.reflectPoint(pA, vA, pB, vA);
					handlePoints.put(strings[26], pB);
					if (sA != null) {
						break constrain;
					}
				}
				pC = Geometry2.projectPoint(pA, pB, vC, false);
				handlePoints.put(strings[41], new Point3f[] { pB, new Point3f(pC) });
				if (sA != null) {
					break constrain;
				}
			}
			if (bF) {
				if (dB < dA) {
					pC = Geometry2.reflectPoint(pA, vA, pB, vA);
					handlePoints.put(strings[26], pB);
					if (sA != null) {
						break constrain;
					}
				}
				if (dD < dA) {
					pC = Geometry2.reflectPoint(pA, vC, pB, vC);
					handlePoints.put(strings[5], pB);
					if (sA != null) {
						break constrain;
					}
				}
				pC = Geometry2.projectPoint(pA, pB, vB, false);
				handlePoints.put(strings[29], new Point3f[] { pB, new Point3f(pC) });
				if (sA != null) {
					break constrain;
				}
			}
			if (bG) {
				if (dC < dA) {
					pC = Geometry2.reflectPoint(pA, vB, pB, vB);
					handlePoints.put(strings[17], pB);
					if (sA != null) {
						break constrain;
					}
				}
				if (dD < dA) {
					pC = Geometry2.reflectPoint(pA, vC, pB, vC);
					handlePoints.put(strings[5], pB);
					if (sA != null) {
						break constrain;
					}
				}
				pC = Geometry2.projectPoint(pA, pB, vA, false);
				handlePoints.put(strings[38], new Point3f[] { pB, new Point3f(pC) });
			}
		}
		return new Point3d(pC);
	}

	@Override
	public String toString() {
		StringBuilder sA = new StringBuilder();
		String[] sA0 = Context2.getStrings();
		for (Field fA : TransformGizmo.class.getDeclaredFields()) {
			String sB = describeField(fA.getName());
			if (sB != null) {
				sA.append("\n");
				sA.append(fA.getName());
				sA.append(strings[15]);
				sA.append(sB);
			}
		}
		return sA.toString();
	}

	private String describeField(String sA) {
		if (sA != null) {
			switch (sA.hashCode()) {
				case 294691536 : {
					if (sA.equals(strings[27])) {
						return Boolean.toString(zHandleVisible);
					}
				}
				break;
				case 102727412 : {
					if (sA.equals(strings[31])) {
						return (label != null) ? label.toString() : strings[16];
					}
				}
				break;
				case -880905839 : {
					if (sA.equals(strings[28])) {
						return (target != null) ? target.toString() : strings[9];
					}
				}
				break;
				case 466743410 : {
					if (sA.equals(strings[2])) {
						return Boolean.toString(visible);
					}
				}
				break;
				case 564671836 : {
					if (sA.equals(strings[35])) {
						return Boolean.toString(showLabels);
					}
				}
				break;
				case -1097452790 : {
					if (sA.equals(strings[42])) {
						return Boolean.toString(locked);
					}
				}
				break;
				case 1305808786 : {
					if (sA.equals(strings[40])) {
						return Boolean.toString(xHandleVisible);
					}
				}
				break;
				case 800250161 : {
					if (sA.equals(strings[32])) {
						return Boolean.toString(yHandleVisible);
					}
				}
				break;
				case -1598712028 : {
					if (sA.equals(strings[39])) {
						return Integer.toString(widthScale);
					}
				}
				break;
				case -1996049205 : {
					if (sA.equals(strings[34])) {
						return Boolean.toString(snapToGrid);
					}
				}
				break;
				case -1043912605 : {
					if (sA.equals(strings[14])) {
						return Integer.toString(heightScale);
					}
				}
				break;
				case -1808450477 : {
					if (sA.equals(strings[3])) {
						return Boolean.toString(highlighted);
					}
				}
				break;
				default :
				break;
			}
			return null;
		}
		else {
			return null;
		}
	}

	private static final String[] strings;

	private static volatile int[] modeOrdinals;

	// Lazily builds the switch table for TransformMode.
	static int[] getModeOrdinals() {
		try {
			int[] iArr = modeOrdinals;

			if (iArr != null) {
				return iArr;
			}
		}
		catch (NoSuchFieldError noSuchFieldError) {
			throw toFieldError(noSuchFieldError);
		}

		int[] iArr = new int[TransformMode.values().length];

		try {
			iArr[TransformMode.DEFAULT.ordinal()] = 3;
		}
		catch (NoSuchFieldError noSuchFieldError) {
		}

		try {
			iArr[TransformMode.ROTATE.ordinal()] = 2;
		}
		catch (NoSuchFieldError noSuchFieldError) {
		}

		try {
			iArr[TransformMode.TRANSLATE.ordinal()] = 1;
		}
		catch (NoSuchFieldError noSuchFieldError) {
		}

		modeOrdinals = iArr;

		return iArr;
	}

	private static NoSuchFieldError toFieldError(NoSuchFieldError noSuchFieldError) {
		return noSuchFieldError;
	}

	/** Whether the gizmo's guides and hints are hidden. */
	public boolean hidden = false;

	/** Drag options: when enabled, a drag keeps the item on the plane it was picked on. */
	public Option options = new Option();

	/** The plane constraint of a drag (the same option as {@link #options}). */
	public Option constraint = options;

	/** A switch of the gizmo's drags. */
	public static class Option {

		public boolean enabled = false;
	}

	/** The gizmo of the program ({@link #getInstance()}). */
	public static TransformGizmo current() {
		return getInstance();
	}

	/** Whether a handle of the gizmo is being dragged. */
	public boolean isDragging() {
		return DragState.get().valid;
	}

	/** The values the gizmo keeps for the drag in progress (its cache). */
	public Settings2 getSession() {
		return cache;
	}

	/** Whether the items' overlay markers are hidden while the gizmo is used. */
	public boolean overlayHidden;

	/**
	 * Adds the gizmo's axes to a selected item's branch: three short lines (axisX, axisY, axisZ) from
	 * the item's centre, given by {@code center} (the item's coordinates to its centre frame); nothing for
	 * an item that is not selected.
	 *
	 * @param view the view's transform (unused: the branch is in the item's coordinates)
	 */
	public static void decorate(Group group, RenderContext context, boolean hovered, boolean selected, String tag,
			Color color, Matrix4d center, Matrix4d view) {
		if (!selected || group == null || center == null) {
			return;
		}
		Point3d o = new Point3d();
		center.transform(o);
		double length = 0.25;
		String[] names = {"axisX", "axisY", "axisZ"};
		for (int k = 0; k < 3; k++) {
			Vector3d axis = new Vector3d(k == 0 ? 1 : 0, k == 1 ? 1 : 0, k == 2 ? 1 : 0);
			center.transform(axis);
			axis.normalize();
			ConfigParser.drawLine(group, o.x, o.y, o.z, o.x + length * axis.x, o.y + length * axis.y,
					o.z + length * axis.z, null, names[k], false, 2f, false, context, hovered, selected, tag);
		}
	}
}
