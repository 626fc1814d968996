/*
 * Bridges the adapter's item clicks to the video page: the clicked Video goes straight to
 * VideoPageActivity.playVideo, with no checks here.
 */
package net.talrolor;

import app.video.VideoPageActivity;

/**
 * Opens a clicked related video in place of the current page.
 */
public class VideoClickListener implements VideoAdapter.OnItemClickListener {
    final VideoPageActivity owner;

    public VideoClickListener(VideoPageActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onItemClick(Video video) {
        owner.playVideo(video);
    }
}
