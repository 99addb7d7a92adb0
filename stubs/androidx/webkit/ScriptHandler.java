/* Stand-in (compile only) for androidx.webkit's ScriptHandler (an AAR). */
package androidx.webkit;

public interface ScriptHandler {
    void remove();
}
