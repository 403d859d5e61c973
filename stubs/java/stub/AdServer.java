/*
 * Stand-in for the ad server that the SDK talks to: it is not the real service, only a small HTTP
 * server on 127.0.0.1 that serves the files of a folder (stubs/data) by their paths, with "${host}"
 * in text files replaced by its own base URL, so that the records' image links point back at it.
 * Run it with: java -cp target/test-classes stub.AdServer [port] [folder]
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class AdServer implements HttpHandler {

    private final File root;
    private final HttpServer server;

    private AdServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * Serves the folder on the port; port 0 takes a free one.
     */
    public static AdServer start(File root, int port) throws IOException {
        return new AdServer(root, port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath());
        byte[] body;
        int status = 200;
        if (!file.isFile()) {
            status = 404;
            body = new byte[0];
        } else if (file.getName().endsWith(".png")) {
            body = Files.readAllBytes(file.toPath());
        } else {
            body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("${host}", url()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File root = new File(args.length > 1 ? args[1] : "stubs/data");
        System.out.println("Ad server stand-in at " + start(root, port).url());
    }
}
