/*
 * Finds the root that owns a document Uri, by its authority and document id, on a background
 * thread; when the owner is active it marks the state restored and opens that root, or finishes
 * the owner if none matches.
 */
package net.talrolor;

import android.net.Uri;

import browse.ui.BrowseFragment;
import roots.model.info.RootInfo;

public class ResolveUriTask extends BaseTask<Void,Void,RootInfo> {

    final BrowseFragment owner;
    private Uri uri;

    public ResolveUriTask(BrowseFragment browserActivity, Uri uri) {
        this.owner = browserActivity;
        this.uri = uri;
    }

    @Override
    protected RootInfo doInBackground(Void... params) {

        String path = FileUris.getDocumentId(uri);

        return owner.roots.findRoot(uri.getAuthority(),path);
    }

    @Override
    protected void onPostExecute(RootInfo root) {

        if(DeviceInfo.isActive(owner)) {
            owner.state.restored = true;

            if (root != null) {
                owner.openRoot(root, true);
            } else {
                owner.finish();
            }
        }
    }
}
