package unnamed;

import com.sun.javafx.webkit.WebConsoleListener;

import javafx.scene.web.WebView;

/**
 * Passes the console messages of the web page a {@link WebPageRegion} shows to the program's log.
 */
public class PageConsoleListener implements WebConsoleListener {

    private final WebPageRegion region;

    public PageConsoleListener(WebPageRegion region) {
        this.region = region;
    }

    @Override
    public void messageAdded(WebView webView, String message, int lineNumber, String sourceId) {
        Log.LOG.info("{} [{}:{}] {}", region.getClass().getSimpleName(), sourceId, lineNumber, message);
    }
}
