package net.talrolor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.deedy.file.manager.R;

import roots.model.info.RootInfo;
import app.circle.ColorCircleView;

/**
 * Holds one shortcut root's row. The constructor finds the icon, colored circle and title and
 * attaches a click listener once, and bind fills them from the owner adapter's list at the given
 * position.
 */
public class ShortcutViewHolder extends ListItemData {

    private RootInfo file;
    private final ImageView iconView;
    private final ColorCircleView iconBackground;
    private final TextView titleView;
    final ShortcutsAdapter owner;


    public ShortcutViewHolder(ShortcutsAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        itemView.setOnClickListener(new ShortcutClickListener(this, owner));

        iconView = (ImageView) itemView.findViewById(android.R.id.icon);
        iconBackground = (ColorCircleView) itemView.findViewById(R.id.icon_background);
        titleView = (TextView) itemView.findViewById(android.R.id.title);
    }

    public void bind(int position) {
        file = owner.items.get(position);

        // A null root in the list leaves the row's views as they were.
        if (file != null) {
            iconBackground.setVisibility(View.GONE);
            iconBackground.setColor(ColorResolver.resolve(owner.context, file.color));
            iconView.setImageResource(file.getIconRes());

            // A root whose title equals the toggle_messages string is labeled Transfer instead of
            // its own title.
            if (owner.context.getString(R.string.toggle_messages).equals(file.title)) {
                titleView.setText("Transfer");
            } else {
                titleView.setText(file.title);
            }
        }
    }
}
