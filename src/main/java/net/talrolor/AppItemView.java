/*
 * Builds an icon-over-label cell in code, without a layout file: a 40 dp square icon above a
 * single-line white label of 11 sp, 64 dp wide. setAppInfo keeps the app both as a field and as
 * the view's tag, and AppLaunchClickListener reads that tag to know what to start.
 */
package net.talrolor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.deedy.file.manager.R;

/**
 * An app's icon over its label; its tag is its AppInfo. In edit mode it is marked for removal.
 */
public class AppItemView extends LinearLayout {
    private final ImageView icon;
    private final TextView label;
    private AppInfo appInfo;

    public AppItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = DimenUtil.dpToPx(40);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(11);
        label.setSingleLine();
        // Long labels are cut with an ellipsis at the end, so every cell keeps one line and the
        // same height.
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(DimenUtil.dpToPx(64), LayoutParams.WRAP_CONTENT));
    }

    public void setAppInfo(AppInfo info) {
        appInfo = info;
        setTag(info);
        icon.setImageDrawable(info.getIcon());
        label.setText(info.getLabel());
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setEditMode(boolean editMode) {
        // Resource 0 clears the background, so leaving edit mode removes the mark.
        setBackgroundResource(editMode ? R.drawable.panel_item_edit : 0);
    }
}
