package net.talrolor;

import android.content.Context;
import android.view.ViewGroup;

/**
 * STAND-IN for the ad SDK's request: what to load and where to render it.
 */
public class AdRequest {
    final Context context;
    final String unitId;
    final ViewGroup container;
    final NativeViewBinder viewBinder;
    final int width;
    final int height;
    final boolean autoRefresh;
    final boolean showTitle;
    final boolean showDescription;
    final boolean showIcon;
    final boolean showImage;
    final boolean showButton;

    AdRequest(AdRequestBuilder b) {
        context = b.context;
        unitId = b.unitId;
        container = b.container;
        viewBinder = b.viewBinder;
        width = b.width;
        height = b.height;
        autoRefresh = b.autoRefresh;
        showTitle = b.showTitle;
        showDescription = b.showDescription;
        showIcon = b.showIcon;
        showImage = b.showImage;
        showButton = b.showButton;
    }
}
