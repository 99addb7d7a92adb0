/*
 * A checked export request: the ticket, the format and the files to publish, each with where it
 * lies in the app's files and the size and SHA-256 it must have.
 */
package tms.zipptork.diagnostics

data class ExportPublishInput(
  val ticketId: String,
  val format: String,
  val files: List<ExportPublishFile>,
)

data class ExportPublishFile(
  val displayName: String,
  val privatePath: String,
  val mimeType: String,
  val expectedSize: Long,
  val expectedSha256: String,
)
