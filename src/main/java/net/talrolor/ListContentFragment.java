/*
 * Base fragment that shows a ListView with a progress container that can stand in for it while
 * content loads. ensureList looks the views up lazily and runs from onViewCreated once the view
 * exists; it also replays an adapter set before that and posts a focus request. setAdapter
 * attaches the adapter and, when none was set before, reveals the list, fading it in if the view
 * has a window. onDestroyView drops view references and the pending focus task so a recreated view
 * starts afresh.
 */
package net.talrolor;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.deedy.file.manager.R;

public class ListContentFragment extends Fragment {
    ListView listView;
    private View progressContainer;
    private View listContainer;
    private TextView emptyText;
    private boolean listShown;
    private ListAdapter adapter;
    private final Handler handler = new Handler();
    private final Runnable focusRunnable = new FocusRunnable(this);

    /**
     * Does work only while listView is null, so repeated calls return at once; a root that is
     * itself a ListView is used directly and the progress, empty text and container lookups are
     * skipped.
     */
    private void ensureList() {
        if (listView == null) {
            View root = getView();
            // getView() is null until onCreateView has returned, so calling this earlier throws.
            if (root == null) {
                throw new IllegalStateException(Constants.ERROR_VIEW_NOT_CREATED);
            }
            if (root instanceof ListView) {
                listView = (ListView) root;
            } else {
                progressContainer = root.findViewById(R.id.progressContainer);
                emptyText = (TextView) root.findViewById(R.id.loading);
                listContainer = root.findViewById(R.id.listContainer);
                View rawListView = root.findViewById(R.id.list);
                if (rawListView == null) {
                    throw new RuntimeException(Constants.ERROR_NO_LIST);
                }
                if (!(rawListView instanceof ListView)) {
                    try {
                        listView = (ListView) rawListView;
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        throw new RuntimeException(Constants.ERROR_NOT_A_LIST);
                    }
                }
                listView = (ListView) rawListView;
            }
            // listShown starts true so that setListShown(false, false) below is not cut short by
            // its equal-state check.
            listShown = true;
            // An adapter set before the view existed is cleared and set again, so setAdapter sees
            // no earlier adapter and reveals the list.
            if (adapter != null) {
                ListAdapter adapter = this.adapter;
                this.adapter = null;
                setAdapter(adapter);
            } else if (progressContainer != null) {
                setListShown(false, false);
            }
            // Posted, not run directly, so the focus offer runs later on the handler's thread
            // after this setup finishes.
            handler.post(focusRunnable);
        }
    }

    private void setListShown(boolean shown, boolean animate) {
        ensureList();
        // A plain ListView root has no progress container, so showing or hiding through here
        // throws for it.
        if (progressContainer == null) {
            throw new IllegalStateException(Constants.ERROR_NO_PROGRESS);
        }

        // Returns when the state already matches, so repeat calls restart no animation.
        if (listShown == shown) {
            return;
        }
        listShown = shown;
        if (shown) {
            // Progress fades out while the list fades in; without animation any running fade is
            // cleared so visibility switches at once.
            if (animate) {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_out));
                listContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_in));
            } else {
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        } else {
            if (animate) {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_in));
                listContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_out));
            } else {
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        // hadAdapter is read before the field is replaced; only a change from no adapter to one
        // reveals a hidden list.
        boolean hadAdapter = this.adapter != null;
        this.adapter = adapter;
        // With no list yet the adapter is only stored, and ensureList applies it later.
        if (listView != null) {
            listView.setAdapter(adapter);
            // A window token means the view is attached, so the reveal fades; otherwise it
            // switches at once.
            if (!listShown && !hadAdapter && getView().getWindowToken() != null) {
                setListShown(true, true);
            } else if (!listShown && !hadAdapter) {
                setListShown(true, false);
            }
        }
    }

    public void setListShownAnimated(boolean shown) {
        setListShown(shown, true);
    }

    public void setListShown(boolean shown) {
        setListShown(shown, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_content, container, false);
    }

    @Override
    public void onDestroyView() {
        // The pending focus task reads listView, which is nulled next, so it is removed first.
        handler.removeCallbacks(focusRunnable);
        // adapter is kept, so a recreated view gets it back through ensureList.
        listView = null;
        listShown = false;
        listContainer = null;
        progressContainer = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureList();
    }

}
