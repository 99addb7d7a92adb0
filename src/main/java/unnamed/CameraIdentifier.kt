/*
 * Identifies one or more cameras by a non-empty list of IDs plus an optional compat ID, with value
 * equality over both fields.
 */
package unnamed

class CameraIdentifier(val cameraIds: List<String>, val compatId: CompatCameraId?) {
    init {
        Checks.checkArgument("Camera ID set cannot be empty.", cameraIds.isNotEmpty())
    }

    fun getInternalId2(): String {
        // Valid only when exactly one ID is held; multi-camera identifiers fail the state check.
        Checks.checkState("getInternalId() is only available for single-camera identifiers.", cameraIds.size == 1)
        return cameraIds.first()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is CameraIdentifier && this.cameraIds == other.cameraIds && this.compatId == other.compatId
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal identifiers always hash alike; a null
        // compatId adds 0.
        return cameraIds.hashCode() * 31 + (compatId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The compatId part is left out entirely when it is null, for example
        // "CameraIdentifier{cameraIds=0,1}".
        return "CameraIdentifier{" +
                "cameraIds=${cameraIds.joinToString(",")}" +
                (compatId?.let { ", compatId=$it" } ?: "") +
                "}"
    }
}
