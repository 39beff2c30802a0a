// Stand-in for the app's translation server, because that server is not reachable here: a local
// HTTP server answering GET .../trans?text=..&tl=.. with {"text": "[tl] text"}. Plain sockets, as
// the JDK's HttpServer finds no handler for the app's "//trans" request path.
package app.stub;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class TranslationServer {
    private final ServerSocket socket;

    private TranslationServer(ServerSocket socket) { this.socket = socket; }

    /** Starts a server on 127.0.0.1 at a free port, answering on a daemon thread. */
    public static TranslationServer start() throws IOException {
        TranslationServer server = new TranslationServer(new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")));
        Thread thread = new Thread(server::serve, "TranslationServer");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    /** The base URL, ending with "/". */
    public String baseUrl() { return "http://127.0.0.1:" + socket.getLocalPort() + "/"; }

    public void stop() throws IOException { socket.close(); }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(5000);
                answer(client);
            } catch (IOException e) { /* server closed, or a broken connection: drop it */ }
        }
    }

    private static void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String[] request = String.valueOf(in.readLine()).split(" ");
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) { /* skip headers */ }
        String target = request.length > 1 ? request[1] : "";
        int q = target.indexOf('?');
        String status = "404 Not Found", body = "{\"error\": \"not found\"}";
        if ("GET".equals(request[0]) && (q < 0 ? target : target.substring(0, q)).endsWith("/trans")) {
            Map<String, String> params = new HashMap<>();
            for (String pair : q < 0 ? new String[0] : target.substring(q + 1).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            status = "200 OK";
            body = "{\"text\": " + quote("[" + params.getOrDefault("tl", "") + "] " + params.getOrDefault("text", "")) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    /** A JSON string literal for s. */
    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }
}
