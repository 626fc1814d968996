/*
 * Passes maxSize to LruCache unchanged when it is positive. Otherwise it passes
 * Runtime.maxMemory() / 8, capped at Integer.MAX_VALUE, so a 256 MB heap gives 33554432.
 */
package net.cache;

import android.util.LruCache;

/**
 * An LRU cache bounded by the summed sizeOf of its entries. A max size of 0 or less means no size
 * was given: the budget is then an eighth of the VM's heap, in the unit sizeOf counts (bytes).
 */
public class SizeLimitedCache extends LruCache<Object, Object> {
    public SizeLimitedCache(int maxSize) {
        super(maxSize > 0 ? maxSize : (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
    }
}
