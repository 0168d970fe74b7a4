package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class TripleTogglePanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	private static final Color colorRed = Color.RED;
	private static final Color colorGreen = Color.GREEN;
	private static final Color colorBlue = Color.BLUE;
	private static final Color colorGray = Color.GRAY;
	private static final Border matteBorder = BorderFactory.createMatteBorder(1, 1, 1, 1, colorGray);
	private static final Border emptyBorder = new EmptyBorder(0, 0, 0, 0);
	private static final Font plainFont;
	private static final Font boldFont;
	private ActiveProject listener = null;
	private Settings settings = Settings.getInstance();
	private JToggleButton firstToggle;
	private JToggleButton secondToggle;
	private JToggleButton thirdToggle;
	JComboBox<Profile> comboBox;
	private JButton iconButton;
	private JPanel controlPanel;
	private JTextField firstField;
	private JTextField secondField;
	private JTextField thirdField;
	private JPanel contentPanel;
	private ItemBrowserDialog infoDialog;
	
	public Settings getSettings() 
	{
		return settings;
	}

	public void setSettings(Settings settings) 
	{
		this.settings = settings;
	}

	public JToggleButton getFirstToggle() 
	{
		return firstToggle;
	}

	public JToggleButton getSecondToggle() 
	{
		return secondToggle;
	}

	public JToggleButton getThirdToggle() 
	{
		return thirdToggle;
	}
	
	public void setListener(ActiveProject listeningComponent) 
	{
		this.listener = listeningComponent;
	}

	public JTextField getFirstField() 
	{
		return firstField;
	}

	public JTextField getSecondField() 
	{
		return secondField;
	}

	public JTextField getThirdField() 
	{
		return thirdField;
	}

	public void toggleFirst()
	{
		if (firstToggle.isEnabled())
			firstToggle.setSelected(!firstToggle.isSelected());
	}
	
	public void toggleSecond()
	{
		if (secondToggle.isEnabled())
			secondToggle.setSelected(!secondToggle.isSelected());
	}
	
	public void toggleThird()
	{
		if (thirdToggle.isEnabled())
			thirdToggle.setSelected(!thirdToggle.isSelected());
	}

	public void setFirstText(String text)
	{
		firstToggle.setText(text);
	}
	
	public void setSecondText(String text)
	{
		secondToggle.setText(text);
	}
	
	public void setThirdText(String text)
	{
		thirdToggle.setText(text);
	}
	
	public TripleTogglePanel(ActiveProject listeningComponent) 
	{
		try
		{
			// Save args
			this.listener = listeningComponent;
			
			// Configure panel
			setLayout(new MigLayout(strings[7], strings[31], strings[5]));
			setPreferredSize(new Dimension(465, 48));
			
			// Create content panel
			contentPanel = new JPanel();
			contentPanel.setLayout(new MigLayout(strings[18], strings[0], strings[8]));
			String buttonSizeText = strings[15];
			
			// First toggle
			{
				// Create button
				List icons = ButtonFactory.loadIcons(strings[12], strings[21]);
				firstToggle = ButtonFactory.createToggleButton(Messages.DEFAULT, icons, buttonSizeText, new Messages(strings[22], ""), 20, true);
				firstToggle.addActionListener(e -> 
				{
					handleToggle(firstToggle);
				});
				
				// Add button
				contentPanel.add(firstToggle, strings[32]);
			}
			
			// Second toggle
			{
				
				// Create button
				List icons = ButtonFactory.loadIcons(strings[9], strings[2]);
				secondToggle = ButtonFactory.createToggleButton(Messages.DEFAULT, icons, buttonSizeText, new Messages(strings[10], ""), 20, true);
				secondToggle.addActionListener(e -> 
				{
					handleToggle(secondToggle);
				});
				
				// Add button
				contentPanel.add(secondToggle, strings[34]);
			}
			
			// Third toggle
			{
				// Create button
				List icons = ButtonFactory.loadIcons(strings[24], strings[27]);
				thirdToggle = ButtonFactory.createToggleButton(Messages.DEFAULT, icons, buttonSizeText, new Messages(strings[10], ""), 20, true);
				thirdToggle.addActionListener(e -> 
				{
					handleToggle(thirdToggle);
				});
				
				// Add button
				contentPanel.add(thirdToggle, strings[4]);
			}

			// Controls
			{
				// Create container panel
				controlPanel = new JPanel();
				add(controlPanel, strings[28]);
				controlPanel.setLayout(new MigLayout("", strings[23], strings[29]));

				// Create dialog button
				String iconGroup = strings[1];
				iconButton = new JButton();
				iconButton.addActionListener(e -> 
				{
					showDialog();
				});
				iconButton.setIcon(IconLoader.loadIconFromParts(iconGroup, strings[13], 20));
				iconButton.setSelectedIcon(IconLoader.loadIconFromParts(iconGroup, strings[11], 20));
				iconButton.setRolloverIcon(IconLoader.loadIconFromParts(iconGroup, strings[14], 20));
				controlPanel.add(iconButton, strings[30]);
				
				// Profile combo box
				comboBox = new JComboBox<>();
				comboBox.setEditable(false);
				controlPanel.add(comboBox, strings[25]);
				comboBox.setRenderer(new ComboRenderer());
			}
			
			// Create text fields
			{
				String defaultFieldText = strings[26];
				firstField = new JTextField(defaultFieldText);
				styleField(firstField);
				contentPanel.add(firstField, strings[20]);
				
				secondField = new JTextField(defaultFieldText);
				styleField(secondField);
				contentPanel.add(secondField, strings[17]);
				
				thirdField = new JTextField(defaultFieldText);
				styleField(thirdField);
				contentPanel.add(thirdField, strings[16]);
				
				firstField.setEditable(false);
				secondField.setEditable(false);
				thirdField.setEditable(false);
			}

			// Add content panel
			add(contentPanel, strings[3]);
		}
		catch (Exception x)
		{
			Log.logger.error(x);
		}
	}
	
	private void showDialog() 
	{
		ToolFrame parentFrame = (ToolFrame) listener.getFrame();
		infoDialog = new ItemBrowserDialog(parentFrame, Messages.get(strings[19], new Object[0]), true);
		infoDialog.showDialog();
		infoDialog = null;
	}

	private void styleField(JTextField field) 
	{
		field.setFont(plainFont);
		field.setHorizontalAlignment(JTextField.RIGHT);
		field.setMargin(new Insets(20, 0, 0, 30));
		field.setBorder(new CompoundBorder(emptyBorder, matteBorder));
	}
	
	public void syncState()
	{
		if (listener == null)
			return;
		
		// Get flipped
		TransformGizmo gizmo = TransformGizmo.getInstance();
		boolean flipped = gizmo.getFlipped();
		if (flipped) // Reset locks if flipped
		{
			firstToggle.setSelected(false);
			secondToggle.setSelected(false);
			thirdToggle.setSelected(false);
			firstToggle.setEnabled(false);
			secondToggle.setEnabled(false);
			thirdToggle.setEnabled(false);
			return;
		}
		
		// Set selection from gizmo state
		firstToggle.setSelected(gizmo.getDragEnabled());
		secondToggle.setSelected(gizmo.getScaleEnabled());
		thirdToggle.setSelected(gizmo.getLockEnabled());
		
		// Highlight selected fields
		highlightField(firstField, firstToggle.isSelected(), colorRed);
		highlightField(secondField, secondToggle.isSelected(), colorGreen);
		highlightField(thirdField, thirdToggle.isSelected(), colorBlue);
		
		firstToggle.setEnabled(!secondToggle.isSelected() || !thirdToggle.isSelected());
		secondToggle.setEnabled(!firstToggle.isSelected() || !thirdToggle.isSelected());
		thirdToggle.setEnabled(!firstToggle.isSelected() || !secondToggle.isSelected());
	}

	private void handleToggle(JToggleButton button) 
	{
		int[] flags = getFlags();
		if (listener == null)
			return;
		
		// Get flipped
		TransformGizmo gizmo = TransformGizmo.getInstance();
		boolean flipped = gizmo.getFlipped();
		if (flipped) // Reset locks if flipped
		{
			firstToggle.setSelected(false);
			secondToggle.setSelected(false);
			thirdToggle.setSelected(false);
			firstToggle.setEnabled(false);
			secondToggle.setEnabled(false);
			thirdToggle.setEnabled(false);
			gizmo.setDragEnabled(false);
			gizmo.setLockEnabled(false);
			gizmo.setScaleEnabled(false);
			return;
		}
		
		// Set other buttons based on current
		if (button == firstToggle) 
		{
			thirdToggle.setEnabled(!(firstToggle.isSelected() && secondToggle.isSelected()));
			secondToggle.setEnabled(!(firstToggle.isSelected() && thirdToggle.isSelected()));
			gizmo.setDragEnabled(firstToggle.isSelected());
			
			// Highlight selected fields
			highlightField(firstField, firstToggle.isSelected(), colorRed);
			if (flags == null) return;
		}
		
		if (button == secondToggle)
		{
			thirdToggle.setEnabled(!(secondToggle.isSelected() && firstToggle.isSelected()));
			firstToggle.setEnabled(!(secondToggle.isSelected() && thirdToggle.isSelected()));
			gizmo.setScaleEnabled(secondToggle.isSelected());
			
			// Highlight selected fields
			highlightField(secondField, secondToggle.isSelected(), colorGreen);
			if (flags == null) return;
		}
		
		if (button == thirdToggle) 
		{
			firstToggle.setEnabled(!(thirdToggle.isSelected() && secondToggle.isSelected()));
			secondToggle.setEnabled(!(thirdToggle.isSelected() && firstToggle.isSelected()));
			gizmo.setLockEnabled(thirdToggle.isSelected());
			
			// Highlight selected fields
			highlightField(thirdField, thirdToggle.isSelected(), colorBlue);
		}
	}
	
	private void highlightField(JTextField field, boolean isSelected, Color borderColor) 
	{
		int[] flags = getFlags();
		// Set styles based on boolean
		if (isSelected) 
		{
			field.setFont(boldFont);
			field.setBorder(new CompoundBorder(emptyBorder, BorderFactory.createMatteBorder(2, 2, 2, 2, borderColor)));
			if (flags == null) return;
		}
		field.setFont(plainFont);
		field.setBorder(new CompoundBorder(emptyBorder, matteBorder));
	}
	
	public void selectCurrentItem(Context2 context)
	{
		int[] flags = getFlags();
		//Add listener
		comboBox.addActionListener(new ComboListener(this));
		//Get all items
		Profile[] items =  Application.listProfiles(true);
		
		//Apply all items
		comboBox.setModel(new DefaultComboBoxModel<Profile>(items));
		
		//Select the item that is its owner's active profile, the first one if none is
		int index = 0;
		for (int i = 0; (flags != null && i == 0) || i < comboBox.getItemCount(); i++)
		{
			Profile item = comboBox.getItemAt(i);
			Profile instanceProfile = item.getOwner() != null ? item.getOwner().getActiveProfile() : null;
			if (instanceProfile != null && item.equals(instanceProfile))
				index = i;
		}
		comboBox.setSelectedIndex(index);
	}

	public void reloadItems() 
	{
		//Get all items
		Profile[] items =  Application.listProfiles(true);
		
		//Apply all items
		comboBox.setModel(new DefaultComboBoxModel<Profile>(items));
			
		//Send reload event if the dialog is active
		if (infoDialog != null)
			infoDialog.reload();
			
		//Select active index
		selectActiveItem();
	}

	public void selectActiveItem() 
	{
		int[] flags = getFlags();
		//Get active
		Profile active = Application.getInstance().getActiveProfile();
		int selectedIndex = comboBox.getSelectedIndex();
		
		for (int i = 0; (flags != null && i == 0) || i < comboBox.getItemCount(); i++)
		{
			if (active.matches(comboBox.getItemAt(i))) 
			{
				//Only set if the item is different
				if (selectedIndex == i)
					return;
				comboBox.setSelectedIndex(i);
				if (flags == null)
					return;
			}
		}
	}
	public static void setFlags(int[] flags) 
	{
		TripleTogglePanel.flags = flags;
	}
	public static int[] getFlags()
	{
		return flags;
	}

	private static int[] flags;
	static
	{
		setFlags(null);
	}
	private static final String[] strings;
	static
	{
		// Decode the string table
		String[] decoded = new String[35];
		int count = 0;
		String data = "~!?\u0018\u001a|1x'9$\u000fa)R!?\"3t4J\u000b9\u000cL\u001f\u000b\u0011\u001b<2J\u001b\u0003\u0013\r\u0011L\u001f\u000b\u0011\u001b<2J\u001b\u0003\u0013\r<?z\u0013\n\rF\u0019\u0008\u0013H#f\u0015P\u0003\r\u0007d\u0008F\u0019\u0008\u0013H'f\u0015\u0002~!\u0006a\u0015\u0005\u0013\u0007t\u0008L\u0012\u0017\u001a\u001c`f\u0015\u0002~!\u000eL\u001f\u000b\u0011\u001b<2J\u001b\u0003\u0013\r<?\u0015Q\u000e\r\u000f\u0004v2J\u001b\u0003\u0013\r=']\u0015\u0017Q\u001cz6\u000fG\u000e\u000b\u0008\u001bv\u0019V\u0019\u0008\u001a\u000bg#A\u000eL\u001f\u000b\u0011\u001b<2J\u001b\u0003\u0013\r<>\u0006G\u000e\u000b\u0008\u001bv\u000cG\u000e\u000b\u0008\u001bv\u0019M\u0013\u0012\u001a\u001a\nD\u0004\r\u000c<|!B\u0010\u0001\u000eF\u0019\u0008\u0013H&f\u0015P\u0003\r\u0007d>\u000eF\u0019\u0008\u0013H f\u0015P\u0003\r\u0007d>";
		int dataLength = "~!?\u0018\u001a|1x'9$\u000fa)R!?\"3t4J\u000b9\u000cL\u001f\u000b\u0011\u001b<2J\u001b\u0003\u0013\r\u0011L\u001f\u000b\u0011\u001b<2J\u001b\u0003\u0013\r<?z\u0013\n\rF\u0019\u0008\u0013H#f\u0015P\u0003\r\u0007d\u0008F\u0019\u0008\u0013H'f\u0015\u0002~!\u0006a\u0015\u0005\u0013\u0007t\u0008L\u0012\u0017\u001a\u001c`f\u0015\u0002~!\u000eL\u001f\u000b\u0011\u001b<2J\u001b\u0003\u0013\r<?\u0015Q\u000e\r\u000f\u0004v2J\u001b\u0003\u0013\r=']\u0015\u0017Q\u001cz6\u000fG\u000e\u000b\u0008\u001bv\u0019V\u0019\u0008\u001a\u000bg#A\u000eL\u001f\u000b\u0011\u001b<2J\u001b\u0003\u0013\r<>\u0006G\u000e\u000b\u0008\u001bv\u000cG\u000e\u000b\u0008\u001bv\u0019M\u0013\u0012\u001a\u001a\nD\u0004\r\u000c<|!B\u0010\u0001\u000eF\u0019\u0008\u0013H&f\u0015P\u0003\r\u0007d>\u000eF\u0019\u0008\u0013H f\u0015P\u0003\r\u0007d>".length();
		char chunkLength = '\u0018';
		int offset = -1;
		decode:
		while (true)
		{
			int key = 117;
			offset++;
			String chunk = data.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true)
			{
				char[] chars = chunk.toCharArray();
				int index = 0;
				do
				{
					int mask;
					switch (index % 7)
					{
						case 0:
							mask = 80;
							break;
						case 1:
							mask = 9;
							break;
						case 2:
							mask = 17;
							break;
						case 3:
							mask = 10;
							break;
						case 4:
							mask = 29;
							break;
						case 5:
							mask = 102;
							break;
						default:
							mask = 51;
							break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				}
				while (index < chars.length);
				
				String value = new String(chars).intern();
				decoded[count++] = value;
				offset += chunkLength;
				if (stage == 0)
				{
					if (offset >= dataLength)
						break decode;
					chunkLength = data.charAt(offset);
				}
				else
				{
					if (offset < dataLength)
					{
						chunkLength = data.charAt(offset);
						continue decode;
					}
					data = "*tq|z\u0006\u0000s\u0011*ngtl\u0007O4igk \u0001I7vg\u000e \u007fnu.D\u0000s6eka\u0002X\u0011*ymw}ZT,}eukZX\u001cul\u00167hkib\u0010T,}euk[F*hqm \u0001I3\u0008\u0018GY(;E\u0001\u001e\u000e*ymw}ZT,}eukZZ\u000e \u007fnu.D\u0000s6eka\u0002X\u0005s42)>\u0011*ymw}ZT,}eukZZ\u001cul\u0008 \u007fnu.D\u0000s\u0002\u0018G\u0008 \u007fnu.E\u0000s\u0008\u0018}pvy({\u001e\u0008 \u007fnu.E\u0000s\u0006\u0007scua\u0012\u0008 \u007fnu.G\u0000s";
					dataLength = "*tq|z\u0006\u0000s\u0011*ngtl\u0007O4igk \u0001I7vg\u000e \u007fnu.D\u0000s6eka\u0002X\u0011*ymw}ZT,}eukZX\u001cul\u00167hkib\u0010T,}euk[F*hqm \u0001I3\u0008\u0018GY(;E\u0001\u001e\u000e*ymw}ZT,}eukZZ\u000e \u007fnu.D\u0000s6eka\u0002X\u0005s42)>\u0011*ymw}ZT,}eukZZ\u001cul\u0008 \u007fnu.D\u0000s\u0002\u0018G\u0008 \u007fnu.E\u0000s\u0008\u0018}pvy({\u001e\u0008 \u007fnu.E\u0000s\u0006\u0007scua\u0012\u0008 \u007fnu.G\u0000s".length();
					chunkLength = '\u0008';
					offset = -1;
				}
				key = 19;
				offset++;
				chunk = data.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
		strings = decoded;
		plainFont = new Font(strings[33], Font.PLAIN, 11);
		boldFont = new Font(strings[6], Font.BOLD, 11);
	}
}
