/*
 * Exercises the first-run guide screen: an agreement tick that gates the start button, a start
 * button that stores choices and leaves for the main screen, and a privacy link inside the
 * agreement text. States are compared by sampling the centre pixel of bitmap drawables, so a
 * change is detected by the color drawn rather than by resource ids. The static settings classes
 * and default preferences are set before a click and read back after it, to confirm what the start
 * path stored.
 */
package guide.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import browse.ui.BrowseFragment;
import com.deedy.file.manager.R;
import net.talrolor.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    /**
     * Throws ClassCastException for any drawable that is not a BitmapDrawable, so both the tick
     * image and the button background must be bitmaps.
     */
    private static int color(Drawable d) {
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static void assertLeftForMainScreen(GuideActivity g) {
        // Leaving means starting the BrowseFragment component and finishing the guide.
        Intent next = shadowOf(g).getNextStartedActivity();
        assertEquals(BrowseFragment.class.getName(), next.getComponent().getClassName());
        assertTrue(g.isFinishing());
    }

    @Test
    public void firstStartShowsGuideAndAgreeGatesStart() {
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // On a first run nothing is started and the guide stays open.
        assertNull(shadowOf(g).getNextStartedActivity());
        assertFalse(g.isFinishing());
        ImageView agree = g.findViewById(R.id.iv_agree_tick);
        int checked = color(agree.getDrawable());
        int enabled = color(g.findViewById(R.id.btn_start).getBackground());
        // The agreement starts ticked, with start clickable, and the colors recorded here are the
        // ticked ones.
        assertTrue(g.findViewById(R.id.btn_start).isClickable());

        // One click clears the tick, making start unclickable and changing both colors; the second
        // click brings back exactly the first colors.
        agree.performClick();
        assertFalse(g.findViewById(R.id.btn_start).isClickable());
        assertNotEquals(checked, color(agree.getDrawable()));
        assertNotEquals(enabled, color(g.findViewById(R.id.btn_start).getBackground()));

        agree.performClick();
        assertTrue(g.findViewById(R.id.btn_start).isClickable());
        assertEquals(checked, color(agree.getDrawable()));
        assertEquals(enabled, color(g.findViewById(R.id.btn_start).getBackground()));
    }

    @Test
    public void startWithOptionOffStoresAndOpensMainScreenThenLaterStartsSkipGuide() {
        // All seven settings start on, so the test can see that starting with the option off
        // clears every one.
        ScanSettings.getInstance().setEnabled(true);
        AutoStartSettings.setEnabled(true);
        WifiSettings.setEnabled(true);
        NotifySettings.setEnabled(true);
        ConsentSettings.setEnabled(true);
        LockCleanSettings.setEnabled(true);
        ExitCleanSettings.setEnabled(true);
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Clicking the option tick turns it off before start is pressed.
        g.findViewById(R.id.iv_option_tick).performClick();
        g.findViewById(R.id.btn_start).performClick();

        assertFalse(ScanSettings.getInstance().isEnabled() || AutoStartSettings.isEnabled()
                || WifiSettings.isEnabled() || NotifySettings.isEnabled() || ConsentSettings.isEnabled()
                || LockCleanSettings.isEnabled() || ExitCleanSettings.isEnabled());
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(g);
        // Both the agreement, under the activity's agreeKey, and the guide-shown flag are stored
        // as true.
        assertTrue(p.getBoolean(g.agreeKey, false));
        assertTrue(p.getBoolean(GroupTypes.KEY_GUIDE_SHOWN, false));
        assertLeftForMainScreen(g);

        // With the guide-shown flag stored, a new guide leaves for the main screen without
        // inflating its layout, so btn_start is absent.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertNull(again.findViewById(R.id.btn_start));
        assertLeftForMainScreen(again);
    }

    @Test
    public void privacyLinkOpensPolicyPage() {
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TextView tv = g.findViewById(R.id.tv_agree);
        Spanned text = (Spanned) tv.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        // The link covers characters 11 to 25 of the agreement text, with the end exclusive.
        assertEquals(11, text.getSpanStart(link));
        assertEquals(25, text.getSpanEnd(link));

        link.onClick(tv);
        // While no activity resolves the VIEW intent, the click starts nothing instead of
        // throwing.
        assertNull("no browser: nothing is started", shadowOf(g.getApplication()).getNextStartedActivity());

        Uri url = Uri.parse(g.getString(R.string.privacy_policy_url));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Registering a resolver for the policy URL lets the second click start the view intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, url), browser);
        link.onClick(tv);
        Intent sent = shadowOf(g.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(url, sent.getData());
        // The intent is started through the application context, which needs NEW_TASK to launch an
        // activity.
        assertTrue((sent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
