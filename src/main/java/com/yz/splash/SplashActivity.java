/*
 * A full-screen, dimmed splash screen that runs two handler-driven loops after creation, a
 * repeating spinner pulse and a timed series of text steps, while it asks for an ad to be loaded
 * into a banner container and posts a timeout task. Private show methods add views to the root or
 * text layout and animate them through AnimUtil. Public static trigger and getter methods take the
 * activity as an argument, so helper objects built with this activity can reach private members
 * and layouts. The running flag gates both loops, and loaded and message decide what the header
 * and info card show.
 */
package com.yz.splash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.talrolor.AdLoader;
import net.talrolor.AdRequest;
import net.talrolor.AdRequestBuilder;
import net.talrolor.NativeViewBinder;
import net.talrolor.DrawableIds;
import net.talrolor.ViewIds;
import net.talrolor.LayoutIds;
import net.talrolor.StringIds;
import net.talrolor.DelayHandler;
import net.talrolor.TextFadeListener;
import net.talrolor.OverlayFadeListener;
import net.talrolor.FadeInListener;
import net.talrolor.SlideInListener;
import net.talrolor.DelayedRunnable;
import net.talrolor.CloseClickListener;
import net.talrolor.ScaleListener;
import net.talrolor.AdCallback;
import net.talrolor.Keys;
import net.talrolor.Config;
import net.talrolor.Session;
import net.talrolor.AnimUtil;
import net.talrolor.Prefs;
import files.core.app.context.AppContext;
import net.talrolor.DimenUtil;

public class SplashActivity extends Activity
{
   /**
    * Swapped to the intro drawable by showIntroText and to the prompt drawable by showPromptText.
    */
   private ImageView statusIcon;
   /**
    * Counts advanceStep calls made while running and picks the step to show; nothing shown here
    * resets it.
    */
   private int tickCount;
   // Handler message codes: 0 repeats the spinner pulse, 1 advances the text steps
   public static final int MSG_SPINNER = 0;
   public static final int MSG_STEP = 1;
   /**
    * Set true in onCreate and changed from outside through setRunning; startLoading and
    * advanceStep do nothing and stop reposting once it is false.
    */
   private boolean running;
   private ImageView spinner;
   private ImageView closeButton;
   private RelativeLayout textLayout;
   private RelativeLayout iconLayout;
   private RelativeLayout bannerLayout;
   private RelativeLayout rootLayout;
   /**
    * Stays false until the last line of onCreate; showHeader and showInfoCard use their alternate
    * texts only while it is false.
    */
   private boolean loaded;
   /**
    * Taken from the launching intent in onCreate; showInfoCard strips its double quotes and writes
    * the result back here.
    */
   private String message;

   private long startTime;

   /**
    * Carries both loop messages and the timeout task, so onDestroy can clear all of them with one
    * call.
    */
   private Handler handler = new DelayHandler(this);

   /**
    * Posted once in onCreate after the configured timeout.
    */
   private Runnable timeoutTask = new DelayedRunnable(this);

   /**
    * Inflates the header at a 48 dp top margin and swaps in the alternate icon and text when
    * loaded is still false.
    */
   private void showHeader()
   {
       View view = View.inflate(this, LayoutIds.header,null);
       ImageView headImg = (ImageView) view.findViewById(ViewIds.header_icon);
       TextView headTxt = (TextView) view.findViewById(ViewIds.header_text);
       if(!loaded)
       {
           headImg.setImageResource(DrawableIds.header_icon_alt);
           headTxt.setText(getString(StringIds.header_text_alt));
       }
       RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
       params.topMargin = DimenUtil.dpToPx(48);
       rootLayout.addView(view,params);

       // Slides translationY from the root layout's height to 48 dp over 400 ms; SlideInListener
       // is notified through AnimUtil.
       AnimUtil.animate(view,AnimUtil.TRANSLATION_Y,new SlideInListener(this), null,400,new int[]{rootLayout.getHeight(), DimenUtil.dpToPx(48)});
   }

   public static void triggerHeader(SplashActivity instance)
   {
       instance.showHeader();
   }

    public static void triggerLoading(SplashActivity instance)
    {
        instance.startLoading();
    }

    /**
     * Returns the value just assigned, so a caller can set and test the flag in one expression.
     */
    public static boolean setRunning(SplashActivity instance, boolean running)
    {
        return instance.running=running;
    }
    public static RelativeLayout getRootLayout(SplashActivity instance)
    {
        return instance.rootLayout;
    }
    /**
     * Fifth text step; slides in from the text layout's height to 20 dp while fading from 0 to 1,
     * both over 300 ms.
     */
    private void showStepFive()
   {
       TextView tips = new TextView(this);
       tips.setText(getString(StringIds.step_five));
       tips.setTextSize(14);
       tips.setTextColor(Color.WHITE);
       textLayout.addView(tips);
       AnimUtil.animate(tips,AnimUtil.TRANSLATION_Y,
               null, null, 300,
               new int[]{textLayout.getHeight(), DimenUtil.dpToPx(20)});
       AnimUtil.animate(tips,AnimUtil.ALPHA,
               null, null,300,
               0f, 1f);
   }

   /**
    * Switches the status icon to the prompt drawable, then slides the prompt text to 0 and fades
    * it in over 500 ms.
    */
   private void showPromptText()
   {
       statusIcon.setImageResource(DrawableIds.status_prompt);
       TextView textView = new TextView(this);
       textView.setText(getString(StringIds.prompt));
       textView.setTextSize(14);
       textView.setTextColor(Color.WHITE);
       textLayout.addView(textView);
       AnimUtil.animate(textView,AnimUtil.TRANSLATION_Y,
               null, null, 500,
               new int[]{textLayout.getHeight(), 0});
       AnimUtil.animate(textView,AnimUtil.ALPHA,null, null,500,0f, 1f);
   }

    public static void triggerPrompt(SplashActivity instance)
    {
        instance.showPromptText();
    }

    /**
     * Fades the whole text layout from 1 to 0 in 200 ms; OverlayFadeListener receives the
     * animation events.
     */
    private void fadeOutAndEnd()
   {
       AnimUtil.animate(textLayout,AnimUtil.ALPHA,new OverlayFadeListener(this),
               null,
               200,1f, 0f);
   }

    public static RelativeLayout getTextLayout(SplashActivity instance)
    {
        return instance.textLayout;
    }

    private void showStepThree()
   {
       TextView tips = new TextView(this);
       tips.setText(getString(StringIds.step_three));
       tips.setTextSize(14);
       tips.setTextColor(Color.WHITE);
       textLayout.addView(tips);
       AnimUtil.animate(tips,AnimUtil.TRANSLATION_Y,
               null, null, 200,
               new int[]{textLayout.getHeight(), DimenUtil.dpToPx(40)});
       AnimUtil.animate(tips,AnimUtil.ALPHA,
               null, null,200,
               0f, 1f);
   }

    public static RelativeLayout getIconLayout(SplashActivity instance)
    {
        return instance.iconLayout;
    }

    public static void triggerStep(SplashActivity instance)
    {
        instance.advanceStep();
    }

    /**
     * Builds the info card from the stored message, placed 80 dp from the top, with the slogan
     * hidden and the alternate title used only while loaded is false.
     */
    private void showInfoCard()
 {
     final View view = View.inflate(this, LayoutIds.info_card, null);
     RelativeLayout.LayoutParams params = new  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
     params.topMargin = DimenUtil.dpToPx(80);
     TextView slogan = (TextView) view.findViewById(ViewIds.info_slogan);
     TextView infoTxt = (TextView) view.findViewById(ViewIds.info_text);
     TextView suffixText = (TextView) view.findViewById(ViewIds.info_suffix);
     TextView prefixText = (TextView) view.findViewById(ViewIds.info_prefix);
     TextView titleTxt = (TextView) view.findViewById(ViewIds.info_title);
     if(!loaded)
     {
         titleTxt.setText(getString(StringIds.info_title_alt));
     }
     // The prefix and suffix carry the quote marks themselves, so quotes inside the message are
     // removed. For example, say "hi" is shown as: prefix " say hi " suffix.
     prefixText.setText(getString(StringIds.info_prefix)+" \" ");
     suffixText.setText(" \" "+ getString(StringIds.info_suffix));
     slogan.setVisibility(View.GONE);
     // Throws if message is null, that is, if no extra was in the intent.
     message = message.replace("\"","");
     infoTxt.setText(message);
     rootLayout.addView(view, params);
     AnimUtil.animate(view,AnimUtil.TRANSLATION_Y,
             null, null,400,
             new int[]{rootLayout.getHeight(),DimenUtil.dpToPx(80)});
 }

    public static void triggerInfo(SplashActivity instance)
    {
        instance.showInfoCard();
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout; all later
     * methods depend on these fields.
     */
    private void bindViews()
 {
     rootLayout = (RelativeLayout)findViewById(ViewIds.root_layout);
     textLayout = (RelativeLayout)findViewById(ViewIds.text_layout);
     bannerLayout = (RelativeLayout)findViewById(ViewIds.banner_layout);
     iconLayout = (RelativeLayout)findViewById(ViewIds.icon_layout);
     closeButton = (ImageView)findViewById(ViewIds.close_button);
     // With no Config loaded, the close button is kept INVISIBLE, so it still takes up its space
     // in the layout.
     boolean closeVisible = Config.current != null ? Config.current.isCloseVisible() : false;
     if(closeVisible)
     {
         closeButton.setVisibility(View.VISIBLE);
     }else {
         closeButton.setVisibility(View.INVISIBLE);
     }
     statusIcon = (ImageView)findViewById(ViewIds.status_icon);
     spinner = (ImageView)findViewById(ViewIds.spinner);
 }

    /**
     * First text shown; swaps the status icon to the intro drawable and fades the text in over 500
     * ms, with FadeInListener notified.
     */
    private void showIntroText()
 {
     statusIcon.setImageResource(DrawableIds.status_intro);
     TextView textView = new TextView(this);
     textView.setText(getString(StringIds.intro));
     textView.setTextSize(14);
     textView.setTextColor(Color.WHITE);
     textLayout.addView(textView);
     AnimUtil.animate(textView,AnimUtil.ALPHA,new FadeInListener(this),
             null,500,
             0f, 1f);
 }

    public static void triggerIntro(SplashActivity instance)
    {
        instance.showIntroText();
    }

    private void showStepOne()
    {
        TextView tips = new TextView(this);
        tips.setText(getString(StringIds.step_one));
        tips.setTextSize(14);
        tips.setTextColor(Color.WHITE);
        textLayout.addView(tips);
        AnimUtil.animate(tips,AnimUtil.TRANSLATION_Y,
                null, null, 500,
                new int[]{textLayout.getHeight(), 0});
        AnimUtil.animate(tips,AnimUtil.ALPHA,
                null, null,500,
                0f, 1f);
    }

    /**
     * Fades the text layout out in 200 ms between steps three and five; TextFadeListener receives
     * the events.
     */
    private void fadeOutTextLayout()
 {
     AnimUtil.animate(textLayout,AnimUtil.ALPHA,new TextFadeListener(this),
             null,200,1f, 0f);
 }

    private void showStepTwo()
   {
       TextView tips = new TextView(this);
       tips.setText(getString(StringIds.step_two));
       tips.setTextSize(14);
       tips.setTextColor(Color.WHITE);
       textLayout.addView(tips);
       AnimUtil.animate(tips,AnimUtil.TRANSLATION_Y,
               null, null, 300,
               new int[]{textLayout.getHeight(), DimenUtil.dpToPx(20)});
       AnimUtil.animate(tips,AnimUtil.ALPHA,
               null, null, 300,
               0f, 1f);
   }

    /**
     * One tick of the step loop; each call raises tickCount and runs the matching step, then
     * schedules the next tick 800 ms later.
     */
    private void advanceStep()
    {
        if(running)
        {
            tickCount++;
            // Ticks 1 to 3 add text, 4 fades the layout, 5 adds text and 6 fades out and ends.
            // From tick 7 on no case matches, but the loop keeps reposting while running.
            switch(tickCount)
            {
                case 1:
                {
                    showStepOne();
                    break;
                }
                case 2:
                {
                    showStepTwo();
                    break;
                }
                case 3:
                {
                    showStepThree();
                    break;
                }
                case 4:
                {
                    fadeOutTextLayout();
                    break;
                }
                case 5:
                {
                    showStepFive();
                    break;
                }
                case 6:
                {
                    fadeOutAndEnd();
                    break;
                }
            }
            handler.sendEmptyMessageDelayed(MSG_STEP, 800);
        }
    }

    /**
     * One pulse: a 50 dp circle is added at 53 dp by 49 dp, grows from 1.0 to 2.5 and fades from 1
     * to 0 over 1000 ms, while the spinner turns once in 600 ms.
     */
    private void showSpinner()
{
    ImageView bgImage = new ImageView(this);
    bgImage.setBackgroundResource(DrawableIds.pulse_circle);
    RelativeLayout.LayoutParams srcParams = new RelativeLayout.LayoutParams(DimenUtil.dpToPx(50), DimenUtil.dpToPx(50));
    srcParams.leftMargin = DimenUtil.dpToPx(53);
    srcParams.topMargin = DimenUtil.dpToPx(49);
    rootLayout.addView(bgImage, srcParams);

    AnimUtil.animate(bgImage,AnimUtil.SCALE, null, null, 1000, 1.0f, 2.5f );
    // ScaleListener gets the circle view, so the pulse's own view is available when the fade's
    // events arrive.
    AnimUtil.animate(bgImage,AnimUtil.ALPHA, new ScaleListener(this, bgImage), null, 1000, 1.0f, 0.0f );
    AnimUtil.animate(spinner,AnimUtil.ROTATION, null, new LinearInterpolator(), 600, new int[]{0, 360});
}

    /**
     * One tick of the spinner loop; the next MSG_SPINNER is sent 600 ms later, matching one
     * spinner turn, so pulses of 1000 ms overlap.
     */
    private void startLoading()
    {
        if(running)
        {
            showSpinner();
            handler.sendEmptyMessageDelayed(MSG_SPINNER, 600);
        }
    }

    private void bindCloseButton()
    {
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Requests a 300 by 250 ad rendered into bannerLayout, binding each native ad part to a view
     * ID in the native ad layout; bannerLayout must already be bound.
     */
    AdRequest buildAdRequest(String unitId)
{
    return new AdRequestBuilder(this, unitId)
            .setSize(300, 250)
            .setContainer(bannerLayout)
            .setViewBinder(new NativeViewBinder(this)
                    .setLayoutId(LayoutIds.native_ad)
                    .setTitleId(ViewIds.ad_title)
                    .setBodyId(ViewIds.ad_body)
                    .setIconId(ViewIds.ad_icon)
                    .setMediaId(ViewIds.ad_media)
                    .setCallToActionId(ViewIds.ad_call_to_action)
                    .setChoicesId(ViewIds.ad_choices)
                    .setRatingId(ViewIds.ad_rating)
                    .setSponsoredId(ViewIds.ad_sponsored)
                    .setAdvertiserId(ViewIds.ad_advertiser))
            .build();
}

    /**
     * Loads through the shared AdLoader with the fixed ad unit key; results go to AdCallback built
     * with this activity.
     */
    public void loadAd()
{
    AdLoader.getInstance(this).load(this, buildAdRequest(Keys.AD_UNIT), new AdCallback(this));
}

    /**
     * The order matters: the window feature must be requested before setContentView, views are
     * bound before the close listener, and both loops start 500 ms after creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().getDecorView().setBackgroundColor(Color.parseColor("#4d000000"));
    setContentView(LayoutIds.activity_splash);
    bindViews();
    bindCloseButton();
    // Records whether the ad unit was already ready at startup as "1" or "0" before a new load is
    // started.
    boolean isAdReady = AdLoader.getInstance(AppContext.getContext()).isReady(Keys.AD_UNIT);
    if(isAdReady)
    {
        Prefs.put(Keys.AD_READY, "1");
    } else {
        Prefs.put(Keys.AD_READY, "0");
    }
    running = true;
    startTime = System.currentTimeMillis();
    // Falls back to 20 seconds when no Config exists, so the task is posted after 20 * 1000 =
    // 20000 ms.
    int timeout = Config.current != null ? Config.current.getTimeoutSeconds() : 20;
    handler.postDelayed(timeoutTask, timeout * 1000);
    handler.sendEmptyMessageDelayed(MSG_SPINNER, 500);
    handler.sendEmptyMessageDelayed(MSG_STEP, 500);
    Intent intent = getIntent();
    if(intent!=null)
    {
        message = intent.getStringExtra(Keys.EXTRA_MESSAGE);
        Session.getInstance().setMessage(message);
    }
    // The show count is read and then written back one higher, for example from 2 to 3.
    Session.getInstance().markShown();
    int num = Session.getInstance().getShowCount();
    Session.getInstance().setShowCount(num+1);
    loadAd();
    // Set only after loadAd is called, so anything that runs inside onCreate still sees false.
    loaded = true;
}

    @Override
    protected void onDestroy()
{
    // The loops and the timeout end with the screen.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
}
}
