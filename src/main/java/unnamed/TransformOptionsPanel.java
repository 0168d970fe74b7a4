package unnamed;

import annotations.Nullable;

import java.util.List;

import javax.swing.JRadioButton;

public class TransformOptionsPanel extends BasePanel {
	private static final long serialVersionUID = 1L;

	private JRadioButton translateButton;
	private JRadioButton rotateButton;
	private JRadioButton snapButton;
	private JRadioButton mirrorButton;

	private @Nullable JRadioButton highlightButton;
	private @Nullable JRadioButton labelButton;
	private @Nullable JRadioButton scaleButton;
	private @Nullable LabelPanel labelPanel;
	private @Nullable LabelPanel scalePanel;

	private static final String[] labels;

	static {
		// Both packed strings hold length-prefixed chunks, each decoded with its own key.
		final String[] decoded = new String[32];
		int count = 0;
		String packed = "m3WKh>Qm*UJ4bXe gMte\u000ep?WIypD*=QWi~D\u0014m3WKh>Qm*UJ4bXe gJ}w\u0015m3WKh>Qm*UJ4|_v\"WWD~X\u0018m3WKh>Qm*UJ4xBa=UJmtil?L\u0012p?WIypD*9L@vcYp1L@\u0019m3WKh>Qm*UJ4y_c8TL|yB[8WQ\u0012m3WKh>Qm*UJ4|_v\"WW\u0016m3WKh>Qm*UJ4|_v\"WWD~Pb\u0018m3WKh>Qm*UJ4y_c8TL|yB[?V\u0017m3WKh>Qm*UJ4xBa=UJmtik>\u0010p?WIypD*9L@v|Yr5\u0010m3WKh>Qm*UJ4|Yr5";
		int length = packed.length();
		char chunkLength = '\u0014';
		int offset = -1;
		while (true) {
			offset++;
			decoded[count++] = decode(packed.substring(offset, offset + chunkLength), 48);
			offset += chunkLength;
			if (offset >= length) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		packed = "h'OQah\\2:OIb}K\u000ch'OQah\\2;N\\s\u000ch'OQah\\2%OKf\u0015u+OSp&Iu2MR,{Ah)TX\\f@\u0019u+OSp&Iu2MR,`Zy%RRwhZy\u0017OS\u0013u+OSp&Iu2MR,dAj-\u007fRm\u001ah'OQah\\2!TXn{Ah)TX-jOl<IRm\u0018h'OQah\\2!TXndAj-\u000e^byZu'N\u0012u+OSp&Iu2MR,{Ah)TX\u0016u+OSp&Iu2MR,dGn:OO\\aAh\u0013u+OSp&Iu2MR,z@}8\u007fRm\u0015u+OSp&Iu2MR,aG{ LTdaZ\u0014u+OSp&Iu2MR,`Zy%MRul\u0010u+OSp&Iu2MR,z@}8\u0016u+OSp&Iu2MR,`Zy%RRwhZy\u0014u+OSp&Iu2MR,dAj-\u007fUl}\u0016u+OSp&Iu2MR,{Ah)TX\\aAh\u001au+OSp&Iu2MR,`Zy%RRwhZy\u0017HRw\u0011h'OQah\\2 IZkeG{ T";
		length = packed.length();
		chunkLength = '\u000e';
		offset = -1;
		while (true) {
			offset++;
			decoded[count++] = decode(packed.substring(offset, offset + chunkLength), 40);
			offset += chunkLength;
			if (offset >= length) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		labels = decoded;
	}

	private static String decode(final String chunk, final int key) {
		final char[] chars = chunk.toCharArray();
		int index = 0;
		do {
			final int mask;
			switch (index % 7) {
			case 0:
				mask = 52;
				break;
			case 1:
				mask = 96;
				break;
			case 2:
				mask = 8;
				break;
			case 3:
				mask = 21;
				break;
			case 4:
				mask = 43;
				break;
			case 5:
				mask = 33;
				break;
			default:
				mask = 6;
				break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	TransformOptionsPanel(final AppContext4 value, final int buttonStyle) {
		super(value, buttonStyle);
		init();
	}

	@Nullable
	public JRadioButton getLabelButton() {
		return labelButton;
	}

	@Override
	public final boolean init() {
		addTranslateButton();
		addRotateButton();
		addSnapButton();
		addMirrorButton();
		addHighlightButton();
		addLabelControls();
		addScaleControls();
		return true;
	}

	public void addTranslateButton() {
		if (Feature.TOUCH_SCREEN.isEnabled()) {
			translateButton = null;
			return;
		}

		final List translateIcons = ButtonFactory.loadIcons(new String[] {
			labels[12], labels[18], labels[28]
		});

		translateButton = ButtonFactory.createRadioButton(Messages.EMPTY,
				translateIcons, getIconSize(), null, null, new Messages(
						labels[15]), getStyle());
		translateButton.addActionListener(e -> controller.toggleTranslate());
		add(translateButton);
	}

	public void addRotateButton() {
		if (Feature.TOUCH_SCREEN.isEnabled()) {
			rotateButton = null;
			return;
		}

		final List rotateIcons = ButtonFactory.loadIcons(new String[] {
			labels[21], labels[16], labels[29]
		});

		rotateButton = ButtonFactory.createRadioButton(Messages.EMPTY,
				rotateIcons, getIconSize(), null, null, new Messages(labels[13]),
				getStyle());
		rotateButton.addActionListener(e -> controller.toggleRotate());
		add(rotateButton);
	}

	public void addSnapButton() {
		if (!shouldShowSnapButton() || Feature.TOUCH_SCREEN.isEnabled()) {
			snapButton = null;
			return;
		}

		final List snapIcons = ButtonFactory.loadIcons(new String[] {
			labels[26], labels[23], labels[0], labels[2]
		});

		snapButton = ButtonFactory.createRadioButton(Messages.EMPTY,
		                                                  snapIcons, getIconSize(), null, null,
		                                                  new Messages(labels[14]), getStyle());
		snapButton.addActionListener(e -> controller.toggleSnap());
		add(snapButton);
	}

	public void addMirrorButton() {
		if (!Options.mirrorEnabled || Feature.TOUCH_SCREEN.isEnabled()) {
			mirrorButton = null;
			return;
		}

		final List mirrorIcons = ButtonFactory.loadIcons(new String[] {
			labels[7], labels[3], labels[22], labels[8]
		});

		mirrorButton = ButtonFactory.createRadioButton(Messages.EMPTY,
		        mirrorIcons, getIconSize(), null, null, new Messages(labels[1]),
		        getStyle());
		mirrorButton.addActionListener(e -> controller.toggleMirror());
		mirrorButton.setVisible(ViewSettings.getInstance().isMirrorVisible());
		add(mirrorButton);
	}

	public void addHighlightButton() {
		if (settings().isSimpleMode() || Feature.TOUCH_SCREEN.isEnabled()) {
			highlightButton = null;
			return;
		}

		final List highlightIcons = ButtonFactory.loadIcons(new String[] {
			labels[24], labels[9], labels[6]
		});

		highlightButton = ButtonFactory.createRadioButton(Messages.EMPTY,
		        highlightIcons, getIconSize(), null, null, new Messages(
		                labels[31]), getStyle());
		highlightButton.addActionListener(e -> controller.toggleHighlight());
		final TransformGizmo gizmo = TransformGizmo.getInstance();
		highlightButton.setSelected(gizmo.getFlipped());
		add(highlightButton);
	}

	public void addLabelControls() {
		if (settings().isSimpleMode() || Feature.TOUCH_SCREEN.isEnabled()) {
			labelButton = null;
			labelPanel = null;
			return;
		}

		final List labelIcons = ButtonFactory.loadIcons(new String[] {
			labels[25], labels[10], labels[4]
		});

		labelButton = ButtonFactory.createRadioButton(Messages.EMPTY, labelIcons,
		        getIconSize(), null, null, new Messages(labels[11]), getStyle());
		labelButton.addActionListener(e -> controller.toggleLabel());
		labelPanel = new LabelPanel(settings(), labels[20]);
		labelPanel.setVisible(false);
		add(labelButton);
	}

	public void addScaleControls() {
		if (settings().isSimpleMode() || Feature.TOUCH_SCREEN.isEnabled()) {
			scaleButton = null;
			scalePanel = null;
			return;
		}

		final List scaleIcons = ButtonFactory.loadIcons(new String[] {
			labels[27], labels[17], labels[30]
		});

		scaleButton = ButtonFactory.createRadioButton(Messages.EMPTY, scaleIcons,
		        getIconSize(), null, null, new Messages(labels[5]), getStyle());
		scaleButton.addActionListener(e -> controller.toggleScale());
		scalePanel = new LabelPanel(settings(), labels[19]);
		scalePanel.setVisible(false);

		add(scaleButton);
	}

	private boolean shouldShowSnapButton() {
		return Options.snapEnabled && !Feature.TOUCH_SCREEN.isEnabled();
	}

	public void applyOption(final boolean activate) {
		if (!rotateButton.isEnabled()) {
			return;
		}
		settings().apply(activate);
		refreshSelection(null);
	}

	private boolean hasBothControls() {
		return (labelButton != null) && (scaleButton != null);
	}

	/**
	 * Updates the button states from the current settings.
	 * 
	 * @param painter
	 *            when not null, the rotate button's enabled state is also
	 *            refreshed from the lock state
	 */
	public void refreshSelection(final String painter) {
		if (!settings().isPanelActive()) {
			return;
		}

		final TransformGizmo gizmo = TransformGizmo.getInstance();
		
		if (translateButton != null) {
			translateButton.setSelected(settings().isTranslate());
		}
		if (rotateButton != null) {
			rotateButton.setSelected(settings().isRotate());
			rotateButton.setEnabled(settings().getSelection().size() > 1);
		}
		if (snapButton != null) {
			snapButton.setSelected(settings().isSnap());
		}
		if (mirrorButton != null) {
			mirrorButton.setSelected(settings().isMirror());
		}
		if (highlightButton != null ) {
			highlightButton.setSelected(gizmo.getFlipped());
		}

		syncSelection();

		if (painter == null) {
			return;
		}

		if (rotateButton != null) {
			rotateButton.setEnabled(!settings().isLocked());
		}
	}

	public void syncSelection() {
		final Flag[] flags = BasePanel.getFlags();
		if (!hasBothControls()) {
			return;
		}

		final TransformGizmo gizmo = TransformGizmo.getInstance();
		final Node2 selectedNode = Application.getSelectedNode();
		final boolean hasNode = selectedNode != null;
		final TransformMode[] transformModes = selectedNode != null ? selectedNode.getTransformModes() : new TransformMode[0];
		if (!hasNode || CollectionUtil.isEmpty(transformModes)) {
			labelButton.setSelected(false);
			labelButton.setEnabled(false);
			labelPanel.setVisible(false);
			scaleButton.setSelected(false);
			scaleButton.setEnabled(false);
			scalePanel.setVisible(false);
		}
		int index = 0;
		// With flags present, the first mode is read before the bounds check.
		boolean skipBoundsCheck = flags != null;
		while (skipBoundsCheck || index < transformModes.length) {
			skipBoundsCheck = false;
			switch (transformModes[index]) {
			case TRANSLATE:
				labelButton.setEnabled(true);
				break;
			case ROTATE:
				scaleButton.setEnabled(true);
				if (flags != null) {
					labelButton.setEnabled(true);
				}
				break;
			default:
				break;
			}
			index++;
		}
		boolean labelSelected = false;
		boolean scaleSelected = false;
		if (gizmo != null) {
			switch (gizmo.mode) {
			case TRANSLATE:
				labelSelected = hasNode;
				break;
			case ROTATE:
				scaleSelected = hasNode;
				if (flags != null) {
					labelSelected = hasNode;
				}
				break;
			default:
				break;
			}
		}

		labelButton.setSelected(labelSelected);
		if (labelSelected) {
			labelPanel.attachTo(labelButton);
		}
		labelPanel.setVisible(labelSelected);
		scaleButton.setSelected(scaleSelected);
		if (scaleSelected) {
			scalePanel.attachTo(scaleButton);
		}
		scalePanel.setVisible(scaleSelected);
	}
}
