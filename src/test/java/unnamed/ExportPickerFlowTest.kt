/*
 * Runs the export flow under Robolectric. A private CSV file goes to the plugin's publishExport,
 * the plugin opens the document-tree picker, and the test answers the picker as a user would. The
 * activity fields in ActivityHolder are set first, and its guard must be null again after each
 * outcome.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import app.tauri.plugin.Invoke
import java.io.File
import java.security.MessageDigest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tms.zipptork.MainActivity
import tms.zipptork.usb.TmsUsbPlugin

@RunWith(RobolectricTestRunner::class)
class ExportPickerFlowTest {
  @Test
  fun pickedTreeResolvesTheReceiptAndCancelRejectsEachReleasingTheGuard() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    ActivityHolder.current = activity
    ActivityHolder.pickerState.pickerActivity = activity
    Robolectric.buildContentProvider(DocumentTreeProvider::class.java).create(DocumentTreeProvider.info())
    val bytes = "time,value\n1,20.5\n".toByteArray()
    val csv = File(activity.filesDir, "report.csv").apply { writeBytes(bytes) }
    // This is the lowercase hex of the SHA-256 digest, two digits per byte, in the form expected
    // by the expectedSha256 field.
    val sha = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
    val args = """{"ticketId":"0f8e2c1a-5b7d-4e3f-9a2b-6c4d8e1f0a3b","format":"csv","files":[{"displayName":"report.csv",
      "privatePath":"${csv.path}","mimeType":"text/csv","expectedSize":${bytes.size},"expectedSha256":"$sha"}]}"""
    val plugin = TmsUsbPlugin(activity)
    val answers = mutableListOf<Pair<Boolean, String>>()
    fun export(): Intent {
      // Each call uses the current answer count as its id, and the callback records ok and the
      // JSON in call order.
      plugin.publishExport(Invoke(answers.size.toLong(), "publishExport", args) { ok, json -> answers += ok to json })
      return shadowOf(activity).nextStartedActivity
    }

    val picker = export()
    assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
    val tree = DocumentsContract.buildTreeDocumentUri(DocumentTreeProvider.AUTHORITY, "Download")
    // Answers the picker with a tree inside the registered provider. The plugin then replies once
    // with the file's size, its hash and a content URI, and the bytes read through that URI must
    // equal the source file.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(tree))
    val (resolved, json) = answers.single()
    val file = Invoke.MAPPER.readTree(json)["files"].single()
    assertEquals(listOf(true, "report.csv", bytes.size.toLong(), sha), listOf(resolved, file["displayName"].asText(), file["size"].asLong(), file["sha256"].asText()))
    assertArrayEquals(bytes, activity.contentResolver.openInputStream(Uri.parse(file["contentUri"].asText()))!!.readBytes())
    assertNull(ActivityHolder.pickerState.guard)

    // A second export gets the picker rather than EXPORT_PICKER_BUSY.
    shadowOf(activity).receiveResult(export(), Activity.RESULT_CANCELED, null)
    // Cancelling rejects with EXPORT_CANCELLED and also releases the guard.
    assertEquals(false to """{"message":"EXPORT_CANCELLED"}""", answers[1])
    assertNull(ActivityHolder.pickerState.guard)
  }
}
