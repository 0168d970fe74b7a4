package unnamed;

import annotations.NotNull;
import annotations.Nullable;
import app.cache.BaseCache;
import app.cache.Handle;
import app.cache.Image2;
import app.cache.ImageSink;
import app.cache.Page;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public class RenderJob extends RenderJobBase {

	public static final Path workDir;
	
	private static final String[] STRINGS;
	
	static {
		// decode the string table
		String[] table = new String[23];
		int count = 0;
		String data = "En\u0004x\u000f\u00102|/\u0003yF\n)maTm@\u000c}xn\u0000hG^0gk\u0011+\rzj\u001aoJ\u000cs{c\u001dhJ\r\u000fzj\u001aoJ\u000csl`\u0003eC\u0011<l\u0013zj\u001aoJ\u000cslj\u0002bL\u001bszj\u0015oV\u0015zj\u001aoJ\u000cs~`\u0018~B\u001bsef\u0007xF\u0010:\u000c(|\u0018bL\u001b.(i\u001by\u000f&K`\u001a}J\u000c)aa\u0013+[\u00168(k\u0011{[\u0016}en\u0004+[\u0011}|g\u0011+g/}en\u0004\rZj\u001aoJ\u000c}nn\u001dgJ\u001a&F`Tx@\u000b/kjTiF\n0i\u007fTd]^9m\u007f\u0000c\u000f\u0013<x5TiF\n0i\u007fT\u0012Zj\u001aoJ\u000c}b`\u0016+\\\n<z{\u0011o\u0008[c\u001dhJ^xl\u000c$/\u0010n_\n5(b\u0015{\u000f";
		int dataLength = "En\u0004x\u000f\u00102|/\u0003yF\n)maTm@\u000c}xn\u0000hG^0gk\u0011+\rzj\u001aoJ\u000cs{c\u001dhJ\r\u000fzj\u001aoJ\u000csl`\u0003eC\u0011<l\u0013zj\u001aoJ\u000cslj\u0002bL\u001bszj\u0015oV\u0015zj\u001aoJ\u000cs~`\u0018~B\u001bsef\u0007xF\u0010:\u000c(|\u0018bL\u001b.(i\u001by\u000f&K`\u001a}J\u000c)aa\u0013+[\u00168(k\u0011{[\u0016}en\u0004+[\u0011}|g\u0011+g/}en\u0004\rZj\u001aoJ\u000c}nn\u001dgJ\u001a&F`Tx@\u000b/kjTiF\n0i\u007fTd]^9m\u007f\u0000c\u000f\u0013<x5TiF\n0i\u007fT\u0012Zj\u001aoJ\u000c}b`\u0016+\\\n<z{\u0011o\u0008[c\u001dhJ^xl\u000c$/\u0010n_\n5(b\u0015{\u000f".length();
		int chunkLength = ' ';
		int offset = -1;
		int key = 84;
		boolean lastPart = false;
		while(true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch(pos % 7) {
				case 0:
					mask = 92;
					break;
				case 1:
					mask = 91;
					break;
				case 2:
					mask = 32;
					break;
				case 3:
					mask = 95;
					break;
				case 4:
					mask = 123;
					break;
				case 5:
					mask = 42;
					break;
				default:
					mask = 9;
					break;
				}
				chars[pos] = (char)(chars[pos] ^ (key ^ mask));
				pos++;
			} while(pos < chars.length);
			table[count++] = new String(chars).intern();
			if((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if(lastPart) {
				break;
			}
			data = "2\"R'\u0002D;#(Q3\u0008Ep$\u00152\"R'\u0002D;3+U \u0002\u0018e2([1\u0002Ef\u0016\u0012\"R'\u0002D5*(^c\u0013Yz+g\u0019mUP53\u000e2\"R'\u0002D;.(H+\u000eXr\u00062\"R'\u0002D\u000b2\"R'\u0002D;$(R&\u00152\"R'\u0002D;$\"J*\u0004S;05Y3\u0006Dp\u000e2\"R'\u0002D;#(Q3\u0008Ep\u0013\u000e(\u001c&\u001fBp.3\u001c%\u0008D5-\"O+G\u0015\u0013+U \u0002\u0016g%)X&\u0015\u0016s!.P&\u0003\u000c5*\u0003(R5\u0002Da))[c\u0013^p`\u000fmc\nWe`3Sc\u0013^p`(L7\u000e[|:\"Xc\nWe";
			dataLength = "2\"R'\u0002D;#(Q3\u0008Ep$\u00152\"R'\u0002D;3+U \u0002\u0018e2([1\u0002Ef\u0016\u0012\"R'\u0002D5*(^c\u0013Yz+g\u0019mUP53\u000e2\"R'\u0002D;.(H+\u000eXr\u00062\"R'\u0002D\u000b2\"R'\u0002D;$(R&\u00152\"R'\u0002D;$\"J*\u0004S;05Y3\u0006Dp\u000e2\"R'\u0002D;#(Q3\u0008Ep\u0013\u000e(\u001c&\u001fBp.3\u001c%\u0008D5-\"O+G\u0015\u0013+U \u0002\u0016g%)X&\u0015\u0016s!.P&\u0003\u000c5*\u0003(R5\u0002Da))[c\u0013^p`\u000fmc\nWe`3Sc\u0013^p`(L7\u000e[|:\"Xc\nWe".length();
			chunkLength = '\u000f';
			offset = -1;
			key = 28;
			lastPart = true;
		}
		STRINGS = table;
		workDir = Paths.get(STRINGS[16]);
	}
	
	public Page getSourceModel() {
		return this.source;
	}
	
	@Nullable
	public Handle getSource() {
		return getSourceModel() == null ? null : BaseCache.registry.lookup(getSourceModel());
	}
	
	public void clearSource() {
		setSource(null);
	}
	
	public void setSource(@Nullable Page m) {
		Handle oldModel = getSource();
		if(oldModel != null) {
			oldModel.detach(this);
			oldModel.detach(getStore());
			oldModel.dispose();
		}
		this.source = m;
		
	}
	
	@Nullable
	private Page source;
	
	/*
	 * Constructors
	 */
	
	public RenderJob(@NotNull Book book) {
		super(book);
	}
	
	@Override
	public void reset() {
		setRunning(false);
		super.reset();
	}
	
	@Override
	public void release() {
		unregister(this);
		getStore().close();
		super.release();
	}
	
	/**
	 * Allocates a source image only.
	 */
	@Override
	protected boolean allocateBitmap() {
		Dimension dim = new Dimension();
		Dimension ref = getSize();
		dim.width = Math.min(ref.width, Screen.PRIMARY.maxWidth());
		dim.height = Math.min(ref.height, Screen.PRIMARY.maxHeight());
		
		BufferedImage bi = new BufferedImage(dim.width, dim.height, BufferedImage.TYPE_USHORT_GRAY);
		Page m = BaseCache.registry.register(bi).getPage();
		setSource(m);
		
		return true;
	}
	
	public RunResult execute(@NotNull ErrorLog log) {
		job = RunResult.UNKNOWN;
		Log.logger.debug(STRINGS[9]);
		setStage(0);
		long nsBeg = System.currentTimeMillis();
		ImageSink im = ImageSink.of(new Object());
		
		getItem().addPending(im);
		RunResult result = runPreparation(log);
		
		if(result != RunResult.SUCCESS || items.isEmpty()) {
			return result;
		}
		
		result = renderSlices(log);
		
		RunResult nr = finishRun(log, nsBeg, result);
		getItem().removePending(im);
		
		job = nr;
		
		return job;

	}
	
	private RunResult runPreparation(@NotNull ErrorLog log) {
		
		// reset before preparing the working buffers
		reset();
		
		if(!getSettings().hasVolumeParams()) {
			log.accept(-1.0f, Messages.get(STRINGS[4]));
			return RunResult.VOLUME_PARAMS;
		}
		
		String msg = Messages.get(STRINGS[18]);
		log.accept(1.0f, msg);
		log.logStep(msg);
		RunResult nr = prepareDevice();
		
		msg = Messages.get(STRINGS[3]);
		log.accept(2.0f, msg);
		log.logStep(msg);
		
		if(!isDeviceReady() && nr == null) {
			nr = RunResult.OCL_NOT_READY;
		}
		
		
		if(nr == RunResult.SUCCESS) {
			nr = fillBitmap(log);
		}

		if(nr != RunResult.SUCCESS) {
			log.accept(20.0f, null);
			return nr;
		}
		
		
		/* Create internal items list */
		buildItems();
		if(items.isEmpty()) {
			log.accept(101.0f, Messages.get(STRINGS[15]));
			return nr;
		}
		
		return nr;
	}
	
	private RunResult renderSlices(@NotNull ErrorLog log) {
		
		RunResult nr = RunResult.SUCCESS;
		
		log.accept(10.0f, String.format(Messages.get(STRINGS[1]),1, items.size()));
		
		int i = 0;
		
		int couplets = items.size();
		for(SliceEntry e : items) {
			Point2d dim = e.getMesh().getExtent();
			if(dim == null) {
				log.logError(STRINGS[20] + e.getMesh());
				continue;
			}
			
			// estimate the workload from the slice extent
			double ppt = 2.0*Math.atan(getAperture()/2.0);
			long ips = Math.max((long)(dim.x/ppt*dim.y/ppt), 1000*100);
			
			
			
			if(getSettings().getPatchMode() == PatchMode.DEMO_PATCH) {
				ips *= 2;
			}
			
			log.logDetail(String.format(STRINGS[10], i + 1));

			try {
				final float done = (70.0f*i)/couplets;
				final int ix = i;
				RunResult rc = renderSlice(e, log.delegate((n, t) -> {
					Float prog = n == null ? null : 10.0f + done + (0.7f/couplets)*n;
					t = t == null ? null : String.format(Messages.get(STRINGS[13]),ix + 1, couplets, t);
					log.accept(prog, t);
					log.logDetail(t);
				}
				), ips);

				if(rc != RunResult.SUCCESS) {
					return rc;
				}
				
			} catch(Exception e2) {
				log.logError(STRINGS[21] + Log.describe(e2));
				nr = RunResult.PROJECTION;
			}
			i++;
			
		}
		
		return nr;
	}
	
	private RunResult finishRun(@NotNull ErrorLog log0, long nsBeg, RunResult nr0) {
		Image2 am = null;
		BufferedImage bi = null;
		RunResult nr = nr0;
		
		if(nr == RunResult.SUCCESS) {
			log0.accept(82.0f, Messages.get(STRINGS[19]));
			
			bi = getStore().getHandle(Base.SOURCE).getImage();
			am = getStore().readMap(Base.DEPTH);
			if(bi == null || am == null) {
				log0.logError(STRINGS[8] + bi + STRINGS[11] + am);
				nr = RunResult.UNPREPARED;
			}
		}

		flushDevice();
		
		if(nr == RunResult.SUCCESS) {
			nr = compose(am, bi, log0);
			log0.accept(88.0f, Messages.get(STRINGS[12]));
		}
		
		releaseDevice();
		
		if(nr == RunResult.SUCCESS) {
			nr = writeResults(am, bi, log0);
		}
			
		
		if(nr != RunResult.SUCCESS) {
			log0.accept(-1.0f, null);
			if(nr != RunResult.SKIPPED) {
				log0.logError(STRINGS[7]);
			}
			reset();
		}
		
		nr = finalizeResult(nr, log0);
		if(getSettings().isAborted()) {
			if(nr == RunResult.SUCCESS) {
				nr = RunResult.ABORT;
			}
		}
		
		long millis = System.currentTimeMillis();
		Log.logger.debug(String.format(STRINGS[14],(millis - nsBeg)/1000.0f));

		if(nr == RunResult.SUCCESS) {
			log0.accept(100.0f, Messages.get(STRINGS[17]));
		}
		
		
		if(nr != RunResult.SUCCESS && nr != RunResult.SKIPPED) {
			release();
			
		} else {
			clearSource();
			getStore().flush();
			
		}
		
		job = nr;
		return job;
	}
	
	private RunResult writeResults(@NotNull Image2 am, @NotNull BufferedImage bi, @NotNull ErrorLog log0) {
		Book book = getBook();
		Base ln = book.combine(Base.PRIMARY_BASE, Base.PRIMARY_DETAIL);
		Base lp = book.combine(Base.SECONDARY_BASE, Base.SECONDARY_DETAIL);
		
		if(getSettings().isAborted()) return RunResult.ABORT;
		
		BufferedImage lnbi = book.project(bi, ln, 0);
		
		if(getSettings().isAborted()) return RunResult.ABORT;
		BufferedImage lpbi = book.project(bi, lp, 0);
		
		
		if(getSettings().isAborted()) return RunResult.ABORT;
		
		log0.logDebug(STRINGS[6]);
		Image2 hqam = book.convert(am, Base.HIGH_QUALITY);
		
		if(getSettings().isAborted()) return RunResult.ABORT;
		log0.logDebug(STRINGS[22]);
		Image2 optam = book.convert(hqam, Base.OPTIMIZED);
		
		switch(getSettings().getPatchMode()) {
		case DEMO_PATCH:
		case DEMO_HQ_FLATTEN:
			getStore().write(am, hqam, optam, lpbi, lnbi);
			break;
		default:
			log0.logError(STRINGS[0] + getSettings().getPatchMode());
			return RunResult.SUCCESS;
		}
		
		return RunResult.SUCCESS;
	}
	
	public boolean hasVisibleItems() {

		float locThresh = getSettings().getThreshold();
		DataItem hl = getItem();
		for(DocumentHandle gr : getSettings().getDocuments()) {
			if(hl.isVisible(gr, locThresh)) return true;
			
		}
		
		return false;
	}

	@Override
	public void buildItems() {
		items = new ArrayList<>();
		
		Matrix4d t2 = getItem().getTransform();
		Point3d hp = new Point3d();
		if(t2 != null) {
			t2.transform(hp);
		} 

		float locThresh = getSettings().getThreshold();
		DataItem hl = getItem();
		List coll = getColliders(false);
		List collR = getColliders(true);
		
		for(DocumentHandle gr : getSettings().getDocuments()) {
			if(hl.isVisible(gr, locThresh)) {
				
			} else {
				continue;
			}
			
			Mesh m  = buildMesh(gr, hp, getAperture());
			
			if(m != null) {
				
				List coll2 = gr instanceof Ripple ? collR : coll;
				SliceEntry e = new SliceEntry(m, coll2, gr instanceof Ripple ? -2 : hl.getSequence());
				items.add(e);
			}
		}

		Log.logger.debug(items.size() + STRINGS[5] + getItem());
	}
	
	
	/**
	 * Marks every pixel of the source image whose downloaded buffer value
	 * is finite and non-zero.
	 */
	private RunResult fillBitmap(@NotNull ErrorLog log) {
		RunResult nr= runCompute(log);
		if(nr != RunResult.SUCCESS) {
			return nr;
		}
		
		log.accept(10f, Messages.get(STRINGS[2]));
		if(!getDevice().download(readExecutor, true)) {
			return RunResult.DL_BUFFERS;
		}
		
		if(getSourceModel() == null) {
			return RunResult.UNPREPARED;
		}
		
		BufferedImage bi = getSource().getImage();
		Dimension ref = getSize();
		float scale = (float)ref.width/bi.getWidth();
		for(int y = 0; y < bi.getHeight(); y++) {
			for(int x = 0; x < bi.getWidth(); x++) {
				int ix = (int)(scale*y)*ref.width + (int)(scale*x);
				float f = readExecutor.getResults().get(ix);
				f = f == 0f || f == Float.POSITIVE_INFINITY
						|| f == Float.NEGATIVE_INFINITY ? 0 : 65000;
				int ni = (int)f;
				bi.setRGB(x, y, ni);
			}
		}
		
		
		
		getItem().setDirty(false);
		
		return RunResult.SUCCESS;
	}

	@Override
	public void setImage(ImageSink<BufferedImage> n) {
		if(getSourceModel() != null) {
			clearSource();
		}
		
		super.setImage(n);
	}

	public Path getOutputPath() {
		return getStore().getOutputPath();
	}

	public boolean isDone() {
		return false;
	}



	protected CompletableFuture<Boolean> loadCachedAsync() {
		CompletableFuture<Boolean> future = new CompletableFuture<>();
		
		if(!getStore().getCachePath().toFile().exists()) {
			future.complete(true);
			
		} else {
			getStore().prepare();
			Handle hq = getStore().open(Base.HQ_CACHE, LoadMode.PRELOAD);
			Handle opt = getStore().open(Base.OPTIMIZED_CACHE, LoadMode.PRELOAD);
			AtomicBoolean ab0 = new AtomicBoolean();
			AtomicBoolean ab1 = new AtomicBoolean();
			

			hq.acquire(this).getFuture().thenAccept(n -> {
				ab0.set(true);
				if(ab1.get()) {
					future.complete(n != null && opt.isLoaded());
				}
			});
			
			
			opt.acquire(this).getFuture().thenAccept(n -> {
				ab1.set(true);
				if(ab0.get()) {
					future.complete(getStore().getHandle(Base.HQ_CACHE).isLoaded() && n != null);
				}
			});
			
		}
		
		return future;
	}


}
