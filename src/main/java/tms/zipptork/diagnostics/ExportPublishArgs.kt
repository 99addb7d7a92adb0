/*
 * The publishExport arguments as the front end sends them. validatedInput applies the checks that
 * need no file access, with SafExportPublisher's codes, so bad arguments are rejected before the
 * picker opens; the file checks stay with the publisher.
 */
package tms.zipptork.diagnostics

import app.tauri.annotation.InvokeArg
import unnamed.DebugLog
import unnamed.ExportFormats

@InvokeArg
class ExportPublishArgs {
  var ticketId: String = ""
  var format: String = ""
  var files: List<ExportPublishFileArgs> = emptyList()

  fun validatedInput(): ExportPublishInput {
    val mimeType = ExportFormats.mimeTypeFor(format)
    if (!Regex("^[0-9a-f-]{36}$").matches(ticketId)) DebugLog.invalidInput("EXPORT_TICKET_INVALID")
    if (files.size != 1) DebugLog.invalidInput("EXPORT_FILE_COUNT_INVALID")
    for (file in files) {
      if (!ExportFormats.isValidFileName(file.displayName, format)) DebugLog.invalidInput("EXPORT_DISPLAY_NAME_INVALID")
      if (file.expectedSize <= 0) DebugLog.invalidInput("EXPORT_SIZE_INVALID")
      if (!Regex("^[0-9a-f]{64}$").matches(file.expectedSha256)) DebugLog.invalidInput("EXPORT_SHA256_INVALID")
      if (file.mimeType != mimeType) DebugLog.invalidInput("EXPORT_MIME_TYPE_INVALID")
    }
    return ExportPublishInput(
      ticketId,
      format,
      files.map { ExportPublishFile(it.displayName, it.privatePath, it.mimeType, it.expectedSize, it.expectedSha256) },
    )
  }
}

@InvokeArg
class ExportPublishFileArgs {
  var displayName: String = ""
  var privatePath: String = ""
  var mimeType: String = ""
  var expectedSize: Long = 0
  var expectedSha256: String = ""
}
