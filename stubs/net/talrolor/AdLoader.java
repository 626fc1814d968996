package net.talrolor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the ad SDK's loader (no ad network here). A load makes a placeholder AdConfig,
 * caches it so isReady turns true, renders it into the request's container when there is one,
 * and hands it to the listener later on the main looper.
 */
public class AdLoader {
    private static AdLoader instance;
    private final Map<String, AdConfig> loaded = new HashMap<String, AdConfig>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized AdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public boolean isReady(String unitId) {
        return loaded.containsKey(unitId);
    }

    public void load(Context context, final AdRequest request, final AdListener<AdConfig> listener) {
        final AdConfig config = new AdConfig(request.unitId);
        loaded.put(request.unitId, config);
        handler.post(new Runnable() {
            @Override
            public void run() {
                showAd(request);
                if (listener != null) {
                    listener.onResult(config);
                }
            }
        });
    }

    /** Renders the cached (or a new) ad of the request's unit into its container. */
    public void showAd(AdRequest request) {
        AdConfig config = loaded.get(request.unitId);
        renderAd(request.context, config != null ? config : new AdConfig(request.unitId), request);
    }

    /** Inflates the binder's layout into the request's container and fills its texts. */
    public static void renderAd(Context context, AdConfig config, AdRequest request) {
        NativeViewBinder b = request.viewBinder;
        if (request.container == null || b == null || b.layout == 0) {
            return;
        }
        View ad = LayoutInflater.from(request.container.getContext()).inflate(b.layout, request.container, false);
        request.container.addView(ad);
        fill(ad, b.title, config.title, request.showTitle);
        fill(ad, b.body, config.body, request.showDescription);
        fill(ad, b.callToAction, config.callToAction, request.showButton);
        fill(ad, b.sponsored, config.sponsored, true);
        fill(ad, b.icon, null, request.showIcon);
        fill(ad, b.mainImage, null, request.showImage);
        fill(ad, b.media, null, request.showImage);
    }

    private static void fill(View ad, int id, String text, boolean show) {
        View v = id != 0 ? ad.findViewById(id) : null;
        if (v == null) {
            return;
        }
        if (text != null && v instanceof TextView) {
            ((TextView) v).setText(text);
        }
        v.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
