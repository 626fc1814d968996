/*
 * Constant aliases for layout view ids from the app's generated R class, so code in this package
 * can refer to them through one class.
 */
package net.talrolor;

import com.deedy.file.manager.R;

/**
 * Each field repeats the matching R.id value under the same name. A new alias only compiles once
 * the id exists in a layout or ids resource, because R.id has no field until then.
 */
public final class ViewIds {
    /**
     * The ids fall into groups by name: layout containers, header and info text, ad_ fields for an
     * ad view, and the video page's web_view, title, date and videos.
     */
    public static final int root_layout = R.id.root_layout;
    public static final int text_layout = R.id.text_layout;
    public static final int banner_layout = R.id.banner_layout;
    public static final int icon_layout = R.id.icon_layout;
    public static final int close_button = R.id.close_button;
    public static final int status_icon = R.id.status_icon;
    public static final int spinner = R.id.spinner;
    public static final int header_icon = R.id.header_icon;
    public static final int header_text = R.id.header_text;
    public static final int info_slogan = R.id.info_slogan;
    public static final int info_text = R.id.info_text;
    public static final int info_suffix = R.id.info_suffix;
    public static final int info_prefix = R.id.info_prefix;
    public static final int info_title = R.id.info_title;
    public static final int ad_title = R.id.ad_title;
    public static final int ad_body = R.id.ad_body;
    public static final int ad_icon = R.id.ad_icon;
    public static final int ad_media = R.id.ad_media;
    public static final int ad_call_to_action = R.id.ad_call_to_action;
    public static final int ad_choices = R.id.ad_choices;
    public static final int ad_rating = R.id.ad_rating;
    public static final int ad_sponsored = R.id.ad_sponsored;
    public static final int ad_advertiser = R.id.ad_advertiser;
    public static final int web_view = R.id.web_view;
    public static final int click_layout = R.id.click_layout;
    public static final int title = R.id.title;
    public static final int date = R.id.date;
    public static final int videos = R.id.videos;
    public static final int content_layout = R.id.content_layout;
}
