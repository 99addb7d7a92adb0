/* Stand-in (compile only) for CameraX's DynamicRange constants. */
package unnamed;

/**
 * Unlike CameraX's, these carry no encoding or depth.
 */
public final class DynamicRange {
    public static final DynamicRange SDR = new DynamicRange();
    public static final DynamicRange HLG_10_BIT = new DynamicRange();
    public static final DynamicRange HDR10_10_BIT = new DynamicRange();
    public static final DynamicRange HDR10_PLUS_10_BIT = new DynamicRange();
    public static final DynamicRange DOLBY_VISION_10_BIT = new DynamicRange();
    public static final DynamicRange DOLBY_VISION_8_BIT = new DynamicRange();
}
