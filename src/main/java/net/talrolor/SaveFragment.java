/*
 * Lets the user name and save a file, passing the work to the BrowseFragment found from this
 * fragment. show() places the fragment under TAG with a default name and the initial text in its
 * arguments. onCreateView binds the views, fills the name field from the arguments and starts with
 * save disabled. setEntry switches to saving an existing entry. A save click either saves that
 * entry or saves under the typed text, and a cancel click removes the fragment.
 */
package net.talrolor;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.deedy.file.manager.R;

import files.core.app.context.AppContext;

import files.model.entry.FileEntry;

import browse.ui.BrowseFragment;

public class SaveFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = Constants.SAVE_TAG;
    private static final String ARG_DEFAULT = Constants.ARG_DEFAULT;
    private static final String ARG_TEXT = Constants.ARG_TEXT;

    private ProgressBar progressBar;
    private ImageButton saveButton;
    private ImageButton cancelButton;
    private EditText nameField;
    boolean dirty;
    /**
     * When not null, a save click writes this entry instead of using the typed name.
     */
    FileEntry entry;


    /**
     * Attached to the name field in onCreateView.
     */
    private TextWatcher textWatcher = new SaveNameWatcher(this);

    public static SaveFragment find(FragmentManager fm){
        // Returns null when no fragment with TAG is attached. A different fragment type under that
        // tag would throw ClassCastException.
        return (SaveFragment)fm.findFragmentByTag(TAG);
    }

    public static void show(FragmentManager fm, String defaultName, String text) {
        Bundle args = new Bundle();
        args.putString(ARG_DEFAULT, defaultName);
        args.putString(ARG_TEXT, text);

        SaveFragment sf = new SaveFragment();
        sf.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        // The tag lets find() locate the fragment later. replace drops any fragment already in
        // container_save.
        ft.replace(R.id.container_save, sf, TAG);
        ft.commitAllowingStateLoss();
    }

    public void setEntry(FileEntry entry) {
        this.entry = entry;

        // Needs the view to exist, since this writes to nameField. A null entry only clears the
        // field, leaving the text and dirty unchanged.
        if (this.entry != null) {
            // Stores the name in the arguments too, so a recreated view shows the entry's name
            // rather than the old text.
            getArguments().putString(ARG_TEXT, entry.displayName);
            dirty = true;

            nameField.setText(entry.displayName);
        }
    }

    public void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    public void setLoading(boolean loading){
        saveButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        // While loading, the save button is INVISIBLE and keeps its space. When idle, the progress
        // bar is GONE and collapses.
        progressBar.setVisibility(loading?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
        BrowseFragment browser = BrowseFragment.get(this);
        switch (v.getId()) {
            case android.R.id.button1:
                if(entry!=null) browser.save(entry);
                else {
                    // If NameUtils extracts no name from the typed text, the default name from the
                    // arguments is used. The typed text itself is passed on unchanged as the path.
                    String defaultName=getArguments().getString(ARG_DEFAULT);
                    String path = nameField.getText().toString();
                    String name = NameUtils.extractName(path);
                    if (TextUtils.isEmpty(name)) name=defaultName;
                    browser.saveAs(name, path);
                }
                break;
            case android.R.id.button2:
                Activity ac = getActivity();
                // Cancel removes this fragment from the activity.
                ac.getFragmentManager().beginTransaction().remove(this).commit();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_save, container, false);
        // Tints the background with the main color through ColorResolver.
        v.findViewById(R.id.background).setBackgroundColor(ColorResolver.resolveColor(AppContext.getContext(),R.color.color_main));

        cancelButton = (ImageButton) v.findViewById(android.R.id.button2);
        cancelButton.setOnClickListener(this);

        nameField = (EditText) v.findViewById(android.R.id.title);
        nameField.addTextChangedListener(textWatcher);
        nameField.setText(getArguments().getString(ARG_TEXT));

        saveButton = (ImageButton) v.findViewById(android.R.id.button1);
        saveButton.setOnClickListener(this);
        // Save starts disabled whatever the initial text is.
        saveButton.setEnabled(false);

        progressBar = (ProgressBar) v.findViewById(android.R.id.progress);

        return v;
    }

}
