// Stand-in for the app's file server (covers, stickers, fonts, backgrounds): serves the files of
// stubs/files on the addresses that the app's data names, on this machine. Plain sockets: the
// JDK's HttpServer sends "Content-length", and the downloader looks headers up by exact case.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileServer {
    /** The paths asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<ServerSocket> sockets = new ArrayList<>();
    private final File root;

    public FileServer() throws IOException {
        this(new File("stubs/files"), 18765, 18766);
    }

    public FileServer(File root, int... ports) throws IOException {
        this.root = root;
        for (int port : ports) {
            ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            sockets.add(socket);
            new Thread(() -> accept(socket), "file-server-" + port).start();
        }
    }

    public void stop() {
        for (ServerSocket socket : sockets) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void accept(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                new Thread(() -> serve(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = in.readLine().split(" ");
            String range = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.regionMatches(true, 0, "Range:", 0, 6)) range = line.substring(6).trim();
            }
            String path = URI.create(request[1]).getPath();
            requests.add(path);
            OutputStream out = s.getOutputStream();
            File file = new File(root, path);
            if (!file.isFile()) {
                out.write(head("404 Not Found", 0, null));
                return;
            }
            byte[] bytes = Files.readAllBytes(file.toPath());
            int from = 0;
            int to = bytes.length - 1;
            if (range != null && range.startsWith("bytes=")) {
                String[] ab = range.substring(6).split("-", -1);
                if (ab[0].isEmpty()) {
                    from = Math.max(0, bytes.length - Integer.parseInt(ab[1]));
                } else {
                    from = Integer.parseInt(ab[0]);
                    if (!ab[1].isEmpty()) to = Math.min(to, Integer.parseInt(ab[1]));
                }
                if (from > to) {
                    out.write(head("416 Range Not Satisfiable", 0, "bytes */" + bytes.length));
                    return;
                }
                out.write(head("206 Partial Content", to - from + 1, "bytes " + from + "-" + to + "/" + bytes.length));
            } else {
                out.write(head("200 OK", bytes.length, null));
            }
            if (!"HEAD".equals(request[0])) out.write(bytes, from, to - from + 1);
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private static byte[] head(String status, int length, String contentRange) {
        return ("HTTP/1.1 " + status + "\r\nContent-Length: " + length + "\r\nAccept-Ranges: bytes\r\n"
                + (contentRange == null ? "" : "Content-Range: " + contentRange + "\r\n")
                + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1);
    }
}
