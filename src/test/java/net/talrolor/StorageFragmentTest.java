/*
 * Robolectric tests for the home hub, the StorageFragment inside BrowseFragment. setUp seeds
 * images and one text file under external storage with fixed modification times, launches the
 * activity and waits until the home list has five rows: the storage card, the ad, and one row per
 * image folder. waitUntil polls the main looper with real sleeps, then lays the list out at a
 * fixed size so every row has a view holder. state and top read the browse stack to show which
 * document a click opened.
 */
package net.talrolor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import browse.ui.BrowseFragment;
import com.deedy.file.manager.R;
import com.fie.mag.activity.BaseActivity;
import java.io.File;
import java.util.Date;
import java.util.concurrent.Callable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import roots.model.info.RootInfo;

@RunWith(RobolectricTestRunner.class)
public class StorageFragmentTest {
    BrowseFragment activity;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        // Times are in milliseconds. c.png is 60 seconds older than a.jpg, so the Download group
        // shares the Camera group's date heading. d.png is much older and gets its own heading.
        file(dir, "DCIM/Camera/a.jpg", 3000000000L);
        file(dir, "DCIM/Camera/b.jpg", 2000000000L);
        file(dir, "Download/c.png", 2999940000L);
        file(dir, "Pictures/d.png", 1000000000L);
        file(dir, "notes.txt", 4000000000L);
        activity = Robolectric.buildActivity(BrowseFragment.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowseFragment.class)).setup().get();
        waitForHome();
    }

    /** The hub shows the home list once its stack task is done, and after Back from a root. */
    void waitForHome() throws Exception {
        // The assignment inside the condition refreshes list on every poll, so after Back reloads
        // the home, the row lookups use the view found last.
        waitUntil(() -> (list = (RecyclerView) activity.findViewById(R.id.recyclerview)) != null
                && list.getAdapter().getItemCount() == 5);
    }

    static void file(File dir, String path, long modified) throws Exception {
        File f = new File(dir, path);
        // Parent folders come first, because createNewFile cannot create a file in a missing
        // directory.
        f.getParentFile().mkdirs();
        f.createNewFile();
        f.setLastModified(modified);
    }

    void waitUntil(Callable<Boolean> done) throws Exception {
        // Up to 300 rounds of idle plus a 10 ms sleep, about three seconds, before the final check
        // fails the test.
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, done.call());
        // Measuring and laying out at 1080 by 5000 gives the RecyclerView room to bind all five
        // rows. Without a layout it has no view holders to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    View row(int position) {
        // If the row has no bound holder, this throws a NullPointerException instead of returning
        // null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    BaseActivity.State state() {
        return BrowseFragment.getState(activity);
    }

    String top() {
        // An empty stack means nothing has been opened, so null is returned instead of calling
        // peek.
        return state().stack.isEmpty() ? null : state().stack.peek().documentId;
    }

    @Test
    public void homeShowsStorageCardShortcutsAdAndImagesByFolder() throws Exception {
        RootInfo root = StorageFragment.find(activity.getFragmentManager()).storageInfo.getStorageRoot();
        View card = row(0);
        // Used space is total minus free. The percent uses integer division, (total - free) * 100
        // / total, so 30 used of 64 gives 3000 / 64 = 46.
        assertEquals(SizeFormatter.format(root.totalSpace - root.freeSpace), text(card, R.id.tv_summary_storage));
        assertEquals(SizeFormatter.format(root.totalSpace), text(card, R.id.tv_total_storage));
        assertEquals("" + (root.totalSpace - root.freeSpace) * 100 / root.totalSpace,
                ReflectionHelpers.getField(card.findViewById(R.id.cp_storage_percent), "percentText"));
        RecyclerView shortcuts = (RecyclerView) card.findViewById(R.id.shortcuts_recycler);
        assertEquals(2, shortcuts.getAdapter().getItemCount());
        assertEquals("DCIM", text(shortcuts.getChildAt(0), android.R.id.title));

        assertEquals(View.VISIBLE, row(1).findViewById(R.id.card_view).getVisibility());
        // Row 1 is the ad slot, holding exactly one rendered ad view.
        assertEquals(1, ((android.view.ViewGroup) row(1).findViewById(R.id.ad_layout)).getChildCount());

        // Newest first; the text file is not listed; a group of the same day shares the heading
        // before it, a group of another day gets its own.
        java.text.DateFormat day = DateFormat.getDateFormat(activity);
        assertEquals("2 images from Camera", text(row(2), R.id.tv_path));
        // The Camera group holds both a.jpg and b.jpg and is dated by the newer of the two, a.jpg.
        assertEquals(2, ((RecyclerView) row(2).findViewById(R.id.img_recycler)).getAdapter().getItemCount());
        assertEquals(day.format(new Date(3000000000L)), text(row(2), R.id.tv_date));
        assertEquals("1 image from Download", text(row(3), R.id.tv_path));
        assertEquals(View.GONE, row(3).findViewById(R.id.ll_date).getVisibility());
        assertEquals(View.VISIBLE, row(4).findViewById(R.id.ll_date).getVisibility());
        assertEquals(day.format(new Date(1000000000L)), text(row(4), R.id.tv_date));

        // A zero total cannot give a percent: the card shows zeros.
        root.totalSpace = 0;
        root.freeSpace = 0;
        // Only the card is rebound. waitUntil then waits for the new text and lays the list out
        // again.
        list.getAdapter().notifyItemChanged(0);
        waitUntil(() -> "0 GB".equals(text(row(0), R.id.tv_total_storage)));
        assertEquals("0", ReflectionHelpers.getField(row(0).findViewById(R.id.cp_storage_percent), "percentText"));
    }

    @Test
    public void storageCardAndShortcutOpenTheirRootAndAGroupItsFolder() throws Exception {
        // Count of pool threads before the clicks, the baseline for the final check.
        long workers = workerThreads();
        row(0).findViewById(R.id.ll_storage).performClick();
        // The card opens the storage root itself, whose document id is "primary:".
        waitUntil(() -> "primary:".equals(top()));
        assertEquals("primary", state().stack.header.id);
        activity.onBackPressed();
        waitForHome();

        RecyclerView shortcuts = (RecyclerView) row(0).findViewById(R.id.shortcuts_recycler);
        shortcuts.getChildAt(0).performClick();
        waitUntil(() -> "primary:DCIM".equals(top()));
        // A shortcut opens its folder under the shortcut's own header id, with that folder as the
        // only stack entry.
        assertEquals("dcim", state().stack.header.id);
        assertEquals(1, state().stack.size());
        activity.onBackPressed();
        waitForHome();

        row(2).findViewById(R.id.card_view).performClick();
        // A group card opens its folder under the storage root's header, again as the only stack
        // entry.
        waitUntil(() -> "primary:DCIM/Camera".equals(top()));
        assertEquals("primary", state().stack.header.id);
        assertEquals(1, state().stack.size());
        // The two home reloads leave no worker thread behind.
        waitUntil(() -> workerThreads() <= workers);
    }

    static long workerThreads() {
        // Threads are counted by the "pool-" prefix that the default thread factory of
        // java.util.concurrent.Executors gives its threads. Other threads are ignored.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
    }

    @Test
    public void imageOpensInAViewerOrShowsAToastWhenNoAppCan() throws Exception {
        // Row 3 is the Download group, so its first image is c.png.
        View image = ((RecyclerView) row(3).findViewById(R.id.img_recycler)).getChildAt(0);
        image.performClick();
        // No activity resolves the view intent yet, so the click shows a toast and starts nothing.
        assertEquals("No app can open this file", ShadowToast.getTextOfLatestToast());

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(
                FileUris.buildDocumentUri(RootInfo.AUTHORITY_STORAGE, "primary:Download/c.png"), "image/png");
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "Viewer";
        // A resolver is registered for exactly this ACTION_VIEW intent, with c.png's document URI
        // and type, so the second click starts it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, viewer);
        image.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(view.getData(), started.getData());
        assertEquals("image/png", started.getType());
    }
}
