package net.talrolor;

import android.support.v4.util.ArrayMap;

/**
 * A memory-compact map (array-backed, for the few keys a multimap holds).
 */
public class CompactMap<K, V> extends ArrayMap<K, V> {
}
