/*
 * Pairs a back-press callback handler with its lifecycle owner.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

public data class OnBackPressedCallbackInfo(val callback: CallbackHandler, val owner: LifecycleOwner)
