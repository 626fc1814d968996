package com.torch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The flashlight panel's place in the control panel; a plain container.
 */
public class TorchPanel extends FrameLayout {
    public TorchPanel(Context context) {
        super(context);
    }

    public TorchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
