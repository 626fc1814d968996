/*
 * A Runnable that, when run, makes the owning video page's grid adapter rebind every row after the
 * shared list changed.
 */
package net.talrolor;

import app.video.VideoPageActivity;

/**
 * Redraws the related videos grid after its list changed.
 */
public class UiUpdateTask implements Runnable {
    final VideoPageActivity owner;

    public UiUpdateTask(VideoPageActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        VideoPageActivity.getAdapter(owner).notifyDataSetChanged();
    }
}
