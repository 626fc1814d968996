/*
 * Relays host start and stop events to the retained fragment found in a FragmentManager, and
 * persists an activity state's stack through a ContentResolver. The two notify methods can be
 * called in any order and do nothing when the manager holds no retained fragment.
 */
package net.talrolor;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.fie.mag.activity.BaseActivity;

import state.provider.MediaUris;

public class FragmentHelper {
    private FragmentHost host;

    public FragmentHelper(FragmentHost host) {
        this.host = host;
    }

    public void notifyFragmentStart(FragmentManager fragmentManager) {
        Fragment fragment = RetainedFragment.find(fragmentManager);
        // instanceof also rejects null, so a manager without the fragment is skipped with no
        // error.
        if (fragment instanceof RetainedFragment) {
            ((RetainedFragment) fragment).onHostStart();
        }
    }

    /**
     * Each call stores the encoded stack, with external set to 0, in place of the row saved
     * before for key.
     */
    public void save(Context context, BaseActivity.State state, String key) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The stack is turned into bytes by ConnectionParcelHelper.encode so it fits a single blob
        // column.
        byte[] stateData = ConnectionParcelHelper.encode(state.stack);
        values.clear();
        values.put("stack", stateData);
        values.put("external", 0);
        // The target URI comes from MediaUris.buildStateUri(key); how an existing row is treated
        // is up to the provider behind that URI.
        resolver.insert(MediaUris.buildStateUri(key), values);
    }

    public void notifyFragmentStop(FragmentManager fragmentManager) {
        Fragment fragment = RetainedFragment.find(fragmentManager);
        if (fragment instanceof RetainedFragment) {
            ((RetainedFragment) fragment).onHostStop();
        }
    }
}
