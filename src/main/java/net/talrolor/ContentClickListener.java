/*
 * Toggles the owning activity's content layout between shown and gone on each click.
 */
package net.talrolor;

import android.view.View;
import android.widget.RelativeLayout;

import app.video.VideoPageActivity;

/**
 * Shows or hides the page's content (title, date, related videos).
 */
public class ContentClickListener implements View.OnClickListener {
    final VideoPageActivity owner;

    public ContentClickListener(VideoPageActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        RelativeLayout content = VideoPageActivity.getContentLayout(owner);
        // VISIBLE becomes GONE and anything else, INVISIBLE included, becomes VISIBLE; GONE also
        // frees the layout space.
        content.setVisibility(content.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
