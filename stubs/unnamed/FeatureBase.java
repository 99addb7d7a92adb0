/* Stand-in (compile only) for CameraX's GroupableFeature. */
package unnamed;

public abstract class FeatureBase {
}
