/*
 * Launches one app component the way the system would, then reports the text it shows and a
 * picture of it. System properties choose the target; when neither an activity nor a service is
 * named, the launcher activity is resolved through the package manager. The video page also gets a
 * local search server on the port taken from the app's configured search URL. After startup the
 * test alternates real sleeps with main-looper idling so background work can post its results. It
 * then walks the visible view tree for text, renders the root into a bitmap and writes it as a
 * PNG.
 */
package com.deedy.file.manager;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.video.VideoPageActivity;
import net.talrolor.VideoSearchServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way the launcher does and shows its first screen: prints the window's
 * visible texts and saves a PNG of it to target/screen.png. Another screen:
 * -Dstart.activity=CLASS, or -Dstart.action=ACTION (an intent of the manifest); a service:
 * -Dstart.service=CLASS. String extras: -Dstart.extra.KEY=VALUE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartTest {

    @Test
    public void startsAndShowsTheFirstScreen() throws Exception {
        String name = System.getProperty("start.activity", "");
        String service = System.getProperty("start.service", "");
        // The action defaults to MAIN, and each start.extra.KEY property becomes a string extra
        // named KEY; for example -Dstart.extra.q=cats puts "cats" under "q".
        Intent intent = new Intent(System.getProperty("start.action", Intent.ACTION_MAIN));
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("start.extra.")) {
                intent.putExtra(key.substring("start.extra.".length()), System.getProperty(key));
            }
        }
        if (name.isEmpty() && service.isEmpty()) {
            // The launcher category is added only for the default MAIN action; a custom
            // start.action is resolved exactly as given.
            if (Intent.ACTION_MAIN.equals(intent.getAction())) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
            }
            // Limiting resolution to the app's own package keeps other packages' activities out;
            // if nothing matches, resolveActivity returns null and reading activityInfo throws.
            intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            name = info.activityInfo.name;
        }
        // The video page's related videos come from the search stand-in, where the app's setting points.
        VideoSearchServer search = name.equals(VideoPageActivity.class.getName()) ? VideoSearchServer.start(
                new File(VideoSearchServer.DATA_FILE),
                Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.video_search_url)).getPort()) : null;
        View root;
        if (service.isEmpty()) {
            // Class.forName fails on an unknown name and asSubclass throws ClassCastException for
            // a class that is not an Activity, so a wrong property fails here.
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            root = Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
        } else {
            // A service is created and started as Android does; what it adds to the window is shown.
            name = service;
            // startCommand is called with flags 0 and start id 1, after create(), matching the
            // order in which Android delivers them.
            Robolectric.buildService(Class.forName(service).asSubclass(Service.class), intent).create().startCommand(0, 1);
            List<View> added = ((ShadowWindowManagerImpl) Shadow.extract(
                    RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
            // The most recently added window view is taken as the service's screen; with no views
            // added, get(-1) throws.
            root = added.get(added.size() - 1);
        }
        // Background tasks run on real threads; give them a moment to post their results.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (search != null) {
            // Stopped before the tree is read, so related results must have arrived during the
            // wait above.
            search.stop();
        }

        List<String> texts = new ArrayList<String>();
        collectTexts(root, texts);
        System.out.println("Started " + name + "; visible texts: " + texts);

        // Math.max(1, ...) keeps createBitmap from rejecting a zero width or height, which a
        // window view that was never laid out can report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved to " + png.getAbsolutePath());
        assertFalse(texts.isEmpty());
    }

    /**
     * Depth-first walk in child order. A view that is not VISIBLE cuts off its whole subtree, so
     * text inside hidden containers is skipped, and empty TextViews add nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
