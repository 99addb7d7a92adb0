/* A reflective member that can become a creator or setter. */
package unnamed;

public abstract class MemberCandidate {
}
