/*
 * Span rule for the related videos grid: position 0 spans 2, every other position spans 1. With
 * two columns, position 0 fills a row alone, and positions 1 and 2 share the next row.
 */
package net.talrolor;

import android.support.v7.widget.GridLayoutManager;

import app.video.VideoPageActivity;

/**
 * The first related video takes both columns of the grid, the others one each.
 */
public class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final VideoPageActivity owner;

    public VideoSpanSizeLookup(VideoPageActivity activity) {
        this.owner = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return position == 0 ? 2 : 1;
    }
}
