/*
 * Tests two publishing paths under Robolectric. SafExportPublisher checks a private export and
 * copies it into a document tree served by DocumentTreeProvider. DiagnosticEvidencePublisher zips
 * an evidence folder into MediaStoreProvider. The fields build one real CSV under filesDir and
 * keep its bytes, and input() derives a valid ExportPublishInput from them, so each case can alter
 * one field. rejection() turns a thrown exception into its message, so each refusal is checked by
 * its error code, and treeFiles() shows whether a refusal left anything in the tree.
 */
package tms.zipptork.diagnostics

import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DocumentTreeProvider
import unnamed.ExportFormats
import unnamed.MediaStoreProvider

@RunWith(RobolectricTestRunner::class)
class PublishTest {
  private val context = RuntimeEnvironment.getApplication()
  /**
   * Its root is a directory on disk; treeFiles() looks in its Download child, the same document id
   * the tree URI below is built from.
   */
  private val documents = Robolectric.buildContentProvider(DocumentTreeProvider::class.java).create(DocumentTreeProvider.info()).get()
  private val tree = DocumentsContract.buildTreeDocumentUri(DocumentTreeProvider.AUTHORITY, "Download")
  private val bytes = "time,value\n1,20.5\n".toByteArray()
  /**
   * Because this runs in a field initializer, every test starts with exports/report.csv already
   * written under filesDir, holding exactly the bytes above.
   */
  private val csv = File(context.filesDir, "exports/report.csv").apply { parentFile!!.mkdirs(); writeBytes(bytes) }

  /**
   * Formats each digest byte as two lowercase hex digits, so a 32-byte SHA-256 gives 64
   * characters; the uppercase form of the same digest is one of the rejected inputs below.
   */
  private fun sha(data: ByteArray) = MessageDigest.getInstance("SHA-256").digest(data).joinToString("") { "%02x".format(it) }

  /**
   * The defaults match the real file exactly in path, name, MIME type, byte count and digest. A
   * case that overrides one argument therefore breaks one rule only; for example size = bytes.size
   * + 1 leaves everything else valid.
   */
  private fun input(file: File = csv, size: Long = bytes.size.toLong(), sha256: String = sha(bytes), name: String = "report.csv", mime: String = "text/csv", ticket: String = TICKET) =
    ExportPublishInput(ticket, "csv", listOf(ExportPublishFile(name, file.path, mime, size, sha256)))

  /**
   * Gives null when block returns and the exception's message when it throws, so
   * assertEquals(code, rejection { ... }) also fails if a bad input is accepted.
   */
  private fun rejection(block: () -> Any?): String? = try { block(); null } catch (e: Exception) { e.message }

  /**
   * list() returns null for a missing directory and the !! then throws; an empty list means no
   * document was created.
   */
  private fun treeFiles() = File(documents.root, "Download").list()!!.toList()

  @Test
  fun publishCopiesTheFileIntoTheTreeWithItsReceipt() {
    // publish returns a nullable receipt; single() also checks that the one input file produced
    // exactly one published file.
    val file = SafExportPublisher(context).publish(tree, input())!!.files.single()
    // contentUri is taken from the result itself, so this compares only name, size and digest; the
    // next line checks the URI's shape.
    assertEquals(ExportPublishedFile("report.csv", bytes.size.toLong(), sha(bytes), file.contentUri), file)
    assertTrue(file.contentUri, file.contentUri.startsWith("content://${DocumentTreeProvider.AUTHORITY}/tree/Download/document/"))
    // Reading back through the content resolver proves the bytes reached the document, not only
    // that a URI was returned.
    assertArrayEquals(bytes, context.contentResolver.openInputStream(Uri.parse(file.contentUri))!!.readBytes())
  }

  @Test
  fun wrongExpectedSha256RejectsAndLeavesNoDocument() {
    // Size, name and path are right but the digest belongs to other bytes, so the content check
    // refuses it, and it does so before any document appears in the tree.
    assertEquals("EXPORT_SOURCE_TAMPERED", rejection { SafExportPublisher(context).publish(tree, input(sha256 = sha("other".toByteArray()))) })
    assertEquals(emptyList<String>(), treeFiles())
  }

  @Test
  fun nameMimeAndPathRules() {
    // csv_samples shares the csv MIME type; an unknown format throws with EXPORT_FORMAT_INVALID as
    // its message.
    assertEquals("text/csv", ExportFormats.mimeTypeFor("csv_samples"))
    assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", ExportFormats.mimeTypeFor("xlsx"))
    assertEquals("EXPORT_FORMAT_INVALID", rejection { ExportFormats.mimeTypeFor("pdf") })
    // 124 characters plus .csv, 128 in all, is accepted, while the loop shows 125 plus .csv is
    // not, so 128 is the longest name accepted here.
    assertTrue(ExportFormats.isValidFileName("a".repeat(124) + ".csv", "csv_samples"))
    assertTrue(ExportFormats.isValidFileName("b.xlsx", "xlsx"))
    // Each name breaks one rule for format csv: one character too long, another format's
    // extension, a wrong final extension, a colon, a slash, or a control character.
    for (name in listOf("a".repeat(125) + ".csv", "b.xlsx", ".csv.txt", "a:b.csv", "a/b.csv", "a\u0007.csv")) {
      assertFalse(name, ExportFormats.isValidFileName(name, "csv"))
    }
    // A real file outside filesDir, so the path rule is what refuses it rather than a missing
    // file.
    val outside = File(context.cacheDir, "report.csv").apply { writeBytes(bytes) }
    // The ticket case uses the same value uppercased, and the sha case the right digest in
    // uppercase hex, which is refused as malformed. The ../cache path resolves outside filesDir,
    // and filesDir itself is a directory. size + 1 passes every shape rule and fails only against
    // the file.
    val cases = mapOf(
      input(ticket = TICKET.uppercase()) to "EXPORT_TICKET_INVALID",
      input().copy(files = emptyList()) to "EXPORT_FILE_COUNT_INVALID",
      input(name = "report.xlsx") to "EXPORT_DISPLAY_NAME_INVALID",
      input(size = 0) to "EXPORT_SIZE_INVALID",
      input(sha256 = sha(bytes).uppercase()) to "EXPORT_SHA256_INVALID",
      input(mime = "text/plain") to "EXPORT_MIME_TYPE_INVALID",
      input(file = outside) to "EXPORT_PRIVATE_PATH_INVALID",
      input(file = File(context.filesDir, "../cache/report.csv")) to "EXPORT_PRIVATE_PATH_INVALID",
      input(file = context.filesDir) to "EXPORT_PRIVATE_PATH_INVALID",
      input(size = bytes.size + 1L) to "EXPORT_SOURCE_INVALID",
    )
    for ((bad, code) in cases) {
      assertEquals(code, rejection { SafExportPublisher(context).publish(tree, bad) })
    }
    // After all ten refusals the Download folder is still empty, so none of them left a partial
    // document.
    assertEquals(emptyList<String>(), treeFiles())
  }

  @Test
  fun publishEvidenceZipsTheTicketFolderIntoDownloads() {
    // Registers MediaStoreProvider under the MediaStore authority, so the publisher's insert lands
    // in its rows, which are read at the end.
    val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    val capture = byteArrayOf(1, 2, 3)
    // The evidence sits under rf-evidence/T1 in external files, and the zip entry name checked
    // below is its path relative to the T1 folder.
    File(context.getExternalFilesDir("rf-evidence"), "T1/rf/capture.bin").apply { parentFile!!.mkdirs(); writeBytes(capture) }
    // validatedInput() turns the args into publisher input, and the receipt comes back as a map
    // whose files entry is a list of maps.
    val receipt = DiagnosticEvidencePublisher(context).publishToMediaStore(EvidencePublishArgs().apply { ticket = "T1" }.validatedInput())
    val file = (receipt["files"] as List<*>).single() as Map<*, *>
    val zip = context.contentResolver.openInputStream(Uri.parse(file["contentUri"] as String))!!.readBytes()
    // Size and digest are computed from the bytes read back, so the receipt must describe the
    // stored zip; the display name is T1 plus .zip.
    assertEquals(listOf("T1.zip", zip.size.toLong(), sha(zip)), listOf(file["displayName"], file["size"], file["sha256"]))
    ZipInputStream(zip.inputStream()).use {
      assertEquals("rf/capture.bin", it.nextEntry!!.name)
      assertArrayEquals(capture, it.readBytes())
    }
    // An IS_PENDING of 0 on the single row shows the pending flag was cleared once the write
    // finished.
    assertEquals(0, media.rows.values.single().getAsInteger(MediaStore.MediaColumns.IS_PENDING))
  }

  private companion object {
    const val TICKET = "0f8e2c1a-5b7d-4e3f-9a2b-6c4d8e1f0a3b"
  }
}
