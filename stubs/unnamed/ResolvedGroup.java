/* Stand-in for CameraX's resolved outcome: the feature group found. */
package unnamed;

public final class ResolvedGroup implements ResolveResult {
    public final TaggedWrapper featureGroup;

    public ResolvedGroup(TaggedWrapper featureGroup) {
        this.featureGroup = featureGroup;
    }
}
