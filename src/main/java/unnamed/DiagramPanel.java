package unnamed;

import annotations.NotNull;
import org.jogamp.vecmath.Point3d;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.Executors;

import javax.swing.JButton;
import javax.swing.JPanel;

public class DiagramPanel extends JPanel implements ActionListener
{


  private static final long serialVersionUID = 1L;

  @NotNull
  public DocumentSource getView() {
    return view2;
  }

  public void setGridVisible(boolean show) {
  	view2.setGridVisible(show);
  }

  public void setRulerVisible(boolean show) {
  	view2.setRulerVisible(show);
  }

  public void paintScaled(Point3d uiGeom, Project2 uiTemp, float brushSize, float zoomLevel){
		if(view2==null){
			return;
		}
		float scale = view2.getLayoutSettings().getUiScale();
		view2.paint(uiGeom, uiTemp, brushSize * scale, zoomLevel * scale);
	}

	public void setModel(AppContext model) {
    view2.setModel(model);
  }

  public AppContext getModel() {
    return view2.getModel();
  }

  public Dataset getSelectedNode() {
    return view2.getSelectedNode();
  }

  public double getScale() {
    return view2.getScale();
  }

  public void setSelectedNode(Dataset editnode) {
    view2.setSelectedNode(editnode);
  }

  public void requestNodeAction(Dataset clickednode) {
	    if (view2 == null || view == null) return;
	    Object decision = view.getCommands().query(CommandKey.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, clickednode);
	    
 	    final Settings2 settings = new Settings2();
	    settings.put(labels[34], view2);
	    settings.put(labels[33], clickednode);

	    if (decision == Boolean.valueOf(false)) {
	      Executors.newSingleThreadExecutor().submit(() -> view.getCommands().execute(CommandKey.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, settings));
	    }
	    else {
				view.getCommands().execute(CommandKey.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, settings);
	    }
	  }

  private AppContext view;
  private JPanel panel;
  private int buttonSize = 32;
  protected final DocumentSource view2;
  private int minZoom = 200;
  private int maxZoom = 400;
  private int zoom = minZoom;
  private int defaultStep = 100;
  private int zoomStep = defaultStep;
 private static final String[] labels;
 private static int[] flags;
public DiagramPanel(Context2 documentcontext, Dataset doc, AppContext context)
  {	 	
   getFlags();

    this.view2 = new DocumentSource(documentcontext, LoadMode.AUTOMATIC, "");
    try {
      documentcontext.register((DocumentView) new DocumentSource(documentcontext, LoadMode.AUTOMATIC, ""));

      this.view2.getViewport().reset();

      this.view2.load(doc, null, null);
      String streamname = context != null ? context.getStreamName() : labels[15];
      String streamauthor = context != null ? context.getStreamAuthor() : labels[39];
      view2.setTitle(labels[26] + streamname);
      view2.setSubtitle(labels[35] + streamauthor);
      view2.setActive(true);

      documentcontext.register(view2);
      this.view = context;
      this.panel = this;
      final Font f = new Font(labels[30], Font.PLAIN, 3);

      // layout
      setLayout(new BorderLayout());
      {
        JPanel leftbuttonpanel = new JPanel();
        leftbuttonpanel.setLayout(new BorderLayout(0, 0));
        {
          JPanel toolbar = new JPanel();
          toolbar.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 2));
          leftbuttonpanel.add(toolbar, labels[9]);

          JPanel bottombar = new JPanel();
          bottombar.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));
          leftbuttonpanel.add(bottombar, labels[22]);

          {
            List rtt = ButtonFactory.listOf(
                documentcontext.getActions().get((Object) labels[10], labels[24]),
                documentcontext.getActions().get((Object) labels[25], labels[27]));
            JButton but = ButtonFactory.createButton(Messages.DEFAULT, rtt, "", labels[36], null, new Messages(labels[6]), buttonSize);
            but.addMouseListener(new HoverListener(this));
            but.addActionListener(this);
            toolbar.add(but);
          }

          {
            List rtt = ButtonFactory.listOf(
                documentcontext.getActions().get((Object) labels[21], labels[4]),
                documentcontext.getActions().get((Object) labels[29], labels[3]));
            JButton but = ButtonFactory.createButton(Messages.DEFAULT, rtt, "", labels[20], null, new Messages(labels[13]), buttonSize);
            but.addMouseListener(new HoverListener2(this));
            but.addActionListener(this);
            toolbar.add(but);
          }
          {
            List rtt = ButtonFactory.listOf(
                documentcontext.getActions().get((Object) labels[14], labels[2]),
                documentcontext.getActions().get((Object) labels[18], labels[7]));
            JButton but = ButtonFactory.createButton(Messages.DEFAULT, rtt, "", labels[19], null, new Messages(labels[31]), buttonSize);
            but.addMouseListener(new HoverListener3(this));
            but.addActionListener(this);
            bottombar.add(but);
          }
          {
            List rtt = ButtonFactory.listOf(
                documentcontext.getActions().get((Object) labels[16], labels[8]),
                documentcontext.getActions().get((Object) labels[38], labels[37]));
            JButton but = ButtonFactory.createButton(Messages.DEFAULT, rtt, "", labels[0], null, new Messages(labels[32]), buttonSize);
            but.addMouseListener(new HoverListener4(this));
            but.addActionListener(this);
            bottombar.add(but);
          }
        }
        add(leftbuttonpanel, labels[11]);

      }

      add(view2, labels[5]);
    } catch (Exception e) {
      Log.logger.error(labels[28]);
      Log.logger.debug(Log.stackTrace(e));
    }
    if (FileManager.getClientInstance() != null){
      setFlags(new int[3]);
    }

  }
  final void showHandCursor(){
 		this.view.getCanvas().setCursor(new Cursor(Cursor.HAND_CURSOR));
	}
	
	final void showNormalMode(){
		view.setMode(Mode.NORMAL);
	}

  @Override
  public void actionPerformed(ActionEvent e) {
    getFlags();
    final AppContext model = view2.getModel();
    String command = e.getActionCommand();
    if (command.equals(labels[17])) {
      view2.switchMode();
    } else if (command.equals(labels[1])) {
      if (model == null) return;
      Selection3 selection = model.getCanvas().getSelection();
      if (selection != null) {
        if (selection.getTarget() != null) {
          if (view2.focusOn(selection.getTarget().getX(), selection.getTarget().getY(), view2.getScale())) {
            revalidate();
            view2.refreshView();
          }
        }
      }
    } else if (command.equals(labels[12])) {
      if (model == null) return;
      if (zoom >= maxZoom) {
        zoomStep = -defaultStep;
      }
      if (zoom <= minZoom) {
        zoomStep = defaultStep; 
      }
      zoom += zoomStep;
      model.setZoom(zoom, zoom);
      revalidate();
    } else if (command.equals(labels[23])) {
      Log.logger.debug(e.getActionCommand());
			if (model != null)
      	model.setModified(true);
      revalidate();
    }
  }

public static void setFlags(int[] newFlags) { flags = newFlags; }
public static int[] getFlags() { return flags; }

  // decodes the packed label table: two blocks, each with its own seed
  static {
    String[] decoded = new String[40];
    int idx = 0;
    {
      int seed = 23;
      int[] flags = new int[3];
      String obfuscated = "+\u0006FI\u0019\u0011a\"\u0005 \u0006AU\u000c\u0012/\nMN\u000cW`/\u0008ER\u001e\u0015+<\u0006MM\u0018/\nMN\u000cW`/\u0008ER\u001e\u0015+ \u0006AU\u000cUk0\u000cP\u0013/\nMN\u000cW`/\u0008ER\u001e\u0015+ \u0006AU\u000c\u0006\u0005\u000cLT\u001a\n\u000c\"\u0000CG\r\u0019ih\u0004MD\u001a\u0017/\nMN\u000cW`/\u0008ER\u001e\u0015+<\u0006MMR\u0017r#\u001b\u0016/\nMN\u000cW`/\u0008ER\u001e\u0015++\u0006FI\u0019\u0011a\"\u0005\u0008\u0006PT\u0017\u0011\"\u0000CG\r\u0019ih\u0004MD\u001aVm%\u0006L\u0004\u0011\u000cQT\u0004<\u0006MM\r\"\u0000CG\r\u0019ih\u000fMC\n\u000b\u0011\"\u0000CG\r\u0019ih\u0013MO\u0012Vm%\u0006L\u0009(\u0006\u0002S\u000b\na'\u0004\u0015\"\u0000CG\r\u0019ih\u0004MD\u0016\u001em#\r\u000cI\u001c\u0017j\u0004+\u0006FE\u0015\"\u0000CG\r\u0019ih\u0013MO\u0012Vv)\u0005NO\u0009\u001dv\u0004<\u0006MM";
      int size = obfuscated.length();
      DiagramPanel.setFlags(flags);
      char length = 8;
      boolean secondBlock = false;
      int i = -1;
      while (true) {
        i++;
        String substring = obfuscated.substring(i, i + length);
        char[] chars = substring.toCharArray();
        int key = 0;
        do {
          int character;
          switch (key % 7) {
            case 0: {
              character = 81;
              break;
            }
            case 1: {
              character = 126;
              break;
            }
            case 2: {
              character = 53;
              break;
            }
            case 3: {
              character = 55;
              break;
            }
            case 4: {
              character = 104;
              break;
            }
            case 5: {
              character = 111;
              break;
            }
            default: {
              character = 19;
              break;
            }
          }
          chars[key] = (char) (chars[key] ^ (seed ^ character));
          key++;
        } while (key < chars.length);
        String deob = new String(chars).intern();
        decoded[idx++] = deob;
        if ((i += length) < size) {
          length = obfuscated.charAt(i);
          continue;
        }
        if (secondBlock) break;
        obfuscated = "\u00135rf?\u0012\u00113pt>*Z[<~p98\u0019\u001c9~}\u0005&5dg$\u0008\u00185uz*\"R\u0011\u0012\u001c9~}?dS\u001c;va-&\u0018\u00185uv\u0015\u00113pt>*Z[7~w)eE\u001a6}|:.E\u0008&.cv-&\rU\u0017\u001c9~}?dS\u001c;va-&\u0018\u00185uva$A\u0010(\u001e6;\u007f}#?\u0017\u0017/x\u007f(kC\u001d?1w%*P\u0007;|3<*Y\u00106\u0016\u00113pt>*Z[<~p98\u0019\u00075}\u007f#=R\u0007\u000613p\u007f#,\u000c\u00113pt>*Z[ ~|!\u0010\u00113pt>*Z[7~w%-^\u0010>\u0004\u001b5uv\u0004\u00033td\u00084/e{#9\rU\u0004\u00185uv\u001b\u001c9~}?dS\u001c;va-&\u0018\u00185uz*\"R\u0011w~e)9\u0019\u00113pt>*Z[7~w%-^\u0010>?a#'[\u001a,ta\u000e\u00004z}#<YU;dg$$E";
        size = obfuscated.length();
        length = 5;
        i = -1;
        seed = 36;
        secondBlock = true;
      }
      labels = decoded;
    }
  }

  /** The data set node the plan shows, or null. */
  public Dataset getDataset() {
    return view2.getDataset();
  }

  /** Shows the plan of another data set node (from its own view point). */
  public void setDataset(Dataset dataset) {
    view2.load(dataset, null, null);
  }

  /** Brings the plan of a node on screen: loads it if another one is shown, then draws it again. */
  public void showDataset(Dataset dataset) {
    if (view2.getDataset() != dataset) {
      setDataset(dataset);
    }
    view2.refreshView();
    setVisible(true);
  }

  /**
   * Marks a station's position on the plan and centres the plan on it.
   *
   * @param position the position, in the station's frame (null frame: the world)
   * @param size the mark's diameter, in pixels
   * @param zoom the scale to show it at, in pixels per metre
   */
  public void markLocation(Point3d position, StationGraphNode station, float size, float zoom) {
    view2.paint(Project2.toWorld(position, station), null, size, zoom);
  }
}
