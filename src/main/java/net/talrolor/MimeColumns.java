/*
 * Gives the documents provider's mime-type column name a short local name.
 */
package net.talrolor;

import android.provider.DocumentsContract;

public final class MimeColumns {
    public static final String MIME_TYPE = DocumentsContract.Document.COLUMN_MIME_TYPE;

    private MimeColumns() {
    }
}
