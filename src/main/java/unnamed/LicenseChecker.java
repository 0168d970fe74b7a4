package unnamed;

import com.license4j.License;

import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.SwingWorker;

public class LicenseChecker {
	ProductType application = ProductType.MYSURVEYAPPLICATION; // The default value - can be overwritten by
																// constructor

	private EntryCategory status = EntryCategory.UNDEFINED;
	static final Date referenceDate;
	public static int launchCount = 0;
	public static final int MODE_STANDARD = 1;
	public static final int MODE_OFFLINE = 2;
	public static final int MODE_ONLINE = 3;
	public static final int MODE_TRIAL = 4;
	int mode = 0;
	String productName;
	private int attempts = 0;
	private static final int maxRetries = 5;
	String key;
	String token;
	int count = 0;
	String company = null;
	String contact = null;
	String note = null;
	String machineId = null;

	public static final String unsignedFeatureKey;
	private static final int DEFAULT_TIMEOUT = 3;
	private static final String[] stringTable;
	static {
		// Decodes the string table from two encoded blocks; each chunk is prefixed by its length,
		// the first block uses key 22 and starts with a 19 char chunk, the second key 47 and 11 chars
		String obfuscatedString = "w0,x.f\u0010\u00110#m9x\u0010Uomw&\u001c\u007f  n>f\u0010Uu+i:`\u0000C0mi5u\u0017]0)6{o\u0008%}<.i5w\u0010\u00116%i8\u007fUE< i?4\u001aD!a,/f\u000cX;*,:s\u0014X;\u001d}<.i5w\u0010\u00116%i8\u007fUF4>,2z\u0001T'?y+`\u0010U'}<.i5w\u0010\u00116%i8\u007fUP!9i6d\u0001\u0011.0 {c\u0014X!$b<4\u000eLu6q\u0014}<.i5w\u0010\u00116%i8\u007fUW4$`>p\u0015w0,x.f\u0010\u0011.0,2gUT;,n7q\u0011\u0017\u007f:m`2w\u0010_6(,8|\u0010R>m{4f\u001eT'\u0005W4!\u007f>";
		String[] strings = new String[15];
		int idx = 0;
		int key = 22;
		int chunkLength = 19;
		int i = -1;
		for (;;) {
			String encryptedString = obfuscatedString.substring(++i, i + chunkLength);
			char[] chars = encryptedString.toCharArray();
			for (int k = 0; k < chars.length; ++k) {
				chars[k] = (char) (chars[k] ^ (key ^ (k % 7 != 0 ? k % 7 != 1 ? k % 7 != 2 ? k % 7 != 3
						? k % 7 != 4 ? k % 7 != 5 ? 99 : 2 : 77 : 26 : 91 : 67 : 39)));
			}
			String source = new String(chars).intern();
			strings[idx++] = source;
			if ((i += chunkLength) < obfuscatedString.length()) {
				chunkLength = obfuscatedString.charAt(i);
				continue;
			}
			if (key == 22) {
				obfuscatedString = "D\u0005\u0017P\u000c^)\\\u0015\u0004P\u000bD\u0005\u0017P\u000c^)\\\u0015\u0004P\"D\u0005\u0017P\u000cN)(\u000f\u001cP\u0001Fl|\u0005\u0019P\u0006\r#}\u0018X\u0015\u0005D:a\u0002\u0013\u0015\u0017]\u0007N\u0009\u0015A\u0017_)%D\u0005\u0017P\u000cN)(\u0018\rE\u0007\r\"g\u0018TG\u0007N#o\u0002\u001dF\u0007I`(\u0019\u0007\\\u000cJls\u0011\u001aZ\u0009\u0015Q\u000bC+(\u0000\u001dV\u0007C/mL\u0012P\u0003Y9z\u0009TN\u001f";
				key = 47;
				chunkLength = 11;
				i = -1;
				continue;
			}
			break;
		}
		stringTable = strings;
		unsignedFeatureKey = stringTable[10];
		referenceDate = null;
		launchCount = 0;
	}

	public LicenseChecker(String productName, int mode, int attempts, ProductType product) {
		this(null, null);
		this.productName = productName;
		this.mode = mode;
		this.application = (product != null) ? product : ProductType.MYSURVEYAPPLICATION;
	}

	public LicenseChecker(String key, ProductType product) {
		this.application = (product != null) ? product : ProductType.MYSURVEYAPPLICATION;

		this.key = key;
		mode = MODE_STANDARD;
	}

	public LicenseChecker(String productName, int mode) {
		this(productName, mode, 0, null);
	}

	public LicenseChecker() {
		this(null, null);
	}

	public License checkLicense() {
		return checkLicenseVerbose(false);
	}

	public License checkLicenseVerbose(boolean verbose) {
		return checkLicenseAsync(verbose, DEFAULT_TIMEOUT);
	}

	public License checkLicenseWithTimeout(int timeout) {
		return checkLicenseAsync(false, timeout);
	}

	public License checkLicenseAsync(boolean verbose, int timeout) {

		SwingWorker<License, Integer> checkLicenseWorker = new BackgroundLicenseWorker(this, verbose);
		checkLicenseWorker.execute();

		return awaitLicense(checkLicenseWorker, timeout);
	}

	private License awaitLicense(SwingWorker<License, Integer> checkLicenseWorker, int timeout) {
		return awaitLicenseWithRetry(checkLicenseWorker, timeout, 1);
	}

	private License awaitLicenseWithRetry(SwingWorker<License, Integer> checkLicenseWorker, int timeout, int attempt) {
		License license = null;
		if (checkLicenseWorker == null) {
			Log.logger.error(stringTable[7]);
			return license;
		}
		try {
			int timeoutSeconds = timeout;
			
			TimeUnit timeoutTimeUnit = TimeUnit.SECONDS;
			// Later attempts wait proportionally longer
			if (attempt > 1) {
				timeoutSeconds = timeout * attempt;
				Log.logger.info(stringTable[4], attempt, timeoutSeconds, timeoutTimeUnit);
			}
			
			license = checkLicenseWorker.get(timeoutSeconds, timeoutTimeUnit);
		} catch (InterruptedException ex) {
			Log.logger.error(stringTable[3]);
			Log.logger.error(ex);
			Thread.currentThread().interrupt();
		} catch (ExecutionException ex) {
			Log.logger.error(stringTable[5]);
			Log.logger.error(ex);
		} catch (TimeoutException ex) {
			if (attempt > maxRetries) {
				Log.logger.error(stringTable[11]);
				Log.logger.error(ex);
				
				return license;
			}

			Log.logger.warn(stringTable[2]);

			license = awaitLicenseWithRetry(checkLicenseWorker, timeout, ++attempt);
		}

		return license;
	}

	public License acquireLicense() {
		License returnValue = null;

		WaitDialog wait = new WaitDialog(null, true);

		SwingWorker<License, Integer> worker = new DialogLicenseWorker(this, wait);
		worker.execute();

		wait.setVisible(true);

		try {
			returnValue = worker.get();
		} catch (InterruptedException ex) {
			Log.logger.error(ex);
			Thread.currentThread().interrupt();
		} catch (ExecutionException ex) {
			Log.logger.error(ex);
		}
		return returnValue;
	}

	public License acquireLicenseInteractive() {
		License returnValue = null;

		WaitDialog wait = new WaitDialog(null, true);

		SwingWorker<License, Integer> worker = new InteractiveLicenseWorker(this, wait);
		worker.execute();

		wait.setVisible(true);

		try {
			returnValue = worker.get();
		} catch (InterruptedException ex) {
			Log.logger.error(ex);
			Thread.currentThread().interrupt();
		} catch (ExecutionException ex) {
			Log.logger.error(ex);
		}
		return returnValue;
	}

	public License acquireLicenseForKey(String key) {
		License r = null;

		WaitDialog wait = new WaitDialog(null, true);

		SwingWorker<License, Integer> w = new KeyLicenseWorker(this, wait, key);
		w.execute();

		wait.setVisible(true);

		try {
			r = w.get();
		} catch (InterruptedException ex) {
			Log.logger.error(ex);
			Thread.currentThread().interrupt();
		} catch (ExecutionException ex) {
			Log.logger.error(ex);
		}

		return r;

	}

	public EntryCategory getStatus() {
		return status;
	}

	public void setStatus(EntryCategory status) {
		this.status = status;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
		this.setAttempts(0);
		this.setKey(null);
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public int getAttempts() {
		return attempts;
	}

	public void setAttempts(int attempts) {
		this.attempts = attempts;
	}

	public static EntryCategory resolveStatus(License license) {
		EntryCategory status = null;

		String statusValue = null;
		if (license != null && license.getLicenseText() != null) {

			statusValue = license.getLicenseText().getCustomSignedFeature(stringTable[9]);
			if (statusValue == null) {
				statusValue = license.getLicenseText().getCustomUnsignedFeature(stringTable[10]);
			}

			if (statusValue != null) {
				status = EntryCategory.fromName(statusValue, true);
			}
			if (status == null) {
				status = EntryCategory.UNDEFINED;

				Log.logger.info(stringTable[13], status.getName());

			}

		}
		return status;
	}

	public static void applyNumberedFeatures(License license) {
		if (license == null) {
			return;
		}

		String t = null;
		int i = 0;
		do {
			if (license.getLicenseText() != null) {
				t = license.getLicenseText().getCustomSignedFeature(stringTable[12] + ++i);

				if (t != null && t.equals(Feature.PLATINE_DETECTION.getName())) {
					Feature.PLATINE_DETECTION.setEnabled(true);
					Log.logger.info(stringTable[1], Feature.PLATINE_DETECTION);
				}
			}
		} while (t != null);
	}

	public static void applyAllFeatures(License license, boolean log) {
		if (license == null) {
			return;
		}

		applyNumberedFeatures(license);

		for (Feature feature : Feature.values()) {

			applyFeature(license, feature, log);

			if (log && feature.isEnabled()) {
				Log.logger.debug(stringTable[6], feature.getName());
			}

		}

	}

	public static void applyFeature(License license, Feature feature, boolean log) {
		if (license.getLicenseText() == null) {
			return;
		}

		String name = feature.getName().replace(" ", "");

		String t = license.getLicenseText().getCustomSignedFeature(name);
		if (t == null) {
			t = license.getLicenseText().getCustomUnsignedFeature(name);
		}
		if (t == null) {
			return;
		}

		if (t.equals(stringTable[8])) {
			feature.setEnabled(false);
		} else {
			feature.setEnabled(true);
			if (log) {
				Log.logger.info(stringTable[0], feature.getName());
			}

			if (feature == Feature.TieToDomain) {
				// Save the domain the license is tied to
				DomainRestriction.setDomain(t.toLowerCase());
			}
		}
	}

	public static String getFeatureValue(License license, String featureName) {
		if (license.getLicenseText() != null) {
			String name = featureName.replace(" ", "");
			String t = license.getLicenseText().getCustomSignedFeature(name);
			if (t == null) {
				t = license.getLicenseText().getCustomUnsignedFeature(name);
			}
			Log.logger.debug(stringTable[14], featureName);

			if (t != null) {
				return t;
			}
		}
		return null;
	}

}
