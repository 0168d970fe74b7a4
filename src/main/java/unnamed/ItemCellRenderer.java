/*
 * Renders each list cell by refilling one shared centered text field with a Document2's name and,
 * when bordered, framing it with a matte border in that item's color. The same panel is returned
 * for every cell.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

class ItemCellRenderer extends JPanel implements ListCellRenderer {
   private static final long serialVersionUID = 1L;
   private JTextField      textField;
   final ItemHost    owner;
   private boolean         bordered;

   public ItemCellRenderer(ItemHost owner, boolean bordered) {
      super();
      this.owner = owner;
      this.bordered = bordered;
      textField = new JTextField();
      textField.setHorizontalAlignment(SwingConstants.CENTER);
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      add(textField);
   }

   @Override
   public Component getListCellRendererComponent(JList list, Object value,
                                                 int index, boolean isSelected,
                                                 boolean cellHasFocus) {
      // Any other value type leaves the field showing the previous cell's text and border.
      if (value instanceof Document2) {
         Document2 item = (Document2) value;
         if (item == null) {
            return this;
         }
         if (bordered) {
            // A selected cell gets 10-pixel left and right sides instead of 2; top and bottom stay
            // 2.
            int sz = isSelected ? 10 : 2;
            textField.setBorder(BorderFactory.createMatteBorder(2, sz, 2, sz,
                  item.getColor()));
         }
         String name = item.getName();
         textField.setText(name);
      }
      return this;
   }

}
