/*
 * Exposes ten R.string resource ids as int constants of one class, each holding the same id as its
 * R.string namesake.
 */
package net.talrolor;

import com.deedy.file.manager.R;

public final class StringIds {
    public static final int header_text_alt = R.string.header_text_alt;
    public static final int step_one = R.string.step_one;
    public static final int step_two = R.string.step_two;
    public static final int step_three = R.string.step_three;
    public static final int step_five = R.string.step_five;
    public static final int prompt = R.string.prompt;
    public static final int intro = R.string.intro;
    public static final int info_title_alt = R.string.info_title_alt;
    public static final int info_prefix = R.string.info_prefix;
    public static final int info_suffix = R.string.info_suffix;
}
