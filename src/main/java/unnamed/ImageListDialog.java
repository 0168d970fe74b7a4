package unnamed;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

public class ImageListDialog
extends JDialog
implements ListSelectionListener, KeyEventHandler, KeyHandler, DialogListener
{
  static final FileNameExtensionFilter imageFilter;
  private static final String[] strings;
  private JScrollPane listScroll;
  private JSplitPane  splitPane;
  ImageSet imageSet;
  private DefaultListModel<String> listModel;
  private EditorCanvas imagePanel;
  private boolean dropActive = false;
  private JList<String> pathList;
  private JToolBar      toolBar;
  private JButton     addButton;
  private JButton     removeButton;
  private JButton     previewButton;
  private JLabel      statusLabel;
  private final DropTarget dropTarget = new FileDropTarget(this);
  private String title = "";
  
  /**
   * Constructor.
   * @param parent the owner window.
   */
  public ImageListDialog(Window parent)
  {
    super(parent, Dialog.ModalityType.MODELESS);
    setIconImage(Toolkit.getDefaultToolkit().getImage(ResourceLocator.getBasedResource(strings[2])));
    toolBar = new JToolBar(JToolBar.HORIZONTAL);
    toolBar.setFloatable(false);
    addButton = createAddButton();
    removeButton = createRemoveButton();
    previewButton = createPreviewButton();
    if (addButton != null)
      toolBar.add(addButton);
    if (removeButton != null)
      toolBar.add(removeButton);
    if (previewButton != null)
      toolBar.add(previewButton);
    listModel = new DefaultListModel<>();
    pathList = new JList<>(listModel);
    pathList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    pathList.setSelectedIndex(0);
    pathList.addListSelectionListener(this);
    listScroll = new JScrollPane(pathList);
    imagePanel = new EditorCanvas(null, "", "");
    JPanel imageContainer = new JPanel();
    imageContainer.setLayout(new MigLayout(strings[32], strings[16], strings[23]));
    imageContainer.add(imagePanel, strings[0]);
    splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listScroll, imageContainer);
    splitPane.setOneTouchExpandable(true);
    splitPane.setDividerLocation(150);
    listScroll.setMinimumSize(new Dimension(100,50));    
    imagePanel.setMinimumSize(new Dimension(100,200));
    statusLabel = new JLabel(strings[22]);
    imageContainer.add(statusLabel, strings[29]);
    splitPane.setPreferredSize(new Dimension(700, 500));
    updateTitle("");
    getContentPane().add(strings[5], toolBar);
    getContentPane().add(splitPane);
    pack();
    setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
  }
  
  /**
   * Create the button responsible for adding images to the set.
   * @return the button.
   */
  private JButton createAddButton()
  {
    return createButton(new Messages(strings[33]),
                        ev -> 
    {
      openFileChooser(Messages.get(strings[3]), 
                      strings[7], 
                      strings[15]);
    });
  }
  
  private JButton createButton(Messages tooltip, ActionListener listener)
  {
    List<String> paths = ButtonFactory.toList(new String[] { strings[9] });
    JButton button = ButtonFactory.createButton(Messages.DEFAULT, 
                                                   paths, 
                                                   strings[24],
                                                   "",
                                                   null,
                                                   tooltip,
                                                   32);
    button.addActionListener(listener);
    return button;
  }
  
  /**
   * Create the button which removes a selected image path from the list.
   * @return the button.
   */
  private JButton createRemoveButton()
  {
    List<String> paths = ButtonFactory.toList(new String[] { strings[8] });
    JButton button = ButtonFactory.createButton(Messages.DEFAULT, 
                                                    paths, 
                                                    strings[28], 
                                                    "",
                                                    null,
                                                    new Messages(strings[1]),
                                                    32);
    button.addActionListener(ev -> removeSelected());
    return button;
  }
  
  private void removeSelected()
  {
    if (pathList != null && pathList.getSelectedIndex() != -1)
    {
      if (imageSet != null)
      {
        int index = pathList.getSelectedIndex();
        imageSet.remove(index, true);
        refreshList(index);
      }
    }
  }
  
  private JButton createPreviewButton()
  {
    List<String> paths = ButtonFactory.toList(new String[] { strings[11] });
    JButton button = ButtonFactory.createButton(Messages.DEFAULT, 
                                                    paths, 
                                                    strings[4], 
                                                    "",
                                                    null,
                                                    new Messages(strings[31]),
                                                    32);
    button.addActionListener( ev -> {
      int selectedIndex = pathList.getSelectedIndex();
      if (imageSet == null || selectedIndex == -1)
        return;
      Path imagePath = imageSet.getPaths().get(selectedIndex);
      BufferedImage image = imageSet.loadImage(imagePath);
      imagePanel.setImage(image);
    });
    return button;
  }
  
  private void openFileChooser(String title, String startingDirectory, String kind)
  {
    ChooserDialog chooser = new ChooserDialog();
    chooser.setCurrentDirectory(new File(startingDirectory));
    chooser.setDialogTitle(title);
    chooser.setMultiSelectionEnabled(true);
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setAcceptAllFileFilterUsed(false);
    chooser.addChoosableFileFilter(imageFilter);
    
    if ((chooser.showDialog(this, 
        Messages.get(strings[14])))
        == JFileChooser.APPROVE_OPTION)
    { 
      List<File> files = Arrays.asList(chooser.getSelectedFiles());
      if (kind.equals(strings[12]) && imageSet != null)
      {
        for (int i = 0; i < files.size(); i++)
        {
          imageSet.add(files.get(i).toPath(), false, true);
          refreshList(imageSet.getPaths().size() - 1);
        }
      }
    }
  }
  
  private void showImage(int index)
  {
    if (imageSet == null  || index == -1)
    {
      imagePanel.setImage((BufferedImage)null);
      statusLabel.setVisible(false);
      return;
    }
    
    Path selectedPathItem = imageSet.getPaths().get(index);
    if (CollectionUtil.isEmpty(selectedPathItem))
    {
      statusLabel.setText(strings[17]);
      statusLabel.setToolTipText(statusLabel.getText());
      imagePanel.setImage((BufferedImage)null);
      return;
    }
    
    statusLabel.setVisible(true);
    BufferedImage image = imageSet.loadImage(selectedPathItem);
    if (image == null)
    {
      Log.logger.error(strings[6] + selectedPathItem);
      statusLabel.setText(strings[18] + selectedPathItem);
      statusLabel.setToolTipText(statusLabel.getText());
      return;
    }
    
    statusLabel.setText(strings[30] + selectedPathItem);
    statusLabel.setToolTipText(statusLabel.getText());
    imagePanel.setImage(image);
  }
  
  @Override
  public void valueChanged(ListSelectionEvent e) 
  {
    int index = pathList.getSelectedIndex();
    showImage(index);
  }
  
  private void setDropActive(boolean active)
  {
    if (active != dropActive)
    {
      dropActive = active;
      if (dropActive)
      {
        this.getContentPane().setDropTarget(dropTarget);
        return;
      }
      this.getContentPane().setDropTarget(null);
    }
  }
  
  final void refreshList(int index)
  {
    listModel.removeAllElements();
    if (index == -1)
      index = pathList.getSelectedIndex();
    List<Path> paths = null;
    
    if (imageSet != null)
      paths = imageSet.getPaths();

    if (CollectionUtil.isEmpty(paths))
    {
      showImage(-1);
      return;
    }
    
    for (Iterator<Path> iter = paths.iterator(); iter.hasNext();)
    {
      Path path = iter.next();
      String imageName = path.getFileName().toString();
      listModel.addElement(imageName);
    }
    
    if (index >= paths.size())
      index = 0;
    
    pathList.setSelectedIndex(index);
    showImage(index);
  }

  private void reset()
  {
    imageSet = null;
    refreshList(-1);
    updateTitle("");
  }
  
  public void onImageSetClosed(DocumentHandle document)
  {
    if (imageSet == document)
      reset();
  }

  /**
   * Key handler for keyboard interaction.
   */
  @Override
  public boolean handleKey(KeyEvent event)
  {
    switch (event.getKeyCode())
    {
      case KeyEvent.VK_DELETE:
        if (event.getID() == KeyEvent.KEY_PRESSED)
          removeSelected();
        break;
      case KeyEvent.VK_DOWN:
        break;
      case KeyEvent.VK_UP:
        break;
      case KeyEvent.VK_LEFT:
        break;
      case KeyEvent.VK_RIGHT:
        break;
    }
    return true;
  }

  public void showImageSet(ImageSet imageSet)
  {
    if (!isVisible())
      setVisible(true);
    reset();
    this.imageSet = imageSet;
    refreshList(0);
    updateTitle(this.imageSet.getName());
    this.toFront();
  }
  
  @Override
  public void setVisible(boolean visible)
  {
    if (visible)
      Context2.getKeyManager().register(this);
    else
      Context2.getKeyManager().unregister(this);
    super.setVisible(visible);
  }
  
  @Override
  public void onModelEvent(ModelEvent event)
  {
    ChangeType changeType = event.getChangeType();
    switch (changeType)
    {
      case ITEM_DELETED:
        reset();
        break;
      
        default:
    }
  }
  
  @Override
  public void onViewEvent(ViewEvent event)
  {
    ViewEventKind kind = event.getKind();
    switch (kind)
    {
      case SELECTION_CHANGED:
        if (event.getSource() instanceof ImageSet)
        {
          setDropActive(true);
          addButton.setEnabled(true);
          removeButton.setEnabled(true);
        }
        else
        {
          setDropActive(false);
          addButton.setEnabled(false);
          removeButton.setEnabled(false);
          updateTitle("");

          if (!isVisible())
            return;
          
          reset();
        }
        break;
      
      default:
        break;
    }
  }
  
  static
  {
    // unpack the encoded string table: two packed blocks, each a run of length-prefixed parts
    String[] decoded = new String[34];
    int count = 0;
    String packed = "}\u001b&ErLp.R-[=\u000b\u0018w\u0013+N7\u00109m\nd[7\u0011?h\u001bd]=\u0013<j\u0017:\u0013w\u0013+N7\u000f\u007f\u007f\u000e:v;\u001f?pP:G5\u0013w\u0013+N7\u00109m\ndH6\u0018~j\u0017>E7\rn\u000c/_;\u0019'\\\u000b>]=\u0012\u0005P\u00118]:\u0012]\u001f$G=\u0008pl\u001b+Mr\u0015=\u007f\u0019/\u0009\u00010\u0013w\u001d%G!S3q\u0013'F<S4{\u0012/]7\u0010w\u001d%G!S3q\u0013'F<S1z\u001a\u001bW\u0013+N7\u000fp6\u0014:N~\\ p\u0019f\u00095\u001562^(D\"U\u0014w\u001d%G!S3q\u0013'F<S l\u001b<@7\u000b\u0006w\u0013+N7\u000f\u0004t\u000e/N\u0015w\u0013+N7\u00109m\ndH6\u0018~\u007f\u000e:[=\n5\u0006w\u0013+N7\u000f\u0006E\u00198F%!";
    int packedLength = packed.length();
    int partLength = 13;
    int key = 5;
    int start = -1;
    boolean secondBlock = false;
    while (true)
    {
      start++;
      decoded[count++] = decode(packed.substring(start, start + partLength), key);
      start += partLength;
      if (start < packedLength)
      {
        partLength = packed.charAt(start);
        continue;
      }
      if (secondBlock)
        break;
      secondBlock = true;
      packed = "]\u00018\u001e,\u0006&n\u000c}V$\u0018gg\u0006}X,\u0007\"\u001d]\u00018\u001e,\u0006&n\u000c}]*\u001e+mI3Q1K%lI/[$\u000f})\u000f`\u0004<Y \u0007.z\u001dsJ,\u001f+l\u0013`\u0004<Y \u0007.z\u001dsJ,\u001f+lG.[1\u0003y\u0007:\u0011G\u0006}W(\n lI.[)\u000e$}\u000c9\u0008R\u000e/Q26\u001cT\u0009h\r9|0\u001f3f\u0007\u0003c\u0019:\u0003k\u0004-\u0003n\u0000;\u000c{\u000c0Q3\u000e\u0005|\u001d)Q+\u000ej\u000c1Re[g8E:L*\u001c?\u0007@\u0004<Y Qg\u0019`\u0004<Y \u0007.z\u001dsN7\u000e1`\u000c*\u00101\u0004(e\u001d4N\ro\u00001Ri\u0002)z\u000c)Me[\u0015`\u0004<Y \u0007.z\u001ds_!\u000fi}\u00062R1\u00027";
      packedLength = packed.length();
      partLength = 21;
      key = 18;
      start = -1;
    }
    strings = decoded;
    imageFilter = new FileNameExtensionFilter(strings[10], 
                                              strings[25], 
                                              strings[27], 
                                              strings[13], 
                                              strings[26], 
                                              strings[21]);
  }
  
  private static String decode(String part, int key)
  {
    char[] chars = part.toCharArray();
    int i = 0;
    do
    {
      int mask;
      switch (i % 7)
      {
        case 0:
          mask = 27;
          break;
        case 1:
          mask = 123;
          break;
        case 2:
          mask = 79;
          break;
        case 3:
          mask = 44;
          break;
        case 4:
          mask = 87;
          break;
        case 5:
          mask = 121;
          break;
        default:
          mask = 85;
          break;
      }
      chars[i] = (char) (chars[i] ^ (key ^ mask));
      i++;
    }
    while (i < chars.length);
    return new String(chars).intern();
  }
  
  public void updateTitle(String newTitle)
  {
    if (newTitle.equals(""))
      title = Messages.get(strings[19], "");
    else
      title = Messages.get(strings[20], "")+ newTitle;
    setTitle(title);
  }
}
