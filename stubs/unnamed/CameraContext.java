/* Stand-in (compile only) for CameraX's camera-manager and camera2 wrapper parameters. */
package unnamed;

public class CameraContext {
    public Object first;
    public Object second;
    public byte kind;

    public CameraContext() {
    }

    public CameraContext(Object first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    public CameraContext(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public CameraContext(Object first, Object second, byte kind, boolean flag) {
        this(first, second);
        this.kind = kind;
    }
}
