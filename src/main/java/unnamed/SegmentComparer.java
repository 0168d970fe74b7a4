package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;


public class SegmentComparer {
  /**
   * Compare a base track segment with a test track segment.
   * Each segment is described by a start and an end frame; the
   * measures are taken with respect to the frames of the base segment.
   *
   * @param baseStart the start frame of the base segment
   * @param testStart the start frame of the test segment
   * @param baseEnd the end frame of the base segment
   * @param testEnd the end frame of the test segment
   * @param baseWidth the width of the base segment
   * @param baseHeading not used
   * @param testWidth the width of the test segment
   * @param testHeading not used
   * @param iface converts the frame values
   * @return a Settings object with a set of differences, or null if an
   *         argument is missing or a segment frame is invalid
   */
  public static Settings2 compareSegments(final Frame3D baseStart, final Frame3D testStart,
    final Frame3D baseEnd, final Frame3D testEnd, final double baseWidth, final double baseHeading, final double testWidth, final double testHeading, final Config iface){

    Settings2 result = null;
    // handle bad args
    if ((null == baseStart) || (null == baseEnd) || (null == testStart) || (null == testEnd) ||
      (null == iface)) {
      return result;
    }

    SegmentFrame base = new SegmentFrame(baseStart, baseEnd, baseWidth, iface);
    if (!base.startValid || !base.endValid) {
      return result;
    }

    SegmentFrame test = new SegmentFrame(testStart, testEnd, testWidth, iface);
    if (!test.startValid || !test.endValid) {
      return result;
    }

    // all values valid, proceed!
    result = new Settings2();
    /* Compare the end tangents: the test tangent is flipped when it
     * points away from the base tangent, so the angle between them
     * is no more than 90 degrees.
     */
    final Vector3d baseUp = base.startNormal;
    Vector3d baseEnd2 = base.endTangent;
    Vector3d testEnd2 = test.endTangent;
    final Point3d testEndPt = test.endPoint;

    // now compare the heading of base tangent to test tangent
    double dot = Geometry2.dot(testEnd2, baseEnd2);
    if (dot < 0.0) {
      // the test direction vector and the base direction vector
      // are more than 90 degrees apart; flip the test one
      testEnd2 = new Vector3d(testEnd2);
      testEnd2.negate();
    }
    final double angle = Math.acos(Math.min(1.0, Geometry2.dot(baseEnd2, testEnd2)));
    result.put(TrackName.buildKey(labels[4], -1, -1, false, false, false, false, false), angle);

    // offsets of the test start edges measured in the base end frame
    final double phi = 0.5 * baseWidth;
    final double radiusDiff_Outer = base.endFrame.acrossTrack(test.startInner) + phi;
    final double radiusDiff_Inner = base.endFrame.acrossTrack(test.startOuter) + phi;
    final double radiusDiff =  Math.max(Math.abs(radiusDiff_Outer), Math.abs(radiusDiff_Inner));
    result.put(TrackName.buildKey(labels[5], -1, -1, false, false, false, false, false), radiusDiff);
    
    /* Get the various endpoints */
    final Point3d baseStart2 = base.startPoint;
    final Point3d baseLeft = base.startOuter;
    final Point3d baseRight = base.startInner;
    final Point3d testStart2 = test.startPoint;
    final Point3d testLeft = test.startOuter;
    final Point3d testRight = test.startInner;
    final Point3d baseEnd3 = base.endPoint;
    final Point3d baseEndLeft = base.endOuter;
    final Point3d baseEndRight = base.endInner;
    final Point3d testEnd3 = test.endPoint;
    final Point3d testEndLeft = test.endOuter;
    final Point3d testEndRight = test.endInner;
    
    /* Find length difference */
    /* Do this by measuring the distances between matching points
       with respect to the base start frame */
    final Frame3D baseFrame = base.startFrame;

    final double baseStartDist = Math.abs(baseFrame.alongTrack(baseStart2) - baseFrame.alongTrack(testStart2));
    final double baseEndDist = Math.abs(baseFrame.alongTrack(baseEnd3) - baseFrame.alongTrack(testEnd3));
    final double dimDiff = baseEndDist - baseStartDist;
    result.put(TrackName.buildKey(labels[0], -1, -1, false, false, false, false, false), dimDiff);

    final double baseLeftDist = Math.abs(baseFrame.alongTrack(baseLeft) - baseFrame.alongTrack(testLeft));
    final double baseLeftEndDist = Math.abs(baseFrame.alongTrack(baseEndLeft) - baseFrame.alongTrack(testEndLeft));
    final double bleD = baseLeftEndDist - baseLeftDist;
    result.put(TrackName.buildKey(labels[3], -1, -1, false, false, false, false, false), bleD);
    
    final double baseRightDist = Math.abs(baseFrame.alongTrack(baseRight) - baseFrame.alongTrack(testRight));
    final double baseRightEndDist = Math.abs(baseFrame.alongTrack(baseEndRight) - baseFrame.alongTrack(testEndRight));
    final double breD = baseRightEndDist - baseRightDist;
    result.put(TrackName.buildKey(labels[2], -1, -1, false, false, false, false, false), breD);

    /* Generate an approximate end up vector by averaging end up vectors;
       use this to get corner error approximation. */
    final Vector3d baseEndUp = base.endUp;
    final Vector3d testEndUp = test.endUp;
    final Vector3d baseProbe = 
      new Vector3d(baseEndUp.x + testEndUp.x,
               baseEndUp.y + testEndUp.y,
               baseEndUp.z + testEndUp.z);
    baseProbe.normalize();

    final Point3d baseEndCorner = base.endPoint;

    final Point3d baseEndAxis = base.endOuter;
    final Point3d baseEndRt1 = base.endInner;

    // Differences between the base and test end corners,
    // measured along the averaged end up vector
    final double dinside = Geometry2.dot(Geometry2.difference(baseEndRt1, testEndRight), baseProbe);
    final double douter = Geometry2.dot(Geometry2.difference(baseEndAxis, testEndLeft), baseProbe);
    double newaccum = Math.max(Math.abs(dinside), Math.abs(douter));
    result.put(TrackName.buildKey(labels[1], -1, -1, false, false, false, false, false), newaccum);

    return result;
  }

  private static final String[] labels;

  // Each part of the packed text is prefixed by its length; a second packed text follows the first.
  static {
    final String[] parts = new String[6];
    int count = 0;
    String packed = "P9E$1lax5M% v$r?N\u000c_3Y- vay.Y,7\u001cU2E&7$$x;Nc)a/{(Cc!m'z9Y&+g$";
    int length = packed.length();
    char partLength = '\u0011';
    int seed = 3;
    boolean last = false;
    int pos = -1;
    while (true) {
      pos++;
      parts[count++] = decode(packed.substring(pos, pos + partLength), seed);
      pos += partLength;
      if (pos < length) {
        partLength = packed.charAt(pos);
        continue;
      }
      if (last) {
        break;
      }
      packed = "\u0019c\u0015l}nn2q\u0004)c+e1b\u0009)k'm0s\u0013la-n\u0009\u0013x\u0005)n l:s\u0011\u0004w\u0005`z=+2\u007f\u0007oj<n8u\u0004";
      length = packed.length();
      partLength = '\u001c';
      seed = 73;
      pos = -1;
      last = true;
    }
    labels = parts;
  }

  private static String decode(final String text, final int seed) {
    final char[] chars = text.toCharArray();
    int index = 0;
    do {
      chars[index] = (char) (chars[index] ^ (seed ^ mask(index % 7)));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }

  private static int mask(final int slot) {
    switch (slot) {
      case 0:
        return 31;
      case 1:
        return 95;
      case 2:
        return 40;
      case 3:
        return 64;
      case 4:
        return 70;
      case 5:
        return 7;
      default:
        return 66;
    }
  }
}
