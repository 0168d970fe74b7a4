package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

public class TransformFrame extends JFrame
{
	private JPanel contentPanel;
	private JPanel mainPanel;

	private JPanel actionPanel = null;
	private JPanel sliderPanel;
	private JPanel timePanel;

	Element2 sceneObject = null;
	ProjectModel sceneHost = null;
	ItemNode node = null;

	Vector3d position = new Vector3d();
	double translateX = 0;
	double translateY = 0;
	double translateZ = 0;
	Vector3d center = Vectors.create();
	double rotation = 0;
	double scaleX = 0;
	double scaleY = 0;
	double scaleZ = 0;
	private JSlider primarySlider;
	private JSlider secondarySlider;
	private JSlider tertiarySlider;
	private JSlider quaternarySlider;
	private JSlider quinarySlider;
	private JSlider senarySlider;
	private JSlider timeSlider;

	public TransformFrame(MainWindow window, ItemNode itemNode)
	{
		if (itemNode == null)
		{
			return;
		}

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 700, 300);
		setPreferredSize(new Dimension(700, 700));
		this.contentPanel = new JPanel();
		this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(this.contentPanel);
		this.contentPanel.setLayout(new MigLayout("", _strings[21], _strings[23]));

		setAlwaysOnTop(true);

		sceneHost = window.getWorkspace();
		this.node = itemNode;
		sceneObject = this.node.getGeometry();
		if (sceneObject == null)
		{
			return;
		}

		if (node == null)
		{
			return;
		}

		this.mainPanel = new JPanel();
		this.mainPanel.setLayout(new MigLayout("", _strings[2], _strings[27]));
		this.contentPanel.add(this.mainPanel, _strings[6]);

		this.actionPanel = new JPanel();
		this.actionPanel.setLayout(new MigLayout("", _strings[2], _strings[24]));
		this.actionPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), _strings[10], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		this.mainPanel.add(this.actionPanel, _strings[6]);

		JLabel label = new JLabel(_strings[0]);
		this.actionPanel.add(label, _strings[31]);

		JLabel nameLabel = new JLabel(sceneObject.getName());
		this.actionPanel.add(nameLabel, _strings[12]);

		final JButton resetButton = new JButton(_strings[20]);
		resetButton.addActionListener(e ->
		{
			Flag[] flags = Config2.getFlags();
			Matrix4d transform2 = new Matrix4d();
			transform2.setIdentity();

			Flag[] flags2 = flags;
			sceneObject.applyTransform(transform2, sceneObject.createSnapshot(), true, true, true, true);
			if (sceneObject instanceof DocumentHandle)
			{
				sceneHost.getViewManager().select((Node2) sceneObject);
				if (sceneHost.getViewManager().getActiveView() == null)
				{
					return;
				}
				sceneHost.getViewManager().openInView((DocumentHandle) sceneObject, sceneHost.getViewManager().getActiveView(), null);
				if (flags2 != null)
				{
					return;
				}
			}
			if (sceneObject instanceof Document2)
			{
				if (sceneHost.getViewManager().getActiveView() == null)
				{
					return;
				}
				sceneHost.getViewManager().showInWalkView((Document2) sceneObject, sceneHost.getViewManager().getActiveView());
			}
		});
		this.actionPanel.add(resetButton, _strings[26]);

		final JButton sliderResetButton = new JButton(_strings[22]);
		sliderResetButton.addActionListener(e -> resetSliders());
		this.actionPanel.add(sliderResetButton, _strings[17]);

		this.sliderPanel = new JPanel();
		this.sliderPanel.setLayout(new MigLayout("", _strings[2], _strings[24]));
		this.sliderPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), _strings[11], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		this.mainPanel.add(this.sliderPanel, _strings[32]);

		RowValues primaryRow = this.node.getSliderRanges().primary;
		RowValues secondaryRow = this.node.getSliderRanges().secondary;
		RowValues tertiaryRow = this.node.getSliderRanges().tertiary;
		RowValues quaternaryRow = this.node.getSliderRanges().quaternary;
		RowValues quinaryRow = this.node.getSliderRanges().quinary;
		RowValues senaryRow = this.node.getSliderRanges().senary;

		Counter counter = new Counter(0);
		primarySlider = createSlider(primaryRow, counter);
		secondarySlider = createSlider(secondaryRow, counter);
		tertiarySlider = createSlider(tertiaryRow, counter);
		quaternarySlider = createSlider(quaternaryRow, counter);
		quinarySlider = createSlider(quinaryRow, counter);
		senarySlider = createSlider(senaryRow, counter);

		this.timePanel = new JPanel();
		this.timePanel.setLayout(new MigLayout("", _strings[2], _strings[24]));
		this.timePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), _strings[9], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		this.mainPanel.add(this.timePanel, _strings[3]);

		if (this.node.getAnimation() != null)
		{
			Settings2 properties = this.node.getProperties();
			this.node.setProperties(properties);
			timeSlider = createTimeSlider();
		}

		this.node.prepare();
		if (this.node.getAnimation() != null)
		{
			this.node.prepareAnimation();
		}

		resetSliders();
	}

	private void resetSliders()
	{
		this.position.set(0.0F, 0.0F, 0.0F);
		this.rotation = 0.0D;

		if (this.primarySlider != null)
		{
			this.primarySlider.setValue((this.primarySlider.getMaximum() + this.primarySlider.getMinimum()) / 2);
		}

		if (this.secondarySlider != null)
		{
			this.secondarySlider.setValue((this.secondarySlider.getMaximum() + this.secondarySlider.getMinimum()) / 2);
		}

		if (this.tertiarySlider != null)
		{
			this.tertiarySlider.setValue((this.tertiarySlider.getMaximum() + this.tertiarySlider.getMinimum()) / 2);
		}

		if (this.quaternarySlider != null)
		{
			this.quaternarySlider.setValue((this.quaternarySlider.getMaximum() + this.quaternarySlider.getMinimum()) / 2);
		}

		if (this.quinarySlider != null)
		{
			this.quinarySlider.setValue((this.quinarySlider.getMaximum() + this.quinarySlider.getMinimum()) / 2);
		}

		if (this.senarySlider != null)
		{
			this.senarySlider.setValue((this.senarySlider.getMaximum() + this.senarySlider.getMinimum()) / 2);
		}

		if (this.timeSlider != null)
		{
			this.timeSlider.setValue(0);
		}

		updateView(true, true);
	}

	private JSlider createTimeSlider()
	{
		JSlider slider = null;

		JLabel label = new JLabel(_strings[5]);
		this.timePanel.add(label, _strings[4]);

		long startTimeMillis = this.node.getStartTime().getTimeInMillis();

		long timeInMillis = this.node.getEndTime().getTimeInMillis();
		long duration = timeInMillis - startTimeMillis;
		long durationSeconds = duration / 1000;

		slider = new JSlider(0, 0, (int) durationSeconds, 0);
		slider.addChangeListener(new TimeChangeListener(this, startTimeMillis));
		slider.setMajorTickSpacing((int) durationSeconds / 10);
		slider.setPaintTicks(true);
		slider.setPaintLabels(true);
		this.timePanel.add(slider, _strings[14]);

		return slider;
	}

	private JSlider createSlider(RowValues r, Counter counter)
	{
		final Flag[] flags = Config2.getFlags();

		JSlider slider = null;
		Flag[] checkFlags = flags;
		if (r.enabled && r.visible)
		{
			JLabel label = new JLabel(r.name);
			this.sliderPanel.add(label, _strings[25] + counter.get() + _strings[19]);

			int midPoint = (int) (r.min + r.max) / 2;
			slider = new JSlider(0, (int) r.min, (int) r.max, midPoint);

			matched:
			{
				if (r.name.equals(_strings[15]))
				{
					this.translateX = midPoint;
					if (checkFlags != null)
					{
						break matched;
					}
				}
				if (r.name.equals(_strings[29]))
				{
					this.translateY = midPoint;
					if (checkFlags != null)
					{
						break matched;
					}
				}
				if (r.name.equals(_strings[13]))
				{
					this.translateZ = midPoint;
					if (checkFlags != null)
					{
						break matched;
					}
				}
				if (r.name.equals(_strings[8]))
				{
					this.scaleX = midPoint;
					if (checkFlags != null)
					{
						break matched;
					}
				}
				if (r.name.equals(_strings[30]))
				{
					this.scaleY = midPoint;
					if (checkFlags != null)
					{
						break matched;
					}
				}
				if (r.name.equals(_strings[28]))
				{
					this.scaleZ = midPoint;
				}
			}

			slider.addChangeListener(new SliderChangeListener(this, midPoint, r));
			slider.setMajorTickSpacing((int) r.tickSpacing);
			slider.setPaintTicks(true);
			slider.setPaintLabels(true);
			this.sliderPanel.add(slider, _strings[16] + counter.get() + _strings[7]);

			counter.set(counter.get() + 1);
		}
		return slider;
	}

	private void updateView(boolean moveChildren, boolean useInitialTransform)
	{
		AppDirectory appDirectory = Document3.getInstance().getDirectory();

		Vector3d appDirectoryPosition = appDirectory.convert(position, true);
		Vector3d appDirectoryScale = appDirectory.convert(new Vector3d(1.0D, 1.0D, 1.0D), true);

		appDirectoryScale.x = Math.abs(appDirectoryScale.x);
		appDirectoryScale.y = Math.abs(appDirectoryScale.y);
		appDirectoryScale.z = Math.abs(appDirectoryScale.z);

		Settings2 properties = null;

		Matrix4d identiy = new Matrix4d();
		identiy.setIdentity();
		Matrix4d transform2 = Transforms.create(appDirectoryPosition.x, appDirectoryPosition.y, appDirectoryPosition.z, this.rotation, this.center.x, this.center.y, this.center.z, identiy.m03, identiy.m13,
				identiy.m23, appDirectoryScale.x, appDirectoryScale.y, appDirectoryScale.z);

		if (useInitialTransform)
		{
			properties = this.node.getProperties();
		}
		else
		{
			properties = this.sceneObject.createSnapshot();
		}
		this.sceneObject.applyTransform(transform2, properties, true, true, moveChildren, true);

		Matrix4d transform3 = new Matrix4d(FormUtils.resolveTransform(properties, this.sceneObject));
		applyToChildren(this.node, transform2, transform3, moveChildren);
	}

	private void applyToChildren(ItemNode parentNode, Matrix4d parentNodeUpdate, Matrix4d parentFrameTransform, boolean moveChildren)
	{
		Flag[] flags = Config2.getFlags();

		ArrayList<ItemNode> children = parentNode.getChildren();
		Flag[] checkFlags = flags;
		if ((children != null) && (children.size() > 0))
		{
			Box2 bounds = parentNode.getGeometry().getExtent();

			Matrix4d pTransformationTmp = new Matrix4d();
			Iterator<ItemNode> childIter = children.iterator();
			boolean checkNext = checkFlags != null;
			while (true)
			{
				if (checkNext)
				{
					if (!childIter.hasNext())
					{
						return;
					}
					checkNext = false;
					continue;
				}

				ItemNode node = childIter.next();

				Lock lock = node.getLocks().get(0);
				boolean locked = lock.isLocked();
				Element2 geometry = node.getGeometry();
				if (locked)
				{
					Point3d childCenter = geometry.getExtent().getCenter();

					// children far enough from the parent are skipped
					if (bounds.distanceTo(childCenter.x, childCenter.y, childCenter.z) > 0.1D && checkFlags != null)
					{
						checkNext = true;
						continue;
					}
					if (lock.isLocked())
					{
						int messageCheck = JOptionPane.showConfirmDialog(this, _strings[1], _strings[18], JOptionPane.YES_NO_OPTION);
						if (messageCheck == JOptionPane.YES_OPTION)
						{
							lock.setLocked(false);
						}
						else
						{
							checkNext = true;
							continue;
						}
					}
				}
				pTransformationTmp.setIdentity();

				Settings2 properties = geometry.createSnapshot();
				Matrix4d transform = new Matrix4d(FormUtils.resolveTransform(properties, geometry));

				pTransformationTmp.mul(parentFrameTransform);
				pTransformationTmp.mul(parentNodeUpdate);

				Matrix4d transform3 = new Matrix4d(parentFrameTransform);
				transform3.invert();
				if (transform3 != null)
				{
					pTransformationTmp.mul(transform3);
				}

				applyToChildren(node, pTransformationTmp, parentFrameTransform, moveChildren);

				pTransformationTmp.mul(transform);

				geometry.applyTransform(pTransformationTmp, properties, false, true, moveChildren, true);
				checkNext = true;
			}
		}
	}

	private static final String[] _strings;

	// Decodes the packed string table: two packed parts, each split into
	// length-prefixed segments and XOR-masked with a per-part key.
	static
	{
		String[] decoded = new String[33];
		int count = 0;
		String packed = "ge\u007f\u0013p9>Ec)y\u0016|;.\u0002f|^a?#Q)s\np:jKz:\u0012z4!Gm:\u0017{w:Nhy\u001b;w\u001fLeu\u001d~w#V){\u0010qw'M\u007f\u007f^|#jCeu\u0010rh\u0006ynh\u0011b\n\rAlv\u00125gj\u0010%}\u000cz \u0008Alv\u00125gj\u0012\u0008v`w\u001b5\u007f9\u000b\rAlv\u00125gj\u0012%}\u000cz \u0006\u000enh\u0011b/\u0007qj{\u0012pw\u0012\u0004v`w\u001b\u0007ge\u007f\u0013p9>\u0004ofl\u001b\u0008Alv\u00125fj\u0012\u000bv{{\u0010f;+Vl:$\u000eAlv\u00125fj\u0012%}\u000cz 2\u000bv{{\u0010f;+Vl:&";
		int packedLength = "ge\u007f\u0013p9>Ec)y\u0016|;.\u0002f|^a?#Q)s\np:jKz:\u0012z4!Gm:\u0017{w:Nhy\u001b;w\u001fLeu\u001d~w#V){\u0010qw'M\u007f\u007f^|#jCeu\u0010rh\u0006ynh\u0011b\n\rAlv\u00125gj\u0010%}\u000cz \u0008Alv\u00125gj\u0012\u0008v`w\u001b5\u007f9\u000b\rAlv\u00125gj\u0012%}\u000cz \u0006\u000enh\u0011b/\u0007qj{\u0012pw\u0012\u0004v`w\u001b\u0007ge\u007f\u0013p9>\u0004ofl\u001b\u0008Alv\u00125fj\u0012\u000bv{{\u0010f;+Vl:$\u000eAlv\u00125fj\u0012%}\u000cz 2\u000bv{{\u0010f;+Vl:&".length();
		int segmentLength = 7;
		int offset = -1;
		int key = 84;
		boolean secondPart = false;
		while (true)
		{
			offset++;
			char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
			int index = 0;
			do
			{
				int mask;
				switch (index % 7)
				{
					case 0:
						mask = 118;
						break;
					case 1:
						mask = 93;
						break;
					case 2:
						mask = 78;
						break;
					case 3:
						mask = 42;
						break;
					case 4:
						mask = 65;
						break;
					case 5:
						mask = 3;
						break;
					default:
						mask = 30;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			}
			while (index < chars.length);

			decoded[count++] = new String(chars).intern();
			offset += segmentLength;
			if (offset < packedLength)
			{
				segmentLength = packed.charAt(offset);
				continue;
			}
			if (secondPart)
			{
				break;
			}
			secondPart = true;
			packed = "\u0016;!Eb1=\u0008\u0016;!Eb3=E\u000b91.B'd=\u001c*(D\rY?!@%neU,$N*t\r';>L6 x\u0019; L,t\u0006.9?F5]\r';>L6 n\u00197)L0s\u0006.9?F5]\u0002.\u0003\u0007\u0016;!Eb0=\u0008\u0016;!Eb2=E\n.\u0003\u0016N0oj(\u0005\u0010\u0007&=,E' G\u000b!,,G1l|\u0001;mp\u0007&=,E' D\u0008\u0016;!Eb0=E\r\u0016;!Eb0=Dr*[-w";
			packedLength = "\u0016;!Eb1=\u0008\u0016;!Eb3=E\u000b91.B'd=\u001c*(D\rY?!@%neU,$N*t\r';>L6 x\u0019; L,t\u0006.9?F5]\r';>L6 n\u00197)L0s\u0006.9?F5]\u0002.\u0003\u0007\u0016;!Eb0=\u0008\u0016;!Eb2=E\n.\u0003\u0016N0oj(\u0005\u0010\u0007&=,E' G\u000b!,,G1l|\u0001;mp\u0007&=,E' D\u0008\u0016;!Eb0=E\r\u0016;!Eb0=Dr*[-w".length();
			segmentLength = 7;
			offset = -1;
			key = 3;
		}
		_strings = decoded;
	}
}
