/*
 * Stand-in for the config server that SplashAsync asks (R.string.word1), which can't be had here.
 * It answers GET /?user=<id> with {"link":"<link>"} when started with a link, and with an answer
 * holding the no-link marker (R.string.word2) when not.
 * Run alone: java stubs/configserver/ConfigServer.java [link]   (listens on localhost:8765)
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ConfigServer implements HttpHandler {
    private final String link;

    public ConfigServer(String link) {
        this.link = link;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        System.out.println("config asked: " + exchange.getRequestURI());
        String answer = link == null ? "{\"status\":\"nolink\"}" : "{\"link\":\"" + link + "\"}";
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", new ConfigServer(args.length > 0 ? args[0] : null));
        server.start();
        System.out.println("config server on http://localhost:8765/");
    }
}
