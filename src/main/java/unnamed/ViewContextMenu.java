package unnamed;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * The popup menu of a 3D view: a click on the view's canvas selects the part under the mouse, and a
 * right click opens the context menu of the item selected in the views: a handle's own actions
 * ({@link ActionProvider}), the view actions (locate, show, hide, isolate: {@link MenuAction}), then
 * the entries of {@link ContextMenus}.
 */
public class ViewContextMenu extends PopupMouseListener implements ActionContext, Host {

    private final AppContext view;

    private ViewContextMenu(AppContext view) {
        this.view = view;
    }

    /**
     * Opens the context menu on a right click over the view's canvas.
     *
     * @return the listener, added to the canvas
     */
    public static ViewContextMenu install(AppContext view) {
        ViewContextMenu menu = new ViewContextMenu(view);
        view.getCanvas().addMouseListener(menu);
        return menu;
    }

    /**
     * The context menu's entries for an item: showing and hiding it, where it is drawn, its labels
     * and the submenu describing it.
     *
     * @param node the item, or null for none (no entries)
     */
    public static List<Choice> createItems(Node2 node) {
        List<Choice> items = new ArrayList<>();
        if (node instanceof DocumentHandle) {
            DocumentHandle handle = (DocumentHandle) node;
            ContextMenus.addVisibilityItems(items, handle);
            ContextMenus.addInfoItems(handle, items);
        } else if (node instanceof Document2) {
            Document2 document = (Document2) node;
            ContextMenus.addVisibilityItems(items, document);
            ContextMenus.addDrawnInMapItems(items, document);
            ContextMenus.add3DItems(items, document);
            ContextMenus.addLabelItems(items, document);
            ContextMenus.addInfoItemsFor(document, items);
        } else if (node != null) {
            ContextMenus.addVisibilityItems(items, node);
            ContextMenus.addDrawnInMapItems(items, node);
        }
        return items;
    }

    @Override
    public Collection<Choice> getChoices(ClickEvent event) {
        Node2 node = Application.getSelectedNode();
        List<Choice> items = new ArrayList<>();
        if (node instanceof DocumentHandle) {
            items.addAll(new ActionProvider(this, (DocumentHandle) node).getChoices(event));
            items.add(new Separator());
        }
        if (node != null && event != null) {
            Context2 context = Context2.current();
            MenuAction.buildEntries(items, node, event, context instanceof AppContext4 ? (AppContext4) context : null);
        }
        items.addAll(createItems(node));
        return items;
    }

    /** Draws the view again when an item its menu changed was changed. */
    @Override
    public void refresh(DocumentHandle item) {
        view.refreshView();
    }

    /** A click selects the part under the mouse (none: nothing is selected). */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && view instanceof WalkView) {
            Application.setSelectedNode(((WalkView) view).pickHandle(e.getX(), e.getY()));
            view.refreshView();
        }
    }

    @Override
    protected void showPopup(MouseEvent e) {
        DocumentHandle picked = view instanceof WalkView ? ((WalkView) view).pickHandle(e.getX(), e.getY()) : null;
        if (picked != null) {
            Application.setSelectedNode(picked);
        }
        new ClickEvent(e.getComponent(), this, e.getPoint()).show();
        view.refreshView();
    }
}
