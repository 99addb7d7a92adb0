/* Stand-in (compile only) for androidx.lifecycle's SavedStateViewModelFactory. */
package unnamed;

import android.app.Application;
import android.os.Bundle;

/**
 * This only keeps its arguments and creates no ViewModel, unlike SavedStateViewModelFactory.
 */
public final class SavedStateFactory {
    public final Application application;
    public final LifecycleActivity owner;
    public final Bundle defaultArgs;

    public SavedStateFactory(Application application, LifecycleActivity owner, Bundle defaultArgs) {
        this.application = application;
        this.owner = owner;
        this.defaultArgs = defaultArgs;
    }
}
