/*
 * Loads a content Uri into an ImageView as a downsampled bitmap. with and load only record the
 * resolver and the Uri; into does the work. It clears the view, decodes on one shared background
 * thread, and posts the bitmap back to the main thread. The view's tag links the two threads: a
 * result is set only if the tag still holds the Uri it was decoded for.
 */
package net.talrolor;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A minimal image loader: into() decodes the Uri as a thumbnail on a worker thread and sets it on
 * the main thread. The view's tag holds the Uri it waits for, so a recycled view drops a stale
 * result.
 */
public class ImageLoader {
    /**
     * A single thread shared by every loader, so decodes run one after another in the order they
     * were requested.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int DEFAULT_SIZE = 256;

    private final ContentResolver resolver;
    /**
     * Set by load and read once by into, so a later load on the same loader does not affect a
     * request already started.
     */
    private Uri uri;

    private ImageLoader(Context context) {
        this.resolver = context.getContentResolver();
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(Uri uri) {
        this.uri = uri;
        return this;
    }

    public void into(final ImageView view) {
        final Uri target = uri;
        // Tagging and clearing happen at once on the calling thread. The old image and any older
        // pending result are dropped, even when the new Uri is null.
        view.setTag(target);
        view.setImageDrawable(null);
        if (target == null) {
            return;
        }
        // A view not yet laid out reports 0 by 0, so the target falls back to 256; it is never
        // below 256.
        final int size = Math.max(Math.max(view.getWidth(), view.getHeight()), DEFAULT_SIZE);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(target, size);
                // After a failed decode the view keeps the empty drawable set above.
                if (bitmap == null) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** Reads the bounds first, then decodes with the power of two that brings it near size. */
    Bitmap decode(Uri target, int size) {
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            in = resolver.openInputStream(target);
            BitmapFactory.decodeStream(in, null, options);
            // The bounds pass consumes the stream, so it is closed and a fresh one is opened for
            // the real decode.
            IoUtils.closeQuietly(in);
            int sample = 1;
            // Example: a 2000 by 1500 image with size 256 stops at sample 4, because halving again
            // would make the width 250, below 256. The decoded bitmap is then 500 by 375.
            while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
                sample *= 2;
            }
            // Fresh options drop inJustDecodeBounds so the second pass returns pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = resolver.openInputStream(target);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
