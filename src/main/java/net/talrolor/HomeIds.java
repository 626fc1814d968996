/*
 * Gathers resource ids under one set of fixed names, each constant a direct copy of an id from R.
 * The first four belong to the overlay's own controls and list. The ids prefixed home_ad name the
 * views of its native ad. Code can use these names in place of the R fields.
 */
package net.talrolor;

import com.deedy.file.manager.R;

/**
 * View ids of the home overlay and its ad.
 */
public final class HomeIds {
    private HomeIds() {
    }

    public static final int closeIcon = R.id.home_close_icon;
    public static final int settingsIcon = R.id.home_settings_icon;
    public static final int container = R.id.home_container;
    public static final int recyclerView = R.id.home_recycler_view;
    public static final int adTitle = R.id.home_ad_title;
    public static final int adText = R.id.home_ad_text;
    public static final int adCallToAction = R.id.home_ad_call_to_action;
    public static final int adPrivacyIcon = R.id.home_ad_privacy_icon;
    public static final int adMainImage = R.id.home_ad_main_image;
    public static final int adIcon = R.id.home_ad_icon;
    public static final int adMedia = R.id.home_ad_media;
    public static final int adChoices = R.id.home_ad_choices;
    public static final int adSponsored = R.id.home_ad_sponsored;
}
