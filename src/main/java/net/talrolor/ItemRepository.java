/*
 * Keeps the last loaded home groups in a lazily created singleton. refresh starts a new thread
 * running ReloadTask with a fresh HomeLoader, and setItems is the hook that replaces the stored
 * list. getItems returns whatever list was stored last, starting with an empty one.
 */
package net.talrolor;

import java.util.ArrayList;
import java.util.List;

import files.core.app.context.AppContext;

/**
 * The home overlay's groups: the storage root's recent media, grouped as the main screen's home
 * list groups them. It holds the groups last loaded; refresh() reloads them in the background for
 * the next time the list is shown.
 */
public class ItemRepository {
    private static ItemRepository instance;
    /**
     * Volatile because other threads read it while a reload may replace it; the list is swapped as
     * a whole, not edited in place.
     */
    private volatile List<FileGroup> items = new ArrayList<>();

    public static synchronized ItemRepository getInstance() {
        if (instance == null) {
            instance = new ItemRepository();
        }
        return instance;
    }

    public List<FileGroup> getItems() {
        return items;
    }

    public void refresh() {
        AppContext context = AppContext.get();
        // Each call starts a separate thread, and nothing stops two refreshes from running at
        // once.
        new Thread(new ReloadTask(this, new HomeLoader(context, AppContext.getStorageInfo(context), null))).start();
    }

    static void setItems(ItemRepository repository, List<FileGroup> items) {
        repository.items = items;
    }
}
