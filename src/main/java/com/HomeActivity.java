/*
 * Full-screen activity that lists the item repository's groups in a vertical RecyclerView, wires
 * the close and settings buttons, logs an open event and loads a native ad into its container.
 * onCreate sets up the window before the content view, then binds the views before the listeners
 * and the ad request, because both use views found in bindViews.
 */
package com;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.talrolor.AdLoader;
import net.talrolor.AdRequest;
import net.talrolor.AdRequestBuilder;
import net.talrolor.NativeViewBinder;
import net.talrolor.HomeIds;
import net.talrolor.HomeLayouts;
import net.talrolor.CloseClickListener;
import net.talrolor.SettingsClickListener;
import net.talrolor.HomeAdListener;
import net.talrolor.HomeAdapter;
import net.talrolor.HomeConstants;
import net.talrolor.ItemRepository;
import net.talrolor.Analytics;

public class HomeActivity extends Activity {
	private ImageView closeIcon;
	private ImageView settingsIcon;
	private RelativeLayout container;

	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private HomeAdapter adapter;

	private void bindViews() {
		closeIcon = (ImageView) findViewById(HomeIds.closeIcon);
		settingsIcon = (ImageView) findViewById(HomeIds.settingsIcon);
		container = (RelativeLayout) findViewById(HomeIds.container);

		recyclerView = (RecyclerView) findViewById(HomeIds.recyclerView);
		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		adapter = new HomeAdapter(this);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		// The adapter gets the repository's current items before refresh is requested.
		adapter.setGroups(ItemRepository.getInstance().getItems());

		ItemRepository.getInstance().refresh();
	}

	private void bindListeners() {
		closeIcon.setOnClickListener(new CloseClickListener(this));
		settingsIcon.setOnClickListener(new SettingsClickListener(this));
	}

	private void loadAd() {
		AdLoader adLoader = AdLoader.getInstance(this);
		adLoader.load(this, buildAdRequest(HomeConstants.AD_PLACEMENT), new HomeAdListener(this));
	}

	/**
	 * A 300×250 native ad is placed in container, with each ad part mapped to a view ID in the
	 * home ad layout, so container must already be bound.
	 */
	AdRequest buildAdRequest(String placementId) {
		return new AdRequestBuilder(this, placementId)
				.size(300, 250)
				.container(container)
				.viewBinder(new NativeViewBinder(this)
						.layout(HomeLayouts.homeAd)
						.titleId(HomeIds.adTitle)
						.textId(HomeIds.adText)
						.callToActionId(HomeIds.adCallToAction)
						.privacyIconId(HomeIds.adPrivacyIcon)
						.mainImageId(HomeIds.adMainImage)
						.iconImageId(HomeIds.adIcon)
						.mediaViewId(HomeIds.adMedia)
						.adChoicesId(HomeIds.adChoices)
						.sponsoredId(HomeIds.adSponsored))
				.build();
	}

	/**
	 * Static accessors give other classes the adapter and the container.
	 */
	public static HomeAdapter getAdapter(HomeActivity activity) {
		return activity.adapter;
	}

	public static RelativeLayout getContainer(HomeActivity activity) {
		return activity.container;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature has to be requested before setContentView, because Android throws
		// if it is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(HomeLayouts.activityHome);

		bindViews();
		bindListeners();

		// The event is logged on every creation, so a recreated activity logs it again.
		Analytics.logEvent(HomeConstants.OPEN_EVENT);

		loadAd();
	}
}
