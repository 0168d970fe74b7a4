package unnamed;

import c.F;

import d.d_2;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.java3d.Group;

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

	private c.w origin = null;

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
		String sB = "";
		int iA = "".length();
		int iB = 5;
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
						sB = "";
						iA = sB.length();
						iB = 13;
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

	public c.w getOrigin() {
		return origin;
	}

	public void setOrigin(c.w vA) {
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

	@d_2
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
		List tA = vA.getPoints(strings[18], (c.s)null);
		if (iA >= 0 && iA < tA.size()) {
			if (!bA) {
				if (iA == 0 || iA == tA.size() - 1) {
					c.x pA = (c.x)tA.get(iA);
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
	c.s mA,
	Project2 cB) {
		String[] sA0 = Context2.getStrings();
		if (handlePoints != null && handlePoints.size() != 0) {
			Frame3D kA = Application.getFrame(cB);
			F vA = kA.getXAxis();
			F vB = kA.getYAxis();
			F vC = kA.getZAxis();
			if (mA != null) {
				vA = new F(vA);
				mA.transform(vA);
				vB = new F(vB);
				mA.transform(vB);
				vC = new F(vC);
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
							case -1667907288 :
								if (!sA1.equals(strings[22])) {
									break handle;
								}
								break pair;
							case -1667907287 :
								if (!sA1.equals(strings[8])) {
									break handle;
								}
								break pair;
							case -1667907256 :
								if (!sA1.equals(strings[21])) {
									break handle;
								}
								break pair;
							case 438251036 :
								if (!sA1.equals(strings[26])) {
									break handle;
								}
								break;
							case 438251037 :
								if (!sA1.equals(strings[17])) {
									break handle;
								}
								break;
							case 438251038 :
								if (!sA1.equals(strings[5])) {
									break handle;
								}
								break;
							default :
								break handle;
						}
						c.x pA2 = (c.x)handlePoints.get(sA1);
						if (pA2 == null) {
							break handle;
						}
						String sC0 = (strings[26].equals(sA1)) ? strings[12] : (strings[17].equals(sA1)) ? strings[4] : strings[19];
						String sC1 = sC0;
						F vA2 = (strings[26].equals(sA1)) ? vA : (strings[17].equals(sA1)) ? vB : vC;
						c.x pB2 = pA2;
						if (mA != null) {
							pB2 = new c.x(pA2);
							mA.transform(pB2);
						}
						drawRay(gA, pB2, vA2, cA, sC1, rA, bA, bB, sA);
						if (sA0 != null) {
							break handle;
						}
					}
					c.x[] pA2A = (c.x[])handlePoints.get(sA1);
					if (pA2A != null) {
						String sC2 = (strings[29].equals(sA1)) ? strings[30] : (strings[41].equals(sA1)) ? strings[30] : strings[4];
						String sC3 = sC2;
						String sC4 = (strings[29].equals(sA1)) ? strings[0] : (strings[41].equals(sA1)) ? strings[4] : strings[0];
						String sC5 = sC4;
						F vA3 = (strings[29].equals(sA1)) ? vA : (strings[41].equals(sA1)) ? vA : vB;
						F vB3 = (strings[29].equals(sA1)) ? vC : (strings[41].equals(sA1)) ? vB : vC;
						c.x pA3 = pA2A[0];
						c.x pB3 = pA2A[1];
						if (mA != null) {
							pA3 = new c.x(pA2A[0]);
							mA.transform(pA3);
							pB3 = new c.x(pA2A[1]);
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
	c.w vA,
	c.E vB,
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
	c.x pA,
	c.E vA,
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
	c.w vA,
	F vB,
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
	c.x pA,
	F vA,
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
	c.x pA,
	c.x pB,
	F vA,
	F vB,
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
		F vC = Geometry2.cross(pA, pB);
		float fA = Geometry2.dot(vC, vA);
		float fB = Geometry2.dot(vC, vB);
		c.x pC = new c.x((pA.x + (fA * vA.x)), (pA.y + (fA * vA.y)), (pA.z + (fA * vA.z)));
		c.x pD = new c.x((pA.x + (fB * vB.x)), (pA.y + (fB * vB.y)), (pA.z + (fB * vB.z)));
		ConfigParser.drawLine(gA, pB.x, pB.y, pB.z, pC.x, pC.y, pC.z, cA, strings[6], false, 0.0f, true, rA, bA, bB, sC);
		ConfigParser.drawLine(gA, pB.x, pB.y, pB.z, pD.x, pD.y, pD.z, cA, strings[37], false, 0.0f, true, rA, bA, bB, sC);
		ArrayList pL = new ArrayList();
		pL.add(new c.x(pA));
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
		pL.add(new c.x((float)dA, (float)dB, (float)dC));
		pL.add(new c.x((float)dMx, (float)dMy, (float)dMz));
		pL.add(new c.x((float)dD, (float)dE, (float)dF));
		pL.add(new c.x((float)dSx, (float)dSy, (float)dSz));
		ConfigParser.drawPolyline(gA, pL, cA, strings[23], false, true, rA, bA, bB, sC);
	}

	public c.w[] computeEndpoints(c.x pA, c.x pB, c.w vA, c.E vB, c.w vC, Project2 cA) {
		String[] sA = Context2.getStrings();
		c.E vA0 = new c.E(pB.x - pA.x, pB.y - pA.y, pB.z - pA.z);
		c.E vC0 = new c.E(vA0);
		if (vA0.lengthSquared() == 0.0 || sA == null) {
			vC0 = new c.E(1.0,
							0.0,
							0.0);
		}
		else {
			vC0.normalize();
		}
		Frame3D kA = Application.getFrame(cA);
		F vA1 = kA.getXAxis();
		F vB1 = kA.getYAxis();
		F vC1 = kA.getZAxis();
		c.w vA2 = null;
		c.w vB2 = null;
		if (vA != null) {
			vB2 = Geometry2.project(vA, pA, vC0, false);
			c.x pA0 = pA;
			constrain: if (Geometry2.intersect(pA0, vB2) != null) {
				boolean bA = getFlipped();
				boolean bB = bA ? false : getDragEnabled();
				boolean bC = bA ? false : getScaleEnabled();
				boolean bD = bA ? false : getLockEnabled();
				if (bB) {
					vB2 = Geometry2.reflectVector(vB2, vA1, pA0, vA1);
					handlePoints.put(strings[33], new c.x(pA0));
					if (sA != null) {
						break constrain;
					}
				}
				if (bC) {
					vB2 = Geometry2.reflectVector(vB2, vB1, pA0, vB1);
					handlePoints.put(strings[25], new c.x(pA0));
					if (sA != null) {
						break constrain;
					}
				}
				if (bD) {
					vB2 = Geometry2.reflectVector(vB2, vC1, pA0, vC1);
					handlePoints.put(strings[10], new c.x(pA0));
				}
			}
			vA2 = new c.w(vB2.x + vA0.x,
							vB2.y + vA0.y,
							vB2.z + vA0.z);
		}
		else {
			vA2 = Geometry2.computeRayPoint(pB, vC0, vC, vB);
			vB2 = Geometry2.scaleAlong(vA2, vA0, -1.0);
		}
		return new c.w[] { vA2, vB2 };
	}

	@Deprecated
	public c.w computeConstrainedPoint(c.x pA, c.x pB, Project2 cA) {
		return constrainPoint(pA, pB, Application.getFrame(cA), getDragEnabled(), getScaleEnabled(), getLockEnabled(),
						getFlipped());
	}

	public static c.w constrainPoint(c.x pA, c.x pB, Frame3D kA, boolean bA, boolean bB, boolean bC, boolean bD) {
		String[] sA = Context2.getStrings();
		double dA = 0.1;
		c.x pC = pA;
		F vA = (kA != null) ? kA.getXAxis() : Geometry2.defaultXAxis();
		F vB = (kA != null) ? kA.getYAxis() : Geometry2.defaultYAxis();
		F vC = (kA != null) ? kA.getZAxis() : Geometry2.defaultZAxis();
		c.E vD = Geometry2.vectorBetween(pB.x, pB.y, pB.z, pA.x, pA.y, pA.z);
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
				handlePoints.put(strings[41], new c.x[] { pB, new c.x(pC) });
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
				handlePoints.put(strings[29], new c.x[] { pB, new c.x(pC) });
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
				handlePoints.put(strings[38], new c.x[] { pB, new c.x(pC) });
			}
		}
		return new c.w(pC);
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
				case -891456773 : {
					if (sA.equals(strings[27])) {
						return Boolean.toString(zHandleVisible);
					}
				}
				break;
				case 983852277 : {
					if (sA.equals(strings[31])) {
						return (label != null) ? label.toString() : strings[16];
					}
				}
				break;
				case 1943875903 : {
					if (sA.equals(strings[28])) {
						return (target != null) ? target.toString() : strings[9];
					}
				}
				break;
				case 1545777516 : {
					if (sA.equals(strings[2])) {
						return Boolean.toString(visible);
					}
				}
				break;
				case 621246947 : {
					if (sA.equals(strings[35])) {
						return Boolean.toString(showLabels);
					}
				}
				break;
				case -263736508 : {
					if (sA.equals(strings[42])) {
						return Boolean.toString(locked);
					}
				}
				break;
				case 1972357146 : {
					if (sA.equals(strings[40])) {
						return Boolean.toString(xHandleVisible);
					}
				}
				break;
				case -1935467216 : {
					if (sA.equals(strings[32])) {
						return Boolean.toString(yHandleVisible);
					}
				}
				break;
				case -467925957 : {
					if (sA.equals(strings[39])) {
						return Integer.toString(widthScale);
					}
				}
				break;
				case -1609547661 : {
					if (sA.equals(strings[34])) {
						return Boolean.toString(snapToGrid);
					}
				}
				break;
				case -467925956 : {
					if (sA.equals(strings[14])) {
						return Integer.toString(heightScale);
					}
				}
				break;
				case -131621521 : {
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
}
