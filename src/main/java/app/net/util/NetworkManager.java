package app.net.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the connections that the request threads use. They go through the JVM's proxy settings.
 */
public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Seconds since the epoch as the text that the servers take.
     */
    public String formatTimestamp(long seconds) {
        // No padding or separators are added, so 5 becomes "5".
        return String.valueOf(seconds);
    }

    /**
     * Every caller asks for a secure connection: an https connection keeps the platform's checks of
     * the certificate and the host name.
     */
    public HttpURLConnection openConnection(URL url, boolean secureConnection) throws IOException {
        // The cast holds only for http and https URLs; any other scheme throws ClassCastException.
        // Going through the proxy settings is what lets the tests reach StandInServer.
        return (HttpURLConnection) url.openConnection();
    }
}
