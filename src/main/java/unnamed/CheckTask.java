package unnamed;

import annotations.NotNull;
import annotations.Nullable;
import org.jogamp.vecmath.Point3d;
import lombok.SneakyThrows;

import java.net.URI;
import java.nio.file.Path;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 检查任务。
 */
public class CheckTask extends BaseTask {

	@Nullable
	private Config project;
	@NotNull
	private PropertyKey logSink;
	@NotNull
	private ActionInfo reporter;
	private StringBuilder messages;
	private PropertyKey[] sources;
	/** CSV文件应包含的列。 */
	public static String[] columnNames;
	/** 另一种格式的CSV文件应包含的列。 */
	public static String[] headerNames;
	public static final NumberFormat numberFormat;

	//<editor-fold desc="多语言支持">
	private static String summaryTitle;
	private static String statusLabel;
	private static String statusValue;
	private static String lineLabel;
	private static String scanningMessage;
	private static String mismatchMessage;
	private static String emptyMessage;
	private static String countKey;
	private static String detailsLabel;
	private static String errorKey;

	static {
		String[] string = new String[49];
		int count = decode("?\u0004A\u000e(\rC7K\u0011>83\u00062I]\u0018\u0010\u0008\rC7KE\u001c\u0018\u000e\u0008:OE\u001e\u0018\u0013\u000f\u0008\rC7KE\u001c\u0018\u000e\u0008&EP\u0019\u0012\u0004%\u0004K1\u0004?\u001cV1\u0004;\u0004R<\u0011\u0008\rC7KE\u001c\u0018\u000e\u0008'U\\\u0010\n\u0017_\u0005(\nJ;R\u0003\u0007\nA\u00068\nS&CT\u0004\u001b\u0004R<\u0012\u0008\rC7KE\u001c\u0018\u000e\u00089IB\u0010\n\u0011E<\u0006*\u0010R<OC\u000f\u0008\rC7KE\u001c\u0018\u000e\u00081MA\u0009\u0012\u000b/\u0000U7RX\r\u001f\u000cI:\u00011\u000e\u0008\rC7KE\u001c\u0018\u000e\u00088I_\u0018\u00068\nS&CT\u0005,\u0017I!P\u0010\u0008\rC7KE\u001c\u0018\u000e\u0008'TP\u0009\u001e\u0016\u00012f(\rC7KB]\u001f\rCtC^\u0011\u001e\u0008H'\u0000P\u0013\u000fET1C^\u000f\u000f\u0016\u0006;F\u0011\u001cK&u\u0002\u0000W\u0014\u0007\u0000\u0006;F\u0011\u0012\u0009\u000fC7TB]\n\u000bBtP]\u001c\u0008\u0000UtTY\u0018K\nD>ER\u0009\u0018EO:\u0000E\u0015\u000eEG7TX\u000b\u000eEB;CD\u0010\u000e\u000bRz\u0004\u001f\u001cV1\u00069\u0000K5RZ\u0018\u0008\rC7KE\u001c\u0018\u000e\u0008&EB\u0008\u0007\u0011\u00089EB\u000e\n\u0002C\u0008(\u0004R1G^\u000f\u0012\u0003>\u0017J\u0008/\nE!MT\u0013\u001f\u0017\u0008\rC7KE\u001c\u0018\u000e\u0008'TP\u0009\u001e\u0016\u00082AX\u0011\u000e\u0001\u0016\u0008\rC7KE\u001c\u0018\u000e\u0008&EB\u0008\u0007\u0011\u0008 IE\u0011\u000e\u0012\u0008\rC7KE\u001c\u0018\u000e\u0008'CP\u0013\u0005\u000cH3\u0004\u001b\u0004R<E(\rI;ST]\nEe\u0007v\u0011\u001b\u0002\u0009CtWX\u0009\u0003ER<E\u0011\u001e\u0004\u0009S9NB];\u0004R<\u001be\u0004\u001b\u0000\u001d\u000c\u001bhF1^t1MP\u000f\u0000^u;UC\u001e\u000e^r5G\u001f\u00013\u0008&\nB=FX\u0018\u000f", 3, 106, string, 0);
		decode("lS\u0007q\u0010\u0010]\u0006|U\u0003d\u0011\u0006\u0011LI\u0007s\u000f\u0001X\\JLt\u0001\u0001XFM\u0011\u000fLI\u0007s\u000f\u0001X\\JLu\u0016\u0007V]\u0002fE\u0004{X\u0012u\u0005c@\u001bu\u0016\u0011LI\u0007s\u000f\u0001X\\JLb\u0011\u001bWFO\u0005\u0011LI\u0007s\u000f\u0001X\\JL}\r\u0006JFO\u0005\u0003{@\u0005\u000fLI\u0007s\u000f\u0001X\\JLs\u000b\u0000W[\u0007yD\u0010c\r\u001aW\u0006}D\u000fq\u0016\u001e", 7, 46, string, count);
		stringTable = string;
		columnNames = new String[]{
				string[6],
				string[5], "X", "Y", "Z",
				string[48], string[10],
				string[45]};
		headerNames = new String[]{
				string[4], string[40],
				string[41], string[34],
				string[21], string[16],
				string[42], string[8],
				string[36], string[35],
				string[13], string[37],
				string[19], string[26],
				string[15], string[27],
				string[0], string[18],
				string[47], string[24],
				string[28]
		};
		numberFormat = NumberFormat.getInstance(Locale.US);
		summaryTitle = string[7];
		scanningMessage = string[31];
		lineLabel = string[17];
		statusLabel = string[20];
		statusValue = string[29];
		mismatchMessage = string[12];
		errorKey = string[39];
		emptyMessage = string[14];
		countKey = string[46];
		detailsLabel = string[38];
	}
	//</editor-fold>

	private static final String[] stringTable;

	/**
	 * 解码由长度字符分隔的各段字符串，依次写入表中，返回下一个空位的下标。
	 * 第一段的长度由参数给出，之后每段前面有一个表示长度的字符。
	 */
	private static int decode(String data, int length, int key, String[] table, int index) {
		int start = 0;
		while (true) {
			char[] chars = data.substring(start, start + length).toCharArray();
			int i = 0;
			do {
				chars[i] = (char) (chars[i] ^ (key ^ mask(i)));
				i++;
			} while (i < chars.length);
			table[index++] = new String(chars).intern();
			start += length;
			if (start >= data.length()) {
				return index;
			}
			length = data.charAt(start);
			start++;
		}
	}

	/** 解码时按字符位置使用的掩码。 */
	private static int mask(int position) {
		switch (position % 7) {
			case 0:
				return 1;
			case 1:
				return 15;
			case 2:
				return 76;
			case 3:
				return 62;
			case 4:
				return 74;
			case 5:
				return 91;
			default:
				return 23;
		}
	}

	public CheckTask(@Nullable Config project, @Nullable ActionInfo reporter) {
		sources = new PropertyKey[]{
				PropertyKeys.create(PropertyType.PATH, stringTable[32],
						BaseTask::getPath, BaseTask::setPath, task -> PropertyState.ENABLED),
				PropertyKeys.create(PropertyType.STRING_LOG, stringTable[9],
						BaseTask::getLogText, CheckTask::writeOutput, task -> PropertyState.ENABLED)};
		this.project = project;
		messages = new StringBuilder();
		logSink = sources[1];
		if (reporter == null) {
			this.reporter = new ActionInfo();
		} else {
			this.reporter = reporter;
		}
	}

	public CheckTask() {
		this(null, null);
	}

	/** 解析每一行记录，构造物体列表。解析如有异常，立即抛出。 */
	private void parseRows(Config project, String[][] records,
						   List<SelectedItem> items) throws ParseException {
		for (String[] record : records) {
			SelectedItem item = buildRecord(project, record);
			if (item != null) {
				items.add(item);
			}
		}
	}

	/** 为每个物体查找其路径对应的文档并设置，然后通知结构已修改。 */
	private void applyRecords(Config project, List<SelectedItem> items) {
		Document2 document = project.getWorkspace().getActiveDocument();
		Clip clip = document != null ? document.getRootClip() : null;
		for (SelectedItem item : items) {
			String path = (String) item.getProperty(stringTable[11]);
			String[] segments =
					CollectionUtil.isEmpty(path) ?
							new String[0] : path.split("/");
			Clip fragment =
					clip != null ?
					clip.resolve(segments, true, true, true, true) : null;
			item.markProperty(stringTable[23], false);
			item.setDocument(pickDocument(clip, fragment),
				   (String) null);
		}
		if (clip != null) {
			clip.getListeners().fire(ChangeType.STRUCTURE_MODIFIED, clip, false, null);
		}
	}

	/**
	 * 返回目录所属的文档；目录为{@code null}时使用根目录的文档。
	 * 根目录为{@code null}时返回{@code null}。
	 */
	@Nullable
	private Document2 pickDocument(@Nullable Clip rootDir, @Nullable Clip dir) {
		if (rootDir == null) {
			return null;
		}
		return dir != null ? dir.getDocument() : rootDir.getDocument();
	}

	/** 根据字段数据构造一个物体。字段数量无法识别时记录该行并返回{@code null}。 */
	private SelectedItem buildRecord(Config project,
									 String[] fields) throws ParseException {
		String name = "", type = "";
		String remark = "", source = "";
		double
				posX = 0.0, posY = 0.0,
				posZ = 0.0;
		StringBuilder tag = new StringBuilder();
		Date now;
		SelectedItem item;
		if (fields.length == 8) {
			String[] pathSegments = fields[0].trim().split("/");
			name = pathSegments[pathSegments.length - 1];
			type = fields[1].trim();
			posX = parseDouble(fields[2].trim());
			posY = parseDouble(fields[3].trim());
			posZ = parseDouble(fields[4].trim());
			remark = fields[5].trim();
			source = fields[6].trim();
			tag.append(fields[7].trim());
		} else if (fields.length == 21) {
			name = fields[0].trim();
			type = fields[2].trim();
			tag.append(fields[16].trim());
			source = fields[17].trim();
			posX = parseDouble(fields[3].trim());
			posY = parseDouble(fields[4].trim());
			posZ = parseDouble(fields[5].trim());
			remark = fields[19].trim();
		} else {
			// 记录无法识别的行
			logDetails(fields);
			return null;
		}
		Point3d location =
				project != null ?
				project.toPoint(new Point3d(posX, posY, posZ), true) :
						new Point3d(posX, posY, posZ);
		if (project != null) {
			item = new SelectedItem(AppContext3.getInstance(),
										 project);
		} else {
			item = new SelectedItem();
		}
		now = new Date();
		item.setCreated(now);
		item.setModified(now);
		item.setName(name, false);
		item.setLocation(location, null, false);
		item.setTag(tag.toString(), false, false);
		item.setSource(new Desktop3(source, URI.class),
				false);
		item.setRemark(remark, false, true);
		item.setProperty(stringTable[23], type, false);
		return item;
	}

	public SelectedItem parseRecord(String[] fields) throws ParseException {
		return buildRecord(null, fields);
	}

	/** 记录无法识别的行的详细信息。 */
	private void logDetails(String[] fields) {
		String details = String.join(";", fields);
		StringBuilder sb = new StringBuilder("\n");
		sb.append(Messages.format(lineLabel)).append(fields[0].trim())
				.append("\n");
		sb.append(Messages.format(detailsLabel)).append("\n")
				.append(details).append("\n");
		messages.append(sb);
	}

	private double parseDouble(@Nullable String position) {
		return NumberParser.parse(position, 0.0).doubleValue();
	}

	@Override
	public boolean writeOutput(String output) {
		String original = logText;
		super.writeOutput(output);
		firePropertyChanged(logSink, original);
		return true;
	}

	/**
	 * 读取CSV文件，检查表头，解析各行并应用到工程中，最后汇总结果。
	 */
	@SneakyThrows
	private boolean runCheck() {
		Path path = getPath();
		CsvFile specification = CsvFile.read(path);
		reporter.add(Messages.format(scanningMessage), path.toString());
		List<SelectedItem> items = new ArrayList<>();

		if (isEmptyFile(specification)) {
			return false;
		}
		if (!new CommandSpec(new Reporter(reporter), specification).isValid) {
			reporter.add(Messages.format(statusLabel), Messages.format(statusValue));
			return false;
		}
		String[][] records = specification.getRows();
		List<String> headers = specification.getHeaders();
		if (checkHeaders(headers, columnNames, headerNames, reporter)) {
			try {
				parseRows(project, records, items);
			} catch (ParseException e) {
				reporter.add(Messages.format(errorKey),
						e.toString());
				e.printStackTrace();
			}
			if (!items.isEmpty()) {
				applyRecords(project, items);
			}
			reporter.add(Messages.format(countKey),
					Integer.toString(items.size()));
			if (!CollectionUtil.isBlank(messages)) {
				reporter.add(Messages.format(summaryTitle),
						messages.toString());
				reporter.add(Messages.format(statusLabel),
						Messages.format(statusValue));
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 检查第一行各列是否与参数指定的匹配。如果不匹配，分别输出哪些列不匹配。
	 *
	 * @param csvColumns   CSV文件应包含的栏名。
	 */
	public boolean checkHeaders(List<String> headers, String[] csvColumns, String[] objectColumns, ActionInfo reporter) {
		if (headers.size() == columnNames.length) {
			return checkValues(headers, csvColumns, reporter);
		} else if (headers.size() == headerNames.length) {
			String[] standardized = new String[objectColumns.length];
			for (int i = 0; i < objectColumns.length; i++) {
				if (headers.contains(objectColumns[i])) {
					standardized[i] = headers.get(i);
				}
			}
			return checkValues(Arrays.asList(standardized), objectColumns, reporter);
		} else {
			reporter.add(Messages.format(statusLabel), Messages.format(statusValue));
			return false;
		}
	}

	/** 比较两个数组的各个元素，相同元素视为匹配。 */
	private boolean checkValues(List<String> records, String[] indices, ActionInfo reporter) {
		boolean ok = true;
		int size = indices.length;
		for (int i = 0; i < size; i++) {
			if (!CollectionUtil.equalsText(records.get(i), indices[i], true)) {
				reporter.add(Messages.format(mismatchMessage), indices[i]);
				ok = false;
			}
		}
		if (!ok) {
			reporter.add(Messages.format(statusLabel), Messages.format(statusValue));
		}
		return ok;
	}

	/**
	 * 返回CSV文件是否为空。如果CSV文件非空，返回{@code false}；
	 * 否则，添加提示信息，返回{@code true}。
	 */
	private boolean isEmptyFile(CsvFile specification) {
		boolean empty = CollectionUtil.isEmptyArray(specification.getRows());
		if (empty) {
			reporter.add(Messages.format(errorKey),
					Messages.format(emptyMessage));
		}
		return empty;
	}

	/**
	 * 执行检查并报告结果。
	 */
	@Override
	protected boolean execute() {
		reporter.clear();
		boolean ok = runCheck();
		reportResult();
		return ok;
	}

	private void reportResult() {
		AppContext3.getInstance().showResult(
				new Messages(stringTable[30]),
				new Messages(stringTable[25]),
				reporter.getEntries()
		);
	}

	/** 列出开始执行前发现的问题。 */
	@Override
	protected void reportPreconditions() {
		Path path = getPath();
		List<Messages> issues = new ArrayList<>();
		if (isRunning()) {
			issues.add(new Messages(stringTable[43]));
		} else {
			if (!pathExists()) {
				issues.add(new Messages(stringTable[44], path));
			} else if (!UnitFormatter.resolverG.accept(path.toFile())) {
				issues.add(new Messages(stringTable[2], path));
			}
			issues.add(new Messages(stringTable[3]));
		}
		writeOutput(issues.stream().map(Messages::toString)
								   .collect(Collectors.joining("\n")));
	}

	@Override
	public Stream<PropertyKey> getSources() {
		return Stream.of(sources);
	}

	@Override
	public String getTitle() {
		return stringTable[1];
	}

	@Override
	protected String getDescription() {
		return stringTable[22];
	}

	@Override
	protected String getHint() {
		return stringTable[33];
	}

}
