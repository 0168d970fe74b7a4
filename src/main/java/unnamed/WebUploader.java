package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The bridge between the web page of a {@link WebPageRegion} and the upload service, which runs on
 * this machine ({@code -Dupload.url}, else {@code http://127.0.0.1:8080/upload/}): the page's script
 * calls {@link #upload(String, String)}.
 */
public class WebUploader {

    private static final int TIMEOUT = 5000;

    private final String basePath;

    /**
     * Opens the bridge: asks the service where it stores uploads.
     *
     * @throws IOException when the service cannot be reached or refuses
     */
    public WebUploader() throws IOException {
        basePath = fetchText();
    }

    /** The address of the upload service, ending with '/'. */
    public static String getServiceUrl() {
        String url = System.getProperty("upload.url", "http://127.0.0.1:8080/upload/");
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Asks the upload service for the base path it stores uploads under; tells whether it runs.
     *
     * @return the base path the service answers
     * @throws IOException when the service cannot be reached or refuses
     */
    public static String fetchText() throws IOException {
        HttpURLConnection connection = open(getServiceUrl() + "base");
        try {
            check(connection);
            return read(connection.getInputStream()).trim();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Sends a text to the upload service under a name in its base path.
     *
     * @param name the name the service stores the text under
     * @param text the text
     * @return the service's answer
     * @throws IOException when the service cannot be reached or refuses
     */
    public String upload(String name, String text) throws IOException {
        HttpURLConnection connection = open(getServiceUrl() + (basePath.isEmpty() ? "" : basePath + "/") + name);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
            check(connection);
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }

    private static void check(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException(connection.getURL() + ": " + code + " " + connection.getResponseMessage());
        }
    }

    private static String read(InputStream in) throws IOException {
        try (in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
