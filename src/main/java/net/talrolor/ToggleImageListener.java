/*
 * Flips the guide screen's option flag and shows the pressed tick image when it becomes checked,
 * the default one when unchecked; unlike the agreement toggle it changes no button.
 */
package net.talrolor;

import android.view.View;

import com.deedy.file.manager.R;

import guide.ui.GuideActivity;

public class ToggleImageListener implements View.OnClickListener {
    final GuideActivity owner;

    public ToggleImageListener(GuideActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        GuideActivity.setOptionChecked(owner, !GuideActivity.isOptionChecked(owner));
        if(GuideActivity.isOptionChecked(owner)) {
            owner.optionTick.setImageResource(R.drawable.tick_btn_start_pressed);
        } else {
            owner.optionTick.setImageResource(R.drawable.tick_btn_start_default);
        }
    }
}
