package net.talrolor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deedy.file.manager.R;

import java.util.ArrayList;
import java.util.List;

import files.core.app.context.AppContext;
import roots.model.info.RootInfo;

/**
 * Drives the home screen's recycler list: an optional storage header, an ad row, then one row per
 * recent image group. With storageInfo set, position 0 is the storage header and 1 the ad; without
 * it the ad is at 0. toDataIndex subtracts these header rows to reach the groups list. The setters
 * for groups, ad config and storage info redraw the whole list. The listener setters only store
 * the listener, either for later binds or, for the package-visible storage and recent listeners,
 * for the view holders' click listeners to read at click time.
 */
public class HomeAdapter extends RecyclerListAdapter {
    private static final int VIEW_TYPE_STORAGE = 0;
    private static final int VIEW_TYPE_AD = 1;
    private static final int VIEW_TYPE_GROUP = 2;

    private Context context;

    /**
     * Null is allowed and counts as zero groups through groupSize.
     */
    private List<FileGroup> groups;
    /**
     * Read by getItemCount and kept in step with groups only by setGroups, so a list changed in
     * place is not seen until setGroups is called again.
     */
    private int groupSize;
    private StorageInfo storageInfo;
    private AdConfig adConfig;
    private OnImageClickListener imageListener;
    /**
     * Package-visible so StorageClickListener and AnalyzeClickListener can read it when clicked.
     */
    OnItemClickListener storageListener;
    /**
     * Package-visible for RecentClickListener, which reads it at click time.
     */
    OnItemPositionClickListener recentListener;
    private OnItemPositionClickListener shortcutListener;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    public void setGroups(List<FileGroup> fileGroupsList) {
        this.groups = fileGroupsList;
        this.groupSize = this.groups != null ? groups.size() : 0;
        notifyDataSetChanged();
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
        notifyDataSetChanged();
    }

    /**
     * Stored only; it reaches image rows when they are next bound, so already-bound rows keep the
     * old listener until the list redraws.
     */
    public void setImageListener(OnImageClickListener listener) {
        this.imageListener = listener;
    }

    public void setStorageListener(OnItemClickListener storageListener) {
        this.storageListener = storageListener;
    }

    /**
     * Applied when the storage header is next bound; nothing redraws here.
     */
    public void setShortcutListener(OnItemPositionClickListener shortcutListener) {
        this.shortcutListener = shortcutListener;
    }

    public void setStorageInfo(StorageInfo storageInfo) {
        this.storageInfo = storageInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (storageInfo == null) {
            return position == 0 ? VIEW_TYPE_AD : VIEW_TYPE_GROUP;
        } else {
            return position == 0 ? VIEW_TYPE_STORAGE : position == 1 ? VIEW_TYPE_AD : VIEW_TYPE_GROUP;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the ad and, with storage info, one for the header: 3 groups with
        // storage info give 5 rows.
        return storageInfo == null ? groupSize + 1 : groupSize + 2;
    }

    @Override
    public ListItemData onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_STORAGE) {
            View view = LayoutInflater.from(context).inflate(R.layout.app_header_home_layout, parent, false);
            return new StorageViewHolder(this, view);
        } else if (viewType == VIEW_TYPE_AD) {
            View view = LayoutInflater.from(context).inflate(R.layout.recents_ad_layout, parent, false);
            return new HomeAdViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.app_item_home_layout, parent, false);
            return new RecentViewHolder(this, view);
        }
    }

    @Override
    public void onBindViewHolder(ListItemData holder, int position) {
        // The type is recomputed from the position, so each cast below matches the holder that
        // onCreateViewHolder made for that type.
        if (getItemViewType(position) == VIEW_TYPE_STORAGE) {

            StorageViewHolder h = (StorageViewHolder) holder;

            if (storageInfo != null) {
                RootInfo entry = storageInfo.getStorageRoot();

                h.percentView.setTextSize(13);
                h.percentView.setTextColor(ColorResolver.resolve(context, R.color.home_card_title_color));
                h.percentView.setTrackColor(ColorResolver.resolve(context, R.color.process_color));

                if (entry != null) {

                    // An error text or negative free space shows an empty gauge and zero sizes
                    // instead of computing a percentage.
                    if (!TextUtils.isEmpty(entry.error) || entry.freeSpace < 0) {

                        h.percentView.setPercent(0);
                        h.summaryView.setText("0 GB");
                        h.totalView.setText("0 GB");
                    } else {

                        try {
                            // Multiplying used space by 100 before dividing keeps integer
                            // precision: total 200 and free 50 give 150 * 100 / 200 = 75. A zero
                            // total throws ArithmeticException, which the catch below turns into
                            // the zeroed display.
                            Long percent = (entry.totalSpace - entry.freeSpace) * 100L / entry.totalSpace;

                            h.percentView.setPercent(percent.intValue());

                            h.summaryView.setText(SizeFormatter.format(entry.totalSpace - entry.freeSpace));
                            h.totalView.setText(SizeFormatter.format(entry.totalSpace));
                        } catch (Exception e) {
                            h.percentView.setPercent(0);
                            h.summaryView.setText("0 GB");
                            h.totalView.setText("0 GB");
                        }
                    }
                } else {
                    h.percentView.setPercent(0);
                    h.summaryView.setText("0 GB");
                    h.totalView.setText("0 GB");
                }
                // A new ShortcutsAdapter is made on each bind from the current storage info's
                // shortcut list.
                ArrayList<RootInfo> list = storageInfo.getShortcutRoots();
                ShortcutsAdapter adapter = new ShortcutsAdapter(context, list);
                h.shortcutsRecycler.setAdapter(adapter);

                if (shortcutListener != null) {
                    adapter.setShortcutListener(shortcutListener);
                }
            }
        } else if (getItemViewType(position) == VIEW_TYPE_AD) {
            HomeAdViewHolder h = (HomeAdViewHolder) holder;

            // Without ad config the ad row stays in the count but collapses to nothing.
            if (adConfig == null) {
                h.cardView.setVisibility(View.GONE);
            } else {
                h.cardView.setVisibility(View.VISIBLE);
                // Clearing first keeps a reused ad row from holding the previous ad's views
                // alongside the new one.
                h.adLayout.removeAllViews();

                AdLoader.renderAd(context, adConfig, NativeAdHelper.getInstance().createAd(h.adLayout, Constants.AD_PLACEMENT, R.layout.item_ad_recents_layout, true));
            }

        } else {
            RecentViewHolder h = (RecentViewHolder) holder;

            // With storage info, position 2 maps to group 0.
            int index = toDataIndex(position);

            // The first group always shows its date in the main color and hides the connecting
            // line by its circle.
            if (index == 0) {

                h.lineCircle.setVisibility(View.INVISIBLE);
                h.dateLayout.setVisibility(View.VISIBLE);
                h.circleView.setBackgroundResource(R.drawable.circle_color_main);
                h.dateView.setTextColor(ColorResolver.resolve(context, R.color.color_main));
                h.dateView.setText(groups.get(index).getDate());

            } else {

                h.lineCircle.setVisibility(View.VISIBLE);
                // A group with the same date as the group before it hides the date header, so
                // consecutive groups from one day sit under one date; the first group of a new
                // date uses the gray style.
                if (groups.get(index).getDate().equals(groups.get(index - 1).getDate())) {
                    h.dateLayout.setVisibility(View.GONE);
                } else {

                    h.dateLayout.setVisibility(View.VISIBLE);
                    h.circleView.setBackgroundResource(R.drawable.circle_color_gray);
                    h.dateView.setTextColor(ColorResolver.resolve(context, R.color.home_card_desc_color));
                    h.dateView.setText(groups.get(index).getDate());
                }
            }

            String path = groups.get(index).getPath();
            // Drops everything up to the first slash: DCIM/Camera gives Camera, and a path with no
            // slash is shown whole because indexOf returns -1 and the start becomes 0.
            String folderName = path.substring(path.indexOf("/") + 1);

            // Count, then the singular string for zero or one file or the plural otherwise, then
            // the folder name.
            h.pathView.setText(groups.get(index).getFiles().size() + (groups.get(index).getFiles().size() <= 1 ? AppContext.getAppContext().getString(R.string.image_from) : AppContext.getAppContext().getString(R.string.images_from)) + folderName);

            // Each bind makes a new image adapter and passes it this group's index, so image
            // clicks can report which group they came from.
            RecentImageAdapter adapter = new RecentImageAdapter(context);
            h.imageRecycler.setAdapter(adapter);
            adapter.setImages(groups.get(index).getFiles(), index);

            if (imageListener != null) {
                adapter.setImageListener(imageListener);
            }
        }
    }

    public void setRecentListener(OnItemPositionClickListener listener) {
        this.recentListener = listener;
    }

    // Maps an adapter position to a group index, skipping the header rows.
    int toDataIndex(int viewIndex) {

        // With storage info the header and ad take positions 0 and 1, so position 4 gives index 2;
        // without it only the ad is skipped.
        return viewIndex - (storageInfo == null ? 1 : 2);
    }

}
