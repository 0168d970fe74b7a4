package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

/**
 * A universal panel that can be assigned to any context.
 * It provides a search bar with filter configuration options.
 * The user can define specific fields to search across,
 * while the filtering itself is handled by the registered listeners,
 * making it suitable for any type of data and context.
 * 
 */
public class FilterPanel extends JPanel {

	private static final Font inputFont;
	private static final String nameKey;
	private static final String valueKey;
	private static final String typeKey;
	private static final String operatorKey;
	private static final String checkKey;
	private static final String iconPrefix;
	Context2 owner;

	JTextField textField;

	String placeholder = Messages.get(FilterPanel.stringTable[3]);
	Color accentColor = null;

	private Color defaultColor = Color.GRAY;
	private Color activeColor = Color.BLUE;

	private boolean filterActive = false;

	private ArrayList<Settings2> filters = null;

	private JButton clearButton;

	private final EventListenerList listeners = new EventListenerList();

	private String[] selectedValues = null;

	ActionListener escapeAction = evt -> {
		if (!textField.getText().equals(placeholder)) {
			reset();
			textField.setText(placeholder);
		}
		if (owner != null) {
			owner.escapePressed();
		}
	};

	public void addFilterListener(FilterListener listener) {
		Guard[] guards = FilterPanel.getPending();
		FilterListener[] currentListeners = this.listeners.getListeners(FilterListener.class);
		for (FilterListener currentListener : currentListeners) {
			if (currentListener == listener)
				return;
		}
		this.listeners.add(FilterListener.class, listener);
	}

	public void removeFilterListener(FilterListener listener) {
		this.listeners.remove(FilterListener.class, listener);
	}

	public FilterListener[] getFilterListeners() {
		return this.listeners.getListeners(FilterListener.class);
	}

	private void bindEscapeKey() {
		KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		registerKeyboardAction(escapeAction, escapeKey, WHEN_IN_FOCUSED_WINDOW);
	}

	private void unbindEscapeKey() {
		KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		unregisterKeyboardAction(escapeKey);
	}

	public FilterPanel(Context2 context, String[] columnFilters) {
		this(context, columnFilters, null);
	}

	public FilterPanel(Context2 context, String[] columnFilters, String[] initialValues) {
		Guard[] guards = FilterPanel.getPending();
		owner = context;
		filters = parseFilters(columnFilters);
		selectedValues = initialValues;
		initLayout();
		if (guards != null) {
			Guard.register(new Guard[2]);
		}
	}

	private static ArrayList<Settings2> parseFilters(String[] columnFilters) {
		ArrayList<Settings2> result = new ArrayList<>();
		for (String filterEntry : columnFilters) {
			String[] parts = filterEntry.trim().split(";");
			Settings2 config = new Settings2();
			for (String keyValue : parts) {
				String[] pair = keyValue.trim().split("=");
				if (pair.length == 2) {
					String Key = pair[0].trim();
					String Value = pair[1].trim();
					if (Key.equals(FilterPanel.stringTable[11])) {
						String label = Messages.get(FilterPanel.stringTable[1] + Value);
						if (label.startsWith("filter.column.")) {
							label = Value;
						}
						config.put(FilterPanel.stringTable[35], label);
					} else if (Key.equals(FilterPanel.stringTable[38])) {
						config.put(FilterPanel.stringTable[32], Value);
					} else if (Key.equals(FilterPanel.stringTable[6])) {
						config.put(FilterPanel.stringTable[18], FilterCondition.fromText(Value));
					} else if (Key.equals(FilterPanel.stringTable[29])) {
						config.put(FilterPanel.stringTable[37], FilterCondition.fromNumber(Value));
					} else {
						Log.logger.warn(FilterPanel.stringTable[20], Key);
					}
				}
			}
			result.add(config);
		}
		return result;
	}

	private void initLayout() {
		setLayout(new MigLayout(FilterPanel.stringTable[28], FilterPanel.stringTable[2], FilterPanel.stringTable[12]));

		JPanel inputArea = new JPanel();
		add(inputArea, FilterPanel.stringTable[23]);
		inputArea.setLayout(new MigLayout(FilterPanel.stringTable[36], FilterPanel.stringTable[24], FilterPanel.stringTable[5]));

		addSearchField(inputArea);
		addFilterCheckBoxes(inputArea);
		addClearButton(inputArea);
	}

	private void addSearchField(JPanel container) {
		textField = new JTextField();
		textField.setFont(inputFont);
		textField.setText(placeholder);
		textField.setForeground(defaultColor);
		container.add(textField, FilterPanel.stringTable[10]);
		textField.setColumns(10);
		textField.addFocusListener(createFocusHandler());
		textField.addKeyListener(new FilterKeyListener(this));
	}

	private FocusAdapter createFocusHandler() {
		return new FilterFocusListener(this);
	}

	private void addClearButton(JPanel container) {
		clearButton = new JButton();
		clearButton.setFocusPainted(false);
		clearButton.setIcon(IconLoader.loadIconFromParts(FilterPanel.stringTable[33], FilterPanel.stringTable[19], 12));
		clearButton.setEnabled(false);
		clearButton.addActionListener(evt -> {
			reset();
			textField.setText(placeholder);
			textField.setForeground(defaultColor);
		});
		container.add(clearButton, FilterPanel.stringTable[26]);
	}

	private void addFilterCheckBoxes(JPanel container) {
		JPanel optionsPanel = new JPanel();
		optionsPanel.setBorder(null);
		optionsPanel.setVisible(false);
		optionsPanel.setLayout(new MigLayout("", FilterPanel.stringTable[16], FilterPanel.stringTable[8]));
		add(optionsPanel, FilterPanel.stringTable[30]);

		JCheckBox[] checkboxes = new JCheckBox[filters.size()];
		int index = 0;
		for (Settings2 filter : filters) {
			String label = (String) filter.get(FilterPanel.nameKey);
			String value = (String) filter.get(FilterPanel.valueKey);
			checkboxes[index] = new JCheckBox(label);
			filter.put(FilterPanel.stringTable[15], checkboxes[index]);
			checkboxes[index].addActionListener(evt -> onTextEdited());
			checkboxes[index].setSelected(isPreselected(value));
			optionsPanel.add(checkboxes[index], FilterPanel.stringTable[40] + index + FilterPanel.stringTable[7]);
			index++;
		}

		JToggleButton toggleButton = new JToggleButton();
		toggleButton.setFocusPainted(false);
		toggleButton.setIcon(IconLoader.loadIconFromParts(FilterPanel.stringTable[13], FilterPanel.stringTable[4], 12));
		toggleButton.setRolloverIcon(IconLoader.loadIconFromParts(FilterPanel.stringTable[33], FilterPanel.stringTable[31], 12));
		toggleButton.setSelectedIcon(IconLoader.loadIconFromParts(FilterPanel.stringTable[33], FilterPanel.stringTable[39], 12));
		toggleButton.addActionListener(evt -> optionsPanel.setVisible(toggleButton.isSelected()));
		container.add(toggleButton, FilterPanel.stringTable[14]);
	}

	private boolean isPreselected(String columnValue) {
		if (CollectionUtil.isEmpty(selectedValues))
			return true;
		return Arrays.asList(selectedValues).indexOf(columnValue) != -1;
	}

	final void onTextEdited() {
		if (!textField.getText().equals(placeholder)) {
			applyFilter(textField.getText().trim());
			if (!filterActive) {
				textField.setForeground(activeColor);
				textField.setFont(new Font(FilterPanel.stringTable[17], Font.BOLD, 11));
				filterActive = true;
				bindEscapeKey();
				clearButton.setEnabled(true);
			}
			if (owner != null) {
				owner.filterApplied(null);
			}
		}
	}

	public void reset() {
		detachFilters();
		filterActive = false;
		textField.setText(placeholder);
		Guard[] guards = FilterPanel.getPending();
		unbindEscapeKey();
		clearButton.setEnabled(false);
		textField.setForeground(defaultColor);
		Guard[] guards2 = guards;
		textField.setFont(inputFont);
		Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		if (owner != null && owner.getView() != null) {
			owner.getView().setCursor(defaultCursor);
		}
		setCursor(defaultCursor);
		if (Guard.current() != null) {
			FilterPanel.setPending(new Guard[2]);
		}
	}

	private void applyFilter(String query) {
		ConditionNode2 conditionTree = null;
		ConditionNode2 currentNode = null;
		if (!CollectionUtil.isEmpty(query)) {
			for (Settings2 filter : filters) {
				String field = (String) filter.get(FilterPanel.valueKey);
				ValueType type = (ValueType) filter.get(FilterPanel.typeKey);
				Operator op = (Operator) filter.get(FilterPanel.operatorKey);
				JCheckBox check = (JCheckBox) filter.get(FilterPanel.checkKey);
				if (check != null && check.isSelected()) {
					FilterCondition condition = new FilterCondition(field, op, query, type);
					ConditionNode2 node = new ConditionNode2(condition);
					if (conditionTree == null) {
						conditionTree = node;
						currentNode = conditionTree;
					} else {
						currentNode.combineWith(node, Connector.L_OR);
						currentNode = node;
					}
				}
			}
		}
		FilterEvent event = null;
		for (FilterListener listener : getFilterListeners()) {
			if (event == null) {
				Settings2 settings = new Settings2();
				settings.put(FilterPanel.stringTable[27], conditionTree);
				event = new FilterEvent(settings);
			}
			listener.onFilterChanged(event);
		}
	}

	private void detachFilters() {
		FilterEvent event = null;
		for (FilterListener listener : getFilterListeners()) {
			if (event == null) {
				event = new FilterEvent(null);
			}
			listener.onFilterCleared(event);
		}
	}

	public void enableEditing() {
		textField.setEditable(true);
	}

	public void disableEditing() {
		textField.setEditable(false);
	}

	private static Guard[] pending;

	static {
		setPending(null);
	}

	public static void setPending(Guard[] guards) {
		FilterPanel.pending = guards;
	}

	public static Guard[] getPending() {
		return FilterPanel.pending;
	}

	private static final String[] stringTable;

	// Decodes the string table from two length-prefixed data segments
	static {
		String[] temp = new String[41];
		int next = 0;
		String data = "@\u0009\u0007*n.NA\u000eB\u0001\u001f?\u007f%\u0010G\u0007\u001f>w9\u0010\u0006\u007f\u000f\u0001$m\n";
		int end = "@\u0009\u0007*n.NA\u000eB\u0001\u001f?\u007f%\u0010G\u0007\u001f>w9\u0010\u0006\u007f\u000f\u0001$m\n".length();
		char step = '\b';
		int idx = -1;
		int key = 12;
		boolean secondSegment = false;
		while (true) {
			final String sub = data.substring(++idx, idx + step);
			final char[] ch = sub.toCharArray();
			final int len = ch.length;
			int i = 0;
			do {
				ch[i] ^= (key ^ ((i % 7 <= 3) ? ((i % 7 <= 1) ? ((i % 7 == 0) ? 40 : 100) : ((i % 7 == 2) ? 127 : 71))
						: ((i % 7 <= 5) ? ((i % 7 == 4) ? 22 : 91) : 50)));
				++i;
			} while (i < len);
			temp[next++] = new String(ch).intern();
			if ((idx += step) < end) {
				step = data.charAt(idx);
				continue;
			}
			if (secondSegment) {
				break;
			}
			data = "\u007f<\"\u0002B\u0018-j0/\u0004D\u0002-m<>\u0006|->\u0017I\u000e\u0002B\u0008\u0004m,>\u0013\u00029e\u0002B\u0008\u0005u4,\u0013K\u000ez0\"\u001a\u0007Z#)y)\u0004H\u001d{\u0004w4#\u0013\u0004B\u0008\u0015+\u000cp6!\u0018TE`v8#\u0019I\u0008z0\"\u001a\u0007[#)\u0005z=+\u0015L\u0002B\u0008\u0006]</\u001aH\r\u0008}4:\u0017S\u0013s|\u0006z4 \u0015B\u0006\u0016L;%\u0018H\u001dm93'\u001aS\u000fq9>+\u000f\u001dJxd\u0005\u007f<+\u001aC\u0005z=+\u0015L\u000ez0\"\u001a\u0007Z#)y)\u0004H\u001d{\nB2<\u0019P7XD\u000e\u0013\u0008v%+\u0004F\u001elk\u0008z0\"\u001a\u0007X#)\u0006\u007f<\"\u0002B\u0018\u0008p;=\u0013S\u0019#)\u0008v%+\u0004F\u001elk\u0019z0\"\u001a\u0007Z#(y)\u0004H\u001d{5='\u0012B\u0007l}0nE\u0006|->\u0017I\u000e\u0005\u007f<+\u001aC\u000cp6!\u0018TE`v8#\u0019I\u0006]</\u001aH\r\u0005u4,\u0013K\u000fp;=\u0013S\u0019#)yn\u0011F\u001a#+\u0008v%+\u0004F\u001elk\u0005\u007f<+\u001aC\u0008z:\"\u001aF\u001ap|\u0005z0\"\u001a\u0007";
			end = "\u007f<\"\u0002B\u0018-j0/\u0004D\u0002-m<>\u0006|->\u0017I\u000e\u0002B\u0008\u0004m,>\u0013\u00029e\u0002B\u0008\u0005u4,\u0013K\u000ez0\"\u001a\u0007Z#)y)\u0004H\u001d{\u0004w4#\u0013\u0004B\u0008\u0015+\u000cp6!\u0018TE`v8#\u0019I\u0008z0\"\u001a\u0007[#)\u0005z=+\u0015L\u0002B\u0008\u0006]</\u001aH\r\u0008}4:\u0017S\u0013s|\u0006z4 \u0015B\u0006\u0016L;%\u0018H\u001dm93'\u001aS\u000fq9>+\u000f\u001dJxd\u0005\u007f<+\u001aC\u0005z=+\u0015L\u000ez0\"\u001a\u0007Z#)y)\u0004H\u001d{\nB2<\u0019P7XD\u000e\u0013\u0008v%+\u0004F\u001elk\u0008z0\"\u001a\u0007X#)\u0006\u007f<\"\u0002B\u0018\u0008p;=\u0013S\u0019#)\u0008v%+\u0004F\u001elk\u0019z0\"\u001a\u0007Z#(y)\u0004H\u001d{5='\u0012B\u0007l}0nE\u0006|->\u0017I\u000e\u0005\u007f<+\u001aC\u000cp6!\u0018TE`v8#\u0019I\u0006]</\u001aH\r\u0005u4,\u0013K\u000fp;=\u0013S\u0019#)yn\u0011F\u001a#+\u0008v%+\u0004F\u001elk\u0005\u007f<+\u001aC\u0008z:\"\u001aF\u001ap|\u0005z0\"\u001a\u0007".length();
			step = '\u0011';
			idx = -1;
			key = 49;
			secondSegment = true;
		}
		stringTable = temp;
		nameKey = FilterPanel.stringTable[9];
		typeKey = FilterPanel.stringTable[0];
		valueKey = FilterPanel.stringTable[21];
		operatorKey = FilterPanel.stringTable[25];
		checkKey = FilterPanel.stringTable[22];
		iconPrefix = FilterPanel.stringTable[33];
		inputFont = new Font(FilterPanel.stringTable[34], Font.PLAIN, 11);
	}

	/** Makes a tree table filter its rows by this panel. */
	public void attach(Resources table) {
		addFilterListener(table);
		table.setFilterPanel(this);
	}

	/** Makes a results table filter its rows by this panel. */
	public void bindTable(ResultTable table) {
		addFilterListener(table);
	}
}
