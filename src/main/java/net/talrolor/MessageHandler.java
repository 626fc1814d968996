/*
 * Handler for the storage fragment: message 0 hands the fragment's groups list to its adapter
 * after processCursor has filled it.
 */
package net.talrolor;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final StorageFragment outer;

    MessageHandler(StorageFragment outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                DebugLog.info("0");
                outer.adapter.setGroups(outer.groups);
                break;
        }
    }
}
