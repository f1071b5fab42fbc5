package standin;

import app.net.util.CryptoUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

/**
 * Stand-in for the servers that the app talks to and that can't be had here: one small HTTP
 * server on loopback, and the same over HTTPS with a certificate for api.anythinkad.com that
 * keytool makes for each run. The app keeps its URLs; the JVM's proxy settings (http.proxyHost,
 * http.proxyPort and the https ones) bring its requests here, an HTTPS request through a CONNECT
 * tunnel, and the path tells the servers apart:
 * - the IP service, GET /ipquery: the caller's location from ip_table.txt, in GBK (the only one
 *   that answers over plain HTTP);
 * - the ad config server, POST /api/app/config: decrypts the body's data, looks its channel up in
 *   ad_config.json and answers encrypted;
 * - the app's server, POST /api/a/b: the data in a_b.json (code 2 when there is none), and
 *   GET /img/name: the image img/name.
 * Everything else is 404.
 */
public class StandInServer {
    public static final Path DATA = Paths.get("stubs", "data");

    private static SSLContext sslContext;

    public final HttpServer server;
    public final HttpsServer httpsServer;
    public final ServerSocket tunnel;
    public final Path data;

    public StandInServer(Path data) throws Exception {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        httpsServer.createContext("/", this::handle);
        httpsServer.start();
        tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = tunnel.accept();
                    Thread connection = new Thread(() -> tunnel(client));
                    connection.setDaemon(true);
                    connection.start();
                }
            } catch (IOException e) {
                // closed by stop()
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * Starts a server on the data folder, points the JVM's HTTP and HTTPS proxies at it and has
     * HTTPS connections trust its certificate, as a device trusts the real server's.
     */
    public static StandInServer startAsProxy(Path data) throws Exception {
        StandInServer standIn = new StandInServer(data);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standIn.server.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(standIn.tunnel.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext().getSocketFactory());
        return standIn;
    }

    public void stop() throws IOException {
        server.stop(0);
        httpsServer.stop(0);
        tunnel.close();
    }

    /**
     * A key and certificate for api.anythinkad.com, made by keytool once a run; the context both
     * serves and trusts them.
     */
    private static synchronized SSLContext sslContext() throws Exception {
        if (sslContext == null) {
            Path store = Files.createTempDirectory("standin").resolve("standin.p12");
            char[] password = "standin".toCharArray();
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", store.toString(), "-storepass", "standin", "-alias", "standin",
                    "-keyalg", "RSA", "-validity", "2", "-dname", "CN=api.anythinkad.com", "-ext", "SAN=dns:api.anythinkad.com")
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store.toFile())) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keyStore);
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        }
        return sslContext;
    }

    /**
     * Answers a CONNECT request and then carries the bytes between the client and the HTTPS server.
     */
    private void tunnel(Socket client) {
        try (Socket https = new Socket(InetAddress.getLoopbackAddress(), httpsServer.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            // The CONNECT line and its headers are read up to the blank line and dropped. Unlike a
            // real proxy, which tunnels to the host and port the request names, every tunnel here
            // goes to this HTTPS server.
            for (int matched = 0; matched < 4; ) {
                int c = in.read();
                if (c < 0) {
                    return;
                }
                matched = c == "\r\n\r\n".charAt(matched) ? matched + 1 : (c == '\r' ? 1 : 0);
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread up = new Thread(() -> pipe(in, https));
            up.setDaemon(true);
            up.start();
            pipe(https.getInputStream(), client);
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static void pipe(InputStream in, Socket to) {
        try {
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // one side closed
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/ipquery")) {
                // Requests reach this server through the loopback proxy, so the address is a
                // loopback one, not the device's public address that a real IP service would see.
                String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
                String location = "未知";
                for (String row : Files.readAllLines(data.resolve("ip_table.txt"))) {
                    String[] cells = row.split("\t");
                    if (ip.startsWith(cells[0])) {
                        location = cells[1];
                        break;
                    }
                }
                send(exchange, 200, ("{\"ip\":\"" + ip + "\",\"city\":\"" + location + "\"}").getBytes(Charset.forName("GBK")));
            } else if (!(exchange instanceof HttpsExchange)) {
                send(exchange, 404, new byte[0]);
            } else if (path.equals("/api/app/config")) {
                send(exchange, 200, adConfig(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                Path file = data.resolve(path.substring(5).replace('/', '_') + ".json");
                String answer = Files.exists(file) ? "{\"code\":1,\"data\":" + Files.readString(file) + "}" : "{\"code\":2,\"message\":\"暂无数据\"}";
                send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && Files.exists(data.resolve(path.substring(1)))) {
                send(exchange, 200, Files.readAllBytes(data.resolve(path.substring(1))));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0]);
        } finally {
            exchange.close();
        }
    }

    private String adConfig(String body) throws Exception {
        String request = null;
        try {
            request = CryptoUtil.decrypt(URLDecoder.decode(new JSONObject(body).getString("data"), "UTF-8"));
        } catch (Exception e) {
            // answered below as a request that doesn't decrypt
        }
        if (request == null) {
            return "{\"code\":3,\"message\":\"bad request\"}";
        }
        String channel = new JSONObject(request).optString("channel");
        JSONObject config = new JSONObject(Files.readString(data.resolve("ad_config.json"))).optJSONObject(channel);
        if (config == null) {
            return new JSONObject().put("code", 3).put("message", "unknown channel: " + channel).toString();
        }
        return CryptoUtil.encrypt(new JSONObject().put("code", 1).put("data", config).toString());
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
