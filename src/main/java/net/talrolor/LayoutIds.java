/*
 * Layout resource ids for the splash screen, its header, info card and native ad, and the video
 * activity.
 */
package net.talrolor;

import com.deedy.file.manager.R;

public final class LayoutIds {
    public static final int activity_splash = R.layout.activity_splash;
    public static final int header = R.layout.splash_header;
    public static final int info_card = R.layout.splash_info_card;
    public static final int native_ad = R.layout.splash_native_ad;
    public static final int activity_video = R.layout.activity_video;
}
