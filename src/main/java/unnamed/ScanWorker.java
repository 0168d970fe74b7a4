package unnamed;

import java.awt.Color;
import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * Scans a folder tree for model files in the background and reports the count on the scanner's
 * status label.
 */
public class ScanWorker extends SwingWorker<List<CadModelFile>, Integer> {

	private final FileScanner scanner;
	private final List<CadModelFile> entries;
	private final File dir;

	public ScanWorker(FileScanner scanner, List<CadModelFile> entries, File dir) {
		this.scanner = scanner;
		this.entries = entries;
		this.dir = dir;
	}

	@Override
	protected List<CadModelFile> doInBackground() {
		return scanner.scanFiles(dir, entries, (progress, count) -> {
			setProgress(Math.min(100, Math.round(progress * 100)));
			publish(count);
		});
	}

	@Override
	protected void process(List<Integer> counts) {
		scanner.statusLabel.setText(Messages.get("scan.progress", counts.get(counts.size() - 1)));
	}

	@Override
	protected void done() {
		try {
			List<CadModelFile> found = get();
			scanner.setEntries(found);
			scanner.count = found.size();
			scanner.statusLabel.setForeground(Color.GREEN.darker());
			scanner.statusLabel.setText(Messages.get("scan.done", scanner.count));
		} catch (InterruptedException | ExecutionException e) {
			Log.logger.error(Log.stackTraceOf(e));
			scanner.statusLabel.setForeground(Color.RED);
			scanner.statusLabel.setText(Messages.get("scan.failed", dir));
		}
	}
}
