/*
 * Appends each delivered batch to the activity's video list before asking it to update, so the
 * update already sees the new items.
 */
package net.talrolor;

import java.util.List;

import app.video.VideoPageActivity;

/**
 * Adds the loaded related videos to the page's list and has the grid updated.
 */
public class RelatedVideosListener {
    final VideoPageActivity owner;

    public RelatedVideosListener(VideoPageActivity activity) {
        this.owner = activity;
    }

    @SuppressWarnings("unchecked")
    public void onLoaded(List<Video> list) {
        VideoPageActivity.getVideos(owner).addAll(list);
        VideoPageActivity.triggerUiUpdate(owner);
    }
}
