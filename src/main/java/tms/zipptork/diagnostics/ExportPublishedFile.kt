/*
 * Describes one published document: its name, byte count, hex SHA-256 and content URI string.
 */
package tms.zipptork.diagnostics

data class ExportPublishedFile(
  val displayName: String,
  val size: Long,
  val sha256: String,
  val contentUri: String,
)
