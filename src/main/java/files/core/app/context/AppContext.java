package files.core.app.context;

import android.app.Application;

/**
 * The application: keeps the one instance every screen reaches through the accessors below
 * (the code calls it by four names, all the same object).
 */
public class AppContext extends Application {
    private static AppContext instance;
    private static boolean compact;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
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
}
