/*
 * Factory that picks what to build from a type code. Code 0 reports the activity fully drawn. Code
 * 1 wraps that report in a FullyDrawnTracker on the activity's report executor. Code 2 registers a
 * new StateEntry with the state registry. Code 3 makes a SavedStateFactory from the application,
 * activity and intent extras. Any other code returns a Deferred.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper

class ActivityAction(
    val activity: LifecycleActivity,
    val type: Byte,
) : Factory {
    override fun create(): Any? {
        return when (type.toInt()) {
            0 -> {
                activity.reportFullyDrawn()
                Unit
            }
            1 -> FullyDrawnTracker(activity.reportExecutor, ActivityAction(activity, 0))
            2 -> {
                val entry = StateEntry()
                activity.stateOwner().stateRegistry().entries.register(entry)
                entry
            }
            3 -> SavedStateFactory(activity.application, activity, activity.intent?.extras)
            else -> {
                val creator = Deferred(ActivityTask(activity, 0))
                // On API 33 and above, off the main thread the work is posted to the main looper,
                // and on it a ReadyObserver is added directly; the Deferred is returned in every
                // case.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        Handler(Looper.getMainLooper()).post(PostedAction(activity, creator, 13))
                    } else {
                        activity.lifecycleRegistry.addObserver(ReadyObserver(creator, activity))
                    }
                }
                creator
            }
        }
    }
}
