package standin;

import app.net.util.CryptoUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONObject;

/**
 * Stand-in for the servers that the app talks to and that can't be had here: one small HTTP
 * server on loopback. The app keeps its URLs; the JVM's proxy settings (http.proxyHost and
 * http.proxyPort) bring its requests here, and the path tells the servers apart:
 * - the IP service, GET /ipquery: the caller's location from ip_table.txt, in GBK;
 * - the ad config server, POST /api/app/config: decrypts the body's data, looks its channel up in
 *   ad_config.json and answers encrypted;
 * - the app's server, POST /api/a/b: the data in a_b.json (code 2 when there is none), and
 *   GET /img/name: the image img/name.
 * Everything else is 404.
 */
public class StandInServer {
    public static final Path DATA = Paths.get("stubs", "data");

    public final HttpServer server;
    public final Path data;

    public StandInServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts a server on the data folder and points the JVM's HTTP proxy at it.
     */
    public static StandInServer startAsProxy(Path data) throws IOException {
        StandInServer standIn = new StandInServer(data);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standIn.server.getAddress().getPort()));
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/ipquery")) {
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
