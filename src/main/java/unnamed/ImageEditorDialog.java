package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Stack;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import org.jogamp.vecmath.Point2d;
import net.miginfocom.swing.MigLayout;
import java.awt.AWTException;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Robot;

public class ImageEditorDialog extends JDialog implements KeyHandler {

	private static final long serialVersionUID = 1L;

	public static final Path tempDir;
	private final static Color overlayColor;

	transient EditorCanvas canvas;
	private JPanel contentPanel;
	private BufferedImage image;
	private static Path outputPath;
	transient EditorShape activeShape = null;
	Stack<EditorShape> shapes = new Stack<EditorShape>();

	private JSpinner widthSpinner;
	private JSpinner heightSpinner;
	private JLabel widthLabel, heightLabel, fillLabel;
	private ColorPickerPanel strokeColorButton;
	private ColorPickerPanel fillColorButton;
	private JMenuBar menuBar;
	private JPanel optionsPanel;
	private JProgressBar progressBar;
	private AppContext4 owner;
	private final ButtonGroup toolGroup = new ButtonGroup();
	private static EditorSettings settings;
	boolean pending = false;
	AffineTransform transform;
	private Path savePath;
	private double progress;
	private boolean progressVisible;
	private JButton saveButton;
	private Future<?> task;
	private boolean exportEnabled = true;
	private Diagram source;

	public BufferedImage getImage() {
		return image;
	}

	public ImageEditorDialog(Window owner, Diagram source, AppContext4 context) {
		this(owner, source, context, 1);
	}

	public ImageEditorDialog(Window owner, Diagram source, AppContext4 context, int scale) {
		this(owner, source.getRenderer().getImage(), context, scale);
		this.source = source;

	}

	public ImageEditorDialog(Window owner, BufferedImage image, AppContext4 context, int scale) {
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
		this.owner = context;
		BufferedImage scaled = scale > 1 ? ImageWriter.scale(image, new Dimension(scale * image.getWidth(), scale * image.getHeight()))
				: image;
		initUi(scaled);
	}

	private void initUi(BufferedImage image) {
		this.image = image;
		if (this.image == null) {
			Log.logger.error(strings[15]);

		} else {
			setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
			this.canvas = new ToolCanvas(this, this.image, strings[12], "");

			contentPanel = new JPanel();
			contentPanel.setBorder(null);

			canvas.setBorder(new EmptyBorder(5, 5, 5, 5));
			setContentPane(contentPanel);
			contentPanel.setLayout(new MigLayout("", strings[0], strings[6]));

			JPanel toolPanel = new JPanel();
			toolPanel.setBorder(new LineBorder(Color.GRAY));
			contentPanel.add(toolPanel, strings[25]);
			toolPanel.setLayout(new MigLayout("", strings[29], strings[20]));

			ToolButton arrowsButton = new ToolButton(strings[7], this, toolGroup, ToolType.ARROWS);
			toolGroup.add(arrowsButton);
			toolPanel.add(arrowsButton, strings[21]);

			ToolButton rectsButton = new ToolButton(strings[13], this, toolGroup, ToolType.RECTANGLES);
			toolGroup.add(rectsButton);
			toolPanel.add(rectsButton, strings[9]);

			ToolButton circlesButton = new ToolButton(strings[8], this, toolGroup, ToolType.CIRCLES);
			toolGroup.add(circlesButton);
			toolPanel.add(circlesButton, strings[30]);

			ToolButton textsButton = new ToolButton(strings[31], this, toolGroup, ToolType.TEXTS);
			toolGroup.add(textsButton);
			toolPanel.add(textsButton, strings[32]);

			saveButton = new JButton(strings[18]);
			saveButton.setIcon(new ImageIcon(ImageEditorDialog.class.getResource(strings[1])));
			saveButton.addActionListener(e -> save());

			optionsPanel = new JPanel();
			optionsPanel.setBorder(new LineBorder(new Color(0, 0, 0)));
			toolPanel.add(optionsPanel, strings[11]);

			FlowLayout fl_optionsPanel = new FlowLayout(FlowLayout.LEFT, 5, 0);
			optionsPanel.setLayout(fl_optionsPanel);

			this.widthSpinner = new JSpinner();
			SpinnerListModel strokeWidthModel = new SpinnerListModel(IntStream.range(1, 61).boxed().collect(Collectors.toList()));
			widthSpinner.setModel(strokeWidthModel);
			widthSpinner.setValue(settings.width);
			widthSpinner.setFocusable(false);
			optionsPanel.add(widthSpinner);
			widthSpinner.addChangeListener(e -> settings.width = (Integer) strokeWidthModel.getValue());

			this.heightSpinner = new JSpinner();
			SpinnerListModel strokeHeightModel = new SpinnerListModel(IntStream.range(8, 80).boxed().collect(Collectors.toList()));
			heightSpinner.setModel(strokeHeightModel);
			heightSpinner.setValue(settings.height);
			heightSpinner.setFocusable(false);
			optionsPanel.add(heightSpinner);
			heightSpinner.addChangeListener(e -> settings.height = (Integer) strokeHeightModel.getValue());

			widthLabel = new JLabel(strings[28]);
			optionsPanel.add(widthLabel);

			strokeColorButton = new ColorPickerPanel();
			optionsPanel.add(strokeColorButton);
			strokeColorButton.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
			strokeColorButton.setAwtColor(settings.strokeColor);
			strokeColorButton.addActionListener(e -> settings.strokeColor = strokeColorButton.getAwtColor());

			heightLabel = new JLabel(strings[5]);
			optionsPanel.add(heightLabel);

			fillColorButton = new ColorPickerPanel();
			optionsPanel.add(fillColorButton);
			fillColorButton.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
			fillColorButton.setAwtColor(settings.fillColor);
			fillColorButton.addActionListener(e -> settings.fillColor = fillColorButton.getAwtColor());

			fillLabel = new JLabel(strings[16]);
			optionsPanel.add(fillLabel);

			menuBar = new JMenuBar();
			optionsPanel.add(menuBar);
			
			toolPanel.add(saveButton, strings[19]);
			contentPanel.add(canvas, strings[14]);
			setBounds(100, 100, 1073, 767);
			
			progressBar = new JProgressBar(0, 100);
			contentPanel.add(progressBar, strings[4]);

			updateControls();
		}
	}

	private boolean save() {
		Path dest = this.savePath;
		if (dest == null) {
			dest = chooseExportPath();
		}
		if (dest == null) {
			return false;
		}

		AppPaths.ensureDirectory(dest.getParent());
		ImageWriter.write(renderImage(), dest.toFile(), ImageFormat.fromFile(dest.toFile()));
		return true;
	}

	private Path chooseExportPath() {
		Path selected;
		try {
			Path defaultPath = getDefaultPath();
			String defaultName = buildFileName();
			String title = Messages.format(strings[22]);
			this.exportEnabled = false;
			selected = ExportFileChooser.choosePathWithFilters(title, defaultPath, defaultName, this, 0,
					Arrays.asList(ImageFormat.JPG.filter(), ImageFormat.PNG.filter()), true);
		} catch (Exception error) {
			Log.logger.error(Log.describe(error));
			selected = null;
		}
		this.exportEnabled = true;
		return selected;
	}

	private BufferedImage renderImage() {
		BufferedImage rendered = new BufferedImage(image.getWidth(), image.getHeight(), image.getType());
		Graphics graphics = rendered.createGraphics();
		graphics.drawImage(image, 0, 0, null);
		AffineTransform transform = new AffineTransform();
		boolean exported = false;
		for (Iterator<EditorShape> iterator = shapes.iterator(); !exported && iterator.hasNext(); iterator.next().render(graphics, transform, exported)) {
		}
		graphics.dispose();
		return rendered;
	}

	protected Path getDefaultPath() {
		try {
			AppDirectory directory = AppContext3.current().getProject();
			return directory.getRootPath().resolve(tempDir);
		} catch (Exception error) {
			Log.logger.error(Log.describe(error));
		}
		return AppPaths.fallback;
	}

	private String buildFileName() {
		String prefix = strings[2];
		if (source instanceof DiagramView) {
			try {
				AppContext3.current().getProject().refresh();
				DiagramView view = (DiagramView) source;
				prefix = view.getDocument().getName() + " ";
			} catch (Exception error) {
				Log.logger.error(Log.describe(error));
			}
		}
		String stamp = DateFormats.formatCurrent(strings[23]);
		return prefix + stamp;
	}

	public void setProgress(boolean visible, double progress) {
		this.progressVisible = visible;
		this.progress = progress;
		updateControls();
	}

	public Path getOutputPath() {
		return outputPath;
	}

	public void setOutputPath(Path outputPath) {
		ImageEditorDialog.outputPath = outputPath;
	}

	public void startTask(String name, Path file, Future<?> task) {
		setTitle(String.format(strings[24], name));
		this.savePath = file;
		TextShape label = new TextShape(this);
		label.configure(name, new Point2D.Double(5d, 5d), Color.BLACK, overlayColor);
		label.setFontSize(100);
		shapes.push(label);
		selectTool(ToolType.CIRCLES);
		updateControls();
		if (this.task != null && !this.task.isDone()) {
			this.task.cancel(true);
		}
		this.task = task;
		if (Flag.current() != null) {
			setState(new Flag[5]);
		}
	}

	public EditorShape selectTool(ToolType tool) {
		boolean reuseActiveShape = !shapes.isEmpty() && !shapes.peek().isDone() && shapes.peek().getToolType() == tool;
		switch (getToolIndexMap()[tool.ordinal()]) {
			case 1:
				break;
			case 2:
				if (!reuseActiveShape) {
					shapes.push(new ArrowShape(this));
				}
				this.activeShape = (ArrowShape) shapes.peek();
				break;
			case 3:
				if (!reuseActiveShape) {
					shapes.push(new RectangleShape(this));
				}
				this.activeShape = (RectangleShape) shapes.peek();
				break;
			case 4:
				if (!reuseActiveShape) {
					shapes.push(new CircleShape(this));
				}
				this.activeShape = (CircleShape) shapes.peek();
				break;
			case 5:
				if (!reuseActiveShape) {
					shapes.push(new TextShape(this));
				}
				this.activeShape = (TextShape) shapes.peek();
				break;
		}
		pending = false;
		updateControls();
		int cursorType = 0;
		if (activeShape != null) {
			cursorType = activeShape.getCursorType();
		}
		setCursor(new Cursor(cursorType));
		return activeShape;
	}

	public void discardUnfinished() {
		if (shapes.isEmpty()) return;
		for (Iterator<EditorShape> iterator = shapes.iterator(); iterator.hasNext(); ) {
			EditorShape shape = iterator.next();
			if (!shape.isDone()) {
				iterator.remove();
			}
		}
		revalidate();
		repaint();
		pending = false;
		activeShape = null;
		updateControls();
	}

	public void close() {
		setVisible(false);
		if (owner != null) {
			owner.unregister(this);
		}
	}

	void updateControls() {
		if (progressBar == null) return; // controls not built
		ToolType tool = getToolType();
		widthSpinner.setVisible(tool.showsWidth());
		heightSpinner.setVisible(tool.showsHeight());
		widthLabel.setVisible(tool.showsWidth() || tool.showsHeight());
		strokeColorButton.setVisible(tool.showsStroke());
		heightLabel.setVisible(tool.showsStroke());
		fillColorButton.setVisible(tool.showsFill());
		fillLabel.setVisible(tool.showsFill());
		menuBar.setVisible(tool.showsMenu());
		if (savePath != null) {
			if (progressVisible && progress < 0.05) {
				saveButton.setText(strings[27]);
				saveButton.setEnabled(false);
			} else {
				saveButton.setText(strings[26] + savePath.getFileName());
				saveButton.setEnabled(true);
			} 
		} else {
			saveButton.setText(strings[3]);
		} 
		optionsPanel.revalidate();
		optionsPanel.repaint();
		progressBar.setVisible(progressVisible);
		progressBar.setValue((int) (100 * progress));
		canvas.repaint();
	}

	public static Point2d toPoint(Point2D adapter) {
		return new Point2d(adapter.getX(), adapter.getY());
	}

	public void setStrokeColor(Color color) {
		this.strokeColorButton.setAwtColor(color);
		settings.strokeColor = color;
	}

	public Color getStrokeColor() {
		return settings.strokeColor;
	}

	public void setFillColor(Color color) {
		this.fillColorButton.setAwtColor(color);
		settings.fillColor = color;
	}

	public Color getFillColor() {
		return settings.fillColor;
	}

	public void setToolWidth(int width) {
		this.widthSpinner.setValue(width);
		settings.width = width;
	}

	public int getToolWidth() {
		return settings.width;
	}

	public void setToolHeight(int height) {
		this.heightSpinner.setValue(height);
		settings.height = height;
	}

	public int getToolHeight() {
		return settings.height;
	}

	public int readHeightSpinner() {
		return (Integer) heightSpinner.getValue();
	}

	@Override
	public boolean handleKey(KeyEvent event) {
		boolean handled = isActive();
		if (event.getID() == KeyEvent.KEY_PRESSED && exportEnabled) {
			if (activeShape instanceof TextShape) {
				TextShape text = (TextShape) activeShape;
				handled = text.handleKey(event);
			}
			if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
				if (activeShape == null) {
					toolGroup.clearSelection();
				} else {
					ToolType tool = activeShape.getToolType();
					discardUnfinished();
					if (pending) {
						selectTool(tool);
					}
				}
				updateControls();
				handled = true;
			}
			if (event.getKeyCode() == KeyEvent.VK_Z && event.isControlDown()) {
				Log.logger.debug(strings[17]);
				handled = true;
			}
			if (event.getKeyCode() == KeyEvent.VK_DELETE) {
				if (activeShape != null && pending) {
					removeShape(activeShape);
				}
				handled = true;
			}
			revalidate();
			repaint();
		}
		if (handled) {
			event.consume();
		}
		return handled;
	}

	public Rectangle2D getCursorBounds() {
		float width = 20f, height = 20f;
		Point2D p = canvas.getMousePosition();
		return p != null ? new Rectangle2D.Double(p.getX() - width / 2f, p.getY() - height / 2f, width / 2f, height / 2f) : null;
	}

	private void removeShape(EditorShape shape) {
		shapes.remove(shape);
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			owner.register(this);
		} else {
			owner.unregister(this);
			if (task != null && !task.isDone()) {
				task.cancel(true);
			}
		}
		super.setVisible(visible);
	}

	public ToolType getToolType() {
		return activeShape == null ? ToolType.NOTHING : activeShape.getToolType();
	}

	static int[] getToolIndexMap() {
		int[] indexes = toolIndexMap;
		if (indexes == null) {
			indexes = new int[ToolType.values().length];
			try {
				indexes[ToolType.ARROWS.ordinal()] = 2;
			} catch (NoSuchFieldError error) {
			}
			try {
				indexes[ToolType.CIRCLES.ordinal()] = 4;
			} catch (NoSuchFieldError error) {
			}
			try {
				indexes[ToolType.NOTHING.ordinal()] = 1;
			} catch (NoSuchFieldError error) {
			}
			try {
				indexes[ToolType.RECTANGLES.ordinal()] = 3;
			} catch (NoSuchFieldError error) {
			}
			try {
				indexes[ToolType.TEXTS.ordinal()] = 5;
			} catch (NoSuchFieldError error) {
			}
			toolIndexMap = indexes;
		}
		return indexes;
	}

	public static void setState(Flag[] flags) {
		sessionState = flags;
	}

	public static Flag[] getState() {
		return sessionState;
	}
	
	private static volatile int[] toolIndexMap;
	private static Flag[] sessionState;
	
	private static final String[] strings;
	
	// decodes the string table: two blocks of length-prefixed segments, each XOR-ed with a key and a rotating mask
	static {
		String[] values = new String[33];
		Flag[] stack = new Flag[2];
		int index = 0;
		String source = "YAZ\u0009{yWaCF\u0012i'*\u0018-OK\u0009b&XaIE\u000bc;Xg^X\u0009~!YrHO\u000bQEZ\u0003i;\u0004jI\\F\nQG^\u0003,4\u0004,\u0008\u0006\u000eaCD\n,eW0\nO\u0014c\"\u000f\u0004NOF\u0003\nY{s\u0001~:\u0000_}u\u0005CTZ\u0009{\u0006AOZ\u0005`0\u0008aCD\n,dW2\u000bqEZ\u0003i;\u0004jI\\\u0015\u000eaCD\n,aW2\nO\u0014c\"\u000e\u0011kKI\u0001i\u0010\u0013kRG\u0014O4\u0019tG[\u0009PCK\u0012m;\u0010nC\raCD\n,eW3\nO\u0014c\"\u0010LI\u0008\u000fa4\u0010g\u0006\\\u0009,0\u0013kR\u0004DOD\n\u0015WHL\u0009,<\u0004\"HG\u0012,&\u0002rVG\u0014x0\u0013\u0004QG^\u0003\u0008aCD\n,`W2\u0002Y{\u0008aCD\n,eW2\u0016kKI\u0001i\u0010\u0013kRG\u0014\"&\u0016tC\u0006\u0012e!\u001bg\u0013{_Q\u001f!\u0018:/BLFD\u001dZoK\u0005\u0015\u007f\u0011KKI\u0001iu\u0012fO\\\u0009~uZ\"\u0003[\u000eaCD\n,eW2\nO\u0014c\"\u000f\u0008QG^\u0003,!\u0018\"";
		int length = "YAZ\u0009{yWaCF\u0012i'*\u0018-OK\u0009b&XaIE\u000bc;Xg^X\u0009~!YrHO\u000bQEZ\u0003i;\u0004jI\\F\nQG^\u0003,4\u0004,\u0008\u0006\u000eaCD\n,eW0\nO\u0014c\"\u000f\u0004NOF\u0003\nY{s\u0001~:\u0000_}u\u0005CTZ\u0009{\u0006AOZ\u0005`0\u0008aCD\n,dW2\u000bqEZ\u0003i;\u0004jI\\\u0015\u000eaCD\n,aW2\nO\u0014c\"\u000e\u0011kKI\u0001i\u0010\u0013kRG\u0014O4\u0019tG[\u0009PCK\u0012m;\u0010nC\raCD\n,eW3\nO\u0014c\"\u0010LI\u0008\u000fa4\u0010g\u0006\\\u0009,0\u0013kR\u0004DOD\n\u0015WHL\u0009,<\u0004\"HG\u0012,&\u0002rVG\u0014x0\u0013\u0004QG^\u0003\u0008aCD\n,`W2\u0002Y{\u0008aCD\n,eW2\u0016kKI\u0001i\u0010\u0013kRG\u0014\"&\u0016tC\u0006\u0012e!\u001bg\u0013{_Q\u001f!\u0018:/BLFD\u001dZoK\u0005\u0015\u007f\u0011KKI\u0001iu\u0012fO\\\u0009~uZ\"\u0003[\u000eaCD\n,eW2\nO\u0014c\"\u000f\u0008QG^\u0003,!\u0018\"".length();
		setState(stack);
		char segmentLength = '\u000e';
		int position = -1;
		int key = 121;
		boolean secondBlock = false;
		while (true) {
			position++;
			char[] chars = source.substring(position, position + segmentLength).toCharArray();
			int charIndex = 0;
			do {
				int mask;
				switch (charIndex % 7) {
					case 0:
						mask = 123;
						break;
					case 1:
						mask = 95;
						break;
					case 2:
						mask = 81;
						break;
					case 3:
						mask = 31;
						break;
					case 4:
						mask = 117;
						break;
					case 5:
						mask = 44;
						break;
					default:
						mask = 14;
						break;
				}
				chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
				charIndex++;
			} while (charIndex < chars.length);
			values[index++] = new String(chars).intern();
			if ((position += segmentLength) < length) {
				segmentLength = source.charAt(position);
				continue;
			}
			if (secondBlock) {
				break;
			}
			source = "\n\u001c\u0005T9i\u0004\n\u0014\u0009X\u0010\u0002 (`\u000cSw\u0004&\u0014O8yq\u0002 \u0008:\u0018\u001fQw<\u000ci\u0004\r\u0018\u000bI\u0008:\u0018\u001fQw=\u000ci";
			length = "\n\u001c\u0005T9i\u0004\n\u0014\u0009X\u0010\u0002 (`\u000cSw\u0004&\u0014O8yq\u0002 \u0008:\u0018\u001fQw<\u000ci\u0004\r\u0018\u000bI\u0008:\u0018\u001fQw=\u000ci".length();
			segmentLength = '\u0006';
			position = -1;
			key = 34;
			secondBlock = true;
		}
		strings = values;
		tempDir = Paths.get(strings[10]);
		overlayColor = new Color(1.0F, 1.0F, 1.0F, 0.5F);
		settings = new EditorSettings();
	}
	

	/** Annotates a picture of a 3D view (the docks' image editor button): what the view shows on screen. */
	public ImageEditorDialog(Window owner, AppContext view, AppContext4 context) {
		this(owner, (Diagram) () -> () -> pictureOf(view), context);
	}

	/** What a view shows on screen; drawn off screen (Swing part only) when it is not showing. */
	static BufferedImage pictureOf(Component view) {
		int width = Math.max(1, view.getWidth());
		int height = Math.max(1, view.getHeight());
		if (view.isShowing()) {
			try {
				return new Robot().createScreenCapture(new Rectangle(view.getLocationOnScreen(), view.getSize()));
			} catch (AWTException | SecurityException e) {
				Log.logger.warn("No screen picture of the view: " + e.getMessage());
			}
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		view.paint(g);
		g.dispose();
		return image;
	}
}
