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
      String blob = "";
      int blobLength = "".length();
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
      blob = "";
      blobLength = "".length();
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
            ExtraModel.heightThreshold=(float)heightThresh;
      });
      add(renderButton, strings[4]);
   }

}
