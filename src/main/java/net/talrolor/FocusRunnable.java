/*
 * Posted task that tells the fragment's list view a focusable view is now available.
 */
package net.talrolor;

class FocusRunnable implements Runnable {
    final ListContentFragment outer;

    FocusRunnable(ListContentFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.listView.focusableViewAvailable(outer.listView);
    }
}
