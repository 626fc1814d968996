/*
 * Builds native ad requests that bind the ad fields to one fixed set of view ids, then hands them
 * to AdLoader to load or show. buildAd, createAd and createAdWithSize differ only in the builder
 * options they set. Each public action method picks one of them and then calls the loader. The
 * requests, the view binder and the loader all use the application context from AppContext, not
 * the container's context.
 */
package net.talrolor;

import android.view.ViewGroup;

import com.deedy.file.manager.R;

import files.core.app.context.AppContext;

/**
 * One shared instance, created on the first getInstance call. Each method builds an ad request
 * from the same view-ID binding.
 */
public class NativeAdHelper {
  /**
   * Set on the first getInstance call and kept afterwards, so every caller shares this helper and
   * its enabled flag.
   */
  private static NativeAdHelper instance;
  /**
   * Starts true. Only setEnabled writes it.
   */
  boolean enabled = true;

  public static NativeAdHelper getInstance() {
    if (NativeAdHelper.instance == null) {
      NativeAdHelper.instance = new NativeAdHelper();
    }
    return NativeAdHelper.instance;
  }

  /**
   * Leaves auto-refresh at the builder's default. createAd turns it off, and createAdWithSize also
   * sets a size.
   */
  public AdRequest buildAd(final ViewGroup container, final String adUnitIdentifier, final int layout,
      final boolean useContainer) {
    // The container is used only when useContainer is true and it is non-null. Otherwise the
    // request has no container.
    final ViewGroup adContainer = useContainer && container != null ? container : null;
    // Maps the ad fields to fixed view IDs, so any layout passed in must contain these IDs.
    final NativeViewBinder viewBinder = new NativeViewBinder(AppContext.get()).layoutId(layout)
        .iconId(R.id.ad_icon_view)
        .titleId(R.id.ad_title_text)
        .bodyId(R.id.ad_body_text)
        .callToActionId(R.id.ad_call_to_action_text)
        .imagePanelId(R.id.ad_image_panel)
        .imageId(R.id.ad_image_view)
        .choicesPanelId(R.id.ad_choices_panel)
        .privacyId(R.id.ad_privacy_view)
        .mopubPrivacyId(R.id.ad_mopub_privacy_view);

    return new AdRequestBuilder(AppContext.get(), adUnitIdentifier)
        .setContainer(adContainer)
        .setViewBinder(viewBinder).build();
  }

  /**
   * Uses the same container rule and the same view binding as buildAd, but the request is built
   * with auto-refresh off.
   */
  public AdRequest createAd(final ViewGroup container,
      final String adUnitIdentifier,
      final int layout,
      final boolean useContainer) {
    final ViewGroup adContainer = useContainer && container != null ? container : null;
    // Binds the same nine view ids as buildAd, so the layout given here must carry all of them
    // too.
    final NativeViewBinder viewBinder = new NativeViewBinder(AppContext.get()).layoutId(layout)
        .iconId(R.id.ad_icon_view)
        .titleId(R.id.ad_title_text)
        .bodyId(R.id.ad_body_text)
        .callToActionId(R.id.ad_call_to_action_text)
        .imagePanelId(R.id.ad_image_panel)
        .imageId(R.id.ad_image_view)
        .choicesPanelId(R.id.ad_choices_panel)
        .privacyId(R.id.ad_privacy_view)
        .mopubPrivacyId(R.id.ad_mopub_privacy_view);

    return new AdRequestBuilder(AppContext.get(), adUnitIdentifier)
        .setContainer(adContainer)
        .setAutoRefresh(false)
        .setViewBinder(viewBinder).build();
  }

  /**
   * Works like createAd, plus setSize(width, height). Both showAd and displayAd build their
   * requests here.
   */
  public AdRequest createAdWithSize(final ViewGroup container,
      final String adUnitIdentifier,
      final int layout,
      final int width,
      final int height,
      final boolean useContainer) {
    final ViewGroup adContainer = useContainer && container != null ? container : null;
    final NativeViewBinder viewBinder = new NativeViewBinder(AppContext.get()).layoutId(layout)
        .iconId(R.id.ad_icon_view)
        .titleId(R.id.ad_title_text)
        .bodyId(R.id.ad_body_text)
        .callToActionId(R.id.ad_call_to_action_text)
        .imagePanelId(R.id.ad_image_panel)
        .imageId(R.id.ad_image_view)
        .choicesPanelId(R.id.ad_choices_panel)
        .privacyId(R.id.ad_privacy_view)
        .mopubPrivacyId(R.id.ad_mopub_privacy_view);

    return new AdRequestBuilder(AppContext.get(), adUnitIdentifier)
        .setContainer(adContainer)
        .setAutoRefresh(false)
        .setViewBinder(viewBinder)
        .setSize(width, height)
        .build();
  }

  /**
   * Loads a sized, non-refreshing request and reports the outcome to listener. The load call gets
   * the application context, not the container's.
   */
  public void showAd(final String adUnitIdentifier, final ViewGroup container, final int layout, final int width,
      final int height, final AdListener<AdConfig> listener, final boolean useContainer) {
    final AdLoader adLoader = AdLoader.getInstance(AppContext.get());
    final AdRequest ad = createAdWithSize(container, adUnitIdentifier, layout, width, height, useContainer);
    adLoader.load(AppContext.get(), ad, listener);
  }

  /**
   * Builds the same sized request as showAd, but hands it to the loader's showAd instead of load.
   */
  public void displayAd(final String adUnitIdentifier, final ViewGroup container, final int layout, final int width,
      final int height, final boolean useContainer) {
    final AdLoader adLoader = AdLoader.getInstance(AppContext.get());
    // Only shows the request. No listener is attached, unlike showAd.
    final AdRequest ad = createAdWithSize(container, adUnitIdentifier, layout, width, height, useContainer);
    adLoader.showAd(ad);
  }

  /**
   * Goes through buildAd rather than createAd, so auto-refresh keeps the builder's default.
   */
  public void loadAd(final String adUnitIdentifier, final int layout, final AdListener<AdConfig> listener) {
    final AdLoader adLoader = AdLoader.getInstance(AppContext.get());
    // Built with no container, so the loaded ad is not placed in a view here.
    final AdRequest ad = buildAd(null, adUnitIdentifier, layout, false);
    adLoader.load(AppContext.get(), ad, listener);
  }

  /**
   * bannerLayout is used as the binder's layout, so it must hold the same fixed ad view ids as the
   * other layouts.
   */
  public void showAdWithCallback(final String adUnitIdentifier, final ViewGroup container, final int bannerLayout,
      final AdListener<AdConfig> listener,
      final boolean useContainer) {
    final AdLoader adLoader = AdLoader.getInstance(AppContext.get());
    // Uses buildAd, so auto-refresh is not turned off for this banner.
    final AdRequest ad = buildAd(container, adUnitIdentifier, bannerLayout, useContainer);
    adLoader.load(AppContext.get(), ad, listener);
  }

  /**
   * Stored on the shared instance, so the new value is seen by every getInstance caller.
   */
  public void setEnabled(final boolean enabled) {
    this.enabled = enabled;
  }
}
