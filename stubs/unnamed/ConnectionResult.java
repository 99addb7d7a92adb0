/* Stand-in for Play services' ConnectionResult: errorCode 0 is success. */
package unnamed;

public final class ConnectionResult {
    public final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
