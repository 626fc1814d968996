/*
 * A settings screen with fourteen switches. bindViews gives switches 1 to 5 their state from the
 * default shared preferences and switches 8 to 14 theirs from settings classes. bindListeners then
 * routes every toggle to onCheckedChanged, which writes to the same place the state came from.
 * onCreate also colours or tints the status bar depending on which the device supports.
 */
package dqy.settings;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.deedy.file.manager.R;

import files.core.app.context.AppContext;

import net.talrolor.ScanSettings;
import net.talrolor.AutoStartSettings;
import net.talrolor.ConsentClickListener;
import net.talrolor.CloseClickListener;
import net.talrolor.Constants;
import net.talrolor.StatusBarTinter;
import net.talrolor.DeviceInfo;
import net.talrolor.ExitCleanSettings;
import net.talrolor.WifiSettings;
import net.talrolor.LockCleanSettings;
import net.talrolor.ConsentSettings;
import net.talrolor.NotifySettings;
import net.talrolor.ColorResolver;
import net.talrolor.BaseActivity;

import net.talrolor.ViewUtils;

public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    private SwitchCompat switchAction1;
    private SwitchCompat switchAction2;
    private SwitchCompat switchAction3;
    private SwitchCompat switchAction4;
    private SwitchCompat switchAction5;
    private SwitchCompat switchAction6;
    private SwitchCompat switchAction7;
    private SwitchCompat switchAction8;
    private SwitchCompat switchAction9;
    private SwitchCompat switchAction10;
    private SwitchCompat switchAction11;
    private RelativeLayout consentLayout;
    private RelativeLayout wifiLayout;
    private RelativeLayout lockCleanLayout;
    private RelativeLayout exitCleanLayout;

    private Toolbar toolbar;
    private SwitchCompat switchAction13;
    private SwitchCompat switchAction14;
    private SwitchCompat switchAction12;

    // Load and bind views
    private void bindViews() {
        // Reads the saved state here, before bindListeners attaches any listener, so setting the
        // initial checks does not write back.
        consentLayout =(RelativeLayout)findViewById(R.id.rl_consent);
        wifiLayout =(RelativeLayout)findViewById(R.id.rl_wifi);
        exitCleanLayout =(RelativeLayout)findViewById(R.id.rl_exit_clean);
        lockCleanLayout =(RelativeLayout)findViewById(R.id.rl_lock_clean);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        switchAction1 = (SwitchCompat)findViewById(R.id.cb_action1);
        switchAction2 = (SwitchCompat)findViewById(R.id.cb_action2);
        switchAction3 = (SwitchCompat)findViewById(R.id.cb_action3);
        switchAction4 = (SwitchCompat)findViewById(R.id.cb_action4);
        switchAction5 = (SwitchCompat)findViewById(R.id.cb_action5);
        switchAction6 = (SwitchCompat)findViewById(R.id.cb_action6);
        switchAction7 = (SwitchCompat)findViewById(R.id.cb_action7);
        switchAction8 = (SwitchCompat)findViewById(R.id.cb_action8);
        switchAction9 = (SwitchCompat)findViewById(R.id.cb_action9);
        switchAction10 = (SwitchCompat)findViewById(R.id.cb_action10);
        switchAction11 = (SwitchCompat)findViewById(R.id.cb_action11);
        switchAction12 = (SwitchCompat)findViewById(R.id.cb_action12);
        switchAction13 = (SwitchCompat)findViewById(R.id.cb_action13);
        switchAction14 = (SwitchCompat)findViewById(R.id.cb_action14);

        // Only on devices with a translucent status bar but no status bar colour, the toolbar is
        // offset by the status bar height, through both its top margin and its top padding.
        if(DeviceInfo.supportsTranslucentStatus() && !DeviceInfo.supportsStatusBarColor()) {
            ((LinearLayout.LayoutParams)toolbar.getLayoutParams()).setMargins(0, ViewUtils.getStatusBarHeight(this),0,0);
            toolbar.setPadding(0, ViewUtils.getStatusBarHeight(this),0,0);
        }
        // When nothing is saved yet, switches 1, 3 and 5 default to on and switches 2 and 4 to
        // off.
        switchAction1.setChecked(PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getApplicationContext()).getBoolean(Constants.PREF_ACTION_1,true));
        switchAction2.setChecked(PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getApplicationContext()).getBoolean(Constants.PREF_ACTION_2,false));
        switchAction3.setChecked(PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getApplicationContext()).getBoolean(Constants.PREF_ACTION_3,true));
        switchAction4.setChecked(PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getApplicationContext()).getBoolean(Constants.PREF_ACTION_4,false));
        // Reads through the base context, while onCheckedChanged writes through the application
        // context; both give the default preferences of the same package.
        switchAction5.setChecked(PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getBaseContext()).getBoolean(Constants.PREF_ACTION_5,true));
        switchAction8.setChecked(NotifySettings.isEnabled());
        switchAction9.setChecked(ScanSettings.getInstance().isEnabled());
        switchAction10.setChecked(ConsentSettings.isEnabled());
        switchAction11.setChecked(AutoStartSettings.isEnabled());
        switchAction12.setChecked(WifiSettings.isEnabled());
        switchAction13.setChecked(LockCleanSettings.isEnabled());
        switchAction14.setChecked(ExitCleanSettings.isEnabled());
    }


    // Bind listeners
    private void bindListeners() {
        // Tapping the consent row is handled apart from the consent switch.
        consentLayout.setOnClickListener(new ConsentClickListener(this));
        switchAction1.setOnCheckedChangeListener(this);
        switchAction2.setOnCheckedChangeListener(this);
        switchAction3.setOnCheckedChangeListener(this);
        switchAction4.setOnCheckedChangeListener(this);
        switchAction5.setOnCheckedChangeListener(this);
        switchAction6.setOnCheckedChangeListener(this);
        switchAction7.setOnCheckedChangeListener(this);
        switchAction8.setOnCheckedChangeListener(this);
        switchAction9.setOnCheckedChangeListener(this);
        switchAction10.setOnCheckedChangeListener(this);
        switchAction11.setOnCheckedChangeListener(this);
        switchAction12.setOnCheckedChangeListener(this);
        switchAction13.setOnCheckedChangeListener(this);
        switchAction14.setOnCheckedChangeListener(this);
        // The toolbar's navigation button gets a CloseClickListener built with this activity.
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));
    }

    /**
     * One shared handler for all switches, told apart by view ID; apply() saves preferences in the
     * background without blocking.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()){
            case R.id.cb_action1:
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean(Constants.PREF_ACTION_1, isChecked).apply();
                break;
            case R.id.cb_action2:
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean(Constants.PREF_ACTION_2, isChecked).apply();
                break;
            case R.id.cb_action3:
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean(Constants.PREF_ACTION_3, isChecked).apply();
                break;
            case R.id.cb_action4:
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean(Constants.PREF_ACTION_4, isChecked).apply();
                break;
            case R.id.cb_action5:
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean(Constants.PREF_ACTION_5, isChecked).apply();
                break;
            // Switches 6 and 7 have listeners, but their cases store nothing, and bindViews gives
            // them no saved state.
            case R.id.cb_action6:
                break;
            case R.id.cb_action7:
                break;
            case R.id.cb_action8:
                NotifySettings.setEnabled(isChecked);
                break;
            case R.id.cb_action9:
                ScanSettings.getInstance().setEnabled(isChecked);
                break;
            case R.id.cb_action10:
                ConsentSettings.setEnabled(isChecked);
                break;
            case R.id.cb_action11:
                AutoStartSettings.setEnabled(isChecked);
                break;
            case R.id.cb_action12:
                WifiSettings.setEnabled(isChecked);
                break;
            case R.id.cb_action13:
                LockCleanSettings.setEnabled(isChecked);
                break;
            case R.id.cb_action14:
                ExitCleanSettings.setEnabled(isChecked);
                break;
        }
    }

    /**
     * The colour setup and setTheme run before super.onCreate and setContentView, so the theme is
     * in place before any view is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        applyStatusBarColor();
        if (DeviceInfo.supportsStatusBarColor()) {
            // Lets the window draw the status bar background, so the colour set in
            // applyStatusBarColor can show.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        else if(DeviceInfo.supportsTranslucentStatus()) {
            setTheme(R.style.Theme_Document_Translucent);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        bindViews();
        bindListeners();
    }

    /**
     * Uses the direct status bar colour when the device supports it, otherwise the tinter only
     * when translucent status is supported; on other devices nothing changes.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void applyStatusBarColor(){
        int color = ColorResolver.getColor(this, R.color.color_main);

        if (DeviceInfo.supportsStatusBarColor()){
            getWindow().setStatusBarColor( color);
        }
        else if(DeviceInfo.supportsTranslucentStatus()){
            StatusBarTinter tinter = new StatusBarTinter(this);
            tinter.setTintColor(color);
            tinter.setTintEnabled(true);
        }
    }
}
