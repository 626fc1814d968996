/*
 * Reports each cached bitmap's size to the parent cache as its pixel bytes, and passes removal
 * callbacks on with the key cast to zzb and the values cast to Bitmap.
 */
package com.google.android.gms.common.images;

import android.graphics.Bitmap;

import net.cache.SizeLimitedCache;

final class ImageManager$zza extends SizeLimitedCache {
    // Entry size is the bitmap's pixel data in bytes.
    @Override
    protected final int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        // For example, 400 bytes per row times 100 rows gives 40000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        // These casts throw ClassCastException for a key or value of any other type; null values
        // pass through.
        super.entryRemoved(evicted, (zzb) key, (Bitmap) oldValue, (Bitmap) newValue);
    }
    protected ImageManager$zza() {
        super(0);
    }
}
