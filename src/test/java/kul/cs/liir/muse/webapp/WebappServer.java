/*
 * Runs the webapp in an embedded Jetty server, started by the first request of the test run and
 * shared by every test after it. get opens connections, post sends a URL-encoded form through one,
 * and text, xml and xpath read the replies.
 */
package kul.cs.liir.muse.webapp;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.w3c.dom.Document;

/**
 * Starts the webapp once per test run as the container does (src/main/webapp with its web.xml), on a
 * free localhost port, and sends requests to it.
 */
final class WebappServer {

    /**
     * Null until the server starts. It is guarded by the lock on get, so concurrent first requests
     * start only one server.
     */
    private static String baseUrl;

    private WebappServer() {
    }

    static synchronized HttpURLConnection get(String path) throws Exception {
        if (baseUrl == null) {
            System.setProperty("spritely.dir", "stubs/spritely");
            // Port 0 lets the system pick a free port, which is read back from the first connector
            // after the server starts.
            Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
            WebAppContext context = new WebAppContext("src/main/webapp", "/");
            // Classes are looked up on the test class path before the webapp's own.
            context.setParentLoaderPriority(true);
            server.setHandler(context);
            server.start();
            baseUrl = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        }
        return (HttpURLConnection) new URL(baseUrl + path).openConnection();
    }

    /** Posts a form whose fields are name, value, name, value, ... */
    static HttpURLConnection post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            // Names are sent as given and only values are URL-encoded as UTF-8. An odd number of
            // fields fails on the missing value.
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = get(path);
        // Enabling output turns the request into a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        return connection;
    }

    static String text(HttpURLConnection connection) throws Exception {
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only the start of input, so a single next() reads the whole
            // body.
            return scanner.useDelimiter("\\A").next();
        }
    }

    static Document xml(HttpURLConnection connection) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(connection.getInputStream());
    }

    static String xpath(Document document, String expression) throws Exception {
        // Returns a string value, so a count comes back as text such as "1".
        return XPathFactory.newInstance().newXPath().evaluate(expression, document);
    }
}
