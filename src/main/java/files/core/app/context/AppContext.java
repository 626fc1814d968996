/*
 * Stores itself in a static field in onCreate, and the four accessors all return that field, which
 * is null before onCreate. getStorageInfo is synchronized and creates one StorageInfo lazily, then
 * refreshes it on every call.
 */
package files.core.app.context;

import android.app.Application;
import android.content.Context;

import net.talrolor.StorageInfo;

/**
 * The application: keeps the one instance every screen reaches through the accessors below
 * (the code calls it by four names, all the same object).
 */
public class AppContext extends Application {
    private static AppContext instance;
    private static boolean compact;
    private static StorageInfo storageInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Clears any roots cache when the application is created, so the first getStorageInfo call
        // builds a fresh one.
        storageInfo = null;
    }

    public static AppContext get() {
        return instance;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static AppContext getContext() {
        return instance;
    }

    public static AppContext getAppContext() {
        return instance;
    }

    /** Compact list mode; nothing switches it on, so lists show their full rows. */
    public static boolean isCompact() {
        return compact;
    }

    /** The one roots cache, read again on every call (the screens call this on each resume). */
    public static synchronized StorageInfo getStorageInfo(Context context) {
        if (storageInfo == null) {
            // Built from the application context, so the cache does not hold on to whichever
            // screen asked first.
            storageInfo = new StorageInfo(context.getApplicationContext());
        }
        storageInfo.update();
        return storageInfo;
    }
}
