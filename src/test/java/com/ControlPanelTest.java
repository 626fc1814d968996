/*
 * Robolectric tests of the ControlPanel overlay that PanelService adds through the window manager.
 * start() registers launcher activities for every default package so the pages can resolve them.
 * It then starts the service, takes the first window view as the panel, waits 600 ms for it to
 * settle, and fetches its pager and page list. The helpers inject touches and back keys;
 * assertPage checks that the pager, the label list and the wheel angle all agree on the page.
 */
package com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.deedy.file.manager.R;
import com.grid.AppGridPage;
import com.pagelist.widget.PageListView;

import java.time.Duration;
import java.util.List;

import net.talrolor.AppItemView;
import net.talrolor.AppLists;
import net.talrolor.AppStore;
import net.talrolor.PanelService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ControlPanelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ControlPanel panel;
    private CircularPager pager;
    private PageListView list;

    /**
     * The MAIN/LAUNCHER filter makes the package manager report the component as a launchable app.
     */
    private ComponentName register(String pkg) {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, f);
        return c;
    }

    private List<View> windowViews() {
        // The shadow exposes the views added to the window manager, where the panel is placed.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void start() {
        for (String p : AppLists.firstPageDefaults) register(p);
        for (String p : AppLists.secondPageDefaults) register(p);
        Robolectric.buildService(PanelService.class).create().startCommand(0, 1);
        // The panel is taken to be the first window view.
        panel = (ControlPanel) windowViews().get(0);
        idle(600);
        pager = ControlPanel.getPager(panel);
        list = ControlPanel.getPageList(panel);
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time equals event time and metaState is 0; each call builds a single event.
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * One move jumps straight to x1, and the 400 ms idle lets the snap animation finish.
     */
    private void drag(float x0, float x1, float y) {
        touch(MotionEvent.ACTION_DOWN, x0, y);
        touch(MotionEvent.ACTION_MOVE, x1, y);
        touch(MotionEvent.ACTION_UP, x1, y);
        idle(400);
    }

    private void assertPage(int page) {
        assertEquals(page, pager.getPage());
        assertEquals(page, list.getPage());
        assertEquals(pager.angleForPage(page), pager.getDegree(), 0.01);
    }

    private AppGridPage page(int i) {
        return (AppGridPage) pager.getChildAt(i);
    }

    @Test
    public void startAddsAndOpensPanelWithPagesFilledFromDefaultsAndStore() {
        ComponentName stored = register("org.example.stored");
        // The second stored entry is not registered, so page 2 shows only the first; entries are
        // separated by ';'.
        app.getSharedPreferences("panel_apps", 0).edit()
                .putString("third_page", stored.flattenToString() + ";gone.app/gone.app.Main").apply();
        start();
        assertTrue(panel.isAttachedToWindow());
        assertEquals(1f, ControlPanel.getSecondView(panel).getScaleX(), 0.001);
        assertEquals(View.VISIBLE, ControlPanel.getContainer(panel).getVisibility());
        // Each of the first two pages holds its nine default apps.
        assertEquals(9, page(0).getChildCount());
        assertEquals(9, page(1).getChildCount());
        assertEquals(AppLists.firstPageDefaults[0],
                ((AppItemView) page(0).getChildAt(0)).getAppInfo().getPackageName());
        assertEquals(1, page(2).getChildCount());
        assertEquals(stored, ((AppItemView) page(2).getChildAt(0)).getAppInfo().getComponent());
        // In a left-to-right layout the page button is rotated 180 and the wheel 0; the Arabic
        // test expects the reverse.
        assertMirrored(180, 0);
    }

    /** The page button and the wheel are mirrored in opposite layouts. */
    private void assertMirrored(float button, float wheel) {
        assertEquals(button, panel.findViewById(R.id.panel_page_button).getRotationY(), 0);
        assertEquals(wheel, panel.findViewById(R.id.panel_third_view).getRotationY(), 0);
    }

    @Test
    public void dragPastSlopFlipsOnePageAndShortDragSnapsBack() {
        start();
        // A 100 px leftward drag from page 0 goes to page 1, and a rightward drag from page 0
        // wraps round to page 2.
        drag(300, 200, 60);
        assertPage(1);
        drag(200, 300, 60);
        assertPage(0);
        drag(200, 300, 60);
        assertPage(2);
        drag(300, 200, 60);
        assertPage(0);
        // A 10 px move turns the pager, but on release it snaps back to page 0.
        touch(MotionEvent.ACTION_DOWN, 310, 330);
        touch(MotionEvent.ACTION_MOVE, 300, 330);
        assertNotEquals(0f, pager.getDegree(), 0.01);
        touch(MotionEvent.ACTION_UP, 300, 330);
        idle(400);
        assertPage(0);
        assertTrue(panel.isAttachedToWindow());
        // Back from page 0 without turning goes the short way round.
        assertEquals(90f, pager.snapAngleBack(0), 0.01);
    }

    @Test
    public void tappingPageLabelAnimatesToIt() {
        start();
        // Child 2 is the label for page 2; after 100 ms the turn is under way, and it has settled
        // 400 ms later.
        list.getChildAt(2).performClick();
        idle(100);
        assertNotEquals(0f, pager.getDegree(), 0.01);
        idle(400);
        assertPage(2);
    }

    @Test
    public void tappingAppLaunchesIt() {
        start();
        page(0).getChildAt(1).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppLists.firstPageDefaults[1], started.getComponent().getPackageName());
        // The start comes from a service context, which needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void editRemovesAppAndStoresPageThenBackLeavesEditModeThenCloses() {
        start();
        AppItemView item = (AppItemView) page(0).getChildAt(0);
        // A long click enters edit mode, and a click then removes the app instead of launching it;
        // the store drops to eight entries.
        item.performLongClick();
        assertTrue(pager.isCurrentPageBusy());
        item.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(8, page(0).getChildCount());
        List<?> stored = AppStore.getInstance(app).getFirstPageApps();
        assertEquals(8, stored.size());
        assertNotEquals(item.getAppInfo().getComponent(),
                ((AppItemView) page(0).getChildAt(0)).getAppInfo().getComponent());

        // Only ACTION_UP is sent; the first back leaves edit mode, and the second closes the panel
        // and removes it from the window manager.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        panel.dispatchKeyEvent(back);
        assertFalse(pager.isCurrentPageBusy());
        idle(600);
        assertTrue(panel.isAttachedToWindow());
        panel.dispatchKeyEvent(back);
        idle(600);
        assertFalse(panel.isAttachedToWindow());
        assertTrue(windowViews().isEmpty());
    }

    @Test
    public void screenOffClosesPanel() {
        start();
        // The screen-off broadcast alone closes the panel.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(600);
        assertTrue(windowViews().isEmpty());
    }

    @Test
    @Config(qualifiers = "ar")
    public void rtlMirrorsDirection() {
        start();
        assertMirrored(0, 180);
        assertEquals(90f, pager.angleForPage(1), 0);
        drag(200, 300, 60);
        assertPage(1);
        drag(300, 200, 60);
        assertPage(0);
        drag(300, 200, 60);
        assertPage(2);
    }
}
