/* Stand-in for CameraX's base DynamicRangesCompat, used when the camera reports no profiles. */
package unnamed;

public final class EmptyRange {
    public static final TaggedWrapper INSTANCE = new TaggedWrapper(new DynamicRangeWrapper(null), (byte) 10);
}
