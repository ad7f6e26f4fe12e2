/*
 * k() reads the asset and counts its pages synchronously on the calling thread, so the first page
 * report arrives before k() returns. The library's view loads documents on a background task and
 * reports afterward.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import v0.d_2;
import v0.g_2;

/**
 * Stand-in for the PDF viewer library's view, which is not served here: written from what
 * PDFViwerActivity calls. C(assetPath)...k() opens the asset with pdfbox, counts its pages and
 * reports the first page through d_2.b. Pages are one view height each: scrolling the view reports
 * through g_2.a and, on reaching another page, through d_2.b. No page is drawn, and the boolean
 * options are accepted and not honoured.
 */
public class PDFView extends View {

    private int pageCount;
    private int currentPage;
    private d_2 onPageChange;
    private g_2 onPageScroll;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void Z(boolean option) {
    }

    /** Redraws the view. */
    public void B() {
        invalidate();
    }

    public Request C(String assetPath) {
        return new Request(assetPath);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int pageHeight = Math.max(1, getHeight());
        int page = Math.min(t / pageHeight, pageCount - 1);
        // The scroll listener is called without a null check, so scrolling before m() has set one
        // throws. The library skips listeners that were not set.
        onPageScroll.a(page, (float) (t % pageHeight) / pageHeight, t);
        if (page != currentPage) {
            showPage(page);
        }
    }

    private void showPage(int page) {
        currentPage = page;
        onPageChange.b(page, pageCount);
    }

    /** What to open and how; k() opens it. */
    public class Request {

        private final String assetPath;
        private int defaultPage;
        private String password;

        Request(String assetPath) {
            this.assetPath = assetPath;
        }

        public Request j(boolean option) {
            return this;
        }

        public Request o(boolean option) {
            return this;
        }

        public Request i(boolean option) {
            return this;
        }

        public Request g(boolean option) {
            return this;
        }

        public Request h(boolean option) {
            return this;
        }

        /** The page shown first. */
        public Request f(int page) {
            defaultPage = page;
            return this;
        }

        public Request l(d_2 listener) {
            onPageChange = listener;
            return this;
        }

        public Request m(g_2 listener) {
            onPageScroll = listener;
            return this;
        }

        public Request n(String password) {
            this.password = password;
            return this;
        }

        public void k() {
            try (InputStream in = getContext().getAssets().open(assetPath);
                 PDDocument document = Loader.loadPDF(in.readAllBytes(), password)) {
                pageCount = document.getNumberOfPages();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            showPage(defaultPage);
        }
    }
}
