/*
 * Holds use-case and attached-surface stream specs plus the highest supported frame rate.
 */
package unnamed

import java.util.HashMap

data class SurfaceStreamSpecQueryResult(
    @JvmField val useCaseStreamSpecs: HashMap<*, *>,
    @JvmField val attachedSurfaceStreamSpecs: HashMap<*, *>,
    @JvmField val maxSupportedFrameRate: Int
)
