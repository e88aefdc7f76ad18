package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the house-ads service (prank_adservice), which can't be had: a small HTTP server on a
 * loopback port. get12adsnew.php and getalladsnew.php answer with the promoted apps of apps.json
 * (beside this file), whose icons it serves from icons/; updatedownloadcount.php records the install and
 * click reports it receives.
 */
public class AdService {
    private static final File APPS = new File("stubs/adservice/apps.json");
    private static final File ICONS = new File("stubs/adservice/icons");

    private final HttpServer server;
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public AdService() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/prank_adservice/", new Handler());
        server.start();
    }

    // The base address to set as AdSettings.adServiceUrl
    public String getUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + "/prank_adservice/";
    }

    // The install and click reports received so far, each as its form fields
    public List<Map<String, String>> getReports() {
        return new ArrayList<>(reports);
    }

    public void stop() {
        server.stop(0);
    }

    class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String page = exchange.getRequestURI().getPath().substring("/prank_adservice/".length());
            Map<String, String> form = readForm(exchange.getRequestBody());
            File icon = new File(ICONS, page.substring(page.indexOf('/') + 1));
            String type = "application/json";
            byte[] body;
            if (page.equals("get12adsnew.php") || page.equals("getalladsnew.php")) {
                body = new String(Files.readAllBytes(APPS.toPath()), "UTF-8").replace("{base}", getUrl()).getBytes("UTF-8");
            } else if (page.equals("updatedownloadcount.php")) {
                reports.add(form);
                body = "{\"success\":1}".getBytes("UTF-8");
            } else if (page.startsWith("icons/") && icon.isFile()) {
                type = "image/png";
                body = Files.readAllBytes(icon.toPath());
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
