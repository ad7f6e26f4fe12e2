package v0;

/**
 * Stand-in for the PDF viewer library's page-change listener, which is not served here: written
 * from what PDFViwerActivity implements. PDFView calls b with the current page and the page count.
 */
public interface d_2 {

    void b(int page, int pageCount);
}
