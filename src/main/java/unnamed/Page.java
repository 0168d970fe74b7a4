package unnamed;

import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point2f;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector2f;
import org.jogamp.vecmath.Vector4d;

import d.d_2;
import d.e_2;

import java.awt.Dimension;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Page
{
	private static final String STATE_KEY;
	private static final String MARKER_KEY;
	private static final String PATH_TAG;

	private static final String ATTR_ROOT;

	private static final String SOURCE_ORIGIN2_ATTR_NAME;
	private static final String SOURCE_ORIGIN3_ATTR_NAME;
	public static final String SOURCE_EXTENT3_ATTR_NAME;

	private static final String MAX_CORNER_ATTR_NAME;
	private static final String MIN_CORNER_ATTR_NAME;

	public static final String DRAFT_ATTR_NAME;

	private static final String INDEX_ATTR_NAME;
	public static final String WIDTH_ATTR_NAME;
	public static final String HEIGHT_ATTR_NAME;
	private static final String FILE_NAME_ATTR_NAME;
	private static final String FILE_ATTR_NAME;
	private static final String FILE_TITLE_ATTR_NAME;
	private static final String TITLE_ALT_ATTR_NAME;
	private static final String STATE_TYPE_TAG;
	public static final String TITLE_TAG;

	public static final int DEFAULT_SIZE = 512;
	public static final float DEFAULT_SCALE = 51.2F;
	private static final double MIN_VALUE = 0.0;
	private static final double DEFAULT_BOUNDS_SIZE = 5.0;

	private String fileTitle;
	private String fileTitleAlt;
	@e_2
	private Path filePath;
	@e_2
	private String fileName;
	private boolean visible = true;               // Indicates if page is visible.
	private boolean valid = true;                 // Indicates if page is valid.
	private int index;
	@d_2
	private PageState state;

	@e_2
	private Matrix3d transform;
	@e_2
	private Matrix3d inverseTransform;
	private String label;
	// The rotation vector.
	@Deprecated
	@e_2
	private Vector2f rotationVector;
	@Deprecated
	private double baseScale;

	@d_2
	private CoordinateSet sourceCorners;

	@d_2
	private CoordinateSet targetCorners;
	private double scale;
	private PageSpec bounds;
	private boolean hasBounds;


	public void setState(PageState state)
	{
		this.state = state;
	}

	public PageState getState()
	{
		return state;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public boolean isVisible()
	{
		return this.visible;
	}

	public void setFileName(String value)
	{
		this.fileName = value;
	}

	public boolean isValid()
	{
		return valid;
	}

	public boolean isIncomplete()
	{
		if (isValid() && getState() != PageState.INCOMPLETE)
			return false;

		return true;
	}

	public boolean isRaw()
	{
		if (getState() == PageState.RAW)
			return true;

		return false;
	}

	public boolean isPublished()
	{
		if (getState() == PageState.PUBLISHED)
			return true;

		return false;
	}

	public double getMatrixScale()
	{
		return computeScale(this.transform);
	}

	public double getDefaultWidth()
	{
		return DEFAULT_SCALE;
	}

	public double getDefaultHeight()
	{
		return DEFAULT_SCALE;
	}

	public Point3f getSourceOrigin3()
	{
		return sourceCorners.origin3;
	}

	public Point2f getSourceOrigin2()
	{
		return sourceCorners.origin2;
	}

	public Point3f getSourceExtent3()
	{
		return sourceCorners.extent3;
	}

	public Point2f getSourceExtent2()
	{
		return sourceCorners.extent2;
	}

	public Point3f getTargetOrigin3()
	{
		return targetCorners.origin3;
	}

	public Point3f getTargetExtent3()
	{
		return targetCorners.extent3;
	}

	public Point2f getTargetOrigin2()
	{
		return targetCorners.origin2;
	}

	public Point2f getTargetExtent2()
	{
		return targetCorners.extent2;
	}

	public void setTargetOrigin3(Point3f point)
	{
		targetCorners.setOrigin3(point);
	}

	public void setTargetExtent3(Point3f point)
	{
		targetCorners.setExtent3(point);
	}

	public void setTargetOrigin2(Point2f point)
	{
		targetCorners.setOrigin2(point);
	}

	public void setTargetExtent2(Point2f point)
	{
		targetCorners.setExtent2(point);
	}

	public boolean hasFilePath()
	{
		return this.filePath != null;
	}

	public String getFileTitle()
	{
		return this.fileTitle;
	}

	public String getFileTitleAlt()
	{
		return this.fileTitleAlt;
	}

	public String getFileName()
	{
		return this.fileName;
	}

	public void setFilePath(Path path)
	{
		setFilePath(path, null);
	}

	public void setFilePath(Path path, Dataset dataset)
	{
		this.filePath = path;
		loadSize(dataset);
	}

	public Path getFilePath()
	{
		return this.filePath;
	}

	@e_2
	public Path resolveFile(@e_2 Dataset dataset)
	{
		switch (state)
		{
		case RAW:
		case PUBLISHED:
			return dataset == null ? null : dataset.resolve(getFilePath(), state);
		case INCOMPLETE:
			return getFilePath();
		}

		return null;
	}

	@e_2
	public String getFileNameOnly()
	{
		return hasFilePath()
			? filePath.getFileName().toString()
			: null;
	}

	@e_2
	public String getFileNameStripped()
	{
		return hasFilePath()
			? AppPaths.stripSuffix(filePath.getFileName().toString(), strings[15])
			: null;
	}

	public Page()
	{
		label = "";
		transform = null;
		inverseTransform = null;
		filePath = null;
		fileName = null;
		rotationVector = null;
		baseScale = 1;
		origin = new Point2f(0.0F, 0.0F);
		sourceCorners = new CoordinateSet();
		targetCorners = new CoordinateSet();

		hasBounds = false;
		index = 0;
		state = PageState.INCOMPLETE;
		fileTitle = "";
		fileTitleAlt = strings[48];
		rotationVector = new Vector2f(1.0F, 0.0F);
		index = 0;
		hasBounds = false;
		bounds = new PageSpec(MIN_VALUE, DEFAULT_BOUNDS_SIZE);
		scale = bounds.getLower();
		useDefaultSize();
	}

	private boolean useDefaultSize()
	{
		return setSize(DEFAULT_SIZE, DEFAULT_SIZE);
	}

	public boolean loadSize(@e_2 Dataset dataset)
	{
		if (dataset == null)
			return false;

		final Path path = resolveFile(dataset);
		if (CollectionUtil.isMissing(path))
			return false;

		final Dimension size = ImageWriter.readDimension(path.toFile());
		if (size == null)
			return useDefaultSize();

		return setSize(size.width, size.height);
	}

	private boolean setSize(int width, int height)
	{
		if (width <= 0 || height <= 0)
		{
			Log.logger.error(String.format(strings[34], width, height));
			return false;
		}

		final float sourceWidth = width / 10f;
		final float sourceHeight = height / 10f;
		sourceCorners.origin2 = new Point2f(0.0F, 0.0F);
		sourceCorners.origin3 = new Point3f(0.0F, (float) scale, 0.0F);
		sourceCorners.extent2 = new Point2f(width - 1.0F, height - 1.0F);
		sourceCorners.extent3 = new Point3f(-sourceWidth, (float) scale, -sourceHeight);

		updateTransform(true);
		return true;
	}

	public Page(Page other)
	{
		label = "";
		transform = null;
		inverseTransform = null;
		filePath = null;
		fileName = null;
		rotationVector = null;
		baseScale = 1;
		origin = new Point2f(0.0F, 0.0F);
		sourceCorners = new CoordinateSet();
		targetCorners = new CoordinateSet();
		hasBounds = false;
		index = 0;
		copyFrom(other);
	}

	public static Page copyOf(Page other)
	{
		Page copy = new Page();
		copy.copyFrom(other);
		return copy;
	}

	public void copyFrom(Page other)
	{
		fileTitle = other.fileTitle;
		fileTitleAlt = other.fileTitleAlt;
		filePath = other.filePath;
		fileName = other.fileName;
		rotationVector = new Vector2f(other.rotationVector);
		this.origin = new Point2f(other.origin);
		sourceCorners = new CoordinateSet(other.sourceCorners);
		targetCorners = new CoordinateSet(other.targetCorners);
		bounds = new PageSpec(other.bounds);
		visible = other.visible;
		valid = other.valid;
		baseScale = other.baseScale;
		scale = other.scale;
		index = other.index;
		hasBounds = other.hasBounds;
		state = other.state;
	}

	public boolean hasBoundsFlag()
	{
		return hasBounds;
	}

	public PageSpec getBounds()
	{
		return bounds;
	}

	public int getIndex()
	{
		return index;
	}

	private String[] splitValues(String text)
	{
		text = text.trim();
		text = text.replaceAll(",", " ");
		while (text.contains(strings[5]))
			text = text.replaceAll(strings[17], " ");

		return text.contains("\t")
			? text.split("\t")
			: text.split(" ");
	}

	public void loadFrom(Element element)
	{
		fileTitle = XmlUtils.attribute(element, strings[2]);
		fileTitleAlt = XmlUtils.attribute(element, strings[26]);
		index = XmlUtils.intAttribute(element, strings[44]);
		String filePathText = XmlUtils.attribute(element, strings[29]);
		final String stateText = XmlUtils.attribute(element, strings[12]);

		state = CollectionUtil.parseEnum(PageState.class, stateText, PageState.PUBLISHED);

		if (!CollectionUtil.isEmpty(filePathText))
			setFilePath(Paths.get(filePathText));

		Element pathElement = (Element) element.getElementsByTagName(strings[29]).item(0);

		if (pathElement != null)
		{
			if (pathElement.hasAttribute(strings[36])
				&& pathElement.getAttribute(strings[11]).equals(strings[45])
				&& pathElement.hasAttribute(strings[40]))
				setLabel(pathElement.getAttribute(strings[13]));
		}

		valid = false;
		valid = readCorners(element);

		if (valid)
			refreshTransform();

		double width = XmlUtils.doubleAttribute(element, strings[24], Double.NaN);
		if (Double.isNaN(width))
			width = XmlUtils.doubleAttribute(element, strings[28], Double.NaN);

		double height = XmlUtils.doubleAttribute(element, strings[14], Double.NaN);

		if (Double.isNaN(height))
			height = XmlUtils.doubleAttribute(element, strings[42], Double.NaN);

		hasBounds = false;
		if (Double.isFinite(width) && Double.isFinite(height))
		{
			bounds = new PageSpec(width, height);
			hasBounds = true;
		}

		scale = XmlUtils.doubleAttribute(element, strings[8], Double.NaN);
		if (Double.isNaN(scale) && bounds != null)
			scale = bounds.getLower();

		String alternativeFileTitle = XmlUtils.attribute(element, strings[27]);
		if (alternativeFileTitle != null)
			setFileName(alternativeFileTitle);
	}

	public double getScale()
	{
		return scale;
	}

	public void refreshTransform()
	{
		updateTransform(true);
	}

	private boolean readCorners(Element element)
	{
		final Point3f origin3 = parsePoint3(XmlUtils.attribute(element, strings[41]));
		if (origin3 == null)
		{
			Log.logger.error(strings[6] + fileTitle + strings[37]);
			return false;
		}

		sourceCorners.origin3 = origin3;

		final Point2f origin2 = parsePoint2(XmlUtils.attribute(element, strings[3]));
		if (origin2 == null)
		{
			Log.logger.error(strings[18] + fileTitle + strings[0]);
			return false;
		}

		sourceCorners.origin2 = origin2;

		final Point3f extent3 = parsePoint3(XmlUtils.attribute(element, strings[38]));
		if (extent3 == null)
		{
			Log.logger.error(strings[18] + fileTitle + strings[19]);
			return false;
		}

		sourceCorners.extent3 = extent3;

		final Point2f extent2 = parsePoint2(XmlUtils.attribute(element, strings[16]));
		if (extent2 == null)
		{
			Log.logger.error(strings[18] + fileTitle + strings[46]);
			return false;
		}

		sourceCorners.extent2 = extent2;
		return true;
	}

	private Point3f parsePoint3(String text)
	{
		String[] values = text != null ? splitValues(text) : null;
		if (CollectionUtil.isEmpty(values))
			return null;

		Point3f point = new Point3f();
		point.x = Float.parseFloat(values[0].trim());
		point.y = Float.parseFloat(values[1].trim());

		if (values.length > 2)
			point.z = Float.parseFloat(values[2].trim());

		return Normalizer.normalize(point);
	}

	private Point2f parsePoint2(String text)
	{
		String[] values = text != null ? splitValues(text) : null;
		if (values == null || values.length <= 1)
			return null;

		Point2f point = new Point2f();
		point.x = Float.parseFloat(values[0].trim());
		point.y = Float.parseFloat(values[1].trim());
		return point;
	}

	public void writeTo(Document document, Element element, int index)
	{
		if (this.filePath != null || isIncomplete())
		{
			NumberParser.writeAttribute(document, element, strings[30], String.valueOf(index));

			if (!CollectionUtil.isEmpty(this.fileTitle))
				NumberParser.writeAttribute(document, element, strings[39], this.fileTitle);

			NumberParser.writeAttribute(document, element, strings[47], strings[21]);
			NumberParser.writeAttribute(document, element, strings[43], getFilePath());

			if (this.state != PageState.PUBLISHED)
				NumberParser.writeAttribute(document, element, strings[23], state.name());

			if (Double.isFinite(this.scale))
				NumberParser.writeAttribute(document, element, strings[35], String.valueOf(this.scale));

			if (this.bounds != null && Double.isFinite(getBounds().getLower()))
				NumberParser.writeAttribute(document, element, strings[49], String.valueOf(getBounds().getLower()));

			if (this.bounds != null && Double.isFinite(getBounds().getUpper()))
				NumberParser.writeAttribute(document, element, strings[33], String.valueOf(getBounds().getUpper()));

			if (this.fileName == null)
			{
				String originText = Model.format(getSourceOrigin3());
				NumberParser.writeAttribute(document, element, strings[10], originText);

				double decimals = Math.pow(10.0, 3);
				float x = (float)(Math.round(getSourceOrigin2().x * decimals) / decimals);
				float y = (float)(Math.round(getSourceOrigin2().y * decimals) / decimals);
				originText = (int) x + " " + (int) y;
				NumberParser.writeAttribute(document, element, strings[7], originText);

				originText = Model.format(getSourceExtent3());
				NumberParser.writeAttribute(document, element, strings[25], originText);

				x = (float)(Math.round(getSourceExtent2().x * decimals) / decimals);
				y = (float)(Math.round(getSourceExtent2().y * decimals) / decimals);
				originText = (int) x + " " + (int) y;
				NumberParser.writeAttribute(document, element, strings[32], originText);

				document.createElement(strings[4]);
				originText = String.valueOf((int)this.origin.x) + " " + (int)this.origin.y;
				NumberParser.writeAttribute(document, element, strings[1], originText);
			}
		}

		if (fileName != null)
			NumberParser.writeAttribute(document, element, strings[22], fileName);
	}

	public void setLabel(String value)
	{
		label = value;
	}

	public String getLabel()
	{
		return label;
	}

	@Deprecated
	private Point2f origin;

	public double getRotation()
	{
		return rotationVector.y > 0
			? Math.atan2(rotationVector.y, rotationVector.x)
			: Math.atan2(-rotationVector.y, rotationVector.x);
	}

	public void clearSelection()
	{
		targetCorners.clear();
	}

	public void applyDraft()
	{
		sourceCorners.copyFrom(targetCorners);
		clearSelection();
		updateTransform(true);
	}

	@Override
	public boolean equals(Object obj)
	{
		return this == obj
			|| obj != null
			&& getClass() == obj.getClass()
			&& sameAs((Page)obj);
	}

	public boolean sameAs(Page data)
	{
		if (data == null)
			return false;

		return CollectionUtil.equal(visible, data.visible)
			&& CollectionUtil.equal(valid, data.valid)
			&& CollectionUtil.equal(origin, data.origin)
			&& CollectionUtil.equal((Object) fileTitle, (Object) data.fileTitle)
			&& CollectionUtil.equal((Object) fileTitleAlt, (Object) data.fileTitleAlt)
			&& CollectionUtil.equal(filePath, data.filePath)
			&& CollectionUtil.equal((Object) fileName, (Object) data.fileName)
			&& CollectionUtil.equal(rotationVector, data.rotationVector)
			&& CollectionUtil.equal(baseScale, data.baseScale)
			&& CollectionUtil.equal(sourceCorners, data.sourceCorners)
			&& CollectionUtil.equal(targetCorners, data.targetCorners)
			&& CollectionUtil.equal(scale, data.scale)
			&& CollectionUtil.equal(bounds, data.bounds)
			&& CollectionUtil.equal(index, data.index);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(visible, valid, origin, fileTitle, fileTitleAlt, filePath, fileName, rotationVector, baseScale, sourceCorners, targetCorners, scale, bounds, index);
	}

	public Path absolutePath(Dataset dataset)
	{
		final Path path = resolveFile(dataset);
		if (CollectionUtil.isMissing(path))
			return null;

		return path.isAbsolute()
			? path
			: dataset.getRoot().resolve(path);
	}

	public boolean deleteFile(Dataset dataset)
	{
		if (getState() == PageState.INCOMPLETE)
			return true;

		final Path path = resolveFile(dataset);

		try
		{
			if (CollectionUtil.isMissing(path))
				return false;

			Files.delete(path);
			return true;
		}
		catch (IOException e)
		{
			Log.logger.error(Log.describe(e));
			return false;
		}
	}

	@d_2
	public void updateTransform(boolean force)
	{
		if (!force && transform != null)
			return;

		transform = buildTransform(getSourceOrigin2(), getSourceExtent2(), getSourceOrigin3(), getSourceExtent3());
		inverseTransform = PointMath.invert(transform);
	}

	// Solves for the similarity transform that maps the two world corners onto the two image corners.
	@d_2
	protected static Matrix3d buildTransform(Point2f sourceOrigin2, Point2f sourceExtent2, Point3f sourceOrigin3, Point3f sourceExtent3)
	{
		Matrix4d world = new Matrix4d();
		world.m00 = sourceOrigin3.x;
		world.m01 = -sourceOrigin3.z;
		world.m02 = 1;

		world.m10 = sourceOrigin3.z;
		world.m11 = sourceOrigin3.x;
		world.m13 = 1;

		world.m20 = sourceExtent3.x;
		world.m21 = -sourceExtent3.z;
		world.m22 = 1;

		world.m30 = sourceExtent3.z;
		world.m31 = sourceExtent3.x;
		world.m33 = 1;

		Matrix4d base = PointMath.invertMatrix(world);

		Vector4d bounds = new Vector4d(sourceOrigin2.x, sourceOrigin2.y, sourceExtent2.x, sourceExtent2.y);
		Vector4d transformed = new Vector4d(bounds);
		base.transform(transformed);

		final Matrix3d result = new Matrix3d();

		result.m00 = transformed.x;
		result.m01 = -transformed.y;
		result.m02 = transformed.z;

		result.m10 = transformed.y;
		result.m11 = transformed.x;
		result.m12 = transformed.w;

		result.m22 = 1;

		return result;
	}

	public double getScaleFromTransform()
	{
		return computeScale(this.transform);
	}

	private static double computeScale(Matrix3d mat)
	{
		double x = mat.m00;
		double y = mat.m10;
		return Math.sqrt(x * x + y * y);
	}

	@d_2
	public Point3d mapPoint(double x, double y)
	{
		updateTransform(false);
		if (inverseTransform == null)
			return new Point3d();

		Point3d vec = new Point3d(x, y, 1);

		inverseTransform.transform(vec);

		return new Point3d(vec.x, 0, vec.y);
	}

	public Point2d projectPoint(Point3d point)
	{
		Point3d result = Normalizer.normalizeVector(point);
		if (transform != null)
			transform.transform(result);

		return new Point2d(result.x, result.y);
	}

	public Point3d unprojectPoint(Point2d point)
	{
		Point3d result = new Point3d(point.x, point.y, 1);

		if (inverseTransform != null)
			inverseTransform.transform(result);

		return Normalizer.normalizeHomogeneous(result);
	}

	private static String decodeKey;

	public static void setDecodeKey(String value)
	{
		decodeKey = value;
	}

	public static String getDecodeKey()
	{
		return decodeKey;
	}

	private static final String[] strings;

	static
	{
		String[] decoded = new String[51];
		int count = 0;
		String text = "BEZ\"\u0008n9BDV0Oev\r_R6An\u0006\r_R6An\u0005\u0016DO=M\u000b\u000b@Z6MO$\u000bJR?\u0006\r_R6An\u0002B\r\u00052L\\4\u0008\u000b\u000b@Z6MO$\u000bJR?\u0009\u0007A^'It?\rC\u0004\u0012L\\4\u000b\u0015BI=LO$\u000bJR?\u0004\u0016TK4\u0005\u0011YZ%M\u0004\u0016HC%\u0003\u0016BK\u0004L]U6\u000b\u000b@Z6ME.\u0016HU%\u0002B\r\u00052L\\4\u0008\u0014BEZ\"\u0008n9BZT#Ddv\u0007UO4Ft\u0005\u0006_Z7\\\u0004\u0012L\\4\u0008\u0004DW4fa;\u0007\u0005\u0011YZ%M\u0006\u0000BO%Gm\u000b\u0015BI=LE.\u0016HU%";
		int textLength = "BEZ\"\u0008n9BDV0Oev\r_R6An\u0006\r_R6An\u0005\u0016DO=M\u000b\u000b@Z6MO$\u000bJR?\u0006\r_R6An\u0002B\r\u00052L\\4\u0008\u000b\u000b@Z6MO$\u000bJR?\u0009\u0007A^'It?\rC\u0004\u0012L\\4\u000b\u0015BI=LO$\u000bJR?\u0004\u0016TK4\u0005\u0011YZ%M\u0004\u0016HC%\u0003\u0016BK\u0004L]U6\u000b\u000b@Z6ME.\u0016HU%\u0002B\r\u00052L\\4\u0008\u0014BEZ\"\u0008n9BZT#Ddv\u0007UO4Ft\u0005\u0006_Z7\\\u0004\u0012L\\4\u0008\u0004DW4fa;\u0007\u0005\u0011YZ%M\u0006\u0000BO%Gm\u000b\u0015BI=LE.\u0016HU%".length();
		char group = 20;
		int textIndex = -1;
		int value = 119;
		boolean lastPart = false;

		Page.setDecodeKey("");

		while (true)
		{
			textIndex++;
			char[] chars = text
				.substring(textIndex, textIndex + group)
				.toCharArray();
			int i = 0;
			do
			{
				int mask;
				switch (i % 7)
				{
				case 0:
					mask = 21;
					break;
				case 1:
					mask = 90;
					break;
				case 2:
					mask = 76;
					break;
				case 3:
					mask = 38;
					break;
				case 4:
					mask = 95;
					break;
				case 5:
					mask = 119;
					break;
				default:
					mask = 33;
					break;
				}
				chars[i] = (char) (chars[i] ^ (value ^ mask));
				i++;
			}
			while (i < chars.length);

			decoded[count++] = new String(chars)
				.intern();

			textIndex += group;
			if (textIndex < textLength)
			{
				group = text.charAt(textIndex);
				continue;
			}

			if (lastPart)
				break;

			text = "x*!S#/Tx\u0008j*9Z\u0008\u000fUi\u0009a*;w#\u0007_d7\u0004j*9Z\u0005e-1Z>\u0004|\"!W\u000be.4X#+@x&;K\u0003x,%\u0019E-#^*\u0007\\,34X#NKe90\u001fc\n\u0018tcp[\u0009i/0I'\u001aQc-\u0004x:%Z\u0014,+4Lf\u0000W,4:M*\n\u0018c1<X/\u0000\u000b{,'S\"+@x&;K\u0005x*!S#\u0004x&-K\u000b{,'S\"!Je$<Q\u0009a\"-w#\u0007_d7\u0004j*9Z\u0005e-1Z>\u0005`\"7Z*\u0014,+4Lf\u0000W,*8^!\u000b\u0018i;!Z(\u001a\u0004x:%Z\u0008y-!V2\u0002]h\u0006n,!K)\u0003\u0006a\"'T#\u001c";
			textLength = "x*!S#/Tx\u0008j*9Z\u0008\u000fUi\u0009a*;w#\u0007_d7\u0004j*9Z\u0005e-1Z>\u0004|\"!W\u000be.4X#+@x&;K\u0003x,%\u0019E-#^*\u0007\\,34X#NKe90\u001fc\n\u0018tcp[\u0009i/0I'\u001aQc-\u0004x:%Z\u0014,+4Lf\u0000W,4:M*\n\u0018c1<X/\u0000\u000b{,'S\"+@x&;K\u0005x*!S#\u0004x&-K\u000b{,'S\"!Je$<Q\u0009a\"-w#\u0007_d7\u0004j*9Z\u0005e-1Z>\u0005`\"7Z*\u0014,+4Lf\u0000W,*8^!\u000b\u0018i;!Z(\u001a\u0004x:%Z\u0008y-!V2\u0002]h\u0006n,!K)\u0003\u0006a\"'T#\u001c".length();
			group = 8;
			textIndex = -1;
			value = 25;
			lastPart = true;
		}

		strings = decoded;

		STATE_KEY = strings[26];
		SOURCE_EXTENT3_ATTR_NAME = strings[29];
		DRAFT_ATTR_NAME = strings[20];
		MARKER_KEY = strings[50];
		SOURCE_ORIGIN3_ATTR_NAME = strings[27];
		TITLE_ALT_ATTR_NAME = strings[16];
		FILE_ATTR_NAME = strings[31];
		FILE_NAME_ATTR_NAME = strings[44];
		WIDTH_ATTR_NAME = strings[48];
		SOURCE_ORIGIN2_ATTR_NAME = strings[1];
		PATH_TAG = strings[3];
		INDEX_ATTR_NAME = strings[41];
		STATE_TYPE_TAG = strings[14];
		TITLE_TAG = strings[9];
		MAX_CORNER_ATTR_NAME = strings[38];
		MIN_CORNER_ATTR_NAME = strings[8];
		FILE_TITLE_ATTR_NAME = strings[24];
		ATTR_ROOT = strings[2];
		HEIGHT_ATTR_NAME = strings[12];
	}
}
