/* Stand-in (compile only) for a CameraX feature key type. */
package unnamed;

public interface CameraFeature {
}
