/*
 * Wires a LoaderManager to DirectoryFragment's recent folders list. onCreateLoader builds a
 * StacksLoader, which queries the app's state table on a background thread, turns each row's stack
 * blob into a FileList and rebinds its roots; onLoadFinished then fills the adapter, toggles the
 * empty view and shows the list, while onLoaderReset empties the adapter. The storage info and
 * state given here are passed on to the loader and decide which roots a stack is matched against.
 */
package net.talrolor;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import com.fie.mag.activity.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cpon.FileList;
import data.provider.AppContentProvider;

/**
 * Loads every saved stack, newest first, for the recent folders list. A stack whose root is gone
 * or whose data can't be read is left out.
 */
class DirectoryLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<FileList>> {
    final DirectoryFragment outer;
    private final Activity activity;
    private final StorageInfo storage;
    private final BaseActivity.State state;

    DirectoryLoaderCallbacks(DirectoryFragment outer, Activity activity, StorageInfo storage,
            BaseActivity.State state) {
        this.outer = outer;
        this.activity = activity;
        this.storage = storage;
        this.state = state;
    }

    @Override
    public Loader<List<FileList>> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored; every loader built here reads the same table.
        return new StacksLoader(activity, storage, state);
    }

    @Override
    public void onLoadFinished(Loader<List<FileList>> loader, List<FileList> data) {
        outer.adapter.setStacks(data);
        // data is never null here, since loadInBackground always returns a list, possibly empty.
        outer.emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        outer.setListShown(true);
    }

    @Override
    public void onLoaderReset(Loader<List<FileList>> loader) {
        outer.adapter.setStacks(null);
    }

    static class StacksLoader extends AsyncTaskLoader<List<FileList>> {
        private final StorageInfo storage;
        private final BaseActivity.State state;

        StacksLoader(Context context, StorageInfo storage, BaseActivity.State state) {
            super(context);
            this.storage = storage;
            this.state = state;
        }

        @Override
        protected void onStartLoading() {
            // Forces a load every time loading starts, as no earlier result is kept, so each start
            // re-reads the table.
            forceLoad();
        }

        @Override
        public List<FileList> loadInBackground() {
            List<FileList> stacks = new ArrayList<>();
            Cursor cursor = getContext().getContentResolver().query(
                    FileUris.buildUri(AppContentProvider.AUTHORITY, AppContentProvider.TABLE_STATE),
                    null, null, null, null);
            try {
                // Looked up once; each row's blob is read from this column.
                int column = cursor.getColumnIndex("stack");
                while (cursor.moveToNext()) {
                    FileList stack = new FileList();
                    try {
                        ConnectionParcelHelper.readStack(cursor.getBlob(column), stack);
                        // Rebinds the stack's roots to those matching the current state before the
                        // stack is kept.
                        stack.updateRoots(storage.getMatchingRoots(state));
                        stacks.add(stack);
                    } catch (IOException e) {
                        ErrorLogger.log(e);
                    }
                }
            } finally {
                // Closed in finally so the cursor is released even when reading throws something
                // other than IOException.
                IoUtils.closeQuietly(cursor);
            }
            return stacks;
        }
    }
}
