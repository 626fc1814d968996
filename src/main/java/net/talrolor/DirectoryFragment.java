/*
 * Shows a directory list in the directory container, built on ListContentFragment's list and
 * progress handling. onCreateView inflates a layout with its own list and empty view and wires
 * item clicks. Once the activity exists, an adapter is attached and a loader with id 3 is
 * restarted with the fragment arguments, with DirectoryLoaderCallbacks taking its results.
 * appendArrow is a helper that draws an icon inline in text.
 */
package net.talrolor;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.deedy.file.manager.R;
import com.fie.mag.activity.BaseActivity;

import files.core.app.context.AppContext;
import browse.ui.BrowseFragment;
import cpon.FileList;

import java.util.List;

public class DirectoryFragment extends ListContentFragment {
    View emptyView;

    private ListView stackListView;

    DirectoryAdapter adapter;
    private LoaderManager.LoaderCallbacks<List<FileList>> loaderCallbacks;

    private AdapterView.OnItemClickListener itemClickListener = new DirectoryItemClickListener(this);

    /**
     * Replaces whatever is in the directory container; commitAllowingStateLoss lets this run after
     * state is saved, but the change can then be lost if the activity is restored.
     */
    public static void show(FragmentManager fm) {
        DirectoryFragment fragment = new DirectoryFragment();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_directory, fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * index is the text length before the append, so the ImageSpan covers exactly the one appended
     * character and the drawable is drawn in its place.
     */
    static void appendArrow(SpannableStringBuilder ssb, Drawable drawable) {
        final int index = ssb.length();
        ssb.append("\u232A");
        ssb.setSpan(new ImageSpan(drawable), index, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Activity activity = getActivity();

        // The same adapter goes to this list and, through setAdapter below, to the base class
        // list.
        adapter = new DirectoryAdapter(this);
        // stackListView is set in onCreateView, which runs before onActivityCreated.
        stackListView.setAdapter(adapter);

        StorageInfo storage = AppContext.getStorageInfo(activity);

        final BaseActivity.State state = ((BrowseFragment) getActivity()).getDisplayState();

        loaderCallbacks = new DirectoryLoaderCallbacks(this, activity, storage, state);
        // setAdapter in the base class may reveal the list; setListShownAnimated(false) right
        // after fades the list out and the progress view in.
        setAdapter(adapter);
        setListShownAnimated(false);
        // restartLoader drops any earlier loader with id 3 and starts a new one, so each activity
        // creation begins a fresh load.
        getLoaderManager().restartLoader(3, getArguments(), loaderCallbacks);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directory, container, false);
        emptyView = view.findViewById(android.R.id.empty);
        stackListView = (ListView) view.findViewById(R.id.list);
        // The listener object is made with the fragment, so the same one serves each recreated
        // view.
        stackListView.setOnItemClickListener(itemClickListener);

        return view;
    }
}
