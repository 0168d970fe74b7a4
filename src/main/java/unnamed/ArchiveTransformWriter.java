package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;


import org.apache.commons.io.output.CountingOutputStream;
import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Quat4f;
import org.jogamp.vecmath.Vector3d;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ArchiveTransformWriter
{
	public ArchiveTransformWriter( final Path path )
	{
		this.path = path;
	}
	
	public boolean write( final Matrix4d matrix )
	{
		final Matrix3d rotation = new Matrix3d();
		matrix.get( rotation );
		final Vector3d translation = new Vector3d();
		matrix.get( translation );
		return this.write( rotation, translation );
	}
	
	public boolean write( final Matrix3d matrix, final Vector3d translation )
	{
		final String marker = SessionState.getMarker();
		try
		{
			final File xavsFile = this.path.toFile();
			final ArchiveHeader header = ArchiveIo.readHeader(xavsFile);
			final Document lbuilder = ArchiveIo.parse(ArchiveIo.readEntry(xavsFile, header));
			if (lbuilder == null) {
				return false;
			}
			final Element d = lbuilder.getDocumentElement();
			d.normalize();
			List locationChildren = XmlUtils.toList(d.getElementsByTagName(ArchiveTransformWriter.texts[22]));
			if (CollectionUtil.isEmpty((Collection)locationChildren)) {
				locationChildren = new ArrayList<Element>(1);
				final NodeList componentNodes = d.getElementsByTagName(ArchiveTransformWriter.texts[3]);
				final Element element = (Element)componentNodes.item(0);
				if (element == null) {
					throw new IOException(ArchiveTransformWriter.texts[20]);
				}
				final NodeList rootNodelist = element.getElementsByTagName(ArchiveTransformWriter.texts[26]);
				final Element rootNode = (Element)rootNodelist.item(0);
				if (rootNode == null) {
					throw new IOException(ArchiveTransformWriter.texts[15]);
				}
				final Element localElement = XmlUtils.appendElement(rootNode, ArchiveTransformWriter.texts[5], "");
				locationChildren.add(localElement);
			}
			final Quat4f quat = new Quat4f();
			quat.set(matrix);
			Element localElement;
			final Iterator iterator = locationChildren.iterator();
			// With a marker set, the first element is taken before hasNext() is checked.
			boolean check = marker == null;
			while (true) {
				if (check && !iterator.hasNext()) {
					break;
				}
				localElement = (Element)iterator.next();
				localElement.setAttribute(ArchiveTransformWriter.texts[10], ArchiveTransformWriter.texts[12]);
				Node orientNode = localElement.getElementsByTagName(ArchiveTransformWriter.texts[1]).item(0);
				if (!(orientNode instanceof Element)) {
					orientNode = XmlUtils.appendElement(localElement, ArchiveTransformWriter.texts[8], "");
				}
				final Element orientElement = (Element)orientNode;
				orientElement.setTextContent("");
				orientElement.setAttribute(ArchiveTransformWriter.texts[24], ArchiveTransformWriter.texts[19]);
				Element orientAxis = XmlUtils.appendElement(orientElement, "x", String.valueOf(quat.x));
				orientAxis.setAttribute(ArchiveTransformWriter.texts[24], ArchiveTransformWriter.texts[11]);
				orientAxis = XmlUtils.appendElement(orientElement, "y", String.valueOf(quat.y));
				orientAxis.setAttribute(ArchiveTransformWriter.texts[24], ArchiveTransformWriter.texts[2]);
				orientAxis = XmlUtils.appendElement(orientElement, "z", String.valueOf(quat.z));
				orientAxis.setAttribute(ArchiveTransformWriter.texts[24], ArchiveTransformWriter.texts[2]);
				orientAxis = XmlUtils.appendElement(orientElement, "w", String.valueOf(quat.w));
				orientAxis.setAttribute(ArchiveTransformWriter.texts[24], ArchiveTransformWriter.texts[2]);
				Node originNode = localElement.getElementsByTagName(ArchiveTransformWriter.texts[13]).item(0);
				if (!(originNode instanceof Element)) {
					originNode = XmlUtils.appendElement(localElement, ArchiveTransformWriter.texts[18], "");
				}
				final Element originElement = (Element)originNode;
				originElement.setAttribute(ArchiveTransformWriter.texts[24], ArchiveTransformWriter.texts[19]);
				originElement.setTextContent("");
				Element originAxis = XmlUtils.appendElement(originElement, "x", String.valueOf(translation.x));
				originAxis.setAttribute(ArchiveTransformWriter.texts[24], ArchiveTransformWriter.texts[2]);
				originAxis = XmlUtils.appendElement(originElement, "y", String.valueOf(translation.y));
				originAxis.setAttribute(ArchiveTransformWriter.texts[24], ArchiveTransformWriter.texts[2]);
				originAxis = XmlUtils.appendElement(originElement, "z", String.valueOf(translation.z));
				originAxis.setAttribute(ArchiveTransformWriter.texts[24], ArchiveTransformWriter.texts[2]);
				check = true;
			}
			d.normalize();
			try (final TempFileStream brep = new TempFileStream(xavsFile, header.backupName, header.backupDir);
				 final CountingOutputStream recover = new CountingOutputStream(brep)) {
				final TransformerFactory tf = TransformerFactory.newInstance();
				final Transformer transformer = tf.newTransformer();
				transformer.setOutputProperty(ArchiveTransformWriter.texts[17], ArchiveTransformWriter.texts[21]);
				transformer.setOutputProperty(ArchiveTransformWriter.texts[6], ArchiveTransformWriter.texts[0]);
				transformer.setOutputProperty(ArchiveTransformWriter.texts[9], ArchiveTransformWriter.texts[16]);
				transformer.setOutputProperty(ArchiveTransformWriter.texts[4], ArchiveTransformWriter.texts[14]);
				transformer.setOutputProperty(ArchiveTransformWriter.texts[23], "UTF-8");
				transformer.transform(new DOMSource(d), new StreamResult(recover));
				final long size = header.size;
				header.size = recover.getByteCount();
			}
			header.length = xavsFile.length();
			ArchiveIo.writeHeader(xavsFile, header);
			return true;
		}
		catch (TransformerException e) {
			Log.logger.error(ArchiveTransformWriter.texts[7]);
			Log.logger.error(Log.describe(e));
		}
		catch (IOException e2) {
			Log.logger.error(ArchiveTransformWriter.texts[25]);
			Log.logger.error(Log.describe(e2));
		}
		return false;
	}
    
	// Decodes the string table.
	static {
		final String[] alphaArray = new String[27];
		int alphaLen = 0;
		String alphaText = "\u0002W\u0017\u0008\u0009]\u00107\u0016\u0014\u0015\u0015\u0005=^\u000b7\u0016\u0006\u001fS\u00107Q9\u0006\u0016W\u0010>\r\u0019\u0004\u000b]\u00173\n\u0008F\u00058\u0006\u001c\u0016\u0014\\\u0001!8]\u0011:\u0006]\u0014\u0014FD!\u0010\u0014\u000e\u001e\u0012\u0010>\u0007]\u001b\u0009Q\u000c?\u0014\u0018Z#\u007f(lB\u0008\u0009]\u00107\u0016\u0014\u0015\u0015)\u0000Z\u0010\"\u0012GUTJ\u0009:L\u001c\n\u001aQ\u000c3L\u0012\u0008\u001c\u001d\u001c%\u000e\u0009\u0007\u0012\\\u00003\u000c\u0009W\u001a_\u000b#\u000c\u0009\u0004\u000fK\u00143\u0005=^\u000b7\u0016\u0009(F\u0016#\u0001\u0009\u000f\u0009W\u000b\u000f@\u00058\u0011\u0011\u001b\u000f[\u000b8\u0003\u0003_\u0008\u00185]D&\r\u0014\u0014\u000f\u0012\u0007:\r\u0008\u001e[[\nv\u0006\u001c\u000e\u001a\u0001 \u0001I\u0006\u0012\\\u00003\u000c\u0009\u000b\u000f@\u00058\u0011\u0011\u001b\u000f[\u000b8\u0009(F\u0016#\u0001\u0009\u000f\u0009W";
		int alphaTextLen = "\u0002W\u0017\u0008\u0009]\u00107\u0016\u0014\u0015\u0015\u0005=^\u000b7\u0016\u0006\u001fS\u00107Q9\u0006\u0016W\u0010>\r\u0019\u0004\u000b]\u00173\n\u0008F\u00058\u0006\u001c\u0016\u0014\\\u0001!8]\u0011:\u0006]\u0014\u0014FD!\u0010\u0014\u000e\u001e\u0012\u0010>\u0007]\u001b\u0009Q\u000c?\u0014\u0018Z#\u007f(lB\u0008\u0009]\u00107\u0016\u0014\u0015\u0015)\u0000Z\u0010\"\u0012GUTJ\u0009:L\u001c\n\u001aQ\u000c3L\u0012\u0008\u001c\u001d\u001c%\u000e\u0009\u0007\u0012\\\u00003\u000c\u0009W\u001a_\u000b#\u000c\u0009\u0004\u000fK\u00143\u0005=^\u000b7\u0016\u0009(F\u0016#\u0001\u0009\u000f\u0009W\u000b\u000f@\u00058\u0011\u0011\u001b\u000f[\u000b8\u0003\u0003_\u0008\u00185]D&\r\u0014\u0014\u000f\u0012\u0007:\r\u0008\u001e[[\nv\u0006\u001c\u000e\u001a\u0001 \u0001I\u0006\u0012\\\u00003\u000c\u0009\u000b\u000f@\u00058\u0011\u0011\u001b\u000f[\u000b8\u0009(F\u0016#\u0001\u0009\u000f\u0009W".length();
		int alphaOp = 3;
		int alphaIndex = -1;
	outer:
		while (true) {
			int key = 103;
			++alphaIndex;
			String alphaSub = alphaText.substring(alphaIndex, alphaIndex + alphaOp);
			int ch = -1;
			while (true) {
				final int seed = ch;
				final char[] chars = alphaSub.toCharArray();
				final int n = chars.length;
				int k = 0;
				boolean check = n > 1;
				while (true) {
					if (check) {
						if (n <= k) {
							final String intern = new String(chars).intern();
							switch (seed) {
								default: {
									alphaArray[alphaLen++] = intern;
									if ((alphaIndex += alphaOp) < alphaTextLen) {
										alphaOp = alphaText.charAt(alphaIndex);
										continue outer;
									}
									alphaText = "d\u0009EwYAO\u0009\u0004WpQ\u001cl\u0009\u0013SgDFGGN\u0003P\u0005E\u0004Y\u000fEa\u0008L\u000eUkTFFN\u0004]\u0019Fa%j\u000fChT\u000fFF\u0014\u0016vUNL\u0009\u000fD$G]A]\u0005\u0016pXJ\u0008H\u0012UlYYM\u0013@\u000b_\u0005Up_]kA\u0009Z`";
									alphaTextLen = "d\u0009EwYAO\u0009\u0004WpQ\u001cl\u0009\u0013SgDFGGN\u0003P\u0005E\u0004Y\u000fEa\u0008L\u000eUkTFFN\u0004]\u0019Fa%j\u000fChT\u000fFF\u0014\u0016vUNL\u0009\u000fD$G]A]\u0005\u0016pXJ\u0008H\u0012UlYYM\u0013@\u000b_\u0005Up_]kA\u0009Z`".length();
									alphaOp = 23;
									alphaIndex = -1;
									break;
								}
								case 0: {
									alphaArray[alphaLen++] = intern;
									if ((alphaIndex += alphaOp) < alphaTextLen) {
										alphaOp = alphaText.charAt(alphaIndex);
										break;
									}
									break outer;
								}
							}
							key = 53;
							++alphaIndex;
							alphaSub = alphaText.substring(alphaIndex, alphaIndex + alphaOp);
							ch = 0;
							break;
						}
						check = false;
						continue;
					}
					int index = k;
					while (true) {
						final int m = chars[index];
						int mask;
						switch (k % 7) {
							case 0: {
								mask = 28;
								break;
							}
							case 1: {
								mask = 85;
								break;
							}
							case 2: {
								mask = 3;
								break;
							}
							case 3: {
								mask = 49;
								break;
							}
							case 4: {
								mask = 5;
								break;
							}
							case 5: {
								mask = 26;
								break;
							}
							default: {
								mask = 29;
								break;
							}
						}
						chars[index] = (char)(m ^ (key ^ mask));
						++k;
						if (key != 0) {
							check = true;
							break;
						}
						index = key;
					}
				}
			}
		}
		texts = alphaArray;
	}
    
	private static final String[] texts;
    
	private Path path;
}
