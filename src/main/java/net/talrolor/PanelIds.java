/*
 * Copies resource ids from the generated R class into public constants with short names, one field
 * per view of the panel and its ad. The class holds no other state or logic.
 */
package net.talrolor;

import com.deedy.file.manager.R;

/**
 * View ids of the control panel and its ad.
 */
public final class PanelIds {
    private PanelIds() {
    }

    /**
     * Each value is whatever the build assigned to the matching R.id. Renaming a view id in a
     * layout means renaming the reference here as well.
     */
    public static final int firstView = R.id.panel_first_view;
    public static final int secondView = R.id.panel_second_view;
    public static final int thirdView = R.id.panel_third_view;
    public static final int pager = R.id.panel_pager;
    public static final int pageList = R.id.panel_page_list;
    public static final int pageButton = R.id.panel_page_button;
    public static final int container = R.id.panel_container;
    public static final int torchPanel = R.id.panel_torch;
    /**
     * The panel's ad views use their own panel_ad_* ids, not the ad_* ids that NativeAdHelper
     * binds. A layout must therefore carry whichever set its binder expects.
     */
    public static final int adTitle = R.id.panel_ad_title;
    public static final int adText = R.id.panel_ad_text;
    public static final int adCallToAction = R.id.panel_ad_call_to_action;
    public static final int adIcon = R.id.panel_ad_icon;
    public static final int adMainImage = R.id.panel_ad_main_image;
    public static final int adPrivacyIcon = R.id.panel_ad_privacy_icon;
    public static final int adMedia = R.id.panel_ad_media;
    public static final int adChoices = R.id.panel_ad_choices;
    public static final int adSponsored = R.id.panel_ad_sponsored;
}
