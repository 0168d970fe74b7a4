package unnamed;

import com.sun.javafx.runtime.VersionInfo;
import com.sun.javafx.webkit.WebConsoleListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker.State;
import javafx.embed.swing.JFXPanel;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Scene;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.layout.Region;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import javax.swing.JFrame;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/**
 * A custom region object that shows a web page in a WebView.
 */
public class WebPageRegion extends Region {

    private final WebView webView = new WebView();
    private final WebEngine engine = webView.getEngine();
    
    private static boolean available;
    private static String basePath;
    private final static Path pagePath;
    private WebUploader bridge;private static final String[] strings;

    static {
        // Decode the packed string table.
        final String[] decoded = new String[25];
        final int count = unpack(":q\\D&Sy\u0002eDQ\u0009f<PfOW\u0013b6\u001e*\n^\u001d\u0007\u0011`Zl\u000em6\u0008\u0005`FJ\u0001o<\u0002\u0015\u0007uHU\u0001l<^sFJ\u0013nw\u0013\u007fDC\u0009y4\u0004\u0005cOW\u0006\u0007yDA\u000f|\u0004\u0018dGI\u0014<\u007fKA\u0009e>PdB@@|<\u00120ZD\u0007n\n\u0019~N@\u0018%1\u0004}F\n\u0007uHU\u0001l<^~E\u000c'uH\u0005\u0010j>\u0015*\n^\u001d\u0006\u0005`FJ\u0001o\u001b3bOD\u0014b7\u00170^M\u0005+.\u0015r\nU\u0001l<P`KK\u0005g", 26, 109, decoded, 0);
        unpack("*xE\u0008\u001dg3\u0018=KG\u000cb1\u0019\u0003\nxE\u0005\u001fhND\u0009\u0003\u000exS \nxE\u0007\u0018v8\u0012|C\u0007\u0005r9\u00112RF\u000cp5\u0014qFJ\u0001cz\u0015iJD\u000e(nBZMg3\u0018sS\u0012M})\u000b\nxEX\u000ca1SdB[--|T[\u0004h3]iOMMv&\u0012zUI\u0000!']tIN\u0002t9\u001ciNG\u0003& \u0012=S@\u0008&$\u001czB\u000b>rIN\u0004t9G=\\U\u00127|QI+^t\u000bxU[\u0004i:G=\\U\u00081rDI\u0001cn]\u0006\u0011rDI\u0001c", 15, 96, decoded, count);
        strings = decoded;
    }
    
    public WebPageRegion() {
        super();

        Log.LOG.info(strings[10],
                pagePath.toString());
               
        engine.setConfirmHandler((String message) -> {
            return confirmDialog(message);
        });               

        // Handle load worker.
        
        engine.getLoadWorker().stateProperty().addListener(
            (ObservableValue<? extends State> observable, State oldValue, State newValue) -> {
                final String fileName = new File(engine.getLocation()).getName();
                if (!fileName.equals(pagePath.getFileName().toString())) {
                    return;
                }
                if (State.SUCCEEDED == newValue) {
                    Log.LOG.info(strings[13]);
                    final JSObject bridgeHost = (JSObject) engine.executeScript(strings[5]);
                    final JSObject infoStore = (JSObject) engine.executeScript(strings[1]);
                    try {
                        Log.LOG.info(strings[20]);
                        final HashMap<String, String> info = collectInfo();
                        final Consumer<Map.Entry<String, String>> accept = (entry) -> {
                            infoStore.call(strings[16], entry.getKey(), entry.getValue());
                        };
                        info.entrySet().forEach(accept);
                        bridge = new WebUploader();
                        bridgeHost.setMember(strings[2], bridge);
                    } catch (IOException | JSException ex) {
                        Log.LOG.error(ex.getMessage());
                    }                    
                }
            }
        );
        
        // Listen to page console messages
        WebConsoleListener.setDefaultListener(new PageConsoleListener(this));
        
        engine.load(toFileUri(pagePath.toString()));
        
        Log.LOG.info(strings[18],
                engine.getUserAgent());
        
        Log.LOG.info(strings[22],
                VersionInfo.getVersion());
        Log.LOG.info(strings[0],
                VersionInfo.getRuntimeVersion());

        // Attach things to the panel content.
        getChildren().add(webView);

    }

    private static String toFileUri(final String uri) {
        return FileSource.getInstance().getBaseDir().
                resolve(uri).toUri().toString();
    }
    
    /**
     * Called by the WebEngine to handle HTML confirm() calls.
     * @param text The confirmation message
     * @return True if the user confirmed the operation
     */
    private static Boolean confirmDialog(final String text) {
        Log.LOG.info(strings[21], text);
        final Dialog dialog = new Dialog();
        dialog.getDialogPane().setContentText(text);
        final String yesText = Messages.get(strings[19]);
        final String noText = Messages.get(strings[9]);
        dialog.getDialogPane().getButtonTypes().addAll(
                new ButtonType(yesText, ButtonData.YES),
                new ButtonType(noText, ButtonData.NO));
        final Optional<ButtonType> answer = dialog.showAndWait();
        return answer.get().getButtonData().isDefaultButton();
    }
    
    @Override
    protected void  layoutChildren() {
        double w = getWidth();
        double h = getHeight();
        layoutInArea(webView, 0,0,w,h,0, HPos.CENTER, VPos.CENTER);
    }
    
    @Override
    protected double computePrefWidth(double height) {
        return 750;
    }

    @Override
    protected double computePrefHeight(double width) {
        return 500;
    }
    
    private HashMap<String, String> collectInfo() {

        final String user = Settings.getInstance().getName();
        final String build = BuildInfo.getInfo();
        final String locale = Settings.getLanguage();
        
        Log.LOG.debug(strings[23] + locale);

        final HashMap<String,String> result = new HashMap<>();
        
        result.put(strings[4], user);
        result.put(strings[15], build);
        result.put(strings[24], locale);

        return result;       
    } 
    
    static {
        try {
            basePath = WebUploader.fetchText();
            available = true;
        } catch (final IOException ex) {
            available = false;
            Log.LOG.error(ex.getMessage());
        }
        pagePath = Paths.get(strings[14],
                strings[11], strings[6], strings[8]);
    }
         
    /***
     * Show the main window.
     */
    public static void showMainWindow() {
        if (available) {
            createWindow();
        } else {
            Desktop3.show(Desktop3.resolve(strings[17], true));
        }
    }
    
    /**
     * Invites user to confirm closing the UI window.
     */
    public static void closeWindow() {
        if (confirmDialog(Messages.get(strings[3]))) {
            Desktop1.getListener().windowClosing(null);
        }
    }
    
    private static void createWindow() {
        final JFrame frame = Desktop1.getFrame();
        
        Log.LOG.info(strings[12]);
        
        final JFXPanel panel = new JFXPanel();
        
        // Add to frame
        frame.add(panel);
        
        // Initiate page load from Swing
        Platform.runLater(() -> {
            Log.LOG.info(strings[7]);
            final WebPageRegion browser = new WebPageRegion();
            panel.setScene(new Scene(browser, 750, 500));
        });
        // Keep the JavaFX runtime alive when its last window closes.
        Platform.setImplicitExit(false);
    }
    
    public static boolean isAvailable() {
        return available;
    }

    /**
     * Splits a packed table into length-prefixed chunks and decodes
     * each chunk into the given array, returning the next free slot.
     */
    private static int unpack(final String packed, final int firstLength, final int seed,
            final String[] out, int count) {
        int length = firstLength;
        int index = 0;
        while (true) {
            out[count++] = decode(packed.substring(index, index + length), seed);
            index += length;
            if (index >= packed.length()) {
                return count;
            }
            length = packed.charAt(index);
            index++;
        }
    }

    private static String decode(final String chunk, final int seed) {
        final char[] chars = chunk.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 29;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 71;
                    break;
                case 3:
                    mask = 72;
                    break;
                case 4:
                    mask = 13;
                    break;
                case 5:
                    mask = 102;
                    break;
                default:
                    mask = 52;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }

}
