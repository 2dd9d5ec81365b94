// Stand-in for the update API and a Discord webhook: a small web server on a loopback port.
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpServer;

public class WebStandIn {
    /** The bodies posted to the webhook, in order. */
    public static final List<String> posts = new CopyOnWriteArrayList<>();

    /** A GET whose query holds resource= answers the version; any other request is a webhook post, answered 204. */
    public static HttpServer start(int port, String version) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (exchange.getRequestMethod().equals("GET") && query != null && query.contains("resource=")) {
                byte[] answer = version.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("webhook " + exchange.getRequestURI() + ": " + body);
                posts.add(body);
                exchange.sendResponseHeaders(204, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Arguments: port, version. */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Web stand-in on http://127.0.0.1:" + args[0]);
    }
}
