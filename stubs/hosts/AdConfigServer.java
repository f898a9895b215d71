// Stands in for the ad-config host (http://ads-config.example): a proxy target on 127.0.0.1
// (clients set http.proxyHost/http.proxyPort to it) that serves the JSON file it is given at
// /Ads_id/ps_photoeditor_collage.php and answers 200 at /GCM/gcm.php, keeping each register request.
package hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdConfigServer implements HttpHandler {
    /** The register requests received, as absolute URLs. */
    public final List<String> registers = Collections.synchronizedList(new ArrayList<String>());
    final File config;
    final HttpServer server;

    public AdConfigServer(File config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void close() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // Through a proxy the request line holds the absolute URL; its path picks the answer.
        String path = exchange.getRequestURI().getPath();
        byte[] body = new byte[0];
        int status = 200;
        if (path.equals("/Ads_id/ps_photoeditor_collage.php")) {
            body = Files.readAllBytes(config.toPath());
        } else if (path.equals("/GCM/gcm.php")) {
            registers.add(exchange.getRequestURI().toString());
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
