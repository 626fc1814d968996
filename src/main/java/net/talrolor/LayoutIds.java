package net.talrolor;

import com.deedy.file.manager.R;

/**
 * Layouts of the app's own screens.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int activity_video = R.layout.activity_video;
}
