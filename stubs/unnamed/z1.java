/* Stand-in for androidx.activity's ActivityResult: the result code (P) and data (Q) an activity returned. */
package unnamed;

import android.content.Intent;

public class z1 {
    public final int P;
    public final Intent Q;

    public z1(int resultCode, Intent data) {
        this.P = resultCode;
        this.Q = data;
    }

    public int getResultCode() {
        return P;
    }

    public Intent getData() {
        return Q;
    }
}
