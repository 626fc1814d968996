package net.talrolor;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.deedy.file.manager.R;

import java.util.Locale;

import files.model.entry.FileEntry;

/**
 * Bottom button that picks the current target. It stays hidden until a target is set.
 */
public class PickFragment extends Fragment {
    public static final String TAG = Constants.PICK_TAG;

    private View pickView;
    private Button button;
    /**
     * Package-visible so PickClickListener reads it at click time. It may be null.
     */
    FileEntry target;
    private CharSequence label;

    private View.OnClickListener clickListener = new PickClickListener(this);

    public static void show(FragmentManager fm) {
        PickFragment pick = new PickFragment();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_save, pick, TAG);
        ft.commitAllowingStateLoss();
    }

    public static PickFragment find(FragmentManager fm) {
        return (PickFragment) fm.findFragmentByTag(TAG);
    }

    /**
     * A null target hides the button. Otherwise the label fills the upper-cased menu_select
     * template, so "Select ^1" with "Music" gives "SELECT Music". Before the view exists, the
     * target and label are stored and shown once it is created.
     */
    public void setTargetWithLabel(FileEntry target, CharSequence label) {
        this.target = target;
        this.label = label;
        if (pickView != null) {
            if (this.target != null) {
                pickView.setVisibility(View.VISIBLE);
                Locale locale = getResources().getConfiguration().locale;
                String template = getString(R.string.menu_select).toUpperCase(locale);
                button.setText(TextUtils.expandTemplate(template, label));
            } else {
                pickView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pickView = inflater.inflate(R.layout.fragment_pick, container, false);

        button = (Button) pickView.findViewById(android.R.id.button1);
        button.setOnClickListener(clickListener);

        // Starts hidden unless a target was set before the view existed.
        setTargetWithLabel(target, label);
        return pickView;
    }

}
