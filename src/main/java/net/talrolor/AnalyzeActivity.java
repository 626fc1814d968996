/*
 * In onCreate it inflates the layout and hands the recycler view an adapter with an item click
 * listener. It then starts AnalyzeTask on this activity and requests a native ad for the
 * analyzer's ad unit. When an ad is delivered, AnalyzeAdListener puts it into this same adapter
 * through getAdapter.
 */
package net.talrolor;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.deedy.file.manager.R;

/**
 * The storage analyzer, opened from the home card: usage by category, an ad, and the rate,
 * transfer and app-manager rows.
 */
public class AnalyzeActivity extends BaseAppActivity {
    /** The main screen's request; RESULT_OK asks it to open the FTP server (the transfer row). */
    public static final int REQUEST_ANALYZE = 48;
    private AnalyzeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analyze);
        adapter = new AnalyzeAdapter(this);
        adapter.setListener(new AnalyzeItemClickListener(this));
        ((RecyclerView) findViewById(R.id.recyclerview)).setAdapter(adapter);
        new AnalyzeTask(this).execute();
        NativeAdHelper.getInstance().loadAd(Constants.ANALYZE_AD_UNIT_ID, R.layout.item_ad_recents_layout,
                new AnalyzeAdListener(this));
    }

    /**
     * Lets AnalyzeAdListener reach the adapter it fills with the ad.
     */
    static AnalyzeAdapter getAdapter(AnalyzeActivity a) {
        return a.adapter;
    }
}
