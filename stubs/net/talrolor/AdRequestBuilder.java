package net.talrolor;

import android.content.Context;
import android.view.ViewGroup;

/**
 * STAND-IN for the ad SDK's request builder. Callers use two naming styles (setX and x); both
 * set the same field.
 */
public class AdRequestBuilder {
    final Context context;
    final String unitId;
    ViewGroup container;
    NativeViewBinder viewBinder;
    int width;
    int height;
    boolean autoRefresh = true;
    boolean showTitle = true;
    boolean showDescription = true;
    boolean showIcon = true;
    boolean showImage = true;
    boolean showButton = true;

    public AdRequestBuilder(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public AdRequestBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public AdRequestBuilder size(int width, int height) {
        return setSize(width, height);
    }

    public AdRequestBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public AdRequestBuilder container(ViewGroup container) {
        return setContainer(container);
    }

    public AdRequestBuilder setViewBinder(NativeViewBinder binder) {
        this.viewBinder = binder;
        return this;
    }

    public AdRequestBuilder viewBinder(NativeViewBinder binder) {
        return setViewBinder(binder);
    }

    public AdRequestBuilder setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        return this;
    }

    public AdRequestBuilder setShowTitle(boolean show) {
        showTitle = show;
        return this;
    }

    public AdRequestBuilder setShowDescription(boolean show) {
        showDescription = show;
        return this;
    }

    public AdRequestBuilder setShowIcon(boolean show) {
        showIcon = show;
        return this;
    }

    public AdRequestBuilder setShowImage(boolean show) {
        showImage = show;
        return this;
    }

    public AdRequestBuilder setShowButton(boolean show) {
        showButton = show;
        return this;
    }

    public AdRequest build() {
        return new AdRequest(this);
    }
}
