package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32C;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Reads and writes the header and the XML section of a paged archive. Every page ends in the
 * CRC-32C of its other bytes (big-endian); the header's numbers are little-endian.
 */
public class ArchiveIo {

	/** Reads the header of an archive. */
	public static ArchiveHeader readHeader(File file) throws IOException {
		try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
			byte[] bytes = new byte[ArchiveHeader.SIZE];
			raf.readFully(bytes);
			ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
			byte[] signature = new byte[8];
			buffer.get(signature);
			if (!ArchiveHeader.SIGNATURE.equals(new String(signature, StandardCharsets.US_ASCII))) {
				throw new IOException(file + " is not an archive: it starts with " + new String(signature, StandardCharsets.ISO_8859_1));
			}
			ArchiveHeader header = new ArchiveHeader();
			header.major = buffer.getInt();
			header.minor = buffer.getInt();
			header.length = buffer.getLong();
			header.backupName = buffer.getLong();
			header.size = buffer.getLong();
			header.backupDir = buffer.getLong();
			if (header.backupDir <= 4 || header.length != file.length()) {
				throw new IOException(file + ": page size " + header.backupDir + ", length " + header.length + " for " + file.length() + " bytes");
			}
			return header;
		}
	}

	/** Writes the header into the first page of an archive and renews that page's checksum. */
	public static void writeHeader(File file, ArchiveHeader header) throws IOException {
		try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
			int pageSize = (int) header.backupDir;
			byte[] page = new byte[pageSize];
			raf.seek(0);
			raf.readFully(page);
			ByteBuffer buffer = ByteBuffer.wrap(page).order(ByteOrder.LITTLE_ENDIAN);
			buffer.put(ArchiveHeader.SIGNATURE.getBytes(StandardCharsets.US_ASCII));
			buffer.putInt(header.major);
			buffer.putInt(header.minor);
			buffer.putLong(header.length);
			buffer.putLong(header.backupName);
			buffer.putLong(header.size);
			buffer.putLong(header.backupDir);
			sealPage(page);
			raf.seek(0);
			raf.write(page);
		}
	}

	/** Reads the logical bytes of the XML section. */
	public static byte[] readEntry(File file, ArchiveHeader header) throws IOException {
		int pageSize = (int) header.backupDir;
		byte[] xml = new byte[Math.toIntExact(header.size)];
		try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
			long physical = header.backupName;
			int read = 0;
			while (read < xml.length) {
				int inPage = (int) (physical % pageSize);
				int n = Math.min(pageSize - 4 - inPage, xml.length - read);
				raf.seek(physical);
				raf.readFully(xml, read, n);
				read += n;
				physical += n + 4;
			}
		}
		return xml;
	}

	/** Parses an XML section; null when it is not well-formed XML. */
	public static Document parse(byte[] xml) throws IOException {
		try (InputStream in = new ByteArrayInputStream(xml)) {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (SAXException | ParserConfigurationException e) {
			Log.logger.error(Log.describe(e));
			return null;
		}
	}

	/** Sets the last four bytes of a page to the CRC-32C of the others. */
	static void sealPage(byte[] page) {
		CRC32C crc = new CRC32C();
		crc.update(page, 0, page.length - 4);
		ByteBuffer.wrap(page).putInt(page.length - 4, (int) crc.getValue());
	}
}
