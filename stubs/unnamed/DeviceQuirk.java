/* Stand-in (compile only) for CameraX's Quirk. */
package unnamed;

public interface DeviceQuirk {
}
