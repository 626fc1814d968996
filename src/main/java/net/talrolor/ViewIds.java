package net.talrolor;

import com.deedy.file.manager.R;

/**
 * Views of the app's own screens.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int web_view = R.id.web_view;
    public static final int click_layout = R.id.click_layout;
    public static final int title = R.id.title;
    public static final int date = R.id.date;
    public static final int videos = R.id.videos;
    public static final int content_layout = R.id.content_layout;
}
