/*
 * Base for services that run work on their own background thread. onCreate starts a
 * background-priority HandlerThread and asks the subclass for a handler on its looper. Each start
 * intent picks a network connection, by its root extra or by type, then posts a message with arg1
 * 1. Destruction posts arg1 2.
 */
package net.talrolor;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import network.model.connection.NetworkConnection;
import roots.model.info.RootInfo;

public abstract class WorkerService extends Service {
	private NetworkConnection connection;

	private Looper looper;
	private ServiceHandler handler;
	private RootInfo root;

	public RootInfo getRoot() {
		return root;
	}

	abstract public Object getRunningState();
	
	abstract public ServiceHandler createHandler(Looper looper, WorkerService service);
	
	abstract public boolean startWork();
	
	
	abstract public void stopWork();
	
	public NetworkConnection getConnection() {
		return connection;
	}
	
	
	/**
	 * Logs, then broadcasts the FTP error action for receivers to react to.
	 */
	protected void reportError(Exception e) {
		ErrorLogger.log(e);
		Intent intent = new Intent(FtpServerUtil.ACTION_FTP_ERROR);
	    sendBroadcast(intent);
	}
	


	@Override
	public IBinder onBind(Intent intent) {
		// Binding gives no interface; the service is driven only by start commands.
		return null;
	}

	@Override
	public void onCreate() {
		HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();

		looper = thread.getLooper();
		handler = createHandler(looper, this);
	}

	@Override
	public void onDestroy() {
		Message msg = handler.obtainMessage();
		msg.arg1 = 2;
		handler.sendMessage(msg);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int status = START_STICKY;
		
		// The system passes a null intent when restarting a sticky service; nothing is posted
		// then.
		if(intent == null) {
			status = START_REDELIVER_INTENT;
		}
		else {
			// getExtras must be non-null; a missing root falls back to lookup by type.
			root = intent.getExtras().getParcelable("root");
			if(root == null) {
				connection = NetworkConnection.findByType(getApplicationContext());
			}
			else {	
				connection = NetworkConnection.findByHostAndPath(getApplicationContext(), root);
			}
	
			Message msg = handler.obtainMessage();
			msg.arg1 = 1;
			handler.sendMessage(msg);
		}
		
		return status;
	}
}
