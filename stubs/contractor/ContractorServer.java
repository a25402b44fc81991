/*
 * Stand-in for the contractor web service, which can't be reached from here. It serves the files
 * of a folder by request path on 127.0.0.1, whatever the Host: by default the feeds and images
 * beside this file, so that http://api.example/contractor/api/tips.php is answered from
 * stubs/contractor/api/tips.php. The app's URLs stay as they are; the JVM's http.proxyHost and
 * http.proxyPort, set by start(), point its HttpURLConnection here.
 */
package contractor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ContractorServer {

    public static final File FEEDS = new File("stubs");

    private final HttpServer server;

    private ContractorServer(final File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath());
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type",
                        file.getName().endsWith(".png") ? "image/png" : "text/xml; charset=ISO-8859-1");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    /** Serves the folder and points the JVM's HTTP proxy settings at it. */
    public static ContractorServer start(File root) throws IOException {
        ContractorServer contractorServer = new ContractorServer(root);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(contractorServer.server.getAddress().getPort()));
        return contractorServer;
    }

    public void stop() {
        server.stop(0);
    }
}
