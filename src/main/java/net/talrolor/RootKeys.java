/*
 * Compares root keys with TextUtils.equals, so two nulls count as equal and null against any text
 * does not.
 */
package net.talrolor;

import android.text.TextUtils;

/**
 * Root key comparison for the restored stack.
 */
public class RootKeys {
    public static final String DEFAULT_KEY = "default";

    public static boolean isSame(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
