/*
 * Finds a metadata record inside a memory-mapped file and returns a MetadataReader set up at that
 * record. The file's big-endian table directory is searched for the table with the first tag
 * constant. That table's entry list is then scanned for either of two tags. On a match, the buffer
 * is switched to little-endian and the reader gets the buffer, a start position, an offset
 * position and a 16-bit count. Every other outcome logs a warning and returns null.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public abstract class MetadataParser {

    public static MetadataReader parseMetadata(MappedByteBuffer mappedByteBuffer) {
        MetadataReader reader;

        // The duplicate has its own position and byte order, so the caller's mapped buffer is left
        // as it was.
        ByteBuffer byteBuffer = mappedByteBuffer.duplicate();
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        byteBuffer.position(byteBuffer.position() + 4);
        int directoryEntries = byteBuffer.getShort() & 65535;
        // A count above 100 is treated as unreadable input.
        if (directoryEntries <= 100) {
            // Skipping the remaining 6 header bytes makes the next read the first 16-byte
            // directory record.
            byteBuffer.position(byteBuffer.position() + 6);
            long metaOffset = -1;
            int i = 0;
            // Look up the 'meta' table in the font's table directory.
            while (true) {
                if (i >= directoryEntries) {
                    break;
                }
                // Each record holds a tag, 4 skipped bytes, an unsigned 32-bit offset and 4 more
                // skipped bytes.
                int tableTag = byteBuffer.getInt();
                byteBuffer.position(byteBuffer.position() + 4);
                long tableOffset = byteBuffer.getInt() & 4294967295L;
                byteBuffer.position(byteBuffer.position() + 4);
                if (1835365473 == tableTag) {
                    metaOffset = tableOffset;
                    break;
                }
                i++;
            }
            if (metaOffset != -1) {
                // Jumps to metaOffset as an absolute position; adding and then subtracting the
                // current position cancels out.
                byteBuffer.position(byteBuffer.position() + ((int) (metaOffset - byteBuffer.position())));
                byteBuffer.position(byteBuffer.position() + 12);
                long entryCount = 4294967295L & byteBuffer.getInt();
                long entryIndex = 0;
                while (true) {
                    if (entryIndex >= entryCount) {
                        break;
                    }
                    // Each entry is a tag, an unsigned offset relative to the table start, and a
                    // third int that is read and ignored.
                    int entryTag = byteBuffer.getInt();
                    long dataOffset = byteBuffer.getInt() & 4294967295L;
                    byteBuffer.getInt();
                    if (1164798569 == entryTag || 1701669481 == entryTag) {
                        byteBuffer.position((int) (dataOffset + metaOffset));
                        reader = new MetadataReader();
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        // Example: if the data position is 1000 and holds 16, start is 1016. If
                        // the int at 1016 is 10, offset becomes 1006, and count is the short read
                        // at 1006.
                        int rootStart = byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position();
                        reader.buffer = byteBuffer;
                        reader.start = rootStart;
                        reader.offset = rootStart - byteBuffer.getInt(rootStart);
                        reader.count = byteBuffer.getShort(reader.offset);
                        return reader;
                    } else {
                        entryIndex++;
                    }
                }
            }
            DebugLog.warn("Cannot read metadata.");
            return null;
        }
        DebugLog.warn("Cannot read metadata.");
        return null;
    }
}
