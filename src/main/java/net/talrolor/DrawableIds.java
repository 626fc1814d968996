/*
 * Exposes a few drawable resource ids as static constants for code that refers to them through
 * this class.
 */
package net.talrolor;

import com.deedy.file.manager.R;

public final class DrawableIds {
    public static final int header_icon_alt = R.drawable.header_icon_alt;
    public static final int status_prompt = R.drawable.status_prompt;
    public static final int status_intro = R.drawable.status_intro;
    public static final int pulse_circle = R.drawable.pulse_circle;
}
