package com.google.android.gms.common.images;

/**
 * Key of the image cache ImageManager$zza.
 */
final class zzb {
}
