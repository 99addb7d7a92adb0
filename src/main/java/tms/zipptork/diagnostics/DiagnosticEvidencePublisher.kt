/*
 * Publishes a ticket's diagnostic evidence, the files under rf-evidence/<ticket> in the app's
 * external files, as one <ticket>.zip: into Downloads through MediaStore, or into a document the
 * user created. The zip is hashed and counted while it is written, and the result is the same
 * receipt map an export gets. A failed publish deletes the row or document it wrote to.
 */
package tms.zipptork.diagnostics

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File
import java.io.FilterOutputStream
import java.security.DigestOutputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import unnamed.ExportFormats
import unnamed.walkTopDown

class DiagnosticEvidencePublisher(
  private val context: Context,
) {
  fun publishToMediaStore(input: EvidencePublishInput): Map<String, Any?> {
    val root = evidenceRoot(input)
    val resolver = context.contentResolver
    val values = ContentValues().apply {
      put(MediaStore.MediaColumns.DISPLAY_NAME, "${input.ticket}.zip")
      put(MediaStore.MediaColumns.MIME_TYPE, "application/zip")
      // Other apps do not see the row until the zip is complete.
      put(MediaStore.MediaColumns.IS_PENDING, 1)
    }
    val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: error("EVIDENCE_PUBLISH_FAILED")
    return try {
      val receipt = writeZip(uri, "w", input, root)
      resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
      receipt
    } catch (error: Exception) {
      runCatching { resolver.delete(uri, null, null) }
      throw error
    }
  }

  fun publishToSaf(
    uri: Uri,
    input: EvidencePublishInput,
  ): Map<String, Any?> =
    try {
      writeZip(uri, "wt", input, evidenceRoot(input))
    } catch (error: Exception) {
      runCatching { DocumentsContract.deleteDocument(context.contentResolver, uri) }
      throw error
    }

  private fun evidenceRoot(input: EvidencePublishInput): File {
    val root = File(context.getExternalFilesDir("rf-evidence") ?: error("EVIDENCE_PUBLISH_FAILED"), input.ticket)
    if (root.walkTopDown().none { it.isFile }) error("EVIDENCE_PUBLISH_FAILED")
    return root
  }

  private fun writeZip(
    uri: Uri,
    mode: String,
    input: EvidencePublishInput,
    root: File,
  ): Map<String, Any?> {
    val digest = MessageDigest.getInstance("SHA-256")
    var size = 0L
    val output = context.contentResolver.openOutputStream(uri, mode) ?: error("EVIDENCE_PUBLISH_FAILED")
    val counted = object : FilterOutputStream(output) {
      override fun write(b: Int) {
        out.write(b)
        size++
      }

      override fun write(b: ByteArray, off: Int, len: Int) {
        out.write(b, off, len)
        size += len
      }
    }
    // Entries are named by their path under the ticket folder, with / as the separator.
    ZipOutputStream(DigestOutputStream(counted, digest)).use { zip ->
      root.walkTopDown().filter { it.isFile }.forEach { file ->
        zip.putNextEntry(ZipEntry(file.relativeTo(root).invariantSeparatorsPath))
        file.inputStream().use { it.copyTo(zip) }
        zip.closeEntry()
      }
    }
    val sha256 = digest.digest().joinToString(separator = "") { "%02x".format(it) }
    return ExportFormats.receiptToMap(
      ExportPublishReceipt(listOf(ExportPublishedFile("${input.ticket}.zip", size, sha256, uri.toString()))),
    )
  }
}
