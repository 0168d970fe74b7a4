package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;

class FileHeader {
	private static final int FORMAT_VERSION = 76;
	static final byte[] SIGNATURE;
	private int flags;
	private int count;
	private Date startDate;
	private Date updateDate;
	private Date endDate;
	int width;
	int height;
	private ModelType type;
	private short mode;
	private static final String[] MESSAGES;

	// Unpacks the message table: two packed blocks, each a run of length-prefixed chunks.
	static {
		String[] strings = new String[4];
		int stored = 0;
		String packed = "\u001dqGK,sF1qW\u001e-\u007f\u0001\u000bs0F\u0013/\u007fB+uGK";
		int length = packed.length();
		int chunkLength = 14;
		int key = 19;
		int offset = -1;
		boolean lastBlock = false;
		while (true) {
			offset++;
			strings[stored++] = decode(packed.substring(offset, offset + chunkLength), key);
			offset += chunkLength;
			if (offset < length) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			if (lastBlock) {
				break;
			}
			lastBlock = true;
			packed = "\u0016|R\u001b&$Y(bXU'kM,oI#\u0013kN\u00103rZ%.U\u0010 `Z3.[\u001c$h[2.\\\u0007$$Q.z\u001d\u000f$vP";
			length = packed.length();
			chunkLength = 17;
			key = 13;
			offset = -1;
		}
		MESSAGES = strings;
		SIGNATURE = Codec.guid(136193, (short) 0, (short) 0, -4611686018427387834L);
	}

	private static String decode(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 76;
					break;
				case 1:
					mask = 3;
					break;
				case 2:
					mask = 48;
					break;
				case 3:
					mask = 120;
					break;
				case 4:
					mask = 76;
					break;
				case 5:
					mask = 9;
					break;
				default:
					mask = 50;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	FileHeader(ByteBuffer buffer) throws IOException {
		int version = buffer.getInt();
		if (version != FORMAT_VERSION) {
			throw new IOException(MESSAGES[2]);
		}
		byte[] magic = Codec.readBytes(buffer);
		if (!Arrays.equals(magic, SIGNATURE)) {
			throw new IOException(MESSAGES[0] + Codec.toText(magic) + MESSAGES[1] + Codec.toText(SIGNATURE));
		}
		this.flags = buffer.getInt();
		this.count = buffer.getInt();
		this.startDate = Codec.readDate(buffer);
		this.endDate = Codec.readDate(buffer);
		this.updateDate = Codec.readDate(buffer);
		this.width = buffer.getInt();
		this.height = buffer.getInt();
		this.type = ModelType.fromId(buffer.getInt());
		this.mode = buffer.getShort();
		short reservedShort = buffer.getShort();
		int reservedInt = buffer.getInt();
		int reservedInt2 = buffer.getInt();
		// The trailing reserved fields must all be zero.
		if (reservedShort != 0 || reservedInt != 0 || reservedInt2 != 0) {
			throw new IllegalStateException(MESSAGES[3]);
		}
	}

	public boolean accepts(Filter filter) {
		return filter.matches(this.flags);
	}
}
