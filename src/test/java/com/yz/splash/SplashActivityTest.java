/*
 * Drives the splash screen with a paused choreographer, so its animations move only as the test
 * steps the main looper. Setup clears the AdLoader singleton by reflection and teardown clears the
 * shared Config, so each test starts with no cached loader and no config. start() launches the
 * activity with a message extra that contains quotes. advanceTo() steps a shared millisecond
 * counter in 10 ms looper steps. With these, the tests check the timed text lines and rings, the
 * ad banner and stored flags, and the close button and timeout.
 */
package com.yz.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.talrolor.AdLoader;
import net.talrolor.Config;
import net.talrolor.Keys;
import net.talrolor.Session;
import net.talrolor.StringIds;
import net.talrolor.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void freshAdLoaderAndFramesThatKeepTheClock() throws Exception {
        // Animation frames come every 10 ms of the clock, and only as the clock is stepped.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(10));
        // Setting the static instance field to null makes the next start build a new loader, so an
        // ad loaded in an earlier test does not carry over.
        Field f = AdLoader.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void noConfig() {
        // Config.current is static; leaving it set would give later tests the close button and the
        // shorter timeout.
        Config.current = null;
    }

    private static SplashActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(Keys.EXTRA_MESSAGE, "Scan \"photos\"");
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * now is a one-element array so the caller keeps the time across calls. It moves in whole 10
     * ms steps, so advanceTo(now, 495) from 0 runs 50 steps and leaves now at 500.
     */
    private static void advanceTo(long[] now, long ms) {
        for (; now[0] < ms; now[0] += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static String lastLine(ViewGroup layout) {
        // Throws if the layout has no children or its last child is not a TextView.
        return ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void stepsRingsThenHeaderAndQuotedInfoCard() {
        SplashActivity a = start();
        ViewGroup text = a.findViewById(ViewIds.text_layout);
        ViewGroup root = a.findViewById(ViewIds.root_layout);
        // Number of children present before the animation starts; the first ring the animation
        // adds sits at index views.
        int views = root.getChildCount();
        long[] now = {0};

        // Each step line is bracketed 10 ms before and after: step one at about 500 ms, step two
        // at about 1300 ms, step three by 2110 ms.
        advanceTo(now, 490);
        assertEquals(0, text.getChildCount());
        advanceTo(now, 510);
        assertEquals(a.getString(StringIds.step_one), lastLine(text));
        View ring = root.getChildAt(views);
        advanceTo(now, 1290);
        assertEquals(1, text.getChildCount());
        advanceTo(now, 1310);
        assertEquals(a.getString(StringIds.step_two), lastLine(text));
        advanceTo(now, 1450);
        // The ring added with step one is still attached at 1450 ms and has been removed by 1560
        // ms.
        assertTrue(ring.getParent() == root);
        advanceTo(now, 1560);
        assertNull(ring.getParent());
        advanceTo(now, 2110);
        // Three lines by 2110 ms means no extra line appeared between step two and step three.
        assertEquals(3, text.getChildCount());
        assertEquals(a.getString(StringIds.step_three), lastLine(text));
        advanceTo(now, 3300);
        assertEquals(a.getString(StringIds.prompt), lastLine(text));
        advanceTo(now, 3710);
        assertEquals(a.getString(StringIds.step_five), lastLine(text));
        assertNull(a.findViewById(ViewIds.header_text));

        advanceTo(now, 6000);
        assertEquals(View.GONE, a.findViewById(ViewIds.icon_layout).getVisibility());
        assertEquals(View.GONE, text.getVisibility());
        assertNotNull(a.findViewById(ViewIds.header_text));
        // The card text joins its prefix, body and suffix. The extra's inner quotes must be gone,
        // and the message must appear between quote marks with a space inside each.
        String card = ((TextView) a.findViewById(ViewIds.info_prefix)).getText()
                + ((TextView) a.findViewById(ViewIds.info_text)).getText().toString()
                + ((TextView) a.findViewById(ViewIds.info_suffix)).getText();
        assertTrue(card, card.contains("\" Scan photos \""));
        // Pulses stopped with the last fade: every ring is gone and no new one comes.
        advanceTo(now, 8000);
        // After the final fade the root holds its original children plus two, and this count must
        // stay put as time runs on.
        assertEquals(views + 2, root.getChildCount());
        assertFalse(a.isFinishing());
    }

    @Test
    public void adRendersIntoBannerAndReadinessAndShowCountAreStored() {
        int shown = Session.getInstance().getShowCount();
        SplashActivity first = start();
        // The first start stores "0" before any ad has loaded; the second start, made after the
        // first one's ad rendered, stores "1".
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(first)
                .getString(Keys.AD_READY, null));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = first.findViewById(ViewIds.banner_layout);
        assertEquals(1, banner.getChildCount());
        assertEquals("Sponsored", ((TextView) banner.findViewById(ViewIds.ad_title)).getText().toString());
        // Each start raises the shared show count by one; the second start is checked without
        // idling, so the count does not wait for the ad.
        assertEquals(shown + 1, Session.getInstance().getShowCount());

        SplashActivity second = start();
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(second)
                .getString(Keys.AD_READY, null));
        assertEquals(shown + 2, Session.getInstance().getShowCount());
    }

    @Test
    public void withoutConfigCloseIsHiddenAndTimeoutIs20s() {
        SplashActivity a = start();
        assertEquals(View.INVISIBLE, a.findViewById(ViewIds.close_button).getVisibility());
        long[] now = {0};
        // Without a config the activity stays open at 19990 ms and is finishing by 20010 ms.
        advanceTo(now, 19990);
        assertFalse(a.isFinishing());
        advanceTo(now, 20010);
        assertTrue(a.isFinishing());
    }

    @Test
    public void configShowsCloseButtonThatFinishesAndSetsTimeout() {
        // With Config(true, 3) the close button shows, and a new activity finishes between 2990
        // and 3010 ms.
        Config.current = new Config(true, 3);
        SplashActivity a = start();
        View close = a.findViewById(ViewIds.close_button);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(a.isFinishing());

        SplashActivity b = start();
        long[] now = {0};
        advanceTo(now, 2990);
        assertFalse(b.isFinishing());
        advanceTo(now, 3010);
        assertTrue(b.isFinishing());
    }
}
