/*
 * Holds the verified results of one export, one entry per published file.
 */
package tms.zipptork.diagnostics

data class ExportPublishReceipt(
  val files: List<ExportPublishedFile>,
)
