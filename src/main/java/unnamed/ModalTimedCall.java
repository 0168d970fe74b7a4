package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.application.Platform;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import java.awt.GraphicsDevice;

/**
 * Runs a callable on the JavaFX thread while a hidden modal Swing dialog keeps the caller waiting.
 */
public class ModalTimedCall<T> {
    private final Callable<T> callable;
	final FileChooserFactory owner;
	
	public ModalTimedCall(FileChooserFactory fileChooserFactory, Callable callable)
    {
    	owner = fileChooserFactory;
        this.callable = callable;
    }

    public T getWithTimeout(long timeout, TimeUnit timeUnit) throws Exception
    {
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicBoolean ab = new AtomicBoolean(false);
        
        
        // Invisible modal dialog that keeps the Swing event loop running while the task executes
		final JDialog modalDialog = new JDialog();
		ResultTable.flags();
		modalDialog.setModal(true);
		modalDialog.setUndecorated(true);
		if (modalDialog.getGraphicsConfiguration().getDevice().isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.TRANSLUCENT)) modalDialog.setOpacity(0);
        modalDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        
        
        

        final CountDownLatch completeLatch = new CountDownLatch(1);
        FutureTask<T> task = new FutureTask<>(() -> {
            synchronized (latch) {
                // The caller already gave up waiting
                if (ab.get()) return null;
                latch.countDown();
            }
            try {
                return callable.call();
            } finally {
                completeLatch.await();
                SwingUtilities.invokeLater(() -> modalDialog.setVisible(false));
            }
        });

        Platform.runLater(task);
        // Give up if the JavaFX thread has not started the task in time
        if (!latch.await(timeout, timeUnit)) {
            synchronized (latch) {
                if (!latch.await(0, TimeUnit.MILLISECONDS)) {
                    ab.set(true);
                    throw new IllegalStateException(strings[0]);
                }
            }
        }
        try {
            SwingUtilities.invokeLater(completeLatch::countDown);
            modalDialog.setVisible(true);
            modalDialog.dispose();
          
    		T result = null;
    		try
    		{
    			result = task.get();
    		}
            catch (ExecutionException e)
            {
                final Throwable cause = e.getCause();
                if (cause instanceof Exception) throw (Exception) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new AssertionError(strings[1], cause);
            }
    		
            if (Sentinel.current() != null) {
                ResultTable.setFlags(new String[5]);
            }
    		
    		return result;
        }catch(IllegalStateException ResourceTimeoutException) {
        	throw passThrough(ResourceTimeoutException);
        }
    }
    
    
    
	private static Exception passThrough(Exception Handler) {
		return Handler;
	
	}
    
    
	private static final String[] strings;
	
	
	// Decodes the packed string table
    static {
    	String[] decoded = new String[2];
    	int count = 0;
    	String packed = "\\:GO,\u0008\u001di\u0014zO\u0012\u0001\u0019m3FO\u0002\u0000\u000f(<M\u001bF\u001a\u001fi VO\u0012\u0001\u000e(4K\u0003\u0003I\u0008`=M\u001c\u0003\u001bKa<\u0002\u001b\u000f\u0004\u000e$]<G\u0017\u0016\u000c\u0008|7FO\u0003\u001b\u0019g \u0002\u0006\u0008I\u001f`7\u0002\u0009\u000f\u0005\u000e(1J\u0000\u0009\u001a\u000ez";
    	int packedLength = "\\:GO,\u0008\u001di\u0014zO\u0012\u0001\u0019m3FO\u0002\u0000\u000f(<M\u001bF\u001a\u001fi VO\u0012\u0001\u000e(4K\u0003\u0003I\u0008`=M\u001c\u0003\u001bKa<\u0002\u001b\u000f\u0004\u000e$]<G\u0017\u0016\u000c\u0008|7FO\u0003\u001b\u0019g \u0002\u0006\u0008I\u001f`7\u0002\u0009\u000f\u0005\u000e(1J\u0000\u0009\u001a\u000ez".length();
    	char tokenLength = '8';
    	int position = -1;
    	
    	while (true) {
    		position++;
    		char[] chars = packed.substring(position, position + tokenLength).toCharArray();
    		int index = 0;
    		do {
    			int mask;
    			switch (index % 7) {
    				case 0:
    					mask = 34;
    					break;
    				case 1:
    					mask = 120;
    					break;
    				case 2:
    					mask = 8;
    					break;
    				case 3:
    					mask = 69;
    					break;
    				case 4:
    					mask = 76;
    					break;
    				case 5:
    					mask = 67;
    					break;
    				default:
    					mask = 65;
    					break;
    			}
    			chars[index] = (char) (chars[index] ^ (42 ^ mask));
    			index++;
    		} while (index < chars.length);
    		
    		decoded[count++] = new String(chars).intern();
    		if ((position += tokenLength) < packedLength) {
    			tokenLength = packed.charAt(position);
    			continue;
    		}
    		break;
    	}
    	
    	strings = decoded;
    	
    }
    
    
    
    
}
