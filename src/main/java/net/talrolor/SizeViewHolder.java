/*
 * Holds the storage header row's ring preview and the six size labels for pictures, audio, video,
 * documents, apps and other, each found by id once at construction. AnalyzeAdapter configures the
 * ring and writes formatted sizes into the labels on each bind.
 */
package net.talrolor;

import android.view.View;
import android.widget.TextView;

import com.deedy.file.manager.R;

import app.ui.widget.CircularProgressView;

class SizeViewHolder extends ListItemData {

  final AnalyzeAdapter owner;

  CircularProgressView preview;
  TextView pictureSize;
  TextView audioSize;
  TextView videoSize;
  TextView documentSize;
  TextView appSize;
  TextView otherSize;

  public SizeViewHolder(final AnalyzeAdapter owner, final View view) {
    super(view);

    this.owner = owner;
    this.preview = (CircularProgressView) view.findViewById(R.id.cp);
    this.pictureSize = (TextView) view.findViewById(R.id.tv_picture_size);
    this.audioSize = (TextView) view.findViewById(R.id.tv_audio_size);
    this.videoSize = (TextView) view.findViewById(R.id.tv_video_size);
    this.documentSize = (TextView) view.findViewById(R.id.tv_document_size);
    this.appSize = (TextView) view.findViewById(R.id.tv_app_size);
    this.otherSize = (TextView) view.findViewById(R.id.tv_other_size);
  }
}
