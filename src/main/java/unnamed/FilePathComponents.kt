/*
 * Rebuilds a relative File from a slice of the path segments, logging and returning null when the
 * range is invalid.
 */
package unnamed

import java.io.File

public data class FilePathComponents(val root: File, val segments: List<String>) {
    public fun subPath(startIndex: Int, endIndex: Int): File? {
        if (startIndex < 0 || startIndex > endIndex || endIndex > segments.size) {
            DebugLog.invalidRange()
            return null
        }

        // The end index is exclusive: segments a, b, c with (1, 3) give b/c on a slash-separated
        // system.
        val newSegments = segments.subList(startIndex, endIndex)
        return File(newSegments.joinToString(separator = File.separator))
    }
}
