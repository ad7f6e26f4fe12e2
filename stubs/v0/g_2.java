package v0;

/**
 * Stand-in for the PDF viewer library's page-scroll listener, which is not served here: written
 * from what PDFViwerActivity implements. PDFView calls a with the page under the top of the view,
 * the fraction of that page scrolled past, and the scroll position in pixels.
 */
public interface g_2 {

    void a(int page, float pageOffset, float positionOffsetPixels);
}
