package unnamed;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

public class ConfigPanel extends JPanel {
   private static final long serialVersionUID = 1L;
   private static final String[] strings;

   // strings are stored as length-prefixed XOR-encoded chunks in two blobs
   static {
      String[] decoded = new String[19];
      int count = 0;
      String blob = "o/%\u001f\u000fJ^m..\u0015HC[a\".\u000bHBH\"4#\u000b\u0003LJ\u007fn-\u0016\u0014\u0003\\i./\u001c\u0014D@k\u0011o/%\u001f\u000fJ^m..\u0015HL^|,2\u0008o%'\u0015F\u001d\u000e?\u0018o/%\u001f\u000fJ^m..\u0015HOC|4#\u000b\u0003^Fc,/\u0015o%'\u0015F\u001c\u000e9l*\u0015\u000fJ@t`9\u0010\u0001EZ\u000eo%'\u0015F\u001c\u000e=l,\u000b\u0009ZV\u0008o%'\u0015F\u001d\u000e>\u0008o%'\u0015F\u001d\u000e<\u0019o/%\u001f\u000fJ^m..\u0015HN\\c0?\u0011\u0014H]d/'\u001d\u0008W\u001d\u0010\u001e\u0014BYQ\u000eo%'\u0015F\u001c\u000e8l,\u000b\u0009ZV\u000eo%'\u0015F\u001c\u000e?l,\u000b\u0009ZV\u000eo%'\u0015F\u001c\u000e>l,\u000b\u0009ZV";
      int blobLength = "o/%\u001f\u000fJ^m..\u0015HC[a\".\u000bHBH\"4#\u000b\u0003LJ\u007fn-\u0016\u0014\u0003\\i./\u001c\u0014D@k\u0011o/%\u001f\u000fJ^m..\u0015HL^|,2\u0008o%'\u0015F\u001d\u000e?\u0018o/%\u001f\u000fJ^m..\u0015HOC|4#\u000b\u0003^Fc,/\u0015o%'\u0015F\u001c\u000e9l*\u0015\u000fJ@t`9\u0010\u0001EZ\u000eo%'\u0015F\u001c\u000e=l,\u000b\u0009ZV\u0008o%'\u0015F\u001d\u000e>\u0008o%'\u0015F\u001d\u000e<\u0019o/%\u001f\u000fJ^m..\u0015HN\\c0?\u0011\u0014H]d/'\u001d\u0008W\u001d\u0010\u001e\u0014BYQ\u000eo%'\u0015F\u001c\u000e8l,\u000b\u0009ZV\u000eo%'\u0015F\u001c\u000e?l,\u000b\u0009ZV\u000eo%'\u0015F\u001c\u000e>l,\u000b\u0009ZV".length();
      int chunkLength = '+';
      int pos = -1;
      while (true) {
         pos++;
         decoded[count++] = decode(blob.substring(pos, pos + chunkLength), 83);
         if ((pos += chunkLength) >= blobLength) {
            break;
         }
         chunkLength = blob.charAt(pos);
      }
      blob = " jhZ\u0009RAr\u000c\u0018R_kr?:\u001eTYmt\u001b `jP@\u0005\u0011\"aaZ\u0007\n\u0004*hlB]\n\u0013&|lYE\u0006\u0014 `jP@\u0005\u0011\"aaZ\u0007\u000f\u0000;xmR]\n\u0008 jhZ\u0009RAw\u000e jhZ\u0009SAs#cDF\u0015\u0019";
      blobLength = " jhZ\u0009RAr\u000c\u0018R_kr?:\u001eTYmt\u001b `jP@\u0005\u0011\"aaZ\u0007\n\u0004*hlB]\n\u0013&|lYE\u0006\u0014 `jP@\u0005\u0011\"aaZ\u0007\u000f\u0000;xmR]\n\u0008 jhZ\u0009RAw\u000e jhZ\u0009SAs#cDF\u0015\u0019".length();
      chunkLength = '\b';
      pos = -1;
      while (true) {
         pos++;
         decoded[count++] = decode(blob.substring(pos, pos + chunkLength), 28);
         if ((pos += chunkLength) >= blobLength) {
            break;
         }
         chunkLength = blob.charAt(pos);
      }
      strings = decoded;
   }

   private static String decode(String chunk, int key) {
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 95;
               break;
            case 1:
               mask = 19;
               break;
            case 2:
               mask = 24;
               break;
            case 3:
               mask = 42;
               break;
            case 4:
               mask = 53;
               break;
            case 5:
               mask = 126;
               break;
            default:
               mask = 125;
               break;
         }
         chars[index] = (char) (chars[index] ^ (key ^ mask));
         index++;
      } while (index < chars.length);
      return new String(chars).intern();
   }

   /**
    * Create the panel.
    */
   public ConfigPanel() {
      setLayout(new MigLayout("", strings[9], strings[14]));
      
      JLabel threadCountLabel = new JLabel(Translator.translate(strings[0]));
      
      SpinnerNumberModel threadModel = new SpinnerNumberModel(ExtraModel.threadCount, 3, 10, 1);
      
      final JSpinner threadSpinner = new JSpinner();
      threadSpinner.setModel(threadModel);
      
      add(threadCountLabel, strings[7]);
      add(threadSpinner, strings[18]);
      
      JLabel labelCropThresh = new JLabel(Translator.translate(strings[8]));
      
      SpinnerNumberModel cropThreshModel = new SpinnerNumberModel(ExtraModel.cropThreshold, 0.05,
            1.0, 0.05);
      
      final JSpinner cropThreshSpinner = new JSpinner();
      cropThreshSpinner.setModel(cropThreshModel);
      
      add(labelCropThresh, strings[13]);
      add(cropThreshSpinner, strings[5]);
      
      JLabel labelBmpThresh = new JLabel(Translator.translate(strings[3]));
      final JSpinner bmpThreshSpinner = new JSpinner();
      bmpThreshSpinner.setModel(new SpinnerNumberModel(ExtraModel.bmpThreshold, 0.1, 1.0, 0.05));
      
      add(labelBmpThresh, strings[6]);
      add(bmpThreshSpinner, strings[12]);
      
      JLabel labelMaxWidth = new JLabel(Translator.translate(strings[16]));
      final JSpinner maxWidthSpinner = new JSpinner();
      maxWidthSpinner.setModel(new SpinnerNumberModel(ExtraModel.maxWidth, 1, 50, 1));
      add(labelMaxWidth, strings[2]);
      add(maxWidthSpinner, strings[11]);
      
      JLabel labelHeightThresh = new JLabel(Translator.translate(strings[15]));
      final JSpinner heightThreshSpinner = new JSpinner();
      heightThreshSpinner.setModel(new SpinnerNumberModel(ExtraModel.heightThreshold*1000.0, 0.0, 10.0, 0.5));
      add(labelHeightThresh, strings[17]);
      add(heightThreshSpinner, strings[10]);      
      
      JButton renderButton = new JButton(Translator.translate(strings[1]));
      renderButton.addActionListener((e)->{
            int threadCount = (Integer) threadSpinner.getValue();
            double cropThresh = (Double)cropThreshSpinner.getValue();
            double bmpThresh = (Double)bmpThreshSpinner.getValue();
            int maxWidth = (Integer)maxWidthSpinner.getValue();
            double heightThresh = (Double)heightThreshSpinner.getValue();
            heightThresh/=1000;
            
            ExtraModel.threadCount=threadCount;
            ExtraModel.cropThreshold=(float)cropThresh;
            ExtraModel.bmpThreshold=(float)bmpThresh;
            ExtraModel.maxWidth=maxWidth;
            ExtraModel.heightThreshold=(float)heightThresh;
      });
      add(renderButton, strings[4]);
   }

}
