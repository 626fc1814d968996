/*
 * Loader callbacks for the storage home screen. onCreateLoader builds a HomeLoader from the
 * current storage info and the shared display state. When a result arrives for a fragment that is
 * still added, the cursor is grouped on a one-thread executor, nonzero mode and sort order from
 * the result are copied into the display state, and the host's menu is refreshed; the refresh does
 * not wait for the grouping to finish.
 */
package net.talrolor;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.fie.mag.activity.BaseActivity;

import files.core.app.context.AppContext;
import browse.ui.BrowseFragment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class LoadCallbacks implements LoaderManager.LoaderCallbacks {
    final StorageFragment outer;
    final BaseActivity.State state;


    LoadCallbacks(StorageFragment outer, BaseActivity.State state) {
        this.outer = outer;
        this.state = state;
    }

    public void onLoadComplete(Loader<CursorResult> loader, CursorResult result) {
        if (!outer.isAdded()) {
            Probe.hit();
        } else {
            // A new single-thread pool with an unbounded queue is made for each result, so
            // grouping runs off the calling thread.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
            executor.execute(new ProcessCursorTask(this, result));
            // The thread ends once the task is done.
            executor.shutdown();
            // Zero means the result carries no value, so the state keeps its current one; sort
            // order follows the same rule.
            if (result.mode != 0) {
                state.derivedMode = result.mode;
                Probe.notice();
            }

            DebugLog.info(Constants.LOG_LOAD_FINISHED);
            if (result.sortOrder != 0) {
                state.derivedSortOrder = result.sortOrder;
            }

            ((BrowseFragment) outer.getActivity()).refreshMenu();
        }
    }

    @Override
    public Loader<CursorResult> onCreateLoader(int id, Bundle args) {
        StorageInfo storageInfo = AppContext.getStorageInfo(outer.getActivity());
        return new HomeLoader(outer.getActivity(), storageInfo, state);
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        onLoadComplete(loader, (CursorResult) result);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}
