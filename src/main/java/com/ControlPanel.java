/*
 * Full-screen overlay panel that holds a rotating CircularPager and a PageListView, turns them
 * together when dragged around a corner pivot, and opens and closes with animations. addToWindow
 * adds the panel to the WindowManager, loads the pager's apps, applies the layout direction and
 * plays the open animation. Attaching registers screen-off and close-dialog receivers and loads a
 * native ad into container, and detaching undoes both. Touches the pager does not handle, or that
 * land beyond its radius, become drags that end in a snap back, a flip or a close.
 */
package com;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.torch.widget.TorchPanel;
import com.pagelist.widget.PageListView;

import net.talrolor.AdLoader;
import net.talrolor.AdRequest;
import net.talrolor.AdRequestBuilder;
import net.talrolor.NativeViewBinder;
import net.talrolor.ReceiverUtils;
import net.talrolor.OverlayWindowType;
import net.talrolor.PanelIds;
import net.talrolor.PanelLayouts;
import net.talrolor.PanelConstants;
import net.talrolor.AngleMath;
import net.talrolor.ViewUtils;
import net.talrolor.PageButtonClickListener;
import net.talrolor.ScreenOffReceiver;
import net.talrolor.CloseDialogsReceiver;
import net.talrolor.PanelAdListener;
import net.talrolor.PageItemClickListener;
import net.talrolor.FlipUpdateListener;
import net.talrolor.FlipEndListener;
import net.talrolor.ShowUpdateListener;
import net.talrolor.HideUpdateListener;
import net.talrolor.HideEndListener;
import net.talrolor.AppLogger;
import net.talrolor.AppLoggerFactory;

public class ControlPanel extends FrameLayout {
	private static final AppLogger LOG = AppLoggerFactory.getLogger(ControlPanel.class.getSimpleName());

	final View.OnClickListener clickListener = new PageButtonClickListener(this);

	public ControlPanel(Context context) {
		super(context);
		initTouchSlop(context);
	}

	public ControlPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchSlop(context);
	}


	public ControlPanel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initTouchSlop(context);
	}

	private View firstView;
	private View secondView;
	private View thirdView;
	private View pageButton;
	private CircularPager pager;
	private PageListView pageList;
	private PointF pivot = new PointF(0, 0);
	private PointF downPoint = new PointF();
	private PointF upPoint = new PointF();
	private int touchSlop;
	private int pagingTouchSlop;
	private long downTime;
	private float downListDegree, downDegree;
	private ViewGroup container;
	Animator currentAnimator;
	private TorchPanel torchPanel;
	private ValueAnimator showAnimator;
	private ValueAnimator hideAnimator;

	private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);
	private BroadcastReceiver closeDialogsReceiver = new CloseDialogsReceiver(this);

	/**
	 * animateOpen and animateClose test this, so show and hide never run at the same time.
	 */
	private boolean isAnimating() {
		return showAnimator != null && showAnimator.isRunning()
				|| hideAnimator != null && hideAnimator.isRunning();
	}

	private int getPage() {
		return pageList.getPage();
	}

	private int getPageCount() {
		return pageList.getPageCount();
	}

	private void setPage(int page) {
		pageList.setPage(page);
		pager.setPage(page);
	}

	/**
	 * isRtl switches these views to right-to-left layout. The page button and thirdView
	 * are mirrored by a Y rotation in opposite cases.
	 */
	private void applyOrientation(boolean isRtl) {
		ViewUtils.setRtl(secondView, isRtl);
		ViewUtils.setRtl(pager, isRtl);
		ViewUtils.setRtl(pageList, isRtl);
		ViewUtils.setRtl(pageButton, isRtl);
		pageButton.setRotationY(isRtl ? 0 : 180);
		thirdView.setRotationY(isRtl ? 180 : 0);
		// Re-applies the current page's angle, because the sign of each page's angle depends on
		// layout direction.
		pager.setDegree(pager.angleForPage(pager.getPage()));
	}

	public static ViewGroup getContainer(ControlPanel panel) {
		return panel.container;
	}

	/**
	 * A translucent window that fills the screen, is hardware accelerated and is laid out in the
	 * full screen, using the overlay type from OverlayWindowType.
	 */
	public static WindowManager.LayoutParams createWindowParams() {
		return new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				OverlayWindowType.get(),
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);
	}

	public void removeFromWindow() {
		// Only a panel that has a parent is removed, and any failure from the window manager is
		// ignored.
		if (getParent() != null) {
			try {
				WindowManager windowManager = (WindowManager) getContext()
						.getApplicationContext().getSystemService(
								Context.WINDOW_SERVICE);
				windowManager.removeView(this);
			} catch (Exception ignored) {
			}
		}
	}

	public void initTouchSlop(Context context) {
		ViewConfiguration vc = ViewConfiguration.get(context);
		// Scaled for the display; pagingTouchSlop decides whether a release counts as a tap or a
		// swipe.
		touchSlop = vc.getScaledTouchSlop();
		pagingTouchSlop = vc.getScaledPagingTouchSlop();
	}

	private void animateToPage(final int targetPage, long duration) {
		// A flip that is already running wins, so this request is dropped; a target the pager
		// already shows (a zero turn) is dropped too.
		if (currentAnimator != null && currentAnimator.isRunning()) {
			return;
		}
		final float thisAngleStart = pager.getDegree();
		float thisAngleEnd = pager.angleDelta(targetPage, thisAngleStart);
		if (thisAngleEnd == 0) {
			return;
		}
		float pageAngleStart = pageList.getDegree();
		// The list turns by this ratio of the pager's turn, with the opposite sign, matching the
		// drag handling in onTouchEvent.
		float angleRatio = -pageList.getAngle() / pager.getAngle();

		// The animator runs from 0 to the shortest turn; the update listener gets both start
		// degrees and the ratio, and FlipEndListener gets the target page.
		final ValueAnimator flipper = ValueAnimator.ofFloat(0, thisAngleEnd)
				.setDuration(duration);
		flipper.addUpdateListener(new FlipUpdateListener(this, thisAngleStart,
				pageAngleStart, angleRatio));
		flipper.addListener(new FlipEndListener(this, targetPage));

		currentAnimator = flipper;
		currentAnimator.start();
	}

	private void animateFlip(boolean isForward) {
		if (currentAnimator != null && currentAnimator.isRunning()) {
			return;
		}
		// The target page and the turn are both taken from the current page in the same direction,
		// and this flip lasts 300 ms.
		int targetPage = isForward ? AngleMath.nextIndex(getPage(), getPageCount()) : AngleMath.previousIndex(getPage(), getPageCount());

		float degreeStart = pager.getDegree();
		float degreeDelta = isForward ? pager.snapAngle(degreeStart) : pager.snapAngleBack(degreeStart);

		float listStart = pageList.getDegree();
		final float ratio = -pageList.getAngle() / pager.getAngle();

		final ValueAnimator flipper = ValueAnimator.ofFloat(0, degreeDelta)
				.setDuration(300);
		flipper.addUpdateListener(new FlipUpdateListener(this, degreeStart, listStart, ratio));
		flipper.addListener(new FlipEndListener(this, targetPage));

		currentAnimator = flipper;
		currentAnimator.start();
	}

	/**
	 * Asks for a 340×250 native ad placed in the given container, with each ad part mapped to a
	 * view ID in the panel ad layout.
	 */
	public static AdRequest buildAdRequest(Context context, ViewGroup views) {
		return new AdRequestBuilder(context, PanelConstants.AD_PLACEMENT).container(views)
				.size(340, 250).viewBinder(
						new NativeViewBinder(context).layout(PanelLayouts.panelAd)
								.titleId(PanelIds.adTitle).textId(PanelIds.adText)
								.callToActionId(PanelIds.adCallToAction).iconImageId(PanelIds.adIcon)
								.mainImageId(PanelIds.adMainImage).privacyIconId(PanelIds.adPrivacyIcon)
								.mediaViewId(PanelIds.adMedia).adChoicesId(PanelIds.adChoices)
								.sponsoredId(PanelIds.adSponsored)).build();
	}

	void loadAd() {
		AdLoader adLoader = AdLoader.getInstance(getContext());
		adLoader.load(getContext(), buildAdRequest(
				getContext(), container), new PanelAdListener(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent ev) {
		// Only the release of Back is consumed here: it leaves edit mode if the current page is in
		// it, and otherwise closes the panel. Every other key event, including the Back press,
		// goes to the default dispatch.
		boolean ret = true;
		if (ev.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& ev.getAction() == KeyEvent.ACTION_UP) {
			if (pager.isCurrentPageBusy()) {
				pager.clearEditMode();
			} else {
				animateClose();
			}
		} else {
			ret = super.dispatchKeyEvent(ev);
		}
		return ret;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered on attach and unregistered on detach, so the receivers live only while the
		// panel is in a window.
		ReceiverUtils.registerReceiver(getContext(), screenOffReceiver,
				new IntentFilter(Intent.ACTION_SCREEN_OFF));
		ReceiverUtils.registerReceiver(getContext(), closeDialogsReceiver,
				new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		loadAd();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		ReceiverUtils.unregisterReceiver(getContext(), screenOffReceiver);
		ReceiverUtils.unregisterReceiver(getContext(), closeDialogsReceiver);
		if (container != null) {
			container.removeAllViews();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		firstView = findViewById(PanelIds.firstView);
		secondView = findViewById(PanelIds.secondView);
		// thirdView, pager, pageList and pageButton are looked up inside secondView, not in the
		// whole panel.
		thirdView = secondView.findViewById(PanelIds.thirdView);
		pager = (CircularPager) secondView.findViewById(PanelIds.pager);
		pageList = (PageListView) secondView.findViewById(PanelIds.pageList);
		pageList.setOnItemClickListener(new PageItemClickListener(this));
		pageButton = secondView.findViewById(PanelIds.pageButton);
		container = (ViewGroup) findViewById(PanelIds.container);
		// Moves container below the status bar by setting its top margin to the status bar height,
		// keeping the other margins.
		MarginLayoutParams marginLayoutParams = (MarginLayoutParams) container.getLayoutParams();
		marginLayoutParams.setMargins(marginLayoutParams.leftMargin,
				ViewUtils.getStatusBarHeight(getContext()),
				marginLayoutParams.rightMargin,
				marginLayoutParams.bottomMargin);
		container.setLayoutParams(marginLayoutParams);

		torchPanel = (TorchPanel) findViewById(PanelIds.torchPanel);

		pageButton.setOnClickListener(clickListener);

		// The pages are collected here so they exist before layout and before addToWindow calls
		// loadApps.
		pager.collectChildren();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	public TorchPanel getTorchPanel() {
		return torchPanel;
	}

	void toggleOrBack() {
		if (pager.isCurrentPageBusy()) {
			pager.clearEditMode();
		} else {
			animateClose();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		boolean isRtl = ViewUtils.isRtl(secondView);
		// The pivot is the panel's bottom-right corner, or bottom-left right to left; drag angles
		// and the outside test are measured from it, and secondView gets the same corner as its
		// pivot.
		pivot = new PointF(isRtl ? 0 : r - l, b - t);
		secondView.setPivotX(!isRtl ? secondView.getWidth() : 0);
		secondView.setPivotY(secondView.getHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Any touch stops a running flip where it is, so a new drag starts from the current
		// degree.
		if (currentAnimator != null && currentAnimator.isRunning()) {
			currentAnimator.cancel();
		}
		boolean handled = true;
		// A touch counts as outside when its distance from the pivot is more than the pager's
		// width, which serves as the wheel's radius.
		boolean focusOutside = AngleMath.distance(pivot, new PointF(ev.getX(), ev.getY())) > pager.getWidth();
		// The pager gets a copy of the event moved into its own coordinates, and the copy is
		// recycled in finally even if the pager throws.
		MotionEvent fake = MotionEvent.obtain(ev);
		Point basePoint = ViewUtils.getRelativePosition(this, pager);
		fake.offsetLocation(-basePoint.x, -basePoint.y);
		try {
			handled = pager.onTouch(pager, fake) && !focusOutside;
		} finally {
			fake.recycle();
		}
		// Events the pager handles inside the radius go only to the default handling; all other
		// events go through the switch below.
		if (handled) {
			return super.onTouchEvent(ev);
		}

		final boolean isPagerBusy = pager.isCurrentPageBusy();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// The start point, time and both degrees are saved so each move is applied from the
			// start of the drag rather than added up.
			downPoint = new PointF(ev.getX(), ev.getY());
			downTime = System.currentTimeMillis();
			downListDegree = pageList.getDegree();
			downDegree = pager.getDegree();
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			upPoint = new PointF(ev.getX(), ev.getY());
			if (!isPagerBusy) {
				// Outside edit mode, the pager turns by the change in the touch's angle around the
				// pivot, and the list turns by that change scaled by −listAngle / pager angle.
				float diff0 = AngleMath.angle(pivot, downPoint);
				float diff = AngleMath.angle(pivot, upPoint) - diff0;
				pageList.setDegree(downListDegree - pageList.getAngle() * diff
						/ pager.getAngle());
				pager.setDegree(downDegree + diff);
			}
		}
			break;
		case MotionEvent.ACTION_CANCEL:
			animateToPage(getPage(), 50);
			break;
		case MotionEvent.ACTION_UP: {
			upPoint = new PointF(ev.getX(), ev.getY());
			// A release within the paging slop, or any release in edit mode, snaps back in 50 ms;
			// if both the press and the release were outside the radius, it also acts like Back.
			if (AngleMath.isWithinSlop(downPoint, upPoint, pagingTouchSlop) || isPagerBusy) {
				animateToPage(getPage(), 50);
				boolean focusThis = AngleMath.distance(pivot, downPoint) > pager.getWidth();
				focusThis = focusThis && AngleMath.distance(pivot, upPoint) > pager.getWidth();
				if (focusThis) {
					toggleOrBack();
				}
			} else {
				// Left to right, a leftward drag goes forward; right to left, a rightward drag
				// goes forward.
				boolean isForward = upPoint.x > downPoint.x;
				isForward = ViewUtils.isRtl(secondView) ? isForward : !isForward;
				animateFlip(isForward);
			}
		}
			break;
		}
		return super.onTouchEvent(ev);
	}

	public static CircularPager getPager(ControlPanel panel) {
		return panel.pager;
	}

	public static PageListView getPageList(ControlPanel panel) {
		return panel.pageList;
	}

	public static View getFirstView(ControlPanel panel) {
		return panel.firstView;
	}

	public static View getSecondView(ControlPanel panel) {
		return panel.secondView;
	}

	public static void goToPage(ControlPanel panel, int page) {
		panel.setPage(page);
	}

	/**
	 * The value passed as delay is used as the animation's duration.
	 */
	public static void animateToPageOf(ControlPanel panel, int page,
                                       long delay) {
		panel.animateToPage(page, delay);
	}

	public void hide() {
		animateClose();
	}

	public void dismiss() {
		animateClose();
	}

	public void animateOpen() {
		if (!isAnimating()) {
			// The value runs from 0 to 1 over 500 ms with a slight overshoot, and
			// ShowUpdateListener receives each value.
			showAnimator = ValueAnimator.ofFloat(0, 1);
			showAnimator.setDuration(500);
			showAnimator.setInterpolator(new OvershootInterpolator(1.2f));
			showAnimator.addUpdateListener(new ShowUpdateListener(this));
			showAnimator.start();
		}
	}

	public boolean addToWindow(boolean isRtl) {
		boolean done = true;
		// Returns true when the panel already has a parent or when every step succeeded; a failure
		// at any step gives false, even after addView has succeeded.
		if (getParent() == null) {
			done = false;
			try {
				WindowManager windowManager = (WindowManager) getContext()
						.getApplicationContext().getSystemService(
								Context.WINDOW_SERVICE);
				windowManager.addView(this, createWindowParams());
				if (pager != null) {
					// Apps are loaded on every add, so the pages show the store as it is when the
					// panel opens.
					pager.loadApps();
				}
				applyOrientation(isRtl);
				animateOpen();
				done = true;
			} catch (Exception ignored) {
			}
		}
		return done;
	}

	public void animateClose() {
		if (!isAnimating()) {
			// Edit mode is cleared before the value runs from 1 to 0 with anticipate-overshoot;
			// HideEndListener receives the end of the animation.
			pager.clearEditMode();
			hideAnimator = ValueAnimator.ofFloat(1, 0);
			hideAnimator.setDuration(500);
			hideAnimator.setInterpolator(new AnticipateOvershootInterpolator(
					0.9f));
			hideAnimator.addUpdateListener(new HideUpdateListener(this));
			hideAnimator.addListener(new HideEndListener(this));
			hideAnimator.start();
		}
	}
}
