/* Stand-in for androidx.webkit's JavaScriptReplyProxy (an AAR): the page side of a web message listener. */
package androidx.webkit;

public abstract class JavaScriptReplyProxy {
}
