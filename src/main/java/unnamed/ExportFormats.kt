/*
 * Maps export format names to MIME types, turns a publish receipt into nested maps of per-file
 * fields, and checks export file names against the format's suffix and a set of forbidden
 * characters.
 */
package unnamed

import tms.zipptork.diagnostics.ExportPublishReceipt

object ExportFormats {
    @JvmStatic
    fun mimeTypeFor(format: String): String? = when (format) {
        "csv", "csv_samples" -> "text/csv"
        "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        else -> {
            // Unknown formats are rejected as argument errors carrying EXPORT_FORMAT_INVALID.
            Errors.argumentError("EXPORT_FORMAT_INVALID")
            null
        }
    }

    @JvmStatic
    fun receiptToMap(receipt: ExportPublishReceipt) = mapOf(
        "files" to receipt.files.map { file ->
            mapOf(
                "displayName" to file.displayName,
                "size" to file.size,
                "sha256" to file.sha256,
                "contentUri" to file.contentUri
            )
        }
    )

    @JvmStatic
    fun isValidFileName(value: String, format: String): Boolean {
        val length = value.codePointCount(0, value.length)
        if (length !in 1..128) return false
        // Every format other than xlsx requires ".csv"; for example "data.csv" passes for
        // csv_samples.
        val suffix = if (format == "xlsx") ".xlsx" else ".csv"
        if (!value.endsWith(suffix)) return false
        if (value == "." || value == "..") return false
        // Rejects control characters and the characters < > : " / \ | ? *.
        return value.none { it.isISOControl() || it in "<>:\"/\\|?*" }
    }
}
