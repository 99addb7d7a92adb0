/* Stand-in (compile only) for Play services' OnConnectionFailedListener. */
package unnamed;

public interface WebViewAdapter {
    void onConnectionFailed(ConnectionResult result);
}
