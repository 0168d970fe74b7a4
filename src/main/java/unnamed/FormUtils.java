package unnamed;

import java.io.DataOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3f;

public class FormUtils {
  private static final String EMPTY = "";
  private static final String NEWLINE = "\n";
  private static final String SEPARATOR = "\t";
  private static int[] flags;
  private static final String[] decodedStrings;

  static {
    final String[] strings = new String[39];
    final int[] initialFlags = new int[4];
    int count = 0;
    String encoded = "8%.tat#\u00023`\u00078%.taw#\u00078%.tav#\u0002?`\u00078%.tau#\u0010w!.q&({{40y(*j5'\u0001t\u0004\u0015!/}\u00078%.tas#\u00078%.tav#\u0005\u001d):}%\u0006w'0w6>\u00078%.tar#\u00078%.taw#\u0002\u0012$\u00078%.tat#\u0005{$\u001a\"a\u000263\u00078%.tau#";
    int encodedLength = "8%.tat#\u00023`\u00078%.taw#\u00078%.tav#\u0002?`\u00078%.tau#\u0010w!.q&({{40y(*j5'\u0001t\u0004\u0015!/}\u00078%.tas#\u00078%.tav#\u0005\u001d):}%\u0006w'0w6>\u00078%.tar#\u00078%.taw#\u0002\u0012$\u00078%.tat#\u0005{$\u001a\"a\u000263\u00078%.tau#".length();
    char chunkLength = '\u0007';
    int position = -1;
    FormUtils.setFlags(initialFlags);
    outer:
    while (true) {
      int key = 81;
      position++;
      String chunk = encoded.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        // Each character is XOR-ed with the key and a seven-step mask pattern.
        final char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          final int mask;
          switch (index % 7) {
          case 0:
            mask = 10;
            break;
          case 1:
            mask = 17;
            break;
          case 2:
            mask = 19;
            break;
          case 3:
            mask = 73;
            break;
          case 4:
            mask = 16;
            break;
          case 5:
            mask = 23;
            break;
          default:
            mask = 82;
            break;
          }
          chars[index] = (char) (chars[index] ^ (key ^ mask));
          index++;
        } while (index < chars.length);
        final String decoded = new String(chars).intern();
        switch (stage) {
        case 0:
          strings[count++] = decoded;
          if ((position += chunkLength) < encodedLength) {
            chunkLength = encoded.charAt(position);
            break;
          }
          decodedStrings = strings;
          break outer;
        default:
          strings[count++] = decoded;
          if ((position += chunkLength) < encodedLength) {
            chunkLength = encoded.charAt(position);
            continue outer;
          }
          encoded = "g^A\u000c\u0010C\u001aK_\u0013\u0006^RR^CR\u0007CQ\u001dX\\\u0013\u000f_B\u001cN\u001d\u0013\u001cC^\u001cM\u0011G\u0001U\u0017\u0014CC@\u001d\u0010X\u001cO\u0002Y\u0011\u0002\u0018\u0001\u0001p\u0001\u0001\u0001s\u0014otvITS]g|\u001c\u0010IN\u000b\ny{S]Z\u0009^CR\u0007CQ\u001dX\\\u000eotvITS]g|\u001c\u0010IN\u000b\u0009^CR\u0007CQ\u001dX\\/g^A\u000c\u0010C\u001aK_\u0013\u0006^RRBP]\r\\RRL^F\u0007T\u001bR_BZ\u0007W\u0017\u0006BT\u0013\u000fYE\u0001^\u0011\\\u0007U\u0001r\u0004GX]I\u0002\n\u0001\u0005\nUiS\u0010\u0001\u0001\u0007|P_\u001cUDH\u0006\u0006VA\u0006GO\u0005\nUjS\u0010";
          encodedLength = "g^A\u000c\u0010C\u001aK_\u0013\u0006^RR^CR\u0007CQ\u001dX\\\u0013\u000f_B\u001cN\u001d\u0013\u001cC^\u001cM\u0011G\u0001U\u0017\u0014CC@\u001d\u0010X\u001cO\u0002Y\u0011\u0002\u0018\u0001\u0001p\u0001\u0001\u0001s\u0014otvITS]g|\u001c\u0010IN\u000b\ny{S]Z\u0009^CR\u0007CQ\u001dX\\\u000eotvITS]g|\u001c\u0010IN\u000b\u0009^CR\u0007CQ\u001dX\\/g^A\u000c\u0010C\u001aK_\u0013\u0006^RRBP]\r\\RRL^F\u0007T\u001bR_BZ\u0007W\u0017\u0006BT\u0013\u000fYE\u0001^\u0011\\\u0007U\u0001r\u0004GX]I\u0002\n\u0001\u0005\nUiS\u0010\u0001\u0001\u0007|P_\u001cUDH\u0006\u0006VA\u0006GO\u0005\nUjS\u0010".length();
          chunkLength = '\u0032';
          position = -1;
          break;
        }
        key = 32;
        position++;
        chunk = encoded.substring(position, position + chunkLength);
        stage = 0;
      }
    }
  }
  
  public static float truncateThousandths(final double x) {
    return (int) (x * 1000.0F) / 1000.0F;
  }
  
  public static FieldGroup addPointRow(
      final JPanel panel, 
      final String pointLabel,
      final String name, 
      final Matrix4d transform,
      final AtomicInteger row) {
    return addPointRow(panel, pointLabel, name, transform, row, true);
  }
  
  public static FieldGroup addPointRow(
      final JPanel panel, 
      final String pointLabel,
      final String name, 
      final Matrix4d transform,
      final AtomicInteger row,
      final boolean showDeltaValue) {
    final int[] flags = getFlags();
    final FieldGroup fieldGroup = new FieldGroup();
    fieldGroup.label = new JLabel(pointLabel + FormUtils.EMPTY); 
    fieldGroup.name = name;
    fieldGroup.showDelta = showDeltaValue;
    panel.add(fieldGroup.label, new StringBuilder(FormUtils.decodedStrings[10]).append(row.get()).append(FormUtils.decodedStrings[6]).toString());
    fieldGroup.transform = transform;
    
    // Parameters for point.
    fieldGroup.xField = new JTextField();
    fieldGroup.xField.setColumns(10); 
    fieldGroup.xField.setText(transform == null ? FormUtils.EMPTY : FormUtils.truncateThousandths(transform.m03) + FormUtils.EMPTY);
    panel.add(fieldGroup.xField, new StringBuilder(FormUtils.decodedStrings[2]).append(row.get()).append(FormUtils.decodedStrings[12]).toString());
    
    if(showDeltaValue && transform != null) {
      final float score = Float.parseFloat(fieldGroup.xField.getText());
      fieldGroup.xDelta = new JLabel();
      fieldGroup.xDelta.setText(FormUtils.EMPTY + name + FormUtils.decodedStrings[17] + (score - transform.m03 >= 0.0F ? FormUtils.decodedStrings[24] : FormUtils.EMPTY) + FormUtils.truncateThousandths(score - transform.m03) + FormUtils.EMPTY);
      panel.add(fieldGroup.xDelta, new StringBuilder(FormUtils.decodedStrings[14]).append(row.get() + 1).append(FormUtils.decodedStrings[37]).toString());
    }
    
    fieldGroup.yField = new JTextField();
    fieldGroup.yField.setColumns(10); 
    fieldGroup.yField.setText(transform == null ? FormUtils.EMPTY : FormUtils.truncateThousandths(transform.m13) + FormUtils.EMPTY);
    panel.add(fieldGroup.yField, new StringBuilder(FormUtils.decodedStrings[16]).append(row.get()).append(FormUtils.decodedStrings[37]).toString());

    if(showDeltaValue && transform != null) {
      final float score = Float.parseFloat(fieldGroup.yField.getText());
      fieldGroup.yDelta = new JLabel();
      fieldGroup.yDelta.setText(FormUtils.EMPTY + name + FormUtils.decodedStrings[38] + (score - transform.m13 >= 0.0F ? FormUtils.decodedStrings[35] : FormUtils.EMPTY) + FormUtils.truncateThousandths(score - transform.m13) + FormUtils.EMPTY);
      panel.add(fieldGroup.yDelta, new StringBuilder(FormUtils.decodedStrings[0]).append(row.get() + 1).append(FormUtils.decodedStrings[37]).toString());
    }

    fieldGroup.zField = new JTextField();
    fieldGroup.zField.setColumns(10); 
    fieldGroup.zField.setText(transform == null ? FormUtils.EMPTY : FormUtils.truncateThousandths(transform.m23) + FormUtils.EMPTY);
    panel.add(fieldGroup.zField, new StringBuilder(FormUtils.decodedStrings[19]).append(row.get()).append(FormUtils.decodedStrings[37]).toString());

    if(showDeltaValue && transform != null) {
      final float score = Float.parseFloat(fieldGroup.zField.getText());
      fieldGroup.zDelta = new JLabel();
      fieldGroup.zDelta.setText(FormUtils.EMPTY + name + FormUtils.decodedStrings[34] + (score - transform.m23 >= 0.0F ? FormUtils.decodedStrings[35] : FormUtils.EMPTY) + FormUtils.truncateThousandths(score - transform.m23) + FormUtils.EMPTY);
      panel.add(fieldGroup.zDelta, new StringBuilder(FormUtils.decodedStrings[5]).append(row.get() + 1).append(FormUtils.decodedStrings[37]).toString());
    }

    row.set(row.get() + 2);
    if (Guard.current() != null) FormUtils.setFlags(new int[4]);
    return fieldGroup;
  }
  
  public static FieldRow addCheckRow(
      final JPanel panel,
      final String name, final int inset) {
    return addCheckRow(panel, name, inset, FormUtils.EMPTY, FormUtils.EMPTY, FormUtils.EMPTY, true, true);
  }

  public static FieldRow addCheckRow(
      final JPanel panel, final String name,
      final int insetIndex, 
      final String first, 
      final String second,
      final String third,
      final boolean enabled,
      final boolean fixed) {

    final FieldRow fieldRow = new FieldRow();

    fieldRow.name = name;
    fieldRow.enableBox = new JCheckBox(name, false); 
    fieldRow.enableBox.setSelected(enabled);
    fieldRow.fixedBox = new JCheckBox(FormUtils.decodedStrings[11], false); 
    fieldRow.fixedBox.setSelected(fixed);

    final JLabel fixedLabel = new JLabel(FormUtils.decodedStrings[36]); 
    fixedLabel.setEnabled(false);
    fieldRow.firstField = new JTextField(first); 
    fieldRow.firstField.setColumns(10);
    fieldRow.firstField.setEnabled(false);
    fieldRow.secondField = new JTextField(second); 
    fieldRow.secondField.setColumns(10);
    fieldRow.secondField.setEnabled(false);
    fieldRow.thirdField = new JTextField(third); 
    fieldRow.thirdField.setColumns(10);
    fieldRow.thirdField.setEnabled(false);

    fieldRow.fixedBox.addActionListener(event -> {
      final JCheckBox checkBox = (JCheckBox) event.getSource();
      fixedLabel.setEnabled(checkBox.isSelected());
      fieldRow.firstField.setEnabled(checkBox.isSelected());
      fieldRow.secondField.setEnabled(checkBox.isSelected());
      fieldRow.thirdField.setEnabled(checkBox.isSelected());
    });

    fieldRow.enableBox.addActionListener(event -> {
      final boolean selected = ((JCheckBox) event.getSource()).isSelected();
      fieldRow.fixedBox.setEnabled(selected);
      fieldRow.fixedBox.setSelected(false);
      if (!selected) {
        fixedLabel.setEnabled(selected);
        fieldRow.firstField.setEnabled(selected);
        fieldRow.secondField.setEnabled(selected);
        fieldRow.thirdField.setEnabled(selected);
      }
    });
    panel.add(fieldRow.enableBox, new StringBuilder(FormUtils.decodedStrings[3]).append(insetIndex).append(FormUtils.decodedStrings[37]).toString());
    if (fixed) {
      panel.add(fieldRow.fixedBox, new StringBuilder(FormUtils.decodedStrings[14]).append(insetIndex).append(FormUtils.decodedStrings[37]).toString());
      panel.add(fixedLabel, new StringBuilder(FormUtils.decodedStrings[0]).append(insetIndex).append(FormUtils.decodedStrings[37]).toString());
      panel.add(fieldRow.firstField, new StringBuilder(FormUtils.decodedStrings[5]).append(insetIndex).append(FormUtils.decodedStrings[37]).toString());
      panel.add(fieldRow.secondField, new StringBuilder(FormUtils.decodedStrings[13]).append(insetIndex).append(FormUtils.decodedStrings[37]).toString());
      panel.add(fieldRow.thirdField, new StringBuilder(FormUtils.decodedStrings[9]).append(insetIndex).append(FormUtils.decodedStrings[37]).toString());
    }
    return fieldRow;
  }

  public static void readRow(
      final FieldRow fieldRow,
      final AxisValue v) {

    if (fieldRow == null || v == null) {
      return;
    }
    v.set(fieldRow.name,
        fieldRow.enableBox.isSelected(), 
        fieldRow.fixedBox.isSelected(), 
        Float.parseFloat(fieldRow.firstField.getText()), 
        Float.parseFloat(fieldRow.secondField.getText()), 
        Float.parseFloat(fieldRow.thirdField.getText()));
    return;
  }

  public static void writeRow(final AxisValue value, final FieldRow fieldRow) {
    fieldRow.enableBox.setSelected(value.enabled);
    fieldRow.fixedBox.setSelected(value.fixed);
    fieldRow.firstField.setText(value.x + FormUtils.EMPTY);
    fieldRow.secondField.setText(value.y + FormUtils.EMPTY);
    fieldRow.thirdField.setText(value.z + FormUtils.EMPTY);

    fieldRow.fixedBox.setEnabled(false);
    fieldRow.firstField.setEnabled(false);
    fieldRow.secondField.setEnabled(false);
    fieldRow.thirdField.setEnabled(false);

    if (value.enabled) {
      fieldRow.fixedBox.setEnabled(true);
      if (value.fixed) {
        fieldRow.firstField.setEnabled(true);
        fieldRow.secondField.setEnabled(true);
        fieldRow.thirdField.setEnabled(true);
      }
    }
  }
  
  public static String formatDuration(final long duration) {
    
    final long day = duration / TimeUnit2.scale(1, TimeUnit2.DAY);
    long millis = duration % TimeUnit2.scale(1, TimeUnit2.DAY);
    final long hour = millis / TimeUnit2.scale(1, TimeUnit2.HOURS);
    millis = millis % TimeUnit2.scale(1, TimeUnit2.HOURS);
    
    final long min = millis / TimeUnit2.scale(1, TimeUnit2.MINUTES);
    millis = millis % TimeUnit2.scale(1, TimeUnit2.MINUTES);

    final long sec = millis / TimeUnit2.scale(1, TimeUnit2.SECONDS);
    millis = millis % TimeUnit2.scale(1, TimeUnit2.SECONDS);

    final long millisecond = millis / TimeUnit2.scale(1, TimeUnit2.MILLISECONDS);
    millis = millis % TimeUnit2.scale(1, TimeUnit2.MILLISECONDS);
    
    return (day == 0 
        ? FormUtils.EMPTY 
            : day + FormUtils.decodedStrings[4]) 
        + (hour == 0 
            ? FormUtils.EMPTY 
                : hour + FormUtils.decodedStrings[1])
        + (min == 0 
            ? FormUtils.EMPTY 
                : min + FormUtils.decodedStrings[32])
        + (sec == 0
            ? FormUtils.EMPTY 
                : sec + FormUtils.decodedStrings[21])
        + (millisecond == 0
            ? FormUtils.EMPTY
                : millisecond + FormUtils.decodedStrings[18]);
  }
  
  public static TimeUnit2 largestUnit(final long duration) {
    
    TimeUnit2 unit = TimeUnit2.SECONDS;

    final long day = duration / TimeUnit2.scale(1, TimeUnit2.DAY);
    long millis = duration % TimeUnit2.scale(1, TimeUnit2.DAY);

    if (day != 0) {
      unit = TimeUnit2.DAY;
      return unit;
    }

    final long hour = millis / TimeUnit2.scale(1, TimeUnit2.HOURS);
    millis = millis % TimeUnit2.scale(1, TimeUnit2.HOURS);
    
    if (hour != 0) {
      unit = TimeUnit2.HOURS;
      return unit;
    }

    final long min = millis / TimeUnit2.scale(1, TimeUnit2.MINUTES);
    millis = millis % TimeUnit2.scale(1, TimeUnit2.MINUTES);
    
    if (min != 0) {
      unit = TimeUnit2.MINUTES;
      return unit;
    }

    final long sec = millis / TimeUnit2.scale(1, TimeUnit2.SECONDS);
    millis = millis % TimeUnit2.scale(1, TimeUnit2.SECONDS);
    
    if (sec != 0) {
      unit = TimeUnit2.SECONDS;
      return unit;
    }

    final long millisecond = millis / TimeUnit2.scale(1, TimeUnit2.MILLISECONDS);
    millis = millis % TimeUnit2.scale(1, TimeUnit2.MILLISECONDS);
    
    if (millisecond != 0) {
      unit = TimeUnit2.MILLISECONDS;
    }

    return unit;
  }
  
  public static void parseDate(final String text, final Calendar calendar) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(FormUtils.decodedStrings[26], Locale.FRANCE);
    new Date();
    Date date;
    try {
      date = dateFormat.parse(text);
    } catch (ParseException e) {
      dateFormat = new SimpleDateFormat(FormUtils.decodedStrings[28], Locale.FRANCE);

      try {
        date = dateFormat.parse(text);
      } catch (ParseException e1) {
        final String dateText = text.split(" ")[1];
        final String[] parts = dateText.split(FormUtils.decodedStrings[7]);

        final String year = FormUtils.decodedStrings[22] + parts[2];
        
        calendar.set(Integer.parseInt(year), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[0]));

        int month = calendar.get(Calendar.MONTH) + 1;
        int hour_of_day = calendar.get(Calendar.HOUR_OF_DAY);
      
        int _year = calendar.get(Calendar.YEAR);
        int _day = calendar.get(Calendar.DAY_OF_MONTH);
        return;
      }
    }
    calendar.setTime(date);
  }

  public static String formatCalendar(final Calendar calendar) {
    String string = FormUtils.EMPTY;
    int month = calendar.get(Calendar.MONTH) + 1; 
    int year = calendar.get(Calendar.YEAR);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    int hour_of_day = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);

    return string
        + (day < 10 ? "0" : FormUtils.EMPTY)
        + day + "/"
        + (month < 10 ? "0" : FormUtils.EMPTY)
        + month + "/"
        + year
        + (hour_of_day < 10 ? FormUtils.decodedStrings[33] : " ")
        + hour_of_day + ":"
        + (minute < 10 ? "0" : FormUtils.EMPTY)
        + minute;
  }
  
  public static boolean writeSortedMap(final DataOutputStream output, final HashMap<String, Integer> map) {
    final int[] flags = getFlags();
    final SortedMap<Integer, String> sortedMap = new TreeMap<>();
    final Set<Map.Entry<String, Integer>> view = map.entrySet();
    
    final Iterator<Map.Entry<String, Integer>> iter = view.iterator();
    for(int i = 0; i != view.size(); ++i) {
      Map.Entry<String, Integer> mapEntry = iter.next();
      sortedMap.put(mapEntry.getValue(), mapEntry.getKey());
    }
    
    try {
      String string = FormUtils.EMPTY;
      final Set<Map.Entry<Integer, String>> view1 = sortedMap.entrySet(); 
      final Iterator<Map.Entry<Integer, String>> it = view1.iterator();
      for(int i = 0; i != view1.size(); ++i) {
        Map.Entry<Integer, String> entry = it.next();
        entry.getKey();
        string += entry.getValue();
        string += FormUtils.SEPARATOR;
      }
      output.writeBytes(string + FormUtils.NEWLINE);
    } catch (final Exception e) {
      Log.logger.debug(Log.describe(e));
    }
    return true;
  }
  
  public static boolean writeHeader(final DataOutputStream output) {
    String token = FormUtils.EMPTY;
    token += FormUtils.decodedStrings[15];
    token += FormUtils.SEPARATOR;
    token += FormUtils.decodedStrings[8];
    token += FormUtils.SEPARATOR;
    token += FormUtils.decodedStrings[31];
    token += FormUtils.SEPARATOR;
    token += FormUtils.decodedStrings[25];
    token += FormUtils.SEPARATOR;
    token += FormUtils.decodedStrings[23];
    token += FormUtils.SEPARATOR;
    try {
      output.writeBytes(token + FormUtils.NEWLINE);
    } catch (final Exception e) {
      Log.logger.debug(Log.describe(e));
    }
    return true;
  }
  
  public static Matrix4d resolveTransform(final Settings2 settings, final Element2 element) {
    if (settings == null)
      return null;
    Matrix4d transform = null;
    if (element instanceof DocumentHandle || element instanceof AppContext) {
      transform = new Matrix4d(
            (Matrix4d) settings.get(
                FormUtils.decodedStrings[27]));
    } else {

      final Set<?> hashMap = 
          settings.entries();
      final Iterator<?> iter = hashMap.iterator();

      if (hashMap.size() > 1) {
        System.err.println(
            FormUtils.decodedStrings[20]);
      }

      if(iter.hasNext()) {
      final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iter.next();
      final Settings2 settings2 = (Settings2) entry.getValue();
      final Matrix4d _transform = (Matrix4d) settings2.get(
              FormUtils.decodedStrings[29]);
      transform = new Matrix4d(_transform);
      }
      
    }
    return transform;
  }

  public static DocumentHandle asPolyline(final Element2 element) {
    DocumentHandle polyline = null;
    if (element instanceof DocumentHandle) {
      polyline = ((DocumentHandle) element);
    } else if(element instanceof Document2) { 

      final Document2 document = (Document2) element;

      if (document.handleCount() > 1) {
        System.err.println(
            FormUtils.decodedStrings[30]);
      }

      polyline = document.handle();
    }
    return polyline;
  }
  
  public static Matrix4d computeArcTransform(final double x0, final double y0, final double x1, final double y1, final double radius, final double length) {

    final float x0F = (float) x0;
    final float y0F = (float) y0;
    final int[] flags = getFlags();
    final float x1F = (float) x1;
    final float y1F = (float) y1;
    final float radiusF = (float) radius;
    final float ux = x1F - x0F;
    final float uy = y1F - y0F;
    final float norm = (float) Math.sqrt(ux * ux + uy * uy);
    final float limit = (norm - uy) / radiusF;
    final float ax = 0.0F;
    final float ay = 0.0F;
    final Matrix4d arcTransform = new Matrix4d();
    float cos = 0.0F;
    float sin = 0.0F;
    arcTransform.setIdentity();
    if (length <= limit) {
      final float d = 
          (float) Math.sqrt(
              norm * norm - (uy + length * radiusF) * (uy + length * radiusF));
      cos = ((float) length * radiusF * ux + uy * (ux - d)) / (norm * norm);
      sin = (cos * uy + d) / ux;
      if (flags == null) {
        cos = ux / norm;  
        sin = uy / norm;
      }
    } else {
      cos = ux / norm;
      sin = uy / norm;
    }

    arcTransform.m00 = sin;
    arcTransform.m01 = -cos;
    arcTransform.m10 = cos;
    arcTransform.m11 = sin;
    final float tx = y1F * cos + x1F * (1.0F - sin);
    final float ty = y1F * (1.0F - sin) - x1F * cos;
    arcTransform.m03 = tx;
    arcTransform.m13 = ty;
    return arcTransform;
  }

  public static Matrix4d computeFrameArcTransform(final Point3f a, final Point3f b, final Vector3f p, final Vector3f q, final double radius, final double length, final boolean last) {
    
    final int[] flags = getFlags();  
    final Vector3f u = p;
    final Vector3f v = q;
    final Vector3f w = Geometry2.cross(u, v);
    final Matrix4d localFrame = new Matrix4d();
    localFrame.setIdentity();
    
    localFrame.m00 = u.x;
    localFrame.m01 = u.y;
    localFrame.m02 = u.z;
    localFrame.m10 = v.x;
    localFrame.m11 = v.y;
    localFrame.m12 = v.z;
    localFrame.m20 = w.x;
    localFrame.m21 = w.y;
    localFrame.m22 = w.z;
    final Matrix4d invert = new Matrix4d(localFrame);
    
    invert.invert();
    
    final double x0 = localFrame.m00 * a.x
        + localFrame.m01 * a.y
        + localFrame.m02 * a.z;
    
    final double y0 = localFrame.m10 * a.x
        + localFrame.m11 * a.y 
        + localFrame.m12 * a.z;
    
    final double x1 = localFrame.m00 * b.x
        + localFrame.m01 * b.y
        + localFrame.m02 * b.z;
    
    final double y1 = localFrame.m10 * b.x
        + localFrame.m11 * b.y 
        + localFrame.m12 * b.z;
    
    final Matrix4d initialArcTransform = computeArcTransform(x0, y0, x1, y1, radius, last ? 1.0 - length : length);
    
    if (last) {
      
      final Matrix4d initialArcTransformMaxLen = computeArcTransform(x0, y0, x1, y1, radius, 1.0);
      final Matrix4d invertInitialArcTransformMaxLen = new Matrix4d(initialArcTransformMaxLen);
      
      invertInitialArcTransformMaxLen.invert();

      initialArcTransform.mul(invertInitialArcTransformMaxLen);

    }
    
    final Matrix4d arcTransform = new Matrix4d();
    arcTransform.setIdentity();

    arcTransform.mul(invert);
    arcTransform.mul(initialArcTransform);
    arcTransform.mul(localFrame);
    
    if (flags == null) {
      final Guard[] guards = new Guard[3];
      Guard.enforce(guards);
    }

    return arcTransform;
  }

  public static void setFlags(final int[] flags) {
    FormUtils.flags = flags;
  }

  public static int[] getFlags() {
    return FormUtils.flags;
  }

  /** A value as a table shows it: a number to the thousandth, anything else as its text ("" for null). */
  public static String format(final Object value) {
    if (value instanceof Number) {
      return String.valueOf(truncateThousandths(((Number) value).doubleValue()));
    }
    return value == null ? "" : String.valueOf(value);
  }
}
