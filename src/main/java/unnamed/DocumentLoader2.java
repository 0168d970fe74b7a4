package unnamed;

import org.jogamp.vecmath.Matrix4d;

import java.util.ArrayList;
import java.util.List;

/**
 * DocumentLoader2
 * <p>
 * Utility that loads a document and converts it to a list of ResultItem.
 */
public class DocumentLoader2 {
    private Context2 context;
    private int primaryIndex = 0;
    private int secondaryIndex = 0;

    public DocumentLoader2(Context2 context) {
        this.context = context;
    }

    public int getPrimaryIndex() { return primaryIndex; }
    public int getSecondaryIndex() { return secondaryIndex; }

    public List<ResultItem> loadItems(String path, Config config) {
        final ArrayList<ResultItem> results = new ArrayList<>();
        DocumentContext documentContext = new DocumentContext(context, config,
                false,
                true,
                true,
                new ConsoleLog());

        // Give the document context a copy of the config's transform
        final Matrix4d cfgTransform = config.getTransform(true);
        documentContext.setTransform(new Matrix4d(cfgTransform));

        // Load document via DocumentContext
        try {
            documentContext.load(path);
        } catch (Exception e) {
            Log.LOGGER.error(errorPrefix + path);
            Log.LOGGER.error(e.getMessage());
            return null;
        }

        // Create a ResultItem for each handle in document
        documentContext.getDocuments().forEachDocument((doc ->
        {
            final List<DocumentHandle> handles = doc.getHandles();
            if (handles == null)
                return;

            handles.forEach((handle) -> {
                handle.prepare();
                ResultItem res = new ResultItem(null, handle);
                // Copy the handle's name to the result
                res.setName(handle.getName());
                results.add(res);
            });
        }));
        return results;
    }

    private static final String errorPrefix;

    static {
        String encoded = "x\\T=$<LWR[7k<\u0004^\u001d^<(=\u0001^SNs-!\u0000^\u001d";
        char chars[] = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= 15;
            switch (i % 7) {
                case 0:
                    chars[i] ^= 52;
                    break;
                case 1:
                    chars[i] ^= 50;
                    break;
                case 2:
                    chars[i] ^= 53;
                    break;
                case 3:
                    chars[i] ^= 92;
                    break;
                case 4:
                    chars[i] ^= 68;
                    break;
                case 5:
                    chars[i] ^= 71;
                    break;
                default:
                    chars[i] ^= 99;
                    break;
            }
        }
        errorPrefix = new String(chars).intern();
    }
}
