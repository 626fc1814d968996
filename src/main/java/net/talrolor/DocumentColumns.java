/*
 * Holds the column names HomeLoader uses to tag recent document rows with their provider authority
 * and root id.
 */
package net.talrolor;

/**
 * The columns HomeLoader adds to each recent document row: where the row came from.
 */
public final class DocumentColumns {
    public static final String AUTHORITY = "android:authority";
    public static final String ROOT_ID = "android:rootId";

    private DocumentColumns() {
    }
}
