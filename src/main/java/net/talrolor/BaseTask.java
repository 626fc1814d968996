package net.talrolor;

import android.os.AsyncTask;

/**
 * The app's background tasks.
 */
public abstract class BaseTask<P, Q, R> extends AsyncTask<P, Q, R> {
}
