/*
 * Handles mouse presses on tree-table rows whose node holds a Ref. A left press in column 1 flips
 * that row's checkbox. It then hands a task to the dialog's dispatcher, which links the Ref and
 * the FileItem or unlinks them and refreshes the project model for that Ref. A right press opens a
 * popup menu for the Ref.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTreeTable;

import geometry.Point2F;

// ########################################################################################

class TreeRowMouseListener implements MouseListener
{
	final ShelfTable				owner;
	private final JXTreeTable	treeTable;
	private final FileItem							model;
	private final ProjectModel					refresher;
	private final TreeDialog					dispatcher;

	TreeRowMouseListener(ShelfTable shelfTable, JXTreeTable tTab, FileItem moe, ProjectModel lStRe, TreeDialog treeDialog)
	{
		owner = shelfTable;
		treeTable = tTab;
		model = moe;
		refresher = lStRe;
		dispatcher = treeDialog;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		Point2F p1 = new Point2F(e.getX(), e.getY());

		int		tabX			= treeTable.rowAtPoint(e.getPoint());
		int		tabY			= treeTable.columnAtPoint(e.getPoint());
		// The mode flag is read once, at press time, to decide whether the popup follows the
		// toggle; the dispatched task reads it again when it runs.
		int 	control 	= RootItem.modeFlag();
		TreePath path 		= treeTable.getPathForRow(tabX);
		// A press that finds no tree path for the row ends here.
		if(path == null)
			return;
		TreeNodeView n1 	= (TreeNodeView) path.getLastPathComponent();
		Ref ref 	= (Ref) n1.getItem();

		if(ref == null)
			return;
		
		switch(e.getButton())
		{
			case MouseEvent.BUTTON1:
				ArrayList<Ref> selectedRefs = new ArrayList<Ref>();
				Ref nTIT = null;
				nTIT = null;

				if(tabY == 1)
				{
					// This reads the old checkbox state before the toggle, and the task uses it to
					// choose between linking and unlinking.
					boolean be1 = (boolean) treeTable.getValueAt(tabX, tabY);

					n1.setChecked(!be1);

					FileItem m2 = model;
				ProjectModel lStRe2 = refresher;
				Runnable helper = () -> {

				if(!be1) {
					m2.addRef(ref);
					ref.addItem(m2, true);
					if(RootItem.modeFlag() == 0) {
						m2.removeRef(ref);
						ref.removeItem(m2, true);
					}
				}
				else {
					m2.removeRef(ref);
					ref.removeItem(m2, true);
				}

				lStRe2.refresh(ref);
				};
				dispatcher.dispatch(helper);
				// only with the flag cleared does the popup menu follow
				if(control == 0)
					break;
				}
				// A left press outside column 1, or one made with the flag set, ends without a
				// popup.
				return;

			case MouseEvent.BUTTON3:
				break;
			default:
				return;
		}

		ClickEvent ev = new ClickEvent(e.getComponent(),	ref, (int) p1.x, (int) p1.y);
		(new PopupMenuController(ev)).show();
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
	}
}
