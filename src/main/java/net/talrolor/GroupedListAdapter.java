package net.talrolor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import roots.model.info.RootInfo;

/**
 * Sorts a collection of roots into the groups of an expandable list and serves them as groups and
 * children. populateGroups walks the roots once and puts each into the bucket of the first test it
 * passes. It then merges buckets into at most five groups in a fixed order: main, folder, other,
 * extra and shortcut. updateData repeats this and notifies the list. Each child draws itself
 * through ChildItem.getView, and group headers get a fresh GroupItemView on every call.
 */
public class GroupedListAdapter extends BaseExpandableListAdapter {

    final List<GroupItem> groups = new ArrayList<>();

    public GroupedListAdapter(Context context, Collection<RootInfo> paths, Intent intent) {
        populateGroups(paths);
    }

    private void populateGroups(Collection<RootInfo> paths) {
        // Built in a local list and copied into the field only at the end, so the field changes
        // only after all buckets are merged.
        List<GroupItem> groups = new ArrayList<>();

        List<ChildItem> applications = new ArrayList<>();
        List<ChildItem> fixedShortcuts = new ArrayList<>();
        List<ChildItem> bookmarks = new ArrayList<>();
        List<ChildItem> recents = new ArrayList<>();
        List<ChildItem> music = new ArrayList<>();
        List<ChildItem> images = new ArrayList<>();
        List<ChildItem> newRecents = new ArrayList<>();
        List<ChildItem> folders = new ArrayList<>();
        List<ChildItem> storages = new ArrayList<>();
        List<ChildItem> archive = new ArrayList<>();
        List<ChildItem> hidden = new ArrayList<>();
        List<ChildItem> videos = new ArrayList<>();
        List<ChildItem> documents = new ArrayList<>();
        List<ChildItem> system = new ArrayList<>();
        List<ChildItem> cloud = new ArrayList<>();
        List<ChildItem> downloads = new ArrayList<>();
        List<ChildItem> shortcuts = new ArrayList<>();

        // Tests run in this order and the first match wins, so a root that is both an image and
        // hidden lands only in images; a root matching no test is dropped.
        for (RootInfo entry : paths) {
            if (entry.isImage()) {
                images.add(new FileChildItem(entry));
            } else if (entry.isVideo()) {
                // Only the first video root is kept; later ones are skipped.
                if (videos.size() == 0) {
                    videos.add(new FileChildItem(entry));
                }
            } else if (entry.isAudio()) {
                music.add(new FileChildItem(entry));
            } else if (entry.isDocument()) {
                documents.add(new FileChildItem(entry));
            } else if (entry.isApk()) {
                applications.add(new FileChildItem(entry));
            } else if (entry.isArchive()) {
                archive.add(new FileChildItem(entry));
            } else if (entry.isHidden()) {
                hidden.add(new FileChildItem(entry));
            } else if (RootInfo.isSystem(entry)) {
                system.add(new FileChildItem(entry));
            } else if (RootInfo.isCloud(entry)) {
                cloud.add(new FileChildItem(entry));
            } else if (RootInfo.isDownload(entry)) {
                downloads.add(new FileChildItem(entry));
            } else if (RootInfo.isShortcut(entry)) {
                shortcuts.add(new FileChildItem(entry));
            } else if (RootInfo.isRecent(entry)) {
                // Recent entries are split by isNew: new ones go to newRecents, the rest to
                // bookmarks.
                if (entry.isNew()) {
                    newRecents.add(new FileChildItem(entry));
                } else
                    bookmarks.add(new FileChildItem(entry));
            } else if (RootInfo.isStorage(entry)) {
                // Marked storage roots are left out of every group.
                if (!entry.isMarked()) {
                    storages.add(new FileChildItem(entry));
                }
            } else if (RootInfo.isFolder(entry)) {
                folders.add(new FileChildItem(entry));
            }
        }


        // Order inside the main group: images, then bookmarks, new recents, hidden entries,
        // applications and documents.
        if (!images.isEmpty() || !bookmarks.isEmpty() || !applications.isEmpty() || !documents.isEmpty()) {
            images.addAll(bookmarks);
            images.addAll(newRecents);
            images.addAll(hidden);
            images.addAll(applications);
            images.addAll(documents);

            // New recents or hidden roots alone do not create the main group, since the test above
            // checks only images, bookmarks, applications and documents; then they are dropped.
            groups.add(new GroupItem(Constants.TYPE_MAIN, images));
        }

        // Music follows the folders in the folder group; with no folders, music alone still forms
        // it, so two audio roots and no folders give a folder group of two.
        if (!folders.isEmpty()) {
            folders.addAll(music);

            groups.add(new GroupItem(Constants.TYPE_FOLDER, folders));
        } else if (!music.isEmpty()) {
            groups.add(new GroupItem(Constants.TYPE_FOLDER, music));
        }

        // Archive roots appear only after storage roots; with no unmarked storage root, archives
        // are dropped.
        if (!storages.isEmpty()) {
            if (!archive.isEmpty()) {
                storages.addAll(archive);
            }
            groups.add(new GroupItem(Constants.TYPE_OTHER, storages));
        }
        // The video entry, rooted storage and network roots share one group; the shortcut folders
        // appear only with the download folder.
        if (!system.isEmpty() || !cloud.isEmpty()) {
            videos.addAll(system);
            videos.addAll(cloud);
            groups.add(new GroupItem(Constants.TYPE_EXTRA, videos));
        } else if (!videos.isEmpty()) {
            // With no system or cloud roots, the one kept video root, if any, forms the extra
            // group by itself.
            groups.add(new GroupItem(Constants.TYPE_EXTRA, videos));
        }


        // One download root and three shortcut roots give a shortcut group of four, with the
        // download first.
        if (!downloads.isEmpty()) {
            downloads.addAll(shortcuts);
            groups.add(new GroupItem(Constants.TYPE_SHORTCUT, downloads));
        }


        // Clearing and refilling keeps the same list object, which the final field requires.
        this.groups.clear();
        this.groups.addAll(groups);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Reports that not every item is enabled, although isChildSelectable below returns true
        // for each child.
        return false;
    }

    public void updateData(Collection<RootInfo> paths) {
        populateGroups(paths);
        notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions and hasStableIds is false, so ids shift whenever updateData regroups.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Each child builds or reuses its own row view, so the row layout is decided by the
        // ChildItem subclass.
        ChildItem item = (ChildItem) getChild(groupPosition, childPosition);
        return item.getView(convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupItem item = (GroupItem) getGroup(groupPosition);
        // A new GroupItemView wraps the group on every call, with convertView passed along for
        // reuse.
        return new GroupItemView(item).getView(convertView, parent);
    }
}
