/*
 * Panel for copying or moving a list of files to a target entry. show stores the files and a move
 * flag in the arguments and puts the panel in the save container under a tag, so find and dismiss
 * can locate it; onCreate reads the files back. The title shows the file count, and the target's
 * name appears once setTarget is called. Confirm forwards files, target and flag to the host, and
 * cancel removes the fragment.
 */
package net.talrolor;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.deedy.file.manager.R;

import java.util.ArrayList;

import files.core.app.context.AppContext;
import browse.ui.BrowseFragment;
import files.model.entry.FileEntry;
import widget.ColorProgressBar;

public class MoveFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = Constants.MOVE_TAG;
    private static final String ARG_MOVE_FLAG = Constants.ARG_MOVE;
    private static final String ARG_FILES = Constants.ARG_DOCS;

    /**
     * Null until setTarget is called; confirm does nothing while it is null.
     */
    private FileEntry target;
    private TextView pathLabel;
    private TextView titleView;
    private ArrayList<FileEntry> files;
    private ImageButton cancelButton;
    private ImageButton confirmButton;
    private ColorProgressBar progressBar;

    /**
     * Returns null when no fragment with this tag is attached.
     */
    public static MoveFragment find(FragmentManager fm) {
        return (MoveFragment) fm.findFragmentByTag(TAG);
    }

    /**
     * Files and flag travel in the arguments bundle, which is saved and restored with the
     * fragment.
     */
    public static void show(FragmentManager fm, ArrayList<FileEntry> files, boolean move) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_FILES, files);
        args.putBoolean(ARG_MOVE_FLAG, move);
        MoveFragment fragment = new MoveFragment();
        fragment.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes whatever sits in the save container, such as a pick panel shown there
        // with PickFragment.show.
        ft.replace(R.id.container_save, fragment, TAG);
        ft.commitAllowingStateLoss();
    }

    public static void dismiss(FragmentManager fm) {
        if (find(fm) != null) {
            fm.beginTransaction().remove(find(fm)).commitAllowingStateLoss();
        }
    }

    /**
     * The target is stored even before the view exists; the label is set only when both label and
     * target are non-null, and onActivityCreated fills it in later otherwise.
     */
    public void setTarget(FileEntry target) {
        this.target = target;
        if (pathLabel != null && this.target != null) {
            pathLabel.setText(target.displayName);
        }
    }

    /**
     * Touches titleView and confirmButton directly, so it may only be called after onCreateView.
     */
    public void setButtonsEnabled(boolean enabled) {
        titleView.setEnabled(enabled);
        confirmButton.setEnabled(enabled);
    }

    /**
     * The confirm button turns INVISIBLE, not GONE, so it keeps its space while the progress bar
     * is shown.
     */
    public void setProgressVisible(boolean visible) {
        confirmButton.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a target set before the view was created, when setTarget could not reach the
        // label.
        if (target != null) {
            pathLabel.setText(target.displayName);
        }
    }

    @Override
    public void onClick(View v) {
        BrowseFragment activity = BrowseFragment.get(this);
        switch (v.getId()) {
            case android.R.id.button1:
                // Confirm is ignored until a target exists, on top of the button starting
                // disabled.
                if (target != null) {
                    // The flag given to show is passed to the host unchanged.
                    boolean move = getArguments().getBoolean(ARG_MOVE_FLAG);
                    activity.onMoveRequested(files, target, move);
                }
                break;
            case android.R.id.button2:
                // Cancel uses commit, unlike dismiss's commitAllowingStateLoss, so it throws if
                // the activity state was already saved.
                getActivity().getFragmentManager().beginTransaction().remove(this).commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments files stays null, and files.size() in onCreateView then throws.
        if (bundle != null) {
            files = bundle.getParcelableArrayList(ARG_FILES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_move, container, false);
        view.findViewById(R.id.background).setBackgroundColor(ColorResolver.getColor(
                AppContext.get(), R.color.color_main));
        cancelButton = (ImageButton) view.findViewById(android.R.id.button2);
        cancelButton.setOnClickListener(this);
        titleView = (TextView) view.findViewById(android.R.id.title);
        // The title is the title prefix, the formatted file count and " in ", with the target name
        // in the separate label after it.
        titleView.setText(Constants.MOVE_TITLE + NameUtils.formatCount(files.size()) + " in ");
        // Title and confirm start disabled until setButtonsEnabled(true) is called.
        titleView.setEnabled(false);
        pathLabel = (TextView) view.findViewById(android.R.id.text1);
        confirmButton = (ImageButton) view.findViewById(android.R.id.button1);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(false);
        progressBar = (ColorProgressBar) view.findViewById(android.R.id.progress);
        // The bar uses the color saved in default preferences under the color key, falling back to
        // the main color when none is stored.
        progressBar.setColor(
                 (PreferenceManager.getDefaultSharedPreferences(AppContext.get().getBaseContext())).getInt(Constants.COLOR_KEY,
                        ColorResolver.getColor(
                                AppContext.get().getBaseContext(), R.color.color_main)));
        return view;
    }

}
