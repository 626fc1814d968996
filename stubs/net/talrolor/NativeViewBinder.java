package net.talrolor;

import android.content.Context;

/**
 * STAND-IN for the ad SDK's view binder: which views of the ad layout show which asset.
 * Callers name the setters three ways; each name sets the one field of its asset.
 */
public class NativeViewBinder {
    int layout;
    int title;
    int body;
    int icon;
    int mainImage;
    int media;
    int callToAction;
    int choices;
    int privacy;
    int mopubPrivacy;
    int rating;
    int sponsored;
    int advertiser;

    public NativeViewBinder(Context context) {
    }

    public NativeViewBinder setLayoutId(int id) { layout = id; return this; }
    public NativeViewBinder layout(int id) { return setLayoutId(id); }
    public NativeViewBinder layoutId(int id) { return setLayoutId(id); }

    public NativeViewBinder setTitleId(int id) { title = id; return this; }
    public NativeViewBinder titleId(int id) { return setTitleId(id); }

    public NativeViewBinder setBodyId(int id) { body = id; return this; }
    public NativeViewBinder textId(int id) { return setBodyId(id); }
    public NativeViewBinder bodyId(int id) { return setBodyId(id); }

    public NativeViewBinder setIconId(int id) { icon = id; return this; }
    public NativeViewBinder iconImageId(int id) { return setIconId(id); }
    public NativeViewBinder iconId(int id) { return setIconId(id); }

    public NativeViewBinder mainImageId(int id) { mainImage = id; return this; }
    public NativeViewBinder imageId(int id) { return mainImageId(id); }

    public NativeViewBinder setMediaId(int id) { media = id; return this; }
    public NativeViewBinder mediaViewId(int id) { return setMediaId(id); }
    public NativeViewBinder imagePanelId(int id) { return setMediaId(id); }

    public NativeViewBinder setCallToActionId(int id) { callToAction = id; return this; }
    public NativeViewBinder callToActionId(int id) { return setCallToActionId(id); }

    public NativeViewBinder setChoicesId(int id) { choices = id; return this; }
    public NativeViewBinder adChoicesId(int id) { return setChoicesId(id); }
    public NativeViewBinder choicesPanelId(int id) { return setChoicesId(id); }

    public NativeViewBinder privacyIconId(int id) { privacy = id; return this; }
    public NativeViewBinder privacyId(int id) { return privacyIconId(id); }
    public NativeViewBinder mopubPrivacyId(int id) { mopubPrivacy = id; return this; }

    public NativeViewBinder setRatingId(int id) { rating = id; return this; }

    public NativeViewBinder setSponsoredId(int id) { sponsored = id; return this; }
    public NativeViewBinder sponsoredId(int id) { return setSponsoredId(id); }

    public NativeViewBinder setAdvertiserId(int id) { advertiser = id; return this; }
}
