/*
 * Drives the home screen under Robolectric by building the activity and forcing its list to lay
 * out at a fixed 1080 by 5000 size, so that row view holders exist and can be read or clicked. The
 * image test plants files on external storage with chosen modification times. It then opens the
 * screen twice, because only the second open sees what the shared repository loaded. The ad test
 * creates the activity without resuming it, checks that the card is hidden, then drains the main
 * looper so the ad result is delivered. The settings test clicks the header icons and checks the
 * started intent and that the activity is finishing.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.deedy.file.manager.R;
import dqy.settings.SettingsActivity;
import java.io.File;
import net.talrolor.HomeAdListener;
import net.talrolor.HomeIds;
import net.talrolor.ItemRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    HomeActivity open() {
        // setup() runs create, start and resume; layout() then sizes the list so its rows get
        // holders.
        return layout(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    HomeActivity layout(HomeActivity a) {
        RecyclerView list = list(a);
        // Without measure and layout the RecyclerView binds no holders, so
        // findViewHolderForAdapterPosition returns null and row() throws; 5000 pixels of height
        // leaves room for every row checked here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return a;
    }

    RecyclerView list(HomeActivity a) {
        return (RecyclerView) a.findViewById(HomeIds.recyclerView);
    }

    View row(HomeActivity a, int position) {
        // Throws NullPointerException when the position has not been laid out or lies beyond the
        // item count.
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    static void file(String path, int age) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        // The time is age times 1e9 ms, so a larger age gives a later modification time: a.jpg at
        // 3 is the newest file and c.png at 1 the oldest.
        f.setLastModified(1000000000L * age);
    }

    @Test
    public void secondOpenListsTheGroupsOfRecentImages() throws Exception {
        file("DCIM/Camera/a.jpg", 3);
        file("DCIM/Camera/b.jpg", 2);
        file("Download/c.png", 1);
        open();
        // The first open asks the repository to reload in the background.
        for (int i = 0; i < 300 && ItemRepository.getInstance().getItems().size() != 2; i++) {
            Thread.sleep(10);
        }
        HomeActivity a = open();
        // Three rows: position 0, then one row per folder holding images, with Camera (two files)
        // before Download (one file).
        assertEquals(3, list(a).getAdapter().getItemCount());
        assertEquals("2 images from Camera", ((TextView) row(a, 1).findViewById(R.id.tv_path)).getText().toString());
        assertEquals("1 image from Download", ((TextView) row(a, 2).findViewById(R.id.tv_path)).getText().toString());
    }

    @Test
    public void openIsLoggedAndTheAdRowShowsOnceTheAdArrives() {
        // create() only, without start or resume; the analytics event must already be logged at
        // this point.
        HomeActivity a = layout(Robolectric.buildActivity(HomeActivity.class).create().get());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> "home_open".equals(l.msg)));
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.card_view).getVisibility());

        // Draining the main looper delivers the posted ad, and the list must be laid out again so
        // that row 0 is rebound with the card visible.
        shadowOf(Looper.getMainLooper()).idle();
        layout(a);
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.card_view).getVisibility());
        assertEquals(1, ((ViewGroup) row(a, 0).findViewById(R.id.ad_layout)).getChildCount());

        // No ad: the overlay's ad container is hidden.
        new HomeAdListener(a).onResult(null);
        assertEquals(View.GONE, a.findViewById(HomeIds.container).getVisibility());
    }

    @Test
    public void settingsOpensTheSettingsScreenAndCloseFinishes() {
        HomeActivity a = open();
        a.findViewById(HomeIds.settingsIcon).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(HomeIds.closeIcon).performClick();
        assertTrue(a.isFinishing());
    }
}
