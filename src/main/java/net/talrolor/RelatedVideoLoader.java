/*
 * load reads the search URL on the calling thread, then starts a named worker thread that makes
 * the blocking HTTP request and parses the body. deliver posts the resulting list to the main
 * looper, where it goes to whichever listener is set at that moment. Any exception on the worker
 * is logged and ends that attempt, whether it comes from a non-200 status, a missing list or a
 * timeout.
 */
package net.talrolor;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

/**
 * Client of the video search service: asks it on a worker thread for up to count videos
 * matching a query (GET <url>?q=<query>&count=<count>, answered with a JSON array of videos)
 * and hands them to the listener on the main thread. Nothing is handed on when the search fails.
 */
public class RelatedVideoLoader {
    /**
     * Bound to the main looper, so onLoaded always runs on the UI thread, whatever thread called
     * load.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read when the posted runnable runs, not when load was called. If it is null at that moment,
     * the result is dropped.
     */
    private RelatedVideosListener listener;

    public RelatedVideoLoader() {
    }

    public void setListener(RelatedVideosListener listener) {
        this.listener = listener;
    }

    public void load(final String query, final int count) {
        // Read before the thread starts, so changing the setting later does not affect a request
        // already started.
        final String url = AppSettings.getVideoSearchUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    deliver(search(url, query, count));
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        }, "RelatedVideoLoader").start();
    }

    private void deliver(final List<Video> videos) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoaded(videos);
                }
            }
        });
    }

    private static List<Video> search(String url, String query, int count) throws Exception {
        // A null query makes URLEncoder.encode throw, and the worker logs that. For example, query
        // "cats" with count 5 gives <url>?q=cats&count=5.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "?q=" + URLEncoder.encode(query, "UTF-8")
                + "&count=" + count).openConnection();
        // Connecting and reading each time out after 10000 ms, so a stalled service ends the
        // worker instead of holding it indefinitely.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("video search answered " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IoUtils.copy(in, out);
            in.close();
            Video[] videos = JsonUtils.fromJson(out.toString("UTF-8"), Video[].class);
            if (videos == null) {
                throw new IOException("video search gave no list");
            }
            // Arrays.asList returns a fixed-size list backed by the array. The listener can read
            // it or addAll from it, but can't add to it.
            return Arrays.asList(videos);
        } finally {
            connection.disconnect();
        }
    }
}
