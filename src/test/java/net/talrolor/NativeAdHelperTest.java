/*
 * Robolectric tests for NativeAdHelper and AdLoader. Each test asks for an ad to be placed in a
 * FrameLayout container and drains the main looper. It then checks the AdConfig that was
 * delivered, the view that was inflated and the loader's ready state for the unit id. Each test
 * uses its own unit ids with the singleton helper and loader.
 */
package net.talrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.deedy.file.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdHelperTest {
    /**
     * Set by the listener passed to showAd. It stays null until the main looper runs the queued
     * callback.
     */
    private AdConfig delivered;

    @Test
    public void showAdRendersIntoTheContainerAndCallsBackAfterTheLooper() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        NativeAdHelper.getInstance().showAd("unit-show", container, R.layout.item_ad_recents_layout, 300, 250,
                new AdListener<AdConfig>() {
                    @Override
                    public void onResult(AdConfig result) {
                        delivered = result;
                    }
                }, true);
        // showAd does nothing synchronously, so both the callback and the inflation wait for the
        // looper.
        assertNull(delivered);
        assertEquals(0, container.getChildCount());

        // Running the queued main-looper tasks delivers the result and renders the layout into the
        // container.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("unit-show", delivered.unitId);
        assertEquals(1, container.getChildCount());
        TextView title = (TextView) container.findViewById(R.id.ad_title_text);
        // The rendered title shows the delivered config's title, so the listener and the view got
        // the same AdConfig.
        assertEquals(delivered.title, title.getText().toString());
        assertTrue(AdLoader.getInstance(RuntimeEnvironment.getApplication()).isReady("unit-show"));
    }

    @Test
    public void createdRequestRendersAtOnceAndLoadAdWithoutListenerIsAllowed() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        AdRequest request = NativeAdHelper.getInstance().createAd(container, "unit-create", R.layout.item_ad_recents_layout, true);
        // renderAd inflates into the request's container at once, with no looper idle needed.
        AdLoader.renderAd(RuntimeEnvironment.getApplication(), new AdConfig("unit-create"), request);
        assertEquals(1, container.getChildCount());

        // A null listener is accepted, and the unit is still marked ready once the looper has run.
        NativeAdHelper.getInstance().loadAd("unit-full", R.layout.item_ad_recents_layout, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdLoader.getInstance(RuntimeEnvironment.getApplication()).isReady("unit-full"));
    }
}
