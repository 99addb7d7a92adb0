/* Stand-in for androidx.activity's ActivityResult under the field names the fragment code reads. */
package unnamed;

import android.content.Intent;

public class ActivityResult extends androidx.activity.result.ActivityResult {
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        super(resultCode, data);
        this.resultCode = resultCode;
        this.data = data;
    }
}
