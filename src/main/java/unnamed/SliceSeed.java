/*
 * Per-slice data filled by buildSlices: name, shifted frame, and the anomaly points collected for
 * it.
 */
package unnamed;

import java.util.List;

public class SliceSeed {

	public String name;
	public Frame3D frame;
	public List<Constraint> points;
	/**
	 * Parallel to points: each index is the point's position in the input anomaly list.
	 */
	public List<Integer> indices;
	public Clusterer group;
	public List<Segment> contours;
}
