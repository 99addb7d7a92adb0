/* Stand-in (compile only) for androidx.fragment's Fragment as a result receiver. */
package unnamed;

import android.content.Intent;

public interface FragmentRef {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
