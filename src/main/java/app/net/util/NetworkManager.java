package app.net.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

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
        return String.valueOf(seconds);
    }

    /**
     * With secureConnection, an https connection checks the certificate and the host name with the
     * platform's defaults.
     */
    public HttpURLConnection openConnection(URL url, boolean secureConnection) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        if (secureConnection && conn instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conn).setSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
            ((HttpsURLConnection) conn).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        }
        return conn;
    }
}
