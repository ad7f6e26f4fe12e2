/*
 * Tests the PDF viewer reached by a real tap on a chapter row, running against the PDFView that
 * loads the asset with pdfbox and reports pages by scroll position. It checks the page title, the
 * back path around the interstitial ad, and the 2 s ad reload after a failed load.
 */
package com.calratro.class11thmathssolnhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import localstrings.StringTable;

@RunWith(RobolectricTestRunner.class)
public class PDFViwerActivityTest {

    /** Opens the viewer as a tap on the chapter list's child of the group does. */
    static PDFViwerActivity openChapter(int group) {
        Intent intent = MainActivityTest.tapChild(MainActivityTest.openChapterList(), group);
        return Robolectric.buildActivity(PDFViwerActivity.class, intent).setup().get();
    }

    static String pageTitle(int group, int page, int pageCount) {
        // Entry 40 is a format string taking the chapter name, the page and the page count; the
        // name entry is 18 + 2·group, so group 1 uses entry 20. Pages in the title count from 1,
        // while PDFView reports the first page as 0.
        return String.format(StringTable.lookupString(40), StringTable.lookupString(18 + 2 * group), page, pageCount);
    }

    @Test
    public void titleShowsFirstPageOfTheChaptersPageCount() {
        // ch1.pdf has 3 pages, ch2.pdf has 4.
        assertEquals(pageTitle(0, 1, 3), openChapter(0).getTitle().toString());
        assertEquals(pageTitle(1, 1, 4), openChapter(1).getTitle().toString());
    }

    @Test
    public void scrollingToAnotherPageUpdatesTitle() {
        PDFViwerActivity viewer = openChapter(1);
        PDFView pdfView = viewer.findViewById(R.id.pdfView);

        // Each page is one view height h, so t = 2h + 1 gives page index (2h + 1)/h = 2 for any h
        // over one pixel. That is the third of four pages.
        pdfView.scrollTo(0, pdfView.getHeight() * 2 + 1);
        assertEquals(pageTitle(1, 3, 4), viewer.getTitle().toString());
    }

    @Test
    public void backWithNoReadyAdFinishes() {
        PDFViwerActivity viewer = openChapter(0);
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void backWithReadyAdShowsItAndFinishesWhenItCloses() {
        PDFViwerActivity viewer = openChapter(0);
        boolean[] shown = {false};
        // Swaps the activity's private interstitialAd for one that always reports ready and only
        // records that showAd was called.
        ReflectionHelpers.setField(viewer, "interstitialAd", new MaxInterstitialAd(viewer.getString(R.string.appLovinInter), viewer) {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void showAd() {
                shown[0] = true;
            }
        });

        viewer.onBackPressed();
        assertTrue(shown[0]);
        // The activity must wait for the ad to close before finishing, and onAdHidden then
        // finishes it.
        assertFalse(viewer.isFinishing());
        viewer.onAdHidden(null);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void failedAdLoadReloadsAfterTwoSeconds() {
        PDFViwerActivity viewer = openChapter(0);
        // Any reloads the ad SDK already queued during setup are noted here and removed below,
        // leaving only the one this test causes.
        List<Long> sdkReloads = StartActivityTest.retryDelays(PDFViwerActivity.class);
        // A successful load first resets the backoff, so the failure that follows waits the
        // starting 2000 ms.
        viewer.onAdLoaded(null);
        viewer.onAdLoadFailed("unit", null);

        List<Long> delays = StartActivityTest.retryDelays(PDFViwerActivity.class);
        sdkReloads.forEach(delays::remove);
        assertEquals(List.of(2000L), delays);
    }
}
