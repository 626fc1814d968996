/*
 * A dialog with no title whose two buttons receive the listeners set on it. The listeners are read
 * in onCreate, so they must be set before the dialog is first shown.
 */
package net.talrolor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.deedy.file.manager.R;

/**
 * The video page's promo: a message with an accept and a decline button.
 */
public class PromoDialog extends Dialog {
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public PromoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_promo);
        // A listener set after onCreate is never attached, and a null listener leaves the button
        // without a handler.
        findViewById(R.id.promo_positive).setOnClickListener(positiveListener);
        findViewById(R.id.promo_negative).setOnClickListener(negativeListener);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void setNegativeListener(View.OnClickListener listener) {
        this.negativeListener = listener;
    }
}
