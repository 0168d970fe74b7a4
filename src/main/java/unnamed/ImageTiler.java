package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import app.cache.Resolution;
import app.match.CalibrationEntry;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import geometry.TargetPoint;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.Date;
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.Logger;

public class ImageTiler {

	public int tileSize;
	public boolean borderEnabled;
	public boolean saveIntermediate;
	public int maxDimension;
	private String fileSuffix;
	@Nullable2
	private RuntimeCheck metadata;
	private int runCount;
	float currentProgress;
	DataItem owner;
	@NotNull
	private Path baseDir;
	@NotNull
	private File sourceFile;
	private int sequence;
	@NotNull
	private String name;
	public FileValue output;
	private String tag;
	public String title;
	public String comment;
	public int mode;
	public String caption;
	public Date date;
	private int opacity;
	private int scale;
	private int alpha;
	public int minWidth;
	private double exposure;
	private Point3d origin;
	private TargetPoint axisX;
	private TargetPoint axisY;
	private TargetPoint axisZ;
	public int minOutputSize;
	@NotNull
	private ErrorLog log;
	private static int PADDING;
	private static int BUFFER_SIZE;
	private static int PIXELS;
	private static int TOLERANCE;
	private static String label;
	private static final String[] STRINGS;

	public Point3d getOrigin() {
		return origin;
	}

	public void setOrigin(Point3d point3) {
		origin = point3;
	}

	private double getExposure() {
		return exposure;
	}

	public Path getOutputDir() {
		return baseDir.resolve(getName());
	}

	public Path getOutputFile() {
		return getOutputDir().resolve(DataItem.NAMES.fileName(getName(), true));
	}

	protected ImageTiler() {
		tileSize = -1;
		borderEnabled = true;
		saveIntermediate = false;
		maxDimension = 4096;
		fileSuffix = STRINGS[14];
		runCount = 0;
		title = "";
		comment = "";
		mode = 0;
		caption = "";
		date = new Date();
		opacity = 0;
		scale = 1;
		alpha = 255;
		minWidth = 35000;
		exposure = (-1.25d);
		origin = new Point3d(0.0d, 0.0d, 0.0d);
		axisX = new TargetPoint(1.0d, 0.0d, 0.0d);
		axisY = new TargetPoint(0.0d, 1.0d, 0.0d);
		axisZ = new TargetPoint(0.0d, 0.0d, 1.0d);
		minOutputSize = 5000;
		log = ErrorLogs.NONE;
	}

	public ImageTiler(int sequence2, @NotNull String name2, @NotNull FileValue result, @NotNull File fileObject,
			@NotNull Path path) {
		tileSize = -1;
		borderEnabled = true;
		saveIntermediate = false;
		maxDimension = 4096;
		fileSuffix = STRINGS[44];
		runCount = 0;
		title = "";
		comment = "";
		mode = 0;
		caption = "";
		date = new Date();
		opacity = 0;
		scale = 1;
		alpha = 255;
		minWidth = 35000;
		exposure = (-1.25d);
		origin = new Point3d(0.0d, 0.0d, 0.0d);
		axisX = new TargetPoint(1.0d, 0.0d, 0.0d);
		axisY = new TargetPoint(0.0d, 1.0d, 0.0d);
		axisZ = new TargetPoint(0.0d, 0.0d, 1.0d);
		minOutputSize = 5000;
		log = ErrorLogs.NONE;
		sequence = sequence2;
		name = Objects.requireNonNull(name2);
		sourceFile = Objects.requireNonNull(fileObject);
		baseDir = Objects.requireNonNull(path);
		output = Objects.requireNonNull(result);
		if (Guard.override()==null) {
			return;
		}
		setLabel("");
	}

	public ImageTiler(@NotNull DataItem image, @Nullable2 ErrorLog errorlog) {
		this(image.getSequence(), image.getName(), image.getFileValue(), image.getPath().toFile(),
				image.getDirectory().getParent());
		owner = image;
		caption = image.getLabel();
		borderEnabled = true;
		saveIntermediate = false;
		maxDimension = 4096;
		minOutputSize = 4096;
		if (errorlog!=null) {
			log = errorlog;
		}
		setOrigin(image.getPosition());
	}

	public ImageTiler(@NotNull RuntimeCheck uhdentry, @NotNull Path path) {
		tileSize = -1;
		borderEnabled = true;
		saveIntermediate = false;
		maxDimension = 4096;
		fileSuffix = STRINGS[14];
		runCount = 0;
		title = "";
		comment = "";
		mode = 0;
		String currentLabel = getLabel();
		caption = "";
		date = new Date();
		opacity = 0;
		scale = 1;
		alpha = 255;
		minWidth = 35000;
		exposure = (-1.25d);
		origin = new Point3d(0.0d, 0.0d, 0.0d);
		axisX = new TargetPoint(1.0d, 0.0d, 0.0d);
		axisY = new TargetPoint(0.0d, 1.0d, 0.0d);
		axisZ = new TargetPoint(0.0d, 0.0d, 1.0d);
		minOutputSize = 5000;
		log = ErrorLogs.NONE;
		metadata = Objects.requireNonNull(uhdentry);
		sequence = uhdentry.getSequence();
		name = uhdentry.getName();
		baseDir = Objects.requireNonNull(path);
		output = uhdentry.getOutput();
		tag = "";
		sourceFile = metadata.getSourceFile();
		if (currentLabel==null) {
			Guard.check(new Guard[2]);
		}
	}

	public String getBaseName() {
		return FilenameUtils.getBaseName(sourceFile.getName());
	}

	public String getName() {
		return name;
	}

	@Nullable2
	protected Dimension getImageSize() {
		return ImageWriter.readDimension(sourceFile);
	}

	final void updateProgress(Desktop2 desktop, boolean changing, float base, float delta, String status) {
		String currentLabel = getLabel();
		if (desktop==null) {
			return;
		}
		int percent = desktop.getPercent();
		float target = percent;
		if (changing) {
			target = base + delta;
			if (currentLabel==null) {
				target += delta;
			}
		} else
			target += delta;
		if (percent!=(int) target) {
			int newPercent = (int) target;
			desktop.setProgress(newPercent);
			if (metadata!=null) {
				metadata.setPercent(newPercent);
				if (status!=null) {
					metadata.setStatus(status);
				}
			}
		}
	}

	public BufferedImage readRegion(Desktop2 desktop, float weight, Rectangle rectangle, boolean changing) {
		BufferedImage image = null;
		int percent = 0;
		if (desktop!=null) {
			percent = desktop.getPercent();
		}
		currentProgress = percent;
		try (FileInputStream stream = new FileInputStream(sourceFile)) {
			ImageReader reader = ImageIO
					.getImageReadersBySuffix(FilenameUtils.getExtension(sourceFile.toString()).toUpperCase()).next();
			reader.setInput(ImageIO.createImageInputStream(stream), false);
			reader.addIIOReadProgressListener(new TileProgressListener(this, weight, desktop, changing, reader));
			if (rectangle==null) {
				image = reader.read(0);
			} else {
				ImageReadParam param = reader.getDefaultReadParam();
				param.setSourceRegion(rectangle);
				try {
					image = reader.read(0, param);
				} catch (Exception readException) {
					Log.logger.debug(Log.describe(readException));
				}
			}
			reader.removeAllIIOReadProgressListeners();
			if (reader.getInput()!=null) {
				if (reader.getInput() instanceof ImageInputStream) {
					((ImageInputStream) reader.getInput()).close();
				}
			}
			reader.dispose();
			return image;
		} catch (Exception exception) {
			Log.logger.error(Log.describe(exception));
			return null;
		}
	}

	public static Range[] createRanges() {
		Range[] range = { new Range(0.0f, 1.0f), new Range(1.0f, 14.0f), new Range(14.0f, 20.0f),
				new Range(20.0f, 30.0f), new Range(30.0f, 70.0f, 50), new Range(70.0f, 85.0f),
				new Range(85.0f, 100.0f) };
		return range;
	}

	public boolean tileImage(@NotNull Desktop2 desktop) {
		String currentLabel = getLabel();
		LevelTracker levelTracker = desktop.getLevelTracker();
		LevelTracker stageTracker = null;
		if (levelTracker!=null) {
			Range range = levelTracker.getRange();
			if (range!=null) {
				Range parentRange = range.getProgress().getOwnerNode();
				if (parentRange==null) {
					parentRange = range;
				}
				stageTracker = new LevelTracker(parentRange, createRanges());
			}
		}
		float stage1 = 0.01f, stage2 = 0.14f, stage3 = 0.05f, stage4 = 0.1f, stage5 = 0.69f;
		int percent = 0;
		if (desktop!=null) {
			percent = desktop.getPercent();
		}
		float remaining = 100.0f - percent;
		updateProgress(desktop, false, 0.0f, remaining * stage1, STRINGS[22]);
		if (stageTracker!=null) {
			stageTracker.setText(new Text(STRINGS[46]));
		}
		Dimension dimension = getImageSize();
		Book book = null;
		if (owner!=null) {
			book = owner.getBook();
			if (book==null) {
				log.error(STRINGS[27]);
				return false;
			}
			book.setOutputSize(dimension);
		}
		if (dimension==null) {
			String message = new StringBuilder(STRINGS[41]).append(sourceFile).toString();
			log.error(message);
			updateProgress(desktop, false, 0.0f, -1.0f, message);
			return false;
		}
		BufferedImage image = null;
		if (dimension.width>=minWidth) {
			image = readImageSplit(desktop, stage2, dimension, image);
		} else {
			image = readImage(desktop, stage2, image);
		}
		if (image==null) {
			return false;
		}
		if (stageTracker!=null) {
			stageTracker.setText(new Text(STRINGS[34]));
		}
		Path path = getOutputDir();
		AppPaths.ensureDirectory(path);
		Path tileDir = path.resolve(STRINGS[10]);
		AppPaths.ensureDirectory(tileDir);
		int baseWidth = dimension.width, baseHeight = dimension.height;
		Dimension outputSize = new Dimension(dimension);
		if (saveIntermediate) {
			Path previewPath = tileDir.resolve(name);
			Log.logger.debug(STRINGS[31]);
			BufferedImage preview = ImageWriter.resample(image, maxDimension, maxDimension / 2);
			Log.logger.debug(STRINGS[5]);
			boolean success = ImageWriter.write(preview,
					new StringBuilder(String.valueOf(previewPath.toString())).append(fileSuffix)
							.append(metadata.getExtension().getText()).toString(),
					ImageFormat.JPG);
			Log.logger.debug(new StringBuilder(STRINGS[12]).append(success).toString());
		}
		updateProgress(desktop, false, 0.0f, remaining * stage3, STRINGS[15]);
		if (stageTracker!=null) {
			stageTracker.setText(new Text(STRINGS[25]));
		}
		int tileEdge = PIXELS - 2 * PADDING;
		int rows = baseHeight / tileEdge;
		tileSize = rows * 2;
		int targetWidth = tileEdge * tileSize;
		int targetHeight = targetWidth / 2;
		if (targetWidth!=baseWidth) {
			log.status(STRINGS[19]);
			BufferedImage resized = ImageWriter.resample(image, targetWidth, targetHeight);
			Log.logger.debug(STRINGS[42]);
			image = resized;
			TimeUtil.tick(Boolean.valueOf(true));
			Runtime runtime = Runtime.getRuntime();
			runtime.freeMemory();
			runtime.gc();
			Log.logger.debug(STRINGS[28]);
			TimeUtil.tick(Boolean.valueOf(true));
			baseWidth = targetWidth;
			baseHeight = targetHeight;
			outputSize.setSize(baseWidth, baseHeight);
		}
		updateProgress(desktop, false, 0.0f, remaining * stage4, STRINGS[21]);
		if (stageTracker!=null) {
			stageTracker.setText(new Text(STRINGS[0]));
		}
		if (borderEnabled) {
			BufferedImage leftStrip = null, rightStrip = null, leftEdge = null, rightEdge = null;
			if (PADDING!=0) {
				leftStrip = ImageWriter.crop(image, 0, 0, PADDING, baseHeight);
			}
			if (PADDING!=0) {
				rightStrip = ImageWriter.crop(image, baseWidth - 1 - PADDING, 0, PADDING, baseHeight);
			}
			if (leftStrip!=null) {
				leftEdge = ImageWriter.mirror(leftStrip);
			}
			if (rightStrip!=null) {
				rightEdge = ImageWriter.mirror(rightStrip);
			}
			Log.logger.debug(STRINGS[16]);
			int percent2 = 0;
			if (desktop!=null) {
				percent2 = desktop.getPercent();
			}
			currentProgress = percent2;
			remaining = 100 - percent2;
			int tileCount = tileSize * rows;
			AbstractProgress progress = null;
			if (stageTracker!=null) {
				Range range = stageTracker.getRange();
				progress = range.getProgress();
				range.getProgress().isReachable(tileCount);
			}
			int tile = 0;
			while (tile<tileCount) {
				writeTile(image, PADDING, tileSize, rows, tile, tileDir, tag, STRINGS[4], getName(), leftEdge,
						rightEdge);
				float tileProgress = tile * 100 / tileCount * stage5;
				updateProgress(desktop, true, currentProgress, tileProgress,
						new StringBuilder(STRINGS[24]).append(tile).append("").toString());
				if (progress!=null) {
					progress.increment(new Text(String.format(STRINGS[35], tile + 1, tileCount)));
				}
				tile++;
			}
		}
		updateProgress(desktop, false, 0.0f, remaining * stage4, STRINGS[17]);
		if (stageTracker!=null) {
			stageTracker.setText(new Text(STRINGS[33]));
		}
		int previewWidth = TOLERANCE * tileSize;
		if (dimension.width<=minOutputSize) {
			previewWidth = dimension.width;
		}
		if (previewWidth<minOutputSize) {
			previewWidth = minOutputSize;
		}
		int previewHeight = previewWidth / 2;
		TimeUtil.tick(Boolean.valueOf(true));
		log.status(STRINGS[32]);
		BufferedImage scaled = ImageWriter.resample(image, previewWidth, previewHeight);
		log.status(STRINGS[29]);
		TimeUtil.tick(Boolean.valueOf(true));
		Runtime runtime = Runtime.getRuntime();
		runtime.freeMemory();
		runtime.gc();
		Log.logger.debug(STRINGS[36]);
		TimeUtil.tick(Boolean.valueOf(true));
		BufferedImage finalImage = ImageWriter.resample(scaled, previewWidth, previewHeight, BUFFER_SIZE);
		File file = tileDir.resolve(
				FileResolver.fromFile(sourceFile).resolve(Book.fileName(Base.PRIMARY, name, true), true))
				.toFile();
		boolean written = ImageWriter.write(finalImage, file, ImageFormat.fromFile(file));
		log.status(new StringBuilder(STRINGS[37]).append(written).toString());
		int runs = 0;
		String description = "";
		Matrix4d matrix = PointMath.buildMatrix(axisX, axisY, axisZ, origin);
		if (owner!=null) {
			owner.setResolution(Resolution.UHD);
			owner.setTransform(matrix);
			book.setSourceSize(dimension);
			book.setOutputSize(outputSize);
			book.setTileCount(tileSize);
			book.setPadding(PADDING);
			book.setExposure(exposure);
			book.setRunCount(runs);
			owner.setVisible(true);
			book.setStatus(STRINGS[6]);
			owner.setOpacity(opacity);
			owner.setScale(scale);
			owner.setAlpha(alpha);
			owner.setComment(comment);
			owner.setMetadata(new Desktop3(title, Path.class));
			owner.setDate(date);
			owner.setName(getBaseName());
			owner.getInfo().put(STRINGS[2], (Object) STRINGS[11]);
			owner.setDirty(false);
		}
		if (owner==null || currentLabel==null) {
			Matrix4d normalized = Normalizer.normalize(matrix);
			Exporter.export(sequence, Resolution.UHD, path.resolve(DataItem.NAMES.fileName(getName(), false)), getName(),
					normalized, dimension, outputSize, tileSize, PADDING, exposure, runs, true, description, STRINGS[8],
					opacity, scale, alpha, comment, title, mode, caption, date, null, output, getBaseName(),
					CalibrationEntry.UNDEFINED, null);
		}
		updateProgress(desktop, true, currentProgress, 100.0f, STRINGS[38]);
		if (stageTracker!=null) {
			stageTracker.setText(new Text(STRINGS[43]));
		}
		return true;
	}

	public BufferedImage readImage(Desktop2 desktop, float weight, BufferedImage image) {
		try {
			BufferedImage result = readRegion(desktop, weight, null, false);
			if (result!=null) {
				log.status(new StringBuilder(STRINGS[45]).append(getBaseName()).toString());
				return result;
			}
		} catch (Exception exception) {
			Log.logger.error(Log.describe(exception));
		}
		log.error(new StringBuilder(STRINGS[9]).append(getBaseName()).toString());
		return null;
	}

	@Deprecated
	public BufferedImage readImageSplit(Desktop2 desktop, float weight, Dimension dimension, BufferedImage image) {
		try {
			int width = dimension.width, height = dimension.height;
			int halfWidth = (int) (0.5d * width);
			Rectangle rectangle = new Rectangle(0, 0, halfWidth, height);
			Logger logger = Log.logger;
			logger.info(STRINGS[23]);
			BufferedImage leftHalf = readRegion(desktop, weight, rectangle, false);
			if (leftHalf==null) {
				log.error(STRINGS[13]);
				return null;
			}
			TimeUtil.tick(Boolean.valueOf(true));
			rectangle = new Rectangle(halfWidth, 0, width - halfWidth, height);
			Logger logger2 = Log.logger;
			logger2.debug(STRINGS[1]);
			BufferedImage rightHalf = readRegion(desktop, weight, rectangle, false);
			if (rightHalf==null) {
				log.error(STRINGS[49]);
				return null;
			}
			TimeUtil.tick(Boolean.valueOf(true));
			Logger logger3 = Log.logger;
			logger3.debug(STRINGS[26]);
			BufferedImage combined = new BufferedImage(width, height, 1);
			TimeUtil.tick(Boolean.valueOf(true));
			Graphics2D graphics2d = combined.createGraphics();
			graphics2d.setComposite(AlphaComposite.getInstance(2, 1.0f));
			graphics2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			Log.logger.debug(STRINGS[3]);
			graphics2d.drawImage(leftHalf, 0, 0, halfWidth, height, null);
			TimeUtil.tick(Boolean.valueOf(true));
			Log.logger.debug(STRINGS[7]);
			graphics2d.drawImage(rightHalf, halfWidth, 0, width - halfWidth, height, null);
			TimeUtil.tick(Boolean.valueOf(true));
			graphics2d.dispose();
			Log.logger.debug(STRINGS[20]);
			TimeUtil.tick(Boolean.valueOf(true));
			Runtime runtime = Runtime.getRuntime();
			runtime.freeMemory();
			runtime.gc();
			Log.logger.debug(STRINGS[36]);
			TimeUtil.tick(Boolean.valueOf(true));
			return combined;
		} catch (Exception exception) {
			log.error(new StringBuilder(STRINGS[48]).append(getBaseName()).toString());
			return null;
		}
	}

	public void writeTile(BufferedImage source, int border, int columns, int rows, int index, Path directory,
			String tag, String kind, String baseName, BufferedImage leftEdge, BufferedImage rightEdge) {
		int type = source.getType();
		int edge = source.getWidth() / columns;
		int row = index / columns;
		int column = index - columns * row;
		int tx = (columns - 1 - column) * edge;
		int ty = (rows - 1 - row) * edge;
		int tw = edge + 2 * border;
		boolean edgeRow = false;
		String side = "";
		boolean edgeColumn;
		Rectangle rectangle;
		if (border!=0) {
			if (column==columns - 1) {
				edgeColumn = true;
				side = STRINGS[30];
				if (row==rows - 1) {
					rectangle = new Rectangle(tx, ty, tw - border, tw);
				} else if (row!=0) {
					rectangle = new Rectangle(tx, ty - border, tw - border, tw);
				} else {
					rectangle = new Rectangle(tx, ty - border, tw - border, tw - border);
					edgeRow = true;
				}
			} else if (column==0) {
				edgeColumn = true;
				side = STRINGS[40];
				if (row==rows - 1) {
					rectangle = new Rectangle(tx - border, ty, tw - border, tw);
				} else if (row!=0) {
					rectangle = new Rectangle(tx - border, ty - border, tw - border, tw);
				} else {
					rectangle = new Rectangle(tx - border, ty - border, tw - border, tw - border);
					edgeRow = true;
				}
			} else {
				edgeColumn = false;
				if (row==rows - 1) {
					rectangle = new Rectangle(tx - border, ty, tw, tw);
				} else if (row!=0) {
					rectangle = new Rectangle(tx - border, ty - border, tw, tw);
				} else {
					rectangle = new Rectangle(tx - border, ty - border, tw, tw - border);
					edgeRow = true;
				}
			}
		} else {
			rectangle = new Rectangle(tx, ty, tw, tw);
			edgeColumn = false;
			edgeRow = false;
		}
		BufferedImage cropped = ImageWriter.mirror(
				ImageWriter.crop(source, rectangle.x, rectangle.y, rectangle.width, rectangle.height));
		BufferedImage outputImage;
		if (!edgeColumn && !edgeRow) {
			outputImage = cropped;
		} else {
			Object data = ImageWriter.getDataElements(cropped);
			outputImage = new BufferedImage(tw, tw, type);
			int offsetX = 0;
			if (side.equals(STRINGS[18])) {
				offsetX = border;
			}
			outputImage.getRaster().setDataElements(offsetX, 0, cropped.getWidth(), cropped.getHeight(), data);
			int stripY = ty - border;
			if (row==rows - 1) {
				stripY = ty;
			}
			int stripHeight = tw;
			if (row==0) {
				stripHeight = tw - border;
			}
			int stripX = 0;
			BufferedImage strip = null;
			switch (side.hashCode()) {
				case 2332679:
					if (!side.equals(STRINGS[18])) {
						break;
					}
					strip = ImageWriter.crop(rightEdge, 0, stripY, border, stripHeight);
					stripX = 0;
					break;
				case 77974012:
					if (!side.equals(STRINGS[39])) {
						break;
					}
					strip = ImageWriter.crop(leftEdge, 0, stripY, border, stripHeight);
					stripX = tw - border;
					break;
				default:
					break;
			}
			if (strip!=null) {
				Object stripData = ImageWriter.getDataElements(strip);
				outputImage.getRaster().setDataElements(stripX, 0, border, stripHeight, stripData);
			}
		}
		ImageWriter.write(outputImage, Book.tilePath(row, column, directory, tag, kind, baseName, Base.SECONDARY).toFile(),
				ImageFormat.JPG);
	}

	public void incrementRunCount() {
		runCount++;
		Log.logger.info(new StringBuilder(STRINGS[47]).append(runCount).toString());
	}

	public static void setLabel(String string) {
		label = string;
	}

	public static String getLabel() {
		return label;
	}

	static {
		// Decodes the string table from two length-prefixed encoded parts
		String[] strings = new String[50];
		int count = 0;
		String encoded = "T\u0016kZP+,T\u0016kVM\u0016r\u001afWW\"e\u0000\u000boV\u001e>kG\u0017s\u0013V-nF\u0006S\u000bfGK?\u0015d\rfDW\"e\u0000\u000boV\u001e gF\u000b'[_ d\u0004T\u0016kV\u0011p\rbEW)u\u0000\rb@_!rL\u001ac\u0005T\u0016kVZ\u0016d\rfDW\"e\u0000\u000boV\u001e>kG\u0017s\u0013V-nF\u0005T\u0016kVZ\u0015i\u0012fT[laA\u0011 G\u001e.g\u0000\rbRZv\"\u0005T\u0016kVM\u0005T\u0016kVZ\u0011p\rbEW)u\u0000\u0008uZJ8gNE'(t\u0017b\u0013R)dT_oRR*\"O\u0019'GV)\"I\u0012fT[laA\u0011 G\u001e.g\u0000\rbRZ\u0008\u007f\u000fuVH%gW\u0013p\rbC_>kN\u0018'GV)\"T\u0016kVM\u0012b\u0010uW[>\"S\u000buZN?\"M\u001ecV\rt\u0016kVMluR\u0016sG[\"\u0004l:Ag#r\u001atZD%lG_s[[lkM\u001e`V\u001e8m\u0000\u000boV\u001e8kL\u001a'TL%f\rh\u001ekE[?\"J\u0010n][(\ri\u0012fT[lpE\u000cnI[(\u0011r\u001afWW\"e\u0000\u000boV\u001e%oA\u0018b\u0015r\u001afWW\"e\u0000\u000boV\u001e gF\u000b'[_ d\u0005t\u0016kV\u001e";
		int length = encoded.length();
		int chunkLength = '\f';
		setLabel("");
		boolean secondPart = false;
		int pos = -1;
		while (true) {
			int key = secondPart ? 116 : 113;
			pos++;
			char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 81;
						break;
					case 1:
						mask = 14;
						break;
					case 2:
						mask = 118;
						break;
					case 3:
						mask = 66;
						break;
					case 4:
						mask = 79;
						break;
					case 5:
						mask = 61;
						break;
					default:
						mask = 115;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
			}
			strings[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos<length) {
				chunkLength = encoded.charAt(pos);
				continue;
			}
			if (secondPart) {
				break;
			}
			encoded = "Q\u0013n_U.)W\u001fq_A iB\u0012o\u0015kXR'`\u0005\u000ejS\u001b!fI\u000cgE\u0016q\u0012g\u0016R=bHZjWHiiJZk[Z.bV\u000ch\u001foYI0'C\u0008gS_\u000eu\u0008g@R,p\u0005\u0009aWW,c\u0004i?Db\u0016w\u001fqWV9kL\u0014e\u0016O!b\u0005\npSM bR\u0013v\u0019cZR'`\u0005\u000ejS\u001b9u@\u000ckSL\u000eQ\u0013n_U.)U\u0008g@R,p\u000eQ\u0013n_U.)U\u0008gFZ;b\rq\u0013nS\u001blc\u0005\u0015d\u0016\u001e-\u000ch\u001foYI0'C\u0008gS_\u0011u\u0008g@R,p\u0005\rp_O=bK@\"\u000bq\u0013n_U.'A\u0015lS\u0005w3E~o\u0005w3E~o\u001al\u0017cQ^itL\u0000g\u0016X(i\u0002\u000e\"T^iu@\u001bf\u000c\u001b\rl\u0017cQ^iu@\u0009kL^-\u000bQ\u0013n_U.)A\u0015lS\u0008z\npSM bR\u000cl\u0017cQ^iu@\u001bf\u000c\u001b\u000bQ\u0013n_U.)W\u001fcR\u000bq\u0013n_U.'W\u000fl\u0016\u001el\u0017cQ^ioD\u0016tSHidD\u0014%B\u001b+b\u0005\u0010m_U,c\u001fZ)q\u0012g\u0016I `M\u000e\"^Z%a\u0005\u0015d\u0016O!b\u0005\u0013oW\\,'F\u001bl\u0011Oie@ZpSZ-";
			length = encoded.length();
			chunkLength = '\u000f';
			pos = -1;
			secondPart = true;
		}
		STRINGS = strings;
		PADDING = 0;
		BUFFER_SIZE = 0;
		PIXELS = 1024;
		TOLERANCE = 128;
	}
}
