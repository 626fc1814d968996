/*
 * In onCreate, a stored guide-shown flag makes it show the full ad and launch through
 * GuideActions, returning before any layout is set. Otherwise it inflates the guide and builds the
 * agreement text with clickable spans. It then wires the two ticks and the start button to
 * listener classes. Those listeners read and change the two checked flags and reach the button and
 * launcher through the static accessors.
 */
package guide.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.deedy.file.manager.R;

import net.talrolor.GroupTypes;
import net.talrolor.PrefUtils;
import net.talrolor.GuideActions;
import net.talrolor.GuideHost;
import net.talrolor.ToggleButtonListener;
import net.talrolor.ToggleImageListener;
import net.talrolor.StartClickListener;

/**
 * The launcher: agree to the privacy policy, choose the option, then start the main screen.
 * Once the guide was shown, later starts go straight on to the main screen.
 */
public class GuideActivity extends Activity implements GuideHost {
    public ImageView agreeTick;
    public ImageView optionTick;
    public String agreeKey = "guide_agree";
    /**
     * Both choices start checked.
     */
    private boolean agreeChecked = true;
    private boolean optionChecked = true;
    private View startButton;
    private GuideActions launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launcher = new GuideActions(this);
        if (PrefUtils.getBoolean(this, GroupTypes.KEY_GUIDE_SHOWN, false)) {
            launcher.showFullAd();
            launcher.launch(this);
            // Returning here skips setContentView, so the view fields stay null on this path.
            return;
        }
        setContentView(R.layout.activity_guide);
        agreeTick = (ImageView) findViewById(R.id.iv_agree_tick);
        optionTick = (ImageView) findViewById(R.id.iv_option_tick);
        startButton = findViewById(R.id.btn_start);
        TextView tvAgree = (TextView) findViewById(R.id.tv_agree);
        tvAgree.setText(launcher.createClickableText(getString(R.string.guide_agree), R.color.color_main, this));
        // LinkMovementMethod is what lets the clickable spans in the text react to taps.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        agreeTick.setOnClickListener(new ToggleButtonListener(this));
        optionTick.setOnClickListener(new ToggleImageListener(this));
        startButton.setOnClickListener(new StartClickListener(this));
    }

    /**
     * Static accessors through which the tick and start listeners read and change this activity's
     * state.
     */
    public static boolean isAgreeChecked(GuideActivity g) {
        return g.agreeChecked;
    }

    public static void setAgreeChecked(GuideActivity g, boolean checked) {
        g.agreeChecked = checked;
    }

    public static boolean isOptionChecked(GuideActivity g) {
        return g.optionChecked;
    }

    public static void setOptionChecked(GuideActivity g, boolean checked) {
        g.optionChecked = checked;
    }

    public static View getStartButton(GuideActivity g) {
        return g.startButton;
    }

    public static GuideActions getLauncher(GuideActivity g) {
        return g.launcher;
    }
}
