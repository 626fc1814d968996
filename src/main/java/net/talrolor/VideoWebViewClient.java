/*
 * A WebViewClient tied to its video page; it overrides nothing, so every callback keeps
 * WebViewClient's default behaviour.
 */
package net.talrolor;

import android.webkit.WebViewClient;

import app.video.VideoPageActivity;

/**
 * Keeps the player's navigation inside the page's WebView, so Back can walk its history.
 */
public class VideoWebViewClient extends WebViewClient {
    final VideoPageActivity owner;

    public VideoWebViewClient(VideoPageActivity activity) {
        this.owner = activity;
    }
}
