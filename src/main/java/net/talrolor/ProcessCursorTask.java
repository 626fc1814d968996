/*
 * Runnable that groups one loaded cursor result into the storage fragment's lists, meant to run
 * off the loader's callback thread.
 */
package net.talrolor;

class ProcessCursorTask implements Runnable {
    final LoadCallbacks outer;
    final CursorResult result;

    ProcessCursorTask(LoadCallbacks outer, CursorResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        outer.outer.processCursor(result);
    }
}
