/* Stand-in for CameraX's StreamConfigurationMapCompat: holds its implementation. */
package unnamed;

public final class StreamConfigCompat {
    public final Object holder;

    public StreamConfigCompat(Object holder) {
        this.holder = holder;
    }
}
