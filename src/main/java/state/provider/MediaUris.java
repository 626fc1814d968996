/*
 * Builds content Uris for the state table. Uri.Builder.appendPath encodes the key, so a key that
 * contains a slash stays one last segment instead of adding a level.
 */
package state.provider;

import android.content.ContentResolver;
import android.net.Uri;

import data.provider.AppContentProvider;

/**
 * Uris of the saved navigation stacks in AppContentProvider.
 */
public final class MediaUris {
    private MediaUris() {
    }

    /** content://AUTHORITY/state/key, the row of the stack saved for key. */
    public static Uri buildStateUri(String key) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AppContentProvider.AUTHORITY)
                .appendPath(AppContentProvider.TABLE_STATE).appendPath(key).build();
    }
}
