/*
 * Array-backed cursor that registers for change notifications on a URI built from the provider's
 * authority and the given path, so content changes signalled there reach observers of this cursor.
 */
package net.talrolor;

import android.net.Uri;

import data.provider.AppContentProvider;

public class ProviderCursor extends ArrayCursor {
    final AppContentProvider provider;

    public ProviderCursor(AppContentProvider provider, String[] columns, String path) {
        super(columns);
        this.provider = provider;
        Uri uri = FileUris.buildUri(AppContentProvider.AUTHORITY, path);
        setNotificationUri(provider.getContext().getContentResolver(), uri);
    }

    @Override
    public void close() {
        super.close();
    }
}
