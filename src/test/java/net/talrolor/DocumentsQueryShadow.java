/*
 * Routes ContentResolver queries for DocumentsProvider authorities through the Bundle query form.
 * The five-argument query forwards to the six-argument one with a null signal. That overload packs
 * the selection, arguments and sort order with createSqlQueryBundle and calls the Bundle overload.
 * Any other provider gets the ShadowContentResolver behaviour unchanged.
 */
package net.talrolor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.provider.DocumentsProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Registered in robolectric.properties: Robolectric passes a DocumentsProvider the old query
 * form, which it refuses; a device passes a Bundle, as this does.
 */
@Implements(ContentResolver.class)
public class DocumentsQueryShadow extends ShadowContentResolver {
    @Implementation
    @Override
    protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        if (getProvider(uri) instanceof DocumentsProvider) {
            // Forwarding here rather than calling super keeps one place that builds the Bundle.
            return query(uri, projection, selection, selectionArgs, sortOrder, null);
        }
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Implementation
    @Override
    protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder, CancellationSignal signal) {
        // The check is repeated so that a direct call of this overload with a signal also gets the
        // Bundle form.
        if (getProvider(uri) instanceof DocumentsProvider) {
            return query(uri, projection,
                    ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), signal);
        }
        return super.query(uri, projection, selection, selectionArgs, sortOrder, signal);
    }
}
