/*
 * Home screen fragment that shows storage, shortcuts and recent files grouped by category and
 * folder. onViewCreated reads storage info and the default root, then startLoading builds fresh
 * lists, adapter and listeners and restarts loader 42. LoadCallbacks hands each result to a
 * background task running processCursor, which fills entries, the grouping map and groups, then
 * sends message 0 so MessageHandler gives the groups to the adapter. An ad is requested on each
 * load, and scheduleRefresh reruns the whole load after a delay.
 */
package net.talrolor;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deedy.file.manager.R;
import com.fie.mag.activity.BaseActivity;

import files.core.app.context.AppContext;
import database.util.cursor.CursorUtils;
import roots.model.info.RootInfo;
import browse.ui.BrowseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StorageFragment extends Fragment implements ErrorHandler {
    public static final String TAG = Constants.HOME_TAG;

    private static final int LOADER_ID = 42;

    /**
     * Default root from storage info, passed along by the click listeners whenever they open a
     * root.
     */
    RootInfo rootItem;
    StorageInfo storageInfo;
    OptionsHelper optionsHelper;
    private RecyclerView recyclerView;
    /**
     * Filled by processCursor on the executor thread and read by the click listeners by adapter
     * position.
     */
    List<FileGroup> groups;
    private List<FileEntry> entries;
    /**
     * Insertion-ordered, so groups come out in the order their first file was seen.
     */
    private Map<String, List<FileEntry>> groupedEntries;
    HomeAdapter adapter;
    private LoaderManager.LoaderCallbacks<CursorResult> loaderCallbacks;

    public static void show(FragmentManager fm) {
        StorageFragment fragment = new StorageFragment();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_directory, fragment, TAG);
        ft.commitAllowingStateLoss();
    }

    /**
     * Runs on the executor thread; the adapter is updated only through handler message 0, not
     * here.
     */
    void processCursor(CursorResult result) {
        groupRecents(result, entries, groupedEntries, groups);
        handler.sendEmptyMessage(0);
    }

    /** Appends the result's listed rows to entries, then their groups to groups (ItemRepository too). */
    static void groupRecents(CursorResult result, List<FileEntry> entries,
            Map<String, List<FileEntry>> groupedEntries, List<FileGroup> groups) {
        // A null result or cursor skips to grouping whatever entries already holds.
        Cursor cursor = result != null ? result.cursor : null;
        if (cursor != null) {
            // Every column is read for each row, including rows then dropped by the type check
            // below.
            while (cursor.moveToNext()) {
                String cursorAuthority = CursorUtils.getString(cursor, DocumentColumns.AUTHORITY);
                String cursorRootId = CursorUtils.getString(cursor, DocumentColumns.ROOT_ID);
                String cursorDocumentId = CursorUtils.getString(cursor, "document_id");
                String cursorMimeType = CursorUtils.getString(cursor, MimeColumns.MIME_TYPE);
                String cursorFilepath = CursorUtils.getString(cursor, "path");
                String filename = CursorUtils.getString(cursor, "_display_name");
                long lastModified = CursorUtils.getLong(cursor, "last_modified");
                int icon = CursorUtils.getInt(cursor, "icon");
                int flags = CursorUtils.getInt(cursor, "flags");
                String summary = CursorUtils.getString(cursor, "summary");
                long size = CursorUtils.getLong(cursor, "_size");

                String type = MimeIcons.getTypeGroup(cursorMimeType);
                // Rows whose MIME type falls outside the listed group are dropped, so only those
                // rows become entries.
                if (!Constants.LISTED_GROUP.equals(type)) {
                    continue;
                }

                FileEntry f = new FileEntry();
                f.setName(filename);
                f.setPath(cursorFilepath);
                f.setSize(size);
                f.setMimeType(cursorMimeType);
                f.setLastModified(lastModified);
                // The entry's URI comes from the row's authority and document id.
                f.setUri(FileUris.buildDocumentUri(cursorAuthority, cursorDocumentId));
                entries.add(f);
            }

            // Closed after the last row, so the result's cursor cannot be read again.
            cursor.close();
        }
        DebugLog.trace(Constants.LOG_GROUPING);

        // Group the entries by category and parent folder below external storage
        for (int i = 0; i < entries.size(); i++) {
            FileEntry file = entries.get(i);
            // Root folder is the default key, used when the path is the storage root itself or
            // cannot be cut.
            String folder = Constants.ROOT_FOLDER;
            try {
                if (file.getPath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    folder = Constants.ROOT_FOLDER;
                } else {
                    // Drops the file name, then the storage prefix and its slash: with storage at
                    // /storage/emulated/0, /storage/emulated/0/DCIM/Camera/a.jpg gives
                    // DCIM/Camera.
                    folder = file.getPath().substring(0, file.getPath().lastIndexOf("/"));
                    folder = folder.substring(Environment.getExternalStorageDirectory().getAbsolutePath().length() + 1);
                }
            } catch (Exception e) {
                folder = Constants.ROOT_FOLDER;
                DebugLog.debug(folder);
            }
            // The key is "<category>,<folder>", split back at its first comma below, so a folder
            // may contain commas but a category may not.
            String key = MimeUtils.getCategory(file.getMimeType()) + "," + folder;
            // Files with the same key are appended in entries order.
            if (groupedEntries.get(key) != null) {
                groupedEntries.get(key).add(file);
            } else {
                List<FileEntry> value = new ArrayList<>();
                value.add(file);
                groupedEntries.put(key, value);
            }
        }
        DebugLog.end();
        // Each map entry becomes one new FileGroup appended to groups, with the part before the
        // first comma as category and the rest as path.
        for (Map.Entry<String, List<FileEntry>> entry : groupedEntries.entrySet()) {
            FileGroup fileGroup = new FileGroup();
            fileGroup.setCategory(entry.getKey().substring(0, entry.getKey().indexOf(",")));
            fileGroup.setPath(entry.getKey().substring(entry.getKey().indexOf(",") + 1));
            fileGroup.setFiles(entry.getValue());
            groups.add(fileGroup);
        }
    }

    /**
     * Created with the fragment; it serves message 0 from processCursor and runs the delayed
     * RefreshTask.
     */
    private Handler handler = new MessageHandler(this);

    /**
     * Requests the recents ad sized from the ad dimension resources; AdLoadCallback hands the
     * config to whichever adapter is in the field when the ad arrives.
     */
    private void loadAd() {
        DebugLog.debug(Constants.LOG_LOADING);

        NativeAdHelper.getInstance().showAd(Constants.AD_RECENTS, null, R.layout.item_ad_recents_layout,
                (int) getResources().getDimension(R.dimen.result_ad_width),
                (int) getResources().getDimension(R.dimen.result_ad_height),
                new AdLoadCallback(this), false);

    }

    /**
     * Null when no fragment with TAG is attached.
     */
    public static StorageFragment find(FragmentManager fm) {
        return (StorageFragment) fm.findFragmentByTag(TAG);
    }

    /**
     * Rebuilds all state from scratch: new lists, map and adapter, then a restarted loader, so
     * results of an earlier load are never merged in. Needs recyclerView from onViewCreated and a
     * BrowseFragment host.
     */
    final void startLoading() {
        DebugLog.mark();

        groups = new ArrayList<>();
        entries = new ArrayList<>();
        DebugLog.trace(Constants.LOG_LOADING);
        groupedEntries = new LinkedHashMap<>();
        adapter = new HomeAdapter(getActivity());
        // A new adapter replaces the old one, so no earlier groups stay on screen.
        recyclerView.setAdapter(adapter);

        adapter.setStorageInfo(storageInfo);

        Probe.hit();
        BrowseFragment activity = (BrowseFragment) getActivity();
        final BaseActivity.State state = activity.getDisplayState();

        loaderCallbacks = new LoadCallbacks(this, state);
        DebugLog.debug(Constants.LOG_RESTART);
        getLoaderManager().restartLoader(LOADER_ID, null, loaderCallbacks);

        loadAd();
        // Listeners go on the adapter made above, so they are set again on each load.
        setupListeners();
        DebugLog.mark();
    }

    /**
     * Each listener holds this fragment and reads its fields when clicked, so it sees the current
     * groups and storage info.
     */
    private void setupListeners() {
        adapter.setShortcutListener(new ItemClickListener(this));
        adapter.setStorageListener(new ButtonClickListener(this));
        adapter.setRecentListener(new FolderClickListener(this));
        DebugLog.info(Constants.LOG_LISTENERS_SET);

        adapter.setImageListener(new ChildClickListener(this));
    }

    public void scheduleRefresh() {
        DebugLog.debug(Constants.LOG_REFRESH);
        // 500 ms later, on the handler's thread, RefreshTask calls startLoading; each call
        // schedules its own reload.
        handler.postDelayed(new RefreshTask(this), 500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // optionsHelper is made before super.onCreate, so it exists for every later callback that
        // opens roots.
        optionsHelper = new OptionsHelper(this);
        super.onCreate(savedInstanceState);
        DebugLog.mark();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.tick();

        // Storage info is read again on each resume; the adapter keeps the object given at the
        // last startLoading.
        storageInfo = AppContext.getStorageInfo(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host activity must be a BrowseFragment, or this cast throws.
        BrowseFragment activity = (BrowseFragment) getActivity();
        activity.updateToolbar();

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // LinearLayoutManager lays rows out vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        DebugLog.debug("");
        // storageInfo must be set before startLoading, which hands it to the new adapter.
        storageInfo = AppContext.getStorageInfo(getActivity());
        // The default root is taken once per view creation, and later clicks pass it when opening
        // roots.
        rootItem = storageInfo.getDefaultRoot();
        startLoading();
    }

}
