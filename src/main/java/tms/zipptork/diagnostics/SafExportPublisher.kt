/*
 * Copies one app-private export file into a user-chosen Storage Access Framework document tree and
 * checks the copy byte for byte. publish rejects bad input first, throwing its code before any
 * document exists. It then creates each document and passes it to copyAndVerify, which hashes the
 * bytes once while writing and again while reading the document back. Any failure after a document
 * is created becomes an exception, and the catch deletes every document created so far before
 * rethrowing.
 */
package tms.zipptork.diagnostics

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.system.ErrnoException
import android.system.OsConstants
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import unnamed.DebugLog
import unnamed.ExportFormats

class SafExportPublisher(
  private val context: Context,
) {
  fun publish(
    treeUri: Uri,
    input: ExportPublishInput,
  ): ExportPublishReceipt? {
    val mimeType = ExportFormats.mimeTypeFor(input.format)
    // The id must be exactly 36 characters of lowercase hex digits and hyphens, so uppercase input
    // fails.
    if (!CANONICAL_TICKET_ID.matches(input.ticketId)) {
      DebugLog.invalidInput("EXPORT_TICKET_INVALID")
      return null
    }
    // Exactly one file is accepted, so an empty list and a list of two are both rejected.
    if (input.files.size != 1) {
      DebugLog.invalidInput("EXPORT_FILE_COUNT_INVALID")
      return null
    }
    if (input.files.map { it.displayName }.toSet().size != input.files.size) {
      DebugLog.invalidInput("EXPORT_FILE_DUPLICATE")
      return null
    }
    val filesRoot = context.filesDir.canonicalFile
    // Every source must be a regular file inside the app's private files directory.
    val preflighted =
      input.files.map { file ->
        if (!ExportFormats.isValidFileName(file.displayName, input.format)) {
          DebugLog.invalidInput("EXPORT_DISPLAY_NAME_INVALID")
          return null
        }
        if (file.expectedSize <= 0) {
          DebugLog.invalidInput("EXPORT_SIZE_INVALID")
          return null
        }
        if (!CANONICAL_SHA256.matches(file.expectedSha256)) {
          DebugLog.invalidInput("EXPORT_SHA256_INVALID")
          return null
        }
        if (file.mimeType != mimeType) {
          DebugLog.invalidInput("EXPORT_MIME_TYPE_INVALID")
          return null
        }
        val source = File(file.privatePath).canonicalFile
        // canonicalFile resolves symlinks and dot segments. The appended separator stops a sibling
        // such as files2 from matching files, and it also rejects filesRoot itself.
        if (!source.path.startsWith(filesRoot.path + File.separator)) {
          DebugLog.invalidInput("EXPORT_PRIVATE_PATH_INVALID")
          return null
        }
        // The size is checked here before copying. copyAndVerify counts the bytes again because
        // the file may change in between.
        if (!source.isFile || source.length() != file.expectedSize) {
          DebugLog.invalidInput("EXPORT_SOURCE_INVALID")
          return null
        }
        file to source
      }
    val resolver = context.contentResolver
    val parentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri))
    val createdUris = mutableListOf<Uri>()
    return try {
      ExportPublishReceipt(
        preflighted.map { (file, source) ->
          val uri =
            DocumentsContract.createDocument(resolver, parentUri, file.mimeType, file.displayName)
              ?: error("EXPORT_DOCUMENT_CREATE_FAILED")
          createdUris += uri
          // A null result makes !! throw NullPointerException. That exception reaches the catch
          // and triggers cleanup like any other failure.
          copyAndVerify(uri, file, source)!!
        },
      )
    } catch (error: Exception) {
      // Remove documents already created so a failed export leaves nothing behind.
      val cleanupFailed =
        createdUris.any { uri ->
          !runCatching { DocumentsContract.deleteDocument(resolver, uri) }.getOrDefault(false)
        }
      // This walks the whole cause chain, so an ENOSPC wrapped at any depth is still found.
      val noSpace =
        generateSequence<Throwable>(error) { it.cause }
          .any { it is ErrnoException && it.errno == OsConstants.ENOSPC }
      val normalized =
        when {
          cleanupFailed -> IllegalStateException("EXPORT_PARTIAL_CLEANUP_FAILED", error)
          noSpace -> IllegalStateException("EXPORT_NO_SPACE", error)
          else -> error
        }
      throw normalized
    }
  }

  fun copyAndVerify(
    uri: Uri,
    file: ExportPublishFile,
    source: File,
  ): ExportPublishedFile? {
    // Hashing the bytes as they are written checks what was actually copied, not what preflight
    // saw.
    val writeDigest = MessageDigest.getInstance("SHA-256")
    var copied = 0L
    source.inputStream().use { input ->
      context.contentResolver.openOutputStream(uri, "w")?.use { output ->
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        while (true) {
          val count = input.read(buffer)
          if (count < 0) break
          output.write(buffer, 0, count)
          writeDigest.update(buffer, 0, count)
          copied += count
        }
        output.flush()
      } ?: throw IllegalStateException("EXPORT_OUTPUT_OPEN_FAILED")
    }
    // Each byte becomes two lowercase hex digits, so -1 gives ff and 10 gives 0a, and the result
    // is 64 characters long.
    val copiedSha256 = writeDigest.digest().joinToString(separator = "") { "%02x".format(it) }
    // verificationFailed throws, and publish's catch then deletes the document.
    if (copied != file.expectedSize || copiedSha256 != file.expectedSha256) {
      DebugLog.verificationFailed("EXPORT_SOURCE_TAMPERED")
      return null
    }
    // Read the written document back and check it against the expected size and hash.
    val verifyDigest = MessageDigest.getInstance("SHA-256")
    var verified = 0L
    context.contentResolver.openInputStream(uri)?.use { input ->
      val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
      while (true) {
        val count = input.read(buffer)
        if (count < 0) break
        verified += count
        // Reading stops as soon as the document is longer than expected, instead of hashing the
        // extra bytes.
        if (verified > file.expectedSize) throw IllegalStateException("EXPORT_OUTPUT_VERIFY_FAILED")
        verifyDigest.update(buffer, 0, count)
      }
    } ?: run {
      DebugLog.verificationFailed("EXPORT_OUTPUT_VERIFY_FAILED")
      return null
    }
    val writtenSha256 = verifyDigest.digest().joinToString(separator = "") { "%02x".format(it) }
    if (verified != file.expectedSize || writtenSha256 != file.expectedSha256) {
      DebugLog.verificationFailed("EXPORT_OUTPUT_VERIFY_FAILED")
      return null
    }
    // The receipt records the size and hash read back from the document.
    return ExportPublishedFile(file.displayName, verified, writtenSha256, uri.toString())
  }

  private companion object {
    val CANONICAL_TICKET_ID = Regex("^[0-9a-f-]{36}$")
    /**
     * Only lowercase is accepted, which matches the hex produced in copyAndVerify.
     */
    val CANONICAL_SHA256 = Regex("^[0-9a-f]{64}$")
  }
}
