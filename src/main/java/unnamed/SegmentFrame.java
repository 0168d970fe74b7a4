package unnamed;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Small class that describes frame differences between two
 * track segments.
 */
public class SegmentFrame {
  private static boolean DEBUG = false;

  /**
   * Create a new set of segment frame data.  The end values are
   * only computed when an end frame is given.
   */
  public SegmentFrame(final Frame3D start, final Frame3D end,
    final double segWidth, final Config info){

    if ((null == start) || (null == info)) {
      return;
    }

    // peel out start values
    startPoint = info.toPoint(start.getOrigin(),true);
    startTangent = info.toVector(start.getTangent(),true);
    startNormal = info.toVector(start.getNormal(),true);
    startFrame = new Frame3D();
    startFrame.setOrigin((Tuple3d) startPoint);
    startFrame.setAxes(startTangent,startNormal,false,false);
    startUp = startFrame.getUp();
    final double segOffset = 0.5;
    startOuter = Geometry2.offset(startPoint, startNormal, (segOffset * segWidth));
    startInner = Geometry2.offset(startPoint, startNormal, (-1.0 * segOffset * segWidth));

    startTangentText = labels[20] + formatCoordinates(startTangent,SAMPLE_POINTS);
    startUpText = labels[18] + formatCoordinates(startUp, SAMPLE_POINTS);

    // ok, valid!
    startValid = true;

    if (end == null) {
      return;
    }

    // peel out end values
    endPoint = info.toPoint(end.getOrigin(),true);
    endTangent = info.toVector(end.getTangent(),true);
    endNormal = info.toVector(end.getNormal(),true);
    endFrame = new Frame3D();
    endFrame.setOrigin((Tuple3d) endPoint);
    endFrame.setAxes(endTangent,endNormal,false,false);
    endUp = endFrame.getUp();
    endOuter = Geometry2.offset(endPoint, endNormal, (segOffset * segWidth));
    endInner = Geometry2.offset(endPoint, endNormal, (-1.0 * segOffset * segWidth));

    // now compute the "difference" between the two frames
    // from the start point to the end point of each edge
    final Vector3d uVector = Geometry2.difference(startPoint, endPoint);
    final Vector3d vVector = Geometry2.difference(startOuter, endOuter);
    final Vector3d wVector = Geometry2.difference(startInner, endInner);
    tangentCross = uVector;
    outerCross = vVector;
    innerCross = wVector;

    uDotTangent = Geometry2.dot(uVector, startTangent);
    uDotNormal = Geometry2.dot(tangentCross, this.startNormal);
    uDotUp = Geometry2.dot(tangentCross, startUp);
    vDotTangent = Geometry2.dot(vVector, startTangent);
    vDotNormal = Geometry2.dot(outerCross, this.startNormal);
    vLength = Math.sqrt((vDotTangent*vDotTangent) + (vDotNormal*vDotNormal));
    vDotUp = Geometry2.dot(outerCross, startUp);
    wDotTangent = Geometry2.dot(innerCross, startTangent);
    wDotNormal = Geometry2.dot(innerCross, this.startNormal);
    wLength = Math.sqrt((wDotTangent*wDotTangent) + (wDotNormal*wDotNormal));
    wDotUp = Geometry2.dot(innerCross, startUp);
    uLength = Math.sqrt((uDotTangent*uDotTangent) + (uDotNormal*uDotNormal));

    endTangentText = labels[8] + formatCoordinates(endTangent,SAMPLE_POINTS);
    endUpText = labels[19] + formatCoordinates(endUp, SAMPLE_POINTS);

    endValid = true;

  }

  /**
   * Enable or disable debugging.  Debugging turns on extra label
   * information.
   */
  public static void setDebug(boolean debug){
    DEBUG = debug;
  }

  /**
   * Method to test the debug flag.
   */
  public static boolean isDebug() {
    return DEBUG;
  }

  public static boolean isQuiet(){
    return !DEBUG;
  }
  
  private static String formatCoordinates(final Vector3d v, final int sp) {
    String result = "";
    final boolean q = isQuiet();
    if (null == v) {
      return null;
    }
    final Point2d geo = new Point2d();
    PointMath.toLonLat(v.x,v.y,v.z,geo);

    final double deg = 180.0 / Math.PI;
    double lon = deg*geo.x;
    double lat = deg*geo.y;

    if (lat == 90.0) {
      return result;
    }
    else if (lat == -90.0) {
      return result;
    }

    // in quiet mode only the first matching longitude text is written
    longitude: {
      if (lon == 0.0) {
        result = result.concat("E");
        if (q) {
          break longitude;
        }
      }
      if (lon < 90.0) {
        if (lon <= 45.0) {
          result = result.concat(labels[21]);
          result = result.concat(
            String.format(labels[22].concat(sp+"").concat("f"),lon));
          result = result.concat(labels[7]);
          if (q) {
            break longitude;
          }
        }
        result = result.concat(labels[23]);
        result = result.concat(
          String.format(labels[11].concat(sp+"").concat("f"),(90.0-lon)));
        result = result.concat(labels[13]);
        if (q) {
          break longitude;
        }
      }
      if (lon == 90.0) {
        result = result.concat("N");
        if (q) {
          break longitude;
        }
      }
      if (lon < 180.0) {
        double slon = lon - 90.0;
        if (slon <= 45.0) {
          result = result.concat(labels[3]);
          result = result.concat(
            String.format(labels[11].concat(sp+"").concat("f"),slon));
          result = result.concat(labels[1]);
          if (q) {
            break longitude;
          }
        }
        result = result.concat(labels[15]);
        result = result.concat(
          String.format(labels[11].concat(sp+"").concat("f"),(90.0-slon)));
        result = result.concat(labels[2]);
        if (q) {
          break longitude;
        }
      }
      if (lon == 180.0) {
        result = result.concat("W");
        if (q) {
          break longitude;
        }
      }
      if (lon < 270.0) {
        double slon = lon - 180.0;
        if (slon <= 45.0) {
          result = result.concat(labels[16]);
          result = result.concat(
            String.format(labels[11].concat(sp+"").concat("f"),slon));
          result = result.concat(labels[5]);
          if (q) {
            break longitude;
          }
        }
        result = result.concat(labels[0]);
        result = result.concat(
          String.format(labels[11].concat(sp+"").concat("f"),(90.0-slon)));
        result = result.concat(labels[17]);
        if (q) {
          break longitude;
        }
      }
      if (lon == 270.0) {
        result = result.concat("S");
        if (q) {
          break longitude;
        }
      }
      double slon = lon - 270.0;
      if (slon <= 45.0) {
        result = result.concat(labels[6]);
        result = result.concat(
          String.format(labels[11].concat(sp+"").concat("f"),slon));
        result = result.concat(labels[9]);
        if (q) {
          break longitude;
        }
      }
      result = result.concat(labels[14]);
      result = result.concat(
        String.format(labels[11].concat(sp+"").concat("f"),(90.0-slon)));
      result = result.concat(labels[12]);
    }

    if (lat == 0.0) {
      return result;
    }
    else if (lat > 0.0) {
      result = result.concat(" ");
      result = result.concat(
        String.format(labels[11].concat(sp+"").concat("f"),lat));
      result = result.concat(labels[10]);
      if (q) {
        return result;
      }
    }
    if (lat < 0.0) {
      result = result.concat(" ");
      result = result.concat(
        String.format(labels[11].concat(sp+"").concat("f"),(-1.0*lat)));
      result = result.concat(labels[4]);
    }
    return result;
  }

  /**
   * Precision passed to the coordinate text formatter.
   */
  private static final int SAMPLE_POINTS = 3;

  /**
   * Start point of the segment.
   */
  public Point3d startPoint = null;
  /**
   * Tangent at the segment start.
   */
  public Vector3d startTangent = null;
  /**
   * Normal component of startFrame
   */
  public Vector3d startNormal = null;
  /**
   * Up component of startFrame.
   */
  public Vector3d startUp = null;

  /** Start tangent text */
  public String startTangentText;
  /** StartUp text */
  public String startUpText;

  /**
   * Start frame of this SegmentFrame.
   */
  public Frame3D startFrame;

  /**
   * End point of the segment.
   */
  public Point3d endPoint = null;

  /**
   * End tangent of the segment.
   */
  public Vector3d endTangent = null;
  /**
   * Normal component of endFrame
   */
  public Vector3d endNormal = null;
  /**
   * Up component of endFrame.
   */
  public Vector3d endUp = null;
  /** End tangent text */
  public String endTangentText;
  /** End up text */
  public String endUpText;
    
  /**
   * End frame of the segment.
   */
  public Frame3D endFrame;

  /**
   * True once the start values are set.
   */
  public boolean startValid = false;
  /** True if end is valid */
  public boolean endValid = false;

  /** u vector, from startPoint to endPoint */
  public Vector3d tangentCross = null;
  /** v vector, from startOuter to endOuter */
  public Vector3d outerCross = null;
  /** w vector, from startInner to endInner */
  public Vector3d innerCross = null;

  /** u vector projected on startTangent */
  public double uDotTangent;
  /** u vector projected on startNormal */
  public double uDotNormal;
  /** u vector projected on startUp */
  public double uDotUp;
  /** length of u in the tangent/normal plane */
  public double uLength;
  
  /** v vector projected on startTangent */
  public double vDotTangent;
  /** v vector projected on startNormal */
  public double vDotNormal;
  /** length of v in the tangent/normal plane */
  public double vLength;
  /** v vector projected on startUp */
  public double vDotUp;
  
  /** w vector projected on startTangent */
  public double wDotTangent;
  /** w vector projected on startNormal */
  public double wDotNormal;
  
  /** w vector projected on startUp */
  public double wDotUp;
  /** length of w in the tangent/normal plane */
  public double wLength;

  /**
   * Outer edge of the segment start.
   */
  public Point3d startOuter = null;
  /**
   * Inner edge of the segment start.
   */
  public Point3d startInner = null;
  /**
   * Outer edge of the segment end.
   */
  public Point3d endOuter = null;
  /**
   * Inner edge of the segment end.
   */
  public Point3d endInner = null;

  private static final String[] labels;

  // Each part of the packed text is prefixed by its length; a second packed text follows the first.
  static {
    final String[] parts = new String[24];
    int count = 0;
    String packed = ">~\u0003\u00dd~'\u0003\u00dd~>\u0002#~\u0006\u00dd~\u0014vU\u0005\u0003\u00dd~#\u0002>~\u0003\u00dd~>\r(0\u00149V\nZ\n;\u001em\u0018K\u0003\u00dd~5\u0004\u00dd~\u0005i\u0002Hp";
    int length = packed.length();
    char partLength = '\u0002';
    int seed = 39;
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
      packed = "\u0082!|\u0003\u0082!j\u0002w!\u0002e!\u0002e!\u0003\u0082!x\nauN4\u0009\u0014\u001eB;\u000f\u0008woKf\u0008DQ\u0012\u000fauN4\u0009\u0014\u001fSoH#\u0013@Q\u0012\u0002w!\u0002\u0017/\u0002|!";
      length = packed.length();
      partLength = '\u0003';
      seed = 120;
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
        return 74;
      case 1:
        return 121;
      case 2:
        return 87;
      case 3:
        return 62;
      case 4:
        return 5;
      case 5:
        return 76;
      default:
        return 19;
    }
  }
}
