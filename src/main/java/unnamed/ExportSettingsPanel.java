package unnamed;

import annotations.NotNull;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

/**
 * Panel for editing, saving and resetting settings.
 */
public class ExportSettingsPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	@NotNull
	protected final AppContext4 controller;
	private SettingField cacheLevelField;
	private SettingField prefetchField;
	private SettingField firstColorField;
	private SettingField secondColorField;
	private SettingField zoomField;
	private JButton exportButton;
	private JButton printButton;
	CacheSettings currentSettings;
	CacheSettings defaultSettings;
	private static final String[] strings;
	
	public ExportSettingsPanel(@NotNull AppContext4 controller) {
		this.controller = Objects.requireNonNull(controller);
		buildUi();
	}

	public final JPanel buildUi() {
		final File mdpFile = controller.getSettings()
			.getDataPath()
			.resolve(strings[12])
			.toFile();

		defaultSettings = CacheSettings.createFromSystem();
		currentSettings = CacheSettings.createFromSystem();
		String[] levelChoices = new String[] { 
			CacheLevel.NONE.getLabel().toString(),
			CacheLevel.MEDIUM.getLabel().toString(),
			CacheLevel.HIGH.getLabel().toString()
		};
		
		if (CacheSettings.fallbackLevel.ordinal() < CacheLevel.HIGH.ordinal())
			 levelChoices = Arrays.copyOfRange(levelChoices, 0, 1 + CacheSettings.fallbackLevel.ordinal());
		
		cacheLevelField = new SettingField(Messages2.get(strings[6]), levelChoices, defaultSettings.getCacheLevel().ordinal());
		String[] detailChoices = new String[] { Messages2.get(strings[9]), Messages2.get(strings[5]), Messages2.get(strings[15]) };
		
		if (CacheSettings.fallbackPolicy.ordinal() < DetailLevel.MEDIUM.ordinal()) {
			detailChoices = Arrays.copyOfRange(detailChoices, 0, 1 + CacheSettings.fallbackPolicy.ordinal());
		}
		
		prefetchField = new SettingField(Messages2.get(strings[7]), detailChoices, defaultSettings.getPrefetchPolicy().ordinal());		
		firstColorField = new SettingField(Messages2.get(strings[3]), 1, LayerBase.SAMPLE_POINTS, Colors.getColor(false));
		secondColorField = new SettingField(Messages2.get(strings[0]), 1, LayerBase.SAMPLE_POINTS, Colors.getColor(true));
		zoomField = new SettingField(Messages2.get(strings[2]), 1, 15, 15);
		
		final AtomicBoolean updating = new AtomicBoolean(false);
		
		firstColorField.setEnabled(prefetchField.getValue().intValue() > 1);
		secondColorField.setEnabled(prefetchField.getValue().intValue() > 0);
		exportButton = new JButton(Messages.format(strings[4], new Object[] {  }));
		exportButton.setToolTipText(strings[8]);
		printButton = new JButton(Messages.format(strings[1], new Object[] {  }));
		printButton.setToolTipText(strings[11]);
		ActionListener itemListener = (ev) -> {
			if (updating.get()) {
				return;
			}
			
			currentSettings.setAll(
				CacheLevel.fromOrdinal(cacheLevelField.getValue()),
				DetailLevel.fromOrdinal(prefetchField.getValue()),
				false, firstColorField.getValue(),	secondColorField.getValue());
			
			Integer prefetchCount = prefetchField.getValue();
			firstColorField.setEnabled(prefetchCount.intValue() > 0);
			secondColorField.setEnabled(prefetchCount.intValue() > 1);
			boolean forceRepaint = false;
			
			if (ev.getSource() == firstColorField) {
				forceRepaint = true;
				Colors.setColor(false, firstColorField.getValue());				
			}
			
			if (ev.getSource() == secondColorField) {
				forceRepaint = true;
				Colors.setColor(true, secondColorField.getValue());
				
			}						
			
			if (ev.getSource() == zoomField) {
				Iterator iterator = getBoard().getViewsOfMode(ViewMode.VIEW3D).iterator();
				while (iterator.hasNext()) {
					AppContext viewport = (AppContext) iterator.next();
					viewport.setZoom(zoomField.getValue(), zoomField.getValue());
					viewport.setAutoFit(false);
				}
			}
			
			if (forceRepaint) {
				Runnable repaintTask = getBoard()::refreshViews;
				
				getBoard().refreshViews();
				Timer repaintTimer = new Timer(2000, e -> { repaintTask.run(); });
				
				repaintTimer.setRepeats(false);
				repaintTimer.start();
			}
			
			applySettings(currentSettings);
			exportButton.setEnabled(isExportAllowed())
			;
		};
		
		cacheLevelField.addValueListener(itemListener);
		prefetchField.addValueListener(itemListener);
		firstColorField.addValueListener(itemListener);
		secondColorField.addValueListener(itemListener);
		zoomField.addValueListener(itemListener);
		exportButton.addActionListener((ev) -> {
			defaultSettings.copyFrom(currentSettings);
			writeSettings(defaultSettings, mdpFile);
		});
		printButton.addActionListener((ev) -> {
			CacheSettings prevSettings  = CacheSettings.getPreviousInstance();
			defaultSettings.copyFrom(prevSettings);
			applySettings(currentSettings);
			writeSettings(defaultSettings, mdpFile);
			
			try {
				updating.set(true);
				prefetchField.setValue(defaultSettings.getPrefetchPolicy().ordinal());
				cacheLevelField.setValue(defaultSettings.getCacheLevel().ordinal());
				firstColorField.applyValue(defaultSettings.pageCount);
				secondColorField.setValue(defaultSettings.pageLimit);
				
			}
			finally {
				updating.set(false);
			}
			
		});
		setLayout(new MigLayout(strings[10], strings[14], ""));
		
		if (!CacheSettings.isReady()) 
		{
			add(cacheLevelField);
			add(prefetchField);
			add(firstColorField);
			add(secondColorField);
			add(exportButton);
			add(printButton);			
			exportButton.setEnabled(isExportAllowed());
			addComponentListener(new ResizeHandler(this));
		} else
		{
			setEnabled(false);
			add(new JLabel(strings[13]));		
		}		
		
		return this;
	}

	private boolean isExportAllowed() {
		return true;
	}
	
	@Override
	public void doLayout() {
		prefetchField.doLayout();
		cacheLevelField.doLayout();
		firstColorField.doLayout();
		secondColorField.doLayout();
		zoomField.doLayout();
		super.doLayout();
	}

	@NotNull
	private ActiveProject getBoard() {
		return controller.getActiveProject();
	}


	private void writeSettings(CacheSettings defaultSettings, File mdpFile) {
		try (PrintWriter writer = new PrintWriter(mdpFile);) {
			defaultSettings.dump(writer);
		} catch (IOException e) {
			Log.logger.debug(strings[16]);
			Log.logger.debug(Log.describe(e));

		}		
	}


	private void applySettings(CacheSettings currentSettings) {		
		currentSettings.apply(true);
		
		for (AppContext viewport : getBoard().getViews()) {
			viewport.setNeedsRefresh(true);
		}
	}
	
	// Decodes the string table used by this panel.
	static {
		String[] decoded = new String[17];
		int count = 0;
		String blob = "n?xg\u0017y%n3|a\u000bj%{&fm\u0009#4j$co\u0017b#e#&{\u0000n9e#&k\na9y\u0019n?xg\u0017y%n3|a\u000bj%{&fm\u0009#$n4m|\u0018n?xg\u0017y%n3|a\u000bj%{&fm\u0009#,d(e*n?xg\u0017y%n3|a\u000bj%{&fm\u0009#4j$co\u0017b#e#&n\u000c\u007f%\u007fikg\u0009b$\u0018n?xg\u0017y%n3|a\u000bj%{&fm\u0009#%j1m\u001en?xg\u0017y%n3|a\u000bj%{&fm\u0009#2n3ia\u0009#:d0\u001en?xg\u0017y%n3|a\u000bj%{&fm\u0009#5j$`m\u0009h n+\u001an?xg\u0017y%n3|a\u000bj%{&fm\u0009#2n3ia\u00098X&~m\u0016-\"c\"(g\u0015y?d){(\u0011bvh&k`\u0000#&y(xm\u0017y?n4(a\u000b-\"c\"(l\u0004y7+!gd\u0001h$\"n?xg\u0017y%n3|a\u000bj%{&fm\u0009#2n3ia\u0009# n5qd\nz\r|5ixE<z+!ad\u0009u/L(m{Eo7h,(|\n-\"c\"(g\u0015y?d){(\u0007h0d5m(\u0011e3++i{\u0011-5c&fo\u0000\u0010h&k`\u0000#&y(xm\u0017y?n4";
		int blobLength = "n?xg\u0017y%n3|a\u000bj%{&fm\u0009#4j$co\u0017b#e#&{\u0000n9e#&k\na9y\u0019n?xg\u0017y%n3|a\u000bj%{&fm\u0009#$n4m|\u0018n?xg\u0017y%n3|a\u000bj%{&fm\u0009#,d(e*n?xg\u0017y%n3|a\u000bj%{&fm\u0009#4j$co\u0017b#e#&n\u000c\u007f%\u007fikg\u0009b$\u0018n?xg\u0017y%n3|a\u000bj%{&fm\u0009#%j1m\u001en?xg\u0017y%n3|a\u000bj%{&fm\u0009#2n3ia\u0009#:d0\u001en?xg\u0017y%n3|a\u000bj%{&fm\u0009#5j$`m\u0009h n+\u001an?xg\u0017y%n3|a\u000bj%{&fm\u0009#2n3ia\u00098X&~m\u0016-\"c\"(g\u0015y?d){(\u0011bvh&k`\u0000#&y(xm\u0017y?n4(a\u000b-\"c\"(l\u0004y7+!gd\u0001h$\"n?xg\u0017y%n3|a\u000bj%{&fm\u0009#2n3ia\u0009# n5qd\nz\r|5ixE<z+!ad\u0009u/L(m{Eo7h,(|\n-\"c\"(g\u0015y?d){(\u0007h0d5m(\u0011e3++i{\u0011-5c&fo\u0000\u0010h&k`\u0000#&y(xm\u0017y?n4".length();
		char chunkLength = '+';
		int position = -1;
		int key = 82;
		boolean secondBlob = false;
		while (true) {
			position++;
			char[] chars = blob.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 89;
						break;
					case 1:
						mask = 21;
						break;
					case 2:
						mask = 90;
						break;
					case 3:
						mask = 90;
						break;
					case 4:
						mask = 55;
						break;
					case 5:
						mask = 95;
						break;
					default:
						mask = 4;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < blobLength) {
				chunkLength = blob.charAt(position);
				continue;
			}
			if (secondBlob) {
				break;
			}
			blob = "K;y<\u001ei6v<roQz#q=shQz*~={yQn*v?y<\u001dv#{:r{_\u000bD4ns\u00065$v?pA!z+ls\u0003m1z'hu\u001f~1o2ry\u001d7&z'}u\u001d7/z7ui\u001c\u001d\\2rr\u001embh!uh\u001496w6<j\u0018|5?<lh\u0018v,l";
			blobLength = "K;y<\u001ei6v<roQz#q=shQz*~={yQn*v?y<\u001dv#{:r{_\u000bD4ns\u00065$v?pA!z+ls\u0003m1z'hu\u001f~1o2ry\u001d7&z'}u\u001d7/z7ui\u001c\u001d\\2rr\u001embh!uh\u001496w6<j\u0018|5?<lh\u0018v,l".length();
			chunkLength = '(';
			position = -1;
			key = 70;
			secondBlob = true;
		}
		strings = decoded;
	}
}
