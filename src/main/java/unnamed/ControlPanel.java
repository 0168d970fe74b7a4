package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import distortion.DistortionConfig;
import distortion.DistortionModel;
import unnamed.PointSink;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

/**
 * A panel that creates and manages multiple {@link SettingsPanel}s,
 * each controlling the settings for a {@link DistortionModel}
 * inside a {@link DistortionConfig}.
 *
 * <p>This class provides a full user interface for a collection of
 * distortion models. It automatically builds rows for each distortion
 * and keeps track of them for validation and saving.</p>
 */
public class ControlPanel extends JPanel {

	/** 
	 * Serialization identifier.
	 */
	private static final long serialVersionUID = -4990050625432588048L;

	/** The model that contains the distortion configuration. */
	@NotNull
	protected final DistortionConfig model;

	/** Optional callback handed to each settings panel. */
	@Nullable
	protected final Runnable onChange;

	/** List of individual settings panels (one per configurable distortion model). */
	List<SettingsPanel> rows = new ArrayList<>();

	/**
	 * Returns the underlying distortion model.
	 *
	 * @return the current {@link DistortionConfig}
	 */
	public DistortionConfig getModel() {
		return model;
	}

	/**
	 * Returns all row-panels representing each distortion model.
	 *
	 * @return list of {@link SettingsPanel}s
	 */
	public List<SettingsPanel> getRows() {
		return rows;
	}

	/**
	 * Creates a new control panel for the given distortion model.
	 *
	 * @param model the distortion configuration
	 * @param onChange callback passed on to the settings panels
	 *
	 * @throws NullPointerException if {@code model} is {@code null}
	 */
	public ControlPanel(@NotNull DistortionConfig model, @Nullable Runnable onChange) {

		// main layout uses MigLayout to arrange rows
		super(new MigLayout(strings[2], strings[3], strings[1]));

		this.model = Objects.requireNonNull(model);
		this.onChange = onChange;

		// visible panel border + tooltip
		setBorder(new TitledBorder(
				new EtchedBorder(EtchedBorder.LOWERED), ""));

		setToolTipText(this.model.getDescription().toString());

		rebuild();     	// build UI rows
		areRowsValid(); 	// load initial values
	}

	/**
	 * Rebuilds all settings rows based on the current distortion model list.
	 *
	 * <p>If a distortion is a {@link PointSink}, a {@link SettingsPanel}
	 * is created. Otherwise, a simple label panel is displayed.</p>
	 */
	@SuppressWarnings("nls")
	protected final void rebuild() {

		rows.clear();

		int size = model.getModels().size();

		// create one row per DistortionModel
		for (int i = 0; i < model.getModels().size(); i++) {

			DistortionModel currentModel = model.getModels().get(i);

			String suffix = model.getLabel().toString();
			if (size > 1) {
				suffix += strings[0] + (i + 1) + ""; // number the rows when there are several distortions
			}

			add(createRow(currentModel, suffix));
		}
	}

	/**
	 * Creates a UI row for a single distortion model.
	 *
	 * @param distortionModel  the model to display
	 * @param suffix           the label text of the row
	 * @return a panel representing the distortion's controls
	 */
	@NotNull
	protected final JPanel createRow(@NotNull final DistortionModel distortionModel, @NotNull String suffix) {
		String desc = suffix;

		// If this distortion implements PointSink, it supports settings editing
		if (distortionModel instanceof PointSink) {
			PointSink sink = (PointSink) distortionModel;

			// create a new row panel
			SettingsPanel r = new SettingsPanel(sink, desc, onChange);
			rows.add(r);

			return r;
		}

		// fallback panel for distortions without a settings panel
		JPanel r = new JPanel();
		r.add(new JLabel(desc + strings[4]));

		return r;
	}

	/**
	 * Loads values into all rows.
	 *
	 * @return {@code true} if all rows loaded correctly
	 */
	public final boolean areRowsValid() {
		for (SettingsPanel r : rows) {
			if (!r.loadSettings()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Saves settings from all rows back into the model.
	 *
	 * @return {@code true} if saving succeeded for all rows
	 */
	public final boolean areRowsSaved() {
		for (SettingsPanel r : rows) {
			if (!r.saveSettings()) {
				return false;
			}
		}

		return true;
	}

	private static final String[] strings;

	// decodes the string table
	static {
		String[] parts = new String[5];
		int partIdx = 0;
		String data = "H}\u00023\u0003";
		int dataLength = "H}\u00023\u0003".length();
		char chunkSize = '\u0002';
		int dataIndex = -1;
		int key = 114;
		boolean lastData = false;
		while (true) {
			dataIndex++;
			char[] charPart = data.substring(dataIndex, dataIndex + chunkSize).toCharArray();
			int charIdx = 0;
			do {
				int mask;
				switch (charIdx % 7) {
					case 0:
						mask = 26;
						break;
					case 1:
						mask = 44;
						break;
					case 2:
						mask = 103;
						break;
					case 3:
						mask = 115;
						break;
					case 4:
						mask = 42;
						break;
					case 5:
						mask = 59;
						break;
					default:
						mask = 31;
						break;
				}
				charPart[charIdx] = (char) (charPart[charIdx] ^ (key ^ mask));
				charIdx++;
			} while (charIdx < charPart.length);
			parts[partIdx++] = new String(charPart).intern();
			if ((dataIndex += chunkSize) < dataLength) {
				chunkSize = data.charAt(dataIndex);
				continue;
			}
			if (lastData) {
				break;
			}
			data = "\u001b(pu||E\n3}i$\u000b7=cj+a\u000f\u00056}X\rVz\u007fj|>\u000c\u0018.xk;>";
			dataLength = "\u001b(pu||E\n3}i$\u000b7=cj+a\u000f\u00056}X\rVz\u007fj|>\u000c\u0018.xk;>".length();
			chunkSize = '\f';
			dataIndex = -1;
			key = 118;
			lastData = true;
		}
		strings = parts;
	}
}
