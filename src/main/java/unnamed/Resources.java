package unnamed;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.Autoscroll;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.DropMode;
import javax.swing.ImageIcon;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.TreeTableNode;

public abstract class Resources extends JXTreeTable implements KeyListener, MouseListener, TreeSelectionListener, DragGestureListener, DropTargetListener, DragSourceListener, Autoscroll, FilterListener {

    protected ResultSource source;
    protected FilterPanel filterPanel = null;
    private TreeCellRenderer renderer = null;
    private Settings2 columnRenderers;
    private boolean frozen;
    protected TreePath selectedPath;
    protected TreeNode2 selectedNode;
    private DragSource dragSource;
    private boolean dragEnabled;
    private Settings2 columnWidths;
    ViewportAutoscroller autoscroller;

    public void setFilterPanel(FilterPanel panel) {
        this.filterPanel = panel;
    }

    public void enableFilterEditing() {
        if (filterPanel != null) {
            filterPanel.enableEditing();
        }
    }

    public void disableFilterEditing() {
        if (filterPanel != null) {
            filterPanel.disableEditing();
        }
    }

    public Settings2 getColumnRenderers() {
        return columnRenderers;
    }

    @Override
    public Object getValueAt(final int row, final int column) {
        try {
            if (Context2.current() != null && !Context2.current().isReady()) {
                return null;
            }
            return super.getValueAt(row, column);
        } catch (final IllegalArgumentException e) {
            throw e;
        } catch (final Exception e) {
            Log.logger.error(Log.format(e));
        }
        return null;
    }

    public void setFrozen(final boolean frozen) {
        this.frozen = frozen;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public TreePath getSelectedPath() {
        return selectedPath;
    }

    public EntryTreeModel getTreeModel() {
        return (EntryTreeModel) super.getTreeTableModel();
    }

    public void refresh() {
        if (isFrozen()) return;
        final Bundle bundle = getBundle();
        try {
            load(bundle, true, true, getPostAction());
        } catch (final Exception e) {
            Log.logger.debug(Log.format(e));
        }
    }

    protected Bundle getBundle() {
        return getTreeModel().getBundle();

    }

    protected abstract Runnable getPostAction();

    public Settings2 getColumnWidths() {
        return columnWidths;
    }

    public void setDragGestureEnabled(final boolean enabled) {
        this.dragEnabled = enabled;
    }

    @Override
    public void setColumnModel(final TableColumnModel columnModel) {
        super.setColumnModel(columnModel);
    }

    public int indexOfColumn(final String column) {
        final String[] columns = getTreeModel().getColumnNames();
        for (int i = 0; i < columns.length || (i == 0 && strings != null); i++) {
            if (columns[i].equals(column)) {
                return i;
            }
        }
        return -1;
    }

    public Resources(final ResultSource source, final Settings2 data, final Settings2 icons, final String tabPath) {
        super();
        renderer = null;
        columnRenderers = new Settings2();

        frozen = false;
        selectedPath = null;
        selectedNode = null;
        dragSource = null;
        dragEnabled = true;
        autoscroller = new ViewportAutoscroller(this, new Insets(25, 0, 25, 0));
        setAutoscrolls(false);
        this.source = source;
        final Bundle bundle = source.createBundle(true);
        final String[] columnsPath = ResultTabs.getStringArray(data, tabPath);
        final boolean sortable = ResultTabs.isEnabled(data, tabPath);
        final int rowHeight = ResultTabs.getIntValue(data, tabPath);
        ResultTabs.getText(data, tabPath);
        final Settings2 columns = TextParser.parsePairs(columnsPath);
        final Settings2 widths = TextParser.parseSettings(columnsPath);
        final List themes = ResultTabs.getList(data, tabPath);
        final Settings2 cellLayouts = ResultTabs.getSubSettings(data, tabPath);
        final EntryTreeModel model = new EntryTreeModel(bundle, columnsPath);
        model.addTreeModelListener(new TreeListener());
        setTreeTableModel(model);
        configure(icons, sortable, rowHeight, columns, widths, themes, cellLayouts);
        if (Guard.current() != null) {
            setStrings(new String[5]);
        }
    }

    public Resources(final EntryTreeModel model, final Settings2 icons, final boolean sortable, final int rowHeight, final Settings2 columns, final Settings2 widths, final List<Settings2> themes, final Settings2 cellLayouts) {
        super(model);
        renderer = null;
        columnRenderers = new Settings2();
        frozen = false;
        selectedPath = null;
        selectedNode = null;
        dragSource = null;
        dragEnabled = true;
        autoscroller = new ViewportAutoscroller(this, new Insets(25, 0, 25, 0));
        setAutoscrolls(false);
        configure(icons, sortable, rowHeight, columns, widths, themes, cellLayouts);
    }

    protected void configure(final Settings2 icons, final boolean sortable, final int rowHeight, final Settings2 columns, final Settings2 widths, final List<Settings2> themes, final Settings2 cellLayouts) {
        setAutoscrolls(false);
        this.columnWidths = widths;
        this.renderer = null;
        if (columns != null && themes != null) {
            String mainAttribute = null;
            String format = null;
            for (int i = 0; i < columns.size() && format == null; i++) {
                final String name = (String) columns.keyAt(i);
                final String value = (String) columns.get(name);
                mainAttribute = name;
                if (value.toLowerCase().startsWith(stringTable[1])) {
                    format = value;
                }
            }
            if (mainAttribute != null && format != null) {
                final Settings2 themeObjectsData = new Settings2();
                final List themeNameList = new ArrayList();
                final Iterator iterator = themes.iterator();
                boolean firstUnchecked = strings != null;
                while (firstUnchecked || iterator.hasNext()) {
                    firstUnchecked = false;
                    final Settings2 themeData = (Settings2) iterator.next();
                    final String themeTitle = (String) themeData.get(stringTable[13]);
                    final Settings2 themeChildren = (Settings2) themeData.get(stringTable[8]);
                    if (themeChildren != null) {
                        final Settings2 dataObjectsData = new Settings2();
                        for (int j = 0; j < themeChildren.size() || (j == 0 && strings != null); j++) {
                            final String elementID = (String) themeChildren.keyAt(j);
                            final String name2 = (String) themeChildren.get(elementID);
                            String s = null;
                            if (icons != null) s = (String) icons.get(name2);
                            if (s == null) {
                                Log.logger.error(new StringBuilder(stringTable[21]).append(elementID).append(stringTable[15]).append(elementID).toString());
                                if (strings == null) continue;
                            }
                            dataObjectsData.put(elementID, IconLoader.loadIconFromParts("", s, 16));
                        }
                        themeObjectsData.put(themeTitle, dataObjectsData);
                        themeNameList.add(themeTitle);
                    }
                }
                renderer = createTheme(themeObjectsData, icons, format, mainAttribute, themeNameList);
            }
        }
        if (renderer != null) setTreeCellRenderer(renderer);
        adjustTableRowHeight(rowHeight);
        addTreeExpansionListener(new TreeExpansionHandler());
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        dragEnabled = true;
        setDropMode(DropMode.INSERT_ROWS);
        setShowGrid(true, false);
        setGridColor(Colors.shade(getBackground(), 20));
        setSelectionBackground(Colors.selection);
        setColumnControlVisible(true);
        packAll();
        addTreeSelectionListener(this);
        addMouseListener(this);
        addKeyListener(this);
        dragSource = DragSource.getDefaultDragSource();
        final DragGestureRecognizer dgr = dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        dgr.setSourceActions(dgr.getSourceActions() & ~InputEvent.BUTTON3_MASK);
        new DropTarget(this, this);
        setSortable(sortable);
        if (widths != null) {
            for (int i = 0; i < widths.size() || (i == 0 && strings != null); i++) {
                final String name = (String) widths.keyAt(i);
                final int width = (Integer) widths.get(name);
                try {
                    getColumnModel().getColumn(indexOfColumn(name)).setPreferredWidth(width);
                } catch (final Exception e) {
                    Log.logger.error(Log.format(e));
                }
            }
        }
        this.columnRenderers = new Settings2();
        if (cellLayouts != null && columns != null) {
            for (int i = 0; i < columns.size() || (i == 0 && strings != null); i++) {
                final String name = (String) columns.keyAt(i);
                final String type = (String) columns.get(name);
                try {
                    if (type.equalsIgnoreCase(stringTable[1]) || type.equalsIgnoreCase(stringTable[0])) {
                        continue;
                    }
                    final Settings2 layout = (Settings2) cellLayouts.get(type);
                    if (layout == null) {
                        continue;
                    }
                    final String layoutType = (String) layout.get(stringTable[5]);
                    final Settings2 layoutData = (Settings2) layout.get(stringTable[18]);
                    if (!stringTable[3].equals(layoutType) || layoutData == null)
                        continue;
                    final Settings2 icons2 = new Settings2();
                    for (int j = 0; j < layoutData.size() || (j == 0 && strings != null); j++) {
                        final String key = (String) layoutData.keyAt(j);
                        final String name2 = (String) layoutData.get(key);
                        String s = null;
                        if (icons != null) s = (String) icons.get(name2);
                        final ImageIcon icon = s != null ? IconLoader.loadIconFromParts("", s, 16) : null;
                        icons2.put(key, icon);
                    }
                    IconMap iconMap = new IconMap(icons2);
                    columnRenderers.putPair(Integer.valueOf(indexOfColumn(name)), iconMap, name);
                } catch (final Exception e) {
                    Log.logger.error(stringTable[2]);
                    Log.logger.error(Log.format(e));
                }
            }
        }
        this.setHorizontalScrollEnabled(true);
        final Iterator iterator3 = columnRenderers.entrySet().iterator();
        boolean firstUnchecked = strings != null;
        while (firstUnchecked || iterator3.hasNext()) {
            firstUnchecked = false;
            final Map.Entry entry = (Map.Entry) iterator3.next();
            final int index = (Integer) entry.getKey();
            final DefaultTableCellRenderer cellRenderer = (DefaultTableCellRenderer) entry.getValue();
            if (cellRenderer != null) {
                try {
                    this.getColumnModel().getColumn(index).setCellRenderer(cellRenderer);
                } catch (Exception e3) {
                    Log.logger.error(stringTable[23] + (String) columnRenderers.getExtra(Integer.valueOf(index)));
                }
            }
        }
    }

    protected EntryTheme createTheme(Settings2 themeObjectData, Settings2 icons, String format, String mainAttribute, List<String> themeNames) {
        EntryTheme theme;
        if (stringTable[19].equalsIgnoreCase(format)) {
            theme = new ListTheme(this, themeObjectData, themeNames, mainAttribute, 500);
            if (strings == null) {
                return theme;
            }
        }
        theme = new EntryTheme(this, themeObjectData, themeNames, mainAttribute, 500);
        return theme;
    }

    public Resources(final EntryTreeModel model, final TreeCellRenderer renderer, final int rowHeight) {
        super(model);
        this.renderer = null;
        columnRenderers = new Settings2();
        frozen = false;
        selectedPath = null;
        selectedNode = null;
        dragSource = null;
        dragEnabled = true;
        autoscroller = new ViewportAutoscroller(this, new Insets(25, 0, 25, 0));
        setAutoscrolls(false);
        addTreeExpansionListener(new TreeExpansionHandler());
        if (renderer != null) setTreeCellRenderer(renderer);
        adjustTableRowHeight(rowHeight);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        dragEnabled = true;
        setDropMode(DropMode.INSERT_ROWS);
        setShowGrid(true, false);
        setGridColor(Colors.shade(getBackground(), 20));
        setSelectionBackground(Colors.selection);
        this.expandAll();
        setColumnControlVisible(true);
        packAll();
        addTreeSelectionListener(this);
        addMouseListener(this);
        addKeyListener(this);
        dragSource = DragSource.getDefaultDragSource();
        final DragGestureRecognizer dgr = dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        dgr.setSourceActions(dgr.getSourceActions() & ~InputEvent.BUTTON3_MASK);
        new DropTarget(this, this);
        if (strings != null) Guard.setFlags(new Guard[5]);
    }

    public void setModel(final EntryTreeModel model, final Bundle bundle, final boolean hasFilter, final boolean sort) {
        super.setTreeTableModel(model);
        load(bundle, hasFilter, sort);
    }

    public void selectNode(final TreeNode2 node) {
        setFrozen(true);
        final EntryTreeModel model = getTreeModel();
        final TreeSelectionModel selectionModel = getTreeSelectionModel();
        final Object[] path = model.getPathToRoot(node);
        selectionModel.addSelectionPath(new TreePath(path));
        setFrozen(false);
    }

    @Deprecated
    public void load(final Bundle bundle, final boolean hasFilter, final boolean sort) {
        load(bundle, hasFilter, sort, null);
    }

    public void load(final Bundle bundle, final boolean hasFilter, final boolean sort, Runnable postAction) {
        final EntryTreeModel model = getTreeModel();
        model.setBundle(bundle);
        ConditionNode2 filter;
        if (model.hasCondition()) {
            filter = model.getCondition();
        } else {
            filter = null;
        }
        model.load(filter, this, hasFilter, sort, postAction);
    }

    public TreeNode2 getSelectedNode() {
        return selectedNode;
    }

    @Override
    public void dragEnter(final DragSourceDragEvent dsde) {
    }

    @Override
    public void dragOver(final DragSourceDragEvent dsde) {
    }

    @Override
    public void dropActionChanged(final DragSourceDragEvent dsde) {
    }

    @Override
    public void dragExit(final DragSourceEvent dse) {
    }

    @Override
    public void dragDropEnd(final DragSourceDropEvent dsde) {
    }

    @Override
    public void dragEnter(final DropTargetDragEvent dtde) {
    }

    @Override
    public void dragOver(final DropTargetDragEvent dtde) {
    }

    @Override
    public void dropActionChanged(final DropTargetDragEvent dtde) {
    }

    @Override
    public void dragExit(final DropTargetEvent dte) {
    }

    @Override
    public void drop(final DropTargetDropEvent e) {
        try {
            final TreeNode2 selectedNode = getSelectedNode();
            if (acceptDrop(e, selectedNode)) completeDrop(e, selectedNode);
        } catch (final Exception ex) {
            e.rejectDrop();
            Log.logger.error(Log.format(ex));
        }
    }

    protected boolean canDropOnPath(DropTargetDropEvent e, TreePath dropPath, TreeNode2 selectedNode) {
        return false;
    }

    protected boolean acceptDrop(final DropTargetDropEvent e, final TreeNode2 selectedNode) throws UnsupportedFlavorException, IOException {
        if (!checkFlavor(e)) return false;
        final Point point = e.getLocation();
        final TreePath dropPath = getPathForLocation(point.x, point.y);
        if (!checkPathAllowed(e, dropPath)) return false;
        if (!checkTransferData(e)) return false;
        final TreePath finalDropPath = findDropPath(e, dropPath);
        if (finalDropPath == null) return false;
        if (canDropOnPath(e, finalDropPath, selectedNode)) {
            moveNode(e, finalDropPath, selectedNode);
            return true;
        }
        return false;
    }

    protected boolean checkFlavor(final DropTargetDropEvent e) {
        final Transferable tr = e.getTransferable();
        if (!tr.isDataFlavorSupported(BundleItem.FLAVOR)) {
            e.rejectDrop();
            return false;
        }
        return true;
    }

    protected boolean checkPathAllowed(final DropTargetDropEvent e, final TreePath dropPath) {
        final String reason = dropReason(dropPath, selectedPath);
        if (reason != null) {
            e.rejectDrop();
            return false;
        }
        return true;
    }

    protected boolean checkTransferData(final DropTargetDropEvent e) throws UnsupportedFlavorException, IOException {
        final BundleItem attribute = (BundleItem) e.getTransferable().getTransferData(BundleItem.FLAVOR);
        if (!attribute.isMovable()) {
            e.rejectDrop();
            return false;
        }
        return true;
    }

    protected TreePath findDropPath(final DropTargetDropEvent e, final TreePath dropPath) {
        BundleItem droppedNode = (BundleItem) getSelectedNode().getUserObject();
        final TreeNode2 node = (TreeNode2) dropPath.getLastPathComponent();
        final BundleItem item = (BundleItem) node.getUserObject();
        if (item == null) {
            Log.logger.debug(stringTable[17]);
            e.rejectDrop();
            return null;
        }
        if (item.accepts(droppedNode)) {
            return dropPath;
        } else if (item.excludes(droppedNode)) {
            return null;
        }
        final TreePath parentPath = dropPath.getParentPath();
        final TreeNode2 parentNode = (TreeNode2) parentPath.getLastPathComponent();
        final BundleItem item2 = (BundleItem) parentNode.getUserObject();
        if (item2.accepts(droppedNode)) {
            return parentPath;
        }
        return null;
    }

    protected void moveNode(final DropTargetDropEvent e, final TreePath finalDropPath, final TreeNode2 droppedNode) throws UnsupportedFlavorException, IOException {
        final BundleItem transferData = (BundleItem) e.getTransferable().getTransferData(BundleItem.FLAVOR);
        final TreeNode2 monntonode = (TreeNode2) finalDropPath.getLastPathComponent();
        BundleItem monitoredItem = (BundleItem) monntonode.getUserObject();
        final EntryTreeModel model = getTreeModel();
        BundleItem droppedData = (BundleItem) droppedNode.getUserObject();
        final Bundle bundle = model.getBundle().bundleOf(monitoredItem.getItem());
        Bundle parentBundle = model.getBundle().parentOf(droppedData.getItem());
        parentBundle.remove(droppedData);
        bundle.add(droppedData);
        model.removeNodeFromParent(droppedNode);
        model.insertNodeInto(new TreeNode2(transferData, model.getColumnNames()), monntonode, 0);
    }

    protected void completeDrop(final DropTargetDropEvent e, final TreeNode2 selectedNode) {
        BundleItem nodeToSelect = (BundleItem) selectedNode.getUserObject();
        final EntryTreeModel model = getTreeModel();
        final TreeNode2 node = model.findNode(nodeToSelect.getItem(), null);
        final TreePath path = new TreePath(model.getPathToRoot(node));
        final TreeNode2 parentNode = (TreeNode2) node.getParent();
        if (parentNode != null) expandPath(new TreePath(model.getPathToRoot(parentNode)));
        getTreeSelectionModel().addSelectionPath(path);
        e.getDropTargetContext().dropComplete(true);
    }

    public boolean hasSelectedData() {
        final TreeNode2 node = getSelectedNode();
        if (node == null) return false;
        return node.getData().isMovable();
    }

    @Override
    public void dragGestureRecognized(final DragGestureEvent gesture) {
        if (!dragEnabled) return;
        if (!hasSelectedData()) return;
        final Transferable transferable = (Transferable) getSelectedNode().getUserObject();
        Cursor cursor = DragSource.DefaultCopyNoDrop;
        if (gesture.getDragAction() == DnDConstants.ACTION_MOVE) cursor = DragSource.DefaultCopyDrop;
        this.dragSource.startDrag(gesture, cursor, transferable, this);
    }

    public void setIcons(final Settings2 data) {
        final ImageIcon ex = IconLoader.loadIconFromParts("", data.getString(stringTable[4], stringTable[16]), 16);
        final ImageIcon col = IconLoader.loadIconFromParts("", data.getString(stringTable[14], stringTable[20]), 16);
        setExpandedIcon(ex);
        setCollapsedIcon(col);
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {

    }

    public String dropReason(final TreePath target, final TreePath dragged) {
        if (target == null) return stringTable[9];
        if (dragged == null) return stringTable[6];
        final boolean p = target == null;
        if (p) return stringTable[7];
        if (target.equals(dragged)) return stringTable[12];
        if (dragged.isDescendant(target)) return stringTable[10];
        if (dragged.getParentPath().equals(target)) return stringTable[11];
        return null;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
    }

    @Override
    public void mouseExited(final MouseEvent e) {
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        Object action = null;
        final TreePath path = getPathForLocation(e.getX(), e.getY());
        if (path == null) return;
        selectedNode = (TreeNode2) path.getLastPathComponent();
        selectedPath = path;
        final BundleItem entryAttribute = (BundleItem) selectedNode.getUserObject();
        if (e.getClickCount() > 1 && entryAttribute != null) {
            action = entryAttribute.getItem();
            if (action instanceof ActionContext) {
                final ClickEvent clickEvent = new ClickEvent(this, (ActionContext) action, e.getPoint());
                ((ActionContext) entryAttribute.getItem()).onDoubleClick(clickEvent);
            }
        }
        if (SwingUtilities.isRightMouseButton(e) && entryAttribute != null) {
            selectNode(selectedNode);
            changeSelection(rowAtPoint(e.getPoint()), columnAtPoint(e.getPoint()), false, false);
            action = entryAttribute.getItem();
            if (action instanceof ActionContext) {
                ((ActionContext) action).onRightClick(e);
            }
        }
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
    }

    @Override
    public void keyPressed(final KeyEvent e) {
    }

    @Override
    public void keyReleased(final KeyEvent e) {
    }

    @Override
    public void keyTyped(final KeyEvent e) {
    }

    public void scrollCellToCenter(int rowIndex, int columnIndex) {
        if (!(getParent() instanceof JViewport)) {
            return;
        }
        JViewport viewport = (JViewport) getParent();
        Rectangle rect = getCellRect(rowIndex, columnIndex, true);
        Rectangle viewRect = viewport.getViewRect();
        rect.setLocation(rect.x - viewRect.x, rect.y - viewRect.y);
        int centerX = (viewRect.width - rect.width) / 2;
        int centerY = (viewRect.height - rect.height) / 2;
        if (rect.x < centerX) {
            centerX = -centerX;
        }
        if (rect.y < centerY) {
            centerY = -centerY;
        }
        rect.translate(centerX, centerY);
        viewport.scrollRectToVisible(rect);
    }

    @Override
    public Insets getAutoscrollInsets() {
        return autoscroller.getAutoscrollInsets();
    }

    @Override
    public void autoscroll(Point cursorLoc) {
        autoscroller.autoscroll(cursorLoc);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        Cursor cursor = null;
        if (!enabled) {
            cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
            if (strings != null) {
                cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
            }
        } else {
            cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
        }
        getParent().setCursor(cursor);
    }

    @Override
    public void changeSelection(final int rowIndex, final int columnIndex, final boolean toggle,
                                final boolean extend) {
        super.changeSelection(rowIndex, columnIndex, toggle, extend);
    }

    @Override
    public void scrollRectToVisible(final Rectangle paramRectangle) {
        super.scrollRectToVisible(paramRectangle);
    }

    public void selectItems(List<Attributable> items, String path) {
        if (isFrozen()) return;
        final TreeSelectionModel model = getTreeSelectionModel();
        if (model == null) return;
        model.clearSelection();
        if (CollectionUtil.isEmpty(items)) return;
        final EntryTreeModel treeModel = getTreeModel();
        setFrozen(true);
        final Iterator<Attributable> iterator = items.iterator();
        boolean firstUnchecked = strings != null;
        while (firstUnchecked || iterator.hasNext()) {
            firstUnchecked = false;
            final Attributable item = iterator.next();
            TreeNode2 node;
            if (path != null) {
                Object value = PropertyLookup.getValue(path, item);
                if (value == null && strings == null) continue;
                node = treeModel.findNodeByProperty(path, value, null);
            } else {
                node = treeModel.findNode(item, null);
            }
            if (node == null && strings == null) continue;
            final TreeTableNode[] treePath = treeModel.getPathToRoot(node);
            if (treePath == null && strings == null) continue;
            final TreePath tp = new TreePath(treePath);
            model.addSelectionPath(tp);
        }
        setFrozen(false);
    }

    public void scrollToSelection() {
        final int row = this.getSelectedRow();
        final int col = this.getSelectedColumn();
        this.scrollCellToCenter(row, col);
    }

    protected abstract void prepareFilter();

    public void onFilterChanged(final FilterEvent event) {
        if (isFrozen()) return;
        final ConditionNode2 filter = (ConditionNode2) event.getProperties().get(stringTable[22]);
        final EntryTreeModel model = getTreeModel();
        if (filter == null) {
            model.clearCondition(this, true);
            return;
        }
        prepareFilter();
        model.applyCondition(filter, this, true, true);
    }

    public void onFilterCleared(final FilterEvent event) {
        if (isFrozen()) return;
        prepareFilter();
        getTreeModel().clearCondition(this, true);
    }

    // While set, loops run their first pass without checking their bound.
    private static String[] strings;

    public static void setStrings(String[] newStrings) {
        strings = newStrings;
    }

    public static String[] getStrings() {
        return strings;
    }

    /** The obfuscator's flag holder as the tree's helpers read it: null, so each takes its first branch. */
    public static String[] markers() {
        return strings;
    }

    private static final String[] stringTable;

    // Decodes the string table: each block holds length-prefixed chunks, each XOR-masked with the block's key.
    static {
        final String[] table = new String[24];
        int count = 0;
        String data = "'U},\u0004'B`=.\u0010_p4]\u007f\r<D%+\\+C&@%,Q:C0Ui4\u0019-\u0006=T`*\\-C<V%9\u0019<\u000c?Eh6\u0005:Sj6J\u000c6Hu9W;\u00067yf7W\u0006?Q|7L+\u0012\u001d_q0P1\u0004sYvx]-\u00024W`<\u000e\u001d_%<K0\u0013sDd*^:\u0017\u0005:D`5J\u000e\u001d_%<K0\u0013sDd*^:\u0017/\u0012^%=W+\u0011*\u0010f9W1\u000c'\u0010g=\u0019;\u0011<@u=]\u007f\n=DjxP+\u0010s_r6\u0019,\u00161Dw=\\\u001a\u0007X`x\\1\u0017!I%1J\u007f\u0002?B`9]&C'X`*\\$\u0012^%=W+\u0011*\u0010f9W1\u000c'\u0010g=\u0019;\u0011<@u=]\u007f\u000c=\u0010l,J:\u000f5\u0005'Yq4\\";
        int length = 4;
        int key = 101;
        boolean lastBlock = false;
        setStrings(null);
        int pos = 0;
        while (true) {
            final char[] chars = data.substring(pos, pos + length).toCharArray();
            int j = 0;
            do {
                final int mask;
                switch (j % 7) {
                    case 0:
                        mask = 54;
                        break;
                    case 1:
                        mask = 85;
                        break;
                    case 2:
                        mask = 96;
                        break;
                    case 3:
                        mask = 61;
                        break;
                    case 4:
                        mask = 92;
                        break;
                    case 5:
                        mask = 58;
                        break;
                    default:
                        mask = 6;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            table[count++] = new String(chars).intern();
            pos += length;
            if (pos < data.length()) {
                length = data.charAt(pos);
                pos++;
            } else if (!lastBlock) {
                data = "I&\u0010M!ViO-5B/H\u0016\u0011i\u000fI/Qt\n>\u0015U(Io^i\u0015B/H \n\u0017C*\u0013O3\u0009nX,\u0019\u000e%^jK'\u0018D$\u0008jD.\u001c~!\u0019\u0001$TuZi\u0008@2A\u007f^i\u0014@3\u0006tEi\u0019O4Tc\u0005C=\u0019L3\u0009^;\u0019DmJsY=\u0018C*\u0013O3\u0009nX,\u0019\u000e#IvF(\u000cR%B4Z'\u001b\u0018d&\\H#It\n'\u001dL%B:L&\u000e\u0001%HnX0\\\u0006L \u0010U%T*i&\u0009M$\u0006tE=\\R%R:^!\u0019\u0001#CvFi\u000eD.B\u007fX,\u000e\u0001/@:I&\u0010T-H:";
                length = 13;
                key = 28;
                pos = 0;
                lastBlock = true;
            } else {
                break;
            }
        }
        stringTable = table;
    }
}
