/* Stand-in for androidx.webkit's WebMessageCompat (an AAR): one message posted by a page. */
package androidx.webkit;

public class WebMessageCompat {
    private final String data;

    public WebMessageCompat(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
