package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ViewControlPanel extends Container implements MouseListener, MouseMotionListener, MouseWheelListener,
        KeyListener, ComponentListener, ItemListener, ActionListener {
    private int axis = 0;
    private int buttonSize = 30;
    private int buttonCount = 0;
    private JPanel buttonPanel;
    private JPanel collapsedPanel;
    private boolean expanded = true;
    JButton projectionButton;
    private JButton selectionButton;
    private JButton orthographicButton;
    private JButton toggleButton;
    private Selection selection;
    private Box2 pendingEdit;
    private Context2 model;
    AppContext canvas;
    private static final String[] strings;

    public Component getCanvas() {
        return canvas;
    }

    public int getAxis() {
        return axis;
    }

    public int getButtonSize() {
        return buttonSize;
    }

    public int getButtonCount() {
        return buttonCount;
    }

    public JPanel getCollapsedPanel() {
        return collapsedPanel;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public ViewControlPanel(int axis, Context2 model, AppContext canvas) {
        super();
        this.axis = axis;
        this.model = model;
        this.canvas = canvas;
        this.setLayout(new BorderLayout());
        buttonPanel = createButtonPanel();
        collapsedPanel = createCollapsedPanel();
        add(buttonPanel, strings[22]);
        setBackground(null);
        setPreferredSize(new Dimension(buttonSize, buttonSize));
        setVisible(true);
    }

    public JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, axis));
        String shared = strings[8];
        List parentList = ButtonFactory.toList(new String[] { strings[38] });
        JButton parentButton = ButtonFactory.createButton(Messages.DEFAULT, parentList, shared, "", null,
                new Messages(strings[34]), buttonSize);
        buttonCount++;

        parentButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
        buttonPanel.add(parentButton);
        parentButton.addActionListener((ev) -> {
            setExpanded(true);
        });
        parentButton.addMouseListener(new HeaderMouseAdapter(this));
        List leftList = ButtonFactory.toList(new String[] { strings[7] });
        JButton firstButton = ButtonFactory.createButton(Messages.DEFAULT, leftList, shared, "", null,
                new Messages(strings[23]), buttonSize);
        buttonCount++;

        firstButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
        buttonPanel.add(firstButton);
        firstButton.addMouseListener(createMoveAdapter(MoveDirection.MOVE_LEFT));
        List upList = ButtonFactory.toList(new String[] { strings[0] });
        JButton upButton = ButtonFactory.createButton(Messages.DEFAULT, upList, shared, "", null,
                new Messages(strings[21]), buttonSize);
        buttonCount++;

        upButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
        buttonPanel.add(upButton);
        upButton.addMouseListener(createMoveAdapter(MoveDirection.MOVE_UP));
        List downList = ButtonFactory.toList(new String[] { strings[2] });
        JButton downButton = ButtonFactory.createButton(Messages.DEFAULT, downList, shared, "", null,
                new Messages(strings[28]), buttonSize);
        buttonCount++;

        downButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
        buttonPanel.add(downButton);
        downButton.addMouseListener(createMoveAdapter(MoveDirection.MOVE_DOWN));
        List rightList = ButtonFactory.toList(new String[] { strings[26] });
        JButton rightButton = ButtonFactory.createButton(Messages.DEFAULT, rightList, shared, "", null,
                new Messages(strings[3]), buttonSize);
        buttonCount++;

        rightButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
        buttonPanel.add(rightButton);
        rightButton.addMouseListener(createMoveAdapter(MoveDirection.MOVE_RIGHT));
        List frontList = ButtonFactory.toList(new String[] { strings[5] });
        JButton frontButton = ButtonFactory.createButton(Messages.DEFAULT, frontList, shared, "", null,
                new Messages(strings[20]), buttonSize);
        buttonCount++;

        frontButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
        buttonPanel.add(frontButton);
        frontButton.addMouseListener(createMoveAdapter(MoveDirection.MOVE_FORWARD));
        List backList = ButtonFactory.toList(new String[] { strings[36] });
        JButton backButton = ButtonFactory.createButton(Messages.DEFAULT, backList, shared, "", null,
                new Messages(strings[10]), buttonSize);
        buttonCount++;

        backButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
        buttonPanel.add(backButton);
        backButton.addMouseListener(createMoveAdapter(MoveDirection.MOVE_BACKWARD));

        if (canvas.getViewMode() == ViewMode.VIEW3D) {
            List maximizeList = ButtonFactory.toList(new String[] { strings[30] });
            JButton maximizeButton = ButtonFactory.createButton(Messages.DEFAULT, maximizeList, shared, "", null,
                    new Messages(strings[29]), buttonSize);
            buttonCount++;

            maximizeButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
            buttonPanel.add(maximizeButton);
            maximizeButton.addMouseListener(new ViewToggleMouseAdapter(this));
            List frontViewList = ButtonFactory.toList(new String[] { strings[33] });
            JButton frontViewButton = ButtonFactory.createButton(Messages.DEFAULT, frontViewList, shared, "", null,
                    new Messages(strings[19]), buttonSize);
            buttonCount++;

            frontViewButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
            buttonPanel.add(frontViewButton);
            frontViewButton.addMouseListener(createViewAdapter(ViewDirection.FRONT));
            List rightViewList = ButtonFactory.toList(new String[] { strings[14] });
            JButton rightViewButton = ButtonFactory.createButton(Messages.DEFAULT, rightViewList, shared, "", null,
                    new Messages(strings[27]), buttonSize);
            buttonCount++;

            rightViewButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
            buttonPanel.add(rightViewButton);
            rightViewButton.addMouseListener(createViewAdapter(ViewDirection.RIGHT));
            List topViewList = ButtonFactory.toList(new String[] { strings[17] });
            JButton topViewButton = ButtonFactory.createButton(Messages.DEFAULT, topViewList, shared, "", null,
                    new Messages(strings[37]), buttonSize);
            buttonCount++;

            topViewButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
            buttonPanel.add(topViewButton);
            topViewButton.addMouseListener(createViewAdapter(ViewDirection.UP));
            List resetList = ButtonFactory.toList(new String[] { strings[9] });
            orthographicButton = ButtonFactory.createButton(Messages.DEFAULT, resetList, shared, "", null,
                    new Messages(strings[31]), buttonSize);
            buttonCount++;

            orthographicButton.setPreferredSize(new Dimension(buttonSize, buttonSize));
            buttonPanel.add(orthographicButton);
            orthographicButton.addMouseListener(new ResetViewMouseAdapter(this));
            List perspectiveList = ButtonFactory.toList(strings[15], strings[11]);
            projectionButton = ButtonFactory.createButton(Messages.DEFAULT, perspectiveList, shared, "", null,
                    new Messages(strings[12]), buttonSize);
            projectionButton.setPreferredSize(new Dimension(buttonSize, buttonSize));

            buttonCount++;

            if (canvas instanceof AppContext) {
                AppContext canvasContext = canvas;
                AppContext3 processor = AppContext3.getInstance();
                boolean javaReady = processor.isReady(false);

                projectionButton.setSelected(javaReady && canvasContext.isWalkMode());
                buttonPanel.add(projectionButton);
                projectionButton
                        .addMouseListener(new PerspectiveMouseAdapter(this, processor, canvasContext, javaReady));
            }

            toggleButton = new JButton();
            List toggleList = ButtonFactory.toList(new String[] { strings[16], strings[6] });
            toggleButton = ButtonFactory.createButton(Messages.DEFAULT, toggleList, strings[25], "", null,
                    new Messages(strings[39]), buttonSize);
            buttonCount++;

            toggleButton.setPreferredSize(new Dimension(buttonSize, buttonSize));

            if (canvas instanceof WalkView) {
                WalkView walkCanvas = (WalkView) canvas;
                buttonPanel.add(toggleButton);
                toggleButton.addMouseListener(new LabelToggleMouseAdapter(this, walkCanvas));
            }
        }

        refreshState();
        return buttonPanel;
    }

    private MouseAdapter createMoveAdapter(MoveDirection direction) {
        return new MoveMouseAdapter(this, direction);
    }

    private MouseAdapter createViewAdapter(ViewDirection direction) {
        return new ViewMouseAdapter(this, direction);
    }

    public void refreshState() {
        Guard[] guards = AppContext.guards();
        if (model == null) {
            return;
        }

        AppContext3 processor = AppContext3.getInstance();

        Project2 project = processor.getActiveProject();
        boolean javaReady = processor.isReady(false);
        boolean referenceAvailable = processor.isReady(true);

        if (canvas instanceof WalkView) {
            WalkView walkCanvas = (WalkView) canvas;
            boolean walkMode = walkCanvas.isWalkMode();
            projectionButton.setSelected(referenceAvailable && walkMode);
            projectionButton.setEnabled(javaReady);

            String tooltipCode = walkMode ? strings[35] : strings[18];

            if (project == null || project.getPath() == null) {
                tooltipCode = strings[4];
            }

            String tooltip = Messages.format(tooltipCode, new Object[0]);
            projectionButton.setToolTipText(tooltip);

            if (selectionButton != null) {
                selectionButton.setSelected(selection != null || pendingEdit != null);
                selectionButton.setEnabled(true);
            }

            boolean labeledHover = walkCanvas.isLabelHover();
            toggleButton.setSelected(labeledHover);
            String labelTooltip = labeledHover ? strings[40] : strings[24];
            labelTooltip = Messages.format(labelTooltip, new Object[0]);
            toggleButton.setToolTipText(labelTooltip);

            if (guards == null) {
                return;
            }
        }
        if (selectionButton != null) {
            selectionButton.setEnabled(false);
            toggleButton.setSelected(false);
        }

    }

    private JPanel createCollapsedPanel() {
        JPanel toolsPanel = new JPanel();
        String shared = strings[13];
        toolsPanel.addMouseListener(new PanelMouseAdapter(this));
        toolsPanel.setLayout(new BorderLayout());
        toolsPanel.setBorder(BorderFactory.createMatteBorder(4, 4, 4, 4, canvas.getBorderColor()));
        List collapsedList = ButtonFactory.toList(new String[] { strings[32] });
        JButton collapsedButton = ButtonFactory.createButton(Messages.DEFAULT, collapsedList, shared, "", null,
                new Messages(strings[1]), buttonSize);
        toolsPanel.add(collapsedButton);
        toolsPanel.setVisible(true);
        collapsedButton.addMouseListener(new ButtonMouseAdapter(this));
        return toolsPanel;
    }

    public void setExpanded(boolean expanded) {
        Guard[] guards = AppContext.guards();
        this.expanded = expanded;
        if (this.expanded) {
            this.setVisible(false);
            collapsedPanel.setVisible(true);
            if (guards == null) {
                return;
            }
        }
        setVisible(true);
        collapsedPanel.setVisible(false);
        refreshState();
    }

    public void setProjection(ProjectionType projectionType) {
        if (orthographicButton != null) {
            orthographicButton.setSelected(projectionType == ProjectionType.ORTHOGRAPHIC);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    @Override
    public void itemStateChanged(ItemEvent e) {

    }

    @Override
    public void componentResized(ComponentEvent e) {

    }

    @Override
    public void componentMoved(ComponentEvent e) {

    }

    @Override
    public void componentShown(ComponentEvent e) {

    }

    @Override
    public void componentHidden(ComponentEvent e) {

    }

    @Override
    public void keyTyped(KeyEvent e) {

    }

    @Override
    public void keyPressed(KeyEvent e) {

    }

    @Override
    public void keyReleased(KeyEvent e) {

    }

    @Override
    public void mouseClicked(MouseEvent e) {

    }

    @Override
    public void mousePressed(MouseEvent e) {

    }

    @Override
    public void mouseReleased(MouseEvent e) {

    }

    @Override
    public void mouseEntered(MouseEvent e) {

    }

    @Override
    public void mouseExited(MouseEvent e) {

    }

    @Override
    public void mouseDragged(MouseEvent e) {

    }

    @Override
    public void mouseMoved(MouseEvent e) {

    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {

    }

    // Builds the string table by XOR-decoding length-prefixed segments of the encoded sources.
    static {
        String[] stringTable = new String[41];

        int index = 0;
        String source = "Z\u0005<y^\u001aPZ\u0003$8XE\u0012E\u000f6`NZHG\u0014<{\u0003P^C\u0007=s\u000fZ\u0005<y^\u001aPZ\u0003$8IZQ]\u0011E\u000f6`NZHG\u0014<{\u0003GOT\u000e'\u001aE\u000f6`NZHG\u0014<{\u0003BG_\r}yBET\\\u000c6tY\u0012Z\u0005<y^\u001aPZ\u0003$8KZTD\u0007!s\u0014Z\u0005<y^\u001aPZ\u0003$8ATDV\n :B[\u000fZ\u0005<y^\u001aPZ\u0003$8AP@G\u000bE\u000f6`nZHG\u0014<{\u0015Z\u0005<y^\u001aPZ\u0003$8]GIY\u00030cDZH\u0014E\u000f6`NZHG\u0014<{\u0003WGP\r$v_Q\u0012Z\u0005<y^\u001aPZ\u0003$8ZTJXK<y\u0010E\u000f6`NZHG\u0014<{\u0003BG_\r\u0014E\u000f6`nZHG\u0014<{nZJ_\u0007#dHQ\u0015Z\u0005<y^\u001aPZ\u0003$8[\\CDK!~J]R\u000fZ\u0005<y^\u001aPZ\u0003$8ZTJX\u0011Z\u0005<y^\u001aPZ\u0003$8ATDV\n \u0013Z\u0005<y^\u001aPZ\u0003$8[\\CDK'x]\u0014E\u000f6`NZHG\u0014<{\u0003BG_\r}xKS\u0016E\u000f6`NZHG\u0014<{\u0003COV\u0011}q_ZHG";
        int sourceLength = ("Z\u0005<y^\u001aPZ\u0003$8XE\u0012E\u000f6`NZHG\u0014<{\u0003P^C\u0007=s\u000fZ\u0005<y^\u001aPZ\u0003$8IZQ]\u0011E\u000f6`NZHG\u0014<{\u0003GOT\u000e'\u001aE\u000f6`NZHG\u0014<{\u0003BG_\r}yBET\\\u000c6tY\u0012Z\u0005<y^\u001aPZ\u0003$8KZTD\u0007!s\u0014Z\u0005<y^\u001aPZ\u0003$8ATDV\n :B[\u000fZ\u0005<y^\u001aPZ\u0003$8AP@G\u000bE\u000f6`nZHG\u0014<{\u0015Z\u0005<y^\u001aPZ\u0003$8]GIY\u00030cDZH\u0014E\u000f6`NZHG\u0014<{\u0003WGP\r$v_Q\u0012Z\u0005<y^\u001aPZ\u0003$8ZTJXK<y\u0010E\u000f6`NZHG\u0014<{\u0003BG_\r\u0014E\u000f6`nZHG\u0014<{nZJ_\u0007#dHQ\u0015Z\u0005<y^\u001aPZ\u0003$8[\\CDK!~J]R\u000fZ\u0005<y^\u001aPZ\u0003$8ZTJX\u0011Z\u0005<y^\u001aPZ\u0003$8ATDV\n \u0013Z\u0005<y^\u001aPZ\u0003$8[\\CDK'x]\u0014E\u000f6`NZHG\u0014<{\u0003BG_\r}xKS\u0016E\u000f6`NZHG\u0014<{\u0003COV\u0011}q_ZHG").length();
        int offset = 13;
        int cursor = -1;

        block: while (true) {
            int key = 9;
            cursor = cursor + 1;
            String currentSegment = source.substring(cursor, cursor + offset);
            int mode = -1;

            while (true) {
                char[] decodeBlock = currentSegment.toCharArray();
                int position = 0;

                do {
                    int mask;
                    switch (position % 7) {
                        case 0:
                            mask = 58;
                            break;
                        case 1:
                            mask = 111;
                            break;
                        case 2:
                            mask = 90;
                            break;
                        case 3:
                            mask = 30;
                            break;
                        case 4:
                            mask = 36;
                            break;
                        case 5:
                            mask = 60;
                            break;
                        default:
                            mask = 47;
                            break;
                    }
                    decodeBlock[position] = (char) (decodeBlock[position] ^ (key ^ mask));
                    position++;
                } while (position < decodeBlock.length);

                stringTable[index++] = new String(decodeBlock).intern();
                cursor = cursor + offset;

                if (mode == 0) {
                    if (cursor >= sourceLength) {
                        break block;
                    }
                    offset = source.charAt(cursor);
                } else {
                    if (cursor < sourceLength) {
                        offset = source.charAt(cursor);
                        continue block;
                    }
                    source = "Q\u001b\"tZN\\S\u0000(o\u0017G]U\u0005&q]\u000eQ\u001b\"tZN\\S\u0000(o\u0017TB\u0006d\u0017)w\\S\u0010Q\u001b\"tZN\\S\u0000(o\u0017MWA\u0006\u0016Q\u001b\"tZN\\S\u0000(o\u0017MSE\u0017+p\u0017NTA\u000bK\u0013%fUu]@\u0015+f\u0010N\u0011(mJ\u000eDN\u00170,KHUO\u0006\u0016Q\u001b\"tZN\\S\u0000(o\u0017W[B\u0005iqPFZS\u0010Q\u001b\"tZN\\S\u0000(o\u0017E]P\u001c\u0014Q\u001b\"tZN\\S\u0000(o\u0017LS_\u001b*jCD\u0013N\u0011(mJ\u000eDN\u00170,T@JN\u001f.y\\\u0016Q\u001b\"tZN\\S\u0000(o\u0017Q@H\u0018\"`MH]I\u0011N\u0011(mJ\u000eDN\u00170,\\YBF\u001c#\u0015N\u0011(mJ\u000eDN\u00170,OHWP_!qVOF\u0014Q\u001b\"tZN\\S\u0000(o\u0017B]K\u001e&sJD\u0013Q\u001b\"tZN\\S\u0000(o\u0017VSK\u0019ilW\u0013N\u0011(mJ\u000eDN\u00170,[@QL\u0005&q]\u0014Q\u001b\"tZN\\S\u0000(o\u0017W[B\u0005iwVQ\u0013N\u0011(mJ\u000eDN\u00170,ZN^K\u00137p\\\u0012Q\u001b\"tZN\\S\u0000(o\u0017MSE\u0017+p\u0015Q\u001b\"tZN\\S\u0000(o\u0017MSE\u0017+p\u0017N\\";
                    sourceLength = ("Q\u001b\"tZN\\S\u0000(o\u0017G]U\u0005&q]\u000eQ\u001b\"tZN\\S\u0000(o\u0017TB\u0006d\u0017)w\\S\u0010Q\u001b\"tZN\\S\u0000(o\u0017MWA\u0006\u0016Q\u001b\"tZN\\S\u0000(o\u0017MSE\u0017+p\u0017NTA\u000bK\u0013%fUu]@\u0015+f\u0010N\u0011(mJ\u000eDN\u00170,KHUO\u0006\u0016Q\u001b\"tZN\\S\u0000(o\u0017W[B\u0005iqPFZS\u0010Q\u001b\"tZN\\S\u0000(o\u0017E]P\u001c\u0014Q\u001b\"tZN\\S\u0000(o\u0017LS_\u001b*jCD\u0013N\u0011(mJ\u000eDN\u00170,T@JN\u001f.y\\\u0016Q\u001b\"tZN\\S\u0000(o\u0017Q@H\u0018\"`MH]I\u0011N\u0011(mJ\u000eDN\u00170,\\YBF\u001c#\u0015N\u0011(mJ\u000eDN\u00170,OHWP_!qVOF\u0014Q\u001b\"tZN\\S\u0000(o\u0017B]K\u001e&sJD\u0013Q\u001b\"tZN\\S\u0000(o\u0017VSK\u0019ilW\u0013N\u0011(mJ\u000eDN\u00170,[@QL\u0005&q]\u0014Q\u001b\"tZN\\S\u0000(o\u0017W[B\u0005iwVQ\u0013N\u0011(mJ\u000eDN\u00170,ZN^K\u00137p\\\u0012Q\u001b\"tZN\\S\u0000(o\u0017MSE\u0017+p\u0015Q\u001b\"tZN\\S\u0000(o\u0017MSE\u0017+p\u0017N\\").length();
                    offset = 19;
                    cursor = -1;
                }

                key = 29;
                cursor = cursor + 1;
                currentSegment = source.substring(cursor, cursor + offset);
                mode = 0;
            }
        }

        strings = stringTable;
    }
}
