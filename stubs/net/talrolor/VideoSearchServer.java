package net.talrolor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * STAND-IN for the remote video search service behind RelatedVideoLoader (not reachable here).
 * A small HTTP server on loopback answering GET /search?q=<query>&count=<n> with a JSON array of
 * at most n videos from a data file (a JSON array of videos, by default DATA_FILE): those whose
 * title or related query holds any word of the query, in file order.
 */
public class VideoSearchServer {
    public static final String DATA_FILE = "stubs/net/talrolor/video_search.json";

    private final HttpServer server;
    private final List<Video> videos;

    private VideoSearchServer(File data, int port) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(data), "UTF-8");
        try {
            videos = Arrays.asList(new com.google.gson.Gson().fromJson(reader, Video[].class));
        } finally {
            reader.close();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/search", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    /** Starts a server on that loopback port; 0 takes a free one. */
    public static VideoSearchServer start(File data, int port) throws IOException {
        VideoSearchServer s = new VideoSearchServer(data, port);
        s.server.start();
        return s;
    }

    /** The address to set as AppSettings.VIDEO_SEARCH_URL. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/search";
    }

    public void stop() {
        server.stop(0);
    }

    List<Video> search(String query, int count) {
        List<Video> found = new ArrayList<Video>();
        String[] words = query.toLowerCase(Locale.ROOT).split("\\s+");
        for (Video v : videos) {
            String text = (v.getTitle() + " " + v.getRelatedQuery()).toLowerCase(Locale.ROOT);
            for (String w : words) {
                if (found.size() < count && !w.isEmpty() && text.contains(w)) {
                    found.add(v);
                    break;
                }
            }
        }
        return found;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String query = "";
        int count = 10;
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (name.equals("q")) {
                query = value;
            } else if (name.equals("count")) {
                count = Integer.parseInt(value);
            }
        }
        byte[] body = JsonUtils.toJson(search(query, count)).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
