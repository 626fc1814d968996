/*
 * Runs the loader synchronously on whatever thread executes it. It groups the result through
 * StorageFragment.groupRecents into a fresh list, then stores that list on the repository.
 */
package net.talrolor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Loads and groups the recent media on a worker thread, then hands the groups to the repository.
 */
class ReloadTask implements Runnable {
    final ItemRepository owner;
    final HomeLoader loader;

    ReloadTask(ItemRepository owner, HomeLoader loader) {
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public void run() {
        List<FileGroup> groups = new ArrayList<>();
        // A new empty list and map are passed on each run, so no grouping state carries over
        // between reloads.
        StorageFragment.groupRecents(loader.loadInBackground(), new ArrayList<FileEntry>(),
                new LinkedHashMap<String, List<FileEntry>>(), groups);
        ItemRepository.setItems(owner, groups);
    }
}
