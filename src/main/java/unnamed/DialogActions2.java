package unnamed;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.JFileChooser;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.swingx.JXTreeTable;

public class DialogActions2 {
    private static final String[] TEXTS;

    public static void showFolderPicker(MainWindow parent, Folder target) {
        boolean flag = ScheduleNode.primaryFlag();
        Project3 workspace = parent.getWorkspace();
        if (target.isReadOnly()) {
            JOptionPane pane = new JOptionPane();
            pane.showMessageDialog(parent, TEXTS[8], TEXTS[30], JOptionPane.INFORMATION_MESSAGE);
        } else {
            TreeModelHolder holder = new TreeModelHolder(new TreeNodeView(new RootItem(), false, false));
            TreeNodeView root = holder.getRoot();
            ResultField currentField = null;
            for (int i = 0; i < workspace.getLabels().size(); i++) {
                LabelNode labelNode = workspace.getLabels().get(i);
                if (labelNode.isActive()) {
                    TreeNodeView labelView = new TreeNodeView(labelNode, false, false);
                    // with the flag set, the first field is taken before the bounds check
                    boolean skipCheck = flag;
                    for (int j = 0; skipCheck || j < labelNode.getFields().size(); j++) {
                        skipCheck = false;
                        ResultField candidate = labelNode.getFields().get(j);
                        if (candidate.isActive()) {
                            boolean linked = candidate.getFolders().contains(target);
                            if (linked) {
                                currentField = candidate;
                            }

                            labelView.getChildren().add(new TreeNodeView(candidate, linked, true));
                        }
                    }

                    root.getChildren().add(labelView);
                }
            }

            ResultField current = currentField;
            String title = TEXTS[6];
            JFrame owner = Context2.getInstance() != null ? Context2.getInstance().getFrame() : null;
            TreeDialog dialog = new TreeDialog(owner, holder, title);
            JXTreeTable treeTable = dialog.getTreeTable();
            treeTable.addMouseListener(new TreeTableClickListener(treeTable, target, workspace, current, dialog));
            dialog.setAlwaysOnTop(true);
            dialog.setVisible(true);
        }
    }

    public static void openDetails(MainWindow mainWindow, Folder source) {
        Project3 workspace = mainWindow.getWorkspace();
        if (source.isReadOnly()) {
            JOptionPane pane = new JOptionPane();
            pane.showMessageDialog(mainWindow, TEXTS[0], TEXTS[30], JOptionPane.INFORMATION_MESSAGE);
        } else {
            new EntryEditorFrame(workspace, source);
        }
    }

    public static void activateItem(MainWindow mainWindow, Listener eventListener) {
        boolean flag = ScheduleNode.primaryFlag();
        Project3 workspace = mainWindow.getWorkspace();
        Settings2 settings = new Settings2();

        Element2 element = eventListener.getElement();
        if (element instanceof DocumentHandle) {
            workspace.getViewManager().select((Node2) element);
            if (workspace.getViewManager().getActiveView() == null) {
                return;
            }

            workspace.getViewManager().openInView((DocumentHandle) element, workspace.getViewManager().getActiveView(), null);
            if (!flag) {
                return;
            }
        }

        if (element instanceof Document2) {
            settings.put(TEXTS[18], element);
            if (workspace.getViewManager().getActiveView() != null) {
                workspace.getViewManager().showInWalkView((Document2) element, workspace.getViewManager().getActiveView());
            }
        }
    }

    public static void openCreateDialog(MainWindow parent, Folder destinationFolder) {
        boolean flag = ScheduleNode.primaryFlag();
        if (!destinationFolder.isReadOnly()) {
            SequenceCameraEditor dialog = new SequenceCameraEditor(TEXTS[23], parent, destinationFolder);
            parent.getWorkspace().addWindow(dialog);
            dialog.setVisible(true);
            dialog.pack();
            if (!flag) {
                return;
            }
        }
        JOptionPane pane = new JOptionPane();
        pane.showMessageDialog(parent, TEXTS[13], TEXTS[30], JOptionPane.INFORMATION_MESSAGE);
    }

    public static void openEditDialog(MainWindow mainWindow, Listener selectedEvent) {
        boolean flag = ScheduleNode.secondaryFlag();
        Project3 workspace = mainWindow.getWorkspace();
        Folder parent = (Folder) selectedEvent.getParentNode();
        if (!parent.isReadOnly()) {
            TransformEditor editDialog = new TransformEditor(mainWindow, selectedEvent);
            mainWindow.getWorkspace().addWindow(editDialog);
            workspace.addWindow(editDialog);
            editDialog.setVisible(true);
            editDialog.pack();
            if (flag) {
                return;
            }
        }
        JOptionPane pane = new JOptionPane();
        pane.showMessageDialog(mainWindow, TEXTS[2], TEXTS[30], JOptionPane.INFORMATION_MESSAGE);
    }

    public static void confirmRemoveItem(MainWindow mainWindow, Listener targetListener) {
        Project3 workspace = mainWindow.getWorkspace();
        Folder parent = (Folder) targetListener.getParentNode();
        if (parent.isReadOnly()) {
            JOptionPane pane = new JOptionPane();
            pane.showMessageDialog(mainWindow, TEXTS[19], TEXTS[30], JOptionPane.INFORMATION_MESSAGE);
        } else {
            int option = JOptionPane.showConfirmDialog(mainWindow, TEXTS[3], TEXTS[36], JOptionPane.YES_NO_OPTION);
            if (option == JOptionPane.YES_OPTION) {
                workspace.removeItem(targetListener);
            }

        }
    }

    public static void confirmDeleteItem(MainWindow mainWindow, Listener doomedListener) {
        Project3 workspace = mainWindow.getWorkspace();
        int option = JOptionPane.showConfirmDialog(mainWindow, TEXTS[35], TEXTS[17], JOptionPane.YES_NO_OPTION);
        if (option == JOptionPane.YES_OPTION) {
            workspace.deleteItem(doomedListener);
        }

    }

    public static void openTransferDialog(MainWindow mainWindow, Listener listener) {
        Folder folder = (Folder) listener.getParentNode();

        ItemEditorPanel transferDialog = new ItemEditorPanel(TEXTS[29], mainWindow, listener);
        transferDialog.setVisible(true);
        transferDialog.pack();
    }

    public static void openPrintDialog(MainWindow mainWindow, Listener selectedListener) {
        BookingFrame bookingFrame = new BookingFrame(TEXTS[15], mainWindow, selectedListener);
        bookingFrame.buildUi();
        bookingFrame.setVisible(true);
        bookingFrame.pack();
    }

    public static void openPropertiesDialog(MainWindow mainWindow, Listener propEdEvent) {
        ReportPanel propertiesDialog = new ReportPanel(TEXTS[32], mainWindow, propEdEvent);
        propertiesDialog.setVisible(true);
        propertiesDialog.pack();
    }

    public static void duplicateItem(Project3 workspace, Folder originalFolder) {
        Folder copiedFolder = (Folder) workspace.duplicate((ScheduleNode) originalFolder);
        workspace.addFolder(copiedFolder, false);
        workspace.selectFolder(copiedFolder);
    }

    public static void exportToFile(MainWindow mainWindow, Folder folder) {
        ChooserDialog exportDialog = new ChooserDialog();
        exportDialog.setDialogTitle(Messages.get(TEXTS[12], new Object[0]));
        exportDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
        exportDialog.setAcceptAllFileFilterUsed(false);
        exportDialog.addChoosableFileFilter(MainWindow.documentFilter);
        exportDialog.setFileFilter(MainWindow.documentFilter);

        File suggestedFile = new File(folder.getName());
        exportDialog.setSelectedFile(suggestedFile.getAbsoluteFile());
        int confirmation = exportDialog.showDialog(mainWindow, Messages.get(TEXTS[25], new Object[0]));
        if (confirmation == 0) {
            String path = exportDialog.getSelectedFile().getAbsolutePath();
            String archivePath = path + TEXTS[31];
            try (FileOutputStream fileOutputStream = new FileOutputStream(archivePath)) {
                ArchiveWriter writer = new ArchiveWriter(fileOutputStream);
                folder.export(writer, TEXTS[28], TEXTS[33], null, false, null);
                System.out.println(TEXTS[34]);
            } catch (Exception e) {
                Log.logger.error(TEXTS[7] + Log.stackTrace(e));
            }

            exportDialog.setVisible(true);
        }
    }

    public static void confirmDeleteFolder(MainWindow mainWindow, Folder doomedFolder) {
        Project3 workspace = mainWindow.getWorkspace();
        if (doomedFolder.isReadOnly()) {
            JOptionPane pane = new JOptionPane();
            pane.showMessageDialog(mainWindow, TEXTS[14], TEXTS[24], JOptionPane.INFORMATION_MESSAGE);
        } else {
            int option = JOptionPane.showConfirmDialog(mainWindow, TEXTS[16], TEXTS[9], JOptionPane.YES_NO_OPTION);
            if (option == JOptionPane.YES_OPTION) {
                workspace.deleteFolder(doomedFolder);
            }
        }

    }

    public static void hideNode(MainWindow mainWindow, Folder target) {
        boolean flag = ScheduleNode.primaryFlag();
        target.setEnabled(false);
        ClockTask clock = mainWindow.getClock();
        clock.unschedule(target);
        Iterator iterator = target.getItems().iterator();
        // with the flag set, the first item is taken before the hasNext check
        boolean skipCheck = flag;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            Listener listener = (Listener) ((ScheduleNode) iterator.next());
            listener.setScheduled(false);
        }
        target.notifyChanged();
    }

    public static void showNode(MainWindow mainWindow, Folder target) {
        target.setEnabled(true);
        boolean flag = ScheduleNode.secondaryFlag();
        ClockTask clockTask = mainWindow.getClock();
        clockTask.unschedule(target);
        Iterator iterator = target.getItems().iterator();
        // without the flag, the first item is taken before the hasNext check
        boolean skipCheck = !flag;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            Listener listener = (Listener) ((ScheduleNode) iterator.next());
            listener.reset();
            listener.setScheduled(true);
        }

        clockTask.schedule(target);
        target.notifyChanged();
    }

    public static void setNodeExpanded(MainWindow mainWindow, Folder targetFolder, boolean expand) {
        boolean flag = ScheduleNode.primaryFlag();
        ClockTask clock = mainWindow.getClock();
        if (!clock.isReady() && !clock.isReady()) {
            JOptionPane warningPane = new JOptionPane();
            warningPane.showMessageDialog(mainWindow,
                    (expand ? TEXTS[1] : TEXTS[11]) + TEXTS[26] + TEXTS[21],
                    TEXTS[30],
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            Project3 workspace = mainWindow.getWorkspace();
            if (!expand) {
                hideNode(mainWindow, targetFolder);
                if (!flag) {
                    mainWindow.refreshClockRange();
                    return;
                }
            }

            if (!workspace.findConflicts(targetFolder).isEmpty()) {
                JOptionPane cannotShowPane = new JOptionPane();
                cannotShowPane.showMessageDialog(mainWindow, TEXTS[22], TEXTS[30], JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            Iterator iterator = targetFolder.getItems().iterator();
            // with the flag set, the first item is taken before the hasNext check
            boolean skipCheck = flag;
            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                Listener listener = (Listener) ((ScheduleNode) iterator.next());
                if (listener.getElement() == null || listener.getTarget() == null) {
                    JOptionPane countPane = new JOptionPane();
                    countPane.showMessageDialog(mainWindow, TEXTS[10], TEXTS[30], JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
            }

            showNode(mainWindow, targetFolder);
            mainWindow.refreshClockRange();
        }
    }

    public static void scrollToEntry(MainWindow mainWindow, ScheduleNode target) {
        mainWindow.getWorkspace();
        ListPanel listPanel = mainWindow.getListPanel();
        Calendar calendar = listPanel.getCalendar();
        DetailState detailState = listPanel.getDetailState();
        DetailSelection detailSelection = listPanel.getSelection();
        if (target != null) {
            int scrollPosition = target.getTop() - TimelinePanel.headerHeight;
            scrollPosition -= mainWindow.getHeight() / 2;
            JScrollBar bar = mainWindow.getScrollPane().getVerticalScrollBar();
            bar.setValue(scrollPosition);
            calendar.setTime(target.getStart().getTime());
            detailState.lengthIndex = DateFormatter.toLengthIndex(FormUtils.largestUnit(target.getDuration()));
            listPanel.scrollTo(calendar, detailState.lengthIndex, -detailState.span / 2);
            Integer listTabIndex = mainWindow.getTabIndices().get(TEXTS[4]);
            mainWindow.getTabs().setSelectedIndex(listTabIndex);
            detailSelection.selected = target;
        }

    }

    public static void openInNewWindow(MainWindow mainWindow, Folder source) {
        Project3 workspace = mainWindow.getWorkspace();
        workspace.loadFolder(source);
        ListPanel listPanel = new ListPanel(mainWindow, source);
        JScrollPane scrollPane = new JScrollPane(listPanel);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        listPanel.setScrollPane(scrollPane);
        int preferredHeight = listPanel.getContentHeight();
        Dimension preferredDimension = new Dimension(mainWindow.getWidth(), preferredHeight);
        scrollPane.getVerticalScrollBar().setUnitIncrement(MainWindow.scrollIncrement);
        listPanel.setPreferredSize(preferredDimension);
        String titlePrefix = TEXTS[20];
        JFrame detachedFrame = new JFrame(titlePrefix + source.getName());
        detachedFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        detachedFrame.getContentPane().add(scrollPane, TEXTS[27]);
        detachedFrame.setPreferredSize(preferredDimension);
        detachedFrame.pack();
        detachedFrame.setVisible(true);
    }

    // Unpacks the string table: two packed runs of length-prefixed chunks, each masked with its own key.
    static {
        String[] strings = new String[37];
        int count = 0;
        String packed = "VIgv.aQnEkw.nM\"Skdj*QlMw?.nJq\u0001j`zfWnR.foiPmU.gk'[fHz`j)\u0007QIargiY:VIk%gs[o\u0006}%hhRfD|%gt\u001epDoa#hPnX4%zo[\"Hz`c']cO`jz'\\g\u0001kags[f\u000f!PDcjxb\u001evIgv.nJgL.c|hS\"Hzv.aQnEkw1\u0004nH}q\u0009GEgq.nJgL\u001cAIaj}b\u001evIk%hhRfD|\"}']cUkbauG\"VIk%hhRfD|%mhKnE.kas\u001e`D.`vwQpUka4'9VIgv.aQnEkw.nM\"Skdj*QlMw?.nJq\u0001mdzbYmSw%mfPlNz%lb\u001eaIokibZ,\rFDb`zb\u001edNbakuNGWkww'WvDc%aa\u001evIk%hhRfD|%`b[fR.d`'[nDc``s\u001ecOj%o'JcSi`z'\\gGawk'Wv\u0001md`'\\g\u0001}mapP,\u0006JHjl``\u0015qBf`jrRg\u000fk}~hLv\u000fzlzk[9VIgv.aQnEkw.nM\"Skdj*QlMw?.iQ\"Rkt{bPaD.foi\u001e`D.djc[f\u0001zj.nJ,/VIgv.aQnEkw.nM\"Skdj*QlMw?.nJ\"Bok`hJ\"Ck%jbRgUka \u0008@NangiYq!FDb`zb\u001evIgv.aQnEkw.fPf\u0001gq}'WvDcv1\u000bFDb`zb\u001ekUkh";
        int packedLength = "VIgv.aQnEkw.nM\"Skdj*QlMw?.nJq\u0001j`zfWnR.foiPmU.gk'[fHz`j)\u0007QIargiY:VIk%gs[o\u0006}%hhRfD|%gt\u001epDoa#hPnX4%zo[\"Hz`c']cO`jz'\\g\u0001kags[f\u000f!PDcjxb\u001evIgv.nJgL.c|hS\"Hzv.aQnEkw1\u0004nH}q\u0009GEgq.nJgL\u001cAIaj}b\u001evIk%hhRfD|\"}']cUkbauG\"VIk%hhRfD|%mhKnE.kas\u001e`D.`vwQpUka4'9VIgv.aQnEkw.nM\"Skdj*QlMw?.nJq\u0001mdzbYmSw%mfPlNz%lb\u001eaIokibZ,\rFDb`zb\u001edNbakuNGWkww'WvDc%aa\u001evIk%hhRfD|%`b[fR.d`'[nDc``s\u001ecOj%o'JcSi`z'\\gGawk'Wv\u0001md`'\\g\u0001}mapP,\u0006JHjl``\u0015qBf`jrRg\u000fk}~hLv\u000fzlzk[9VIgv.aQnEkw.nM\"Skdj*QlMw?.iQ\"Rkt{bPaD.foi\u001e`D.djc[f\u0001zj.nJ,/VIgv.aQnEkw.nM\"Skdj*QlMw?.nJ\"Bok`hJ\"Ck%jbRgUka \u0008@NangiYq!FDb`zb\u001evIgv.aQnEkw.fPf\u0001gq}'WvDcv1\u000bFDb`zb\u001ekUkh".length();
        char chunkLength = '7';
        int pos = -1;
        while (true) {
            pos++;
            strings[count++] = unmask(packed.substring(pos, pos + chunkLength), 49);
            pos += chunkLength;
            if (pos >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }

        packed = "\u0002(\u000e\r\u000e\u000c/;3,\u000e@\u0002\u0016>\nc\u0018@\r\r7\u0003!\u0019@\u0002\u0011{\u0015!\n\u0004F\r5\u000b=Q@\u001f\n>G-\u001f\u0005\u0006B8\u0006*\u0005\u000f\u001fB9\u0002d\u0019\u0005\u0006\r-\u0002 E\u0008!+\u0007\u0004\u000e\u0010aG*G-\u0018@\u0005\r/G4\u0004\u0013\u0018\u000b9\u000b!K\u0017\u0003\u000b7\u0002d\u001f\u0008\u000eB(\u0004,\u000e\u0004\u001e\u000e>G4\u0007\u0001\u0012\u0011uG3,\u000e@\r\r7\u0003!\u0019G\u0018B2\u0013!\u0006\u0013K\r-\u00026\u0007\u0001\u001bB4\u0013,\u000e\u0012\u0018B:\u0013d\u001f\u0008\u000eB(\u0006)\u000e@\u001f\u000b6\u0002~K\u0009\u001fB8\u0006*\u0005\u000f\u001fB9\u0002d\u0018\u0008\u0004\u00155I\u000f$%\u0006\u0005\u0019\u0003{\u0014!\u001a\u0015\u000e\u000c8\u0002\r#!\u0007\u0005\u001f\u0007{\u0001+\u0007\u0004\u000e\u0010\u0016\u0014'\u0003\u0005\u000f\u00177\u0002j\u000e\u0018\u001b\r)\u0013j\u0009\u0015\u001f\u00164\u0009\u000bG0\u0003\u0005K\u00044\u000b \u000e\u0012\u0006$!\u0005\u0014\u000e\u0010\u0008\u0014'\u0003\u0005\u000f\u00177\u0002\u000e36\n\u000e\u0018\u0004>\u0015d\u0002\u0014\u000e\u000f(\u000bS\u0000K\u0013\u0008\n>\u00031\u0007\u0005\u0004I>\u0002\u0010\u00075!\u0008\u000f\u0019\u0006(\u0006\u0001+\u0007\u0004\u000e\u0010\u0010!+\u0007\u0004\u000e\u0010{\u0002<\u001b\u000f\u0019\u0016>\u0003j\u0011#!\u0007\u0005\u001f\u0007{\u0013,\u0002\u0013K\u000b/\u0002)T\u000b5!\u0006\u000f\u001d\u0007{\u000e0\u000e\r";
        packedLength = "\u0002(\u000e\r\u000e\u000c/;3,\u000e@\u0002\u0016>\nc\u0018@\r\r7\u0003!\u0019@\u0002\u0011{\u0015!\n\u0004F\r5\u000b=Q@\u001f\n>G-\u001f\u0005\u0006B8\u0006*\u0005\u000f\u001fB9\u0002d\u0019\u0005\u0006\r-\u0002 E\u0008!+\u0007\u0004\u000e\u0010aG*G-\u0018@\u0005\r/G4\u0004\u0013\u0018\u000b9\u000b!K\u0017\u0003\u000b7\u0002d\u001f\u0008\u000eB(\u0004,\u000e\u0004\u001e\u000e>G4\u0007\u0001\u0012\u0011uG3,\u000e@\r\r7\u0003!\u0019G\u0018B2\u0013!\u0006\u0013K\r-\u00026\u0007\u0001\u001bB4\u0013,\u000e\u0012\u0018B:\u0013d\u001f\u0008\u000eB(\u0006)\u000e@\u001f\u000b6\u0002~K\u0009\u001fB8\u0006*\u0005\u000f\u001fB9\u0002d\u0018\u0008\u0004\u00155I\u000f$%\u0006\u0005\u0019\u0003{\u0014!\u001a\u0015\u000e\u000c8\u0002\r#!\u0007\u0005\u001f\u0007{\u0001+\u0007\u0004\u000e\u0010\u0016\u0014'\u0003\u0005\u000f\u00177\u0002j\u000e\u0018\u001b\r)\u0013j\u0009\u0015\u001f\u00164\u0009\u000bG0\u0003\u0005K\u00044\u000b \u000e\u0012\u0006$!\u0005\u0014\u000e\u0010\u0008\u0014'\u0003\u0005\u000f\u00177\u0002\u000e36\n\u000e\u0018\u0004>\u0015d\u0002\u0014\u000e\u000f(\u000bS\u0000K\u0013\u0008\n>\u00031\u0007\u0005\u0004I>\u0002\u0010\u00075!\u0008\u000f\u0019\u0006(\u0006\u0001+\u0007\u0004\u000e\u0010\u0010!+\u0007\u0004\u000e\u0010{\u0002<\u001b\u000f\u0019\u0016>\u0003j\u0011#!\u0007\u0005\u001f\u0007{\u0013,\u0002\u0013K\u000b/\u0002)T\u000b5!\u0006\u000f\u001d\u0007{\u000e0\u000e\r".length();
        chunkLength = '\u0007';
        pos = -1;
        while (true) {
            pos++;
            strings[count++] = unmask(packed.substring(pos, pos + chunkLength), 84);
            pos += chunkLength;
            if (pos >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }

        TEXTS = strings;
    }

    private static String unmask(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 51;
                    break;
                case 1:
                    mask = 16;
                    break;
                case 2:
                    mask = 63;
                    break;
                case 3:
                    mask = 52;
                    break;
                case 4:
                    mask = 63;
                    break;
                case 5:
                    mask = 54;
                    break;
                default:
                    mask = 15;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
}
