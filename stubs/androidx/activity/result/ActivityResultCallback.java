/* Stand-in for androidx.activity's ActivityResultCallback: receives one parsed result. */
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
