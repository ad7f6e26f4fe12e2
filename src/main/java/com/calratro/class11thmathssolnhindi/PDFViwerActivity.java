/*
 * Displays one PDF chosen on the list screen, with a banner ad, and an interstitial ad shown on
 * leaving. onCreate takes the file path and display name from the starting intent, then passes
 * them and this activity through calls chained on pdfView. b records the page number in
 * currentPage and puts the name and page into the title. The same activity listens to both ads: a
 * successful load resets the retry counter, and a failed load schedules another interstitial
 * request. onBackPressed either shows a ready interstitial or closes, and onAdHidden closes the
 * screen once that ad is dismissed.
 */
package com.calratro.class11thmathssolnhindi;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.github.barteksc.pdfviewer.PDFView;

import java.util.concurrent.TimeUnit;

import localstrings.StringTable;

import v0.d_2;

import v0.g_2;

public class PDFViwerActivity extends AppCompatActivity implements d_2, g_2, MaxAdViewAdListener {

    private String filePath = "";
    /**
     * Last page number passed to b, counted from 0; still 0 when onCreate hands it to the chain,
     * since b has not run by then.
     */
    private int currentPage = 0;
    private String displayName = "";
    private PDFView pdfView;
    private MaxAdView bannerAd;
    private MaxInterstitialAd interstitialAd;
    /**
     * Consecutive failed ad loads; it sets the back-off delay in onAdLoadFailed and goes back to 0
     * in onAdLoaded.
     */
    private int retryCount;

    @Override
    public void a(int pageNumber, float pageOffset, float positionOffsetPixels) {
        pdfView.B();
    }

    /**
     * Receives a 0-based page number. For page index 4 of 12, the title is formatted from
     * displayName, 5 and 12 using the pattern at StringTable index 40.
     */
    @Override
    public void b(int pageNumber, int nbPages) {
        currentPage = pageNumber;
        setTitle(String.format(StringTable.lookupString(40), displayName, pageNumber + 1, nbPages));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviwer);

        loadBannerAd();
        loadInterstitialAd();

        // getExtras is null when the activity is started without extras, so callers must supply
        // filePath and fileDisplayName as MainActivity does; a single missing key just yields
        // null.
        filePath = getIntent().getExtras().getString("filePath");
        displayName = getIntent().getExtras().getString("fileDisplayName");
        // The plain name shows until b replaces it with page details.
        setTitle(displayName);

        pdfView = findViewById(R.id.pdfView);

        pdfView.Z(true);

        pdfView.C(filePath)
                .j(true)
                .o(false)
                .i(true)
                .f(currentPage)
                .l(this)
                .m(this)
                .g(false)
                .n(StringTable.lookupString(39))
                .h(true)
                .k();

    }

    public void loadBannerAd() {

        bannerAd = findViewById(R.id.adsBanner);
        // Registering this activity means banner events arrive in the same callbacks as
        // interstitial events.
        bannerAd.setListener(this);
        bannerAd.loadAd();
    }

    public void loadInterstitialAd() {

        // The ad unit id comes from the appLovinInter string resource, and this activity is passed
        // along with it.
        interstitialAd = new MaxInterstitialAd(getString(R.string.appLovinInter), this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {

        // Resetting the counter means the next failure starts over at the shortest delay of 2
        // seconds.
        retryCount = 0;
        bannerAd.startAutoRefresh();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

        // Retry with exponential backoff, capped at 64 seconds
        retryCount++;
        // With retryCount 1 the delay is 2^1 s = 2000 ms, and with 3 it is 8000 ms. From 6 upward
        // the exponent stays at 6, giving 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

        // The Handler is bound to the calling thread's Looper, so the reload runs on that thread
        // after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // Requests a fresh interstitial so that a later back press can try again.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Completes the back action that onBackPressed deferred while the interstitial was on
        // screen.
        finish();
    }

    @Override
    public void onAdExpanded(final MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(final MaxAd ad) {
    }

    @Override
    public void onBackPressed() {

        // When an interstitial is ready, closing waits until onAdHidden. Otherwise finish is
        // called at once, and the default back handling still follows.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
            return;
        } else {
            finish();
        }

        super.onBackPressed();
    }
}
