package unnamed;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXDatePicker;

/**
 * 发布流程对话框，管理项目从设计、编译到发布的各个阶段。
 */
public class PublishDialog extends JDialog implements KeyHandler {

private static final long serialVersionUID = 1L;

// ---- Instance fields ----

private transient Project project;

// 设计管理
private JTextField nameField;
private JTextArea descriptionArea;
private JXDatePicker datePicker;

// 类型与补丁
private JComboBox<String> typeCombo;
private JButton patchButton;
private JComboBox<String> modeCombo;

// 操作按钮及状态
private JButton runButton;        // 变化的主要操作按钮
private JButton commitButton;
private JButton closeButton;
private JLabel    statusLabel;
private Stage        stage;
private PatchMode    patchMode;
private int          phase    = 0;   // 0 空闲，1 发布中，2 发布后

// 状态跟踪
private boolean modified      = false;   // 对话框结果
private boolean saveRequired  = false;   // 是否有未保存的更改，用于按钮状态
private boolean clearRequired = false;   // 为真时禁用关闭按钮

private boolean wasEnabled;   // 发布前的状态，用于恢复

// ---- Lifecycle ----

/**
 * 构造发布对话框，使用项目名称、描述、类型、补丁模式及操作按钮。
 */
public PublishDialog(Window owner, Project proj) {
	super(owner, Messages.get(strings[3]), Dialog.ModalityType.APPLICATION_MODAL);

	// 设置并填充
	this.project = proj;
	getContentPane().setLayout(new MigLayout("", strings[6], strings[32]));

	// 名称字段
	JLabel nameLabel = new JLabel(Messages.get(strings[47]));
	getContentPane().add(nameLabel, strings[12]);

	nameField = new JTextField();
	getContentPane().add(nameField, strings[39]);

	// 描述字段
	JLabel descLabel = new JLabel(Messages.get(strings[25]));
	getContentPane().add(descLabel, strings[48]);

	descriptionArea = new JTextArea();
	descriptionArea.setFont(descLabel.getFont());
	descriptionArea.setLineWrap(true);
	descriptionArea.setWrapStyleWord(true);

	JScrollPane scroll = new JScrollPane(descriptionArea);
	getContentPane().add(scroll, strings[49]);

	// 日期
	JLabel dateLabel = new JLabel(Messages.get(strings[17]));
	getContentPane().add(dateLabel, strings[56]);

	datePicker = new JXDatePicker();
	getContentPane().add(datePicker, strings[16]);

	// 项目类型
	JLabel typeLabel = new JLabel(Messages.get(strings[18]));
	getContentPane().add(typeLabel, strings[1]);

	Vector<String> typeItems = new Vector<>(ProjectType.values().length);
	for (ProjectType type : ProjectType.values()) {
		if (type == ProjectType.NONE) continue;
		typeItems.add(type.getDisplayName());
	}

	typeCombo = new JComboBox<>(typeItems);
	getContentPane().add(typeCombo, strings[50]);

	// 补丁模式
	JLabel patchLabel = new JLabel(Messages.get(strings[63]));
	getContentPane().add(patchLabel, strings[51]);

	Vector<String> modeItems = new Vector<>();
	modeItems.add(Messages.get(strings[57]));
	modeItems.add(Messages.get(strings[64]));
	modeItems.add(Messages.get(strings[13]));

	modeCombo = new JComboBox<>(modeItems);
	getContentPane().add(modeCombo, strings[65]);

	// 状态标签
	JLabel statusNameLabel = new JLabel(Messages.get(strings[58]));
	getContentPane().add(statusNameLabel, strings[15]);

	statusLabel = new JLabel(strings[22]);
	getContentPane().add(statusLabel, strings[2]);

	// 补丁按钮
	patchButton = new JButton(Messages.get(strings[61]));
	getContentPane().add(patchButton, strings[54]);
	patchButton.addActionListener(e -> confirmAndSave());

	// 提交按钮
	commitButton = new JButton();
	commitButton.setIcon(IconLoader.loadIconFromParts(strings[26], strings[66], 12));
	getContentPane().add(commitButton, strings[7]);

	// 运行按钮（图标和文本由 updateButtons() 设置）
	runButton = new JButton(Messages.get(strings[35]));
	getContentPane().add(runButton, strings[0]);

	// 关闭按钮
	closeButton = new JButton();
	closeButton.setIcon(IconLoader.loadIconFromParts(strings[26], strings[55], 12));
	getContentPane().add(closeButton, strings[33]);

	pack();
	setLocationRelativeTo(owner);

	// 从项目载入控件的值
	syncWithProject(false);

	registerListeners();
}

/**
 * 返回此发布对话框服务的项目。
 */
public Project getProject() {
	return project;
}

// ---- Dialog behavior ----

/**
 * 确认补丁模式；确认后丢弃当前工作区并将项目退回设计阶段。
 */
private boolean confirmAndSave() {
	Window owner = SwingUtilities.getWindowAncestor(this);
	boolean confirmed = ConfirmDialogs.show(owner, getSelectedPatchMode(), false);
	if (confirmed) {
		discardCurrent();
		this.clearRequired = true;
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		resetToDesign();
		updateButtons();
		updateEnablement();
	}
	return confirmed;
}

/**
 * 从工作区中丢弃给定项目。
 */
public static void discardProject(Project project) {
	Workspace mgr = Workspace.getInstance();
	mgr.discardProjects(Arrays.asList(project), false);
}

private void markChanged() {
	// 标准用户更改处理程序
	// * 由文本、日期和组合字段使用。
	clearRequired = true;
	saveRequired = true;
	commitButton.setEnabled(true);
	runButton.setEnabled(false);
	patchButton.setEnabled(patchMode != PatchMode.DISABLED);
}

private void discardCurrent() {
	discardProject(project);
}

private void saveAndReset() {
	// 将对话框的值写入项目，然后丢弃并重新载入工作区
	modified = (saveRequired || clearRequired);
	this.clearRequired = false;
	syncWithProject(true);
	this.project.save();
	discardCurrent();
	this.project.reload();
}

private void resetToDesign() {
	// 将项目退回设计阶段
	this.saveRequired = true;
	this.project.save();
	setStage(Stage.DESIGN, 0);
}

/**
 * 在控件与项目之间同步：save 为真时把控件的值写入项目，否则从项目读取。
 */
private void syncWithProject(boolean save) {
    if (save) {
        project.setName(nameField.getText());
        project.setDescription(descriptionArea.getText());
        project.setDate(datePicker.getDate());
        project.setType(getSelectedType());
        if (project.hasChanged()) {
            setStage(Stage.DESIGN, 0);
        }
        project.setPatchMode(getSelectedPatchMode());
        saveRequired = clearRequired;
        updateButtons();
        updateEnablement();
    } else {
        nameField.setText(project.getName());
        descriptionArea.setText(project.getDescription());
        datePicker.setDate(project.getDate());
        setProjectType(project.getType());
        patchMode = project.getPatchMode();
        setPatchMode(patchMode);
        setStage(project.getStage(), phase);
        saveRequired = clearRequired;
        updateButtons();
        updateEnablement();
    }
}

private void setProjectType(ProjectType type) {
    this.project.setType(type);
    this.typeCombo.setSelectedIndex(type.ordinal() - 1);
}

private ProjectType getSelectedType() {
    return ProjectType.values()[typeCombo.getSelectedIndex() + 1];
}

private void setPatchMode(PatchMode mode) {
    if (patchMode != mode) {
        Workspace.getInstance().refreshPreview();
    }
    this.patchMode = mode;
    switch (patchMode) {
        case DEMO_PATCH:
            modeCombo.setSelectedIndex(1);
            break;
        case DEMO_HQ_FLATTEN:
            modeCombo.setSelectedIndex(2);
            break;
        case DISABLED:
        default:
            modeCombo.setSelectedIndex(0);
            break;
    }
}

private PatchMode getSelectedPatchMode() {
    switch (modeCombo.getSelectedIndex()) {
        case 1:
            this.patchMode = PatchMode.DEMO_PATCH;
            break;
        case 2:
            this.patchMode = PatchMode.DEMO_HQ_FLATTEN;
            break;
        default:
            this.patchMode = PatchMode.DISABLED;
            break;
    }
    return patchMode;
}

private Stage getStage() {
    return stage;
}

private void setStage(Stage stage, int newPhase) {
    this.phase = newPhase;
    this.stage = stage;
    project.setStage(stage);
    if (project == Workspace.getInstance().getCurrentProject()) {
        statusLabel.setText(this.stage.getLabel());
    } else {
        statusLabel.setText(Messages.get(strings[67]));
    }
}

private void updateButtons() {
	// 按当前阶段设置按钮的文本和图标
	Stage act = this.getStage();
	String given = Messages.get(strings[46]);
	String given2 = Messages.get((phase != 1) ? strings[24] : strings[28]);
	String label;
	ImageIcon icon;
	int size = 16;
	if (phase == 1) {
		label = Messages.get(strings[11]);
		icon = IconLoader.loadIconFromParts(strings[62], strings[29], size);
	} else {
		switch (act) {
			case DESIGN     : label = Messages.get(strings[60]); icon = IconLoader.loadIconFromParts(strings[45], strings[52], size); break;
			case COMPILED   : label = Messages.get(strings[30]); icon = IconLoader.loadIconFromParts(strings[21], strings[4], size); break;
			case PUBLISHED  : label = Messages.get(strings[9]); icon = IconLoader.loadIconFromParts(strings[31], strings[19], size); break;
			default         : label = ""; icon = IconLoader.loadIconFromParts(strings[37], "", size); break;
		}
	}
	runButton.setText(label);
	runButton.setIcon(icon);
	commitButton.setText(given);
	closeButton.setText(given2);
	patchButton.setIcon(IconLoader.loadIconFromParts(strings[68], strings[14], size));
}

@Override
public boolean handleKey(KeyEvent e) {
	return true;
}

/**
 * 显示此对话框，关闭后返回项目是否被更改。
 */
public boolean showAndWait() {
	Context2.getInstance().register(this);
	setVisible(true);
	Context2.getInstance().unregister(this);
	return modified;
}

// ---- Stage logic ----

private void registerListeners() {
	ComponentBinder.onChange(nameField, e -> markChanged());
	ComponentBinder.onChange(descriptionArea, e -> markChanged());
	datePicker.addActionListener(e -> markChanged());
	typeCombo.addActionListener(e -> markChanged());
	modeCombo.addActionListener(e -> { getSelectedPatchMode(); markChanged(); });

	commitButton.addActionListener(e -> saveAndReset());
	runButton.addActionListener(e -> handleStageAction());
	closeButton.addActionListener(e -> closeDialog());
}

private void handleStageAction() {
	switch (project.getStage()) {
		case DESIGN    : startPublish(); break;
		case COMPILED  : publishOutput(); break;
		case PUBLISHED : markCompiledIfIdle(); break;
	}
	updateEnablement();
}

private boolean markCompiledIfIdle() {
    if (phase == 1) {
        return false;
    }
    setStage(Stage.COMPILED, 2);
    syncWithProject(true);
    return true;
}

private void closeDialog() {
    if (phase != 1) {
        setVisible(false);
        return;
    }
    // 发布进行中时取消发布
    Workspace.getInstance().cancel();
    phase = 0;
}

private void updateEnablement() {
    boolean dialogEnabled = (phase != 1);
    ComponentBinder.setEnabledRecursively(this, dialogEnabled);
    this.commitButton.setEnabled((dialogEnabled) && (saveRequired));
    this.patchButton.setEnabled((dialogEnabled) && (patchMode != PatchMode.DISABLED));
    this.runButton.setEnabled((project == Workspace.getInstance().getCurrentProject()) && (dialogEnabled) && (!saveRequired));
    this.closeButton.setEnabled(((phase == 1) && (!Workspace.getInstance().isCancelling())) || ((dialogEnabled) && (!clearRequired)));
}

// ---- Publishing ----

private CompletableFuture<PublishResult> startPublish() {
    if (phase == 1) {
        return CompletableFuture.supplyAsync(() -> PublishResult.SKIPPED);
    }
    Workspace manager = Workspace.getInstance();
    if (manager.isRunning()) {
        Log.LOGGER.error(strings[42]);
        manager.stop(true, true, this);
        manager.cancel();
        manager.reset();
    }
    Set<?> activeIDs = manager.getActiveIds();
    int option = JOptionPane.showConfirmDialog(PublishDialog.this, Messages.get(strings[23], activeIDs.size()), Messages.get(strings[8], 3), JOptionPane.OK_CANCEL_OPTION);
    if (option == JOptionPane.CANCEL_OPTION) {
        return null;
    }
    if (getSelectedPatchMode() != PatchMode.DEMO_HQ_FLATTEN) {
        setPatchMode(PatchMode.DEMO_HQ_FLATTEN);
        if (!confirmAndSave()) {
            return null;
        } else {
            saveAndReset();
        }
    }
    this.wasEnabled = manager.isEnabled();
    manager.setEnabled(true);
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    phase = 1;
    syncWithProject(true);
    return manager.publish((Set) null).thenApplyAsync((PublishResult res) -> {
        if (res == PublishResult.SUCCESS) {
            markCompiled();
        } else {
            revertToDesign();
        }
        return res;
    }).exceptionally((Throwable e) -> {
        Log.LOGGER.error(strings[43]);
        Log.LOGGER.error(Log.stackTrace(e));
        if (phase < 2) {
            revertToDesign();
        }
        return PublishResult.SKIPPED;
    });
}

private void restoreState() {
    Workspace.getInstance().setEnabled(wasEnabled);
    discardCurrent();
    setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    updateButtons();
    updateEnablement();
    Workspace.getInstance().refresh();
}

private void revertToDesign() {
    setStage(Stage.DESIGN, 0);
    restoreState();
}

private void markCompiled() {
    setStage(Stage.COMPILED, 2);
    this.clearRequired = false;
    this.saveRequired = false;
    project.markClean();
    restoreState();
    modified = false;
    int option = JOptionPane.showConfirmDialog(this, Messages.get(strings[59]), Messages.get(strings[27]), JOptionPane.YES_NO_OPTION);
    if (option == JOptionPane.YES_OPTION) {
        SwingUtilities.invokeLater(() -> publishOutput());
    }
}

// ---- Helpers ----

public Path resolveOutputPath() {
    // 项目没有条目时不发布
    List<?> movies = project.getItems();
    if (movies.isEmpty()) {
        return null;
    }
    Object cls = null;
    Config config = AppContext3.getInstance().getConfig();
    if (config == null) {
        Log.LOGGER.error(strings[36]);
        return null;
    }
    Path selectedPath = config.getSelectedPath();
    Path defaultPath = config.getDefaultPath();
    if (CollectionUtil.isEmpty(selectedPath)) {
        // 改用默认路径
        selectedPath = defaultPath;
    }
    selectedPath = ChooserDialog.choosePath(Messages.get(strings[5]), selectedPath, this);
    if (selectedPath == null) {
        return null;
    }
    try {
        selectedPath = selectedPath.resolve(project.getName());
    } catch (Exception e) {
        Log.LOGGER.error(Log.stackTrace(e));
        selectedPath = selectedPath.resolve(strings[20]);
    }
    if (selectedPath.equals(defaultPath)) {
        try {
            selectedPath = selectedPath.resolve(strings[44]);
        } catch (Exception e) {
            Log.LOGGER.error(Log.stackTrace(e));
            return null;
        }
    }
    Path output = FileSource.normalize(selectedPath);
    if (!Defaults.isValidPath(output)) {
        output = null;
    }
    return output;
}

private boolean publishOutput() {
    if (phase == 1) {
        return false;
    }
    // 先将对话框的值写入项目
    syncWithProject(true);
    Path output = resolveOutputPath();
    if (output == null) {
        return false;
    }
    Workspace manager = Workspace.getInstance();
    Path sourceRoot = manager.getBuildDirectory();
    try {
        if (!Defaults.prepareDirectory(output, true)) {
            return false;
        }
        // 复制前先标记为已发布，失败时在下面回退
        setStage(Stage.PUBLISHED, 2);
        FileUtils.copyDirectory(sourceRoot.toFile(), output.toFile());
        manager.setPublishedPath(output);
        project.setOutputPath(output);
    } catch (Exception e) {
        // 复制失败时退回编译阶段
        setStage(Stage.COMPILED, 2);
        Log.LOGGER.error(strings[38] + sourceRoot + strings[53] + output);
        Log.LOGGER.error(Log.stackTrace(e));
        discardCurrent();
        JOptionPane.showMessageDialog(null, strings[41] + output, "", JOptionPane.ERROR_MESSAGE);
        return false;
    }
    updateButtons();
    int option = JOptionPane.showConfirmDialog(null, Messages.get(strings[40], strings[34], strings[10], output), "", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
    if (option == JOptionPane.YES_OPTION) {
        Desktop3.open(output);
    }
    return true;
}

private static final String[] strings;
private static final String decodedName;

static {
    strings = decodeStrings();
    decodedName = strings[44];
}

private static String[] decodeStrings() {
    String key = "\u001f@xO(6VJ\u0008\u001f@xO(7VO\u0008\u001f@xO(6VI\r\u000cPvOat\u001eRQ}Wdb\u0006\u0019]dLzs\u0015\u000cPvOat\u001eRF|Lgt\u0013RC{Olb\u0004\u0008'xODzh\u0001!\u0015\u001f@xO(6VJ\u0009uOa`\u0018\u0004\u0005fJoo\u0002\u0015\u000cPvOat\u001eRF{Nxn\u001a\u0019\u000b`J|k\u0013\u0011\u000cPvOat\u001eRWqS}e\u001a\u0015V|\u0010\u000bDg\u0003xr\u0014\u0010LgKmcV\u0008J\u000f\u000cPvOat\u001eRWaMfn\u0018\u001b\u0008\u001f@xO(7VL\u0019\u000cPvOat\u001eRUuWko\u001b\u0013Aq\rnk\u0017\u0008QqM\u0004\u0010JwH\u0008\u001f@xO(7VI\u0008\u001f@xO(6VN\u000c\u000cPvOat\u001eRAuWm\u000c\u000cPvOat\u001eRQmSm\u0009\u000fPvPku\u001f\u001e@\u0007\u000cW{Imd\u0002\u000c\u0015F{M{(\u0015\u0013HyLf\u0001Q\u0017\u000cPvOat\u001eRF{Nxn\u001a\u0019\u000bwLfa\u001f\u000eH\r\u000cPvOat\u001eRFxL{b\u0013\u000cPvOat\u001eRAqPku\u001f\u000cQ}Lf\u000c\u0015F{M{(\u0015\u0013HyLf\u0016\u000cPvOat\u001eRF{Nxn\u001a\u0019A:Was\u001a\u0019\u000e\u000cPvOat\u001eRFuMkb\u001a\u0006\u001fDz@mk\u000f\u000cPvOat\u001eRUaAdn\u0005\u0014\u000c\u0015F{M{(\u0015\u0013HyLf\u0012'xODzh\u0001!~IxU\\+'xO~\u0008\u001f@xO(6VJ\u000b(Mq\u0003xu\u0019\u0016@wW";
    String[] pieces = new String[69];
    int index = 0;
    int keyLength = key.length();
    int half = 8;
    int dataIndex = -1;
    int xorKeyBase = 83;
    boolean secondPart = false;
    while (true) {
        dataIndex++;
        String chunk = key.substring(dataIndex, dataIndex + half);
        char[] charArr = chunk.toCharArray();
        int ci = 0;
        // 每个片段至少处理一个字符
        do {
            charArr[ci] ^= (char) (xorKeyBase ^
                ((ci % 7 == 0) ? 47 : (ci % 7 == 1) ? 118 : (ci % 7 == 2) ? 71 : (ci % 7 == 3) ? 112 : (ci % 7 == 4) ? 91 : (ci % 7 == 5) ? 84 : 37));
            ci++;
        } while (ci < charArr.length);
        pieces[index++] = new String(charArr).intern();
        dataIndex += half;
        if (dataIndex < keyLength) {
            half = key.charAt(dataIndex);
            continue;
        }
        if (secondPart) {
            return pieces;
        }
        key = "r.\u00081\u001f\n`,)\u001f3 L4J>\u0019\u0017nk<\u001f/\u0017\ram5J)\u0019Yxw9\u00064\u0005\u0011(d)\u00050\u000ck8\u00053\u0005Vkm6\u00072\u0018\u000cA:\u00043\u0019\r(a4\u001a$V\u000ea>\u00061VH(2w\r/\u0019\u000ep\u000cr.\u00081\u001f\n`,?\u00053\u0013&V3\u000f}\u0006\u000bgh>\u0009)V\u001agw7\u000e}\u0018\u0016|\"9\u000f}\u0006\u000cjn2\u00195\u0013\u001d(v4J\u001fC{\u0008(\u001f\u0015l\"2\u0019}\u0004\u000cfl2\u0004:LY{v4\u001a-\u001f\u0017o\"2\u001e\u001cA4\u0007-\u001f\u0015al<J)\u001e\u001c(r)\u00057\u0013\u001a|\"=\u000b4\u001a\u001cl\u0009r.\u00081\u001f\n`g?\u000ck8\u00053\u0005Vkm6\u00072\u0018\u000er.\u00081\u001f\n`,8\u00050\u001b\u0010|\u000cr.\u00081\u001f\n`,5\u000b0\u0013\u0013a>\u00061VI(3w\u000b1\u001f\u001ef{{\u001e2\u0006\u0015a>\u00061VH(3w\r/\u0019\u000e$j{\\mLA8\u000ea>\u00061VH(1w\r/\u0019\u000ep\u0008a>\u00061VI(6\u0005c+\u001a1\u000f\u0004\"/\u0005}\u0008a>\u00061VI(4\u0006a:\u0004>\u0013\u0015\u0008a>\u00061VI(0\u0016r.\u00081\u001f\n`,+\u000b)\u0015\u0011em?\u000fs\u0018\u0016fg\u000er.\u00081\u001f\n`,(\u001e<\u0002\u000c{\u0018r.\u00081\u001f\n`,8\u00050\u0006\u0010dg?D>\u0019\u0017nk)\u0007\u000fr.\u00081\u001f\n`,8\u00050\u0006\u0010dg\rr.\u00081\u001f\n`,+\u000b)\u0015\u0011\u000ck8\u00053\u0005Vkm6\u00072\u0018\u0011r.\u00081\u001f\n`,+\u000b)\u0015\u0011em?\u000f\u0017r.\u00081\u001f\n`,+\u000b)\u0015\u0011em?\u000fs\u0006\u0018|a3\u000ea>\u00061VH(6w\r/\u0019\u000ep\u0002m0\u0014r.\u00081\u001f\n`,(\u001e<\u0002\u000c{,4\u001e5\u0013\u000b\rk8\u00053\u0005Vlk:\u00062\u0011\n";
        keyLength = "r.\u00081\u001f\n`,)\u001f3 L4J>\u0019\u0017nk<\u001f/\u0017\ram5J)\u0019Yxw9\u00064\u0005\u0011(d)\u00050\u000ck8\u00053\u0005Vkm6\u00072\u0018\u000cA:\u00043\u0019\r(a4\u001a$V\u000ea>\u00061VH(2w\r/\u0019\u000ep\u000cr.\u00081\u001f\n`,?\u00053\u0013&V3\u000f}\u0006\u000bgh>\u0009)V\u001agw7\u000e}\u0018\u0016|\"9\u000f}\u0006\u000cjn2\u00195\u0013\u001d(v4J\u001fC{\u0008(\u001f\u0015l\"2\u0019}\u0004\u000cfl2\u0004:LY{v4\u001a-\u001f\u0017o\"2\u001e\u001cA4\u0007-\u001f\u0015al<J)\u001e\u001c(r)\u00057\u0013\u001a|\"=\u000b4\u001a\u001cl\u0009r.\u00081\u001f\n`g?\u000ck8\u00053\u0005Vkm6\u00072\u0018\u000er.\u00081\u001f\n`,8\u00050\u001b\u0010|\u000cr.\u00081\u001f\n`,5\u000b0\u0013\u0013a>\u00061VI(3w\u000b1\u001f\u001ef{{\u001e2\u0006\u0015a>\u00061VH(3w\r/\u0019\u000e$j{\\mLA8\u000ea>\u00061VH(1w\r/\u0019\u000ep\u0008a>\u00061VI(6\u0005c+\u001a1\u000f\u0004\"/\u0005}\u0008a>\u00061VI(4\u0006a:\u0004>\u0013\u0015\u0008a>\u00061VI(0\u0016r.\u00081\u001f\n`,+\u000b)\u0015\u0011em?\u000fs\u0018\u0016fg\u000er.\u00081\u001f\n`,(\u001e<\u0002\u000c{\u0018r.\u00081\u001f\n`,8\u00050\u0006\u0010dg?D>\u0019\u0017nk)\u0007\u000fr.\u00081\u001f\n`,8\u00050\u0006\u0010dg\rr.\u00081\u001f\n`,+\u000b)\u0015\u0011\u000ck8\u00053\u0005Vkm6\u00072\u0018\u0011r.\u00081\u001f\n`,+\u000b)\u0015\u0011em?\u000f\u0017r.\u00081\u001f\n`,+\u000b)\u0015\u0011em?\u000fs\u0006\u0018|a3\u000ea>\u00061VH(6w\r/\u0019\u000ep\u0002m0\u0014r.\u00081\u001f\n`,(\u001e<\u0002\u000c{,4\u001e5\u0013\u000b\rk8\u00053\u0005Vlk:\u00062\u0011\n".length();
        half = 11;
        dataIndex = -1;
        xorKeyBase = 45;
        secondPart = true;
    }
}

}
