package net.talrolor;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.deedy.file.manager.R;

/**
 * Looks up the views of one recent group row once, so HomeAdapter can set the date header,
 * timeline circle, path text and image strip on each bind. Clicks on the card go to a
 * RecentClickListener, which maps this holder's position to a group index.
 */
class RecentViewHolder extends ListItemData {

    final HomeAdapter owner;
    private View line1;
    private View line2;
    View circleView;
    TextView dateView;
    TextView pathView;
    RecyclerView imageRecycler;
    CardView cardView;
    LinearLayout dateLayout;
    View lineCircle;


    public RecentViewHolder(HomeAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        line1 = itemView.findViewById(R.id.line1);
        line2 = itemView.findViewById(R.id.line2);

        circleView = itemView.findViewById(R.id.iv_circle);
        lineCircle = itemView.findViewById(R.id.line_circle_1);
        dateLayout = (LinearLayout) itemView.findViewById(R.id.ll_date);
        cardView = (CardView) itemView.findViewById(R.id.card_view);
        dateView = (TextView) itemView.findViewById(R.id.tv_date);
        pathView = (TextView) itemView.findViewById(R.id.tv_path);
        imageRecycler = (RecyclerView) itemView.findViewById(R.id.img_recycler);

        // The listener is attached once here; the group index is worked out only when clicked, so
        // it stays correct after the row is rebound to another group.
        cardView.setOnClickListener(new RecentClickListener(this, owner));
    }
}
