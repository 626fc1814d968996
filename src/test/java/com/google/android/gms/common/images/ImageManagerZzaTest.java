/*
 * Checks that ImageManager$zza sizes its entries by bitmap bytes and evicts the least recently
 * used entry once a 1000-byte limit is set.
 */
package com.google.android.gms.common.images;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageManagerZzaTest {
    private static Bitmap bitmap() {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888); // 400 bytes
    }

    @Test
    public void evictsTheLeastRecentlyUsedBitmapsByByteSize() {
        ImageManager$zza cache = new ImageManager$zza();
        zzb a = new zzb(), b = new zzb(), c = new zzb();
        cache.put(a, bitmap());
        assertEquals(400, cache.size());
        assertNotNull(cache.get(a)); // super(0) still keeps bitmaps

        // Two 400-byte bitmaps fit in 1000 bytes, but a third would make 1200, so one is evicted.
        // Reading a after b was added makes b the oldest, so b goes and the size is 800.
        cache.resize(1000);
        cache.put(b, bitmap());
        cache.get(a);
        cache.put(c, bitmap());
        assertNull(cache.get(b));
        assertNotNull(cache.get(a));
        assertEquals(800, cache.size());
        assertEquals(1, cache.evictionCount());
    }
}
