/*
 * Flips the guide screen's agreement flag and updates the tick image, the start button background
 * and whether the start button is clickable, all read back from the new flag value.
 */
package net.talrolor;

import android.view.View;

import com.deedy.file.manager.R;

import guide.ui.GuideActivity;

public class ToggleButtonListener implements View.OnClickListener {
    final GuideActivity owner;

    public ToggleButtonListener(GuideActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        GuideActivity.setAgreeChecked(owner, !GuideActivity.isAgreeChecked(owner));
        if(GuideActivity.isAgreeChecked(owner)) {
            owner.agreeTick.setImageResource(R.drawable.tick_btn_start_pressed);
            GuideActivity.getStartButton(owner).setBackgroundResource(R.drawable.rect_progressbg);
        } else {
            owner.agreeTick.setImageResource(R.drawable.tick_btn_start_default);
            GuideActivity.getStartButton(owner).setBackgroundResource(R.drawable.guide_btn_unable);
        }
        // Clickability follows the flag, so the start button responds only while agreement is
        // ticked.
        GuideActivity.getStartButton(owner).setClickable(GuideActivity.isAgreeChecked(owner));
    }
}
