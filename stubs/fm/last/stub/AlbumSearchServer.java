// Stand-in for the two search servers the album-art search talks to, which can't be reached here:
// Last.fm's album.search API (ws.audioscrobbler.com) and the image-search result page. A small HTTP
// server on this machine answering from the few albums it holds, with a cover image for each.
// start() runs it and sets the properties "lastfm.base.url" and "image.search.url", which
// LastFmClient and SearchAlbumArtActivity read in place of the public addresses.
package fm.last.stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

/**
 * Answers album.search at /2.0 in the shape of the Last.fm endpoint only. The method, api_key and
 * format parameters are ignored, the reply is always JSON, and each album carries just its name,
 * artist and the four image sizes, all pointing at the same local cover.
 */
public class AlbumSearchServer {

    /** Album title, artist and cover (a 300x300 PNG) of each album the server knows. */
    private static final String[][] ALBUMS = {
            {"Abbey Road", "The Beatles", "iVBORw0KGgoAAAANSUhEUgAAASwAAAEsCAIAAAD2HxkiAAADV0lEQVR4nO3TMQ0AMAzAsAIrfw1WYeSYJQPIk3m7QGjyAvicCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKIHSgRjbp+JnrkAAAAAElFTkSuQmCC"},
            {"Blue Train", "John Coltrane", "iVBORw0KGgoAAAANSUhEUgAAASwAAAEsCAIAAAD2HxkiAAADWUlEQVR4nO3TMQ0AMAzAsAIbiEEs1MHIMUsGkCdz9gKhyQvgcyaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIfYA9YUU5dxH+SYAAAAASUVORK5CYII="},
            {"Kind of Blue", "Miles Davis", "iVBORw0KGgoAAAANSUhEUgAAASwAAAEsCAIAAAD2HxkiAAADWUlEQVR4nO3TMQ0AMAzAsGIanCEurMHIMUsGkCdz7gKhyQvgcyaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIWZCiJkQYiaEmAkhZkKImRBiJoSYCSFmQoiZEGImhJgJIfYAOzgGnjNPEkgAAAAASUVORK5CYII="},
    };

    private static ServerSocket serverSocket;

    /**
     * Starts the server once on a free local port and returns its base address, e.g.
     * "http://127.0.0.1:40123/".
     */
    public static synchronized String start() throws IOException {
        if (serverSocket == null) {
            serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            Thread thread = new Thread(AlbumSearchServer::serve, "AlbumSearchServer");
            thread.setDaemon(true);
            thread.start();
        }
        String base = "http://127.0.0.1:" + serverSocket.getLocalPort() + "/";
        System.setProperty("lastfm.base.url", base);
        System.setProperty("image.search.url", base + "search?tbm=isch&q=%s");
        return base;
    }

    private static void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String requestLine = reader.readLine();
                String line;
                while ((line = reader.readLine()) != null && !line.isEmpty()) {
                    // headers are not needed
                }
                String target = requestLine == null ? "/" : requestLine.split(" ")[1];
                respond(socket.getOutputStream(), target);
            } catch (IOException e) {
                if (serverSocket.isClosed()) return;
            }
        }
    }

    private static void respond(OutputStream out, String target) throws IOException {
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        String base = "http://127.0.0.1:" + serverSocket.getLocalPort() + "/";
        if (path.startsWith("/art/")) {
            int index = Integer.parseInt(path.substring(5, path.indexOf('.')));
            write(out, "image/png", Base64.getDecoder().decode(ALBUMS[index][2]));
        } else if (path.equals("/search")) {
            // the page lists each matching cover as <img data-src=...>, as image-search pages do
            StringBuilder html = new StringBuilder("<html><body>");
            for (int i : matches(query(target, "q").replaceFirst("(?i)^album ", ""))) {
                html.append("<img data-src=\"").append(base).append("art/").append(i).append(".png\" alt=\"")
                        .append(ALBUMS[i][0]).append("\">");
            }
            write(out, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/2.0")) {
            // album.search: results.albummatches.album[].image[], the cover at index 3
            StringBuilder json = new StringBuilder("{\"results\":{\"albummatches\":{\"album\":[");
            boolean first = true;
            // Matching is a plain case-insensitive substring test over the three held albums, not
            // Last.fm's ranked search. A blank or missing album value gives an empty album list,
            // where Last.fm returns an error.
            for (int i : matches(query(target, "album"))) {
                if (!first) json.append(',');
                first = false;
                String url = base + "art/" + i + ".png";
                json.append("{\"name\":\"").append(ALBUMS[i][0]).append("\",\"artist\":\"").append(ALBUMS[i][1])
                        .append("\",\"image\":[{\"#text\":\"").append(url).append("\",\"size\":\"small\"},{\"#text\":\"")
                        .append(url).append("\",\"size\":\"medium\"},{\"#text\":\"").append(url)
                        .append("\",\"size\":\"large\"},{\"#text\":\"").append(url).append("\",\"size\":\"extralarge\"}]}");
            }
            write(out, "application/json", json.append("]}}}").toString().getBytes(StandardCharsets.UTF_8));
        } else {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        }
        out.flush();
    }

    /** Indexes of the albums whose title or artist contains the query, ignoring case. */
    private static int[] matches(String query) {
        String q = query.trim().toLowerCase(Locale.US);
        return java.util.stream.IntStream.range(0, ALBUMS.length)
                .filter(i -> !q.isEmpty() && (ALBUMS[i][0].toLowerCase(Locale.US).contains(q) || ALBUMS[i][1].toLowerCase(Locale.US).contains(q)))
                .toArray();
    }

    private static String query(String target, String name) throws IOException {
        int start = target.indexOf('?');
        if (start < 0) return "";
        for (String pair : target.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return "";
    }

    private static void write(OutputStream out, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
    }
}
