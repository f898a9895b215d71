// Stands in for the store page host (https://play.google.com): a proxy target on 127.0.0.1
// (clients set https.proxyHost/https.proxyPort to it and trust KEY_STORE through
// javax.net.ssl.trustStore) that answers CONNECT, then speaks TLS with the play.google.com
// certificate and serves a page whose "Current Version" element has a sibling holding the version.
package hosts;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class StorePageServer extends Thread {
    /** PKCS12 key store (made with keytool) holding the key and certificate for play.google.com. */
    public static final String KEY_STORE = "stubs/hosts/play.google.com.p12";
    public static final String PASSWORD = "changeit";
    final String version;
    final SSLSocketFactory tls;
    final ServerSocket server;

    public StorePageServer(String version) throws Exception {
        this.version = version;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(KEY_STORE), PASSWORD.toCharArray());
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        tls = context.getSocketFactory();
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        setDaemon(true);
        start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    @Override
    public void run() {
        try {
            while (true) {
                Socket socket = server.accept();
                try {
                    serve(socket);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    socket.close();
                }
            }
        } catch (IOException closed) {
        }
    }

    void serve(Socket socket) throws IOException {
        OutputStream out = socket.getOutputStream();
        if (!readHead(socket.getInputStream()).startsWith("CONNECT ")) {
            out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes("UTF-8"));
            return;
        }
        out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("UTF-8"));
        SSLSocket ssl = (SSLSocket) tls.createSocket(socket, null, socket.getPort(), false);
        ssl.setUseClientMode(false);
        String request = readHead(ssl.getInputStream());
        byte[] page = ("<html><body><div><span>Current Version</span><span>" + version
                + "</span></div></body></html>").getBytes("UTF-8");
        String status = request.startsWith("GET /store/apps/details?") ? "200 OK" : "404 Not Found";
        ssl.getOutputStream().write(("HTTP/1.1 " + status + "\r\nContent-Type: text/html; charset=utf-8\r\n"
                + "Content-Length: " + page.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
        ssl.getOutputStream().write(page);
        ssl.close();
    }

    /** Reads a request head up to its blank line and returns the request line. */
    static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while (head.indexOf("\r\n\r\n") < 0 && (c = in.read()) != -1) {
            head.append((char) c);
        }
        return head.toString().split("\r\n")[0];
    }
}
