/* Stand-in (compile only) for Play services' BaseOnConnectionFailedListener. */
package unnamed;

public interface ConnectionResultListener {
    void onResult(ConnectionResult result);
}
