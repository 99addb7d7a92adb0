/* Stand-in (compile only) for CameraX's session config as feature resolution reads it. */
package unnamed;

import java.util.List;
import java.util.Set;

public final class UseCaseGroup {
    public final Set features;
    public final List preferredFeatures;
    public final List useCases;

    public UseCaseGroup(Set features, List preferredFeatures, List useCases) {
        this.features = features;
        this.preferredFeatures = preferredFeatures;
        this.useCases = useCases;
    }
}
