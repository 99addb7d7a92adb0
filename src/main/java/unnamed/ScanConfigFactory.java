/*
 * Builds the barcode decoder for a scan: ZXing reads the formats of the config's ML Kit mask (0 for
 * all of them) from the luminance of an NV21 frame, and reports each code with its ML Kit id.
 */
package unnamed;

import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class ScanConfigFactory {
    // ML Kit's format ids
    private static final Map<BarcodeFormat, Integer> IDS = new EnumMap<>(BarcodeFormat.class);

    static {
        // Each format gets its own bit, so one mask can select several. The EnumMap iterates in
        // BarcodeFormat order, not in the order of these puts.
        IDS.put(BarcodeFormat.CODE_128, 1);
        IDS.put(BarcodeFormat.CODE_39, 2);
        IDS.put(BarcodeFormat.CODE_93, 4);
        IDS.put(BarcodeFormat.CODABAR, 8);
        IDS.put(BarcodeFormat.DATA_MATRIX, 16);
        IDS.put(BarcodeFormat.EAN_13, 32);
        IDS.put(BarcodeFormat.EAN_8, 64);
        IDS.put(BarcodeFormat.ITF, 128);
        IDS.put(BarcodeFormat.QR_CODE, 256);
        IDS.put(BarcodeFormat.UPC_A, 512);
        IDS.put(BarcodeFormat.UPC_E, 1024);
        IDS.put(BarcodeFormat.PDF_417, 2048);
        IDS.put(BarcodeFormat.AZTEC, 4096);
    }

    private ScanConfigFactory() {
    }

    /**
     * Mask 0 keeps every mapped format; otherwise a format is kept when its bit is set, e.g. mask
     * 288 (256 + 32) keeps EAN_13 and QR_CODE. Bits that no format uses are ignored.
     */
    public static Scanner create(SettingsScanConfig config) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (Map.Entry<BarcodeFormat, Integer> entry : IDS.entrySet()) {
            if (config.mask == 0 || (config.mask & entry.getValue()) != 0) {
                formats.add(entry.getKey());
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // TRY_HARDER makes each decode spend more time to find codes that are harder to read.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        return new Scanner(reader);
    }

    /**
     * One decoded code: its text, its ML Kit format id, and the box around the points ZXing
     * reported.
     */
    public static final class Barcode {
        public final String rawValue;
        public final int format;
        public final Rect boundingBox;

        Barcode(String rawValue, int format, Rect boundingBox) {
            this.rawValue = rawValue;
            this.format = format;
            this.boundingBox = boundingBox;
        }
    }

    /**
     * process reuses this one reader for every frame, keeping the format hints that create set on
     * it.
     */
    public static final class Scanner {
        private final MultiFormatReader reader;

        Scanner(MultiFormatReader reader) {
            this.reader = reader;
        }

        /**
         * Returns at most one barcode: an empty list when nothing decodes, otherwise a single
         * entry.
         */
        public List<Barcode> process(ByteBuffer nv21, int width, int height) {
            // The Y plane leads the frame.
            byte[] luminance = new byte[width * height];
            // The duplicate shares the bytes but has its own position, so rewinding it to 0 leaves
            // the caller's buffer position unchanged.
            ByteBuffer y = nv21.duplicate();
            y.position(0);
            // Copies exactly width * height bytes, the luma plane, and never reads the chroma that
            // follows; a buffer shorter than that makes get throw.
            y.get(luminance);
            // The crop covers the whole frame, and the final false means the image is not
            // mirrored.
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)));
            Result result;
            try {
                result = reader.decodeWithState(image);
            } catch (ReaderException e) {
                return Collections.emptyList();
            } finally {
                // Runs after a success or a miss alike, so state from this frame does not carry
                // into the next decode.
                reader.reset();
            }
            // The box starts at the first point and grows to take in each later one; e.g. points
            // (10,20) and (40,5) give left 10, top 5, right 40 and bottom 20. With no points it
            // stays an empty Rect at 0,0.
            Rect bounds = new Rect();
            ResultPoint[] points = result.getResultPoints();
            for (int i = 0; points != null && i < points.length; i++) {
                int x = (int) points[i].getX();
                int top = (int) points[i].getY();
                if (i == 0) {
                    bounds.set(x, top, x, top);
                } else {
                    bounds.union(x, top);
                }
            }
            // The format is reported by its ML Kit bit from IDS, e.g. QR_CODE as 256.
            return Collections.singletonList(new Barcode(result.getText(), IDS.get(result.getBarcodeFormat()), bounds));
        }
    }
}
