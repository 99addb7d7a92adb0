/*
 * Round-trips small message types through their readers: LogResponse from JSON text,
 * MetadataParser from a memory-mapped font buffer, three Parcelable classes through a Parcel, and
 * TransportEvent equality. parse wraps a string in a reader. roundTrip writes a value, rewinds the
 * parcel and reads it back with the given creator. map writes bytes to a temporary file and maps
 * them read-only.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.io.StringReader
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

@RunWith(RobolectricTestRunner::class)
class AndroidMessagesTest {
    private fun parse(json: String) = LogResponse.parse(BufferedReader(StringReader(json)))

    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Rewinding to 0 is needed, since createFromParcel reads from the current position, which
        // writing left at the end.
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel)
    }

    private fun map(bytes: ByteArray): MappedByteBuffer {
        val file = File.createTempFile("font", ".ttf").apply { writeBytes(bytes); deleteOnExit() }
        // The mapping stays valid after use{} closes the file, so the returned buffer outlives the
        // channel.
        return RandomAccessFile(file, "r").use { it.channel.map(FileChannel.MapMode.READ_ONLY, 0, bytes.size.toLong()) }
    }

    @Test fun logResponseReadsWaitMillis() {
        // The wait value may be a JSON string or a number, and other fields, even nested ones, are
        // skipped.
        assertEquals(LogResponse(5000), parse("""{"a":{"x":[1]},"nextRequestWaitMillis":"5000"}"""))
        assertEquals(LogResponse(5000), parse("""{"nextRequestWaitMillis":5000}"""))
        // A body without the field throws IOException with exactly this message.
        val e = assertThrows(IOException::class.java) { parse("{}") }
        assertEquals("Response is missing nextRequestWaitMillis field.", e.message)
    }

    @Test fun metadataParserFindsEmojiTable() {
        val font = ByteBuffer.allocate(72)
        font.putShort(4, 1).putInt(12, 0x6D657461).putInt(20, 28)
        font.putInt(40, 1).putInt(44, 0x656D6A69).putInt(48, 28)
        // Switches the buffer's byte order, so the fields written from 56 on are little-endian
        // while the earlier ones are big-endian.
        font.order(ByteOrder.LITTLE_ENDIAN).putInt(56, 8).putInt(64, 4).putShort(60, 4)
        val reader = MetadataParser.parseMetadata(map(font.array()))!!
        assertEquals(listOf(64, 60, 4), listOf(reader.start, reader.offset, reader.count))
        // A buffer of 64 zero bytes yields no table, so parseMetadata returns null instead of
        // throwing.
        assertNull(MetadataParser.parseMetadata(map(ByteArray(64))))
    }

    @Test fun parcelablesRoundTrip() {
        // The constructor order is enabled, payload, flagB, scale, flagC, and each is checked by
        // name after the round trip.
        val settings = roundTrip(ParcelableSettings(true, byteArrayOf(1, 2), false, 1.5f, true), ParcelableSettings.CREATOR)
        assertEquals(listOf(true, false, 1.5f, true), listOf(settings.enabled, settings.flagB, settings.scale, settings.flagC))
        assertArrayEquals(byteArrayOf(1, 2), settings.payload)
        val holder = roundTrip(ParcelableStringArrayHolder().apply { intValue = 7; stringValues = arrayOf("x", "y") },
                ParcelableStringArrayHolder.CREATOR)
        assertEquals(7, holder.intValue)
        assertArrayEquals(arrayOf("x", "y"), holder.stringValues)
        // A null second string survives the round trip as null.
        val pair = roundTrip(ParcelableStringPair("a", null), ParcelableStringPair.CREATOR)
        assertEquals(listOf("a", null), listOf(pair.first, pair.second))
    }

    @Test fun transportEventComparesPayloadBytes() {
        val event = TransportEvent(byteArrayOf(1), EventPriority.DEFAULT)
        // Equal byte contents give equal events and equal hash codes even though the arrays are
        // separate objects.
        assertEquals(event, TransportEvent(byteArrayOf(1), EventPriority.DEFAULT))
        assertEquals(event.hashCode(), TransportEvent(byteArrayOf(1), EventPriority.DEFAULT).hashCode())
        // A null payload is refused at construction with NullPointerException.
        assertThrows(NullPointerException::class.java) { TransportEvent(null, EventPriority.DEFAULT) }
    }
}
