/*
 * Delayed task that reruns the storage fragment's whole load when run.
 */
package net.talrolor;

class RefreshTask implements Runnable {
    final StorageFragment outer;

    RefreshTask(StorageFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.startLoading();
    }
}
