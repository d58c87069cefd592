// Stand-in for the character-info server behind NetAddress.CHARACTER_INFO, which can't be had:
// a plain static file server on 127.0.0.1 for runs here, not part of the app. It serves the
// files under stubs/www, found from the working directory (the project root, where Maven and the
// tests run); the document is stubs/www/json/baike.json. Point the app at it with the system
// property countdownlife.character_info set to the URL start() returns.
package com.dorvalia.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Serves stubs/www over HTTP on 127.0.0.1.
 */
public class CharacterInfoServer {

    /** Path of the character-info document, the same as in the given address. */
    public static final String DOCUMENT_PATH = "/json/baike.json";

    /**
     * Starts serving on the given port (0 = any free port) and returns the URL of the
     * character-info document. The server runs until the JVM exits.
     */
    public static String start(int port) throws IOException {
        final Path root = new File("stubs/www").getAbsoluteFile().toPath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Path file = root.resolve("." + exchange.getRequestURI().getPath()).normalize();
                if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".json")
                        ? "application/json; charset=utf-8" : "application/octet-stream");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + DOCUMENT_PATH;
    }

    /**
     * Runs the server by hand from the project root: the optional argument is the port (default
     * 0, any free port); the document's URL is printed.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(start(port));
    }
}
