package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public abstract class MetadataParser {

    public static MetadataReader parseMetadata(MappedByteBuffer mappedByteBuffer) {
        MetadataReader mtImage;

        ByteBuffer byteBuffer = mappedByteBuffer.duplicate();
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        byteBuffer.position(byteBuffer.position() + 4);
        int directoryEntries = byteBuffer.getShort() & 65535;
        if (directoryEntries <= 100) {
            byteBuffer.position(byteBuffer.position() + 6);
            long metaOffset = -1;
            int i = 0;
            // Look up the 'meta' table in the font's table directory.
            while (true) {
                if (i >= directoryEntries) {
                    break;
                }
                int cameraSetupKey = byteBuffer.getInt();
                byteBuffer.position(byteBuffer.position() + 4);
                long tableOffset = byteBuffer.getInt() & 4294967295L;
                byteBuffer.position(byteBuffer.position() + 4);
                if (1835365473 == cameraSetupKey) {
                    metaOffset = tableOffset;
                    break;
                }
                i++;
            }
            if (metaOffset != -1) {
                byteBuffer.position(byteBuffer.position() + ((int) (metaOffset - byteBuffer.position())));
                byteBuffer.position(byteBuffer.position() + 12);
                long entryCount = 4294967295L & byteBuffer.getInt();
                long entryIndex = 0;
                while (true) {
                    if (entryIndex >= entryCount) {
                        break;
                    }
                    int cameraSetupKey2 = byteBuffer.getInt();
                    long dataOffset = byteBuffer.getInt() & 4294967295L;
                    byteBuffer.getInt();
                    if (1164798569 == cameraSetupKey2 || 1701669481 == cameraSetupKey2) {
                        byteBuffer.position((int) (dataOffset + metaOffset));
                        mtImage = new MetadataReader();
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        int u = byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position();
                        mtImage.buffer = byteBuffer;
                        mtImage.start = u;
                        mtImage.offset = u - byteBuffer.getInt(u);
                        ByteBuffer byteBuffer2 = (ByteBuffer) mtImage.buffer;
                        mtImage.count = byteBuffer2.getShort(mtImage.offset);
                        return mtImage;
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
