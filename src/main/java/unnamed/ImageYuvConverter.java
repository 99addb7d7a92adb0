/*
 * Converts an ImageProxy into NV21 layout: a full-resolution Y plane followed by interleaved V and
 * U bytes at quarter resolution. toYuvBytes chooses a path from the image format. Format -1 reads
 * the image's bitmap and converts it pixel by pixel. NV21 buffers are returned directly, YV12
 * buffers are reordered, and YUV_420_888 planes are copied either in one bulk copy or plane by
 * plane through copyPlane. Any other format throws ImageFormatException, and any throwable is
 * rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public abstract class ImageYuvConverter {
    public static ByteBuffer toYuvBytes(ImageProxy image) {
        try {
            int format = image.format;
            if (format != -1) {
                if (format != ImageFormat.YUV_420_888) {
                    if (format != ImageFormat.NV21) {
                        if (format != ImageFormat.YV12) {
                            throw new ImageFormatException("Unsupported image format", 13);
                        }
                        // YV12 holds the Y plane, then the V plane, then the U plane; NV21 interleaves V and U.
                        ByteBuffer yv12 = Checks.checkNotNull(image.buffer);
                        // Worked size: a 4x2 image has ySize 8, so nv21 holds 8 Y bytes plus 4
                        // chroma bytes, which is two VU pairs.
                        int ySize = image.width * image.height;
                        byte[] nv21 = new byte[ySize + ySize / 2];
                        ((ByteBuffer) yv12.duplicate().rewind()).get(nv21, 0, ySize);
                        // The Y copy reads from a rewound duplicate, and these reads use absolute
                        // indexes, so yv12's own position stays unchanged throughout.
                        for (int i = 0; i < ySize / 4; i++) {
                            nv21[ySize + 2 * i] = yv12.get(ySize + i);
                            nv21[ySize + 2 * i + 1] = yv12.get(ySize + ySize / 4 + i);
                        }
                        return ByteBuffer.wrap(nv21);
                    }
                    // NV21 input already has the output layout, so the image's own buffer object
                    // is returned.
                    return Checks.checkNotNull(image.buffer);
                }
                Image.Plane[] planes = image.getPlanes();
                Checks.checkNotNull(planes);
                int width = image.width;
                int height = image.height;
                int ySize = width * height;
                // The size is ySize plus two bytes per 2x2 block. For 640x480 that is 307200 +
                // 2*76800 = 460800 bytes.
                byte[] nv21 = new byte[(((ySize / 4) << 1) + ySize)];
                ByteBuffer uBuffer = planes[1].getBuffer();
                ByteBuffer vBuffer = planes[2].getBuffer();
                int vPosition = vBuffer.position();
                int uLimit = uBuffer.limit();
                vBuffer.position(vPosition + 1);
                uBuffer.limit(uLimit - 1);
                // The V plane shifted by one byte equals the U plane when both share one interleaved VU buffer.
                boolean areNV21 = vBuffer.remaining() == (ySize << 1) / 4 - 2 && vBuffer.compareTo(uBuffer) == 0;
                vBuffer.position(vPosition);
                uBuffer.limit(uLimit);
                if (areNV21) {
                    // In the shared case, U's buffer starts at U0 and continues V1 U1 and so on.
                    // One V byte from V's buffer followed by ySize/2 - 1 bytes from U's buffer
                    // therefore fills the whole chroma area in VU order.
                    planes[0].getBuffer().get(nv21, 0, ySize);
                    ByteBuffer ub = planes[1].getBuffer();
                    planes[2].getBuffer().get(nv21, ySize, 1);
                    ub.get(nv21, ySize + 1, (ySize << 1) / 4 - 1);
                } else {
                    // Otherwise the planes are copied separately: Y goes from offset 0 with stride
                    // 1, U goes into the odd chroma slots from ySize+1, and V goes into the even
                    // slots from ySize.
                    copyPlane(planes[0], width, height, nv21, 0, 1);
                    copyPlane(planes[1], width, height, nv21, ySize + 1, 2);
                    copyPlane(planes[2], width, height, nv21, ySize, 2);
                }
                return ByteBuffer.wrap(nv21);
            } else {
                Bitmap bitmapImage = image.bitmap;
                Checks.checkNotNull(bitmapImage);
                // getPixels cannot read hardware bitmaps, so a hardware bitmap is first copied to
                // ARGB_8888.
                if (bitmapImage.getConfig() == Bitmap.Config.HARDWARE) {
                    bitmapImage = bitmapImage.copy(Bitmap.Config.ARGB_8888, bitmapImage.isMutable());
                }
                int width = bitmapImage.getWidth();
                int height = bitmapImage.getHeight();
                int[] pixels = new int[(width * height)];
                bitmapImage.getPixels(pixels, 0, width, 0, 0, width, height);
                // The capacity is the Y bytes plus one VU pair per 2x2 block, rounding odd sizes
                // up. A 5x3 bitmap needs 15 + 3*2*2 = 27 bytes.
                ByteBuffer nv21 = ByteBuffer.allocateDirect(((int) Math.ceil((double) width / 2.0d) * 2 * ((int) Math.ceil((double) height / 2.0d))) + (width * height));
                int yIndex = 0;
                // The chroma write index starts right after the Y plane and advances two bytes per
                // pair written.
                int uvIndex = width * height;
                int pixelIndex = 0;
                for (int row = 0; row < height; row++) {
                    for (int col = 0; col < width; col++) {
                        int b = pixels[pixelIndex] & 255;
                        int nextYIndex = yIndex + 1;
                        int r = (pixels[pixelIndex] >> 16) & 255;
                        int g = (pixels[pixelIndex] >> 8) & 255;
                        // Fixed-point weights scaled by 256, with +128 for rounding before the
                        // shift and a +16 offset. A white pixel gives (220*255+128)>>8 = 219, plus
                        // 16 = 235.
                        nv21.put(yIndex, (byte) Math.min(255, (((b * 25) + (g * 129 + r * 66) + 128) >> 8) + 16));
                        // One VU pair per 2x2 block of pixels.
                        if (row % 2 == 0 && pixelIndex % 2 == 0) {
                            int uIndex = uvIndex + 1;
                            // V is written to the even slot and U to the next one. For any gray
                            // pixel (r=g=b), both weighted sums are zero, so V and U both come out
                            // as 128.
                            nv21.put(uvIndex, (byte) Math.min(255, ((r * 112 - g * 94 - b * 18 + 128) >> 8) + 128));
                            uvIndex += 2;
                            nv21.put(uIndex, (byte) Math.min(255, ((r * -38 - g * 74 + b * 112 + 128) >> 8) + 128));
                        }
                        pixelIndex++;
                        yIndex = nextYIndex;
                    }
                }
                return nv21;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies one plane into nv21 from offset, stepping the output by pixelStride and the source by
     * the plane's own pixel and row strides. The row count is the buffer limit divided by the row
     * stride, rounded up. The columns per row are width divided by the same factor as height: with
     * height 480 and 240 buffer rows the factor is 2, so width 640 gives 320 columns. A zero row
     * count copies nothing, which also avoids dividing by zero.
     */
    public static final void copyPlane(Image.Plane plane, int width, int height, byte[] nv21, int offset, int pixelStride) {
        ByteBuffer buffer = plane.getBuffer();
        buffer.rewind();
        int size = buffer.limit();
        int bufferHeight = (plane.getRowStride() + size - 1) / plane.getRowStride();
        if (bufferHeight != 0) {
            int bufferWidth = width / (height / bufferHeight);
            int rowStart = 0;
            for (int row = 0; row < bufferHeight; row++) {
                int bufferPos = rowStart;
                for (int col = 0; col < bufferWidth; col++) {
                    nv21[offset] = buffer.get(bufferPos);
                    offset += pixelStride;
                    bufferPos += plane.getPixelStride();
                }
                rowStart += plane.getRowStride();
            }
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
