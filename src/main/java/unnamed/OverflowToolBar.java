package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;

/** A panel showing the selected item's button next to an arrow button that opens a popup of all items. */
public class OverflowToolBar extends JPanel implements ActionListener {
   protected JButton itemButton;
   protected JButton arrowButton;
   protected List<ButtonFactory> items;
   protected List<Action> actions;
   protected PopupMenuController popupFactory;
   protected boolean fireActions;//whether choosing an item from the popup also performs its action
   
   public static int extraWidth=16;
   private static final String[] strings;

   // strings are stored as length-prefixed XOR-encoded chunks in two blobs
   static {
      String[] decoded = new String[15];
      int count = 0;
      String blob = "Q\u0010\u0005 \u000b\u0014P\u0009\u0012&\u0005<\u0000h+\u0018;\u000f\u0012\u000em_\u00131\u000e?\n[\u001a\u001a;C$\u0000p\u0013\u0004\u0006\\\u001a\u0019 \u0006\"\u0006\\\u001a\u0019 \u0006\"\u0005P\u000b\u001f1\u0011\u0005D\"G\u000f>\u001eQ\u0010W=\u00175\u0002?\u0019\u0018&C$\u0007z_\u0003;\u000c<\r~\rW6\u0016$\u001bp\u0011";
      int blobLength = "Q\u0010\u0005 \u000b\u0014P\u0009\u0012&\u0005<\u0000h+\u0018;\u000f\u0012\u000em_\u00131\u000e?\n[\u001a\u001a;C$\u0000p\u0013\u0004\u0006\\\u001a\u0019 \u0006\"\u0006\\\u001a\u0019 \u0006\"\u0005P\u000b\u001f1\u0011\u0005D\"G\u000f>\u001eQ\u0010W=\u00175\u0002?\u0019\u0018&C$\u0007z_\u0003;\u000c<\r~\rW6\u0016$\u001bp\u0011".length();
      int chunkLength = '\u0005';
      int pos = -1;
      while (true) {
         pos++;
         decoded[count++] = decode(blob.substring(pos, pos + chunkLength), 40);
         if ((pos += chunkLength) >= blobLength) {
            break;
         }
         chunkLength = blob.charAt(pos);
      }
      blob = "a\u001a\u00122\u000b;\u0017;\u001c\u0009;\u0004\u0010|\u0016\u00120\u001au\u0006z\u0018\u00101\u0007u\u0004q\u0011\u0008|\u001b\u000e;\u001d)E%\u0002N(\u000f|\u001b\u000e;\u001d)E%Y]9\u0008*E%\u0002N(\u001bE\u001c\u001e5I;\u000b5\u001c\u0009;\u0004z\u0012|\u0001\u0015~\u001d2\u00005\u0014\u000f,\u0006-";
      blobLength = "a\u001a\u00122\u000b;\u0017;\u001c\u0009;\u0004\u0010|\u0016\u00120\u001au\u0006z\u0018\u00101\u0007u\u0004q\u0011\u0008|\u001b\u000e;\u001d)E%\u0002N(\u000f|\u001b\u000e;\u001d)E%Y]9\u0008*E%\u0002N(\u001bE\u001c\u001e5I;\u000b5\u001c\u0009;\u0004z\u0012|\u0001\u0015~\u001d2\u00005\u0014\u000f,\u0006-".length();
      chunkLength = '\f';
      pos = -1;
      while (true) {
         pos++;
         decoded[count++] = decode(blob.substring(pos, pos + chunkLength), 34);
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
               mask = 55;
               break;
            case 1:
               mask = 87;
               break;
            case 2:
               mask = 95;
               break;
            case 3:
               mask = 124;
               break;
            case 4:
               mask = 75;
               break;
            case 5:
               mask = 120;
               break;
            default:
               mask = 71;
               break;
         }
         chars[index] = (char) (chars[index] ^ (key ^ mask));
         index++;
      } while (index < chars.length);
      return new String(chars).intern();
   }

   public void setPopupFactory(PopupMenuController popupFactory) {
      this.popupFactory = popupFactory;
   }

   public JButton getItemButton() {
      return itemButton;
   }

   public JButton getArrowButton() {
      return arrowButton;
   }

   public OverflowToolBar(List<ButtonFactory> items) {
      this(items, true);
   }
   
   public OverflowToolBar(List<ButtonFactory> items, boolean fireActions){
      this(items, fireActions, new Dimension(51,
            35));
   }
   
   public OverflowToolBar(List<ButtonFactory> items, Dimension dim) {
      this(items, true, dim);
   }
   
   public OverflowToolBar(List<ButtonFactory> items, boolean fireActions, Dimension dim) {
      this.fireActions = fireActions;
      this.items = items;
      this.setMaximumSize(dim);
      init();
   }
   protected void init() {
      setItems(items);
      createPopupItems(items);

      this.setLayout(new LayoutBuilder(strings[12], strings[6],
                                       strings[13]).build());

      updateItemButton(items.get(0));
      arrowButton = new BasicArrowButton(BasicArrowButton.SOUTH);

      arrowButton.addActionListener(this);
      Dimension bd = new Dimension(extraWidth, this.getMaximumSize().height);
      arrowButton.setMaximumSize(bd);
      this.add(arrowButton, 1);

      setAlignmentY(Component.CENTER_ALIGNMENT);
   }

   private void createPopupItems(List<ButtonFactory> items) {
      List<Choice> popupItems = new ArrayList<>();
      for (int i = 0; i < items.size(); i++) {
         Choice mi = items.get(i).createMenuItem(actions.get(i));
         popupItems.add(mi);
      }
      this.popupFactory = new PopupMenuController(this, popupItems,
            new Point());
   }

   private void setItems(List<ButtonFactory> items) {
      this.items = items;
      this.actions = new ArrayList<>();
      for (final ButtonFactory ae : this.items) {
         Action action = ButtonFactory.toAction(()->{
               updateItemButton(ae);
               if (fireActions) {
                  ae.getAction().actionPerformed(new ActionEvent(this,
                        ActionEvent.ACTION_FIRST, null));
               }
         });
         actions.add(action);
      }
   }

   private void updateItemButton(ButtonFactory ae) {
      if (itemButton != null) {
         remove(itemButton);
      }
      if (ae == null) {
         Log.logger.error(strings[7]);
         itemButton = new JButton();
      } else {
         itemButton = (JButton) ae.build();
         itemButton.setText(""); //clear descriptive text-- this is JUST for the toolbar
      }
      add(itemButton, 0);

      Dimension butdim = this.getMaximumSize();
      
      butdim.width -= extraWidth;
      itemButton.setMaximumSize(butdim);
      itemButton.setMinimumSize(butdim);

      itemButton.setEnabled(true);
      invalidate();
      updateUI();
   }

   @Override
   public void actionPerformed(ActionEvent ae) {
      final JPopupMenu popup = popupFactory.showAt(this, 0, 0);
      
      SwingUtilities.invokeLater(()->{
            Point position = getPopupLocation();
            popup.setLocation((int) position.getX(), (int) position.getY());
      });
   }

   public Point getPopupLocation() {
      Point loc = getLocationOnScreen();
      return new Point((int) loc.getX(), (int) loc.getY() + getHeight());
   }

   /** Create an OverflowToolBar and put it in a JFrame, so that you can play with it. */
   public static void showDemo() {
      JFrame jf = new JFrame(strings[1]);
      jf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      jf.getContentPane().setLayout(new BorderLayout());
      
      JPanel pa = new JPanel();
      pa.setLayout(new BorderLayout());

      JToolBar jt = new JToolBar(strings[2]);
      List<ButtonFactory> items = new ArrayList<>();
      Access state=Access.ENABLED;
      Messages mi = new Messages(strings[8]);
      boolean flag=true;
      int size=32;
      items.add(new ButtonFactory(mi, Messages.DEFAULT, strings[9], size,  state, flag, JButton.class));
      items.add(new ButtonFactory(mi, Messages.DEFAULT, strings[9], size,  state, flag, JButton.class));
      OverflowToolBar ofjt = new OverflowToolBar(items,
            new Dimension(size + extraWidth, size ));
      jt.add(new JButton(strings[5]));
      jt.add(ofjt);
      
      LayoutBuilder lb = new LayoutBuilder(strings[10], "", strings[11]);
      lb.setOption(true);
      jt.setLayout(lb.build());

      pa.add(new JLabel(strings[14]), strings[4]);

      jf.getContentPane().add(jt, strings[0]);
      jf.getContentPane().add(pa, strings[3]);
      jf.setSize(200, 100);
      jf.show();
   }

   public static void main(String[] args) {
      showDemo();
   }
}
