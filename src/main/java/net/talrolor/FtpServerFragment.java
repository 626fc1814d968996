/*
 * Shows the FTP server's state on screen and starts or stops the server through broadcasts. show()
 * attaches the fragment with the root stored in its arguments. onViewCreated binds the views, and
 * onActivityCreated then fills the path, user name and password from the NetworkConnection found
 * for that root. onResume queries the current running state and then registers two receivers,
 * which onPause unregisters. Clicks send start or stop broadcasts. The receivers call back into
 * updateStatus and setTextOrHide to redraw the status, address and warning.
 */
package net.talrolor;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.deedy.file.manager.R;

import network.model.connection.NetworkConnection;

import roots.model.info.RootInfo;

public class FtpServerFragment extends Fragment implements View.OnClickListener {

    /**
     * Read from the arguments in onActivityCreated and null before that.
     */
    private RootInfo root;
    /**
     * Both receivers are created once in the constructor, so onResume registers and onPause
     * unregisters the same instances.
     */
    private BroadcastReceiver ftpStateReceiver;
    private BroadcastReceiver connectivityReceiver;

    //region Views
    private Button actionButton;
    /**
     * Package-private, like warningView, so that FtpStateReceiver can write the warning text
     * directly.
     */
    TextView addressView;
    private TextView usernameView;
    private TextView passwordView;
    private TextView statusView;
    private TextView pathView;
    TextView warningView;
    //endregion


    private void sendStartBroadcast() {
        // Delivery is limited to this app's package. The fragment's arguments, including the root,
        // travel as extras.
        Intent i = new Intent(FtpServerUtil.ACTION_START_FTP).setPackage(getActivity().getPackageName());
        i.putExtras(getArguments());
        getActivity().sendBroadcast(i);
    }

    public FtpServerFragment(){
        super();

        connectivityReceiver = new ConnectivityReceiver(this);
        ftpStateReceiver = new FtpStateReceiver(this);
    }

    //region Static
    public static void show(FragmentManager fm, RootInfo root) {
        FtpServerFragment sf = new FtpServerFragment();
        Bundle args = new Bundle();
        // onActivityCreated reads the root back under this key. The fragment has no other source
        // for it.
        args.putParcelable("root", root);
        sf.setArguments(args);

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_directory, sf);
        // Lets the commit go through even after state has been saved. The cost is that the change
        // can be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }
    //endregion

    //region Functions
    void setTextOrHide(TextView v, String text) {
        v.setText(text);
        // Null or empty text sets the view to GONE, so it takes no layout space. Any other text
        // makes it visible.
        v.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
    //endregion

    //region Events
    final void updateStatus(boolean isRunning) {
        // When running, show the address from FtpServerUtil and offer stop. When stopped, clear
        // and hide both the address and any warning, and offer start.
        if (isRunning) {
            setTextOrHide(addressView, FtpServerUtil.getAddress(getActivity()));
            statusView.setText(getString(R.string.ftp_status_running));
            actionButton.setText(R.string.stop_ftp);
        }
        else {
            setTextOrHide(addressView, "");
            setTextOrHide(warningView, "");
            statusView.setText(getString(R.string.ftp_status_not_running));
            actionButton.setText(R.string.start_ftp);
        }
    }


    final void sendStopBroadcast() {
        Intent i = new Intent(FtpServerUtil.ACTION_STOP_FTP).setPackage(getActivity().getPackageName());
        i.putExtras(getArguments());
        getActivity().sendBroadcast(i);
    }

    private void refreshStatus() {
        // Queries the state directly, so the screen is correct even if start or stop broadcasts
        // arrived while the receivers were unregistered.
        updateStatus(FtpServerUtil.isRunning(getActivity()));
    }
    //endregion

    //region Override
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps this instance across configuration changes instead of recreating it.
        this.setRetainInstance(true);

        root = getArguments().getParcelable("root");

        // Runs after onViewCreated, so the text views filled below are already bound.
        NetworkConnection connection = NetworkConnection.findByHostAndPath(getActivity(), root);

        pathView.setText(connection.getPath());
        usernameView.setText(connection.getUserName());
        passwordView.setText(connection.getPassword());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action:
                // A running server is stopped. A stopped one is started only when Wi-Fi is
                // connected. Otherwise a warning is shown and no broadcast is sent.
                if (!FtpServerUtil.isRunning(getActivity())) {
                    if (FtpServerUtil.isWifiConnected(getActivity())) {
                        sendStartBroadcast();
                    }
                    else {
                        setTextOrHide(warningView, getString(R.string.ftp_no_wifi));
                    }
                }
                else {
                    sendStopBroadcast();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_server, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Must mirror the registrations in onResume, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(connectivityReceiver);
        getActivity().unregisterReceiver(ftpStateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes before registering, so the first state shown comes from a direct query rather
        // than from waiting for a broadcast.
        refreshStatus();
        getActivity().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Started, stopped and error broadcasts all go to FtpStateReceiver, which decides what to
        // show.
        IntentFilter ftpReceiverFilter = new IntentFilter();
        ftpReceiverFilter.addAction(FtpServerUtil.ACTION_FTP_STARTED);
        ftpReceiverFilter.addAction(FtpServerUtil.ACTION_FTP_STOPPED);
        ftpReceiverFilter.addAction(FtpServerUtil.ACTION_FTP_ERROR);

        getActivity().registerReceiver(ftpStateReceiver, ftpReceiverFilter);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        statusView = (TextView) v.findViewById(R.id.status);
        usernameView = (TextView) v.findViewById(R.id.username);
        passwordView = (TextView) v.findViewById(R.id.password);
        pathView = (TextView) v.findViewById(R.id.path);
        addressView = (TextView) v.findViewById(R.id.address);
        warningView = (TextView) v.findViewById(R.id.warning);

        actionButton = (Button) v.findViewById(R.id.action);
        // The button's clicks reach onClick, which handles them under R.id.action.
        actionButton.setOnClickListener(this);
    }
    //endregion
}
