/*
 * Shows one video page from a video passed as JSON in an intent extra. Only when that JSON parses
 * are the views bound, the embedded player loaded in a WebView, click listeners attached and
 * related videos requested into a two-column grid. Interstitial and banner ads load, and a promo
 * dialog may show, whether or not a video parsed. Listener and task classes reach the video list,
 * adapter and content layout through the static accessors, and they queue UI refreshes on the main
 * thread through triggerUiUpdate. Picking another video starts a new instance of this activity and
 * finishes the current one.
 */
package app.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.talrolor.AdLoader;
import net.talrolor.AdRequest;
import net.talrolor.AdRequestBuilder;
import net.talrolor.Analytics;
import net.talrolor.AppConstants;
import files.core.app.context.AppContext;
import net.talrolor.AppSettings;
import net.talrolor.BaseActivity;
import net.talrolor.BannerLoadListener;
import net.talrolor.ContentClickListener;
import net.talrolor.InterstitialLoadListener;
import net.talrolor.JsonUtils;
import net.talrolor.LayoutIds;
import net.talrolor.PromoDialog;
import net.talrolor.PromoNegativeListener;
import net.talrolor.PromoPositiveListener;
import net.talrolor.RelatedVideoLoader;
import net.talrolor.RelatedVideosListener;
import net.talrolor.UiUpdateTask;
import net.talrolor.Video;
import net.talrolor.VideoAdapter;
import net.talrolor.VideoClickListener;
import net.talrolor.VideoSpanSizeLookup;
import net.talrolor.VideoWebViewClient;
import net.talrolor.ViewIds;

public class VideoPageActivity extends BaseActivity {
    /**
     * Bound to the main looper, so posted UiUpdateTask instances run on the UI thread whichever
     * thread calls triggerUiUpdate.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView recyclerView;
    private TextView titleView;
    private TextView dateView;
    private RelativeLayout contentLayout;
    /**
     * Null when the extra is missing or fails to parse; in that case none of the view fields are
     * assigned.
     */
    private Video video;
    private SimpleDateFormat dateFormat;
    private VideoAdapter adapter;
    private WebView webView;
    /**
     * The list object exposed through getVideos is the same one handed to the adapter in
     * populateViews.
     */
    private List<Video> videos;
    private LinearLayout clickLayout;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_video);
        loadVideoFromIntent();
        loadInterstitialAd();
        loadBannerAd();
        showPromoDialog();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // webView is assigned only when a video parsed, which is why it is checked before destroy.
        if(webView != null)
            webView.destroy();
    }

    @SuppressWarnings("deprecation")
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);        // enable JavaScript
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);

        Map extraHeaders = new HashMap();
        // These headers, sent with the embed load below, present the request as coming from the
        // YouTube watch page for this video id.
        extraHeaders.put("origin", "https://www.youtube.com");
        extraHeaders.put("referer", "https://www.youtube.com/watch?v=" + video.getId());
        // Keeps the platform user agent and appends a fixed token.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " qukan_android");

        // The URL is the constant embed prefix plus the video id and fixed query parameters. The
        // client is set only after loading has started.
        webView.loadUrl(AppConstants.EMBED_URL + video.getId() + "?color=white&amp&showinfo=0", extraHeaders);
        webView.setWebViewClient(new VideoWebViewClient(this));
    }

    @Override protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        webView = (WebView) findViewById(ViewIds.web_view);
        clickLayout = (LinearLayout) findViewById(ViewIds.click_layout);
        titleView = (TextView) findViewById(ViewIds.title);
        dateView = (TextView) findViewById(ViewIds.date);
        recyclerView = (RecyclerView) findViewById(ViewIds.videos);
        contentLayout = (RelativeLayout) findViewById(ViewIds.content_layout);

        contentLayout.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // The grid has two spans per row, and VideoSpanSizeLookup decides how many spans each item
        // takes.
        gridLayoutManager.setSpanSizeLookup(new VideoSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void loadInterstitialAd() {
        try {
            AdLoader.getInstance(this)
                    .load(this, buildAdRequest("video_int"), new InterstitialLoadListener(this));
        } catch(Exception e) {
            // Ad errors are printed and swallowed so they cannot stop the page from opening.
            e.printStackTrace();
        }
    }

    private AdRequest buildAdRequest(String unitId) {
        return new AdRequestBuilder(this, unitId).build();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    private void loadVideoFromIntent() {
        videos = new ArrayList<>();
        video = JsonUtils.fromJson(getIntent().getStringExtra(AppConstants.EXTRA_VIDEO), Video.class);

        if(video != null) {
            // Uses English month names whatever the device locale, with a comma and no space
            // before the year.
            dateFormat = new SimpleDateFormat("dd MMMM,yyyy", Locale.ENGLISH);
            Analytics.logEvent("show_video_page");
            // Order matters: views must be found before populateViews fills them, the adapter must
            // exist before setListeners attaches to it, and video must be set before the web view
            // and related query use it.
            initViews();
            populateViews();
            setupWebView();
            setListeners();
            loadRelatedVideos();
        }
    }

    private void populateViews() {
        adapter = new VideoAdapter();
        adapter.setItems(videos);
        recyclerView.setAdapter(adapter);

        // The value from getDate is passed to Date as a millisecond timestamp.
        dateView.setText(dateFormat.format(new Date(video.getDate())));
        titleView.setText(video.getTitle());
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new VideoClickListener(this));
        clickLayout.setOnClickListener(new ContentClickListener(this));
    }

    private void loadRelatedVideos() {
        RelatedVideoLoader relatedVideoLoader = new RelatedVideoLoader();
        relatedVideoLoader.setListener(new RelatedVideosListener(this));
        // Results come back through RelatedVideosListener, which holds this activity.
        relatedVideoLoader.load(video.getRelatedQuery(), 4);
    }

    private void postUiUpdate() {
        handler.post(new UiUpdateTask(this));
    }

    public void playVideo(Video video) {
        Context context = AppContext.get();
        // The intent is built with the application context and carries the video serialized back
        // to JSON, the form loadVideoFromIntent parses. Finishing afterwards replaces this page
        // instead of stacking another one on top.
        Intent intent = new Intent(context, VideoPageActivity.class);
        intent.putExtra(AppConstants.EXTRA_VIDEO, JsonUtils.toJson(video));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void showPromoDialog() {
        // A promo state of 1 suppresses the dialog; any other value shows it every time the
        // activity is created.
        if(AppSettings.getPromoState() == 1)
            return;

        PromoDialog dialog = new PromoDialog(this);
        dialog.setPositiveListener(new PromoPositiveListener(this, dialog));
        dialog.setNegativeListener(new PromoNegativeListener(this, dialog));
        // Sizes the dialog window to its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void loadBannerAd() {
        try {
            AdRequestBuilder builder = new AdRequestBuilder(this, "video_page")
                    .setShowTitle(false)
                    .setShowDescription(false)
                    .setShowIcon(false)
                    .setShowImage(false)
                    .setShowButton(false);
            AdLoader.getInstance(this)
                    .load(this, builder.build(), new BannerLoadListener(this));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    // accessors for the listener and task classes
    public static List getVideos(VideoPageActivity activity) {
        // Never null once onCreate has run, because the list is created before the video is
        // parsed.
        return activity.videos;
    }

    public static VideoAdapter getAdapter(VideoPageActivity activity) {
        // Null when no video parsed; the same holds for the content layout.
        return activity.adapter;
    }

    public static RelativeLayout getContentLayout(VideoPageActivity activity) {
        return activity.contentLayout;
    }

    public static void triggerUiUpdate(VideoPageActivity activity) {
        // Posts rather than running directly, so the update waits its turn in the main thread's
        // queue.
        activity.postUiUpdate();
    }
}
