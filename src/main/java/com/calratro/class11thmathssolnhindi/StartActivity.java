/*
 * Runs the entry screen: it loads a banner and an interstitial ad, creates an ExitDialog, and
 * offers public View handlers to start the list screen, share a store link and open the store
 * page. The interstitial stands between this screen and MainActivity. methodStart shows it when it
 * is ready, and onAdHidden opens MainActivity once it is dismissed; if no ad is ready, methodStart
 * opens MainActivity directly. The back key is taken over to show the exit dialog instead of
 * closing the screen. Both ads share the same callbacks and follow the same retry scheme as the
 * PDF viewer.
 */
package com.calratro.class11thmathssolnhindi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

import localstrings.ExitDialog;

public class StartActivity extends AppCompatActivity implements MaxAdViewAdListener {

    private MaxInterstitialAd interstitialAd;
    private MaxAdView bannerAd;
    private int retryCount;
    /**
     * Built once in onCreate, so onKeyDown can show it on every back press.
     */
    private ExitDialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        getSupportActionBar().hide();

        loadBannerAd();
        loadInterstitialAd();

        exitDialog = new ExitDialog(this);
    }

    public void loadBannerAd() {

        bannerAd = findViewById(R.id.adsBanner);
        bannerAd.setListener(this);
        bannerAd.loadAd();
    }

    public void loadInterstitialAd() {

        interstitialAd = new MaxInterstitialAd(getString(R.string.appLovinInter), this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Opens MainActivity one of two ways, never both on the same tap: through onAdHidden after a
     * ready interstitial is dismissed, or at once when none is ready.
     */
    public void methodStart(View view) {

        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {

            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }

    }

    public void methodShareApp(View view) {

        String packageName = getApplicationContext().getPackageName();
        String appName = getString(R.string.app_name);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The link is built from the running package name, so it follows the app id without edits.
        String shareMessage = "https://play.google.com/store/apps/details?id=" + packageName;
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

        // The chooser asks the user for a target app each time instead of using a default.
        startActivity(Intent.createChooser(shareIntent, "Share With"));
    }

    public void methodRateus(View view) {

        // The market scheme needs a store app installed. Without one, startActivity throws
        // ActivityNotFoundException and the web address is opened instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so the activity stays open behind the dialog;
        // other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            exitDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {

        // Zero puts the next failure back at the 2-second delay.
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
        // A second consecutive failure waits 2^2 s = 4000 ms; the seventh and later failures each
        // wait 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

        // Runs on the Looper of the thread that received the failure.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // Requests a new interstitial so that a later tap can show one.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Opening MainActivity here rather than in methodStart lets the ad finish before the list
        // appears.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onAdExpanded(final MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(final MaxAd ad) {
    }
}
