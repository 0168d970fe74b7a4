package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CommandSpec {

	public final boolean isValid;
	public final List<DocumentHandle> items;
	public final List<String> values;
	public final List<String> names;
	public final List<String> warnings;
	
	final Reporter context;

	private static final String[] messages;

	static {
		
		String[] strings = new String[4];
		int count = 0;
		String data = "qde\u00196cva{m\u0017yh``dzZ:daabf\u0013yewsom\u0006\u001eqde\u00196cva{m\u0017yh``dzZ4b~gffZ4bg|\u007f";
		int dataLength = data.length();
		int partLength = ' ';
		int offset = -1;
		int key = 83;
		boolean lastBlock = false;
		
		// each part is prefixed by its length; the second block uses another key
		while (true) {
			
			offset++;
			strings[count++] = decode(data.substring(offset, offset + partLength), key);
			offset += partLength;
			
			if (offset < dataLength) {
				
				partLength = data.charAt(offset);
				continue;
			}
			
			if (lastBlock)
				break;
			
			lastBlock = true;
			data = "\"!8\u0019atu\u0009&sfqk}\u0007itldt6\u0007/xairv\u0003";
			dataLength = data.length();
			partLength = '\u0003';
			offset = -1;
			key = 67;
		}
		
		messages = strings;
	}
		
	public CommandSpec(Reporter context, CsvFile file) {
		
		this.context = context;
		
		items = new ArrayList<DocumentHandle>();
		values = new ArrayList<String>();
		names = new ArrayList<String>();
		warnings = new ArrayList<String>();
		
		boolean invalid = validate(file);
		
		names.addAll(file.getHeaders());
		
		isValid = invalid || names.size() < 2 ? false : true;
	}
	
	public String getFirstName() {
		
		return names.get(0);
	}
	
	private boolean validate(CsvFile file) {
	
		boolean invalid = false;
		int[] flags = Config.getFlags();
		
		StringBuilder builder = new StringBuilder(new LogLine(messages[3]).toString());
		builder.append(messages[2]).append(file.getSource().toString());
		context.worker.log(LogLevel.INFO.getValue(), builder.toString());
		
		List<String> headers = file.getHeaders();
		
		// can't have empty headers
		if (headers.isEmpty() || headers.contains(null)) {
			
			context.worker.log(LogLevel.ERROR.getValue(), new LogLine(messages[0]).toString());
			invalid = true;
			if (flags != null)
				return invalid;
		}
		
		// header count must match the column count
		if (headers.size() != file.getColumnCount()) {
			
			context.worker.log(LogLevel.ERROR.getValue(), new LogLine(messages[1]).toString());
			invalid = true;
		}
		
		return invalid;
	}
	
	private static String decode(String part, int key) {
		
		char[] chars = part.toCharArray();
		int j = 0;
		do {
			
			chars[j] ^= key ^ (j % 7 == 0 ? 65 : (j % 7 == 1 ? 88 : (j % 7 == 2 ? 91 : (j % 7 == 3 ? 39 : (j % 7 == 4 ? 4 : (j % 7 == 5 ? 94 : 65))))));
			j++;
		} while (j < chars.length);
		
		return new String(chars).intern();
	}
}
