/*
 * Drives the storage analyzer against a "media" content provider that serves each category from a
 * table of an in-memory SQLite database, with rows of size and MIME type. open() builds the
 * activity, polls until its five rows arrive and lays out the list so holders exist; row 0's ring
 * segments and percent text are read by reflection. The tests check category sizes formatted by
 * SizeFormatter, ring values that stay within 100, the row holder types with an ad in row 1, and
 * the click paths from the home card and from the rate, transfer and app rows.
 */
package net.talrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import browse.ui.BrowseFragment;
import com.deedy.file.manager.R;
import java.io.File;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AnalyzeActivityTest {
    /**
     * db is static, so put() and the provider share one database. onCreate replaces it whenever a
     * provider is set up, and close() releases it after each test.
     */
    public static class Media extends ContentProvider {
        static SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns have no declared type, so SQLite keeps the sizes as integers.
            for (String t : new String[]{"images", "audio", "video", "file"}) db.execSQL("CREATE TABLE " + t + " (_size, mime_type)");
            return true;
        }

        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return db.query(u.getPathSegments().get(1), p, s, a, null, null, o);
        }

        @Override public String getType(Uri u) { return null; }
        /**
         * Writes through the resolver are ignored; tests fill the tables directly with put().
         */
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Registered under the "media" authority so that the app's media queries reach this provider.
     */
    Media media = Robolectric.setupContentProvider(Media.class, "media");
    File dir = Environment.getExternalStorageDirectory();
    RecyclerView list;

    @After
    public void close() {
        Media.db.close();
    }

    static void put(String table, long size, String mime) {
        Media.db.execSQL("INSERT INTO " + table + " VALUES (?, ?)", new Object[]{size, mime});
    }

    AnalyzeActivity open() throws Exception {
        AnalyzeActivity a = Robolectric.buildActivity(AnalyzeActivity.class).setup().get();
        list = a.findViewById(R.id.recyclerview);
        // Five rows: size, ad, rate, transfer and app, as the view-type test lists them.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        int size = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 5000, 5000);
        return a;
    }

    /**
     * Each round idles the main looper and then sleeps 10 ms on the test thread, for about three
     * seconds at most; the final assert fails if the condition never holds.
     */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    View row(int i) {
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    String text(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    String[] ring() {
        // Reads the ring view's segments field by reflection; each entry is a decimal string.
        return ReflectionHelpers.getField(row(0).findViewById(R.id.cp), "segments");
    }

    int sum() {
        int n = 0;
        for (String s : ring()) n += Integer.parseInt(s);
        return n;
    }

    @Test
    public void homeCardAnalyzeOpensTheAnalyzer() throws Exception {
        BrowseFragment home = Robolectric.buildActivity(BrowseFragment.class).setup().get();
        // The assignment inside the condition stores the list as soon as it exists, so the click
        // below uses that same view.
        waitUntil(() -> (list = home.findViewById(R.id.recyclerview)) != null && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.tv_analyze).performClick();
        android.content.Intent analyze = shadowOf(home).getNextStartedActivity();
        assertEquals(AnalyzeActivity.class.getName(), analyze.getComponent().getClassName());
        // The transfer row's result opens the FTP server screen.
        shadowOf(home).receiveResult(analyze, android.app.Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getFragmentManager().findFragmentById(R.id.container_directory) instanceof FtpServerFragment);
    }

    @Test
    public void placedFilesShowInTheirCategoryAndTheRingStaysWithin100() throws Exception {
        // 3 << 20 bytes shows as "3.0 MB" and 2048 as "2.0 KB". Documents total 1000 + 24 = 1024
        // bytes, shown as "1.0 KB", so the package-archive row is not counted as a document.
        put("images", 3 << 20, "image/jpeg");
        put("audio", 2048, "audio/mpeg");
        put("video", 5 << 20, "video/mp4");
        put("file", 1000, "text/plain");
        put("file", 24, "application/pdf");
        put("file", 7000, "application/vnd.android.package-archive");
        open();
        assertEquals("3.0 MB", text(0, R.id.tv_picture_size));
        assertEquals("2.0 KB", text(0, R.id.tv_audio_size));
        assertEquals("5.0 MB", text(0, R.id.tv_video_size));
        assertEquals("1.0 KB", text(0, R.id.tv_document_size));
        // The app size is the length of the installed APK file, formatted by the same
        // SizeFormatter.
        long apk = new File(RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir).length();
        assertEquals(SizeFormatter.format(apk), text(0, R.id.tv_app_size));
        long used = dir.getTotalSpace() - dir.getUsableSpace();
        // The percent is used space times 100 divided by total, using integer division; for
        // example, 25 used of 100 gives "25".
        assertEquals("" + used * 100 / dir.getTotalSpace(), ReflectionHelpers.getField(row(0).findViewById(R.id.cp), "percentText"));
        assertTrue(sum() <= 100);

        // Media outgrowing the volume still fit the ring.
        put("images", 3 * dir.getTotalSpace(), "image/jpeg");
        open();
        assertEquals("99", ring()[0]);
        assertEquals("0 B", text(0, R.id.tv_other_size));
    }

    @Test
    public void withAnAdTheRowsFollowTheirViewTypes() throws Exception {
        open();
        Class<?>[] types = {SizeViewHolder.class, AdViewHolder.class, RateViewHolder.class, TransferViewHolder.class, AppViewHolder.class};
        // Each adapter position gets its own holder class, in this order.
        for (int i = 0; i < 5; i++) assertEquals(types[i], list.findViewHolderForAdapterPosition(i).getClass());
        assertEquals(1, ((ViewGroup) row(1).findViewById(R.id.ad_layout)).getChildCount());
    }

    @Test
    public void rateOpensTheStorePageAndTransferAndAppGoBack() throws Exception {
        AnalyzeActivity a = open();
        row(2).findViewById(R.id.tv_rate).performClick();
        // Rate opens the store page for the package through a market URI.
        assertEquals("market://details?id=com.deedy.file.manager", shadowOf(a).getNextStartedActivity().getDataString());
        row(3).findViewById(R.id.tv_try).performClick();
        // The transfer row finishes with RESULT_OK; the app row, in a fresh activity, also
        // finishes.
        assertTrue(a.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());
        a = open();
        row(4).findViewById(R.id.tv_try).performClick();
        assertTrue(a.isFinishing());
    }
}
