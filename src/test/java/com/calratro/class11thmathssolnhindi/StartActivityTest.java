/*
 * Covers the start screen: launcher resolution, the banner ad, the start, share, rate and back
 * actions, and the ad reload backoff. The static helpers start, retryDelays and PACKAGE are shared
 * with the other activity tests. retryDelays reads Robolectric's paused main looper, so it sees
 * only reloads that have been posted but not yet run.
 */
package com.calratro.class11thmathssolnhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Builds both the expected resource names and the store links, so it must match the app's
     * package.
     */
    static final String PACKAGE = "com.calratro.class11thmathssolnhindi";

    static StartActivity start() {
        // setup() drives create, start, postCreate, resume and visible, so the views exist and the
        // clicks in the tests work.
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /** Delays in ms of the ad reloads that activityClass has posted to the main looper. */
    static List<Long> retryDelays(Class<?> activityClass) {
        List<Long> delays = new ArrayList<>();
        // Walks the queue's private singly linked list, mMessages and then next, because
        // MessageQueue offers no public way to list pending messages.
        Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
            // A Runnable posted by the activity is an inner, anonymous or lambda class whose name
            // starts with the activity's name plus $, such as StartActivity$1. Messages without a
            // callback are skipped.
            if (message.getCallback() != null && message.getCallback().getClass().getName().startsWith(activityClass.getName() + "$")) {
                // when is an uptime stamp, so subtracting the current uptime gives the delay still
                // to wait; under the paused looper the clock does not advance by itself.
                delays.add(message.getWhen() - SystemClock.uptimeMillis());
            }
        }
        // Sorting ascending lets tests compare against a fixed list whatever order the reloads
        // were posted in.
        Collections.sort(delays);
        return delays;
    }

    @Test
    public void launcherStartsWithHiddenActionBarAndBannerLoading() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // Resolves the launcher entry from the manifest and builds whatever class it names; the
        // cast fails if that class is not StartActivity.
        StartActivity activity = (StartActivity) Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        assertFalse(activity.getSupportActionBar().isShowing());
        MaxAdView banner = activity.findViewById(R.id.adsBanner);
        assertEquals(activity.getString(R.string.appLovinBanner), banner.getAdUnitId());
        // With no network here, the ads' loads fail, and the activity schedules a reload.
        for (int i = 0; i < 100 && retryDelays(StartActivity.class).isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(retryDelays(StartActivity.class).isEmpty());
    }

    @Test
    public void startOpensChapterListWithoutAdAndAfterHiddenAd() {
        StartActivity activity = start();
        activity.findViewById(R.id.startButton).performClick();
        // With no ready interstitial, the click goes straight to the chapter list.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // onAdHidden, called when an interstitial closes, must also start the chapter list.
        activity.onAdHidden(null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareOffersStoreLinkInChooser() {
        StartActivity activity = start();
        activity.findViewById(R.id.shareButton).performClick();

        // The share intent is wrapped in a chooser, so the SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensMarketAndFallsBackToWebLink() {
        StartActivity activity = start();
        activity.findViewById(R.id.rateButton).performClick();
        // By default Robolectric records started intents without checking that any activity
        // handles them, so the market: intent succeeds here.
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), shadowOf(activity).getNextStartedActivity().getData());

        // With no app for market: links, the http store link is opened instead.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With checkActivities on, startActivity throws ActivityNotFoundException for intents that
        // nothing resolves. The market: intent now fails, and the http intent resolves to the
        // browser registered above.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rateButton).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backAsksBeforeLeaving() {
        StartActivity activity = start();
        // onKeyDown must return true, consuming the back key so the default finish does not run.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The button's dismissal is posted to the looper, so idle runs it before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadsBackOffFromTwoToSixtyFourSecondsUntilALoadSucceeds() {
        StartActivity activity = start();
        // Leaves out the reloads of the SDK's own failed loads, if these came during start().
        List<Long> sdkReloads = retryDelays(StartActivity.class);
        // A success first puts the backoff at its start, whatever start() left behind.
        activity.onAdLoaded(null);
        // Seven failures double the wait from 2000 ms up to a cap of 64000: 2000, 4000, 8000,
        // 16000, 32000, 64000, and then 64000 again instead of 128000.
        for (int i = 0; i < 7; i++) {
            activity.onAdLoadFailed("unit", null);
        }
        // A success resets the backoff, so the next failure waits 2000 ms again; this is the
        // second 2000 in the sorted list.
        activity.onAdLoaded(null);
        activity.onAdLoadFailed("unit", null);

        List<Long> delays = retryDelays(StartActivity.class);
        // List.remove(Object) takes out one matching delay per SDK reload, so equal delays caused
        // by the test survive.
        sdkReloads.forEach(delays::remove);
        assertEquals(List.of(2000L, 2000L, 4000L, 8000L, 16000L, 32000L, 64000L, 64000L), delays);
    }
}
