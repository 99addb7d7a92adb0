/* Stand-in (compile only) for CameraX's feature-group resolution outcome. */
package unnamed;

public interface ResolveResult {
}
