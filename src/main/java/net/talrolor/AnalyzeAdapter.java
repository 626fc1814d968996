/*
 * Builds an analysis result list of up to five rows: a storage size header that appears only when
 * analysis info is set, an ad row that appears only when an ad config is set, then a rate row, a
 * transfer row and an app manager row. getItemCount and getItemViewType both derive the layout
 * from which of info and ad are null, so the two must stay in step. onCreateViewHolder maps each
 * view type to a holder, and onBindViewHolder fills that holder. Clicks in the holders reach the
 * listener field through each holder's owner reference.
 */
package net.talrolor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deedy.file.manager.R;

public class AnalyzeAdapter extends RecyclerListAdapter {
  private Context context;
  private AnalyzeInfo info;
  private AdConfig ad;

  OnItemClickListener listener;

  /**
   * Ring colors in the order picture, audio, video, document, app, other, matching the order of
   * the six size labels bound for the header row.
   */
  private int[] colors;

  public AnalyzeAdapter(final Context context) {
    this.context = context;
    this.colors = new int[] { ColorResolver.getColor(context, R.color.circle_picture_color),
        ColorResolver.getColor(context, R.color.circle_audio_color),
        ColorResolver.getColor(context, R.color.circle_video_color),
        ColorResolver.getColor(context, R.color.circle_document_color),
        ColorResolver.getColor(context, R.color.circle_app_color),
        ColorResolver.getColor(context, R.color.circle_other_color) };
  }

  /**
   * Notifies the whole data set because adding or removing the ad changes the row count and shifts
   * the positions of later rows.
   */
  public void setAd(final AdConfig ad) {
    this.ad = ad;
    this.notifyDataSetChanged();
  }

  /**
   * Same whole-list refresh as setAd, since info decides whether the header row exists.
   */
  public void setInfo(final AnalyzeInfo info) {
    this.info = info;
    this.notifyDataSetChanged();
  }

  public void setListener(final OnItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Types are 0 for the size header, 1 for the ad, 2 for rate, 3 for transfer and 4 for the app
   * manager; a missing row moves every later row up one position. For example, with info set and
   * no ad, position 1 is the rate row (type 2); with both null, position 0 is rate. Any position
   * past the listed cases falls to type 4.
   */
  @Override
  public int getItemViewType(final int position) {
    if (this.info == null) {
      if (this.ad == null) {
        switch (position) {
        case 0:
          return 2;
        case 1:
          return 3;
        default:
          return 4;
        }
      } else {
        switch (position) {
        case 0:
          return 1;
        case 1:
          return 2;
        case 2:
          return 3;
        default:
          return 4;
        }
      }
    } else if (this.ad == null) {
      switch (position) {
      case 0:
        return 0;
      case 1:
        return 2;
      case 2:
        return 3;
      default:
        return 4;
      }
    } else {
      switch (position) {
      case 0:
        return 0;
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      default:
        return 4;
      }
    }
  }

  /**
   * Three fixed rows plus one each for info and ad: 3, 4, 4 or 5, which must match the last
   * position getItemViewType can assign.
   */
  @Override
  public int getItemCount() {
    if (this.info == null) {
      if (this.ad == null) {
        return 3;
      } else {
        return 4;
      }
    } else {
      if (this.ad == null) {
        return 4;
      } else {
        return 5;
      }
    }
  }

  /**
   * Types 3 and 4 inflate the same layout and differ only in holder class and in the strings and
   * icon bound later; any type other than 0 to 3 gets an app manager holder.
   */
  @Override
  public ListItemData onCreateViewHolder(final ViewGroup parent, final int viewType) {
    if (viewType == 0) {
      final View view = LayoutInflater.from(this.context).inflate(R.layout.app_header_analyze_result_layout, parent,
          false);
      return new SizeViewHolder(this, view);
    } else if (viewType == 1) {
      final View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.app_analyze_result_ad_layout, parent, false);
      return new AdViewHolder(this, view);
    } else if (viewType == 2) {
      final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_rate_layout, parent, false);
      return new RateViewHolder(this, view);
    } else if (viewType == 3) {
      final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_result_layout, parent,
          false);
      return new TransferViewHolder(this, view);
    } else {
      final View view = LayoutInflater.from(this.context).inflate(R.layout.app_item_result_layout, parent, false);
      return new AppViewHolder(this, view);
    }
  }

  /**
   * Each cast depends on the holder having been created for the same type that position now
   * yields, which holds as long as info and ad change only through the setters that notify.
   */
  @Override
  public void onBindViewHolder(final ListItemData holder, final int position) {
    if (this.getItemViewType(position) == 0) {
      final SizeViewHolder sizeViewHolder = (SizeViewHolder) holder;
      // Type 0 exists only when info is non-null, so info can be read here; the ring is set up
      // only when segments exist, while the six size labels are filled either way.
      if (this.info.getSegments() != null) {
        sizeViewHolder.preview.setTextSize(16.0F);
        sizeViewHolder.preview.setTextColor(ColorResolver.getColor(this.context, R.color.home_card_title_color));

        sizeViewHolder.preview.setRingWidth(10);
        sizeViewHolder.preview.setColors(this.colors);
        sizeViewHolder.preview.setTrackColor(ColorResolver.getColor(this.context, R.color.circle_pre_color));

        sizeViewHolder.preview.setSegments(this.info.getSegments(), this.info.getTotal());
      }
      sizeViewHolder.pictureSize.setText(SizeFormatter.format(this.info.getPictureSize()));
      sizeViewHolder.audioSize.setText(SizeFormatter.format(this.info.getAudioSize()));
      sizeViewHolder.videoSize.setText(SizeFormatter.format(this.info.getVideoSize()));
      sizeViewHolder.documentSize.setText(SizeFormatter.format(this.info.getDocumentSize()));
      sizeViewHolder.appSize.setText(SizeFormatter.format(this.info.getAppSize()));
      sizeViewHolder.otherSize.setText(SizeFormatter.format(this.info.getOtherSize()));
    } else if (this.getItemViewType(position) == 1) {
      final AdViewHolder viewHolder = (AdViewHolder) holder;
      // Clearing first keeps a rebound holder from keeping the views of an earlier ad next to the
      // new one.
      viewHolder.adContainer.removeAllViews();
      AdLoader.renderAd(this.context, this.ad,
          NativeAdHelper.getInstance().createAd(viewHolder.adContainer, Constants.ANALYZE_AD_UNIT_ID,
              R.layout.item_ad_recents_layout, true));
    } else if (this.getItemViewType(position) == 2) {
      final RateViewHolder viewHolder = (RateViewHolder) holder;
      // The app name and the rate title are joined directly, with no separator added here.
      viewHolder.title.setText(this.context.getString(R.string.app_name) + this.context.getString(R.string.rate_title));
    } else if (this.getItemViewType(position) == 3) {
      final TransferViewHolder viewHolder = (TransferViewHolder) holder;
      viewHolder.icon.setImageResource(R.drawable.transfer_icon_result);
      viewHolder.title.setText(this.context.getString(R.string.file_transfer));
      viewHolder.desc.setText(this.context.getString(R.string.transfer_desc));
    } else {
      final AppViewHolder viewHolder = (AppViewHolder) holder;
      viewHolder.icon.setImageResource(R.drawable.app_icon_result);
      viewHolder.title.setText(this.context.getString(R.string.app_manager));
      viewHolder.desc.setText(this.context.getString(R.string.app_desc));
    }
  }
}
