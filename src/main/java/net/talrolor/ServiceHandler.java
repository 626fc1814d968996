/*
 * Runs start and stop requests for a WorkerService on the given Looper, choosing the action from
 * each message's arg1. A start proceeds only when no work is running, and both paths broadcast an
 * intent carrying the service root so receivers learn the new state. A successful start without a
 * root also shows a toast with the server address.
 */
package net.talrolor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.deedy.file.manager.R;

import java.lang.ref.WeakReference;

public class ServiceHandler extends Handler {
    /**
     * The weak reference keeps queued messages from holding the service alive; messages that
     * arrive after it is collected are dropped.
     */
    private final WeakReference<WorkerService> serviceRef;

    public ServiceHandler(Looper looper, WorkerService service) {
        super(looper);
        serviceRef = new WeakReference<>(service);
    }

    private void broadcastAction(WorkerService service, String action) {
        Intent intent = new Intent(action);
        Bundle extras = new Bundle();
        extras.putParcelable("root", service.getRoot());
        intent.putExtras(extras);
        service.sendBroadcast(intent);
    }

    /**
     * Does nothing when getRunningState() returns non-null.
     */
    protected void handleStart(WorkerService service) {
        if (service.getRunningState() == null) {
            // Needs both startWork to return true and a non-null running state afterwards;
            // otherwise the service stops itself.
            if (service.startWork() && service.getRunningState() != null) {
                broadcastAction(service, FtpServerUtil.ACTION_FTP_STARTED);
                if (service.getRoot() == null) {
                    Context ctx = service.getApplicationContext();
                    Toast.makeText(ctx,
                        ctx.getString(R.string.ftp_notif_title) + " \n " +
                        String.format(ctx.getString(R.string.ftp_notif_text), FtpServerUtil.getAddress(ctx)),
                        Toast.LENGTH_LONG).show();
                }
            } else {
                service.stopSelf();
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        WorkerService service = serviceRef.get();
        if (service == null) return;
        // A value of 1 starts, 2 stops, and any other arg1 is ignored.
        switch (msg.arg1) {
            case 1:
                handleStart(service);
                break;
            case 2:
                handleStop(service);
                break;
        }
    }

    protected void handleStop(WorkerService service) {
        if (service.getRunningState() != null) {
            service.stopWork();
        }
        // stopSelf and the stopped broadcast run even when nothing was running.
        service.stopSelf();
        broadcastAction(service, FtpServerUtil.ACTION_FTP_STOPPED);
    }
}
