/*
 * Robolectric tests of VideoPageActivity, which receives a video as JSON in an intent extra.
 * open() builds the activity and runs it through setup. The first test starts a local
 * VideoSearchServer over its data file and points the search-URL preference at it. It then polls
 * the main looper until the related-video grid fills, and checks clicks on the toggle area and on
 * a grid item. The other tests cover the promo dialog across launches via AppSettings promo state,
 * the empty page shown for missing or malformed JSON, and back-key routing through the WebView
 * history.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.deedy.file.manager.R;

import java.io.File;
import java.time.Duration;

import net.talrolor.AppConstants;
import net.talrolor.AppSettings;
import net.talrolor.JsonUtils;
import net.talrolor.PromoDialog;
import net.talrolor.Video;
import net.talrolor.VideoSearchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoPageActivityTest {
    // 2020-03-05 12:00 UTC
    static final String VIDEO = "{\"id\":\"abc\",\"title\":\"Cat video\",\"date\":1583409600000,\"relatedQuery\":\"funny cats\"}";

    /**
     * A null json leaves the extra unset, which exercises the missing-extra path rather than an
     * empty value.
     */
    static ActivityController<VideoPageActivity> open(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPageActivity.class);
        if (json != null) intent.putExtra(AppConstants.EXTRA_VIDEO, json);
        return Robolectric.buildActivity(VideoPageActivity.class, intent).setup();
    }

    @Test
    public void showsVideoAndRelatedVideosAndClickOpensOne() throws Exception {
        // The page later reads server.getUrl() rather than building a URL from the port argument.
        VideoSearchServer server = VideoSearchServer.start(new File(VideoSearchServer.DATA_FILE), 0);
        try {
            // commit() writes synchronously, so the URL is stored before the activity is created
            // and reads it.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString(AppSettings.VIDEO_SEARCH_URL, server.getUrl()).commit();
            VideoPageActivity a = open(VIDEO).get();
            assertEquals("Cat video", ((TextView) a.findViewById(R.id.title)).getText().toString());
            assertEquals("05 March,2020", ((TextView) a.findViewById(R.id.date)).getText().toString());
            assertEquals("https://www.youtube.com/embed/abc?color=white&amp&showinfo=0",
                    shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());

            RecyclerView grid = (RecyclerView) a.findViewById(R.id.videos);
            // The search reply arrives off the main thread, so this polls up to 200 times at 25 ms
            // (about 5 s), idling the main looper between tries, and stops as soon as items
            // appear.
            for (int i = 0; i < 200 && grid.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The extra idle lets queued layout run, so view holders exist before they are looked
            // up by position.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // five videos of the data file match "funny cats"; the page asks for 4
            assertEquals(4, grid.getAdapter().getItemCount());
            assertEquals("Kitten meets a mirror",
                    ((TextView) grid.findViewHolderForAdapterPosition(0).itemView).getText().toString());

            View content = a.findViewById(R.id.content_layout);
            // Each click on the click area toggles the content between GONE and VISIBLE.
            a.findViewById(R.id.click_layout).performClick();
            assertEquals(View.GONE, content.getVisibility());
            a.findViewById(R.id.click_layout).performClick();
            assertEquals(View.VISIBLE, content.getVisibility());

            // Position 1 holds catvid00002; the started intent carries it as JSON with the related
            // query kept, and the current page finishes.
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(VideoPageActivity.class.getName(), next.getComponent().getClassName());
            Video v = JsonUtils.fromJson(next.getStringExtra(AppConstants.EXTRA_VIDEO), Video.class);
            assertEquals("catvid00002", v.getId());
            assertEquals("funny cats", v.getRelatedQuery());
            assertTrue(a.isFinishing());
        } finally {
            // This runs even when an assertion fails, so the server does not outlive this test.
            server.stop();
        }
    }

    @Test
    public void promoShowsUntilAccepted() {
        // After the negative button the state stays 0, so the next launch shows a new dialog.
        open(null);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof PromoDialog && first.isShowing());
        first.findViewById(R.id.promo_negative).performClick();
        assertFalse(first.isShowing());
        assertEquals(0, AppSettings.getPromoState());

        open(null);
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        second.findViewById(R.id.promo_positive).performClick();
        assertFalse(second.isShowing());
        assertEquals(1, AppSettings.getPromoState());

        // After the positive button (state 1), no new dialog is created and the latest one is
        // still the second.
        open(null);
        assertSame(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noOrBadJsonShowsNothingButRequestsAds() {
        // The three inputs are: no extra, malformed JSON, and an empty string.
        for (String json : new String[] {null, "{bad json", ""}) {
            // Clearing the log means the assertions see only this iteration's messages.
            ShadowLog.clear();
            ActivityController<VideoPageActivity> c = open(json);
            VideoPageActivity a = c.get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, a.findViewById(R.id.content_layout).getVisibility());
            assertEquals("", ((TextView) a.findViewById(R.id.title)).getText().toString());
            assertNull(shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
            String log = ShadowLog.getLogs().toString();
            assertTrue(log, log.contains("video interstitial loaded: video_int"));
            assertTrue(log, log.contains("video banner loaded: video_page"));
            // Tearing each activity down keeps one iteration from affecting the next.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void backGoesBackInWebViewFirst() {
        VideoPageActivity a = open(VIDEO).get();
        WebView web = (WebView) a.findViewById(R.id.web_view);
        // the user opened a link inside the player
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://www.youtube.com/watch?v=abc");
        back(a);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        // Only the first press is absorbed by the web view; the second finishes the activity.
        back(a);
        assertTrue(a.isFinishing());
    }

    /**
     * Sends a full press, down then up, as a hardware back key would.
     */
    static void back(VideoPageActivity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
