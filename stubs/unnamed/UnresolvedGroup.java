/* Stand-in for CameraX's unresolved outcome: no supported feature group. */
package unnamed;

public final class UnresolvedGroup implements ResolveResult {
    public static final UnresolvedGroup INSTANCE = new UnresolvedGroup();
}
