package unnamed;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.net.URL;

public class ImageCache {
	/**
	 * Default mode; cache access is synchronized on the instance
	 */
	public static final int MODE_SINGLE = 1;
	/**
	 * Cache access is not synchronized
	 */
	public static final int MODE_SHARED = 2;
	
	private Settings2 store = new Settings2();
	
	public static int synchronizedMode = MODE_SINGLE;
	
	private static final String[] TEXT;
	
	// Decodes the texts used for log messages and for describe()
	static {
		String[] decoded = new String[13];
		int count = 0;
		String data = "o\u0017\u0005/\u0019\u0017\u0017_\u0014)4L\u0018\u001c\u0011\u000c#2\u0018[&-6fg\u0006f3\u0005\u0001\u0016_\u0003f0\u0014\u0001a\u0001>\u0001a";
		int dataLength = data.length();
		int chunkLength = '\u0001';
		int pos = -1;
		int key = 125;
		boolean secondBlock = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 59;
						break;
					case 1:
						mask = 61;
						break;
					case 2:
						mask = 17;
						break;
					case 3:
						mask = 6;
						break;
					case 4:
						mask = 14;
						break;
					case 5:
						mask = 2;
						break;
					default:
						mask = 7;
						break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
				i++;
			} while (i < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (secondBlock) {
				break;
			}
			secondBlock = true;
			data = "!iD\u001c]U\\fb\u001bBh^PP\u0018Sns\u000bNQYY!nF]S]\u001dguDQ\u0014\u001f\u000cHjJ[Q\u0018^`dCY\u000e\n&'_S\u0014Y\u001dTUb\u0008!/YYRK\u0007!\u001bBh^PP\u0018Sns\u000bNQYY!nF]S]\u001dgnGY\u0014\u001f";
			dataLength = data.length();
			chunkLength = '\u0009';
			pos = -1;
			key = 58;
		}
		TEXT = decoded;
	}

	/**
	 * Get any image from the cache whether via image or path
	 * @param path - generated key for image path
	 * @return - BufferedImage
	 */
	public BufferedImage getCached(String path) {
		BufferedImage img = null; 
		if (store.containsKey(path)) {
			img = (BufferedImage) store.fetch(path);
		}
		return img;
	}
	
	/**
	 * Loads an image from a file into the cache
	 * @param path - key for the image
	 * @param filename - file to read the image from
	 * @return BufferedImage or null
	 */
	public BufferedImage loadImage(String path, String filename) {	
		if (synchronizedMode == MODE_SINGLE) {
			synchronized(this) {
				return loadFromPath(path, filename);
			}
		} else { // MODE_SHARED
			return loadFromPath(path, filename);
		}
	}
	
	private BufferedImage loadFromPath(String path, String filename) {
		BufferedImage img = null;
		try {
			img = ImageWriter.readFile(filename);
		} catch (Exception e) {
			Log.logger.error(TEXT[12] + filename + TEXT[6]);
		}
		
		if (img != null) {
			storeImage(path, img);
		}
		
		return img;
	}
	
	
	/**
	 * Add a userImage (BufferedImage) to the cache
	 * @param path - key for the image
	 * @param img BufferedImage
	 * @return BufferedImage
	 */
	public BufferedImage putImage(String path, BufferedImage img) {
		if (synchronizedMode == MODE_SINGLE) {
			synchronized(this) {
				return storeImage(path, img);
			}
		} else { // MODE_SHARED
			return storeImage(path, img);
		}
	}
	
	private BufferedImage storeImage(String path, BufferedImage img) {
		if (img == null) {
			return null;
		}
		store.put(path,  img, 1);
		return img;
	}
	
	/**
	 * Load an image from a URL
	 * @param path - a generated key for the map 
	 * @param url - the fully qualified remote path and filename
	 * @return BufferedImage
	 */
	public BufferedImage loadFromUrl(String path, URL url) {
		if (url == null) {
			return null;
		}
		if (synchronizedMode == MODE_SINGLE) {
			synchronized(this) {
				return fetchFromUrl(path, url);
			}
		} else { // MODE_SHARED
			return fetchFromUrl(path, url);
		}
	}
	
	private BufferedImage fetchFromUrl(String path, URL url) {
		BufferedImage rval = null;
		if (url == null) {
			return rval;
		}
	
		try {
			rval = ImageWriter.readUrl(url);
		} catch (Exception readError) {
			String uri=null;
			try {
				uri = url.toURI().toString();
			} catch (Exception uriError) {
				Log.logger.error(TEXT[1] + url.toString() + TEXT[10]);
			}
			if (uri != null) {
				Log.logger.error(TEXT[8] + uri + TEXT[4]);
			}
		}
		if (rval != null) {
			putImage(path, rval);
		}
		
		return rval;
	}
	
	/**
	 * Reduces the reference count on the image in the cache and removes
	 * the image once the count reaches zero.
	 * @param path
	 */
	public void release(String path) {
		if (synchronizedMode == MODE_SINGLE) {
			synchronized(this) {
				releaseInternal(path);
			}
		} else { // MODE_SHARED
			releaseInternal(path);
		}
	}
	
	private void releaseInternal(String path) {
		
		if (!store.containsKey(path)) {
			return;
		}
		
		int cnt = (Integer) store.getCount(path);
		cnt -= 1;
		if (cnt <= 0) {
			store.remove(path);
		} else {
			store.update(path, cnt);
		}
	}
	
	/**
	 * stores an image in the cache and increases the reference count by
	 * one so that cache for the image will not be cleared while there is 
	 * still a reference in another object. Use @see release to reset if you 
	 * are not disposing of the image as well.
	 * 
	 * @param path
	 * @param filename
	 */
	public BufferedImage acquire(String path, String filename) {
		
		if (synchronizedMode == MODE_SINGLE) {
			synchronized(this) {
				return acquireInternal(path, filename);
			}
		} else { // MODE_SHARED
			return acquireInternal(path, filename);
		}
	}
	
	private BufferedImage acquireInternal(String path, String filename) {
		if (store.containsKey(path)) {
			int cnt = (Integer) store.getCount(path);
			cnt += 1;
			store.update(path, cnt);
		}
		else {
			loadFromPath(path, filename);
		}
		return getCached(path);
	}

	public BufferedImage acquireImage(String path, BufferedImage img) {
		if (synchronizedMode == MODE_SINGLE) {
			synchronized(this) {
				return acquireImageInternal(path, img);
			}
		} else { // MODE_SHARED
			return acquireImageInternal(path, img);
		}
	}
	
	private BufferedImage acquireImageInternal(String path, BufferedImage img) {
		if (store.containsKey(path)) {
			int cnt = (Integer) store.getCount(path);
			cnt += 1;
			store.update(path, cnt);
		}
		else {
			storeImage(path, img);
		}
		return img;
	}
	

	/**
	 * Produces a formatted string on the current status of the cache. Creates 
	 * an exceptionally long string if the cache is large and no absolute 
	 * dimension is given to limit output.
	 * @param dim Dimension - images smaller than this in both directions are left out, or null for all
	 * @return a formatted string on the current status of the cache
	 */
	public String describe(Dimension dim) {
		String print = TEXT[9];
		for (int i = 0; i < store.size(); i++) {
			String key = (String)store.keyAt(i);
			BufferedImage obj = (BufferedImage) store.fetch(key);
			boolean dotest = true;
			if ((obj != null) && (dim != null)) {
				if ((obj.getWidth() < (dim.getWidth())) && (obj.getHeight() < (dim.getHeight()))) {
					dotest = false;
				}
			}

			if (dotest) {
				int cnt = (Integer)store.getCount(key);
				print += "\n" + key + TEXT[11] + cnt + TEXT[0];
				if (obj == null) {
					print += TEXT[7];
				} else {
					print += TEXT[2] + obj.getWidth()
						+ TEXT[5]
						+ obj.getHeight() + TEXT[3];
				}
			}
		}
		return print;
	}
	
	@Override
	public String toString() {
		return describe(null);
	}
}
